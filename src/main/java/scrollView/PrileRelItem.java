/*
 * Builds one tile of the pack-picker scroll view. The constructor chooses a background region name
 * from the pack number and looks it up in four texture managers in turn. It adds a clock button
 * when the pack's last level is complete, and it dims the tile when the pack is locked.
 * ScrollViewItem turns touches into the press, move, click and release hooks below. A click on an
 * unlocked tile either sets the game settings and opens level select, or opens a store page. A
 * click on locked packs 1 to 4 also opens a store page.
 */
package scrollView;

import android.content.Intent;
import android.net.Uri;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import prileRel.PrileRelScreen;
import prileRel.PressButton;
import prileRel.Settings;

import textureManager.TextureManager;

public class PrileRelItem extends ScrollViewItem {

    /**
     * Not read or written anywhere in this class.
     */
    int typer;
    private PrileRelScreen activity;
    private int packNumber;
    private Sprite back;
    private Sprite clock;
    /**
     * While true, press and move feedback is suppressed and clicks take the locked branch of
     * onClick; setState can change it after construction.
     */
    private boolean locked = false;

    public PrileRelItem(int number, TextureManager backgroundT, TextureManager iphoneTexture, TextureManager mainT, TextureManager bikeTextures, PrileRelScreen theActivity, Scene mainScene) {
        activity = theActivity;
        packNumber = number;
        // Any number outside -1..5 keeps this default, so it shows the same background as pack 0.
        String backName = "pack1@2x";
        if (number == -1) {
            backName = "bikemania";
        } else if (number == 0) {
            backName = "pack1@2x";
        } else if (number == 1) {
            backName = "pack2@2x";
        } else if (number == 2) {
            backName = "pack3@2x";
        } else if (number == 3) {
            backName = "pack4@2x";
        } else if (number == 4) {
            backName = "pack5@2x";
        } else if (number == 5) {
            backName = "pack6@2x";
        }

        // The first manager that knows the name wins; the order matters if two atlases hold a
        // region with the same name.
        TextureRegion temp = backgroundT.getTextureRegion(backName);
        if (temp == null) {
            temp = iphoneTexture.getTextureRegion(backName);
        }
        if (temp == null) {
            temp = mainT.getTextureRegion(backName);
        }
        if (temp == null) {
            temp = bikeTextures.getTextureRegion(backName);
        }

        back = new Sprite(0, 0, temp);
        // Checks the last level of this pack. For example, with LEVELS_PER_PACK = N and number =
        // 2, the index checked is 3N - 1.
        if (Settings.gameData.completedLevel((number + 1) * Settings.LEVELS_PER_PACK - 1)) {
            clock = new PressButton(0, 0, mainT.getTextureRegion("clock@2x")) {
                @Override
                public void onClick() {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.example.clowningaround"));
                    activity.startActivity(intent);
                }
            };
            mainScene.registerTouchArea(clock);
            // Records the button in the screen's shared static array; the counter advances once
            // per tile that gets a clock.
            PrileRelScreen.clockArray[PrileRelScreen.clockCounter] = clock;
            PrileRelScreen.clockCounter++;
        }

        // Only pack 0 and the -1 tile start unlocked; every other pack starts dimmed to half
        // brightness.
        if (number == 0 || number == -1) {
            locked = false;
        } else {
            locked = true;
            back.setColor(0.5f, 0.5f, 0.5f);
        }
        attachChild(back);
        // The same completion test as above, so clock is attached only in the case where it was
        // created.
        if (Settings.gameData.completedLevel((number + 1) * Settings.LEVELS_PER_PACK - 1)) {
            attachChild(clock);
            clock.setPosition(clock.getX() - 40, 350);
        }
    }

    @Override
    public void setState(boolean state) {
        // A true state locks and dims the tile, and a false state unlocks it at full brightness.
        // ScrollView.updateNearest passes false.
        locked = state;
        if (locked) {
            back.setColor(0.5f, 0.5f, 0.5f);
        } else {
            back.setColor(1, 1, 1);
        }
    }

    @Override
    public boolean contains(float pX, float pY) {
        // Hit-testing uses only the background sprite, so the clock button's own area does not
        // count as part of the tile.
        return back.contains(pX, pY);
    }

    @Override
    protected void onMove(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

        // A drift of more than 10 px on either axis cancels the gesture. Clearing touching makes
        // the base class skip both onClick and onRelease on ACTION_UP, so the colour is restored
        // here instead.
        if (!locked) {
            if (Math.abs(pSceneTouchEvent.getX() - touchX) > 10 || Math.abs(pSceneTouchEvent.getY() - touchY) > 10) {
                touching = false;
                back.setColor(1, 1, 1);
            }
        }
    }

    @Override
    protected void onClick(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (!locked) {
            // Pack -1 only opens a store page. Other unlocked packs clear both timed and arcade
            // modes before opening level select for this pack.
            if (packNumber == -1) {
                //go to bike mania free
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.example.bikemaniafree"));
                activity.startActivity(intent);
            } else {
                Settings.timedMode = false;
                Settings.arcadeMode = false;
                Settings.currentLevelPack = packNumber;
                activity.gotoLevelSelect();
            }
        }
        if (locked) {
            // Locked pack 5 falls through without any action.
            if (packNumber == 1 || packNumber == 2 || packNumber == 3 || packNumber == 4) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.example.clowningaround"));
                activity.startActivity(intent);
            }
        }
    }

    @Override
    protected void onPress(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (!locked) {
            back.setColor(0.5f, 0.5f, 0.5f);
        }
    }

    @Override
    protected void onRelease(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (!locked) {
            back.setColor(1f, 1f, 1f);
        }
    }

    @Override
    public float getWidth() {
        // ScrollView uses this width when it decides where to snap.
        return back.getWidth();
    }
}
