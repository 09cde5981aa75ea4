/*
 * Plans months on the SCHEDULE menu, 16, one week per plan, then steps through the month screen,
 * 39. For a rested player it checks that each of the four weeks shows results, that four turns
 * pass and that height and weight grow. For a worn-out player no results are shown, the stat is
 * unchanged and strain rises.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScheduleTest
{
	/**
	 * Item indices on the SCHEDULE menu, matched against trainingIndex by Phone.plan.
	 */
	static final int STUDY = 0, JOB = 1, P_WORKOUT = 2, T_WORKOUT = 3;

	@BeforeClass
	public static void start() throws Exception
	{
		Phone.start();
		Phone.newGame();
	}

	@Test
	public void aPlannedMonthShowsEachWeeksResultsAndComesHomeAMonthLater() throws Exception
	{
		Phone.player.vitals[0] = 0; // rested
		Phone.home(3);
		Phone.plan(JOB);
		Phone.keys(-7, 49); // cancel the plan
		Phone.waitState(16);
		// After the cancel, the schedule holds no planned week.
		assertEquals(-1, Phone.canvas.scheduleIndex);
		int[] activities = { STUDY, JOB, P_WORKOUT, T_WORKOUT };
		for (int activity : activities)
		{
			Phone.plan(activity);
			Phone.keys(49);
		}
		assertArrayEquals(new int[] { 25, 13, 19, 1 }, Phone.canvas.weekSlots);
		// Turn, height (vitals[5]) and weight (vitals[6]) are taken before the month, to compare
		// after it.
		int turn = Phone.player.turnCount, height = Phone.player.vitals[5], weight = Phone.player.vitals[6];
		Phone.waitState(39);
		List<String[]> lines = new ArrayList<String[]>(); // each week's result lines
		// Up to 40 down presses. A week's results are added only when eventLines is a different
		// array from the last one kept, so a week shown over several frames counts once.
		for (int i = 0; i < 40 && Phone.controller.state == 39; i++)
		{
			String[] shown = Phone.canvas.eventLines;
			if (shown != null && (lines.isEmpty() || lines.get(lines.size() - 1) != shown))
				lines.add(shown);
			Phone.keys(-2);
		}
		Phone.waitState(3);
		assertEquals(4, lines.size());
		assertEquals(turn + 4, Phone.player.turnCount);
		assertTrue(Phone.player.vitals[5] > height);
		assertTrue(Phone.player.vitals[6] > weight);
	}

	@Test
	public void aWornOutPlayersWeeksFail() throws Exception
	{
		Phone.player.vitals[0] = 100; // worn out
		Phone.home(3);
		for (int week = 0; week < 4; week++)
		{
			Phone.plan(T_WORKOUT);
			Phone.keys(49);
		}
		int offense = Phone.player.technicalStats[0], strain = Phone.player.vitals[2];
		Phone.waitState(39);
		Phone.frames(2);
		// Failed weeks draw no result lines.
		assertNull(Phone.canvas.eventLines);
		Phone.playMonth();
		Phone.waitState(3);
		// The workouts failed, so offense did not move.
		assertEquals(offense, Phone.player.technicalStats[0]);
		assertEquals(strain + 40, Phone.player.vitals[2]); // each failed week's strain
	}
}
