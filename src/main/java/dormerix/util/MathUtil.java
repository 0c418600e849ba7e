/*
 * Provides a clamped arcsine and arccosine, plus a segment test built on the parametric line
 * intersection.
 */
package dormerix.util;

public final class MathUtil {
	public static double asin(double v) {
		// Clamping to -1..1 stops rounding error from producing NaN.
		return Math.asin(Math.max(-1.0, Math.min(1.0, v)));
	}

	public static double acos(double v) {
		return Math.acos(Math.max(-1.0, Math.min(1.0, v)));
	}

	/** Where along segment 1 (0..1) it meets segment 2, or -1 when they do not meet. */
	public static float intersectionParam(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
		float d = (x2 - x1) * (y4 - y3) - (y2 - y1) * (x4 - x3);
		// A zero denominator means the segments are parallel or collinear, and that counts as not
		// meeting.
		if (d == 0.0F) {
			return -1.0F;
		}
		float s = ((x3 - x1) * (y4 - y3) - (y3 - y1) * (x4 - x3)) / d;
		float t = ((x3 - x1) * (y2 - y1) - (y3 - y1) * (x2 - x1)) / d;
		// s and t are the fractions along segments 1 and 2, and both must lie in 0..1, endpoints
		// included.
		return s >= 0.0F && s <= 1.0F && t >= 0.0F && t <= 1.0F ? s : -1.0F;
	}

	public static boolean segmentsIntersect(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
		return intersectionParam(x1, y1, x2, y2, x3, y3, x4, y4) >= 0.0F;
	}
}
