/*
 * Growable list that stores each added pair of strings as one Blank entry.
 */
package dormerix.career;

import java.util.Vector;

public final class PairList {
	private Vector entries;

	public PairList() {
		this.entries = new Vector(3, 2);
	}

	public final void add(String first, String second) {
		Blank entry = new Blank(first, second);
		this.entries.addElement(entry);
	}
}
