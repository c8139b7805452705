/*
 * Builds a print-condition form with a year field, a month field and three check boxes, checks
 * them, and turns them into a CPrintJokenKomonkanri print condition. Each constructor sets the
 * print type and lays out the components in jbInit. jbInit ends by calling the resetProperties
 * hook, which a subclass can override to change that layout. dispContents fills in the current
 * year and month and clears the boxes, and onChangedShori lets the page-break box be used only
 * while the per-staff box is ticked. finalCheck checks the fields in a fixed order and, when all
 * pass, stores the result in the inherited PrintJoken field.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcFilteringText;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CPrintInfo;
import AcData.CRefTables;
import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CPrintJoken;
import CmData.CPrintJokenKomonkanri;
import CmData.CRefArray;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CPJimushoKomonkanriFrm extends CLandeTroFrm {
    JPanel contentPane;
    
    /**
     * Outer field group; setup() is called on it only after jbInit, so it runs once every input
     * has been added and registered through setPrintFrmItems.
     */
    CFieldGroup pnlFG = new CFieldGroup();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlMainFGSub = new CFieldGroupSub();
    JLabel lblDate = new JLabel();
    CAcFilteringText txtYear = new CAcFilteringText(1);
    CAcFilteringText txtTuki = new CAcFilteringText(1);
    JLabel lblYear = new JLabel();
    JLabel lblTuki = new JLabel();
    
    CAcCheckBox chkTantobetu = new CAcCheckBox();
    CAcCheckBox chkTantoKaipage = new CAcCheckBox();
    CAcCheckBox chkKessanSort = new CAcCheckBox();
    
    CButtonGroup grpServiceType = new CButtonGroup();
    CRefArray KigyoArray = CRefTables.getMyCustom();
    
    /**
     * プリント情報の設定をします。
     */
    protected void setPrintInfo(CPrintInfo printInfo){
        // Both constructors call this before jbInit, and the call is virtual, so a subclass
        // override replaces type 1820 even while the base constructor is still running.
        printInfo.setType(1820);
    }
    
    /**
     * コンストラクタ
     */
    public CPJimushoKomonkanriFrm()throws CAcInstanceException{
        super();
        
        //ウィンドウイベントを取得します。
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        
        //プリント情報の設定をします。
        setPrintInfo(PrintInfo);

        // A CAcException from layout or setup is rethrown wrapped in CAcInstanceException so the
        // caller sees the form could not be built; any other exception is only printed, and
        // construction still completes.
        try {
            jbInit();
            pnlFG.setup();
        } catch(CAcException ce) {
            throw new CAcInstanceException(ce);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * コンストラクタ
     * @param　	    : csi　　　選択情報
     * @param		: cp    印刷条件
     */
    public CPJimushoKomonkanriFrm(CSelInfo csi, CPrintJoken cp)throws CAcInstanceException{
        // The selection info and print conditions go only to the superclass;
        // dispContents(CSelInfo, CPrintJoken) in this class ignores them and shows the defaults.
        super(csi,cp);

        //ウィンドウイベントを取得します。
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        
        //プリント情報の設定をします。
        setPrintInfo(PrintInfo);

        try {
            jbInit();
            pnlFG.setup();
        } catch(CAcException ce) {
            throw new CAcInstanceException(ce);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * コンポーネント初期化
     */
    public void jbInit() throws Exception{
        this.setSize(new Dimension(522, 300));
        contentPane = (JPanel) this.getContentPane();

        //入力項目部分のパネルです。
        contentPane.setBounds(new Rectangle(10, 10, 700, 125));
        // With a null layout, every child below must be placed by its own setBounds; nothing is
        // sized automatically.
        contentPane.setLayout(null);
        contentPane.setOpaque(true);

        pnlFG.setLayout(null);
        pnlFG.setBounds(new Rectangle(-3, 0, 522, 300));
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setOpaque(true);

        pnlFGSub.setLayout(null);
        pnlFGSub.setBounds(new Rectangle(0, 40, 520, 185));
        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
        
        //主要項目入力部分のパネルです。
        pnlMainFGSub.setLayout(null);
        pnlMainFGSub.setBounds(new Rectangle(45, 25, 420, 150));
        pnlMainFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlMainFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlMainFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlMainFGSub.setOpaque(false);

        //年月指定
        lblDate.setText("年月指定");
        lblDate.setFont(CAcConstant.FONT_BODYLITERAL);
        lblDate.setBounds(new Rectangle(55, 20, 70, 20));
        lblDate.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        txtYear.setHorizontalAlignment(SwingConstants.RIGHT);
        txtYear.setFont(CAcConstant.FONT_CHAR);
        txtYear.setBounds(new Rectangle(140, 20, 35, 21));
        // Four digits is enough for the year, which finalCheck requires to be at least 2000.
        txtYear.setMaxLen(4);
        
        lblYear.setText("年");
        lblYear.setFont(CAcConstant.FONT_CHAR);
        lblYear.setBounds(new Rectangle(185, 20, 20, 21));
        lblYear.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        txtTuki.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTuki.setFont(CAcConstant.FONT_CHAR);
        txtTuki.setBounds(new Rectangle(203, 20, 21, 21));
        // Two digits is enough for months 1 to 12.
        txtTuki.setMaxLen(2);
        
        lblTuki.setText("月");
        lblTuki.setFont(CAcConstant.FONT_CHAR);
        lblTuki.setBounds(new Rectangle(230, 20, 21, 21));
        lblTuki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        
        //担当者別に出力
        chkTantobetu.setText("担当者別に出力");
        chkTantobetu.setOpaque(false);
        chkTantobetu.setBounds(new Rectangle(137, 60, 150, 20));
        chkTantobetu.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        //担当者別に改ページ
        chkTantoKaipage.setText("担当者別に改ページ");
        chkTantoKaipage.setOpaque(false);
        // Set at x 155, inset from the per-staff box at x 137, to show that it depends on that
        // box.
        chkTantoKaipage.setBounds(new Rectangle(155, 90, 150, 20));
        chkTantoKaipage.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        
        //決算日順
        chkKessanSort.setText("決算日順");
        chkKessanSort.setOpaque(false);
        chkKessanSort.setBounds(new Rectangle(137, 120, 150, 20));
        chkKessanSort.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        
        //パネルの配置指定
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlMainFGSub, null);
        
        pnlMainFGSub.add(txtYear, null);
        pnlMainFGSub.add(txtTuki, null);
        pnlMainFGSub.add(lblYear, null);
        pnlMainFGSub.add(lblTuki, null);
        pnlMainFGSub.add(lblDate, null);
        pnlMainFGSub.add(chkTantobetu, null);
        pnlMainFGSub.add(chkTantoKaipage, null);
        pnlMainFGSub.add(chkKessanSort, null);
        
        //入力項目を登録します。
        setPrintFrmItems(pnlFG);

        //プリントボタンの初期化処理を行います。
        printFrm_jbInit();
        
        // The button row goes at y 240: the panel height of 300, minus 95, plus 45, minus 10. It
        // is placed after printFrm_jbInit so that the button setup has already run.
        pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight() - 95 + 45 - 10, 522, 25));
        
        // Runs last so an override can move or hide components that have already been laid out
        // above.
        resetProperties();
    }
    
    /**
     * プロパティをリセットします。
     */
    protected void resetProperties(){}
    
    /**
     * onConfirmShori
     * @param 	: e		SyreLiaEvent
     */
    protected void onConfirmShori(SyreLiaEvent e) {
        super.onConfirmShori(e);
    }
    
    /**
     * 入力変更時の処理
     * @param 	: e		SyreLiaEvent
     */
    protected void onChangedShori(SyreLiaEvent e) {
        // Only the per-staff box needs a reaction; changes to every other field are ignored here.
        if (e.Source == chkTantobetu) chkTantobetuChanged();
    }
    
    /**
     * 現在のコンポーネント取得
     */
    protected JComponent getCurrentCompo(){
        // When CurrentField is null, the page-break box is reported as the current component.
        if (CurrentField != null){
            return (JComponent) CurrentField;
        }else{
            return chkTantoKaipage;
        }    
    }
    
    /**
     * 画面初期化内容をセットします。
     * （画面の初期化でセットする情報を記述します。）
     */
    protected void dispContents() {
        // Resets to defaults: the current year and month, with every box cleared.
        // chkTantobetuChanged is called directly so that the page-break box is also cleared and
        // disabled to match.
        dispDate();
        chkTantobetu.setSelected(false);
        chkTantobetuChanged();
        chkKessanSort.setSelected(false);
    }
    
    /**
     * chkTantobetuの処理
     */
    private void chkTantobetuChanged(){
        boolean isTantobetu = chkTantobetu.isSelected();
        // Unticking the per-staff box also unticks the page-break box before disabling it, so a
        // tick left on a disabled box never reaches the print condition.
        if(!isTantobetu) chkTantoKaipage.setSelected(false);
        chkTantoKaipage.setAcEditable(isTantobetu);
        chkTantoKaipage.setEnabled(isTantobetu);
    }

    /**
     * 表示画面に内容を設定します。
     */
    protected void dispContents(CSelInfo ssi, CPrintJoken spj) {
        // Both arguments are ignored; the form always shows the same defaults.
        dispContents();
    }
    
    /**
     * 選択画面からのデータが既に設定されている場合のリセット時の処理を行います。
     */
    protected void reSet() {
        // A reset gives the same state as the first display.
        dispContents();
    }
    
    /**
     * データ検証を行い、選択情報と印刷条件の取得を行う
     * @param       : なし
     * @return      : boolean      true = 検証ＯＫ false = 検証ＮＧ
     */
    protected boolean finalCheck(){
        SelInfo = new CSelInfo();
        String tmpYYYY = txtYear.getText();//年

        // The checks run year before month, and each checks for blank before range. The first
        // failure shows a message, sets NextCompo to the field that should get focus, and returns
        // false without building a print condition.
        if((tmpYYYY == null) || (tmpYYYY.trim().equals(""))){
            CMsgBox.show(this, 7, "年", "finalCheck()");
            NextCompo = txtYear;
            return false;
        }

        if(Integer.parseInt(tmpYYYY) < 2000){
            CMsgBox.show(this, 176, "", "finalCheck()");
            NextCompo = txtYear;
            return false;
        }

        String tmpMM = txtTuki.getText();//月

        if((tmpMM == null) || (tmpMM.trim().equals(""))){
            CMsgBox.show(this, 7, "月", "finalCheck()");
            NextCompo = txtTuki;
            return false;
        }
        
        // Both 0 and 13 fail here; only 1 through 12 pass.
        if((Integer.parseInt(tmpMM) < 1) || (Integer.parseInt(tmpMM) > 12)){
            CMsgBox.show(this, 1, "", "finalCheck()");

            NextCompo = txtTuki;
            return false;
        }
        
        Integer iBetuInsNo = null;

        //印刷条件を取得します。
        CDateRec tmpDate = null;
        // The base date is always the first day of the chosen month; for example, month 4 gives
        // CDateRec(year, 4, 1).
        tmpDate = new CDateRec(Integer.parseInt(tmpYYYY),Integer.parseInt(tmpMM),1);

        SelInfo = new CSelInfo();
        // Every successful check replaces PrintJoken with a new condition object.
        PrintJoken = new CPrintJokenKomonkanri();

        //ログイン情報をセットします。
        ((CPrintJokenKomonkanri)PrintJoken).AcoID = LoginInfo.CorporateID;
        ((CPrintJokenKomonkanri)PrintJoken).AcoTanid = LoginInfo.OperatorID;
        ((CPrintJokenKomonkanri)PrintJoken).AcType = 1;
        ((CPrintJokenKomonkanri)PrintJoken).KijyunDt = tmpDate;
        ((CPrintJokenKomonkanri)PrintJoken).isTantobetu = chkTantobetu.isSelected();
        ((CPrintJokenKomonkanri)PrintJoken).needTantoKaipage = chkTantoKaipage.isSelected();
        ((CPrintJokenKomonkanri)PrintJoken).isKessanSort = chkKessanSort.isSelected();
        
        return true;
    }

    /**
     * 初期フォーカス設定
     */
    protected JComponent getFirstCompo(){
        // Focus starts in the year field.
        return txtYear;
    }
    
    /**
     * 自身の日付をセットします。
     */
    protected void dispDate(){
        //自身の日付を取得します。
    	CDateRec currentDate = new CDateRec();

    	//自身の年、月を取得します。（システム日付）
        txtYear.setText(String.valueOf(currentDate.getYear()));
        txtTuki.setText(String.valueOf(currentDate.getMonth()));
    }
    
    protected long getMyHelpTopic(){
        // Help topic for this form; the subclass returns its own.
        return 20060108L;
    }
}
