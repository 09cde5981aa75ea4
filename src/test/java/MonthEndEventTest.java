/*
 * Ends a rested month with the game's random roll fixed, so that the month-end event is chosen: 0
 * gives a match day and 1 gives a challenge. The match-day test sets distinct position skills,
 * records the gains the match screen lists, and compares every position page against them. The
 * challenge test plays rounds until one is not a draw, then checks the stage and the total of
 * position skills. Both tests share one game, started once for the class.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.BeforeClass;
import org.junit.Test;

public class MonthEndEventTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		Phone.start();
		Phone.newGame();
	}

	/** A month of rest for a player strong enough for an event; the game's roll picks it (1: challenge). */
	static void monthEndingIn(final int roll) throws InterruptedException
	{
		// With every stat at 100 the player qualifies for an event.
		Arrays.fill(Phone.player.physicalStats, (byte) 100);
		Arrays.fill(Phone.player.technicalStats, (byte) 100);
		Arrays.fill(Phone.player.mentalStats, (byte) 100);
		// Only the no-argument nextInt is replaced, and it returns roll on every call, so every
		// draw the game makes that way gives the same value.
		Phone.canvas.random = new Random()
		{
			public int nextInt()
			{
				return roll;
			}
		};
		Phone.restMonth();
	}

	/**
	 * Sums all position skills, so a change to any of them shows as a change in the total.
	 */
	static int positions()
	{
		int sum = 0;
		for (byte b : Phone.player.positionSkills)
			sum += b;
		return sum;
	}

	@Test
	public void aMatchDayAppliesThePositionGainsItShows() throws Exception
	{
		// Each position gets its own value, 0 for SW up to 75 for ST, so a shown number identifies
		// both the position and any gain.
		for (int i = 0; i < 16; i++)
			Phone.player.positionSkills[i] = (byte) (5 * i);
		monthEndingIn(0);
		Phone.waitState(47);
		List<String> gains = Arrays.asList(Phone.canvas.matchInfo);
		Phone.keys(49);
		Phone.home(0);
		Phone.select(() -> Phone.canvas.tabIndex, 4);
		Phone.keys(49);
		Phone.waitState(21);
		List<String> labels = Arrays.asList(TrainingResultTest.LABELS);
		int rows = 0;
		for (int page = 0; page < 4; page++)
		{
			final int p = page;
			Phone.select(() -> Phone.canvas.positionPage, p);
			List<String> shown = Phone.shown();
			for (int i = 0; i < shown.size(); i += 2, rows++)
			{
				String position = shown.get(i).replace(" :", "");
				// LABELS lists the positions from index 22, so ST, at index 37, expects 5 × 15 =
				// 75, or 79 if the gains include "ST +4".
				int expected = 5 * (labels.indexOf(position) - 22) + (gains.contains(position + " +4") ? 4 : 0);
				assertEquals(gains + " " + position, String.valueOf(expected), shown.get(i + 1));
			}
		}
		// Four pages of label and value pairs must cover all 16 positions exactly once.
		assertEquals(16, rows);
		Phone.keys(-7, -7);
	}

	@Test
	public void aChallengeIsWonLostOrDrawnByTheChoices() throws Exception
	{
		monthEndingIn(1);
		Phone.waitState(41);
		// Up to ten down presses step through the opponent's lines until the choice screen, 42,
		// comes up.
		for (int i = 0; i < 10 && Phone.controller.state == 41; i++)
			Phone.keys(-2); // the opponent's lines
		for (int round = 0; round < 30; round++)
		{
			Phone.waitState(42);
			Phone.select(() -> Phone.canvas.playerChoice, round % 3);
			Phone.keys(49);
			Phone.waitState(43);
			// For example, player 0 against opponent 2 gives (0 − 2 + 3) % 3 = 1, a win, and equal
			// choices give 0, a draw.
			int outcome = (Phone.canvas.playerChoice - Phone.canvas.opponentChoice + 3) % 3; // 1: win, 2: loss
			int before = positions();
			if (outcome == 0)
			{
				Phone.keys(49); // draw: play again
				continue;
			}
			// A win needs an extra down press before its stage reads 1, while a loss stays on
			// stage 0.
			if (outcome == 1)
				Phone.keys(-2);
			assertEquals(outcome == 1 ? 1 : 0, Phone.canvas.matchOutcomeStage);
			Phone.keys(49);
			Phone.waitState(3);
			// A win raises the total of the 16 position skills by 16, and a loss leaves it
			// unchanged.
			assertEquals(outcome == 1 ? before + 16 : before, positions());
			return;
		}
		fail("thirty draws");
	}
}
