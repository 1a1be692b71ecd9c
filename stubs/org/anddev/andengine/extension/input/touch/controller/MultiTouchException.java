/* Stand-in for AndEngine's MultiTouchException, which does not render: multi-touch is not available. */
package org.anddev.andengine.extension.input.touch.controller;

public class MultiTouchException extends Exception {
	public MultiTouchException() {
		super("Multi-touch needs Android 2.0 (API 5) or later.");
	}
}
