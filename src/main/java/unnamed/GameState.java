package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The state of the game's background: its two scrolling sky layers and the two ships that cross
 * it. phase is 0 while the first ship is on its way, 1 while the other is, and 2 once both are
 * past.
 */
final class GameState
{
	static int phase;
	static int otherX;
	static int otherY;

	int frameCount;
	int moveInterval;
	int backY;
	int frontY;
	int shipX;
	int shipY;
	int shipTimer;
	int otherTimer;
	Image backImage;
	Image frontImage;
	Image shipImage;
	Image otherImage;

	GameState()
	{
		backImage = GameUtil.loadImage("/bg/sky_0.png");
		frontImage = GameUtil.loadImage("/bg/sky_1.png");
		shipImage = GameUtil.loadImage("/bg/airship_0.png");
		otherImage = GameUtil.loadImage("/bg/airship_1.png");
	}
}
