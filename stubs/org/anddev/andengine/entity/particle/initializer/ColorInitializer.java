/* Stand-in for AndEngine's ColorInitializer, which does not render: keeps the starting colour of a particle. */
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.ParticleSystem;

public class ColorInitializer implements ParticleSystem.IParticleInitializer {
	private final float[] mValues;

	public ColorInitializer(final float pRed, final float pGreen, final float pBlue) {
		this.mValues = new float[] { pRed, pGreen, pBlue };
	}
}
