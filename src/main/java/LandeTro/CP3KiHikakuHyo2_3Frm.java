/*
 * Sets up a print-selection form for report type 2271 whose only user input is the fiscal-year
 * combo, with the PDF button hidden. resetProperties and addComponents lay out and attach the year
 * panel and register the radio groups. dispContents shows the year data, and the window-open
 * handler moves focus to the combo. Before printing, finalCheck fixes the closing and period
 * choices, builds fixed print conditions from the chosen year, and collects up to six in-range
 * headings into the selection, refusing the request when none are taken.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CMsgBox;

import AcData.CPrintInfo;
import AcData.CPrintJokenChobo;
import AcData.CRefTree;
import AcData.CSelInfo;
import AcData.CShisanMidashiRec;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelShisanhyo;

import CmData.CAcException;
import CmData.CAcInstanceException;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;

public class CP3KiHikakuHyo2_3Frm extends CPkSitei2Frm {

	/** 
	*　部門ツリー。
	*/
	protected CRefTree BumonTree = null;


	protected void setPrintInfo( CPrintInfo info ) { info.setType( 2271 ); }	// 帳票区分 = 2271
	public CP3KiHikakuHyo2_3Frm() throws CAcInstanceException {	super(); }

	/**
	* プロパティの初期化
	*/
	protected void resetProperties() {
		this. contentPane.setBounds( new Rectangle(10, 10, 700, 425) );
		this. setSize( new Dimension(522, 290) );

		this. pnlFG.setBounds( new Rectangle(-3, 0, 522, 290) );

		this. pnlFGSub.setBounds( new Rectangle(0, 40, 541, 170) );

			//グループ
		this. grpKirikae.add( tgb1, false );
		this. grpKirikae.add( tgb2, true );


		//b. ///////////////////////////////////// 1コ目の領域 /////////////////////////////////////
		this. lblKikanTitle.setBounds( new Rectangle(113, 10, 47, 21) );

		this. pnlNendoFGSub.setBounds( new Rectangle(113, 31, 303, 60) );

		this. cmbNendo.setBounds( new Rectangle(47, 20, 180, 21) );


		// b. /////////////////////////////////////////// 印刷ボタン ///////////////////////////
		this. pnlPrintBtn.setBounds( new Rectangle( -10, (pnlFG.getHeight()-70), 522, 25 ));
		// The PDF button is both disabled and hidden, so only the other print buttons are offered
		// on this form.
		this. btnPDF.setEnabled( false );
		this. btnPDF.setVisible( false );

	}

	/**
	* 各コンポーネントを追加設定する。
	*/
	protected void addComponents() {
		//p. ////////////////////////////////////////////////////////////////////////////////////
		//p. 主パネルを張り付け
		contentPane.add(this.pnlFG, null);


		//p. ////////////////////////////// ０段目の領域 ////////////////////////////////
		pnlFG.add(this.pnlFGSub, null);


		//p. ////////////////////////////////// １段目の領域 //////////////////////////////////
		pnlFGSub.add(lblKikanTitle, null);
		pnlFGSub.add(pnlNendoFGSub, null);
		pnlNendoFGSub.add(cmbNendo, null);

			//グループ
		grpZei.add(this.radZeikomi, true);
		grpZei.add(this.radZeinuki, true);
		grpYenTani.add(this.radYenTani0, true);
		grpYenTani.add(this.radYenTani1000, false);
		grpKessan.add(this.radKessan1, true);
		grpKessan.add(this.radKessan2, false);
		grpKessan.add(this.radKessan3, false);
		grpKikan.add(this.radDenmm, false);
		grpKikan.add(this.radDendt, false);
		grpKikan.add(this.radTuuki, true);

	}

	public void dispContents() {
		dispNendoJoho(); // 会計年度情報の表示
	}

	protected long getMyHelpTopic()	 {
		return 10010241;
	}

	protected JComponent onEnteredShori( SyreLiaEvent event ) {
		return super.onEnteredShori( event );
	}

	/**
	* 画面表示時に年度コンボへフォーカスを移す。
	*/
	public void this_windowOpened( WindowEvent event ) {
		super.this_windowOpened( event );
		this.cmbNendo.requestFocus();
	}

	/**
	* 最終的なインスタンス生成前チェック
	*/
	protected boolean finalCheck()
	{
		CAcNendo AcNendoRec;
		int I;
		CShisanMidashiRec CurRec;

		SelInfo = new CSelInfo();
		// The closing-choice and period groups are forced to radKessan1 and radTuuki before
		// setNendoJoho runs; those radios are only grouped in addComponents and never placed on a
		// panel, so the user has no way to change them here.
		grpKessan.setSelected(radKessan1);

		// The selected year record supplies the tax-inclusive flag, the period each heading is
		// tested against, and the manufacturing-cost check below.
		AcNendoRec = (CAcNendo)this.cmbNendo.getSelectedItem();
		grpKikan.setSelected(radTuuki);
		if (setNendoJoho() == false)
			return false;

		PrintJoken = new CPrintJokenChobo();
		((CPrintJokenChobo)PrintJoken).setIsZeikomiShukei(AcNendoRec.AcZeikomi);
		((CPrintJokenChobo)PrintJoken).setIsShukeiOfDay(false);
		((CPrintJokenChobo)PrintJoken).setIsShukeiOfMonth(false);
		((CPrintJokenChobo)PrintJoken).setIsShukeiOfTerm(false);
		((CPrintJokenChobo)PrintJoken).setIsNextPagePerMonth(false);
		((CPrintJokenChobo)PrintJoken).setIsPageOfKurikoshi(false);

		((CPrintJokenChobo)PrintJoken).setIsKamokuHasHojo(false);

		((CPrintJokenChobo)PrintJoken).setIsBumonBetsu(false);
		((CPrintJokenChobo)PrintJoken).setIsKamokuBetu(true);
		((CPrintJokenChobo)PrintJoken).setYenTani(1);

		CSelShisanhyo shisanSel;
		shisanSel	= new CSelShisanhyo();
		shisanSel.setHyojiType(2);
		//b. ///////////////////////////////////////////////////// 帳票①を設定するもの。
		// 期間内の見出しを最大６件まで対象とする。
		I = 0;
		// J bounds the scan over all headings, while K counts the in-range headings taken so far.
		int J = m_ShisanMidashiArray.size();
		int K = 0;
		
		// The scan stops at the end of the list or after six in-range headings; e.g. with in-range
		// headings at indexes 0, 2, 3, 5, 6, 7 and 9, it ends after index 7 and index 9 is never
		// examined.
		while ((I < J) && (K < 6))
		{
			CurRec = (CShisanMidashiRec)m_ShisanMidashiArray.get(I);
			if ( CurRec.onRange( AcNendoRec.Period ) ){
				// A manufacturing-cost heading is added only when the year's company manages that
				// cost, but it still counts toward the six at K++, so fewer than six entries can
				// end up in the selection.
				if (CurRec.IsSeizoGenka)
				{
					//b. 製造原価選択時、且つ、製造原価を対象とする会社時のみ、選択確定する。
					if ( AcNendoRec.isSeizoGKanri() ){
						shisanSel.add(CurRec.Type + CurRec.IndexOfFukuhyo);
					}
				} else {
					shisanSel.add(CurRec.Type + CurRec.IndexOfFukuhyo);
				}
				K++;
				I++; // 次へ
			} else {
				I++;
			}
		} // end while

		// With no entry, message 43 is shown, focus goes back to the year combo and the
		// check fails.
		if (shisanSel.size() > 0) { // 対象の表がある場合
			// The filled selection is added to the SelInfo created at the top of this method.
			SelInfo.SelElements.add(shisanSel);
		} else {	// 何もないのを拒絶する。
			CMsgBox.show( this, 43,  "", "CPkSitei2Frm" );
			NextCompo =	cmbNendo;
			return false;
		}

		return true;
	}

	/**
	 * CSVファイル名のマイ情報生成に必要なプロパティ情報を文字列で返す。
	 */
	protected String getCSVFileNameMyInfoKey() {
		return "HattenSeriesRenkeiCsv";
	}

	/**
	 * CSVファイル選択時に保持する単位の値
	 */
	protected void writeMyInfoYenTani() throws CAcException {
		// do nothing
	}


} // End Class / CP3KiHikakuHyo2_3Frm
