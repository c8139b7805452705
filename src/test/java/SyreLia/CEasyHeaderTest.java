/*
 * Checks that choosing the 出金元 of B010 while the screen counts as changed and no rows are shown
 * asks nothing. A 購入／支払 分類 with 現金 as its only 収支 account is written, the reference tables are
 * refreshed, the header account is set, the screen is marked as modified by reflection, and Enter
 * on the header must raise no message and read the header.
 */
package SyreLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AlnoVel.SyreLiaEvent;

import AcData.CAcDataConstant;
import AcData.CEasyKamoku;
import AcData.CRefTables;
import AcData.CTorihikiBunruiRec;
import AcData.MstRec.CTorihikiBunruiMst;

import CalsaNix.CEjbAcCreater;

import CmData.CLoginInfo;
import CmData.IEjbMstTable;

import java.util.List;

import org.junit.Test;

/**
 * 購入と支払 (B010) with no rows shown: choosing the 出金元 after typing in it reads the rows and
 * asks nothing about changes being lost.
 */
public class CEasyHeaderTest {

	@Test(timeout = 30000)
	public void headerChosenWithNoRowsShownAsksNothing() throws Exception {
		StandIn.connect();
		IEjbMstTable mst = (IEjbMstTable) CEjbAcCreater.create(52, CLoginInfo.getLoginInfo().DBNo, 0);
		mst.connect(CLoginInfo.getLoginInfo());
		CTorihikiBunruiMst bunrui = new CTorihikiBunruiMst();
		bunrui.HyojiMeisho = "仕入";
		CEasyKamoku ek = new CEasyKamoku();
		ek.KamokuID = StandIn.Genkin.ID;
		ek.HyojiMeisho = "現金";
		bunrui.Shushi.add(ek);
		int h = mst.openMst(CAcDataConstant.TORIHIKIBUNRUI);
		mst.setBasicID(h, "0"); // as M230 writes 購入／支払
		mst.writeRec(h, bunrui);
		// Refreshed so the reference tables list the 分類 just written.
		CRefTables.Refresh();

		final CEasyInOutFrm frm = (CEasyInOutFrm) Class.forName("SyreLia.CEasyKounyuShiharaiFrm").newInstance();
		CTorihikiBunruiRec rec = (CTorihikiBunruiRec) CRefTables.getTorihikiBunrui(0).get(0);
		frm.txtHeaderKamoku.setRefRec(frm.getHeaderKamoku(rec.ID, StandIn.Genkin.ID, null));
		// setModified is declared on the screens' base class ValmeTorFrm, so it is looked up there
		// and opened by reflection to stand for a keystroke in the header.
		java.lang.reflect.Method modified = ValmeTor.ValmeTorFrm.class.getDeclaredMethod("setModified", boolean.class);
		modified.setAccessible(true);
		modified.invoke(frm, Boolean.TRUE); // typed in the header field
		List<String> msgs = StandIn.answerOK(new Runnable() {
			public void run() {
				frm.onConfirmShori(new SyreLiaEvent(frm.txtHeaderKamoku, -1, "ENTER", true, 6, null));
			}
		});
		// No message at all: neither a question about losing changes nor any error was raised.
		assertEquals(msgs.toString(), 0, msgs.size());
		assertTrue(frm.HeaderKamoku != null); // read
		frm.dispose();
	}
}
