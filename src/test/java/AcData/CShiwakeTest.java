/*
 * Exercises the tax and balance rules of a journal line through slips and ledger lines. setKingaku
 * splits an amount into a tax-exclusive part and tax by the line's tax class and rounding mode. A
 * slip checks each line's two sides against each other, and a ledger line derives one side from
 * the other. The consistency check returns an encoded error, and XML transfer drops a blank side
 * and rebuilds it.
 */
package AcData;

import static org.junit.Assert.*;

import CmData.CDateRec;
import CmData.CRitsu;
import CmData.CXmlIO;

import org.junit.Test;

/**
 * 仕訳（CShiwake）の税と貸借の規則を、伝票・帳簿の処理を通して確かめる。
 */
public class CShiwakeTest {

	/**
	 * A taxable class at 8/100; inout picks tax-inclusive or tax-exclusive, and the ID is only a
	 * label.
	 */
	private static CZeiKbnRec zeiKbn(String id, int inout) {
		CZeiKbnRec z = new CZeiKbnRec();
		z.ID = id;
		z.Zeiritsu = new CRitsu(8L, 100L);
		z.setKazeiKbn(CZeiKbnRec.KAZEI);
		z.setInoutKbn(inout);
		return z;
	}

	/**
	 * Wraps two sides into a one-line slip so that checkTaishaku compares them.
	 */
	private static CDenpyoRec denpyo(CShiwake kari, CShiwake kashi) {
		CDenpyoRec den = new CDenpyoRec();
		CDenpyoLine line = new CDenpyoLine();
		line.Karikata = kari;
		line.Kashikata = kashi;
		den.insertLine(line);
		return den;
	}

	@Test
	public void uchizeiAndSotozeiSlipsBalance() {
		// 内税：税込1080円の借方と、税のない貸方1080円
		CShiwake kari = new CShiwake();
		kari.ZeiKbn = zeiKbn("U8", CZeiKbnRec.UCHIZEI);
		// Inclusive tax: 1080 * 8 / 108 = 80 tax and 1080 - 80 = 1000 net, and the tax on such a
		// line cannot be changed.
		kari.setKingaku(1080, CRitsu.ROUND);
		CShiwake kashi = new CShiwake();
		kashi.setKingaku(1080, CRitsu.ROUND);
		assertEquals(80, kari.Shohizei);
		assertEquals(1000, kari.ZeinukiKingaku);
		assertTrue(kari.zeiCanChange() == false);
		assertTrue(denpyo(kari, kashi).checkTaishaku());

		// 外税：税抜1000円に80円の税が加わり、貸方1080円と一致する
		CShiwake soto = new CShiwake();
		soto.ZeiKbn = zeiKbn("S8", CZeiKbnRec.SOTOZEI);
		// Exclusive tax: 1000 * 8 / 100 = 80 is added on top, so Kingaku stays 1000 while the
		// balance check counts 1080.
		soto.setKingaku(1000, CRitsu.ROUND);
		assertEquals(80, soto.Shohizei);
		assertEquals(1000, soto.Kingaku);
		assertTrue(soto.zeiCanChange());
		assertTrue(denpyo(soto, kashi).checkTaishaku());
		// Lowering the credit to 1000 leaves the 1080 debit unmatched.
		kashi.setKingaku(1000, CRitsu.ROUND);
		assertFalse(denpyo(soto, kashi).checkTaishaku());
	}

	@Test
	public void uchizeiRoundingFollowsMarumeAndSign() {
		CShiwake s = new CShiwake();
		s.ZeiKbn = zeiKbn("U8", CZeiKbnRec.UCHIZEI);
		// 1000 * 8 / 108 = 74.07...
		s.setKingaku(1000, CRitsu.FLOOR);
		assertEquals(74, s.Shohizei);
		s.setKingaku(1000, CRitsu.CEIL);
		assertEquals(75, s.Shohizei);
		// Rounding works on the magnitude: -74.07 goes to -75 under CEIL, and the net is -1000 -
		// (-75) = -925.
		s.setKingaku(-1000, CRitsu.CEIL);
		assertEquals(-75, s.Shohizei);
		assertEquals(-925, s.ZeinukiKingaku);
		// 非課税の税区分では税がかからない
		s.ZeiKbn.setKazeiKbn(CZeiKbnRec.HIKAZEI);
		s.setKingaku(1000, CRitsu.ROUND);
		assertEquals(0, s.Shohizei);
		assertEquals(1000, s.ZeinukiKingaku);
	}

	@Test
	public void ledgerLineJiFollowsAite() {
		// 会計日記帳：相手側の外税の税込額に自側（税なし）を合わせ、逆に自側の額から相手側を求め直す
		CChoboLine line = new CChoboLine();
		line.Aite.ZeiKbn = zeiKbn("S8", CZeiKbnRec.SOTOZEI);
		line.Aite.setKingaku(1000, CRitsu.ROUND);
		// getZandaka(true) uses this typed tax and not a recalculated one: 1000 + 79 = 1079, and
		// Ji, with no tax class, takes it whole.
		line.Aite.Shohizei = 79;	// 手入力の税額
		line.Ji.setZandaka(line.Aite.getZandaka(true), true, CRitsu.ROUND);
		assertEquals(1079, line.Ji.Kingaku);
		assertEquals(1079, line.Ji.getZandaka(true));

		// In reverse, the exclusive-tax Aite splits 2160 into 2160 * 8 / 108 = 160 tax and 2000
		// net, which getZandaka(false) returns.
		line.Ji.setKingaku(2160, CRitsu.ROUND);
		line.Aite.setZandaka(line.Ji.getZandaka(true), true, CRitsu.ROUND);
		assertEquals(2000, line.Aite.Kingaku);
		assertEquals(160, line.Aite.Shohizei);
		assertEquals(2000, line.Aite.getZandaka(false));
	}

	@Test
	public void consistencyCheckReportsMissingAndDeletedItems() {
		// The account demands a sub-account (HasHojo), but none is set yet.
		CShiwake s = new CShiwake();
		CKamokuRec kamoku = new CKamokuRec();
		kamoku.ID = "K1";
		kamoku.HasHojo = true;
		kamoku.Taishaku = "0";
		kamoku.KamokuType = "1";
		s.KamokuID = "K1";
		s.Kamoku = kamoku;
		CDateRec date = null;	// 日付なし（会計年度の判定をしない）

		// The result packs which field failed together with a message number; here 7 comes for the
		// missing sub-account and 187 for an ID that no longer resolves.
		int err = s.consistencyCheckExceptZeikbn(date);
		assertTrue(CShiwakeErrHenkan.isHojokamoku(err));
		assertEquals(7, CShiwakeErrHenkan.getMsgNo(err));

		// 補助科目IDはあるが補助科目が引けない＝削除
		s.HojokamokuID = "H1";
		err = s.consistencyCheckExceptZeikbn(date);
		assertEquals(187, CShiwakeErrHenkan.getMsgNo(err));

		CHojokamokuRec hojo = new CHojokamokuRec();
		hojo.ID = "H1";
		s.Hojokamoku = hojo;
		// Once the sub-account record is present, the check passes with 0.
		assertEquals(0, s.consistencyCheckExceptZeikbn(date));

		// 科目IDはあるが科目が引けない＝科目の削除
		s.Kamoku = null;
		err = s.consistencyCheckExceptZeikbn(date);
		assertTrue(CShiwakeErrHenkan.isKamoku(err));
		assertEquals(187, CShiwakeErrHenkan.getMsgNo(err));
	}

	@Test
	public void lineTravelsThroughXmlAndBlankSideIsRestored() throws Exception {
		CShiwake kari = new CShiwake();
		kari.KamokuID = "K1";
		kari.BumonID = "B1";
		kari.ZeiKbnID = "U8";
		// Markup characters check that XML escaping survives the round trip.
		kari.TekiyoText = "<摘要&>";
		kari.ZeinukiKingaku = 1000;
		kari.Shohizei = 80;
		kari.Kingaku = 1080;
		kari.NaibuToriKB = 2;
		kari.ShushiFlg = true;
		CDenpyoLine line = new CDenpyoLine();
		line.Karikata = kari;
		line.Kashikata = new CShiwake();
		// beforeSend turns the empty credit side into null, and afterReceive on the far end
		// rebuilds an empty side that isBlankKashi reports as blank.
		line.beforeSend();
		assertNull(line.Kashikata);

		String xml = line.writeXmlString("Meisai");
		CDenpyoLine back = (CDenpyoLine)CXmlIO.readXmlString(xml, "Meisai");
		back.afterReceive();
		assertNotNull(back.Kashikata);
		assertTrue(back.isBlankKashi());
		assertEquals("K1", back.Karikata.KamokuID);
		assertEquals("B1", back.Karikata.BumonID);
		assertEquals("<摘要&>", back.Karikata.TekiyoText);
		assertEquals(1000, back.Karikata.ZeinukiKingaku);
		assertEquals(80, back.Karikata.Shohizei);
		assertEquals(2, back.Karikata.NaibuToriKB);
		assertTrue(back.Karikata.ShushiFlg);
	}
}
