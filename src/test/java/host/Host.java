/*
 * Keeps Robolectric activity controllers as the activity stack; after every frame, idle() runs the
 * main looper and then followActivities() turns started and finished activities into stack
 * changes. Touches, back presses and dialog clicks each end with a frame or an idle, so their
 * effects are in place before the caller looks. texts(), sprites() and show() read the current
 * scene tree.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import prileRel.MainScreen;

/**
 * Plays the phone's part for the game under Robolectric: starts MainScreen, advances the engine
 * frame by frame at 1/60 s, idles the main looper after each frame, keeps the activity stack,
 * delivers touches in camera coordinates and tells what each screen shows.
 */
public class Host {

	/**
	 * The game time each frame hands the engine.
	 */
	public static final float FRAME = 1 / 60f;

	/**
	 * The last entry is the top activity; the others are paused and stopped beneath it.
	 */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	/** Intents the game started that no activity of the game answers: store pages and other apps. */
	public final List<Intent> outside = new ArrayList<Intent>();
	/**
	 * Down time of the current gesture, shared by its move and up events.
	 */
	private long downTime;

	public Host() {
		// Every media source reports 1000 ms and no preparation delay, so the game's MediaPlayer
		// can prepare under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		start(new Intent(), MainScreen.class);
	}

	public Activity top() {
		return stack.get(stack.size() - 1).get();
	}

	public Engine engine() {
		return ((BaseGameActivity) top()).getEngine();
	}

	public Scene scene() {
		return engine().getScene();
	}

	private void start(Intent intent, Class<? extends Activity> type) {
		// setup() takes the activity through create, start and resume.
		stack.add(Robolectric.buildActivity(type, intent).setup());
	}

	/** Starts what the top activity asked for, destroys finished activities, resumes the new top. */
	private void followActivities() {
		Activity top = top();
		// Drains every intent the top activity started since the last call.
		for (Intent intent; (intent = shadowOf(top).getNextStartedActivity()) != null;) {
			String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
			Class<?> type = null;
			try {
				type = name == null ? null : Class.forName(name);
			} catch (ClassNotFoundException e) {
			}
			// An intent with no component, or naming a class that is missing or not an Activity,
			// stays outside the stack.
			if (type == null || !Activity.class.isAssignableFrom(type)) {
				outside.add(intent);
				System.out.println("outside: " + intent.getAction() + " " + intent.getData());
				continue;
			}
			// A finishing top is not paused here; the destroy pass below handles it.
			if (!top.isFinishing()) {
				stack.get(stack.size() - 1).pause().stop();
			}
			start(intent, type.asSubclass(Activity.class));
		}
		boolean topGone = false;
		// Walks from the top down, so a removal never shifts an index still to be checked.
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (stack.get(i).get().isFinishing()) {
				ActivityController<? extends Activity> gone = stack.remove(i);
				// After the removal i equals the size only if the removed entry was the top.
				topGone |= i == stack.size();
				// The old top is left undestroyed when it finishes for a configuration change.
				if (gone.get() != top || !top.isChangingConfigurations()) {
					gone.pause().stop().destroy();
				}
			}
		}
		if (topGone && !stack.isEmpty()) {
			// The activity a finished top uncovers is restarted and resumed.
			stack.get(stack.size() - 1).restart().resume();
		}
	}

	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
		followActivities();
	}

	public void frames(int count) {
		for (int i = 0; i < count && !stack.isEmpty(); i++) {
			Engine engine = engine();
			// A paused engine gets no update, but the looper still idles so activity changes go
			// on.
			if (engine.isRunning()) {
				engine.onUpdate(FRAME);
			}
			idle();
		}
	}

	/** Frames in real time, so the game's Timers fire on their own threads meanwhile. */
	public void waitMs(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			frames(1);
			Thread.sleep(16);
		}
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = now;
		}
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
		// The event goes straight to the engine in camera pixels and is recycled after; the frame
		// that follows lets the scene react.
		engine().onTouch(new View(top()), event);
		event.recycle();
		frames(1);
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void swipe(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// Eight equal steps, each with its own frame: 60,55 to 160,55 passes 72.5, 85 and so on to
		// 160, so with down and up a swipe spans 10 frames.
		for (int i = 1; i <= 8; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 8, y1 + (y2 - y1) * i / 8);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	public void back() {
		// Down and up make one back press; the frame after lets the game react.
		top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(1);
	}

	public List<AlertDialog> dialogs() {
		List<AlertDialog> open = new ArrayList<AlertDialog>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Only dialogs still showing count, not every dialog ever shown.
			if (dialog.isShowing() && dialog instanceof AlertDialog) {
				open.add((AlertDialog) dialog);
			}
		}
		return open;
	}

	/** Presses the button with this text on an open dialog. */
	public void dialog(String text) {
		for (AlertDialog dialog : dialogs()) {
			// Positive, then negative, then neutral; the first visible button whose text equals
			// text is clicked.
			for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL }) {
				Button button = dialog.getButton(which);
				if (button != null && button.getVisibility() == View.VISIBLE && text.contentEquals(button.getText())) {
					button.performClick();
					idle();
					return;
				}
			}
		}
		throw new IllegalStateException("no open dialog has a button " + text);
	}

	/** The visible texts of the scene and its child scenes, in scene coordinates. */
	public List<String> texts() {
		List<String> texts = new ArrayList<String>();
		walk(scene(), 0, 0, texts, new int[1]);
		return texts;
	}

	public int sprites() {
		int[] count = new int[1];
		walk(scene(), 0, 0, new ArrayList<String>(), count);
		return count[0];
	}

	private void walk(Entity entity, float x, float y, List<String> texts, int[] sprites) {
		// A hidden entity hides its whole subtree.
		if (!entity.isVisible()) {
			return;
		}
		// Positions add up parent offsets only; scale and rotation are not applied.
		x += entity.getX();
		y += entity.getY();
		if (entity instanceof Text) {
			// Multi-line texts are joined with |, then " @x,y" with rounded scene coordinates.
			texts.add(((Text) entity).getText().trim().replace('\n', '|') + " @" + Math.round(x) + "," + Math.round(y));
		} else if (entity instanceof Sprite) {
			sprites[0]++;
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			walk(entity.getChild(i), x, y, texts, sprites);
		}
		if (entity instanceof Scene && ((Scene) entity).hasChildScene()) {
			// A child scene is walked from the origin, not from its parent's offset.
			walk(((Scene) entity).getChildScene(), 0, 0, texts, sprites);
		}
	}

	public String show() {
		if (stack.isEmpty()) {
			return "activity: none, the game has closed\n";
		}
		StringBuilder out = new StringBuilder("activity: " + top().getClass().getName() + "\n");
		for (String text : texts()) {
			out.append("text: ").append(text).append('\n');
		}
		for (AlertDialog dialog : dialogs()) {
			out.append("dialog: ").append(shadowOf(dialog).getTitle()).append(" / ").append(shadowOf(dialog).getMessage()).append('\n');
		}
		return out.append("sprites: ").append(sprites()).append('\n').toString();
	}
}
