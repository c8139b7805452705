/*
 * Shows a modal dialog that lists access-right template records from a CRefArray, ten rows per
 * page, and returns the one the user picks. dispContents fills the rows from TopIndex, and the
 * arrow keys, the scroll bar and the field group's body-end hook change TopIndex and redraw the
 * rows. CurrentIndex, the focused row within the page, tracks focus, and TopIndex plus
 * CurrentIndex gives the list position that Enter, F8, OK or a row button stores in FinalRec
 * before closing. Escape, F7, Close and the window close box clear FinalRec instead. Callers use
 * showDlg, which centres the dialog, blocks until it is disposed and returns FinalRec or null.
 */
package JalneNex;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;

import CmData.CAccessKenRec;
import CmData.CRefArray;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;

//アクセス権雛形表示ダイアログ
public class CAccessKenHinagataDlg extends JDialog {

//定数・変数宣言
	int MaxMeisai = 10; //１ページ内の明細数
	/**
	 * Row position within the visible page, from 0 to MaxMeisai - 1; it is not a list index.
	 */
	int CurrentIndex; //現在選択されている明細位置（ページ内の位置）
	/**
	 * List index of the record shown in the first row; the scroll bar value mirrors it.
	 */
	int TopIndex; //先頭明細のインデックス
	public JComponent NextCompo; //Entered後にフォーカスが行くコンポーネント

	CRefArray DispArray;//表示用の雛型配列
	/**
	 * Stays null when the dialog is cancelled or closed, so showDlg returns null.
	 */
	private CAccessKenRec FinalRec = null; //決定されたレコード

//以下コンポーネント
	JPanel contentPane;
	CFieldGroup pnlFG = new CFieldGroup();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	JScrollBar jScrollBar1 = new JScrollBar();
	CAcButton btnOK = new CAcButton();
	CAcButton btnCancel = new CAcButton();
	CAcButton btnKakutei = new CAcButton();
	CAcText txtB = new CAcText();
	CAcButton[] btnkakutei;
	CAcText[] txtb;
	JLabel lbl3 = new JLabel();
	JLabel lbl1 = new JLabel();

//コンストラクタ
	public CAccessKenHinagataDlg(JFrame parent, CRefArray DispArray) {
		super(parent, true);
        btnkakutei = new CAcButton[MaxMeisai];
        txtb = new CAcText[MaxMeisai];

        // A null list becomes an empty one, so later size() calls just see zero records.
        this.DispArray = (DispArray == null) ? new CRefArray() : DispArray;
        // Window events must be enabled so that processWindowEvent sees the close-box event.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
            pnlFG.setup();

            } catch(Exception e) {
            e.printStackTrace();
            }


	}

//コンポーネントの初期化
	private void jbInit() throws Exception {
		this.contentPane = (JPanel)this.getContentPane();
		this.contentPane.setLayout(null);
		this.contentPane.setBackground(CAcConstantMst.COLOR_PNL_USU);
		// Goes through the setSize override below, so any adjustment height is added here too.
		this.setSize(new Dimension(425, 314));
		this.setResizable(false);
		pnlFG.addFgKeyListener(new KeyAdapter() {
																public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		}
		);
		pnlFG.setOpaque(true);
		pnlFG.setBounds(new Rectangle(7, 12, 399, 284));
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGSub.setBounds(new Rectangle(1, 21, 397, 200));
		pnlFGSub.setLayout(null);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		btnKakutei.setBounds(new Rectangle(2, 23, 23, 20));
		btnKakutei.setToolTipText("確定");
		txtB.setFont(CAcConstant.FONT_CHAR);
		txtB.setBounds(new Rectangle(25, 23, 354, 20));
		txtB.setMargin(CAcConstant.MARGIN_CHAR);
		txtB.setAcEditable(false);
		lbl1.setBounds(new Rectangle(2, 1, 23, 20));
		lbl1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl1.setOpaque(true);
		lbl1.setBorder(BorderFactory.createEtchedBorder());
		lbl1.setBackground(CAcConstantMst.COLOR_LITERAL);
		lbl1.setForeground(Color.white);
		lbl3.setBounds(new Rectangle(25, 1, 354, 20));
		lbl3.setBackground(CAcConstantMst.COLOR_LITERAL);
		lbl3.setForeground(Color.white);
		lbl3.setBorder(BorderFactory.createEtchedBorder());
		lbl3.setOpaque(true);
		lbl3.setHorizontalAlignment(SwingConstants.CENTER);
		lbl3.setText("アクセス権雛型");
		btnOK.setText("確定（F8）");
		btnOK.setBounds(new Rectangle(69, 239, 109, 32));
		btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnCancel.setText("閉じる（F7）");
		btnCancel.setBounds(new Rectangle(197, 239, 109, 32));
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
		jScrollBar1.setBounds(new Rectangle(379, 23, 19, 196));
		jScrollBar1.setVisibleAmount(10);
		jScrollBar1.setMinimum(0);
		// These values only hold until dispContents calls setValues with the real list size.
		jScrollBar1.setMaximum(MaxMeisai - 1);
		jScrollBar1.setBlockIncrement(MaxMeisai);
		jScrollBar1.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) { onScrollBarChanged(e); }
    });

    pnlFG.setBodyInterval(20);
		btnkakutei[0] = btnKakutei;
		txtb[0] = txtB;
		contentPane.add(pnlFG, null);
		pnlFG.add(jScrollBar1, null);
		pnlFG.add(btnkakutei, null);
		pnlFG.add(txtb, null);
		pnlFG.add(lbl1, null);
		pnlFG.add(lbl3, null);
		pnlFG.add(pnlFGSub, null);
		pnlFG.add(btnOK, null);
		pnlFG.add(btnCancel, null);
		pnlFG.setBackColor(null, CAcConstantChobo.COLOR_BODY1, 1, 0);

    //ファンクションイベント
    pnlFG.addEventListener(new CFieldGroup.IEventListener() {
      public JComponent onEntered(SyreLiaEvent e) {
        if(e.Source == btnkakutei) {
					btnkakutei_entered(e); }
        else if(e.Source == btnOK) {
					btnOK_entered(); }
        else if(e.Source == btnCancel) {
					btnCancel_entered(); }
        // The field group moves focus here after an enter; onConfirm resets it to null, and a
        // blank row's button sets it to itself.
        return NextCompo;
        }
      public void onFocusGet(SyreLiaEvent e) {
				if(e.Source != btnOK && e.Source != btnCancel) {
					// e.Index is the row within the page, so the OK and Cancel buttons are skipped
					// and keep the highlighted row.
					CurrentIndex = e.Index;
					setbackcolor(e);
				}
      }

      public void onFocusLost(SyreLiaEvent e) {
      }

      public void onChanged(SyreLiaEvent e) {}

      public boolean onBodyEnd(int keyCode, int Modifiers) {
        return onBodyEndShori(keyCode, Modifiers);
        }

      public void onConfirm(SyreLiaEvent e) {
        NextCompo = null;
        }

      public boolean onCopy() { return true; }
      public boolean onPaste() { return true; }
      public boolean onCut() { return true; }
    });
		dispContents(0);
	}

	private void setFirstState() {
		if (DispArray == null)
			DispArray = new CRefArray();
		dispContents(0);
  }

//ダイアログ表示
	public void show() {
		setFirstState();
		super.show();
	}

//ダイアログの結果を取得
	public Object showDlg() {
		setMyLocation();
		show();
		return FinalRec;
	}


  private boolean onBodyEndShori(int direction, int modify) {
		int min = 0;
		int max = DispArray.size();
    boolean down = ((modify & 1) == 0);
		//上矢印キー
    if (direction == KeyEvent.VK_UP) {
      // Returning false means the key was used to scroll one line; returning true at either end
      // leaves the key to the field group. With 15 records and TopIndex 5, 5 + 10 < 15 fails, so
      // Down returns true.
      if (TopIndex > min) {
				dispContents(TopIndex - 1);
        return false;
      }
    }
    else if (direction == KeyEvent.VK_DOWN) {
			if (TopIndex + MaxMeisai < max) {
				dispContents(TopIndex + 1);
        return false;
			}
		}
		return true;
	}

//スクロールバーが変化した場合の処理
  private void onScrollBarChanged(AdjustmentEvent e) {
    // dispContents calls setValues with the same value, which can fire this listener again; the
    // early return stops that loop.
    if(e.getValue() == TopIndex) return;
    if(CurrentIndex >= 0) {
      // Moves the focused row against the scroll so the same record keeps focus, clamped to the
      // page. From TopIndex 0 and CurrentIndex 5, scrolling to 3 gives 5 - 3 = 2.
      CurrentIndex -= e.getValue() - TopIndex;
      if(CurrentIndex < 0) CurrentIndex = 0;
      if (CurrentIndex >= MaxMeisai - 1) CurrentIndex = MaxMeisai - 1;
    }
		txtb[CurrentIndex].requestFocus();
		dispContents(e.getValue());
  }

	// Field KeyListener
	private void this_keyPressed(KeyEvent e) {
		if(e.getKeyCode() == KeyEvent.VK_ENTER) {
			decided();
		}
		if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			escaped();
		}
		if (e.getKeyCode() == KeyEvent.VK_DOWN) {
			int size = DispArray.size();
			// When every record fits on one page, Down on or past the last filled row puts focus
			// back on that row. With 4 records and CurrentIndex 3, 3 >= 3 keeps focus on txtb[3].
			if (size > 0 && size <= MaxMeisai) {
				if (CurrentIndex + TopIndex >= size - 1)
					txtb[size - 1].requestFocus();
			}
		}
		if(KeyEvent.VK_F8 == e.getKeyCode()) {
			this.btnOK_entered();
		}
		else if(KeyEvent.VK_F7 == e.getKeyCode()) {
			this.btnCancel_entered();
		}
	}

//選択されたテキストボックスの色を変える
  private void setbackcolor(SyreLiaEvent e) {
    for(int i = 0; i < this.MaxMeisai; i++) {
			// Only the row whose index matches the event is highlighted; all others get the body
			// colour.
			boolean blnFlg = (e.Index == i);
			setColorofLine(i, this.txtb, blnFlg);
    }
  }

//選択された１列のテキストボックスの色を変える
	private void setColorofLine(int LineNo, CAcText[] txtLine, boolean flg) {
		if(flg) {
			txtLine[LineNo].setBackground(Color.blue);
			txtLine[LineNo].setForeground(Color.white); //白字／青地
			}
    else if(txtLine[LineNo].getBackground() != CAcConstantChobo.COLOR_BODY1) {
				txtLine[LineNo].setBackground(CAcConstantChobo.COLOR_BODY1);
				txtLine[LineNo].setForeground(Color.black); //黒字／白地
			}
	}

  private void dispContents(int newTopIndex) {
    // The focused component is saved before the rows are redrawn and given back at the end.
    JComponent lastFocus = pnlFG.fakeFocusLost();
    TopIndex = newTopIndex;
    int size = DispArray.size();
    for(int i = 0; i < MaxMeisai; i++) {
      int listIndex = i + TopIndex;
      // Rows past the end of the list, and null entries, are shown as blank text.
      if(listIndex >= size || DispArray.get(listIndex) == null) {
				dispBlankLine(i);
			}
			else dispLine(i);
    }
    // Sets value, extent, minimum and maximum together, so the thumb covers ten of
    // DispArray.size() records.
    jScrollBar1.setValues(TopIndex, MaxMeisai, 0, DispArray.size());
    pnlFG.fakeFocusGain(lastFocus);
  }

  //配列のデータを明細行に表示
  private void dispLine(int iMeisai) {
    int listIndex = iMeisai + TopIndex;
		CAccessKenRec rec = (CAccessKenRec)DispArray.get(listIndex);
	  txtb[iMeisai].setText(rec.HyojiMeisho);
  }

	//空行を表示
  private void dispBlankLine(int i) {
  	txtb[i].setText("");
	}

	//ダイアログをキャンセル・クローズ
	private void escaped() {
		FinalRec = null;
		this.dispose();
	}

	//ダイアログをＯＫ・クローズ
	private void decided() {
		// Turns the page row into a list index: TopIndex 4 plus CurrentIndex 2 picks record 6.
		int i = this.CurrentIndex + this.TopIndex;
		// On a blank row nothing is stored and the dialog stays open.
		if (i < DispArray.size()) {
			FinalRec = (CAccessKenRec)DispArray.get(i);
			this.dispose();
		}
	}

	//確定ボタンが確定された場合
	private void btnkakutei_entered(SyreLiaEvent e) {
	  // A row button on a blank row keeps focus on itself instead of closing the dialog.
	  if(e.Index + TopIndex < DispArray.size())
			this.decided();
		else NextCompo = btnkakutei[e.Index];
	}

	//ＯＫボタンが押された場合
	private void btnOK_entered() {
		this.decided();
	}

	//キャンセルボタンが押された場合
	private void btnCancel_entered() {
		this.escaped();
	}

	private void setMyLocation(){
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		// Clamping keeps the centring offsets non-negative, so an oversized dialog is placed at
		// the screen origin.
		if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;

		this.setLocation((screenSize.width - frameSize.width) / 2 , (screenSize.height - frameSize.height) / 2);
	}

	/**
	 * The close box is routed to escaped instead of the default handling, so closing never
	 * confirms a record.
	 */
	protected void processWindowEvent(WindowEvent e) {
		//×ボタンでの終了操作は確定されないようにする
		if(e.getID() == WindowEvent.WINDOW_CLOSING)
			escaped();
		else
			super.processWindowEvent(e);
	}

	//調整値がある場合はその分を高さに加算する
	public void setSize(Dimension d){
		// With an adjustment of 20, the requested 425 x 314 becomes 425 x 334.
		int adjustSize = CAcConstant.getAdjustSize(this);
		if(adjustSize > 0){
			super.setSize(new Dimension(d.width,d.height+adjustSize));
		}else{
			super.setSize(d);
		}
	}

}
