package garteria.microedition.io;

import static org.junit.Assert.*;

import javax.microedition.io.InputConnection;
import javax.microedition.io.StreamConnection;

import org.junit.Test;

import example.Emu;

public class KonnectorTest extends Emu {
	static String reply(InputConnection c) throws Exception {
		byte[] b=new byte[256];
		int n=c.openInputStream().read(b);
		c.close();
		return new String(b, 0, n);
	}

	@Test
	public void flagsOffLeaveAddress() throws Exception {
		Konnector.bchangeService=false;
		Konnector.bproxyHttp=false;
		// With both flags off, the URL goes out unchanged and no host header is sent.
		assertEquals("GET /a.example/r X-Online-Host: \n", reply((InputConnection) Konnector.open("http://127.0.0.1:18081/a.example/r")));
	}

	@Test
	public void socketGoesToProxyWithoutPath() throws Exception {
		// The proxy flag for sockets comes from the test JAD; the HTTP request is written by hand.
		StreamConnection c=(StreamConnection) Konnector.open("socket://c.example:7");
		c.openOutputStream().write("GET /s HTTP/1.0\r\n\r\n".getBytes());
		assertTrue(reply(c).endsWith("\r\n\r\nGET /s X-Online-Host: \n"));
	}
}
