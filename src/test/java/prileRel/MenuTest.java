/*
 * Runs fresh launches through Host and checks the stored defaults, the splash-to-menu timing and
 * the rating prompt, whose state the tests read from gameData's level -1 record: score 1 after the
 * first launch, 1000000 after Don't ask me again, and 3 stars once answered.
 */
package prileRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Before
	public void freshProcess() {
		Settings.shownPreloader = false;
		Settings.gameData = null;
	}

	@Test
	public void firstLaunchShowsTheSplashThenTheMenu() {
		Host host = new Host();
		SharedPreferences settings = host.top().getSharedPreferences("Settings", 0);
		assertEquals(55f, settings.getFloat("musicVolume", 0), 0);
		assertEquals(55f, settings.getFloat("soundVolume", 0), 0);
		assertTrue(settings.getBoolean("tutorials", false));
		// Up to 199 frames only two sprites are on the scene and play is still null; five frames
		// more attach both menu buttons.
		host.frames(199);
		assertEquals(2, host.sprites());
		assertEquals(null, ((MainScreen) host.top()).play);
		host.frames(5);
		MainScreen menu = (MainScreen) host.top();
		assertTrue(menu.play.getParent() == host.scene() && menu.settings.getParent() == host.scene());
		assertEquals(1, Settings.gameData.getLevelData(-1).getScore());
	}

	/** Builds the menu count times, as count launches would. */
	private Host launches(int count) {
		Host host = null;
		for (int i = 0; i < count; i++) {
			// Clearing gameData on each pass makes every launch start without it, as the
			// before-method does.
			Settings.gameData = null;
			host = new Host();
			host.frames(205);
		}
		return host;
	}

	@Test
	public void theFourthLaunchAsksForARatingAndYesYesOpensTheStore() {
		Host host = launches(3);
		assertTrue(host.dialogs().isEmpty());
		// One more launch after those three is the fourth, the first to show a dialog.
		host = launches(1);
		assertEquals(1, host.dialogs().size());
		host.dialog("Yes");
		host.dialog("Yes");
		assertEquals("market://details?id=com.sytera.clowningaroundfree", host.outside.get(0).getDataString());
		assertEquals(3, Settings.gameData.getLevelData(-1).getStars());
		// Once answered, five further launches show no dialog.
		assertTrue(launches(5).dialogs().isEmpty());
	}

	@Test
	public void dontAskMeAgainStopsTheAsking() {
		Host host = launches(4);
		host.dialog("Don't ask me again");
		assertEquals(1000000, Settings.gameData.getLevelData(-1).getScore());
		assertEquals(3, Settings.gameData.getLevelData(-1).getStars());
		assertTrue(launches(5).dialogs().isEmpty());
	}
}
