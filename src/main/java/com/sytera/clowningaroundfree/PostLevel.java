/*
 * Builds the level-complete score screen as a child scene over the running game scene, scores the
 * level from clowns dunked, completion time and resets, and awards up to three stars with delayed
 * animations and sounds. addLevelComplete is the entry point: it resets the shared static counters
 * and score, builds the background and three panels, and adds text rows chosen by mode (normal,
 * timed or arcade). It then adds to score through updateClownScore, updateTimeScore and
 * updateResetScore, in that order, before updateTotalScore prints the total and copies it to
 * Settings.score. In normal mode the score is compared with two per-level thresholds from
 * StarTimes, and java.util.Timer tasks hand addStars, star spins and a closing sound to the engine
 * update thread or the UI thread. The update methods and time() read the static texts, sprites and
 * starArray that addLevelComplete creates, so that method must run first.
 */
package com.sytera.clowningaroundfree;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.modifier.ease.EaseElasticInOut;

import android.view.View;

import prileRel.PressButton;
import prileRel.Settings;

public class PostLevel extends BaseGameActivity {

	/**
	 * Instance fields, unlike the rest, so each PostLevel keeps its own panels; addStars attaches
	 * stars to scoreMiddle, so it needs the same instance that ran addLevelComplete.
	 */
	Sprite background, scoreTop, scoreMiddle, scoreBottom;
	/**
	 * Static and rebuilt on every addLevelComplete call, so each call replaces the buttons from
	 * the previous screen.
	 */
	static PressButton nextButton, homeButton, redoButton;
	/**
	 * Holds the three star sprites by slot 0 to 2; addStars fills a slot before time() reads it
	 * for the spin.
	 */
	static Sprite[] starArray;
	/**
	 * Recreated on every call; its times array is read in pairs per level, at (level - 1) * 2 and
	 * the next index.
	 */
	static StarTimes starTimes;
	static Sprite leader, achieve;
	/**
	 * Incremented by one at the end of each addLevelComplete call and never reset in this class.
	 */
	static float up = 0;

	/**
	 * score builds up during one addLevelComplete call and is cleared at its start; levels keeps
	 * the level argument for the arcade total line.
	 */
	static int score = 0, levels = 0;
	/**
	 * Set to 1, 2 or 3 in normal mode and left at 0 in timed and arcade modes; addStars spins
	 * stars only when it is 3.
	 */
	static int stars = 0;
	/**
	 * Reset to 0 on each call, so every guarded update block in addLevelComplete runs once for any
	 * non-negative total.
	 */
	static int clownCount, clownCount2, resetCounter, resetCounter2,
			timeCounter, timeCounter2;
	/**
	 * Each row has five texts: the unnumbered one is the white foreground and 2 to 5 are black
	 * copies shifted by a pixel or so, which draw an outline behind it.
	 */
	static ChangeableText clownText, clownText2, clownText3, clownText4,
			clownText5, timeText, timeText2, timeText3, timeText4, timeText5,
			resetText, resetText2, resetText3, resetText4, resetText5,
			totalText, totalText2, totalText3, totalText4, totalText5;
	/**
	 * Value texts that match the label rows above and use the same five-copy outline scheme; they
	 * are right-aligned against 1/1.1 of the panel width.
	 */
	static ChangeableText clownScoreText, clownScoreText2, clownScoreText3,
			clownScoreText4, clownScoreText5, timeScoreText, timeScoreText2,
			timeScoreText3, timeScoreText4, timeScoreText5, resetScoreText,
			resetScoreText2, resetScoreText3, resetScoreText4, resetScoreText5,
			totalScoreText, totalScoreText2, totalScoreText3, totalScoreText4,
			totalScoreText5;

	/**
	 * mSceneBefore receives the screen as its child scene and the button touch areas; level is the
	 * global level number, clowns and time are the values shown, and grenader supplies the update
	 * and UI threads for the timer tasks.
	 */
	public void addLevelComplete(Scene mSceneBefore, int pack, int level, int clowns, int time,
			final GrenaderActivity grenader) {
		// Static state lives across calls, so every counter, the star slots and score are cleared
		// here before a new screen is built.
		starArray = new Sprite[3];
		stars = 0;
		starTimes = new StarTimes();
		clownCount = 0;
		clownCount2 = 0;
		resetCounter = 0;
		resetCounter2 = 0;
		timeCounter = 0;
		timeCounter2 = 0;
		score = 0;
		levels = level;

		// Top and bottom panels are scaled to 0.5 further down, so these offsets are in full-size
		// texture units.
		scoreTop = new Sprite(-147, -80, GrenaderActivity.spriteSheet3.getTextureRegion("scoreTop"));
		scoreMiddle = new Sprite(85, 100, GrenaderActivity.spriteSheet3.getTextureRegion("scoreMiddle"));
		scoreBottom = new Sprite(-250, 210, GrenaderActivity.spriteSheet3.getTextureRegion("scoreBottom"));

		// Only packs 0 to 4 assign a background here, and background.setScale below needs this
		// call or an earlier one to have set it.
		if (Settings.currentLevelPack == 0) {

			background = new Sprite(-240, -160,
					GrenaderActivity.mBackgroundTextureRegion);
		} else if (Settings.currentLevelPack == 1) {

			background = new Sprite(-240, -160,
					GrenaderActivity.mBackgroundTextureRegion2);
		} else if (Settings.currentLevelPack == 2) {

			background = new Sprite(-240, -160,
					GrenaderActivity.mBackgroundTextureRegion3);
		} else if (Settings.currentLevelPack == 3) {

			background = new Sprite(-240, -160,
					GrenaderActivity.mBackgroundTextureRegion4);
		} else if (Settings.currentLevelPack == 4) {

			background = new Sprite(-240, -160,
					GrenaderActivity.mBackgroundTextureRegion5);
		}

		scoreTop.setScale(0.5f);
		scoreBottom.setScale(0.5f);
		// Single-layer scene with its background off, so the parent scene shows through any area
		// the attached sprites leave uncovered.
		final Scene mScene = new Scene(1);
		mScene.setBackgroundEnabled(false);

		background.setScale(.5f);

		mScene.attachChild(background);
		mScene.attachChild(scoreTop);
		mScene.attachChild(scoreMiddle);
		mScene.attachChild(scoreBottom);
		

		// Shows the screen as an overlay. Touch areas are registered on mSceneBefore, not on this
		// child scene.
		mSceneBefore.setChildScene(mScene);

		// The header has three cases: level number in normal mode, pack number in timed mode, and
		// a fixed title in arcade mode.
		Text levelText = null;
		if (Settings.timedMode == false && Settings.arcadeMode == false) {
			// Level number within its pack. For example, with currentLevelPack 1 and a
			// LEVELS_PER_PACK of 12, level 15 shows "Level 2-3".
			levelText = new Text(scoreTop.getWidth() / 4, scoreTop.getHeight() / 1.5f,
					GrenaderActivity.font1, "Level "
							+ (Settings.currentLevelPack + 1) + "-" + (level - (Settings.currentLevelPack * Settings.LEVELS_PER_PACK)));
			// Centred horizontally on scoreTop and placed vertically at 1/1.2 of its height.
			levelText.setPosition(
					scoreTop.getWidth() / 2 - levelText.getWidth() / 2,
					scoreTop.getHeight() / 1.2f - levelText.getHeight() / 2);

			Text levelText2 = new Text(scoreTop.getWidth() / 4,
					scoreTop.getHeight() / 1.5f, GrenaderActivity.font1,
					"Level " + (Settings.currentLevelPack + 1) + "-" + (level - (Settings.currentLevelPack * Settings.LEVELS_PER_PACK)));
			// Copies use levelText's size because all five strings match: (width - 2) / 2 shifts a
			// copy 1 px right, (width + 2) / 2 shifts it 1 px left, and the height terms do the
			// same vertically.
			levelText2.setPosition(
					scoreTop.getWidth() / 2 - (levelText.getWidth() - 2) / 2,
					scoreTop.getHeight() / 1.2f - levelText.getHeight() / 2);

			levelText2.setColor(0, 0, 0);
			scoreTop.attachChild(levelText2);

			Text levelText3 = new Text(scoreTop.getWidth() / 4,
					scoreTop.getHeight() / 1.5f, GrenaderActivity.font1,
					"Level " + (Settings.currentLevelPack + 1) + "-" + (level - (Settings.currentLevelPack * Settings.LEVELS_PER_PACK)));
			levelText3.setPosition(
					scoreTop.getWidth() / 2 - (levelText.getWidth() + 2) / 2,
					scoreTop.getHeight() / 1.2f - levelText.getHeight() / 2);

			levelText3.setColor(0, 0, 0);
			scoreTop.attachChild(levelText3);

			Text levelText4 = new Text(scoreTop.getWidth() / 4,
					scoreTop.getHeight() / 1.5f, GrenaderActivity.font1,
					"Level " + (Settings.currentLevelPack + 1) + "-" + (level - (Settings.currentLevelPack * Settings.LEVELS_PER_PACK)));
			levelText4.setPosition(
					scoreTop.getWidth() / 2 - levelText.getWidth() / 2,
					scoreTop.getHeight() / 1.2f - (levelText.getHeight() + 2) / 2);

			levelText4.setColor(0, 0, 0);
			scoreTop.attachChild(levelText4);

			Text levelText5 = new Text(scoreTop.getWidth() / 4,
					scoreTop.getHeight() / 1.5f, GrenaderActivity.font1,
					"Level " + (Settings.currentLevelPack + 1) + "-" + (level - (Settings.currentLevelPack * Settings.LEVELS_PER_PACK)));
			levelText5.setPosition(
					scoreTop.getWidth() / 2 - levelText.getWidth() / 2,
					scoreTop.getHeight() / 1.2f - (levelText.getHeight() - 2) / 2);

			levelText5.setColor(0, 0, 0);
			scoreTop.attachChild(levelText5);

			// The foreground is attached last so it draws above its four black outline copies.
			scoreTop.attachChild(levelText);
		} else if (Settings.timedMode) {
			levelText = new Text(scoreTop.getWidth() / 4, scoreTop.getHeight() / 1.5f,
					GrenaderActivity.font1, "Timed Mode: Pack "
							+ (Settings.currentLevelPack + 1));
			levelText.setPosition(
					scoreTop.getWidth() / 2 - levelText.getWidth() / 2,
					scoreTop.getHeight() / 1.2f - levelText.getHeight() / 2);

			Text levelText2 = new Text(scoreTop.getWidth() / 4,
					scoreTop.getHeight() / 1.5f, GrenaderActivity.font1,
					"Timed Mode: Pack " + (Settings.currentLevelPack + 1));
			levelText2.setPosition(
					scoreTop.getWidth() / 2 - (levelText.getWidth() - 2) / 2,
					scoreTop.getHeight() / 1.2f - levelText.getHeight() / 2);

			levelText2.setColor(0, 0, 0);
			scoreTop.attachChild(levelText2);

			Text levelText3 = new Text(scoreTop.getWidth() / 4,
					scoreTop.getHeight() / 1.5f, GrenaderActivity.font1,
					"Timed Mode: Pack " + (Settings.currentLevelPack + 1));
			levelText3.setPosition(
					scoreTop.getWidth() / 2 - (levelText.getWidth() + 2) / 2,
					scoreTop.getHeight() / 1.2f - levelText.getHeight() / 2);

			levelText3.setColor(0, 0, 0);
			scoreTop.attachChild(levelText3);

			Text levelText4 = new Text(scoreTop.getWidth() / 4,
					scoreTop.getHeight() / 1.5f, GrenaderActivity.font1,
					"Timed Mode: Pack " + (Settings.currentLevelPack + 1));
			levelText4.setPosition(
					scoreTop.getWidth() / 2 - levelText.getWidth() / 2,
					scoreTop.getHeight() / 1.2f - (levelText.getHeight() + 2) / 2);

			levelText4.setColor(0, 0, 0);
			scoreTop.attachChild(levelText4);

			Text levelText5 = new Text(scoreTop.getWidth() / 4,
					scoreTop.getHeight() / 1.5f, GrenaderActivity.font1,
					"Timed Mode: Pack " + (Settings.currentLevelPack + 1));
			levelText5.setPosition(
					scoreTop.getWidth() / 2 - levelText.getWidth() / 2,
					scoreTop.getHeight() / 1.2f - (levelText.getHeight() - 2) / 2);

			levelText5.setColor(0, 0, 0);
			scoreTop.attachChild(levelText5);

			scoreTop.attachChild(levelText);
		} else {
			levelText = new Text(scoreTop.getWidth() / 4, scoreTop.getHeight() / 1.5f,
					GrenaderActivity.font1, "Arcade Mode");
			levelText.setPosition(
					scoreTop.getWidth() / 2 - levelText.getWidth() / 2,
					scoreTop.getHeight() / 1.2f - levelText.getHeight() / 2);

			Text levelText2 = new Text(scoreTop.getWidth() / 4,
					scoreTop.getHeight() / 1.5f, GrenaderActivity.font1,
					"Arcade Mode");
			levelText2.setPosition(
					scoreTop.getWidth() / 2 - (levelText.getWidth() - 2) / 2,
					scoreTop.getHeight() / 1.2f - levelText.getHeight() / 2);

			levelText2.setColor(0, 0, 0);
			scoreTop.attachChild(levelText2);

			Text levelText3 = new Text(scoreTop.getWidth() / 4,
					scoreTop.getHeight() / 1.5f, GrenaderActivity.font1,
					"Arcade Mode");
			levelText3.setPosition(
					scoreTop.getWidth() / 2 - (levelText.getWidth() + 2) / 2,
					scoreTop.getHeight() / 1.2f - levelText.getHeight() / 2);

			levelText3.setColor(0, 0, 0);
			scoreTop.attachChild(levelText3);

			Text levelText4 = new Text(scoreTop.getWidth() / 4,
					scoreTop.getHeight() / 1.5f, GrenaderActivity.font1,
					"Arcade Mode");
			levelText4.setPosition(
					scoreTop.getWidth() / 2 - levelText.getWidth() / 2,
					scoreTop.getHeight() / 1.2f - (levelText.getHeight() + 2) / 2);

			levelText4.setColor(0, 0, 0);
			scoreTop.attachChild(levelText4);

			Text levelText5 = new Text(scoreTop.getWidth() / 4,
					scoreTop.getHeight() / 1.5f, GrenaderActivity.font1,
					"Arcade Mode");
			levelText5.setPosition(
					scoreTop.getWidth() / 2 - levelText.getWidth() / 2,
					scoreTop.getHeight() / 1.2f - (levelText.getHeight() - 2) / 2);

			levelText5.setColor(0, 0, 0);
			scoreTop.attachChild(levelText5);

			scoreTop.attachChild(levelText);
		}

		// The clown row sits at 1/6 of scoreMiddle's height, 8 px from the left; setPosition
		// overrides the coordinates passed to the constructor.
		clownText = new ChangeableText(5, scoreMiddle.getHeight() / 1.5f,
				GrenaderActivity.font2, "Clowns: " + clowns);
		clownText.setPosition(8, scoreMiddle.getHeight() / 6 - clownText.getHeight()
				/ 2);

		clownText2 = new ChangeableText(scoreMiddle.getWidth() / 8,
				scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font2,
				"Clowns: " + clowns);
		clownText2.setColor(0, 0, 0);
		clownText2.setPosition(8, scoreMiddle.getHeight() / 6 - clownText.getHeight()
				/ 2);

		clownText3 = new ChangeableText(scoreMiddle.getWidth() / 8,
				scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font2,
				"Clowns: " + clowns);
		clownText3.setColor(0, 0, 0);
		clownText3.setPosition(8, scoreMiddle.getHeight() / 6 - clownText.getHeight()
				/ 2);

		clownText4 = new ChangeableText(scoreMiddle.getWidth() / 8,
				scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font2,
				"Clowns: " + clowns);
		clownText4.setColor(0, 0, 0);
		clownText4.setPosition(8,
				scoreMiddle.getHeight() / 6 - (clownText.getHeight() - 2) / 2);

		clownText5 = new ChangeableText(scoreMiddle.getWidth() / 8,
				scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font2,
				"Clowns: " + clowns);
		clownText5.setColor(0, 0, 0);
		clownText5.setPosition(8,
				scoreMiddle.getHeight() / 6 - (clownText.getHeight() + 2) / 2);

		// Clown label and value rows are added only in normal mode; the texts are still built in
		// the other modes.
		if (Settings.timedMode == false && Settings.arcadeMode == false) {
			scoreMiddle.attachChild(clownText2);
			scoreMiddle.attachChild(clownText3);
			scoreMiddle.attachChild(clownText4);
			scoreMiddle.attachChild(clownText5);
			scoreMiddle.attachChild(clownText);
		}

		// 1000 points per clown, the same rate updateClownScore adds to score; 3 clowns show
		// "3000".
		clownScoreText = new ChangeableText(scoreMiddle.getWidth() / 1.5f,
				scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font3, ""
						+ (clowns * 1000));
		// Right edge fixed at width / 1.1, so longer numbers grow to the left.
		clownScoreText.setPosition(
				scoreMiddle.getWidth() / 1.1f - clownScoreText.getWidth(),
				scoreMiddle.getHeight() / 6 - clownScoreText.getHeight() / 2);

		clownScoreText2 = new ChangeableText(scoreMiddle.getWidth() / 1.5f,
				scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font3, ""
						+ (clowns * 1000));
		clownScoreText2.setPosition(
				scoreMiddle.getWidth() / 1.1f - (clownScoreText.getWidth() - 1),
				scoreMiddle.getHeight() / 6 - clownScoreText.getHeight() / 2);
		clownScoreText2.setColor(0, 0, 0);

		clownScoreText3 = new ChangeableText(scoreMiddle.getWidth() / 1.5f,
				scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font3, ""
						+ (clowns * 1000));
		clownScoreText3.setPosition(
				scoreMiddle.getWidth() / 1.1f - (clownScoreText.getWidth() + 1),
				scoreMiddle.getHeight() / 6 - clownScoreText.getHeight() / 2);
		clownScoreText3.setColor(0, 0, 0);

		clownScoreText4 = new ChangeableText(scoreMiddle.getWidth() / 1.5f,
				scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font3, ""
						+ (clowns * 1000));
		clownScoreText4.setPosition(
				scoreMiddle.getWidth() / 1.1f - clownScoreText.getWidth(),
				scoreMiddle.getHeight() / 6 - (clownScoreText.getHeight() - 1) / 2);
		clownScoreText4.setColor(0, 0, 0);

		clownScoreText5 = new ChangeableText(scoreMiddle.getWidth() / 1.5f,
				scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font3, ""
						+ (clowns * 1000));
		clownScoreText5.setPosition(
				scoreMiddle.getWidth() / 1.1f - clownScoreText.getWidth(),
				scoreMiddle.getHeight() / 6 - (clownScoreText.getHeight() + 1) / 2);
		clownScoreText5.setColor(0, 0, 0);

		if (Settings.timedMode == false && Settings.arcadeMode == false) {
			scoreMiddle.attachChild(clownScoreText2);
			scoreMiddle.attachChild(clownScoreText3);
			scoreMiddle.attachChild(clownScoreText4);
			scoreMiddle.attachChild(clownScoreText5);
			scoreMiddle.attachChild(clownScoreText);
		}

		// In AndEngine, a ChangeableText built from a string can hold no more characters than that
		// initial string. The long initial strings here leave room for the multi-line message
		// updateTime writes.
		if (Settings.timedMode) {
			timeText = new ChangeableText(scoreMiddle.getWidth() / 8,
					scoreMiddle.getHeight() / 3, GrenaderActivity.font4, "Time: 111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111"
							+ time);
			timeText.setPosition(8,
					scoreMiddle.getHeight() / 2.8f - timeText.getHeight() / 2);

			timeText2 = new ChangeableText(scoreMiddle.getWidth() / 8,
					scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font4,
					"Time: 1111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111"
							+ time);
			timeText2.setColor(0, 0, 0);
			timeText2.setPosition(8, scoreMiddle.getHeight() / 2.8f
					- timeText.getHeight() / 2);

			timeText3 = new ChangeableText(scoreMiddle.getWidth() / 8,
					scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font4,
					"Time: 1111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111"
							+ time);
			timeText3.setColor(0, 0, 0);
			timeText3.setPosition(8, scoreMiddle.getHeight() / 2.8f
					- timeText.getHeight() / 2);

			timeText4 = new ChangeableText(scoreMiddle.getWidth() / 8,
					scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font4,
					"Time:11111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111 "
							+ time);
			timeText4.setColor(0, 0, 0);
			timeText4.setPosition(8, scoreMiddle.getHeight() / 2.8f
					- (timeText.getHeight() - 2) / 2);

			timeText5 = new ChangeableText(scoreMiddle.getWidth() / 8,
					scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font4,
					"Time: 11111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111"
							+ time);
			timeText5.setColor(0, 0, 0);
			timeText5.setPosition(8, scoreMiddle.getHeight() / 2.8f
					- (timeText.getHeight() + 2) / 2);
		} else {
			// Outside timed mode the row shows plain seconds; it is attached in normal mode only,
			// because arcade mode skips it below.
			timeText = new ChangeableText(scoreMiddle.getWidth() / 8,
					scoreMiddle.getHeight() / 3, GrenaderActivity.font4, "Time: "
							+ time);
			timeText.setPosition(8,
					scoreMiddle.getHeight() / 2.8f - timeText.getHeight() / 2);

			timeText2 = new ChangeableText(scoreMiddle.getWidth() / 8,
					scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font4,
					"Time: " + time);
			timeText2.setColor(0, 0, 0);
			timeText2.setPosition(8, scoreMiddle.getHeight() / 2.8f
					- timeText.getHeight() / 2);

			timeText3 = new ChangeableText(scoreMiddle.getWidth() / 8,
					scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font4,
					"Time: " + time);
			timeText3.setColor(0, 0, 0);
			timeText3.setPosition(8, scoreMiddle.getHeight() / 2.8f
					- timeText.getHeight() / 2);

			timeText4 = new ChangeableText(scoreMiddle.getWidth() / 8,
					scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font4,
					"Time: " + time);
			timeText4.setColor(0, 0, 0);
			timeText4.setPosition(8, scoreMiddle.getHeight() / 2.8f
					- (timeText.getHeight() - 2) / 2);

			timeText5 = new ChangeableText(scoreMiddle.getWidth() / 8,
					scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font4,
					"Time: " + time);
			timeText5.setColor(0, 0, 0);
			timeText5.setPosition(8, scoreMiddle.getHeight() / 2.8f
					- (timeText.getHeight() + 2) / 2);
		}

		// Time rows appear in normal and timed modes and are left out in arcade mode.
		if (!Settings.arcadeMode) {
			scoreMiddle.attachChild(timeText2);
			scoreMiddle.attachChild(timeText3);
			scoreMiddle.attachChild(timeText4);
			scoreMiddle.attachChild(timeText5);
			scoreMiddle.attachChild(timeText);
		}

		// Replaces all five time texts with the completion message, which they were sized to hold.
		if (Settings.timedMode) {
			updateTime(time);
		}

		// Time bonus is 4500 minus 50 per second, which reaches 0 at 90 s: 30 s gives 3000 and 90
		// s gives 0. Any longer time shows "0", matching updateTimeScore.
		if (time <= 90) {
			timeScoreText = new ChangeableText(scoreMiddle.getWidth() / 1.5f,
					scoreMiddle.getHeight() / 3, GrenaderActivity.font5, ""
							+ (4500 - (time * 50)));
			timeScoreText.setPosition(scoreMiddle.getWidth() / 1.1f
					- timeScoreText.getWidth(), scoreMiddle.getHeight() / 2.8f
					- timeScoreText.getHeight() / 2);

			// The constructor coordinates are overwritten by setPosition; copies 2 and 3 shift 1
			// px horizontally, and 4 and 5 shift 1 px vertically.
			timeScoreText2 = new ChangeableText(scoreMiddle.getWidth() / 8,
					scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font5, ""
							+ (4500 - (time * 50)));
			timeScoreText2.setColor(0, 0, 0);
			timeScoreText2.setPosition(scoreMiddle.getWidth() / 1.1f
					- (timeScoreText.getWidth() - 1), scoreMiddle.getHeight() / 2.8f
					- timeScoreText.getHeight() / 2);

			timeScoreText3 = new ChangeableText(scoreMiddle.getWidth() / 8,
					scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font5, ""
							+ (4500 - (time * 50)));
			timeScoreText3.setColor(0, 0, 0);
			timeScoreText3.setPosition(scoreMiddle.getWidth() / 1.1f
					- (timeScoreText.getWidth() + 1), scoreMiddle.getHeight() / 2.8f
					- timeScoreText.getHeight() / 2);

			timeScoreText4 = new ChangeableText(scoreMiddle.getWidth() / 8,
					scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font5, ""
							+ (4500 - (time * 50)));
			timeScoreText4.setColor(0, 0, 0);
			timeScoreText4.setPosition(scoreMiddle.getWidth() / 1.1f
					- timeScoreText.getWidth(), scoreMiddle.getHeight() / 2.8f
					- (timeScoreText.getHeight() - 2) / 2);

			timeScoreText5 = new ChangeableText(scoreMiddle.getWidth() / 8,
					scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font5, ""
							+ (4500 - (time * 50)));
			timeScoreText5.setColor(0, 0, 0);
			timeScoreText5.setPosition(scoreMiddle.getWidth() / 1.1f
					- timeScoreText.getWidth(), scoreMiddle.getHeight() / 2.8f
					- (timeScoreText.getHeight() + 2) / 2);
		} else {

			timeScoreText = new ChangeableText(scoreMiddle.getWidth() / 1.5f,
					scoreMiddle.getHeight() / 3, GrenaderActivity.font5, "0");
			timeScoreText.setPosition(scoreMiddle.getWidth() / 1.1f
					- timeScoreText.getWidth(), scoreMiddle.getHeight() / 2.8f
					- timeScoreText.getHeight() / 2);

			timeScoreText2 = new ChangeableText(scoreMiddle.getWidth() / 8,
					scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font5, "0");
			timeScoreText2.setColor(0, 0, 0);
			timeScoreText2.setPosition(scoreMiddle.getWidth() / 1.1f
					- (timeScoreText.getWidth() - 1), scoreMiddle.getHeight() / 2.8f
					- timeScoreText.getHeight() / 2);

			timeScoreText3 = new ChangeableText(scoreMiddle.getWidth() / 8,
					scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font5, "0");
			timeScoreText3.setColor(0, 0, 0);
			timeScoreText3.setPosition(scoreMiddle.getWidth() / 1.1f
					- (timeScoreText.getWidth() + 1), scoreMiddle.getHeight() / 2.8f
					- timeScoreText.getHeight() / 2);

			timeScoreText4 = new ChangeableText(scoreMiddle.getWidth() / 8,
					scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font5, "0");
			timeScoreText4.setColor(0, 0, 0);
			timeScoreText4.setPosition(scoreMiddle.getWidth() / 1.1f
					- timeScoreText.getWidth(), scoreMiddle.getHeight() / 2.8f
					- (timeScoreText.getHeight() - 2) / 2);

			timeScoreText5 = new ChangeableText(scoreMiddle.getWidth() / 8,
					scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font5, "0");
			timeScoreText5.setColor(0, 0, 0);
			timeScoreText5.setPosition(scoreMiddle.getWidth() / 1.1f
					- timeScoreText.getWidth(), scoreMiddle.getHeight() / 2.8f
					- (timeScoreText.getHeight() + 2) / 2);
		}

		// Time bonus values are shown only in normal mode.
		if (Settings.timedMode == false && Settings.arcadeMode == false) {
			scoreMiddle.attachChild(timeScoreText2);
			scoreMiddle.attachChild(timeScoreText3);
			scoreMiddle.attachChild(timeScoreText4);
			scoreMiddle.attachChild(timeScoreText5);
			scoreMiddle.attachChild(timeScoreText);
		}

		// "Time: 1000" is placeholder text that updateReset replaces with "Resets: n" during the
		// same call.
		resetText = new ChangeableText(scoreMiddle.getWidth() / 8,
				scoreMiddle.getHeight() / 3, GrenaderActivity.font6, "Time: 1000");
		resetText.setPosition(8,
				scoreMiddle.getHeight() / 1.8f - resetText.getHeight() / 2);

		resetText2 = new ChangeableText(scoreMiddle.getWidth() / 8,
				scoreMiddle.getHeight() / 4.1f, GrenaderActivity.font6, "Time: 1000");
		resetText2.setColor(0, 0, 0);
		resetText2.setPosition(8,
				scoreMiddle.getHeight() / 1.8f - resetText.getHeight() / 2);

		resetText3 = new ChangeableText(scoreMiddle.getWidth() / 8,
				scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font6, "Time: 1000");
		resetText3.setColor(0, 0, 0);
		resetText3.setPosition(8,
				scoreMiddle.getHeight() / 1.8f - resetText.getHeight() / 2);

		resetText4 = new ChangeableText(scoreMiddle.getWidth() / 8,
				scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font6, "Time: 1000");
		resetText4.setColor(0, 0, 0);
		resetText4.setPosition(8,
				scoreMiddle.getHeight() / 1.8f - (resetText.getHeight() - 2) / 2);

		resetText5 = new ChangeableText(scoreMiddle.getWidth() / 8,
				scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font6, "Time: 1000");
		resetText5.setColor(0, 0, 0);
		resetText5.setPosition(8,
				scoreMiddle.getHeight() / 1.8f - (resetText.getHeight() + 2) / 2);

		if (Settings.timedMode || Settings.arcadeMode) {
		}

		// Created with clowns * 100 and rewritten by updateResetScore. Its width at this point
		// still places this row's copies and the total value row.
		resetScoreText = new ChangeableText(scoreMiddle.getWidth() / 1.5f,
				scoreMiddle.getHeight() / 3, GrenaderActivity.font7, ""
						+ (clowns * 100));
		resetScoreText.setPosition(
				scoreMiddle.getWidth() / 1.1f - resetScoreText.getWidth(),
				scoreMiddle.getHeight() / 1.8f - resetScoreText.getHeight() / 2);
		// Reset label and value turn red when the level took any reset.
		if (GrenaderActivity.resetCount != 0) {
			resetScoreText.setColor(1, 0, 0);
			resetText.setColor(1, 0, 0);
		}

		// Initial text is replaced by updateResetScore before the screen is seen; only the width
		// of the foreground matters for placement.
		resetScoreText2 = new ChangeableText(scoreMiddle.getWidth() / 8,
				scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font7, "Time: "
						+ time);
		resetScoreText2.setColor(0, 0, 0);
		resetScoreText2.setPosition(scoreMiddle.getWidth() / 1.1f
				- (resetScoreText.getWidth() - 1), scoreMiddle.getHeight() / 1.8f
				- resetScoreText.getHeight() / 2);

		resetScoreText3 = new ChangeableText(scoreMiddle.getWidth() / 8,
				scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font7, "Time: "
						+ time);
		resetScoreText3.setColor(0, 0, 0);
		resetScoreText3.setPosition(scoreMiddle.getWidth() / 1.1f
				- (resetScoreText.getWidth() + 1), scoreMiddle.getHeight() / 1.8f
				- resetScoreText.getHeight() / 2);

		resetScoreText4 = new ChangeableText(scoreMiddle.getWidth() / 8,
				scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font7, "Time: "
						+ time);
		resetScoreText4.setColor(0, 0, 0);
		resetScoreText4.setPosition(
				scoreMiddle.getWidth() / 1.1f - resetScoreText.getWidth(),
				scoreMiddle.getHeight() / 1.8f - (resetScoreText.getHeight() - 2) / 2);

		resetScoreText5 = new ChangeableText(scoreMiddle.getWidth() / 8,
				scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font7, "Time: "
						+ time);
		resetScoreText5.setColor(0, 0, 0);
		resetScoreText5.setPosition(
				scoreMiddle.getWidth() / 1.1f - resetScoreText.getWidth(),
				scoreMiddle.getHeight() / 1.8f - (resetScoreText.getHeight() + 2) / 2);

		// Reset rows are attached only in normal mode.
		if (Settings.timedMode || Settings.arcadeMode) {
		} else {
			scoreMiddle.attachChild(resetText2);
			scoreMiddle.attachChild(resetText3);
			scoreMiddle.attachChild(resetText4);
			scoreMiddle.attachChild(resetText5);
			scoreMiddle.attachChild(resetText);
			scoreMiddle.attachChild(resetScoreText2);
			scoreMiddle.attachChild(resetScoreText3);
			scoreMiddle.attachChild(resetScoreText4);
			scoreMiddle.attachChild(resetScoreText5);
			scoreMiddle.attachChild(resetScoreText);
		}

		// Label text is set by updateTotalScore: "Total:" in normal mode, or a two-line
		// levels-completed count in arcade mode, which the long initial string leaves room for.
		totalText = new ChangeableText(scoreMiddle.getWidth() / 8,
				scoreMiddle.getHeight() / 3, GrenaderActivity.font8, "Total: 1111111111111111111111111111111111111111111111111111111111111111111111111111111111111");

		totalText.setPosition(120,
				scoreMiddle.getHeight() / 1.7f - totalText.getHeight() / 2);

		totalText2 = new ChangeableText(scoreMiddle.getWidth() / 8,
				scoreMiddle.getHeight() / 4.1f, GrenaderActivity.font8,"Total: 111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111");
		totalText2.setColor(0, 0, 0);
		totalText2.setPosition(120,
				scoreMiddle.getHeight() / 1.7f - totalText.getHeight() / 2);

		totalText3 = new ChangeableText(scoreMiddle.getWidth() / 8,
				scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font8,"Total: 111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111");
		totalText3.setColor(0, 0, 0);
		totalText3.setPosition(120,
				scoreMiddle.getHeight() / 1.7f - totalText.getHeight() / 2);

		totalText4 = new ChangeableText(scoreMiddle.getWidth() / 8,
				scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font8,"Total: 11111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111");
		totalText4.setColor(0, 0, 0);
		totalText4.setPosition(120,
				scoreMiddle.getHeight() / 1.7f - (totalText.getHeight() - 2) / 2);

		totalText5 = new ChangeableText(scoreMiddle.getWidth() / 8,
				scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font8,"Total: 11111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111");
		totalText5.setColor(0, 0, 0);
		totalText5.setPosition(120,
				scoreMiddle.getHeight() / 1.7f - (totalText.getHeight() + 2) / 2);

		// Total labels are shown in normal and arcade modes, but not in timed mode.
		if (!Settings.timedMode) {
			scoreMiddle.attachChild(totalText2);
			scoreMiddle.attachChild(totalText3);
			scoreMiddle.attachChild(totalText4);
			scoreMiddle.attachChild(totalText5);
			scoreMiddle.attachChild(totalText);
		}

		// x comes from resetScoreText's width as created (the clowns * 100 string) minus 18 px,
		// not from the total's own width.
		totalScoreText = new ChangeableText(scoreMiddle.getWidth() / 1.5f,
				scoreMiddle.getHeight() / 3, GrenaderActivity.font9, "Time: "
						+ time);
		totalScoreText.setPosition(scoreMiddle.getWidth() / 1.1f
				- resetScoreText.getWidth() - 18,
				scoreMiddle.getHeight() / 1.7f - resetScoreText.getHeight() / 2);

		totalScoreText2 = new ChangeableText(scoreMiddle.getWidth() / 8,
				scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font9, "Time: "
						+ time);
		totalScoreText2.setColor(0, 0, 0);
		totalScoreText2.setPosition(scoreMiddle.getWidth() / 1.1f
				- (resetScoreText.getWidth() - 1) - 18,
				scoreMiddle.getHeight() / 1.7f - resetScoreText.getHeight() / 2);

		totalScoreText3 = new ChangeableText(scoreMiddle.getWidth() / 8,
				scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font9, "Time: "
						+ time);
		totalScoreText3.setColor(0, 0, 0);
		totalScoreText3.setPosition(scoreMiddle.getWidth() / 1.1f
				- (resetScoreText.getWidth() + 1) - 18,
				scoreMiddle.getHeight() / 1.7f - resetScoreText.getHeight() / 2);

		totalScoreText4 = new ChangeableText(scoreMiddle.getWidth() / 8,
				scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font9, "Time: "
						+ time);
		totalScoreText4.setColor(0, 0, 0);
		totalScoreText4.setPosition(
				scoreMiddle.getWidth() / 1.1f - resetScoreText.getWidth() - 18,
				scoreMiddle.getHeight() / 1.7f - (resetScoreText.getHeight() - 2)
						/ 2);

		totalScoreText5 = new ChangeableText(scoreMiddle.getWidth() / 8,
				scoreMiddle.getHeight() / 1.5f, GrenaderActivity.font9, "Time: "
						+ time);
		totalScoreText5.setColor(0, 0, 0);
		totalScoreText5.setPosition(
				scoreMiddle.getWidth() / 1.1f - resetScoreText.getWidth() - 18,
				scoreMiddle.getHeight() / 1.7f - (resetScoreText.getHeight() + 2)
						/ 2);
		// Total values are shown only in normal mode; arcade mode shows just the label row.
		if (!Settings.timedMode && !Settings.arcadeMode) {
			scoreMiddle.attachChild(totalScoreText2);
			scoreMiddle.attachChild(totalScoreText3);
			scoreMiddle.attachChild(totalScoreText4);
			scoreMiddle.attachChild(totalScoreText5);
			scoreMiddle.attachChild(totalScoreText);
		}

		leader = new Sprite(-86, 50,
				GrenaderActivity.spriteSheet3.getTextureRegion("leaderboardsButton"));
		achieve = new Sprite(750, 50,
				GrenaderActivity.spriteSheet3.getTextureRegion("achievementsButton"));

		// Each button only sets a static flag on GrenaderActivity; the screen change for that flag
		// is left to GrenaderActivity.
		redoButton = new PressButton(0, 0, GrenaderActivity.spriteSheet3.getTextureRegion("redoButton")) {

			@Override
			public void onClick() {
				GrenaderActivity.redoButtonPressed = true;
			}
		};

		// Buttons sit 120 px apart along scoreBottom, at 0, 120 and 240.
		homeButton = new PressButton(0 + 120, 0, GrenaderActivity.spriteSheet3.getTextureRegion("homeButtonPurple")) {

			@Override
			public void onClick() {
				GrenaderActivity.homeButtonPressed = true;
			}
		};

		nextButton = new PressButton(0 + 240, 0, GrenaderActivity.spriteSheet3.getTextureRegion("nextButton")) {

			@Override
			public void onClick() {
				GrenaderActivity.nextButtonPressed = true;
			}
		};

		scoreBottom.attachChild(redoButton);
		scoreBottom.attachChild(homeButton);
		// Registered on the parent scene, which receives touches while this child scene is shown.
		mSceneBefore.registerTouchArea(redoButton);
		mSceneBefore.registerTouchArea(homeButton);

		// Next is offered only in normal mode; timed and arcade screens have just redo and home.
		if (Settings.timedMode == false && Settings.arcadeMode == false) {
			scoreBottom.attachChild(nextButton);
			mSceneBefore.registerTouchArea(nextButton);
		}

		// Score order: +1000 per clown, + time bonus, - 50 per reset. For example, 3 clowns, 40 s
		// and 2 resets give 3000 + 2500 - 100 = 5400.
		if (clownCount <= GrenaderActivity.clownDunked) {
			updateClown(GrenaderActivity.clownDunked);
			clownCount++;
		}

		if (clownCount2 <= GrenaderActivity.clownDunked) {
			updateClownScore(GrenaderActivity.clownDunked);
			clownCount2++;
		}

		// This counter only moves; the time text was already set when it was built.
		if (timeCounter <= GrenaderActivity.time) {
			timeCounter++;
		}

		if (timeCounter2 <= GrenaderActivity.time) {
			updateTimeScore(GrenaderActivity.time);
			timeCounter2++;
		}

		// Both branches make the same call, so the reset row is always filled in, even for a
		// negative count.
		if (resetCounter <= GrenaderActivity.resetCount) {
			updateReset(GrenaderActivity.resetCount);
			resetCounter++;
		} else {
			updateReset(GrenaderActivity.resetCount);
		}

		// As above, the reset penalty is taken on either branch, so it always counts once.
		if (resetCounter2 <= GrenaderActivity.resetCount) {
			updateResetScore(GrenaderActivity.resetCount);
			resetCounter2++;
		} else {
			updateResetScore(GrenaderActivity.resetCount);
		}
		// Must follow the three score steps, because it prints score and stores it in
		// Settings.score.
		updateTotalScore();
		up++;
		// Stars are awarded only in normal mode. For level 3 the thresholds read are times[4] for
		// three stars and times[5] for two.
		if (Settings.arcadeMode == false && Settings.timedMode == false) {

			// star thresholds are stored in pairs per level: three-star, then two-star
			if (score >= starTimes.times[((level - 1) * 2)]) {
				// Stars appear one after another from separate Timers at 900, 1400 and 1900 ms,
				// with index 0 first.
				Timer fTimed = new Timer();
				// The last argument is the spin delay. Star 0 appears at 900 ms and spins 1000 ms
				// later, star 1 at 1400 + 500, and star 2 at 1900 + 0, so all three spin together
				// around 1900 ms.
				fTimed.schedule(
						new starTimer(mSceneBefore, 2, true, grenader, false, 0),
						1900);

				Timer fTimed2 = new Timer();
				fTimed2.schedule(
						new starTimer(mSceneBefore, 1, true, grenader, false, 500),
						1400);

				Timer fTimed3 = new Timer();
				fTimed3.schedule(
						new starTimer(mSceneBefore, 0, true, grenader, true, 1000),
						900);

				// The closing sound plays 2400 ms after the call, after the last star has
				// appeared.
				Timer sTimed = new Timer();
				sTimed.schedule(new soundTimer(grenader), 2400);
				// Set after scheduling, but the first timer fires 900 ms later, so addStars
				// already sees stars == 3 and starts the spins.
				stars = 3;
			} else if (score >= starTimes.times[((level - 1) * 2) + 1]) {
				// Two-star result: star 2 is added grey and unscored, and no star spins because
				// stars stays 2.
				Timer fTimed = new Timer();
				fTimed.schedule(
						new starTimer(mSceneBefore, 2, false, grenader, false, 0),
						1900);

				Timer fTimed2 = new Timer();
				fTimed2.schedule(
						new starTimer(mSceneBefore, 1, true, grenader, false, 0),
						1400);

				Timer fTimed3 = new Timer();
				fTimed3.schedule(
						new starTimer(mSceneBefore, 0, true, grenader, false, 0),
						900);

				stars = 2;
			} else {
				// One-star result: only star 0 is lit.
				Timer fTimed = new Timer();
				fTimed.schedule(
						new starTimer(mSceneBefore, 2, false, grenader, false, 0),
						1900);

				Timer fTimed2 = new Timer();
				fTimed2.schedule(
						new starTimer(mSceneBefore, 1, false, grenader, false, 0),
						1400);

				Timer fTimed3 = new Timer();
				fTimed3.schedule(
						new starTimer(mSceneBefore, 0, true, grenader, false, 0), 900);

				stars = 1;
				// A one-star result also makes the ad layout visible and raises it above the other
				// children of its parent view.
				GrenaderActivity.adLayout.setVisibility(View.VISIBLE);
				GrenaderActivity.adLayout.bringToFront();
			}
		}
	}

	public static void updateClown(int amount) {
	}

	/**
	 * Adds 1000 per clown, the same rate the clown value row shows.
	 */
	public static void updateClownScore(int amount) {
		score = score + (amount * 1000);
	}

	/**
	 * Reads starArray[i] now, not when the timer fires, so addStars must fill that slot first; the
	 * spin starts after delay ms.
	 */
	public void time(final int i, int delay, GrenaderActivity gren) {
		Timer rTimed = new Timer();
		rTimed.schedule(new rotTimer(starArray[i], gren), delay);
	}

	/**
	 * Spins one star once its delay has passed. It runs on a java.util.Timer thread, so the spin
	 * is handed to the engine's update thread.
	 */
	public class rotTimer extends TimerTask {
		/**
		 * The star sprite to spin; it is captured when the task is built.
		 */
		Sprite star;
		GrenaderActivity gren;

		public rotTimer(Sprite sprite, GrenaderActivity gr) {
			star = sprite;
			gren = gr;
		}

		@Override
		public void run() {
			gren.runOnUpdateThread(new Runnable() {
				public void run() {
					// Turns the star from its current angle to -360 degrees over 2 seconds with
					// elastic ease in and out.
					RotationModifier rot = new RotationModifier(2, (star.getRotation()),
							-360, EaseElasticInOut.getInstance());
					star.registerEntityModifier(rot);
				}
			});
		}
	}

	/**
	 * Used only in timed mode. The int time is widened to float, so 42 prints as "42.0 seconds!".
	 */
	public static void updateTime(float amount) {
		timeText.setText("You have completed \npack "
				+ (Settings.currentLevelPack + 1) + " in:\n" + amount
				+ " seconds!");
		timeText2.setText("You have completed \npack "
				+ (Settings.currentLevelPack + 1) + " in:\n" + amount
				+ " seconds!");
		timeText3.setText("You have completed \npack "
				+ (Settings.currentLevelPack + 1) + " in:\n" + amount
				+ " seconds!");
		timeText4.setText("You have completed \npack "
				+ (Settings.currentLevelPack + 1) + " in:\n" + amount
				+ " seconds!");
		timeText5.setText("You have completed \npack "
				+ (Settings.currentLevelPack + 1) + " in:\n" + amount
				+ " seconds!");
	}

	/**
	 * Same formula as the time bonus row: 20 s adds 3500, and anything over 90 s adds nothing.
	 */
	public static void updateTimeScore(int amount) {
		if (amount <= 90) {
			score = score + (4500 - (amount * 50));
		} else {
			score = score + 0;
		}

	}

	/**
	 * Writes the count to all five copies so the outline matches the foreground.
	 */
	public static void updateReset(int amount) {
		resetText.setText("Resets: " + amount);
		resetText2.setText("Resets: " + amount);
		resetText3.setText("Resets: " + amount);
		resetText4.setText("Resets: " + amount);
		resetText5.setText("Resets: " + amount);
	}

	/**
	 * Zero resets show "0". Otherwise the penalty gets a leading minus, so 3 resets show "-150"
	 * and score drops by 150.
	 */
	public static void updateResetScore(int amount) {
		if (amount == 0) {
			resetScoreText.setText("" + (amount * 50));
			resetScoreText2.setText("" + (amount * 50));
			resetScoreText3.setText("" + (amount * 50));
			resetScoreText4.setText("" + (amount * 50));
			resetScoreText5.setText("" + (amount * 50));
		} else {
			resetScoreText.setText("-" + (amount * 50));
			resetScoreText2.setText("-" + (amount * 50));
			resetScoreText3.setText("-" + (amount * 50));
			resetScoreText4.setText("-" + (amount * 50));
			resetScoreText5.setText("-" + (amount * 50));
		}

		score = score - (amount * 50);
	}

	/**
	 * Arcade mode shows levels - 1 as the number completed (level 7 shows 6) and moves the label
	 * to (20, 20). Timed mode writes nothing, and only normal mode updates Settings.score.
	 */
	public static void updateTotalScore() {
		if (Settings.arcadeMode) {
			totalText.setText("Total Number Of\nLevels Completed: "
					+ (levels - 1));
			totalText2.setText("Total Number Of\nLevels Completed: "
					+ (levels - 1));
			totalText3.setText("Total Number Of\nLevels Completed: "
					+ (levels - 1));
			totalText4.setText("Total Number Of\nLevels Completed: "
					+ (levels - 1));
			totalText5.setText("Total Number Of\nLevels Completed: "
					+ (levels - 1));

			totalText.setPosition(20, 20);
			totalText2.setPosition(20, 20);
			totalText3.setPosition(20, 20);
			totalText4.setPosition(20, 20);
			totalText5.setPosition(20, 20);
		} else if (Settings.timedMode == false) {
			totalText.setText("Total:");
			totalText2.setText("Total:");
			totalText3.setText("Total:");
			totalText4.setText("Total:");
			totalText5.setText("Total:");
			totalScoreText.setText("" + score);
			totalScoreText2.setText("" + score);
			totalScoreText3.setText("" + score);
			totalScoreText4.setText("" + score);
			totalScoreText5.setText("" + score);

			Settings.score = score;
		}
	}

	/**
	 * Runs on the update thread through starTimer and does nothing unless GrenaderActivity.finito
	 * is set. Slots 0 to 2 go at x = 60, 110 and 160 inside scoreMiddle.
	 */
	public void addStars(final Scene mScene, final int ii,
			final boolean isScored, final GrenaderActivity gren, final boolean wow, int time) {

		if (GrenaderActivity.finito) {
			Sprite star = new Sprite((ii + 1) * 50 + 10, 80,
					GrenaderActivity.spriteSheet3.getTextureRegion("star"));
			// Unscored stars are tinted grey and play one sound; scored stars play two. Sounds go
			// through the UI thread and are skipped once allFinished is set.
			if (!isScored) {
				star.setColor(.5f, .5f, .5f);
				gren.runOnUiThread(new Runnable() {

					public void run() {
						if (!GrenaderActivity.allFinished) {
							GrenaderActivity.mSoundManager.playSound(14);
						}

					}
				});
			} else {

				gren.runOnUiThread(new Runnable() {

					public void run() {
						if (!GrenaderActivity.allFinished) {
							GrenaderActivity.mSoundManager.playSound(15);
							GrenaderActivity.mSoundManager.playSound(16);
						}
					}
				});
			}

			// Starts at 0.1 and grows to 0.5 over 0.3 seconds, which makes the star pop in.
			star.setScale(0.1f);
			star.clearEntityModifiers();
			ScaleModifier scale = new ScaleModifier(0.3f, .1f, .5f, .1f, .5f);

			star.registerEntityModifier(scale);
			scoreMiddle.attachChild(star);
			// Stored before time() runs, because time() reads the star from this slot.
			starArray[ii] = star;
			// Only a three-star result spins, each star after its own delay.
			if (stars == 3) {
				time(ii,time,gren);
			}

		}
	}

	/**
	 * Carries the addStars arguments to the timer. run() passes the call to the engine update
	 * thread, so the star is attached between frames rather than from the Timer thread.
	 */
	public class starTimer extends TimerTask {
		Scene scenes;
		int amo;
		boolean sco;
		GrenaderActivity gren;
		boolean sta;
		int tim;

		public starTimer(Scene scene, int amount, boolean scored,
				GrenaderActivity gr, boolean star, int time) {
			scenes = scene;
			amo = amount;
			sco = scored;
			gren = gr;
			sta = star;
			tim = time;
		}

		@Override
		public void run() {
			// Timer thread: the star is added on the update thread, between frames.
			gren.runOnUpdateThread(new Runnable() {
				public void run() {
					addStars(scenes, amo, sco, gren, sta,tim);
				}
			});
		}
	}

	/**
	 * Plays the closing sound 2400 ms after a three-star result, through the UI thread, and only
	 * while finito is set and allFinished is not.
	 */
	public class soundTimer extends TimerTask {
		GrenaderActivity gren;

		public soundTimer(GrenaderActivity gen) {

			gren = gen;
		}

		@Override
		public void run() {
			if (GrenaderActivity.finito) {
				gren.runOnUiThread(new Runnable() {

					public void run() {
						if (!GrenaderActivity.allFinished) {
							GrenaderActivity.mSoundManager.playSound(13);
						}
					}
				});
			}
		}

	}

	/**
	 * Emits star-textured particles from point (x, y) with additive blending. Particles fly left
	 * or right at up to 400 units per second and upward at 370 to 430, then expire after 0.1 to
	 * 0.2 s.
	 */
	public void addParticle(Scene mScene, float x, float y, int move,
			int colour) {
		final PointParticleEmitter particleEmitter = new PointParticleEmitter(
				x, y);
		// In AndEngine these numbers are the minimum and maximum spawn rate per second, 20 each,
		// and a cap of 40 live particles.
		final ParticleSystem particleSystem = new ParticleSystem(
				particleEmitter, 20, 20, 40,
				GrenaderActivity.spriteSheet3.getTextureRegion("star"));

		particleEmitter.setCenter(x, y);
		particleSystem
				.addParticleInitializer(new ColorInitializer(1, 1, 1));

		particleSystem.addParticleInitializer(new AlphaInitializer(1));
		// GL_SRC_ALPHA with GL_ONE adds colour on top, so overlapping particles brighten.
		particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA,GL10.GL_ONE);
		particleSystem.addParticleInitializer(new VelocityInitializer(-400, 400, -370,	-430));
		particleSystem.addParticleInitializer(new RotationInitializer(0, 0));
		// Colour 0 fades red and green from 0.2 to 1 over the first 0.2 s while blue stays 1; any
		// other value starts green and raises blue, then red, in two timed steps.
		if (colour == 0) {
			particleSystem.addParticleModifier(new ColorModifier(0.2f, 1, .2f,
					1, 1, 1, 0, 0.2f));
		} else {
			particleSystem.addParticleModifier(new ColorModifier(0, 0, 1, 1, 0,
					0.5f, 0, 0.25f));
			particleSystem.addParticleModifier(new ColorModifier(0, 1, 1, 1,
					0.5f, 1f, 0.3f, 0.5f));
		}
		// Alpha goes from 0.5 to 0.6 over the first 0.2 s of each particle's life.
		particleSystem.addParticleModifier(new AlphaModifier(0.5f, 0.6f, 0,
				0.2f));
		particleSystem.addParticleModifier(new ExpireModifier(0.1f, 0.2f));

		mScene.attachChild(particleSystem);

	}

	/**
	 * The BaseGameActivity lifecycle hooks do no work here: onLoadEngine and onLoadScene return
	 * null, and the screen is built by addLevelComplete on a scene that already exists.
	 */
	@Override
	public Engine onLoadEngine() {
		return null;
	}

	@Override
	public void onLoadResources() {

	}

	@Override
	public Scene onLoadScene() {
		return null;
	}

	@Override
	public void onLoadComplete() {

	}

}
