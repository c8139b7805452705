/*
 * Builds a print selection form whose print info gets type 240. It offers a year and settlement
 * choice, a date or month range, a department tree, a subject tree that includes sub-subjects, an
 * optional client code range, a detail line count and several output options. It can be built
 * empty or from a saved selection and print condition, which go to the superclass. resetProperties
 * places the components, and addComponents nests them, adding the client range only when the
 * application manages client balances. btnControl runs after each change and each display to keep
 * the date, month and option controls consistent with the settlement choice. The detail line count
 * is saved with the other settings and read back to pick the default line radio.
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

public class CPHojomotoChoFrm extends CPSiteiFrm
{
    // ******************************
    // インスタンス変数 終了
    // ******************************

    // ******************************
    // インスタンスメソッド 開始
    // ******************************

    // ユーザー設定
    protected void setPrintInfo(CPrintInfo pinfo)
    {
        pinfo.setType(240);
    }

    /**コンストラクタ
     */
    public CPHojomotoChoFrm() throws CAcInstanceException
    {
    }

    // 印刷条件に従った構築
    public CPHojomotoChoFrm(CSelInfo selinfo, CPrintJoken printjoken)
            throws CAcInstanceException
    {
        // Nothing is added beyond the superclass constructor; a saved selection can later be shown
        // through dispContents(CSelInfo, CPrintJoken), which also recomputes control states.
        super(selinfo, printjoken);
    }

    /** フレーム構築 */
    public void jbInit() throws Exception
    {
        super.jbInit();

    }

    // サイズ調整
    protected void resetProperties()
    {
        // 外枠
        this.setSize(new Dimension(522, 630));
        contentPane.setBounds(new Rectangle(10, 10, 700, 565));
        // 全体のパネル
        pnlFG.setBounds(new Rectangle(-3, 0, 522, 630));
        pnlFGSub.setBounds(new Rectangle(0, 40, 541, 520));
        // 左のパネル
        // 左上
        pnlNendoFGSub.setBounds(new Rectangle(23, 23, 233, 112));
        // 左のチェックボックス
        chkBumon.setBounds(new Rectangle(11, 137, 101, 20));
        // The department list panel and the tree panel share the position (22, 161), and their
        // checkboxes share (11, 137); addComponents adds only one pair, chosen by getBumonType.
        pnlBumonFGSub.setBounds(new Rectangle(22, 161, 233, 171));
        pnlBumonTreFGSub.setBounds(new Rectangle(22, 161, 233, 166));
        chkBumonTre.setBounds(new Rectangle(11, 137, 100, 20));
        cmbPatternBumon.setBounds(new Rectangle(115, 137, 145, 20));
        // 部門ツリー
        scpBumonTre.setBounds(new Rectangle(7, 6, 220, 156));


        // 右のパネル
        // 右上
        lblKamokuHojo.setBounds(new Rectangle(259, 3, 93, 20));
        pnlRadKamokuFGSub.setBounds(new Rectangle(273, 23, 233, 29));
        pnlKamokuFGSub.setBounds(new Rectangle(273, 23, 233, 300));
        scpKamoku.setBounds(new Rectangle(4, 6, 225, 290));
        //取引先範囲指定
        chkTorihikiCode.setBounds(new Rectangle(11, 335, 150, 20));
        // The client range row sits below the department area; it is visible only when
        // addComponents added it, which depends on client balance management being on.
        pnlTorihikiFGSub.setBounds(new Rectangle(22, 355, 233, 30));
        pnlTorihikiFGSub.setBorder(BorderFactory.createEtchedBorder());
        refSttTorihiki.setBounds(new Rectangle(8, 5, 95, 20));
        lblTorihikiCodeKara.setBounds(new Rectangle(110, 5, 17, 20));
        refEndTorihiki.setBounds(new Rectangle(130, 5, 95, 20));

        // 表示行数
        pnMeisaiLineFGSub.setBounds(new Rectangle(275, 330, 230, 60));
        // The line-count panel holds the two radios on its first row and the voucher number
        // checkbox on a second row at y 30.
        radMeisai2.setBounds(new Rectangle(18, 5, 80, 20));
        radMeisai3.setBounds(new Rectangle(118, 5, 80, 20));
        chkShokuchi1N.setBounds(new Rectangle(18, 30, 200, 20));


        // The options panel uses two columns at x 20 and x 250 with rows 25 px apart: items 1 to 3
        // on the left, and 4, 5 and the code output box on the right.
        pnlOthersFGSub.setBounds(new Rectangle(22, 395, 483, 90));
        pnlOthersFGSub.setBorder(BorderFactory.createEtchedBorder());
        chkKoumoku1.setBounds(new Rectangle(20, 5, 190, 22));
        chkKoumoku2.setBounds(new Rectangle(20, 30, 190, 22));
        chkKoumoku3.setBounds(new Rectangle(20, 55, 190, 22));
        chkKoumoku4.setBounds(new Rectangle(250, 5, 190, 22));
        chkKoumoku5.setBounds(new Rectangle(250, 30, 190, 22));

        // 日付と決算区分の位置をここで設定する
        radDendt.setBounds(new Rectangle(31, 59, 50, 20));
        // The date and month radios stack at y 59 and y 83 inside the year panel, and the
        // settlement radios run across its top row at y 10.
        radDenmm.setBounds(new Rectangle(31, 83, 50, 20));
        radKessan1.setBounds(new Rectangle(56, 10, 50, 18));
        radKessan2.setBounds(new Rectangle(108, 10, 73, 18));

        // 決算モード時の名称設定
        radKessan3.setBounds(new Rectangle(183, 10, 50, 18));
        // The third settlement radio gets its own label here; isKessanMotocho reports true when it
        // is selected, and btnControl disables the date range and option 1 in that state.
        radKessan3.setText("のみ");
        radKessan1.setMargin(CAcConstant.MARGIN_CHAR);
        radKessan2.setMargin(CAcConstant.MARGIN_CHAR);
        radKessan3.setMargin(CAcConstant.MARGIN_CHAR);


        // コードを出力する・しないチェックボックスの追加
        chkOutCode.setBounds(new Rectangle(250, 55, 190, 22));

        chkOutCode.setVisible(true);       // コードを出力する・しない

        // 使わない部品を隠す
        // 税区分のパネル
        pnlZeiFGSub.setVisible(false);
        // The tax choice is hidden on this form, although addComponents still adds and groups its
        // radios.
        radZeikomi.setVisible(false);
        radZeinuki.setVisible(false);
        chkKoumoku6.setVisible(false);
        // 選択にしなければダメ
        radHKamokuBetu.setSelected(true);

        // 証憑番号出力のチェックボックスを表示
        chkShokuchi1N.setVisible(true);

        // The search toggle and the detail label share the row at y 492, below the options panel
        // that ends at 395 + 90 = 485.
        tgbKensaku.setBounds(new Rectangle(22, 492, 100, 23));
        lblDetail.setBounds(new Rectangle(125, 492, 250, 23));
        tgbKensaku.setVisible(true);
        tgbKensaku.setEnabled(true);


        // Superclass adjustments run last, after all the bounds and visibility set above.
        super.resetProperties();
  
    }

    // 各パーツを貼り付けて(add)いく
    // 正しい順番で貼り付けをしないとダメ。
    protected void addComponents()
    {
        scpKamoku.getViewport().add(treKamoku, null);
        scpBumon.getViewport().add(lstBumon, null);

        // 全体のパネル
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);
        // 年度範囲指定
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

        // 部門の指定方法に応じた部品を貼り付ける
        switch (getBumonType())
        {
            // getBumonType in this class returns BUMON_SUM, so the tree checkbox, pattern combo
            // and tree panel are added; BUMON_INP would add the list instead, and any other value
            // adds neither.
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
        pnlFGSub.add(pnlKamokuFGSub, null);
        pnlKamokuFGSub.add(scpKamoku, null);
        pnlFGSub.add(lblKikanTitle, null);
        pnlFGSub.add(lblKamokuHojo, null);
        pnlFGSub.add(pnlZeiFGSub, null);
        pnlZeiFGSub.add(radZeikomi, null);
        pnlZeiFGSub.add(radZeinuki, null);
        // 取引先残高管理を行う場合のみ取引先範囲指定欄を表示する
        if(CAppInfo.getAppInfo().isTorihikiZanKanri()){
           // When client balance management is off, the client panel, checkbox, range fields and
           // label are never added, so the bounds set for them in resetProperties have no visible
           // effect.
           pnlFGSub.add(pnlTorihikiFGSub,null);
           pnlFGSub.add(chkTorihikiCode,null);
           pnlTorihikiFGSub.add(refSttTorihiki,null);
           pnlTorihikiFGSub.add(refEndTorihiki,null);
           pnlTorihikiFGSub.add(lblTorihikiCodeKara,null);
        }
        pnlFGSub.add(pnMeisaiLineFGSub, null);
        pnlFGSub.add(lblMeisaiLine, null);
        pnMeisaiLineFGSub.add(radMeisai2, null);
        pnMeisaiLineFGSub.add(radMeisai3, null);
        pnMeisaiLineFGSub.add(chkShokuchi1N, null);
        pnlFGSub.add(pnlOthersFGSub, null);
        pnlOthersFGSub.add(chkKoumoku1, null);
        pnlOthersFGSub.add(chkKoumoku2, null);
        pnlOthersFGSub.add(chkKoumoku3, null);
        pnlOthersFGSub.add(chkKoumoku4, null);
        pnlOthersFGSub.add(chkKoumoku5, null);
        pnlOthersFGSub.add(chkKoumoku6, null);
        pnlOthersFGSub.add(chkOutCode, null);

        // ボタングループへの登録
        grpZei.add(radZeikomi, true);
        // The boolean passed is the group's per-button flag, here true for both tax radios,
        // radKessan2 and radDendt, and false for both line-count radios.
        grpZei.add(radZeinuki, true);
        grpKessan.add(radKessan1, false);
        grpKessan.add(radKessan2, true);
        grpKessan.add(radKessan3, false);
        grpKikan.add(radDendt, true);
        grpKikan.add(radDenmm, false);

        grpMeisaiLine.add(radMeisai2, false);
        grpMeisaiLine.add(radMeisai3, false);
        
        pnlFGSub.add(lblDetail,null);
        pnlFGSub.add(tgbKensaku,null);
    }

    /** キー確定時処理
     */
    protected void onConfirmShori(SyreLiaEvent evt)
    {
        // 日付・月度欄の確定時は年度情報のチェックを行う
        NextCompo = null;
        // Compo is set from the event source; the date and month fields trigger the year check,
        // and the start and end client reference fields trigger the client code check.
        Compo = (JComponent)evt.Source;
        if (Compo == txtSttdendt || Compo == txtEnddendt || Compo == txtSttdenmm || Compo == txtEnddenmm)
        {
            checkNendoJoho(evt);
        }

        // 取引先のチェック
        if (Compo == refSttTorihiki || Compo == refEndTorihiki)
            checkTorihikiCD(evt);
    }


    /** 科目ツリーモデルタイプ。
     */
    protected int getKamokuTreeModelType() { return TREE_HKAMOKU_HASHOJO; };

    /** 科目ツリーの選択タイプ
     */
    protected int getKamokuSelectionType() { return NOSELECTION_ASALL; };

    /** ヘルプトピック 
     */
    protected long getMyHelpTopic() { return 10010113L; }

	@Override
	public int getBumonType() {
		  return BUMON_SUM;
	}
	
    /**
     * 追加する情報
     * <ul>
     * <li>明細行数
     * </ul>
     */
    protected void writeMyInfo() throws CAcException {
        // Superclass settings are written first, then the chosen detail line count, which
        // getDefaultMeisaiLine reads back through readMyInfoMeisaiSuForChobo.
        super.writeMyInfo();
        
        writeMyInfoMeisaiSuForChobo();
    }
    
    protected CAcRadioButton getDefaultMeisaiLine() {
        // A stored count of 2 or 3 picks the matching radio; any other value, e.g. 5, falls back
        // to radMeisai2.
        switch(readMyInfoMeisaiSuForChobo()) {
            case 2:
                return radMeisai2;
            case 3:
                return radMeisai3;
            default:
                return radMeisai2;
        }
    }
    
    protected void onChangedShori(SyreLiaEvent evt)
    {
        // After the base change handling, control states are recomputed starting from the changed
        // component.
        super.onChangedShori(evt);
        
        btnControl(evt.Source);
    }
    
    protected void dispContents() {
        super.dispContents();

        // Both display paths, plain and from a saved selection, end by recomputing control states,
        // so restored settlement and period choices enable the matching fields.
        btnControl(getCurrentCompo());
    }
    
    protected void dispContents(CSelInfo sel, CPrintJoken pj) {
        super.dispContents(sel, pj);

        btnControl(getCurrentCompo());
    }
    
    // ボタンの活性・非活性を制御
    private void btnControl(Object obj) {

        // 決算区分に応じて日付指定を活性・非活性にする
        radDendt.setEnabled(radKessan1.isSelected() || radKessan2.isSelected());
        // With only the third settlement radio selected, the date range is unavailable; if it was
        // the chosen period, the selection moves to the month range before the field states below
        // are derived.
        if(radDendt.isEnabled() == false && radDendt.isSelected()) {
            grpKikan.setSelected(radDenmm);
        }
        // Each pair of range fields is enabled only when its own period radio is selected.
        txtSttdendt.setEnabled(radDendt.isSelected());
        txtEnddendt.setEnabled(radDendt.isSelected());
        txtSttdenmm.setEnabled(radDenmm.isSelected());
        txtEnddenmm.setEnabled(radDenmm.isSelected());
        
        // Option 1 needs settlement 1 or 2, and option 2 needs the month range; a disabled option
        // is also unchecked, so no disabled option stays checked.
        chkKoumoku1.setEnabled(radKessan1.isSelected() || radKessan2.isSelected());
        if(chkKoumoku1.isEnabled() == false) {
            chkKoumoku1.setSelected(false);
        }
        chkKoumoku2.setEnabled(radDenmm.isSelected());
        if(chkKoumoku2.isEnabled() == false) {
            chkKoumoku2.setSelected(false);
        }
        // Options 3 and 4 exclude each other: 4 is checked first against 3, then 3 against the
        // updated 4. In month mode with 3 checked, 4 is disabled and cleared; with 4 checked and 3
        // clear, 3 is disabled. If both were checked, 4 is cleared and 3 kept, and outside month
        // mode 4 is cleared and 3 enabled.
        chkKoumoku4.setEnabled(radDenmm.isSelected() && chkKoumoku3.isSelected() == false);
        if(chkKoumoku4.isEnabled() == false) {
            chkKoumoku4.setSelected(false);
        }
        chkKoumoku3.setEnabled(chkKoumoku4.isSelected() == false);
        if(chkKoumoku3.isEnabled() == false) {
            chkKoumoku3.setSelected(false);
        }
        // Option 5 stays enabled in every state.
        chkKoumoku5.setEnabled(true);
    }

    protected boolean isKessanMotocho() {
        // True when the third settlement radio, labelled in resetProperties, is selected.
        return radKessan3.isSelected();
    }
}
