/*
 * printSuiiHyo opens the report screen and swaps its print control for a recording one. It runs
 * the private PDF action on the event thread and returns the yen unit from the recorded
 * conditions. The test prints for the current company, releases the per-company info and switches
 * ConnCorpID to 0002. It then prints again and compares the unit with YenTani as read from 0002's
 * stored info.
 */
package LandeTro;

import static org.junit.Assert.assertEquals;

import CmData.CLoginInfo;
import CmData.CMyInfo;

import EldaZo.EldaZoFrm;

import ValmeTor.ScreenSession;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;


import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 帳票画面の円単位は接続企業ごとに保存される：企業 A で印刷したあと、企業 B に接続し直して同じ円単位で
 * 印刷すると、B の自社情報にもその円単位が書かれる。
 */
public class CLandeTroFrmTest {

	@BeforeClass
	public static void connect() throws Exception {
		ScreenSession.connect();
	}

	/** 売上高推移表を開き、初期値のまま PDF で出す。印刷条件の円単位を返す。 */
	private static int printSuiiHyo() throws Exception {
		final EldaZoFrm frm = ScreenSession.open("LandeTro.CPUriagedakaSuiiHyo2Frm");
		final CPrintBasicFrmTest.CRecordingPrintControl pc = new CPrintBasicFrmTest.CRecordingPrintControl();
		Field f = EldaZoFrm.class.getDeclaredField("printcontrol");
		f.setAccessible(true);
		// With pc in the private printcontrol field, the conditions the PDF action hands to print
		// control can be read back from pc.Joken.
		f.set(frm, pc);
		final Method pdf = EldaZoFrm.class.getDeclaredMethod("btnPDFShori");
		pdf.setAccessible(true);
		ScreenSession.onScreen(() -> {
			try {
				pdf.invoke(frm);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		ScreenSession.close(frm);
		return pc.Joken.getYenTani();
	}

	@Test(timeout = 60000)
	public void yenUnitIsSavedForTheNewlyConnectedCompany() throws Exception {
		CLoginInfo li = CLoginInfo.getLoginInfo();
		String corpA = li.ConnCorpID;
		String corpB = "0002";
		// Deleting 0002's info file first means the value read at the end can only come from this
		// run.
		new File(CMyInfo.getKigyoMyInfoFilePath(corpB, true)).delete();
		try {
			printSuiiHyo();
			// 企業 B に接続し直す（メニューの企業切断と同じく企業別の自社情報を手放す）
			CMyInfo.releaseKgMyInfo();
			li.ConnCorpID = corpB;
			int yenTani = printSuiiHyo();
			CMyInfo.releaseKgMyInfo();
			assertEquals(String.valueOf(yenTani), CMyInfo.getInfo(corpB).read("YenTani", null));
		} finally {
			// Releasing and restoring ConnCorpID in finally leaves later tests on the original
			// company even when an assertion fails.
			CMyInfo.releaseKgMyInfo();
			li.ConnCorpID = corpA;
		}
	}
}
