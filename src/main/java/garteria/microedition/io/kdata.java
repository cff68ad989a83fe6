/*
 * Loads and saves the settings held in static fields of Konnector and Canvak, using the record
 * store named kHttp with application properties as a fallback. Record 1 holds a nine-byte block of
 * five boolean flags and a big-endian key int, and records 2 to 4 hold the proxy and the two
 * service strings as UTF-8. rmsDo(false) reads the store; if that fails for any reason it marks
 * the store absent and takes the values from getMFset. The next rmsDo(true) then adds the four
 * records instead of overwriting them.
 */
package garteria.microedition.io;

import javax.microedition.rms.RecordStore;

import garteria.microedition.midlet.MIDlek;

public class kdata {
	/**
	 * Tells rmsDo whether records 1 to 4 already exist. Any failed read or write clears it, so the
	 * next write appends the records in order.
	 */
	private static boolean haveRMS=true;
	
	public static boolean doRMS=false;
	/**
	 * Each flag is true only when its property equals true, ignoring case. A missing proxy address
	 * leaves the current value, a missing key becomes KEY_STAR, and missing service values get
	 * built-in defaults.
	 */
	public static void getMFset() {
		String sk;
		sk = MIDlek.mk.getAppProperty("proxyHttp");
		if (sk == null) Konnector.bproxyHttp = false;
		else   Konnector.bproxyHttp=sk.equalsIgnoreCase("true");
		sk = MIDlek.mk.getAppProperty("proxyHttps");
		if (sk == null) Konnector.bproxyHttps = false;
		else   Konnector.bproxyHttps=sk.equalsIgnoreCase("true");
		sk = MIDlek.mk.getAppProperty("proxySocket");
		if (sk == null) Konnector.bproxySocket = false;
		else   Konnector.bproxySocket=sk.equalsIgnoreCase("true");
		String sn;
		sn = MIDlek.mk.getAppProperty("Proxy");
		if (sn != null && sn.length()!=0) 	Konnector.sProxy =sn;
		sn=MIDlek.mk.getAppProperty("kKey");
		if (sn != null && sn.length()!=0) 	Canvak.kKey=Integer.parseInt(sn);
		else Canvak.kKey=Canvak.KEY_STAR;

		sk=MIDlek.mk.getAppProperty("changeService");
		if (sk == null) Konnector.bchangeService = false;
		else  Konnector.bchangeService=sk.equalsIgnoreCase("true");
		sn=MIDlek.mk.getAppProperty("oldServiceExt");
		if (sn != null && sn.length()!=0) Konnector.oldServiceExt=sn;
		else Konnector.oldServiceExt="gtm.ucweb.com:80";
		sn=MIDlek.mk.getAppProperty("newService");
		if (sn != null && sn.length()!=0) Konnector.newService=sn;
		else  Konnector.newService="ucs8.xacu.gtm.ucweb.com:80";
	}

	private static void addData(RecordStore rms, byte[] b) throws Exception {
		rms.addRecord(b, 0, b.length);
	}

	private static void setData(int m, RecordStore rms, byte[] b) throws Exception {
		rms.setRecord(m, b, 0, b.length);
	}

	private static String getRMSstring(RecordStore rms, int m) throws Exception {
		byte[] b = rms.getRecord(m);
		return new String(b, 0, b.length, "utf-8");
	}

	/**
	 * Big-endian layout: for val 42, bytes off to off+3 become 0, 0, 0, 42.
	 */
	static void putInt(byte[] b, int off, int val) {
		b[off + 3] = (byte) (val >>> 0);
		b[off + 2] = (byte) (val >>> 8);
		b[off + 1] = (byte) (val >>> 16);
		b[off + 0] = (byte) (val >>> 24);
	}

	/**
	 * Reverses putInt. The top byte is left signed, so shifting it by 24 restores negative values.
	 */
	static int getInt(byte[] b, int off) {
		return ((b[off + 3] & 0xFF) << 0) +
				((b[off + 2] & 0xFF) << 8) +
				((b[off + 1] & 0xFF) << 16) +
				((b[off + 0]) << 24);
	}

	static void putBoolean(byte[] b, int off, boolean val) {
		b[off] = (byte) (val ? 1 : 0);
	}

	static boolean getBoolean(byte[] b, int off) {
		if (b[off] != 0) return true;
		return false;
	}

	public static void readRMSbytes(byte b[]) {
		Konnector.bproxyHttp = getBoolean(b,0) ;
		Konnector.bproxyHttps = getBoolean(b,1) ;
		Konnector.bproxySocket = getBoolean(b,2) ;
		Konnector.bchangeService = getBoolean(b,3) ;
		Canvak.bshowKey = getBoolean(b,4) ;
		Canvak.kKey = getInt(b,5) ;
	}

	/**
	 * Offsets 0 to 4 hold bproxyHttp, bproxyHttps, bproxySocket, bchangeService and bshowKey, and
	 * offsets 5 to 8 hold kKey. readRMSbytes must use the same offsets.
	 */
	public static byte[]  writeRMSbytes() {
		byte b[] =new byte[9];
		putBoolean(b,0, Konnector.bproxyHttp);
		putBoolean(b,1, Konnector.bproxyHttps);
		putBoolean(b,2, Konnector.bproxySocket);
		putBoolean(b,3, Konnector.bchangeService);
		putBoolean(b,4, Canvak.bshowKey);
		putInt(b,5, Canvak.kKey);
		return b;
	}

	public static void rmsDo(boolean write) {
		doRMS = true;
		RecordStore rms = null;
		try {
			if (write) {
				rms = RecordStore.openRecordStore("kHttp", true, RecordStore.AUTHMODE_ANY, true);
				if (!haveRMS) {
					System.out.println("haveRMS" + haveRMS);

					// Appended in this order so a fresh store assigns them record IDs 1 to 4,
					// which the else branch and the read path address directly.
					addData(rms, writeRMSbytes());
					addData(rms, Konnector.sProxy.getBytes("utf-8"));
					addData(rms, Konnector.oldServiceExt.getBytes("utf-8"));
					addData(rms, Konnector.newService.getBytes("utf-8"));
				} else {
					System.out.println("Ghi RMS");
					setData(1, rms, writeRMSbytes());
					setData(2, rms, Konnector.sProxy.getBytes("utf-8"));
					setData(3, rms, Konnector.oldServiceExt.getBytes("utf-8"));
					setData(4, rms, Konnector.newService.getBytes("utf-8"));	
				}
				haveRMS = true;
				rms.closeRecordStore();
			} else {
				System.out.println("\u0110\u1ecdc RMS");
				rms = RecordStore.openRecordStore("kHttp", false);
				
				// A missing store or missing record throws here and sends control to the catch
				// block.
				readRMSbytes(rms.getRecord(1));
				Konnector.sProxy = getRMSstring(rms, 2);
				Konnector.oldServiceExt = getRMSstring(rms, 3);
				Konnector.newService = getRMSstring(rms, 4);
				rms.closeRecordStore();
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("RMS ho\u1ea1t \u0111\u1ed9ng kh\u00f4ng th\u00e0nh c\u00f4ng!");
			if (rms != null) try {rms.closeRecordStore();} catch (Exception e1) {}
			haveRMS = false;
			// Only a failed read reloads defaults from properties; a failed write keeps the
			// in-memory values.
			if (!write) getMFset();
		}
	}
}
