package SyreLia;

import ValmeTor.ScreenSession;

import java.awt.event.WindowEvent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 現金出納帳入力をメニューから開き、ウィンドウを閉じる。F12 と同じく画面が終わり、
 * メニューはまた開ける。
 */
public class CChoboLedgerMenuTest {

	@BeforeClass
	public static void connect() throws Exception {
		ScreenSession.connect();
	}

	@Test(timeout = 60000)
	public void closingTheWindowEndsTheScreenForTheMenu() throws Exception {
		final CChoboFrm frm = ScreenSession.open("SyreLia.CChoboGenkinSuitochoFrm");
		ScreenSession.onScreen(() -> frm.dispatchEvent(new WindowEvent(frm, WindowEvent.WINDOW_CLOSING)));
		for (int i = 0; i < 40 && frm.isDisplayable(); i++) Thread.sleep(50);
		// 隠しただけだとメニューには起動中のままで、開き直せない
		CChoboFrm next = ScreenSession.open("SyreLia.CChoboGenkinSuitochoFrm");
		ScreenSession.close(next);
	}
}
