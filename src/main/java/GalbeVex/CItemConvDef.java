/*
 * Holds one item-conversion definition: which item of which data type it covers, the transfer
 * definition (Shiwake) it posts to, office/sub-account pairs and a summary layout. It writes and
 * reads these as XML elements. After reading, setup or setupThrows links the item and looks up the
 * account, sub-account and tax records, and isComplete then judges whether enough is set. The
 * office/sub-account pairs are kept twice, as the string KyotenHojoDef and the parsed array
 * KHrecs; setKyotenHojoDef writes both, and getKyotenHojoRecs parses the string on first use.
 */
package GalbeVex;

import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.CZeiKbnRec;

import CmData.CAcException;
import CmData.CRefArray;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;
import java.util.Vector;

public class CItemConvDef extends CXmlIO implements Serializable, Cloneable, Comparable {
	/**
	 * One office/sub-account pair. The two codes are stored, while Hojokamoku is the looked-up
	 * record, filled by setupKyotenHojoDef or the setters; as a transient field it is not
	 * serialized.
	 */
	static public class CKyotenHojoRec {
		public String Kyotencd;
		public String Hojokamokucd;
		public transient CHojokamokuRec Hojokamoku;
	}

	public int DataType;
	public String ItemID;
	/**
	 * Filled by setup or setupThrows from DataType and ItemID; isComplete and getHyojiMeisho
	 * dereference it, so one of them must run first.
	 */
	public transient CConvItem Item;		//変換項目とのリンク

	/**
	 * Third sort key in compareTo; SubCodeName is put in front of the item name by getHyojiMeisho.
	 */
	public short SubCode = 0;
	public String SubCodeName = "";

	//'*  振替定義
	public CShiwake Shiwake;

	//'*  補助科目＜事業所＞
	public String KyotenHojoDef;
	/**
	 * Parsed cache of KyotenHojoDef; null means not parsed yet or no pairs, and getKyotenHojoRecs
	 * fills it on first use.
	 */
	public transient CKyotenHojoRec[] KHrecs;

	//'*  摘要定義 個別に何を摘要に置くか指定　区切りは「/」　「"」で囲む場合は固定文字列
	public String TekiyoDef;

	/**
	 * 処理フラグ
	 */
	public int Option;

	/* ****************** 設定値定数 ****************** */
	static public String KYOTENCD_KIHON = "0";

	/**
	 * Option 2, or an item whose account condition is not JOKEN_KOBETU, counts as complete at
	 * once; otherwise the transfer needs an account record, a sub-account record when the account
	 * has sub-accounts, and a tax record when the account carries a non-blank tax category ID.
	 */
	public boolean isComplete() {
		if (Option == 2)
			return true;
		if (Item.KamokuJoken != CConvItem.JOKEN_KOBETU)
			return true;	//条件付きの科目
		if (Shiwake == null)
			return false;
		if (Shiwake.Kamoku == null)
			return false;
		if (Shiwake.Kamoku.hasHojokamoku()) {
			//補助科目の設定が必要
			if (Shiwake.Hojokamoku == null)
				return false;
		}
		if (!CSjis.AcTrim(Shiwake.Kamoku.ZeiKbnID).equals(""))		//税区分の設定が必要
			if (Shiwake.ZeiKbn == null)
				return false;
		return true;
	}

	/**
	 * Copies field by field: Shiwake gets its own clone, but Item and the KHrecs array are shared,
	 * so changing a KHrecs element changes both copies.
	 */
	public Object clone() {
		CItemConvDef x = new CItemConvDef();
		x.DataType = DataType;
		x.ItemID = ItemID;
		x.Item = Item;

		x.SubCode = SubCode;
		x.SubCodeName = SubCodeName;

		x.Shiwake = (CShiwake) Shiwake.clone();

		x.KyotenHojoDef = KyotenHojoDef;

		x.TekiyoDef = TekiyoDef;

		x.KHrecs = KHrecs;

		x.Option = Option;

		return x;
	}

	/**
	 * Same path as setupThrows, but a failed lookup is swallowed; the failing ID has then already
	 * been cleared by setupShiwake.
	 */
	public void setup() {
		Item = CConvItem.getConvItem(DataType, ItemID);

		//振替定義を初期化
		if (Shiwake == null)
			Shiwake = new CShiwake();
		else {
			try {
				setupShiwake();
			} catch (CAcException e) {
			}
		}
	}

	public void setupThrows() throws CAcException {

		Item = CConvItem.getConvItem(DataType, ItemID);

		//振替定義を初期化
		if (Shiwake == null)
			Shiwake = new CShiwake();
		else
			setupShiwake();
	}

	/**
	 * Resolves in order account, sub-accounts, tax category, stopping at the first failure with
	 * exception code 9, so a bad account leaves the tax record unresolved.
	 */
	private void setupShiwake() throws CAcException {
		// A null or blank account ID returns before any lookup, so the tax category is not
		// resolved either.
		if (Shiwake.KamokuID == null)
			return;
		if (Shiwake.KamokuID.trim().length() == 0)
			return;

		//科目
		CRefArray kamokuList = CRefTables.getKamoku();
		// Without an account table the account ID and record are cleared, so the transfer reads as
		// unset afterwards.
		if (kamokuList == null) {
			Shiwake.KamokuID = "";
			Shiwake.Kamoku = null;
			throw new CAcException(9, " 科目 ", this.getClass().getName() + "." + "setupShiwake");
		} else {
			//科目
			Shiwake.Kamoku = (CKamokuRec) kamokuList.get(Shiwake.KamokuID);
			if (Shiwake.Kamoku == null) {
				// The exception is built before the ID is cleared so that its message still holds
				// the unknown code.
				CAcException ex = new CAcException(9, " 科目 " + Shiwake.KamokuID, this.getClass().getName() + "." + "setupShiwake");
				Shiwake.KamokuID = "";
				Shiwake.Kamoku = null;
				throw ex;
			}

			//補助科目
			if (Shiwake.Kamoku.hasHojokamoku()) {
				// The office pairs are parsed and resolved before the transfer's own sub-account,
				// which is looked up under the same account ID.
				setupKyotenHojoDef();
				CRefArray hojokamokuList = CRefTables.getHojokamoku(Shiwake.KamokuID);
				if (hojokamokuList == null) {
					Shiwake.HojokamokuID = "";
					Shiwake.Hojokamoku = null;
					throw new CAcException(9, " 補助科目 " + Shiwake.KamokuID, this.getClass().getName() + "." + "setupShiwake");
				} else {
					Shiwake.Hojokamoku= (CHojokamokuRec) hojokamokuList.get(Shiwake.HojokamokuID);
					if (Shiwake.Hojokamoku == null) {
						CAcException ex = new CAcException(9, " 補助科目 " + Shiwake.KamokuID + "/" + Shiwake.HojokamokuID, this.getClass().getName() + "." + "setupShiwake");
						Shiwake.HojokamokuID = "";
						Shiwake.Hojokamoku = null;
						throw ex;
					}
				}
			} else {
				//	補助科目なしの科目は補助科目の設定を消す
				Shiwake.HojokamokuID = null;
				Shiwake.Hojokamoku = null;
				KyotenHojoDef = null;
			}
		}

		//消費税区分
		CRefArray zeiKbnList = CRefTables.getZeiKbn();
		if (zeiKbnList == null) {
			Shiwake.ZeiKbnID = "";
			Shiwake.ZeiKbn = null;
			throw new CAcException(9, " 税区分 ", this.getClass().getName() + "." + "setupShiwake");
		} else {
			Shiwake.ZeiKbn = (CZeiKbnRec) zeiKbnList.get(Shiwake.ZeiKbnID);
			if (Shiwake.ZeiKbn == null) {
				CAcException ex = new CAcException(9, " 税区分 " + Shiwake.ZeiKbnID, this.getClass().getName() + "." + "setupShiwake");
				Shiwake.ZeiKbnID = "";
				Shiwake.ZeiKbn = null;
				throw ex;
			}
		}
	}

	/**
	 * Parses KyotenHojoDef through getKyotenHojoRecs and attaches each pair's sub-account record;
	 * nothing happens without a non-blank account ID.
	 */
	private void setupKyotenHojoDef() throws CAcException {
		if (Shiwake == null)
			return;
		if (Shiwake.KamokuID == null)
			return;
		if (Shiwake.KamokuID.trim().length() == 0)
			return;


		//			事業所ペア記法
		KHrecs = getKyotenHojoRecs();
		if (KHrecs == null)
			return;

		//	補助科目データの解決
		for (int i = 0; i < KHrecs.length; i++) {
			//	補助科目
			CRefArray hojokamokuList = CRefTables.getHojokamoku(Shiwake.KamokuID);
			// A missing or empty sub-account list leaves the pair's record unset instead of
			// failing.
			if (hojokamokuList != null) {
				if (hojokamokuList.size() > 0) {
					KHrecs[i].Hojokamoku = (CHojokamokuRec) hojokamokuList.get(KHrecs[i].Hojokamokucd);
				}
			}
		}

	}

	/**
	 * For example SubCodeName " East " and item name "Sales" give "East Sales"; a null or blank
	 * SubCodeName gives the item name alone.
	 */
	public String getHyojiMeisho() {
		String meisho;

		if (SubCodeName == null || SubCodeName.trim().equals(""))
			meisho = Item.Name;
		else
			meisho = SubCodeName.trim() + " " + Item.Name;

		return meisho;
	}

	/**
	 * Null sets KyotenHojoDef to "" and leaves the transfer's sub-account unchanged; otherwise the
	 * first pair also becomes the transfer's sub-account.
	 */
	public void setKyotenHojoDef(CKyotenHojoRec[] newDef) {

		KHrecs = newDef;

		if (KHrecs == null) {
			KyotenHojoDef = "";
			return;
		}

		StringBuffer buf = new StringBuffer();

		int size = KHrecs.length;
		// Pairs ("0","A1") and ("2","B3") give "0,A1/2,B3/": comma between codes, slash after each
		// pair.
		for (int i = 0; i < size; i++) {
			buf.append(KHrecs[i].Kyotencd + ",");
			buf.append(KHrecs[i].Hojokamokucd + "/");
		}

		KyotenHojoDef = buf.toString();

		// The first record also becomes the journal's sub-account; an empty array clears it.
		Shiwake.HojokamokuID = size > 0 ? KHrecs[0].Hojokamokucd : "";
		Shiwake.Hojokamoku = size > 0 ? KHrecs[0].Hojokamoku : null;
	}

	/**
	 基本のみの補助科目を設定する。
	 */
	public void setKihonKyotenHojoDef(String hojokamokucd, CHojokamokuRec hrec) {
		// A null record clears all pairs through setKyotenHojoDef(null).
		if (hrec == null) {
			setKyotenHojoDef(null);
			return;
		}

		// Builds a single pair under the base office code KYOTENCD_KIHON.
		KHrecs = new CKyotenHojoRec[1];
		KHrecs[0] = new CKyotenHojoRec();

		KHrecs[0].Kyotencd = KYOTENCD_KIHON;
		KHrecs[0].Hojokamokucd = hojokamokucd;
		KHrecs[0].Hojokamoku = hrec;

		setKyotenHojoDef(KHrecs);
		Shiwake.HojokamokuID = hojokamokucd;
		Shiwake.Hojokamoku  = hrec;
	}

	/**
	 * Returns the cache when set; otherwise parses the string and stores the result, which stays
	 * null for a null or blank string.
	 */
	public CKyotenHojoRec[] getKyotenHojoRecs() {
		if (KHrecs != null)
			return KHrecs;

		KHrecs = getKyotenHojoDef();
		return KHrecs;
	}

	/**
	 * Trace "0,A1/2,B3/": comma at 1 gives office "0", slash at 4 gives "A1", i becomes 5; comma
	 * at 6 gives "2", slash at 9 gives "B3", i becomes 10 which equals the length, so two pairs.
	 */
	private CKyotenHojoRec[] getKyotenHojoDef() {
		if (KyotenHojoDef == null)
			return null;

		if (KyotenHojoDef.trim().length() <= 0)
			return null;


		int i = 0;
		int len = KyotenHojoDef.length();
			//1.記号値
		Vector HojoV = new Vector();
		int syofs = 0;
		int edofs = 0;
		CKyotenHojoRec x = new CKyotenHojoRec();

		while (i < len) {
			syofs = i;
			edofs = KyotenHojoDef.indexOf(',', syofs);
			x.Kyotencd= KyotenHojoDef.substring(syofs, edofs);
			syofs = edofs+1;
			i = syofs;

			edofs = KyotenHojoDef.indexOf('/', syofs);
			// Without a closing slash the rest of the string is the code, so "0,A1" still gives
			// one pair.
			if (edofs < 0) {
				x.Hojokamokucd= KyotenHojoDef.substring(syofs, len);
				HojoV.add(x);
				break;
			}
			// indexOf never returns less than syofs, so this only catches a slash right after the
			// comma: "0,/" gives an empty code.
			if (edofs <= syofs)
				edofs = syofs;	//補助科目コードが空のペア

			x.Hojokamokucd= KyotenHojoDef.substring(syofs, edofs);
			HojoV.add(x);
			x = new CKyotenHojoRec();
			i = edofs+1;
		}

		return (CKyotenHojoRec[]) HojoV.toArray(new CKyotenHojoRec[HojoV.size()]);
	}

	/**
	 * Builds text such as "Head:SubA Branch:SubB " from names supplied by ns, looking sub-accounts
	 * up under the transfer's account ID.
	 */
	public String getKyotenHojoDefDisp(INameSelector ns) {
		CKyotenHojoRec[] KHRecs = getKyotenHojoRecs();
		if (KHRecs == null)
			return null;

		StringBuffer buf = new StringBuffer();

		int size = KHRecs.length;
		for (int i = 0; i < size; i++) {
			String kyotennm = ns.getKyotenName(KHRecs[i].Kyotencd);
			// An office with no name is dropped together with its sub-account; an unnamed
			// sub-account drops only its own text.
			if (kyotennm == null)
				continue;

			buf.append(kyotennm + ":");

			String Hojonm;
			Hojonm = ns.getHojoName(Shiwake.KamokuID, KHRecs[i].Hojokamokucd);
			if (Hojonm != null)
				 buf.append(Hojonm + " ");
		}

		return buf.toString();
	}

	/**
	 * Parses the stored string afresh rather than reading KHrecs; no pairs or exactly one pair
	 * count as only the common sub-account.
	 */
	public boolean hasOnlyKyotuHojo() {
		CKyotenHojoRec[] HojoRecs = getKyotenHojoDef();
		if (HojoRecs == null)
			return true;
		if (HojoRecs.length == 1)
			return true;
		return false;
	}

	/**
	 @return	共通補助の補助科目コード
	 null	とくの補助指定なし
	 */

	public String getKyotuHojo() {
		if (KyotenHojoDef == null || KyotenHojoDef.length() <= 0)
			return null;

		CKyotenHojoRec[] HojoRecs = getKyotenHojoDef();
		if (HojoRecs == null)
			return null;

		// The first pair's code is the common sub-account, whatever its office code.
		if (HojoRecs.length >= 1)
			 return HojoRecs[0].Hojokamokucd;
		else
			 return null;
	}

	/**
	 摘要定義を解析して摘要要素の配列で返す
	 */
	public String[] getTekiyoDef() {
		// Null stays null, while "" gives an empty array.
		if (TekiyoDef == null)
			return null;

		int i = 0;
		int len = TekiyoDef.length();
			//1.記号値
		Vector TekiyoV = new Vector();
		int ofs = 0;
		int fs = 0;

		// Trace "A//B/": slash at 1 adds "A", i=2; slash at 2 is an empty element and is skipped,
		// i=3; slash at 4 adds "B", i=5 ends the loop, giving ["A","B"].
		while (i < len) {
			fs = i;

			ofs = TekiyoDef.indexOf('/', fs);
			if (ofs < 0) {
				TekiyoV.add(TekiyoDef.substring(fs, len));
				break;
			}

			if (ofs <= fs) {
				//空の要素は読み飛ばす
				i = ofs+1;
				continue;
			}

			TekiyoV.add(TekiyoDef.substring(fs, ofs));
			i = ofs+1;
		}

		String[] Tekiyos = new String[TekiyoV.size()];
		Tekiyos = (String[]) TekiyoV.toArray(Tekiyos);

		return Tekiyos;
	}

	/**
	 摘要定義コードをセットする。フォーマットチェックは行わない
	 @param	コード配列
	 */
	public void setTekiyoDef(String[] defs) {
		// Empty strings are dropped and each kept element gets a trailing slash, so ["A","","B"]
		// becomes "A/B/", which getTekiyoDef reads back as ["A","B"].
		StringBuffer buf = new StringBuffer();

		int size = defs.length;
		for (int i = 0; i < size; i++) {
			if (defs[i].length() > 0)
				buf.append(defs[i] + "/");
		}

		TekiyoDef = buf.toString();
	}



	public String getTekiyoDefDisp() {
		String[] defs = getTekiyoDef();
		if (defs == null)
			return null;

		StringBuffer buf = new StringBuffer();

		int size = defs.length;
		for (int i = 0; i < size; i++) {
			if (defs[i].length() > 0) {
				// Elements starting with a double quote are fixed text and are shown as written,
				// quotes included.
				if (defs[i].charAt(0) == '"')
					buf.append(defs[i] + " ");
				else {
					// Any other element is taken as an item ID of this data type and shown by the
					// item's string form, or as the raw ID when no item matches.
					CConvItem itm = CConvItem.getConvItem(DataType, defs[i]);
					if (itm != null)
						buf.append(itm + " ");
					else
						buf.append(defs[i] + " ");
				}
			}
		}

		return buf.toString();
	}

	/**
	 * Orders by data type, then item ID, then sub code, each difference returned as is.
	 */
	public int compareTo(Object obj) {
		CItemConvDef x = (CItemConvDef) obj;
		int comp;

		//1.データタイプ
		comp = DataType - x.DataType;
		if (comp != 0)
			return comp;

		//2.変換項目
		comp = ItemID.compareTo(x.ItemID);
		if (comp != 0)
			return comp;

		//3.サブコード
		comp = SubCode - x.SubCode;
		return comp;
	}

	/*
		アプリケーションメソッド
	 */

	@Override
	public boolean writeXmlContents(Writer wr) throws CAcException {
		// Item, KHrecs and the looked-up records are not among the written elements, so after
		// reading, setup or setupThrows must rebuild them.
		writeXml(wr, "DataType", DataType);
		writeXml(wr, "ItemID", ItemID);

		writeXml(wr, "SubCode", SubCode);
		writeXml(wr, "SubCodeName", SubCodeName);

		writeXml(wr, "Shiwake", Shiwake);

		writeXml(wr, "KyotenHojoDef", KyotenHojoDef);

		writeXml(wr, "TekiyoDef", TekiyoDef);

		writeXml(wr, "Option", Option);

		return true;
	}

	@Override
	public boolean onReadXmlContents(CXmlHolder holder)  {
		// Each element name fills one field and numbers are parsed from their text; an unknown
		// name returns false.
		if (holder.name.equals("DataType"))
			DataType = Integer.parseInt(holder.obj.toString());
		else if (holder.name.equals("ItemID"))
			ItemID = (String) holder.obj;
		else if (holder.name.equals("SubCode"))
			SubCode = Short.parseShort(holder.obj.toString());
		else if (holder.name.equals("SubCodeName"))
			SubCodeName = (String) holder.obj;
		else if (holder.name.equals("Shiwake"))
			Shiwake = (CShiwake) holder.obj;
		else if (holder.name.equals("KyotenHojoDef"))
			KyotenHojoDef = (String) holder.obj;
		else if (holder.name.equals("TekiyoDef"))
			TekiyoDef = (String) holder.obj;
		else if (holder.name.equals("Option"))
			Option= Integer.parseInt(holder.obj.toString());
		else
			return false;

		return true;
	}

}
