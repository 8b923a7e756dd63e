/*
 * Shared interpolator instances plus two interpolation helpers for integers and clamped ranges.
 */
package app.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolator.EaseInInterpolator;
import interpolator.EaseInOutInterpolator;
import interpolator.EaseOutInterpolator;

public final class MotionUtils {
	public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
	public static final EaseOutInterpolator easeOutInterpolator = new EaseOutInterpolator();
	public static final EaseInInterpolator easeInInterpolator = new EaseInInterpolator();
	public static final EaseInOutInterpolator easeInOutInterpolator = new EaseInOutInterpolator();
	public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

	public static int lerpInt(int startValue, int endValue, float startFraction) {
		// Example: 10 to 20 at fraction 0.25 gives 10 + round(2.5) = 13.
		return startValue + Math.round(startFraction * (endValue - startValue));
	}

	public static float lerpClamped(float start, float end, float lowerBound, float upperBound, float value) {
		// Checking the bounds first also means equal lower and upper bounds never reach the
		// division below.
		if (value <= lowerBound) return start;
		if (value >= upperBound) return end;

		// Value 0.5 in the range 0 to 2 becomes fraction 0.25, which is passed along with end and
		// start.
		return android.support.v4.media.d_2.a(end, start, (value - lowerBound) / (upperBound - lowerBound), start);
	}
}
