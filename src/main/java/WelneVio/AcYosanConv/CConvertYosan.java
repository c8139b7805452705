/*
 * Imports a budget file into the budget master list for one fiscal year. The constructor picks a
 * reader by system type. execute opens the file, zeroes the chosen month range in every master
 * record, then reads, converts and writes each record's amounts into the matching masters, or
 * appends a new master when none matches. Problems are gathered in the shared error holder, whose
 * count execute returns and which getErrorHolder exposes afterwards.
 */
package WelneVio.AcYosanConv;

import AcData.CBumonRec;
import AcData.CMstArray;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CYosanMst;

import WelneVio.CCnvDenConst;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CLoginInfo;
import CmData.CMessages;

/**
 * 予算データ、データ変換クラス
 */
public class CConvertYosan
{
	public static final int SYSTEM_TYPE_BIZUPSTANDARD = 1; //標準形式(予算ﾃﾞｰﾀ)

	//システムリスト
	public static final CCnvDenConst.CSystemRec[] SystemList_yosan =
	{
		new CCnvDenConst.CSystemRec(SYSTEM_TYPE_BIZUPSTANDARD,	"標準形式(予算ﾃﾞｰﾀ)")
	};


	//エラーホルダー
	CCnvYosanErrorHolder ErrorHolder = new CCnvYosanErrorHolder();

	//リーダー
	CCnvYosanReader Reader;


	/**
	 * コンストラクタ
	 */
	public CConvertYosan(int SystemType)
	{
		// Only SYSTEM_TYPE_BIZUPSTANDARD gets a reader; any other type leaves Reader null.
		switch(SystemType)
		{
			case SYSTEM_TYPE_BIZUPSTANDARD:
				Reader = new CCnvYosanStandardReader();
				break;
			default:
				Reader = null;
				break;
		}
	}

	/**
	 * 実行。エラー件数を返す。
	 */
	public int execute(
				String p_fileSpec,
				CMstArray p_mstArray,
				CAcNendo p_nendo,
				int p_From,
				int p_To,
				CBumonRec p_DefaultBumon
			)
		throws CAcException 
	{
		// Any open failure is replaced by error 206 naming the file, so the caller sees one
		// message whatever the cause.
		try 
		{ Reader.open(p_fileSpec); }
		catch(CAcException e)
		{ throw new CAcException(206, p_fileSpec, "", ""); }

		try
		{

		int FromIndex = p_nendo.getMonthSeq(p_From);
		int ToIndex =  p_nendo.getMonthSeq(p_To);
		// A start month outside the fiscal year is fatal, but an unknown end month falls back to
		// the last month; a 12-month year gives ToIndex 11.
		if(FromIndex == -1)
			throw new CAcException(232, CMessages.getMessage(209), "");
		if(ToIndex == -1)
			ToIndex =  p_nendo.getMonthCount() - 1;


		//先に予算マスターをクリア
		clearYosankingaku(p_mstArray, FromIndex, ToIndex);

		int RecCnt = 0;
		CCnvYosanRec Rec;
		while( (Rec=Reader.read()) != null )
		{
			// Lines with no items are skipped and not counted. A line needs more than ToIndex
			// amounts, so ToIndex 11 needs 12; with fewer, a too-few-items error is logged but the
			// line is still converted.
			if(Reader.getItemCount() <= 0)
				continue;

			//読み込み行数計算
			RecCnt++;
			//予算金額数
			if(Reader.getYosankinCount() <= ToIndex)
				ErrorHolder.addFormatError(Reader.getlinno(), CCnvYosanErrorHolder.F_LESS_ITEMS, null);

			//変換
			if(Rec.henkan(p_nendo.getKishu(), ErrorHolder, p_DefaultBumon))
				//更新
				setYosankingaku(p_mstArray, FromIndex, ToIndex, Rec, p_nendo);
		}
		if(RecCnt==0)
			ErrorHolder.addFormatError(1, CCnvYosanErrorHolder.F_NO_DATA, null);

		ErrorHolder.setKekka(RecCnt);
		}
		finally
		{
		// Closing in finally releases the reader even when month lookup or conversion throws.
		Reader.close();
		}

		return ErrorHolder.getErrorCount();
	}

	/**
	 * 予算マスターをクリア。
	 */
	private void clearYosankingaku(CMstArray p_mstArray, int p_FromIndex, int p_ToIndex )
	{
		int iMin = p_mstArray.getMinIndex();
		int iMax = p_mstArray.getMaxIndex();
		// Indexes run from getMinIndex up to but excluding getMaxIndex. Only months between the
		// two indexes inclusive are zeroed, so 3..5 clears three months, and every visited record
		// that has amounts is marked UPDATE.
		for(int i=iMin; i<iMax; i++)
		{
			CYosanMst Yosan = (CYosanMst)p_mstArray.get(i);
			int length = Yosan.YosanKingaku.length;
			for(int l=0; l<length; l++)
			{
				//セット
				if (l >= p_FromIndex && l <= p_ToIndex)
					Yosan.YosanKingaku[l] = 0;
				Yosan.setStatus(CYosanMst.UPDATE);
			}
		}
	}

	/**
	 * 予算マスターへセット。
	 */
	private void setYosankingaku(CMstArray p_mstArray, int p_FromIndex, int p_ToIndex, CCnvYosanRec p_Rec, CAcNendo p_nendo)
	{
		// Records whose conversion left no account are ignored.
		if(p_Rec.kamokuRec == null)
			return;

		boolean Add = true;

		int iMin = p_mstArray.getMinIndex();
		int iMax = p_mstArray.getMaxIndex();
		for(int i=iMin; i<iMax; i++)
		{
			CYosanMst Yosan = (CYosanMst)p_mstArray.get(i);
			// A master matches on account code and, when the account has departments in this
			// fiscal year, on department code too; every match is updated, not only the first, and
			// only in-range months are overwritten.
			if(Yosan.Kamokucd.equals(p_Rec.kamokuRec.ID))
				if(p_Rec.kamokuRec.hasBumon(p_nendo.getKishu()) == false || Yosan.Bumoncd.equals(p_Rec.bumonRec.ID))
				{
					Add = false; //追加モード解除

					int length = Yosan.YosanKingaku.length;
					for(int l=0; l<length; l++)
					{
						//インデックスの範囲外はスキップ
						if (l < p_FromIndex || l > p_ToIndex)
							continue;

						//セット
						Yosan.YosanKingaku[l] = p_Rec.yosan[l];
					}
					Yosan.setStatus(CYosanMst.UPDATE);
				}
		}

		//新規
		if(Add)
		{
			// With no match, a new master is appended for the current period; its department is
			// set only for accounts with departments, and all of the record's months are copied,
			// not just the range.
			CYosanMst Yosan = new CYosanMst();

			Yosan.Period = p_nendo.getKiNo();
			Yosan.Kamokucd = p_Rec.kamokuRec.ID;
			if(p_Rec.kamokuRec.hasBumon(p_nendo.getKishu()))
				Yosan.Bumoncd = p_Rec.bumonRec.ID;
			for(int l=0; l<p_Rec.yosan.length; l++)
			{
				//セット
				Yosan.YosanKingaku[l] = p_Rec.yosan[l];
			}
			p_mstArray.add(Yosan);
		}			
	}

	/**
	 * My情報キー。
	 */
	public static String[] getMyInfoKey_System(CLoginInfo p_Log)
	{ return new String[]{"CCnvYosanSystem", CCmConstant.toOldKigyoID(p_Log.ConnCorpID, p_Log.isKeiyakuTripleZaimu()) + "_" + "CCnvYosanSystem" }; }
	/**
	 * Each key pair holds a plain name and the same name prefixed with the toOldKigyoID company ID
	 * and an underscore; unlike the system key, the plain names from here on start with an
	 * underscore.
	 */
	public static String[] getMyInfoKey_YYMM(CLoginInfo p_Log)
	{ return new String[]{"_CCnvYosanYYMM", CCmConstant.toOldKigyoID(p_Log.ConnCorpID, p_Log.isKeiyakuTripleZaimu()) + "_" + "CCnvYosanYYMM" }; }
	public static String[] getMyInfoKey_Bumon(CLoginInfo p_Log)
	{ return new String[]{"_CCnvYosanBumon", CCmConstant.toOldKigyoID(p_Log.ConnCorpID, p_Log.isKeiyakuTripleZaimu()) + "_" + "CCnvYosanBumon" }; }
	public static String[] getMyInfoKey_Path(CLoginInfo p_Log)
	{ return new String[]{"_CCnvYosanPath", CCmConstant.toOldKigyoID(p_Log.ConnCorpID, p_Log.isKeiyakuTripleZaimu()) + "_" + "CCnvYosanPath" }; }

	/**
	 * エラーホルダー取得。
	 */
	public CCnvYosanErrorHolder getErrorHolder()
	{ return ErrorHolder; }
}
