/* Stand-in for AndEngine's ease functions, which do not render: maps linear progress to eased progress. */
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	IEaseFunction LINEAR = new IEaseFunction() {
		@Override
		public float getPercentage(final float pProgress) {
			return pProgress;
		}
	};

	/** pProgress and the result run from 0 to 1. */
	float getPercentage(float pProgress);
}
