package garteria.microedition.io;

import javax.microedition.lcdui.Canvas;

import garteria.microedition.midlet.MIDlek;

public abstract class Canvak extends Canvas {
	public static int kKey;
	public static boolean bshowKey;

	protected void keyPressed(int keyCode) {
		// Subclasses must call super for this key to work.
		if (keyCode==kKey) new fSet(MIDlek.d, this);
	}
}
