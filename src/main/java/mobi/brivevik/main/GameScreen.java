/*
 * Runs the in-game screen as a state machine over TITLE, GAME, READY, PLAY, MENU and GAME_OVER,
 * and the state field picks what update, paint, keyPressed and keyReleased do. The game objects
 * are static, so every instance shares one world; the constructor and initialize create them only
 * when absent, and reset needs initialize to have run first. paint changes state as well as
 * drawing: the title scroll ends in GAME, and the sliding banner ends in GAME_OVER. A single tick
 * counter serves several jobs: it scrolls the story, blinks prompts, drives the PLAY timer through
 * updateTimer and paces the flashing backdrop.
 */
package mobi.brivevik.main;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Backdrop;
import unnamed.EnemyShip;
import unnamed.FlappyGame;
import unnamed.FriendStar;
import unnamed.GameFont;
import unnamed.GameUtil;
import unnamed.KeyInput;
import unnamed.NumberFont;
import unnamed.Obstacle;
import unnamed.Player;
import unnamed.PlayerShip;
import unnamed.Screen;
import unnamed.Stage;
import unnamed.StuckEnemy;

public final class GameScreen extends Screen implements Runnable
{
	
	private static FlappyGame background;
	private static Player hero;
	private static Obstacle[] obstacles;
	private static FriendStar star;
	private static Backdrop cloud;
	private static EnemyShip[] enemies;
	public static PlayerShip cutter;
	private static StuckEnemy web;
	
	/**
	 * Per-instance animator whose frame sets how far the curtain halves have slid; update advances
	 * it only in the GAME and GAME_OVER states.
	 */
	private Animator curtain;
	
	/** The game panel (the image that sits at the top). */
	private Image panel;

	/** The images for each number. */
	private NumberFont digits;

	/** The counters shown in the panel. */
	public static int lives, coins;

	/** The time, in minutes. */
	public static int minutes;

	/** The time, in seconds. */
	public static int seconds;

	/** The elapsed time, in ticks. */
	private static long tick;

	/** Various game states. */
	public static int state;
	/** We're at the title screen. */
	public static final int TITLE = -1;
	/** The curtain is opening on the game screen. */
	public static final int GAME = 0;
	/** Ready to play? */
	public static final int READY = 1;
	/** Main loop. */
	public static final int PLAY = 2;
	/** We're at the in-game menu. */
	public static final int MENU = 3;
	/** Game over. */
	public static final int GAME_OVER = 4;

	/**
	 * While true in PLAY, paint draws the sliding banner, and drawGameOver then moves the state to
	 * GAME_OVER; reset clears it.
	 */
	public static boolean gameOver;

	/**
	 * Banner step, raised once per banner paint; the banner's y position is three pixels per step.
	 */
	private byte bannerPos;
	
	private static Image separatorIcon, xIcon;
	
	private Image gameOverTop, gameOverBottom;
	
	private Image arrowIcon;
	
	/**
	 * Highlighted menu row, kept in the range 0 to 4 by keyPressed and set back to 0 by reset.
	 */
	private static int menuIndex;
	
	/** True until the first reset, so the story is shown only once. */
	private static boolean firstRun = true;
	


	/** Traditional constructor. */
	public GameScreen()
	{
		// The null checks keep the static arrays and player shared across instances; initialize
		// repeats the same checks.
		if (hero == null) {
			hero = new Player();
		}
		if (obstacles == null) {
			// Fixed pool sizes of 13 obstacles and 12 enemies; every loop in this class walks the
			// array length, so resizing here is enough.
			obstacles = new Obstacle[13];
			for (int i = 0; i < obstacles.length; i ++)
			{
				obstacles[i] = new Obstacle();
			}
		}
		if (enemies == null) {
			enemies = new EnemyShip[12];
			for (int i = 0; i < enemies.length; i ++)
			{
				enemies[i] = new EnemyShip();
			}
		}
		
	}

	/**
	 * Sets up the game.
	 */
	protected final void initialize()
	{
		// Each object is created only when null, so calling initialize again reuses the existing
		// world.
		if (background == null) {
			background = new FlappyGame();
		}
		if (hero == null) {
			hero = new Player();
		}
		if (obstacles == null) {
			obstacles = new Obstacle[13];
			for (int i = 0; i < obstacles.length; i ++)
			{
				obstacles[i] = new Obstacle();
			}
		}
		if (enemies == null) {
			enemies = new EnemyShip[12];
			for (int i = 0; i < enemies.length; i ++)
			{
				enemies[i] = new EnemyShip();
			}
		}
		if (star == null) {
			star = new FriendStar();
		}
		if (cloud == null) {
			cloud = new Backdrop();
		}
		if (digits == null) {
			digits = new NumberFont("/nos/");
		}
		if (cutter == null) {
			cutter = new PlayerShip();
		}
		if (web == null) {
			web = new StuckEnemy();
		}
		if (curtain == null) {
			// The animator is given this screen and is created once per instance, unlike the
			// static objects.
			curtain = new Animator(this);
		}

	}

	/**
	 * The Game State needs no cleanup.
	 */
	protected final void onHide() { }

	/**
	 * The Game Class needs no cleanup on exit.
	 */
	protected final void onDestroy() { }

	/**
	 * Loads all of the images needed by this screen.
	 */
	protected final void loadImages()
	{
		// Images load lazily, so repeat calls cost nothing.
		if (panel == null) {
			panel = GameUtil.loadImage("/panel.png");
		}
		if (separatorIcon == null) {
			separatorIcon = GameUtil.loadImage("/nos/10.png");
		}
		if (xIcon == null) {
			xIcon = GameUtil.loadImage("/nos/x.png");
		}
		if (gameOverBottom == null) {
			gameOverBottom = GameUtil.loadImage("/gameover_0.png");
		}
		if (gameOverTop == null) {
			gameOverTop = GameUtil.loadImage("/gameover_1.png");
		}
		if (arrowIcon == null) {
			arrowIcon = GameUtil.loadImage("/arr.png");
		}
	}

	/**
	 * Updates the running game.
	 */
	public final void update()
	{
		// TITLE and READY only advance tick for paint's scrolling and blinking, GAME and GAME_OVER
		// only advance the curtain, and MENU updates nothing, which freezes the world behind the
		// menu.
		switch (state)
		{
		case TITLE:
			tick ++;
			break;
		case GAME:
			curtain.update();
			return;
		case READY:
			tick ++;
			break;
		case PLAY:
			background.update();
			for (int i = 0; i < obstacles.length; i ++)
		{
				obstacles[i].update();
		}
			hero.update();
			cutter.update();
			star.update();
			cloud.update();
			for (int i = 0; i < enemies.length; i ++)
			{
				enemies[i].update();
			}
			web.update();
			break;
		case GAME_OVER:
			curtain.update();
			return;
		}
	}

	/**
	 * Draws the game-over banner sliding down into view.
	 * @param gd the game's Graphics object
	 */
	private void drawGameOver(Graphics gd)
	{
		// The hero's first frame is drawn here unless the stage scroll offset lies between 1272
		// and 1568 inclusive.
		if (Stage.getScrollOffset() < 1272 || Stage.getScrollOffset() > 1568)
		{
			GameUtil.drawImage(gd, Player.images[0],
					Player.getX(), Player.getY(),
					Graphics.TOP | Graphics.LEFT);
		}
		// The top half sits above the bottom half with a 10 pixel overlap; for example, with step
		// 10, bottom height 40 and top height 30, the top is at y -30 and the bottom at y -10.
		GameUtil.drawImage(gd, gameOverTop, 
				64, bannerPos * 3 - gameOverBottom.getHeight() - gameOverTop.getHeight() 
				+ 10,
				Graphics.HCENTER | Graphics.TOP);
		GameUtil.drawImage(gd, gameOverBottom,
				64, bannerPos * 3 - gameOverBottom.getHeight(), 
				Graphics.HCENTER | Graphics.TOP);
		// The banner slides only until the state becomes GAME_OVER, after which it stays fixed;
		// with a bottom height of 40 the switch happens at step 37, because 111 - 20 - 25 = 66 >
		// 64, while step 36 gives 63.
		if (state != GAME_OVER)
		{
			if ((bannerPos * 3) - (gameOverBottom.getHeight() / 2) - 25 > 64)
			{
				// Rewinds the curtain so the closing animation starts from its first frame.
				curtain.frame = 0;
				state = GAME_OVER;
				return;
			}
			bannerPos ++;
		}
	}

	/**
	 * Draws all of the components of our panel at the top of the screen.
	 * @param gd the game's Graphics object
	 */
	private void drawHud(Graphics gd)
	{
		// Negative counters are clamped to zero in the static fields themselves, not only for
		// display.
		GameUtil.drawImage(gd, panel, 0, 0, Graphics.TOP | Graphics.LEFT);
		if (coins < 0) {
			coins = 0;
		}
		digits.drawNumber(gd, coins, 27, 7, Graphics.HCENTER | Graphics.TOP, 0);
		GameUtil.drawImage(gd, xIcon, 60, 7, Graphics.TOP | Graphics.LEFT);
		if (lives < 0) {
			lives = 0;
		}
		digits.drawNumber(gd, lives, 70, 7, Graphics.TOP | Graphics.LEFT, 0);
		int minutesX, secondsX;
		// A two-digit value starts 8 pixels further left so it still ends before the separator at
		// x 104; minutes 5 draws at 94 and minutes 12 at 86, and seconds follow the same rule
		// around 120.
		if (minutes > 9)
		{
			minutesX = 86;
		}
		else
		{
			minutesX = 94;
		}
		if (seconds > 9)
		{
			secondsX = 112;
		}
		else
		{
			secondsX = 120;
		}
		digits.drawNumber(gd, minutes, minutesX, 7, Graphics.TOP | Graphics.LEFT, 0);
		GameUtil.drawImage(gd, separatorIcon, 104, 8, Graphics.TOP | Graphics.LEFT);
		digits.drawNumber(gd, seconds, secondsX, 7, Graphics.TOP | Graphics.LEFT, 0);
	}

	/**
	 * Update the in-game timer.
	 */
	public static void updateTimer()
	{
		// The timer counts only in PLAY, and each twentieth tick adds a second; for example, 1200
		// ticks give 60 seconds, which roll over into one minute.
		if (state == PLAY)
		{
			tick ++;
			if ((tick % 20) == 0)
			{
				seconds ++;
				if (seconds >= 60)
				{
					seconds = 0;
					minutes ++;
				}
			}
		}
	}

	/**
	 * Paints the running game.
	 */
	public final void paint(Graphics gd)
	{
		Screen.clearScreen(gd);
		switch (state)
		{
		case TITLE:
			GameUtil.drawImage(gd, MenuScreen.background, 0, 0, Graphics.LEFT | Graphics.TOP);
			
			// The story rises one pixel for every two ticks because positions below use yOffset /
			// 2.
			final int yOffset = (int)tick;
			final int xOffset = 10;
			// The clip confines the scrolling text to the band from y 33 to 149.
			gd.setClip(0, 33, 128, 117);

			final int maxWidth = 110;
			if (Globals.storyLines == null) {
				// Word-wrap the story text once; a '|' forces a line break.
				final GameFont f = Globals.textFont;
				final String str = "Created by the diabolical mind of the evil puppet master, Zero began his life, half man, half puppet, full evil."
					+ " Until the day of reckoning, when zapped by the force of a new operating system, he revolted against his master and took up" 
					+ " the side of good. Now transformed from Zero to Superhero Zero, he is committed to making the world a better place. " 
					+ " Help him as he flies over Puppetland doing good while avoiding the obstacles laid by the Puppet master." 
					+ " Remember, now you pull the strings....  ";
				final int length = str.length();
				// Both start at -1 because the loop pre-increments index and -1 means no space has
				// been seen yet.
				int index = -1;
				int lastSpace = -1;
				int width = 0;
				int lineStart = 0;
				int breakAt = -1;
				char c = 0;
				final Vector strings = new Vector();
				// Word wrap runs only once and is cached in Globals.storyLines. A '|' forces a
				// break. Otherwise, once the width reaches maxWidth, the line breaks after the
				// last space seen, and after the current character only when no space was seen or
				// the next character is a space or '|'.
				while (++index < length)
				{
					c = str.charAt(index);
					if (c == '|')
					{
						breakAt = index + 1;
					}
					else
					{
						if (c == ' ')
						{
							lastSpace = index;
						}
						width += f.charWidth(c);
					}
					if (breakAt == -1 && width >= maxWidth)
					{
						if (index < length - 1 && str.charAt(index + 1) != ' ' && str.charAt(index + 1) != '|' && lastSpace > -1)
						{
							breakAt = lastSpace + 1;
							// Rewinding index to the space makes the loop re-read and re-measure
							// the rest of the cut word for the next line.
							index = lastSpace;
						}
						else
						{
							breakAt = index + 1;
						}
					}
					// Any break position is at least 1, so a positive value means a line ends
					// here.
					if (breakAt > 0)
					{
						int lineEnd = breakAt;
						// A forced break leaves the '|' out of the emitted line.
						if (c == '|') {
							lineEnd--;
						}
						// Empty lines, such as two '|' in a row, are dropped.
						if (lineStart < lineEnd) {
							strings.addElement(str.substring(lineStart, lineEnd));
						}
						// Width and last space restart for the new line.
						lineStart = breakAt;
						breakAt = -1;
						lastSpace = -1;
						width = 0;
					}
				}
				// Text after the final break becomes the last line.
				if (lineStart < length) {
					strings.addElement(str.substring(lineStart, length));
				}
				String[] lines = new String[strings.size()];
				strings.copyInto(lines);
				Globals.storyLines = lines;
			}
			for (int i = 0; i < Globals.storyLines.length; i++)
			{
				if (53 + i * Globals.textFont.height() - yOffset / 2 >= 33 - Globals.textFont.height()
						&& 
						53 + i * Globals.textFont.height() - yOffset / 2 <= 150)
				{
					// trim removes the space that stays at the end of a line broken after a space.
					Globals.textFont.drawText(gd, Globals.storyLines[i].trim(), 
							xOffset, 53 
							+ i * Globals.textFont.height() - yOffset / 2, Graphics.TOP | Graphics.LEFT);
				}
			}
			// The title ends when the bottom of the text rises to y 60; 20 lines of height 10 need
			// 253 - tick / 2 <= 60, so tick must reach 386.
			if (53 + Globals.storyLines.length * Globals.textFont.height() - yOffset / 2 <= 60) {
				state = GAME;
			}
			
			// The full-screen clip is restored so the Skip label below the band is visible.
			gd.setClip(0, 0, 128, 160);
			// Skip shows for four ticks and is then hidden for four.
			if ((yOffset / 4) % 2 == 0) {
				Globals.smallFont.drawText(gd, "Skip", 64, 160 
						- Globals.smallFont.height(), Graphics.HCENTER | Graphics.TOP);
			}
			
			return;
		case GAME:
			// The opening curtain covers the world and HUD as they stand after reset.
			background.paint(gd);
			hero.draw(gd);
			for (int i = 0; i < obstacles.length; i ++)
			{
				obstacles[i].draw(gd);
			}
			drawHud(gd);
			// the curtain halves slide apart
			if (curtain.image == null) {
				curtain.image = GameUtil.loadImage("/curtain.png");
			}
			// Each half starts half its width off-centre and moves 4 pixels outward per frame;
			// with a 128 wide image the halves start at -64 and 64 and are at -84 and 84 after 5
			// frames.
			GameUtil.drawImage(gd, curtain.image, -curtain.image.getWidth() / 2 - (curtain.frame << 2), 0, Graphics.TOP | Graphics.LEFT);
			GameUtil.drawImage(gd, curtain.image, curtain.image.getWidth() / 2 + (curtain.frame << 2), 0, Graphics.TOP | Graphics.LEFT);
			return;
		case READY:
			background.paint(gd);
			hero.draw(gd);
			for (int i = 0; i < obstacles.length; i ++)
			{
				obstacles[i].draw(gd);
			}
			drawHud(gd);
			gd.setColor(0xFF0000);
			
			// The prompt blinks every four ticks; the early return and the break below both end
			// the paint.
			if ((tick / 4) % 2 == 0)
			{
				Globals.smallFont.drawText(gd, "Press fire(5)", 15, 70, Graphics.TOP | Graphics.LEFT);
				Globals.smallFont.drawText(gd, "key to start!", 15, 
						70 + Globals.smallFont.height(), Graphics.TOP | Graphics.LEFT);
				return;
			}
			break;
		case PLAY:
			background.paint(gd);
			cloud.draw(gd);
			web.draw(gd);
			hero.draw(gd);
			cutter.draw(gd);
			for (int i = 0; i < obstacles.length; i ++)
			{
				obstacles[i].draw(gd);
			}
			for (int i = 0; i < enemies.length; i ++)
			{
				enemies[i].draw(gd);
			}
			star.draw(gd);
			// The banner is drawn before the HUD, so the HUD stays on top of it.
			if (gameOver)
			{
				drawGameOver(gd);
			}
			// In mode 1 the screen flashes in two-tick phases: black when (tick / 2) % 4 is 0,
			// white when it is 2, and no fill on the phases in between; foreground layers are also
			// skipped in this mode.
			if (Backdrop.mode == 1)
			{
				if (((tick / 2) % 4) == 0)
				{
					gd.setColor(0x000000);
					gd.fillRect(0, 0, 128, 160);
				}
				else if (((tick / 2) % 4) == 2)
				{
					gd.setColor(0xFFFFFF);
					gd.fillRect(0, 0, 128, 160);
				}
			}
			drawHud(gd);
			if (Backdrop.mode != 1)
			{
				for (int i = 0; i < obstacles.length; i ++)
				{
					obstacles[i].drawForeground(gd);
				}
				for (int i = 0; i < enemies.length; i ++)
				{
					enemies[i].drawEffect(gd);
				}
			}
			
			// draw the arrow in the bottom-right corner.
			GameUtil.drawImage(gd, arrowIcon, 128, 160, 
					Graphics.RIGHT | Graphics.BOTTOM);
			return;
		case MENU:
			background.paint(gd);
			cloud.draw(gd);
			hero.draw(gd);
			cutter.draw(gd);
			for (int i = 0; i < obstacles.length; i ++)
			{
				obstacles[i].draw(gd);
			}
			for (int i = 0; i < enemies.length; i ++)
			{
				enemies[i].draw(gd);
			}
			star.draw(gd);
			drawHud(gd);
			drawMenu(gd);
			break;
		// The banner is drawn at its final step here, since drawGameOver no longer advances it in
		// this state.
		case GAME_OVER:
			background.paint(gd);
			cloud.draw(gd);
			web.draw(gd);
			hero.draw(gd);
			cutter.draw(gd);
			for (int i = 0; i < obstacles.length; i ++)
			{
				obstacles[i].draw(gd);
			}
			for (int i = 0; i < enemies.length; i ++)
			{
				enemies[i].draw(gd);
			}
			star.draw(gd);
			drawGameOver(gd);
			drawHud(gd);
			// the curtain halves slide together
			if (curtain.image == null) {
				curtain.image = GameUtil.loadImage("/curtain.png");
			}
			// The closing halves start one image width off each side and move 4 pixels inward per
			// frame, so they reach x 0 after width / 4 frames.
			GameUtil.drawImage(gd, curtain.image, -curtain.image.getWidth() + (curtain.frame << 2), 0, Graphics.TOP | Graphics.LEFT);
			GameUtil.drawImage(gd, curtain.image, curtain.image.getWidth() - (curtain.frame << 2), 0, Graphics.TOP | Graphics.LEFT);
			return;
		}
	}

	/**
	 * Draws the in-game menu.
	 * @param gd the game's Graphics object
	 */
	private static void drawMenu(Graphics gd)
	{
		gd.setColor(0xFFFFFF); // white
		gd.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		String[] menuItems = { "Continue", "New Game", "Main Menu", "Sound Off", "Exit" };
		int maxWidth = 0;
		// The width is measured while row 3 still reads "Sound Off", before the label may change
		// below.
		for (int i = 0; i < menuItems.length; i ++)
		{
			final int width;
			if ((width = gd.getFont().stringWidth(menuItems[i])) > maxWidth)
			{
				maxWidth = width;
			}
		}
		maxWidth = maxWidth + 9;
		// Each row is one and a half font heights tall.
		final int menuItemHeight = gd.getFont().getHeight() * 3 / 2;
		gd.fillRect(128 - maxWidth - 5, 160 - menuItemHeight, maxWidth + 5, menuItemHeight * 5);
		if (GameData.soundOn)
		{
			menuItems[3] = "Sound On";
		}
		for (int i = 0; i < menuItems.length; i ++)
		{
			if (i == menuIndex)
			{
				gd.setColor(0x008888);
			}
			else
			{
				gd.setColor(0xFFFFFF);
			}
			// Rows are painted top to bottom, and each fill runs down past its own row, so every
			// later row paints over the part below it.
			gd.fillRect(128 - maxWidth - 5, 160 - menuItemHeight * (5 - i), maxWidth + 5, menuItemHeight * 5);
			gd.setColor(0x000000); // black
			// The text is centred in its row; with font height 12 the row height is 18, and row 0
			// spans from y 70, so its text starts at 70 + 9 - 6 = 73.
			gd.drawString(menuItems[i], 128 - maxWidth , 
					160 - 
					(5 - i) * menuItemHeight 
					+ (menuItemHeight / 2) 
					- gd.getFont().getHeight() / 2, 
					Graphics.TOP | Graphics.LEFT);
		}
		
		gd.setColor(0x008888);
		// The outline is one pixel shorter so its bottom edge stays on the 160 pixel screen.
		gd.drawRect(128 - maxWidth - 5, 160 - menuItemHeight * 5, maxWidth + 5, menuItemHeight * 5 - 1);
	}

	/**
	 * Puts the main menu back on the screen.
	 */
	public static void returnToTitle()
	{
		// Switches to the menu screen with its menu state set to 5.
		GameController.setScreen(GameController.menuScreen);
		MenuScreen.menuState = 5;
	}

	/**
	 * Handle key events for the running game.
	 */
	public final void keyPressed(int keyCode)
	{
		switch (state)
		{
		case TITLE:
			// Fire, skip or menu each cut the story short and start the curtain.
			if (KeyInput.isFire(keyCode) || KeyInput.isSkip(keyCode) || KeyInput.isMenu(keyCode))
			{
				state = GAME;
			}
			return;
		case GAME:
			return;
		case READY:
			if (KeyInput.isFire(keyCode) || KeyInput.isUp(keyCode))
			{
				// Starting play sets the player state to 1 and zeroes tick, so the timer counts
				// from zero.
				state = PLAY;
				Player.state = 1;
				tick = 0;
			}
			return;
		case PLAY:
			if (KeyInput.isFire(keyCode) || KeyInput.isUp(keyCode)
				|| KeyInput.isAlt(keyCode))
			{
				hero.flap();
			}
			else if (KeyInput.isMenu(keyCode))
			{
				// The menu opens only while the player state is 1 or 7; otherwise the key is
				// ignored.
				if (Player.state == 1 || Player.state == 7)
				{
					state = MENU;
				}
			}
			return;
		case MENU:
			if (KeyInput.isMenu(keyCode))
			{
				state = PLAY;
			}
			else if(KeyInput.isUp(keyCode))
			{
				// Moving past the first or last row clamps instead of wrapping.
				menuIndex --;
				if (menuIndex < 0)
				{
					menuIndex = 0;
				}
			}
			else if(KeyInput.isDown(keyCode))
		    {
				menuIndex ++;
				if (menuIndex > 4)
				{
					menuIndex = 4;
				}
		    }
			else if (KeyInput.isFire(keyCode))
			{
				switch (menuIndex)
				{
				case 0: // CONTINUE
					state = PLAY;
				    return;
                case 1: // NEW GAME
                	// After the first reset, reset moves to GAME, so a new game opens with the
                	// curtain and skips the story.
                	reset();
                    return;
                case 2: // MAIN MENU
                	// The world is reset before leaving, so coming back starts a fresh game; the
                	// menu screen is shown with its menu state set to 0.
                	reset();
                	GameController.setScreen(GameController.menuScreen);
    		        MenuScreen.menuState = 0;
                    return;
                case 3: // SOUND ON/OFF
                    // The assignment flips the flag, and the branch acts on the new value.
                    if (GameData.soundOn = !GameData.soundOn)
                    {
                    	GameController.soundPlayer.play();
                    }
                    else
                    {
                    	GameController.soundPlayer.stop();
                    }
                    return;
                case 4: // EXIT
                    GameMIDlet.instance.exit();
                    return;
				default:
					return;
				}
			}
			return;
		case GAME_OVER:
			return;
		}
	}

	/**
	 * Handle key events for the running game.
	 */
	public final void keyReleased(int keyCode)
	{
		switch (state)
		{
		case TITLE:
			return;
		case GAME:
			return;
		case READY:
			return;
		case PLAY:
			if (KeyInput.isFire(keyCode) || KeyInput.isUp(keyCode)
					|| KeyInput.isAlt(keyCode))
				{
					// Releasing any flap key ends the flap begun in keyPressed; no other state
					// reacts to releases.
					hero.release();
				}
			return;
		case MENU:
			return;
		case GAME_OVER:
			return;
		}
	}

	/**
	 * Reset the running game.
	 */
	public final void reset()
	{
		// background, star, cloud and the other objects must already exist through initialize, or
		// the calls below fail on null.
		gameOver = false;
		coins = lives = minutes = seconds = 0;
		tick = 0;
		menuIndex = 0;
		bannerPos = 0;
		// Only the first reset shows the story; every later reset goes straight to the curtain.
		state = firstRun ? TITLE : GAME;
		firstRun = false;
		
		background.reset();
		hero.reset();
		for (int i = 0; i < obstacles.length; i ++)
		{
			obstacles[i].reset();
		}
		star.reset();
		cloud.reset();
		for (int i = 0; i < enemies.length; i ++)
		{
			enemies[i].reset();
		}
		cutter.reset();
		web.reset();
		// Frame 0 starts the curtain fully closed.
		curtain.frame = 0;
	}
	
	public final void run()
	{
		// run only creates the backdrop game when it is missing.
		if (background == null) {
			background = new FlappyGame();
		}
	}
	
}
