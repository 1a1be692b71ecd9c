/* Stand-in for the old Box2D Body: wraps a jbox2d body (see World) and keeps the game's user data. */
package com.badlogic.gdx.physics.box2d;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.math.Vector2;

public class Body {
	final org.jbox2d.dynamics.Body mBody;
	boolean mDestroyed;
	private Object mUserData;

	Body(final org.jbox2d.dynamics.Body pBody) {
		this.mBody = pBody;
		pBody.setUserData(this);
	}

	public Fixture createFixture(final FixtureDef pDef) {
		final org.jbox2d.dynamics.FixtureDef def = new org.jbox2d.dynamics.FixtureDef();
		def.shape = pDef.shape.mShape;
		def.density = pDef.density;
		def.friction = pDef.friction;
		def.restitution = pDef.restitution;
		def.isSensor = pDef.isSensor;
		def.filter.categoryBits = pDef.filter.categoryBits & 0xFFFF;
		def.filter.maskBits = pDef.filter.maskBits & 0xFFFF;
		def.filter.groupIndex = pDef.filter.groupIndex;
		return new Fixture(this, this.mBody.createFixture(def));
	}

	public Fixture createFixture(final Shape pShape, final float pDensity) {
		final FixtureDef def = new FixtureDef();
		def.shape = pShape;
		def.density = pDensity;
		return this.createFixture(def);
	}

	public void setTransform(final Vector2 pPosition, final float pAngle) {
		this.mBody.setTransform(World.vec(pPosition), pAngle);
	}

	/**
	 * Each call returns a new Vector2 here, whereas libgdx's Body fills and returns one vector it
	 * keeps, which later calls overwrite; the same holds for getWorldCenter, getWorldPoint,
	 * getLocalPoint, getLinearVelocity, getMassData and the joint list.
	 */
	public Vector2 getPosition() {
		return World.vector(this.mBody.getPosition());
	}

	public float getAngle() {
		return this.mBody.getAngle();
	}

	public Vector2 getWorldCenter() {
		return World.vector(this.mBody.getWorldCenter());
	}

	public Vector2 getWorldPoint(final Vector2 pLocalPoint) {
		return World.vector(this.mBody.getWorldPoint(World.vec(pLocalPoint)));
	}

	public Vector2 getLocalPoint(final Vector2 pWorldPoint) {
		return World.vector(this.mBody.getLocalPoint(World.vec(pWorldPoint)));
	}

	public Vector2 getLinearVelocity() {
		return World.vector(this.mBody.getLinearVelocity());
	}

	public void setLinearVelocity(final Vector2 pVelocity) {
		this.mBody.setLinearVelocity(World.vec(pVelocity));
	}

	public void setAngularDamping(final float pAngularDamping) {
		this.mBody.setAngularDamping(pAngularDamping);
	}

	public void setBullet(final boolean pBullet) {
		this.mBody.setBullet(pBullet);
	}

	public void setType(final BodyDef.BodyType pType) {
		this.mBody.setType(type(pType));
	}

	public MassData getMassData() {
		final org.jbox2d.collision.shapes.MassData md = new org.jbox2d.collision.shapes.MassData();
		this.mBody.getMassData(md);
		final MassData massData = new MassData();
		massData.mass = md.mass;
		massData.center.set(md.center.x, md.center.y);
		massData.I = md.I;
		return massData;
	}

	public void setMassData(final MassData pMassData) {
		final org.jbox2d.collision.shapes.MassData md = new org.jbox2d.collision.shapes.MassData();
		md.mass = pMassData.mass;
		md.center.set(pMassData.center.x, pMassData.center.y);
		md.I = pMassData.I;
		this.mBody.setMassData(md);
	}

	/** A new list of the body's current joints each call, in jbox2d's order. */
	public List<JointEdge> getJointList() {
		final ArrayList<JointEdge> list = new ArrayList<JointEdge>();
		for (org.jbox2d.dynamics.joints.JointEdge e = this.mBody.getJointList(); e != null; e = e.next) {
			list.add(new JointEdge((Joint) e.joint.getUserData()));
		}
		return list;
	}

	public Object getUserData() {
		return this.mUserData;
	}

	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}

	static org.jbox2d.dynamics.BodyType type(final BodyDef.BodyType pType) {
		switch (pType) {
		case StaticBody:
			return org.jbox2d.dynamics.BodyType.STATIC;
		case KinematicBody:
			return org.jbox2d.dynamics.BodyType.KINEMATIC;
		default:
			return org.jbox2d.dynamics.BodyType.DYNAMIC;
		}
	}
}
