/* Stand-in for the old Box2D DistanceJoint over jbox2d's (see World). */
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.physics.box2d.Joint;

public class DistanceJoint extends Joint {
	public DistanceJoint(final org.jbox2d.dynamics.joints.Joint pJoint) {
		super(pJoint);
	}

	public float getLength() {
		return ((org.jbox2d.dynamics.joints.DistanceJoint) this.mJoint).getLength();
	}
}
