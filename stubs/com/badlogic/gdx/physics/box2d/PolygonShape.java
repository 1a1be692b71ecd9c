/* Stand-in for the old Box2D PolygonShape over jbox2d's (see World). Meters. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

/**
 * Fills the wrapped jbox2d polygon, copying each Vector2 into a new Vec2; box sizes are
 * half-extents in meters.
 */
public class PolygonShape extends Shape {
	private final org.jbox2d.collision.shapes.PolygonShape mPolygon;

	public PolygonShape() {
		this(new org.jbox2d.collision.shapes.PolygonShape());
	}

	private PolygonShape(final org.jbox2d.collision.shapes.PolygonShape pPolygon) {
		super(pPolygon);
		this.mPolygon = pPolygon;
	}

	public void set(final Vector2[] pVertices) {
		final Vec2[] vertices = new Vec2[pVertices.length];
		for (int i = 0; i < vertices.length; i++) {
			vertices[i] = World.vec(pVertices[i]);
		}
		this.mPolygon.set(vertices, vertices.length);
	}

	public void setAsBox(final float pHalfWidth, final float pHalfHeight) {
		this.mPolygon.setAsBox(pHalfWidth, pHalfHeight);
	}

	public void setAsBox(final float pHalfWidth, final float pHalfHeight, final Vector2 pCenter, final float pAngle) {
		this.mPolygon.setAsBox(pHalfWidth, pHalfHeight, World.vec(pCenter), pAngle);
	}
}
