/*
 * Builds and checks the print-condition form for a report, with a closing-date field, an average
 * choice (all companies or profitable companies) and a corporate, individual or all filter. The
 * constructor sets report type 2290 on PrintInfo, builds the nested null-layout panels in jbInit,
 * then calls pnlFG.setup(). When the user confirms the date field, onConfirmShori sends it to
 * checkDt, which checks it and reformats it. finalCheck runs that check again and, if it passes,
 * fills SelInfo with a one-day date selection and PrintJoken with the two radio choices. reSet
 * puts the fields back to their starting state.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcText;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CPrintInfo;
import AcData.CPrintJokenKeieiShihyo;
import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CSelDate;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CPJimushoGyoshubetuKeieiShihyoFrm extends CLandeTroFrm{
    /**
     * Holds the source of the latest confirm event; checkDt runs only when this is the date field.
     */
    public JComponent Compo;
    JPanel contentPane;
    CFieldGroup pnlFG = new CFieldGroup();
    CFieldGroupSub pnlFGSub=new CFieldGroupSub();
    private CFieldGroupSub pnlJokenFGSub=new CFieldGroupSub();
    private CFieldGroupSub pnlAverageFGSub=new CFieldGroupSub();
    private CFieldGroupSub pnlHoujinKbnFGSub = new CFieldGroupSub();
    private CAcText txtEnddt = new CAcText();
    private JLabel lblDt = new JLabel();
    private CAcRadioButton radAllKigyo = new CAcRadioButton();
    private CAcRadioButton radKurojiKigyo = new CAcRadioButton();
    /**
     * finalCheck reads only radKurojiKigyo from this pair, so profitable-company averages are used
     * only when that radio is selected.
     */
    private CButtonGroup grpTaishoKigyo = new CButtonGroup();
    private CAcRadioButton radHoujinkbn_houjin = new CAcRadioButton();
    private CAcRadioButton radHoujinkbn_kojin = new CAcRadioButton();
    private CAcRadioButton radHoujinkbn_all = new CAcRadioButton();
    /**
     * finalCheck turns the selected radio in this group into HoujinKbn 1, 2 or -1.
     */
    private CButtonGroup grpHoujinkbn = new CButtonGroup();

    /**
     * Tags the shared print info with report type 2290; the company-by-company form below uses
     * 2300.
     */
    protected void setPrintInfo(CPrintInfo info){
        info.setType(2290);
    }

    public CPJimushoGyoshubetuKeieiShihyoFrm() throws CAcInstanceException {
        // 0x40 is AWT's window-event mask, so window events reach this frame's processWindowEvent
        // even without a listener.
        enableEvents(0x40L);
        setPrintInfo(PrintInfo);
        try {
            jbInit();
            // setup is called only after jbInit has added every child to pnlFG.
            pnlFG.setup();
        }
        catch(CAcException e){
            throw new CAcInstanceException(e);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every container uses a null layout, so each child needs explicit bounds relative to its
     * parent; the condition box sits at (60,30) inside pnlFGSub, which is 40 px down inside pnlFG.
     */
    public void jbInit() throws Exception{
        setSize(new Dimension(522,350));
        contentPane = (JPanel) this.getContentPane();
        contentPane.setBounds(new Rectangle(10,10,700,350));
        contentPane.setLayout(null);
        contentPane.setOpaque(true);
        pnlFG.setLayout(null);
		pnlFG.setBounds(new Rectangle(-3, 0, 522, 350));
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setOpaque(true);
        pnlFGSub.setLayout(null);
        pnlFGSub.setBounds(new Rectangle(0, 40, 520, 230));
        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlJokenFGSub.setLayout(null);
        pnlJokenFGSub.setBounds(new Rectangle(60, 30, 400, 190));
        pnlJokenFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlJokenFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlJokenFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlJokenFGSub.setOpaque(false);
        pnlAverageFGSub.setLayout(null);
        // The average box (x 50) and the corporate-kind box (x 210) sit side by side 65 px down
        // inside the condition box, below the date row at y 30.
        pnlAverageFGSub.setBounds(new Rectangle(50, 65, 150, 70));
        pnlAverageFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlAverageFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlAverageFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlAverageFGSub.setOpaque(false);
        pnlHoujinKbnFGSub.setLayout(null);
        pnlHoujinKbnFGSub.setBounds(new Rectangle(210, 65, 150, 100));
        pnlHoujinKbnFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlHoujinKbnFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlHoujinKbnFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlHoujinKbnFGSub.setOpaque(false);

        //共通ラベル＆テキスト
        lblDt.setText("決算日");
        lblDt.setBounds(new Rectangle(50, 30, 80, 20));
        lblDt.setFont(CAcConstantMst.FONT_BODYLITERAL);
        lblDt.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        txtEnddt.setBounds(new Rectangle(117, 30, 80, 20));
        txtEnddt.setHorizontalAlignment(SwingConstants.LEFT);

        //ラジオボタン
        radAllKigyo.setText("全企業平均");
        radAllKigyo.setOpaque(false);
        radAllKigyo.setBounds(new Rectangle(10, 10, 100, 20));
        radAllKigyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radKurojiKigyo.setText("黒字企業平均");
        radKurojiKigyo.setOpaque(false);
        radKurojiKigyo.setBounds(new Rectangle(10, 40, 100, 20));
        radKurojiKigyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        // reSet later selects radAllKigyo explicitly, and that is the state the form goes back to.
        grpTaishoKigyo.add(radAllKigyo, true);
        grpTaishoKigyo.add(radKurojiKigyo, true);

        radHoujinkbn_houjin.setText("法人のみ");
        radHoujinkbn_houjin.setOpaque(false);
        radHoujinkbn_houjin.setBounds(new Rectangle(10, 10, 100, 20));
        radHoujinkbn_houjin.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radHoujinkbn_kojin.setText("個人のみ");
        radHoujinkbn_kojin.setOpaque(false);
        radHoujinkbn_kojin.setBounds(new Rectangle(10, 40, 100, 20));
        radHoujinkbn_kojin.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radHoujinkbn_all.setText("全て");
        radHoujinkbn_all.setOpaque(false);
        radHoujinkbn_all.setBounds(new Rectangle(10, 70, 100, 20));
        radHoujinkbn_all.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        // Only the corporate radio is added with true, which matches the choice reSet restores.
        grpHoujinkbn.add(radHoujinkbn_houjin, true);
        grpHoujinkbn.add(radHoujinkbn_kojin, false);
        grpHoujinkbn.add(radHoujinkbn_all, false);

        // Nesting is contentPane, then pnlFG, then pnlFGSub, then the condition box, which holds
        // the date row and both radio boxes.
        contentPane.add(pnlFG,null);

        pnlFG.add(pnlFGSub,null);
        this.pnlFGSub.add(pnlJokenFGSub, null);
        this.pnlJokenFGSub.add(lblDt, null);
        this.pnlJokenFGSub.add(txtEnddt, null);
        this.pnlJokenFGSub.add(pnlAverageFGSub, null);
        this.pnlAverageFGSub.add(radAllKigyo, null);
        this.pnlAverageFGSub.add(radKurojiKigyo, null);
        this.pnlJokenFGSub.add(pnlHoujinKbnFGSub, null);
        this.pnlHoujinKbnFGSub.add(radHoujinkbn_houjin, null);
        this.pnlHoujinKbnFGSub.add(radHoujinkbn_kojin, null);
        this.pnlHoujinKbnFGSub.add(radHoujinkbn_all, null);
        // pnlFG is handed to the inherited print-frame code before printFrm_jbInit, which builds
        // the pnlPrintBtn bar that is positioned next.
        setPrintFrmItems(pnlFG);
        printFrm_jbInit();//印刷条件指定クックパネル宣言
        // The button bar's y is 350 - 95 + 45 - 10 = 290, taken from pnlFG's height, so pnlFG's
        // bounds must already be set.
        this.pnlPrintBtn.setBounds(new Rectangle( -10, pnlFG.getHeight() - 95 + 45 - 10, 522, 25));
        btnPDF.setVisible(false);
    }

    protected void reSet(){
      txtEnddt.setText("");
      grpTaishoKigyo.setSelected(radAllKigyo);
      grpHoujinkbn.setSelected(radHoujinkbn_houjin);
    }
    /**
     * e.Command is passed through, so checkDt shows a message box only for an ENTER confirm.
     */
    protected void onConfirmShori(SyreLiaEvent e){
        super.onConfirmShori(e);
        Compo=(JComponent)e.Source;
        if(Compo == txtEnddt){ checkDt(Compo,e.Command);}
    }
    protected void onFocusGetShori(SyreLiaEvent e){
        super.onFocusGetShori(e);
    }
    /**
     * Returns error 7 for blank text, or else the code from checkDate; on any error NextCompo
     * points back at the field. Non-blank text is rewritten through Dr.format as YYYY/MM/DD
     * whether or not checkDate passed. The message box is shown only when cmd is "ENTER";
     * finalCheck passes null and shows the message itself.
     */
    public CErrInfo checkDt(JComponent obj,String cmd){
        int errNo=0;
        String additional=null;
        if(((CAcText)obj).getText()==null||((CAcText)obj).getText().trim().length()==0){
            errNo=7;
            NextCompo=obj;//入力なしパス
        }
        // Dr is built even for blank text, but it is used only while errNo is still 0.
        CDateRec Dr=new CDateRec(((CAcText)obj).getText());
        if(errNo==0){
            if(obj==txtEnddt&&errNo==0){
                errNo=Dr.checkDate();
                if(errNo!=0){NextCompo=obj;}
            }
            ((CAcText)obj).setText(Dr.format("YYYY/MM/DD"));
        }
        if(cmd!=null){
            if(cmd.equals("ENTER")){
                if(errNo!=0){CMsgBox.show(this,errNo,additional,"");}
            }
        }
        return new CErrInfo(errNo,additional);
    }

    protected boolean finalCheck(){
        // SelInfo is replaced before the check, so a failed check leaves a fresh SelInfo with no
        // date added by this call.
        SelInfo=new CSelInfo();
        CErrInfo checkE = checkDt(txtEnddt, null);
        if (checkE.m_errNo != 0) {
            CMsgBox.show(this, checkE.m_errNo, checkE.m_additional, "");
            return false;
        }
        CSelDate selDate = new CSelDate(CSelDate.SEL_DAY);
        // The field is parsed again here; checkDt has just rewritten it as YYYY/MM/DD, and the
        // same date is used as both start and end of the single-day selection.
        CDateRec endDr = new CDateRec(txtEnddt.getText());
        selDate.set(endDr, endDr);
        SelInfo.SelElements.add(selDate);

        // IsKurojiKigyoOnly is true only when the profitable radio is selected; HoujinKbn becomes
        // 1 for the corporate radio, 2 for the individual radio and -1 otherwise.
        PrintJoken= new CPrintJokenKeieiShihyo();
        ((CPrintJokenKeieiShihyo)PrintJoken).IsKurojiKigyoOnly = radKurojiKigyo.isSelected();

        //法人区分条件
        if (radHoujinkbn_houjin.isSelected()) {
            ((CPrintJokenKeieiShihyo)PrintJoken).HoujinKbn = 1;
        }
        else if (radHoujinkbn_kojin.isSelected()) {
            ((CPrintJokenKeieiShihyo)PrintJoken).HoujinKbn = 2;
        }
        else {
            ((CPrintJokenKeieiShihyo)PrintJoken).HoujinKbn = -1;
        }

        // Reached only after the date check passes and both SelInfo and PrintJoken are filled.
        return true;
    }

    protected JComponent getFirstCompo() {
        return txtEnddt;
    }

    protected long getMyHelpTopic(){ return 20060113;  }

    /**
     * Pairs an error number with optional extra text for CMsgBox.show; checkDt always leaves the
     * text null.
     */
    private class CErrInfo{
        public int m_errNo=0;
        public String m_additional=null;
        public CErrInfo(int errNo,String additional){
            m_errNo=errNo;
            m_additional=additional;
        }
    }
}
