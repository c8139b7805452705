/*
 * Builds a settings dialog on CPkSitei2Frm that writes a period report to a fixed CSV path. In it,
 * the start month is not chosen by the user but set to the first month of the selected fiscal
 * year. finalCheck turns the controls into fresh SelInfo and PrintJoken objects. csv reads them
 * with the print-info array and calls printcontrol.preview inside a CAcWait task. Failures inside
 * the task come back through m_catchEx. setChangeModel calls the superclass first and then writes
 * the start month into the hidden txtSttdenmm field, so that value overrides whatever the
 * superclass put there.
 */
package LandeTro;

import AlnoVel.CAcConstantKessan;
import AlnoVel.CAcWait;
import AlnoVel.CMsgBox;

import AcData.CPrintInfo;
import AcData.CPrintJokenChobo;
import AcData.CSelInfo;
import AcData.CShisanMidashiRec;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelShisanhyo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CMessages;

import java.awt.Dimension;
import java.awt.Rectangle;

public class CPZeimuRenkeiSuiiHyo2Frm extends CPkSitei2Frm {
	/**
	 * Output file used by csv for both printcontrol and saveCSVFileName.
	 */
	private static String CSVPATH = "c:\\HIKAKUFS.TXT";
	/**
	 * Written by the CAcWait task and read by csv after wait.go() returns. It is a field because
	 * the anonymous class cannot assign to a local variable.
	 */
	private CAcException	m_catchEx = null;
	/**
	 * Print-info array kept as a field so the anonymous task can pass it to preview.
	 */
	private int[] m_joho;
	protected void setPrintInfo(CPrintInfo pi) {pi.setType(1990);}
	public CPZeimuRenkeiSuiiHyo2Frm() throws CAcInstanceException {
	}
	/**
	 * Lays out the controls for an end-month-only period and hides the start-month controls and
	 * the yen-unit radios. super.resetProperties is called last.
	 */
	protected void resetProperties(){
		setSize(new Dimension(522, 330));
		pnlFG.setBounds(new Rectangle(-3, 0, 522, 330));
		pnlFGSub.setBounds(new Rectangle(0, 40, 541, 220));
		cmbNendo.setBounds(new Rectangle(15, 55, 180, 21));
		txtEnddenmm.setBounds(new Rectangle(115, 81, 21, 21));
		lblEndGatudo.setBounds(new Rectangle(140, 79, 59, 26));
		// The label text, meaning "up to month", reads correctly because the start-month field and
		// its labels are hidden below.
		lblEndGatudo.setText("月度まで");
		txtSttdenmm.setBounds(new Rectangle(80, 81, 21, 21));
		radKessan1.setBounds(new Rectangle(60, 25, 50, 18));
		radKessan2.setBounds(new Rectangle(116, 25, 77, 18));
		radZeikomi.setBounds(new Rectangle(10, 6, 90, 18));
		radZeinuki.setBounds(new Rectangle(118, 6, 90, 18));
		// 開始月度は期首固定のため非表示
		txtSttdenmm.setVisible(false);
		lblSttGatudo.setVisible(false);
		lblDenmmKara.setVisible(false);
		pnlZeiFGSub.setBounds(new Rectangle(273, 23, 233, 34));
		lblChohyo.setBounds(new Rectangle(270, 54, 100, 20));
		pnlChohyoFGSub.setBounds(new Rectangle(273, 73, 233, 70));
		// The PDF button is both disabled and hidden. The yen-unit radios are hidden because
		// finalCheck fixes the unit at 1.
		btnPDF.setEnabled(false);
		btnPDF.setVisible(false);
		radYenTani0.setVisible(false);
		radYenTani1000.setVisible(false);
  		// The report panel must stay visible, because finalCheck reads the report check boxes only
  		// when pnlChohyoFGSub is visible.
  		pnlChohyoFGSub.setVisible(true);
		chkChohyoTai.setVisible(true);
		chkChohyoSon.setVisible(true);
		chkChohyo3.setVisible(true);
		super.resetProperties();
	}
	/** タイトルラベルごとのテキストを設定します。 */
	public void setTitleLabels() {
		super.setTitleLabels();
		lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);	
	}

	/** プロパティページで使用するパネル・コンポーネントをすべて追加します。 */
	protected void addComponents() {
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlNendoFGSub, null);
		pnlNendoFGSub.add(radKessan1, null);
		pnlNendoFGSub.add(radKessan2, null);
		pnlNendoFGSub.add(cmbNendo, null);
		pnlNendoFGSub.add(radDendt, null);
		pnlNendoFGSub.add(txtSttdendt, null);
		pnlNendoFGSub.add(txtEnddendt, null);
		pnlNendoFGSub.add(radDenmm, null);
		pnlNendoFGSub.add(txtSttdenmm, null);
		pnlNendoFGSub.add(txtEnddenmm, null);
		pnlNendoFGSub.add(lblDendtKara, null);
		pnlNendoFGSub.add(lblDenmmKara, null);
		pnlNendoFGSub.add(lblSttGatudo, null);
		pnlNendoFGSub.add(lblEndGatudo, null);
		pnlNendoFGSub.add(lblKessanShiwake, null);
		pnlNendoFGSub.add(lblEndGatudo, null);
		pnlFGSub.add(pnlZeiFGSub, null);
		pnlZeiFGSub.add(radZeikomi, null);
		pnlZeiFGSub.add(radZeinuki, null);
		pnlFGSub.add(lblChohyo, null);
		pnlFGSub.add(pnlChohyoFGSub,null);
		pnlChohyoFGSub.add(chkChohyoTai, null);
		pnlChohyoFGSub.add(chkChohyoSon, null);
		pnlChohyoFGSub.add(chkChohyo3, null);
		pnlChohyoFGSub.add(chkChohyo4, null);
		pnlChohyoFGSub.add(chkChohyo5, null);
		pnlFGSub.add(lblKikanTitle, null);
		grpZei.add(radZeikomi,true);
		grpZei.add(radZeinuki,true);
		grpKessan.add(radKessan1,false);
		grpKessan.add(radKessan2,true);
		grpKessan.add(radKessan3,false);
		grpKikan.add(radDenmm,true);
		grpKikan.add(radDendt,false);
		grpKikan.add(radTsuki,false);
	}

	/** 印刷条件を作成し、入力内容を確認します。 */
	protected boolean finalCheck() {
		// Creating SelInfo anew on each call drops earlier selections. A failed setNendoJoho
		// returns false before PrintJoken is rebuilt.
		SelInfo = new CSelInfo();
		if (!setNendoJoho()) return false;
		PrintJoken = new CPrintJokenChobo();
		// These settings match the trial balance dialog except that setIsA3 is not called. Only
		// the tax and department options follow the controls.
		PrintJoken.setRenkeiType(10);
		((CPrintJokenChobo)PrintJoken).setIsZeikomiShukei(radZeikomi.isSelected());
		((CPrintJokenChobo)PrintJoken).setIsShukeiOfDay(false);
		((CPrintJokenChobo)PrintJoken).setIsShukeiOfMonth(false);
		((CPrintJokenChobo)PrintJoken).setIsShukeiOfTerm(false);
		((CPrintJokenChobo)PrintJoken).setIsNextPagePerMonth(false);
		((CPrintJokenChobo)PrintJoken).setIsPageOfKurikoshi(false);
		((CPrintJokenChobo)PrintJoken).setIsKamokuHasHojo(false);
		((CPrintJokenChobo)PrintJoken).setIsBumonBetsu(chkBumon.isSelected());
		((CPrintJokenChobo)PrintJoken).setIsKamokuBetu(true);
		((CPrintJokenChobo)PrintJoken).setYenTani(1);
		//帳表フレームの選択値を組み込む
		if (pnlChohyoFGSub.isVisible()) {
			CSelShisanhyo oSelShisan = new CSelShisanhyo();
			oSelShisan.setHyojiType(2);
			CShisanMidashiRec midashiRec;
			// 現在以降編集可能 && 選択されている場合
			if (chkChohyoTai.isVisible() && chkChohyoTai.isEnabled() && chkChohyoTai.isSelected()) {
				midashiRec = (CShisanMidashiRec)txtChohyo1.getRefRec();
				oSelShisan.add(midashiRec.Type + midashiRec.IndexOfFukuhyo);
			}
			// 現在以降編集可能 && 選択されている場合
			if (chkChohyoSon.isVisible() && chkChohyoSon.isEnabled() && chkChohyoSon.isSelected()) {
				midashiRec = (CShisanMidashiRec)txtChohyo2.getRefRec();
				oSelShisan.add(midashiRec.Type + midashiRec.IndexOfFukuhyo);
			}
			// 現在以降編集可能 && 選択されている場合
			if (chkChohyo3.isVisible() && chkChohyo3.isEnabled() && chkChohyo3.isSelected()) {
				midashiRec = (CShisanMidashiRec)txtChohyo3.getRefRec();
				oSelShisan.add(midashiRec.Type + midashiRec.IndexOfFukuhyo);
			}
			if (chkChohyo4.isVisible() && chkChohyo4.isEnabled() && chkChohyo4.isSelected()) {
				midashiRec = (CShisanMidashiRec)txtChohyo4.getRefRec();
				oSelShisan.add(midashiRec.Type + midashiRec.IndexOfFukuhyo);
			}
			if (chkChohyo5.isVisible() && chkChohyo5.isEnabled() && chkChohyo5.isSelected()) {
				midashiRec = (CShisanMidashiRec)txtChohyo5.getRefRec();
				oSelShisan.add(midashiRec.Type + midashiRec.IndexOfFukuhyo);
			}
			// 帳表が一つも選択されていない場合
			if (oSelShisan.size() <= 0) {
				CMsgBox.show(this, 43, "", "CPZeimuRenkeiShisanHyo2Frm");
				NextCompo = chkChohyoTai;
				return false;
			}
			// The selection is added only when at least one report was chosen.
			SelInfo.SelElements.add(oSelShisan);
		}
		return true;

	}
	/** CSV形式のファイルを作成する */
	protected void csv() {
		printcontrol.setCSVFileName(CSVPATH);
		saveCSVFileName(CSVPATH);
		
		m_joho = getPrintJoho();
		// ORs in one flag bit and keeps the other bits, so 0x5 becomes 0x10005.
		m_joho[0] = m_joho[0] | 0x10000;

		try {
			writeMyInfo();
			// Clears any exception left from an earlier run so it is not reported again.
			m_catchEx = null;	//念の為
			setWaitCursor();

			getCurrentCompo().requestFocus();

			// Runs preview inside the wait task. Only a CAcException is caught there, and it is
			// stored for csv to read.
			CAcWait wait = new CAcWait(this, CMessages.getMessage(57),null) {
				public void execute() {
				try {
						printcontrol.preview(m_joho,SelInfo,PrintJoken);	
					}	catch (CAcException ex) {
						m_catchEx = ex;
					}
				}	//thread
			};
			wait.go();
			wait = null;
			// When the task has stored a failure, csv restores the cursor, shows the error,
			// refocuses and returns early.
			if(m_catchEx != null) {
				setNormalCursor();

				CMsgBox.show(this,m_catchEx);
				getCurrentCompo().requestFocus();

				return;
			}
			
			setNormalCursor();
		}	// try
		catch (CAcException e) {
			CMsgBox.show(this, e);
		}
	}
	
	/**
	 * 期間の開始・終了の月度選択を動作させるメソッドです。
	 *
	 */
	protected void setChangeModel() {
		// The superclass runs first, so the start month written below replaces any value it set.
		super.setChangeModel();
		// 期首月度設定
		CAcNendo nendo = (CAcNendo)cmbNendo.getSelectedItem();
		// Example: with the fiscal year's first month numbered 4, txtSttdenmm becomes "4". The
		// field stays hidden but still holds the period start.
		int kishuGatudo = nendo.getGatsudo(nendo.getKishu());
		txtSttdenmm.setText(String.valueOf(kishuGatudo));
	}
	/**
	 * Left empty because this form saves no yen-unit setting.
	 */
	protected void writeMyInfoYenTani() throws CAcException {
	}
	/***** ------------------------ ヘルプキーワード　------------------------ */
	@Override
	protected long getMyHelpTopic() { return 10010225; }
	
}
