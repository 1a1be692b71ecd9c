/* Stand-in for AndEngine's entity modifiers, which do not render: changes an entity over a duration. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier {
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;

	protected EntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mEaseFunction = pEaseFunction;
	}

	/** Advances the modifier on the entity; true once its duration is over. */
	public boolean onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		this.mSecondsElapsed = Math.min(this.mDuration, this.mSecondsElapsed + pSecondsElapsed);
		final float progress = this.mDuration <= 0 ? 1 : this.mSecondsElapsed / this.mDuration;
		this.onSetValue(pEntity, this.mEaseFunction.getPercentage(progress));
		return this.mSecondsElapsed >= this.mDuration;
	}

	/** pPercentage runs from 0 at the start to 1 at the end (an easing may overshoot). */
	protected abstract void onSetValue(Entity pEntity, float pPercentage);
}
