package mobi.brivevik.main;

import javax.microedition.lcdui.Image;

import unnamed.BitmapFont;

/**
 * The data the screens share: the menu fonts, the music switch and volume, the hero's trail.
 */
public class GameData {
	public static BitmapFont redFont;
	public static BitmapFont blackFont;
	/** The music is on. */
	public static boolean soundOn;
	/** The music volume, from 0 to 5. */
	public static int volume = 3;
	public static Image trailImage;
}
