/*
 * Mutable car record: power, mass, drag, four part type codes and four upgrade levels starting at
 * -1, all public so career loading can overwrite them.
 */
package dormerix.career;

public final class CarSpec {
	public float power;
	public float mass;
	public float drag;
	public int engineType;
	public int tireType;
	public int brakeType;
	public int bodyType;
	public int[] upgradeLevels = new int[]{-1, -1, -1, -1};

	public CarSpec(float power, float mass, float drag, int engine, int tire, int brake, int body) {
		this.power = power;
		this.mass = mass;
		this.drag = drag;
		this.engineType = 0;
		this.tireType = 1;
		this.brakeType = 2;
		this.bodyType = 3;
	}
}
