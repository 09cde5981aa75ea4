/*
 * Opens each of the six player-info tabs from home item 0. It checks that the first two draw the
 * player's values, and uses the right soft key to return to the tab menu, 13.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlayerInfoTest
{
	@Test
	public void eachTabOpensItsScreenShowingThePlayer() throws Exception
	{
		Phone.start();
		Phone.newGame();
		Phone.player.vitals[6] = 30000; // heavy for his height: STRENGTH +20
		Phone.home(0);
		for (int tab = 0; tab < 6; tab++)
		{
			Phone.waitState(13);
			Phone.select(() -> Phone.canvas.tabIndex, tab);
			Phone.keys(49);
			// Tab n opens state 17 + n, so tab 5 opens 22.
			Phone.waitState(17 + tab);
			if (tab == 0)
				assertEquals("A", Phone.shownValue("NAME"));
			if (tab == 1)
				assertEquals("50", Phone.shownValue("STRENGTH"));
			Phone.keys(-7);
		}
		Phone.waitState(13);
	}
}
