/*
 * Seeds saved levels through GameData_2, opens the pack list from the menu and drives it with
 * taps, swipes and the back key, checking tile scrolling and its end stops, the store intents some
 * tiles send, the level grid's open tiles and stars, and the arcade button that saving level 75
 * brings. last() relies on the newest entity being attached at the end of the scene.
 */
package prileRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import GameData.GameData_2;

import com.sytera.clowningaroundfree.GrenaderActivity;

import host.Host;

import java.lang.reflect.Field;

import org.anddev.andengine.entity.Entity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scrollView.ScrollView;

@RunWith(RobolectricTestRunner.class)
public class PackListTest {

	@Before
	public void freshProcess() {
		Settings.shownPreloader = false;
		Settings.arcadeMode = false;
		Settings.skipLevelSelect = false;
	}

	/** Saves rows (level, stars, ...) through the game's data, then opens the pack list from the menu. */
	private Host packList(int... rows) {
		// A new GameData_2 on the test application replaces whatever an earlier test left in
		// Settings.gameData.
		Settings.gameData = new GameData_2(RuntimeEnvironment.getApplication());
		for (int i = 0; i < rows.length; i += 2) {
			// rows holds level, stars pairs, so an odd count fails on rows[i + 1]; score and the
			// two zeros are the same for every row.
			Settings.gameData.setLevelScore(rows[i], 1000, 0, 0, rows[i + 1]);
		}
		Host host = new Host();
		host.frames(210);
		host.tap(240, 200);
		host.frames(5);
		return host;
	}

	/** The entity attached last: the scroll view's holder on the pack list, the grid on a pack. */
	private static Entity last(Host host) {
		return host.scene().getChild(host.scene().getChildCount() - 1);
	}

	private static String store(Host host, int i) {
		return host.outside.get(i).getDataString();
	}

	@Test
	public void packListScrollsAndSendsPromoLockedPacksAndClocksToTheStore() {
		Host host = packList(15, 3);
		ScrollView sv = (ScrollView) last(host).getChild(0);
		assertEquals(6, sv.getChildCount());
		host.tap(240, 170);
		assertEquals("market://details?id=com.example.bikemaniafree", store(host, 0));
		// A 300 px drag left moves one tile: the view's x goes from 0 to -300.
		host.swipe(400, 170, 100, 170);
		host.frames(60);
		assertEquals(-300, sv.getX(), 1);
		host.tap(125, 275);
		assertEquals("market://details?id=com.example.clowningaround", store(host, 1));
		host.swipe(400, 170, 100, 170);
		host.frames(60);
		host.tap(240, 170);
		// The tile reached after a second drag also sends the store intent, and the screen stays
		// on PACK.
		assertEquals("market://details?id=com.example.clowningaround", store(host, 2));
		assertEquals(PrileRelScreen.screen.PACK, ((PrileRelScreen) host.top()).getScreen());
		host.back();
		assertTrue(host.top() instanceof MainScreen);
	}

	@Test
	public void dragsSnapToTheNearestTileAndStopAtBothEnds() {
		Host host = packList();
		ScrollView sv = (ScrollView) last(host).getChild(0);
		host.swipe(100, 170, 400, 170);
		// A drag right at x 0 has nowhere to go, and a 140 px drag left is nearer 0 than -300, so
		// both settle at 0.
		host.frames(60);
		assertEquals(0, sv.getX(), 1);
		host.swipe(400, 170, 260, 170);
		host.frames(60);
		assertEquals(0, sv.getX(), 1);
		for (int i = 0; i < 4; i++) {
			// Each 460 px drag passes more than a tile; with six tiles the view stops at -1500,
			// five tiles of 300 px.
			host.swipe(470, 170, 10, 170);
			host.frames(60);
		}
		assertEquals(-1500, sv.getX(), 1);
	}

	private static int goldStars(Entity panel) throws Exception {
		// A star counts as gold when its private red channel is 1; panel children from index 2 on
		// are read as stars.
		Field red = Entity.class.getDeclaredField("mRed");
		red.setAccessible(true);
		int stars = 0;
		for (int i = 2; i < panel.getChildCount(); i++) {
			stars += red.getFloat(panel.getChild(i)) == 1 ? 1 : 0;
		}
		return stars;
	}

	@Test
	public void levelGridOpensUpToOnePastTheLastSavedLevelWithItsStars() throws Exception {
		// Level 1 is saved with 3 stars and level 2 with 1.
		Host host = packList(1, 3, 2, 1);
		host.swipe(400, 170, 100, 170);
		host.frames(60);
		host.tap(240, 170);
		host.frames(2);
		Entity grid = last(host);
		assertEquals(15, grid.getChildCount());
		for (int i = 0; i < 15; i++) {
			// Only the first three tiles, the two saved levels and one past them, carry a
			// PressButton.
			assertEquals(i < 3, grid.getChild(i).getChild(0) instanceof PressButton);
		}
		assertEquals(3, goldStars(grid.getChild(0)));
		assertEquals(1, goldStars(grid.getChild(1)));
		// The third tile has just two children, so it shows no stars.
		assertEquals(2, grid.getChild(2).getChildCount());
		host.tap(320, 90);
		host.frames(2);
		assertEquals(PrileRelScreen.screen.LEVEL, ((PrileRelScreen) host.top()).getScreen());
		// The tap at (40, 30) leaves the grid and detaches it, leaving the list's scroll view last
		// again.
		host.tap(40, 30);
		host.frames(2);
		assertEquals(null, grid.getParent());
		assertTrue(last(host).getChild(0) instanceof ScrollView);
		// level 74 completed while the list is open; the back key, pressed before the grid's frame
		// has run, returns to a list that takes touches
		Settings.gameData.setLevelScore(75, 1000, 0, 0, 1);
		host.tap(240, 170);
		// Back follows the tap with no frame between them.
		host.back();
		host.frames(2);
		assertEquals(PrileRelScreen.screen.PACK, ((PrileRelScreen) host.top()).getScreen());
		host.tap(240, 170);
		assertEquals(PrileRelScreen.screen.LEVEL, ((PrileRelScreen) host.top()).getScreen());
	}

	@Test
	public void arcadeAppearsOnceLevel75IsSavedAndStartsLevel1WithThreeLives() throws Exception {
		Host host = packList(75, 1);
		// With level 75 saved, this tap on the arcade button starts the game.
		host.tap(310, 40);
		host.frames(2);
		assertTrue(host.top() instanceof GrenaderActivity);
		assertTrue(Settings.arcadeMode && Settings.currentLevel == 1);
		// Polls up to 100 times, 100 ms apart, for the lives text, then asserts with all texts as
		// the failure message.
		for (int i = 0; i < 100 && !host.texts().toString().contains("Lives: 3"); i++) {
			host.waitMs(100);
		}
		assertTrue(host.texts().toString(), host.texts().toString().contains("Lives: 3"));
	}
}
