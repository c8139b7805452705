/*
 * Defines the common base for selection conditions that each turn into one SQL WHERE fragment and
 * round-trip through XML. SelType packs a condition ID in its low ten bits and a ledger flag in
 * bit 0x0400, and GetJokenID and IsChobo split it apart. Subclasses supply getSqlString and
 * getDbType. Their XML read and write methods call this class first, so SelType is always written
 * and consumed before any subclass data.
 */
package CmData;

import java.io.Serializable;
import java.io.Writer;

public abstract class CSelElement extends CXmlIO
implements Serializable
{
	private static final long serialVersionUID = 1L;

	// 小分類日付範囲
	public static final int SEL_DATE          = 1;
	// 小分類伝票範囲
	public static final int SEL_DENNO         = 2;
	// 小分類科目
	public static final int SEL_KAMOKU        = 3;
	// 小分類補助科目
	public static final int SEL_HOJOKAMOKU    = 4;
	// 小分類部門
	public static final int SEL_BUMON         = 5;
	// 小分類摘要コード
	public static final int SEL_TEKIYO        = 6;
	// 小分類消費税区分
	public static final int SEL_ZEIKUBUN      = 7;
	// 小分類金額
	public static final int SEL_KINGAKU       = 8;
	// 小分類付箋
	public static final int SEL_FUSEN         = 9;
	// 小分類取引分類
	public static final int SEL_TORIHIKIBUNRUI= 10;
	// 小分類取引先
	public static final int SEL_TORIHIKISAKI  = 11;
	// 小分類摘要テキスト
	public static final int SEL_TEKIYOTEXT    = 12;
	// 小分類最新伝票
	public static final int SEL_LATESTDENPYO  = 13;
	// 小分類決算書
	public static final int SEL_KESSANSHO     = 14;

	// 小分類通常仕訳
	public static final int SEL_NORMALDATE    = 15;

	// 小分類集計部門
	public static final int SEL_SUMBUMON      = 16;
	// 小分類取引
	public static final int SEL_TORIHIKI      = 17;
	// 小分類元画面
	public static final int SEL_MOTOGAMEN     = 18;
	// 小分類月度
	public static final int SEL_GATUDO        = 19;
	// 小分類税込
	public static final int SEL_ZEIKOMI       = 20;
	// 小分類カスタム
	public static final int SEL_CUSTOM       = 21;
	// 小分類元画面（サブ）
	public static final int SEL_MOTOGAMENSUB = 22;
	// 小分類期サイクル
	public static final int SEL_KICYCLE 	 = 23;
	// 摘要の取引先
	public static final int SEL_BZTORIHIKISAKI	 = 24;
	// 小分類内部取引部門
	public static final int SEL_INPSUMBUMON 	 = 25;
	//摘要の取引
	public static final int SEL_BZTORIHIKITEXT 	 = 26;
	//担当者
	public static final int SEL_TANTOSHA 	 = 27;
	//集計部門（列挙）
	public static final int SEL_SUMBUMON_ENUM	= 28;

	//1:帳簿
	public static final int SEL_CHOBO =        0x0400;
	//条件IDを取り出すマスク
	public static final int SEL_JOKENID_MASK=SEL_CHOBO-1;

	//決算書区分
	public static final int SEL_KESSANSHO2 = 29;
	//試算表
	public static final int SEL_SHISANHYO = 30;
	//法人概況
	public static final int SEL_HOUJINGAIKYO = 31;
	//税予測
	public static final int SEL_ZEIYOSOKU = 32;
	//月期間
	public static final int SEL_TSUKIKIKAN = 33;
	// 削除フラグ
	public static final int SEL_DELFLG = 34;
	// 伝票コード
	public static final int SEL_DENPYOCD = 35;
	// 期間キー
	public static final int SEL_DATERANGEKEY = 36;
	// ファイルパス
	public static final int SEL_FILEPATH = 37;
	// 取引汎用帳票
	public static final int SEL_TORIHIKIHANYOCHOHYO = 38;

	// 税区分
	public static final int SEL_ZEITYPE = 39;
	// 税区分（借方）
	public static final int SEL_ZEITYPE_KARI = 40;
	// 税区分（貸方）
	public static final int SEL_ZEITYPE_KASHI = 41;
	// 消費税区分（借方）
	public static final int SEL_ZEIKBN_KARI = 42;
	// 消費税区分（貸方）
	public static final int SEL_ZEIKBN_KASHI = 43;
	// 内部取引部門
	public static final int SEL_NAIBU_TORIHIKI_BUMON = 44;
	// 収支項目
	public static final int SEL_SHUSHIITEM = 45;

	// 条件IDと帳簿フラグ
	public short SelType = 0;

	// データベースフィールドの型の種類
	protected final int DT_STRING = 0;
	/**
	 * Subclasses return one of these two codes from getDbType(); the shown SQL builders quote and
	 * escape every value unless the type is DT_NUMBER.
	 */
	protected final int DT_NUMBER = 1;

	// jokenID=(SelType&SEL_JOKENID_MASK); isCho()=((SelType&SEL_CHOBO)!=0);
	public int GetJokenID()
	{
		// Example: SelType 0x0405 masked with 0x03FF gives 5 (SEL_BUMON), and IsChobo() is true
		// because bit 0x0400 is set.
		return(SelType&SEL_JOKENID_MASK);
	}
	public boolean IsChobo()
	{
		return((SelType&SEL_CHOBO)!=0);
	}

	public CSelElement() {
		super();
	}
	public CSelElement(int selType)
	{
		super();
		// The cast keeps only 16 bits, which covers the largest packed value,
		// SEL_CHOBO|SEL_JOKENID_MASK = 0x07FF.
		SelType = (short)selType;
	}

	/**
	 * Implementations return a condition such as "col=..." and return null when there is nothing
	 * to filter.
	 */
	abstract public String getSqlString(int kmkID,String cdDbName);
	abstract protected int getDbType();
	
	/**
	 * The base never matches, so only subclasses that override this can report a match.
	 */
	public boolean isMatch(Object id)
	{
		return(false);
	}

	public boolean writeXmlContents(Writer os) throws CAcException
	{
		// Subclasses call this first and then append their own tags after SelType.
		writeXml(os,"SelType",SelType); 
		return(true);
	}
	
	public boolean onReadXmlContents(CXmlHolder $h)
	{
		// Returns true only when the tag was consumed, so a subclass knows to try its own tags
		// when this returns false. A SelType value must arrive as a Short.
		if($h.name.equals("SelType"))
			SelType=((Short)$h.obj).shortValue();
		else
			return(false);
		return(true);
	}

}
