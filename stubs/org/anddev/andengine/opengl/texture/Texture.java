/* Stand-in for AndEngine's Texture, which does not render: only the size of the texture is kept. */
package org.anddev.andengine.opengl.texture;

public abstract class Texture {
	protected int mWidth, mHeight;

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}
}
