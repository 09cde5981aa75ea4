/*
 * Plans four weeks of P-WORKOUT dribbling for a player with CONTROL at 100. It checks that a
 * dialog appears on the month screen before the skill is given, and that DRIBBLER is set after the
 * month. It then checks that tab 5 of player info shows it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StarEncounterTest
{
	@Test
	public void aSuperStarTeachesDribblerToAPlayerWithControl100() throws Exception
	{
		Phone.start();
		Phone.newGame();
		Phone.player.technicalStats[2] = 100; // CONTROL, as checkAchievement(2) asks
		Phone.home(3);
		for (int week = 0; week < 4; week++)
		{
			Phone.waitState(16);
			Phone.select(() -> Phone.canvas.trainingIndex, 2); // P-WORKOUT
			Phone.keys(49);
			Phone.select(() -> Phone.canvas.fitnessIndex, 2); // DRIBBLING
			Phone.keys(49, 49);
		}
		Phone.waitState(39);
		Phone.frames(2);
		// The dialog is already up at the start of the month, while the skill is not yet set.
		assertTrue(Phone.canvas.dialogShown);
		assertEquals(0, Phone.player.specialSkills[1]);
		Phone.playMonth();
		Phone.waitState(3);
		assertEquals(1, Phone.player.specialSkills[1]); // DRIBBLER
		Phone.home(0);
		Phone.select(() -> Phone.canvas.tabIndex, 5);
		Phone.keys(49);
		Phone.waitState(22);
		assertEquals("YES", Phone.shownValue("DRIBBLER"));
	}
}
