/*
 * Submits a score with a descriptor whose server cannot be reached. The upload must fail with an
 * alert, the scorecard must gain no name and the menu canvas must stay current.
 */
package mobi.brivevik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

import unnamed.ScoreCard;

public class ScorecardDownTest {
	@Test
	public void unreachableServerFailsTheUploadAndTheGameGoesOn() throws Exception {
		// start does nothing if the MIDlet already runs, so this descriptor applies only when this
		// test is the one that starts the emulator.
		Phone.start("src/test/resources/no-server.jad");
		Phone.toMenu();
		Phone.submit("amy", 40);
		assertFalse(ScoreCard.uploaded);
		Phone.waitFor(() -> GameMIDlet.display.getCurrent() instanceof Alert);
		assertEquals("Upload score failed!", ((Alert) GameMIDlet.display.getCurrent()).getString());

		GameController.scoreCard.load();
		// After reloading, the first name is still "-", so the failed send added nothing.
		assertEquals("-", ScoreCard.getNames()[0]);
		assertSame(GameController.menuScreen, GameController.getCurrentCanvas());
	}
}
