package dormerix.core;

/** The race clock on the HUD. */
public final class TimeText {
	public void draw(long time, int x, int y, int anchor) {
		TextUtils.draw(Game.font.translate(TextUtils.formatTime(time)), x, y, anchor, 0);
	}
}
