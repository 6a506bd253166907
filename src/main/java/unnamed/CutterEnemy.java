package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The cutter's two frames, shared by the cutter on the route and the instructions.
 */
public final class CutterEnemy
{
	public static Image[] images;
}
