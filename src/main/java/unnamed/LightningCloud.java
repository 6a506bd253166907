package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The dark cloud and its three bolt frames. Each bolt frame is drawn at its offset from the
 * cloud's top-left corner, less 8 pixels in y.
 */
public final class LightningCloud
{
	public static Image cloudImage;
	public static Image[] boltImages;
	public static int[] boltOffsetX = { 8, 14, 20 };
	public static int[] boltOffsetY = { 26, 26, 26 };
}
