/*
 * Holds one department conversion setting, keyed by a SysType and Code pair, with a P&L (PL) and a
 * balance-sheet (BS) department ID. setup or setupThrows looks each non-blank ID up in
 * CRefTables.getInpBumon() and stores the matching CBumonRec, which isComplete and isKobetu then
 * read. Instances sort by SysType, then Code.
 */
package GalbeVex;

import AcData.CBumonRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CRefArray;

import java.io.Serializable;

/**
 * 部門コード 変換定義クラス
 */
public class CBumonConvDef implements
	Serializable, Cloneable, Comparable
{
	/** 種別 */
	public int SysType;
	/** 部門コード */
	public short Code;
	/** 売上管理(PL)・残高管理(BS)毎の部門ID */
	public String PLBumonID;
	/**
	 * A null or blank ID means no BS department is set, and setupBumon skips the lookup for it.
	 */
	public String BSBumonID;

	/** 設定対象 種別(部門設定共通) */
	public static int SETTEITYPE_KYOTU = 0;
	/** 設定対象 種別(売上管理部門毎) */
	public static int SETTEITYPE_KOBETU_PL = 1;
	/** 設定対象 種別(残高管理部門毎) */
	public static int SETTEITYPE_KOBETU_BS = 2;

	/* 関連付けデータ */
	/** 売上管理(PL)・残高管理(BS)毎の部門データ */
	public transient CBumonRec PLBumon;
	/**
	 * Both record fields are transient, so they come back null after deserialization until setup
	 * or setupThrows runs again.
	 */
	public transient CBumonRec BSBumon;

	/**
	 * Leaves both IDs null, whereas the two-argument constructor sets them to empty strings; the
	 * other methods treat null and blank the same.
	 */
	public CBumonConvDef()
	{
	}
	/** 種別、マスターコードのみを持つコンストラクタ */
	public CBumonConvDef(int st, int cd)
	{
		SysType = st;
		// The code is narrowed to short, so values outside -32768..32767 wrap.
		Code = (short)cd;
		PLBumonID = "";
		PLBumon = null;
		BSBumonID = "";
		BSBumon = null;
	}

	/**
	 * The copy is shallow: it shares the same CBumonRec objects and does not call super.clone.
	 */
	public Object clone()
	{
		CBumonConvDef clone = new CBumonConvDef();
		clone.SysType = SysType;
		clone.Code = Code;
		clone.PLBumonID = PLBumonID;
		clone.PLBumon = PLBumon;
		clone.BSBumonID = BSBumonID;
		clone.BSBumon = BSBumon;
		return clone;
	}

	/** 設定完了チェック(売上管理部門が設定されていればOK) */
	public boolean isComplete()
	{
		if(PLBumon == null){
			return false;
		}
		return true;
	}
	/** 設定完了チェック */
	public boolean isComplete(boolean plflg)
	{
		// plflg true checks only the PL record, and false checks only the BS record.
		if(plflg){
			if(PLBumon == null){
				return false;
			}
		} else {
			if(BSBumon == null){
				return false;
			}
		}
		return true;
	}

	/**
	 * データ整合設定（エラー無視、情報一覧用）
	 */
	public void setup()
	{
		// Errors are dropped, but a failure on the PL ID throws before the BS ID is checked, so
		// the BS record stays as it was.
		try {
			setupBumon();
		}catch(CAcException ex){
		}
	}

	/**
	 * データ整合設定（エラー有り、データベース格納用）
	 */
	public void setupThrows() throws CAcException
	{
		setupBumon();
	}

	/**
	 * A blank ID leaves its record field untouched rather than clearing it. On a failed lookup,
	 * the ID is blanked and the record nulled before the throw, so the exception carries the bad
	 * ID.
	 */
	private void setupBumon() throws CAcException
	{
		/* 売上管理部門チェック */
		if(PLBumonID != null
			&& PLBumonID.trim().length() > 0)
		{
			CRefArray bmnref = CRefTables.getInpBumon();
			if(bmnref == null){
				PLBumonID = "";
				PLBumon = null;
				throw new CAcException(
					9, "部門",
					getClass().getName()+"."+"setupBumon");
			}
			PLBumon = (CBumonRec)bmnref.get(PLBumonID);
			if(PLBumon == null){
				String bmnid = PLBumonID;
				PLBumonID = "";
				PLBumon = null;
				throw new CAcException(
					9, bmnid,
					getClass().getName()+"."+"setupBumon");
			}
		}

		/* 残高管理部門チェック */
		if(BSBumonID != null
			&& BSBumonID.trim().length() > 0)
		{
			CRefArray bmnref = CRefTables.getInpBumon();
			if(bmnref == null){
				BSBumonID = "";
				BSBumon = null;
				throw new CAcException(
					9, "部門",
					getClass().getName()+"."+"setupBumon");
			}
			BSBumon = (CBumonRec)bmnref.get(BSBumonID);
			if(BSBumon == null){
				String bmnid = BSBumonID;
				BSBumonID = "";
				BSBumon = null;
				throw new CAcException(
					9, bmnid,
					getClass().getName()+"."+"setupBumon");
			}
		}
	}

	/**
	 * Comparableインターフェイス情報一覧切替用
	 * @param dt 比較するデータ
	 */
	public int compareTo(Object dt)
	{
		int res;
		CBumonConvDef target = (CBumonConvDef)dt;

		res = SysType - target.SysType;
		if(res != 0){
			return res;
		}
		// Both codes are shorts promoted to int, so this subtraction cannot overflow.
		return Code - target.Code;
	}

	/**
	 * 個別変換かどうかのチェック
	 * @return true:個別 false:共通
	 */
	public boolean isKobetu()
	{
		// For example, PL "A" with BS "A" is common (false), PL "A" with BS "B" is individual
		// (true), and PL "A" with BS blank is individual (true).
		if((PLBumonID == null || PLBumonID.trim().length() <= 0)
			&& (BSBumonID == null || BSBumonID.trim().length() <= 0))
		{
			// ★未設定の場合は「個別」にはしない
			return false;
		}
		if((PLBumonID != null && PLBumonID.trim().length() > 0)
			&& (BSBumonID == null || BSBumonID.trim().length() <= 0))
		{
			//★売上管理部門のみ設定
			return true;
		}
		if((BSBumonID != null && BSBumonID.trim().length() > 0)
			&& (PLBumonID == null || PLBumonID.trim().length() <= 0))
		{
			//★残高管理部門のみ設定
			return true;
		}
		// Reached only when both IDs are non-null and non-blank, so the trims cannot throw.
		if(PLBumonID.trim().equals(BSBumonID.trim())){
			return false;
		}
		return true;
	}
}
