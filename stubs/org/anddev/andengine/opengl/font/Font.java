/*
 * Stand-in for AndEngine's Font, which does not render. Strings are measured from the size alone
 * (0.6 of it a character, lines 1.2 of it high), so that measures agree on every host, whatever
 * text metrics the host's graphics give.
 */
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {
	private final float mSize;

	public Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mSize = pSize;
	}

	public float getStringWidth(final String pText) {
		return pText.length() * this.mSize * 0.6f;
	}

	public float getLineHeight() {
		return (float) Math.ceil(this.mSize * 1.2f);
	}
}
