/*
 * Buys two pairs of shoes in successive months through ShoppingTest's helpers, then opens home
 * item 4. It checks that equipping the second pair takes the first off and moves the bonus from
 * speed to jumping.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EquipmentTest
{
	@Test
	public void aSecondPairOfShoesTakesTheFirstOffAndTheBonusFollows() throws Exception
	{
		ShoppingTest.start();
		ShoppingTest.visit(ShoppingTest.SHOPS);
		ShoppingTest.buy(0, 3); // Umbro Shoes: speed +1
		ShoppingTest.visit(ShoppingTest.SHOPS); // next month
		ShoppingTest.buy(1, 3); // Puma Shoes: jumping +1
		Phone.home(4);
		Phone.waitState(100);
		Phone.keys(49);
		assertTrue(Phone.player.isEquipped(0));
		assertEquals(1, Phone.player.speedBonus);
		// The down key moves to the second pair, and confirming it unequips item 0 in the same
		// step.
		Phone.keys(-2, 49);
		assertFalse(Phone.player.isEquipped(0));
		assertTrue(Phone.player.isEquipped(1));
		assertEquals(0, Phone.player.speedBonus);
		assertEquals(1, Phone.player.jumpingBonus);
		Phone.keys(-7);
		Phone.waitState(3);
	}
}
