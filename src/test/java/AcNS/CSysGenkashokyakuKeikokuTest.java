package AcNS;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import AcData.CAcDataConstant;
import AcData.CActGenkashokyakuCom;
import AcData.CActGenkashokyakuInfo;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CKoteishisanKanriMst;
import AcData.MstRec.CKoteishisanMst;
import AcData.MstRec.CKoteishisanShiwakeMst;

import CmData.CAcRec;

import org.junit.Test;

/** 減価償却処理（X050）：警告がなければ情報を返さず（画面は返った情報を警告一覧に出す）、仕訳設定のない資産は警告に挙げる */
public class CSysGenkashokyakuKeikokuTest {

	@Test
	public void theWarningInfoComesBackOnlyWithAWarning() throws Exception {
		ActionSession.connect();
		CAcNendo kon = ActionSession.konki();
		String tatemono = ActionSession.kamoku("建物", "0", "1");
		String hiyo = ActionSession.kamoku("減価償却費", "0", "4");
		CKoteishisanKanriMst kanri = new CKoteishisanKanriMst();
		kanri.Status = CAcRec.NEW;
		ActionSession.write(CAcDataConstant.KOTEISHISANKANRI, null, kanri);
		CKoteishisanShiwakeMst settei = new CKoteishisanShiwakeMst();
		settei.KamokuCD = tatemono;
		settei.HojoCD = "";
		settei.KamokuCDKari = hiyo;
		settei.KamokuCDKashi = tatemono;
		settei.Status = CAcRec.NEW;
		ActionSession.write(CAcDataConstant.KOTEISHISANSHIWAKE, null, settei);
		CKoteishisanMst shisan = new CKoteishisanMst();
		shisan.setID("0000", kon.KiNo, "1", "");
		shisan.SeishikiMeisho = "本社建物";
		shisan.KamokuCd = tatemono;
		shisan.HojoCd = "";
		shisan.TokiGenkaSk = 40000;
		shisan.Status = CAcRec.NEW;
		ActionSession.write(CAcDataConstant.KOTEISHISAN, null, shisan);
		CActGenkashokyakuCom cmd = new CActGenkashokyakuCom();
		cmd.CommandCode = CActGenkashokyakuCom.COM_EXECUTE_GENKASHOKYAKU;

		assertNull(ActionSession.execute(cmd));

		CKoteishisanMst nashi = new CKoteishisanMst();
		nashi.setID("0000", kon.KiNo, "2", "");
		nashi.SeishikiMeisho = "車両";
		nashi.KamokuCd = hiyo;
		nashi.HojoCd = "";
		nashi.TokiGenkaSk = 10000;
		nashi.Status = CAcRec.NEW;
		ActionSession.write(CAcDataConstant.KOTEISHISAN, null, nashi);
		CActGenkashokyakuInfo info = (CActGenkashokyakuInfo) ActionSession.execute(cmd);
		assertTrue(info.getWarningMemo().startsWith("車両："));
	}
}
