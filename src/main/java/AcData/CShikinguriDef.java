/*
 * Routes journal amounts into the rows of a CShikinguriDatas grid and computes and sums
 * actual-result rows, all driven by a record table that a subclass supplies. The constructor
 * fetches that table once through getShikinguriRecs, and every lookup, setKingaku, calcJitsu and
 * sumKingaku address rows by their position in it. setKingaku adds one posted amount to the
 * matching rows of a single period slot. calcJitsu adds evaluated expressions over the valid
 * slots. getYukoStartIndex ties both of these to the count stored in the data object, and the
 * valid slots always end at getJitsuDefSize().
 */
package AcData;

import CmData.CAcException;
import CmData.CCatchException;

import java.util.HashMap;
import java.util.Vector;

/**
 * <p>タイトル: 資金繰定義</p>
 * <p>機能説明: 資金繰データクラス定義</p>
 */

abstract public class CShikinguriDef extends CCatchException {

  private static final int CMJITSU_MAX=12; // 実支払内容の差し替え期間（月数）を制限

  //表行タイトル番号
  public final static int IDX_GESHOSHIKIN=-10;
  public final static int IDX_SHUNYU=-20;
  public final static int IDX_SHISHUTU=-30;
  public final static int IDX_KABUSOKU=-40;
  public final static int IDX_GETSUMATSUSHIKIN=-50;

  //借貸タイプ
  public final static int STYPE_NO=0;
  /**
   * Every kind value is even (2, 6, 8, 10, 12), so a kind plus STYPE_END (1) never equals another
   * kind.
   */
  public final static int STYPE_GESHO=2;
  public final static int STYPE_KARI=4+STYPE_GESHO;
  public final static int STYPE_KASHI=6+STYPE_GESHO;
  public final static int STYPE_BOTH=8+STYPE_GESHO;
  public final static int STYPE_EITHER=10+STYPE_GESHO;
  public final static int STYPE_CON=0;
  public final static int STYPE_END=1;
  //表示タイプ
  public final static int HTYPE_HIDE=0;
  public final static int HTYPE_SHUNYU=1; // 収入内訳として表示
  public final static int HTYPE_SHISHUTU=2; // 支出内訳として表示
  public final static int HTYPE_ALWAYS=3; // 収入内訳、支出内訳の両方で表示（ただし表示順は別々に保持）
  //表示レベル
  public final static int HLEVEL_SHIKIN=1; // 資金明細で表示
  public final static int HLEVEL_SONOTA=2; // その他締残表で表示
  /**
   * These are bit flags; getDefIndexTable tests them with &, so HLEVEL_ALL (3) matches records at
   * level 1, 2 or 3.
   */
  public final static int HLEVEL_ALL=HLEVEL_SHIKIN+HLEVEL_SONOTA; // 両方で表示
  //入力タイプ
  public final static int INPUT_INIT=0; // 初期入力可能
  public final static int INPUT_KANO=1; // 入力可能
  public final static int INPUT_TENYURYOKU=2; // 手入力フラグの有無
  public final static int KARIKATA=0;
  public final static int KASHIKATA=1;
  public final static int NASHI=2;

  //各種定義
  //一時的な使い方、比較的依存度の低い定義を下位ビットにいれる。

  public final static int EXP_TOUGETSU=0x100;  // 当月
  public final static int EXP_ZENGETSU=0x200;  // 前月
  public final static int EXP_HEIKIN=0x300;    // 当期平均
  public final static int EXP_HENSU=0x400;     // 変数
  public final static int EXP_MSK_TYPE=0xf00;  // 種別のマスク
  public final static int EXP_MSK_INDEX=0xff;  // インデックスのマスク(変数番号など)

  // 派生クラスで値を設定すること．
  protected CShikinguriRec[] MyShikinguriRecs=null;
  
  private HashMap IDMap=null;
  
  public CShikinguriDef(){
    // This abstract call runs inside the superclass constructor, before any subclass field
    // initializers. An override can use static data, but it sees subclass instance fields still at
    // their defaults.
    MyShikinguriRecs=getShikinguriRecs();
  }
  abstract public int getDetailSize();

  abstract protected CShikinguriRec[] getShikinguriRecs();
  abstract public int getDefIndex(int id);
  public void calcAfterInput(CShikinguriDatas data,int i,int j)throws CAcException{};
  public int getInputType(int i){return -1;}
  public int getHensuNamesSize(){return 0;}
  /**
   * Both sizes default to twelve period slots, and calcJitsu and getYukoStartIndex work over that
   * many unless a subclass overrides them.
   */
  public int getTsukiDefSize(){ return CMJITSU_MAX; }
  public int getJitsuDefSize(){ return CMJITSU_MAX; }

  /**
   * The map is built from the record table on the first call and then kept, so later changes to
   * MyShikinguriRecs are not seen. With duplicate IDs the last index wins. An unknown code makes
   * get return null, and intValue then throws NullPointerException.
   */
  public int getDefIndexByID(int code){
    // ID→定義インデックスの対応表を初回に作成する
    if(IDMap==null){
      IDMap=new HashMap();
      for(int i=0,length=MyShikinguriRecs.length;i<length;i++)
        IDMap.put(new Integer(MyShikinguriRecs[i].ID),new Integer(i));
    }
    return ((Integer)IDMap.get(new Integer(code))).intValue();
  }

  /**
   * Skips records whose isGesho() is false and returns the first remaining record that has code as
   * the first element of one of its code rows, or -1 if there is none.
   */
  public int getDefIndexForGesho(int code){
    for(int i=0,recSize=MyShikinguriRecs.length;i<recSize;i++){
      if(!MyShikinguriRecs[i].isGesho())continue;
      for( int j=0,typeSize=MyShikinguriRecs[i].ShikinguriCDs.length;j<typeSize;j++){
        if(MyShikinguriRecs[i].ShikinguriCDs[j][0]==code)
          return i;
      }
    }
    return -1;
  }

  /**
   * A linear scan returns the first exact match, or -1 if there is none.
   */
  public int getDefIndexByShikiMeisho(String str){
    for(int i=0,length=MyShikinguriRecs.length;i<length;i++)
      if(MyShikinguriRecs[i].ShikiMeisho.equals(str)) return i;
    return -1;
  }

  public int getDefIndexByMeisho(String str){
    for(int i=0,length=MyShikinguriRecs.length;i<length;i++)
      if(MyShikinguriRecs[i].Meisho.equals(str)) return i;
    return -1;
  }

  public boolean isKarikata(int idx){
    return MyShikinguriRecs[idx].isKarikata();
  }

  /**
   * Collects, in ascending order, the positions whose HyojiType equals htype and whose HyojiLevel
   * shares a bit with hlevel. With hlevel 1, records at level 1 or 3 qualify but level 2 does not.
   * The result is an empty array when nothing matches.
   */
  public int[] getDefIndexTable(int htype,int hlevel){
    Vector v=new Vector();
    for(int i=0,length=MyShikinguriRecs.length;i<length;i++)
      if(MyShikinguriRecs[i].HyojiType==htype &&
         (hlevel & MyShikinguriRecs[i].HyojiLevel)!=0)
        v.add(new Integer(i));
    int s=v.size();
    int[] ret=new int[s];
    for(int i=0;i<s;i++){
      ret[i]=((Integer)v.get(i)).intValue();
    }
    return ret;
  }

  public String getRowTitle(int idx){
    // Only the upper bound is tested; a negative index throws ArrayIndexOutOfBoundsException
    // instead of returning null.
    if(idx>=MyShikinguriRecs.length)return null;
    return MyShikinguriRecs[idx].Meisho;
  }

  /**
   * Takes the first element of every code row of each isGesho record, in record order, with
   * duplicates kept.
   */
  public short[] getGeshoTypeCDs(){
    Vector v=new Vector();
    for(int recLength=MyShikinguriRecs.length,i=0;i<recLength;i++)
      if(MyShikinguriRecs[i].isGesho())
        for(int j=0,detLength=MyShikinguriRecs[i].ShikinguriCDs.length;j<detLength;j++)
          v.add(new Short(MyShikinguriRecs[i].ShikinguriCDs[j][0]));
    int s=v.size();
    short[] ret=new short[s];
    for(int i=0;i<s;i++){
      ret[i]=((Short)v.get(i)).shortValue();
    }
    return ret;
  }

  // 資金繰データオブジェクトに金額をセットする
  public void setKingaku(CShikinguriDatas data,CShikinguriHenkan.CShikinguriRec rec, int defIdx)throws CAcException{
    // Walks the records in order, and each fit mode decides whether the amount goes into cell
    // (defIdx, i) and with which sign. After a match, the walk stops if endByFit() is true;
    // otherwise later records may also receive the same amount. Each continue below jumps to the
    // next record and so bypasses the endByFit test.
    for(int i=0,length=MyShikinguriRecs.length;i<length;i++){
      switch(MyShikinguriRecs[i].getFitMode()){
        case STYPE_KARI:
          if(MyShikinguriRecs[i].checkFitCD1(rec.karikataCD))
            data.addValue(defIdx,i,rec.kingaku);
          else continue;
          break;
        case STYPE_KASHI:
          if(MyShikinguriRecs[i].checkFitCD2(rec.kashikataCD))
            data.addValue(defIdx,i,rec.kingaku);
          else continue;
          break;
        case STYPE_BOTH:
          // A result of 1 adds the amount, -1 subtracts it, and any other value counts as no
          // match.
          switch(MyShikinguriRecs[i].checkFitBoth(rec.karikataCD,rec.kashikataCD)){
            case 1:
              data.addValue(defIdx,i,rec.kingaku);
              break;
            case -1:
              data.addValue(defIdx,i,-rec.kingaku);
              break;
            default:
              continue;
          }
          break;
        case STYPE_EITHER:
          // The sign comes from which side matched and the record's own side. For a record whose
          // isKarikata() is true, with kingaku 1000, a result of 0 adds 1000 and a result of 1
          // adds -1000.
          switch(MyShikinguriRecs[i].checkFitEither(rec.karikataCD,rec.kashikataCD)){
            case 0:
              data.addValue(defIdx,i,(MyShikinguriRecs[i].isKarikata())?rec.kingaku:-rec.kingaku);
              break;
            case 1:
              data.addValue(defIdx,i,(!MyShikinguriRecs[i].isKarikata())?rec.kingaku:-rec.kingaku);
              break;
            default:
              continue;
          }
          break;
          // Any other mode, such as STYPE_NO or STYPE_GESHO, never receives amounts here.
          default:
            continue;
      }
      if(MyShikinguriRecs[i].endByFit())
        return;
    }
  }

  /**
   * Points the calculator at each slot from the valid start up to getJitsuDefSize()-1. For every
   * row with a non-null actual expression, it adds the evaluated long to that cell. Any exception
   * is passed to catchException, and the result is thrown.
   */
  protected void calcJitsu(CShikinguriDatas bsd,CShikinguriKeisan k)throws CAcException {
    try {
      int ROWSIZE=MyShikinguriRecs.length;
      int startIdx=getYukoStartIndex(bsd);
      int detailSize=getJitsuDefSize();
      for(int i=startIdx;i<detailSize;i++){
        k.setCurrentIndex(i);
        for(int defIdx=0;defIdx<ROWSIZE;defIdx++){
          // 有効開始月の月初残高行は対象外
          if(i!=startIdx || !MyShikinguriRecs[defIdx].isGesho()){
            CSgExpression jissekiExp=k.getJitsuExp(defIdx);
            if(jissekiExp!=null)
              bsd.addValue(i,defIdx,((CSgVal)jissekiExp.evaluate()).getLong());
          }
        }
      }
    }
    catch (Exception ex){
      throw catchException(ex,"calcJitsu");
    }
  }
  /**
   * With 12 slots and a stored count of 5, this returns 7, so slots 7 to 11 hold actuals; a count
   * above the slot total gives a negative start.
   */
  public int getYukoStartIndex(CShikinguriDatas bsd){
    return getJitsuDefSize()-bsd.getJitsuSize();
  }

  public long sumKingaku(CShikinguriDatas bsd,int defIdx){
    long ret=0;
    int startIdx=getYukoStartIndex(bsd);
    int jitsuSize=bsd.getJitsuSize();
    // The end, startIdx+jitsuSize, equals getJitsuDefSize(). With a count of 0 the loop is empty
    // and 0 is returned.
    for(int i=startIdx,end=startIdx+jitsuSize;i<end;i++)
      ret+=bsd.getValue(i,defIdx);
    return ret;
  }

  //勘定属性リスト
  private static class CShikinguriZokusei{
    private short ShikinguriCD;
    private String KamokuZokuseiCD;
    CShikinguriZokusei(int shCD,String kzCD){
      ShikinguriCD=(short)shCD;
      KamokuZokuseiCD=kzCD;
    }
  }
}
