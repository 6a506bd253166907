/*
 * Shows a logo with a progress bar while a separate thread runs the play screen, then an intro
 * image that waits for any key to open the menu. The bar grows one pixel per update while the
 * loader runs and three after it ends, capped at 64. The intro starts only once the bar is full
 * and the loader has ended.
 */
package mobi.brivevik.main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.GameUtil;
import unnamed.Screen;

/**
 * LOGO画面
 */
public final class SplashScreen extends Screen {
	private Image logoImage;
	private Image introImage;
	private static int phase = 0;
	private int stateTick;
	private Thread loaderThread;

	protected final void loadImages() {
		if (logoImage == null) {
			logoImage = GameUtil.loadImage("/logo.png");

		}
		if (introImage == null) {
			introImage = GameUtil.loadImage("/intro.png");
		}
	}

	protected final void unloadImages() {
		logoImage = null;
		introImage = null;
	}

	protected final void onShow() {
		stateTick = 0;
		phase = 0;
	}

	protected final void onHide() {
		stateTick = 0;
		phase = 0;
	}

	public final void update() {
		switch (phase) {
		case 0:
			if (stateTick == 0) {
				// The loader starts only on the first update of phase 0, because stateTick is
				// reset to 0 only by onShow, onHide, and the switch to phase 1.
				loaderThread = new Thread(GameController.playScreen);
				loaderThread.setPriority(9);
				loaderThread.start();
			}

			if (loaderThread.isAlive()) {
				stateTick++;
			} else {
				stateTick += 3;
			}
			if (stateTick >= 64) {
				stateTick = 64;
				if (!loaderThread.isAlive()) {
					stateTick = 0;
					phase = 1;
				}
			}
			break;
		}
	}

	public final void paint(Graphics g) {
		switch (phase) {
		case 0:
			GameUtil.drawImage(g, logoImage, 64, 80, Graphics.HCENTER | Graphics.VCENTER);

			g.setColor(0);
			g.drawRect(32, 128, 64, 5);
			g.setColor(0xED1A2E);
			// The bar width is stateTick itself, 0 to 64, inside the 64-pixel outline.
			g.fillRect(33, 129, stateTick, 4);

			break;

		case 1:
			GameUtil.drawImage(g, introImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			break;
		}
	}

	public final void keyPressed(int keyCode) {
		switch (phase) {
		case 0:
			return;

		case 1:
			GameController.setScreen(GameController.menuScreen);
			break;
		}
	}

	public final void keyReleased(int keyCode) {
	}
}
