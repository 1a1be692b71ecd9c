/* Stand-in for the old Box2D CircleShape over jbox2d's (see World). Meters. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class CircleShape extends Shape {
	public CircleShape() {
		super(new org.jbox2d.collision.shapes.CircleShape());
	}

	public void setRadius(final float pRadius) {
		this.mShape.m_radius = pRadius;
	}

	public void setPosition(final Vector2 pPosition) {
		((org.jbox2d.collision.shapes.CircleShape) this.mShape).m_p.set(pPosition.x, pPosition.y);
	}
}
