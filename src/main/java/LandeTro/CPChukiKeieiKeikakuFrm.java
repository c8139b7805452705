/*
 * Sets up and runs a print-setup screen that takes an accounting year, a month range and a file
 * path, then writes five report CSVs into that file's folder. The constructor calls jbInit, which
 * lays out the panels, shows default values and restores the last saved path. The inherited print
 * action reaches csv(). csv() first calls finalCheck, which rebuilds the shared SelInfo and
 * PrintJoken. Inside a CAcWait it then builds one CSelInfo per report ID with createSelInfo and
 * calls printcontrol.preview. Files come from one CFileTransaction, which is committed before the
 * chosen file is started, or rolled back on error.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CFileTransaction;
import AcData.CPrintInfo;
import AcData.CPrintJokenChobo;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CShisanMidashiRec;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelShisanhyo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCommand;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CPrintJoken;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * ChukiKeikakuFrm　中期経営計画印刷（画面）
 */
public class CPChukiKeieiKeikakuFrm extends CPrintBasicFrm {

	/**
	 * Cast from getContentPane in jbInit and given a null layout, so every child below is placed
	 * only by its setBounds rectangle.
	 */
	JPanel contentPane;


	//　フィールドグループ
	CFieldGroup pnlFG = new CFieldGroup();

	//　フィールドグループ２
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();

	/**
	 * Holds the path text box and the browse button, separate from the period panel.
	 */
	CFieldGroupSub pnlFileFGSub = new CFieldGroupSub();

	//　参照ボタン
	CAcButton btnChooseFile = new CAcButton();

	/**
	 * Its trimmed text, read through getCurrentPath, is the path finalCheck validates, csv saves,
	 * and whose parent folder receives the CSV files.
	 */
	CAcText txtFileName = new CAcText(1);

	//	ファイル指定ラベル
	JLabel lblFile = new JLabel();

	//　csv出力対象帳票IDセット
	private final int[] m_printTypes = {2020, 2030, 900, 1870, 1840};

	//　csv出力ファイル名セット
	private final String[] m_fileNames =
		{"A", "B", "C", "D", "E"};

	//　try-catch捕捉保持
	private CAcException m_catchEx = null;

	//　実行範囲
	private int[] m_joho;

	//　フォルダパス保持
	private String m_directroyPath;

	//　トランザクション変数
	private CFileTransaction m_fileTransaction;

	//　コンストラクタ
	public CPChukiKeieiKeikakuFrm()
		throws CAcInstanceException {

		//ウィンドウイベントを有効化
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		// 継承すべきデータを設定
		setPrintInfo(PrintInfo);


		// jbInit must finish building and adding pnlFG's children before pnlFG.setup runs on that
		// panel.
		try {
			//Component initialization
			jbInit(); //Property設定

			//画面固有のfront、viewを設定
			pnlFG.setup();

		} catch (CAcException e) {
			// CAcException is wrapped for the caller. Any other exception is printed and
			// rethrown unchecked, so construction does not complete.
			throw new CAcInstanceException(e);
		}
		catch (Exception e) {

			//未捕捉
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * Called once by the constructor with the inherited PrintInfo, so every print run from this
	 * screen carries type 2042.
	 */
	protected void setPrintInfo(CPrintInfo pi){
		pi.setType(2042);
	}

	//Component initialization
	public void jbInit() throws Exception {

		//全体Paneldeclaration
		contentPane = (JPanel) this.getContentPane();
		contentPane.setBounds(new Rectangle(10, 10, 700, 525));
		// With the layout set to null, all coordinates below are pixels relative to each
		// component's own parent panel, not to the frame.
		contentPane.setLayout(null);
		contentPane.setOpaque(true);
		setSize(new Dimension(522, 390));

		//フィールドグループ
		pnlFG.setLayout(null);
		pnlFG.setBounds(new Rectangle(-3, 0, 522, 390));
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setOpaque(true);

		//フィールドグループ２
		pnlFGSub.setLayout(null);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		// Starting at y=40 leaves a 40-pixel strip above the field group inside pnlFG.
		pnlFGSub.setBounds(new Rectangle(0, 40, 541, 270));
		pnlFGSub.setOpaque(true);

		//対象期間
		lblKikanTitle.setBounds(new Rectangle(113, 10, 47, 21));
		lblKikanTitle.setText("期間");

		// Children added to this panel use its origin, so cmbNendo at (47, 60) sits at (160, 91)
		// within pnlFGSub.
		pnlNendoFGSub.setBounds(new Rectangle(113, 31, 303, 120));
		pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlNendoFGSub.setBackground(new Color(213, 205, 229));
		pnlNendoFGSub.setFont(new java.awt.Font("Monospaced", 0, 12));
		pnlNendoFGSub.setLayout(null);
		pnlNendoFGSub.setOpaque(false);

		//	ファイル指定
		lblFile.setBounds(new Rectangle(113, 161, 80, 21));
		lblFile.setText("ファイル指定");

		// The layout stacks downward: the period panel ends at 31+120=151, the file label is at
		// 161, and this panel starts at 182.
		pnlFileFGSub.setBounds(new Rectangle(113, 182, 303, 40));
		pnlFileFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFileFGSub.setBackground(new Color(213, 205, 229));
		pnlFileFGSub.setFont(new java.awt.Font("Monospaced", 0, 12));
		pnlFileFGSub.setLayout(null);
		pnlFileFGSub.setOpaque(false);

		//決算仕訳
		lblKessanShiwake.setText("決算仕訳");
		lblKessanShiwake.setBounds(new Rectangle(54, 25, 50, 16));
		lblKessanShiwake.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		//決算修正
		radKessan1.setSelected(true);
		radKessan1.setText("含む");
		radKessan1.setBounds(new Rectangle(120, 25, 50, 18));
		radKessan1.setBackground(new Color(213, 205, 229));
		radKessan1.setOpaque(false);
		radKessan1.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		//決算修正
		radKessan2.setBounds(new Rectangle(180, 25, 77, 18));
		radKessan2.setBackground(new Color(213, 205, 229));
		radKessan2.setText("含まない");
		radKessan2.setOpaque(false);
		radKessan2.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		//年度コンボボックス
		cmbNendo.setBounds(new Rectangle(47, 60, 180, 21));
		//月度テキストボックス
		txtSttdenmm.setBounds(new Rectangle(115, 90, 21, 21));
		txtSttdenmm.setHorizontalAlignment(SwingConstants.RIGHT);
		txtSttdenmm.setFont(new java.awt.Font("Monospaced", 0, 12));
		//月度テキストボックス
		txtEnddenmm.setBounds(new Rectangle(205, 90, 21, 21));
		txtEnddenmm.setHorizontalAlignment(SwingConstants.RIGHT);
		txtEnddenmm.setFont(new java.awt.Font("Monospaced", 0, 12));
		//　月度
		lblEndGatudo.setBounds(new Rectangle(236, 90, 29, 26));
		lblEndGatudo.setText("月度");
		lblEndGatudo.setFont(new java.awt.Font("Monospaced", 0, 12));

		//ファイル名
		txtFileName.setBounds(new Rectangle(7, 10, 230, 20));
		txtFileName.setFont(CAcConstant.FONT_CHAR);

		//参照ボタン
		btnChooseFile.setText("参照");
		btnChooseFile.setBounds(new Rectangle(242, 10, 50, 20));
		btnChooseFile.setMargin(CAcConstant.MARGIN_CHAR);
		btnChooseFile.setFont(CAcConstant.FONT_CHAR);
		btnChooseFile.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnChooseFile.setForeground(CAcConstant.COLOR_ENABLE_T);
		//　ボタンパネル
		pnlPrintBtn.setBounds(
			new Rectangle(-10, pnlFG.getHeight() - 70, 522, 25));

		lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblFile.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radKimatu.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radDenmm.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblSttGatudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblEndGatudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblEndGatudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		// コンポーネント表示
		addComponents();

		// radKessan1 is the only button added with true, matching its setSelected(true) above.
		grpKessan.add(radKessan1, true);
		grpKessan.add(radKessan2, false);
		grpKessan.add(radKessan3, false);

		// 画面固有の機能を設定
		// PDF
		btnPDF.setEnabled(false);
		// The PDF button inherited from the base frame is both disabled and hidden on this screen.
		btnPDF.setVisible(false);

		//エンターによるフォーカス移動のリスト追加
		setPrintFrmItems(pnlFG);
		printFrm_jbInit();


		// 内容表示
		FlgDate = 0;
		// FlgDate is 0 only while this first dispContents runs and is set to 50 right after it.
		dispContents();
		FlgDate = 50;
		
		//月度を選択
		radDenmm.setSelected(true);
	}


	//ウィンドウイベント処理
	protected void processWindowEvent(WindowEvent e) {
		// Only delegates, but the WINDOW_EVENT_MASK enabled in the constructor is what routes
		// window events through here.
		super.processWindowEvent(e);
	}


	//コンポーネントをパネルに追加
	protected void addComponents() {
		
		//全体
		contentPane.add(pnlFG, null);
		
		//フィールドグループ
		pnlFG.add(pnlFGSub, null);

		//フィールドグループ2
		pnlFGSub.add(lblKikanTitle, null);
		pnlFGSub.add(pnlNendoFGSub, null);
		
		//　対象期間
		pnlNendoFGSub.add(radKessan1, null);
		pnlNendoFGSub.add(radKessan2, null);
		pnlNendoFGSub.add(cmbNendo, null);
		pnlNendoFGSub.add(txtEnddenmm, null);
		pnlNendoFGSub.add(lblEndGatudo, null);
		
		//除外条件
		pnlNendoFGSub.add(lblKessanShiwake, null);
		
		// ファイル指定
		pnlFGSub.add(lblFile,null);
		pnlFGSub.add(pnlFileFGSub,null);
		// Coordinates (7, 10) and (242, 10) are relative to pnlFileFGSub, so the 230-wide text box
		// ends 5 pixels before the button.
		pnlFileFGSub.add(txtFileName,null);
		pnlFileFGSub.add(btnChooseFile,null);
		
	}

	//　画面内容を表示します。
	protected void dispContents() {

		dispNendoJoho();

		CAcNendo acn = (CAcNendo) cmbNendo.getSelectedItem();
		// The start month comes from the selected CAcNendo, as getGatsudo applied to getKishu.
		txtSttdenmm.setText(String.valueOf(acn.getGatsudo(acn.getKishu())));

		//決算修正含まない
		grpKessan.setSelected(radKessan2);
		
		// Restores what csv stored through saveKeieiReportDirectoryPath, which is the full path of
		// the last file used, so the same file is offered again.
		String lastPutFilePath = getKeieiReportDirectoryPath();
		txtFileName.setText(lastPutFilePath);
		
		//決算修正含む
		grpKessan.setSelected(radKessan1);

	}

	//設定値を画面に表示します。
	protected void dispContents(CSelInfo selInfo, CPrintJoken pj) {
		// With no saved selection, the screen falls back to the same defaults as reSet.
		if (selInfo == null) {
			dispContents();
			return;
		}

		int size;
		CSelElement selElem;

		//　対象期間
		dispNendoJoho(selInfo.getSelDate());
		CAcNendo acn = (CAcNendo) cmbNendo.getSelectedItem();
		txtSttdenmm.setText(String.valueOf(acn.getGatsudo(acn.getKishu())));

		//　ファイル指定
		size = selInfo.SelElements.size();
		for (int i = 0; i < size; i++) {
			selElem = (CSelElement) selInfo.SelElements.get(i);
			// Every CSelReportPath found overwrites the text, so with several the last one wins,
			// and with none the field keeps its current value.
			if (selElem instanceof CSelReportPath) {
				txtFileName.setText(
					((CSelReportPath) selElem).m_filePath);
			}
		}

	}


	
	/**
	 * <P>
	 * 条件設定ボタンの実行可否を判定する。<br>
	 */
	//　中期経営計画のバリデーター作成
	protected boolean finalCheck() {
		
		int index = 0;
		CSelElement selElem = null;
		
		// Replaced on each call, so createSelInfo and preview in csv always use the conditions
		// built by the most recent successful check.
		SelInfo = new CSelInfo();
		PrintJoken = new CPrintJokenChobo();

		//　初期化
		CAcNendo acn = (CAcNendo) cmbNendo.getSelectedItem();
		txtSttdenmm.setText(String.valueOf(acn.getGatsudo(acn.getKishu())));

		//期間必須条件
		if (!(setNendoJoho())) {
		    // Any failed period check stops here, before the file path is looked at and before the
		    // link type is set.
		    return false;
		}

		
		//決算修正----------------------------------------------------------------
		//　税込・税抜印字条件をセット
		PrintJoken.setIsZeikomiShukei(acn.AcZeikomi);

		//　ファイル指定必須
		String filePath = getCurrentPath();
		
		// An empty value after trimming counts as missing; NextCompo sends focus to the browse
		// button.
		if (filePath == null || filePath.length() == 0) {
			//　ファイルを指定してください
			CMsgBox.show(this, 7, "ファイルを指定してください","");
			NextCompo = btnChooseFile;
			return false;
		}else {
			// Only existence is tested, because csv writes beside this path and later starts it.
			File chooseFile = new File(filePath);
			
			//　入力内容が無効フォルダか存在チェック
			if (!chooseFile.exists()) {
				//　ファイルが存在しません
				CMsgBox.show(this, 7, "ファイルが存在しません","");
				NextCompo = btnChooseFile;
				return false;
			}
		}

		// Reached only when the period and file checks pass, so a failed check leaves the link
		// type unset on the new PrintJoken.
		PrintJoken.setRenkeiType(20);
		return true;
	}


	/**
	 * <P>
	 * 画面内容をクリアする。<br>
	 */
	protected void reSet() {
		//画面をクリアする。
		dispContents();
	}


	/**
	 * 変更時確認処理。
	 * 各入力項目のフォーカスロスト時の項目チェック<br>
	 * @param ee SyreLiaEvent
	 */
	protected void onConfirmShori(SyreLiaEvent ee) {
		// Cleared first, so that only checkNendoJoho can choose a focus target for this event.
		NextCompo = null;
		JComponent eventComp = (JComponent) ee.Source;

		// Only the two month boxes are checked when focus is lost; other components pass through
		// untouched.
		if (eventComp == txtSttdenmm || eventComp == txtEnddenmm) {
			//年度，月度の設定
			checkNendoJoho(ee);
		}

	}

	/**
	 * <P>
	 * 参照ボタン押下時処理。
	 * ファイルを選択する<br>
	 */
	private void btnChooseFile_entered() {
		//　デフォルト用ファイル生成
		String defaultPath = getCurrentPath();
		// When the text is empty this is File(""), which becomes the dialog's preselected file.
		File defaultFile = new File(defaultPath);
		
		//　ファイルセレクタ
		JFileChooser fileChooser = new JFileChooser(); 
		fileChooser.setFont(CAcConstant.FONT_CHAR);
		// Only files can be picked; the output folder is always derived from the file's parent in
		// csv.
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY); 
		fileChooser.setApproveButtonText("選択");
		fileChooser.setDialogTitle("出力先ファイル選択");
		
		//　事前選択ファイル指定
		fileChooser.setSelectedFile(defaultFile);
		
		// Cancel or close leaves txtFileName unchanged; only APPROVE_OPTION writes the new path.
		int returnVal = fileChooser.showOpenDialog(this); 
		
		if(returnVal == JFileChooser.APPROVE_OPTION) {
			txtFileName.setText(fileChooser.getSelectedFile().getAbsolutePath());
		}
	}
	
	/**
	 * 今指定されたパスの取得
	 * @return 前後の空白を除いたパス
	 */
	private String getCurrentPath() {
		String path = txtFileName.getText();
		
		// Null becomes "", so callers can test length() without a null check.
		if (path != null) {
			path = CSjis.AcTrim(path); 
		}else {
			path = "";
		}
		
		return path;
	}
	
	/**
	 * CSVファイル作成
	 * 指定ファイルと同じフォルダに帳票ごとのCSVを出力し、指定ファイルを起動する。
	 */
	protected void csv() {
		
		// Must run first: it builds SelInfo and PrintJoken, which createSelInfo and preview read.
		if(!this.finalCheck()) {
			return;
		}
		
		//　保存先ディレクトリを取得
		String filePath = getCurrentPath();
		File chooseFile = new File(filePath);
		
		//　保存先パスの保持
		this.saveKeieiReportDirectoryPath(filePath);
		
		//　出力先フォルダ
		m_directroyPath = chooseFile.getAbsoluteFile().getParent();
		
		//　トランザクション部品生成
		m_fileTransaction = new CFileTransaction();

		//　例外を初期化
		m_catchEx= null;

		//　Wait開始
		setWaitCursor();

		//　フォーカスの制御が必要なコンポーネントにフォーカスを移す
		getCurrentCompo().requestFocus();

		// execute pairs m_printTypes[i] with m_fileNames[i] by index, so both arrays must keep the
		// same length and order.
		CAcWait wait = new CAcWait(this,CMessages.getMessage(57), null) {
			public void execute() {
				for (int i = 0; i < m_printTypes.length; i ++) {
					//　情報作成
					CSelInfo selInfo =  createSelInfo(m_printTypes[i]);
					
					//　ファイルパスのセット
					String outPutPath = m_directroyPath + "\\" + m_fileNames[i] + ".csv";
					
					//　実行範囲
					m_joho = new int[] {m_printTypes[i]};
					
					//　ＣＳＶで出力
					m_joho[0] = m_joho[0] | 0x10000;
					
					// The type ID carries the CSV bit, so 2020 is passed as 2020 | 0x10000 =
					// 67556; each CSV file is obtained through the shared transaction.
					try {
						//　ファイルの生成
						printcontrol.setCSVFileName(m_fileTransaction.getFile(outPutPath));
						printcontrol.preview(
							m_joho,
							selInfo,
							PrintJoken);
					} catch (CAcException e) {
						// Message number 4194339 is ignored and the loop moves to the next report.
						// Any other CAcException is stored in m_catchEx and ends the loop, so the
						// remaining reports are not written.
						if (e.MsgNo != 4194339) {
							//　例外をセット
							m_catchEx = e;
							return;
						}
					}
				}
			}
		};
		//　処理開始
		wait.go();
		wait = null;

		//　例外確認
		if (m_catchEx != null) {
			//　Wait解除
			setNormalCursor();
			//　エラーメッセージを表示する。
			CMsgBox.show(this, m_catchEx);

			//　フォーカスの制御が必要なコンポーネントにフォーカスを移す
			getCurrentCompo().requestFocus();

			//　エラーによるトランザクションロールバック
			m_fileTransaction.rollback();
			
			// After rollback the method returns without commit and without starting the chosen
			// file.
			return;
		}

		//　ファイル起動
		CCommand cc = new CCommand();

		// Commit runs before cmdStart, so a failed commit skips starting the file and goes to the
		// catch below.
		try {
			//　トランザクションをコミットします。
			m_fileTransaction.commit();
			//　ファイルを開きます。
			cc.cmdStart(filePath);

		} catch (CAcException e) {
			//　Wait解除
			setNormalCursor();
			//　エラーメッセージを表示する。
			CMsgBox.show(this, e);

			//　フォーカスの制御が必要なコンポーネントにフォーカスを移す
			getCurrentCompo().requestFocus();
			return;
		}

		//　Wait解除
		setNormalCursor();
	}
	
	/**
	 * CSVファイル作成用セレクトインフォ作成
	 * @param pType 帳票ID
	 * @return　作成CSelInfo
	 */
	private CSelInfo createSelInfo(int pType) {
		// Each report starts from element 1 of the SelInfo built by finalCheck, so finalCheck must
		// have run first.
		CSelInfo selInfo = new CSelInfo();
		
		selInfo.SelElements.add(this.SelInfo.getSelElement(1));
		
		switch (pType) {
		
		case 2020 :
		case 2030 :
		case 1870 :
		case 1840 :
			// These four IDs need no element beyond the shared one.
			break;
		case 900 :
			// Trial-balance ID 900 also gets a CSelShisanhyo with display type 1. Its entry is the
			// sum of Type and IndexOfFukuhyo from the first row of CRefTables.getShisanMidashi.
			CSelShisanhyo selShisanhyo = new CSelShisanhyo();
			selShisanhyo.setHyojiType(1);

			CShisanMidashiRec smr = (CShisanMidashiRec)CRefTables.getShisanMidashi().get(0);
			selShisanhyo.add(smr.Type + smr.IndexOfFukuhyo);
			selInfo.SelElements.add(selShisanhyo);
			break;
		default :
			// Unknown IDs give null, but all five values in m_printTypes have a case, so execute
			// never receives null from here.
			return null;
		
		}
		
		return selInfo;
	}
	
	/**
	 * <P>
	 * 変更時処理。<br>
	 * <br>
	 * 年度が変更された場合、選択された年度の期首月度を設定する<br>
	 */
	protected void onChangedShori(SyreLiaEvent ee) {

		// Base handling runs first; then a year change refreshes the start month from the newly
		// selected year.
		super.onChangedShori(ee);

		if (ee.Source == cmbNendo) {
			//選択された年度
			CAcNendo nendo = (CAcNendo) cmbNendo.getSelectedItem();
			//選択された年度の月度を設定
			txtSttdenmm.setText(
				String.valueOf(nendo.getGatsudo(nendo.getKishu())));
		}

	}
	
	/* (非 Javadoc)
	 * @see LandeTro.CPrintBasicFrm#getMyHelpTopic()
	 */
	protected long getMyHelpTopic() {
		// Fixed help topic number for this screen.
		return 10010408L;
	}
	
	/**
	 * Sets bounds, text and colors on components the caller owns; it adds nothing to any panel.
	 * The two 120-wide buttons sit at x=50 and x=190 with a 20-pixel gap.
	 */
	public static void setKirikaeFrmCompo(
			CFieldGroupSub pnlFGSubRep,
			CAcToggleButton btnGetsuReport,
			CAcToggleButton btnKeiReport) {
			
			pnlFGSubRep.setBounds(new Rectangle(0, 2, 700, 40));
			pnlFGSubRep.setBorder(BorderFactory.createEtchedBorder());
			pnlFGSubRep.setFont(
				new java.awt.Font("Monospaced", 0, 12));
			pnlFGSubRep.setLayout(null);
			pnlFGSubRep.setBackground(new Color(106, 181, 255));
			
			//　月次会計レポートボタン
			btnGetsuReport.setText("月次会計レポート");
			btnGetsuReport.setBounds(new Rectangle(50, 7, 120, 25));
			btnGetsuReport.setMargin(CAcConstant.MARGIN_CHAR);
			btnGetsuReport.setFont(CAcConstant.FONT_CHAR);
			btnGetsuReport.setBackground(CAcConstant.COLOR_BLUEBTN);
			btnGetsuReport.setForeground(CAcConstant.COLOR_ENABLE_T);

			//　経営計画ボタン
			btnKeiReport.setText("経営計画");
			btnKeiReport.setBounds(new Rectangle(190, 7, 120, 25));
			btnKeiReport.setMargin(CAcConstant.MARGIN_CHAR);
			btnKeiReport.setFont(CAcConstant.FONT_CHAR);
			btnKeiReport.setBackground(CAcConstant.COLOR_BLUEBTN);
			btnKeiReport.setForeground(CAcConstant.COLOR_ENABLE_T);

		  }
	
	//　エンター押下時処理
	protected JComponent onEnteredShori(SyreLiaEvent ee) {
		
		// Enter on the browse button opens the file dialog first; the base handler still decides
		// the component returned for focus.
		if (ee.Source == btnChooseFile) {
			btnChooseFile_entered();
		} 
		
		return super.onEnteredShori(ee);
	}
	
	public void this_windowOpened(WindowEvent we) {

		// After base handling, focus moves to the year combo box.
		super.this_windowOpened(we);
		//フォーカスを勘定年度へ移動
		cmbNendo.requestFocus();
	}
	
	/**
	 * 　対象期間の表示設定
	 */
	protected void dispNendoJoho(CSelElement pSelElem) {

		// A non-null element that is not a CSelDate changes no fields and only repaints and
		// refreshes svNendo; null falls back to the default display.
		if (pSelElem != null){

			//　取得
			if (pSelElem instanceof CSelDate) {
				//　日付情報の抽出
				CSelDate sdt = (CSelDate)pSelElem;
				CDateRec dstt = sdt.getStart();
				CDateRec dend = sdt.getEnd();
				
				//　有効情報を表示
				if (dstt != null) {
					// Each end of the range is shown as a month number through
					// NendoInfo.getGatsudo; a null end leaves its box unchanged.
					txtSttdenmm.setText(String.valueOf(NendoInfo.getGatsudo(dstt)));
				}
				if (dend != null) {
					txtEnddenmm.setText(String.valueOf(NendoInfo.getGatsudo(dend)));
				}
				
				//　年度表示位置　＜ 期末 → 期首 → 現在の会計 ＞
				if (dstt == null && dend == null) {
					cmbNendo.acSetSelectedItem(NendoInfo.CurrentNendo);
				}else if (dend == null) {
					cmbNendo.acSetSelectedItem(NendoInfo.getAcNendo(dstt));
				}else {
					cmbNendo.acSetSelectedItem(NendoInfo.getAcNendo(dend));
				}
				//　表示切替
				grpKikan.setSelected(radDenmm);
				this.setGrpKessan(grpKessan, sdt);
			} 
			
			cmbNendo.repaint();
			//選択された年度
		    svNendo = (CAcNendo)cmbNendo.getSelectedItem();
		    
		}else {	
			dispNendoJoho();
		}
	}
	
	/**
	 * ファイルパス情報を提供する選択要素。<br>
	 */
	public static class CSelReportPath extends CSelElement {
		
		//　ファイルパス
		public String m_filePath;
		
		//　コンストラクタ
		public CSelReportPath(String filePath) {
			// Only carries a path for dispContents(selInfo, pj) to copy into txtFileName; it
			// supplies no SQL (null) and reports -1 as its DB type.
			m_filePath = filePath;
		}

		/* 非 Javadoc
		 * @see CmData.CSelElement#getSqlString()
		 */
		public String getSqlString(int renkeiType, String acc_order_by) {
			//　SQL文を提供しない
			return null;
		}

		/* (非 Javadoc)
		 * @see CmData.CSelElement#getDbType()
		 */
		protected int getDbType() {
			//　本項目の条件は個別設定
			return -1;
		}
	}
}
