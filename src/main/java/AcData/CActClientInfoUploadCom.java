package AcData;

import CmData.CActionCommand;

import java.util.Vector;

/**
 * クライアント情報のｱｯﾌﾟﾛｰﾄﾞｲﾍﾞﾝﾄのｺﾏﾝﾄﾞ
 */
public class CActClientInfoUploadCom extends CActionCommand {

	public String m_hostid;
	public int m_usertype;
	public String m_userid;
	public String m_customid;
	public String m_connectKigyoid;
	public String m_otherinfo;
	public Object[] m_Files;
	
	/**
	 * This is transient, so files staged by addFile are not serialized until end() moves them into
	 * m_Files.
	 */
	private transient Vector tempFileVec; 

	/**
	 * 構築子
	 */
	public CActClientInfoUploadCom() {
		super(7340032);
	}
	/**
	 * ファイル情報の追加
	 * @param dir			ディレクトリ
	 * @param filename		ファイル名
	 * @param contents		内容
	 * @param lastmodified	最終更新日時
	 */
	public void addFile(String dir, String filename, String contents, long lastmodified )
	{
		if (tempFileVec == null)
			tempFileVec = new Vector();

		// Each file is stored as four strings; the timestamp is kept as a decimal string and
		// parsed back by getLastModified.
		tempFileVec.add(new String[] {dir, filename, contents, String.valueOf(lastmodified)});
	}
	/**
	 * 終了ｲﾍﾞﾝﾄ処理
	 */
	public void end()
	{
		// Without any addFile call, or on a second end() call, m_Files becomes an empty array.
		if (tempFileVec == null)
			tempFileVec = new Vector();
		m_Files = new Object[tempFileVec.size()];
		tempFileVec.toArray(m_Files);
		tempFileVec = null;
	}

	public static String getDirectory(Object o) {
		// These accessors expect one element of m_Files, with the entries in the order used by
		// addFile.
		return (String)((Object[])o)[0];
	}

	public static String getFileName(Object o) {
		return (String)((Object[])o)[1];
	}

	public static String getContents(Object o) {
		return (String)((Object[])o)[2];
	}

	public static long getLastModified(Object o) {
		return Long.parseLong( (String)((Object[])o)[3] );
	}
}
