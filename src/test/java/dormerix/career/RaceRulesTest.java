/*
 * Checks lap counting, band collision, result order, AI throttle and object loading against the
 * real first track, which the class setup reaches through the menus. All tests share RaceState as
 * the loaded race left it, and each test gets a fresh two-lap bike.
 */
package dormerix.career;

import static dormerix.system.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.core.Game;
import dormerix.screens.CarSelectMenu;
import dormerix.screens.PlayScreen;
import dormerix.screens.RaceResults;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The rules a race rests on, on the first track as the loading screen builds it. */
public class RaceRulesTest {
	private Motorbike bike;

	@BeforeClass
	public static void raceOnTheFirstTrack() {
		mainMenu();
		press(FIRE, OK);
		waitFor(CarSelectMenu.class);
		press(OK);
		waitFor(PlayScreen.class);
		// Game.update returns early while the game is not running, so the race no longer moves the
		// state these tests change; the sleep waits before the tests start.
		Game.pause();
		sleep(100);
	}

	@Before
	public void newBike() {
		bike = new Motorbike();
		bike.setup(false, 120.0F, 12.0F, 0.008F);
		bike.setTotalLaps(2);
	}

	private void placeOnFinishLine(float dy) {
		Vec2 a = RaceState.bands.finishPoints[0];
		Vec2 b = RaceState.bands.finishPoints[1];
		// The bike stands on the midpoint of the finish line, with dy added to y and a heading of
		// 270.
		bike.placeAt((a.x + b.x) / 2, (a.y + b.y) / 2 + dy, 270.0F);
		bike.updateWheelPoints();
	}

	@Test
	public void aLapCountsOnceWhenTheFinishLineIsCrossedUpwards() {
		for (int lap = 1; lap <= 3; lap++) {
			placeOnFinishLine(0.0F);
			bike.checkLapCrossing();
			// A second check on the same spot must not count the lap again, and getLap stops at
			// the two total laps.
			bike.checkLapCrossing();
			assertEquals(Math.min(lap, 2), bike.getLap());
			placeOnFinishLine(20.0F);
			bike.checkLapCrossing();
		}
		assertTrue(bike.isFinished());
		bike.heading = 90.0F;
		placeOnFinishLine(0.0F);
		// placeOnFinishLine passes 270 to placeAt, so the heading is set to 90 again after placing
		// and the wheel points are recomputed.
		bike.heading = 90.0F;
		bike.updateWheelPoints();
		bike.checkLapCrossing();
		assertEquals("a crossing downwards takes a lap back", 1, bike.getLap());
	}

	@Test
	public void theBandsKeepThePlayersBikeOnTheTrack() {
		Vec2 left = (Vec2) RaceState.bands.leftBands.elementAt(5);
		placeOnFinishLine(0.0F);
		bike.throttle = 1;
		bike.steerInput = -1;
		for (int step = 0; step < 600; step++) {
			bike.updatePhysics(10);
			bike.updateWheelPoints();
			bike.updateChassis();
			// The bike runs at full throttle with steering -1 for 600 steps of 10 ms, and its x
			// must stay right of the left-band point at index 5 on every step.
			assertTrue("the bike went through the left band at " + bike.position.x, bike.position.x > left.x);
		}
	}

	@Test
	public void resultsAreOrderedByTotalTime() {
		int[] steps = {300, 100, 500, 200, 600, 400};
		for (int i = 0; i < 6; i++) {
			for (int s = 0; s < steps[i]; s++) {
				RaceState.vehicles[i].advanceTime(10);
			}
		}
		RaceState.playerSlot = 1;
		Vector names = (Vector) field(new RaceResults(), "names");
		// Ascending step counts give this order: slot 1 (100), 3 (200), 0 (300), 5 (400), 2 (500),
		// 4 (600).
		int[] order = {1, 3, 0, 5, 2, 4};
		for (int place = 0; place < 6; place++) {
			assertEquals(RaceState.vehicles[order[place]].getName(), names.elementAt(place));
		}
		assertFalse(RaceState.getPlayer().isFinished());
	}

	@Test
	public void anAiBikeHeadingJustBelowEastKeepsItsThrottleForATargetJustAbove() {
		TrackPoints track = RaceState.bands;
		RaceState.bands = new TrackPoints();
		RaceState.bands.naviPoints = new Vector();
		// Ten points rise 2 per 100 in x, so the target direction lies just above 0 degrees while
		// the bike heads at 359.
		for (int i = 0; i < 10; i++) {
			Vec2 point = new Vec2();
			point.x = 100.0F * i;
			point.y = 2.0F * i;
			RaceState.bands.naviPoints.addElement(point);
		}
		try {
			bike.setup(true, 300.0F, 12.0F, 0.008F);
			bike.placeAt(0.0F, 0.0F, 0.0F);
			bike.heading = 359.0F;
			for (int step = 0; step < 300; step++) {
				bike.updatePhysics(10);
				// Throttle must stay 1 on each of 300 steps, even though 359 and the target's
				// angle lie on opposite sides of 0.
				assertEquals("the bike braked at step " + step, 1, bike.throttle);
			}
		} finally {
			// The real bands come back even on failure, because later tests use them.
			RaceState.bands = track;
		}
	}

	@Test
	public void anObjectOfAnUnknownTemplateIsSkippedWithItsData() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// One template: two 8-byte names, then values laid out in TmpObject's field order, from
		// lane to the five values.
		out.writeInt(1);
		for (int name = 0; name < 2; name++) {
			out.writeInt(8);
			out.writeBytes("road.png");
		}
		out.writeInt(-1);
		out.writeInt(0);
		out.writeByte(0);
		for (int value = 0; value < 6; value++) {
			out.writeInt(32);
		}
		out.writeFloat(1.0F);
		out.writeInt(0);
		out.writeInt(1);
		out.writeInt(0);
		for (int value = 0; value < 5; value++) {
			out.writeFloat(0.0F);
		}
		out.writeInt(2);
		// Two objects with template ids 5 and then 0; each continues with 0, 300 and 1, a byte,
		// and 0.
		for (int id = 5; id >= 0; id -= 5) {
			out.writeInt(id);
			out.writeInt(0);
			out.writeInt(300);
			out.writeInt(1);
			out.writeByte('a');
			out.writeInt(0);
		}
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		TmpObjectStore.loadObjects(in);
		ObjectList list = new ObjectList();
		list.load(in);
		TmpObjectStore.clearObjects();
		// One object remains with y 300 and no byte is left, so the skipped object's data was read
		// past as well.
		assertEquals(1, list.size());
		assertEquals(300.0F, list.get(0).y, 0.0F);
		assertEquals(0, in.available());
	}
}
