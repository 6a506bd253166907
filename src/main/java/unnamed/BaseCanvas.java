package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A canvas of the game. The game loop calls step, which runs one update and asks for a paint;
 * prepare and release wrap the time a screen is shown.
 */
public abstract class BaseCanvas extends KeyInput
{
	public void prepare()
	{
	}

	public void release()
	{
	}

	public void update()
	{
	}

	public final void step()
	{
		update();
		repaint();
	}

	protected void paint(Graphics g)
	{
	}
}
