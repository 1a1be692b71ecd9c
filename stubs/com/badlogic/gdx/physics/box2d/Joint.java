/* Stand-in for the old Box2D Joint: wraps a jbox2d joint (see World). */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

public abstract class Joint {
	protected final org.jbox2d.dynamics.joints.Joint mJoint;
	boolean mDestroyed;

	protected Joint(final org.jbox2d.dynamics.joints.Joint pJoint) {
		this.mJoint = pJoint;
	}

	public Body getBodyA() {
		return (Body) this.mJoint.getBodyA().getUserData();
	}

	public Body getBodyB() {
		return (Body) this.mJoint.getBodyB().getUserData();
	}

	/** World position of the anchor on body A, in meters. */
	public Vector2 getAnchorA() {
		final Vec2 anchor = new Vec2();
		this.mJoint.getAnchorA(anchor);
		return World.vector(anchor);
	}

	public Vector2 getAnchorB() {
		final Vec2 anchor = new Vec2();
		this.mJoint.getAnchorB(anchor);
		return World.vector(anchor);
	}
}
