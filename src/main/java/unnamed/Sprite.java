package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Class: Sprite
 * This is used to make Sprite objects placed at a fixed position.
 * - The Individual states of the sprite objects.
 * - This also contains an image kind.
 * - Draws only when horizontally on screen.
 */
final class Sprite
{
	//! The position to draw the sprite.
	private int x, y;
	
	//! The image kind to draw the sprite.
	private byte kind;
	
	//! Get the image kind
	public final byte getKind()
	{
		return kind;
	}
	
	// Method: Draw. Draws the image if it lies within the visible width.
	public final void draw(Graphics g, Image image)
	{
		// Visible when the screen-space left edge is at most 128 and the right edge at least 0; a
		// null image never draws, and drawing adds 142 to y.
		boolean imageIsVisible = image != null && g.getTranslateX() + x <= 128 && g.getTranslateX() + image.getWidth() + x >= 0;
		if(imageIsVisible)
		GameUtil.drawImage(g, image, x, y + 142, Graphics.TOP | Graphics.LEFT);
	}
	
	public Sprite(int x, int y, byte kind)
	{
		this.x = x;
		this.y = y;
		this.kind = kind;
	}
}
