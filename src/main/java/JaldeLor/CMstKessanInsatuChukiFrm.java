/*
 * Provides a dialog for editing two free-text notes on a closing-statement note record: one for
 * the balance sheet (貸借対照表) and one for the income statement (損益計算書). The constructor clones the
 * record passed by the parent frame, and show fills both text areas from that clone, decoding the
 * stored escaped text. Confirming (F8 or the menu) runs finalCheck, which escapes, line-counts and
 * byte-limits each area into the clone, then copies both notes into the parent's record and calls
 * setModifiedatSub(true) on the parent. Cancel (F7) goes through assureModify and reports false to
 * the parent; close (F12) goes through assureModify and notifies the parent of nothing. Menu items
 * forward to the function-button handlers, so both paths share the same behaviour.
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
import java.awt.Color;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Relies on the base frame for the function buttons, CurrentField, NextCompo, IsShiftPressed and
 * the modify check used by the handlers below.
 */
public class CMstKessanInsatuChukiFrm extends CJaldeLorFrm {
	JPanel contentPane;

	CFieldGroupEntry pnlFG = new CFieldGroupEntry();

	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
	
	CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();

	CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

	private CMstArray MyArray;
	/**
	 * KessanChukiMst is the clone that finalCheck writes into; OldKessanChukiMst is changed only
	 * by btnF8_actionPerformed, so cancelling leaves the parent's record as it was.
	 */
	private CKessanChukiMst OldKessanChukiMst, KessanChukiMst;	// Oldは親クラスのオブジェクト
	private CMstKessanInsatuFrm OyaFrame;
	private String HeaderKikanTitle = "";
	
	/**
	 * The same width is given to both text areas' delimiter setting and to divideIntoLines in
	 * finalCheck, so changing it here keeps display and line counting consistent.
	 */
	private int linesize = 80;
	JLabel lblTaishakuTaisho = new JLabel();
	JLabel lblSonekiKeisan = new JLabel();
	CAcScrollPane scpTaishakuTaisho = new CAcScrollPane();
	CAcScrollPane scpSonekiKeisan = new CAcScrollPane();
	
	CAcTextArea areTaishakuTaisho = new CAcTextArea();
	CAcTextArea areSonekiKeisan = new CAcTextArea();
	
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenu menEdit = new JMenu();
    JMenu menIdo = new JMenu();
    JMenu menHelp = new JMenu();
    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiPrint = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenuItem meiMidasi = new JMenuItem();
    JMenuItem meiHelp = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();

	JLabel lblNendoCycleMeisho = new JLabel();
	

	public CMstKessanInsatuChukiFrm(CMstKessanInsatuFrm OyaFrm, CMstArray mstArray, CKessanChukiMst model, String HeaderTitle)
			throws CAcInstanceException {
		super();
		try {
			OyaFrame = OyaFrm;
			MyArray = mstArray;
			OldKessanChukiMst = model;
			// Editing works on a clone, so text typed here never reaches the parent's record
			// unless the user confirms.
			KessanChukiMst = (CKessanChukiMst) OldKessanChukiMst.clone();
			// Must be assigned before jbInit, which copies it into lblNendoCycleMeisho.
			HeaderKikanTitle = HeaderTitle;

			// Window events are enabled so processWindowEvent receives the closing event.
			enableEvents(AWTEvent.WINDOW_EVENT_MASK);
			jbInit();

			// setup runs once jbInit has placed every child into pnlFG.
			pnlFG.setup();

			pnlFG.setUseCtrlEnter();
			
		} catch (CAcException e) {
			// Entry-framework failures are rethrown to the caller as an instantiation failure; any
			// other exception is only printed, and the constructor returns normally.
			throw new CAcInstanceException(e);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Component の初期化
	public void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();
		this.getContentPane().setBackground(CAcConstantDenpyo.COLOR_PNL1);
		contentPane.setLayout(null);
		this.setSize(new Dimension(800, 600));
		this.setTitle("注記設定");
		this.setJMenuBar(jMenuBar1);
		
        jMenuBar1.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		pnlFG.setBounds(new Rectangle(0, 1, 796, 558));
		pnlFG.setLayout(null);
		pnlFG.setBodyInterval(40);
		pnlFG.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlHdFGSub.setBounds(new Rectangle(2, 37, 792, 34));
		pnlHdFGSub.setLayout(null);
		pnlHdFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		pnlBdFGSub.setBounds(new Rectangle(2, 70, 792, 410));
		pnlBdFGSub.setLayout(null);
		pnlBdFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		lblTaishakuTaisho.setText("貸借対照表");
		lblTaishakuTaisho.setForeground(Color.white);
		lblTaishakuTaisho.setBackground(CAcConstantDenpyo.COLOR_LBLA);
		lblTaishakuTaisho.setFont(CAcConstant.FONT_BODYLITERAL);
		lblTaishakuTaisho.setHorizontalAlignment(SwingConstants.CENTER);
		lblTaishakuTaisho.setOpaque(true);
		lblTaishakuTaisho.setBorder(BorderFactory.createLoweredBevelBorder());
		lblTaishakuTaisho.setBounds(new Rectangle(3, 6, 90, 21));
		
		lblSonekiKeisan.setText("損益計算書");
		lblSonekiKeisan.setForeground(Color.white);
		lblSonekiKeisan.setBackground(CAcConstantDenpyo.COLOR_LBLA);
		lblSonekiKeisan.setFont(CAcConstant.FONT_BODYLITERAL);
		lblSonekiKeisan.setHorizontalAlignment(SwingConstants.CENTER);
		lblSonekiKeisan.setOpaque(true);
		lblSonekiKeisan.setBorder(BorderFactory.createLoweredBevelBorder());
		lblSonekiKeisan.setBounds(new Rectangle(5, 206, 90, 21));
		
		scpTaishakuTaisho.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scpTaishakuTaisho.setBounds(new Rectangle(3, 28, 780, 174));
		
		// Both areas get the same delimiter width that finalCheck uses when splitting text into
		// lines.
		areTaishakuTaisho.setDelimLine(new int[]{linesize}, false);
		areTaishakuTaisho.setFont(CAcConstant.FONT_CHAR);
		areTaishakuTaisho.setMargin(CAcConstant.MARGIN_CHAR);
		
		scpSonekiKeisan.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scpSonekiKeisan.setBounds(new Rectangle(5, 228, 780, 174));
		
		areSonekiKeisan.setDelimLine(new int[]{linesize}, false);
		areSonekiKeisan.setFont(CAcConstant.FONT_CHAR);
		areSonekiKeisan.setMargin(CAcConstant.MARGIN_CHAR);

		// メニューバー設定
        menFile.setMnemonic('F');

        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        menEdit.setText("編集（E）");
        menEdit.setMnemonic('E');
        menEdit.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        
        menHelp.setText("ヘルプ（H）");
        menHelp.setMnemonic('H');
        menHelp.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        
        menIdo.setMnemonic('I');
        menIdo.setText("移動（I）");
        menIdo.setBackground(CAcConstantMst.COLOR_PNL1);

        meiToroku.setText("確定（S）");
        meiToroku.setMnemonic('S');
        meiToroku.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_S,
                ActionEvent.CTRL_MASK,
                false));
        meiToroku.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiToroku.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						meiToroku_actionPerformed(e);
					}
				});
		
        meiPrint.setMnemonic('P');
        meiPrint.setText("印刷（P）");
        meiPrint.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_P,
                ActionEvent.CTRL_MASK,
                false));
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
        meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C,
        		ActionEvent.CTRL_MASK,
        		false));
        meiCopy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	meiCopy_actionPerformed(e);
            }
        });

        meiTrim.setMnemonic('T');
        meiTrim.setText("切り取り（T）");
        meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_X,
                ActionEvent.CTRL_MASK,
                false));
        meiTrim.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	meiTrim_actionPerformed(e);
            }
        });

        meiPaste.setMnemonic('P');
        meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPaste.setText("貼り付け（P）");
        meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_V,
                ActionEvent.CTRL_MASK,
                false));
        meiPaste.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	meiPaste_actionPerformed(e);
            }
        });

        meiTorikeshi.setText("取消（K）");
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	meiTorikeshi_actionPerformed(e);
            }
        });

        meiMidasi.setMnemonic('M');
        meiMidasi.setText("見出しへ（M）");
        meiMidasi.setBackground(CAcConstantMst.COLOR_PNL1);
        meiMidasi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	meiMidasi_actionPerformed(e);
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

        // The period title comes from the constructor argument, so jbInit depends on the
        // constructor's assignment order.
        lblNendoCycleMeisho.setText(HeaderKikanTitle);
        lblNendoCycleMeisho.setBounds(new Rectangle(32, 7, 404, 20));
        lblNendoCycleMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
        lblNendoCycleMeisho.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		// コンポーネントの配置
		scpTaishakuTaisho.getViewport().add(areTaishakuTaisho, null);
		scpSonekiKeisan.getViewport().add(areSonekiKeisan, null);
		
		contentPane.add(pnlFG, null);

		pnlFG.add(pnlHdFGSub, null);
		pnlHdFGSub.add(lblNendoCycleMeisho, null);

		pnlFG.add(pnlBdFGSub, null);
		pnlBdFGSub.add(scpTaishakuTaisho, null);
		pnlBdFGSub.add(scpSonekiKeisan, null);
		pnlBdFGSub.add(lblSonekiKeisan, null);
		pnlBdFGSub.add(lblTaishakuTaisho, null);
		
        // Only the file, move and help menus are placed on the bar; copy, cut, paste and cancel
        // are reached through their accelerators and the function buttons.
        jMenuBar1.add(menFile);
        jMenuBar1.add(menIdo);
        jMenuBar1.add(menHelp);
        menFile.add(meiToroku);
        menFile.add(meiClose);
        menIdo.add(meiMidasi);
        menHelp.add(meiHelp);

		setEntryFrmItems(pnlFG, 0, 0, areSonekiKeisan, areSonekiKeisan);
		addListeners();
	}

	// ウィンドウを閉じるときは破棄する
	protected void processWindowEvent(WindowEvent e) {
		// Closing the window disposes it directly, without the assureModify check that F12
		// performs and without notifying the parent; every other window event goes to the base
		// class.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			dispose();
		} else {
			super.processWindowEvent(e);
		}
	}

	protected void setFunctionButton() {
        // The function keys this dialog uses are set up here, and F7/F8 get the cancel and
        // register icons, before the base class finishes the setup.
        setEnabledFunctionButton(btnF2);
        setEnabledFunctionButton(btnF3);
        setEnabledFunctionButton(btnF4);
        setEnabledFunctionButton(btnF6);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF11);
        setEnabledFunctionButton(btnF12);
		btnF7.setIcon(CAcConstant.IMAGE_REJ2);
		btnF8.setIcon(CAcConstant.IMAGE_REG2);
		super.setFunctionButton();
	}

	protected JComponent onEnteredShori(SyreLiaEvent event) {
		return super.onEnteredShori(event);
	}

	protected void onFocusGetShori(SyreLiaEvent event) {
		super.onFocusGetShori(event);
		// Button and menu enablement is refreshed each time a field gains focus.
		btnControl();
	}

	// このクラスには無し
	protected boolean onBodyEndShori(int direction,int modify) {
		return true;
	}

	protected void onChangedShori(SyreLiaEvent event) {
		// Only change events raised by a scroll pane are passed to the base class; changes in a
		// text area skip it but still refresh the buttons.
		if (event.Source instanceof CAcScrollPane) {
			super.onChangedShori(event);
		}
		btnControl();
	}

	protected void onConfirmShori(SyreLiaEvent event) {
		super.onConfirmShori(event);

		MyArray.hello();
		// Confirming in the 損益計算書 area sends focus back to the 貸借対照表 area, so confirmation cycles
		// between the two areas.
		if (event.Source == areSonekiKeisan) {
			NextCompo = areTaishakuTaisho;
		}
	}

	protected void this_keyPressed(KeyEvent e) {
		super.this_keyPressed(e, 0, 0);
	}

	protected void dispContents(int topIndex) {
		// The focused component is saved before the areas are rewritten and restored afterwards,
		// so redisplay does not move the user's focus.
		JComponent Compo = pnlFG.fakeFocusLost();

		// A null working record shows both areas empty rather than failing in dispLine.
		if (KessanChukiMst == null) {
			dispBlankLine();
		} else {
			dispLine();
		}
		pnlFG.fakeFocusGain(Compo);
	}

	
	private void dispBlankLine()  {
		areTaishakuTaisho.setText("");
		areSonekiKeisan.setText("");
	}
	

	private void dispLine()  {
		// A null or whitespace-only stored note shows an empty area; otherwise decodeEscape turns
		// the escaped stored form, which finalCheck produces with encodeEscape, back into editable
		// text.
		if(KessanChukiMst.BsNote!=null && KessanChukiMst.BsNote.trim().length()>0) {
			areTaishakuTaisho.setText(CSjis.decodeEscape(KessanChukiMst.BsNote));
		}
		else {
			areTaishakuTaisho.setText("");
		}
		
		if(KessanChukiMst.PlNote!=null && KessanChukiMst.PlNote.trim().length()>0) {
			areSonekiKeisan.setText(CSjis.decodeEscape(KessanChukiMst.PlNote));
		}
		else {
			areSonekiKeisan.setText("");
		}
	}
	
	public void dispose() {
		super.dispose();
	}

	public void show() {
		// The modified flag is cleared and the contents loaded before super.show, so the window
		// first appears already filled and unmodified each time it is shown.
		setModified(false);
		IsHyoji = true;
		dispContents(0);

		super.show();
	}

	protected void setTitleLabels() {
		lblTitle.setText(getTitle());
		super.setTitleLabels();
		lblTitleImg.setBounds(new Rectangle(6, 0, 361, 32));
		lblTitle.setBounds(new Rectangle(0, 0, 359, 27));
		lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);
	}

	protected void setFieldToPaint() {
		super.setFieldToPaint();
	}

	public void meiToroku_actionPerformed(ActionEvent e) {
		btnF8_actionPerformed(null);
	}
	
	void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);
	}

	private void meiTorikeshi_actionPerformed(ActionEvent e) {
		btnF7_actionPerformed(null);
	}

	private void meiCopy_actionPerformed(ActionEvent e) {
		lineCopy(true);
	}
	
	private void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}

	private void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
	}
	
	protected void btnF5_actionPerformed(ActionEvent e) {
		// CurrentField is compared with the scroll pane, not the text area: when it is the 貸借対照表
		// pane, focus jumps to 損益計算書, and from any other field it jumps to 貸借対照表, matching the
		// labels set in btnControl.
		if(CurrentField == scpTaishakuTaisho) {
			areSonekiKeisan.requestFocus();
		}
		else {
			areTaishakuTaisho.requestFocus();
		}
	}

	private void meiMidasi_actionPerformed(ActionEvent e) {
		btnF5_actionPerformed(null);
	}

	private void meiHelp_actionPerformed(ActionEvent e) {
		btnF1_actionPerformed(null);
	}

	private void meiVersion_actionPerformed(ActionEvent e) {
	}

	
	public void btnF7_actionPerformed(ActionEvent e) {
		// When assureModify returns false, the dialog stays open and focus returns to the current
		// component; otherwise the parent is told nothing changed and the dialog closes.
		if (!assureModify()) {
			getCurrentCompo().requestFocus();
			return;
		}

		OyaFrame.setModifiedatSub(false);
		
		dispose();
	}

	protected void btnF8_actionPerformed(ActionEvent e) {
		// Focus is re-requested before validation; if finalCheck fails, it moves focus to the
		// offending area itself and nothing is copied.
		getCurrentCompo().requestFocus();
		
		if (!finalCheck())
			return;

		// This is the only place the parent's record is written: both notes are copied from the
		// validated clone, then the parent is flagged as modified.
		OldKessanChukiMst.BsNote = KessanChukiMst.BsNote;
		OldKessanChukiMst.PlNote = KessanChukiMst.PlNote;
		
		OyaFrame.setModifiedatSub(true);
		
		dispose();
	}
	

	protected void btnF12_actionPerformed(ActionEvent e) {
		// The dialog closes only when assureModify returns true; the parent's modified flag is not
		// touched on this path.
		if (assureModify()) {
			dispose();
		}
		else {
			getCurrentCompo().requestFocus();
		}
	}
	
	// SJISのバイト数で指定桁に切り詰める
	private String cutketa(String trimstr, int keta) {
		// Null or blank input returns an empty string. Otherwise the text is right-trimmed, cut by
		// trimAsSJis to keta Shift_JIS bytes, and right-trimmed again, since the cut can leave
		// trailing blanks.
		if (trimstr != null && trimstr.trim().length() > 0) {
			CSjis.lengthSJis(CSjis.AcRightTrim(trimstr));
			return CSjis.AcRightTrim(CSjis.trimAsSJis(
					CSjis.AcRightTrim(trimstr), keta));
		}
		return "";
	}
	
	// 行数超過を確認し、4000バイトを超える注記は切り詰めて保持する
	private boolean finalCheck() {
		// At most 8 lines per note are expected. If divideIntoLines returns 9 or more pieces, a
		// confirmation box appears; answering OK keeps every line, and nothing is removed.
		int rowsize = 8;
		
		String tmpnote, trtmpnote1, trtmpnote2;
		// These default to empty, so an area left blank stores an empty note.
		tmpnote = "";
		trtmpnote1 = "";
		trtmpnote2 = "";
		
		// areTaishakuTaishoチェック
		tmpnote = areTaishakuTaisho.getText();

		// Only text that is non-empty after right-trimming is validated; a blank area skips both
		// the line check and the byte check.
		if (tmpnote != null
				&& CSjis.AcRightTrim(tmpnote).length() > 0)
		{
			// Lines are counted on the text as typed (the escaped form has no line breaks left), and
			// the 4000-byte limit applies to the escaped form, as it is stored.
			trtmpnote1 = CSjis.encodeEscape(CSjis.AcRightTrim(tmpnote));

			int line = CKessanChukiMst.divideIntoLines(CSjis.AcRightTrim(tmpnote),linesize).length;
			
			if (line > rowsize) {
				// Any answer other than OK aborts the confirm, puts focus on the 貸借対照表 area and
				// returns before either note is written.
				if (CMsgBox.show(this, 180, "貸借対照表",
						CMsgBox.OKCANCEL) != CMsgBox.RTN_OK)
				{
					areTaishakuTaisho.requestFocus();
					return false;

				}
			}
			// The 4000-byte limit is measured on the escaped Shift_JIS form; a longer note is cut
			// silently to 4000 bytes with no message.
			if(CSjis.lengthSJis(trtmpnote1)>4000) {
				trtmpnote1 = cutketa(trtmpnote1, 4000);
			}
			
		}
		
		// areSonekiKeisanチェック
		tmpnote = areSonekiKeisan.getText();
		
		if (tmpnote != null
				&& CSjis.AcRightTrim(tmpnote).length() > 0)
		{
			trtmpnote2 = CSjis.encodeEscape(CSjis.AcRightTrim(tmpnote));

			if (CKessanChukiMst.divideIntoLines(CSjis.AcRightTrim(tmpnote),linesize).length > rowsize) {
				// Cancelling here also returns before anything is written, even if the 貸借対照表 area
				// has already passed.
				if (CMsgBox.show(this, 180, "損益計算書",
						CMsgBox.OKCANCEL) != CMsgBox.RTN_OK)
				{
					areSonekiKeisan.requestFocus();
					return false;

				}
			}
			if(CSjis.lengthSJis(trtmpnote2)>4000) {
				trtmpnote2 = cutketa(trtmpnote2, 4000);
			}
			
		}
		
		// Both notes are written only here, after both areas pass, so cancelling on either area
		// leaves the working copy unchanged. The first area (貸借対照表) is stored in BsNote and the
		// second (損益計算書) in PlNote, matching the mapping used by dispLine.
		KessanChukiMst.BsNote = CSjis.AcRightTrim(trtmpnote1);
		KessanChukiMst.PlNote = CSjis.AcRightTrim(trtmpnote2);

		return true;
	}

	
	protected void btnControl() {
		// F4 is first set from isF4enabled, but while Shift is held it is overwritten below with
		// the paste state.
		btnF4.setEnabled(isF4enabled());

		btnF8.setEnabled(isF8enabled());
		// Each menu item copies its button's enabled state, so the two ways of issuing a command
		// always agree.
		meiToroku.setEnabled(btnF8.isEnabled());

		btnF7.setEnabled(isF7enabled());
		meiTorikeshi.setEnabled(btnF7.isEnabled());
		
		// The F5 icon and menu label name the area F5 will move to, using the same scroll-pane
		// test as btnF5_actionPerformed.
		if(CurrentField == scpTaishakuTaisho) {
			btnF5.setIcon(CAcConstant.IMAGE_MOV52);
			meiMidasi.setText("損益計算書へ（M）");
		}
		else {
			btnF5.setIcon(CAcConstant.IMAGE_MOV51);
			meiMidasi.setText("貸借対照表へ（M）");
		}
		btnF5.setEnabled(isF5enabled());
		meiMidasi.setEnabled(btnF5.isEnabled());
		
		meiCopy.setEnabled(isCopyEnabled());
		meiPaste.setEnabled(isPasteEnabled());
		meiTrim.setEnabled(isCutEnabled());
		
        // While Shift is held, F2, F3 and F4 act as copy, cut and paste and take those menu items'
        // enabled states before the alternate button set is shown.
        if (IsShiftPressed) {
        	btnF2.setEnabled(meiCopy.isEnabled());
        	btnF3.setEnabled(meiTrim.isEnabled());
        	btnF4.setEnabled(meiPaste.isEnabled());
        	setBackSideFunctionVisible();
        }
	}

	protected long getMyHelpTopic() {
		return 10010212;
	}

	protected void this_windowOpened(WindowEvent e) {
		super.this_windowOpened(e);
		// After the base class handles the open event, focus starts in the 貸借対照表 area.
		areTaishakuTaisho.requestFocus();
	}

}
