/*
 * Builds a Swing frame where the user picks a fiscal year and one of two report kinds, then writes
 * that report as an XML file. Both constructors set the default print type, lay out and wire the
 * components through jbInit and addComponents, and then call pnlFG.setup. When output is
 * requested, finalCheck fills the start and end month fields from the selected year, validates the
 * period and switches the print type to match the chosen radio button. getCSVFileName proposes a
 * file name inside the directory that saveCSVFileName last remembered. The settings button is
 * enabled only while the first report kind is selected, and it opens a dialog owned by this frame.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantKessan;
import AlnoVel.CAcRadioButton;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;

import AcData.CPrintInfo;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CPrintJoken;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 科目内訳明細書・法人事業概況書のXML出力
 */
public class CPUchiwakeGaikyoshoTatujinFrm extends CPrintBasicFrm {

  // Contentペイン
  JPanel contentPane;

	// パネル等
	CFieldGroup pnlFG = new CFieldGroup();			// 印刷条件入力エリア
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();			// 帳票選択エリア

	// 帳票エリア
	JLabel lblChohyo = new JLabel();									  // 帳票タイトル
	CFieldGroupSub pnlChohyoFGSub = new CFieldGroupSub();		// 帳票エリア

  CAcRadioButton radUchiwakesho = new CAcRadioButton();    // 印刷帳票
  CAcRadioButton radGaikyosho = new CAcRadioButton();
  CButtonGroup ChohyoGroup = new CButtonGroup();

  CAcButton btnSettei = new CAcButton();
  /**
   * Directory of the last saved file. It stays null until saveCSVFileName runs, and getCSVFileName
   * prefixes it to the proposed file name.
   */
  private String XbrlFileDir = null; 

  /**
   * 標準コンストラクタ（全般印刷処理等で使用）
   * @throws CAcInstanceException
   */
  public CPUchiwakeGaikyoshoTatujinFrm() throws CAcInstanceException {
    super();
    // Window events must be enabled for processWindowEvent to receive them.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// 標準の印刷情報を設定
	  setPrintInfo(PrintInfo);
  
    try {
  	  // pnlFG.setup runs only after jbInit has filled pnlFG. A CAcException is rethrown wrapped,
  	  // but any other exception is only printed, so construction still finishes.
  	  jbInit();
   	  pnlFG.setup();
    }
    catch (CAcException ce) {
    	throw new CAcInstanceException(ce);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * コンストラクタ
   * @param selinfo
   * @param joken
   * @throws CAcInstanceException
   */
  public CPUchiwakeGaikyoshoTatujinFrm(CSelInfo selinfo, CPrintJoken joken) throws CAcInstanceException {
    super(selinfo, joken);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		//
		// 標準の印刷情報を設定
		//
		setPrintInfo(PrintInfo);
		//
    try {
  	  jbInit();
  	  pnlFG.setup();
    }
    catch (CAcException ce) {
    	throw new CAcInstanceException(ce);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
	/* (非 Javadoc)
	 * @see LandeTro.CPrintBasicFrm#setPrintInfo()
	 */
	protected void setPrintInfo(CPrintInfo printInfo) {
		// This is only the default type. finalCheck sets the type again from the selected radio
		// button just before output.
		printInfo.setType(2330);				// タイプ＝法人事業概況書
	}
  
	/**
   * インターフェースコンポーネントの設定
   * トップデータセットアップ
   * @throws Exception
   */
  public void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();
    contentPane.setBounds(new Rectangle(10, 10, 700, 590));
    contentPane.setLayout(null);
    contentPane.setOpaque(true);
		// The frame size equals the bounds given to pnlFG below, so the main panel fills the
		// frame.
		setSize(new Dimension(522, 335));			// Frameサイズ

		//
		//	メインエリア「全体パネル」
		//
		pnlFG.setLayout(null);
		pnlFG.setBounds(new Rectangle(-3, 0, 522, 335));
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setOpaque(true);

		//
		//	テンプレートエリア「印刷条件入力パネル」
		//
		pnlFGSub.setLayout(null);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFGSub.setBounds(new Rectangle(0, 40, 541, 215));
		pnlFGSub.setOpaque(true);
		lblKikanTitle.setBounds(new Rectangle(113, 2, 47, 21));
		lblKikanTitle.setText("期間");
    pnlNendoFGSub.setBounds(new Rectangle(113, 23, 303, 60));
    pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlNendoFGSub.setBackground(new Color(213, 205, 229));
    pnlNendoFGSub.setFont(new Font("Monospaced",Font.PLAIN, 12));
    pnlNendoFGSub.setLayout(null);
    pnlNendoFGSub.setOpaque(false);
    cmbNendo.setBounds(new Rectangle(60, 20, 180, 21));

		lblChohyo.setBounds(new Rectangle(113, 93, 80, 20));
		lblChohyo.setText("データ種");
		lblChohyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		pnlChohyoFGSub.setBounds(new Rectangle(113, 113, 303, 100));
		pnlChohyoFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlChohyoFGSub.setBackground(new Color(213, 205, 229));
		pnlChohyoFGSub.setFont(new Font("Monospaced",Font.PLAIN, 12));
		pnlChohyoFGSub.setLayout(null);
		pnlChohyoFGSub.setOpaque(false);
		radUchiwakesho.setText("科目内訳明細書");
    radUchiwakesho.setBounds(new Rectangle(60, 20, 130, 20));
    radUchiwakesho.setBackground(new Color(213, 205, 229));
    radUchiwakesho.setOpaque(false);
    radUchiwakesho.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radGaikyosho.setText("法人事業概況書");
    radGaikyosho.setBounds(new Rectangle(60, 60, 130, 20));
    radGaikyosho.setBackground(new Color(213, 205, 229));
    radGaikyosho.setOpaque(false);
    radGaikyosho.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    btnSettei.setText("設定");
    btnSettei.setBounds(new Rectangle(200, 21, 80, 20));
    btnSettei.setBackground(new Color(213, 205, 229));
    btnSettei.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnSettei.setForeground(CAcConstant.COLOR_ENABLE_T);
    
		//
		// 印刷ボタンパネル
		//
		pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight() - 35 * 2, 522, 25));

    // タイトルラベルの文字色
    lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		// contentPane must already be assigned above, because addComponents adds pnlFG to it.
		this.addComponents();
		//
		// 決算区分の設定
		//
		grpKessan.add(radKessan1, true);
		// The first closing-type radio starts selected, and finalCheck forces that same choice
		// again before output.
		grpKessan.add(radKessan2, false);
		grpKessan.add(radKessan3, false);

		//
		// 印刷フレーム共通項目の設定
		//
		setPrintFrmItems(pnlFG);
		// The shared print-frame items are registered on pnlFG before the common initialisation
		// runs.
		printFrm_jbInit();
		//
		// データ表示
		//
		FlgDate = 0;
		// FlgDate is 0 only while this first display runs and is 50 afterwards.
		dispContents();
		FlgDate = 50;
		//
		// ラジオボタン制御
    radDenmm.setSelected(true);
    //
		// PDFボタン非表示
		//
		btnPDF.setEnabled(false);
		// The PDF button is disabled and hidden, and the print button is relabelled as file
		// output, so this frame only writes files.
		btnPDF.setVisible(false);
    btnPrint.setText("ﾌｧｲﾙ出力(F8)");
    btnPrint.requestFocus();
  }

  /*
   * (非 Javadoc)
   * @see java.awt.Window#processWindowEvent(java.awt.event.WindowEvent)
   */
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
  }

	/**
	 * コンポーネントの追加（コンテナ）
	 *
	 */
  protected void addComponents() {
		//
		// メインコントロールの追加
		//
		contentPane.add(pnlFG, null);

		// The hierarchy is pnlFG, then pnlFGSub holding the period title, a year panel with
		// cmbNendo, the report title, and a report panel with both radios and the settings button.
		pnlFG.add(pnlFGSub,null);
		pnlFGSub.add(lblKikanTitle,null);
    pnlFGSub.add(pnlNendoFGSub, null);
    pnlNendoFGSub.add(cmbNendo, null);
		pnlFGSub.add(lblChohyo, null);
		pnlFGSub.add(pnlChohyoFGSub, null);
		pnlChohyoFGSub.add(radUchiwakesho, null);
		pnlChohyoFGSub.add(btnSettei, null);
		pnlChohyoFGSub.add(radGaikyosho, null);

    //
		// 帳票グループの追加
		//
		ChohyoGroup.add(radUchiwakesho, true);
		// The first report kind is the default selection, and dispContents restores it on every
		// display or reset.
		ChohyoGroup.add(radGaikyosho, false);
	}

	/*
	 * (非 Javadoc)
	 * @see LandeTro.CFrmBasic#setTitleLabels()
	 */
	public void setTitleLabels(){
    super.setTitleLabels();
    lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);
	}

	/**
   * データの表示
   */
  protected void dispContents() {
  	// The year information is shown first, then the report selection returns to the first kind.
  	dispNendoJoho();
    ChohyoGroup.setSelected(radUchiwakesho);
  }
	/**
   * データの表示
   */
  protected void dispContents(CSelInfo selInfo, CPrintJoken printJoken) {
		// A null selection falls back to the default display; otherwise the period is taken from
		// the selection's date.
		if(selInfo != null){
      dispNendoJoho(selInfo.getSelDate());
      ChohyoGroup.setSelected(radUchiwakesho);
		}
		else{
			dispContents();
		}
  }

	/* (非 Javadoc)
	 * @see LandeTro.CPrintBasicFrm#onEnteredShori(AlnoVel.SyreLiaEvent)
	 */
	protected JComponent onEnteredShori(SyreLiaEvent event) {
		// Entering the settings button opens its dialog and keeps focus on the button. For any
		// other source, whatever NextCompo already holds is returned.
		if (event.Source == btnSettei) {
			btnSettei_Entered();
			NextCompo = btnSettei;
    }
		return NextCompo;
	}

	/* (非 Javadoc)
	 * @see LandeTro.CPrintBasicFrm#onChangedShori(AlnoVel.SyreLiaEvent)
	 */
	protected void onChangedShori(SyreLiaEvent event) {
		if(event.Source == radGaikyosho || event.Source == radUchiwakesho){
      // Both radios trigger this check, so the settings button follows the first report kind's
      // state (for example, choosing the second kind disables it).
      btnSettei.setEnabled(radUchiwakesho.isSelected());
    }
	}

  /**
   * 設定ボタンが押された際の処理
   */
  private void btnSettei_Entered() {
    // The dialog is given this frame and shown at once.
    CPUchiwakeGaikyoshoTatujinSetteiDlg dlg = new CPUchiwakeGaikyoshoTatujinSetteiDlg(this);
    dlg.showDlg();
  }

	/**
	 * 最終チェック（選択情報の設定）
	 */
	protected boolean finalCheck() {
		//
		// 選択情報の設定
		//
    SelInfo = new CSelInfo();
		//
		// 初期データ設定
		//
		CAcNendo nendo = (CAcNendo)cmbNendo.getSelectedItem();
		// The period always covers the whole selected fiscal year, from the month of its first day
		// to the month of its last day.
		txtSttdenmm.setText(String.valueOf(nendo.getGatsudo(nendo.getKishu())));
		txtEnddenmm.setText(String.valueOf(nendo.getGatsudo(nendo.getKimatsu())));
    grpKessan.setSelected(radKessan1);
		// 選択期間
		if (!this.setNendoJoho()) {
			// If the period check fails, the print type is left unchanged and output stops.
			return false;
		}

    // 選択帳票の設定
    if(this.radUchiwakesho.isSelected()){
			PrintInfo.setType(2340);				    // タイプ＝科目内訳明細書
		}
		else{
			PrintInfo.setType(2330);				    // タイプ＝法人事業概況書
		}
		//
		return true;
	}

	/**
   * リセットボタンが押された際の処理
   */
  protected void reSet() {
  	dispContents();
  }

  /* (非 Javadoc)
   * @see LandeTro.CPrintBasicFrm#onConfirmShori(AlnoVel.SyreLiaEvent)
   */
  protected void onConfirmShori(SyreLiaEvent event) {
    // Only the start and end month fields trigger the period check. NextCompo is cleared first, so
    // no focus move is requested.
    this.NextCompo = null;
    JComponent source = (JComponent)event.Source;
	
  	if(source == this.txtSttdenmm || source == this.txtEnddenmm){
      checkNendoJoho(event);
  	}
  }
  /* (非 Javadoc)
   * @see LandeTro.CFrmBasic#getFileFilterType()
   */
  protected int getFileFilterType() {
    // The file chooser is limited to XML, matching the names built below.
    return FILEFILTER_XML;
  }

  /* (非 Javadoc)
   * @see LandeTro.CPrintBasicFrm#getCSVFileName()
   */
  protected String getCSVFileName() {
    String filename = null;
    // For example, a remembered directory "out" gives "out/科目内訳明細書.xml" with a "/" separator.
    // While it is null, only the bare file name is proposed.
    String XbrlFileDir2 = XbrlFileDir == null ? "" : XbrlFileDir+File.separator; 

    if(this.radUchiwakesho.isSelected()){
      filename = XbrlFileDir2 + "科目内訳明細書" + ".xml";
    } 
    else{
      filename = XbrlFileDir2 + "法人事業概況書" + ".xml";
    }

    return filename;
  }

  /* (非 Javadoc)
   * @see LandeTro.CPrintBasicFrm#saveCSVFileName(java.lang.String)
   */
  protected void saveCSVFileName(String filename) {
    if (filename != null) {
      File xmlFile = new File(filename);
      // File.getParent returns null for a bare file name, which brings back the bare-name proposal
      // on the next save.
      this.XbrlFileDir = xmlFile.getParent();
    }
  }

  /* (non-Javadoc)
   * @see LandeTro.CPrintBasicFrm#getMyHelpTopic()
   */
  protected long getMyHelpTopic() {
    // This returns a fixed help topic id for this frame.
    return 10010245L;
  }
}
