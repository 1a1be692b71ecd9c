/* Stand-in for AndEngine's EaseElasticInOut, which does not render: a spring that overshoots at both
 * ends and settles on the target. */
package org.anddev.andengine.util.modifier.ease;

public class EaseElasticInOut implements IEaseFunction {
	private static final EaseElasticInOut INSTANCE = new EaseElasticInOut();
	private static final double PERIOD = 0.45;

	public static EaseElasticInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pProgress) {
		if (pProgress <= 0 || pProgress >= 1) {
			return pProgress <= 0 ? 0 : 1;
		}
		final double t = 2 * pProgress - 1;
		final double wave = Math.sin((t - PERIOD / 4) * 2 * Math.PI / PERIOD);
		if (t < 0) {
			return (float) (-0.5 * Math.pow(2, 10 * t) * wave);
		}
		return (float) (0.5 * Math.pow(2, -10 * t) * wave + 1);
	}
}
