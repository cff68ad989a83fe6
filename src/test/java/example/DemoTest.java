package example;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import garteria.microedition.io.kdata;
import garteria.microedition.midlet.MIDlek;
import garteria.microedition.rms.RecordStork;

public class DemoTest extends Emu {
	@Test
	public void startKeepsMidletAndLoadsSettings() {
		assertTrue(MIDlek.mk instanceof Demo);
		// Read at startup, before any test can change sProxy.
		assertEquals("127.0.0.1:18081", proxy);
	}

	@Test
	public void key5FetchesThroughJadProxyAndStoresReply() throws Exception {
		key(Canvas.KEY_NUM5);
		// The proxy's echo: the JAD url's path, with the host rewritten by the service change.
		assertEquals("GET /p?q=1 X-Online-Host: b.example:80", Demo.s);
		RecordStork r=RecordStork.openRecordStore("demo", false);
		// The newest record has the highest id, getNextRecordID()-1.
		assertEquals(Demo.s, new String(r.getRecord(r.getNextRecordID()-1), "utf-8").trim());
		r.closeRecordStore();
	}

	@Test
	public void key0DeletesAllButSettingsStore() throws Exception {
		// Writes the settings store so that key 0 has something to keep.
		kdata.rmsDo(true);
		RecordStork r=RecordStork.openRecordStore("demo", true);
		r.addRecord(new byte[1], 0, 1);
		r.closeRecordStore();
		key(Canvas.KEY_NUM0);
		assertEquals("kHttp ", Demo.s);
		r=RecordStork.openRecordStore("kHttp", false);
		r.deleteRecord(1);
		// So the kept store still had 5 records.
		assertEquals(4, r.getNumRecords());
		r.closeRecordStore();
	}
}
