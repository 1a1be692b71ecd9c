/* Stand-in for AndEngine's AlphaInitializer, which does not render: keeps the starting alpha of a particle. */
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.ParticleSystem;

public class AlphaInitializer implements ParticleSystem.IParticleInitializer {
	private final float[] mValues;

	public AlphaInitializer(final float pAlpha) {
		this.mValues = new float[] { pAlpha };
	}
}
