package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A font drawn from a glyph sheet. Its .fnt file holds two lines: the path of the sheet, then the
 * characters in the sheet's order. The glyphs are cells of equal width side by side, as tall as
 * the size given; a character that is not in the sheet, such as the space, only takes its width.
 */
public final class BitmapFont
{
	private final Image sheet;
	private final String chars;
	private final int cellWidth;
	private final int height;

	private BitmapFont(Image sheet, String chars, int height)
	{
		this.sheet = sheet;
		this.chars = chars;
		this.cellWidth = sheet.getWidth() / chars.length();
		this.height = height;
	}

	public static BitmapFont load(String path, int size) throws IOException
	{
		InputStream in = BitmapFont.class.getResourceAsStream(path);
		if (in == null)
		{
			throw new IOException(path + " not found");
		}
		StringBuffer text = new StringBuffer();
		int c;
		while ((c = in.read()) != -1)
		{
			text.append((char) c);
		}
		in.close();
		String s = text.toString();
		int end = s.indexOf('\n');
		String sheetPath = s.substring(0, end).trim();
		String chars = s.substring(end + 1).trim();
		Image sheet = Image.createImage(sheetPath);
		return new BitmapFont(sheet, chars, size);
	}

	public int getHeight()
	{
		return height;
	}

	public int stringWidth(String s)
	{
		return s.length() * cellWidth;
	}

	public void drawString(Graphics g, String s, int x, int y, int anchor)
	{
		if ((anchor & Graphics.HCENTER) != 0)
		{
			x -= stringWidth(s) / 2;
		}
		else if ((anchor & Graphics.RIGHT) != 0)
		{
			x -= stringWidth(s);
		}
		if ((anchor & Graphics.BOTTOM) != 0)
		{
			y -= height;
		}
		for (int i = 0; i < s.length(); i++)
		{
			int index = chars.indexOf(s.charAt(i));
			if (index >= 0)
			{
				g.drawRegion(sheet, index * cellWidth, 0, cellWidth, height, 0, x + i * cellWidth, y,
						Graphics.TOP | Graphics.LEFT);
			}
		}
	}
}
