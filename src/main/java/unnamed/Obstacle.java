package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import mobi.brivevik.main.GameScreen;

/**
 * A power-up at a fixed world x along the route. Touching it adds coins and shows a rising
 * effect; it comes back on the next lap of the stage.
 */
public final class Obstacle extends Actor
{
	private static final int COINS = 10;
	private static final byte EFFECT_FRAMES = 12;
	private static Image effectImage;
	private static int spawnCount = 0;

	private int startX;
	private int posY;
	private int hitX;
	private int hitY;
	private int frame;
	private byte effectFrame;
	/** The lap of the stage on which it was taken, or -1. */
	private int takenLap;

	public Obstacle()
	{
		if (PowerUp.images == null)
		{
			PowerUp.images = new Image[3];
			for (int i = 0; i < PowerUp.images.length; i++)
			{
				PowerUp.images[i] = GameUtil.loadImage("/powerup/p_" + i + ".png");
			}
		}
		if (effectImage == null)
		{
			effectImage = GameUtil.loadImage("/positive.png");
		}
		// Each new power-up stands 150 pixels further on.
		startX = 300 + 150 * spawnCount;
		spawnCount++;
		reset();
	}

	public final void reset()
	{
		posY = GameUtil.random(40, 140);
		takenLap = -1;
		effectFrame = 0;
		frame = 0;
	}

	public final void update()
	{
		frame++;
	}

	public final void draw(Graphics graphics)
	{
		Image image = PowerUp.images[frame / 8 % 3];
		int left = startX - Stage.getScrollOffset();
		if (takenLap == Stage.cycleCount || left > 128 || left + image.getWidth() < 0)
		{
			return;
		}
		if (Player.state == 1 || Player.state == 7)
		{
			int deltaX = left + image.getWidth() / 2 - Player.getX();
			int deltaY = posY + image.getHeight() / 2 - Player.getY();
			// Centres closer than 20 pixels touch.
			if (deltaX * deltaX + deltaY * deltaY < 400)
			{
				GameScreen.coins += COINS;
				takenLap = Stage.cycleCount;
				hitX = left;
				hitY = posY;
				effectFrame = EFFECT_FRAMES;
				return;
			}
		}
		GameUtil.drawImage(graphics, image, left, posY, Graphics.TOP | Graphics.LEFT);
	}

	/** The pick-up effect, above the HUD: it rises 4 pixels a frame from 25 above the power-up. */
	public final void drawForeground(Graphics graphics)
	{
		if (effectFrame > 0)
		{
			GameUtil.drawImage(graphics, effectImage, hitX, hitY - 25 - ((EFFECT_FRAMES - effectFrame) << 2), Graphics.TOP | Graphics.LEFT);
			effectFrame--;
		}
	}
}
