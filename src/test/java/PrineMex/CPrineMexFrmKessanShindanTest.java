package PrineMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import CmData.CAcProgramInfo;
import CmData.CAcProgramInfoTest;
import CmData.CLoginInfo;
import CmData.CProgramInfo;

import SelviTor.CSelviTorFrm;

import ValmeTor.ScreenSession;

import javax.swing.JFrame;

import org.junit.Test;

/**
 * The program list's 決算診断 rows (P140, P150): on the stand-in's new company (no 部門管理) the
 * menu shows them in the column titled 決算診断 and each opens the report of its name (the print
 * screen's title); on every contract's company types they show only where that contract's menu
 * titles the column they stand in.
 */
public class CPrineMexFrmKessanShindanTest {

	private static final String[] IDS = {"P140", "P150"};

	private static String columnTitle(CProgramInfo.CProgramInfoRec rec, int zaimu) {
		return CAcProgramInfo.getAcProgramInfo().getmenuSubTitles(rec.getMenuGroupPos(zaimu), zaimu)[rec.getMenuItemPos(zaimu) % 4];
	}

	@Test(timeout = 60000)
	public void rowsShowUnderKessanShindanAndOpenTheirReports() throws Exception {
		ScreenSession.connect();
		CPrineMexFrm menu = (CPrineMexFrm) CSelviTorFrm.getPrineMex();
		int zaimu = CLoginInfo.getLoginInfo().KigyoZaimuType;
		// 先に両行を判定する：サーバ呼出しの間は LoginInfo.Kengen が null になる（CSvlControl）ので、閉じた画面の呼出しと重ならないように
		for (String id : IDS) {
			CProgramInfo.CProgramInfoRec rec = CAcProgramInfo.getAcProgramInfo().getPgmInfo(id);
			assertTrue(id, menu.canBeUsed(rec));
			assertEquals(id, "決算診断", columnTitle(rec, zaimu));
		}
		for (String id : IDS) {
			CProgramInfo.CProgramInfoRec rec = CAcProgramInfo.getAcProgramInfo().getPgmInfo(id);
			JFrame frm = ScreenSession.open(rec.ClassName);
			assertTrue(frm.getTitle(), frm.getTitle().endsWith("-" + rec.Name));
			ScreenSession.close(frm);
		}
	}

	@Test
	public void rowsShowWhereTheContractsMenuTitlesTheirColumn() {
		for (CLoginInfo li : CAcProgramInfoTest.companyLogins()) {
			for (String id : IDS) {
				CProgramInfo.CProgramInfoRec rec = CAcProgramInfo.getAcProgramInfo().getPgmInfo(id);
				assertEquals(id + " " + li.KigyoZaimuType, columnTitle(rec, li.KigyoZaimuType).length() > 0, rec.IsValidPg(li));
			}
		}
	}
}
