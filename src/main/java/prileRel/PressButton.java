/*
 * A sprite that behaves as a push button. Pressing it tints it grey, and dragging tints it grey or
 * white depending on whether the touch point is still inside its bounds. Releasing inside calls
 * the subclass's onClick and then restores white. Each constructor forwards to the matching Sprite
 * constructor and then calls setUpButton.
 */
package prileRel;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public abstract class PressButton extends Sprite{
public abstract void onClick();
public PressButton(float pX, float pY, TextureRegion pTextureRegion,
		RectangleVertexBuffer pRectangleVertexBuffer) {
	super(pX, pY, pTextureRegion, pRectangleVertexBuffer);
	setUpButton();
}


public PressButton(float pX, float pY, TextureRegion pTextureRegion) {
	super(pX, pY, pTextureRegion);
	setUpButton();
}


public PressButton(float pX, float pY, float pWidth, float pHeight,
		TextureRegion pTextureRegion, RectangleVertexBuffer pRectangleVertexBuffer) {
	super(pX, pY, pWidth, pHeight, pTextureRegion, pRectangleVertexBuffer);
	setUpButton();
}


public PressButton(float pX, float pY, float pWidth, float pHeight,
		TextureRegion pTextureRegion) {
	super(pX, pY, pWidth, pHeight, pTextureRegion);
	setUpButton();
}

private void setUpButton(){

}


/**
 * Final, so subclasses can only supply onClick. It returns true for every action, which consumes
 * the event even for actions the switch ignores.
 */
@Override
public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	switch(pSceneTouchEvent.getAction()) {
    case TouchEvent.ACTION_DOWN:
    	this.setColor(0.5f, 0.5f, 0.5f);
        break;

    case TouchEvent.ACTION_MOVE:
    	if(!this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
    		this.setColor(1f, 1f,1f);
    	}
    	else
    	    this.setColor(0.5f, 0.5f, 0.5f);
        break;

    case TouchEvent.ACTION_UP:
    	// Releasing outside the bounds cancels the click; the tint is reset either way.
    	if (this.contains(pSceneTouchEvent.getX(),pSceneTouchEvent.getY())){
    		onClick();
    	}
    	this.setColor(1f, 1f, 1f);
        break;
    }
    return true;
}
}
