package AcData;

import CmData.CActionInfo;

import java.util.Vector;

/**
 * 接続可能法人の取得結果を返す情報
 */
public class CActConnectableCorpsActionInfo extends CActionInfo {
	/** 接続可能法人リスト */
	public Vector m_ConnectableCorps;
}
