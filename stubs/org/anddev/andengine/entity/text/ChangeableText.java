/* Stand-in for AndEngine's ChangeableText, which does not render: a text whose string can be replaced,
 * holding at most as many characters as its first string. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Text {
	private final int mCapacity;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, pFont, pText);
		this.mCapacity = pText.length();
	}

	public void setText(final String pText) {
		this.updateText(pText.length() > this.mCapacity ? pText.substring(0, this.mCapacity) : pText);
	}
}
