package AcNS;

import AcData.CAcDataConstant;
import AcData.CActHojoTenkaiActionInfo;
import AcData.CActHojoTenkaiCom;
import AcData.MstRec.CHojoGrpTenkaiMst;
import AcData.MstRec.CHojoTenkaiInfo;
import AcData.MstRec.CHojoTenkaiMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CKamokuGrpTenkaiMst;
import AcData.MstRec.CMstRec;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CJalneNexRec;
import CmData.CMessages;

import java.util.HashSet;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Part of the server stand-in (stubs/): the sub-account expansion masters of 補助科目マスタ一括登録
 * (CActHojoTenkaiCom), kept in memory: the sub-accounts to expand (CHojoTenkaiMst), their groups
 * (CHojoGrpTenkaiMst) and the account groups they expand to (CKamokuGrpTenkaiMst, a list of account
 * IDs). A read answers them sorted by ID, as the client merges them. An update takes the rows the
 * screen sends by their status (added, changed, deleted) with a new history number, and writes each
 * expanded sub-account as a sub-account (HOJOKAMOKU, the same code) of every account of its account
 * group (its own, else its group's) in AcNS.CEjbMstTable; a deleted one is removed from those
 * accounts unless journal entries use it. A code an account already has for a sub-account not
 * written by the expansion is refused (ERR_HAITA_DUPLICATE, with the sub-account, account and
 * expanded row IDs, as CMstHojoIkkatuFrm shows them) and nothing of the update is kept.
 */
class CEjbHojoTenkai
{
	/** 補助科目展開グループ・科目展開グループ・補助科目展開（ID → レコード） */
	private static final TreeMap HojoGrps = new TreeMap();
	private static final TreeMap KamokuGrps = new TreeMap();
	private static final TreeMap Hojos = new TreeMap();
	private static long RirekiNo = 0;
	/** 展開で書いた補助科目のID */
	private static final HashSet TenkaiHojoIDs = new HashSet();

	static synchronized CActHojoTenkaiActionInfo execute(CActHojoTenkaiCom cmd) throws CAcException
	{
		CActHojoTenkaiActionInfo info = new CActHojoTenkaiActionInfo();
		if (cmd.getCommand() == CActHojoTenkaiCom.COMMAND_UPDATE || cmd.getCommand() == CActHojoTenkaiCom.COMMAND_UPDATERENKEI) {
			update(cmd.getHojoTenkaiInfo());
			info.setRirekiNo(RirekiNo);
			return info;
		}
		CHojoTenkaiInfo ht = new CHojoTenkaiInfo();
		ht.HojoGrpTenkaiMsts = (CHojoGrpTenkaiMst[]) copies(HojoGrps, new CHojoGrpTenkaiMst[0]);
		ht.KamokuGrpTenkaiMsts = (CKamokuGrpTenkaiMst[]) copies(KamokuGrps, new CKamokuGrpTenkaiMst[0]);
		ht.HojoTenkaiMsts = (CHojoTenkaiMst[]) copies(Hojos, new CHojoTenkaiMst[0]);
		info.setHojoTenkaiInfo(ht);
		info.setRirekiNo(RirekiNo);
		return info;
	}

	/** ID順の写し */
	private static Object[] copies(TreeMap recs, Object[] type)
	{
		Object[] ret = (Object[]) java.lang.reflect.Array.newInstance(type.getClass().getComponentType(), recs.size());
		int i = 0;
		for (Object rec : recs.values()) ret[i++] = CEjbMstTable.copy(rec);
		return ret;
	}

	private static void update(CHojoTenkaiInfo ht) throws CAcException
	{
		if (ht == null) return;
		TreeMap hojoGrps = new TreeMap(HojoGrps);
		TreeMap kamokuGrps = new TreeMap(KamokuGrps);
		RirekiNo++;
		apply(HojoGrps, ht.HojoGrpTenkaiMsts);
		apply(KamokuGrps, ht.KamokuGrpTenkaiMsts);
		CHojoTenkaiMst[] hojos = (ht.HojoTenkaiMsts == null) ? new CHojoTenkaiMst[0] : ht.HojoTenkaiMsts;
		for (int i = 0; i < hojos.length; i++) {
			// 科目にすでにある（展開で書いたのでない）コードは登録しない（何も変えない）
			String[] used = (hojos[i].Status == CAcRec.NEW || hojos[i].Status == CAcRec.UPDATE) ? usedCode(hojos[i]) : null;
			if (used == null) continue;
			HojoGrps.clear();
			HojoGrps.putAll(hojoGrps);
			KamokuGrps.clear();
			KamokuGrps.putAll(kamokuGrps);
			RirekiNo--;
			throw new CAcException(CMessages.ERR_HAITA_DUPLICATE, CMessages.packAdditional(used), "update", "AcNS.CEjbHojoTenkai");
		}
		for (int i = 0; i < hojos.length; i++) {
			// 削除は前の科目展開グループの科目から消す
			CHojoTenkaiMst old = (CHojoTenkaiMst) Hojos.get(hojos[i].ID);
			if (hojos[i].Status == CAcRec.DELETE && old != null) tenkai(old, true);
		}
		apply(Hojos, hojos);
		for (int i = 0; i < hojos.length; i++) {
			if (hojos[i].Status == CAcRec.NEW || hojos[i].Status == CAcRec.UPDATE) tenkai(hojos[i], false);
		}
	}

	/** 状態ごとに反映する（削除は取り除き、それ以外は変更なしとして置く） */
	private static void apply(TreeMap recs, CMstRec[] sent)
	{
		for (int i = 0; sent != null && i < sent.length; i++) {
			if (sent[i].ID == null) continue;
			if (sent[i].Status == CAcRec.DELETE) {
				recs.remove(sent[i].ID);
			} else {
				CMstRec rec = (CMstRec) CEjbMstTable.copy(sent[i]);
				rec.Status = CAcRec.OLD;
				if (sent[i].Status != CAcRec.OLD) rec.RirekiNo = RirekiNo;
				recs.put(rec.ID, rec);
			}
		}
	}

	/** 科目展開グループ（自分の、なければ補助グループの）の科目ID */
	private static Vector kamokuIDs(CHojoTenkaiMst hojo)
	{
		String grpID = hojo.KamokuGrpTenkaiID;
		if ((grpID == null || grpID.length() == 0) && hojo.HojoGrpTenkaiID != null) {
			CHojoGrpTenkaiMst hg = (CHojoGrpTenkaiMst) HojoGrps.get(hojo.HojoGrpTenkaiID);
			grpID = (hg == null) ? null : hg.KamokuGrpTenkaiID;
		}
		CKamokuGrpTenkaiMst kg = (grpID == null) ? null : (CKamokuGrpTenkaiMst) KamokuGrps.get(grpID);
		return (kg == null || kg.KamokuIDs == null) ? new Vector() : kg.KamokuIDs;
	}

	/** 科目の、補助科目展開と同じコードの補助科目（なければ null） */
	private static CHojokamokuMst hojokamoku(String kamokuID, CHojoTenkaiMst hojo)
	{
		CHojokamokuMst rec = null;
		CAcRec[] recs = CEjbMstTable.records(CAcDataConstant.HOJOKAMOKU, kamokuID, null);
		for (int i = 0; i < recs.length; i++) {
			if (hojo.NumberKey != null && hojo.NumberKey.equals(((CJalneNexRec) recs[i]).NumberKey)) rec = (CHojokamokuMst) recs[i];
		}
		return rec;
	}

	/** 展開で書いたのでない同じコードの補助科目がある科目：{補助科目ID, 科目ID, 補助科目展開ID}、なければ null */
	private static String[] usedCode(CHojoTenkaiMst hojo)
	{
		Vector kamokuIDs = kamokuIDs(hojo);
		for (int k = 0; k < kamokuIDs.size(); k++) {
			String kamokuID = String.valueOf(kamokuIDs.get(k));
			CHojokamokuMst rec = hojokamoku(kamokuID, hojo);
			if (rec != null && !TenkaiHojoIDs.contains(rec.ID)) return new String[]{rec.ID, kamokuID, hojo.ID};
		}
		return null;
	}

	/** 補助科目展開を、科目展開グループの各科目の補助科目（同じコード）として書く・消す */
	private static void tenkai(CHojoTenkaiMst hojo, boolean delete)
	{
		Vector kamokuIDs = kamokuIDs(hojo);
		for (int k = 0; k < kamokuIDs.size(); k++) {
			String kamokuID = String.valueOf(kamokuIDs.get(k));
			CHojokamokuMst rec = hojokamoku(kamokuID, hojo);
			if (delete) {
				java.util.Set used = CEjbTrgTable.usedIDs(CAcDataConstant.HOJOKAMOKU, kamokuID);
				if (rec == null || (used != null && used.contains(rec.ID))) continue;
				rec.Status = CAcRec.DELETE;
			} else {
				String id = (rec == null) ? null : rec.ID;
				rec = new CHojokamokuMst();
				rec.setAll((CMstRec) hojo);
				rec.ID = id;
				rec.SumBumonCD = hojo.SumBumonCD;
				rec.PatternCD = hojo.PatternCD;
				rec.Status = (id == null) ? CAcRec.NEW : CAcRec.UPDATE;
			}
			TenkaiHojoIDs.add(CEjbMstTable.store(CAcDataConstant.HOJOKAMOKU, kamokuID, rec));
		}
	}
}
