/*
 * Holds the settings of one report summary code and narrows each int argument to a byte field in
 * the constructor. The cast keeps only the low 8 bits, so a value above 127 wraps, for example 200
 * becomes -56. HasChild is set when its argument is 0, while IsKamoku is set when its argument is
 * nonzero, so the two flags use opposite encodings. The four String fields are stored as given.
 */
package AcData;

import java.io.Serializable;

public class CCommonCode implements Serializable {
	// 種別
	public byte Shubetu;
	// かっこ種類
	public byte KakkoType;
	// 集計階層
	public byte SumLevel;
	// タイトル種別
	public byte TitleType;
	// 集計種別
	public byte SumType;
	// 集計加算種別
	public byte SumAddType;
	// 貸借
	public byte Taishaku;
	// 分布参照No
	public byte BunboSanshoNo;
	// 参照No
	public byte SanshoNo;
	// 集計No
	public byte ShukeiNo;
	// 有り無しフラグ
	public boolean IsKamoku;
	// 子の有無
	public boolean HasChild;

    public String SumCD;
    public String SumSym;
    public String KamokuNumKey;
    public byte MstLevel;

    //---------------------------------------------------------------------------
    //
    //			コンストラクタ
    //
    //---------------------------------------------------------------------------
    public CCommonCode(int shubetu, int kakkokind, int sumlvl, int titletype, int sumtype, int sumaddtype
    		, int taishaku, int bunbosanshono, int sanshono, int shukeino, int haschild, int iskamoku
    		, String sumcd, String sumsym, String kamokuNumKey, int mstlevel) {
        // 種別
        Shubetu = (byte) shubetu;
        // かっこ種類
        KakkoType = (byte) kakkokind;
        // 集計階層
        SumLevel = (byte) sumlvl;
        // タイトル種別
        TitleType = (byte) titletype;
        // 集計種別
        SumType = (byte) sumtype;
        //  集計加算種別
        SumAddType = (byte) sumaddtype;
        // 貸借
        Taishaku = (byte) taishaku;
        // 分布参照No
        BunboSanshoNo = (byte) bunbosanshono;
        // 参照No
        SanshoNo = (byte) sanshono;
        // 集計No
        ShukeiNo = (byte) shukeino;
        // 子の有無
        HasChild = (haschild == 0);
        // 科目・補助科目有り無しフラグ
        IsKamoku = (iskamoku != 0);

        SumCD = sumcd;
        SumSym = sumsym;
        KamokuNumKey = kamokuNumKey;
        MstLevel = (byte) mstlevel;
    }

}
