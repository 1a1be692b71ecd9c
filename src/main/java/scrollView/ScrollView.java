/*
 * Lays items out horizontally, offSet pixels apart, and moves the whole strip as a pager. Touches
 * arrive in onAreaTouched. It forwards each touch to the item currently in view and records where
 * a drag starts and ends. On release it picks the target page, nearest. update must be called
 * repeatedly, for example once per frame. While a finger is down, the strip follows the drag with
 * rubber-banding past either end; otherwise it eases toward -nearest*offSet. override is a
 * countdown of update calls during which drags are ignored and release does not re-pick nearest.
 */
package scrollView;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class ScrollView extends Entity implements Scene.ITouchArea {

	private int offSet;
	private ArrayList<ScrollViewItem> contents;
	private float touchX;
	private float startTouchX;
	private float curTouchX;
	private boolean touching = false;
	private int nearest;
	private long touchStart;
	private ArrayList<Float> defaultZooms;
	private int override;
	/**
	 * Threshold used for flicks: the drag must exceed wt pixels and wt*6 pixels per second.
	 */
	private int wt;
	
	public ScrollView(int offSet, int wt){
		this.wt=wt;
		contents = new ArrayList<ScrollViewItem>(0);
		defaultZooms = new ArrayList<Float>(0);
		this.offSet = offSet;
	}

	@Override
	public boolean contains(float pX, float pY) {
		// Claims every point, so the scene routes all touches here and this class decides which
		// item sees them.
		return true;
	}
	
	public void setNearest(int n){
		// Only the upper end is clamped; a negative n is kept as given.
		nearest = n>=contents.size()?contents.size()-1:n;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {		
		// Maps the strip position to a page index by rounding. For example, offSet = 400 and
		// getX() = -900 give (-900 - 200) / 400 = -2.75, truncated to -2 and negated to page 2,
		// then capped at the last index.
		int closest = Math.min(-((int)(getX()-offSet/2)/offSet), contents.size()-1);
		if(contents.get(closest).contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
			contents.get(closest).onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		switch(pSceneTouchEvent.getAction()){
		case TouchEvent.ACTION_DOWN:
			touchX = pSceneTouchEvent.getX();
			curTouchX = pSceneTouchEvent.getX();
			startTouchX=getX();
			touching = true;
			touchStart = System.currentTimeMillis();
			break;
		case TouchEvent.ACTION_UP:
			touching = false;
			
			
			long touchEnd = System.currentTimeMillis();
			float endX = pSceneTouchEvent.getX();

			// Speed is in pixels per second, computed from the time since ACTION_DOWN.
			float speed = (endX-touchX)/((touchEnd-touchStart)/1000f);
			
			if(override == 0){
			
			nearest = -(int)(((getX()-offSet / 2)) / offSet);

			// A fast, long flick moves one page in the direction of the swipe. For example, with
			// wt = 100, a drag of -150 px in 0.1 s gives -1500 px/s. Both tests pass, so nearest
			// goes up by one.
			if(Math.abs(speed)>wt*6&&Math.abs(endX-touchX)>wt){
				if(endX-touchX<0){
					nearest ++;
				}else if(endX-touchX>0){
					nearest --;
				}
			}else{
				if(getX()%offSet<contents.get(0).getWidth()){

				}else{
					if(getX()<contents.get(nearest).getX()){
						nearest--;
					}else{
						nearest++;
					}
				}
			}
			// Clamps the chosen page so update never eases past the first or last item.
			if(nearest<0){
				nearest=0;
			}else if(nearest>contents.size()-1){
				nearest = contents.size()-1;
			}
			}
			
			
			break;
		case TouchEvent.ACTION_MOVE:
			curTouchX = pSceneTouchEvent.getX();
			
			break;
		}

		return true;
	}
	
	
	public void addPrileRelItem(ScrollViewItem item){
		// Each item's x is its index times offSet, so page i is centred when the strip sits at
		// -i*offSet.
		item.setPosition(contents.size()*offSet,0);
		contents.add(item);
		defaultZooms.add(item.getScaleX());
		attachChild(item);

		
	}

	public void update(){
		if(touching&&override==0){
			float touchOffset = curTouchX-touchX;
			// Drags under 10 px are ignored. Inside the allowed range, which runs from 10 down to
			// -((size-1)*offSet+10), the strip follows the finger one to one.
			if(Math.abs(touchOffset)>10&&(startTouchX)+touchOffset<=10){
				if((startTouchX)+touchOffset>=-((contents.size()-1)*offSet+10)){
					setPosition((startTouchX)+touchOffset, getY());
				}else{
					// dragged past the last item: move at a third of the drag
					float pos2 = -((contents.size()-1)*offSet+10)+(((startTouchX)+touchOffset+((contents.size()-1)*offSet+10))/3);
					setPosition(pos2, getY());
				}	
			}else if(Math.abs(touchOffset)>10&&(startTouchX)+touchOffset>10){
				float pos = (startTouchX)+touchOffset;

				// Past the left end the position is divided by 3. For example, a target of 40
				// becomes about 13.3, which gives a resisting feel.
				setPosition(pos/3, getY());

			}else if(Math.abs(touchOffset)>10&&(startTouchX)+touchOffset<-((contents.size()-1)*offSet+10)){
	
				float pos2 = -((contents.size()-1)*offSet+10)+(((startTouchX)+touchOffset-(-((contents.size()-1)*offSet+10)))/3);
				setPosition(pos2, getY());
			}
		}
		if(!touching){			
			if(contents.size()>0){
				if(override>0){
					override--;
				}
				// Each call closes one seventh of the remaining gap. For example, from x = -700
				// toward a target of -800, the gap is 100 and the strip moves to about -714.3.
				float target = -nearest*offSet;
				float dist = getX()-target;
				setPosition(getX()-dist/7, getY());
			}
		}
	}
	
	public void updateNearest(){
		if(nearest<contents.size()){
		// Unlocks and brightens the item at the current page.
		contents.get(nearest).setState(false);
		}
	}


	public void setOverride(int i) {
		// Ends any drag in progress. For the next i update calls, drags and the release-time
		// choice of page are skipped, while the strip still eases to the current nearest.
		override = i;
		touching=false;
	}


	public void setTo(int i) {
		nearest = i;
		// Jumps straight to page i with no easing; the later easing then has nothing to close.
		setPosition(-i*offSet, getY());
		
	}

}
