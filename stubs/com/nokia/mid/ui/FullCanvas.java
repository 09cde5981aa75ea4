// Stand-in for the Nokia UI API's FullCanvas, which no registry serves: only what the game uses.
// A Canvas that takes the whole screen, so the soft keys reach keyPressed (-6 left, -7 right).
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas
{
	protected FullCanvas()
	{
		setFullScreenMode(true);
	}
}
