/*
 * Runs the game's main menu activity, opening with a one-time splash screen that loads the menu
 * graphics in the background before switching to the menu. onLoadResources and onLoadScene pick
 * the splash or menu path from Settings.shownPreloader. On the splash path, onUpdate counts
 * frames, loads the menu texture and font on its first call, and later rebuilds the same scene
 * through createScene. createScene also keeps a launch counter in level -1 of the shared game
 * data, which drives a rating prompt built from two chained dialogs.
 */
package prileRel;

import GameData.GameData_2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;

import com.sytera.clowningaroundfree.CustomEngine;
import com.sytera.clowningaroundfree.R;
import com.sytera.clowningaroundfree.Sound;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.ui.activity.BaseGameActivity;

import scrollView.ScrollView;

import textureManager.TextureManager;

/**
 * Acts as its own frame update handler on the splash path and as scene and area touch listener for
 * the menu scene built in createScene.
 */
public class MainScreen extends BaseGameActivity implements IUpdateHandler, Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener {


	TextureManager preloaderTexture;

	private Camera mCamera;

	static SharedPreferences settings2;
	PressButton play;
	PressButton settings;
	PressButton leader;
	PressButton achiv;

	private static final String TAG = "Dungeons";

	private TextureManager mainTexture;
	private TextureManager prileRelTextures2;
	private Scene scene;

	private StrokeFont srg6Font;

	BitmapTextureAtlas fontTexture1;

	Font font1;

	private PressButton backButton;

	private Entity buttonHolder;

	private Entity svHolder;

	private ScrollView sv;

	private screen currentScreen;

	public enum screen {
		PACK, LEVEL, QUESTION
	};

	/**
	 * Static, so it outlives this activity; the play button clears it when it hands over to the
	 * pack screen.
	 */
	public static boolean home = true;

	boolean up = false;
	Sprite title;

	boolean loadedMenu = false;

	Text levelText;

	/**
	 * Screen size in pixels, matching the 480 by 320 camera set in onLoadEngine.
	 */
	private int wt = 480;
	private int ht = 320;

	private LevelPanel[] levelPanelItems = new LevelPanel[15];

	/**
	 * Counts onUpdate calls, not seconds, so the splash lasts a fixed number of frames whatever
	 * the frame rate.
	 */
	int timer;
	Sound mSoundManager;

	float startTime;

	@Override
	public Engine onLoadEngine() {
		Camera camera = new Camera(0, 0, 480, 320);

		EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(480,
						320), camera);

		// Touch events are delivered on the engine's update thread, so button clicks and onUpdate
		// never run at the same time as each other; dialogs must therefore be posted to the UI
		// thread.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);

		return new CustomEngine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		settings2 = this.getSharedPreferences("Settings", 0);
		// Each stored value is written back as itself, or as its default when absent, so defaults
		// of 55 volume and tutorials on are saved the first time without overwriting later user
		// choices.
		SharedPreferences settings = this.getSharedPreferences("Settings", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putFloat("musicVolume",
				settings.getFloat("musicVolume", 55f));
		editor.putFloat("soundVolume",
				settings.getFloat("soundVolume", 55f));
		editor.putBoolean("tutorials", settings.getBoolean("tutorials", true));

		editor.commit();

		if (!Settings.shownPreloader) {

			// Check whether either edition of Bike Mania is installed
			PackageManager mPm = getPackageManager();
			PackageInfo info = null;
			try {
				info = mPm.getPackageInfo(
						"com.sytera.bikemaniafree", 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// If the first lookup succeeded, the second is skipped and info stays non-null, so
			// installed is true when either package exists.
			Boolean installed = (info != null);
			if (!installed)
				try {
					info = mPm.getPackageInfo(
							"com.sytera.bikemania", 0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			installed = (info != null);

			if (installed)
				Settings.bike = true;

			// Only the splash texture is loaded here; the menu texture and font are loaded later
			// by onUpdate while the splash is on screen.
			preloaderTexture = new TextureManager("gfx/sytera.png",
					R.xml.sytera, this.getApplicationContext(), 1024, 1024);
			this.mEngine.getTextureManager().loadTexture(
					preloaderTexture.getTexture());

		} else if (mainTexture == null) {
			mainTexture = new TextureManager("gfx/mainscreen.png",
					R.xml.mainscreen, this.getApplicationContext(), 1024, 1024);

			this.mEngine.getTextureManager().loadTexture(
					mainTexture.getTexture());

			fontTexture1 = new BitmapTextureAtlas(512, 512,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			font1 = FontFactory.createFromAsset(this.fontTexture1, this,
					"font/debussy.ttf", 64, true, Color.WHITE);

			this.mEngine.getFontManager().loadFont(font1);

			this.mEngine.getTextureManager().loadTexture(this.fontTexture1);
		}

	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.scene = new Scene();
		this.scene.setBackground(new ColorBackground(0, 0, 0.8784f));

		this.scene.setOnAreaTouchTraversalFrontToBack();

		this.scene.setTouchAreaBindingEnabled(true);

		if (!Settings.shownPreloader) {

			// Set before the splash is built so any later load of this activity goes straight to
			// the menu.
			Settings.shownPreloader = true;

			Sprite aceBoy = new Sprite(0, 0,
					preloaderTexture.getTextureRegion("aceboy"));
			// Made 5 pixels larger than the screen in each direction so no edge of the background
			// shows.
			aceBoy.setSize(wt + 5, ht + 5);
			scene.attachChild(aceBoy);
			title = new Sprite(0, 0,
					preloaderTexture.getTextureRegion("acetext"));
			title.setScale(0.5f);
			// Places the half-scale title left of a point 70 percent across the splash image; y is
			// ht / 3, which integer division makes 106 for a height of 320.
			title.setPosition(aceBoy.getWidth() * 0.7f * aceBoy.getScaleX()
					- title.getWidth() / 2 * title.getScaleX() - 120, ht / 3);
			scene.attachChild(title);
			this.scene.registerUpdateHandler(this);

			startTime = System.currentTimeMillis();

			return this.scene;
		} else {

			return createScene(scene);
		}

	}

	/**
	 * Builds the menu into the given scene; it runs from onLoadScene or from onUpdate on the
	 * update thread after the splash children are detached.
	 */
	public Scene createScene(Scene scene) {

		this.mEngine.registerUpdateHandler(new FPSLogger());
		wt = 480;

		scene.setBackground(new ColorBackground(1, 1, 1));
		scene.setBackgroundEnabled(true);

		scene.setOnAreaTouchTraversalFrontToBack();

		scene.setTouchAreaBindingEnabled(true);

		Sprite background = new Sprite(0f, 0f,
				mainTexture.getTextureRegion("backgroundMain"));

		background.setSize(wt, ht);
		scene.attachChild(background);

		scene.setOnSceneTouchListener(this);
		scene.setOnAreaTouchListener(this);

		play = new PressButton(85, 130,
				mainTexture.getTextureRegion("playButtonMainMenu")) {

			@Override
			public void onClick() {
				Settings.gameData = null;
				// The menu activity is finished before the pack screen starts, so going back from
				// there does not return here; the settings button below keeps this activity open.
				MainScreen.this.finish();

				Intent myIntent = new Intent(MainScreen.this
						.getApplicationContext(), PrileRelScreen.class);
				MainScreen.this.startActivityForResult(myIntent, 0);

				MainScreen.home = false;

			}
		};

		scene.attachChild(play);

		scene.registerTouchArea(play);

		play.setScale(0.5f);

		settings = new PressButton(0, 225,
				mainTexture.getTextureRegion("settingsButton")) {

			@Override
			public void onClick() {
				Intent myIntent = new Intent(MainScreen.this
						.getApplicationContext(), SettingsScreen.class);
				MainScreen.this.startActivityForResult(myIntent, 0);

			}
		};

		scene.attachChild(settings);

		scene.registerTouchArea(settings);

		settings.setScale(0.5f);

		if (Settings.gameData == null)
			Settings.gameData = new GameData_2(getApplicationContext());

		// Level -1 stores the launch count (score) and whether rating was answered (stars)
		if (Settings.gameData.getLevelData(-1) != null
				&& Settings.gameData.getLevelData(-1).getStars() < 3) {
			Settings.gameData.setLevelScore(-1, Settings.gameData.getLevelData(
					-1).getScore() + 1, 0, 0, 0);
		} else if (Settings.gameData.getLevelData(-1) == null) {
			Settings.gameData.setLevelScore(-1, 1, 0, 0, 0);
		}

		// The prompt appears when the count leaves a remainder of 4 after division by 5: launches
		// 4, 9, 14 and so on, since the first launch stores 1.
		if (Settings.gameData != null
				&& Settings.gameData.getLevelData(-1).getScore() % 5 == 4
				&& Settings.gameData.getLevelData(-1).getStars() < 3) {

			try {
				final AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
				alertbox.setMessage("Are You Enjoying Clowning Around?");
				alertbox.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {

								MainScreen.this.runOnUiThread(new Runnable() {
									public void run() {

										showNext();

									}
								});
							}
						});
				alertbox.setNeutralButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {
								// A score of 1000000 with 3 stars makes the stars test above
								// false, so the prompt never returns.
								Settings.gameData.setLevelScore(-1, 1000000, 0,
										0, 3);
							}
						});
				alertbox.setNegativeButton("Don't ask me again",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {
								Settings.gameData.setLevelScore(-1, 1000000, 0,
										0, 3);
							}
						});
				if (alertbox != null) {
					// createScene may be running on the update thread, and dialogs have to be
					// shown from the UI thread.
					this.runOnUiThread(new Runnable() {
						public void run() {
							alertbox.show();
						}
					});

				}
			} catch (Exception e) {

			}
		}

		return scene;
	}

	/**
	 * Second step of the rating prompt, reached only through the first dialog's Yes.
	 */
	public void showNext() {
		final AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setMessage("Would you like to go to the app store to rate the game?");
		alertbox.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						// The record is closed before the store opens; answering No here leaves it
						// open, so the prompt comes back at the next matching launch.
						Settings.gameData.setLevelScore(-1, 1000000, 0, 0, 3);
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri
								.parse("market://details?id=com.sytera.clowningaroundfree"));
						startActivity(intent);

					}
				});
		alertbox.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
		if (alertbox != null) {
			this.runOnUiThread(new Runnable() {
				public void run() {
					alertbox.show();
				}
			});

		}
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {

		// Returning true reports every area touch as handled; the buttons react through their own
		// onClick.
		return true;
	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Checked before the increment, so the first call loads the menu assets and the switch
		// happens on the call where timer has reached 201, the 202nd frame.
		if (timer > 200 && loadedMenu) {
			// Unregistering first stops this block and the loading block from running again once
			// the menu scene exists.
			this.scene.unregisterUpdateHandler(this);
			this.scene.detachChildren();
			createScene(this.scene);
		}

		timer++;
		if (!loadedMenu) {

			mainTexture = new TextureManager("gfx/mainscreen.png",
					R.xml.mainscreen, this.getApplicationContext(), 1024, 1024);
			this.mEngine.getTextureManager().loadTexture(
					mainTexture.getTexture());

			fontTexture1 = new BitmapTextureAtlas(512, 512,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			font1 = FontFactory.createFromAsset(this.fontTexture1, this,
					"font/debussy.ttf", 64, true, Color.WHITE);

			this.mEngine.getFontManager().loadFont(font1);

			this.mEngine.getTextureManager().loadTexture(this.fontTexture1);
			loadedMenu = true;
		}

	}

	@Override
	public void reset() {

	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}

}
