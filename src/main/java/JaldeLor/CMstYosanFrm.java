/*
 * Builds a Swing entry window where the monthly amounts of CYosanMst records are edited in a
 * 16-row grid, six month columns at a time plus a read-only yearly total. The user picks a Nendo
 * and, where required, a Bumon, then 表示 reads the matching records into MyArray on a worker and
 * fills the grid. A selector on MyArray calls isMyKamoku, so choosing a Kamoku group narrows the
 * rows, while the 上期/下期 toggles map the columns to amount slots 0-5 or 6-11. Edits flow through
 * onConfirmShori and checkYosankin into the records, and 登録 writes MyArray back.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CAcTreeCombo;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CAcNendoComboModel;
import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CKamokuGrpRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelInfo;
import AcData.CSubMstArray;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CYosanMst;
import AcData.SelElement.CSelKiCycle;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmConstant;
import CmData.CJalneNexRec;
import CmData.CCmSelInfo;
import CmData.CComboModel;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.ISelector;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * Frame built on CJaldeLorFrm, which supplies the function buttons, TopIndex, Bodysu, NextCompo,
 * IsHyoji, ExecMode, CatchEx and the assureModify/setModified change tracking that the handlers
 * below share.
 */
public class CMstYosanFrm extends CJaldeLorFrm
{
	JPanel contentPane;
	/**
	 * Outer field group that the base class drives for focus, mode switching and repainting;
	 * pnlFGHdSub holds the header controls, and pnlFGBdSub, inside pnlFGSub, holds the grid.
	 */
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();
	CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	/**
	 * Record list for the window, created as a CSubMstArray with isMyKamoku as its selector; the
	 * loops here index it from getMinIndex up to, but not including, getMaxIndex.
	 */
	private CMstArray MyArray;
	/**
	 * Number of visible grid rows. It must stay declared above the field arrays, because instance
	 * initializers run in source order and the arrays take their length from it; the scroll bar
	 * extent and the ENTER-scroll check also use it.
	 */
	private int MaxMeisai = 16;
	/**
	 * Header choices the shown data belongs to; the combo handlers put the Nendo and Bumon combos
	 * back to these values when the user refuses to drop unsaved edits.
	 */
	CAcNendo HeaderNendo ;
	CRefRec HeaderBumon;
	/**
	 * Bumon list of HeaderNendo, or null when that Nendo is not Bumon-managed; it must be rebuilt
	 * before setcmbBumon, because CAcInpBumonComboModel reads it when constructed.
	 */
	CRefArray BumonArray ;
	/**
	 * Kamoku groups kept by getPLKamokuGrp, and the tree built from them that feeds cmbKamokuGrp
	 * and the descendant search in isOneofMyChildren.
	 */
	CRefArray KamokuGrpArray;
	CRefTree RefKamokuTree;
	/**
	 * Selected Kamoku group; null means no group filter, and isMyKamoku then accepts every record.
	 */
	Object HeaderKamokuGrp ;

	JLabel lblNendo = new JLabel();
	CAcCombo cmbNendo = new CAcCombo();
	JLabel lblBumon = new JLabel();
	CAcCombo cmbBumon = new CAcCombo();
	CAcButton btnHyoji = new CAcButton();

	/**
	 * Group filter and the two half-year toggles; btnControl enables them only while data is
	 * shown.
	 */
	CAcTreeCombo   cmbKamokuGrp = new CAcTreeCombo();
	CAcToggleButton tgbZenki = new CAcToggleButton();
	CAcToggleButton tgbKouki = new CAcToggleButton();
	CButtonGroup    btnGroup = new CButtonGroup() ;

	JLabel lblKamoku = new JLabel();
	JLabel lblYosankin1 = new JLabel();
	JLabel lblYosankin2 = new JLabel();
	JLabel lblYosankin3 = new JLabel();
	JLabel lblYosankin4 = new JLabel();
	JLabel lblYosankin5 = new JLabel();
	JLabel lblYosankin6 = new JLabel();
	JLabel lblYosankinTunen = new JLabel();

	CAcText  txtKamoku = new CAcText();
	/**
	 * Row-0 fields laid out by hand; jbInit stores them in slot 0 of the per-column arrays below.
	 */
	CAcKingakuText txtYosankin1 = new CAcKingakuText(15);
	CAcKingakuText txtYosankin2 = new CAcKingakuText(15);
	CAcKingakuText txtYosankin3 = new CAcKingakuText(15);
	CAcKingakuText txtYosankin4 = new CAcKingakuText(15);
	CAcKingakuText txtYosankin5 = new CAcKingakuText(15);
	CAcKingakuText txtYosankin6 = new CAcKingakuText(15);
	CAcKingakuText txtYosankinTunen = new CAcKingakuText();

	JScrollBar bodyScrollBar = new JScrollBar();

	/**
	 * One field per visible row for each column; the index is the grid row, and the record shown
	 * there is at row plus TopIndex[Bodysu].
	 */
	CAcText[]    txtkamoku          = new CAcText[MaxMeisai];
	CAcKingakuText[] txtyosankin1   = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtyosankin2   = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtyosankin3   = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtyosankin4   = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtyosankin5   = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtyosankin6   = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtyosankintunen = new CAcKingakuText[MaxMeisai];

	//-------------------------------------------------------
	//　メニュー
	//-------------------------------------------------------
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenu menEdit = new JMenu();
	JMenu menHelp = new JMenu();
	JMenuItem meiClose = new JMenuItem();
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenuItem meiTorikeshi = new JMenuItem();
	JMenuItem meiVersion = new JMenuItem();
	JMenuItem meiHelp = new JMenuItem();

	//-----------------------------------------------------
	// その他
	//-----------------------------------------------------
	CRefArray KamokuArray;
	CPopupRefSortList KamokuPopupList ;

	Border border3;

	/**
	 * Month labels for the six columns of each half, filled by setGatudos and shown by
	 * dispGatudos.
	 */
	String[] GatudoZenki = new String[6];
	String[] GatudoKouki = new String[6];

	/**
	 * Record count from the last read; it is a field rather than a local because the anonymous
	 * CAcWait in readMyArrayfromSvr assigns it.
	 */
	int cntRead = 0;
	//--------------------------------------------------------
	//　初期設定
	//--------------------------------------------------------
	public CMstYosanFrm() throws CAcInstanceException
	{
		super();

		try
		{
			// The selector is wired before init so the array filters through isMyKamoku from the
			// start; isMyKamoku reads header fields that stay null until show, and with a null
			// group it returns true before touching them.
			MyArray = new CSubMstArray();

			((CSubMstArray)MyArray).setSelector(new ISelector() {

				public boolean isSelected(Object obj) {
					CJalneNexRec rec = (CJalneNexRec) obj;
					return isMyKamoku((CYosanMst)obj);
				}
			});
			// Read and close callbacks are registered before the array is initialized.
			myArrayListenerShori();
			// Without this mask processWindowEvent would not receive the closing event that is
			// routed through assureModify.
			enableEvents(AWTEvent.WINDOW_EVENT_MASK);
			MyArray.initializeMst();
			MyArray.init(17451, COperationInfo.getPgID(this));

            jbInit();
			pnlFG.setup();
		}
		catch (CAcException e)
		{
			// Only CAcException becomes the constructor's declared exception; any other exception
			// is printed, and the frame is returned as far as it was built.
			throw new CAcInstanceException (e);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
//-------------------------------------------------------
//　コンポーネントの初期化
//-------------------------------------------------------
	public void jbInit() throws Exception
	{
				////////////////////////////////////////////////////
				//
				//    メインパネル、サブパネル、コンポーネント設定
				//
				////////////////////////////////////////////////////

		contentPane = (JPanel) getContentPane();

		border3 = BorderFactory.createCompoundBorder(
			BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(178, 161, 151),new Color(124, 112, 105)),
			BorderFactory.createEmptyBorder(0, 2, 0 ,0));

		// Absolute layout: every component below is placed by setBounds, so positions and sizes
		// are tied to the 800x600 non-resizable frame.
		contentPane.setLayout(null);
		contentPane.setBackground(CAcConstantMst.COLOR_PNL1);

		this.setSize(new Dimension(800,600));
		this.setResizable(false);
		this.setTitle("予算登録");

		pnlFG.setBodyInterval(20);
		pnlFG.setLayout(null);

		pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFG.setOpaque(true);

        pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());

		pnlFGHdSub.setBounds(new Rectangle(17, 50, 770, 40));
		pnlFGHdSub.setLayout(null);
		pnlFGHdSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGHdSub.setOpaque(true);

		pnlFGSub.setBounds(new Rectangle(0, 90, 800, 390));
		pnlFGSub.setLayout(null);
		pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGSub.setOpaque(true);

		pnlFGBdSub.setBounds(new Rectangle(17, 5, 770, 377));
		pnlFGBdSub.setLayout(null);

		pnlFGBdSub.setOpaque(true);
		pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);


		lblNendo.setText("年度");
		lblNendo.setBounds(new Rectangle(8, 12, 33, 18));
		lblNendo.setFont(CAcConstantMst.FONT_BODYLITERAL);
		lblNendo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		cmbNendo.setBounds(new Rectangle(38, 11, 165, 21));
		cmbNendo.setFont(CAcConstantMst.FONT_CHAR);

		lblBumon.setText("部門");
		lblBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblBumon.setFont(CAcConstantMst.FONT_BODYLITERAL);
		lblBumon.setBounds(new Rectangle(255, 12, 33, 18));
		cmbBumon.setBounds(new Rectangle(290, 11, 145, 20));
		cmbBumon.setFont(CAcConstant.FONT_CHAR);

		btnHyoji.setText("表示");
		btnHyoji.setBounds(new Rectangle(480, 10, 80, 21));
		btnHyoji.setFont(CAcConstant.FONT_CHAR);

		btnHyoji.setOpaque(true);
		btnHyoji.setMargin(new Insets(2, 0, 2, 0));
		btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		cmbKamokuGrp.setBounds(new Rectangle(5, 4, 198, 21));
		tgbZenki.setText("上期");
		tgbZenki.setBounds(new Rectangle(561, 4, 89, 22));
		tgbZenki.setFont(CAcConstant.FONT_BODYLITERAL);
		tgbZenki.setForeground(CAcConstant.COLOR_ENABLE_T);
		tgbZenki.setBackground(CAcConstantMst.COLOR_IDO_1);
		tgbKouki.setText("下期");
		tgbKouki.setBounds(new Rectangle(653, 4, 89, 22));
		tgbKouki.setFont(CAcConstant.FONT_BODYLITERAL);
		tgbKouki.setForeground(CAcConstant.COLOR_ENABLE_T);
		tgbKouki.setBackground(CAcConstantMst.COLOR_IDO_1);

		lblKamoku.setText("科目名");
		lblKamoku.setBounds(new Rectangle(5, 28, 105, 21));
		lblKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKamoku.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblKamoku.setForeground(Color.white);
		lblKamoku.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKamoku.setOpaque(true);

		txtKamoku.setMargin(CAcConstant.MARGIN_CHAR);
		txtKamoku.setFont(CAcConstant.FONT_CHAR);
		txtKamoku.setHorizontalAlignment(SwingConstants.LEFT);
		txtKamoku.setBounds(new Rectangle(5, 50, 106, 20));
		// The Kamoku name column is display-only; only the amount columns are edited, and the
		// yearly total is computed.
		txtKamoku.setAcEditable(false);

		// Month header labels get no text here; dispGatudos writes the labels for the selected
		// half.
		lblYosankin1.setBounds(new Rectangle(111, 28, 89, 21));
		lblYosankin1.setFont(CAcConstant.FONT_BODYLITERAL);

		lblYosankin1.setHorizontalAlignment(SwingConstants.CENTER);
		lblYosankin1.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblYosankin1.setForeground(Color.white);
		lblYosankin1.setBorder(BorderFactory.createLineBorder(Color.black));
		lblYosankin1.setOpaque(true);

		txtYosankin1.setMargin(CAcConstant.MARGIN_CHAR);
		txtYosankin1.setFont(CAcConstant.FONT_NUM);
		txtYosankin1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtYosankin1.setBounds(new Rectangle(111, 50, 90, 20));

		lblYosankin2.setOpaque(true);
		lblYosankin2.setBorder(BorderFactory.createLineBorder(Color.black));
		lblYosankin2.setForeground(Color.white);
		lblYosankin2.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblYosankin2.setHorizontalAlignment(SwingConstants.CENTER);
		lblYosankin2.setFont(CAcConstant.FONT_BODYLITERAL);
		lblYosankin2.setBounds(new Rectangle(201, 28, 89, 21));
		txtYosankin2.setBounds(new Rectangle(201, 50, 90, 20));
		txtYosankin2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtYosankin2.setFont(CAcConstant.FONT_NUM);
		txtYosankin2.setMargin(CAcConstant.MARGIN_CHAR);

		lblYosankin3.setOpaque(true);
		lblYosankin3.setBorder(BorderFactory.createLineBorder(Color.black));
		lblYosankin3.setForeground(Color.white);
		lblYosankin3.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblYosankin3.setHorizontalAlignment(SwingConstants.CENTER);
		lblYosankin3.setFont(CAcConstant.FONT_BODYLITERAL);
		lblYosankin3.setBounds(new Rectangle(291, 28, 89, 21));
		txtYosankin3.setBounds(new Rectangle(291, 50, 90, 20));
		txtYosankin3.setHorizontalAlignment(SwingConstants.RIGHT);
		txtYosankin3.setFont(CAcConstant.FONT_NUM);
		txtYosankin3.setMargin(CAcConstant.MARGIN_CHAR);

		lblYosankin4.setBounds(new Rectangle(381, 28, 89, 21));
		lblYosankin4.setFont(CAcConstant.FONT_BODYLITERAL);
		lblYosankin4.setHorizontalAlignment(SwingConstants.CENTER);
		lblYosankin4.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblYosankin4.setForeground(Color.white);
		lblYosankin4.setBorder(BorderFactory.createLineBorder(Color.black));
		lblYosankin4.setOpaque(true);
		txtYosankin4.setMargin(CAcConstant.MARGIN_CHAR);
		txtYosankin4.setFont(CAcConstant.FONT_NUM);
		txtYosankin4.setHorizontalAlignment(SwingConstants.RIGHT);
		txtYosankin4.setBounds(new Rectangle(381, 50, 90, 20));

		lblYosankin5.setOpaque(true);
		lblYosankin5.setBorder(BorderFactory.createLineBorder(Color.black));
		lblYosankin5.setForeground(Color.white);
		lblYosankin5.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblYosankin5.setHorizontalAlignment(SwingConstants.CENTER);
		lblYosankin5.setFont(CAcConstant.FONT_BODYLITERAL);
		lblYosankin5.setBounds(new Rectangle(471, 28, 89, 21));
		txtYosankin5.setBounds(new Rectangle(471, 50, 90, 20));
		txtYosankin5.setHorizontalAlignment(SwingConstants.RIGHT);
		txtYosankin5.setFont(CAcConstant.FONT_NUM);
		txtYosankin5.setMargin(CAcConstant.MARGIN_CHAR);

		lblYosankin6.setBounds(new Rectangle(561, 28, 89, 21));
		lblYosankin6.setFont(CAcConstant.FONT_BODYLITERAL);
		lblYosankin6.setHorizontalAlignment(SwingConstants.CENTER);
		lblYosankin6.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblYosankin6.setForeground(Color.white);
		lblYosankin6.setBorder(BorderFactory.createLineBorder(Color.black));
		lblYosankin6.setOpaque(true);
		txtYosankin6.setMargin(CAcConstant.MARGIN_CHAR);
		txtYosankin6.setFont(CAcConstant.FONT_NUM);
		txtYosankin6.setHorizontalAlignment(SwingConstants.RIGHT);
		txtYosankin6.setBounds(new Rectangle(561, 50, 90, 20));

		lblYosankinTunen.setText("通年合計");
		lblYosankinTunen.setOpaque(true);
		lblYosankinTunen.setBorder(BorderFactory.createLineBorder(Color.black));
		lblYosankinTunen.setForeground(Color.white);
		lblYosankinTunen.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblYosankinTunen.setHorizontalAlignment(SwingConstants.CENTER);
		lblYosankinTunen.setFont(CAcConstant.FONT_BODYLITERAL);
		lblYosankinTunen.setBounds(new Rectangle(653, 28, 89, 21));
		txtYosankinTunen.setBounds(new Rectangle(653, 50, 90, 20));
		txtYosankinTunen.setHorizontalAlignment(SwingConstants.RIGHT);
		txtYosankinTunen.setFont(CAcConstant.FONT_NUM);
		txtYosankinTunen.setMargin(CAcConstant.MARGIN_CHAR);
		// The yearly total is computed from the record, so its field is not editable.
		txtYosankinTunen.setAcEditable(false);

		// These starting values are replaced whenever setbodyScrollBar or the read listener calls
		// setValues with TopIndex, MaxMeisai and the array bounds; the bar's 319-pixel height
		// spans about sixteen 20-pixel rows.
		bodyScrollBar.setVisibleAmount(5);
		bodyScrollBar.setMinimum(1);
		bodyScrollBar.setMaximum(MaxMeisai - 1);
		bodyScrollBar.setBlockIncrement(MaxMeisai);
		bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
		bodyScrollBar.setBounds(new Rectangle(744, 51, 22, 319));

		// Scroll events go to the base class's onScrollBarChanged through
		// bodyScrollBar_adjustmentValueChanged.
		bodyScrollBar.addAdjustmentListener(new AdjustmentListener()
		{
			public void adjustmentValueChanged(AdjustmentEvent e)
			{
				bodyScrollBar_adjustmentValueChanged(e);
			}
		});

		//-----------------------------------------------------------------------
		//	メニュー
		//-----------------------------------------------------------------------
		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.setMnemonic('X');
		meiClose.setText("終了（X）");
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiClose_actionPerformed(e);
			}
		});

		// 登録 calls the F8 handler with a null event, so Ctrl+S shares the confirm-and-save path of
		// the button.
		meiToroku.setMnemonic('S');
		meiToroku.setText("登録（S）");
		meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
		meiToroku.setAccelerator (KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK, false));
		meiToroku.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiToroku_actionPerformed(e);
			}

		});
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);

		// Ctrl+C, Ctrl+X and Ctrl+V go to the base line copy, cut and paste helpers, passing true.
		meiCopy.setMnemonic('C');
		meiCopy.setText("コピー（C）");
		meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
		meiCopy.setAccelerator (KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.CTRL_MASK, false));
		meiCopy.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiCopy_actionPerformed(e);
			}
		});
		meiTrim.setMnemonic('T');
		meiTrim.setText("切り取り（T）");
		meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
		meiTrim.setAccelerator (KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.CTRL_MASK, false));
		meiTrim.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiTrim_actionPerformed(e);
			}
		});
		meiPaste.setMnemonic('P');
		meiPaste.setText("貼り付け（P）");
		meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
		meiPaste.setAccelerator (KeyStroke.getKeyStroke(KeyEvent.VK_V, Event.CTRL_MASK, false));
		meiPaste.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiPaste_actionPerformed(e);
			}
		});
		meiTorikeshi.setMnemonic('K');
		meiTorikeshi.setText("取消（K）");
		meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
		meiTorikeshi.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiTorikeshi_actionPerformed(e);
			}
		});
		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
		meiVersion.setText("バージョン情報");
		meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
		meiVersion.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiVersion_actionPerformed(e);
			}
		});

		meiHelp.setMnemonic('H');
		meiHelp.setText("ヘルプ（H）");
		meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiHelp_actionPerformed(e);
			}
		});
		menHelp.setMnemonic('H');
		menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		menHelp.setText("ヘルプ（H）");

		setMaxKetasu();

		// Slot 0 of each column array gets the row-0 field laid out above; the whole arrays are
		// then handed to pnlFGBdSub.add and setEntryFrmItems.
		txtkamoku[0] = txtKamoku;
		txtyosankin1[0] = txtYosankin1;
		txtyosankin2[0] = txtYosankin2;
		txtyosankin3[0] = txtYosankin3;
		txtyosankin4[0] = txtYosankin4;
		txtyosankin5[0] = txtYosankin5;
		txtyosankin6[0] = txtYosankin6;
		txtyosankintunen[0] = txtYosankinTunen;

		this.contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGHdSub, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlFGBdSub, null);
		pnlFGHdSub.add(cmbNendo, null);
		pnlFGHdSub.add(lblNendo, null);
		pnlFGHdSub.add(lblBumon, null);
		pnlFGHdSub.add(cmbBumon, null);
		pnlFGHdSub.add(btnHyoji, null);

		pnlFGBdSub.add(cmbKamokuGrp, null);
		pnlFGBdSub.add(tgbZenki, null);
		pnlFGBdSub.add(tgbKouki, null);

		pnlFGBdSub.add(lblKamoku, null);
		pnlFGBdSub.add(lblYosankin1, null);
		pnlFGBdSub.add(lblYosankin2, null);
		pnlFGBdSub.add(lblYosankin3, null);
		pnlFGBdSub.add(lblYosankin4, null);
		pnlFGBdSub.add(lblYosankin5, null);
		pnlFGBdSub.add(lblYosankin6, null);
		pnlFGBdSub.add(lblYosankinTunen, null);
		pnlFGBdSub.add(txtkamoku, null);
		pnlFGBdSub.add(txtyosankin1, null);
		pnlFGBdSub.add(txtyosankin2, null);
		pnlFGBdSub.add(txtyosankin3, null);
		pnlFGBdSub.add(txtyosankin4, null);
		pnlFGBdSub.add(txtyosankin5, null);
		pnlFGBdSub.add(txtyosankin6, null);
		pnlFGBdSub.add(txtyosankintunen, null);
		pnlFGBdSub.add(bodyScrollBar, null);

		menFile.add(meiToroku);
		menFile.add(meiClose);
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menHelp);
		this.setJMenuBar(jMenuBar1);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		menEdit.addSeparator();
		menEdit.add(meiTorikeshi);
		menHelp.add(meiHelp);

		// 上期 starts selected, so the grid first shows amount slots 0-5.
		btnGroup.add(tgbZenki,true);
		btnGroup.add(tgbKouki,false);

		//コンポーネント設定
		this.setEntryFrmItems(pnlFG, MaxMeisai, 1, cmbNendo, txtkamoku);
		//リスナ追加
		addListeners();
		this.HasPrintLink = false;

		pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);

		// Mode-sensitive fields switch with changeMode; the Kamoku name and yearly total columns
		// are excluded so they stay display-only in both modes, and the window starts in non-edit
		// mode until 表示 succeeds.
		pnlFG.setModeSensitive(true);
		pnlFG.setModeSensitive(txtkamoku, false);
		pnlFG.setModeSensitive(txtyosankintunen, false);

		pnlFG.changeMode(false, null);

		setModified(false);
		// Yearly totals are drawn in the read-mode text colour because they are never edited.
		for (int i = 0; i < MaxMeisai; i++) {
			txtyosankintunen[i].setForeground(CAcConstant.COLOR_RMODECHAR);
		}

	}

	//-------------------------------------------------------
	//　画面の初期化
	//-------------------------------------------------------
	public void setTitleLabels()
	{
		// lblTitle takes the frame title before the base class sets up the title area; setMstFrame
		// runs afterwards.
		lblTitle.setText(this.getTitle());
		super.setTitleLabels();
		setMstFrame();
	}

	//-------------------------------------------------------
	//　ファンクションボタンの配置
	//-------------------------------------------------------
	protected void setFunctionButton()
	{
		// F2, F3, F5, F6, F9 and F11 are enabled before the base class lays out the function
		// buttons.
		this.setEnabledFunctionButton(btnF2);
		this.setEnabledFunctionButton(btnF3);
		this.setEnabledFunctionButton(btnF5);
		this.setEnabledFunctionButton(btnF6);
		this.setEnabledFunctionButton(btnF9);
		this.setEnabledFunctionButton(btnF11);
		super.setFunctionButton();
	}

	//-------------------------------------------------------
	//　ウィンドウ制御
	//-------------------------------------------------------
	protected void processWindowEvent(WindowEvent e)
	{
		// Closing is handled here: selected lines are cleared and the window is disposed only when
		// assureModify agrees, so refusing keeps it open. Every other window event goes to the
		// base class.
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			clearSelectedLine();
			if (this.assureModify()) this.dispose() ;
		}
		else
		{
			super.processWindowEvent(e);
		}
	}
	/**
	 * bodyScrollBar_adjustmentValueChanged
	 *
	 * @param e AdjustmentEvent
	 */
	void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e)
	{
		onScrollBarChanged(e);
	}

	//-------------------------------------------------------
	//　メニューアイテム
	//-------------------------------------------------------
	void meiToroku_actionPerformed(ActionEvent e)
	{
		this.btnF8_actionPerformed(null);
	}

	void meiClose_actionPerformed(ActionEvent e)
	{
		this.btnF12_actionPerformed(null);
	}

	void meiCopy_actionPerformed(ActionEvent e)
	{
		lineCopy(true);
	}

	void meiTrim_actionPerformed(ActionEvent e)
	{
		lineCut(true);
	}

	void meiPaste_actionPerformed(ActionEvent e)
	{
		linePaste(true);
	}

	void meiTorikeshi_actionPerformed(ActionEvent e)
	{
		this.btnF7_actionPerformed(null);
	}

	void meiHelp_actionPerformed(ActionEvent e)
	{
		this.btnF1_actionPerformed(null);
	}

	void meiVersion_actionPerformed(ActionEvent e)
	{
	}

	/**
	 * Fills the twelve month labels starting from the month getGatsudo returns for the Nendo's
	 * Kishu, wrapping after 12. Example: a start of 4 gives 4 to 9月度 for 上期 and 10, 11, 12, 1, 2,
	 * 3月度 for 下期. With no Nendo selected the arrays keep their previous labels.
	 */
	private void setGatudos() {
		CAcNendo nendo = (CAcNendo)cmbNendo.getSelectedItem();
		if (nendo != null) {
			int gatudo = nendo.getGatsudo(nendo.getKishu());
			for (int i = 0; i < 12; i++) {
				if (i <= 5)
				   GatudoZenki[i] = gatudo + "月度";
				else
				   GatudoKouki[i - 6] = gatudo + "月度";
				// Reset to 0 so the increment below gives 1 after 12.
				if (gatudo == 12) {
					gatudo = 0;
				}
				gatudo++;
			}
		}

	}
	/**
	 * Copies the labels of the selected half into the six column headers; it must follow
	 * setGatudos whenever the Nendo changes.
	 */
	private void dispGatudos() {
		if (tgbZenki.isSelected()) {
			lblYosankin1.setText(GatudoZenki[0]);
			lblYosankin2.setText(GatudoZenki[1]);
			lblYosankin3.setText(GatudoZenki[2]);
			lblYosankin4.setText(GatudoZenki[3]);
			lblYosankin5.setText(GatudoZenki[4]);
			lblYosankin6.setText(GatudoZenki[5]);
		}
		else {
			lblYosankin1.setText(GatudoKouki[0]);
			lblYosankin2.setText(GatudoKouki[1]);
			lblYosankin3.setText(GatudoKouki[2]);
			lblYosankin4.setText(GatudoKouki[3]);
			lblYosankin5.setText(GatudoKouki[4]);
			lblYosankin6.setText(GatudoKouki[5]);

		}

	}
	/*
	 * 指定されたﾚｺｰﾄﾞが画面で選択された科目グループに
	 * 属するか否かを判定する。
	 * @param mst 対象レコード
	 * @return 属する⇒true, 属さない⇒false
	 */
	private boolean isMyKamoku(CYosanMst mst) {
		// Decision order: no group chosen accepts everything; a group whose ID equals its ParentID
		// accepts everything; a group with HasKamoku matches only records whose Kamoku belongs to
		// it directly; any other group searches its descendants.
		if (HeaderKamokuGrp == null) {
			return true;
		}
		else {
			String kamokuGrpId = ((CRefRec)HeaderKamokuGrp).ID;
			CKamokuGrpRec grprec = (CKamokuGrpRec)KamokuGrpArray.get(kamokuGrpId);
			if (grprec.ID.equals(grprec.ParentID)) return true;
			if (grprec.HasKamoku) {
				return grprec.ID.equals(mst.Kamoku.KamokuGrpID);
			}
			//子グループから探索
			return (isOneofMyChildren(grprec, mst.Kamoku.KamokuGrpID));
		}
	}
	/**
	 * Depth-first search of rec's descendants in RefKamokuTree for kamokuGrpId, descending only
	 * into children whose HasKamoku is false. Example: group A without Kamoku has child B without
	 * Kamoku, whose child C has Kamoku; asking for C from A checks B, recurses into B and finds C.
	 */
	private boolean isOneofMyChildren(CKamokuGrpRec rec, String kamokuGrpId) {
		int chilidCount = RefKamokuTree.getChildCount(rec);
		for (int i = 0; i < chilidCount; i++) {
			CKamokuGrpRec child = (CKamokuGrpRec) RefKamokuTree.getChild(rec, i);
			if (child.ID.equals(kamokuGrpId)) return true;
			if (!child.HasKamoku) {
				if (isOneofMyChildren(child, kamokuGrpId)) return true;
			}
		}
		return false;
	}



	/**
	 * Prepares header state before the frame appears: selects the current Nendo when the model has
	 * entries, derives HeaderNendo, builds BumonArray before setcmbBumon reads it, builds the
	 * group list and tree, labels the months and blanks the grid. super.show runs last, so the
	 * window appears already filled in.
	 */
	public void show() {
		CAcNendo current = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		CAcNendoComboModel m = new CAcNendoComboModel(0);
		if (m != null && m.getSize() > 0) {
			cmbNendo.setModel(m);
			cmbNendo.setSelectedItem(current);
		}

		HeaderNendo = (CAcNendo)cmbNendo.getSelectedItem();
		BumonArray = getBumonArray(this.HeaderNendo);
		setcmbBumon(HeaderNendo);
		KamokuGrpArray = getPLKamokuGrp();
		RefKamokuTree = new CRefTree(KamokuGrpArray);
		setGatudos();
		dispGatudos();
		dispContents(0);  //一旦、初期化
		super.show();
		this.cmbNendo.requestFocus() ;
	}

	/**
	 * Returns null when the Nendo is not Bumon-managed; otherwise a new array holding each entry
	 * of CRefTables.getInpBumon for the Nendo's Kishu, empty when that source is null.
	 */
	private CRefArray getBumonArray(CAcNendo nendo) {
		//戻り値格納用配列
		CRefArray targetArray = null;

		//nendoが部門管理時、部門配列データを取得
		if (nendo.isBumonKanri()) {
			//戻り用配列インスタンス
			targetArray = new CRefArray();
			//参照用配列
			CRefArray sourceArray = null;

			//nendoが無指定時
			if (nendo == null) {
				sourceArray = CRefTables.getInpBumon(null);
			} else {
				sourceArray = CRefTables.getInpBumon(nendo.getKishu());
			}

			//参照用配列の設定があれば、戻り用にコピー
			if (sourceArray != null) {
				for (int i = 0; i < sourceArray.size(); i++) {
					targetArray.add(sourceArray.get(i));
				}
			}
		}

		return targetArray;

	}

	/**
	 * For a Bumon-managed Nendo it installs a fresh combo model from BumonArray and reselects
	 * HeaderBumon if BumonArray still has its ID, else index 0, the 部門なし entry. Otherwise it
	 * clears HeaderBumon, deselects with -1 and disables the combo, which lets checkJoken skip the
	 * Bumon check.
	 */
	private void setcmbBumon(CAcNendo nendo) {


		if (nendo.isBumonKanri()) {
			cmbBumon.setModel(new CAcInpBumonComboModel());
			cmbBumon.setAcEditable(true);
			cmbBumon.setEnabled(true);
			if (HeaderBumon != null && BumonArray != null &&BumonArray.get(HeaderBumon.ID) != null) {
				cmbBumon.setSelectedItem(HeaderBumon);
			}
			else {
				cmbBumon.setSelectedIndex(0);
			}
		}
		else {
			HeaderBumon = null;
			cmbBumon.setSelectedIndex(-1);
			cmbBumon.setAcEditable(false);
			cmbBumon.setEnabled(false);

		}

	}
	/**
	 * 最上位の科目グループと損益の科目グループだけを抽出する
	 * @return CRefArray
	 */
	private CRefArray getPLKamokuGrp() {
		// Keeps every group with a null parent ID plus each child group whose isPLKamokuGrpType is
		// true, in CRefTables order; dropped groups never reach RefKamokuTree, so they cannot be
		// chosen in the filter combo.
		CRefArray retarray = new CRefArray();
		CRefArray alldb = CRefTables.getKamokuGrp();
		int dblen = alldb.size();
		for (int i = 0; i < dblen; i++) {
			CKamokuGrpRec rec = (CKamokuGrpRec) alldb.get(i);
			if (rec.getParentID() == null) {
				retarray.add(rec);
			}
			else {
				if (rec.isPLKamokuGrpType()) {
					retarray.add(rec);
				}
			}
		}
		return retarray;
	}

	//-------------------------------------------------------
	//　画面へのデータ表示
	//-------------------------------------------------------
	public void dispContents(int GridIndex)
	{
		//先にフォーカスを外す
		JComponent fakeObj = this.pnlFG.fakeFocusLost();

		//グリッドの表示位置
		TopIndex[Bodysu] = GridIndex ;
		//フィールドの最大数分繰り返し
		int maxOffset = MyArray.getMaxIndex();
		// Row i shows record i + TopIndex[Bodysu] when that is below getMaxIndex: non-blank
		// records show their amounts, blank ones only their Kamoku name, and rows past the end are
		// emptied and locked. Example: top 10 with max 20 fills rows 0-9 from records 10-19 and
		// blanks rows 10-15.
		for (int i = 0 ; i < MaxMeisai ; i++)
		{
			//このグリッドでの位置
			int offset = i + TopIndex[Bodysu] ;
			if (offset < maxOffset)
			{
				CYosanMst mst = (CYosanMst)MyArray.get(offset);
				if (!mst.isBlank())
						dispLine(i, mst);

				else
						dispBlankLine(i, mst);
			}
			else
			{
				dispBlankLine(i, null);
			}
		}
		//スクロールバーの設定
		setbodyScrollBar();
		//最終処理
		this.pnlFG.fakeFocusGain(fakeObj);
	}


	//-------------------------------------------------------
	//　ボディが最終行であるか否かを確認
	//-------------------------------------------------------
	public boolean onBodyEndShori(int direction, int modify)
	{
		// Base end-of-body check, given the current record bounds.
		return super.onBodyEndShori(direction, modify, MyArray.getMinIndex(), MyArray.getMaxIndex());
	}

	//-------------------------------------------------------
	//　コンポーネントに入った時、終わった時に処理をする
	//-------------------------------------------------------
	public JComponent onEnteredShori(SyreLiaEvent ae)
	{
		// Entering 表示 triggers the load; entering a half toggle redraws labels and rows for that
		// half; entering the group combo while data is shown points NextCompo at the selected
		// toggle. The base handler runs last and supplies the return value.
		if (ae.Source == this.btnHyoji)
		{
			this.btnHyoji_entered(ae);
		}
		else if (ae.Source == this.tgbZenki)
		{
			tgbZenki_entered(ae);
		}
		else if (ae.Source == this.tgbKouki)
		{
			tgbKouki_entered(ae);
		}
		else if (ae.Source == cmbKamokuGrp) {
			if (IsHyoji) {
				NextCompo = tgbZenki.isSelected() ? tgbZenki : tgbKouki;

			}
		}
		return super.onEnteredShori(ae);
	}

	//-------------------------------------------------------
	//　コンポーネントにフォーカスが来たときの処理
	//-------------------------------------------------------
	protected void onFocusGetShori(SyreLiaEvent ae)
	{
		// Button and menu enablement is refreshed on every focus change, and any line selection is
		// cleared.
		super.onFocusGetShori(ae);
		btnControl();
		this.clearSelectedLine();
	}

	//-------------------------------------------------------
	//　コンポーネントから出るときの処理
	//-------------------------------------------------------
	public void onConfirmShori(SyreLiaEvent ae)
	{
		super.onConfirmShori(ae);

		MyArray.hello();

		int offset = ae.Index + TopIndex[Bodysu];
		CYosanMst mst = null;

		// A changed field marks the record at its absolute offset updated in MyArray and flags the
		// window modified, before checkYosankin copies the amount into the record.
		if (ae.ChangeFlg & CurrentIndex >= 0)
		{
			MyArray.update(offset);
			setModified(true);
		}

		if (MyArray.getMinIndex() <= offset & offset < MyArray.getMaxIndex())
		{

			mst = (CYosanMst)MyArray.get(offset);

		}
		// Column fields map to amount columns 0-5; checkYosankin adds 6 when 下期 is selected.
		if (ae.Source == txtyosankin1)
		{
			checkYosankin(ae, 0);
		}
		else if (ae.Source == txtyosankin2)
		{
			checkYosankin(ae, 1);
		}
		else if (ae.Source == txtyosankin3)
		{
			checkYosankin(ae, 2);
		}
		else if (ae.Source == txtyosankin4)
		{
			checkYosankin(ae, 3);
		}
		else if (ae.Source == txtyosankin5)
		{
			checkYosankin(ae, 4);
		}
		else if (ae.Source == txtyosankin6)
		{
			checkYosankin(ae, 5);
			// ENTER in the last column of the bottom row scrolls down one when another record
			// follows, and focus goes to the first amount of that bottom row, which now shows the
			// next record. Example: top 0, row 15 with max 20: 15 < 19, so the grid redraws from
			// top 1 and focus lands on record 16.
			if (ae.Command.equals("ENTER")) {
				if (ae.Index == MaxMeisai - 1 && offset < MyArray.getMaxIndex() - 1) {
					dispContents(TopIndex[Bodysu] + 1);
					NextCompo = txtyosankin1[MaxMeisai - 1];
				}
			}
		}
	}

	//-------------------------------------------------------
	//　現在のコンポーネントの内容が変わった場合の処理
	//-------------------------------------------------------
	public void onChangedShori(SyreLiaEvent ae)
	{

		// A Nendo change while data is shown needs assureModify; on refusal the combo goes back to
		// HeaderNendo and nothing else changes, otherwise the loaded data is released and the
		// screen cleared. Labels, BumonArray and the Bumon combo are then rebuilt, in that order,
		// since setcmbBumon reads BumonArray.
		if (ae.Source == cmbNendo)
		{
			if (IsHyoji){
				if (!assureModify())
				{
					cmbNendo.acSetSelectedItem(HeaderNendo);
					return ;
				}
				releaseLock();
				clearScreen();
			}
			HeaderNendo = (CAcNendo)cmbNendo.getSelectedItem();
			if (HeaderNendo != null)
			{
				setGatudos();
				dispGatudos();
				BumonArray = getBumonArray(this.HeaderNendo);

				setcmbBumon(HeaderNendo);

			}
		}
		// Same guard for the Bumon combo; restoring uses index -1 when no Bumon was held.
		if (ae.Source == cmbBumon)
		{
			if (IsHyoji) {
				if (!assureModify())
				{
					if (HeaderBumon == null) {
						cmbBumon.setSelectedIndex(-1);
					}
					else {
						cmbBumon.setSelectedItem(HeaderBumon);
					}
					return ;
				}
				releaseLock();
				clearScreen();
			}
			HeaderBumon = (CRefRec)cmbBumon.getSelectedItem();

		}
		// clearScreen above sets IsHyoji to false, so after an accepted header change these two
		// blocks are skipped.
		if (IsHyoji) {
			if(ae.Source == cmbKamokuGrp) {
				// The group is stored before tellSelectorChanged because the selector reads
				// HeaderKamokuGrp; the grid then restarts at the new minimum index.
				HeaderKamokuGrp = cmbKamokuGrp.getAcSelectedItem();
				((CSubMstArray)MyArray).tellSelectorChanged();
				dispContents(((CSubMstArray)MyArray).getMinIndex());
			}
		}

		if (IsHyoji) {
			//変更があった場合だけ、フラグを立てる
			if(ae.Index >= 0) {
				// Only events with a non-negative Index mark the window modified and refresh the
				// buttons.
				setModified(true);

				btnControl();
			}

		}

	}

	public void setFieldToPaint()
	{
		super.setFieldToPaint();

		// Paint range runs from the Kamoku column to the yearly-total column, with row numbering
		// starting at the array's minimum index.
		pnlFG.SttCompo = txtkamoku;
		pnlFG.EndCompo = txtyosankintunen;

		pnlFG.MinIndex = MyArray.getMinIndex();

	}


	public boolean lineIsBlank(int index)
	{
		// index is an absolute record index, not a grid row.
		CYosanMst mst = (CYosanMst)MyArray.get(index);
		return mst.isBlank();
	}

	public Object getLineObject(int index)
	{
		return MyArray.get(index);
	}

	//-------------------------------------------------------
	//　キーイベントを処理する
	//-------------------------------------------------------

	public void this_keyPressed(KeyEvent e)
	{

		// The base key handler gets the current record bounds; buttons are refreshed afterwards so
		// enablement matches the state the key left.
		super.this_keyPressed(e, MyArray.getMinIndex(), MyArray.getMaxIndex());
		btnControl();
	}

	public boolean isCurrentSet(SyreLiaEvent ae)
	{
		return true ;
	}

	//-------------------------------------------------------
	//　ウインドウクローズ
	//-------------------------------------------------------
	public void dispose()
	{
		// Background receiving is stopped before the array is terminated and the frame disposed.
		MyArray.stopReceiving();
		MyArray.terminateMst();
		super.dispose();
	}

	//-------------------------------------------------------
	//　コピーが可能か否かを確認する
	//-------------------------------------------------------
	public boolean isCopyEnabled()
	{
		return super.isCopyEnabled();
	}

	//-------------------------------------------------------
	//　ファンクションボタンのアクション
	//-------------------------------------------------------
	protected void btnF4_actionPerformed(ActionEvent e)
	{
		// With no event (the menu path) or without Shift, focus returns to the current component
		// after the base action; with Shift held only the base action runs.
		if (e == null || !this.IsShiftPressed)
		{

			super.btnF4_actionPerformed(e);
			this.getCurrentCompo().requestFocus();
		}
		else
		{
			super.btnF4_actionPerformed(e) ;
		}

	}

	public void btnF7_actionPerformed(ActionEvent e)
	{
		// 取消: loaded data is dropped only after assureModify agrees, otherwise focus returns and
		// nothing is cleared. Focus moves to the Nendo combo around releaseLock and clearScreen,
		// and NextCompo keeps it there.
		this.clearSelectedLine();

		if (!this.assureModify())
		{
			this.getCurrentCompo().requestFocus() ;
			return ;
		}

		this.cmbNendo.requestFocus();

		this.releaseLock() ;

		this.clearScreen();

		this.cmbNendo.requestFocus();
		NextCompo = cmbNendo;

	}

	public void btnF8_actionPerformed(ActionEvent e)
	{
		// 登録: focus is reset to the current component, then finalCheck, which returns true, and
		// the message 51 OK/Cancel box must pass before MyArray.update() runs inside CAcWait.
		this.clearSelectedLine();

		this.getCurrentCompo().requestFocus() ;

		if (!finalCheck()) return ;

		int rt = CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL);
		if (rt != CMsgBox.RTN_OK)
		{
			this.getCurrentCompo().requestFocus() ;
			return ;
		}

		// CatchEx carries a CAcException out of execute, which cannot throw it; it is cleared
		// first so an old error is not reported again, and read once go() returns.
		CatchEx = null ;
		this.setWaitCursor();
		CAcWait acwait = new CAcWait(this, CMessages.getMessage(58), null)
		{
			public void execute()
			{
				try
				{
					MyArray.update();
				}
				catch (CAcException ex)
				{
					CatchEx = ex ;
				}
			}
		};
		acwait.go();
		acwait = null ;
		this.setNormalCursor();

		if (CatchEx != null)
		{
			CMsgBox.show(this.getFrame(), CatchEx);
		}
		else
		{
			// Only a save without error clears the modified flag.
			this.setModified(false) ;
		}
	}

	public void btnF12_actionPerformed(ActionEvent e)
	{

		this.clearSelectedLine();

		// Close uses the same assureModify guard as the window's close box.
		if (this.assureModify())
		{
			this.dispose() ;
		}
		else
		{
			this.getCurrentCompo().requestFocus() ;
		}
	}

	/**
	 * offset is the grid row. 上期 shows amount slots 0-5 and 下期 slots 6-11, the total comes from
	 * getTunenYosanKingaku, and the row's amount fields become editable.
	 */
	private void dispLine(int offset, CYosanMst mst)
	{
		this.txtkamoku[offset].setText(mst.Kamoku.HyojiMeisho);
		if (tgbZenki.isSelected()) {
			txtyosankin1[offset].setLong(mst.YosanKingaku[0]);
			txtyosankin2[offset].setLong(mst.YosanKingaku[1]);
			txtyosankin3[offset].setLong(mst.YosanKingaku[2]);
			txtyosankin4[offset].setLong(mst.YosanKingaku[3]);
			txtyosankin5[offset].setLong(mst.YosanKingaku[4]);
			txtyosankin6[offset].setLong(mst.YosanKingaku[5]);
		}
		else {
			txtyosankin1[offset].setLong(mst.YosanKingaku[6]);
			txtyosankin2[offset].setLong(mst.YosanKingaku[7]);
			txtyosankin3[offset].setLong(mst.YosanKingaku[8]);
			txtyosankin4[offset].setLong(mst.YosanKingaku[9]);
			txtyosankin5[offset].setLong(mst.YosanKingaku[10]);
			txtyosankin6[offset].setLong(mst.YosanKingaku[11]);

		}
		txtyosankintunen[offset].setLong(mst.getTunenYosanKingaku());
		this.setMeisaiEditable(offset, true);
	}

	/*
	 * 省略行：科目が指定されている場合は科目名を表示し、
	 * なければすべて空欄にする。
	 */
	private void dispBlankLine(int offset, CYosanMst mst)
	{
		// A blank record keeps its Kamoku name and editable amounts at 0; a row with no record is
		// emptied and its amounts locked. The yearly total shows 0 either way.
		if (mst != null)
		{
			this.txtkamoku[offset].setText(mst.Kamoku.HyojiMeisho);
			this.setMeisaiEditable(offset, true);
		}
		else
		{
			this.txtkamoku[offset].setText("");
			this.setMeisaiEditable(offset, false);
		}

		this.txtyosankin1[offset].setLong(0);
		this.txtyosankin2[offset].setLong(0);
		this.txtyosankin3[offset].setLong(0);
		this.txtyosankin4[offset].setLong(0);
		this.txtyosankin5[offset].setLong(0);
		this.txtyosankin6[offset].setLong(0);
		this.txtyosankintunen[offset].setLong(0);


	}

	/**
	 * Only the six amount columns change; the Kamoku and total columns keep the setting from
	 * jbInit.
	 */
	private void setMeisaiEditable(int offset, boolean isEditable)
	{
		this.txtyosankin1[offset].setAcEditable(isEditable);
		this.txtyosankin2[offset].setAcEditable(isEditable);
		this.txtyosankin3[offset].setAcEditable(isEditable);
		this.txtyosankin4[offset].setAcEditable(isEditable);
		this.txtyosankin5[offset].setAcEditable(isEditable);
		this.txtyosankin6[offset].setAcEditable(isEditable);
	}

	private void setbodyScrollBar()
	{
		// Value TopIndex, extent MaxMeisai, range getMinIndex to getMaxIndex. Example: range 0-40
		// with top 10 gives a thumb over records 10-25.
		this.bodyScrollBar.setValues(this.TopIndex[Bodysu], this.MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());

	}

	/**
	 * Copies the amount confirmed in grid row ae.Index, column col (0-5), into the record at row
	 * plus TopIndex: slot col for 上期, col + 6 for 下期, then refreshes that row's total. Each branch
	 * writes the parsed long back to the same field. Example: 下期, col 2, row 3, top 10 sets slot 8
	 * of record 13. Rows at or past getMaxIndex are ignored.
	 */
	private void checkYosankin(SyreLiaEvent ae, int col)

	{

		int loc = ae.Index;
		int offset = ae.Index + TopIndex[Bodysu];
		if (offset < MyArray.getMaxIndex() ) {

			CYosanMst mst = (CYosanMst) MyArray.get(offset);
			if (tgbZenki.isSelected()) {
				long yosanKingaku = 0;
				if (col == 0) {
					yosanKingaku = txtyosankin1[ae.Index].getLong();
					txtyosankin1[loc].setLong(yosanKingaku);
				} else if (col == 1) {
					yosanKingaku = txtyosankin2[ae.Index].getLong();
					txtyosankin2[loc].setLong(yosanKingaku);
				} else if (col == 2) {
					yosanKingaku = txtyosankin3[ae.Index].getLong();
					txtyosankin3[loc].setLong(yosanKingaku);
				} else if (col == 3) {
					yosanKingaku = txtyosankin4[ae.Index].getLong();
					txtyosankin4[loc].setLong(yosanKingaku);
				} else if (col == 4) {
					yosanKingaku = txtyosankin5[ae.Index].getLong();
					txtyosankin5[loc].setLong(yosanKingaku);
				} else if (col == 5) {
					yosanKingaku = txtyosankin6[ae.Index].getLong();
					txtyosankin6[loc].setLong(yosanKingaku);
				}
				mst.YosanKingaku[col] = yosanKingaku;
			}
			else {
				long yosanKingaku = 0;
				if (col == 0) {
					yosanKingaku = txtyosankin1[ae.Index].getLong();
					txtyosankin1[loc].setLong(yosanKingaku);
				} else if (col == 1) {
					yosanKingaku = txtyosankin2[ae.Index].getLong();
					txtyosankin2[loc].setLong(yosanKingaku);
				} else if (col == 2) {
					yosanKingaku = txtyosankin3[ae.Index].getLong();
					txtyosankin3[loc].setLong(yosanKingaku);
				} else if (col == 3) {
					yosanKingaku = txtyosankin4[ae.Index].getLong();
					txtyosankin4[loc].setLong(yosanKingaku);
				} else if (col == 4) {
					yosanKingaku = txtyosankin5[ae.Index].getLong();
					txtyosankin5[loc].setLong(yosanKingaku);
				} else if (col == 5) {
					yosanKingaku = txtyosankin6[ae.Index].getLong();
					txtyosankin6[loc].setLong(yosanKingaku);
				}
				mst.YosanKingaku[col + 6] = yosanKingaku;
			}
			txtyosankintunen[ae.Index].setLong(mst.getTunenYosanKingaku());
		}
	}

	private void btnHyoji_entered(SyreLiaEvent ae)
	{
		// Keeping unsaved edits leaves focus on 表示 and loads nothing. Otherwise, once checkJoken
		// passes, records are read, the group combo gets the tree, and edit mode is entered only
		// when canInput allows; older Nendo open in read-mode colours.
		if (!assureModify()) {
			NextCompo = btnHyoji;
			return;
		}
		if (checkJoken()) {
			readMyArrayfromSvr();
			cmbKamokuGrp.setModel(this.RefKamokuTree);
			if (canInput()) {
				pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
			} else {
				pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
			}
		}


	}

	/**
	 * Editable only when the shown Nendo's getKiNo is at or after the current Nendo's; example:
	 * current 5 allows 5 and 6 but not 4.
	 */
	private boolean canInput() {
		if (HeaderNendo == null) {
			return false;
		}
		CAcNendo nendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		if (HeaderNendo.getKiNo() >= nendo.getKiNo()) {
			return true;
		}
		return false;
	}

	/**
	 * A Nendo is always required and a Bumon only for a Bumon-managed Nendo; on failure message 7
	 * names the missing item and NextCompo points at its combo.
	 */
	private boolean checkJoken() {
		if (HeaderNendo == null) {
			NextCompo = cmbNendo;
			CMsgBox.show(this, 7, "年度");
			return false;
		}
		else if (HeaderNendo.isBumonKanri()) {
			if (HeaderBumon == null) {
				NextCompo = cmbBumon;
				CMsgBox.show(this, 7, "部門");
				return false;
			}
		}
		return true;
	}
	/**
	 * After each background batch and on close the scroll bar range is refreshed from the array
	 * bounds; onClosed also passes any error to setEndThread.
	 */
	private void myArrayListenerShori() {
		this.MyArray.addEventListener(new IThreadListener() {

			public void onRead(int cntReadRec) {

				bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
			}

			public void onClosed(CAcException e) {
				bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
				setEndThread(e);
			}
		});
	}
	/**
	 * Key is the Nendo's getKiNo followed by the Bumon ID run through CCmConstant.format(4, ...),
	 * or 0000 with no Bumon; example: 5 with no Bumon gives 50000. The ID must parse as a long or
	 * Long.parseLong throws NumberFormatException.
	 */
	private String getKey() {
		CAcNendo nendo = (CAcNendo) cmbNendo.getSelectedItem();
		CRefRec bumon = (CRefRec) cmbBumon.getSelectedItem();
		String bumonText = "0000";

		if (bumon != null) {
			bumonText = CCmConstant.format(4, Long.parseLong(bumon.ID));
		}
		String kino = String.valueOf(nendo.getKiNo());
		return (kino + bumonText);
	}

	private void readMyArrayfromSvr() {
		// Focus and NextCompo move to the group combo first, and releaseLock drops earlier data
		// before the new read.
		cmbKamokuGrp.requestFocus();
		NextCompo = cmbKamokuGrp;
		this.releaseLock();

		CatchEx = null;
		cntRead = 0;
		this.setStartThread();
		CAcWait acwait = new CAcWait(this, CMessages.getMessage(57), null)
		{

			public void execute() {
				try {
					cntRead = MyArray.read(getKey(), 0);
					// Records without a Kamoku are removed, walking from the top index down so
					// each removal cannot shift indices still to be visited.
					if (cntRead > 0) {
						int startIndex = MyArray.getMinIndex();
						int max = MyArray.getMaxIndex() -1;
						for (int i = max; i >= startIndex; i--) {
							CYosanMst mst = (CYosanMst)MyArray.get(i);
							if (mst.Kamoku == null) {
								MyArray.remove(i);
							}
						}
					}
				}

				catch (CAcException e) {
					CatchEx = e;
				}
			}
		};
		acwait.go();
		acwait = null;

		if (CatchEx != null) {
			CMsgBox.show(this.getFrame(), CatchEx);
			setEndThread();
			return;
		}

		// While the array is still receiving only the reading phase ends, and the listener's
		// onClosed finishes the thread later; otherwise the thread state is closed now.
		if (!MyArray.isReceiving()) {
			setEndThread();
		} else {
			setEndReading();
		}
			IsHyoji = true;
			ExecMode = MODE_MODIFY;
		// Zero records still enter modify mode, after message 4194339 is shown.
		if (cntRead <= 0) {
				CMsgBox.show(this, 4194339, "", "CMstYosanFrm");
		}
		pnlFG.changeMode(true, null);
			int endIndex = MyArray.getMaxIndex();
		int startIndex = MyArray.getMinIndex();
		int offset = endIndex;

			// Rows are filled from getMinIndex up to getMaxIndex capped at MaxMeisai, and the rest
			// blanked. Example: min 0, max 20 fills rows 0-15; max 5 fills rows 0-4 and blanks
			// 5-15.
			if (endIndex >= this.MaxMeisai) {
				offset = this.MaxMeisai;
		}
			this.TopIndex[Bodysu] = startIndex;
			int j = 0;

			for (int i = startIndex; i < offset; i++) {

				CYosanMst mst = (CYosanMst) MyArray.get(i);
				dispLine (j++ , mst);
			}

		while (j < this.MaxMeisai) {
			this.dispBlankLine(j++, null);
		}
			setbodyScrollBar();

			// Freshly read data starts unmodified.
			this.setModified(false);
			btnControl();
		}

	/**
	 * With Shift held F2, F3 and F4 follow copy, cut and paste enablement; otherwise they use
	 * their own checks. 取消 and 登録 follow F7 and F8. 表示 is usable only before data is shown, the
	 * group combo and toggles only after.
	 */
	protected void btnControl() {
		meiCopy.setEnabled(isCopyEnabled());
		meiPaste.setEnabled(isPasteEnabled());
		meiTrim.setEnabled(isCutEnabled());

		if (!IsShiftPressed) {
			btnF2.setEnabled(isF2enabled());
			btnF3.setEnabled(isF3enabled());
			btnF4.setEnabled(isF4enabled());
		} else {
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());
			setBackSideFunctionVisible();
		}

		btnF7.setEnabled(isF7enabled());
		meiTorikeshi.setEnabled(btnF7.isEnabled());

		btnF8.setEnabled(isF8enabled());
		meiToroku.setEnabled(btnF8.isEnabled());

		btnHyoji.setAcEditable(!IsHyoji);
		btnHyoji.setEnabled(!IsHyoji);
		cmbKamokuGrp.setAcEditable(IsHyoji);
		cmbKamokuGrp.setEnabled(IsHyoji);
		tgbZenki.setEnabled(IsHyoji);
		tgbKouki.setEnabled(IsHyoji);

		}
	/**
	 * Stops background receiving before clearing the array; a CAcException is shown and false
	 * returned.
	 */
	private boolean releaseLock() {
		MyArray.stopReceiving();
		try {
			MyArray.clearAll();
		}
		catch (CAcException e) {
			CMsgBox.show(this, e);
			return false;
		}

		return true;
	}
	/**
	 * The grid is blanked first, then the flags reset and the group filter cleared;
	 * HeaderKamokuGrp becomes null so the selector accepts every record again.
	 */
	private void clearScreen() {
		dispContents(0);
		this.setModified(false);
		this.IsHyoji = false ;
		this.ExecMode = 0 ;
		this.pnlFG.changeMode(false, null);
		cmbKamokuGrp.acSetSelectedIndex(-1);
		HeaderKamokuGrp = null;
		btnControl();
	}
	private boolean finalCheck() {
		return true;
	}
	private void setSelinfo() {
		MySelInfo = new CSelInfo();
		CAcNendo nendo = (CAcNendo) cmbNendo.getSelectedItem();
		short chkKi = nendo.KiNo;
		CSelKiCycle kiCycle = new CSelKiCycle(23, chkKi, 0);

		MySelInfo.SelElements.add(kiCycle);
	}

	/**
	 * MySelInfo is rebuilt on every call with a CSelKiCycle for the selected Nendo's KiNo before
	 * the base builds its result.
	 */
	protected CCmSelInfo getSelInfo() {
		this.setSelinfo();
		return super.getSelInfo();
	}

	protected long getMyHelpTopic() {
		return 10010217;
	}
	/**
	 * Both toggles redraw labels and rows for the chosen half while keeping the current top row.
	 */
	private void tgbZenki_entered(SyreLiaEvent ae) {
		dispGatudos();
		dispContents(TopIndex[0]);
	}
	private void tgbKouki_entered(SyreLiaEvent ae) {
		dispGatudos();
		dispContents(TopIndex[0]);
	}

	/**
	 * Bumon combo model: entry 0 is the CBumonRec.getSonota record relabelled 部門なし, followed by
	 * BumonArray in order, so 3 Bumon give 4 entries and a null BumonArray gives only 部門なし. It
	 * reads BumonArray at construction, so it must be built after BumonArray is updated.
	 */
	public class CAcInpBumonComboModel extends CComboModel {
		private Vector Lines = new Vector();
		public CAcInpBumonComboModel() {
			int bumonlength = BumonArray == null ? 0 : BumonArray.size();
			for (int i = 0; i < bumonlength + 1; i++) {
				if (i == 0) {
					CBumonRec rec = CBumonRec.getSonota();
					rec.HyojiMeisho = "部門なし";
					Lines.add(rec);
				}
				else {
					Lines.add(BumonArray.get(i - 1));
				}
			}
		}

		public int getSize() {
			return Lines.size();
		}

		public void setSelectedItem(Object anItem) {
			selectedItem = anItem;
			// The index range -1, -1 is the usual Swing combo-model signal that the selection, not
			// the list, changed.
			fireContentsChanged(this, -1, -1);

		}

		public Object getSelectedItem() {
			return selectedItem;

		}

		public Object getElementAt(int index) {
			return Lines.get(index);
		}

		Object selectedItem;

	}
}
