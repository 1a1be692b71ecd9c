/* Stand-in for AndEngine's StrokeFont, which does not render: a font whose outline nothing draws here. */
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class StrokeFont extends Font {
	public StrokeFont(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		super(pTexture, pTypeface, pSize, pAntiAlias, pColor);
	}
}
