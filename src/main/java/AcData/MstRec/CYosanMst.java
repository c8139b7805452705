/*
 * Budget master record for one fiscal period, department code and account code, holding twelve
 * monthly amounts and ten Getsudo values. setup links the account record through getValidKamoku,
 * which also consults the amounts, and clears the account code when no link results. isBlank and
 * the two total methods work on the monthly amounts. setAll copies both arrays element by element,
 * and the XML methods write and read each array slot under a numbered tag.
 */
package AcData.MstRec;

import AcData.CAcNendoInfo;
import AcData.CKamokuRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 予算マスタクラス
 * 
 */
public class CYosanMst extends CMstRec {
	/**
	 * SerialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 会計年度
	 */
	public int Period;

	/**
	 * 部門コード
	 */
	public String Bumoncd;

	/**
	 * 科目コード
	 */
	public String Kamokucd;

	/**
	 * 予算金額(月別)
	 */
	public long [] YosanKingaku = new long[12]; // 予算科目金額

	/**
	 * 月度対応(月別)
	 */
	public int [] Getsudo = new int[10];

	/**
	 * 科目参照
	 */
	public transient CKamokuRec Kamoku;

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

		// 科目レコードへのリンクを生成する
		Kamoku = getValidKamoku(Kamokucd);
		// For example, an account outside its valid range with all twelve amounts zero gets no
		// link. Kamokucd then becomes empty, and later isBlank checks see no account code.
		if (Kamoku == null) {
			Kamokucd = "";	// リンクが生成できない場合、科目コードをクリア
		}
	}

	/**
	 * リンク先が科目参照テーブルに存在するかチェックした後にリンクする
	 * @param ID IDコード
	 * @return 設定されたリンク先
	 */
	private CKamokuRec getValidKamoku(String ID) {
		if(ID == null) return(null);
		CKamokuRec a = (CKamokuRec)CRefTables.getKamoku().get(Kamokucd);
		// An account missing from the table gives no link.
		if (a == null) return(null);
		// 会計年度の期首が有効期間内ならリンクする
		if(a.inRange(CAcNendoInfo.getAcNendoInfo().
				getAcNendo(Period).getKishu()) == true) return(a);

		// 有効期間外の場合、予算がブランクならリンクしない
		if (isYosanBlank() == true) return(null);
		// The account's range is tested against the start date of the fiscal year for Period.
		// Outside that range, the link is kept only when at least one monthly amount is non-zero.
		return(a);
	}



	/**
	 * ブランク判定
	 * 
	 * @return ブランク判定の結果
	 */
	public boolean isBlank() {
		if (! super.isBlank()) return false;

		// For NEW records the account code is ignored, so a new record with a code but all-zero
		// amounts still counts as blank. For other records, any non-empty code makes it non-blank.
		if (Status != NEW) {
			if (Kamokucd != null && ! CSjis.AcTrim(Kamokucd).equals("")) return false;
		}

		return isYosanBlank();
	}

	/**
	 * 予算データがブランクか判定
	 * 
	 * @return true=ブランクである、false=ブランクではない。
	 */
	private boolean isYosanBlank() {
		// A null amount array counts as blank, as does an array of all zeros.
		if(YosanKingaku != null) {
			for (int i = 0; i < YosanKingaku.length; ++i) {
				if (YosanKingaku[i] != 0) return false;
			}
		}

		return (true);
	}

	/**
	 * クローンオブジェクトを得る。(オーバーライド）
	 * 
	 * @return クローンオブジェクト
	 */
	public Object clone() {
		CYosanMst mi = new CYosanMst();
		mi.setAll(this);
		return (mi);
	}

	/**
	 * 他の自身とフィールドの等しいインスタンスの内容を、自身にコピーする。
	 * 
	 * @param src 自身とフィールドの等しいインスタンス
	 */
	public void setAll(CYosanMst src) {
		super.setAll(src);
		Period = src.Period;
		Bumoncd = src.Bumoncd;
		Kamokucd = src.Kamokucd;

		// Fresh arrays sized from src keep the copy independent of the source; src.YosanKingaku
		// and src.Getsudo must be non-null.
		this.YosanKingaku = new long[src.YosanKingaku.length];
		for (int i = 0; i < this.YosanKingaku.length; ++i) {
			this.YosanKingaku[i] = src.YosanKingaku[i];
		}

		this.Getsudo = new int[src.Getsudo.length];
		for (int i = 0; i < this.Getsudo.length; ++i) {
			this.Getsudo[i] = src.Getsudo[i];
		}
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
	 * 年間予算金額を取得する
	 * @return 取得した予算金額
	 */
	public long getTunenYosanKingaku() {
		long yosanKingaku = 0;
		// Adds all entries with ordinary long arithmetic; for example, twelve amounts of 100 give
		// 1200.
		for (int i = 0; i < this.YosanKingaku.length; ++i) {
			yosanKingaku += this.YosanKingaku[i];
		}
		return yosanKingaku;
	}

	/**
	 * 決算含む年間予算金額を取得する
	 * @return 取得した予算金額
	 */
	public long getKakuteiYosanKingaku() {
		long yosanKingaku = 0;
		// Only indexes 0 to 10 are summed, so the twelfth amount is left out; with twelve amounts
		// of 100 this returns 1100. The array must hold at least 11 entries.
		for (int i = 0; i < 11; ++i) {	// 先頭から11件分
			yosanKingaku += this.YosanKingaku[i];
		}
		return yosanKingaku;
	}

	/**
	 * 実体をXML出力する。<br>
	 * 
	 * @param llWriter 出力先XMLライター
	 * @return true=正常終了、false=異常終了
	 * @throws CAcException XML出力例外
	 */
	public boolean writeXmlContents(Writer llWriter) throws CAcException {
		if (!super.writeXmlContents(llWriter)) return false;

		writeXml(llWriter, "Period", Period);
		writeXml(llWriter, "Bumoncd", Bumoncd);
		writeXml(llWriter, "Kamokucd", Kamokucd);
		if(YosanKingaku != null) {
			for (int i = 0; i < YosanKingaku.length; ++i) {
				// Tags are numbered from 1, so index 0 is YosanKingaku1 and index 11 is
				// YosanKingaku12.
				writeXml(llWriter, "YosanKingaku" + (i + 1), YosanKingaku[i]);
			}
		}
		if(Getsudo != null) {
			for (int i = 0; i < Getsudo.length; ++i) {
				writeXml(llWriter, "Getsudo" + (i + 1), Getsudo[i]);
			}
		}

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

		if (lxHolder.name.equals("Period")) {
			Period = ((Integer)lxHolder.obj).intValue();
		} else if (lxHolder.name.equals("Bumoncd")) {
			// String.valueOf turns a null object into the text "null", so a null value comes back
			// as that string rather than as null.
			Bumoncd = String.valueOf(lxHolder.obj);
		} else if (lxHolder.name.equals("Kamokucd")) {
			Kamokucd = String.valueOf(lxHolder.obj);
		} else if (lxHolder.name.equals("YosanKingaku1")) {
			// Each numbered tag maps to index number minus 1. Only YosanKingaku1 to 12 and
			// Getsudo1 to 10 are recognized, and their values must arrive as Long and Integer
			// respectively.
			YosanKingaku[0] = ((Long)lxHolder.obj).longValue();
		} else if (lxHolder.name.equals("YosanKingaku2")) {
			YosanKingaku[1] = ((Long)lxHolder.obj).longValue();
		} else if (lxHolder.name.equals("YosanKingaku3")) {
			YosanKingaku[2] = ((Long)lxHolder.obj).longValue();
		} else if (lxHolder.name.equals("YosanKingaku4")) {
			YosanKingaku[3] = ((Long)lxHolder.obj).longValue();
		} else if (lxHolder.name.equals("YosanKingaku5")) {
			YosanKingaku[4] = ((Long)lxHolder.obj).longValue();
		} else if (lxHolder.name.equals("YosanKingaku6")) {
			YosanKingaku[5] = ((Long)lxHolder.obj).longValue();
		} else if (lxHolder.name.equals("YosanKingaku7")) {
			YosanKingaku[6] = ((Long)lxHolder.obj).longValue();
		} else if (lxHolder.name.equals("YosanKingaku8")) {
			YosanKingaku[7] = ((Long)lxHolder.obj).longValue();
		} else if (lxHolder.name.equals("YosanKingaku9")) {
			YosanKingaku[8] = ((Long)lxHolder.obj).longValue();
		} else if (lxHolder.name.equals("YosanKingaku10")) {
			YosanKingaku[9] = ((Long)lxHolder.obj).longValue();
		} else if (lxHolder.name.equals("YosanKingaku11")) {
			YosanKingaku[10] = ((Long)lxHolder.obj).longValue();
		} else if (lxHolder.name.equals("YosanKingaku12")) {
			YosanKingaku[11] = ((Long)lxHolder.obj).longValue();
		} else if (lxHolder.name.equals("Getsudo1")) {
			Getsudo[0] = ((Integer)lxHolder.obj).intValue();
		} else if (lxHolder.name.equals("Getsudo2")) {
			Getsudo[1] = ((Integer)lxHolder.obj).intValue();
		} else if (lxHolder.name.equals("Getsudo3")) {
			Getsudo[2] = ((Integer)lxHolder.obj).intValue();
		} else if (lxHolder.name.equals("Getsudo4")) {
			Getsudo[3] = ((Integer)lxHolder.obj).intValue();
		} else if (lxHolder.name.equals("Getsudo5")) {
			Getsudo[4] = ((Integer)lxHolder.obj).intValue();
		} else if (lxHolder.name.equals("Getsudo6")) {
			Getsudo[5] = ((Integer)lxHolder.obj).intValue();
		} else if (lxHolder.name.equals("Getsudo7")) {
			Getsudo[6] = ((Integer)lxHolder.obj).intValue();
		} else if (lxHolder.name.equals("Getsudo8")) {
			Getsudo[7] = ((Integer)lxHolder.obj).intValue();
		} else if (lxHolder.name.equals("Getsudo9")) {
			Getsudo[8] = ((Integer)lxHolder.obj).intValue();
		} else if (lxHolder.name.equals("Getsudo10")) {
			Getsudo[9] = ((Integer)lxHolder.obj).intValue();
		} else {
			return (false);
		}

		return (true);
	}
}
