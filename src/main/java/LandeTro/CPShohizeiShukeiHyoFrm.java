/*
 * Builds the print-condition form for print type 2360: a period chooser delegated to a
 * CKikanShiteiControl, three amount fields for consumption-tax balances at closing, and a
 * page-break check box. The constructors set the print type, run jbInit and then pnlFG.setup().
 * jbInit lays out the panels, calls addComponents, which creates the period control, and ends with
 * dispContents to reset the values. Enter, confirm and change events are offered to the period
 * control, and only when it reports that it did not handle them does this frame pick the next
 * focus or reformat an amount field. finalCheck turns the screen into a CSelInfo (date range and
 * tax-inclusive flag) and a CPrintJokenZeigaku holding the amounts and flags.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantKessan;
import AlnoVel.CAcKingakuText;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;

import AcData.CPrintInfo;
import AcData.CPrintJokenZeigaku;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelTsukiKikan;
import AcData.SelElement.CSelZeikomi;

import JaldeLor.CKikanShiteiControl;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CPrintJoken;
import CmData.CSelDate;
import CmData.CSelElement;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CPShohizeiShukeiHyoFrm
    extends CLandeTroFrm {

  //======== ↓Class定義・変数宣言 ↓ ======== //
  JPanel contentPane;

  CFieldGroup pnlFG = new CFieldGroup();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  /* 期間指定のフィールドグループ */
  CFieldGroupSub pnlFGSubKikanShitei = new CFieldGroupSub();

  /* ------------------------------------------------
   * 期間指定
   ---------------------------------------------- */
  /* 期間 */
  JLabel lblKikanTitle = new JLabel();
  /* 年月期間指定 */
  CKikanShiteiControl m_kikanShitei;

  /* 税額 */
  JLabel lblZeiTitle = new JLabel();
  CFieldGroupSub pnlFGSubZeigaku = new CFieldGroupSub();
  /* 仮払消費税 */
  JLabel lblKaribarai = new JLabel();
  /* 仮受消費税 */
  JLabel lblKariuke = new JLabel();
  /* 輸入仮払消費税 */
  JLabel lblYunyuKaribarai = new JLabel();
  /* 仮受消費税 */
  CAcKingakuText txtKariukeKn = new CAcKingakuText();
  /* 仮払消費税 */
  CAcKingakuText txtKaribaraiKn = new CAcKingakuText();
  /* 輸入仮払消費税 */
  CAcKingakuText txtYunyuKaribaraiKn = new CAcKingakuText();

  /* 改ページ */
  CAcCheckBox chkKaiPage = new CAcCheckBox();

  //======== ↑Class定義・変数宣言 ↑ ======== //

  /**
   * Print情報をセットする。
   * @param pi CPrintInfo 印刷情報
   */
  protected void setPrintInfo(CPrintInfo pi) {
    pi.setType(2360);
  }

  //コンストラクタ
  public CPShohizeiShukeiHyoFrm() throws CAcInstanceException {
    // Window events are enabled before jbInit so they reach processWindowEvent, which only
    // forwards them to the superclass.
    this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    setPrintInfo(PrintInfo);
    try {
      jbInit();
      //------ ↓フィールドの追加処理 ↓ ------//
      pnlFG.setup();
      //------ ↑フィールドの追加処理 ↑ ------//
    }
    catch (CAcException cax) {
      // A CAcException from jbInit or setup is rethrown as CAcInstanceException; any other
      // exception is only printed, so the constructor returns normally with whatever setup had
      // completed.
      throw new CAcInstanceException(cax);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  //コンストラクタ
  public CPShohizeiShukeiHyoFrm(CSelInfo SelInfo, CPrintJoken PrintJoken) throws
      CAcInstanceException {
    // After the superclass receives the selection and print conditions, the same sequence as the
    // no-argument constructor follows.
    super(SelInfo, PrintJoken);
    this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    setPrintInfo(PrintInfo);
    try {
      jbInit();
      //------ ↓フィールドの追加処理 ↓ ------//
      pnlFG.setup();
      //------ ↑フィールドの追加処理 ↑ ------//
    }
    catch (CAcException cax) {
      throw new CAcInstanceException(cax);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** GUI初期設定。 */
  public void jbInit() throws Exception {
    // The content pane uses a null layout, so every child needs the explicit bounds set below.
    contentPane = (JPanel) this.getContentPane();
    // メインContainer
    contentPane.setBounds(new Rectangle(10, 10, 660, 400));
    contentPane.setLayout(null);
    contentPane.setOpaque(true);
    // サイズ
    this.setSize(new Dimension(680, 400));
    //ＦＧ
    pnlFG.setLayout(null);
    pnlFG.setBounds(new Rectangle( -3, 0, 680, 400));
    pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFG.setOpaque(true);
    // ＦＧＳ
    pnlFGSub.setLayout(null);
    pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFGSub.setBounds(new Rectangle(0, 40, 680, 300));
    pnlFGSub.setOpaque(true);
    /* ------------------------------------------------
     * 期間指定
     ---------------------------------------------- */
    /* 期間 */
    lblKikanTitle.setText("期間");
    lblKikanTitle.setBounds(new Rectangle(21, 0, 64, 21));
    lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    /* 期間指定 */
    pnlFGSubKikanShitei.setLayout(null);
    pnlFGSubKikanShitei.setFont(CAcConstant.FONT_BODYLITERAL);
    pnlFGSubKikanShitei.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSubKikanShitei.setOpaque(false);
    pnlFGSubKikanShitei.setBounds(new Rectangle(21, 23, 390, 240));

    /* ------------------------------------------------
     * 税額
     ---------------------------------------------- */
    /* 税額 タイトル*/
    lblZeiTitle.setText("決算時の未払消費税振替え金額");
    lblZeiTitle.setBounds(new Rectangle(430, 0, 187, 26));
    /* 税額 フィールドグループ*/
    pnlFGSubZeigaku.setOpaque(false);
    pnlFGSubZeigaku.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSubZeigaku.setBounds(new Rectangle(420, 23, 241, 165));
    pnlFGSubZeigaku.setLayout(null);
    /* 決算時における仮受消費税残高 */
    lblKariuke.setText("仮受消費税額");
    lblKariuke.setBounds(new Rectangle(125, 16, 132, 26));
    txtKariukeKn.setBounds(new Rectangle(125, 43, 107, 21));
    txtKariukeKn.setHorizontalAlignment(SwingConstants.RIGHT);
    txtKariukeKn.setFont(CAcConstant.FONT_NUM);
    txtKariukeKn.setMargin(CAcConstant.MARGIN_NUM);
    txtKariukeKn.setMaxLen(15);
    /* 決算時における仮払消費税残高 */
    lblKaribarai.setText("仮払消費税額");
    lblKaribarai.setBounds(new Rectangle(10, 16, 116, 26));
    txtKaribaraiKn.setBounds(new Rectangle(10, 43, 107, 21));
    txtKaribaraiKn.setHorizontalAlignment(SwingConstants.RIGHT);
    txtKaribaraiKn.setFont(CAcConstant.FONT_NUM);
    txtKaribaraiKn.setMargin(CAcConstant.MARGIN_NUM);
    txtKaribaraiKn.setMaxLen(15);
    /* 決算時における輸入仮払消費税残高 */
    lblYunyuKaribarai.setText("輸入仮払消費税額");
    lblYunyuKaribarai.setBounds(new Rectangle(10, 76, 132, 26));
    txtYunyuKaribaraiKn.setBounds(new Rectangle(10, 103, 107, 21));
    txtYunyuKaribaraiKn.setHorizontalAlignment(SwingConstants.RIGHT);
    txtYunyuKaribaraiKn.setFont(CAcConstant.FONT_NUM);
    txtYunyuKaribaraiKn.setMargin(CAcConstant.MARGIN_NUM);
    txtYunyuKaribaraiKn.setMaxLen(15);
    /* 改ページ */
    chkKaiPage.setText("売上・仕入で改ページする");
    chkKaiPage.setBounds(new Rectangle(430, 211, 170, 21));
    chkKaiPage.setOpaque(false);

    // 印刷ボタンパネルの常時Width調整
    pnlPrintBtn.setBounds(new Rectangle(70, pnlFG.getHeight() - 60, 522, 25));
    // 個別のプロパティを設定
    resetProperties();
    // 個別コンポーネントを追加
    addComponents();
    // この画面内のConpoのEnterOrderを決める。Ｎｏはぬけないように設定すること
    setPrintFrmItems(pnlFG);
    // 印刷画面共通の処理 AcTitleBarやその他フィールドやボタンの設定
    printFrm_jbInit();
    /* タイトル */
    lblBarImg.setBounds(new Rectangle(-1, 0, 1000, 42));
    // getWidth() is 680 from the setSize above, giving x = 515.
    lblWwwImg.setBounds(new Rectangle(this.getWidth() - 165, 0, 200, 39));
    lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);
    dispContents();
  }

  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
  }

  /** サイズ等個別プロパティを設定 */
  protected void resetProperties() {
  }

  /** 個別コンポーネントを追加 */
  protected void addComponents() {
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);
    // 期間
    pnlFGSub.add(lblKikanTitle, null);
    // 期間指定
    pnlFGSub.add(pnlFGSubKikanShitei, null);
    // m_kikanShitei stays null until this line runs. Of its three hooks only the fiscal-year
    // change does work: it re-checks whether the page-break box may be used for the newly chosen
    // year.
    m_kikanShitei = new CKikanShiteiControl(pnlFGSubKikanShitei, true, false, true) {
      public void changeNendo() {
        setEnabledChkKaipage(m_kikanShitei.m_nendo);
      }

      public void changeCycle() {}

      public void changeGatsudo() {}
    };
    // 税額
    pnlFGSub.add(lblZeiTitle, null);
    pnlFGSub.add(pnlFGSubZeigaku, null);
    pnlFGSubZeigaku.add(lblKariuke, null);
    pnlFGSubZeigaku.add(lblKaribarai, null);
    pnlFGSubZeigaku.add(lblYunyuKaribarai, null);
    pnlFGSubZeigaku.add(txtKaribaraiKn, null);
    pnlFGSubZeigaku.add(txtKariukeKn, null);
    pnlFGSubZeigaku.add(txtYunyuKaribaraiKn, null);
    // 改ページ
    pnlFGSub.add(chkKaiPage, null);
  }

  /**
   * When KazeiKbn is 1 the box is disabled and cleared, so a selection made earlier cannot reach
   * finalCheck; otherwise it is only enabled and keeps its current state. finalCheck applies the
   * same test on value 1 to set IsIppanKazei.
   */
  private void setEnabledChkKaipage(CAcNendo nendo) {
    if (nendo.KazeiKbn == 1) {
      chkKaiPage.setEnabled(false);
      chkKaiPage.setSelected(false);
    }
    else {
      chkKaiPage.setEnabled(true);
    }
  }

  /** コンテンツを検索条件をもとに表示 */
  protected void dispContents() {
    // Resets to defaults: no period, zero amounts, page break off, then applies the year rule to
    // the check box.
    m_kikanShitei.setSelTsukiKikan(null);
    txtKariukeKn.setLong(0L);
    txtKaribaraiKn.setLong(0L);
    txtYunyuKaribaraiKn.setLong(0L);
    chkKaiPage.setSelected(false);
    setEnabledChkKaipage(m_kikanShitei.m_nendo);
  }

  /** コンテンツを検索条件をもとに表示 */
  protected void dispContents(CSelInfo sInfo, CPrintJoken pJoken) {
    // Only the first SEL_DATE element is used, since the loop stops there; a null or empty
    // selection leaves the period as it was.
    if (sInfo != null && sInfo.SelElements.size() > 0) {
      int count = sInfo.SelElements.size();
      for (int i = 0; i < count; i++) {
        CSelElement se = (CSelElement) sInfo.SelElements.get(i);
        // 期間指定の条件
        if (se.SelType == CSelElement.SEL_DATE) {
          CSelTsukiKikan st = CKikanShiteiControl.changeToSelTsukiKikan( (CSelDate) se);
          m_kikanShitei.setSelTsukiKikan(st);
          break;
        }
      }
    }
    if (pJoken != null) {
      // The cast requires pJoken to be a CPrintJokenZeigaku; any other CPrintJoken subtype makes
      // it throw ClassCastException. Unlike dispContents(), this method does not recompute whether
      // the check box is enabled.
      CPrintJokenZeigaku pjz = (CPrintJokenZeigaku) pJoken;
      txtKariukeKn.setLong(pjz.KariukeKn);
      txtKaribaraiKn.setLong(pjz.KaribaraiKn);
      txtYunyuKaribaraiKn.setLong(pjz.YunyuKaribaraiKn);
      chkKaiPage.setSelected(pjz.IsKaiPageByUriShiire);
    }
  }

  /** 最初のコンポーネントを返す */
  protected JComponent getFirstCompo() {
    return m_kikanShitei.getFirstCompo();
  }

  /**
   * 初期表示(または、リセット)の時に発生するメソッド。
   */
  protected void reSet() {
    dispContents();
  }

  //======== ↓イベント処理メソット定義 ↓======== //
  /**
   * エンター入力時の処理を行う。
   * 各コントロールのエンター入力時のイベント処理を行う。<BR>
   * @param e SyreLiaEvent
   * @return 次にフォーカスするコンポーネント。
   * @see SyreLiaEvent
   */
  public JComponent onEnteredShori(SyreLiaEvent e) {
    // The period control sets m_eventShori when the event belonged to it; then the component it
    // returned gets focus, otherwise NextCompo is returned.
    JComponent ret = m_kikanShitei.onEnteredShori(e);
    if (m_kikanShitei.m_eventShori) {
      return ret;
    }
    return NextCompo;
  }

  /**
   * フォーカス逸脱時の処理を行う。
   * 各コントロールのフォーカス逸脱時のイベント処理を行う。<BR>
   * @param e SyreLiaEvent
   * @see SyreLiaEvent
   */
  protected void onConfirmShori(SyreLiaEvent e) {
    super.onConfirmShori(e);
    m_kikanShitei.onConfirmShori(e);
    if (m_kikanShitei.m_eventShori) {
      return;
    }
    // For the three amount fields, the value getLong parsed from the text is set back, so the
    // field shows it in the form setLong writes; other sources need nothing further here.
    if (e.Source == txtKariukeKn) {
      txtKariukeKn.setLong(txtKariukeKn.getLong());
    }
    else if (e.Source == txtKaribaraiKn) {
      txtKaribaraiKn.setLong(txtKaribaraiKn.getLong());
    }
    else if (e.Source == txtYunyuKaribaraiKn) {
      txtYunyuKaribaraiKn.setLong(txtYunyuKaribaraiKn.getLong());
    }
  }

  /**
   * フィールド変更時の処理を行う。
   * 各コントロールの値変更イベント処理を行う。<BR>
   * @param e SyreLiaEvent
   * @see SyreLiaEvent
   */
  protected void onChangedShori(SyreLiaEvent e) {
    // Only the period control reacts to changes; the early return is the method's last statement,
    // so nothing else runs in either case.
    m_kikanShitei.onChangedShori(e);
    if (m_kikanShitei.m_eventShori) {
      return;
    }
  }

  //======== ↓内部処理用関数群 ↓ ======== //

  /** コンポーネントの入力チェックを行う */
  protected boolean finalCheck() {
    // SelInfo is replaced on every call, so a failed period check returns false with SelInfo left
    // empty and PrintJoken unchanged.
    SelInfo = new CSelInfo();
    if (!m_kikanShitei.finalCheck()) {
      return false;
    }
    CSelDate dt = m_kikanShitei.getSelDate();
    SelInfo.SelElements.add(dt);
    CSelZeikomi zeikomi = new CSelZeikomi();
    // The tax-inclusive flag of the selected year is passed as the string "1" or "0".
    zeikomi.add(m_kikanShitei.m_nendo.AcZeikomi ? "1" : "0");
    SelInfo.SelElements.add(zeikomi);
    CPrintJokenZeigaku pj = new CPrintJokenZeigaku();
    // 仮受消費税額
    pj.KariukeKn = txtKariukeKn.getLong();
    // 仮払消費税額
    pj.KaribaraiKn = txtKaribaraiKn.getLong();
    // 輸入仮払消費税額
    pj.YunyuKaribaraiKn = txtYunyuKaribaraiKn.getLong();
    // For example, a year with KazeiKbn 1 gives IsIppanKazei false, and because
    // setEnabledChkKaipage cleared the box for that year, IsKaiPageByUriShiire is false too.
    pj.IsIppanKazei = m_kikanShitei.m_nendo.getKazeiKbn() != 1;
    // 改ページ
    pj.IsKaiPageByUriShiire = chkKaiPage.isSelected();
    PrintJoken = pj;
    return true;
  }

  protected long getMyHelpTopic() {
    return 10010251L;
  }
}
