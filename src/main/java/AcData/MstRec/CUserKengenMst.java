/*
 * Master record pairing a pattern ID with a summary department ID. setup resolves the department
 * record from the reference tables, and the XML methods write and read all three fields. It
 * creates no reference record, and its blank test looks only at the department ID.
 */
package AcData.MstRec;

import AcData.CBumonRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

public class CUserKengenMst extends CMstRec {
	/**
	 * SerialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * パターンID
	 */
	public String PatternID;

	/**
	 * 集計部門区分
	 */
	public String SumBumonID;

	/**
	 * 部門参照
	 */
	public transient CBumonRec Bumon;

	/**
	 * アプリ起動時、会計年度オブジェクトを初期化する。
	 * <pre>
	 *     参照テーブルへのリンクを生成し参照レコードをセットする。
	 *     会計年度と連動した値を生成する。
	 *     レコード参照関係の整合を図る。
	 * </pre>
	 * 
	 * @param nendo 会計年度オブジェクト
	 */
	public void setup(CAcNendo nendo) {
		super.setup(nendo);

		// 部門マスタ
		CRefArray lpArray = CRefTables.getBumon(PatternID, (CDateRec)null);
		// The department table is fetched by PatternID with a null date. When no table exists for
		// that pattern, the link is cleared rather than kept from an earlier state.
		if(lpArray != null)
		{
			Bumon = (CBumonRec)lpArray.get(SumBumonID);
		}
		else
		{
			Bumon = null;
		}
	}

	/**
	 * クローンオブジェクトを得る。(オーバーライド）
	 * 
	 * @return クローンオブジェクト
	 */
	public Object clone() {
		CUserKengenMst mst = new CUserKengenMst();
		mst.setAll(this);
		return (mst);
	}

	/**
	 * 他の自身とフィールドの等しいインスタンスの内容を、自身にコピーする。
	 * 
	 * @param src 自身とフィールドの等しいインスタンス
	 */
	public void setAll(CUserKengenMst src) {
		super.setAll(src);
		// Bumon is not copied here, so a clone has no department link until setup runs again.
		PatternID = src.PatternID;
		SumBumonID = src.SumBumonID;
	}

	/**
	 * マスタへの参照レコードオブジェクトを生成する。（オーバーライド）<br>
	 * 
	 * @return 参照レコードオブジェクト
	 */
	public CRefRec createRefRec() {
		return (null); // 参照レコードは生成しない
	}

	/**
	 * ブランク判定
	 * 
	 * @return ブランク判定の結果
	 */
	public boolean isBlank() {
		// Does not consult super.isBlank: a record is blank exactly when SumBumonID is null or is
		// empty after CSjis.AcTrim.
		if (SumBumonID != null && !CSjis.AcTrim(SumBumonID).equals(""))
			return false;

		return (true);
	}

	/**
	 * 実体をXML出力する。<br>
	 * 
	 * @param llWriter 出力先XMLライター
	 * @return true=正常終了、false=異常終了
	 * @throws CAcException XML出力例外
	 */
	public boolean writeXmlContents(Writer llWriter) throws CAcException {
		if (!super.writeXmlContents(llWriter))
			return false;

		writeXml(llWriter, "PatternID", PatternID);
		writeXml(llWriter, "SumBumonID", SumBumonID);
		// The transient Bumon link is also written, and onReadXmlContents restores it by casting
		// the read object to CBumonRec.
		writeXml(llWriter, "Bumon", Bumon);

		return (true);
	}

	/**
	 * 内部クラスをXML解析する。<br>
	 * 
	 * @param lxHolder XMLホルダ
	 * @return true=正常終了、false=異常終了
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder lxHolder) {
		if (super.onReadXmlContents(lxHolder))
			return true;

		if (lxHolder.name.equals("PatternID")) {
			PatternID = (String)lxHolder.obj;
		} else if (lxHolder.name.equals("SumBumonID")) {
			SumBumonID = (String)lxHolder.obj;
		} else if (lxHolder.name.equals("Bumon")) {
			Bumon = (CBumonRec)lxHolder.obj;
		} else {
			return (false);
		}

		return (true);
	}
}
