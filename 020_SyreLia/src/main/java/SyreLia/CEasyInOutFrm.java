package SyreLia;

import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;

import AcData.CEasyAplArray;

import CmData.CAcException;
import CmData.CAcInstanceException;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * <p>Description: かんたんシリーズで、売上と入金・購入と支払の登録を行う画面の親クラス。
 * 見出しで入金元（出金元）の科目を指定し、明細で日付・相手先・金額・摘要を入力する。
 * 画面の種別（0:購入と支払、1:売上と入金）と項目名は子クラスで指定する。</p>
 */
public class CEasyInOutFrm extends CSyreLiaFrm
{
  /** 画面の種別 0:購入と支払 1:売上と入金 */
  protected int InOutMode;
  /** 親画面から渡された配列（メニューから起動した場合は null） */
  protected CEasyAplArray AplArray;
  /** 明細の表示行数 */
  protected int MaxMeisai = 10;

  JPanel contentPane;
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlBdMeisho = new CFieldGroupSub();
  CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();

  JLabel lblH1 = new JLabel();
  CAcRefText txtHeaderKamoku = new CAcRefText(true);
  JLabel lblB1 = new JLabel();
  JLabel lblB2 = new JLabel();
  JLabel lblB3 = new JLabel();
  JLabel lblB4 = new JLabel();

  CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
  CAcRefText[] txttorihikisaki = new CAcRefText[MaxMeisai];
  CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
  CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];

  /**
   * メニューから起動
   * @param mode 画面の種別
   */
  public CEasyInOutFrm(int mode) throws CAcInstanceException
  {
    try {
      initFrm(mode, null);
    }
    catch (CAcException e) {
      throw new CAcInstanceException(e);
    }
  }

  /**
   * 親画面から起動
   * @param mode 画面の種別
   * @param aplarray 親画面の配列
   */
  public CEasyInOutFrm(int mode, CEasyAplArray aplarray) throws CAcException
  {
    initFrm(mode, aplarray);
  }

  private void initFrm(int mode, CEasyAplArray aplarray) throws CAcException
  {
    InOutMode = mode;
    AplArray = aplarray;
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
      pnlFG.setup();
    }
    catch (CAcException e) {
      throw e;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected void jbInit() throws Exception
  {
    setSize(new Dimension(800 + extendstoW1024, 600 + extendstoH768));
    contentPane = (JPanel) getContentPane();
    contentPane.setLayout(null);
    contentPane.setBackground(CAcConstantChobo.COLOR_PNL1);
    pnlFG.setLayout(null);
    pnlFG.setBounds(new Rectangle(0, 0, 800 + extendstoW1024, 588 + extendstoH768));
    pnlHdFGSub.setLayout(null);
    pnlHdFGSub.setBounds(new Rectangle(0, 45, 800, 35));
    pnlBdMeisho.setLayout(null);
    pnlBdMeisho.setBounds(new Rectangle(0, 80, 800, 22));
    pnlBdFGSub.setLayout(null);
    pnlBdFGSub.setBounds(new Rectangle(0, 102, 800, 22 * MaxMeisai + 4));

    setLabel(lblH1, "", 15, 5, 70);
    txtHeaderKamoku.setBounds(new Rectangle(85, 5, 150, 21));
    setLabel(lblB1, "日付", 15, 0, 80);
    setLabel(lblB2, "", 96, 0, 200);
    setLabel(lblB3, "金額", 297, 0, 120);
    setLabel(lblB4, "摘要", 418, 0, 300);
    txtdendt[0] = new CAcRefText();
    txtdendt[0].setBounds(new Rectangle(15, 0, 80, 21));
    txttorihikisaki[0] = new CAcRefText();
    txttorihikisaki[0].setBounds(new Rectangle(96, 0, 200, 21));
    txtkingaku[0] = new CAcKingakuText(14);
    txtkingaku[0].setBounds(new Rectangle(297, 0, 120, 21));
    txttekiyo[0] = new CAcTekiyoText(1);
    txttekiyo[0].setBounds(new Rectangle(418, 0, 300, 21));
    pnlFG.setBodyInterval(22);

    contentPane.add(pnlFG, null);
    pnlFG.add(pnlHdFGSub, null);
    pnlHdFGSub.add(lblH1, null);
    pnlHdFGSub.add(txtHeaderKamoku, null);
    pnlFG.add(pnlBdMeisho, null);
    pnlBdMeisho.add(lblB1, null);
    pnlBdMeisho.add(lblB2, null);
    pnlBdMeisho.add(lblB3, null);
    pnlBdMeisho.add(lblB4, null);
    pnlFG.add(pnlBdFGSub, null);
    pnlBdFGSub.add(txtdendt, null);
    pnlBdFGSub.add(txttorihikisaki, null);
    pnlBdFGSub.add(txtkingaku, null);
    pnlBdFGSub.add(txttekiyo, null);
    pnlFunctionBtn.setBackground(CAcConstantChobo.COLOR_PNL2);

    setEntryFrmItems(pnlFG, MaxMeisai, 1, txtHeaderKamoku, txtdendt);
    super.jbInit();
    HasPrintLink = true;
  }

  //ラベルの設定
  private void setLabel(JLabel lbl, String text, int x, int y, int w)
  {
    lbl.setText(text);
    lbl.setFont(CAcConstant.FONT_BODYLITERAL);
    lbl.setHorizontalAlignment(SwingConstants.CENTER);
    lbl.setBounds(new Rectangle(x, y, w, 21));
  }

  /**
   * 終了（F12）
   */
  protected void btnF12_actionPerformed(ActionEvent e)
  {
    if (assureModify()) dispose();
  }
}
