package AcData;

import CmData.CAcException;
import CmData.CDateRec;

import java.util.HashMap;
import java.util.Vector;

/**
 * 資金移動仕訳作成クラス
 * 現状では、一つの資金移動表をn（非標準）つの資金移動仕訳に変換する
 * ように実装している。
 *
 */
public class CShikinguriHenkan extends CDenpyoHenkan{
  /**
   * Maps a KamokuCD string to a Short fund-transfer CD; every KamokuCD that reaches convShikinVec
   * needs an entry here.
   */
  private HashMap KamokuMap=new HashMap();
  /**
  資金移動仕訳作成
  @param map 資金移動科目mapへアクセスするためのマップ
  */
  public CShikinguriHenkan(HashMap map){
    super();
    // The map is kept by reference, so later changes by the caller are seen here.
    KamokuMap=map;
  }
  
  /**
  資金移動CDの取得
  @param KamokuCD 資金移動科目
  @return 資金移動CD
  */
  private short getShikinguriCD(String KamokuCD){
    // The value must be a Short; a missing key makes shortValue throw NullPointerException.
    return ((Short)KamokuMap.get(KamokuCD)).shortValue();
  }

  /**
  標準資金移動表へ変換する
  @return 資金移動レコード配列
  */
  public CShikinguriRec[] getShikinguriRecs()throws CAcException{
    // Rows are emitted each time a balanced block closes; rows still unbalanced after the last
    // line produce no record.
    Vector Recs=new Vector();
    int KariSize=KariRecs.size();
    int KashiSize=KashiRecs.size();
    int KashiIndex=0;
    int KariIndex=0;
    CMeisaiRec Rec;
    long KashiGaku=0;
    long KariGaku=0;
    int LineNo=0;
    Vector KariMeisais=new Vector();
    Vector KashiMeisais=new Vector();
    // KariIndex walks KariRecs and KashiIndex walks KashiRecs. An index advances only when its
    // row's LineNo equals the current LineNo, so each side is taken in LineNo order and a side
    // with no row at that LineNo waits.
    while((KariIndex < KariSize) || (KashiIndex < KashiSize)){
      if(KariIndex < KariSize){
          Rec=(CMeisaiRec)KariRecs.get(KariIndex);
          if(Rec.LineNo==LineNo){
            // Rows without a KamokuCD are stepped over but neither kept nor summed.
            if(hasValue(Rec)){
              KariMeisais.add(Rec);
              // The row amount is Zeigaku plus Zeinuki, e.g. 80 + 1000 = 1080.
              KariGaku+=Rec.Zeigaku+Rec.Zeinuki;
            }
            KariIndex++;
          }
      }
      if(KashiIndex < KashiSize){
          Rec=(CMeisaiRec)KashiRecs.get(KashiIndex);
          if(Rec.LineNo==LineNo){
            if(hasValue(Rec)){
              KashiMeisais.add(Rec);
              KashiGaku+=Rec.Zeigaku+Rec.Zeinuki;
            }
            KashiIndex++;
          }
      }
      // 一資金移動の終わり
      if(((KariGaku!=0)&&(KariGaku==KashiGaku)) && (isBlockBegin(KariIndex,KashiIndex))){
        makeShikinguriRec(Recs,KariMeisais,KashiMeisais);
        KariMeisais=new Vector();
        KashiMeisais=new Vector();
        KariGaku=KashiGaku=0;
      }
      LineNo++;
    }
    return (CShikinguriRec[])Recs.toArray(new CShikinguriRec[Recs.size()]);
  }
  /**
  一資金移動の開始チェック
  @param KariIndex 現在の借方明細行数
  @param KashiIndex 現在の貸方明細行数
  @return True 一資金移動の始まり、False それ以外の場合
  */
  private boolean isBlockBegin(int KariIndex,int KashiIndex){
    boolean IsBegin=false;
    int KariSize=KariRecs.size();
    int KashiSize=KashiRecs.size();
    CMeisaiRec KariRec;
    CMeisaiRec KashiRec;
    if(KariIndex < KariSize){
      // The ++ moves only the local copies; the caller's indexes stay put.
      KariRec=(CMeisaiRec)KariRecs.get(KariIndex++);
      if(KashiIndex < KashiSize){
          KashiRec=(CMeisaiRec)KashiRecs.get(KashiIndex++);
          if(hasValue(KariRec) && hasValue(KashiRec)){
            IsBegin=true;
          }
      }
    }else if(KashiIndex >= KashiSize){
      IsBegin=true;
    }
    return IsBegin;
  }
  /**
  明細行に科目があるかのチェック
  @return True 科目がある、 False 科目がない
  */
  protected static boolean hasValue(CMeisaiRec MeisaiRec){
    if(MeisaiRec.KamokuCD==null || MeisaiRec.KamokuCD.length()==0){
      return false;
    }else{
      return true;
    }
  }
  /**
  資金移動仕訳の作成
  @param Recs 資金移動レコード集合
  @param KariMeisai 借方の明細データ
  @param KashiMeisai 貸方の明細データ
  */
  private void makeShikinguriRec(Vector Recs,Vector KariMeisai,Vector KashiMeisai){
    Vector KariShikins=new Vector();
    Vector KashiShikins=new Vector();
    convShikinVec(KariShikins,KariMeisai);
    convShikinVec(KashiShikins,KashiMeisai);
    int KSinCnt=KariShikins.size();
    int LSinCnt=KashiShikins.size();
    CShikinRec Shik;
    // One debit CD gives one record per credit CD with the credit amount; when both sides have one
    // CD this branch is taken.
    if(KSinCnt==1){
      Shik=(CShikinRec)KariShikins.get(0);
      for(int i=0;i < LSinCnt;i++){
        CShikinRec LShk=(CShikinRec)KashiShikins.get(i);
        Recs.add(new CShikinguriRec(DenpyoDate,Shik.cd,LShk.cd,LShk.val));
      }
    }else if(LSinCnt==1){
      CShikinRec LShk=(CShikinRec)KashiShikins.get(0);
      for(int i=0;i < KSinCnt;i++){
        Shik=(CShikinRec)KariShikins.get(i);
        Recs.add(new CShikinguriRec(DenpyoDate,Shik.cd,LShk.cd,Shik.val));
      }
    }else{  // 非標準資金移動
      // Many to many: each side is paired with CD 0; debit CDs of 0 or less are dropped, every
      // credit CD is kept.
      for(int i = 0;i < KSinCnt;i++){
          Shik=(CShikinRec)KariShikins.get(i);
          if(Shik.cd > 0){
            Recs.add(new CShikinguriRec(DenpyoDate,Shik.cd,0,Shik.val));
          }
      }
      for(int i=0;i < LSinCnt;i++){
        CShikinRec LShk=(CShikinRec)KashiShikins.get(i);
        Recs.add(new CShikinguriRec(DenpyoDate,0,LShk.cd,LShk.val));
      }
    }
  }
  /**
  仕訳データを資金移動科目に変換
  @param Shikins 資金移動レコード
  @param Meisais 仕訳レコード
  */
  private void convShikinVec(Vector Shikins,Vector Meisais){
    // Rows with the same CD are merged in first-seen order, e.g. CDs 3,5,3 with 100,200,50 give
    // (3,150),(5,200).
    int Cnt=Meisais.size();
    for(int i=0;i < Cnt;i++){
      CMeisaiRec Meisai=(CMeisaiRec)Meisais.get(i);
      short cd=getShikinguriCD(Meisai.KamokuCD);
      int ShinCnt=Shikins.size();
      int j;
      for(j=0;j < ShinCnt;j++){
        CShikinRec Shik=(CShikinRec)Shikins.get(j);
        if(Shik.cd==cd){
          Shik.val+=Meisai.Zeigaku+Meisai.Zeinuki;
          break;
        }
      }
      if(j>=ShinCnt){
        Shikins.add(new CShikinRec(cd,Meisai.Zeigaku+Meisai.Zeinuki));
      }
    }
  }
  /**
  集計資金移動データ
  */
  private static class CShikinRec{
   short cd;
   long val;
   public CShikinRec(int ACd,long Aval){
      cd=(short)ACd;
      val=Aval;
   }
  }
  /**
  資金移動レコード
  */
  public static class CShikinguriRec{
    /** 伝票日付 */
    public CDateRec denpyoDate;
    /** 借方資金移動CD */
    public short karikataCD;
    /** 貸方資金移動CD */
    public short kashikataCD;
    /** 資金移動額 */
    public long kingaku;
    /**
    資金移動レコード
    @param DenpyoDate 伝票日付
    @param KariCD 借方資金移動CD
    @param LCD 貸方資金移動CD
    @param AKingaku 資金移動額
    */
    public CShikinguriRec(CDateRec DenpyoDate,int KariCD,int LCD,long AKingaku){
      denpyoDate=DenpyoDate;
      karikataCD=(short)KariCD;
      kashikataCD=(short)LCD;
      kingaku=AKingaku;
    }
  }
}
