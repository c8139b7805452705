/*
 * Reads proxy and update-connection settings from ConnectInfo.ini once, through CFileReader, into
 * a single shared instance that callers get from getConnectInfo. The constructor fills the three
 * public fields, so edits made to the file after the instance exists are not seen.
 */
package BraleNor;

/**
 * 接続情報の読込
 */
public class CConnectInfo
{
	private final String	ConnectInfoFilePath = "ConnectInfo.ini";

	private final String	KeyProxyIP = "IP";
	private final String	KeyProxyPort = "PORT";

	private final String	SecProxy = "PROXY";
	private final String	SecUpdate = "UPDATE";
	private final String	KeyUseSSLForUpdate = "UseSSL";

	public String	ProxyIP = null;
	public String	ProxyPort = null;
	public boolean  UseSSLForUpdate = false;
	//------------------------------------------------------------------
	// Constructor
	//------------------------------------------------------------------
	private static CConnectInfo thisConnectInfo = null;

	private CConnectInfo()
	{
		ProxyIP = getProxySvrIP();
		ProxyPort = getProxySvrPort();
		UseSSLForUpdate = getUseSSLForUpdate();
	}

	//------------------------------------------------------------------
	// CConnectInfo取得
	//------------------------------------------------------------------
	public static CConnectInfo getConnectInfo()
	{
		// The first call builds the instance and reads the file; every later call returns that
		// same object.
		if (thisConnectInfo == null) {
			thisConnectInfo = new CConnectInfo();
		}

		return thisConnectInfo;
	}

	//------------------------------------------------------------------
	// Proxyサーバ情報
	//------------------------------------------------------------------
	private String getProxySvrIP()
	{
		String value = CFileReader.getString(ConnectInfoFilePath, SecProxy, KeyProxyIP, null);
		// An empty value counts as missing, so a blank key and an absent key both give null.
		if (value == null || value.length() <= 0) {
			return null;
		} else {
			return value;
		}
	}
	private String getProxySvrPort()
	{
		String value = CFileReader.getString(ConnectInfoFilePath, SecProxy, KeyProxyPort, null);
		if (value == null || value.length() <= 0) {
			return null;
		} else {
			return value;
		}
	}
	private boolean getUseSSLForUpdate()
	{
		String value = CFileReader.getString(ConnectInfoFilePath, SecUpdate, KeyUseSSLForUpdate, null);

		// Only the exact text 1 turns SSL on; values such as true, yes or 2 leave it false.
		if (value == null || !value.equals("1")) {
			return false;
		} else {
			return true;
		}
	}

	//------------------------------------------------------------------
	// Proxyサーバ使用
	//------------------------------------------------------------------
	public boolean usingProxy()
	{
		// A proxy is used only when both IP and port were found; one of them alone counts as no
		// proxy.
		if (ProxyIP == null || ProxyPort == null) {
			return false;
		} else {
			return true;
		}
	}
}
