/*
 * Groups a left cap, a right cap, a stretched middle piece and a draggable knob into one entity;
 * getValue and setValue map the knob's x to a value from 0 to 1 and back.
 */
package prileRel;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

import textureManager.TextureManager;

public class SettingsSlider extends Entity
{
	private Sprite left, right, center, slider;
	public SettingsSlider(TextureManager textures, Scene scene, int width)
	{
		String leftT = "left";
		String rightT = "right";
		String centerT = "volumeKnob";
		String slideT = "volumeKnob";
		left = new Sprite(0, 0, textures.getTextureRegion(leftT));
		right = new Sprite(0, 0, textures.getTextureRegion(rightT));
		right.setPosition(width - right.getWidth(), right.getY());
		// The middle piece fills exactly the gap between the caps, so the whole track spans width
		// pixels.
		center = new Sprite(left.getWidth(), 0, width - (left.getWidth() + right.getWidth()), left.getHeight(), textures.getTextureRegion(centerT));

		attachChild(left);
		attachChild(right);
		attachChild(center);

		slider = new Sprite(0, -35, textures.getTextureRegion(slideT)){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				setPosition(pSceneTouchEvent.getX() - this.getWidth()/2, pSceneTouchEvent.getY() - this.getHeight()/2);
				return true;
			}
		};

		slider.setPosition(((left.getX()+left.getWidth()) + right.getX())/2 - slider.getWidth()/2, slider.getY());

		attachChild(slider);
	}
	public float getSliderHeight()
	{
		return center.getHeight();
	}
	public boolean contains(float pX, float pY)
	{
		return (left.contains(pX, pY) || right.contains(pX, pY) || center.contains(pX, pY) || slider.contains(pX, pY));
	}
	public float getValue()
	{

		// Travel runs from the left cap's right edge to the right cap's x minus the knob width.
		// For example, an edge at 20, right x 220 and knob width 20 give a travel of 180, so knob
		// x 110 yields 0.5. Values under 0.05, negatives included, snap to 0.
		float val = (slider.getX() - (left.getX()+left.getWidth())) / (right.getX()- slider.getWidth() - (left.getX()+left.getWidth()));
		
		if (val < 0.05)
		{
			val = 0;
		}
		else if (val > 1)
		{
			val = 1;
		}
		
		return val;
	}
	public void setValue(float value)
	{
		if (value > 1)
		{
			value = 1;
		}
		else if (value < 0)
		{
			value = 0;
		}
		// This is the inverse of getValue after clamping: on that same track, 0.5 places the knob
		// at 20 + 180 * 0.5 = 110.
		slider.setPosition((left.getX()+left.getWidth()) + (right.getX() - slider.getWidth() - (left.getX()+left.getWidth())) * value, slider.getY());
	}
}
