package CmData;

import AlnoVel.CAcConstantMenu;
import AlnoVel.CImageIcon;

import java.awt.Color;
import java.awt.Image;
import java.util.Vector;

import javax.swing.ImageIcon;

public class CAcProgramInfo extends CProgramInfo
{
    private static CAcProgramInfo thisAcProgramInfo = null;
    
    /**
     * 画面の機能メニューボタンの色定義
     */
    private static final Color cF1 = new Color( 211, 226, 244 );
    private static final Color cF2 = new Color( 230, 204, 172 );
    private static final Color cF3 = new Color( 166, 210, 143 );
    private static final Color cF4 = new Color( 200, 223, 143 );
    private static final Color cF5 = new Color( 218, 197, 223 );
    private static final Color cF6 = new Color( 252, 217, 166 );
    private static final Color cF7 = new Color( 173, 220, 229 );

    //トリプル用マークパレット
    private static final Color cF1TP = cF1;
    private static final Color cF2TP = new Color( 202, 202, 255 );
    private static final Color cF3TP = cF6;
    private static final Color cF4TP = cF2;
    private static final Color cF5TP = cF7;
    private static final Color cF6TP = cF3;
    private static final Color cF7TP = new Color( 255, 220, 255 );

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
            return menuSubTitle_triple[index];
        }
        else if (CCmConstant.ZaimuTypeKanri.isKeiyakuMitsuokaZaimu(zaimuType) ||
        		 CCmConstant.ZaimuTypeKanri.isKeiyakuBubuZaimu(zaimuType))
        {
            return menuSubTitle_mitsuoka[index];
        }
        else
        {
            return menuSubTitle[index];
        }
    }

    /**
     * ImageIcon IMAGE_BARを返す
     * @return IMAGE_BAR
     */
    public ImageIcon getImageBar()
    {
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
        Vector vRet = new Vector();
        // Slot 0 holds a four-space blank entry, so program records start at index 1. The result
        // has 3 elements when bRFlag is false and 8 when it is true.
        vRet.add(0, "    ");
        vRet.add(new CProgramInfoRec(0, 0, 273, 
                             "全", "全", "全", "全", "全", "全", "全", 1, 
                             0, 0, "A020", 0, 1, 111, 0, 
                             "", "現金出納帳入力", "現金出納帳入力", 
                             0, 0));
        vRet.add(new CProgramInfoRec(0, 0, 273, 
                             "全", "全", "全", "全", "全", "全", "全", 1, 
                             0, 0, "A030", 0, 1, 112, 0, 
                             "", "預金出納帳入力", "預金出納帳入力", 
                             0, 0));
        // These five codes, A040 to A080, are also accepted by getChoboName only when the same
        // flag is set. The two methods must keep the same list.
        if (bRFlag)
        {
            vRet.add(new CProgramInfoRec(0, 0, 273, 
                                 "全", "全", "全", "全", "全", "全", "全", 1, 
                                 0, 0, "A040", 0, 1, 108, 0, 
                                 "", "売上帳入力", "売上帳入力", 
                                 0, 0));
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
        vAll.add(0, "    ");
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
            vRet = new Vector();
            // Always all seven codes, with no flag to drop A040 to A080, unlike getChoboPrgs.
            final String[] cNcoKomokuStr = 
                {"A020", "A030", "A040", "A050", "A060", "A070", "A080"};
            for (int i = 0; i < cNcoKomokuStr.length; i++)
            {
                vRet.add(getPgmInfo(cNcoKomokuStr[i].trim()));
            }
        }
        return vRet;
    }

    /**
     * Linear search that returns the first record whose ClassName matches, or null when none does.
     */
    public static CProgramInfoRec getProgramInfoByClassName(String className)
    {
        int pgmLen = pgmList_bizup.length;
        for (int i = 0; i < pgmLen; i++)
        {
            if (pgmList_bizup[i].ClassName.equals(className))
            {
                return pgmList_bizup[i];
            }
        }
        return null;
    }

}
