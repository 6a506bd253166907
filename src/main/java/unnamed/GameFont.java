package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text font of the phone, drawn in the colour the Graphics holds.
 */
public final class GameFont
{
	private final Font font;

	public GameFont(Font font)
	{
		this.font = font;
	}

	public int charWidth(char c)
	{
		return font.charWidth(c);
	}

	public int height()
	{
		return font.getHeight();
	}

	public void drawText(Graphics g, String s, int x, int y, int anchor)
	{
		g.setFont(font);
		g.drawString(s, x, y, anchor);
	}
}
