/*
 * Selects title menu item 4 and checks that the MIDlet ends.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QuitTest
{
	@Test
	public void quitFromTheTitleMenuEndsTheMIDlet() throws Exception
	{
		Phone.start();
		Phone.title(4);
		assertTrue(Phone.ended());
	}
}
