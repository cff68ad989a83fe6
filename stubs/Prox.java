// Stand-in for the operator's HTTP proxy and the app's service, run as `java stubs/Prox.java PORT`:
// answers each HTTP request on 127.0.0.1 with one line: its method, path and X-Online-Host header.
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class Prox {
	public static void main(String[] a) throws Exception {
		ServerSocket ss=new ServerSocket(Integer.parseInt(a[0]), 50, InetAddress.getLoopbackAddress());
		while (true) {
			try (Socket so=ss.accept()) {
				BufferedReader r=new BufferedReader(new InputStreamReader(so.getInputStream(), "ISO-8859-1"));
				String[] req=r.readLine().split(" ");
				String h="", l;
				while ((l=r.readLine()) != null && l.length() > 0)
					if (l.toLowerCase().startsWith("x-online-host:")) h=l.substring(14).trim();
				String body=req[0]+" "+req[1]+" X-Online-Host: "+h+"\n";
				// Unlike a real proxy, nothing is forwarded; every request gets this echo.
				so.getOutputStream().write(("HTTP/1.0 200 OK\r\nContent-Type: text/plain\r\nContent-Length: "
						+body.length()+"\r\n\r\n"+body).getBytes("ISO-8859-1"));
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}
}
