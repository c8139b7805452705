/*
 * Converts one CSV row of a journal export into a converted slip line: date, number, a debit side
 * from columns 2–6 and a credit side from columns 7–11 in the same layout, plus column 12's
 * description on both sides. Amounts stay as text until calcKingaku checks that they are blank or
 * comma-grouped integers. It then splits off tax using the account's tax category, not any column
 * in the file.
 */
package WelneVio;

import AcData.CZeiKbnRec;

import CmData.CAcException;
import CmData.CCsvReader;
import CmData.CSjis;

/**
 * ACELINK 会計大将 の伝票ファイル変換Reader
 * １行１明細。列: 伝票日付,伝票番号,
 *   借方科目,借方補助,借方部門,借方金額(税込),借方消費税額,
 *   貸方科目,貸方補助,貸方部門,貸方金額(税込),貸方消費税額, 摘要
 * 税区分はファイルに持たず、科目の税区分を使う。
 */
public class CAceLinkReader extends CCnvDenReader {

    public CAceLinkReader(int systemType)
    {
        super(systemType);
    }

    public CCnvDenRec.CCnvDenLine getDenRec(CCsvReader csvf) throws CAcException
    {
        // 空行は読み飛ばす
        if (csvf.getItemCount() == 0)
            return null;

        // Only normal (non-closing) entries are produced by this format.
        CCnvDenRec.CCnvDenLine retVal = new CCnvDenRec.CCnvDenLine();
        retVal.m_KessanType = 0;      //通常
        retVal.m_denDate = CSjis.AcTrim(csvf.getItem(0));    // 伝票日付
        retVal.m_denNo = CSjis.AcTrim(csvf.getItem(1));      // 伝票番号

        // Debit starts at column 2 and credit at column 7; getShiwake reads five columns from the
        // start it is given.
        retVal.m_kari = getShiwake(csvf, 2);
        retVal.m_kashi = getShiwake(csvf, 7);

        //摘要を借方、貸方に指定
        retVal.m_kari.m_tekiyoText = csvf.getItem(12);
        // The description is copied untrimmed to both sides, unlike the trimmed code columns.
        retVal.m_kashi.m_tekiyoText = csvf.getItem(12);

        return retVal;
    }

    /** 借方・貸方の５列(科目,補助,部門,金額,消費税額)を読む */
    private CCnvDenRec.CCnvDenLine.CCnvShiwake getShiwake(CCsvReader csvf, int col)
    {
        CCnvDenRec.CCnvDenLine.CCnvShiwake item = new CCnvDenRec.CCnvDenLine.CCnvShiwake();
        item.m_kamokuCD = CSjis.AcTrim(csvf.getItem(col));          // 科目コード
        item.m_hojoCD = CSjis.AcTrim(csvf.getItem(col + 1));        // 補助コード
        item.m_bumonCD = CSjis.AcTrim(csvf.getItem(col + 2));       // 部門コード

        CZeiInfo zeiInfo = new CZeiInfo();
        // Kept as raw text; parsing and validation are deferred to calcKingaku.
        zeiInfo.m_kingaku = CSjis.AcTrim(csvf.getItem(col + 3));    // 金額（税込み）
        zeiInfo.m_zeigaku = CSjis.AcTrim(csvf.getItem(col + 4));    // 消費税額
        item.m_zeiInfo = zeiInfo;
        return item;
    }

    // 金額計算
    public boolean calcKingaku(boolean eigyouKubunFlg,          // true:課税事業者 false:免税事業者
                               short roundType,
                               CCnvDenRec.CCnvDenLine.CCnvShiwake shiwake,
                               CHenkanErrorHolder errMan,
                               int lineNo)
    {
        CZeiInfo zeiInfo = (CZeiInfo)shiwake.m_zeiInfo;

        // A bad amount or tax value records a format error for the line and stops; blank values
        // pass this check.
        if (!isNumber(zeiInfo.m_kingaku) || !isNumber(zeiInfo.m_zeigaku)) {
            errMan.addFormatError(lineNo, 65587, "金額[" + zeiInfo.m_kingaku + "]消費税額[" + zeiInfo.m_zeigaku + "]");
            return false;
        }

        long kingaku = stringToLong(zeiInfo.m_kingaku);
        CZeiKbnRec zeikbnRec = shiwake.m_KamokuZeikbnRec;
        // A tax-exempt business, or an account with no tax category, keeps the whole amount as
        // tax-excluded with zero tax.
        if (eigyouKubunFlg && zeikbnRec != null) {
            //科目の税区分
            shiwake.m_zeikbn = zeikbnRec.ID;
            long shohizei;
            // Inout kind 0 derives the included tax from the gross amount with the account's rate
            // and rounding; 1 trusts the file's tax column; any other kind gives zero tax.
            switch (zeikbnRec.getInoutKbn())
            {
            case 0:     //税込金額から消費税を計算
                shohizei = calcUchizei(kingaku, zeikbnRec.Zeiritsu.doubleValue(), roundType);
                break;
            case 1:     //明細の消費税額を使用
                shohizei = stringToLong(zeiInfo.m_zeigaku);
                break;
            default:
                shohizei = 0;
            }
            shiwake.Kingaku = kingaku;
            // E.g. gross 1,100 with tax 100 stores 1,000 as the tax-excluded amount.
            shiwake.ZeinukiKingaku = kingaku - shohizei;
            shiwake.Shohizei = shohizei;
        } else {
            shiwake.Kingaku = kingaku;
            shiwake.ZeinukiKingaku = kingaku;
            shiwake.Shohizei = 0;
        }
        return true;
    }

    /** 空欄、またはカンマ付きの整数か */
    private static boolean isNumber(String s)
    {
        // Null or empty counts as a number, so a blank column is accepted.
        if (s == null || s.length() == 0)
            return true;
        // "-1,234" becomes "1234" and passes. A lone "-" leaves an empty string and fails, and
        // "1-2" fails on the inner '-'.
        String t = s.replaceAll(",", "");
        if (t.startsWith("-"))
            t = t.substring(1);
        if (t.length() == 0)
            return false;
        for (int i = 0; i < t.length(); i++) {
            if (!Character.isDigit(t.charAt(i)))
                return false;
        }
        return true;
    }

    private static class CZeiInfo
    {
        String  m_kingaku;           // 税込金額
        String  m_zeigaku;           // 消費税額
    }
}
