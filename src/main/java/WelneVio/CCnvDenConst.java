/*
 * Holds the codes, lookup tables and saved-setting keys for voucher file conversion. A system code
 * keeps the conversion type in its low 8 bits; the type values are distinct powers of two. A file
 * code keeps options in its low 4 bits. The contract type chooses which of two fixed lists is
 * offered for selection. The setting-key methods read the current login to build company-specific
 * names.
 */
package WelneVio;

import CmData.CCmConstant;
import CmData.CLoginInfo;

/**
 *伝票ファイル変換定数
 */
public class CCnvDenConst {

  /** ファイル形式マスク */
  private static final int SYSTEM_MASK = 0xff;

  /** BizUP標準形式*/
  public static final int SYSTEM_TYPE_BIZUPNORMAL = 1;
  /** ACELINK系の連携ファイル*/
  public static final int SYSTEM_TYPE_ACELINK = 2;
  /** 販売連携ファイル*/
  public static final int SYSTEM_TYPE_MITSUOKA = 4;
  /** 連結仕訳ファイル*/
  public static final int SYSTEM_TYPE_RENKETU = 8;
  /** 弥生会計09*/
  public static final int SYSTEM_TYPE_YAYOIKAIKEI = 16;

  /** ファイルオプションマスク*/
  private static final int FILE_MASK = 0xf;

  /** 先頭行無視*/
  public static final int FILE_IGNORE_FIRSTLINE = 1;

  /**
   * 伝票ファイル変換対象種別
   */
  private static final CSystemRec[] SystemList = {
      new CSystemRec(SYSTEM_TYPE_BIZUPNORMAL, "標準形式"),
      new CSystemRec(SYSTEM_TYPE_ACELINK, "ACELINK 会計大将"),
      new CSystemRec(SYSTEM_TYPE_YAYOIKAIKEI, "弥生会計０９")
  };

  /**
   * 販売連携及び連結仕訳用のSystemRec
   */
  private static final CSystemRec[] SystemListMt = {
      new CSystemRec(SYSTEM_TYPE_MITSUOKA, "販売連携"),
      new CSystemRec(SYSTEM_TYPE_RENKETU, "連結仕訳")
  };

  /**
   * 選択対象のシステムの一覧取得（会社の伝票ファイル変換対象種別に依存）<br>
   * @param zaimuKbn int
   * @return CSystemRec[]
   */
  public static CSystemRec[] getSystemList(int zaimuKbn){
    // Sales-link and consolidation contracts get only the sales-link and consolidation types;
    // every other contract gets standard, ACELINK and Yayoi.
    if(CCmConstant.ZaimuTypeKanri.isKeiyakuMitsuokaZaimu(zaimuKbn) ||
       CCmConstant.ZaimuTypeKanri.isKeiyakuBubuZaimu(zaimuKbn)){
      return SystemListMt;
    }else{
      return SystemList;
    }
  }

  /**
   * SystemCodeから伝票ファイル変換種別を取得（下位8bitを取得）<br>
   * @param systemCode int
   * @return int
   */
  public static int getSystemType(int systemCode){
    // Example: 0x101 & 0xff gives 1, the standard format, so bits above the low 8 are ignored.
    return systemCode & SYSTEM_MASK;
  }

  /**
   * SystemCodeからCSystemRecを取得<br>
   * @param systemCode int
   * @return CSystemRec
   */
  public static CSystemRec getSystemRec(int systemCode){
    // Only the general list is searched, so the sales-link and consolidation types return null
    // here.
    for(int i = 0; i < SystemList.length; i++){
      if(getSystemType(SystemList[i].SystemType) == getSystemType(systemCode))
        return SystemList[i];
    }
    return null;
  }

  /**
   * FileCodeから先頭行を無視するか<br>
   * @param fileCode int
   * @return boolean
   */
  public static boolean ignoreFirstLine(int fileCode){
    // The low 4 bits must equal exactly 1: 0x11 gives true, while 3 gives false even though bit 0
    // is set.
    return (fileCode & FILE_MASK) == FILE_IGNORE_FIRSTLINE;
  }

  /**
   * 科目番号ではなく、科目名を変換に使用するかどうか
   * @param idcode int
   * @return boolean
   */
  public static boolean useNameForConvert(int idcode){
    // Only the Yayoi type matches accounts by name; every other type returns false.
    switch(getSystemType(idcode)){
      case SYSTEM_TYPE_YAYOIKAIKEI: //弥生会計09
        return true;
    }
    return false;
  }

  /**
   * 帳簿サブコード取得<br>
   * 伝票ファイル変換種別ごとに使い分け。
   * @param IdCode int
   * @return int
   */
  public static int getChoboSubCode(int IdCode){
    // Types not listed below keep the starting value 21.
    int code = 21;
    switch(getSystemType(IdCode)){
      case SYSTEM_TYPE_BIZUPNORMAL: //BizUP標準形式
        code = 21;
        break;
      case SYSTEM_TYPE_ACELINK:     //会計大将
        code = 20;
        break;
      case SYSTEM_TYPE_MITSUOKA:    //販売連携
        code = 22;
        break;
      case SYSTEM_TYPE_RENKETU:     //連結仕訳
        code = 21;
        break;
      case SYSTEM_TYPE_YAYOIKAIKEI: //弥生会計09
        code = 20;
        break;
    }
    return code;
  }

  /**
   * マイ情報のキー発行 - システムコード<br>
   * @return String[]
   */
  public static String[] getMyInfoKey_System(){
    CLoginInfo linfo = CLoginInfo.getLoginInfo();
    // Each key method returns two names: a plain one and one prefixed by the company ID from
    // toOldKigyoID. All of them depend on CLoginInfo.getLoginInfo() returning the current login.
    return new String[]{"CCnvDenSystem",
        CCmConstant.toOldKigyoID(linfo.ConnCorpID, linfo.isKeiyakuTripleZaimu()) + "_CCnvDenSystem"};
  }

  /**
   * マイ情報のキー発行 - ファイルパス<br>
   * @return String[]
   */
  public static String[] getMyInfoKey_Path(){
    CLoginInfo linfo = CLoginInfo.getLoginInfo();
    return new String[]{"CCnvDenPath", CCmConstant.toOldKigyoID(linfo.ConnCorpID, linfo.isKeiyakuTripleZaimu()) + "_CCnvDenPath"};
  }

  /**
   * マイ情報のキー発行 - 先頭行を無視する<br>
   * @return String[]
   */
  public static String[] getMyInfoKey_IgnoreFirstLine(){
    CLoginInfo linfo = CLoginInfo.getLoginInfo();
    return new String[]{"CCnvDenIgnoreFirstline",
        CCmConstant.toOldKigyoID(linfo.ConnCorpID, linfo.isKeiyakuTripleZaimu()) + "_CCnvDenIgnoreFirstline"};
  }

  /**
   * 変換日付範囲キー発行
   * @return String[]
   */
  public static String[] getMyInfoKey_DateRange(){
    CLoginInfo linfo = CLoginInfo.getLoginInfo();
    return new String[]{"CCnvDenDateRange",
        CCmConstant.toOldKigyoID(linfo.ConnCorpID, linfo.isKeiyakuTripleZaimu()) + "_CCnvDenDateRange"};
  }

  /**
   * 期間外データ対処方法キー発行
   * @return String[]
   */
  public static String[] getMyInfoKey_KikangaiTaisho(){
    CLoginInfo linfo = CLoginInfo.getLoginInfo();
    return new String[]{"CCnvDenKikangaiTaisho",
        CCmConstant.toOldKigyoID(linfo.ConnCorpID, linfo.isKeiyakuTripleZaimu()) + "_CCnvDenKikangaiTaisho"};
  }

  /**
   * 変換元ファイル削除キー発行
   * @return String[]
   */
  public static String[] getMyInfoKey_DeleteFile(){
    CLoginInfo linfo = CLoginInfo.getLoginInfo();
    return new String[]{"CCnvDenDeleteFile",
        CCmConstant.toOldKigyoID(linfo.ConnCorpID, linfo.isKeiyakuTripleZaimu()) + "_CCnvDenDeleteFile"};
  }

  /**
   * CSystemRec : SystemCodeとSystemNameのペアオブジェクト.
   */
  public static class CSystemRec {
    /** システムコード*/
    public int SystemType;
    /** システム名称*/
    public String SystemName;

    //--- constructor ---

    public CSystemRec(int type, String name){
      this.SystemType = type;
      this.SystemName = name;
    }

    /**
     * toString 伝票ファイル変換種別名
     * @return String
     */
    public String toString() {
      // The display name is the string form, so list displays show the name rather than the code.
      return SystemName;
    }
  }

}
