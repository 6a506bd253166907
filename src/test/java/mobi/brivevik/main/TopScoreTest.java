/*
 * Ends seven games through the bonus summary's Menu key. It then checks that HighScores keeps the
 * five best in order, and that a new HighScores reads them back from the record store.
 */
package mobi.brivevik.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import unnamed.HighScores;

public class TopScoreTest {
	@Test
	public void menuOnTheBonusSummaryKeepsTheFiveBestInTheRecordStore() throws Exception {
		Phone.toMenu();
		// Seven scores with 10 twice, so the best five, 50 40 30 20 15, drop both 10s.
		int[] games = { 30, 50, 10, 40, 20, 10, 15 };
		for (int i = 0; i < games.length; i++) {
			GameScreen.coins = games[i];
			MenuScreen.menuState = 5;
			// On the bonus summary, SOFT_LEFT records the coins and goes back to the main list.
			Phone.key(Phone.SOFT_LEFT);
			assertEquals(0, MenuScreen.menuState);
		}
		String[] best = { "50", "40", "30", "20", "15" };
		assertArrayEquals(best, HighScores.getScores());
		MenuScreen.menuState = 2;
		Phone.frames(1); // the TOP SCORE page draws them

		HighScores.addScore(99); // not saved
		new HighScores(); // as the MIDlet reads them at start
		// 99 is gone after the fresh read, so building HighScores replaces the list held in memory
		// with the stored one.
		assertArrayEquals(best, HighScores.getScores());
	}
}
