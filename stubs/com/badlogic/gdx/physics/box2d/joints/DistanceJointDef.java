/* Stand-in for the old Box2D DistanceJointDef (see World): public fields, meters. */
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.JointDef;

public class DistanceJointDef extends JointDef {
	public final Vector2 localAnchorA = new Vector2();
	public final Vector2 localAnchorB = new Vector2();
	public float length = 1;

	/** Joins the two world anchors at their current distance. */
	public void initialize(final Body pBodyA, final Body pBodyB, final Vector2 pAnchorA, final Vector2 pAnchorB) {
		this.bodyA = pBodyA;
		this.bodyB = pBodyB;
		this.localAnchorA.set(pBodyA.getLocalPoint(pAnchorA));
		this.localAnchorB.set(pBodyB.getLocalPoint(pAnchorB));
		this.length = pAnchorA.dst(pAnchorB);
	}
}
