/* Stand-in for AndEngine's ParticleSystem, which does not render: keeps its emitter, rates, region,
 * initializers and modifiers; no particles are made here. */
package org.anddev.andengine.entity.particle;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ParticleSystem extends Entity {
	private final PointParticleEmitter mEmitter;
	private final float mMinRate, mMaxRate;
	private final int mMaxParticles;
	private final TextureRegion mTextureRegion;
	private final List<IParticleInitializer> mInitializers = new ArrayList<IParticleInitializer>();
	private final List<IParticleModifier> mModifiers = new ArrayList<IParticleModifier>();

	public ParticleSystem(final PointParticleEmitter pEmitter, final float pMinRate, final float pMaxRate,
			final int pMaxParticles, final TextureRegion pTextureRegion) {
		this.mEmitter = pEmitter;
		this.mMinRate = pMinRate;
		this.mMaxRate = pMaxRate;
		this.mMaxParticles = pMaxParticles;
		this.mTextureRegion = pTextureRegion;
	}

	public void addParticleInitializer(final IParticleInitializer pInitializer) {
		this.mInitializers.add(pInitializer);
	}

	public void addParticleModifier(final IParticleModifier pModifier) {
		this.mModifiers.add(pModifier);
	}

	/** Nothing is drawn, so there is nothing to blend. */
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	/** Sets a value on each new particle. */
	public interface IParticleInitializer {
	}

	/** Changes each particle over its life. */
	public interface IParticleModifier {
	}
}
