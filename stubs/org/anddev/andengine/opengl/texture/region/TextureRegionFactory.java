/* Stand-in for AndEngine's TextureRegionFactory, which does not render: cuts regions out of a texture. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegionFactory {
	/** Throws IllegalArgumentException for a rectangle that is not inside the texture. */
	public static TextureRegion extractFromTexture(final Texture pTexture, final int pX, final int pY,
			final int pWidth, final int pHeight, final boolean pTextureRegionBufferManaged) {
		if (pX < 0 || pY < 0 || pX + pWidth > pTexture.getWidth() || pY + pHeight > pTexture.getHeight()) {
			throw new IllegalArgumentException("Region " + pX + "," + pY + " " + pWidth + "x" + pHeight
					+ " is outside the " + pTexture.getWidth() + "x" + pTexture.getHeight() + " texture");
		}
		return new TextureRegion(pTexture, pX, pY, pWidth, pHeight);
	}
}
