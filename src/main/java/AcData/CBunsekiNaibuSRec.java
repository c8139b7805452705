/*
 * Defines the fixed internal items used in management analysis, each with an ID, name, formula
 * type and explanation. Items of type 1 have ledger accounts mapped to them, the others are
 * computed from other values, and the standard list holds both kinds.
 */
package AcData;

/**
 * 経営分析で科目を対応させる内部項目の定義。
 * SanshikiTypeが1の項目は科目を対応させる項目、それ以外は他の値から計算する項目。
 */
public class CBunsekiNaibuSRec {
	public final int BunsekiId;			// 分析項目ID
	private final String Name;			// 名称
	public final int SanshikiType;		// 算式種別 1:科目を対応させる
	public final String Memo;			// 説明

	public CBunsekiNaibuSRec(int id, String name, int sanshikiType, String memo) {
		BunsekiId = id;
		Name = name;
		SanshikiType = sanshikiType;
		Memo = memo;
	}

	public String getName() {
		return Name;
	}

	/**
	 * String conversion of a record yields its name alone.
	 */
	public String toString() {
		return Name;
	}

	/** 分析項目の一覧（標準） */
	public static final CBunsekiNaibuSRec[] BunsekiSanshikiRecsHyojun = {
		new CBunsekiNaibuSRec(1, "人件費", 1, "人件費に当たる科目です。労働分配率、一人当たり人件費の計算に使います。"),
		new CBunsekiNaibuSRec(2, "減価償却費", 1, "減価償却費に当たる科目です。償却前利益の計算に使います。"),
		new CBunsekiNaibuSRec(3, "支払利息割引料", 1, "支払利息・割引料に当たる科目です。金融費用の計算に使います。"),
		new CBunsekiNaibuSRec(4, "受取利息配当金", 1, "受取利息・配当金に当たる科目です。金融収益の計算に使います。"),
		new CBunsekiNaibuSRec(5, "借入金", 1, "借入金に当たる科目です。借入金月商倍率の計算に使います。"),
		new CBunsekiNaibuSRec(6, "割引手形", 1, "割引手形に当たる科目です。売上債権に加えて計算します。"),
		new CBunsekiNaibuSRec(7, "変動費", 1, "売上に比例して発生する費用の科目です。限界利益、損益分岐点の計算に使います。"),
		new CBunsekiNaibuSRec(101, "限界利益", 2, "売上高から変動費を差し引いた額です。"),
		new CBunsekiNaibuSRec(102, "固定費", 2, "費用のうち変動費以外の額です。"),
	};
}
