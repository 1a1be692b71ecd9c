/*
 * Plays pack 1 as a player would: from the launcher through the menus to a level panel, then
 * cutting chains, finishing levels and reading the result overlay. Static helpers open a level,
 * wait for its background load and wait in real time for conditions so the game's Timers can fire;
 * shows() matches texts in the form Host.texts() gives them. @Before clears the static preloader
 * flag and save store so each test begins at the menu.
 */
package com.sytera.clowningaroundfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import GameData.GameData_2;

import host.Host;

import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.batch.DynamicSpriteBatch;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prileRel.EndScreen;
import prileRel.MainScreen;
import prileRel.Settings;
import prileRel.SettingsScreen;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {

	/**
	 * Set by each test; shows() and result() read it.
	 */
	Host host;

	@Before
	public void freshProcess() {
		Settings.shownPreloader = false;
		Settings.gameData = null;
	}

	/** Menu, Play, pack 1, then the level panel at (x, y) of the grid. */
	static GrenaderActivity open(Host host, float x, float y) {
		// 210 frames, 3.5 s of game time, pass before the first tap on the menu.
		host.frames(210);
		host.tap(240, 200);
		host.swipe(400, 170, 100, 170);
		host.frames(60);
		host.tap(240, 170);
		// (60, 90) opens level 1 and (320, 250) level 14, as the tests assert.
		host.tap(x, y);
		return (GrenaderActivity) host.top();
	}

	/** Frames until the background load is done and the level is built. */
	static void load(Host host, GrenaderActivity level) throws InterruptedException {
		host.frames(100);
		until(host, () -> level.sceneLoaded);
	}

	static void until(Host host, BooleanSupplier done) throws InterruptedException {
		// Each step runs frames for 20 ms of real time; more than 10 s without done fails.
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); host.waitMs(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
		}
	}

	boolean shows(String text) {
		// Host.texts() ends each entry with " @x,y", so this matches a whole text, not the start
		// of a longer one.
		return host.texts().stream().anyMatch(t -> t.startsWith(text + " @"));
	}

	/** Frames until the level's result overlay shows. */
	void result(String title) throws InterruptedException {
		// Cheap frame steps first, up to 500 frames, then real-time waiting so a Timer behind the
		// overlay can fire.
		for (int i = 0; i < 100 && !shows(title); i++) {
			host.frames(5);
		}
		until(host, () -> shows(title));
	}

	/** Cuts level 1's chain; once the clown is in its barrel the clock reads seconds. */
	int finishLevelOne(GrenaderActivity level, int seconds) throws InterruptedException {
		host.swipe(60, 55, 160, 55);
		for (int i = 0; i < 100 && GrenaderActivity.clownDunked == 0; i++) {
			host.frames(5);
		}
		// Fixing time and zeroing loopCount pins the clock, so the score follows from seconds.
		GrenaderActivity.time = seconds;
		level.loopCount = 0;
		// The overlay waits for the landing's 2 s Timer; the frames after it build it.
		Thread.sleep(2100);
		host.frames(2);
		assertTrue(shows("Level 1-1"));
		return Integer.parseInt(PostLevel.totalScoreText.getText().trim());
	}

	@Test
	public void levelOneStartsCutsLandsAndShowsItsResult() throws Exception {
		host = new Host();
		GrenaderActivity level = open(host, 60, 90);
		assertTrue(host.scene().getChild(0) instanceof DynamicSpriteBatch);
		assertNull(level.timeText);
		load(host, level);
		// Before play: clock at 0, a dashed line and the hint, its line breaks shown as |.
		assertTrue(shows("Time: 0") && shows("-----------") && shows("Swipe across the|chain to drop the|clown into the|barrel below!"));
		assertNotNull(level.finger);
		// 62 frames of 1/60 s pass 1 s, so the clock reads 1.
		host.frames(62);
		assertTrue(shows("Time: 1"));

		float y = GrenaderActivity.clownArray[0].getY();
		host.tap(300, 200);
		host.tap(300, 200);
		host.swipe(60, 55, 160, 55);
		// The taps cut nothing: hashArray holds one entry, from the swipe, which removed the chain
		// joint, its body and the finger hint.
		assertEquals(1, level.hashArray.size());
		assertNull(GrenaderActivity.jointArray[0]);
		assertNull(GrenaderActivity.chainBodyArray[0]);
		assertNull(level.finger);
		host.frames(20);
		assertTrue(GrenaderActivity.clownArray[0].getY() > y + 20);

		for (int i = 0; i < 100 && GrenaderActivity.clownDunked == 0; i++) {
			host.frames(5);
		}
		host.frames(1);
		assertEquals(1, GrenaderActivity.clownDunked);
		assertNull(GrenaderActivity.clownArray[0]);
		// At 1.5 s the 2 s landing Timer has not fired, so the clown count is not shown yet.
		host.waitMs(1500);
		assertFalse(shows("Clowns: 1"));
		until(host, () -> shows("Clowns: 1"));
		int seconds = Integer.parseInt(PostLevel.timeText.getText().substring(6).trim());
		// 1000 plus 4500 less 50 per second: at 10 s that is 5000.
		int total = 1000 + 4500 - 50 * seconds;
		assertTrue(shows("Level 1-1") && shows("Resets: 0") && shows("Total:") && shows("" + total));
		assertEquals(3, PostLevel.stars);
		assertEquals(total, Settings.gameData.getLevelData(1).getScore());
		assertEquals(3, Settings.gameData.getLevelData(1).getStars());
		// the star timers hand the stars to the update thread
		int childCount = level.post.scoreMiddle.getChildCount();
		// Two seconds without frames must not change the overlay; the stars appear with the next
		// frame.
		Thread.sleep(2000);
		assertEquals(childCount, level.post.scoreMiddle.getChildCount());
		host.frames(1);
		int stars = 0;
		for (int i = 0; i < level.post.scoreMiddle.getChildCount(); i++) {
			stars += level.post.scoreMiddle.getChild(i) instanceof Sprite ? 1 : 0;
		}
		assertEquals(3, stars);

		// (145, 285) is the overlay's next button.
		host.tap(145, 285);
		assertEquals(2, Settings.currentLevel);
		assertTrue(shows("Each clown must|land in the barrel|of its own colour!"));
		assertNotNull(GrenaderActivity.jointArray[1]);
	}

	@Test
	public void aWrongBarrelFaultsAndRestartsOnceAndNextAfterTheLastLevelEndsThePack() throws Exception {
		// Every level but 7 gets 100 points and 1 star, which lets the panel at (320, 250) open
		// level 14.
		GameData_2 data = new GameData_2(RuntimeEnvironment.getApplication());
		// level 7 unsaved: the pack total skips it
		for (int i = 1; i <= 13; i++) {
			if (i != 7)
				data.setLevelScore(i, 100, 0, 0, 1);
		}
		host = new Host();
		GrenaderActivity level = open(host, 320, 250);
		load(host, level);
		assertEquals(14, Settings.currentLevel);
		Scene before = host.scene();
		host.swipe(220, 35, 260, 35);
		for (int i = 0; i < 100 && !shows("FAULT"); i++) {
			host.frames(2);
		}
		assertTrue(shows("FAULT"));
		// The fault restart is delayed: after 700 ms the scene is still the old one, then a new
		// one replaces it.
		host.waitMs(700);
		assertSame(before, host.scene());
		until(host, () -> host.scene() != before);
		assertFalse(shows("FAULT"));
		assertEquals(0, GrenaderActivity.clownDunked);
		// solved after the restart: a second restart would undo it
		host.swipe(100, 50, 160, 50);
		host.swipe(320, 50, 380, 50);
		host.swipe(220, 95, 260, 95);
		result("Level 1-14");
		assertEquals(3, GrenaderActivity.clownDunked);

		host.tap(145, 285);
		assertEquals(15, Settings.currentLevel);
		host.swipe(100, 50, 280, 50);
		result("Level 1-15");
		int total = Integer.parseInt(PostLevel.totalScoreText.getText().trim());
		host.tap(145, 285);
		// Next after level 15 ends the pack on EndScreen, with the shown total saved.
		assertTrue(host.top() instanceof EndScreen);
		assertEquals(total, Settings.gameData.getLevelData(15).getScore());
	}

	@Test
	public void redoHomeAndBackInALevelAndRedoFromItsSettings() throws Exception {
		host = new Host();
		GrenaderActivity level = open(host, 60, 90);
		load(host, level);
		host.swipe(60, 55, 160, 55);
		assertNull(GrenaderActivity.jointArray[0]);
		Scene before = host.scene();
		// (440, 290) is redo: it builds a new scene with level 1's chain joint back.
		host.tap(440, 290);
		assertTrue(host.scene() != before && GrenaderActivity.jointArray[0] != null);

		host.tap(60, 288);
		assertTrue(host.top() instanceof SettingsScreen);
		before = host.scene();
		// Redo on the settings screen returns to the same level activity, with one reset counted
		// and the clock at 0.
		host.tap(440, 285);
		assertSame(level, host.top());
		host.frames(1);
		assertEquals(1, GrenaderActivity.resetCount);
		assertTrue(GrenaderActivity.jointArray[0] != null && GrenaderActivity.time == 0);
		int total = finishLevelOne(level, 10);
		// 4950 is 50 less than the no-reset score at 10 s (1000 + 4500 - 500 = 5000).
		assertEquals(1000 + 4000 - 50, total);
		// the next level starts with no resets
		host.tap(145, 285);
		host.swipe(100, 55, 290, 55);
		result("Level 1-2");
		assertTrue(shows("Resets: 0"));

		host.back();
		assertTrue(host.top() instanceof MainScreen);
	}

	@Test
	public void scoresStarsAndSavesOnlyImprovements() throws Exception {
		host = new Host();
		GrenaderActivity level = open(host, 60, 90);
		load(host, level);
		// past 90 s the time is worth nothing
		assertEquals(1000, finishLevelOne(level, 100));
		assertEquals("0", PostLevel.timeScoreText.getText());
		assertEquals(1, PostLevel.stars);
		host.tap(25, 285);
		assertEquals(1000 + 4500 - 50 * 25, finishLevelOne(level, 25));
		assertEquals(2, PostLevel.stars);
		assertEquals(4250, Settings.gameData.getLevelData(1).getScore());
		assertEquals(2, Settings.gameData.getLevelData(1).getStars());
		host.tap(25, 285);
		// 60 s gives 1000 + 4500 - 3000 = 2500, below the stored 4250, so score and stars stay.
		assertEquals(2500, finishLevelOne(level, 60));
		assertEquals(1, PostLevel.stars);
		assertEquals(4250, Settings.gameData.getLevelData(1).getScore());
		assertEquals(2, Settings.gameData.getLevelData(1).getStars());
		// home, then the menu's Settings: no level to redo
		host.tap(85, 285);
		assertTrue(host.top() instanceof MainScreen);
		// From the menu's Settings, the redo spot must leave SettingsScreen on top.
		host.tap(100, 275);
		host.frames(3);
		host.tap(440, 285);
		assertTrue(host.top() instanceof SettingsScreen);

		int[] times = new StarTimes().times;
		assertEquals(150, times.length);
		// 150 values in pairs; in every pair the first is the larger.
		for (int i = 0; i < times.length; i += 2) {
			assertTrue(times[i] > times[i + 1]);
		}
	}
}
