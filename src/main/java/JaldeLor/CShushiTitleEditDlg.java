/*
 * A modal dialog for editing seven income-and-expenditure titles that a shared
 * CMstShushiItemsFrm.CShushiCtrl stores under the codes 10, 20, 30 and 40 (the four sections) and
 * 81, 82 and 83 (the three difference lines). jbInit builds the fixed layout, registers the
 * field-group callbacks and fills the fields from the control object through dispDetail. showDlg
 * blocks until the dialog is disposed. OK checks that no field is blank, writes all seven texts
 * back and closes. Cancel, Escape and closing the window close without writing and leave the
 * result false.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcText;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/*
 *  収支計算書タイトルの編集
 */
public class CShushiTitleEditDlg extends JDialog{
	private JFrame Motoframe;
	/**
	 * The shared control object that titles are read from and written back to, keyed by the same
	 * seven codes in dispDetail and btnToroku_entered.
	 */
	private CMstShushiItemsFrm.CShushiCtrl mShushiCtrl;

	/**
	 * The component handed back to the field group from onEnteredShori; onConfirmShori clears it
	 * to null.
	 */
	private JComponent	NextCompo;
	/**
	 * The source of the last focus event, used by getCurrentCompo for the highlight and for where
	 * focus stays after a failed check.
	 */
	private Object CurrentField;
	/**
	 * Set by onChangedShori on any text edit; it decides whether OK reports a confirmed change.
	 */
	private boolean IsModified = false;
	/**
	 * Returned by showDlg; only btnToroku_entered sets it true, and btnCancel_entered resets it to
	 * false.
	 */
	private boolean IsKakutei = false;

	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();

	CAcText txtBunrui1= new CAcText(2);
	CAcText txtBunrui2= new CAcText(2);
	CAcText txtBunrui3= new CAcText(2);
	CAcText txtBunrui4= new CAcText(2);
	CAcText txtSagaku1= new CAcText(2);
	CAcText txtSagaku2= new CAcText(2);
	CAcText txtSagaku3= new CAcText(2);

	// 確定ボタン
	CAcButton btnToroku = new CAcButton();
	// キャンセルボタン
	CAcButton btnCancel = new CAcButton();

	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel10 = new JLabel();
	JLabel jLabel11 = new JLabel();
	JLabel jLabel12 = new JLabel();
	JLabel jLabel13 = new JLabel();

	public CShushiTitleEditDlg(JFrame frm, CMstShushiItemsFrm.CShushiCtrl shushiCtrl){
		// The true flag makes the dialog modal, so show() in showDlg does not return until dispose
		// is called.
		super(frm, true);
		// Window events must be enabled here, or the override of processWindowEvent would not see
		// the close request.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try{
			Motoframe = frm;
			mShushiCtrl = shushiCtrl;
			// Any exception from building or loading the fields is printed and swallowed, so the
			// constructor still returns a dialog that may be only partly set up.
			jbInit();
			// Called after jbInit, so every field, button and listener is already attached to
			// pnlFG.
			pnlFG.setup();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * コンポーネント初期化
	 */
	public void jbInit() throws Exception{
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
		// Goes through the setSize override below, which can add a height correction on top of
		// 312.
		this.setSize(new Dimension(375, 312));
		this.setResizable(false);
		this.setTitle("収支計算書タイトル編集");

		pnlFG.setBodyInterval(20);
		pnlFG.setOpaque(true);
		pnlFG.setBounds(new Rectangle(-4, 0, 379, 310));
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);

		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
		pnlFGSub.setBounds(new Rectangle(2, 0, 376, 234));
		pnlFGSub.setLayout(null);

		pnlFGBdSub.setBounds(new Rectangle(8, 4, 347, 212));
		pnlFGBdSub.setLayout(null);
		pnlFGBdSub.setOpaque(true);
		pnlFGBdSub.setBackground(CAcConstant.COLOR_PNL_MID);
		pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());

		jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel5.setHorizontalTextPosition(SwingConstants.LEADING);
		jLabel5.setText("Ⅰ");
		jLabel5.setBounds(new Rectangle(40, 21, 28, 25));

		txtBunrui1.setMargin(CAcConstant.MARGIN_CHAR);
		txtBunrui1.setFont(CAcConstant.FONT_CHAR);
		txtBunrui1.setHorizontalAlignment(SwingConstants.LEFT);
		txtBunrui1.setBounds(new Rectangle(80, 23, 164, 20));

		jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel6.setHorizontalTextPosition(SwingConstants.LEADING);
		jLabel6.setText("Ⅱ");
		jLabel6.setBounds(new Rectangle(31, 41, 37, 25));

		txtBunrui2.setMaxLen(70);
		txtBunrui2.setBounds(new Rectangle(80, 43, 164, 20));

		jLabel1.setText("収支の部");
		jLabel1.setBounds(new Rectangle(247, 21, 78, 25));

		txtBunrui3.setMaxLen(70);
		txtBunrui3.setBounds(new Rectangle(80, 63, 164, 20));

		jLabel2.setText("収支の部");
		jLabel2.setBounds(new Rectangle(247, 41, 78, 25));

		jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel7.setHorizontalTextPosition(SwingConstants.LEADING);
		jLabel7.setText("Ⅲ");
		jLabel7.setBounds(new Rectangle(31, 61, 37, 25));

		jLabel3.setBounds(new Rectangle(247, 61, 78, 25));
		jLabel3.setText("収支の部");


		jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel8.setHorizontalTextPosition(SwingConstants.LEADING);
		jLabel8.setText("Ⅳ");
		jLabel8.setBounds(new Rectangle(31, 81, 37, 25));
		txtBunrui4.setBounds(new Rectangle(80, 83, 164, 20));
		txtBunrui4.setMaxLen(70);

		jLabel4.setText("収支の部");
		jLabel4.setBounds(new Rectangle(247, 81, 78, 25));

		jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel11.setText("当期");
		jLabel11.setBounds(new Rectangle(37, 127, 36, 25));

		txtSagaku1.setMaxLen(70);
		txtSagaku1.setBounds(new Rectangle(80, 129, 213, 20));

		jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel9.setText("前期");
		jLabel9.setBounds(new Rectangle(32, 147, 41, 25));

		txtSagaku2.setBounds(new Rectangle(80, 149, 213, 20));
		txtSagaku2.setMaxLen(70);

		jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel10.setText("次期");
		jLabel10.setBounds(new Rectangle(37, 167, 36, 25));

		txtSagaku3.setBounds(new Rectangle(80, 169, 213, 20));
		txtSagaku3.setMaxLen(70);

		btnToroku.setText("OK");
		btnToroku.setBounds(new Rectangle(77, 249, 102, 26));
		btnToroku.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnToroku.setForeground(CAcConstant.COLOR_ENABLE_T);

		btnCancel.setText("キャンセル");
		btnCancel.setBounds(new Rectangle(194, 249, 102, 26));
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);

		// Runs after the setMaxLen(70) calls above, so the limits of 24 for the section fields and
		// 32 for the difference fields are applied last.
		setMaxKetasu();


		jLabel12.setBounds(new Rectangle(36, 0, 41, 25));
		jLabel12.setToolTipText("");
		jLabel12.setText("収支");
		jLabel13.setBounds(new Rectangle(36, 105, 48, 26));
		jLabel13.setRequestFocusEnabled(true);
		jLabel13.setText("差額");



		//----------------------------------------
		// 部品追加
		//----------------------------------------
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlFGBdSub, null);

		pnlFGBdSub.add(txtBunrui1, null);
		pnlFGBdSub.add(txtBunrui2, null);
		pnlFGBdSub.add(txtBunrui3, null);
		pnlFGBdSub.add(txtBunrui4, null);

		pnlFGBdSub.add(txtSagaku1, null);
		pnlFGBdSub.add(txtSagaku2, null);
		pnlFGBdSub.add(txtSagaku3, null);

		pnlFGBdSub.add(jLabel4, null);
		pnlFGBdSub.add(jLabel3, null);
		pnlFGBdSub.add(jLabel2, null);
		pnlFGBdSub.add(jLabel1, null);
		pnlFGBdSub.add(jLabel7, null);
		pnlFGBdSub.add(jLabel8, null);
		pnlFGBdSub.add(jLabel10, null);
		pnlFGBdSub.add(jLabel9, null);
		pnlFGBdSub.add(jLabel11, null);
		pnlFGBdSub.add(jLabel6, null);
		pnlFGBdSub.add(jLabel5, null);
		pnlFGBdSub.add(jLabel12, null);
		pnlFGBdSub.add(jLabel13, null);
		pnlFG.add(btnToroku, null);
		pnlFG.add(btnCancel, null);


		// ---------------------------------------
		// イベント登録
		//----------------------------------------
		pnlFG.addEventListener(new CFieldGroup.IEventListener() {
			// Enter or activation on a button is routed to onEnteredShori; the returned component
			// is the one the field group moves to next.
			public JComponent onEntered(SyreLiaEvent event) {
				return onEnteredShori(event);
			}

			public void onFocusGet(SyreLiaEvent event) {
				onFocusGetShori(event);
			}

			public void onFocusLost(SyreLiaEvent event) {

			}
			public void onChanged(SyreLiaEvent event) {
				onChangedShori(event);
			}
			public boolean onBodyEnd(int keyCode, int modifiers) {
				return onBodyEndShori(keyCode, modifiers);
			}
			public void onConfirm(SyreLiaEvent event) {
				onConfirmShori(event);
			}
			// Copy, paste and cut all return false.
			public boolean onCopy(){return false;}
			public boolean onPaste(){return false;}
			public boolean onCut(){return false;}
		});

		// KeyEvent
		pnlFG.addFgKeyListener(new KeyAdapter(){
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});

		// Loads the stored titles only after the listeners are registered and the fields are
		// placed.
		setFirstState();
	}

	/**
	 * 初期表示（フィールド配置後に１回実行）
	 */
	private void setFirstState(){
		dispDetail();
	}


	/**
	 * 変更フラグセット
	 */
	protected void setModified(boolean modified) {
		IsModified = modified;
	}

	/**
	 * 詳細情報表示
	 */
	private void dispDetail(){
		// Codes 10 to 40 fill the four section fields in order; 81 to 83 fill the current,
		// previous and next period difference fields.
		txtBunrui1.setText(mShushiCtrl.getBunruiTitle(10));
		txtBunrui2.setText(mShushiCtrl.getBunruiTitle(20));
		txtBunrui3.setText(mShushiCtrl.getBunruiTitle(30));
		txtBunrui4.setText(mShushiCtrl.getBunruiTitle(40));

		txtSagaku1.setText(mShushiCtrl.getBunruiTitle(81));
		txtSagaku2.setText(mShushiCtrl.getBunruiTitle(82));
		txtSagaku3.setText(mShushiCtrl.getBunruiTitle(83));
	}

	/**
	 * ウィンドウが閉じられたらキャンセル扱い
	 */
	protected void processWindowEvent(WindowEvent e){
		super.processWindowEvent(e);
		if(e.getID() == WindowEvent.WINDOW_CLOSING){
			// The event is passed as null; btnCancel_entered does not read it.
			btnCancel_entered(null);
		}
	}

	public boolean showDlg(){
		setMyLocation();
		// Blocks because the dialog is modal, so IsKakutei holds the outcome of OK or cancel by
		// the time it is read.
		show();
		return IsKakutei;
	}

	/**
	 * 最大ケタ数のセット
	 */
	public void setMaxKetasu() {
		txtBunrui1.setMaxLen(24);
		txtBunrui2.setMaxLen(24);
		txtBunrui3.setMaxLen(24);
		txtBunrui4.setMaxLen(24);
		txtSagaku1.setMaxLen(32);
		txtSagaku2.setMaxLen(32);
		txtSagaku3.setMaxLen(32);
	}

	/**
	 * 自位置を設定
	 */
	void setMyLocation(){
		// Clamps the dialog size to the screen and centres it with integer division; with a
		// 1920x1080 screen and a 375x312 dialog the corner lands at (772, 384).
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension s = this.getSize();

        if(s.height > d.height){
            s.height = d.height;
        }
        if(s.width > d.width){
            s.width = d.width;
        }
        this.setLocation((d.width - s.width) / 2 , (d.height - s.height) / 2);
	}


	/**
	 * フィールド後処理
	 */
	public boolean onBodyEndShori(int direction, int modify) {
		// Returns true for every key and modifier.
		return true;
	}

	/**
	 * フィールド前処理
	 */
	public JComponent onEnteredShori(SyreLiaEvent event) {
		if(event.Source == btnToroku){
			NextCompo = btnToroku_entered(event);
		}else if(event.Source == btnCancel){
			// Cancel does not change NextCompo, so whatever value it already held is returned.
			btnCancel_entered(event);
		}
		return NextCompo;
	}
	private JComponent btnToroku_entered(SyreLiaEvent event) {
		// On a failed check, the focused field is returned so the cursor stays on the form instead
		// of moving on.
		if(!finalCheck()){
			return getCurrentCompo();
		}

		// All seven titles are written back whenever the check passes, even if nothing was edited.
		mShushiCtrl.setBunruiTitle(10, txtBunrui1.getText());
		mShushiCtrl.setBunruiTitle(20, txtBunrui2.getText());
		mShushiCtrl.setBunruiTitle(30, txtBunrui3.getText());
		mShushiCtrl.setBunruiTitle(40, txtBunrui4.getText());

		mShushiCtrl.setBunruiTitle(81, txtSagaku1.getText());
		mShushiCtrl.setBunruiTitle(82, txtSagaku2.getText());
		mShushiCtrl.setBunruiTitle(83, txtSagaku3.getText());

		// With no edit, the dialog still closes and the titles are still written, but showDlg
		// returns false.
		if(IsModified){
			// データに変更があるなら確定
			IsKakutei = true;
		}

		// この画面を閉じる
		this.dispose();

		// Returning null after dispose means the field group is given no next component.
		return null;
	}


	/**
	 * 確定時のチェック
	 */
	private boolean finalCheck(){
		CAcText errCompo = null;
		// Fields are checked in screen order, and the errCompo == null guard keeps only the first
		// blank one, so the user is told about one field at a time.
		if(errCompo == null && !hissuCheck(txtBunrui1)){
			errCompo = txtBunrui1;
		}
		if(errCompo == null && !hissuCheck(txtBunrui2)){
			errCompo = txtBunrui2;
		}
		if(errCompo == null && !hissuCheck(txtBunrui3)){
			errCompo = txtBunrui3;
		}
		if(errCompo == null && !hissuCheck(txtBunrui4)){
			errCompo = txtBunrui4;
		}
		if(errCompo == null && !hissuCheck(txtSagaku1)){
			errCompo = txtSagaku1;
		}
		if(errCompo == null && !hissuCheck(txtSagaku2)){
			errCompo = txtSagaku2;
		}
		if(errCompo == null && !hissuCheck(txtSagaku3)){
			errCompo = txtSagaku3;
		}

		if(errCompo != null){
			// ｴﾗｰｺﾝﾎﾟあれば
			errCompo.requestFocus();
			CMsgBox.show(this, 7, this.getTitle());
			return false;
		}

		return true;
	}

	/**
	 * 必須チェック
	 */
	private boolean hissuCheck(CAcText compo){
		// A field counts as missing when its text is empty after CSjis.AcTrim.
		if(CSjis.AcTrim(compo.getText()).equals("")){
			return false;
		}
		return true;
	}

	private void btnCancel_entered(SyreLiaEvent event) {
		// Focus is moved to the cancel button first, and IsKakutei is forced to false, so Escape,
		// the close box and the cancel button all give the same result.
		btnCancel.requestFocus();
		IsKakutei = false;
		this.dispose();
	}


	/**
	 * フィールドがフォーカスを得た
	 */
	public void onFocusGetShori(SyreLiaEvent event) {
		CurrentField = event.Source;
		// Repainting lets paint move the highlight to the field that just gained focus.
		this.repaint();
	}

	/**
	 * フィールドが変更された　変更フラグを立てる
	 */
	public void onChangedShori(SyreLiaEvent event) {
		// Only changes from CAcText fields set the flag, and nothing shown clears it again, so one
		// edit is enough for OK to report a change.
		if(event.Source instanceof CAcText){
			setModified(true);
		}
	}


	/**
	 * 確定時は次のコンポーネントをクリア
	 */
	public void onConfirmShori(SyreLiaEvent event) {
		NextCompo = null;
	}


	/**
	 * 今のコンポーネントを取得
	 */
	private JComponent getCurrentCompo(){
		// The cast assumes every focus source is a JComponent; before any focus event, txtBunrui1
		// is treated as current.
		if(CurrentField != null){
			return (JComponent)CurrentField;
		}
		return txtBunrui1;
	}

	/**
	 * 再描画（現在のコンポーネントを強調）
	 */
	public void paint(Graphics g) {
		super.paint(g);
		// Draws the highlight after the normal painting so it is not covered by the components.
		CCommon.paintCurCompo(this, g, getCurrentCompo());
	}

	/**
	 * エスケープでおわる
	 */
	public void this_keyPressed(KeyEvent e) {
		// Escape from any field in pnlFG cancels without validating.
		if(e.getKeyCode() == KeyEvent.VK_ESCAPE){
			// キャンセル終了
			btnCancel_entered(null);
		}
	}



	public void dispose(){
		// ダイアログを破棄
		super.dispose();
	}

	public void setSize(Dimension d){
		// 補正サイズ取得
		int taskBarHeight = CAcConstant.getAdjustSize(this);
		if(taskBarHeight > 0){
			super.setSize(new Dimension(d.width, d.height + taskBarHeight));
		}else{
			super.setSize(d);
		}
	}

}
