import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.IntSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Runs the game in MicroEmulator's headless phone, as the phone starts it: one game per test JVM. */
class Phone
{
	/**
	 * Set once by start and shared by every test in the JVM. A second start returns at once.
	 */
	static MIDletFrame midlet;
	static GameCanvas canvas;
	static GameController controller;
	static PlayerCareer player;
	/** Lines printed, counted: GameCanvas.paint prints the state on each frame. */
	static volatile int lines;

	static void start() throws Exception
	{
		if (midlet != null)
			return;
		// The game's printed output is dropped, and only newlines are counted. frames() relies on
		// that count.
		System.setOut(new PrintStream(new OutputStream()
		{
			public void write(int b)
			{
				if (b == '\n')
					lines++;
			}
		}, true));
		// A daemon thread, so the running phone never keeps the test JVM alive.
		Thread phone = new Thread(new Runnable()
		{
			public void run()
			{
				// Record stores are kept in memory, so a new JVM starts with no saved game.
				Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory", "MIDletFrame" });
			}
		});
		phone.setDaemon(true);
		phone.start();
		long end = System.currentTimeMillis() + 20000;
		// Polls every 20 ms, for up to 20 s, until both the MIDlet and its canvas exist.
		while (midlet == null || midlet.canvas == null)
		{
			if (System.currentTimeMillis() > end)
				throw new AssertionError("the MIDlet did not start");
			Thread.sleep(20);
			if (MIDletBridge.getCurrentMIDlet() instanceof MIDletFrame)
				midlet = (MIDletFrame) MIDletBridge.getCurrentMIDlet();
		}
		canvas = midlet.canvas;
		controller = canvas.controller;
		player = canvas.player;
	}

	/** Waits until the game's own frames reach the state, and for a frame of it. */
	static void waitState(int state) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 15000;
		// Up to 15 s to reach the state, then two frames so its screen has been painted.
		while (controller.state != state && System.currentTimeMillis() < end)
			Thread.sleep(5);
		assertEquals(state, controller.state);
		frames(2);
	}

	/** Waits for the game's thread to paint n more frames. */
	static void frames(int n) throws InterruptedException
	{
		// Capped at 3 s. If the game stops painting, this returns without failing.
		int target = lines + n;
		long end = System.currentTimeMillis() + 3000;
		while (lines < target && System.currentTimeMillis() < end)
			Thread.sleep(2);
	}

	/** Presses the keys one after another, each followed by two frames; as on the phone, in turn with paint. */
	static void keys(int... codes) throws InterruptedException
	{
		for (final int code : codes)
		{
			// callSerially runs the key on the display thread, in turn with paint and never during
			// it.
			Display.getDisplay(midlet).callSerially(new Runnable()
			{
				public void run()
				{
					canvas.keyPressed(code);
				}
			});
			frames(2);
		}
	}

	/** On player info's birth field: steps the digit with the right key and adds it with select. */
	static void birth(String digits) throws InterruptedException
	{
		for (int i = 0; i < digits.length(); i++)
		{
			// -4 raises the digit and -3 lowers it until it matches. -5 then adds it.
			while (canvas.digitInput != digits.charAt(i) - '0')
				keys(canvas.digitInput < digits.charAt(i) - '0' ? -4 : -3);
			keys(-5);
		}
	}

	/** From the title menu: NEW GAME, name "A", born 2001/01/01, blood type B, the intro skipped: home. */
	static void newGame() throws InterruptedException
	{
		waitState(1);
		keys(-6, -5, -2);
		birth("20010101");
		keys(-2, -4, -5);
		waitState(10);
		keys(-7);
		waitState(3);
	}

	/** Moves a menu's cursor down to the item. */
	static void select(IntSupplier cursor, int item) throws InterruptedException
	{
		// At most 20 down presses. An item never reached fails the assert instead of hanging.
		for (int i = 0; i < 20 && cursor.getAsInt() != item; i++)
			keys(-2);
		assertEquals(item, cursor.getAsInt());
	}

	/** On the title menu: selects the item with the left soft key. */
	static void title(int item) throws InterruptedException
	{
		waitState(1);
		select(() -> canvas.menuCursor, item);
		keys(-6);
	}

	/** From home: the pause menu's item, selected with the left soft key; the game reaches the state. */
	static void pause(int item, int state) throws InterruptedException
	{
		keys(-6);
		waitState(12);
		select(() -> canvas.pauseMenuIndex, item);
		keys(-6);
		waitState(state);
	}

	/** On the pause menu: RESUME, back home. */
	static void resume() throws InterruptedException
	{
		select(() -> canvas.pauseMenuIndex, 0);
		keys(-6);
		waitState(3);
	}

	/** On the SCHEDULE menu: plans one week of the activity, its first choice; the game shows the plan. */
	static void plan(int activity) throws InterruptedException
	{
		waitState(16);
		select(() -> canvas.trainingIndex, activity);
		keys(49, 49);
		waitState(46);
	}

	/** At home: opens the menu item with the game's confirm key, 1. */
	static void home(int item) throws InterruptedException
	{
		waitState(3);
		select(() -> canvas.homeMenuIndex, item);
		// 49 is the code of the '1' key.
		keys(49);
	}

	/** From home: a month of REST weeks, played through. */
	static void restMonth() throws InterruptedException
	{
		home(3);
		for (int week = 0; week < 4; week++)
		{
			plan(4); // REST
			keys(49);
		}
		playMonth();
	}

	/** On the month screen: the down key until the month is over. */
	static void playMonth() throws InterruptedException
	{
		waitState(39);
		// At most 40 presses. The loop stops as soon as the state leaves 39.
		for (int i = 0; i < 40 && controller.state == 39; i++)
			keys(-2);
	}

	/** Whether the game's MIDlet has ended: the phone went back to its launcher. */
	static boolean ended() throws InterruptedException
	{
		// Gives the phone half a second to return to its launcher before checking.
		Thread.sleep(500);
		return MIDletBridge.getCurrentMIDlet() != midlet;
	}

	/** The texts one frame of the current screen shows, painted by GameCanvas.paint. */
	static List<String> shown() throws InterruptedException
	{
		final List<String> texts = new ArrayList<String>();
		// Keeps only the strings drawn. The drawing calls overridden here do nothing.
		final Graphics recorder = new Graphics()
		{
			public void drawString(String text, int x, int y, int anchor)
			{
				texts.add(text);
			}

			public void setColor(int rgb) {}
			public void setColor(int r, int g, int b) {}
			public void setFont(Font font) {}
			public void setClip(int x, int y, int width, int height) {}
			public void fillRect(int x, int y, int width, int height) {}
			public void drawRect(int x, int y, int width, int height) {}
			public void drawLine(int x1, int y1, int x2, int y2) {}
			public void drawImage(Image image, int x, int y, int anchor) {}
		};
		final CountDownLatch painted = new CountDownLatch(1);
		// Paints on the display thread and waits, so the texts are from one whole frame.
		Display.getDisplay(midlet).callSerially(new Runnable()
		{
			public void run()
			{
				canvas.paint(recorder);
				painted.countDown();
			}
		});
		painted.await();
		return texts;
	}

	/** The value shown right of a label, as the info screens draw it. */
	static String shownValue(String label) throws InterruptedException
	{
		List<String> texts = shown();
		// A label missing from the screen gives indexOf -1, which returns the first text.
		return texts.get(texts.indexOf(label + " :") + 1);
	}
}
