// Stand-in for the Nokia UI API's Sound (the phone's speaker), which no registry serves.
// It plays nothing; it only keeps the state the game reads: 0 while playing, 1 when stopped.
package com.nokia.mid.sound;

public class Sound
{
	private static final int PLAYING = 0;
	private static final int STOPPED = 1;

	private int state = STOPPED;

	public Sound(byte[] data, int type)
	{
	}

	public void play(int loop)
	{
		state = PLAYING;
	}

	public void stop()
	{
		state = STOPPED;
	}

	public int getState()
	{
		return state;
	}
}
