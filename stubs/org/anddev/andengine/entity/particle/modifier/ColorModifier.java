/* Stand-in for AndEngine's ColorModifier, which does not render: keeps a colour change over a span of a particle's life. */
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.ParticleSystem;

public class ColorModifier implements ParticleSystem.IParticleModifier {
	private final float[] mValues;

	public ColorModifier(final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue, final float pFromTime, final float pToTime) {
		this.mValues = new float[] { pFromRed, pToRed, pFromGreen, pToGreen, pFromBlue, pToBlue, pFromTime, pToTime };
	}
}
