package CmSvr;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Properties;

/**
 * Stand-in for the server's servlet CmSvr.CHttpServlet, the one most clients (QualeRo/CEjb*Client,
 * PelvaVia/CEjbMailClient) reach, and the start of the whole server stand-in: main listens on
 * localhost at the port of the setting Port and serves, under /zaimu/servlet/, the servlet class
 * names the clients put at the end of the URL (SelviTor/CUrlInfo): CmSvr.CHttpServlet,
 * CmSvr.CLoginHttpServlet, CmSvr.CBaseHttpServlet and CmSvr.CStreamHttpServlet. At /zaimu/update/
 * it answers the files BraleNor/CUpdExecuter asks for: those of the folder UpdateDir, else the latest
 * version (Latestversion.ver: the setting ClientVersion, which AlnoVel/CW3JavaLib.checkVersion also
 * reads there) and an empty file list.
 * Settings: CmSvr/CmSvr.properties on the class path, or the file given as the first argument.
 */
public class CHttpServlet extends CBaseHttpServlet
{
	public static void main(String[] args) throws Exception
	{
		Properties settings = getSettings();
		if (args.length > 0) {
			settings = new Properties();
			settings.load(new InputStreamReader(new FileInputStream(args[0]), "UTF-8"));
			setSettings(settings);
		}
		HttpServer server = start(Integer.parseInt(settings.getProperty("Port", "8080").trim()));
		System.out.println("server stand-in listening on http://localhost:" + server.getAddress().getPort() + "/zaimu/servlet/");
	}

	/**
	 * localhostの指定ポート（0なら空きポート）で待ち受けを開始する。
	 */
	public static HttpServer start(int port) throws Exception
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/zaimu/servlet/CmSvr.CHttpServlet", new CHttpServlet());
		server.createContext("/zaimu/servlet/CmSvr.CBaseHttpServlet", new CBaseHttpServlet());
		server.createContext("/zaimu/servlet/CmSvr.CLoginHttpServlet", new CLoginHttpServlet());
		server.createContext("/zaimu/servlet/CmSvr.CStreamHttpServlet", new CStreamHttpServlet());
		server.createContext("/zaimu/update/", new HttpHandler() {
			public void handle(HttpExchange ex) throws java.io.IOException {
				String name = ex.getRequestURI().getPath().substring("/zaimu/update/".length());
				File dir = new File(getSettings().getProperty("UpdateDir", "update"));
				File f = new File(dir, name);
				if (f.isFile() && f.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
					send(ex, Files.readAllBytes(f.toPath()));
				} else if (name.equals("Latestversion.ver")) {
					// 最新バージョン：設定のクライアントバージョン
					send(ex, (getSettings().getProperty("ClientVersion", "") + "\n").getBytes("UTF-8"));
				} else if (name.endsWith("/WWWManifest.txt")) {
					// 更新するファイルなし
					send(ex, new byte[0]);
				} else {
					ex.sendResponseHeaders(404, -1);
					ex.close();
				}
			}
		});
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		server.start();
		return server;
	}

	private static void send(HttpExchange ex, byte[] body) throws java.io.IOException
	{
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
