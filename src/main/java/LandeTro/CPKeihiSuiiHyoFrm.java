/*
 * Print frame with type 2380 built on CPSiteiFrm, overriding its hooks to rearrange and trim the
 * shared controls. resetProperties widens the window to 800x420 and hides the day-range,
 * start-month, flat department list and item checkboxes. It shows the yen-unit panel and the
 * "補助別で出力" option before the inherited layout pass runs. addComponents places the controls and
 * registers the radio groups with "含まない" closing entries as the default. checkMyKamokuArray limits
 * the account tree to groups whose basic attribute is selling and administrative cost or
 * manufacturing cost. setChangeModel keeps the start month at the year's opening month.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;

import AcData.CKamokuGrpRec;
import AcData.CKamokuRec;
import AcData.CKihonZokuseiItems;
import AcData.CPrintInfo;
import AcData.MstRec.CAcNendo;

import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 * タイトル:経費推移表画面
 * 説明:経費推移表画面を表します
 */
public class CPKeihiSuiiHyoFrm extends CPSiteiFrm {

  //（組織階層の種類）２：部門
  public int getBumonType() {
    return BUMON_SUM;
  }
  //コンストラクタ
  /**
   * コンストラクタ
   * @exception CAcInstanceException インスタンス生成失敗をスローします。
   */
  public CPKeihiSuiiHyoFrm() throws CAcInstanceException {
  }

/**
 * <p>プリントIDのセット</p>
 *
 * @param PrintInfo 継承元の印刷情報参照
 */
  protected void setPrintInfo(CPrintInfo PrintInfo) {
    PrintInfo.setType(2380);       //経費推移表の識別子2380
  }

  /**
   * <p>初期化処理</p>
   * 画面の各コンポーネントを初期化します。
   */
  public void jbInit()
    throws Exception {

    // All construction is left to CPSiteiFrm.jbInit; the overrides below change what it lays out.
    super.jbInit();
  }

  /**
   * Siteiｸﾗｽで読み込んだ各コンポーネントの設定を行う
   */
  protected void resetProperties() {

    // The window and pnlFG are widened together to 800x420 so the account tree at x=540 fits.
    this.setSize(new Dimension(800, 420));
    pnlFG.setBounds(new Rectangle( -3, 0, 800, 420));
    pnlFGSub.setBounds(new Rectangle(0, 40, 800, 300));

    // 税種別
    pnlZeiFGSub.setBounds(new Rectangle(23, 150, 233, 34));
    radZeikomi.setBounds(new Rectangle(10, 6, 90, 18));
    radZeinuki.setBounds(new Rectangle(118, 6, 90, 18));

    // 単位
    pnlYenTaniFGSub.setBounds(new Rectangle(23, 194, 233, 34));
    radYenTani0.setBounds(new Rectangle(10, 6, 90, 18));
    radYenTani1000.setBounds(new Rectangle(118, 6, 90, 18));

    // 表示タイプ
    pnlHyojiTypeFGSub.setBounds(new Rectangle(23, 238, 233, 34));

    // その他項目
    pnlOthersFGSub.setBounds(new Rectangle(23, 238, 233, 55));
    // This panel shares the y=238 slot with pnlHyojiTypeFGSub, which is hidden further down, so
    // only this panel shows there.
    pnlOthersFGSub.setBorder(BorderFactory.createEtchedBorder());
    chkHojobetsu.setBounds(new Rectangle(10, 15, 200, 18));

    // 期間項目
    pnlNendoFGSub.setBounds(new Rectangle(23, 23, 233, 120));

    // 決算仕訳
    lblKessanShiwake.setBounds(new Rectangle(24, 25, 50, 16));
    radKessan1.setBounds(new Rectangle(80, 25, 50, 18));
    radKessan2.setBounds(new Rectangle(136, 25, 77, 18));
    radKessan3.setBounds(new Rectangle(194, 25, 43, 18));
    // 日付指定
    cmbNendo.setBounds(new Rectangle(27, 60, 180, 21));

    txtSttdenmm.setBounds(new Rectangle(87, 90, 21, 21));
    txtEnddenmm.setBounds(new Rectangle(138, 90, 21, 21));
    // The label is widened and reads "月度まで" because only the end month field stays visible.
    lblEndGatudo.setBounds(new Rectangle(161, 88, 49, 26));
    lblEndGatudo.setText("月度まで");

    // 科目タイトル
    lblKamokuHojo.setBounds(new Rectangle(540, 0, 93, 20));
    pnlKamokuFGSub.setBounds(new Rectangle(540, 23, 233, 270));
    scpKamoku.setBounds(new Rectangle(4, 6, 225, 260));

    // 部門ツリー
    pnlBumonTreFGSub.setBounds(new Rectangle(273, 23,  253, 270));
    scpBumonTre.setBounds(new Rectangle(4, 6, 245, 260));
    cmbPatternBumon.setBounds(new Rectangle(378, 3, 148, 20));
    chkBumonTre.setBounds(new Rectangle(273, 3, 101, 20));

    // 使用しない項目
    radDendt.setVisible(false);
    txtSttdendt.setVisible(false);
    txtEnddendt.setVisible(false);
    lblDendtKara.setVisible(false);
    radDenmm.setVisible(false);
    txtSttdenmm.setVisible(false);

    // The flat department list is hidden, and departments are chosen through the tree
    // (scpBumonTre) instead.
    chkBumon.setVisible(false);
    scpBumon.setVisible(false);
    pnlBumonFGSub.setVisible(false);

    // 必要項目のみ表示

    //オプション項目を使用するのでパネルは表示
    pnlOthersFGSub.setVisible(true);

    // 表示科目を「指定する」にする
    chkKoumoku1.setVisible(false);
    // These checkboxes are still added to pnlOthersFGSub in addComponents but stay hidden, leaving
    // only chkHojobetsu visible in that panel.
    chkKoumoku2.setVisible(false);
    chkKoumoku3.setVisible(false);
    chkKoumoku4.setVisible(false);
    chkKoumoku5.setVisible(false);
    chkKoumoku6.setVisible(false);
    radHKamokuBetu.setSelected(false);

    lblKamokuHojo.setText("科目");

    // 単位
    pnlYenTaniFGSub.setVisible(true);
    radYenTani0.setVisible(true);
    radYenTani1000.setVisible(true);

    // 表示タイプ
    radHyojiTypeZougen.setVisible(true);
    radHyojiTypeKurikoshi.setVisible(false);
    pnlHyojiTypeFGSub.setVisible(false);

    //部門指定チェック
    chkKamoku.setVisible(false);

    // ラベル変更
    chkHojobetsu.setText("補助別で出力");
    chkHojobetsu.setVisible(true);
    chkHojobetsu.setOpaque(false);

    // 外観調整
    super.resetProperties();

    // This runs after super.resetProperties so its position wins; with pnlFG at the height of 420
    // set above, y = 420 - 95 + 45 - 10 = 360.
    pnlPrintBtn.setBounds(new Rectangle(110, pnlFG.getHeight() - 95 + 45 - 10 , 522, 25));
  }

  /**
   * コンポーネントの登録を行う
   */
  protected void addComponents() {

    // The account tree and the department list go into their scroll panes' viewports so they
    // scroll inside the fixed bounds.
    scpKamoku.getViewport().add(treKamoku, null);
    scpBumon.getViewport().add(lstBumon, null);

    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);

    // 期間項目
    pnlFGSub.add(pnlNendoFGSub, null);
    // 決算仕訳
    pnlNendoFGSub.add(radKessan1, null);
    pnlNendoFGSub.add(radKessan2, null);
    // 日付指定（仕訳日付）月度
    pnlNendoFGSub.add(cmbNendo, null);
    pnlNendoFGSub.add(radDendt, null);
    pnlNendoFGSub.add(txtSttdendt, null);
    pnlNendoFGSub.add(txtEnddendt, null);
    // 日付指定（決算月度）月度
    pnlNendoFGSub.add(radDenmm, null);
    pnlNendoFGSub.add(txtSttdenmm, null);
    pnlNendoFGSub.add(txtEnddenmm, null);
    pnlNendoFGSub.add(lblDendtKara, null);

    pnlNendoFGSub.add(lblEndGatudo, null);
    pnlNendoFGSub.add(lblKessanShiwake, null);

    pnlFGSub.add(lblKikanTitle, null);

    // 科目補助タイトル
    pnlFGSub.add(lblKamokuHojo, null);
    // 税種別
    pnlFGSub.add(pnlZeiFGSub, null);
    pnlZeiFGSub.add(radZeikomi, null);
    pnlZeiFGSub.add(radZeinuki, null);
    // 単位
    pnlFGSub.add(pnlYenTaniFGSub, null);
    pnlYenTaniFGSub.add(radYenTani0, null);
    pnlYenTaniFGSub.add(radYenTani1000, null);

    // 表示タイプ
    pnlFGSub.add(pnlHyojiTypeFGSub, null);
    // パターン部門
    pnlFGSub.add(chkBumonTre, null);
    pnlFGSub.add(pnlBumonTreFGSub, null);
    pnlFGSub.add(cmbPatternBumon, null);
    pnlBumonTreFGSub.add(scpBumonTre, null);

    // 科目
    pnlFGSub.add(pnlKamokuFGSub, null);
    pnlKamokuFGSub.add(scpKamoku, null);

    // その他
    pnlFGSub.add(pnlOthersFGSub, null);
    pnlOthersFGSub.add(chkKoumoku1, null);
    pnlOthersFGSub.add(chkKoumoku2, null);
    pnlOthersFGSub.add(chkKoumoku3, null);
    pnlOthersFGSub.add(chkKoumoku4, null);
    pnlOthersFGSub.add(chkKoumoku5, null);
    pnlOthersFGSub.add(chkKoumoku6, null);
    pnlOthersFGSub.add(chkHojobetsu, null);

    //ラジオグループにラジオを登録

    grpZei.add(radZeikomi, true);
    grpZei.add(radZeinuki, true);

    grpKessan.add(radKessan1, false);
    grpKessan.add(radKessan2, true);   //含まないデフォルト
    grpKessan.add(radKessan3, false);

    grpKikan.add(radDenmm, true);
    grpKikan.add(radDendt, false);
  }

  /**
   * 各コンポーネントへの情報表示を行う
   */
  protected void dispContents() {

    //共通部分
    super.dispContents();

    // 月度指定が入ってくるのに常に選択状態
    txtSttdenmm.setEnabled(true);
    // These are set after super.dispContents, so both month fields stay enabled whatever the
    // inherited display code set.
    txtEnddenmm.setEnabled(true);

    //部門指定チェック
    chkKamoku.setSelected(false);
    // 補助別で出力をデフォルトに
    chkHojobetsu.setSelected(true);
  }

  /**
   * 確定チェック処理
   * @param e イベント
   */
  protected void onConfirmShori(SyreLiaEvent e) {
    NextCompo = null;
    // The source is kept in the inherited Compo field, and both day and month fields trigger the
    // period check.
    Compo = (JComponent) e.Source;

    if (Compo == txtSttdendt || Compo == txtEnddendt || Compo == txtSttdenmm || Compo == txtEnddenmm) {
      checkNendoJoho( e );
    }
  }

  protected int getKamokuTreeModelType(){

    // Selects the grouped account tree, whose entries are then filtered by checkMyKamokuArray.
    return TREE_KAMOKU_GROUP;   //販売管理費および製造原価
  }

  protected boolean checkMyKamokuArray( CRefRec kamokuRec, CDateRec dateRec, CRefArray kamokuArray ){

    CKamokuRec pKamokuRec = (CKamokuRec) kamokuRec;
    // The account's group is found in kamokuArray by KamokuGrpID, and the group's KihonZokuseicd
    // decides whether the account is accepted.
    CKamokuGrpRec pKamokuGrpRec = (CKamokuGrpRec) kamokuArray.get( pKamokuRec.KamokuGrpID );

    // "販売費及び管理費", "製造原価"の科目エントリを可能とする
    if (CKihonZokuseiItems.isHanbaiKanrihi(pKamokuGrpRec.KihonZokuseicd)
            || CKihonZokuseiItems.isSeizoGenka( pKamokuGrpRec.KihonZokuseicd )) {
        return true;
    }else{
        return false;
    }
  }

  protected int getKamokuSelectionType(){

    return NOSELECTION_ASALL;
  }

  protected void setChangeModel(){
    // The inherited model change runs first; the start month is then forced back to the opening
    // month of the selected year.
    super.setChangeModel();

    //開始月度を初期化
    CAcNendo userNendo = ( CAcNendo )cmbNendo.getSelectedItem();
    // 期首月度を取得
    int Kishu = userNendo.getGatsudo( userNendo.getKishu() );
    String strKishu = String.valueOf( Kishu );
    // 開始月度を期首月度に設定。
    txtSttdenmm.setText( strKishu );
  }
  /**
   * ヘルプのＩＤを返します｡
   */
  protected long getMyHelpTopic() {
    return 10010253;
  }
}
