/*
 * Loads the W3JavaLib native library when the class initializes and exposes its functions, plus a
 * version check over HTTP. The local version comes from version.dat and the server address from
 * veraddr.dat, which is cached in a static field after the first read. checkVersion opens a
 * connection to that address using the shared proxy settings and compares the first line returned
 * with the trimmed local text. Failures are converted to CAcException through CCatchException.
 */
package AlnoVel;

import CmData.CAcException;
import CmData.CCatchException;
import CmData.CConnectInfo;
import CmData.CSvlControl;

import GarsaNor.CEjbCreater;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;

public class CW3JavaLib {

	static {
		try {
			// A missing library only prints a stack trace, so the class still loads and the
			// failure appears later, when a native method is called.
			System.loadLibrary("W3JavaLib");
		}
		catch(UnsatisfiedLinkError err) {
			err.printStackTrace();
		}
	}

	public static native boolean helloBros(String param1);
	public static native int showHelp(String param1, int param2);
	public static native long getUserCode();
	public static native boolean inetConnect();
	public static native int inetHangup();
	public static native String getVersionInfo();

	public static boolean checkVersion() throws CAcException {
		try {
			// When no check is required, neither the files nor the network are touched.
			if (!CEjbCreater.needsVersionCheck()) {
				return true;
			}

			String ver = getMyVersion();
			if (ver == null) {
				return false;
			}

			// The local file is read whole, so trimming removes a trailing newline; the server
			// reply is read only up to its first line break and is not trimmed.
			ver = ver.trim();
			java.net.HttpURLConnection conn = makeUrlConnection(getVerAddr());
			InputStream is = null;
			String serverVer;
			// The finally block closes the stream and disconnects even when reading fails.
			try {
				is = conn.getInputStream();
				serverVer = new BufferedReader(new InputStreamReader(is)).readLine();
			}
			finally {
				if (is != null)
					is.close();
				conn.disconnect();
			}
			if (ver.equals(serverVer)) {
				return true;
			}
			// a leading '*' carries a message from the server
			if (serverVer != null && serverVer.startsWith("*")) {
				throw CCatchException.catchException(998, serverVer.substring(1), "checkVersion", "CW3JavaLib");
			}
			return false;
		}
		catch(CAcException ae) {
			throw ae;
		}
		catch(FileNotFoundException fne) {
			throw CCatchException.catchException(998, null, "checkVersion", "CW3JavaLib");
		}
		catch(ConnectException ce) {
			throw CCatchException.catchException(998, null, "checkVersion", "CW3JavaLib");
		}
		catch(Exception ex) {
			throw CCatchException.catchException(2014, ex.getMessage(), "checkVersion", "CW3JavaLib");
		}
	}

	public static void connectingTest(String host, String port, String addr) throws Exception {
		// Null means the stored version address is tested.
		if(addr == null)
			addr = getVerAddr();

		CSvlControl.loadHttpsHandler();
		CSvlControl.setProxyProperties(addr, host, port);
		java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new java.net.URL(addr).openConnection();
		// A proxy counts as used here only when both host and port are given.
		CSvlControl.addRequestProperty(conn, (host != null && port != null));

		// Opening the input stream sends the request; any failure propagates to the caller.
		conn.getInputStream().close();
		conn.disconnect();
	}

	private static java.net.HttpURLConnection makeUrlConnection(String url) throws CAcException {
		try {
			CConnectInfo info = CConnectInfo.getConnectInfo();

			CSvlControl.loadHttpsHandler();
			CSvlControl.setProxyProperties(url, info.ProxyIP, info.ProxyPort);
			java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
			CSvlControl.addRequestProperty(conn, info.usingProxy());

			return conn;
		}
		catch(Exception ex) {
			throw new CAcException(ex,2098181,"","makeUrlConnection","CSvlControl");
		}
	}

	private static String read(String fn, String methodName) throws CAcException {
		try {
			FileReader fr = new FileReader(fn);
			BufferedReader br = new BufferedReader(fr);
			try {
				StringBuffer buf = new StringBuffer();
				int c;

				// Reads one character at a time until end of stream, keeping line breaks.
				while((c = br.read()) >= 0) {
					buf.append((char) c);
				}

				return buf.toString();
			}
			finally {
				br.close();
			}
		}
		catch(FileNotFoundException fne) {
			// A missing file yields null, which callers treat as absent rather than as an error.
			return null;
		}
		catch(Exception ex) {
			throw CCatchException.catchException(ex, methodName, "CW3JavaLib");
		}
	}

	private static String VERADDER = null;
	public static String getVerAddr() throws CAcException {
		// Once read, the field is never null again, because a missing file is stored as an empty
		// string, so later calls skip the file.
		if (VERADDER != null)
			return VERADDER;

		VERADDER = read("veraddr.dat", "getVerAddr");
		if (VERADDER == null)
			VERADDER = "";

		return VERADDER;
	}

	public static boolean isCloudSolution() {
		final String COM_SUFF = "remote-hosting.example";
		try {
			// Any exception, including one from reading the address file, makes the result false.
			getVerAddr();
			return VERADDER.regionMatches(true, VERADDER.indexOf(COM_SUFF), COM_SUFF, 0, COM_SUFF.length());
		}
		catch (Exception ex) {
			return false;
		}
	}

	private static String getMyVersion() throws CAcException {
		return read("version.dat", "getMyVersion");
	}
}
