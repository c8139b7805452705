/*
 * Holds the fixed-asset management settings: five rounding-mode codes and the account and
 * sub-account codes used for subsidies. setup resolves both codes through CRefTables into
 * transient records, and clears a code and everything below it when it no longer resolves. getMst
 * loads the record for CLoginInfo's ConnBranchID. The rounding codes are read either as one array
 * or one at a time through a private index switch. XML writing and reading defer to CMstRec first.
 */
package AcData.MstRec;

import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CMstArray;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CLoginInfo;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 *
 * 固定資産管理マスタ
 */
public class CKoteishisanKanriMst extends CMstRec {
	private static final long serialVersionUID = 1L;
	/**
	 * 固定資産管理マスタレコードを作成
	 */
	public CKoteishisanKanriMst() { }


	/** 端数処理1（償却計算） */
	public byte HasuShori1 = 3;
	/** 端数処理2（残存価額） */
	public byte HasuShori2 = 3;
	/** 端数処理3（残存限度額） */
	public byte HasuShori3 = 3;
	/** 端数処理4（保証額） */
	public byte HasuShori4 = 3;
	/** 端数処理5（均等償却） */
	public byte HasuShori5 = 3;
	/** 補助金科目コード */
	public String HojokinKamokuCD;
	/** 補助金補助科目コード */
	public String HojokinHojoCD;

	/** 補助金科目 */
	public transient CKamokuRec HojokinKamoku;
	/** 補助金補助科目 */
	public transient CHojokamokuRec HojokinHojo;

	/**
	 * 固定資産管理マスタレコードをコピー
	 */
	public Object clone() {
		CKoteishisanKanriMst newData = new CKoteishisanKanriMst();
		// The transient records are not copied, so the clone needs setup before HojokinKamoku or
		// HojokinHojo can be used.
		newData.setAll(this);
		return newData;
	}

	/**
	 * 固定資産管理マスタレコードをコピー
	 */
	public void setAll(CKoteishisanKanriMst src) {
		super.setAll(src);
		HasuShori1 = src.HasuShori1;
		HasuShori2 = src.HasuShori2;
		HasuShori3 = src.HasuShori3;
		HasuShori4 = src.HasuShori4;
		HasuShori5 = src.HasuShori5;
		HojokinKamokuCD = src.HojokinKamokuCD;
		HojokinHojoCD = src.HojokinHojoCD;

	}

	/**
	 * このリストレコードに対応する参照テーブルのデータクラスを生成
	 */
	public CRefRec createRefRec() {
		// There is no reference-table record type for this master, so callers get null.
		return null;
	}

	/**
	 * セットアップ
	 */
	public void setup(CAcNendo nd) {
		super.setup(nd);

		// Resolution cascades. A missing or unknown account code clears all four fields. A
		// sub-account is looked up only when the account has sub-accounts and a code is set.
		if (HojokinKamokuCD != null && !HojokinKamokuCD.equals("")) {
			// 科目コードを参照. 消えたら ""
			HojokinKamoku = (CKamokuRec)(CRefTables.getKamoku().get(HojokinKamokuCD));
			if (HojokinKamoku == null) {
				HojokinKamokuCD = "";
				HojokinKamoku = null;
				HojokinHojoCD = "";
				HojokinHojo = null;
			} else {
				// 補助科目コードを参照. 消えたら ""
				if (!HojokinKamoku.hasHojokamoku() || HojokinHojoCD == null || HojokinHojoCD.equals("")) {
					HojokinHojoCD = "";
					HojokinHojo = null;
				} else {
					// Example: the account is found and has sub-accounts, and HojokinHojoCD is set
					// but absent from that account's table, so get returns null and both
					// sub-account fields are cleared.
					HojokinHojo = (CHojokamokuRec)(CRefTables.getHojokamoku(HojokinKamokuCD).get(HojokinHojoCD));
					if (HojokinHojo == null) {
						HojokinHojoCD = "";
						HojokinHojo = null;
					}
				}
			}
		} else {
			// A null or empty account code is normalized to "", so both code fields are non-null
			// after setup.
			HojokinKamokuCD = "";
			HojokinKamoku = null;
			HojokinHojoCD = "";
			HojokinHojo = null;
		}
	}


	/**
	 * Only the codes are written; the transient records are rebuilt by setup after reading.
	 */
	public boolean writeXmlContents(Writer w) throws CAcException {
		if (!super.writeXmlContents(w))
			return false;
		writeXml(w, "HasuShori1", HasuShori1);
		writeXml(w, "HasuShori2", HasuShori2);
		writeXml(w, "HasuShori3", HasuShori3);
		writeXml(w, "HasuShori4", HasuShori4);
		writeXml(w, "HasuShori5", HasuShori5);
		writeXml(w, "HojokinKamokuCD", HojokinKamokuCD);
		writeXml(w, "HojokinHojoCD", HojokinHojoCD);

		return true;
	}

	/**
	 * XMLタグ読み込み時のコールバック
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// A tag the base class consumes is not tested against the names below.
		if (super.onReadXmlContents(holder))
			return true;
		// Rounding codes must arrive as Short and are narrowed to byte, so a value outside
		// -128..127 wraps, for example 300 becomes 44. The two code tags go through toString and
		// throw on a null value.
		if (holder.name.equals("HasuShori1"))
			HasuShori1 = ((Short)holder.obj).byteValue();
		else if (holder.name.equals("HasuShori2"))
			HasuShori2 = ((Short)holder.obj).byteValue();
		else if (holder.name.equals("HasuShori3"))
			HasuShori3 = ((Short)holder.obj).byteValue();
		else if (holder.name.equals("HasuShori4"))
			HasuShori4 = ((Short)holder.obj).byteValue();
		else if (holder.name.equals("HasuShori5"))
			HasuShori5 = ((Short)holder.obj).byteValue();
		else if (holder.name.equals("HojokinKamokuCD"))
			HojokinKamokuCD = holder.obj.toString();
		else if (holder.name.equals("HojokinHojoCD"))
			HojokinHojoCD = holder.obj.toString();
		else
			return false;
		return true;
	}

	/**
	 * 固定資産管理マスタを取得する
	 *
	 * @throws CAcInstanceException
	 *
	 */
	public static CKoteishisanKanriMst getMst() throws CAcInstanceException {
		// A fresh CMstArray is built and initialized on every call, so no array instance is shared
		// between calls.
		try {
			CMstArray mt = new CMstArray();
			mt.initializeMst();
			mt.init(17466, 0);
			// The cast assumes the entry for ConnBranchID is this class; another type throws
			// ClassCastException, which falls to the generic catch below.
			return (CKoteishisanKanriMst)mt.getMst(CLoginInfo.getLoginInfo().ConnBranchID);
		} catch (CAcException e) {
			// Only CAcException is wrapped and rethrown; any other exception is printed and the
			// method returns null, so callers must check for null.
			throw new CAcInstanceException(e);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * 固定資産管理マスタの　端数処理種別フラグを取得する
	 */
	public byte[] GetHasuShori() {
		// A new array is built on each call, with indexes 0 to 4 holding HasuShori1 to HasuShori5;
		// changing it does not change this record.
		return new byte[] {HasuShori1,HasuShori2,HasuShori3,HasuShori4,HasuShori5};
	}

	/**
	 * 端数処理1（償却計算）
	 */
	public byte GetHasuShori_SKKEISAN() {
		// Index 0 selects HasuShori1 through the private switch; the four getters below use
		// indexes 1 to 4 the same way.
		return this.getHasuShori((byte)0);
	}

	/**
	 * 端数処理2（残存価額）
	 */
	public byte GetHasuShori_ZANZONKAKAKU() {
		return this.getHasuShori((byte)1);
	}

	/**
	 * 端数処理3（残存限度額）
	 */
	public byte GetHasuShori_ZANZONGENDOGAKU() {
		return this.getHasuShori((byte)2);
	}

	/**
	 * 端数処理4（保証額）
	 */
	public byte GetHasuShori_HOSHOGAKU() {
		return this.getHasuShori((byte)3);
	}
	/**
	 * 端数処理5（均等償却）
	 */
	public byte GetHasuShori_KINTOSK() {
		return this.getHasuShori((byte)4);
	}

	/**
	 * 端数処理種別
	 */
	private byte getHasuShori(byte i) {
		// Indexes 0 to 4 map to HasuShori1 to HasuShori5; any other index, for example 5, returns
		// the default 3.
		switch (i) {
		case 0:
			return HasuShori1;
		case 1:
			return HasuShori2;
		case 2:
			return HasuShori3;
		case 3:
			return HasuShori4;
		case 4:
			return HasuShori5;
		default:
			return 3;
		}
	}
}
