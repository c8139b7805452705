/*
 * Swing window for editing one free-text note, the KobetsuNote field of a CKessanChukiMst record
 * handed in by a parent CMstKessanInsatuFrm. The constructor clones that record, so all editing
 * goes to a working copy, and show fills the text area from it by decoding the stored escaped
 * form. Confirming through F8 or the confirm menu item runs finalCheck, which checks the line
 * count, escapes the text and caps it at 4000 bytes. It then copies only KobetsuNote back into the
 * original record and flags the parent as modified. F7 and F12 close without copying anything
 * back, once assureModify agrees.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcConstantKessan;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcTextArea;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CMstArray;
import AcData.MstRec.CKessanChukiMst;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/**
 *
 * <p>説明 : 個別注記のデータを入力するための画面です。</p>
 */
public class CMstKessanInsatuKobetsuChukiFrm extends CJaldeLorFrm {
	    JPanel contentPane;
	    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
	    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();

	    CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

	    /**
	     * Array handed in by the parent; its only use in this class is the call in onConfirmShori.
	     */
	    private CMstArray MyArray;
	    /**
	     * Record owned by the parent; it stays untouched until btnF8 copies the edited KobetsuNote
	     * into it, so leaving any other way keeps the parent's data as it was.
	     */
	    private CKessanChukiMst OldKessanChukiMst;
	    /**
	     * Working copy cloned from OldKessanChukiMst in the constructor; finalCheck writes the
	     * escaped note into it and dispLine reads it back.
	     */
	    private CKessanChukiMst KessanChukiMst;

	    private CMstKessanInsatuFrm OyaFrame;
	    /**
	     * Must be set before jbInit runs, because jbInit copies it into lblNendoCycleMeisho once
	     * and never refreshes the label.
	     */
	    private String HeaderKikanTitle = "";

	    CAcScrollPane scpNote = new CAcScrollPane();
	    CAcTextArea   areNote = new CAcTextArea();

	    //一枚の注記欄に入力出来る行数
	    private int pagesize = 48;
	    //一行に入力出来るバイト数(Sjis)
	    private int linesize = 94;

	    JMenuBar jMenuBar1 = new JMenuBar();
	    JMenu menFile = new JMenu();
	    JMenu menEdit = new JMenu();
	    JMenu menHelp = new JMenu();
	    JMenuItem meiToroku = new JMenuItem();
	    JMenuItem meiPrint = new JMenuItem();
	    JMenuItem meiClose = new JMenuItem();
	    JMenuItem meiCopy = new JMenuItem();
	    JMenuItem meiTrim = new JMenuItem();
	    JMenuItem meiPaste = new JMenuItem();
	    JMenuItem meiHelp = new JMenuItem();
	    JMenuItem meiVersion = new JMenuItem();
	    JLabel lblNendoCycleMeisho = new JLabel();

	    /**
	     * Assigns the references and the title before jbInit, because jbInit reads
	     * HeaderKikanTitle while building the header label.
	     */
	    public CMstKessanInsatuKobetsuChukiFrm(CMstKessanInsatuFrm OyaFrm, CMstArray mstArray, CKessanChukiMst oldmst
	    									 , String KikanTitle)
	                throws CAcInstanceException {

	        try {
	            OyaFrame = OyaFrm;
	            MyArray = mstArray;
	            OldKessanChukiMst = oldmst;
	            // Cloning keeps typing and finalCheck from changing the parent's record directly,
	            // so cancelling needs no undo step.
	            KessanChukiMst = (CKessanChukiMst)oldmst.clone();
	            HeaderKikanTitle=KikanTitle;

	            // Without this mask processWindowEvent would not receive the window-closing event
	            // it handles below.
	            enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	            jbInit();
	            // Field-group setup runs only after jbInit has built and added every component.
	            pnlFG.setup();
	            pnlFG.setUseCtrlEnter();
	        }
	        catch (CAcException ce) {
	            // Only CAcException is rethrown to the caller, wrapped as an instance exception;
	            // any other exception is printed here and the constructor returns.
	            throw new CAcInstanceException(ce);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }

	    }

	    public void jbInit() throws Exception {
	        contentPane = (JPanel) this.getContentPane();
	        this.getContentPane().setBackground(CAcConstantDenpyo.COLOR_PNL1);
	        // With a null layout every component keeps the fixed pixel bounds given below, sized
	        // to fit the 800x600 window.
	        contentPane.setLayout(null);
	        this.setSize(new Dimension(800, 600));
	        this.setTitle("個別注記設定");
	        this.setJMenuBar(jMenuBar1);
	        jMenuBar1.setBackground(CAcConstantDenpyo.COLOR_PNL1);

	        //太極パネル
	        pnlFG.setBounds(new Rectangle(0, 1, 796, 558));
	        pnlFG.setLayout(null);
	        pnlFG.setBodyInterval(40);
	        pnlFG.setBackground(CAcConstantDenpyo.COLOR_PNL1);

	        //１．ヘッダ部
	        pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
	        pnlHdFGSub.setBounds(new Rectangle(1, 37, 793, 34));
	        pnlHdFGSub.setLayout(null);
	        pnlHdFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL1);

	        //２．ボディ部
	        pnlBdFGSub.setBounds(new Rectangle(2, 70, 792, 410));
	        pnlBdFGSub.setLayout(null);
	        pnlBdFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL1);

	        //scpNote scrollpane
	        scpNote.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
	        scpNote.setBounds(new Rectangle(3,  1, 780, 407));

	        //areNote
	        areNote.setDelimLine(new int[]{linesize}, false);
	        areNote.setFont(CAcConstant.FONT_CHAR);
	        areNote.setMargin(CAcConstant.MARGIN_CHAR);

	        menFile.setMnemonic('F');
	        menFile.setText("ファイル（F）");
	        menFile.setBackground(CAcConstantDenpyo.COLOR_PNL1);
	        menEdit.setText("編集（E）");
	        menEdit.setMnemonic('E');
	        menEdit.setBackground(CAcConstantDenpyo.COLOR_PNL1);
	        menHelp.setText("ヘルプ（H）");
	        menHelp.setMnemonic('H');
	        menHelp.setBackground(CAcConstantDenpyo.COLOR_PNL1);

	        meiToroku.setText("確定（S）");
	        meiToroku.setMnemonic('S');
	        // Ctrl+S triggers the same confirm path as the F8 button.
	        meiToroku.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK,false));
	        meiToroku.setBackground(CAcConstantDenpyo.COLOR_PNL1);
	        meiToroku.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	                meiToroku_actionPerformed(e);
	            }
	        });

	        meiPrint.setMnemonic('P');
	        meiPrint.setText("印刷（P）");
	        meiPrint.setAccelerator(KeyStroke.getKeyStroke(
	            KeyEvent.VK_P, KeyEvent.CTRL_MASK, false));
	        meiPrint.setBackground(CAcConstantDenpyo.COLOR_PNL1);
	        meiClose.setMnemonic('X');
	        meiClose.setText("閉じる（X）");
	        meiClose.setBackground(CAcConstantDenpyo.COLOR_PNL1);
	        meiClose.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	                meiClose_actionPerformed(e);
	            }
	        });
	        meiCopy.setMnemonic('C');
	        meiCopy.setText("コピー（C）");
	        meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
	        meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.
	            VK_C, KeyEvent.CTRL_MASK, false));
	        meiCopy.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	                meiCopy_actionPerformed(e);
	            }
	        });
	        meiTrim.setMnemonic('T');
	        meiTrim.setText("切り取り（T）");
	        meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
	        meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.
	            VK_X, KeyEvent.CTRL_MASK, false));
	        meiTrim.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	                meiTrim_actionPerformed(e);
	            }
	        });
	        meiPaste.setMnemonic('P');
	        meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
	        meiPaste.setText("貼り付け（P）");
	        meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.
	            VK_V, KeyEvent.CTRL_MASK, false));
	        meiPaste.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	                meiPaste_actionPerformed(e);
	            }
	        });

	        meiHelp.setText("ヘルプ（H）");
	        meiHelp.setMnemonic('H');
	        meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
	        meiHelp.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	                meiHelp_actionPerformed(e);
	            }
	        });
	        meiVersion.setText("バージョン情報（A）");
	        meiVersion.setMnemonic('A');
	        meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
	        meiVersion.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	                meiVersion_actionPerformed(e);
	            }
	        });

	        // The header label shows the period title passed to the constructor.
	        lblNendoCycleMeisho.setText(HeaderKikanTitle);
	        lblNendoCycleMeisho.setBounds(new Rectangle(32, 7, 404, 20));
	        lblNendoCycleMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
	        lblNendoCycleMeisho.setForeground(CAcConstant.COLOR_FOREG_BLUE);

	        this.getContentPane().add(pnlFG, null);

	        pnlFG.add(pnlHdFGSub, null);

	        //header
	        pnlHdFGSub.add(lblNendoCycleMeisho, null);

	        //body
	        pnlFG.add(pnlBdFGSub, null);

	        //scroll pane
	        scpNote.getViewport().add(areNote, null);
	        // The text area sits inside the scroll pane, whose vertical bar is always shown.
	        pnlBdFGSub.add(scpNote, null);

	        //jMenuBar

	        jMenuBar1.add(menFile);
	        jMenuBar1.add(menHelp);

	        menFile.add(meiToroku);
	        menFile.add(meiClose);

	        menHelp.add(meiHelp);

	        // Registered once every component has been created and added; addListeners follows.
	        setEntryFrmItems(pnlFG, 0, 0, areNote, areNote);
	        addListeners();

	    }

	    protected void processWindowEvent(WindowEvent e) {
	        // Closing from the window frame disposes at once without calling assureModify, unlike
	        // btnF12, so no prompt appears; every other window event goes to the base class.
	        if(e.getID()== WindowEvent.WINDOW_CLOSING)
	        	dispose();
	        else super.processWindowEvent(e);
	    }

	    /**
	     * ファンクションキーボタンのセット
	     */
	    protected void setFunctionButton() {
	        // Each of these keys is passed to the base helper before the F7 and F8 icons are set
	        // and the base setup runs.
	        setEnabledFunctionButton(this.btnF2);
	        setEnabledFunctionButton(this.btnF3);
	        setEnabledFunctionButton(this.btnF4);
	        setEnabledFunctionButton(this.btnF5);
	        setEnabledFunctionButton(this.btnF6);
	        setEnabledFunctionButton(this.btnF9);
	        setEnabledFunctionButton(this.btnF11);
	        setEnabledFunctionButton(this.btnF12);
	        btnF7.setIcon(CAcConstant.IMAGE_REJ2);
	        btnF8.setIcon(CAcConstant.IMAGE_REG2);
	        super.setFunctionButton();
	    }

	//***************************************************************************
	//***************************************************************************



	protected JComponent onEnteredShori(SyreLiaEvent e) {
		return super.onEnteredShori(e);
	}

	//***************************************************************************
	//***************************************************************************
	//フォーカス系処理

	protected void onFocusGetShori(SyreLiaEvent e) {
		super.onFocusGetShori(e);
		// Re-evaluates button and menu enabling each time a field gains focus.
		btnControl();
	}






	//***************************************************************************
	//***************************************************************************

	// ナビゲータ系


	protected boolean onBodyEndShori(int direction,int modify){
		// Always reports true, so reaching the end of the body never blocks navigation.
		return true;
	}


	//***************************************************************************
	//***************************************************************************

	// 状態変化系

	protected void onChangedShori(SyreLiaEvent e) {
		// Only changes raised by the scroll pane go on to the base handling; every change still
		// refreshes the buttons.
		if ( e.Source instanceof CAcScrollPane ) {
			super.onChangedShori(e);
		}
		btnControl();
	}







	//***************************************************************************
	//***************************************************************************


	// イベント系処理

	protected void onConfirmShori(SyreLiaEvent e) {
		super.onConfirmShori(e);
		// The base confirm handling runs first, then MyArray.hello is called.
		MyArray.hello();
	}





	protected void this_keyPressed(KeyEvent e) {
		super.this_keyPressed(e,0,0);
	}




	//***************************************************************************
	//***************************************************************************

	// 画像表示系処理

	protected void dispContents(int topIndex) {
		// The focus is faked away and restored around the repaint, so the refill happens while no
		// field counts as focused.
		JComponent jcFrom = pnlFG.fakeFocusLost();
		if ( KessanChukiMst == null )
			dispBlankLine();
		else
			dispLine();
		pnlFG.fakeFocusGain(jcFrom);
	}


	private void dispBlankLine() {
		areNote.setText("");
	}



	private void dispLine() {

		// The note is stored escaped by finalCheck, so it is decoded here; null or whitespace-only
		// text shows an empty area.
		if (KessanChukiMst.KobetsuNote != null && KessanChukiMst.KobetsuNote.trim().length() > 0)
			areNote.setText(CSjis.decodeEscape(KessanChukiMst.KobetsuNote));

		else
			areNote.setText("");
	}


	public void dispose() {
		super.dispose();
	}

	public void show() {
		// The modified flag is cleared and the text is filled before the window appears, so the
		// first assureModify only sees the user's later edits.
		setModified(false);
		IsHyoji=true;
		dispContents(0);
		super.show();
	}


	//***************************************************************************
	//***************************************************************************

	// ボタン系処理

	protected void setTitleLabels() {
		// The label takes the window title first; the bounds and icon set after super win over
		// anything the base method sets.
		this.lblTitle.setText(getTitle());
        super.setTitleLabels();
        lblTitleImg.setBounds(new Rectangle(6, 0, 361, 32));
        lblTitle.setBounds(new Rectangle(0, 0, 359, 27));
        lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);
	}



	//***************************************************************************
	//***************************************************************************

	// フィールド系処理

	protected void setFieldToPaint() {
		super.setFieldToPaint();
	}


	//***************************************************************************
	//***************************************************************************

	// メニューアイテム系処理

	public void meiToroku_actionPerformed(ActionEvent e) {
		// The confirm menu item goes through btnF8, so menu and key share finalCheck and the
		// copy-back.
		btnF8_actionPerformed(null);
	}




    void meiClose_actionPerformed(ActionEvent e) {
    	// The close menu item shares btnF12's assureModify check.
    	btnF12_actionPerformed(null);
    }




    /**
     * Delegates to btnF7, which clears the parent's modified flag when it closes.
     */
    private void meiTorikeshi_actionPerformed(ActionEvent e) { btnF7_actionPerformed(null); }




    private void meiCopy_actionPerformed(ActionEvent e) {
     	// Copy, cut and paste hand off to the base line operations; btnControl decides whether
     	// these items are enabled.
     	lineCopy(true);
    }




    private void meiTrim_actionPerformed(ActionEvent e) {
     	lineCut(true);
    }




    private void meiPaste_actionPerformed(ActionEvent e) {
     	linePaste(true);
    }




    private void meiMidasi_actionPerformed(ActionEvent e) { btnF5_actionPerformed(null);}




    private void meiHelp_actionPerformed(ActionEvent e) { btnF1_actionPerformed(null);}




    private void meiVersion_actionPerformed(ActionEvent e) {

    }




    //***************************************************************************
	//***************************************************************************

	// ファンクションボタン系処理

    public void btnF7_actionPerformed(ActionEvent e) {
    	// If assureModify refuses, focus goes back to the current field and the window stays open.
    	if (!assureModify()) {
    		getCurrentCompo().requestFocus();
    		return;
    	}
    	// Clears the parent's modified flag before closing; nothing is copied back.
    	OyaFrame.setModifiedatSub(false);
    	dispose();
    }




    protected void btnF8_actionPerformed(ActionEvent e) {
        //ファンクションボタン押下時は強制フォーカス移動
        getCurrentCompo().requestFocus();
        // A false result, such as a cancelled line-count warning, keeps the window open with
        // nothing stored.
        if (!finalCheck())
        	return;

        // Only KobetsuNote crosses to the parent's record; no other field of the working copy is
        // copied.
        OldKessanChukiMst.KobetsuNote = KessanChukiMst.KobetsuNote;
        // Tells the parent it has unsaved changes, since its record was just altered.
        OyaFrame.setModifiedatSub(true);

    	dispose();
    }




    protected void btnF12_actionPerformed(ActionEvent e) {

    	// Closes only when assureModify agrees; unlike btnF7 it leaves the parent's modified flag
    	// alone.
    	if (assureModify())
    		dispose();
    	else
    		getCurrentCompo().requestFocus();
    }




    /**
     * Sjisでの長さが指定された長さを超えないように指定された文字列を切り取る。
     *
     * @param chk String 切り取る文字列
     * @param length int 切り取る長さ
     * @return 切り取った結果の文字列
     */
    private String cutketa(String chk, int length){
        // Null or blank input gives "". Otherwise the text is right-trimmed, cut to length
        // Shift_JIS bytes, and trimmed again in case the cut leaves trailing spaces.
        if (chk != null && chk.trim().length() > 0) {
            int len = CSjis.lengthSJis(CSjis.AcRightTrim(chk));

            return CSjis.AcRightTrim(CSjis.trimAsSJis(CSjis.AcRightTrim(chk), length));
        }
        else {
            return "";
        }
    }




    /**
     * Runs before the note is stored. Blank or whitespace-only text stores "". Otherwise, more
     * than pagesize lines asks for confirmation, and the note is stored escaped by encodeEscape
     * (dispLine decodes it); more than 4000 Shift_JIS bytes of that form is cut down to 4000. The
     * stored value is always right-trimmed.
     */
    private boolean finalCheck(){

        String temp = areNote.getText();
        String line = "";
        // Text that is empty after right-trimming skips every check and stores the right-trimmed
        // empty line.
        if(temp != null && CSjis.AcRightTrim(temp).length() > 0) {
        	line = temp;

        	//行数が一枚の注記欄の上限を超えていないか調べる
        	String[] tmpLine = CKessanChukiMst.divideIntoLines(line, linesize);

        	// Lines are counted at linesize bytes each, so with pagesize 48 a note that wraps into
        	// 49 lines shows message 180.
        	if (tmpLine.length > pagesize) {

            	int errno=180;
        		// Any answer other than OK aborts, and KobetsuNote keeps its previous value.
        		if(CMsgBox.show(this, errno, "", CMsgBox.OKCANCEL)!=CMsgBox.RTN_OK) {
        			return false;
    	    	}
        	}
        	// The 4000-byte limit is measured on the escaped form, which is what is stored and
        	// later decoded by dispLine.
        	line = CSjis.encodeEscape(line);
        	//注記が4000バイトを超えている場合は切り詰める
            if (CSjis.lengthSJis(line) > 4000){
            	// For example, an escaped note of 4100 bytes is cut by cutketa to at most 4000
            	// bytes and right-trimmed.
            	line = cutketa(line,4000);
            }
         }
        //本体への代入処理

        KessanChukiMst.KobetsuNote = CSjis.AcRightTrim(line);

    	return true;

    }




    protected void btnControl() {

    	// The confirm menu item mirrors F8 so the two can never disagree.
    	btnF4.setEnabled(isF4enabled());
    	btnF8.setEnabled(isF8enabled());
    	meiToroku.setEnabled(btnF8.isEnabled());
    	btnF7.setEnabled(isF7enabled());

    	meiCopy.setEnabled(isCopyEnabled());
    	meiPaste.setEnabled(isPasteEnabled());
    	meiTrim.setEnabled(isCutEnabled());


    	// While Shift is held, F2, F3 and F4 follow the copy, cut and paste items, replacing the
    	// F4 state set above, and the base class then shows the back-side key set.
    	if (IsShiftPressed) {
    		btnF2.setEnabled(meiCopy.isEnabled());
    		btnF3.setEnabled(meiTrim.isEnabled());
    		btnF4.setEnabled(meiPaste.isEnabled());
    		super.setBackSideFunctionVisible();
    	}

    }

    protected long getMyHelpTopic() { return 10010228L; }

    protected void this_windowOpened(WindowEvent e) {
        super.this_windowOpened(e);
        // Runs after the base opening handling so the caret lands in the note as soon as the
        // window opens.
        areNote.requestFocus();
    }
}
