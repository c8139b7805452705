package CmData;

import java.io.Serializable;

/**
 * <PRE>
 * Know How Service系共通のクライアント、サーバー内共通情報
 * </PRE>
 */
public class CCmAppInfo extends CXmlIO implements Serializable{
	/** サーバー時間のタイムスタンプ */
	public long srvTimestamp = 0;

	/** 契約情報 */
	public CKeiyakuOption KeiyakuInfo;
	
	/** スキーマ文字列 */
	public String Schema;	
	/** DB番号 */
	public int DBNo;

	/** 接続会社略称 */
	public String ConnCorpName;		
	/** 接続会社正式名称 */
	public String ConnCorpSeishikiName;	

	/** 接続担当事務所コード */
	public String TantoJimushoID;		
	/** 接続担当事務所略称 */
	public String TantoJimushoName;	
	/** 接続担当事務所正式名称 */
	public String TantoJimushoSeishikiName;	

	/** 業務ログのシーケンスNO */
	public long ConnectLogSeqID;

	/** 接続会社の期間帳簿形態 */
	public int ConnKgZaimuType;

	/** デバッグログ出力フラグ */
	public boolean DebugLogFKg = false;

	/**
	 * Has no initializer, so it is false until set, unlike DebugLogFKg, which is set explicitly.
	 */
	public boolean UseKokokuMenu;
}
