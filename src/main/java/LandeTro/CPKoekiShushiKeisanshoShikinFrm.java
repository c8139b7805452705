/*
 * Adapts the inherited print screen CPSiteiFrm2 into a compact form for print type 2313. It keeps
 * the year combo, the start and end month fields, a department tree with its pattern combo, and
 * two style radio buttons. The constructor and jbInit only defer to the superclass. The overrides
 * here supply the size, positions, visibility, the set of added children, the cleared state and
 * the confirm handling. resetProperties places and hides components and then calls the base
 * version. dispContents hides the account, tax, yen-unit and display-type panels. setChangeModel
 * fills the start month from the year selected in cmbNendo.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;

import AcData.CPrintInfo;
import AcData.MstRec.CAcNendo;

import CmData.CAcInstanceException;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;

public class CPKoekiShushiKeisanshoShikinFrm extends CPSiteiFrm2 {

    /**
     * 印刷情報定義
     * @param PrintInfo 印刷情報
     */
    protected void setPrintInfo(CPrintInfo PrintInfo){
        PrintInfo.setType(2313);
    }

    /**
     * コンストラクタ
     * @throws CAcInstanceException コンストラクタ起動エラー
     */
    public CPKoekiShushiKeisanshoShikinFrm() throws CAcInstanceException{
        super();
    }

    /**
     * GUIの初期設定をします。
     * @throws Exception GUI作成失敗
     */
    public void jbInit() throws Exception {
        super.jbInit();
    }

    /**
     * 継承先でのプロパティ指定
     *
     */
    protected void resetProperties() {
        // The frame grows to 580 x 450, and pnlFG and pnlFGSub are matched to that width.
        setSize(new Dimension(580, 450));
        pnlFG.setBounds(new Rectangle(-3, 0, 580, 450));      // フィールドグループパネル
        pnlFGSub.setBounds(new Rectangle(0, 40, 580, 340));  // サブフィールドグループパネル

        // 税抜税込指定
        pnlZeiFGSub.setBounds(new Rectangle(23, 150, 233, 34)); // サブグループパネル
        // Each pair of radio buttons sits at x 10 and x 118 inside a 233-wide panel. The tax,
        // yen-unit and display-type panels are stacked 44 pixels apart, at y 150, 194 and 238.
        radZeikomi.setBounds(new Rectangle(10, 6, 90, 18));
        radZeinuki.setBounds(new Rectangle(118, 6, 90, 18));

        // 円単位時指定
        pnlYenTaniFGSub.setBounds(new Rectangle(23, 194, 233, 34)); // サブグループパネル
        radYenTani0.setBounds(new Rectangle(10, 6, 90, 18));
        radYenTani1000.setBounds(new Rectangle(118, 6, 90, 18));

        // 表示区分指定
        pnlHyojiTypeFGSub.setBounds(new Rectangle(23, 238, 233, 34)); // サブグループパネル
        radHyojiTypeZougen.setBounds(new Rectangle(10, 6, 90, 18));
        radHyojiTypeKurikoshi.setBounds(new Rectangle(118, 6, 90, 18));

        // 会計年度指定
        pnlNendoFGSub.setBounds(new Rectangle(23, 23, 233, 80)); // サブグループパネル
        lblKessanShiwake.setBounds(new Rectangle(24, 25, 50, 16));
        radKessan1.setBounds(new Rectangle(80, 25, 50, 18));
        radKessan2.setBounds(new Rectangle(136, 25, 77, 18));
        radKessan3.setBounds(new Rectangle(194, 25, 43, 18));
        // The year combo sits at the top of the 80-high year panel, and the start and end month
        // fields are on the row below at y 45.
        cmbNendo.setBounds(new Rectangle(27, 15, 180, 21));
        txtSttdenmm.setBounds(new Rectangle(87, 45, 21, 21));
        txtEnddenmm.setBounds(new Rectangle(138, 45, 21, 21));
        lblEndGatudo.setBounds(new Rectangle(161, 43, 49, 26));
        lblEndGatudo.setText("月度まで");

        // 科目補助指定
        lblKamokuHojo.setBounds(new Rectangle(540, 0, 93, 20));
        scpKamoku.setBounds(new Rectangle(4, 6, 225, 230));
        // lblKamokuHojo and pnlKamokuFGSub start at x 540, so only 40 pixels of their width fall
        // inside the 580-wide pnlFGSub; dispContents also hides both.
        pnlKamokuFGSub.setBounds(new Rectangle(540, 23, 233, 240)); // サブグループパネル

        // 部門ツリー
        pnlBumonTreFGSub.setBounds(new Rectangle(273, 23, 253, 240)); // サブグループパネル

        // ツリー・リスト
        scpBumonTre.setBounds(new Rectangle(4, 6, 245, 230));

        //パターン
        cmbPatternBumon.setBounds(new Rectangle(378, 3, 148, 20));

        //チェックボックス
        chkBumonTre.setBounds(new Rectangle(273, 3, 101, 20));

        // 期間指定の各項目を非表示にする
        radDendt.setVisible(false);
        // The day-range controls and radDenmm are hidden, so the day or month mode cannot be
        // switched on screen.
        txtSttdendt.setVisible(false);
        txtEnddendt.setVisible(false);
        lblDendtKara.setVisible(false);
        radDenmm.setVisible(false);
        // The start-month field is hidden, yet dispContents keeps it enabled and setChangeModel
        // writes to it. The start month therefore comes from the selected year, and only the end
        // month stays visible for entry.
        txtSttdenmm.setVisible(false);
        // 部門指定
        chkBumon.setVisible(false);
        // 部門リスト
        scpBumon.setVisible(false);
        // 部門一覧表パネル（全体）
        pnlBumonFGSub.setVisible(false);
        // その他指定パネル
        pnlOthersFGSub.setVisible(false);
        chkKoumoku1.setVisible(false);
        chkKoumoku2.setVisible(false);
        chkKoumoku3.setVisible(false);
        chkKoumoku4.setVisible(false);
        chkKoumoku5.setVisible(false);
        chkKoumoku6.setVisible(false);

        // 科目指定
        radHKamokuBetu.setSelected(true);
        this.lblKamokuHojo.setText("科目");
        // 円単位指定パネル
        pnlYenTaniFGSub.setVisible(true);
        // The yen-unit and display-type panels are made visible here, but dispContents hides them
        // again, so their final state depends on which of the two runs last.
        radYenTani0.setVisible(true);
        radYenTani1000.setVisible(true);

        // 表示区分指定パネル
        pnlHyojiTypeFGSub.setVisible(true);
        radHyojiTypeZougen.setVisible(true);
        radHyojiTypeKurikoshi.setVisible(true);

        // 様式指定
        radYoshikiShitei_11.setVisible(true);
        radYoshikiShitei_12.setVisible(false);
        radYoshikiShitei_13.setVisible(false);
        radYoshikiShitei_14.setVisible(true);
        // Style 14 is preselected. It and style 11 are the only style buttons made visible, and
        // the only ones addComponents places in the style panel.
        grpYoshikiShitei.setSelected(radYoshikiShitei_14);

        // Called after the settings above, so any property the base method sets again overrides
        // these values.
        super.resetProperties();

        // Positioned after the base call so it uses the final pnlFG height: 450 - 60 puts the
        // button row at y 390.
        pnlPrintBtn.setBounds(new Rectangle(20, pnlFG.getHeight() - 60, 522, 25));
    }

    /**
     * コンポーネント追加します。
     */
    protected void addComponents(){
        // The department list is attached to its scroll pane even though scpBumon and
        // pnlBumonFGSub are hidden.
        scpBumon.getViewport().add(lstBumon, null);

        /*** グローバルパネル ***/
        contentPane.add(pnlFG, null);

        // pnlKamokuFGSub, pnlZeiFGSub, pnlYenTaniFGSub and pnlHyojiTypeFGSub are not added to any
        // panel in this method.
        pnlFG.add(pnlFGSub, null);

        /*** 1行目（サブパネル） ***/
        pnlFGSub.add(pnlNendoFGSub, null);

            // 会計年度
            pnlNendoFGSub.add(cmbNendo, null);

            // The hidden day and month mode controls are still added as children of the year
            // panel.
            pnlNendoFGSub.add(radDendt, null);

            pnlNendoFGSub.add(txtSttdendt, null);

            pnlNendoFGSub.add(txtEnddendt, null);

            pnlNendoFGSub.add(radDenmm, null);

            pnlNendoFGSub.add(txtSttdenmm, null);

            pnlNendoFGSub.add(txtEnddenmm, null);

            pnlNendoFGSub.add(lblDendtKara, null);

            pnlNendoFGSub.add(lblEndGatudo, null);

    /*** 2行目（サブパネル） ***/
        // 期間
        pnlFGSub.add(lblKikanTitle, null);

        // 科目指定ラベル
        pnlFGSub.add(lblKamokuHojo, null);

        //チェックBOX
        pnlFGSub.add(chkBumonTre, null);
        //部門ツリー（フィールドグループサブパネル）
        pnlFGSub.add(pnlBumonTreFGSub, null);

        //パターン
        pnlFGSub.add(cmbPatternBumon, null);

        // スクロールパネルにツリーを張り付ける
        pnlBumonTreFGSub.add(scpBumonTre, null);

    /*** ４行目（サブパネル）（様式指定パネル）***/
        //様式指定ラベル
        pnlFGSub.add(lblYoshikiShitei, null);

        //様式指定パネル
        pnlFGSub.add(pnlYoshikiShitei, null);
        pnlYoshikiShitei.add(radYoshikiShitei_11, null);
        pnlYoshikiShitei.add(radYoshikiShitei_14, null);

        // 期間指定ボタングループ
        grpKikan.add(radDenmm, true);
        grpKikan.add(radDendt, false);
    }

    /**
     * 画面表示内容を設定します。
     */
    protected void dispContents(){
        // Base clearing runs first. The lines below then enable both month fields and hide the
        // panels this screen does not use.
        super.dispContents();

        txtSttdenmm.setEnabled(true);
        txtEnddenmm.setEnabled(true);

        // 科目指定ラベル
        this.lblKamokuHojo.setVisible(false);
        // Each element hidden here is also disabled.
        this.lblKamokuHojo.setEnabled(false);

        // 科目指定リスト
        this.pnlKamokuFGSub.setVisible(false);
        this.pnlKamokuFGSub.setEnabled(false);
        // 税指定
        this.pnlZeiFGSub.setVisible(false);
        this.pnlZeiFGSub.setEnabled(false);
        // 円単位時指定
        this.pnlYenTaniFGSub.setVisible(false);
        this.pnlYenTaniFGSub.setEnabled(false);
        // 表示区分指定
        this.pnlHyojiTypeFGSub.setVisible(false);
        this.pnlHyojiTypeFGSub.setEnabled(false);
    }

    /** 確定処理
     * 各コンポーネントの確定時の処理を記述します。
     * @param e 確定処理イベント
     */
    protected void onConfirmShori(SyreLiaEvent e){
        // Unlike the three sibling screens, this method does not call super.onConfirmShori.
        // NextCompo is reset to null on every confirm.
        NextCompo = null;
        // The cast assumes the event source is a JComponent; any other source type throws
        // ClassCastException.
        Compo = (JComponent)e.Source;

        // 期間入力の確定時は年度情報をチェックする
        if (Compo == txtSttdendt || Compo == txtEnddendt || Compo == txtSttdenmm || Compo == txtEnddenmm) {
            // Only the four period text fields, hidden or not, trigger the year-information check;
            // confirming any other component does nothing further.
            checkNendoJoho(e);
        }
   }

    /**
     * ヘルプトピック番号を取得する
     *
     * 複数のヘルプトピック番号を切り替える必要のある画面で使用します
     *
     * @return ヘルプトピック番号
     */
    protected long getMyHelpTopic() {
        return 10010265;
    }

  //--------------------------------------------------------------------
  //<< getBumonType >>
  //  部門タイプを返す。
   public int getBumonType(){
       // Always returns the inherited BUMON_SUM constant.
       return BUMON_SUM;
   }
  //--------------------------------------------------------------------
  //<< getKamokuTreeModelType >>
  //  科目ツリーのモデルタイプを返す。
   protected int getKamokuTreeModelType() {
       // Always returns the inherited TREE_HKAMOKU_ONLY constant.
       return TREE_HKAMOKU_ONLY;
   }

  //--------------------------------------------------------------------
  //<< getKamokuSelectionType >>
  //  科目ツリーのセレクションタイプを返す。
   protected int getKamokuSelectionType() {
       // With nothing selected in the Kamoku tree, the whole tree is taken.
       return NOSELECTION_ASALL;
   }

  //--------------------------------------------------------------------
  //<< setChangeModel >>
   /**
    * モデル変更時に、期首の月度を開始月度に表示する
    */
   protected void setChangeModel() {
       // The base model change runs first, then the start-month field is overwritten.
       super.setChangeModel();
      //期首月度を開始月度に表示
       CAcNendo aNendo = (CAcNendo) cmbNendo.getSelectedItem();
       // Requires a selected item in cmbNendo; a null selection would throw here. The month number
       // comes from getGatsudo applied to the year's getKishu value, so a result of 4 makes
       // txtSttdenmm show "4".
       int KishuGatsudo = aNendo.getGatsudo(aNendo.getKishu());
       String Gatsudo = String.valueOf(KishuGatsudo);
       txtSttdenmm.setText(Gatsudo);
   }
}
