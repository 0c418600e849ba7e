package dormerix.system;

/** Where the dialog boxes stand on the 240x320 screen. */
public final class DialogLayout {
	public static int left = 12;
	public static int top = 70;
	public static int height = 190;
}
