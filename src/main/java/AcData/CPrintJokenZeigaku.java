/*
 * Holds the print settings for a consumption-tax report on top of the base conditions in
 * CPrintJoken. These cover output-selection flags, tax-calculation method flags, a main business
 * category, an optional taxable-sales ratio and eleven manually entered amounts. Callers change
 * them through the public fields or the get/set pairs. toString dumps them as one tab-separated
 * line, and writeXmlContents and onReadXmlContents save and restore them as named XML elements.
 * Both XML methods give the base class the first turn, so its elements are handled before these.
 */
package AcData;

import CmData.CAcException;
import CmData.CPrintJoken;
import CmData.CXmlIO;

import java.io.Writer;

public class CPrintJokenZeigaku
    extends CPrintJoken {
  // メンバ変数
  public boolean IsSogakuHoushikiUri; // 総額方式で消費税を求める (True:総額 False:請求)
  /**
   * Unlike the sales flag above, this one defaults to true in the constructor.
   */
  public boolean IsSogakuHoushikiSre; // 総額方式で消費税を求める (True:総額 False:請求) 仕入用
  public boolean IsIppanKazei; //一般課税で消費税を求める
  public boolean IsOutYoshiki; //様式を出力する
  public boolean IsOutFuhyo; //付表を出力する
  public boolean IsZeikbnBetu; //税区分別を出力する
  public boolean IsZeiKamokuBetu; //税区分科目別を出力する
  public boolean IsKamokuBetu; //科目別を出力する(一般控除額)
  public boolean IsKobetuKojo;  //個別控除
  /**
   * Plain integer category, 0 by default; saved as an int element and read back through an Integer
   * cast.
   */
  public int MainJigyoKbn;
  public boolean IsTokurei; //特例を申請する

  public boolean IsFixed; //修正チェック

  public boolean UseKazUriRate;    //課売割合計算をする
  /**
   * Only a double is stored here; on read the XML value must arrive as a Double or the cast in
   * onReadXmlContents throws.
   */
  public double KazUriRate;    //課売割合

  /**
   * Fixes the length of TenyuryokuKn and bounds the accessor checks and the XML write loop, so
   * valid indexes are 0 to 10.
   */
  private static final int TenyuryokuSu = 11;
  /**
   * Starts as eleven zeros; slot i is saved as element TenyuryokuKn(i+1).
   */
  public long[] TenyuryokuKn = new long[TenyuryokuSu];

  public long KariukeKn;      //仮受消費税
  public long KaribaraiKn;    //仮払消費税

  public long YunyuKaribaraiKn; //輸入仮払消費税

  public boolean IsKaiPageByUriShiire;

  /**
   * Sets every flag to false except IsSogakuHoushikiSre, which starts true; the three adjustment
   * amounts, TenyuryokuKn and IsKaiPageByUriShiire keep Java's zero and false defaults.
   */
  public CPrintJokenZeigaku() {
    super();
    IsSogakuHoushikiUri = false;
    IsSogakuHoushikiSre = true;
    IsIppanKazei = false;
    IsOutYoshiki = false;
    IsOutFuhyo = false;
    IsZeikbnBetu = false;
    IsZeiKamokuBetu = false;
    IsKamokuBetu = false;
    IsKobetuKojo = false;
    MainJigyoKbn = 0;
    IsTokurei = false;
    IsFixed = false;

    UseKazUriRate = false;
    KazUriRate = 0.0;
  }

  public void setIsSogakuHoushikiUri(boolean newArg) {
    IsSogakuHoushikiUri = newArg;
  }

  public boolean getIsSogakuHoushikiUri() {
    return IsSogakuHoushikiUri;
  }

  public void setIsSogakuHoushikiSre(boolean newArg) {
    IsSogakuHoushikiSre = newArg;
  }

  public boolean getIsSogakuHoushikiSre() {
    return IsSogakuHoushikiSre;
  }

  public void setIsIppanKazei(boolean newArg) {
    IsIppanKazei = newArg;
  }

  public boolean getIsIppanKazei() {
    return IsIppanKazei;
  }

  public void setIsOutYoshiki(boolean newArg) {
    IsOutYoshiki = newArg;
  }

  public boolean getIsOutYoshiki() {
    return IsOutYoshiki;
  }

  public void setIsOutFuhyo(boolean newArg) {
    IsOutFuhyo = newArg;
  }

  public boolean getIsOutFuhyo() {
    return IsOutFuhyo;
  }

  public void setIsZeikbnBetu(boolean newArg) {
    IsZeikbnBetu = newArg;
  }

  public boolean getIsZeikbnBetu() {
    return IsZeikbnBetu;
  }

  public void setIsZeiKamokuBetu(boolean newArg) {
    IsZeiKamokuBetu = newArg;
  }

  public boolean getIsZeiKamokuBetu() {
    return IsZeiKamokuBetu;
  }

  public void setIsKamokuBetu(boolean newArg) {
    IsKamokuBetu = newArg;
  }

  public boolean getIsKamokuBetu() {
    return IsKamokuBetu;
  }

  public void setIsKobetuKojo(boolean newArg) {
    IsKobetuKojo = newArg;
  }

  public boolean getIsKobetuKojo() {
    return IsKobetuKojo;
  }

  public void setMainJigyoKbn(int newArg) {
    MainJigyoKbn = newArg;
  }

  public int getMainJigyoKbn() {
    return MainJigyoKbn;
  }

  public void setIsTokurei(boolean newArg) {
    IsTokurei = newArg;
  }

  public boolean getIsTokurei() {
    return IsTokurei;
  }

  /**
   * Callers must pass an index from 0 to 10; an index of 11 or more is silently ignored, while a
   * negative index reaches the array access and throws ArrayIndexOutOfBoundsException.
   */
  public void setTenyuryokuKn(int i, long newArg) {
    if (i >= TenyuryokuSu)
      return;
    TenyuryokuKn[i] = newArg;
  }

  /**
   * An index of 11 or more returns 0, which cannot be told apart from a stored zero amount.
   */
  public long getTenyuryokuKn(int i) {
    if (i >= TenyuryokuSu)
      return 0;
    return TenyuryokuKn[i];
  }

  public void setIsFixed(boolean newArg) {
    IsFixed = newArg;
  }

  public boolean getIsFixed() {
    return IsFixed;
  }

  public void setUseKazUriRate(boolean newArg) {
    UseKazUriRate = newArg;
  }

  public boolean getUseKazUriRate() {
    return UseKazUriRate;
  }

  public void setKazUriRate(double newArg) {
    KazUriRate = newArg;
  }

  public double getKazUriRate() {
    return KazUriRate;
  }

  /**
   * Concatenates label = value pairs, each followed by a tab, then appends the base class text;
   * with defaults the manual-amount part is eleven "0" entries, each followed by a tab.
   */
  public String toString() {
    String tenyuryoku = "";

    if (TenyuryokuKn != null) {
      int arraySize = TenyuryokuKn.length;
      for (int i = 0; i < arraySize; i++) {
        tenyuryoku = tenyuryoku +
            TenyuryokuKn[i] + "\t";
      }
    }

    return "総額方式売上 = " + IsSogakuHoushikiUri + "\t" +
        "総額方式仕入 = " + IsSogakuHoushikiSre + "\t" +
        "一般課税 = " + IsIppanKazei + "\t" +
        "様式出力する = " + IsOutYoshiki + "\t" +
        "付表出力する = " + IsOutFuhyo + "\t" +
        "税区分別出力する = " + IsZeikbnBetu + "\t" +
        "税区分別科目別出力する = " + IsZeiKamokuBetu + "\t" +
        "個別控除 = " + IsKobetuKojo + "\t" +
        "メイン事業区分 = " + MainJigyoKbn + "\t" +
        "特例を申請 = " + IsTokurei + "\t" +
        "修正 = " + IsFixed + "\t" +
        "課税売上割合を使用 = " + UseKazUriRate + "\t" +
        "課税売上割合 = " + KazUriRate + "\t" +
        "手入力金額 = " + tenyuryoku + "\t" +
        "仮払消費税（調整分) = " + KaribaraiKn + "\t" +
        "仮受消費税（調整分) = " + KariukeKn + "\t" +
        "輸入仮払消費税（調整分) = " + YunyuKaribaraiKn + "\t" +
        super.toString();
  }

  /**
   * If the base class write reports failure, nothing from this class is written and false is
   * returned; the element names used here must match the ones tested in onReadXmlContents.
   */
  public boolean writeXmlContents(Writer writer) throws CAcException {
    if (super.writeXmlContents(writer) == false)
      return false;

    writeXml(writer, "IsSogakuHoushikiUri", IsSogakuHoushikiUri);
    writeXml(writer, "IsSogakuHoushikiSre", IsSogakuHoushikiSre);
    writeXml(writer, "IsIppanKazei", IsIppanKazei);
    writeXml(writer, "IsOutYoshiki", IsOutYoshiki);
    writeXml(writer, "IsOutFuhyo", IsOutFuhyo);
    writeXml(writer, "IsZeikbnBetu", IsZeikbnBetu);
    writeXml(writer, "IsZeiKamokuBetu", IsZeiKamokuBetu);
    writeXml(writer, "IsKamokuBetu", IsKamokuBetu);
    writeXml(writer, "IsKobetuKojo", IsKobetuKojo);
    writeXml(writer, "MainJigyoKbn", MainJigyoKbn);
    writeXml(writer, "IsTokurei", IsTokurei);

    writeXml(writer, "IsFixed", IsFixed);

    writeXml(writer, "UseKazUriRate", UseKazUriRate);
    writeXml(writer, "KazUriRate", KazUriRate);

    // Element numbers are one-based: TenyuryokuKn[0] is written as TenyuryokuKn1 and
    // TenyuryokuKn[10] as TenyuryokuKn11.
    for (int i = 0; i < TenyuryokuSu; i++) {
      writeXml(writer, "TenyuryokuKn" + (i + 1), TenyuryokuKn[i]);
    }

    return true;
  }

  /**
   * Called once per element read; if the base class claims the element, processing stops there.
   * Otherwise the name picks the field, and obj is cast to the wrapper type matching how it was
   * written, so a value of another type throws ClassCastException. Returns false for names it does
   * not know, so the caller can deal with them.
   */
  public boolean onReadXmlContents(CXmlIO.CXmlHolder xmlHolder) {
    if (super.onReadXmlContents(xmlHolder) == true)
      return true;

    if (xmlHolder.name.equals("IsSogakuHoushikiUri")) {
      IsSogakuHoushikiUri = ( (Boolean) xmlHolder.obj).booleanValue();
    }
    else if (xmlHolder.name.equals("IsSogakuHoushikiSre")) {
      IsSogakuHoushikiSre = ( (Boolean) xmlHolder.obj).booleanValue();
    }
    else if (xmlHolder.name.equals("IsIppanKazei")) {
      IsIppanKazei = ( (Boolean) xmlHolder.obj).booleanValue();
    }
    else if (xmlHolder.name.equals("IsOutYoshiki")) {
      IsOutYoshiki = ( (Boolean) xmlHolder.obj).booleanValue();
    }
    else if (xmlHolder.name.equals("IsOutFuhyo")) {
      IsOutFuhyo = ( (Boolean) xmlHolder.obj).booleanValue();
    }
    else if (xmlHolder.name.equals("IsZeikbnBetu")) {
      IsZeikbnBetu = ( (Boolean) xmlHolder.obj).booleanValue();
    }
    else if (xmlHolder.name.equals("IsZeiKamokuBetu")) {
      IsZeiKamokuBetu = ( (Boolean) xmlHolder.obj).booleanValue();
    }
    else if (xmlHolder.name.equals("IsKamokuBetu")) {
      IsKamokuBetu = ( (Boolean) xmlHolder.obj).booleanValue();
    }
    else if (xmlHolder.name.equals("IsKobetuKojo")) {
      IsKobetuKojo = ( (Boolean) xmlHolder.obj).booleanValue();
    }
    else if (xmlHolder.name.equals("MainJigyoKbn")) {
      MainJigyoKbn = ( (Integer) xmlHolder.obj).intValue();
    }
    else if (xmlHolder.name.equals("IsTokurei")) {
      IsTokurei = ( (Boolean) xmlHolder.obj).booleanValue();
    }
    else if (xmlHolder.name.equals("IsFixed")) {
      IsFixed = ( (Boolean) xmlHolder.obj).booleanValue();
    }
    else if (xmlHolder.name.equals("UseKazUriRate")) {
      UseKazUriRate = ( (Boolean) xmlHolder.obj).booleanValue();
    }
    else if (xmlHolder.name.equals("KazUriRate")) {
      KazUriRate = ( (Double) xmlHolder.obj).doubleValue();
    }
    else if (xmlHolder.name.equals("TenyuryokuKn1")) {
      // Maps the one-based element number back to the zero-based array slot.
      TenyuryokuKn[0] = ( (Long) xmlHolder.obj).longValue();
    }
    else if (xmlHolder.name.equals("TenyuryokuKn2")) {
      TenyuryokuKn[1] = ( (Long) xmlHolder.obj).longValue();
    }
    else if (xmlHolder.name.equals("TenyuryokuKn3")) {
      TenyuryokuKn[2] = ( (Long) xmlHolder.obj).longValue();
    }
    else if (xmlHolder.name.equals("TenyuryokuKn4")) {
      TenyuryokuKn[3] = ( (Long) xmlHolder.obj).longValue();
    }
    else if (xmlHolder.name.equals("TenyuryokuKn5")) {
      TenyuryokuKn[4] = ( (Long) xmlHolder.obj).longValue();
    }
    else if (xmlHolder.name.equals("TenyuryokuKn6")) {
      TenyuryokuKn[5] = ( (Long) xmlHolder.obj).longValue();
    }
    else if (xmlHolder.name.equals("TenyuryokuKn7")) {
      TenyuryokuKn[6] = ( (Long) xmlHolder.obj).longValue();
    }
    else if (xmlHolder.name.equals("TenyuryokuKn8")) {
      TenyuryokuKn[7] = ( (Long) xmlHolder.obj).longValue();
    }
    else if (xmlHolder.name.equals("TenyuryokuKn9")) {
      TenyuryokuKn[8] = ( (Long) xmlHolder.obj).longValue();
    }
    else if (xmlHolder.name.equals("TenyuryokuKn10")) {
      TenyuryokuKn[9] = ( (Long) xmlHolder.obj).longValue();
    }
    else if (xmlHolder.name.equals("TenyuryokuKn11")) {
      TenyuryokuKn[10] = ( (Long) xmlHolder.obj).longValue();
    }
    //手入力金額(終)

    else {
      // Unknown element name: left for the caller.
      return false;
    }

    return true;
  }
}
