/*
 * Sets the current year to KessanVersion 0 with BumonKanri on, opens the screen, and finds the
 * statement's button by its label. The tax radio that matches the year's AcZeikomi is the one that
 * allows the button.
 */
package LandeTro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import AcData.CAppInfo;

import ValmeTor.ScreenSession;

import javax.swing.AbstractButton;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 決算書印刷：利益金処分計算書は年度の税込・税抜に合う集計を選んだ時だけ選べる。合わない方へ切り替えてから
 * 戻すと、また選べる。部門別に出力を切り替えても、合わないままなら選べない。
 */
public class CPKessansho3FrmTest {

	@BeforeClass
	public static void connect() throws Exception {
		ScreenSession.connect();
	}

	@Test(timeout = 60000)
	public void switchingTheTaxRadioAwayAndBackEnablesTheAppropriationStatementAgain() throws Exception {
		// 2006 年 5 月より前に始まる年度の形式（利益金処分計算書を出す）
		CAppInfo.getAppInfo().AcNendoInfo.getCurrentNendo().KessanVersion = 0;
		CAppInfo.getAppInfo().AcNendoInfo.getCurrentNendo().BumonKanri = true;
		final CPKessansho3Frm frm = ScreenSession.open("LandeTro.CPKessansho3Frm");
		AbstractButton row = ScreenSession.button(frm.getContentPane(), "利益金処分(損失金処理)計算書");
		// zeikomi decides which radio mismatches: when true, radZeinuki mismatches and radZeikomi
		// restores the match.
		boolean zeikomi = frm.m_kikanShitei.m_nendo.AcZeikomi;
		assertTrue("年度に合う集計で選べる", row.isShowing() && row.isEnabled());
		ScreenSession.onScreen(() -> (zeikomi ? frm.radZeinuki : frm.radZeikomi).doClick());
		assertFalse("合わない集計では選べない", row.isEnabled());
		ScreenSession.onScreen(() -> frm.chkBumon.doClick());
		// Two clicks turn department output on and off again, and the row must stay disabled while
		// the tax choice still mismatches.
		ScreenSession.onScreen(() -> frm.chkBumon.doClick());
		assertFalse("部門別を切り替えても選べない", row.isEnabled());
		ScreenSession.onScreen(() -> (zeikomi ? frm.radZeikomi : frm.radZeinuki).doClick());
		assertTrue("戻すとまた選べる", row.isEnabled());
		ScreenSession.close(frm);
	}
}
