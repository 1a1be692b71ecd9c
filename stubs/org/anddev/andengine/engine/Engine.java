/* Stand-in for AndEngine's Engine. It does not render: onUpdate advances one frame of game logic
 * (queued runnables, queued touches, engine update handlers, then the scene), which on a phone the
 * update thread would call. */
package org.anddev.andengine.engine;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.UpdateHandlerList;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine implements View.OnTouchListener {
	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();
	private final Queue<Runnable> mRunnables = new ConcurrentLinkedQueue<Runnable>();
	private final Queue<TouchEvent> mTouchEvents = new ConcurrentLinkedQueue<TouchEvent>();
	private volatile Scene mScene;
	private volatile boolean mRunning;
	private boolean mMultiTouch;
	/**
	 * Kept but never used here, whereas AndEngine's engine vibrates through it in its vibrate
	 * methods.
	 */
	private Vibrator mVibrator;

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public void start() {
		this.mRunning = true;
	}

	public void stop() {
		this.mRunning = false;
	}

	public boolean isRunning() {
		return this.mRunning;
	}

	/** Registering a handler that is already registered changes nothing. */
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.addIfAbsent(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		this.mUpdateHandlers.clear();
	}

	public boolean enableVibrator(final Context pContext) {
		this.mVibrator = (Vibrator) pContext.getSystemService(Context.VIBRATOR_SERVICE);
		return this.mVibrator != null;
	}

	public void setTouchController(final MultiTouchController pTouchController) {
		// Only whether a controller was given is kept, and the controller is never called, whereas
		// AndEngine's engine passes each surface motion event through its touch controller.
		this.mMultiTouch = pTouchController != null;
	}

	/** Runs the runnable at the start of the next frame. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mRunnables.add(pRunnable);
	}

	/** One frame; a stopped engine does not advance. */
	public void onUpdate(final float pSecondsElapsed) {
		if (!this.mRunning) {
			return;
		}
		for (int i = this.mRunnables.size(); i > 0; i--) {
			this.mRunnables.poll().run();
		}
		for (int i = this.mTouchEvents.size(); i > 0; i--) {
			this.onSceneTouchEvent(this.mTouchEvents.poll());
		}
		this.mUpdateHandlers.onUpdate(pSecondsElapsed);
		final Scene scene = this.mScene;
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
	}

	/** Surface pixels become camera coordinates (1:1 on a view without size). Without a multi-touch
	 * controller only the first pointer counts; with one, each pointer is its own event. */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pEvent) {
		if (!this.mRunning) {
			return false;
		}
		final int masked = pEvent.getActionMasked();
		final int action;
		if (masked == MotionEvent.ACTION_DOWN || masked == MotionEvent.ACTION_POINTER_DOWN) {
			action = TouchEvent.ACTION_DOWN;
		} else if (masked == MotionEvent.ACTION_MOVE) {
			action = TouchEvent.ACTION_MOVE;
		} else if (masked == MotionEvent.ACTION_UP || masked == MotionEvent.ACTION_POINTER_UP || masked == MotionEvent.ACTION_CANCEL) {
			action = TouchEvent.ACTION_UP;
		} else {
			return false;
		}
		if (!this.mMultiTouch) {
			if (masked != MotionEvent.ACTION_POINTER_DOWN && masked != MotionEvent.ACTION_POINTER_UP) {
				this.onTouchEvent(pView, pEvent, 0, action);
			}
		} else if (action == TouchEvent.ACTION_MOVE) {
			for (int i = 0; i < pEvent.getPointerCount(); i++) {
				this.onTouchEvent(pView, pEvent, i, action);
			}
		} else {
			this.onTouchEvent(pView, pEvent, pEvent.getActionIndex(), action);
		}
		return true;
	}

	private void onTouchEvent(final View pView, final MotionEvent pEvent, final int pIndex, final int pAction) {
		final Camera camera = this.mEngineOptions.getCamera();
		final float scaleX = pView != null && pView.getWidth() > 0 ? camera.getWidth() / pView.getWidth() : 1;
		final float scaleY = pView != null && pView.getHeight() > 0 ? camera.getHeight() / pView.getHeight() : 1;
		final TouchEvent touchEvent = new TouchEvent(pAction, camera.getMinX() + pEvent.getX(pIndex) * scaleX,
				camera.getMinY() + pEvent.getY(pIndex) * scaleY, pEvent.getPointerId(pIndex));
		if (this.mEngineOptions.getTouchOptions().isRunOnUpdateThread()) {
			this.mTouchEvents.add(touchEvent);
		} else {
			this.onSceneTouchEvent(touchEvent);
		}
	}

	private void onSceneTouchEvent(final TouchEvent pTouchEvent) {
		final Scene scene = this.mScene;
		if (scene != null) {
			scene.onSceneTouchEvent(pTouchEvent);
		}
	}
}
