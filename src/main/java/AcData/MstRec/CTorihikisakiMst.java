package AcData.MstRec;

import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CTorihikisakiRec;

import CmData.CAcException;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 取引先マスタクラス
 * 
 */
public class CTorihikisakiMst extends CMstRec {
	/**
	 * SerialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * クラスオブジェクト
	 */
	public static final Class MYCLASS = (new CTorihikisakiMst()).getClass();

	/**
	 * 科目ID
	 */
	public String KamokuID;

	/**
	 * 科目参照
	 */
	public transient CKamokuRec Kamoku;

	/**
	 * 補助科目区分
	 */
	public boolean HojokamokuKb;

	/**
	 * 貸借区分取得
	 * @param Kamokukb	補助科目区分
	 * @return	貸借区分
	 */
	public static int getTaisho(int Kamokukb) { 		return (Kamokukb & 3); }

	/**
	 * 種別区分取得
	 * @param Kamokukb	補助化目区分
	 * @return		種別区分
	 */
	public static int getType(int Kamokukb) {			return (Kamokukb & 0x3c); }

	/**
	 * 補助科目ＩＤ作成
	 * @param taisho	貸借区分
	 * @param type		種別区分
	 * @return			補助科目区分(コードIDの末尾2桁)
	 */
	public static String getBasicID(int taisho, int type)
	{
		// The fields occupy separate bits (taisho bits 0-1, type bits 2-5), so OR joins them
		// without overlap. For example, taisho 1 and type 0x08 give "9".
		return String.valueOf(taisho | type);
	}

	/**
	 * 変更前の科目ID。
	 *
	 * @serial
	 */
	public String MotoKamokuID;

	/**
	 * 変更前の補助科目区分。
	 *
	 * @serial
	 */
	public boolean MotoHojokamokuKb;

	/**
	 * ブランク判定
	 * 
	 * @return ブランク判定の結果
	 */
	public boolean isBlank() {
		// Blank only when the base fields are blank and KamokuID is null or trims to empty.
		if (! super.isBlank()) return false;

		if (KamokuID != null && ! CSjis.AcTrim(KamokuID).equals("")) return false;

		return (true);
	}

	/**
	 * クローンオブジェクトを得る。(オーバーライド）
	 * 
	 * @return クローンオブジェクト
	 */
	public Object clone() {
		CTorihikisakiMst mst = new CTorihikisakiMst();
		mst.setAll(this);
		return (mst);
	}

	/**
	 * 他の自身とフィールドの等しいインスタンスの内容を、自身にコピーする。
	 * 
	 * @param src 自身とフィールドの等しいインスタンス
	 */
	public void setAll(CTorihikisakiMst src) {
		super.setAll(src);
		KamokuID = src.KamokuID;
		HojokamokuKb = src.HojokamokuKb;
		// (マスタ編集モード用情報)
		MotoKamokuID = src.KamokuID;
		MotoHojokamokuKb = src.HojokamokuKb;
	}

	/**
	 * マスタへの参照レコードオブジェクトを生成する。（オーバーライド）<br>
	 * 
	 * @return 参照レコードオブジェクト
	 */
	public CRefRec createRefRec() {
		CTorihikisakiRec rec = new CTorihikisakiRec();	// 取引先参照レコード
		super.setRefRec(rec);

		// 取引先レコード特有のフィールドをコピーして、マスタを参照レコードにする。
		rec.KamokuID = KamokuID;
		rec.HojokamokuKb = HojokamokuKb;
		return (rec);
	}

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

		// Reset before the lookup so the flag reflects only the current 補助科目 table, not a stored
		// value.
		HojokamokuKb = false;

		// 科目レコードへのリンクを生成する
		Kamoku = (CKamokuRec)CRefTables.getKamoku().get(KamokuID);
		if (Kamoku == null) {
			// An unresolved kamoku leaves an empty ID rather than a dangling one.
			KamokuID = "";			// リンクが生成できない場合、科目IDをクリア
		}
		else {
			CRefArray arr = CRefTables.getHojokamoku(KamokuID);
			if (arr != null) {
				// True only when this record's ID is present in the 補助科目 array of its kamoku.
				if (arr.get(ID) != null) HojokamokuKb = true;
			}
		}

		// (マスタ編集モード用情報)
		MotoKamokuID = KamokuID;
		MotoHojokamokuKb = HojokamokuKb;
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

		writeXml(llWriter, "KamokuID", KamokuID);			// 科目ID
		writeXml(llWriter, "HojokamokuKb", HojokamokuKb);	// 補助科目区分
		writeXml(llWriter, "MotoKamokuID", MotoKamokuID);			// マスタ編集モード用情報（変更前の科目ID）
		writeXml(llWriter, "MotoHojokamokuKb", MotoHojokamokuKb);	// マスタ編集モード用情報（変更前の補助科目区分）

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

		if (lxHolder.name.equals("KamokuID")) {
			// 科目ID
			KamokuID = (String)lxHolder.obj;
		}
		else if (lxHolder.name.equals("HojokamokuKb")) {
			// 補助科目区分
			HojokamokuKb = lxHolder.obj.equals("null") ? true : ((Boolean)lxHolder.obj).booleanValue();

		}
		else if (lxHolder.name.equals("MotoKamokuID")) {
			// マスタ編集モード用情報（変更前の科目ID）
			MotoKamokuID = (String)lxHolder.obj;
		}
		else if (lxHolder.name.equals("MotoHojokamokuKb")) {
			// マスタ編集モード用情報（変更前の補助科目区分）
			MotoHojokamokuKb = lxHolder.obj.equals("null") ? true : ((Boolean)lxHolder.obj).booleanValue();
		}
		else {
			return (false);
		}

		return (true);
	}
}
