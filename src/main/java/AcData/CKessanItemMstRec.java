/*
 * Holds one row of the statement item master and turns the master's encodings into the values
 * items use. The main constructor maps the master's format type to a format code, inverts the
 * display flag and derives the total-display flag from the line type. The second constructor adds
 * a name-copy flag decoded from one character, and the XML methods leave these rows out of export
 * and import.
 */
package AcData;

import CmData.CAcException;
import CmData.CJalneNexRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

// 決算書項目マスタ
public class CKessanItemMstRec extends CJalneNexRec {
	//インスタンス変数
	private static final long serialVersionUID = 1L;
	
	public int     Period           = 0;
	
	public int     Hyojijun         = 0;
	public int     SumLevel         = 0;
	public static final int     TYPE_HEAD        = 0;      // 見出し
	public static final int     TYPE_GOKEI       = 1;      // 合計
	public static final int     TYPE_KEKAMOKU    = 2;      // 項目
	public static final int     TYPE_KAMOKU      = 3;      // 科目
	public int     HyojiType        = TYPE_KAMOKU;
	public int     ShoshikiCD       = 0;											  // 書式
	public int     TaishakuKbn      = 0;
	public String  Kessansym        = "";                           // 決算記号
	public String  Hyoji            = "0";
	public String  Keinomi          = "0";

	public static final int SANSHOTYPE_NASHI      = 0;
	public static final int SANSHOTYPE_ARI        = 1;
	public static final int SANSHOTYPE_KEINASHI   = 2;
	public int     SanshoType       = 0;
	public int     SanshoCD         = 0;
	public int     HiSanshoCD       = 0;

	public int     SystemCD         = 0;
	public int     isSeizougenka    = 0;
	public String  KamokuCD         = "";

	public String  ShoriKbn         = "";

	public boolean isNameCopy       = true;   // 名前のコピーをするか
	public int     SumHyoji;
	public int     KessanVer;
	public int     EtaxID;
	public int     IsTaiUriageItem;
	public int     YoshikiNo        = 0;

	//メソッド
	// コンストラクタ
	public CKessanItemMstRec() {                //デフォルトコンストラクター
	}


	public CKessanItemMstRec (
			int      sumLevel,
			int      hyojiType,
			int      shoshikiType,
			int      taishakuKbn,
			String   kessansym,
			String   hyojiFlg,
			String   keinomi,
			int      sanshoType,
			int      sanshoCD,
			int      hiSanshoCD,
			int      systemCD,
			int      isSeizougenka,
			String   shoriKbn,
			int      etaxID,
			int 	 IsTaiUriageItem,
			int      YoshikiNo
		) 
	{
		this.SumLevel = sumLevel;
		this.HyojiType = hyojiType;
		// Type 0 leaves ShoshikiCD at 0; 1, 2 and 3 map to codes 7, 8 and 5; type 4 picks 1 for
		// headings and 6 for totals.
		switch(shoshikiType){
			case 0: break;
			case 1: this.ShoshikiCD = 7;break; //合計２
			case 2: this.ShoshikiCD = 8;break; //合計３
			case 3: this.ShoshikiCD = 5;break; //項目２
			case 4: 
				// HyojiTypeから設定する
				if (hyojiType == CKessanItem.TYPE_HEAD)       ShoshikiCD = 1; //見出１
				else if (hyojiType == CKessanItem.TYPE_GOKEI) ShoshikiCD = 6; //合計１
				else assert (false) : "shoshikiCDの変換 " + kessansym;
				break;
			default:
				assert (false) : "shoshikiCDの変換 " + kessansym;
				break;
		}
		this.TaishakuKbn = taishakuKbn;
		this.Kessansym = kessansym;
		// マスタの表示フラグは負論理を正論理に変換
		if("1".equals(hyojiFlg)) this.Hyoji = "0";
		else if("0".equals(hyojiFlg)) this.Hyoji = "1";
		
		this.Keinomi = keinomi;
		this.SanshoType = sanshoType;
		this.SanshoCD = sanshoCD;	
		this.HiSanshoCD = hiSanshoCD;	
		this.SystemCD = systemCD;
		this.isSeizougenka = isSeizougenka;
		
		// Headings and account rows (type 3) do not print their total while totals and item lines
		// do; an unknown type keeps 0.
		switch(hyojiType){
		case CKessanItem.TYPE_HEAD:
			this.SumHyoji = 0; //非表示
			break;
		case CKessanItem.TYPE_GOKEI:
			this.SumHyoji = 1; //表示
			break;
		case CKessanItem.TYPE_KEKAMOKU:
			this.SumHyoji = 1; //表示
			break;
		case 3:                    
			this.SumHyoji = 0; //非表示
			break;
		default:
			break;
		}

		this.ShoriKbn = shoriKbn;	
		this.EtaxID = etaxID;

		this.IsTaiUriageItem = IsTaiUriageItem;
		this.YoshikiNo = YoshikiNo;
	}

	public CKessanItemMstRec (
			int sumLevel, int hyojiType, int shoshikiType, int taishakuKbn, String kessansym, String hyojiFlg, String keinomi,
			int sanshoType, int sanshoCD, int hiSanshoCD, int systemCD, int isSeizougenka, String shoriKbn, int etaxID,
			char isNameCopy,
			int IsTaiUriageItem,
			int YoshikiNo){ 
		this(sumLevel, hyojiType, shoshikiType, taishakuKbn, kessansym, hyojiFlg, keinomi,
						sanshoType, sanshoCD, hiSanshoCD, systemCD, isSeizougenka, shoriKbn, etaxID, IsTaiUriageItem, YoshikiNo);
		// Only that one character turns name copying off; every other character leaves it on.
		if ( isNameCopy == '\u7121') this.isNameCopy = false; else this.isNameCopy = true;
	}

	/**
	 * A row counts as blank only while still new, with no positive display order and an empty
	 * symbol after trimming.
	 */
	public boolean isBlank() {
		if ( Status != NEW ) return false;
		if ( Hyojijun > 0 ) return false;
		if ( !CSjis.AcTrim(Kessansym).equals("") ) return false;
		return true;
	}
	/**
	 * A display order of exactly 0 marks the row as a format master row.
	 */
	public boolean isShoshikiMstRex() {
		return ( Hyojijun == 0 );
	}


	public String toString(){
		return 	"Period:" +Period
			+",Hyojijun:"+Hyojijun
			+",SumLevel:"+SumLevel
			+",HyojiType:"+HyojiType
			+",ShoshikiCD:"+ShoshikiCD
			+",TaishakuKbn:"+TaishakuKbn
			+",Kessansym:"+Kessansym
			+",Hyoji:"+Hyoji
			+",SanshoCD:"+SanshoCD
			+",HiSanshoCD:"+HiSanshoCD
			+",SystemCD:"+SystemCD
			+",KamokuCD:"+KamokuCD
			+",ETaxID:"+EtaxID
			+"IsTaiUriageItem:"+IsTaiUriageItem
			+",YoshikiNo:"+YoshikiNo;
	}

	/**
	 * Writes nothing and reports success, so these rows are left out of XML output.
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException {    //決算マスター系の吸い出しはなし
		return true;
	}

	/**
	 * Reports every tag as handled without storing it.
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder xml){
		return true;
	}
}
