/* Stand-in for AndEngine's UpdateHandlerList, which does not render: the update handlers of an engine
 * or an entity. Registering one twice changes nothing; one removed during a frame is not run any
 * more, and one added waits for the next frame. */
package org.anddev.andengine.engine.handler;

import java.util.concurrent.CopyOnWriteArrayList;

public class UpdateHandlerList extends CopyOnWriteArrayList<IUpdateHandler> {
	private static final long serialVersionUID = 1L;

	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : this) {
			if (this.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
	}
}
