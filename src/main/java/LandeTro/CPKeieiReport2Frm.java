/*
 * Shows a form for choosing a fiscal year, an end month, a closing-entry option and a file path,
 * then exports five reports as CSV files into the directory holding that file. The constructor
 * builds the layout through jbInit, which adds the components, runs the shared print-frame setup
 * and fills the fields from defaults. csv() runs finalCheck, which rebuilds SelInfo and
 * PrintJoken. It then loops over the report types, giving each its own selection from
 * createSelInfo. All output goes through one file transaction that is committed only when no
 * report failed, or rolled back otherwise. finalCheck must run before createSelInfo, because
 * createSelInfo reads an element from the SelInfo that finalCheck builds.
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
 * 経営報告２帳票印刷リスト画面（ＣＳＶ出力用）
 */
public class CPKeieiReport2Frm extends CPrintBasicFrm
{
  /**
   * Null layout is used throughout, so every child is placed only by the bounds set in jbInit.
   */
  JPanel contentPane;
  CFieldGroup pnlFG = new CFieldGroup();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlFileFGSub = new CFieldGroupSub();
  CAcButton btnChooseFile = new CAcButton();
  CAcText txtFileName = new CAcText(1);
  JLabel lblFile = new JLabel();

  /**
   * Parallel to m_fileNames by index: the report type at index i is written to m_fileNames[i] plus
   * ".csv". For example, index 2 writes type 900 to C.csv. Both arrays must keep the same length,
   * since the loop in csv() is bounded by this one.
   */
  private final int[] m_printTypes = {2020,2030,900,1870,1840};
  private final String[] m_fileNames = {"A","B","C","D","E"};
  /**
   * Carries the first non-ignored exception out of the wait block back to csv(); it is reset to
   * null before each export.
   */
  private CAcException m_catchEx = null;
  /**
   * Rebuilt for each report as a one-element array holding the type with the CSV bit set.
   */
  private int[] m_joho;
  /**
   * Parent directory of the chosen file; all five CSV files are written there, not to the chosen
   * file itself.
   */
  private String m_directroyPath;
  /**
   * Hands out the output files through getFile; commit() runs only after every report finished,
   * and rollback() runs after a failure.
   */
  private CFileTransaction m_fileTransaction;

  /**
   * コンストラクタ
   */
  public CPKeieiReport2Frm() throws CAcInstanceException
  {
    // Window events must be enabled so that processWindowEvent is called for this frame.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // The output type is set on the inherited PrintInfo before the components are built.
    setPrintInfo(PrintInfo); //印刷構成情報の設定
    try
    {
      jbInit();
      // setup() runs after jbInit, so the field group already contains every component added by
      // addComponents.
      pnlFG.setup();
    }
    catch (CAcException e)
    {
      // Only CAcException aborts construction; any other exception is printed and the frame is
      // still created.
      throw new CAcInstanceException(e);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }


  //印刷構成情報の出力種別の設定
  protected void setPrintInfo(CPrintInfo _Info)
  {
    _Info.setType(2040);
  }

  //コンポーネントの初期化
  public void jbInit() throws Exception {

    //フォーム大枠
    contentPane = (JPanel) this.getContentPane();
    contentPane.setBounds(new Rectangle(10, 10, 700, 525));
    contentPane.setLayout(null);
    contentPane.setOpaque(true);

    this.setSize(new Dimension(522, 390));

    //ＦＧ
    pnlFG.setLayout(null);
    // The frame height of 390 is reused below to place the print button panel 70 pixels above the
    // bottom, at y = 320.
    pnlFG.setBounds(new Rectangle(-3, 0, 522, 390));
    pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFG.setOpaque(true);

    //３区ＦＧ
    pnlFGSub.setLayout(null);
    pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFGSub.setBounds(new Rectangle(0, 40, 541, 270));
    pnlFGSub.setOpaque(true);

    //期間指定
    lblKikanTitle.setBounds(new Rectangle(113, 10, 47, 21));
    lblKikanTitle.setText("期間");

    //期間指定パネル＋会計年度指定パネル
    pnlNendoFGSub.setBounds(new Rectangle(113, 31, 303, 120));
    pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlNendoFGSub.setBackground(new Color(213, 205, 229));
    pnlNendoFGSub.setFont(new Font("Monospaced", 0, 12));
    pnlNendoFGSub.setLayout(null);
    pnlNendoFGSub.setOpaque(false);

    //ファイル指定
    lblFile.setBounds(new Rectangle(113, 161, 80, 21));
    lblFile.setText("ファイル指定");

    //ファイル指定パネル
    pnlFileFGSub.setBounds(new Rectangle(113, 182, 303, 40));
    pnlFileFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlFileFGSub.setBackground(new Color(213, 205, 229));
    pnlFileFGSub.setFont(new Font("Monospaced", 0, 12));
    pnlFileFGSub.setLayout(null);
    pnlFileFGSub.setOpaque(false);

    //決算仕訳
    lblKessanShiwake.setText("決算仕訳");
    lblKessanShiwake.setBounds(new Rectangle(54, 25, 50, 16));
    lblKessanShiwake.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    // The "include" closing-entry option starts selected; dispContents later leaves radKessan1
    // selected as well.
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

    //会計年度コンボ
    cmbNendo.setBounds(new Rectangle(47, 60, 180, 21));

    //月度－開始
    txtSttdenmm.setBounds(new Rectangle(115, 90, 21, 21));
    txtSttdenmm.setHorizontalAlignment(SwingConstants.RIGHT);
    txtSttdenmm.setFont(new Font("Monospaced", 0, 12));

    //月度－終了
    txtEnddenmm.setBounds(new Rectangle(205, 90, 21, 21));
    txtEnddenmm.setHorizontalAlignment(SwingConstants.RIGHT);
    txtEnddenmm.setFont(new Font("Monospaced", 0, 12));

    //月度
    lblEndGatudo.setBounds(new Rectangle(236, 90, 29, 26));
    lblEndGatudo.setText("月度");
    lblEndGatudo.setFont(new Font("Monospaced", 0, 12));

    //ファイルパス
    txtFileName.setBounds(new Rectangle(7, 10, 230, 20));
    txtFileName.setFont(CAcConstant.FONT_CHAR);
    //参照ボタン
    btnChooseFile.setText("参照");
    btnChooseFile.setBounds(new Rectangle(242, 10, 50, 20));
    btnChooseFile.setMargin(CAcConstant.MARGIN_CHAR);
    btnChooseFile.setFont(CAcConstant.FONT_CHAR);
    btnChooseFile.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnChooseFile.setForeground(CAcConstant.COLOR_ENABLE_T);

    //印刷ボタンパネル
    pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight()-70, 522, 25));

    //文字色
    lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblFile.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radKimatu.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radDenmm.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    lblSttGatudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblEndGatudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblEndGatudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    //コンポーネント追加
    addComponents();

    //グループ編集
    grpKessan.add(radKessan1, true);
    // radKessan3 joins the group without being added to any panel in addComponents.
    grpKessan.add(radKessan2, false);
    grpKessan.add(radKessan3, false);

    //基本パネルのコンポーネント非表示
    btnPDF.setEnabled(false);
    btnPDF.setVisible(false);
    setPrintFrmItems(pnlFG);

    //印刷フレーム共通処理
    printFrm_jbInit();

    //期間区分を一時的に切り替えて内容を表示する
    FlgDate = 0;
    // FlgDate is held at 0 only while dispContents fills the fields; afterwards it becomes 50 and
    // the month-range radio is selected.
    dispContents();
    FlgDate = 50;
    radDenmm.setSelected(true);

  }

  //ウィンドウイベント処理
  protected void processWindowEvent(WindowEvent e)
  {
    super.processWindowEvent(e);
  }

  //コンポーネント追加
  protected void addComponents()
  {
    // Nesting is pnlFG, then pnlFGSub, which holds the period panel pnlNendoFGSub and the file
    // panel pnlFileFGSub.
    contentPane.add(pnlFG, null); //メイン大枠にパネルを追加
    pnlFG.add(pnlFGSub, null); //パネルに起票日期間パネルを追加
    pnlFGSub.add(lblKikanTitle, null); //期間タイトル
    pnlFGSub.add(pnlNendoFGSub, null); //パネルに期間指定パネルを追加
    pnlNendoFGSub.add(radKessan1, null); //含む
    pnlNendoFGSub.add(radKessan2, null); //含まない
    pnlNendoFGSub.add(cmbNendo, null); //会計年度コンボ
    pnlNendoFGSub.add(txtEnddenmm, null);
    pnlNendoFGSub.add(lblEndGatudo, null); //月度
    pnlNendoFGSub.add(lblKessanShiwake, null);
    pnlFGSub.add(lblFile, null); //ファイル指定に
    pnlFGSub.add(pnlFileFGSub, null); //パネルにファイル指定パネルを追加
    pnlFileFGSub.add(txtFileName, null); //ファイルテキスト
    pnlFileFGSub.add(btnChooseFile, null); //参照ボタン


  }

  //内容を画面に反映
  protected void dispContents()
  {
    //期間情報表示
    dispNendoJoho();

    // Assumes the year combo has a selection after dispNendoJoho; the start month is set to the
    // month number of the year's first period.
    CAcNendo nd = (CAcNendo) cmbNendo.getSelectedItem();
    txtSttdenmm.setText(String.valueOf(nd.getGatsudo(nd.getKishu())));
    grpKessan.setSelected(radKessan2);

    //ファイルのパスを設定
    txtFileName.setText(getKeieiReportDirectoryPath());
    // The field is filled from the saved report path, and the closing-entry group ends with
    // radKessan1 selected.
    grpKessan.setSelected(radKessan1);
  }

  //印刷情報を画面に反映
  protected void dispContents(CSelInfo pSelInfo, CPrintJoken pPrintJoken)
  {
    // Without saved selection info the screen falls back to the defaults.
    if (pSelInfo == null)
    {
      dispContents();
    }
    else
    {
      dispNendoJoho(pSelInfo.getSelDate());
      CAcNendo nd = (CAcNendo) cmbNendo.getSelectedItem();
      txtSttdenmm.setText(String.valueOf(nd.getGatsudo(nd.getKishu())));

      //SelElement設定
      int siz = pSelInfo.SelElements.size();
      // Scans every element; if several CSelReportPath entries exist, the last one's path stays in
      // the field.
      for (int i = 0; i < siz; i++)
      {
        CSelElement ele = (CSelElement) pSelInfo.SelElements.get(i);
        if (ele instanceof CSelReportPath)
        {
          txtFileName.setText(((CSelReportPath) ele).m_filePath);
        }
      }
    }
  }


  //***********************************************************************
  //印刷選択情報取得
  //***********************************************************************
  protected boolean finalCheck()
  {
    // A fresh SelInfo and PrintJoken are built on every check, so nothing from a previous export
    // carries over.
    SelInfo = new CSelInfo();
    PrintJoken = new CPrintJokenChobo();

    CAcNendo nd = (CAcNendo) cmbNendo.getSelectedItem();
    // The start month is forced back to the year's first month before the period is stored.
    txtSttdenmm.setText(String.valueOf(nd.getGatsudo(nd.getKishu())));
    //自身の期間情報を追加
    if (!setNendoJoho())
    {
    	return false;
    }
    //printcontrolに渡すための印刷条件の設定
    PrintJoken.setIsZeikomiShukei(nd.AcZeikomi);

    //ファイル指定の確認
    String path = getCurrentPath();
    // An empty path, after trimming, stops the export and sends focus to the browse button.
    if(path == null || path.length() == 0 ){
      CMsgBox.show(this, 7,"ファイルを指定してください","");
      NextCompo = btnChooseFile;
      return false;
    }
    // The path must name an existing file, even though only its parent directory is used for
    // output.
    if(!new File(path).exists()){
      CMsgBox.show(this, 7,"ファイルが存在しません","");
      NextCompo = btnChooseFile;
      return false;
    }
    //printcontrolに渡すための印刷条件の設定
    PrintJoken.setRenkeiType(20);
    // Reached only when the period is valid and the file exists; the link type 20 is set just
    // before this.
    return true;

  }

  //印刷選択情報から画面情報を再構成
  protected void reSet()
  {
    dispContents();
  }

  //期間指定済み処理
  protected void onConfirmShori(SyreLiaEvent event)
  {

    NextCompo = null;
    // Assumes the event source is a JComponent.
    JComponent cmpent = (JComponent) event.Source;

    // Only the two month fields trigger the period check; other sources do nothing here.
    if (cmpent == txtSttdenmm || cmpent == txtEnddenmm)
    {
      checkNendoJoho(event);
      return;
    }

  }

  /**
   * Opens a chooser preset to the current path; approving replaces the field with the absolute
   * path, and cancelling leaves it unchanged.
   */
  private void btnChooseFile_entered()
  {
  	String path = getCurrentPath();
  	File file = new File( path );

    JFileChooser chooser = new JFileChooser();
    chooser.setFont(CAcConstant.FONT_CHAR);
    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    chooser.setApproveButtonText("選択");
    chooser.setDialogTitle("出力先ファイル選択");
    chooser.setSelectedFile(file);
    if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION )
    {
      txtFileName.setText(chooser.getSelectedFile().getAbsolutePath());
    }
  }

  private String getCurrentPath()
  {
    // A null text yields "" instead of null; otherwise the text is trimmed by CSjis.AcTrim.
    String ret = txtFileName.getText();
    if(ret != null)
    {
      return CSjis.AcTrim(ret);
    }
    else
    {
      return "";
    }
  }
  protected void csv()
  {
    if(!finalCheck())
    {
      return;
    }
    // Re-read after finalCheck, which already confirmed that the file exists.
    String path = getCurrentPath();
    File file = new File(path);
    //指定されたパスを保存
    saveKeieiReportDirectoryPath(path);

    // getAbsoluteFile lets a relative path still yield a directory. For example, "/data/rep/x.csv"
    // gives "/data/rep".
    m_directroyPath = file.getAbsoluteFile().getParent();
    m_fileTransaction = new CFileTransaction();
    m_catchEx = null;

    setWaitCursor();
    this.getCurrentCompo().requestFocus();
    // m_catchEx is read right after go() returns, to decide between rollback and commit.
    new CAcWait(this, CMessages.getMessage(57), null)
    {
      public void execute()
      {
        for(int i = 0 ; i < m_printTypes.length; i++){
          CSelInfo csi = createSelInfo(m_printTypes[i]);
          // This path shadows the outer one; it names the CSV file for the current report.
          String path = m_directroyPath + File.separator + m_fileNames[i] + ".csv";
          m_joho = new int[]{m_printTypes[i]};
          // CSV出力指定
          m_joho[0] |= 0x10000;

          try {
            // Each report's file is taken from the shared transaction, so all five are committed
            // or rolled back together.
            printcontrol.setCSVFileName(m_fileTransaction.getFile(path));
            printcontrol.preview(m_joho, csi, PrintJoken);
          } catch (CAcException ex) {
            // 0x00400023 以外の例外で処理を中断する
            if(ex.MsgNo != 0x00400023)
            {
              // Stores the error and ends the loop, so later reports are not produced; errors
              // numbered 0x00400023 are skipped and the next report runs.
              m_catchEx = ex;
              return;
            }
          }

        }
      }
    }
    .go();
    // On failure the cursor is restored, the error is shown and every transaction file is rolled
    // back.
    if(m_catchEx != null)
    {
      setNormalCursor();
      CMsgBox.show(this, m_catchEx);
      this.getCurrentCompo().requestFocus();
      m_fileTransaction.rollback();
      return;
    }
    else
    {
      CCommand command = new CCommand();
      try
      {
        // The commit happens before the chosen file is opened with cmdStart; a failure in either
        // is shown and the method returns.
        m_fileTransaction.commit();
        command.cmdStart(path);
      }
      catch (CAcException e)
      {
        setNormalCursor();
        CMsgBox.show(this, e);
        this.getCurrentCompo().requestFocus();
        return;
      }
    }
    setNormalCursor();
  }

  /**
   * Copies element 1 of SelInfo, the period set by finalCheck, into a new selection. Type 900 also
   * gets a trial-balance element, and any key not listed returns null. Each entry of m_printTypes
   * has a case.
   */
  private CSelInfo createSelInfo(int key)
  {
    CSelInfo csi = new CSelInfo();

    // The same element object is shared by all five selections.
    CSelElement el = SelInfo.getSelElement(1);
    csi.SelElements.add(el);

    switch(key){
      // 期間指定のみ
      case 2020:
        break;
      case 2030:
        break;
      case 1840:
        break;
      case 1870:
        break;
      // 試算表の表示条件を追加
      case 900:
        CSelShisanhyo sel = new CSelShisanhyo();
        sel.setHyojiType(1);
        CShisanMidashiRec rec =
          (CShisanMidashiRec)CRefTables.getShisanMidashi().get(0);
        // Uses the first trial-balance heading record; its Type plus IndexOfFukuhyo selects the
        // table.
        sel.add(rec.Type + rec.IndexOfFukuhyo);
        csi.SelElements.add(sel);
        break;
      default :
        return null;
    }

    return csi;
  }

  //会計年度が選択されたとき
  protected void onChangedShori(SyreLiaEvent event)
  {
    // The base handling runs first; a year change then resets the start month to that year's first
    // month.
    super.onChangedShori(event);
    if (event.Source == cmbNendo)
    {
      CAcNendo nendo = (CAcNendo) cmbNendo.getSelectedItem();
      txtSttdenmm.setText(String.valueOf(nendo.getGatsudo(nendo.getKishu())));
    }
  }


  protected long getMyHelpTopic()
  {
    // Help topic number returned to the base frame.
    return 10010242L;
  }

  //--------------------------------------------------------------------
  //
  // 帳票印刷・経営報告・経営計画用 切替え表示共通用STATIC化メソッド
  //
  //--------------------------------------------------------------------
  public static void setKirikaeFrmCompo(CFieldGroupSub pSub, CAcToggleButton btnKeiei, CAcToggleButton btnKeiki)
    {
      // Styles a strip 700 wide and 40 high, with the two toggle buttons at x = 50 and x = 190.
      pSub.setBounds(new Rectangle(0, 2, 700, 40));
      pSub.setBorder(BorderFactory.createEtchedBorder());
      pSub.setFont(new Font("Monospaced", 0, 12));
      pSub.setLayout(null);
      pSub.setBackground(new Color(106, 181, 255));

      btnKeiei.setText("月次会計レポート");
      btnKeiei.setBounds(new Rectangle(50, 7, 120, 25));
      btnKeiei.setMargin(CAcConstant.MARGIN_CHAR);
      btnKeiei.setFont(CAcConstant.FONT_CHAR);
      btnKeiei.setBackground(CAcConstant.COLOR_BLUEBTN);
      btnKeiei.setForeground(CAcConstant.COLOR_ENABLE_T);

      btnKeiki.setText("経営計画");
      btnKeiki.setBounds(new Rectangle(190, 7, 120, 25));
      btnKeiki.setMargin(CAcConstant.MARGIN_CHAR);
      btnKeiki.setFont(CAcConstant.FONT_CHAR);
      btnKeiki.setBackground(CAcConstant.COLOR_BLUEBTN);
      btnKeiki.setForeground(CAcConstant.COLOR_ENABLE_T);
    }


  //コンポーネントから入力された処理
  protected JComponent onEnteredShori(SyreLiaEvent event)
  {

    // After the chooser closes, the base handling still runs and its component is returned.
    if (event.Source == btnChooseFile)
    {
      btnChooseFile_entered();
    }
    return super.onEnteredShori(event);

  }

  //************************************************************
  //表示されるときの最初の処理
  //************************************************************
  public void this_windowOpened(WindowEvent e)
  {
    super.this_windowOpened(e);
    // The year combo gets focus when the window opens.
    cmbNendo.requestFocus();
  }

  //フレーム表示
  protected void dispNendoJoho(CSelElement pElement)
  {
    // A null element falls back to the no-argument version; any other element that is not a
    // CSelDate only repaints and records the year.
    if (pElement != null)
    {
      //汎用選択条件
      if (pElement instanceof CSelDate)
      {
        CSelDate date = (CSelDate) pElement;
        CDateRec daterec = date.getStart();
        CDateRec endrec = date.getEnd();
        if (daterec != null)
        {
          int denmm = NendoInfo.getGatsudo(daterec);
          txtSttdenmm.setText(String.valueOf(denmm));
        }
        if (endrec != null)
        {
          int denmm = NendoInfo.getGatsudo(endrec);
          txtEnddenmm.setText(String.valueOf(denmm));
        }
        // The year comes from the end date when present, otherwise from the start date, otherwise
        // the current year. A start date with no end date selects the start date's year.
        if (daterec == null && endrec == null)
        {
          cmbNendo.acSetSelectedItem(NendoInfo.CurrentNendo);
        }
        else if (endrec == null)
        {
          cmbNendo.acSetSelectedItem(NendoInfo.getAcNendo(daterec));
        }
        else
        {
          cmbNendo.acSetSelectedItem(NendoInfo.getAcNendo(endrec));
        }
        // Restored selections always switch to the month-range option.
        grpKikan.setSelected(radDenmm);
        setGrpKessan(grpKessan, date);
      }
      cmbNendo.repaint();
      // svNendo records the year now in the combo.
      svNendo = (CAcNendo) cmbNendo.getSelectedItem();
    }
    else
    {
      //指定無し
      dispNendoJoho();
    }
  }

  /**
   * レポートファイルのパスを保持する選択条件
   */
  public static class CSelReportPath extends CSelElement
  {
    /** パスを表す文字列 */
    public String m_filePath;

    /**
     * <p>コンストラクタ</p>
     * @param filePath ファイルパス
     */
    public CSelReportPath(String filePath)
    {
      // Stores the path string without checking it.
      m_filePath = filePath;
    }

    protected int getDbType()
    {
      // -1 is returned as the database type.
      return -1;
    }

    public String getSqlString(int dbtype, String autoNo)
    {
      // Returns no SQL, so this element holds only the path.
      return null;
    }
  }

}
