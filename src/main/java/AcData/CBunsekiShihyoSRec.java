/*
 * Holds the fixed list of 20 business-analysis indicators, each with its unit and number of
 * decimal places. Each entry's ShihyoId equals its position in BunsekiShihyoSRecs, running 0 to
 * 19.
 */
package AcData;

/**
 * 経営分析の指標の定義。ShihyoIdは業種別分析評価基準値(CBunsekiHyojunMst.HyojunValue)の位置。
 */
public class CBunsekiShihyoSRec {
	/**
	 * Also the array index, so BunsekiShihyoSRecs[ShihyoId] returns this same record.
	 */
	public final int ShihyoId;			// 指標ID
	private final String Name;			// 指標名
	public final String Tani;			// 単位
	/**
	 * Decimal places to show: 0 for per-person amounts, 2 for turnover, 1 for the rest.
	 */
	public final int Seido;				// 小数点以下の桁数
	public final boolean IsHyojunchi;	// 業種別の標準値を持つか

	public CBunsekiShihyoSRec(int id, String name, String tani, int seido, boolean isHyojunchi) {
		ShihyoId = id;
		Name = name;
		Tani = tani;
		Seido = seido;
		IsHyojunchi = isHyojunchi;
	}

	public String getName() {
		return Name;
	}

	/**
	 * Returns only the indicator name, so a list or text output shows the name without the unit.
	 */
	public String toString() {
		return Name;
	}

	/** 指標の一覧 */
	public static final CBunsekiShihyoSRec[] BunsekiShihyoSRecs = {
		new CBunsekiShihyoSRec(0, "総資本経常利益率", "%", 1, true),
		new CBunsekiShihyoSRec(1, "売上高総利益率", "%", 1, true),
		new CBunsekiShihyoSRec(2, "売上高営業利益率", "%", 1, true),
		new CBunsekiShihyoSRec(3, "売上高経常利益率", "%", 1, true),
		new CBunsekiShihyoSRec(4, "総資本回転率", "回", 2, true),
		new CBunsekiShihyoSRec(5, "売上債権回転期間", "月", 1, true),
		new CBunsekiShihyoSRec(6, "棚卸資産回転期間", "月", 1, true),
		new CBunsekiShihyoSRec(7, "流動比率", "%", 1, true),
		new CBunsekiShihyoSRec(8, "当座比率", "%", 1, true),
		new CBunsekiShihyoSRec(9, "自己資本比率", "%", 1, true),
		new CBunsekiShihyoSRec(10, "固定比率", "%", 1, true),
		new CBunsekiShihyoSRec(11, "固定長期適合率", "%", 1, true),
		new CBunsekiShihyoSRec(12, "借入金月商倍率", "月", 1, true),
		new CBunsekiShihyoSRec(13, "労働分配率", "%", 1, true),
		new CBunsekiShihyoSRec(14, "一人当たり売上高", "千円", 0, true),
		new CBunsekiShihyoSRec(15, "一人当たり人件費", "千円", 0, true),
		new CBunsekiShihyoSRec(16, "損益分岐点比率", "%", 1, true),
		new CBunsekiShihyoSRec(17, "限界利益率", "%", 1, true),
		new CBunsekiShihyoSRec(18, "売上高増加率", "%", 1, true),
		new CBunsekiShihyoSRec(19, "経常利益増加率", "%", 1, true),
	};
}
