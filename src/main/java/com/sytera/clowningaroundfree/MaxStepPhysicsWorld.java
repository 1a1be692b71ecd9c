/*
 * A physics world that advances by no more than a fixed step length on each update, so a long
 * frame does not produce one large simulation step.
 */
package com.sytera.clowningaroundfree;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class MaxStepPhysicsWorld extends PhysicsWorld {

	private final float mStepLength;

	public MaxStepPhysicsWorld(final int pStepsPerSecond,
			final Vector2 pGravity, final boolean pAllowSleep) {
		super(pGravity, pAllowSleep);

		this.mStepLength = 1.0F / pStepsPerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// The step is clamped to 1/pStepsPerSecond. At 60 steps per second a 0.05 s frame steps
		// only about 0.0167 s, so on slow frames the simulation runs slower than real time.
		final float lStepLength = pSecondsElapsed >= this.mStepLength ? this.mStepLength
				: pSecondsElapsed;

		// Queued runnables run before the step, and the connectors update after it, so sprites
		// follow the new body positions.
		this.mRunnableHandler.onUpdate(pSecondsElapsed);

		this.mWorld.step(lStepLength, this.mVelocityIterations,
				this.mPositionIterations);

		this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}
}
