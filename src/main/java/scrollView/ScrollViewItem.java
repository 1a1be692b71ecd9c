/*
 * Serves as the base for ScrollView items. It turns raw scene touch events into onPress, onMove,
 * onClick and onRelease hooks. Subclasses supply hit-testing and width. touchX and touchY hold the
 * down point, and touching marks a gesture still in progress. Clearing it in onMove cancels both
 * the click and the release.
 */
package scrollView;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class ScrollViewItem extends Entity implements Scene.ITouchArea{
	
	public enum State{LOCKED, UNLOCKED};
	protected float touchX, touchY;
	protected boolean touching = false;
	
	@Override
	public boolean contains(float pX, float pY){
		// By default an item claims no point, so a subclass must override this to get touches from
		// ScrollView.
		return false;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			touchX = pSceneTouchEvent.getX();
			touchY = pSceneTouchEvent.getY();
			onPress(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY );
			touching = true;
			break;
		case TouchEvent.ACTION_MOVE:
			if(touching){
				onMove(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY );
			}
			break;
		case TouchEvent.ACTION_UP:
			if(touching){
				touching = false;
				// A click needs the finger to land within 15 px horizontally and 30 px vertically
				// of where it went down; onClick runs before onRelease.
				if(Math.abs(pSceneTouchEvent.getX()-touchX)<15 && Math.abs(pSceneTouchEvent.getY()-touchY)<30 ){
					onClick(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}
				onRelease(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY );
			}
			break;
		}
		// Returns false, so the event is never reported as consumed.
		return false;
	}

	protected abstract void onMove(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);

	protected abstract void onClick(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);

	protected abstract void onPress(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);

	protected abstract void onRelease(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	
	public abstract void setState(boolean state);

	public abstract float getWidth();

}
