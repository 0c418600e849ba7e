package dormerix.ui;

/** A control on a screen, found by its id. */
public class Widget {
	public int x;
	public int y;
	public int id;
	public boolean selected = false;
	public boolean pressed = false;
	public boolean enabled = true;
	protected Director listener = null;

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/** Pressing a widget activates it: its listener gets the widget's id. */
	public void setPressed(boolean pressed) {
		this.pressed = pressed;
		if (pressed && listener != null) {
			listener.handleKey(id, false);
		}
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setListener(Director listener) {
		this.listener = listener;
	}

	public void draw() {
	}
}
