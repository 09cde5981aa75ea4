/*
 * Moves a new career to turn 384, eight years of 48 turns, so the game reaches its end-of-career
 * screen, 44. It then checks that an internal club signs the player and that the right soft key
 * ends the MIDlet.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EndOfCareerTest
{
	@Test
	public void afterEightYearsAClubSignsThePlayerAndTheGameEnds() throws Exception
	{
		Phone.start();
		Phone.newGame();
		Phone.player.positionSkills[15] = 85; // ST: rank 2, an internal club
		Phone.player.turnCount = 384;
		Phone.waitState(44);
		assertTrue(Phone.canvas.clubInfo, Phone.canvas.clubInfo.startsWith("Internal Club:"));
		Phone.keys(49);
		Phone.waitState(9);
		Phone.keys(-7);
		assertTrue(Phone.ended());
	}
}
