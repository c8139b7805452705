/*
 * Swing frame for editing the wage breakdown (給料賃金の内訳): five named employee rows, one "other" row
 * that holds a head count instead of a name, a totals row, and a financial amount label. Fields
 * are built and placed in the constructor. Data is loaded only when show() runs setFirststate,
 * which reads the block and its record array from the CBlueInfo passed in and copies them into the
 * fields. Confirming a field writes that value into the in-memory record and redraws everything
 * from the records. Any change marks the frame modified, and only a modified frame enables OK,
 * which writes the records back with putRecs and closes. Close asks through assureModify first.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;

import AcData.CBlueInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CKingaku;

import ValmeTor.ValmeTorFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

//---------------------------------------------------------------------------------
/**
 *	全従業者の給料賃金の内訳画面
 */
//---------------------------------------------------------------------------------
public class CBlueKessanKyuryoChingFrm extends ValmeTorFrm {
	//金額欄の桁数
	private static int KETA_KINGAKU = 14;

	/**
	 * Content pane uses absolute positioning (null layout), so every component below carries
	 * explicit bounds and nothing moves if the frame size changes.
	 */
	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();	//メインパネル
	CFieldGroupSub pnlFGMain = new CFieldGroupSub();	//内訳入力項目入力用パネル
	JLabel lblName = new JLabel();					//氏名ラベル
	JLabel lblSonotaName1 = new JLabel();			// その他(	ラベル
	JLabel lblSonotaName3 = new JLabel();			// 人分)	ラベル
	JLabel lblKei = new JLabel();					// 計	ラベル
	JLabel lblNobeGesu = new JLabel();				// 延べ従事月数 ラベル


	JLabel lblAge = new JLabel();					//年齢ラベル
	JLabel lblJujiTsuki = new JLabel();				//従事月数ラベル
	JLabel lblShikyu = new JLabel();				//支給額ラベル
	JLabel lblKyuryo = new JLabel();				//給料賃金ラベル
	JLabel lblShoyo = new JLabel();					//賞与	ラベル
	JLabel lblGokei = new JLabel();					//合計	ラベル
	JLabel lblGensen = new JLabel();				//源泉徴収税額ラベル
	/**
	 * Name field for the first employee row. Its length is capped at 20 characters in jbInit.
	 */
	CAcText txtName = new CAcText(2);
	CAcKingakuText txtAge = new CAcKingakuText(3);
	CAcKingakuText txtJujiTsuki = new CAcKingakuText(3);
	/**
	 * Amount columns share KETA_KINGAKU (14) digits. Age and month columns are built with 3.
	 */
	CAcKingakuText txtKyuryo = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtShoyo = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtGokei = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtGensen = new CAcKingakuText(KETA_KINGAKU);

	/**
	 * Single fields for the "other" row. displine and onConfirmShori map them to record index 5,
	 * not to the per-row arrays.
	 */
	CAcKingakuText txtSonotaNinzu = new CAcKingakuText(3);
	CAcKingakuText txtSonotaJujiTsuki = new CAcKingakuText(3);
	CAcKingakuText txtSonotaKyuryo = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtSonotaShoyo = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtSonotaGokei = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtSonotaGensen = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtNobeGesu = new CAcKingakuText(3);

	/**
	 * Totals fields are built without a digit count, made read-only in jbInit, and filled only
	 * from the block's sum fields in displine.
	 */
	CAcKingakuText txtKyuryoKei = new CAcKingakuText();
	CAcKingakuText txtShoyoKei = new CAcKingakuText();
	CAcKingakuText txtGokeiKei = new CAcKingakuText();
	CAcKingakuText txtGensenKei = new CAcKingakuText();

	//入力フィールド表示最大数
	private int MaxMeisai = 5;
	/**
	 * One slot per named row, indexed 0 to MaxMeisai-1. onConfirmShori uses the same index as the
	 * record index in KyuyoRecs.
	 */
	CAcText[] txtname = new CAcText[MaxMeisai];
	CAcKingakuText[] txtage = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtjujitsuki = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtkyuryo = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtshoyo = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtgokei = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtgensen = new CAcKingakuText[MaxMeisai];

	//フレームのタイトル
	private static final String TITLE = "給料賃金の内訳";

	//メニューバー
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenuItem meiKaishi = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenu menEdit = new JMenu();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();

	//ファンクションボタン用
	CAcButton btnOK = new CAcButton();
	CAcButton btnCancel = new CAcButton();

	//財務金額表示ラベル
	JLabel lblZaimuKingaku  = new JLabel();
	//テーブル
	CBlueInfo BlueInfo = null;
	/**
	 * Both stay null until setFirststate runs from show(), so displine and the confirm handlers
	 * must not run before the frame is shown.
	 */
	CBlueInfo.CKyuyoChinginBlock Block = null;
	CBlueInfo.CKyuyoBlock.CKyuyoRec[] KyuyoRecs = null;

	/**
	 * Stores the info object but does not read any data from it yet. Loading is deferred to
	 * show().
	 */
	public CBlueKessanKyuryoChingFrm(CBlueInfo info) throws CAcInstanceException {

		//イベントを使えるようにする
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		BlueInfo = info;

		try {
			//各コンポーネントの初期化
			jbInit();

			//フレームのセットアップ
			pnlFG.setup();

		} catch (CAcException e) {
			// Library failures during setup are rethrown wrapped, so the caller gets a
			// construction error instead of a half-built frame.
			throw new CAcInstanceException(e);

		} catch (Exception e) {
			// Any other exception is only printed, and the constructor returns normally with
			// whatever components were initialised before the failure.
			e.printStackTrace();

		}

	}

//---------------------------------------------------------------------------------
/**
 *	コンポーネントの初期化処理
 *	@exception Exception
 */
//---------------------------------------------------------------------------------
	public void jbInit() throws Exception {
		// Builds a fixed 800×600 non-resizable frame. pnlFG covers the whole content area, and
		// pnlFGMain holds the table of inputs.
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
		// Table panel is 631 wide, enough for the last column at x 520 plus width 91 (ending at
		// 611) and a 20-pixel right margin.
		pnlFGMain.setBounds(new Rectangle(4,40, 631,228));
		pnlFGMain.setLayout(null);
		pnlFGMain.setBorder(BorderFactory.createEtchedBorder());
		this.getContentPane().add(pnlFG, null);
		pnlFG.add(pnlFGMain, null);
		pnlFGMain.setLayout(null);

		pnlFG.setBodyInterval(20);

		//-----------------------------------------------------
		//	メニューバー関連
		//-----------------------------------------------------
		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);
		meiKaishi.setMnemonic('S');
		meiKaishi.setText("OK（S）");
		meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
		// Menu items call the same private handlers as the buttons and function keys, so OK and
		// Close behave the same from every entry point.
		meiKaishi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiKaishi_actionPerformed(e);
			}
		});
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.setMnemonic('C');
		meiClose.setText("閉じる（Ｘ）");
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiClose_actionPerformed(e);
			}
		});
		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
		meiCopy.setText("コピー(C)");
		meiCopy.setMnemonic('C');
		// Ctrl+C, Ctrl+X and Ctrl+V go through the menu items, so they follow the enabled state
		// that btnControl sets from isCopyEnabled, isCutEnabled and isPasteEnabled.
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false));
		meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiCopy_actionPerformed(e);
			}
		});
		meiTrim.setText("切り取り(T)");
		meiTrim.setMnemonic('T');
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK, false));
		meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTrim.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiTrim_actionPerformed(e);
			}
		});
		meiPaste.setText("貼り付け(P)");
		meiPaste.setMnemonic('P');
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK, false));
		meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiPaste.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiPaste_actionPerformed(e);
			}
		});
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setText("ヘルプ（H）");
		meiHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiHelp_actionPerformed(e);
			}
        });
		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
		menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

		//テーブルヘッダー情報用
		lblName.setText("氏　　名");
		// Header labels and their fields share x positions and widths. Each column starts one
		// pixel after the previous one ends, for example 156 + 31 = 187, so age ends at 187 and
		// months start at 188.
		lblName.setBounds(new Rectangle(20, 15, 135, 32));
		lblName.setFont(CAcConstant.FONT_BODYLITERAL);
		lblName.setHorizontalAlignment(SwingConstants.CENTER);
		lblName.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblName.setForeground(Color.white);
		lblName.setBorder(BorderFactory.createLineBorder(Color.black));
		lblName.setOpaque(true);
		txtName.setHorizontalAlignment(SwingConstants.LEFT);
		txtName.setFont(CAcConstant.FONT_CHAR);
		txtName.setBounds(new Rectangle(20, 48, 135, 20));
		txtName.setMaxLen(20);
		lblAge.setText("年齢");
		lblAge.setBounds(new Rectangle(156, 15, 31, 32));
		lblAge.setFont(CAcConstant.FONT_BODYLITERAL);
		lblAge.setHorizontalAlignment(SwingConstants.CENTER);
		lblAge.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblAge.setForeground(Color.white);
		lblAge.setBorder(BorderFactory.createLineBorder(Color.black));
		lblAge.setOpaque(true);
		txtAge.setHorizontalAlignment(SwingConstants.CENTER);
		txtAge.setFont(CAcConstant.FONT_NUM);
		txtAge.setBounds(new Rectangle(156, 48, 31, 20));
		lblJujiTsuki.setText("従事月数");
		lblJujiTsuki.setBounds(new Rectangle(188, 15, 55, 32));
		lblJujiTsuki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblJujiTsuki.setHorizontalAlignment(SwingConstants.CENTER);
		lblJujiTsuki.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblJujiTsuki.setForeground(Color.white);
		lblJujiTsuki.setBorder(BorderFactory.createLineBorder(Color.black));
		lblJujiTsuki.setOpaque(true);
		txtJujiTsuki.setHorizontalAlignment(SwingConstants.CENTER);
		txtJujiTsuki.setFont(CAcConstant.FONT_NUM);
		txtJujiTsuki.setBounds(new Rectangle(188, 48, 55, 20));
		lblShikyu.setText("支　給　額");
		// Two-line header spanning the three amount sub-columns: 244 to 519 is 275 pixels, which
		// is 3 × 91 plus the two one-pixel gaps.
		lblShikyu.setBounds(new Rectangle(244, 15, 275, 15));
		lblShikyu.setFont(CAcConstant.FONT_BODYLITERAL);
		lblShikyu.setHorizontalAlignment(SwingConstants.CENTER);
		lblShikyu.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblShikyu.setForeground(Color.white);
		lblShikyu.setBorder(BorderFactory.createLineBorder(Color.black));
		lblShikyu.setOpaque(true);
		lblKyuryo.setText("給料賃金");
		// Sub-headers sit under the spanning label at y 31. Amount columns step by 92 (244, 336,
		// 428), and withholding follows at 520.
		lblKyuryo.setBounds(new Rectangle(244, 31, 91, 16));
		lblKyuryo.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKyuryo.setHorizontalAlignment(SwingConstants.CENTER);
		lblKyuryo.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblKyuryo.setForeground(Color.white);
		lblKyuryo.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKyuryo.setOpaque(true);
		txtKyuryo.setHorizontalAlignment(SwingConstants.RIGHT);
		txtKyuryo.setFont(CAcConstant.FONT_NUM);
		txtKyuryo.setBounds(new Rectangle(244, 48, 91, 20));
		lblShoyo.setText("賞与");
		lblShoyo.setBounds(new Rectangle(336, 31, 91, 16));
		lblShoyo.setFont(CAcConstant.FONT_BODYLITERAL);
		lblShoyo.setHorizontalAlignment(SwingConstants.CENTER);
		lblShoyo.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblShoyo.setForeground(Color.white);
		lblShoyo.setBorder(BorderFactory.createLineBorder(Color.black));
		lblShoyo.setOpaque(true);
		txtShoyo.setHorizontalAlignment(SwingConstants.RIGHT);
		txtShoyo.setFont(CAcConstant.FONT_NUM);
		txtShoyo.setBounds(new Rectangle(336, 48, 91, 20));
		lblGokei.setText("合計");
		lblGokei.setBounds(new Rectangle(428, 31, 91, 16));
		lblGokei.setFont(CAcConstant.FONT_BODYLITERAL);
		lblGokei.setHorizontalAlignment(SwingConstants.CENTER);
		lblGokei.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblGokei.setForeground(Color.white);
		lblGokei.setBorder(BorderFactory.createLineBorder(Color.black));
		lblGokei.setOpaque(true);
		txtGokei.setHorizontalAlignment(SwingConstants.RIGHT);
		txtGokei.setFont(CAcConstant.FONT_NUM);
		txtGokei.setBounds(new Rectangle(428, 48, 91, 20));
		lblGensen.setText("源泉徴収税額");
		lblGensen.setBounds(new Rectangle(520, 15, 91, 32));
		lblGensen.setFont(CAcConstant.FONT_BODYLITERAL);
		lblGensen.setHorizontalAlignment(SwingConstants.CENTER);
		lblGensen.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblGensen.setForeground(Color.white);
		lblGensen.setBorder(BorderFactory.createLineBorder(Color.black));
		lblGensen.setOpaque(true);
		txtGensen.setHorizontalAlignment(SwingConstants.RIGHT);
		txtGensen.setFont(CAcConstant.FONT_NUM);
		txtGensen.setBounds(new Rectangle(520, 48, 91, 20));

		//その他項目情報用
		lblSonotaName1.setText("その他(");
		lblSonotaName1.setOpaque(false);
		lblSonotaName1.setFont(CAcConstant.FONT_CHAR);
		// "Other" row sits at y 148, leaving the space between it and the first row for the
		// remaining named rows. Its head count field is limited to 3 characters and wrapped by the
		// "その他(" and "人分)" labels.
		lblSonotaName1.setBounds(new Rectangle(20, 148, 49, 20));
		lblSonotaName1.setHorizontalAlignment(SwingConstants.CENTER);
		lblSonotaName1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		txtSonotaNinzu.setHorizontalAlignment(SwingConstants.CENTER);
		txtSonotaNinzu.setFont(CAcConstant.FONT_NUM);
		txtSonotaNinzu.setBounds(new Rectangle(70, 148, 25, 20));
		txtSonotaNinzu.setMaxLen(3);

		lblSonotaName3.setText("人分)");
		lblSonotaName3.setOpaque(false);
		lblSonotaName3.setFont(CAcConstant.FONT_CHAR);
		lblSonotaName3.setBounds(new Rectangle(96, 148, 37, 20));
		lblSonotaName3.setHorizontalAlignment(SwingConstants.CENTER);
		lblSonotaName3.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		txtSonotaJujiTsuki.setHorizontalAlignment(SwingConstants.CENTER);
		txtSonotaJujiTsuki.setFont(CAcConstant.FONT_NUM);
		txtSonotaJujiTsuki.setBounds(new Rectangle(188, 148, 55, 20));
		txtSonotaKyuryo.setHorizontalAlignment(SwingConstants.RIGHT);
		txtSonotaKyuryo.setFont(CAcConstant.FONT_NUM);
		txtSonotaKyuryo.setBounds(new Rectangle(244, 148, 91, 20));
		txtSonotaShoyo.setHorizontalAlignment(SwingConstants.RIGHT);
		txtSonotaShoyo.setFont(CAcConstant.FONT_NUM);
		txtSonotaShoyo.setBounds(new Rectangle(336, 148, 91, 20));
		txtSonotaGokei.setHorizontalAlignment(SwingConstants.RIGHT);
		txtSonotaGokei.setFont(CAcConstant.FONT_NUM);
		txtSonotaGokei.setBounds(new Rectangle(428, 148, 91, 20));
		txtSonotaGensen.setHorizontalAlignment(SwingConstants.RIGHT);
		txtSonotaGensen.setFont(CAcConstant.FONT_NUM);
		txtSonotaGensen.setBounds(new Rectangle(520, 148, 91, 20));

		lblKei.setText("計");
		lblKei.setOpaque(false);
		lblKei.setFont(CAcConstant.FONT_CHAR);
		// Totals row at y 170 uses the same x columns as the table, starting from the months
		// column at 188.
		lblKei.setBounds(new Rectangle(20, 170, 86, 20));
		lblKei.setHorizontalAlignment(SwingConstants.CENTER);
		lblKei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		lblNobeGesu.setText("延べ従事月数");
		lblNobeGesu.setOpaque(false);
		lblNobeGesu.setFont(CAcConstant.FONT_CHAR);
		lblNobeGesu.setBounds(new Rectangle(107, 170, 79, 20));
		lblNobeGesu.setHorizontalAlignment(SwingConstants.CENTER);
		lblNobeGesu.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		txtNobeGesu.setHorizontalAlignment(SwingConstants.CENTER);
		txtNobeGesu.setFont(CAcConstant.FONT_NUM);
		txtNobeGesu.setBounds(new Rectangle(188, 170, 55, 20));

		txtKyuryoKei.setHorizontalAlignment(SwingConstants.RIGHT);
		txtKyuryoKei.setFont(CAcConstant.FONT_NUM);
		txtKyuryoKei.setBounds(new Rectangle(244, 170, 91, 20));
		txtShoyoKei.setHorizontalAlignment(SwingConstants.RIGHT);
		txtShoyoKei.setFont(CAcConstant.FONT_NUM);
		txtShoyoKei.setBounds(new Rectangle(336, 170, 91, 20));
		txtGokeiKei.setHorizontalAlignment(SwingConstants.RIGHT);
		txtGokeiKei.setFont(CAcConstant.FONT_NUM);
		txtGokeiKei.setBounds(new Rectangle(428, 170, 91, 20));
		txtGensenKei.setHorizontalAlignment(SwingConstants.RIGHT);
		txtGensenKei.setFont(CAcConstant.FONT_NUM);
		txtGensenKei.setBounds(new Rectangle(520, 170, 91, 20));

		//財務金額表示ラベル
		lblZaimuKingaku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblZaimuKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
		// Starts as "(0)". displine replaces it with the block's financial amount in the same
		// parenthesised form, placed under the total column.
		lblZaimuKingaku.setText("(0)");
		lblZaimuKingaku.setBounds(new Rectangle(429, 196, 90, 20));
		lblZaimuKingaku.setFont(CAcConstant.FONT_NUM);
		lblZaimuKingaku.setOpaque(false);

		//ファンクションボタン用
		btnOK.setText("OK (F8)");
		// Buttons sit on pnlFG outside the table panel. Their captions name F8 and F12, which
		// this_keyPressed routes to the same handlers.
		btnOK.setBounds(new Rectangle(484, 446, 102, 26));
		btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnOK.setFont(CAcConstant.FONT_BODYLITERAL);
		btnCancel.setText("閉じる (F12)");
		btnCancel.setBounds(new Rectangle(608, 446, 102, 26));
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);

		btnCancel.setMargin(new Insets(2, 4, 2, 4));
		// Totals fields are display-only because their values come from the records and block
		// sums, not from typing. setFirststate applies the same rule again to the whole txtgokei
		// array.
		txtGokei.setAcEditable(false);
		txtSonotaGokei.setAcEditable(false);
		txtNobeGesu.setAcEditable(false);
		txtKyuryoKei.setAcEditable(false);
		txtShoyoKei.setAcEditable(false);
		txtGokeiKei.setAcEditable(false);
		txtGensenKei.setAcEditable(false);

		//入力不可項目の文字色の設定
		txtGokei.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtSonotaGokei.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtNobeGesu.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtKyuryoKei.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtShoyoKei.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtGokeiKei.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtGensenKei.setForeground(CAcConstant.COLOR_RMODECHAR);

		//入力フィールドの配列化、親パネルに配置
		txtname[0] = txtName;
		txtage[0] = txtAge;
		txtjujitsuki[0] = txtJujiTsuki;
		txtkyuryo[0] = txtKyuryo;
		txtshoyo[0] = txtShoyo;
		txtgokei[0] = txtGokei;
		txtgensen[0] = txtGensen;
		pnlFGMain.add(lblName, null);
		pnlFGMain.add(lblAge, null);
		pnlFGMain.add(lblJujiTsuki, null);
		pnlFGMain.add(lblShikyu, null);
		pnlFGMain.add(lblKyuryo, null);
		pnlFGMain.add(lblShoyo, null);
		pnlFGMain.add(lblGokei, null);
		pnlFGMain.add(lblGensen, null);
		// Whole arrays are handed to the field group. onConfirmShori relies on this, comparing
		// evt.Source with the array itself and using evt.Index for the row.
		pnlFGMain.add(txtname, null);
		pnlFGMain.add(txtage, null);
		pnlFGMain.add(txtjujitsuki, null);
		pnlFGMain.add(txtkyuryo, null);
		pnlFGMain.add(txtshoyo, null);
		pnlFGMain.add(txtgokei, null);
		pnlFGMain.add(txtgensen, null);

		pnlFGMain.add(lblSonotaName1, null);
		pnlFGMain.add(txtSonotaNinzu, null);
		pnlFGMain.add(lblSonotaName3, null);
		pnlFGMain.add(txtSonotaJujiTsuki,  null);
		pnlFGMain.add(txtSonotaKyuryo,  null);
		pnlFGMain.add(txtSonotaShoyo,  null);
		pnlFGMain.add(txtSonotaGokei,  null);
		pnlFGMain.add(txtSonotaGensen,  null);
		pnlFGMain.add(lblKei,  null);
		pnlFGMain.add(lblNobeGesu,  null);
		pnlFGMain.add(txtNobeGesu,  null);
		pnlFGMain.add(txtKyuryoKei,  null);
		pnlFGMain.add(txtShoyoKei,  null);
		pnlFGMain.add(txtGokeiKei,  null);
		pnlFGMain.add(txtGensenKei,  null);
		pnlFGMain.add(lblZaimuKingaku,  null);

		//フレームに配置
		pnlFG.add(btnOK, null);
		pnlFG.add(btnCancel, null);

		//メニューバー登録
		this.setJMenuBar(jMenuBar1);
		jMenuBar1.add(menFile);
		menFile.add(meiKaishi);
		menFile.add(meiClose);
		jMenuBar1.add(menEdit);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);

		//全項目を最大桁数をセットする
		setMaxKetasu();

		//入力フィールドの配置
		setEntryFrmItems(pnlFG, MaxMeisai, 1, null, null);

		//各コンポーネントにイベントのリスナを登録
		addListeners();

	}

	/**
	 * タイトルをセットする
	 */
	protected void setTitleLabels() {

		// タイトルのセット
		lblTitle.setText(this.TITLE);
		// Puts this frame's title into the title label before running the shared title setup, then
		// marks the frame as a master screen.
		super.setTitleLabels();

		//マスタ画面として設定
		setMstFrame();
	}

	/**
	 * 画面初期表示
	 */
	private void setFirststate() {
		//全項目入力可
		pnlFG.setModeSensitive(true);

		//合計欄は入力不可
		pnlFG.setModeSensitive(txtgokei, false);

		//合計欄文字色変更
		for(int i = 0; i < MaxMeisai; i++) {
			// Makes every row's total field look read-only, matching the single total fields
			// coloured in jbInit.
			txtgokei[i].setForeground(CAcConstant.COLOR_RMODECHAR);
		}
		//ここでの修正フラグオフ
		setModified(false);
		//表示確定
		IsHyoji = true;
		//表示データを読み込み
		Block  = BlueInfo.getKyuyo();
		// Modified flag is cleared before data is loaded, so btnControl below starts with OK
		// disabled until the user edits something.
		KyuyoRecs = Block.getRecs();

		//一覧データを表示
		dispContents(0);

		btnControl();
	}

	/**
	 * 各ファンクションボタンを利用可能にする
	 */
	protected void setFunctionButton() {

		// Enables eleven function buttons, F1 to F9, F11 and F12. F10 is not in the list.
		setEnabledFunctionButton(btnF1);
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF4);
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF7);
		setEnabledFunctionButton(btnF8);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF11);
		setEnabledFunctionButton(btnF12);

		// Base setup runs after the per-button enables.
		super.setFunctionButton();

	}

//---------------------------------------------------------------------------------
/**
 *	ウィンドウが閉じられるときの処理
 *	@param evt このフレームのWindowEvent
 */
//---------------------------------------------------------------------------------
	protected void processWindowEvent(WindowEvent evt) {
		// Closing from the window frame asks through the assureModify prompt used by
		// btnCancel_entered. All other window events go to the superclass.
		if (evt.getID() == WindowEvent.WINDOW_CLOSING) {
			if (assureModify()) {
				this.dispose();
			}
		}
		else {
			super.processWindowEvent(evt);
		}

	}

	/**
	 * カーソルが置かれるフィールドの範囲を設定する
	 */
	protected void setFieldToPaint() {
		// Clears the start and end components and resets the minimum index after the base class
		// has set its paint range.
		super.setFieldToPaint();

		pnlFG.SttCompo = null;
		pnlFG.EndCompo = null;
		pnlFG.MinIndex = 0;
	}

	/**
	 * Frame is shown first and only then loaded and filled, so each call re-reads the block and
	 * resets the modified flag.
	 */
	public void show() {
		super.show();
		setFirststate();
	}

//---------------------------------------------------------------------------------
/**
 *	確定時のチェック処理
 *	@return チェック実行結果(成功：true、失敗：false)
 */
//---------------------------------------------------------------------------------
	private boolean finalCheck() {

		return true;
	}

	/**
	 * ファンクションボタン、メニューを制御します
	 */
	protected void btnControl() {

		//確定
		btnOK.setEnabled(isModified());
		// OK and its menu item are enabled only while the frame is modified. Because btnOK_entered
		// checks isEnabled, F8 and the menu also do nothing until an edit is made.
		meiKaishi.setEnabled(btnOK.isEnabled());

		//プルダウンメニュー
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());

		//裏表示の時
		if (IsShiftPressed) {
			// When the shifted function-key set is showing, F2, F3 and F4 mirror copy, cut and
			// paste so both routes agree.
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());
			setBackSideFunctionVisible();
		}
	}


	/**
	 * 画面表示を行う
	 * @param r フォーカスが当っている行を示す
	 */
	protected void dispContents(int r) {
		// Row argument is ignored. Every call redraws all rows, the other row and the totals.
		displine();
	}

//---------------------------------------------------------------------------------
/**
 *	帳表にRecordのデータを表示する
 */
//---------------------------------------------------------------------------------
	private void displine() {
		//レコードの中身
		int i;
		// Records 0 to 4 fill the named rows, and record 5 fills the other row. Any record past
		// index 5 is never shown because of the break, and if there are fewer than six records the
		// other-row fields keep their previous values.
		for (i = 0; i < KyuyoRecs.length; i++) {
			if (i == 5) {
				//その他
				if (KyuyoRecs[i].m_shimei != null && KyuyoRecs[i].m_shimei.length() > 0) {
					// Other row keeps its head count as a digit string in the name slot. For
					// example, "3" shows as 3, a null or empty string shows as 0, and a
					// non-numeric string makes parseLong throw.
					txtSonotaNinzu.setLong(Long.parseLong(KyuyoRecs[i].m_shimei));
				}
				else {
					txtSonotaNinzu.setLong(0);
				}

				txtSonotaJujiTsuki.setLong(KyuyoRecs[i].m_tsukisu);
				txtSonotaKyuryo.setLong(KyuyoRecs[i].m_kyuyo);
				txtSonotaShoyo.setLong(KyuyoRecs[i].m_shoyo);
				txtSonotaGokei.setLong(KyuyoRecs[i].m_gokei);
				txtSonotaGensen.setLong(KyuyoRecs[i].m_gensen);
				break;
			}
			else {
				// Row total comes straight from the record's total field, not from adding the
				// salary and bonus fields here.
				txtname[i].setText(KyuyoRecs[i].m_shimei);
				txtage[i].setLong(KyuyoRecs[i].m_nenrei);
				txtjujitsuki[i].setLong(KyuyoRecs[i].m_tsukisu);
				txtkyuryo[i].setLong(KyuyoRecs[i].m_kyuyo);
				txtshoyo[i].setLong(KyuyoRecs[i].m_shoyo);
				txtgokei[i].setLong(KyuyoRecs[i].m_gokei);
				txtgensen[i].setLong(KyuyoRecs[i].m_gensen);
			}
		}

		// Totals are read from the block's sum fields. This method does not recompute them from
		// the records it just displayed.
		txtNobeGesu.setLong(Block.m_sumTsukisu);
		txtKyuryoKei.setLong(Block.m_sumKyuyo);
		txtShoyoKei.setLong(Block.m_sumShoyo);
		txtGokeiKei.setLong(Block.m_sumGokei);
		txtGensenKei.setLong(Block.m_sumGensen);

		//財務金額の表示
		long zaimuKingaku = Block.getZaimuKingaku();
        // Amount is formatted by CKingaku.format and wrapped in parentheses, so a value of zero
        // shows as it did initially, "(0)".
        lblZaimuKingaku.setText("(" + CKingaku.format(zaimuKingaku, true) + ")");
	}

	/**
	 * 変更があったときの共通処理を行う
	 */
	protected void onChangedShori(SyreLiaEvent evt){
		// Any field change enables OK on the next btnControl pass, even if the value is later
		// typed back to its original.
		setModified(true);
		btnControl();
	}

//---------------------------------------------------------------------------------
/**
 *	確定時に入力内容をレコードに反映し、再表示する
 *	@param evt フィールドでのアクションイベント
 */
//---------------------------------------------------------------------------------
	protected void onConfirmShori(SyreLiaEvent evt){
		// Base confirm handling runs first. Then a non-negative evt.Index means one of the five
		// array rows, and a negative index means one of the single other-row fields.
		super.onConfirmShori(evt);

		//一行表示
		if(evt.Index >= 0) {
			// Row total field has no branch, so its value is never written back from the screen.
			if (evt.Source == txtname) {
				KyuyoRecs[evt.Index].setShimei(txtname[evt.Index].getText());
			}
			else if (evt.Source == txtage) {
				// Age and months are narrowed to int, and amounts are kept as long.
				KyuyoRecs[evt.Index].setNenrei((int)txtage[evt.Index].getLong());
			}
			else if (evt.Source == txtjujitsuki) {
				KyuyoRecs[evt.Index].setTsukisu((int)txtjujitsuki[evt.Index].getLong());
			}
			else if (evt.Source == txtkyuryo) {
				KyuyoRecs[evt.Index].setKyuyo(txtkyuryo[evt.Index].getLong());
			}
			else if (evt.Source == txtshoyo) {
				KyuyoRecs[evt.Index].setShoyo(txtshoyo[evt.Index].getLong());
			}
			else if (evt.Source == txtgensen) {
				KyuyoRecs[evt.Index].setGensen(txtgensen[evt.Index].getLong());
			}

		}

		//その他欄
		else {
			//その他
			if (evt.Source == txtSonotaNinzu) {
				// Head count goes back into the name slot as a string. Entering 3 stores "3",
				// which displine parses back to 3 on the redraw below.
				KyuyoRecs[5].setShimei(String.valueOf(txtSonotaNinzu.getLong()));
			}
			else if (evt.Source == txtSonotaJujiTsuki) {
				KyuyoRecs[5].setTsukisu((int)txtSonotaJujiTsuki.getLong());
			}
			else if (evt.Source == txtSonotaKyuryo) {
				KyuyoRecs[5].setKyuyo(txtSonotaKyuryo.getLong());
			}
			else if (evt.Source == txtSonotaShoyo) {
				KyuyoRecs[5].setShoyo(txtSonotaShoyo.getLong());
			}
			else if (evt.Source == txtSonotaGensen) {
				KyuyoRecs[5].setGensen(txtSonotaGensen.getLong());
			}
		}

		// Redraws everything from the records, so the screen always reflects what was stored,
		// including any change the setters made.
		dispContents(0);

	}

	/**
	 * 確定時の処理
	 *  @param evt 発生したイベントのイベントクラス
	 *  @return 基底クラスの処理結果
	 */
	protected JComponent onEnteredShori(SyreLiaEvent evt) {

		//フィールドごとの確定処理
		if (evt.Source == btnOK) {
			// Button handlers run first. The base class handler is still called and its result
			// returned, even after dispose().
			btnOK_entered();
		}
		else if(evt.Source == btnCancel) {
			btnCancel_entered();
		}

		return super.onEnteredShori(evt);
	}

	/**
	 * OKがクリックされた
	 */
	private void btnOK_entered() {
		// ボタンが使えるかチェック
		if (!btnOK.isEnabled()) {
			// Needed because F8 and the menu call this directly. Without it, an unmodified frame
			// could write back and close.
			return;
		}
		// 最終チェック
		if (!finalCheck()) {
			return;
		}
		//レコードをブロックに書き戻す
		Block.putRecs(KyuyoRecs);

		// Records are written to the block before closing, and cancelling never calls putRecs. A
		// false from finalCheck returns earlier and leaves the frame open with nothing written.
		this.dispose();

	}

	/**
	 * 終了ボタンがクリックされた
	 */
	private void btnCancel_entered() {

		// ボタンが使えるかチェック
		if(!btnCancel.isEnabled()) {
			return;
		}

		//修正してるかも知れないので、確認して閉じる
		if (!assureModify()) {
			// A false from assureModify keeps the frame open with its edits intact.
			return;
		}

		this.dispose();
	}

	/**
	 * フレームのウィンドウが閉じられるときの処理
	 */
	public void dispose(){

		// Both OK and Close end here, and window closing also calls it once assureModify returns
		// true.
		super.dispose();

	}

	/**
	 * キーイベントを取得・処理を行う
	 */
	protected void this_keyPressed(KeyEvent e) {
		// Base key handling runs first with both extra arguments zero. F12 then acts as Close and
		// F8 as OK.
		super.this_keyPressed(e, 0, 0);

		//F12で閉じるボタンが押されたことにする
		if (e.getKeyCode() == KeyEvent.VK_F12) {
			btnCancel_entered();
			return;
		}
		//F8でOKボタンが押されたことにする
		if (e.getKeyCode() == KeyEvent.VK_F8) {
			btnOK_entered();
			return;
		}
	}

	private void meiKaishi_actionPerformed(ActionEvent e) {
		// Same path as button OK, including the enabled check and the write-back.
		btnOK_entered();
	}

	private void meiClose_actionPerformed(ActionEvent e) {
		// Same path as button Close, including the modification prompt.
		btnCancel_entered();
	}

	private void meiHelp_actionPerformed(ActionEvent e) {
		// Passes a null event to the F1 handler.
		btnF1_actionPerformed(null);
	}

	private void meiVersion_actionPerformed(ActionEvent e) {
	}

	//コピー(Ｃ)
	private void meiCopy_actionPerformed(ActionEvent e) {
		// Copy, cut and paste work on whole lines through the base class with the same flag, and
		// their enabled state is kept by btnControl.
		lineCopy(true);
	}

	//貼り付け(Ｐ)
	private void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
	}

	//切り取り(Ｔ)
	private void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}

	/**
	 * 画面のヘルプトピックを返す
	 */
	protected long getMyHelpTopic() {
		return -1;
	}

	protected boolean isWidesize() {
		return false;
	}

}
//--------------- class end ------------------------------------------------
