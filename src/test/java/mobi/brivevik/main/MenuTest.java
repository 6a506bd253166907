/*
 * Checks the main menu through the pixels it paints: which row the ropes mark, the sound row and
 * volume, and the paging of the instructions and about screens. Before each test, openMenu puts
 * the cursor on the top row.
 */
package mobi.brivevik.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {
	@Before
	public void openMenu() throws Exception {
		Phone.toMenu();
		// The cursor stops at the ends, so seven UP presses reach row 0 from any row.
		for (int i = 0; i < 7; i++) {
			Phone.key(Phone.UP);
		}
	}

	/** The row the button is drawn on. */
	private static int selectedRow() {
		Image image = Phone.picture();
		int row = -1;
		for (int i = 0; i < 7; i++) {
			// Rows are 18 pixels apart from y 41, so row 2 is probed at y 77. The last row that
			// matches wins, and -1 means none matched.
			if (Phone.rgb(image, 13, 41 + 18 * i) == 0xF5DEB3) {
				row = i;
			}
		}
		return row;
	}

	/** Next shows each page in turn and comes back to the first after the last; Menu returns. */
	private static void assertPagesCycle(int pages) {
		// Whole screens are compared. Every later page must differ from the first, and one more
		// Next after the last page must give the first page back exactly.
		int[] first = Phone.pixels();
		for (int page = 1; page < pages; page++) {
			Phone.key(Phone.SOFT_RIGHT);
			assertFalse("page " + page, Arrays.equals(first, Phone.pixels()));
		}
		Phone.key(Phone.SOFT_RIGHT);
		assertArrayEquals(first, Phone.pixels());
		Phone.key(Phone.SOFT_LEFT);
		assertEquals(0, MenuScreen.menuState);
	}

	private static void select(int row) {
		for (int i = 0; i < row; i++) {
			Phone.key(Phone.DOWN);
		}
		Phone.key(Phone.FIRE);
	}

	@Test
	public void upAndDownMoveTheRopesAndStopAtTheEnds() {
		assertEquals(0, selectedRow());
		Phone.key(Phone.DOWN);
		assertEquals(1, selectedRow());
		// Eight more presses from row 1 would go past row 6, but the cursor stops there.
		for (int i = 0; i < 8; i++) {
			Phone.key(Phone.DOWN);
		}
		assertEquals(6, selectedRow());
		Phone.key(Phone.UP);
		assertEquals(5, selectedRow());
	}

	@Test
	public void soundRowSwitchesTheMusicAndLeftRightSetTheVolume() {
		// FIRE on row 2, the sound row, leaves the music playing, and a second FIRE stops it.
		select(2);
		assertTrue(GameData.soundOn);
		assertEquals(Player.STARTED, GameController.soundPlayer.player.getState());
		Phone.key(Phone.FIRE);
		assertFalse(GameData.soundOn);
		assertTrue(GameController.soundPlayer.player.getState() != Player.STARTED);

		// Six LEFT presses reach 0 from any level and seven RIGHT presses stop at 5, so the volume
		// stays within 0 to 5.
		for (int i = 0; i < 6; i++) {
			Phone.key(Phone.LEFT);
		}
		assertEquals(0, GameData.volume);
		for (int i = 0; i < 7; i++) {
			Phone.key(Phone.RIGHT);
		}
		assertEquals(5, GameData.volume);
		Phone.key(Phone.UP); // left and right act on the sound row alone
		Phone.key(Phone.LEFT);
		assertEquals(5, GameData.volume);
	}

	@Test
	public void instructionsCycleSevenPagesAndMenuReturns() {
		// Row 1 opens the instructions, which is menuState 1.
		select(1);
		assertEquals(1, MenuScreen.menuState);
		assertPagesCycle(7);
	}

	@Test
	public void aboutHasTwoPages() {
		// Row 5 opens the about pages, which is menuState 4, not 5.
		select(5);
		assertEquals(4, MenuScreen.menuState);
		assertPagesCycle(2);
	}
}
