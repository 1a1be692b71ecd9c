/*
 * Plays level 1 through LevelTest's helpers with stored volumes and checks, through Sound's
 * private static fields, that music loops at the music volume, that the cut, splash and landing
 * effects each play once at the effect volume, and that music pauses while the settings screen is
 * up.
 */
package com.sytera.clowningaroundfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;

import host.Host;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import prileRel.Settings;
import prileRel.SettingsScreen;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

	@Before
	public void freshProcess() {
		Settings.shownPreloader = false;
		Settings.gameData = null;
	}

	static Object field(String name) throws Exception {
		// Sound keeps its player and pool in private static fields, read by reflection with no
		// instance.
		Field field = Sound.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}

	@Test
	public void effectsAndMusicPlayAtTheirVolumesAndMusicPausesWithTheLevel() throws Exception {
		Host host = new Host();
		// The stored volumes must be in place before the launcher opens the level.
		host.top().getSharedPreferences("Settings", 0).edit().putFloat("soundVolume", 100).putFloat("musicVolume", 31).commit();
		GrenaderActivity level = LevelTest.open(host, 60, 90);
		LevelTest.load(host, level);
		MediaPlayer music = (MediaPlayer) field("music");
		assertTrue(music.isPlaying() && music.isLooping());
		// Music and effects scale their stored values by the same factor.
		assertEquals(31 * 0.006451613f, shadowOf(music).getLeftVolume(), 1e-6);

		host.swipe(60, 55, 160, 55);
		// Up to 200 frames, until the clown's animation reaches tile 21, by which point all three
		// effects have played.
		for (int i = 0; i < 100 && GrenaderActivity.clownAnimation[0].getCurrentTileIndex() < 21; i++) {
			host.frames(2);
		}
		ShadowSoundPool pool = shadowOf((SoundPool) field("mSoundPool"));
		for (int sound : new int[] { R.raw.cut_chain, R.raw.water_splash, R.raw.clown_in_barrel }) {
			assertEquals(1, pool.getResourcePlaybacks(sound).size());
			assertEquals(100 * 0.006451613f, pool.getResourcePlaybacks(sound).get(0).leftVolume, 1e-6);
		}

		host.tap(60, 288);
		assertTrue(host.top() instanceof SettingsScreen);
		assertFalse(music.isPlaying());
		host.back();
		assertSame(level, host.top());
		// Music resumes on the tenth frame after returning, not sooner.
		host.frames(9);
		assertFalse(music.isPlaying());
		host.frames(1);
		assertTrue(music.isPlaying());
		// the landing's 2 s Timer counts down the static clownCounter: let it run before the next test
		Thread.sleep(2100);
	}
}
