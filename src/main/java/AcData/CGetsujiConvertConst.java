/*
 * Defines the source system types for the monthly conversion (getsuji) import, the option lists
 * offered for choosing one, and a factory that maps a type to its converter. Bit 0x100 in a type
 * marks single-month selection, which isTangetuShitei tests. The getMyInfo methods each return a
 * pair of setting keys: the plain name, then the same name prefixed with the company ID from
 * CCmConstant.toOldKigyoID and an underscore.
 */
package AcData;

import CmData.CCmConstant;
import CmData.CLoginInfo;

public class CGetsujiConvertConst {

  public static class CSystemRec{
    public int SystemType;
    public String SystemName;

    public CSystemRec( int st, String sn) {
      SystemType = st; SystemName = sn;
    }
    /**
     * Lets any display that calls toString show the system name.
     */
    public String toString(){
      return SystemName;
    }
  }

  public static final int SYSTEM_TYPE_BIZUPNORMAL_1 = 0x2;
  public static final int SYSTEM_TYPE_BIZUPNORMAL_2 = 0x3;
  /**
   * Works out to 0x101, so the single-month bit is set on this type only.
   */
  public static final int SYSTEM_TYPE_KICHOKUN = 0x100 | 1;

  private static final int STMASK      = 0xf;
  private static final int SINGLETUKI = 0x100;

  /**
   * Choices for ordinary conversion; the opening-balance choice is kept separately in
   * SystemTypeNames_ZANDAKA.
   */
  public static final CSystemRec [] SystemTypeNames = {
    new CSystemRec(SYSTEM_TYPE_BIZUPNORMAL_1, "標準形式(過去データ)")
    ,new CSystemRec(SYSTEM_TYPE_KICHOKUN, "記帳くん")
  };

  public static final CSystemRec [] SystemTypeNames_ZANDAKA = {
      new CSystemRec(SYSTEM_TYPE_BIZUPNORMAL_2, "標準形式(期首残高)")
  };


  public static int getSystemType(Object systemrec){
    // Expects an entry from one of the option arrays, typically the selected item.
    return ((CSystemRec)systemrec).SystemType;
  }

  public static CGetsujiconv createGetsujiConv(int systemtype, boolean fgzandaka){
    int st = systemtype;

    // A type with no case here returns null, so callers must handle a missing converter.
    switch ( st ) {
    case SYSTEM_TYPE_BIZUPNORMAL_1:
    	return new CGetsujiconvBZStandard(fgzandaka);
    case SYSTEM_TYPE_BIZUPNORMAL_2:
    	return new CGetsujiconvBZStandard2(fgzandaka);
    case SYSTEM_TYPE_KICHOKUN:
    	return new CGetsujiconvMiroku(fgzandaka);
    }
  	return null;
  }

  //単月指定
  public static boolean isTangetuShitei(int systemtype){
    // 0x101 & 0x100 is non-zero, giving true, while 0x2 and 0x3 give false.
    return (systemtype & SINGLETUKI) != 0 ;
  }


  public static boolean isCSV(int systemtype){
  	// Only the opening-balance standard type counts as CSV.
  	if(systemtype == SYSTEM_TYPE_BIZUPNORMAL_2 ){
  		return true;
  	}else {
  		return false;
  	}
  }


  /**
   * MyInfoキー取得用
   * 月次変換用パス
   * @param aLoginInfo ログイン情報
   */
  public static String[] getMyInfoPathKey( CLoginInfo aLoginInfo )
  {
    // The second key is specific to the connected company and its contract flag, while the first
    // is shared.
    return new String[] { "GetsujiConvPath", CCmConstant.toOldKigyoID( aLoginInfo.ConnCorpID, aLoginInfo.isKeiyakuTripleZaimu()) + "_GetsujiConvPath"};
  }

  /**
   * MyInfoキー取得用
   * 月次変換用システムタイプ
   * @param aLoginInfo ログイン情報
   */
  public static String[] getMyInfoSystemKey( CLoginInfo aLoginInfo )
  {
    return new String[] { "GetsujiConvSystem", CCmConstant.toOldKigyoID( aLoginInfo.ConnCorpID, aLoginInfo.isKeiyakuTripleZaimu()) + "_GetsujiConvSystem"};
  }

  /**
   * MyInfoキー取得用
   * 月次変換用年月
   * @param aLoginInfo ログイン情報
   */
  public static String[] getMyInfoYYMMKey( CLoginInfo aLoginInfo )
  {
    return new String[] { "GetsujiConvYYMM", CCmConstant.toOldKigyoID( aLoginInfo.ConnCorpID, aLoginInfo.isKeiyakuTripleZaimu()) + "_GetsujiConvYYMM"};
  }



  /**
   * MyInfoキー取得用
   * 移行仕訳（期首残高）変換用パス
   * @param aLoginInfo ログイン情報
   */
  public static String[] getMyInfoPathKey_kishuzan( CLoginInfo aLoginInfo )
  {
    return new String[] { "KishuzanConvPath", CCmConstant.toOldKigyoID( aLoginInfo.ConnCorpID, aLoginInfo.isKeiyakuTripleZaimu()) + "_KishuzanConvPath"};
  }

  /**
   * MyInfoキー取得用
   * 移行仕訳（期首残高）変換用システムタイプ
   * @param aLoginInfo ログイン情報
   */
  public static String[] getMyInfoSystemKey_kishuzan( CLoginInfo aLoginInfo )
  {
    return new String[] { "KishuzanConvSystem", CCmConstant.toOldKigyoID( aLoginInfo.ConnCorpID, aLoginInfo.isKeiyakuTripleZaimu()) + "_KishuzanConvSystem"};
  }

  /**
   * MyInfoキー取得用
   * 移行仕訳（期首残高）変換取込済みファイル削除フラグ
   * @param aLoginInfo ログイン情報
   */
  public static String[] getMyInfoKey_DeleteFile( CLoginInfo aLoginInfo )
  {
    return new String[] { "KishuzanConvDeleteFile", CCmConstant.toOldKigyoID( aLoginInfo.ConnCorpID, aLoginInfo.isKeiyakuTripleZaimu()) + "_KishuzanConvDeleteFile"};
  }

  /**
   * MyInfoキー取得用
   * 移行仕訳（期首残高）変換用選択部門取引残高クリア フラグ
   * @param aLoginInfo ログイン情報
   */
  public static String[] getMyInfoKey_ClearAllZandaka( CLoginInfo aLoginInfo )
  {
    // The key name is spelled "KishuzanCon...", unlike the other opening-balance keys, so saved
    // values are found only under that exact spelling.
    return new String[] { "KishuzanConClearAllZandaka", CCmConstant.toOldKigyoID( aLoginInfo.ConnCorpID, aLoginInfo.isKeiyakuTripleZaimu()) + "_KishuzanConClearAllZandaka"};
  }

}
