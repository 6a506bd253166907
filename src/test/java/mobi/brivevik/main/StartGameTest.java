/*
 * Follows START GAME from the menu through the story, the curtain and the blinking prompt into
 * play. It checks GameScreen.state at each step and finds the prompt by its red pixels.
 */
package mobi.brivevik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import unnamed.Player;

public class StartGameTest {
	private static boolean redText(Image image) {
		// Scans row 75 from x 15 to 59 for pure red, the prompt's colour.
		for (int x = 15; x < 60; x++) {
			if (Phone.rgb(image, x, 75) == 0xFF0000) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void startGameShowsTheStoryOnceThenCurtainThenBlinkingPromptAndFirePlays() throws Exception {
		Phone.toMenu();
		Phone.key(Phone.FIRE);
		assertSame(GameController.playScreen, GameController.getCurrentCanvas());
		assertEquals(GameScreen.TITLE, GameScreen.state);
		Phone.frames(10);
		assertTrue(Globals.storyLines.length > 5);
		Phone.key(Phone.SOFT_RIGHT); // skips the story
		assertEquals(GameScreen.GAME, GameScreen.state);
		// The curtain lasts 19 frames: after 18 the state is still GAME, and the 19th frame gives
		// READY.
		Phone.frames(18);
		assertEquals(GameScreen.GAME, GameScreen.state);
		Phone.frames(1);
		assertEquals(GameScreen.READY, GameScreen.state);
		boolean shown = false, hidden = false;
		// Over 8 frames the prompt must be drawn at least once and missing at least once.
		for (int i = 0; i < 8; i++) {
			boolean text = redText(Phone.frames(1));
			shown |= text;
			hidden |= !text;
		}
		assertTrue(shown && hidden);
		Phone.key(Phone.FIRE);
		assertEquals(GameScreen.PLAY, GameScreen.state);
		assertEquals(1, Player.state);
	}

}
