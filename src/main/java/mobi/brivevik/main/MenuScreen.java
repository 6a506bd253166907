/*
 * Draws and drives the main menu and its sub-pages, chosen by the static menuState: 0 is the item
 * list, 1 instructions, 2 top scores, 3 scorecard, 4 about, and 5 the end-of-game summary. update
 * advances frame counters that paint turns into sprite animation. keyPressed moves the selection,
 * changes menuState or hands control to other screens through GameController. Images and fonts are
 * loaded lazily and mostly kept in static fields, so they survive switching screens; unloadImages
 * drops only the button and the rope.
 */
package mobi.brivevik.main;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.BaseCanvas;
import unnamed.BitmapFont;
import unnamed.CutterEnemy;
import unnamed.EnemyShip;
import unnamed.FriendStar;
import unnamed.GameUtil;
import unnamed.HighScores;
import unnamed.LightningCloud;
import unnamed.Player;
import unnamed.PowerUp;
import unnamed.ScoreCard;
import unnamed.Screen;
import unnamed.StuckEnemy;

/**
 * 游戏菜单画面
 */
public final class MenuScreen extends Screen {
	/**
	 * Public and static, so it persists across MenuScreen instances. Values 0 to 5 each select one
	 * branch of paint and keyPressed; any other value leaves paint with only the cleared screen
	 * and makes keyPressed do nothing.
	 */
	public static byte menuState;// 菜单状态
	/**
	 * Ranges 0 to 6 and wraps on the right soft key. It is static and not reset when the
	 * instructions open, so they reopen on the last page viewed.
	 */
	private static byte instructionPage;// 游戏介绍翻页
	/** The summary's coins are in the top scores already; leaving the summary clears it. */
	private static boolean scoreRecorded;
	/**
	 * Drawn as the backdrop of the item list and of every sub-page.
	 */
	public static Image background;
	private static Image buttonImage;
	private static Image ropeImage;
	// 菜单项名称
	private String[] menuItems = { "START GAME", "INSTRUCTIONS", "SOUND OFF",
			"TOP SCORE", "SCORECARD", "ABOUT US", "EXIT" };
	/**
	 * X positions of the two ropes that hang the selection button; drawRopes draws the rope image
	 * once at each.
	 */
	private int[] ropeX = new int[] { 15, 112 };
	private Image soundOnIcon, soundOffIcon;
	/**
	 * frameCount grows once per update and drives all sprite animation as frameCount / n % count.
	 * selectedIndex is the highlighted item, 0 to 6. scorePage is 0 or 1 and picks scorecard ranks
	 * 1 to 5 or 6 to 10.
	 */
	private int frameCount, selectedIndex, scorePage, instructionTick;
	private boolean showFirstAboutPage = true;

	/**
	 * Loads the two bitmap fonts into GameData only while they are null. paint needs blackFont in
	 * every state and redFont for scores. A failed load is swallowed, and the font it was loading
	 * stays null.
	 */
	protected final void onShow() {
		try {
			if (GameData.redFont == null) {
				GameData.redFont = BitmapFont.load("/font/red_16_Fugu.fnt",
						16);
			}

			if (GameData.blackFont == null) {
				GameData.blackFont = BitmapFont.load(
						"/font/black_16_Fugu.fnt",
						16);
			}
		} catch (IOException e) {
		}
	}

	protected final void onHide() {
	}

	/**
	 * Each image is loaded only while its field is null, so calling this again after unloadImages
	 * reloads just the button and the rope.
	 */
	protected final void loadImages() {
		if (background == null) {
			background = GameUtil.loadImage("/mbg.png");
		}

		if (buttonImage == null) {
			buttonImage = GameUtil.loadImage("/menu_btn.png");
		}
		if (ropeImage == null) {
			ropeImage = GameUtil.loadImage("/menu_rope.png");
		}
		if (soundOnIcon == null) {
			soundOnIcon = GameUtil.loadImage("/vol0.png");
		}
		if (soundOffIcon == null) {
			soundOffIcon = GameUtil.loadImage("/vol1.png");
		}
	}

	/**
	 * The background and the sound icons stay loaded across shows and hides.
	 */
	protected final void unloadImages() {
		buttonImage = null;
		ropeImage = null;
	}

	/**
	 * Runs once per tick. frameCount counts in every state; instructionTick counts only while the
	 * instructions are open.
	 */
	public final void update() {
		frameCount++;
		switch (menuState) {
		case 1:
			instructionTick++;
			break;
		default:
			break;
		}
	}

	/**
	 * Draws both ropes with their bottoms ending at y, and the button image at x 12 centred
	 * vertically on y. The ropeImage null check gates all three draws.
	 */
	private void drawRopes(Graphics graphics, int y) {
		if (ropeImage != null) {
			GameUtil.drawImage(graphics, ropeImage, ropeX[0], y - ropeImage.getHeight(),
					Graphics.LEFT | Graphics.TOP);
			GameUtil.drawImage(graphics, ropeImage, ropeX[1], y - ropeImage.getHeight(),
					Graphics.LEFT | Graphics.TOP);
			GameUtil.drawImage(graphics, buttonImage, 12, y - buttonImage.getHeight() / 2,
					Graphics.LEFT | Graphics.TOP);
		}
	}

	/**
	 * Clears the screen, then draws the page for menuState. Each sub-page repeats the background,
	 * the ropes and a title at y 33, so the button sits behind the title just as it does behind
	 * the selected item in the list.
	 */
	public final void paint(Graphics graphics) {
		Screen.clearScreen(graphics);
		// Text anchored HCENTER | TOP at x = 64 is centred on the 128-pixel width.
		if (menuState == 0) {
			GameUtil.drawImage(graphics, background, 0, 0,
					Graphics.LEFT | Graphics.TOP);

			// The sound label is rewritten on every paint from GameData.soundOn, so a toggle shows
			// on the next frame.
			if (GameData.soundOn) {
				this.menuItems[2] = "SOUND ON";
			} else {
				this.menuItems[2] = "SOUND OFF";
			}

			// Items are 18 pixels apart, starting at y 33. For example, item 2 sits at y 69 and,
			// when selected, its ropes end at 69 plus half the font height.
			for (int i = 0; i < this.menuItems.length; i++) {
				if (this.selectedIndex == i) {
					this.drawRopes(graphics, i * 18 + 33
							+ GameData.blackFont.getHeight() / 2);
				}
				GameData.blackFont.drawString(graphics, this.menuItems[i], 64, i * 18 + 33, Graphics.HCENTER | Graphics.TOP);
			}
			return;
		}
		if (menuState == 1) {
			GameUtil.drawImage(graphics, background, 0, 0,
					Graphics.LEFT | Graphics.TOP);
			drawRopes(graphics, 33 + GameData.blackFont.getHeight() / 2);
			GameData.blackFont.drawString(graphics, "INSTRUCTIONS", 64, 33, Graphics.HCENTER | Graphics.TOP);
			switch (instructionPage) {
			case 0:
				// Limits drawing to y 120 and below while the four trail pieces are drawn; the
				// clip is set back to the full 128 by 160 screen right after.
				graphics.setClip(0, 120, 128, 200);
				// Each trail piece is offset from the player's spot. The X table row advances
				// every 4 updates and the Y row every 8; for example, frameCount 12 uses X row 3
				// and Y row 1.
				for (int m = 0; m < 4; m++) {
					GameUtil.drawImage(
							graphics,
							GameData.trailImage,
							Player.trailOffsetX[frameCount / 4 % 4][m]
									+ 13
									+ GameData.blackFont
											.stringWidth("Control "),
							Player.trailOffsetY[frameCount / 8 % 4][m]
									+ 66
									- Player.frames[0].getHeight()
									/ 2, Graphics.LEFT
									| Graphics.TOP);

				}
				graphics.setClip(0, 0, 128, 160);
				GameData.blackFont.drawString(graphics, "Control", 13, 66,
						Graphics.LEFT | Graphics.TOP);

				// The player cycles through four frames, one every 4 updates. It is placed just
				// after the word Control and centred on y 66 using frame 0's height.
				GameUtil.drawImage(
						graphics,
						Player.frames[frameCount / 4 % 4],
						13
								+ GameData.blackFont
										.stringWidth("Control "),
						66
								- Player.frames[0].getHeight()
								/ 2, Graphics.LEFT
								| Graphics.TOP);
				// The following lines step down one font height each, using shifts for two and
				// four heights.
				GameData.blackFont.drawString(graphics, "by pressing and  ", 13,
						66 + GameData.blackFont.getHeight(), Graphics.LEFT
								| Graphics.TOP);
				GameData.blackFont.drawString(graphics, "releasing the", 13,
						66 + (GameData.blackFont.getHeight() << 1),
						Graphics.LEFT | Graphics.TOP);
				GameData.blackFont.drawString(graphics, "joystick /5 on ", 13, 66 + GameData.blackFont
						.getHeight()
						* 3, Graphics.LEFT
						| Graphics.TOP);

				GameData.blackFont.drawString(graphics, "your mobile phone.", 13,
						66 + (GameData.blackFont.getHeight() << 2),
						Graphics.LEFT | Graphics.TOP);

				break;

			case 1:
				// The power-up image changes every 8 updates across three images; for example,
				// frameCount 20 gives image 2. Its x of 10 + width + 5 starts it exactly where the
				// text drawn from x 15 ends, 10 pixels below the middle of the second line.
				GameUtil.drawImage(graphics, PowerUp.images[frameCount / 8 % 3],
						10 + GameData.blackFont.stringWidth("power ups ") + 5,
						66 + GameData.blackFont.getHeight() - PowerUp.images[frameCount / 8 % 3].getHeight() / 2 + 10,
						Graphics.LEFT | Graphics.TOP);
				GameData.blackFont.drawString(graphics, "Collect as many", 15, 66,
						Graphics.LEFT | Graphics.TOP);

				GameData.blackFont.drawString(graphics, "power ups ", 15, 66 + GameData.blackFont.getHeight(), Graphics.LEFT
						| Graphics.TOP);
				GameData.blackFont.drawString(graphics, "to gain points.", 15, 66 + (GameData.blackFont.getHeight() << 1),
						Graphics.LEFT | Graphics.TOP);
				break;

			case 2:
				GameData.blackFont.drawString(graphics, "Collect ", 15, 66, Graphics.LEFT
						| Graphics.TOP);
				// Loaded on first use into FriendStar's static field and reused on later frames.
				if (FriendStar.starImage == null) {
					FriendStar.starImage = GameUtil
							.loadImage("/friend/star.png");
				}
				GameUtil.drawImage(graphics, FriendStar.starImage, 10
						+ GameData.blackFont.stringWidth("Collect "), 66 - FriendStar.starImage
						.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
				GameData.blackFont.drawString(graphics, " for a", 10 + GameData.blackFont.stringWidth("Collect ")
						+ FriendStar.starImage.getWidth(), 66,
						Graphics.LEFT | Graphics.TOP);
				GameData.blackFont.drawString(graphics, "protective shield.", 15, 66 + GameData.blackFont.getHeight(),
						Graphics.LEFT | Graphics.TOP);
				break;

			case 3:
				GameData.blackFont.drawString(graphics, "Avoid ", 16, 66,
						Graphics.LEFT | Graphics.TOP);

				// The enemy alternates between its two images every 16 updates. The text after it
				// is placed using image 1's width whichever image is shown.
				GameUtil.drawImage(graphics,
						EnemyShip.enemyImages[frameCount / 16 % 2], 16
								+ GameData.blackFont.stringWidth("Avoid "), 66
								- EnemyShip.enemyImages[frameCount / 16 % 2]
										.getHeight()
								/ 2, Graphics.LEFT | Graphics.TOP);
				GameData.blackFont.drawString(graphics, ". Hit ", 16 + GameData.blackFont.stringWidth("Avoid ")
						+ EnemyShip.enemyImages[1].getWidth(), 66,
						Graphics.LEFT | Graphics.TOP);
				GameData.blackFont.drawString(graphics, "them 3 times ", 16, 66 + GameData.blackFont.getHeight(),
						Graphics.LEFT | Graphics.TOP);
				GameData.blackFont.drawString(graphics, "and you are out.", 16, 66 + (GameData.blackFont.getHeight() << 1),
						Graphics.LEFT | Graphics.TOP);
				break;

			case 4:
				GameData.blackFont
						.drawString(graphics, "Avoid ", 15, 66,
								Graphics.LEFT | Graphics.TOP);
				// Loaded on first use into StuckEnemy's static field.
				if (StuckEnemy.stuckImage == null) {
					StuckEnemy.stuckImage = GameUtil
							.loadImage("/enemy/stuck/s_1.png");
				}
				GameUtil.drawImage(graphics, StuckEnemy.stuckImage, 15
						+ GameData.blackFont.stringWidth("Avoid ") + 4,
						66 - StuckEnemy.stuckImage.getHeight() / 2 - 2,
						Graphics.LEFT | Graphics.TOP);
				GameData.blackFont.drawString(graphics, ". ", 15 + GameData.blackFont.stringWidth("Avoid ")
						+ StuckEnemy.stuckImage.getWidth(), 66,
						Graphics.LEFT | Graphics.TOP);

				// The same trail and player animation as the first page, but the trail starts from
				// x 15 and the player is drawn at x 20 and y 63.
				graphics.setClip(0, 120, 128, 200);
				for (int m = 0; m < 4; m++) {
					GameUtil.drawImage(
							graphics,
							GameData.trailImage,
							Player.trailOffsetX[frameCount / 4 % 4][m]
									+ 15
									+ GameData.blackFont
											.stringWidth("Control "),
							Player.trailOffsetY[frameCount / 8 % 4][m]
									+ 66
									- Player.frames[0].getHeight()
									/ 2, Graphics.LEFT
									| Graphics.TOP);

				}
				graphics.setClip(0, 0, 128, 160);
				GameUtil.drawImage(
						graphics,
						Player.frames[frameCount / 4 % 4],
						20
								+ GameData.blackFont
										.stringWidth("Control "),
						63
								- Player.frames[0].getHeight()
								/ 2, Graphics.LEFT
								| Graphics.TOP);
				GameData.blackFont.drawString(graphics, "Continuously press  ", 15,
						66 + GameData.blackFont.getHeight(), Graphics.LEFT
								| Graphics.TOP);
				GameData.blackFont.drawString(graphics, "the joystick /5 if   ", 15,
						66 + (GameData.blackFont.getHeight() << 1),
						Graphics.LEFT | Graphics.TOP);
				GameData.blackFont.drawString(graphics, "you get caught in ", 15, 66 + GameData.blackFont
						.getHeight()
						* 3, Graphics.LEFT
						| Graphics.TOP);
				GameData.blackFont.drawString(graphics, "the web.", 15, 66 + (GameData.blackFont.getHeight() << 2),
						Graphics.LEFT | Graphics.TOP);
				break;

			case 5:
				GameData.blackFont.drawString(graphics, "Be care of  ", 15, 66,
						Graphics.LEFT | Graphics.TOP);
				// Both cutter images are loaded when the array is still null and then alternate
				// every 6 updates.
				if (CutterEnemy.images == null) {
					CutterEnemy.images = new Image[2];
					for (int i = 0; i < CutterEnemy.images.length; i++) {
						CutterEnemy.images[i] = GameUtil.loadImage("/enemy/s_"
								+ i + ".png");
					}
				}
				GameUtil.drawImage(graphics, CutterEnemy.images[frameCount / 6 % 2], 15
						+ GameData.blackFont.stringWidth("Be care of  "), 66
						- CutterEnemy.images[frameCount / 6 % 2].getHeight() / 2,
						Graphics.LEFT | Graphics.TOP);
				GameData.blackFont.drawString(graphics, "fly under it and ", 15, 66 + GameData.blackFont.getHeight(),
						Graphics.LEFT | Graphics.TOP);
				GameData.blackFont.drawString(graphics, "it will cut ", 15, 66 + (GameData.blackFont.getHeight() << 1),
						Graphics.LEFT | Graphics.TOP);
				GameData.blackFont.drawString(graphics, "your ropes.", 15, 66 + GameData.blackFont.getHeight() * 3,
						Graphics.LEFT | Graphics.TOP);
				break;

			case 6:
				GameData.blackFont.drawString(graphics, "Stay away from  ", 10, 66,
						Graphics.LEFT | Graphics.TOP);
				// draw dark cloud entity
				if (LightningCloud.cloudImage == null) {
					LightningCloud.cloudImage = GameUtil
							.loadImage("/enemy/lightning/dark clouds.png");
				}
				// The three bolt images are loaded into LightningCloud's static array the first
				// time it is null.
				if (LightningCloud.boltImages == null) {
					LightningCloud.boltImages = new Image[3];
					for (int m = 0; m < LightningCloud.boltImages.length; m++) {
						LightningCloud.boltImages[m] = GameUtil.loadImage("/enemy/lightning/l_"
								+ m + ".png");
					}
				}
				// The cloud's top is at 66 minus half its height plus one font height plus 8. The
				// bolt frame changes every 6 updates and is drawn 8 pixels above that top, shifted
				// by that frame's entries in the offset tables.
				GameUtil.drawImage(graphics, LightningCloud.cloudImage, 10, 66
						- LightningCloud.cloudImage.getHeight()/2 + GameData.blackFont.getHeight()+8,
						Graphics.LEFT | Graphics.TOP);
				GameUtil.drawImage(graphics, LightningCloud.boltImages[frameCount / 6 % 3], 10
						+ LightningCloud.boltOffsetX[frameCount/6%3], 66 + LightningCloud.boltOffsetY[frameCount/6%3]
						- LightningCloud.cloudImage.getHeight()/2 + GameData.blackFont.getHeight(),
						Graphics.LEFT | Graphics.TOP);
				
				// The words "it will" go right of the cloud, on the second text line.
				GameData.blackFont.drawString(graphics, "it will ", 10 + LightningCloud.cloudImage.getWidth(), 66+GameData.blackFont.getHeight(),
						Graphics.LEFT | Graphics.TOP);
				GameData.blackFont.drawString(graphics, "burn you to a crisp.", 10,
						66 + (GameData.blackFont.getHeight() << 1),
						Graphics.LEFT | Graphics.TOP);
				
				
				break;
			}
			// The Next key steps through the seven pages, 0 to 6, and then wraps.
			Screen.drawSoftKeys(graphics, "Menu", "", "Next");
		} else {
			if (menuState == 2) {
				GameUtil.drawImage(graphics, background,
						0, 0, Graphics.LEFT | Graphics.TOP);
				drawRopes(graphics, 33 + GameData.blackFont.getHeight() / 2);
				GameData.blackFont.drawString(graphics, "TOP SCORE", 64, 33, Graphics.HCENTER | Graphics.TOP);

				// row lines, each drawn in two colors one pixel apart
				graphics.setColor(0x492800);
				for (int y = 0; y < 5; y++) {
					graphics.drawLine(10, 50 + y * 18, 121, 50 + y * 18);
				}
				graphics.setColor(0xA7997E);
				for (int y = 0; y < 5; y++) {
					graphics.drawLine(10, 50 + y * 18 + 1, 121, 50 + y * 18 + 1);
				}

				// The five scores alternate black and red fonts by row, each centred in the
				// 18-pixel band below the line at 50 + 18·i; for example, row 1 centres on y 77.
				// HighScores.getScores must return at least five entries.
				for (int i = 0; i < 5; i++) {
					BitmapFont font;
					if (i % 2 == 0) {
						font = GameData.blackFont;
					} else {
						font = GameData.redFont;
					}
					font.drawString(graphics, HighScores
							.getScores()[i], 64, i * 18 + 50 + 9 - font.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);

				}
				Screen.drawSoftKeys(graphics, "Menu", "", "");
			} else {

				if (menuState == 3) {
					GameUtil.drawImage(graphics, background, 0, 0,
							Graphics.LEFT | Graphics.TOP);
					drawRopes(graphics, 33 + GameData.blackFont.getHeight() / 2);

					GameData.blackFont.drawString(graphics, "SCORECARD",
							64, 33, Graphics.HCENTER | Graphics.TOP);
					// row lines, each drawn in two colors one pixel apart
					graphics.setColor(0x492800);
					for (int i = 0; i < 6; i++) {
						graphics.drawLine(10, 65 + i * 17, 126, 65 + i * 17);
					}
					graphics.setColor(0xA7997E);
					for (int i = 0; i < 6; i++) {
						graphics.drawLine(10, 65 + i * 17 + 1, 126,
								65 + i * 17 + 1);
					}

					// split line
					graphics.setColor(0x68716E);
					// Two-pixel vertical dividers separate the rank, name and score columns: the
					// first grey, the second black.
					graphics.drawLine(36, 65, 36, 215);
					graphics.drawLine(37, 65, 37, 215);
					graphics.setColor(0);
					graphics.drawLine(90, 65, 90, 215);
					graphics.drawLine(91, 65, 91, 215);

					GameData.blackFont.drawString(graphics, "Rank", 10, 65 - GameData.blackFont
							.getHeight(),
							Graphics.LEFT | Graphics.TOP);
					GameData.blackFont.drawString(graphics, "Name", 50, 65 - GameData.blackFont
							.getHeight(),
							Graphics.LEFT | Graphics.TOP);
					GameData.blackFont.drawString(graphics, "Score", 95, 65 - GameData.blackFont
							.getHeight(),
							Graphics.LEFT | Graphics.TOP);

					// Page 0 shows ranks 1 to 5 and page 1 ranks 6 to 10, so ScoreCard's names and
					// scores need at least ten entries. For example, page 1, row 2 reads index 7
					// and labels it 8.
					int startIndex = scorePage == 0 ? 0 : 5;
					for (int i = 0; i < 5; i++) {
						GameData.blackFont.drawString(graphics, String.valueOf(i + startIndex
								+ 1), 20, 65 + i * 17 + 8 - GameData.redFont.getHeight() / 2,
								Graphics.HCENTER | Graphics.TOP);
						GameData.redFont.drawString(graphics,
								ScoreCard.getNames()[i + startIndex]
										, 56, 65 + i * 17 + 8
										- GameData.redFont.getHeight() / 2,
										Graphics.HCENTER | Graphics.TOP);
						GameData.redFont.drawString(graphics,
								ScoreCard.getScores()[i
										+ startIndex], 110, 65 + i * 17
										+ 8 - GameData.redFont.getHeight() / 2,
										Graphics.HCENTER | Graphics.TOP);
					}

					// The right soft label names the other page, because the right key toggles
					// scorePage.
					if (scorePage == 0) {
						Screen.drawSoftKeys(graphics, "Menu", "", "Next");
					} else {
						Screen.drawSoftKeys(graphics, "Menu", "", "Previous");
					}
				} else {
					if (menuState == 4) {
						GameUtil.drawImage(graphics, background,
								0, 0, Graphics.LEFT | Graphics.TOP);
						drawRopes(graphics, 33 + GameData.blackFont.getHeight() / 2);
						GameData.blackFont.drawString(graphics, "ABOUT US", 64, 33,
								Graphics.HCENTER | Graphics.TOP);

						int startLine = 33 + GameData.blackFont.getHeight();
						String[] aboutStrings = new String[] {
								"Did you know that ", "Fugu is a fatal ",
								"delicacy? Now ", "experience the same",
								"heart pounding but ", "yet deliciously ",
								"prepared menu of", "games @ www.",
								"playhouse.example", "What r u waiting",
								"for? Get Hooked!" };
						// The first page shows seven lines and the second the remaining four, each
						// page starting again at startLine.
						if (showFirstAboutPage) {
							for (int i = 0; i < 7; i++) {
								GameData.blackFont.drawString(graphics, aboutStrings[i], 12,
										startLine + i
												* (GameData.blackFont.getHeight() - 3),
										Graphics.LEFT | Graphics.TOP);
							}
							Screen.drawSoftKeys(graphics, "Menu", "", "Next");
						} else {
							for (int i = 7; i < aboutStrings.length; i++) {
								GameData.blackFont.drawString(graphics, aboutStrings[i], 12,
										startLine + (i - 7)
												* (GameData.blackFont.getHeight() - 3),
										Graphics.LEFT | Graphics.TOP);
							}
							Screen.drawSoftKeys(graphics, "Menu", "", "Previous");
						}
					} else {
						if (menuState == 5) {
							GameUtil.drawImage(graphics, background,
									0, 0, Graphics.LEFT | Graphics.TOP);
							drawRopes(graphics, 33 + GameData.blackFont.getHeight() / 2);
							GameData.blackFont.drawString(graphics, "SCORECARD", 64, 33,
									Graphics.HCENTER | Graphics.TOP);

							// (h << 2) / 2 is two font heights and each (h << 1) / 2 step adds
							// one. For a font height of 16, the four lines start at 65, 81, 97 and
							// 113.
							int startline = 33 + (GameData.blackFont.getHeight() << 2) / 2;
							GameData.blackFont.drawString(graphics, "BONUS POINTS", 64,
									startline, Graphics.HCENTER | Graphics.TOP);
							startline = startline + (GameData.blackFont.getHeight() << 1) / 2;
							GameData.redFont.drawString(graphics,
									String.valueOf(GameScreen.coins),
									64, startline, Graphics.HCENTER | Graphics.TOP);
							startline = startline + (GameData.blackFont.getHeight() << 1) / 2;
							GameData.blackFont.drawString(graphics, "TIME PLAYED", 64,
									startline, Graphics.HCENTER | Graphics.TOP);
							startline = startline + (GameData.blackFont.getHeight() << 1) / 2;
							// Minutes and seconds are joined without padding, so 1 and 5 show as
							// "1 : 5".
							GameData.redFont.drawString(graphics, GameScreen.minutes + " : "
									+ GameScreen.seconds, 64,
									startline, Graphics.HCENTER | Graphics.TOP);
							// Fills a black strip as tall as the small system font, its top at 160
							// minus that height plus 2, before the soft keys are drawn.
							graphics.setColor(0);
							graphics.fillRect(0, 160 - Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)
									.getHeight() + 2, 128, Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)
									.getHeight());
							Screen.drawSoftKeys(graphics, "Menu", "", "Submit");
						}
					}
				}
			}
		}
	}

	/**
	 * Handles one key for the current menuState. In the list, left and right change the volume
	 * only on the sound item, up and down move the selection clamped to 0 to 6, and fire acts on
	 * the selected item. On every sub-page the left soft key returns to the list.
	 */
	public final void keyPressed(int keyCode) {
		switch (menuState) {
		case 0:
			if (BaseCanvas.isLeft(keyCode)) {
				switch (selectedIndex) {
				case 2:
					// The volume is clamped to 0 to 5 and applied at once; pressing left at 0
					// keeps 0 but still calls applyVolume.
					GameData.volume--;
					if (GameData.volume < 0) {
						GameData.volume = 0;
					}
					GameController.soundPlayer.applyVolume();
					break;
				default:
					break;
				}
			} else if (BaseCanvas.isRight(keyCode)) {
				switch (selectedIndex) {
				case 2:
					GameData.volume++;
					if (GameData.volume > 5) {
						GameData.volume = 5;
					}
					GameController.soundPlayer.applyVolume();
					break;
				default:
					break;
				}
			} else if (BaseCanvas.isUp(keyCode)) {
				this.selectedIndex--;
				if (this.selectedIndex < 0) {
					this.selectedIndex = 0;
					break;
				}
			} else if (BaseCanvas.isDown(keyCode)) {
				this.selectedIndex++;
				if (this.selectedIndex > this.menuItems.length - 1) {
					this.selectedIndex = this.menuItems.length - 1;
				}
				break;
			} else if (BaseCanvas.isFire(keyCode)) {
				switch (selectedIndex) {
				case 0:
					// setScreen releases this menu, prepares and shows the play screen, and only
					// then is the play screen reset.
					GameController.setScreen(GameController.playScreen);
					GameController.playScreen.reset();
					break;
				case 1:
					menuState = 1;
					instructionTick = 0;
					break;
				case 2:
					// The assignment flips soundOn and the if tests the new value: on starts
					// playback, off stops it.
					if (GameData.soundOn = !GameData.soundOn) {
						GameController.soundPlayer.play();
					} else {
						GameController.soundPlayer.stop();
					}
					break;
				case 3:
					menuState = 2;
					break;
				case 4:
					menuState = 3;
					// The scorecard data is loaded each time the page opens, before it is first
					// painted.
					GameController.scoreCard.load();
					break;
				case 5:
					menuState = 4;
					break;
				case 6:
					GameMIDlet.instance.exit();
					break;
				default:
					break;
				}
			}
			break;

		case 1:
			if (BaseCanvas.isLeftSoftKey(keyCode)) {
				menuState = 0;
			} else if (BaseCanvas.isRightSoftKey(keyCode)) {
				// Pages wrap from 6 back to 0.
				instructionPage++;
				instructionPage %= 7;
			}
			break;

		case 2:
			if (BaseCanvas.isLeftSoftKey(keyCode)) {
				menuState = 0;
			}
			break;

		case 3:
			if (BaseCanvas.isLeftSoftKey(keyCode)) {
				menuState = 0;
			} else if (BaseCanvas.isRightSoftKey(keyCode)) {
				scorePage = scorePage == 0 ? 1 : 0;
			}
			break;

		case 4:
			if (BaseCanvas.isLeftSoftKey(keyCode)) {
				menuState = 0;
			} else if (BaseCanvas.isRightSoftKey(keyCode)) {
				// The page flips only when selectedIndex is 5, the item the list uses to open this
				// page.
				switch (selectedIndex) {
				case 5:
					showFirstAboutPage = !showFirstAboutPage;
					break;
				default:
					break;
				}
			}
			break;

		case 5:
			// Leaving the summary clears the upload flag, then records the coins locally and saves
			// them, unless Submit has recorded them already.
			if (BaseCanvas.isLeftSoftKey(keyCode)) {
				menuState = 0;
				// Clearing uploaded makes the next Submit go to the scorecard screen again instead
				// of showing the success alert.
				ScoreCard.uploaded=false;
				if (!scoreRecorded) {
					HighScores.addScore(GameScreen.coins);
					GameController.highScores.save();
				}
				// Reset so the next summary records its coins again.
				scoreRecorded = false;
			} else if (BaseCanvas.isRightSoftKey(keyCode)) {
				// After a successful upload the score is also recorded locally, once. Otherwise the
				// score is handed to the scorecard screen, which takes over the display.
				if (ScoreCard.uploaded) {
					// The alert is shown over the current canvas, which the display returns to
					// once the alert is dismissed.
					Alert success = new Alert("Tips" , "Upload score success!", null,
							AlertType.WARNING);
					GameMIDlet.display.setCurrent(success,
							GameController.getCurrentCanvas());
					if (!scoreRecorded) {
						HighScores.addScore(GameScreen.coins);
						GameController.highScores.save();
					}
					scoreRecorded = true;
				} else{
					// Passes the coins to ScoreCard and shows it through display.setCurrent rather
					// than setScreen, so GameController's current canvas stays this menu.
					ScoreCard.setScore(GameScreen.coins);
					GameMIDlet.display.setCurrent(GameController.scoreCard);
				}
			}
			break;
		}
	}
}
