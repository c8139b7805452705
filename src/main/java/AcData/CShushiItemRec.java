/*
 * Tree node for one income or expenditure item, adding a kind, a level, a parent ID and a leaf
 * flag to CRefTreeRec. While rows are being grouped, KamokuCD and Taishaku hold the raw account
 * code and side of one joined row; the grouped copy instead collects CKamokuInfo entries, each an
 * account code with a debit, credit or both flag. XML output writes every entry under the repeated
 * name KamokuInfos, and reading appends them back in order.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

public class CShushiItemRec extends CRefTreeRec {

  /**
   * 収支区分
   */
  public byte ShushiKbn;

  private String ParentID;

  private boolean HasChild = false;

  public int Level;

  /**
   * Transient and created on the first add, so it stays null for an item with no accounts.
   */
  public transient Vector KamokuInfos; //該当の科目があれば

  private String KamokuCD; //科目コード
  private String Taishaku; //貸借（"0"は借方）

  /** 科目情報のセット*/
  public void setKamokuInfo(String kmkCd, String taishaku){
    KamokuCD = kmkCd ; Taishaku = taishaku ;
  }
  /** 科目コードの取得*/
  public String getKamokuCD(){ return KamokuCD; }
  /** 貸借の取得*/
  public String getTaishaku(){ return Taishaku; }

  /** 科目情報の追加*/
  public void addKamokuInfo(CKamokuInfo kmkInfo){
    if(KamokuInfos == null){ KamokuInfos = new Vector(); }
    KamokuInfos.add(kmkInfo);
  }

  /**
   * cloneNoKamokuInfo
   * 科目情報を除いた自身のコピー
   * @return CShushiItemRec
   */
  public CShushiItemRec cloneNoKamokuInfo() {
    CShushiItemRec rec = new CShushiItemRec();
    rec.setAllNoKamokuInfo(this);
    return rec;
  }

  /**
   * setAllNoKamokuInfo
   * 科目情報を除いた自身のコピー(CloneNoKamokuInfo()用)
   * @param rec CShushiItemRec
   */
  public void setAllNoKamokuInfo(CShushiItemRec rec) {
    // Only ShushiKbn and Level are copied beyond setAll; the parent ID, leaf flag and account data
    // start at their defaults in the copy.
    super.setAll(rec);
    this.ShushiKbn = rec.ShushiKbn;
    this.Level = rec.Level;
  }

  /** hasChild*/
  public void hasChild(){ HasChild = true ; }
  /** getShushiID*/
  public String getShushiID(){
    // Takes the first four characters as a number, so an ID starting 0012 gives 12; an ID shorter
    // than four characters or with non-digits there, such as root, throws.
    String id = this.ID.substring(0,4); //先頭に ShushiItem ID
    return Integer.valueOf(id).toString(); //ゼロ埋めを除去
  }

  /**
   * getRoot　全収支科目のルート
   *
   * @return CShushiItemRec
   */
  public static CShushiItemRec getRoot() {
    CShushiItemRec root = new CShushiItemRec();
    root.HyojiMeisho = "全収支科目";
    root.SeishikiMeisho = root.HyojiMeisho;
    root.Level = -1;
    root.ID = "root";
    root.setParentID(null); //親はない空
    return root;
  }

  /** isRoot*/
  public boolean isRoot(){
    // Both checks must hold, so a row with ID root but another level is not the root.
    return this.ID.equals("root") && this.Level == -1;
  }

  /** getParentID*/
  public String getParentID(){ return ParentID; }

  /** isLeaf*/
  public boolean isLeaf(){ return !HasChild ; }

  /** setParentID*/
  public void setParentID(String id){ ParentID = id ; }

  public boolean writeXmlContents( Writer out ) throws CAcException {

    if ( ! super.writeXmlContents( out )) return false ;
    this.writeXml( out, "ShushiKbn", ShushiKbn);
    this.writeXml( out, "ParentID", ParentID);
    this.writeXml( out, "HasChild", HasChild);
    this.writeXml( out, "Level", Level);
    // A null list writes no KamokuInfos element.
    int cnt = (KamokuInfos == null) ? 0 : KamokuInfos.size();
    for(int i = 0; i < cnt; i++){
      this.writeXml( out, "KamokuInfos", (CKamokuInfo) KamokuInfos.get(i));
    }

    return true ;
  }
  public  boolean onReadXmlContents( CXmlIO.CXmlHolder h ) {
    //基本型はオーバーライドしての呼び出し。
    if( super.onReadXmlContents( h ) ) return true ;

    // The reader must supply Byte, Boolean and Integer objects for these names; another type
    // throws ClassCastException.
    if (      h.name.equals("ShushiKbn") ) ShushiKbn = ( (Byte) h.obj ).byteValue();
    else if ( h.name.equals("ParentID") ) ParentID = (String) h.obj;
    else if ( h.name.equals("HasChild") ) HasChild = ( (Boolean) h.obj ).booleanValue();
    else if ( h.name.equals("Level") ) Level = ( (Integer) h.obj ).intValue();
    else if ( h.name.equals("KamokuInfos")) {
      if(KamokuInfos == null){ KamokuInfos = new Vector(); }
      KamokuInfos.add((CKamokuInfo) h.obj);
    }
    else return false ;
    return true ;
  }

  //--------------------------------------------------------------------------
  // 科目情報
  //--------------------------------------------------------------------------
  public static class CKamokuInfo extends CXmlIO {

    public static final byte KARIKATA = 1 ;
    public static final byte KASHIKATA = 2 ;

    private String KamokuCD ; //該当の科目コード
    private byte Taishaku ;   //  0: 無指定  1: 借方　2: 貸方　3: 両方

    /** コンストラクタ*/
    public CKamokuInfo(String kmkCd, String taishaku){
      KamokuCD = kmkCd ; addTaishaku(taishaku) ;
    }
    /** 貸借を加算する（"0"は借方、それ以外は貸方） */
    public void addTaishaku(String taishaku){
      // A debit adds 1 and any other value adds 2, so one debit row and one credit row for the
      // same account give 3.
      if( taishaku.equals("0") ){ Taishaku ++; }
      else {Taishaku = (byte)( Taishaku + 2 ); }
    }

    /**
     * isMatch 科目コードと貸借指定に一致するかどうかの判定
     *
     * @param kmkCd String
     * @param isKarikata boolean
     * @return boolean
     */
    public boolean isMatch(String kmkCd, boolean isKarikata){
      if( !KamokuCD.equals(kmkCd) ){ return false; }
      // Taishaku 1 matches only a debit request, 2 only a credit one and 3 both; 0 or any other
      // value never matches, nor does a different code.
      switch( Taishaku ){
        case 1 : return isKarikata ; //借方のみ　結果は借方指定のみ
        case 2 : return !isKarikata  ; //貸方のみ　結果は貸方指定のみ
        case 3 : return true  ; //両方
      }
      return false ;
    }

    public boolean writeXmlContents( Writer out ) throws CAcException {
      if ( ! super.writeXmlContents( out )) return false ;
      this.writeXml( out, "Taishaku", Taishaku);
      this.writeXml( out, "KamokuCD", KamokuCD);
      return true ;
    }
    public boolean onReadXmlContents( CXmlIO.CXmlHolder h ) {
      //基本型はオーバーライドしての呼び出し。
      if( super.onReadXmlContents( h ) ) return true ;

      if (      h.name.equals("Taishaku") ) Taishaku = ( (Byte) h.obj ).byteValue();
      else if ( h.name.equals("KamokuCD") ) KamokuCD = (String) h.obj;
      else return false ;
      return true ;
    }
  }

}
