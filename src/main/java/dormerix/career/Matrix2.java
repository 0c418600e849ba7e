/*
 * Holds a 2x2 rotation matrix built from a sine and cosine; apply maps src into dst, and the
 * single shared instance serves the rotations in Vec2.
 */
package dormerix.career;

final class Matrix2 {
	public static Matrix2 shared = new Matrix2();
	private float m00;
	private float m01;
	private float m10;
	private float m11;

	static {
		new Matrix2();
		new Matrix2();
		new Vec2();
	}

	public final void apply(Vec2 src, Vec2 dst) {
		dst.x = src.x * this.m00 + src.y * this.m10;
		dst.y = src.x * this.m01 + src.y * this.m11;
	}

	public final void setRotation(float sin, float cos) {
		this.m00 = cos;
		this.m10 = -sin;
		this.m01 = sin;
		this.m11 = cos;
	}
}
