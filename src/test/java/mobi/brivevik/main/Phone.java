package mobi.brivevik.main;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.ui.CommandUI;

import unnamed.BaseCanvas;
import unnamed.ScoreCard;
import unnamed.Screen;

/**
 * Starts the game in the headless emulator, as the README's command does in a window, and plays
 * it: keys go to the shown canvas; while a test plays, the game loop is paused and the test runs
 * the updates and paints itself.
 */
public final class Phone {
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6,
			SOFT_RIGHT = -7;

	/** Starts the MIDlet with the descriptor given and waits for the splash screen. */
	public static void start(String jad) throws InterruptedException {
		if (GameMIDlet.instance != null && MIDletBridge.getCurrentMIDlet() == GameMIDlet.instance) {
			return;
		}
		Headless.main(new String[] { "--appclassloader", "system", "--propertiesjad", jad,
				"mobi.brivevik.main.GameMIDlet" });
		waitFor(() -> GameController.getCurrentCanvas() instanceof SplashScreen);
	}

	/** Starts the game and opens the main menu with a key, once the splash screen takes keys. */
	public static void toMenu() throws InterruptedException {
		start("game.jad");
		if (GameController.getCurrentCanvas() != GameController.splashScreen) {
			GameController.setScreen(GameController.menuScreen);
			MenuScreen.menuState = 0;
		}
		// On the splash screen a key opens the menu once loading is done.
		waitFor(() -> {
			if (GameController.getCurrentCanvas() == GameController.splashScreen) {
				press(Canvas.KEY_NUM5);
			}
			return GameController.getCurrentCanvas() == GameController.menuScreen;
		});
		GameController.pause();
	}

	/** Presses and releases a key on the shown canvas; the loop stays paused. */
	public static void key(int keyCode) {
		press(keyCode);
		Screen canvas = GameController.getCurrentCanvas();
		if (canvas instanceof GameScreen) {
			((GameScreen) canvas).keyReleased(keyCode);
		}
		GameController.pause();
	}

	public static void press(int keyCode) {
		Screen canvas = GameController.getCurrentCanvas();
		if (canvas instanceof GameScreen) {
			((GameScreen) canvas).keyPressed(keyCode);
		} else if (canvas instanceof MenuScreen) {
			((MenuScreen) canvas).keyPressed(keyCode);
		} else {
			((SplashScreen) canvas).keyPressed(keyCode);
		}
	}

	/** Presses and releases the phone's button with the name through the host's input method. */
	public static void button(String name) throws InterruptedException {
		settle();
		J2SEInputMethod input = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
		for (Object button : DeviceFactory.getDevice().getButtons()) {
			if (((J2SEButton) button).getName().equals(name)) {
				input.buttonPressed((J2SEButton) button, '\0');
				input.buttonReleased((J2SEButton) button, '\0');
				return;
			}
		}
		throw new AssertionError("no button " + name);
	}

	/** The game loop's thread. */
	public static Thread loop() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement call : thread.getStackTrace()) {
				if (call.getMethodName().equals("runLoop")) {
					return thread;
				}
			}
		}
		throw new AssertionError("no game loop");
	}

	/** Runs updates and paints of the shown canvas, as the loop would; gives the last picture. */
	public static Image frames(int count) {
		Image image = Image.createImage(128, 160);
		for (int i = 0; i < count; i++) {
			BaseCanvas canvas = GameController.getCurrentCanvas();
			canvas.update();
			paint(canvas, image.getGraphics());
			GameController.pause();
		}
		return image;
	}

	/** A picture of the shown canvas, painted now. */
	public static Image picture() {
		Image image = Image.createImage(128, 160);
		paint(GameController.getCurrentCanvas(), image.getGraphics());
		return image;
	}

	public static int[] pixels() {
		int[] rgb = new int[128 * 160];
		picture().getRGB(rgb, 0, 128, 0, 0, 128, 160);
		return rgb;
	}

	public static void paint(BaseCanvas canvas, Graphics g) {
		if (canvas instanceof GameScreen) {
			((GameScreen) canvas).paint(g);
		} else if (canvas instanceof MenuScreen) {
			((MenuScreen) canvas).paint(g);
		} else {
			((SplashScreen) canvas).paint(g);
		}
	}

	/** Waits for the scorecard stand-in that the build starts beside the tests. */
	public static void waitForScorecardServer() throws InterruptedException {
		waitFor(() -> {
			try (Socket socket = new Socket("localhost", 8190)) {
				return true;
			} catch (IOException e) {
				return false;
			}
		});
	}

	/** After a game: Submit on the bonus summary, a name in the scorecard form, Send. */
	public static void submit(String name, int coins) throws InterruptedException {
		GameScreen.coins = coins;
		MenuScreen.menuState = 5;
		ScoreCard.uploaded = false;
		key(SOFT_RIGHT);
		waitShown(GameController.scoreCard);
		((TextField) GameController.scoreCard.get(1)).setString(name);
		GameController.scoreCard.commandAction(command("Send"), GameController.scoreCard);
	}

	/** Waits for the host to show the displayable. */
	public static void waitShown(Displayable displayable) throws InterruptedException {
		settle();
		waitFor(() -> GameMIDlet.display.getCurrent() == displayable);
		settle();
	}

	/** Waits until the host has handled the events queued so far, and those that they queue. */
	public static void settle() throws InterruptedException {
		for (int i = 0; i < 2; i++) {
			CountDownLatch done = new CountDownLatch(1);
			GameMIDlet.display.callSerially(done::countDown);
			done.await();
		}
	}

	/** The command of the shown form with the label, as the host's soft keys offer it. */
	public static Command command(String label) {
		DisplayAccess access = MIDletBridge.getMIDletAccess(GameMIDlet.instance).getDisplayAccess();
		for (Object ui : access.getCurrentUI().getCommandsUI()) {
			Command command = ((CommandUI) ui).getCommand();
			if (command.getLabel().equals(label)) {
				return command;
			}
		}
		throw new AssertionError("no command " + label);
	}

	/** The colour of a pixel of the picture. */
	public static int rgb(Image image, int x, int y) {
		int[] pixel = new int[1];
		image.getRGB(pixel, 0, 1, x, y, 1, 1);
		return pixel[0] & 0xFFFFFF;
	}

	public interface Check {
		boolean ok();
	}

	/** Waits up to 30 seconds for the check to pass. */
	public static void waitFor(Check check) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (!check.ok()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(50);
		}
	}
}
