/*
 * Keeps the whole career in static fields: unlock and done flags for 15 levels, unlock and
 * ownership flags for 8 cars, their CarSpec stats, 15 BestTimes records, score, credits and the
 * selected level, car and player. The three reset methods restore defaults to differing depths.
 * load starts from resetAll and then overwrites fields from the "UserCareer" store. save writes
 * the same fields in the same order that load reads them, so a field added to one must be added at
 * the same position in the other, or saved data will be read misaligned.
 */
package dormerix.career;

import dormerix.core.Game;
import dormerix.screens.PlayerNameEntry;
import dormerix.system.DataStore;
import dormerix.system.OptionsScreen;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class CareerState {
	public static boolean[] levelUnlocked = new boolean[15];
	public static boolean[] levelDone = new boolean[15];
	/**
	 * Indexed by car 0 to 7; the static block sets car 0 unlocked and owned.
	 */
	private static boolean[] carUnlocked;
	private static boolean[] carOwned;
	/**
	 * Holds null entries until one of the reset methods fills it; load writes into the existing
	 * objects, so it depends on resetAll having run first.
	 */
	public static CarSpec[] cars;
	public static BestTimes[] players;
	private static String profileName;
	private static String profileTag;
	/**
	 * A value of -1 means no level is chosen; hasSelectedLevel tests for values of 0 or more.
	 */
	public static int selectedLevel = -1;
	public static int selectedCar = 0;
	public static int selectedPlayer = 0;
	private static int credits = 0;
	private static int score;

	/**
	 * Clears score, credits, selection and level unlocks and rebuilds every car spec, but leaves
	 * levelDone, carOwned, players and selectedPlayer untouched.
	 */
	public static void resetCareer() {
		score = 0;
		credits = 0;
		selectedLevel = -1;

		for (int i = 0; i < 15; ++i) {
			levelUnlocked[i] = false;
		}

		levelUnlocked[0] = true;
		carUnlocked[0] = true;
		carUnlocked[1] = carUnlocked[2] = carUnlocked[3] = carUnlocked[4] = carUnlocked[5] = carUnlocked[6] = carUnlocked[7] = false;
		selectedCar = 0;
		profileName = "";
		profileTag = "";
		// Game.texts may not exist yet; in that case the previous player name is kept.
		if (Game.texts != null) {
			PlayerNameEntry.playerName = Game.texts.get(OptionsScreen.language, "EDIT_PLAYERS_DEFAULT_PLAYER");
		}

		// The same stats table appears in all three resets, so a balance change must be made in
		// each; power rises from 120 to 250 while drag falls from 0.008 to 0.0075.
		cars[0] = new CarSpec(120.0F, 12.0F, 0.008F, 0, 1, 2, 3);
		cars[1] = new CarSpec(130.0F, 12.6F, 0.0079F, 0, 1, 2, 3);
		cars[2] = new CarSpec(140.0F, 13.3F, 0.0078F, 0, 1, 2, 3);
		cars[3] = new CarSpec(160.0F, 14.6F, 0.0078F, 0, 1, 2, 3);
		cars[4] = new CarSpec(180.0F, 15.9F, 0.0077F, 0, 1, 2, 3);
		cars[5] = new CarSpec(200.0F, 17.2F, 0.0076F, 0, 1, 2, 3);
		cars[6] = new CarSpec(220.0F, 18.5F, 0.0075F, 0, 1, 2, 3);
		cars[7] = new CarSpec(250.0F, 20.0F, 0.0075F, 0, 1, 2, 3);
	}

	/**
	 * Same as resetCareer, plus a fresh set of 15 BestTimes records with every time at -1;
	 * levelDone, carOwned and selectedPlayer survive.
	 */
	public static void resetDefaults() {
		score = 0;
		credits = 0;
		selectedLevel = -1;

		for (int i = 0; i < 15; ++i) {
			levelUnlocked[i] = false;
		}

		levelUnlocked[0] = true;
		carUnlocked[0] = true;
		carUnlocked[1] = carUnlocked[2] = carUnlocked[3] = carUnlocked[4] = carUnlocked[5] = carUnlocked[6] = carUnlocked[7] = false;
		selectedCar = 0;
		players = new BestTimes[15];

		for (int i = 0; i < 15; ++i) {
			players[i] = new BestTimes();
		}

		profileName = "";
		profileTag = "";
		if (Game.texts != null) {
			PlayerNameEntry.playerName = Game.texts.get(OptionsScreen.language, "EDIT_PLAYERS_DEFAULT_PLAYER");
		}

		cars[0] = new CarSpec(120.0F, 12.0F, 0.008F, 0, 1, 2, 3);
		cars[1] = new CarSpec(130.0F, 12.6F, 0.0079F, 0, 1, 2, 3);
		cars[2] = new CarSpec(140.0F, 13.3F, 0.0078F, 0, 1, 2, 3);
		cars[3] = new CarSpec(160.0F, 14.6F, 0.0078F, 0, 1, 2, 3);
		cars[4] = new CarSpec(180.0F, 15.9F, 0.0077F, 0, 1, 2, 3);
		cars[5] = new CarSpec(200.0F, 17.2F, 0.0076F, 0, 1, 2, 3);
		cars[6] = new CarSpec(220.0F, 18.5F, 0.0075F, 0, 1, 2, 3);
		cars[7] = new CarSpec(250.0F, 20.0F, 0.0075F, 0, 1, 2, 3);
	}

	/**
	 * Full reset: only level 0 is unlocked and marked done, only car 0 is unlocked and owned, and
	 * the player selection returns to 0.
	 */
	public static void resetAll() {
		score = 0;
		credits = 0;
		selectedLevel = -1;

		for (int i = 0; i < 15; ++i) {
			levelUnlocked[i] = false;
			levelDone[i] = false;
		}

		levelUnlocked[0] = true;
		levelDone[0] = true;
		carUnlocked[0] = true;
		carUnlocked[1] = carUnlocked[2] = carUnlocked[3] = carUnlocked[4] = carUnlocked[5] = carUnlocked[6] = carUnlocked[7] = false;
		carOwned[0] = true;
		carOwned[1] = carOwned[2] = carOwned[3] = carOwned[4] = carOwned[5] = carOwned[6] = carOwned[7] = false;
		selectedCar = 0;
		selectedPlayer = 0;
		players = new BestTimes[15];

		for (int i = 0; i < 15; ++i) {
			players[i] = new BestTimes();
		}

		profileName = "";
		profileTag = "";
		if (Game.texts != null) {
			PlayerNameEntry.playerName = Game.texts.get(OptionsScreen.language, "EDIT_PLAYERS_DEFAULT_PLAYER");
		}

		cars[0] = new CarSpec(120.0F, 12.0F, 0.008F, 0, 1, 2, 3);
		cars[1] = new CarSpec(130.0F, 12.6F, 0.0079F, 0, 1, 2, 3);
		cars[2] = new CarSpec(140.0F, 13.3F, 0.0078F, 0, 1, 2, 3);
		cars[3] = new CarSpec(160.0F, 14.6F, 0.0078F, 0, 1, 2, 3);
		cars[4] = new CarSpec(180.0F, 15.9F, 0.0077F, 0, 1, 2, 3);
		cars[5] = new CarSpec(200.0F, 17.2F, 0.0076F, 0, 1, 2, 3);
		cars[6] = new CarSpec(220.0F, 18.5F, 0.0075F, 0, 1, 2, 3);
		cars[7] = new CarSpec(250.0F, 20.0F, 0.0075F, 0, 1, 2, 3);
	}

	/**
	 * Deserializes the player's career data from persistent storage.
	 * Restores selected level, score, credits, unlock states for levels and cars,
	 * car ownership, car specifications, player info, and best times.
	 * If deserialization fails, resets all career data.
	 */
	public static void load() {
		// Resetting first gives every field a default and fills cars, so a missing or empty store
		// leaves a fresh career.
		resetAll();
		DataStore store;
		if ((store = DataStore.open("UserCareer")) == null) {
			return;
		} else {
			try {
				DataInputStream in;
				// An empty record has nothing available, so the defaults from resetAll stay in
				// place.
				if ((in = store.openInput()) != null && in.available() > 0) {
					selectedLevel = in.readInt();
					score = in.readInt();
					credits = in.readInt();

					int index;
					for (index = 0; index < 15; ++index) {
						levelUnlocked[index] = in.readBoolean();
						levelDone[index] = in.readBoolean();
					}

					for (index = 0; index < 8; ++index) {
						carUnlocked[index] = in.readBoolean();
						carOwned[index] = in.readBoolean();
					}

					selectedCar = in.readInt();
					selectedPlayer = in.readInt();

					for (index = 0; index < 15; ++index) {
						for (int slot = 0; slot < 6; ++slot) {
							players[index].bestTimes[slot] = in.readInt();
						}
					}

					profileName = in.readUTF();
					profileTag = in.readUTF();
					PlayerNameEntry.playerName = in.readUTF();

					for (index = 0; index < 8; ++index) {
						// Car stats follow the profile strings, matching the write order in save.
						DataInputStream carIn = in;
						CarSpec car = cars[index];
						car.power = carIn.readFloat();
						car.mass = carIn.readFloat();
						car.drag = carIn.readFloat();
						car.engineType = carIn.readInt();
						car.tireType = carIn.readInt();
						car.brakeType = carIn.readInt();
						car.bodyType = carIn.readInt();

						for (int upgrade = 0; upgrade < 4; ++upgrade) {
							car.upgradeLevels[upgrade] = carIn.readInt();
						}
					}
				}

				store.close();
			} catch (Exception e) {
				// Any failure, such as a record cut short raising EOFException, resets again so no
				// half-loaded career remains.
				resetAll();
				store.close();
			}

		}
	}

	/**
	 * Serializes the player's career data to persistent storage.
	 * Writes selected level, score, credits, unlock states for levels and cars,
	 * car ownership, car specifications, player info, and best times.
	 */
	public static void save() {
		DataStore store;
		// If the store cannot be created the career is simply not written, with no message.
		if ((store = DataStore.create("UserCareer")) == null) {
			return;
		} else {
			try {
				DataOutputStream out;
				// headerOut and out name the same stream, so all sections land in one record in
				// sequence.
				DataOutputStream headerOut = out = store.openOutput();
				System.out.println("1.1");
				headerOut.writeInt(selectedLevel);
				headerOut.writeInt(score);
				headerOut.writeInt(credits);

				int index;
				for (index = 0; index < 15; ++index) {
					headerOut.writeBoolean(levelUnlocked[index]);
					headerOut.writeBoolean(levelDone[index]);
				}

				for (index = 0; index < 8; ++index) {
					headerOut.writeBoolean(carUnlocked[index]);
					headerOut.writeBoolean(carOwned[index]);
				}

				headerOut.writeInt(selectedCar);
				headerOut.writeInt(selectedPlayer);

				for (index = 0; index < 15; ++index) {
					for (int slot = 0; slot < 6; ++slot) {
						headerOut.writeInt(players[index].bestTimes[slot]);
					}
				}

				headerOut.writeUTF(profileName);
				headerOut.writeUTF(profileTag);
				headerOut.writeUTF(PlayerNameEntry.playerName);

				for (index = 0; index < 8; ++index) {
					DataOutputStream carOut = out;
					CarSpec car = cars[index];
					carOut.writeFloat(car.power);
					carOut.writeFloat(car.mass);
					carOut.writeFloat(car.drag);
					carOut.writeInt(car.engineType);
					carOut.writeInt(car.tireType);
					carOut.writeInt(car.brakeType);
					carOut.writeInt(car.bodyType);

					for (int upgrade = 0; upgrade < 4; ++upgrade) {
						carOut.writeInt(car.upgradeLevels[upgrade]);
					}
				}

				// A failed close is only reported; the in-memory career is unchanged and nothing
				// is retried.
				if (!store.close()) {
					System.out.println("Career not saved");
				}
			} catch (IOException e) {
				// Only IOException is handled here; on it the partly written record is discarded.
				System.out.println("Career not saved: " + e.getMessage());
				store.discard();
			}

		}
	}

	/**
	 * Valid car indices are 0 to 7; anything else throws ArrayIndexOutOfBoundsException.
	 */
	public static boolean isCarUnlocked(int car) {
		return carUnlocked[car];
	}

	public static boolean isCarOwned(int car) {
		return carOwned[car];
	}

	/**
	 * Unlocking a car also marks it owned.
	 */
	public static void unlockCar(int car) {
		carUnlocked[car] = true;
		carOwned[car] = true;
	}

	public static boolean hasSelectedLevel() {
		return selectedLevel >= 0;
	}

	public static int getScore() {
		return score;
	}

	public static void addScore(int amount) {
		// No lower bound or overflow check, unlike addCredits.
		score += amount;
	}

	public static void addCredits(int amount) {
		// Credits never stay negative: 50 plus -80 gives -30, which is clamped to 0; a sum that
		// overflows past Integer.MAX_VALUE wraps negative and is clamped to 0 as well.
		if ((credits += amount) < 0) {
			credits = 0;
		}

	}

	static {
		// Runs before any method, so the unlock flags exist before a reset; cars stays full of
		// nulls until one runs.
		carUnlocked = new boolean[]{true, false, false, false, false, false, false, false};
		carOwned = new boolean[]{true, false, false, false, false, false, false, false};
		cars = new CarSpec[8];
		players = new BestTimes[15];
	}
}
