package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import mobi.brivevik.main.GameData;
import mobi.brivevik.main.GameScreen;

/**
 * The hero, a puppet hanging on his strings. Holding fire makes him rise and letting go makes him
 * sink. He has three lives; out of lives, burned or with his ropes cut, he falls, and once he is
 * gone the game is over.
 */
public final class Player extends Actor
{
	/** 0 waiting to start, 1 flying, 2 falling, 4 hit by an enemy, 6 caught in the web, 7 shielded. */
	public static int state;

	/** The four frames of his flight. */
	public static Image[] frames;

	/** 0 falling, 1 the shield around him. */
	public static Image[] images;

	/** The trail behind him, from his top-left corner: four rows of four pieces. */
	public static int[][] trailOffsetX =
	{
		{ -6, -11, -16, -21 },
		{ -7, -12, -17, -22 },
		{ -8, -13, -18, -23 },
		{ -7, -12, -17, -22 }
	};

	public static int[][] trailOffsetY =
	{
		{ 10, 12, 10, 8 },
		{ 12, 10, 8, 10 },
		{ 10, 8, 10, 12 },
		{ 8, 10, 12, 10 }
	};

	private static final int X = 32;
	private static final int TOP = 40;
	private static final int BOTTOM = 148;
	private static final int SHIELD_TICKS = 125;
	private static final int WEB_PRESSES = 8;

	private static int y;
	private boolean rising;
	private int frame;
	private int shieldTicks;
	private int webPresses;

	public Player()
	{
		if (frames == null)
		{
			frames = new Image[4];
			for (int i = 0; i < frames.length; i++)
			{
				frames[i] = GameUtil.loadImage("/hero/h_" + i + ".png");
			}
		}
		if (images == null)
		{
			images = new Image[] { GameUtil.loadImage("/hero/fall.png"), GameUtil.loadImage("/hero/shield.png") };
		}
		if (GameData.trailImage == null)
		{
			GameData.trailImage = GameUtil.loadImage("/hero/trail.png");
		}
		reset();
	}

	/** His centre on the screen. */
	public static int getX()
	{
		return X;
	}

	public static int getY()
	{
		return y;
	}

	/** A hit costs a life. */
	public static void onHit()
	{
		GameScreen.lives--;
	}

	public final void reset()
	{
		state = 0;
		y = 80;
		rising = false;
		frame = 0;
		shieldTicks = 0;
		webPresses = 0;
		GameScreen.lives = 3;
	}

	/** Fire pressed: he rises; caught in the web, enough presses tear him free. */
	public final void flap()
	{
		if (state == 6)
		{
			if (++webPresses >= WEB_PRESSES)
			{
				webPresses = 0;
				StuckEnemy.state = 2;
				Stage.scrollSpeed = Stage.cycleSpeed;
				state = GameScreen.lives > 0 ? 1 : 2;
			}
			return;
		}
		rising = true;
	}

	/** Fire released: he sinks. */
	public final void release()
	{
		rising = false;
	}

	public final void update()
	{
		GameScreen.updateTimer();
		frame++;
		switch (state)
		{
			case 1:
			case 4:
			case 7:
				y += rising ? -3 : 2;
				if (y < TOP)
				{
					y = TOP;
				}
				else if (y > BOTTOM)
				{
					y = BOTTOM;
				}
				break;
			case 2:
				y += 4;
				if (y - frames[0].getHeight() / 2 > 160)
				{
					GameScreen.gameOver = true;
				}
				break;
		}
		// The star's shield lasts a while, then he flies as before.
		if (state == 7)
		{
			if (++shieldTicks > SHIELD_TICKS)
			{
				state = 1;
			}
		}
		else
		{
			shieldTicks = 0;
		}
	}

	public final void draw(Graphics graphics)
	{
		Image image = state == 2 ? images[0] : frames[frame / 4 % 4];
		int left = X - image.getWidth() / 2;
		int top = y - image.getHeight() / 2;
		if (state != 2)
		{
			// His strings run up out of the screen.
			graphics.setColor(0x000000);
			graphics.drawLine(left + 4, 0, left + 4, top + 6);
			graphics.drawLine(left + image.getWidth() - 4, 0, left + image.getWidth() - 4, top + 6);
			for (int m = 0; m < 4; m++)
			{
				GameUtil.drawImage(graphics, GameData.trailImage, trailOffsetX[frame / 4 % 4][m] + left,
						trailOffsetY[frame / 8 % 4][m] + top, Graphics.TOP | Graphics.LEFT);
			}
		}
		// While hit he blinks, two frames shown and two hidden.
		if (state != 4 || frame / 2 % 2 == 0)
		{
			GameUtil.drawImage(graphics, image, left, top, Graphics.TOP | Graphics.LEFT);
		}
		if (state == 7)
		{
			GameUtil.drawImage(graphics, images[1], X, y, Graphics.HCENTER | Graphics.VCENTER);
		}
	}
}
