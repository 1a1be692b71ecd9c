/* Stand-in for the old Box2D JointEdge: one joint of a body's joint list (see Body.getJointList). */
package com.badlogic.gdx.physics.box2d;

public class JointEdge {
	public final Joint joint;

	JointEdge(final Joint pJoint) {
		this.joint = pJoint;
	}
}
