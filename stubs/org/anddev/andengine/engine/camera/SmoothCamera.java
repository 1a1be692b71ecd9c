/* Stand-in for AndEngine's SmoothCamera, which does not render. The camera is never moved here, so
 * the speed and zoom limits have nothing to limit. */
package org.anddev.andengine.engine.camera;

public class SmoothCamera extends Camera {
	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight,
			final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
	}
}
