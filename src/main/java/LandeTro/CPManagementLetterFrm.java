/*
 * Builds the condition dialog for the management-letter print, type 1840. The constructor lays out
 * a fixed-position form in jbInit, fills it with defaults through dispContents, and leaves
 * validation to finalCheck before printing. jbInit calls the overridable hooks resetProperties and
 * addComponents in that order. It then registers the components of pnlFG and runs printFrm_jbInit,
 * so a subclass can move or add controls before they are listed. The selected fiscal year sets the
 * start-month text and decides whether the align-to-first-month checkbox is enabled, both on reset
 * and on each combo change.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;

import AcData.CPrintInfo;
import AcData.CPrintJokenChobo;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CAcInstanceException;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

// 決算処理（マネジメントレター）機能

public class CPManagementLetterFrm extends CPrintBasicFrm {

	JPanel contentPane;
	CFieldGroup	pnlFG = new CFieldGroup(); // 外側パネル
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();  //内側パネル


	// コンストラクタ
	public CPManagementLetterFrm() throws CAcInstanceException {
		// Window events must be enabled here so that processWindowEvent receives them.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// Runs before jbInit, so the print type is set before any component exists; subclasses
		// override setPrintInfo to set their own type.
		setPrintInfo(PrintInfo);
		try {
			// JBuilderで生成されたコード
			jbInit();

			pnlFG.setup();

		} catch(CAcException e) {
			// Application exceptions from layout or setup are rethrown as an instantiation
			// failure; any other exception is only printed, and the half-built frame is still
			// returned.
			throw new CAcInstanceException(e);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}


	// オブジェクトの帳票用情報を設定する
	protected void setPrintInfo(CPrintInfo printInfo) {
		printInfo.setType(1840);
	}

	// 自分のヘルプトピックを取得する
	protected long getMyHelpTopic() {
		return 10010215L;
	}



	// ＪＢｕｉｌｄｅｒにより生成されたＧＵＩ生成コード
	public void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();

		// The layout is absolute: every component below gets explicit pixel bounds, so resizing
		// the frame does not reflow anything.
		contentPane.setBounds(new Rectangle(10, 10, 700, 475));
		contentPane.setLayout(null);
		contentPane.setOpaque(true);
		this.setSize(new Dimension(522, 340));

		// 外側パネル
		pnlFG.setLayout(null);
		pnlFG.setBounds(new Rectangle(-3, 0, 522, 340));
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setOpaque(true);

		// 内側パネル
		pnlFGSub.setLayout(null);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFGSub.setBounds(new Rectangle(0, 40, 541, 220));
		pnlFGSub.setOpaque(true);

		// プロジェクト独自のコード
		lblKikanTitle.setBounds(new Rectangle(154,  2, 47, 21));
		lblKikanTitle.setText("期間");

		// pnlFGSub starts 40 pixels down, so this panel's top sits at y 63 within pnlFG.
		pnlNendoFGSub.setBounds(new Rectangle(163, 23, 233, 160));
		pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlNendoFGSub.setBackground(new Color(213, 205, 229));
		pnlNendoFGSub.setFont(new Font("Monospaced", 0, 12));
		pnlNendoFGSub.setLayout(null);
		pnlNendoFGSub.setOpaque(false);

		lblKessanShiwake.setText("決算仕訳");
		lblKessanShiwake.setBounds(new Rectangle(14, 25, 50, 16));
		lblKessanShiwake.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		radKessan1.setSelected(true);
		radKessan1.setText("含む");
		radKessan1.setBounds(new Rectangle(80, 25, 50, 18));
		radKessan1.setBackground(new Color(213, 205, 229));
		radKessan1.setOpaque(false);
		radKessan1.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		radKessan2.setBounds(new Rectangle(140, 25, 77, 18));
		radKessan2.setBackground(new Color(213, 205, 229));
		radKessan2.setText("含まない");
		radKessan2.setOpaque(false);
		radKessan2.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		cmbNendo.setBounds(new Rectangle(7, 60, 180, 21));

		txtSttdenmm.setHorizontalAlignment(SwingConstants.RIGHT);
		txtSttdenmm.setFont(new Font("Monospaced", 0, 12));
		txtEnddenmm.setHorizontalAlignment(SwingConstants.RIGHT);
		txtEnddenmm.setFont(new Font("Monospaced", 0, 12));

		lblEndGatudo.setBounds(new Rectangle(196, 90, 29, 26));
		lblEndGatudo.setText("月度");
		lblEndGatudo.setFont(new Font("Monospaced", 0, 12));

		chkNotKoyomi.setFont(new Font("Monospaced", 0, 12));
		chkNotKoyomi.setText("期首月からそろえる");
		chkNotKoyomi.setBounds(new Rectangle(67, 85, 140, 20));
		chkNotKoyomi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkNotKoyomi.setOpaque(false);
		chkNotKoyomi.setVisible(true);

		// These bounds replace the lblEndGatudo bounds set a few lines above, so these later
		// values are the ones used.
		txtEnddenmm.setBounds(new Rectangle(57, 115, 21, 21));
		lblEndGatudo.setBounds(new Rectangle(83, 115, 29, 26));

		// The button panel is placed 70 pixels above the outer panel's bottom, 340 - 70 = 270, so
		// pnlFG's bounds must already be set.
		pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight() - 70, 522, 25));

		lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radKimatu.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblSttGatudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblEndGatudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblEndGatudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		// Runs before addComponents so a subclass can resize or hide controls before they are
		// added and registered.
		resetProperties();		// プロジェクト独自のプロパティを設定する

		addComponents(); 		// プロジェクト独自のコンポーネントを追加する

		// ラジオボタングループにコンポーネントを追加する
		grpKessan.add(radKessan1, true);
		grpKessan.add(radKessan2, false);
		grpKessan.add(radKessan3, false);

		grpKikan.add(radTuuki, true);
		grpKikan.add(radDenmm, true);
		grpKikan.add(radDendt, false);

		// Must follow addComponents, because only components already inside pnlFG can be listed.
		setPrintFrmItems(pnlFG); 		// このフォーム内のすべてのコンポーネントをリストアップする
		printFrm_jbInit();
		// dispContents runs while FlgDate is 0, and the field becomes 50 only after it returns, so
		// code reading FlgDate during the first display sees 0.
		FlgDate = 0;
		dispContents();
		FlgDate = 50;
		// Selects the month-range radio directly, although dispContents has already selected it
		// through grpKikan.
		radDenmm.setSelected(true); //期間（月度）選択

	}


	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
	}


	// プロジェクト独自に追加するコンポーネント
	protected void addComponents() {
		// Builds the tree contentPane > pnlFG > pnlFGSub > pnlNendoFGSub, which the later
		// setPrintFrmItems call walks.
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(lblKikanTitle, null);
		pnlFGSub.add(pnlNendoFGSub, null);
		pnlNendoFGSub.add(radKessan1, null);
		pnlNendoFGSub.add(radKessan2, null);
		pnlNendoFGSub.add(cmbNendo, null);
		pnlNendoFGSub.add(chkNotKoyomi, null);
		pnlNendoFGSub.add(txtEnddenmm, null);
		pnlNendoFGSub.add(lblEndGatudo, null);
		pnlNendoFGSub.add(lblKessanShiwake, null);
	}

	// プロジェクト独自の内容表示を行う
	protected void dispContents() {
		// 年度情報を表示する
		dispNendoJoho();

		// The result depends on the current year's term number in svNendo and on the prior-term
		// count from getMaeTaishoKiSu, which is 2 here; the user can align to the first month only
		// when it is true.
		boolean	isTanki = isIncludeTankiKessan(svNendo.KiNo,getMaeTaishoKiSu());
		chkNotKoyomi.setEnabled(isTanki); //期首月からそろえるが選択できる条件
		// A reset always clears the checkbox, even when it stays enabled.
		chkNotKoyomi.setSelected(false);

		// 期間
		grpKikan.setSelected(radDenmm); //選択されている期間ラジオ（月度）
		txtEnddenmm.setEnabled(true); //月度テキスト利用可能

		// Assumes the combo holds CAcNendo items and has one selected; a null selection would
		// throw NullPointerException on the next line.
		CAcNendo	nendoData = (CAcNendo)cmbNendo.getSelectedItem();
		// The start month comes from the selected year: getGatsudo applied to that year's
		// getKishu(), written as decimal text.
		txtSttdenmm.setText(String.valueOf(nendoData.getGatsudo(nendoData.getKishu())));

		// 決算仕訳
		grpKessan.setSelected(radKessan2); //決算なしの状態
	}

	// 最終チェックを行う
	protected boolean finalCheck() {
		int iyoteisu = 0;
		CAcNendo nendoData = null;

		// New SelInfo and PrintJoken objects are created on every check, so conditions from an
		// earlier attempt never carry over.
		SelInfo = new CSelInfo();
		PrintJoken = new CPrintJokenChobo();

		nendoData = (CAcNendo)cmbNendo.getSelectedItem();
		// Recomputed here so the start month matches the year selected at print time.
		txtSttdenmm.setText(String.valueOf(nendoData.getGatsudo(nendoData.getKishu())));

		// 年度情報を取得する
		if (!setNendoJoho()) return false;

		// Tax-inclusive totaling follows the year's AcZeikomi flag, because this form offers no
		// tax choice.
		PrintJoken.setIsZeikomiShukei(nendoData.AcZeikomi); //税込集計の場合 true

		// チェックはすべてパスした
		return true;
	}

	// フォームの内容を初期化する
	protected void reSet() {
		dispContents();
	}

	//	入力チェック(項目！)
	protected void onConfirmShori(SyreLiaEvent e) {

		// Clears any pending focus target before checking; only the start and end month fields are
		// validated here.
		NextCompo = null;

		// e.Source must be a JComponent, or the cast throws ClassCastException.
		JComponent	cmp = (JComponent)e.Source;

		// 年度
		if (cmp == txtSttdenmm  || cmp == txtEnddenmm) {
			checkNendoJoho(e);
		}
	}


	//	変更時処理(コンポ変更！)
	protected void onChangedShori(SyreLiaEvent e) {
		// The parent's handling runs first; after that, a year change resets the start month and
		// re-evaluates the checkbox.
		super.onChangedShori(e);

		if (e.Source == cmbNendo) {
			CAcNendo	nendoData = (CAcNendo)cmbNendo.getSelectedItem();
			txtSttdenmm.setText(String.valueOf(nendoData.getGatsudo(nendoData.getKishu())));

			boolean	isTanki = isIncludeTankiKessan(nendoData.KiNo,getMaeTaishoKiSu());

			chkNotKoyomi.setEnabled(isTanki);
			// Unlike dispContents, this leaves an allowed check as the user set it and clears it
			// only when the new year disallows it.
			if (!isTanki) chkNotKoyomi.setSelected(false); //期首月からそろえるを非選択

		}
	}

	// オーバーライドできるメソッドたち

	// 前期対象期数を取得する
	protected int getMaeTaishoKiSu() {
		// Subclasses override this to change the prior-term count passed to isIncludeTankiKessan.
		return 2;
	}

	// 独自に追加するコンポーネントのプロパティを設定する
	protected void resetProperties() {
	}


}
