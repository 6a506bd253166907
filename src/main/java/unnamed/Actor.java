package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Something that lives on the stage: it is reset for each game, updated and drawn each frame.
 */
public abstract class Actor
{
	public abstract void reset();

	public abstract void update();

	public abstract void draw(Graphics graphics);
}
