/*
 * Keeps the menu data for the accounting screens in static arrays that callers receive by
 * reference: the program table pgmList_bizup, the F1 to F12 function menus, their titles and the
 * sub-title tables. The instance from getAcProgramInfo serves the menu lookups. These choose the
 * triple variants when isKeiyakuTripleZaimu is true, and getmenuSubTitles also has a separate
 * table for the mitsuoka and bubu types. Static helpers build the ledger-input lists and names for
 * codes A020 to A080, and find table records by class name. main prints the whole table as
 * tab-separated text, renders the bit fields with the toString helpers, and uses checkDuplicate to
 * report records that share an access position, class name or ID.
 */
package CmData;

import AlnoVel.CAcConstantMenu;
import AlnoVel.CImageIcon;

import java.awt.Color;
import java.awt.Image;
import java.util.Vector;

import javax.swing.ImageIcon;

// Program definition helpers: the listing and duplicate check of the program table, the display
// strings for who and which finance types may use a program and for special conditions, and the
// function menu accessors.
public class CAcProgramInfo extends CProgramInfo {
    /**
     * Holds the one instance that getAcProgramInfo hands out. It is null until the first call, and
     * nothing in this class sets it back to null.
     */
    private static CAcProgramInfo thisAcProgramInfo = null;
    /**
     * Seven rows of four titles; an empty string marks a slot with no title.
     */
    private static String[][] menuSubTitle = {{"仕訳入力", "入力チェック", "会計データチェック", ""},
            {"財務諸表", "推移表", "部門別・予算実績", "経営指標・月次レポート"},
            {"決算書設定", "決算書印刷", "納税予測", "消費税"}, {"社長の経営参謀", "院長の経営参謀", "決算診断", "利益計画"},
            {"法人税連携", "消費税連携", "相続税連携", "年次繰越"}, {"各種帳票", "マスタ帳票", "固定資産", ""},
            {"初期設定マスタ", "マスタ", "データ連携", "残高設定"}};

    /**
     * Same seven-by-four shape as menuSubTitle, so one index pair fits every table.
     */
    private static String[][] menuSubTitle_triple = {{"日次処理(簡単入力)", "販売管理ﾃﾞｰﾀ取込", "メッセージ交換", ""},
            {"日次処理", "帳簿入力", "元帳", "会計データチェック"}, {"印刷１", "印刷２", "元帳印刷", "試算表印刷"},
            {"印刷１", "印刷２", "印刷３", "決算書設定・印刷"}, {"マスタ登録１", "マスタ登録２", "マスタ印刷", "連携マスタ設定"},
            {"データ取込", "データ取消", "", "期首残高"}, {"", "", "", "年度処理"}};

    /**
     * Blank entries hold their slot so later indexes stay aligned.
     */
    private static String[][] menuSubTitle_mitsuoka = {{"仕訳入力", "入力チェック", "会計データチェック", ""},
            {"財務諸表", "推移表", "部門別・予算実績", "経営指標・月次レポート"}, {"決算書設定", "決算書印刷", "", "消費税"},
            {"", "", "", ""}, {"", "", "", "年次繰越"}, {"各種帳票", "マスタ帳票", "", ""},
            {"初期設定マスタ", "マスタ", "データ連携", "残高設定"}};

    
    /**
     * 画面の機能メニューボタンの色定義
     */
    private static final Color cF1 = new Color( 211, 226, 244 );
    /**
     * functionMenu pairs cF1 to cF7 with F1 to F7 in order. The triple palette below points at the
     * same Color objects for cF1, cF2, cF3, cF6 and cF7, so changing one of those values also
     * recolours a triple button. cF4 and cF5 are used only by the standard menu.
     */
    private static final Color cF2 = new Color( 230, 204, 172 );
    private static final Color cF3 = new Color( 166, 210, 143 );
    private static final Color cF4 = new Color( 200, 223, 143 );
    private static final Color cF5 = new Color( 218, 197, 223 );
    private static final Color cF6 = new Color( 252, 217, 166 );
    private static final Color cF7 = new Color( 173, 220, 229 );

    //トリプル用マークパレット
    private static final Color cF1TP = cF1;
    /**
     * Only F2 and F7 get colours of their own in the triple palette. The other five reuse standard
     * colours in a new order: triple F1 is cF1, F3 is cF6, F4 is cF2, F5 is cF7 and F6 is cF3.
     * Each alias reads its source field while the class initialises, so it must stay declared
     * below the colour it copies.
     */
    private static final Color cF2TP = new Color( 202, 202, 255 );
    private static final Color cF3TP = cF6;
    private static final Color cF4TP = cF2;
    private static final Color cF5TP = cF7;
    private static final Color cF6TP = cF3;
    /**
     * This pink, (255, 220, 255), is used only by triple F7. No key in the standard palette shares
     * it.
     */
    private static final Color cF7TP = new Color( 255, 220, 255 );

    /**
     * Each standard icon is built once when the class initialises, from its own path. The digit in
     * the path matches the F key it is paired with in functionMenu. That one instance is then
     * shared by every caller of getFunctionMenu and getFunctionMenuBizup.
     */
    private static final ImageIcon BZ_MENUF1 = new CImageIcon( "images/BZMF1.png" );
    private static final ImageIcon BZ_MENUF2 = new CImageIcon( "images/BZMF2.png" );
    private static final ImageIcon BZ_MENUF3 = new CImageIcon( "images/BZMF3.png" );
    private static final ImageIcon BZ_MENUF4 = new CImageIcon( "images/BZMF4.png" );
    private static final ImageIcon BZ_MENUF5 = new CImageIcon( "images/BZMF5.png" );
    private static final ImageIcon BZ_MENUF6 = new CImageIcon( "images/BZMF6.png" );
    private static final ImageIcon BZ_MENUF7 = new CImageIcon( "images/BZMF7.png" );

    /**
     * Static fields initialise in textual order, so the BZ_MENUF icons and cF colours must stay
     * declared above this array. Moved below it, they would still be null here.
     */
    private static final CFunctionMenu[] functionMenu =
    {
        new CFunctionMenu(0, "F1", BZ_MENUF1, cF1),
        new CFunctionMenu(1, "F2", BZ_MENUF2, cF2),
        new CFunctionMenu(2, "F3", BZ_MENUF3, cF3),
        new CFunctionMenu(3, "F4", BZ_MENUF4, cF4),
        new CFunctionMenu(4, "F5", BZ_MENUF5, cF5),
        new CFunctionMenu(5, "F6", BZ_MENUF6, cF6),
        new CFunctionMenu(6, "F7", BZ_MENUF7, cF7),
        getF8HomePageFunctionM(),
        getF9OshiraseFunctionM(),
        getF10NoneFunctionM(),
        getF11ReLoginFunctionM(),
        getF12CloseFunctionM()
    };

    /**
     * The triple icons sit between the two menu arrays, and only functionMenu_Triple reads them.
     * They must stay above that array. Moving them above functionMenu would change nothing, but
     * moving them below functionMenu_Triple breaks its initialisation order.
     */
    private static final ImageIcon TP_MENUF1 = new CImageIcon( "images/TPMF1.png" );
    private static final ImageIcon TP_MENUF2 = new CImageIcon( "images/TPMF2.png" );
    private static final ImageIcon TP_MENUF3 = new CImageIcon( "images/TPMF3.png" );
    private static final ImageIcon TP_MENUF4 = new CImageIcon( "images/TPMF4.png" );
    private static final ImageIcon TP_MENUF5 = new CImageIcon( "images/TPMF5.png" );
    private static final ImageIcon TP_MENUF6 = new CImageIcon( "images/TPMF6.png" );
    private static final ImageIcon TP_MENUF7 = new CImageIcon( "images/TPMF7.png" );

    /**
     * Uses the same F8 to F12 entries as functionMenu. Only F1 to F7 differ in icon and colour.
     */
    private static final CFunctionMenu[] functionMenu_Triple =
    {
        new CFunctionMenu(0, "F1", TP_MENUF1, cF1TP),
        new CFunctionMenu(1, "F2", TP_MENUF2, cF2TP),
        new CFunctionMenu(2, "F3", TP_MENUF3, cF3TP),
        new CFunctionMenu(3, "F4", TP_MENUF4, cF4TP),
        new CFunctionMenu(4, "F5", TP_MENUF5, cF5TP),
        new CFunctionMenu(5, "F6", TP_MENUF6, cF6TP),
        new CFunctionMenu(6, "F7", TP_MENUF7, cF7TP),
        getF8HomePageFunctionM(),
        getF9OshiraseFunctionM(),
        getF10NoneFunctionM(),
        getF11ReLoginFunctionM(),
        getF12CloseFunctionM()
    };

    /**
     * getProgramList, getmenuSubTitles, getFunctionMenuTitle and getFunctionMenu read only static
     * data, so they give the same results whichever instance they are called on. This accessor
     * keeps a single object for callers.
     */
    public static CAcProgramInfo getAcProgramInfo()
    {
        // Builds one instance on the first call and returns that same instance afterwards.
        if (thisAcProgramInfo == null)
        {
            thisAcProgramInfo = new CAcProgramInfo();
        }
        return thisAcProgramInfo;
    }

    /**
     * プログラムリストを返す
     * @return プログラムリスト
     */
    public CProgramInfoRec[] getProgramList()
    {
        // Returns the static array itself, not a copy. A caller that replaces an element changes
        // what getProgramInfoByClassName, main and every later caller see, and the record objects
        // inside are shared the same way.
        return pgmList_bizup;
    }

    /**
     * 機能メニューサブ名を返す
     * @param index メニュー番号
     * @param zaimuType 財務タイプ ZaimuTypeKanri参照
     * @return 機能メニューサブ名の配列
     */
    public String[] getmenuSubTitles(int index, int zaimuType)
    {
        // The triple check runs first, so a zaimuType matching both triple and the mitsuoka or
        // bubu check gets the triple titles. The index is not range-checked, and an index outside
        // the chosen table throws ArrayIndexOutOfBoundsException.
        if (CCmConstant.ZaimuTypeKanri.isKeiyakuTripleZaimu(zaimuType))
        {
            // Returns the stored row itself, a four-element array. For example, index 5 for a
            // triple type gives データ取込, データ取消, an empty string and 期首残高. Writing into the returned
            // array changes the table for every later call.
            return menuSubTitle_triple[index];
        }
        else if (CCmConstant.ZaimuTypeKanri.isKeiyakuMitsuokaZaimu(zaimuType) ||
        		 CCmConstant.ZaimuTypeKanri.isKeiyakuBubuZaimu(zaimuType))
        {
            // The mitsuoka and bubu types share this one table. Its row 3 holds four empty
            // strings, so index 3 for these types gives no sub titles at all, while menuSubTitle
            // gives 社長の経営参謀 and three more for the same index.
            return menuSubTitle_mitsuoka[index];
        }
        else
        {
            // Every zaimuType that passes neither the triple check nor the mitsuoka and bubu
            // checks lands here. Each of the seven rows of this table has at least three non-empty
            // titles; rows 0 and 5 have exactly three.
            return menuSubTitle[index];
        }
    }

    /**
     * ImageIcon IMAGE_BARを返す
     * @return IMAGE_BAR
     */
    public ImageIcon getImageBar()
    {
        // Returns whatever CAcConstantMenu.IMAGE_BAR holds when called, typed as ImageIcon.
        // getImageWWW below returns an Image instead, so the two getters are not interchangeable
        // for callers.
        return CAcConstantMenu.IMAGE_BAR;
    }
    
    /**
     * ImageIcon IMAGE_WWWを返す
     * @return IMAGE_WWW
     */
    public Image getImageWWW()
    {
        return CAcConstantMenu.IMAGE_WWW;
    }
    
    /**
     * 帳簿入力のプログラムベクター取得（先頭は空欄）
     */
    public static Vector getChoboPrgs(boolean bRFlag)
    {
        // A raw Vector of mixed types: element 0 is a String and the rest are CProgramInfoRec. A
        // caller must skip or special-case index 0 before casting elements. A new vector and new
        // records are built on every call, so callers may change the result freely.
        Vector vRet = new Vector();
        // Slot 0 holds a four-space blank entry, so program records start at index 1. The result
        // has 3 elements when bRFlag is false and 8 when it is true.
        vRet.add(0, "    ");
        // 273 in decimal equals 0x111, the value that pgmList_bizup rows pass in the same
        // position. Unlike the table row for A020, this record passes 0, 0 where that row passes
        // 14, 3 and 22, 5, and an empty string where the row passes
        // SyreLia.CChoboGenkinSuitochoFrm. The code, the number 111 and both names match that row.
        vRet.add(new CProgramInfoRec(0, 0, 273, 
                             "全", "全", "全", "全", "全", "全", "全", 1, 
                             0, 0, "A020", 0, 1, 111, 0, 
                             "", "現金出納帳入力", "現金出納帳入力", 
                             0, 0));
        // Same argument pattern as the A020 record above. Only the code, the number 112 and the
        // two names change, and each of these matches the table row for A030.
        vRet.add(new CProgramInfoRec(0, 0, 273, 
                             "全", "全", "全", "全", "全", "全", "全", 1, 
                             0, 0, "A030", 0, 1, 112, 0, 
                             "", "預金出納帳入力", "預金出納帳入力", 
                             0, 0));
        // These five codes, A040 to A080, are also accepted by getChoboName only when the same
        // flag is set. The two methods must keep the same list.
        if (bRFlag)
        {
            // With bRFlag true, the vector holds the blank at index 0, then A020, A030, A040,
            // A050, A060, A070 and A080 at indexes 1 to 7. The number in each record, 108 here,
            // equals the one in the pgmList_bizup row with the same code.
            vRet.add(new CProgramInfoRec(0, 0, 273, 
                                 "全", "全", "全", "全", "全", "全", "全", 1, 
                                 0, 0, "A040", 0, 1, 108, 0, 
                                 "", "売上帳入力", "売上帳入力", 
                                 0, 0));
            // A050 carries 109, again copied from its table row. These numbers do not follow code
            // order, as the next records show.
            vRet.add(new CProgramInfoRec(0, 0, 273, 
                                 "全", "全", "全", "全", "全", "全", "全", 1, 
                                 0, 0, "A050", 0, 1, 109, 0, 
                                 "", "仕入帳入力", "仕入帳入力", 
                                 0, 0));
            vRet.add(new CProgramInfoRec(0, 0, 273, 
                                 "全", "全", "全", "全", "全", "全", "全", 1, 
                                 0, 0, "A060", 0, 1, 110, 0, 
                                 "", "売掛帳入力", "売掛帳入力", 
                                 0, 0));
            // A070 carries 113 and A080 carries 114, while A060 carries 110, so the numbers jump
            // between A060 and A070. The values copy the table rows for the same codes, so a
            // change on one side leaves the two disagreeing.
            vRet.add(new CProgramInfoRec(0, 0, 273, 
                                 "全", "全", "全", "全", "全", "全", "全", 1, 
                                 0, 0, "A070", 0, 1, 113, 0, 
                                 "", "買掛帳入力", "買掛帳入力", 
                                 0, 0));
            vRet.add(new CProgramInfoRec(0, 0, 273, 
                                 "全", "全", "全", "全", "全", "全", "全", 1, 
                                 0, 0, "A080", 0, 1, 114, 0, 
                                 "", "経費帳入力", "経費帳入力", 
                                 0, 0));
        }
        // Indexes 0 to 2 hold the same entries in both sizes, so a caller indexing only those gets
        // the same code at the same position whatever the flag.
        return vRet;
    }
    
    /**
     * 帳簿入力のプログラム名取得
     */
    public static String getChoboName(String cName, boolean bRFlag)
    {
        // Returns "" for an unknown code, or for A040 to A080 when bRFlag is false. A null cName
        // throws NullPointerException.
        String strRet = "";
        // Each name returned here is the same string as the two name arguments of the getChoboPrgs
        // record with that code, so a code taken from that vector maps back to its display name.
        // Matching is exact: " A020" or "a020" returns "".
        if (cName.equals("A020"))
        {
            strRet = "現金出納帳入力";
        }
        else if (cName.equals("A030"))
        {
            strRet = "預金出納帳入力";
        }
        else if (bRFlag)
        {
            // The result alone cannot tell a code blocked by bRFlag from an unknown one, because
            // both give "". A caller that must tell them apart has to check the flag itself.
            if (cName.equals("A040"))
            {
                strRet = "売上帳入力";
            }
            else if (cName.equals("A050"))
            {
                strRet = "仕入帳入力";
            }
            else if (cName.equals("A060"))
            {
                strRet = "売掛帳入力";
            }
            else if (cName.equals("A070"))
            {
                strRet = "買掛帳入力";
            }
            else if (cName.equals("A080"))
            {
                strRet = "経費帳入力";
            }
        }
        return strRet;
    }
    
    /**
     * プログラムベクター取得（先頭は空欄）
     */
    public Vector getPrgNamesWithNoInp(int nType)
    {
        // getPrgNames returns null for any other case, so this add throws NullPointerException.
        // Call only with nType 1 when the parent has no entry.
        Vector vAll = getPrgNames(nType);
        // When getPrgNames built its list, inserting at 0 shifts the seven program entries to
        // indexes 1 to 7. The result is an eight-element vector: the blank, then A020 to A080.
        vAll.add(0, "    ");
        // The vector is the one getPrgNames built for this call only, so the inserted blank does
        // not leak into results for other callers.
        return vAll;
    }
    
    /**
     * プログラムベクター取得
     * 親クラスに該当がなく種別が1のときだけ帳簿入力のプログラム情報を返し、それ以外はnull
     */
    public Vector getPrgNames(int nType)
    {
        Vector vRet = null;
        // A non-null result from the parent makes this method return null, not the parent's
        // vector. A new vector is built only when the parent has nothing and nType is 1.
        if (super.getPrgNames(nType) == null && nType == 1)
        {
            // The seven codes are resolved one by one in array order, so index 0 holds the A020
            // entry and index 6 the A080 entry. There is no blank slot like the ones getChoboPrgs
            // and getPrgNamesWithNoInp add.
            vRet = new Vector();
            // Always all seven codes, with no flag to drop A040 to A080, unlike getChoboPrgs.
            final String[] cNcoKomokuStr = 
                {"A020", "A030", "A040", "A050", "A060", "A070", "A080"};
            for (int i = 0; i < cNcoKomokuStr.length; i++)
            {
                // Whatever getPgmInfo returns is added with no check, so this branch always yields
                // exactly seven elements, even when some code is not found there.
                vRet.add(getPgmInfo(cNcoKomokuStr[i].trim()));
            }
        }
        // Callers get null in every case except the branch above, and a fresh vector each time
        // that branch runs.
        return vRet;
    }

    /**
     * Linear search that returns the first record whose ClassName matches, or null when none does.
     */
    public static CProgramInfoRec getProgramInfoByClassName(String className)
    {
        // The length is read once. pgmList_bizup is a final field, so the array it points to
        // cannot be replaced while the loop runs.
        int pgmLen = pgmList_bizup.length;
        for (int i = 0; i < pgmLen; i++)
        {
            // Records are scanned in table order and the first match wins. If two rows shared one
            // class name, the later one could never be returned here; checkDuplicate, run from
            // main, reports that clash.
            if (pgmList_bizup[i].ClassName.equals(className))
            {
                // Returns the table's own record object, so changes made to it are seen through
                // getProgramList and in main's output.
                return pgmList_bizup[i];
            }
        }
        return null;
    }

    //====================================
    // メイン
    //====================================
    public static void main(String argv[])
    {

        int i;
        CProgramInfoRec rec;
        // defError stays null until checkDuplicate finds its first clash. The null test after the
        // loop is the only way main tells a table without clashes from one with them.
        StringBuffer defError = null;

        {
            // The count is read once. It serves as the loop bound, so rows are numbered 1 to n for
            // n records, and it is printed again in the summary line.
            int reccount = pgmList_bizup.length;
            // One tab-separated line of 17 column names, matching the 17 values printed for each
            // record below.
            System.out.println("№	プログラムID	名称	メニュー名称	クラス名	使用者	使用者[Bizup][Triple][光岡][ブブ][ELM]	企業接続が必要	部門管理	特別条件	アクセス権POS	大メニュー	小メニュー	大メニュー(ﾄﾘﾌﾟﾙ財務)	小メニュー(ﾄﾘﾌﾟﾙ財務)	入力PG(未使用)	リンクPOS(未使用)");
            // Each pass prints one record and then checks it against the whole table, so the
            // duplicate scan runs once per record inside this loop.
            for (i = 0; i < reccount; i++)
            {
                rec = pgmList_bizup[i];

                // The column order must match the header line above. The row number is 1-based.
                System.out.println(	(i + 1) +"\t"+
                                    rec.ID +"\t"+
                                    rec.Name +"\t"+
                                    rec.HyojiName +"\t"+
                                    rec.ClassName +"\t"+
                                    toStringWhoCanUse(rec.WhoCanUse)+"\t"+
                                    toStringWhichZaimuTypeCanUse(rec.WhichZaimuTypeCanUse, rec.WhoCanUse)+"\t"+
                                    rec.NeedtoConnect +"\t"+
                                    rec.UseBumon +"\t"+
                                    toStringSJoken(rec.SpecificJoken)+"\t"+
                                    rec.AccessPos +"\t"+
                                    rec.MenuGroup +"\t"+
                                    rec.MenuNumber +"\t"+
                                    rec.MenuGroup_triple +"\t"+
                                    rec.MenuNumber_triple +"\t"+
                                    rec.InpFlg +"\t"+
                                    rec.GlinkPos);

                // The buffer is created lazily by checkDuplicate. It stays null only if no record
                // clashes with another on ID, ClassName or AccessPos. This is O(n²) over the
                // table.
                defError = checkDuplicate(rec, defError);

            }

            // Only whether a buffer exists decides which summary is printed. The count in both
            // summary lines is the full table size, not the number of clashes.
            if (defError != null){
                System.out.println("プログラム件数 "+ reccount +" ×重複データあり "+"「プログラムＩＤ」or「クラス名」or「アクセス権POS」のいずれかが重複しています。 ");
                // Each clash appears twice in the printed buffer, once from each record's pass.
                // For example, two records that share one ID produce two identical "ID重複" lines
                // naming that ID.
                System.out.println(defError.toString());
            } else {
                System.out.println("プログラム件数 "+ reccount +" ◎重複データなし");
            }
        }
    }

    //==============================
    // 定義チェック
    //     プログラムID 重複禁止
    //     クラス名     重複禁止
    //     アクセス権POS 重複禁止
    //==============================
    private static StringBuffer checkDuplicate(CProgramInfoRec rec, StringBuffer defError)
    {
              // Each reported clash ends with CRLF, so the printed report has one clash per line.
              final String CRLF = "\r\n";

        CProgramInfoRec wrec;
        int reccount = pgmList_bizup.length;

        // Every record is compared with all records, and the reference test skips the record
        // itself. With n records, main's loop therefore makes n × (n − 1) comparisons; for 10
        // records that is 90.
        for (int i = 0; i < reccount; i++){
            wrec = pgmList_bizup[i];
            // Records are compared by reference, so a record is never matched with itself. Equal
            // values in two different records are reported from both sides, once for each record.
            if (rec != wrec){

                // The three checks are independent. A pair that shares the access position, the
                // class name and the ID adds three lines, and within one pair the lines always
                // come in the order AccessPos, ClassName, ID.
                if (rec.AccessPos == wrec.AccessPos){
                    // The buffer passed in is kept, or a new one is made at the first clash. Since
                    // main feeds the returned value back in, every clash across the table collects
                    // in one buffer.
                    if (defError == null) {defError = new StringBuffer();}
                    // The line shows the value from the record being checked. Both records hold
                    // the same value, so the text is the same whichever side reports it.
                    defError.append("★定義エラー AccessPos重複 "+ rec.AccessPos);
                    defError.append(CRLF);
                }

                // ClassName is compared with equals, so two separately built records with the same
                // dotted name still clash. equals is called on rec's value, so a record whose
                // ClassName is null would throw NullPointerException here.
                if (rec.ClassName.equals(wrec.ClassName)){
                    if (defError == null) {defError = new StringBuffer();}
                    defError.append("★定義エラー ClassName重複 "+ rec.ClassName);
                    defError.append(CRLF);
                }

                // ID uses the same equals test on rec's value. For example, A020 clashes only with
                // an ID equal to A020, not with a020 or "A020 " with a trailing space.
                if (rec.ID.equals(wrec.ID)){
                    if (defError == null) {defError = new StringBuffer();}
                    defError.append("★定義エラー ID重複 "+ rec.ID);
                    defError.append(CRLF);
                }

            }
        }

        // Returns null only when the caller passed null and no clash was found. Otherwise it
        // returns the same or a new buffer, with one CRLF-ended line added per clash.
        return defError;
    }


    //=========================================
    // どの財務種別が使用できるか（表示用文字列）
    //=========================================
    public static String toStringWhichZaimuTypeCanUse(short WhichZaimuTypeCanUse[], short WhoCanUse){

        // Both branches below assign strBizup before appending to it, so this initial empty value
        // is never what the method returns.
        String strBizup = "";
        // With bit 0x100 clear, exactly one of 0x10 and 1 must be set for the compact form. For
        // example, 0x10 or 0x01 gives the compact form, while 0x11 or 0x110 gives the detailed
        // one.
        boolean strBizupAll = ((WhoCanUse & 0x100) == 0) && ((WhoCanUse & 0x10) != 0) && ((WhoCanUse & 1) == 0);
        // strKenAll is the mirror case: among the three tested bits, only bit 1 is set. A
        // WhoCanUse of 0 sets neither flag, so it gets the detailed form, as 0x111 does.
        boolean strKenAll = ((WhoCanUse & 0x100) == 0) && ((WhoCanUse & 0x10) == 0) && ((WhoCanUse & 1) != 0);

        // Both branches read indexes 0 to 6, so the array needs at least seven elements. Slot 6 is
        // printed before slot 3 in both forms.
        if (strBizupAll || strKenAll){
            // In the compact form, only bit 1 of each slot counts, giving one mark per slot.
            strBizup = (WhichZaimuTypeCanUse[0] & 1) != 0?"全 ":"＿ ";
            strBizup += (WhichZaimuTypeCanUse[1] & 1) != 0?"全 ":"＿ ";
            strBizup += (WhichZaimuTypeCanUse[2] & 1) != 0?"全 ":"＿ ";
            strBizup += (WhichZaimuTypeCanUse[6] & 1) != 0?"全 ":"＿ ";
            // The compact form is five marks joined by single spaces, with no trailing space;
            // slots 4 and 5 are not read. For example, bit 1 set in slots 0, 1 and 6 only gives "全
            // 全 ＿ 全 ＿".
            strBizup += (WhichZaimuTypeCanUse[3] & 1) != 0?"全":"＿";
        } else {
            // The detailed form prints one piece per tested bit: a mark when the bit is set and ＿
            // when it is clear. It always has 24 pieces and 4 separating spaces, whatever the
            // values.
            strBizup = "";

            // In the detailed form, slots 0, 1, 2 and 6 are separated by spaces. Slots 3, 4 and 5
            // follow with no separator.
            strBizup += (WhichZaimuTypeCanUse[0] & 1) != 0?"法":"＿";
            // Slot 0 reads six bits: 1, 2, 4, 8, 0x100 and 0x1000. Bits 0x10 to 0x80 play no part.
            // For example, slot 0 = 0x103 gives 法個＿＿き＿.
            strBizup += (WhichZaimuTypeCanUse[0] & 2) != 0?"個":"＿";
            strBizup += (WhichZaimuTypeCanUse[0] & 4) != 0?"公":"＿";
            strBizup += (WhichZaimuTypeCanUse[0] & 8) != 0?"社":"＿";
            strBizup += (WhichZaimuTypeCanUse[0] & 0x100) != 0?"き":"＿";
            strBizup += (WhichZaimuTypeCanUse[0] & 0x1000) != 0?"キ":"＿";
            strBizup += " ";
            // Slot 1 reads only bits 1 and 2, so a slot 1 value of 4 prints ＿＿, the same as 0.
            strBizup += (WhichZaimuTypeCanUse[1] & 1) != 0?"法":"＿";
            strBizup += (WhichZaimuTypeCanUse[1] & 2) != 0?"個":"＿";
            strBizup += " ";
            // Slots 2 and 6 read only bit 1 and give one piece each.
            strBizup += (WhichZaimuTypeCanUse[2] & 1) != 0?"光":"＿";
            strBizup += " ";
            strBizup += (WhichZaimuTypeCanUse[6] & 1) != 0?"ブ":"＿";
            strBizup += " ";
            // Slot 3 reads bits 1 and 2 and is followed directly by slot 4's pieces. For example,
            // slot 3 = 3 with only bit 1 set in slot 4 reads ナ夢A法, then five ＿.
            strBizup += (WhichZaimuTypeCanUse[3] & 1) != 0?"ナ":"＿";
            strBizup += (WhichZaimuTypeCanUse[3] & 2) != 0?"夢":"＿";
            // Slots 4 and 5 put A or B before each mark, so a set bit adds two characters while a
            // clear bit adds a single ＿. The string length therefore varies with the values,
            // though the number of pieces does not.
            strBizup += (WhichZaimuTypeCanUse[4] & 1) != 0?"A法":"＿";
            strBizup += (WhichZaimuTypeCanUse[4] & 2) != 0?"A個":"＿";
            strBizup += (WhichZaimuTypeCanUse[4] & 4) != 0?"A公":"＿";
            strBizup += (WhichZaimuTypeCanUse[4] & 8) != 0?"A社":"＿";
            strBizup += (WhichZaimuTypeCanUse[4] & 0x16) != 0?"Aき":"＿";
            strBizup += (WhichZaimuTypeCanUse[4] & 0x32) != 0?"Aキ":"＿";
            // Slot 5 follows the same layout as slot 4, with B in place of A for each mark.
            strBizup += (WhichZaimuTypeCanUse[5] & 1) != 0?"B法":"＿";
            strBizup += (WhichZaimuTypeCanUse[5] & 2) != 0?"B個":"＿";
            strBizup += (WhichZaimuTypeCanUse[5] & 4) != 0?"B公":"＿";
            strBizup += (WhichZaimuTypeCanUse[5] & 8) != 0?"B社":"＿";
            strBizup += (WhichZaimuTypeCanUse[5] & 0x16) != 0?"Bき":"＿";
            strBizup += (WhichZaimuTypeCanUse[5] & 0x32) != 0?"Bキ":"＿";
        }



        return strBizup;


    }

    //======================================
    // 誰が使用できるかチェック（表示用文字列）
    //======================================
    public static String toStringWhoCanUse(int kbn){

        String rtn = "";
        // Marks are appended in the fixed order 0x100, 0x10, 1. For example, 0x111 gives "企事管",
        // and 0 gives an empty string.
        if ((kbn & 0x100) != 0) rtn += "企";
        // These three bits are the ones toStringWhichZaimuTypeCanUse tests. For example, 0x010
        // prints 事 here and selects the compact form there, while 0x011 prints 事管 here and selects
        // the detailed form.
        if ((kbn & 0x10) != 0) rtn += "事";
        if ((kbn & 1) != 0) rtn += "管";

        // Bits other than 0x100, 0x10 and 1 play no part, so 0x222 gives an empty string.
        return rtn;

    }

    //===================================
    // 特別条件（表示用文字列）
    //===================================
    static String toStringSJoken(int SJoken){
        // Zero and bit 1 both print SJ_NONE.
        if (SJoken == 0) return "SJ_NONE";
        String rtn = "";

        // rtn is still empty at this point, so SJ_NONE never gets a leading separator. When other
        // bits are also set it still comes first: for example, 3 gives SJ_NONE|SJ_HANKAN.
        if ((SJoken & 1) != 0) rtn += "SJ_NONE";
        // Names are joined with "|" only after the first one. For example, 6 gives
        // "SJ_HANKAN|SJ_1STKI". Bits above 0x20 are ignored, so a value with only those bits gives
        // an empty string.
        if ((SJoken & 2) != 0) { if (rtn.length() > 0) rtn += "|"; rtn += "SJ_HANKAN";}
        // Names always come out in bit order, lowest first, however the flags were combined. For
        // example, 0x24 gives SJ_1STKI|SJ_TORIZAN.
        if ((SJoken & 4) != 0) {  if (rtn.length() > 0) rtn += "|"; rtn += "SJ_1STKI"; }
        if ((SJoken & 8) != 0) { if (rtn.length() > 0) rtn += "|"; rtn += "SJ_IPTFREE"; }
        if ((SJoken & 0x10) != 0) {  if (rtn.length() > 0) rtn += "|"; rtn += "SJ_DMFUKA"; }
        if ((SJoken & 0x20) != 0) {  if (rtn.length() > 0) rtn += "|"; rtn += "SJ_TORIZAN"; }

        return rtn;


    }



    //======================================
    // 業務処理項目の見出し取得
    //======================================
    public String[] getFunctionMenuTitle(int zaimuType)
    {
             // Only the triple check is made here. Mitsuoka and bubu types get the standard
             // titles, even though getmenuSubTitles gives them their own sub-title table.
             boolean istriple = CCmConstant.ZaimuTypeKanri.isKeiyakuTripleZaimu(zaimuType);

              if (istriple)
              {
                 // A new array is built on each call, so callers may change it. Both variants hold
                 // seven entries, F1 to F7.
                 return new String[]{
                                     "F1   日次処理(簡単入力)",
                                     "F2   日次処理",
                                     "F3   印刷",
                                     "F4   管理資料･決算",
                                     "F5   マスタ登録",
                                     "F6   ﾃﾞｰﾀ取込･期首残高",
                                     "F7   年度処理"
                                    };
              }
              else
              {

                 // Both title sets have seven entries, as many as the rows in each sub-title
                 // table, and each entry starts with its F key label followed by three spaces.
                 return new String[]{
                                      "F1   会計業務",
                                      "F2   財務データ表示",
                                      "F3   決算処理",
                                      "F4   管理会計",
                                      "F5   税務連携",
                                      "F6   各種帳票",
                                      "F7   初期導入･期首残高"
                                    };

              }


    }


    //======================================
    // 業務処理項目の取得
    //======================================
    public CFunctionMenu[] getFunctionMenu(int zaimuType)
    {
             // As in getFunctionMenuTitle, only triple types switch arrays, and mitsuoka and bubu
             // types get functionMenu. Both arrays hold twelve entries, F1 to F12, so an F key
             // index of 0 to 11 works for either.
             boolean istriple = CCmConstant.ZaimuTypeKanri.isKeiyakuTripleZaimu(zaimuType);

              // This returns the shared static arrays themselves, not copies, so any change by a
              // caller is seen by every later caller.
              if (istriple) return functionMenu_Triple;
              else return functionMenu;

    }

    //======================================
    // 業務処理項目*** Bizup
    //======================================
    public static CFunctionMenu[] getFunctionMenuBizup()
    {
      // Returns functionMenu with no type check. It is the same array getFunctionMenu returns for
      // a non-triple type, and it can be called without the instance from getAcProgramInfo.
      return functionMenu;

    }

    /**
     * プログラムリスト（メニューの登録簿）
     * 1 行が 1 画面。メニュー群(F1～F7)と見出し列、ボタン位置、使用者、プログラムID、アクセス権POS、
     * メニューから開くクラス。メニュー群 0・位置 -1 の行はメニューに出さず、他の画面が
     * runPrintFrm でクラス名から開く印刷画面。
     */
    private static final CProgramInfoRec[] pgmList_bizup =
    {
        new CProgramInfoRec(11, 0, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "A010", 0, 1, 102, 0,
                            "SyreLia.CDenpyoTanshikiFrm", "仕訳入力", "仕訳入力",
                            21, 0),
        new CProgramInfoRec(11, 4, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "A011", 0, 1, 103, 0,
                            "SyreLia.CDenpyoShinkeishikiFrm", "仕訳入力(単一2)", "仕訳入力(単一2)",
                            21, 4),
        new CProgramInfoRec(11, 8, 0x111,
                            "公", "", "", "", "", "公", "公", 1,
                            0, 0, "A012", 0, 1, 104, 0,
                            "SyreLia.CDenpyoKoekiShushiFrm", "仕訳入力(公益)", "仕訳入力(公益)",
                            0, -1),
        new CProgramInfoRec(11, 12, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "A100", 0, 1, 105, 0,
                            "SyreLia.CKaikeiNikkichoFrm", "会計日記帳", "会計日記帳",
                            21, 8),
        new CProgramInfoRec(11, 16, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "B010", 0, 1, 106, 0,
                            "SyreLia.CEasyKounyuShiharaiFrm", "購入と支払", "購入と支払",
                            11, 0),
        new CProgramInfoRec(11, 20, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "B020", 0, 1, 107, 0,
                            "SyreLia.CEasyUriageNyuknFrm", "売上と入金", "売上と入金",
                            11, 4),
        new CProgramInfoRec(11, 24, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "A090", 0, 1, 115, 0,
                            "SyreLia.CChoboGenyokinSuitochoFrm", "現預金出納帳入力", "現預金出納帳入力",
                            22, 1),
        new CProgramInfoRec(14, 3, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "A020", 0, 1, 111, 0,
                            "SyreLia.CChoboGenkinSuitochoFrm", "現金出納帳入力", "現金出納帳入力",
                            22, 5),
        new CProgramInfoRec(14, 7, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "A030", 0, 1, 112, 0,
                            "SyreLia.CChoboYokinSuitochoFrm", "預金出納帳入力", "預金出納帳入力",
                            22, 9),
        new CProgramInfoRec(14, 11, 0x111,
                            "", "全", "", "", "", "", "", 1,
                            0, 0, "A040", 0, 1, 108, 0,
                            "SyreLia.CChoboUriagechoFrm", "売上帳入力", "売上帳入力",
                            22, 13),
        new CProgramInfoRec(14, 15, 0x111,
                            "", "全", "", "", "", "", "", 1,
                            0, 0, "A050", 0, 1, 109, 0,
                            "SyreLia.CChoboShiirechoFrm", "仕入帳入力", "仕入帳入力",
                            22, 17),
        new CProgramInfoRec(14, 19, 0x111,
                            "", "全", "", "", "", "", "", 1,
                            0, 0, "A060", 0, 1, 110, 0,
                            "SyreLia.CChoboUrikakechoFrm", "売掛帳入力", "売掛帳入力",
                            22, 21),
        new CProgramInfoRec(14, 23, 0x111,
                            "", "全", "", "", "", "", "", 1,
                            0, 0, "A070", 0, 1, 113, 0,
                            "SyreLia.CChoboKaikakechoFrm", "買掛帳入力", "買掛帳入力",
                            22, 25),
        new CProgramInfoRec(14, 27, 0x111,
                            "", "全", "", "", "", "", "", 1,
                            0, 0, "A080", 0, 1, 114, 0,
                            "SyreLia.CChoboKeihichoFrm", "経費帳入力", "経費帳入力",
                            22, 29),
        new CProgramInfoRec(12, 1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P010", 0, 0, 116, 0,
                            "LandeTro.CPShiwakeCheckListFrm", "仕訳チェックリスト", "仕訳チェックリスト",
                            31, 0),
        new CProgramInfoRec(12, 5, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P020", 0, 0, 117, 0,
                            "LandeTro.CPShiwakeDenpyoFrm", "仕訳伝票", "仕訳伝票",
                            31, 4),
        new CProgramInfoRec(12, 9, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P030", 0, 0, 118, 0,
                            "LandeTro.CPShiwakeNikkichoFrm", "仕訳日記帳", "仕訳日記帳",
                            31, 8),
        new CProgramInfoRec(12, 13, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P040", 0, 0, 119, 0,
                            "LandeTro.CPKanjoKMNikkeihyoFrm", "勘定科目日計表", "勘定科目日計表",
                            32, 1),
        new CProgramInfoRec(12, 17, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P050", 0, 0, 120, 0,
                            "LandeTro.CPHKamokuNikkeihyoFrm", "補助科目日計表", "補助科目日計表",
                            32, 5),
        new CProgramInfoRec(12, 21, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P060", 0, 0, 121, 0,
                            "LandeTro.CPKaniSokanjoMotochoFrm", "総勘定元帳", "総勘定元帳",
                            33, 2),
        new CProgramInfoRec(12, 25, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P070", 0, 0, 122, 0,
                            "LandeTro.CPKaniHojomotoChoFrm", "補助元帳", "補助元帳",
                            33, 6),
        new CProgramInfoRec(12, 29, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P080", 0, 0, 123, 0,
                            "LandeTro.CPTorihikisakibetsuMotochoFrm", "取引先別元帳", "取引先別元帳",
                            33, 10),
        new CProgramInfoRec(12, 33, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P090", 0, 0, 124, 0,
                            "LandeTro.CPShuushiMotochoFrm", "収支元帳", "収支元帳",
                            33, 14),
        new CProgramInfoRec(13, 2, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "R010", 0, 0, 125, 0,
                            "SyreLia.CGokeiZanShisanHyo2Frm", "合計残高試算表", "合計残高試算表",
                            24, 3),
        new CProgramInfoRec(13, 6, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "R020", 0, 0, 126, 0,
                            "SyreLia.CGetujiZanSuiiHyoFrm", "月次残高推移表", "月次残高推移表",
                            24, 7),
        new CProgramInfoRec(13, 10, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P100", 0, 0, 127, 0,
                            "LandeTro.CPKamokubetuToriZanIchiranHyoFrm", "科目別取引先残高一覧表", "科目別取引先残高一覧表",
                            34, 3),
        new CProgramInfoRec(13, 14, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P110", 0, 0, 128, 0,
                            "LandeTro.CPToribetuKamokuZanIchiranHyoFrm", "取引先別科目残高一覧表", "取引先別科目残高一覧表",
                            34, 7),
        new CProgramInfoRec(13, 18, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P120", 0, 0, 129, 0,
                            "LandeTro.CPTorihikisakiZandakaFrm", "取引先残高表", "取引先残高表",
                            34, 11),
        new CProgramInfoRec(21, 0, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P130", 0, 0, 130, 0,
                            "LandeTro.CP3KiHikakuHyo2Frm", "3期比較表", "3期比較表",
                            34, 15),
        new CProgramInfoRec(43, 6, 0x111,
                            "全", "全", "", "", "全", "全", "全", 1,
                            0, 0, "P140", 0, 0, 131, 0,
                            "LandeTro.CP3KiHikakuHyo2_2Frm", "決算診断(一般)", "決算診断(一般)",
                            34, 19),
        new CProgramInfoRec(43, 10, 0x111,
                            "全", "全", "", "", "全", "全", "全", 1,
                            0, 0, "P150", 0, 0, 132, 0,
                            "LandeTro.CP3KiHikakuHyo2_3Frm", "決算診断(医療)", "決算診断(医療)",
                            41, 0),
        new CProgramInfoRec(21, 4, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P160", 0, 0, 133, 0,
                            "LandeTro.CPHikakuHendoSonekiKeisansho2Frm", "比較変動損益計算書", "比較変動損益計算書",
                            41, 4),
        new CProgramInfoRec(21, 8, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P170", 0, 0, 134, 0,
                            "LandeTro.CPYoyakuHendoSonekiKeisansho2Frm", "要約変動損益計算書", "要約変動損益計算書",
                            41, 8),
        new CProgramInfoRec(21, 12, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P180", 0, 0, 135, 0,
                            "LandeTro.CPZennenDogetsuTaihiHyo2Frm", "前年同月対比表", "前年同月対比表",
                            41, 12),
        new CProgramInfoRec(21, 16, 0x111,
                            "公", "", "", "", "", "公", "公", 1,
                            0, 0, "P190", 0, 0, 136, 0,
                            "LandeTro.CPShushiKeisanshoForKoekiFrm", "収支計算書(公益)", "収支計算書(公益)",
                            0, -1),
        new CProgramInfoRec(21, 20, 0x111,
                            "公", "", "", "", "", "公", "公", 1,
                            0, 0, "P200", 0, 0, 137, 0,
                            "LandeTro.CPShushiUchiwakeHyoForKoekiFrm", "収支内訳表(公益)", "収支内訳表(公益)",
                            0, -1),
        new CProgramInfoRec(21, 24, 0x111,
                            "公", "", "", "", "", "公", "公", 1,
                            0, 0, "P210", 0, 0, 138, 0,
                            "LandeTro.CPKoekiShushiKeisanshoShikinFrm", "収支計算書(資金)", "収支計算書(資金)",
                            0, -1),
        new CProgramInfoRec(21, 28, 0x111,
                            "公", "", "", "", "", "公", "公", 1,
                            0, 0, "P220", 0, 0, 139, 0,
                            "LandeTro.CPKoekiShushiUchiwakeHyoShikinFrm", "収支内訳表(資金)", "収支内訳表(資金)",
                            0, -1),
        new CProgramInfoRec(22, 1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P230", 0, 0, 140, 0,
                            "LandeTro.CPA3GetujiZanSuiiHyo2Frm", "月次残高推移表(A3)", "月次残高推移表(A3)",
                            42, 1),
        new CProgramInfoRec(22, 5, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P240", 0, 0, 141, 0,
                            "LandeTro.CPHojoZandakaSuiiHyoFrm", "補助残高推移表", "補助残高推移表",
                            42, 5),
        new CProgramInfoRec(22, 9, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P250", 0, 0, 142, 0,
                            "LandeTro.CPKeihiSuiiHyoFrm", "経費推移表", "経費推移表",
                            42, 9),
        new CProgramInfoRec(22, 13, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P260", 0, 0, 143, 0,
                            "LandeTro.CPUriagedakaSuiiHyo2Frm", "売上高推移表", "売上高推移表",
                            42, 13),
        new CProgramInfoRec(22, 17, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P270", 0, 0, 144, 0,
                            "LandeTro.CPSogoSuiiHyoFrm", "総合推移表", "総合推移表",
                            42, 17),
        new CProgramInfoRec(23, 2, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            1, 0, "P280", 0, 0, 145, 0,
                            "LandeTro.CPBumonJissekiHikakuHyo2Frm", "部門実績比較表", "部門実績比較表",
                            43, 2),
        new CProgramInfoRec(23, 6, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P290", 0, 0, 146, 0,
                            "LandeTro.CPYosanJissekiTaihiHyo2Frm", "予算実績対比表", "予算実績対比表",
                            43, 6),
        new CProgramInfoRec(23, 10, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P300", 0, 0, 147, 0,
                            "LandeTro.CPHoseiYosanJissekiTaihiHyo2Frm", "補正予算実績対比表", "補正予算実績対比表",
                            43, 10),
        new CProgramInfoRec(23, 14, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P310", 0, 0, 148, 0,
                            "LandeTro.CPYosanshoFrm", "予算書", "予算書",
                            43, 14),
        new CProgramInfoRec(23, 18, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P320", 0, 0, 149, 0,
                            "LandeTro.CPHoseiYosanshoFrm", "補正予算書", "補正予算書",
                            43, 18),
        new CProgramInfoRec(23, 22, 0x111,
                            "公", "", "", "", "", "公", "公", 1,
                            0, 0, "P330", 0, 0, 150, 0,
                            "LandeTro.CPKoekiShushiKeisanshoYosanHiFrm", "収支計算書(予算比)", "収支計算書(予算比)",
                            0, -1),
        new CProgramInfoRec(23, 26, 0x111,
                            "公", "", "", "", "", "公", "公", 1,
                            0, 0, "P340", 0, 0, 151, 0,
                            "LandeTro.CPKoekiShushiKeisanshoZennenHiFrm", "収支計算書(前年比)", "収支計算書(前年比)",
                            0, -1),
        new CProgramInfoRec(24, 3, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P350", 0, 0, 152, 0,
                            "LandeTro.CPKeieiBunsekiHyo2Frm", "経営分析表", "経営分析表",
                            41, 16),
        new CProgramInfoRec(24, 7, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P360", 0, 0, 153, 0,
                            "LandeTro.CPKeieiReportFrm", "経営レポート", "経営レポート",
                            41, 20),
        new CProgramInfoRec(24, 11, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P370", 0, 0, 154, 0,
                            "LandeTro.CPKeieiReport2Frm", "経営レポート2", "経営レポート2",
                            41, 24),
        new CProgramInfoRec(24, 15, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P380", 0, 0, 155, 0,
                            "LandeTro.CPManagementLetterFrm", "マネジメントレター", "マネジメントレター",
                            42, 21),
        new CProgramInfoRec(24, 19, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P390", 0, 0, 156, 0,
                            "LandeTro.CPKaniShikinguriHyoFrm", "簡易資金繰り表", "簡易資金繰り表",
                            42, 25),
        new CProgramInfoRec(24, 23, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P400", 0, 0, 157, 0,
                            "LandeTro.CPShikinguriHyoFrm", "資金繰り表", "資金繰り表",
                            43, 22),
        new CProgramInfoRec(24, 27, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P410", 0, 0, 158, 0,
                            "LandeTro.CPShikinguriHyo9Frm", "資金繰り表2", "資金繰り表2",
                            43, 26),
        new CProgramInfoRec(31, 0, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "M010", 0, 0, 159, 0,
                            "JaldeLor.CMstKessanFrm", "決算書マスタ登録", "決算書マスタ登録",
                            44, 3),
        new CProgramInfoRec(31, 4, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "M020", 0, 0, 160, 0,
                            "JaldeLor.CMstKessanInsatuFrm", "決算書印刷マスタ", "決算書印刷マスタ",
                            44, 7),
        new CProgramInfoRec(31, 8, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "M030", 0, 0, 161, 0,
                            "JaldeLor.CMstShisanhyoFrm", "試算表マスタ登録", "試算表マスタ登録",
                            44, 11),
        new CProgramInfoRec(31, 12, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "M040", 0, 0, 162, 0,
                            "JaldeLor.CMstCashFlowAdjustFrm", "ｷｬｯｼｭﾌﾛｰ計算書調整", "ｷｬｯｼｭﾌﾛｰ計算書調整",
                            44, 15),
        new CProgramInfoRec(31, 16, 0x111,
                            "法公社", "法", "", "", "", "法公社", "法公社", 1,
                            0, 0, "M050", 0, 0, 163, 0,
                            "JaldeLor.CMstHoujinGaikyoItemsFrm", "法人事業概況科目設定", "法人事業概況科目設定",
                            44, 19),
        new CProgramInfoRec(31, 20, 0x111,
                            "個", "個", "", "", "", "個", "個", 1,
                            0, 0, "M060", 0, 0, 164, 0,
                            "JaldeLor.CMstBlueItemsFrm", "青色申告マスタ登録", "青色申告マスタ登録",
                            44, 23),
        new CProgramInfoRec(31, 24, 0x111,
                            "個", "個", "", "", "", "個", "個", 1,
                            0, 0, "K010", 0, 0, 165, 0,
                            "SyreLia.CBlueKessanMainFrm", "青色申告決算書入力", "青色申告決算書入力",
                            44, 27),
        new CProgramInfoRec(32, 1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P420", 0, 0, 166, 0,
                            "LandeTro.CPKessansho3Frm", "決算書", "決算書",
                            44, 31),
        new CProgramInfoRec(32, 5, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P430", 0, 0, 167, 0,
                            "LandeTro.Kessansho.CP2KiHikakuKessanshoFrm", "2期比較決算書", "2期比較決算書",
                            44, 35),
        new CProgramInfoRec(32, 9, 0x111,
                            "社", "", "", "", "", "社", "社", 1,
                            0, 0, "P440", 0, 0, 168, 0,
                            "LandeTro.Kessansho.CP2KiHikakuKessanshoShafukuFrm", "2期比較決算書(社福)", "2期比較決算書(社福)",
                            0, -1),
        new CProgramInfoRec(32, 13, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P450", 0, 0, 169, 0,
                            "LandeTro.Kessansho.CPKessanshoUchiwakeHyoFrm", "決算書内訳表", "決算書内訳表",
                            44, 39),
        new CProgramInfoRec(32, 17, 0x111,
                            "法公社", "法", "", "", "", "法公社", "法公社", 1,
                            0, 0, "P460", 0, 0, 170, 0,
                            "LandeTro.CPHoujinGaikyoFrm", "法人事業概況説明書", "法人事業概況説明書",
                            44, 43),
        new CProgramInfoRec(33, 2, 0x111,
                            "法公社", "法", "", "", "", "法公社", "法公社", 1,
                            0, 0, "K020", 0, 0, 171, 0,
                            "SyreLia.CZeiYosokuFrm", "納税予測入力(一般)", "納税予測入力(一般)",
                            0, -1),
        new CProgramInfoRec(33, 6, 0x111,
                            "個", "個", "", "", "", "個", "個", 1,
                            0, 0, "K030", 0, 0, 172, 0,
                            "SyreLia.CZeiYosokuKojinFrm", "納税予測入力(個人)", "納税予測入力(個人)",
                            0, -1),
        new CProgramInfoRec(33, 10, 0x111,
                            "全", "全", "", "", "全", "全", "全", 1,
                            0, 0, "P470", 0, 0, 173, 0,
                            "LandeTro.CPZeigakuShoruiFrm", "税額計算書類", "税額計算書類",
                            0, -1),
        new CProgramInfoRec(34, 3, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "R030", 0, 0, 174, 0,
                            "SyreLia.CShohizeiShukeiHyoFrm", "消費税集計表", "消費税集計表",
                            34, 23),
        new CProgramInfoRec(34, 7, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P480", 0, 0, 175, 0,
                            "LandeTro.CPShohizeiSimulationFrm", "消費税シミュレーション", "消費税シミュレーション",
                            43, 30),
        new CProgramInfoRec(43, 2, 0x111,
                            "全", "全", "", "", "全", "全", "全", 1,
                            0, 0, "M070", 0, 0, 176, 0,
                            "JaldeLor.CMstBunsekiKamokuFrm", "経営分析ﾏｽﾀ登録", "経営分析ﾏｽﾀ登録",
                            52, 1),
        new CProgramInfoRec(44, 3, 0x111,
                            "全", "全", "", "", "全", "全", "全", 1,
                            0, 0, "P490", 0, 0, 177, 0,
                            "LandeTro.CPRiekiKeikakuFrm", "利益計画", "利益計画",
                            43, 34),
        new CProgramInfoRec(44, 7, 0x111,
                            "全", "全", "", "", "全", "全", "全", 1,
                            0, 0, "P500", 0, 0, 178, 0,
                            "LandeTro.CPChukiKeieiKeikakuFrm", "中期経営計画", "中期経営計画",
                            43, 38),
        new CProgramInfoRec(51, 0, 0x111,
                            "法公社", "法", "", "", "", "法公社", "法公社", 1,
                            0, 0, "P510", 0, 0, 179, 0,
                            "LandeTro.CPEtaxTatujinHojinzei2Frm", "法人税達人連携", "法人税達人連携",
                            0, -1),
        new CProgramInfoRec(51, 4, 0x111,
                            "法公社", "法", "", "", "", "法公社", "法公社", 1,
                            0, 0, "P520", 0, 0, 180, 0,
                            "LandeTro.CPUchiwakeGaikyoshoTatujinFrm", "内訳書・概況書達人連携", "内訳書・概況書達人連携",
                            0, -1),
        new CProgramInfoRec(51, 8, 0x111,
                            "全", "全", "", "", "全", "全", "全", 1,
                            0, 0, "P530", 0, 0, 181, 0,
                            "LandeTro.CPEtax2Frm", "e-Tax財務諸表出力", "e-Tax財務諸表出力",
                            0, -1),
        new CProgramInfoRec(51, 12, 0x111,
                            "全", "全", "", "", "全", "全", "全", 1,
                            0, 0, "P540", 0, 0, 182, 0,
                            "LandeTro.CPZeimuRenkeiShisanHyo2Frm", "税務連携試算表", "税務連携試算表",
                            0, -1),
        new CProgramInfoRec(51, 16, 0x111,
                            "全", "全", "", "", "全", "全", "全", 1,
                            0, 0, "P550", 0, 0, 183, 0,
                            "LandeTro.CPZeimuRenkeiSuiiHyo2Frm", "税務連携推移表", "税務連携推移表",
                            0, -1),
        new CProgramInfoRec(51, 20, 0x111,
                            "個", "個", "", "", "", "個", "個", 1,
                            0, 0, "P560", 0, 0, 184, 0,
                            "LandeTro.CPBlueTatujinFrm", "青色申告達人連携", "青色申告達人連携",
                            0, -1),
        new CProgramInfoRec(51, 24, 0x111,
                            "全", "全", "", "", "全", "全", "全", 1,
                            0, 0, "P570", 0, 0, 185, 0,
                            "LandeTro.CPHattenSeriesRenkeiWizardFrm", "発展シリーズ連携", "発展シリーズ連携",
                            0, -1),
        new CProgramInfoRec(52, 1, 0x111,
                            "全", "全", "", "", "全", "全", "全", 1,
                            0, 0, "P580", 0, 0, 186, 0,
                            "LandeTro.CPShohizeiTatujinFrm", "消費税達人連携", "消費税達人連携",
                            0, -1),
        new CProgramInfoRec(54, 3, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "X010", 0, 0, 187, 0,
                            "JaldeLor.CSysNenjiKurikoshiFrm", "年次繰越処理", "年次繰越処理",
                            74, 3),
        new CProgramInfoRec(54, 7, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "X020", 0, 0, 188, 0,
                            "JaldeLor.CSysReturnFrm", "年度戻し処理", "年度戻し処理",
                            74, 7),
        new CProgramInfoRec(54, 11, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "X030", 0, 0, 189, 0,
                            "JaldeLor.CSysChangeKessanDateFrm", "決算日変更処理", "決算日変更処理",
                            74, 11),
        new CProgramInfoRec(54, 15, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "X040", 0, 0, 190, 0,
                            "JaldeLor.CSysStartFrm", "ﾃｽﾄ伝票削除処理", "ﾃｽﾄ伝票削除処理",
                            74, 15),
        new CProgramInfoRec(61, 0, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P590", 0, 0, 191, 0,
                            "LandeTro.CPTorihikiHanyoChohyoFrm", "取引汎用帳票", "取引汎用帳票",
                            32, 9),
        new CProgramInfoRec(61, 4, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P600", 0, 0, 192, 0,
                            "LandeTro.CPLogHistoryFrm", "ログ履歴", "ログ履歴",
                            53, 2),
        new CProgramInfoRec(61, 8, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "E010", 0, 0, 193, 0,
                            "ValmeTor.CMailFrm", "メール", "メール",
                            13, 2),
        new CProgramInfoRec(62, 1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P610", 0, 0, 194, 0,
                            "LandeTro.CPIchiranHyoKoteishisanMstFrm", "固定資産一覧表", "固定資産一覧表",
                            53, 6),
        new CProgramInfoRec(62, 5, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P620", 0, 0, 195, 0,
                            "LandeTro.CPIchiranHyoShohizeikbnMstFrm", "消費税区分マスタ一覧表", "消費税区分マスタ一覧表",
                            53, 10),
        new CProgramInfoRec(62, 9, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "P630", 0, 0, 196, 0,
                            "LandeTro.CPIchiranHyoShukeiKamokuMstFrm", "集計科目マスタ一覧表", "集計科目マスタ一覧表",
                            53, 14),
        new CProgramInfoRec(63, 2, 0x111,
                            "全", "全", "", "", "全", "全", "全", 1,
                            0, 0, "M080", 0, 0, 197, 0,
                            "JaldeLor.CMstKoteishisanMstFrm", "固定資産登録", "固定資産登録",
                            52, 5),
        new CProgramInfoRec(63, 6, 0x111,
                            "全", "全", "", "", "全", "全", "全", 1,
                            0, 0, "M090", 0, 0, 198, 0,
                            "JaldeLor.CMstKoteishisanKanriFrm", "固定資産管理設定", "固定資産管理設定",
                            52, 9),
        new CProgramInfoRec(63, 10, 0x111,
                            "全", "全", "", "", "全", "全", "全", 1,
                            0, 0, "P640", 0, 0, 199, 0,
                            "LandeTro.CPKoteishisannDaichoFrm", "固定資産台帳", "固定資産台帳",
                            53, 18),
        new CProgramInfoRec(63, 14, 0x111,
                            "全", "全", "", "", "全", "全", "全", 1,
                            0, 0, "X050", 0, 0, 200, 0,
                            "JaldeLor.CSysGenkashokyakuFrm", "減価償却処理", "減価償却処理",
                            74, 19),
        new CProgramInfoRec(64, 3, 0x011,
                            "全", "全", "全", "全", "全", "全", "全", 2,
                            0, 0, "J010", 0, 0, 2, 0,
                            "LandeTro.CPJimushoCustomFrm", "カスタム帳票(事務所)", "カスタム帳票(事務所)",
                            0, -1),
        new CProgramInfoRec(64, 7, 0x011,
                            "全", "全", "全", "全", "全", "全", "全", 2,
                            0, 0, "J020", 0, 0, 3, 0,
                            "LandeTro.CPJimushoCustomUserFrm", "カスタム帳票(担当者)", "カスタム帳票(担当者)",
                            0, -1),
        new CProgramInfoRec(64, 11, 0x011,
                            "全", "全", "全", "全", "全", "全", "全", 2,
                            0, 0, "J030", 0, 0, 4, 0,
                            "LandeTro.CPJimushoGyoshubetuKeieiShihyoFrm", "業種別経営指標", "業種別経営指標",
                            0, -1),
        new CProgramInfoRec(64, 15, 0x011,
                            "全", "全", "全", "全", "全", "全", "全", 2,
                            0, 0, "J040", 0, 0, 5, 0,
                            "LandeTro.CPJimushoKigyobetuKeieiShihyoFrm", "企業別経営指標", "企業別経営指標",
                            0, -1),
        new CProgramInfoRec(64, 19, 0x011,
                            "全", "全", "全", "全", "全", "全", "全", 2,
                            0, 0, "J050", 0, 0, 6, 0,
                            "LandeTro.CPJimushoKomonkanriFrm", "顧問管理表", "顧問管理表",
                            0, -1),
        new CProgramInfoRec(64, 23, 0x011,
                            "全", "全", "全", "全", "全", "全", "全", 2,
                            0, 0, "J060", 0, 0, 7, 0,
                            "LandeTro.CPJimushoKomonkanriTantoFrm", "担当者別顧問管理表", "担当者別顧問管理表",
                            0, -1),
        new CProgramInfoRec(64, 27, 0x011,
                            "全", "全", "全", "全", "全", "全", "全", 2,
                            0, 0, "J070", 0, 0, 8, 0,
                            "LandeTro.CPJimushoLogHistoryFrm", "ログ履歴(事務所)", "ログ履歴(事務所)",
                            0, -1),
        new CProgramInfoRec(64, 31, 0x011,
                            "全", "全", "全", "全", "全", "全", "全", 2,
                            0, 0, "J080", 0, 0, 9, 0,
                            "LandeTro.CPWWWCustomFrm", "カスタム帳票(WWW)", "カスタム帳票(WWW)",
                            0, -1),
        new CProgramInfoRec(64, 35, 0x011,
                            "全", "全", "全", "全", "全", "全", "全", 2,
                            0, 0, "J090", 0, 0, 10, 0,
                            "LandeTro.CPWWWCustomUserFrm", "カスタム帳票(WWW担当者)", "カスタム帳票(WWW担当者)",
                            0, -1),
        new CProgramInfoRec(64, 39, 0x011,
                            "全", "全", "全", "全", "全", "全", "全", 2,
                            0, 0, "J100", 0, 0, 11, 0,
                            "LandeTro.CPWWWLogHistoryFrm", "ログ履歴(WWW)", "ログ履歴(WWW)",
                            0, -1),
        new CProgramInfoRec(64, 43, 0x011,
                            "全", "全", "全", "全", "全", "全", "全", 2,
                            0, 0, "J110", 0, 0, 12, 0,
                            "JalneNex.CWWWMstKaikeiJimushoFrm", "会計事務所登録", "会計事務所登録",
                            0, -1),
        new CProgramInfoRec(61, 12, 0x011,
                            "全", "全", "全", "全", "全", "全", "全", 2,
                            0, 0, "J120", 0, 0, 13, 0,
                            "JaldeLor.CWWWMstAccessKenFrm", "アクセス権マスタ登録", "アクセス権マスタ登録",
                            0, -1),
        new CProgramInfoRec(61, 16, 0x011,
                            "全", "全", "全", "全", "全", "全", "全", 2,
                            0, 0, "J130", 0, 0, 14, 0,
                            "JaldeLor.CJaldeLorBunsekiHyojunFrm", "経営分析標準値ﾏｽﾀ登録", "経営分析標準値ﾏｽﾀ登録",
                            0, -1),
        new CProgramInfoRec(61, 20, 0x011,
                            "全", "全", "全", "全", "全", "全", "全", 2,
                            0, 0, "J140", 0, 0, 15, 0,
                            "JaldeLor.CJaldeLorGyoshuFrm", "業種マスタ登録", "業種マスタ登録",
                            0, -1),
        new CProgramInfoRec(71, 0, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "M100", 0, 0, 201, 0,
                            "JaldeLor.CMstKigyoHensuFrm", "会計マスタ登録", "会計マスタ登録",
                            51, 0),
        new CProgramInfoRec(71, 4, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "M110", 0, 0, 202, 0,
                            "JaldeLor.CMstNendoKaikeiSetteiFrm", "年度別会計マスタ登録", "年度別会計マスタ登録",
                            51, 4),
        new CProgramInfoRec(71, 8, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "M120", 0, 0, 203, 0,
                            "JaldeLor.CMstKamokuFrm", "科目マスタ登録", "科目マスタ登録",
                            51, 8),
        new CProgramInfoRec(71, 12, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "M130", 0, 0, 204, 0,
                            "JaldeLor.CMstHojokamokuFrm", "補助科目マスタ登録", "補助科目マスタ登録",
                            51, 12),
        new CProgramInfoRec(71, 16, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "M140", 0, 0, 205, 0,
                            "JaldeLor.CMstHojoIkkatuFrm", "補助科目マスタ一括登録", "補助科目マスタ一括登録",
                            51, 16),
        new CProgramInfoRec(71, 20, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "M150", 0, 0, 206, 0,
                            "JaldeLor.CMstZeikbnFrm", "税区分マスタ登録", "税区分マスタ登録",
                            51, 20),
        new CProgramInfoRec(71, 24, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "M160", 0, 0, 207, 0,
                            "JaldeLor.CMstShuukeiFrm", "集計項目マスタ登録", "集計項目マスタ登録",
                            51, 24),
        new CProgramInfoRec(71, 28, 0x111,
                            "公", "", "", "", "", "公", "公", 1,
                            0, 0, "M170", 0, 0, 208, 0,
                            "JaldeLor.CMstShushiItemsFrm", "収支計算書マスタ登録", "収支計算書マスタ登録",
                            0, -1),
        new CProgramInfoRec(71, 32, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            1, 0, "M180", 0, 0, 209, 0,
                            "JaldeLor.CMstBumonFrm", "部門マスタ登録", "部門マスタ登録",
                            51, 28),
        new CProgramInfoRec(71, 36, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            1, 0, "M190", 0, 0, 210, 0,
                            "JaldeLor.CMstBumonKouseiFrm", "部門構成マスタ登録", "部門構成マスタ登録",
                            51, 32),
        new CProgramInfoRec(71, 40, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            1, 0, "M200", 0, 0, 211, 0,
                            "JaldeLor.CMstUserKengenFrm", "担当者部門権限登録", "担当者部門権限登録",
                            51, 36),
        new CProgramInfoRec(72, 1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "M210", 0, 0, 212, 0,
                            "JaldeLor.CMstTekiyoFrm", "摘要マスタ登録", "摘要マスタ登録",
                            52, 13),
        new CProgramInfoRec(72, 5, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "M220", 0, 0, 213, 0,
                            "JaldeLor.CMstBzTorihikisakiFrm", "取引先マスタ登録", "取引先マスタ登録",
                            52, 17),
        new CProgramInfoRec(72, 9, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "M230", 0, 0, 214, 0,
                            "JaldeLor.CMstTorihikiBunruiFrm", "取引分類マスタ登録", "取引分類マスタ登録",
                            52, 21),
        new CProgramInfoRec(72, 13, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "M240", 0, 0, 215, 0,
                            "JaldeLor.CMstDenpyoTemplateFrm", "仕訳マスタ登録", "仕訳マスタ登録",
                            52, 25),
        new CProgramInfoRec(72, 17, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "M250", 0, 0, 216, 0,
                            "JaldeLor.CMstOrgDenFrm", "コピー元伝票マスタ登録", "コピー元伝票マスタ登録",
                            52, 29),
        new CProgramInfoRec(72, 21, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "M260", 0, 0, 217, 0,
                            "JaldeLor.CMstKaikeiNikkichoFrm", "会計日記帳マスタ登録", "会計日記帳マスタ登録",
                            52, 33),
        new CProgramInfoRec(72, 25, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "M270", 0, 0, 218, 0,
                            "JaldeLor.CMstYosanFrm", "予算登録", "予算登録",
                            52, 37),
        new CProgramInfoRec(72, 29, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "M280", 0, 0, 219, 0,
                            "JaldeLor.CMstHoseiYosanFrm", "補正予算登録", "補正予算登録",
                            52, 41),
        new CProgramInfoRec(73, 2, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "M290", 0, 0, 220, 0,
                            "JaldeLor.CMstTorihikisakiFrm", "連携取引先マスタ登録", "連携取引先マスタ登録",
                            54, 3),
        new CProgramInfoRec(73, 6, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 2, "M300", 0, 0, 221, 0,
                            "BelreBex.CMstHanbaiRenkeiFrm", "販売管理連携マスタ登録", "販売管理連携マスタ登録",
                            54, 7),
        new CProgramInfoRec(73, 10, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 2, "V010", 0, 0, 222, 0,
                            "BelreBex.CHanbaiConvFrm", "販売管理データ取込", "販売管理データ取込",
                            12, 1),
        new CProgramInfoRec(73, 14, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "V020", 0, 0, 223, 0,
                            "SyreLia.CCnvDenFrm", "仕訳データ取込", "仕訳データ取込",
                            61, 0),
        new CProgramInfoRec(73, 18, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "V030", 0, 0, 224, 0,
                            "JaldeLor.CCnvMstBzTorihikisakiFrm", "取引先マスタ取込", "取引先マスタ取込",
                            61, 4),
        new CProgramInfoRec(73, 22, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "V040", 0, 0, 225, 0,
                            "JaldeLor.CCnvTorihikisakiZandakaFrm", "取引先別残高取込", "取引先別残高取込",
                            61, 8),
        new CProgramInfoRec(73, 26, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "V050", 0, 0, 226, 0,
                            "JaldeLor.CCnvYosanFrm", "予算データ取込", "予算データ取込",
                            61, 12),
        new CProgramInfoRec(73, 30, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "V060", 0, 0, 227, 0,
                            "SyreLia.CKishuZandakaConvFrm", "期首残高取込", "期首残高取込",
                            61, 16),
        new CProgramInfoRec(74, 3, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "C010", 0, 0, 228, 0,
                            "JaldeLor.CMstKamokuZandakaFrm", "科目期首残高", "科目期首残高",
                            64, 3),
        new CProgramInfoRec(74, 7, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "C020", 0, 0, 229, 0,
                            "JaldeLor.CMstHojokamokuZandakaFrm", "補助科目期首残高", "補助科目期首残高",
                            64, 7),
        new CProgramInfoRec(74, 11, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            1, 0, "C030", 0, 0, 230, 0,
                            "JaldeLor.CMstBmKamokuZandakaFrm", "部門別科目期首残高", "部門別科目期首残高",
                            64, 11),
        new CProgramInfoRec(74, 15, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            1, 0, "C040", 0, 0, 231, 0,
                            "JaldeLor.CMstBmHJKamokuZandakaFrm", "部門別補助科目期首残高", "部門別補助科目期首残高",
                            64, 15),
        new CProgramInfoRec(74, 19, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "C050", 0, 0, 232, 0,
                            "JaldeLor.CMstTorihikisakiZandakaFrm", "取引先期首残高", "取引先期首残高",
                            64, 19),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q010", 0, 0, 233, 0,
                            "LandeTro.CPKaniShiwakeNikkichoFrm", "仕訳日記帳(簡易)", "仕訳日記帳(簡易)",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q020", 0, 0, 234, 0,
                            "LandeTro.CPChoboHyoGenkinFrm", "現金出納帳", "現金出納帳",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q030", 0, 0, 235, 0,
                            "LandeTro.CPChoboHyoYokinFrm", "預金出納帳", "預金出納帳",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q040", 0, 0, 236, 0,
                            "LandeTro.CPChoboHyoGenkinYokinFrm", "現預金出納帳", "現預金出納帳",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q050", 0, 0, 237, 0,
                            "LandeTro.CPChoboHyoUriageFrm", "売上帳", "売上帳",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q060", 0, 0, 238, 0,
                            "LandeTro.CPChoboHyoShiireFrm", "仕入帳", "仕入帳",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q070", 0, 0, 239, 0,
                            "LandeTro.CPChoboHyoUrikakeFrm", "売掛帳", "売掛帳",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q080", 0, 0, 240, 0,
                            "LandeTro.CPChoboHyoKaikakeFrm", "買掛帳", "買掛帳",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q090", 0, 0, 241, 0,
                            "LandeTro.CPChoboHyoKeihiFrm", "経費帳", "経費帳",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q100", 0, 0, 242, 0,
                            "LandeTro.CPEasyKonyuFrm", "購入と支払一覧", "購入と支払一覧",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q110", 0, 0, 243, 0,
                            "LandeTro.CPEasyUriageFrm", "売上と入金一覧", "売上と入金一覧",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q120", 0, 0, 244, 0,
                            "LandeTro.CPGokeiZanSisanHyo2Frm", "合計残高試算表", "合計残高試算表",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q130", 0, 0, 245, 0,
                            "LandeTro.CPSokanjoMotochoFrm", "総勘定元帳(元帳)", "総勘定元帳(元帳)",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q140", 0, 0, 246, 0,
                            "LandeTro.CPHojomotoChoFrm", "補助元帳(元帳)", "補助元帳(元帳)",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q150", 0, 0, 247, 0,
                            "LandeTro.CPUchiwakeZanIchiranHyoFrm", "内訳残高一覧表", "内訳残高一覧表",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q160", 0, 0, 248, 0,
                            "LandeTro.CPShohizeiShukeiHyoFrm", "消費税集計表", "消費税集計表",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q170", 0, 0, 249, 0,
                            "LandeTro.CPZeiYosokuFrm", "納税予測(一般)", "納税予測(一般)",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q180", 0, 0, 250, 0,
                            "LandeTro.CPZeiYosokuKojinFrm", "納税予測(個人)", "納税予測(個人)",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q190", 0, 0, 251, 0,
                            "LandeTro.CPBlueShinkokuKessanshoFrm", "青色申告決算書", "青色申告決算書",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q210", 0, 0, 253, 0,
                            "LandeTro.CPKoekiShushiKeisanshoFrm", "収支計算書(マスタ)", "収支計算書(マスタ)",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q220", 0, 0, 254, 0,
                            "LandeTro.CPIchiranHyoKamokuMstFrm", "科目マスタ一覧表", "科目マスタ一覧表",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q230", 0, 0, 255, 0,
                            "LandeTro.CPIchiranHyoHojoKamokuMstFrm", "補助科目マスタ一覧表", "補助科目マスタ一覧表",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q240", 0, 0, 256, 0,
                            "LandeTro.CPIchiranHyoTekiyoMstFrm", "摘要マスタ一覧表", "摘要マスタ一覧表",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q250", 0, 0, 257, 0,
                            "LandeTro.CPIchiranHyoBzTorihikisakiMstFrm", "取引先マスタ一覧表", "取引先マスタ一覧表",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q260", 0, 0, 258, 0,
                            "LandeTro.CPIchiranHyoTorihikiBunruiMstFrm", "取引分類マスタ一覧表", "取引分類マスタ一覧表",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q270", 0, 0, 259, 0,
                            "LandeTro.CPIchiranHyoTorihikisakiMstFrm", "連携取引先マスタ一覧表", "連携取引先マスタ一覧表",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q280", 0, 0, 260, 0,
                            "LandeTro.CPIchiranHyoBumonMstFrm", "部門マスタ一覧表", "部門マスタ一覧表",
                            0, -1),
        new CProgramInfoRec(0, -1, 0x111,
                            "全", "全", "全", "全", "全", "全", "全", 1,
                            0, 0, "Q290", 0, 0, 261, 0,
                            "LandeTro.CPIchiranHyoRenkeiMstFrm", "販売管理連携マスタ一覧表", "販売管理連携マスタ一覧表",
                            0, -1)
    };
}
