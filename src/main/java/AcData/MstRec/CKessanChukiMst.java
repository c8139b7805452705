/*
 * Holds the settlement note record: profit-and-loss and balance-sheet notes, cover-page fields,
 * disposition item labels and amounts, the report note text and a Vector of CKessanShihonMst rows.
 * The ID packs a four-character period number with one or two two-character month values, and the
 * static getters slice it back apart at fixed positions. Records are copied through clone and
 * setAll, written as named XML elements by writeXmlContents and rebuilt one element at a time by
 * onReadXmlContents, where indexed names such as ShobunItems3 go back into array slots. The static
 * checks walk the row Vector and compare each row's EtaxID with the item array and the e-tax tag
 * data.
 */
package AcData.MstRec;

import AcData.CEtaxItemData;
import AcData.CEtaxItems;
import AcData.CKessanItem;
import AcData.CKessanItemArray;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

public class CKessanChukiMst extends CMstRec {

	private static final long serialVersionUID = 1L;

	public String PlNote; // 損益計算書注記
	public String BsNote; // 貸借対照表注記
	public String Hyodai; // 標題
	public String NendoMeisho; // 年度名称
	public boolean isSeireki; // true=西暦 false=和暦
	public String Address1; // 会社の住所１
	public String Address2; // 会社の住所２
	public String Address3; // 会社の住所３
	public String KigyoMeisho; // 企業名称
	public String DateFrom;
	public String DateTo;
	public String MishobunItem; // 当期未処分利益
	public String KurikoshiItem; // 次期繰越利益
	/**
	 * ShobunItems and ShobunKins are parallel, with slot j of each describing the same line.
	 * onReadXmlContents writes into these ten-slot arrays by index, so an element name with an
	 * index of 10 or more throws ArrayIndexOutOfBoundsException.
	 */
	public String[] ShobunItems = new String[10];
	public long[] ShobunKins = new long[10];
	public String HokokuNote; // 報告書注記
	/**
	 * Only the sign is used by hasRieki, and zero counts as the profit case.
	 */
	public long MishobunKingaku = 0;
	public int KessanVersion; // 決算のバージョン
	public String KobetsuNote; // 個別注記
	/**
	 * Raw Vector whose elements are cast to CKessanShihonMst in setAll, writeXmlContents and the
	 * static checks, so any other element type fails with ClassCastException there.
	 */
	public Vector KessanShihonVec; // CKessanShihonMst の一覧
	public CKessanEtaxChukiMst[] KessanEtaxChukis; // 電子申告のタグ
	public int EtaxVersion; // 電子申告のタグのバージョン
	public boolean changeEtaxVersion = false;
	public CKessanItemArray KessanItemArray;

	public CKessanChukiMst() {
		;
	}

	/**
	 * The getters slice fixed positions: characters 0-3, 4-5 and 6-7. They only line up with setID
	 * when CCmConstant.format returns exactly the requested width.
	 */
	public static String getKiNo(String id) {
		return id.substring(0, 4);
	}

	/**
	 * Returns the same characters as getSttTsukisu. For a six-character ID from the two-argument
	 * setID this is the single month value; for an eight-character ID it is the start month.
	 */
	public static String getTsukisu(String id) {
		return id.substring(4, 6);
	}

	public static String getSttTsukisu(String id) {
		return id.substring(4, 6);
	}

	/**
	 * Needs an eight-character ID. On a six-character ID, substring(6, 8) throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String getEndTsukisu(String id) {
		return id.substring(6, 8);
	}

	/**
	 * Builds the shorter six-character key. isTsuuki and getEndTsukisu need the eight-character
	 * form from the three-argument overload. NumberKey is kept equal to ID.
	 */
	public void setID(int iKiNo, int iTs) {
		String sKiNo = CCmConstant.format(4, iKiNo);
		String sTs = CCmConstant.format(2, iTs);
		ID = sKiNo + sTs;
		this.NumberKey = ID;
	}

	public void setID(int iKiNo, int iSttTsukisu, int iEndTsukisu) {
		String sKiNo = CCmConstant.format(4, iKiNo);
		String sSttTs = CCmConstant.format(2, iSttTsukisu);
		String sEndTs = CCmConstant.format(2, iEndTsukisu);
		ID = sKiNo + sSttTs + sEndTs;
		this.NumberKey = ID;
	}

	/**
	 * True only when the start part parses to 1 and the end part to 12. For example, "…0112" gives
	 * true and "…0406" gives false. Throws if ID is shorter than eight characters or those parts
	 * are not numeric.
	 */
	public boolean isTsuuki() {
		int iSttTsukisu = Integer.parseInt(ID.substring(4, 6));
		int iEndTsukisu = Integer.parseInt(ID.substring(6, 8));

		return iSttTsukisu == 1 && iEndTsukisu == 12;
	}

	public boolean hasRieki() {
		return MishobunKingaku >= 0;
	}

	/**
	 * A slot counts when its item text is non-empty or its amount is nonzero, since && binds
	 * tighter than ||. Example: text only in slot 0 and an amount only in slot 1 gives 2 counted
	 * slots. Every result then gets a fixed 2 added, so that example returns 4.
	 */
	public int getYukoKingakuitemCount() {// 有効項目の設定をした個数をカウント
		int i = 0;

		for (int j = 0; j < ShobunItems.length; j++) {
			if (ShobunItems[j] != null && ShobunItems[j].length() > 0
					|| ShobunKins[j] != 0) {
				i += 1;
			}
		}

		return i + 2;
	}

	/**
	 * Blank only when the parent is blank and both notes are null or empty after CSjis.AcTrim. The
	 * other fields here are not consulted.
	 */
	public boolean isBlank() {
		// Overrides.
		if (!super.isBlank()) {
			return false;
		}
		if (PlNote != null && !CSjis.AcTrim(PlNote).equals("")) {
			return false;
		}
		if (BsNote != null && !CSjis.AcTrim(BsNote).equals("")) {
			return false;
		}
		return true;
	}

	public Object clone() {
		CKessanChukiMst thisClone = new CKessanChukiMst();
		thisClone.setAll(this);
		return thisClone;
	}

	/**
	 * The arrays are reallocated at the source's lengths, so edits to slots in a copy do not reach
	 * the source. The rows are cloned one by one. When the source Vector is null, this record
	 * keeps whatever Vector it already had.
	 */
	public void setAll(CKessanChukiMst setrec) {
		// Overrides.
		super.setAll(setrec);
		this.PlNote = setrec.PlNote;
		this.BsNote = setrec.BsNote;
		this.Hyodai = setrec.Hyodai;
		this.NendoMeisho = setrec.NendoMeisho;
		this.isSeireki = setrec.isSeireki;
		this.DateFrom = setrec.DateFrom;
		this.DateTo = setrec.DateTo;
		this.Address1 = setrec.Address1;
		this.Address2 = setrec.Address2;
		this.Address3 = setrec.Address3;
		this.KigyoMeisho = setrec.KigyoMeisho;
		this.MishobunItem = setrec.MishobunItem;
		this.KurikoshiItem = setrec.KurikoshiItem;
		this.ShobunItems = new String[setrec.ShobunItems.length];
		for (int i = 0; i < setrec.ShobunItems.length; i++) {
			this.ShobunItems[i] = setrec.ShobunItems[i];
		}
		this.ShobunKins = new long[setrec.ShobunKins.length];
		for (int i = 0; i < setrec.ShobunKins.length; i++) {
			this.ShobunKins[i] = setrec.ShobunKins[i];
		}
		this.HokokuNote = setrec.HokokuNote;
		this.MishobunKingaku = setrec.MishobunKingaku;
		this.KessanVersion = setrec.KessanVersion;
		this.KobetsuNote = setrec.KobetsuNote;
		if (setrec.KessanShihonVec != null) {
			this.KessanShihonVec = new Vector<>();
			int count = setrec.KessanShihonVec.size();
			for (int i = 0; i < count; i++) {
				KessanShihonVec.add(((CKessanShihonMst) setrec.KessanShihonVec
						.get(i)).clone());
			}
		}
		this.EtaxVersion = setrec.EtaxVersion;
	}

	public CRefRec createRefRec() {
		return null;
	}

	/**
	 * The parent's elements come first, and nothing else is written if the parent reports false.
	 * Each element name here must match the one tested in onReadXmlContents. Arrays go out as
	 * ShobunItems0…9 and ShobunKins0…9, and rows as KessanShihon0…n.
	 */
	public boolean writeXmlContents(Writer xout) throws CAcException {
		// Overrides.
		if (!super.writeXmlContents(xout)) {
			return false;
		}
		writeXml(xout, "PlNote", PlNote);
		writeXml(xout, "BsNote", BsNote);
		writeXml(xout, "Hyodai", Hyodai);
		writeXml(xout, "NendoMeisho", NendoMeisho);
		writeXml(xout, "DateFrom", DateFrom);
		writeXml(xout, "DateTo", DateTo);
		writeXml(xout, "isSeireki", isSeireki);
		writeXml(xout, "Address1", Address1);
		writeXml(xout, "Address2", Address2);
		writeXml(xout, "Address3", Address3);
		writeXml(xout, "KigyoMeisho", KigyoMeisho);
		writeXml(xout, "MishobunItem", MishobunItem);
		writeXml(xout, "KurikoshiItem", KurikoshiItem);
		if (ShobunItems != null) {
			for (int i = 0; i < ShobunItems.length; i++) {
				writeXml(xout, "ShobunItems" + i, ShobunItems[i]);
			}
		}
		if (ShobunKins != null) {
			for (int i = 0; i < ShobunKins.length; i++) {
				writeXml(xout, "ShobunKins" + i, ShobunKins[i]);
			}
		}
		writeXml(xout, "HokokuNote", HokokuNote);
		writeXml(xout, "MishobunKingaku", MishobunKingaku);
		writeXml(xout, "KessanVersion", KessanVersion);
		writeXml(xout, "KobetsuNote", KobetsuNote);
		if (KessanShihonVec != null) {
			int count = KessanShihonVec.size();
			for (int i = 0; i < count; i++) {
				writeXml(xout, "KessanShihon" + i,
						(CKessanShihonMst) KessanShihonVec.get(i));
			}
		}
		writeXml(xout, "EtaxVersion", EtaxVersion);
		return true;
	}

	/**
	 * The parent gets the first chance at each element. A false return means the name matched
	 * nothing here. Exact names are tested before the prefix checks.
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// Overrides.
		if (super.onReadXmlContents(holder)) {
			return true;
		}

		if (holder.name.equals("PlNote")) {
			PlNote = (String) holder.obj;
		} else if (holder.name.equals("BsNote")) {
			BsNote = (String) holder.obj;
		} else if (holder.name.equals("Hyodai")) {
			Hyodai = (String) holder.obj;
		} else if (holder.name.equals("NendoMeisho")) {
			NendoMeisho = (String) holder.obj;
		} else if (holder.name.equals("isSeireki")) {
			// Boolean.parseBoolean yields false for any text other than "true", ignoring case.
			isSeireki = Boolean.parseBoolean(holder.obj.toString());
		} else if (holder.name.equals("DateFrom")) {
			DateFrom = (String) holder.obj;
		} else if (holder.name.equals("DateTo")) {
			DateTo = (String) holder.obj;
		} else if (holder.name.equals("Address1")) {
			Address1 = (String) holder.obj;
		} else if (holder.name.equals("Address2")) {
			Address2 = (String) holder.obj;
		} else if (holder.name.equals("Address3")) {
			Address3 = (String) holder.obj;
		} else if (holder.name.equals("KigyoMeisho")) {
			KigyoMeisho = (String) holder.obj;
		} else if (holder.name.equals("MishobunItem")) {
			MishobunItem = (String) holder.obj;
		} else if (holder.name.equals("KurikoshiItem")) {
			KurikoshiItem = (String) holder.obj;
		} else if (holder.name.equals("HokokuNote")) {
			HokokuNote = (String) holder.obj;
		} else if (holder.name.equals("MishobunKingaku")) {
			MishobunKingaku = Long.parseLong(holder.obj.toString());
		} else if (holder.name.equals("KessanVersion")) {
			KessanVersion = Integer.parseInt(holder.obj.toString());
		} else if (holder.name.equals("KobetsuNote")) {
			KobetsuNote = (String) holder.obj;
		} else if (holder.name.equals("EtaxVersion")) {
			EtaxVersion = Integer.parseInt(holder.obj.toString());
		} else if (holder.name.startsWith("ShobunItems")) {
			// The suffix after the prefix is the array index: "ShobunItems3" goes to slot 3.
			int idx = Integer.parseInt(holder.name.substring("ShobunItems".length()));
			ShobunItems[idx] = (String) holder.obj;
		} else if (holder.name.startsWith("ShobunKins")) {
			int idx = Integer.parseInt(holder.name.substring("ShobunKins".length()));
			ShobunKins[idx] = Long.parseLong(holder.obj.toString());
		} else if (holder.name.startsWith("KessanShihon")) {
			// The Vector is created on the first row. Rows are appended in reading order, so the
			// element order in the input, not the number in the name, decides list order.
			// holder.obj is stored as is and is later cast to CKessanShihonMst.
			if (KessanShihonVec == null) KessanShihonVec = new Vector();
			KessanShihonVec.add(holder.obj);
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Sets a fixed title and the three given values; all other fields are left unchanged.
	 */
	public void setDefValsForHyoshiChuki(String nendoMeisho, boolean isSeireki,
			String kigyoMeisho) {
		Hyodai = "決算報告書";
		NendoMeisho = nendoMeisho;
		this.isSeireki = isSeireki;
		KigyoMeisho = kigyoMeisho;
	}

	/**
	 * Both labels depend on hasRieki, so MishobunKingaku must be set before this call. The note
	 * text contains literal backslash-n pairs rather than newline characters, and its YYYY/MM/DD
	 * and ○ placeholders are plain text.
	 */
	public void setDefValsForKeisansho() {
		MishobunItem = hasRieki() ? "当期未処分利益" : "当期未処理損失";
		KurikoshiItem = hasRieki() ? "次期繰越利益" : "次期繰越損失";
		HokokuNote = "上記の通りご報告申し上げます。\\n" + "\\n"
				+ "\\n" + "YYYY 年 MM 月 DD 日\\n"
				+ "\\n" + "\\n"
				+ "                    ○○○○株式会社\\n" + "\\n"
				+ "\\n" + "                    代表取締役          ○ ○ ○ ○\\n" + "\\n"
				+ "\\n" + "                    取  締  役          ○ ○ ○ ○\\n" + "\\n"
				+ "\\n" + "                    取  締  役          ○ ○ ○ ○\\n" + "\\n"
				+ "\\n" + "\\n"
				+ "監査の結果、いずれも適法かつ正確であることを認めます。\\n"
				+ "\\n"
				+ "\\n"
				+ "YYYY 年 MM 月 DD 日\\n"
				+ "\\n"
				+ "\\n"
				+ "                    監  査  役          ○ ○ ○ ○\\n";
	}

	/**
	 * Example: 20 statement lines leaves 33 - 20 - 1 = 12 note lines. The result goes negative
	 * once keisanshoLineSu exceeds 32.
	 */
	public static int getHokokuNoteLineSu(int keisanshoLineSu) {
		return KEISANSHO_MAXLINESU - keisanshoLineSu - KEISANSHO_BLANKLINESU;
	}

	public static String[] divideIntoLines(String text, int hokokuNoteLineSu) {
		return CSjis.divideIntoLines(text, hokokuNoteLineSu);
	}

	/**
	 * Returns true for null or empty input. Returns false as soon as a row has a nonzero
	 * KessanItemID but EtaxID 0. Rows with KessanItemID 0 are skipped.
	 */
	public static boolean haveAllEtaxID(Vector KessanShihon) {
		if (KessanShihon == null) {
			return true;
		}
		for (int i = 0, count = KessanShihon.size(); i < count; i++) {
			CKessanShihonMst sihon = (CKessanShihonMst) KessanShihon.get(i);
			if (sihon.KessanItemID != 0 && sihon.EtaxID == 0) {
				return false;
			}
		}
		return true;
	}

	public static final int KEISANSHO_MAXLINESU = 33;
	public static final int KEISANSHO_BLANKLINESU = 1;

	// 戻り値: null=問題なし、{"1", 事由名}=タグ未設定、{"2", ""}=タグ不一致
	public static Object[] checkValidEtaxIsSet(Vector KessanShihon,
			CEtaxItemData eTaxData, CKessanItemArray KessanItemArray) {
		// Only rows with a nonzero KessanItemID and a nonzero Kingaku are checked, and the first
		// failing row decides the result. A missing EtaxID returns {"1", name in 「」}. When the
		// item's own e-tax id is nonzero and findTag finds no tag for the pair, it returns {"2",
		// ""}. An item absent from the sub-array passes.
		if (KessanShihon == null) {
			return null;
		}
		CEtaxItems eTaxItems = new CEtaxItems();
		eTaxItems.setData(eTaxData);
		// The sub-array is fetched once before the loop, and every row's getEtax lookup scans this
		// same list.
		Vector v = KessanItemArray.getSubArray(6, true);

		int nItem = KessanShihon.size();
		for (int i = 0; i < nItem; i++) {
			CKessanShihonMst sihon = (CKessanShihonMst) KessanShihon.get(i);
			if (sihon.KessanItemID != 0 && sihon.Kingaku != 0) {
				if (sihon.EtaxID == 0) {
					return new Object[] { "1", "「" + sihon.JiyuName + "」" };
				} else {
					int taxID = getEtax(sihon.KessanItemID, v);
					if (taxID != 0) {
						if (eTaxItems.findTag(taxID, sihon.EtaxID) == null) {
							return new Object[] { "2", "" };
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Linear scan that returns the EtaxID of the first item with a matching KessanItemID, or 0
	 * when none matches. A 0 makes checkValidEtaxIsSet skip the tag comparison for that row.
	 */
	private static int getEtax(int id, Vector v) {
		int nItem = v.size();
		for (int i = 0; i < nItem; i++) {
			CKessanItem item = (CKessanItem) v.get(i);
			if (item.KessanItemID == id) {
				return item.EtaxID;
			}
		}
		return 0;
	}
}
