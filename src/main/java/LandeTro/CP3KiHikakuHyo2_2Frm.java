/*
 * Frame with print type 2270 that reduces the inherited CPkSitei2Frm screen to a fiscal-year combo
 * box. resetProperties shrinks the window, preselects the second toggle and hides the PDF button;
 * addComponents places only the year panel and sets button-group defaults; dispContents fills the
 * selectable years. finalCheck forces the settlement type and period, fixes every print condition,
 * and builds a CSelShisanhyo from up to six headings within the chosen year. The yen unit is never
 * saved from this frame.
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

public class CP3KiHikakuHyo2_2Frm extends CPkSitei2Frm{

	protected CRefTree BumonTree = null ; //部門ツリー

	protected void setPrintInfo(CPrintInfo pi){

		//プリント情報

			pi.setType(2270);
		return;
	}

	public CP3KiHikakuHyo2_2Frm()throws CAcInstanceException{
		super();
	}
	protected void resetProperties(){

		/*********3期比較表***********/
		this.contentPane.setBounds(new Rectangle(10, 10, 700, 425));

    this.setSize(new Dimension(522, 290));
    pnlFG.setBounds(new Rectangle(-3, 0, 522, 290));
    pnlFGSub.setBounds(new Rectangle(0, 40, 541, 170));

    //切替ボタンの初期選択
    this.grpKirikae.add(tgb1,false);
    this.grpKirikae.add(tgb2,true);

    lblKikanTitle.setBounds(new Rectangle(113, 10, 47, 21));
    pnlNendoFGSub.setBounds(new Rectangle(113, 31, 303, 60));

    //cmbNendo位置再設定
    cmbNendo.setBounds(new Rectangle(47, 20, 180, 21));

    // The print-button row sits 70 pixels above pnlFG's bottom, which is y=220 for the height of
    // 290 set above.
    pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight() - 70, 522, 25));
    btnPDF.setEnabled(false);
    btnPDF.setVisible(false);

  }

  protected void addComponents(){
    // Only lblKikanTitle, pnlNendoFGSub and cmbNendo are placed on panels; the radio buttons still
    // join their groups with initial states, and finalCheck later selects radKessan1 and radTuuki
    // directly.
    this.contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(lblKikanTitle, null);
    pnlFGSub.add(pnlNendoFGSub, null);
    pnlNendoFGSub.add(cmbNendo, null);

    grpZei.add(radZeikomi,true);
    grpZei.add(radZeinuki,true);

    grpYenTani.add(radYenTani0,true);
    grpYenTani.add(radYenTani1000,false);

    grpKessan.add(radKessan1,true);
    grpKessan.add(radKessan2,false);
    grpKessan.add(radKessan3 ,false);

    grpKikan.add(radDenmm,false);
    grpKikan.add(radDendt,false);
    grpKikan.add(radTuuki,true);
  }

  public void dispContents() {

    //選択可能年度
    dispNendoJoho();
  }

  protected long getMyHelpTopic() {
    return 10010241;
  }

  protected JComponent onEnteredShori(SyreLiaEvent e) {
    return super.onEnteredShori(e);
  }

  /**
   * Focus moves to the year combo box after the superclass has handled the window opening.
   */
  public void this_windowOpened(WindowEvent e) {
    super.this_windowOpened(e);
    cmbNendo.requestFocus();
  }

  protected boolean finalCheck() {
    //選択制御
    this.SelInfo = new CSelInfo();

    // 決算区分
    this.grpKessan.setSelected(radKessan1);

    // 選択されている年度
    CAcNendo nd = (CAcNendo)cmbNendo.getSelectedItem() ;

    // 期間指定
    this.grpKikan.setSelected(radTuuki);

    // 年度情報のセット
    if(this.setNendoJoho()==false){
        return false ;
    }

    // パラメータ
    PrintJoken = new CPrintJokenChobo() ;

    // 税区分
    ((CPrintJokenChobo)PrintJoken).setIsZeikomiShukei(nd.AcZeikomi) ;

    // 集計単位の設定
    ((CPrintJokenChobo)PrintJoken).setIsShukeiOfDay(false) ;
    ((CPrintJokenChobo)PrintJoken).setIsShukeiOfMonth(false) ;

    //期切集計方法
    ((CPrintJokenChobo)PrintJoken).setIsShukeiOfTerm(false) ;

    // 月ごとの改ページ
    ((CPrintJokenChobo)PrintJoken).setIsNextPagePerMonth(false) ;

    // 繰越ページの設定
    ((CPrintJokenChobo)PrintJoken).setIsPageOfKurikoshi(false) ;

    // 補助科目の有無
    ((CPrintJokenChobo)PrintJoken).setIsKamokuHasHojo(false) ;

    // 部門別印刷の設定
    ((CPrintJokenChobo)PrintJoken).setIsBumonBetsu(false) ;
    // 科目別の設定
    ((CPrintJokenChobo)PrintJoken).setIsKamokuBetu(true) ;
    // 円単位の設定.
    ((CPrintJokenChobo)PrintJoken).setYenTani(1) ;

    // 試算表の区分
    CSelShisanhyo shisanSel = new CSelShisanhyo() ;
    // 表示区分
    shisanSel.setHyojiType(2) ;

    //年度の範囲内の見出しを最大6件まで追加
    int cnt = m_ShisanMidashiArray.size();
    // Headings are walked in order and the loop stops after six that fall in the year's Period. An
    // in-range manufacturing-cost heading is skipped when the year does not manage manufacturing
    // cost, yet it still counts toward the six, so for example seven in-range headings whose first
    // is such a skipped one add only five.
    int bncnt = 0;
    int maxht = 6 ;

    CShisanMidashiRec rec ;
    for(int i = 0 ; i < cnt && bncnt < maxht; i++){
      rec = (CShisanMidashiRec)m_ShisanMidashiArray.get(i);

      if( rec.onRange(nd.Period) ){
        if(rec.IsSeizoGenka){  // 製造原価関連
            if(nd.isSeizoGKanri()){ // 製造原価管理
                shisanSel.add(rec.Type+rec.IndexOfFukuhyo) ;
            }// else  - 非表示
        }else{
            shisanSel.add(rec.Type+rec.IndexOfFukuhyo) ;
        }
        bncnt++;
      }
    }

    // With no heading added, message 43 is shown, focus returns to cmbNendo and the check fails,
    // leaving SelInfo without a CSelShisanhyo.
    if(shisanSel.size() > 0){
       SelInfo.SelElements.add(shisanSel) ;
    }else{
      // 対象なし
      CMsgBox.show(this, 43, "", "CPkSitei2Frm");
      NextCompo = cmbNendo ;
      return false ;
    }

    return true ;
  }

  protected String getCSVFileNameMyInfoKey() {
    return "HattenSeriesRenkeiCsv" ;
  }

  /**
   * Overriding the base write means writeMyInfo stores nothing for this frame and the shared
   * static YenTani keeps its previous value.
   */
  protected void writeMyInfoYenTani() throws CAcException {
    // 円単位は保存しない
    return ;
  }
}
