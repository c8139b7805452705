/*
 * Converts in both directions between journal templates (CDenpyoTemplateMst) and vouchers
 * (CDenpyoRec). Both directions work on clones of the detail lines and drop any sticky note.
 * Making vouchers fixes the date, and making a template renumbers the lines it keeps.
 */
package AcData;

import AcData.MstRec.CDenpyoTemplateMst;

import CmData.CDateRec;

import java.util.Vector;

/**
 * 伝票テンプレート（仕訳マスタ）と伝票の相互変換
 */
public class CDenpyoTemplateConverter {

	/**
	 * テンプレートから伝票を作る。明細行は写しを使う。
	 * @param msts テンプレート（nullならnullを返す）
	 * @param date 伝票日付
	 */
	public static CDenpyoRec[] toDenpyoRecs(CDenpyoTemplateMst[] msts, CDateRec date) {
		// A null template at a position leaves null at the same position in the result.
		if (msts == null) return null;
		CDenpyoRec[] recs = new CDenpyoRec[msts.length];
		for (int i = 0; i < msts.length; i++) {
			if (msts[i] == null) continue;
			CDenpyoRec rec = new CDenpyoRec(date);
			if (msts[i].Meisai != null) {
				for (int j = 0; j < msts[i].Meisai.size(); j++) {
					CDenpyoLine line = (CDenpyoLine)msts[i].Meisai.get(j);
					if (line == null) continue;
					CDenpyoLine work = (CDenpyoLine)line.clone();
					// Each cloned line goes through afterReceive before it is inserted into the
					// new voucher.
					work.afterReceive();
					work.Fusen = null;
					rec.insertLine(work);
				}
			}
			recs[i] = rec;
		}
		return recs;
	}

	/**
	 * 伝票からテンプレートを作る。空の明細行は含めない。
	 */
	public static CDenpyoTemplateMst toDenpyoTemplateMst(CDenpyoRec den) {
		CDenpyoTemplateMst mst = new CDenpyoTemplateMst();
		mst.Meisai = new Vector();
		// A null voucher or detail list still gives a template with an empty, non-null Meisai.
		if (den == null || den.Meisai == null) return mst;
		for (int i = 0; i < den.Meisai.size(); i++) {
			CDenpyoLine line = (CDenpyoLine)den.Meisai.get(i);
			// Keeps only lines that have both sides and are not blank.
			if (line == null || line.Karikata == null || line.Kashikata == null || line.isBlank()) continue;
			CDenpyoLine work = (CDenpyoLine)line.clone();
			// Renumbers from 0 in the order kept, so skipped lines leave no gaps.
			work.GyoNo = (short)mst.Meisai.size();
			work.Fusen = null;
			mst.Meisai.add(work);
		}
		return mst;
	}
}
