/*
 * Holds one year's blue-return settlement data as ten titled blocks, each backed by a CItemArchive
 * of values keyed by field name and row index. setarchiveStrings parses saved strings into blocks
 * by title, the getters create any missing block empty, and getArichiveStrings writes all ten back
 * in a fixed order. Each block turns its archive into editable record objects through getRec or
 * getRecs and stores them back with putRec or putRecs, which mark the whole object modified.
 * Several blocks also carry a ledger amount taken from CBlueItems by item ID, which setBlueItems
 * refreshes. The depreciation block derives rates, periods and expense amounts from the static
 * rate functions at the end.
 */
package AcData;

import CmData.CDateRec;
import CmData.CItemArchive;

import java.util.Vector;

/** 青色申告決算書情報
 * <p>
 * 表題・依頼税理士等・特殊事情・給料賃金・専従者給与・貸倒引当金・減価償却・利子割引料・地代家賃・税理士等の報酬の
 * 各ブロックを、ブロック毎の文字列情報（CItemArchive）として保存・復元する。
 * </p>
 */
public class CBlueInfo implements java.io.Serializable {
	/** 年度 */
	private int			m_nendo;
	/** 修正されている状態 */
	private boolean		m_isModified = false;
	/** 青色申告の項目（財務金額の取得元） */
	private CBlueItems	m_blueItems = null;

	/** 各ブロック */
	private CHyodaiBlock		m_HyodaiBlock = null;
	/**
	 * Each block field stays null until its title is read by setarchiveStrings or its getter is
	 * first called. After that the same instance is reused, so records handed out by it keep
	 * writing into the same archive.
	 */
	private CIraiZeirishiBlock	m_IraiZeirishiBlock = null;
	private CTokushuJijoBlock	m_TokushuJijoBlock = null;
	private CKyuyoChinginBlock	m_KyuyoBlock = null;
	/**
	 * The family-employee block uses the base CKyuyoBlock directly with five rows, while wages use
	 * the six-row subclass; both share the same record layout.
	 */
	private CKyuyoBlock			m_SenjushaBlock = null;
	private CKashidaoreBlock	m_KashidaoreBlock = null;
	private CGenkashokyakuBlock	m_GenkashokyakuBlock = null;
	private CRishiBlock			m_RishiBlock = null;
	private CChidaiBlock		m_ChidaiBlock = null;
	private CZeirishiHoshuBlock	m_ZeirishiHoshuBlock = null;

	/** 財務金額を取る青色申告項目のID */
	private static final int ITEM_KYUYO = 33;			// 給料賃金
	private static final int ITEM_SENJUSHA = 65;		// 専従者給与
	private static final int ITEM_KASHIDAORE = 66;		// 貸倒引当金（繰入額）
	private static final int ITEM_GENKASHOKYAKU = 31;	// 減価償却費
	private static final int ITEM_RISHI = 35;			// 利子割引料
	private static final int ITEM_CHIDAI = 36;			// 地代家賃

	/** 明細数 */
	private static final int KYUYO_SU = 6;			// 給料賃金（5人＋その他）
	/**
	 * These counts fix how many rows are read and written. putRecs ignores array elements beyond
	 * them, and getRecs always returns exactly this many rows.
	 */
	private static final int SENJUSHA_SU = 5;		// 専従者給与
	private static final int UCHIWAKE_SU = 2;		// 利子割引料・地代家賃・税理士等の報酬

	/**
	 * @param nendo 年度
	 */
	public CBlueInfo(int nendo) {
		// The year is used only by the title record and by the check for whether an asset was
		// acquired in this year when depreciation months are counted.
		m_nendo = nendo;
	}

	/** 青色申告の項目をセットし、各ブロックの財務金額を設定する */
	public void setBlueItems(CBlueItems blueItems) {
		// Blocks already created get their ledger amount recomputed here, and blocks created later
		// read it in their constructor, so this gives the same result whether called before or
		// after setarchiveStrings. Blocks with item ID 0 are not refreshed because they always
		// hold 0.
		m_blueItems = blueItems;
		if (m_KyuyoBlock != null) m_KyuyoBlock.updateZaimuKingaku();
		if (m_SenjushaBlock != null) m_SenjushaBlock.updateZaimuKingaku();
		if (m_KashidaoreBlock != null) m_KashidaoreBlock.updateZaimuKingaku();
		if (m_GenkashokyakuBlock != null) m_GenkashokyakuBlock.updateZaimuKingaku();
		if (m_RishiBlock != null) m_RishiBlock.updateZaimuKingaku();
		if (m_ChidaiBlock != null) m_ChidaiBlock.updateZaimuKingaku();
	}

	/** 青色申告項目の合計金額（項目が無ければ0） */
	private long getItemKingaku(int itemID) {
		// A null item list or a non-positive ID yields 0, which is how the title, tax-accountant,
		// special-circumstances and fee blocks end up with no ledger amount.
		if (m_blueItems == null || itemID <= 0) return 0;
		CBlueItems.CBlueItem item = m_blueItems.findItemByItemID(itemID);
		if (item == null || item.getKingagu() == null) return 0;
		// Uses element 13 of the item's amount array as the block's ledger figure; a missing item
		// or a null array also gives 0.
		return item.getKingagu()[13];
	}

	/** 文字列情報をセットする */
	public void setarchiveStrings(String[] archiveStrings) {
		// A null array changes nothing. Blocks whose titles are absent from the array keep their
		// previous contents rather than being cleared.
		if (archiveStrings == null) return;
		for (int i = 0; i < archiveStrings.length; i++) {
			CItemArchive archive = new CItemArchive();
			archive.setArchive(archiveStrings[i]);
			String title = archive.getTitle();
			// Strings whose archive has no title are skipped, as are unknown titles; if a title
			// appears twice, the later string replaces the earlier block.
			if (title == null) continue;
			// Titles must match the same literals the lazy getters pass to CItemArchive; a
			// mismatch would leave the field null, and the getter would then create an empty block
			// instead.
			if (title.equals("表題")) m_HyodaiBlock = new CHyodaiBlock(archive);
			else if (title.equals("依頼税理士等")) m_IraiZeirishiBlock = new CIraiZeirishiBlock(archive);
			else if (title.equals("特殊事情")) m_TokushuJijoBlock = new CTokushuJijoBlock(archive);
			else if (title.equals("給料賃金")) m_KyuyoBlock = new CKyuyoChinginBlock(archive);
			else if (title.equals("専従者給与")) m_SenjushaBlock = new CKyuyoBlock(archive, SENJUSHA_SU, ITEM_SENJUSHA);
			else if (title.equals("貸倒引当金")) m_KashidaoreBlock = new CKashidaoreBlock(archive);
			else if (title.equals("減価償却")) m_GenkashokyakuBlock = new CGenkashokyakuBlock(archive);
			else if (title.equals("利子割引料")) m_RishiBlock = new CRishiBlock(archive);
			else if (title.equals("地代家賃")) m_ChidaiBlock = new CChidaiBlock(archive);
			else if (title.equals("税理士等の報酬")) m_ZeirishiHoshuBlock = new CZeirishiHoshuBlock(archive);
		}
	}

	/** 文字列情報を作成する（全ブロック） */
	public String[] getArichiveStrings() {
		// Going through the getters rather than the fields creates any missing block empty first,
		// so the result always has ten entries in this fixed order and no block is skipped.
		CBlockRec[] blocks = {
			getHyodai(), getIraizeirishi(), getTokushuJijo(), getKyuyo(), getSenjusha(),
			getKashidaore(), getGenkaShokyaku(), getRishi(), getChidai(), getZeirishiHoshu()
		};
		String[] ret = new String[blocks.length];
		for (int i = 0; i < blocks.length; i++) ret[i] = blocks[i].getArchiveString();
		return ret;
	}

	public boolean isModified() {
		return m_isModified;
	}

	/**
	 * Set to true by the write path of every block through CBlockRec.written; nothing in this
	 * class sets it back to false.
	 */
	public void setModified(boolean isModified) {
		m_isModified = isModified;
	}

	/**
	 * Each getter creates its block on first use with a fresh archive under the block's title, so
	 * callers can edit a block even when no saved string existed for it.
	 */
	public CHyodaiBlock getHyodai() {
		if (m_HyodaiBlock == null) m_HyodaiBlock = new CHyodaiBlock(new CItemArchive("表題"));
		return m_HyodaiBlock;
	}
	public CIraiZeirishiBlock getIraizeirishi() {
		if (m_IraiZeirishiBlock == null) m_IraiZeirishiBlock = new CIraiZeirishiBlock(new CItemArchive("依頼税理士等"));
		return m_IraiZeirishiBlock;
	}
	public CTokushuJijoBlock getTokushuJijo() {
		if (m_TokushuJijoBlock == null) m_TokushuJijoBlock = new CTokushuJijoBlock(new CItemArchive("特殊事情"));
		return m_TokushuJijoBlock;
	}
	public CKyuyoChinginBlock getKyuyo() {
		if (m_KyuyoBlock == null) m_KyuyoBlock = new CKyuyoChinginBlock(new CItemArchive("給料賃金"));
		return m_KyuyoBlock;
	}
	public CKyuyoBlock getSenjusha() {
		if (m_SenjushaBlock == null) m_SenjushaBlock = new CKyuyoBlock(new CItemArchive("専従者給与"), SENJUSHA_SU, ITEM_SENJUSHA);
		return m_SenjushaBlock;
	}
	public CKashidaoreBlock getKashidaore() {
		if (m_KashidaoreBlock == null) m_KashidaoreBlock = new CKashidaoreBlock(new CItemArchive("貸倒引当金"));
		return m_KashidaoreBlock;
	}
	public CGenkashokyakuBlock getGenkaShokyaku() {
		if (m_GenkashokyakuBlock == null) m_GenkashokyakuBlock = new CGenkashokyakuBlock(new CItemArchive("減価償却"));
		return m_GenkashokyakuBlock;
	}
	public CRishiBlock getRishi() {
		if (m_RishiBlock == null) m_RishiBlock = new CRishiBlock(new CItemArchive("利子割引料"));
		return m_RishiBlock;
	}
	public CChidaiBlock getChidai() {
		if (m_ChidaiBlock == null) m_ChidaiBlock = new CChidaiBlock(new CItemArchive("地代家賃"));
		return m_ChidaiBlock;
	}
	public CZeirishiHoshuBlock getZeirishiHoshu() {
		if (m_ZeirishiHoshuBlock == null) m_ZeirishiHoshuBlock = new CZeirishiHoshuBlock(new CItemArchive("税理士等の報酬"));
		return m_ZeirishiHoshuBlock;
	}

	/**
	 * Turns null into an empty string before writing, so a text field is stored as a value even if
	 * the record field was never set.
	 */
	private static String nvl(String s) {
		return (s == null) ? "" : s;
	}

	//////////////////////////////////////////////
	//// ブロックレコードクラス //////////////////
	//////////////////////////////////////////////
	public class CBlockRec implements java.io.Serializable {
		/** アーカイブ */
		protected CItemArchive m_ar;
		/** 財務金額の青色申告項目ID（0は無し） */
		private int m_itemID;
		/** 財務金額 */
		protected long m_zaimuKingaku;

		/**
		 * The ledger amount is read at construction time; if setBlueItems has not yet been called
		 * it is 0 until setBlueItems refreshes it.
		 */
		protected CBlockRec(CItemArchive archive, int itemID) {
			m_ar = archive;
			m_itemID = itemID;
			updateZaimuKingaku();
		}
		/**
		 * Package-private so CBlueInfo.setBlueItems can refresh it. It calls the enclosing
		 * object's getItemKingaku, so an ID of 0 always gives 0.
		 */
		void updateZaimuKingaku() {
			m_zaimuKingaku = getItemKingaku(m_itemID);
		}
		/** 財務金額（帳簿上の金額）を返す */
		public long getZaimuKingaku() {
			return m_zaimuKingaku;
		}
		String getArchiveString() {
			// Returns the archive's current serialized form, which includes every put made so far
			// because puts write into this same archive.
			return m_ar.getArchive();
		}
		/** 書込み後の処理 */
		protected void written() {
			// Marks the owning CBlueInfo modified. Every putRec or putRecs method calls this after
			// writing, while reads never do.
			CBlueInfo.this.setModified(true);
		}
	}

	//////////////////////////////////////////////
	//// 表題 //////////////////
	//////////////////////////////////////////////
	public class CHyodaiBlock extends CBlockRec {
		CHyodaiBlock(CItemArchive archive) {
			super(archive, 0);
		}
		public CHyodaiRec getRec() {
			// Builds a fresh record on every call, so edits to it reach the archive only when it
			// is passed back to putRec.
			CHyodaiRec rec = new CHyodaiRec();
			rec.readFromArchive(m_ar);
			return rec;
		}
		public void putRec(CHyodaiRec rec) {
			rec.writeToArchive(m_ar);
			written();
		}
		public class CHyodaiRec implements java.io.Serializable {
			public int		m_nendo;			// 年度
			public CDateRec	m_hiduke;			// 日付
			public String	m_jusho1;			// 住所
			public String	m_jusho2;
			public String	m_jigyoshoJusho1;	// 事業所所在地
			public String	m_jigyoshoJusho2;
			public String	m_gyoshu;			// 業種名
			public String	m_yago;				// 屋号
			public String	m_shimeiFurigana;	// フリガナ
			public String	m_shimei;			// 氏名
			public String	m_jitakuTel;		// 電話番号（自宅）
			public String	m_jimushoTel;		// 電話番号（事業所）
			public String	m_kanyuDantai;		// 加入団体名

			void readFromArchive(CItemArchive ar) {
				// The year comes from the enclosing CBlueInfo, not from the archive, and
				// writeToArchive does not store it.
				m_nendo = CBlueInfo.this.m_nendo;
				String hiduke = ar.getString("日付", 0);
				// An empty or missing date becomes null, and writeToArchive turns null back into
				// an empty string, so a blank date survives a round trip.
				m_hiduke = (hiduke == null || hiduke.length() == 0) ? null : new CDateRec(hiduke);
				m_jusho1 = ar.getString("住所", 0);
				// Address and office location take two lines each, stored at index 0 and 1 under
				// the same key.
				m_jusho2 = ar.getString("住所", 1);
				m_jigyoshoJusho1 = ar.getString("事業所所在地", 0);
				m_jigyoshoJusho2 = ar.getString("事業所所在地", 1);
				m_gyoshu = ar.getString("業種名", 0);
				m_yago = ar.getString("屋号", 0);
				m_shimeiFurigana = ar.getString("フリガナ", 0);
				m_shimei = ar.getString("氏名", 0);
				m_jitakuTel = ar.getString("電話番号自宅", 0);
				m_jimushoTel = ar.getString("電話番号事業所", 0);
				m_kanyuDantai = ar.getString("加入団体名", 0);
			}
			void writeToArchive(CItemArchive ar) {
				ar.putString("日付", 0, m_hiduke == null ? "" : m_hiduke.format(1));
				ar.putString("住所", 0, nvl(m_jusho1));
				ar.putString("住所", 1, nvl(m_jusho2));
				ar.putString("事業所所在地", 0, nvl(m_jigyoshoJusho1));
				ar.putString("事業所所在地", 1, nvl(m_jigyoshoJusho2));
				ar.putString("業種名", 0, nvl(m_gyoshu));
				ar.putString("屋号", 0, nvl(m_yago));
				ar.putString("フリガナ", 0, nvl(m_shimeiFurigana));
				ar.putString("氏名", 0, nvl(m_shimei));
				ar.putString("電話番号自宅", 0, nvl(m_jitakuTel));
				ar.putString("電話番号事業所", 0, nvl(m_jimushoTel));
				ar.putString("加入団体名", 0, nvl(m_kanyuDantai));
			}
		}
	}

	//////////////////////////////////////////////
	//// 依頼税理士等 //////////////////
	//////////////////////////////////////////////
	public class CIraiZeirishiBlock extends CBlockRec {
		CIraiZeirishiBlock(CItemArchive archive) {
			super(archive, 0);
		}
		public CIraiZeirishiRec getRec() {
			CIraiZeirishiRec rec = new CIraiZeirishiRec();
			// Reads straight from the archive into a new record on each call; putRec writes the
			// same four keys back, with nulls stored as empty strings.
			rec.m_jusho1 = m_ar.getString("事務所所在地", 0);
			rec.m_jusho2 = m_ar.getString("事務所所在地", 1);
			rec.m_shimei = m_ar.getString("氏名", 0);
			rec.m_tel = m_ar.getString("電話番号", 0);
			return rec;
		}
		public void putRec(CIraiZeirishiRec rec) {
			m_ar.putString("事務所所在地", 0, nvl(rec.m_jusho1));
			m_ar.putString("事務所所在地", 1, nvl(rec.m_jusho2));
			m_ar.putString("氏名", 0, nvl(rec.m_shimei));
			m_ar.putString("電話番号", 0, nvl(rec.m_tel));
			written();
		}
		public class CIraiZeirishiRec implements java.io.Serializable {
			public String m_jusho1;		// 事務所所在地
			public String m_jusho2;
			public String m_shimei;		// 氏名
			public String m_tel;		// 電話番号
		}
	}

	//////////////////////////////////////////////
	//// 特殊事情 //////////////////
	//////////////////////////////////////////////
	public class CTokushuJijoBlock extends CBlockRec {
		CTokushuJijoBlock(CItemArchive archive) {
			super(archive, 0);
		}
		public CTokushuJijoRec getRec() {
			CTokushuJijoRec rec = new CTokushuJijoRec();
			// The text is stored and returned unchanged in both directions by this block.
			rec.m_text = m_ar.getString("特殊事情", 0);
			return rec;
		}
		public void putRec(CTokushuJijoRec rec) {
			m_ar.putString("特殊事情", 0, nvl(rec.m_text));
			written();
		}
		public class CTokushuJijoRec implements java.io.Serializable {
			public String m_text;	// 本年中における特殊事情（エスケープ済み）
		}
	}

	//////////////////////////////////////////////
	//// 給料賃金・専従者給与の内訳 //////////////////
	//////////////////////////////////////////////
	public class CKyuyoBlock extends CBlockRec {
		/**
		 * Row count fixed per instance: six for wages, five for family employees.
		 */
		private int m_size;
		/** 編集中の明細（getRecsで渡したもの） */
		private CKyuyoRec[] m_recs;

		public int	m_sumTsukisu;	// 延べ従事月数
		public long	m_sumKyuyo;		// 給料賃金の計
		public long	m_sumShoyo;		// 賞与の計
		public long	m_sumGokei;		// 合計の計
		public long	m_sumGensen;	// 源泉徴収税額の計

		CKyuyoBlock(CItemArchive archive, int size, int itemID) {
			super(archive, itemID);
			m_size = size;
			// Rows are loaded and totals computed at construction, so the sum fields are valid
			// before getRecs is ever called.
			m_recs = readRecs();
			calcSum();
		}

		private CKyuyoRec[] readRecs() {
			CKyuyoRec[] recs = new CKyuyoRec[m_size];
			for (int i = 0; i < m_size; i++) {
				CKyuyoRec rec = new CKyuyoRec();
				rec.m_shimei = m_ar.getString("氏名", i);
				rec.m_zokugara = m_ar.getString("続柄", i);
				rec.m_nenrei = m_ar.getInt("年齢", i);
				rec.m_tsukisu = m_ar.getInt("従事月数", i);
				rec.m_kyuyo = m_ar.getLong("給料賃金", i);
				rec.m_shoyo = m_ar.getLong("賞与", i);
				rec.m_gensen = m_ar.getLong("源泉徴収税額", i);
				// The row total is derived, not stored: salary 300,000 and bonus 50,000 give
				// 350,000.
				rec.m_gokei = rec.m_kyuyo + rec.m_shoyo;
				recs[i] = rec;
			}
			return recs;
		}

		/** 明細を返す。返した明細の変更は合計に反映され、putRecsで保存される */
		public CKyuyoRec[] getRecs() {
			// Re-reading discards unsaved edits on any earlier returned array. The block then
			// tracks the new array, so setters on its rows update the sum fields at once.
			m_recs = readRecs();
			calcSum();
			return m_recs;
		}

		public void putRecs(CKyuyoRec[] recs) {
			// Writes at most m_size rows. A shorter array leaves the remaining stored rows
			// unchanged, extra elements are ignored, and elements must not be null.
			for (int i = 0; i < recs.length && i < m_size; i++) {
				CKyuyoRec rec = recs[i];
				m_ar.putString("氏名", i, nvl(rec.m_shimei));
				m_ar.putString("続柄", i, nvl(rec.m_zokugara));
				m_ar.putInt("年齢", i, rec.m_nenrei);
				m_ar.putInt("従事月数", i, rec.m_tsukisu);
				m_ar.putLong("給料賃金", i, rec.m_kyuyo);
				m_ar.putLong("賞与", i, rec.m_shoyo);
				m_ar.putLong("源泉徴収税額", i, rec.m_gensen);
			}
			// Re-reading after the write makes m_recs and the totals match exactly what was
			// stored, including the derived row totals.
			m_recs = readRecs();
			calcSum();
			written();
		}

		void calcSum() {
			// Sums over m_recs, the array last returned by getRecs or reloaded by putRecs, so rows
			// from an older array no longer affect the totals.
			m_sumTsukisu = 0;
			m_sumKyuyo = m_sumShoyo = m_sumGokei = m_sumGensen = 0;
			for (int i = 0; i < m_recs.length; i++) {
				m_sumTsukisu += m_recs[i].m_tsukisu;
				m_sumKyuyo += m_recs[i].m_kyuyo;
				m_sumShoyo += m_recs[i].m_shoyo;
				m_sumGokei += m_recs[i].m_gokei;
				m_sumGensen += m_recs[i].m_gensen;
			}
		}

		public class CKyuyoRec implements java.io.Serializable {
			public String	m_shimei;		// 氏名（その他の行は人数）
			public String	m_zokugara;		// 続柄
			public int		m_nenrei;		// 年齢
			public int		m_tsukisu;		// 従事月数
			public long		m_kyuyo;		// 給料賃金
			public long		m_shoyo;		// 賞与
			public long		m_gokei;		// 合計
			public long		m_gensen;		// 源泉徴収税額

			public void setShimei(String v) { m_shimei = v; }
			public void setZokugara(String v) { m_zokugara = v; }
			public void setNenrei(int v) { m_nenrei = v; }
			/**
			 * These setters can call the block's calcSum because the record is an inner class of
			 * CKyuyoBlock; name, relationship and age feed no total, so their setters skip it.
			 */
			public void setTsukisu(int v) { m_tsukisu = v; calcSum(); }
			/**
			 * Salary and bonus setters recompute the row total first so calcSum picks up the new
			 * value.
			 */
			public void setKyuyo(long v) { m_kyuyo = v; m_gokei = m_kyuyo + m_shoyo; calcSum(); }
			public void setShoyo(long v) { m_shoyo = v; m_gokei = m_kyuyo + m_shoyo; calcSum(); }
			public void setGensen(long v) { m_gensen = v; calcSum(); }
		}
	}

	/** 給料賃金の内訳（5人分とその他） */
	public class CKyuyoChinginBlock extends CKyuyoBlock {
		CKyuyoChinginBlock(CItemArchive archive) {
			// Wages differ from family-employee pay only in row count and in the item ID used for
			// the ledger amount.
			super(archive, KYUYO_SU, ITEM_KYUYO);
		}
	}

	//////////////////////////////////////////////
	//// 貸倒引当金繰入額の計算 //////////////////
	//////////////////////////////////////////////
	public class CKashidaoreBlock extends CBlockRec {
		CKashidaoreBlock(CItemArchive archive) {
			super(archive, ITEM_KASHIDAORE);
		}
		public CKashidaoreRec getRec() {
			CKashidaoreRec rec = new CKashidaoreRec();
			rec.m_kobetsuKuriire = m_ar.getLong("個別評価繰入額", 0);
			rec.m_ikkatsuKashi = m_ar.getLong("一括評価貸金", 0);
			String ritsu = m_ar.getString("一括評価限度率", 0);
			// An empty or missing rate falls back to the default 5.5 percent; a non-numeric string
			// makes Double.parseDouble throw NumberFormatException.
			rec.m_ikkatsuGendoRitsu = (ritsu == null || ritsu.length() == 0)
				? CKashidaoreRec.GENDORITSU : Double.parseDouble(ritsu);
			rec.m_ikkatsuKuriire = m_ar.getLong("一括評価繰入額", 0);
			// The derived fields are not stored in the archive, so they are recomputed on every
			// read.
			rec.calc();
			return rec;
		}
		public void putRec(CKashidaoreRec rec) {
			m_ar.putLong("個別評価繰入額", 0, rec.m_kobetsuKuriire);
			m_ar.putLong("一括評価貸金", 0, rec.m_ikkatsuKashi);
			// The rate is saved as text, so 5.5 becomes "5.5", which parseDouble reads back on the
			// next getRec.
			m_ar.putString("一括評価限度率", 0, String.valueOf(rec.m_ikkatsuGendoRitsu));
			m_ar.putLong("一括評価繰入額", 0, rec.m_ikkatsuKuriire);
			written();
		}
		public class CKashidaoreRec implements java.io.Serializable {
			/** 一括評価の繰入限度率（％）の既定値 */
			static final double GENDORITSU = 5.5;

			public long		m_kobetsuKuriire;		// ①個別評価による本年分繰入額
			public long		m_ikkatsuKashi;			// ②一括評価による貸金の合計額
			public long		m_ikkatsuGendo;			// ③繰入限度額（②×限度率）
			public double	m_ikkatsuGendoRitsu;	// 繰入限度率（％）
			public long		m_ikkatsuKuriire;		// ④一括評価による本年分繰入額
			public long		m_kuriiregaku;			// ⑤本年分の繰入額（①＋④）

			void calc() {
				// The limit is floored to whole yen: loans of 1,234,567 at 5.5 percent give
				// 67,901.185, kept as 67,901. The total adds the individual and lump-sum amounts
				// as entered.
				m_ikkatsuGendo = (long)Math.floor(m_ikkatsuKashi * m_ikkatsuGendoRitsu / 100.0);
				m_kuriiregaku = m_kobetsuKuriire + m_ikkatsuKuriire;
			}
			/**
			 * Each setter recomputes so the derived fields stay in step with the inputs.
			 */
			public void setKobetsuKuriire(long v) { m_kobetsuKuriire = v; calc(); }
			public void setIkkatsuKashi(long v) { m_ikkatsuKashi = v; calc(); }
			public void setIkkatsuGendoRitsu(double v) { m_ikkatsuGendoRitsu = v; calc(); }
			public void setIkkatsuKuriire(long v) { m_ikkatsuKuriire = v; calc(); }
		}
	}

	//////////////////////////////////////////////
	//// 減価償却費の計算 //////////////////
	//////////////////////////////////////////////
	public class CGenkashokyakuBlock extends CBlockRec {
		/**
		 * Rows in display order. The Vector itself is not returned, because getRec, addRec and
		 * putRec copy records out and in.
		 */
		private Vector m_recs = new Vector();
		/**
		 * Last row number issued. Each loaded or added row gets the next one and numbers are not
		 * reused after deletion, so moveRec can find a row by number wherever it sits.
		 */
		private int m_lastNo = 0;

		public long m_sumFutsuShokyaku;		// 普通償却費の計
		public long m_sumWarimashiShokyaku;	// 割増償却費の計
		public long m_sumShokyakuGokei;		// 償却費合計の計
		public long m_sumSannyugaku;		// 必要経費算入額の計
		public long m_sumZandaka;			// 未償却残高の計

		CGenkashokyakuBlock(CItemArchive archive) {
			super(archive, ITEM_GENKASHOKYAKU);
			// The stored count decides how many indexed rows are read; rows beyond it are ignored.
			int n = m_ar.getInt("件数", 0);
			for (int i = 0; i < n; i++) {
				CGenkashokyakuRec rec = new CGenkashokyakuRec();
				rec.m_name = m_ar.getString("名称", i);
				rec.m_strSuryo = m_ar.getString("面積又は数量", i);
				rec.m_shutokuNengetsu = m_ar.getString("取得年月", i);
				rec.m_shutokuKagaku = m_ar.getLong("取得価額", i);
				rec.m_kisoKingaku = m_ar.getLong("償却の基礎になる金額", i);
				rec.m_shokyakuhou = m_ar.getString("償却方法", i);
				rec.m_taiyoNensu = m_ar.getInt("耐用年数", i);
				rec.m_ritsuString = m_ar.getString("償却率", i);
				rec.m_honnenKikan = m_ar.getInt("本年中の償却期間", i);
				rec.m_futsuShokyaku = m_ar.getLong("普通償却費", i);
				rec.m_warimashiShokyaku = m_ar.getLong("割増償却費", i);
				String wariai = m_ar.getString("事業専用割合", i);
				// A missing business-use share means 100 percent; a non-numeric string makes
				// parseDouble throw.
				rec.m_senyoWariai = (wariai == null || wariai.length() == 0) ? 100 : Double.parseDouble(wariai);
				rec.m_sannyugaku = m_ar.getLong("必要経費算入額", i);
				rec.m_kishuZandaka = m_ar.getLong("期首未償却残高", i);
				rec.m_tekiyo = m_ar.getString("摘要", i);
				if (rec.m_shokyakuhou == null) rec.m_shokyakuhou = "";
				rec.m_no = ++m_lastNo;
				// Only calcTotal runs on load, so saved rates, periods and normal depreciation are
				// kept as stored rather than recomputed from the rate functions.
				rec.calcTotal();
				m_recs.add(rec);
			}
			calcSum();
		}

		private void write() {
			// Rewrites the count and every row from the Vector, so rows take their new indexes
			// after an insert, delete or move; totals are then refreshed and the object marked
			// modified.
			m_ar.putInt("件数", 0, m_recs.size());
			for (int i = 0; i < m_recs.size(); i++) {
				CGenkashokyakuRec rec = (CGenkashokyakuRec)m_recs.get(i);
				m_ar.putString("名称", i, nvl(rec.m_name));
				m_ar.putString("面積又は数量", i, nvl(rec.m_strSuryo));
				m_ar.putString("取得年月", i, nvl(rec.m_shutokuNengetsu));
				m_ar.putLong("取得価額", i, rec.m_shutokuKagaku);
				m_ar.putLong("償却の基礎になる金額", i, rec.m_kisoKingaku);
				m_ar.putString("償却方法", i, nvl(rec.m_shokyakuhou));
				m_ar.putInt("耐用年数", i, rec.m_taiyoNensu);
				m_ar.putString("償却率", i, nvl(rec.m_ritsuString));
				m_ar.putInt("本年中の償却期間", i, rec.m_honnenKikan);
				m_ar.putLong("普通償却費", i, rec.m_futsuShokyaku);
				m_ar.putLong("割増償却費", i, rec.m_warimashiShokyaku);
				m_ar.putString("事業専用割合", i, String.valueOf(rec.m_senyoWariai));
				m_ar.putLong("必要経費算入額", i, rec.m_sannyugaku);
				m_ar.putLong("期首未償却残高", i, rec.m_kishuZandaka);
				m_ar.putString("摘要", i, nvl(rec.m_tekiyo));
			}
			calcSum();
			written();
		}

		private void calcSum() {
			// Totals come from each row's stored fields, including the derived total and balance
			// set by calcTotal or calc.
			m_sumFutsuShokyaku = m_sumWarimashiShokyaku = m_sumShokyakuGokei = m_sumSannyugaku = m_sumZandaka = 0;
			for (int i = 0; i < m_recs.size(); i++) {
				CGenkashokyakuRec rec = (CGenkashokyakuRec)m_recs.get(i);
				m_sumFutsuShokyaku += rec.m_futsuShokyaku;
				m_sumWarimashiShokyaku += rec.m_warimashiShokyaku;
				m_sumShokyakuGokei += rec.m_shokyakuGokei;
				m_sumSannyugaku += rec.m_sannyugaku;
				m_sumZandaka += rec.m_zandaka;
			}
		}

		/** 明細数 */
		public int meisaiSize() {
			return m_recs.size();
		}
		/** 明細の写しを返す。変更はputRecで反映する */
		public CGenkashokyakuRec getRec(int i) {
			// Returns a copy, so edits are not seen by the block or its totals until putRec stores
			// them; an index out of range throws from the Vector.
			return ((CGenkashokyakuRec)m_recs.get(i)).copy();
		}
		/** 新しい明細（まだ追加されていない） */
		public CGenkashokyakuRec getNewRec() {
			CGenkashokyakuRec rec = new CGenkashokyakuRec();
			// New rows default to straight-line depreciation and full business use; until added, a
			// row has number 0.
			rec.m_shokyakuhou = "定額";
			rec.m_senyoWariai = 100;
			return rec;
		}
		/** 明細を指定位置に追加する */
		public void addRec(int index, CGenkashokyakuRec rec) {
			// Stores a copy but gives the caller's object the same new number, so it can be passed
			// to moveRec later. An index below 0 or past the end appends instead of throwing.
			CGenkashokyakuRec r = rec.copy();
			r.m_no = ++m_lastNo;
			rec.m_no = r.m_no;
			if (index < 0 || index > m_recs.size()) m_recs.add(r);
			else m_recs.add(index, r);
			write();
		}
		/** 指定位置の明細を置き換える */
		public void putRec(CGenkashokyakuRec rec, int index) {
			// The copy keeps the number of the passed record, so the record should come from
			// getRec for this row to keep its own number.
			m_recs.set(index, rec.copy());
			write();
		}
		public void delRec(int index) {
			// Later rows shift up one place, and write then stores the smaller count.
			m_recs.remove(index);
			write();
		}
		/** 明細を一つ上(up=true)または下へ移動する */
		public void moveRec(CGenkashokyakuRec rec, boolean up) {
			// Looks the row up by number rather than by identity, since the block holds only
			// copies. An unknown number or a move past the first or last row does nothing and does
			// not mark the object modified.
			int idx = -1;
			for (int i = 0; i < m_recs.size() && idx < 0; i++)
				if (((CGenkashokyakuRec)m_recs.get(i)).m_no == rec.m_no) idx = i;
			int to = up ? idx - 1 : idx + 1;
			if (idx < 0 || to < 0 || to >= m_recs.size()) return;
			Object o = m_recs.remove(idx);
			m_recs.add(to, o);
			write();
		}

		public class CGenkashokyakuRec implements java.io.Serializable {
			/**
			 * Package-private identifier assigned by the block; copy preserves it.
			 */
			int				m_no;					// 明細の識別番号
			public String	m_name;					// 減価償却資産の名称等
			public String	m_strSuryo;				// 面積又は数量
			String			m_shutokuNengetsu;		// 取得年月
			public long		m_shutokuKagaku;		// 取得価額
			public long		m_kisoKingaku;			// 償却の基礎になる金額
			public String	m_shokyakuhou = "";		// 償却方法（定額・定率・旧定額・旧定率・-）
			public int		m_taiyoNensu;			// 耐用年数
			public String	m_ritsuString;			// 償却率
			public int		m_honnenKikan;			// 本年中の償却期間（月数）
			public long		m_futsuShokyaku;		// 普通償却費
			public long		m_warimashiShokyaku;	// 割増（特別）償却費
			public long		m_shokyakuGokei;		// 本年分の償却費合計
			public double	m_senyoWariai;			// 事業専用割合（％）
			public long		m_sannyugaku;			// 本年分の必要経費算入額
			public long		m_kishuZandaka;			// 期首の未償却残高
			public long		m_zandaka;				// 未償却残高（期末残高）
			public long		m_shokyakuHoshoGaku;	// 償却保証額
			public String	m_tekiyo;				// 摘要

			CGenkashokyakuRec copy() {
				// Copies every field, derived ones included, so a copy is usable without
				// recalculation.
				CGenkashokyakuRec r = new CGenkashokyakuRec();
				r.m_no = m_no; r.m_name = m_name; r.m_strSuryo = m_strSuryo;
				r.m_shutokuNengetsu = m_shutokuNengetsu; r.m_shutokuKagaku = m_shutokuKagaku;
				r.m_kisoKingaku = m_kisoKingaku; r.m_shokyakuhou = m_shokyakuhou;
				r.m_taiyoNensu = m_taiyoNensu; r.m_ritsuString = m_ritsuString;
				r.m_honnenKikan = m_honnenKikan; r.m_futsuShokyaku = m_futsuShokyaku;
				r.m_warimashiShokyaku = m_warimashiShokyaku; r.m_shokyakuGokei = m_shokyakuGokei;
				r.m_senyoWariai = m_senyoWariai; r.m_sannyugaku = m_sannyugaku;
				r.m_kishuZandaka = m_kishuZandaka; r.m_zandaka = m_zandaka;
				r.m_shokyakuHoshoGaku = m_shokyakuHoshoGaku; r.m_tekiyo = m_tekiyo;
				return r;
			}

			/** 取得年月の表示文字列 */
			public String getShytokuNengetsu() {
				return m_shutokuNengetsu;
			}

			private boolean isAuto() {
				// Any method except "-" counts as automatic, including an empty string, which
				// matches no branch below and leaves the rate at 0.
				return !"-".equals(m_shokyakuhou);
			}

			/**
			 * 償却方法・耐用年数・取得年月から償却率・償却期間・普通償却費を求め、合計を計算する。
			 * 償却方法が「-」の場合は入力された率・期間・普通償却費をそのまま使う。
			 */
			void calc() {
				if (isAuto()) {
					double ritsu = 0;
					// The guarantee amount is reset here and set again only for the
					// declining-balance method.
					m_shokyakuHoshoGaku = 0;
					// A service life of 0 or less leaves the rate at 0, so normal depreciation
					// comes out 0.
					if (m_taiyoNensu > 0) {
						if ("定額".equals(m_shokyakuhou)) ritsu = getNewShokyakuritsuTeigaku(m_taiyoNensu);
						else if ("定率".equals(m_shokyakuhou)) {
							ritsu = getNewShokyakuritsuTeiritsu(m_taiyoNensu);
							// With cost 1,000,000 and a five-year life the guarantee rate is
							// 0.0625, giving 62,500; if the base times the rate 0.5, for example
							// 100,000 giving 50,000, falls below that, the revised rate replaces
							// it, which for five years is 1.0.
							m_shokyakuHoshoGaku = (long)Math.floor(m_shutokuKagaku * getNewHoshoritsu(m_taiyoNensu));
							if ((long)Math.floor(m_kisoKingaku * ritsu) < m_shokyakuHoshoGaku)
								ritsu = getNewKaiteiShokyakuritsuTeiritsu(m_taiyoNensu);
						}
						else if ("旧定額".equals(m_shokyakuhou)) ritsu = getShokyakuritsuTeigaku(m_taiyoNensu);
						else if ("旧定率".equals(m_shokyakuhou)) ritsu = getShokyakuritsuTeiritsu(m_taiyoNensu);
					}
					// The rate string is regenerated from the computed rate, so in automatic mode
					// an entered rate is overwritten; 0.2 becomes "0.200".
					m_ritsuString = new java.text.DecimalFormat("0.000").format(ritsu);
					m_honnenKikan = getKikan();
					// Worked example: base 1,200,000, rate 0.200 and 9 months give 1,200,000 x 0.2
					// x 9 / 12 = 180,000.
					long futsu = (long)Math.floor(m_kisoKingaku * ritsu * m_honnenKikan / 12.0);
					// 期首の未償却残高を超えて償却しない（備忘価額1円を残す）
					if (m_kishuZandaka > 0 && futsu > m_kishuZandaka - 1) futsu = m_kishuZandaka - 1;
					m_futsuShokyaku = futsu;
				}
				// Runs in both modes, so manual figures for the "-" method still get their total,
				// closing balance and business share computed.
				calcTotal();
				// The business share is floored: a total of 180,000 at 60 percent gives 108,000.
				m_sannyugaku = (long)Math.floor(m_shokyakuGokei * m_senyoWariai / 100.0);
			}

			/** 償却費合計と未償却残高 */
			void calcTotal() {
				// The closing balance can go below zero when manual figures or extra depreciation
				// exceed the opening balance, since only automatic normal depreciation is capped.
				m_shokyakuGokei = m_futsuShokyaku + m_warimashiShokyaku;
				m_zandaka = m_kishuZandaka - m_shokyakuGokei;
			}

			/** 本年中の償却期間：本年に取得した資産は取得月から12月まで、それ以外は12か月 */
			private int getKikan() {
				// An asset acquired in month 4 of the fiscal year gives 13 - 4 = 9 months; an
				// unreadable string, another year or a month outside 1 to 12 gives a full 12.
				int[] ym = parseNengetsu(m_shutokuNengetsu);
				if (ym == null || ym[0] != m_nendo) return 12;
				if (ym[1] < 1 || ym[1] > 12) return 12;
				return 13 - ym[1];
			}

			public void setName(String v) { m_name = v; }
			public void setStrSuryo(String v) { m_strSuryo = v; }
			/**
			 * Setters of inputs that feed a computed value re-run calc, so in automatic mode a
			 * directly set rate, period or normal depreciation is overwritten at once.
			 */
			public void setShutokuNengetsu(String v) { m_shutokuNengetsu = v; calc(); }
			public void setShutokuKagaku(long v) { m_shutokuKagaku = v; calc(); }
			public void setKisoKingaku(long v) { m_kisoKingaku = v; calc(); }
			public void setShokyakuhou(String v) { m_shokyakuhou = v; calc(); }
			public void setTaiyoNensu(int v) { m_taiyoNensu = v; calc(); }
			public void setRitsu(String v) { m_ritsuString = v; calc(); }
			public void setHonnnenKikan(int v) { m_honnenKikan = v; calc(); }
			public void setFutsuShokyaku(long v) { m_futsuShokyaku = v; calc(); }
			public void setWarimashiShokyaku(long v) { m_warimashiShokyaku = v; calc(); }
			public void setSenyoWariai(double v) { m_senyoWariai = v; calc(); }
			public void setKishuZandaka(long v) { m_kishuZandaka = v; calc(); }
			/** 必要経費算入額を直接セットする（計算値を上書き） */
			public void setSannyugau(long v) { m_sannyugaku = v; }
			public void setTekiyo(String v) { m_tekiyo = v; }
		}
	}

	/** 取得年月("YYYY/MM"等、年4桁と月)を{年,月}にする。読めなければnull */
	private static int[] parseNengetsu(String s) {
		// For "YYYY/MM" style text the year is the first four consecutive digits and the month the
		// one or two digits after any separator; text without four consecutive digits returns
		// null.
		if (s == null) return null;
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{4})\\D*(\\d{1,2})").matcher(s);
		if (!m.find()) return null;
		return new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))};
	}

	//////////////////////////////////////////////
	//// 利子割引料・地代家賃・税理士等の報酬の内訳 //////////////////
	//////////////////////////////////////////////
	public class CRishiBlock extends CBlockRec {
		public long m_sumSannyugaku;	// 必要経費算入額の計
		CRishiBlock(CItemArchive archive) {
			super(archive, ITEM_RISHI);
			// Totals are computed from the archive at construction and again after putRecs; the
			// record setters do not touch them.
			calcSum(getRecs());
		}
		private void calcSum(CRishiRec[] recs) {
			m_sumSannyugaku = 0;
			for (int i = 0; i < recs.length; i++) m_sumSannyugaku += recs[i].m_sannyugaku;
		}
		public CRishiRec[] getRecs() {
			// Always returns UCHIWAKE_SU fresh rows read from the archive; edits reach the archive
			// only through putRecs.
			CRishiRec[] recs = new CRishiRec[UCHIWAKE_SU];
			for (int i = 0; i < recs.length; i++) {
				recs[i] = new CRishiRec();
				recs[i].m_shiharaisaki = m_ar.getString("支払先", i);
				recs[i].m_kariirekin = m_ar.getLong("期末現在の借入金等の金額", i);
				recs[i].m_rishi = m_ar.getLong("本年中の利子割引料", i);
				recs[i].m_sannyugaku = m_ar.getLong("必要経費算入額", i);
			}
			return recs;
		}
		public void putRecs(CRishiRec[] recs) {
			// Writes at most two rows: extra elements are ignored, missing ones leave stored rows
			// unchanged, and the sum is then recomputed from what was stored.
			for (int i = 0; i < recs.length && i < UCHIWAKE_SU; i++) {
				m_ar.putString("支払先", i, nvl(recs[i].m_shiharaisaki));
				m_ar.putLong("期末現在の借入金等の金額", i, recs[i].m_kariirekin);
				m_ar.putLong("本年中の利子割引料", i, recs[i].m_rishi);
				m_ar.putLong("必要経費算入額", i, recs[i].m_sannyugaku);
			}
			calcSum(getRecs());
			written();
		}
		public class CRishiRec implements java.io.Serializable {
			public String	m_shiharaisaki;	// 支払先の住所・氏名
			public long		m_kariirekin;	// 期末現在の借入金等の金額
			public long		m_rishi;		// 本年中の利子割引料
			public long		m_sannyugaku;	// 左のうち必要経費算入額
			public void setShiharaisaki(String v) { m_shiharaisaki = v; }
			public void setKariirekin(long v) { m_kariirekin = v; }
			public void setRishi(long v) { m_rishi = v; }
			public void setSannyugaku(long v) { m_sannyugaku = v; }
		}
	}

	public class CChidaiBlock extends CBlockRec {
		public long m_sumSannyugaku;	// 必要経費算入額の計
		CChidaiBlock(CItemArchive archive) {
			super(archive, ITEM_CHIDAI);
			// Same pattern as the interest block: the expense total is recomputed from the archive
			// at construction and after putRecs.
			calcSum(getRecs());
		}
		private void calcSum(CChidaiRec[] recs) {
			m_sumSannyugaku = 0;
			for (int i = 0; i < recs.length; i++) m_sumSannyugaku += recs[i].m_sannyugaku;
		}
		public CChidaiRec[] getRecs() {
			CChidaiRec[] recs = new CChidaiRec[UCHIWAKE_SU];
			for (int i = 0; i < recs.length; i++) {
				recs[i] = new CChidaiRec();
				recs[i].m_shiharaisaki = m_ar.getString("支払先", i);
				recs[i].m_bukken = m_ar.getString("賃借物件", i);
				recs[i].m_kenrikin = m_ar.getLong("権利金等", i);
				recs[i].m_chinshaku = m_ar.getLong("賃借料", i);
				recs[i].m_sannyugaku = m_ar.getLong("必要経費算入額", i);
			}
			return recs;
		}
		public void putRecs(CChidaiRec[] recs) {
			for (int i = 0; i < recs.length && i < UCHIWAKE_SU; i++) {
				m_ar.putString("支払先", i, nvl(recs[i].m_shiharaisaki));
				m_ar.putString("賃借物件", i, nvl(recs[i].m_bukken));
				m_ar.putLong("権利金等", i, recs[i].m_kenrikin);
				m_ar.putLong("賃借料", i, recs[i].m_chinshaku);
				m_ar.putLong("必要経費算入額", i, recs[i].m_sannyugaku);
			}
			calcSum(getRecs());
			written();
		}
		public class CChidaiRec implements java.io.Serializable {
			public String	m_shiharaisaki;	// 支払先の住所・氏名
			public String	m_bukken;		// 賃借物件
			public long		m_kenrikin;		// 本年中の権利金・更新料
			public long		m_chinshaku;	// 本年中の賃借料
			public long		m_sannyugaku;	// 左の賃借料のうち必要経費算入額
			public void setShiharaisaki(String v) { m_shiharaisaki = v; }
			public void setBukken(String v) { m_bukken = v; }
			public void setKenrikin(long v) { m_kenrikin = v; }
			public void setChinshaku(long v) { m_chinshaku = v; }
			public void setSannyugaku(long v) { m_sannyugaku = v; }
		}
	}

	public class CZeirishiHoshuBlock extends CBlockRec {
		CZeirishiHoshuBlock(CItemArchive archive) {
			// No ledger amount and no totals are kept for this block; putRecs only writes rows and
			// marks the object modified.
			super(archive, 0);
		}
		public CZeirishiHoshuRec[] getRecs() {
			CZeirishiHoshuRec[] recs = new CZeirishiHoshuRec[UCHIWAKE_SU];
			for (int i = 0; i < recs.length; i++) {
				recs[i] = new CZeirishiHoshuRec();
				recs[i].m_shiharaisaki = m_ar.getString("支払先", i);
				recs[i].m_hoshu = m_ar.getLong("本年中の報酬等の金額", i);
				recs[i].m_sannyugaku = m_ar.getLong("必要経費算入額", i);
				recs[i].m_gensen = m_ar.getLong("源泉徴収税額", i);
			}
			return recs;
		}
		public void putRecs(CZeirishiHoshuRec[] recs) {
			for (int i = 0; i < recs.length && i < UCHIWAKE_SU; i++) {
				m_ar.putString("支払先", i, nvl(recs[i].m_shiharaisaki));
				m_ar.putLong("本年中の報酬等の金額", i, recs[i].m_hoshu);
				m_ar.putLong("必要経費算入額", i, recs[i].m_sannyugaku);
				m_ar.putLong("源泉徴収税額", i, recs[i].m_gensen);
			}
			written();
		}
		public class CZeirishiHoshuRec implements java.io.Serializable {
			public String	m_shiharaisaki;	// 支払先の住所・氏名
			public long		m_hoshu;		// 本年中の報酬等の金額
			public long		m_sannyugaku;	// 左のうち必要経費算入額
			public long		m_gensen;		// 源泉徴収税額
			public void setShiharaisaki(String v) { m_shiharaisaki = v; }
			public void setHoshu(long v) { m_hoshu = v; }
			public void setSannyugaku(long v) { m_sannyugaku = v; }
			public void setGensen(long v) { m_gensen = v; }
		}
	}

	//////////////////////////////////////////////
	//// 償却率 //////////////////
	//////////////////////////////////////////////
	/** 旧定額法の償却率（耐用年数の逆数、小数3位未満切捨て） */
	public static double getShokyakuritsuTeigaku(int nensu) {
		// A life of 1 or less returns a full rate of 1.0; otherwise 1/n is truncated to three
		// places, so six years give floor(166.67)/1000 = 0.166.
		if (nensu <= 1) return 1.0;
		return Math.floor(1000.0 / nensu) / 1000.0;
	}

	/** 旧定率法の償却率（1-0.1^(1/耐用年数)、小数3位未満四捨五入） */
	public static double getShokyakuritsuTeiritsu(int nensu) {
		if (nensu <= 1) return 1.0;
		// Ten years: 0.1 to the power 0.1 is about 0.7943, so the rate 0.2057 rounds to 0.206.
		return Math.round((1.0 - Math.pow(0.1, 1.0 / nensu)) * 1000.0) / 1000.0;
	}

	/** 定額法の償却率（耐用年数の逆数、小数3位未満切上げ） */
	public static double getNewShokyakuritsuTeigaku(int nensu) {
		if (nensu <= 1) return 1.0;
		// Six years give ceil(166.67)/1000 = 0.167; the small subtraction keeps exact divisors
		// such as five years at 0.200 when floating-point division lands slightly above 200.
		return Math.ceil(1000.0 / nensu - 1e-9) / 1000.0;
	}

	/** 定率法（250%定率法）の償却率（2.5/耐用年数、小数3位未満四捨五入、1が上限） */
	public static double getNewShokyakuritsuTeiritsu(int nensu) {
		if (nensu <= 1) return 1.0;
		// Six years: round(416.67) = 417, so 0.417; two years give 1.25, capped to 1.0.
		return Math.min(1.0, Math.round(2500.0 / nensu) / 1000.0);
	}

	/**
	 * 定率法（250%定率法）の改定償却率。<br>
	 * 保証率を求める年（定率法の償却額が残存年数での均等償却額を下回る年）からの残存年数での定額法の償却率。
	 */
	public static double getNewKaiteiShokyakuritsuTeiritsu(int nensu) {
		if (nensu <= 1) return 1.0;
		// Traces a unit cost year by year. For five years (rate 0.5) the declining amounts 0.5,
		// 0.25, 0.125 and 0.0625 do not fall below the even split of the remainder until year
		// five, where 0.03125 < 0.0625, so the straight-line rate for one remaining year, 1.0, is
		// returned.
		double ritsu = getNewShokyakuritsuTeiritsu(nensu);
		double zan = 1.0;
		for (int year = 1; year <= nensu; year++) {
			if (zan * ritsu < zan / (nensu - year + 1)) return getNewShokyakuritsuTeigaku(nensu - year + 1);
			zan -= zan * ritsu;
		}
		// Returns 0 when the declining amount never drops below the even split within the life.
		return 0;
	}

	/**
	 * 定率法（250%定率法）の保証率。<br>
	 * 償却率で償却したときに、定率法の償却額が残存年数での均等償却額を下回る年の均等償却額の、取得価額に対する割合
	 * （小数5位未満四捨五入）。
	 */
	public static double getNewHoshoritsu(int nensu) {
		// Lives of two years or less have no guarantee rate and return 0.
		if (nensu <= 2) return 0;
		double ritsu = getNewShokyakuritsuTeiritsu(nensu);
		double zan = 1.0;
		for (int year = 1; year <= nensu; year++) {
			double kinto = zan / (nensu - year + 1);
			// Rounded to five places; for five years the switch comes with 0.0625 of the cost left
			// over one year, giving 0.0625.
			if (zan * ritsu < kinto) return Math.round(kinto * 100000.0) / 100000.0;
			zan -= zan * ritsu;
		}
		return 0;
	}
}
