/*
 * Holds the accounting application's shared settings: the IDs of system accounts, print options
 * and titles, rounding and trial-balance constants, the fiscal-year data (AcNendoInfo) and the
 * input restriction. One instance is registered as process-wide through setAppInfo, which also
 * registers its AcNendoInfo with CAcNendoInfo, and getAppInfo hands it back. The
 * department-management, tax-exemption and simplified-tax queries scan AcNendoInfo.NendoArray, so
 * they need AcNendoInfo loaded first. XML persistence covers only AcNendoInfo and InputRestrict.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CCmAppInfo;
import CmData.CDateRec;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

public class CAppInfo extends CCmAppInfo{
  // 丸め方
  public final static int ROUND = 1;
  public final static int CEIL = 3;
  public final static int FLOOR = 2;
  
  public CAcNendoInfo AcNendoInfo = null;
  public String DefaultPatternID;
  public int RirekiKensu = 30;
  public short DataVersion ;
  public static String NaibuShokuchiKamokuID ="SKCI"; // 諸口
  public static String NaibuShokuchiName ="諸口";
  public String KariukeKamokuID = null;
  public String KaribaraiKamokuID = null;
  public String ShokuchiKamokuID = null;
  public String KurikoshiRiekiKamokuID = null;
  public CInputRestrict InputRestrict = null;
  public String JigyonushiKariKamokuID = null;
  public String JigyonushiKashiKamokuID = null;
  public String YunyuKaribaraiKamokuID = null;
  public boolean PrintMakdt = false;
  public String TitleTaishaku = null;
  public String TitleSoneki = null;
  public String TitleSeizognk =null;
  public boolean PrintKigyo = false;
  public boolean PrintDenno = false;
  public boolean IsPrintKaikeiJimushoMeiTenyuryoku;
  public String PrintKaikeiJimushoMei = null;

  public final static int SHISANPLSUMTYPE_TANJUN = 0;
  public final static int SHISANPLSUMTYPE_SOUSAI = 1;
  /**
   * Defaults to SHISANPLSUMTYPE_TANJUN (0); SHISANPLSUMTYPE_SOUSAI (1) is the other declared
   * choice.
   */
  public int ShisanHyoPLSumtype = SHISANPLSUMTYPE_TANJUN;

  public boolean TorihikiZanKanri = false;

  public short InstallMstType = 0;

  public boolean UseSonotaTorihikisaki = true;
  public static final int INSURED_YEARS = 1;
  
  /**
   * Stays null until setAppInfo is called, so getAppInfo returns null before then.
   */
  private static CAppInfo thisAppInfo = null;

  public boolean UseTorihikisakiDateKey = false;

  public static CAppInfo getAppInfo(){
    return thisAppInfo;
  }
  
  public static void setAppInfo(CAppInfo appInfo){
    // appInfo must be non-null because the next line reads its AcNendoInfo; registering both keeps
    // CAcNendoInfo.getAcNendoInfo() in step with this instance.
    thisAppInfo = appInfo;
    CAcNendoInfo.setAcNendoInfo( thisAppInfo.AcNendoInfo);
  }
  
  public String[] getSystemKamokuIDs(){
    // Returns all seven IDs in fixed order, with null or blank entries kept as they are, unlike
    // the two filtered methods below.
    return new String[]{KaribaraiKamokuID, KariukeKamokuID, ShokuchiKamokuID,
                                   KurikoshiRiekiKamokuID, JigyonushiKariKamokuID, JigyonushiKashiKamokuID,
                                   YunyuKaribaraiKamokuID};
  }

  // 期間に存在しない科目群を返す
  public String[] getKamokuIDsNokurikoshi(){
    // Collects six of the system IDs and drops any that are null or blank; KurikoshiRiekiKamokuID
    // is never included. If only Karibarai and Shokuchi are set, the result is {Karibarai,
    // Shokuchi}.
    Vector vRet = new Vector();
    if ( KaribaraiKamokuID!=null && KaribaraiKamokuID.trim().length()!=0){
      vRet.add(KaribaraiKamokuID);
    }
    if ( KariukeKamokuID!=null && KariukeKamokuID.trim().length()!=0){
      vRet.add(KariukeKamokuID);
    }
    if ( ShokuchiKamokuID!=null && ShokuchiKamokuID.trim().length()!=0){
      vRet.add(ShokuchiKamokuID);
    }
    if ( JigyonushiKariKamokuID!=null && JigyonushiKariKamokuID.trim().length()!=0){
      vRet.add(JigyonushiKariKamokuID);
    }
    if ( JigyonushiKashiKamokuID!=null && JigyonushiKashiKamokuID.trim().length()!=0){
      vRet.add(JigyonushiKashiKamokuID);
    }
    if ( YunyuKaribaraiKamokuID!=null && YunyuKaribaraiKamokuID.trim().length()!=0){
      vRet.add(YunyuKaribaraiKamokuID);
    }
    
    return (String[])vRet.toArray( new String[vRet.size()]);
  }

  // 開始貸借科目にしか存在しない科目群を返す
  public String[] getKamokuIDsForKurikoshiRieki(){
    // Collects up to three IDs in order (owner debit, owner credit, retained earnings), skipping
    // null or blank ones, so the array may be empty.
    Vector vRet = new Vector();
    if ( JigyonushiKariKamokuID!=null && JigyonushiKariKamokuID.trim().length()!=0){
      vRet.add(JigyonushiKariKamokuID);
    }
    if ( JigyonushiKashiKamokuID!=null && JigyonushiKashiKamokuID.trim().length()!=0){
      vRet.add(JigyonushiKashiKamokuID);
    }
    if ( KurikoshiRiekiKamokuID!=null && KurikoshiRiekiKamokuID.trim().length()!=0 ){
      vRet.add(KurikoshiRiekiKamokuID);
    }

    return (String[])vRet.toArray( new String[vRet.size()]);
  }

  public boolean isKariukeKamokuID(String str){
    // Requires KariukeKamokuID to be set; a null str simply compares false.
    return KariukeKamokuID.equals(str);
  }
  public boolean isKaribaraiKamokuID(String str){
    return KaribaraiKamokuID.equals(str);
  }
  public boolean isShokuchiKamokuID(String str){
    // An unset or empty Shokuchi ID never matches, even when str is also empty.
    if ( ShokuchiKamokuID==null ){
      return false;
    }else if(ShokuchiKamokuID.equals("")){
      return false;
    }
    return ShokuchiKamokuID.equals(str);
  }
  public boolean isKurikoshiRiekiKamokuID(String str){
    return KurikoshiRiekiKamokuID.equals(str);
  }

  /**
   * 部門管理の会計期間が存在するか 
   * @return 部門管理会計期間があればtrue, なければfalse
   */
  public boolean isBumonKanri(){
    int iSize=AcNendoInfo.NendoArray.size();
    CAcNendo nendo=null;
    boolean isflag=false;
    // Scans every fiscal year without stopping early; true if any one manages departments, false
    // for an empty NendoArray.
    for(int i=0;i<iSize;i++){
      nendo=(CAcNendo)AcNendoInfo.NendoArray.get(i);
      if(nendo.isBumonKanri()){
        isflag=true;
      }
    }
    return isflag;
  }

  /**
   * 指定日付を含む会計年度で部門管理しているかチェックする
   * @param date 日付
   * @return 部門管理していればtrue, していなければfalse
   */
  public boolean isBumonKanri(CDateRec date){
    int iSize=AcNendoInfo.NendoArray.size();
    CAcNendo nendo=null;
    for(int i=0;i<iSize;i++){
      nendo=(CAcNendo)AcNendoInfo.NendoArray.get(i);
      // The first fiscal year whose Period contains the date decides; a date outside every year
      // gives false.
      if(nendo.Period.inRange(date)){
        return nendo.isBumonKanri();
      }
    }
    return false;
  }

  /**
   * 今期以降の会計年度に部門管理の年度が存在するか
   */
  public boolean isBumonKanriKonkiIko(){
    int iSize=AcNendoInfo.NendoArray.size();
    CAcNendo nendo=null;
    // Requires CurrentNendo; years whose start date is on or after the current year's start count
    // as this term or later.
    CDateRec kishu = AcNendoInfo.CurrentNendo.getKishu();
    for(int i=0;i<iSize;i++){
      nendo=(CAcNendo)AcNendoInfo.NendoArray.get(i);
      if ( nendo.getKishu().compareTo(kishu)>=0 ) {
        if(nendo.isBumonKanri()){
          return true;
        }
      }
    }
    return false;
  }

  /**
   * 指定日付を含む会計年度が免税かチェックする
   * @param date 日付
   */
  public boolean isMeizei(CDateRec date){
    int iSize=AcNendoInfo.NendoArray.size();
    CAcNendo nendo=null;
    for(int i=0;i<iSize;i++){
      nendo=(CAcNendo)AcNendoInfo.NendoArray.get(i);
      // Same lookup as isBumonKanri(date), answered by the matched year's isMenzei.
      if(nendo.Period.inRange(date)){
        return nendo.isMenzei();
      }
    }
    return false;
  }

  /**
   * 簡易課税を使用しているか 
   * @return 簡易課税を使用していればtrue
   */
  public boolean isUsedKaniKazei(){
    int iSize=AcNendoInfo.NendoArray.size();
    CAcNendo nendo=null;
    for(int i=0;i<iSize;i++){
      nendo=(CAcNendo)AcNendoInfo.NendoArray.get(i);
      // 課税区分 1: 簡易課税
      if(nendo.getKazeiKbn()==CAcDataConstant.KAZEIKBN_KANIKAZEI){
        return true;
      }
    }
    return false;
  }

  /**
   * 指定した日に簡易課税を使用しているか 
   * @param date 日付
   * @return 簡易課税を使用していればtrue
   */
  public boolean isUsedKaniKazei(CDateRec date){
    // Looks the year up through the registered CAcNendoInfo rather than this.AcNendoInfo, so it
    // relies on setAppInfo having been called.
    if ( CAcNendoInfo.getAcNendoInfo().getAcNendo(date).getKazeiKbn() == CAcDataConstant.KAZEIKBN_KANIKAZEI ){
      return true;
    }else{
      return false;
    }
  }

  /**
   * 入出力制限条件のチェック
   */
  public boolean checkInputRestrict(){
    // Requires InputRestrict, which is loaded from XML, to be non-null.
    return this.InputRestrict.hasAllAuthority();
  }

  public boolean isTorihikiZanKanri(){
    return TorihikiZanKanri;
  }

  ///////////////////////////////////////////////////////////////////////////
  public boolean writeXmlContents(Writer p_writer) throws CAcException{
    // Only these two objects are written; the other settings are not part of this XML content.
    writeXml(p_writer ,"AcNendoInfo", AcNendoInfo);
    writeXml(p_writer ,"InputRestrict", InputRestrict);
    return true;
  }

  public boolean onReadXmlContents(CXmlIO.CXmlHolder p_xmlholder){
    // Names other than the two persisted ones return false, leaving them unhandled here.
    if ( p_xmlholder.name.equals("AcNendoInfo") ){
      AcNendoInfo = (CAcNendoInfo)p_xmlholder.obj;
    }else if ( p_xmlholder.name.equals("InputRestrict") ){
      InputRestrict = (CInputRestrict)p_xmlholder.obj;
    }else{
      return false;
    }

    return true;
  }
}
