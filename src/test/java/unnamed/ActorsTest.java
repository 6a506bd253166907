package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

import mobi.brivevik.main.GameScreen;
import mobi.brivevik.main.Phone;

/**
 * The rules of the stage's actors. The stage is held still with its scroll at a given offset, and
 * the hero is flown up and down through the actor's column.
 */
public class ActorsTest {
	private Image image;
	private Graphics g;
	private Player hero;

	@Before
	public void setUp() throws Exception {
		Phone.toMenu();
		image = Image.createImage(128, 160);
		g = image.getGraphics();
		hero = new Player();
		Player.state = 1;
		GameScreen.coins = 100;
	}

	/** The scroll stands still at the offset. */
	private static void scrollTo(int offset) {
		Stage.resetScroll();
		Stage.scrollSpeed = offset;
		Stage.advanceScroll();
		Stage.scrollSpeed = 0;
	}

	private void fly(boolean up, int updates) {
		if (up) {
			hero.flap();
		} else {
			hero.release();
		}
		for (int i = 0; i < updates; i++) {
			hero.update();
		}
	}

	/** Flies the hero from the bottom to the top, drawing the actor each step, until touched. */
	private boolean sweep(Actor actor) {
		fly(false, 60);
		hero.flap();
		int coins = GameScreen.coins, state = Player.state;
		for (int i = 0; i < 40; i++) {
			hero.update();
			actor.draw(g);
			if (GameScreen.coins != coins || Player.state != state) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void powerUpAddsCoinsOnceALapWithItsEffect() {
		Obstacle powerUp = new Obstacle(); // the fourteenth power-up: world x 2250
		scrollTo(2250 + 7 - Player.getX());
		assertTrue(sweep(powerUp));
		assertEquals(110, GameScreen.coins);
		powerUp.draw(g);
		assertEquals(110, GameScreen.coins);
		g.setColor(0);
		g.fillRect(0, 0, 128, 160);
		powerUp.drawForeground(g);
		boolean effect = false;
		for (int y = 0; y < 160; y++) {
			effect |= Phone.rgb(image, 30, y) == 0x00C000;
		}
		assertTrue(effect);
		Stage.cycleCount++;
		powerUp.draw(g);
		assertEquals(120, GameScreen.coins);
	}

	@Test
	public void enemyCostsFiftyCoinsAndALifeUnlessShielded() {
		EnemyShip enemy = new EnemyShip(); // the thirteenth enemy: world x 3100
		scrollTo(3100 + 10 - Player.getX());
		int lives = GameScreen.lives;
		Player.state = 7;
		assertTrue(!sweep(enemy));
		assertEquals(100, GameScreen.coins);
		Player.state = 1;
		assertTrue(sweep(enemy));
		assertEquals(50, GameScreen.coins);
		assertEquals(lives - 1, GameScreen.lives);
		assertEquals(4, Player.state);
	}

	@Test
	public void airshipComesInFromTheRightOfTheSky() {
		FlappyGame sky = new FlappyGame();
		sky.reset(); // the ship at x 250, y 100: off the screen
		int ship = Phone.rgb(GameUtil.loadImage("/bg/airship_0.png"), 0, 0);
		sky.paint(g);
		assertTrue(ship != Phone.rgb(image, 100, 105));
		for (int i = 0; i < 3 * 80; i++) {
			sky.update(); // a move of 2 left and 1 up every third update
		}
		sky.paint(g);
		assertEquals(ship, Phone.rgb(image, 100, 25));
	}

	@Test
	public void shieldLastsAWhile() {
		Player.state = 7;
		fly(true, 125);
		assertEquals(7, Player.state);
		fly(true, 1);
		assertEquals(1, Player.state);
	}

	@Test
	public void webFreesTheHeroAfterEightPressesAndTheScrollReturns() {
		for (int lives = 1; lives >= 0; lives--) {
			GameScreen.lives = lives;
			Player.state = 6;
			StuckEnemy.state = 1;
			Stage.cycleSpeed = 6;
			Stage.scrollSpeed = 0;
			for (int i = 0; i < 7; i++) {
				hero.flap();
			}
			assertEquals(6, Player.state);
			assertEquals(0, Stage.scrollSpeed);
			hero.flap();
			assertEquals(2, StuckEnemy.state);
			assertEquals(6, Stage.scrollSpeed);
			// Out of lives, he falls once free.
			assertEquals(lives > 0 ? 1 : 2, Player.state);
		}
	}

	/** The row of the web's top as drawn in the column, 50 rows spare above the stage; -100: none. */
	private static int webTop(StuckEnemy web, Image tall, int column) {
		Graphics t = tall.getGraphics();
		t.setColor(0);
		t.fillRect(0, 0, 128, 260);
		t.translate(0, 50);
		web.draw(t);
		int[] rows = new int[260];
		tall.getRGB(rows, 0, 1, column, 0, 1, 260);
		int colour = Phone.rgb(StuckEnemy.stuckImage, 0, 0);
		for (int y = 0; y < 260; y++) {
			if ((rows[y] & 0xFFFFFF) == colour) {
				return y - 50;
			}
		}
		return -100;
	}

	@Test
	public void webBobsUpAndDownWhicheverWayItSetsOff() {
		Player.state = 0; // out of play: nothing touches the web
		Image tall = Image.createImage(128, 260);
		for (int run = 0; run < 20; run++) { // each web sets off up or down at random
			StuckEnemy web = new StuckEnemy();
			int offset = 272;
			while (webTop(web, tall, 64) == -100) {
				scrollTo(offset += 20);
			}
			int top = 999, bottom = -999;
			for (int i = 0; i < 100; i++) {
				web.update();
				int y = webTop(web, tall, 64);
				top = Math.min(top, y);
				bottom = Math.max(bottom, y);
			}
			assertEquals(76, bottom - top); // 38 each way from where it rests
		}
	}

	@Test
	public void cutterCutsTheRopesOfAHeroUnderItOnly() {
		PlayerShip cutter = new PlayerShip(); // world x 1800, 70 from the top
		scrollTo(1800 + 12 - Player.getX());
		fly(true, 40);
		cutter.draw(g);
		assertEquals(1, Player.state);
		fly(false, 60);
		cutter.draw(g);
		assertEquals(2, Player.state);
	}

	@Test
	public void boltBurnsAHighHeroWhoThenFallsOutOfTheGame() {
		Backdrop cloud = new Backdrop(); // world x 1400; the first bolt hangs 8 to 18 from its left
		scrollTo(1400 + 13 - Player.getX());
		fly(false, 60);
		cloud.draw(g);
		assertEquals(0, Backdrop.mode);
		fly(true, 40);
		cloud.draw(g);
		assertEquals(1, Backdrop.mode);
		assertEquals(4, Player.state);
		for (int i = 0; i < 15; i++) {
			cloud.update();
		}
		assertEquals(1, Backdrop.mode);
		cloud.update();
		assertEquals(0, Backdrop.mode);
		assertEquals(2, Player.state);
		GameScreen.gameOver = false;
		for (int i = 0; i < 60 && !GameScreen.gameOver; i++) {
			hero.update();
		}
		assertTrue(GameScreen.gameOver);
	}
}
