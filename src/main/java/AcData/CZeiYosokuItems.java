/*
 * Holds the fixed list of forecast items built by create and drives them through three steps.
 * furiwake assigns each monthly actual to an input item, either by account or by the basic
 * attribute found along the account-group chain, and then derives the aggregate items from their
 * parts. calcYosoku forecasts the months after a given month for the input items, derives marginal
 * profit and variable cost, and rebuilds the aggregates. calcChousei sums adjustments the same
 * way. The aggregate steps follow SUMS row by row, so later rows rely on earlier rows being done
 * first.
 */
package AcData;

import CmData.CRefArray;
import CmData.IRefTables;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * 税予測の項目の集まり。<br>
 * 月別実績を科目の基本属性で項目に振り分け、予測条件で残りの月を予測し、調整額を集計する。
 * 金額は借方をプラスとして持つ（貸方の項目はマイナスの値になる）。
 */
public class CZeiYosokuItems implements Serializable {
	/** 項目ID */
	public static final int ID_URIAGE = 1;			// 売上高
	public static final int ID_HENDOHI = 2;			// 変動費
	public static final int ID_GENKAIRIEKI = 3;		// 限界利益
	public static final int ID_GENKAIRIEKIRITSU = 4;	// 限界利益率
	public static final int ID_JINKENHI = 5;		// 人件費
	public static final int ID_KANRIHI = 6;			// 一般管理費
	public static final int ID_EIGYORIEKI = 7;		// 営業利益
	public static final int ID_EIGYOGAISHUEKI = 8;	// 営業外収益
	public static final int ID_EIGYOGAIHIYO = 9;	// 営業外費用
	public static final int ID_KEIJORIEKI = 10;		// 経常利益
	public static final int ID_TOKUBETURIEKI = 11;	// 特別利益
	public static final int ID_TOKUBETUSONSHITU = 12;	// 特別損失
	public static final int ID_TOUKIRIEKI = 13;		// 当期利益

	/** 予測条件の対象マスク（CZeiYosokuItem.m_yosokuJokensのIDの下位ビット） */
	private static final int MASK_URIAGE = 0x0001;
	/**
	 * Each item uses its own hex digit, and getYosokuJokens passes the mask to
	 * CZeiYosokuItem.getYosokuJokens to pick that item's conditions.
	 */
	private static final int MASK_GENKAIRIEKI = 0x0010;
	private static final int MASK_JINKENHI = 0x0100;
	private static final int MASK_KANRIHI = 0x1000;

	/** 集計項目の構成（項目ID, 構成項目ID...） */
	private static final int[][] SUMS = {
		{ID_EIGYORIEKI, ID_GENKAIRIEKI, ID_JINKENHI, ID_KANRIHI},
		{ID_KEIJORIEKI, ID_EIGYORIEKI, ID_EIGYOGAISHUEKI, ID_EIGYOGAIHIYO},
		{ID_TOUKIRIEKI, ID_KEIJORIEKI, ID_TOKUBETURIEKI, ID_TOKUBETUSONSHITU},
	};

	public CZeiYosokuItem[] m_items;
	private boolean m_isKojin;
	private int m_tsukisuKon;	// 今期の月数
	private int m_tsukisuZen;	// 前期の月数

	/**
	 * Shared formatters: one decimal place for rates, and thousands separators with no decimals
	 * for amounts.
	 */
	private static DecimalFormat RitsuFormat = new DecimalFormat("0.0");
	private static DecimalFormat KingakuFormat = new DecimalFormat("#,##0");

	/**
	 * 項目を作る
	 * @param isKojin 個人かどうか
	 * @param tsukisuKon 今期の月数
	 * @param tsukisuZen 前期の月数
	 */
	public static CZeiYosokuItems create(boolean isKojin, int tsukisuKon, int tsukisuZen) {
		CZeiYosokuItems items = new CZeiYosokuItems();
		items.m_isKojin = isKojin;
		items.m_tsukisuKon = tsukisuKon;
		items.m_tsukisuZen = tsukisuZen;
		// The 貸 or 借 mark sets each item's side. The E items carry attribute code 0 and are not in
		// findItem's order. For individuals the last item is labelled 所得金額.
		items.m_items = new CZeiYosokuItem[] {
			new CZeiYosokuItem(ID_URIAGE, ' ', "売上高", CKihonZokuseiItems.CD_URIAGEDAKA, '貸'),
			new CZeiYosokuItem(ID_HENDOHI, ' ', "変動費", CKihonZokuseiItems.CD_URIAGEGENKA, '借'),
			new CZeiYosokuItem(ID_GENKAIRIEKI, 'E', "限界利益", 0, '貸'),
			new CZeiYosokuItem(ID_GENKAIRIEKIRITSU, 'E', "限界利益率", 0, '貸'),
			new CZeiYosokuItem(ID_JINKENHI, ' ', "人件費", CKihonZokuseiItems.CD_HANBAIKANRI_JINKENHI, '借'),
			new CZeiYosokuItem(ID_KANRIHI, ' ', "一般管理費", CKihonZokuseiItems.CD_HANBAIKANRIHI, '借'),
			new CZeiYosokuItem(ID_EIGYORIEKI, 'E', "営業利益", 0, '貸'),
			new CZeiYosokuItem(ID_EIGYOGAISHUEKI, ' ', "営業外収益", CKihonZokuseiItems.CD_EIGYOGAISHUEKI, '貸'),
			new CZeiYosokuItem(ID_EIGYOGAIHIYO, ' ', "営業外費用", CKihonZokuseiItems.CD_EIGYOGAIHIYO, '借'),
			new CZeiYosokuItem(ID_KEIJORIEKI, 'E', "経常利益", 0, '貸'),
			new CZeiYosokuItem(ID_TOKUBETURIEKI, ' ', "特別利益", CKihonZokuseiItems.CD_TOKUBETURIEKI, '貸'),
			new CZeiYosokuItem(ID_TOKUBETUSONSHITU, ' ', "特別損失", CKihonZokuseiItems.CD_TOKUBETUSONSHITU, '借'),
			new CZeiYosokuItem(ID_TOUKIRIEKI, 'E', isKojin ? "所得金額" : "当期利益", 0, '貸'),
		};
		CKihonZokuseiItems kihon = new CKihonZokuseiItems();
		for (int i = 0; i < items.m_items.length; i++) items.m_items[i].setup(kihon);
		return items;
	}

	/**
	 * Linear search by ID that returns null for an unknown ID; every call in this class passes one
	 * of the defined IDs.
	 */
	public CZeiYosokuItem getItem(int id) {
		for (int i = 0; i < m_items.length; i++)
			if (m_items[i].m_ID == id) return m_items[i];
		return null;
	}

	public CZeiYosokuItem getToukiriekiItem() {
		return getItem(ID_TOUKIRIEKI);
	}

	/**
	 * 月別実績を科目の基本属性で各項目に振り分け、集計項目を計算する。
	 * 人件費の科目は基本属性にかかわらず人件費とする。
	 */
	public void furiwake(Vector jissekiRecs, String[] jinkenhiKamokuIDs, IRefTables refTables) {
		for (int i = 0; i < m_items.length; i++) m_items[i].setup(new CKihonZokuseiItems());
		CRefArray kamokus = refTables.getIKamoku();
		CRefArray grps = refTables.getIKamokuGrp();
		for (int i = 0, n = jissekiRecs.size(); i < n; i++) {
			CTsukibetsuJissekiRec rec = (CTsukibetsuJissekiRec)jissekiRecs.get(i);
			CZeiYosokuItem item = null;
			// An account listed in jinkenhiKamokuIDs goes to personnel costs whatever its group
			// says.
			if (isIn(rec.m_kamokuID, jinkenhiKamokuIDs)) {
				item = getItem(ID_JINKENHI);
			} else {
				CKamokuRec kamoku = (kamokus == null) ? null : (CKamokuRec)kamokus.get(rec.m_kamokuID);
				// An unknown account, or one whose group chain has no attribute, gives code 0.
				// findItem returns null for 0, so that actual is dropped.
				int cd = (kamoku == null) ? 0 : getKihonZokuseiCD(grps, kamoku.KamokuGrpID);
				item = findItem(cd);
			}
			if (item == null) continue;
			item.m_jissekiRec.addJisseki(rec);
			// m_kamokus keeps each contributing account ID once.
			if (item.m_kamokus.indexOf(rec.m_kamokuID) < 0) item.m_kamokus.add(rec.m_kamokuID);
		}
		// 集計項目の実績
		CZeiYosokuItem genkai = getItem(ID_GENKAIRIEKI);
		// Amounts are debit-positive, so sales of 1000 stored as -1000 plus variable cost of 600
		// gives -400, which is a credit margin of 400.
		genkai.m_jissekiRec.addJisseki(getItem(ID_URIAGE).m_jissekiRec);
		genkai.m_jissekiRec.addJisseki(getItem(ID_HENDOHI).m_jissekiRec);
		// SUMS rows run in order: operating profit first, then ordinary profit from it, then net
		// profit from that. Reordering the rows would add parts that are not yet totalled.
		for (int i = 0; i < SUMS.length; i++) {
			CZeiYosokuItem sum = getItem(SUMS[i][0]);
			for (int j = 1; j < SUMS[i].length; j++) sum.m_jissekiRec.addJisseki(getItem(SUMS[i][j]).m_jissekiRec);
		}
	}

	private static boolean isIn(String id, String[] ids) {
		if (id == null || ids == null) return false;
		for (int i = 0; i < ids.length; i++) if (id.equals(ids[i])) return true;
		return false;
	}

	/**
	 * 科目グループをたどって基本属性CDを得る（設定されていなければ0）
	 */
	private static int getKihonZokuseiCD(CRefArray grps, String grpID) {
		// The walk is capped at 32 levels, so a parent chain that loops ends with 0 instead of
		// running forever; a missing group also gives 0.
		for (int depth = 0; grps != null && grpID != null && depth < 32; depth++) {
			CKamokuGrpRec grp = (CKamokuGrpRec)grps.get(grpID);
			if (grp == null) return 0;
			if (grp.KihonZokuseicd != 0) return grp.KihonZokuseicd;
			grpID = grp.getParentID();
		}
		return 0;
	}

	/**
	 * 基本属性CDを含む入力項目を返す。人件費は販売管理費より先に判定する。
	 */
	private CZeiYosokuItem findItem(int cd) {
		if (cd == 0) return null;
		int[] order = {ID_URIAGE, ID_HENDOHI, ID_JINKENHI, ID_KANRIHI, ID_EIGYOGAISHUEKI,
					   ID_EIGYOGAIHIYO, ID_TOKUBETURIEKI, ID_TOKUBETUSONSHITU};
		for (int i = 0; i < order.length; i++) {
			CZeiYosokuItem item = getItem(order[i]);
			// Items without an attribute table are passed over, and the first item in order that
			// includes cd is returned.
			if (item.m_kihonZokusei != null && item.m_kihonZokusei.includes(cd)) return item;
		}
		return null;
	}

	/** 当期の限界利益率（％）。month月までの累計から求める */
	private double getGenkairiekiritsu(int month) {
		long uri = getItem(ID_URIAGE).m_jissekiRec.getRuiseki(0, month);
		long genkai = getItem(ID_GENKAIRIEKI).m_jissekiRec.getRuiseki(0, month);
		// Both values are cumulative from month 0 and share a sign, e.g. sales of -1000 and a
		// margin of -400 give 40.0. Zero sales gives 0.
		return uri == 0 ? 0 : (double)genkai * 100 / uri;
	}

	private CZeiYosokuItem.CYosokuJoken[] getYosokuJokens(int id, int mask, int tsukino) {
		// Passes the item's mask-filtered conditions together with the month, the margin rate up
		// to that month and the month counts of both terms.
		return getItem(id).getYosokuJokens(CZeiYosokuItem.getYosokuJokens(mask), tsukino,
				getGenkairiekiritsu(tsukino), m_tsukisuKon, m_tsukisuZen);
	}

	public CZeiYosokuItem.CYosokuJoken[] getUriageYosokuJokens(int tsukino) {
		return getYosokuJokens(ID_URIAGE, MASK_URIAGE, tsukino);
	}
	public CZeiYosokuItem.CYosokuJoken[] getGenkairiekiYosokuJokens(int tsukino) {
		return getYosokuJokens(ID_GENKAIRIEKI, MASK_GENKAIRIEKI, tsukino);
	}
	public CZeiYosokuItem.CYosokuJoken[] getJinkeihiYosokuJokens(int tsukino) {
		return getYosokuJokens(ID_JINKENHI, MASK_JINKENHI, tsukino);
	}
	public CZeiYosokuItem.CYosokuJoken[] getIppankanrihiYosokuJokens(int tsukino) {
		return getYosokuJokens(ID_KANRIHI, MASK_KANRIHI, tsukino);
	}

	public void setUriageYosokuJoken(CZeiYosokuItem.CYosokuJoken joken) {
		getItem(ID_URIAGE).m_yosokuJoken = joken;
	}
	public void setGenkairiekiYosokuJoken(CZeiYosokuItem.CYosokuJoken joken) {
		getItem(ID_GENKAIRIEKI).m_yosokuJoken = joken;
	}
	public void setJinkeihiYosokuJoken(CZeiYosokuItem.CYosokuJoken joken) {
		getItem(ID_JINKENHI).m_yosokuJoken = joken;
	}
	public void setIppankanrihYosokuJoken(CZeiYosokuItem.CYosokuJoken joken) {
		getItem(ID_KANRIHI).m_yosokuJoken = joken;
	}

	/**
	 * thisMonthの翌月から期末までを予測する。<br>
	 * 限界利益は予測条件で予測し、当期限界利益率の場合は売上高の予測に率を掛ける。変動費は限界利益と売上高の差とする。
	 */
	public void calcYosoku(int thisMonth) {
		int endMonth = m_tsukisuKon;
		// All items are cleared first so that no value from an earlier forecast remains.
		for (int i = 0; i < m_items.length; i++) m_items[i].clearYosoku();
		int[] inputs = {ID_URIAGE, ID_JINKENHI, ID_KANRIHI, ID_EIGYOGAISHUEKI, ID_EIGYOGAIHIYO,
						ID_TOKUBETURIEKI, ID_TOKUBETUSONSHITU};
		for (int i = 0; i < inputs.length; i++) getItem(inputs[i]).calcYosoku(thisMonth, endMonth, m_tsukisuZen);

		CZeiYosokuItem uri = getItem(ID_URIAGE);
		CZeiYosokuItem genkai = getItem(ID_GENKAIRIEKI);
		// When the margin item's own calculation returns false, each remaining month through the
		// last month of the term is the sales forecast times the rate up to thisMonth, truncated
		// toward zero, e.g. -500 at 40% gives -200.
		if (!genkai.calcYosoku(thisMonth, endMonth, m_tsukisuZen)) {
			double ritsu = getGenkairiekiritsu(thisMonth) / 100;
			for (int m = thisMonth + 1; m <= endMonth; m++)
				genkai.m_yosokuRec.setYosoku(m, (long)(uri.m_yosokuRec.getYosoku(m) * ritsu));
		}
		CZeiYosokuItem hendo = getItem(ID_HENDOHI);
		// Variable cost is margin minus sales: -200 - (-500) = 300 in the example above.
		hendo.m_yosokuRec.setYosoku(genkai.m_yosokuRec);
		hendo.m_yosokuRec.subYosoku(uri.m_yosokuRec);

		for (int i = 0; i < SUMS.length; i++) {
			CZeiYosokuItem sum = getItem(SUMS[i][0]);
			// Each total is rebuilt from its parts, in SUMS order.
			sum.clearYosoku();
			for (int j = 1; j < SUMS[i].length; j++) sum.m_yosokuRec.addYosoku(getItem(SUMS[i][j]).m_yosokuRec);
		}
	}

	/**
	 * 集計項目の調整額を構成項目の調整額の合計にする
	 */
	public void calcChousei() {
		CZeiYosokuItem genkai = getItem(ID_GENKAIRIEKI);
		// The margin adjustment is set from sales and variable cost first, so the first SUMS row
		// sees it.
		genkai.m_yosokuRec.setChosei(getItem(ID_URIAGE).m_yosokuRec.getChosei()
				+ getItem(ID_HENDOHI).m_yosokuRec.getChosei());
		for (int i = 0; i < SUMS.length; i++) {
			CZeiYosokuItem sum = getItem(SUMS[i][0]);
			long v = 0;
			for (int j = 1; j < SUMS[i].length; j++) v += getItem(SUMS[i][j]).m_yosokuRec.getChosei();
			sum.m_yosokuRec.setChosei(v);
		}
	}

	/** 変動率（％）の表示文字列 */
	public static String hendourisuString(double d) {
		// Rounds to one decimal place, e.g. 12.34 gives 12.3.
		return RitsuFormat.format(d);
	}

	/** 限界利益率（％）の表示文字列 */
	public static String GenkairiekirisuString(double d) {
		return RitsuFormat.format(d);
	}

	/** 金額の表示文字列 */
	public static String kingakuString(long l) {
		// Groups by thousands with no decimals, e.g. -1234567 gives -1,234,567.
		return KingakuFormat.format(l);
	}
}
