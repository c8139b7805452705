/*
 * Sets the ledger print conditions through setters and public fields, writes them as XML under the
 * tag "Joken", and reads them back through CXmlIO. Each value set must come back unchanged, and
 * two values that were never set (IsShukeiOfDay and IsKessanMotocho) come back false.
 */
package AcData;

import static org.junit.Assert.*;

import CmData.CXmlIO;

import org.junit.Test;

/**
 * 帳簿の印刷条件は画面で選んだ内容のままサーバーへ渡る（XMLで読み書きしても変わらない）。
 */
public class CPrintJokenChoboTest {

	@Test
	public void selectionsSurviveXml() throws Exception {
		// 元帳の印刷条件画面（CPSiteiFrm）と同じ設定
		CPrintJokenChobo joken = new CPrintJokenChobo();
		joken.setIsZeikomiShukei(false);
		joken.setIsShukeiOfMonth(true);
		joken.setIsKamokuHasHojo(true);
		joken.setIsKamokuBetu(false);
		joken.IsChangePageByHojo = true;
		joken.IsTorihikisakiMotocho = true;
		// Set as the public field here, but read back through getMeisaiLinePattern().
		joken.MLinePattern = 3;
		joken.setYenTani(CPrintJokenChobo.YENTANI_1000);

		CPrintJokenChobo back = (CPrintJokenChobo)CXmlIO.readXmlString(joken.writeXmlString("Joken"), "Joken");
		assertFalse(back.getIsZeikomiShukei());
		assertTrue(back.getIsShukeiOfMonth());
		assertFalse(back.getIsShukeiOfDay());
		assertTrue(back.getIsKamokuHasHojo());
		assertFalse(back.getIsKamokuBetu());
		assertTrue(back.IsChangePageByHojo);
		assertTrue(back.IsTorihikisakiMotocho);
		assertFalse(back.IsKessanMotocho);
		assertEquals(3, back.getMeisaiLinePattern());
		assertEquals(CPrintJokenChobo.YENTANI_1000, back.getYenTani());
	}
}
