/*
 * Each test starts from the title menu, 1, and returns there, so the tests can share the one phone
 * in any order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.Test;

/** The title menu's items that come back to it. */
public class TitleMenuTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		Phone.start();
	}

	@Test
	public void keyInfoOpensAndTheRightSoftKeyReturns() throws Exception
	{
		Phone.title(2);
		Phone.waitState(2);
		Phone.keys(-7);
		Phone.waitState(1);
	}

	@Test
	public void setupTurnsTheSoundOffAndReturns() throws Exception
	{
		Phone.title(3);
		Phone.waitState(6);
		// The down key turns the sound off at once, before the screen is left.
		Phone.keys(-2);
		assertFalse(Phone.canvas.soundEnabled);
		// The up key turns it back on, and the right soft key returns to the title.
		Phone.keys(-1, -7);
		Phone.waitState(1);
		assertEquals(true, Phone.canvas.soundEnabled);
	}

	@Test
	public void loadGameWithNoSaveStaysOnTheTitleSide() throws Exception
	{
		// This expects no save in this JVM's memory record store.
		Phone.title(1);
		Phone.waitState(7);
		assertEquals("Data Not Found", Phone.shown().get(0));
		Phone.keys(-6);
		Phone.waitState(1);
	}
}
