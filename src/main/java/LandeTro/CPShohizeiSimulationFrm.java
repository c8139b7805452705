/*
 * A Swing frame for a consumption-tax simulation. The user picks a fiscal year, the last month of
 * the period, three tax amounts and a main business category, and this input becomes the selection
 * and print conditions used for printing. The constructor calls jbInit, which places every
 * component at fixed pixel positions, nests them in addComponents and loads starting values
 * through dispContents. A combo change rebuilds the month list from the selected year. finalCheck
 * then writes the inherited SelInfo and PrintJoken fields from the current input.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantKessan;
import AlnoVel.CAcKingakuText;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;

import AcData.CAcGatsudoComboModel;
import AcData.CAcNendoInfo;
import AcData.CPrintInfo;
import AcData.CPrintJokenZeigaku;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelZeikomi;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRange;
import CmData.CSelDate;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * <p>説明: 消費税シミュレーション</p>
 */

public class CPShohizeiSimulationFrm extends CLandeTroFrm {
  /** コンテンツペイン */
  JPanel contentPane;

  /** FieldString panel */
  CFieldGroup pnlFG = new CFieldGroup();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  JLabel lblKikanTitle = new JLabel();
  CFieldGroupSub pnlNendoFGSub = new CFieldGroupSub();
  CAcCombo cmbNendo = new CAcCombo();
  CAcCombo cmbEndGatsudo = new CAcCombo();
  JLabel lblEndGatudo = new JLabel();
  JLabel lblZeiTitle = new JLabel();
  CFieldGroupSub pnlFGSubZeigaku = new CFieldGroupSub();
  JLabel lblKaribarai = new JLabel();
  JLabel lblKariuke = new JLabel();
  JLabel lblYunyuKaribarai = new JLabel();
  CAcKingakuText txtKariukeKn = new CAcKingakuText();
  CAcKingakuText txtKaribaraiKn = new CAcKingakuText();
  CAcKingakuText txtYunyuKaribaraiKn = new CAcKingakuText();
  JLabel lblMainJigyo = new JLabel();
  /**
   * The five category names are shown in this order, and getSelectedJigyokbn turns list position 0
   * to 4 into category numbers 1 to 5.
   */
  String[] Jigyolist = {"第一種", "第二種", "第三種", "第四種", "第五種"};
  CAcCombo cmbMainJigyo = new CAcCombo(Jigyolist);
  // 年度情報
  CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

  /**
   * 印刷情報の設定
   * @param info CPrintInfo
   */
  protected void setPrintInfo(CPrintInfo info) {
     info.setType(2370);
   }

  /**
   * コンストラクタ
   * @throws CAcInstanceException
   */
  public CPShohizeiSimulationFrm() throws CAcInstanceException {
     // Window events are enabled so that processWindowEvent is called for them even when no window
     // listener is registered.
     enableEvents(AWTEvent.WINDOW_EVENT_MASK);
     // This runs before jbInit, so the inherited PrintInfo already has its type when the print
     // parts of the frame are built.
     setPrintInfo(PrintInfo);

     try {
        jbInit();
        // setup runs only after jbInit has finished, so pnlFG already holds all of its nested
        // components and their starting values.
        pnlFG.setup();
     }
     catch (CAcException ex) {
        // A CAcException is passed on as CAcInstanceException. Any other exception is printed and
        // rethrown, so no half-built frame is created.
        throw new CAcInstanceException(ex);
     }
     catch (Exception e) {
        e.printStackTrace();
        throw new RuntimeException(e);
     }
  }

  /**
   * コンポーネント初期化
   */
  public void jbInit() throws Exception {
     contentPane = (JPanel)this.getContentPane();
     contentPane.setBounds(new Rectangle(10, 10, 540, 320));
     // With a null layout nothing is positioned automatically, so each setBounds call below gives
     // a child's position in pixels relative to its parent.
     contentPane.setLayout(null);
     contentPane.setOpaque(true);
     this.setSize(new Dimension(560, 320));

     // Field panel
     pnlFG.setLayout(null);
     pnlFG.setBounds(new Rectangle( -3, 0, 560, 320));
     pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
     pnlFG.setOpaque(true);
     
     pnlFGSub.setLayout(null);
     pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
     pnlFGSub.setBounds(new Rectangle(0, 40, 680, 220));
     pnlFGSub.setOpaque(true);
     lblKikanTitle.setText("期間");
     lblKikanTitle.setBounds(new Rectangle(21, 0, 64, 21));
     lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);

     pnlNendoFGSub.setLayout(null);pnlNendoFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
     pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
     pnlNendoFGSub.setOpaque(false);pnlNendoFGSub.setBounds(new Rectangle(21, 23, 220, 97));
     cmbNendo.setBounds(new Rectangle(20, 20, 180, 21));
     cmbEndGatsudo.setBounds(new Rectangle(95, 56, 40, 21));
     lblEndGatudo.setBounds(new Rectangle(140, 56, 590, 21));
     lblEndGatudo.setText("月度まで");
     lblZeiTitle.setText("決算時の未払消費税振替え金額");
     lblZeiTitle.setBounds(new Rectangle(260, 0, 187, 26));
     pnlFGSubZeigaku.setOpaque(false);pnlFGSubZeigaku.setBorder(BorderFactory.createEtchedBorder());
     pnlFGSubZeigaku.setBounds(new Rectangle(260, 23, 269, 165));
     pnlFGSubZeigaku.setLayout(null);
     lblKariuke.setText("仮受消費税額");
     lblKariuke.setBounds(new Rectangle(142, 16, 132, 26));
     txtKariukeKn.setBounds(new Rectangle(142, 43, 107, 21));
     txtKariukeKn.setHorizontalAlignment(SwingConstants.RIGHT);
     txtKariukeKn.setFont(CAcConstant.FONT_NUM);
     txtKariukeKn.setMargin(CAcConstant.MARGIN_NUM);
     txtKariukeKn.setMaxLen(15);
     lblKaribarai.setText("仮払消費税額");
     lblKaribarai.setBounds(new Rectangle(20, 16, 116, 26));
     txtKaribaraiKn.setBounds(new Rectangle(20, 43, 107, 21));
     txtKaribaraiKn.setHorizontalAlignment(SwingConstants.RIGHT);
     txtKaribaraiKn.setFont(CAcConstant.FONT_NUM);
     txtKaribaraiKn.setMargin(CAcConstant.MARGIN_NUM);
     txtKaribaraiKn.setMaxLen(15);
     lblYunyuKaribarai.setText("輸入仮払消費税額");
     lblYunyuKaribarai.setBounds(new Rectangle(20, 76, 132, 26));
     txtYunyuKaribaraiKn.setBounds(new Rectangle(20, 103, 107, 21));
     txtYunyuKaribaraiKn.setHorizontalAlignment(SwingConstants.RIGHT);
     txtYunyuKaribaraiKn.setFont(CAcConstant.FONT_NUM);
     txtYunyuKaribaraiKn.setMargin(CAcConstant.MARGIN_NUM);
     txtYunyuKaribaraiKn.setMaxLen(15);
     lblMainJigyo.setText("主事業区分");
     lblMainJigyo.setBounds(new Rectangle(21, 140, 120, 22));
     lblMainJigyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
     cmbMainJigyo.setBounds(new Rectangle(91, 140, 65, 22));

     // This depends on the pnlFG bounds set earlier: a height of 320 puts the print button row at
     // y = 320 - 60 = 260.
     pnlPrintBtn.setBounds(new Rectangle(10, pnlFG.getHeight() - 60, 522, 25));

     //各コンポーネントの性質設定
     resetProperties();
     //各コンポーネントの追加
     addComponents();
     // This runs after addComponents, so the panel passed in already contains every input
     // component.
     setPrintFrmItems(pnlFG);
     printFrm_jbInit();
     lblBarImg.setBounds(new Rectangle(-1, 0, 1000, 42));
     // getWidth returns 560 here because of the earlier setSize call, so the image starts at x =
     // 395.
     lblWwwImg.setBounds(new Rectangle(getWidth() - 165, 0, 200, 39));
     super.lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);
     //初期表示
     dispContents();
  }

  /**
   * Windowイベント処理
   * @param e e
   */
  protected void processWindowEvent(WindowEvent e) {
     super.processWindowEvent(e);
  }

  /**
   * 各コンポーネントの性質設定
   */
  protected void resetProperties() {


  }

  /**
   * 各コンポーネントの追加
   */
  protected void addComponents() {
     // The panels nest as content pane, then pnlFG, then pnlFGSub, then the period box and the
     // amount box, and each child's bounds are relative to its own parent.
     contentPane.add(pnlFG, null);
     pnlFG.add(pnlFGSub, null);

     pnlFGSub.add(lblKikanTitle, null);
     pnlFGSub.add(pnlNendoFGSub, null);
     pnlNendoFGSub.add(cmbNendo,null);
     pnlNendoFGSub.add(cmbEndGatsudo,null);
     pnlNendoFGSub.add(lblEndGatudo,null);
     pnlFGSub.add(cmbMainJigyo, null); 
     pnlFGSub.add(lblMainJigyo, null); 
     pnlFGSub.add(lblZeiTitle, null); 
     pnlFGSub.add(pnlFGSubZeigaku, null); 
     pnlFGSubZeigaku.add(lblKariuke, null);
     pnlFGSubZeigaku.add(lblKaribarai, null);
     pnlFGSubZeigaku.add(lblYunyuKaribarai, null);
     pnlFGSubZeigaku.add(txtKaribaraiKn, null);
     pnlFGSubZeigaku.add(txtKariukeKn, null);
     pnlFGSubZeigaku.add(txtYunyuKaribaraiKn,null);

  }

  /**
   * 初期表示
   */
  protected void dispContents() {
    // The year combo is filled and the current year selected before setCmbGatsudo runs, because
    // that method reads the selected year.
    cmbNendo.setModel(NendoInfo.getComboModel());
    // 初期年度選択
    CAcNendo currentNendo = NendoInfo.getCurrentNendo();
    cmbNendo.acSetSelectedItem(currentNendo);
    cmbNendo.repaint();
     //月度Combo
    this.setCmbGatsudo();
    // The last month in the list is selected; for a 12-month year this is index 11, so by default
    // the period covers the whole year.
    cmbEndGatsudo.acSetSelectedIndex(cmbEndGatsudo.getModel().getSize() - 1);
    // All three amounts start at zero each time the initial display runs, including on reset.
    txtKariukeKn.setLong(0L);
    txtKaribaraiKn.setLong(0L);
    txtYunyuKaribaraiKn.setLong(0L);

    // Index 0 is the first category, which getSelectedJigyokbn reports as 1.
    cmbMainJigyo.setSelectedIndex(0);  
    getFirstCompo().requestFocus();

  }

  /**
   * 最初のコンポーネントを返す
   * @return JComponent
   */
  protected JComponent getFirstCompo() {
    return cmbNendo;
  }

  /**
   * リセット
   */
  protected void reSet() {
     // Resetting repeats the full initial display, so the year, month, amounts and category all
     // return to their defaults.
     dispContents();
  }
  
  private void setCmbGatsudo(){
    // The month selected before the rebuild is kept and passed to the new model, so that the
    // choice can carry over when the year changes.
    Object si = cmbEndGatsudo.getModel().getSelectedItem();
    CAcNendo nendo = (CAcNendo)cmbNendo.getSelectedItem();
    // The model lists months 1 through getMonthCount of the selected year; a 12-month year gives
    // 12 entries.
    cmbEndGatsudo.setModel(new CAcGatsudoComboModel(nendo, 1, nendo.getMonthCount()));
    ((CAcGatsudoComboModel)cmbEndGatsudo.getModel()).setSelectedItem(si);
  }

    /**
     * 確定 ボタン押下事のキーチェック強化処理用
     * @param e SyreLiaEvent
     */
    protected void onConfirmShori(SyreLiaEvent e) {
      // The superclass handles the event first. After that, only the three amount fields are
      // handled here: each one reads its own long value and writes it back to itself.
      super.onConfirmShori(e);

      if (e.Source == txtKariukeKn) {
        long val = txtKariukeKn.getLong();
        txtKariukeKn.setLong(val);

      }
      else if (e.Source == txtKaribaraiKn) {
        long val = txtKaribaraiKn.getLong();
        txtKaribaraiKn.setLong(val);
      }
      else if (e.Source == txtYunyuKaribaraiKn) {
        long val = txtYunyuKaribaraiKn.getLong();
        txtYunyuKaribaraiKn.setLong(val);
      }

    }
    
  /**
   * コンボ変更後の処理。
   * @param e SyreLiaEvent
   */
  protected void onChangedShori(SyreLiaEvent e){
    // The event source is not checked, so any combo change rebuilds the month list from the year
    // that is currently selected.
    this.setCmbGatsudo();
  }


  /**
   * 印刷設定のチェック
   * @return boolean
   */
  protected boolean finalCheck() {
      // A new CSelInfo is created on each check, so selection elements from an earlier check are
      // not carried into the next one.
      SelInfo = new CSelInfo();
      
      //期間
      CAcNendo nendo = (CAcNendo)cmbNendo.getSelectedItem();
      // The period runs from the start of the fiscal year to the end of the chosen month. For
      // example, a selected item whose text is " 6" is trimmed and parsed to 6, and the end date
      // becomes getGetsumatsu(6).
      CDateRange dr = new CDateRange(nendo.getKishu(),
              nendo.getGetsumatsu(Integer.parseInt(cmbEndGatsudo.getModel().getSelectedItem().toString().trim())));
      CSelDate dt = new CSelDate(CSelDate.SEL_GATSUDO);
      dt.IncludeKessan = false; //通常の仕訳のみ
      dt.TujoShiwake = true;    //通常仕訳のみ対象
      dt.set(dr.StartDate,dr.EndDate);
      SelInfo.SelElements.add(dt);
      //税込または税抜
      CSelZeikomi zk = new CSelZeikomi();
      // The tax-inclusive element receives "1" when the year's AcZeikomi flag is true and "0" when
      // it is false.
      zk.add(nendo.AcZeikomi ? "1":"0");
      SelInfo.SelElements.add(zk);
      
      CPrintJokenZeigaku zeigaku = new CPrintJokenZeigaku();
      
      // The amounts are read as they are when the check runs, so values typed after the last
      // confirm are also included.
      zeigaku.KariukeKn = txtKariukeKn.getLong();
      zeigaku.KaribaraiKn = txtKaribaraiKn.getLong();
      zeigaku.YunyuKaribaraiKn = txtYunyuKaribaraiKn.getLong();
      zeigaku.setMainJigyoKbn(this.getSelectedJigyokbn());

      // This replaces the inherited print condition with the tax-amount condition built above.
      PrintJoken = zeigaku;

      // The method returns true in every case and does not check the input values.
      return true;
  }
  
  /**
   * 選択された主事業区分を返す。 
   * @return　int 
   */
  private int getSelectedJigyokbn(){
      // The first combo entry gives 1 and the fifth gives 5; if nothing is selected,
      // getSelectedIndex returns -1 and this method returns 0.
      return cmbMainJigyo.getSelectedIndex() + 1;
  }

  /**
   * CSV出力するデータモデルの生成を必要とするかどうかを返す
   * @return boolean
   */
  protected boolean needCSV() {
     // Returning false means no CSV data model is built for this frame.
     return false;
  }

  /**
   * ヘルプトピック番号
   * @return カレントフレームのトピック番号
   */
  protected long getMyHelpTopic() {
     return 10010252L;
  }

}
