/*
 * With no key pressed, the game's own frames reach the title menu with the cursor on its first
 * item.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartUpTest
{
	@Test
	public void framesAloneReachTheTitleMenu() throws Exception
	{
		Phone.start();
		Phone.waitState(1);
		assertEquals(0, Phone.canvas.menuCursor);
	}
}
