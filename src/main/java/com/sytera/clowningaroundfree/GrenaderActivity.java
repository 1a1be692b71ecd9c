/*
 * Runs one physics puzzle level at a time. On first launch, a background task creates fonts,
 * texture atlases and UI sprites while a loading clown slides across the screen, and onUpdate
 * builds the level with makeScene once both have progressed far enough. makeScene creates a Box2D
 * world, loads the SVG geometry and the LevelLoad objects, and installs a contact listener that
 * reads numeric IDs from body user-data strings to drive barrels, cannons, jugglers, hats, buttons
 * and trampolines. Contact callbacks, touch events and Timer tasks mostly record flags or per-ID
 * state, and onUpdate applies the body and joint changes each frame, outside the physics step.
 * resetScreen tears everything down and calls onLoadScene again, so every restart, next level and
 * fault goes through the same two methods.
 */
package com.sytera.clowningaroundfree;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import asynch.AsyncTaskLoader;
import asynch.IAsyncCallback;

import com.android.vending.licensing.LicenseChecker;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.DistanceJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.batch.DynamicSpriteBatch;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchException;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.svg.SVGDoc;
import org.anddev.andengine.extension.svg.SVGLoader;
import org.anddev.andengine.extension.svg.util.exception.SVGLoadException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

import prileRel.EndScreen;
import prileRel.MainScreen;
import prileRel.PressButton;
import prileRel.Settings;
import prileRel.SettingsScreen;

import textureManager.TextureManager;

/**
 * The activity is its own per-frame update handler (registered on each new scene in onLoadScene),
 * its scene touch listener and its area touch listener. Most level state is static and indexed by
 * IDs embedded in body user data. That state lives across the scene rebuilds that resetScreen
 * performs, which is why resetScreen clears each array explicitly.
 */
public class GrenaderActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener, IUpdateHandler, ContactListener {

//Variable declarations

    Handler mHandler;
    LicenseChecker mChecker;

    private static final byte[] SALT = new byte[]
            {
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, 0
            };
    private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";

    /**
     * Created in both the first and the second loader stage; the atlas created in the second stage
     * is the one handed to the texture manager in the third stage.
     */
    protected static Texture mTexture13;
    /**
     * Set when the next-level request on level 15 finishes the activity; resetScreen checks it and
     * skips rebuilding the scene, and onLoadScene clears it again for the next load.
     */
    public static boolean allFinished = false;
    /**
     * Set once a normal-mode level has been completed and scored. While it is true, onUpdate skips
     * all per-frame game work, freezing the level behind the post-level screen until a redo, next
     * level or reload clears it.
     */
    static boolean finito = false;

    /**
     * Public request flags. onUpdate checks each one at the start of a frame and clears it before
     * acting, so each request is handled once. redo is handled further down, only after resources
     * are loaded and the loading clown has moved past 98.
     */
    public static boolean nextButtonPressed = false, redoButtonPressed = false, homeButtonPressed = false, redo = false;
    /**
     * level is first read from Settings.currentLevel when the class loads and is reassigned on
     * every onLoadScene. trampolineId is zeroed in onLoadScene; cannonId, barrelID and pegId are
     * zeroed in makeScene.
     */
    static int level = Settings.currentLevel, trampolineId, barrelID, cannonId, pegId;
    public static boolean addAClown = false;
    public static String clownText = "";
    public static int resetCount = 0;
    /**
     * clownDunked counts clowns that entered a barrel of their own type and is passed to the
     * post-level screen. time counts seconds of play, advancing by one every 61 update frames
     * outside arcade mode.
     */
    static int clownDunked = 0, time = 0;
    /**
     * clownCounter is lowered by one for every clown that enters a matching barrel, and the
     * completion check in onUpdate fires when it is 0. The lowering happens at once, or 2000 ms
     * later through clownTimers when it would drop from 1 to 0.
     */
    static int id, kinCounter, samCounter, clownCounter, jugglerCounter, chainCounter, hatid = 0;
    int blastCounter, wallCounter, colour, grenadeAmount;
    /**
     * Indexed by the first number in a trampoline body's user data. A clown landing starts the
     * animation, and onUpdate rewinds it when it reaches tile 7. resetScreen does not clear this
     * array.
     */
    static AnimatedSprite[] trampolineArray = new AnimatedSprite[10];
    boolean piePlaying, slidePlaying;
    /**
     * Selects the high-resolution asset set, the 0.5 scaling of buttons and backgrounds, and the
     * HD pie placement and scale. onLoadEngine sets it true for displays of at least 640 by 640.
     */
    static boolean hd = true;
    private static SVGDoc mSVGDoc;
    protected static BitmapTextureAtlas mTexture33;
    static BitmapTextureAtlas mTexture4, mTexture11, mTexture14;
    static Sound mSoundManager;
    public static TextureManager loader, spriteSheet2;
    static TextureManager spriteSheet1, spriteSheet3, hatSheet;
    static BitmapTextureAtlas pause, homeAtlas, redoAtlas;
    /**
     * blastClown[clown] is 1 while that clown waits inside a cannon for its timed shot, and 0
     * otherwise. removeClown[clown] is 0 while the clown is in play, 1 once it has entered a
     * matching barrel, and -1 after onUpdate has destroyed it, so each clown is counted and
     * removed once.
     */
    static int[] blastClown, removeClown;
    public static TextureRegion mTrapdoorTextureRegion, mSeesawTextureRegion, mPlatformFaceTextureRegion, mPieTextureRegion, mPlatformFaceTextureRegion2;
    private BitmapTextureAtlas mTexture5, mTexture52, mTexture53, mTexture54, mTexture55, mTexture8, mTexture10;
    /**
     * Bodies registered here are the ones resetScreen destroys before disposing the world; 1000
     * slots are scanned on every reset. Slot 31 is the body nudged on level 10.
     */
    static Body[] everything;
    /**
     * Every sprite added here is detached and stripped of its modifiers and update handlers by
     * resetScreen, and then the list is emptied, so anything created per level must be added to be
     * cleaned up.
     */
    public static ArrayList<Sprite> allSprites = new ArrayList<Sprite>();
    public static TextureRegion scoreMiddleRegion;
    static Sprite background, background2, background3, background4, background5, barrelHolder;
    /**
     * Slot indexes come from the numbers in body user data, so the array sizes set in onLoadEngine
     * cap the IDs a level can use. An ID past the end throws, and inside the contact listener its
     * catch swallows the exception and drops that contact.
     */
    static Sprite[] samArray, chainArray, clownArray, clownShine, buttonArray;
    Sprite[] blastArray;
    static Sprite[][] jugglerArray, hatAnimations2;
    /**
     * Per kinematic platform: [0] and [1] are the two end positions in physics units, and [2] is
     * the velocity applied each time the platform sets off. onUpdate clamps the body between the
     * ends. resetScreen does not clear this array.
     */
    static Vector2[][] platformMoveArray = new Vector2[20][3];
    static Body[] kinematicPlatformArray, clownBodyArray, chainBodyArray, barrelArray, hatArray, cannonArray, pegArray;
    /**
     * Frames since the platform last stopped at an end; the platform sets off again when this
     * equals the wait value parsed from its body's user data.
     */
    int[] platformTimer;
    /**
     * True until a platform first sets off, so its first start uses platformMoveArray[p][2] as
     * stored and every later start reverses that vector.
     */
    static boolean[] platformNew;
    /**
     * Per clown: [0] and [1] are the target position, [2] is 1.0 while the clown is inside a hat,
     * and [3] and [4] are the exit velocity. A value of -10 in [0] means no teleport is pending;
     * onUpdate applies a pending one and writes -10 back.
     */
    float[][] clownMove;
    /**
     * Two distance joints per button ID hold a trapdoor; onUpdate destroys both when that ID's
     * removeJoint entry becomes -1.
     */
    static DistanceJoint[][] trapdoorJoint;
    /**
     * Per juggler, [0] and [1] are the two arms: 10 means swinging out, 9 means swinging back, and
     * 0 means at rest.
     */
    int[][] animateJuggler;
    int[] blastedArray;
    /**
     * hatAnimations holds the two animated layers of each hat, and hatAnimations2 holds the static
     * sprites hidden while those layers play and shown again when they finish.
     */
    static AnimatedSprite[][] hatAnimations;
    static AnimatedSprite[] cannonAnimation, clownAnimation;
    /**
     * Per barrel animation, this is true once the splash sound for the current run has played, so
     * the sound plays once per run.
     */
    static Boolean[] clownSound;
    Sprite clown, swirl, blast, loadBack, loadClown, pies, finger;
    AnimatedSprite fire, lights = null;
    Text lineText;
    ChangeableText timeText;
    TextView valueTV;
    LevelLoad levels;
    PostLevel post;
    static TextureRegion mBackgroundTextureRegion, mBackgroundTextureRegion2, mBackgroundTextureRegion3, mBackgroundTextureRegion4, mBackgroundTextureRegion5;
    private TiledTextureRegion mLightsTextureRegion;
    private TextureRegion mParticleTextureRegion;
    static TextureRegion redoButtonTexture, homeButtonTexture;
    Sprite pauseButton, redoButton, nextButton, homeButton, reloadButton;
    public static TextureRegion pauseRegion, mChainFaceTextureRegion;
    static TiledTextureRegion mPlayerTextureRegion, mFireTextureRegion, mTrampolineTextureRegion, mBangTextureRegion, mHatTextureRegion, mSparkleTextureRegion;
    Scene scene;
    boolean resetAlready = false, timing = false;
    /**
     * For chain p, jointArray[p] is the distance joint whose two anchors define the rope segment a
     * swipe must cross, and jointArray2[p] holds the two revolute joints that tie
     * chainBodyArray[p] in. All of them are destroyed together when the chain is cut.
     */
    static RevoluteJoint[][] jointArray2;
    static DistanceJoint[] jointArray;
    boolean levelRedone = false;
    /**
     * Setting removeJoins[p] to 1 asks onUpdate to cut chain p. removeJoint[id] for a trapdoor
     * button is 0 when idle, -1 when pressed and waiting, and 10 once its joints are destroyed; at
     * 10 further presses are ignored.
     */
    int[] removeJoins, removeJoint;
    //Font declarations
    static Font font1, font2, font3, font4, font5, font6, font7, font8, font9, font10, font11, font12, clownFont, clownFont2, faultFont, lineFont;
    static BitmapTextureAtlas fontTexture1, fontTexture2, fontTexture3, fontTexture4, fontTexture5, fontTexture6, fontTexture7, fontTexture8
            , fontTexture9, fontTexture10, fontTexture11, fontTexture12, clownFontTexture, faultFontTexture, clownFontTexture2, lineFontTexture;
    //Collision bitmasks
    public static final short CATEGORYBIT_WALL = 1;
    /**
     * Box2D lets two fixtures collide only when each one's category bits overlap the other's mask.
     * For example, a box (2) and the floor (8): 2 & MASKBITS_FLOOR is 2 and 8 & MASKBITS_BOX is 8,
     * so they collide. Fire has mask 0, so no fixture collides with a fire fixture, even though
     * the floor mask includes the fire bit.
     */
    public static final short CATEGORYBIT_BOX = 2;
    public static final short CATEGORYBIT_FIRE = 4;
    public static final short CATEGORYBIT_FLOOR = 8;
    /**
     * Walls, boxes and floors all collide with one another; fire is left out of every mask here
     * except the floor's.
     */
    public final static short MASKBITS_WALL = CATEGORYBIT_WALL | CATEGORYBIT_BOX | CATEGORYBIT_FLOOR;
    public static final short MASKBITS_BOX = CATEGORYBIT_WALL | CATEGORYBIT_BOX | CATEGORYBIT_FLOOR;
    public static final short MASKBITS_FIRE = 0;
    public static final short MASKBITS_FLOOR = CATEGORYBIT_BOX | CATEGORYBIT_FIRE | CATEGORYBIT_WALL;
    // Collision bitmask for Walls.
    public static final FixtureDef WALL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f, false, CATEGORYBIT_WALL, MASKBITS_WALL, (short) 0);
    // Collision bitmask for Boxes.
    public static final FixtureDef BOX_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f, false, CATEGORYBIT_BOX, MASKBITS_BOX, (short) 0);
    // Collision bitmask for Fire.
    public static final FixtureDef FIRE_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f, false, CATEGORYBIT_FIRE, MASKBITS_FIRE, (short) 0);
    // Collision bitmask for the Floor.
    public static final FixtureDef FLOOR_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0.0f, 0.3f, false, CATEGORYBIT_FLOOR, MASKBITS_FLOOR, (short) 0);
    boolean arcadeShown, multiShown;
    /**
     * Logical scene size. It is 480 by 320 unless onLoadEngine finds a display of at least 640 by
     * 640, which doubles it to 960 by 640 before the camera and resolution policy are built.
     */
    private static int CAMERA_WIDTH = 480;
    private static int CAMERA_HEIGHT = 320;
    /**
     * PhysicsFactory definition with density 1, elasticity 0.5 and friction 0.5, and no category
     * or mask filtering.
     */
    public static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
    public static PhysicsWorld mPhysicsWorld;
    /**
     * Positive y because the scene's y axis points down, so bodies fall toward the bottom of the
     * screen.
     */
    Vector2 gravity = new Vector2(0, 12.81f);
    boolean sceneLoaded = false;
    /**
     * lives matters only in arcade mode. It is set to 3 on the first load and on an arcade redo,
     * bonus lives are added in onLoadScene, and reaching 0 ends the arcade run in onUpdate.
     */
    int killGuy, i, lives = 0, fingerCount = 0, fingerMove = 1;
    private SVGExamples mExamples = new SVGExamples();

    static int[] levelOrder;

    /**
     * endIt asks onUpdate for a reset and is set only by endTimer. removeFinger is set by a chain
     * cut and makes onUpdate remove the tutorial finger. wrongClown is raised when a clown enters
     * a barrel of another type.
     */
    boolean endIt = false, fail = true, touched = false, fingerOff = false, removeFinger = false, wrongClown = false;

    /**
     * Loader stage flags. Each pass of the background loop runs the first stage whose flag is
     * still false and sets that flag. They are never cleared, so the four stages run once per
     * activity.
     */
    private boolean load1 = false, load2 = false, load3 = false, load4 = false;
    /**
     * loadingPercentage goes 0, 25, 100 as the loader runs; onUpdate builds the level when it
     * reads 100 and sets it back to 0 so the build happens once. clownMover counts frames of the
     * loading clown's slide and caps at 200.
     */
    int loadingPercentage = 0, clownMover = 0;
    boolean loadedResources = false;
    boolean powerPressed = false;
    boolean reload;

    int timeCount = 0, timeCount2 = 0;
    int clownCount = 0, clownCount2 = 0;
    int resetCounter2 = 0;
    boolean finished = false;

    /**
     * Frame counter for the level clock. It counts up to 60, and on the following frame it resets
     * and adds a second to time.
     */
    int loopCount = 0;

    boolean reset = false;

    /**
     * pieCount counts the frames the grown pie holds still before sliding; makeScene zeroes it for
     * every level.
     */
    int pieCount = 0;
    boolean pieThrown = false;

    /**
     * Grows by 1 each frame and is applied as the HD spiral's rotation in degrees.
     */
    float swirlRotate = 0;

    /**
     * Zero vector used to halt a platform when it is clamped to one of its ends.
     */
    Vector2 stop = new Vector2(0, 0);

    /**
     * Touch lines keyed by event hash times pointer ID. hashArray remembers every key seen this
     * level, and resetScreen clears both.
     */
    HashMap<Integer, Line> lineArray = new HashMap<Integer, Line>();
    ArrayList<Integer> hashArray = new ArrayList<Integer>();

    int soundCounter = 0;

    /**
     * The touch line currently being updated; pressed is cleared on every touch-up.
     */
    Line line = null;
    boolean pressed = false;

    final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);

    /**
     * Read once when the activity is constructed; every level load passes this index to the SVG
     * examples lookup.
     */
    private int svgId = Level.returnId();

    SmoothCamera mSmoothCamera;

    /**
     * Set when the arcade bonus for reaching level 16, 31, 46 or 61 has been granted, so replays
     * of that level do not grant it again.
     */
    boolean life1 = false, life2 = false, life3 = false, life4 = false;

    /**
     * Hides the tutorial clown when addClown's 5000 ms timer fires. It runs on the Timer thread
     * and holds the sprite it was given.
     */
    public class clownTimer extends TimerTask {

        Sprite clowner;

        Scene scener;

        public clownTimer(Sprite clown) {

            clowner = clown;

        }

        @Override
        public void run() {

            clowner.setVisible(false);

        }

    }

    /**
     * Set by the contact listener when the clown that would bring clownCounter to 0 enters a
     * barrel; clownTimers lowers clownCounter only while this is true, and onLoadScene clears it.
     */
    boolean clownTimer = false;

    int clownTimerCounter = 0;

    /**
     * Gives the completion check in onUpdate a delay. For that last clown, the barrel contact
     * schedules this task for 2000 ms instead of lowering clownCounter itself, so clownCounter
     * reaches 0 only after the wait.
     */
    public class clownTimers extends TimerTask {

        @Override
        public void run() {

            if (clownTimer) {
                clownCounter--;
            }

        }

    }

    /**
     * Fires a loaded clown out of a cannon after the delay. It runs on a Timer thread, so the
     * shot is posted to the update thread and the sound to the UI thread.
     */
    public class cannonTimer extends TimerTask {

        /**
         * IDs parsed from the clown and cannon user data when the clown entered the cannon sensor;
         * power is the second number in the cannon's user data.
         */
        int clownId, cannonId;

        float angle, power;

        Scene scene;

        public cannonTimer(int cId, int canId, float ang, float pow, Scene sceney) {
            clownId = cId;
            cannonId = canId;
            angle = ang;
            power = pow;
            scene = sceney;
        }

        @Override
        public void run() {
            runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    // If the clown left the cannon sensor first, or the level was reset, the
                    // flag is back at 0 and the shot is cancelled.
                    if (blastClown[clownId] == 1) {
                        blastClown[clownId] = 0;

                        // The shot uses the cannon body's angle at the moment the timer fires.
                        // Angle 0 gives (0, -power), straight up in this y-down scene, and angle
                        // π/2 gives (power, 0), to the right. Example: power 10 at angle π/6 gives
                        // about (5, -8.66).
                        Vector2 velocity = new Vector2((float) Math.sin(cannonArray[cannonId].getAngle()) * power, (float) Math.cos(cannonArray[cannonId].getAngle()) * -power);
                        clownArray[clownId].setVisible(true);
                        clownBodyArray[clownId].setLinearVelocity(velocity);
                        cannonAnimation[cannonId].setVisible(true);
                        // Frames advance every 70 ms; onUpdate stops, rewinds and hides the
                        // animation when it reaches tile 17.
                        cannonAnimation[cannonId].animate(70);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mSoundManager.playSound(2);
                            }
                        });

                    }
                }
            });
        }

    }

    /**
     * Only touch-down events are handled, and the method always returns false. A tapped clown
     * honks with a variant chosen by its sprite user data (0, 1 or anything else), and a tapped
     * sam sprite plays its own sound. The pause, next and tutorial-clown sprites are matched
     * against the touched area with equals.
     */
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            Sprite gFace = (Sprite) pTouchArea;
            for (int i = 0; i < clownArray.length; i++) {
                if (clownArray[i] != null && (gFace).equals(clownArray[i])) {
                    // The sprite user data must print as an integer; anything else throws
                    // NumberFormatException here.
                    int type = Integer.parseInt(clownArray[i].getUserData().toString());
                    if (type == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Sound.playHorn(11, 0);
                            }
                        });
                    } else if (type == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Sound.playHorn(11, 1);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Sound.playHorn(11, 2);
                            }
                        });
                    }
                    return false;
                }
            }
            for (int s = 0; s < samArray.length; s++) {
                if (samArray[s] != null && (gFace).equals(samArray[s])) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSoundManager.playSound(12);
                        }
                    });
                    return false;
                }
            }
            // The settings screen opens only while the level is unfinished; after completion
            // onUpdate also hides and unregisters the pause button.
            if ((gFace).equals(pauseButton) && !finished) {
                Intent myIntent = new Intent(getApplicationContext(), SettingsScreen.class);
                startActivityForResult(myIntent, 0);
            } else if ((gFace).equals(nextButton)) {
                // The shared level index is advanced first, so resetScreen, through onLoadScene,
                // loads the next level; the clock is zeroed after the rebuild.
                Settings.currentLevel++;
                level = Settings.currentLevel;
                resetScreen();
                time = 0;
            }
            if ((gFace).equals(clown)) {
                clown.setVisible(false);
            }
        }
        return false;
    }

    /**
     * Both handlers are created while the activity is constructed on the main thread, so their
     * messages are handled there. removeAds and addAds can therefore be called from the update
     * thread while the ad view is only touched on the UI thread.
     */
    private Handler removeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            adLayout.setVisibility(View.GONE);

            adLayout.bringToFront();
        }
    };

    private Handler addHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            adLayout.setVisibility(View.VISIBLE);
        }
    };

    private void removeAds() {
        Message m = removeHandler.obtainMessage();
        removeHandler.sendMessage(m);
    }

    private void addAds() {
        Message m = addHandler.obtainMessage();
        addHandler.sendMessage(m);
    }

    static View adLayout;

    /**
     * Replaces the default content with the adbase layout, hands the engine to that layout's
     * render surface as its renderer, and keeps the ad container for the two handlers.
     */
    @Override
    protected void onSetContentView() {

        super.onSetContentView();

        this.setContentView(R.layout.adbase);

        mRenderSurfaceView = (RenderSurfaceView) this.findViewById(R.id.flip_render);

        // Passing false asks GLSurfaceView for an EGL configuration without a depth buffer.
        mRenderSurfaceView.setEGLConfigChooser(false);
        mRenderSurfaceView.setRenderer(mEngine);

        adLayout = this.findViewById(R.id.linearAdLayout);

    }

    /**
     * Reads the sound settings (55 when unset), allocates every per-level array, fills the level
     * order table, picks the camera size from the display, and builds the engine with the smooth
     * camera and multi-touch when the device supports it.
     */
    @Override
    public Engine onLoadEngine() {

        final SharedPreferences settings = getSharedPreferences("Settings", 0);
        Settings.soundVolume = settings.getFloat("soundVolume", 55f);
        Settings.musicVolume = settings.getFloat("musicVolume", 55f);
        Settings.tutorial = settings.getBoolean("tutorials", true);

        // The sizes below are the per-level limits: for example 30 clowns, 20 platforms, cannons
        // and barrels, 60 chains, 15 blasts, 3 jugglers, and 200 buttons and hats.
        everything = new Body[1000];

        clownMove = new float[20][5];

        // -10 marks "no hat teleport pending" for every clown slot; resetScreen restores the same
        // marker.
        for (int c = 0; c < clownMove.length; c++) {
            clownMove[c][0] = -10;
        }

        animateJuggler = new int[3][2];
        jugglerArray = new Sprite[3][2];
        buttonArray = new Sprite[200];
        trapdoorJoint = new DistanceJoint[200][2];
        removeJoint = new int[200];
        samArray = new Sprite[20];
        removeJoins = new int[60];
        chainArray = new Sprite[60];
        chainBodyArray = new Body[60];
        jointArray2 = new RevoluteJoint[60][2];
        jointArray = new DistanceJoint[60];
        platformTimer = new int[20];
        platformNew = new boolean[20];
        blastArray = new Sprite[15];
        blastedArray = new int[15];

        clownAnimation = new AnimatedSprite[30];
        clownSound = new Boolean[30];
        blastClown = new int[30];

        clownArray = new Sprite[30];
        clownShine = new Sprite[30];
        clownBodyArray = new Body[30];

        kinematicPlatformArray = new Body[20];
        barrelArray = new Body[20];
        hatArray = new Body[200];
        hatAnimations = new AnimatedSprite[200][2];
        hatAnimations2 = new Sprite[200][2];
        cannonArray = new Body[20];
        cannonAnimation = new AnimatedSprite[20];

        removeClown = new int[30];

        pegArray = new Body[20];

        i = 0;

        // Positions 0 to 89 are written below, and i ends at 90, the number of entries written.
        levelOrder = new int[91];

        levelOrder[0] = 1;
        i++;//in order of appearence
        levelOrder[1] = 2;
        i++;
        levelOrder[2] = 3;
        i++;
        levelOrder[3] = 13;
        i++;
        levelOrder[4] = 5;
        i++;
        levelOrder[5] = 10;
        i++;
        levelOrder[6] = 6;
        i++;
        levelOrder[7] = 41;
        i++;
        levelOrder[8] = 45;
        i++;
        levelOrder[9] = 18;
        i++;
        levelOrder[10] = 19;
        i++;
        levelOrder[11] = 46;
        i++;
        levelOrder[12] = 49;
        i++;
        levelOrder[13] = 50;
        i++;
        levelOrder[14] = 53;
        i++;
        levelOrder[15] = 57;
        i++;
        levelOrder[16] = 7;
        i++;
        levelOrder[17] = 8;
        i++;
        levelOrder[18] = 9;
        i++;
        levelOrder[19] = 16;
        i++;
        levelOrder[20] = 47;
        i++;
        levelOrder[21] = 26;
        i++;
        levelOrder[22] = 4;
        i++;
        levelOrder[23] = 33;
        i++;
        levelOrder[24] = 34;
        i++;
        levelOrder[25] = 35;
        i++;
        levelOrder[26] = 43;
        i++;
        levelOrder[27] = 48;
        i++;
        levelOrder[28] = 29;
        i++;
        levelOrder[29] = 24;
        i++;
        levelOrder[30] = 11;
        i++;
        levelOrder[31] = 12;
        i++;
        levelOrder[32] = 15;
        i++;
        levelOrder[33] = 56;
        i++;
        levelOrder[34] = 25;
        i++;
        levelOrder[35] = 27;
        i++;
        levelOrder[36] = 28;
        i++;
        levelOrder[37] = 30;
        i++;
        levelOrder[38] = 37;
        i++;
        levelOrder[39] = 39;
        i++;
        levelOrder[40] = 44;
        i++;
        levelOrder[41] = 23;
        i++;
        levelOrder[42] = 58;
        i++;
        levelOrder[43] = 62;
        i++;
        levelOrder[44] = 63;
        i++;
        levelOrder[45] = 14;
        i++;
        levelOrder[46] = 21;
        i++;
        levelOrder[47] = 32;
        i++;
        levelOrder[48] = 38;
        i++;
        levelOrder[49] = 40;
        i++;
        levelOrder[50] = 42;
        i++;
        levelOrder[51] = 51;
        i++;
        levelOrder[52] = 55;
        i++;
        levelOrder[53] = 59;
        i++;
        levelOrder[54] = 60;
        i++;
        levelOrder[55] = 61;
        i++;
        levelOrder[56] = 64;
        i++;
        levelOrder[57] = 67;
        i++;
        levelOrder[58] = 71;
        i++;
        levelOrder[59] = 72;
        i++;
        levelOrder[60] = 17;
        i++;
        levelOrder[61] = 20;
        i++;
        levelOrder[62] = 22;
        i++;
        levelOrder[63] = 31;
        i++;
        levelOrder[64] = 36;
        i++;
        levelOrder[65] = 52;
        i++;
        levelOrder[66] = 54;
        i++;
        levelOrder[67] = 65;
        i++;
        levelOrder[68] = 66;
        i++;
        levelOrder[69] = 68;
        i++;
        levelOrder[70] = 69;
        i++;
        levelOrder[71] = 70;
        i++;
        levelOrder[72] = 73;
        i++;
        levelOrder[73] = 75;
        i++;
        levelOrder[74] = 74;
        i++;
        levelOrder[75] = 78;
        i++;
        levelOrder[76] = 87;
        i++;
        levelOrder[77] = 88;
        i++;
        levelOrder[78] = 76;
        i++;
        levelOrder[79] = 85;
        i++;
        levelOrder[80] = 86;
        i++;
        levelOrder[81] = 90;
        i++;
        levelOrder[82] = 89;
        i++;
        levelOrder[83] = 80;
        i++;
        levelOrder[84] = 81;
        i++;
        levelOrder[85] = 82;
        i++;
        levelOrder[86] = 77;
        i++;
        levelOrder[87] = 79;
        i++;
        levelOrder[88] = 84;
        i++;
        levelOrder[89] = 1;
        i++;

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        float screenHeight = displaymetrics.heightPixels;
        float screenWidth = displaymetrics.widthPixels;

        // Both sides must reach 640. A 1280 by 720 display switches to 960 by 640, while an 800 by
        // 480 display keeps 480 by 320.
        if (screenHeight >= 640 && screenWidth >= 640) {
            CAMERA_WIDTH = 960;
            CAMERA_HEIGHT = 640;
            hd = true;
        }


        // Maximum camera velocity is 1000 on both axes and the zoom speed is 1; this camera is the
        // one passed into the engine options.
        mSmoothCamera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 1000, 1000, 1f);
        Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        // true requests full screen, and the ratio policy keeps the surface at the camera's aspect
        // ratio.
        EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mSmoothCamera);
        engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();


        engineOptions.getTouchOptions().setRunOnUpdateThread(true); // don't force clients to call runOnUpdateThread
        CustomEngine engine = new CustomEngine(engineOptions);

        // When multi-touch is unsupported, or probing it throws MultiTouchException, the engine
        // keeps its default single-touch controller.
        try {
            if (MultiTouch.isSupported(this)) {
                engine.setTouchController(new MultiTouchController());
                if (MultiTouch.isSupportedDistinct(this)) {

                }
            }

        } catch (final MultiTouchException e) {

        }

        return engine;
    }

    /**
     * Loads the sprite sheet used by the loading screen.
     */

    @Override
    public void onLoadResources() {

        // The rest of the textures and fonts are created later by the background loader that
        // onLoadScene starts; this sheet must be ready first because onLoadScene builds the
        // loading sprites from it.
        loader = new TextureManager("gfx/load2.png", R.xml.load2, getApplicationContext(), 1024, 1024);

        this.mEngine.getTextureManager().loadTexture(loader.getTexture());

    }

    /**
     * Builds the level into the given scene once all resources are loaded.
     */

    public Scene makeScene(Scene scene) {

        // makeScene zeroes the tutorial finger state and the per-level counters before loadSVG and
        // LevelLoad create the level objects. It then adds the background, border walls, timer
        // text, tutorial items, contact listener and buttons. It relies on the fonts, sprites and
        // textures made by the loader.
        removeFinger = false;
        fingerCount = 0;
        fingerMove = 1;

        // FixedStepPhysicsWorld advances 40 steps per second; registering it on the scene makes
        // physics advance with the scene's updates, and resetScreen unregisters and disposes it.
        if (hd == false)
            mPhysicsWorld = new FixedStepPhysicsWorld(40, gravity, true);
        else
            mPhysicsWorld = new FixedStepPhysicsWorld(40, gravity, true);

        scene.registerUpdateHandler(mPhysicsWorld);

        jugglerCounter = 0;
        kinCounter = 0;
        hatid = 0;
        samCounter = 0;
        clownCounter = 0;
        cannonId = 0;
        barrelID = 0;

        clownDunked = 0;

        piePlaying = false;
        slidePlaying = false;
        pieCount = 0;

        chainCounter = 0;

        colour = 0;

        id = 0;
        pegId = 0;

        this.mEngine.enableVibrator(this);

        wallCounter = 0;
        blastCounter = 0;

        // A fresh SVG document is bound to the new world, so the bodies loadSVG creates belong to
        // it; getBarrel, getHat and getCannon read from this document.
        mSVGDoc = new SVGDoc(this, GrenaderActivity.mPhysicsWorld, this.mEngine.getTextureManager());

        this.loadSVG();
        // lights is created by the last loader stage, so this needs loading to have finished;
        // frames switch every 500 ms.
        lights.animate(500);

        // In HD, the pack index 0 to 4 picks one of five backgrounds, with the spiral and lights
        // drawn over it; any other pack value adds no background.
        if (hd) {
            if (Settings.currentLevelPack == 0)
                scene.attachChild(background);
            else if (Settings.currentLevelPack == 1)
                scene.attachChild(background2);
            else if (Settings.currentLevelPack == 2)
                scene.attachChild(background3);
            else if (Settings.currentLevelPack == 3)
                scene.attachChild(background4);
            else if (Settings.currentLevelPack == 4)
                scene.attachChild(background5);
            scene.attachChild(swirl);
            scene.attachChild(lights);
        } else {
            scene.attachChild(background);
        }

        scene.attachChild(mSVGDoc);


        // Four invisible static bars: a floor just below the scene, a ceiling at CAMERA_HEIGHT -
        // 320, and two side bars. Each side bar is CAMERA_HEIGHT long and turned 90 degrees about
        // its centre. At 480 by 320, the left bar starts at x = -160 and its centre lands on x =
        // 0, and the right bar's centre lands on x = 478.
        addWall(scene, 0, CAMERA_HEIGHT + 2, CAMERA_WIDTH, 2, 0);
        addWall(scene, 0, CAMERA_HEIGHT - 320, CAMERA_WIDTH, 2, 0);
        addWall(scene, -CAMERA_HEIGHT / 2, CAMERA_HEIGHT / 2, CAMERA_HEIGHT, 2, 90);
        addWall(scene, CAMERA_WIDTH - 2 - (CAMERA_HEIGHT / 2), CAMERA_HEIGHT / 2, CAMERA_HEIGHT, 2, 90);

        // ChangeableText reserves room for the length of its first string, so the trailing spaces
        // let later texts such as "Time: 123" fit.
        timeText = new ChangeableText(370, 0, font11, "Time: " + time + "      ");

        if (Settings.arcadeMode == false) {
            timeText.setText("Time: " + time + "     ");
        } else {
            timeText.setText("Lives: " + lives);
        }

        // Creates this level's objects from the levels XML resource for the current level number,
        // attaching them to the scene.
        levels = new LevelLoad(R.xml.levels, getApplicationContext(), scene, level, this);

        // Tutorial text uses "1" as its line break: "Drop1the clown" becomes "Drop\nthe clown\n".
        // The message appears once, because the Settings flag is cleared right after.
        if (Settings.tutorial && Settings.addAClown && !Settings.timedMode && !Settings.arcadeMode) {

            String tempClownText = Settings.clownText;
            String clownText = "";

            for (int i = 0; i < tempClownText.split("1").length; i++) {
                clownText += tempClownText.split("1")[i] + "\n";

            }
            addClown(scene, clownText);
            Settings.addAClown = false;

        }
        // On tutorial levels 1 and 2, a translucent finger and a dashed line demonstrate the
        // swipe; onUpdate slides them back and forth and removes them once a chain has been cut.
        if (Settings.tutorial && (Settings.currentLevel == 1 || Settings.currentLevel == 2) && !Settings.arcadeMode && !Settings.timedMode) {
            if (Settings.currentLevel == 1) {
                finger = new Sprite(0, 50, spriteSheet2.getTextureRegion("finger"));
                lineText = new Text(10, 30, lineFont, "-----------");
            } else {
                finger = new Sprite(70, 50, spriteSheet2.getTextureRegion("finger"));
                lineText = new Text(80, 30, lineFont, "-----------");
            }

            // The artwork is premultiplied-alpha, so the source blend factor is ONE.
            finger.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
            finger.setAlpha(0.7f);
            finger.setZIndex(5);
            scene.attachChild(finger);
            lineText.setZIndex(6);
            scene.attachChild(lineText);

        } else if (Settings.currentLevel == 1 && Settings.arcadeMode && !arcadeShown) {
            // arcadeShown is cleared only during the first resource load, so the arcade message
            // appears at most once per activity.
            arcadeShown = true;
            addClown(scene, "Arcade Mode selected!\n" +
                    "In this mode you have a \n" +
                    "limited number of lives.\n" +
                    "Try and get as far as\n you can!");
        }
        // Each branch reads the object's user data from fixture A and the clown's or barrel's from
        // fixture B; contacts reported the other way round fall through. Changes Box2D forbids
        // inside a callback, such as destroying bodies or joints or moving a body, are written to
        // arrays and carried out by onUpdate.
        mPhysicsWorld.setContactListener(new ContactListener() {
            @Override
            public void beginContact(final Contact pContact) {
                // Any failure while reading user data is swallowed, such as a string with too few
                // numbers or an ID beyond an array, so that contact is simply ignored.
                try {
                    //Sensor contacts: barrels, cannons, jugglers and hats
                    if (pContact.getFixtureA() != null && pContact.getFixtureA().isSensor() && pContact.getFixtureA().getBody().getUserData() != null && pContact.getFixtureA().getBody().getUserData().toString() != null) {

                        String typeCheck = (String) pContact.getFixtureA().getBody().getUserData();

                        // A barrel's user data yields its accepted clown type as the first number
                        // and its ID as the second. A clown's user data yields its slot first and
                        // its type second. For an example string "clown3_1", \d+ matches 3 and
                        // then 1.
                        if (typeCheck.startsWith("barrel")) {

                            if (pContact.getFixtureB().getBody().getUserData() != null && pContact.getFixtureB() != null && pContact.getFixtureB().getBody().getUserData().toString() != null) {

                                String check = pContact.getFixtureB().getBody().getUserData().toString();

                                if (check.startsWith("clown")) {

                                    Pattern intsOnly = Pattern.compile("\\d+");
                                    Matcher makeMatch = intsOnly.matcher(check);
                                    makeMatch.find();
                                    String inputInt = makeMatch.group();

                                    makeMatch.find();
                                    String inputInt2 = makeMatch.group();

                                    Pattern intsOnlyBarrel = Pattern.compile("\\d+");
                                    Matcher makeMatches = intsOnlyBarrel.matcher(typeCheck);
                                    makeMatches.find();
                                    String barrelType = makeMatches.group();

                                    //barrel id
                                    makeMatches.find();

                                    String barrelId = makeMatches.group();

                                    // Only a clown still in play is counted. A matching type
                                    // scores; a mismatched type raises wrongClown, which onUpdate
                                    // turns into a FAULT message and a delayed reset.
                                    if (removeClown[Integer.parseInt(inputInt)] == 0) {
                                        if (Integer.parseInt(inputInt2) == Integer.parseInt(barrelType)) {
                                            if (pContact.getFixtureA() != null && pContact.getFixtureA().getBody().getUserData().toString() != null) {

                                                clownDunked++;
                                                // Tile 0 means the barrel's splash animation is
                                                // idle. If the animation is already playing, the
                                                // clown is still counted, but no new animation or
                                                // sound starts.
                                                if (clownAnimation[Integer.parseInt(barrelId)] != null && clownAnimation[Integer.parseInt(barrelId)].getCurrentTileIndex() == 0) {
                                                    if (clownCounter == 1) {
                                                        clownTimer = true;
                                                        Timer fTimed = new Timer();
                                                        fTimed.schedule(new clownTimers(), 2000);
                                                    } else {
                                                        clownCounter -= 1;
                                                    }
                                                    clownAnimation[Integer.parseInt(barrelId)].setVisible(true);
                                                    clownAnimation[Integer.parseInt(barrelId)].animate(50, 0);
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mSoundManager.playSound(9);

                                                        }
                                                    });
                                                } else {
                                                    clownCounter -= 1;
                                                }
                                            }

                                            // The clown is only marked here. onUpdate destroys its
                                            // body, because Box2D does not allow destroying bodies
                                            // during a contact callback.
                                            removeClown[Integer.parseInt(inputInt)] = 1;

                                        } else {
                                            wrongClown = true;
                                        }
                                    }
                                }
                            }

                        } else if (typeCheck.startsWith("cannon")) {
                            // A cannon's user data gives its ID as the first number and its shot
                            // power as the second. A clown entering an idle cannon is hidden, and
                            // a cannonTimer is scheduled for 2000 ms; blastClown stays 1 until the
                            // shot fires or the clown leaves.
                            if (pContact.getFixtureB().getBody() != null && pContact.getFixtureB().getBody().getUserData() != null) {
                                if (pContact.getFixtureB().getBody() != null && pContact.getFixtureB().getBody().getUserData().toString() != null) {
                                    String check = pContact.getFixtureB().getBody().getUserData().toString();

                                    if (check.startsWith("clown")) {
                                        Pattern intsOnly = Pattern.compile("\\d+");
                                        Matcher makeMatch = intsOnly.matcher(check);
                                        makeMatch.find();
                                        String inputInt = makeMatch.group();
                                        makeMatch.find();
                                        String inputInt2 = makeMatch.group();

                                        Pattern intsOnlyCannon = Pattern.compile("\\d+");
                                        Matcher makeMatches = intsOnlyCannon.matcher(typeCheck);
                                        makeMatches.find();
                                        String cannonId = makeMatches.group();
                                        makeMatches.find();
                                        String cannonPower = makeMatches.group();


                                        if (blastClown[Integer.parseInt(inputInt)] == 0) {

                                            Timer pTime = new Timer();
                                            pTime.schedule(new cannonTimer(Integer.parseInt(inputInt), Integer.parseInt(cannonId), cannonArray[Integer.parseInt(cannonId)].getAngle(), Integer.parseInt(cannonPower), scene), 2000);

                                            blastClown[Integer.parseInt(inputInt)] = 1;
                                            clownArray[Integer.parseInt(inputInt)].setVisible(false);
                                        }


                                    }
                                }
                            }
                        } else if (typeCheck.startsWith("juggler")) {
                            // The first number in the juggler's user data indexes animateJuggler.
                            // A clown to the right of the juggler body swings arm 0; otherwise arm
                            // 1 swings.
                            if (pContact.getFixtureB().getBody().getUserData() != null) {
                                if (pContact.getFixtureB().getBody() != null && pContact.getFixtureB().getBody().getUserData().toString() != null) {
                                    String check = pContact.getFixtureB().getBody().getUserData().toString();

                                    if (check.startsWith("clown")) {
                                        Pattern intsOnly = Pattern.compile("\\d+");
                                        Matcher makeMatch = intsOnly.matcher(typeCheck);
                                        makeMatch.find();
                                        String inputInt = makeMatch.group();

                                        if (pContact.getFixtureB().getBody() != null && pContact.getFixtureB().getBody().getPosition().x > pContact.getFixtureA().getBody().getPosition().x) {
                                            animateJuggler[Integer.parseInt(inputInt)][0] = 10;
                                        } else {
                                            animateJuggler[Integer.parseInt(inputInt)][1] = 10;
                                        }
                                    }
                                }
                            }
                        } else if (typeCheck.startsWith("hat")) {

                            // The first number in the hat's user data is the destination hat, and
                            // the second is the hat being entered. A clown not already marked as
                            // inside a hat starts both hats' animations and is queued to reappear
                            // at the destination with its current speed.
                            if (pContact.getFixtureB().getBody() != null && pContact.getFixtureB().getBody().getUserData() != null)
                                if (pContact.getFixtureB().getBody() != null && pContact.getFixtureB().getBody().getUserData().toString() != null) {

                                    String check = pContact.getFixtureB().getBody().getUserData().toString();

                                    if (check.startsWith("clown")) {

                                        Pattern intsOnly = Pattern.compile("\\d+");
                                        Matcher makeMatch = intsOnly.matcher(check);
                                        makeMatch.find();
                                        String inputInt = makeMatch.group();

                                        Pattern intsOnlyBarrel = Pattern.compile("\\d+");
                                        Matcher makeMatches = intsOnlyBarrel.matcher(typeCheck);
                                        makeMatches.find();
                                        String hatLocation = makeMatches.group();

                                        makeMatches.find();

                                        String hatId = makeMatches.group();

                                        // The 1.0 flag, set below and cleared in endContact when a
                                        // clown leaves a hat sensor, blocks a second teleport
                                        // while it stays set.
                                        if (clownMove[Integer.parseInt(inputInt)][2] != 1.0f) {
                                            if (hatAnimations[Integer.parseInt(hatId)][0] != null && hatAnimations[Integer.parseInt(hatId)][1].animate(50) != null) {
                                                hatAnimations[Integer.parseInt(hatId)][0].setVisible(true);
                                                hatAnimations2[Integer.parseInt(hatId)][0].setVisible(false);
                                                hatAnimations2[Integer.parseInt(hatId)][1].setVisible(false);
                                                hatAnimations[Integer.parseInt(hatId)][0].animate(75);

                                                hatAnimations[Integer.parseInt(hatId)][1].animate(50);
                                                hatAnimations[Integer.parseInt(hatId)][1].setVisible(true);

                                                hatAnimations[Integer.parseInt(hatLocation)][0].setVisible(true);

                                                hatAnimations[Integer.parseInt(hatLocation)][0].animate(75);
                                                hatAnimations[Integer.parseInt(hatLocation)][1].animate(50);
                                                hatAnimations[Integer.parseInt(hatLocation)][1].setVisible(true);

                                                hatAnimations2[Integer.parseInt(hatLocation)][0].setVisible(false);
                                                hatAnimations2[Integer.parseInt(hatLocation)][1].setVisible(false);

                                                // The move is stored rather than applied, because a
                                                // body's transform cannot be set during a Box2D
                                                // contact callback; onUpdate applies it on the next
                                                // frame.
                                                clownMove[Integer.parseInt(inputInt)][0] = hatArray[Integer.parseInt(hatLocation)].getPosition().x;
                                                clownMove[Integer.parseInt(inputInt)][1] = hatArray[Integer.parseInt(hatLocation)].getPosition().y;
                                                clownMove[Integer.parseInt(inputInt)][2] = 1.0f;
                                                Vector2 clownSpeed = pContact.getFixtureB().getBody().getLinearVelocity();

                                                float multiply = 1.0f;

                                                if (level == 66 && Integer.parseInt(hatId) == 14) {
                                                    multiply = 1.2f;
                                                }

                                                // The exit direction follows the destination hat's
                                                // angle and keeps the clown's speed. Example: speed
                                                // 5 at angle 0 gives velocity (0, -5), straight up;
                                                // angle π/2 gives (5, 0). On level 66, entering hat
                                                // 14 multiplies the speed by 1.2.
                                                Vector2 direction = new Vector2((float) Math.sin(hatArray[Integer.parseInt(hatLocation)].getAngle()) * multiply, (float) Math.cos(hatArray[Integer.parseInt(hatLocation)].getAngle()) * multiply);

                                                clownMove[Integer.parseInt(inputInt)][3] = clownSpeed.len() * (direction.x);
                                                clownMove[Integer.parseInt(inputInt)][4] = -clownSpeed.len() * (direction.y);

                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mSoundManager.playSound(4);

                                                    }
                                                });
                                            }
                                        }
                                    }
                                }
                        }
                    }

                    // Solid contacts with the clown or barrel in fixture B: platforms that carry a
                    // sam throw pies, buttons release trapdoors, and trampolines bounce.
                    if (!pContact.getFixtureB().isSensor() && !pContact.getFixtureA().isSensor() && pContact.getFixtureB().getBody().getUserData() != null && pContact.getFixtureB().getBody().getUserData().toString() != null) {

                        String checker = pContact.getFixtureB().getBody().getUserData().toString();

                        for (int c = 0; c < samArray.length; c++) {
                            if (checker.startsWith("clown")) {
                                // A clown landing on a kinematic platform that has a sam sprite in
                                // the same slot throws one pie. pieThrown stays true until the level
                                // resets, which the pie does once it has slid away, and while it
                                // is true the level cannot complete.
                                if (samArray[c] != null && pContact.getFixtureA().getBody() == kinematicPlatformArray[c]) {
                                    // Clearing resetAlready arms the reset that onUpdate triggers
                                    // once the pie has slid past y 150.
                                    if (pieThrown == false) {
                                        //Make a pie fly!

                                        pieThrown = true;

                                        resetAlready = false;

                                        pies = new Sprite(0, 0, mPieTextureRegion);
                                        allSprites.add(pies);

                                        // The pie starts at scale 0.1; onUpdate grows it to 0.5 in
                                        // HD or to 1.0 otherwise.
                                        if (hd) {
                                            pies.setPosition(-pies.getWidth() / 4, -pies.getHeight() / 4);
                                        } else {
                                            pies.setPosition(0, -pies.getHeight() / 9);
                                        }

                                        pies.setScale(0.1f);

                                        scene.attachChild(pies);
                                    }
                                }
                            }
                        }
                        if (pContact.getFixtureA().getBody().getUserData() != null && pContact.getFixtureA().getBody().getUserData().toString() != null) {

                            String trapCheck = pContact.getFixtureA().getBody().getUserData().toString();

                            // The button ID is the first number in its user data. A clown or
                            // barrel pressing the button queues the trapdoor joints for
                            // destruction and lowers the button sprite by 5 px. Once the joints
                            // are gone (state 10), further presses do nothing.
                            if (trapCheck.startsWith("button")) {

                                if (checker.startsWith("clown") || checker.startsWith("barrel")) {
                                    Pattern intsOnly = Pattern.compile("\\d+");
                                    Matcher makeMatch = intsOnly.matcher(trapCheck);
                                    makeMatch.find();
                                    String inputInt = makeMatch.group();

                                    if (removeJoint[Integer.parseInt(inputInt)] != 10) {
                                        removeJoint[Integer.parseInt(inputInt)] = -1;
                                        buttonArray[Integer.parseInt(inputInt)].setPosition(buttonArray[Integer.parseInt(inputInt)].getX(), buttonArray[Integer.parseInt(inputInt)].getY() + 5);
                                    }
                                }
                            }
                            // A clown landing on a trampoline starts its animation, and the
                            // callback ends here with return.
                            if (trapCheck.startsWith("trampoline")) {
                                if (checker.startsWith("clown")) {
                                    Pattern intsOnly = Pattern.compile("\\d+");
                                    Matcher makeMatch = intsOnly.matcher(trapCheck);
                                    makeMatch.find();
                                    String inputInt = makeMatch.group();

                                    trampolineArray[Integer.parseInt(inputInt)].animate(50);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mSoundManager.playSound(1);

                                        }
                                    });
                                    return;
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            // Undoes sensor state when a clown leaves a sensor. Leaving a cannon shows the clown
            // again and zeroes its blastClown flag; leaving a hat clears its in-hat flag. Errors
            // are swallowed as in beginContact.
            @Override
            public void endContact(Contact pContact) {
                try {
                    if (pContact.getFixtureA().isSensor() && pContact.getFixtureA().getBody().getUserData() != null && pContact.getFixtureA().getBody().getUserData().toString() != null) {
                        String typeCheck = (String) pContact.getFixtureA().getBody().getUserData();

                        if (typeCheck.startsWith("cannon")) {
                            if (pContact.getFixtureB().getBody().getUserData() != null && pContact.getFixtureB().getBody().getUserData().toString() != null) {

                                String check = (String) pContact.getFixtureB().getBody().getUserData();

                                if (check.startsWith("clown")) {

                                    Pattern intsOnly = Pattern.compile("\\d+");
                                    Matcher makeMatch = intsOnly.matcher(check);
                                    makeMatch.find();
                                    String inputInt = makeMatch.group();

                                    clownArray[Integer.parseInt(inputInt)].setVisible(true);
                                    blastClown[Integer.parseInt(inputInt)] = 0;
                                }
                            }
                        } else if (typeCheck.startsWith("hat")) {
                            if (pContact.getFixtureB().getBody().getUserData() != null && pContact.getFixtureB().getBody().getUserData().toString() != null) {
                                String check = pContact.getFixtureB().getBody().getUserData().toString();

                                if (check.startsWith("clown")) {

                                    Pattern intsOnly = Pattern.compile("\\d+");
                                    Matcher makeMatch = intsOnly.matcher(check);
                                    makeMatch.find();
                                    String inputInt = makeMatch.group();

                                    Pattern intsOnlyBarrel = Pattern.compile("\\d+");
                                    Matcher makeMatches = intsOnlyBarrel.matcher(typeCheck);
                                    makeMatches.find();
                                    String hatLocation = makeMatches.group();

                                    makeMatches.find();

                                    String hatId = makeMatches.group();

                                    // Clearing the flag lets this clown be teleported by a hat
                                    // again.
                                    clownMove[Integer.parseInt(inputInt)][2] = 0;

                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }

            }
        });

        sceneLoaded = true;

        // Z index 5 puts the buttons above the level sprites once sortChildren runs; without it,
        // attach order alone would decide what is drawn on top.
        redoButton.setZIndex(5);
        pauseButton.setZIndex(5);
        homeButton.setZIndex(5);

        scene.attachChild(redoButton);
        // Overrides the constructor position of (0, 250).
        redoButton.setPosition(380, 240);
        scene.registerTouchArea(redoButton);

        scene.attachChild(homeButton);
        scene.registerTouchArea(homeButton);

        scene.attachChild(timeText);


        // Applies the Z indexes set on the buttons and the tutorial items.
        scene.sortChildren();


        return scene;
    }

    /**
     * Runs at start-up and from every resetScreen. It clears per-level flags, creates a new
     * one-layer scene wired to this activity, and grants arcade bonus lives. It then either starts
     * the one-time background resource load and returns a scene holding only the loading screen,
     * or, once resources exist, returns the level built by makeScene.
     */
    @Override
    public Scene onLoadScene() {

        redoButtonPressed = false;
        nextButtonPressed = false;
        homeButtonPressed = false;
        levelRedone = false;
        allFinished = false;
        clownTimer = false;
        clownTimerCounter = 0;
        // Ads are hidden while a level is played; the completion branch in onUpdate shows them
        // again.
        removeAds();

        powerPressed = false;
        soundCounter = 0;

        for (int i = 0; i < 30; i++) {
            clownSound[i] = false;
        }

        endIt = false;
        // True blocks both the delayed reset from endTimer and the pie-driven reset until a fault
        // or a thrown pie clears it, so a reset that has already happened is not repeated.
        resetAlready = true;
        pieThrown = false;

        finito = false;

        fingerOff = false;
        touched = false;

        scene = new Scene(1);
        // Registering the activity makes onUpdate run once per frame of this scene.
        scene.registerUpdateHandler(this);
        scene.setOnSceneTouchListener(this);
        scene.setOnAreaTouchListener(this);
        mi = new ActivityManager.MemoryInfo();

        level = Settings.currentLevel;
        trampolineId = 0;
        // Bonus lives for reaching levels 16, 31, 46 and 61 are 1, 2, 3 and 4. Each is granted
        // once per run, because its flag is cleared only on the first load or an arcade redo.
        if (Settings.arcadeMode == true && level == 16 && life1 == false) {
            lives += 1;
            life1 = true;
        } else if (Settings.arcadeMode == true && level == 31 && life2 == false) {
            lives += 2;
            life2 = true;
        } else if (Settings.arcadeMode == true && level == 46 && life3 == false) {
            lives += 3;
            life3 = true;
        } else if (Settings.arcadeMode == true && level == 61 && life4 == false) {
            lives += 4;
            life4 = true;


        }

        // Only true on the first call; later calls, including every reset, skip straight to
        // makeScene.
        if (loadedResources == false) {

            life1 = false;
            life2 = false;
            life3 = false;
            life4 = false;

            Settings.packScore = 0;
            Settings.packScore2 = 0;
            Settings.packScore3 = 0;
            Settings.packScore4 = 0;
            Settings.packScore5 = 0;
            // i runs from 1 to 15, so the five totals cover levels 1-15, 16-30, 31-45, 46-60 and
            // 61-75; levels without saved data add nothing.
            for (int i = 1; i < 16; i++) {

                if (Settings.gameData.getLevelData(i + 0) != null) {
                    Settings.packScore += Settings.gameData.getLevelData(i + 0).getScore();
                }
                if (Settings.gameData.getLevelData(i + 15) != null) {
                    Settings.packScore2 += Settings.gameData.getLevelData(i + 15).getScore();
                }
                if (Settings.gameData.getLevelData(i + 30) != null) {
                    Settings.packScore3 += Settings.gameData.getLevelData(i + 30).getScore();
                }
                if (Settings.gameData.getLevelData(i + 45) != null) {
                    Settings.packScore4 += Settings.gameData.getLevelData(i + 45).getScore();
                }
                if (Settings.gameData.getLevelData(i + 60) != null) {
                    Settings.packScore5 += Settings.gameData.getLevelData(i + 60).getScore();
                }

            }

            // One PostLevel instance is reused for every result screen of this activity.
            post = new PostLevel();

            // Sound IDs 1 to 17 are the keys passed to playSound throughout this class; IDs 6 and
            // 17 share the same resource.
            mSoundManager = new Sound();
            mSoundManager.initSounds(getBaseContext());

            mSoundManager.addSound(1, R.raw.trampoline);
            mSoundManager.addSound(2, R.raw.cannon_blast);
            mSoundManager.addSound(3, R.raw.clown_in_barrel);
            mSoundManager.addSound(4, R.raw.clown_in_hat);
            mSoundManager.addSound(5, R.raw.cut_chain);
            mSoundManager.addSound(6, R.raw.level_fail);
            mSoundManager.addSound(7, R.raw.pie);
            mSoundManager.addSound(8, R.raw.update_score);
            mSoundManager.addSound(9, R.raw.water_splash);
            mSoundManager.addSound(10, R.raw.window_slide);
            mSoundManager.addSound(11, R.raw.horn);
            mSoundManager.addSound(12, R.raw.clown_around);
            mSoundManager.addSound(13, R.raw.stars);
            mSoundManager.addSound(14, R.raw.awww);
            mSoundManager.addSound(15, R.raw.shimmer);
            mSoundManager.addSound(16, R.raw.wine_glass_ching);
            mSoundManager.addSound(17, R.raw.level_fail);

            this.runOnUiThread(new Runnable() {
                public void run() {
                    // Music starts on the UI thread here; later restarts come from the
                    // soundCounter check in onUpdate.
                    Sound.playMusic();
                }
            });

            time = 0;

            arcadeShown = false;

            if (Settings.arcadeMode) {
                lives = 3;
            }

            // Both loading sprites go into allSprites, so the first reset detaches them with
            // everything else.
            loadBack = new Sprite(0, 0, loader.getTextureRegion("loadBack"));
            allSprites.add(loadBack);
            loadClown = new Sprite(0, 0, loader.getTextureRegion("loadClown"));
            allSprites.add(loadClown);
            // The batch draws the two loading sprites every frame from the loader texture; its
            // capacity of 2 matches them.
            DynamicSpriteBatch dynamicSpriteBatch = new DynamicSpriteBatch(loader.getTexture(), 2) {
                @Override
                protected boolean onUpdateSpriteBatch() {

                    draw(loadBack);

                    draw(loadClown);

                    return true;

                }
            };
            dynamicSpriteBatch.setPosition(0, 0);
            scene.attachChild(dynamicSpriteBatch);
            loadBack.setScale(0.5f);
            // Scaling shrinks the sprite about its centre, so shifting it by a quarter of its full
            // size puts its top-left corner back at the origin. A 960-px-wide region spans 240 to
            // 720 at scale 0.5 and moves to 0 to 480.
            loadBack.setPosition(loadBack.getX() - loadBack.getWidth() / 4, loadBack.getY() - loadBack.getHeight() / 4);
            loadClown.setScale(0.5f);

            loadClown.setPosition(100, 170);
            clownMover = 0;


            // The loop in workToDo runs one stage per pass until the last stage sets
            // loadingPercentage to 100. onUpdate polls that value to build the level, so
            // onComplete has nothing to do.
            IAsyncCallback callback = new IAsyncCallback() {

                @Override
                // Background thread for loading fonts and textures
                public void workToDo() {
                    while (loadingPercentage < 100) {
                        if (!load1) {
                            load1 = true;
                            mTexture13 = new BitmapTextureAtlas(16, 16, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                            fontTexture1 = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                            fontTexture2 = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                            fontTexture3 = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                            fontTexture4 = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                            fontTexture5 = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                            fontTexture6 = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                            fontTexture7 = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                            fontTexture8 = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                            fontTexture9 = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                            fontTexture10 = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                            fontTexture11 = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                            fontTexture12 = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                            // Stays at 25 through the second and third stages.
                            loadingPercentage = 25;

                        } else if (!load2) {
                            load2 = true;
                            mTexture13 = new BitmapTextureAtlas(16, 16, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                            font1 = FontFactory.createFromAsset(fontTexture1, getApplicationContext(),
                                    "font/debussy.ttf", 42, true, Color.WHITE);
                            font2 = FontFactory.createFromAsset(fontTexture2, getApplicationContext(),
                                    "font/debussy.ttf", 24, true, Color.WHITE);
                            font3 = FontFactory.createFromAsset(fontTexture3, getApplicationContext(),
                                    "font/debussy.ttf", 24, true, Color.WHITE);
                            font4 = FontFactory.createFromAsset(fontTexture4, getApplicationContext(),
                                    "font/debussy.ttf", 24, true, Color.WHITE);
                            font5 = FontFactory.createFromAsset(fontTexture5, getApplicationContext(),
                                    "font/debussy.ttf", 24, true, Color.WHITE);
                            font6 = FontFactory.createFromAsset(fontTexture6, getApplicationContext(),
                                    "font/debussy.ttf", 24, true, Color.WHITE);
                            font7 = FontFactory.createFromAsset(fontTexture7, getApplicationContext(),
                                    "font/debussy.ttf", 24, true, Color.WHITE);
                            font8 = FontFactory.createFromAsset(fontTexture8, getApplicationContext(),
                                    "font/debussy.ttf", 24, true, Color.WHITE);
                            font9 = FontFactory.createFromAsset(fontTexture9, getApplicationContext(),
                                    "font/debussy.ttf", 24, true, Color.WHITE);
                            font10 = new Font(fontTexture10, Typeface.DEFAULT, 20, true, Color.BLUE);
                            font11 = FontFactory.createFromAsset(fontTexture11, getApplicationContext(),
                                    "font/debussy.ttf", 18, true, Color.WHITE);
                            font12 = new Font(fontTexture12, Typeface.DEFAULT, 20, true, Color.BLUE);
                            lineFontTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                            lineFont = new Font(lineFontTexture, Typeface.DEFAULT, 32, true, Color.WHITE);
                            clownFontTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                            clownFont = FontFactory.createFromAsset(clownFontTexture, getApplicationContext(),
                                    "font/debussy.ttf", 30, true, Color.BLACK);
                            faultFontTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                            faultFont = FontFactory.createFromAsset(faultFontTexture, getApplicationContext(),
                                    "font/debussy.ttf", 52, true, Color.BLACK);
                            clownFontTexture2 = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                            clownFont2 = FontFactory.createFromAsset(clownFontTexture2, getApplicationContext(),
                                    "font/debussy.ttf", 24, true, Color.BLACK);

                            // Each font is registered with the font manager and its atlas with the
                            // texture manager. The atlases of fonts 1 to 12 are handed over in the
                            // fourth stage.
                            mEngine.getFontManager().loadFont(clownFont);
                            mEngine.getTextureManager().loadTexture(clownFontTexture);

                            mEngine.getFontManager().loadFont(faultFont);
                            mEngine.getTextureManager().loadTexture(faultFontTexture);

                            mEngine.getFontManager().loadFont(clownFont2);
                            mEngine.getTextureManager().loadTexture(clownFontTexture2);

                            mEngine.getFontManager().loadFont(lineFont);
                            mEngine.getTextureManager().loadTexture(lineFontTexture);

                            mEngine.getFontManager().loadFont(font1);
                            mEngine.getFontManager().loadFont(font2);
                            mEngine.getFontManager().loadFont(font3);
                            mEngine.getFontManager().loadFont(font4);
                            mEngine.getFontManager().loadFont(font5);
                            mEngine.getFontManager().loadFont(font6);
                            mEngine.getFontManager().loadFont(font7);
                            mEngine.getFontManager().loadFont(font8);
                            mEngine.getFontManager().loadFont(font9);
                            mEngine.getFontManager().loadFont(font10);
                            mEngine.getFontManager().loadFont(font11);
                            mEngine.getFontManager().loadFont(font12);

                        } else if (!load3) {
                            load3 = true;

                            // Both branches create the shared regions at SD or HD sizes; only the
                            // HD branch also builds the hat sheet, the five pack backgrounds, and
                            // the pause, home and redo atlases.
                            if (hd == false) {

                                mTexture11 = new BitmapTextureAtlas(16,
                                        8, TextureOptions.REPEATING_BILINEAR);

                                mTexture33 = new BitmapTextureAtlas(16,
                                        16, TextureOptions.REPEATING_BILINEAR);

                                mTexture4 = new BitmapTextureAtlas(128,
                                        8, TextureOptions.REPEATING_BILINEAR);

                                mTexture14 = new BitmapTextureAtlas(128,
                                        8, TextureOptions.REPEATING_BILINEAR);

                                mTexture5 = new BitmapTextureAtlas(512,
                                        512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

                                mTexture10 = new BitmapTextureAtlas(1,
                                        16, TextureOptions.REPEATING_BILINEAR);

                                spriteSheet1 = new TextureManager("gfx/spritessd1.png", R.xml.spritessd1, getApplicationContext(), 1024, 1024);

                                spriteSheet3 = new TextureManager("gfx/postlevel.png", R.xml.postlevel, getApplicationContext(), 1024, 1024);

                                spriteSheet2 = new TextureManager("gfx/spritessd2.png", R.xml.spritessd2, getApplicationContext(), 1024, 1024);

                                mChainFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture33, getApplicationContext(), "chain.png", 0, 0);


                                mTexture8 = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

                                mPlatformFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture4, getApplicationContext(), "platform.png", 0, 0);

                                mPlatformFaceTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture14, getApplicationContext(), "platform2.png", 0, 0);


                                mTrapdoorTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture11, getApplicationContext(), "trapdoorsd.png", 0, 0);

                                mSeesawTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture10, getApplicationContext(), "seesawsd.png", 0, 0);

                                mPieTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture8, getApplicationContext(), "gfx/piesd.png", 0, 0);

                                mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture5, getApplicationContext(), "backgroundsd.jpg", 0, 0);

                                mEngine.getTextureManager().loadTexture(mTexture13);
                                mEngine.getTextureManager().loadTexture(mTexture14);
                                mEngine.getTextureManager().loadTexture(mTexture33);
                                mEngine.getTextureManager().loadTexture(mTexture4);
                                mEngine.getTextureManager().loadTexture(mTexture5);
                                mEngine.getTextureManager().loadTexture(mTexture8);
                                mEngine.getTextureManager().loadTexture(mTexture10);
                                mEngine.getTextureManager().loadTexture(mTexture11);
                                mEngine.getTextureManager().loadTexture(spriteSheet1.getTexture());
                                mEngine.getTextureManager().loadTexture(spriteSheet3.getTexture());
                                mEngine.getTextureManager().loadTexture(spriteSheet2.getTexture());
                            } else {

                                hatSheet = new TextureManager("gfx/hats.png", R.xml.hats, getApplicationContext(), 256, 256);

                                pause = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

                                mTexture11 = new BitmapTextureAtlas(32,
                                        16, TextureOptions.REPEATING_BILINEAR);

                                homeAtlas = new BitmapTextureAtlas(128,
                                        128, TextureOptions.BILINEAR);

                                redoAtlas = new BitmapTextureAtlas(128,
                                        128, TextureOptions.BILINEAR);

                                mTexture10 = new BitmapTextureAtlas(1,
                                        32, TextureOptions.REPEATING_BILINEAR);

                                mTexture5 = new BitmapTextureAtlas(1024,
                                        1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

                                mTexture52 = new BitmapTextureAtlas(1024,
                                        1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

                                mTexture53 = new BitmapTextureAtlas(1024,
                                        1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

                                mTexture54 = new BitmapTextureAtlas(1024,
                                        1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

                                mTexture55 = new BitmapTextureAtlas(1024,
                                        1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

                                mTexture8 = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

                                mTexture33 = new BitmapTextureAtlas(32,
                                        32, TextureOptions.REPEATING_BILINEAR);

                                mTexture4 = new BitmapTextureAtlas(32,
                                        16, TextureOptions.REPEATING_BILINEAR);

                                mTexture14 = new BitmapTextureAtlas(32,
                                        16, TextureOptions.REPEATING_BILINEAR);

                                spriteSheet1 = new TextureManager("gfx/sprites1.png", R.xml.sprites1, getApplicationContext(), 1024, 1024);

                                spriteSheet2 = new TextureManager("gfx/sprites2.png", R.xml.sprites2, getApplicationContext(), 1024, 1024);

                                mChainFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture33, getApplicationContext(), "chainhd.png", 0, 0);

                                mSeesawTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture10, getApplicationContext(), "seesawsd.png", 0, 0);

                                mPlatformFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture4, getApplicationContext(), "platformhd.png", 0, 0);

                                mTrapdoorTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture11, getApplicationContext(), "trapdoorhd.png", 0, 0);

                                mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture5, getApplicationContext(), "backgroundhd.jpg", 0, 0);

                                mBackgroundTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture52, getApplicationContext(), "backgroundhd2.jpg", 0, 0);

                                mBackgroundTextureRegion3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture53, getApplicationContext(), "backgroundhd3.jpg", 0, 0);

                                mBackgroundTextureRegion4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture54, getApplicationContext(), "backgroundhd4.jpg", 0, 0);

                                mBackgroundTextureRegion5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture55, getApplicationContext(), "backgroundhd5.jpg", 0, 0);

                                mPlatformFaceTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture14, getApplicationContext(), "platform2hd.png", 0, 0);

                                mPieTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture8, getApplicationContext(), "gfx/piehd.png", 0, 0);

                                pauseRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pause, getApplicationContext(), "gfx/pauseButton.png", 0, 0);

                                homeButtonTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(homeAtlas, getApplicationContext(), "gfx/pauseButton.png", 0, 0);

                                redoButtonTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(redoAtlas, getApplicationContext(), "gfx/redoButton.png", 0, 0);

                                spriteSheet3 = new TextureManager("gfx/postlevel.png", R.xml.postlevel, getApplicationContext(), 1024, 1024);

                                mEngine.getTextureManager().loadTexture(mTexture13);
                                mEngine.getTextureManager().loadTexture(mTexture33);
                                mEngine.getTextureManager().loadTexture(spriteSheet3.getTexture());
                                mEngine.getTextureManager().loadTexture(mTexture4);
                                mEngine.getTextureManager().loadTexture(mTexture14);
                                mEngine.getTextureManager().loadTexture(mTexture5);
                                mEngine.getTextureManager().loadTexture(mTexture52);
                                mEngine.getTextureManager().loadTexture(mTexture53);
                                mEngine.getTextureManager().loadTexture(mTexture54);
                                mEngine.getTextureManager().loadTexture(mTexture55);
                                mEngine.getTextureManager().loadTexture(mTexture8);
                                mEngine.getTextureManager().loadTexture(spriteSheet1.getTexture());
                                mEngine.getTextureManager().loadTexture(spriteSheet2.getTexture());
                                mEngine.getTextureManager().loadTexture(mTexture10);
                                mEngine.getTextureManager().loadTexture(mTexture11);
                                mEngine.getTextureManager().loadTexture(pause);
                                mEngine.getTextureManager().loadTexture(homeAtlas);
                                mEngine.getTextureManager().loadTexture(redoAtlas);
                                mEngine.getTextureManager().loadTexture(hatSheet.getTexture());
                            }

                        } else if (!load4) {
                            // Final stage: loads the twelve font atlases, creates the buttons and
                            // backgrounds from the regions made in the third stage, and then flags
                            // completion.
                            load4 = true;
                            mEngine.getTextureManager().loadTexture(fontTexture1);
                            mEngine.getTextureManager().loadTexture(fontTexture2);
                            mEngine.getTextureManager().loadTexture(fontTexture3);
                            mEngine.getTextureManager().loadTexture(fontTexture4);
                            mEngine.getTextureManager().loadTexture(fontTexture5);
                            mEngine.getTextureManager().loadTexture(fontTexture6);
                            mEngine.getTextureManager().loadTexture(fontTexture7);
                            mEngine.getTextureManager().loadTexture(fontTexture8);
                            mEngine.getTextureManager().loadTexture(fontTexture9);
                            mEngine.getTextureManager().loadTexture(fontTexture10);
                            mEngine.getTextureManager().loadTexture(fontTexture11);
                            mEngine.getTextureManager().loadTexture(fontTexture12);

                            pauseButton = new Sprite(0, 235, pauseRegion);
                            // Opens the settings screen, like the pause sprite in onAreaTouched.
                            homeButton = new PressButton(0, 238, homeButtonTexture) {
                                @Override
                                public void onClick() {
                                    final Intent myIntent = new Intent(getApplicationContext(), SettingsScreen.class);
                                    startActivityForResult(myIntent, 0);
                                }
                            };
                            homeButton.setAlpha(0.6f);
                            // Handles the same three cases as the redoButtonPressed branch of
                            // onUpdate. In normal mode it replays the level. In timed mode it
                            // returns to the pack's first level with the clock reset. In arcade
                            // mode it restarts at level 1 with 3 lives and clears the bonus flags.
                            // If LEVELS_PER_PACK is 15, a timed redo in pack 2 restarts at level
                            // 31.
                            redoButton = new PressButton(0, 250, redoButtonTexture) {
                                @Override
                                public void onClick() {
                                    levelRedone = true;
                                    removeAds();

                                    finito = false;
                                    timing = false;
                                    if (Settings.timedMode == false && Settings.arcadeMode == false) {
                                        resetScreen();
                                    } else if (Settings.arcadeMode == false) {
                                        Settings.currentLevel = Settings.currentLevelPack * Settings.LEVELS_PER_PACK + 1;
                                        time = 0;
                                        resetScreen();
                                    } else {
                                        Settings.currentLevel = 1;
                                        lives = 3;
                                        life1 = life2 = life3 = life4 = false;
                                        resetScreen();
                                    }
                                }
                            };

                            redoButton.setAlpha(0.6f);

                            nextButton = new Sprite(340, 240, spriteSheet2
                                    .getTextureRegion("nextButton"));
                            allSprites.add(pauseButton);
                            allSprites.add(redoButton);
                            allSprites.add(nextButton);
                            allSprites.add(homeButton);

                            // In HD all four buttons are drawn at half scale; otherwise redo and
                            // next stay at full size.
                            if (hd) {
                                pauseButton.setScale(0.5f);
                                redoButton.setScale(0.5f);
                                nextButton.setScale(0.5f);
                                homeButton.setScale(0.5f);
                            } else {
                                redoButton.setScale(1f);
                                nextButton.setScale(1f);
                            }

                            if (hd) {
                                background = new Sprite(-CAMERA_WIDTH / 2, -CAMERA_HEIGHT / 2, mBackgroundTextureRegion);
                                background2 = new Sprite(-CAMERA_WIDTH / 2, -CAMERA_HEIGHT / 2, mBackgroundTextureRegion2);
                                background3 = new Sprite(-CAMERA_WIDTH / 2, -CAMERA_HEIGHT / 2, mBackgroundTextureRegion3);
                                background4 = new Sprite(-CAMERA_WIDTH / 2, -CAMERA_HEIGHT / 2, mBackgroundTextureRegion4);
                                background5 = new Sprite(-CAMERA_WIDTH / 2, -CAMERA_HEIGHT / 2, mBackgroundTextureRegion5);
                                allSprites.add(background);
                                background.setScale(0.5f);
                                allSprites.add(background2);
                                background2.setScale(0.5f);
                                allSprites.add(background3);
                                background3.setScale(0.5f);
                                allSprites.add(background4);
                                background4.setScale(0.5f);
                                allSprites.add(background5);
                                background5.setScale(0.5f);
                                // Scaling keeps the centre fixed, so this places the spiral's
                                // centre at x = CAMERA_WIDTH / 2 + 1, horizontally centred.
                                swirl = new Sprite(CAMERA_WIDTH / 2, -CAMERA_HEIGHT / 2, spriteSheet2.getTextureRegion("back_spiral"));
                                allSprites.add(swirl);
                                swirl.setScale(0.5f);
                                swirl.setPosition(CAMERA_WIDTH / 2 - swirl.getWidth() / 2 + 1, -CAMERA_HEIGHT / 2 + swirl.getHeight() / 2 - 5);
                                lights = new AnimatedSprite(CAMERA_WIDTH / 2, -CAMERA_HEIGHT / 2, spriteSheet1.getTiledTextureRegion("lights", 1, 2));
                                lights.setScale(0.5f);
                                // Dividing by 1.24 puts the lights at about y 258 at 320 height
                                // and about y 516 at 640.
                                lights.setPosition(-CAMERA_WIDTH / 2, CAMERA_HEIGHT / 1.24f);
                            } else {
                                background = new Sprite(0, 0, mBackgroundTextureRegion);
                                allSprites.add(background);
                                lights = new AnimatedSprite(CAMERA_WIDTH / 2, -CAMERA_HEIGHT / 2, spriteSheet1.getTiledTextureRegion("lights", 2, 1));
                                lights.setScale(1f);
                                lights.setPosition(-CAMERA_WIDTH / 2, CAMERA_HEIGHT / 1.24f);
                            }

                            // loadingPercentage lets onUpdate build the level once.
                            // loadedResources makes later onLoadScene calls go straight to
                            // makeScene and enables the per-frame game logic in onUpdate.
                            loadingPercentage = 100;
                            loadedResources = true;

                        }
                    }
                }

                @Override
                public void onComplete() {
                }
            };
            // Resources load in the background; the level is built from onUpdate once they are ready
            new AsyncTaskLoader().execute(callback);
            // The returned scene holds only the loading batch. Because makeScene later receives
            // this same scene object, the loading sprites stay in it until the first reset
            // detaches them through allSprites.
            return scene;
        }
        return makeScene(scene);
    }

    /**
     * Clears the document's elements, then loads the SVG asset chosen by svgId. A load error is
     * logged, and the level continues without those elements.
     */
    private void loadSVG() {
        try {
            this.removeDoc();
            final SVGLoader svgLoader = new SVGLoader(mSVGDoc);
            svgLoader.loadFromAsset(this.mExamples.get(svgId));
        } catch (final SVGLoadException e) {
            Debug.e(e);
        }
    }

    private void removeDoc() {
        mSVGDoc.removeElements();

    }

    android.app.ActivityManager.MemoryInfo mi;

    /**
     * Runs on the update thread, as set in onLoadEngine. Each pointer keeps a short line between
     * its last two positions. Any chain rope the line crosses is marked for cutting, and onUpdate
     * performs the cut.
     */
    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {

        if (mPhysicsWorld != null) {

            final float x = pSceneTouchEvent.getX();
            final float y = pSceneTouchEvent.getY();

            // Dividing by 32, AndEngine's default pixel-to-metre ratio, puts the touch in the same
            // units as the joint anchors; a touch at (320, 160) becomes (10, 5).
            final Vector2 pos = new Vector2(x / 32, y / 32);

            Vector2 point = new Vector2();
            point.set(pSceneTouchEvent.getX() / 32, pSceneTouchEvent.getY() / 32);

            if (pSceneTouchEvent.isActionDown()) {
                touched = true;
                line = new Line(point, point);
                // A touch is keyed by its event hash times its pointer ID. For pointer 0 the key
                // is always 0. A key is added on its first down only and cleared by resetScreen, so
                // the loop below walks each key seen this level once.
                lineArray.put(pSceneTouchEvent.hashCode() * pSceneTouchEvent.getPointerID(), line);
                if (!hashArray.contains(pSceneTouchEvent.hashCode() * pSceneTouchEvent.getPointerID()))
                    hashArray.add(pSceneTouchEvent.hashCode() * pSceneTouchEvent.getPointerID());

            }

            for (Integer i : hashArray) {


                if (i == pSceneTouchEvent.hashCode() * pSceneTouchEvent.getPointerID() && lineArray.get(i) != null) {
                    line = lineArray.get(i);

                    // Moves alternate between the two ends, so the line joins the last two sampled
                    // positions. For example, after samples P1 and P2 the line is P1-P2, and after
                    // P3 it becomes P3-P2.
                    if (line.firstPointIsNextToMove) {
                        line.lineStart = point;
                    } else {
                        line.lineEnd = point;
                    }
                    line.firstPointIsNextToMove = !line.firstPointIsNextToMove;

                    for (int p = 0; p < chainArray.length; p++) {
                        if (jointArray[p] != null) {
                            Vector2 ropeStart = new Vector2(jointArray[p].getAnchorA().x, jointArray[p].getAnchorA().y);
                            Vector2 ropeEnd = new Vector2(jointArray[p].getAnchorB().x, jointArray[p].getAnchorB().y);
                            Point intersectionLocation = new Point(-1, -1);

                            // A result with both coordinates above -1 counts as the swipe crossing
                            // the rope segment between the joint's anchors.
                            Point intersectionLocations = LineSegment.doLineSegmentIntersection(ropeStart, ropeEnd, (line.lineStart), (line.lineEnd));
                            if (intersectionLocations.x > -1 && intersectionLocations.y > -1) {
                                removeJoins[p] = 1;
                            }
                        }

                    }
                }
            }
        }

        // This runs even when no world exists. The key stays in hashArray until resetScreen clears
        // it.
        if (pSceneTouchEvent.isActionUp()) {
            fingerOff = true;
            pressed = false;
            lineArray.remove(pSceneTouchEvent.hashCode() * pSceneTouchEvent.getPointerID());
        }
        return false;
    }

    /**
     * Static holders written by getBarrel and getHat.
     */
    static Body barrelBody, hatBody;

    /**
     * Looks up the named SVG element's body in the current document. This is only valid between
     * makeScene and the next resetScreen, which drops the document; getHat and getCannon work the
     * same way.
     */
    public static Body getBarrel(String barrelType) {
        barrelBody = mSVGDoc.getElement(barrelType).getBody();

        return barrelBody;
    }

    public static Body getHat(String hatType) {
        hatBody = mSVGDoc.getElement(hatType).getBody();

        return hatBody;
    }

    public static Body getCannon(String cannonType) {
        return mSVGDoc.getElement(cannonType).getBody();
    }

    /**
     * Shows the tutorial clown with its text attached. It is a touch area, so a tap hides it
     * through onAreaTouched; otherwise clownTimer hides it after 5000 ms. On level 16 and in
     * arcade mode, a smaller font and a larger clown shifted 40 px left are used.
     */
    public void addClown(Scene scene, String text) {
        clown = new Sprite(210, 0, spriteSheet2.getTextureRegion("tutorial_clown(x2)"));
        clown.setScale(0.5f);

        Text clownText = new Text(25, 15, clownFont, text);

        if (Settings.currentLevel == 16 || Settings.arcadeMode) {
            clownText = new Text(10, 15, clownFont2, text);

            clown.setScale(0.7f);
            clown.setPosition(clown.getX() - 40, clown.getY());
        }
        clown.setZIndex(6);
        scene.attachChild(clown);

        scene.registerTouchArea(clown);

        clown.attachChild(clownText);

        Timer fTimed = new Timer();
        fTimed.schedule(new clownTimer(clown), 5000);

    }

    @Override
    public void onLoadComplete() {
    }

    /**
     * Runs every frame on the update thread. It handles button and reset requests, keeps clown
     * labels upright, animates the tutorial finger and the loading clown, and builds the level
     * once loading is done. While the level is unfinished, it checks completion, ticks the clock,
     * and applies queued hat teleports, joint and body removals, platform moves, the pie sequence
     * and animation rewinds.
     */
    @Override
    public void onUpdate(final float pSecondsElapsed) {
        //Check global booleans that need to trigger things

        if (redoButtonPressed) {
            // Handles the same three cases as the redo button's onClick, depending on the game
            // mode.
            redoButtonPressed = false;
            levelRedone = true;
            removeAds();

            finito = false;
            timing = false;
            if (Settings.timedMode == false && Settings.arcadeMode == false) {
                resetScreen();
            } else if (Settings.arcadeMode == false) {
                Settings.currentLevel = Settings.currentLevelPack * Settings.LEVELS_PER_PACK + 1;
                time = 0;
                resetScreen();
            } else {
                Settings.currentLevel = 1;
                lives = 3;
                life1 = life2 = life3 = life4 = false;
                resetScreen();
            }

        }

        if (nextButtonPressed) {
            nextButtonPressed = false;

            removeAds();

            // Level 15 is treated as the last one. finish() runs before EndScreen starts, and
            // allFinished stops resetScreen from rebuilding the scene. finito stays set there, so
            // the completion check does not score level 15 again.
            if (level != 15) {
                // resetCount is zeroed for each new level, and the index is advanced before
                // resetScreen reads it through onLoadScene.
                finito = false;
                resetCount = 0;
                Settings.currentLevel++;
                level = Settings.currentLevel;
                resetScreen();
            } else {
                allFinished = true;
                finish();
                final Intent myIntent = new Intent(getApplicationContext(), EndScreen.class);
                startActivityForResult(myIntent, 0);
            }
        }

        if (homeButtonPressed) {
            homeButtonPressed = false;

            time = 0;

            MainScreen.home = true;
            finish();
            final Intent myIntent = new Intent(getApplicationContext(), MainScreen.class);
            startActivityForResult(myIntent, 0);
        }
        // soundCounter counts frames since the last onLoadScene or resume. onPause zeroes it and
        // stops the counting until onResume. Music therefore restarts on the tenth frame after
        // each level load or resume, and only once, because the counter then passes 10.
        if (powerPressed == false) {
            soundCounter++;
        }

        if (soundCounter == 10) {
            try {
                Sound.playMusic();
            } catch (Exception e) {

            }
        }

        if (wrongClown) {
            // A fault after completion is ignored. Otherwise the clock is zeroed and resetAlready
            // is cleared, which lets endTimer request the reset.
            if (!finished) {
                resetAlready = false;
                time = 0;
                wrongClown = false;

                Text faultText = new Text(160, 150, faultFont, "FAULT");
                scene.attachChild(faultText);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSoundManager.playSound(17);

                    }
                });
                // The FAULT text stays for 1200 ms before endTimer asks for a reset. The reset
                // runs onLoadScene, which clears endIt and sets resetAlready, so the reset happens once.
                Timer pTime = new Timer();
                pTime.schedule(new endTimer(), 1200);
            }
        }

        // endIt is set only by endTimer; the reset runs onLoadScene, which clears it.
        if (endIt) {
            resetScreen();
        }

        // Everything below runs only while the level has not been completed in normal mode.
        if (finito == false) {
            for (int i = 0; i < clownArray.length; i++) {
                if (clownArray[i] != null && clownArray[i].getChildCount() > 0) {
                    // Child 0 is counter-rotated so it stays level on screen: a clown turned 30
                    // degrees gets a child turned -30.
                    clownArray[i].getChild(0).setRotation(-clownArray[i].getRotation());
                }
            }
            // Throughout second 15 of level 10, the body in slot 31 is given a small rightward
            // velocity of 0.01 on every frame.
            if (level == 10 && time == 15) {
                if (everything[31] != null) {
                    everything[31].setLinearVelocity(new Vector2(0.01f, 0));
                }
            }
            boolean timedMode = Settings.timedMode;

            if (finger != null) {
                // The finger moves one pixel per frame, and fingerCount tracks its offset. The
                // direction flips when the offset passes 100 or drops below 0, so the finger
                // sweeps about 100 px back and forth.
                finger.setPosition(finger.getX() + fingerMove, finger.getY());

                fingerCount += fingerMove;

                if (fingerCount > 100) {
                    fingerMove *= -1;

                }
                if (fingerCount < 0) {
                    fingerMove *= -1;
                }

                if (removeFinger) {
                    scene.detachChild(finger);
                    scene.detachChild(lineText);
                    finger = null;
                }
            }

            // The loading clown moves one pixel right each frame and turns to clownMover × 3
            // degrees until clownMover reaches 200; at 99 it has turned 297 degrees.
            if (clownMover < 50) {
                clownMover++;
                loadClown.setPosition(loadClown.getX() + 1, loadClown.getY());
                loadClown.setRotation(clownMover * 3);
            } else if (clownMover < 100) {
                if (clownMover < 25) {
                    loadClown.setPosition(loadClown.getX() + (25 - clownMover), loadClown.getY());
                    clownMover = 25;
                }
                clownMover++;
                loadClown.setPosition(loadClown.getX() + 1, loadClown.getY());
                loadClown.setRotation(clownMover * 3);
            } else if (clownMover < 150) {
                if (clownMover < 50) {
                    loadClown.setPosition(loadClown.getX() + (50 - clownMover), loadClown.getY());
                    clownMover = 50;
                }
                clownMover++;
                loadClown.setPosition(loadClown.getX() + 1, loadClown.getY());
                loadClown.setRotation(clownMover * 3);
            } else if (clownMover < 200) {
                if (clownMover < 75) {
                    loadClown.setPosition(loadClown.getX() + (75 - clownMover), loadClown.getY());
                    clownMover = 75;
                }
                clownMover++;
                loadClown.setPosition(loadClown.getX() + 1, loadClown.getY());
                loadClown.setRotation(clownMover * 3);
            }

            // clownMover above 98 means the slide has shown for at least 99 frames. Setting
            // loadingPercentage back to 0 keeps makeScene from running again.
            if (loadingPercentage == 100 && clownMover > 98) {
                makeScene(scene);
                loadingPercentage = 0;
            }

            if (loadedResources && clownMover > 98) {
                if (redo == true) {

                    level = Settings.currentLevel;
                    resetScreen();
                    if (Settings.timedMode == false)
                        time = 0;
                    redo = false;

                }
                // A level ends when clownCounter is 0, but not while a pie is out or a timed
                // result is already on screen. Normal mode sets finito and shows the results.
                // Timed and arcade modes move on at once, except on the last level of a timed
                // pack.
                if (clownCounter == 0 && !finito && !timing && !pieThrown) {
                    addAds();

                    if (Settings.arcadeMode == false && Settings.timedMode == false) {
                        finito = true;
                    }

                    finished = true;

                    if (!Settings.timedMode && !Settings.arcadeMode) {

                        pauseButton.setVisible(false);
                        homeButton.setVisible(false);

                        redoButton.setVisible(false);
                        scene.unregisterTouchArea(pauseButton);
                        scene.unregisterTouchArea(redoButton);
                        scene.unregisterTouchArea(homeButton);

                        post.addLevelComplete(scene, 1, level, clownDunked, time, this);
                        addAds();
                        time = 0;

                        // The first completion stores the score; a better score on a later
                        // completion replaces it further down.
                        if (!Settings.gameData.completedLevel(level)) {
                            Settings.gameData.setLevelScore(level, PostLevel.score, 0, 0, PostLevel.stars);
                        }
                        //Totals
                        if (Settings.currentLevelPack == 0 && Settings.gameData.completedLevel(14)) {
                            int score = 0;

                            for (int i = 1; i < 16; i++) {
                                if (Settings.gameData.getLevelData(Settings.currentLevelPack * Settings.LEVELS_PER_PACK + i) != null)
                                    score += Settings.gameData.getLevelData(Settings.currentLevelPack * Settings.LEVELS_PER_PACK + i).getScore();
                            }
                            score = Settings.packScore;

                        } else if (Settings.currentLevelPack == 1 && Settings.gameData.completedLevel(29)) {
                            int score = 0;

                            for (int i = 1; i < 16; i++) {
                                if (Settings.gameData.getLevelData(Settings.currentLevelPack * Settings.LEVELS_PER_PACK + i) != null)
                                    score += Settings.gameData.getLevelData(Settings.currentLevelPack * Settings.LEVELS_PER_PACK + i).getScore();
                            }
                            score = Settings.packScore2;
                        } else if (Settings.currentLevelPack == 2 && Settings.gameData.completedLevel(44)) {
                            int score = 0;

                            for (int i = 1; i < 16; i++) {
                                if (Settings.gameData.getLevelData(Settings.currentLevelPack * Settings.LEVELS_PER_PACK + i) != null)
                                    score += Settings.gameData.getLevelData(Settings.currentLevelPack * Settings.LEVELS_PER_PACK + i).getScore();
                            }
                            score = Settings.packScore3;

                        } else if (Settings.currentLevelPack == 3 && Settings.gameData.completedLevel(59)) {
                            int score = 0;

                            for (int i = 1; i < 16; i++) {
                                if (Settings.gameData.getLevelData(Settings.currentLevelPack * Settings.LEVELS_PER_PACK + i) != null)
                                    score += Settings.gameData.getLevelData(Settings.currentLevelPack * Settings.LEVELS_PER_PACK + i).getScore();
                            }
                            score = Settings.packScore4;

                        } else if (Settings.currentLevelPack == 4 && Settings.gameData.completedLevel(74)) {
                            int score = 0;

                            for (int i = 1; i < 16; i++) {
                                if (Settings.gameData.getLevelData(Settings.currentLevelPack * Settings.LEVELS_PER_PACK + i) != null)
                                    score += Settings.gameData.getLevelData(Settings.currentLevelPack * Settings.LEVELS_PER_PACK + i).getScore();
                            }
                            score = Settings.packScore5;

                        }

                        // Rebuilds the current pack's total from scratch: it zeroes the total,
                        // then sums the saved scores of the pack's 15 levels, with pack p covering
                        // levels p × LEVELS_PER_PACK + 1 to p × LEVELS_PER_PACK + 15.
                        int p = 0;

                        if (Settings.currentLevelPack == 0) {
                            p = 0;
                            Settings.packScore = 0;
                        } else if (Settings.currentLevelPack == 1) {
                            p = 1;
                            Settings.packScore2 = 0;
                        } else if (Settings.currentLevelPack == 2) {
                            p = 2;
                            Settings.packScore3 = 0;
                        } else if (Settings.currentLevelPack == 3) {
                            p = 3;
                            Settings.packScore4 = 0;
                        } else if (Settings.currentLevelPack == 4) {
                            p = 4;
                            Settings.packScore5 = 0;
                        }

                        for (int i = 1; i < 16; i++) {
                            if (Settings.gameData.getLevelData(p * Settings.LEVELS_PER_PACK + i) != null) {
                                if (p == 0)
                                    Settings.packScore += Settings.gameData.getLevelData(p * Settings.LEVELS_PER_PACK + i).getScore();
                                else if (p == 1)
                                    Settings.packScore2 += Settings.gameData.getLevelData(p * Settings.LEVELS_PER_PACK + i).getScore();
                                else if (p == 2)
                                    Settings.packScore3 += Settings.gameData.getLevelData(p * Settings.LEVELS_PER_PACK + i).getScore();
                                else if (p == 3)
                                    Settings.packScore4 += Settings.gameData.getLevelData(p * Settings.LEVELS_PER_PACK + i).getScore();
                                else if (p == 4)
                                    Settings.packScore5 += Settings.gameData.getLevelData(p * Settings.LEVELS_PER_PACK + i).getScore();
                            }
                        }

                        // totalScore only rises: the sum of the five pack totals replaces it when
                        // larger, and only once level 1 has been completed.
                        if (Settings.gameData.completedLevel(1)) {
                            final int total = Settings.packScore + Settings.packScore2 + Settings.packScore3 + Settings.packScore4 + Settings.packScore5;
                            if (Settings.totalScore < total) {
                                Settings.totalScore = total;
                            }
                        }

                        if (Settings.bike) {
                            Settings.bike = false;
                        }

                        if (level == 1) {

                            int score = Settings.score;

                        }

                        final int score2 = Settings.packScore;
                        final int score3 = Settings.packScore2;
                        final int score4 = Settings.packScore3;
                        final int score5 = Settings.packScore4;
                        final int score6 = Settings.packScore5;
                        final int score7 = Settings.totalScore;

                        if (level - Settings.currentLevelPack * Settings.LEVELS_PER_PACK != Settings.LEVELS_PER_PACK || Settings.currentLevelPack == 5 || levelRedone) {
                            Settings.gameData.completedLevel(74);

                        }

                        // A score higher than the saved one replaces it, keeping the saved arcade
                        // and timed values at 0.
                        if (Settings.gameData.getLevelData(level) != null) {
                            if (PostLevel.score > Settings.gameData.getLevelData(level).getScore()) {
                                Settings.gameData.setLevelScore(level, PostLevel.score, 0, 0, PostLevel.stars);
                            }
                        }

                    } else if (Settings.timedMode && Settings.currentLevel - Settings.currentLevelPack * Settings.LEVELS_PER_PACK == Settings.LEVELS_PER_PACK && !timing) {
                        // timing stays set, so the result is shown and recorded once; a redo
                        // clears it.
                        timing = true;

                        post.addLevelComplete(scene, Settings.currentLevelPack + 1, level, 1, time, this);

                        // A stored timed score of 0 means no time has been recorded yet. Otherwise
                        // only a faster time replaces it. A level with no saved row gets one.
                        if (Settings.gameData.getLevelData(level) == null) {
                            Settings.gameData.setLevelScore(level, 0, 0, time, 0);
                        } else if (Settings.gameData.getLevelData(level).getTimedScore() > time || Settings.gameData.getLevelData(level).getTimedScore() == 0) {

                            Settings.gameData.setLevelScore(level, Settings.gameData.getLevelData(level).getScore(), Settings.gameData.getLevelData(level).getArcadeScore(), time, Settings.gameData.getLevelData(level).getStars());

                        }

                    } else {
                        // Timed levels before the last level of their pack, and every arcade
                        // level, advance straight to the next level.
                        Settings.currentLevel++;
                        level = Settings.currentLevel;
                        resetScreen();

                    }

                    if (fingerOff == false) {

                    }
                }

                // Arcade game over: the buttons are hidden and the result shown. When level 1 has
                // saved data, the best run is stored as level 1's arcade score, counted as levels
                // cleared; losing the last life on level 12 stores 11 if that beats the record.
                if (lives == 0 && Settings.arcadeMode == true) {

                    pauseButton.setVisible(false);
                    redoButton.setVisible(false);
                    homeButton.setVisible(false);
                    scene.unregisterTouchArea(pauseButton);
                    scene.unregisterTouchArea(redoButton);
                    scene.unregisterTouchArea(homeButton);

                    post.addLevelComplete(scene, 1, level, 1, 1, this);
                    if (Settings.gameData.getLevelData(1) != null) {
                        if (Settings.gameData.getLevelData(1).getArcadeScore() < level - 1) {
                            Settings.gameData.setLevelScore(1, Settings.gameData.getLevelData(1).getScore(), level - 1, Settings.gameData.getLevelData(1).getTimedScore(), Settings.gameData.getLevelData(1).getStars());
                        }
                    }
                }

                // loopCount counts from 0 to 60, and the 61st frame resets it and adds a second to
                // the clock. In arcade mode loopCount stops at 60 and the clock stays still.
                if (loopCount < 60) {
                    loopCount += 1;
                } else {
                    if (!Settings.arcadeMode) {
                        loopCount = 0;
                        time += 1;

                        timeText.setText("Time: " + time);
                    }

                }

                // Queued hat exits are applied here, outside the physics step. The clown is placed
                // upright at the destination hat with the stored velocity.
                for (int c = 0; c < clownMove.length; c++) {
                    if (clownMove[c][0] != -10 && clownBodyArray[c] != null) {
                        clownBodyArray[c].setTransform(new Vector2(clownMove[c][0], clownMove[c][1]), 0);
                        clownBodyArray[c].setLinearVelocity(new Vector2(clownMove[c][3], clownMove[c][4]));
                        clownMove[c][0] = -10;
                    }
                }

                // Arms turn 2 degrees a frame. Arm 0 goes 0, -2 … -26, where -26 is past -25, and
                // then climbs back in 2-degree steps to exactly 0, where the != 0 test stops it.
                // Arm 1 mirrors this up to 26.
                for (int z = 0; z < animateJuggler.length; z++) {

                    if (animateJuggler[z][0] == 10) {

                        if (jugglerArray[z][0].getRotation() > -25) {
                            jugglerArray[z][0].setRotation(jugglerArray[z][0].getRotation() - 2);
                        } else {
                            animateJuggler[z][0] = 9;
                        }

                    } else if (animateJuggler[z][0] == 9) {
                        if (jugglerArray[z][0].getRotation() != 0) {
                            jugglerArray[z][0].setRotation(jugglerArray[z][0].getRotation() + 2);
                        } else {
                            animateJuggler[z][0] = 0;
                        }
                    }
                    if (animateJuggler[z][1] == 10) {

                        if (jugglerArray[z][1].getRotation() < 25) {
                            jugglerArray[z][1].setRotation(jugglerArray[z][1].getRotation() + 2);
                        } else {
                            animateJuggler[z][1] = 9;
                        }

                    } else if (animateJuggler[z][1] == 9) {
                        if (jugglerArray[z][1].getRotation() != 0) {
                            jugglerArray[z][1].setRotation(jugglerArray[z][1].getRotation() - 2);
                        } else {
                            animateJuggler[z][1] = 0;
                        }
                    }
                }

                // Trapdoor joints are destroyed here rather than in the contact callback; state 10
                // keeps them from being destroyed twice.
                for (int j = 0; j < removeJoint.length; j++) {
                    if (removeJoint[j] == -1 && trapdoorJoint[j][0] != null && trapdoorJoint[j][1] != null) {
                        mPhysicsWorld.destroyJoint(trapdoorJoint[j][0]);
                        mPhysicsWorld.destroyJoint(trapdoorJoint[j][1]);
                        removeJoint[j] = 10;

                    }
                }

                // The pie grows by 0.03 a frame, from 0.1 to 0.52 after 14 frames in HD. It then
                // holds for 50 frames and slides down 2 px a frame. Once it passes y 150 the level
                // resets, unless a reset has already happened.
                if ((pieThrown && ((pies.getScaleX() < 0.5f && hd) || (pies.getScaleX() < 1.0f && !hd)))) {
                    pies.setScale(pies.getScaleX() + 0.03f);

                    if (!piePlaying) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mSoundManager.playSound(7);

                            }
                        });
                        piePlaying = true;
                    }

                } else if (pieThrown && pieCount < 50) {
                    pieCount++;
                } else if (pieThrown) {
                    pies.setPosition(pies.getX(), pies.getY() + 2);

                    if (!slidePlaying) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mSoundManager.playSound(10);

                            }
                        });
                        slidePlaying = true;
                    }

                    if (pies.getY() > 150 && !resetAlready) {

                        pieThrown = false;

                        time = 0;
                        resetScreen();

                    }
                }

                // Platform p moves between two ends. On each axis where the ends differ, the body
                // is clamped: if it passes either end, it is put back on that end, stopped, and
                // its wait counter zeroed. The ends may be given in either order, and the
                // comparison of the two values picks which test applies.
                for (int p = 0; p < kinematicPlatformArray.length; p++) {
                    if (platformMoveArray[p][0] != null && platformMoveArray[p][1] != null && kinematicPlatformArray[p] != null) {
                        if (platformMoveArray[p][0].x < platformMoveArray[p][1].x) {
                            if (kinematicPlatformArray[p].getPosition().x < platformMoveArray[p][0].x) {
                                kinematicPlatformArray[p].setTransform(platformMoveArray[p][0], kinematicPlatformArray[p].getAngle());
                                kinematicPlatformArray[p].setLinearVelocity(stop);
                                platformTimer[p] = 0;
                            } else if (kinematicPlatformArray[p].getPosition().x > platformMoveArray[p][1].x) {
                                kinematicPlatformArray[p].setTransform(platformMoveArray[p][1], kinematicPlatformArray[p].getAngle());
                                kinematicPlatformArray[p].setLinearVelocity(stop);
                                platformTimer[p] = 0;
                            }
                        }
                        if (platformMoveArray[p][0].y < platformMoveArray[p][1].y) {
                            if (kinematicPlatformArray[p].getPosition().y < platformMoveArray[p][0].y) {
                                kinematicPlatformArray[p].setTransform(platformMoveArray[p][0], kinematicPlatformArray[p].getAngle());
                                kinematicPlatformArray[p].setLinearVelocity(stop);
                                platformTimer[p] = 0;
                            } else if (kinematicPlatformArray[p].getPosition().y > platformMoveArray[p][1].y) {
                                kinematicPlatformArray[p].setTransform(platformMoveArray[p][1], kinematicPlatformArray[p].getAngle());
                                kinematicPlatformArray[p].setLinearVelocity(stop);
                                platformTimer[p] = 0;
                            }
                        }
                        if (platformMoveArray[p][0].x > platformMoveArray[p][1].x) {
                            if (kinematicPlatformArray[p].getPosition().x > platformMoveArray[p][0].x) {
                                kinematicPlatformArray[p].setTransform(platformMoveArray[p][0], kinematicPlatformArray[p].getAngle());
                                kinematicPlatformArray[p].setLinearVelocity(stop);
                                platformTimer[p] = 0;
                            } else if (kinematicPlatformArray[p].getPosition().x < platformMoveArray[p][1].x) {
                                kinematicPlatformArray[p].setTransform(platformMoveArray[p][1], kinematicPlatformArray[p].getAngle());
                                kinematicPlatformArray[p].setLinearVelocity(stop);
                                platformTimer[p] = 0;
                            }
                        }
                        if (platformMoveArray[p][0].y > platformMoveArray[p][1].y) {
                            if (kinematicPlatformArray[p].getPosition().y > platformMoveArray[p][0].y) {
                                kinematicPlatformArray[p].setTransform(platformMoveArray[p][0], kinematicPlatformArray[p].getAngle());
                                kinematicPlatformArray[p].setLinearVelocity(stop);
                                platformTimer[p] = 0;
                            } else if (kinematicPlatformArray[p].getPosition().y < platformMoveArray[p][1].y) {
                                kinematicPlatformArray[p].setTransform(platformMoveArray[p][1], kinematicPlatformArray[p].getAngle());
                                kinematicPlatformArray[p].setLinearVelocity(stop);
                                platformTimer[p] = 0;
                            }
                        }

                        // A stopped platform sets off again when its counter equals the wait in
                        // its user data, parsed as a float and truncated, so "30.0" means 30
                        // frames. Every start after the first reverses the stored velocity.
                        if (kinematicPlatformArray[p].getLinearVelocity().x == 0 && kinematicPlatformArray[p].getLinearVelocity().y == 0 && platformTimer[p] == new Float(kinematicPlatformArray[p].getUserData().toString()).intValue()) {
                            if (!platformNew[p]) {

                                platformMoveArray[p][2].x = -platformMoveArray[p][2].x;
                                platformMoveArray[p][2].y = -platformMoveArray[p][2].y;

                            } else {
                                platformNew[p] = false;
                            }
                            // A sam sprite on the platform is shown unflipped when the platform is
                            // at or before end 0's x, and flipped when beyond it. Its child is
                            // moved to match the facing.
                            if (samArray[p] != null) {
                                samArray[p].setScaleCenter(kinematicPlatformArray[p].getPosition().x + samArray[p].getWidth() / 2, kinematicPlatformArray[p].getPosition().y + samArray[p].getHeight() / 2);

                                if (samArray[p].getTextureRegion().isFlippedHorizontal() && kinematicPlatformArray[p].getPosition().x <= platformMoveArray[p][0].x) {
                                    samArray[p].getTextureRegion().setFlippedHorizontal(false);
                                    samArray[p].getChild(0).setPosition(25, 105);
                                } else if (kinematicPlatformArray[p].getPosition().x > platformMoveArray[p][0].x) {
                                    samArray[p].getTextureRegion().setFlippedHorizontal(true);
                                    samArray[p].getChild(0).setPosition(100, 105);
                                }
                            }

                            kinematicPlatformArray[p].setLinearVelocity(platformMoveArray[p][2]);
                        }
                    }
                    // The counter advances every frame, moving or not; only the stopped-state
                    // check above compares it with the wait.
                    platformTimer[p]++;
                }

                if (hd) {
                    swirl.setRotation(swirlRotate);
                }

                // The HD spiral turns one degree per frame.
                swirlRotate += 1f;

                // Animations are stopped and rewound when they reach these tiles: 17 for cannons,
                // 36 or more for barrel splashes, 6 and 19 for the two hat layers, and 7 for
                // trampolines. The cannon, splash and hat layer-1 animations are also hidden.
                for (int ca = 0; ca < cannonAnimation.length; ca++) {
                    if (cannonAnimation[ca] != null && cannonAnimation[ca].getCurrentTileIndex() == 17) {
                        cannonAnimation[ca].stopAnimation();
                        cannonAnimation[ca].setCurrentTileIndex(0);
                        cannonAnimation[ca].setVisible(false);
                    }
                }


                for (int c = 0; c < clownAnimation.length; c++) {
                    if (clownAnimation[c] != null && clownAnimation[c].getCurrentTileIndex() >= 36) {
                        clownAnimation[c].stopAnimation();
                        clownAnimation[c].setCurrentTileIndex(0);
                        clownAnimation[c].setVisible(false);
                    } else if (clownAnimation[c] != null && clownAnimation[c].getCurrentTileIndex() == 20 && clownSound[c] == false) {
                        // The splash sound plays when the animation reaches tile 20, and the flag
                        // is rearmed at tile 21, so each run of the animation plays it once.
                        clownSound[c] = true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mSoundManager.playSound(3);
                            }
                        });
                    } else if (clownAnimation[c] != null && clownSound[c] == true && clownAnimation[c].getCurrentTileIndex() == 21) {
                        clownSound[c] = false;
                    }
                }

                // Layer 1 is checked only when layer 0 is not at tile 6. When layer 1 finishes,
                // both layers hide and the static hat sprites return.
                for (int c = 0; c < hatAnimations.length; c++) {
                    if (hatAnimations[c][0] != null && hatAnimations[c][0].getCurrentTileIndex() == 6) {
                        hatAnimations[c][0].stopAnimation();
                        hatAnimations[c][0].setCurrentTileIndex(0);
                    } else if (hatAnimations[c][1] != null && hatAnimations[c][1].getCurrentTileIndex() == 19) {

                        hatAnimations[c][1].stopAnimation();
                        hatAnimations[c][1].setCurrentTileIndex(0);
                        hatAnimations[c][1].setVisible(false);
                        hatAnimations[c][0].setVisible(false);
                        hatAnimations2[c][1].setVisible(true);
                        hatAnimations2[c][0].setVisible(true);
                    }
                }

                for (int t = 0; t < trampolineArray.length; t++) {
                    if (trampolineArray[t] != null && trampolineArray[t].getCurrentTileIndex() == 7) {
                        trampolineArray[t].stopAnimation();
                        trampolineArray[t].setCurrentTileIndex(0);
                    }
                }

                // A cut needs all four joints to be present. The chain is removed from its bodies'
                // joint lists and its sprite is detached. Its revolute joints and body are
                // destroyed, then the rope joint. Any cut also removes the tutorial finger.
                for (int i = 0; i < removeJoins.length; i++) {
                    if (removeJoins[i] == 1 && jointArray[i] != null && jointArray[i].getBodyA() != null && jointArray[i].getBodyB() != null && jointArray2[i][0] != null && jointArray2[i][1] != null) {
                        removeJoins[i] = 0;

                        jointArray[i].getBodyA().getJointList().remove(jointArray[i]);
                        jointArray[i].getBodyB().getJointList().remove(jointArray[i]);
                        jointArray2[i][0].getBodyB().getJointList().remove(jointArray2[i][0]);
                        jointArray2[i][1].getBodyB().getJointList().remove(jointArray2[i][1]);

                        scene.detachChild(chainArray[i]);

                        mPhysicsWorld.destroyJoint(jointArray2[i][0]);

                        mPhysicsWorld.destroyJoint(jointArray2[i][1]);
                        mPhysicsWorld.destroyBody(chainBodyArray[i]);
                        chainBodyArray[i] = null;

                        mPhysicsWorld.destroyJoint(jointArray[i]);

                        jointArray[i] = null;
                        removeFinger = true;

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mSoundManager.playSound(5);
                            }
                        });

                    }
                }

                //Remove clowns that have landed in barrels
                for (int j = 0; j < removeClown.length; j++) {
                    if (removeClown[j] == 1) {
                        //Remove any chains attached to the clown
                        if (clownBodyArray[j] != null && !clownBodyArray[j].getJointList().isEmpty()) {
                            // Before a barrelled clown is destroyed, every chain whose body is
                            // body B of a joint with the clown as body A is torn down the same way
                            // as a swipe cut.
                            for (int i = 0; i < clownBodyArray[j].getJointList().size(); i++) {
                                if (clownBodyArray[j].getJointList().get(i) != null && clownBodyArray[j] == clownBodyArray[j].getJointList().get(i).joint.getBodyA() && clownBodyArray[j].getJointList().get(i).joint.getBodyB().getUserData() == "chain") {

                                    for (int p = 0; p < removeJoins.length; p++) {

                                        if (chainBodyArray[p] != null && !clownBodyArray[j].getJointList().isEmpty() && chainBodyArray[p] == clownBodyArray[j].getJointList().get(i).joint.getBodyB()) {

                                            removeJoins[p] = 0;

                                            if (jointArray[p] != null && jointArray2[p][0] != null && jointArray2[p][1] != null) {
                                                jointArray[p].getBodyA().getJointList().remove(jointArray[p]);
                                                jointArray[p].getBodyB().getJointList().remove(jointArray[p]);
                                                jointArray2[p][0].getBodyB().getJointList().remove(jointArray2[p][0]);
                                                jointArray2[p][1].getBodyB().getJointList().remove(jointArray2[p][1]);
                                            }

                                            scene.detachChild(chainArray[p]);

                                            mPhysicsWorld.destroyJoint(jointArray2[p][0]);
                                            mPhysicsWorld.destroyJoint(jointArray2[p][1]);

                                            mPhysicsWorld.destroyBody(chainBodyArray[p]);
                                            chainBodyArray[p] = null;

                                            mPhysicsWorld.destroyJoint(jointArray[p]);

                                            jointArray[p] = null;

                                        }
                                    }
                                }
                            }
                        }

                        // Setting -1 keeps this clown from being removed twice; its body is
                        // destroyed here, outside the contact callback.
                        blastCounter++;
                        removeClown[j] = -1;
                        //Remove clown
                        scene.detachChild(clownArray[j]);
                        mPhysicsWorld.destroyBody(clownBodyArray[j]);
                        clownArray[j] = null;
                        clownBodyArray[j] = null;
                    }
                }
            }

        }


    }

    /**
     * There is no per-update state to reset.
     */
    @Override
    public void reset() {

    }

    /**
     * The world uses the anonymous listener installed in makeScene, so these callbacks stay empty.
     */
    @Override
    public void beginContact(Contact contact) {

    }

    @Override
    public void endContact(Contact contact) {

    }

    /**
     * Pausing stops the music and the frame counter that restarts it; onResume lets the counter
     * run again.
     */
    @Override
    protected void onPause() {
        Sound.pauseMusic();
        powerPressed = true;
        soundCounter = 0;
        super.onPause();
    }

    @Override
    protected void onResume() {
        powerPressed = false;
        super.onResume();
    }

    /**
     * Adds an invisible static box body with the floor fixture, used for the scene borders. The
     * body is not stored anywhere and goes away when resetScreen disposes the world.
     */
    private void addWall(Scene scene, float sX, float sY, float width, float height, float rotation) {

        Shape wall = new Rectangle(sX, sY, width, height);
        wall.setRotation(rotation);
        Body wBody = PhysicsFactory.createBoxBody(GrenaderActivity.mPhysicsWorld, wall, BodyDef.BodyType.StaticBody, FLOOR_FIXTURE_DEF);
        scene.attachChild(wall);
        wall.setVisible(false);
    }

    /**
     * Tears down the current level and, unless allFinished is set, builds a fresh one through
     * onLoadScene. Bodies registered in everything are destroyed while the world still exists.
     * Then the scene, world and SVG document are dropped, and every per-level array is cleared so
     * IDs start empty. Callers set Settings.currentLevel and time around this call as needed.
     */
    public void resetScreen() {

        pauseButton.setVisible(true);
        redoButton.setVisible(true);
        homeButton.setVisible(true);
        scene.registerTouchArea(pauseButton);
        scene.registerTouchArea(redoButton);

        for (int i = 0; i < allSprites.size(); i++) {

            scene.detachChild(allSprites.get(i));
            allSprites.get(i).clearEntityModifiers();
            allSprites.get(i).clearUpdateHandlers();

        }

        allSprites.clear();

        // This must run before the world is disposed further down, because destroyBody needs a
        // live world.
        for (int i = 0; i < 1000; i++) {
            if (everything[i] != null) {
                mPhysicsWorld.destroyBody(everything[i]);

            }
            everything[i] = null;
        }

        finished = false;

        hashArray.clear();
        lineArray.clear();

        scene.clearEntityModifiers();
        scene.detachChildren();
        scene.clearChildScene();
        mEngine.clearUpdateHandlers();
        mEngine.unregisterUpdateHandler(scene);
        mEngine.getScene().unregisterUpdateHandler(scene);
        scene.clearUpdateHandlers();
        scene = null;

        mEngine.getScene().unregisterUpdateHandler(mPhysicsWorld);
        mEngine.getScene().detachChildren();
        mPhysicsWorld.clearPhysicsConnectors();
        mPhysicsWorld.clearForces();
        mPhysicsWorld.dispose();
        mPhysicsWorld = null;
        mSVGDoc.detachChildren();
        mSVGDoc.clearEntityModifiers();
        mSVGDoc.clearUpdateHandlers();
        mSVGDoc = null;
        levels = null;

        // Zeroes every field, then restores the -10 "no teleport" marker.
        for (int i = 0; i < 20; i++) {
            for (int j = 0; j < 5; j++) {
                clownMove[i][j] = 0.0f;
            }
        }

        for (int c = 0; c < clownMove.length; c++) {
            clownMove[c][0] = -10;
        }

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 2; j++) {
                animateJuggler[i][j] = 0;
                jugglerArray[i][j] = null;
            }
        }

        for (int i = 0; i < 200; i++) {
            buttonArray[i] = null;
            removeJoint[i] = 0;
            trapdoorJoint[i][0] = null;
            trapdoorJoint[i][1] = null;
            hatArray[i] = null;
            hatAnimations[i][0] = null;
            hatAnimations[i][1] = null;
            hatAnimations2[i][0] = null;
            hatAnimations2[i][1] = null;
        }

        for (int i = 0; i < 60; i++) {
            removeJoins[i] = 0;
            chainArray[i] = null;
            chainBodyArray[i] = null;
            jointArray2[i][0] = null;
            jointArray2[i][1] = null;
            jointArray[i] = null;
        }

        for (int i = 0; i < 20; i++) {
            samArray[i] = null;
            platformTimer[i] = 0;
            platformNew[i] = false;
            kinematicPlatformArray[i] = null;
            barrelArray[i] = null;
            cannonArray[i] = null;
            cannonAnimation[i] = null;
            pegArray[i] = null;
        }

        for (int i = 0; i < 15; i++) {
            blastArray[i] = null;
            blastedArray[i] = 0;

        }

        for (int i = 0; i < 30; i++) {
            clownAnimation[i] = null;
            blastClown[i] = 0;
            clownArray[i] = null;
            clownBodyArray[i] = null;
            removeClown[i] = 0;
        }

        // onLoadScene creates a new scene object, so the engine must be told to show it.
        if (allFinished == false) {
            onLoadScene();
            mEngine.setScene(scene);
        }

    }

    /**
     * The back key without auto-repeat leaves for the main screen and consumes the key; other keys
     * go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            MainScreen.home = true;
            this.finish();
            final Intent myIntent = new Intent(getApplicationContext(), MainScreen.class);
            startActivityForResult(myIntent, 0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on the Timer thread and only sets endIt; onUpdate performs the reset. If resetAlready
     * is true by then, a reset has already happened and the request is dropped.
     */
    public class endTimer extends TimerTask {

        public endTimer() {

        }

        @Override
        public void run() {
            if (!resetAlready) {
                endIt = true;
            }
        }

    }

}
