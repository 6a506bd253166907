package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * The key tests of the game, on the phone's key codes: the joystick, its centre and the soft keys
 * give negative codes, the number keys their characters. Every canvas of the game inherits them.
 */
public abstract class KeyInput extends Canvas
{
	public static boolean isUp(int keyCode)
	{
		return keyCode == -1 || keyCode == KEY_NUM2;
	}

	public static boolean isDown(int keyCode)
	{
		return keyCode == -2 || keyCode == KEY_NUM8;
	}

	public static boolean isLeft(int keyCode)
	{
		return keyCode == -3 || keyCode == KEY_NUM4;
	}

	public static boolean isRight(int keyCode)
	{
		return keyCode == -4 || keyCode == KEY_NUM6;
	}

	public static boolean isFire(int keyCode)
	{
		return keyCode == -5 || keyCode == KEY_NUM5;
	}

	public static boolean isLeftSoftKey(int keyCode)
	{
		return keyCode == -6;
	}

	public static boolean isRightSoftKey(int keyCode)
	{
		return keyCode == -7;
	}

	/** The in-game menu sits on the left soft key, as "Menu" does on the menu pages. */
	public static boolean isMenu(int keyCode)
	{
		return isLeftSoftKey(keyCode);
	}

	public static boolean isSkip(int keyCode)
	{
		return isRightSoftKey(keyCode);
	}

	/** A second key that works the strings beside fire and up. */
	public static boolean isAlt(int keyCode)
	{
		return keyCode == KEY_NUM0;
	}
}
