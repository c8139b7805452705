/*
 * Checks how one slip, cash debit 1,080 against a tax-excluded sales credit of 1,000 plus 80 tax,
 * becomes ledger lines. It covers own and counterpart sides, the reversed flag in normal and
 * general-ledger mode, that lines hold copies of the slip's entries, and that the sales tax
 * appears on the provisional-receipt tax account.
 */
package AcData;

import static org.junit.Assert.*;

import CmData.CRefArray;
import CmData.CRitsu;

import org.junit.Test;

/**
 * 帳簿から更新した伝票を帳簿行に変換する規則（CChoboLineArray.updateDenpyoが使う変換）。
 */
public class CDenpyoHenkanTest {

	private static CShiwake shiwake(String kamokuID, long kingaku) {
		CShiwake s = new CShiwake();
		s.KamokuID = kamokuID;
		s.setKingaku(kingaku, CRitsu.ROUND);
		return s;
	}

	private static CDenpyoRec denpyo() {
		// 現金(借) 1080 / 売上(貸) 1080（売上は外税：税抜1000＋税80）
		CDenpyoRec den = new CDenpyoRec();
		den.DenpyoCD = 7;
		CDenpyoLine line = new CDenpyoLine();
		line.Karikata = shiwake("GENKIN", 1080);
		CShiwake uri = shiwake("URIAGE", 0);
		CZeiKbnRec z = new CZeiKbnRec();
		z.ID = "U10";
		z.ZeiType = 10;		// 課税売上
		z.Zeiritsu = new CRitsu(8L, 100L);
		z.setKazeiKbn(CZeiKbnRec.KAZEI);
		z.setInoutKbn(CZeiKbnRec.SOTOZEI);
		uri.ZeiKbn = z;
		// At 8/100 tax added on top, the 1,000 net amount carries 80 tax, which the KARIUKE line
		// shows.
		uri.setKingaku(1000, CRitsu.ROUND);
		line.Kashikata = uri;
		den.insertLine(line);
		return den;
	}

	@Test
	public void reversedFlagDependsOnLedgerKind() {
		CDenpyoHenkan henkan = new CDenpyoHenkan(denpyo());
		// 現金出納帳：借方科目の借方行はそのまま
		CChoboLineEx[] lines = henkan.getChoboLines((CSelInfo)null, true, null);
		assertEquals(2, lines.length);
		assertEquals("GENKIN", lines[0].Ji.KamokuID);
		assertEquals("URIAGE", lines[0].Aite.KamokuID);
		assertFalse(lines[0].isReversed);
		// 売上の行を借方科目の帳簿として見ると逆
		assertTrue(lines[1].isReversed);
		assertEquals(7, lines[1].DenpyoCD);

		// 総勘定元帳では自側が貸方かどうか
		henkan.setSokanjo(true);
		lines = henkan.getChoboLines((CSelInfo)null, false, null);
		assertFalse(lines[0].isReversed);
		assertTrue(lines[1].isReversed);
		// 帳簿行は伝票の仕訳の写し
		lines[0].Ji.Kingaku = 1;
		// Editing the ledger line leaves the slip's 1,080 untouched, so each line holds a copy.
		assertEquals(1080, ((CDenpyoLine)henkan.Denpyo.Meisai.get(0)).Karikata.Kingaku);
	}

	@Test
	public void salesTaxGoesToKariukeOnTheSameSide() {
		CRefArray kamokus = new CRefArray();
		CKamokuRec kariuke = new CKamokuRec();
		kariuke.ID = "KARIUKE";
		kariuke.Taishaku = "1";
		kamokus.add(kariuke);
		CDenpyoHenkan henkan = new CDenpyoHenkan(denpyo());
		// KARIUKE is registered as a credit-side account (Taishaku "1") so the converter can find
		// it.
		CChoboLineEx[] lines = henkan.getChoboLines(kamokus, "KARIUKE", null, null, null);
		assertEquals(1, lines.length);
		assertEquals("KARIUKE", lines[0].Ji.KamokuID);
		assertEquals(80, lines[0].Ji.getZandaka(true));
		assertEquals("URIAGE", lines[0].Aite.KamokuID);
		// 仮受消費税（貸方科目）の貸方行なので反転しない
		assertFalse(lines[0].isReversed);
		// 仕入系の税はないので仮払消費税の行はできない
		assertEquals(0, henkan.getChoboLines(kamokus, null, "KARIBARAI", null, null).length);
	}
}
