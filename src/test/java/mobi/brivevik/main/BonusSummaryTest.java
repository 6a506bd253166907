/*
 * Checks the scorecard flow: submitting uploads 777 but leaves the local list untouched, the right
 * soft key then records it and shows the success alert, and a second round ends on the menu
 * without adding 777 twice.
 */
package mobi.brivevik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

import unnamed.HighScores;
import unnamed.ScoreCard;

public class BonusSummaryTest {
	@Test
	public void submitUploadsTheScoreThenSaysSuccessAndRecordsItLocallyOnce() throws Exception {
		Phone.toMenu();
		Phone.waitForScorecardServer();
		Phone.submit("zed", 777);
		assertEquals("777", ((StringItem) GameController.scoreCard.get(0)).getText());
		assertTrue(ScoreCard.uploaded);
		Phone.waitShown(GameController.menuScreen);
		assertEquals("0", HighScores.getScores()[0]);

		Phone.key(Phone.SOFT_RIGHT);
		Phone.waitFor(() -> GameMIDlet.display.getCurrent() instanceof Alert);
		assertEquals("Upload score success!", ((Alert) GameMIDlet.display.getCurrent()).getString());
		assertEquals("777", HighScores.getScores()[0]);
		// Submit again, then Menu: the score stays recorded once.
		Phone.key(Phone.SOFT_RIGHT);
		Phone.key(Phone.SOFT_LEFT);
		// Slot 1 still 0 shows the repeat submit did not insert 777 again.
		assertEquals(0, MenuScreen.menuState);
		assertEquals("0", HighScores.getScores()[1]);
	}
}
