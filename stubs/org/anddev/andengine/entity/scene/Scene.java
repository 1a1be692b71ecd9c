/* Stand-in for AndEngine's Scene, which does not render: the root entity that the engine updates and
 * hands touches to. A touch goes to the child scene first; what it leaves is tried on the touch areas,
 * then given to the scene-touch listener. */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final CopyOnWriteArrayList<ITouchArea> mTouchAreas = new CopyOnWriteArrayList<ITouchArea>();
	private final Map<Integer, ITouchArea> mBoundTouchAreas = new ConcurrentHashMap<Integer, ITouchArea>();
	private boolean mFrontToBack;
	private boolean mTouchAreaBindingEnabled;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private IOnAreaTouchListener mOnAreaTouchListener;
	private volatile Scene mChildScene;
	private ColorBackground mBackground;
	private boolean mBackgroundEnabled = true;

	public Scene() {
	}

	/** Nothing is drawn, so the children are not split into layers. */
	public Scene(final int pLayerCount) {
	}

	public void setBackground(final ColorBackground pBackground) {
		this.mBackground = pBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		this.mBackgroundEnabled = pEnabled;
	}

	/** Registering an area that is already registered changes nothing. */
	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.addIfAbsent(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) {
		this.mOnSceneTouchListener = pListener;
	}

	public void setOnAreaTouchListener(final IOnAreaTouchListener pListener) {
		this.mOnAreaTouchListener = pListener;
	}

	/** From then on the area registered last is tried first. */
	public void setOnAreaTouchTraversalFrontToBack() {
		this.mFrontToBack = true;
	}

	/** With binding, an area that took a pointer's DOWN gets its MOVE and UP wherever they fall. */
	public void setTouchAreaBindingEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingEnabled = pEnabled;
		if (!pEnabled) {
			this.mBoundTouchAreas.clear();
		}
	}

	public Scene getChildScene() {
		return this.mChildScene;
	}

	public boolean hasChildScene() {
		return this.mChildScene != null;
	}

	public void setChildScene(final Scene pChildScene) {
		this.mChildScene = pChildScene;
	}

	public void clearChildScene() {
		this.mChildScene = null;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		final Scene childScene = this.mChildScene;
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	/** True when something took the touch. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene childScene = this.mChildScene;
		if (childScene != null && childScene.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		if (this.mTouchAreaBindingEnabled && !pSceneTouchEvent.isActionDown()) {
			final Integer pointer = pSceneTouchEvent.getPointerID();
			final ITouchArea bound = pSceneTouchEvent.isActionMove() ? this.mBoundTouchAreas.get(pointer) : this.mBoundTouchAreas.remove(pointer);
			if (bound != null) {
				this.onAreaTouchEvent(pSceneTouchEvent, x, y, bound);
				return true;
			}
		}
		final List<ITouchArea> touchAreas = new ArrayList<ITouchArea>(this.mTouchAreas);
		if (this.mFrontToBack) {
			Collections.reverse(touchAreas);
		}
		for (final ITouchArea touchArea : touchAreas) {
			if (touchArea.contains(x, y) && this.onAreaTouchEvent(pSceneTouchEvent, x, y, touchArea)) {
				if (this.mTouchAreaBindingEnabled && pSceneTouchEvent.isActionDown()) {
					this.mBoundTouchAreas.put(pSceneTouchEvent.getPointerID(), touchArea);
				}
				return true;
			}
		}
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	/** The area first, with the touch in its own coordinates, then the area-touch listener if the area declined. */
	private boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final float pX, final float pY, final ITouchArea pTouchArea) {
		final float[] local = pTouchArea instanceof Entity ? ((Entity) pTouchArea).convertSceneToLocalCoordinates(pX, pY) : new float[] { pX, pY };
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])
				|| this.mOnAreaTouchListener != null && this.mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, pTouchArea, local[0], local[1]);
	}

	public interface ITouchArea {
		boolean contains(float pX, float pY);

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	public interface IOnAreaTouchListener {
		boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
}
