/* Stand-in for AndEngine's DynamicSpriteBatch, which does not render: asks its subclass for the
 * frame's sprites each frame and draws nothing. */
package org.anddev.andengine.entity.sprite.batch;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;

public abstract class DynamicSpriteBatch extends Entity {
	public DynamicSpriteBatch(final Texture pTexture, final int pCapacity) {
	}

	protected abstract boolean onUpdateSpriteBatch();

	/** Nothing is drawn here. */
	protected void draw(final Sprite pSprite) {
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		this.onUpdateSpriteBatch();
	}
}
