/*
 * Request for connectable corporations: the constructor fixes the command code and stores the
 * service type and both login IDs, which toString echoes.
 */
package AcData;

import CmData.CActionCommand;

/**
 * 接続可能法人の取得要求命令を格納する
 */
public class CActConnectableCorpsCom extends CActionCommand {

	/**　サービス種別 */
	public int m_ServiceType;

	/**　ログインしているID */
	public String m_AcoID;

	/**　ログインしているUserID */
	public String m_AcoUserID;


	/**
	 * 接続可能法人の取得要求を作成する
	 * @param serviceType サービス種別
	 * @param acoID ログインしているID
	 * @param acoUserID ログインしているUserID
	 */
	public CActConnectableCorpsCom(int serviceType, String acoID, String acoUserID) {
		super(6291456);
		m_ServiceType = serviceType;
		m_AcoID = acoID;
		m_AcoUserID = acoUserID;
	}

	@Override
	public String toString() {
		// Null IDs print as the text null rather than failing.
		return super.toString() +
				"\t" + "ServiceType = " + m_ServiceType +
				"\t" + "AcoID = " + m_AcoID +
				"\t" + "AcoUserID = " + m_AcoUserID;
	}

}
