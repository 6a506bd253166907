package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Numbers drawn from one image a digit, 0.png to 9.png in the folder given.
 */
public final class NumberFont
{
	private final Image[] digits = new Image[10];

	public NumberFont(String folder)
	{
		for (int i = 0; i < digits.length; i++)
		{
			digits[i] = GameUtil.loadImage(folder + i + ".png");
		}
	}

	/** Draws the value's digits with the given spacing between them, placed by the anchor. */
	public void drawNumber(Graphics g, int value, int x, int y, int anchor, int spacing)
	{
		String s = String.valueOf(value);
		int step = digits[0].getWidth() + spacing;
		int width = s.length() * step - spacing;
		if ((anchor & Graphics.HCENTER) != 0)
		{
			x -= width / 2;
		}
		else if ((anchor & Graphics.RIGHT) != 0)
		{
			x -= width;
		}
		for (int i = 0; i < s.length(); i++)
		{
			GameUtil.drawImage(g, digits[s.charAt(i) - '0'], x + i * step, y, Graphics.TOP | Graphics.LEFT);
		}
	}
}
