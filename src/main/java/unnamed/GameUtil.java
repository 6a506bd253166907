package unnamed;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Image loading and drawing, and random numbers.
 */
public final class GameUtil
{
	private static final Random random = new Random();

	/** Loads an image from the application's resources, or gives null when it cannot. */
	public static Image loadImage(String path)
	{
		try
		{
			return Image.createImage(path);
		}
		catch (IOException e)
		{
			System.out.println(path + " load failed! " + e);
			return null;
		}
	}

	/** Draws the image at the anchor point; a null image draws nothing. */
	public static void drawImage(Graphics g, Image image, int x, int y, int anchor)
	{
		if (image != null)
		{
			g.drawImage(image, x, y, anchor);
		}
	}

	/** A random number from min to max, both included. */
	public static int random(int min, int max)
	{
		return min + random.nextInt(max - min + 1);
	}
}
