/* Stand-in for AndEngine's ExpireModifier, which does not render: keeps the range a particle's lifetime is drawn from. */
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.ParticleSystem;

public class ExpireModifier implements ParticleSystem.IParticleModifier {
	private final float[] mValues;

	public ExpireModifier(final float pMinLifeTime, final float pMaxLifeTime) {
		this.mValues = new float[] { pMinLifeTime, pMaxLifeTime };
	}
}
