/*
 * Holds one report row, a title, an account or a total, with its CCommonCode and its amount
 * arrays, and formats its label from that code. getMeisho picks the code's SumSym or KamokuSym by
 * RecType. The getAddKakkoTitle methods wrap a label in brackets chosen by KakkoType and SumType,
 * and getTaishakuKn flips an amount's sign when Taishaku is 1. Every method other than the
 * constructors reads CommonCode, so it must be set before they are called.
 */
package AcData;

import java.io.Serializable;

public class CCommonRec implements Serializable  {
	//---------------------------------------------------------------------------
	//
	//			変数宣言
	//
	//---------------------------------------------------------------------------
	

	// レコード種別
    public byte RecType;
    // 共通コード
    public CCommonCode CommonCode;

	// 科目（補助） <<コード>>
	public String KamokuCd;
	// 科目（補助） <<記号>>
	public String KamokuSym;
	// 科目（補助） <<名称>>
	public String KamokuMei;

    // 金額保持
    public long[][] KariKashiKn;	// 貸借の金額
    public long[][] ZanKariKashiKn;	// 期末残貸借の金額
    /**
     * Neither constructor sets this, so it stays null until assigned.
     */
    public float[] Hiritu;			// 比率

    public static final byte TYPE_TITLE = 1;
    public static final byte TYPE_KAMOKU = 2;  
	public static final byte TYPE_GOKEI = 3;
    
    public static final byte CHOHYOTYPE_TAISHAKU=1;
    public static final byte CHOHYOTYPE_SONEKI=2;
    public static final byte CHOHYOTYPE_SEIZOGENKA=3;

    public static final String CHOHYOTITLE_TAISHAKU="貸借対照表";
    public static final String CHOHYOTITLE_SONEKI="損益計算書";
    public static final String CHOHYOTITLE_SEIZOGENKA="製造原価報告書";

	public static final String BSTYPE_SHISANNOBU = "100000";
	public static final String BSTYPE_FUSAINOBU = "200010";
	public static final String BSTYPE_SHIHONNOBU = "300000";


    //---------------------------------------------------------------------------
    //
    //			コンストラクタ
    //
    //---------------------------------------------------------------------------
    public CCommonRec(int rtype, CCommonCode commoncode , String kamokucd
    		, String kamokusym, String kamokumei, long[][] karikashikn, long[][] zankarikashikn){
        RecType = (byte) rtype;
        CommonCode = commoncode;
        KamokuCd = kamokucd;
        KamokuSym = kamokusym;
        KamokuMei = kamokumei;
        // Both arrays are stored by reference, so later changes by the caller show through here.
        KariKashiKn = karikashikn;
        ZanKariKashiKn = zankarikashikn;

    }
	//---------------------------------------------------------------------------
	//
	//			コンストラクタ
	//
	//---------------------------------------------------------------------------
    public CCommonRec(){
    }
    
	//---------------------------------------------------------------------------
	//
	//			getMstLevel
	//
	//			機能	: マスタ階層を返します。
	//
	//			戻り値 	: マスタ階層
	//
	//---------------------------------------------------------------------------
    public int getMstLevel(){
    	return (int)CommonCode.MstLevel;
    }
    
	//---------------------------------------------------------------------------
	//
	//			getMeisho
	//
	//			機能	: 名称を返します。
	//
	//			戻り値 	: 名称(String)
	//
	//---------------------------------------------------------------------------
    public String getMeisho(){
    	String strMeisho= "";

    	// Titles and totals both use the code's SumSym; an unknown RecType gives an empty string.
    	switch (RecType) {
    		case TYPE_TITLE:
    			strMeisho = CommonCode.SumSym;
    			break;
    		case TYPE_GOKEI:
    			strMeisho = CommonCode.SumSym;
    			break;
    		case TYPE_KAMOKU:
    			strMeisho = KamokuSym;
    			break;
    		default:
    			break;
    	}

    	return strMeisho;
    }
	//---------------------------------------------------------------------------
	//
	//			getAddKakkoTitle
	//
	//			機能	: タイトルに【】［］付加
	//
	//			戻り値 	: 名称(String)
	//
	//---------------------------------------------------------------------------
    public String getAddKakkoTitle(String target_meisho){
    	int kakkoType = (int) CommonCode.KakkoType;
    	String rtnval = target_meisho;
    	// KakkoType 1 turns "Cash" into "【Cash】" and 2 into "［Cash］"; 0 or any other value returns
    	// the label unchanged.
    	switch (kakkoType) {
    		case 1: // 【】
    			rtnval = "【"+target_meisho+"】";
    			break;
    		case 2: // ［］
    			rtnval = "［"+target_meisho+"］";
    			break;
    		default:
    		case 0: // ""
    			break;
    	}
    	return rtnval;
    }

	//---------------------------------------------------------------------------
	//
	//			getAddKakkoTitleByGokei
	//
	//			機能	: 合計タイトルに「計」付加
	//
	//			戻り値 	: 名称(String)
	//---------------------------------------------------------------------------
    public String getAddKakkoTitleByGokei(String target_meisho){
    	// SumType 0 hides the label by returning an empty string, and any value other than 0 or 1
    	// returns it unchanged. For SumType 1, SumAddType 1 appends 計 before the brackets: "Sales"
    	// with KakkoType 2 becomes "［Sales計］".
    	int sumType = (int) CommonCode.SumType;
    	String rtnval = target_meisho;
    	switch (sumType) {
    		case 0:
    			rtnval = "";
    			break;
    		case 1:
    			String feed_keisho = "";
    			if( CommonCode.SumAddType == 1 ){
    				feed_keisho = "計";
    			}
    		    	switch (CommonCode.KakkoType) {
    		    	case 1: // 【】
    		    		// These escapes are the same bracket pairs that getAddKakkoTitle writes
    		    		// literally.
    		    		rtnval = "\u3010" + target_meisho + feed_keisho + "\u3011";
    		    		break;
    		    	case 2: // ［］
    		    		rtnval = "\uFF3B" + target_meisho + feed_keisho + "\uFF3D";
    		    		break;
    		    	case 0: // ""
    		    		rtnval = target_meisho + feed_keisho;
    		    		break;
    		    	default:
    		    		break;
    		    	}
    			break;
    		default:
    			break;
    	}


    	return rtnval;
    }

    public long getTaishakuKn(long kn){
    	long rtnval = kn;

    	// With Taishaku 1, 500 becomes -500; negating Long.MIN_VALUE gives Long.MIN_VALUE again.
    	switch( CommonCode.Taishaku ){
    	  case 1:
    		  rtnval = -kn;
    		  break;
    	  default:
    	       // 貸借逆転無し
    			break;
    	}
    	return rtnval;
    }


    /**
     * Works like getAddKakkoTitleByGokei, except that feed_keisho stays empty, so 計 is never
     * appended.
     */
    public String getAddKakkoTitleByGokeiNoLiteral(String target_meisho){
    	int sumType = (int) CommonCode.SumType;
    	String rtnval = target_meisho;
    	switch (sumType) {
    		case 0:
    			rtnval = "";
    			break;
    		case 1:
    			String feed_keisho = "";
    		    	switch (CommonCode.KakkoType) {
    		    	case 1: // 【】
    		    		rtnval = "\u3010" + target_meisho + feed_keisho + "\u3011";
    		    		break;
    		    	case 2: // ［］
    		    		rtnval = "\uFF3B" + target_meisho + feed_keisho + "\uFF3D";
    		    		break;
    		    	case 0: // ""
    		    		rtnval = target_meisho + feed_keisho;
    		    		break;
    		    	default:
    		    		break;
    		    	}
    			break;
    		default:
    			break;
    	}
    	return rtnval;
    }

}
