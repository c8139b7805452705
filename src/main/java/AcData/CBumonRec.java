/*
 * Record of the department master, a tree linked through ParentID, with flags for journal-entry
 * and input eligibility. Static factories build three pseudo-departments: "Other" (ID "0000",
 * number key "9999"), "All" (ID "ALL") and "No restriction". clone and setAll copy every field,
 * including a fresh copy of SumBumonCds, and the XML methods add the three own fields after the
 * superclass ones.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 部門マスタのレコード構造
 */
public class CBumonRec extends CRefTreeRec{
  //// インスタンス変数

  public String ParentID;  //親部門CD
  public boolean ShiwakeTaisho;  //仕訳対象
  public boolean NyuryokuTaisho;
  /**
   * Transient, so excluded from Java serialization, and it is not written to XML either; only
   * setAll copies it.
   */
  public transient String[] SumBumonCds = null;

  //////////////// public method

  public String getParentID(){
    // A blank or self-referencing parent is treated as no parent, marking a root. ID "B01" with
    // ParentID "B01" returns null.
    if ( ParentID==null||ParentID.trim().length()==0 ){
      return null;
    }
    if ( ID.equals(ParentID) ){
      return null;
    }else{
      return ParentID;
    }
  }

  public boolean isLeaf(){
    // Leaf status comes from the input-eligible flag, not from whether the record has children.
    return NyuryokuTaisho;
  }

  public void setParentID( String str ){
    ParentID = str;
  }

  public boolean shiwakeTaisho(){
    return ShiwakeTaisho;
  }

  /**
   * 「その他」という部門を返す。
   *
   * @return CBumonRec
   */
  public static CBumonRec getSonota(){
    CBumonRec br = new CBumonRec();
    br.ID = getSonotaID();
    br.HyojiMeisho = "その他";
    br.SeishikiMeisho = "その他";
    br.NumberKey = getSonotaNumberKey();
    br.KanaKey = "ｿﾉﾀ";
    br.RomanKey = "";

    return br;
  }


  public static String getSonotaID(){
    return "0000";
  }
  /**
   * 「その他」の数値キー
   */
  private static String getSonotaNumberKey(){
    return "9999";
  }
  /**
   * 「その他」かどうかの判断
   *  @param f 比較するID
   *  @return boolean
   */
  public static boolean isSonota(String f){
    // Matches on the ID ("0000"), while isSonotaByCode matches on the number key ("9999"), so the
    // two check different fields.
    return ( f!=null && f.equals(CBumonRec.getSonotaID()));
  }
  
  public static boolean isSonotaByCode( String bmnCd ){
    return ( bmnCd!=null && bmnCd.equals(getSonotaNumberKey()) );
  }

  /**
   * 全ての部門を表す概念部門を返す。
   *
   * @return CBumonRec
   */
  public static CBumonRec getSubete(){
    CBumonRec br = new CBumonRec();
    br.ID = getSubeteID();
    br.HyojiMeisho = "全て";
    br.NumberKey = "00000";
    br.KanaKey = "ｽﾍﾞﾃ";
    br.RomanKey = "";

    return br;
  }

  /**
   * 全てを表す部門のID。
   */
  public final static String getSubeteID(){
    return "ALL";
  }
  /**
   * 「すべて」かどうかの判断
   *  @param f 比較するID
   *  @return boolean
   */
  public static boolean isSubete(String f){
    return ( f!=null && f.equals(CBumonRec.getSubeteID()));
  }

  public boolean isSonota(){
    return isSonota(ID);
  }

  /**
   * 制限なしを表す概念部門を返す。
   *
   * @return CBumonRec
   */
  public static CBumonRec getSeigenNashi(){
    CBumonRec br = new CBumonRec();
    br.ID = getSeigenNashiID();
    br.HyojiMeisho = "制限なし";
    br.NumberKey = "";
    br.KanaKey = "";
    br.RomanKey = "";
    br.ParentID = "";
    return br;
  }

  /**
   *
   * @return 制限なしを表す部門のID。
   */
  public final static String getSeigenNashiID(){
    return "SEIGENNASHI";
  }

  public Object clone(){
    // Builds the copy through setAll rather than Object.clone.
    CBumonRec _rec = new CBumonRec();

    _rec.setAll( this );

    return _rec;
  }

  public void setAll( CBumonRec _rec ){
    super.setAll( _rec );

    this.ParentID = _rec.ParentID;
    this.ShiwakeTaisho = _rec.ShiwakeTaisho;
    this.NyuryokuTaisho = _rec.NyuryokuTaisho;
    // The array is copied element by element so the copy never shares it; a null source leaves
    // this record's array as it was.
    if ( _rec.SumBumonCds!=null ){
      int iLength = _rec.SumBumonCds.length;
      this.SumBumonCds = new String[ iLength ];
      for(int i=0;i<iLength;i++){
        this.SumBumonCds[i] = _rec.SumBumonCds[i];
      }
    }
  }

  /////////////////////////////////////////////////////////////////////////////
  public boolean writeXmlContents(Writer p_writer)
      throws CAcException{
    // Superclass fields are written first, and a failure there stops before writing this record's
    // fields.
    if (!super.writeXmlContents(p_writer)) {
      return false;
    }
    writeXml(p_writer, "ParentID", ParentID);
    writeXml(p_writer, "ShiwakeTaisho", ShiwakeTaisho);
    writeXml(p_writer, "NyuryokuTaisho", NyuryokuTaisho);
    return true;
  }

  public boolean onReadXmlContents(CXmlIO.CXmlHolder p_xmlholder) {
    // The superclass gets the first chance to claim each element.
    if (super.onReadXmlContents(p_xmlholder)) {
      return true;
    }
    if (p_xmlholder.name.equals("ParentID")) {
      // The literal string "null" marks a missing value: ParentID reads it as null, while both
      // flags read it as true.
      ParentID = (p_xmlholder.obj.equals("null")) ? null : (String)p_xmlholder.obj;
    }
    else if (p_xmlholder.name.equals("ShiwakeTaisho")) {
      ShiwakeTaisho = (p_xmlholder.obj.equals("null")) ? true : ((Boolean)p_xmlholder.obj).
          booleanValue();
    }
    else if (p_xmlholder.name.equals("NyuryokuTaisho")) {
      NyuryokuTaisho = (p_xmlholder.obj.equals("null")) ? true : ((Boolean)p_xmlholder.obj).
          booleanValue();
    }
    else {
      return false;
    }
    return true;
  }

}
