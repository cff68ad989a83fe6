package example;

import java.net.Socket;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import garteria.microedition.io.Konnector;
import garteria.microedition.io.kdata;
import garteria.microedition.midlet.MIDlek;

// Starts stubs/Prox.java on the test JAD's proxy port and the example headless, once for the whole run
public class Emu {
	static String proxy;

	static {
		try {
			// Port 18081 must match the proxy in the test JAD.
			final Process p=new ProcessBuilder(System.getProperty("java.home")+"/bin/java", "stubs/Prox.java", "18081")
					.inheritIO().start();
			// Stops the proxy when the test JVM exits.
			Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
			// Waits up to 10 s (100 x 100 ms) for the proxy to accept; startup goes on even if it
			// never does.
			for (int i=0; i < 100; i++) {
				try {
					new Socket("127.0.0.1", 18081).close();
					break;
				} catch (Exception e) {
					Thread.sleep(100);
				}
			}
			// The system class loader lets tests and MIDlet share statics such as Demo.c.
			Headless.main(new String[] {"--usesystemclassloader", "--impl", "org.microemu.cldc.file.FileSystem",
					"--propertiesjad", "src/test/resources/test.jad", "example.Demo"});
			proxy=Konnector.sProxy;
			// Up to 10 s for startApp to create the screen.
			for (int i=0; i < 100 && Demo.c==null; i++) Thread.sleep(100);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	// No "kHttp", the test JAD's settings, the example's screen current
	@Before
	public void reset() throws Exception {
		try {
			RecordStore.deleteRecordStore("kHttp");
		} catch (RecordStoreNotFoundException e) {
		}
		// With no store, this loads the JAD values and defaults.
		kdata.rmsDo(false);
		MIDlek.d.setCurrent(Demo.c);
		sync();
	}

	// A key as the emulator hands it on; back when it and the screen change it makes are done
	public static void key(int k) throws Exception {
		MIDletBridge.getMIDletAccess(MIDlek.mk).getDisplayAccess().keyPressed(k);
		sync();
	}

	public static void sync() throws Exception {
		// Two rounds, so work queued by the first round has also finished.
		for (int i=0; i < 2; i++) {
			final Object o=new Object();
			// Locked before callSerially, so notify can't come before wait.
			synchronized (o) {
				MIDlek.d.callSerially(new Runnable() {
					public void run() {
						synchronized (o) {
							o.notify();
						}
					}
				});
				o.wait(10000);
			}
		}
	}
}
