package mobi.brivevik.main;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * The music: a looping MMAPI player at the volume GameData.volume (0 to 5). Where the phone
 * cannot play it, the game goes on without music.
 */
public final class SoundPlayer {
	Player player;

	public final void play() {
		try {
			if (player == null) {
				player = Manager.createPlayer(
						getClass().getResourceAsStream("/music.mid"), "audio/midi");
				player.setLoopCount(-1);
				player.realize();
			}
			applyVolume();
			player.start();
		} catch (IOException e) {
			System.out.println("music failed: " + e);
		} catch (MediaException e) {
			System.out.println("music failed: " + e);
		}
	}

	public final void stop() {
		if (player != null) {
			try {
				player.stop();
			} catch (MediaException e) {
				System.out.println("music stop failed: " + e);
			}
		}
	}

	public final void applyVolume() {
		if (player != null) {
			VolumeControl control = (VolumeControl) player
					.getControl("VolumeControl");
			if (control != null) {
				control.setLevel(GameData.volume * 20);
			}
		}
	}
}
