/*
 * A modal confirmation dialog that asks whether to run the preview and shows a caller-supplied
 * year-month string beside the question. The constructor lays out fixed-position labels and OK,
 * Cancel and Help buttons, then stores the text. showDlg centres the window, fills the label and
 * blocks in show() until a handler disposes it, then returns Result. Enter on a button, Escape, F1
 * and the window's close box all go through the same handlers, and each closing path sets Result
 * before dispose. Focus events record the focused component so that paint can outline it.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;

import CmData.CHelpTopics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

//プレビューで使用
public class CShikinguriPreviewDlg extends JDialog {
	
	JPanel contentPane;
	CFieldGroup pnlFG = new CFieldGroup();
	CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();


	JLabel lblMessage = new JLabel();
	JLabel lblNengetsu = new JLabel();
	CAcButton btnOK = new CAcButton();
	CAcButton btnCancel = new CAcButton();
	CAcButton btnHelp = new CAcButton();
	String  Nengetsu;
	private JComponent NextCompo; // 一時格納用
	private Object CurrentField;
	/**
	 * Every closing path sets this explicitly, so the initial true matters only if the dialog is
	 * disposed some other way.
	 */
	boolean Result = true; //OKを選択した場合 true
	Border border1;
	Border border2;


	/**
	 * Layout exceptions are printed and swallowed, so a dialog can still be returned half built;
	 * the year-month text reaches the label only in showDlg.
	 */
	public CShikinguriPreviewDlg(Frame frame, String nengetsu) {
		super(frame,true);
		try {
			jbInit();
			pnlFG.setup();
			Nengetsu = nengetsu;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void  jbInit() throws Exception {
		contentPane = (JPanel)  this.getContentPane();
		border1 = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),BorderFactory.createEmptyBorder(0, 2, 0, 0));
		border2 = BorderFactory.createEmptyBorder(0, 2, 0, 0);
		// With no layout manager, every child is placed by the absolute rectangles below, so
		// resizing the window means editing those rectangles by hand.
		contentPane.setLayout(null);
		this.getContentPane().setBackground(CAcConstantDenpyo.COLOR_PNL1);
		// This goes through the overridden setSize at the end of the class, so the real height can
		// exceed 140 by the title-bar adjustment.
		this.setSize(new Dimension(450, 140));
		this.setTitle("資金繰予定表");
		this.setResizable(false);
		pnlFG.setBounds(new Rectangle(0, 0, 450, 120));
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		pnlFGBdSub.setBackground(CAcConstantDenpyo.COLOR_PNL_USU);
		pnlFGBdSub.setBorder(border2);
		pnlFGBdSub.setBounds(new Rectangle(-1, 0, 450, 68));
		pnlFGBdSub.setLayout(null);
		lblMessage.setFont(CAcConstant.FONT_BODYLITERAL);
		lblMessage.setOpaque(false);
		lblMessage.setBounds(new Rectangle(18, 19, 225, 29));
		lblMessage.setHorizontalAlignment(SwingConstants.CENTER);
		lblMessage.setText("プレビューを実行してよろしいですか？");
		lblNengetsu.setBounds(new Rectangle(249, 23, 170, 20));
		lblNengetsu.setBackground(Color.white);
		lblNengetsu.setBorder(border1);
		lblNengetsu.setOpaque(true);
		lblNengetsu.setRequestFocusEnabled(false);
		btnOK.setText("OK");
		btnOK.setBounds(new Rectangle(61, 78, 100, 26));
		btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnCancel.setBounds(new Rectangle(181, 78, 100, 26));
		btnCancel.setText("ｷｬﾝｾﾙ");
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setText("ﾍﾙﾌﾟ(F1)");
		btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnHelp.setBounds(new Rectangle(301, 78, 100, 26));
		// Key presses seen by the field group are forwarded to this_keyPressed, where Escape
		// cancels and F1 opens help.
		pnlFG.addFgKeyListener(new KeyAdapter(){
			public void keyPressed(KeyEvent e){
				this_keyPressed(e);
			}});
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGBdSub, null);
		pnlFG.add(btnOK, null);
		pnlFG.add(btnCancel, null);
		pnlFG.add(btnHelp, null);
		pnlFGBdSub.add(lblNengetsu, null);
		pnlFGBdSub.add(lblMessage, null);
		
		
		// Only Enter and focus-get do real work here; copy, paste and cut return false, and
		// bodyEnd always returns true.
		pnlFG.addEventListener(new CFieldGroup.IEventListener() {
			public JComponent onEntered( SyreLiaEvent e) {
				
				return entered(e);
			}
			public void onFocusGet( SyreLiaEvent e) {
				focusGet(e);				
			}
			public void onFocusLost( SyreLiaEvent e) {
				focusLost(e);				
			}
			public void onChanged( SyreLiaEvent e) {
				changed(e);				
			}
			public boolean onBodyEnd( int keyCode, int modifiers) {
				return bodyEnd(keyCode, modifiers);
			}
			public void onConfirm( SyreLiaEvent e) {
				confirm(e);				
			}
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
	
		pnlFG.setModeSensitive(true);

		pnlFG.changeMode(true, null);
	}
	/**
	 * super runs first so normal window handling happens before the close box is treated as
	 * Cancel, giving Result false.
	 */
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);

		if (e.getID() == WindowEvent.WINDOW_CLOSING) {

			btnCancelShori();

		}
	}
	/**
	 * NextCompo is only ever set to null here, by confirm, so this handler always returns null
	 * after running the chosen button's action.
	 */
	private JComponent entered( SyreLiaEvent e) { // エンターが押された場合の処理
		if (e.Source == btnOK) {
			btnOKShori();
		}else if (e.Source == btnCancel) {
			btnCancelShori();
		}else if (e.Source == btnHelp) {
			btnHelpShori();
		}
		return NextCompo; // 格納したコンポーネントを返す
	}
	private void btnOKShori(){
		Result =true;
		dispose();
	}
	private void btnCancelShori(){
		Result =false;
		dispose();
	}
	private void btnHelpShori() {
		// Focus moves to the Help button first, so the outline drawn by paint follows the key that
		// triggered help, such as F1.
		btnHelp.requestFocus();
		final int helpCallNo = 10050021;
		CHelpTopics.showHelp(helpCallNo);
	}

	private void focusGet( SyreLiaEvent e) {
		// Storing the source lets getCurrentCompo pick the outlined component, and repaint
		// triggers paint so the outline moves at once.
		CurrentField = e.Source;
		this.repaint();
	}
	private void focusLost( SyreLiaEvent e) {
	}
	private void changed( SyreLiaEvent e) {
	}
	private boolean bodyEnd( int keyCode, int modifiers) {
		return true;
	}
	private void confirm( SyreLiaEvent e) {
		NextCompo = null;
	}
	void this_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE){
			btnCancelShori();
		}else if (e.getKeyCode() == KeyEvent.VK_F1){
			btnHelpShori();
		}
	}
	/**
	 * Before any focus event arrives, the OK button is outlined. The cast assumes every event
	 * source is a JComponent.
	 */
	private JComponent getCurrentCompo() {
		if (CurrentField != null) {
			return (JComponent) CurrentField;
		} else {
			return btnOK;
		}
	}
	public void paint(Graphics g) {
		super.paint(g);
		// ｺﾝﾎﾟｰﾈﾝﾄの外枠表示
		CCommon.paintCurCompo(this, g, getCurrentCompo());
	}
	public boolean showDlg(){
		setMyLocation();
		lblNengetsu.setText(Nengetsu);
		//show()に入るとmodalとなり、Disposeした時点で制御が戻ってくる
		show();
		return Result;
	}

	private void setMyLocation() {
		Dimension DisplaySize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension winSize = this.getSize();
		// The size is clamped to the screen so the computed origin is never negative; on a 1920 by
		// 1080 screen, a 450 by 160 dialog is placed at (735, 460).
		if (winSize.height > DisplaySize.height) {
			winSize.height = DisplaySize.height;
		}
		if (winSize.width > DisplaySize.width) {
			winSize.width = DisplaySize.width;
		}
		this.setLocation((DisplaySize.width - winSize.width) / 2, (DisplaySize.height - winSize.height) / 2);
	}

    //ここでタイトルバーの高さを設定する。
    public void setSize(Dimension d){
    		// A positive adjustment is added to the requested height only; for example, an
    		// adjustment of 20 turns 450 by 140 into 450 by 160, while zero or negative leaves the
    		// size unchanged.
    		int adjustsize = CAcConstant.getAdjustSize(this);
        if (adjustsize > 0){
        		super.setSize(new Dimension(d.width,d.height + adjustsize));
        }else{
        		super.setSize(d);
        }
    }
}
