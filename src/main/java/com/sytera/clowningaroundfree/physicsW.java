/*
 * Physics world that advances Box2D by a constant step on every update, whatever time has passed.
 */
package com.sytera.clowningaroundfree;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class physicsW extends PhysicsWorld
	{
		
		public physicsW(Vector2 gravity, boolean allowSleep)
			{
				super(gravity, allowSleep);
			}
		
		@Override
		public void onUpdate(float pSecondsElapsed)
			{
				/* Update the physics-world using a fixed step-length and vel/pos-iteration values. */
				this.mRunnableHandler.onUpdate(pSecondsElapsed);
				// At 30 fps the simulation therefore runs at half speed. Connectors update after
				// the step, so sprites show its result.
				this.mWorld.step(1 / 60f, this.mVelocityIterations, this.mPositionIterations);
				this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
			}
	}
