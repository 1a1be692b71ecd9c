/* Stand-in for AndEngine's ColorBackground, which does not render: keeps the scene's clear colour. */
package org.anddev.andengine.entity.scene.background;

public class ColorBackground {
	public final float red, green, blue;

	public ColorBackground(final float pRed, final float pGreen, final float pBlue) {
		this.red = pRed;
		this.green = pGreen;
		this.blue = pBlue;
	}
}
