package dormerix.ui;

/** A table column: its share of the screen width in percent and the anchor of its texts. */
public final class Column {
	public int widthPercent;
	public int anchor;

	public Column(int widthPercent, int anchor) {
		this.widthPercent = widthPercent;
		this.anchor = anchor;
	}
}
