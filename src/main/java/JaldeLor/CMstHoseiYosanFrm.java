/*
 * Swing frame for editing budget amounts per account for one fiscal year and, where that year uses
 * departments, one department: a base amount, up to ten revision amounts and two derived columns.
 * The show button reads records into MyArray, a CSubMstArray whose selector isMyKamoku filters by
 * the chosen account group. The 23 body rows show a window of that array starting at
 * TopIndex[Bodysu]. The ten Getsudo slots hold each revision's month as a position from the fiscal
 * start month, and the half toggles choose which five slots and amounts appear. Confirmed edits go
 * into the records; registering copies Getsudo into every record before MyArray.update() runs in a
 * wait task.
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
import CmData.CAcRec;
import CmData.CCmConstant;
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

/************************************************************** 
補正予算登録マスタメンテクラス
****************************************************************/
public class CMstHoseiYosanFrm extends CJaldeLorFrm {

	//部品宣言
	private static final long serialVersionUID = 1L;
	JPanel contentPane;
	/**
	 * Top-level field group. The constructor sets it up after jbInit, it receives the body columns
	 * through setEntryFrmItems, and it switches between read and modify mode through changeMode.
	 */
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();
	CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();

	//ArrayMstSubFrameでこの部品を使用する時のクラスのインスタンス化
	private CMstArray MyArray;

	//ボディ部の表示行数
	private int MaxMeisai = 23;

	//ヘッダー部ここから
	JLabel lblNendo = new JLabel();
	/**
	 * Year currently applied. Its start month from getKishu() is the base that converts between
	 * Getsudo positions and the calendar months typed in the header.
	 */
	CAcNendo HeaderNendo;
	
	CAcCombo cmbNendo = new CAcCombo();
	JLabel lblBumon = new JLabel();
	/**
	 * Department used in the read key. setcmbBumon forces it to null when the year has no
	 * department management, and checkJoken rejects a missing one otherwise.
	 */
	CRefRec HeaderBumon;
	CAcCombo cmbBumon = new CAcCombo();
	/**
	 * Null when the year is not department-managed; otherwise a copy of the input departments for
	 * the year start, which also feeds the department combo model.
	 */
	CRefArray BumonArray;
	CAcButton btnHyoji = new CAcButton();
	/**
	 * Account groups kept by getPLKamokuGrp. It backs both RefKamokuTree and the ID lookup in
	 * isMyKamoku.
	 */
	CRefArray KamokuGrpArray;
	CRefTree RefKamokuTree;
	/**
	 * Null means no account-group filter. Otherwise it is the selected tree item, read as a
	 * CRefRec whose ID is looked up in KamokuGrpArray.
	 */
	Object HeaderKamokuGrp;
	CAcTreeCombo cmbKamokuGrp = new CAcTreeCombo();

	JLabel lblGetsudo = new JLabel();
	/**
	 * Five header month fields, one per revision column of the active half. jbInit places them at
	 * the same x positions as the five revision columns below them.
	 */
	CAcKingakuText[] txtGetsudo = {
		new CAcKingakuText(2),new CAcKingakuText(2),new CAcKingakuText(2),new CAcKingakuText(2),new CAcKingakuText(2)
	};
	
	/**
	 * btnGroup keeps one toggle selected. When tgbZenhan is selected, Getsudo slots and revision
	 * amounts 0 to 4 are shown; otherwise slots 5 to 9 are shown.
	 */
	CAcToggleButton tgbZenhan = new CAcToggleButton();
	CAcToggleButton tgbKouhan = new CAcToggleButton();
	CButtonGroup btnGroup = new CButtonGroup();

	//ボディ部用のラベル
	JLabel lblKamoku = new JLabel();
	JLabel lblYosankinTousho = new JLabel();
	JLabel lblYosankin1 = new JLabel();
	JLabel lblYosankin2 = new JLabel();
	JLabel lblYosankin3 = new JLabel();
	JLabel lblYosankin4 = new JLabel();
	JLabel lblYosankin5 = new JLabel();
	JLabel lblYosankinNyuryokumae = new JLabel();
	JLabel lblYosankinKakutei = new JLabel();
	
	//ボディ部先頭行のテキストはこのクラス上に設置
	CAcText txtKamoku = new CAcText();
	/**
	 * These body fields form display row 0. jbInit stores each one, together with txtKamoku above,
	 * in slot 0 of its column array.
	 */
	CAcKingakuText txtYosankinTousho = new CAcKingakuText(15);
	CAcKingakuText txtYosankin1 = new CAcKingakuText(15);
	CAcKingakuText txtYosankin2 = new CAcKingakuText(15);
	CAcKingakuText txtYosankin3 = new CAcKingakuText(15);
	CAcKingakuText txtYosankin4 = new CAcKingakuText(15);
	CAcKingakuText txtYosankin5 = new CAcKingakuText(15);
	CAcKingakuText txtYosankinNyuryokumae = new CAcKingakuText();
	CAcKingakuText txtYosankinKakutei = new CAcKingakuText();

	
	/**
	 * Scrolls the body window. setbodyScrollBar and the read listener reset its values from
	 * TopIndex[Bodysu] and the MyArray index range.
	 */
	JScrollBar bodyScrollBar = new JScrollBar();
	
	//ボディ部全行分のテキスト配列
	CAcText[] txtkamoku = new CAcText[MaxMeisai];
	/**
	 * Column arrays are indexed by display row, 0 to MaxMeisai-1. The record shown in row r is
	 * MyArray index r + TopIndex[Bodysu].
	 */
	CAcKingakuText[] txtyosankintousho = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtyosankin1 = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtyosankin2 = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtyosankin3 = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtyosankin4 = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtyosankin5 = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtyosankinnyuryokumae = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtyosankinkakutei = new CAcKingakuText[MaxMeisai];

	//メニューアイテムここから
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
	CRefArray KamokuArray;
	CPopupRefSortList KamokuPopupList;

	//その他ここから
	Border border3;
	/*必要な変数は以下*/
	int[] Getsudo = new int[10];
	/**
	 * Header captions for the ten revisions, filled by setJisuu. dispJisuu puts slots 0 to 4 or 5
	 * to 9 on the five revision labels.
	 */
	String Jisuu[] = new String[10];
    /**
     * Record count returned by the last MyArray.read. It is written inside the wait task and
     * checked afterwards to decide whether to show the empty-result message.
     */
    int cntRead = 0;

	//***************************************************************
	//CMstHoseiYosanFrm
	//***************************************************************
	public CMstHoseiYosanFrm() throws CAcInstanceException {
		try {
            // The selector is installed before init and before any read, because the array asks
            // isMyKamoku about each record to decide which ones the view exposes.
            MyArray = new CSubMstArray();
            ((CSubMstArray)MyArray).setSelector(new ISelector() {
                public boolean isSelected(Object obj) { 
                    return isMyKamoku((CYosanMst)obj); 
                }
            });
            // The listener is attached before the first read, so background reading can update the
            // scroll bar and end the thread state as records arrive.
            myArrayListenerShori();
            //イベント設定の変更
            enableEvents(AWTEvent.WINDOW_EVENT_MASK);
            // Master initialization comes before init, which receives a fixed ID and this screen's
            // program ID. Both run before jbInit builds the screen.
            MyArray.initializeMst();
			    MyArray.init(17451,COperationInfo.getPgID(this));			    
			//画面の初期化
			jbInit();
			//パネルの初期化
			pnlFG.setup();			
		} catch (CAcException e) {
			// Framework errors are wrapped so that construction fails for the caller. Any other
			// exception is only printed, and the constructor still returns.
			throw new CAcInstanceException(e);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//component initialization
	public void jbInit() throws Exception{
		// All panels use a null layout, so every component is placed by the absolute bounds set
		// below. extendstoW1024 and extendstoH768 are added to the base 800 by 600 size.
		contentPane = (JPanel) this.getContentPane();
		border3 = BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(178, 161, 151),new Color(124, 112, 105)),BorderFactory.createEmptyBorder(0,2,0,0));
		contentPane.setLayout(null);
		contentPane.setBackground(CAcConstantMst.COLOR_PNL1);  //画面背景
		this.setSize(new Dimension(800+extendstoW1024, 600+extendstoH768));
		this.setResizable(false);
		this.setTitle("補正予算登録");
		pnlFG.setBodyInterval(20);
		pnlFG.setLayout(null);
		pnlFG.setBounds(new Rectangle(-4, 0,796+extendstoW1024,588+extendstoH768));
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFG.setOpaque(true);
		//ヘッダｻﾌﾞﾊﾟﾈﾙパラメータ設定
		pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGHdSub.setBounds(new Rectangle(17, 50, 955, 40));
		pnlFGHdSub.setLayout(null);
		pnlFGHdSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGHdSub.setOpaque(true);
		//ﾎﾞﾃﾞｨｻﾌﾞﾊﾟﾈﾙフレームパラメータ設定
		pnlFGSub.setBounds(new Rectangle(0, 90, 985, 532));
		pnlFGSub.setLayout(null);
		pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGSub.setOpaque(true);
		//ボディサブフレームパラメータ設定
		pnlFGBdSub.setBounds(new Rectangle(17, 5, 955, 519));
		pnlFGBdSub.setLayout(null);
		pnlFGBdSub.setOpaque(true);
		pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);

		//******************************************************************* 
        //アプリケーション固有コンポーネント設定
        //*******************************************************************
		// 年度ラベル
		lblNendo.setText("年度");
		lblNendo.setBounds(new Rectangle(8,12 , 33, 18));
		lblNendo.setFont(CAcConstantMst.FONT_BODYLITERAL);
		lblNendo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		//年度コンボ
		cmbNendo.setBounds(new Rectangle(38, 11, 165, 21));
		cmbNendo.setFont(CAcConstantMst.FONT_CHAR);

		//部門ラベル
		lblBumon.setText("部門");
		lblBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblBumon.setFont(CAcConstantMst.FONT_BODYLITERAL);
		lblBumon.setBounds(new Rectangle(255, 12, 33, 18));

		//部門コンボ
		cmbBumon.setBounds(new Rectangle(290, 11, 145, 20));
		cmbBumon.setFont(CAcConstant.FONT_CHAR);
		
		//表示ボタン
		btnHyoji.setText("表示");
		btnHyoji.setBounds(new Rectangle(480, 10, 80, 21));
		btnHyoji.setFont(CAcConstant.FONT_CHAR);
		btnHyoji.setOpaque(true);
		btnHyoji.setMargin(new Insets(2, 0, 2, 0));
		btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		//科目区分コンボ（TreeCombo）
		cmbKamokuGrp.setBounds(new Rectangle(5, 4, 198, 21));
		
		//登録月度ラベル
		lblGetsudo.setText("登録月度");
		lblGetsudo.setBounds(new Rectangle(204, 4, 89, 21));
		lblGetsudo.setBorder(BorderFactory.createLineBorder(Color.black));
		lblGetsudo.setForeground(Color.white);
		lblGetsudo.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblGetsudo.setHorizontalAlignment(SwingConstants.CENTER);
		lblGetsudo.setFont(CAcConstant.FONT_BODYLITERAL);
		lblGetsudo.setOpaque(true);
		// wx starts at 294 and steps by 90, so the five month fields land at 294, 384, 474, 564
		// and 654, the x positions of lblYosankin1 to lblYosankin5.
		int wx = 294;
		for (int i = 0; i < txtGetsudo.length; i++) {
			txtGetsudo[i].setBounds(new Rectangle(wx, 4, 90, 20));
			txtGetsudo[i].setHorizontalAlignment(SwingConstants.RIGHT);
			txtGetsudo[i].setFont(CAcConstant.FONT_NUM);
			txtGetsudo[i].setMargin(CAcConstant.MARGIN_CHAR);
			wx += 90;
		}
		
		//前半ボタン
		tgbZenhan.setText("前半");
		tgbZenhan.setBounds(new Rectangle(746, 4, 89, 22));
		tgbZenhan.setFont(CAcConstant.FONT_BODYLITERAL);
		tgbZenhan.setForeground(CAcConstant.COLOR_ENABLE_T);
		tgbZenhan.setBackground(CAcConstantMst.COLOR_IDO_1);
		
		//後半ボタン
		tgbKouhan.setText("後半");
		tgbKouhan.setBounds(new Rectangle(838, 4, 89, 22));
		tgbKouhan.setFont(CAcConstant.FONT_BODYLITERAL);
		tgbKouhan.setForeground(CAcConstant.COLOR_ENABLE_T);
		tgbKouhan.setBackground(CAcConstantMst.COLOR_IDO_1);
		
		//****************************************************
		//ヘッダリテラルとテキストの設定
		//****************************************************
		//科目名リテラル
		lblKamoku.setText("科目名");
		lblKamoku.setBounds(new Rectangle(5, 28, 198, 21));
		lblKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKamoku.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblKamoku.setForeground(Color.white);
		lblKamoku.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKamoku.setOpaque(true);

		//科目テキスト(隠しテキスト）
		txtKamoku.setBounds(new Rectangle(5, 50, 199, 20));
		txtKamoku.setMargin(CAcConstant.MARGIN_CHAR);
		txtKamoku.setFont(CAcConstant.FONT_CHAR);
		txtKamoku.setHorizontalAlignment(SwingConstants.LEFT);
		txtKamoku.setAcEditable(false);
		
		//予算金額当初ラベル
		lblYosankinTousho.setText("当初予算");
		lblYosankinTousho.setBounds(new Rectangle(204, 28, 89, 21));
		lblYosankinTousho.setBorder(BorderFactory.createLineBorder(Color.black));
		lblYosankinTousho.setForeground(Color.white);
		lblYosankinTousho.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblYosankinTousho.setHorizontalAlignment(SwingConstants.CENTER);
		lblYosankinTousho.setFont(CAcConstant.FONT_BODYLITERAL);
		lblYosankinTousho.setOpaque(true);
		//予算金額当初テキスト(隠しテキスト）
		txtYosankinTousho.setBounds(new Rectangle(204, 50, 90, 20));
		txtYosankinTousho.setHorizontalAlignment(SwingConstants.RIGHT);
		txtYosankinTousho.setFont(CAcConstant.FONT_NUM);
		txtYosankinTousho.setMargin(CAcConstant.MARGIN_CHAR);

		//予算金額1ラベル
		lblYosankin1.setBounds(new Rectangle(294, 28, 89, 21));
		lblYosankin1.setBorder(BorderFactory.createLineBorder(Color.black));
		lblYosankin1.setForeground(Color.white);
		lblYosankin1.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblYosankin1.setHorizontalAlignment(SwingConstants.CENTER);
		lblYosankin1.setFont(CAcConstant.FONT_BODYLITERAL);
		lblYosankin1.setOpaque(true);
		//予算金額1テキスト(隠しテキスト）
		txtYosankin1.setBounds(new Rectangle(294, 50, 90, 20));
		txtYosankin1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtYosankin1.setFont(CAcConstant.FONT_NUM);
		txtYosankin1.setMargin(CAcConstant.MARGIN_CHAR);

		//予算金額2ラベル
		lblYosankin2.setBounds(new Rectangle(384, 28, 89, 21));
		lblYosankin2.setBorder(BorderFactory.createLineBorder(Color.black));
		lblYosankin2.setForeground(Color.white);
		lblYosankin2.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblYosankin2.setHorizontalAlignment(SwingConstants.CENTER);
		lblYosankin2.setFont(CAcConstant.FONT_BODYLITERAL);
		lblYosankin2.setOpaque(true);
		
		//予算金額2テキスト(隠しテキスト）
		txtYosankin2.setBounds(new Rectangle(384, 50, 90, 20));
		txtYosankin2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtYosankin2.setFont(CAcConstant.FONT_NUM);
		txtYosankin2.setMargin(CAcConstant.MARGIN_CHAR);

		//予算金額3ラベル
		lblYosankin3.setBounds(new Rectangle(474, 28, 89, 21));
		lblYosankin3.setFont(CAcConstant.FONT_BODYLITERAL);
		lblYosankin3.setHorizontalAlignment(SwingConstants.CENTER);
		lblYosankin3.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblYosankin3.setForeground(Color.white);
		lblYosankin3.setBorder(BorderFactory.createLineBorder(Color.black));
		lblYosankin3.setOpaque(true);
		
		//予算金額3テキスト(隠しテキスト）
		txtYosankin3.setBounds(new Rectangle(474, 50, 90, 20));
		txtYosankin3.setMargin(CAcConstant.MARGIN_CHAR);
		txtYosankin3.setFont(CAcConstant.FONT_NUM);
		txtYosankin3.setHorizontalAlignment(SwingConstants.RIGHT);

		//予算金額4ラベル
		lblYosankin4.setBounds(new Rectangle(564, 28, 89, 21));
		lblYosankin4.setBorder(BorderFactory.createLineBorder(Color.black));
		lblYosankin4.setForeground(Color.white);
		lblYosankin4.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblYosankin4.setHorizontalAlignment(SwingConstants.CENTER);
		lblYosankin4.setFont(CAcConstant.FONT_BODYLITERAL);
		lblYosankin4.setOpaque(true);
		
		//予算金額4テキスト(隠しテキスト）
		txtYosankin4.setBounds(new Rectangle(564, 50, 90, 20));
		txtYosankin4.setHorizontalAlignment(SwingConstants.RIGHT);
		txtYosankin4.setFont(CAcConstant.FONT_NUM);
		txtYosankin4.setMargin(CAcConstant.MARGIN_CHAR);

		//予算金額5ラベル
		lblYosankin5.setBounds(new Rectangle(654, 28, 89, 21));
		lblYosankin5.setFont(CAcConstant.FONT_BODYLITERAL);
		lblYosankin5.setHorizontalAlignment(SwingConstants.CENTER);
		lblYosankin5.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblYosankin5.setForeground(Color.white);
		lblYosankin5.setBorder(BorderFactory.createLineBorder(Color.black));
		lblYosankin5.setOpaque(true);
		
		//予算金額5テキスト(隠しテキスト）
		txtYosankin5.setBounds(new Rectangle(654, 50, 90, 20));
		txtYosankin5.setMargin(CAcConstant.MARGIN_CHAR);
		txtYosankin5.setFont(CAcConstant.FONT_NUM);
		txtYosankin5.setHorizontalAlignment(SwingConstants.RIGHT);

		//予算金額入力前ラベル
		lblYosankinNyuryokumae.setText("入力前予算");
		lblYosankinNyuryokumae.setBounds(new Rectangle(746, 28, 89, 21));
		lblYosankinNyuryokumae.setBorder(BorderFactory.createLineBorder(Color.black));
		lblYosankinNyuryokumae.setForeground(Color.white);
		lblYosankinNyuryokumae.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblYosankinNyuryokumae.setHorizontalAlignment(SwingConstants.CENTER);
		lblYosankinNyuryokumae.setFont(CAcConstant.FONT_BODYLITERAL);
		lblYosankinNyuryokumae.setOpaque(true);
		
		//予算金額入力前テキスト(隠しテキスト）
		txtYosankinNyuryokumae.setBounds(new Rectangle(746, 50, 90, 20));
		txtYosankinNyuryokumae.setHorizontalAlignment(SwingConstants.RIGHT);
		txtYosankinNyuryokumae.setFont(CAcConstant.FONT_NUM);
		txtYosankinNyuryokumae.setMargin(CAcConstant.MARGIN_CHAR);
		txtYosankinNyuryokumae.setAcEditable(false);
		
		//予算金額確定ラベル
		lblYosankinKakutei.setText("確定予算");
		lblYosankinKakutei.setBounds(new Rectangle(838, 28, 89, 21));
		lblYosankinKakutei.setBorder(BorderFactory.createLineBorder(Color.black));
		lblYosankinKakutei.setForeground(Color.white);
		lblYosankinKakutei.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblYosankinKakutei.setHorizontalAlignment(SwingConstants.CENTER);
		lblYosankinKakutei.setFont(CAcConstant.FONT_BODYLITERAL);
		lblYosankinKakutei.setOpaque(true);
		
		//予算金額確定テキスト(隠しテキスト）
		txtYosankinKakutei.setBounds(new Rectangle(838, 50, 90, 20));
		txtYosankinKakutei.setHorizontalAlignment(SwingConstants.RIGHT);
		txtYosankinKakutei.setFont(CAcConstant.FONT_NUM);
		txtYosankinKakutei.setMargin(CAcConstant.MARGIN_CHAR);
		txtYosankinKakutei.setAcEditable(false);

		//*******************************************************************
		//スクロールバー
		//*******************************************************************
	    bodyScrollBar.setVisibleAmount(5);
	    bodyScrollBar.setMinimum(1);
	    bodyScrollBar.setMaximum(MaxMeisai-1);
	    bodyScrollBar.setBlockIncrement(MaxMeisai);
		bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
		bodyScrollBar.setBounds(new Rectangle(929, 51, 22, 461));
		bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
           
            public void adjustmentValueChanged(AdjustmentEvent e) {
                bodyScrollBar_adjustmentValueChanged(e);
            }
        });

		//メニュー設定
		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.setMnemonic('X');
		meiClose.setText("終了（X）");
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });
		meiToroku.setMnemonic('S');
		meiToroku.setText("登録（S）");
		meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
		// Modifier 2 is the Ctrl mask, so register is Ctrl+S. Copy, cut and paste below use
		// Ctrl+C, Ctrl+X and Ctrl+V.
		meiToroku.setAccelerator(KeyStroke.getKeyStroke((int) 'S', 2, false));
		meiToroku.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiToroku_actionPerformed(e);
            }
        });
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
		meiCopy.setMnemonic('C');
		meiCopy.setText("コピー（C）");
		meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
		meiCopy.setAccelerator(KeyStroke.getKeyStroke((int) 'C', 2, false));
		meiCopy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        }); 
		meiTrim.setMnemonic('T');
		meiTrim.setText("切り取り（T）");
		meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
		meiTrim.setAccelerator(KeyStroke.getKeyStroke((int) 'X', 2, false));
		meiTrim.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        }); 
		meiPaste.setMnemonic('P');
		meiPaste.setText("貼り付け（P）");
		meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
		meiPaste.setAccelerator(KeyStroke.getKeyStroke((int) 'V', 2, false));
		meiPaste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
            }
        });
		meiTorikeshi.setMnemonic('K');
		meiTorikeshi.setText("取消（K）");
		meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
		meiTorikeshi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTorikeshi_actionPerformed(e);
            }
        });
		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
		meiVersion.setText("バージョン情報");
		meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
		meiVersion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiVersion_actionPerformed(e);
            }
        });
		meiHelp.setMnemonic('H');
		meiHelp.setText("ヘルプ（H）");
		meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
            }
        });
		menHelp.setMnemonic('H');
		menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		menHelp.setText("ヘルプ（H）");                           

		//最大桁数の設定
		setMaxKetasu();

        //*******************************************************************
        //先頭行のテキストを配列へ登録
        //*******************************************************************
		txtkamoku[0] = txtKamoku;
		// Row 0 of every column is the template field placed above, so the column arrays share
		// those instances and the bounds set earlier.
		txtyosankintousho[0] = txtYosankinTousho;
		txtyosankin1[0] = txtYosankin1;
		txtyosankin2[0] = txtYosankin2;
		txtyosankin3[0] = txtYosankin3;
		txtyosankin4[0] = txtYosankin4;
		txtyosankin5[0] = txtYosankin5;
		txtyosankinnyuryokumae[0] = txtYosankinNyuryokumae;
		txtyosankinkakutei[0] = txtYosankinKakutei;

		//******************************************************************* 
		//コンポーネントをｻｲｽﾞごとのﾊﾟﾈﾙに設定
		//******************************************************************** 		
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGHdSub, null);
		pnlFG.add(pnlFGSub, null);

		// ﾎﾞﾃﾞｨｻﾌﾞﾊﾟﾈﾙの配置
		pnlFGSub.add(pnlFGBdSub, null);
		
		//固有コンポーネント
		pnlFGHdSub.add(cmbNendo, null);
		pnlFGHdSub.add(lblNendo, null);
		pnlFGHdSub.add(lblBumon, null);
		pnlFGHdSub.add(cmbBumon, null);
		pnlFGHdSub.add(btnHyoji, null);
		
		pnlFGBdSub.add(cmbKamokuGrp, null);
		pnlFGBdSub.add(lblGetsudo, null);
		pnlFGBdSub.add(txtGetsudo[0], null);
		pnlFGBdSub.add(txtGetsudo[1], null);
		pnlFGBdSub.add(txtGetsudo[2], null);
		pnlFGBdSub.add(txtGetsudo[3], null);
		pnlFGBdSub.add(txtGetsudo[4], null);
		pnlFGBdSub.add(tgbZenhan, null); // 前半後半ボタンはボディ部ペインに付ける
		pnlFGBdSub.add(tgbKouhan, null);
		
		pnlFGBdSub.add(lblKamoku, null);
		pnlFGBdSub.add(lblYosankinTousho, null);
		pnlFGBdSub.add(lblYosankin1, null);
		pnlFGBdSub.add(lblYosankin2, null);
		pnlFGBdSub.add(lblYosankin3, null);
		pnlFGBdSub.add(lblYosankin4, null);
		pnlFGBdSub.add(lblYosankin5, null);
		pnlFGBdSub.add(lblYosankinNyuryokumae, null);
		pnlFGBdSub.add(lblYosankinKakutei, null);
		
		pnlFGBdSub.add(txtkamoku, null);

		pnlFGBdSub.add(txtyosankintousho, null);
		pnlFGBdSub.add(txtyosankin1, null);
		pnlFGBdSub.add(txtyosankin2, null);
		pnlFGBdSub.add(txtyosankin3, null);
		pnlFGBdSub.add(txtyosankin4, null);
		pnlFGBdSub.add(txtyosankin5, null);
		pnlFGBdSub.add(txtyosankinnyuryokumae, null);
		pnlFGBdSub.add(txtyosankinkakutei, null);
		
		pnlFGBdSub.add(bodyScrollBar, null);
		

		//******************************************************************* 
		//メニュー配置
		//*******************************************************************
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

		//******************************************************************* 
		//前半/後半ボタンのグループ設定
		//******************************************************************* 
        btnGroup.add(tgbZenhan, true);
        btnGroup.add(tgbKouhan, false);
 
		//******************************************************************* 
		//ＦＧ設定
		//******************************************************************* 
		setEntryFrmItems(pnlFG, MaxMeisai,1,cmbNendo,txtkamoku );
		addListeners();
		
		HasPrintLink =false;
		
		pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);
		pnlFG.setModeSensitive(true);
		// The account name and the two derived columns are excluded from mode sensitivity, which
		// matches their setAcEditable(false) setup above.
		pnlFG.setModeSensitive(txtkamoku,false);

		pnlFG.setModeSensitive(txtyosankinnyuryokumae,false);
		pnlFG.setModeSensitive(txtyosankinkakutei,false);

		//******************************************************************* 
		//モード初期化
		//******************************************************************* 
		pnlFG.changeMode(false,null);
		//******************************************************************* 
		//その他
		//******************************************************************* 
		setModified(false);

		// The two derived columns get the read-mode text colour in every row.
		for (int i = 0; i < MaxMeisai; i++) {
			txtyosankinnyuryokumae[i].setForeground(CAcConstant.COLOR_RMODECHAR);
			txtyosankinkakutei[i].setForeground(CAcConstant.COLOR_RMODECHAR);
		}
		
	}

    /**
     * Sets the title label from the window title before the base class builds its own labels and
     * the master-frame layout.
     */
    public void setTitleLabels() {
        lblTitle.setText(getTitle());
        super.setTitleLabels();
        setMstFrame();
    }	
	
    /**
     * Enables F2, F3, F5, F6, F9 and F11 in addition to what the base class enables. btnControl
     * later toggles F2 to F4, F7 and F8 one by one.
     */
    protected void setFunctionButton() {
        setEnabledFunctionButton(btnF2);
        setEnabledFunctionButton(btnF3);
        setEnabledFunctionButton(btnF5);
        setEnabledFunctionButton(btnF6);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF11);
        super.setFunctionButton();
    }
	
    /**
     * Closing the window goes through assureModify first, and the window is disposed only when it
     * returns true, so unsaved edits can keep it open. The constructor enables window events so
     * that this method receives them.
     */
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            clearSelectedLine();
            if (assureModify()) {
                dispose();
            }
        } else {
            super.processWindowEvent(e);
        }
	}	
	
    void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        onScrollBarChanged(e);
	}

    /**
     * The menu handlers delegate to the function-key handlers (F8 register, F12 close, F7 cancel,
     * F1 help) and to the base line copy, cut and paste.
     */
    void meiToroku_actionPerformed(ActionEvent e) {
        btnF8_actionPerformed(null);
    }

    void meiClose_actionPerformed(ActionEvent e) {
        btnF12_actionPerformed(null);
    }

    void meiCopy_actionPerformed(ActionEvent e) {
        lineCopy(true);
    }

    void meiTrim_actionPerformed(ActionEvent e) {
        lineCut(true);
    }

    void meiPaste_actionPerformed(ActionEvent e) {
        linePaste(true);
    }

    void meiTorikeshi_actionPerformed(ActionEvent e) {
        btnF7_actionPerformed(null);
    }

    void meiHelp_actionPerformed(ActionEvent e) {
        btnF1_actionPerformed(null);
    }

    void meiVersion_actionPerformed(ActionEvent e) {
    }

	//******************************************************* 
	//登録月度をセット（最初の空行でない明細から取得）
	//******************************************************* 
	public void setGetsudo() {
		// Fills the ten Getsudo slots from the first non-blank record across all lines, ignoring
		// the account-group filter. finalCheck copies the same slots into every record, so one
		// record is enough. With no non-blank record, as after clearAll, all slots become 0, which
		// means no revision month is registered.
		CYosanMst mst = null;
		CSubMstArray array = (CSubMstArray)MyArray;
		int start = array.getMinIndexForAllLines();
		int end = array.getMaxIndexForAllLines();
		for(int i=start; i<end; i++) {
			CYosanMst lineMst = (CYosanMst)array.getForAllLines(i);
			if (!lineMst.isBlank()) {
				mst = lineMst;
				break;
			}
		}
		for (int i = 0; i < 10; i++) {
			Getsudo[i] = (mst == null)? 0 : mst.Getsudo[i];
		}
	}

	//******************************************************* 
	// 格納している月度を画面に表示（前半または後半）
	//******************************************************* 
	public void dispGetsudo(){
		// offset 0 or 5 picks the half. Each header field gets the calendar month of its slot, or
		// empty text when the slot is 0.
		int startGetsudo = HeaderNendo.getKishu().getMonth();
		int offset = (tgbZenhan.isSelected()) ? 0 : 5;
		for (int i = 0; i < 5; i++) {
			txtGetsudo[i].setText(getGetsudoText(Getsudo[i + offset], startGetsudo));
		}
	}
	
	//******************************************************* 
	//表示する月度文字列を得る
	//******************************************************* 
	private String getGetsudoText(int getsudo, int startGetsudo) {
		// Turns a slot position into a calendar month counted from the fiscal start month,
		// wrapping past 12. With start month 4, position 1 gives 4, and position 10 gives 10+3=13,
		// which wraps to 1. Position 0 gives empty text.
		if (getsudo == 0) {
			return "";
		}
		int month = getsudo + (startGetsudo-1);
		if (month > 12) {
			month -= 12;
		}
		return String.valueOf(month);
	}

	//******************************************************* 
	//次数をセット
	//******************************************************* 
	private void setJisuu() {
		// Builds the ten captions for revisions 1 to 10 in order; slot i-1 holds revision i.
		for (int i = 1; i <= 10; i++) {
			Jisuu[i-1] = new StringBuffer().append("第").append(i).append("次補正").toString();
		}
	}

	//******************************************************* 
	//次数の表示
	//******************************************************* 
	private void dispJisuu() {
		// offset is post-incremented after each label. In the second half, Jisuu[5] to Jisuu[9]
		// (revisions 6 to 10) go on the five labels.
		int offset = (tgbZenhan.isSelected()) ? 0 : 5;
		lblYosankin1.setText(Jisuu[offset++]);
		lblYosankin2.setText(Jisuu[offset++]);		
		lblYosankin3.setText(Jisuu[offset++]);		
		lblYosankin4.setText(Jisuu[offset++]);		
		lblYosankin5.setText(Jisuu[offset++]);
	}

	//******************************************************* 
	//対象科目かどうか
	//******************************************************* 
    private boolean isMyKamoku(CYosanMst obj) {
		// Selector test used by the filtered array. No selection, or a root group whose ID equals
		// its ParentID, accepts every record. A group with HasKamoku accepts only records whose
		// account belongs directly to it. Any other group accepts records whose account group lies
		// anywhere below it in RefKamokuTree.
		if (HeaderKamokuGrp == null) {
			return true;
		}
		String val = ((CRefRec)HeaderKamokuGrp).ID;
		CKamokuGrpRec rec = (CKamokuGrpRec)KamokuGrpArray.get(val);
		//自分がルートだったら
		if (rec.ID.equals(rec.ParentID)) {
			return true;
		}
		//末端科目選択区分だったら
		if (rec.HasKamoku) {
			return rec.ID.equals(obj.Kamoku.KamokuGrpID);
		}else{
			//自分以下にあるか
			return isOneofMyChildren(rec,obj.Kamoku.KamokuGrpID);			
		}
	}

	//******************************************************* 
	//自分以下にＩＤがあるか再帰チェック
	//******************************************************* 
    private boolean isOneofMyChildren(CKamokuGrpRec me,String targetID) {
		// Depth-first search of RefKamokuTree. Only children without HasKamoku are descended into,
		// so groups holding accounts are treated as leaves, but their own ID is still compared.
		int cnt = RefKamokuTree.getChildCount(me);
		for (int i = 0; i < cnt; i++) {
			CKamokuGrpRec child = (CKamokuGrpRec)RefKamokuTree.getChild(me,i);
			if (child.ID.equals(targetID)) {
				return true;
			}
			if (!child.HasKamoku){
				if (isOneofMyChildren(child,targetID)) {
					return true;
				}				
			}
		}
		return false;
	}

    /*******************************************************************************
    画面表示
    *******************************************************************************/
	public void show() {
		// Fills the year combo with the current year selected, then builds department data and the
		// account-group tree for that year. It draws months, captions and the body from record 0
		// before the frame becomes visible. Nothing is read from the server here; reading waits
		// for the show button.
		CAcNendo currentNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		//年度コンボ設定
		CAcNendoComboModel acNendoComboModel = new CAcNendoComboModel(0);
		if (acNendoComboModel != null && acNendoComboModel.getSize() > 0) {
			cmbNendo.setModel(acNendoComboModel);
			//現在の年度を選択
			cmbNendo.setSelectedItem(currentNendo);
		}
		HeaderNendo = (CAcNendo)cmbNendo.getSelectedItem();
		BumonArray = getBumonArray(HeaderNendo);
		setcmbBumon(HeaderNendo);
		KamokuGrpArray = getPLKamokuGrp();
		RefKamokuTree = new CRefTree(KamokuGrpArray);
		setGetsudo();
		dispGetsudo();
		setJisuu();
		dispJisuu();
		dispContents(0);
		super.show();
		cmbNendo.requestFocus();
	}

	//******************************************************* 
	//ヘッダ部門設定
	//******************************************************* 
	private CRefArray getBumonArray(CAcNendo nendo) {
		// Returns null when there is no year or the year is not department-managed. Otherwise it
		// copies the input departments for the year start, and the list is empty when CRefTables
		// returns null.
		if (nendo == null || !nendo.isBumonKanri()) {
			return null;
		}
		CRefArray bumonArray = new CRefArray();
		CRefArray inpBumon = CRefTables.getInpBumon(nendo.getKishu());
		if (inpBumon != null) {
			for (int i = 0; i < inpBumon.size(); i++) {
				bumonArray.add(inpBumon.get(i));
			}
		}
		return bumonArray;
	}

	//******************************************************* 
	//部門コンボ設定
	//******************************************************* 
	private void setcmbBumon(CAcNendo nendo) {
		// For a department-managed year, the combo gets a fresh model and keeps the previous
		// department if it still exists in BumonArray; otherwise it selects index 0, the
		// no-department entry. For other years, HeaderBumon is cleared and the combo is emptied
		// and disabled.
		if (nendo.isBumonKanri()) {
			cmbBumon.setModel(new CAcInpBumonComboModel());
			cmbBumon.setAcEditable(true);
			cmbBumon.setEnabled(true);
			if (HeaderBumon != null && BumonArray != null && BumonArray.get(HeaderBumon.ID) != null) {
				cmbBumon.setSelectedItem(HeaderBumon);
			}else{
				cmbBumon.setSelectedIndex(0);
			}
		}else{
			HeaderBumon = null;
			cmbBumon.setSelectedIndex(-1);
			cmbBumon.setAcEditable(false);
			cmbBumon.setEnabled(false);
		}
	}

	//******************************************************* 
	//部門コンボモデル
	//******************************************************* 
	public class CAcInpBumonComboModel extends CComboModel {
		/**
		 * Combo model with a synthetic no-department record at index 0, followed by BumonArray
		 * shifted by one. Its size is BumonArray.size()+1, or 1 when BumonArray is null.
		 */
		private Vector Lines = new Vector();
		Object selectedItem;
		public CAcInpBumonComboModel() {
			int size = (BumonArray == null) ? 0 : BumonArray.size();
			for (int i = 0; i < size + 1; i++) {
				if (i == 0) {
					CBumonRec blankRec = CBumonRec.getSonota();
					blankRec.HyojiMeisho = "部門なし";
					Lines.add(blankRec);
				}else{
					Lines.add(BumonArray.get(i - 1));
				}
			}
		}
		public int getSize() {
			return Lines.size();
		}
		public void setSelectedItem(Object anItem) {
			selectedItem = anItem;
			// The index range -1,-1 tells listeners that only the selection changed, not the
			// element list.
			fireContentsChanged(this, -1, -1);
		}
		public Object getSelectedItem() {
			return selectedItem;
		}
		public Object getElementAt(int index) {
			return Lines.get(index);
		}
	}

	//******************************************************* 
	//科目区分コンボ設定
	//******************************************************* 
	private CRefArray getPLKamokuGrp() {
		
		// Keeps root groups (null parent) and groups accepted by isPLKamokuGrpType, so the roots
		// stay in the tree built from this list.
		CRefArray plKamokuArray = new CRefArray();
		CRefArray kamokuGrpArray = CRefTables.getKamokuGrp();
		int cnt = kamokuGrpArray.size();
		for (int i = 0; i < cnt; i++) {
			CKamokuGrpRec rec = (CKamokuGrpRec)kamokuGrpArray.get(i);
			if ((rec.getParentID() == null) ||(rec.isPLKamokuGrpType())) {
				plKamokuArray.add(rec);
			}
		}
		return plKamokuArray;
	}
	
	//=======================================================
    //
    //　ＥＶＥＮＴメソッド（Ｅｎｔｅｒｅｄ）
    //
    //=======================================================
    //******************************************************* 
	//具体画面を表示するたびに処理
    //******************************************************* 
	public void dispContents(int firstElemIndex) {
		// Redraws all MaxMeisai rows starting at record firstElemIndex and stores that index as
		// TopIndex[Bodysu]. Rows past the array end get a null blank line and are made
		// non-editable. With firstElemIndex 5 and getMaxIndex 20, rows 0 to 14 show records 5 to
		// 19 and rows 15 to 22 are empty. fakeFocusLost and fakeFocusGain bracket the redraw.
		JComponent keyCompo = pnlFG.fakeFocusLost();
		TopIndex[Bodysu] = firstElemIndex;
		int maxIndex = MyArray.getMaxIndex();//updateされるたびに即時反映
		for (int i = 0; i < MaxMeisai; i++) {
			int index = (i + TopIndex[Bodysu]);
			if (index < maxIndex) {
				CYosanMst meisai = (CYosanMst)MyArray.get(index);
				if (!meisai.isBlank()) {
					dispLine(i,meisai);
				}else{
					dispBlankLine(i,meisai);
				}
			}else{
				dispBlankLine(i,null);
			}
		}		
		setbodyScrollBar();
		pnlFG.fakeFocusGain(keyCompo);
	}

	//******************************************************** 
	// ボディ部末行処理
	//******************************************************** 
	public boolean onBodyEndShori(int direction, int modify) {
		// Passes the array's index range to the base handling of the body end.
		return super.onBodyEndShori(direction, modify,MyArray.getMinIndex(),MyArray.getMaxIndex());
	}
	
    //******************************************************* 
	//  フィールドフォーカスエンター時処理
	//  引数：入力イベント
    //******************************************************* 
    public JComponent onEnteredShori(SyreLiaEvent event) {
		// Activations of the show button and the two half toggles are handled here, and the event
		// then goes on to the base processing.
		if (event.Source == btnHyoji) {
    		btnHyoji_entered(event);
    	}else if (event.Source == tgbZenhan) {
			tgbZenhan_entered(event);
    	}else if (event.Source == tgbKouhan) {
    		tgbKouhan_entered(event);
    	}
		return super.onEnteredShori(event);
	}

	//======================================================= 
	// フィールドフォーカスゲット時処理
	//======================================================= 
	protected void onFocusGetShori(SyreLiaEvent event) {
		// After the base focus handling, the menu and function-key states are recomputed for the
		// newly focused field.
		super.onFocusGetShori(event); 
		btnControl();
		clearSelectedLine();
	}

    //******************************************************* 
	// フィールドフォーカス確定時処理
    //******************************************************* 
	public void onConfirmShori(SyreLiaEvent event) {
		super.onConfirmShori(event);
		MyArray.hello();
		// event.Index is the display row; adding TopIndex[Bodysu] gives the record index in
		// MyArray.
		int index = event.Index + TopIndex[Bodysu];//dispIndex

		// Only body fields (CurrentIndex 0 or more) with a changed value call MyArray.update for
		// their record and set the modified flag.
		if (event.ChangeFlg & CurrentIndex >= 0) {//編集部時
			MyArray.update(index);
			setModified(true);
		}
		// CurrentIndex -1 means a header field. Each month field is validated with its column
		// position, 0 to 4.
		if (CurrentIndex == -1) {//ヘッダ部時
			if (event.Source == txtGetsudo[0]) {
				checkGetsudo(event,0);
			}else if (event.Source == txtGetsudo[1]) {
				checkGetsudo(event,1);
			}else if (event.Source == txtGetsudo[2]) {
				checkGetsudo(event,2);
			}else if (event.Source == txtGetsudo[3]) {
				checkGetsudo(event,3);
			}else if (event.Source == txtGetsudo[4]) {
				// Only the fifth month field moves focus. After a valid ENTER on a displayed
				// screen, it jumps to the selected half toggle.
				if (checkGetsudo(event,4)) {
					if (event.Command.equals("ENTER")) {//ENTERキーが押されたとき
						if (IsHyoji) {
							NextCompo = tgbZenhan.isSelected() ? tgbZenhan : tgbKouhan;
						}
					}
				}
			}
		}else{
			//自分がボディ部だったら
			int kakutei; //-1:当初予算、0～4:補正予算の列、-2:対象外
			boolean atLastGetsudo; //次の列の月度が未登録か
			// atLastGetsudo is true when the column to the right has no month registered, so ENTER
			// there ends the row. In the first half, confirming column 2 (kakutei 1) checks
			// Getsudo[2]; the fifth column always counts as the last.
			int offset = (tgbZenhan.isSelected()) ? 0 : 5;
			if (event.Source == txtyosankintousho) {
				kakutei = -1;
				atLastGetsudo = Getsudo[offset] == 0;
			}else if (event.Source == txtyosankin1) {
				kakutei = 0;
				atLastGetsudo = Getsudo[offset + 1] == 0;
			}else if (event.Source == txtyosankin2) {
				kakutei = 1;
				atLastGetsudo = Getsudo[offset + 2] ==0;
			}else if (event.Source == txtyosankin3) {
				kakutei = 2;
				atLastGetsudo = Getsudo[offset + 3] ==0;
			}else if (event.Source == txtyosankin4) {
				kakutei = 3;
				atLastGetsudo = Getsudo[offset + 4] ==0;
			}else if (event.Source == txtyosankin5) {
				kakutei = 4;
				atLastGetsudo = true;
			}else{
				kakutei = -2;
				atLastGetsudo = false;
			}
			// ENTER in the last enterable column of the bottom row scrolls the window by one
			// record and focuses the base-amount field of the bottom row. This does not happen
			// when that row already holds the final record.
			if (kakutei != -2) {
				checkYosankin(event, kakutei);
				//最終入力列に行きついたら次の行へスクロール
				if (atLastGetsudo) {
					if (event.Command.equals("ENTER")) {
						if (event.Index == MaxMeisai - 1) {//画面最終行のENTERなら
							if (index < MyArray.getMaxIndex() - 1) { //MyArrayの最後でなければ
								//画面を1行送り、最終行の先頭にフォーカス
								dispContents(TopIndex[Bodysu] + 1);
								NextCompo = txtyosankintousho[MaxMeisai - 1];
							}
						}
					}
				}
			}
		}
	}

   //======================================================= 
   // フィールド変更時処理
   //======================================================= 
	public void onChangedShori(SyreLiaEvent event) {
		// Changing the year while data is displayed asks assureModify. A refusal restores the
		// previous year and stops; otherwise the data is dropped and the screen cleared. The new
		// year then rebuilds months, captions and department choices.
		if (event.Source == cmbNendo) {
			if (IsHyoji) { 
				//期以下のフィールドが変わったら画面クリア
				if (!assureModify()) {
					cmbNendo.acSetSelectedItem(HeaderNendo);
					return;
				}
				releaseLock();
				clearScreen();
			}
			HeaderNendo = (CAcNendo)cmbNendo.getSelectedItem();
			if (HeaderNendo != null) {
				setGetsudo();
				dispGetsudo();
				setJisuu();
				dispJisuu();
				//部門コンボ設定
				BumonArray = getBumonArray(HeaderNendo);
				setcmbBumon(HeaderNendo);
			}
		}
		// Same flow for the department. A refusal restores HeaderBumon, or an empty selection when
		// it is null.
		if (event.Source == cmbBumon) {
			if (IsHyoji) { 
				//期以下のフィールドが変わったら画面クリア
				if (!assureModify()) {
					if (HeaderBumon == null) {
						cmbBumon.setSelectedIndex(-1);
					}else{
						cmbBumon.setSelectedItem(HeaderBumon);
					}
					return;
				}
				releaseLock();
				clearScreen();
			}
			HeaderBumon = (CRefRec)cmbBumon.getSelectedItem();
		}
		if (IsHyoji) {
			// Changing the account group re-runs the selector over the array and redraws from its
			// first index.
			if (event.Source == cmbKamokuGrp) {
				//HeaderKamokuGrpは全科目、又はCKamokuGrpRec
				HeaderKamokuGrp = cmbKamokuGrp.getAcSelectedItem(); 
				((CSubMstArray)MyArray).tellSelectorChanged();
				dispContents(((CSubMstArray)MyArray).getMinIndex());
			}
		}
		if (IsHyoji) {
			// event.Index 0 or more marks a body field, so any body edit on a displayed screen
			// sets the modified flag.
			if (event.Index >= 0) {//編集部以下テキストが変更されたら
				setModified(true);
				btnControl();
			}
		}
	}

	//=======================================================
    //
    //　子クラスがオーバライドした親クラスのメソッド
    //
    //=======================================================
    //******************************************************* 
	//描画すべきフィールド範囲の設定
    //******************************************************* 
	public void setFieldToPaint() {
		// Limits painting to the body columns from the account name to the confirmed-amount
		// column, starting at the array's first index.
		super.setFieldToPaint();
		pnlFG.SttCompo = txtkamoku;
		pnlFG.EndCompo = txtyosankinkakutei;
		pnlFG.MinIndex = MyArray.getMinIndex();
	}

	//******************************************************* 
	//指定された行が空行であるか？
    //******************************************************* 
	public boolean lineIsBlank(int recNo) {
		// Addressed by record index, not by display row.
		return ((CYosanMst)MyArray.get(recNo)).isBlank();
	}

	//******************************************************* 
	//指定された行のObjectを返す
    //******************************************************* 
	public Object getLineObject(int recNo) {
		return MyArray.get(recNo);
	}

	//======================================================= 
	//　キーがフックされた時
	//======================================================= 
	public void this_keyPressed(KeyEvent e) {
		// Passes the array range to the base key handling, then refreshes button states for the
		// new line position.
		super.this_keyPressed(e,MyArray.getMinIndex(),MyArray.getMaxIndex());
		btnControl();
	}	

	//======================================================= 
	// 値の決定時処理
	//======================================================= 
	public boolean isCurrentSet(SyreLiaEvent event) {
		// Every value is accepted as set.
		return true;
	}

	//======================================================= 
	// 画面破棄（受信停止とマスタ終了処理）
	//======================================================= 
	public void dispose() {
		// Reception stops and the master is terminated before the frame itself is disposed.
		MyArray.stopReceiving();
		MyArray.terminateMst();
		super.dispose();
	}

    /*************************************************************
    //コピー可否は基底クラスの判定による
    *************************************************************/
    public boolean isCopyEnabled() {
        return super.isCopyEnabled();
    }
    
    //******************************************************* 
	//ファンクションボタンクリック時処理
    //******************************************************* 
	protected void btnF4_actionPerformed(ActionEvent e) {
		// Without Shift, or when called with no event, F4 runs the base action and returns focus
		// to the current field; with Shift it only runs the base action.
		if (e == null || (!IsShiftPressed)) {
			super.btnF4_actionPerformed(e);
			getCurrentCompo().requestFocus();
			return;
		}
		super.btnF4_actionPerformed(e);
	}

	public void btnF7_actionPerformed(ActionEvent e) {
			// Cancel confirms unsaved edits first. On consent the array is cleared, the screen
			// returns to header mode and focus goes back to the year combo.
			clearSelectedLine();
		if (!assureModify()) {  
			getCurrentCompo().requestFocus();
			return;
		}
		cmbNendo.requestFocus();
		releaseLock();
		clearScreen();
		cmbNendo.requestFocus();
		NextCompo = cmbNendo;
	}

	//登録
	public void btnF8_actionPerformed(ActionEvent e) {
			// Register: finalCheck copies the months into all records, the user confirms, and
			// MyArray.update() runs inside a wait task. An exception is kept in CatchEx and shown
			// after go() returns.
			clearSelectedLine();
		getCurrentCompo().requestFocus();
		if (!finalCheck()) {
			return;
		}
		int ret = CMsgBox.show(this,51,"", CMsgBox.OKCANCEL);
		if (ret != CMsgBox.RTN_OK) {
			getCurrentCompo().requestFocus();
			return;
		}
		CatchEx = null;
		//thread invoke
		setWaitCursor();
		(new CAcWait(this,CMessages.getMessage(58),null) {
			public void execute() {	
				try{
					MyArray.update();
				} catch(CAcException ex) {
					CatchEx = ex;
				}
			}
		}).go();
		setNormalCursor();
		if (CatchEx != null) {
			CMsgBox.show(this.getFrame(), CatchEx);
			return;
		}		
		// Only a successful update clears the modified flag; the error path returns before this
		// line.
		setModified(false);
	}
	/**
	 * Close disposes only when assureModify agrees; otherwise focus returns to the current field.
	 */
	public void btnF12_actionPerformed(ActionEvent e) {
	        clearSelectedLine();
		if (assureModify()) {
			dispose();
		}else{
			getCurrentCompo().requestFocus();
		}
	}

	//=======================================================
	//　ボディ・ヘッダ部用の表示/消去メソッド
    //=======================================================
	private void dispLine(int maeIdx,CYosanMst meisai) {
		// Fills one display row. Slot 10 of YosanKingaku is the base amount, slots 0 to 4 or 5 to
		// 9 are the revision columns of the active half, and slot 11 is the before-input column.
		// The last column comes from getKakuteiYosanKingaku. In the second half, column 3 shows
		// slot 7.
		txtkamoku[maeIdx].setText(meisai.Kamoku.HyojiMeisho);
		txtyosankintousho[maeIdx].setLong(meisai.YosanKingaku[10]);
		if (tgbZenhan.isSelected()) { //前半
			txtyosankin1[maeIdx].setLong(meisai.YosanKingaku[0]);
			txtyosankin2[maeIdx].setLong(meisai.YosanKingaku[1]);		
			txtyosankin3[maeIdx].setLong(meisai.YosanKingaku[2]);		
			txtyosankin4[maeIdx].setLong(meisai.YosanKingaku[3]);		
			txtyosankin5[maeIdx].setLong(meisai.YosanKingaku[4]);
		}else{ //後半
			txtyosankin1[maeIdx].setLong(meisai.YosanKingaku[5]);
			txtyosankin2[maeIdx].setLong(meisai.YosanKingaku[6]);		
			txtyosankin3[maeIdx].setLong(meisai.YosanKingaku[7]);		
			txtyosankin4[maeIdx].setLong(meisai.YosanKingaku[8]);		
			txtyosankin5[maeIdx].setLong(meisai.YosanKingaku[9]);
		}
		txtyosankinnyuryokumae[maeIdx].setLong(meisai.YosanKingaku[11]);
		txtyosankinkakutei[maeIdx].setLong(meisai.getKakuteiYosanKingaku());
		setMeisaiEditable(maeIdx,true);
	}

    //******************************************************* 
	private void dispBlankLine(int maeIdx,CYosanMst meisai) {
		// A blank record still shows its account name and stays editable. A null record, meaning a
		// row past the array end, is emptied and locked. All amounts show 0 in both cases.
		if (meisai != null) {
			txtkamoku[maeIdx].setText(meisai.Kamoku.HyojiMeisho);
			setMeisaiEditable(maeIdx,true);
		}else{
			txtkamoku[maeIdx].setText("");
			setMeisaiEditable(maeIdx,false);
		}
		txtyosankintousho[maeIdx].setLong(0);
		txtyosankin1[maeIdx].setLong(0);		
		txtyosankin2[maeIdx].setLong(0);		
		txtyosankin3[maeIdx].setLong(0);		
		txtyosankin4[maeIdx].setLong(0);		
		txtyosankin5[maeIdx].setLong(0);
		txtyosankinnyuryokumae[maeIdx].setLong(0);
		txtyosankinkakutei[maeIdx].setLong(0);
	}
	//******************************************************* 
	//指定行を編集可か不可か処理する
	//******************************************************* 
	private void setMeisaiEditable(int maeIdx, boolean flg) {
		// The base amount follows flg alone. Each revision column is editable only when its header
		// month field is non-empty, so columns without a registered month cannot take amounts.
		txtyosankintousho[maeIdx].setAcEditable(flg);
		txtyosankin1[maeIdx].setAcEditable(flg && (!txtGetsudo[0].getText().equals("")));
		txtyosankin2[maeIdx].setAcEditable(flg && (!txtGetsudo[1].getText().equals("")));		
		txtyosankin3[maeIdx].setAcEditable(flg && (!txtGetsudo[2].getText().equals("")));
		txtyosankin4[maeIdx].setAcEditable(flg && (!txtGetsudo[3].getText().equals("")));
		txtyosankin5[maeIdx].setAcEditable(flg && (!txtGetsudo[4].getText().equals("")));
	}

	//******************************************************* 
	//ボディ部分行分すべてを編集可か不可かに設定
	//******************************************************* 
	private void setMeisaiEditable(boolean flg) {
		// Applies flg to rows that hold records of the current window and locks the rest. With
		// TopIndex 10, 23 rows and getMaxIndex 20, rows 0 to 9 get flg and rows 10 to 22 are
		// locked.
		int first = TopIndex[Bodysu];
		int last = first + MaxMeisai;
		int maxIndex = MyArray.getMaxIndex();
		last = (last < maxIndex) ? last : maxIndex;
		int row = 0;
		for (int i = first; i < last; i++) {
			setMeisaiEditable(row++,flg);
		}
		while(row < MaxMeisai) {
			setMeisaiEditable(row++,false);
		}
	}

	//******************************************************* 
	//登録月度を編集可能か不可能にする
	//******************************************************* 
	private void setGetsudoEditable(boolean flg) {	
		// Disabling also clears the texts, so the month fields stay empty until they are enabled
		// and dispGetsudo refills them.
		if (flg) {
			for (int i = 0; i < txtGetsudo.length; i++) {
				txtGetsudo[i].setEnabled(true);
			}
		}else{
			for (int i = 0; i < txtGetsudo.length; i++) {
				txtGetsudo[i].setText("");
				txtGetsudo[i].setEnabled(false);
			}
		}
	}


	//******************************************************* 
	// スクロールバーのセット
	//******************************************************* 
	private void setbodyScrollBar() {
		// The value is the top record, the extent is the row count, and the range is the array's
		// index span.
		bodyScrollBar.setValues(TopIndex[Bodysu],MaxMeisai,MyArray.getMinIndex(),MyArray.getMaxIndex());
	}
	//=======================================================
    //
    //　入力エラーチェック処理
    //
    //=======================================================
    //******************************************************* 
	//登録月度チェック
    //******************************************************* 
	private boolean checkGetsudo(SyreLiaEvent event,int compoIdx) {
		// idx is the Getsudo slot behind the field. Field 2 maps to slot 2 in the first half and
		// to slot 7 in the second.
		int idx = (tgbZenhan.isSelected()) ? compoIdx : compoIdx + 5;
		//期首の月
		int startGetsudo = HeaderNendo.getKishu().getMonth();
		int selval; //選択後の期首からの連続値
		String dispText = txtGetsudo[compoIdx].getText();
		// Empty text means clearing the slot (selval 0). Otherwise the typed month must be 1 to
		// 12; if not, the old value is restored and an error is shown.
		if ((dispText == null) || (dispText.trim().length() == 0)) {
			selval = 0;
		}else{
			int sel = (int)txtGetsudo[compoIdx].getLong();//入力値
			if ((sel < 1) || (12 < sel)) {
				txtGetsudo[compoIdx].setText(getGetsudoText(Getsudo[idx],startGetsudo));
				setErrMsgLabel(txtGetsudo[compoIdx],CMessages.getMessage(132));  //error message
				return false;
			}
			// Converts the calendar month into a position from the fiscal start month. With start
			// month 4, typing 4 gives 1, and typing 2 gives 2-3=-1, which wraps to 11.
			selval = sel - (startGetsudo - 1);
			if (selval < 1) {
				selval += 12;
			}
		}
		// A slot can be cleared only if the next slot is empty and no record in the whole array
		// has an amount in that revision. This keeps registered months contiguous from slot 0.
		if (selval == 0) { //空白にする場合、ひとつ後に月度があればエラー
			if ((idx < Getsudo.length - 1) && (Getsudo[idx + 1] != 0)){
				txtGetsudo[compoIdx].setText(getGetsudoText(Getsudo[idx],startGetsudo));
				setErrMsgLabel(txtGetsudo[compoIdx],CMessages.getMessage(7));  //error message
				return false;
			}else{
				//その列に予算金額が入力されている明細があればエラー
				CSubMstArray array = (CSubMstArray)MyArray;
				int start = array.getMinIndexForAllLines();
				int end = array.getMaxIndexForAllLines();
				for(int i=start; i<end; i++) {
					CYosanMst lineMst = (CYosanMst)array.getForAllLines(i);
					if (lineMst.YosanKingaku[idx] != 0) {
						txtGetsudo[compoIdx].setText(getGetsudoText(Getsudo[idx],startGetsudo));
						setErrMsgLabel(txtGetsudo[compoIdx],CMessages.getMessage(7));  //error message
						return false;
					}
				}
			}
		}else{
			//ひとつ前が0ならエラー
			if ((idx > 0) && (Getsudo[idx - 1] == 0)) {
				// Reached when the previous slot is empty. Months must be registered from slot 0
				// upward, so the old value is restored.
				txtGetsudo[compoIdx].setText(getGetsudoText(Getsudo[idx],startGetsudo));
				setErrMsgLabel(txtGetsudo[compoIdx],CMessages.getMessage(132));  //error message				
				return false;
			}
		}
		
		//元の値を退避
		int backup = Getsudo[idx];
		// The new value is stored tentatively so the range check below sees the complete sequence;
		// backup restores it on failure.
		Getsudo[idx] = selval;
		
		if (selval != 0) {
			//期首から期末の範囲内で昇順になっているか
			int minSel = HeaderNendo.getMonthSeq(HeaderNendo.getKishu()) + 1;
			// Each filled slot up to the first 0 must lie between minSel and maxSel (getMonthSeq
			// of the start and end months, plus one) and be strictly larger than the slot before
			// it. Slots 1, 3, 5 pass when in range; 3 followed by 2 fails because 2 <= 3.
			int maxSel = HeaderNendo.getMonthSeq(HeaderNendo.getKimatsu()) + 1;
			int prevSel = 0;
			for (int i = 0; i < Getsudo.length; i++) {
				int sel = Getsudo[i];
				//未登録以降はチェックしない
				if (sel == 0) {
					break;
				}
				if ((sel < minSel) || (maxSel < sel) || (sel <= prevSel)) { //年度外か、昇順でないか
					Getsudo[idx] = backup;
					txtGetsudo[compoIdx].setText(getGetsudoText(Getsudo[idx],startGetsudo));
					setErrMsgLabel(txtGetsudo[compoIdx],CMessages.getMessage(132));  //error message
					return false;
				}
				prevSel = sel;
			}
		}
		if (event.ChangeFlg) {
			setModified(true);
		}
		//とりあえず編集可にしておく
		setMeisaiEditable(true);
		// Row editability has just been recomputed from the header month texts. The new slot value
		// reaches the records only in finalCheck.
		return true;
	}
    //******************************************************* 
	//予算チェック
    //******************************************************* 
	private void checkYosankin(SyreLiaEvent event, int yosanIdx) {
		// Stores one confirmed amount into the record behind the row; rows past the array end are
		// ignored. yosanIdx -1 writes slot 10, and 0 to 4 write slots 0 to 4 in the first half or
		// 5 to 9 in the second.
		int dispMaeIdx = event.Index;//dispIndex
		int index = event.Index + TopIndex[Bodysu];//dispIndex + TopIndex[Bodysu]
		if (index < MyArray.getMaxIndex()) {
			CYosanMst meisai = (CYosanMst)MyArray.get(index);
			if (yosanIdx == -1) {//当初予算
				long current = txtyosankintousho[event.Index].getLong();
				txtyosankintousho[dispMaeIdx].setLong(current);
				meisai.YosanKingaku[10] = current;
			}else if (tgbZenhan.isSelected()) { //前半
				long current;
				if (yosanIdx == 0) {
					current = txtyosankin1[event.Index].getLong();
					txtyosankin1[dispMaeIdx].setLong(current);
				}else if (yosanIdx == 1) {
					current = txtyosankin2[event.Index].getLong();
					txtyosankin2[dispMaeIdx].setLong(current);
				}else if (yosanIdx == 2) {
					current = txtyosankin3[event.Index].getLong();
					txtyosankin3[dispMaeIdx].setLong(current);
				}else if (yosanIdx == 3) {
					current = txtyosankin4[event.Index].getLong();
					txtyosankin4[dispMaeIdx].setLong(current);
				}else if (yosanIdx == 4) {
					current = txtyosankin5[event.Index].getLong();
					txtyosankin5[dispMaeIdx].setLong(current);
				}else{
					current = 0;
				}
				meisai.YosanKingaku[yosanIdx] = current;
			}else{ //後半
				long current;
				if (yosanIdx == 0) {
					current = txtyosankin1[event.Index].getLong();
					txtyosankin1[dispMaeIdx].setLong(current);
				}else if (yosanIdx == 1) {
					current = txtyosankin2[event.Index].getLong();
					txtyosankin2[dispMaeIdx].setLong(current);
				}else if (yosanIdx == 2) {
					current = txtyosankin3[event.Index].getLong();
					txtyosankin3[dispMaeIdx].setLong(current);
				}else if (yosanIdx == 3) {
					current = txtyosankin4[event.Index].getLong();
					txtyosankin4[dispMaeIdx].setLong(current);
				}else if (yosanIdx == 4) {
					current = txtyosankin5[event.Index].getLong();
					txtyosankin5[dispMaeIdx].setLong(current);
				}else{
					current = 0;
				}
				meisai.YosanKingaku[yosanIdx + 5] = current;
			}
			// After the store, the row's two derived columns are refreshed from slot 11 and
			// getKakuteiYosanKingaku.
			txtyosankinnyuryokumae[event.Index].setLong(meisai.YosanKingaku[11]);
			txtyosankinkakutei[event.Index].setLong(meisai.getKakuteiYosanKingaku());
		}
	}

	//=======================================================
    //
    //　コントロール部品処理
    //
    //=======================================================
    //******************************************************* 
	// 表示ボタン押下時処理
    //******************************************************* 
	private void btnHyoji_entered(SyreLiaEvent event) {
		// The show button first confirms discarding edits, then requires a year and, for
		// department-managed years, a department. After the read, the tree is put into the group
		// combo. The panel enters modify mode only when canInput allows it, so older years are
		// shown read-only.
		if (!assureModify()) {              
			NextCompo = btnHyoji;
			return;
		}
		if (!checkJoken()) {
			return;
		}
		readMyArrayfromSvr();
		cmbKamokuGrp.setModel(RefKamokuTree);
		if (canInput()) {
			pnlFG.changeMode(true,CAcConstant.COLOR_MMODECHAR);
			setMeisaiEditable(true);
		}else{
			pnlFG.changeMode(false,CAcConstant.COLOR_RMODECHAR);
		}
	}
	
	//入力可能な期かチェック
	private boolean canInput() {
		// Input is allowed only for the current fiscal period or a later one, compared by KiNo.
		if (HeaderNendo == null) {
			return false;
		}
		CAcNendo nowki = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		if (HeaderNendo.getKiNo() >= nowki.getKiNo()){ //現在の期以降なら入力可能
			return true;
		}
		return false;
	}
	//表示条件がそろっているかをチェック
	private boolean checkJoken(){
		// Each failure shows an error naming the missing item and points NextCompo at the combo to
		// fix.
		if (HeaderNendo == null) {
	    	NextCompo = cmbNendo;
			CMsgBox.show(this,7,"年度");
			return false;
		}
		if (HeaderNendo.isBumonKanri() && HeaderBumon == null) {
	    	NextCompo = cmbBumon;
			CMsgBox.show(this,7,"部門");
			return false;
		}
		return true;
	}

    //******************************************************* 
	//読み込みスレッドの通知を受けてスクロールバーを更新
    //******************************************************* 
	private void myArrayListenerShori() {
		// onRead keeps the scroll bar range in step with records arriving in the background.
		// onClosed also ends the thread state, passing any error.
		MyArray.addEventListener(new IThreadListener() {
		    public void onRead(int length) {
		        bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(),
		                MyArray.getMaxIndex());
		    }
		    public void onClosed(CAcException ex) {
		        bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(),
		                MyArray.getMaxIndex());
		        setEndThread(ex);
		    }
		});
	}

    //******************************************************* 
	//読み込みキーの作成
	//引数：なし
	//戻値：期番号＋部門コード（4桁、部門なしは"0000"）
    //******************************************************* 
	private String getKey() {
    	// The key is the period number followed by the department code. With KiNo 12 and no
    	// department it is "120000". The department ID is parsed as a long before formatting, so
    	// it must be numeric.
    	CAcNendo nendo = (CAcNendo)cmbNendo.getSelectedItem();
        CRefRec bumonId = (CRefRec)cmbBumon.getSelectedItem();
        String querybumonID = "0000";
        if (bumonId != null) {
			querybumonID = CCmConstant.format(4,Long.parseLong(bumonId.ID));
        }
	
		String k1 = String.valueOf(nendo.getKiNo());
		return new StringBuffer().append(k1).append(querybumonID).toString();
	}


    //******************************************************* 
	//読み込み実行
    //******************************************************* 
	private void readMyArrayfromSvr() {
		//フォーカスを科目区分コンボへ移す
		cmbKamokuGrp.requestFocus();
		// Focus moves to the group combo, existing data is dropped, and the read then runs in a
		// wait task.
		NextCompo = cmbKamokuGrp;
		releaseLock();
		CatchEx = null;
		cntRead = 0;
		setStartThread();
		(new CAcWait(this,CMessages.getMessage(57),null) {
			public void execute() {	
				try{
					cntRead = MyArray.read(getKey(),0);
					if (cntRead > 0) {
						//科目のない明細を除く
						int start = MyArray.getMinIndex();
						int end = MyArray.getMaxIndex();
						// Records with no account are removed from the end backwards, so a
						// deletion does not shift indexes still to be visited.
						for (int i = end - 1; i >=start; i--) {
							if (((CYosanMst)MyArray.get(i)).Kamoku == null) {
								MyArray.remove(i);
							}
						}
					}
				} catch(CAcException ex) {
					CatchEx = ex;
				}
			}
		}).go();
		// On error the message is shown, the thread state is ended, and the display steps below
		// are skipped.
		if (CatchEx != null) {
			CMsgBox.show(this.getFrame(), CatchEx);
			setEndThread();
			return;
		}		
		// If the array is still receiving, only the reading phase ends here; the listener's
		// onClosed ends the thread later.
		if (!MyArray.isReceiving()) {
			setEndThread();
		}else{
			setEndReading();
		}

		//読み込み件数が0件でも表示状態にする
		IsHyoji = true;
		// The screen counts as displayed even with zero records; the empty result only triggers a
		// message.
		ExecMode = MODE_MODIFY;
		if (cntRead <= 0) {
			CMsgBox.show(this,4194339,"","CMstHoseiYosanFrm");
		}
		pnlFG.changeMode(true,null);

		//GetsudoとTopIndexの反映
		setGetsudo();
		dispGetsudo();
		// Draws records from the first index up to MaxMeisai or the array end, whichever is
		// smaller, then blanks the rest. With first 0 and last 10, rows 0 to 9 show records and
		// rows 10 to 22 are blank.
		int last = MyArray.getMaxIndex();
		int first = MyArray.getMinIndex();
			int recToDisp = MaxMeisai;
			if (last < recToDisp) {
				recToDisp = last;
			}
			// TopIndex is set before drawing so that later confirms map rows to the right records.
			TopIndex[Bodysu] = first;//重要な更新
			int disp = 0;
			for (int i = first; i < recToDisp; i++) {
				CYosanMst meisai = (CYosanMst)MyArray.get(i);
				dispLine(disp++,meisai);
			}
			while (disp < MaxMeisai) {
				dispBlankLine(disp++,null);
			}
		setbodyScrollBar();
	
		//変更完了後
		setModified(false);
		// Leaves the screen unmodified and sets the button states for displayed mode.
		btnControl();
	}

	//=======================================================
	// コントロール制御
	//=======================================================
    protected void btnControl() {
        // The menu items follow the base copy, paste and cut checks. With Shift held, F2 to F4
        // mirror those items; otherwise they use their own checks. The show button is active only
        // before display, and the group combo, month fields and toggles only after it.
        meiCopy.setEnabled(isCopyEnabled());
        meiPaste.setEnabled(isPasteEnabled());
        meiTrim.setEnabled(isCutEnabled());
        if (IsShiftPressed) {
            btnF2.setEnabled(meiCopy.isEnabled());
            btnF3.setEnabled(meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());
            setBackSideFunctionVisible();
        } else {
            btnF2.setEnabled(isF2enabled());
            btnF3.setEnabled(isF3enabled());
            btnF4.setEnabled(isF4enabled());
        }
        btnF7.setEnabled(isF7enabled());
        meiTorikeshi.setEnabled(btnF7.isEnabled());
        btnF8.setEnabled(isF8enabled());
        meiToroku.setEnabled(btnF8.isEnabled());
		btnHyoji.setAcEditable(!IsHyoji);
		btnHyoji.setEnabled(!IsHyoji);
		cmbKamokuGrp.setAcEditable(IsHyoji);
		cmbKamokuGrp.setEnabled(IsHyoji);
		// With IsHyoji false, the month fields are also emptied.
		setGetsudoEditable(IsHyoji);
		tgbZenhan.setEnabled(IsHyoji);
		tgbKouhan.setEnabled(IsHyoji);
    }
	
	//******************************************************* 
	// 編集データの破棄
	//******************************************************* 
	private boolean releaseLock() {
		// Stops background reception, then empties the array. A failure is shown and reported as
		// false.
		MyArray.stopReceiving();
		try {
			MyArray.clearAll();
		} catch (CAcException ex) {
			CMsgBox.show(this,ex);
			return false;
		}
		return true;
	}

	//******************************************************* 
	// 画面クリア
	//******************************************************* 
	private void clearScreen() {
		//ヘッダ初期化
		dispContents(0);
		// After the body is redrawn from the emptied array, the screen leaves display and modify
		// mode and drops the account-group filter.
		setModified(false);
		IsHyoji = false;
		ExecMode = 0;
		pnlFG.changeMode(false,null);
		cmbKamokuGrp.acSetSelectedIndex(-1);
		HeaderKamokuGrp = null;
		btnControl();
	}

	//******************************************************* 
	// 最終登録時チェック（全明細へ月度と確定予算を反映）
	//******************************************************* 
	private boolean finalCheck(){
		// Runs over all lines regardless of the filter. It stores the confirmed amount into slot
		// 11, copies the header Getsudo slots, and marks changed records with status OLD as
		// updated. It returns true in every case, so registration never stops here.
		CSubMstArray array = (CSubMstArray)MyArray;
		int start = array.getMinIndexForAllLines();
		int end = array.getMaxIndexForAllLines();
		for(int i=start; i<end; i++) {
			CYosanMst lineMst = (CYosanMst)array.getForAllLines(i);
			lineMst.YosanKingaku[11] = lineMst.getKakuteiYosanKingaku();
			boolean changed = false;
			for (int j = 0; j < lineMst.Getsudo.length; j++) {
				if (lineMst.Getsudo[j] != Getsudo[j]) {
					lineMst.Getsudo[j] = Getsudo[j];
					changed = true;
				}
			}
			if (changed) {
				if (lineMst.Status == CAcRec.OLD) {
					array.updateForAllLines(i);
				}
			}
		}
		return true;
    }
	
	//******************************************************* 
	// Rec検索インターフェイス用CSelInfoの準備
	//******************************************************* 
	private void setSelinfo() {
		MySelInfo = new CSelInfo();
		CAcNendo nendo = (CAcNendo)cmbNendo.getSelectedItem();
		short kino = nendo.KiNo;
		// Selection info is limited to the period of the selected year; 23 and 0 are passed as
		// they stand.
		CSelKiCycle ki = new CSelKiCycle(23,kino,0);
		MySelInfo.SelElements.add(ki);
	}
	
	//******************************************************* 
	// 検索条件の取得
	//******************************************************* 
    protected CCmSelInfo getSelInfo() {
		// Rebuilds the selection info for the current year before the base returns it.
		setSelinfo();
		return super.getSelInfo();
	}
	//ヘルプトピックID
	protected long getMyHelpTopic() {
        return 10010258;
    }

    //***************************************************************
  	// フレームサイズタイプの取得
    protected boolean isWidesize() {
        // Requests the wide frame layout.
        return true;
    }	
    //******************************************************* 
	// 前半表示への切替
    //******************************************************* 
	private void tgbZenhan_entered(SyreLiaEvent event) {
		// Switching half redraws header months, captions and all rows from the stored top index,
		// because the same fields now show other slots.
		dispGetsudo();
		dispJisuu();
		dispContents(TopIndex[0]);
	}

	//******************************************************* 
	// 後半表示への切替
    //******************************************************* 
	private void tgbKouhan_entered(SyreLiaEvent event) {
		// Same redraw as the first-half switch; dispGetsudo, dispJisuu and dispLine read the
		// toggle state to pick slots 5 to 9.
		dispGetsudo();
		dispJisuu();
		dispContents(TopIndex[0]);
	}	
}
