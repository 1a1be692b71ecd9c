/* Stand-in for AndEngine's AlphaModifier, which does not render: keeps an alpha change over a span of a particle's life. */
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.ParticleSystem;

public class AlphaModifier implements ParticleSystem.IParticleModifier {
	private final float[] mValues;

	public AlphaModifier(final float pFromAlpha, final float pToAlpha, final float pFromTime, final float pToTime) {
		this.mValues = new float[] { pFromAlpha, pToAlpha, pFromTime, pToTime };
	}
}
