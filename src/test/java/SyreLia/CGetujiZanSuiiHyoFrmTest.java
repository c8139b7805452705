package SyreLia;

import static org.junit.Assert.assertEquals;

import AcData.CAcNendoInfo;
import AcData.CActGetujiZanSuiiHyoCom;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;

import CmData.CSelDate;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.swing.JLabel;

import org.junit.Test;

/**
 * 月次残高推移表 (R020, built by class name as the menu builds it) on the server stand-in, with the
 * condition its dialog makes by default (this year's 12月度): the month columns are the year's
 * months from its opening month, each once, as the server sums them (column 1 the first month).
 */
public class CGetujiZanSuiiHyoFrmTest {

	private static void set(Object o, String name, Object value) throws Exception {
		Field f = CGetujiZanSuiiHyoFrm.class.getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, value);
	}

	@Test(timeout = 60000)
	public void monthColumnsStartAtTheYearsOpeningMonth() throws Exception {
		StandIn.connect();
		CAcNendoInfo nendoInfo = CAcNendoInfo.getAcNendoInfo();
		CAcNendo ki = nendoInfo.getCurrentNendo();

		// 表示条件ダイアログが作る条件：12月度
		CSelDate selDate = new CSelDate(50);
		selDate.setStart(nendoInfo.getGesho(ki.getKiNo(), 12));
		selDate.setEnd(nendoInfo.getGetsumatsu(ki.getKiNo(), 12));
		selDate.setTujoShiwake(true);
		CSelInfo selInfo = new CSelInfo();
		selInfo.SelElements.add(selDate);

		final CGetujiZanSuiiHyoFrm frm = (CGetujiZanSuiiHyoFrm) Class.forName("SyreLia.CGetujiZanSuiiHyoFrm").newInstance();
		CActGetujiZanSuiiHyoCom com = new CActGetujiZanSuiiHyoCom();
		com.SelInfo = selInfo;
		set(frm, "ShisanCom", com);
		set(frm, "KensakuSelInfo", selInfo);
		set(frm, "IsYenTani0", Boolean.TRUE);
		final Method dispData = CGetujiZanSuiiHyoFrm.class.getDeclaredMethod("dispData", boolean.class);
		dispData.setAccessible(true);
		StandIn.answerOK(new Runnable() {
			public void run() {
				try {
					dispData.invoke(frm, true);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});

		JLabel[] months = frm.lblColums_Nendo;
		for (int i = 0; i < months.length; i++) {
			int m = (ki.BeginMonth + i - 1) % 12 + 1;
			assertEquals(((m < 10) ? "0" : "") + m + "月", months[i].getText());
		}
		frm.dispose();
	}
}
