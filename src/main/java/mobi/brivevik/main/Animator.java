/*
 * Counts update calls; once frame reaches 18, moves GameScreen from state 0 to 1, or from state 4
 * back to the title.
 */
package mobi.brivevik.main;

import javax.microedition.lcdui.Image;

final class Animator {
	Image image;
	byte frame;

    private void clearImage() {
		if (image != null) {
			image = null;
		}
	}

	public final void update() {
		if (this.frame >= 18) {
			if (GameScreen.state == 0) {
				this.clearImage();
				GameScreen.state = 1;
			} else if (GameScreen.state == 4) {
				this.clearImage();
				GameScreen.returnToTitle();
			}
		}
		// The byte cast wraps frame to -128 after 127.
		this.frame = (byte) (this.frame + 1);

	}

	public Animator(GameScreen screen) {
		frame = 0;
	}
}
