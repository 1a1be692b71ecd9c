/*
 * An activity that shows a horizontally scrolling list of level packs and can swap it for a 5 by 3
 * grid of level panels. Touches and the back key set flags or call backPressed. onUpdate, which
 * the scene drives after fillScenePrileRel registers this class, consumes those flags and starts
 * the next activity. Every switch between the pack view and the level grid re-registers the back
 * button, the arcade button and any clock sprites after the scroll view. With front-to-back
 * traversal, areas registered later are tested first, so those buttons take touches ahead of the
 * scroll view. Scene changes that must not race with rendering are queued through
 * runOnUpdateThread.
 */
package prileRel;

import GameData.GameData_2;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;

import com.sytera.clowningaroundfree.CustomEngine;
import com.sytera.clowningaroundfree.GrenaderActivity;
import com.sytera.clowningaroundfree.R;

import java.util.Timer;
import java.util.TimerTask;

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
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.ui.activity.BaseGameActivity;

import scrollView.PrileRelItem;
import scrollView.ScrollView;

import textureManager.TextureManager;

public class PrileRelScreen extends BaseGameActivity implements IUpdateHandler {
	/**
	 * Static, with 10 slots, and reallocated empty by each onLoadScene; every touch-area rebuild
	 * re-registers only its non-null entries.
	 */
	public static Sprite[] clockArray;
	public static int clockCounter;

	/**
	 * With ht at 320, the scale factor used throughout is 320 / 480 ≈ 0.667.
	 */
	private int wt = 480, ht = 320;

	private TextureManager levelSelectTextures, backTexture, packBg;
	private TextureManager prileRelTextures1;
	private TextureManager prileRelTextures2;
	private TextureManager bikeTextures;

	private Camera mCamera;
	private Scene scene;
	private Sprite arcadeMode, backButton;

	private Entity buttonHolder;
	private StrokeFont srg6Font;
	private ScrollView sv;
	private Entity svHolder;

	static BitmapTextureAtlas fontTexture1;
	static BitmapTextureAtlas fontTexture2;

	static Font font1, font2;

	/**
	 * Set from onClick and onKeyDown and cleared in onUpdate, so activity changes happen in one
	 * place on the update thread.
	 */
	boolean arcadePressed = false;
	boolean backKeyPressed = false;

	/**
	 * One slot per panel in the 5 by 3 grid, filled in row-major order by createButtons.
	 */
	private LevelPanel[] levelPanelItems = new LevelPanel[15];

	public enum screen {
		PACK, LEVEL, QUESTION
	};

	private screen currentScreen;

	@Override
	public Engine onLoadEngine() {
		// A 480 by 320 landscape camera; RatioResolutionPolicy keeps that aspect ratio on any
		// display.
		final Camera camera = new Camera(0, 0, 480, 320);
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(480,
						320), camera);
		// Touch callbacks, including every PressButton.onClick, run on the update thread rather
		// than the UI thread.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		return new CustomEngine(engineOptions);
	}

	@Override
	public void onLoadResources() {

		fontTexture1 = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Both fonts come from the same file: a 42-point white one for level panels and a 20-point
		// black one for the clown's text.
		font1 = FontFactory.createFromAsset(fontTexture1,
				getApplicationContext(), "font/debussy.ttf", 42,
				true, Color.WHITE);
		mEngine.getFontManager().loadFont(font1);
		mEngine.getTextureManager().loadTexture(fontTexture1);

		// second texture and font
		fontTexture2 = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		font2 = FontFactory.createFromAsset(fontTexture2, this,
				"font/debussy.ttf", 20, true, Color.BLACK);
		mEngine.getFontManager().loadFont(font2);
		mEngine.getTextureManager().loadTexture(fontTexture2);

		// texture for the level pack select screen levelpack1 is the pack icon
		prileRelTextures1 = new TextureManager(
				"gfx/levelpack1.png",
				R.xml.levelpack1, this.getApplicationContext(),
				512 * 2, 256 * 2);
		prileRelTextures2 = new TextureManager(
				"gfx/levelpack2.png",
				R.xml.levelpack2, this.getApplicationContext(),
				512 * 2, 512 * 2);
		// texture manager for the levels select screen
		levelSelectTextures = new TextureManager(
				"gfx/levelselect.png",
				R.xml.levelselect, this.getApplicationContext(),
				512 * 2, 512 * 2);

		bikeTextures = new TextureManager(
				"gfx/bikesheet.png",
				R.xml.bikesheet, this.getApplicationContext(),
				256 * 2, 256 * 2);

		// pack select screen background
		packBg = new TextureManager(
				"gfx/levelpackbg.png",
				R.xml.levelpackbg, this.getApplicationContext(),
				512 * 2, 512 * 2);

		mEngine.getTextureManager().loadTexture(packBg.getTexture());
		mEngine.getTextureManager()
				.loadTexture(prileRelTextures1.getTexture());
		mEngine.getTextureManager()
				.loadTexture(prileRelTextures2.getTexture());
		mEngine.getTextureManager()
				.loadTexture(levelSelectTextures.getTexture());
		mEngine.getTextureManager().loadTexture(bikeTextures.getTexture());
		// The shared save data is created only once and reused when this activity is recreated.
		if (Settings.gameData == null) {
			Settings.gameData = new GameData_2(this.getApplicationContext());
		}

	}

	@Override
	public Scene onLoadScene() {
		clockCounter = 0;
		clockArray = new Sprite[10];

		this.mEngine.registerUpdateHandler(new FPSLogger());

		wt = 480;

		scene = new Scene(1);
		ColorBackground colbg = new ColorBackground(1, 1, 1);

		scene.setBackground(colbg);

		scene.setBackgroundEnabled(true);
		scene.setOnAreaTouchTraversalFrontToBack();
		scene.setTouchAreaBindingEnabled(true);

		// Stretched to 480 by 340, slightly taller than the 320-pixel camera.
		Sprite background = new Sprite(0, 0,
				packBg.getTextureRegion("back_main5-hd"));
		background.setSize(480, 340);

		scene.attachChild(background);

		// The arcade button only exists once level 74 is complete; otherwise the field stays null.
		// The back and resume paths check the field, as the level may be completed meanwhile.
		if(Settings.gameData.completedLevel(74)){
		arcadeMode = new PressButton(170, -10,
				levelSelectTextures.getTextureRegion("arcadeModeButton@2x")){

			@Override
			public void onClick() {
				Settings.arcadeMode = true;
				arcadePressed = true;
			
			}
			
		};
		arcadeMode.setScale(0.5f);
		scene.attachChild(arcadeMode);
		scene.registerTouchArea(arcadeMode);
		}

		backButton = new PressButton(0, 0,
				levelSelectTextures.getTextureRegion("returnButton@2x")) {
			@Override
			public void onClick() {
				backPressed();
			}
		};
		backButton.setScale(0.5f);
		// setScale scales about the sprite's centre, so a 100-pixel-wide button drawn at half size
		// starts 25 pixels in. Moving it left by width / 4 lines its visible edge up with x = 0,
		// and the same shift with +5 applies vertically.
		backButton.setPosition(backButton.getX() - backButton.getWidth() / 4,
				backButton.getY() - backButton.getHeight() / 4 + 5);

		scene.attachChild(backButton);
		scene.registerTouchArea(backButton);

		fillScenePrileRel(scene);
		return scene;
	}

	public void fillSceneLevelSelect(Scene scene) {
		// 320 / 480 ≈ 0.667 shrinks the level panels to fit the 320-pixel-high screen.
		float scaleFact = ht / 480f;
		createButtons(scaleFact);
	}

	/**
	 * The clown sprite and its text stay attached to the scene after the timer hides them.
	 */
	public void addClown(Scene scene, String clownText) {
		Sprite clown = new Sprite(210, 0,
				levelSelectTextures.getTextureRegion("tutorial_clown(x2)"));
		clown.setScale(0.5f);
		Text text = new Text(25, 15, font2, clownText);
		scene.attachChild(clown);
		clown.attachChild(text);
		final Timer fTimed = new Timer();
		// The task runs on the Timer's own thread and hides the clown after 2000 ms, then cancels
		// the timer so that its thread ends.
		fTimed.schedule(new clownTimer(clown) {
			@Override
			public void run() {
				super.run();
				fTimed.cancel();
			}
		}, 2000);

	}

	/**
	 * Level numbers are absolute across packs. For pack 1, row 2, column 3, thisLevel = 10 + 3 +
	 * 15 = 28, and the panel is labelled 14 within the pack but told level 29. Locked levels get a
	 * panel built from the textures alone.
	 */
	private void createButtons(float scaleFact) {
		
		buttonHolder = new Entity();
		
		int minLevel = 0;
			for (int iy = 0; iy < (15 / 5); iy++) {
				for (int ix = 0; ix < (5); ix++) {
					int thisLevel = iy * 5 + minLevel + ix + Settings.currentLevelPack * Settings.LEVELS_PER_PACK;
					if (Settings.gameData.unlockedLevel(thisLevel)) {
						levelPanelItems[ix + iy * 5] = new LevelPanel(scene, iy
								* 5 + ix + 1, levelSelectTextures, this,
								thisLevel + 1, this, font1);
					} else {
						levelPanelItems[ix + iy * 5] = new LevelPanel(
								levelSelectTextures);
					}
					// Scaling about the top-left corner keeps the position maths below in scaled
					// units.
					levelPanelItems[ix + iy * 5].setScaleCenter(0, 0);
					levelPanelItems[ix + iy * 5].setScale(scaleFact);
					// x = 240 + (ix - 2.5) * scaledWidth, so the five columns span 2.5 panel
					// widths on either side of the screen centre. y stacks rows by scaled height,
					// and the holder is then lowered by 50.
					levelPanelItems[ix + iy * 5].setPosition(
							wt / 2
									+ (ix - 2.5f)
									* (levelPanelItems[ix + iy * 5].getWidth() * scaleFact),
							iy
									* (levelPanelItems[ix + iy * 5].getHeight() * scaleFact));

					buttonHolder.attachChild(levelPanelItems[ix + iy * 5]);
				}
			}
			scene.attachChild(buttonHolder);
			buttonHolder.setPosition(buttonHolder.getX(), buttonHolder.getY() + 50);

	}

	private void fillScenePrileRel(Scene scene) {

		float scaleFact = ht / 480f;
		float zoom = 0.75f;

		// The first argument works out to 600 * 0.75 * 0.667 = 300.
		sv = new ScrollView((int) (600 * zoom * scaleFact), wt );
		scene.registerTouchArea(sv);

		// Removing and re-adding moves the back button, arcade button and clocks after the scroll
		// view in the touch list, so they are tested first.
		scene.unregisterTouchArea(backButton);
		scene.registerTouchArea(backButton);
		if(Settings.gameData.completedLevel(74)){			
		scene.unregisterTouchArea(arcadeMode);
		scene.registerTouchArea(arcadeMode);
		}
		for (int i = 0; i < 10; i++) {
			if (clockArray[i] != null) {
				scene.unregisterTouchArea(clockArray[i]);
				scene.registerTouchArea(clockArray[i]);
			}
		}

		sv.setPosition(0, 70);
		// Offsets the holder so a pack item, scaled by 0.75 * 0.667, is centred on x = 240.
		svHolder = new Entity(
				wt
						/ 2
						- (prileRelTextures1.getTextureRegion("pack1@2x")
								.getWidth() / 2 * zoom)
						* scaleFact, 0);
		svHolder.attachChild(sv);

		// Six items with indices -1 through 4, added in that order.
		for (int i = -1; i < Settings.MAX_PACKS-1; i++) {
			PrileRelItem psi = new PrileRelItem(i, prileRelTextures1,
					prileRelTextures2, levelSelectTextures, bikeTextures,
					this, scene);
			psi.setScale(zoom * scaleFact);
			sv.addPrileRelItem(psi);
		}
		scene.attachChild(svHolder);

		scene.registerUpdateHandler(this);
		currentScreen = screen.PACK;
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {

		// Only the first event of a held back key counts. The event is consumed so the activity is
		// not closed by default. The key arrives on the UI thread, so it only sets a flag and
		// onUpdate calls backPressed on the update thread.
		if (pKeyCode == KeyEvent.KEYCODE_BACK
				&& pEvent.getRepeatCount() == 0)
			backKeyPressed = true;
		else
			return super.onKeyDown(pKeyCode, pEvent);
		return true;
	}

	/**
	 * From the level grid (or any non-pack screen) this returns to the pack view; from the pack
	 * view it leaves for MainScreen. It runs on the update thread, either through onUpdate or
	 * through the back button's onClick.
	 */
	private void backPressed() {
		if (currentScreen != screen.PACK) {

			// Only the panel removal and the detach are queued; the touch-area rebuild below runs
			// at once, so the scroll view is already registered before the grid is gone.
			runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					for (int i = 0; i < levelPanelItems.length; i++) {
						if (levelPanelItems[i] != null) {
							// An exception from one panel is ignored so the remaining panels are
							// still unregistered.
							try {
								levelPanelItems[i].unregisterTouchArea();
							} catch (Exception e) {

							}
						}
					}
					scene.detachChild(buttonHolder);
				}

			});
			scene.unregisterTouchArea(backButton);
			if(arcadeMode != null)
				scene.unregisterTouchArea(arcadeMode);
			scene.registerTouchArea(sv);
			scene.registerTouchArea(backButton);
			if(arcadeMode != null)
				scene.registerTouchArea(arcadeMode);
			
			for (int i = 0; i < 10; i++) {
				if (clockArray[i] != null) {
					scene.unregisterTouchArea(clockArray[i]);
					scene.registerTouchArea(clockArray[i]);
				}
			}
			currentScreen = screen.PACK;
			scene.attachChild(svHolder);
		} else {
			// Sets MainScreen's static home flag, then closes this activity before starting
			// MainScreen.
			MainScreen.home = true;
			this.finish();

			Intent myIntent = new Intent(this.getApplicationContext(),
					MainScreen.class);

			startActivityForResult(myIntent, 0);
		}
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (currentScreen == screen.PACK) {
			// The scroll view is advanced only while the pack view is showing.
			sv.update();
		}
		if(backKeyPressed){
			backKeyPressed = false;
			backPressed();
		}
		if(arcadePressed){
			arcadePressed = false;
			// Arcade mode always starts from level 1.
			Settings.currentLevel = 1;
			this.finish();

			Intent myIntent = new Intent(this.getApplicationContext(),
					GrenaderActivity.class);

			startActivityForResult(myIntent, 0);
		}
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	public void reset() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Returning with skipLevelSelect set goes straight back to the pack view. It repeats
		// backPressed's rebuild and clears the flag so later resumes behave normally.
		if (Settings.skipLevelSelect) {
			runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					for (int i = 0; i < levelPanelItems.length; i++) {
						if (levelPanelItems[i] != null) {
							try {
								levelPanelItems[i].unregisterTouchArea();
							} catch (Exception e) {

							}
						}
					}
					scene.detachChild(buttonHolder);
				}

			});
			scene.registerTouchArea(sv);
			scene.unregisterTouchArea(backButton);
			scene.registerTouchArea(backButton);
			if (arcadeMode != null) {
				scene.unregisterTouchArea(arcadeMode);
				scene.registerTouchArea(arcadeMode);
			}
			for (int i = 0; i < 10; i++) {
				if (clockArray[i] != null) {
					scene.unregisterTouchArea(clockArray[i]);
					scene.registerTouchArea(clockArray[i]);
				}
			}
			Settings.skipLevelSelect = false;
			currentScreen = screen.PACK;
			scene.attachChild(svHolder);
			// Items were added starting at index -1, so pack p sits at zero-based position p + 1.
			sv.setNearest(Settings.currentLevelPack + 1);
			sv.setOverride(7);
			sv.updateNearest();
		} else if (currentScreen == screen.QUESTION) {
			runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
				}

			});
			currentScreen = screen.LEVEL;
			fillSceneLevelSelect(scene);
		} else if (currentScreen == screen.LEVEL) {
			for (int i = 0; i < levelPanelItems.length; i++) {
				if (levelPanelItems[i] != null) {
					try {
						levelPanelItems[i].unregisterTouchArea();
					} catch (Exception e) {

					}
				}
			}
			scene.detachChild(buttonHolder);

			fillSceneLevelSelect(scene);
		}
	}

	public screen getScreen() {
		return currentScreen;
	}

	public Scene getScene() {
		return scene;
	}

	/**
	 * Only acts from the pack view. The pack view is detached on the update thread while the grid
	 * is built immediately, so both can briefly be attached.
	 */
	public void gotoLevelSelect() {
		if (currentScreen == screen.PACK) {
			currentScreen = screen.LEVEL;
			runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					scene.detachChild(svHolder);
					scene.unregisterTouchArea(sv);
					for (int i = 0; i < 10; i++) {
						if (clockArray[i] != null) {
							scene.unregisterTouchArea(clockArray[i]);
						}
					}
				}
			});
			currentScreen = screen.LEVEL;
			fillSceneLevelSelect(scene);
		}
	}

	/**
	 * Used by addClown; running it only hides the sprite it was given.
	 */
	public class clownTimer extends TimerTask {

		Scene scener;
		Sprite clowner;

		public clownTimer(Sprite clown) {
			clowner = clown;

		}

		@Override
		public void run() {

			clowner.setVisible(false);

		}
	}

}
