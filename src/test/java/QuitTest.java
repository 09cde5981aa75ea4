import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QuitTest
{
	@Test
	public void quitFromTheTitleMenuEndsTheMIDlet() throws Exception
	{
		Phone.start();
		Phone.waitState(1);
		Phone.select(() -> Phone.canvas.menuCursor, 4);
		Phone.keys(-6);
		assertTrue(Phone.ended());
	}
}
