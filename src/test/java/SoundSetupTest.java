import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SoundSetupTest
{
	static final int PLAYING = 0;

	/** From home, the pause menu's SETUP: the down key picks OFF, the up key ON; then RESUME. */
	static void setup(int key) throws InterruptedException
	{
		// Pause item 3 opens SETUP at state 6. The key picks OFF or ON, and the left soft key
		// leaves.
		Phone.pause(3, 6);
		Phone.keys(key, -6);
		Phone.waitState(12);
		Phone.resume();
		// Extra frames let home start or stop the tune after resuming.
		Phone.frames(3);
	}

	@Test
	public void soundOffStopsTheHomeTuneAndOnLetsHomeStartIt() throws Exception
	{
		Phone.start();
		Phone.newGame();
		Phone.frames(2);
		assertEquals(PLAYING, Phone.canvas.sounds[1].getState());
		setup(-2);
		assertEquals(false, Phone.canvas.soundEnabled);
		assertEquals(1, Phone.canvas.sounds[1].getState());
		setup(-1);
		assertEquals(PLAYING, Phone.canvas.sounds[1].getState());
	}
}
