package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The cutter, bobbing at a fixed world x. The hero's strings run up from him, so flying under it
 * cuts them and he falls; passing above it is safe.
 */
public final class PlayerShip extends Actor
{
	private static final int START_X = 1800;
	private int posY;
	private int speedY;
	private int frame;

	public PlayerShip()
	{
		if (CutterEnemy.images == null)
		{
			CutterEnemy.images = new Image[2];
			for (int i = 0; i < CutterEnemy.images.length; i++)
			{
				CutterEnemy.images[i] = GameUtil.loadImage("/enemy/s_" + i + ".png");
			}
		}
		reset();
	}

	public final void reset()
	{
		posY = 70;
		speedY = 1;
		frame = 0;
	}

	public final void update()
	{
		frame++;
		posY += speedY;
		if (posY <= 40 || posY >= 110)
		{
			speedY = -speedY;
		}
	}

	public final void draw(Graphics graphics)
	{
		Image image = CutterEnemy.images[frame / 6 % 2];
		int left = START_X - Stage.getScrollOffset();
		if (left > 128 || left + image.getWidth() < 0)
		{
			return;
		}
		if (Player.state == 1 && Player.getX() >= left && Player.getX() < left + image.getWidth()
				&& Player.getY() > posY)
		{
			Player.state = 2;
		}
		GameUtil.drawImage(graphics, image, left, posY, Graphics.TOP | Graphics.LEFT);
	}
}
