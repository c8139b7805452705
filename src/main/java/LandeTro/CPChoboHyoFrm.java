/*
 * Builds and runs the shared print-settings screen for the ledger (chobo) reports, on top of the
 * CPSiteiFrm template methods. jbInit and resetProperties give every control a fixed pixel
 * position and hide the kessan and tax controls. addComponents builds the panel tree, choosing the
 * department section from getBumonType and adding the trading-partner group only when CAppInfo
 * reports it enabled. onConfirmShori sends the period and trading-partner fields to their range
 * checks. After each change and each display, btnControl works out from the period and kessan
 * radios which other-item checkboxes may be used, and clears any checkbox it disables.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;

import AcData.CAppInfo;
import AcData.CSelInfo;

import CmData.CAcInstanceException;
import CmData.CPrintJoken;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 * <p>Description: 帳簿等印刷画面で共通のクラスです。</p>
 */
public class CPChoboHyoFrm extends CPSiteiFrm {
    /**
     * コンストラクタです。
     * @param r_sel_info
     * @param r_print_joken
     * @throws CAcInstanceException
     */
    public CPChoboHyoFrm(final CSelInfo r_sel_info, final CPrintJoken r_print_joken)
            throws CAcInstanceException {
        // Passes both arguments unchanged to CPSiteiFrm; any CAcInstanceException it throws
        // reaches the caller.
        super(r_sel_info,r_print_joken);
    }

    /**
     * コンストラクタです。
     * @throws CAcInstanceException
     */
    public CPChoboHyoFrm() throws CAcInstanceException {
    }


    /**
     * このフレームのＧＵＩを構築します。
     * @throws Exception
     * @see LandeTro.CPSiteiFrm#jbInit()
     */
    @Override
    public void jbInit() throws Exception {
        // super.jbInit runs first, so pnlFG.setup is applied on top of whatever the superclass has
        // already set.
        super.jbInit();

        // 共通プロパティを設定します
        pnlFG.setup();
    }


    /**
     * このクラスのサブコンポーネントプロパティを再設定します。
     * <filo>
     * <li/>サブコンポーネントの再設定を行います。
     * <li/>スーパークラスのコール
     * </filo>
     * @see LandeTro.CPSiteiFrm#resetProperties()
     */
    @Override
    protected void resetProperties() {
        //サブコンポーネントの位置
        this.setSize(new Dimension(522, 630));
        contentPane.setBounds(new Rectangle(10, 10, 700, 565));
        pnlFG.setBounds(new Rectangle(-3, 0, 522, 630));
        pnlFGSub.setBounds(new Rectangle(0, 40, 541, 520));
        pnlNendoFGSub.setBounds(new Rectangle(23, 23, 233, 110));
        pnlOthersFGSub.setBounds(new Rectangle(278, 245, 233, 133));
        //期間指定
        lblKamokuHojo.setBounds(new Rectangle(11, 135, 93, 21));
        pnlKamokuFGSub.setBounds(new Rectangle(22, 186, 233, 240));
        cmbNendo.setBounds(new Rectangle(7, 13, 180, 21));
        radDendt.setBounds(new Rectangle(29, 39, 53, 20));
        txtSttdendt.setBounds(new Rectangle(86, 39, 50, 21));
        lblDendtKara.setBounds(new Rectangle(141, 37, 19, 26));
        txtEnddendt.setBounds(new Rectangle(158, 39, 50, 21));
        radDenmm.setBounds(new Rectangle(29, 65, 53, 20));
        txtSttdenmm.setBounds(new Rectangle(87, 65, 21, 21));
        lblSttGatudo.setBounds(new Rectangle(110, 62, 33, 26));
        lblDenmmKara.setBounds(new Rectangle(141, 63, 19, 26));
        txtEnddenmm.setBounds(new Rectangle(158, 65, 21, 21));
        lblEndGatudo.setBounds(new Rectangle(181, 61, 29, 26));
        //部門指定
        chkBumon.setBounds(new Rectangle(11, 137, 101, 20));
        pnlBumonFGSub.setBounds(new Rectangle(22, 161, 233, 171));

        // These calls come after the earlier setBounds for lblKamokuHojo and pnlKamokuFGSub, so
        // the last call wins and these positions are the ones that take effect.
        lblKamokuHojo.setBounds(new Rectangle(259, 3, 93, 20));
        pnlRadKamokuFGSub.setBounds(new Rectangle(273, 23, 233, 29));
        pnlKamokuFGSub.setBounds(new Rectangle(273, 53, 233, 270));
        scpKamoku.setBounds(new Rectangle(4, 6, 225, 260));

        chkTorihikiCode.setBounds(new Rectangle(11, 335, 150, 20));
        pnlTorihikiFGSub.setBounds(new Rectangle(22, 355, 233, 30));
        pnlTorihikiFGSub.setBorder(BorderFactory.createEtchedBorder());
        refSttTorihiki.setBounds(new Rectangle(8, 5, 95, 20));
        lblTorihikiCodeKara.setBounds(new Rectangle(110, 5, 17, 20));
        refEndTorihiki.setBounds(new Rectangle(130, 5, 95, 20));

        pnMeisaiLineFGSub.setBounds(new Rectangle(275, 330, 230, 60));
        radMeisai2.setBounds(new Rectangle(18, 5, 80, 20));
        radMeisai3.setBounds(new Rectangle(118, 5, 80, 20));
        chkShokuchi1N.setBounds(new Rectangle(18, 30, 200, 20));
        // Replaces the earlier bounds for pnlOthersFGSub. It becomes a full-width 483×90 box
        // holding two columns of checkboxes, at x 20 and x 250.
        pnlOthersFGSub.setBounds(new Rectangle(22, 395, 483, 90));
        pnlOthersFGSub.setBorder(BorderFactory.createEtchedBorder());
        chkKoumoku1.setBounds(new Rectangle(20, 5, 180, 22));
        chkKoumoku2.setBounds(new Rectangle(20, 30, 180, 22));
        chkKoumoku3.setBounds(new Rectangle(20, 55, 180, 22));
        chkKoumoku4.setBounds(new Rectangle(250, 5, 180, 22));
        chkKoumoku5.setBounds(new Rectangle(250, 30, 185, 22));
        chkOutCode.setBounds(new Rectangle(250, 55, 190, 22));
        chkOutCode.setVisible(true);

        // Placed at the same spot as pnlBumonFGSub (22,161). addComponents adds only one of the
        // two department panels, so they never overlap on screen.
        pnlBumonTreFGSub.setBounds(new Rectangle(22, 161, 233, 166));
        chkBumonTre.setBounds(new Rectangle(11, 137, 98, 20));
        cmbPatternBumon.setBounds(new Rectangle(113, 137, 148, 20));
        scpBumonTre.setBounds(new Rectangle(7, 6, 220, 156));


        // 経審関連のGUIをInVisibleに
        lblKessanShiwake.setVisible(false);
        // The kessan radios stay in grpKessan even while hidden. This lets btnControl read their
        // selection and finalCheck set it without the user seeing them.
        radKessan1.setVisible(false);
        radKessan2.setVisible(false);
        radKessan3.setVisible(false);
        pnlZeiFGSub.setVisible(false);
        radZeikomi.setVisible(false);
        radZeinuki.setVisible(false);

        // 貸借金額一致チェックをInVisibleに
        chkKoumoku6.setVisible(false);
        // Shown explicitly here because the superclass may configure it differently. It sits in
        // the line-count panel below the two radios.
        chkShokuchi1N.setVisible(true);
        // 検索フィールド設定
        tgbKensaku.setBounds(new Rectangle(22, 492, 100, 23));
        lblDetail.setBounds(new Rectangle(125, 492, 250, 23));
        
        tgbKensaku.setVisible(true);
        tgbKensaku.setEnabled(true);

        // The superclass call comes after the local layout. Any property it also sets ends up with
        // the superclass value, not the value set above.
        super.resetProperties();
    }

    /**
     * フレームの子コンポーネントをこのクラスのコンテント上に配置します。
     * <filo>
     * <li/>部門選択も一緒に配置
     * </filo>
     * @see LandeTro.CPSiteiFrm#addComponents()
     */
    @Override
    protected void addComponents() {
        this.scpKamoku.getViewport().add(treKamoku, null);
        this.scpBumon.getViewport().add(lstBumon, null);
        this.contentPane.add(pnlFG, null);
        this.pnlFG.add(pnlFGSub, null);
        this.pnlFGSub.add(pnlNendoFGSub, null);
        this.pnlNendoFGSub.add(cmbNendo, null);
        this.pnlNendoFGSub.add(radDendt, null);
        this.pnlNendoFGSub.add(txtSttdendt, null);
        this.pnlNendoFGSub.add(txtEnddendt, null);
        this.pnlNendoFGSub.add(radDenmm, null);
        this.pnlNendoFGSub.add(txtSttdenmm, null);
        this.pnlNendoFGSub.add(txtEnddenmm, null);
        this.pnlNendoFGSub.add(lblDendtKara, null);
        this.pnlNendoFGSub.add(lblDenmmKara, null);
        this.pnlNendoFGSub.add(lblSttGatudo, null);
        this.pnlNendoFGSub.add(lblEndGatudo, null);
        this.pnlNendoFGSub.add(lblKessanShiwake, null);
        // 部門指定部を追加します。（部門設定方法の種別によって異なる）
        switch (getBumonType()) {
        case BUMON_INP:
            this.pnlFGSub.add(chkBumon, null);
            this.pnlFGSub.add(pnlBumonFGSub, null);
            this.pnlBumonFGSub.add(scpBumon, null);
            break;

        case BUMON_SUM:
            this.pnlFGSub.add(chkBumonTre, null);
            this.pnlFGSub.add(cmbPatternBumon, null);
            this.pnlFGSub.add(pnlBumonTreFGSub, null);
            this.pnlBumonTreFGSub.add(scpBumonTre, null);
            break;
        default:
        }
        this.pnlFGSub.add(pnlRadKamokuFGSub, null);
        this.pnlRadKamokuFGSub.add(radKamokuBetu, null);
        this.pnlRadKamokuFGSub.add(radHKamokuBetu, null);
        this.pnlFGSub.add(pnlKamokuFGSub, null);
        this.pnlKamokuFGSub.add(scpKamoku, null);
        this.pnlFGSub.add(lblKikanTitle, null);
        this.pnlFGSub.add(lblKamokuHojo, null);

        // 消費税区分
        this.pnlFGSub.add(pnlZeiFGSub, null);
        this.pnlZeiFGSub.add(radZeikomi, null);
        this.pnlZeiFGSub.add(radZeinuki, null);

        // The trading-partner group joins the tree only when this flag is true. Otherwise its
        // controls get bounds in resetProperties but are never shown, so onConfirmShori cannot
        // receive them as a source.
        if (CAppInfo.getAppInfo().isTorihikiZanKanri()) {
            // 取引先コードグループ
            this.pnlFGSub.add(pnlTorihikiFGSub, null);
            this.pnlFGSub.add(chkTorihikiCode, null);
            this.pnlTorihikiFGSub.add(refSttTorihiki, null);
            this.pnlTorihikiFGSub.add(refEndTorihiki, null);
            this.pnlTorihikiFGSub.add(lblTorihikiCodeKara, null);
        }

        // 明細行数
        this.pnlFGSub.add(pnMeisaiLineFGSub, null);
        this.pnlFGSub.add(lblMeisaiLine, null);
        this.pnMeisaiLineFGSub.add(radMeisai2, null);
        this.pnMeisaiLineFGSub.add(radMeisai3, null);
        this.pnMeisaiLineFGSub.add(chkShokuchi1N, null);

        // その他項目
        this.pnlFGSub.add(pnlOthersFGSub, null);
        this.pnlOthersFGSub.add(chkKoumoku1, null);
        this.pnlOthersFGSub.add(chkKoumoku2, null);
        this.pnlOthersFGSub.add(chkKoumoku3, null);
        this.pnlOthersFGSub.add(chkKoumoku4, null);
        this.pnlOthersFGSub.add(chkKoumoku5, null);
        // chkKoumoku6 is added even though resetProperties hides it, so the control still exists
        // for code that reads it.
        this.pnlOthersFGSub.add(chkKoumoku6, null);
        this.pnlOthersFGSub.add(chkOutCode, null);

        // 仕訳帳の場合の消費税区分
        this.grpZei.add(radZeikomi, true);
        this.grpZei.add(radZeinuki, true);
        // 経審の算定期区分
        this.grpKessan.add(radKessan1, false);
        this.grpKessan.add(radKessan2, true);
        this.grpKessan.add(radKessan3, false);

        // 集計期間の選択
        this.grpKikan.add(radDendt, true);
        this.grpKikan.add(radDenmm, false);
        // 出力科目の選択
        this.grpKamokuBetu.add(radKamokuBetu, true);
        this.grpKamokuBetu.add(radHKamokuBetu, false);
        // 明細行数
        this.grpMeisaiLine.add(radMeisai2, false);
        this.grpMeisaiLine.add(radMeisai3, false);

        this.pnlFGSub.add(lblDetail, null);
        this.pnlFGSub.add(tgbKensaku, null);
    }

    /**
     * フレームの確定ショートカットキーが押された時のリスナです。
     * <filo>
     * <li/>日付と取引先の拡張チェックを行います。
     * </filo>
     * @param r_ae 生成イベント
     * @see LandeTro.CPSiteiFrm#onConfirmShori(AlnoVel.SyreLiaEvent)
     */
    @Override
    protected void onConfirmShori(final SyreLiaEvent r_ae) {

        // Both shared focus fields are reset on every confirm, before any check runs. The event
        // source must be a JComponent, or the cast throws ClassCastException.
        NextCompo = null;
        Compo = (JComponent) r_ae.Source;

        // 期間指定の範囲に入っているかチェック
        if (Compo == this.txtSttdendt
                || Compo == this.txtEnddendt
                || Compo == this.txtSttdenmm
                || Compo == this.txtEnddenmm) {
            // Any of the four period text fields triggers the period range check; other sources
            // skip it.
            checkNendoJoho(r_ae);
        }

        // 取引先コードの範囲チェック
        if (Compo == refSttTorihiki || Compo == refEndTorihiki) {
            // Only the two trading-partner reference fields trigger the code range check. Both
            // checks can run for one event only if a component matched both tests, and none does.
            checkTorihikiCD(r_ae);
        }
    }

    /**
     * ツリーモデルの種別を返します。
     * <filo>
     * <li/>勘定別と補助別で変わります。
     * </filo>
     * @return 勘定科目指定種別区分
     * @see LandeTro.CPSiteiFrm#getKamokuTreeModelType()
     * @see AlnoVel.CTreeModel
     * @see LandeTro.CPSiteiFrm#radKamokuBetu
     * @see AlnoVel.CAcRadioButton
     */
    @Override
    protected int getKamokuTreeModelType() {
        // When radKamokuBetu is selected, the tree shows accounts only (TREE_KAMOKU_ONLY).
        // Otherwise, with radHKamokuBetu selected, it shows sub-accounts without grouping
        // (TREE_HKAMOKU_NOGROUP).
        return this.grpKamokuBetu.getButton() == this.radKamokuBetu ? TREE_KAMOKU_ONLY : TREE_HKAMOKU_NOGROUP;
    }

    /**
     * 科目選択リストの選択範囲の種別を返します。
     * <filo>
     * <li/>複数
     * </filo>
     * @return ListSelectionTypeの種別(COMPLEX)
     * @see LandeTro.CPSiteiFrm#getKamokuSelectionType()
     * @see AlnoVel.ListSelectionType
     */
    @Override
    protected int getKamokuSelectionType() {
        // Returns NOSELECTION_ASALL for every ledger screen built on this class.
        return NOSELECTION_ASALL;
    }

    /**
     * 最初に入力フォーカスがセットされる初期コンポーネントを返します。
     * @return 期間指定のコンボ・ボックス
     * @see LandeTro.CPSiteiFrm#getFirstCompo()
     * @see LandeTro.CPSiteiFrm#cmbNendo
     * @see AcComp.CAcComboBox
     */
    @Override
    protected JComponent getFirstCompo() {
        return cmbNendo;   // 期間のコンボボックスです。
    }

    /**
     * 印刷実行前のチェック用
     * 算定期区分を先頭の選択肢に固定してからチェックする
     * @return チェック結果
     * @see LandeTro.CPSiteiFrm#finalCheck()
     */
    @Override
    protected boolean finalCheck() {
        // 算定期区分をセット
        grpKessan.setSelected(radKessan1);
        // radKessan1 is forced before the superclass check because the kessan radios are hidden
        // and the user cannot choose one. The check always sees the same choice, and chkKoumoku1
        // stays eligible in btnControl.
        return super.finalCheck();
    }


    /**
     * 部門設定方法の種別を返します。
     * <filo>
     * <li/>部門チェックボックスやコンボボックスを表示しないは０です。
     * <li/>部門リストはリストが１、ツリーが２です。
     * </filo>
     * @return 部門リストのタイプ
     * @see LandeTro.CPSiteiFrm#getBumonType()
     * @see LandeTro.CPSiteiFrm#cmbPatternBumon
     * @see AcComp.CAcComboBox
     */
    @Override
    public int getBumonType() {
        // This value drives the switch in addComponents. Returning another constant here would
        // swap the department tree for the list, or remove the department controls.
        return BUMON_SUM;
    }

    /**
     * フレームの子コンポーネントの内容が変更された場合のシーケンスです。
     * <filo>
     * <li/>スーパークラスのコール
     * <li/>ボタン制御
     * </filo>
     * @param r_ae 生成イベント
     * @see LandeTro.CPSiteiFrm#onChangedShori(AlnoVel.SyreLiaEvent)
     */
    @Override
    protected void onChangedShori(final SyreLiaEvent r_ae) {
        // The superclass handles the change first. btnControl then applies the checkbox rules to
        // the updated state.
        super.onChangedShori(r_ae);
        this.btnControl(r_ae.Source);
    }

    /**
     * 画面内容を表示します。
     * <filo>
     * <li/>ボタン制御
     * </filo>
     * @see LandeTro.CPSiteiFrm#dispContents()
     */
    @Override
    protected void dispContents() {
        super.dispContents();
        // Runs after the superclass has filled in the controls, so the enabled states match the
        // values just loaded.
        this.btnControl(this.getCurrentCompo());
    }

    /**
     * パラメタに基づき画面内容を表示します。
     * <filo>
     * <li/>スーパークラスのコール
     * <li/>ボタン制御
     * </filo>
     * @param r_selInfo 選択情報
     * @param r_pj 印刷情報
     * @see LandeTro.CPSiteiFrm#dispContents(AcData.CSelInfo,CmData.CPrintJoken)
     */
    @Override
    protected void dispContents(final CSelInfo r_selInfo, final CPrintJoken r_pj) {
        super.dispContents(r_selInfo, r_pj);
        // Same order as the no-argument overload: load from r_selInfo and r_pj first, then
        // recompute which checkboxes are enabled.
        this.btnControl(this.getCurrentCompo());
    }

    /**
     * ボタン制御を行います。
     * <filo>
     * <li/>その他項目の有効・無効を切り替えます。
     * </filo>
     * @param r_compo 子コンポーネント
     */
    private void btnControl(final Object r_compo) {
        // Enabled only while radKessan1 or radKessan2 is selected. After finalCheck this is
        // radKessan1, so the box is usable.
        this.chkKoumoku1.setEnabled(this.radKessan1.isSelected() || this.radKessan2.isSelected());
        if (!this.chkKoumoku1.isEnabled()) {
            // A disabled checkbox is also cleared, so an option the user cannot reach never stays
            // checked in the saved settings.
            this.chkKoumoku1.setSelected(false);
        }
        // Enabled only for a month range (radDenmm). With a date range (radDendt) it is disabled
        // and cleared.
        this.chkKoumoku2.setEnabled(this.radDenmm.isSelected());
        if (!this.chkKoumoku2.isEnabled()) {
            this.chkKoumoku2.setSelected(false);
        }

        // Checkbox 4 is decided before checkbox 3, using checkbox 3's current state. Example: with
        // radDenmm selected and checkbox 3 on, checkbox 4 is disabled and cleared, and checkbox 3
        // then stays enabled.
        this.chkKoumoku4.setEnabled(this.radDenmm.isSelected() && !this.chkKoumoku3.isSelected());
        if (!this.chkKoumoku4.isEnabled()) {
            this.chkKoumoku4.setSelected(false);
        }

        // Together with the line above, this keeps checkboxes 3 and 4 from both being checked.
        // Example: with radDenmm selected, checkbox 3 off and checkbox 4 on, checkbox 3 is
        // disabled and cleared.
        this.chkKoumoku3.setEnabled(!this.chkKoumoku4.isSelected());
        if (!this.chkKoumoku3.isEnabled()) {
            this.chkKoumoku3.setSelected(false);
        }

        // Checkbox 5 has no rule here and is always re-enabled, whatever its previous state.
        this.chkKoumoku5.setEnabled(true);
    }
}
