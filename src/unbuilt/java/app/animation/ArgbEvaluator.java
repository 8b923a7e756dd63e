package app.animation;

import android.animation.TypeEvaluator;

public final class ArgbEvaluator implements TypeEvaluator {
	public static final ArgbEvaluator instance = new ArgbEvaluator();

	/**
	 * This function returns the calculated in-between value for a color
	 * interpolation. This {@link TypeEvaluator} can be used
	 * with an object using the ValueAnimator.ofObject method
	 *
	 * @param fraction   The fraction from the starting to the ending values
	 * @param startValue The start value; should be of type
	 *                   {@code Integer}
	 * @param endValue   The end value; should be of type
	 *                   {@code Integer}
	 * @return A linear interpolation between the start and end values given
	 * the {@code fraction} parameter.
	 */
	@Override
	public final Object evaluate(float fraction, Object startValue, Object endValue) {
		// Both values must be Integer ARGB colours, otherwise the casts throw.
		int startColor = (Integer) startValue;
		int endColor = (Integer) endValue;

		// Alpha stays linear, while colour channels are raised to 2.2 so blending happens in
		// roughly linear light rather than on the stored values.
		float a1 = (startColor >> 24 & 255) / 255f;
		float r1 = (float) Math.pow((startColor >> 16 & 255) / 255f, 2.2);
		float g1 = (float) Math.pow((startColor >> 8 & 255) / 255f, 2.2);
		float b1 = (float) Math.pow((startColor & 255) / 255f, 2.2);

		float a2 = (endColor >> 24 & 255) / 255f;
		float r2 = (float) Math.pow((endColor >> 16 & 255) / 255f, 2.2);
		float g2 = (float) Math.pow((endColor >> 8 & 255) / 255f, 2.2);
		float b2 = (float) Math.pow((endColor & 255) / 255f, 2.2);

		float a = android.support.v4.media.d_2.a(a2, a1, fraction, a1);
		float r = android.support.v4.media.d_2.a(r2, r1, fraction, r1);
		float g = android.support.v4.media.d_2.a(g2, g1, fraction, g1);
		float b = android.support.v4.media.d_2.a(b2, b1, fraction, b1);

		// Colour channels return through the 1/2.2 power before rounding to 0..255. Halfway
		// between black and white gives about 186, not 128.
		int alpha = Math.round(a * 255f) << 24;
		int red = Math.round((float) Math.pow(r, 1 / 2.2) * 255f) << 16;
		int green = Math.round((float) Math.pow(g, 1 / 2.2) * 255f) << 8;
		int blue = Math.round((float) Math.pow(b, 1 / 2.2) * 255f);

		return alpha | red | green | blue;
	}
}
