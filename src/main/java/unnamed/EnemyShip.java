/*
 * Runs a scrolling enemy ship that bobs up and down and costs the player coins on contact. The
 * constructor loads the shared images once and places each new ship 200 px further right than the
 * last. reset then picks a random sprite, resting height and heading. update moves the ship only
 * while idle and only after Stage has wrapped at least once. draw paints the ship, tests for a
 * collision and steps the hit, recover and idle states, so those timings count draw calls.
 * drawEffect adds the rising penalty image during the hit phase.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import mobi.brivevik.main.Assets;
import mobi.brivevik.main.GameScreen;

public final class EnemyShip extends Actor
{
	private byte imageIndex;

	public static Image[] enemyImages;

	private static Image negativeImage;

	private int startX;

	private int posY;

	private int restY;

	private int speedY;

	private int hitX;

	private int hitY;

	/**
	 * Counts draw calls through HIT (0 to 11) and then RECOVER (12 to 23), and is cleared only
	 * when RECOVER ends.
	 */
	private byte frameCounter;

	private long tickCount;

	private static int spawnCount = 0;

	private static int[] randomYRange =
	{ 20, 140 };

	private byte state;

	private static final byte STATE_IDLE = 0;

	private static final byte STATE_HIT = 1;

	private static final byte STATE_RECOVER = 2;

	private byte direction;

	public final void reset()
	{
		imageIndex = (byte) GameUtil.random(0, 1);

		frameCounter = 0;
		tickCount = 0L;
		restY = posY = GameUtil.random(randomYRange[0], randomYRange[1]);
		direction = (byte) GameUtil.random(0, 1);
		// The sign follows direction: 0 moves up the screen (y decreasing) and 1 moves down.
		// update keeps that pairing when it flips.
		speedY = direction == 0 ? -2 : 2;
	}

	public final void draw(Graphics graphics)
	{
		switch (state)
		{
			case STATE_IDLE:
				// Off-screen ships skip the collision test as well as the drawing, so they cannot
				// hit the player.
				if (!isOnScreen())
				{
					return;
				}

				boolean hit = false;

				// Tested only while Player.state is 1. Both centres are in screen coordinates,
				// with the ship's world x shifted left by the scroll offset.
				if (Player.state == 1)
				{
					int scrollX = -Stage.getScrollOffset();

					int enemyCenterX = startX + enemyImages[imageIndex].getWidth() / 2 + scrollX;
					int enemyCenterY = posY + enemyImages[imageIndex].getHeight() / 2;
					int playerX = Player.getX();
					int playerY = Player.getY();
					int deltaX = enemyCenterX - playerX;
					int deltaY = enemyCenterY - playerY;

					// Under 900 means the centres are less than 30 px apart: deltaX 18 and deltaY
					// 24 give exactly 900 and miss, while 17 and 24 give 865 and hit.
					if (deltaX * deltaX + deltaY * deltaY < 900)
					{
						// Stored in screen coordinates, so the HIT branch draws without the scroll
						// translation and the ship stays fixed on screen while the stage moves.
						hitX = startX + scrollX;
						hitY = posY;
						hit = true;
					}
				}

				if (hit)
				{
					state = STATE_HIT;
					Player.state = 4;
					GameScreen.coins -= 50;
					Player.onHit();
				}

				graphics.translate(-Stage.getScrollOffset(), 0);
				GameUtil.drawImage(graphics, Assets.shadow, startX + enemyImages[imageIndex].getWidth() / 2 - Assets.shadow.getWidth() / 2, posY - Assets.shadow.getHeight() + 10, Graphics.TOP | Graphics.LEFT);
				GameUtil.drawImage(graphics, enemyImages[imageIndex], startX, posY, Graphics.TOP | Graphics.LEFT);
				graphics.translate(Stage.getScrollOffset(), 0);
				break;
			case STATE_HIT:
				// Blinks in pairs: the ship is visible on counts 0, 1, 4, 5, 8 and 9.
				if (frameCounter / 2 % 2 == 0)
				{
					GameUtil.drawImage(graphics, Assets.shadow, hitX + enemyImages[imageIndex].getWidth() / 2 - Assets.shadow.getWidth() / 2, posY - Assets.shadow.getHeight() + 10, Graphics.TOP | Graphics.LEFT);
					GameUtil.drawImage(graphics, enemyImages[imageIndex], hitX, hitY, Graphics.TOP | Graphics.LEFT);
				}

				frameCounter = (byte) (frameCounter + 1);

				if (frameCounter >= 12)
				{
					state = STATE_RECOVER;
					Player.state = 1;

					if (GameScreen.lives <= 0)
					{
						Player.state = 2;
					}
				}
				break;
			// Draws nothing and tests nothing for 12 more calls, which gives the player a gap
			// before this ship can hit again.
			case STATE_RECOVER:
				frameCounter = (byte) (frameCounter + 1);

				if (frameCounter >= 24)
				{
					state = STATE_IDLE;
					frameCounter = 0;
				}
				break;
		}
	}

	public final void drawEffect(Graphics graphics)
	{
		switch (state)
		{
			case STATE_HIT:
				// Rises 4 px per call from 25 px above the hit point: count 0 gives hitY - 25 and
				// count 11 gives hitY - 69.
				GameUtil.drawImage(graphics, negativeImage, hitX, hitY - 25 - (frameCounter << 2), Graphics.TOP | Graphics.LEFT);
				break;
		}
	}

	private boolean isOnScreen()
	{
		int scrollX = -Stage.getScrollOffset();
		return scrollX + startX <= 128 && scrollX + enemyImages[imageIndex].getWidth() + startX >= 0;
	}

	public final void update()
	{
		tickCount += 1L;

		switch (state)
		{
			case STATE_IDLE:
				if (Stage.cycleCount < 1)
				{
					return;
				}

				// && binds before ||, so sprite 0 moves from the first wrap and sprite 1 only from
				// the second.
				if (imageIndex == 0 || imageIndex == 1 && Stage.cycleCount >= 2)
				{
					switch (direction)
					{
						case 0:
							posY += speedY;

							// Turns at 30 px from restY and steps back at once: with restY 80
							// moving up, posY goes 78 down to 50, flips and lands on 52, so it
							// spans 50 to 110.
							if (Math.abs(posY - restY) >= 30)
							{
								direction = 1;
								speedY = 2;
								posY += speedY;
							}
							break;
						case 1:
							posY += speedY;

							if (Math.abs(posY - restY) >= 30)
							{
								direction = 0;
								speedY = -2;
								posY += speedY;
							}
							break;
					}
				}
				break;
		}
	}

	public EnemyShip()
	{
		if (enemyImages == null)
		{
			enemyImages = new Image[2];

			for (int i = 0; i < enemyImages.length; i++)
			{
				enemyImages[i] = GameUtil.loadImage("/enemy/e_" + i + ".png");
			}
		}

		if (negativeImage == null)
		{
			negativeImage = GameUtil.loadImage("/negative.png");
		}

		// Uses the shared counter: the first ship starts at x 700 and the second at 900. reset
		// runs before the counter is bumped.
		startX = 700 + 200 * spawnCount;
		reset();
		spawnCount++;
	}
}
