/*
 * Plays looping MIDI music through a single MMAPI Player. The enabled flag gates only playMidi.
 * playMidi stops and closes any current player before creating the next, so at most one player is
 * held. The static volume, read from saved settings, is applied each time a track starts.
 */
package dormerix.system;

import dormerix.core.Log;

import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer {

	private boolean enabled = true;

	private Player player;

	private static int defaultVolume = 90;

	/**
	 * Shared by every instance. VolumeControl clamps levels outside 0 to 100.
	 */
	public static int volume = defaultVolume;

	static {
		String[] midiSounds = {
				"/antigravity.mid", "/breakneck.mid", "/skiJump.mid",
				"/antigravity.mid", "/breakneck.mid", "/skiJump.mid",
				"/antigravity.mid", "/breakneck.mid", "/skiJump.mid",
				"/antigravity.mid", "/breakneck.mid", "/skiJump.mid",
				"/antigravity.mid", "/breakneck.mid", "/skiJump.mid",
				"/antigravity.mid", "/breakneck.mid", "/skiJump.mid",
		};
		String[] wavSounds = {
				"/crowd_1.wav", "/snow_skate_1.wav", "/snow_skate_2.wav", "/beep_start_1.wav", "/beep_start_2.wav"
		};
	}

	public SoundPlayer() {

		boolean[] inUse = new boolean[]{true, true, true, true};

	}

	public final void enable() {
		enabled = true;
	}

	public final void disable() {
		enabled = false;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void playMidi(String soundId) {

		System.out.println("SOUND TO LAUNCH: " + soundId);
		// When disabled, the call returns before touching the current player, so a track already
		// playing keeps going.
		if (!enabled) {
			return;
		}
		try {
			System.out.println("SOUND NAME: " + soundId);
			Thread.sleep(20);
			if (player != null) {
				player.stop();
				player.close();
				player = null;
			}

			Thread.sleep(20);
			// A missing resource makes createPlayer throw, which lands in the catch below and logs
			// the failure.
			player = Manager.createPlayer(getClass().getResourceAsStream(soundId), "audio/midi");

			//to loop
			player.setLoopCount(-1);

			player.start();

			// Volume is set after start. The cast target gives null where the device has no volume
			// control, and the level is then left as it is.
			VolumeControl vc = (VolumeControl) ((Controllable) player).getControl("VolumeControl");

			if (vc != null) {
				vc.setLevel(volume);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			Log.write(2, "Playing mid failed");
			return;
		}

	}

	public final void stopMusic() {

		try {
			Thread.sleep(20);
			if (player != null) {
				player.stop();
				player.close();
				player = null;
			}

		} catch (Exception ex) {
			return;
		}
	}

	/**
	 * Reports true on every device, without probing for audio support.
	 */
	public static boolean isAvailable() {
		return true;
	}

}
