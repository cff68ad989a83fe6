package garteria.microedition.io;

import static org.junit.Assert.*;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.microemu.MIDletBridge;

import example.Emu;
import garteria.microedition.midlet.MIDlek;

public class SettingsTest extends Emu {
	@Test
	public void noStoreTakesJadAndDefaults() {
		// reset deleted "kHttp", so these come from the test JAD or defaults.
		assertTrue(Konnector.bproxyHttp);
		assertFalse(Konnector.bproxyHttps);
		assertTrue(Konnector.bproxySocket);
		assertEquals("127.0.0.1:18081", Konnector.sProxy);
		assertEquals(Canvak.KEY_STAR, Canvak.kKey);
		assertTrue(Konnector.bchangeService);
		assertEquals("a.example", Konnector.oldServiceExt);
		assertEquals("b.example:80", Konnector.newService);
	}

	static void save() throws Exception {
		// Sent to the current screen, as the emulator would send it.
		MIDletBridge.getMIDletAccess(MIDlek.mk).getDisplayAccess().commandAction(new Command("L\u01b0u", Command.BACK, 2), MIDlek.d.getCurrent());
		sync();
	}

	@Test
	public void formOpensOnKeyReadsStoreAndSaves() throws Exception {
		Canvak c=(Canvak) MIDlek.d.getCurrent();
		key(Canvak.kKey);
		fSet f=(fSet) MIDlek.d.getCurrent();
		((ChoiceGroup) f.get(0)).setSelectedIndex(0, false);
		((TextField) f.get(3)).setString("127.0.0.1:9");
		((TextField) f.get(4)).setString("35");
		save();
		assertFalse(Konnector.bproxyHttp);
		assertEquals("127.0.0.1:9", Konnector.sProxy);
		// Item 4 is the key code, item 3 the proxy, item 0 the flags.
		assertEquals(35, Canvak.kKey);
		assertSame(c, MIDlek.d.getCurrent());
		key(Canvak.KEY_STAR);
		// The old key no longer opens the form.
		assertSame(c, MIDlek.d.getCurrent());

		// Changed so the form can be seen to read the store, not these fields.
		Konnector.sProxy="x";
		key(35);
		f=(fSet) MIDlek.d.getCurrent();
		assertEquals("127.0.0.1:9", ((TextField) f.get(3)).getString());
		((TextField) f.get(4)).setString("");
		((TextField) f.get(7)).setString("c.example");
		// The key field was left empty, yet the key stays 35.
		save();
		assertSame(c, MIDlek.d.getCurrent());
		Konnector.sProxy="x";
		Konnector.newService="x";
		Canvak.kKey=1;
		// Reloading the store must bring back what the form saved.
		kdata.rmsDo(false);
		assertEquals("127.0.0.1:9", Konnector.sProxy);
		assertEquals("c.example", Konnector.newService);
		assertEquals(35, Canvak.kKey);
		assertFalse(Konnector.bproxyHttp);
	}
}
