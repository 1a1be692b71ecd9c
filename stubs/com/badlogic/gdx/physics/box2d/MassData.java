/* Stand-in for the old Box2D MassData (see World): public fields. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class MassData {
	public float mass;
	public final Vector2 center = new Vector2();
	public float I;
}
