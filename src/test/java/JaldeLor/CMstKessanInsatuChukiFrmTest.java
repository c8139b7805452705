/*
 * Sets the period start before connecting so the period uses the older note layout. The test opens
 * M020 and its note screen with the helpers of CMstKessanInsatuKobetsuChukiFrmTest and types a
 * note in each of the two areas. It confirms the note screen and then M020, and reads the saved
 * note record back to compare each field.
 */
package JaldeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AcData.CAcDataConstant;
import AcData.CMstArray;
import AcData.MstRec.CKessanChukiMst;
import CmSvr.CBaseHttpServlet;
import ValmeTor.ScreenSession;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 決算書印刷マスタ（M020）の 注記設定（2006年5月より前に始まる期の旧形式）：貸借対照表の欄に
 * 打った注記は貸借対照表注記（BsNote）に、損益計算書の欄の注記は損益計算書注記（PlNote）に保存される。
 * 行数は打った行で数える。
 */
public class CMstKessanInsatuChukiFrmTest {

	/** 9行（上限8行を超える）：確定で行数オーバーの確認（メッセージ180）が出て、OKで保存される。 */
	private static final String BS_NOTE = "貸借対照表の注記\n2\n3\n4\n5\n6\n7\n8\n9";

	@BeforeClass
	public static void connect() throws Exception {
		// Written to the settings before connect so the session starts from this period start.
		CBaseHttpServlet.getSettings().setProperty("Kishu", "2005/04/01");
		ScreenSession.connect();
	}

	@Test(timeout = 60000)
	public void eachAreaIsSavedInItsOwnNote() throws Exception {
		final CMstKessanInsatuFrm frm = CMstKessanInsatuKobetsuChukiFrmTest.openM020();
		ScreenSession.onScreen(() -> frm.btnChukiSettei.doClick(0));
		CMstKessanInsatuChukiFrm c = null;
		for (int i = 0; i < 100 && (c = CMstKessanInsatuKobetsuChukiFrmTest.find(CMstKessanInsatuChukiFrm.class)) == null; i++) Thread.sleep(50);
		assertTrue(c != null);
		final CMstKessanInsatuChukiFrm chuki = c;
		ScreenSession.onScreen(() -> {
			chuki.pnlFG.fakeFocusGain(chuki.scpTaishakuTaisho);
			chuki.areTaishakuTaisho.requestFocus();
			// replaceSelection inserts at the caret of the empty area, so the area holds exactly
			// BS_NOTE.
			chuki.areTaishakuTaisho.replaceSelection(BS_NOTE);
			chuki.pnlFG.fakeFocusGain(chuki.scpSonekiKeisan);
			chuki.areSonekiKeisan.requestFocus();
			chuki.areSonekiKeisan.replaceSelection("損益計算書の注記");
		});
		// Exactly one message is expected from 確定, the line-count confirmation described at
		// BS_NOTE.
		assertEquals(1, ScreenSession.onScreen(() -> chuki.meiToroku.doClick(0)).size());
		ScreenSession.onScreen(() -> frm.meiToroku.doClick(0));
		ScreenSession.close(frm);

		CMstArray saved = new CMstArray();
		saved.initializeMst();
		saved.init(CAcDataConstant.CHUKI, 0);
		CKessanChukiMst rec = (CKessanChukiMst) saved.getMst("00010112", "00010112");
		// Line breaks are stored as a backslash followed by n, so the expected value converts
		// BS_NOTE the same way.
		assertEquals(BS_NOTE.replace("\n", "\\n"), rec.BsNote);
		assertEquals("損益計算書の注記", rec.PlNote);
	}
}
