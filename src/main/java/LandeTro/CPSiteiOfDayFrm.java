/*
 * Builds a Swing frame whose absolutely positioned controls let the user pick which journal
 * entries to print, using voucher date or month range, update date, voucher number, accounts,
 * departments, business partner, tax class, memo text, sticky-note colours, amount and input
 * screen. Each filter has a checkbox that enables its inputs through onChangedShori and
 * setAllEnabled. onConfirmShori checks single fields as they are confirmed and picks the next
 * focus, while finalCheck validates everything and turns the ticked filters into a fresh CSelInfo
 * and CPrintJokenChobo. dispContents either loads defaults or restores a given CSelInfo.
 * setChangeModel reloads the account, department and tax models whenever the fiscal year changes.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcMyListCellRenderer;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CMultiSelectionTree;
import AlnoVel.CPopupRefSortList;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CDenpyoLink;
import AcData.COrderbyDenpyo;
import AcData.CPatternRec;
import AcData.CPrintInfo;
import AcData.CPrintJokenChobo;
import AcData.CRefHojokamokuTree;
import AcData.CRefKamokuTree;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelInfo;
import AcData.CSelectList;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelBzTorihikiText;
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelDenNo;
import AcData.SelElement.CSelFusen;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelKingaku;
import AcData.SelElement.CSelMotoGamen;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelTantosha;
import AcData.SelElement.CSelTekiyoText;
import AcData.SelElement.CSelZeiKbn;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CKana;
import CmData.CMessages;
import CmData.CPrintJoken;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelElement;
import CmData.CSelNormalDate;
import CmData.CSjis;
import CmData.CTrimmedTreeModel;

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
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.tree.TreePath;

/**
 * <p>
 * 説明 : 日計表指定モジュール画面
 * </p>
 */

public class CPSiteiOfDayFrm extends CPrintBasicFrm {
    /**
     * Component that raised the last confirm event, also set by finalCheck while checking dates;
     * the private check helpers compare against it to decide which field to check and where to
     * send focus through NextCompo.
     */
    private JComponent Compo;

    /**
     * Summary department codes read from InputRestrict when the field initialisers run;
     * getBzTorihikiArray passes them to canReferByBumon to narrow the partner list.
     */
    private String[] MySumBumonCDs = InputRestrict.getSumBumonCDs();

    //参照テーブル
    private CRefTables RefTables = new CRefTables();

    /**
     * Set in jbInit to the frame's content pane and given a null layout, so every child placed on
     * it must get explicit bounds.
     */
    JPanel contentPane;

    // FieldGroupパネル
    CFieldGroup pnlFG = new CFieldGroup();

    // FieldGroupSubパネル
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();

    CFieldGroupSub pnlSoudtFGSub = new CFieldGroupSub();

    CFieldGroupSub pnlDennoFGSub = new CFieldGroupSub();

    CFieldGroupSub pnlKamokuFGSub = new CFieldGroupSub();

    CFieldGroupSub pnlZeikbnFGSub = new CFieldGroupSub();

    CFieldGroupSub pnlBumonFGSub = new CFieldGroupSub();

    CFieldGroupSub pnlTekiyoFGSub = new CFieldGroupSub();

    CFieldGroupSub pnlFusenFGSub = new CFieldGroupSub();

    CFieldGroupSub pnlKingakuFGSub = new CFieldGroupSub();

    CFieldGroupSub pnlMotoGamenFGSub = new CFieldGroupSub();

    //入力項目各種
    CAcText txtSttSoudt = new CAcText();

    CAcText txtEndSoudt = new CAcText();

    /**
     * Start and end voucher-number inputs; checkDenno checks them on confirm and finalCheck feeds
     * them into a CSelDenNo.
     */
    CAcFilteringText txtSttdenno = new CAcFilteringText(1);

    CAcFilteringText txtEnddenno = new CAcFilteringText(1);

    CAcCheckBox chkKamoku = new CAcCheckBox();

    /**
     * Account/sub-account tree whose model setChangeModel rebuilds for the chosen fiscal year;
     * finalCheck turns its selection into a CSelKamoku through CSelGetSupport.
     */
    CMultiSelectionTree treKamoku = new CMultiSelectionTree(
            (byte) 3, true);

    CAcScrollPane scpKamoku = new CAcScrollPane();

    /**
     * Debit/credit side choice for the account filter: finalCheck maps radKariKamoku to
     * SEL_KARIKATA, radKashiKamoku to SEL_KASHIKATA and anything else to SEL_BOTH.
     */
    CAcRadioButton radKamoku = new CAcRadioButton();

    CAcRadioButton radKariKamoku = new CAcRadioButton();

    CAcRadioButton radKashiKamoku = new CAcRadioButton();

    CAcCheckBox chkZeikbn = new CAcCheckBox();

    /**
     * Tax-class combo; its model is replaced from ZeikbnArray each time setChangeModel runs, and
     * finalCheck sends the selected record's ID.
     */
    CAcCombo cmbZeikbn = new CAcCombo();

    CAcCheckBox chkBumon = new CAcCheckBox();

    /**
     * Flat department list, filled and read only when getBumonType() returns 1; this class returns
     * 2, so the department tree is used unless a subclass overrides the type.
     */
    CSelectList lstBumon = new CSelectList();

    CAcScrollPane scpBumon = new CAcScrollPane();

    CAcCheckBox chkTekiyo = new CAcCheckBox();

    CAcText txtTekiyo = new CAcText(2, 70);

    CAcCheckBox chkFusen = new CAcCheckBox();

    /**
     * Five sticky-note toggles; finalCheck turns the selected ones into codes 0 to 4 in button
     * order, and unticking chkFusen clears all of them.
     */
    CAcToggleButton tgbFusen1 = new CAcToggleButton();

    CAcToggleButton tgbFusen2 = new CAcToggleButton();

    CAcToggleButton tgbFusen3 = new CAcToggleButton();

    CAcToggleButton tgbFusen4 = new CAcToggleButton();

    CAcToggleButton tgbFusen5 = new CAcToggleButton();

    CAcCheckBox chkKingaku = new CAcCheckBox();

    CAcKingakuText txtSttKingaku = new CAcKingakuText();

    CAcKingakuText txtEndKingaku = new CAcKingakuText();

    CAcCheckBox chkMotoGamen = new CAcCheckBox();

    /**
     * Input-screen combo whose items are menu names; finalCheck resolves the selected name through
     * CDenpyoLink into the two sub codes it sends.
     */
    CAcCombo cmbMotoGamen = new CAcCombo();

    /**
     * finalCheck reads the chosen button with getButton(), dispContents sets radKamoku, and
     * setAllEnabled forces index 0 when nothing is selected.
     */
    CButtonGroup grpKamoku = new CButtonGroup();

    JLabel lblDennoKara = new JLabel();

    JLabel lblKingakuKara = new JLabel();

    JLabel lblSoukara = new JLabel("～");

    CAcCheckBox chkDenno = new CAcCheckBox();

    CAcCheckBox chkSoudt = new CAcCheckBox();

    //科目、補助科目ツリー
    CRefHojokamokuTree refHojokamokuTree;

    //部門・税区分Array
    CRefArray BumonArray;

    /**
     * Tax-class records for the current fiscal year; dispContents(CSelInfo, CPrintJoken) looks up
     * restored tax selections in it.
     */
    CRefArray ZeikbnArray;

    // 部門ツリーパネル＆集計部門集計
    CFieldGroupSub pnlBumonTreFGSub = new CFieldGroupSub();

    CAcScrollPane scpBumonTre = new CAcScrollPane();

    /**
     * Department tree for department-pattern (summary) selection; setPatternBumonTree replaces its
     * model whenever the pattern or the fiscal year changes.
     */
    CMultiSelectionTree treBumon = new CMultiSelectionTree(
            (byte) 1, true);

    /**
     * Department patterns allowed for this user in the current year, filtered by
     * InputRestrict.getPatternCD(); it is null when the reference table has none, and restoration
     * looks pattern IDs up here.
     */
    CRefArray BumonPatternArray;

    CAcCheckBox chkBumonTre = new CAcCheckBox();

    CAcCombo cmbPatternBumon = new CAcCombo();

    /**
     * Tree for the selected pattern, or the subtree under the user's own summary department when
     * they lack full authority; setPatternBumonTree wraps it in a CTrimmedTreeModel.
     */
    protected CRefTree BumonTree = null;

    //部門権限
    protected String defPattern;
    /**
     * Lets a department-tree filter pass with no nodes selected as long as chkBumonWithSonota is
     * ticked; it stays false here, so this frame requires a selection.
     */
    protected boolean useSonotaKensaku = false;

    // 決算仕訳・通常仕訳・両方指定パネル
    CFieldGroupSub pnlKessanFGSub = new CFieldGroupSub();

    /**
     * The three closing-entry choices: normal only, closing only and both; setKessan and
     * setGrpKessan convert between them and the two flags of CSelNormalDate.
     */
    CAcRadioButton radKessanTsujou = new CAcRadioButton();

    CAcRadioButton radKessanKessan = new CAcRadioButton();

    CAcRadioButton radKessanRyohou = new CAcRadioButton();

    CButtonGroup grpKessanSentaku = new CButtonGroup();

    // 日毎に改ページ
    CAcCheckBox chkHigoto = new CAcCheckBox();

    // 月毎に改ページ
    CAcCheckBox chkTsukigoto = new CAcCheckBox();

    // 作成担当者
    CAcCheckBox chkTantosha = new CAcCheckBox();
    /**
     * Operator-ID filter; it is hidden in jbInit, and finalCheck only adds it while chkTantosha is
     * visible and ticked, so by default it never reaches the selection.
     */
    CAcText txtTantosha = new CAcFilteringText(4, 11);
    CFieldGroupSub pnlTantoshaFGSub = new CFieldGroupSub();

    // 取引先コード
    CFieldGroupSub pnlTorihikiFGSub = new CFieldGroupSub();

    /**
     * Enables the partner filter; whether it means a code range or free text depends on
     * CAppInfo.isTorihikiZanKanri(), both for its label here and in finalCheck.
     */
    CAcCheckBox chkTorihikiCode = new CAcCheckBox();

    /**
     * Partner records visible to this user, loaded once in getBzTorihikiArray and kept for the
     * frame's life.
     */
    CRefArray BzTorihikiArray;

    /**
     * Popup shared by both partner code fields and attached in onFocusGetShori; null when the user
     * may see no partners.
     */
    CPopupRefSortList BzTorihikiPopupList;

    /**
     * Partner code range inputs: chkTorihikiCD checks them as digits and cuts them to 12
     * characters, even though setMaxLen allows 30.
     */
    CAcTekiyoText refSttTorihiki = new CAcTekiyoText();

    CAcTekiyoText refEndTorihiki = new CAcTekiyoText();

    /**
     * Free-text partner filter, used instead of the code range when partner balances are not
     * managed.
     */
    CAcText txtTorihikiText = new CAcText(2, 30);

    //  その他を含む取引先CD
    CAcCheckBox chkBzTorihikiWithSonota = new CAcCheckBox();

    // その他を含む部門
    CAcCheckBox chkBumonWithSonota = new CAcCheckBox();

    // その他を含む科目
    CAcCheckBox chkKamokuWithSonota = new CAcCheckBox();

    JLabel lblTorihikiKara = new JLabel();

    /**
     * Bordered box placed for print options; the output-code checkbox beside it feeds
     * PrintJoken.setIsOutCode.
     */
    CFieldGroupSub pnlPrintJokenFGSub = new CFieldGroupSub();

    //コードを出力する
    CAcCheckBox chkOutCode = new CAcCheckBox();

    /**
     * Hook that does nothing here; both constructors call it with the inherited PrintInfo before
     * jbInit, so subclasses can override it to adjust print settings early.
     */
    protected void setPrintInfo(CPrintInfo printInfo) {

    }

    /**
     * コンストラクタ
     */
    public CPSiteiOfDayFrm() throws CAcInstanceException {
        super();
        // Turns on window events so processWindowEvent is called for this frame.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        this.setPrintInfo(PrintInfo);
        try {
            // Layout must finish before pnlFG.setup(), which runs on the finished panel. A
            // CAcException is wrapped so the caller sees the construction fail; any other
            // exception is only printed and the frame is still returned.
            jbInit();
            pnlFG.setup();
        } catch (CAcException err) {
            throw new CAcInstanceException(err);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 外部から呼ばれる場合コンストラクタ
     */
    public CPSiteiOfDayFrm(CSelInfo defSelInfo, CPrintJoken printjoken)
            throws CAcInstanceException {
        // Constructor for callers that pass a previous selection and print condition; super
        // receives both, and DefSelInfo is set again here afterwards.
        super(defSelInfo, printjoken);
        DefSelInfo = defSelInfo;
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        this.setPrintInfo(PrintInfo);
        try {
            // Same order and error handling as the no-argument constructor: layout, then
            // pnlFG.setup().
            jbInit();
            pnlFG.setup();
        } catch (CAcException err) {
            throw new CAcInstanceException(err);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets fonts, colours and bounds on every control in hard-coded pixels, fills the input-screen
     * combo, puts the list and trees in their scroll panes, and then calls the hooks
     * resetProperties, addComponents, setPrintFrmItems(pnlFG) and printFrm_jbInit in that order.
     */
    public void jbInit() throws Exception {

        contentPane = (JPanel) getContentPane();
        contentPane.setBounds(new Rectangle(10, 10, 700, 535));
        contentPane.setLayout(null);
        contentPane.setOpaque(true);
        // The frame is sized 522 by 600, smaller than the 700 by 535 bounds given to the content
        // pane above, so the visible area is set by this call.
        this.setSize(new Dimension(522, 600));

        pnlFG.setLayout(null);
        pnlFG.setBounds(new Rectangle(-3, 0, 522, 600));
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setOpaque(true);

        //pnlFGSub && Others
        pnlFGSub.setLayout(null);
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFGSub.setBounds(new Rectangle(0, 40, 541, 505));
        pnlFGSub.setOpaque(true);

        // The fiscal-year and date panel and its controls are inherited; their placement is set
        // here, with date fields and month fields on separate rows chosen by radDendt and
        // radDenmm.
        pnlNendoFGSub.setLayout(null);
        pnlNendoFGSub.setBounds(new Rectangle(21, 24, 219, 95));
        pnlNendoFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlNendoFGSub.setOpaque(false);

        cmbNendo.setBounds(new Rectangle(9, 9, 150, 21));

        txtSttdendt.setFont(CAcConstant.FONT_CHAR);
        txtSttdendt.setHorizontalAlignment(JTextField.RIGHT);
        txtSttdendt.setBounds(new Rectangle(60, 33, 60, 21));

        txtEnddendt.setFont(CAcConstant.FONT_CHAR);
        txtEnddendt.setHorizontalAlignment(JTextField.RIGHT);
        txtEnddendt.setBounds(new Rectangle(140, 33, 60, 21));

        txtSttdenmm.setHorizontalAlignment(JTextField.RIGHT);
        txtSttdenmm.setFont(CAcConstant.FONT_CHAR);
        txtSttdenmm.setBounds(new Rectangle(60, 61, 22, 21));

        txtEnddenmm.setHorizontalAlignment(JTextField.RIGHT);
        txtEnddenmm.setFont(CAcConstant.FONT_CHAR);
        txtEnddenmm.setBounds(new Rectangle(140, 61, 22, 21));

        radDendt.setText("日付");
        radDendt.setOpaque(false);
        radDendt.setFont(CAcConstant.FONT_BODYLITERAL);
        radDendt.setBounds(new Rectangle(6, 33, 50, 20));

        // Month mode is preselected at layout time, but dispContents later switches grpKikan to
        // radDendt, so date mode is what the user first sees.
        radDenmm.setSelected(true);
        radDenmm.setText("月");
        radDenmm.setFont(CAcConstant.FONT_BODYLITERAL);
        radDenmm.setBounds(new Rectangle(6, 61, 50, 20));
        radDenmm.setOpaque(false);

        lblSttGatudo.setFont(CAcConstant.FONT_BODYLITERAL);
        lblSttGatudo.setText("月度 ～");
        lblSttGatudo.setBounds(new Rectangle(91, 58, 47, 26));

        lblEndGatudo.setBounds(new Rectangle(178, 58, 36, 26));
        lblEndGatudo.setText("月度");
        lblEndGatudo.setFont(CAcConstant.FONT_BODYLITERAL);

        lblDendtKara.setText("～");
        lblDendtKara.setFont(CAcConstant.FONT_BODYLITERAL);
        lblDendtKara.setBounds(new Rectangle(124, 30, 19, 26));

        lblKikanTitle.setText("伝票日付");
        lblKikanTitle.setBounds(new Rectangle(21, 3, 80, 18));
        lblKikanTitle.setOpaque(false);

        pnlDennoFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlDennoFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlDennoFGSub.setBounds(new Rectangle(21, 145, 219, 32));
        pnlDennoFGSub.setLayout(null);
        pnlDennoFGSub.setOpaque(false);

        txtSttdenno.setHorizontalAlignment(JTextField.RIGHT);
        txtSttdenno.setFont(CAcConstant.FONT_NUM);
        txtSttdenno.setBounds(new Rectangle(26, 6, 76, 21));

        txtEnddenno.setFont(CAcConstant.FONT_NUM);
        txtEnddenno.setHorizontalAlignment(JTextField.RIGHT);
        txtEnddenno.setBounds(new Rectangle(124, 6, 76, 21));

        lblDennoKara.setBounds(new Rectangle(107, 3, 19, 26));
        lblDennoKara.setText("～");
        lblDennoKara.setFont(CAcConstant.FONT_BODYLITERAL);

        chkDenno.setBounds(new Rectangle(6, 124, 80, 18));
        chkDenno.setText("伝票番号");
        chkDenno.setOpaque(false);

        //文字色
        lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        // Every filter checkbox, radio button and range label shares the blue foreground from
        // CAcConstant; adding a new filter needs the same call to match.
        chkSoudt.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkZeikbn.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkBumonTre.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkTekiyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkFusen.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkKingaku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkMotoGamen.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblSttGatudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblDendtKara.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblEndGatudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radDendt.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radDenmm.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radKariKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radKashiKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radKessan2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radKessan1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblKessanShiwake.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblDennoKara.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblKingakuKara.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblSoukara.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radKessanTsujou.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radKessanKessan.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radKessanRyohou.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkHigoto.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkDenno.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkTsukigoto.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkTantosha.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkTorihikiCode.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblTorihikiKara.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        // Include/exclude radios and label placed inside the date panel; finalCheck does not read
        // them and takes the closing-entry choice from grpKessanSentaku.
        radKessan1.setText("含む");
        radKessan1.setOpaque(false);
        radKessan1.setBounds(new Rectangle(60, 84, 60, 18));

        radKessan2.setText("含まない");
        radKessan2.setBounds(new Rectangle(130, 84, 80, 18));
        radKessan2.setOpaque(false);
        lblKessanShiwake.setText("決算仕訳");
        lblKessanShiwake.setBounds(new Rectangle(4, 84, 50, 16));

        // Update-date filter checkbox. When it is ticked, finalCheck also orders output by input
        // time instead of voucher date.
        chkSoudt.setBounds(new Rectangle(6, 182, 80, 18));
        chkSoudt.setText("更新日付");
        chkSoudt.setOpaque(false);

        lblSoukara.setBounds(new Rectangle(107, 8, 15, 13));

        pnlSoudtFGSub.setLayout(null);
        pnlSoudtFGSub.setBounds(new Rectangle(21, 203, 219, 32));
        pnlSoudtFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlSoudtFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlSoudtFGSub.setOpaque(false);

        txtSttSoudt.setFont(CAcConstant.FONT_CHAR);
        txtSttSoudt.setHorizontalAlignment(JTextField.RIGHT);
        txtSttSoudt.setBounds(new Rectangle(26, 6, 76, 21));

        txtEndSoudt.setFont(CAcConstant.FONT_CHAR);
        txtEndSoudt.setHorizontalAlignment(JTextField.RIGHT);
        txtEndSoudt.setBounds(new Rectangle(124, 6, 76, 21));

        //入力者ID  start
        pnlTantoshaFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlTantoshaFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlTantoshaFGSub.setLayout(null);
        pnlTantoshaFGSub.setOpaque(false);

        txtTantosha.setFont(CAcConstant.FONT_CHAR);
        txtTantosha.setMargin(CAcConstant.MARGIN_CHAR);
        txtTantosha.setBounds(new Rectangle(26, 5, 76, 21));

        chkTantosha.setText("更新担当者ID");
        chkTantosha.setOpaque(false);
        //入力者ID  end

        pnlTantoshaFGSub.setVisible(false);
        // Operator-ID controls are hidden, and because finalCheck tests isVisible(), the operator
        // filter stays out of the selection even if the checkbox gets ticked.
        chkTantosha.setVisible(false);
        txtTantosha.setVisible(false);

        // Page break per day; finalCheck copies this and the per-month flag straight into
        // CPrintJokenChobo without any further check.
        chkHigoto.setBounds(new Rectangle(6, 250, 180, 13));
        chkHigoto.setText("日ごとに改ページ");
        chkHigoto.setOpaque(false);

        chkTsukigoto.setText("月ごとに改ページ");
        chkTsukigoto.setOpaque(false);

        //　決算仕訳、通常仕訳指定［両方指定パネル］
        pnlKessanFGSub.setLayout(null);
        pnlKessanFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlKessanFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlKessanFGSub.setOpaque(false);

        radKessanTsujou.setText("通常仕訳のみ");
        radKessanTsujou.setOpaque(false);
        radKessanTsujou.setBounds(new Rectangle(6, 5, 100, 18));

        radKessanKessan.setText("決算仕訳のみ");
        radKessanKessan.setBounds(new Rectangle(6, 28, 100, 18));
        radKessanKessan.setOpaque(false);

        radKessanRyohou.setText("両方");
        radKessanRyohou.setBounds(new Rectangle(116, 5, 50, 18));
        radKessanRyohou.setOpaque(false);

        //ラジオボタングループ
        grpKessanSentaku.add(radKessanTsujou, false);
        // Buttons go in as normal, closing, both; setGrpKessan maps these same buttons to the flag
        // pairs that setKessan's cases 0, 1 and 2 write.
        grpKessanSentaku.add(radKessanKessan, false);
        grpKessanSentaku.add(radKessanRyohou, false);

        // Aliases the inherited grpKessan to this group, so dispContents and setAllEnabled, which
        // use grpKessan, work on the same three radios that finalCheck reads as grpKessanSentaku.
        grpKessan = grpKessanSentaku;
        //　決算仕訳、通常仕訳指定End

        // 科目
        pnlKamokuFGSub.setLayout(null);
        pnlKamokuFGSub.setBounds(new Rectangle(21, 387, 219, 243));
        pnlKamokuFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlKamokuFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlKamokuFGSub.setOpaque(false);

        // Always showing the vertical scrollbar keeps the tree's usable width fixed whether or not
        // the list overflows.
        scpKamoku.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scpKamoku.setBounds(new Rectangle(4, 3, 212, 212));

        radKamoku.setText("両方");
        radKamoku.setOpaque(false);
        radKamoku.setBounds(new Rectangle(5, 218, 55, 20));

        // Debit-only is preselected at layout, but dispContents selects radKamoku (both sides)
        // before the user sees the frame.
        radKariKamoku.setSelected(true);
        radKariKamoku.setText("借方のみ");
        radKariKamoku.setBounds(new Rectangle(62, 218, 73, 20));
        radKariKamoku.setOpaque(false);

        radKashiKamoku.setText("貸方のみ");
        radKashiKamoku.setBounds(new Rectangle(137, 218, 73, 20));
        radKashiKamoku.setOpaque(false);

        chkKamoku.setText("科目／補助科目");
        chkKamoku.setOpaque(false);
        chkKamoku.setBounds(new Rectangle(6, 369, 117, 18));

        // その他を含む科目
        chkKamokuWithSonota.setText("補助科目のその他を含む");
        chkKamokuWithSonota.setOpaque(false);
        chkKamokuWithSonota.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        // Hidden, but finalCheck still reads its selected state, and restoring a CSelKamoku with
        // withSonota copies that flag here, so a restored flag still reaches the new selection.
        chkKamokuWithSonota.setVisible(false);

        // 部門
        pnlBumonFGSub.setLayout(null);
        pnlBumonFGSub.setBounds(new Rectangle(268, 19, 243, 170));
        pnlBumonFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlBumonFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlBumonFGSub.setOpaque(false);

        scpBumon.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scpBumon.setBounds(new Rectangle(7, 6, 229, 158));

        chkBumon.setText("部門");
        chkBumon.setOpaque(false);
        chkBumon.setBounds(new Rectangle(253, 3, 90, 16));

        //  集計部門ツリーパネル
        pnlBumonTreFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlBumonTreFGSub.setFont(new java.awt.Font("Monospaced", 0, 12));
        pnlBumonTreFGSub.setBackground(new Color(213, 205, 229));
        pnlBumonTreFGSub.setLayout(null);
        pnlBumonTreFGSub.setOpaque(false);

        scpBumonTre.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        // The department tree is put into its scroll pane once here; only its model is replaced
        // afterwards.
        scpBumonTre.getViewport().add(treBumon, null);

        chkBumonTre.setText("部門");
        chkBumonTre.setBackground(new Color(213, 205, 229));
        chkBumonTre.setOpaque(false);

        pnlBumonTreFGSub.setBounds(new Rectangle(268, 27, 243, 218));
        chkBumonTre.setBounds(new Rectangle(253, 4, 90, 16));
        cmbPatternBumon.setBounds(new Rectangle(355, 3, 120, 20));
        scpBumonTre.setBounds(new Rectangle(7, 6, 229, 206));

        // その他を含む部門
        chkBumonWithSonota.setText("その他を含む");
        chkBumonWithSonota.setOpaque(false);
        chkBumonWithSonota.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        // Hidden, and onChangedShori and setAllEnabled enable it only when the tree box is ticked
        // and the user has full authority; finalCheckSumBumon reads it only while useSonotaKensaku
        // is true.
        chkBumonWithSonota.setVisible(false);

        // 取引先コード
        pnlTorihikiFGSub.setLayout(null);
        pnlTorihikiFGSub.setBounds(new Rectangle(268, 278, 243, 32));
        pnlTorihikiFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlTorihikiFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlTorihikiFGSub.setOpaque(false);

        refSttTorihiki.setFont(CAcConstant.FONT_NUM);
        refSttTorihiki.setBounds(new Rectangle(11, 6, 105, 21));
        refSttTorihiki.setMaxLen(30);
        refSttTorihiki.setDispFormat(1);

        refEndTorihiki.setFont(CAcConstant.FONT_NUM);
        refEndTorihiki.setBounds(new Rectangle(130, 6, 104, 21));
        refEndTorihiki.setMaxLen(30);
        refEndTorihiki.setDispFormat(1);

        lblTorihikiKara.setBounds(new Rectangle(117, 3, 19, 26));
        lblTorihikiKara.setText("～");
        lblTorihikiKara.setFont(CAcConstant.FONT_BODYLITERAL);

        txtTorihikiText.setFont(CAcConstant.FONT_CHAR);
        txtTorihikiText.setMargin(CAcConstant.MARGIN_CHAR);
        txtTorihikiText.setBounds(new Rectangle(26, 6, 187, 21));

        // The partner popup is built once during layout, so partners added later are not offered
        // until a new frame is created.
        BzTorihikiPopupList = getBzTorihikiArray();

        // The partner label reads code or name depending on the same flag that, in finalCheck,
        // chooses between a code-range element and a free-text element.
        if (CAppInfo.getAppInfo().isTorihikiZanKanri()) {
            chkTorihikiCode.setText("取引先コード");
            chkTorihikiCode.setOpaque(false);
            chkTorihikiCode.setBounds(new Rectangle(253, 258, 100, 18));
        } else {
            chkTorihikiCode.setText("取引先");
            chkTorihikiCode.setOpaque(false);
            chkTorihikiCode.setBounds(new Rectangle(253, 258, 80, 18));
        }

        //  その他を含む取引先CD  start
        chkBzTorihikiWithSonota.setText("その他を含む");
        chkBzTorihikiWithSonota.setOpaque(false);
        chkBzTorihikiWithSonota.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        // Hidden partner "include other" option; it is still enabled with chkTorihikiCode and
        // still sets withSonota in finalCheckTorihikiCD when ticked.
        chkBzTorihikiWithSonota.setVisible(false);
        //  その他を含む取引先CD  end

        // 税区分
        pnlZeikbnFGSub.setLayout(null);
        pnlZeikbnFGSub.setBounds(new Rectangle(268, 340, 219, 32));
        pnlZeikbnFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlZeikbnFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlZeikbnFGSub.setOpaque(false);

        cmbZeikbn.setBounds(new Rectangle(32, 6, 155, 21));

        chkZeikbn.setText("税区分");
        chkZeikbn.setBounds(new Rectangle(253, 322, 80, 18));
        chkZeikbn.setOpaque(false);

        // 摘要
        pnlTekiyoFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlTekiyoFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlTekiyoFGSub.setBounds(new Rectangle(268, 398, 243, 32));
        pnlTekiyoFGSub.setLayout(null);
        pnlTekiyoFGSub.setOpaque(false);

        txtTekiyo.setFont(CAcConstant.FONT_CHAR);
        txtTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
        txtTekiyo.setBounds(new Rectangle(26, 5, 187, 21));

        chkTekiyo.setText("摘要");
        chkTekiyo.setOpaque(false);
        chkTekiyo.setBounds(new Rectangle(253, 380, 90, 18));

        // 付箋
        pnlFusenFGSub.setLayout(null);
        pnlFusenFGSub.setBounds(new Rectangle(268, 461, 243, 50));
        pnlFusenFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlFusenFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFusenFGSub.setOpaque(false);

        // The five sticky-note toggles sit 25 px apart in the same order as their codes 0 to 4.
        tgbFusen1.setBounds(new Rectangle(30, 7, 20, 35));

        tgbFusen2.setBounds(new Rectangle(55, 7, 20, 35));

        tgbFusen3.setBounds(new Rectangle(80, 7, 20, 35));

        tgbFusen4.setBounds(new Rectangle(105, 7, 20, 35));

        tgbFusen5.setBounds(new Rectangle(130, 7, 20, 35));

        chkFusen.setText("付箋");
        chkFusen.setOpaque(false);
        chkFusen.setBounds(new Rectangle(253, 441, 90, 18));

        pnlKingakuFGSub.setLayout(null);
        pnlKingakuFGSub.setBounds(new Rectangle(268, 543, 243, 32));
        pnlKingakuFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlKingakuFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlKingakuFGSub.setOpaque(false);

        txtEndKingaku.setFont(CAcConstant.FONT_NUM);
        txtEndKingaku.setHorizontalAlignment(JTextField.RIGHT);
        txtEndKingaku.setBounds(new Rectangle(130, 6, 104, 21));
        // Both amount fields have setZeroHyoji(true), which finalCheck and checkKingaku leave
        // unchanged when they read values through getLong().
        txtEndKingaku.setZeroHyoji(true);

        txtSttKingaku.setFont(CAcConstant.FONT_NUM);
        txtSttKingaku.setHorizontalAlignment(JTextField.RIGHT);
        txtSttKingaku.setBounds(new Rectangle(11, 6, 105, 21));
        txtSttKingaku.setZeroHyoji(true);

        lblKingakuKara.setBounds(new Rectangle(117, 3, 19, 26));
        lblKingakuKara.setText("～");
        lblKingakuKara.setFont(CAcConstant.FONT_BODYLITERAL);

        chkKingaku.setText("金額");
        chkKingaku.setOpaque(false);
        chkKingaku.setBounds(new Rectangle(253, 523, 90, 18));

        pnlMotoGamenFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlMotoGamenFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlMotoGamenFGSub.setBounds(new Rectangle(269, 286, 243, 32));
        pnlMotoGamenFGSub.setLayout(null);
        pnlMotoGamenFGSub.setOpaque(false);

        chkMotoGamen.setText("入力元画面");
        chkMotoGamen.setOpaque(false);
        chkMotoGamen.setBounds(new Rectangle(253, 266, 90, 18));

        cmbMotoGamen.setBounds(new Rectangle(27, 6, 187, 21));
        // The combo holds menu names from CDenpyoLink, chosen according to the login's contract
        // type.
        cmbMotoGamen.setModel(CDenpyoLink.getDenpyoLinkCM(LoginInfo.isKeiyakuTripleZaimu()));
        // Index 0 is selected only when the model has entries, so an empty menu list leaves the
        // combo with no selection.
        if (cmbMotoGamen.getModel().getSize() > 0) {
            cmbMotoGamen.setSelectedIndex(0);
        }

        txtSttdenno.setText("");
        txtEnddenno.setText("");

        // コードを出力する
        chkOutCode.setText("コードを出力する");
        chkOutCode.setBounds(new Rectangle(253, 296, 80, 18));
        chkOutCode.setOpaque(false);
        chkOutCode.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        pnlPrintJokenFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlPrintJokenFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlPrintJokenFGSub.setBounds(new Rectangle(269, 334, 243, 32));
        pnlPrintJokenFGSub.setLayout(null);
        pnlPrintJokenFGSub.setOpaque(false);

        // The department list and account tree are put into their scroll panes, and the account
        // tree is made read-only.
        scpBumon.getViewport().add(lstBumon, null);
        scpKamoku.getViewport().add(treKamoku, null);
        treKamoku.setEditable(false);

        lstBumon.setCellRenderer(new CAcMyListCellRenderer());

        // resetProperties and addComponents are empty hooks here; they run before
        // setPrintFrmItems(pnlFG) so subclasses can change or add controls that the base frame
        // then registers.
        resetProperties();
        addComponents();
        setPrintFrmItems(pnlFG);

        printFrm_jbInit();

    }

    /**
     *
     * このフレームのイベントを処理します。
     *
     */
    protected void processWindowEvent(WindowEvent e) {
        // Only delegates to the superclass.
        super.processWindowEvent(e);
    }

    /**
     * フォーカス取得時の処理を行います。
     * @param e SyreLiaEvent
     */
    protected void onFocusGetShori(SyreLiaEvent e) {
        // When a partner code field gains focus it gets the shared popup list, which may be null
        // when getBzTorihikiArray found no visible partners.
        super.onFocusGetShori(e);

        if (e.Source == refSttTorihiki || e.Source == refEndTorihiki) {

            CAcTekiyoText refTorihiki = (e.Source == refSttTorihiki ? refSttTorihiki
                    : refEndTorihiki);

            refTorihiki.setPopupList(BzTorihikiPopupList);

        }

    }

    /**
     * 値変更時の処理を行います。
     * @param event SyreLiaEvent
     */
    protected void onChangedShori(SyreLiaEvent event) {
        // Called for every value change; the branch is picked by event source, and both flags
        // restart at false so an unticked box disables its inputs.
        boolean isEnabled;
        boolean isMMEnabled;

        if (event.Source == cmbNendo) {

            // svNendo and the combo item are compared by reference, so models are rebuilt only
            // when a different CAcNendo object is chosen. Rebuilding runs setChangeModel, then
            // department enablement, then, for tree mode, the pattern tree.
            if (svNendo != (CAcNendo) cmbNendo.getSelectedItem()) {
                svNendo = (CAcNendo) cmbNendo.getSelectedItem();
                setChangeModel();

                setchkBumonEnabled();
                if (this.getBumonType() == 2) {
                    setPatternBumonTree();
                }

            }
        }
        // svNendo is updated for every event, not only year changes, so the next comparison is
        // always against the year shown now.
        svNendo = (CAcNendo) cmbNendo.getSelectedItem();

        isEnabled = false;
        isMMEnabled = false;
        // The date and month radio buttons enable opposite pairs of fields, so exactly one pair is
        // editable, for example date mode enables the two date fields and disables the two month
        // fields.
        if (event.Source == radDendt || event.Source == radDenmm) {
            if (radDendt.isSelected()) {
                isEnabled = true;
            } else {
                isMMEnabled = true;
            }
            txtSttdendt.setEnabled(isEnabled);
            txtEnddendt.setEnabled(isEnabled);
            txtSttdenmm.setEnabled(isMMEnabled);
            txtEnddenmm.setEnabled(isMMEnabled);
        } else if (event.Source == chkDenno) {
            if (chkDenno.isSelected()) {
                isEnabled = true;
            }
            txtSttdenno.setEnabled(isEnabled);
            txtEnddenno.setEnabled(isEnabled);
        } else if (event.Source == chkSoudt) {
            if (chkSoudt.isSelected()) {
                isEnabled = true;
            }
            txtSttSoudt.setEnabled(isEnabled);
            txtEndSoudt.setEnabled(isEnabled);
        } else if (event.Source == chkTantosha) {
            if (chkTantosha.isSelected()) {
                isEnabled = true;
            }
            txtTantosha.setEnabled(isEnabled);
        } else if (event.Source == chkKamoku) {
            if (chkKamoku.isSelected()) {
                isEnabled = true;
            }
            treKamoku.setEnabled(isEnabled);
            scpKamoku.setEnabled(isEnabled);
            radKamoku.setEnabled(isEnabled);
            radKariKamoku.setEnabled(isEnabled);
            radKashiKamoku.setEnabled(isEnabled);

            chkKamokuWithSonota.setEnabled(isEnabled);
        } else if (event.Source == chkTorihikiCode) {
            if (chkTorihikiCode.isSelected()) {
                isEnabled = true;
            }
            refSttTorihiki.setEnabled(isEnabled);
            refEndTorihiki.setEnabled(isEnabled);
            txtTorihikiText.setEnabled(isEnabled);
            chkBzTorihikiWithSonota.setEnabled(isEnabled);
        } else if (event.Source == chkZeikbn) {
            if (chkZeikbn.isSelected()) {
                isEnabled = true;
            }
            cmbZeikbn.setEnabled(isEnabled);
        } else if (event.Source == chkBumon) {
            if (chkBumon.isSelected()) {
                isEnabled = true;
            }
            lstBumon.setEnabled(isEnabled);
        } else if (event.Source == chkTekiyo) {
            if (chkTekiyo.isSelected()) {
                isEnabled = true;
            }
            txtTekiyo.setEnabled(isEnabled);
        } else if (event.Source == chkFusen) {
            // Unticking clears all five toggles before disabling them, so filters that are
            // switched off do not keep stale colours; ticking re-enables them without changing
            // their state.
            if (chkFusen.isSelected()) {
                isEnabled = true;
            } else {
                setFusenSelected(isEnabled);
            }
            tgbFusen1.setEnabled(isEnabled);
            tgbFusen2.setEnabled(isEnabled);
            tgbFusen3.setEnabled(isEnabled);
            tgbFusen4.setEnabled(isEnabled);
            tgbFusen5.setEnabled(isEnabled);
        } else if (event.Source == chkKingaku) {
            if (chkKingaku.isSelected()) {
                isEnabled = true;
            }
            txtSttKingaku.setEnabled(isEnabled);
            txtEndKingaku.setEnabled(isEnabled);
        } else if (event.Source == chkMotoGamen) {
            if (chkMotoGamen.isSelected()) {
                isEnabled = true;
            }
            cmbMotoGamen.setEnabled(isEnabled);
        } else if (event.Source == chkBumonTre) { //集計部門
            if (chkBumonTre.isSelected()) {
                isEnabled = true;
            }
            treBumon.setEnabled(isEnabled);
            scpBumonTre.setEnabled(isEnabled);
            cmbPatternBumon.setEnabled(isEnabled);

            // The tree's "include other" option also needs full authority from InputRestrict; a
            // restricted user can tick the tree box and still not reach it.
            chkBumonWithSonota.setEnabled(isEnabled && InputRestrict.hasAllAuthority());
        } else if (event.Source == cmbPatternBumon) {

            // A new pattern means a new tree model, and any earlier node selection is dropped with
            // the old model.
            setPatternBumonTree();
            treBumon.repaint();
        }

    }

    /**
     * 確定時の処理を行います。
     * @param e SyreLiaEvent
     */
    protected void onConfirmShori(SyreLiaEvent e) {
        // super runs first, then NextCompo may be overwritten to jump over disabled groups or go
        // straight to the print button.
        super.onConfirmShori(e);

        Compo = (JComponent) e.Source;
        // Example: confirming a ticked chkKamoku moves focus into treKamoku; confirming it
        // unticked skips to chkBumon.
        if (Compo == chkKamoku) {
            if (chkKamoku.isSelected()) {
                NextCompo = treKamoku;
            } else {
                NextCompo = chkBumon;
            }
        } else if (Compo == chkBumon) {
            if (chkBumon.isSelected()) {
                NextCompo = lstBumon;
            } else {
                // Overridable so subclasses can change where focus goes after the department
                // group; here it is the partner checkbox.
                NextCompo = getNextCompoAfterBumon();
            }
        } else if (Compo == cmbMotoGamen) {
            NextCompo = btnPrint;
        } else if (Compo == txtSttdendt || Compo == txtEnddendt
                || Compo == txtSttdenmm || Compo == txtEnddenmm) {
            // Voucher date and month fields are checked by the inherited checkNendoJoho against
            // the fiscal year period.
            checkNendoJoho(e);//会計年度期間
        } else if (Compo == txtSttSoudt || Compo == txtEndSoudt) {
            checkSouDendt(e);
        } else if (Compo == txtSttdenno || Compo == txtEnddenno) {
            checkDenno(e);
        } else if (Compo == txtSttKingaku || Compo == txtEndKingaku) {
            checkKingaku(e);
        } else if (Compo == refSttTorihiki || Compo == refEndTorihiki) {
            checkTorihikiCD(e);
        }
    }

    /**
     * Focus target after an unticked department checkbox; subclasses with other layouts override
     * it.
     */
    protected JComponent getNextCompoAfterBumon() {
        return chkTorihikiCode; ///取引先
    }

    /**
     * Empty hook run near the end of jbInit so subclasses can change control properties before the
     * controls are registered.
     */
    protected void resetProperties() {

    }

    /**
     * Returning true leaves the update-date filter unticked in dispContents; a subclass returning
     * false starts with it ticked, which also makes finalCheck order by input time.
     */
    protected boolean isDenDtDefaultChecked() {
        return true;
    }

    /**
     * 画面項目の設定を行います。
     */
    protected void dispContents() {
        // Loads the default screen: fiscal-year data and models first, then every filter unticked
        // and cleared, then enabled states worked out from those boxes.
        dispNendoJoho();
        setChangeModel();

        // Both update-date fields start with the formatted value of a CDateRec made with no
        // arguments.
        CDateRec rec = new CDateRec();
        txtSttSoudt.setText(rec.format());
        txtEndSoudt.setText(rec.format());

        if (isDenDtDefaultChecked()) {
            chkSoudt.setSelected(false);
        } else
            chkSoudt.setSelected(true);

        chkDenno.setSelected(false);
        chkHigoto.setSelected(false);//日毎に改ページ
        chkTsukigoto.setSelected(false);//月毎に改ページ
        chkTantosha.setSelected(false);//作成担当者

        chkKamoku.setSelected(false);
        chkZeikbn.setSelected(false);
        chkBumon.setSelected(false);
        chkTorihikiCode.setSelected(false); //取引先
        chkTekiyo.setSelected(false);
        chkFusen.setSelected(false);
        chkKingaku.setSelected(false);
        chkMotoGamen.setSelected(false);

        chkKamokuWithSonota.setSelected(false); //その他を含む科目
        chkBumonWithSonota.setSelected(false); // その他を含む部門
        chkBzTorihikiWithSonota.setSelected(false); //その他を含む取引先CD

        setFusenSelected(false);

        // The account side resets to both sides, and the period mode resets to date with normal
        // entries only.
        grpKamoku.setSelected(radKamoku);

        grpKikan.setSelected(radDendt);
        grpKessan.setSelected(radKessanTsujou);

        treKamoku.clearSelection();

        lstBumon.clearSelection();

        txtSttdenno.setText("");
        txtEnddenno.setText("");
        refSttTorihiki.setText("");
        refEndTorihiki.setText("");
        txtSttKingaku.setText("");
        txtEndKingaku.setText("");
        txtTekiyo.setText("");
        txtTorihikiText.setText("");
        // The operator field is filled with the logged-in operator ID even though the operator
        // filter stays hidden.
        txtTantosha.setText(LoginInfo.OperatorID);

        // Must follow all the setSelected calls above, since it reads those boxes to decide each
        // input's enabled state.
        setAllEnabled();

        // The input-screen combo returns to its first entry when it has one.
        if (cmbMotoGamen.getModel().getSize() > 0) {
            cmbMotoGamen.setSelectedIndex(0);
        }

        // Runs last because it may untick department checkboxes when the year is not
        // department-managed, or, in list mode, force chkBumon ticked for users without full
        // authority.
        setchkBumonEnabled();

        chkOutCode.setSelected(false);

    }

    /**
     * 画面項目の設定を行います(外部から呼出時)
     */
    protected void dispContents(CSelInfo defSelInfo, CPrintJoken printjoken) {
        // Restores the screen from a previous selection. printjoken is accepted but not read; only
        // the CSelInfo elements drive the controls.
        int num;
        int i;
        CSelElement elm;
        boolean isSet;
        int kamokuMode;
        TreePath[] suubumon;
        TreePath[] kamoku; //科目ツリーへのセット用データ
        String[] torihiki;
        boolean[] fusens;

        // A null or empty selection falls back to the default screen.
        if ((defSelInfo == null) || (defSelInfo.SelElements.size() <= 0)) {
            this.dispContents();
            return;
        }
        num = defSelInfo.SelElements.size();

        isSet = false;

        // First pass: the first SEL_DATE element sets the fiscal year and rebuilds the models. It
        // must come before the second pass because account and department lookups need the new
        // tree models and svNendo.getKishu().
        for (i = 0; !isSet && i < num; i++) {
            elm = (CSelElement) (defSelInfo.SelElements.get(i));
            switch (elm.SelType) {
                case CSelElement.SEL_DATE:
                    dispNendoJoho(elm);
                    setChangeModel();
                    isSet = true;
                    break;
                default:
                    break;
            }
        }

        num = defSelInfo.SelElements.size();
        // Second pass: each known element type fills its controls and ticks its checkbox; unknown
        // types are skipped, and a later element of the same type overwrites an earlier one.
        for (i = 0; i < num; i++) {
            elm = (CSelElement) (defSelInfo.SelElements.get(i));

            switch (elm.SelType) {
            case CSelElement.SEL_DENNO:
                // 伝票番号
                chkDenno.setSelected(true);
                txtSttdenno.setText(((CSelDenNo)elm).getStartString());
                txtEnddenno.setText(((CSelDenNo)elm).getEndString());

                break;
            case CSelElement.SEL_KAMOKU:
                // 科目
                kamoku = getKamoku(elm, treKamoku, svNendo.getKishu());
                treKamoku.setMySelectionPaths(kamoku);
                // Scrolls to the first restored account path when there is one; an empty or null
                // result scrolls with null.
                treKamoku.scrollPathToVisible((kamoku != null && (kamoku.length != 0)) ? kamoku[0] : null);

                chkKamoku.setSelected(true);
                chkKamokuWithSonota.setSelected( ( (CSelKamoku) elm).withSonota);

                // Account modes 0, 1 and 2 select the matching grpKamoku index; any other value
                // keeps the current side.
                kamokuMode = getKamokuMode(elm);
                switch (kamokuMode) {
                case 0:
                    grpKamoku.setSelected(0);
                    break;
                case 1:
                    grpKamoku.setSelected(1);
                    break;
                case 2:
                    grpKamoku.setSelected(2);
                    break;
                default: //do nothing
                    break;
                }

                break;
            case CSelElement.SEL_BUMON:
                {
                    //部門
                    int[] bumon = getBumon(elm, (CRefArray)lstBumon.getModel(), false);
                    lstBumon.setSelectedIndices(bumon);
                    chkBumon.setSelected(true);
                }

                break;
            case CSelElement.SEL_BZTORIHIKISAKI:
                // getTorihikiCd returns empty strings for unset ends, so a one-sided range leaves
                // the other field blank.
                torihiki = getTorihikiCd(elm);
                refSttTorihiki.setText(torihiki[0]);
                refEndTorihiki.setText(torihiki[1]);
                chkTorihikiCode.setSelected( true);
                chkBzTorihikiWithSonota.setSelected( ( (CSelBzTorihikisaki)
                        elm).withSonota);
                break;
            case CSelElement.SEL_BZTORIHIKITEXT:
                txtTorihikiText.setText(getTorihikiText(elm));
                chkTorihikiCode.setSelected( true);

                break;
            case CSelElement.SEL_ZEIKUBUN:
                //税区分
                cmbZeikbn.setSelectedItem(getZeikbn(elm, this.ZeikbnArray));
                chkZeikbn.setSelected(true);
                break;
            case CSelElement.SEL_TEKIYOTEXT:
                //摘要
                txtTekiyo.setText(getTekiyoText(elm));
                chkTekiyo.setSelected(true);

                break;

            case CSelElement.SEL_FUSEN:
                //付箋
                fusens = getFusen(elm);
                tgbFusen1.setSelected(fusens[0]);
                tgbFusen2.setSelected(fusens[1]);
                tgbFusen3.setSelected(fusens[2]);
                tgbFusen4.setSelected(fusens[3]);
                tgbFusen5.setSelected(fusens[4]);
                chkFusen.setSelected(true);

                break;
            case CSelElement.SEL_KINGAKU:
                //金額
                txtSttKingaku.setText(((CSelKingaku)elm).getStartString());
                txtEndKingaku.setText(((CSelKingaku)elm).getEndString());
                chkKingaku.setSelected(true);

                break;
            case CSelElement.SEL_SUMBUMON:
                String PatternID=((CSelSumBumon)elm).PatternID;
                // The tree box and tree are forced enabled so the restored selection can be
                // applied; setchkBumonEnabled at the end may disable them again when the year is
                // not department-managed.
                chkBumonTre.setEnabled(true);
                chkBumonTre.setSelected(true);
                treBumon.setAcEditable(true);
                treBumon.setEnabled(true);
                // The pattern is looked up by ID and the tree rebuilt before getSumBumon resolves
                // paths, so the paths match the new model.
                cmbPatternBumon.setSelectedItem(this.BumonPatternArray.get(PatternID));
                setPatternBumonTree();

                suubumon = getSumBumon(elm, treBumon, svNendo.getKishu());

                treBumon.setMySelectionPaths(suubumon);
                if (suubumon != null && suubumon.length > 0) {
                    treBumon.scrollPathToVisible(suubumon[0]);
                }

                chkBumonWithSonota.setSelected( ( (CSelSumBumon) elm).withSonota);
                break;

            case CSelElement.SEL_MOTOGAMEN:
                //入力元画面
                cmbMotoGamen.setSelectedIndex(getMotoGamenIndex(elm));
                chkMotoGamen.setSelected(true);
                break;
            default:
                break;
            }
        }

        // The operator filter is never restored; it is reset to unticked with the current operator
        // ID.
        this.chkTantosha.setSelected(false);
        this.txtTantosha.setText(LoginInfo.OperatorID);

        setAllEnabled();

        setchkBumonEnabled();
    }

    //決算仕訳の選択のセット

    protected void setKessan(CButtonGroup btngrpKessan, CSelNormalDate elm) {
        // Turns the closing-entry radio index into flags: 0 gives (include closing false, normal
        // true), 1 gives (true, false), 2 gives (true, true); any other index leaves elm
        // unchanged.
        switch (btngrpKessan.getIndex()) {
        case 0:
            //通常仕訳のみを出力
            elm.setIncludeKessan(false);
            elm.setTujoShiwake(true);
            break;
        case 1:
            //決算仕訳のみを出力
            elm.setIncludeKessan(true);
            elm.setTujoShiwake(false);
            break;
        case 2:
            //両方出力
            elm.setIncludeKessan(true);
            elm.setTujoShiwake(true);
            break;
        default:
            break;
        }
    }

    /**
     * Reverse of setKessan; the pair (false, false) matches no branch and leaves the current radio
     * selected.
     */
    protected void setGrpKessan(CButtonGroup btngrpKessan, CSelNormalDate elm) {
        if (elm.getIncludeKessan() == false && elm.getTujoShiwake() == true) {
            btngrpKessan.setSelected(radKessanTsujou);
        } else if (elm.getIncludeKessan() == true &&
                   elm.getTujoShiwake() == false) {
            btngrpKessan.setSelected(radKessanKessan);
        } else if (elm.getIncludeKessan() == true &&
                   elm.getTujoShiwake() == true) {
            btngrpKessan.setSelected(radKessanRyohou);
        }
    }

    /**
     * Starts with a new SelInfo and PrintJoken so nothing from an earlier attempt carries over.
     * Each failing check shows its own message, points NextCompo at the field and returns false,
     * leaving the partly built SelInfo unused.
     */
    protected boolean finalCheck() {
        CSelNormalDate nDate;
        CSelDenNo denno;
        CSelKingaku selKingaku;
        CPrintJokenChobo cPrintJoken;
        COrderbyDenpyo orderby;
        denno = new CSelDenNo();
        selKingaku = new CSelKingaku();
        CSelTekiyoText tekiyo;
        CSelTantosha tantosha;
        CAcNendo nendo;
        CRefRec zeikbn;

        SelInfo = new CSelInfo();
        PrintJoken = new CPrintJokenChobo();

        //orderby用指定を行う（更新日付指定時は更新日時順）
        cPrintJoken = (CPrintJokenChobo) PrintJoken;
        orderby = new COrderbyDenpyo();
        // With update-date filtering on, output is ordered by input time; otherwise by voucher
        // date.
        if (chkSoudt.isSelected()) {
            orderby.setValue(COrderbyDenpyo.VALTYPE_INPTIME);
        } else {
            orderby.setValue(COrderbyDenpyo.VALTYPE_DENDT);
        }
        SelInfo.OrderbyElements.add(orderby);

        //会計年度期間の情報を作成
        if (!setNendoJoho()) {
            return false;
        }

        //更新日のセット
        int errNo = 0;
        // Start is checked, then end, and Compo always names the field that failed. If both are
        // valid, a start later than the end (compareTo > 0) shows message 61 and sends focus to
        // the end field.
        if (chkSoudt.isSelected()) {
            CDateRec wdate1 = new CDateRec(txtSttSoudt.getText());
            CDateRec wdate2 = new CDateRec(txtEndSoudt.getText());
            errNo = wdate1.checkDate();
            Compo = txtSttSoudt;
            if (errNo == 0) {
                errNo = wdate2.checkDate();
                Compo = txtEndSoudt;
            }
            if (errNo == 0) {
                errNo = wdate1.compareTo(wdate2);
                if (errNo > 0) { //日付のまえとあと逆転の場合
                    CMsgBox.show(this, 61, "",
                                 "CPSiteiOfDayFrm");
                    Compo = txtEndSoudt;
                    NextCompo = Compo;
                    return false;
                }
            } else {
                CMsgBox.show(this, errNo, "", "CPSiteiOfDayFrm");
                NextCompo = Compo;
                return false;
            }
            // The closing-entry choice is written onto the update-date element and added only on
            // this path, that is, only when update-date filtering is on.
            nDate = new CSelNormalDate(wdate1, wdate2);
            setKessan(grpKessanSentaku, nDate);
            SelInfo.SelElements.add(nDate);
        }

        //作成担当者
        if (this.chkTantosha.isVisible() && this.chkTantosha.isSelected()) {

            // Right-trimmed text is kept; a value that is blank after a full trim adds no operator
            // element.
            String strTmp = CSjis.AcRightTrim(txtTantosha.getText());

            if (null != strTmp && !CSjis.AcTrim(strTmp).equals("")) {

                tantosha = new CSelTantosha();
                tantosha.add(strTmp);

                SelInfo.SelElements.add(tantosha);

            }

        }

        //日毎に改ページ
        cPrintJoken = (CPrintJokenChobo) PrintJoken;
        // Page-break flags are copied even when false, so the new PrintJoken always holds the
        // current checkbox values.
        cPrintJoken.IsNextPagePerDay = chkHigoto.isSelected();
        //月毎に改ページ
        cPrintJoken.IsNextPagePerMonth = chkTsukigoto.isSelected();

        // 伝票番号のセット
        if (chkDenno.isSelected()) {
            // Only the end setter's error code is checked. The element is added only if at least
            // one end was set, so a ticked box with both fields blank adds nothing.
            denno.setStart(txtSttdenno.getText());

            errNo = denno.setEnd(txtEnddenno.getText());
            if (errNo != 0) {
                CMsgBox.show(this, errNo, "", "CPSiteiOfDayFrm");
                NextCompo = txtEnddenno;
                return false;
            }

            if (denno.startIsSetted() || denno.endIsSetted()) {
                SelInfo.SelElements.add(denno);
            }
        }

        //金額のセット
        if (chkKingaku.isSelected()) {
            // A blank amount end is set to null (open); otherwise getLong() is turned back into a
            // string. errNo keeps the result of whichever setter ran last, and any error sends
            // focus to the end field.
            if (CSjis.AcTrim(txtSttKingaku.getText()) != null) {
                if (CSjis.AcTrim(txtSttKingaku.getText()).equals("")) {
                    errNo = selKingaku.setStart(null);
                } else {
                    errNo = selKingaku.setStart(String.valueOf(txtSttKingaku
                            .getLong()));
                }

            }
            if (CSjis.AcTrim(txtEndKingaku.getText()) != null) {

                if (CSjis.AcTrim(txtEndKingaku.getText()).equals("")) {
                    errNo = selKingaku.setEnd(null);
                } else {
                    errNo = selKingaku.setEnd(String.valueOf(txtEndKingaku
                            .getLong()));
                }

            }
            if (errNo != 0) {
                CMsgBox.show(this, errNo, "", "CPSiteiOfDayFrm");
                NextCompo = txtEndKingaku;
                return false;
            }
            if (selKingaku.startIsSetted() || selKingaku.endIsSetted()) {
                SelInfo.SelElements.add(selKingaku);
            }
        }

        //税区分のセット
        if (chkZeikbn.isSelected()) {
            // No tax element is added when the combo has no selection.
            zeikbn = (CRefRec) cmbZeikbn.getSelectedItem();
            if (zeikbn != null) {
                CSelZeiKbn selZeiKbn = new CSelZeiKbn();
                selZeiKbn.add(zeikbn.ID);
                SelInfo.SelElements.add(selZeiKbn);
            }
        }

        //部門のセット
        int bumonType = this.getBumonType();
        boolean bumonFinalCheck = true;
        switch (bumonType) {
            case 1:
                //選択部門
                bumonFinalCheck = finalCheckSelBumon();
                break;
            case 2:
                //集計部門
                bumonFinalCheck = finalCheckSumBumon();
                break;
            default:
                break;
        }

        if (!bumonFinalCheck) {
            return false;
        }

        // Department-wise totals are switched off here, and tax-inclusive totals follow the
        // selected year's AcZeikomi setting.
        nendo = (CAcNendo) cmbNendo.getSelectedItem();

        cPrintJoken = (CPrintJokenChobo) PrintJoken;
        cPrintJoken.setIsBumonBetsu(false);
        cPrintJoken.setIsZeikomiShukei(nendo.AcZeikomi);

        //摘要のセット
        if (chkTekiyo.isSelected()) {
            // Memo text is right-trimmed; whitespace-only input is ignored.
            String strTmp = CSjis.AcRightTrim(txtTekiyo.getText());
            if (null != strTmp && !CSjis.AcTrim(strTmp).equals("")) {
                tekiyo = new CSelTekiyoText();
                tekiyo.add(strTmp);
                SelInfo.SelElements.add(tekiyo);
            }
        }

        //取引先のセット
        if (chkTorihikiCode.isSelected()) {
            // With partner balances managed, the code range is checked and added by
            // finalCheckTorihikiCD; otherwise the right-trimmed free text becomes a single-value
            // text element.
            if (CAppInfo.getAppInfo().isTorihikiZanKanri()) {
                if (!finalCheckTorihikiCD()) {
                    return false;
                }

            } else {
                String strTmp = CSjis.AcRightTrim(txtTorihikiText.getText());
                if (null != strTmp && !CSjis.AcTrim(strTmp).equals("")) {
                    CSelBzTorihikiText selTorihikiText = new
                            CSelBzTorihikiText();
                    selTorihikiText.add(strTmp);
                    SelInfo.SelElements.add(selTorihikiText);
                }

            }
        }

        //付箋のセット
        if (chkFusen.isSelected()) {
            // The sticky-note element is added even when no toggle is on, giving an empty code
            // set; for example toggles 1 and 3 on give codes 0 and 2.
            CSelFusen fusen = new CSelFusen();
            if (tgbFusen1.isSelected()) {
                fusen.add(new Short((short) 0));
            }
            if (tgbFusen2.isSelected()) {
                fusen.add(new Short((short) 1));
            }
            if (tgbFusen3.isSelected()) {
                fusen.add(new Short((short) 2));
            }
            if (tgbFusen4.isSelected()) {
                fusen.add(new Short((short) 3));
            }
            if (tgbFusen5.isSelected()) {
                fusen.add(new Short((short) 4));
            }
            SelInfo.SelElements.add(fusen);
        }

        //入力元画面
        if (chkMotoGamen.isSelected()) {
            // Only the first two sub codes returned for the menu name are sent; a null result adds
            // no element.
            String menuName = (String) cmbMotoGamen.getSelectedItem();
            int[] subCDs = CDenpyoLink.getNyuryokuMotoChoboSubCDs(
                    menuName);
            if (subCDs != null) {
                CSelMotoGamen motoGamen = new CSelMotoGamen();
                motoGamen.add(new Integer(subCDs[0]));
                motoGamen.add(new Integer(subCDs[1]));
                SelInfo.SelElements.add(motoGamen);
            }
        }

        // 科目
        if (this.chkKamoku.isSelected()) {

            // An empty tree selection gives no element unless "include other" is ticked, which
            // creates an empty CSelKamoku just to carry withSonota; so a ticked box with nothing
            // chosen adds no account filter.
            CSelKamoku selKamoku = null;
            if (!treKamoku.isSelectionEmpty()) {
                selKamoku = CSelGetSupport.createSelKamoku(treKamoku.getSelectionList());
            }

            if (chkKamokuWithSonota.isSelected()) {
                if (selKamoku == null) {
                    selKamoku = new CSelKamoku();
                }
                selKamoku.withSonota = true;
            }
            if (selKamoku != null) {
                if (grpKamoku.getButton() == radKariKamoku) {
                    selKamoku.setMode(CSelKamoku.SEL_KARIKATA);

                } else if (grpKamoku.getButton() == radKashiKamoku) {
                    selKamoku.setMode(CSelKamoku.SEL_KASHIKATA);

                } else {
                    selKamoku.setMode(CSelKamoku.SEL_BOTH);

                }
                SelInfo.SelElements.add(selKamoku);
            }
        }

        //コードを出力する
        PrintJoken.setIsOutCode(chkOutCode.isSelected());
        // Reached only when every check passed; SelInfo and PrintJoken now describe the whole
        // request.
        return true;

    }

    /**
     * 再選択時の処理を行いコントロールを一度リセットします。
     */
    protected void reSet() {
        ////部門
        this.lstBumon.clearSelection();

        //集計部門をクリアする
        this.treBumon.clearSelection();

        //科目
        this.treKamoku.clearSelection();
        // Clears list and tree selections and disables the department controls before dispContents
        // rebuilds the defaults; dispContents then sets their final enabled state through
        // setchkBumonEnabled.
        this.scpKamoku.setEnabled(false);

        //部門
        this.chkBumon.setSelected(false);
        this.lstBumon.setEnabled(false);
        this.scpBumon.setEnabled(false);

        //集計部門
        this.chkBumonTre.setSelected(false);
        this.treBumon.setEnabled(false);
        this.scpBumonTre.setEnabled(false);
        this.cmbPatternBumon.setEnabled(false);

        dispContents();
    }

    /**
     * Focus starts on the fiscal-year combo.
     */
    protected JComponent getFirstCompo() {
        return cmbNendo;
    }

    /**
     * Empty hook called from jbInit after resetProperties and before setPrintFrmItems.
     */
    protected void addComponents() {
    }

    //所属会計年度を設定
    protected void setChangeModel() {
        // Rebuilds year-dependent models from the selected year's start date (getKishu): the
        // account tree, then the department list or patterns by getBumonType(), then the tax
        // classes.
        CDateRec date;

        date = ( (CAcNendo) cmbNendo.getSelectedItem()).getKishu();

        String[] sumBumon = InputRestrict.getSumBumonCDs();
        // The account tree is rebuilt each time with the user's summary department codes, so tree
        // selections made earlier are lost.
        refHojokamokuTree = new CRefHojokamokuTree(false, date, true, sumBumon, false, new CRefKamokuTree(CRefTables.getKamokuGrp(), CRefTables.getKamoku(), false, date));

        if (refHojokamokuTree != null) {
            treKamoku.setModel(new CTrimmedTreeModel(refHojokamokuTree));
        } else {
            treKamoku.setModel(null);
        }

        switch (this.getBumonType()) {
        case 1:
            // List mode: the year's input departments are narrowed to the codes InputRestrict
            // allows; when none exist the list gets an empty CRefArray instead of null.
            CRefArray tmpBumon = CRefTables.getInpBumon(date);
            if (tmpBumon == null) {
                this.BumonArray = null;
            } else {
                BumonArray = tmpBumon.getMatchedArray(InputRestrict.
                        getInpBumonCDs());
            }
            if (BumonArray != null) {
                lstBumon.setModel(BumonArray);
            } else {
                lstBumon.setModel(new CRefArray());
            }

            break;
        case 2:
            // Tree mode: patterns are narrowed to the allowed pattern code. DefPattrenBumonID
            // picks the initial pattern when it names one still present; otherwise index 0 is
            // used, and an empty list gets the default combo model.
            tmpBumon = CRefTables.getPattern(date);
            if (tmpBumon == null) {
                this.BumonPatternArray = null;
            } else {
                this.BumonPatternArray = tmpBumon.getMatchedArray(
                        InputRestrict.getPatternCD());
            }

            if (this.BumonPatternArray != null && this.BumonPatternArray.getSize() > 0) {

                cmbPatternBumon.setModel(BumonPatternArray.getComboModel());

                if (this.DefPattrenBumonID != null && !DefPattrenBumonID.equals("")) {

                    DefPattrenBumon = this.BumonPatternArray.get(
                            DefPattrenBumonID);
                    if (DefPattrenBumon != null) {
                        this.cmbPatternBumon.setSelectedItem(DefPattrenBumon);
                    } else {

                        this.cmbPatternBumon.setSelectedIndex(0);
                    }
                } else {
                    this.cmbPatternBumon.setSelectedIndex(0);

                }

            } else {
                cmbPatternBumon.setModel(CRefTables.
                                         getDefaultComboBoxModel());
            }

            // The tree is rebuilt for whatever pattern ended up selected, or cleared when there is
            // none.
            setPatternBumonTree();

            break;
        default:
            break;
        }

        //税区分

        this.ZeikbnArray = CRefTables.getZeiKbn(date);
        // With no tax classes for the year, the combo falls back to the default model from
        // CRefTables.
        if (this.ZeikbnArray != null) {
            cmbZeikbn.setModel(this.ZeikbnArray.getComboModel());

        } else {
            cmbZeikbn.setModel(CRefTables.getDefaultComboBoxModel());
        }
    }

    /**
     * Sets all five sticky-note toggles to the same state.
     */
    private void setFusenSelected(boolean isSelected) {
        tgbFusen1.setSelected(isSelected);
        tgbFusen2.setSelected(isSelected);
        tgbFusen3.setSelected(isSelected);
        tgbFusen4.setSelected(isSelected);
        tgbFusen5.setSelected(isSelected);
    }

    /**
     * Sets each dependent input's enabled state from its checkbox or radio button. It also makes
     * sure both radio groups have a selection (a negative index becomes 0). Department list and
     * tree controls are left to setchkBumonEnabled.
     */
    protected void setAllEnabled() {
        txtSttdendt.setEnabled(radDendt.isSelected());
        txtEnddendt.setEnabled(radDendt.isSelected());
        txtSttdenmm.setEnabled(radDenmm.isSelected());
        txtEnddenmm.setEnabled(radDenmm.isSelected());
        txtSttdenno.setEnabled(chkDenno.isSelected());
        txtEnddenno.setEnabled(chkDenno.isSelected());
        txtSttSoudt.setEnabled(chkSoudt.isSelected());
        txtEndSoudt.setEnabled(chkSoudt.isSelected());
        txtTantosha.setEnabled(chkTantosha.isSelected());
        refSttTorihiki.setEnabled(chkTorihikiCode.isSelected());
        refEndTorihiki.setEnabled(chkTorihikiCode.isSelected());
        txtTorihikiText.setEnabled(chkTorihikiCode.isSelected());
        cmbZeikbn.setEnabled(chkZeikbn.isSelected());
        txtTekiyo.setEnabled(chkTekiyo.isSelected());
        txtSttKingaku.setEnabled(chkKingaku.isSelected());
        txtEndKingaku.setEnabled(chkKingaku.isSelected());
        cmbMotoGamen.setEnabled(chkMotoGamen.isSelected());
        treKamoku.setEnabled(chkKamoku.isSelected());
        scpKamoku.setEnabled(chkKamoku.isSelected());
        // A negative index means no button is selected; falling back to 0 makes sure finalCheck
        // and setKessan always see a choice.
        if (grpKamoku.getIndex() < 0) {
            grpKamoku.setSelected(0);
        }
        if (grpKessan.getIndex() < 0) {
            grpKessan.setSelected(0);
        }

        radKamoku.setEnabled(chkKamoku.isSelected());
        radKariKamoku.setEnabled(chkKamoku.isSelected());
        radKashiKamoku.setEnabled(chkKamoku.isSelected());

        tgbFusen1.setEnabled(chkFusen.isSelected());
        tgbFusen2.setEnabled(chkFusen.isSelected());
        tgbFusen3.setEnabled(chkFusen.isSelected());
        tgbFusen4.setEnabled(chkFusen.isSelected());
        tgbFusen5.setEnabled(chkFusen.isSelected());

        chkKamokuWithSonota.setEnabled(chkKamoku.isSelected());

        // The tree's "include other" option needs both the tree box ticked and full authority.
        chkBumonWithSonota.setEnabled(chkBumonTre.isSelected() && InputRestrict.hasAllAuthority());

        chkBzTorihikiWithSonota.setEnabled(chkTorihikiCode.isSelected());

    }

    //更新日付
    private void checkSouDendt(SyreLiaEvent e) {
        // Rewrites the confirmed update-date field in CDateRec format, then on ENTER checks that
        // date; only when the end field is confirmed does it also compare start and end, showing
        // message 61 and keeping focus if they are reversed.
        int errNo;
        CDateRec wdate1;
        CDateRec wdate2;
        CDateRec wdate;
        wdate1 = new CDateRec(txtSttSoudt.getText());
        wdate2 = new CDateRec(txtEndSoudt.getText());
        if (e.Source == txtSttSoudt) {
            wdate = wdate1;
        } else
            wdate = wdate2;

        ((CAcText) Compo).setText(wdate.format());
        errNo = 0;
        if (wdate != null) {
            if (e.Command == "ENTER") {
                errNo = wdate.checkDate();
                if (errNo == 0) {
                    if (e.Command == "ENTER" &&
                        Compo == txtEndSoudt) {
                        // Checking the start field does not compare order, so a reversed range is
                        // caught when the end is confirmed or later in finalCheck.
                        errNo = wdate1.compareTo(wdate2);
                    }
                    if (errNo > 0) { //日付のまえとあと逆転の場合
                        CMsgBox.show(this, 61, "",
                                     "CPSiteiOfDayFrm");
                        NextCompo = Compo;
                    }
                } else {
                    CMsgBox.show(this, errNo, "", "CPSiteiOfDayFrm");
                    NextCompo = Compo;
                }
            }
        }
    }

    //伝票番号
    private void checkDenno(SyreLiaEvent e) {
        // Blank voucher-number fields become null ends. Only the end field is checked through
        // setEnd, so confirming the start field never shows an error here.
        CSelDenNo denno = new CSelDenNo();
        String dennostt = null;
        String dennoend = null;
        int errNo = 0;
        denno.set(txtSttdenno.getText().trim().equals("") ?
                  dennostt : txtSttdenno.getText(),
                  txtEnddenno.getText().trim().equals("") ?
                  dennoend : txtEnddenno.getText());
        if (Compo == txtEnddenno) {
            errNo = denno.setEnd(txtEnddenno.getText());
        }
        if (e.Command == "ENTER" &&
            (Compo == txtSttdenno || Compo == txtEnddenno)) {
            if (errNo != 0) {
                CMsgBox.show(this, errNo, "", "CPSiteiOfDayFrm");
                NextCompo = Compo;
            }
        }
    }

    //金額
    private void checkKingaku(SyreLiaEvent e) {
        // Each non-blank amount is read with getLong() and written back with setLong(), which
        // reformats the field; as with voucher numbers, only the end field's setEnd result can
        // raise a message.
        CSelKingaku kingaku = new CSelKingaku();
        String kingaktt = null;
        String kingakend = null;
        int errNo = 0;
        if (CSjis.AcTrim(txtSttKingaku.getText()) != null) {
            if (CSjis.AcTrim(txtSttKingaku.getText()).equals("")) {
                kingaktt = null;
            } else {
                kingaktt = String.valueOf(txtSttKingaku.getLong());
                txtSttKingaku.setLong(txtSttKingaku.getLong());
            }
        }
        if (CSjis.AcTrim(txtEndKingaku.getText()) != null) {

            if (CSjis.AcTrim(txtEndKingaku.getText()).equals("")) {
                kingakend = null;
            } else {
                kingakend = String.valueOf(txtEndKingaku.getLong());
                txtEndKingaku.setLong(txtEndKingaku.getLong());
            }
        }
        kingaku.set(kingaktt, kingakend);
        if (Compo == txtEndKingaku) {
            errNo = kingaku.setEnd(kingakend);
        }
        if (e.Command == "ENTER" &&
            (Compo == txtSttKingaku || Compo == txtEndKingaku)) {
            if (errNo != 0) {
                CMsgBox.show(this, errNo, "", "CPSiteiOfDayFrm");
                NextCompo = Compo;
            }
        }
    }

    /*取引先*/
    protected void checkTorihikiCD(SyreLiaEvent e) {

        // On ENTER, a code that fails chkTorihikiCD stops here; that method has already shown the
        // message and moved focus.
        if (e.Command == "ENTER" &&
            (Compo == refSttTorihiki || Compo == refEndTorihiki)) {
            if (!chkTorihikiCD(((CAcText) Compo))) {
                return;
            }
        }
        CSelBzTorihikisaki torihiki = new CSelBzTorihikisaki();
        String torihikiCdTo = null;
        String torihikiCdFrom = null;
        int errNo = 0;

        // Trimmed blank codes become null so the range treats them as open ends.
        torihikiCdFrom = CSjis.AcTrim(refSttTorihiki.getText());
        torihikiCdTo = CSjis.AcTrim(refEndTorihiki.getText());
        if (torihikiCdFrom != null && torihikiCdFrom.equals("")) {
            torihikiCdFrom = null;

        }
        if (torihikiCdTo != null && torihikiCdTo.equals("")) {
            torihikiCdTo = null;

        }

            //開始のみ入力された場合は、終了にも同じ値をセットする
            if (   e.Source == refSttTorihiki
                && e.ChangeFlg
                && torihikiCdFrom != null && torihikiCdTo == null)
            {
                // When only the start is entered, the end gets the same value; for example,
                // entering 100 with a blank end fills the end with 100, giving a single-code
                // range.
                torihikiCdTo = torihikiCdFrom;
                refEndTorihiki.setText(torihikiCdTo);
            }

        // As with the other ranges, only the end field's setEnd result is reported, with the
        // partner label from message 244 as context.
        torihiki.set(torihikiCdFrom, torihikiCdTo);
        if (Compo == refEndTorihiki) {
            errNo = torihiki.setEnd(torihikiCdTo);
        }
        if (e.Command == "ENTER" &&
            (Compo == refSttTorihiki || Compo == refEndTorihiki)) {

            if (errNo != 0) {

                CMsgBox.show(this, errNo, CMessages.getMessage(244), "CPSiteiFrm");
                NextCompo = Compo;

            }

        }

    }

    /**
     * Works out department checkbox state from whether the selected year is department-managed. In
     * list mode, a user without full authority gets chkBumon forced ticked and disabled, so
     * finalCheckSelBumon always limits them to their own departments.
     */
    private void setchkBumonEnabled() {
        boolean isBumonKanri = ( (CAcNendo) cmbNendo.getSelectedItem()).
                               isBumonKanri();
        switch (this.getBumonType()) {
        case 1:
            chkBumon.setEnabled(isBumonKanri);
            chkBumon.setAcEditable(isBumonKanri);
            if (!isBumonKanri) {
                chkBumon.setSelected(false);
            }
            if ( (chkBumon.isEnabled()) &&
                !InputRestrict.hasAllAuthority()) {
                chkBumon.setEnabled(false);
                chkBumon.setSelected(true);
            }
            lstBumon.setEnabled(chkBumon.isSelected());
            scpBumon.setEnabled(chkBumon.isSelected());
            break;
        case 2:
            chkBumonTre.setEnabled(isBumonKanri);
            chkBumonTre.setAcEditable(isBumonKanri);
            if (!isBumonKanri) {

                chkBumonTre.setSelected(false);

            }
            treBumon.setEnabled(chkBumonTre.isSelected());
            scpBumonTre.setEnabled(chkBumonTre.isSelected());

            cmbPatternBumon.setEnabled(chkBumonTre.isSelected());

            break;
        default:
            break;
        }
    }

    /**部門種類の取得
     * @return int
     */
    public int getBumonType() {
        // Fixed at 2, which selects the pattern tree everywhere getBumonType() is switched on;
        // subclasses return 1 for the flat list.
        return 2;
    }

    /**集計部門パターンセット
     */

    protected void setPatternBumonTree() {
        //部門権限のキーをセットする
        if (InputRestrict.getInpBumonCDs() != null && InputRestrict.getInpBumonCDs().size() == 0) { //権限の設定なし時
            // An empty list of allowed input departments leaves no tree at all; a null list does
            // not take this branch.
            treBumon.setModel(null);
            return;
        }

        CPatternRec pat;

        pat = (CPatternRec) cmbPatternBumon.getSelectedItem();

        if (pat != null) {
            // Full-authority users get the whole pattern tree; others get only the subtree under
            // their own summary department in that pattern.
            if (InputRestrict.hasAllAuthority()) {

                BumonTree = CRefTables.getBumonTree(pat.ID, svNendo.Period);
            } else {
                //部門権限のある部門の下位を取得
                BumonTree = CRefTables.getBumonTree(pat.ID, svNendo.Period)
                                      .getSubTree( (CBumonRec)
                        CRefTables.getBumon(pat.ID).
                        get(InputRestrict.getSumBumonCD()));

            }
            treBumon.setModel(new CTrimmedTreeModel(BumonTree));
        } else {
            treBumon.setModel(null);
        }
        // The tree, its scroll pane and the pattern combo follow chkBumonTre, so rebuilding the
        // tree keeps them enabled or disabled as before.
        treBumon.setEnabled(chkBumonTre.isSelected());
        scpBumonTre.setEnabled(treBumon.isEnabled());
        cmbPatternBumon.setEnabled(chkBumonTre.isSelected());

    }

    /**
     * A ticked box with a selection sends the selected IDs. With no selection, a user without full
     * authority gets every department they are allowed to see, and an empty allowed list shows
     * message 9; a full-authority user gets no department element, so no filter.
     */
    private boolean finalCheckSelBumon() {

        if (chkBumon.isSelected()) {

            if (lstBumon.isSelectionEmpty()) { //選択されている部門データがない場合の対応

                if (!InputRestrict.hasAllAuthority() && BumonArray != null) { //部門権限がある

                    CSelBumon bumonSel = new CSelBumon();
                    int size = BumonArray.size();
                    for (int i = 0; i < size; i++) {
                        bumonSel.add(BumonArray.get(i).ID);

                    }

                    SelInfo.SelElements.add(bumonSel);

                    if ((bumonSel == null) || (bumonSel.size() == 0)) { //部門権限がある部門のデータない場合もエラー
                        CMsgBox.show(this, 9,
                                     CMessages.getMessage(12), "CPSiteiFrm");
                        return false;
                    }

                }
            } else { //選択されている部門データある場合

                CSelBumon bumonSel = new CSelBumon();
                Object[] objects = lstBumon.getSelectedValues();
                for (int i = 0; i < objects.length; i++) {
                    CRefRec rec = (CRefRec) objects[i];
                    bumonSel.add(rec.ID);

                }
                SelInfo.SelElements.add(bumonSel);

            }
        }
        return true;
    }

    /**
     * A ticked tree box with no selection is an error unless useSonotaKensaku is on and "include
     * other" is ticked; the message and focus then go to the tree.
     */
    private boolean finalCheckSumBumon() {

        if (this.chkBumonTre.isSelected()) {

            if (this.treBumon.isSelectionEmpty() && !this.useSonotaKensaku) {

                CMsgBox.show(this, 8 , "集計部門",
                             "CPkSiteiFrm");

                NextCompo = this.treBumon;
                return false;
            }else if((this.treBumon.isSelectionEmpty() && this.useSonotaKensaku) && !this.chkBumonWithSonota.isSelected()) {
                //部門のその他を含むが選択されていない、かつ、部門が選択されていないときエラーとする
                CMsgBox.show(this, 8 , "集計部門",
                             "CPkSiteiFrm");

                NextCompo = this.treBumon;
                return false;
            }

            // A null or empty result without withSonota turns department-wise totals off and adds
            // nothing; otherwise the element is added.
            CSelSumBumon sumbumonSel = null;
            sumbumonSel = CSelGetSupport.createSelSumBumon(this.treBumon.
                    getSelectionList());
            if (useSonotaKensaku && chkBumonWithSonota.isSelected()) {
                if (sumbumonSel == null) {
                    sumbumonSel = new CSelSumBumon();
                }
                sumbumonSel.withSonota = true;
            }

            if (sumbumonSel == null ||
                (sumbumonSel.size() == 0 && !sumbumonSel.withSonota)) {

                ( (CPrintJokenChobo) this.PrintJoken).setIsBumonBetsu(false);

            } else {
                SelInfo.SelElements.add(sumbumonSel);
            }

        }
        return true;
    }

    /**
     * Checks both code fields, which also normalises their text, then the order when both are
     * filled, and finally adds a partner element only when a bound or the "include other" flag is
     * set.
     */
    private boolean finalCheckTorihikiCD() {

        //取引先開始コードのチェック
        if (!chkTorihikiCD(refSttTorihiki)) { //エラー処理済み

            return false;

        }
        //取引先終了コードのチェック
        if (!chkTorihikiCD(refEndTorihiki)) {//エラー処理済み

            return false;

        }
        String start = refSttTorihiki.getText().trim();
        String end = refEndTorihiki.getText().trim();

        //指定の整合性をチェック
        if (!start.equals("") && !end.equals("")) {
            if (!chkRangeTorihikiCD(start, end)) { //エラー処理済み
                NextCompo = refEndTorihiki;
                return false;
            }
        }

        boolean isSet = false;
        CSelBzTorihikisaki selTorihiki = new CSelBzTorihikisaki();

        if (chkBzTorihikiWithSonota.isSelected()) {
            selTorihiki.withSonota = true;
            isSet = true;
        }

        if (!start.equals("")) {
            selTorihiki.StObj = start;
            isSet = true;
        }
        if (!end.equals("")) {
            selTorihiki.EnObj = end;
            isSet = true;

        }
        //範囲指定
        if (isSet) {
            SelInfo.SelElements.add(selTorihiki);
        }

        return true;
    }

    //指定範囲のチェック
    private boolean chkRangeTorihikiCD(String startTorihikiCD,
                                       String endTorihikiCD) {

        //指定の整合性をチェック
        if (startTorihikiCD.compareTo(endTorihikiCD) > 0) {
            // Compares the codes as strings, character by character; equal codes pass. For example
            // "120" against "119" is positive, so message 61 is shown and false is returned.
            CMsgBox.show(this, 61,
                         CMessages.getMessage(244), "CPSiteiOfDayFrm");

            return false;
        }
        return true;

    }

    //取引先の入力の整合性をチェック
    private boolean chkTorihikiCD(CAcText component) {

        // An empty code passes, since checkNum's loop never runs. Otherwise the text must be all
        // digits, is put through CKana.zenToHanNum, cut to 12 characters and written back into the
        // field.
        String torihikiCode = component.getText().trim();
        if (!checkNum(torihikiCode)) {
            CMsgBox.show(this, 181,
                         CMessages.getMessage(244), "CPSiteiFrm");

            NextCompo = component;
            component.requestFocus();
            return false;

        }
        String hanTorihikiCode = CKana.zenToHanNum(torihikiCode);
        if (hanTorihikiCode.length() > 12) {
            hanTorihikiCode = hanTorihikiCode
                                 .substring(0, 12);
        }
        component.setText(hanTorihikiCode);

        return true;

    }

    //文字列が数値かチェックする
    private boolean checkNum(String numStr) {

        // Uses Character.isDigit, which also accepts Unicode digits outside ASCII, such as
        // full-width ones; an empty string returns true.
        int bytLen = numStr.length();
        for (int i = 0; i < bytLen; i++) {
            if (!Character.isDigit(numStr.charAt(i))) {

                return false;

            }
        }
        return true;

    }

    //取引先NOを取得
    protected String[] getTorihikiCd(CSelElement header) {
        // Returns the start and end codes as strings, with an empty string for any end that is not
        // set or when the element is null.
        String[] ret = {
                "", ""};
        CSelBzTorihikisaki selBzTorihiki = (CSelBzTorihikisaki) header;
        if (selBzTorihiki != null && selBzTorihiki.startIsSetted()) {
            ret[0] = selBzTorihiki.StObj.toString();
        }
        if (selBzTorihiki != null && selBzTorihiki.endIsSetted()) {
            ret[1] = selBzTorihiki.EnObj.toString();
        }
        return ret;
    }

    /**取引先テキストセット
     */
    protected String getTorihikiText(CSelElement header) {
        // Only the first stored text is returned; a null element or one with no texts gives an
        // empty string.
        String ret = new String("");
        if (header != null &&
            ( (CSelBzTorihikiText) header).IDs.size() > 0) {
            ret = String.valueOf(( (CSelBzTorihikiText) header).IDs.get(0));
        }
        return ret;
    }

    /**取引先popupセット
     */
    private CPopupRefSortList getBzTorihikiArray() {
        // Loads the partner list once, narrowed by RefTables and the user's summary departments,
        // and returns null when it is null or empty so no popup is attached.
        if (this.BzTorihikiArray == null) {

            BzTorihikiArray = CRefTables.getBZTorihikisaki().canReferByBumon(
                    this.RefTables, this.MySumBumonCDs);
        }

        if (BzTorihikiArray == null || BzTorihikiArray.getSize() == 0) {
            return null;
        }
        return new CPopupRefSortList(this, BzTorihikiArray, null);
    }
}
