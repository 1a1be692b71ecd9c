/* Stand-in for AndEngine's VelocityInitializer, which does not render: keeps the range a particle's starting velocity is drawn from. */
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.ParticleSystem;

public class VelocityInitializer implements ParticleSystem.IParticleInitializer {
	private final float[] mValues;

	public VelocityInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
		this.mValues = new float[] { pMinVelocityX, pMaxVelocityX, pMinVelocityY, pMaxVelocityY };
	}
}
