package SyreLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AlnoVel.SyreLiaEvent;

import CmData.CDateRec;
import CmData.CMessages;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A ledger screen (現金出納帳, built by class name as the menu builds it) on the server stand-in:
 * two lines are registered and read back with their running balance, and a line without a date
 * is refused with the screen's own message before anything is written.
 */
public class CChoboFrmTest {

	@BeforeClass
	public static void connect() throws Exception {
		StandIn.connect();
	}

	private static CChoboFrm openLedger() throws Exception {
		CChoboFrm frm = (CChoboFrm) Class.forName("SyreLia.CChoboGenkinSuitochoFrm").newInstance();
		frm.settxtHeaderKamoku(StandIn.Genkin);
		frm.setHeaderHojoBumonToriEnabled(StandIn.Genkin, null);
		frm.dispData(3, null);
		assertTrue(frm.MyArray.getMaxIndex() > frm.MyArray.getMinIndex()); // read, with an empty entry line
		return frm;
	}

	/** The entry line: the first screen row without a date, below the lines already read. */
	private static int entryRow(CChoboFrm frm) {
		int row = 0;
		while (frm.txtdendt[row].getText().length() > 0) row++;
		return row;
	}

	/** Enter on a field of a ledger row, as the field group reports it (the ledger tests share it). */
	static void confirm(CChoboFrm frm, Object field, int row) {
		frm.onConfirmShori(new SyreLiaEvent(field, row, "ENTER", true, 6, null));
	}

	/** Enters one line on screen row: date, counter account, in or out amount. */
	private static void enterLine(CChoboFrm frm, int row, CDateRec date, long in, long out) {
		if (date != null) {
			frm.txtdendt[row].setText(date.format());
			confirm(frm, frm.txtdendt, row);
		}
		frm.txtaitekamoku[row].setRefRec(StandIn.Uriage);
		confirm(frm, frm.txtaitekamoku, row);
		frm.txtnyukin[row].setLong(in);
		frm.txtshukkin[row].setLong(out);
		confirm(frm, frm.txtnyukin, row);
	}

	private static List<String> pressF8(final CChoboFrm frm) throws Exception {
		return StandIn.answerOK(new Runnable() {
			public void run() {
				frm.btnF8_actionPerformed(null);
			}
		});
	}

	@Test(timeout = 30000)
	public void twoLinesAreRegisteredAndReadBackWithBalance() throws Exception {
		CChoboFrm frm = openLedger();
		int row = entryRow(frm);
		long before = (row == 0) ? 0L : frm.txtzandaka[row - 1].getLong();
		enterLine(frm, row, StandIn.Kishu, 1000, 0);
		enterLine(frm, row + 1, StandIn.Kishu, 0, 300);
		List<String> msgs = pressF8(frm);
		assertEquals(1, msgs.size()); // the registration confirmation only
		frm.dispose();

		CChoboFrm back = openLedger();
		row = entryRow(back) - 2; // the two lines are the latest, above the entry line
		assertEquals(StandIn.Kishu.format(), back.txtdendt[row].getText());
		assertEquals(1000L, back.txtnyukin[row].getLong());
		assertEquals(before + 1000L, back.txtzandaka[row].getLong());
		assertEquals(300L, back.txtshukkin[row + 1].getLong());
		assertEquals(before + 700L, back.txtzandaka[row + 1].getLong());
		back.dispose();
	}

	@Test(timeout = 30000)
	public void lineWithoutDateIsRefusedWithTheScreensMessage() throws Exception {
		CChoboFrm frm = openLedger();
		int row = entryRow(frm);
		enterLine(frm, row, null, 500, 0);
		List<String> msgs = pressF8(frm);
		assertEquals(1, msgs.size()); // the refusal; no registration confirmation follows
		assertTrue(msgs.get(0), msgs.get(0).contains(CMessages.getMessage(4)));
		frm.dispose();

		CChoboFrm back = openLedger();
		assertEquals(row, entryRow(back)); // nothing was written
		back.dispose();
	}
}
