import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.io.PrintStream;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Runs the game in MicroEmulator's headless phone, as the phone starts it: one game per test JVM. */
class Phone
{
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
		System.setOut(new PrintStream(new OutputStream()
		{
			public void write(int b)
			{
				if (b == '\n')
					lines++;
			}
		}, true));
		Thread phone = new Thread(new Runnable()
		{
			public void run()
			{
				Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory", "MIDletFrame" });
			}
		});
		phone.setDaemon(true);
		phone.start();
		long end = System.currentTimeMillis() + 20000;
		while (midlet == null || midlet.canvas == null)
		{
			if (System.currentTimeMillis() > end)
				throw new AssertionError("the MIDlet did not start");
			Thread.sleep(20);
			if (MIDletBridge.getCurrentMIDlet() instanceof MIDletFrame)
				midlet = (MIDletFrame) MIDletBridge.getCurrentMIDlet();
		}
		canvas = midlet.canvas;
		controller = canvas.gameState;
		player = canvas.player;
	}

	/** Waits until the game's own frames reach the state. */
	static void waitState(int state) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 15000;
		while (controller.state != state && System.currentTimeMillis() < end)
			Thread.sleep(5);
		assertEquals(state, controller.state);
	}

	/** Waits for the game's thread to paint n more frames. */
	static void frames(int n) throws InterruptedException
	{
		int target = lines + n;
		long end = System.currentTimeMillis() + 15000;
		while (lines < target && System.currentTimeMillis() < end)
			Thread.sleep(2);
	}

	/** Presses the keys one after another, as the phone does, each followed by two frames. */
	static void keys(int... codes) throws InterruptedException
	{
		for (int code : codes)
		{
			canvas.keyPressed(code);
			frames(2);
		}
	}

	/** On player info's birth field: steps the digit with the right key and adds it with select. */
	static void birth(String digits) throws InterruptedException
	{
		for (int i = 0; i < digits.length(); i++)
		{
			while (canvas.digitInput != digits.charAt(i) - '0')
				keys(-4);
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
}
