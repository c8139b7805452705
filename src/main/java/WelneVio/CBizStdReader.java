/*
 * Turns one CSV row of the standard voucher format into a debit/credit journal line, then fills in
 * each side's tax class and amounts. getDenRec reads fixed column positions: 0 and 2–3 for the
 * header, 5–16 for the debit side and 17–28 for the credit side; columns 1 and 4 are not read.
 * calcKingaku must run on a side produced by getDenRec, because it casts that side's tax info to
 * the private CZeiInfo holder. The tax table and the financial contract type come from the
 * constructor and are shared by the lookup and by the consolidation-file checks.
 */
package WelneVio;

import AcData.CZeiKbnArray;
import AcData.CZeiKbnRec;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CCsvReader;
import CmData.CRefArray;

/**
 *標準形式の伝票ファイル変換Reader
 */
public class CBizStdReader extends CCnvDenReader {
  /**
   * Tax class table; getZeikbnCode casts it to CZeiKbnArray, so the caller must pass that subtype
   * or the lookup throws ClassCastException.
   */
  private CRefArray m_zeikunArray;

  /**
   * Contract type, tested by the consolidation checks to decide whether department codes get the
   * prefix.
   */
  private int m_kgzaimuType;

  public CBizStdReader(int systemType, CRefArray zeikunArray,
                       int kgzaimuType) {
    super(systemType);
    m_zeikunArray = zeikunArray;
    m_kgzaimuType = kgzaimuType;
  }

  //--- CCnvDenReader abstract implementation ---

  public CCnvDenRec.CCnvDenLine getDenRec(CCsvReader reader) throws CAcException{
    CCnvDenRec.CCnvDenLine crl = new CCnvDenRec.CCnvDenLine();

    //決算区分
    String strKessan = reader.getItem(0);
    int intKessan = 0;
    if(strKessan != null){
      intKessan = CCnvDenReader.stringToInt(strKessan, 0);
    }
    // Only a code from 10 to 19 marks a closing entry: 11 / 10 = 1 gives 1, while 1 or 21 give 0.
    crl.m_KessanType = ((intKessan / 10) == 1) ? 1 : 0;

    crl.m_denDate = reader.getItem(2);
    crl.m_denNo = reader.getItem(3);

    //借方
    CCnvDenRec.CCnvDenLine.CCnvShiwake sw_kari = new CCnvDenRec.CCnvDenLine.CCnvShiwake();
    sw_kari.m_kamokuCD = reader.getItem(5);
    sw_kari.m_hojoCD = reader.getItem(6);
    sw_kari.m_bumonCD = reader.getItem(7);
    // The prefix is added only when the contract matches and the file name begins with REN; other
    // files keep their department codes as read.
    if(isMitRenketuKigyo() || isBubuRenketuKigyo()){
      //連結データの部門コードはそのままでは認識できないので変換を行う。
      sw_kari.m_bumonCD = toMitRenketuKyotenCD(sw_kari.m_bumonCD);
    }
    sw_kari.m_torihikiCD = reader.getItem(8);
    sw_kari.m_torihikiText = reader.getItem(9);

    //税情報
    CZeiInfo kari_zei = new CZeiInfo();
    kari_zei.m_zeiShubetsu = reader.getItem(10);
    kari_zei.m_gyoshu = reader.getItem(11);
    kari_zei.m_ritsu = reader.getItem(12);
    kari_zei.m_uchisoto = reader.getItem(13);
    kari_zei.m_kingaku = reader.getItem(14);
    kari_zei.m_zeigaku = reader.getItem(15);
    sw_kari.m_zeiInfo = kari_zei;
    crl.m_kari = sw_kari;

    //借方摘要
    crl.m_kari.m_tekiyoText = reader.getItem(16);

    //貸方
    CCnvDenRec.CCnvDenLine.CCnvShiwake sw_kasi = new CCnvDenRec.CCnvDenLine.CCnvShiwake();
    sw_kasi.m_kamokuCD = reader.getItem(17);
    sw_kasi.m_hojoCD = reader.getItem(18);
    sw_kasi.m_bumonCD = reader.getItem(19);
    if(isMitRenketuKigyo() || isBubuRenketuKigyo()){
      //連結データの部門コードはそのままでは認識できないので変換を行う。
      sw_kasi.m_bumonCD = toMitRenketuKyotenCD(sw_kasi.m_bumonCD);
    }
    sw_kasi.m_torihikiCD = reader.getItem(20);
    sw_kasi.m_torihikiText = reader.getItem(21);

    //税情報
    CZeiInfo kasi_zei = new CZeiInfo();
    kasi_zei.m_zeiShubetsu = reader.getItem(22);
    kasi_zei.m_gyoshu = reader.getItem(23);
    kasi_zei.m_ritsu = reader.getItem(24);
    kasi_zei.m_uchisoto = reader.getItem(25);
    kasi_zei.m_kingaku = reader.getItem(26);
    kasi_zei.m_zeigaku = reader.getItem(27);
    sw_kasi.m_zeiInfo = kasi_zei;
    crl.m_kashi = sw_kasi;

    //貸方摘要
    crl.m_kashi.m_tekiyoText = reader.getItem(28);

    return crl;
  }

  /**
   * Returns false when any tax field fails validation or no tax class matches; each failure also
   * adds a warning for this line, and amounts are filled in even then.
   */
  public boolean calcKingaku(boolean hasZei, short hasuKeisan, CCnvDenRec.CCnvDenLine.CCnvShiwake sw, CHenkanErrorHolder herr, int line){
    //--- 消費税区分の特定

    boolean err = false;

    CZeiInfo zi = (CZeiInfo)sw.m_zeiInfo;
    if(hasZei){
      int zeika = stringToInt(zi.m_zeiShubetsu, -1);
      byte checkFlags = CZeiKbnRec.getCheckFlags(zeika);
      if((checkFlags & CZeiKbnRec.CHK_ERR) != 0){
        sw.m_zeikbn = "0999";
        herr.addFormatError(line, CHenkanErrorHolder.WARNING_ZEIKBN_FUMEI, "税種別[" + zi.m_zeiShubetsu + "]");
        err = true;
      }

      // An empty business type becomes 0, which falls inside the 0–5 range checked below.
      if(zi.m_gyoshu.equals("")) zi.m_gyoshu = "0";
      int gyo = stringToInt(zi.m_gyoshu, -1);
      // Each check runs only when the flag bits for this tax type ask for it; unchecked fields
      // still feed the table lookup.
      if((checkFlags & CZeiKbnRec.CHK_JIGYO) != 0){
        if(gyo < 0 || gyo > 5){
          sw.m_zeikbn = "0999";
          herr.addFormatError(line, CHenkanErrorHolder.WARNING_ZEIKBN_FUMEI, "事業区分[" + zi.m_gyoshu + "]");
          err = true;
        }
      }
      int rit = stringToInt(zi.m_ritsu, 0);
      if((checkFlags & CZeiKbnRec.CHK_RITSU) != 0){
        switch(rit){
            case 0: case 3: case 5:
            break;
            default:
            sw.m_zeikbn = "0999";
            herr.addFormatError(line, CHenkanErrorHolder.WARNING_ZEIKBN_FUMEI, "消費税率[" + zi.m_ritsu + "]");
            err = true;
        }
      }
      // Raw codes 1, 2 and 3 become 0 (inclusive tax), 1 (exclusive) and 2; a tax type that does
      // not check this field is treated as 3, outside the tax scope.
      int uso = stringToInt(zi.m_uchisoto, -1);
      if((checkFlags & CZeiKbnRec.CHK_INOUT) != 0){
        switch(uso){
          case 1: uso = 0; break;
          case 2: uso = 1; break;
          case 3: uso = 2; break;
          default:
            uso = -1;
            sw.m_zeikbn = "0999";
            herr.addFormatError(line, CHenkanErrorHolder.WARNING_ZEIKBN_FUMEI, "内外別記[" + zi.m_uchisoto + "]");
            err = true;
        }
      }else{
        uso = 3; //対象外
      }

      // The rate is passed as a fraction, so a raw 5 becomes 0.05. The lookup result replaces any
      // tax class set above, and a failed lookup falls back to the placeholder below with every
      // input field in the message.
      CZeiKbnRec zeirec = getZeikbnCode(zeika, gyo, rit / 100.0, uso);
      sw.m_zeikbn = (zeirec == null) ? null : zeirec.ID;

      if(sw.m_zeikbn == null){
        //エラー
        sw.m_zeikbn = "0999";
        StringBuffer sb = new StringBuffer();
        sb.append("税種別[" + zi.m_zeiShubetsu + "]");
        sb.append("事業区分[" + zi.m_gyoshu + "]");
        sb.append("消費税率[" + zi.m_ritsu + "]");
        sb.append("内外別記[" + zi.m_uchisoto + "]");
        herr.addFormatError(line, CHenkanErrorHolder.WARNING_ZEIKBN_FUMEI, sb.toString());
        err = true;
      }

      //--- 金額・税額の算出

      long gaku = stringToLong(zi.m_kingaku);
      long zaku;
      long shohizei;
      // For inclusive tax the tax is worked out from the gross amount and subtracted from it; for
      // exclusive tax it is read from column 15 or 27 and the net equals the gross; for any other
      // value, including -1 after a bad code, there is no tax.
      switch(uso){
        case 0: //内税
          shohizei = calcUchizei(gaku, rit / 100.0, hasuKeisan);
          zaku = gaku - shohizei;
          break;
        case 1: //外税
          shohizei = stringToLong(zi.m_zeigaku);
          zaku = gaku;
          break;
        default:
          shohizei = 0;
          zaku = gaku;
      }
      sw.Kingaku = gaku;
      sw.ZeinukiKingaku = zaku;
      sw.Shohizei = shohizei;
    }else{
      // Without tax handling, the gross amount is also the net amount and tax is zero.
      long gaku = stringToLong(zi.m_kingaku);
      sw.Kingaku = gaku;
      sw.ZeinukiKingaku = gaku;
      sw.Shohizei = 0;
    }
    return !err;
  }

  /**
   * Scans every entry in order, skips entries that isBekkiyo accepts, and returns the first match;
   * returns null when nothing matches.
   */
  protected CZeiKbnRec getZeikbnCode(int zeika, int gyo, double rit, int uso){
    CZeiKbnArray list = (CZeiKbnArray)m_zeikunArray;
    int len = list.getAllSize();
    for(int i = 0; i < len;  i++){
      CZeiKbnRec zei = (CZeiKbnRec)list.getFromAll(i);
      if(!CZeiKbnRec.isBekkiyo(zei)){
        if(zei.eqauls(zeika, gyo, rit, uso)){
          return zei;
        }
      }
    }
    return null;
  }

  //--- private methods ---

  /**
   *連結仕訳ファイルかチェック
   */
  private boolean isMitRenketuKigyo(){
    // This length guard keeps substring(0, 3) from throwing on names shorter than three
    // characters.
    if(m_filename.length() < 3) return false;

    if (!CCmConstant.ZaimuTypeKanri.isKeiyakuMitsuokaZaimu(m_kgzaimuType)) return false;

    //ファイル名先頭３文字が「REN」のものが連結仕訳ファイル
    if (m_filename.substring(0, 3).toUpperCase().equals("REN")) {
      return true;
    } else {
      return false;
    }
  }

  /**
   *Bubu財務契約の連結仕訳ファイルかチェック
   */
  private boolean isBubuRenketuKigyo(){
    if (m_filename.length() < 3) {
      return false;
    }

    if (!CCmConstant.ZaimuTypeKanri.isKeiyakuBubuZaimu(m_kgzaimuType)) {
      return false;
    }

    //ファイル名先頭３文字が「REN」のものが連結仕訳ファイル
    if (m_filename.substring(0, 3).toUpperCase().equals("REN")) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Example: "12" becomes "900012"; null and empty codes are returned unchanged, so they stay
   * blank.
   */
  private String toMitRenketuKyotenCD(String cd){
    if(cd == null || cd.equals("")){
      return cd;
    }
    //先頭に「9000」を付加
    return "9000" + cd;
  }

  private static int toInt(String value){
    int i;
    try{
      i = Integer.parseInt(value);
    }catch(NumberFormatException nfe){
      i = 0;
    }
    return i;
  }

  /**
   * Raw tax text for one side, kept exactly as read and parsed only in calcKingaku.
   */
  private static class CZeiInfo{
    String m_zeiShubetsu;
    String m_gyoshu;
    String m_uchisoto;
    String m_kingaku;
    String m_zeigaku;
    String m_ritsu;
  }
}
