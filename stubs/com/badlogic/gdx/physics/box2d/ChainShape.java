/* Stand-in for the old Box2D ChainShape over jbox2d's (see World): an open chain of edges, which the
 * SVG stand-in makes from a polyline. Meters. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

public class ChainShape extends Shape {
	public ChainShape() {
		super(new org.jbox2d.collision.shapes.ChainShape());
	}

	public void createChain(final Vector2[] pVertices) {
		final Vec2[] vertices = new Vec2[pVertices.length];
		for (int i = 0; i < vertices.length; i++) {
			vertices[i] = World.vec(pVertices[i]);
		}
		((org.jbox2d.collision.shapes.ChainShape) this.mShape).createChain(vertices, vertices.length);
	}
}
