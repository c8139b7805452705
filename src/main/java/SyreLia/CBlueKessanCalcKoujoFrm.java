/*
 * Window that works out the blue-return special deduction two ways from two amounts the user
 * types: real-estate income (⑥) and income before the deduction (⑦). For the 650,000 limit, ⑧ is
 * the limit less ⑥, floored at zero, and ⑨ is the smaller of ⑦ and ⑧, also floored at zero. The
 * 100,000 limit gives ⑩ and ⑪ the same way. dispContents does the whole calculation; it runs when
 * the window is shown and whenever either input is confirmed, and the four result fields are read
 * only.
 */
package SyreLia;

import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.SyreLiaEvent;

import AcData.CBlueInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;

import ValmeTor.ValmeTorFrm;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * <p>タイトル: 青色申告特別控除額の計算</p>
 * <p>説　明: 本年分の不動産所得の金額と青色申告特別控除前の所得金額から、
 * 65万円（または10万円）の控除を受ける場合の青色申告特別控除額を計算して表示する。</p>
 */
public class CBlueKessanCalcKoujoFrm extends ValmeTorFrm
{
  /**
   * Digit count passed to the two input fields; the result fields use the default constructor.
   */
  private static int KETA_KINGAKU = 14;
  /** 控除の限度額 */
  static final long GENDO_65 = 650000L;
  static final long GENDO_10 = 100000L;

  JPanel contentPane;
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlFGMain = new CFieldGroupSub();

  private static final String TITLE = "青色申告特別控除額の計算";

  JLabel lblFudosan = new JLabel();
  JLabel lblShotoku = new JLabel();
  JLabel lbl65 = new JLabel();
  JLabel lbl65Sagaku = new JLabel();
  JLabel lbl65Koujo = new JLabel();
  JLabel lbl10 = new JLabel();
  JLabel lbl10Sagaku = new JLabel();
  JLabel lbl10Koujo = new JLabel();

  /** ⑥ 本年分の不動産所得の金額 */
  CAcKingakuText txtFudosan = new CAcKingakuText(KETA_KINGAKU);
  /** ⑦ 青色申告特別控除前の所得金額 */
  CAcKingakuText txtShotoku = new CAcKingakuText(KETA_KINGAKU);
  /** ⑧ 65万円－⑥ */
  CAcKingakuText txt65Sagaku = new CAcKingakuText();
  /** ⑨ ⑦と⑧のいずれか少ない方 */
  CAcKingakuText txt65Koujo = new CAcKingakuText();
  /** ⑩ 10万円－⑥ */
  CAcKingakuText txt10Sagaku = new CAcKingakuText();
  /** ⑪ ⑦と⑩のいずれか少ない方 */
  CAcKingakuText txt10Koujo = new CAcKingakuText();

  CAcButton btnCancel = new CAcButton();

  CBlueInfo BlueInfo = null;

  /** 構築 */
  public CBlueKessanCalcKoujoFrm(CBlueInfo info) throws CAcInstanceException
  {
    // Window events are enabled so that processWindowEvent below receives the close request.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    BlueInfo = info;
    // A CAcException while building becomes CAcInstanceException for the caller; any other
    // exception is printed and the window is still created.
    try
    {
      jbInit();
      pnlFG.setup();
    }
    catch(CAcException e)
    {
      throw new CAcInstanceException(e);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception
  {
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(null);
    this.setSize(new Dimension(800, 600));
    this.setResizable(false);
    this.setTitle(TITLE);

    pnlFG.setBounds(new Rectangle(0, 0, 800, 588));
    pnlFG.setOpaque(true);
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGMain.setOpaque(true);
    pnlFGMain.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGMain.setBounds(new Rectangle(4, 40, 785, 446));
    pnlFGMain.setLayout(null);
    pnlFGMain.setBorder(BorderFactory.createEtchedBorder());

    setRow(lblFudosan, "⑥ 本年分の不動産所得の金額", txtFudosan, 30);
    setRow(lblShotoku, "⑦ 青色申告特別控除前の所得金額", txtShotoku, 60);
    lbl65.setText("65万円の青色申告特別控除を受ける場合");
    lbl65.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lbl65.setBounds(new Rectangle(30, 110, 400, 20));
    setRow(lbl65Sagaku, "⑧ 65万円－⑥（赤字のときは０）", txt65Sagaku, 135);
    setRow(lbl65Koujo, "⑨ 青色申告特別控除額（⑦と⑧のいずれか少ない方）", txt65Koujo, 165);
    lbl10.setText("上記以外の場合");
    lbl10.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lbl10.setBounds(new Rectangle(30, 215, 400, 20));
    setRow(lbl10Sagaku, "⑩ 10万円－⑥（赤字のときは０）", txt10Sagaku, 240);
    setRow(lbl10Koujo, "⑪ 青色申告特別控除額（⑦と⑩のいずれか少ない方）", txt10Koujo, 270);
    // Only ⑥ and ⑦ accept input; the four results are written by dispContents.
    txt65Sagaku.setAcEditable(false);
    txt65Koujo.setAcEditable(false);
    txt10Sagaku.setAcEditable(false);
    txt10Koujo.setAcEditable(false);

    btnCancel.setText("閉じる (F12)");
    btnCancel.setBounds(new Rectangle(658, 405, 102, 26));
    btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
    btnCancel.setMargin(new Insets(2, 4, 2, 4));

    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGMain, null);
    pnlFGMain.add(lblFudosan, null);
    pnlFGMain.add(txtFudosan, null);
    pnlFGMain.add(lblShotoku, null);
    pnlFGMain.add(txtShotoku, null);
    pnlFGMain.add(lbl65, null);
    pnlFGMain.add(lbl65Sagaku, null);
    pnlFGMain.add(txt65Sagaku, null);
    pnlFGMain.add(lbl65Koujo, null);
    pnlFGMain.add(txt65Koujo, null);
    pnlFGMain.add(lbl10, null);
    pnlFGMain.add(lbl10Sagaku, null);
    pnlFGMain.add(txt10Sagaku, null);
    pnlFGMain.add(lbl10Koujo, null);
    pnlFGMain.add(txt10Koujo, null);
    pnlFGMain.add(btnCancel, null);

    setEntryFrmItems(pnlFG, 0, 0, txtFudosan, null);
    super.jbInit();
  }

  //項目名と金額欄の行
  private void setRow(JLabel lbl, String text, CAcKingakuText txt, int y)
  {
    // Puts a 400-pixel label at x 30 and a right-aligned 150-pixel amount field at x 440 on the
    // same row y.
    lbl.setText(text);
    lbl.setFont(CAcConstant.FONT_BODYLITERAL);
    lbl.setBounds(new Rectangle(30, y, 400, 22));
    txt.setHorizontalAlignment(SwingConstants.RIGHT);
    txt.setBounds(new Rectangle(440, y, 150, 22));
  }

  protected void setTitleLabels()
  {
    lblTitle.setText(TITLE);
    super.setTitleLabels();
    setMstFrame();
  }

  /**
   * 控除額を計算して表示する
   */
  protected void dispContents(int row)
  {
    long fudosan = txtFudosan.getLong();
    long shotoku = txtShotoku.getLong();
    // A negative ⑥ is treated as zero before subtracting, and a difference below zero becomes
    // zero. Example: ⑥ 200,000 and ⑦ 500,000 give ⑧ 450,000 and ⑨ 450,000, while ⑩ is 100,000 −
    // 200,000 floored to 0, so ⑪ is 0.
    long sagaku65 = Math.max(GENDO_65 - Math.max(fudosan, 0L), 0L);
    long sagaku10 = Math.max(GENDO_10 - Math.max(fudosan, 0L), 0L);
    txt65Sagaku.setLong(sagaku65);
    // The outer max keeps the deduction at zero when ⑦ is negative; example: ⑦ −30,000 with ⑧
    // 650,000 gives ⑨ 0.
    txt65Koujo.setLong(Math.max(Math.min(shotoku, sagaku65), 0L));
    txt10Sagaku.setLong(sagaku10);
    txt10Koujo.setLong(Math.max(Math.min(shotoku, sagaku10), 0L));
  }

  protected void onConfirmShori(SyreLiaEvent e)
  {
    super.onConfirmShori(e);
    // Recalculates only for the two input fields, after the base handling of the confirm.
    if (e.Source == txtFudosan || e.Source == txtShotoku)
    {
      dispContents(0);
    }
  }

  protected JComponent onEnteredShori(SyreLiaEvent e)
  {
    // The cancel button disposes the window, and the base result is still returned.
    if (e.Source == btnCancel) dispose();
    return super.onEnteredShori(e);
  }

  protected void btnF12_actionPerformed(ActionEvent e)
  {
    dispose();
  }

  protected void processWindowEvent(WindowEvent e)
  {
    // Closing with the window button disposes the window directly; no other step runs first.
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      dispose();
    }
    else
    {
      super.processWindowEvent(e);
    }
  }

  public void show()
  {
    super.show();
    // The calculation runs after showing, so the result fields match whatever the inputs hold when
    // the window appears.
    dispContents(0);
  }

  protected long getMyHelpTopic()
  {
    return -1;
  }

  protected boolean isWidesize()
  {
    return false;
  }
}
