/* Stand-in for the old Box2D JointDef (see World): public fields. */
package com.badlogic.gdx.physics.box2d;

public abstract class JointDef {
	public Body bodyA;
	public Body bodyB;
	public boolean collideConnected;
}
