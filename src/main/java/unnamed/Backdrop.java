package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The dark cloud at a fixed world x. Now and then it strikes: three bolt frames of 6 ticks in
 * every 48. A bolt that reaches the hero burns him: mode 1 flashes the screen for 16 ticks, then
 * he falls.
 */
public final class Backdrop extends Actor
{
	/** 0 normal, 1 the screen flashes. */
	public static int mode;
	private static final int CLOUD_X = 1400;
	private static final int CLOUD_Y = 30;
	private static final int FLASH_TICKS = 16;
	private int tick;
	private int flashTicks;

	public Backdrop()
	{
		if (LightningCloud.cloudImage == null)
		{
			LightningCloud.cloudImage = GameUtil.loadImage("/enemy/lightning/dark clouds.png");
		}
		if (LightningCloud.boltImages == null)
		{
			LightningCloud.boltImages = new Image[3];
			for (int m = 0; m < LightningCloud.boltImages.length; m++)
			{
				LightningCloud.boltImages[m] = GameUtil.loadImage("/enemy/lightning/l_" + m + ".png");
			}
		}
		reset();
	}

	public final void reset()
	{
		mode = 0;
		tick = 0;
		flashTicks = 0;
	}

	public final void update()
	{
		tick++;
		if (mode == 1 && ++flashTicks >= FLASH_TICKS)
		{
			mode = 0;
			flashTicks = 0;
			Player.state = 2;
		}
	}

	public final void draw(Graphics graphics)
	{
		int left = CLOUD_X - Stage.getScrollOffset();
		if (left > 128 || left + LightningCloud.cloudImage.getWidth() < 0)
		{
			return;
		}
		if (tick % 48 < 18)
		{
			int f = tick % 48 / 6;
			Image bolt = LightningCloud.boltImages[f];
			int boltX = left + LightningCloud.boltOffsetX[f];
			int boltY = CLOUD_Y - 8 + LightningCloud.boltOffsetY[f];
			GameUtil.drawImage(graphics, bolt, boltX, boltY, Graphics.TOP | Graphics.LEFT);
			if (Player.state == 1 && Math.abs(Player.getX() - boltX - bolt.getWidth() / 2) < 12
					&& Player.getY() < boltY + bolt.getHeight())
			{
				Player.state = 4;
				mode = 1;
			}
		}
		GameUtil.drawImage(graphics, LightningCloud.cloudImage, left, CLOUD_Y, Graphics.TOP | Graphics.LEFT);
	}
}
