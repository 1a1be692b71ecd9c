/*
 * Runs a landscape AndEngine settings screen where the player drags two volume knobs, toggles
 * tutorials, goes back, or asks for a level restart. BaseGameActivity calls onLoadEngine,
 * onLoadResources and onLoadScene in that order, so the sprites and fonts built in onLoadResources
 * already exist when onLoadScene attaches them. A knob drag writes its offset straight to the
 * "Settings" preferences and to the static Settings fields. Tapping the tutorial label only flips
 * a flag, and onUpdate copies that flag into the label, the preference and Settings.tutorial on
 * every frame. The static preferences handle is shared by the touch handlers and the update loop.
 */
package prileRel;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;

import com.sytera.clowningaroundfree.CustomEngine;
import com.sytera.clowningaroundfree.GrenaderActivity;
import com.sytera.clowningaroundfree.R;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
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

public class SettingsScreen extends BaseGameActivity implements
		IUpdateHandler, Scene.IOnAreaTouchListener {

	public enum screen {
		PACK, LEVEL, QUESTION
	};

	private Camera mCamera;
	private screen currentScreen;
	private StrokeFont srg6Font;
	private TextureManager prileRelTextures2;
	Boolean moved = false;
	BitmapTextureAtlas fontTexture1;
	Font font1;
	BitmapTextureAtlas fontTexture2;
	Font font2;
	BitmapTextureAtlas fontTexture3;
	Font font3;
	Text levelText;
	Sprite left, right, center;
	Sprite left2, right2;
	Sprite slider2;
	/**
	 * True means tutorials are off; the label's touch handler flips it on finger release and
	 * onUpdate persists it.
	 */
	boolean changeText = false;
	private Entity svHolder, buttonHolder;
	private ScrollView sv;
	Sprite home, reset, skips;
	PressButton redo, back;
	SettingsSlider sliders;
	Sprite slider;

	private int wt = 480, ht = 320;
	private LevelPanel[] levelPanelItems = new LevelPanel[15];

	private TextureManager mainTexture;

	@Override
	public Engine onLoadEngine() {
		// The 480x320 camera matches the ratio policy, so the fixed sprite coordinates below keep
		// the same layout on any screen, letterboxed to keep the aspect ratio.
		final Camera camera = new Camera(0, 0, 480, 320);
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(480,
						320), camera);
		// Touch callbacks are not queued onto the update thread, so the area handlers here are not
		// serialized with onUpdate.
		engineOptions.getTouchOptions().setRunOnUpdateThread(false);

		return new CustomEngine(engineOptions);
	}

	static SharedPreferences settings;

	@Override
	public void onLoadResources() {
		// Mode 0 is Context.MODE_PRIVATE; the handle goes into the static field read by the knob
		// handlers and onUpdate.
		settings = getSharedPreferences("Settings", 0);

		// Every sprite on this screen takes its region by name from this single 1024x1024 atlas,
		// which is described by R.xml.pause.
		mainTexture = new TextureManager("gfx/pause.png", R.xml.pause,
				getApplicationContext(), 1024, 1024);
		mEngine.getTextureManager().loadTexture(mainTexture.getTexture());

		// Three sizes of the same typeface each get their own atlas: 48 for the title, 32 for the
		// tutorial toggle and 16 for the volume labels.
		fontTexture1 = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		font1 = FontFactory.createFromAsset(fontTexture1, this,
				"font/debussy.ttf", 48, true, Color.WHITE);

		fontTexture3 = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		font3 = FontFactory.createFromAsset(fontTexture3, this,
				"font/debussy.ttf", 32, true, Color.WHITE);

		mEngine.getFontManager().loadFont(font3);
		mEngine.getTextureManager().loadTexture(fontTexture3);

		mEngine.getFontManager().loadFont(font1);
		mEngine.getTextureManager().loadTexture(fontTexture1);

		fontTexture2 = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		font2 = FontFactory.createFromAsset(fontTexture2, this,
				"font/debussy.ttf", 16, true, Color.WHITE);
		mEngine.getFontManager().loadFont(font2);
		mEngine.getTextureManager().loadTexture(fontTexture2);

		reset = new Sprite(-20, -20, mainTexture.getTextureRegion("clearSettings")){
		    @Override
		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
		    {
		    	return true;
		    }
		};
		reset.setScale(0.5f);

		skips = new Sprite(115, 230, mainTexture.getTextureRegion("buySkips"));
		skips.setScale(0.5f);
		home = new Sprite(-15, 165, mainTexture.getTextureRegion("homeButton"));

		back = new PressButton(-40, 230,
				mainTexture.getTextureRegion("backButton")) {
			@Override
			public void onClick() {
				SettingsScreen.this.finish();
			}
		};

		// Each track is built from a pair of caps: music at y 150 and effects at y 180. The left
		// cap sits at x 250, and the right cap is moved so that its right edge lands at x 450.
		left = new Sprite(250, 150, mainTexture.getTextureRegion("left"));
		left.setScale(1f, 0.5f);
		right = new Sprite(0, 150, mainTexture.getTextureRegion("right"));
		right.setScale(1f, 0.5f);
		left2 = new Sprite(250, 180, mainTexture.getTextureRegion("left"));
		left2.setScale(1f, 0.5f);
		right2 = new Sprite(0, 180, mainTexture.getTextureRegion("right"));
		right2.setScale(1f, 0.5f);

		right.setPosition(450 - right.getWidth(), right.getY());
		right2.setPosition(450 - right2.getWidth(), right2.getY());

		center = new Sprite(left.getWidth(), 100, 200 - (left.getWidth()
				+ right.getWidth()), left.getHeight(),
				mainTexture.getTextureRegion("volumeKnob"));

		// Knob x is the stored volume plus 250, the track's left end; this initial value from the
		// static field is replaced from preferences just after scaling.
		slider = new Sprite(Settings.musicVolume + 250, 140,
				mainTexture.getTextureRegion("volumeKnob")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Centres the knob horizontally under the finger; y stays fixed so the drag runs
				// along the track.
				setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, this
						.getY());

				// keep the knob within the track, allowing 20px overhang on each side
				if (slider.getX() < left.getX() - 20) {
					slider.setPosition(left.getX() - 20, slider.getY());

				} else if (slider.getX() > (right.getX() + right.getWidth() - slider
						.getWidth()) + 20) {
					slider.setPosition(right.getX() + right.getWidth()
							- slider.getWidth() + 20, slider.getY());
				}

				// The stored volume is the knob's offset from x 250. With the clamp and the right
				// cap ending at 450, it ranges from -20 to 220 minus the knob width. Commit writes
				// synchronously on every touch event, moves included.
				Editor editor = settings.edit();
				editor.putFloat("musicVolume", slider.getX() - 250);
				editor.commit();
				Settings.musicVolume = slider.getX() - 250;
				return true;
			}
		};
		slider.setScale(0.5f);
		// The default 55 puts the knob at x 305 when no volume has been saved yet.
		slider.setPosition(settings.getFloat("musicVolume", 55) + 250, slider
				.getY());

		slider2 = new Sprite(Settings.soundVolume + 250, 170,
				mainTexture.getTextureRegion("volumeKnob")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, this
						.getY());

				// Same clamp and storage as the music knob, but against the effects track and the
				// soundVolume key.
				if (slider2.getX() < left2.getX() - 20) {
					slider2.setPosition(left2.getX() - 20, slider2.getY());

				} else if (slider2.getX() > (right2.getX() + right2.getWidth() - slider2
						.getWidth()) + 20) {
					slider2.setPosition(right2.getX() + right2.getWidth()
							- slider2.getWidth() + 20, slider2.getY());
				}

				Editor editor = settings.edit();
				editor.putFloat("soundVolume", slider2.getX() - 250);
				editor.commit();
				Settings.soundVolume = slider2.getX() - 250;
				return true;
			}
		};
		slider2.setScale(0.5f);
		slider2.setPosition(settings.getFloat("soundVolume", 55) + 250,
				slider2.getY());
	}

	private Scene scene;

	ChangeableText settingsText;
	Sprite center2;

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.wt = 480;

		// A single layer holds every entity, so later attachChild calls draw on top of earlier
		// ones.
		scene = new Scene(1);

		scene.setBackground(new ColorBackground(0, 0, 1));
		scene.setBackgroundEnabled(true);
		// With front-to-back traversal, the topmost registered area gets the touch. Area binding
		// then keeps sending move events to that area for the same pointer even after the finger
		// slides off the knob.
		scene.setOnAreaTouchTraversalFrontToBack();
		scene.setTouchAreaBindingEnabled(true);

		Sprite background = new Sprite(0, -10,
				mainTexture.getTextureRegion("pauseTop"));
		background.setScale(0.5f);
		// Scaling happens about the sprite's centre while the position is its top-left corner, so
		// shifting by a quarter of the full size puts the half-size image's visible left edge at x
		// 0.
		background.setPosition(-background.getWidth() / 4, -background
				.getHeight() / 4 - 5);
		Sprite background2 = new Sprite(0, 0,
				mainTexture.getTextureRegion("pauseBottom"));

		redo = new PressButton(370, 225,
				mainTexture.getTextureRegion("redoButton")) {
			@Override
			public void onClick() {
				// Sets the static restart flag and bumps the reset counter on GrenaderActivity
				// before finish() closes this screen.
				GrenaderActivity.redo = true;
				GrenaderActivity.resetCount++;
				SettingsScreen.this.finish();
			}
		};
		redo.setScale(0.5f);

		scene.attachChild(background);
		scene.attachChild(background2);

		background2.setScale(0.51f);
		background2.setPosition(-background2.getWidth() / 4, 180);

		levelText = new Text(145, 10, font1, "Settings ");
		scene.attachChild(levelText);

		scene.attachChild(left);
		scene.attachChild(right);
		scene.attachChild(slider);

		scene.attachChild(left2);
		scene.attachChild(right2);
		scene.attachChild(slider2);

		scene.setOnAreaTouchListener(this);
		scene.registerTouchArea(slider);
		scene.registerTouchArea(slider2);
		scene.setTouchAreaBindingEnabled(true);
		scene.registerUpdateHandler(this);

		Text backgroundVolumeText = new Text(80, 155, font2, "Background Volume:");
		scene.attachChild(backgroundVolumeText);
		Text effectsVolumeText = new Text(120, 185, font2, "Effects Volume:");

		settingsText = new ChangeableText(150, 100, font3, "Tutorial: ON ") {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the release flips the flag, so one tap toggles once even though down and
				// move events also arrive here.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (!changeText) {
						changeText = true;
					} else {
						changeText = false;
					}
				}
				return true;
			}

		};

		// A stored false starts the toggle in the OFF state; with nothing stored, the default true
		// keeps tutorials on.
		if (!settings.getBoolean("tutorials", true) && !changeText) {
			changeText = true;
		}

		scene.attachChild(settingsText);
		scene.attachChild(effectsVolumeText);

		scene.attachChild(back);
		// The restart button is attached and made touchable only when MainScreen.home is false;
		// otherwise the back button is the only on-screen way out.
		if (!MainScreen.home) {
			scene.attachChild(redo);
			scene.registerTouchArea(redo);
		}
		scene.registerTouchArea(back);
		scene.registerTouchArea(settingsText);

		back.setScale(0.5f);
		home.setScale(0.5f);

		back.setRotation(170f);

		return scene;
	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {

		// Reports every area touch routed to this listener as handled.
		return true;

	}

	float prevMove;

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Runs every frame, so the label, the preference and Settings.tutorial follow changeText
		// within one frame of a tap. Each pass commits the preference again even when nothing
		// changed.
		moved = false;
		// sync the tutorial label and stored preference with the toggle state
		if (changeText) {
			settingsText.setText("Tutorial: OFF");
			Editor editor = settings.edit();
			editor.putBoolean("tutorials", false);
			editor.commit();
			Settings.tutorial = false;
		} else {
			settingsText.setText("Tutorial: ON");
			Editor editor = settings.edit();
			editor.putBoolean("tutorials", true);
			editor.commit();
			Settings.tutorial = true;
		}
	}

	/**
	 * Required by IUpdateHandler; this screen keeps no per-frame state that needs clearing.
	 */
	@Override
	public void reset() {

	}
}
