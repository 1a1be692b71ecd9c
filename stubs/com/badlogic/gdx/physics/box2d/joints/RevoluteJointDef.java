/* Stand-in for the old Box2D RevoluteJointDef (see World): public fields, meters and radians. */
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.JointDef;

public class RevoluteJointDef extends JointDef {
	public final Vector2 localAnchorA = new Vector2();
	public final Vector2 localAnchorB = new Vector2();
	public float referenceAngle;

	/** Pins the two bodies together at one world anchor. */
	public void initialize(final Body pBodyA, final Body pBodyB, final Vector2 pAnchor) {
		this.bodyA = pBodyA;
		this.bodyB = pBodyB;
		this.localAnchorA.set(pBodyA.getLocalPoint(pAnchor));
		this.localAnchorB.set(pBodyB.getLocalPoint(pAnchor));
		this.referenceAngle = pBodyB.getAngle() - pBodyA.getAngle();
	}
}
