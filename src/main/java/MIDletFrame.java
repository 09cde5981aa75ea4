/*
 * Entry point that on first start links a GameController and GameCanvas to each other, shows the
 * canvas and starts the controller; a static instance lets shutdown end the app.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MIDletFrame extends MIDlet
{
	private GameController gameThread;
	private static MIDletFrame instance;
	GameCanvas canvas = null;
	public MIDletFrame()
	{
		gameThread = null;
		instance = this;
	}

	public void destroyApp(boolean unconditional)
	{
	}

	public void pauseApp()
	{
	}

	public static void shutdown()
	{
		// Runs the empty cleanup hook before telling the platform the MIDlet is finished.
		instance.destroyApp(true);
		instance.notifyDestroyed();
		instance = null;
	}

	public void startApp()
	{
		// Set up only once; resuming after a pause keeps the existing canvas and thread
		if (canvas == null)
		{
			gameThread = new GameController();
			canvas = new GameCanvas();
			canvas.setController(gameThread);
			gameThread.setCanvas(canvas);
			Display.getDisplay(this).setCurrent(canvas);
			gameThread.start();
		}
	}
}
