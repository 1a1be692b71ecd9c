/* Stand-in for AndEngine's Box2D extension PhysicsConnectorManager: updates each registered
 * PhysicsConnector once per physics update. */
package org.anddev.andengine.extension.physics.box2d;

import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class PhysicsConnectorManager extends CopyOnWriteArrayList<PhysicsConnector> implements IUpdateHandler {
	private static final long serialVersionUID = 1L;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for (final PhysicsConnector connector : this) {
			connector.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
	}
}
