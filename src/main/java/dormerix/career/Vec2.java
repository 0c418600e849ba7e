/*
 * Mutable 2D float vector with length and normalisation, plus static helpers for dot product,
 * scaling, copying and rotation by degrees. Rotations copy the source into the shared tempRotate
 * and use the shared Matrix2, so the same vector may be both source and destination.
 */
package dormerix.career;

import dormerix.util.MathUtil;

public final class Vec2 {
	public float x;
	public float y;

	public static Vec2 origin = new Vec2();
	public static Vec2 unitX = new Vec2();
	public static Vec2 unitY = new Vec2();
	public static Vec2 tempD = new Vec2();
	public static Vec2 tempE = new Vec2();
	public static Vec2 tempF = new Vec2();
	public static Vec2 tempG = new Vec2();
	public static Vec2 tempH = new Vec2();
	public static Vec2 tempRotate = new Vec2();

	public final float length() {
		return (float) Math.sqrt(this.x * this.x + this.y * this.y);
	}

	/**
	 * Returns the length before scaling; a zero vector stays (0, 0) and returns 0.
	 */
	public final float normalize() {
		float len = this.length();
		if (len > 0.0F) {
			this.x /= len;
			this.y /= len;
		} else {
			this.x = 0.0F;
			this.y = 0.0F;
		}

		return len;
	}

	public static float normalizeInto(Vec2 src, Vec2 dst) {
		float len;
		if ((len = src.length()) > 0.0F) {
			dst.x = src.x / len;
			dst.y = src.y / len;
		} else {
			dst.x = src.x;
			dst.y = src.y;
		}

		return len;
	}

	public static float dot(Vec2 a, Vec2 b) {
		return a.x * b.x + a.y * b.y;
	}

	public static void scaleVec(Vec2 vec, float factor) {
		vec.x *= factor;
		vec.y *= factor;
	}

	public static void copyVec(Vec2 dst, Vec2 src) {
		dst.x = src.x;
		dst.y = src.y;
	}

	public static void setXY(Vec2 vec, float x, float y) {
		vec.x = x;
		vec.y = y;
	}

	public static void rotateUnitX(float degrees, Vec2 dst) {
		tempRotate.x = 1.0F;
		tempRotate.y = 0.0F;
		// Uses 3.1415 for pi, so 90 degrees gives roughly (0.00005, 1) rather than exactly (0, 1).
		degrees = degrees * 3.1415F / 180.0F;
		Matrix2.shared.setRotation((float) Math.sin(degrees), (float) Math.cos(degrees));
		Matrix2.shared.apply(tempRotate, dst);
	}

	public static void rotateVecFrom(Vec2 src, float degrees, Vec2 dst) {
		tempRotate.x = src.x;
		tempRotate.y = src.y;
		degrees = degrees * 3.1415F / 180.0F;
		Matrix2.shared.setRotation((float) Math.sin(degrees), (float) Math.cos(degrees));
		Matrix2.shared.apply(tempRotate, dst);
	}

	/**
	 * Returns degrees from 0 to 360 measured from the +x axis; acos gives 0 to 180, and a negative
	 * y mirrors it, so (0, -1) gives 360 - 90 = 270. Zero or near-zero vectors return -3000.
	 */
	public static float angleOf(Vec2 vec) {
		if (vec.x == 0.0F && vec.y == 0.0F) {
			return -3000.0F;
		} else {
			float lengthSq;
			if ((lengthSq = vec.x * vec.x + vec.y * vec.y) <= 1.0E-6F) {
				return -3000.0F;
			}

			float len = (float) Math.sqrt(lengthSq);
			float cos = vec.x / len * 1.0F + vec.y / len * 0.0F;
			float angle = (float) MathUtil.acos(cos) * 57.29579F;
			if (vec.y < 0.0F) {
				angle = 360.0F - angle;
			}

			if (angle < 0.0F) {
				angle += 360.0F;
			}

			return angle;
		}
	}
}
