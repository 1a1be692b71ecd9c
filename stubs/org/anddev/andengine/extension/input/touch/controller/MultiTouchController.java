/* Stand-in for AndEngine's MultiTouchController, which does not render: given to the engine, it makes
 * each pointer its own touch event. */
package org.anddev.andengine.extension.input.touch.controller;

import android.os.Build;

public class MultiTouchController {
	public MultiTouchController() throws MultiTouchException {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
			throw new MultiTouchException();
		}
	}
}
