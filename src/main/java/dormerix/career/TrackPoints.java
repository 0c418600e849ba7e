/*
 * Collects track marker positions from item slot 9 of a GameConfig and divides them by
 * Motorbike.DEFAULT_SCALE into physics units. Three lists read consecutive item numbers from 2001,
 * 3001 and 4001, stopping at the first missing number or at the end of their thousand-block. The
 * finish line takes items 1000 and 1001. Each init call replaces only its own field, so they may
 * run in any order; RaceState.startRace calls all four on a new instance.
 */
package dormerix.career;

import java.util.Vector;

public final class TrackPoints {

    public TrackPoints() {
    }

    /**
     * Vectors of Vec2 in physics units, in item-number order.
     */
    Vector leftBands;
    Vector rightBands;
    Vector naviPoints;
    /**
     * Holds two points after initFinishPoints, even when an item is absent.
     */
    Vec2[] finishPoints;

    public final void initLeftBands(GameConfig config) {
        leftBands = new Vector();
        int index = 3001;

        Sprite s;
        // Numbering must be contiguous: if items 3001 to 3040 exist and 3041 is absent, the list
        // holds 40 points even when 3050 exists.
        while (index < 4000 && (s = config.slots[9].itemAt(index)) != null) {
            Vec2 v = new Vec2();
            v.x = (float) s.x / Motorbike.DEFAULT_SCALE;
            v.y = (float) s.y / Motorbike.DEFAULT_SCALE;
            leftBands.addElement(v);
            index++;
        }

        System.out.println("LEFT BANDS COUNT = " + leftBands.size());
    }

    public final void initFinishPoints(GameConfig config) {
        finishPoints = new Vec2[2];

        Sprite s;

        finishPoints[0] = new Vec2();
        finishPoints[1] = new Vec2();

        // An absent item leaves that point as new Vec2 created it.
        s = config.slots[9].itemAt(1000);
        if (s != null) {
            finishPoints[0].x = (float) s.x / Motorbike.DEFAULT_SCALE;
            finishPoints[0].y = (float) s.y / Motorbike.DEFAULT_SCALE;
        }

        s = config.slots[9].itemAt(1001);
        if (s != null) {
            finishPoints[1].x = (float) s.x / Motorbike.DEFAULT_SCALE;
            finishPoints[1].y = (float) s.y / Motorbike.DEFAULT_SCALE;
        }
    }

    public final void initRightBands(GameConfig config) {
        rightBands = new Vector();
        int index = 2001;

        Sprite s;
        // Reads 2001 to 2999 under the same stop-at-first-gap rule.
        while (index < 3000 && (s = config.slots[9].itemAt(index)) != null) {
            Vec2 v = new Vec2();
            v.x = (float) s.x / Motorbike.DEFAULT_SCALE;
            v.y = (float) s.y / Motorbike.DEFAULT_SCALE;
            rightBands.addElement(v);
            index++;
        }

        System.out.println("RIGHT BANDS COUNT = " + rightBands.size());
    }

    public final void initNaviPoints(GameConfig config) {
        naviPoints = new Vector();
        int index = 4001;

        Sprite s;
        // Reads 4001 to 4999, stopping at the first gap.
        while (index < 5000 && (s = config.slots[9].itemAt(index)) != null) {
            Vec2 v = new Vec2();
            v.x = (float) s.x / Motorbike.DEFAULT_SCALE;
            v.y = (float) s.y / Motorbike.DEFAULT_SCALE;
            naviPoints.addElement(v);
            index++;
        }

        System.out.println("NAVI POINTS COUNT = " + naviPoints.size());
    }
}
