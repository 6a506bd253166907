/*
 * Plays the game through Phone, running updates and paints frame by frame while the loop stays
 * paused. The tests check scrolling, the timer, losing the last life and the in-game menu. Each
 * one first reaches play through toPlay.
 */
package mobi.brivevik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

import unnamed.Player;
import unnamed.Stage;
import unnamed.StuckEnemy;

public class GameTest {
	/** From the main menu through START GAME, the story if shown and the curtain, to play. */
	private static void toPlay() throws Exception {
		Phone.toMenu();
		// The cursor stops at the top, so seven UP presses land on row 0 from any row.
		for (int i = 0; i < 7; i++) {
			Phone.key(Phone.UP);
		}
		Phone.key(Phone.FIRE);
		// The story shows only on the first start of a run, so the extra FIRE is needed only then.
		if (GameScreen.state == GameScreen.TITLE) {
			Phone.key(Phone.FIRE);
		}
		// The curtain takes 19 frames, so the bound of 30 is only there to stop the loop.
		for (int i = 0; i < 30 && GameScreen.state != GameScreen.READY; i++) {
			Phone.frames(1);
		}
		Phone.key(Phone.FIRE);
		assertEquals(GameScreen.PLAY, GameScreen.state);
	}

	@Test
	public void playScrollsCountsTimeAndFireRaisesTheHero() throws Exception {
		toPlay();
		int offset = Stage.getScrollOffset();
		int seconds = GameScreen.seconds;
		Phone.frames(40);
		// 40 frames add 200 to the offset, 5 a frame, and 2 to seconds, one per 20 frames.
		assertEquals(offset + 200, Stage.getScrollOffset());
		assertEquals(seconds + 2, GameScreen.seconds);
		assertEquals(3, GameScreen.lives);
		int low = Player.getY();
		Phone.press(Phone.FIRE);
		Phone.frames(5);
		// Five held frames raise him by 15, 3 a frame. After release, five frames bring him back
		// down by 10, to 5 above where he started.
		assertEquals(low - 15, Player.getY());
		Phone.key(Phone.FIRE);
		Phone.frames(5);
		assertEquals(low - 5, Player.getY());
	}

	@Test
	public void timerRollsSixtySecondsIntoAMinute() throws Exception {
		toPlay();
		// Stops at the call that makes 59 seconds. Nineteen more calls leave minutes at 0 and the
		// twentieth rolls over to 1:00, so a second takes 20 calls.
		while (GameScreen.minutes == 0 && GameScreen.seconds < 59) {
			GameScreen.updateTimer();
		}
		for (int i = 0; i < 19; i++) {
			GameScreen.updateTimer();
		}
		assertEquals(0, GameScreen.minutes);
		GameScreen.updateTimer();
		assertEquals(1, GameScreen.minutes);
		assertEquals(0, GameScreen.seconds);
	}

	@Test
	public void lastLifeLostEndsTheGameInTheBonusSummary() throws Exception {
		toPlay();
		Phone.frames(40); // he sinks to the bottom
		// The scroll holds at the first enemy, at world x 700; the web is out of the way.
		Stage.resetScroll();
		// The offset becomes 710 less the hero's screen x, which puts the hero at world x 710, 10
		// into the enemy.
		Stage.scrollSpeed = 700 + 10 - Player.getX();
		Stage.advanceScroll();
		Stage.scrollSpeed = 0;
		StuckEnemy.state = 2;
		GameScreen.coins = 120;
		GameScreen.lives = 1;
		Phone.press(Phone.FIRE); // he rises until the enemy hits him
		for (int i = 0; i < 60 && Player.state == 1; i++) {
			Phone.frames(1);
		}
		// The hit sets state 4 and takes 50 of the 120 coins and the only life.
		assertEquals(4, Player.state);
		assertEquals(70, GameScreen.coins);
		assertEquals(0, GameScreen.lives);
		Phone.frames(12);
		assertEquals(2, Player.state);
		// Once no lives are left, the screen passes to the menu on its own within this bound.
		for (int i = 0; i < 200 && GameController.getCurrentCanvas() == GameController.playScreen; i++) {
			Phone.frames(1);
		}
		assertTrue(GameScreen.gameOver);
		assertSame(GameController.menuScreen, GameController.getCurrentCanvas());
		assertEquals(5, MenuScreen.menuState);
		// The coins survive game over, so the summary at menuState 5 still has 70.
		assertEquals(70, GameScreen.coins);
	}

	@Test
	public void inGameMenuContinuesSwitchesSoundRestartsAndLeaves() throws Exception {
		toPlay();
		Player.state = 2; // falling: the menu stays shut
		Phone.key(Phone.SOFT_LEFT);
		assertEquals(GameScreen.PLAY, GameScreen.state);
		// In state 7, SOFT_LEFT opens the menu with the cursor on Continue.
		Player.state = 7;
		Phone.key(Phone.SOFT_LEFT);
		assertEquals(GameScreen.MENU, GameScreen.state);
		Phone.key(Phone.FIRE); // Continue
		assertEquals(GameScreen.PLAY, GameScreen.state);

		Phone.key(Phone.SOFT_LEFT);
		// Three DOWN presses from Continue reach Sound.
		for (int i = 0; i < 3; i++) {
			Phone.key(Phone.DOWN);
		}
		boolean sound = GameData.soundOn;
		Phone.key(Phone.FIRE); // Sound
		assertNotEquals(sound, GameData.soundOn);
		// Switched off, the player is left prefetched rather than closed, so switching on can
		// start it again.
		assertEquals(GameData.soundOn ? javax.microedition.media.Player.STARTED
				: javax.microedition.media.Player.PREFETCHED, GameController.soundPlayer.player.getState());

		Phone.key(Phone.UP);
		Phone.key(Phone.UP);
		Phone.key(Phone.FIRE); // New Game: no story the second time
		assertEquals(GameScreen.GAME, GameScreen.state);
		assertEquals(0, GameScreen.coins);

		// The 19 curtain frames reach READY, and FIRE then starts play.
		Phone.frames(19);
		Phone.key(Phone.FIRE);
		Player.state = 1;
		Phone.key(Phone.SOFT_LEFT);
		// Six UP presses hold at the top entry, and two DOWN presses from there reach Main Menu.
		for (int i = 0; i < 6; i++) {
			Phone.key(Phone.UP);
		}
		Phone.key(Phone.DOWN);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.FIRE); // Main Menu
		assertSame(GameController.menuScreen, GameController.getCurrentCanvas());
		assertEquals(0, MenuScreen.menuState);
	}
}
