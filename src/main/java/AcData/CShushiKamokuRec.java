/*
 * Links one account code to an income or expenditure item and records whether the account counts
 * on the debit side, the credit side or as funds. The three setters fill the side, item ID and
 * code together, with funds always getting item ID 0. Only ShushiID, ShushiTaishaku and KamokuID
 * go to XML; the transient Kamoku record and ShushiTitle are not written, so they are empty after
 * reading until assigned.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

/**
 * <p>収支科目と科目の対応情報（貸借区分, ShushiIDを持つ）</p>
 */
public class CShushiKamokuRec extends CXmlIO implements Serializable{


  public int      ShushiID          ;   //収支分類ID
  public String   ShushiTitle       ;   //収支科目名称(表示用)
  public int      ShushiTaishaku    ;   //貸借区分（0:借方 1:貸方 2:資金）
  public String   KamokuID          ;   //科目コード
  public transient CKamokuRec Kamoku         ;   //科目レコード

    public boolean isKarikata(){ return this.ShushiTaishaku == 0 ; } ;

    /*******************************************************************************/
/**
    * 貸借情報を設定する（借方）
    *
    * @param kamokuid
    * @param shushiid
    */
    public void setAsKarikata( String kamokuid, int shushiid ){
      this.ShushiTaishaku = 0 ;
      this.ShushiID    = shushiid ;
      this.KamokuID    = kamokuid ;
    } ;
    /*******************************************************************************/
/**
    * 貸借情報を設定する（貸方）
    *
    * @param kamokuid
    * @param shushiid
    */
    public void setAsKashikata( String kamokuid, int shushiid ){
      this.ShushiTaishaku = 1 ;
      this.ShushiID    = shushiid ;
      this.KamokuID    = kamokuid ;
    } ;
    /*******************************************************************************/
/**
    * 貸借情報を設定する（資金、ShushiIDは0）
    *
    * @param kamokuid
    */
    public void setAsShikin( String kamokuid ){
      this.ShushiTaishaku = 2 ;
      this.ShushiID    = 0 ;
      this.KamokuID    = kamokuid ;
    } ;

  public String toString(){
    // Any value other than 0, funds included, shows 貸; a missing Kamoku leaves just the prefix and
    // a space.
    if(this.ShushiTaishaku == 0) {
      return this.Kamoku == null ? "借 " : "借 " + this.Kamoku.HyojiMeisho ;
    } else {
      return this.Kamoku == null ? "貸 " : "貸 " + this.Kamoku.HyojiMeisho ;
    }
  }

  public boolean writeXmlContents( Writer out ) throws CAcException {

    if ( ! super.writeXmlContents( out )) return false ;

    this.writeXml( out, "ShushiID"       ,ShushiID );
    this.writeXml( out, "ShushiTaishaku" ,ShushiTaishaku );
    this.writeXml( out, "KamokuID"       ,KamokuID );

    return true ;
  }
  public  boolean onReadXmlContents( CXmlIO.CXmlHolder h ) {

    //基本型はオーバーライドしての呼び出し。
    if( super.onReadXmlContents( h ) ) return true ;

    // Values are parsed from their string form, so a non-numeric value throws
    // NumberFormatException; unknown names return false.
    if(        h.name.equals("ShushiID"))  ShushiID    = Integer.parseInt( h.obj.toString() ) ;
    else if ( h.name.equals("ShushiTaishaku")) ShushiTaishaku  = Integer.parseInt( h.obj.toString() ) ;
    else if ( h.name.equals("KamokuID")) KamokuID  = (String) h.obj ;
    else return false ;

    return true ;
  }
}
