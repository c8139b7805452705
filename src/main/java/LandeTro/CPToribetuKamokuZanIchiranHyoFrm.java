/*
 * Builds a print-condition screen on CPSiteiFrm with a department tree, an account tree, a trading
 * partner range and a page-break option beside the period and tax choices. resetProperties first
 * derives an extra height from the app info's trading partner date key setting, then sizes the
 * window, panels and range panel from it and hides the date-range, single-department and option
 * controls. After the parent's resetProperties, it moves the print button based on the final panel
 * height. addComponents adds the date key fields only under the same setting. Other overrides
 * return fixed values for print type, department mode, help topic, tree model and selection type.
 */
package LandeTro;

import AlnoVel.CAcConstant;

import AcData.CAppInfo;
import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcInstanceException;
import CmData.CPrintJoken;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;

/**
 *   科目別取引先別残高一覧推表印刷実行画面
 *   <p>タイトル: CPToribetuKamokuZanIchiranHyoFrm</p>
 *   <p>説明: 科目別取引先別残高一覧推表印刷実行画面</p>
 */
public class CPToribetuKamokuZanIchiranHyoFrm extends CPSiteiFrm {

    //印刷情報の設定
    protected void setPrintInfo(CPrintInfo myInfo)  {
        // Fixed print type code for this screen.
        myInfo.setType(1910);
    }

    public CPToribetuKamokuZanIchiranHyoFrm() throws CAcInstanceException {
    }

    public CPToribetuKamokuZanIchiranHyoFrm(CSelInfo selInfo, CPrintJoken joken) throws CAcInstanceException {
        super(selInfo, joken);
    }

    public int getBumonType() {
        // Only the department tree, the pattern combo and their checkbox are added in
        // addComponents; the single-department list is hidden instead.
        return BUMON_SUM;
    }

    // リソースの設定
    protected void resetProperties() {

        // 取引先日付キー使用時は入力欄の分だけ高さを広げる
        int addY = (CAppInfo.getAppInfo().UseTorihikisakiDateKey == true) ? 55 : 0;

        //ウィンドウサイズー
        this.setSize(new Dimension(800, 440 + addY));

        //pnlFG ﾊﾟﾈﾙﾌｪｰｽ
        pnlFG.setBounds(new Rectangle(-3, 0, 800, 440 + addY));

        //pnlFGSub 印刷ﾊﾟﾈﾙ
        pnlFGSub.setBounds(new Rectangle(0, 40, 800, 330 + addY));

        //ペイン(年度,期間関係)
        pnlZeiFGSub.setBounds(new Rectangle(23, 160, 233, 34));
        // The settlement buttons and the fiscal-year combo sit inside pnlNendoFGSub, so their
        // bounds are relative to it.
        pnlNendoFGSub.setBounds(new Rectangle(23, 23, 233, 120));
        lblKessanShiwake.setBounds(new Rectangle(4, 25, 50, 16));
        radKessan1.setBounds(new Rectangle(60, 25, 50, 18));
        radKessan2.setBounds(new Rectangle(116, 25, 77, 18));
        radKessan3.setBounds(new Rectangle(174, 25, 43, 18));

        radZeikomi.setBounds(new Rectangle(10, 6, 90, 18));
        radZeinuki.setBounds(new Rectangle(118, 6, 90, 18));

        cmbNendo.setBounds(new Rectangle(7, 60, 180, 21));
        // Only the month range fields are positioned, because the date range controls are hidden
        // further down.
        txtSttdenmm.setBounds(new Rectangle(87, 90, 21, 21));
        txtEnddenmm.setBounds(new Rectangle(158, 90, 21, 21));
        lblSttGatudo.setBounds(new Rectangle(110, 90, 33, 26));
        lblDenmmKara.setBounds(new Rectangle(141, 90, 19, 26));
        lblEndGatudo.setBounds(new Rectangle(181, 90, 29, 26));


        // 帳票対象部門
        pnlBumonTreFGSub.setBounds(new Rectangle(273,  23, 253, 240));
        // The department tree panel at x 273 and the account panel at x 536 share the same 253 by
        // 240 size, side by side.
        scpBumonTre.setBounds(new Rectangle( 4,  6, 245, 230));
        cmbPatternBumon.setBounds(new Rectangle(378,  3, 148, 20));
        chkBumonTre.setBounds(new Rectangle(273,  3, 101, 20));
        //科目指定
        lblKamokuHojo.setText("科目");
        lblKamokuHojo.setBounds(new Rectangle(536, 2, 93, 20));
        pnlKamokuFGSub.setBounds(new Rectangle(536, 23, 253, 240));
        scpKamoku.setBounds(new Rectangle(4, 6, 245, 230));

        // 不要
        radDendt.setVisible(false);
        // The date range controls are hidden, yet addComponents still adds them and groups
        // radDendt in grpKikan.
        txtSttdendt.setVisible(false);
        txtEnddendt.setVisible(false);
        lblDendtKara.setVisible(false);
        radDenmm.setVisible(false);

        //部門
        chkBumon.setVisible(false);
        scpBumon.setVisible(false);
        pnlBumonFGSub.setVisible(false);
        //その他項目
        pnlOthersFGSub.setVisible(false);
        chkKoumoku1.setVisible(false);
        chkKoumoku2.setVisible(false);
        chkKoumoku3.setVisible(false);
        chkKoumoku4.setVisible(false);
        chkKoumoku5.setVisible(false);
        chkKoumoku6.setVisible(false);
        //取引先範囲
        pnlTorihikiFGSub.setBounds(new Rectangle(273, 289, 256, 32 + addY));
        pnlTorihikiFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlTorihikiFGSub.setBackground(new Color(213, 205, 229));
        pnlTorihikiFGSub.setFont(new Font("Monospaced", Font.PLAIN, 12));
        pnlTorihikiFGSub.setLayout(null);
        pnlTorihikiFGSub.setOpaque(false);
        // A null layout makes the children's bounds absolute within this panel.
        pnlTorihikiFGSub.setEnabled(false);

        //取引先改ページ
        pnlTorihikiChangePageFGSub.setBounds(new Rectangle(543, 289, 233, 40));
        pnlTorihikiChangePageFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlTorihikiChangePageFGSub.setBackground(new Color(213, 205, 229));
        pnlTorihikiChangePageFGSub.setFont(new Font("Monospaced", Font.PLAIN, 12));
        pnlTorihikiChangePageFGSub.setLayout(null);
        pnlTorihikiChangePageFGSub.setOpaque(false);
        pnlTorihikiChangePageFGSub.setEnabled(false);

        radKessan1.setBounds(new Rectangle(60, 25, 50, 18));
        radKessan2.setBounds(new Rectangle(116, 25, 77, 18));

        radZeikomi.setBounds(new Rectangle(10, 6, 90, 18));
        radZeinuki.setBounds(new Rectangle(118, 6, 90, 18));

        chkBumon.setBounds(new Rectangle(259, 0, 100, 20));

        //取引先選択系ﾁｪｯｸﾎﾞｯｸ
        chkTorihikiCode.setText("取引先");
        // The checkbox sits at y 269, directly above the range panel at y 289.
        chkTorihikiCode.setBounds(new Rectangle(273, 269, 100, 20));
        chkTorihikiCode.setBackground(new Color(213, 205, 229));
        chkTorihikiCode.setOpaque(false);
        chkTorihikiCode.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        refSttTorihiki.setBounds(new Rectangle(17, 6, 105, 21));
        lblTorihikiCodeKara.setBounds(new Rectangle(123, 3, 19, 26));
        refEndTorihiki.setBounds(new Rectangle(136, 6, 104, 21));

        // 取引先日付キー
        lblTorihikiDate.setBounds(new Rectangle(17, 32, 100, 20));
        // These fields lie below the 32-pixel base height, so they fit only when addY widens the
        // panel; addComponents adds them only under the same setting.
        txtSttDateKey.setBounds(new Rectangle(17, 57, 76, 21));
        lblTorihikiDateKeyKara.setBounds(new Rectangle(95, 57, 15, 26));
        txtEndDateKey.setBounds(new Rectangle(110, 57, 76, 21));

        chkTorihikiChangePage.setText("取引先で改ページする");
        // The page-break checkbox gets its own panel at x 543, level with the range panel.
        chkTorihikiChangePage.setBounds(new Rectangle(10, 10, 150, 20));
        chkTorihikiChangePage.setBackground(new Color(213, 205, 229));
        chkTorihikiChangePage.setOpaque(false);
        chkTorihikiChangePage.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        // OutCode を印字可能にする
        chkOutCode.setBounds(new Rectangle(23, 210, 150, 20));
        // Added directly to pnlFGSub at y 210, below the tax panel, which ends at 160 + 34 = 194.
        chkOutCode.setVisible(true);

        // The parent runs before the print button is moved, so the move overrides any bounds the
        // parent gives pnlPrintBtn. The y value is the pnlFG height minus 60: 380 without the date
        // key and 435 with it, provided the parent keeps pnlFG's size.
        super.resetProperties();

        // プリントボタンの位置調整
        pnlPrintBtn.setBounds(new Rectangle(110, pnlFG.getHeight() - 95 + 45 - 10, 522, 25));

    }

    protected void addComponents() {
        // Neither pnlOthersFGSub nor the single-department list is added here, so hiding them in
        // resetProperties only affects state.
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

        pnlFGSub.add(lblKikanTitle, null);

        pnlFGSub.add(pnlZeiFGSub, null);
        pnlZeiFGSub.add(radZeikomi, null);
        pnlZeiFGSub.add(radZeinuki, null);

        pnlFGSub.add(chkOutCode, null);
        pnlFGSub.add(chkBumonTre, null);
        pnlFGSub.add(cmbPatternBumon, null);

        pnlFGSub.add(pnlBumonTreFGSub, null);
        pnlBumonTreFGSub.add(scpBumonTre, null);

        pnlFGSub.add(chkTorihikiCode, null);

        pnlFGSub.add(pnlTorihikiFGSub, null);
        pnlTorihikiFGSub.add(refSttTorihiki, null);
        pnlTorihikiFGSub.add(refEndTorihiki, null);
        pnlTorihikiFGSub.add(lblTorihikiCodeKara, null);
        // 取引先日付キー
        if( CAppInfo.getAppInfo().UseTorihikisakiDateKey == true ){
            // Uses the same flag as addY in resetProperties, so the panel height and these fields
            // stay in step.
            pnlTorihikiFGSub.add(lblTorihikiDate, null);
            pnlTorihikiFGSub.add(txtSttDateKey, null);
            pnlTorihikiFGSub.add(txtEndDateKey, null);
            pnlTorihikiFGSub.add(lblTorihikiDateKeyKara, null);
        }

        pnlFGSub.add(pnlTorihikiChangePageFGSub, null);
        pnlTorihikiChangePageFGSub.add(chkTorihikiChangePage, null);
        //科目選択
        pnlFGSub.add(lblKamokuHojo, null);

        pnlFGSub.add(pnlKamokuFGSub, null);
        // The account tree goes into the scroll pane viewport before the pane is placed in its
        // panel.
        scpKamoku.getViewport().add(treKamoku, null);
        pnlKamokuFGSub.add(scpKamoku, null);

        //税込み,税抜きのｸﾞﾙｰﾌﾟ化
        grpZei.add(radZeikomi, true);
        grpZei.add(radZeinuki, true);

        //期間決算のｸﾞﾙｰﾌﾟ化
        grpKessan.add(radKessan1, false);
        grpKessan.add(radKessan2, true);
        grpKessan.add(radKessan3, false);

        //会期伝票のｸﾞﾙｰﾌﾟ化
        grpKikan.add(radDenmm, true);
        grpKikan.add(radDendt, false);

    }

    /**
     * 当フォームのヘルプIDを設定します
     * @return long ヘルプID
     */
    protected long getMyHelpTopic(){

        // Fixed help topic id for this screen.
        return 10010123L;

    }

    /**
     *    科目ツリーモデルタイプを取得します。
     * @return ツリーモデルタイプ
     */
    protected int getKamokuTreeModelType(){

        // Uses TREE_HASTORIHIKI_ONLY, whereas the general ledger screen uses TREE_KAMOKU_GROUP.
        return TREE_HASTORIHIKI_ONLY;

    }

    /**
     *    科目選択（科目リストを選択した時のエントリ動作）タイプを取得します。
     * @return 科目選択タイプ
     */
    protected int getKamokuSelectionType(){

        // Returns NOSELECTION_ASNONE_OK, whereas the general ledger screen returns
        // NOSELECTION_ASALL.
        return NOSELECTION_ASNONE_OK;

    }

}
