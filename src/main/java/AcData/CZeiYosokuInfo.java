/*
 * Holds one tax forecast for a fiscal period and month. The data is split into titled blocks:
 * management info, forecast conditions, adjustments, other adjustments, income additions and
 * deductions, and tax estimates, with separate individual variants. Each block is backed by a
 * CItemArchive that is parsed from strings and serialized back to them. A caller builds the object
 * with createZeiYosokuInfo, supplies actual records through setyosokuJissekiRecs, loads saved
 * strings with setarchiveStrings and saves with getArichiveStrings. Reading a record recomputes
 * derived amounts in a chain: tax estimates pull taxable income from an income block, which pulls
 * current profit from the adjustment block, which reruns the forecast. The outer read_kino and
 * read_version fields, compared in isSameData, decide whether saved amounts are reused or reset.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CDateRec;
import CmData.CItemArchive;
import CmData.IRefTables;

import java.util.Vector;

/** 税予測情報
 * */
public class CZeiYosokuInfo implements java.io.Serializable {
	/**
	 * Written into the management block as the individual flag and passed to
	 * CZeiYosokuItems.create. The corporate and individual blocks exist side by side whatever its
	 * value.
	 */
	private boolean		m_isKojin = false;

	/** 次期・今期の開始月数	 */
	public int			m_tsukisuKon;
	/**
	 * Together with m_tsukisuKon, forwarded only to CZeiYosokuItems.create when the adjustment
	 * block first reads.
	 */
	public int			m_tsukisuZen;

	/** 期Ｎｏ */
	public int			read_kino;
	/**
	 * Both read_ fields receive the period number and version found in a loaded management block.
	 * isSameData compares them with m_kino and m_version, and setarchiveStrings overwrites them
	 * with the current values once it has reset the blocks.
	 */
	public int			read_version;
	
	/** 現在有効なバージョン */
	private int	 		m_version;
	/** 期Ｎｏ */
	public int			m_kino;
	/** 月Ｎｏ */
	public int			m_tsukino;
	
	/** アイテムブロック */
	private CYosokuJokenBlock			  m_YosokuJokenBlock = null;
	/**
	 * Each block stays null until setArchiveString parses a string with its title or its getter
	 * creates it over an empty archive. getArichiveStrings leaves null blocks out.
	 */
	private CChouseigakuBlock 			  m_ChouseigakuBlock = null;
	private CSonotaChouseigakuBlock 	  m_SonotaChouseigakuBlock = null;
	private CShotokuKagenBlock 			  m_ShotokuKagenBlock = null;
	private CShotokuKagenKojinBlock 	  m_ShotokuKagenKojinBlock = null;
	private CZeiShisanBlock 	  		  m_ZeiShisanBlock = null;
	private CZeiShisanKojinBlock 	  	  m_ZeiShisanKojinBlock = null;
	
	/** クラスリファレンス */
	private IRefTables 			m_refTables;
	/**
	 * Actual records, personnel account IDs and reference tables are consumed only by the
	 * adjustment block's furiwake call. While m_jissekiRecs is null, that block computes no
	 * forecast.
	 */
	private Vector					m_jissekiRecs;
	private String[]			m_jinkenhiKamokuIDs;
	/** バージョン */
	public static final int 			ZEIYOSOKUVERSION_06 	= 2006;
	
	/** 税予測のバージョンレコード */
	public static class CZeiYosokuVersionRec { 
		public final int Version;
		public final String Name;
		public CZeiYosokuVersionRec(int version , String name) { 
			Version = version;
			Name = name;
		}	
		public String toString() { return Name; }
	}
	/**
	 * Holds a single format entry; toString returns the label, so a record shows as its name
	 * wherever it is turned into text.
	 */
	public static CZeiYosokuVersionRec VersionRecs[] = {  
		new CZeiYosokuVersionRec(ZEIYOSOKUVERSION_06, "従来形式")
	};
	
	/////////////////////////////
	//// コンストラクタ ////////
	/////////////////////////////
	/** 表示用の月度（後半６か月分）を返す */
	static public String[] getDspGatsudo(CAcNendo acNendo) {
		// Indexes 6 up to getMonthCount fill the six slots in order, asking getGatsudo for months
		// i+1, so a 12-month year asks for months 7 to 12. A -1 result leaves that slot null but
		// still advances idx, and a shorter year leaves the trailing slots null.
		String dspGatsudo[] = new String[6];
		int idx =0;
		for (int i = 6; i< acNendo.getMonthCount(); i++) {
			int gatsudo = acNendo.getGatsudo(i+1);
			if (gatsudo != -1)
				dspGatsudo[idx] = gatsudo+"月度";
			idx++;
		}			
		return dspGatsudo;
	}
	/** 表示用の予測年月を返す */
	public String  getDspYosokuNengetsu(CAcNendoInfo acNendoInfo) {
		// m_tsukino - 1 is passed, so month number 1 asks getGetsumatsuByNo for number 0. The
		// resulting month-end date is formatted and given the suffix.
		CAcNendo acNendo =acNendoInfo.getAcNendo(m_kino);
		CDateRec dateRec = acNendo.getGetsumatsuByNo(m_tsukino-1);
		String nengetsu = acNendoInfo.getNenGetsuString(dateRec);
		return nengetsu+"度";
	}
	/** スタティックコンストラクタ */
	static public CZeiYosokuInfo createZeiYosokuInfo(int kinoNo, int tsukiNo, boolean isKojin, int tsukisuKon, int tsukisuZen) {
		// Leaves every block null and read_kino at 0, so isSameData reports true until a
		// management block with a positive period number is loaded.
		CZeiYosokuInfo rec = new CZeiYosokuInfo();
		rec.m_version = ZEIYOSOKUVERSION_06;
		rec.m_kino = kinoNo;
		rec.m_tsukino = tsukiNo;
		rec.m_isKojin = isKojin;
		rec.m_tsukisuKon = tsukisuKon;
		rec.m_tsukisuZen = tsukisuZen;		
		return rec;
	}
	/**
	 * Private, so instances in this code come only from createZeiYosokuInfo.
	 */
	private CZeiYosokuInfo () {
	}
	/** バージョンを設定する */
	public void setVersion(int version) {
		// Once a management block with a positive period number has been loaded, a version
		// differing from read_version makes isSameData false, and later reads then skip stored
		// amounts.
		m_version = version;
	}
	/** 文字列情報をセットする */
	public void setarchiveStrings(String[] archiveStrings) {
		// Null input is ignored. Every string is dispatched by title before isSameData is checked,
		// so the position of the management string in the array does not matter.
		if (archiveStrings == null) return ;
		for (int i = 0; i < archiveStrings.length; i++) {
			setArchiveString(archiveStrings[i]);
		}
		// When the loaded data belongs to another period or version, every block is read and
		// written back, and missing blocks are created empty. In that state the reads skip stored
		// amounts, keeping only the text notes of the other-adjustment and tax blocks, so the
		// write-back replaces the stored amounts and marks the object modified. Afterward
		// read_kino and read_version equal the current values, so later reads load amounts
		// normally.
		if (!isSameData()) {
			CYosokuJokenBlock.CYosokuJokenRec rec1 = getYosokuJokenBlock().getRec();
			this.m_YosokuJokenBlock.putRec(rec1);
			CChouseigakuBlock.CChouseigakuRec rec2 = getChouseigakuBlock().getRec();
			this.m_ChouseigakuBlock.putRec(rec2);
			CSonotaChouseigakuBlock.CSonotaChouseigakuRec rec3 = getSonotaChouseigakuBlock().getRec();
			this.m_SonotaChouseigakuBlock.putRec(rec3);
			CShotokuKagenKojinBlock.CShotokuKagenRec rec4 = getShotokuKagenKojinBlock().getRec();
			this.m_ShotokuKagenKojinBlock.putRec(rec4);
			CZeiShisanKojinBlock.CZeiShisanRec rec5 = getZeiShisanKojinBlock().getRec();
			this.m_ZeiShisanKojinBlock.putRec(rec5);
			CShotokuKagenBlock.CShotokuKagenRec rec6 = getShotokuKagenBlock().getRec();
			this.m_ShotokuKagenBlock.putRec(rec6);
			CZeiShisanBlock.CZeiShisanRec rec7 = getZeiShisanBlock().getRec();
			this.m_ZeiShisanBlock.putRec(rec7);
			this.read_kino = m_kino;
			this.read_version = m_version;
		}
	}
	/** 既に同じ情報が読み込まれているかどうか調べる */
	private boolean isSameData() {
		// A non-positive read_kino, as on a new object or when no management block was loaded,
		// counts as the same data. Example: read_kino 3 against m_kino 4 gives false; 4 against 4
		// with equal versions gives true.
		if (read_kino <= 0) return true;
		if (this.read_kino == m_kino && this.read_version == m_version)
			return true;
		return false;
	}
	/** 予測の実績レコードを設定する */
	public void setyosokuJissekiRecs(Vector jissekiRecs, String[] jinkenhiKamokuIDs, IRefTables refTables) {
		// Only stores the references. Call this before the adjustment block is first read, since
		// the forecast step is skipped while m_jissekiRecs is null.
		m_jissekiRecs = jissekiRecs;
		m_jinkenhiKamokuIDs = jinkenhiKamokuIDs;
		m_refTables = refTables;
	}
	/** 文字列データを各ブロックにセットする */
	private boolean setArchiveString(String  archiveString) {
		// Parses one serialized block and replaces the field for its title, so a repeated title
		// keeps the last one. The management block is built only for its side effect: its
		// constructor reads 期№ and バージョン into read_kino and read_version. An unknown title changes
		// nothing and returns false, which setarchiveStrings discards.
		CItemArchive archive = new CItemArchive();
		archive.setArchive(archiveString);
		String blockTitle = archive.getTitle();
		if (blockTitle.equals("管理情報")) {
			/* 読み込み時に期Ｎｏとバージョンを取得する */
			new CKanriBlock(archive);
		} else if (blockTitle.equals("予測条件")) {
			m_YosokuJokenBlock = new CYosokuJokenBlock(archive);
		} else 	if (blockTitle.equals("調整額")) {
			m_ChouseigakuBlock = new CChouseigakuBlock(archive);
		} else 	if (blockTitle.equals("その他調整額")) {
			m_SonotaChouseigakuBlock = new CSonotaChouseigakuBlock(archive);
		} else 	if (blockTitle.equals("所得加減")) {
			m_ShotokuKagenBlock = new CShotokuKagenBlock(archive);
		} else 	if (blockTitle.equals("所得加減個人")) {
			m_ShotokuKagenKojinBlock = new CShotokuKagenKojinBlock(archive);
		} else 	if (blockTitle.equals("税額試算")) {
			m_ZeiShisanBlock = new CZeiShisanBlock(archive);
		} else 	if (blockTitle.equals("税額試算個人")) {
			m_ZeiShisanKojinBlock = new CZeiShisanKojinBlock(archive);
		} else {
			return false;
		}
		return true;
	}
	/** 文字列データを作成する */
	public String[] getArichiveStrings() {
		// The management string always comes first and is rebuilt from the current period, month,
		// version and individual flag. The other strings are each block's archive as last written
		// by putRec, so edits to records that were never put are not included.
		Vector ars = new Vector();
		ars.add(getKanriString());
		if (m_YosokuJokenBlock != null)
			ars.add(m_YosokuJokenBlock.getArchiveString());
		if (m_ChouseigakuBlock != null)
			ars.add(m_ChouseigakuBlock.getArchiveString());
		if (m_ChouseigakuBlock != null)
			ars.add(m_ChouseigakuBlock.getArchiveString());
		if (m_SonotaChouseigakuBlock != null)
			ars.add(m_SonotaChouseigakuBlock.getArchiveString());
		if (m_ShotokuKagenBlock != null)
			ars.add(m_ShotokuKagenBlock.getArchiveString());
		if (m_ShotokuKagenKojinBlock != null)
			ars.add(m_ShotokuKagenKojinBlock.getArchiveString());
		if (m_ZeiShisanBlock != null)
			ars.add(m_ZeiShisanBlock.getArchiveString());
		if (m_ZeiShisanKojinBlock != null)
			ars.add(m_ZeiShisanKojinBlock.getArchiveString());
				
		String results[] = new String[ars.size()];
		ars.toArray(results);
		return results;
	}
	private String getKanriString() {
		// Constructing the block runs getRec, which also assigns read_kino and read_version from
		// this new archive before the current values are written into it.
		CItemArchive archive = new CItemArchive("管理情報");
		CKanriBlock block = new CKanriBlock(archive);
		CKanriBlock.CKanriRec rec = block.getRec();
		rec.writeToArchive(archive);
		
		return archive.getArchive();
	}
	/** 修正されている状態		 */
	public boolean isModified() {
		// Every block's putRec sets this to true; within this class only setModified can clear it.
		return m_isModified;
	}
	/** 修正されている状態		 */
	public void setModified(boolean isModified)  {
		this.m_isModified = isModified;
	}
	/**
	 * The getters below each create their block over an empty archive titled exactly as
	 * setArchiveString expects. Callers never receive null, and a created block is included in the
	 * next getArichiveStrings output.
	 */
	public CYosokuJokenBlock getYosokuJokenBlock() {
		if (m_YosokuJokenBlock == null) {
			m_YosokuJokenBlock = new CYosokuJokenBlock(new CItemArchive("予測条件")); 
		}
		return m_YosokuJokenBlock;
	}
	public CChouseigakuBlock getChouseigakuBlock() {
		if (m_ChouseigakuBlock == null) {
			m_ChouseigakuBlock = new CChouseigakuBlock(new CItemArchive("調整額")); 
		}
		return m_ChouseigakuBlock;
	}
	public CSonotaChouseigakuBlock getSonotaChouseigakuBlock() {
		if (m_SonotaChouseigakuBlock == null) {
			m_SonotaChouseigakuBlock = new CSonotaChouseigakuBlock(new CItemArchive("その他調整額")); 
		}
		return m_SonotaChouseigakuBlock;
	}
	public CShotokuKagenBlock getShotokuKagenBlock() {
		if (m_ShotokuKagenBlock == null) {
			m_ShotokuKagenBlock = new CShotokuKagenBlock(new CItemArchive("所得加減")); 
		}
		return m_ShotokuKagenBlock;
	}
	public CShotokuKagenKojinBlock getShotokuKagenKojinBlock() {
		if (m_ShotokuKagenKojinBlock == null) {
			m_ShotokuKagenKojinBlock = new CShotokuKagenKojinBlock(new CItemArchive("所得加減個人")); 
		}
		return m_ShotokuKagenKojinBlock;
	}
	public CZeiShisanBlock getZeiShisanBlock() {
		if (m_ZeiShisanBlock == null) {
			m_ZeiShisanBlock = new CZeiShisanBlock(new CItemArchive("税額試算")); 
		}
		return m_ZeiShisanBlock;
	}
	public CZeiShisanKojinBlock getZeiShisanKojinBlock() {
		if (m_ZeiShisanKojinBlock == null) {
			m_ZeiShisanKojinBlock = new CZeiShisanKojinBlock(new CItemArchive("税額試算個人")); 
		}
		return m_ZeiShisanKojinBlock;
	}
	//////////////////////////////////////////////
	//// ブロックレコードクラス //////////////////
	//////////////////////////////////////////////
	public class CBlockRec implements java.io.Serializable {
		/** アーカイブ */
		protected CItemArchive m_ar;
		
		/** 財務金額 */
		protected long	  m_zaimuKingaku;
		protected void setZaimuKingaku(long zaimuKingaku) {
			m_zaimuKingaku = zaimuKingaku;
		}
		/** 財務金額を返す */
		public long getZaimuKingaku() {
			return m_zaimuKingaku;
		}
		
		/**
		 * The block owns m_ar: getRec reads from it, putRec writes into it, and getArchiveString
		 * serializes its current content.
		 */
		protected CBlockRec( CItemArchive archive) {
			m_ar = archive;
		}
		String getTitle() {
			return m_ar.getTitle();
		}
		String getArchiveString() {
			return m_ar.getArchive();
		}
		protected boolean updateYear() {
			return false;
		}
	}
	//////////////////////////////////////////////
	//// 管理情報レコードクラス //////////////////
	//////////////////////////////////////////////
	/** 管理情報 */
	public class CKanriBlock extends CBlockRec {
		/**
		 * Calling getRec here is what loads read_kino and read_version; the returned record is
		 * discarded.
		 */
		CKanriBlock( CItemArchive archive) {
			super(archive);
			getRec();
		}
		public CKanriRec getRec() {
			CKanriRec rec = new CKanriRec();
			rec.readFromArchive(m_ar);
			return rec;
		}
		public void putRec(CKanriRec rec) {
			rec.writeToArchive(m_ar);
			CZeiYosokuInfo.this.setModified(true);
		}
		public class CKanriRec {
			/**
			 * Reads only the period number and version, and only into the outer read_ fields. The
			 * month and individual flag are written out but never read back here.
			 */
			boolean readFromArchive(CItemArchive ar) { 
				read_kino = ar.getInt("期№",0);
				read_version = ar.getInt("バージョン",0);
				return true;
			}
			void writeToArchive(CItemArchive ar) { 
				ar.putInt("期№",0,m_kino);
				ar.putInt("月№",0,m_tsukino);
				ar.putInt("バージョン",0,m_version);
				ar.putBoolean("個人区分",0,m_isKojin);
			}
		}
	}
	//////////////////////////////////////////////
	//// 予測条件レコードクラス //////////////////
	//////////////////////////////////////////////
	/** 予測条件 */
	public class CYosokuJokenBlock extends CBlockRec {
		CYosokuJokenRec	m_rec;
		CYosokuJokenBlock( CItemArchive archive) {
			super(archive);
		}
		/**
		 * Each call builds a fresh record from the archive and keeps it in m_rec, so changes to an
		 * earlier record reach the archive only through putRec.
		 */
		public CYosokuJokenRec getRec() {
			m_rec = new CYosokuJokenRec();
			m_rec.readFromArchive(m_ar);
			return m_rec;
		}
		public void putRec(CYosokuJokenRec rec) {
			this.m_rec = rec;
			m_rec.writeToArchive(m_ar);
			CZeiYosokuInfo.this.setModified(true);
		}
		public class CYosokuJokenRec implements java.io.Serializable { 
			/**
			 * Each field holds the ID of a chosen forecast condition. The adjustment block matches
			 * these IDs against getID of the conditions offered for the current month.
			 */
			public int 	m_yosokuUriage;
			public int 	m_yosokuGenkairieki;
			public int 	m_yosokuJinkenhi;
			public int 	m_yosokukanrihi;
			
			boolean readFromArchive(CItemArchive ar) { 
				m_yosokuUriage = ar.getInt("売上高予測",0);
				m_yosokuGenkairieki = ar.getInt("限界利益額予測",0);
				m_yosokuJinkenhi = ar.getInt("人件費予測",0);
				m_yosokukanrihi = ar.getInt("一般管理費予測",0);
				return true;
			}
			void writeToArchive(CItemArchive ar) { 
				ar.putInt("売上高予測",0,m_yosokuUriage);
				ar.putInt("限界利益額予測",0,m_yosokuGenkairieki);
				ar.putInt("人件費予測",0,m_yosokuJinkenhi);
				ar.putInt("一般管理費予測",0,m_yosokukanrihi);
			}
		}
	}
	//////////////////////////////////////////////
	//// 調整額レコードクラス 　レコードクラスだけど計算そのものも行う //////////////////
	//////////////////////////////////////////////
	/** 調整額 */
	public class CChouseigakuBlock extends CBlockRec {
		CChouseigakuRec 	m_rec;
		/**
		 * Created on the first read and then shared by every record of this block, because the
		 * records are inner classes reading this field. getToukiRieki and writeToArchive depend on
		 * it having been set.
		 */
		private CZeiYosokuItems m_ZeiYosokuItems ;
		CChouseigakuBlock( CItemArchive archive) {
			super(archive);
		}
		/**
		 * With the same data loaded, each call reruns distribution, condition choice and forecast.
		 * The income blocks rely on this to obtain current profit.
		 */
		public CChouseigakuRec getRec() { 
			m_rec = new CChouseigakuRec();
			m_rec.readFromArchive(m_ar);
			return m_rec;
		}
		public void putRec(CChouseigakuRec rec) {
			m_rec = rec;
			m_rec.writeToArchive(m_ar);
			CZeiYosokuInfo.this.setModified(true);
		}
		public class CChouseigakuRec implements java.io.Serializable { 
			public CZeiYosokuItems getZeiYosokuItems() {
				return m_ZeiYosokuItems;
			}
			/** 当期利益を計算する */
			public long getToukiRieki() {
				// Adds the cumulative actuals through m_tsukino, the forecast total and the
				// adjustment, then negates the sum unless the item is on the debit side. Example:
				// actual 1,000,000, forecast 500,000 and adjustment -100,000 give 1,400,000, or
				// -1,400,000 for a credit item. The income blocks divide the result by 1000.
				CZeiYosokuItem item = m_ZeiYosokuItems.getToukiriekiItem();
				long value = item.m_jissekiRec.getRuiseki(0,m_tsukino) + item.m_yosokuRec.getYosokuGoukei() + item.m_yosokuRec.getChosei();
				return item.m_isKarikata ? value : -value;
			}
			/** 予測条件を取得する */
			private CZeiYosokuItem.CYosokuJoken getYosokuJoken(CZeiYosokuItem.CYosokuJoken[] yosokuJokens, int jokenID) {
				// Linear search by getID returning the first match, or null. On null the caller
				// keeps the items' current condition.
				for (int j = 0; j < yosokuJokens.length; j++) {
					if (yosokuJokens[j].getID() == jokenID)
						return yosokuJokens[j];
				}				
				return null;
			}
			boolean readFromArchive(CItemArchive ar) { 
				// Items are built before the same-data check, so they exist even when the rest of
				// the read is skipped.
				if (m_ZeiYosokuItems == null )
					m_ZeiYosokuItems  = CZeiYosokuItems.create(m_isKojin, m_tsukisuKon, m_tsukisuZen);
				// For another period or version, nothing is distributed and no stored adjustment
				// is read; the items keep whatever values they already hold.
				if (!isSameData()) return true;
				try {
					if (m_jissekiRecs != null)  {
						// The steps run in a fixed order: distribute actuals, apply the saved
						// condition IDs, compute the forecast, load stored adjustments, then
						// compute adjustments. The stored adjustments are loaded only after
						// calcYosoku has run.
						m_ZeiYosokuItems.furiwake(m_jissekiRecs,m_jinkenhiKamokuIDs, m_refTables);
										  		
						/* 予測条件の取得 */
						CYosokuJokenBlock.CYosokuJokenRec yosokuJokenRec = getYosokuJokenBlock().getRec();
						/* 売上の予測を設定する */
						CZeiYosokuItem.CYosokuJoken yosokuJoken = getYosokuJoken(m_ZeiYosokuItems.getUriageYosokuJokens(m_tsukino),yosokuJokenRec.m_yosokuUriage);
						if (yosokuJoken != null)
							m_ZeiYosokuItems.setUriageYosokuJoken(yosokuJoken);
						/* 限界利益の予測を設定する */
						yosokuJoken = getYosokuJoken(m_ZeiYosokuItems.getGenkairiekiYosokuJokens(m_tsukino),yosokuJokenRec.m_yosokuGenkairieki);
						if (yosokuJoken != null)
							m_ZeiYosokuItems.setGenkairiekiYosokuJoken(yosokuJoken);
						/* 人件費の予測を設定する */
						yosokuJoken = getYosokuJoken(m_ZeiYosokuItems.getJinkeihiYosokuJokens(m_tsukino),yosokuJokenRec.m_yosokuJinkenhi);
						if (yosokuJoken != null)
							m_ZeiYosokuItems.setJinkeihiYosokuJoken(yosokuJoken);
						/* 一般管理費の予測を設定する */
						yosokuJoken = getYosokuJoken(m_ZeiYosokuItems.getIppankanrihiYosokuJokens(m_tsukino),yosokuJokenRec.m_yosokukanrihi);
						if (yosokuJoken != null)
							m_ZeiYosokuItems.setIppankanrihYosokuJoken(yosokuJoken);
							
						/* 予測を計算する */
						m_ZeiYosokuItems.calcYosoku(m_tsukino);

						/* 調整額をセットする */
						for (int i = 0; i < m_ZeiYosokuItems.m_items.length; i++) { 
							// Adjustments are keyed by the item's numeric ID as text, matching
							// writeToArchive.
							long value = ar.getLong(m_ZeiYosokuItems.m_items[i].m_ID+"", 0);
							m_ZeiYosokuItems.m_items[i].m_yosokuRec.setChosei(value);
						}
						m_ZeiYosokuItems.calcChousei();
					}
					return true;
				} catch (Exception ex) {
					// Any exception is printed and reported as false. getRec ignores this result
					// and returns the record with whatever values the items held.
					ex.printStackTrace();
				}
				return false;
			}
			
			void writeToArchive(CItemArchive ar) { 
				// An item without a forecast record is stored as 0, so every item ID gets a key.
				for (int i = 0; i < m_ZeiYosokuItems.m_items.length; i++) { 
					CZeiYosokuItem item = m_ZeiYosokuItems.m_items[i];
					if (item.m_yosokuRec != null) { 
						ar.putLong(item.m_ID+"",0,item.m_yosokuRec.getChosei());
					} else {
						ar.putLong(item.m_ID+"",0,0);
					}
				}
			}
		}
	}
	//////////////////////////////////////////////
	//// その他調整額レコードクラス //////////////////
	//////////////////////////////////////////////
	public class CSonotaChouseigakuBlock extends CBlockRec {
		CSonotaChouseigakuRec	m_rec;
		
		CSonotaChouseigakuBlock( CItemArchive archive) {
			super(archive);
		}
		public CSonotaChouseigakuRec getRec() {
			m_rec = new CSonotaChouseigakuRec();
			m_rec.readFromArchive(m_ar);
			return m_rec;
		}
		public void putRec(CSonotaChouseigakuRec rec) {
			m_rec = rec;
			m_rec.writeToArchive(m_ar);
			CZeiYosokuInfo.this.setModified(true);
		}
		
		public class CSonotaChouseigakuRec implements java.io.Serializable { 
			/** 特殊調整項目 */
			private CChouseiItem[] m_tokushus={
					new CChouseiItem(11,10,"収益"),
					new CChouseiItem(12,10,"収益"),
					new CChouseiItem(13,10,"収益"),
					
					new CChouseiItem(21,20,"費用"),
					new CChouseiItem(22,20,"費用"),
					new CChouseiItem(23,20,"費用"),

					new CChouseiItem(31,31,"調整額")
				};
			/** その他の費用調整項目 */
			private CChouseiItem[] m_kajihis= { 
					new CChouseiItem(11,20,"車両費"),
					new CChouseiItem(12,20,"租税公課"),
					new CChouseiItem(13,20,"水道光熱費"),
					new CChouseiItem(14,20,"支払利息"),
					new CChouseiItem(15,20,"リース料"),
					new CChouseiItem(16,20,"その他"),
					new CChouseiItem(31,31,"合計"),
			};
			
			public CChouseiItem[] getTokushuItems() {
				return m_tokushus;
			}
			public CChouseiItem[] getKajihiItems() {
				return m_kajihis;
			}
			/**
			 * In m_tokushus, Kbn 10 adds and Kbn 20 subtracts; the ID-31 total has Kbn 31, is
			 * skipped in the sum and then receives it. Example: revenues 100, 50 and 0 with
			 * expenses 30, 0 and 0 give 120. In m_kajihis, the six Kbn-20 items are summed into ID
			 * 31.
			 */
			private void calc() {
				/* 特殊調整額の計算 */
				long sum = 0;
				for (int i = 0; i < m_tokushus.length; i++) {
					if (m_tokushus[i].Kbn == CChouseiItem.SHUEKI) 
						sum += m_tokushus[i].Kingaku;
					else if (m_tokushus[i].Kbn == CChouseiItem.HIYOU) 
						sum -= m_tokushus[i].Kingaku;
					else continue;
				}
				for (int i = 0; i < m_tokushus.length; i++) {
					if (m_tokushus[i].ID == 31) {
						m_tokushus[i].Kingaku = sum;
						break;
					}
				}
				/* その他調整の計算 */
				sum = 0;
				for (int i = 0; i < m_kajihis.length; i++) {
					if (m_kajihis[i].Kbn == CChouseiItem.HIYOU) 
						sum += m_kajihis[i].Kingaku;
					else continue;
				}
				for (int i = 0; i < m_kajihis.length; i++) {
					if (m_kajihis[i].ID == 31) {
						m_kajihis[i].Kingaku = sum;
						break;
					}
				}
			}
			/**
			 * For other-period data, only the notes under the Tb and Kb keys are kept and amounts
			 * stay 0. Otherwise the amounts under Tk and Kk are read as well and the totals
			 * recomputed. Both lists use IDs 11 to 13 and 31, so the T and K prefixes keep their
			 * keys apart.
			 */
			boolean readFromArchive(CItemArchive ar) { 
				if (!isSameData()) { 
					for (int i = 0; i < m_tokushus.length; i++) { 
						m_tokushus[i].Biko=  ar.getString("Tb"+m_tokushus[i].ID,0);
					}
					for (int i = 0; i < m_kajihis.length; i++) { 
						m_kajihis[i].Biko=  ar.getString("Kb"+m_kajihis [i].ID,0);
					}
				} else {
					for (int i = 0; i < m_tokushus.length; i++) { 
						m_tokushus[i].Biko=  ar.getString("Tb"+m_tokushus[i].ID,0);
						m_tokushus[i].Kingaku=  ar.getLong("Tk"+m_tokushus[i].ID,0);
					}
					for (int i = 0; i < m_kajihis.length; i++) { 
						m_kajihis[i].Biko=  ar.getString("Kb"+m_kajihis [i].ID,0);
						m_kajihis[i].Kingaku=  ar.getLong("Kk"+m_kajihis [i].ID,0);
					}
					calc();
				}
				return true;
			}
			
			/**
			 * Totals are written too, though a same-data read recomputes them through calc.
			 */
			void writeToArchive(CItemArchive ar) {
				if (m_tokushus != null) {
					for (int i = 0; i < m_tokushus.length; i++) { 
						if (m_tokushus[i] == null)continue;
						ar.putString("Tb"+m_tokushus[i].ID,0,m_tokushus[i].Biko);
						ar.putLong("Tk"+m_tokushus[i].ID,0,m_tokushus[i].Kingaku);
					}
				}
				if (m_kajihis != null) {
					for (int i = 0; i < m_kajihis.length; i++) { 
						if (m_kajihis[i] == null)continue;
						ar.putString("Kb"+m_kajihis [i].ID,0,m_kajihis[i].Biko);
						ar.putLong("Kk"+m_kajihis [i].ID,0,m_kajihis[i].Kingaku);
					}
				}
			}
		}
		/**
		 * Kbn 10 marks revenue and 20 marks expense. isKeisanItem is true only for a units digit
		 * of 1, which among the listed items means the ID-31 totals.
		 */
		public class CChouseiItem { 
			public int ID;
			public int Kbn;
			public String Name;
			public String Biko;
			public long   Kingaku;
			
			public CChouseiItem(int id, int kbn, String name) {
				ID = id;
				Kbn = kbn;
				Name = name;
			}
			public boolean isShueki() {
				return Kbn == SHUEKI;
			}
			public boolean isHiyou() {
				return Kbn == HIYOU;
			}
			public boolean isKeisanItem() {
				return Kbn % 10 == 1;
			}
			static final int SHUEKI 	= 10;
			static final int HIYOU 	= 20;
		}
	}
	//////////////////////////////////////////////
	//// 所得加減クラス //////////////////
	//////////////////////////////////////////////
	public class CShotokuKagenBlock extends CBlockRec {
		CShotokuKagenBlock( CItemArchive archive) {
			super(archive);
		}
		/**
		 * Each call builds a new record. With the same data loaded, current profit is recomputed
		 * through the adjustment block's getRec, which reruns the forecast.
		 */
		public CShotokuKagenRec getRec() {
			CShotokuKagenRec rec = new CShotokuKagenRec();
			rec.readFromArchive(m_ar);
			return rec;
		}
		public void putRec(CShotokuKagenRec rec) {
			rec.writeToArchive(m_ar);
			CZeiYosokuInfo.this.setModified(true);
		}
		public class CShotokuKagenRec {
			/** 所得加減項目 */
			private CShotokuKagenItem[] ShotokuKagenItems = { 
					new CShotokuKagenItem(11, 11, "当期利益"),
					new CShotokuKagenItem(12, 20, "損金の額に算入した法人税（附帯税を除く。）"),
					new CShotokuKagenItem(13, 20, "損金の額に算入した道府県民税（ 利子割額を除く。）及び市町村民税"),
					new CShotokuKagenItem(14, 20, "損金の額に算入した道府県民税利子割額"),
					new CShotokuKagenItem(15, 20, "損金の額に算入した納税充当金"),
					new CShotokuKagenItem(16, 20, "損金の額に算入した附帯税（利子税を除く。）、加算金、延滞金（延納分を除く。）及び過怠税"),
					new CShotokuKagenItem(17, 20, "減価償却の償却超過額"),
					new CShotokuKagenItem(18, 20, "役員給与の損金不算入額"),
					new CShotokuKagenItem(19, 20, "交際費等の損金不算入額"),
					new CShotokuKagenItem(20, 21, "合計"),
					new CShotokuKagenItem(51, 30 ,"減価償却超過額の当期認容額"),
					new CShotokuKagenItem(52, 30 ,"納税充当金から支出した事業税等の金額"),
					new CShotokuKagenItem(53, 30 ,"受取配当等の益金不算入額"),
					new CShotokuKagenItem(54, 30 ,"法人税等の中間納付額及び過誤納に係る還付金額"),
					new CShotokuKagenItem(55, 30 ,"所得税額等及び欠損金の繰戻しによる還付金額等"),
					new CShotokuKagenItem(56, 31 ,"合計"),
					new CShotokuKagenItem(81, 41 ,"課税所得")
			};
			/**
			 * Archive amounts are held divided by 1000 with integer truncation: 12,345 becomes 12
			 * and is written back as 12,000. For other-period data nothing is read, every amount
			 * stays 0 and calc does not run.
			 */
			boolean readFromArchive(CItemArchive ar) { 
				if (!isSameData()) return true;
				for (int i = 0; i < ShotokuKagenItems.length; i++) {
					ShotokuKagenItems[i].Kingaku =  ar.getLong(ShotokuKagenItems[i].ID+"", 0) / 1000;
				}
				calc();
				return true;
			}
			/**
			 * Items whose Kbn ends in 1 are skipped, because calc derives them: current profit,
			 * both totals and taxable income.
			 */
			void writeToArchive(CItemArchive ar) {
				for (int i = 0; i < ShotokuKagenItems.length; i++) {
					if (!ShotokuKagenItems[i].isGokei()) {
						ar.putLong(ShotokuKagenItems[i].ID+"",0,ShotokuKagenItems[i].Kingaku*1000);
					}
				}
			}
			public CShotokuKagenItem[] getShotokuKagenItems() {
				return ShotokuKagenItems;
			}
			public long getKazeiShotoku() {
				return getKingaku(81);
			}
			/**
			 * Runs in array order and depends on it. Current profit (ID 11) is set first, each
			 * total follows its own items, and taxable income (ID 81) comes last so it sees the
			 * updated values. Example: profit 5,000, additions 300 and deductions 200 give 5,100.
			 */
			private void calc(){
				for (int i = 0; i < ShotokuKagenItems.length; i++) {
					if (ShotokuKagenItems[i].isKasan() && ShotokuKagenItems[i].isGokei()) {
						/* 加算合計 */
						ShotokuKagenItems[i].Kingaku = getKasanGokei();
					} else if (ShotokuKagenItems[i].isGensan()  && ShotokuKagenItems[i].isGokei()) {
						/* 減算合計 */
						ShotokuKagenItems[i].Kingaku = getGensanGokei();
					} else if (ShotokuKagenItems[i].isToukiRieki()) {
						/* 当期利益 ←　調整額の当期利益 */
						ShotokuKagenItems[i].Kingaku = getChouseigakuBlock().getRec().getToukiRieki() / 1000; 
					} else if (ShotokuKagenItems[i].isKazeiShotoku()) {
						/* 課税所得 */
						ShotokuKagenItems[i].Kingaku = getKingaku(11) + getKingaku(20) - getKingaku(56);
					}
				}
			}
			/**
			 * An ID not in the list yields 0.
			 */
			private long getKingaku(int id) {
				for (int i = 0; i < ShotokuKagenItems.length; i++) {
					if (ShotokuKagenItems[i].ID == id) 
						return ShotokuKagenItems[i].Kingaku;
				}
				return 0;
			}
			/** 加算項目の合計を計算する */
			private long getKasanGokei() {
				long sum = 0;
				for (int i = 0; i < ShotokuKagenItems.length; i++) {
					if (ShotokuKagenItems[i].isKasan() && !ShotokuKagenItems[i].isGokei()) 
						sum += ShotokuKagenItems[i].Kingaku;
				}
				return sum;
			}
			private long getGensanGokei() {
				long sum = 0;
				for (int i = 0; i < ShotokuKagenItems.length; i++) {
					if (ShotokuKagenItems[i].isGensan() && !ShotokuKagenItems[i].isGokei()) 
						sum += ShotokuKagenItems[i].Kingaku;
				}
				return sum;
			}
		}
		/**
		 * The tens digit of Kbn picks the role: 1 current profit, 2 addition, 3 deduction, 4
		 * taxable income. A units digit of 1 marks a derived value that is never stored.
		 */
		public class CShotokuKagenItem { 
			public int ID;
			public String Name;
			public int Kbn;
			public long   Kingaku;
			
			public CShotokuKagenItem(int id, int kbn, String name) {
				ID = id;
				Kbn = kbn;
				Name = name;
			}
			public boolean isKasan() {
				return (Kbn / 10 == 2);
			}
			public boolean isGensan() {
				return (Kbn / 10 == 3);
			}
			public boolean isGokei() {
				return Kbn % 10 == 1;
			}
			public boolean isToukiRieki() {
				return  Kbn / 10 == 1;
			}
			public boolean isKazeiShotoku() {
				return  Kbn / 10 == 4;
			}
		}
	}
	//////////////////////////////////////////////
	//// 所得加減（個人）クラス ///// 
	//////////////////////////////////////////////
	public class CShotokuKagenKojinBlock extends CBlockRec {
		CShotokuKagenKojinBlock( CItemArchive archive) {
			super(archive);
		}
		public CShotokuKagenRec getRec() {
			CShotokuKagenRec rec = new CShotokuKagenRec();
			rec.readFromArchive(m_ar);
			return rec;
		}
		public void putRec(CShotokuKagenRec rec) {
			rec.writeToArchive(m_ar);
			CZeiYosokuInfo.this.setModified(true);
		}
		public class CShotokuKagenRec {
			/** 所得加減項目 */
			private CShotokuKagenItem[] ShotokuKagenItems = { 
					new CShotokuKagenItem(11, 11, "事業所得"),
					new CShotokuKagenItem(12, 20, "不動産所得"),
					new CShotokuKagenItem(13, 20, "給与所得"),
					new CShotokuKagenItem(14, 20, "一時所得"),
					new CShotokuKagenItem(15, 20, "雑所得"),
					new CShotokuKagenItem(16, 20, "その他所得"),
					new CShotokuKagenItem(17, 21, "合計"),
					
					new CShotokuKagenItem(51, 30 ,"社会保険料控除"),
					new CShotokuKagenItem(52, 30 ,"小規模企業共済等掛金控除"),
					new CShotokuKagenItem(53, 30 ,"生命保険料控除"),
					new CShotokuKagenItem(54, 30 ,"損害保険料控除"),
					new CShotokuKagenItem(55, 30 ,"寡婦、寡夫控除"),
					new CShotokuKagenItem(56, 30 ,"勤労学生、障害者控除"),
					new CShotokuKagenItem(57, 30 ,"配偶者控除"),
					new CShotokuKagenItem(58, 30 ,"配偶者特別控除"),
					new CShotokuKagenItem(59, 30 ,"扶養控除"),
					new CShotokuKagenItem(60, 30 ,"基礎控除"),
					new CShotokuKagenItem(61, 30 ,"雑損控除"),
					new CShotokuKagenItem(62, 30 ,"医療費控除"),
					new CShotokuKagenItem(63, 30 ,"寄付金控除"),
					new CShotokuKagenItem(64, 31 ,"合計"),
					new CShotokuKagenItem(81, 41 ,"課税所得")
			};
			/**
			 * Follows the same thousand-unit rule and other-period reset as the corporate income
			 * block.
			 */
			boolean readFromArchive(CItemArchive ar) { 
				if (!isSameData()) return true;
				for (int i = 0; i < ShotokuKagenItems.length; i++) {
					ShotokuKagenItems[i].Kingaku =  ar.getLong(ShotokuKagenItems[i].ID+"", 0) / 1000;
				}
				calc();
				return true;
			}
			void writeToArchive(CItemArchive ar) {
				for (int i = 0; i < ShotokuKagenItems.length; i++) {
					if (!ShotokuKagenItems[i].isGokei()) {
						ar.putLong(ShotokuKagenItems[i].ID+"",0,ShotokuKagenItems[i].Kingaku*1000);
					}
				}
			}
			public CShotokuKagenItem[] getShotokuKagenItems() {
				return ShotokuKagenItems;
			}
			/** 課税所得を返す */
			public long getKazeiShotoku() {
				return getKingaku(81);
			}
			/**
			 * The business-income test must come first. Its Kbn 11 also satisfies isKasan and
			 * isGokei here, so a later check would overwrite it with the addition total. Taxable
			 * income is total 17 minus total 64, since business income is already inside 17.
			 * Example: business 4,000, other income 1,000 and deductions 1,500 give 3,500.
			 */
			private void calc(){
				for (int i = 0; i < ShotokuKagenItems.length; i++) {
					if (ShotokuKagenItems[i].isJigyoShotoku()) {
						/* 事業所得←当期利益 をセットする */
						ShotokuKagenItems[i].Kingaku = getChouseigakuBlock().getRec().getToukiRieki() / 1000;
					} else if (ShotokuKagenItems[i].isKasan() && ShotokuKagenItems[i].isGokei()) {
						/* 加算合計 */
						ShotokuKagenItems[i].Kingaku = getKasanGokei();
					} else if (ShotokuKagenItems[i].isGensan()  && ShotokuKagenItems[i].isGokei()) {
						/* 減算合計 */
						ShotokuKagenItems[i].Kingaku = getGensanGokei();
					} else if (ShotokuKagenItems[i].isKazeiShotoku()) {
						/* 課税所得 */
						ShotokuKagenItems[i].Kingaku = getKingaku(17) - getKingaku(64);
					}
				}
			}
			private long getKingaku(int id) {
				for (int i = 0; i < ShotokuKagenItems.length; i++) {
					if (ShotokuKagenItems[i].ID == id) 
						return ShotokuKagenItems[i].Kingaku;
				}
				return 0;
			}
			/** 加算項目の合計を計算する */
			public long getKasanGokei() {
				long sum = 0;
				for (int i = 0; i < ShotokuKagenItems.length; i++) {
					if (ShotokuKagenItems[i].isJigyoShotoku() || (ShotokuKagenItems[i].isKasan() && !ShotokuKagenItems[i].isGokei()))
						sum += ShotokuKagenItems[i].Kingaku;
				}
				return sum;
			}
			private long getGensanGokei() {
				long sum = 0;
				for (int i = 0; i < ShotokuKagenItems.length; i++) {
					if (ShotokuKagenItems[i].isGensan() && !ShotokuKagenItems[i].isGokei()) {
						sum += ShotokuKagenItems[i].Kingaku;
					}
				}
				return sum;
			}
		}
		/**
		 * Unlike the corporate item, isKasan also accepts tens digit 1, so business income counts
		 * as an addition.
		 */
		public class CShotokuKagenItem { 
			public int ID;
			public String Name;
			public int Kbn;
			public long   Kingaku;
			
			public CShotokuKagenItem(int id, int kbn, String name) {
				ID = id;
				Kbn = kbn;
				Name = name;
			}
			public boolean isKasan() {
				return (Kbn / 10 == 2 || Kbn / 10 == 1);
			}
			public boolean isGensan() {
				return (Kbn / 10 == 3);
			}
			public boolean isGokei() {
				return Kbn % 10 == 1;
			}
			public boolean isJigyoShotoku() {
				return Kbn / 10 == 1;
			}
			public boolean isKazeiShotoku() {
				return Kbn / 10 == 4;
			}
		}
	}
	//////////////////////////////////////////////
	//// 税額試算  クラス ///// 
	//////////////////////////////////////////////
	public class CZeiShisanBlock extends CBlockRec {
		CZeiShisanBlock( CItemArchive archive) {
			super(archive);
		}
		/**
		 * Every call rebuilds the record. A same-data read then recomputes through the income and
		 * adjustment blocks.
		 */
		public CZeiShisanRec getRec() {
			CZeiShisanRec rec = new CZeiShisanRec();
			rec.readFromArchive(m_ar);
			return rec;
		}
		public void putRec(CZeiShisanRec rec) {
			rec.writeToArchive(m_ar);
			CZeiYosokuInfo.this.setModified(true);
		}
		public class CZeiShisanRec {
			/** 税額試算項目 */
			private CZeiShisanItem[] ZeiShisanItems = { 
					new CZeiShisanItem(11, 1, "課税所得", null),
					new CZeiShisanItem(12, 0, "法人税", null),
					new CZeiShisanItem(13, 0, "都道府県民税", null),
					new CZeiShisanItem(14, 0, "市町村民税", null),
					new CZeiShisanItem(15, 1, "小計", null),
					new CZeiShisanItem(16, 0, "事業税", null),
					new CZeiShisanItem(17, 1, "法人税、住民税および事業税", null),
					new CZeiShisanItem(18, 0, "消費税等", null),
					new CZeiShisanItem(19, 1, "合計", null),
					new CZeiShisanItem(31, 0 ,"予定納税額", null),
					new CZeiShisanItem(51, 1, "差引税額", null)
			};
			public CZeiShisanItem[] getZeiShisanItems() {
				return ZeiShisanItems;
			}
			/**
			 * Only Kbn 1 items are derived, in array order, so each sum sees values set earlier in
			 * the pass: 15 = 12+13+14, 17 = 15+16, 19 = 17+18, 51 = 19-31. Example: 300, 50 and
			 * 100 give 450; adding 80 gives 530; adding 200 gives 730; subtracting 400 gives 330.
			 */
			private void calc(){
				for (int i = 0; i < ZeiShisanItems.length; i++) {
					if (ZeiShisanItems[i].isKeisanItem()) {
						switch (ZeiShisanItems[i].ID) {
						case 11: /* 課税所得 */
							// Re-reads the corporate income block, which re-reads the adjustment
							// block and reruns the forecast. The value arrives already in
							// thousands.
							ZeiShisanItems[i].Kingaku = getShotokuKagenBlock().getRec().getKazeiShotoku();
							break;
						case 15: /* 小計 */
							ZeiShisanItems[i].Kingaku = 0;
							ZeiShisanItems[i].Kingaku += getKingaku(12);
							ZeiShisanItems[i].Kingaku += getKingaku(13);
							ZeiShisanItems[i].Kingaku += getKingaku(14);
							break;
						case 17: /* 法人税、住民税および事業税 */
							ZeiShisanItems[i].Kingaku = 0;
							ZeiShisanItems[i].Kingaku += getKingaku(15);
							ZeiShisanItems[i].Kingaku += getKingaku(16);
							break;
						case 19: /* 合計 */
							ZeiShisanItems[i].Kingaku = 0;
							ZeiShisanItems[i].Kingaku += getKingaku(17);
							ZeiShisanItems[i].Kingaku += getKingaku(18);
							break;
						case 51: /* 差引税額 */
							ZeiShisanItems[i].Kingaku = getKingaku(19) - getKingaku(31);
							break;
						}
					}
				}
			}
			private long getKingaku(int id) {
				for (int i = 0; i < ZeiShisanItems.length; i++) {
					if (ZeiShisanItems[i].ID == id) 
						return ZeiShisanItems[i].Kingaku;
				}
				return 0;
			}
			/**
			 * Entered items use key Z+ID for the note and K+ID for the amount times 1000. For
			 * other-period data only the notes load, amounts stay 0 and nothing is derived.
			 */
			boolean readFromArchive(CItemArchive ar) { 
				if (!isSameData()) { 
					for (int i = 0; i < ZeiShisanItems.length; i++) {
						if (!ZeiShisanItems[i].isKeisanItem()) {
							ZeiShisanItems[i].ZeirtBiko =  ar.getString("Z"+ZeiShisanItems[i].ID, 0);
						}
					}
				} else {
					for (int i = 0; i < ZeiShisanItems.length; i++) {
						if (!ZeiShisanItems[i].isKeisanItem()) {
							ZeiShisanItems[i].ZeirtBiko =  ar.getString("Z"+ZeiShisanItems[i].ID, 0);
							ZeiShisanItems[i].Kingaku =  ar.getLong("K"+ZeiShisanItems[i].ID, 0) / 1000;
						}
					}
					calc();
				}
				return true;
			}
			void writeToArchive(CItemArchive ar) {
				for (int i = 0; i < ZeiShisanItems.length; i++) {
					if (!ZeiShisanItems[i].isKeisanItem()) {
						ar.putString("Z"+ZeiShisanItems[i].ID,0,ZeiShisanItems[i].ZeirtBiko);
						ar.putLong("K"+ZeiShisanItems[i].ID,0,ZeiShisanItems[i].Kingaku*1000);
					}
				}
			}
		}
		/**
		 * Kbn 1 marks a derived item that is never stored; Name2 is null for every corporate item.
		 */
		public class CZeiShisanItem { 
			public int ID;
			public String Name1,Name2;
			public int Kbn;
			public String ZeirtBiko;
			public long Kingaku;
			
			public CZeiShisanItem(int id, int kbn, String name1, String name2) {
				ID = id;
				Kbn = kbn;
				Name1 = name1;
				Name2 = name2;
			}
			public boolean isKeisanItem() {
				return Kbn == 1;
			}
			public boolean isKazeiShotoku() {
				return ID == 11;
			}
			public boolean isYoteiNouzeigaku() {
				return ID == 31;
			}
			public boolean isSashihikiZeigaku() {
				return ID == 51;
			}
		}
	}
	//////////////////////////////////////////////
	//// 税額試算（個人）クラス ///// 
	//////////////////////////////////////////////
	public class CZeiShisanKojinBlock extends CBlockRec {
		CZeiShisanKojinBlock( CItemArchive archive) {
			super(archive);
		}
		public CZeiShisanRec getRec() {
			CZeiShisanRec rec = new CZeiShisanRec();
			rec.readFromArchive(m_ar);
			return rec;
		}
		public void putRec(CZeiShisanRec rec) {
			rec.writeToArchive(m_ar);
			CZeiYosokuInfo.this.setModified(true);
		}
		public class CZeiShisanRec {
			/** 税額試算項目 */
			private CZeiShisanItem[] ZeiShisanItems = { 
					new CZeiShisanItem(11, 1, "課税所得", null),
					new CZeiShisanItem(12, 0, "税額", null),
					new CZeiShisanItem(13, 0, "税額控除", "配当控除"),
					new CZeiShisanItem(14, 0, "税額控除", "住宅借入金等特別控除"),
					new CZeiShisanItem(15, 0, "税額控除", "政党等寄付金特別控除"),
					new CZeiShisanItem(16, 1, "税額控除", "控除合計"),
					new CZeiShisanItem(17, 0, "特別減免", null),
					new CZeiShisanItem(18, 0, "源泉徴収税額", null),
					new CZeiShisanItem(19, 1, "所得税額", null),
					new CZeiShisanItem(20, 0, "都道府県民税", null),
					new CZeiShisanItem(21, 0, "市町村税", null),
					new CZeiShisanItem(22, 0, "事業税", null),
					new CZeiShisanItem(23, 0, "消費税等", null),
					new CZeiShisanItem(24, 1, "合計", null),
					new CZeiShisanItem(31, 0 ,"予定納税額", null),
					new CZeiShisanItem(51, 1, "差引税額", null)
			};
			public CZeiShisanItem[] getZeiShisanItems() {
				return ZeiShisanItems;
			}
			/**
			 * Array order drives the pass: 16 = 13+14+15, 19 = 12-16-17-18, 24 sums 19 through 23,
			 * and 51 = 24-31. Example: tax 500, credits 60, exemption 0 and withholding 100 give
			 * 340; other taxes of 260 give 600; a prepayment of 200 leaves 400.
			 */
			private void calc(){
				for (int i = 0; i < ZeiShisanItems.length; i++) {
					if (ZeiShisanItems[i].isKeisanItem()) {
						switch (ZeiShisanItems[i].ID) {
						case 11: /* 課税所得 */
							// Taxable income comes from the individual income block, not the
							// corporate one.
							ZeiShisanItems[i].Kingaku = getShotokuKagenKojinBlock().getRec().getKazeiShotoku();
							break;
						case 16: /* 税額控除合計 */
							ZeiShisanItems[i].Kingaku = 0;
							ZeiShisanItems[i].Kingaku += getKingaku(13);
							ZeiShisanItems[i].Kingaku += getKingaku(14);
							ZeiShisanItems[i].Kingaku += getKingaku(15);
							break;
						case 19: /* 所得税額合計 */
							ZeiShisanItems[i].Kingaku = 0;
							ZeiShisanItems[i].Kingaku += getKingaku(12);
							ZeiShisanItems[i].Kingaku -= getKingaku(16);
							ZeiShisanItems[i].Kingaku -= getKingaku(17);
							ZeiShisanItems[i].Kingaku -= getKingaku(18);
							break;
						case 24: /* 合計 */
							ZeiShisanItems[i].Kingaku = 0;
							ZeiShisanItems[i].Kingaku += getKingaku(19);
							ZeiShisanItems[i].Kingaku += getKingaku(20);
							ZeiShisanItems[i].Kingaku += getKingaku(21);
							ZeiShisanItems[i].Kingaku += getKingaku(22);
							ZeiShisanItems[i].Kingaku += getKingaku(23);
							break;
						case 51: /* 差引税額 */
							ZeiShisanItems[i].Kingaku = getKingaku(24) - getKingaku(31);
							break;
						}
					}
				}
			}
			private long getKingaku(int id) {
				for (int i = 0; i < ZeiShisanItems.length; i++) {
					if (ZeiShisanItems[i].ID == id) 
						return ZeiShisanItems[i].Kingaku;
				}
				return 0;
			}
			/**
			 * Same keys, thousand-unit rule and other-period reset as the corporate tax block.
			 */
			boolean readFromArchive(CItemArchive ar) { 
				if (!isSameData()) { 
					for (int i = 0; i < ZeiShisanItems.length; i++) {
						if (!ZeiShisanItems[i].isKeisanItem()) {
							ZeiShisanItems[i].ZeirtBiko =  ar.getString("Z"+ZeiShisanItems[i].ID, 0);
						}
					}
				} else {
					for (int i = 0; i < ZeiShisanItems.length; i++) {
						if (!ZeiShisanItems[i].isKeisanItem()) {
							ZeiShisanItems[i].ZeirtBiko =  ar.getString("Z"+ZeiShisanItems[i].ID, 0);
							ZeiShisanItems[i].Kingaku =  ar.getLong("K"+ZeiShisanItems[i].ID, 0) / 1000;
						}
					}
					calc();
				}
				return true;
			}
			void writeToArchive(CItemArchive ar) {
				for (int i = 0; i < ZeiShisanItems.length; i++) {
					if (!ZeiShisanItems[i].isKeisanItem()) {
						ar.putString("Z"+ZeiShisanItems[i].ID,0,ZeiShisanItems[i].ZeirtBiko);
						ar.putLong("K"+ZeiShisanItems[i].ID,0,ZeiShisanItems[i].Kingaku*1000);
					}
				}
			}
		}
		/**
		 * Same layout as the corporate item. Name2 carries a sub-label for the credit rows 13 to
		 * 16.
		 */
		public class CZeiShisanItem { 
			public int ID;
			public String Name1,Name2;
			public int Kbn;
			public String ZeirtBiko;
			public long Kingaku;
			
			public CZeiShisanItem(int id, int kbn, String name1, String name2) {
				ID = id;
				Kbn = kbn;
				Name1 = name1;
				Name2 = name2;
			}
			public boolean isKeisanItem() {
				return Kbn == 1;
			}
			public boolean isKazeiShotoku() {
				return ID == 11;
			}
			public boolean isYoteiNouzeigaku() {
				return ID == 31;
			}
			public boolean isSashihikiZeigaku() {
				return ID == 51;
			}
		}
	}
	
	/////////////////////////////
	//// メンバー変数 //////////
	/////////////////////////////
	/** 更新されている状態 */
	private boolean			m_isModified = false;
}
