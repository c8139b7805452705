/*
 * Sets up a print selection form whose print info gets type 2100. It offers a year and settlement
 * choice with an end month, radio pairs for tax, yen unit and display type, a department tree with
 * a pattern combo, and a subject-only tree. It hides the date range, the department list and the
 * extra option checkboxes. resetProperties sizes and shows or hides the components, and
 * addComponents nests them into panels and registers the radio groups. When the model changes,
 * setChangeModel resets the start month to the first month of the chosen year, and confirming any
 * date or month field runs the year check.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;

import AcData.CPrintInfo;
import AcData.MstRec.CAcNendo;

import CmData.CAcInstanceException;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;

public class CPHojoZandakaSuiiHyoFrm extends CPSiteiFrm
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
        // Only the print type is set here; any other print info values are left as they come in.
        pinfo.setType(2100);
    }

    /**コンストラクタ
     */
    public CPHojoZandakaSuiiHyoFrm() throws CAcInstanceException
    {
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
        this.setSize(new Dimension(800, 390));
        // 全体のパネル
        pnlFG.setBounds(new Rectangle(-3, 0, 800, 390));
        // The inner panel starts 40 px below the top of the outer panel and is 280 high, so it
        // ends at y 320 and leaves room below for the print button panel placed at the end of this
        // method.
        pnlFGSub.setBounds(new Rectangle(0, 40, 800, 280));
        // 左のパネル
        // 税区分のパネル
        pnlZeiFGSub.setBounds(new Rectangle(23, 150, 233, 34));
        // Bounds of child radios are relative to their 233x34 panel, so each pair sits 6 px down,
        // one at x 10 and the other at x 118; the yen-unit and display-type pairs below repeat
        // this layout.
        radZeikomi.setBounds(new Rectangle(10, 6, 90, 18));
        radZeinuki.setBounds(new Rectangle(118, 6, 90, 18));
        // 円単位のパネル
        pnlYenTaniFGSub.setBounds(new Rectangle(23, 194, 233, 34));
        radYenTani0.setBounds(new Rectangle(10, 6, 90, 18));
        radYenTani1000.setBounds(new Rectangle(118, 6, 90, 18));
        // 表示型区分のパネル
        pnlHyojiTypeFGSub.setBounds(new Rectangle(23, 238, 233, 34));
        radHyojiTypeZougen.setBounds(new Rectangle(10, 6, 90, 18));
        radHyojiTypeKurikoshi.setBounds(new Rectangle(118, 6, 90, 18));
        // 年度指定のパネル
        pnlNendoFGSub.setBounds(new Rectangle(23, 23, 233, 120));
        // Coordinates inside the year panel put the settlement label and radios on the row at y
        // 25, the year combo at y 60 and the month fields with the 'until month' label at about y
        // 90.
        lblKessanShiwake.setBounds(new Rectangle(24, 25, 50, 16));
        radKessan1.setBounds(new Rectangle(80, 25, 50, 18));
        radKessan2.setBounds(new Rectangle(136, 25, 77, 18));
        radKessan3.setBounds(new Rectangle(194, 25, 43, 18));
        cmbNendo.setBounds(new Rectangle(27, 60, 180, 21));
        txtSttdenmm.setBounds(new Rectangle(87, 90, 21, 21));
        txtEnddenmm.setBounds(new Rectangle(138, 90, 21, 21));
        lblEndGatudo.setBounds(new Rectangle(161, 88, 49, 26));
        lblEndGatudo.setText("月度まで");
        // 右のパネル
        lblKamokuHojo.setBounds(new Rectangle(540, 0, 93, 20));
        // 科目補助のパネル
        scpKamoku.setBounds(new Rectangle(4, 6, 225, 230));
        // The subject tree panel sits at x 540 on the right and the department tree panel at x 273
        // in the middle, each with its scroll pane inset 4 px.
        pnlKamokuFGSub.setBounds(new Rectangle(540, 23, 233, 240));
        // 部門ツリーのパネル
        pnlBumonTreFGSub.setBounds(new Rectangle(273, 23, 253, 240));
        scpBumonTre.setBounds(new Rectangle(4, 6, 245, 230));
        cmbPatternBumon.setBounds(new Rectangle(378, 3, 148, 20));
        chkBumonTre.setBounds(new Rectangle(273, 3, 101, 20));

        // 使わない部品を隠す
        // 日付範囲指定
        radDendt.setVisible(false);
        txtSttdendt.setVisible(false);
        txtEnddendt.setVisible(false);
        lblDendtKara.setVisible(false);
        // 月度範囲指定のパネル
        radDenmm.setVisible(false);
        // The start month field is hidden too, yet setChangeModel still writes the chosen year's
        // first month into it and dispContents enables it, so only the end month is visible for
        // input.
        txtSttdenmm.setVisible(false);
        // 部門リストは使わないので消す
        chkBumon.setVisible(false);
        // The department list is hidden, checkbox, scroll pane and panel alike; the department
        // tree and pattern combo added in addComponents take its place.
        scpBumon.setVisible(false);
        pnlBumonFGSub.setVisible(false);

        // その他のパネル
        pnlOthersFGSub.setVisible(false);
        chkKoumoku1.setVisible(false);
        chkKoumoku2.setVisible(false);
        chkKoumoku3.setVisible(false);
        chkKoumoku4.setVisible(false);
        chkKoumoku5.setVisible(false);
        chkKoumoku6.setVisible(false);

        // 選択にしなければダメ
        radHKamokuBetu.setSelected(true);
        // Subject-based mode is forced on and the right-hand label reads 'subject', which matches
        // the subject-only tree model returned by getKamokuTreeModelType.
        lblKamokuHojo.setText("科目");

        // 必要な部品を表示する
        pnlYenTaniFGSub.setVisible(true);
        radYenTani0.setVisible(true);
        radYenTani1000.setVisible(true);
        pnlHyojiTypeFGSub.setVisible(true);
        radHyojiTypeZougen.setVisible(true);
        radHyojiTypeKurikoshi.setVisible(true);

        // Superclass adjustments run after all the bounds and visibility set above; the print
        // button panel is placed afterwards, so its bounds are the last ones set here.
        super.resetProperties();

        // The y value is the panel height - 95 + 45 - 10; with the 390 height given to pnlFG above
        // this is 330, just below the inner panel that ends at 40 + 280 = 320.
        pnlPrintBtn.setBounds(new Rectangle(110, pnlFG.getHeight() - 95 + 45 -10, 522, 25));
    }

    // 各パーツを貼り付けて(add)いく
    protected void addComponents()
    {
        // Tree and list go into their scroll pane viewports first, then the panels are nested
        // downward from contentPane; components hidden in resetProperties are still added and
        // simply stay invisible.
        scpKamoku.getViewport().add(treKamoku, null);
        scpBumon.getViewport().add(lstBumon, null);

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
        pnlNendoFGSub.add(lblEndGatudo, null);
        pnlNendoFGSub.add(lblKessanShiwake, null);
        pnlFGSub.add(lblKikanTitle, null);
        pnlFGSub.add(lblKamokuHojo, null);
        pnlFGSub.add(pnlZeiFGSub, null);
        pnlZeiFGSub.add(radZeikomi, null);
        pnlZeiFGSub.add(radZeinuki, null);
        pnlFGSub.add(pnlYenTaniFGSub, null);
        pnlYenTaniFGSub.add(radYenTani0, null);
        pnlYenTaniFGSub.add(radYenTani1000, null);
        pnlFGSub.add(pnlHyojiTypeFGSub, null);
        pnlHyojiTypeFGSub.add(radHyojiTypeZougen, null);
        pnlHyojiTypeFGSub.add(radHyojiTypeKurikoshi, null);
        pnlFGSub.add(chkBumonTre, null);
        pnlFGSub.add(pnlBumonTreFGSub, null);
        pnlFGSub.add(cmbPatternBumon, null);
        pnlBumonTreFGSub.add(scpBumonTre, null);
        pnlFGSub.add(pnlKamokuFGSub, null);
        pnlKamokuFGSub.add(scpKamoku, null);
        pnlFGSub.add(pnlOthersFGSub, null);
        pnlOthersFGSub.add(chkKoumoku1, null);
        pnlOthersFGSub.add(chkKoumoku2, null);
        pnlOthersFGSub.add(chkKoumoku3, null);
        pnlOthersFGSub.add(chkKoumoku4, null);
        pnlOthersFGSub.add(chkKoumoku5, null);
        pnlOthersFGSub.add(chkKoumoku6, null);

        // ボタングループへの登録
        grpZei.add(radZeikomi, true);
        // The boolean passed with each radio is the group's per-button flag: it is true for both
        // tax radios, for radKessan2 alone among the settlement radios, and for radDenmm among the
        // period radios.
        grpZei.add(radZeinuki, true);

        grpKessan.add(radKessan1, false);
        grpKessan.add(radKessan2, true);
        grpKessan.add(radKessan3, false);

        grpKikan.add(radDenmm, true);
        grpKikan.add(radDendt, false);
    }

    /** 内容を表示する
     */
    protected void dispContents()
    {
        // After the base display, both month fields are enabled, so they end up enabled whatever
        // state the base display set.
        super.dispContents();
        txtSttdenmm.setEnabled(true);
        txtEnddenmm.setEnabled(true);
    }

    /** キー確定時処理
     */
    protected void onConfirmShori(SyreLiaEvent evt)
    {
        // 日付・月度欄の確定時は年度情報のチェックを行う
        NextCompo = null;
        // Compo is set from the event source; only the two date fields and the two month fields
        // lead to the year check, and any other source does nothing here.
        Compo = (JComponent)evt.Source;
        if (Compo == txtSttdendt || Compo == txtEnddendt || Compo == txtSttdenmm || Compo == txtEnddenmm)
            checkNendoJoho(evt);
    }

    /** 科目ツリーモデルタイプ。
     */
    protected int getKamokuTreeModelType() { return TREE_HKAMOKU_ONLY; };


    /** 科目ツリーの選択タイプ
     */
    protected int getKamokuSelectionType() { return NOSELECTION_ASALL; };

    /** 科目、または、残高表科目集計項目をセットします。<p>
     *  科目、または、残高表科目集計項目コンボより選択された科目または
     *  残高表科目集計項目を科目ツリーにセットする。<br>
     *  科目ツリーの再表示、および、残高表科目集計項目、科目選択の有効、
     *   無効のセットを行う。<br>
     *  開始月度は選択された年度の期首月度にセットする。
     *
     */
    protected void setChangeModel()
    {
        // The base model change runs first; then the selected CAcNendo supplies its kishu,
        // getGatsudo turns that into a month number, and the number becomes the start month text,
        // e.g. a result of 4 shows '4'.
        super.setChangeModel();

        CAcNendo pnendo = (CAcNendo)cmbNendo.getSelectedItem();
        // 開始月度をコンボ指定の年度の期首に合わせて再設定
        int nGatudo = pnendo.getGatsudo(pnendo.getKishu());
        txtSttdenmm.setText(String.valueOf(nGatudo));
    }

    /** ヘルプトピック 
     */
    protected long getMyHelpTopic() { return 10010234L; }

	@Override
	public int getBumonType() {
		// Summed department mode, which matches the department tree and pattern combo this form
		// shows in place of the list.
		return BUMON_SUM;
	}
}
