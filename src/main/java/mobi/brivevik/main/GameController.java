package mobi.brivevik.main;

import unnamed.HighScores;
import unnamed.ScoreCard;
import unnamed.Screen;

/**
 * 游戏控制
 */
public final class GameController implements Runnable {
	/*
	 * 为避免在切换的瞬间业务处理出错，这里的逻辑是在切换前暂停游戏
	 * 然后，再切换屏幕，对一些游戏数据进行处理，恢复等等之后，再执行run方法
	 */
	private Thread th = new Thread(this); // 用于管理整个游戏的线程
	/**
	 * Static and shared between the loop thread and the callers of pause, resume and setScreen.
	 * The loop reads it once per pass.
	 */
	private static volatile boolean paused; // 暂停标志
	private volatile boolean stopped; // 游戏退出标志

	static SoundPlayer soundPlayer;
	static SplashScreen splashScreen;
	static MenuScreen menuScreen;
	static GameScreen playScreen;
	static HighScores highScores;
	static ScoreCard scoreCard;
	private static Screen currentCanvas;

	// continue the thread
	public static void resume() {
		paused = false;
	}

	// pause the thread
	public static void pause() {
		paused = true;
	}

	/** 释放线程、资源 */
	public final void stop() {
		// Must not run on th itself, because joining the current thread never returns.
		stopped = true;
		if (soundPlayer != null) {
			soundPlayer.stop();
		}
		try {
			paused = false;
			th.join();
		} catch (InterruptedException e) {
		}
		System.gc();
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
		}
		GameMIDlet.instance.notifyDestroyed();
	}

	public static Screen getCurrentCanvas() {
		return currentCanvas;
	}

	/**
	 * 设置新的显示屏幕，并对其进行初始化
	 * 
	 * @param screen
	 */
	public static synchronized void setScreen(Screen screen) {
		if (screen == null)
			return;
		paused = true;
		// 卸载当前画面内容
		try {
			// Once release succeeds, currentCanvas is null, so the check below passes and the
			// screen is prepared even if it is the one just released. A release that throws is
			// ignored.
			if (currentCanvas != null) {
				currentCanvas.release();
				currentCanvas = null;
			}
		} catch (Exception e) {
		}
		try {
			if (currentCanvas != screen) {
				screen.prepare();
			}
		} catch (Exception e) {
		}
		// 开启下个画面内容
		GameMIDlet.display.setCurrent(screen);
		currentCanvas = screen;
		paused = false;
	}

	/**
	 * Holds this instance's lock for the thread's whole life. setScreen locks the class instead,
	 * and each step in the loop takes the class's lock, so no screen is switched mid-step.
	 */
	private synchronized void runLoop() {
		// One update and one step run before the loop; inside the loop only step runs.
		if (currentCanvas != null) {
			currentCanvas.update();
			currentCanvas.step();
		}

		do {
			if (!paused) {
				long now = System.currentTimeMillis();
				if (currentCanvas != null) {
					// setScreen has ended once the lock is had, so the canvas is shown and prepared.
					synchronized (GameController.class) {
						currentCanvas.step();
					}
				} else {
					try {
						Thread.sleep(40);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				// Targets 40 ms per pass but never sleeps under 10 ms. A 35 ms step still sleeps
				// 10, and a 20 ms step sleeps 20.
				int sleep = 40 - (int) (System.currentTimeMillis() - now);
				if (sleep < 10) {
					sleep = 10;
				}
				try {
					if (sleep > 0) {
						Thread.sleep(sleep);
					}
				} catch (InterruptedException e) {
				}
			} else {
				try {
					Thread.sleep(40);
				} catch (InterruptedException e) {
				}
			}
		} while (!stopped);
	}

	public final void run() {
		runLoop();
	}

	public GameController() {
		// The loop starts at construction and idles until a screen is set.
		th.start();
	}
}
