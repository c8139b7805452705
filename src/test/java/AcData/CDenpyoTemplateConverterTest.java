/*
 * Round-trips a slip through CDenpyoTemplateConverter. A balanced one-line slip with a sticky note
 * and a trailing blank line becomes a template holding only the filled line, without the note.
 * Converting back gives one slip with the given date object and independent line copies; a null
 * template array yields null.
 */
package AcData;

import static org.junit.Assert.*;

import AcData.MstRec.CDenpyoTemplateMst;

import CmData.CDateRec;

import org.junit.Test;

/**
 * 伝票から仕訳マスタを登録し（F6）、仕訳マスタから伝票を起こす（テンプレート入力）。
 */
public class CDenpyoTemplateConverterTest {

	@Test
	public void slipToTemplateAndBack() {
		CDenpyoRec den = new CDenpyoRec();
		den.insertLine();
		CDenpyoLine line = (CDenpyoLine)den.Meisai.get(0);
		line.Karikata.KamokuID = "K1";
		line.Karikata.ZeinukiKingaku = 1000;
		line.Karikata.Kingaku = 1000;
		line.Kashikata.KamokuID = "K2";
		line.Kashikata.ZeinukiKingaku = 1000;
		line.Kashikata.Kingaku = 1000;
		line.Fusen = new CFusenRec();
		den.insertLine();	// 空行はテンプレートに入れない

		CDenpyoTemplateMst mst = CDenpyoTemplateConverter.toDenpyoTemplateMst(den);
		assertEquals(1, mst.Meisai.size());
		assertTrue(mst.IsTanitsuShiwake());
		assertNull(((CDenpyoLine)mst.Meisai.get(0)).Fusen);

		CDateRec date = new CDateRec(2024, 5, 1);
		CDenpyoRec[] recs = CDenpyoTemplateConverter.toDenpyoRecs(new CDenpyoTemplateMst[]{mst}, date);
		assertEquals(1, recs.length);
		// The slip holds the same date object, not a copy.
		assertSame(date, recs[0].DenDate);
		CDenpyoLine l = (CDenpyoLine)recs[0].Meisai.get(0);
		assertEquals("K1", l.Karikata.KamokuID);
		assertEquals("K2", l.Kashikata.KamokuID);
		// Debit and credit of 1,000 each keep the rebuilt slip balanced.
		assertTrue(recs[0].checkTaishaku());
		// 伝票の行はテンプレートの写し
		l.Karikata.KamokuID = "X";
		assertEquals("K1", ((CDenpyoLine)mst.Meisai.get(0)).Karikata.KamokuID);
		assertNull(CDenpyoTemplateConverter.toDenpyoRecs(null, date));
	}
}
