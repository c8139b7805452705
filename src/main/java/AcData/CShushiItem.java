/*
 * Represents one line of the income and expenditure classification: a grouping BunruiID, an income
 * or expenditure kind, a hierarchy level and a title. Static factories build the fixed rows for
 * the sequence holder, the activity groups, the balance difference rows and funds, each with Level
 * 0 and ID 0. Display text comes from getDspTitle, indented by level, and from toString, which
 * adds a suffix for activity groups; compareTo orders items by group, then kind, then display
 * order. Only BunruiID, ShushiKbn, Title, ID and YoshikiNo are added to the XML output, and
 * onReadXmlContents reads the same five names back.
 */
package AcData;

import CmData.CAcException;
import CmData.CSjis;
import CmData.CXmlIO;
import CmData.ILevel;

import java.io.Serializable;
import java.io.Writer;

public class CShushiItem extends CXmlIO implements Serializable, ILevel, java.lang.Comparable{

  private static final long serialVersionUID = 1L;
  /**
   * Starts at -1, so a new item reports no account in hasKamoku until an ID above 0 is assigned.
   */
  public    int         ID = -1        ; //管理ID
  public    int         Level = 1;      //科目階層レベル
  public    int         YoshikiNo = 0;  //様式番号
  /**
   * Transient and not written to XML, so it is 0 after reading until assigned; compareTo uses it
   * as the last sort key.
   */
  public    transient int         Hyojijun = 0  ;  //Level毎の表示順
  public    String      Title         ;  //科目名末尾の"収支の部"を取った名称
  public    int         BunruiID      ;  //分類ID
  public    int         ShushiKbn     ;  //1:収入　2:支出 0:資金

//--------------------------------------------------------------
  //分類ID定義

  public final static int  BUNRUIID0_SHIKIN        = 0 ;
  public final static int  BUNRUIID10_JIGYO        = 10 ;
  public final static int  BUNRUIID20_TOUSHI       = 20 ;
  public final static int  BUNRUIID30_ZAIMU        = 30 ;
  public final static int  BUNRUIID40_YOBIHI       = 40 ;
  public final static int  BUNRUIID81_SAGAKU_TOUKI = 81 ;
  public final static int  BUNRUIID82_SAGAKU_ZENKI = 82 ;
  public final static int  BUNRUIID83_SAGAKU_KURIKOSHI = 83 ;
  public final static int  BUNRUIID99_SEQID = 99 ; // 最大IDの格納場所
//--------------------------------------------------------------


//--------------------------------------------------------------

public final static int SHUSHIKBN_SHUNYU       = 1 ;
public final static int SHUSHIKBN_SHISHUTSU    = 2 ;
public final static int SHUSHIKBN_NONE         = 0 ;
//--------------------------------------------------------------


/**
 *  <p>レベルに応じて字下げした表示用の科目名称を返す</p>
 */

  public  String getDspTitle(  ){

    String ret = "" ;

    // 科目名称が空の場合は、空文字を返す。
    if(  !( Title == null || Title.equals("") )   ){

        // Adds two spaces per level above 1: Level 3 with Title 資金 yields four spaces then the
        // title, while Level 0 or 1 adds none.
        for( int i = 1 ; i < Level ; i++  )
          ret += "  " ;

        ret += Title ;
    }

    return ret ;
  }


/**
 *
 *  <p>科目名称を右トリムし、SJISで32byteに切り取ってセットする</p>
 *
 * @param str 入力    科目名称
 */

   public void setTitle( String str ){

      // Null or blank input is stored unchanged; otherwise the text is right-trimmed, limited to
      // 32 by trimAsSJis and right-trimmed again so that a cut ending on spaces leaves none at the
      // end.
      if( str == null || str.trim().length() < 1 )
          Title = str ;
      else
          Title  = CSjis.AcRightTrim(CSjis.trimAsSJis(CSjis.AcRightTrim(str), 32 )) ;

   }


/**
 *
 *  <p>科目設定情報が存在するか..</p>
 *
 *
 * @return    科目が未設定：ＴＲＵＥ
 */
   public  boolean isBlank(  ){


      return Title == null || Title.equals("") ;

  }

/******************************************************************************************
 *  <p>収入区分を判定する</p>
 *
 *
  */

  public boolean isShunyu(){ return  ShushiKbn== this.SHUSHIKBN_SHUNYU ; } ;
/******************************************************************************************
 *  <p>資金区分を判定する</p>
 *
 *
  */

  public boolean isShikin(){ return  BunruiID == BUNRUIID0_SHIKIN ; } ;

  /**
   * hasKamoku
   * 科目IDを持っているか
   * 資金の場合は常にtrue。
   * @return boolean
   */
  public boolean hasKamoku(){
    // Fund items count as having an account whatever their ID; others need an ID above 0, so the
    // factory rows with ID 0 and a new item with -1 give false.
    return isShikin() || ID > 0  ;
  }


//--------------------------------------------------------------------------
  //分類コードオブジェクトの初期値作成
  //最終ID
//--------------------------------------------------------------------------
  public static  CShushiItem createDeaultSeqItem(){

    CShushiItem p = new CShushiItem();

    p.Title         = "最終ID"    ;
    p.BunruiID      = BUNRUIID99_SEQID  ;
    p.ShushiKbn     = SHUSHIKBN_NONE  ;
    p.ID            = 0           ;
    p.Level         = 0           ;
    p.YoshikiNo     = 0           ;
    return p ;
  }

//--------------------------------------------------------------------------
  //分類コードオブジェクトの初期値作成
  //資金コードは不要なので、除外。
//--------------------------------------------------------------------------
  public static  CShushiItem createDeaultBunruiItem( int bunruiID ){

    CShushiItem p = new CShushiItem();

    p.BunruiID      = bunruiID ;
    p.ID            = 0 ;
    p.ShushiKbn     = SHUSHIKBN_NONE  ;
    p.Level         = 0           ;
    p.YoshikiNo     = 0           ;

    switch( bunruiID ){
      case BUNRUIID10_JIGYO   : p.Title = "事業活動"     ; break ;
      case BUNRUIID20_TOUSHI  : p.Title = "投資活動"     ; break ;
      case BUNRUIID30_ZAIMU   : p.Title = "財務活動"     ; break ;
      case BUNRUIID40_YOBIHI  : p.Title = "予備費"      ; break ;
      // Any other ID, including funds 0, the differences 81 to 83 and 99, yields null, so callers
      // must check the result.
      default : p = null ;
    }
    return p ;
  }
//--------------------------------------------------------------------------
  //分類コードオブジェクトの初期値作成
  //差額
//--------------------------------------------------------------------------
  public static  CShushiItem createDeaultSagakuItem( int bunruiID ){

    CShushiItem p = new CShushiItem();

    p.BunruiID      = bunruiID ;
    p.ID            = 0 ;
    p.Level         = 0 ;
    p.ShushiKbn     = SHUSHIKBN_NONE  ;
    p.YoshikiNo     = 0 ;
    switch( bunruiID  ){
      case BUNRUIID81_SAGAKU_TOUKI      : p.Title = "当期収支差額"     ; break ;
      case BUNRUIID82_SAGAKU_ZENKI      : p.Title = "前期繰越収支差額"    ; break ;
      case BUNRUIID83_SAGAKU_KURIKOSHI  : p.Title = "次繰越収支差額"    ; break ;
      // Only 81, 82 and 83 get a title; any other ID returns null.
      default : p = null ;
    }
    return p ;
  }

//--------------------------------------------------------------------------
  //資金分類コードオブジェクトの初期値作成
  //資金オンリー
//--------------------------------------------------------------------------
  public static  CShushiItem createDeaultShikin(){

    CShushiItem p = new CShushiItem();



    p.BunruiID      = BUNRUIID0_SHIKIN ;
    p.Title         = "資金"           ;
    p.ID            = 0               ;
    p.ShushiKbn     = SHUSHIKBN_NONE  ;
    p.Level         = 0           ;
    p.YoshikiNo     = 0           ;


    return p ;
  }
//--------------------------------------------------------------------------

/**
 *
 *  <p>表示用の名称を返す（活動区分・予備費は"収支の部"を付加）</p>
 *
 *
 * @return
 */
  public String toString(){

    //資金
    String ret ;
      // The title is used as is for funds and difference rows; groups 10 to 40 gain 収支の部, so 事業活動
      // becomes 事業活動収支の部.
      ret = Title ;

    //事業活動・投資活動・財務活動・予備費
    if( BunruiID  == BUNRUIID10_JIGYO
      ||BunruiID  == BUNRUIID20_TOUSHI
      ||BunruiID  == BUNRUIID30_ZAIMU
      ||BunruiID  == BUNRUIID40_YOBIHI  )
         ret += "収支の部" ;

    return ret ;

   }

//--------------------------------------------------------------------------



public  boolean writeXmlContents( Writer out ) throws CAcException {

  // The base class writes its own elements first; a false from it stops the write before any field
  // here is added.
  if ( ! super.writeXmlContents( out )) return false ;

  this.writeXml( out, "BunruiID" ,BunruiID );
  this.writeXml( out, "ShushiKbn",ShushiKbn);
  this.writeXml( out, "Title"    , Title );
  this.writeXml( out, "ID"       ,ID );
  this.writeXml( out, "YoshikiNo",YoshikiNo);

  return true ;
}

public  boolean onReadXmlContents( CXmlIO.CXmlHolder h ) {

    //基本型はオーバーライドしての呼び出し。
    if(  super.onReadXmlContents( h  ) ) return true ;

   // Reached only when the base class did not take the element. Numbers are parsed from the
   // object's string form, so a non-numeric value throws NumberFormatException, and an unknown
   // name returns false so the caller can handle it.
   if (          h.name.equals("BunruiID"))  BunruiID  = Integer.parseInt( h.obj.toString() ) ;
   else if ( h.name.equals("ShushiKbn")) ShushiKbn = Integer.parseInt( h.obj.toString() ) ;
   else if ( h.name.equals("Title") )   Title  =(String) h.obj ;
   else if ( h.name.equals("ID"))            ID  = Integer.parseInt( h.obj.toString() ) ;
   else if ( h.name.equals("YoshikiNo"))     YoshikiNo = Integer.parseInt( h.obj.toString() ) ;
   else return false ;

   return true ;
}
 /** getLevel*/
     public int getLevel(){return  Level ;}
 /** setLevel*/
     public void setLevel(int i){ Level = i ;}
 /**
  * 科目表示順
  *
  * @param obj Object
  * @return int
  */
 public int compareTo(Object obj) {
      // Throws ClassCastException for any other type. Keys compare in the order BunruiID,
      // ShushiKbn, Hyojijun, stopping at the first difference: (10, 1, 5) against (10, 2, 0) gives
      // -1 from the kind, and equal keys give 0.
      CShushiItem comparand = (CShushiItem) obj;
      int ret = 0 ;
      if( BunruiID > comparand.BunruiID )  ret = 1 ;
      else if( BunruiID < comparand.BunruiID )  ret = -1 ;
      if( ret != 0 ) return ret  ;

      if( ShushiKbn > comparand.ShushiKbn ) ret = 1 ;
      else if( ShushiKbn < comparand.ShushiKbn ) ret = -1 ;
      if( ret != 0  ) return ret ;

      if( Hyojijun  > comparand.Hyojijun  ) ret = 1 ;
      else if( Hyojijun  < comparand.Hyojijun  ) ret = -1 ;

      return ret ;
}
}
