/*
 * Runs the fiscal-year depreciation batch from a fixed-layout Swing frame, where the user either
 * creates the depreciation and national-subsidy reversal journal entries for the current year or
 * deletes those entries. When the frame is shown, it displays the current year's name and period
 * from CAcNendoInfo. F8 or the Execute menu calls finalCheck, which builds the command from the
 * selected radio button. The user then confirms, and goGenkashokyaku runs connect, open and
 * execute on a server action inside a CAcWait. Afterwards it reports the caught error, any
 * warnings and a completion message, and the connection stays in EjbAction until the next run or
 * dispose.
 */
package JaldeLor;

import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CImageIcon;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CActGenkashokyakuCom;
import AcData.CActGenkashokyakuInfo;
import AcData.MstRec.CAcNendo;

import CalsaNix.CEjbAcCreater;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.IEjbAction;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CSysGenkashokyakuFrm extends CJaldeLorFrm{
	private static final long serialVersionUID = 1L;

	/**
	 * Server action connection; each run disconnects and replaces it, and dispose disconnects it
	 * when the frame closes.
	 */
	private IEjbAction               EjbAction  = null;
	/**
	 * Command for the run, rebuilt by every finalCheck; CommandCode 1 means create entries and 2
	 * means delete them, and goGenkashokyaku sends its ActionType to open and execute.
	 */
	private CActGenkashokyakuCom	 NenjiCom;
	/**
	 * Result of the last successful execute; a non-null value makes goGenkashokyaku show its
	 * warning memo.
	 */
	private CActGenkashokyakuInfo	 RtnActInfo;

	JPanel contentPane;
	CFieldGroupEntry pnlFG            = new CFieldGroupEntry();
	CFieldGroupSub   pnlFGSub         = new CFieldGroupSub();
	CFieldGroupSub   pnlFGSubNendo    = new CFieldGroupSub();
	CFieldGroupSub   pnlFGSubCurrent  = new CFieldGroupSub();
	JLabel lbl4 = new JLabel();
	JLabel lbl8 = new JLabel();
	JLabel txtCurrentNendo = new JLabel();
	JLabel lblCurrentNendo = new JLabel();
	CFieldGroupSub   pnlFGSubNext     = new CFieldGroupSub();
	CButtonGroup ZeiKomiGroup = new CButtonGroup();
	CAcRadioButton radZeiKomiA = new CAcRadioButton();
	CAcRadioButton radZeiKomiB = new CAcRadioButton();
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenu menHelp = new JMenu();
	JMenuItem meiKaishi = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenuItem meiHelp = new JMenuItem();
	JMenuItem meiVersion = new JMenuItem();
	CFieldGroupSub   pnlFGSubKonki    = new CFieldGroupSub();
	JLabel lblKonki = new JLabel();
	CFieldGroupSub   pnlFGSubRaiki    = new CFieldGroupSub();
	JLabel lblRaiki = new JLabel();

	private static String ERRTITLE = "減価償却エラー内容";

	/**
	 * A CAcException from jbInit or pnlFG.setup is rethrown as CAcInstanceException so the caller
	 * sees the failure, but any other exception is only printed and the half-built frame is still
	 * returned. Window events are enabled so processWindowEvent receives WINDOW_CLOSING.
	 */
	public CSysGenkashokyakuFrm() throws CAcInstanceException {
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();
            pnlFG.setup();
		}
		catch( CAcException ex ){
			throw new CAcInstanceException( ex );
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * All panels use null layouts, so every component is placed by the absolute bounds set below
	 * and is sized for the fixed, non-resizable 800x600 window.
	 */
	public void jbInit() throws Exception{
		contentPane = (JPanel) getContentPane();
        contentPane.setLayout( null );
        setSize( new Dimension(800, 600));
        setResizable( false );
        setTitle("減価償却処理");
        pnlFG.setOpaque( true );
        pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));
        pnlFG.setLayout( null );
        pnlFG.setBackground( CAcConstantMst.COLOR_PNL1 );
        pnlFGSub.setOpaque( true );
        pnlFGSub.setBackground( CAcConstantMst.COLOR_PNL1 );
        pnlFGSub.setBounds(new Rectangle(4, 45, 826, 430));
        pnlFGSub.setLayout( null );
        pnlFGSubNendo.setOpaque(false);
        pnlFGSubNendo.setBounds(new Rectangle( 81, 33, 687, 392));
        pnlFGSubNendo.setLayout(null);
        pnlFGSubKonki.setOpaque(false);
        pnlFGSubKonki.setBounds(new Rectangle(32, 67, 110, 57));
        pnlFGSubKonki.setLayout( null );
		pnlFGSubKonki.setBorder(BorderFactory.createEtchedBorder());
        lblKonki.setText("対象年度");
        lblKonki.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKonki.setBounds(new Rectangle(0, 18, 110, 20));
        lblKonki.setHorizontalAlignment( SwingConstants.CENTER );
        lblKonki.setForeground( CAcConstant.COLOR_FOREG_BLUE );
        pnlFGSubRaiki.setOpaque(false);
        pnlFGSubRaiki.setBounds(new Rectangle( 32, 151, 110, 57));
		pnlFGSubRaiki.setLayout( null );
		pnlFGSubRaiki.setBorder(BorderFactory.createEtchedBorder());
        lblRaiki.setText("処理内容");
        lblRaiki.setFont(CAcConstant.FONT_BODYLITERAL);
        lblRaiki.setBounds(new Rectangle( 0, 18, 110, 20));
        lblRaiki.setHorizontalAlignment( SwingConstants.CENTER );
        lblRaiki.setForeground( CAcConstant.COLOR_FOREG_BLUE );
        pnlFGSubCurrent.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSubCurrent.setOpaque( false );
        pnlFGSubCurrent.setBounds(new Rectangle(140, 67, 454, 57));
        pnlFGSubCurrent.setLayout( null );
        txtCurrentNendo.setBounds(new Rectangle( 90, 6, 315, 22));
        txtCurrentNendo.setText("今期の年度名称");
        // Placeholder text; setFirststate replaces it with the real period each time the frame is
        // shown.
        lblCurrentNendo.setText("????年??月??日");
        lblCurrentNendo.setBounds(new Rectangle(90, 28, 239, 26));
        pnlFGSubNext.setLayout(null);
        pnlFGSubNext.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSubNext.setOpaque( false );
        pnlFGSubNext.setBounds( new Rectangle(140, 151, 454, 57));
        radZeiKomiA.setText("対象年度の減価償却・国庫補助金取崩の仕訳を作成する。");
        radZeiKomiA.setBounds(new Rectangle(20, 6, 400, 18));
        radZeiKomiA.setOpaque( false );
        radZeiKomiA.setForeground( CAcConstant.COLOR_FOREG_BLUE );
        radZeiKomiB.setText("対象年度で作成した減価償却・国庫補助金取崩の仕訳を削除する。");
		radZeiKomiB.setBounds(new Rectangle(20, 30, 400, 18));
        radZeiKomiB.setOpaque( false );
        radZeiKomiB.setForeground( CAcConstant.COLOR_FOREG_BLUE );
        menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground( CAcConstantMst.COLOR_PNL1 );
        meiKaishi.setMnemonic('S');
        meiKaishi.setText("実行（S）");
        meiKaishi.setBackground( CAcConstantMst.COLOR_PNL1 );
        meiKaishi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiKaishi_actionPerformed(e);
            }
        });
        jMenuBar1.setBackground( CAcConstantMst.COLOR_PNL1 );
        meiClose.setMnemonic('C');
        meiClose.setText("閉じる（Ｘ）");
        meiClose.setBackground( CAcConstantMst.COLOR_PNL1 );
        meiClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });
        meiVersion.setText("バージョン情報");
        meiVersion.setBackground( CAcConstantMst.COLOR_PNL1 );
        meiVersion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiVersion_actionPerformed(e);
            }
        });
        meiHelp.setMnemonic('H');
        meiHelp.setBackground( CAcConstantMst.COLOR_PNL1 );
        meiHelp.setText("ヘルプ（H）");
        meiHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
            }
        });
        menHelp.setMnemonic('H');
        menHelp.setText("ヘルプ（H）");
        menHelp.setBackground( CAcConstantMst.COLOR_PNL1 );
        lbl4.setForeground( CAcConstant.COLOR_FOREG_BLUE );
        lbl8.setForeground( CAcConstant.COLOR_FOREG_BLUE );
        lbl4.setBounds(new Rectangle(23, 6, 55, 22));
        lbl4.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl4.setText("年度名称");
        lbl8.setText("会計期間");
        lbl8.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl8.setBounds(new Rectangle(23, 28, 55, 26));
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlFGSubNendo, null);
        pnlFGSubNendo.add(pnlFGSubCurrent, null);
        pnlFGSubCurrent.add(txtCurrentNendo, null);
        pnlFGSubCurrent.add(lblCurrentNendo, null);
        pnlFGSubCurrent.add(lbl4, null);
        pnlFGSubCurrent.add(lbl8, null);
        pnlFGSubNendo.add(pnlFGSubNext, null);
		pnlFGSubNendo.add(pnlFGSubKonki, null);
		pnlFGSubNendo.add(pnlFGSubRaiki, null);
        pnlFGSubNext.add(radZeiKomiA, null);
        pnlFGSubNext.add(radZeiKomiB, null);
        // Option A starts selected, so finalCheck succeeds unless the selection is cleared.
        ZeiKomiGroup.add( radZeiKomiA, true );
        ZeiKomiGroup.add( radZeiKomiB, false );
		pnlFGSubKonki.add(lblKonki, null);
		pnlFGSubRaiki.add(lblRaiki, null);
        menFile.add(meiKaishi);
        menFile.add(meiClose);
        jMenuBar1.add(menFile);
        jMenuBar1.add(menHelp);
        setJMenuBar(jMenuBar1);
        menHelp.add(meiHelp);
		setMaxKetasu();
        setEntryFrmItems(pnlFG, 0, 0, null, null);
		addListeners();
	}
	protected void setTitleLabels(){
		lblTitle.setText("減価償却処理");
		super.setTitleLabels();
		lblTitleImg.setIcon(new CImageIcon("images/pnblkm.png"));
	}
	/**
	 * Passes F2–F7 and F9–F11 through setEnabledFunctionButton, with F10 listed twice. Only F8 and
	 * F12 get icons, and this class handles them as execute and close.
	 */
	protected void setFunctionButton(){
        setEnabledFunctionButton(btnF10);
        setEnabledFunctionButton(btnF2 );
        setEnabledFunctionButton(btnF3 );
        setEnabledFunctionButton(btnF4 );
        setEnabledFunctionButton(btnF5 );
        setEnabledFunctionButton(btnF6 );
        setEnabledFunctionButton(btnF7 );
        setEnabledFunctionButton(btnF9 );
        setEnabledFunctionButton(btnF10 );
        setEnabledFunctionButton(btnF11);
        btnF8.setIcon(CAcConstant.IMAGE_REG3);
        btnF12.setIcon(CAcConstant.IMAGE_END2);
        super.setFunctionButton();
	}
    /**
     * A close request disposes the frame directly, which disconnects EjbAction, instead of passing
     * the event to the superclass; every other window event goes to super.
     */
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            dispose();
        }
        else {
            super.processWindowEvent(e);
        }
    }
    /**
     * After the inherited setup, clears pnlFG's start and end components and resets MinIndex to 0.
     */
    protected void setFieldToPaint(){
		super.setFieldToPaint();
		pnlFG.SttCompo = null;
		pnlFG.EndCompo = null;
		pnlFG.MinIndex = 0;
	}
    /**
     * Refreshes the year display on every show, after the superclass has made the frame visible.
     */
    public void show() {
    	super.show();
    	setFirststate();
    }
    private void setFirststate(){
    	CAcNendo currentNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
    	txtCurrentNendo.setText(currentNendo.HyojiNendo);
    	lblCurrentNendo.setText(  dateformat(currentNendo.getKishu())
    	                        + " ～ " 
    	                        + dateformat(currentNendo.getKimatsu()) ) ;
    }
    /**
     * Numbers are not zero-padded, so month 4 and day 1 become "4月" and "1日" rather than "04月" and
     * "01日".
     */
    private String dateformat(CDateRec date){
    	String year = String.valueOf(date.getYear());
    	String mont = String.valueOf(date.getMonth());
    	String dayr = String.valueOf(date.getDay());
    	return ( year + "年" + mont + "月" + dayr + "日" );
    }

	/**
	 * Returns false only when neither radio button is selected. ActionType is not set here, so
	 * open and execute get whatever value CActGenkashokyakuCom starts with.
	 */
	private boolean finalCheck(){
		NenjiCom = new CActGenkashokyakuCom();
		if( radZeiKomiA.isSelected() )
			NenjiCom.CommandCode = 1;
		else if( radZeiKomiB.isSelected() )
			NenjiCom.CommandCode = 2;
		else 
			return false;
		return true;
	}

	/**
	 * Disconnect errors are swallowed so that super.dispose always runs and the window still
	 * closes.
	 */
	public void dispose(){
	    try {
	        if( EjbAction != null )EjbAction.disconnect();
		} catch( CAcException e  ) {}
	    super.dispose();
	}
	protected void this_keyPressed(KeyEvent e) {
		super.this_keyPressed(e, 0,0);
	}
    /**
     * Steps run in a fixed order: validate the selection, ask for OK/Cancel confirmation, then
     * run. Focus goes back to the current component whenever the user stops early.
     */
    protected void btnF8_actionPerformed(ActionEvent e) {
        if( !finalCheck() ){
            CMsgBox.show( this, 8, getTitle(), CMsgBox.OKONLY );
            getCurrentCompo().requestFocus();
            return;
        }
		if ( CMsgBox.show(this, 306, getTitle(), CMsgBox.OKCANCEL) != CMsgBox.RTN_OK ){
            getCurrentCompo().requestFocus();
            return;
        }
        goGenkashokyaku();
	}
	private void goGenkashokyaku(){
		// Clears the previous run's error so that the check after go() only sees a failure from
		// this run.
		CatchEx = null;
		setWaitCursor();
		getCurrentCompo().requestFocus();
		// The code after go() reads CatchEx and RtnActInfo, so it depends on go() returning only
		// after execute() has finished.
		new CAcWait( this, CMessages.getMessage(58), null ) {
			public void execute() {
				try{
					// Closes a connection left over from an earlier run before opening a new one,
					// and ignores errors from that disconnect.
					if( EjbAction != null ){
						try {
							EjbAction.disconnect();
						} catch( CAcException e ) {}
						EjbAction = null;
					}
					// Creates the action with kind 51, the login's database number and the program
					// ID of this frame.
					EjbAction = (IEjbAction)CEjbAcCreater.create(51,
													CLoginInfo.getLoginInfo().DBNo, 
													COperationInfo.getPgID(CSysGenkashokyakuFrm.this.getFrame()));
					// connect must come before open, and open before execute, for the same
					// ActionType.
					EjbAction.connect(CLoginInfo.getLoginInfo());
					EjbAction.open(NenjiCom.ActionType);
					// The cast assumes the server returns a CActGenkashokyakuInfo for this
					// command.
					RtnActInfo = (CActGenkashokyakuInfo)EjbAction.execute(NenjiCom.ActionType,NenjiCom);
				}catch(CAcException ex){
					// Only records the exception here; the error dialogs are shown after go()
					// returns.
					CatchEx = ex;
					return;
				}
			}
		}.go();
        CAcException mc = null;
		if( CatchEx != null ){
            setNormalCursor();
            // incomplete-processing error: show the collected error details
            if( CMessages.getDefMsgNo(CatchEx.MsgNo) == 155190751 ){
                new CUnCompleteDlg(this,ERRTITLE
                        ,"減価償却は完了しませんでした。以下のエラーが見つかりました。"
                        ,CatchEx.Additional ).showDlg();
            }
			else{
                // Any other error is shown in the standard message box built from the exception.
                CMsgBox.show( this, CatchEx );
			}
            getCurrentCompo().requestFocus();
			return;
		}
        // Any non-null result shows the warning dialog, whether or not the memo has content,
        // before the completion message below. A failed run returned early above, so a stale
        // result is never shown.
        if( RtnActInfo != null ){
        	new CUnCompleteDlg(this,"減価償却処理警告内容"
                    ,"以下の警告が発生しましたが、減価償却は完了しました。"
                    ,RtnActInfo.getWarningMemo() ).showDlg();
        }

		// The cursor is restored before the final message box, matching the error path above.
		setNormalCursor();
		CMsgBox.show( this, 302, getTitle() ); 
		getCurrentCompo().requestFocus();
	}
    protected void btnF12_actionPerformed(ActionEvent e) {
        dispose();
    }
    /**
     * The menu items delegate to the function-key handlers, so the menu and the keys share the
     * same validation and confirmation.
     */
    private void meiKaishi_actionPerformed(ActionEvent e) {
        btnF8_actionPerformed(null);
    }
    private void meiClose_actionPerformed(ActionEvent e) {
        btnF12_actionPerformed(null);
    }
    /**
     * Help from the menu goes through the inherited F1 handler.
     */
    private void meiHelp_actionPerformed(ActionEvent e) {
        btnF1_actionPerformed(null);
    }
    private void meiVersion_actionPerformed(ActionEvent e) {
    }

	/**
	 * Fixed help topic number for this screen.
	 */
	protected long getMyHelpTopic(){
		return 10010601L;
	}    
}
