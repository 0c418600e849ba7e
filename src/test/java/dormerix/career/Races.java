package dormerix.career;

import dormerix.core.Bounds;
import dormerix.core.Game;
import dormerix.screens.PlayScreen;
import dormerix.system.Phone;

/** Rides a race as a player would, faster than real time: the game's loop is held and the race stepped here. */
public final class Races {
	/**
	 * The Canvas game action codes for left and right, which Director.onKey matches.
	 */
	public static final int LEFT = 2, RIGHT = 5;

	/** From the loading screen to the race's result screen, steering with the arrow keys towards the track ahead. */
	public static void ride() {
		Phone.waitFor(PlayScreen.class);
		// With the loop paused, only this method steps the race, 20 ms at a time.
		Game.pause();
		Phone.sleep(100);
		int held = 0;
		// At most 900000 ms of race time; it stops once the state leaves 4.
		for (int time = 0; time < 900000 && Game.state == 4; time += 20) {
			// No steering before phase 1.
			int wanted = RaceState.phase >= 1 ? steer(RaceState.getPlayer()) : 0;
			// A key goes out only on change: the old one is released, then the new one pressed, as
			// if held.
			if (wanted != held) {
				if (held != 0) {
					Game.track.onKey(new Bounds(held, false));
				}
				if (wanted != 0) {
					Game.track.onKey(new Bounds(wanted, true));
				}
				held = wanted;
			}
			Game.track.update(20);
		}
		Game.resume();
	}

	/** The arrow that turns the bike towards the navigation point three ahead of the nearest, or 0. */
	static int steer(Motorbike bike) {
		java.util.Vector points = RaceState.bands.naviPoints;
		int nearest = 0;
		float best = Float.MAX_VALUE;
		for (int i = 0; i < points.size(); i++) {
			Vec2 p = (Vec2) points.elementAt(i);
			float d = (p.x - bike.position.x) * (p.x - bike.position.x) + (p.y - bike.position.y) * (p.y - bike.position.y);
			if (d < best) {
				best = d;
				nearest = i;
			}
		}
		// Wraps around the end of the point list.
		Vec2 target = (Vec2) points.elementAt((nearest + 3) % points.size());
		Vec2 way = new Vec2();
		way.x = target.x - bike.position.x;
		way.y = target.y - bike.position.y;
		float diff = bike.heading - Vec2.angleOf(way);
		// Brings the difference into -180..180. Heading 350 towards 10 gives 340, then (880 % 360)
		// - 180 = -20, so RIGHT. Within 6 degrees, no key.
		diff = (diff + 540.0F) % 360.0F - 180.0F;
		return diff > 6.0F ? LEFT : diff < -6.0F ? RIGHT : 0;
	}
}
