package AcData;

import CmData.CDateRec;

/**
 * Plain holder; each getter returns the object last passed to its setter, or null until set.
 */
public class CShimeInfo{
  /** 監査進捗状況 */
  private CDateRec m_knsProgdt;
  /** 入力進捗状況 */
  private CDateRec m_inpProgDt;
  /**
  コンストラクタ
   */
  public CShimeInfo(){
  }
  /**
  監査進捗状況の日時のセット
  @param knsProgdt 監査進捗状況の日時
  */
  public void setKansaShinchokuDate(CDateRec knsProgdt){
    m_knsProgdt=knsProgdt;
  }
  /**
  入力進捗状況の日時のセット
  @param inpProgDt 入力進捗状況の日時
   */
  public void setNyuryokuShinchokuDate(CDateRec inpProgDt){
    m_inpProgDt=inpProgDt;
  }
  /**
  監査の進捗状況の日時を取得する
  @return 日時データ
  */
  public CDateRec getKansaShinchokuDate(){
    return m_knsProgdt;
  }
  /**
  入力の進捗状況の日時を取得する
  @return 日時データ
   */
  public CDateRec getNyuryokuShinchokuDate(){
    return m_inpProgDt;
  }
}
