/*
 * Converts rows of a CSV journal file into debit/credit journal lines and works out the tax code
 * and amounts for each side. getDenRec reads one row into a CCnvDenLine with a CZeiInfo on each
 * side. calcKingaku then turns that CZeiInfo into a tax-category code and the amount, tax and
 * tax-excluded fields, using the lookup helpers for taxable, non-taxable and out-of-scope entries.
 * The running voucher counter lives in the instance, so one reader must see a file's rows in
 * order.
 */
package WelneVio;

import AcData.CZeiKbnArray;
import AcData.CZeiKbnRec;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CCsvReader;
import CmData.CRefArray;

//======================
public class CMitDenReader extends CCnvDenReader
{
    /**
     * These three cached codes are static, so any value stored here is shared by every reader
     * instance; each starts with a fixed code, and its helper scans the tax table only while the
     * field is null.
     */
    private static String m_hikazeiUriageZeikbn = "0150";
    private static String m_hikazeiShiireZeikbn = "0990";
    private static String m_taishogaiZeikbn = "0000";
    
    /**
     * Tax-category table that the lookups scan; it may be a CZeiKbnArray, which getZeikbnKazei
     * handles with a separate branch.
     */
    private CRefArray m_zeikunArray;
    private int m_kgzaimuType;
    /**
     * Voucher number handed out to numbered rows; it goes up once per row that starts a new
     * voucher.
     */
    private int m_innerDenNo = 0;
    
    //=========================
    public CMitDenReader(int fileType, CRefArray zeikunArray, int kgzaimuType)
    {
        super(fileType);
        m_zeikunArray = zeikunArray;
        m_kgzaimuType = kgzaimuType;
    }

    //=====================================================================
    //税区分コードを検索する
    //=====================================================================
    private String getZeikbnKazei(CZeiKbnRec zeikubun, int ritsu,
                                            int zeikomiKbn, boolean yunyu)
    {
        if (zeikubun == null) return null;
        
        // Import entries are matched against the import form of the account's tax type rather than
        // its own type.
        int zeiType = yunyu ? CZeiKbnRec.convertToYunyuZeitype(zeikubun.ZeiType)
                            : zeikubun.ZeiType;
        
        int jigyouKbn = zeikubun.getJigyoKbn();
        double d_ritsu = ritsu;
        // Shifts the file's tax-inclusion code down by one to match the record's scale, e.g. 1
        // becomes 0 and 3 becomes 2.
        int zeikomi = zeikomiKbn - 1;
        // The rate arrives as a whole percent, so 10 becomes 0.1 for comparison.
        double d_zeiritsu = ritsu / 100.0;
        // A CZeiKbnArray is scanned over all its entries and skips records that isBekkiyo flags;
        // any other array is scanned as is. Either way the first match wins and null means no
        // match.
        if (m_zeikunArray instanceof CZeiKbnArray)
        {
            CZeiKbnArray zeikbnArray = (CZeiKbnArray)m_zeikunArray;
            int size = zeikbnArray.getAllSize();
            for (int i=0; i<size; i++)
            {
                CZeiKbnRec record = (CZeiKbnRec)zeikbnArray.getFromAll(i);
                if (! CZeiKbnRec.isBekkiyo(record) &&
                    record.eqauls(zeiType, jigyouKbn, d_zeiritsu, zeikomi))
                {
                    return record.ID;
                }
            }
        }
        else
        {
            int size = m_zeikunArray.size();
            for (int i=0; i<size; i++)
            {
                CZeiKbnRec record = (CZeiKbnRec)m_zeikunArray.get(i);
                if (record.eqauls(zeiType, jigyouKbn, d_zeiritsu, zeikomi))
                {
                    return record.ID;
                }
            }
        }
        return null;
    }
    
    //=========================
    private String getZeikbnHikazei(CZeiKbnRec zeikubun)
    {
        if (zeikubun == null) return null;       //科目の設定がない場合
        
        String zeikbn;
        // Sales-side and purchase-side accounts get different non-taxable codes; an account that
        // is neither gives null, which the caller reports as a warning.
        if (CZeiKbnRec.isUriagetaisho(zeikubun.ZeiType))
        {
            if (m_hikazeiUriageZeikbn == null)
            {
                int size = m_zeikunArray.size();
                for (int i=0; i<size; i++)
                {
                    CZeiKbnRec record = (CZeiKbnRec)m_zeikunArray.get(i);
                    if (record.isHizakeiUriage())
                    {
                        m_hikazeiUriageZeikbn = record.ID;
                        break;
                    }
                }
            }
            zeikbn = m_hikazeiUriageZeikbn;
        }
        else if (CZeiKbnRec.isShiiretaisho(zeikubun.ZeiType))
        {
            if (m_hikazeiShiireZeikbn == null)
            {
                int size = m_zeikunArray.size();
                for (int i=0; i<size; i++)
                {
                    CZeiKbnRec record = (CZeiKbnRec)m_zeikunArray.get(i);
                    if (record.isHizakeiShiire())
                    {
                        m_hikazeiShiireZeikbn = record.ID;
                        break;
                    }
                }
            }
            zeikbn = m_hikazeiShiireZeikbn;
        }
        else
        {
            return null;
        }
        
        return zeikbn;
    }
    
    //=========================
    private String getZeikbnTaishogai(CZeiKbnRec zeikubun)
    {
        // The account record is not consulted; every out-of-scope entry gets the same code.
        if (m_taishogaiZeikbn == null)
        {
            int size = m_zeikunArray.size();
            for (int i=0; i<size; i++)
            {
                CZeiKbnRec record = (CZeiKbnRec)m_zeikunArray.get(i);
                if (record.isTaishogai())
                {
                    m_taishogaiZeikbn = record.ID;
                    break;
                }
            }
        }
        return m_taishogaiZeikbn;
    }

    //=========================
    //MITの場合の金額等計算
    //=========================
    public boolean calcKingaku(boolean hasShouhizei, short roundKbn,
                    CCnvDenRec.CCnvDenLine.CCnvShiwake shiwake, CHenkanErrorHolder errList, int line)
    {
        CZeiInfo zeiInfo = (CZeiInfo)shiwake.m_zeiInfo;
        // Drives the amount step below: -1 stays for non-taxable and out-of-scope entries, the
        // file's code is used for taxable and import entries, and 0 marks a tax-code failure.
        int zeikomiKbn = -1;     //-1:not set,  0:エラー(計算不能)
        int errNo = 0;

        if (hasShouhizei)
        {
            String code = null;
            
            switch (zeiInfo.m_kazeiKubun)
            {
            // Code 60 is looked up the same way as 10, except that the import tax type is used.
            case 60:    //輸入
            case 10:    //課税
                zeikomiKbn = zeiInfo.m_zeikomiKubun;
                code = getZeikbnKazei(shiwake.m_KamokuZeikbnRec, zeiInfo.m_ritsu,
                                      zeikomiKbn, zeiInfo.m_kazeiKubun == 60);
                if (code == null)
                {
                    // The fallback code 0999 is stored and a warning is logged; zeikomiKbn 0 then
                    // sends the amount step to its default branch, where errNo blocks a second
                    // warning.
                    shiwake.m_zeikbn = "0999";
                    String text = "課税区分[" + zeiInfo.m_kazeiKubun +
                                  "/率=" + zeiInfo.m_ritsu +
                                  "/税込区分=" + zeikomiKbn + "]";
                    errNo = CHenkanErrorHolder.WARNING_ZEIKBN_FUMEI;
                    errList.addFormatError(line, errNo, text);
                    zeikomiKbn = 0;     // エラー
                }
                break;
            case 30:    //非課税
                code = getZeikbnHikazei(shiwake.m_KamokuZeikbnRec);
                break;
            case 40:    //対象外
                code = getZeikbnTaishogai(shiwake.m_KamokuZeikbnRec);
                break;
            default:
                shiwake.m_zeikbn = "0999";
                String text = "課税区分[" + zeiInfo.m_kazeiKubun + "]";
                errNo = CHenkanErrorHolder.WARNING_ZEIKBN_FUMEI;
                errList.addFormatError(line, errNo, text);
                zeikomiKbn = 0;     // エラー
            }
            // This catches a null from the non-taxable and out-of-scope lookups. The errNo check
            // avoids a second warning after the taxable or default branch has already logged one.
            if (code == null)
            {
                shiwake.m_zeikbn = "0999";
                if (errNo == 0)
                {
                    String text = "課税区分[" + zeiInfo.m_kazeiKubun + "]";
                    errNo = CHenkanErrorHolder.WARNING_ZEIKBN_FUMEI;
                    errList.addFormatError(line, errNo, text);
                }
                zeikomiKbn = 0;     // エラー
            }
            else
            {
                shiwake.m_zeikbn = code;
            }
        }
        else
        {
            shiwake.m_zeikbn = null;
        }
        
        // 金額等の処理
        switch (zeikomiKbn)
        {
        // Without a tax-inclusion code (non-taxable or out-of-scope), the amount is taken as
        // tax-excluded with zero tax, the same as code 3.
        case -1:    //-1:not set
        case 3:    //税抜
            shiwake.Kingaku = zeiInfo.m_kingaku;       //税抜金額
            shiwake.Shohizei = 0;
            shiwake.ZeinukiKingaku = shiwake.Kingaku;
            break;
        case 1:
            shiwake.Kingaku = zeiInfo.m_kingaku;
            // The amount includes tax, so the inner tax is split out from it. For example, 1100 at
            // 10 percent gives about 100 tax, leaving 1000, with rounding set by roundKbn.
            shiwake.Shohizei = calcUchizei(shiwake.Kingaku, zeiInfo.m_ritsu / 100.0, roundKbn);    //内消費税を計算
            shiwake.ZeinukiKingaku = shiwake.Kingaku - shiwake.Shohizei;
            break;
        case 2:
            shiwake.Kingaku = zeiInfo.m_kingaku;
            // The tax comes from the file's own tax column, and the amount stays as read.
            shiwake.Shohizei = zeiInfo.m_zeigaku;
            shiwake.ZeinukiKingaku = shiwake.Kingaku;
            break;
        // This handles 0 from a failed lookup and any unknown code such as 4. The fallback tax
        // code is always set, but a warning is added only when none was logged above.
        default:
            shiwake.m_zeikbn = "0999";
            if (errNo == 0)
            {
                String text = "税込区分[" + zeikomiKbn + "]";
                errList.addFormatError(line, CHenkanErrorHolder.WARNING_ZEIKBN_FUMEI, text);
            }
        }
        
        // Problems are recorded in errList as warnings only, so the caller always continues.
        return true;       //エラーでもfalseにしない
    }
    
    //=========================
    //仕訳データを作成
    //=========================
    @Override
    public CCnvDenRec.CCnvDenLine getDenRec(CCsvReader reader) throws CAcException
    {
        CCnvDenRec.CCnvDenLine rec = new CCnvDenRec.CCnvDenLine();
        
        // 伝票日付
        rec.m_denDate = reader.getItem(2);
        
        // 伝票Ｎｏ
        if (stringToInt(reader.getItem(3)) == 2)
        {
            if (stringToInt(reader.getItem(4)) == 0) m_innerDenNo++;
            rec.m_denNo = Integer.toString(m_innerDenNo);
        }
        else
        {
            rec.m_denNo = null;
        }
        
        // 借方
        CCnvDenRec.CCnvDenLine.CCnvShiwake kari = new CCnvDenRec.CCnvDenLine.CCnvShiwake();
        kari.m_kamokuCD = reader.getItem(5);
        kari.m_hojoCD = reader.getItem(6);
        kari.m_bumonCD = reader.getItem(7);
        // This is checked separately for each side. A group file prefixes non-empty department
        // codes.
        if (isMitRenketuKigyo()) kari.m_bumonCD = toMitRenketuKyotenCD(kari.m_bumonCD);
        CZeiInfo kariZeiInfo = new CZeiInfo();
        kariZeiInfo.m_kazeiKubun = stringToInt(reader.getItem(8));
        kariZeiInfo.m_zeikomiKubun = stringToInt(reader.getItem(9));
        kariZeiInfo.m_kingaku = stringToLong(reader.getItem(10));
        kariZeiInfo.m_zeigaku = stringToLong(reader.getItem(11));
        kariZeiInfo.m_ritsu = stringToInt(reader.getItem(12));
        kari.m_zeiInfo = kariZeiInfo;
        kari.m_torihikiCD = reader.getItem(21);
        // The description joins columns 27, 23, 24 and 25 with single spaces, and the debit and
        // credit sides use the same text.
        StringBuffer sb = new StringBuffer();
        sb.append(reader.getItem(27)); sb.append(' ');
        sb.append(reader.getItem(23)); sb.append(' ');
        sb.append(reader.getItem(24)); sb.append(' ');
        sb.append(reader.getItem(25));
        kari.m_tekiyoText = sb.toString();
        rec.m_kari = kari;
        
        // 貸方
        CCnvDenRec.CCnvDenLine.CCnvShiwake kashi = new CCnvDenRec.CCnvDenLine.CCnvShiwake();
        kashi.m_kamokuCD = reader.getItem(13);
        kashi.m_hojoCD = reader.getItem(14);
        kashi.m_bumonCD = reader.getItem(15);
        if (isMitRenketuKigyo()) kashi.m_bumonCD = toMitRenketuKyotenCD(kashi.m_bumonCD);
        CZeiInfo kashiZeiInfo = new CZeiInfo();
        kashiZeiInfo.m_kazeiKubun = stringToInt(reader.getItem(16));
        kashiZeiInfo.m_zeikomiKubun = stringToInt(reader.getItem(17));
        kashiZeiInfo.m_kingaku = stringToLong(reader.getItem(18));
        kashiZeiInfo.m_zeigaku = stringToLong(reader.getItem(19));
        kashiZeiInfo.m_ritsu = stringToInt(reader.getItem(20));
        kashi.m_zeiInfo = kashiZeiInfo;
        kashi.m_torihikiCD = reader.getItem(22);
        kashi.m_tekiyoText = sb.toString();
        rec.m_kashi = kashi;
        
        return rec;
    }
    
    //=========================
    private boolean isMitRenketuKigyo()
    {
        // This length guard keeps substring(4, 8) from throwing on short file names.
        if (m_filename.length() < 8) return false;      //念のため
        // Only a file whose name has 9100 at positions 4 to 7, under the matching accounting type,
        // counts as a group file. The result is worked out again on every call.
        if (CCmConstant.ZaimuTypeKanri.isKeiyakuMitsuokaZaimu(m_kgzaimuType) &&
            m_filename.substring(4, 8).equals("9100"))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    //=========================
    private String toMitRenketuKyotenCD(String bumonCD)
    {
        // MIT財務用の連結部門コードを作成
        if (bumonCD == null || bumonCD.equals("")) return bumonCD;
        
        // For example, department 012 becomes 9100012. A null or empty code is returned unchanged
        // above.
        return "9100" + bumonCD;
    }
    
//=====================
protected static class CZeiInfo
{
    // 伝票明細の、コード以外の税情報を格納する
    public int m_kazeiKubun;
    /**
     * Raw inclusion code from the row: 1 means tax included, 2 means the tax is given separately,
     * and 3 means tax-excluded, as calcKingaku treats them.
     */
    public int m_zeikomiKubun;
    /**
     * Whole percent, e.g. 8 or 10.
     */
    public int m_ritsu;
    public long m_kingaku;
    /**
     * Used only when the inclusion code is 2; otherwise the tax is calculated or set to zero.
     */
    public long m_zeigaku;
}
}
