package example;

import java.io.InputStream;

import javax.microedition.io.InputConnection;
import javax.microedition.lcdui.Graphics;

import garteria.microedition.io.Canvak;
import garteria.microedition.io.Konnector;
import garteria.microedition.midlet.MIDlek;
import garteria.microedition.rms.RecordStork;

// Stands in for the app these classes go into: 5 fetches the JAD's url, 0 deletes every record store
public class Demo extends MIDlek {
	/**
	 * Shown by paint until a fetch, a clean or an error replaces it.
	 */
	static String s="5: url, 0: xo\u0301a RMS";
	static Scr c;

	protected void startApp() {
		// One screen for the whole run; the tests find it through Demo.c.
		if (c==null) c=new Scr();
		d.setCurrent(c);
	}
	protected void pauseApp() {
	}
	protected void destroyApp(boolean u) {
	}

	static void fetch() throws Exception {
		// Goes through Konnector, so the proxy and service rewriting apply to the JAD's url.
		InputConnection ic=(InputConnection) Konnector.open(mk.getAppProperty("url"));
		InputStream in=ic.openInputStream();
		byte[] b=new byte[256];
		// Only the first read is kept, at most 256 bytes.
		int n=in.read(b);
		ic.close();
		RecordStork r=RecordStork.openRecordStore("demo", true);
		r.addRecord(b, 0, n);
		r.closeRecordStore();
		// trim drops the trailing newline of the reply; the stored record keeps it.
		s=new String(b, 0, n, "utf-8").trim();
	}

	static void clean() throws Exception {
		String[] a=RecordStork.listRecordStores();
		// listRecordStores gives null when there are no stores.
		for (int i=0; a != null && i < a.length; i++) RecordStork.deleteRecordStore(a[i]);
		// Listed again so the screen shows which stores are still there afterwards.
		a=RecordStork.listRecordStores();
		s="";
		for (int i=0; a != null && i < a.length; i++) s+=a[i]+" ";
	}

	static class Scr extends Canvak {
		protected void paint(Graphics g) {
			g.setColor(0xffffff);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(0);
			g.drawString(s, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
		protected void keyPressed(int k) {
			// Called first so the settings key still opens the form.
			super.keyPressed(k);
			try {
				if (k==KEY_NUM5) fetch();
				if (k==KEY_NUM0) clean();
			} catch (Exception e) {
				s=e.toString();
			}
			// Runs after errors too, so the exception text is shown.
			repaint();
		}
	}
}
