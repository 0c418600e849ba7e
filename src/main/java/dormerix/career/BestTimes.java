/*
 * Holds six integer best-time slots, all initialised to -1.
 */
package dormerix.career;

public final class BestTimes {
	public int[] bestTimes = new int[6];

	public BestTimes() {
		for (int i = 0; i < 6; ++i) {
			this.bestTimes[i] = -1;
		}

	}
}
