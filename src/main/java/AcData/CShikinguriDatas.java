/*
 * Holds one cash-flow table as two grids of the same shape: a long amount and a boolean hand-entry
 * flag for each cell, both zeroed when constructed. It also keeps the date the table counts from
 * and a count of valid actual-result slots. The definition classes index the first dimension by
 * period slot and the second by row position in their record table.
 */
package AcData;

import CmData.CActionInfo;
import CmData.CDateRec;

/**
 * <p>タイトル: 資金繰データ</p>
 * <p>機能説明: 資金繰表の各値セルの値を記憶する．各セルについてのattr（手入力かどうか）も保持する．</p>
 */

public class CShikinguriDatas extends CActionInfo {
  public CDateRec YoteiDate; // 予定表起算日
  private long items[][]; // 資金繰align-by-row
  private boolean attrs[][]; // 手入力フラグ
  private byte jitsuSize = 0;

  public CShikinguriDatas(CDateRec rec,int detailSize,int defMaxSize){
    items=new long[detailSize][defMaxSize];
    attrs=new boolean[detailSize][defMaxSize];
    for(int i=0;i<detailSize;i++){
      for(int j=0;j<defMaxSize;j++){
        items[i][j]=0;
        attrs[i][j]=false;
      }
    }
    YoteiDate=rec;
  }

  /* コンストラクタに渡されるdetailSizeとdefMaxSizeは，必要十分の大きさとなる．
     jitusuSize は実績の有効範囲.必要十分の大きさより小さくなる場合もある．
     */
  public int getJitsuSize(){
    return jitsuSize;
  }
  public void setJitsuSize(int jitsuSize){
    // The int is narrowed to byte, so counts above 127 wrap (128 is stored as -128).
    this.jitsuSize=(byte)jitsuSize;
  }

  public long getValue(int detail,int defIdx){
    return items[detail][defIdx];
  }

  public boolean getAttr(int detail,int defIdx){
    return attrs[detail][defIdx];
  }
  public void setValue(int detail,int defIdx,long value){
    items[detail][defIdx]=value;
  }
  public void addValue(int detail,int defIdx,long value){
    items[detail][defIdx]+=value;
  }
  public void setAttr(int detail,int defIdx,boolean attr){
    attrs[detail][defIdx]=attr;
  }
}
