/* Stand-in for AndEngine's RotationInitializer, which does not render: keeps the range a particle's starting rotation is drawn from. */
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.ParticleSystem;

public class RotationInitializer implements ParticleSystem.IParticleInitializer {
	private final float[] mValues;

	public RotationInitializer(final float pMinRotation, final float pMaxRotation) {
		this.mValues = new float[] { pMinRotation, pMaxRotation };
	}
}
