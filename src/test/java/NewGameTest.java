/*
 * Enters player info by hand: one right step before select gives the name "B", and two right steps
 * in the blood-type field give AB. An impossible date is rejected, and the info then reaches the
 * intro, 10.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NewGameTest
{
	@Test
	public void playerInfoReachesTheIntroAndHomeAndClearsAnImpossibleDate() throws Exception
	{
		Phone.start();
		Phone.waitState(1);
		Phone.keys(-6);
		Phone.waitState(5);
		Phone.keys(-4, -5, -2);
		Phone.birth("20010230");
		// February 30 is refused: the digits are cleared and the game stays on player info, state
		// 5.
		assertEquals("", Phone.canvas.birthInput);
		assertEquals(5, Phone.controller.state);
		Phone.birth("20010101");
		Phone.keys(-2, -4, -4, -5);
		Phone.waitState(10);
		assertEquals("B", Phone.player.playerName);
		assertEquals("2001/01/01", Phone.player.birthDate);
		assertEquals("AB", Phone.player.bloodType);
		Phone.keys(-7);
		Phone.waitState(3);
	}
}
