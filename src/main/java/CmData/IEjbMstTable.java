/*
 * Remote master-table access keyed by a table id. After connect, a table is opened with openMst,
 * read with readRec or the readRecs variants, written with writeRec, writeRecs or replaceRecs, and
 * released with closeMst. setBasicID narrows reads by a BasicID given as a String, and
 * checkUniqueID reports duplicates as one boolean per id passed in.
 */
package CmData;

/**
 * サーバ内オブジェクトとのインターフェース
 */

public interface IEjbMstTable extends IEjbCommon {

	// サーバとの接続
	public void connect( CLoginInfo info) throws CAcException;

  	// サーバとの切断
  	public void disconnect() throws CAcException;

	// *************************************************
	// 読み込み時
	// *************************************************

	// 後でcloseMst()する前提で、データを読み出す時
	public int openMst( int Mi_TableId) throws CAcException;

	// （上記機能拡張）
	public int openMst( int Mi_TableId, String BasicID) throws CAcException;

	// 読み出しおしまい
	public void closeMst( int Mi_TableId) throws CAcException;


	// BasicIDの単独指定
	public boolean setBasicID( int Mi_TableId, String BasicID) throws CAcException;
	/**
	 * This overload takes an int instead of a String BasicID.
	 */
	public boolean setBasicID( int Mi_TableId, int Mi_Date) throws CAcException;
	/**
	 * Takes only the table id, with no value.
	 */
	public void resetBasicID( int Mi_TableId) throws CAcException;


	// 1件読み出し
	public CAcRec readRec( int Mi_TableId, String MasterCode) throws CAcException;

	// 1件更新
	public String writeRec( int Mi_TableId, CAcRec CurrentRec) throws CAcException;

	// 複数件読み出し
	public CAcRec[] readRecsSvl( int Mi_TableId, Object MyReckey, int ReadKind, String ReadOrder) throws CAcException;

	// 複数件読み出し
	public CAcRec[] readRecsFirst( int Mi_TableId, Object MyReckey) throws CAcException;

	// 複数件読み出し
	public CAcRec[] readRecs( int Mi_TableId) throws CAcException;

	// 読み出しを中止
	public void readCancel( int Mi_TableId) throws CAcException;


	// *************************************************
	// 書き込み時
	// *************************************************

	// 複数件更新
	public String[] writeRecs( int Mi_TableId, CAcRec[] RecArr) throws CAcException;

	// データ洗替
	public String[] replaceRecs( int Mi_TableId, CAcRec[] RecArr) throws CAcException;

	// ユニークIDの重複チェック
	public boolean[] checkUniqueID( int Mi_TableId, String[] UniqueIDs) throws CAcException;

	// *************************************************
	// 共通
	// *************************************************

	// ハンドシェイク
  	public void hello() throws CAcException;

}
