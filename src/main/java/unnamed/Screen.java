package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A screen of the game on the 128x160 display. prepare and release run the hooks that the
 * screens override.
 */
public abstract class Screen extends BaseCanvas
{
	protected void initialize()
	{
	}

	protected void loadImages()
	{
	}

	protected void unloadImages()
	{
	}

	protected void onShow()
	{
	}

	protected void onHide()
	{
	}

	protected void onDestroy()
	{
	}

	public final void prepare()
	{
		initialize();
		loadImages();
		onShow();
	}

	public final void release()
	{
		onHide();
		unloadImages();
		onDestroy();
	}

	/**
	 * Fills what is to be painted white, the whole 128x160 screen at least, and leaves the colour
	 * black for the text drawn after it.
	 */
	public static void clearScreen(Graphics g)
	{
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, Math.max(128, g.getClipX() + g.getClipWidth()), Math.max(160, g.getClipY() + g.getClipHeight()));
		g.setColor(0x000000);
	}

	/** Draws the labels of the left soft key, the fire key and the right soft key along the bottom. */
	public static void drawSoftKeys(Graphics g, String left, String middle, String right)
	{
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.setColor(0xFFFFFF);
		g.drawString(left, 2, 160, Graphics.LEFT | Graphics.BOTTOM);
		g.drawString(middle, 64, 160, Graphics.HCENTER | Graphics.BOTTOM);
		g.drawString(right, 126, 160, Graphics.RIGHT | Graphics.BOTTOM);
	}
}
