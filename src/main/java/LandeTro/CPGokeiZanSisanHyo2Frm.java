/*
 * Builds a print-condition dialog on CPkSitei2Frm that marks its output as print type 270 and
 * arranges the year, tax, display-type, report-choice and department controls. Its width grows by
 * 270 pixels when CAppInfo reports isTorihikiZanKanri(). In that case it also places the
 * trading-partner selectors, and it places the date-key range fields only when
 * UseTorihikisakiDateKey is also set. resetProperties places the controls before calling the
 * superclass layout, then moves the print button afterwards. finalCheck runs the superclass checks
 * first and only then fixes the yen unit and copies the A3 choice into the print condition.
 */
package LandeTro;

import AlnoVel.CAcConstant;

import AcData.CAppInfo;
import AcData.CPrintInfo;
import AcData.CPrintJokenChobo;
import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CPrintJoken;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

public class CPGokeiZanSisanHyo2Frm extends CPkSitei2Frm {

  /**
   * 印刷情報セット。
   */
  protected void setPrintInfo(CPrintInfo PrintInfo) {
    // The type number is the only print information this dialog sets; everything else comes from
    // the superclass.
    PrintInfo.setType(270);
  }

  /** コンストラクタ。
   * @throws CAcInstanceException
   */
  public CPGokeiZanSisanHyo2Frm() throws CAcInstanceException {
  }

  /** コンストラクタ。
   * @param	SelInfo	初期選択情報
   * @param	PrintJoken	ダイアログ用の引数構造体
   * @throws CAcInstanceException
   */
  public CPGokeiZanSisanHyo2Frm(CSelInfo SelInfo, CPrintJoken PrintJoken) throws CAcInstanceException {
    super(SelInfo, PrintJoken);
  }

  /**
   * レイアウトを行う。
   */
  protected void resetProperties() {
    // The extra height ii and the extra width dx are added to the frame, pnlFG and pnlFGSub alike,
    // so the three stay in step. With the flag set, the frame is 792 by 495 and pnlFGSub is 811 by
    // 385; without it, 522 by 495 and 541 by 385.
    int ii = 75;
    int dx = CAppInfo.getAppInfo().isTorihikiZanKanri() ? 270 : 0;
    this.setSize(new Dimension(522 + dx, 420 + ii));
    pnlFG.setBounds(new Rectangle(-3, 0, 522 + dx , 420 + ii));
    pnlFGSub.setBounds(new Rectangle(0, 40, 541 + dx, 310 + ii));

    pnlChohyoFGSub.setBounds(new Rectangle(23, 235, 233, 70));
    lblChohyo.setBounds(new Rectangle(12, 215, 100, 20));

    // The panel is made non-opaque, so the background colour set on it and on its radio buttons
    // does not show while opaque stays false.
    pnlHyojiTypeFGSub.setBounds(new Rectangle(23, 185, 233, 34));
    pnlHyojiTypeFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlHyojiTypeFGSub.setLayout(null);
    pnlHyojiTypeFGSub.setBackground(new Color(213, 205, 229));
    pnlHyojiTypeFGSub.setOpaque(false);

    //表示タイプ
    radHyojiTypeZougen.setText("増減");
    radHyojiTypeZougen.setBackground(new Color(213, 205, 229));
    radHyojiTypeZougen.setBounds(new Rectangle(10, 6, 90, 18));
    radHyojiTypeZougen.setOpaque(false);

    radHyojiTypeKurikoshi.setOpaque(false);
    radHyojiTypeKurikoshi.setText("繰越");
    radHyojiTypeKurikoshi.setBackground(new Color(213, 205, 229));
    radHyojiTypeKurikoshi.setBounds(new Rectangle(118, 6, 90, 18));

    //決算回数
    radKessan1.setBounds(new Rectangle(60, 25, 50, 18));
    radKessan2.setBounds(new Rectangle(116, 25, 77, 18));

    radZeikomi.setBounds(new Rectangle(10, 6, 90, 18));
    radZeinuki.setBounds(new Rectangle(118, 6, 90, 18));

    chkBumon.setBounds(new Rectangle(259, 0, 100, 20));

    pnlChohyoFGSub.setVisible(true);
    chkChohyoTai.setVisible(true);
    chkChohyoSon.setVisible(true);
    chkChohyo3.setVisible(true);
    chkIsA3.setVisible(true);

    // The yen-unit radios are hidden because finalCheck always writes a fixed unit of 1.
    radYenTani0.setVisible(false);
    radYenTani1000.setVisible(false);

    pnlBumonFGSub.setBounds(new Rectangle(273, 23, 233, 280));
    scpBumon.setBounds(new Rectangle(4, 6, 225, 270));

    //日付キーの有無で、pnlTorihikiFGSubの高さを変更
    int y = CAppInfo.getAppInfo().UseTorihikisakiDateKey ? 55 : 0;
    // Its x of 521 lies beyond the base width of pnlFGSub (541 minus the panel), so the panel fits
    // only when dx widens pnlFGSub to 811. addComponents adds it under that same flag.
    pnlTorihikiFGSub.setBounds(new Rectangle(521, 22, 256, 34 + y));
    pnlTorihikiFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlTorihikiFGSub.setBackground(new Color(213, 205, 229));
    pnlTorihikiFGSub.setFont(new java.awt.Font("Monospaced", 0, 12));
    pnlTorihikiFGSub.setLayout(null);
    pnlTorihikiFGSub.setOpaque(false);
    // The panel itself is disabled; what the child reference fields do with that is left to their
    // own classes.
    pnlTorihikiFGSub.setEnabled(false);

    lblTorihikiTitle.setText("取引先");
    lblTorihikiTitle.setBounds(new Rectangle(511, 0, 45, 20));
    lblTorihikiTitle.setBackground(new Color(213, 205, 229));
    lblTorihikiTitle.setOpaque(false);
    lblTorihikiTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    radToriNashi.setText("なし");
    radToriNashi.setBounds(new Rectangle(551, 0, 50, 20));
    radToriNashi.setBackground(new Color(213, 205, 229));
    radToriNashi.setOpaque(false);
    radToriNashi.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    radToriBetu.setText("取引先別");
    radToriBetu.setBounds(new Rectangle(606, 0, 80, 20));
    radToriBetu.setBackground(new Color(213, 205, 229));
    radToriBetu.setOpaque(false);
    radToriBetu.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    radToriShukei.setText("取引先合算");
    radToriShukei.setBounds(new Rectangle(691, 0, 90, 20));
    radToriShukei.setBackground(new Color(213, 205, 229));
    radToriShukei.setOpaque(false);
    radToriShukei.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    refSttTorihiki.setBounds(new Rectangle(17, 8, 105, 21));
    lblTorihikiCodeKara.setBounds(new Rectangle(123, 6, 19, 26));
    lblTorihikiCodeKara.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    refEndTorihiki.setBounds(new Rectangle(136, 8, 104, 21));

    lblDateKey.setBounds(new Rectangle(17, 36, 100, 20));
    lblDateKey.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    txtSttDeteKey.setFont(CAcConstant.FONT_CHAR);
    txtSttDeteKey.setHorizontalAlignment(SwingConstants.RIGHT);
    txtSttDeteKey.setBounds(new Rectangle(17, 56, 76, 21));
    lblDateKeyKara.setBounds(new Rectangle(95, 56, 19, 26));
    lblDateKeyKara.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    txtEndDeteKey.setFont(CAcConstant.FONT_CHAR);
    txtEndDeteKey.setHorizontalAlignment(SwingConstants.RIGHT);
    txtEndDeteKey.setBounds(new Rectangle(110, 56, 76, 21));

    chkOutCode.setVisible(true);
    chkOutCode.setBounds(new Rectangle(270, 320, 130, 20));

    // The print-button shift of 135 is half of dx (270), which keeps the button centred in the
    // widened frame.
    int x = CAppInfo.getAppInfo().isTorihikiZanKanri() ? 135 : 0;
    // The superclass layout runs before the print-button line, because that line reads the
    // button's current y, width and height and replaces only its x. The result is x -10 normally
    // and 125 with the partner flag on.
    super.resetProperties();
    pnlPrintBtn.setBounds(new Rectangle(-10 + x, pnlPrintBtn.getY(), pnlPrintBtn.getWidth(), pnlPrintBtn.getHeight()));
  }

  /**
   *  Componentを追加する。
   */
  protected void addComponents() {
    // Each control that resetProperties positions must be added to its parent here to appear.
    // Controls not added (for example chkChohyo4 to 6 are added, but the yen radios are not) stay
    // off screen whatever their bounds.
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
    pnlNendoFGSub.add(lblDenmmKara, null);
    pnlNendoFGSub.add(lblSttGatudo, null);
    pnlNendoFGSub.add(lblEndGatudo, null);
    pnlNendoFGSub.add(lblKessanShiwake, null);

    pnlFGSub.add(lblKikanTitle, null);

    pnlFGSub.add(pnlZeiFGSub, null);
    pnlZeiFGSub.add(radZeikomi, null);
    pnlZeiFGSub.add(radZeinuki, null);

    pnlFGSub.add(pnlHyojiTypeFGSub, null);
    pnlHyojiTypeFGSub.add(radHyojiTypeZougen, null);
    pnlHyojiTypeFGSub.add(radHyojiTypeKurikoshi, null);

    pnlFGSub.add(lblChohyo, null);
    pnlFGSub.add(pnlChohyoFGSub, null);
    pnlChohyoFGSub.add(chkChohyoTai, null);
    pnlChohyoFGSub.add(chkChohyoSon, null);
    pnlChohyoFGSub.add(chkChohyo3, null);
    pnlChohyoFGSub.add(chkChohyo4, null);
    pnlChohyoFGSub.add(chkChohyo5, null);
    pnlChohyoFGSub.add(chkChohyo6, null);
    pnlChohyoFGSub.add(chkIsA3, null);

    pnlFGSub.add(chkBumon, null);
    pnlFGSub.add(cmbPatternBumon, null);
    pnlFGSub.add(pnlBumonFGSub, null);
    pnlBumonFGSub.add(scpBumon, null);
    pnlFGSub.add(chkOutCode, null);

    // The boolean passed with each radio is its initial selection in the group. Here Kessan2 and
    // Kurikoshi start selected, and radDenmm starts as the period choice.
    grpZei.add(radZeikomi,true);
    grpZei.add(radZeinuki,true);
    grpKessan.add(radKessan1,false);
    grpKessan.add(radKessan2,true);
    grpKessan.add(radKessan3,false);
    grpKikan.add(radDenmm,true);
    grpKikan.add(radDendt,false);
    grpHyojiType.add(radHyojiTypeZougen,false);
    grpHyojiType.add(radHyojiTypeKurikoshi,true);

    // The partner controls are added only under the same flag that widened the layout. The
    // date-key fields are nested under the second flag, so they never appear without the partner
    // panel.
    if (CAppInfo.getAppInfo().isTorihikiZanKanri()) {
      pnlFGSub.add(lblTorihikiTitle, null);
      pnlFGSub.add(radToriNashi, null);
      pnlFGSub.add(radToriBetu, null);
      pnlFGSub.add(radToriShukei, null);

      pnlFGSub.add(pnlTorihikiFGSub, null);
      pnlTorihikiFGSub.add(refSttTorihiki, null);
      pnlTorihikiFGSub.add(refEndTorihiki, null);
      pnlTorihikiFGSub.add(lblTorihikiCodeKara, null);
      if (CAppInfo.getAppInfo().UseTorihikisakiDateKey) {
        pnlTorihikiFGSub.add(lblDateKey, null);
        pnlTorihikiFGSub.add(txtSttDeteKey, null);
        pnlTorihikiFGSub.add(txtEndDeteKey, null);
        pnlTorihikiFGSub.add(lblDateKeyKara, null);
      }
    }
  }

  /**
   * 最終チェック処理。
   *
   * @return
   */
  protected boolean finalCheck() {
    // The overrides apply only when the superclass checks pass; on failure the print condition is
    // left as the superclass left it.
    boolean ret = super.finalCheck();
    if (ret) {
      //金額単位は固定値をセットする
      ((CPrintJokenChobo) PrintJoken).setYenTani(1);
      ((CPrintJokenChobo) PrintJoken).setIsA3(chkIsA3.isSelected());
      // The A3 choice is stored both in the print condition and through setExIsA3, so both receive
      // the same checkbox state read at confirm time.
      setExIsA3(chkIsA3.isSelected());
    }
    return ret;
  }

  /**
   * 印刷パラメータ引数の金額単位設定(何もしない)。
   *
   * @throws CAcException
   */
  protected void writeMyInfoYenTani() throws CAcException {
  }

  /**
   * The help topic number is fixed for this dialog.
   */
  protected long getMyHelpTopic() {
    return 10010107L;
  }

}
