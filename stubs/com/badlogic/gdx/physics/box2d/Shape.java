/* Stand-in for the old Box2D Shape: holds the jbox2d shape that a fixture copies (see World). */
package com.badlogic.gdx.physics.box2d;

public abstract class Shape {
	final org.jbox2d.collision.shapes.Shape mShape;

	Shape(final org.jbox2d.collision.shapes.Shape pShape) {
		this.mShape = pShape;
	}

	/** jbox2d needs no freeing: the fixtures already hold their own copies. */
	public void dispose() {
	}
}
