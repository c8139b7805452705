/*
 * Builds a print-condition screen on top of CPSiteiFrm with period, department, account tree,
 * trading partner range, detail-line and option controls. resetProperties sets absolute bounds and
 * visibility, then hands over to the parent. addComponents nests the controls into panels and
 * button groups; the department section depends on getBumonType, and the trading partner section
 * depends on the app info. After each input change and each redisplay, btnControl recomputes which
 * period fields and option checkboxes are usable and clears any checkbox it disables. The
 * remaining overrides return fixed values that the parent reads.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRadioButton;

import AcData.CAppInfo;
import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CPrintJoken;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 *   総勘定元帳
 *   <p>タイトル: CPSokanjoMotochoFrm</p>
 *   <p>説明: 科目を選択して、その科目の取引情報を印刷する</p>
 */

public class CPSokanjoMotochoFrm extends CPSiteiFrm {

    //印刷情報の設定
    protected void setPrintInfo(CPrintInfo myInfo) {
        // The print type is a fixed code set on the CPrintInfo that the caller passes in; nothing
        // else in this class reads it.
        myInfo.setType(230);
    }

    /**
     * Relies on the parent's implicit no-argument constructor, so any CAcInstanceException comes
     * from there.
     */
    public CPSokanjoMotochoFrm() throws CAcInstanceException {
    }

    public CPSokanjoMotochoFrm(CSelInfo selInfo, CPrintJoken joken) throws CAcInstanceException {
        // The selection info and print conditions go straight to the parent; this class declares
        // no fields of its own.
        super(selInfo, joken);
    }

    //コンポーネントの初期化
    public void jbInit() throws Exception {

        // Adds nothing to the parent's initialization, so the parent decides when resetProperties
        // and addComponents run.
        super.jbInit();

    }

    protected void resetProperties() {

        // All bounds are absolute pixels relative to each control's container, and
        // super.resetProperties() runs last, so any value the parent sets afterwards overrides the
        // values set here.
        this.setSize(new Dimension(522, 630));
        contentPane.setBounds(new Rectangle(10, 10, 700, 565));
        pnlFG.setBounds(new Rectangle(-3, 0, 522, 630));
        pnlFGSub.setBounds(new Rectangle(0, 40, 541, 520));
        lblKamokuHojo.setText("科目");
        pnlNendoFGSub.setBounds(new Rectangle(23, 23, 233, 112));
        chkBumon.setBounds(new Rectangle(11, 144, 131, 20));
        // Both department panels get bounds, but addComponents places only the one matching
        // getBumonType.
        pnlBumonFGSub.setBounds(new Rectangle(22, 168, 233, 171));
        pnlBumonTreFGSub.setBounds(new Rectangle(22, 161, 233, 166));
        chkBumonTre.setBounds(new Rectangle(11, 137, 100, 20));
        cmbPatternBumon.setBounds(new Rectangle(112, 137, 145, 20));
        scpBumonTre.setBounds(new Rectangle(7, 6, 220, 156));

        lblKamokuHojo.setBounds(new Rectangle(263, 2, 93, 20));
        pnlRadKamokuFGSub.setBounds(new Rectangle(273, 53, 233, 29));
        pnlKamokuFGSub.setBounds(new Rectangle(273, 28, 233, 300));
        scpKamoku.setBounds(new Rectangle(4, 6, 225, 290));
        chkTorihikiCode.setBounds(new Rectangle(11, 335, 150, 20));
        pnlTorihikiFGSub.setBounds(new Rectangle(22, 355, 233, 30));
        refSttTorihiki.setBounds(new Rectangle(8, 5, 95, 20));
        lblTorihikiCodeKara.setBounds(new Rectangle(110, 5, 17, 20));
        refEndTorihiki.setBounds(new Rectangle(130, 5, 95, 20));
        pnMeisaiLineFGSub.setBounds(new Rectangle(275, 335, 230, 60));
        radMeisai2.setBounds(new Rectangle(18, 5, 80, 20));
        radMeisai3.setBounds(new Rectangle(118, 5, 80, 20));
        chkShokuchi1N.setBounds(new Rectangle(18, 30, 200, 20));

        pnlOthersFGSub.setBounds(new Rectangle(22, 402, 483, 85));
        pnlOthersFGSub.setBorder(BorderFactory.createEtchedBorder());
        chkKoumoku1.setBounds(new Rectangle(20, 5, 190, 22));
        chkKoumoku2.setBounds(new Rectangle(20, 30, 190, 22));
        chkKoumoku3.setBounds(new Rectangle(20, 55, 190, 22));
        chkKoumoku4.setBounds(new Rectangle(250, 5, 190, 22));
        chkKoumoku5.setBounds(new Rectangle(250, 30, 190, 22));
        // chkKoumoku6 is added directly to pnlFGSub rather than pnlOthersFGSub, so these
        // coordinates place it beside the account label, not inside the options box.
        chkKoumoku6.setBounds(new Rectangle(299, 2, 200, 22));

        // OutCode を印字可能にする
        chkOutCode.setBounds(new Rectangle(250, 55, 190, 22));
        // Places the code checkbox in the third row of the right-hand column, under chkKoumoku4
        // and chkKoumoku5, inside pnlOthersFGSub.
        chkOutCode.setVisible(true);

        radKessan1.setBounds(new Rectangle(56, 10, 50, 18));
        radKessan2.setBounds(new Rectangle(108, 10, 73, 18));
        radKessan3.setBounds(new Rectangle(183, 10, 50, 18));
        // The third settlement choice is labelled as an "only" option; isKessanMotocho tests
        // exactly this button.
        radKessan3.setText("のみ");

        radKessan1.setMargin(CAcConstant.MARGIN_CHAR);
        radKessan2.setMargin(CAcConstant.MARGIN_CHAR);
        radKessan3.setMargin(CAcConstant.MARGIN_CHAR);

        radDendt.setBounds(new Rectangle(31, 59, 50, 20));
        radDenmm.setBounds(new Rectangle(31, 83, 50, 20));

        // The tax choice is hidden on this screen, but addComponents still adds both buttons to
        // pnlZeiFGSub and grpZei.
        pnlZeiFGSub.setVisible(false);
        radZeikomi.setVisible(false);
        radZeinuki.setVisible(false);

        // Forces radKamokuBetu on and radHKamokuBetu off every time properties are reset.
        radKamokuBetu.setSelected(true);
        radHKamokuBetu.setSelected(false);

        chkShokuchi1N.setVisible( true );

        // The search toggle and detail label share the row at y 492, just below the options panel,
        // which ends at 402 + 85 = 487.
        tgbKensaku.setBounds(new Rectangle(22, 492, 100, 23));
        lblDetail.setBounds(new Rectangle(125, 492, 250, 23));
        
        tgbKensaku.setVisible( true );
        tgbKensaku.setEnabled( true );
        
        super.resetProperties();

    }

    protected void addComponents() {

        // The tree and list go into their scroll pane viewports first; the containers then nest
        // contentPane, pnlFG, pnlFGSub and the sub-panels so that the relative bounds from
        // resetProperties line up.
        scpKamoku.getViewport().add( treKamoku, null );
        scpBumon.getViewport().add( lstBumon, null );

        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);

        pnlFGSub.add(pnlNendoFGSub, null);
        pnlNendoFGSub.add(radKessan1, null);
        pnlNendoFGSub.add(radKessan2, null);
        pnlNendoFGSub.add(radKessan3, null);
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

        // 部門の指定方法に応じて部門選択欄を配置する
        switch(this.getBumonType()){
        // getBumonType in this class returns BUMON_SUM, so this branch runs only if a subclass
        // overrides it; any other value adds neither department section.
        case BUMON_INP:
            pnlFGSub.add(chkBumon, null);
            pnlFGSub.add(pnlBumonFGSub, null);
            pnlBumonFGSub.add(scpBumon, null);
            break;
        case BUMON_SUM:
	        pnlFGSub.add(chkBumonTre, null);
	        pnlFGSub.add(cmbPatternBumon, null);
	        pnlFGSub.add(pnlBumonTreFGSub, null);
	        pnlBumonTreFGSub.add(scpBumonTre, null);
	        break;
        }

        pnlFGSub.add(chkKoumoku6, null);
        pnlFGSub.add(pnlKamokuFGSub, null);
        pnlKamokuFGSub.add(scpKamoku, null);
        pnlFGSub.add( lblKikanTitle, null );
        pnlFGSub.add(lblKamokuHojo, null);
        pnlFGSub.add(pnlZeiFGSub, null);
        pnlZeiFGSub.add(radZeikomi, null);
        pnlZeiFGSub.add(radZeinuki, null);

        // 取引先残高管理時のみ取引先範囲を配置する
        if ( CAppInfo.getAppInfo().isTorihikiZanKanri() ){
            // Without trading partner balance management, the range controls are never added,
            // although resetProperties still sets their bounds.
            pnlFGSub.add(pnlTorihikiFGSub, null);
            pnlFGSub.add(chkTorihikiCode, null);
            pnlTorihikiFGSub.add(refSttTorihiki, null);
            pnlTorihikiFGSub.add(refEndTorihiki, null);
            pnlTorihikiFGSub.add(lblTorihikiCodeKara, null);
        }

        pnlFGSub.add(pnMeisaiLineFGSub, null);
        pnMeisaiLineFGSub.add(radMeisai2, null);
        pnMeisaiLineFGSub.add(radMeisai3, null);
        pnMeisaiLineFGSub.add(chkShokuchi1N, null);

        pnlFGSub.add(pnlOthersFGSub, null);
        pnlOthersFGSub.add(chkKoumoku1, null);
        pnlOthersFGSub.add(chkKoumoku2, null);
        pnlOthersFGSub.add(chkKoumoku3, null);
        pnlOthersFGSub.add(chkKoumoku4, null);
        pnlOthersFGSub.add(chkKoumoku5, null);
        pnlOthersFGSub.add(chkOutCode, null);

        grpZei.add(radZeikomi, true);
        grpZei.add(radZeinuki, true);
        grpKessan.add(radKessan1, false);
        grpKessan.add(radKessan2, true);
        grpKessan.add(radKessan3, false);
        grpKikan.add(radDendt, true);
        grpKikan.add(radDenmm, false);
        // radMeisai1 joins the group but is not placed on any panel here, so the user can pick
        // only 2 or 3 detail lines.
        grpMeisaiLine.add( radMeisai1, false );
        grpMeisaiLine.add( radMeisai2, false );
        grpMeisaiLine.add( radMeisai3, false );
        // The default must be set after all three buttons join the group; it comes from the saved
        // detail-line count via getDefaultMeisaiLine.
        grpMeisaiLine.setSelected( getDefaultMeisaiLine() );

        pnlFGSub.add( lblDetail, null );
        pnlFGSub.add( tgbKensaku, null );
        
    }

    /** 確認処理 */
    protected void onConfirmShori(SyreLiaEvent e) {
        // NextCompo is cleared and Compo is taken from the event source. Date or month fields
        // route to checkNendoJoho, the trading partner references route to checkTorihikiCD, and
        // any other source does nothing here.
        NextCompo = null;

        Compo = (JComponent) e.Source;

        if( Compo == txtSttdendt || Compo == txtEnddendt ||
            Compo == txtSttdenmm || Compo == txtEnddenmm  ){
            checkNendoJoho(e);
        }

        if( Compo == refSttTorihiki || Compo == refEndTorihiki ){
            checkTorihikiCD(e);
        }

    }

    protected int getKamokuTreeModelType() {
        return TREE_KAMOKU_GROUP;
    }

    protected int getKamokuSelectionType() {
        return NOSELECTION_ASALL;
    }

    protected int getChoboType() {
        // A fixed ledger type value returned to the parent.
        return 100;
    }

    protected long getMyHelpTopic(){
        return 10010106L;
    }

    public int getBumonType() {
        return BUMON_SUM;
    }

    /** 自クラスに関するAppInfoの情報を保存する */
    protected void writeMyInfo() throws CAcException {
        super.writeMyInfo();
        // Saves the detail-line count after the parent's save so that getDefaultMeisaiLine can
        // restore it next time.
        writeMyInfoMeisaiSuForChobo();
    }

    protected CAcRadioButton getDefaultMeisaiLine() {
        // A saved 2 or 3 selects the matching button, and any other value falls back to
        // radMeisai2; for example, 3 gives radMeisai3 and 1 gives radMeisai2.
        switch ( readMyInfoMeisaiSuForChobo() ) {
            case 2:
                return radMeisai2;
            case 3:
                return radMeisai3;
            default:
                return radMeisai2;
        }
    }

    /** 入力処理 */
    protected void onChangedShori( SyreLiaEvent e ){
        // btnControl does not read its argument; it recomputes every enable state from the current
        // selections after the parent has handled the change.
        super.onChangedShori(e);
        Object source = e.Source;
        btnControl(source);
    }

    /** 表示項目設定 */
    protected void dispContents(){
        super.dispContents();
        // Running after the parent redisplays keeps restored conditions consistent with the enable
        // rules.
        Object source = getCurrentCompo();
        btnControl(source);

    }

    /** 表示項目設定 */
    protected void dispContents( CSelInfo selInfo, CPrintJoken printJoken ){
        super.dispContents( selInfo, printJoken );
        Object source = getCurrentCompo();
        btnControl(source);
    }

    /** ボタンコントロール */
    private void btnControl( Object source ){
        // The date range is usable only with radKessan1 or radKessan2. If radKessan3 is chosen
        // while radDendt is selected, the selection moves to radDenmm.
        radDendt.setEnabled( radKessan1.isSelected() || radKessan2.isSelected() );
        if( radDendt.isEnabled()==false && radDendt.isSelected()==true ){
            grpKikan.setSelected( radDenmm );
        }
        // Only the fields of the selected period mode are editable.
        txtSttdendt.setEnabled( radDendt.isSelected() );
        txtEnddendt.setEnabled( radDendt.isSelected() );

        txtSttdenmm.setEnabled( radDenmm.isSelected() );
        txtEnddenmm.setEnabled( radDenmm.isSelected() );

        // A checkbox that becomes disabled is also unchecked, so a greyed-out option never stays
        // on.
        chkKoumoku1.setEnabled( radKessan1.isSelected() || radKessan2.isSelected() );
        if( chkKoumoku1.isEnabled()==false ){
            chkKoumoku1.setSelected( false );
        }

        // chkKoumoku2 applies only to the month range.
        chkKoumoku2.setEnabled( radDenmm.isSelected() );
        if( chkKoumoku2.isEnabled()==false ){
            chkKoumoku2.setSelected( false );
        }

        // 項目3と項目4は同時に選択できない
        chkKoumoku4.setEnabled( radDenmm.isSelected() && chkKoumoku3.isSelected()==false );
        // chkKoumoku4 is decided first, from chkKoumoku3's current state, and then chkKoumoku3 is
        // decided from chkKoumoku4. If both are checked on entry, chkKoumoku4 is cleared and
        // chkKoumoku3 stays enabled and checked.
        if( chkKoumoku4.isEnabled()==false ){
            chkKoumoku4.setSelected( false );
        }

        chkKoumoku3.setEnabled( chkKoumoku4.isSelected()==false );
        if( chkKoumoku3.isEnabled()==false ){
            chkKoumoku3.setSelected( false );
        }

        // chkKoumoku5 has no dependency and is re-enabled on every pass.
        chkKoumoku5.setEnabled( true );
    }

    // 決算のみ指定時は決算元帳として扱う
    protected boolean isKessanMotocho(){
        return radKessan3.isSelected();
    }

}
