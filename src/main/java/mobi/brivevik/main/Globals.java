package mobi.brivevik.main;

import javax.microedition.lcdui.Font;

import unnamed.GameFont;

/**
 * The game screen's shared text: the wrapped story lines and its two fonts.
 */
final class Globals {
	static String[] storyLines;
	static final GameFont textFont = new GameFont(Font.getFont(
			Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
	static final GameFont smallFont = new GameFont(Font.getFont(
			Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
}
