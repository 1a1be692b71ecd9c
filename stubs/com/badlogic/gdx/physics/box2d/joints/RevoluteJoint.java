/* Stand-in for the old Box2D RevoluteJoint over jbox2d's (see World). */
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.physics.box2d.Joint;

public class RevoluteJoint extends Joint {
	public RevoluteJoint(final org.jbox2d.dynamics.joints.Joint pJoint) {
		super(pJoint);
	}
}
