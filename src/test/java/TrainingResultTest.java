/*
 * Calls every week-result method and the match day's directly on fresh careers. Each line of the
 * form "LABEL +n" or "LABEL -n" is applied to a copy of the stats taken before the call. The copy
 * must then equal the stats after the call, so every change must appear in a line and every line
 * must match a change.
 */
import static org.junit.Assert.assertArrayEquals;

import java.util.Arrays;

import org.junit.Test;

public class TrainingResultTest
{
	/** Skills numbered from 1 as the result lines name them (1 STAMINA ... 38 ST), then 52..54. */
	static final String[] LABELS = ("STAMINA,STRENGTH,BALANCE,SPEED,ACCELERATION,AGILITY,JUMPING,"
			+ "OFFENSE,DEFENSE,CONTROL,CROSS,CUT,SHOOT,PLACEMENT,HEAD,FAKE,"
			+ "REACT,BRAVERY,CREATIVITY,DECISIONS MAKING,INFLUENCE,POSITIONING,"
			+ "SW,CD,LB,RB,LWB,RWB,ANC,DM,CM,LM,RM,AM,LW,RW,CF,ST,FATIGUED,MONEY,STRESS").split(",");

	/**
	 * Produces one result's lines, changing the career as it does.
	 */
	interface Result
	{
		String[] of(PlayerCareer p);
	}

	/** The results drawWeekSummary shows, and a match day's. */
	static final Result[] RESULTS = { p -> p.pigInMidDrill(), p -> p.agilityDrill(),
			p -> p.fiveASideDrill(), p -> p.overloadingDrill(), p -> p.tacticsDrill(),
			p -> p.closingDownDrill(), p -> p.netDrill(), p -> p.placementDrill(),
			p -> p.passMeetDrill(), p -> p.crossingDrill(), p -> p.noBallDrill(),
			p -> p.coOpShootDrill(), p -> p.jobWeek(0), p -> p.jobWeek(1),
			p -> p.jobWeek(2), p -> p.jobWeek(3), p -> p.jobWeek(4),
			p -> p.jobWeek(5), p -> p.workoutWeek(0), p -> p.workoutWeek(1), p -> p.workoutWeek(2),
			p -> p.workoutWeek(3), p -> p.workoutWeek(4), p -> p.workoutWeek(5), p -> p.studyWeek(),
			p -> p.restDay(), p -> p.getEventOptions(4) };

	/**
	 * Flattens the stats in LABELS order. Physical 7, technical 9 and mental 6 come first, so SW,
	 * the first position skill, is index 22, and vitals 0 to 2 follow ST as FATIGUED, MONEY and
	 * STRESS.
	 */
	static int[] stats(PlayerCareer p)
	{
		int[] all = new int[LABELS.length];
		byte[][] parts = { p.physicalStats, p.technicalStats, p.mentalStats, p.positionSkills };
		int n = 0;
		for (byte[] part : parts)
			for (byte b : part)
				all[n++] = b;
		for (int i = 0; i < 3; i++)
			all[n++] = p.vitals[i];
		return all;
	}

	@Test
	public void eachResultLineNamesTheStatThatMovedByItsAmount()
	{
		for (int round = 0; round < 40; round++)
			for (int r = 0; r < RESULTS.length; r++)
			{
				// A fresh career for every call keeps one result's changes out of the next
				// result's expected values.
				PlayerCareer p = new PlayerCareer();
				// strong enough for a match day to pick positions
				Arrays.fill(p.physicalStats, (byte) 100);
				Arrays.fill(p.technicalStats, (byte) 100);
				Arrays.fill(p.mentalStats, (byte) 100);
				p.rollTrainingEvent(0); // sets the training level, as the month does
				int[] expected = stats(p);
				String[] lines = RESULTS[r].of(p);
				for (String line : lines)
				{
					// Splitting at the last space keeps two-word labels whole. "DECISIONS MAKING
					// -1" gives label index 19 and −1, and a line that ends without a signed
					// number changes nothing.
					int space = line.lastIndexOf(' ');
					String amount = line.substring(space + 1);
					if (amount.matches("[+-][0-9]+"))
						expected[Arrays.asList(LABELS).indexOf(line.substring(0, space))] += Integer.parseInt(amount.replace("+", ""));
				}
				// Any stat that moved without a line, or by a different amount, fails the check
				// and names the result and its lines.
				assertArrayEquals("result " + r + ": " + Arrays.toString(lines), expected, stats(p));
			}
	}
}
