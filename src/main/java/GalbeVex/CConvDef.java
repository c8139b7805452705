/*
 * Holds one link definition per SysGroup: which data is processed, account settings, start dates,
 * item and department conversion definitions, and received master data. setup must run after
 * loading, because it derives ID, replaces null arrays with empty ones and resolves the transient
 * account records from their ID strings through CRefTables. The selection queries test bit flags
 * in TaishoData. getItemCnv and getBumonCnv return clones padded with blank definitions, and
 * updateItemCnv and updateBumonCnv store edited arrays back. isComplete combines the account, item
 * and department checks.
 */
package GalbeVex;

import AcData.CAppInfo;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.MstRec.CMstRec;

import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;

import java.util.Arrays;
import java.util.Vector;

/**
 * データ変換 連携定義マスタ
 * 部門システム系統(SysGroup)毎に１件。IDはCConvConst.get2HexString(SysGroup)
 */
public class CConvDef extends CMstRec
{
	private static final long serialVersionUID = 1L;

	/** 部門システム系統 */
	public int SysGroup;
	/** 処理対象(CConvConst.SEL_～の一覧) */
	public int[] TaishoData = new int[0];

	/** マイナス額を逆仕訳する */
	public boolean ReverseMinus;
	/** 赤伝を逆仕訳する */
	public boolean ReverseAkaden;
	/** 値引を売上金額から差し引いて集計する */
	public boolean SumNebiki;

	/** 下取科目 */
	public String ShitadoriKamokuID = "";
	/**
	 * Transient record fields are not serialized. They are filled only by setup, from the matching
	 * ID fields.
	 */
	public transient CKamokuRec ShitadoriKamoku;
	public String ShitadoriHojoKamokuID = "";
	public transient CHojokamokuRec ShitadoriHojoKamoku;

	/** 売掛科目([0]車販 [1]整備 [2]鈑金) */
	public String[] UrikakeKamokuID = { "", "", "" };
	/**
	 * Each three-slot array is indexed as getKamokuIndex returns: 0 車販, 1 整備, 2 鈑金.
	 */
	public transient CKamokuRec[] UrikakeKamoku = new CKamokuRec[3];
	public String[] UrikakeHojoKamokuID = { "", "", "" };
	public transient CHojokamokuRec[] UrikakeHojoKamoku = new CHojokamokuRec[3];

	/** 買掛科目([0]車販 [1]整備 [2]鈑金) */
	public String[] KaikakeKamokuID = { "", "", "" };
	public transient CKamokuRec[] KaikakeKamoku = new CKamokuRec[3];
	public String[] KaikakeHojoKamokuID = { "", "", "" };
	public transient CHojokamokuRec[] KaikakeHojoKamoku = new CHojokamokuRec[3];

	/** 連携開始日(システム毎) */
	public CStartDateDef[] StartDate;

	/** 項目変換定義 */
	public CItemConvDef[] ItemCnv = new CItemConvDef[0];
	/** 部門変換定義 */
	public CBumonConvDef[] BumonCnv = new CBumonConvDef[0];
	/** 受信済みマスタ */
	public CConvMastData[] MastDatas = new CConvMastData[0];

	/** 部門変換定義の列(車販売上・整備売上・鈑金売上・車販仕入) */
	public static final int[] BUMON_SYSTYPES = {
		CConvConst.BMN_SHAHAN_URI, CConvConst.BMN_SEIBI_URI,
		CConvConst.BMN_BANKIN_URI, CConvConst.BMN_SHAHAN_SIR
	};

	public CConvDef()
	{
	}

	public CRefRec createRefRec()
	{
		CRefRec rec = new CRefRec();
		super.setRefRec(rec);
		return rec;
	}

	/**
	 * 科目・補助科目・項目・部門の参照データを設定する（エラー無視）
	 */
	public void setup()
	{
		// ID is derived from SysGroup on each setup, so a changed SysGroup takes effect here.
		ID = CConvConst.get2HexString(SysGroup);
		// Null arrays are replaced first, so the loops here and in the other methods can read
		// length directly.
		if (TaishoData == null)
			TaishoData = new int[0];
		if (ItemCnv == null)
			ItemCnv = new CItemConvDef[0];
		if (BumonCnv == null)
			BumonCnv = new CBumonConvDef[0];
		if (MastDatas == null)
			MastDatas = new CConvMastData[0];

		ShitadoriKamoku = getKamoku(ShitadoriKamokuID);
		// A sub-account is looked up only when its account resolved, since the sub-account list is
		// fetched per account ID.
		ShitadoriHojoKamoku = (ShitadoriKamoku == null) ? null
				: getHojokamoku(ShitadoriKamokuID, ShitadoriHojoKamokuID);

		// fill3 makes every ID array exactly three entries long, so the loop below cannot run past
		// a shorter loaded array.
		UrikakeKamokuID = fill3(UrikakeKamokuID);
		UrikakeHojoKamokuID = fill3(UrikakeHojoKamokuID);
		KaikakeKamokuID = fill3(KaikakeKamokuID);
		KaikakeHojoKamokuID = fill3(KaikakeHojoKamokuID);
		// The resolved records are rebuilt from scratch. A blank or unknown ID leaves null in its
		// slot.
		UrikakeKamoku = new CKamokuRec[3];
		UrikakeHojoKamoku = new CHojokamokuRec[3];
		KaikakeKamoku = new CKamokuRec[3];
		KaikakeHojoKamoku = new CHojokamokuRec[3];
		for (int i = 0; i < 3; i++) {
			UrikakeKamoku[i] = getKamoku(UrikakeKamokuID[i]);
			if (UrikakeKamoku[i] != null)
				UrikakeHojoKamoku[i] = getHojokamoku(UrikakeKamokuID[i], UrikakeHojoKamokuID[i]);
			KaikakeKamoku[i] = getKamoku(KaikakeKamokuID[i]);
			if (KaikakeKamoku[i] != null)
				KaikakeHojoKamoku[i] = getHojokamoku(KaikakeKamokuID[i], KaikakeHojoKamokuID[i]);
		}

		for (int i = 0; i < ItemCnv.length; i++)
			ItemCnv[i].setup();
		for (int i = 0; i < BumonCnv.length; i++)
			BumonCnv[i].setup();
	}

	private static String[] fill3(String[] ids)
	{
		String[] ret = { "", "", "" };
		if (ids != null) {
			// Entries past the third are dropped and nulls become empty strings. For example,
			// {"A", null} gives {"A", "", ""}.
			for (int i = 0; i < ids.length && i < 3; i++)
				ret[i] = (ids[i] == null) ? "" : ids[i];
		}
		return ret;
	}

	private static CKamokuRec getKamoku(String id)
	{
		// An ID that is blank after CSjis.AcTrim counts as unset and returns null without reading
		// the tables.
		if (id == null || CSjis.AcTrim(id).equals(""))
			return null;
		CRefArray list = CRefTables.getKamoku();
		if (list == null)
			return null;
		return (CKamokuRec) list.get(id);
	}

	private static CHojokamokuRec getHojokamoku(String kamokuid, String id)
	{
		if (id == null || CSjis.AcTrim(id).equals(""))
			return null;
		CRefArray list = CRefTables.getHojokamoku(kamokuid);
		if (list == null)
			return null;
		return (CHojokamokuRec) list.get(id);
	}

	/* ****************** 処理対象 ****************** */

	/** 指定の選択部門コード(CConvConst.SEL_～)が処理対象か */
	public boolean isInTaisho(int sel)
	{
		for (int i = 0; i < TaishoData.length; i++) {
			// This is an exact match against a whole TaishoData entry, unlike the bitwise tests
			// below.
			if (TaishoData[i] == sel)
				return true;
		}
		return false;
	}

	/**
	 * 処理種別(仕訳設定の単位)毎の処理対象フラグ
	 * 並びは CConvItem.SHORITYPES(仕訳設定ボタン)の順
	 */
	public boolean[] getIsTaisho()
	{
		boolean[] ret = new boolean[CConvItem.SHORITYPES.length];
		for (int i = 0; i < ret.length; i++)
			ret[i] = isShoriTypeInTaisho(CConvItem.SHORITYPES[i]);
		return ret;
	}

	/** 処理種別が処理対象か */
	public boolean isShoriTypeInTaisho(int shoritype)
	{
		int sys = getSysOfShoriType(shoritype);
		int dt = shoritype & CConvConst.DATATYPE_MASK;
		for (int i = 0; i < TaishoData.length; i++) {
			// The system bit and the data-type bit must both be set in the same TaishoData entry.
			// A system selected only for another data type does not count.
			if ((TaishoData[i] & sys) != 0 && (TaishoData[i] & dt) != 0)
				return true;
		}
		return false;
	}

	/** 処理種別のシステムコード(整備・鈑金入金は整備と鈑金) */
	public static int getSysOfShoriType(int shoritype)
	{
		// NYUKIN returns the SEIBI and BANKIN bits together, so either system being selected
		// satisfies isShoriTypeInTaisho.
		if (shoritype == CConvConst.NYUKIN)
			return CConvConst.TSH_SEIBI | CConvConst.TSH_BANKIN;
		return shoritype & CConvConst.SYSTEM_MASK;
	}

	/** 部門変換の列(CConvConst.BMN_～)が処理対象か */
	public boolean isTaishoAtBumon(int bmn)
	{
		int sys = bmn & CConvConst.SYSTEM_MASK;
		int dt = bmn & CConvConst.DATATYPE_MASK;
		for (int i = 0; i < TaishoData.length; i++) {
			if ((TaishoData[i] & sys) != 0 && (TaishoData[i] & dt) != 0)
				return true;
		}
		return false;
	}

	/** システム(CConvConst.TSH_SEIBI等)が処理対象か */
	public boolean isSystemInTaisho(int sys)
	{
		for (int i = 0; i < TaishoData.length; i++) {
			if ((TaishoData[i] & sys & CConvConst.SYSTEM_MASK) != 0)
				return true;
		}
		return false;
	}

	/** システムの連携開始日。未設定はnull */
	public CDateRec getStartDate(int sys)
	{
		if (StartDate == null)
			return null;
		for (int i = 0; i < StartDate.length; i++) {
			// The first non-null entry with a matching SysType wins.
			if (StartDate[i] != null && StartDate[i].SysType == sys)
				return StartDate[i].StartDate;
		}
		return null;
	}

	/* ****************** マスタ ****************** */

	/**
	 * 指定のマスター種別(CConvConst.TSH_KYOTEN等)の受信済みマスタをコード順で返す
	 */
	public CConvMastData[] getMastData(int kind)
	{
		Vector v = new Vector();
		for (int i = 0; i < MastDatas.length; i++) {
			CConvMastData m = MastDatas[i];
			// Records with status STA_DELETE are left out here and in findMast.
			if ((m.MastID & CConvConst.MASTTYPE_MASK) == kind && m.Status != CConvConst.STA_DELETE)
				v.add(m);
		}
		CConvMastData[] ret = (CConvMastData[]) v.toArray(new CConvMastData[v.size()]);
		Arrays.sort(ret, new java.util.Comparator() {
			public int compare(Object a, Object b) {
				// Code fits in a short, since it is boxed with new Short below, so this
				// subtraction cannot overflow and sorts codes in ascending order.
				return ((CConvMastData) a).Code - ((CConvMastData) b).Code;
			}
		});
		return ret;
	}

	/** マスター名称。無い場合はnull */
	public String getMastName(int kind, short code)
	{
		CConvMastData m = findMast(kind, code);
		return (m == null) ? null : m.Name;
	}

	/** マスターを探す(削除済みは除く) */
	public CConvMastData findMast(int kind, int code)
	{
		for (int i = 0; i < MastDatas.length; i++) {
			CConvMastData m = MastDatas[i];
			if ((m.MastID & CConvConst.MASTTYPE_MASK) == kind && m.Code == code
					&& m.Status != CConvConst.STA_DELETE)
				return m;
		}
		return null;
	}

	/** サブコード種別に対応するマスター種別 */
	public static int getMastKind(int subCodeType)
	{
		// Both 金種 sub-code types map to the same master kind, and unlisted types return 0.
		switch (subCodeType) {
		case CConvItem.SUBCODE_KYOTEN:
			return CConvConst.TSH_KYOTEN;
		case CConvItem.SUBCODE_SHUKEIKBN:
			return CConvConst.TSH_SHUKEIKBN;
		case CConvItem.SUBCODE_SHOHIYO:
			return CConvConst.TSH_SHOHIYO;
		case CConvItem.SUBCODE_KINSHU:
		case CConvItem.SUBCODE_SHOHIYOKINSHU:
			return CConvConst.TSH_KINSHU;
		default:
			return 0;
		}
	}

	/* ****************** 項目変換定義 ****************** */

	/**
	 * 処理種別の項目変換定義を複製して返す
	 * @param withAll true: 未定義の項目(マスタ毎の項目を含む)を空の定義で補う
	 */
	public CItemConvDef[] getItemCnv(int shoritype, boolean withAll)
	{
		Vector v = new Vector();
		for (int i = 0; i < ItemCnv.length; i++) {
			CItemConvDef d = ItemCnv[i];
			if (d.DataType != shoritype)
				continue;
			// A definition loaded without its item is set up lazily. One whose item still cannot
			// be resolved is skipped.
			if (d.Item == null)
				d.setup();
			if (d.Item == null)
				continue;
			// Clones are collected here. The stored ItemCnv array is replaced only through
			// updateItemCnv.
			v.add(d.clone());
		}
		if (withAll) {
			CConvItem[] items = CConvItem.getConvItems(shoritype);
			for (int i = 0; i < items.length; i++) {
				// Only amount items (Kingaku 1) and 売掛・買掛 items are padded with blank definitions.
				if (items[i].Kingaku != 1 && items[i].Bunrui != CConvItem.BUNRUI_KAKE)
					continue;
				if (items[i].SubCodeType == CConvItem.SUBCODE_NASHI) {
					// Items without a sub-code get one definition with sub-code 0. Others get one
					// per live master record of the matching kind, and an existing definition has
					// its SubCodeName refreshed from that master.
					if (findItemCnv(v, items[i].ItemID, (short) 0) == null)
						v.add(newItemCnv(shoritype, items[i], (short) 0, ""));
				} else {
					CConvMastData[] msts = getMastData(getMastKind(items[i].SubCodeType));
					for (int j = 0; j < msts.length; j++) {
						CItemConvDef d = findItemCnv(v, items[i].ItemID, msts[j].Code);
						if (d == null)
							v.add(newItemCnv(shoritype, items[i], msts[j].Code, msts[j].Name));
						else
							d.SubCodeName = msts[j].Name;
					}
				}
			}
		}
		CItemConvDef[] ret = (CItemConvDef[]) v.toArray(new CItemConvDef[v.size()]);
		// Arrays.sort relies on the natural ordering of CItemConvDef.
		Arrays.sort(ret);
		return ret;
	}

	private static CItemConvDef findItemCnv(Vector v, String itemid, short subcode)
	{
		for (int i = 0; i < v.size(); i++) {
			CItemConvDef d = (CItemConvDef) v.get(i);
			if (d.ItemID.equals(itemid) && d.SubCode == subcode)
				return d;
		}
		return null;
	}

	private static CItemConvDef newItemCnv(int shoritype, CConvItem item, short subcode, String subname)
	{
		CItemConvDef d = new CItemConvDef();
		d.DataType = shoritype;
		d.ItemID = item.ItemID;
		d.SubCode = subcode;
		d.SubCodeName = (subname == null) ? "" : subname;
		d.setup();
		return d;
	}

	/** 処理種別・項目・サブコードの定義。無い場合はnull */
	public CItemConvDef getItemDef(int shoritype, String itemid, short subcode)
	{
		for (int i = 0; i < ItemCnv.length; i++) {
			CItemConvDef d = ItemCnv[i];
			if (d.DataType == shoritype && itemid.equals(d.ItemID) && d.SubCode == subcode)
				return d;
		}
		return null;
	}

	/** 処理種別の項目変換定義を置き換える */
	public void updateItemCnv(int shoritype, CItemConvDef[] defs)
	{
		Vector v = new Vector();
		for (int i = 0; i < ItemCnv.length; i++) {
			// Definitions of other processing types are kept, and all of this type are replaced.
			// Incoming entries that are null or have no resolved item are dropped.
			if (ItemCnv[i].DataType != shoritype)
				v.add(ItemCnv[i]);
		}
		for (int i = 0; i < defs.length; i++) {
			if (defs[i] != null && defs[i].Item != null)
				v.add(defs[i]);
		}
		ItemCnv = (CItemConvDef[]) v.toArray(new CItemConvDef[v.size()]);
	}

	/** 処理種別の仕訳設定が完了しているか */
	public boolean isItemCompleted(int shoritype)
	{
		// withAll is true, so items with no stored definition are checked as blank entries too.
		CItemConvDef[] defs = getItemCnv(shoritype, true);
		for (int i = 0; i < defs.length; i++) {
			if (!defs[i].isComplete())
				return false;
		}
		return true;
	}

	/**
	 * 仕訳設定画面の分類毎に項目変換定義を振り分ける
	 * [0]その他 [1]集計区分・金種 [2]諸費用 [3]売掛・買掛
	 */
	public static Vector[] createEachItemVec(CItemConvDef[] defs, int shoritype)
	{
		Vector[] v = { new Vector(), new Vector(), new Vector(), new Vector() };
		if (defs == null)
			return v;
		for (int i = 0; i < defs.length; i++) {
			CItemConvDef d = defs[i];
			if (d == null || d.DataType != shoritype)
				continue;
			if (d.Item == null)
				d.setup();
			if (d.Item == null)
				continue;
			// A definition whose Bunrui falls outside 0 to 3 goes into no vector.
			if (d.Item.Bunrui >= 0 && d.Item.Bunrui < v.length)
				v[d.Item.Bunrui].add(d);
		}
		return v;
	}

	/** 「その他」の分類を使うか(入金・支払は使わない) */
	public static boolean needSonota(int shoritype)
	{
		int dt = shoritype & CConvConst.DATATYPE_MASK;
		return dt == CConvConst.TSH_URIAGE || dt == CConvConst.TSH_SHIIRE;
	}

	/** 集計区分を使うか(整備・鈑金の売上) */
	public static boolean needShukeikbn(int shoritype)
	{
		int dt = shoritype & CConvConst.DATATYPE_MASK;
		// This covers sales of every system except 車販.
		return dt == CConvConst.TSH_URIAGE && (shoritype & CConvConst.TSH_SHAHAN) == 0;
	}

	/** 金種を使うか(入金・支払) */
	public static boolean needKinshu(int shoritype)
	{
		int dt = shoritype & CConvConst.DATATYPE_MASK;
		return dt == CConvConst.TSH_NYUKIN || dt == CConvConst.TSH_SHIHARAI;
	}

	/** 諸費用を使うか(売上・入金) */
	public static boolean needShohiyo(int shoritype)
	{
		int dt = shoritype & CConvConst.DATATYPE_MASK;
		return dt == CConvConst.TSH_URIAGE || dt == CConvConst.TSH_NYUKIN;
	}

	/* ****************** 売掛・買掛・下取科目 ****************** */

	/** システムコードから科目の位置([0]車販 [1]整備 [2]鈑金) */
	public static int getKamokuIndex(int sys)
	{
		// The 車販 bit is tested first, then 鈑金. Any other value, 整備 included, maps to 1.
		if ((sys & CConvConst.TSH_SHAHAN) != 0)
			return 0;
		if ((sys & CConvConst.TSH_BANKIN) != 0)
			return 2;
		return 1;
	}

	/** 科目が個別設定か(３システムの科目・補助科目が同じでない) */
	public boolean isKamokusKobetu(boolean isUrikake)
	{
		String[] k = isUrikake ? UrikakeKamokuID : KaikakeKamokuID;
		String[] h = isUrikake ? UrikakeHojoKamokuID : KaikakeHojoKamokuID;
		// Entries 1 and 2 are compared with entry 0 after AcTrim, so the setting counts as shared
		// only when all three accounts and sub-accounts match.
		for (int i = 1; i < 3; i++) {
			if (!CSjis.AcTrim(k[i]).equals(CSjis.AcTrim(k[0])))
				return true;
			if (!CSjis.AcTrim(h[i]).equals(CSjis.AcTrim(h[0])))
				return true;
		}
		return false;
	}

	public boolean isUrikakeKamokuSetteiCompleted()
	{
		return isKakeCompleted(UrikakeKamoku, UrikakeHojoKamoku,
				new int[] { CConvConst.TSH_URIAGE, CConvConst.TSH_NYUKIN });
	}

	public boolean isKaikakeKamokuSetteiCompleted()
	{
		return isKakeCompleted(KaikakeKamoku, KaikakeHojoKamoku,
				new int[] { CConvConst.TSH_SHIIRE, CConvConst.TSH_SHIHARAI });
	}

	/** 処理対象のシステムの科目(補助科目を持つ科目は補助科目も)が設定されているか */
	private boolean isKakeCompleted(CKamokuRec[] kamoku, CHojokamokuRec[] hojo, int[] dtypes)
	{
		int[] syss = { CConvConst.TSH_SHAHAN, CConvConst.TSH_SEIBI, CConvConst.TSH_BANKIN };
		for (int s = 0; s < syss.length; s++) {
			boolean need = false;
			for (int i = 0; i < TaishoData.length; i++) {
				for (int d = 0; d < dtypes.length; d++) {
					// A system needs its account when any TaishoData entry has both its bit and
					// one of the given data-type bits. For example, 売掛 is needed for 整備 if 整備 売上
					// or 整備 入金 is selected.
					if ((TaishoData[i] & syss[s]) != 0 && (TaishoData[i] & dtypes[d]) != 0)
						need = true;
				}
			}
			if (!need)
				continue;
			int idx = getKamokuIndex(syss[s]);
			if (kamoku[idx] == null)
				return false;
			// A sub-account is required only when the account has sub-accounts.
			if (kamoku[idx].hasHojokamoku() && hojo[idx] == null)
				return false;
		}
		return true;
	}

	/** 下取科目が必要か(仕入が処理対象) */
	public boolean needShitadori()
	{
		for (int i = 0; i < TaishoData.length; i++) {
			if ((TaishoData[i] & CConvConst.TSH_SHIIRE) != 0)
				return true;
		}
		return false;
	}

	/* ****************** 部門変換定義 ****************** */

	/**
	 * 部門変換定義を拠点毎(共通=コード0、拠点マスタのコード順)に、
	 * BUMON_SYSTYPES の４列で返す。未定義は空の定義
	 */
	public CBumonConvDef[][] getBumonCnv()
	{
		CConvMastData[] kyoten = getMastData(CConvConst.TSH_KYOTEN);
		Vector codes = new Vector();
		// Row 0 is the common code 0. A kyoten master with code 0 is skipped so that row is not
		// repeated.
		codes.add(new Short((short) 0));
		for (int i = 0; i < kyoten.length; i++) {
			if (kyoten[i].Code != 0)
				codes.add(new Short(kyoten[i].Code));
		}
		CBumonConvDef[][] ret = new CBumonConvDef[codes.size()][BUMON_SYSTYPES.length];
		for (int k = 0; k < codes.size(); k++) {
			short code = ((Short) codes.get(k)).shortValue();
			for (int j = 0; j < BUMON_SYSTYPES.length; j++) {
				CBumonConvDef d = getBumonDef(BUMON_SYSTYPES[j], code);
				// Stored definitions are cloned and missing cells get a new blank definition, so
				// every cell of the result is non-null.
				ret[k][j] = (d != null) ? (CBumonConvDef) d.clone()
						: new CBumonConvDef(BUMON_SYSTYPES[j], code);
			}
		}
		return ret;
	}

	/** 部門変換定義。無い場合はnull */
	public CBumonConvDef getBumonDef(int systype, int code)
	{
		for (int i = 0; i < BumonCnv.length; i++) {
			if (BumonCnv[i].SysType == systype && BumonCnv[i].Code == code)
				return BumonCnv[i];
		}
		return null;
	}

	/** 部門変換定義を置き換える */
	public void updateBumonCnv(CBumonConvDef[][] defs, int setteitype)
	{
		Vector v = new Vector();
		for (int i = 0; i < defs.length; i++) {
			for (int j = 0; j < defs[i].length; j++) {
				// Null cells are skipped. The result replaces BumonCnv entirely, so definitions
				// not passed in are discarded.
				if (defs[i][j] != null)
					v.add(defs[i][j]);
			}
		}
		BumonCnv = (CBumonConvDef[]) v.toArray(new CBumonConvDef[v.size()]);
	}

	/** 部門が個別設定(売上管理部門と残高管理部門が別)か */
	public boolean isBumonKobetu()
	{
		for (int i = 0; i < BumonCnv.length; i++) {
			if (BumonCnv[i].isKobetu())
				return true;
		}
		return false;
	}

	/** 部門設定が完了しているか(部門管理なしは常に完了) */
	public boolean isBumonSetteiCompleted()
	{
		if (!CAppInfo.getAppInfo().isBumonKanri())
			return true;
		CBumonConvDef[][] defs = getBumonCnv();
		for (int i = 0; i < defs.length; i++) {
			for (int j = 0; j < defs[i].length; j++) {
				// Only columns whose system and data type are selected in TaishoData must be
				// complete.
				if (isTaishoAtBumon(defs[i][j].SysType) && !defs[i][j].isComplete())
					return false;
			}
		}
		return true;
	}

	/** 部門設定(売上管理:true 残高管理:false)が完了しているか */
	public boolean isBumonSetteiCompleted(boolean plflg)
	{
		if (!CAppInfo.getAppInfo().isBumonKanri())
			return true;
		CBumonConvDef[][] defs = getBumonCnv();
		for (int i = 0; i < defs.length; i++) {
			for (int j = 0; j < defs[i].length; j++) {
				// Same walk as above, but the completion check is limited to the side chosen by
				// plflg.
				if (isTaishoAtBumon(defs[i][j].SysType) && !defs[i][j].isComplete(plflg))
					return false;
			}
		}
		return true;
	}

	/* ****************** 全体 ****************** */

	/** 連携定義がすべて設定済みか */
	public boolean isComplete()
	{
		// An empty selection is never complete. The checks then run in order, covering accounts,
		// the 下取 account, items for each selected processing type, and departments, and stop at
		// the first failure.
		if (TaishoData.length == 0)
			return false;
		if (!isUrikakeKamokuSetteiCompleted() || !isKaikakeKamokuSetteiCompleted())
			return false;
		if (needShitadori()) {
			if (ShitadoriKamoku == null)
				return false;
			if (ShitadoriKamoku.hasHojokamoku() && ShitadoriHojoKamoku == null)
				return false;
		}
		for (int i = 0; i < CConvItem.SHORITYPES.length; i++) {
			if (isShoriTypeInTaisho(CConvItem.SHORITYPES[i])
					&& !isItemCompleted(CConvItem.SHORITYPES[i]))
				return false;
		}
		return isBumonSetteiCompleted();
	}
}
