/*
 * Keeps one shared Random behind static calls; seed makes later draws repeatable, and reset swaps
 * in a fresh generator.
 */
package dormerix.core;

import java.util.Random;

/** The game's one random source. */
public final class Rng {
	private static Random random = new Random();

	public static void reset() {
		random = new Random();
	}

	public static void seed(int seed) {
		random.setSeed(seed);
	}

	public static int next() {
		// Masking the sign bit keeps results non-negative.
		return random.nextInt() & 0x7FFFFFFF;
	}

	public static int nextInt(int bound) {
		return bound > 0 ? random.nextInt(bound) : 0;
	}
}
