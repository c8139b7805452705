/*
 * Base frame for prints that take no conditions: it shows only a strip of buttons on an otherwise
 * empty outer panel. Both constructors set the print info, build the form with jbInit and call
 * pnlFG.setup in the same way; the second also takes selection and condition objects. jbInit
 * registers pnlFG's components and runs printFrm_jbInit before repositioning the buttons.
 */
package LandeTro;

import AlnoVel.CAcConstant;
import AlnoVel.CFieldGroup;

import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CPrintJoken;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;

// 指定なし印刷用の親フレーム

public class CPNoSiteiFrm extends CLandeTroFrm {

	JPanel contentPane;
	CFieldGroup	pnlFG = new CFieldGroup(); // 外側パネル

	// オブジェクトの帳票用情報を設定する
	protected void setPrintInfo(CPrintInfo printInfo) {
	}

	// コンストラクタ
	public CPNoSiteiFrm() throws CAcInstanceException {
		// Window events must be enabled here so that processWindowEvent receives them.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		setPrintInfo(PrintInfo);
		try {
			// JBuilderで生成されたコード
			jbInit();
			pnlFG.setup();
		} catch(CAcException e) {
			// Application exceptions are rethrown as an instantiation failure; any other exception
			// is only printed, and construction continues.
			throw new CAcInstanceException(e);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	// 印刷フォーム用コンストラクタ
	public CPNoSiteiFrm(CSelInfo selInfo, CPrintJoken printJoken) throws CAcInstanceException {
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		setPrintInfo(PrintInfo);
		try {
			// JBuilderで生成されたコード
			jbInit();
			pnlFG.setup();
		} catch(CAcException e) {
			throw new CAcInstanceException(e);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	// ＪＢｕｉｌｄｅｒにより生成されたＧＵＩ生成コード
	public void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();

		contentPane.setBounds(new Rectangle(10, 10, 700, 535));
		this.setSize(new Dimension(522, 150));

		// 外側パネル
		pnlFG.setLayout(null);
		pnlFG.setBounds(new Rectangle(-3, 0, 522, 150));
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setOpaque(true);

		contentPane.setLayout(null);
		contentPane.add(pnlFG, null);


		// このフォーム内のすべてのコンポーネントをリストアップする
		setPrintFrmItems(pnlFG);

		// 親クラスの初期化
		printFrm_jbInit();

		// ボタン位置の設定
		btnReset.setVisible(false);
		// Set after printFrm_jbInit, so these bounds override any it assigned; the buttons sit at
		// y 27, about 102 pixels apart.
		btnPDF.setBounds(new Rectangle(72, 27, 90, 23));
		btnPrint.setBounds(new Rectangle(174, 27, 90, 23));
		btnHelp.setBounds(new Rectangle(277, 27, 90, 23));
		btnEnd.setBounds(new Rectangle(379, 27, 90, 23));
		// With pnlFG 150 pixels high, 150 - 110 places the 85-pixel-tall button panel at y 40.
		pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight() - 110, 532, 85));
		pnlPrintBtn.setBackground(CAcConstant.COLOR_PNL_USU);

	} // jbInit()


	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
	}
}
