package mobi.brivevik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import org.junit.Before;
import org.junit.Test;

import unnamed.ScoreCard;

public class ScorecardTest {
	@Before
	public void setUp() throws Exception {
		Phone.toMenu();
		Phone.waitForScorecardServer();
	}

	@Test
	public void scorecardListsTheTenBestFromTheServerOnTwoPages() throws Exception {
		// Higher than any score of an earlier run, so this run's scores lead the list.
		int base = (int) (System.currentTimeMillis() / 1000 - 1600000000L);
		for (int i = 0; i <= 10; i++) {
			Phone.submit("p" + i, base + i);
			assertTrue(ScoreCard.uploaded);
		}
		Phone.waitShown(GameController.menuScreen);
		MenuScreen.menuState = 0;
		for (int i = 0; i < 4; i++) {
			Phone.key(Phone.DOWN);
		}
		Phone.key(Phone.FIRE);
		assertEquals(3, MenuScreen.menuState);
		for (int i = 0; i < 10; i++) {
			assertEquals("p" + (10 - i), ScoreCard.getNames()[i]);
			assertEquals(String.valueOf(base + 10 - i), ScoreCard.getScores()[i]);
		}
		int[] first = Phone.pixels();
		Phone.key(Phone.SOFT_RIGHT); // the second page
		assertFalse(java.util.Arrays.equals(first, Phone.pixels()));
	}

	@Test
	public void serverRefusesANamelessScore() throws Exception {
		Phone.submit("  ", 5);
		assertFalse(ScoreCard.uploaded);
		Phone.waitFor(() -> GameMIDlet.display.getCurrent() instanceof Alert);
		assertEquals("Upload score failed!", ((Alert) GameMIDlet.display.getCurrent()).getString());
		// The phone's own buttons, as the window presses them: the form must give the keys back.
		Phone.button("SOFT2"); // OK
		Phone.waitShown(GameController.scoreCard);
		Phone.button("SOFT1"); // Back
		Phone.waitShown(GameController.menuScreen);
		Phone.button("SOFT2"); // Submit on the bonus summary
		Phone.waitShown(GameController.scoreCard);
		Phone.button("SOFT1");
		Phone.waitShown(GameController.menuScreen);
	}
}
