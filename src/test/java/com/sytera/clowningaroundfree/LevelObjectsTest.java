/*
 * Each test puts GrenaderActivity straight onto one level of the first pack, plays it with Host's
 * swipes and taps, and checks the outcome through the game's static bodies, sprites and sound pool
 * rather than the screen. level() sets the static Settings, starts the activity from the launcher
 * and steps frames until the scene is built; until() then steps frames until a condition holds,
 * sleeping where a real-time Timer has to fire. Static state outlives each test, so @Before resets
 * the mode flags and @After lets the last landing's Timer finish.
 */
package com.sytera.clowningaroundfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import GameData.GameData_2;

import android.content.Intent;
import android.media.SoundPool;

import com.badlogic.gdx.physics.box2d.Body;

import host.Host;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prileRel.Settings;

/** The level objects of the first pack, each on its own level, played from GrenaderActivity. */
@RunWith(RobolectricTestRunner.class)
public class LevelObjectsTest {

	private GrenaderActivity game;

	@Before
	public void freshProcess() {
		// These flags are static and the arcade test sets arcadeMode, so every test resets them to
		// plain play first.
		Settings.arcadeMode = false;
		Settings.timedMode = false;
		Settings.addAClown = false;
		GrenaderActivity.redo = false;
	}

	/** A clown's landing leaves the game a 2 s Timer that counts down the static clownCounter: it
	 * must not run into the next test's level. */
	@After
	public void letTheLastLandingsTimerRun() throws InterruptedException {
		// Waits only when a Timer is pending; 2100 ms covers its 2 s with 100 ms to spare.
		if (game != null && game.clownTimer) {
			Thread.sleep(2100);
		}
	}

	/** Starts play level n of pack 1 from the launcher's first screen and waits until it is built. */
	private Host level(int n) throws InterruptedException {
		Settings.currentLevelPack = 0;
		Settings.currentLevel = n;
		// A fresh save store read from the app's storage, so the level runs without the menus
		// having set one up.
		Settings.gameData = new GameData_2(RuntimeEnvironment.getApplication());
		Host host = new Host();
		// host.top() is the launcher Host started; its startActivity is only recorded until idle()
		// puts the new activity on the stack.
		host.top().startActivity(new Intent(host.top(), GrenaderActivity.class));
		host.idle();
		game = (GrenaderActivity) host.top();
		// The scene loads in the background, so each frame here also sleeps 2 ms; 3000 frames
		// without it fails the test.
		until(host, 3000, 2, () -> game.sceneLoaded);
		host.frames(5);
		return host;
	}

	/** Advances frames, each followed by sleepMs of real time for the game's Timers, until done holds. */
	private static int until(Host host, int maxFrames, long sleepMs, BooleanSupplier done) throws InterruptedException {
		// Checks before each frame, so the result is the number of frames it took, 0 if done
		// already held; the moving-platform test uses this to measure a pause.
		for (int f = 0; f < maxFrames; f++) {
			if (done.getAsBoolean()) {
				return f;
			}
			host.frames(1);
			Thread.sleep(sleepMs);
		}
		throw new AssertionError("not within " + maxFrames + " frames");
	}

	/** Whether the game's SoundPool (Sound.mSoundPool) played this raw resource. */
	private static boolean played(int raw) {
		try {
			// The pool is a private static field of Sound, hence reflection and get(null).
			Field pool = Sound.class.getDeclaredField("mSoundPool");
			pool.setAccessible(true);
			return shadowOf((SoundPool) pool.get(null)).wasResourcePlayed(raw);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static float px(float meters) {
		// Box2D positions are in meters and the scene draws 32 pixels per meter, so 3.125 m is 100
		// px.
		return meters * 32;
	}

	@Test
	public void trampolineBouncesTheClownOnAlongItsTiltWithAnimationAndSound() throws Exception {
		Host host = level(12);
		Body clown = GrenaderActivity.clownBodyArray[0];
		AnimatedSprite bed = GrenaderActivity.trampolineArray[0];
		host.swipe(80, 55, 180, 55);
		// Gravity points along +y, so a y speed below -5 means the trampoline threw the clown
		// upward, and positive x means it went along the tilt.
		until(host, 120, 0, () -> clown.getLinearVelocity().y < -5);
		assertTrue(clown.getLinearVelocity().x > 2);
		assertTrue(played(R.raw.trampoline));
		until(host, 10, 0, () -> bed.getCurrentTileIndex() > 0);
		until(host, 60, 0, () -> bed.getCurrentTileIndex() == 0);
		host.frames(10);
		assertEquals(0, bed.getCurrentTileIndex());
		until(host, 150, 0, () -> GrenaderActivity.clownDunked == 1);
	}

	@Test
	public void cannonLoadsTheClownAndFiresItTwoSecondsLaterAlongItsAngleWithItsPower() throws Exception {
		Host host = level(13);
		Body clown = GrenaderActivity.clownBodyArray[0];
		host.swipe(90, 170, 190, 170);
		// blastClown[0] turns 1 once the clown is loaded; the clock starts there.
		until(host, 60, 0, () -> GrenaderActivity.blastClown[0] == 1);
		long loaded = System.currentTimeMillis();
		assertFalse(GrenaderActivity.clownArray[0].isVisible());
		// 16 ms of real time per frame lets the firing Timer run; 1900 ms leaves slack under the 2
		// s delay.
		until(host, 300, 16, () -> played(R.raw.cannon_blast));
		assertTrue(System.currentTimeMillis() - loaded >= 1900);
		float angle = GrenaderActivity.cannonArray[0].getAngle();
		assertEquals(Math.PI / 6, angle, 0.001);
		// With the barrel at pi/6 and power 9, the speed across is sin(pi/6) * 9 = 4.5, so the
		// angle is measured from the vertical.
		assertEquals(Math.sin(angle) * 9, clown.getLinearVelocity().x, 0.01);
		assertTrue(clown.getLinearVelocity().y < -5);
		assertTrue(GrenaderActivity.clownArray[0].isVisible() && GrenaderActivity.cannonAnimation[0].isVisible());
	}

	@Test
	public void aClownEnteringAHatLeavesTheLinkedHatWithItsSpeedAlongThatHatsAngle() throws Exception {
		Host host = level(11);
		Body clown = GrenaderActivity.clownBodyArray[0], exit = GrenaderActivity.hatArray[3];
		// Holds the last speed seen before the clown turns up beyond 300 px at the exit hat.
		float[] speed = new float[1];
		host.swipe(70, 50, 170, 50);
		until(host, 120, 0, () -> {
			if (px(clown.getPosition().x) > 300) {
				return true;
			}
			speed[0] = clown.getLinearVelocity().len();
			return false;
		});
		assertEquals(px(exit.getPosition().x), px(clown.getPosition().x), 1);
		// Out of the exit hat the speed is kept, but all of it points along +y and none along x.
		assertEquals(0, clown.getLinearVelocity().x, 0.01);
		assertEquals(speed[0], clown.getLinearVelocity().y, 0.5);
		assertTrue(played(R.raw.clown_in_hat));
		until(host, 60, 0, () -> GrenaderActivity.clownDunked == 1);
	}

	@Test
	public void aBallOnTheSwitchDropsTheTrapdoorUnderTheClown() throws Exception {
		Host host = level(8);
		Body leaf = GrenaderActivity.trapdoorJoint[4][0].getBodyA();
		float buttonY = GrenaderActivity.buttonArray[4].getY();
		host.frames(30);
		assertEquals(0, leaf.getAngle(), 0.01);
		host.swipe(60, 50, 160, 50);
		// removeJoint[4] reaching 10 marks the switch as pressed; the button has then moved down 5
		// px.
		until(host, 120, 0, () -> game.removeJoint[4] == 10);
		assertEquals(buttonY + 5, GrenaderActivity.buttonArray[4].getY(), 0);
		host.frames(30);
		// Thirty frames later the leaf has swung past 0.5 rad, so the second swipe's clown falls
		// through.
		assertTrue(Math.abs(leaf.getAngle()) > 0.5);
		host.swipe(250, 50, 350, 50);
		until(host, 120, 0, () -> GrenaderActivity.clownDunked == 1);
	}

	@Test
	public void jugglerSwingsTheArmABallHitsAndGreyBallsAreNotCounted() throws Exception {
		Host host = level(7);
		assertEquals(3, GrenaderActivity.clownCounter);
		host.swipe(140, 50, 240, 50);
		// Only arm [0][0] rotates; [0][1] stays at 0 while it swings.
		until(host, 120, 0, () -> GrenaderActivity.jugglerArray[0][0].getRotation() <= -20);
		assertEquals(0, GrenaderActivity.jugglerArray[0][1].getRotation(), 0);
		until(host, 200, 0, () -> game.animateJuggler[0][0] == 0);
		assertEquals(0, GrenaderActivity.jugglerArray[0][0].getRotation(), 0);
		host.swipe(250, 50, 470, 50);
		until(host, 300, 16, () -> GrenaderActivity.finito);
		assertNotNull(GrenaderActivity.clownBodyArray[0]);
		assertEquals(3, PostLevel.stars);
	}

	@Test
	public void movingPlatformWaitsTravelsToItsEndWaitsAndComesBack() throws Exception {
		Host host = level(5);
		Body platform = GrenaderActivity.kinematicPlatformArray[0];
		until(host, 130, 0, () -> platform.getLinearVelocity().x > 0);
		assertEquals(100, px(platform.getPosition().x), 2);
		until(host, 300, 0, () -> platform.getLinearVelocity().x == 0);
		assertEquals(300, px(platform.getPosition().x), 0.1);
		// The pause at the far end lasts 120 frames, 2 s at 60 frames per second, give or take 2.
		assertEquals(120, until(host, 130, 0, () -> platform.getLinearVelocity().x != 0), 2);
		assertTrue(platform.getLinearVelocity().x < 0);
		until(host, 300, 0, () -> platform.getLinearVelocity().x == 0);
		assertEquals(100, px(platform.getPosition().x), 0.1);
	}

	@Test
	public void seesawTipsUnderTheFallingBall() throws Exception {
		Host host = level(10);
		Body plank = GrenaderActivity.everything[4];
		host.frames(30);
		assertEquals(0, plank.getAngle(), 0.001);
		host.swipe(80, 50, 180, 50);
		host.frames(90);
		assertTrue(plank.getAngle() < -0.3);
	}

	@Test
	public void jetpackManAndClownsAnswerTapsAndAClownLandingOnHimGetsAPieThatResetsTheLevel() throws Exception {
		Host host = level(6);
		host.tap(80, 200);
		assertTrue(played(R.raw.clown_around));
		host.tap(240, 80);
		assertTrue(played(R.raw.horn));
		host.frames(200);
		host.swipe(190, 50, 290, 50);
		until(host, 60, 0, () -> game.pieThrown);
		// The pie grows to at least half size, then holds its height for 40 frames before it
		// falls.
		until(host, 30, 0, () -> game.pies.getScaleX() >= 0.5f);
		float pieY = game.pies.getY();
		host.frames(40);
		assertEquals(pieY, game.pies.getY(), 0);
		until(host, 30, 0, () -> game.pies.getY() > pieY);
		until(host, 200, 0, () -> !game.pieThrown);
		// Once the pie is gone the level has reset: the chain joint is back and the clown hangs
		// again at 80 px.
		assertNotNull(GrenaderActivity.jointArray[0]);
		assertEquals(80, px(GrenaderActivity.clownBodyArray[0].getPosition().y), 1);
		// a redo while the next pie grows: the level can still be finished
		host.frames(200);
		host.swipe(190, 50, 290, 50);
		until(host, 60, 0, () -> game.pieThrown);
		host.tap(440, 290);
		host.swipe(190, 50, 410, 50);
		until(host, 300, 16, () -> GrenaderActivity.finito);
	}

	@Test
	public void arcadeGoesStraightFromAClearedLevelToTheNext() throws Exception {
		Settings.arcadeMode = true;
		Host host = level(1);
		assertTrue(host.texts().toString().contains("Lives: 3"));
		host.swipe(60, 55, 160, 55);
		// 16 ms sleeps let the landing Timer advance currentLevel, with no result screen in
		// between.
		until(host, 400, 16, () -> Settings.currentLevel == 2);
		host.frames(5);
		assertEquals(2, GrenaderActivity.clownCounter);
		assertFalse(GrenaderActivity.finito);
		String texts = host.texts().toString();
		assertTrue(texts, texts.contains("Lives: 3") && !texts.contains("Level 1-"));
	}
}
