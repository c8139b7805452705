/*
 * Sets up a management master, a journal setting for the equipment account and one asset whose
 * current depreciation is 30000. Depreciation is run, and the slip and the asset's executed flag
 * are checked, then the cancel command is run. Last, an asset whose account has no setting is
 * added and must show up in the warning.
 */
package AcNS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import AcData.CAcDataConstant;
import AcData.CActGenkashokyakuCom;
import AcData.CActGenkashokyakuInfo;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CKoteishisanKanriMst;
import AcData.MstRec.CKoteishisanMst;
import AcData.MstRec.CKoteishisanShiwakeMst;

import CmData.CAcRec;

import java.util.List;

import org.junit.Test;

/** 減価償却処理（X050）：資産の当期償却額を仕訳設定の借方・貸方で期末日の伝票にし、取消で消す。警告は仕訳設定のない資産だけ */
public class CSysGenkashokyakuTest {

	@Test
	public void theDepreciationSlipIsWrittenAndRemoved() throws Exception {
		ActionSession.connect();
		CAcNendo kon = ActionSession.konki();
		String bihin = ActionSession.kamoku("備品", "0", "1");
		String hiyo = ActionSession.kamoku("減価償却費", "0", "4");
		CKoteishisanKanriMst kanri = new CKoteishisanKanriMst();
		kanri.Status = CAcRec.NEW;
		ActionSession.write(CAcDataConstant.KOTEISHISANKANRI, null, kanri);
		// The setting is keyed by account with an empty sub-account: depreciation expense is
		// debited and the equipment account credited.
		CKoteishisanShiwakeMst settei = new CKoteishisanShiwakeMst();
		settei.KamokuCD = bihin;
		settei.HojoCD = "";
		settei.KamokuCDKari = hiyo;
		settei.KamokuCDKashi = bihin;
		settei.Status = CAcRec.NEW;
		ActionSession.write(CAcDataConstant.KOTEISHISANSHIWAKE, null, settei);
		CKoteishisanMst shisan = new CKoteishisanMst();
		shisan.setID("0000", kon.KiNo, "1", "");
		shisan.SeishikiMeisho = "パソコン";
		shisan.KamokuCd = bihin;
		shisan.HojoCd = "";
		// This current-period amount is what the slip's credit side carries.
		shisan.TokiGenkaSk = 30000;
		shisan.Status = CAcRec.NEW;
		ActionSession.write(CAcDataConstant.KOTEISHISAN, null, shisan);
		CActGenkashokyakuCom cmd = new CActGenkashokyakuCom();
		cmd.CommandCode = CActGenkashokyakuCom.COM_EXECUTE_GENKASHOKYAKU;

		// 警告がなければ情報を返さない（画面は返った情報を警告一覧に出す）
		assertNull(ActionSession.execute(cmd));

		List<CDenpyoRec> slips = ActionSession.slips();
		assertEquals(1, slips.size());
		// The slip falls on the period's end date, and the asset's ExeFlg is set afterward.
		assertEquals(kon.getKimatsu(), slips.get(0).DenDate);
		CDenpyoLine line = (CDenpyoLine) slips.get(0).Meisai.get(0);
		assertEquals(hiyo, line.Karikata.KamokuID);
		assertEquals(bihin, line.Kashikata.KamokuID);
		assertEquals(30000, line.Kashikata.Kingaku);
		assertTrue(((CKoteishisanMst) ActionSession.read(CAcDataConstant.KOTEISHISAN, null)[0]).ExeFlg);

		// Cancelling removes the depreciation slip, leaving no slips.
		cmd.CommandCode = CActGenkashokyakuCom.COM_EXECUTE_TORIKESHI;
		ActionSession.execute(cmd);
		assertEquals(0, ActionSession.slips().size());

		// 仕訳設定のない資産は警告に挙げる
		CKoteishisanMst nashi = new CKoteishisanMst();
		nashi.setID("0000", kon.KiNo, "2", "");
		nashi.SeishikiMeisho = "車両";
		// The expense account has no journal setting, so the memo begins with this asset's name.
		nashi.KamokuCd = hiyo;
		nashi.HojoCd = "";
		nashi.TokiGenkaSk = 10000;
		nashi.Status = CAcRec.NEW;
		ActionSession.write(CAcDataConstant.KOTEISHISAN, null, nashi);
		cmd.CommandCode = CActGenkashokyakuCom.COM_EXECUTE_GENKASHOKYAKU;
		CActGenkashokyakuInfo info = (CActGenkashokyakuInfo) ActionSession.execute(cmd);
		assertTrue(info.getWarningMemo().startsWith("車両："));
	}
}
