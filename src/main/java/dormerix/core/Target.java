package dormerix.core;

/** A pointer event: 1 pressed or dragged, 0 released, at x, y. */
public final class Target {
	public int action;
	public int x;
	public int y;

	public Target(int action, int x, int y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}
}
