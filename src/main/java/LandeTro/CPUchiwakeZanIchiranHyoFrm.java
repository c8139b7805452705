/*
 * Configures the inherited selection frame for the breakdown-account balance list. resetProperties
 * sizes and places the inherited controls, hides the date-range, department-list and output-item
 * controls, fixes the account tree to per-account mode and then calls the parent's version.
 * addComponents builds the panel hierarchy and radio groups, and the small getters tell the parent
 * to use an account-only tree, treat an empty selection as all accounts, and sum departments.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;

import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcInstanceException;
import CmData.CPrintJoken;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * 内訳科目残高一覧表
 */
public class CPUchiwakeZanIchiranHyoFrm extends CPSiteiFrm {

    protected void setPrintInfo(CPrintInfo printInfo) {
        // The parent reads this type to decide which report is produced.
        printInfo.setType(280);        // タイプ＝内訳科目残高一覧表
    }

    /**
     * コンストラクタ（メニュークラスで使用）
     * @throws CAcInstanceException
     */
    public CPUchiwakeZanIchiranHyoFrm() throws CAcInstanceException {
        super();
    }

    /**
     * コンストラクタ
     * @param selinfo
     * @param printJoken
     * @throws CAcInstanceException
     */
    public CPUchiwakeZanIchiranHyoFrm(CSelInfo selinfo, CPrintJoken printJoken) throws CAcInstanceException {
        super(selinfo, printJoken);
    }

    /**
     * コンポーネントの設定
     * トップデータセットアップ
     * @throws Exception
     */
    public void jbInit() throws Exception {
        // Layout is done entirely by the inherited jbInit, adjusted through the resetProperties
        // and addComponents overrides in this class.
        super.jbInit();
    }

    /**
     * コンポーネントの表示パラメータ設定
     */
    protected void resetProperties(){
        // メインフレーム
        setSize(new Dimension(800, 390));
        // The main panel bounds match the 800x390 frame size set just above.
        pnlFG.setBounds(new Rectangle(-3, 0, 800, 390));
        // セレクトエリアベース
        pnlFGSub.setBounds(new Rectangle(0, 40, 800, 280));

        pnlZeiFGSub.setBounds(new Rectangle(23, 160, 233, 34));
        pnlNendoFGSub.setBounds(new Rectangle(23, 23, 233, 120));
        lblKessanShiwake.setBounds(new Rectangle(4, 25, 50, 16));
        radKessan1.setBounds(new Rectangle(60, 25, 50, 18));
        radKessan2.setBounds(new Rectangle(116, 25, 77, 18));
        radKessan3.setBounds(new Rectangle(174, 25, 43, 18));
        radZeikomi.setBounds(new Rectangle(10, 6, 90, 18));
        radZeinuki.setBounds(new Rectangle(118, 6, 90, 18));

        cmbNendo.setBounds(new Rectangle(7, 60, 180, 21));
        // 取引月
        txtSttdenmm.setBounds(new Rectangle(87, 90, 21, 21));
        // The month range reads start field at x 87, the start month label at 110, the separator
        // at 141, the end field at 158 and the end label at 181.
        txtEnddenmm.setBounds(new Rectangle(158, 90, 21, 21));
        lblSttGatudo.setBounds(new Rectangle(110, 90, 33, 26));
        lblDenmmKara.setBounds(new Rectangle(141, 90, 19, 26));
        lblEndGatudo.setBounds(new Rectangle(181, 90, 29, 26));
        // 科目
        lblKamokuHojo.setBounds(new Rectangle(540, 0, 93, 20));
        scpKamoku.setBounds(new Rectangle(4, 6, 225, 230));
        pnlKamokuFGSub.setBounds(new Rectangle(540, 23, 233, 240));
        // 部門行
        pnlBumonTreFGSub.setBounds(new Rectangle(273, 23, 253, 240));
        scpBumonTre.setBounds(new Rectangle(4, 6, 245, 230));
        cmbPatternBumon.setBounds(new Rectangle(378, 3, 148, 20));
        chkBumonTre.setBounds(new Rectangle(273, 3, 101, 20));
        // ---<非表示>
        //----------------------------------------------------------------------
        // 取引日・月
        radDendt.setVisible(false);
        // The date-based period controls are hidden together with the month radio, so the month
        // range (grouped as selected in addComponents) is the only period input.
        txtSttdendt.setVisible(false);
        txtEnddendt.setVisible(false);
        lblDendtKara.setVisible(false);
        radDenmm.setVisible(false);
        // 部門
        chkBumon.setVisible(false);
        scpBumon.setVisible(false);
        pnlBumonFGSub.setVisible(false);
        // （出力項目）
        pnlOthersFGSub.setVisible(false);
        chkKoumoku1.setVisible(false);
        chkKoumoku2.setVisible(false);
        chkKoumoku3.setVisible(false);
        chkKoumoku4.setVisible(false);
        chkKoumoku5.setVisible(false);
        chkKoumoku6.setVisible(false);
        //----------------------------------------------------------------------
        // 対象科目「科目別」固定
        radHKamokuBetu.setSelected(true);
        // The account tree is fixed to per-account mode, and its title is changed to match.
        lblKamokuHojo.setText( "科目" );
        // 科目ごとに改ページするチェックボックス
        chkKamoku.setBounds(new Rectangle(23, 204, 160, 18));
        chkKamoku.setText( "科目ごとに改ページする" );
        chkKamoku.setOpaque(false);
        // コード出力チェックボックス
        chkOutCode.setBounds(new Rectangle(23, 230, 130, 20));
        chkOutCode.setVisible(true);

        // The parent's resetProperties runs after these settings. The print button panel is placed
        // after that call, at y = 390 - 95 + 45 - 10 = 330 from the main panel height.
        super.resetProperties();

        // プリントエリア
        pnlPrintBtn.setBounds(new Rectangle(110, pnlFG.getHeight() - 95 + 45 - 10, 522, 25));
    }

    /**
     * コンポーネントの追加（コンテナ）
     */
    protected void addComponents() {
        // スクロールペインへの追加
        scpKamoku.getViewport().add(treKamoku, null);
        // Each tree and list is put into the viewport of its scroll pane. The department list is
        // attached even though its pane is hidden.
        scpBumon.getViewport().add(lstBumon, null);
        //----

        // メインコントロールの追加
        contentPane.add(pnlFG, null);

        // セレクトエリアベースへ
        pnlFG.add(pnlFGSub, null);

        // 期間
        pnlFGSub.add(pnlNendoFGSub, null);
        // Only the first two closing-type radios are placed in the period panel, alongside the
        // year combo and the period fields.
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

        pnlFGSub.add(lblKikanTitle, null);
        pnlFGSub.add(lblKamokuHojo, null);
        // 税込、税抜
        pnlFGSub.add(pnlZeiFGSub, null);
        pnlZeiFGSub.add(radZeikomi, null);
        pnlZeiFGSub.add(radZeinuki, null);
        // 科目別ツリー
        pnlFGSub.add(chkKamoku, null);
        pnlFGSub.add(chkBumonTre, null);

        //部門行
        pnlFGSub.add(pnlBumonTreFGSub, null);
        pnlFGSub.add(cmbPatternBumon, null);
        // The department tree scroll pane sits inside its own bordered sub-panel, with the
        // department pattern combo beside it.
        pnlBumonTreFGSub.add(scpBumonTre, null);

        //科目
        pnlFGSub.add(pnlKamokuFGSub, null);
        pnlKamokuFGSub.add(scpKamoku, null);

        // 出力項目（非表示）
        pnlFGSub.add(pnlOthersFGSub, null);
        // The output-item checkboxes are added inside a panel that resetProperties hides.
        pnlOthersFGSub.add(chkKoumoku1, null);
        pnlOthersFGSub.add(chkKoumoku2, null);
        pnlOthersFGSub.add(chkKoumoku3, null);
        pnlOthersFGSub.add(chkKoumoku4, null);
        pnlOthersFGSub.add(chkKoumoku5, null);
        pnlOthersFGSub.add(chkKoumoku6, null);

        // グループ
        // 税区分
        grpZei.add(radZeikomi,true);
        grpZei.add(radZeinuki,true);
        // 決算区分
      grpKessan.add(radKessan1,false);
      // The second closing-type radio is the default selection.
      grpKessan.add(radKessan2,true);
      grpKessan.add(radKessan3,false);
        // 取引期間区分
        grpKikan.add(radDenmm,true);
        // The month-based period mode is selected by default, matching the month fields left
        // visible.
        grpKikan.add(radDendt,false);

        // コード出力
        pnlFGSub.add(chkOutCode, null);
    }

    /**
     * データ表示
     */
    protected void dispContents(){
        super.dispContents();
        // Per-account page breaks are cleared and both month fields are re-enabled on every
        // display.
        chkKamoku.setSelected(false);
        // 期間表示
        txtSttdenmm.setEnabled(true);
        txtEnddenmm.setEnabled(true);
    }
    /**
     * フィールドフォーカス確定後の処理
     */
    protected void onConfirmShori(SyreLiaEvent event){
        this.NextCompo = null;
        // The source is kept in Compo. Both date and month fields are checked, although only the
        // month fields are visible here.
        this.Compo = (JComponent)event.Source;
		
        //---
        if(Compo == this.txtSttdendt || Compo == this.txtEnddendt || Compo == this.txtSttdenmm || Compo == this.txtEnddenmm){
            checkNendoJoho(event); //期間チェック
        }
    }

    protected int getKamokuTreeModelType() {
        // The parent is told to build the account tree with accounts only.
        return TREE_HKAMOKU_ONLY;
    }

    protected int getKamokuSelectionType() {
        // An empty account selection is treated as selecting every account.
        return NOSELECTION_ASALL;
    }

    /* (非 Javadoc)
     * @see LandeTro.CPrintBasicFrm#getMyHelpTopic()
     */
    protected long getMyHelpTopic() {
        return 10010111L;
    }
    /**
     * 部門区分を返す
     * @return 部門選択区分
     */
    public int getBumonType() {
        // Departments are reported as a summed total.
        return BUMON_SUM;
    }

}
