/*
 * Opens the settings screen from the menu and drives its two volume knobs and its tutorial line
 * with swipes and taps, checking knob x, the Settings statics and the stored preferences, then
 * checks that the values survive closing and reopening and that a lone SettingsSlider returns the
 * value it was given.
 */
package prileRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.sytera.clowningaroundfree.R;

import host.Host;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import textureManager.TextureManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

	@Before
	public void freshProcess() {
		Settings.shownPreloader = false;
		Settings.gameData = null;
		MainScreen.home = true;
	}

	/** The menu's Settings button. */
	private static SettingsScreen open(Host host) {
		host.tap(100, 275);
		host.frames(3);
		return (SettingsScreen) host.top();
	}

	@Test
	public void knobsAndTutorialLineStoreTheirValuesAndBackCloses() {
		Host host = new Host();
		host.frames(210);
		SettingsScreen screen = open(host);
		SharedPreferences prefs = screen.getSharedPreferences("Settings", 0);
		// Both knobs start at x 305 here (268 + 37, 368 - 63), and the stored volume is x minus
		// 250: 268 gives 18, 368 gives 118, and 305 matches the default 55.
		host.swipe(337, 172, 300, 172);
		assertEquals(268, screen.slider.getX(), 0.01);
		assertEquals(18, prefs.getFloat("musicVolume", 0), 0.01);
		assertEquals(18, Settings.musicVolume, 0.01);
		host.swipe(337, 202, 400, 202);
		assertEquals(368, screen.slider2.getX(), 0.01);
		assertEquals(118, prefs.getFloat("soundVolume", 0), 0.01);
		assertEquals(118, Settings.soundVolume, 0.01);
		// Each tap at (200, 115) flips the tutorial line, its preference and Settings.tutorial
		// together.
		host.tap(200, 115);
		assertEquals("Tutorial: OFF", screen.settingsText.getText().trim());
		assertFalse(prefs.getBoolean("tutorials", true) || Settings.tutorial);
		host.tap(200, 115);
		assertTrue(prefs.getBoolean("tutorials", false) && Settings.tutorial);
		host.back();
		assertTrue(host.top() instanceof MainScreen);
	}

	@Test
	public void knobsStopTwentyPixelsPastTheirTrackAndReopenWhereTheyWereLeft() {
		Host host = new Host();
		host.frames(210);
		SettingsScreen screen = open(host);
		// Drags to 0 and 480 stop the knobs at 230 and 406, the positions the reopened screen
		// shows.
		host.swipe(337, 172, 0, 172);
		host.swipe(337, 202, 480, 202);
		host.tap(200, 115);
		host.tap(40, 290);
		assertTrue(host.top() instanceof MainScreen);
		screen = open(host);
		assertEquals(230, screen.slider.getX(), 0.01);
		assertEquals(406, screen.slider2.getX(), 0.01);
		// The reopened text reads OFF only after one frame has run.
		host.frames(1);
		assertEquals("Tutorial: OFF", screen.settingsText.getText().trim());
	}

	@Test
	public void aSliderReadsBackTheValueItWasSetTo() {
		SettingsSlider slider = new SettingsSlider(new TextureManager("gfx/pause.png", R.xml.pause,
				RuntimeEnvironment.getApplication(), 1024, 1024), new Scene(), 400);
		slider.setValue(0.5f);
		assertEquals(0.5, slider.getValue(), 0.001);
	}
}
