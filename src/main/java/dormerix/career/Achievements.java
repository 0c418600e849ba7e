/*
 * Keeps 18 unlock flags in a static array and persists them in a DataStore named "Achievements" as
 * 18 booleans in index order. load reads them back and save writes them out.
 */
package dormerix.career;

import dormerix.system.DataStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class Achievements {
	private static boolean[] saUnlocked = new boolean[18];

	public static void load() {
		DataStore achievementStore;

		if ((achievementStore = DataStore.open("Achievements")) == null) {
			System.out.println("No Achievements store!!!!!!!!!!!!!!!!!!!!!!!");
			return;
		}

		try {
            DataInputStream inputStream;

            // A missing or empty stream leaves the flags as they are, so before any save they stay
            // at their default false.
            if (((inputStream = achievementStore.openInput()) != null)
					&& (inputStream.available() > 0)) {
				for (int i = 0; i < 18; i++) {
					saUnlocked[i] = inputStream.readBoolean();
                }
            }

			achievementStore.close();
		} catch (Exception ex) {
			// A failed read, such as a record shorter than 18 booleans, clears every flag rather
			// than keeping a partial mix.
			for (int i = 0; i < 18; i++) {
				saUnlocked[i] = false;
			}
			achievementStore.close();
		}
	}

	public static void save() {
		DataStore achievementStore;

		if ((achievementStore = DataStore.create("Achievements")) == null) {
			return;
		}

		try {
			DataOutputStream outputStream = achievementStore.openOutput();
			// Writes in the same index order that load reads, so the two loops must stay in step.
			for (int i = 0; i < 18; i++) {
				outputStream.writeBoolean(saUnlocked[i]);
			}

			achievementStore.close();
		} catch (Exception ex) {
			achievementStore.close();
		}
	}
}
