/*
 * Shows a scrolling history of data conversion runs, given as CConvDataInfo records, in a fixed
 * grid of MaxMeisai rows with columns for run time, data title, data time, slip counts and result
 * text. At setup the records are sorted by the high nibble of SysType into five vectors (all,
 * sales, receipts, purchases, payments), and five toggle buttons choose which of them DispArray
 * points at. dispContents paints the rows starting at the inherited TopIndex for the current body,
 * pads the vector with blank records (SysType -1) so every row has a backing entry, and then syncs
 * the scroll bar. The Close and Help menu items and window closing route into the inherited F7 and
 * F1 handlers.
 */
package BelreBex;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CImageIcon;

import GalbeVex.CConvDataInfo;
import GalbeVex.CRenkei;

import SyreLia.CSyreLiaFrm;

import CmData.CAcException;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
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
import javax.swing.SwingConstants;

public class CHanbaiConvLogFrm extends CSyreLiaFrm{

	JPanel contentPane;
	CFieldGroupEntry pnlFG                = new CFieldGroupEntry() ;
	CFieldGroupSub   pnlFGBdSub           = new CFieldGroupSub()   ;
	CFieldGroupSub   pnlFGSub             = new CFieldGroupSub()   ;
	/**
	 * Number of grid rows painted at once; it sizes the five column arrays, the loop in
	 * dispContents and the scroll bar extent, so changing it changes all three together.
	 */
	private int MaxMeisai				= 15 ;
	CRenkei Renkei                        = new CRenkei();

	//////取込ライブラリから取得する情報(コンストラクタで設定)
	CConvDataInfo[] ConvDataInfo;

	//表示用配列
	Vector DispArray                = new Vector();
	/////////////////////////////////////////////////////////////
	///分類別の表示データ
	private Vector[] BArray={new Vector(),new Vector(),new Vector(),new Vector(),new Vector()};

	////////////////
	JLabel         lbl1             = new JLabel();
	JLabel         lbl2             = new JLabel();
	JLabel         lbl3             = new JLabel();
	JLabel         lbl5             = new JLabel();
	JLabel         lbl4             = new JLabel();
	CAcText        txtDataName         = new CAcText();
	CAcText        txtTimeStamp        = new CAcText();
	CAcText        txtDenpyoSu         = new CAcText();
	CAcText        txtExTimeStamp      = new CAcText();
	CAcText        txtExResult         = new CAcText();
	JScrollBar     bodyScrollBar    = new JScrollBar();

	/**
	 * Column arrays indexed by visible row 0..MaxMeisai-1; dispLine and dispBlankLine write to
	 * every slot, so all slots must be non-null before dispContents runs.
	 */
	CAcText[] txtdataname       = new CAcText[MaxMeisai];
	CAcText[] txttimestamp      = new CAcText[MaxMeisai];
	CAcText[] txtdenpyosu       = new CAcText[MaxMeisai];
	CAcText[] txtextimestamp    = new CAcText[MaxMeisai];
	CAcText[] txtexresult       = new CAcText[MaxMeisai];

    JMenuBar jMenuBar1 = new JMenuBar();

    JMenu    menFile          = new JMenu();
    JMenu    menEdit          = new JMenu();
    JMenu    menHelp          = new JMenu();

    JMenuItem meiClose        = new JMenuItem();
    JMenuItem meiToroku       = new JMenuItem();
    JMenuItem meiPrint        = new JMenuItem();
    JMenuItem meiVersion      = new JMenuItem();
    JMenuItem meiHelp         = new JMenuItem();



    CAcToggleButton[] tgbBunrui={new CAcToggleButton(),new CAcToggleButton(),new CAcToggleButton(),new CAcToggleButton(),new CAcToggleButton()};


	/**
	 * A CAcException from building the screen is rethrown to the caller, while any other exception
	 * is only printed, which leaves a partly built frame.
	 */
	public CHanbaiConvLogFrm(CConvDataInfo[] ConvDatainfo) throws CAcException {

		//////////////////////////////////////////////////////////////
		//データ取得
		/////////////////////////////////////////////////////////////
		this.ConvDataInfo = ConvDatainfo ;

		if(ConvDataInfo != null){
			for(int i = 0; i < ConvDataInfo.length; i++){
				DispArray.add(ConvDataInfo[i]);
			}
		}

        // Without this mask processWindowEvent would not receive the closing event that runs the
        // close check.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();

			////データセットアップ
			pnlFG.setup() ;
		} catch ( CAcException cae ) {
        	throw cae ;
        } catch(Exception e) {
            e.printStackTrace();
        }
	}

    //Component initialization
    public void jbInit() throws Exception {

		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		contentPane.setBackground(CAcConstantChobo.COLOR_PNL1);
		this.setSize(new Dimension(800, 600));
		this.setResizable(false);

		this.setTitle("販売管理データ取込履歴");

		pnlFG.setBodyInterval(20);
		pnlFG.setOpaque(false);
		pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));
		pnlFG.setLayout(null);

		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstantChobo.COLOR_PNL1);
		pnlFGSub.setBounds(new Rectangle(4,41, 800, 434));
		pnlFGSub.setLayout(null);



		pnlFGBdSub.setBounds(new Rectangle(10, 66, 781, 348));
		pnlFGBdSub.setLayout(null);
		pnlFGBdSub.setOpaque(true);
		pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGBdSub.setBackground(CAcConstantChobo.COLOR_PNL2);

		// These five fields form the first grid row and carry sample text only until dispContents
		// overwrites or clears them.
		txtDataName.setMargin(CAcConstant.MARGIN_CHAR);
		txtDataName.setFont(CAcConstant.FONT_CHAR);
		txtDataName.setHorizontalAlignment(SwingConstants.LEFT);
		txtDataName.setText("整備、鈑金、車販売上データ");
		txtDataName.setBounds(new Rectangle(139, 29, 187, 20));

		txtTimeStamp.setMargin(CAcConstant.MARGIN_CHAR);
		txtTimeStamp.setHorizontalAlignment(SwingConstants.LEFT);
		txtTimeStamp.setText("2002/02/27 11:12");
		txtTimeStamp.setFont(CAcConstant.FONT_CHAR);
		txtTimeStamp.setBounds(new Rectangle(328, 29, 126, 20));

		txtDenpyoSu.setMargin(CAcConstant.MARGIN_CHAR);
		txtDenpyoSu.setFont(CAcConstant.FONT_CHAR);
		txtDenpyoSu.setHorizontalAlignment(SwingConstants.LEFT);
		txtDenpyoSu.setText("100(20)");
		txtDenpyoSu.setBounds(new Rectangle(456, 29, 68, 20));

		txtExTimeStamp.setMargin(CAcConstant.MARGIN_CHAR);
		txtExTimeStamp.setHorizontalAlignment(SwingConstants.LEFT);
		txtExTimeStamp.setText("2002/02/27 11:12");
		txtExTimeStamp.setFont(CAcConstant.FONT_CHAR);
		txtExTimeStamp.setBounds(new Rectangle(12, 29, 126, 20));

		txtExResult.setBounds(new Rectangle(526, 29, 227, 20));
		txtExResult.setMargin(CAcConstant.MARGIN_CHAR);
		txtExResult.setFont(CAcConstant.FONT_CHAR);

		lbl1.setText("データ");
		lbl1.setBorder(BorderFactory.createLineBorder(Color.black));
		lbl1.setOpaque(true);
		lbl1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl1.setBounds(new Rectangle(139, 7, 187, 21));
		lbl1.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lbl1.setForeground(Color.white);

		lbl2.setText("データ作成日時");
		lbl2.setBounds(new Rectangle(328, 7, 126, 21));
		lbl2.setHorizontalAlignment(SwingConstants.CENTER);
		lbl2.setOpaque(true);
		lbl2.setBorder(BorderFactory.createLineBorder(Color.black));
		lbl2.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lbl2.setForeground(Color.white);

		lbl3.setText("伝票(削除)");
		lbl3.setBorder(BorderFactory.createLineBorder(Color.black));
		lbl3.setOpaque(true);
		lbl3.setHorizontalAlignment(SwingConstants.CENTER);
		lbl3.setBounds(new Rectangle(456, 7, 68, 21));
		lbl3.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lbl3.setForeground(Color.white);

		lbl5.setText("結果");
		lbl5.setBounds(new Rectangle(526, 7, 227, 21));
		lbl5.setHorizontalAlignment(SwingConstants.CENTER);
		lbl5.setOpaque(true);
		lbl5.setToolTipText("");
		lbl5.setBorder(BorderFactory.createLineBorder(Color.black));
		lbl5.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lbl5.setForeground(Color.white);

		lbl4.setText("実行日時");
		lbl4.setBorder(BorderFactory.createLineBorder(Color.black));
		lbl4.setOpaque(true);
		lbl4.setHorizontalAlignment(SwingConstants.CENTER);
		lbl4.setBounds(new Rectangle(12, 7, 126, 21));
		lbl4.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lbl4.setForeground(Color.white);

		//////ToggleButton
		//全件
		tgbBunrui[0].setBounds(new Rectangle(26, 6, 70, 42));
		tgbBunrui[0].setText("全件");
        tgbBunrui[0].setBackground(CAcConstant.COLOR_BLUEBTN);
        tgbBunrui[0].setForeground(CAcConstant.COLOR_ENABLE_T);
		//売上
		tgbBunrui[1].setBounds(new Rectangle(106, 6, 72, 42));
		tgbBunrui[1].setText("売上");
        tgbBunrui[1].setBackground(CAcConstant.COLOR_BLUEBTN);
        tgbBunrui[1].setForeground(CAcConstant.COLOR_ENABLE_T);
		//入金
		tgbBunrui[2].setText("入金");
		tgbBunrui[2].setBounds(new Rectangle(186, 6, 72, 42));
		tgbBunrui[2].setBackground(CAcConstant.COLOR_BLUEBTN);
		tgbBunrui[2].setForeground(CAcConstant.COLOR_ENABLE_T);
		//仕入
		tgbBunrui[3].setText("仕入");
		tgbBunrui[3].setBounds(new Rectangle(265, 6, 72, 42));
		tgbBunrui[3].setBackground(CAcConstant.COLOR_BLUEBTN);
		tgbBunrui[3].setForeground(CAcConstant.COLOR_ENABLE_T);
		//支払
		tgbBunrui[4].setText("支払");
		tgbBunrui[4].setBounds(new Rectangle(345,6, 72, 42));
		tgbBunrui[4].setBackground(CAcConstant.COLOR_BLUEBTN);
		tgbBunrui[4].setForeground(CAcConstant.COLOR_ENABLE_T);

		/////ScrollBar
        bodyScrollBar.setVisibleAmount(5);
        bodyScrollBar.setMaximum(MaxMeisai-1);
        bodyScrollBar.setMinimum(1);
        bodyScrollBar.setBlockIncrement(MaxMeisai);
		bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
		bodyScrollBar.setBounds(new Rectangle(754, 29, 22, 305));
        bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                bodyScrollBar_adjustmentValueChanged(e);
            }
        });

		menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantChobo.COLOR_PNL1);

        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiClose.setText("閉じる（X）");
        meiClose.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);

            }
        });
        jMenuBar1.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiVersion.setText("バージョン情報");
        meiVersion.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiVersion.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                meiVersion_actionPerformed(e);

            }
        });

        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHelp.setText("ヘルプ（H）");
        meiHelp.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);

            }
        });


        menHelp.setMnemonic('H');
        menHelp.setText("ヘルプ（H）");
        menHelp.setBackground(CAcConstantChobo.COLOR_PNL1);

		////最大桁数設定
		setMaxKetasu();


		/////配列へ貼り付け
		txtdataname[0]     = txtDataName;
		txttimestamp[0]    = txtTimeStamp;
		txtdenpyosu[0]     = txtDenpyoSu;
		txtextimestamp[0]  = txtExTimeStamp;
		txtexresult[0]     = txtExResult;

		/////////////////////////////////////////////////////////////////////////////////////////////
		contentPane.add(pnlFG            			,null);

		pnlFG.add(pnlFGSub           				,null);

		pnlFGSub.add(tgbBunrui[0]                      ,null);
		pnlFGSub.add(tgbBunrui[1]                      ,null);
		pnlFGSub.add(tgbBunrui[2]                      ,null);
		pnlFGSub.add(tgbBunrui[3]                      ,null);
		pnlFGSub.add(tgbBunrui[4]                      ,null);

		pnlFGSub.add(pnlFGBdSub                      ,null);

		pnlFGBdSub.add(bodyScrollBar                                      ,null);
		pnlFGBdSub.add(txtextimestamp,                   null);
		pnlFGBdSub.add(txtdataname,                      null);
		pnlFGBdSub.add(txttimestamp,                     null);
		pnlFGBdSub.add(txtdenpyosu,                      null);
		pnlFGBdSub.add(txtexresult,                      null);

		pnlFGBdSub.add(lbl5,                             null);
		pnlFGBdSub.add(lbl4,                             null);
		pnlFGBdSub.add(lbl1,                             null);
		pnlFGBdSub.add(lbl3,                             null);
		pnlFGBdSub.add(lbl2,                             null);

        this.setJMenuBar(jMenuBar1);

        menFile.add(meiClose);
        jMenuBar1.add(menFile);
        jMenuBar1.add(menHelp);
        menHelp.add(meiHelp);

		//////ボディ個数設定
		setEntryFrmItems(pnlFG, MaxMeisai, 1, null, null);

		//////リスナー設定
		addListeners();

		//// 背景色設定
		pnlFG.setBackColor(null, CAcConstantChobo.COLOR_BODY1, 2, 0);
		// 特殊なモードへ一括して変更
		this.pnlFG.setModeSensitive(true);
		// setFirstState comes last because it paints rows and needs the grid, the listeners and
		// the mode already in place.
		this.pnlFG.changeMode(false, null);
		setFirstState();
	}

	 //////////////////////////////////////////////////////////////////////////////////////////////////////
	 /////Initialize
	private void setFirstState() {
		// The vectors must be filled before the "all" toggle is chosen, since tgbBunrui_entered
		// points DispArray at BArray[0].
		setBunruiArray();
		tgbBunrui_entered(0);/////初期は全件表示
	}

	private void setBunruiArray(){

		//Vector initialize
		BArray[0] = new Vector(); //全件
		BArray[1] = new Vector(); //売上
		BArray[2] = new Vector(); //入金
		BArray[3] = new Vector(); //仕入
		BArray[4] = new Vector(); //支払

		// A null input array gives length 0, so every vector stays empty and every toggle button
		// loses its text.
		int length = (ConvDataInfo != null) ? ConvDataInfo.length : 0;

		for(int i =0;i < length;i++){
			BArray[0].add(ConvDataInfo[i]);
			// Only bits 0xf0 of SysType are compared, and the else-if chain puts each record into
			// at most one category. For example, SysType 0x23 masks to 0x20 and goes to BArray[2].
			// A value that masks to none of the four, such as -1 which masks to 0xf0, is listed
			// only under "all".
			if((ConvDataInfo[i].SysType & 0xf0) == 0x10){BArray[1].add(ConvDataInfo[i]);}
			else if((ConvDataInfo[i].SysType & 0xf0) == 0x20){BArray[2].add(ConvDataInfo[i]);}
			else if((ConvDataInfo[i].SysType & 0xf0) == 0x40){BArray[3].add(ConvDataInfo[i]);}
			else if((ConvDataInfo[i].SysType & 0xf0) == 0x80){BArray[4].add(ConvDataInfo[i]);}
		}

		////分類別のVが1つも存在しなければdisable設定
		for ( int i = 0; i < 5; i++ ) {
			// Checked once at setup, before any blank padding rows are added, so a category with
			// no records gets an empty label and is passed to setAcbtnEnabled with false.
			if(BArray[i].size() <= 0){
				tgbBunrui[i].setText("");
				setAcbtnEnabled(tgbBunrui[i], false);
			}
		}
	}

   //Custumize LabelIcon
   protected void setTitleLabels() {
       // The title text is copied from the window title before the superclass runs, and the bounds
       // are set afterwards so that they replace whatever the superclass set.
       this.lblTitle.setText(this.getTitle());
       super.setTitleLabels();
       lblTitleImg.setBounds(new Rectangle(6, 0, 361, 32));
       lblTitle.setBounds(new Rectangle(6, 0, 353, 27));

		lblTitleImg.setIcon(new CImageIcon("images/pnbull.png"));

   }
    /////////////////////////////////////////////////////////////////////////////////////////////
    /////Functionボタンのセット
   protected void setFunctionButton() {

		// btnF1 and btnF7 are not in this list; F7 gets its own icon below and is the button whose
		// handler closes the frame.
		this.setEnabledFunctionButton(this.btnF10);
		this.setEnabledFunctionButton(this.btnF2);
		this.setEnabledFunctionButton(this.btnF3);
		this.setEnabledFunctionButton(this.btnF4);
		this.setEnabledFunctionButton(this.btnF5);
		this.setEnabledFunctionButton(this.btnF6);
		this.setEnabledFunctionButton(this.btnF8);
		this.setEnabledFunctionButton(this.btnF9);
		this.setEnabledFunctionButton(this.btnF10);
		this.setEnabledFunctionButton(this.btnF11);
		this.setEnabledFunctionButton(this.btnF12);

		btnF7.setIcon(CAcConstant.IMAGE_REJ2);
		super.setFunctionButton();

	}
    /////////////////////////////////////////////////////////////////////////////////////////////
    /////ウィンドウを閉じる時の処理
    protected void processWindowEvent(WindowEvent e) {

		// Only the closing event is handled here and it is not passed to the superclass. The frame
		// is disposed only when assureModify returns true, otherwise it stays open. Every other
		// window event goes to the superclass as usual.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			clearSelectedLine();

			if (assureModify()) {
			this.dispose();
			}

		}
		else{
		super.processWindowEvent(e);
		}
    }
    ////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////

	void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
		onScrollBarChanged(e);
	}

    void meiClose_actionPerformed(ActionEvent e) {
        // Routes the Close menu item through the same path as the F7 button, so both clear the
        // selected line and dispose the frame.
        btnF7_actionPerformed(null);
    }


    void meiHelp_actionPerformed(ActionEvent e) {
        // Routes the Help menu item through the F1 button handler; btnControl keeps this item's
        // enabled state in line with F1.
        btnF1_actionPerformed(null);
    }

    void meiVersion_actionPerformed(ActionEvent e) {

    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    //表示処理
    public void show(){

		// Paints the current category from its first entry again each time the frame is shown,
		// then syncs the menu state.
		super.show();
		dispContents(0);	////トップIndex

		////ボタンコントロール
		btnControl();

    }

	/**
	 * topidx is stored in TopIndex[Bodysu] before the loop, so every row index is offset from it.
	 * The current focus is released first and restored at the end so that rewriting the fields
	 * does not leave focus on a changed row.
	 */
	protected void dispContents(int topidx) {
		//ディスプレイ項目の表示ルーチン
		//引数＝表示開始IndexOfVector
		//	 それをTopIndexに記録

		JComponent firstFocussedCompo = this.pnlFG.fakeFocusLost();///Focusを外し、今のfocussedCompoを返す

		//トップインデックスのセット
		this.TopIndex[this.Bodysu] = topidx;

		Object temp;
		//////////////////////////////////////////////////////////
		///表示用配列の個数を取得
		int maxLength = DispArray.size();

		// Rows past the end of the vector get a new blank record appended. For example, 3 records
		// at top 0 give 3 painted rows plus 12 appended blanks, making the size 15, so the vector
		// always has at least topidx+MaxMeisai entries afterwards.
		for (int idx = 0; idx < MaxMeisai; idx++) {
			//表示するベクターのINDEX
			int vidx = idx + TopIndex[Bodysu];
			//値のあるなしで、処理を振り分け
			if (vidx < maxLength) {
				if (!lineIsBlank(vidx)) {
					//*****ディスプレイ時の表示処理***********
					dispLine(idx);
				}else{
					dispBlankLine(idx) ;
				}
			}
			else {
				//表示用配列に空行を追加
				temp = createNewLine();
				DispArray.add(temp);	////Vectorに要素を追加
				dispBlankLine(idx);

			}

		}

		/// スクロールバーの制御
		setbodyScrollBar();

		//フォーカス復活
		this.pnlFG.fakeFocusGain(firstFocussedCompo);

    }

	protected boolean onBodyEndShori(int direction, int modify) {
		// Passes the full index range 0..DispArray.size() of the current vector, including any
		// blank padding rows, as the scroll limits.
		return super.onBodyEndShori(direction, modify, 0, DispArray.size());
	}

	protected JComponent onEnteredShori(SyreLiaEvent evt) {

		////処理分岐
		if (evt.Source == tgbBunrui[0]) {tgbBunrui_entered(0);}
		else if (evt.Source == tgbBunrui[1]) {tgbBunrui_entered(1);}
		else if (evt.Source == tgbBunrui[2]) {tgbBunrui_entered(2);}
		else if (evt.Source == tgbBunrui[3]) {tgbBunrui_entered(3);}
		else if (evt.Source == tgbBunrui[4]) {tgbBunrui_entered(4);}

		// After a category switch has moved NextCompo to the pressed toggle, the superclass still
		// handles the event.
		return super.onEnteredShori(evt);
	}

	/**
	 * An index outside 0..4 matches no button and changes nothing. A valid index makes DispArray
	 * point at that category vector, marks its toggle, repaints from the top and sets NextCompo to
	 * that button.
	 */
	private void tgbBunrui_entered(int index) {/////分類処理

		/////選択されたtoggleのセット
		for (int i = 0; i < 5; i++) {
			if (index == i) {
				DispArray = BArray[i];
				this.settgbSelected(i);
				dispContents(0);
				NextCompo = tgbBunrui[i];
		    	return;
			}
		}
	}

    //////////////////////////////////////////////////////////////////
    //****分類toggle関連****************************************************************************
    private void settgbSelected(int idx){
		for ( int i = 0; i < 5; i++ ) {
			// Exactly one button is left selected and drawn with a blue foreground, while the
			// others go back to the standard text colour.
			tgbBunrui[i].setSelected( (i == idx) ? true : false);
			if (i==idx){
				tgbBunrui[i].setBackground(CAcConstant.COLOR_BLUEBTN);
				tgbBunrui[i].setForeground(Color.BLUE) ;}
			else{
				tgbBunrui[i].setBackground(CAcConstant.COLOR_BLUEBTN);
		        tgbBunrui[i].setForeground(CAcConstant.COLOR_ENABLE_T);
			}
		}
    }

    //////////////////////////////////////////////////////////////////
    //****フォーカス復活********************************************************************************
    protected void onFocusGetShori(SyreLiaEvent evt) {
        super.onFocusGetShori(evt);
        ///ボタン制御
        this.btnControl();
    }

    protected void onConfirmShori(SyreLiaEvent evt) {

		super.onConfirmShori(evt);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    //初期関連

	protected void setFieldToPaint(){
	//ペイント項目設定
		super.setFieldToPaint();
		// The painted range runs from the first column array to the last, starting at row 0.
		this.pnlFG.SttCompo = txtdataname;
		this.pnlFG.EndCompo = txtexresult;
		this.pnlFG.MinIndex = 0;
	}

	protected boolean lineIsBlank(int index){
		// Blank rows are recognised only by SysType -1, which is what createNewLine sets; a real
		// record with that SysType would also be shown as empty.
		if(((CConvDataInfo)(DispArray.get(index))).SysType == -1) return true  ;
		return false ;
	}

    ////////////////////////////////////////////////////////////////////////////////////
    //空行データ作成
    private CConvDataInfo createNewLine() {
    	CConvDataInfo temp = new CConvDataInfo() ;
    	temp.SysType = -1 ;
    	temp.ConvertTime = null ;
    	return temp ;
    }

	protected void this_keyPressed(KeyEvent e) {
		// Passes the current vector size as the upper limit of the key-driven movement, then syncs
		// the Help menu item.
		super.this_keyPressed(e, 0,DispArray.size());
		////ボタンコントロール
		btnControl();

    }


    public void dispose() {
        super.dispose();
    }

	////////////////////////////////////////////////////////////////////////////////////////////////////
	//////キャンセルボタン
	protected void btnF7_actionPerformed(ActionEvent e) {
		// Clears the selected line before closing; unlike window closing, this path disposes
		// without asking assureModify.
		clearSelectedLine();
		this.dispose();
	}
	
    /**
     * idx is the visible row, and the record is taken from idx plus the current top index. Each
     * column falls back to an empty string when its source is null, or blank after AcTrim for the
     * text fields.
     */
    private void dispLine(int idx) {
    	
    	//表示項目に値を貼り付ける
		///取得インデックスに貼り付ける
		CConvDataInfo temp= (CConvDataInfo)(DispArray.get(idx + TopIndex[Bodysu])) ;

		//////////////////////////////////////画面に描画
		if(temp.TrgDataTime != null){
			txttimestamp[idx].setText(temp.TrgDataTime.toString()) ; 
		}else{
			txttimestamp[idx].setText("") ;
		}
		if(temp.Title != null && !CSjis.AcTrim(temp.Title).equals("")){
			txtdataname[idx].setText(temp.Title);
		}else{
			txtdataname[idx].setText("") ;
		}
		if(temp.ConvertTime != null){
			txtextimestamp[idx].setText(temp.ConvertTime.toString()) ;
		}else{
			txtextimestamp[idx].setText("");
		}
		// The slip column shows total then deleted, for example TotalDataCount 100 and
		// DelDataCount 20 give "100(20)". It is filled only when TrgDataTime is set and at least
		// one count is non-negative, so both counts at -1 leave it empty.
		if(temp.TrgDataTime != null && (temp.TotalDataCount >= 0 || temp.DelDataCount >= 0)){
			txtdenpyosu[idx].setText(new StringBuffer().append(temp.TotalDataCount).append("(").
											append(temp.DelDataCount).append(")").toString());
		}else{
			txtdenpyosu[idx].setText("");
		}
		if(temp.ConvResultString != null && !CSjis.AcTrim(temp.ConvResultString).equals("")){
			txtexresult[idx].setText(temp.ConvResultString);
		}else{
			txtexresult[idx].setText("");
			}
		
    }
    
    private void dispBlankLine(int idx) {
    	
    	//表示項目をクリアする
    	
    	txttimestamp[idx].setText("");
    	txtdataname[idx].setText("");
    	txtextimestamp[idx].setText("");
    	txtdenpyosu[idx].setText("");
    	txtexresult[idx].setText("");
    }

	private void setbodyScrollBar(){
		// Sets value to the top index, extent to MaxMeisai, and range 0..size. For example, 40
		// entries at top 10 show a thumb covering rows 10 to 24. Because dispContents pads first,
		// the size is never below top+MaxMeisai.
		bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, 0, DispArray.size());
	}

	protected void btnControl(){
		// The Help menu item simply mirrors whether F1 is currently enabled.
		this.meiHelp.setEnabled(this.btnF1.isEnabled());
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////


	protected long getMyHelpTopic(){
		 return 10070013L;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
}
