/*
 * Plays one diet choice on the headless phone and checks that the chosen mode and fitness offset
 * land on the player. Within the same month the diet item then shows state 45, and after a rested
 * month it opens the diet menu again.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DietTest
{
	@Test
	public void theChosenDietReachesThePlayerAndThePlanStaysReadyUntilTheMonthEnds() throws Exception
	{
		Phone.start();
		Phone.newGame();
		Phone.home(2);
		Phone.waitState(15);
		Phone.select(() -> Phone.canvas.dietIndex, 1); // ENERGY
		Phone.keys(49);
		Phone.waitState(28);
		assertEquals(1, Phone.player.dietMode);
		assertEquals(-1, Phone.player.fitnessOffset);
		Phone.keys(49);
		Phone.home(2);
		Phone.waitState(45); // Plan Ready!!!
		Phone.keys(49);
		Phone.restMonth();
		Phone.home(2);
		Phone.waitState(15);
	}
}
