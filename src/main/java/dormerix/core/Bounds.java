package dormerix.core;

/** A key event: the key and whether it went down or came up. */
public final class Bounds {
	public boolean pressed;
	public boolean released;
	public int keyCode;

	public Bounds(int keyCode, boolean pressed) {
		this.keyCode = keyCode;
		this.pressed = pressed;
		this.released = !pressed;
	}
}
