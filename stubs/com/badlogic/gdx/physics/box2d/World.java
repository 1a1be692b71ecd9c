/* Stand-in for the old AndEngine-bundled Box2D World: one jbox2d (org.jbox2d 2.2.1.1) world does the
 * simulation; bodies, fixtures and joints are thin wrappers set as jbox2d user data. Sizes are meters. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.joints.DistanceJoint;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.DestructionListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;

public class World {
	final org.jbox2d.dynamics.World mWorld;

	public World(final Vector2 pGravity, final boolean pDoSleep) {
		this.mWorld = new org.jbox2d.dynamics.World(vec(pGravity));
		this.mWorld.setAllowSleep(pDoSleep);
		// Joints that go with a destroyed body are marked, so a later destroyJoint skips them.
		this.mWorld.setDestructionListener(new DestructionListener() {
			@Override
			public void sayGoodbye(final org.jbox2d.dynamics.joints.Joint pJoint) {
				((Joint) pJoint.getUserData()).mDestroyed = true;
			}

			@Override
			public void sayGoodbye(final org.jbox2d.dynamics.Fixture pFixture) {
			}
		});
	}

	public Body createBody(final BodyDef pDef) {
		final org.jbox2d.dynamics.BodyDef def = new org.jbox2d.dynamics.BodyDef();
		def.type = Body.type(pDef.type);
		def.position.set(vec(pDef.position));
		def.angle = pDef.angle;
		return new Body(this.mWorld.createBody(def));
	}

	/** A body already destroyed (directly, or kept in the game's arrays after removal) is skipped. */
	public void destroyBody(final Body pBody) {
		if (!pBody.mDestroyed) {
			pBody.mDestroyed = true;
			this.mWorld.destroyBody(pBody.mBody);
		}
	}

	public Joint createJoint(final JointDef pDef) {
		final org.jbox2d.dynamics.joints.JointDef def;
		if (pDef instanceof DistanceJointDef) {
			final DistanceJointDef d = (DistanceJointDef) pDef;
			final org.jbox2d.dynamics.joints.DistanceJointDef j = new org.jbox2d.dynamics.joints.DistanceJointDef();
			j.localAnchorA.set(vec(d.localAnchorA));
			j.localAnchorB.set(vec(d.localAnchorB));
			j.length = d.length;
			def = j;
		} else {
			final RevoluteJointDef r = (RevoluteJointDef) pDef;
			final org.jbox2d.dynamics.joints.RevoluteJointDef j = new org.jbox2d.dynamics.joints.RevoluteJointDef();
			j.localAnchorA.set(vec(r.localAnchorA));
			j.localAnchorB.set(vec(r.localAnchorB));
			j.referenceAngle = r.referenceAngle;
			def = j;
		}
		def.bodyA = pDef.bodyA.mBody;
		def.bodyB = pDef.bodyB.mBody;
		def.collideConnected = pDef.collideConnected;
		final org.jbox2d.dynamics.joints.Joint joint = this.mWorld.createJoint(def);
		final Joint wrapper = pDef instanceof DistanceJointDef ? new DistanceJoint(joint) : new RevoluteJoint(joint);
		joint.setUserData(wrapper);
		return wrapper;
	}

	/** A joint already destroyed, directly or with one of its bodies, is skipped. */
	public void destroyJoint(final Joint pJoint) {
		if (!pJoint.mDestroyed) {
			pJoint.mDestroyed = true;
			this.mWorld.destroyJoint(pJoint.mJoint);
		}
	}

	public void step(final float pTimeStep, final int pVelocityIterations, final int pPositionIterations) {
		this.mWorld.step(pTimeStep, pVelocityIterations, pPositionIterations);
	}

	public void clearForces() {
		this.mWorld.clearForces();
	}

	/** Contacts reach the listener with fixtures A and B in jbox2d's order. */
	public void setContactListener(final ContactListener pListener) {
		this.mWorld.setContactListener(pListener == null ? null : new org.jbox2d.callbacks.ContactListener() {
			@Override
			public void beginContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pListener.beginContact(new Contact(pContact));
			}

			@Override
			public void endContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pListener.endContact(new Contact(pContact));
			}

			@Override
			public void preSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final Manifold pOldManifold) {
			}

			@Override
			public void postSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final ContactImpulse pImpulse) {
			}
		});
	}

	/** jbox2d needs no freeing; the disposed world only stops reporting contacts. */
	public void dispose() {
		this.mWorld.setContactListener(null);
	}

	static Vec2 vec(final Vector2 pVector) {
		return new Vec2(pVector.x, pVector.y);
	}

	static Vector2 vector(final Vec2 pVec) {
		return new Vector2(pVec.x, pVec.y);
	}
}
