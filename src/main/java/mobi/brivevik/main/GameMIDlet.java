package mobi.brivevik.main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.HighScores;
import unnamed.ScoreCard;

/**
 * The start class: it creates the screens, the music, the scores and the game loop, then shows
 * the splash screen.
 */
public final class GameMIDlet extends MIDlet {
	public static GameMIDlet instance;
	public static Display display;
	private GameController controller;

	protected final void startApp() {
		if (controller != null) {
			GameController.resume();
			return;
		}
		instance = this;
		display = Display.getDisplay(this);
		GameController.splashScreen = new SplashScreen();
		GameController.menuScreen = new MenuScreen();
		GameController.playScreen = new GameScreen();
		GameController.soundPlayer = new SoundPlayer();
		GameController.highScores = new HighScores();
		GameController.scoreCard = new ScoreCard();
		controller = new GameController();
		GameController.setScreen(GameController.splashScreen);
	}

	protected final void pauseApp() {
		GameController.pause();
	}

	/** The host's close ends the game as Exit does. */
	protected final void destroyApp(boolean unconditional) {
		exit();
	}

	/** Stops the game loop and the music, and ends the MIDlet. */
	public final void exit() {
		controller.stop();
	}
}
