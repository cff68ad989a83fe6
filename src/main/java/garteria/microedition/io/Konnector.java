package garteria.microedition.io;

import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class Konnector {
	public static boolean bproxyHttp;
	public static boolean bproxyHttps;
	public static boolean bproxySocket;
	public static boolean bchangeService;
	public static String sProxy="";
	public static String oldServiceExt;
	public static String newService;

	public static Connection open(String name) throws IOException {
		return open(name, Connector.READ_WRITE, false);
	}
	public static Connection open(String name, int mode) throws IOException {
		return open(name, mode, false);
	}
	public static Connection open(String name, int mode, boolean timeouts) throws IOException {
		int p;
		if (bchangeService && (p=name.indexOf(oldServiceExt)) > -1)
			name=name.substring(0, p)+newService+name.substring(p+oldServiceExt.length());
		String host=null;
		if ((bproxyHttp && name.startsWith("http://")) || (bproxyHttps && name.startsWith("https://"))
				|| (bproxySocket && name.startsWith("socket://"))) {
			p=name.indexOf("://")+3;
			int e=name.indexOf('/', p);
			if (e < 0) e=name.length();
			host=name.substring(p, e);
			name=name.substring(0, p)+sProxy+name.substring(e);
		}
		Connection c=Connector.open(name, mode, timeouts);
		// Only HTTP connections carry the original host; sockets reach the proxy without it.
		if (host != null && c instanceof HttpConnection)
			((HttpConnection) c).setRequestProperty("X-Online-Host", host);
		return c;
	}
}
