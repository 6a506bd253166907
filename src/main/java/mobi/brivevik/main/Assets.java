package mobi.brivevik.main;

import javax.microedition.lcdui.Image;

import unnamed.GameUtil;

/**
 * Images the actors share.
 */
public final class Assets {
	/** The shadow drawn under the enemies and the web. */
	public static final Image shadow = GameUtil.loadImage("/shadow.png");
}
