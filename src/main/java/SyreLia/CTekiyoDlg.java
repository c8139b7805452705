/*
 * Modal dialog that builds a new summary-text master record from a search code, display text and
 * kana, and tags it with the IDs of the debit and credit accounts and sub-accounts passed in from
 * the input line. The constructor stores those four records, lays out fixed controls and seeds the
 * text field with the caller's current summary. showDlg blocks until the OK or cancel handler
 * disposes the dialog and returns the built record or null. The record is only returned; nothing
 * here stores it.
 */
package SyreLia;

import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CMsgBox;

import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.MstRec.CTekiyoMst;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <p>タイトル: 摘要ドキュメント</p>
 * <p>説　明: 入力中の摘要を摘要マスタへ新規登録するための入力ダイアログ。
 * 借方・貸方の科目と補助科目は入力画面の行から引き継ぐ。</p>
 */
public class CTekiyoDlg extends JDialog {

	JPanel contentPane;
	JLabel lblNumberKey = new JLabel();
	JLabel lblHyojiMeisho = new JLabel();
	JLabel lblKanaKey = new JLabel();
	CAcText txtNumberKey = new CAcText(1, 10);
	CAcText txtHyojiMeisho = new CAcText(2, 40);
	CAcText txtKanaKey = new CAcText(2, 10);
	CAcButton btnOK = new CAcButton();
	CAcButton btnCancel = new CAcButton();

	/**
	 * Each of these four may be null; btnOKShori copies an ID only from those that are not,
	 * leaving the record's other ID fields untouched.
	 */
	private CKamokuRec KamokuKari;
	private CKamokuRec KamokuKashi;
	private CHojokamokuRec HojoKari;
	private CHojokamokuRec HojoKashi;
	/**
	 * Stays null unless OK passes validation; cancel and the close button reset it to null.
	 */
	private CTekiyoMst Result = null;

	/**
	 * @param frame 入力画面
	 * @param tekiyo 入力中の摘要（表示名の初期値）
	 * @param myKamoku 借方科目
	 * @param yourKamoku 貸方科目
	 * @param myHojokamoku 借方補助科目
	 * @param yourHojokamoku 貸方補助科目
	 * @param compo 摘要欄
	 */
	public CTekiyoDlg(JFrame frame, String tekiyo, CKamokuRec myKamoku, CKamokuRec yourKamoku,
			CHojokamokuRec myHojokamoku, CHojokamokuRec yourHojokamoku, CAcTekiyoText compo) {
		super(frame, true);
		KamokuKari = myKamoku;
		KamokuKashi = yourKamoku;
		HojoKari = myHojokamoku;
		HojoKashi = yourHojokamoku;
		// Without this mask processWindowEvent would not see WINDOW_CLOSING, and the close button
		// would not act as cancel.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		jbInit();
		// A null summary starts the field empty.
		txtHyojiMeisho.setText(tekiyo == null ? "" : tekiyo);
		setLocationRelativeTo(frame);
	}

	private void jbInit() {
		contentPane = (JPanel) getContentPane();
		// Null layout, so every control below relies on its setBounds rectangle.
		contentPane.setLayout(null);
		contentPane.setBackground(CAcConstant.COLOR_PNL_MID);
		setTitle("摘要の登録");
		setResizable(false);
		setSize(new Dimension(420, 200));
		lblNumberKey.setText("検索ｺｰﾄﾞ");
		lblNumberKey.setBounds(new Rectangle(20, 15, 80, 22));
		txtNumberKey.setBounds(new Rectangle(100, 15, 100, 22));
		lblHyojiMeisho.setText("摘要");
		lblHyojiMeisho.setBounds(new Rectangle(20, 45, 80, 22));
		txtHyojiMeisho.setBounds(new Rectangle(100, 45, 290, 22));
		lblKanaKey.setText("ｶﾅ");
		lblKanaKey.setBounds(new Rectangle(20, 75, 80, 22));
		txtKanaKey.setBounds(new Rectangle(100, 75, 100, 22));
		btnOK.setText("OK");
		btnOK.setBounds(new Rectangle(110, 115, 80, 30));
		btnCancel.setText("ｷｬﾝｾﾙ");
		btnCancel.setBounds(new Rectangle(220, 115, 86, 30));
		btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnOKShori();
			}
		});
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCancelShori();
			}
		});
		contentPane.add(lblNumberKey, null);
		contentPane.add(txtNumberKey, null);
		contentPane.add(lblHyojiMeisho, null);
		contentPane.add(txtHyojiMeisho, null);
		contentPane.add(lblKanaKey, null);
		contentPane.add(txtKanaKey, null);
		contentPane.add(btnOK, null);
		contentPane.add(btnCancel, null);
	}

	/**
	 * モーダルで表示し、OK なら登録する摘要、キャンセルなら null を返す。
	 */
	public CTekiyoMst showDlg() {
		// show() on a modal dialog returns only after dispose(), so Result already holds the
		// outcome.
		super.show();
		return Result;
	}

	//OK：摘要は必須
	void btnOKShori() {
		// Trimmed before the check, so input made only of spaces is rejected with message 8 and
		// the dialog stays open with focus on the field.
		String meisho = txtHyojiMeisho.getText().trim();
		if (meisho.length() == 0) {
			CMsgBox.show(this, 8, "摘要", "CTekiyoDlg");
			txtHyojiMeisho.requestFocus();
			return;
		}
		CTekiyoMst mst = new CTekiyoMst();
		// Search code and kana are optional and may be empty strings.
		mst.NumberKey = txtNumberKey.getText().trim();
		mst.HyojiMeisho = meisho;
		// The formal name is always the same text as the display name.
		mst.SeishikiMeisho = meisho;
		mst.KanaKey = txtKanaKey.getText().trim();
		// Only the IDs are stored, not the account records themselves.
		if (KamokuKari != null) mst.KamokuKariID = KamokuKari.ID;
		if (KamokuKashi != null) mst.KamokuKashiID = KamokuKashi.ID;
		if (HojoKari != null) mst.HojoKariID = HojoKari.ID;
		if (HojoKashi != null) mst.HojoKashiID = HojoKashi.ID;
		Result = mst;
		dispose();
	}

	void btnCancelShori() {
		Result = null;
		dispose();
	}

	//閉じるボタンはキャンセルと同じ
	protected void processWindowEvent(WindowEvent e) {
		// The superclass sees the event first; closing then leaves Result null like cancel.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			btnCancelShori();
		}
	}
}
