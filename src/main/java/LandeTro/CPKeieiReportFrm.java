/*
 * Exports a fixed set of management reports as CSV files into the folder of a file the user picks,
 * then opens that picked file. The constructor tags the inherited print info with type 2040 and
 * builds the layout with jbInit, which fills the year, month and file fields through dispContents.
 * csv() first runs finalCheck, which builds fresh SelInfo and PrintJoken from the screen and
 * checks that the file exists. Inside a CAcWait task it then previews each entry of m_printTypes
 * with a CSV flag, writing through one CFileTransaction. That transaction is rolled back if a
 * report fails and committed otherwise, after which CCommand starts the chosen file.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcText;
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
 * <p>タイトル: 経営情報レポート画面クラス</p>
 * <p>説明: 経営情報レポート画面を表します</p>
 *
 */
public class CPKeieiReportFrm extends CPrintBasicFrm {
  JPanel contentPane;

  // 経営指標
  CFieldGroup pnlFG = new CFieldGroup();
  // 期間項目
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  // ファイル
  CFieldGroupSub pnlFileFGSub = new CFieldGroupSub();

  CAcButton btnChooseFile = new CAcButton(); //参照ボタン
  CAcText txtFileName = new CAcText(1); //出力ファイル
  JLabel lblFile = new JLabel();

  //コンストラクタ
  /**
   * コンストラクタ
   * @exception CAcInstanceException インスタンス生成失敗をスローします。
   */
  public CPKeieiReportFrm() throws CAcInstanceException {
    //イベント追加
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // The override of setPrintInfo below runs before jbInit, so the inherited PrintInfo already
    // carries type 2040 while the layout is built.
    setPrintInfo(PrintInfo);
    try {
      jbInit();
      pnlFG.setup();

    } catch (CAcException ex3) {
      //インスタンス生成失敗処理通知
      throw new CAcInstanceException(ex3);
    } catch (Exception ex) {
      // Any other exception is printed and rethrown, so no partially built frame is returned.
      ex.printStackTrace();
      throw new IllegalStateException(ex);
    }
  }

  /**
   * Report types exported by csv(), in output order; index i pairs with m_fileNames[i], so 900 is
   * written to "C.csv". createSelInfo handles exactly these five values and returns null for any
   * other.
   */
  private final int[] m_printTypes = { 2020, 2030, 900, 1870, 1840 };

  /**
   * Must be at least as long as m_printTypes, because the export loop indexes both arrays with the
   * same i up to m_printTypes.length.
   */
  private final String[] m_fileNames = { "A", "B", "C", "D", "E" };

  /** 例外 */
  private CAcException m_catchEx = null;

  /**
   * Rebuilt for each report as a one-element array holding the print type with bit 0x10000 ORed
   * in; for 2020 that gives 2020 | 65536 = 67556.
   */
  private int[] m_joho;

  /**
   * Set in csv() to the parent folder of the chosen file and read by the wait task to build each
   * CSV path.
   */
  private String m_directroyPath;

  /**
   * Created anew on each csv() run. Every CSV file is obtained through it, so one commit or
   * rollback covers all five outputs.
   */
  private CFileTransaction m_fileTransaction;

  /**
   * <p>プリントIDのセット</p>
   * @param PrintInfo 継承元の印刷情報参照
   */
  protected void setPrintInfo(CPrintInfo PrintInfo) {
    PrintInfo.setType(2040);//経営レポートの識別子2040
  }

  //初期化
  /**
   * 初期化
   * @throws Exception java.lang.Exception
   */
  public void jbInit() throws Exception {
    contentPane = (JPanel) getContentPane();
    contentPane.setBounds(new Rectangle(10, 10, 700, 485));
    // With a null layout, every child is placed only by the setBounds rectangles given in this
    // method.
    contentPane.setLayout(null);
    contentPane.setOpaque(true);
    this.setSize(new Dimension(522, 350));

    // 経営指標
    pnlFG.setLayout(null);
    pnlFG.setBounds(new Rectangle(-3, 0, 522, 350));
    pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFG.setOpaque(true);

    // 期間項目
    pnlFGSub.setLayout(null);
    pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFGSub.setBounds(new Rectangle(0, 40, 541, 230));
    pnlFGSub.setOpaque(true);

    lblKikanTitle.setBounds(new Rectangle(113, 2, 47, 21));
    lblKikanTitle.setText("期間");

    pnlNendoFGSub.setBounds(new Rectangle(113, 23, 303, 120));
    pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlNendoFGSub.setBackground(new Color(213, 205, 229));
    pnlNendoFGSub.setFont(new java.awt.Font("Monospaced", 0, 12));
    pnlNendoFGSub.setLayout(null);
    pnlNendoFGSub.setOpaque(false);

    lblFile.setBounds(new Rectangle(113, 148, 80, 21));
    lblFile.setText("ファイル指定");

    pnlFileFGSub.setBounds(new Rectangle(113, 169, 303, 40));
    pnlFileFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlFileFGSub.setBackground(new Color(213, 205, 229));
    pnlFileFGSub.setFont(new java.awt.Font("Monospaced", 0, 12));
    pnlFileFGSub.setLayout(null);
    pnlFileFGSub.setOpaque(false);

    lblKessanShiwake.setText("決算仕訳");
    lblKessanShiwake.setBounds(new Rectangle(54, 25, 50, 16));
    lblKessanShiwake.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radKessan1.setSelected(true);
    radKessan1.setText("含む");
    radKessan1.setBounds(new Rectangle(120, 25, 50, 18));
    radKessan1.setBackground(new Color(213, 205, 229));
    radKessan1.setOpaque(false);
    radKessan1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radKessan2.setBounds(new Rectangle(180, 25, 77, 18));
    radKessan2.setBackground(new Color(213, 205, 229));
    radKessan2.setText("含まない");
    radKessan2.setOpaque(false);
    radKessan2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    cmbNendo.setBounds(new Rectangle(47, 60, 180, 21));
    txtSttdenmm.setBounds(new Rectangle(115, 90, 21, 21));
    txtSttdenmm.setHorizontalAlignment(SwingConstants.RIGHT);
    txtSttdenmm.setFont(new java.awt.Font("Monospaced", 0, 12));
    txtEnddenmm.setBounds(new Rectangle(205, 90, 21, 21));
    txtEnddenmm.setHorizontalAlignment(SwingConstants.RIGHT);
    txtEnddenmm.setFont(new java.awt.Font("Monospaced", 0, 12));
    lblEndGatudo.setBounds(new Rectangle(236, 90, 29, 26));
    lblEndGatudo.setText("月度");
    lblEndGatudo.setFont(new Font("Monospaced", Font.PLAIN, 12));
    
    txtFileName.setBounds(new Rectangle(7, 10, 230, 20));
    txtFileName.setFont(CAcConstant.FONT_CHAR);

    btnChooseFile.setText("参照");
    btnChooseFile.setBounds(new Rectangle(242, 10, 50, 20));
    btnChooseFile.setMargin(CAcConstant.MARGIN_CHAR);
    btnChooseFile.setFont(CAcConstant.FONT_CHAR);
    btnChooseFile.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnChooseFile.setForeground(CAcConstant.COLOR_ENABLE_T);

    //プリントボタン
    pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight() - 70, 522, 25));

    //前景色調整
    lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblFile.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radKimatu.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radDenmm.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblSttGatudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblEndGatudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblEndGatudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    addComponents();

    //ラジオグループにラジオを登録
    grpKessan.add(radKessan1, true);
    grpKessan.add(radKessan2, false);
    grpKessan.add(radKessan3, false);

    //"PDF出力"ボタンは無効
    btnPDF.setEnabled(false);
    // The frame's output goes through csv(), so the PDF button is both disabled and hidden.
    btnPDF.setVisible(false);

    //外観調整(共通部)
    setPrintFrmItems(pnlFG);
    //外観調整
    printFrm_jbInit();

    //デフォルト入力期間始月度を設定
    FlgDate = 0;
    // FlgDate is 0 only while the first dispContents runs and is left at 50 for every later call,
    // such as reSet.
    dispContents();
    FlgDate = 50;

    //日付選択デフォルトを「月度」を選択
    radDenmm.setSelected(true);
  }

  /**
   * <p>ウィンドウイベント処理</p>
   * @param e ウィンドウイベントオブジェクト
   */
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
  }

  /**
   * <p>コンポーネント登録</p>
   */
  protected void addComponents() {
    // Everything nests under pnlFG: pnlFGSub holds the period panel (pnlNendoFGSub) and the file
    // panel (pnlFileFGSub).
    contentPane.add(pnlFG, null);

    // 期間項目
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(lblKikanTitle, null);
    pnlFGSub.add(pnlNendoFGSub, null);
    pnlNendoFGSub.add(radKessan1, null);
    pnlNendoFGSub.add(radKessan2, null);
    // 日付指定
    pnlNendoFGSub.add(cmbNendo, null);
    // Only the end month field is placed here; txtSttdenmm is still written by dispContents,
    // finalCheck and onChangedShori but is not added to any panel.
    pnlNendoFGSub.add(txtEnddenmm, null);
    pnlNendoFGSub.add(lblEndGatudo, null);
    // 決算仕訳
    pnlNendoFGSub.add(lblKessanShiwake, null);
    // ファイル指定
    pnlFGSub.add(lblFile, null);
    pnlFGSub.add(pnlFileFGSub, null);
    pnlFileFGSub.add(txtFileName, null);
    pnlFileFGSub.add(btnChooseFile, null);
  }

  /**
   * <p>画面の初期表示</p>
   * <p>事業年度の開始年月日の取得し、
   * 日付の開始事業年度,期初月を表示する。</p>
   */
  protected void dispContents() {
    // 会計年度コンボボックスに年度情報表示
    dispNendoJoho();

    // 年度情報から期初を取得
    CAcNendo userNendo = (CAcNendo)cmbNendo.getSelectedItem();
    // getGatsudo turns the opening date of the selected year into the month number shown as the
    // start month.
    CDateRec Kishu = userNendo.getKishu();//期首

    // 初期表示時、開始月度を期首月度に設定。
    txtSttdenmm.setText(String.valueOf(userNendo.getGatsudo(Kishu)));
    // This selection is overridden at the end of the method, so the choice left on screen is
    // radKessan1.
    grpKessan.setSelected(radKessan2);

    // ファイル名の表示
    txtFileName.setText(getKeieiReportDirectoryPath());

    // 決算仕訳は「含む」を選択
    grpKessan.setSelected(radKessan1);
  }

  /**
   * <p>最終チェック処理</p>
   * @return true :チェックＯＫ , false :チェックＮＧ
   */
  protected boolean finalCheck() {
    // Each call replaces SelInfo and PrintJoken, so nothing from an earlier export carries over;
    // csv() and createSelInfo then read both.
    boolean gatuSetBool = true;

    // 画面と連携し、帳票メソッドに渡るパラメータを作成
    SelInfo = new CSelInfo();
    PrintJoken = new CPrintJokenChobo();

    // 年度情報から月度を取得
    CAcNendo userNendo = (CAcNendo)cmbNendo.getSelectedItem();
    CDateRec Kishu = userNendo.getKishu();

        // The start month is reset to the year's opening month before the period is read, so the
        // exported period always begins at the start of the year.
        txtSttdenmm.setText(String.valueOf(userNendo.getGatsudo(Kishu)));
    //期間の設定
    gatuSetBool = setNendoJoho();
    // setNendoJoho fills the period into the print parameters; on false the export stops before
    // the file is checked.
    if (gatuSetBool == false) {
      return false;
    }
    PrintJoken.setIsZeikomiShukei(((CAcNendo) cmbNendo.getSelectedItem()).AcZeikomi);
    // ファイル名チェック
    String aTarget = getCurrentPath();
    // getCurrentPath returns "" rather than null, so an empty field takes the first message
    // branch. A path that is typed but absent on disk takes the second, and either way focus goes
    // to the browse button.
    if (aTarget == null || aTarget.length() == 0 || (new File(aTarget)).exists() == false) {
      if (aTarget == null || aTarget.length() == 0) {
        CMsgBox.show(this, 7, "ファイルを指定してください", "");
      }
      else {
        CMsgBox.show(this, 7, "ファイルが存在しません", "");
      }
      // エントリー先
      NextCompo = btnChooseFile;

      return false;
    }

    // The link type 20 is set only after every check has passed.
    PrintJoken.setRenkeiType(20);

    return true;
  }

  /**
   * <p>再設定処理</p>
   */
  protected void reSet() {
    // Re-running dispContents restores the start month, the saved file path and the radKessan1
    // selection.
    dispContents();
  }

  /**
   * 確定チェック処理
   * @param e イベント
   */
  protected void onConfirmShori(SyreLiaEvent e) {
    // Clearing NextCompo first means a focus target is set only if checkNendoJoho sets one; only
    // the two month fields trigger the period check.
    NextCompo = null;
    JComponent Compo = (JComponent) e.Source;

    if (Compo == txtSttdenmm || Compo == txtEnddenmm) {
      checkNendoJoho(e);
    }
  }

  /**
   * <p>入力時の処理</p>
   * @param e イベント
   */
  protected JComponent onEnteredShori(SyreLiaEvent e) {

    // 参照ボタン押下
    if (e.Source == btnChooseFile) {
      // The chooser runs before the inherited handling, so that handling sees any path already
      // written to txtFileName.
      btnChooseFile_entered();
    }

    return super.onEnteredShori(e);
  }

  /**
   * 参照ボタン押下時の処理
   */
  private void btnChooseFile_entered() {
    String aTarget = getCurrentPath();

    // An empty field yields new File(""), which is passed to the chooser as the preselected file.
    File aFile = new File(aTarget);

    // ダイアログ作成
    JFileChooser aChooser = new JFileChooser();
    aChooser.setFont(CAcConstant.FONT_CHAR);
    aChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    aChooser.setApproveButtonText("選択");
    aChooser.setDialogTitle("出力先ファイル選択");
    aChooser.setSelectedFile(aFile);

    // 選択ボタンが押されたら、ファイル名を取得｡
    if (aChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      // On approve, the absolute path replaces the field text; cancelling leaves the field
      // unchanged.
      txtFileName.setText(aChooser.getSelectedFile().getAbsolutePath());
    }
  }

  /**
   * [概 要] 現在のパスを取得する
   * @return 現在のパス
   */
  private String getCurrentPath() {
    String aTarget = txtFileName.getText();
    if (aTarget != null) {
      // Trimmed with CSjis.AcTrim so surrounding blanks do not become part of the file path; null
      // text becomes "".
      return CSjis.AcTrim(aTarget);
    }
    else {
      return "";
    }
  }

  /**
   * <p>ＣＳＶ出力処理</p>
   */
  protected void csv() {

    // finalCheck must succeed first because it builds the SelInfo and PrintJoken that
    // createSelInfo and preview use.
    if (!finalCheck()) {
      return;
    }

    String aCsvName = this.getCurrentPath();
    File aCsv = new File(aCsvName);

    // The path is saved before the export runs, so dispContents shows it next time even if an
    // export later fails.
    saveKeieiReportDirectoryPath(aCsvName);

    // For a chosen file /work/out/report.xls this gives /work/out, and the loop writes
    // /work/out/A.csv to /work/out/E.csv.
    m_directroyPath = aCsv.getAbsoluteFile().getParent();
    m_fileTransaction = new CFileTransaction();

    // Cleared so that an error from an earlier run is not taken as a failure of this one.
    m_catchEx = null;
    setWaitCursor();
    getCurrentCompo().requestFocus();

    // 帳票ごとにCSVを出力
    CAcWait aWaiter = new CAcWait(this, CMessages.getMessage(57), null) {
      public void execute() {
        for (int i = 0; i < m_printTypes.length; i++) {
          CSelInfo aSelInfo = createSelInfo(m_printTypes[i]);
          // File.separator keeps the path correct for the platform the frame runs on.
          String aCsvFilePath = m_directroyPath + File.separator + m_fileNames[i] + ".csv";

          m_joho = new int[] { m_printTypes[i] };
          // CSV出力フラグ
          m_joho[0] = m_joho[0] | 0x10000;

          try {
            // Taking the file from the transaction ties each CSV to the later commit or rollback.
            printcontrol.setCSVFileName(m_fileTransaction.getFile(aCsvFilePath));
            printcontrol.preview(m_joho, aSelInfo, PrintJoken);
          } catch (CAcException e) {
            // エラーコード0x400023の場合は続行、それ以外は中断
            if (e.MsgNo != 0x400023) {
              // The first other error is kept and the return leaves the loop, so the remaining
              // reports are skipped.
              m_catchEx = e;
              return;
            }
          }
        }
      }
    };
    aWaiter.go();

    // Any stored error rolls back all files written so far and skips the commit and file launch.
    if (m_catchEx != null) {//例外処理
      setNormalCursor();
      CMsgBox.show(this, m_catchEx);
      getCurrentCompo().requestFocus();
      m_fileTransaction.rollback();
      return;
    }

    CCommand command = new CCommand();
    try {
      m_fileTransaction.commit();
      // cmdStart opens the file the user chose, not one of the generated CSVs; if commit throws,
      // the launch does not happen.
      command.cmdStart(aCsvName);
    } catch (CAcException e) {
      setNormalCursor();
      CMsgBox.show(this, e);
      getCurrentCompo().requestFocus();
      return;
    }
    setNormalCursor();
  }

  /**
   * Copies element 1 of the SelInfo built by finalCheck into a new CSelInfo for one report type.
   * Type 900 also gets a CSelShisanhyo with display type 1 built from the first shisan heading
   * record. The other four types get only the copied element, and any other type gets null.
   */
  private CSelInfo createSelInfo(int printType) {
    CSelInfo retInfo = new CSelInfo();
    retInfo.SelElements.add(SelInfo.getSelElement(1));
    switch (printType) {
      case 900: {
        CSelShisanhyo shisanhyo = new CSelShisanhyo();
        shisanhyo.setHyojiType(1);
        CShisanMidashiRec midashiRec = (CShisanMidashiRec) CRefTables.getShisanMidashi().get(0);
        shisanhyo.add(midashiRec.Type + midashiRec.IndexOfFukuhyo);
        retInfo.SelElements.add(shisanhyo);
        return retInfo;
      }
      case 1840:
      case 1870:
      case 2020:
      case 2030:
        return retInfo;
      default:
        return null;
    }
  }

  /**
   * <p>状態変化時処理</p>
   * @param e
   */
  protected void onChangedShori(SyreLiaEvent e) {
    // The inherited handling runs first, then a fiscal-year change resets the start month to that
    // year's opening month.
    super.onChangedShori(e);

    //会計年度が変更されたら
    if (e.Source == cmbNendo) {
      //年度情報から期初を取得
      CAcNendo userNendo = (CAcNendo)cmbNendo.getSelectedItem();
      CDateRec Kishu = userNendo.getKishu();

      // 　期初を期首月度に変更
      txtSttdenmm.setText(String.valueOf(userNendo.getGatsudo(Kishu)));
    }
  }

  /**
   * ヘルプのＩＤを返します｡
   */
  protected long getMyHelpTopic() {
    return 10010229L;
  }
}
