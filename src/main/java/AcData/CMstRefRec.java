/*
 * Wraps a master record as a reference record by copying its ID, keys and names, plus the validity
 * period for a CMstRec. createErrorRec builds one for an unresolved ID, which isErrorRec
 * recognises by its null MstRec.
 */
package AcData;

import AcData.MstRec.CMstRec;

import CmData.CJalneNexRec;
import CmData.CRefRec;

/**
 * マスタレコードを参照レコードとして扱うためのクラス
 * <pre>
 * キーと名称をマスタから写し、元のマスタを MstRec に持つ。
 * 参照先が見つからないIDはエラーレコード（MstRec が null）で表す。
 * </pre>
 */
public class CMstRefRec extends CRefRec
{
	/** 元のマスタ（エラーレコードでは null） */
	public CJalneNexRec MstRec;

	/**
	 * Leaves MstRec null, so a record built this way counts as an error record.
	 */
	public CMstRefRec() {
	}

	public CMstRefRec(CJalneNexRec mst) {
		MstRec = mst;
		ID = mst.ID;
		NumberKey = mst.NumberKey;
		RomanKey = mst.RomanKey;
		KanaKey = mst.KanaKey;
		HyojiMeisho = mst.HyojiMeisho;
		SeishikiMeisho = mst.SeishikiMeisho;
		if (mst instanceof CMstRec)
			YukoKikan = ((CMstRec)mst).YukoKikan;
	}

	/**
	 * 参照先の見つからないIDのレコード
	 */
	public static CMstRefRec createErrorRec(String id) {
		CMstRefRec rec = new CMstRefRec();
		rec.ID = id;
		rec.NumberKey = id;
		return rec;
	}

	public boolean isErrorRec() {
		return MstRec == null;
	}
}
