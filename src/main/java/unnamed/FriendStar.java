/*
 * Runs a bonus star at a fixed stage position that bobs up and down while visible and reacts to
 * contact with the player. update moves the star only while it is idle and on screen. draw paints
 * it, tests for a collision and runs the hit and reset sequence by counting its own calls. A hit
 * sets Player.state to 7 and shows three sparkle images around the frozen star for 12 calls. The
 * star then stays hidden for 12 more calls before it returns to idle.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FriendStar extends Actor
{
	private static int[] baseXTable =
	{ 2130 };
	private static int[] baseYTable =
	{ 70 };
	/**
	 * A row is chosen by frame >> 2 during HIT: frames 0-3 use row 0, 4-7 row 1 and 8-11 row 2.
	 * With three rows, HIT must end by frame 12.
	 */
	private static int[][] offsetXTable =
	{
		{
			-6,
			8,
			20
		},
		{
			3,
			21,
			-4
		},
		{
			18,
			-2,
			9
		}
	};
	private static int[][] offsetYTable =
	{
		{
			-7,
			12,
			2
		},
		{
			9,
			3,
			-2
		},
		{
			-6,
			-1,
			13
		}
	};

	private int originX;
	private int originY;
	private int hitX;
	private int hitY;
	private byte frame;
	private int bobSpeed;
	private boolean bobbingUp;
	public static Image starImage;
	private static final byte STATE_IDLE = 0;
	private static final byte STATE_HIT = 1;
	private static final byte STATE_RESET = 2;
	/**
	 * Loaded for each instance, while starImage is shared.
	 */
	private Image[] effectImages;
	private byte state;

	public final void reset()
	{
		bobbingUp = false;
		originX = baseXTable[0];
		originY = baseYTable[0];
		bobSpeed = 5;
	}

	public final void update()
	{
		switch (state)
		{
			case STATE_IDLE:
				if (!isOnScreen())
				{
					return;
				}

				if (bobbingUp)
				{
					// The check runs before the move, so the star sits at 30 or 180 for one tick.
					// From 70 it descends in 5 px steps to 180, then climbs back to 30.
					if (originY <= 30)
					{
						bobSpeed = 5;
						bobbingUp = false;
					}
				}
				else if (originY >= 180)
				{
					bobSpeed = -5;
					bobbingUp = true;
				}

				originY += bobSpeed;
				break;
		}
	}

	public final void draw(Graphics graphics)
	{
		switch (state)
		{
			case STATE_IDLE:
			{
				if (!isOnScreen())
				{
					return;
				}

				boolean hit = false;

				if (Player.state == 1)
				{
					int scrollX = -Stage.getScrollOffset();
					int starCenterX = originX + starImage.getWidth() / 2 + scrollX;
					int starCenterY = originY + starImage.getHeight() / 2;
					int playerX = Player.getX();
					int playerY = Player.getY();
					int deltaX = starCenterX - playerX;
					int deltaY = starCenterY - playerY;

					// Uses the same 30 px contact radius as EnemyShip, but this hit takes no
					// coins.
					if (deltaX * deltaX + deltaY * deltaY < 900)
					{
						hit = true;
						// Stored in screen coordinates, so the HIT frames draw the star frozen on
						// screen without the scroll translation.
						hitX = originX + scrollX;
						hitY = originY;
					}
				}

				if (hit)
				{
					state = STATE_HIT;
					Player.state = 7;
				}

				graphics.translate(-Stage.getScrollOffset(), 0);
				GameUtil.drawImage(graphics, starImage, originX, originY, Graphics.TOP | Graphics.LEFT);
				graphics.translate(Stage.getScrollOffset(), 0);
				break;
			}
			case STATE_HIT:
				GameUtil.drawImage(graphics, starImage, hitX, hitY, Graphics.TOP | Graphics.LEFT);
				GameUtil.drawImage(graphics, effectImages[0], hitX + offsetXTable[frame >> 2][0], hitY + offsetYTable[frame >> 2][0], Graphics.TOP | Graphics.LEFT);
				GameUtil.drawImage(graphics, effectImages[1], hitX + offsetXTable[frame >> 2][1], hitY + offsetYTable[frame >> 2][1], Graphics.TOP | Graphics.LEFT);
				GameUtil.drawImage(graphics, effectImages[2], hitX + offsetXTable[frame >> 2][2], hitY + offsetYTable[frame >> 2][2], Graphics.TOP | Graphics.LEFT);

				frame = (byte) (frame + 1);

				if (frame >= 12)
				{
					state = STATE_RESET;
				}
				break;
			case STATE_RESET:
				frame = (byte) (frame + 1);

				if (frame >= 24)
				{
					state = STATE_IDLE;
					frame = 0;
				}
				break;
		}
	}

	private boolean isOnScreen()
	{
		int scrollX = -Stage.getScrollOffset();
		return scrollX + originX <= 128 && scrollX + starImage.getWidth() + originX >= 0;
	}

	public FriendStar()
	{
		if (starImage == null)
		{
			starImage = GameUtil.loadImage("/friend/star.png");
		}

		effectImages = new Image[3];

		for (int i = 0; i < effectImages.length; i++)
		{
			effectImages[i] = GameUtil.loadImage("/bonus_effect" + i + ".png");
		}

		reset();
	}
}
