/* Stand-in for AndEngine's Box2D extension PhysicsWorld: an update handler that owns a Box2D World
 * (com.badlogic.gdx.physics.box2d, over jbox2d) and steps it by the elapsed time each frame. */
package org.anddev.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;

public class PhysicsWorld implements IUpdateHandler {
	protected final World mWorld;
	protected final RunnableHandler mRunnableHandler = new RunnableHandler();
	protected final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();
	protected int mVelocityIterations = 8;
	protected int mPositionIterations = 8;

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		this.mWorld = new World(pGravity, pAllowSleep);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mRunnableHandler.onUpdate(pSecondsElapsed);
		this.mWorld.step(pSecondsElapsed, this.mVelocityIterations, this.mPositionIterations);
		this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}

	@Override
	public void reset() {
		this.mRunnableHandler.reset();
	}

	public Body createBody(final BodyDef pDef) {
		return this.mWorld.createBody(pDef);
	}

	public void destroyBody(final Body pBody) {
		this.mWorld.destroyBody(pBody);
	}

	public Joint createJoint(final JointDef pDef) {
		return this.mWorld.createJoint(pDef);
	}

	public void destroyJoint(final Joint pJoint) {
		this.mWorld.destroyJoint(pJoint);
	}

	public void setContactListener(final ContactListener pListener) {
		this.mWorld.setContactListener(pListener);
	}

	public void registerPhysicsConnector(final PhysicsConnector pConnector) {
		this.mPhysicsConnectorManager.add(pConnector);
	}

	public void clearPhysicsConnectors() {
		this.mPhysicsConnectorManager.clear();
	}

	public void clearForces() {
		this.mWorld.clearForces();
	}

	public void dispose() {
		this.mWorld.dispose();
	}

	/** Runnables queued for the next update, run on the update thread before the step. */
	public static class RunnableHandler implements IUpdateHandler {
		private final ArrayList<Runnable> mRunnables = new ArrayList<Runnable>();

		public synchronized void postRunnable(final Runnable pRunnable) {
			this.mRunnables.add(pRunnable);
		}

		@Override
		public synchronized void onUpdate(final float pSecondsElapsed) {
			for (final Runnable runnable : this.mRunnables) {
				runnable.run();
			}
			this.mRunnables.clear();
		}

		@Override
		public synchronized void reset() {
			this.mRunnables.clear();
		}
	}
}
