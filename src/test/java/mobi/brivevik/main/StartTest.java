package mobi.brivevik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import unnamed.Stage;

public class StartTest {
	/** Red pixels of the loading bar, in its row. */
	private static int barLength() {
		Image image = Phone.picture();
		int length = 0;
		for (int x = 33; x < 97; x++) {
			if (Phone.rgb(image, x, 130) == 0xED1A2E) {
				length++;
			}
		}
		return length;
	}

	@Test
	public void splashBarFillsThenIntroThenMenuAndHostPauseReachesTheLoop() throws Exception {
		Phone.start("game.jad");
		int first = barLength();
		Phone.waitFor(() -> barLength() > first);
		// Keys are ignored while loading; the intro then shows, and a key opens the menu.
		Phone.press(Phone.FIRE);
		assertSame(GameController.splashScreen, GameController.getCurrentCanvas());
		Phone.waitFor(() -> barLength() == 0);
		assertEquals(0x2E4A7D, Phone.rgb(Phone.picture(), 64, 80));
		Phone.key(Phone.UP);
		assertSame(GameController.menuScreen, GameController.getCurrentCanvas());

		// The host's pause and resume reach the loop, seen here by the stage's scroll in play.
		Phone.key(Phone.FIRE); // START GAME
		Phone.key(Phone.FIRE); // skips the story
		Phone.frames(20); // the opening curtain
		Phone.key(Phone.FIRE);
		assertEquals(GameScreen.PLAY, GameScreen.state);
		GameMIDlet.instance.startApp(); // the host resumes: the loop runs the game
		int offset = Stage.getScrollOffset();
		Phone.waitFor(() -> Stage.getScrollOffset() != offset);
		GameMIDlet.instance.pauseApp();
		Thread.sleep(100);
		int paused = Stage.getScrollOffset();
		Thread.sleep(300);
		assertEquals(paused, Stage.getScrollOffset());
		GameMIDlet.instance.startApp();
		Phone.waitFor(() -> Stage.getScrollOffset() != paused);
	}
}
