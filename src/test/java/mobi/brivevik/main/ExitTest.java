/*
 * Checks the two ways the game ends: choosing the last menu row, and the host destroying the
 * MIDlet. Both start from the main menu through Phone.toMenu and need the loop's thread to be gone
 * afterwards.
 */
package mobi.brivevik.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test(timeout = 20000)
	public void exitStopsTheLoopAndTheMusicAndDestroysTheMIDlet() throws Exception {
		Phone.toMenu();
		Phone.key(Phone.DOWN);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.FIRE); // the music plays
		// From row 2, four DOWN presses reach row 6, the last row of the menu.
		for (int i = 0; i < 4; i++) {
			Phone.key(Phone.DOWN);
		}
		// EXIT returns once the loop's thread has ended.
		Phone.key(Phone.FIRE);
		assertNotEquals(javax.microedition.media.Player.STARTED, GameController.soundPlayer.player.getState());
		assertNotSame(GameMIDlet.instance, MIDletBridge.getCurrentMIDlet());
	}

	@Test(timeout = 20000)
	public void closingTheMIDletInTheHostEndsTheLoop() throws Exception {
		Phone.toMenu();
		Thread loop = Phone.loop();
		// The assertion follows at once with no wait, so the loop's thread must have ended by the
		// time destroyApp returns.
		MIDletBridge.getMIDletAccess(GameMIDlet.instance).destroyApp(true); // File > Close MIDlet
		assertFalse(loop.isAlive());
	}
}
