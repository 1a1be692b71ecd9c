/* Stand-in for the old Box2D ContactListener (see World): only the begin and end of a contact. */
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
	void beginContact(Contact pContact);

	void endContact(Contact pContact);
}
