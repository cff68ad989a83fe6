package garteria.microedition.midlet;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import garteria.microedition.io.kdata;

import javay.microedition.io.MrAn;

public abstract class MIDlek extends MIDlet {
	public static MIDlek mk=null;
	public static Display d;
	public MIDlek(){
		// Only the first instance sets the static MIDlet and display and loads settings. The file
		// open below runs on every construction.
		if (mk==null){
			mk=this;d=Display.getDisplay(this);
			kdata.rmsDo(false);
		}
		// Opens a file connection at startup and closes it; any failure is ignored
		try {
			FileConnection fc = (FileConnection) MrAn.open("file:///x/x.x", Connector.READ_WRITE);
			fc.close();
		} catch (Exception e) {
		}
	}
}
