/*
 * Holds one sticky note (fusen) tied to a voucher number and voucher row, and moves it through XML
 * using the base class's writer and holder. writeXmlContents emits six fields by tag name, and
 * onReadXmlContents accepts those same six names, returning false for any other tag. Numeric
 * fields start at -1 and Message starts at null. setAll copies every field, and clone builds on
 * it.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

/**
 * 付箋レコードクラス
 */
public class CFusenRec extends CXmlIO implements Serializable {

  /**
   * Class object taken from a throwaway instance.
   */
  public final static Class MYCLASS = new CFusenRec().getClass();

  public static final int TYPEDENPYO=1; //付箋種別　通常伝票
  public static final int TYPEEASY=2;   //簡単入力


	/** 付箋ID */
  public long FusenID = -1;
	/** スタイル */
  public short Style = -1;
	/** メッセージ */
  public String Message = null;
  /**
   * Holds TYPEDENPYO or TYPEEASY.
   */
  public short Type = -1;  //　伝票は1,簡単入力は2
	/** 伝票番号 */
  public long DenpyoCD = -1;
	/** 伝票行識別コード */
  public short DenpyoGyoNo = -1;

	/**
	 * The fixed ID value written by setKariFusenID and tested by isKariFusenID.
	 */
	private final static int KARI_FUSENID = -9;

	int getStyle(){
  	return (int)Style;
  }
  void setStyle(int style){
  	// Keeps only the low 16 bits, so 65537 is stored as 1.
  	Style = (short)style;
  }

  public Object clone() {
    CFusenRec rec = new CFusenRec();
    rec.setAll(this);
    return rec;
  }

  public void setAll(CFusenRec rec) {
    FusenID = rec.FusenID;
    Style = rec.Style;
    Message = rec.Message;
    Type =  rec.Type;
    DenpyoCD = rec.DenpyoCD;
    DenpyoGyoNo = rec.DenpyoGyoNo;
  }

  public void setKariFusenID(){
  	FusenID = KARI_FUSENID;
  }
  public boolean isKariFusenID(){
  	return FusenID == KARI_FUSENID;
  }

  // XML送信用
  public boolean writeXmlContents(Writer writer) throws CAcException {
    writeXml(writer, "FusenID",FusenID);
    writeXml(writer, "Style",Style);
    writeXml(writer, "Message",Message);
    writeXml(writer, "Type",Type);
    writeXml(writer, "DenpyoCD",DenpyoCD);
    writeXml(writer, "DenpyoGyoNo",DenpyoGyoNo);
    return true;
  }

  // XML受信用
  public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
    if (holder.name.equals("FusenID")) {
      // The holder's object must already be a boxed Long or Short matching the field, or the cast
      // throws ClassCastException.
      FusenID = (Long) holder.obj;
    }else if (holder.name.equals("Style")) {
      Style = (Short) holder.obj;
    }else if (holder.name.equals("Message")) {
      Message = (String) holder.obj;
    }else if (holder.name.equals("Type")) {
      Type= (Short) holder.obj;
    }else if (holder.name.equals("DenpyoCD")) {
      DenpyoCD= (Long) holder.obj;
    }else if (holder.name.equals("DenpyoGyoNo")) {
      DenpyoGyoNo= (Short) holder.obj;
    }else{
      return false;
    }
    return true;
  }
}
