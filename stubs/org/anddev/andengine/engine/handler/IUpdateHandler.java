/* Stand-in for AndEngine's IUpdateHandler (nothing is rendered here): called once per engine frame. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
