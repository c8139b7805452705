/*
 * One side of a journal line. IDs, texts, amounts and flags are the persistent state and are
 * written and read as XML element by element; the reference records are transient and are looked
 * up from CRefTables in setup. setup has to run after reading or changing IDs, because the
 * consistency checks, the blank test and the tax logic use the reference records, not the IDs.
 * setKingaku and setZandaka keep Kingaku, ZeinukiKingaku and Shohizei consistent by splitting one
 * figure by the tax category and a rounding mode.
 */
package AcData;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CRitsu;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

/**
 * 仕訳（伝票行の借方または貸方の片側）。<br>
 * ID系のメンバーがサーバーとの間を行き来し、参照レコード系のメンバーはsetupでIDから引き当てる。
 * 金額は税抜金額(ZeinukiKingaku)と消費税(Shohizei)で持ち、入力金額(Kingaku)は内税なら税込、それ以外は税抜となる。
 */
public class CShiwake extends CXmlIO implements Serializable, Cloneable
{
	public String KamokuID;						// 科目ID
	/**
	 * transient, so after deserialization it is null until setup runs; the same holds for every
	 * reference record here.
	 */
	public transient CKamokuRec Kamoku;			// 科目
	public String HojokamokuID;					// 補助科目ID
	public transient CHojokamokuRec Hojokamoku;	// 補助科目
	public String BumonID;						// 部門ID
	public transient CBumonRec Bumon;			// 部門
	public String ZeiKbnID;						// 税区分ID
	public transient CZeiKbnRec ZeiKbn;			// 税区分
	public String TekiyoID;						// 摘要ID
	public transient CTekiyoRec Tekiyo;			// 摘要
	public String TekiyoText;					// 摘要文字列
	public String BzTorihikiID;					// 取引先ID
	public transient CBzTorihikisakiRec BzTorihiki;	// 取引先
	public String BzTorihikiText;				// 取引先文字列

	public long Kingaku;						// 入力金額（内税は税込、外税は税抜）
	public long Shohizei;						// 消費税額
	public long ZeinukiKingaku;					// 税抜金額

	public boolean ShushiFlg;					// 収支フラグ
	public byte NaibuToriKB;					// 内部取引区分

	public CShiwake() { clear(); }

	/**
	 * ＜機能＞
	 * ・全項目をクリアする
	 */
	public void clear()
	{
		KamokuID = null;		Kamoku = null;
		HojokamokuID = null;	Hojokamoku = null;
		BumonID = null;			Bumon = null;
		ZeiKbnID = null;		ZeiKbn = null;
		TekiyoID = null;		Tekiyo = null;		TekiyoText = null;
		BzTorihikiID = null;	BzTorihiki = null;	BzTorihikiText = null;
		Kingaku = 0;	Shohizei = 0;	ZeinukiKingaku = 0;
		ShushiFlg = false;
		NaibuToriKB = 0;
	}

	/**
	 * Does not call super.clone; a new instance filled by setAll is returned.
	 */
	public Object clone()
	{
		CShiwake rec = new CShiwake();
		rec.setAll(this);
		return rec;
	}

	/**
	 * 渡された仕訳の内容をコピーする。参照レコードは参照をコピーする。
	 */
	public void setAll(CShiwake src)
	{
		KamokuID = src.KamokuID;			Kamoku = src.Kamoku;
		HojokamokuID = src.HojokamokuID;	Hojokamoku = src.Hojokamoku;
		BumonID = src.BumonID;				Bumon = src.Bumon;
		ZeiKbnID = src.ZeiKbnID;			ZeiKbn = src.ZeiKbn;
		TekiyoID = src.TekiyoID;			Tekiyo = src.Tekiyo;		TekiyoText = src.TekiyoText;
		BzTorihikiID = src.BzTorihikiID;	BzTorihiki = src.BzTorihiki;	BzTorihikiText = src.BzTorihikiText;
		Kingaku = src.Kingaku;	Shohizei = src.Shohizei;	ZeinukiKingaku = src.ZeinukiKingaku;
		ShushiFlg = src.ShushiFlg;
		NaibuToriKB = src.NaibuToriKB;
	}

	private static boolean isEmpty(String s)
	{
		// Whitespace-only IDs count as empty, so setup and the checks treat them like null.
		return s == null || s.trim().length() == 0;
	}

	/**
	 * ID系のメンバーから参照レコードを引き当て、入力金額を税抜金額と消費税から求め直す。
	 * @param DenDate 伝票日付
	 */
	public void setup(CDateRec DenDate)
	{
		// Each reference is reset before lookup, so a record from an earlier ID does not survive
		// an emptied ID.
		Kamoku = null;
		Hojokamoku = null;
		if (!isEmpty(KamokuID)) {
			Kamoku = (CKamokuRec)get(CRefTables.getKamoku(), KamokuID);
			if (!isEmpty(HojokamokuID)) {
				// IDs that isSonota recognises get their record from getSonota instead of a table
				// lookup; the same applies to department and trading partner.
				if (CHojokamokuRec.isSonota(HojokamokuID)) {
					Hojokamoku = CHojokamokuRec.getSonota(KamokuID);
				} else {
					Hojokamoku = (CHojokamokuRec)get(CRefTables.getHojokamoku(KamokuID), HojokamokuID);
				}
			}
		}
		Bumon = null;
		if (!isEmpty(BumonID)) {
			if (CBumonRec.isSonota(BumonID)) Bumon = CBumonRec.getSonota();
			else Bumon = (CBumonRec)get(CRefTables.getInpBumon(), BumonID);
		}
		ZeiKbn = isEmpty(ZeiKbnID) ? null : (CZeiKbnRec)get(CRefTables.getZeiKbn(), ZeiKbnID);
		Tekiyo = isEmpty(TekiyoID) ? null : (CTekiyoRec)get(CRefTables.getTekiyo(), TekiyoID);
		BzTorihiki = null;
		if (!isEmpty(BzTorihikiID)) {
			if (CBzTorihikisakiRec.isSonota(BzTorihikiID)) {
				BzTorihiki = CBzTorihikisakiRec.getSonota(CRefTables.getBZTorihikisaki());
			} else {
				BzTorihiki = (CBzTorihikisakiRec)get(CRefTables.getBZTorihikisaki(), BzTorihikiID);
			}
		}
		// 内税の場合は入力金額に消費税を含める
		Kingaku = ZeinukiKingaku;
		// E.g. ZeinukiKingaku 1000 with Shohizei 100 gives Kingaku 1100 under inclusive tax, and
		// 1000 otherwise.
		if (isUchizei()) Kingaku += Shohizei;
	}

	private static CRefRec get(CRefArray array, String id)
	{
		// A table that is not available leaves the reference null.
		if (array == null) return null;
		return array.get(id);
	}

	/**
	 * 整合性チェック（税区分を含む）
	 * @return CShiwakeErrHenkanのエラー区分と項目区分の組合せ。整合していれば0
	 */
	public int consistencyCheck(CDateRec DenDate)
	{
		int ret = consistencyCheckExceptZeikbn(DenDate);
		if (!CShiwakeErrHenkan.IsConsistent(ret)) return ret;
		if (Kamoku == null) return ret;

		// 税区分
		boolean need = Kamoku.hasZeikbn(DenDate);
		if (need) {
			if (ZeiKbn == null) {
				// A null record with an empty ID is reported as missing (LESS); with an ID set it
				// means the lookup failed, reported as DELETED. The other items use the same
				// split.
				return CShiwakeErrHenkan.CONSTCK_ITM_ZEIKBN |
					(isEmpty(ZeiKbnID) ? CShiwakeErrHenkan.CONSTCK_LESS : CShiwakeErrHenkan.CONSTCK_DELETED);
			}
			int err = checkRec(ZeiKbn, DenDate);
			if (err != 0) return CShiwakeErrHenkan.CONSTCK_ITM_ZEIKBN | err;
		}
		// 税区分の要否は日付（免税の年度）で変わるので、不要な税区分があっても不整合としない
		return 0;
	}

	/**
	 * 税区分を除く整合性チェック（科目・補助科目・部門・取引先）
	 * @return CShiwakeErrHenkanのエラー区分と項目区分の組合せ。整合していれば0
	 */
	public int consistencyCheckExceptZeikbn(CDateRec DenDate)
	{
		// 科目
		if (Kamoku == null) {
			return CShiwakeErrHenkan.CONSTCK_ITM_KAMOKU |
				(isEmpty(KamokuID) ? CShiwakeErrHenkan.CONSTCK_LESS : CShiwakeErrHenkan.CONSTCK_DELETED);
		}
		int err = checkRec(Kamoku, DenDate);
		// The account has its own range check, canUseInRange, applied only when checkRec passed;
		// any non-zero result becomes OUTRANGE.
		if (err == 0 && Kamoku.canUseInRange(DenDate) != 0) err = CShiwakeErrHenkan.CONSTCK_OUTRANGE;
		if (err != 0) return CShiwakeErrHenkan.CONSTCK_ITM_KAMOKU | err;

		// 補助科目
		if (Kamoku.hasHojokamoku()) {
			if (Hojokamoku == null) {
				return CShiwakeErrHenkan.CONSTCK_ITM_HOJO |
					(isEmpty(HojokamokuID) ? CShiwakeErrHenkan.CONSTCK_LESS : CShiwakeErrHenkan.CONSTCK_DELETED);
			}
			err = checkRec(Hojokamoku, DenDate);
			if (err != 0) return CShiwakeErrHenkan.CONSTCK_ITM_HOJO | err;
		} else if (Hojokamoku != null) {
			// A sub-account on an account without sub-accounts is reported as excess (OVER).
			return CShiwakeErrHenkan.CONSTCK_ITM_HOJO | CShiwakeErrHenkan.CONSTCK_OVER;
		}

		// 部門
		if (Kamoku.hasBumon(DenDate)) {
			if (Bumon == null) {
				return CShiwakeErrHenkan.CONSTCK_ITM_BUMON |
					(isEmpty(BumonID) ? CShiwakeErrHenkan.CONSTCK_LESS : CShiwakeErrHenkan.CONSTCK_DELETED);
			}
			err = checkRec(Bumon, DenDate);
			if (err != 0) return CShiwakeErrHenkan.CONSTCK_ITM_BUMON | err;
			// 入力対象でない部門
			if (!Bumon.isSonota() && !Bumon.isLeaf())
				return CShiwakeErrHenkan.CONSTCK_ITM_BUMON | CShiwakeErrHenkan.CONSTCK_OUTBUMON;
		}
		// 部門管理の有無は日付で変わるので、部門管理外の部門があっても不整合としない

		// 取引先
		if (BzTorihiki == null) {
			// An ID whose record could not be resolved is DELETED; an empty ID with no record
			// passes.
			if (!isEmpty(BzTorihikiID))
				return CShiwakeErrHenkan.CONSTCK_ITM_TORIHIKI | CShiwakeErrHenkan.CONSTCK_DELETED;
		} else {
			// A partner is allowed only when the account allows partners and, if a sub-account is
			// chosen, that sub-account allows them too.
			boolean has = Kamoku.hasTorihiki() && (Hojokamoku == null || Hojokamoku.HasTorihiki);
			if (!has)
				return CShiwakeErrHenkan.CONSTCK_ITM_TORIHIKI | CShiwakeErrHenkan.CONSTCK_OVER;
			err = checkRec(BzTorihiki, DenDate);
			if (err != 0) return CShiwakeErrHenkan.CONSTCK_ITM_TORIHIKI | err;
		}
		return 0;
	}

	/**
	 * 参照レコードの削除・有効期間チェック
	 */
	private static int checkRec(CRefRec rec, CDateRec date)
	{
		// Deletion is checked before the date range, and a null date skips the range check.
		if (rec.isDeleted()) return CShiwakeErrHenkan.CONSTCK_DELETED;
		if (date != null && !rec.inRange(date)) return CShiwakeErrHenkan.CONSTCK_OUTRANGE;
		return 0;
	}

	/**
	 * 空の仕訳かどうか
	 */
	public boolean IsBlankShiwake()
	{
		// Only resolved records, non-empty texts, Kingaku, Shohizei and NaibuToriKB are checked;
		// IDs, ZeinukiKingaku and ShushiFlg are not, so setup must have run.
		if (null != Kamoku) return false;
		if (null != Hojokamoku) return false;
		if (null != Tekiyo) return false;
		if (null != TekiyoText && !TekiyoText.equals("")) return false;
		if (null != Bumon) return false;
		if (null != ZeiKbn) return false;
		if (Kingaku != 0) return false;
		if (Shohizei != 0) return false;
		if (null != BzTorihiki) return false;
		if (null != BzTorihikiText && !BzTorihikiText.equals("")) return false;
		if (0 != NaibuToriKB) return false;
		return true;
	}

	/**
	 * 諸口科目かどうか
	 */
	public boolean isShokuchi()
	{
		// Uses the resolved account's ID when there is one and falls back to KamokuID, so it also
		// works before setup.
		String id = (Kamoku != null) ? Kamoku.ID : KamokuID;
		return CAppInfo.getAppInfo().isShokuchiKamokuID(id);
	}

	/**
	 * 課税の税区分かどうか
	 */
	private boolean isKazei()
	{
		// Taxable requires a category that needs tax and has a rate, so the inclusive and
		// exclusive paths never reach calcUchizei or calcSotozei with a null rate.
		return ZeiKbn != null && ZeiKbn.needTax() && ZeiKbn.Zeiritsu != null;
	}

	/**
	 * 課税の内税かどうか
	 */
	public boolean isUchizei()
	{
		return isKazei() && ZeiKbn.getInoutKbn() == CZeiKbnRec.UCHIZEI;
	}

	/**
	 * 課税の外税かどうか
	 */
	private boolean isSotozei()
	{
		return isKazei() && ZeiKbn.getInoutKbn() == CZeiKbnRec.SOTOZEI;
	}

	/**
	 * 消費税額を入力で変更できるか（外税のみ。内税は金額から常に算出する）
	 */
	public boolean zeiCanChange()
	{
		return isSotozei();
	}

	/**
	 * 金額をセットし、税区分にしたがって消費税と税抜金額を計算する
	 * @param kingaku 入力金額（内税は税込、外税は税抜）
	 * @param marume 消費税の端数処理(CRitsu.ROUND/FLOOR/CEIL)
	 */
	public void setKingaku(long kingaku, int marume)
	{
		Kingaku = kingaku;
		// E.g. rate 10/100: inclusive 1100 gives tax 1100×10/110 = 100 and net 1000; exclusive
		// 1000 gives tax 100, with net and Kingaku staying 1000.
		if (isUchizei()) {
			Shohizei = calcUchizei(kingaku, marume);
			ZeinukiKingaku = kingaku - Shohizei;
		} else if (isSotozei()) {
			Shohizei = calcSotozei(kingaku, marume);
			ZeinukiKingaku = kingaku;
		} else {
			Shohizei = 0;
			ZeinukiKingaku = kingaku;
		}
	}

	/**
	 * 内税の消費税を再計算する
	 */
	public void calcUchiShohizei(int marume)
	{
		// Only acts for inclusive tax; recomputing from Kingaku makes tax and net follow a changed
		// rate or rounding mode.
		if (isUchizei()) setKingaku(Kingaku, marume);
	}

	/**
	 * 残高計算用の金額。科目の消費税区分が対象外の側は税抜でも税込金額（一行の伝票は行の税区分と税を
	 * 両側に持つが、税は対象外でない側の科目にかかる）
	 * @param isZeikomi true:税込金額　false:税抜金額
	 */
	public long getZandaka(boolean isZeikomi)
	{
		// The account's own tax category is looked up by its ZeiKbnID; if isTaishogai accepts its
		// type, the gross amount is returned even when isZeikomi is false.
		CZeiKbnRec kmkZei = (Kamoku == null || isEmpty(Kamoku.ZeiKbnID)) ? null : (CZeiKbnRec)get(CRefTables.getZeiKbn(), Kamoku.ZeiKbnID);
		boolean taishogai = kmkZei != null && CZeiKbnRec.isTaishogai(kmkZei.ZeiType);
		return (isZeikomi || taishogai) ? ZeinukiKingaku + Shohizei : ZeinukiKingaku;
	}

	/**
	 * getZandaka(isZeikomi)が指定の金額になるように金額と消費税をセットする
	 */
	public void setZandaka(long zandaka, boolean isZeikomi, int marume)
	{
		if (isZeikomi) {
			if (isUchizei()) {
				setKingaku(zandaka, marume);
			} else if (isSotozei()) {
				// Gross target with exclusive tax: e.g. 1100 at 10% gives tax 100, with net and
				// Kingaku 1000, so getZandaka(true) returns 1100.
				Shohizei = calcUchizei(zandaka, marume);
				ZeinukiKingaku = zandaka - Shohizei;
				Kingaku = ZeinukiKingaku;
			} else {
				setKingaku(zandaka, marume);
			}
		} else {
			if (isUchizei()) {
				// Net target with inclusive tax: e.g. 1000 at 10% gives tax 100 and Kingaku 1100,
				// so getZandaka(false) returns 1000.
				Shohizei = calcSotozei(zandaka, marume);
				ZeinukiKingaku = zandaka;
				Kingaku = zandaka + Shohizei;
			} else {
				setKingaku(zandaka, marume);
			}
		}
	}

	/**
	 * 税込金額に含まれる消費税。端数処理は絶対値に対して行う。
	 */
	private long calcUchizei(long zeikomi, int marume)
	{
		CRitsu r = ZeiKbn.Zeiritsu;
		CRitsu one = new CRitsu(1L, 1L);
		// Rounding the absolute value makes negatives mirror positives: -1105 at 10% with FLOOR
		// gives -100, where flooring -100.45 directly would give -101.
		long abs = Math.abs(zeikomi);
		long v = r.div(r.add(one)).mul(abs).longValue(marume);
		return zeikomi < 0 ? -v : v;
	}

	/**
	 * 税抜金額に対する消費税。端数処理は絶対値に対して行う。
	 */
	private long calcSotozei(long zeinuki, int marume)
	{
		long abs = Math.abs(zeinuki);
		// Same sign handling as calcUchizei; here the rate multiplies the net amount directly.
		long v = ZeiKbn.Zeiritsu.mul(abs).longValue(marume);
		return zeinuki < 0 ? -v : v;
	}

	public boolean writeXmlContents(Writer str) throws CAcException
	{
		// Reference records are not written; setup rebuilds them after reading.
		writeXml(str, "KamokuID", KamokuID);
		writeXml(str, "HojokamokuID", HojokamokuID);
		writeXml(str, "BumonID", BumonID);
		writeXml(str, "ZeiKbnID", ZeiKbnID);
		writeXml(str, "TekiyoID", TekiyoID);
		writeXml(str, "TekiyoText", TekiyoText);
		writeXml(str, "BzTorihikiID", BzTorihikiID);
		writeXml(str, "BzTorihikiText", BzTorihikiText);
		writeXml(str, "Kingaku", Kingaku);
		writeXml(str, "Shohizei", Shohizei);
		writeXml(str, "ZeinukiKingaku", ZeinukiKingaku);
		writeXml(str, "ShushiFlg", ShushiFlg);
		writeXml(str, "NaibuToriKB", NaibuToriKB);
		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder)
	{
		// Element names match those written by writeXmlContents, and each value is cast to that
		// field's boxed type; any other name returns false.
		if (holder.name.equals("KamokuID")) KamokuID = (String)holder.obj;
		else if (holder.name.equals("HojokamokuID")) HojokamokuID = (String)holder.obj;
		else if (holder.name.equals("BumonID")) BumonID = (String)holder.obj;
		else if (holder.name.equals("ZeiKbnID")) ZeiKbnID = (String)holder.obj;
		else if (holder.name.equals("TekiyoID")) TekiyoID = (String)holder.obj;
		else if (holder.name.equals("TekiyoText")) TekiyoText = (String)holder.obj;
		else if (holder.name.equals("BzTorihikiID")) BzTorihikiID = (String)holder.obj;
		else if (holder.name.equals("BzTorihikiText")) BzTorihikiText = (String)holder.obj;
		else if (holder.name.equals("Kingaku")) Kingaku = ((Long)holder.obj).longValue();
		else if (holder.name.equals("Shohizei")) Shohizei = ((Long)holder.obj).longValue();
		else if (holder.name.equals("ZeinukiKingaku")) ZeinukiKingaku = ((Long)holder.obj).longValue();
		else if (holder.name.equals("ShushiFlg")) ShushiFlg = ((Boolean)holder.obj).booleanValue();
		else if (holder.name.equals("NaibuToriKB")) NaibuToriKB = ((Byte)holder.obj).byteValue();
		else return false;
		return true;
	}
}
