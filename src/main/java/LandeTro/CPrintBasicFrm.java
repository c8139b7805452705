/*
 * Builds the basic print-condition part of a print form: it fills a period combo, start and end
 * date and month fields and a set of range radio buttons, checks what the user typed, and turns
 * the chosen range into a CSelDate appended to SelInfo.SelElements. jbinit installs the period
 * combo model, and dispNendoJoho fills the fields from the current period or from a stored
 * CSelDate or CSelKiCycle. checkNendoJoho validates one field at a time and returns a CErrInfo,
 * and setNendoJoho runs it on both ends of the chosen range before building the element and its
 * settlement flags. svNendo is shared state: dispNendoJoho sets it, while getTsukiGetsumatsu and
 * setDefKimatuKessan read it, so one of the display methods must run first.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcText;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAcKiCycleComboModel;
import AcData.CAcNendoInfo;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelKiCycle;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CPrintJoken;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSelNormalDate;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A基本印刷条件フレーム
 * <br>機 能　説 明
 * <br>------------------------------------------------------------------------------
 * <br>【基本印刷条件指定】
 * <br>印刷条件を指定します。
 * <br><br>
 */
public class CPrintBasicFrm extends CLandeTroFrm {
    private static final long serialVersionUID = 1L;
    //期の表示元日付(0:開始＆終了　1：終了のみ)
    int FlgDate = 0;
    //年度パネル
    CFieldGroupSub pnlNendoFGSub = new CFieldGroupSub();
    //年度情報
    CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
    //年度選択用Combo
    CAcCombo cmbNendo = new CAcCombo();
    //伝票月（開始）
    CAcKingakuText txtSttdenmm = new CAcKingakuText(2);
    //伝票月（終了）
    CAcKingakuText txtEnddenmm = new CAcKingakuText(2);
    //伝票日（開始）
    CAcText txtSttdendt = new CAcText();
    //伝票日（終了）
    CAcText txtEnddendt = new CAcText();
    /**
     * setNendoJoho and dispNendoJoho cast this combo's model to CAcKiCycleComboModel, which
     * setDefKimatuKessan installs.
     */
    CAcCombo cmbKimatuKessan = new CAcCombo();
    /**
     * setNendoJoho tests the range radio buttons in the order day, month, settlement cycle, full
     * period, period, half-year combo, and the first one selected decides the range.
     */
    CAcRadioButton radNendo = new CAcRadioButton();
    CAcRadioButton radDenmm = new CAcRadioButton();
    CAcRadioButton radDendt = new CAcRadioButton();
    CAcRadioButton radKimatu = new CAcRadioButton();
    CAcRadioButton radTuuki = new CAcRadioButton();
    /**
     * dispNendoJoho selects radDendt or radDenmm through this group when it restores a stored date
     * selection.
     */
    CButtonGroup grpKikan = new CButtonGroup();
    /**
     * setGrpKessan selects radKessan1, 2 or 3 for the flag pairs (include, normal) = (true, true),
     * (false, true) and (true, false).
     */
    CAcRadioButton radKessan1 = new CAcRadioButton();
    CAcRadioButton radKessan2 = new CAcRadioButton();
    CAcRadioButton radKessan3 = new CAcRadioButton();
    CButtonGroup grpKessan = new CButtonGroup();
    JLabel lblKessanShiwake = new JLabel();
    JLabel lblSttGatudo = new JLabel();
    JLabel lblEndGatudo = new JLabel();
    JLabel lblDendtKara = new JLabel();
    JLabel lblDenmmKara = new JLabel();
    JLabel lblKikanTitle = new JLabel();
    /**
     * Null until a dispNendoJoho overload runs; getTsukiGetsumatsu and setDefKimatuKessan
     * dereference it.
     */
    CAcNendo svNendo;
    /**
     * Read once when the form is built; setDefKimatuKessan passes it to the cycle model to choose
     * the default cycle.
     */
    CDateRec Shoribi = NendoInfo.getShoribi();
    JLabel lblSttDendt = new JLabel();
    JLabel lblEndDendt = new JLabel();
    /**
     * setNendoJoho compares the selected item with these exact strings, so any change to them must
     * be made there too.
     */
    String[] tsuki = {"上期","下期","通期"};
    CAcCombo cmbTsuki = new CAcCombo(tsuki);
    CAcRadioButton radTsuki = new CAcRadioButton();
    /**
     * Only while this box is both visible and enabled do checkNendoJoho and setNendoJoho run the
     * earlier-period offset logic.
     */
    CAcCheckBox chkNotKoyomi = new CAcCheckBox();
/**
 * コンストラクタ
 * @exception CAcInstanceException
 */
    public CPrintBasicFrm() throws CAcInstanceException {
        try {
            jbinit();
        }
        catch(CAcException e) {
            // A CAcException from jbinit reaches the caller wrapped as CAcInstanceException; any
            // other exception is only printed, and the constructor still returns.
            throw new CAcInstanceException(e);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
/**
 * コンストラクタ
 * @param SelInfo
 * @param PrintInfo
 * @exception CAcInstanceException
 */
    public CPrintBasicFrm(CSelInfo SelInfo, CPrintJoken PrintInfo) throws CAcInstanceException {
        // Gives the base frame the selection and print info that dispNendoJoho
        // (PrintInfo.PrintType) and setNendoJoho (SelInfo.SelElements) read.
        super(SelInfo, PrintInfo);
        try {
            jbinit();
        }
        catch(CAcException e) {
            throw new CAcInstanceException(e);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
/**
 * 構成
 * @exception Exception
 */
    public void jbinit() throws Exception {
        //モデルの生成
        cmbNendo.setModel(getNendoComboModel());

        //オフセット変数で伝票日付を使用する場合は残留オフセット対象月チェックボタン
        chkNotKoyomi.setEnabled(false);
        // With the box hidden and disabled, the offset check in checkNendoJoho and the offset
        // build in setNendoJoho are both skipped, so m_offset stays null.
        chkNotKoyomi.setVisible(false);
    }

    /**
     * 年度ComboModelを取得します
     */
    protected ComboBoxModel getNendoComboModel(){
        // Protected so that a subclass can supply another period list; the combo shows whatever
        // model NendoInfo returns.
        return NendoInfo.getComboModel();
    }
/**
 * 【印刷条件】基本印刷条件情報表示処理
 * <br>年度情報を表示する(引数なし)。
 */
    protected void dispNendoJoho(){
        //当期および日付を取得
        CAcNendo Nendo = NendoInfo.getCurrentNendo();
        // A default-constructed CDateRec; the branch below fills the fields only when this date
        // lies inside the current period and clears them otherwise.
        CDateRec Date = new CDateRec();
        if (Nendo.Period.inRange(Date)) {
            // For print types 230, 1790, 240 and 1810 and for CPChoboHyoFrm, the range spans the
            // whole month containing Date; for any other type, start and end are both Date itself.
            if(PrintInfo.PrintType == 230
            || PrintInfo.PrintType == 1790
            || PrintInfo.PrintType == 240
            || PrintInfo.PrintType == 1810
            || this instanceof CPChoboHyoFrm){
                CDateRec sttDate = Nendo.getGesho(Date);
                CDateRec edDate = Nendo.getGetsumatsu(Date);
                txtSttdendt.setText(sttDate.format("MM/DD"));
                txtEnddendt.setText(edDate.format("MM/DD"));
            }else{
                //A半角パック変換表示
                txtSttdendt.setText(Date.format("MM/DD"));
                txtEnddendt.setText(Date.format("MM/DD"));
            }
            // The same month number fills both month fields, so month mode starts as a
            // single-month range.
            int monthNo = NendoInfo.getGatsudo(Date);
            txtSttdenmm.setText(Integer.toString(monthNo));
            txtEnddenmm.setText(Integer.toString(monthNo));
        }else{
            //伝票日付
            txtSttdendt.setText("");
            txtEnddendt.setText("");
            txtSttdenmm.setText("");
            txtEnddenmm.setText("");
        }
        // 年度
        cmbNendo.acSetSelectedItem(Nendo);
        cmbNendo.repaint();
        // svNendo keeps the shown period. getTsukiGetsumatsu and setDefKimatuKessan read it.
        svNendo = (CAcNendo)cmbNendo.getSelectedItem();

        // 上期・下期コンボボックス
        cmbTsuki.acSetSelectedIndex(0);
    }
/**
 * 【印刷条件】基本印刷条件情報表示処理
 * <br>年度情報を表示前情報を考慮して表示する。変換条件なしの場合、指定条件を表示する。
 * @param element 表示したい指定条件、年度変換条件、またはnull（変換条件無し）
 */
    protected void dispNendoJoho(CSelElement element){
        //変換条件、または指定条件が指定された場合
        if (element != null){
            //指定条件の場合
            if(element instanceof CSelDate){
                CSelDate sel = ((CSelDate)element);
                //開始日付
                CDateRec sttDate;
                //終了日付
                CDateRec edDate;
                sttDate = sel.getStart();
                edDate = sel.getEnd();

                // getKiNo gives the period number of each end; a negative end number means the end
                // date lies in no known period.
                int sttNo = CAcNendoInfo.getAcNendoInfo().getKiNo(sttDate);
                int edNo  = CAcNendoInfo.getAcNendoInfo().getKiNo(edDate);

                //終了日付がどの期にも含まれない場合は最終年度の期首・期末を設定
                if(edNo < 0){
                    // The last element of NendoArray is taken as the final period, and its first
                    // and last days replace the stored range.
                    Vector v = CAcNendoInfo.getAcNendoInfo().NendoArray;
                    CAcNendo acNen = (CAcNendo)v.get(v.size()-1);
                    sttDate = acNen.getKishu();
                    edDate = acNen.getKimatsu();
                }
                else if(sttNo != edNo){
                    CAcNendo acNen = CAcNendoInfo.getAcNendoInfo().getAcNendo(edDate);
                    sttDate = acNen.getKishu();
                    edDate = acNen.getKimatsu();
                }
                if(sttDate != null){
                    //伝票日付
                    txtSttdendt.setText(sttDate.format("MM/DD"));
                    txtSttdenmm.setText(String.valueOf(NendoInfo.getGatsudo(sttDate)));
                    // 年度Combo
                    cmbNendo.acSetSelectedItem(NendoInfo.getAcNendo(sttDate));
                }
                if(edDate != null){
                    //伝票日付
                    txtEnddendt.setText(edDate.format("MM/DD"));
                    txtEnddenmm.setText(String.valueOf(NendoInfo.getGatsudo(edDate)));
                    // 年度Combo
                    if(sttDate == null)cmbNendo.acSetSelectedItem(NendoInfo.getAcNendo(edDate));
                }

                // 期間または伝票日付
                switch(sel.SelMode){
                    case CSelDate.SEL_DAY:
                        grpKikan.setSelected(radDendt);
                        break;
                    case CSelDate.SEL_GATSUDO:
                        grpKikan.setSelected(radDenmm);
                        break;
                    default:
                        break;
                }
                // 決算区分
                setGrpKessan(grpKessan,sel);
            }
            //期サイクルの場合は期サイクル指定を表示
            else if((Object)element instanceof CSelKiCycle){
                CSelKiCycle sel = ((CSelKiCycle)(Object)element);
                // A cycle selection restores both the period and the cycle; the date fields are
                // left untouched.
                cmbNendo.setSelectedItem(NendoInfo.getAcNendo(sel.getKino()));
                ((CAcKiCycleComboModel)cmbKimatuKessan.getModel()).setSelectedCycle(sel.getCycle());
                cmbKimatuKessan.repaint();
            }
            cmbNendo.repaint();
            // Refreshed after either branch, so getTsukiGetsumatsu and setDefKimatuKessan see the
            // period now shown.
            svNendo = (CAcNendo)cmbNendo.getSelectedItem();
        }
        else{
            //変換条件がない場合はA年度情報を表示
            dispNendoJoho();
        }
    }
/**
 * 基本印刷条件の決算・通常区分チェック処理
 * <br>指定された情報を見て、決算・通常区分の選択状態を決定します。
 * @param grp CButtonGroup
 * @param sel CSelNormalDate
 */
    protected void setGrpKessan(CButtonGroup grp, CSelNormalDate sel){
        // 決算区分
        if(sel.getIncludeKessan()&& sel.getTujoShiwake()){
            grp.setSelected(radKessan1);
        }else if(!sel.getIncludeKessan() && sel.getTujoShiwake()){
            grp.setSelected(radKessan2);
        }else if(sel.getIncludeKessan() && !sel.getTujoShiwake()){
            grp.setSelected(radKessan3);
        }else{
            // The remaining combination, (false, false), shows as radKessan1.
            grp.setSelected(radKessan1);
        }
    }
/**
 * 基本印刷条件の期範囲チェック処理
 * <br>画面から入力された情報に対して妥当性チェックを行い、情報が正しい場合は指定情報に指定された要素を登録する。
 * エラーの場合はメッセージを表示する。
 * @param e SyreLiaEvent
 */
    public void checkNendoJoho(SyreLiaEvent e){
        // Event entry point: the CErrInfo is dropped, and a message box appears only when the
        // event command is "ENTER".
        checkNendoJoho((JComponent)e.Source, e.Command);
    }
/**
 * 基本印刷条件の期範囲チェック処理
 * <br>画面から入力された情報に対して妥当性チェックを行う
 * @param jco JComponent
 * @param comm String
 * @return CErrInfo
 */
    public CErrInfo checkNendoJoho(JComponent jco, String comm){
        //エラーNo
        int errNo = 0;
        String strErrMsg = null;

        //============================================================
        // 伝票日付チェック
        //============================================================
        if( ((CAcText)jco).getText() == null ||
            ((CAcText)jco).getText().trim().length() == 0){

            errNo = 7;
            // NextCompo records the field in error for each failing check below.
            NextCompo = jco;
        }

        //伝票日付／伝票月妥当性チェック
        if(errNo == 0){
            CAcNendo nen;
            // With no period selected, only the empty check applies and a non-empty field passes
            // with 0.
            nen = (CAcNendo)cmbNendo.getSelectedItem();
            //伝票日付
            if(jco == txtSttdendt || jco == txtEnddendt){
                if(nen != null){
                    // The MM/DD text is read as a date within the selected period; null means it
                    // is not a date of that period and gives 232.
                    CDateRec date = NendoInfo.getDate(nen.getKiNo(),((CAcText)jco).getText());
                    if(date == null){
                        errNo = 232;
                        NextCompo = jco;
                    }
                    if(errNo == 0){
                        errNo = date.checkDate();
                        if(errNo != 0) NextCompo = jco;
                    }
                    // Order is checked only from the end field, against a start that parses in the
                    // same period; e.g. start 04/10 and end 04/05 give 61, and an empty or
                    // unparsable start skips the check.
                    if(errNo == 0 && jco == txtEnddendt){
                        //開始日と終了日の前後チェック
                        if(txtSttdendt.getText() != null && txtSttdendt.getText().trim().length() != 0){
                            CDateRec sttDate = NendoInfo.getDate(nen.getKiNo(),txtSttdendt.getText());
                            if(sttDate != null){
                                errNo = sttDate.compareTo(date) <= 0 ? 0:61;
                                if(errNo != 0) NextCompo = jco;
                            }
                        }
                    }
                    // Text is rewritten as MM/DD whenever it parsed, even if checkDate or the
                    // order check then failed.
                    if(date != null) ((CAcText)jco).setText(date.format("MM/DD"));
                }
            }else{
                if((jco == txtSttdenmm || jco == txtEnddenmm) && nen != null){
                    // The value is parsed and written back, so the field shows the normalized
                    // number before it is checked.
                    Integer curGatsudo = new Integer(String.valueOf(((CAcKingakuText)jco).getLong()));
                    ((CAcKingakuText)jco).setLong(curGatsudo.intValue());

                    //伝票月
                    int month = nen.getMonthSeq(curGatsudo.intValue());    //当月の通し月を取得
                    if (month < 0) {
                        errNo = 232;
                        NextCompo = jco;
                    }
                    //開始月と終了月の前後チェック
                    if(errNo == 0 && jco == txtEnddenmm &&
                        (txtSttdenmm.getText() != null &&
                        txtSttdenmm.getText().trim().length() != 0)) {
                        Integer sttGatsudo = new Integer(String.valueOf(txtSttdenmm.getLong()));
                        int sttMonth = nen.getMonthSeq(sttGatsudo.intValue());    //開始月通し月
                        if(sttMonth >= 0){
                            // A start position after the end position is an inverted range, e.g.
                            // start at position 6 and end at position 1 give 61.
                            if(sttMonth > month){
                                errNo = 61;
                                NextCompo = jco;
                            }
                            // 前期以前の範囲指定をチェック
                            else if(chkNotKoyomi.isVisible() && chkNotKoyomi.isEnabled()){
                                if(!chkNotKoyomi.isSelected()){
                                    Integer edGatsudo = new Integer(String.valueOf(txtEnddenmm.getLong()));
                                    int ret = checkOffset(nen.KiNo, getMaeTaishoKiSu(), sttGatsudo, edGatsudo);
                                    if(ret > 0){
                                        // The number of periods back goes into the message, e.g. 1
                                        // gives "1期前の範囲指定が不適切です。".
                                        strErrMsg = String.valueOf(ret)+"期前の範囲指定が不適切です。";
                                        errNo = 61;
                                        NextCompo = jco;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // setNendoJoho passes a null command and shows its own message, so the box is never shown
        // twice.
        if(comm != null && comm.equals("ENTER") && errNo != 0){
            CMsgBox.show(this, errNo,strErrMsg,"");
        }
        return new CErrInfo(errNo,strErrMsg);
    }
/**
 * 基本印刷条件セット処理
 * <br>画面から指定された条件内容で指定情報に対して要素を追加する。
 * @return 正常時true、エラー時false
 */
    protected boolean setNendoJoho(){
        //エラーinfo
        int errNo = 0;
        String strErrMsg = null;
        //変換条件
        int selMode = -1;
        //開始日付
        CDateRec sttDate = null;
        //終了日付
        CDateRec edDate = null;
        //指定条件
        CSelElement elem = null;
        //Offset変換数
        int[] offset = null;

        CAcNendo curNendo = (CAcNendo)cmbNendo.getSelectedItem();
        // With no period selected, message 6 is shown and nothing is added.
        if(curNendo == null){
            CMsgBox.show(this, 6,"","CPrintBasicFrm");
            return false;
        }
        //期範囲指定ラジオボタンで伝票日を指定している場合
        if (radDendt.isSelected()) {
            //開始日
            CErrInfo eI = checkNendoJoho(txtSttdendt, null);
            errNo = eI.m_errNo;
            strErrMsg = eI .m_additional;
            if(errNo != 0){
                CMsgBox.show(this, errNo,strErrMsg,"");
                return false;
            }
            //終了日
            eI = checkNendoJoho(txtEnddendt, null);
            errNo = eI.m_errNo;
            strErrMsg = eI .m_additional;
            if(errNo != 0){
                CMsgBox.show(this, errNo,strErrMsg,"");
                return false;
            }
            selMode = CSelDate.SEL_DAY;
            //年度に入力されている伝票日(ルール上起日は存在するはず）
            sttDate = NendoInfo.getDate(curNendo.getKiNo(), txtSttdendt.getText());
            //年度に入力されている伝票日(ルール上終日は存在するはず）
            edDate = NendoInfo.getDate(curNendo.getKiNo(), txtEnddendt.getText());            
        }
        //期範囲指定ラジオボタンで伝票月を指定している場合
        else if (radDenmm.isSelected()) {
            //開始月
            CErrInfo eI = checkNendoJoho(txtSttdenmm, null);
            errNo = eI.m_errNo;
            strErrMsg = eI .m_additional;
            if(errNo != 0){
                CMsgBox.show(this, errNo,strErrMsg,"");
                return false;
            }
            //終了月
            eI = checkNendoJoho(txtEnddenmm, null);
            errNo = eI.m_errNo;
            strErrMsg = eI .m_additional;
            if(errNo != 0){
                CMsgBox.show(this, errNo,strErrMsg,"");
                return false;
            }
            selMode = CSelDate.SEL_GATSUDO;
            //開始日
            Integer gatsudo = new Integer(txtSttdenmm.getText());
            // Month mode runs from the first day of the start month to the last day of the end
            // month of the selected period.
            sttDate = NendoInfo.getGesho(curNendo.getKiNo(), gatsudo);

            //終了日
            gatsudo = new Integer(txtEnddenmm.getText());
            edDate = NendoInfo.getGetsumatsu(curNendo.getKiNo(), gatsudo);

            // 前期以前のオフセット変換数を作成
            if(chkNotKoyomi.isVisible() && chkNotKoyomi.isEnabled()){
                if(!chkNotKoyomi.isSelected()){
                    offset = getOffset(curNendo.KiNo, getMaeTaishoKiSu(),
                                          new Integer(txtSttdenmm.getText()),
                                          new Integer(txtEnddenmm.getText()));
                }
                else{
                    offset = null;
                }
            }
        }
        //期範囲指定ラジオボタンで決算月を指定している場合
        else if (radKimatu.isSelected()) {
            sttDate = curNendo.getKishu();    //開始日，期首月の初日
            //決算月Cycle
            int cycle = ((CAcKiCycleComboModel)cmbKimatuKessan.getModel()).getCycle();
            // The cycle counts months from the period start, and the month index is zero-based,
            // e.g. cycle 6 gives getGetsumatsuByNo(5), the end of the sixth month; the end date
            // comes from svNendo.
            edDate = getTsukiGetsumatsu(cycle - 1);   //終了月，サイクル前の月の末日
            // Cycles 3 and 9 map to SEL_SHIHANKI, 6 to SEL_HANKI and 12 to SEL_NENDO; any other
            // cycle leaves selMode at -1.
            switch (cycle) {
                case 3:                 //1四半期
                    selMode = CSelDate.SEL_SHIHANKI;
                    break;
                case 6:                 //半期
                    selMode = CSelDate.SEL_HANKI;
                    break;
                case 9:                 //3四半期
                    selMode = CSelDate.SEL_SHIHANKI;
                    break;
                case 12:
                    selMode = CSelDate.SEL_NENDO;
                    break;
            }
        }
        //期範囲指定ラジオボタンで通期を選択している場合
        else if(radTuuki.isSelected()){
            // Full-period and period buttons produce the same element: SEL_NENDO from the period's
            // first day to its last.
            selMode = CSelDate.SEL_NENDO;
            sttDate = curNendo.getKishu();
            edDate = curNendo.getKimatsu();
        }
        //期範囲指定ラジオボタンで年度を選択している場合
        else if (radNendo.isSelected()) {
            selMode = CSelDate.SEL_NENDO;
            sttDate = curNendo.getKishu();
            edDate = curNendo.getKimatsu();
        }
        //上期・下期・通期ComboBoxで選択している場合
        else if (radTsuki.isSelected()) {
            String str = (String)cmbTsuki.getSelectedItem();
            if(str.equals("上期")){
                selMode = CSelDate.SEL_HANKI;
                sttDate = curNendo.getKishu();
                // Index 5 is zero-based, so the first half ends on the last day of the sixth
                // month.
                edDate = curNendo.getGetsumatsuByNo(5); //6ヶ月目の末日
            }
            else if(str.equals("下期")){
                selMode = CSelDate.SEL_HANKI;
                // The second half starts at month index 6 of the period selected in the combo.
                sttDate = curNendo.getGeshoByNo(6);
                edDate = curNendo.getKimatsu();
            }
            else if(str.equals("通期")){
                selMode = CSelDate.SEL_NENDO;
                sttDate = curNendo.getKishu();
                edDate = curNendo.getKimatsu();
            }

        }

        // If no range button is selected, an element with selMode -1 and null dates is still built
        // and added.
        elem = new CSelDate(selMode,sttDate,edDate);
        ((CSelDate)elem).m_offset = offset;

        // 決算区分
        setKessan(grpKessan,(CSelDate)elem);
        // Each successful call appends one more element; earlier elements stay in the list.
        SelInfo.SelElements.add(elem);
        return true;
    }
/*
 * 基本印刷条件の決算・通常区分取得処理
 * <br>選択された決算・通常区分に従って指定情報を変更する。
 * @param grp CButtonGroup
 * @param sel CSelNormalDate
 */
    protected void setKessan(CButtonGroup grp, CSelNormalDate sel){
        // 決算区分
        switch (grp.getIndex()) {
                // Group index 0 sets both flags, 1 only normal entries, 2 only settlement; any
                // other index leaves the element's flags unchanged.
                case 0:
                    sel.setIncludeKessan(true);
                    sel.setTujoShiwake(true);
                    break;
                case 1:
                    sel.setIncludeKessan(false);
                    sel.setTujoShiwake(true);
                    break;
                case 2:
                    sel.setIncludeKessan(true);
                    sel.setTujoShiwake(false);
                    break;
                default:
                    break;
            }
    }
/**
 * 期末決算コンボ設定処理
 */
    protected void setDefKimatuKessan() {
        // The model is sized to svNendo's month count, so svNendo must be set by a dispNendoJoho
        // overload first.
        cmbKimatuKessan.setModel(new CAcKiCycleComboModel(true, svNendo.getMonthCount()));
        ((CAcKiCycleComboModel)cmbKimatuKessan.getModel()).setDefalutCycle(Shoribi, svNendo);
        // Syncs the combo's selection with the default cycle the model just chose.
        cmbKimatuKessan.setSelectedItem(((CAcKiCycleComboModel)cmbKimatuKessan.getModel()).getSelectedItem());
    }
/**
 * 通月の月末日付取得処理
 * @param no 通月
 * @return 通月の月末日付
 */
    protected CDateRec getTsukiGetsumatsu(int no) {
        // The index is zero-based within svNendo, so 0 is the last day of its first month.
        return svNendo.getGetsumatsuByNo(no);
    }
/**
 * 短期決算チェック処理
 * @param nendo
 * @param cnt
 * @return boolean
 */
    protected boolean isIncludeTankiKessan(int nendo, int cnt){
        // Checks periods nendo, nendo-1 … nendo-cnt+1 and stops at the first short period, e.g.
        // nendo 10 and cnt 3 check 10, 9 and 8; cnt of zero or less returns false.
        boolean retBool = false;
        for (int i = 0; i < cnt; i++) {
            //短期決算年度かどうかをチェック
            if(NendoInfo.getAcNendo(nendo - i).isShortNendo()){
                retBool = true;
                break;
            }
        }
        return retBool;
    }
/**
 * オフセット変換数作成処理
 * @param nendoNo
 * @param cnt
 * @param sttGatsudo
 * @param edGatsudo
 * @return int[]
 */
    protected int[] getOffset(int nendoNo, int cnt, int sttGatsudo, int edGatsudo) {
        int[] array = null;
        // No earlier periods to cover gives null, so the element carries no offsets.
        if (cnt <= 0)
            return null;
        CAcNendo nendo = NendoInfo.getAcNendo(nendoNo);
        //期範囲開始通月
        int seq1 = nendo.getMonthSeq(sttGatsudo);
        //期範囲終了通月
        int seq2 = nendo.getMonthSeq(edGatsudo);

        array = new int[cnt];
        CAcNendo targetNendo = nendo;
        for (int i = 0; i < cnt; i++) {
            // 99 stays in a slot whose period holds neither month.
            array[i] = 99;
            //cnt期前以降の年度情報を取得
            targetNendo = NendoInfo.getAcNendo(nendo.KiNo - i);
            int gaMonthSeq = targetNendo.getMonthSeq(sttGatsudo);
            // If the start month is missing from that period, the shift is taken from the end
            // month instead.
            if (gaMonthSeq < 0) {
                int gaMonthSeq2 = targetNendo.getMonthSeq(edGatsudo);
                if (gaMonthSeq2 < 0) {
                    continue;
                }
                else {
                    array[i] = gaMonthSeq2 - seq2;
                }
            }
            else {
                array[i] = gaMonthSeq - seq1;
            }
        }
        return array;
    }
/**
 * nendo変数から変換後対象期をチェック
 * @param nendoNo
 * @param cnt
 * @param sttGatsudo
 * @param edGatsudo
 * @return int
 */
    protected int checkOffset(int nendoNo, int cnt, int sttGatsudo, int edGatsudo) {
        // No earlier periods to check means nothing is out of order.
        if (cnt <= 0)
            return 0;
        CAcNendo nendo = NendoInfo.getAcNendo(nendoNo);

        CAcNendo targetNendo = nendo;
        // Returns the first i, counting back from the selected period, where both months exist and
        // the start comes after the end; 0 means none found.
        for (int i = 0; i < cnt; i++) {
            //cnt期前以降の年度情報を取得
            targetNendo = NendoInfo.getAcNendo(nendo.KiNo - i);
            int gaMonthSeq1 = targetNendo.getMonthSeq(sttGatsudo);
            int gaMonthSeq2 = targetNendo.getMonthSeq(edGatsudo);
            if((gaMonthSeq1 >= 0) && (gaMonthSeq2 >= 0)){
                if(!(gaMonthSeq1 <= gaMonthSeq2)) return i;
            }
        }
        return 0;
    }
/**
 * 前対象期数取得
 * @return 1
 */
    protected int getMaeTaishoKiSu() {
        // Fixed count of periods passed as cnt to checkOffset and getOffset; a subclass may return
        // more.
        return 1;
    }
/**
 * 内部クラス： エラー情報クラス
 * へんすう解説
 * m_errNo         int       　型   ：エラーコード
 * m_additional    String    型   ：付加メッセージ
 */
    private class CErrInfo {
        /**
         * 0 means the field passed; any other value is the message number shown by CMsgBox.
         */
        public int m_errNo = 0;
        /**
         * Extra message text for CMsgBox, or null when there is none.
         */
        public String m_additional = null;
        public CErrInfo(int errNo, String additional) {
            this.m_errNo = errNo;
            this.m_additional = additional;
        }
    }
}
