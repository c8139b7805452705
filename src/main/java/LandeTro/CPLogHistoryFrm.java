/*
 * Builds a log-history print screen directly on CLandeTroFrm, with its own hand-placed Swing
 * layout. Each constructor tags the print info, runs jbInit to create every panel, label, date
 * field and radio group, and then calls pnlFG.setup. checkDate normalizes a date field when it is
 * confirmed with ENTER. finalCheck validates both dates and rejects a start later than the end,
 * then fills SelInfo with a day range and PrintJoken with a CPrintJokenConRep holding output type,
 * service type and all-data flags. dispContents, reSet and the two-argument dispContents all reset
 * the dates and radio defaults in the same way.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcText;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CPrintJoken;
import CmData.CPrintJokenConRep;
import CmData.CSelDate;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

//==============================================
// ログ履歴画面クラス
//==============================================
public class CPLogHistoryFrm extends CLandeTroFrm
{
    //ContentPane
    JPanel contentPane;

    /**
     * Root field group; each constructor calls its setup() only after jbInit has added every
     * child.
     */
    CFieldGroup pnlFG = new CFieldGroup();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlMainFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlTypeFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlServiceFGSub = new CFieldGroupSub();

	/**
	 * Output-method choice; finalCheck maps grpPrintType index 0 (radType1) to print-out type 2
	 * and index 1 (radType2) to 3.
	 */
	CAcRadioButton radType1 = new CAcRadioButton();
	CAcRadioButton radType2 = new CAcRadioButton();
	CButtonGroup grpPrintType = new CButtonGroup();

    /**
     * Service choice; finalCheck maps radServiceType1 to service type -1, radServiceType2 to 1 and
     * radServiceType3 to 2.
     */
    CAcRadioButton radServiceType1 = new CAcRadioButton();
    CAcRadioButton radServiceType2 = new CAcRadioButton();
    CAcRadioButton radServiceType3 = new CAcRadioButton();
    CButtonGroup grpServiceType = new CButtonGroup();

	/**
	 * Date range fields holding YYYY/MM/DD text, written by dispDate and checkDate and parsed with
	 * CDateRec.
	 */
	CAcText txtSttdendt = new CAcText();
	CAcText txtEnddendt = new CAcText();

	JLabel lblDate = new JLabel("日付範囲");
	JLabel lblType = new JLabel("出力方法");
    JLabel lblServiceType = new JLabel("\uff7b\uff70\uff8b\uff9e\uff7d\uff80\uff72\uff8c\uff9f");

	JLabel lblKara = new JLabel("～");
	JLabel lblJoken = new JLabel("条件");

	//---------------------------------------------
	//Constructor
	//---------------------------------------------
	//Constructor
	public CPLogHistoryFrm() throws CAcInstanceException
	{
        // setPrintInfo runs before jbInit, so the print type is set even if layout fails. A
        // CAcException from jbInit or setup is rethrown as CAcInstanceException, while any other
        // exception is only printed and the frame is still constructed.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        
        setPrintInfo(PrintInfo);
		
		try
		{
			//Component initialization
	        jbInit();
	        pnlFG.setup();
		}
		catch(CAcException e)
		{
			throw new CAcInstanceException(e);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
    
    //Constructor（選択条件・印刷条件指定）
    public CPLogHistoryFrm(CSelInfo sel,CPrintJoken pri) throws CAcInstanceException
    {
        // After passing sel and pri to the base, this follows the same steps as the no-argument
        // constructor; this class's own setup does not use the arguments.
        super(sel,pri);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        
        setPrintInfo(PrintInfo);
        
        try
        {
        	//Component initialization
            jbInit();
            pnlFG.setup();
        }
    	catch(CAcException e)
    	{
    		throw new CAcInstanceException(e);
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    protected void setPrintInfo(CPrintInfo info)
    {
    	info.setType(1540);
    }

	//---------------------------------------------
	//フレーム・コンポーネント　初期化
	//---------------------------------------------
	public void jbInit() throws Exception
	{
		//Frame Size
        this.setSize(new Dimension(522, 360));

        // Every container here uses a null layout, so each child keeps the exact bounds set below.
        contentPane = (JPanel)this.getContentPane();
        contentPane.setBounds(new Rectangle(10, 10, 700, 355));
        contentPane.setLayout(null);
        contentPane.setOpaque(true);

		pnlFG.setLayout(null);
		pnlFG.setBounds(new Rectangle(-3, 0, 522, 360));
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setOpaque(true);
	
		pnlFGSub.setLayout(null);
		pnlFGSub.setBounds(new Rectangle(0, 40, 520, 245));
		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
	
		pnlMainFGSub.setLayout(null);
		pnlMainFGSub.setBounds(new Rectangle(45, 25, 420, 190));
		pnlMainFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
	  	pnlMainFGSub.setBorder(BorderFactory.createEtchedBorder());
	  	pnlMainFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
	  	pnlMainFGSub.setOpaque(false);
	  	
		lblJoken.setFont(CAcConstant.FONT_BODYLITERAL);
		lblJoken.setBounds(new Rectangle(45, 5, 70, 20));
		
		txtSttdendt.setBounds(new Rectangle(100, 20, 80, 21));
	    txtSttdendt.setHorizontalAlignment(SwingConstants.RIGHT);
	    txtSttdendt.setFont(new Font("Monospaced", Font.PLAIN, 12));
	    
	    txtEnddendt.setHorizontalAlignment(SwingConstants.RIGHT);
	    txtEnddendt.setFont(new Font("Monospaced", Font.PLAIN, 12));
	    txtEnddendt.setBounds(new Rectangle(250, 20, 80, 21));
	
		lblDate.setFont(CAcConstant.FONT_BODYLITERAL);
		lblDate.setBounds(new Rectangle(30, 20, 70, 20));
		 
		lblKara.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKara.setBounds(new Rectangle(210, 20, 30, 20));
	
		pnlTypeFGSub.setLayout(null);
		pnlTypeFGSub.setBounds(new Rectangle(100, 60, 265, 70));
		pnlTypeFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
	  	pnlTypeFGSub.setBorder(BorderFactory.createEtchedBorder());
	  	pnlTypeFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
	  	pnlTypeFGSub.setOpaque(false);

        pnlServiceFGSub.setLayout(null);
        pnlServiceFGSub.setBounds(new Rectangle(100, 140, 265, 40));
        pnlServiceFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlServiceFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlServiceFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlServiceFGSub.setOpaque(false);
	  	
        radType1.setText("合計(担当者別)");
        radType1.setOpaque(false);
        radType1.setBounds(new Rectangle(12, 8, 120, 20));

		radType2.setText("明細");
		radType2.setOpaque(false);
		radType2.setBounds(new Rectangle(12, 38, 120, 20));

        radServiceType1.setText("両方");
        radServiceType1.setOpaque(false);
        radServiceType1.setBounds(new Rectangle(12, 8, 60, 20));
        
        radServiceType2.setText("財務");
        radServiceType2.setOpaque(false);
        radServiceType2.setBounds(new Rectangle(82, 8, 60, 20));
        
        radServiceType3.setText("給与");
        radServiceType3.setOpaque(false);
        radServiceType3.setBounds(new Rectangle(152, 8, 60, 20));
        
		lblType.setFont(CAcConstant.FONT_BODYLITERAL);
		lblType.setBounds(new Rectangle(30, 60, 70, 20));

        lblServiceType.setFont(CAcConstant.FONT_BODYLITERAL);
        lblServiceType.setBounds(new Rectangle(30, 140, 70, 20));

	  	lblJoken.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	  	lblType.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblServiceType.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblDate.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radServiceType1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radServiceType2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radServiceType3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radType1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radType2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	  	
	  	//Add Components
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(lblJoken, null);
		pnlFGSub.add(pnlMainFGSub, null);
		pnlMainFGSub.add(txtSttdendt,null);
		pnlMainFGSub.add(txtEnddendt,null);
		pnlMainFGSub.add(lblDate, null);
		pnlMainFGSub.add(lblKara, null);
		pnlMainFGSub.add(pnlTypeFGSub, null);
		pnlTypeFGSub.add(radType1, null);
		pnlTypeFGSub.add(radType2, null);
		pnlMainFGSub.add(lblType, null);
		pnlMainFGSub.add(lblServiceType, null);
		pnlMainFGSub.add(pnlServiceFGSub, null);
        pnlServiceFGSub.add(radServiceType1, null);
        pnlServiceFGSub.add(radServiceType2, null);
        pnlServiceFGSub.add(radServiceType3, null);
	
		//Add RadioButton Group
		grpPrintType.add(radType1, true);
		grpPrintType.add(radType2, false);
		
		grpServiceType.add(radServiceType1, true);
		grpServiceType.add(radServiceType2, false);
		grpServiceType.add(radServiceType3, false);
		
		// setPrintFrmItems receives the root group only after all of its children and radio groups
		// are in place.
		setPrintFrmItems(pnlFG);

        //印刷ボタン
        printFrm_jbInit();
        // Print button y = 360 - 95 + 45 - 10 = 300, using the pnlFG height of 360 set above.
        pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight() - 95 + 45 - 10, 522, 25));

	}
	
	// Override the event processing method
    protected void onConfirmShori(SyreLiaEvent e)
    {
    	// Base handling runs first; the date check is added only for the two date fields.
    	super.onConfirmShori(e);
    	
        //More checking of component
    	//・日付のチェックを行う
    	if(((e.Source == this.txtSttdendt)||(e.Source == this.txtEnddendt)))
        	checkDate(e);
    }
 
    
    /**
     * Empty override: change events do nothing on this screen.
     */
    protected void onChangedShori(SyreLiaEvent e)
    {

    }


    //Get the component that is current being focused
    //指定処理では、現在フォーカス中のコンポーネントを返す
    protected JComponent getCurrentCompo()
    {
    	// Falls back to the start date field when no field has focus yet.
    	if(CurrentField != null)
    		return (JComponent)CurrentField;
    	else
    		return txtSttdendt;
    }
    
	// Display information
	protected void dispContents()
	{

		// Both dates are reset to a default CDateRec value, and then the radio defaults are
		// restored.
		dispDate();
		
		// default select
		grpPrintType.setSelected(radType1);
        grpServiceType.setSelected(radServiceType1);
	}
	
	/**
	 * Ignores sel and pri and shows the same defaults as dispContents().
	 */
	protected void dispContents(CSelInfo sel,CPrintJoken pri)
	{
		dispContents();
	}
	
	protected void reSet()
	{
		dispContents();						//画面表示
	}
	
	//Final check before printing it
    protected boolean finalCheck()
	{
		// SelInfo is replaced before validation, so after a failed check it is an empty CSelInfo.
		SelInfo = new CSelInfo();

	    int errNo = 0;
	    CDateRec dr1 = null;
	    CDateRec dr2 = null;
	    
	    // The start date is checked first: if both fields are blank, only the start field is
	    // reported with message 4, and focus goes to it.
	    if(txtSttdendt.getText() == null || txtSttdendt.getText().trim().length() == 0)
	    {
	    	NextCompo = txtSttdendt;
	    	errNo = 4;
	    }
	    else if(txtEnddendt.getText() == null || txtEnddendt.getText().trim().length() == 0)
	    {
	    	NextCompo = txtEnddendt;
	    	errNo = 4;
	    }
	    if(errNo>0)
	    {
			CMsgBox.show(this, errNo, "","CPLogHistoryFrm");
		    return false;
	    }
	    // Each date is validated by its own checkDate; a nonzero result is shown as the message
	    // number, and focus moves to that field.
	    dr1 = new CDateRec(txtSttdendt.getText());
        dr2 = new CDateRec(txtEnddendt.getText());
	    //SelDate
	    errNo = 0;
	    if(dr1!=null)
	    {
	        errNo = dr1.checkDate();
	        if(errNo!=0)
	        {
	            CMsgBox.show(this, errNo, "","CPLogHistoryFrm");
	            NextCompo = txtSttdendt;
	            return false;
	        }
	    }
	    if(dr2!=null)
	    {
	        errNo = dr2.checkDate();
	        if(errNo!=0)
	        {
	            CMsgBox.show(this, errNo, "","CPLogHistoryFrm");
	            NextCompo = txtEnddendt;
	            return false;
	        }
	    }
	    // A start later than the end gives message 61 with focus on the end field; equal dates
	    // pass and make a one-day range.
	    if(dr1.compareTo(dr2)>0)
	    {
	    	CMsgBox.show(this, 61, "","CPLogHistoryFrm");
	    	NextCompo = txtEnddendt;
	    	return false;
	    }
	    //--------------------------------
	    //選択条件の設定
	    //--------------------------------
	    CSelDate seldt = new CSelDate(CSelDate.SEL_DAY,dr1,dr2);
	    SelInfo.SelElements.add(seldt);
	    //印刷条件の設定
	    PrintJoken = new CPrintJokenConRep();
	    ((CPrintJokenConRep) PrintJoken).setUserType(1);
	    int idx = -1;
	    // Index 0 maps to output type 2 and index 1 to 3; any other index leaves -1.
	    switch(grpPrintType.getIndex())
	    {
	    case 0:
	    	idx = 2;
	    	break;
	    case 1:
	    	idx = 3;
	    	break;
	    }
	    ((CPrintJokenConRep) PrintJoken).setPrintOutType(idx);
	    ((CPrintJokenConRep) PrintJoken).setIsAllData(true);
	    
        // radServiceType1, the "both" option, keeps -1; radServiceType2 gives 1 and
        // radServiceType3 gives 2.
        idx = -1;
        if (grpServiceType.getButton() == radServiceType2) {
        	idx = 1;
        } else if (grpServiceType.getButton() == radServiceType3) {
        	idx = 2;
        }
        ((CPrintJokenConRep)PrintJoken).setServiceType(idx);
		return true;
	}

    //最初にフォーカスするコンポーネントを返す
    protected JComponent getFirstCompo()
    {
        return txtSttdendt;
    }
    
    //---------------------------------------------------------------
	// 日付チェック
	//---------------------------------------------------------------
	public void checkDate(SyreLiaEvent e)
	{
		// The source is cast to CAcText below, as both date fields that onConfirmShori passes here
		// are.
		JComponent Compo = (JComponent)e.Source;
		
		int errNo = 0;
		CDateRec dr = null;
		
		// A blank field is first filled with a default CDateRec in YYYY/MM/DD form; the nested
		// if/else runs only in this blank case.
		if(((CAcText)Compo).getText() == null || ((CAcText)Compo).getText().trim().length() == 0)
			if(Compo == txtSttdendt)
			{
				CDateRec dr1 = new CDateRec();
				txtSttdendt.setText(dr1.format("YYYY/MM/DD"));
			}
			else
			{
				dr = new CDateRec();
				txtEnddendt.setText(dr.format("YYYY/MM/DD"));
			}
			
        
        // The further checks run only when the event's Command is "ENTER".
        if(e.Command == "ENTER")
        {
	        CDateRec dr1 = null;
	        if(Compo == txtSttdendt)
	            dr1 = new CDateRec(txtSttdendt.getText());
	        else
	            dr1 = new CDateRec(txtEnddendt.getText());
	        
	        if(dr1!=null)
	        {
	            errNo = dr1.checkDate();
	            if(errNo!=0)
	            {
	    	        CMsgBox.show(this, errNo, "","CPLogHistoryFrm");
	                NextCompo = Compo;
	            }
	            else
	            {
	                // The order check runs only when the end field is confirmed: the start is
	                // parsed again, and if it is later than the end, message 61 is shown and focus
	                // stays on the end field.
	                if(Compo != txtSttdendt)
	                {
	                    CDateRec dr2 = new CDateRec(txtSttdendt.getText());
	                    if(dr2.compareTo(new CDateRec(txtEnddendt.getText()))>0)
	                    {
	    	                CMsgBox.show(this, 61, "","CPLogHistoryFrm");
	                        NextCompo = Compo;
	                    }
	                }
	            }
	        }
	          ((CAcText)Compo).setText(dr1.format("YYYY/MM/DD"));
        }
    }

	protected void dispDate()
    {
		// Both fields get the same default CDateRec value, which gives a one-day range until the
		// user edits them.
		txtSttdendt.setText((new CDateRec()).format("YYYY/MM/DD"));
		txtEnddendt.setText((new CDateRec()).format("YYYY/MM/DD"));
    }
    
    protected long getMyHelpTopic()
	{
	    return 10010403L;
	}
}
