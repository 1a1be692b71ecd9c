/*
 * Shows a closing screen. Tapping its full-size background opens the store page, and its exit
 * button returns to the main menu. Touches run on the update thread, and the buttons' onClick
 * handlers only set homePressed or fullPressed. onUpdate, registered on the scene, reads and
 * clears these flags each frame and starts the matching activity. createScene must run after
 * onLoadResources, because it takes every region from mainTexture.
 */
package prileRel;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.SeekBar;

import com.sytera.clowningaroundfree.CustomEngine;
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

public class EndScreen extends BaseGameActivity implements IUpdateHandler, Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener,
		android.widget.SeekBar.OnSeekBarChangeListener
	{
		Sprite homes;
		private Camera mCamera;
		TextureManager preloaderTexture;
		private TextureManager mainTexture;
		Sprite title;
		static boolean home = true;
		boolean homePressed = false;
		private TextureManager prileRelTextures2;
		private Scene scene;
		private PressButton homeButton;
		private PressButton fullButton;
		private PressButton exitButton;
		boolean up = false;
		private ScrollView sv;
		private Entity buttonHolder;
		private Entity svHolder;
		boolean loadedMenu = false;
		private PressButton rateButton;
		Sprite rate;
		Font font1;
		BitmapTextureAtlas fontTexture1;
		Text levelText;
		private StrokeFont srg6Font;
		public enum screen
			{
				PACK,
				LEVEL,
				QUESTION
			}
		
		private screen currentScreen;
		int timer;
		float startTime;
		boolean fullPressed = false;
		private int wt = 480;
		private int ht = 320;
		private LevelPanel[] levelPanelItems = new LevelPanel[15];
		
		@Override
		public Engine onLoadEngine()
			{
				// A fixed 480x320 camera with a ratio policy keeps a 3:2 area on any display, so
				// every position below is in these units.
				final Camera camera = new Camera(0, 0, 480, 320);
				final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(480f, 320f),
						camera);
				// Because touches are queued to the update thread, click handlers and onUpdate do
				// not run at the same time, so the plain boolean flags need no locking.
				engineOptions.getTouchOptions().setRunOnUpdateThread(true);
				return new CustomEngine(engineOptions);
			}
		
		@Override
		public void onLoadResources()
			{
				mainTexture = new TextureManager("gfx/endscreen2.png", R.xml.endscreens, this.getApplicationContext(), 1024, 1024);
				
				this.mEngine.getTextureManager().loadTexture(mainTexture.getTexture());
				
				fontTexture1 = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				// font1 is usable only once both the font and its atlas are loaded into the
				// engine's managers.
				font1 = FontFactory.createFromAsset(fontTexture1, EndScreen.this, "font/debussy.ttf", 64, true, Color.WHITE);
				
				this.mEngine.getFontManager().loadFont(font1);
				this.mEngine.getTextureManager().loadTexture(fontTexture1);
			}
		
		@Override
		public Scene onLoadScene()
			{
				this.mEngine.registerUpdateHandler(new FPSLogger());
				scene = new Scene();
				// createScene replaces this blue with white.
				scene.setBackground(new ColorBackground(0f, 0f, 0.8784f));
				scene.setOnAreaTouchTraversalFrontToBack();
				scene.setTouchAreaBindingEnabled(true);
				
				scene.registerUpdateHandler(this);
				
				return createScene(scene);
				
			}
		
		public Scene createScene(Scene scene)
			{
				// Clearing both flags keeps a press left from an earlier scene from firing.
				homePressed = false;
				fullPressed = false;
				
				mEngine.registerUpdateHandler(new FPSLogger());
				
				wt = 480;
				
				scene.setBackground(new ColorBackground(1, 1, 1));
				scene.setBackgroundEnabled(true);
				scene.setOnAreaTouchTraversalFrontToBack();
				scene.setTouchAreaBindingEnabled(true);
				
				// Tapping anywhere on the background opens the store page
				PressButton backs = new PressButton(0, 0, mainTexture.getTextureRegion("clownback"))
					{
						@Override
						public void onClick()
							{
								fullPressed = true;
							}
					};
				// Sized to the full camera, so the background covers every visible point.
				backs.setSize(480, 320);
				
				scene.attachChild(backs);
				scene.registerTouchArea(backs);

				
				scene.setOnSceneTouchListener(EndScreen.this);
				scene.setOnAreaTouchListener(EndScreen.this);
				
				homeButton = new PressButton(370, 225, mainTexture.getTextureRegion("homeButtonPurple"))
					{
						@Override
						public void onClick()
							{
								homePressed = true;
							}
					};
				
				exitButton = new PressButton(370, -20, mainTexture.getTextureRegion("back2exit"))
					{
						@Override
						public void onClick()
							{
								homePressed = true;
							}
					};
				scene.attachChild(exitButton);
				scene.registerTouchArea(exitButton);
				// The exit button is attached and registered but starts hidden.
				exitButton.setVisible(false);
				
				
				rateButton = new PressButton(0, 225, mainTexture.getTextureRegion("rateButton"))
					{
						@Override
						public void onClick()
							{
								
								
							}
					};
				rateButton.setScale(0.5f);
				
				return scene;
				
			}
		
		@Override
		public void onLoadComplete()
			{
				
			}
		
		@Override
		public void reset()
			{
				
			}
		
		@Override
		public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
			{
				// Returning false reports scene touches as unhandled; the buttons work through
				// their own touch areas.
				return false;
			}
		
		@Override
		public void onUpdate(float pSecondsElapsed)
			{
				if (homePressed)
					{
						// Cleared so the frames before finish() lands start no second menu.
						homePressed = false;
						MainScreen.home = true;
						// finish() only marks this activity to close, so the intent below still
						// starts MainScreen.
						finish();
						Intent myIntent = new Intent(this.getApplicationContext(), MainScreen.class);
						startActivityForResult(myIntent, 0);
					}
				if (fullPressed)
					{
						// Cleared before acting so one tap opens the store once rather than every
						// frame.
						fullPressed = false;
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse("market://details?id=com.example.fullversion"));
						startActivity(i);
					}
			}
		
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				
				
			}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
			{
				
			}
		
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				return false;
			}
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
			{
				
			}
		
	}
