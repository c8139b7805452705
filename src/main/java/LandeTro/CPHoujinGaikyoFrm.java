/*
 * Builds a print-setting frame on CPrintBasicFrm with a year combo and three check boxes
 * (chkOmote, chkUra, chkOCR), and registers it as print type 2090. Each constructor sets the print
 * type and then calls jbInit. jbInit lays out absolute-positioned panels, adds them through
 * addComponents, hands pnlFG to the print base, and fills the defaults through dispContents. On
 * print, finalCheck replaces SelInfo, writes the selected year's kishu and kimatsu months into the
 * month fields, lets setNendoJoho validate, and appends one CSelHoujinGaikyo holding the three
 * check box states. reSet and both dispContents overloads restore the same check box defaults.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantKessan;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CPrintInfo;
import AcData.CSelHoujinGaikyo;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CPrintJoken;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * CPHoujinGaikyoFrm は法人概況書出力のフレームです
 */
public class CPHoujinGaikyoFrm extends CPrintBasicFrm {

    /**
     * Taken from getContentPane in jbInit; every other panel hangs off it through pnlFG.
     */
    JPanel contentPane;
    CFieldGroup pnlFG = new CFieldGroup();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    JLabel lblChohyo = new JLabel();
    CFieldGroupSub pnlChohyoFGSub = new CFieldGroupSub();
    CAcCheckBox chkOmote = new CAcCheckBox();
    CAcCheckBox chkUra = new CAcCheckBox();
    JLabel lblYoshiki = new JLabel();
    CFieldGroupSub pnlYoshikiFGSub = new CFieldGroupSub();
    CAcCheckBox chkOCR = new CAcCheckBox();

    /**
     * コンストラクタ
     */
    public CPHoujinGaikyoFrm() throws CAcInstanceException {

        // Window events are enabled so processWindowEvent receives them even when no listener is
        // registered.
        this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        // The print type is set on PrintInfo before the layout is built.
        setPrintInfo(PrintInfo);

        try {
            jbInit();
            pnlFG.setup();
        } catch (CAcException e) {
            // A CAcException from the layout or from pnlFG.setup() ends construction as
            // CAcInstanceException. Any other exception is only printed, so the constructor still
            // returns a frame that may be only partly built.
            throw new CAcInstanceException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * コンストラクタ
     */
    public CPHoujinGaikyoFrm(CSelInfo aInfo, CPrintJoken aJoken) throws CAcInstanceException {
        // Passes the selection and print conditions to the parent first, then builds the frame the
        // same way as the no-argument constructor.
        super(aInfo, aJoken);

        this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        setPrintInfo(PrintInfo);

        try {
            jbInit();
            pnlFG.setup();
        } catch (CAcException e) {
            throw new CAcInstanceException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初期化
     */
    protected void setPrintInfo(CPrintInfo inf) {
        inf.setType(2090);
    }

    /**
     * 初期化
     */
    public void jbInit() throws Exception {
        contentPane = (JPanel) this.getContentPane();
        contentPane.setBounds(new Rectangle(10, 10, 700, 590));
        contentPane.setLayout(null);
        contentPane.setOpaque(true);
        this.setSize(new Dimension(522, 335));
        pnlFG.setLayout(null);
        // The height of 335 set here is read later to place the button row at y 335 - 37 - 33 =
        // 265, so this line must come before that one.
        pnlFG.setBounds(new Rectangle(-3, 0, 522, 335));
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setOpaque(true);
        pnlFGSub.setLayout(null);
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFGSub.setBounds(new Rectangle(0, 40, 541, 215));
        pnlFGSub.setOpaque(true);
        lblKikanTitle.setBounds(new Rectangle(113, 2, 47, 21));
        lblKikanTitle.setText("期間");
        pnlNendoFGSub.setBounds(new Rectangle(113, 23, 303, 60));
        pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlNendoFGSub.setBackground(new Color(213, 205, 229));
        pnlNendoFGSub.setFont(new java.awt.Font("Monospaced", 0, 12));
        pnlNendoFGSub.setLayout(null);
        pnlNendoFGSub.setOpaque(false);
        cmbNendo.setBounds(new Rectangle(60, 20, 180, 21));
        lblChohyo.setBounds(new Rectangle(113, 93, 80, 20));
        lblChohyo.setText("帳票");
        lblChohyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        pnlChohyoFGSub.setBounds(new Rectangle(113, 113, 150, 55));
        pnlChohyoFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlChohyoFGSub.setBackground(new Color(213, 205, 229));
        pnlChohyoFGSub.setFont(new java.awt.Font("Monospaced", 0, 12));
        pnlChohyoFGSub.setLayout(null);
        pnlChohyoFGSub.setOpaque(false);
        chkOmote.setText("表");
        chkOmote.setBounds(new Rectangle(20, 5, 80, 20));
        chkOmote.setBackground(new Color(213, 205, 229));
        chkOmote.setOpaque(false);
        chkOmote.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkUra.setText("裏");
        chkUra.setBounds(new Rectangle(20, 30, 80, 20));
        chkUra.setBackground(new Color(213, 205, 229));
        chkUra.setOpaque(false);
        chkUra.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblYoshiki.setBounds(new Rectangle(266, 93, 80, 20));
        lblYoshiki.setText("用紙");
        lblYoshiki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        pnlYoshikiFGSub.setBounds(new Rectangle(266, 113, 150, 55));
        pnlYoshikiFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlYoshikiFGSub.setBackground(new Color(213, 205, 229));
        pnlYoshikiFGSub.setFont(new java.awt.Font("Monospaced", 0, 12));
        pnlYoshikiFGSub.setLayout(null);
        pnlYoshikiFGSub.setOpaque(false);
        chkOCR.setText("OCR用紙");
        chkOCR.setBounds(new Rectangle(20, 17, 80, 20));
        chkOCR.setBackground(new Color(213, 205, 229));
        chkOCR.setOpaque(false);
        chkOCR.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        // ボタンの列の設定
        pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight() - 37 - 33, 522, 25));
        lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        addComponents();

        // ﾗｼﾞｵﾎﾞﾀﾝｸﾞﾙｰﾌﾟの登録
        grpKessan.add(radKessan1, true);
        // Only radKessan1 is registered with true; finalCheck also forces radKessan1 on before the
        // year check runs.
        grpKessan.add(radKessan2, false);
        grpKessan.add(radKessan3, false);

        //==========================================================
        //  画面入力フィールドＢＩＲＴＨ
        //==========================================================
        setPrintFrmItems(pnlFG);
        // Called after addComponents, so every control is already inside pnlFG when the print base
        // receives it.
        printFrm_jbInit();

        // 日付フラグの設定
        FlgDate = 0;
        // 表示内容の設定
        dispContents();
        // FlgDate is 0 only while dispContents sets the initial values and stays 50 afterwards.
        // radDenmm is selected last, after the defaults are shown.
        FlgDate = 50;
        radDenmm.setSelected(true);
    }

    /**
     * イベントの処理（生成メソッド）
     */
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
    }

    /**
     * 画面への配置
     */
    protected void addComponents() {
        // Each group of check boxes sits in its own bordered sub-panel inside pnlFGSub, and
        // cmbNendo is the only control placed in pnlNendoFGSub.
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(lblKikanTitle, null);
        pnlFGSub.add(pnlNendoFGSub, null);
        pnlNendoFGSub.add(cmbNendo, null);
        pnlFGSub.add(lblChohyo, null);
        pnlFGSub.add(pnlChohyoFGSub, null);
        pnlChohyoFGSub.add(chkOmote, null);
        pnlChohyoFGSub.add(chkUra, null);
        pnlFGSub.add(lblYoshiki, null);
        pnlFGSub.add(pnlYoshikiFGSub, null);
        pnlYoshikiFGSub.add(chkOCR, null);
    }

    /**
     * タイトルラベルの設定
     */
    public void setTitleLabels() {
        super.setTitleLabels();
        // Replaces the parent's title icon with the long title image after the parent has set up
        // the labels.
        lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);
    }

    /**
     * 画面情報の表示。
     */
    protected void dispContents() {

        // Fills the year controls through dispNendoJoho, then checks chkOmote and chkUra and
        // clears chkOCR.
        dispNendoJoho();
        chkOmote.setSelected(true);
        chkUra.setSelected(true);
        chkOCR.setSelected(false);
    }

    /**
     * 画面情報の表示。
     */
    protected void dispContents(CSelInfo aSel, CPrintJoken aJoken) {

        // With a selection, only the year comes from aSel.getSelDate(); the check boxes get the
        // same fixed defaults as in the no-argument version. Without a selection, the no-argument
        // version runs.
        if (aSel != null) {
            dispNendoJoho(aSel.getSelDate());
            chkOmote.setSelected(true);
            chkUra.setSelected(true);
            chkOCR.setSelected(false);
        } else {
            dispContents();
        }
    }

    /**
     * 最終チェック処理。
     */
    protected boolean finalCheck() {

        //  新規検索IDの設定
        SelInfo = new CSelInfo();

        // txtSttdenmm and txtEnddenmm are not placed in this frame's layout, so their values come
        // only from these two lines, built from the selected year's kishu and kimatsu through
        // getGatsudo.
        CAcNendo nend = (CAcNendo)cmbNendo.getSelectedItem();
    	txtSttdenmm.setText(String.valueOf(nend.getGatsudo(nend.getKishu())));
    	txtEnddenmm.setText(String.valueOf(nend.getGatsudo(nend.getKimatsu())));

        // radKessan1 is forced on every time, so setNendoJoho always runs with the same kessan
        // option whatever the earlier state was.
        grpKessan.setSelected(radKessan1);
        //  年度情報・決算情報
        if (!setNendoJoho()) {
            // Returning here leaves SelInfo as the fresh empty object created above, not the
            // previous selection.
            return false;
        }

        //==========================================================
        // 法人概況書選択要素
        //==========================================================
        CSelHoujinGaikyo lSel = new CSelHoujinGaikyo();
        lSel.m_isOutOmote = chkOmote.isSelected();
        lSel.m_isOutUra = chkUra.isSelected();
        lSel.m_isOCRYoshi = chkOCR.isSelected();
        // At least one of chkOmote and chkUra must be checked, and chkOCR alone is not enough.
        // Otherwise message 43 is shown, NextCompo sends focus back to chkOmote, and SelInfo stays
        // empty.
        if (!lSel.m_isOutOmote && !lSel.m_isOutUra) {
            CMsgBox.show(this, 43, "", "CPHoujinGaikyoFrm");
            NextCompo = chkOmote;
            return false;
        }
        // On success, exactly one CSelHoujinGaikyo is appended to the new SelInfo.
        SelInfo.SelElements.add(lSel);
        return true;
    }

    /**
     * フィールドの再設定処理。
     */
    protected void reSet() {
        // Restores the no-argument defaults, including the year through dispNendoJoho, rather than
        // any selection passed at construction.
        dispContents();
    }

    /**
     * フィールドの項目別処理（確認キー不可能フィールド用）
     */
    protected void onConfirmShori(SyreLiaEvent e) {

        //遷移先フィールド初期化
        NextCompo = null;
        //変更フィールドはJComponentにキャストして比較
        JComponent f = (JComponent) e.Source;

        // Only the two month fields trigger checkNendoJoho; a confirm from any other field does
        // nothing here.
        if (f == txtSttdenmm || f == txtEnddenmm) {
            //対象期間入力ﾁｪｯｸ
            checkNendoJoho(e);
        }
    }

    /**
     * csv出力の有効化メソッド。<br>
     * 帳票に応じて表示・非表示がある場合このメソッドをオーバーライドさせる
     * @return boolean csv出力の有効性
     * true=有効。対象となるコンポーネントを表示する
     * false=無効。対象となるコンポーネントを非表示にする
     */
    protected boolean needCSV() {
    	return false;
    }

    protected long getMyHelpTopic() {
        return 10010233L;
    }

}
