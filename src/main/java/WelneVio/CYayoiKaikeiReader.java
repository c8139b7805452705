/*
 * Turns rows of a CSV journal export into converted voucher lines, each with one debit and one
 * credit entry, then computes amounts and consumption tax for an entry. getDenRec maps fixed
 * columns 0 to 16 onto a line. Column 0 is a flag; three flag values advance a running voucher
 * number held in this instance, so lines that share a number form one compound voucher, and rows
 * must go through one reader in file order. calcKingaku resolves an entry's tax category name
 * through the static name table to an ID in the shared tax master, warns on unknown or remapped
 * names, and splits the amount into tax and net parts.
 */
package WelneVio;

import AcData.CZeiKbnRec;

import CmData.CAcException;
import CmData.CCsvReader;
import CmData.CRefArray;
import CmData.CSjis;

public class CYayoiKaikeiReader extends CCnvDenReader {
    
    /**
     * Tax category master keyed by ID string such as "0101"; getZeikbn and the "0999" fallback in
     * calcKingaku read records from it.
     */
    private CRefArray m_zeikunArray;        //動的テーブル 税区分マスター
    /**
     * Running voucher number, starting at 0, so rows read before the first compound flag all get
     * voucher "0".
     */
    private long       mTempDenNo = 0;

    public CYayoiKaikeiReader(int systemType, CRefArray zeikunArray) 
    {
        super(systemType);
        m_zeikunArray = zeikunArray;
    }

    public CCnvDenRec.CCnvDenLine getDenRec(CCsvReader csvf)throws CAcException
    {
        // A row with no items yields null instead of a line, so callers must check for null before
        // using the result.
        if (csvf.getItemCount() == 0) 
            return null;
        
        CCnvDenRec.CCnvDenLine retVal = new CCnvDenRec.CCnvDenLine();
                
        // 取り込みデータの伝票№を補正
        retVal.m_denNo = getTempDennoByDenflg(CSjis.AcTrim(csvf.getItem(0)));
                
        // 世代(本決算、中決算をセット)
        String buf = CSjis.AcTrim(csvf.getItem(2));
        // "中決" gives 1 and "本決" gives 2; any other text, blank, or null gives 0, and the null
        // check keeps equals from being called on a missing value.
        if (buf != null && buf.equals("中決")) 
            retVal.m_KessanType = 1;      //中決
        else if (buf != null && buf.equals("本決")) 
            retVal.m_KessanType = 2;      //本決
        else 
            retVal.m_KessanType = 0;      //通常
                
        retVal.m_denDate = CSjis.AcTrim(csvf.getItem(3));    // 伝票日付

        // Debit side, built from columns 4 to 9; the credit side below uses the same layout in
        // columns 10 to 15.
        CCnvDenRec.CCnvDenLine.CCnvShiwake drItem = new CCnvDenRec.CCnvDenLine.CCnvShiwake();
        drItem.m_kamokuCD = CSjis.AcTrim(csvf.getItem(4));          // 借方科目コード
        drItem.m_hojoCD = CSjis.AcTrim(csvf.getItem(5));            // 借方補助コード
        drItem.m_bumonCD = CSjis.AcTrim(csvf.getItem(6));           // 借方部門コード
        
        //残りは消費税関連項目
        CZeiInfo drZeiInfo = new CZeiInfo();
        drZeiInfo.m_name = CSjis.AcTrim(csvf.getItem(7));           // 税区分名
        // Amount and tax stay as raw, untrimmed strings here; calcKingaku parses them later with
        // stringToLong.
        drZeiInfo.m_kingaku = csvf.getItem(8);                      // 金額（税込み）
        drZeiInfo.m_zeigaku = csvf.getItem(9);                      // 消費税額
        
        drItem.m_zeiInfo = drZeiInfo;
        retVal.m_kari = drItem;
            
        CCnvDenRec.CCnvDenLine.CCnvShiwake crItem = new CCnvDenRec.CCnvDenLine.CCnvShiwake();
        crItem.m_kamokuCD = CSjis.AcTrim(csvf.getItem(10));          // 貸方科目コード
        crItem.m_hojoCD = CSjis.AcTrim(csvf.getItem(11));            // 貸方補助コード
        crItem.m_bumonCD = CSjis.AcTrim(csvf.getItem(12));           // 貸方部門コード
        
        //残りは消費税関連項目
        CZeiInfo crZeiInfo = new CZeiInfo();
        crZeiInfo.m_name = CSjis.AcTrim(csvf.getItem(13));           // 税区分名
        crZeiInfo.m_kingaku = csvf.getItem(14);                      // 金額（税込み）
        crZeiInfo.m_zeigaku = csvf.getItem(15);                      // 消費税額

        crItem.m_zeiInfo = crZeiInfo;
        retVal.m_kashi = crItem;

            
        //摘要を借方、貸方に指定
        retVal.m_kari.m_tekiyoText = csvf.getItem(16);
        // Both sides get the same description from column 16.
        retVal.m_kashi.m_tekiyoText = csvf.getItem(16);

        return retVal;
    }

    /** 複合仕訳フラグが該当する場合に仮の伝票番号を進め、現在の番号を返す */
    private String getTempDennoByDenflg(String denFlg){
        // Flags "2000", "2111" and "2110" add one before the number is returned, so rows flagged
        // 2000, 2100, 2111 get vouchers 1, 1, 2, because 2100 is not in the group and keeps the
        // current number.
        final String[] COMPLEX_SHIWAKE ={"2000","2111","2110"};    //複合仕訳flgグループ
        
        if(denFlg.equals(COMPLEX_SHIWAKE[0]) ||
                denFlg.equals(COMPLEX_SHIWAKE[1]) ||
                denFlg.equals(COMPLEX_SHIWAKE[2]))
            mTempDenNo++;
        
        return String.valueOf(mTempDenNo);
    }    

    // 金額計算
    public boolean calcKingaku(boolean eigyouKubunFlg,          // true:課税事業者 false:免税事業者
                               short roundType,
                               CCnvDenRec.CCnvDenLine.CCnvShiwake shiwake,
                               CHenkanErrorHolder errMan,
                               int lineNo)
    {
        boolean kingakuErr = false;
        // The cast assumes the entry came from this reader's getDenRec, which stores a CZeiInfo in
        // m_zeiInfo.
        CZeiInfo zeiInfo = (CZeiInfo)shiwake.m_zeiInfo;
        // A taxable business goes through the tax category lookup; an exempt one skips it entirely
        // in the else branch.
        if(eigyouKubunFlg){
            CZeiKbnRec zeikbnRec = getZeikbn(zeiInfo.m_name,errMan,lineNo);
            
            // getZeikbn returns null when the name is not in the conversion table, which leaves
            // the category unresolved.
            shiwake.m_zeikbn = (zeikbnRec == null ? null : zeikbnRec.ID);    //税区分
            // An unknown name falls back to ID "0999" and its master record, so the switch below
            // still has a record. It also logs WARNING_ZEIKBN_FUMEI with the original name and
            // makes the method return false, although the amounts are still filled in.
            if(shiwake.m_zeikbn == null){
                shiwake.m_zeikbn = "0999";
                zeikbnRec = (CZeiKbnRec)m_zeikunArray.get(shiwake.m_zeikbn);
                StringBuffer temp = new StringBuffer();
                temp.append("税区分[" + zeiInfo.m_name + "]");
                errMan.addFormatError(lineNo, CHenkanErrorHolder.WARNING_ZEIKBN_FUMEI, temp.toString());
                kingakuErr = true;
            }
            
            long kingaku;
            long shohizei;
            long zeinuk;
            
            kingaku = stringToLong(zeiInfo.m_kingaku);
            
            // The record's inout kind picks the split. With 0, the tax is derived from the gross
            // amount through calcUchizei with the record's rate and roundType. With 1, the tax
            // column is used as given. Any other value means no tax.
            switch(zeikbnRec.getInoutKbn())
            {
            case 0:     //税込金額から消費税を計算
                shohizei = calcUchizei(kingaku, zeikbnRec.Zeiritsu.doubleValue(), roundType);
                zeinuk = kingaku - shohizei;
                break;
            // Example: amount "1100" and tax "100" give Kingaku 1100, Shohizei 100, and
            // ZeinukiKingaku 1000.
            case 1:     //明細の消費税額を使用
                shohizei = stringToLong(zeiInfo.m_zeigaku);
                zeinuk = kingaku - shohizei;
                break;
            default:
                shohizei = 0;
                zeinuk = kingaku;
            }
            
            shiwake.Kingaku = kingaku;
            shiwake.ZeinukiKingaku = zeinuk;
            shiwake.Shohizei = shohizei;
        }else{
            // An exempt business books the whole amount as net with zero tax. The tax name is
            // never checked, so this branch always returns true.
            long kingaku = stringToLong(zeiInfo.m_kingaku);
            shiwake.Kingaku = kingaku;
            shiwake.ZeinukiKingaku = kingaku;
            shiwake.Shohizei = 0;
        }

        // False only when the tax name was unknown; remapping warnings from getZeikbn do not
        // affect the result.
        return !kingakuErr;
    }

    /**
     * Maps a tax category name to its master record via the static table. It returns null only
     * when the name is missing from the table, and logs a conversion warning for rows flagged to
     * need one.
     */
    private CZeiKbnRec getZeikbn(String zeiTableStr, 
            CHenkanErrorHolder errman, 
            int lineNo)
    {
        StringBuffer message;   //warningメッセージ用
        CZeiTable zeiTable = getZeiTable(zeiTableStr);
        if(zeiTable == null)
            return null;
        
        // The record is fetched before the warning because the message includes its display name.
        CZeiKbnRec dest = (CZeiKbnRec)m_zeikunArray.get(zeiTable.m_zeikbnID);
        // Example: "課税売倒外" maps to "0102" with its flag set, so the message reports that name,
        // "0102", and the record's display name under WARNING_ZEIKBN_HENKAN.
        if(zeiTable.m_needWarning){
            message = new StringBuffer();
            message.append("[" + zeiTable.m_zeiName + "]");
            message.append("は");
            message.append("[" + zeiTable.m_zeikbnID + " " + dest.HyojiMeisho + "]" );
            message.append("に変換されました。");
            errman.addFormatError(lineNo, 
                                  CHenkanErrorHolder.WARNING_ZEIKBN_HENKAN, 
                                  message.toString());
        }

        return dest;
    }
    /**
     * 消費税変換テーブルから消費税情報を検索する
     * @return CZeiTable 
     */
    private CZeiTable getZeiTable(String zeiTableStr){
        // Linear scan that returns the first row whose name matches exactly. A null name matches
        // nothing, since equals(null) is false, so the method returns null.
        int count = m_zeiTable.length;
        
        for(int i = 0 ; i < count ; i++)
        {
            if(m_zeiTable[i].m_zeiName.equals(zeiTableStr))
                return m_zeiTable[i];
        }
        return null;
    }
    
    /**
     * 税区分変換テーブル
     */
    private static CZeiTable[] m_zeiTable =
    {
//      税区分名,   変換先税区分ID,変換時WARNING出力
//      (ex)「課税売上内」→　「0101」　に変換
        //対象外
        new CZeiTable("対象外","0000",false),
        //課税売上
        new CZeiTable("課税売上内","0101",false),
        new CZeiTable("課税売上外","0102",false),
        new CZeiTable("課税売上別","0103",false),
        new CZeiTable("課税売上込","0101",false),
        //課税売上 一
        new CZeiTable("課税売上内一","1101",false),
        new CZeiTable("課税売上外一","1102",false),
        new CZeiTable("課税売上別一","1103",false),
        new CZeiTable("課税売上込一","1101",false),
        //課税売上 二
        new CZeiTable("課税売上内二","2101",false),
        new CZeiTable("課税売上外二","2102",false),
        new CZeiTable("課税売上別二","2103",false),
        new CZeiTable("課税売上込二","2101",false),
        //課税売上 三
        new CZeiTable("課税売上内三","3101",false),
        new CZeiTable("課税売上外三","3102",false),
        new CZeiTable("課税売上別三","3103",false),
        new CZeiTable("課税売上込三","3101",false),
        //課税売上 四
        new CZeiTable("課税売上内四","4101",false),
        new CZeiTable("課税売上外四","4102",false),
        new CZeiTable("課税売上別四","4103",false),
        new CZeiTable("課税売上込四","4101",false),
        //課税売上 五
        new CZeiTable("課税売上内五","5101",false),
        new CZeiTable("課税売上外五","5102",false),
        new CZeiTable("課税売上別五","5103",false),
        new CZeiTable("課税売上込五","5101",false),
        //課税売上返品
        new CZeiTable("課税売返内","0111",false),
        new CZeiTable("課税売返外","0112",false),
        new CZeiTable("課税売返別","0113",false),
        new CZeiTable("課税売返込","0111",false),
        new CZeiTable("課税売返簡返不","0111",false),
        //課税売上返品 一
        new CZeiTable("課税売返内一","1111",false),
        new CZeiTable("課税売返外一","1112",false),
        new CZeiTable("課税売返別一","1113",false),
        new CZeiTable("課税売返込一","1111",false),
        //課税売上返品 二
        new CZeiTable("課税売返内二","2111",false),
        new CZeiTable("課税売返外二","2112",false),
        new CZeiTable("課税売返別二","2113",false),
        new CZeiTable("課税売返込二","2111",false),
        //課税売上返品 三
        new CZeiTable("課税売返内三","3111",false),
        new CZeiTable("課税売返外三","3112",false),
        new CZeiTable("課税売返別三","3113",false),
        new CZeiTable("課税売返込三","3111",false),
        //課税売上返品 四
        new CZeiTable("課税売返内四","4111",false),
        new CZeiTable("課税売返外四","4112",false),
        new CZeiTable("課税売返別四","4113",false),
        new CZeiTable("課税売返込四","4111",false),
        //課税売上返品 五
        new CZeiTable("課税売返内五","5111",false),
        new CZeiTable("課税売返外五","5112",false),
        new CZeiTable("課税売返別五","5113",false),
        new CZeiTable("課税売返込五","5111",false),
        //課税倒れ
        new CZeiTable("課税売倒内","0131",false),
        new CZeiTable("課税売倒外","0102",true),
        new CZeiTable("課税売倒別","0103",true),
        new CZeiTable("課税売倒込","0131",false),
        //課税回収
        new CZeiTable("課税売回内","0121",false),
        new CZeiTable("課税売回外","0102",true),
        new CZeiTable("課税売回別","0103",true),
        new CZeiTable("課税売回込","0121",false),   
        //課税売上（輸出取引等）
        new CZeiTable("輸出売上","0140",false),
        new CZeiTable("輸出売返","0140",true),
        new CZeiTable("輸出売倒","0140",true),
        //非課税売上
        new CZeiTable("非課売上","0150",false),
        new CZeiTable("非課売返","0150",true),
        new CZeiTable("非課売倒","0150",true),
        new CZeiTable("非資売上","0150",true),
        new CZeiTable("非資売返","0150",true),
        new CZeiTable("非資売倒","0150",true),
        //対外売上
        new CZeiTable("対外売上","0000",false),
        //有価譲渡
        new CZeiTable("有価譲渡","0160",false),

        //課税対応仕入
        new CZeiTable("課対仕入内","0501",false),
        new CZeiTable("課対仕入外","0502",false),
        new CZeiTable("課対仕入別","0503",false),
        new CZeiTable("課対仕入込","0501",false),

        //課対仕入返品
        new CZeiTable("課対仕返内","0511",false),
        new CZeiTable("課対仕返外","0512",false),
        new CZeiTable("課対仕返別","0513",false),
        new CZeiTable("課対仕返込","0511",false),
        
        //非課税対応仕入
        new CZeiTable("非対仕入内","2501",false),
        new CZeiTable("非対仕入外","2502",false),
        new CZeiTable("非対仕入別","2503",false),
        new CZeiTable("非対仕入込","2501",false),
        //非対仕入返品
        new CZeiTable("非対仕返内","2511",false),
        new CZeiTable("非対仕返外","2512",false),
        new CZeiTable("非対仕返別","2513",false),
        new CZeiTable("非対仕返込","2511",false),
     
        //共通対応仕入
        new CZeiTable("共対仕入内","1501",false),
        new CZeiTable("共対仕入外","1502",false),
        new CZeiTable("共対仕入別","1503",false),
        new CZeiTable("共対仕入込","1501",false),
        //共対仕入返品
        new CZeiTable("共対仕返内","1511",false),
        new CZeiTable("共対仕返外","1512",false),
        new CZeiTable("共対仕返別","1513",false),
        new CZeiTable("共対仕返込","1511",false),

        
        //輸入仕入
        new CZeiTable("課対輸本","0523",false),
        new CZeiTable("非対輸本","2523",false),
        new CZeiTable("共対輸本","1523",false),
        //非課税仕入
        new CZeiTable("非課仕入","0990",false),
        //対外仕入
        new CZeiTable("対外仕入","0000",false),

        //識別ID0999の場合区分見つからなかったときとしての扱い
        new CZeiTable("不明","0999",false)
 
    };

    /**
     * Raw tax columns of one side of a row. getDenRec fills only m_name, m_kingaku and m_zeigaku,
     * so the other fields stay null in this class.
     */
    private static class CZeiInfo
    {
        String  m_name;              // 税区分名
        String  m_zeiShubetsu;       // 税種別
        String  m_gyoshu;            // 事業種別
        String  m_uchisoto;          // 内外区分
        String  m_kingaku;           // 税込金額
        String  m_zeigaku;           // 消費税額
        String  m_ritsu;             // 税率（％）
    }
    
    /**
     * One row of the name-to-ID conversion table; m_needWarning marks rows whose conversion should
     * be reported to the user.
     */
    private static class CZeiTable
    {
        private String  m_zeiName;              // 税区分名
        public String   m_zeikbnID;             // 変換先の税区分ID
        public boolean  m_needWarning;          // 変換時にユーザへ確認を促す場合true
        CZeiTable(String zeiName, String zeikbnID, boolean needWarn)
        {
            m_zeiName = zeiName;
            m_zeikbnID = zeikbnID;
            m_needWarning = needWarn;
        }

        /**
         * Produces "name,ID," with a trailing comma; the warning flag is left out.
         */
        public String toString()
        {
            StringBuffer buff = new StringBuffer();
            buff.append(m_zeiName+",");
            buff.append(m_zeikbnID+",");
            return buff.toString();
        }
    }


    /**
     * Dumps the conversion table to standard output as CSV lines after a header row, one line per
     * table entry in table order.
     */
    public static void main(String[] arg)
    {
        System.out.println("記述形式,税種別,事業区分,消費税率（％）,内/外/別記,CTAXID");
        int count = m_zeiTable.length;
        for(int i = 0 ; i < count ; i++){
            System.out.println(m_zeiTable[i].toString());
        }
    }    

}
