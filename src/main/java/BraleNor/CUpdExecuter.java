/*
 * Command-line updater whose main takes the server base URL, switches its scheme to match the
 * UseSSL setting and runs execute; the result becomes the process exit code. execute reads the
 * version name from Latestversion.ver and loads WWWManifest.txt from that version's folder. For
 * each line it asks CUpdCtrl whether the file is out of date, downloads it with up to five tries,
 * then restamps its time. A progress window is shown throughout, and closing it sets the
 * interrupted flag that the loop checks before each line. Steps and errors go to WWWUpdate.log
 * through the shared static LogWriter.
 */
package BraleNor;

import com.sun.net.ssl.internal.ssl.Provider;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.Security;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class CUpdExecuter
{
	// マニフェストファイル名
	private static final String MANIFEST = "WWWManifest.txt";
	private static final String LATESTVERSION_FILE = "Latestversion.ver";
	//ログファイル
	private static CLogWriter LogWriter = null;

	/**
	 * Set by the window's close handler on the Swing thread and read by the update loop, hence
	 * volatile. Once it is true, the loop stops before the next line with result 3.
	 */
	volatile boolean interrupted = false;
	//------------------------------------------------------------------
	//
	// インナークラス
	//
	//------------------------------------------------------------------
	private static class ManifestReader
	{
		HttpURLConnection http = null;
		BufferedReader reader = null;
		/**
		 * Holds every manifest line, read eagerly in open. read removes lines from the front, so
		 * the list shrinks as entries are consumed.
		 */
		Vector vec = new Vector();

		private ManifestReader(String mfolderpath)
		throws Exception
		{
			open(mfolderpath);
		}

		private void close()
		throws Exception
		{
			if (reader != null) reader.close();
			if (http != null) http.disconnect();
		}

		private int getTotalLength()
		{
			// Counts the lines still queued, so it gives the full total only before the first
			// read.
			return vec.size();
		}

		private void open(String mfolderpath)
		throws Exception
		{
			try
			{
				String filepath_manifest = mfolderpath + MANIFEST;

				http = createUrlConnection(filepath_manifest);
				reader = new BufferedReader(new InputStreamReader(http.getInputStream()));
                String line = null;
                while ((line = readLine()) != null) {
                	vec.add(line);
                }
			} catch (Exception ex) {
				System.out.println("マニフェストファイルのオープンに失敗しました。");
				close();
				// The connection is closed before the exception is rethrown, so a failed open
				// leaves nothing for the caller to release.
				throw ex;
			}
		}
		private String read()
		throws Exception
		{
			String value;
			try
			{
				if (vec == null) return null;
				if (vec.size() <= 0) return null;

				value = (String)vec.get(0);
				vec.remove(0);
				return  value;
			}
			catch (Exception ex)
			{
				throw ex;
			}
		}
		private String readLine()
		throws Exception
		{
			String value;
			try
			{
				value = reader.readLine();
				return  value;
			}
			catch (Exception ex)
			{
				close();
				throw ex;
			}

		}
	}

	private static void addRequestProperty(HttpURLConnection http, boolean useproxy)
	{
		if (useproxy)
		{
			// The no-cache header is sent only when a proxy is used, but caching is turned off for
			// the connection in every case.
			http.addRequestProperty("pragma","no-cache") ;
		}
		http.setUseCaches(false);
	}

	private static void closeLogWriter()
	{
		try
		{
			if (LogWriter != null)
			{
				LogWriter.writelogWithTime(" END");
				LogWriter.writeEOL();
				LogWriter.close();
			}
		}
		catch (Exception ex) {
		}
	}

	private static HttpURLConnection createUrlConnection(String filepath)
	throws Exception
	{
		CConnectInfo connectInfo = CConnectInfo.getConnectInfo();

		loadHttpsHandler();

		URL url = new URL(filepath);
		HttpURLConnection http;
		http = (HttpURLConnection)url.openConnection();
		setProxyProperties(filepath, connectInfo.ProxyIP, connectInfo.ProxyPort);
		addRequestProperty(http, connectInfo.usingProxy());

		return http;
	}
	private boolean download(String upd_path, String file)
	{
		HttpURLConnection http = null;
		DataInputStream reader = null;
		DataOutputStream writer = null;

		try {
			http = createUrlConnection(upd_path + file);
			reader = new DataInputStream(http.getInputStream());
			File f = new File(file);
			// The body is copied in 10 KB blocks into name.tmp. The real file is replaced only
			// after the whole transfer succeeds, so a broken download leaves the old file in
			// place.
			File tmp = new File(file + ".tmp");
			writer = new DataOutputStream(new FileOutputStream(tmp));
			int cnt = 0;
			byte bytes[] = new byte[10 * 1024];
			while ((cnt = reader.read(bytes)) > 0) {
				writer.write(bytes, 0, cnt);
			}

			if (writer != null) { writer.flush(); writer.close(); writer = null; }
			if (reader != null) { reader.close(); reader = null; }
			if (http != null) { http.disconnect();  http = null; }
			//同一パスの場合、存在したら削除する
			if (f.exists()) {
				f.delete();
			}
			// The rename result decides success; on false the caller retries the whole download.
			return tmp.renameTo(f);
		}
		catch (Exception ex) {
			try {
				if (writer != null) {
					writer.close(); writer = null;
				}
				if (reader != null) {
					reader.close(); reader = null;
				}
				if (http != null) {
					http.disconnect(); http = null;
				}
			}
			catch (Exception e) {
				System.out.println("e " + e);
			}
			return false;
		}
	}

	private int execute(String svrurl)
	{
		int rtn = 0;
		//メッセージ表示フレーム
		final CGaugeFrm frm = new CGaugeFrm()
		{
			// Replaces the base disposal: closing the window only requests a stop, and execute
			// disposes the frame itself at the end.
			public void window_closed()
			{
				interrupted = true;
			}
		};
		//別スレッドでウィンドウを表示
		Thread thread1 = new Thread(frm);
		thread1.start();
		// メッセージ表示
		frm.setUpdatingVal(0, null, 0);
		ManifestReader m_reader = null;

		try
		{
			// バージョン取得
			String version = getVersion(svrurl);
			writeLog("Updating to Ver." + version);

			// With a version text of 1.2, the manifest and every file are fetched from the base
			// URL followed by 1.2/.
			String upd_path = svrurl + version + "/";
			//ダウンロード元マニフェストファイル
			m_reader = new ManifestReader(upd_path);
			//更新カウント
			int updatedcnt = 0;
			//全体数セット
            frm.setTotalVal(m_reader.getTotalLength());
            frm.setUpdatingVal(updatedcnt, null, 0);

			CUpdCtrl crtl = new CUpdCtrl();
			String line = null;

			while ((line = m_reader.read()) != null)
			{
				if (interrupted)
				{
					// Interrupted
					writeLog(" " + getMessage(3));
					rtn = 3;
					break;
				}
				CUpdCtrl.CCmd cmd = crtl.put(line);
				//カウント・ログ
				updatedcnt++;
                if (cmd !=null && cmd.m_bNeedUpdate) {
                	frm.setUpdatingVal(updatedcnt, cmd.m_path, 1);
                }
                else {
                	frm.setUpdatingVal(updatedcnt, null, 1);
                }
				//更新スキップ
				if (cmd == null || !cmd.m_bNeedUpdate) continue;
				//リトライ
				int cnt = 0;
				boolean read = false;

				// Tries up to five downloads and stops at the first success. Five failures end the
				// whole update with result 1.
				while (!read && cnt < 5)
				{
					read = download(upd_path, cmd.m_path);
					cnt++;
				}
				//リトライオーバーした場合、エラー
				if (!read)
				{
					writeLog(" " + getMessage(1) + " " + cmd.m_path + " ダウンロードエラー");
					rtn = 1;
					break;
				}
				crtl.updateTime(cmd);
				writeLog(" " + cmd.m_path);
			}
            // On success, the finish message stays visible for about two seconds before the window
            // goes away.
            if (rtn == 0) {
            	frm.setUpdatingVal(updatedcnt, null, 2);

            	m_reader.close();
            	//少し待機
            	try{ Thread.sleep(2000); }catch(Exception ex){}
            } else {
            	m_reader.close();
            }
		}
		catch (Exception ex) {
			try {
				if (m_reader != null) { m_reader.close(); m_reader = null; }
			}
			catch (Exception e) {
				System.out.println("e " + e);
			}
      		writeLog(" " + getMessage(2) + " " + "マニフェストファイル読込みエラー");
      		// Any exception here, from the version file or the manifest, gives result 2.
      		rtn = 2;
		}

		closeLogWriter();
    	//エラーメッセージ
		if (rtn != 0) {
			// A nonzero result shows an error dialog before the window is disposed, and the same
			// number becomes the exit code.
			JOptionPane.showMessageDialog(frm, getMessage(rtn), "ｱｯﾌﾟﾃﾞｰﾄ", javax.swing.JOptionPane.ERROR_MESSAGE);
		}
    	//フレーム閉じる
    	if (frm != null)  frm.dispose();
		//return
        return rtn;
	}

	private String getMessage(int no)
	{
		String msg = "";
		// Results 1 and 2 share one text; 0 and unknown numbers give an empty string.
		switch (no)
		{
		case 1:
			msg = "通信エラーです。アップデートは正常に終了しませんでした。";
			break;
		case 2:
			msg = "通信エラーです。アップデートは正常に終了しませんでした。";
			break;
		case 3:
			msg = "処理が中断されました。アップデートは正常に終了しませんでした。";
			break;
		case 0:
		default:
			break;
		}
		return msg;
	}

	private String getVersion(String svrpath)
	throws Exception
	{
		String upd_path = svrpath + LATESTVERSION_FILE;
		HttpURLConnection http = null;
		BufferedReader reader = null;
		try {
			http = createUrlConnection(upd_path);
			reader = new BufferedReader(new InputStreamReader(http.getInputStream()));
			String line = reader.readLine();

			if (reader != null) { reader.close(); reader = null; }
			if (http != null) { http.disconnect(); http = null; }

			// Only the first line of the version file is used, trimmed, as the folder name.
			return line.trim();
		}
		catch (Exception ex) {
			if (reader != null) { reader.close(); reader = null; }
			if (http != null) { http.disconnect();  http = null; }
			throw ex;
		}
	}

    private static boolean isUsingSSL(String urlpath)
    {
    	if (urlpath.length() < 5) return false;

    	String value = urlpath.substring(0, 5);

    	// Case is ignored, so HTTPS: and https: both count; a URL shorter than five characters
    	// never does.
    	return  value.equalsIgnoreCase("https");
    }

    // Sun JSSE ライブラリの登録
    private static void loadHttpsHandler()
    throws Exception
    {
    	Security.addProvider(new Provider());
    	// Registers the JSSE provider and its URL handler package through global settings, on
    	// every connection.
    	System.setProperty("java.protocol.handler.pkgs","com.sun.net.ssl.internal.www.protocol");
    }

    public static void main(String[] args)
    {
		// Swing look and feel
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch(Exception e) {}

        // Exactly one argument, the server base path, is required; otherwise the program prints a
        // message and returns before the log is opened.
        if (args.length != 1)
        {
            System.out.println("アップデート元のサーバパスが指定されていません。");
            return;
        }

        //ログファイル
        openLogWriter();

        //アップデート用URL
        String svrurl = args[0].trim() + "/";

        // The trailing slash is added before the scheme swap. replaceFirst changes only the first
        // occurrence, so http: becomes https: when UseSSL is 1, and the reverse happens otherwise.
        if (CConnectInfo.getConnectInfo().UseSSLForUpdate) {
            svrurl = svrurl.replaceFirst("http:", "https:");
        } else {
            svrurl = svrurl.replaceFirst("https:", "http:");
        }

        //アップデーター
        CUpdExecuter updater = new CUpdExecuter();
        //実行
        int rtn = updater.execute(svrurl);
        System.exit(rtn);
    }


    private static void openLogWriter()
    {
        try
        {
        	LogWriter = new CLogWriter();  //ログファイル
        	// append is false, so each run overwrites the previous log. Any failure here is
        	// swallowed, and later log writes are then skipped.
        	LogWriter.open("WWWUpdate.log", false);
            LogWriter.writelogWithTime(" START");
            LogWriter.writeEOL();
        }
        catch (Exception ex) {
        }
    }

    /**
     * Proxyサーバの情報(IP,PORT)をセットする<br/>
     * IPまたはPORTがnullの場合は設定を解除する
     */
    private static void setProxyProperties(String urlpath, String proxyIP, String proxyPort)
    {
		if (proxyIP != null && proxyPort != null) {
			if (isUsingSSL(urlpath)) {
		    	System.setProperty("https.proxyHost", proxyIP);
		    	System.setProperty("https.proxyPort", proxyPort);
			}
			else {
				System.setProperty("http.proxyHost", proxyIP);
				System.setProperty("http.proxyPort", proxyPort);
			}
		} else {
	    	System.setProperty("https.proxyHost", "");
	    	System.setProperty("https.proxyPort", "");

	    	System.setProperty("http.proxyHost", "");
	    	System.setProperty("http.proxyPort", "");
		}
    }

    private static void writeLog(String value)
    {
        try
        {
        	// Errors, including a log that never opened, are caught and ignored, so logging never
        	// stops an update.
        	LogWriter.writelog(value);
            LogWriter.writeEOL();
        }
        catch (Exception ex) {
        }
    }

}
