/*
 * Builds and runs the 税区分マスタ登録 window, where the tax-category records held in MyArray are split
 * between a 使用する list and a 使用しない list. Pressing 表示 reads the records from the server, builds one
 * list model over MyArray and another over a sorted vector of every record, and applies the
 * checkbox filters to the second one. Arrow buttons, double clicks and Enter on a list move
 * records between the lists or reorder the first one, and each of those moves marks the records it
 * touches for update; the three text fields write a trimmed abbreviation and search keys back into
 * the selected record. F8 saves through MyArray.update(), F7 clears the screen after releasing the
 * master lock, and F12 or the close button closes after the unsaved-change check. Handlers end by
 * calling btnControl, which recomputes every button and menu state from the current selections.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcList;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CMstArray;
import AcData.CZeikbnDumyMstListModel;
import AcData.CZeikbnMstListModel;
import AcData.MstRec.CZeiKbnMst;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CAcRec;
import CmData.COperationInfo;
import CmData.CSjis;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CMstZeikbnFrm extends CJaldeLorFrm {

	/**
	 * Passed to setEntryFrmItems in jbInit and stays 0 here.
	 */
	private int MaxMeisai = 0;
	/**
	 * Record array read from the server by ReadMyArrayfromSvr and written back by F8; both list
	 * models and all move buttons work on the same records in it, and dispose stops its receiving
	 * and terminates it.
	 */
	CMstArray MyArray;
	/**
	 * Model of the 使用する list, built over MyArray in createListModel; it is null until the first
	 * 表示, which btnControl and setFocusOnLists check for.
	 */
	CZeikbnMstListModel KigyoModel;
	/**
	 * Model of the 使用しない list, built over Kyotsu_vector; the checkbox handlers change which of its
	 * records it shows.
	 */
	CZeikbnDumyMstListModel KyotsuModel;
	/**
	 * Every record of MyArray sorted by orgHyojijun; setClearScreen gives it a new empty vector
	 * before each read, because createListModel only appends to it.
	 */
	Vector Kyotsu_vector;
	
	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlHeaderFGSub = new CFieldGroupSub();
	CAcButton btnHyoji = new CAcButton();
	CFieldGroupSub pnlBodyFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlKigyoFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlChoiceFGSub = new CFieldGroupSub();
	CAcScrollPane scpKigyo = new CAcScrollPane();
	CAcScrollPane scpKyotsu = new CAcScrollPane();
	CAcList lstKigyo = new CAcList();
	CAcList lstKyotsu = new CAcList();
	JLabel lblJigyo = new JLabel();
	CAcCheckBox chkExTax = new CAcCheckBox();
	CAcCheckBox chkNashiH = new CAcCheckBox();
	CAcCheckBox chkNashiK = new CAcCheckBox();
	CAcCheckBox chk1 = new CAcCheckBox();
	CAcCheckBox chk2 = new CAcCheckBox();
	CAcCheckBox chk3 = new CAcCheckBox();
	CAcCheckBox chk4 = new CAcCheckBox();
	CAcCheckBox chk5 = new CAcCheckBox();
	JLabel lblKigyo = new JLabel();
	JLabel lblKyotsu = new JLabel();
	CAcButton btnRight = new CAcButton();
	CAcButton btnLeft = new CAcButton();
	CAcButton btnUp = new CAcButton();
	CAcButton btnDown = new CAcButton();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	CAcText txtHyojiMeisho = new CAcText(2);
	CAcFilteringText txtNumberKey = new CAcFilteringText(1);
	CAcFilteringText txtKanaKey = new CAcFilteringText(5);
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenu menHelp = new JMenu();
	JMenu menEdit = new JMenu();
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenuItem meiTorikeshi = new JMenuItem();
	JMenuItem meiHelp = new JMenuItem();
	JMenuItem meiVersion = new JMenuItem();
	
	/**
	 * The listener is attached before init so the thread-end callback is in place for any read
	 * MyArray starts, and window events are enabled so processWindowEvent receives the close
	 * button. A CAcException is rethrown wrapped in CAcInstanceException, while any other
	 * exception is printed and the constructor returns normally.
	 */
	public CMstZeikbnFrm() throws CAcInstanceException {
		try {
			
			MyArray = new CMstArray();
			myArrayListenerShori();
			enableEvents(AWTEvent.WINDOW_EVENT_MASK);
			MyArray.initializeMst();
			MyArray.init(82956, COperationInfo.getPgID(this));
			
			jbInit();
			// setup runs after jbInit has added every component to pnlFG.
			pnlFG.setup();
        } catch (CAcException exc) {
            throw new CAcInstanceException(exc);
        }	catch(Exception e){
			e.printStackTrace();
		}		
		

	}
	/**
	 * コンポーネントの初期化
	 * @throws Exception
	 */
	protected void jbInit() throws Exception {
		// Uses absolute positioning: each component gets a fixed Rectangle inside an 800 by 600
		// frame, so moving a component means changing its bounds rather than a layout.
		contentPane = (JPanel) getContentPane();
		contentPane.setLayout(null);
		contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
		setSize(new Dimension(800, 600));
		setTitle("税区分マスタ登録");
		pnlFG.setLayout(null);
		pnlFG.setBounds(new Rectangle(0, 0, 800, 588));
		pnlFG.setOpaque(true);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlHeaderFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlHeaderFGSub.setOpaque(true);
		pnlHeaderFGSub.setBounds(new Rectangle(10, 41, 780, 39));
		pnlHeaderFGSub.setLayout(null);
		pnlHeaderFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlBodyFGSub.setBounds(new Rectangle(10, 81, 780, 405));
		pnlBodyFGSub.setLayout(null);
		pnlBodyFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlBodyFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlKigyoFGSub.setBounds(new Rectangle(16, 26, 342, 374));
		pnlKigyoFGSub.setLayout(null);
		pnlKigyoFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlKigyoFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlChoiceFGSub.setBounds(new Rectangle(442, 350, 333, 51));
		pnlChoiceFGSub.setLayout(null);
		pnlChoiceFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlChoiceFGSub.setBorder(BorderFactory.createEtchedBorder());
		btnHyoji.setText("表示");
		btnHyoji.setBounds(new Rectangle(17, 8, 80, 21));
		btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		scpKigyo.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scpKigyo.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scpKigyo.setBounds(new Rectangle(5, 5, 332, 310));
		scpKyotsu.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scpKyotsu.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scpKyotsu.setBounds(new Rectangle(443, 28, 332, 310));
		lblJigyo.setText("事業区分");
		chkExTax.setText("３％使用");
		chkExTax.setOpaque(false);
		chkNashiK.setText("本則-個別");
		chkNashiK.setOpaque(false);
		chkNashiH.setText("本則-比例");
		chkNashiH.setOpaque(false);
		chk1.setText("１");
		chk1.setOpaque(false);
		chk2.setText("２");
		chk2.setOpaque(false);
		chk3.setText("３");
		chk3.setOpaque(false);
		chk4.setText("４");
		chk4.setOpaque(false);
		chk5.setText("５");
		chk5.setOpaque(false);
		lblJigyo.setBounds(new Rectangle(9, 27, 54, 20));
		chkExTax.setBounds(new Rectangle(224, 5, 77, 19));
		chkNashiK.setBounds(new Rectangle(121, 5, 79, 19));
		chkNashiH.setBounds(new Rectangle(9, 5, 79, 19));
		chk1.setBounds(new Rectangle(69, 27, 45, 20));
		chk2.setBounds(new Rectangle(121, 27, 45, 20));
		chk3.setBounds(new Rectangle(172, 27, 45, 20));
		chk4.setBounds(new Rectangle(224, 27, 45, 20));
		chk5.setBounds(new Rectangle(275, 27, 45, 20));
		btnRight.setText("→");
		btnRight.setBounds(new Rectangle(372, 194, 55, 27));
		btnRight.setMargin(new Insets(2, 2, 2, 2));
		btnLeft.setText("←");
		btnLeft.setBounds(new Rectangle(372, 139, 55, 27));
		btnLeft.setMargin(new Insets(2, 2, 2, 2));
		btnUp.setText("↑");
		btnUp.setMargin(new Insets(2, 2, 2, 2));
		btnUp.setBounds(new Rectangle(6, 318, 61, 24));
		btnDown.setText("↓");
		btnDown.setBounds(new Rectangle(6, 344, 61, 24));
		btnDown.setMargin(new Insets(2, 2, 2, 2));
		lblKigyo.setText("使用する");
		lblKigyo.setBounds(new Rectangle(16, 7, 103, 17));
		lblKyotsu.setText("使用しない");
		lblKyotsu.setBounds(new Rectangle(443, 7, 75, 17));
		jLabel3.setText("略称");
		jLabel3.setBounds(new Rectangle(81, 320, 46, 20));
		txtHyojiMeisho.setFont(CAcConstant.FONT_CHAR);
		txtHyojiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
		txtHyojiMeisho.setBounds(new Rectangle(134, 320, 122, 20));
		jLabel1.setText("検索ｺｰﾄﾞ");
		jLabel1.setBounds(new Rectangle(81, 345, 52, 24));
		txtNumberKey.setBounds(new Rectangle(134, 346, 70, 21));
		txtNumberKey.setMargin(CAcConstant.MARGIN_CHAR);
		txtNumberKey.setFont(CAcConstant.FONT_CHAR);
		jLabel2.setText("ｶﾅ検索");
		jLabel2.setBounds(new Rectangle(216, 345, 43, 20));
		txtKanaKey.setBounds(new Rectangle(256, 346, 72, 21));
		txtKanaKey.setMargin(CAcConstant.MARGIN_CHAR);
		txtKanaKey.setFont(CAcConstant.FONT_CHAR);
		// Selection listeners keep the arrow buttons and the key fields in step with the lists;
		// the mouse listeners below turn a double click into the matching arrow move.
		lstKyotsu.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e){
				lstKyotsu_valueChanged(e);
			}
		});
		lstKigyo.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e){
				lstKigyo_valueChanged(e);
			}
		});
		lstKyotsu.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				lstKyotsu_mouseClicked(e);
			}
		});
		lstKigyo.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				lstKigyo_mouseClicked(e);
			}
		});
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);
		menFile.setMnemonic('F');
		meiToroku.setText("登録（S）");
		meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
		meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,InputEvent.CTRL_MASK,false));
		meiToroku.setMnemonic('S');
		meiToroku.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				meiToroku_actionPerformed(e);
			}
		});
		meiClose.setText("終了（X）");
		meiClose.setMnemonic('X');
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				meiClose_actionPerformed(e);
			}
		});
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
		menEdit.setMnemonic('E');
		meiTorikeshi.setText("取消（K）");
		meiTorikeshi.setMnemonic('K');
		meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
		meiTorikeshi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				meiTorikeshi_actionPerformed(e);
			}
		});
		menHelp.setText("ヘルプ（H）");
		menHelp.setMnemonic('H');
		menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setText("ヘルプ（H）");
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				meiHelp_actionPerformed(e);
			}
		});
		meiVersion.setText("バージョン情報（A）");
		meiVersion.setMnemonic('A');
		meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
		meiVersion.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				meiVersion_actionPerformed(e);
			}
		});
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFunctionBtn.setBackground(CAcConstantMst.COLOR_PNL1);
		lblKigyo.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblKyotsu.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		jLabel3.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		jLabel1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		jLabel2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblJigyo.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkExTax.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkNashiK.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkNashiH.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chk1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chk2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chk3.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chk4.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chk5.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		btnDown.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnUp.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnRight.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnLeft.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnRight.setBackground(CAcConstantMst.COLOR_IDO_1);
		btnLeft.setBackground(CAcConstantMst.COLOR_IDO_1);
		btnDown.setBackground(CAcConstantMst.COLOR_IDO_2);
		btnUp.setBackground(CAcConstantMst.COLOR_IDO_2);		
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlHeaderFGSub, null);
		pnlHeaderFGSub.add(btnHyoji, null);
		pnlFG.add(pnlBodyFGSub, null);
		scpKigyo.getViewport().add(lstKigyo, null);
		scpKyotsu.getViewport().add(lstKyotsu, null);
		pnlBodyFGSub.add(lblKyotsu, null);
		pnlBodyFGSub.add(pnlKigyoFGSub, null);
		pnlBodyFGSub.add(pnlChoiceFGSub, null);
		pnlBodyFGSub.add(scpKyotsu, null);
		pnlKigyoFGSub.add(scpKigyo, null);
		pnlKigyoFGSub.add(btnUp, null);
		pnlKigyoFGSub.add(btnDown, null);
		pnlBodyFGSub.add(lblKigyo, null);
		pnlBodyFGSub.add(btnLeft, null);
		pnlBodyFGSub.add(btnRight, null);
		pnlKigyoFGSub.add(txtHyojiMeisho, null);
		pnlKigyoFGSub.add(txtNumberKey, null);
		pnlKigyoFGSub.add(txtKanaKey, null);
		pnlKigyoFGSub.add(jLabel2, null);
		pnlKigyoFGSub.add(jLabel1, null);
		pnlKigyoFGSub.add(jLabel3, null);
		pnlChoiceFGSub.add(chkNashiH, null);
		pnlChoiceFGSub.add(chkNashiK, null);
		pnlChoiceFGSub.add(chkExTax, null);
		pnlChoiceFGSub.add(chk1, null);
		pnlChoiceFGSub.add(chk2, null);
		pnlChoiceFGSub.add(chk3, null);
		pnlChoiceFGSub.add(chk4, null);
		pnlChoiceFGSub.add(chk5, null);
		pnlChoiceFGSub.add(lblJigyo, null);
		this.setJMenuBar(jMenuBar1);
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menHelp);
		menFile.add(meiToroku);
		menFile.add(meiClose);
		menEdit.addSeparator();
		menEdit.add(meiTorikeshi);
		menHelp.add(meiHelp);
	     // 各項目の最大桁数設定
	     setMaxKetasu();
		// Runs after the maximum lengths are set and after every component has been added to
		// pnlFG.
		setEntryFrmItems(pnlFG, MaxMeisai, 1, btnHyoji, null);
		addListeners();
		HasPrintLink = false;
	}
	/**
	 * タイトルラベル表示のセット
	 */
	protected void setTitleLabels() {
		// Sets this screen's title before the base class sets up its title labels.
		lblTitle.setText("税区分マスタ登録");
		super.setTitleLabels();
		setMstFrame();
	}	
	/**
	 * 各項目の最大桁数設定
	 */
	protected void setMaxKetasu(){
		//４．（項目部品）最大桁数設定
		txtHyojiMeisho.setMaxLen(10);
		txtNumberKey.setMaxLen(8);
		txtKanaKey.setMaxLen(8);
	}	
	/**
	 * 入力系ファンクションボタンの設定
	 */
	protected void setFunctionButton() {
		//１．ファンクションボタン設定
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF4);
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF11);
		super.setFunctionButton();
	}	
	/**
	 * 計上部品の各種値をクリア
	 */
	protected void setFieldToPaint(){
		super.setFieldToPaint();
		//計上用領域に変数セット
		pnlFG.SttCompo = null;
		pnlFG.EndCompo = null;
		pnlFG.MinIndex = 0;
	}
	/**
	 * 画面をオープンする
	 */
	public void show() {
		super.show();
		// Reads the current fiscal year's taxation category and clears the screen on every show,
		// so Kyotsu_vector exists before the first 表示.
		setfirststate();
	}	
	/**
	 * 画面をクローズする
	 */
	public void dispose() {
		//１．サーバー編集一覧取得キャンセル
		MyArray.stopReceiving();
		//２．マスタ排他解除
		MyArray.terminateMst();
		super.dispose();
	}
	/**
	 * キー押下
	 * @param KeyEvent 押下されたキー
	 */
	protected void this_keyPressed(KeyEvent e) {
		super.this_keyPressed(e, 0, 0);
	}
	/**
	 * 画面初期状態設定
	 */

    private void setfirststate(){
      //会計年度区分取得
      KazeiKbn = CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getKazeiKbn();
      // Clearing leaves IsHyoji false, empty lists and every checkbox off; KazeiKbn is only
      // applied by dispContents after the next 表示.
      setClearScreen();
    }

    /**
     * Taxation category of the current fiscal year; dispContents treats 1 as one case and every
     * other value as the default.
     */
    private int KazeiKbn;
	/**
	 * フォーカス取得時処理
	 * @param CEntryEvent フォーカス取得時のイベント
	 */
	protected void onFocusGetShori(SyreLiaEvent e){
		super.onFocusGetShori(e);
		btnControl();
	}
	/**
	 * フィールドの値が変更された場合の処理
	 * @param CEntryEvent フィールドの値が変更された
 	 */
	protected void onChangedShori(SyreLiaEvent e) {
		
		// Each checkbox switches one display filter of the 使用しない list: chkNashiH and chkNashiK
		// together control JigyoKbn 0, shown while either is ticked, and each its own KojoHS flag;
		// chk1 to chk5 control JigyoKbn 1 to 5, and chkExTax controls rate index 1.
		if(e.Source == chkNashiH || e.Source == chkNashiK){
			KyotsuModel.setIsHyojiByJigyoKbn(chkNashiH.isSelected()||chkNashiK.isSelected(),0);
			KyotsuModel.setIsHyojiByKojoHS(chkNashiH.isSelected(),0);
			KyotsuModel.setIsHyojiByKojoHS(chkNashiK.isSelected(),1);
		}else if(e.Source == chk1){
			KyotsuModel.setIsHyojiByJigyoKbn(chk1.isSelected(),1);
		}else if(e.Source == chk2){
			KyotsuModel.setIsHyojiByJigyoKbn(chk2.isSelected(),2);
		}else if(e.Source == chk3){
			KyotsuModel.setIsHyojiByJigyoKbn(chk3.isSelected(),3);
		}else if(e.Source == chk4){
			KyotsuModel.setIsHyojiByJigyoKbn(chk4.isSelected(),4);
		}else if(e.Source == chk5){
			KyotsuModel.setIsHyojiByJigyoKbn(chk5.isSelected(),5);
		}else if(e.Source == chkExTax){
			KyotsuModel.setIsHyojiByZeiritu(chkExTax.isSelected(),1);

		}else if (e.Source == txtHyojiMeisho || e.Source == txtNumberKey
								|| e.Source == txtKanaKey) {
			// Typing only marks the screen modified here; the text reaches the record in
			// onConfirmShori.
			setModified(true);
		}
		btnControl();
	}
	/**
	 * フィールド確認後処理
	 * @param CEntryEvent フィールドの確認後処理が発生したイベント
	 */
	protected void onConfirmShori(SyreLiaEvent e) {
		super.onConfirmShori(e);
		// Nothing is written into records before 表示 has loaded them.
		if (IsHyoji == false) {
			return;
		}
		MyArray.hello();
		
		// Each key field writes into the record selected in the 使用する list.
		if (e.Source == txtNumberKey) {
			checktxtNumberKey();			
		}else if(e.Source == txtKanaKey){
			checktxtKanaKey();				
		}else if(e.Source == txtHyojiMeisho){
			checktxtHyojiMeisho();			
		}	
		
	}
	/**
	 * フィールド入力後処理
	 * @param CEntryEvent フィールドの入力後処理が発生したイベント
	 * @return JComponent フォーカスの移動先コンポーネント
	 */
	protected JComponent onEnteredShori(SyreLiaEvent e) {
		if (e.Source == btnHyoji) {
			btnHyoji_entered();
			// setFocusOnLists has already selected row 0 in each list and the selection listeners
			// have run btnControl, so setNextCompo sees the arrow buttons as they now are; with no
			// rows it falls back to 表示.
			setNextCompo();
		}else if(e.Source == btnLeft){
			// Each arrow button names itself as NextCompo, so Enter can be pressed on it again.
			btnLeft_entered();
			NextCompo = btnLeft;
		}else if(e.Source == btnRight){
			btnRight_entered();
			NextCompo = btnRight;
		}else if(e.Source == btnUp){
			btnUp_entered();
			NextCompo = btnUp;
		}else if(e.Source == btnDown){
			btnDown_entered();
			NextCompo = btnDown;
		}else if(e.Source == scpKigyo){
			btnRight_entered();
			NextCompo = scpKigyo;
		}else if(e.Source == scpKyotsu){
			btnLeft_entered();
			NextCompo = scpKyotsu;
		}
		
		// Only button events can have moved records, so only they refresh button states here.
		if(e.Source instanceof CAcButton){			
			btnControl();
		}	
		
		return super.onEnteredShori(e);
	}
	/**
	 * 表示ボタン入力後処理
	 */
	private void btnHyoji_entered() {
		// A refused unsaved-change check or a failed read leaves IsHyoji false and aims focus back
		// at 表示.
		if (ReadMyArrayfromSvr() == false) {
			NextCompo = btnHyoji;
		}	
		setFocusOnLists();
	}
	/**
	 * フォーカスをｽｸﾛｰﾙﾘｽﾄにﾌｫｰｶｽをあてる
	 */	
	private void setFocusOnLists(){
		// Selecting row 0 fires the lists' selection listeners, which run btnControl and fill the
		// key fields from the first 使用する record.
		if (KigyoModel != null && KigyoModel.getSize() > 0) {
			lstKigyo.setSelectedIndex(0);
			lstKigyo.ensureIndexIsVisible(0);
		}

		if (KyotsuModel != null && KyotsuModel.getSize() > 0) {
			lstKyotsu.setSelectedIndex(0);
			lstKyotsu.ensureIndexIsVisible(0);
		}			
	}
	/**
	 * フレームを取得する
	 * @return JFrame このフレーム
	 */
	protected JFrame getFrame() {
		return this;
	}
	/**
	 * ﾃﾞｰﾀを転送し終えた際に走る処理
	 */
	private void myArrayListenerShori(){
		// onClosed hands the thread's ending exception, if any, to setEndThread; per-read counts
		// are ignored.
		MyArray.addEventListener(new IThreadListener(){
			public void onRead(int ReadCnt) {};
			public void onClosed(CAcException FinEx) {
				setEndThread(FinEx);
			}
		});		
	}
	/**
	 * サーバからリストを取得する
	 * @return リストを正常に取得できた場合はtrue
	 */
	private boolean ReadMyArrayfromSvr(){
		//１．未更新チェック
		if (assureModify() == false) {
			// A refused check stops the read and leaves the current lists and edits as they are.
			return false;
		}

		//３．マスタ排他を解除
		releaseLock();
		//４．配列読込
		//４－１．リスト設定
		CatchEx = null;
		// releaseLock has just stopped and cleared MyArray, and CatchEx was reset so only this
		// read's error is seen below; a failure inside releaseLock is shown but does not stop the
		// read.
		cntRead = 0;
		// setStartThread and setEndThread bracket the read, and setEndThread is called on both the
		// error and the success path.
		setStartThread();
		(new CAcWait(this, "データ取得中", null) {
			public void execute() {
				try {
					// The exception is kept in the CatchEx field instead of being thrown, so it
					// can be reported on the frame after go() returns; the check below relies on
					// go() having run execute by then.
					cntRead = MyArray.read(0);
				}
				catch (CAcException exc) {
					CatchEx = exc;
				}
			}
		}).go();
		//	接続ｴﾗｰ時処理
		if (CatchEx != null) {
			// On error IsHyoji stays false and the lists are not rebuilt.
			setEndThread();
			CMsgBox.show(this.getFrame(), CatchEx);
			return false;
		}
		setEndThread();
		//５－１．画面上に表示
		IsHyoji = true;
		// IsHyoji is set first because setEnabledCheckBox, called from dispContents, enables the
		// checkboxes from that flag.
		dispContents(TopIndex[Bodysu]);
		return true;

	}
	/**
	 * Record count returned by the last MyArray.read(0).
	 */
	int cntRead = 0;
	/**
	 * Rebuilds both models and puts them on the lists, then sets checkboxes and model filters
	 * together so the 使用しない list starts out matching the ticks.
	 */
	protected void dispContents(int Index) {
		//１．画面上に表示
		createListModel();
		lstKigyo.setModel(KigyoModel);
		lstKyotsu.setModel(KyotsuModel);
		setEnabledCheckBox();
		//チェックボックスの初期状態をセット
		switch(KazeiKbn){
			case 1:
				KyotsuModel.setAllIsHyojiByJigyoKbn(true);
				chkNashiH.setSelected(true);
				chkNashiK.setSelected(false);
				chk1.setSelected(true);
				chk2.setSelected(true);
				chk3.setSelected(true);
				chk4.setSelected(true);
				chk5.setSelected(true);				
				break;
			default:
				KyotsuModel.setIsHyojiByJigyoKbn(true,0);
				chkNashiH.setSelected(true);
				chkNashiK.setSelected(false);				
				chk1.setSelected(false);
				chk2.setSelected(false);
				chk3.setSelected(false);
				chk4.setSelected(false);
				chk5.setSelected(false);							
				break;
		}	
		//特定税区分表示設定
		KyotsuModel.setIsHyojiByKojoHS(chkNashiH.isSelected(),0);
		KyotsuModel.setIsHyojiByKojoHS(chkNashiK.isSelected(),1);
		KyotsuModel.setIsHyojiByZeiritu(true,0);
		KyotsuModel.setIsHyojiByZeiritu(false,1);
		chkExTax.setSelected(false);
	}
	/**
	 * Checkboxes are editable and enabled only while records are displayed; setClearScreen calls
	 * this after setting IsHyoji false.
	 */
	private void setEnabledCheckBox(){
		chkExTax.setAcEditable(IsHyoji);
		chkNashiH.setAcEditable(IsHyoji);
		chkNashiK.setAcEditable(IsHyoji);
		chk1.setAcEditable(IsHyoji);
		chk2.setAcEditable(IsHyoji);
		chk3.setAcEditable(IsHyoji);
		chk4.setAcEditable(IsHyoji);
		chk5.setAcEditable(IsHyoji);
		chkExTax.setEnabled(IsHyoji);
		chkNashiH.setEnabled(IsHyoji);
		chkNashiK.setEnabled(IsHyoji);
		chk1.setEnabled(IsHyoji);
		chk2.setEnabled(IsHyoji);
		chk3.setEnabled(IsHyoji);
		chk4.setEnabled(IsHyoji);
		chk5.setEnabled(IsHyoji);	
	}
	/**
	 * Copies every record from getMinIndex up to but not including getMaxIndex into Kyotsu_vector,
	 * then orders the vector by orgHyojijun.
	 */
	private void createListModel(){
		int MaxIndex, MinIndex;
		if (MyArray != null) {
			MinIndex = MyArray.getMinIndex();
			MaxIndex = MyArray.getMaxIndex();
			for(int i = MinIndex; i < MaxIndex; i++){
				CZeiKbnMst ZeiKbnMst = (CZeiKbnMst)MyArray.get(i);
				Kyotsu_vector.add((CZeiKbnMst)MyArray.get(i));
				
			}
		}
		//ソート
		for(int i = 0; i <= Kyotsu_vector.size() -1; i++){
			for(int j = 0; j < Kyotsu_vector.size() -1 ;j++){
				CZeiKbnMst ZeiKbnMst01 = (CZeiKbnMst)Kyotsu_vector.get(j);
				CZeiKbnMst ZeiKbnMst01P1 = (CZeiKbnMst)Kyotsu_vector.get(j+1);
				if (ZeiKbnMst01.orgHyojijun - ZeiKbnMst01P1.orgHyojijun > 0){
					CZeiKbnMst ZeiKbnMstTmp = ZeiKbnMst01P1;
					Kyotsu_vector.set(j+1, ZeiKbnMst01);
					Kyotsu_vector.set(j, ZeiKbnMstTmp);			
				}
			}
		}
		// Both models are new objects each time, so the lists must be given them again, as
		// dispContents does next.
		KigyoModel = new CZeikbnMstListModel(MyArray);
		KyotsuModel = new CZeikbnDumyMstListModel(Kyotsu_vector);		
	}
	/**
	 * Returns false after showing the error when clearAll fails; stopReceiving runs first to halt
	 * any receive still in progress.
	 */
	private boolean releaseLock(){
		//１．サーバ取得中だった場合中断させる
		MyArray.stopReceiving();
		try{
			//２．マスタ排他解除
			MyArray.clearAll();
		}	catch (CAcException e) {
			CMsgBox.show(this, e);
			return false;
		}
		return true;
	}
	/**
	 * A change of the 使用する selection also refreshes the three key fields from the newly selected
	 * record.
	 */
	public void lstKigyo_valueChanged(ListSelectionEvent e) {
		btnControl();
		disptxtKeyCodes();
	}
	public void lstKyotsu_valueChanged(ListSelectionEvent e){
		btnControl();
	}	
	/**
	 * The first click of a double click has already changed the selection and so enabled btnRight
	 * through btnControl, letting the isEnabled check in btnRight_entered pass; btnControl runs
	 * again because the move itself does not refresh the buttons.
	 */
	public void lstKigyo_mouseClicked(MouseEvent e){
		if (e.getClickCount() > 1) {
				btnRight_entered();
				btnControl();
		}
	}
	public void lstKyotsu_mouseClicked(MouseEvent e){
		if (e.getClickCount() > 1) {
				btnLeft_entered();
				btnControl();
		}
	}	
	/**
	 * Swaps the one selected 使用する record with the record above it; btnControl enables btnUp only
	 * for a single selected row past index 0.
	 */
	private void btnUp_entered(){
		if(btnUp.isEnabled()){
			Object SelectItem, NextBefore = null;
			int SelectedIndex = lstKigyo.getSelectedIndex();
			SelectItem = KigyoModel.getElementAt(SelectedIndex);
			//処理を行わない項目を取得
			if(SelectedIndex >  0){
				NextBefore = KigyoModel.getElementAt(SelectedIndex-1);			
			}
			if(NextBefore == null){
				return;
			}
			//更新フラグセット
	        if (NextBefore != null) {
	          // Both records of the pair are marked for update before their order changes, so F8
	          // saves both.
	          MyArray.update(MyArray.indexOf(NextBefore));
	        }
	        if (SelectItem != null) {
	          MyArray.update(MyArray.indexOf(SelectItem));
	        }	
			// moveAfter gets the upper record of the adjacent pair first and the lower second, the
			// same order btnDown_entered uses.
			MyArray.moveAfter(NextBefore, SelectItem);
			// Selecting by value keeps the moved record selected at its new row and scrolls to it.
			lstKigyo.setSelectedValue(SelectItem,true);
			setModified(true);	
		}
	}
	/**
	 * Mirror of btnUp_entered for the record below; btnDown is enabled only for a single selected
	 * row above the last index.
	 */
	private void btnDown_entered(){
		if(btnDown.isEnabled()){
			Object SelectItem, NextBehind = null;

			int SelectedIndex = lstKigyo.getSelectedIndex();
			SelectItem = KigyoModel.getElementAt(SelectedIndex);

			if(lstKigyo.getSelectedIndex() < KigyoModel.getSize() - 1 ){
				NextBehind = KigyoModel.getElementAt(SelectedIndex+1);
			}
			if(NextBehind == null){
				return;
			}

			//更新フラグセット
			if (NextBehind != null) {
				MyArray.update(MyArray.indexOf(NextBehind));
			}
			if (SelectItem != null) {
				MyArray.update(MyArray.indexOf(SelectItem));
			}		
			MyArray.moveAfter(SelectItem, NextBehind);
			lstKigyo.setSelectedValue(SelectItem,true);
			setModified(true);	
		}
	}	
	/**
	 * Moves every record selected in the 使用しない list into the 使用する list, passing each to moveAfter
	 * with the record selected in the 使用する list as second argument, then selects the moved records
	 * there.
	 */
	private void btnLeft_entered(){
		if(btnLeft.isEnabled()){
			
			//選択されたリスト要素の取得
			Object kyotsuItem = null;
			Object kigyoItem = null;
			int[] kyotsuSltdIndxes = lstKyotsu.getSelectedIndices();
			int kigyoSltdIndx = lstKigyo.getSelectedIndex();
			CZeiKbnMst [] MstArray = new CZeiKbnMst [kyotsuSltdIndxes.length];

				
			kigyoItem = (CZeiKbnMst)KigyoModel.getElementAt(kigyoSltdIndx);	
			// The selection is walked from the last index down, while MstArray[i] keeps each
			// record at its original selection position, so the arrays built afterwards follow the
			// on-screen order of the selection.
			for(int i=kyotsuSltdIndxes.length-1;i>-1;i--){
					//choiceListModelからデータを取得
				kyotsuItem = (CZeiKbnMst)KyotsuModel.getElementAt(kyotsuSltdIndxes[i]);
				//choiceListModelへ未表示をセット
				KyotsuModel.setHyoji((CZeiKbnMst)kyotsuItem,true);
					
				//更新フラグセット
				if (kyotsuItem != null) {MyArray.update(MyArray.indexOf(kyotsuItem));}
				if (kigyoItem != null) {MyArray.update(MyArray.indexOf(kigyoItem));}
					
				//kigyoListModelのカーソル位置にデータを追加
				MyArray.moveAfter(kyotsuItem, kigyoItem);

				//kigyoListModelへ項目をセット
				int SetItemIndx = KigyoModel.indexOfHyoji((CZeiKbnMst)kyotsuItem);
				KigyoModel.setHyoji(SetItemIndx,true);

				//取り出した項目順の配列（Index獲得用）
				MstArray[i] = (CZeiKbnMst)kyotsuItem;
			}
				
			//配列リターンをIndxに変更
			int [] KigyoIndexArray = new int[MstArray.length];
			// Rows are found again by identity in the updated 使用する list instead of being kept from
			// the loop above.
			for(int i = 0; i < MstArray.length; i ++){
				for(int j = 0; j < KigyoModel.getSize(); j++){
					if(KigyoModel.getElementAt(j) == MstArray[i]){KigyoIndexArray[i] = j;}
				}
			}


			// Scrolls to the row of the last record in selection order.
			lstKigyo.setSelectedIndices(KigyoIndexArray);
			lstKigyo.ensureIndexIsVisible(KigyoIndexArray[KigyoIndexArray.length-1]);
			
			lstKyotsu.clearSelection();
			// PointIndx is the row where the record after the last selected one lands once all
			// selected rows leave the list: selecting rows 1 and 5 gives 5 - 2 + 1 = 4. When
			// getElementAt gives null there, the row before and then the row after are tried, so a
			// selection that reached the end of a 5-row list, such as rows 3 and 4, selects the
			// new last row 2.
			int PointIndx = kyotsuSltdIndxes[kyotsuSltdIndxes.length-1] 
						- kyotsuSltdIndxes.length + 1;
				Object PointItem =  KyotsuModel.getElementAt(PointIndx);	
				if(PointItem != null){
					lstKyotsu.setSelectedValue(PointItem,true);
				}else{
				PointItem =  KyotsuModel.getElementAt(PointIndx-1);
					if(PointItem != null){
						lstKyotsu.setSelectedValue(PointItem,true);
					}else{
					PointItem =  KyotsuModel.getElementAt(PointIndx+1);
						if(PointItem != null){
							lstKyotsu.setSelectedValue(PointItem,true);
						}
					}
				}
			setModified(true);
		}
	}
	/**
	 * Hides each selected 使用する record there, flags it with setHyoji false in the 使用しない model and
	 * marks it for update, then selects the moved records in the 使用しない list.
	 */
	private void btnRight_entered(){
		if(btnRight.isEnabled()){
			int[] indexes = lstKigyo.getSelectedIndices();
				
			Object selectedValue = null;
			CZeiKbnMst [] MstArray = new CZeiKbnMst [indexes.length];

				
				
			// Rows are handled from the highest index down; hiding a row can only shift rows after
			// it, and those have already been handled.
			for(int i=indexes.length-1;i>-1;i--){
					//kigyoListModelからデータを取得
					selectedValue = KigyoModel.getElementAt(indexes[i]);
					//kigyoListModelへ未表示をセット
					KigyoModel.setHyoji(indexes[i],false);
					//更新フラグセット
			        if (selectedValue != null) {
			          MyArray.update(MyArray.indexOf(selectedValue));
			        }
					//kyotsuListModelへ項目をセット
					KyotsuModel.setHyoji(((CZeiKbnMst)selectedValue),false);						
					MstArray[i] = (CZeiKbnMst)selectedValue;
			}

				
			// Holds rows of the 使用しない list, found through indexOfHyoji for each moved record.
			int [] KigyoIndexArray = new int[MstArray.length];
			for(int i = 0; i < MstArray.length; i ++){
				KigyoIndexArray[i] = KyotsuModel.indexOfHyoji(MstArray[i]);
			}

			lstKyotsu.setSelectedIndices(KigyoIndexArray);
			lstKyotsu.ensureIndexIsVisible(KigyoIndexArray[KigyoIndexArray.length-1]);
			
			lstKigyo.clearSelection();
			// Same next-row choice as in btnLeft_entered, applied to the 使用する list.
			int PointIndx = indexes[indexes.length-1] 
						- indexes.length + 1;
				Object PointItem =  KigyoModel.getElementAt(PointIndx);	
				if(PointItem != null){
					lstKigyo.setSelectedValue(PointItem,true);
				}else{
				PointItem =  KigyoModel.getElementAt(PointIndx-1);
					if(PointItem != null){
						lstKigyo.setSelectedValue(PointItem,true);
					}else{
					PointItem =  KigyoModel.getElementAt(PointIndx+1);
						if(PointItem != null){
							lstKigyo.setSelectedValue(PointItem,true);
						}
					}
				}
			setModified(true);
		}	    
	}
	/**
	 * Picks the first enabled of ←, →, ↑ and ↓, in that order, and falls back to 表示 when none is
	 * enabled.
	 */
	private void setNextCompo(){
		if(btnLeft.isEnabled()){
			NextCompo = btnLeft;
		}else if(btnRight.isEnabled()){
			NextCompo = btnRight;
		}else if(btnUp.isEnabled()){
			NextCompo = btnUp;
		}else if(btnDown.isEnabled()){
			NextCompo = btnDown;
		}else{
			NextCompo = btnHyoji;
		}
	}
	/**
	 * 取消ボタン押下時処理
	 * @param ActionEvent 取消ボタンが押下された
	 */
	protected void btnF7_actionPerformed(ActionEvent e) {
		// 画面が未更新状態の場合
		if (isModified() && assureModify() == false) {
			// assureModify is only asked when there are changes; a refused check keeps the current
			// data and returns focus to where it was.
			getCurrentCompo().requestFocus();
			return;
		}
		//１．マスタ排他を解除
		releaseLock();
		//２．画面データクリア
		setClearScreen();

		//３．表示ボタンにフォーカス
		btnHyoji.requestFocus();
	}
	/**
	 * 登録ボタン押下時処理
	 * @param ActionEvent 登録ボタンが押下された
	 */
	// 更新処理
	protected void btnF8_actionPerformed(ActionEvent e) {
		// Focus returns to the current component first; finalcheck always returns true, so the
		// confirmation dialog is the only gate before saving.
		getCurrentCompo().requestFocus();
		//１．最終チェック
		if (finalcheck() == false) {
			return;
		}
		//２．更新確認
		if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
			getCurrentCompo().requestFocus();
			return;
		}
	    // Cleared so the check after go() only sees an error from this save.
	    CatchEx = null;
	  
		//３－１．サーバーへ接続
		setWaitCursor();
	
		(new CAcWait(this, "データ更新中", null) {
			public void execute() {
	
				try{
					// Runs the save in MyArray; any exception is kept in CatchEx for the check
					// after go() returns.
					MyArray.update();
				}	catch (CAcException exc) {
					CatchEx = exc;
				}
	    	}
		}).go();

		//４．接続エラー時処理
		if (CatchEx != null) {
			// On error the modified flag stays set, so a later close or 表示 still asks about
			// unsaved changes.
			setNormalCursor();
			CMsgBox.show(this.getFrame(), CatchEx);
			return;
		}
		setNormalCursor();
		// Only a successful save clears the modified flag; the lists stay displayed for further
		// edits.
		setModified(false);	
	}
	private boolean finalcheck()    {
		return true;
	}
	/**
	 * 終了ボタン押下時処理
	 * @param ActionEvent 終了ボタンが押下された
	 */
	protected void btnF12_actionPerformed(ActionEvent e){
		if (assureModify() == false) {
			return;
		}

		// dispose stops receiving and terminates MyArray before the frame goes away.
		dispose();
	}
	/**
   	 * 画面データクリア
   	 * 
   	 */
    private void setClearScreen(){
		// Returns the screen to its before-表示 state: new models over MyArray and over a fresh
		// empty Kyotsu_vector are put on the lists and every checkbox is cleared.
		IsHyoji = false;
		setModified(false);	
		lstKigyo.setModel(new CZeikbnMstListModel(MyArray));
		Kyotsu_vector = new Vector();
		lstKyotsu.setModel(new CZeikbnDumyMstListModel(Kyotsu_vector));
		chkExTax.setSelected(false);
		chkNashiH.setSelected(false);
		chkNashiK.setSelected(false);
		chk1.setSelected(false);
		chk2.setSelected(false);
		chk3.setSelected(false);
		chk4.setSelected(false);
		chk5.setSelected(false);	
		// btnControl and setEnabledCheckBox both read IsHyoji false here, so 表示 becomes usable and
		// the checkboxes are locked.
		btnControl();
		setEnabledCheckBox();
    }
    /**
    * ファンクションボタエリアのボタンの使用可・不可を設定
    */
    protected void btnControl(){
		// 表示 is usable only while nothing is displayed.
		setAcbtnEnabled(btnHyoji, !IsHyoji);

		// ← and → each need a model with rows and a selection in their source list.
		if(KigyoModel != null){
			btnRight.setEnabled(
				(KigyoModel.getSize() >0) && (lstKigyo.isSelectionEmpty() == false));
		}else{
			btnRight.setEnabled(false);
		}
		
		boolean ListIsSelect = (lstKyotsu.isSelectionEmpty() == false) ? true : false;
		if(KyotsuModel != null){
			btnLeft.setEnabled(
				(KyotsuModel.getSize()>0) && (lstKyotsu.isSelectionEmpty() == false));
		}else{
			btnLeft.setEnabled(false);
		}
		
		boolean ListIsSelectLine = false;
		// ↑ and ↓ need exactly one selected 使用する row, and the && stops before SelectedIndx[0] is
		// read when nothing is selected; ↓ also needs the row above the last, so with 4 rows index
		// 3 disables it.
		int [] SelectedIndx = lstKigyo.getSelectedIndices();
		ListIsSelectLine = ((lstKigyo.isSelectionEmpty() == false) 
							&& (SelectedIndx.length == 1)) ? true : false;
		btnUp.setEnabled(ListIsSelectLine && SelectedIndx[0] > 0);
		btnDown.setEnabled(ListIsSelectLine
							&& SelectedIndx[SelectedIndx.length-1] < KigyoModel.getSize()-1);
		
		//function
		btnF1.setEnabled(isF1enabled());
		btnF7.setEnabled(isF7enabled());
		btnF8.setEnabled(isF8enabled());
		btnF10.setEnabled(isF10enabled());
		btnF12.setEnabled(isF12enabled());
	    //menu
	    meiToroku.setEnabled(isF8enabled());
	    meiClose.setEnabled(isF12enabled());
	    meiTorikeshi.setEnabled(isF7enabled());
	    
	    // With no 使用する selection the key fields are locked and cleared, so they never show a
	    // record that is no longer selected.
	    if(lstKigyo.getSelectedValue() == null){
			settxtKeyCodesEnabled(false);	    	
	    }
    }        
	/**
	 * 登録メニューの選択時処理
	 * @param ActionEvent ファイルメニューが選択された
	 */
	private void meiToroku_actionPerformed(ActionEvent e) {
		// Menu items call the function-key handlers with a null event, which those handlers do not
		// read.
		btnF8_actionPerformed(null);
	}	
	/**
	 * 終了メニューの選択時処理
	 * @param ActionEvent ファイルメニューが選択された
	 */
	protected void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);
	}
	/**
	 * ラインペーストメニューの選択時処理
	 * @param ActionEvent ファイルメニューが選択された
	 */
	private void meiPaste_actionPerformed(ActionEvent e){
		linePaste(true);
	}
	/**
	 * 取消メニューの選択時処理
 	 * @param ActionEvent 編集メニューが選択された
 	 */
	private void meiTorikeshi_actionPerformed(ActionEvent e) {
		btnF7_actionPerformed(null);
	}
   	/**
   	 * Helpメニューの選択時処理
   	 * @param ActionEvent ヘルプメニューが選択された
   	 */
   	private void meiHelp_actionPerformed(ActionEvent e) {
   		btnF1_actionPerformed(null);
   	}
   	/**
   	 * バージョンメニューの選択時処理
   	 * @param ActionEvent バージョンメニューが選択された
   	 */
   	private void meiVersion_actionPerformed(ActionEvent e) {
   	}	
	/**
	 * Ｘボタン押下処理
	 * @param WindowEvent ウィンドウイベント
	 */
	protected void processWindowEvent(WindowEvent e) {
		// The close button goes through the F12 handler and skips the base handling, so JFrame's
		// default close action does not run and the window closes only when btnF12 reaches
		// dispose.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			btnF12_actionPerformed(null);
	  }
	  else
	  {
	     super.processWindowEvent(e);
	  }
	}
	protected long getMyHelpTopic() {
		return 10010322L;
	}	
	/**
	 * With zero or one selected row it shows that record's fields, using empty text for nulls;
	 * with no selected value it returns and leaves the fields to btnControl, and with several rows
	 * it locks and clears them.
	 */
	private void disptxtKeyCodes(){
		CZeiKbnMst MstZei;		
		int [] SelectedIndx = lstKigyo.getSelectedIndices();
		//２．選択行の確認
		if (SelectedIndx != null && SelectedIndx.length <= 1) {
			MstZei = (CZeiKbnMst) lstKigyo.getSelectedValue();
			if (MstZei == null) {return;}

		  txtHyojiMeisho.setText(MstZei.HyojiMeisho != null ? MstZei.HyojiMeisho : "");
		  txtNumberKey.setText(MstZei.NumberKey != null ? MstZei.NumberKey : "");
		  txtKanaKey.setText(MstZei.KanaKey != null ? MstZei.KanaKey : "");

		  settxtKeyCodesEnabled(true);
		}else{
			settxtKeyCodesEnabled(false);
		}
	}
	/**
	 * Locking also empties the fields; the only call that unlocks them is in disptxtKeyCodes,
	 * right after it fills them from the selected record.
	 */
	private void settxtKeyCodesEnabled(boolean IsEnabled){
		txtHyojiMeisho.setAcEditable(IsEnabled);
		txtNumberKey.setAcEditable(IsEnabled);
		txtKanaKey.setAcEditable(IsEnabled);
	  if(IsEnabled == false){
		  txtHyojiMeisho.setText("");
		  txtNumberKey.setText("");
		  txtKanaKey.setText("");			  
	  } 
	}
	/**
	 * Writes the trimmed text into the selected record and marks it changed, while a NEW record
	 * keeps its status so it is still saved as new; the screen is marked modified even when no
	 * record is selected.
	 */
	private void checktxtNumberKey(){
		String strText = txtNumberKey.getText();
		if(strText == null){
			return;
		}else{
			CZeiKbnMst MstZeiKbn = (CZeiKbnMst)lstKigyo.getSelectedValue();
			if (MstZeiKbn != null) {
			  MstZeiKbn.NumberKey = CSjis.AcTrim(strText);
			  // 新規(3)以外は更新(4)扱い
			  if (MstZeiKbn.getStatus() != CAcRec.NEW) {
			    MstZeiKbn.setStatus(CAcRec.UPDATE);
			  }
			}
			setModified(true);
		}
	}
	/**
	 * Same steps as checktxtNumberKey, applied to KanaKey.
	 */
	private void checktxtKanaKey(){
		String strText = txtKanaKey.getText();
		if(strText == null){
			return;
		}else{
			CZeiKbnMst MstZeiKbn = (CZeiKbnMst)lstKigyo.getSelectedValue();
			if (MstZeiKbn != null) {
			  MstZeiKbn.KanaKey = CSjis.AcTrim(strText);
			  if (MstZeiKbn.getStatus() != CAcRec.NEW) {
			    MstZeiKbn.setStatus(CAcRec.UPDATE);
			  }
			}
			setModified(true);
		}
	}
  /**
   * Same steps as checktxtNumberKey, applied to HyojiMeisho.
   */
  private void checktxtHyojiMeisho() {
	    String strText = txtHyojiMeisho.getText();
	    if (strText == null) {
	      return;
	    }
	    else {
	      CZeiKbnMst MstZeiKbn = (CZeiKbnMst)lstKigyo.getSelectedValue();
	      if (MstZeiKbn != null) {
	        MstZeiKbn.HyojiMeisho = CSjis.AcTrim(strText);
	        if (MstZeiKbn.getStatus() != CAcRec.NEW) {
	          MstZeiKbn.setStatus(CAcRec.UPDATE);
	        }
	      }
	      setModified(true);
	    }
	  }	  
}
