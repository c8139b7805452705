/*
 * Base print-condition window: it lays out preview, reset, CSV output, help and end buttons over a
 * field group, then routes button presses and function keys to overridable hook methods.
 * Subclasses must call setPrintFrmItems before printFrm_jbInit, and must set printcontrol, because
 * both are dereferenced without checks. The CSV and preview paths both fetch flag words from
 * getPrintJoho, OR in a mode bit, save conditions via writeMyInfo, run beforePrint, and call
 * printcontrol.preview. Any CAcException from that run is stored in CatchEx and shown in a message
 * box. The last focused field is kept for focus restore and highlight painting.
 */
package EldaZo;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcWait;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmSelInfo;
import CmData.CHelpTopics;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.CPrintJoken;
import CmData.IPrintControl;

import ValmeTor.CWizardFrm;

import SelleDex.CPreviewFrame;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class EldaZoFrm extends JFrame {
	 private static final long serialVersionUID = 1L;

	/**
	 * 印刷制御クラス
	 */
	protected IPrintControl printcontrol = null;

	/**
	 * Selection info and print conditions handed unchanged to printcontrol.preview on every CSV or
	 * preview run.
	 */
	protected CCmSelInfo SelInfo = null;
	protected CPrintJoken PrintJoken = null;
	protected int PrintType;
	protected CLoginInfo LoginInfo = CLoginInfo.getLoginInfo();
	/**
	 * Source of the last focus-gained event; getCurrentCompo casts it to JComponent, so only
	 * components may arrive here.
	 */
	protected Object CurrentField;
	/**
	 * Set by the button handlers and returned from the field group's onEntered listener;
	 * onConfirmShori clears it.
	 */
	protected JComponent NextCompo;

	CFieldGroup pnlFG;
	protected CFieldGroupSub pnlPrintBtn = new CFieldGroupSub();
	protected CAcButton btnPrint = new CAcButton();
	protected CAcButton btnPDF = new CAcButton();
	protected CAcButton btnReset = new CAcButton();
	protected CAcButton btnHelp = new CAcButton();
	protected CAcButton btnEnd = new CAcButton();
	protected JLabel lblBarImg = new JLabel();
	protected JLabel lblWwwImg = new JLabel();
	protected JLabel lblTitleImg = new JLabel();
	protected JLabel lblTitle = new JLabel();

	/** ファイルフィルタタイプ */
	protected static int FILEFILTER_MASK = 0xff;
	/**
	 * Bit flags combined by getFileFilterType; csv() masks the result with FILEFILTER_MASK, so
	 * only the low eight bits count.
	 */
	protected static int FILEFILTER_TXT =  0x001;
	protected static int FILEFILTER_CSV =  0x002;
	protected static int FILEFILTER_XML =  0x004;

	protected CWizardFrm m_wizardFrm = null;

	/**
	 * Flag words for the current run, kept in a field so the anonymous CAcWait body can read the
	 * array set just before it.
	 */
	private int[] joho;
	/**
	 * Written inside the CAcWait body and read after go() returns, because the anonymous class
	 * cannot assign a local of csv() or pdf().
	 */
	private CAcException CatchEx;

	public EldaZoFrm() throws CAcInstanceException {
	}
	public EldaZoFrm(CCmSelInfo aSelInfo, CPrintJoken aPrintJoken) throws CAcInstanceException {
	}

	public void printFrm_jbInit() throws Exception {
		this.setTitle("印刷条件");
		this.setIconImage(CAcConstant.IMAGE_WWW);
		lblBarImg.setBounds(new Rectangle(-1, 0, 803, 42));
		// pnlFG must already be set through setPrintFrmItems, since its width places the
		// right-hand image.
		lblWwwImg.setBounds(new Rectangle(pnlFG.getWidth() - 165, 0, 200, 39));
		lblTitleImg.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitleImg.setBounds(new Rectangle(0, 0, 361, 32));
		lblTitle.setBounds(new Rectangle(0, 0, 353, 27));
		lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitle.setForeground(Color.white);
		lblTitle.setFont(CAcConstant.FONT_HTITLE);
		setTitleLabels();
		pnlPrintBtn.setOpaque(true);
		pnlPrintBtn.setLayout(null);
		pnlPrintBtn.setBackground(CAcConstant.COLOR_PNL_USU);
		addWindowListener(new java.awt.event.WindowAdapter() {
                                                public void windowOpened(WindowEvent e) {
                                                        this_windowOpened(e);
                                                }
                                        });
		pnlFG.addFgKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});

		btnPDF.setText("ﾌﾟﾚﾋﾞｭｰ(F6)");
		btnPDF.setBackground(CAcConstantDenpyo.HOTHERBTN_BACKCOLOR);
		btnPDF.setFont(CAcConstant.FONT_BODYLITERAL);
		btnPDF.setMargin(new Insets(1, 1, 1, 1));
		btnPDF.setForeground(Color.white);
		btnPDF.setBounds(new Rectangle(21, 1, 90, 23));
		btnPDF.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnPDF.setForeground(CAcConstant.COLOR_ENABLE_T);

		btnReset.setText("条件ﾘｾｯﾄ(F7)");
		btnReset.setBounds(new Rectangle(123, 1, 90, 23));
		btnReset.setForeground(Color.white);
		btnReset.setFont(CAcConstant.FONT_BODYLITERAL);
		btnReset.setBackground(CAcConstantDenpyo.HOTHERBTN_BACKCOLOR);
		btnReset.setMargin(new Insets(1, 1, 1, 1));
		btnReset.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnReset.setForeground(CAcConstant.COLOR_ENABLE_T);

		btnPrint.setText("CSV出力(F8)");
		btnPrint.setMargin(new Insets(1, 1, 1, 1));
		btnPrint.setBackground(CAcConstantDenpyo.HOTHERBTN_BACKCOLOR);
		btnPrint.setFont(CAcConstant.FONT_BODYLITERAL);
		btnPrint.setForeground(Color.white);
		btnPrint.setBounds(new Rectangle(226, 1, 90, 23));
		btnPrint.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnPrint.setForeground(CAcConstant.COLOR_ENABLE_T);

		btnHelp.setText("ヘルプ(F1)");
		btnHelp.setBounds(new Rectangle(328, 1, 90, 23));
		btnHelp.setForeground(Color.white);
		btnHelp.setMargin(new Insets(1, 1, 1, 1));
		btnHelp.setFont(CAcConstant.FONT_BODYLITERAL);
		btnHelp.setBackground(CAcConstantDenpyo.HOTHERBTN_BACKCOLOR);
		btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);

		btnEnd.setText("終了(F12)");
		btnEnd.setBounds(new Rectangle(430, 1, 90, 23));
		btnEnd.setForeground(Color.white);
		btnEnd.setMargin(new Insets(1, 1, 1, 1));
		btnEnd.setFont(CAcConstant.FONT_BODYLITERAL);
		btnEnd.setBackground(CAcConstantDenpyo.HOTHERBTN_BACKCOLOR);
		btnEnd.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnEnd.setForeground(CAcConstant.COLOR_ENABLE_T);

		// Without CSV output the four remaining buttons shift right, from 21/123/328/430 to
		// 72/174/277/379, to fill the CSV button's slot.
		if(!needCSV()){
			btnPDF.setBounds(new Rectangle(72, 1, 90, 23));
			btnReset.setBounds(new Rectangle(174, 1, 90, 23));
			btnHelp.setBounds(new Rectangle(277, 1, 90, 23));
			btnEnd.setBounds(new Rectangle(379, 1, 90, 23));
		}

		this.setResizable(false);
		// On Enter the button action runs first, so onEnteredShori returns the NextCompo that
		// action has just chosen. Copy, paste and cut all return false.
		pnlFG.addEventListener(new CFieldGroup.IEventListener() {
			public JComponent onEntered(SyreLiaEvent e) {
				btnEntered(e);
				return onEnteredShori(e);
			}
			public void onFocusGet(SyreLiaEvent e) {
				onFocusGetShori(e);
			}
			public void onFocusLost(SyreLiaEvent e) {
				onFocusLostShori(e);
			}
			public void onChanged(SyreLiaEvent e) {
				onChangedShori(e);
			}
			public boolean onBodyEnd(int keyCode, int modifiers) {
				return onBodyEndShori(keyCode, modifiers);
			}
			public void onConfirm(SyreLiaEvent e) {
				onConfirmShori(e);
			}
			public boolean onCopy() { return false; }
			public boolean onPaste() { return false; }
			public boolean onCut() { return false; }
		});

		pnlFG.add(pnlPrintBtn, null);
		pnlPrintBtn.add(btnPDF, null);
		pnlPrintBtn.add(btnReset, null);
		// btnPrint is also disabled when CSV is off, so the isEnabled checks in btnEntered and
		// this_keyPressed block its action even if a subclass adds it back.
		if(needCSV()){
			pnlPrintBtn.add(btnPrint, null);
		}
		btnPrint.setEnabled(needCSV());
		pnlPrintBtn.add(btnHelp, null);
		pnlPrintBtn.add(btnEnd, null);

		pnlFG.add(lblBarImg, null);
		lblBarImg.add(lblTitleImg, null);
		lblTitleImg.add(lblTitle, null);
		lblBarImg.add(lblWwwImg, null);
		//接続先会社がある場合は会社名をタイトルに付加
		String connCorpID = LoginInfo.ConnCorpID;
		// With a connected company ID, its name is appended after a space: a title of "印刷条件" and
		// the name N give "印刷条件 N".
		if (connCorpID != null && !connCorpID.equals("")){
			setTitle(new StringBuffer().append(getTitle()).append(" ").append(LoginInfo.ConnCorpName).toString());
		}else{
			setTitle(getTitle());
		}
	}

	protected String getPreviewTitle(){
		return "";
	}

	/**
	 * タイトルラベルを設定する。サブクラスで実装する。
	 */
	public void setTitleLabels(){
	}

	/* フィールドから使うメソッド群 */
	protected JComponent onEnteredShori(SyreLiaEvent e) {
		return NextCompo;
	}

	protected void onFocusGetShori(SyreLiaEvent e) {
		// Remembered so getCurrentCompo can restore focus after output and paint can mark the
		// field; repaint triggers that marking.
		CurrentField = e.Source;
		repaint();
	}

	protected void onFocusLostShori(SyreLiaEvent e) {

	}

	protected void onChangedShori(SyreLiaEvent e) {

	}

	protected boolean onBodyEndShori(int direction, int modify) {
		return true;
	}

	protected void onConfirmShori(SyreLiaEvent e) {
		NextCompo = null;
	}

	protected void btnEntered(SyreLiaEvent e) {
		// Source is compared by identity against each button; an unmatched source does nothing.
		if (e.Source == btnPrint) {
			if (btnPrint.isEnabled()) {
				btnPrintShori();
			}
			return;
		}
		if (e.Source == btnPDF) {
			btnPDFShori();
			return;
		}
		if (e.Source == btnReset) {
			btnResetShori();
			return;
		}
		if (e.Source == btnHelp) {
			btnHelpShori();
			return;
		}
		if (e.Source == btnEnd) {
			btnEndShori();
			return;
		}
	}

	protected void btnPrintShori() {
		// finalCheck gates output; it returns true here, so subclasses override it to veto.
		if (finalCheck()) {
			csv();
			NextCompo = btnPrint;
		}
	}

	protected void btnPDFShori() {
		if (finalCheck()) {
			pdf();
			NextCompo = btnPDF;
		}
	}

	protected void btnResetShori() {
		reSet();
		NextCompo = getFirstCompo();
	}

	protected void reSet() {

	}

	protected void btnHelpShori() {
		CHelpTopics.showHelp((int) getMyHelpTopic());
		NextCompo = btnHelp;
	}

	protected void btnEndShori() {
		// Ends printing through printcontrol before the frame is disposed; both F12 and window
		// closing also come through here.
		printcontrol.terminatePrint();
		this.dispose();
	}

	/*
	 * ファイル選択ダイアログで使うフィルタの種別を返す
	 */
	protected int getFileFilterType(){
		// Default is 0x001 | 0x002 = 0x003, so csv() installs both CSV and TXT filters.
		return FILEFILTER_TXT | FILEFILTER_CSV;
	}

	protected void csv() {
		JFileChooser fc = new JFileChooser();
		// setFileFilter both adds and selects, so the last applied filter ends up selected. The
		// order is CSV, TXT, XML, so with the default type the TXT filter is active.
		int type = getFileFilterType() & FILEFILTER_MASK;
		if((type & FILEFILTER_CSV) != 0){
			fc.setFileFilter(new CSVFiles());
		}
		if((type & FILEFILTER_TXT) != 0){
			fc.setFileFilter(new TXTFiles());
		}
		if((type & FILEFILTER_XML) != 0){
			fc.setFileFilter(new XMLFiles());
		}
		// The path saved after the previous export, or "temp.txt", is preselected in the dialog.
		fc.setSelectedFile(new File(getCSVFileName()));
		// ダイアログを表示
		if (fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
			// The chosen path, with an extension added if needed, is passed to printcontrol and
			// also saved as the next default.
			String wpath = fixfilename(fc.getSelectedFile().getAbsolutePath(),fc);

			printcontrol.setCSVFileName(wpath);
			saveCSVFileName(wpath);

			// getPrintJoho must return an array with at least one element, because element 0 gets
			// the CSV bit ORed in; the base method returns null.
			joho = getPrintJoho();
			// CSV出力フラグを立てる
			joho[0] |= 0x10000;

			try {
				writeMyInfo();
				CatchEx = null;

				setWaitCursor();

				getCurrentCompo().requestFocus();
				// The setup and preview run inside CAcWait with CMessages message 57. An exception
				// is parked in CatchEx rather than thrown out of execute().
				new CAcWait(this,
						CMessages.getMessage(57),
						null ) {
					@Override
					public void execute() {
						try {
							beforePrint();	// previewの前に帳票固有のセットアップを行う
							printcontrol.preview(joho, SelInfo, PrintJoken);
						} catch( CAcException tex ) {
							CatchEx = tex;
						}
					}
				}.go();

				JFrame frame = null;
				// Both branches restore the arrow cursor; only a failure also shows the message
				// and puts focus back.
				if (CatchEx == null ){
					setNormalCursor();
				} else {
					setNormalCursor();
					CMsgBox.show(this, CatchEx);
					getCurrentCompo().requestFocus();
				}

			} catch( CAcException aex ) {
				CMsgBox.show(this, aex);
			}
		}

	}

	private String fixfilename(String fname,JFileChooser f){//拡張子が無い場合は補う
		// A dot among the last four characters counts as an extension. For "out.csv", length 7,
		// the search starts at 3 and finds the dot, so the name is kept. For "report" nothing is
		// found and an extension is appended.
		if(fname.indexOf('.',((fname.length()-4))) >=0) return fname;
		else{//拡張子が無い場合は選択中のフィルタに合わせて付加する

			String extname = ".csv";
			// Only an active TXT filter yields ".txt"; the CSV and XML filters both fall back to
			// ".csv".
			if(	f.getFileFilter() instanceof TXTFiles )
				extname = ".txt";

			return fname + extname;
		}
	}
	protected boolean isLocalPrint(){
		return true;
	}
	//ＰＤＦ印刷
	private void pdf() {
		joho = getPrintJoho();
		// Local preview runs on the calling thread, with a CPreviewFrame registered with
		// printcontrol. The other path runs through CAcWait and does not set the preview bit.
		if(isLocalPrint()){
		// プレビューフラグを立てる
		joho[0] |= 0x20000;

		// The frame is created here so it can be brought to the front once preview succeeds.
		JFrame frame = new CPreviewFrame(getPreviewTitle());
        printcontrol.setPreviewFrame(frame);

		try {
		writeMyInfo();
		CatchEx = null;

		getCurrentCompo().requestFocus();
			try {

				beforePrint();	// previewの前に帳票固有のセットアップを行う
				printcontrol.preview(joho, SelInfo, PrintJoken);

			} catch( CAcException tex ) {
				CatchEx = tex;
			}
			if (CatchEx == null ){
				if (frame != null){
					frame.toFront();
					frame.requestFocus();
				}
			} else {
				CMsgBox.show(this, CatchEx);
				getCurrentCompo().requestFocus();
			}
		} catch( CAcException aex ) {
			CMsgBox.show(this, aex);
		}
		return;
		}

		try {
			writeMyInfo();
			CatchEx = null;
			setWaitCursor();
			getCurrentCompo().requestFocus();
			new CAcWait(this,
					CMessages.getMessage(57),
					null ) {
				@Override
				public void execute() {
					try {
						beforePrint();
						printcontrol.preview(joho, SelInfo, PrintJoken);
					} catch( CAcException tex ) {
						CatchEx = tex;
					}
				}
			}.go();

			JFrame frame = null;
			if (CatchEx == null ){
				setNormalCursor();
			} else {
				setNormalCursor();
				CMsgBox.show(this, CatchEx);
				getCurrentCompo().requestFocus();
			}
		} catch( CAcException aex ) {
			CMsgBox.show(this, aex);
		}
	}

	/**
	 * 印刷条件を保存する。サブクラスで実装する。
	 * @throws CAcException
	 */
	protected void writeMyInfo() throws CAcException {
	}

	// previewの前に帳票固有のセットアップを行う
	protected void beforePrint() {

	}

	protected void this_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_F8) {
				// F8 mirrors the CSV button, including its enabled check; F6 here bypasses
				// btnEntered but uses the same handlers.
				if (btnPrint.isEnabled()) {
					btnPrintShori();
				}
				return;
		} else if (e.getKeyCode() == KeyEvent.VK_F6) {
				btnPDFShori();
				return;
		} else if (e.getKeyCode() == KeyEvent.VK_F7) {
			btnResetShori();
				// btnResetShori only records NextCompo, which is used on the Enter path; on the
				// key path focus is moved here explicitly.
				getFirstCompo().requestFocus();
				return;
		} else if (e.getKeyCode() == KeyEvent.VK_F1) {
			btnHelpShori();
			return;
		} else if (e.getKeyCode() == KeyEvent.VK_F12) {
			btnEndShori();
			return;
		}
	}

	protected void processWindowEvent(WindowEvent e) {
		// The default handling runs first; closing then also goes through btnEndShori, so
		// printcontrol is terminated however the window closes.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			btnEndShori();
		}
	}

	protected JComponent getCurrentCompo() {
		if (CurrentField != null) {
			return (JComponent) CurrentField;
		}
		// Falls back to the CSV button until some field has gained focus.
		return btnPrint;
	}

	protected void setPrintFrmItems(CFieldGroup pFG) {
		pnlFG = pFG;
	}

	protected JComponent getFirstCompo() {
		return btnPrint;
	}

	protected boolean finalCheck() {
		return true;
	}

	public void setMyLocation() {
		Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frmSize = this.getSize();

		// Each frame dimension is clamped to the screen before centring, so neither offset goes
		// negative.
		if (frmSize.height > scrSize.height) {
			frmSize.height = scrSize.height;
		}
		if (frmSize.width > scrSize.width) {
			frmSize.width = scrSize.width;
		}

		// On screens up to 768 pixels tall, frames taller than 700 are pinned to the top. A
		// 1024x768 screen with an 800x720 frame gives (112, 0). A 1920x1080 screen with an 800x600
		// frame is centred at (560, 240).
		if ( scrSize.height <= 768 && frmSize.height > 700 ){
				this.setLocation( (scrSize.width - frmSize.width) / 2, 0);

		} else {
			this.setLocation(
				(scrSize.width - frmSize.width) / 2,
				(scrSize.height - frmSize.height) / 2);
		}
	}

	public void paint(Graphics g) {
		super.paint(g);
		// After normal painting, CCommon.paintCurCompo draws over the component from
		// getCurrentCompo.
		CCommon.paintCurCompo(this, g, getCurrentCompo());
	}

	public int[] getPrintJoho() {
		// Subclasses must override this, because csv() and pdf() write into element 0 of the
		// result.
		return null;
	}

	/**
	 * ヘルプトピック番号を返す。
	 */
	protected long getMyHelpTopic(){
		return 0L;
	}
    public void dispose() {
        // The field group is disposed before the frame itself.
        pnlFG.dispose();
        super.dispose();
    }
	public void this_windowOpened(WindowEvent e) {
		this.toFront();
	}
    public void setSize(Dimension d){
    	// A positive adjustment from CAcConstant is added to the height only. For example, 800x600
    	// with adj 20 becomes 800x620.
    	int adj = CAcConstant.getAdjustSize(this);
    	if(adj > 0){
    		super.setSize(new Dimension(d.width,d.height + adj));
    	} else {
    		super.setSize(d);
    	}
    }
//----------------------------------------------------
// 現カーソルを砂時計にします。
//----------------------------------------------------
	protected void setWaitCursor() {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
	}
//----------------------------------------------------
// 現カーソルを通常の矢印にします。
//----------------------------------------------------
	protected void setNormalCursor() {
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	protected boolean needCSV(){
		return true;
	}
	// FileChooserに表示する既定のファイル名を返す
	protected String getCSVFileName(){
		// Reads the key from getCSVFileNameMyInfoKey; null or whitespace-only values give
		// "temp.txt".
		String fname = CMyInfo.getInfo(null).read(getCSVFileNameMyInfoKey(),null);
		if(fname == null || fname.trim().length() <= 0)
		fname = "temp.txt";
		return fname;
	}
	protected void saveCSVFileName(String fname){
		try{
			// Write failures are shown in a message box and not rethrown, so the export still
			// continues.
			CMyInfo.getInfo(null).write(getCSVFileNameMyInfoKey(),null,fname);
		} catch(CAcException ex){
			CMsgBox.show(this,ex);
		}
	}
	protected String getKeieiReportDirectoryPath(){
		// Same pattern as getCSVFileName, but with an empty-string fallback under a fixed key that
		// subclasses cannot override.
		String fname = CMyInfo.getInfo(null).read(getKeieiReportDirectoryPathMyInfoKey(),null);
		if(fname == null || fname.trim().length() <= 0)
			fname = "";
		return fname;
	}
	protected void saveKeieiReportDirectoryPath(String fname){
		try{
			CMyInfo.getInfo(null).write(getKeieiReportDirectoryPathMyInfoKey(),null,fname);
		} catch(CAcException ex){
			CMsgBox.show(this,ex);
		}
	}
	//MyInfoへ登録するキー名を返す
	protected String getCSVFileNameMyInfoKey(){
		return "CSVFileName";
	}
	//MyInfoへ登録するキー名を返す
	private static String getKeieiReportDirectoryPathMyInfoKey(){
		return "KeieiReportDirectoryPath";
	}
}
