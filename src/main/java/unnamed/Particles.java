/*
 * Twelve white 2x2 specks drift left 1 to 3 pixels an advance, set by index modulo 3; reset
 * scatters them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Specks of light drifting left across the sky, the nearer ones faster.
 */
final class Particles
{
	private final int[] x = new int[12];
	private final int[] y = new int[12];

	void reset()
	{
		for (int i = 0; i < x.length; i++)
		{
			x[i] = GameUtil.random(0, 127);
			y[i] = GameUtil.random(30, 159);
		}
	}

	void advance()
	{
		for (int i = 0; i < x.length; i++)
		{
			x[i] -= 1 + i % 3;
			if (x[i] < 0)
			{
				// A speck past the left edge re-enters at the right with a new height.
				x[i] = 128;
				y[i] = GameUtil.random(30, 159);
			}
		}
	}

	void draw(Graphics graphics)
	{
		graphics.setColor(0xFFFFFF);
		for (int i = 0; i < x.length; i++)
		{
			graphics.fillRect(x[i], y[i], 2, 2);
		}
	}
}
