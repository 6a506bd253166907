/*
 * Draws the horizontally scrolling city backdrop and owns the global scroll position that the
 * actors read. Parallel tables give each scenery item its x, y and image index. The constructor
 * loads the image sets, and createSprites turns the tables into Sprite objects scaled to 53
 * percent. advanceScroll moves the shared offset each tick, wraps it after 2268 px and counts laps
 * in cycleCount. draw paints the scenery twice, one lap apart, so the wrap shows no seam.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Stage extends BaseCanvas
{
	/**
	 * resetScroll overwrites this with 5. StuckEnemy sets it to 0 on a hit, which stops the
	 * scroll.
	 */
	public static int scrollSpeed = 3;
	public static int cycleSpeed;
	/**
	 * Counts the laps completed since resetScroll. EnemyShip waits for 1 and then 2 before moving
	 * its sprites.
	 */
	public static int cycleCount = 0;

	/**
	 * Each X, Y and Frame triple is parallel: createSprites sizes from the X array and reads the
	 * other two at the same index. Each Frame value must also stay below the length of its image
	 * array, for example buildingFrame reaches 14 against 15 building images.
	 */
	private int[] cloudX =
	{ 891, 1126, 1669 };

	private int[] cloudY =
	{ 23, 23, 17 };
	private byte[] cloudFrame =
	{ 0, 0, 1 };
	private int[] rainbowX =
	{ 2828 };

	private int[] rainbowY =
	{ 30 };

	private byte[] rainbowFrame =
	{ 0 };
	private int[] terrainX =
	{ 0, 240, 480, 720, 960, 1200, 1440, 1680, 1920, 2300, 2160, 2540, 2780, 3020, 2996, 3340, 3560, 3800, 4040 };

	private int[] terrainY =
	{ 130, 130, 130, 130, 130, 130, 130, 130, 130, 140, 129, 140, 140, 140, 130, 130, 130, 130, 130 };
	private byte[] terrainFrame =
	{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 3, 1, 3, 3, 3, 2, 0, 0, 0, 0 };

	private int[] hillX =
	{ 298, 258, 347, 300, 396, 446, 597, 2188, 2427, 2534, 2928, 2934, 3088, 2945, 2999, 3208, 3436, 3325, 3282, 3968, 3629, 3701 };

	private int[] hillY =
	{ 56, 124, 126, 128, 96, 126, 115, 43, 115, 115, 47, 151, 46, 115, 85, 85, 73, 47, 115, 36, 115, 73 };
	private byte[] hillFrame =
	{ 2, 1, 1, 1, 0, 1, 1, 2, 1, 1, 2, 1, 2, 1, 0, 0, 0, 2, 1, 2, 1, 0 };

	private int[] buildingX =
	{ 608, 664, 707, 853, 1089, 1268, 1211, 950, 1548, 906, 1307, 1240, 1098, 994, 1163, 1374, 1350, 1458, 1509, 1656, 1645, 1728, 1785, 1815, 1837, 1872, 1890, 1935, 3396, 3479, 3438, 3582, 3542, 3625, 3723, 3672, 3924, 3877, 3823, 3786 };

	private int[] buildingY =
	{ 112, 112, 125, 76, 76, 76, 76, 51, -25, 21, 21, 49, 21, -25, 51, 49, 76, 21, 51, 21, 76, 76, 76, 49, 76, 76, 21, 76, 111, 113, 120, 108, 110, 110, 108, 108, 81, 94, 95, 99 };

	private byte[] buildingFrame =
	{ 1, 3, 3, 14, 14, 14, 14, 13, 9, 10, 10, 11, 10, 9, 13, 11, 14, 10, 13, 10, 14, 14, 14, 11, 14, 14, 10, 14, 6, 6, 6, 1, 3, 3, 0, 2, 4, 5, 3, 1 };

	private int[] bridgeX =
	{ 2150 };

	private int[] bridgeY =
	{ 25 };
	private byte[] bridgeFrame =
	{ 0 };

	private int[] shipX =
	{ 2645, 2711, 2880 };

	private int[] shipY =
	{ 116, 95, 115 };
	private byte[] shipFrame =
	{ 1, 0, 1 };

	private int[] treeX =
	{ 774, 828, 889, 1954, 2002, 2052, 2102, 2153, 2026, 2075, 2124, 2173, 2221, 3155, 3204, 3254, 3302 };

	private int[] treeY =
	{ 113, 113, 113, 93, 93, 93, 93, 93, 130, 130, 130, 130, 130, 122, 122, 122, 122 };

	private byte[] treeFrame =
	{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	private int[] lightX =
	{ 2490, 2988 };

	private int[] lightY =
	{
		102,
		102
	};
	private byte[] lightFrame =
	{
		0,
		0
	};

	private Sprite[] terrains;
	private Sprite[] clouds;
	private Sprite[] hills;
	private Sprite[] buildings;

	private Sprite[] lights;
	private Sprite[] trees;
	private Sprite[] ships;
	private Sprite[] bridges;
	private Sprite[] rainbows;
	private Image[] skyImages;
	private Image[] buildingImages;
	private Image[] hillImages;
	private Image[] terrainImages;
	private Image[] lightImages;
	private Image[] treeImages;
	private Image[] shipImages;
	private Image[] bridgeImages;
	private Image[] rainbowImages;
	/**
	 * Holds the scroll position in pixels, which every actor subtracts through getScrollOffset to
	 * turn world x into screen x.
	 */
	private static int scrollOffset = 0;

	public static void resetScroll()
	{
		scrollSpeed = 5;
		cycleSpeed = 5;
		cycleCount = 0;
		scrollOffset = 0;
	}

	public static void advanceScroll()
	{
		// The scene wraps around after 2268 pixels; every second lap speeds up
		if (scrollOffset >= 2268)
		{
			scrollOffset = 0;

			// cycleCount is read before the increment, so the speed rises only at the end of laps
			// two, four, six and so on: from 5 to 6 after the second lap, then 7 after the fourth.
			if (cycleCount % 2 == 1)
			{
				scrollSpeed++;
			}

			// Records the speed set at the latest wrap.
			cycleSpeed = scrollSpeed;
			cycleCount += 1;
		}

		// The wrap test comes before the step, so the offset can briefly pass 2268. At speed 5,
		// 2265 becomes 2270, and the next call resets it to 0 and then 5, dropping the overshoot.
		scrollOffset += scrollSpeed;
	}

	public static int getScrollOffset()
	{
		return scrollOffset;
	}

	private void drawLayer(Graphics graphics, int offset)
	{
		// Moves world coordinates into screen space for this copy. An offset of 2268 places the
		// copy one full lap to the right.
		graphics.translate(-scrollOffset + offset, 0);

		// Draw order sets the layering, since later groups paint over earlier ones: terrain lies
		// behind everything and lights are drawn last.
		for (int idx = 0; idx < terrains.length; idx++)
		{
			terrains[idx].draw(graphics, terrainImages[terrains[idx].getKind()]);
		}

		for (int idx = 0; idx < clouds.length; idx++)
		{
			clouds[idx].draw(graphics, skyImages[clouds[idx].getKind()]);
		}

		// Leaves the rainbows out while GameState.phase is 1.
		if (GameState.phase != 1)
		{
			for (int idx = 0; idx < rainbows.length; idx++)
			{
				rainbows[idx].draw(graphics, rainbowImages[rainbows[idx].getKind()]);
			}
		}

		for (int idx = 0; idx < hills.length; idx++)
		{
			hills[idx].draw(graphics, hillImages[hills[idx].getKind()]);
		}

		for (int idx = 0; idx < buildings.length; idx++)
		{
			buildings[idx].draw(graphics, buildingImages[buildings[idx].getKind()]);
		}

		for (int idx = 0; idx < bridges.length; idx++)
		{
			bridges[idx].draw(graphics, bridgeImages[bridges[idx].getKind()]);
		}

		for (int idx = 0; idx < ships.length; idx++)
		{
			ships[idx].draw(graphics, shipImages[ships[idx].getKind()]);
		}

		for (int idx = 0; idx < trees.length; idx++)
		{
			trees[idx].draw(graphics, treeImages[trees[idx].getKind()]);
		}

		for (int idx = 0; idx < lights.length; idx++)
		{
			lights[idx].draw(graphics, lightImages[lights[idx].getKind()]);
		}

		// Undoes the translation so the caller's Graphics origin is left unchanged.
		graphics.translate(scrollOffset - offset, 0);
	}

	public final void draw(Graphics graphics)
	{
		drawLayer(graphics, 0);
		// As the offset nears 2268 the second copy's start comes into view, so the picture just
		// before the wrap matches the one just after it.
		drawLayer(graphics, 2268);
	}

	private void createSprites()
	{
		terrains = new Sprite[terrainX.length];

		for (int i = 0; i < terrains.length; i++)
		{
			// Scales to 53 percent with integer division: terrain x 240 becomes 12720 / 100 = 127.
			terrains[i] = new Sprite(terrainX[i] * 53 / 100, terrainY[i] * 53 / 100, terrainFrame[i]);
		}

		hills = new Sprite[hillX.length];

		for (int i = 0; i < hills.length; i++)
		{
			hills[i] = new Sprite(hillX[i] * 53 / 100, hillY[i] * 53 / 100, hillFrame[i]);
		}

		clouds = new Sprite[cloudX.length];

		for (int i = 0; i < clouds.length; i++)
		{
			clouds[i] = new Sprite(cloudX[i] * 53 / 100, cloudY[i] * 53 / 100, cloudFrame[i]);
		}

		buildings = new Sprite[buildingX.length];

		for (int i = 0; i < buildings.length; i++)
		{
			buildings[i] = new Sprite(buildingX[i] * 53 / 100, buildingY[i] * 53 / 100, buildingFrame[i]);
		}

		bridges = new Sprite[bridgeX.length];

		for (int i = 0; i < bridges.length; i++)
		{
			bridges[i] = new Sprite(bridgeX[i] * 53 / 100, bridgeY[i] * 53 / 100, bridgeFrame[i]);
		}

		ships = new Sprite[shipX.length];

		for (int i = 0; i < ships.length; i++)
		{
			ships[i] = new Sprite(shipX[i] * 53 / 100, shipY[i] * 53 / 100, shipFrame[i]);
		}

		rainbows = new Sprite[rainbowX.length];

		for (int i = 0; i < rainbows.length; i++)
		{
			rainbows[i] = new Sprite(rainbowX[i] * 53 / 100, rainbowY[i] * 53 / 100, rainbowFrame[i]);
		}

		trees = new Sprite[treeX.length];

		for (int i = 0; i < trees.length; i++)
		{
			trees[i] = new Sprite(treeX[i] * 53 / 100, treeY[i] * 53 / 100, treeFrame[i]);
		}

		lights = new Sprite[lightX.length];

		for (int i = 0; i < lights.length; i++)
		{
			lights[i] = new Sprite(lightX[i] * 53 / 100, lightY[i] * 53 / 100, lightFrame[i]);
		}
	}

	public Stage()
	{
		skyImages = new Image[2];
		buildingImages = new Image[15];
		hillImages = new Image[3];
		terrainImages = new Image[4];
		lightImages = new Image[1];
		treeImages = new Image[1];
		shipImages = new Image[2];
		bridgeImages = new Image[1];
		rainbowImages = new Image[1];

		for (int i = 0; i < skyImages.length; i++)
		{
			skyImages[i] = GameUtil.loadImage("/bg/bg/b_" + i + ".png");
		}

		for (int i = 0; i < buildingImages.length; i++)
		{
			buildingImages[i] = GameUtil.loadImage("/bg/building/b_" + i + ".png");
		}

		for (int i = 0; i < hillImages.length; i++)
		{
			hillImages[i] = GameUtil.loadImage("/bg/hill/h_" + i + ".png");
		}

		for (int i = 0; i < terrainImages.length; i++)
		{
			terrainImages[i] = GameUtil.loadImage("/bg/terrain/t_" + i + ".png");
		}

		for (int i = 0; i < lightImages.length; i++)
		{
			lightImages[i] = GameUtil.loadImage("/bg/light.png");
		}

		for (int i = 0; i < treeImages.length; i++)
		{
			treeImages[i] = GameUtil.loadImage("/bg/tree.png");
		}

		for (int i = 0; i < shipImages.length; i++)
		{
			shipImages[i] = GameUtil.loadImage("/bg/ship/ship_" + i + ".png");
		}

		for (int i = 0; i < bridgeImages.length; i++)
		{
			bridgeImages[i] = GameUtil.loadImage("/bg/bridge.png");
		}

		for (int i = 0; i < rainbowImages.length; i++)
		{
			rainbowImages[i] = GameUtil.loadImage("/bg/rainbow.png");
		}

		createSprites();
	}
}
