/*
 * Shows a modal dialog where the user ticks condition groups (own and counterpart tax, counterpart
 * account tree, departments, partner, slip-number and amount ranges, sticky notes, entry-origin
 * screen, description) and gets them back as a CSelInfo. The constructor builds the layout without
 * loading data. showDlg calls setFirstState, which loads models from CRefTables and unpacks
 * mySelInfo into the controls, then blocks until the dialog is disposed. pnlFG forwards enter,
 * focus, change and confirm events to the *Shori methods, and each group's checkbox enables its
 * inputs. On OK or F5, kakuteiShori packs the ticked groups into FinalSelInfo; NextCompo, Compo
 * and rtn pass the focus target, confirmed source and error code between steps.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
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
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CMultiSelectionTree;
import AlnoVel.CPopupRefSortList;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CDenpyoLink;
import AcData.CInputRestrict;
import AcData.CRefHojokamokuTree;
import AcData.CRefKamokuTree;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CSelectList;
import AcData.CZeiKbnArray;
import AcData.CZeiKbnRefKanri;
import AcData.CZeiRitsuRec;
import AcData.CZeiTypeRec;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelChoboAiteZeiKbn;
import AcData.SelElement.CSelChoboAiteZeiType;
import AcData.SelElement.CSelChoboBumon;
import AcData.SelElement.CSelChoboBzTorihikiText;
import AcData.SelElement.CSelChoboBzTorihikisaki;
import AcData.SelElement.CSelChoboDenNo;
import AcData.SelElement.CSelChoboFusen;
import AcData.SelElement.CSelChoboJiZeiKbn;
import AcData.SelElement.CSelChoboJiZeiType;
import AcData.SelElement.CSelChoboKamoku;
import AcData.SelElement.CSelChoboKingaku;
import AcData.SelElement.CSelChoboMotoGamen;
import AcData.SelElement.CSelChoboTekiyoText;
import AcData.SelElement.CSelDenNo;
import AcData.SelElement.CSelFusen;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelKingaku;
import AcData.SelElement.CSelMotoGamen;

import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CHelpTopics;
import CmData.CKana;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelElement;
import CmData.CSelEnum;
import CmData.CSelRange;
import CmData.CSjis;
import CmData.CTrimmedTreeModel;

import SelviTor.CSelviTorFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.tree.TreePath;

/**
 * 詳細検索条件ダイアログ
 */
public class CDetailsKensakuDlg extends JDialog {

	/**
	 * 変更前の選択条件
	 */
	private CSelInfo mySelInfo = null;

	/**
	 * 結果になったか
	 */
	private boolean Result = false;

	/**
	 * Component handed back to the field group by onEnteredShori as the next focus target. The
	 * check methods and kakuteiShori set it to the failing field so focus stays there after an
	 * error message; onConfirmShori clears it first.
	 */
	private JComponent NextCompo;
	/**
	 * Source of the confirm event being handled, cast to JComponent in onConfirmShori; checkDenno,
	 * checkKingaku and checkBzTorihiki compare it with their start and end fields.
	 */
	private JComponent Compo;
	/**
	 * Last component reported by onFocusGetShori; getCurrentCompo returns it so paint can draw the
	 * highlight frame around it.
	 */
	private Object CurrentField;

	/**
	 * Fiscal-year record from the caller. getKishu supplies the period start date used for the
	 * account and department master lookups, and isBumonKanri decides whether the department group
	 * can be used at all.
	 */
	private CAcNendo Nendo;

	/**
	 * 選択情報
	 */
	public CSelInfo FinalSelInfo = null;

	/**
	 * 入力権限
	 */
	protected CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;
	/**
	 * 集計部門CD
	 */
	private String[] MySumBumonCDs = InputRestrict.getSumBumonCDs();

	/**
	 * 参照関連テーブル
	 */
	CRefTables RefTables = new CRefTables();

	/**
	 * チェック結果
	 */
	int rtn = 0;

	JPanel contentPane;
	/**
	 * Root field group with a null layout. It owns the key listener for function keys and the
	 * IEventListener that routes every field event to this class; setup runs on it in the
	 * constructor once jbInit has added all children.
	 */
	CFieldGroup pnlFG = new CFieldGroup();
	/**
	 * Area below the title bar that holds every condition group; its children are placed by
	 * absolute bounds.
	 */
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	/**
	 * Etched box holding the own-tax checkbox and its radio/combo sub-panel.
	 */
	CFieldGroupSub pnlFGSubJi = new CFieldGroupSub();

	/**
	 * 自税区分
	 */
	CAcCheckBox chkJiZeikbn = new CAcCheckBox();

	/**
	 * 自税区分のフィールドグループサブ
	 */
	CFieldGroupSub pnlJiZeikbnFGSub = new CFieldGroupSub();
	/**
	 * 自税種別
	 */
	CAcRadioButton radJiZeiType = new CAcRadioButton();
	/**
	 * Tax-type combo; selecting an entry makes changedcmbJiZeiType rebuild the business-category
	 * and rate combos beside it from that type.
	 */
	CAcCombo cmbJiZeiType = new CAcCombo();
	CAcCombo cmbJiZeikJigyokbn = new CAcCombo();
	CAcCombo cmbJiZeiritsu = new CAcCombo();
	/**
	 * 自税区分
	 */
	CAcRadioButton radJiZeiKbn = new CAcRadioButton();
	/**
	 * Tax-category combo whose model comes from ZeikbnArray, or from
	 * CRefTables.getDefaultComboBoxModel when that array is null.
	 */
	CAcCombo cmbJiZeikbn = new CAcCombo();

	/**
	 * 自税種別・自税区分のグループ
	 */
	CButtonGroup JiZeiGroup = new CButtonGroup();

	/**
	 * Etched box holding the counterpart groups: account tree, departments, partner (when the
	 * partner master is referenced) and counterpart tax.
	 */
	CFieldGroupSub pnlFGSubAite = new CFieldGroupSub();

	CFieldGroupSub pnlKamokuFGSub = new CFieldGroupSub();
	/**
	 * 科目・補助科目
	 * 
	 */
	CAcCheckBox chkKamoku = new CAcCheckBox();

	/**
	 * 科目・補助科目のツリー
	 */
	CMultiSelectionTree treKamoku = new CMultiSelectionTree(
			(byte) 3, true);

	/**
	 * Scroll pane around treKamoku with a vertical scroll bar that is always shown; its enabled
	 * state follows chkKamoku.
	 */
	CAcScrollPane scpKamoku = new CAcScrollPane();

	/**
	 * 相手部門のフィールドグループサブ
	 */
	CFieldGroupSub pnlBumonFGSub = new CFieldGroupSub();

	/**
	 * 相手部門
	 */
	CAcCheckBox chkBumon = new CAcCheckBox();

	CAcScrollPane scpBumon = new CAcScrollPane();

	/**
	 * Department list backed by BumonArray; kakuteiShori copies the IDs of its selected records
	 * into a CSelChoboBumon.
	 */
	CSelectList lstBumon = new CSelectList();

	/**
	 * 相手取引先
	 */
	CAcCheckBox chkTorihikisaki = new CAcCheckBox();

	/**
	 * 相手取引先のフィールドグループサブ
	 */
	CFieldGroupSub pnlTorihikiFGSub = new CFieldGroupSub();

	/**
	 * Start of the partner code range, placed on screen only when isTorihikiZanKanri is true. It
	 * receives BzTorihikiPopupList when it gains focus, and chkBzTorihikiCD checks it for digits.
	 */
	CAcTekiyoText refSttBzTorihiki = new CAcTekiyoText();

	/**
	 * End of the partner code range; checkBzTorihiki fills it from the start code when the start
	 * changes while it is blank.
	 */
	CAcTekiyoText refEndBzTorihiki = new CAcTekiyoText();

	/**
	 * Free-text partner condition, placed on screen instead of the code range when
	 * isTorihikiZanKanri is false.
	 */
	CAcText txtTorihikiText = new CAcText(2, 24);

	/**
	 * 相手税区分
	 */
	CAcCheckBox chkAiteZeikbn = new CAcCheckBox();

	/**
	 * 相手税種、相手税率
	 */
	CAcCombo cmbAiteZeiType = new CAcCombo();
	/**
	 * Counterpart rate combo, rebuilt together with cmbAiteZeikJigyokbn by changedcmbAiteZeiType.
	 */
	CAcCombo cmbAiteZeiritsu = new CAcCombo();

	/**
	 * 相手税区分のフィールドグループサブ
	 */
	CFieldGroupSub pnlAiteZeikbnFGSub = new CFieldGroupSub();

	/**
	 * 相手税種別
	 */
	CAcRadioButton radAiteZeiType = new CAcRadioButton();
	/**
	 * 相手税区分
	 */
	CAcRadioButton radAiteZeiKbn = new CAcRadioButton();
	/**
	 * 相手事業区分
	 */
	CAcCombo cmbAiteZeikJigyokbn = new CAcCombo();

	/**
	 * 相手税区分
	 */
	CAcCombo cmbAiteZeikbn = new CAcCombo();

	/**
	 * 相手税種別・相手税区分のグループ
	 */
	CButtonGroup AiteZeiGroup = new CButtonGroup();

	/**
	 * 伝票番号のフィールドグループサブ
	 */
	CFieldGroupSub pnlDennoFGSub = new CFieldGroupSub();

	/**
	 * 伝票番号
	 */
	CAcCheckBox chkDenno = new CAcCheckBox();
	/**
	 * Slip-number range fields; checkDenno validates them on confirm and kakuteiShori passes their
	 * text to CSelChoboDenNo.setStart and setEnd.
	 */
	CAcFilteringText txtSttdenno = new CAcFilteringText(1);
	CAcFilteringText txtEnddenno = new CAcFilteringText(1);

	/**
	 * 金額のフィールドグループサブ
	 */
	CFieldGroupSub pnlKingakuFGSub = new CFieldGroupSub();

	/**
	 * 金額
	 */
	CAcCheckBox chkKingaku = new CAcCheckBox();

	/**
	 * Amount range fields read through getLong; checkKingaku writes the parsed value back with
	 * setLong.
	 */
	CAcKingakuText txtEndKingaku = new CAcKingakuText();
	CAcKingakuText txtSttKingaku = new CAcKingakuText();

	/**
	 * 付箋のフィールドグループサブ
	 */
	CFieldGroupSub pnlFusenFGSub = new CFieldGroupSub();

	/**
	 * 付箋
	 */
	CAcCheckBox chkFusen = new CAcCheckBox();
	/**
	 * Five sticky-note toggles; kakuteiShori and dispFusen map them in order to the short values 0
	 * to 4.
	 */
	CAcToggleButton tgbFusen1 = new CAcToggleButton();
	CAcToggleButton tgbFusen2 = new CAcToggleButton();
	CAcToggleButton tgbFusen3 = new CAcToggleButton();
	CAcToggleButton tgbFusen4 = new CAcToggleButton();
	CAcToggleButton tgbFusen5 = new CAcToggleButton();

	/**
	 * 摘要のフィールドグループサブ
	 */
	CFieldGroupSub pnlTekiyoFGSub = new CFieldGroupSub();

	/**
	 * 摘要
	 */
	CAcCheckBox chkTekiyo = new CAcCheckBox();

	/**
	 * Description text; kakuteiShori keeps it right-trimmed and drops it when it is blank.
	 */
	CAcText txtTekiyo = new CAcText(2, 70);

	/**
	 * 入力元画面のフィールドグループサブ
	 */
	CFieldGroupSub pnlMotoGamenFGSub = new CFieldGroupSub();

	/**
	 * 入力元画面
	 */
	CAcCheckBox chkMotoGamen = new CAcCheckBox();

	/**
	 * 入力元画面の選択
	 */
	CAcCombo cmbMotoGamen = new CAcCombo();

	/**
	 * Action buttons with no listeners of their own; pnlFG reports Enter on them to
	 * onEnteredShori, and F5, F7, F1 and F12/Escape reach the same handlers through
	 * this_keyPressed.
	 */
	CAcButton btnOK = new CAcButton();
	CAcButton btnReset = new CAcButton();
	CAcButton btnHelp = new CAcButton();
	CAcButton btnCancel = new CAcButton();

	/**
	 * Partner records the user's summary departments may refer to, fetched lazily and cached by
	 * getBzTorihikiArray.
	 */
	CRefArray BzTorihikiArray;
	/**
	 * Account and sub-account tree built in setDataModel and wrapped in a CTrimmedTreeModel for
	 * treKamoku.
	 */
	CRefHojokamokuTree refHojokamokuTree;
	/**
	 * Department tree that getBumonRec walks recursively.
	 */
	CRefTree refBumonTree;
	/**
	 * Input departments for the period, narrowed to the codes InputRestrict allows; null when the
	 * period has no department table. dispBumon maps saved IDs to list indices through it.
	 */
	CRefArray BumonArray;
	/**
	 * Tax categories from CRefTables. The category combos, the rate lists and the ID lists that
	 * kakuteiShori builds for a tax-type condition are all derived from it.
	 */
	CZeiKbnArray ZeikbnArray;

	/**
	 * Tax types from CZeiKbnRefKanri; the two type combos use its combo models, and dispJiZeiType
	 * and dispAiteZeiType look types up in it by their numeric code as a string.
	 */
	CRefArray ZeitypeArray;

	/**
	 * Partner popup built once per setDataModel; null when no partner may be referred to.
	 */
	CPopupRefSortList BzTorihikiPopupList;

	JLabel lblBarImg = new JLabel();
	JLabel lblWwwImg = new JLabel();
	JLabel lblAspImg = new JLabel();
	JLabel lblTitleImg = new JLabel();
	JLabel lblTitle = new JLabel();
	/**
	 * The three tilde labels separate the start and end fields of the partner, slip-number and
	 * amount ranges.
	 */
	JLabel jLabel7 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel4 = new JLabel();

	/**
	 * Modal dialog owned by frame. WINDOW_EVENT_MASK is enabled so processWindowEvent also sees
	 * window-closing events. No data is loaded here; showDlg does that each time it runs.
	 */
	public CDetailsKensakuDlg(Frame frame, CSelInfo sel, CAcNendo Nendo) {
		super(frame, true);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		this.mySelInfo = sel;
		this.Nendo = Nendo;

		try {
			jbInit();
			// Runs after jbInit, so all components are already inside pnlFG. Any exception from
			// the build is printed and swallowed, which leaves a dialog that still exists but may
			// be only partly built.
			pnlFG.setup();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Component initialization.
	 * 
	 * @throws Exception
	 */
	private void jbInit() throws Exception {

		chkBumon.setOpaque(false);
		contentPane = (JPanel) this.getContentPane();

		setTitle("詳細検索条件");
		this.setSize(new Dimension(756, 671));
		// Key presses in the field group go to this_keyPressed, which maps function keys to the
		// buttons.
		pnlFG.addFgKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});

		// Null layouts throughout, so every component sits at fixed pixel bounds relative to its
		// parent; moving one means editing its Rectangle and maybe its panel's.
		contentPane.setBounds(new Rectangle(10, 10, 700, 570));
		contentPane.setLayout(null);
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setBounds(new Rectangle(1, 0, 819, 672));
		pnlFG.setOpaque(true);
		pnlFGSub.setLayout(null);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFGSub.setBounds(new Rectangle(0, 43, 795, 560));
		pnlFGSub.setOpaque(true);
		chkJiZeikbn.setText("自税区分");
		chkJiZeikbn.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkJiZeikbn.setOpaque(false);
		chkJiZeikbn.setBounds(new Rectangle(14, 4, 100, 18));
		pnlFGSubJi.setBounds(new Rectangle(-4, 1, 823, 142));
		pnlFGSubJi.setLayout(null);
		pnlFGSubJi.setBorder(BorderFactory.createEtchedBorder());
		pnlFGSubJi.setOpaque(false);
		pnlJiZeikbnFGSub.setLayout(null);
		pnlJiZeikbnFGSub.setBounds(new Rectangle(20, 23, 237, 113));
		pnlJiZeikbnFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlJiZeikbnFGSub.setOpaque(false);
		radJiZeiType.setText("税種");
		radJiZeiType.setOpaque(false);
		radJiZeiType.setBounds(new Rectangle(3, 5, 75, 14));
		cmbJiZeiType.setBounds(new Rectangle(39, 21, 186, 21));
		cmbJiZeikJigyokbn.setBounds(new Rectangle(39, 43, 113, 21));
		cmbJiZeiritsu.setBounds(new Rectangle(153, 43, 72, 20));
		radJiZeiKbn.setText("税区分");
		radJiZeiKbn.setBounds(new Rectangle(3, 66, 75, 14));
		radJiZeiKbn.setOpaque(false);
		radJiZeiKbn.setToolTipText("");
		cmbJiZeikbn.setBounds(new Rectangle(39, 83, 131, 21));
		pnlFGSubAite.setBounds(new Rectangle(-5, 141, 804, 286));
		pnlFGSubAite.setLayout(null);
		pnlFGSubAite.setBorder(BorderFactory.createEtchedBorder());
		pnlFGSubAite.setOpaque(false);
		chkKamoku.setText("相手科目／補助科目");
		chkKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkKamoku.setBounds(new Rectangle(15, 7, 201, 18));
		chkKamoku.setOpaque(false);
		pnlKamokuFGSub.setLayout(null);
		pnlKamokuFGSub.setBounds(new Rectangle(21, 25, 226, 257));
		pnlKamokuFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlKamokuFGSub.setOpaque(false);
		treKamoku.setEditable(false);
		scpKamoku.setBounds(new Rectangle(4, 3, 218, 250));
		scpKamoku
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		chkBumon.setText("相手部門");
		// The department checkbox is clickable only when the period uses department management;
		// setchkBumonEnabled also unticks it in that case.
		chkBumon.setEnabled(Nendo.isBumonKanri());
		chkBumon.setBounds(new Rectangle(249, 7, 189, 18));
		chkBumon.setAcEditable(Nendo.isBumonKanri());
		pnlBumonFGSub.setLayout(null);
		pnlBumonFGSub.setBounds(new Rectangle(255, 26, 238, 257));
		pnlBumonFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlBumonFGSub.setOpaque(false);
		scpBumon.setBounds(new Rectangle(4, 3, 230, 251));
		scpBumon
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		lstBumon.setCellRenderer(new CAcMyListCellRenderer());
		chkTorihikisaki.setText("相手取引先");
		chkTorihikisaki.setBounds(new Rectangle(492, 7, 117, 18));
		chkTorihikisaki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkTorihikisaki.setOpaque(false);
		chkTorihikisaki.setOpaque(false);
		pnlTorihikiFGSub.setOpaque(false);
		pnlTorihikiFGSub.setLayout(null);
		pnlTorihikiFGSub.setBounds(new Rectangle(502, 34, 237, 32));
		pnlTorihikiFGSub.setBorder(BorderFactory.createEtchedBorder());
		refSttBzTorihiki.setBounds(new Rectangle(10, 6, 100, 21));
		refSttBzTorihiki.setFont(CAcConstant.FONT_NUM);
		// The field accepts up to 30 characters, but chkBzTorihikiCD later cuts a digit-only code
		// to 12.
		refSttBzTorihiki.setMaxLen(30);
		refSttBzTorihiki.setDispFormat(1);
		jLabel7.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		jLabel7.setFont(CAcConstant.FONT_BODYLITERAL);
		jLabel7.setText("～");
		jLabel7.setBounds(new Rectangle(114, 3, 19, 26));
		refEndBzTorihiki.setBounds(new Rectangle(129, 6, 100, 21));
		refEndBzTorihiki.setFont(CAcConstant.FONT_NUM);
		refEndBzTorihiki.setMaxLen(30);
		refEndBzTorihiki.setDispFormat(1);
		chkAiteZeikbn.setText("相手税区分");
		chkAiteZeikbn.setBounds(new Rectangle(493, 77, 96, 18));
		chkAiteZeikbn.setOpaque(false);
		chkAiteZeikbn.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		pnlAiteZeikbnFGSub.setOpaque(false);
		pnlAiteZeikbnFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlAiteZeikbnFGSub.setBounds(new Rectangle(502, 100, 237, 113));
		pnlAiteZeikbnFGSub.setLayout(null);
		radAiteZeiType.setText("税種");
		radAiteZeiType.setOpaque(false);
		radAiteZeiType.setBounds(new Rectangle(3, 4, 75, 16));
		cmbAiteZeiType.setBounds(new Rectangle(39, 21, 186, 21));
		cmbAiteZeiritsu.setBounds(new Rectangle(153, 43, 72, 20));
		cmbAiteZeikJigyokbn.setBounds(new Rectangle(39, 43, 113, 21));
		radAiteZeiKbn.setText("税区分");
		radAiteZeiKbn.setBounds(new Rectangle(3, 68, 75, 14));
		radAiteZeiKbn.setOpaque(false);
		cmbAiteZeikbn.setBounds(new Rectangle(39, 84, 131, 21));
		pnlDennoFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlDennoFGSub.setBounds(new Rectangle(16, 450, 226, 44));
		pnlDennoFGSub.setLayout(null);
		pnlDennoFGSub.setOpaque(false);
		chkDenno.setText("伝票番号");
		chkDenno.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkDenno.setBounds(new Rectangle(10, 430, 98, 18));
		chkDenno.setOpaque(false);
		txtSttdenno.setBounds(new Rectangle(25, 12, 76, 21));
		txtSttdenno.setHorizontalAlignment(txtSttdenno.RIGHT);
		txtSttdenno.setFont(CAcConstant.FONT_NUM);
		txtEnddenno.setBounds(new Rectangle(124, 12, 76, 21));
		txtEnddenno.setHorizontalAlignment(txtEnddenno.RIGHT);
		txtEnddenno.setFont(CAcConstant.FONT_NUM);
		chkTekiyo.setText("摘要");
		chkTekiyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkTekiyo.setBounds(new Rectangle(10, 496, 90, 18));
		chkTekiyo.setOpaque(false);
		pnlTekiyoFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlTekiyoFGSub.setBounds(new Rectangle(16, 516, 226, 35));
		pnlTekiyoFGSub.setLayout(null);
		pnlTekiyoFGSub.setOpaque(false);
		txtTekiyo.setBounds(new Rectangle(5, 7, 216, 21));
		txtTekiyo.setFont(CAcConstant.FONT_CHAR);
		txtTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
		pnlFusenFGSub.setLayout(null);
		pnlFusenFGSub.setBounds(new Rectangle(251, 450, 233, 44));
		pnlFusenFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFusenFGSub.setOpaque(false);
		chkFusen.setText("付箋");
		chkFusen.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkFusen.setBounds(new Rectangle(244, 430, 84, 18));
		chkFusen.setOpaque(false);
		tgbFusen1.setBounds(new Rectangle(31, 4, 20, 35));

		tgbFusen2.setBounds(new Rectangle(56, 4, 20, 35));

		tgbFusen3.setBounds(new Rectangle(81, 4, 20, 35));

		tgbFusen4.setBounds(new Rectangle(106, 4, 20, 35));

		tgbFusen5.setBounds(new Rectangle(131, 4, 20, 35));
		chkKingaku.setText("金額");
		chkKingaku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkKingaku.setBounds(new Rectangle(244, 496, 75, 18));
		chkKingaku.setOpaque(false);
		pnlKingakuFGSub.setLayout(null);
		pnlKingakuFGSub.setBounds(new Rectangle(251, 516, 233, 35));
		pnlKingakuFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlKingakuFGSub.setOpaque(false);
		txtSttKingaku.setFont(CAcConstant.FONT_NUM);
		txtSttKingaku.setHorizontalAlignment(txtSttKingaku.RIGHT);
		txtSttKingaku.setZeroHyoji(true);
		txtSttKingaku.setBounds(new Rectangle(4, 7, 105, 21));
		txtEndKingaku.setBounds(new Rectangle(125, 7, 104, 21));
		txtEndKingaku.setFont(CAcConstant.FONT_NUM);
		txtEndKingaku.setHorizontalAlignment(txtEndKingaku.RIGHT);
		txtEndKingaku.setZeroHyoji(true);
		chkMotoGamen.setText("入力元画面");
		chkMotoGamen.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkMotoGamen.setOpaque(false);
		chkMotoGamen.setBounds(new Rectangle(487, 430, 95, 18));
		pnlMotoGamenFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlMotoGamenFGSub.setBounds(new Rectangle(495, 450, 237, 44));
		pnlMotoGamenFGSub.setLayout(null);
		pnlMotoGamenFGSub.setOpaque(false);
		cmbMotoGamen.setBounds(new Rectangle(27, 11, 187, 21));
		txtTorihikiText.setBounds(new Rectangle(5, 6, 228, 21));
		txtTorihikiText.setMargin(CAcConstant.MARGIN_CHAR);
		txtTorihikiText.setFont(CAcConstant.FONT_CHAR);

		// マスタ参照なしの場合
		boolean TorihikisakiRef = CAppInfo.getAppInfo()
				.isTorihikiZanKanri();
		// Without the partner master the compact text field moves to the bottom-right row, and the
		// counterpart tax group moves up to the top of its box to use the freed space.
		if (!TorihikisakiRef) {
			chkTorihikisaki.setText("取引先");
			chkTorihikisaki.setBounds(new Rectangle(487, 496, 117, 18));
			pnlTorihikiFGSub.setBounds(new Rectangle(495, 516, 237, 35));
			chkAiteZeikbn.setBounds(new Rectangle(493, 7, 96, 18));
			pnlAiteZeikbnFGSub.setBounds(new Rectangle(502, 26, 275, 113));
		}

		btnOK.setText("ＯＫ(F5)");
		btnOK.setForeground(Color.white);
		btnOK.setFont(CAcConstant.FONT_BODYLITERAL);
		btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnOK.setMargin(new Insets(1, 1, 1, 1));
		btnOK.setBounds(new Rectangle(16, 610, 110, 27));
		btnReset.setText("条件リセット(F7)");
		btnReset.setForeground(Color.white);
		btnReset.setMargin(new Insets(1, 1, 1, 1));
		btnReset.setBounds(new Rectangle(149, 610, 110, 27));
		btnReset.setFont(CAcConstant.FONT_BODYLITERAL);
		btnReset.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnReset.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setText("ヘルプ(F1)");
		btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnHelp.setFont(CAcConstant.FONT_BODYLITERAL);
		btnHelp.setBounds(new Rectangle(416, 610, 111, 27));
		btnHelp.setMargin(new Insets(1, 1, 1, 1));
		btnCancel.setText("キャンセル(F12)");
		btnCancel.setForeground(Color.white);
		btnCancel.setMargin(new Insets(1, 1, 1, 1));
		btnCancel.setBounds(new Rectangle(283, 610, 110, 27));
		btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
		jLabel2.setBounds(new Rectangle(107, 9, 19, 26));
		jLabel2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		jLabel2.setText("～");
		jLabel2.setFont(CAcConstant.FONT_BODYLITERAL);
		jLabel4.setBounds(new Rectangle(111, 4, 19, 26));
		jLabel4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		jLabel4.setText("～");
		jLabel4.setFont(CAcConstant.FONT_BODYLITERAL);
		lblAspImg.setBounds(new Rectangle(370, 0, 168, 23));
		lblBarImg.setBounds(new Rectangle(-1, 0, 803, 42));
		lblWwwImg.setBounds(new Rectangle(550, 1, 200, 39));
		lblTitleImg.setHorizontalAlignment(SwingConstants.CENTER);

		this.lblTitleImg.setBounds(new Rectangle(6, 0, 261, 32));
		lblTitle.setBounds(new Rectangle(0, 0, 253, 27));
		lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitle.setForeground(Color.white);
		lblTitle.setFont(CAcConstant.FONT_HTITLE);
		// setTitleLabels copies getTitle() into lblTitle, so it must run after setTitle above.
		this.setTitleLabels();

		// The title image and both logo labels are children of lblBarImg, so their bounds are
		// measured from the bar, not from pnlFG.
		pnlFG.add(lblBarImg, null);
		lblBarImg.add(lblTitleImg, null);
		lblTitleImg.add(lblTitle, null);
		lblBarImg.add(lblAspImg, null);
		lblBarImg.add(lblWwwImg, null);
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlFGSubJi, null);
		pnlFGSubJi.add(chkJiZeikbn, null);
		pnlFGSubJi.add(pnlJiZeikbnFGSub, null);
		pnlJiZeikbnFGSub.add(radJiZeiType, null);
		pnlJiZeikbnFGSub.add(cmbJiZeiType, null);
		pnlJiZeikbnFGSub.add(cmbJiZeikJigyokbn, null);
		pnlJiZeikbnFGSub.add(cmbJiZeiritsu, null);
		pnlJiZeikbnFGSub.add(radJiZeiKbn, null);
		pnlJiZeikbnFGSub.add(cmbJiZeikbn, null);
		// Both radios share one group, and dispContents resets the group to radJiZeiType every
		// time it runs.
		JiZeiGroup.add(radJiZeiType, true);
		JiZeiGroup.add(radJiZeiKbn, false);

		pnlFGSub.add(pnlFGSubAite, null);
		pnlFGSubAite.add(chkKamoku, null);
		pnlFGSubAite.add(pnlKamokuFGSub, null);
		scpKamoku.getViewport().add(treKamoku, null);
		pnlKamokuFGSub.add(scpKamoku, null);
		pnlFGSubAite.add(chkBumon, null);
		pnlFGSubAite.add(pnlBumonFGSub, null);
		scpBumon.getViewport().add(lstBumon, null);
		pnlBumonFGSub.add(scpBumon, null);

		// Exactly one partner variant is added, decided by isTorihikiZanKanri: the code-range
		// fields here, or txtTorihikiText further down. changedchkTorihikisaki and setAllEnabled
		// branch on the same flag.
		if (CAppInfo.getAppInfo().isTorihikiZanKanri()) {
			pnlFGSubAite.add(chkTorihikisaki, null);
			pnlFGSubAite.add(pnlTorihikiFGSub, null);
			pnlTorihikiFGSub.add(refSttBzTorihiki, null);
			pnlTorihikiFGSub.add(jLabel7, null);
			pnlTorihikiFGSub.add(refEndBzTorihiki, null);
		}

		pnlFGSubAite.add(chkAiteZeikbn, null);
		pnlFGSubAite.add(pnlAiteZeikbnFGSub, null);
		pnlAiteZeikbnFGSub.add(radAiteZeiType, null);
		pnlAiteZeikbnFGSub.add(cmbAiteZeiType, null);
		pnlAiteZeikbnFGSub.add(cmbAiteZeikJigyokbn, null);
		pnlAiteZeikbnFGSub.add(cmbAiteZeiritsu, null);
		pnlAiteZeikbnFGSub.add(radAiteZeiKbn, null);
		pnlAiteZeikbnFGSub.add(cmbAiteZeikbn, null);
		AiteZeiGroup.add(radAiteZeiType, true);
		AiteZeiGroup.add(radAiteZeiKbn, false);
		pnlFGSub.add(chkDenno, null);
		pnlFGSub.add(pnlDennoFGSub, null);
		pnlDennoFGSub.add(txtSttdenno, null);
		pnlDennoFGSub.add(txtEnddenno, null);

		pnlFGSub.add(chkFusen, null);
		pnlFGSub.add(pnlFusenFGSub, null);
		pnlFusenFGSub.add(tgbFusen1, null);
		pnlFusenFGSub.add(tgbFusen2, null);
		pnlFusenFGSub.add(tgbFusen3, null);
		pnlFusenFGSub.add(tgbFusen4, null);
		pnlFusenFGSub.add(tgbFusen5, null);

		pnlFGSub.add(chkMotoGamen, null);
		pnlFGSub.add(pnlMotoGamenFGSub, null);
		pnlMotoGamenFGSub.add(cmbMotoGamen, null);

		pnlFGSub.add(chkTekiyo, null);
		pnlFGSub.add(pnlTekiyoFGSub, null);
		pnlTekiyoFGSub.add(txtTekiyo, null);

		pnlDennoFGSub.add(jLabel2, null);

		pnlFGSub.add(chkKingaku, null);
		pnlFGSub.add(pnlKingakuFGSub, null);
		pnlKingakuFGSub.add(txtSttKingaku, null);
		pnlKingakuFGSub.add(txtEndKingaku, null);
		pnlKingakuFGSub.add(jLabel4, null);

		// マスタ参照なしの場合
		if (!CAppInfo.getAppInfo().isTorihikiZanKanri()) {
			// Text variant of the partner condition, added straight to pnlFGSub at the bounds set
			// for the no-master case.
			pnlFGSub.add(chkTorihikisaki, null);
			pnlFGSub.add(pnlTorihikiFGSub, null);
			pnlTorihikiFGSub.add(txtTorihikiText, null);
		}

		pnlFG.add(btnOK, null);
		pnlFG.add(btnReset, null);
		pnlFG.add(btnCancel, null);
		pnlFG.add(btnHelp, null);

		// The activation handler below does nothing; the listener only passes the event on.
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowActivated(WindowEvent e) {
				this_windowActivated(e);
			}
		});
		// All field events funnel through these callbacks into the *Shori methods; onEntered's
		// return value becomes the next focused component.
		pnlFG.addEventListener(new CFieldGroup.IEventListener() {

			public JComponent onEntered(SyreLiaEvent evt) {
				return onEnteredShori(evt);
			}

			public void onFocusGet(SyreLiaEvent evt) {
				onFocusGetShori(evt);
			}

			public void onFocusLost(SyreLiaEvent evt) {
				onFocusLostshori(evt);
			}

			public void onChanged(SyreLiaEvent evt) {
				onChangedShori(evt);
			}

			public boolean onBodyEnd(int keyCode, int modifiers) {
				return onBodyEndShori(keyCode, modifiers);
			}

			public void onConfirm(SyreLiaEvent evt) {
				onConfirmShori(evt);
			}

			// The clipboard callbacks return false and do nothing else here.
			public boolean onCopy() {
				return false;
			}

			public boolean onPaste() {
				return false;
			}

			public boolean onCut() {
				return false;
			}
		});
		this.tgbFusen1.setIcon(CAcConstant.IMAGE_FUSEN[2]);
		this.tgbFusen2.setIcon(CAcConstant.IMAGE_FUSEN[3]);
		this.tgbFusen3.setIcon(CAcConstant.IMAGE_FUSEN[4]);
		this.tgbFusen4.setIcon(CAcConstant.IMAGE_FUSEN[5]);
		this.tgbFusen5.setIcon(CAcConstant.IMAGE_FUSEN[6]);

		this.setResizable(false);
		// Runs after setSize, since centering uses the final size.
		setMyLocation();
	}

	/**
	 * 初期表示設定
	 */
	private void setFirstState() {
		// Models must be in place before dispContents, because it selects combo items and looks up
		// IDs in BumonArray and ZeikbnArray.
		setDataModel();
		dispContents(mySelInfo);
		
		// Runs after the conditions are unpacked, so on a period without department management a
		// saved department condition is shown unticked.
		setchkBumonEnabled();
		// Recomputes the tax combos' enabled state from the radios that dispContents may have
		// switched.
		changedRadJiZeiType();
		changedRadAiteZeiType();
	}

	/**
	 * リストなどにデータモデルをセットする。
	 */
	private void setDataModel() {
		// Period start date used to pick the account, sub-account and department masters valid for
		// this period.
		CDateRec kishu = Nendo.getKishu();

		String[] BumonCDs = this.InputRestrict.getSumBumonCDs();
		// Passed as the first argument of CRefHojokamokuTree; it is not changed anywhere in the
		// method.
		boolean IsNishuTaisho = false;

		refHojokamokuTree = new CRefHojokamokuTree(IsNishuTaisho, kishu, true,
				BumonCDs, false, new CRefKamokuTree(CRefTables.getKamokuGrp(),
						CRefTables.getKamoku(), false, kishu));

		// 科目ツリーにTreeModelをセットします
		if (refHojokamokuTree != null) {
			treKamoku.setModel(new CTrimmedTreeModel(refHojokamokuTree));
		} else {
			treKamoku.setModel(null);
		}

		// Department master for the period, filtered to InputRestrict's input department codes; an
		// empty CRefArray stands in when it is missing, so lstBumon always gets a model.
		CRefArray allBumon = CRefTables.getInpBumon(kishu);
		if (allBumon == null) {
			this.BumonArray = null;
		} else {
			this.BumonArray = allBumon.getMatchedArray(InputRestrict
					.getInpBumonCDs());
		}

		// 部門リストにデータモデルをセット
		if (this.BumonArray != null) {
			lstBumon.setModel(BumonArray);
		} else {
			lstBumon.setModel(new CRefArray());
		}

		// ZeikbnArray may be null, in which case both category combos get the default combo model.
		ZeikbnArray = (CZeiKbnArray) CRefTables.getZeiKbn();
		ZeitypeArray = CZeiKbnRefKanri.getZeiTypeArray();

		this.cmbJiZeiType.setModel(this.ZeitypeArray.getComboModel());
		if (ZeikbnArray != null) {
			cmbJiZeikbn.setModel(ZeikbnArray.getComboModel());
		} else {
			cmbJiZeikbn.setModel(CRefTables.getDefaultComboBoxModel());
		}

		cmbAiteZeiType.setModel(this.ZeitypeArray.getComboModel());
		if (ZeikbnArray != null) {
			cmbAiteZeikbn.setModel(ZeikbnArray.getComboModel());
		} else {
			cmbAiteZeikbn.setModel(CRefTables.getDefaultComboBoxModel());
		}

		// Rebuilt on every showDlg call; the underlying partner array is fetched only once and
		// then cached.
		this.BzTorihikiPopupList = getBzTorihikiArray();

		// The entry-origin list depends on the login's isKeiyakuTripleZaimu flag; its first entry
		// is preselected when the list is not empty.
		cmbMotoGamen.setModel(CDenpyoLink
				.getDenpyoLinkCM(CLoginInfo.getLoginInfo()
						.isKeiyakuTripleZaimu()));
		if (cmbMotoGamen.getModel().getSize() > 0) {
			cmbMotoGamen.setSelectedIndex(0);
		}

	}

	/**
	 * File | Exit アクションのイベント・ハンドラ <br>
	 * このダイアログボックスを閉じます。
	 */
	public void jMenuFileExit_actionPerformed(ActionEvent e) {
		// Result is false so that a showDlg still waiting on this dialog returns false.
		Result = false;
		dispose();
	}

	/**
	 * ウィンドウ イベントをこのクラスに渡します。イベントの ID が セット リスナーが登録されている場合、親クラスで
	 * Window イベントを処理します。ウィンドウを閉じます。 <br>
	 */
	@Override
	protected void processWindowEvent(WindowEvent e) {
		// The superclass handles the event first; a close from the title bar then counts as
		// cancel.
		super.processWindowEvent(e);
		// ウィンドウを閉じる際のイベントだったら
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			jMenuFileExit_actionPerformed(null);
		}
	}

	/**
	 * ダイアログを表示します。<br>
	 * ＯＫボタンを押下された場合はtrue、キャンセルされた場合はfalseを返します。 <br>
	 * この際にCSelInfoに選択された値をセットします。
	 * 
	 * @return 選択されたか
	 */
	public boolean showDlg() {
		// Because the dialog is modal, show blocks here until dispose, and Result is read only
		// after that. FinalSelInfo is meaningful only when this returns true.
		setFirstState();
		super.show();
		return Result;
	}

	/**
	 * ＯＫボタン押下処理 <br>
	 * 
	 */
	private void btnOK_entered() {

		// When kakuteiShori fails, the dialog stays open; FinalSelInfo then holds only the
		// elements added before the failing step, and NextCompo points at the field to fix.
		if (kakuteiShori()) {
			Result = true;
			dispose();
		}
	}

	/**
	 * 条件リセットボタン押下処理 <br>
	 * 
	 */
	private void btnReset_entered() {

		reset();
	}

	/**
	 * キャンセルボタン押下処理 <br>
	 * 
	 */
	private void btnCancel_entered() {
		Result = false;

		dispose();
	}

	/**
	 * ヘルプボタン押下処理 <br>
	 * 
	 */
	private void btnHelp_entered() {

		// Focus moves to the Help button before the help topic opens, so it is the button that has
		// focus afterwards.
		btnHelp.requestFocus();
		CHelpTopics.showHelp(10050023);
	}

	/** ************************ イベント処理 ********************************* */

	/*
	 * ENTER処理
	 */
	private JComponent onEnteredShori(SyreLiaEvent evt) {

		// Returns the stored NextCompo. Reset sends focus to chkJiZeikbn and Help keeps it on
		// btnHelp. OK and Cancel leave NextCompo as it was; after a failed OK that is the field
		// kakuteiShori chose, for example txtEnddenno when the slip-number range is rejected.
		if (evt.Source == btnOK) { // OKボタンなら

			btnOK_entered();
		} else if (evt.Source == btnReset) { // リセットボタンなら

			btnReset_entered();

			NextCompo = chkJiZeikbn;
		} else if (evt.Source == btnHelp) { // ヘルプボタンなら

			btnHelp_entered();

			NextCompo = btnHelp;
		} else if (evt.Source == btnCancel) { // キャンセルボタンなら

			btnCancel_entered();
		}
		return NextCompo;
	}

	/*
	 * フォーカス取得処理
	 */
	private void onFocusGetShori(SyreLiaEvent evt) {
		// Repainting moves the highlight frame to the newly focused field.
		CurrentField = evt.Source;
		this.repaint();
		// Whichever partner code field gains focus is given the shared popup list, which may be
		// null.
		if (evt.Source == refSttBzTorihiki || evt.Source == refEndBzTorihiki) {
			CAcTekiyoText ref = evt.Source == this.refSttBzTorihiki ? refSttBzTorihiki
					: refEndBzTorihiki;

			ref.setPopupList(BzTorihikiPopupList);
		}
	}

	/*
	 * フォーカスロスト処理
	 */
	private void onFocusLostshori(SyreLiaEvent evt) {

	}

	/*
	 * 値変更処理
	 */
	private void onChangedShori(SyreLiaEvent evt) {
		// Checkboxes enable their groups, radios switch which tax combos are usable, and the two
		// tax-type combos rebuild their dependent combos.
		if (evt.Source == chkKamoku) {
			changedchkKamoku();
		} else if (evt.Source == chkJiZeikbn) {
			changedchkJiZeikbn();
		} else if (evt.Source == chkAiteZeikbn) {
			changedchkAiteZeikbn();
		} else if (evt.Source == chkBumon) {
			changedchkBumon();
		} else if (evt.Source == chkTorihikisaki) {
			changedchkTorihikisaki();
		} else if (evt.Source == chkTekiyo) {
			changedchkTekiyo();
		} else if (evt.Source == chkFusen) {
			changedchkFusen();
		} else if (evt.Source == chkDenno) {
			changedchkDenno();
		} else if (evt.Source == chkKingaku) {
			changedchkKingaku();
		} else if (evt.Source == chkMotoGamen) {
			changedchkMotoGamen();
		} else if (evt.Source == radJiZeiType || evt.Source == radJiZeiKbn) {
			changedRadJiZeiType();
		} else if (evt.Source == radAiteZeiType || evt.Source == radAiteZeiKbn) {
			changedRadAiteZeiType();
		} else if (evt.Source == cmbJiZeiType) {
			changedcmbJiZeiType();
		} else if (evt.Source == cmbAiteZeiType) {
			changedcmbAiteZeiType();
		}
	}

	/**
	 * 
	 * 自税区分変更
	 */
	private void changedchkJiZeikbn() {
		// The radios follow the checkbox; the combo states are then recomputed, because they
		// depend on both the checkbox and the chosen radio.
		boolean enable = chkJiZeikbn.isSelected();

		radJiZeiType.setEnabled(enable);
		radJiZeiKbn.setEnabled(enable);

		changedRadJiZeiType();

	}

	/**
	 * 科目・補助科目変更処理
	 */
	private void changedchkKamoku() {

		// The tree and its scroll pane are toggled together so the scroll bar matches the tree's
		// state.
		boolean enabled = chkKamoku.isSelected();
		treKamoku.setEnabled(enabled);
		this.scpKamoku.setEnabled(enabled);
	}

	/**
	 * 部門コード変更処理
	 */
	private void changedchkBumon() {
		boolean enabled = chkBumon.isSelected();
		lstBumon.setEnabled(enabled);
		this.scpBumon.setEnabled(enabled);
	}

	/**
	 * 取引先変更処理
	 */
	private void changedchkTorihikisaki() {
		// Only the partner controls actually placed in jbInit are toggled, chosen by the same
		// isTorihikiZanKanri test.
		boolean enabled = chkTorihikisaki.isSelected();
		boolean TorihikisakiRef = CAppInfo.getAppInfo()
				.isTorihikiZanKanri();

		if (TorihikisakiRef) {
			this.refSttBzTorihiki.setEnabled(enabled);
			this.refEndBzTorihiki.setEnabled(enabled);
		} else {
			this.txtTorihikiText.setEnabled(enabled);
		}
	}

	/**
	 * 相手税区分変更処理
	 */
	private void changedchkAiteZeikbn() {
		boolean enabled = chkAiteZeikbn.isSelected();

		radAiteZeiType.setEnabled(enabled);
		radAiteZeiKbn.setEnabled(enabled);

		changedRadAiteZeiType();
	}

	/**
	 * 摘要変更処理
	 */
	private void changedchkTekiyo() {
		txtTekiyo.setEnabled(chkTekiyo.isSelected());

	}

	/**
	 * 付箋 変更処理
	 */
	private void changedchkFusen() {

		// Unticking first clears all five toggles, so ticking the group again starts with none
		// pressed.
		boolean enable = false;
		if (!chkFusen.isSelected()) {
			// 未チェックの場合、すべてのボタンを押下していない状態にする
			fusensetSelected(enable);

		} else {
			enable = true;
		}
		tgbFusen1.setEnabled(enable);
		tgbFusen2.setEnabled(enable);
		tgbFusen3.setEnabled(enable);
		tgbFusen4.setEnabled(enable);
		tgbFusen5.setEnabled(enable);

	}

	/**
	 * 伝票番号変更処理
	 */
	private void changedchkDenno() {
		boolean enabled = chkDenno.isSelected();
		txtSttdenno.setEnabled(enabled);
		txtEnddenno.setEnabled(enabled);

	}

	/**
	 * 金額変更処理
	 */
	private void changedchkKingaku() {
		boolean enabled = chkKingaku.isSelected();
		txtSttKingaku.setEnabled(enabled);
		txtEndKingaku.setEnabled(enabled);

	}

	/**
	 * 入力元変更処理
	 */
	private void changedchkMotoGamen() {
		cmbMotoGamen.setEnabled(chkMotoGamen.isSelected());
	}

	/**
	 * 自税種変更時の処理
	 */
	private void changedRadJiZeiType() {

		// The type, business-category and rate combos are usable only when the group is ticked and
		// the type radio is on. For example, with the group ticked and the category radio on,
		// those three are disabled and only cmbJiZeikbn is enabled.
		boolean flag = false;
		flag = chkJiZeikbn.isSelected() && radJiZeiType.isSelected();
		if (flag) {
			this.cmbJiZeiType.setEnabled(true);
			this.cmbJiZeikJigyokbn.setEnabled(true);
			this.cmbJiZeiritsu.setEnabled(true);

		} else {
			this.cmbJiZeiType.setEnabled(false);
			this.cmbJiZeikJigyokbn.setEnabled(false);
			this.cmbJiZeiritsu.setEnabled(false);

		}
		flag = chkJiZeikbn.isSelected() && radJiZeiKbn.isSelected();
		cmbJiZeikbn.setEnabled(flag);

	}

	/**
	 * 
	 * 相手税種変更時の処理
	 */
	private void changedRadAiteZeiType() {
		boolean flag = false;
		flag = chkAiteZeikbn.isSelected() && radAiteZeiType.isSelected();
		if (flag) {
			this.cmbAiteZeiType.setEnabled(true);
			this.cmbAiteZeikJigyokbn.setEnabled(true);
			this.cmbAiteZeiritsu.setEnabled(true);

		} else {
			this.cmbAiteZeiType.setEnabled(false);
			this.cmbAiteZeikJigyokbn.setEnabled(false);
			this.cmbAiteZeiritsu.setEnabled(false);

		}
		flag = chkAiteZeikbn.isSelected() && radAiteZeiKbn.isSelected();
		cmbAiteZeikbn.setEnabled(flag);

	}

	private void changedcmbJiZeiType() {
		// The business-category list comes from the selected type, and the rate list from
		// ZeikbnArray filtered by that type; each new combo selects its first entry when it has
		// one.
		CZeiTypeRec ztr = (CZeiTypeRec) cmbJiZeiType.getSelectedItem();
		if (ztr != null) {

			CRefArray arr = CZeiKbnRefKanri.getJigyoKbnArray(ztr.ZeiType);
			cmbJiZeikJigyokbn.setModel(arr.getComboModel());
			if (arr.size() > 0) {
				cmbJiZeikJigyokbn.setSelectedIndex(0);
			}
			CRefArray ritsuArr = CZeiKbnRefKanri.getZeiritsuArray(
					ZeikbnArray, ztr.ZeiType, true);
			cmbJiZeiritsu.setModel(ritsuArr.getComboModel());
			if (ritsuArr.size() > 0) {
				cmbJiZeiritsu.setSelectedIndex(0);
			}
		} else {
			// With no type selected only the rate combo is emptied; the business-category combo
			// keeps its current model.
			CRefArray arr = new CRefArray();
			cmbJiZeiritsu.setModel(arr.getComboModel());
		}

	}

	private void changedcmbAiteZeiType() {
		CZeiTypeRec ztr = (CZeiTypeRec) cmbAiteZeiType.getSelectedItem();
		if (ztr != null) {

			CRefArray arr = CZeiKbnRefKanri.getJigyoKbnArray(ztr.ZeiType);
			cmbAiteZeikJigyokbn.setModel(arr.getComboModel());
			if (arr.size() > 0) {
				cmbAiteZeikJigyokbn.setSelectedIndex(0);
			}
			CRefArray ritsuArr = CZeiKbnRefKanri.getZeiritsuArray(
					ZeikbnArray, ztr.ZeiType, true);
			cmbAiteZeiritsu.setModel(ritsuArr.getComboModel());
			if (ritsuArr.size() > 0) {
				cmbAiteZeiritsu.setSelectedIndex(0);
			}
		} else {
			CRefArray arr = new CRefArray();
			cmbAiteZeiritsu.setModel(arr.getComboModel());
		}

	}

	/*
	 * 本体終了時の処理
	 */
	private boolean onBodyEndShori(int direction, int modify) {
		// Returns true whatever key code or modifiers are passed.
		return true;
	}

	/*
	 * 項目確定時処理
	 */
	private void onConfirmShori(SyreLiaEvent evt) {
		// NextCompo is cleared first, so focus moves on normally unless one of the checks below
		// sets it.
		NextCompo = null;

		Compo = (JComponent) evt.Source;

		if (Compo == txtSttdenno || Compo == txtEnddenno) {
			checkDenno(evt);
		} else if (Compo == txtSttKingaku || Compo == txtEndKingaku) {
			checkKingaku(evt);
		} else if (Compo == refSttBzTorihiki || Compo == refEndBzTorihiki) {
			checkBzTorihiki(evt);
		}
	}

	/**
	 * 付箋のチェック状態をセットする。
	 * 
	 * @param selected
	 *            付箋のチェック状態
	 */
	private void fusensetSelected(boolean selected) {
		tgbFusen1.setSelected(selected);
		tgbFusen2.setSelected(selected);
		tgbFusen3.setSelected(selected);
		tgbFusen4.setSelected(selected);
		tgbFusen5.setSelected(selected);
	}

	/**
	 * 条件をリセットする。
	 * 
	 */
	private void reset() {
		// Clears back to empty defaults with nothing ticked, not back to the conditions passed in
		// as mySelInfo.
		lstBumon.clearSelection();
		treKamoku.clearSelection();
		dispContents(null);
	}

	/**
	 * 全項目の有効無効を設定する。 チェックがない場合は無効に、ある場合は有効にする。
	 * 
	 */
	private void setAllEnabled() {

		// Sets every input's enabled state from its group checkbox in one pass, like the
		// changedchk methods; unlike changedchkJiZeikbn it leaves the tax combos as they are.
		radJiZeiType.setEnabled(chkJiZeikbn.isSelected());
		radJiZeiKbn.setEnabled(chkJiZeikbn.isSelected());

		treKamoku.setEnabled(this.chkKamoku.isSelected());
		this.scpKamoku.setEnabled(this.chkKamoku.isSelected());

		lstBumon.setEnabled(chkBumon.isSelected());
		this.scpBumon.setEnabled(chkBumon.isSelected());

		radAiteZeiType.setEnabled(chkAiteZeikbn.isSelected());
		radAiteZeiKbn.setEnabled(chkAiteZeikbn.isSelected());

		if (CAppInfo.getAppInfo()
				.isTorihikiZanKanri()) {
			refSttBzTorihiki.setEnabled(chkTorihikisaki.isSelected());
			refEndBzTorihiki.setEnabled(chkTorihikisaki.isSelected());
		} else {
			txtTorihikiText.setEnabled(chkTorihikisaki.isSelected());
		}

		txtTekiyo.setEnabled(chkTekiyo.isSelected());
		txtSttKingaku.setEnabled(chkKingaku.isSelected());
		txtEndKingaku.setEnabled(chkKingaku.isSelected());
		txtSttdenno.setEnabled(chkDenno.isSelected());
		txtEnddenno.setEnabled(chkDenno.isSelected());

		cmbMotoGamen.setEnabled(chkMotoGamen.isSelected());
		tgbFusen1.setEnabled(chkFusen.isSelected());
		tgbFusen2.setEnabled(chkFusen.isSelected());
		tgbFusen3.setEnabled(chkFusen.isSelected());
		tgbFusen4.setEnabled(chkFusen.isSelected());
		tgbFusen5.setEnabled(chkFusen.isSelected());

	}

	/**
	 * 引数の選択条件を画面の各コンポに展開する。
	 * 
	 * @param SelInfo
	 *            CSelInfo
	 */
	private void dispContents(CSelInfo SelInfo) {
		// Every group is first reset to unticked and empty, so any group without an element in
		// SelInfo stays off; selected index -1 clears a combo's selection.
		this.chkJiZeikbn.setSelected(false);
		this.changedchkJiZeikbn();
		this.JiZeiGroup.setSelected(this.radJiZeiType);
		this.cmbJiZeikbn.setSelectedIndex(-1);

		this.cmbJiZeiType.setSelectedIndex(-1);
		this.cmbJiZeikJigyokbn.setSelectedIndex(-1);
		this.cmbJiZeiritsu.setSelectedIndex(-1);

		// 科目
		chkKamoku.setSelected(false);
		treKamoku.clearSelection();
		changedchkKamoku();

		// 部門
		chkBumon.setSelected(false);
		lstBumon.clearSelection();
		changedchkBumon();

		this.chkAiteZeikbn.setSelected(false);
		this.changedchkAiteZeikbn();
		this.AiteZeiGroup.setSelected(this.radAiteZeiType);

		this.cmbAiteZeikbn.setSelectedIndex(-1);

		cmbAiteZeiType.setSelectedIndex(-1);
		cmbAiteZeikJigyokbn.setSelectedIndex(-1);
		cmbAiteZeiritsu.setSelectedIndex(-1);

		// 取引先
		chkTorihikisaki.setSelected(false);
		changedchkTorihikisaki();

		// 摘要
		chkTekiyo.setSelected(false);
		txtTekiyo.setText("");
		changedchkTekiyo();

		// 付箋
		chkFusen.setSelected(false);
		fusensetSelected(false);
		changedchkFusen();

		// 金額
		chkKingaku.setSelected(false);
		txtSttKingaku.setText("");
		txtEndKingaku.setText("");
		changedchkKingaku();

		// 伝票番号
		chkDenno.setSelected(false);
		txtSttdenno.setText("");
		txtEnddenno.setText("");
		changedchkDenno();

		// 入力元画面
		chkMotoGamen.setSelected(false);
		changedchkMotoGamen();
		// The entry-origin combo falls back to its first entry, matching setDataModel.
		if (cmbMotoGamen.getModel().getSize() > 0) {
			cmbMotoGamen.setSelectedIndex(0);
		}

		// A null or empty SelInfo leaves the cleared defaults; reset relies on this by passing
		// null.
		if (SelInfo == null) {
			return;
		}

		// チェックあり選択要素数
		int size = SelInfo.SelElements.size();
		if (size <= 0) {
			return;
		}

		// Each element is routed by its offset type to the matching disp method; types with no
		// branch are ignored.
		int SelType = 0;
		for (int ii = 0; ii < size; ii++) {
			CSelElement SE = (CSelElement) SelInfo.SelElements.get(ii);

			// 帳簿系の選択種別は1024からの相対値
			SelType = SE.SelType - CSelElement.SEL_CHOBO;
			if (SelType == CSelElement.SEL_DENNO) { // 伝票番号
				dispDenno(SE);
			} else if (SelType == CSelElement.SEL_KINGAKU) { // 金額
				dispKingaku(SE);
			} else if (SelType == CSelElement.SEL_ZEITYPE_KARI) { // 自税種別
				dispJiZeiType(SE);

			} else if (SelType == CSelElement.SEL_ZEIKBN_KARI) { // 自税区分
				dispJiZeiKbn(SE);

			} else if (SelType == CSelElement.SEL_ZEITYPE_KASHI) { // 相手税種別
				dispAiteZeiType(SE);

			} else if (SelType == CSelElement.SEL_ZEIKBN_KASHI) { // 相手税区分
				dispAiteZeiKbn(SE);

			} else if (SelType == CSelElement.SEL_TEKIYOTEXT) { // 摘要
				dispTekiyo(SE);

			} else if (SelType == CSelElement.SEL_BUMON) { // 部門
				dispBumon(SE);

			} else if (SelType == CSelElement.SEL_KAMOKU) { // 科目
				dispKamoku(SE);

			} else if (SelType == CSelElement.SEL_FUSEN) { // 付箋
				dispFusen(SE);

			} else if (SelType == CSelElement.SEL_MOTOGAMEN) { // 入力元画面
				dispMotoGamen(SE);

			} else if (SelType == CSelElement.SEL_BZTORIHIKISAKI) { // 取引先
				dispTorihikisaki(SE);

			} else if (SelType == CSelElement.SEL_BZTORIHIKITEXT) { // 取引先テキスト
				dispTorihikisakiText(SE);

			}
		}

	}

	/**
	 * 画面の伝票番号をチェックする
	 * 
	 * @param evt
	 */
	private void checkDenno(SyreLiaEvent evt) {

		// Builds a throwaway range only to validate it; blank text, after trimming, counts as an
		// unset bound.
		CSelChoboDenNo SelDenno = new CSelChoboDenNo();

		String Start = null;
		String End = null;
		rtn = 0;

		Start = !txtSttdenno.getText().trim().equals("") ? txtSttdenno.getText()
				: null;

		End = !txtEnddenno.getText().trim().equals("") ? txtEnddenno.getText()
				: null;

		SelDenno.set(Start, End);

		// Only confirming the end field calls setEnd, so a nonzero error code can come only from
		// the end field; confirming the start field leaves rtn at 0.
		if (Compo == txtEnddenno) {
			rtn = SelDenno.setEnd(txtEnddenno.getText());
		}

		// On Enter an error code is shown with CMsgBox, and NextCompo keeps focus on the same
		// field.
		if ((evt.Command == "ENTER")
				&& (Compo == txtSttdenno || Compo == txtEnddenno)) {

			if (rtn != 0) {
				CMsgBox.show(this, rtn, "", "CDetailsKensakuDlg");
				NextCompo = Compo;
			}
		}

	}

	/**
	 * 画面の金額をチェックする
	 * 
	 * @param evt
	 */
	private void checkKingaku(SyreLiaEvent evt) {

		// Same pattern as checkDenno, for amounts: blank means unset, and only the end field's
		// setEnd result is checked.
		CSelChoboKingaku SelKingaku = new CSelChoboKingaku();

		String Start = null;
		String End = null;
		rtn = 0;

		if (CSjis.AcTrim(txtSttKingaku.getText()) != null) {
			if (CSjis.AcTrim(txtSttKingaku.getText()).equals("")) {
				Start = null;
			} else {
				// getLong parses the field, and setLong writes the number back so the text shows
				// the field's own formatting of that value.
				Start = String.valueOf(txtSttKingaku.getLong());
				txtSttKingaku.setLong(txtSttKingaku.getLong());
			}
		}
		if (CSjis.AcTrim(txtEndKingaku.getText()) != null) {
			if (CSjis.AcTrim(txtEndKingaku.getText()).equals("")) {
				End = null;
			} else {
				End = String.valueOf(txtEndKingaku.getLong());
				txtEndKingaku.setLong(txtEndKingaku.getLong());
			}
		}

		SelKingaku.set(Start, End);

		if (Compo == txtEndKingaku) {
			rtn = SelKingaku.setEnd(End);
		}

		if ((evt.Command == "ENTER")
				&& (Compo == txtSttKingaku || Compo == txtEndKingaku)) {

			if (rtn != 0) {
				CMsgBox.show(this, rtn, "", "CDetailsKensakuDlg");
				NextCompo = Compo;
			}
		}

	}

	/**
	 * 取引先マスタの参照時エラーチェック
	 */
	private void checkBzTorihiki(SyreLiaEvent evt) {

		// On Enter the typed code is checked for digits first; a failure has already shown its
		// message and set focus, so the range is not checked.
		if (evt.Command == "ENTER"
				&& (Compo == refSttBzTorihiki || Compo == refEndBzTorihiki)) {
			if (!chkBzTorihikiCD((CAcText) Compo)) {
				return;
			}
		}

		CSelChoboBzTorihikisaki SelBzTorihiki = new CSelChoboBzTorihikisaki();

		String Start = CSjis.AcTrim(refSttBzTorihiki.getText());
		String End = CSjis.AcTrim(refEndBzTorihiki.getText());
		rtn = 0;

		if (Start != null && Start.equals("")) {
			Start = null;
		}
		if (End != null && End.equals("")) {
			End = null;
		}

		// 終了が未入力の場合、開始と同じ値をセットする
		if (evt.Source == refSttBzTorihiki && evt.ChangeFlg && Start != null
				&& End == null) {
			// Example: confirming a changed start of 123 while the end is blank writes 123 into
			// the end field too, making a one-code range.
			End = Start;
			refEndBzTorihiki.setText(End);
		}

		SelBzTorihiki.set(Start, End);

		// As with the other ranges, only the end field's setEnd result can report an error.
		if (Compo == refEndBzTorihiki) {
			rtn = SelBzTorihiki.setEnd(End);
		}

		if ((evt.Command == "ENTER")
				&& (Compo == refSttBzTorihiki || Compo == refEndBzTorihiki)) {

			if (rtn != 0) {
				CMsgBox.show(this, rtn, "", "CDetailsKensakuDlg");
				NextCompo = Compo;
			}
		}
	}

	/**
	 * 文字列の数字チェック
	 * 
	 * @param strWk
	 *            対象文字列
	 * @return 数字だけからなっていればtrue
	 */
	private boolean checkNum(String strWk) {
		// Character.isDigit accepts any Unicode decimal digit, not only ASCII 0 to 9; an empty
		// string passes.
		int len = strWk.length();
		for (int i = 0; i < len; i++) {
			if (!Character.isDigit(strWk.charAt(i))) {
				return false;
			}

		}
		return true;
	}

	/**
	 * 取引先マスタの参照時エラーチェック
	 */
	private boolean chkBzTorihikiCD(CAcText comp) {
		// A blank field passes untouched. Otherwise non-digits show a message, keep focus on the
		// field and return false; digit-only input is converted by CKana.zenToHanNum and written
		// back.
		String strWk = comp.getText().trim();

		if (!strWk.equals("")) {

			if (!checkNum(strWk)) {
				CMsgBox.show(this, 181,
						CMessages.getMessage(244), "CPSiteiFrm");
				NextCompo = comp;
				comp.requestFocus();
				return false;
			}
			// Codes are cut to their first 12 characters; for example 123456789012345 becomes
			// 123456789012.
			String num = CKana.zenToHanNum(strWk);
			if (num.length() > 12) {
				num = num.substring(0, 12);
			}
			comp.setText(num);
		}
		return true;
	}

	/**
	 * 画面内容を、戻す選択情報にセットして確定する。
	 */
	private boolean kakuteiShori() {

		// 選択要素を生成する。
		FinalSelInfo = new CSelInfo(); // リターンする選択要素

		// 自税区分
		if (chkJiZeikbn.isSelected()) {
			// With the type radio on, an element is built only when a type is selected; with the
			// category radio on, only when a category is selected.
			if (radJiZeiType.isSelected()) { // 税
				CSelChoboJiZeiType SelectElem = new CSelChoboJiZeiType();

				CZeiTypeRec ztr = (CZeiTypeRec) this.cmbJiZeiType
						.getSelectedItem();
				if (ztr != null) { // 未選択の場合は作らない

					SelectElem.ZeiType = ztr.ZeiType;

					CZeiRitsuRec zritsur = (CZeiRitsuRec) cmbJiZeiritsu
							.getSelectedItem();
					// No rate, or one whose ID CZeiRitsuRec.isSubete accepts, is stored as -1;
					// dispJiZeiType reads -1 back by selecting the combo's first entry.
					if (zritsur == null || CZeiRitsuRec.isSubete(zritsur.ID)) {
						SelectElem.Zeiritsu = -1;

					} else {

						SelectElem.Zeiritsu = zritsur.Zeiritsu;

					}

					// The business category counts only for types whose JigyoKbnAri flag is set;
					// otherwise it is stored as -1.
					if (ztr.JigyoKbnAri) {
						// 事業区分チェック
						CRefRec jigyoKbnRec = (CRefRec) cmbJiZeikJigyokbn.getSelectedItem();
						if (jigyoKbnRec == null || CZeiRitsuRec.isSubete(jigyoKbnRec.ID)) {
							SelectElem.JigyoKbn = -1;
						} else {
							// Record IDs here are parsed as int, so a non-numeric ID raises
							// NumberFormatException.
							SelectElem.JigyoKbn = Integer.parseInt(jigyoKbnRec.ID);
						}
					} else {
						SelectElem.JigyoKbn = -1;
					}

					
					// Expands the chosen type, rate and business category into the list of
					// matching category IDs from ZeikbnArray.
					SelectElem.IDs = CZeiKbnRefKanri.getZeikbnIDs(ZeikbnArray,
							SelectElem);
					FinalSelInfo.SelElements.add(SelectElem);

				}

			} else { // 区分
				// Category mode stores just the selected category's ID.
				CRefRec ztr = (CRefRec) this.cmbJiZeikbn.getSelectedItem();
				if (ztr != null) {
					CSelChoboJiZeiKbn SelectElem = new CSelChoboJiZeiKbn(); // 自税区分
					SelectElem.add(ztr.ID);
					FinalSelInfo.SelElements.add(SelectElem);
				}
			}
		}

		// 相手税区分
		if (this.chkAiteZeikbn.isSelected()) {
			// Mirrors the own-tax block above for the counterpart combos.
			if (this.radAiteZeiType.isSelected()) { // 税
				CSelChoboAiteZeiType SelectElem = new CSelChoboAiteZeiType();

				CZeiTypeRec ztr = (CZeiTypeRec) this.cmbAiteZeiType
						.getSelectedItem();
				if (ztr != null) { // 未選択の場合は作らない

					SelectElem.ZeiType = ztr.ZeiType;
					{
						CZeiRitsuRec zritsur = (CZeiRitsuRec) cmbAiteZeiritsu
								.getSelectedItem();
						if (zritsur == null
								|| CZeiRitsuRec.isSubete(zritsur.ID)) {
							SelectElem.Zeiritsu = -1;

						} else {

							SelectElem.Zeiritsu = zritsur.Zeiritsu;

						}

					}
					if (ztr.JigyoKbnAri) { // 事業区分
						CRefRec jigyoKbnRec = (CRefRec) cmbAiteZeikJigyokbn.getSelectedItem();
						if (jigyoKbnRec == null || CZeiRitsuRec.isSubete(jigyoKbnRec.ID)) {
							SelectElem.JigyoKbn = -1;
						} else {
							SelectElem.JigyoKbn = Integer.parseInt(jigyoKbnRec.ID);
						}
					} else {
						SelectElem.JigyoKbn = -1;
					}
					SelectElem.IDs = CZeiKbnRefKanri.getZeikbnIDs(ZeikbnArray,
							SelectElem);

					FinalSelInfo.SelElements.add(SelectElem);

				}

			} else { // 区分
				CRefRec ztr = (CRefRec) this.cmbAiteZeikbn.getSelectedItem();
				if (ztr != null) {
					CSelChoboAiteZeiKbn SelectElem = new CSelChoboAiteZeiKbn(); // 相手税区分
					SelectElem.add(ztr.ID);
					FinalSelInfo.SelElements.add(SelectElem);
				}
			}
		}

		// 伝票番号
		if (this.chkDenno.isSelected()) {
			CSelChoboDenNo SelDenno = new CSelChoboDenNo();

			// rtn is overwritten by setEnd, so only the end call's code decides whether the range
			// is rejected.
			rtn = SelDenno.setStart(txtSttdenno.getText());
			rtn = SelDenno.setEnd(txtEnddenno.getText());

			// On an error the message is shown, focus goes to the end field and the whole
			// confirmation stops, returning false.
			if (rtn != 0) {
				CMsgBox.show(this, rtn, "", "CDetailsKensakuDlg");
				NextCompo = txtEnddenno;

				return false;
			} else {
				// 未設定の場合は選択要素に追加しない
				if (SelDenno.startIsSetted() || SelDenno.endIsSetted()) {
					FinalSelInfo.SelElements.add(SelDenno);
				}
			}
		}

		// 金額
		if (this.chkKingaku.isSelected()) {
			CSelChoboKingaku SelectElem = new CSelChoboKingaku();

			// When CSjis.AcTrim returns null for a field, neither setter is called for it and that
			// bound stays unset.
			if (CSjis.AcTrim(txtSttKingaku.getText()) != null) {
				if (CSjis.AcTrim(txtSttKingaku.getText()).equals("")) {
					rtn = SelectElem.setStart(null);
				} else {
					rtn = SelectElem.setStart(String.valueOf(txtSttKingaku
							.getLong()));
				}
			}

			if (CSjis.AcTrim(txtEndKingaku.getText()) != null) {
				if (CSjis.AcTrim(txtEndKingaku.getText()).equals("")) {
					rtn = SelectElem.setEnd(null);
				} else {
					rtn = SelectElem.setEnd(String.valueOf(txtEndKingaku
							.getLong()));
				}
			}

			// As with slip numbers, the last setter's code decides. The element is added only when
			// at least one bound is set.
			if (rtn != 0) {
				CMsgBox.show(this, rtn, "", "CDetailsKensakuDlg");
				NextCompo = txtEndKingaku;

				return false;
			} else {
				// 未設定の場合は選択要素に追加しない
				if (SelectElem.startIsSetted() || SelectElem.endIsSetted()) {
					FinalSelInfo.SelElements.add(SelectElem);
				}
			}
		}

		// 部門
		if (chkBumon.isSelected()) {
			// A ticked group with nothing selected in the list adds no element.
			if (!lstBumon.isSelectionEmpty()) {
				CSelChoboBumon SelectElem = new CSelChoboBumon(); // 部門

				Object[] array = this.lstBumon.getSelectedValues();
				for (int i = 0; i < array.length; i++) {
					CRefRec rec = (CRefRec) array[i];

					SelectElem.add(rec.ID);

				}
				FinalSelInfo.SelElements.add(SelectElem);
			}
		}

		// 摘要
		if (chkTekiyo.isSelected()) {
			// Trailing spaces are removed, but leading ones are kept in the stored text.
			String Tekiyo = CSjis.AcRightTrim(txtTekiyo.getText()); // 摘要

			// A null or all-blank description adds no element.
			if (Tekiyo != null && (!CSjis.AcTrim(Tekiyo).equals(""))) {
				CSelChoboTekiyoText SelectElem = new CSelChoboTekiyoText(); // 摘要

				SelectElem.add(Tekiyo);
				FinalSelInfo.SelElements.add(SelectElem);
			}
		}

		// 付箋
		if (this.chkFusen.isSelected()) {
			// The element is added even when no toggle is pressed, in which case it carries no
			// values.
			CSelChoboFusen SelectElem = new CSelChoboFusen(); // 付箋

			if (tgbFusen1.isSelected()) {
				SelectElem.add(new Short((short) 0));
			}
			if (tgbFusen2.isSelected()) {
				SelectElem.add(new Short((short) 1));
			}
			if (tgbFusen3.isSelected()) {
				SelectElem.add(new Short((short) 2));
			}
			if (tgbFusen4.isSelected()) {
				SelectElem.add(new Short((short) 3));
			}
			if (tgbFusen5.isSelected()) {
				SelectElem.add(new Short((short) 4));
			}

			// Each pressed toggle has already added its position 0 to 4; dispFusen maps these
			// values back.
			FinalSelInfo.SelElements.add(SelectElem);
		}

		// 科目
		if (chkKamoku.isSelected()) {

			// Tree selections are converted by CSelGetSupport; an empty or null result is dropped.
			if (!treKamoku.isSelectionEmpty()) {

				CSelChoboKamoku SelectElem = CSelGetSupport
						.createSelChoboKamoku(treKamoku.getSelectionList());

				if (SelectElem != null && SelectElem.size() > 0) {
					FinalSelInfo.SelElements.add(SelectElem);
				}
			}
		}

		// 入力元画面
		if (chkMotoGamen.isSelected()) {
			// The selected combo text is mapped back to a pair of sub codes; null means no
			// element.
			int[] SubCD = CDenpyoLink
					.getNyuryokuMotoChoboSubCDs((String) cmbMotoGamen
							.getSelectedItem());

			if (SubCD != null) {

				CSelChoboMotoGamen SelectElem = new CSelChoboMotoGamen(); // 入力元画面区分

				// The two sub codes are stored in positions 0 and 1, which dispMotoGamen reads
				// back in the same order.
				SelectElem.add(new Integer(SubCD[0]));
				SelectElem.add(new Integer(SubCD[1]));
				FinalSelInfo.SelElements.add(SelectElem);
			}
		}

		// 取引先
		if (chkTorihikisaki.isSelected()) {

			boolean TorihikisakiRef = CAppInfo
					.getAppInfo().isTorihikiZanKanri();

			if (TorihikisakiRef) { // マスタあり
				// Both code fields are checked for digits before the range is built; a failure
				// stops the confirmation with focus on that field.
				if (!chkBzTorihikiCD(refSttBzTorihiki)) {
					return false;
				}
				if (!chkBzTorihikiCD(refEndBzTorihiki)) {
					return false;
				}

				CSelChoboBzTorihikisaki SelectElem = new CSelChoboBzTorihikisaki();

				// Each setter overwrites rtn, so the end setter's result decides.
				String Start = CSjis.AcTrim(refSttBzTorihiki.getText());
				if (Start != null) {
					if (Start.equals("")) {
						rtn = SelectElem.setStart(null);
					} else {
						rtn = SelectElem.setStart(Start);
					}
				}
				String End = CSjis.AcTrim(refEndBzTorihiki.getText());
				if (End != null) {
					if (End.equals("")) {
						rtn = SelectElem.setEnd(null);
					} else {
						rtn = SelectElem.setEnd(End);
					}
				}

				// A rejected range moves focus to the end code field and stops the confirmation.
				if (rtn != 0) {
					CMsgBox.show(this, rtn, "", "CDetailsKensakuDlg");
					refEndBzTorihiki.requestFocus();
					NextCompo = refEndBzTorihiki;
					return false;
				} else {
					// 未設定の場合は選択要素に追加しない
					if (SelectElem.startIsSetted() || SelectElem.endIsSetted()) {
						FinalSelInfo.SelElements.add(SelectElem);
					}
				}
			} else {
				// The trimmed partner text is stored as a single value when it is not empty.
				String torihikiText = CSjis.AcTrim(txtTorihikiText.getText());

				if (torihikiText.length() > 0) {

					CSelChoboBzTorihikiText SelectElem = new CSelChoboBzTorihikiText(); // 取引先テキスト

					SelectElem.add(torihikiText);
					FinalSelInfo.SelElements.add(SelectElem);

				}
			}

		}

		// Reached when every ticked group passed; FinalSelInfo may have no elements if nothing was
		// ticked.
		return true;
	}

	/**
	 * 指定された部門の配下にある仕訳対象の部門を選択要素に追加します。
	 * 
	 * @param parentBumonRec
	 * @param SelBumon
	 * @return
	 */
	private CSelBumon getBumonRec(CRefRec parentBumonRec, CSelBumon SelBumon) {

		// Walks refBumonTree depth-first. Each leaf whose shiwakeTaisho is true is added, then the
		// parent itself if it qualifies. For example, a qualifying parent P with qualifying leaves
		// A and B yields A, B, P. The same SelBumon is filled and returned.
		int bumoncnt = refBumonTree.getChildCount(parentBumonRec);

		CRefRec bumon = null;

		CBumonRec CurBumonRec = null;

		// Children that have children of their own are handled by recursion, so their leaves come
		// before them.
		for (int i = 0; i < bumoncnt; i++) {
			bumon = (CRefRec) refBumonTree.getChild(parentBumonRec, i);

			// 子がいないか
			if (refBumonTree.getChildCount(bumon) == 0) {

				// 部門レコード存在
				if (bumon != null) {
					CurBumonRec = (CBumonRec) bumon;

					if (CurBumonRec.shiwakeTaisho()) {
						SelBumon.add(bumon.ID);
					}
				}
			} else {
				SelBumon = getBumonRec(bumon, SelBumon);
			}

		}
		// 部門レコード存在
		if (parentBumonRec != null) {
			// Added after its children, so parents follow their descendants in the result.
			CurBumonRec = (CBumonRec) parentBumonRec;
			if (CurBumonRec.shiwakeTaisho()) {
				SelBumon.add(parentBumonRec.ID);
			}
		}

		return SelBumon;
	}

	/**
	 * 伝票番号を展開します。
	 */
	private void dispDenno(CSelElement SelElem) {

		boolean isSetted = false;

		// The checkbox is ticked only when at least one bound was set; for example, a start of 100
		// with no end gives 100 in the start field, a blank end field and a ticked group.
		CSelDenNo SelDenno = (CSelDenNo) SelElem;

		if (((CSelRange) SelDenno).startIsSetted()) {
			long Start = SelDenno.getStart();
			txtSttdenno.setText(Long.toString(Start));

			isSetted = true;
		}

		if (((CSelRange) SelDenno).endIsSetted()) {
			long End = SelDenno.getEnd();
			txtEnddenno.setText(Long.toString(End));

			isSetted = true;
		}

		// The enabled state is refreshed because the checkbox was changed in code.
		chkDenno.setSelected(isSetted);
		changedchkDenno();

	}

	/**
	 * 金額を展開します。
	 */
	private void dispKingaku(CSelElement SelElem) {

		boolean isSetted = false;

		// Same as dispDenno, but the values go in through setLong so the amount fields format
		// them.
		CSelKingaku SelKingaku = (CSelKingaku) SelElem;

		if (((CSelRange) SelKingaku).startIsSetted()) {
			long Start = SelKingaku.getStart();
			this.txtSttKingaku.setLong(Start);
			isSetted = true;
		}

		if (((CSelRange) SelKingaku).endIsSetted()) {
			long End = SelKingaku.getEnd();
			txtEndKingaku.setLong(End);
			isSetted = true;
		}

		chkKingaku.setSelected(isSetted);

		changedchkKingaku();
	}

	/**
	 * 自税種別を展開する
	 * 
	 * @param SelElem
	 */
	private void dispJiZeiType(CSelElement SelElem) {
		// The checkbox and the type radio are set first; changedchkJiZeikbn at the end then
		// enables the matching combos.
		chkJiZeikbn.setSelected(true);
		JiZeiGroup.setSelected(radJiZeiType);

		CSelChoboJiZeiType sel = (CSelChoboJiZeiType) SelElem;

		// Types are looked up by their numeric code as a string; an unknown code leaves the type
		// combo empty and the dependent combos as they were.
		CZeiTypeRec ztr = (CZeiTypeRec) ZeitypeArray.get(String
				.valueOf(sel.ZeiType));
		if (ztr == null) {
			cmbJiZeiType.setSelectedIndex(-1);
		} else {
			cmbJiZeiType.setSelectedItem(ztr);
			CRefArray jigyoKbnArr = CZeiKbnRefKanri.getJigyoKbnArray(ztr.ZeiType);
			// 事業区分
			cmbJiZeikJigyokbn.setModel(jigyoKbnArr.getComboModel());
			// -1, or a code not in the list, selects the first business category.
			if(sel.JigyoKbn==-1){
				cmbJiZeikJigyokbn.setSelectedIndex(0);
			}else{
				CRefRec jigyoKbnrec = jigyoKbnArr.get(String.valueOf(sel.JigyoKbn));
				if(jigyoKbnrec == null){
					cmbJiZeikJigyokbn.setSelectedIndex(0);
				}else{
					cmbJiZeikJigyokbn.setSelectedItem(jigyoKbnrec);		
				}
			}

			// 税率
			CRefArray ritsuArr = CZeiKbnRefKanri.getZeiritsuArray(
					ZeikbnArray, ztr.ZeiType, true);
			cmbJiZeiritsu.setModel(ritsuArr.getComboModel());
			// A rate of -1, which kakuteiShori stores for no rate chosen, selects the first entry,
			// as does an unknown rate.
			if (sel.Zeiritsu == -1) {
				cmbJiZeiritsu.setSelectedIndex(0);
			} else {
				CRefRec CurrentRec = ritsuArr.get(String
						.valueOf(sel.Zeiritsu));
				if (CurrentRec == null) {
					cmbJiZeiritsu.setSelectedIndex(0);
				} else {
					cmbJiZeiritsu.setSelectedItem(CurrentRec);
				}
			}
		}

		// Refreshes the radios and combos from the checkbox just ticked.
		changedchkJiZeikbn();
	}

	/**
	 * 自税区分を展開する
	 * 
	 * @param SelElem
	 * 
	 */
	private void dispJiZeiKbn(CSelElement SelElem) {
		chkJiZeikbn.setSelected(true);
		JiZeiGroup.setSelected(radJiZeiKbn);
		CSelChoboJiZeiKbn sel = (CSelChoboJiZeiKbn) SelElem;
		// The loop leaves ztr as the record for the element's last ID; when none of the IDs is
		// found, the combo keeps its current selection.
		CRefRec ztr = null;
		int end = sel.size();
		for (int j = 0; j < end; j++) {
			ztr = ZeikbnArray.get(sel.get(j).toString());			
		}
		if (ztr != null) {			
			cmbJiZeikbn.setSelectedItem(ztr);
		}
		changedchkJiZeikbn();
	}

	/**
	 * 相手税種別を展開する
	 * 
	 * @param SelElem
	 */
	private void dispAiteZeiType(CSelElement SelElem) {
		chkAiteZeikbn.setSelected(true);
		AiteZeiGroup.setSelected(radAiteZeiType);

		CSelChoboAiteZeiType sel = (CSelChoboAiteZeiType) SelElem;

		// Unlike the own-tax version, an unknown type selects the first entry of the combo.
		CZeiTypeRec ztr = (CZeiTypeRec) ZeitypeArray.get(String
				.valueOf(sel.ZeiType));
		// The business-category and rate combos are rebuilt only when the type was found.
		if (ztr == null) {
			cmbAiteZeiType.setSelectedIndex(0);
		} else {
			cmbAiteZeiType.setSelectedItem(ztr);
		}
		if (ztr != null) {
		// 事業区分
		{
			CRefArray jigyoKbnArr = CZeiKbnRefKanri.getJigyoKbnArray(ztr.ZeiType);
			cmbAiteZeikJigyokbn.setModel(jigyoKbnArr.getComboModel());
			if(sel.JigyoKbn==-1){
				cmbAiteZeikJigyokbn.setSelectedIndex(0);
			}else{
				CRefRec jigyoKbnrec = jigyoKbnArr.get(String.valueOf(sel.JigyoKbn));
				if(jigyoKbnrec == null){
					cmbAiteZeikJigyokbn.setSelectedIndex(0);
				}else{
					cmbAiteZeikJigyokbn.setSelectedItem(jigyoKbnrec);		
				}
			}
		}

		// 税率
		CRefArray ritsuArr = CZeiKbnRefKanri.getZeiritsuArray(ZeikbnArray,
				ztr.ZeiType, true);
		cmbAiteZeiritsu.setModel(ritsuArr.getComboModel());
		// Here an unknown rate clears the rate combo, while -1 selects the first entry.
		if (sel.Zeiritsu == -1) {
			cmbAiteZeiritsu.setSelectedIndex(0);
		} else {
			CRefRec CurrentRec = ritsuArr
					.get(String.valueOf(sel.Zeiritsu));
			if (CurrentRec == null) {
				// Index -1 leaves the rate combo with no selection.
				cmbAiteZeiritsu.setSelectedIndex(-1);
			} else {
				cmbAiteZeiritsu.setSelectedItem(CurrentRec);
			}
		}
		}

		changedchkAiteZeikbn();

	}

	/**
	 * 相手税区分を展開する
	 * 
	 * @param SelElem
	 * 
	 */
	private void dispAiteZeiKbn(CSelElement SelElem) {
		chkAiteZeikbn.setSelected(true);
		AiteZeiGroup.setSelected(radAiteZeiKbn);
		CSelChoboAiteZeiKbn sel = (CSelChoboAiteZeiKbn) SelElem;
		CRefRec ztr = null;
		int end = sel.size();
		for (int j = 0; j < end; j++) {
			ztr = ZeikbnArray.get(sel.get(j).toString());			
		}
		if (ztr != null) {
			cmbAiteZeikbn.setSelectedItem(ztr);
		}
		changedchkAiteZeikbn();
	}

	/**
	 * 摘要展開処理
	 * 
	 * @param SelElem
	 */
	private void dispTekiyo(CSelElement SelElem) {
		// The text field ends up holding the element's last value; the group is then ticked and
		// enabled.
		CSelEnum sel = (CSelEnum) SelElem;
		int end = sel.size();
		for (int j = 0; j < end; j++) {
			txtTekiyo.setText(sel.IDs.elementAt(j).toString());
		}
		for (int j = 0; j < end; j++) {
			txtTekiyo.setText(sel.IDs.elementAt(j).toString());
		}
		txtTekiyo.setEnabled(true);
		chkTekiyo.setSelected(true);
		changedchkTekiyo();
	}

	/**
	 * 部門展開処理
	 * 
	 * @param SelElem
	 */
	private void dispBumon(CSelElement SelElem) {
		// Each saved department ID is mapped to its index in BumonArray, the indices are selected
		// together, and the list scrolls to the first one. An empty element leaves the group
		// unticked.
		int size = ((CSelEnum) SelElem).size();
		int[] Indexes = new int[size];

		CRefRec Rec = null;

		if (size > 0) {
			for (int j = 0; j < size; j++) {
				Rec = BumonArray.get(((CSelEnum) SelElem).get(j)
						.toString());
				// indexOf runs on the record found by ID, so the index matches the list's own
				// model.
				Indexes[j] = BumonArray.indexOf(Rec);
			}

			lstBumon.setSelectedIndices(Indexes);
			lstBumon.ensureIndexIsVisible(Indexes[0]);

			chkBumon.setSelected(true);
			changedchkBumon();

		}
	}

	/**
	 * 科目展開処理
	 * 
	 * @param SelElem
	 */
	private void dispKamoku(CSelElement SelElem) {

		// Accounts are taken from the period's master; a sub-account is looked up in the
		// sub-account list of its parent account.
		CRefArray KamokuArray = CRefTables.getKamoku(Nendo.getKishu());

		CRefRec Rec = null;
		CRefArray HojoArr = null;

		int size = ((CSelEnum) SelElem).size();
		TreePath[] Paths = new TreePath[size];
		TreePath[] NewPaths = null;
		String KamokuID = null;
		String HojoID = null;
		TreePath path = null;
		int cnt = 0;
		for (int ii = 0; ii < size; ii++) {
			KamokuID = ((CSelHojokamokuRec) ((CSelEnum) SelElem).get(ii)).KamokuID;
			HojoID = ((CSelHojokamokuRec) ((CSelEnum) SelElem).get(ii)).HojokamokuID;

			// A null sub-account ID means the element is a whole account.
			if (HojoID == null) {
				Rec = KamokuArray.get(KamokuID);
			} else {
				HojoArr = CRefTables.getHojokamoku(KamokuID);

				Rec = HojoArr.get(HojoID);
			}

			if (Rec != null) {
				path = treKamoku.getPathToRoot(Rec);
			}

			if (path != null) {
				Paths[cnt++] = path;
			}

		}
		// Paths is filled from index 0, so when fewer paths than elements were collected the first
		// cnt entries are copied into a shorter array; the group is ticked only when at least one
		// path exists.
		if (cnt != 0) {
			NewPaths = new TreePath[cnt];

			// When every element produced a path, the array is used as is.
			if (size == cnt) {
				NewPaths = Paths;
			} else {
				for (int jj = 0; jj < cnt; jj++) {
					NewPaths[jj] = Paths[jj];
				}
			}
			treKamoku.setMySelectionPaths(NewPaths);

			if (NewPaths.length > 0) {
				treKamoku.scrollPathToVisible(NewPaths[0]);
			}
			// The tree scrolls to the first restored path before the group is ticked.
			chkKamoku.setSelected(true);
		}

		changedchkKamoku();
	}

	/**
	 * 付箋のデータをセットする。
	 * 
	 * @param SelElem
	 *            CSelElement
	 */
	private void dispFusen(CSelElement SelElem) {
		// All toggles are cleared first, so only the values in this element end up pressed.
		CSelFusen sel = (CSelFusen) SelElem;
		fusensetSelected(false);

		int size = sel.size();

		// Values 0 to 4 press toggles one to five; any other value is ignored.
		for (int j = 0; j < size; j++) {
			short fusen = Short.parseShort(sel.get(j).toString());
			switch (fusen) {
			case 0:
				tgbFusen1.setSelected(true);
				break;
			case 1:
				tgbFusen2.setSelected(true);
				break;
			case 2:
				tgbFusen3.setSelected(true);
				break;
			case 3:
				tgbFusen4.setSelected(true);
				break;
			case 4:
				tgbFusen5.setSelected(true);
				break;
			default:
				break;
			}
		}

		chkFusen.setSelected(true);
		changedchkFusen();
	}

	/**
	 * 入力元画面を展開する
	 */
	private void dispMotoGamen(CSelElement SelElem) {
		CSelMotoGamen sel = (CSelMotoGamen) SelElem;

		// The two sub codes are stored as Integers in positions 0 and 1, matching kakuteiShori.
		int Sub1 = ((Integer) sel.get(0)).intValue();
		int Sub2 = ((Integer) sel.get(1)).intValue();

		int[] mg = { Sub1, Sub2 };

		// The pair is mapped back to the combo index of the matching entry-origin screen.
		cmbMotoGamen.setSelectedIndex(CDenpyoLink.getNyuryokuMotoCMIndex(mg));
		chkMotoGamen.setSelected(true);
		changedchkMotoGamen();
	}

	/**
	 * 相手取引先展開処理
	 * 
	 */
	private void dispTorihikisaki(CSelElement SelElem) {
		// Start and end codes are stored as Strings in the range's StObj and EnObj.
		String StartCD = (String) ((CSelRange) SelElem).StObj;
		String EndCD = (String) ((CSelRange) SelElem).EnObj;

		// The group is ticked only when at least one code is non-blank after trimming.
		if (StartCD.trim().length() > 0 || EndCD.trim().length() > 0) {

			refSttBzTorihiki.setText(StartCD);
			refEndBzTorihiki.setText(EndCD);

			refSttBzTorihiki.setEnabled(true);
			refEndBzTorihiki.setEnabled(true);

			chkTorihikisaki.setSelected(true);

			changedchkTorihikisaki();
		}
	}

	/**
	 * 相手取引先テキスト展開
	 * 
	 * @param SelElem
	 */
	private void dispTorihikisakiText(CSelElement SelElem) {
		// The text field ends up holding the element's last value.
		int size = ((CSelEnum) SelElem).size();
		for (int j = 0; j < size; j++) {

			txtTorihikiText.setText(((CSelEnum) SelElem).IDs
					.elementAt(j).toString());
		}

		txtTorihikiText.setEnabled(true);
		chkTorihikisaki.setSelected(true);

		changedchkTorihikisaki();

	}

	// 画面中央に配置
	void setMyLocation() {
		// The dialog size is clamped to the screen before centering, so the location never goes
		// negative. For example, 756x671 on a 1280x720 screen gives (262, 24).
		Dimension screenSize = Toolkit.getDefaultToolkit()
				.getScreenSize();
		Dimension d = this.getSize();
		if (d.height > screenSize.height) {
			d.height = screenSize.height;
		}
		if (d.width > screenSize.width) {
			d.width = screenSize.width;
		}
		this.setLocation((screenSize.width - d.width) / 2, (screenSize.height
				- d.height) / 2);
	}

	public void setTitleLabels() {
		// The logo comes from CSelviTorFrm.getPrineMex().getAcLogoImage().
		lblBarImg.setIcon(CAcConstant.IMAGE_BAR);
		lblWwwImg.setBackground(Color.white);
		lblWwwImg.setForeground(Color.white);
		lblWwwImg.setIcon(CSelviTorFrm.getPrineMex().getAcLogoImage());

		lblTitleImg.setBackground(Color.lightGray);
		lblTitleImg.setIcon(CAcConstant.IMAGE_TITLE_KENSAKU);
		// Copies the dialog title, so it must run after setTitle.
		lblTitle.setText(getTitle());
	}

	/**
	 * キー押下処理
	 */
	void this_keyPressed(KeyEvent e) { // 各種ファンクションキーを処理

		// F5 confirms, F7 resets, F1 opens help, and F12 or Escape cancels; other keys are
		// ignored.
		if (e.getKeyCode() == KeyEvent.VK_F5) {
			// ＯＫボタン押下
			btnOK_entered();

		} else if (e.getKeyCode() == KeyEvent.VK_F7) {
			// 条件リセットボタン
			btnReset_entered();
		} else if (e.getKeyCode() == KeyEvent.VK_F1) {
			// ヘルプボタン
			btnHelp_entered();
		} else if (e.getKeyCode() == KeyEvent.VK_F12
				| e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			// キャンセルボタン
			btnCancel_entered();
		}
	}

	/**
	 * 現在フォーカスを持っているコンポ。未設定の場合は科目のチェックボックス。
	 * 
	 * @return
	 */
	private JComponent getCurrentCompo() {
		// Before any field has gained focus, chkKamoku is the one that gets highlighted.
		if (CurrentField != null) {
			return (JComponent) CurrentField;
		}
		else {
			return chkKamoku;
		}
	}

	/**
	 * 現在フォーカスを持ってるコンポの枠を塗るための Paint
	 * 
	 * @param g
	 */
	@Override
	public void paint(Graphics g) {
		// The highlight frame is drawn after the normal painting so it stays on top.
		super.paint(g);
		CCommon.paintCurCompo(this, g, getCurrentCompo());
	}

	/**
	 * 相手部門部分の有効無効をセット
	 */
	private void setchkBumonEnabled(){
		// Only unticks; the checkbox was already made unclickable in jbInit when the period has no
		// department management.
		if(!Nendo.isBumonKanri()){
			chkBumon.setSelected(false);
		}
	}

	void this_windowActivated(WindowEvent e) {

	}

	public void setSize(Dimension d) {
		// Adds the height from CAcConstant.getAdjustSize when it is positive. For example, the
		// 756x671 from jbInit with an adjustment of 20 becomes 756x691.
		int adjustHeight = CAcConstant.getAdjustSize(this);
		if (adjustHeight > 0) {
			Dimension adjustD = new Dimension(d.width, d.height
					+ adjustHeight);

			super.setSize(adjustD);
		} else {
			super.setSize(d);
		}
	}
	
	/**
	 * 取引先マスタの取得処理
	 * 
	 */
	private CPopupRefSortList getBzTorihikiArray(){

		// The partner array is fetched on first use only;
		// CRefTables.getBZTorihikisaki().canReferByBumon narrows it to the partners the user's
		// summary department codes may refer to.
		if(BzTorihikiArray == null){
			BzTorihikiArray = CRefTables.getBZTorihikisaki().canReferByBumon(RefTables,MySumBumonCDs);
		}

		// A missing or empty array yields no popup, so the partner fields get null from
		// onFocusGetShori.
		if(BzTorihikiArray == null || BzTorihikiArray.getSize()==0){
			return null;
		}else{
			return new CPopupRefSortList(this,BzTorihikiArray,null);
		}

	}

	/**
	 * 詳細条件文字列を取得する
	 * 
	 * @param info
	 *            詳細条件
	 * @param zeiKbnArray
	 *            自税区分
	 * @return 条件文字列
	 */
	public static String getStrShosaiJoken(CCmSelInfo info, CZeiKbnArray zeiKbnArray) {
		// A null info or one with no elements gives an empty string.
		if (info == null) {
			return "";
		}
		int size = info.SelElements.size();
		if (size <= 0) {
			return "";
		}

		StringBuffer sb = new StringBuffer();
		boolean otherFlg = false;
		boolean jiZeiFlg = false;
		int selType = 0;

		// Only ledger elements (IsChobo) count; own tax type and own tax category are spelled out,
		// and any other ledger element only sets otherFlg.
		for (int ii = 0; ii < size; ii++) {
			CSelElement SE = (CSelElement) info.SelElements.get(ii);
			// 帳簿
			if (SE.IsChobo()) {
				// The type is taken relative to SEL_CHOBO, as dispContents does.
				selType = SE.SelType - CSelElement.SEL_CHOBO;

				if (selType == CSelElement.SEL_ZEITYPE_KARI) { // 自税種別
					jiZeiFlg = true;

					// 自税種別を表示する
					{
						CRefArray zeiTypeArray = CZeiKbnRefKanri.getZeiTypeArray();
						CSelChoboJiZeiType sel = (CSelChoboJiZeiType) SE;
						CZeiTypeRec ztr = (CZeiTypeRec) zeiTypeArray.get(String
								.valueOf(sel.ZeiType));
						if (ztr != null) {
							
							sb.append("自税種:" + ztr.HyojiMeisho);

							// JigyoKbn -1 adds nothing, 0 adds 事なし, and any other code adds its
							// name from the business-category list.
							if (sel.JigyoKbn != -1) {
								if(sel.JigyoKbn ==0){
									sb.append("/事なし");
								}else{
									// 事業区分
									CRefArray jigyoKbnArr = CZeiKbnRefKanri.getJigyoKbnArray(false, true);
									CRefRec jigyoKbnRec = jigyoKbnArr.get(String.valueOf(sel.JigyoKbn));

									if(jigyoKbnRec!=null){
										sb.append("/" + jigyoKbnRec.HyojiMeisho);			
									}
								}
							}
							
							// The rate is appended with ％ only when positive, so the -1 stored for
							// no rate chosen is left out. Example: a type named X with JigyoKbn 0,
							// Zeiritsu 10 and a slip-number element gives 自税種:X/事なし/10％ 条件ｱﾘ.
							if (sel.Zeiritsu > 0) {
								sb.append("/" + sel.Zeiritsu + "％");
							}
	
						}
					}

				} else if (selType == CSelElement.SEL_ZEIKBN_KARI) { // 自税区分
					jiZeiFlg = true;

					// 自税区分を表示する
					{
						CSelChoboJiZeiKbn sel = (CSelChoboJiZeiKbn) SE;

						CRefRec ztr = null;
						int end = sel.size();
						for (int j = 0; j < end; j++) {
							// As in dispJiZeiKbn, the name shown is that of the element's last ID
							// found in zeiKbnArray.
							ztr = zeiKbnArray.get(sel.get(j).toString());

						}
						if (ztr != null) {
							sb.append("自税区分:" + ztr.HyojiMeisho);

						}
					}

				} else {
					// Any other ledger condition is not described; it only marks that more
					// conditions exist.
					otherFlg = true;
				}
			}
		}
		// The suffix is appended once at the end whenever another condition exists, with or
		// without an own-tax entry before it.
		if (otherFlg) {
			if (jiZeiFlg) {
				sb.append(" 条件ｱﾘ");
			} else {
				sb.append(" 条件ｱﾘ");
			}
		}
		return (sb.toString());
	}

}
