package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The power-up's three frames, shared by the power-ups on the route and the instructions.
 */
public final class PowerUp
{
	public static Image[] images;
}
