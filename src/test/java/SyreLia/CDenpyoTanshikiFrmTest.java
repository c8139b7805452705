package SyreLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AlnoVel.SyreLiaEvent;

import AcData.CAcNendoInfo;

import CmData.CDateRec;
import CmData.CMessages;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The single-layout slip screen (仕訳入力(単一), built by class name as the menu builds it) on the
 * server stand-in: two slips are registered and read back, and a slip without a date is refused
 * with the screen's own message.
 */
public class CDenpyoTanshikiFrmTest {

	@BeforeClass
	public static void connect() throws Exception {
		StandIn.connect();
	}

	private static CDenpyoTanshikiFrm open() throws Exception {
		final CDenpyoTanshikiFrm frm = (CDenpyoTanshikiFrm) Class.forName("SyreLia.CDenpyoTanshikiFrm").newInstance();
		frm.txtSttdendt.setText(StandIn.Kishu.format());
		confirm(frm, frm.txtSttdendt, -1);
		frm.txtEnddendt.setText(CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getGetsumatsu(StandIn.Kishu).format());
		confirm(frm, frm.txtEnddendt, -1);
		List<String> msgs = StandIn.answerOK(new Runnable() {
			public void run() {
				frm.onEnteredShori(new SyreLiaEvent(frm.btnHyoji, -1, "ENTER", false, 1, null));
			}
		});
		assertEquals(msgs.toString(), 0, msgs.size()); // shown without complaint
		return frm;
	}

	private static void confirm(CDenpyoTanshikiFrm frm, Object field, int row) {
		frm.onConfirmShori(new SyreLiaEvent(field, row, "ENTER", true, 6, null));
	}

	/** Adds a slip with 追加 and enters it on the row 追加 moves to: date, debit 現金, credit 売上高, amount. */
	private static void enterSlip(final CDenpyoTanshikiFrm frm, CDateRec date, long kingaku) throws Exception {
		final Object[] next = new Object[1];
		StandIn.answerOK(new Runnable() {
			public void run() {
				next[0] = frm.onEnteredShori(new SyreLiaEvent(frm.btnTsuika, -1, "ENTER", false, 1, null));
			}
		});
		int row = java.util.Arrays.asList(frm.txtdendt).indexOf(next[0]);
		if (date != null) {
			frm.txtdendt[row].setText(date.format());
			confirm(frm, frm.txtdendt, row);
		}
		frm.txtkarikamoku[row].setText(StandIn.Genkin.HyojiMeisho);
		frm.txtkarikamoku[row].setRefRec(StandIn.Genkin);
		confirm(frm, frm.txtkarikamoku, row);
		frm.txtkashikamoku[row].setText(StandIn.Uriage.HyojiMeisho);
		frm.txtkashikamoku[row].setRefRec(StandIn.Uriage);
		confirm(frm, frm.txtkashikamoku, row);
		frm.txtkingaku[row].setLong(kingaku);
		confirm(frm, frm.txtkingaku, row);
	}

	private static List<String> pressF8(final CDenpyoTanshikiFrm frm) throws Exception {
		return StandIn.answerOK(new Runnable() {
			public void run() {
				frm.btnF8_actionPerformed(null);
			}
		});
	}

	@Test(timeout = 30000)
	public void twoSlipsAreRegisteredAndReadBack() throws Exception {
		CDenpyoTanshikiFrm frm = open();
		enterSlip(frm, StandIn.Kishu, 2000);
		enterSlip(frm, StandIn.Kishu, 500);
		List<String> msgs = pressF8(frm);
		assertEquals(msgs.toString(), 1, msgs.size()); // the registration confirmation only
		frm.dispose();

		CDenpyoTanshikiFrm back = open();
		int row = 0; // the two slips are the latest: the last two rows with a date
		while (back.txtdendt[row + 2].getText().length() > 0) row++;
		assertEquals(StandIn.Kishu.format(), back.txtdendt[row].getText());
		assertEquals(2000L, back.txtkingaku[row].getLong());
		assertEquals(500L, back.txtkingaku[row + 1].getLong());
		back.dispose();
	}

	@Test(timeout = 30000)
	public void slipWithoutDateIsRefusedWithTheScreensMessage() throws Exception {
		CDenpyoTanshikiFrm frm = open();
		enterSlip(frm, null, 700);
		List<String> msgs = pressF8(frm);
		assertEquals(msgs.toString(), 1, msgs.size());
		assertTrue(msgs.get(0), msgs.get(0).contains(CMessages.getMessage(4)));
		frm.dispose();
	}
}
