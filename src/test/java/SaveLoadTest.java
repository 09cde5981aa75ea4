import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SaveLoadTest
{
	/** From home: the pause menu's item (1 SAVE GAME, 2 LOAD GAME), confirmed on its screen. */
	static void pause(int item, int state) throws InterruptedException
	{
		Phone.keys(-6);
		Phone.waitState(12);
		Phone.select(() -> Phone.canvas.pauseMenuIndex, item);
		Phone.keys(-6);
		Phone.waitState(state);
	}

	@Test
	public void loadGameBringsBackTheSavedPlayer() throws Exception
	{
		Phone.start();
		PlayerCareer saved = new PlayerCareer(); // a game saved on the phone before
		saved.playerName = "SAVED";
		saved.date = "1999/12/31";
		saved.teamCode = "AB";
		saved.vitals[1] = 1234;
		saved.turnCount = 52;
		saved.technicalStats[2] = 77;
		saved.saveGame();
		Phone.waitState(1);
		Phone.select(() -> Phone.canvas.menuCursor, 1);
		Phone.keys(-6);
		Phone.waitState(7);
		assertEquals("Data Loaded", Phone.shown().get(0));
		Phone.keys(-6);
		Phone.waitState(3);
		assertEquals("SAVED", Phone.player.playerName);
		assertEquals("1999/12/31", Phone.player.date);
		assertEquals("AB", Phone.player.teamCode);
		assertEquals(1234, Phone.player.vitals[1]);
		assertEquals(52, Phone.player.turnCount);
		assertEquals(77, Phone.player.technicalStats[2]);

		Phone.player.vitals[1] = 999;
		pause(1, 8);
		Phone.keys(-6); // SAVE GAME
		Phone.waitState(12);
		Phone.player.vitals[1] = 5;
		Phone.player.technicalStats[2] = 1;
		Phone.select(() -> Phone.canvas.pauseMenuIndex, 0);
		Phone.keys(-6);
		pause(2, 7);
		assertEquals("Data Loaded", Phone.shown().get(0));
		Phone.keys(-6);
		Phone.waitState(3);
		assertEquals(999, Phone.player.vitals[1]);
		assertEquals(77, Phone.player.technicalStats[2]);
	}
}
