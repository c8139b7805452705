/*
 * Loads proxy IP, proxy port and an SSL-for-update flag from ConnectInfo.ini when the single
 * instance is created, and keeps them in public fields. The instance is created on the first
 * getConnectInfo call and reused after that. write() saves the current field values by writing a
 * new file in the same directory and renaming it over the old one. The PROXY and UPDATE sections
 * and their keys are shared by reading and writing, so what write() produces reads back the same
 * way.
 */
package CmData;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 接続情報を格納するクラス<br>
 *	シングルトンパターンのためgetConnectInfo()で利用する
 *
 */
public class CConnectInfo{
	
	/**
	 * The single instance; it is null until the first getConnectInfo call.
	 */
	static private CConnectInfo thisConnectInfo = null;
	
	/**
	 * This is a relative path, so it is resolved against the process's working directory.
	 */
	private final String ConnectInfoFilePath = "ConnectInfo.ini";
	private final String SecProxy = "PROXY";
	private final String KeyProxyIP = "IP";
	private final String KeyProxyPort = "PORT";

	// Updateの設定用キー
	private final String SecUpdate = "UPDATE";
	private final String KeyUseSSLForUpdate = "UseSSL";

	/** プロキシ接続情報 IP */
	public String ProxyIP = null;

	/** プロキシ接続情報 Port */
	public String ProxyPort = null;

	/** アップデート接続でSSLを使用するかどうか */
	public boolean UseSSLForUpdate = false;

	/**
	 * 接続情報を取得する
	 * @return 接続情報
	 */
	static public CConnectInfo getConnectInfo(){
		// Only the first call reads the file; later calls return the same object, including any
		// changes made to its fields.
		if(thisConnectInfo == null){
			thisConnectInfo = new CConnectInfo();
		}
		
		return thisConnectInfo;
	}
	
	/**
	 * 構築
	 * <p>
	 * 接続情報のファイルを読み込む
	 *
	 */
	private CConnectInfo(){
		
		// プロキシ情報をファイルから取得
		ProxyIP = getProxySvrIP();
		ProxyPort = getProxySvrPort();
		
		// Updateの設定情報
		UseSSLForUpdate = this.getUseSSLForUpdate();
		
	}
	
	/**
	 * プロキシ接続先IPアドレスをiniファイルから取得
	 * @return プロキシ接続先IPアドレス
	 */
	private String getProxySvrIP(){
		String strProxyIP = null;

		strProxyIP = CFileReader.getString(ConnectInfoFilePath, SecProxy, KeyProxyIP, null);
		
		// An empty value is treated like a missing one, so null means no proxy is configured.
		if (strProxyIP == null || strProxyIP.length() <= 0) {
			return null;
		}
		
		return strProxyIP;
	}
	
	/**
	 * プロキシ接続先ポート番号をiniファイルから取得
	 * @return プロキシ接続先ポート番号
	 */
	private String getProxySvrPort(){
		
		String strPort = null;
		
		strPort =CFileReader.getString( ConnectInfoFilePath, SecProxy, KeyProxyPort, null );
		
		if (strPort == null || strPort.length() <= 0) {
			return null;
		}
		
		return strPort;
		
	}

	private boolean getUseSSLForUpdate(){
		String useSSLStr = CFileReader.getString( ConnectInfoFilePath, SecUpdate, KeyUseSSLForUpdate, null);
		
		// Only the exact text "1" turns SSL on; values such as "true" or " 1" leave it off.
		if(useSSLStr != null && useSSLStr.equals("1")){
			return true;
		}
		
		return false;
	}
	
	/**
	 *	プロキシの接続情報を取得するか
	 *	@return boolean プロキシの接続情報があるか(接続情報があればtrue)
	 */
	public boolean usingProxy(){
		// A proxy counts as used only when both IP and port are set.
		if (ProxyIP == null || ProxyPort == null) {
			return false;
		}else {
			return true;
		}
	}
	
	/**
	 * 接続情報をファイルに書き込む
	 *
	 */
	public boolean write(){
		
		File readFile = new File(ConnectInfoFilePath);
		BufferedWriter writer = null;
		
		try{
			// The temp file is created in the directory of the settings file so that the rename
			// stays on one file system.
			File writeFile = File.createTempFile("TMP", ".tmp", readFile.getAbsoluteFile().getParentFile());
			writer = new BufferedWriter(new FileWriter(writeFile));
			
			writer.write("[" + SecProxy + "]");
			writer.newLine();
			
			// Null is written as an empty value, which the reader turns back into null, so the
			// value survives a write and a later read.
			String proxyIP = (ProxyIP == null ? "" : ProxyIP);
			writer.write(KeyProxyIP + "=" + proxyIP);		
			writer.newLine();
			
			String proxyPort = (ProxyPort == null ? "" : ProxyPort);
			writer.write(KeyProxyPort + "=" + proxyPort);
			writer.newLine();

			// UpdateでSSLを使用するか
			writer.write("[" + SecUpdate + "]");
			writer.newLine();

			// Writing 1 or 0 follows the rule in getUseSSLForUpdate, where only "1" reads back as
			// true.
			String useSSLForUpdate = (UseSSLForUpdate ? "1" : "0");
			writer.write(KeyUseSSLForUpdate + "=" + useSSLForUpdate);		
			writer.newLine();
			
			// The writer is closed before the swap so that all data is flushed.
			writer.close();
			// The old file is deleted first because File.renameTo may fail on some platforms when
			// the target exists; the rename result is the method's result.
			readFile.delete();
			return writeFile.renameTo(readFile);
		}catch(IOException e){
			try{
				if(writer != null){
					writer.close();
				}
			}catch(Exception e2){
			}

			// Any IOException gives false after the writer is closed; errors while closing are
			// ignored.
			return false;
		}
	}
}
