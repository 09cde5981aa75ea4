/*
 * Writes a save with PlayerCareer.saveGame and loads it from the title menu, then checks every
 * field set. Next it saves from pause item 1, changes the player, loads from pause item 2 and
 * expects the saved values back. Last, a record store manager that reports no free space makes the
 * save fail while the game stays on the save screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.util.MemoryRecordStoreManager;
import org.microemu.util.RecordStoreImpl;

public class SaveLoadTest
{
	@Test
	public void loadGameBringsBackTheSavedPlayer() throws Exception
	{
		Phone.start();
		// saveGame writes to the running phone's memory record store, the one Phone.start selects
		// with --rms memory, so LOAD GAME finds it.
		PlayerCareer saved = new PlayerCareer(); // a game saved on the phone before
		saved.playerName = "SAVED";
		saved.birthDate = "1999/12/31";
		saved.bloodType = "AB";
		saved.buyItem(13); // The Young's Training, bought and in use
		saved.vitals[1] = 1234;
		saved.turnCount = 52;
		saved.technicalStats[2] = 77;
		saved.saveGame();
		Phone.title(1);
		Phone.waitState(7);
		assertEquals("Data Loaded", Phone.shown().get(0));
		Phone.keys(-6);
		Phone.waitState(3);
		assertEquals("SAVED", Phone.player.playerName);
		assertEquals("1999/12/31", Phone.player.birthDate);
		assertEquals("AB", Phone.player.bloodType);
		assertEquals(1234, Phone.player.vitals[1]);
		assertEquals(52, Phone.player.turnCount);
		assertEquals(77, Phone.player.technicalStats[2]);
		assertEquals("The Young's Training", Phone.player.getOwnedItemNames()[0]);
		assertTrue(Phone.player.isEquipped(0));

		// 999 is stored by the save below, and the values changed after that save must be replaced
		// by the load.
		Phone.player.vitals[1] = 999;
		Phone.pause(1, 8);
		Phone.keys(-6); // SAVE GAME
		Phone.waitState(12);
		Phone.player.vitals[1] = 5;
		Phone.player.technicalStats[2] = 1;
		Phone.resume();
		Phone.pause(2, 7);
		assertEquals("Data Loaded", Phone.shown().get(0));
		Phone.keys(-6);
		Phone.waitState(3);
		assertEquals(999, Phone.player.vitals[1]);
		assertEquals(77, Phone.player.technicalStats[2]);

		// the phone's memory is full: nothing is written, and the save screen stays
		((Common) MIDletBridge.getMicroEmulator()).setRecordStoreManager(new MemoryRecordStoreManager()
		{
			public int getSizeAvailable(RecordStoreImpl recordStore)
			{
				// Zero space for any record store, so the save cannot write.
				return 0;
			}
		});
		Phone.pause(1, 8);
		Phone.keys(-6);
		// The state is read right after the key's frames, which shows the failed save never leaves
		// state 8.
		assertEquals(8, Phone.controller.state);
		assertEquals("Save Failed", Phone.shown().get(0));
		Phone.keys(-7);
		Phone.waitState(12);
	}
}
