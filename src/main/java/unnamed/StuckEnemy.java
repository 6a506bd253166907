/*
 * Runs an enemy that hovers at a random point along the stage and, on contact, takes coins and
 * halts the scroll. reset picks the trigger x, the resting height and the heading. update makes
 * the enemy bob up to 40 px either side of its rest height while idle. draw paints it, runs the
 * collision test and drives the idle, hit and fade states. state and direction are static, so all
 * instances share one value of each, and reset on any instance sets the shared state back to idle.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import mobi.brivevik.main.Assets;
import mobi.brivevik.main.GameScreen;

public final class StuckEnemy extends Actor
{
	public static Image stuckImage;
	private static Image currentImage;
	private int triggerX;
	private int posY;
	private int hitX;
	private int hitY;
	private long stateTicks;
	private long totalTicks;
	private static int instanceCount;
	private static int[] triggerRange =
	{ 500, 3500 };
	private static int[] yRange =
	{ 25, 100 };
	/**
	 * Public and static: one state covers every instance and can be set from other code.
	 */
	public static byte state;
	private static final byte STATE_IDLE = 0;
	private static final byte STATE_HIT = 1;
	private static final byte STATE_FADE = 2;
	private static byte direction;
	private static final byte DIRECTION_DOWN = 0;
	private static final byte DIRECTION_UP = 1;
	private int restY;
	private int speedY;

	public final void reset()
	{
		triggerX = GameUtil.random(triggerRange[0], triggerRange[1]);
		totalTicks = stateTicks = 0L;
		restY = posY = GameUtil.random(yRange[0], yRange[1]);
		state = STATE_IDLE;
		direction = (byte) GameUtil.random(DIRECTION_DOWN, DIRECTION_UP);
		// As in EnemyShip, speedY is -2 while direction is 0 and +2 while it is 1, from the start.
		speedY = direction == DIRECTION_DOWN ? -2 : 2;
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
					int enemyCenterX = triggerX + currentImage.getWidth() / 2 + scrollX;
					int enemyCenterY = posY + currentImage.getHeight() / 2;
					int playerX = Player.getX();
					int playerY = Player.getY();
					int deltaX = enemyCenterX - playerX;
					int deltaY = enemyCenterY - playerY;

					// 784 is 28 squared, so contact needs the centres under 28 px apart. Deltas of
					// 20 and 20 give 800 and miss, while 19 and 19 give 722 and hit.
					if (deltaX * deltaX + deltaY * deltaY < 784)
					{
						hit = true;
						hitX = triggerX + scrollX;
						hitY = posY;
					}
				}

				if (hit)
				{
					state = STATE_HIT;
					Player.state = 6;
					GameScreen.coins -= 50;
					Player.onHit();
					// With the speed at 0, advanceScroll adds nothing, so the stage freezes.
					Stage.scrollSpeed = 0;
				}

				graphics.translate(-Stage.getScrollOffset(), 0);
				GameUtil.drawImage(graphics, Assets.shadow, triggerX + currentImage.getWidth() / 2 - Assets.shadow.getWidth() / 2, posY - Assets.shadow.getHeight() + 10, Graphics.TOP | Graphics.LEFT);
				// Centring on half the image size lands on the same top-left as triggerX and posY,
				// because currentImage is stuckImage.
				GameUtil.drawImage(graphics, currentImage, triggerX + stuckImage.getWidth() / 2, posY + stuckImage.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
				graphics.translate(Stage.getScrollOffset(), 0);
				break;
			}
			case STATE_HIT:
				graphics.translate(-Stage.getScrollOffset(), 0);
				GameUtil.drawImage(graphics, Assets.shadow, triggerX + currentImage.getWidth() / 2 - Assets.shadow.getWidth() / 2, posY - Assets.shadow.getHeight() + 10, Graphics.TOP | Graphics.LEFT);
				graphics.translate(Stage.getScrollOffset(), 0);
				// Drawn after the translation is undone, because hitX is already in screen
				// coordinates.
				GameUtil.drawImage(graphics, stuckImage, hitX + stuckImage.getWidth() / 2, hitY + stuckImage.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
				totalTicks += 1L;
				break;
			case STATE_FADE:
				stateTicks += 1L;

				// The fade counts 101 draw calls, then restarts its counter at 0 and returns to
				// idle.
				if (stateTicks > 100L)
				{
					stateTicks = 0L;
					state = STATE_IDLE;
				}
				break;
		}
	}

	private boolean isOnScreen()
	{
		int scrollX = -Stage.getScrollOffset();
		return scrollX + triggerX <= 128 && scrollX + currentImage.getWidth() + triggerX >= 0;
	}

	public final void update()
	{
		switch (state)
		{
			case STATE_IDLE:
				switch (direction)
				{
					case DIRECTION_DOWN:
						posY += speedY;

						// Turns 40 px from restY and steps back at once: with restY 60 moving up,
						// posY goes 58 down to 20, flips and lands on 22, so it spans 20 to 100.
						if (Math.abs(posY - restY) >= 40)
						{
							direction = DIRECTION_UP;
							speedY = 2;
							posY += speedY;
							totalTicks += 1L;
						}
						else
						{
							totalTicks += 1L;
						}
						break;
					case DIRECTION_UP:
						posY += speedY;

						if (Math.abs(posY - restY) >= 40)
						{
							direction = DIRECTION_DOWN;
							speedY = -2;
							posY += speedY;
							totalTicks += 1L;
						}
						else
						{
							totalTicks += 1L;
						}
						break;
					default:
						totalTicks += 1L;
						break;
				}
				break;
			default:
				totalTicks += 1L;
				break;
		}
	}

	public StuckEnemy()
	{
		if (stuckImage == null)
		{
			stuckImage = GameUtil.loadImage("/enemy/stuck/s_1.png");
		}

		currentImage = stuckImage;
		reset();
		instanceCount++;
	}
}
