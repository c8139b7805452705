/*
 * Modal dialog that collects a search code, a display name and a kana key for a new trading
 * partner. showDlg blocks in show() until OK, cancel or closing disposes the dialog. It then
 * returns the record built on OK, or null otherwise. The display name is required; the other two
 * fields may be left empty.
 */
package SyreLia;

import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CMsgBox;

import AcData.MstRec.CBzTorihikisakiMst;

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
 * <p>タイトル: 取引先ドキュメント</p>
 * <p>説　明: 取引先マスタへ取引先を新規登録するための入力ダイアログ。</p>
 */
public class CBzTorihikisakiDlg extends JDialog {

	JPanel contentPane;
	JLabel lblNumberKey = new JLabel();
	JLabel lblHyojiMeisho = new JLabel();
	JLabel lblKanaKey = new JLabel();
	CAcText txtNumberKey = new CAcText(1, 10);
	CAcText txtHyojiMeisho = new CAcText(2, 40);
	CAcText txtKanaKey = new CAcText(2, 10);
	CAcButton btnOK = new CAcButton();
	CAcButton btnCancel = new CAcButton();

	private CBzTorihikisakiMst Result = null;

	/**
	 * @param frame 入力画面
	 * @param compo 取引先欄
	 * @param finder 取引先残高管理なしのとき入力済みの文字列（表示名の初期値）
	 * @param torihikiArea 取引先の欄の名前（タイトルに表示）
	 */
	public CBzTorihikisakiDlg(JFrame frame, CAcRefText compo, String finder, String torihikiArea) {
		// Modal on the given frame, so the show() in showDlg does not return until dispose.
		super(frame, true);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		jbInit();
		// jbInit has already set the plain title; a non-empty area name replaces it with the
		// suffixed form.
		if (torihikiArea != null && torihikiArea.length() > 0) setTitle("取引先の登録 - " + torihikiArea);
		txtHyojiMeisho.setText(finder == null ? "" : finder);
		setLocationRelativeTo(frame);
	}

	private void jbInit() {
		contentPane = (JPanel) getContentPane();
		contentPane.setLayout(null);
		contentPane.setBackground(CAcConstant.COLOR_PNL_MID);
		setTitle("取引先の登録");
		setResizable(false);
		setSize(new Dimension(420, 200));
		lblNumberKey.setText("検索ｺｰﾄﾞ");
		lblNumberKey.setBounds(new Rectangle(20, 15, 80, 22));
		txtNumberKey.setBounds(new Rectangle(100, 15, 100, 22));
		lblHyojiMeisho.setText("取引先");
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
	 * モーダルで表示し、OK なら登録する取引先、キャンセルなら null を返す。
	 */
	public CBzTorihikisakiMst showDlg() {
		super.show();
		return Result;
	}

	//OK：表示名は必須
	void btnOKShori() {
		// The name is trimmed, so a name made only of spaces is refused with message 8 and focus
		// goes back to the name field.
		String meisho = txtHyojiMeisho.getText().trim();
		if (meisho.length() == 0) {
			CMsgBox.show(this, 8, "取引先", "CBzTorihikisakiDlg");
			txtHyojiMeisho.requestFocus();
			return;
		}
		CBzTorihikisakiMst mst = new CBzTorihikisakiMst();
		mst.NumberKey = txtNumberKey.getText().trim();
		mst.HyojiMeisho = meisho;
		// The display name and the formal name get the same trimmed text; the search code and kana
		// are trimmed and may be empty.
		mst.SeishikiMeisho = meisho;
		mst.KanaKey = txtKanaKey.getText().trim();
		Result = mst;
		dispose();
	}

	void btnCancelShori() {
		Result = null;
		dispose();
	}

	//閉じるボタンはキャンセルと同じ
	protected void processWindowEvent(WindowEvent e) {
		// The default handling runs first; then closing by the window button acts like cancel and
		// leaves Result null.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			btnCancelShori();
		}
	}
}
