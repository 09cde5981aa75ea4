/*
 * Visits the cafe, shops and hospital, changing the player's money, fatigue (vitals[0]) and strain
 * (vitals[2]) before each choice. The tests then check the message and the exact changes. visit
 * passes a rested month whenever this month's visit is used up, and buy and act return the text
 * shown and leave the game on the given state. The three tests share one game.
 */
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/** SHOPPING: one visit a month, each test from home in a month not yet visited. */
public class ShoppingTest
{
	/**
	 * Item indices on the place menu, matched against placeIndex.
	 */
	static final int CAFE = 0, SHOPS = 1, HOSPITAL = 2;

	@BeforeClass
	public static void start() throws Exception
	{
		Phone.start();
		Phone.newGame();
	}

	static void visit(int place) throws InterruptedException
	{
		// Once this month's visit is used, home item 1 shows state 45 instead, so a rested month
		// is played first.
		if (Phone.canvas.shoppingDone)
			Phone.restMonth();
		Phone.home(1);
		Phone.waitState(14);
		Phone.select(() -> Phone.canvas.placeIndex, place);
		Phone.keys(49);
	}

	/**
	 * Confirms the item on the shop list, 31, reads the status message on 38 before leaving it,
	 * and confirms again. The game then goes to the given state: 3 (home) after a sale, 31 (the
	 * list) after a refusal.
	 */
	static String buy(int item, int state) throws InterruptedException
	{
		Phone.waitState(31);
		Phone.select(() -> Phone.canvas.itemIndex, item);
		Phone.keys(49);
		Phone.waitState(38);
		String status = Phone.canvas.statusText;
		Phone.keys(49);
		Phone.waitState(state);
		return status;
	}

	@Test
	public void shopsSellAnItemOnceAndRefuseWhenMoneyIsShort() throws Exception
	{
		visit(SHOPS);
		Phone.player.vitals[1] = 200;
		// Item 0 costs 50: 200 becomes 150.
		assertEquals("Transaction Complete!", buy(0, 3));
		assertEquals(150, Phone.player.vitals[1]);
		Phone.home(1);
		// A second visit in the same month is refused with state 45.
		Phone.waitState(45); // visited this month
		Phone.keys(49);
		visit(SHOPS);
		// An item already owned is not sold again, and the money stays at 150.
		assertEquals("The goods have been bought!", buy(0, 31));
		assertEquals(150, Phone.player.vitals[1]);
		Phone.player.vitals[1] = 100;
		assertEquals("Insuffienct Funds!", buy(3, 31)); // 120$
		assertEquals(100, Phone.player.vitals[1]);
		Phone.keys(-7, -7);
	}

	/** Picks the CAFE or HOSPITAL choice; returns the message and leaves the game on the state. */
	static String act(int choice, int state) throws InterruptedException
	{
		// State 30 is the cafe, so its cursor is moved; on any other state the hospital's cursor
		// is moved.
		Phone.select(() -> Phone.controller.state == 30 ? Phone.canvas.cafeChoice : Phone.canvas.hospitalChoice, choice);
		Phone.keys(49);
		Phone.waitState(state);
		return Phone.canvas.message;
	}

	@Test
	public void cafeMealAndChatTakeMoneyFatigueAndStrain() throws Exception
	{
		visit(CAFE);
		Phone.player.vitals[1] = 40;
		// 40 is too little for a meal.
		assertEquals("No money for food!", act(1, 34));
		Phone.keys(49);
		Phone.waitState(30);
		Phone.player.vitals[1] = 200;
		Phone.player.vitals[0] = 50;
		Phone.player.vitals[2] = 50;
		// A meal costs 50 money and lowers fatigue by 20 and strain by 10: 200, 50, 50 become 150,
		// 30, 40.
		assertEquals("I'm full!", act(1, 34));
		assertEquals(150, Phone.player.vitals[1]);
		assertEquals(30, Phone.player.vitals[0]);
		assertEquals(40, Phone.player.vitals[2]);
		Phone.keys(49);
		visit(CAFE);
		Phone.player.vitals[2] = 50;
		assertEquals("Mental Strain -25", act(0, 33));
		assertEquals(25, Phone.player.vitals[2]);
		Phone.keys(49);
		Phone.waitState(3);
	}

	@Test
	public void hospitalCureAndRecoverTakeMoneyAndFatigue() throws Exception
	{
		visit(HOSPITAL);
		Phone.player.vitals[1] = 90;
		// 90 is too little for a cure.
		assertEquals(" No money for cure!", act(0, 36));
		Phone.keys(49);
		Phone.waitState(32);
		Phone.player.vitals[1] = 20;
		// 20 is too little for a recovery.
		assertEquals("No money to recover!", act(1, 37));
		Phone.keys(49);
		Phone.waitState(32);
		Phone.player.vitals[1] = 200;
		Phone.player.vitals[0] = 50;
		Phone.player.vitals[3] = 1;
		// A cure costs 100, lowers fatigue by 15 and clears vitals[3]: 200, 50, 1 become 100, 35,
		// 0.
		assertEquals("Cured!", act(0, 36));
		assertEquals(100, Phone.player.vitals[1]);
		assertEquals(35, Phone.player.vitals[0]);
		assertEquals(0, Phone.player.vitals[3]);
		Phone.keys(49);
		visit(HOSPITAL);
		Phone.player.vitals[0] = 50;
		// A recovery costs 30 and lowers fatigue by 30: 100, 50 become 70, 20.
		assertEquals("Successful Recovery!", act(1, 37));
		assertEquals(70, Phone.player.vitals[1]);
		assertEquals(20, Phone.player.vitals[0]);
		Phone.keys(49);
		Phone.waitState(3);
	}
}
