/*
 * Builds and runs a period picker for one accounting year: a year combo; toggle buttons for twelve
 * months, four quarters, two halves, the first three quarters and the full year; an optional typed
 * month range; and an optional include/exclude pair for closing entries. The parent's event calls
 * (onChangedShori, onEnteredShori, onConfirmShori) move the selection between two pairs of fields.
 * m_sttCycle/m_endCycle hold the active button's positions (1–12), or -1 when no button is active,
 * and m_sttTsukino/m_endTsukino hold the range positions. getSelTsukiKikan and getSelDate read
 * these pairs back into result objects, and static helpers map position pairs to cycle kinds.
 * setSelTsukiKikan, or a year change in the combo, must run before any reader, because m_nendo is
 * used throughout. setKessanChohyoType and then setAttribute name, show and enable closing-report
 * entries from the year, the master table and the current cycle.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcToggleButton;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAppInfo;
import AcData.CKessanMidashiRec;
import AcData.CRefTables;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelTsukiKikan;

import CmData.CDateRange;
import CmData.CRefArray;
import CmData.CSelDate;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * 集計期間指定コントロールクラス
 */
public class CKikanShiteiControl
{
    /**
     * 決算仕訳帳票種類クラス
     */
    public static class CKessanChohyoType
    {
        /** 標準決算データのタイプ：使用しない */
        public static final int TYPE_KESM_NOUSE        = 0;
        /** 標準決算データのタイプ：固定帳票 */
        public static final int TYPE_KESM_KOTEI        = 1;
        /** 標準決算データのタイプ：附票 */
        public static final int TYPE_KESM_FUKUHYO      = 2;
        /** 標準決算データのタイプ：附票（製造原価） */
        public static final int TYPE_KESM_FUKUHYO_SG   = 3;
        /** 標準決算データのタイプ：附票（製造原価以外） */
        public static final int TYPE_KESM_FUKUHYO_SGOTHER = 4;
        /** 形式：なし */
        public static final int YOSHIKI_NO        =  0;
        /** 形式：勘定科目 */
        public static final int YOSHIKI_KANJO =  1;
        /** 形式：報告書 */
        public static final int YOSHIKI_HOKOKU    =  2;
        /** 標準決算データの帳票タイプ */
        public int m_type;
        /** 標準決算データのID */
        public int m_id;
        /** 標準決算データの表示名称 */
        public String m_name;
        /** 画面に表示するか */
        public boolean m_isVisible;
        /** 帳票を集計するか（権限） */
        public boolean m_isEnable;
        /** 帳票を集計するか（チェック） */
        public boolean m_selected;
        /** 帳票種類の形式区分(0:なし 1:勘定科目 2:報告書) */
        public int m_yoshiki;
        /** コンポーネント */
        public JComponent[] m_components;
        /** コンストラクタ
         */
        public CKessanChohyoType() {
            super();
        }
        /** コンストラクタ
         * @param type 標準決算データのタイプ
         */
        public CKessanChohyoType(int type) {
            super();
            // Only m_type is set here. The other fields keep their Java defaults (0, null, false)
            // until setKessanChohyoType and setAttribute fill them in.
            m_type = type;
        }
    }
    /** 年度選択コンボ */
    private CAcCombo cmbNendo = new CAcCombo();
    /** 月度ボタン */
    private CAcToggleButton[] btnGatsudo = new CAcToggleButton[12];
    /** 四半期ボタン */
    private CAcToggleButton[] btnShihanki = new CAcToggleButton[4];
    /** 半期ボタン */
    private CAcToggleButton[] btnHanki = new CAcToggleButton[2];
    /** 第１～３四半期ボタン */
    private CAcToggleButton btnShihanki13 = new CAcToggleButton();
    /** 通期ボタン */
    private CAcToggleButton btnTsuki = new CAcToggleButton();
    /** ボタングループ */
    private CButtonGroup grpButton = new CButtonGroup();
    /** 周期表示 */
    private JLabel lblCycleLiteral = new JLabel();
    /** 月度参照範囲 */
    private CAcKingakuText txtSttGatsudo = new CAcKingakuText(2);
    /** 月度参照範囲 */
    private CAcKingakuText txtEndGatsudo = new CAcKingakuText(2);
    /** [月度   ～]   Label  */
    private JLabel lblSttGatsudo = new JLabel();
    /** [月度]   Label  */
    private JLabel lblEndGatsudo = new JLabel();
    /** [決算仕訳]   Label  */
    private JLabel lblIncludeKessan = new JLabel();
    /** [含む]ボタン */
    private CAcRadioButton radIncludeKessan = new CAcRadioButton();
    /** [含まない]ボタン */
    private CAcRadioButton radNoIncludeKessan = new CAcRadioButton();
    /** ボタングループ */
    private CButtonGroup grpKessan = new CButtonGroup();
    /** 
     * 親からフィールドグループを渡します。
     */
    private CFieldGroupSub m_fieldGroup;
    /** 開始周期 */
    private int m_sttCycle = -1;
    /** 終了周期 */
    private int m_endCycle = -1;
    /** 直前に選択開始周期 */
    private int m_preSttCycle = -1;
    /** 直前に選択終了周期 */
    private int m_preEndCycle = -1;
    /** 決算見出し帳票マスタ */
    private CRefArray m_kessanMidashiArray = null;
    /** 親から次にフォーカスを移動するコンポーネントを渡します。 */
    private JComponent m_outNextCompo;
    /** 変更された画面項目から次にフォーカスを移動するコンポーネントを渡します。 */
    private JComponent m_nextCompo;
    /** 月度範囲の開始月順 */
    private int m_sttTsukino;
    /** 月度範囲の終了月順 */
    private int m_endTsukino;
    /** 月度参照範囲を使うかどうか（true:使う、false:使わない) */
    private boolean mHasRangeGatsudo;
    /** 決算月法の決算仕訳チェックボタンを表示するかどうか */
    private boolean mHasIncludeKessan;
    /**
     * 選択年度を渡します
     */
    public CAcNendo m_nendo;
    /** イベントを処理したか */
    public boolean m_eventShori = false;
    /**
     *  デフォルトで、「決算済仕訳含む」とする[true]か[false]か
     */
    private boolean mDefInclude = true;

    /** 直前に選択された周期ボタン */
    private JComponent m_preCycleButton = null;
    public CKikanShiteiControl(CFieldGroupSub fieldGroup)
    {
        // Defaults: no typed month range, no closing-entries radio pair, and closing entries
        // included by default.
        this(fieldGroup, false, false, true);
    }
    public CKikanShiteiControl(CFieldGroupSub fieldGroup, boolean hasRangeGatsudo)
    {
        // Same defaults as the one-argument form, except that the caller chooses whether the typed
        // month range is laid out.
        this(fieldGroup, hasRangeGatsudo, false, true);
    }
    public CKikanShiteiControl(CFieldGroupSub fieldGroup, boolean hasRangeGatsudo, boolean hasIncludeKessan, boolean defInclude)
    {
        // The flags are stored before prepareComponent runs, because layout and the default radio
        // choice depend on them. m_nendo stays null until setSelTsukiKikan or a combo change sets
        // it.
        m_fieldGroup = fieldGroup;
        mDefInclude = defInclude;
        mHasRangeGatsudo = hasRangeGatsudo;
        mHasIncludeKessan = hasIncludeKessan;
        prepareComponent(hasRangeGatsudo, hasIncludeKessan);
    }
    /**
     * フォーカスをセットするコンポーネント
     * 
     * @return JComponent 年度選択用コンボ
     */
    public JComponent getFirstCompo(){
        // The year combo is the first component laid out, at the top-left of the group, and is
        // returned as the first focus target.
        return cmbNendo;
    }

    /**
     * 親クラスから次にフォーカスを置くコンポーネントを渡します。
     *
     * @return なし 
     */
    public void setOutNextCompo(JComponent outNextCompo){
        // The stored component is what onEnteredShori returns after a cycle button is entered when
        // neither the typed range nor the radio pair is shown.
        m_outNextCompo = outNextCompo;
    }

    /**
     * 親クラスから位置付け日付期間情報を渡します。
     *
     * @return なし 
     */
    public void setSelTsukiKikan(CSelTsukiKikan selTsukiKikan){
        // A null argument selects the current year and resets to the full-year button. Otherwise
        // the year, cycle button, range fields and closing-entries choice are all restored from
        // the argument.
        dispContents(selTsukiKikan);
    }
    /**
     * コントロール内での選択内容を返します。
     * 
     * @return CSelTsukiKikan 集計する月次期間情報
     */
    public CSelTsukiKikan getSelTsukiKikan(){
        // Returns the cycle numbers, or the typed range when no cycle is chosen, so isCycle is
        // false then. The name is taken from the label text. m_nendo must already be set by
        // setSelTsukiKikan or a year change.
        CSelTsukiKikan retSelTsuki = new CSelTsukiKikan(33);

        retSelTsuki.setKino(m_nendo.KiNo);

        // m_sttCycle is -1 after clear, after setCycle(null) or before any selection. In that case
        // the typed-range positions are used instead; for example, a typed range at positions 2
        // and 5 yields 2 and 5 here.
        retSelTsuki.setSttTsukino(m_sttCycle < 1 ? m_sttTsukino : m_sttCycle);
        // The end is chosen by the same m_sttCycle test as the start. The two cycle fields are
        // always written together, so they are -1 or valid as a pair.
        retSelTsuki.setEndTsukino(m_sttCycle < 1 ? m_endTsukino : m_endCycle);
        if(CKikanShiteiControl.isCycle(m_sttCycle, m_endCycle)){
            retSelTsuki.setIsCycle(true);
        }else{
            retSelTsuki.setIsCycle(false);
        }
        // The name is the label text as shown, which setCycle builds as a date range followed by
        // the cycle name, or an empty string after setCycle(null).
        retSelTsuki.setMeisho(lblCycleLiteral.getText());
        retSelTsuki.setIncludeKessan(radIncludeKessan.isSelected());
        // Ordinary entries are flagged as included every time; only the closing-entries flag
        // follows the user's choice.
        retSelTsuki.setTujoShiwake(true);

        return retSelTsuki;
    }
    /**
     * コントロール内での選択内容を返します。
     * 
     * @return CSelDate 集計する日付情報
     */
    public CSelDate getSelDate(){
        int selCycle;
        // With no active button, the typed positions are first passed through getCycle, so a range
        // that covers a known cycle still reports that cycle's mode; for example, positions 4 to 6
        // give {4,6} and then SEL_CYCLE_SHIHANKI.
        if(this.m_sttCycle < 1){
            int[] cycleinfo = 
                getCycle(m_nendo, m_sttTsukino, m_endTsukino);
            selCycle = getSelCycle(cycleinfo[0], cycleinfo[1]);
        }else{
            selCycle = getSelCycle(this.m_sttCycle, this.m_endCycle);
        }

        CSelDate selDate = null;
        // A negative result from getSelCycle means the pair matched no cycle, so plain month mode
        // is used instead.
        if(selCycle < 0){
            selDate = new CSelDate(CSelDate.SEL_GATSUDO);
        }else{
            selDate = new CSelDate(selCycle);
        }

        selDate.IncludeKessan = radIncludeKessan.isSelected();
        selDate.TujoShiwake = true;

        // The dates always come from the range positions, not from the cycle fields.
        // setGatsudoHani copies a chosen button's positions into the range positions, so the two
        // pairs agree after a button click.
        CDateRange dateRange = changeToDateRange(this.m_nendo,
            this.m_sttTsukino, this.m_endTsukino);
        selDate.set(dateRange.StartDate, dateRange.EndDate);
    
        return selDate;
    }
    /**
     * 選択日付を位置付け日付期間CSelTsukiKikanに変換します。
     * 
     * @return CSelTsukiKikan 集計する日付情報
     */
    public static CSelTsukiKikan changeToSelTsukiKikan(CSelDate selDate){
        // Static: the year is looked up from the start date of selDate, so the result can belong
        // to a different year than the one currently shown in the combo.
        CSelTsukiKikan selTsuki = new CSelTsukiKikan(33);

        CAcNendo nendo =
            CAppInfo.getAppInfo().AcNendoInfo.getAcNendo(selDate.getStart());

        // Only these five cycle modes produce a cycle flag. Any other mode, such as plain month
        // mode, produces a plain range.
        switch (selDate.SelMode){
        case CSelDate.SEL_CYCLE_GATSUDO:
        case CSelDate.SEL_CYCLE_SHIHANKI:
        case CSelDate.SEL_CYCLE_HANKI:
        case CSelDate.SEL_CYCLE_TSUKI:
        case CSelDate.SEL_CYCLE_SHIHANKI13:
            selTsuki.setIsCycle(true);
            break;
        default:
            selTsuki.setIsCycle(false);
            break;
        }

        selTsuki.setKino(nendo.KiNo);

        // The +1 turns the getMonthSeq value into the 1-based position used throughout this class;
        // getCycle, setGatsudoHani and checkGatsudoHani apply the same +1.
        int sttTsukino = nendo.getMonthSeq(selDate.getStart()) + 1;
        selTsuki.setSttTsukino(sttTsukino);

        int endTsukino = nendo.getMonthSeq(selDate.getEnd()) + 1;
        selTsuki.setEndTsukino(endTsukino);

        // Unlike getSelTsukiKikan, no name or ordinary-entries flag is set here; only year,
        // positions, cycle flag and closing-entries flag are copied.
        selTsuki.setIncludeKessan(selDate.IncludeKessan);

        return selTsuki;
    }
    /**
     * 上記メソッドｓ以外で、コントロール内のデータをファイナルチェックするメソッドｓ<br>
     * 
     * @return boolean true:正しい　false:まちがっている
     */
    public boolean finalCheck(){
        // Validates the start field with messages on, without snapping to a cycle.
        // checkGatsudoHani leaves m_nextCompo set to the failing field, so a non-null value means
        // failure, and the end field is then not checked at all.
        checkGatsudoHani(txtSttGatsudo, false, true);
        if(m_nextCompo == null)
        {
            // The end check also compares against the start field, so both fields must pass for
            // true. As a side effect, the range positions are recomputed, or set to -1 on failure.
            checkGatsudoHani(txtEndGatsudo, false, true);
            if(m_nextCompo == null)
                return true;
        }

        return false;
    }
    /**
     * Empty hook called by onChangedShori after a different year has been chosen and the control
     * reset; a subclass can override it.
     */
    public void changeNendo()
    {
    }
    /**
     * Empty hook called by onEnteredShori only when a clicked cycle button changed the start or
     * end position.
     */
    public void changeCycle()
    {
    }
    /**
     * Empty hook called by onConfirmShori after a changed month field has been validated.
     */
    public void changeGatsudo()
    {
    }

    public void onConfirmShori(SyreLiaEvent e)
    {
        // m_eventShori tells the caller whether this control handled the event. It is set true
        // first and turned false only for sources this control does not own.
        m_eventShori = true;
        // Cleared so that, after the call, m_nextCompo reflects only this event's validation
        // result.
        m_nextCompo = null;
        if( (e.Source == txtSttGatsudo) || (e.Source == txtEndGatsudo))
        {
            // The third argument turns on messages only for the ENTER command. The change flag
            // decides whether the typed range is snapped back onto a cycle button.
            checkGatsudoHani((JComponent)e.Source, e.ChangeFlg, e.Command == "ENTER");
            if(e.ChangeFlg)
                changeGatsudo();
        }
        else
        {
            m_eventShori = false;
        }
        return ;
    }
    
    public JComponent onEnteredShori(SyreLiaEvent e)
    {
        m_eventShori = true;

        // event発生時の次にフォーカス移動コンポーネント保管
        JComponent t_nextCompoBK = this.m_nextCompo;
        // 保管後クリアする。
        this.m_nextCompo = null;

        // For the combo, the text fields and the radios, the saved validation target is returned.
        // For example, after a failed start-month check it is txtSttGatsudo, so focus stays on the
        // bad field.
        if( e.Source == cmbNendo
         || e.Source == txtSttGatsudo
         || e.Source == txtEndGatsudo
         || e.Source == radIncludeKessan
         || e.Source == radNoIncludeKessan){
            return t_nextCompoBK;
        }else{
            // A toggle button that was entered, rather than clicked, moves focus forward to the
            // first optional section that exists, and otherwise to the component the parent
            // supplied.
            if(e.Source instanceof CAcToggleButton && e.isEntered()){
                //クリック後次のフォーカスを振る
                if(this.mHasRangeGatsudo){
                    return txtSttGatsudo;
                }// mHasRangeGatsudo
                if(this.mHasIncludeKessan){
                    return radIncludeKessan;
                }
                return this.m_outNextCompo;
            }
            // Any other source is treated as a click. setCycle returns false for anything that is
            // not a cycle button, in which case the event is reported as not handled.
            if( setCycle((JComponent)e.Source)){
                       // setCycle copied the old positions into m_preSttCycle/m_preEndCycle before
                       // overwriting them. For example, clicking the first-quarter button twice
                       // gives (1,3) against (1,3) the second time, so the fields and the hook are
                       // left alone.
                       if(m_sttCycle !=  m_preSttCycle
                           || m_endCycle != m_preEndCycle){

                           setGatsudoHani(m_sttCycle, m_endCycle);
                         changeCycle();

                       }
                 // After a successful click, null is returned and no next focus target is named.
                 return null;
            }
            else{
                this.m_eventShori = false;
                // event発生時の次にフォーカス移動コンポーネントを復帰
                return t_nextCompoBK;
            }
        }
    }

    public void onChangedShori(SyreLiaEvent e)
    {
        //共通のイベント処理
        m_eventShori = true;
        //変更項目ごとのイベント処理
        if(e.Source == cmbNendo){
            // The combo holds CAcNendo items; its model was set from the application's year list
            // in prepareComponent.
            CAcNendo nendo = (CAcNendo)cmbNendo.getSelectedItem();
            // This is a reference comparison, so re-selecting the already chosen year object does
            // nothing.
            if(nendo != this.m_nendo){
                // m_nendo is replaced before clear, because clear and setEnabledComponent read it
                // for label dates and month button texts.
                this.m_nendo=  nendo;
                clear();
                changeNendo();
            }
        }
        else
        {
            m_eventShori = false;
        }

        return ;
    }
    /**
     * 位置付け日付期間情報からコンポーネントに設定値を表示します。
     * 
     * @return なし
     */
    private void dispContents(CSelTsukiKikan selTsuki){
        if(selTsuki == null){
            // setDefaultNendo must run before clear, because clear reads m_nendo.
            setDefaultNendo();
            clear();
        }
        else{
            // The year is looked up by the period number held in the argument, and the combo is
            // then synced to it.
            m_nendo =
            CAppInfo.getAppInfo().AcNendoInfo.getAcNendo(selTsuki.getKino());
            cmbNendo.setSelectedItem(m_nendo);
            // A position pair that matches no button shows the typed months with an empty label.
            // The cycle fields are not changed in this branch.
            if(this.getCycleComponent(selTsuki.getSttTsukino(),
                 selTsuki.getEndTsukino()) == null){
                txtSttGatsudo.setLong(m_nendo.getGatsudo(selTsuki.getSttTsukino()));
                txtEndGatsudo.setLong(m_nendo.getGatsudo(selTsuki.getEndTsukino()));
                lblCycleLiteral.setText("");
            }else{
                // setCycle(int,int) selects the matching button, sets the cycle fields and builds
                // the label. The text fields are then filled directly rather than through
                // setGatsudoHani.
                setCycle(selTsuki.getSttTsukino(), selTsuki.getEndTsukino());
                txtSttGatsudo.setLong(m_nendo.getGatsudo(selTsuki.getSttTsukino()));
                int endGatsudo = m_nendo.getGatsudo(selTsuki.getEndTsukino());
                // A value below 1 from getGatsudo for the end position is replaced by the month of
                // getKimatsu(), the same fallback setGatsudoHani uses.
                if(endGatsudo < 1){
                    txtEndGatsudo.setLong(
                        m_nendo.getGatsudo(m_nendo.getKimatsu()));
                }else{
                    txtEndGatsudo.setLong(endGatsudo);
                }
            }
            // Month button texts and enablement are refreshed for the restored year before the
            // closing-entries radio is set.
            setEnabledComponent(m_nendo);
            if(selTsuki.getIncludeKessan()){
                grpKessan.setSelected(radIncludeKessan);
            }else{
                grpKessan.setSelected(radNoIncludeKessan);
            }
        }
    }

    /**
     *  両日付でのデフォルトで選択年度を設定 
     *
     * @return なし 
     */
    private void setDefaultNendo(){
        CAcNendo defNendo = CAppInfo.getAppInfo().AcNendoInfo.getCurrentNendo();
        
        // The combo and m_nendo are set together, so later calls see the same year that the user
        // sees.
        cmbNendo.acSetSelectedItem(defNendo);
        m_nendo = defNendo;
    }

    private void clear(){
        // Resets to the full-year selection. Both cycle pairs are set to -1 first, so the full
        // year is seen as a change from nothing.
        grpButton.setSelected(btnTsuki);

        m_preEndCycle= -1;
        m_preSttCycle= -1;
        m_endCycle = -1;
        m_sttCycle= -1;
        // setCycle copies the -1 values into the previous pair, then records 1 and 12 and builds
        // the full-year label from m_nendo.
        setCycle(btnTsuki);
        // By this point m_sttCycle and m_endCycle are 1 and 12, so the range fields and positions
        // are filled for the whole year.
        setGatsudoHani(m_sttCycle, m_endCycle);
        // The closing-entries radio returns to the default chosen at construction, not to the
        // user's last choice.
        if(this.mDefInclude){
            grpKessan.setSelected(radIncludeKessan);
        }else{
            grpKessan.setSelected(radNoIncludeKessan);
        }
        // Refreshed last, so the month button texts match the year whose full range was just
        // written.
        setEnabledComponent(m_nendo);
    }

    /**
     * 期間指定用コントロールのコンポーネントを作成します。
     *
     * @return なし
     */
    private void prepareComponent(boolean hasRangeGatsudo, boolean hasIncludeKessan){
    
        // Components use absolute positions: x and y act as a cursor, with y moving down one row
        // per button group.
        int x = 10;
        int y = 10;
        m_fieldGroup.add(cmbNendo, null);
        cmbNendo.setBounds(new Rectangle(x, y, 180, 20));
        cmbNendo.setModel(CAppInfo.getAppInfo().AcNendoInfo.getComboModel());

        y += 30;
//月度ボタン
        for(int i = 0; i < 12; i++){
            // Month buttons are created with no text; setEnabledComponent writes the month numbers
            // once a year is known.
            btnGatsudo[i] = new CAcToggleButton();
            btnGatsudo[i].setBounds(new Rectangle(x, y, 30, 20));
            btnGatsudo[i].setHorizontalAlignment(SwingConstants.CENTER);
            btnGatsudo[i].setFont(CAcConstant.FONT_CHAR);
            btnGatsudo[i].setToolTipText("月度範囲に指定の月度をセットします");
            btnGatsudo[i].setMargin(new java.awt.Insets(0, 0, 0, 0));
            btnGatsudo[i].setBackground(CAcConstant.COLOR_BLUEBTN);
            btnGatsudo[i].setForeground(CAcConstant.COLOR_ENABLE_T);
            x += 30;
            m_fieldGroup.add(btnGatsudo[i], null);
            // The second argument is false for every button except btnTsuki, which is added with
            // true.
            grpButton.add(btnGatsudo[i], false);
        }
//四半期
        String buttonText = null;
        x = 10;
        y += 20;

        for(int i = 0; i < 4; i++){
            // The switch gives each of the four quarter buttons its own label and tooltip text.
            switch(i){
                case 0:
                    buttonText = "第１四半期";
                    break;
                case 1:
                    buttonText = "第２四半期";
                    break;
                case 2:
                    buttonText = "第３四半期";
                    break;
                case 3:
                    buttonText = "第４四半期";
                    break;
            }
            btnShihanki[i] = new CAcToggleButton();
            btnShihanki[i].setText(buttonText);
            btnShihanki[i].setBounds(new Rectangle(x, y, 90, 20));
            btnShihanki[i].setHorizontalAlignment(SwingConstants.CENTER);
            btnShihanki[i].setFont(CAcConstant.FONT_CHAR);
            btnShihanki[i].setToolTipText("月度範囲に[" + buttonText +  "]をセットします");
            btnShihanki[i].setMargin(new java.awt.Insets(0, 0, 0, 0));
            btnShihanki[i].setBackground(CAcConstant.COLOR_BLUEBTN);
            btnShihanki[i].setForeground(CAcConstant.COLOR_ENABLE_T);
            x += 90;
            m_fieldGroup.add(btnShihanki[i], null);
            grpButton.add(btnShihanki[i], false);
        }
//半期
        x = 10;
        y += 20;
        for(int i = 0; i < 2; i++){
            switch(i){
                case 0:
                    buttonText = "上  期";
                    break;
                case 1:
                    buttonText = "下  期";
                    break;
            }

            btnHanki[i] = new CAcToggleButton();
            btnHanki[i].setText(buttonText);
            btnHanki[i].setBounds(new Rectangle(x, y, 180, 20));
            btnHanki[i].setHorizontalAlignment(SwingConstants.CENTER);
            btnHanki[i].setFont(CAcConstant.FONT_CHAR);
            btnHanki[i].setToolTipText("月度範囲に[" + buttonText +  "]をセットします");
            btnHanki[i].setMargin(new java.awt.Insets(0, 0, 0, 0));
            btnHanki[i].setBackground(CAcConstant.COLOR_BLUEBTN);
            btnHanki[i].setForeground(CAcConstant.COLOR_ENABLE_T);
            m_fieldGroup.add(btnHanki[i], null);
            x += 180;
            grpButton.add(btnHanki[i], false);
        }
//第1〜３の四半期
        x = 10;
        y += 20;
        btnShihanki13.setText("第１～３四半期");
        btnShihanki13.setBounds(new Rectangle(x, y, 270, 20));
        btnShihanki13.setHorizontalAlignment(SwingConstants.CENTER);
        btnShihanki13.setFont(CAcConstant.FONT_CHAR);
        btnShihanki13.setToolTipText("月度範囲に[第１～３四半期]をセットします");
        btnShihanki13.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnShihanki13.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnShihanki13.setForeground(CAcConstant.COLOR_ENABLE_T);
        m_fieldGroup.add(btnShihanki13, null);
        grpButton.add(btnShihanki13, false);
//通期
        x = 10;
        y += 20;
        buttonText = "通  期";
        btnTsuki.setText(buttonText);
        btnTsuki.setBounds(new Rectangle(x, y, 360, 20));
        btnTsuki.setHorizontalAlignment(SwingConstants.CENTER);
        btnTsuki.setFont(CAcConstant.FONT_CHAR);
        btnTsuki.setToolTipText("月度範囲に[通期]をセットします");
        btnTsuki.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnTsuki.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnTsuki.setForeground(CAcConstant.COLOR_ENABLE_T);
        m_fieldGroup.add(btnTsuki, null);
        grpButton.add(btnTsuki, true);
//周期表示Literal
        x = 10;
        y += 25;
        lblCycleLiteral.setBounds(new Rectangle(x, y, 360, 20));
        lblCycleLiteral.setText("日付範囲");
        lblCycleLiteral.setFont(CAcConstant.FONT_BODYLITERAL);
        lblCycleLiteral.setHorizontalAlignment(SwingConstants.LEFT);
        lblCycleLiteral.setBorder(BorderFactory.createEtchedBorder());
        lblCycleLiteral.setForeground(CAcConstant.COLOR_FOREG_BLUE);        
        m_fieldGroup.add(lblCycleLiteral, null);
 
        // When the optional sections are shown, they sit below the label.
        y += 50;
        // Without the range option, the text fields are never added to the group, but they are
        // still written by setGatsudoHani and read by finalCheck.
        if(hasRangeGatsudo){
            x = 10;
            //月度参照範囲開始
            txtSttGatsudo.setHorizontalAlignment(SwingConstants.RIGHT);
            txtSttGatsudo.setFont(CAcConstant.FONT_CHAR);
            txtSttGatsudo.setBounds(new Rectangle(x, y, 40, 20));
 
            //月度参照範囲Literal
            x += 45;
            lblSttGatsudo.setText("月度 ～");
            lblSttGatsudo.setFont(CAcConstant.FONT_BODYLITERAL);
            lblSttGatsudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
            lblSttGatsudo.setBounds(new Rectangle(x, y, 50, 20));
            x += 50;
            //月度参照範囲終了
            
            txtEndGatsudo.setHorizontalAlignment(SwingConstants.RIGHT);
            txtEndGatsudo.setFont(CAcConstant.FONT_CHAR);
            txtEndGatsudo.setBounds(new Rectangle(x, y, 40, 20));
            txtEndGatsudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);

            //月度参照範囲Literal
            x += 45;
            lblEndGatsudo.setText("月度");
            lblEndGatsudo.setBounds(new Rectangle(x, y, 50, 20));
            lblEndGatsudo.setFont(CAcConstant.FONT_BODYLITERAL);
            lblEndGatsudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);

            m_fieldGroup.add(txtSttGatsudo, null);
            m_fieldGroup.add(txtEndGatsudo, null);
            m_fieldGroup.add(lblSttGatsudo, null);
            m_fieldGroup.add(lblEndGatsudo, null);            

        }
        // The closing-entries label and radios are added to the group only when requested, 40
        // below the range row.
        if(hasIncludeKessan){
            x = 10;
            y += 40;
            lblIncludeKessan.setText("決算仕訳");
            lblIncludeKessan.setFont(CAcConstant.FONT_BODYLITERAL);
            lblIncludeKessan.setForeground(CAcConstant.COLOR_FOREG_BLUE);            
            lblIncludeKessan.setBounds(new Rectangle(x, y, 80, 20));
        
            x += 80;
            radIncludeKessan.setFont(CAcConstant.FONT_CHAR);
            radIncludeKessan.setBounds(new Rectangle(x, y, 80, 20));
            radIncludeKessan.setText("含む");
            radIncludeKessan.setOpaque(false);
            radIncludeKessan.setForeground(CAcConstant.COLOR_FOREG_BLUE);       
                        
            x += 80;
            x += 20;
            radNoIncludeKessan.setFont(CAcConstant.FONT_CHAR);
            radNoIncludeKessan.setBounds(new Rectangle(x, y, 80, 20));
            radNoIncludeKessan.setText("含まない");
            radNoIncludeKessan.setOpaque(false);
            radNoIncludeKessan.setForeground(CAcConstant.COLOR_FOREG_BLUE);
            
            m_fieldGroup.add(lblIncludeKessan, null);
            m_fieldGroup.add(radIncludeKessan, null);
            m_fieldGroup.add(radNoIncludeKessan, null);
        }
        
        // The radios are always placed in grpKessan, even when hidden, so
        // radIncludeKessan.isSelected() still reports the default set here.
        radIncludeKessan.setVisible(hasIncludeKessan);
        radNoIncludeKessan.setVisible(hasIncludeKessan);
        // mDefInclude was stored by the constructor before this method ran, so it already holds
        // the caller's default.
        if(this.mDefInclude){
            grpKessan.add(radIncludeKessan, true);
            grpKessan.add(radNoIncludeKessan, false);
        }else{
            grpKessan.add(radIncludeKessan, false);
            grpKessan.add(radNoIncludeKessan, true);
        }
    }

    /**
     * Returns true only when compo is one of the cycle buttons; on a match it updates the cycle
     * fields, the label and the button colours.
     */
    private boolean setCycle(JComponent compo){
        int sttCycle = -1;
        int endCycle = -1;        
        boolean find = false;
        String meisyo = null;

        if(compo != null){
            // The previous pair is saved for any non-null component, even one that turns out not
            // to be a cycle button.
            m_preSttCycle = m_sttCycle;
            m_preEndCycle = m_endCycle;

            if(!find){
                for(int i = 0; i < 12; i++){
                    if(btnGatsudo[i] == compo){
                        // Month button i covers position i+1 alone. The name uses the button's
                        // current text, for example "4" followed by 月度 when setEnabledComponent
                        // wrote 4.
                        sttCycle= i+1;
                        endCycle= sttCycle;
                        meisyo = btnGatsudo[i].getText() + "月度";
                        find = true;
                        break;
                    }
                }
            }

            if(!find){
                for(int i = 0; i < 4; i++){
                    // The quarter buttons map to positions 1–3, 4–6, 7–9 and 10–12.
                    if(btnShihanki[i] == compo){
                        switch(i){
                            case 0:
                                sttCycle = 1;
                                endCycle = 3;
                                meisyo = "第１四半期";
                                find = true;
                                break;
                            case 1:
                                sttCycle = 4;
                                endCycle = 6;
                                meisyo = "第２四半期";
                                find = true;
                                break;
                            case 2:
                                sttCycle = 7;
                                endCycle = 9;
                                meisyo = "第３四半期";
                                find = true;
                                break;
                            case 3:
                                sttCycle = 10;
                                endCycle = 12;
                                meisyo = "第４四半期";
                                find = true;
                                break;
                        }
                    }
                }
            }
            if(!find){
                for(int i = 0; i < 2; i++){
                    // The half-year buttons map to positions 1–6 and 7–12.
                    if(btnHanki[i] == compo){
                        switch(i){
                            case 0:
                                sttCycle = 1;
                                endCycle = 6;
                                meisyo = "上期";
                                find = true;
                                break;
                            case 1:
                                sttCycle = 7;
                                endCycle = 12;
                                meisyo = "下期";
                                find = true;
                                break;
                        }
                    }
                }
            }
            if(!find){
                // The full-year button maps to positions 1–12.
                if(btnTsuki == compo){
                    sttCycle = 1;
                    endCycle = 12;    
                    meisyo = "通期";
                    find = true;                         
                }
            }
            //--------------------------------
            //btnShihanki13(第1～3四半期用）
            if(!find){
                // The first-three-quarters button maps to positions 1–9.
                if(btnShihanki13 == compo){
                    sttCycle = 1;
                    endCycle = 9;    
                    meisyo = "第１～３四半期";
                    find = true;                         
                }
            }
            //--------------------------------
            
        }

        if(find){
            // The label shows the date range for the new positions, computed with the current
            // m_nendo, followed by two spaces and the cycle name.
            CDateRange dateRange = changeToDateRange(this.m_nendo,
                 sttCycle, endCycle);
            lblCycleLiteral.setText(dateRange.toString() +"  " + meisyo);
            m_sttCycle = sttCycle;
            m_endCycle = endCycle;
            // The previously active button goes back to the normal text colour, and the new one is
            // drawn in black to mark the active cycle.
            if(m_preCycleButton != null){
                m_preCycleButton.setForeground(CAcConstant.COLOR_ENABLE_T);
            }
            m_preCycleButton = compo;
            m_preCycleButton.setForeground(Color.BLACK);
        }else{
            // A null component clears both pairs, the label and the marked button. A non-null
            // component that is not a cycle button leaves everything else as it was.
            if(compo == null){
                lblCycleLiteral.setText("");
                m_preEndCycle = -1;
                m_preSttCycle = -1;
                m_endCycle = -1;
                m_sttCycle = -1;
                if(m_preCycleButton != null){
                    m_preCycleButton.setForeground(CAcConstant.COLOR_ENABLE_T);
                }
                m_preCycleButton = null;
            }
        }

        return find;
    }

    /*
     * (開始から終了まで)によって、周期を設定
     *
     * @param sttCycle,endCycle 開始終了月
     * @return なし
     */
    private void setCycle(int sttCycle, int endCycle ){
        // Maps a position pair to its button and activates it. The accepted pairs are the same
        // ones listed in isCycle and getCycleComponent.
        CAcToggleButton radSelect = null;
        boolean find = false; 
        // The outer switch is on the start position, and each case accepts only the end positions
        // that form a known cycle.
        switch(sttCycle){
            case 1:
                switch(endCycle){
                    case 1:
                        find = setCycle(btnGatsudo[sttCycle - 1]);
                        radSelect = btnGatsudo[sttCycle - 1];
                        break;
                    case 3:
                        find = setCycle(btnShihanki[0]);
                        radSelect = btnShihanki[0];
                        break;
                    case 6:
                        find = setCycle(btnHanki[0]);
                        radSelect = btnHanki[0];
                        break;
                    case 9:
                        find = setCycle(btnShihanki13);
                        radSelect = btnShihanki13;                       
                        break;
                    case 12:
                        find = setCycle(btnTsuki);
                        radSelect = btnTsuki;
                        break;
                }
                break;
            // These start positions begin no multi-month cycle, so only a single month is
            // accepted; for example, (2,3) matches nothing and clears the selection.
            case 2:
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 11:
            case 12:
                if(sttCycle == endCycle){
                    find = setCycle(btnGatsudo[sttCycle - 1]);
                    radSelect = btnGatsudo[sttCycle - 1];
                }
                break;
            case 4:
                switch(endCycle){
                    case 4:
                        find = setCycle(btnGatsudo[sttCycle - 1]);
                        radSelect = btnGatsudo[sttCycle - 1];
                        break;
                    case 6:
                        find = setCycle(btnShihanki[1]);
                        radSelect = btnShihanki[1];
                        break;
                }
                break;
            case 7:
                switch(endCycle){
                    case 7:
                        find = setCycle(btnGatsudo[sttCycle - 1]);
                        radSelect = btnGatsudo[sttCycle - 1];
                        break;
                    case 9:
                        find = setCycle(btnShihanki[2]);
                        radSelect = btnShihanki[2];
                        break;
                    case 12:
                        find = setCycle(btnHanki[1]);
                        radSelect = btnHanki[1];
                        break;
                }
                break;
            case 10:
                switch(endCycle){
                    case 10:
                        find = setCycle(btnGatsudo[sttCycle - 1]);
                        radSelect = btnGatsudo[sttCycle - 1];
                        break;
                    case 12:
                        find = setCycle(btnShihanki[3]);
                        radSelect = btnShihanki[3];
                        break;
                }
                break;
        }
        // On a match, the button group selection follows the button that setCycle already marked.
        if(find){
            grpButton.setSelected(radSelect);
        }else{
            // With no match, the cycle state and label are cleared, and the button group is left
            // with nothing selected.
            setCycle(null);
            grpButton.setSelected(null);
        }
    }

    private void setGatsudoHani(int sttCycle, int endCycle){
        // Month numbers for the two positions are obtained from the year through getGatsudo.
        int gatsudo = m_nendo.getGatsudo(sttCycle);
        int endGatsudo = m_nendo.getGatsudo(endCycle);

        txtSttGatsudo.setText(String.valueOf(gatsudo));
        // The start position is copied as given. When called from clear or after a click, it is a
        // valid button position at least 1.
        m_sttTsukino = sttCycle;

        // If getGatsudo gives a value below 1 for the end position, the end is moved to the month
        // of getKimatsu(), and its position is recomputed with the usual +1.
        if(endGatsudo < 1){
            endGatsudo =
                m_nendo.getGatsudo(m_nendo.getKimatsu());
            //月度参照範囲終了年度の最大月のseqも同時に求める
            m_endTsukino = 
                m_nendo.getMonthSeq(m_nendo.getKimatsu()) + 1; 

        }else{
            // Otherwise the end position is copied as given.
            m_endTsukino = endCycle;
        }
        txtEndGatsudo.setText(String.valueOf(endGatsudo));
    }

    private void setEnabledComponent(CAcNendo nendo){
        // Index 0 records whether position 1 has a month, and index 1 records whether position 7
        // has one. These two flags drive the half-year buttons.
        boolean[] tsukino = {false, false};

        for (int i = 0;i < 12; i++){
            // getGatudoMeisho returns "" for any value outside 1–12, which both blanks and
            // disables that month button.
            String meisho = getGatudoMeisho(nendo.getGatsudo(i + 1));
            boolean enabled = (meisho.length() != 0);
            btnGatsudo[i].setText(meisho);
            btnGatsudo[i].setEnabled(enabled);

            int indexOfShihanki = -1;
            // A quarter button is enabled exactly when its first month (position 1, 4, 7 or 10)
            // is. For example, in a year whose getGatsudo gives months only for positions 1–6, the
            // third and fourth quarters, the second half and the first-three-quarters button are
            // disabled.
            switch (i){
                case 0:
                    indexOfShihanki = 0;
                    if(enabled){
                        tsukino[0] = true;
                    }
                    break;
                case 3:
                    indexOfShihanki = 1;
                    break;
                case 6:
                    indexOfShihanki = 2;
                    if(enabled){
                        tsukino[1] = true;
                    }
                    break;
                case 9:
                    indexOfShihanki = 3;
                    break;
            }
            if(indexOfShihanki >= 0){
                btnShihanki[indexOfShihanki].setEnabled(enabled);
            }

            // The first-three-quarters button follows position 7, the start of the third quarter,
            // not position 9.
            if(indexOfShihanki == 2){
                btnShihanki13.setEnabled(enabled);
            }
        }

        for (int i = 0; i < 2; i++){
            btnHanki[i].setEnabled(tsukino[i]);
        }
        // The full-year button is enabled in every case, so a reset to the full year is always
        // possible.
        btnTsuki.setEnabled(true);
    }

    private String getGatudoMeisho(int gatudo){
        String res = "";

        // Only 1 to 12 produce text, such as "7". Zero, negative values and 13 or more give "".
        if( 0 < gatudo && 13 > gatudo){
            res = String.valueOf(gatudo);
        }

        return res;
    }

    private static CDateRange changeToDateRange(CAcNendo nendo,
        int sttCycle, int endCycle){

        // Static. Both positions are turned into month numbers first, and the range runs from
        // getGesho of the start month to getGetsumatsu of the end month.
        int sttGatsudo = nendo.getGatsudo(sttCycle);
        int endGatsudo = nendo.getGatsudo(endCycle);

        return 
        new CDateRange(nendo.getGesho(sttGatsudo), nendo.getGetsumatsu(endGatsudo));
    }

    private void checkGatsudoHani(JComponent compo,
            boolean isChange, boolean disMessage){

        // msgID 0 means valid. Message 7 is used for an empty field, 232 for a month not found in
        // the year, and 61 for a start that comes after the end.
        int msgID = 0;
        String supplement = null;
        // Cleared on entry, so a non-null value after the call means the field in compo failed.
        m_nextCompo = null;

        //文字列長
        CAcKingakuText t_KingakuText = (CAcKingakuText)compo;
        if(t_KingakuText.getText() == null
            || t_KingakuText.getText().trim().length() == 0){
            
            msgID = 7;
            m_nextCompo = compo;
        }
        
        if(msgID == 0){
            //月度補正
            Integer KingakuULong = new Integer(
                String.valueOf(t_KingakuText.getLong()));
            ((CAcKingakuText)compo).setLong(KingakuULong.intValue());

            // getMonthSeq converts the month number into its position within the year. A negative
            // result is treated as a month that does not belong to this year.
            int monthSeq = m_nendo.getMonthSeq(KingakuULong.intValue());

            if( monthSeq < 0){
                msgID = 232;
                m_nextCompo = compo;
            }

            if(msgID == 0){
                //ENDチェック
                if(compo == txtEndGatsudo){
                    if(txtSttGatsudo.getText() != null 
                        && txtSttGatsudo.getText().trim().length() !=0){

                        Integer sttGatsudo = new Integer(
                            String.valueOf(txtSttGatsudo.getLong()));
                        
                        int sttQsumatsuMonthSeq = 
                            m_nendo.getMonthSeq(sttGatsudo.intValue());

                        // The comparison is between positions in the year, not calendar month
                        // numbers. For example, a start of 10 and an end of 3 pass whenever month
                        // 10 comes before month 3 in this year.
                        if(sttQsumatsuMonthSeq >= 0
                            && sttQsumatsuMonthSeq > monthSeq){
                            msgID = 61;
                            m_nextCompo = compo;
                        }
                    }
                }
            }
        }
        // Both positions are reset before the outcome is known, so any failure leaves them at -1.
        m_sttTsukino = -1;
        m_endTsukino = -1;

        if(msgID != 0){
            if(disMessage){
                // Messages are shown only when the caller asked for them; the bad field is still
                // recorded in m_nextCompo either way.
                CMsgBox.show(m_fieldGroup.getRootPane(), 
                    msgID, supplement, "");
            }
        }
        else{
            // On success, both positions are recomputed from both fields, even when only one field
            // was validated.
            m_sttTsukino =
                m_nendo.getMonthSeq(Integer.valueOf(
                    (int)txtSttGatsudo.getLong()).intValue()) +1;
            m_endTsukino =
                m_nendo.getMonthSeq(Integer.valueOf(
                    (int)txtEndGatsudo.getLong()).intValue()) +1;
        }

        // Snaps the typed range to a button. For example, positions 1 and 3 give {1,3} and select
        // the first quarter. After a failure, (-1,-1) gives {-1,-1}, which matches no case in
        // setCycle and clears the selection.
        if(isChange){
            int[] cycleinfo = getCycle(this.m_nendo,
                m_sttTsukino, m_endTsukino);
            setCycle(cycleinfo[0], cycleinfo[1]);
        }
    }
	/**
	 * 2つの月度から通期かどうか判断します
	 * 
	 * @param start 開始月度
	 * @param end 終了月度
	 * @return boolean
	 */
	public static boolean isTsuki(int start, int end) {
		return start == 1 && end == 12;
	}
    /**
     * Any negative position fails. Any equal pair counts as a single-month cycle; the remaining
     * accepted pairs are the quarters, the halves, 1–9 and 1–12.
     */
    public static boolean isCycle(int start, int end){

        if(start < 0 || end<0){
            return false;
        }

        if(start == end){
            return true;
        }
        if(start == 1 && end == 3 ){
            return true;
        }
        if(start == 4 && end == 6 ){
            return true;
        }
        if(start == 7 && end == 9 ){
            return true;
        }
        if(start == 10 && end == 12  ){
            return true;
        }
        if(start == 1 && end == 6 ){
            return true;
        }
        if(start == 7 && end == 12 ){
            return true;
        }
        if(start == 1 && end == 9 ){
            return true;
        }
        if(isTsuki(start, end)){
            return true;
        }
        return false;
    }

    /**
     * Returns the button for a position pair, or null when none fits. Equal pairs index btnGatsudo
     * directly, so start must lie between 1 and 12 in that case.
     */
    private JComponent getCycleComponent(int start, int end){        
        JComponent btn = null;
        if(start == end){
            btn = btnGatsudo[start -1];
        }else if(start == 1 && end == 3 ){
            btn = btnShihanki[0];
        }else if(start == 4 && end == 6 ){
            btn = btnShihanki[1];
        }else if(start == 7 && end == 9 ){
            btn = btnShihanki[2];
        }else if(start == 10 && end == 12 ){
            btn = btnShihanki[3];
        }else if(start == 1 && end == 6 ){
            btn = btnHanki[0];
        }else if(start == 7 && end == 12 ){
            btn = btnHanki[1];
        }else if(start == 1 && end == 9 ){
            btn = btnShihanki13;
        }else if(isTsuki(start, end)){
            btn = btnTsuki;
        }
        return btn;
    }	
    /**
     *  開始月度と終了月度から周期モードを取得
     *  ただし、決算月法を除く
     *
     * @return 周期モード
     */
    public static int getSelCycle(
        int sttTsukino, int endTsukino){

        // Checks run in order and the equal-pair test comes first, so (1,1) yields
        // SEL_CYCLE_GATSUDO. An unmatched pair returns -1.
        int selCycle = -1;

        if(sttTsukino == endTsukino){
            return CSelDate.SEL_CYCLE_GATSUDO;
        }
        if(sttTsukino == 1 && endTsukino == 3){
            return CSelDate.SEL_CYCLE_SHIHANKI;
        }
        if(sttTsukino == 4 && endTsukino == 6){
            return CSelDate.SEL_CYCLE_SHIHANKI;
        }
        if(sttTsukino == 7 && endTsukino == 9){
            return CSelDate.SEL_CYCLE_SHIHANKI;
        }
        if(sttTsukino == 10 && endTsukino == 12){
            return CSelDate.SEL_CYCLE_SHIHANKI;
        }
        if(sttTsukino == 1 && endTsukino == 6){
            return CSelDate.SEL_CYCLE_HANKI;
        }
        if(sttTsukino == 7 && endTsukino == 12){
            return CSelDate.SEL_CYCLE_HANKI;
        }
        if(sttTsukino == 1 && endTsukino == 9){
            return CSelDate.SEL_CYCLE_SHIHANKI13;
        }

        if(isTsuki(sttTsukino, endTsukino)){
            return CSelDate.SEL_CYCLE_TSUKI;
        }

        return selCycle;
    }

    /**
     *  開始月度と終了月度から周期を取得
     *  月法の場合、決算月法の開始終了月度を設定
     *
     * @param nendo 年度
     * @param sttTsukino 開始月度
     * @param endTsukino 終了月度
     * @return 周期の開始月度・終了月度    
     */
    public static int[] getCycle(
        CAcNendo nendo, int sttTsukino, int endTsukino){

        // A reversed range matches nothing. An equal pair is returned unchanged, without checking
        // that it lies inside the year.
        if(sttTsukino > endTsukino){
            return new int[] {-1, -1};
        }
        if(sttTsukino == endTsukino){
            return new int[] {sttTsukino, sttTsukino};
        }

        // The positions of the year's first and last months, using the usual +1, let short years
        // match full cycles.
        int kishu = nendo.getMonthSeq(nendo.getKishu() )+ 1;
        int kimatsu = nendo.getMonthSeq(nendo.getKimatsu() )+ 1;

        // A range starting at the first month's position and ending at the last month's becomes
        // the full year even if it has fewer than 12 months. For example, with kishu 1 and kimatsu
        // 9, positions 1 to 9 give {1,12}, because that test runs before the {1,9} test.
        if(sttTsukino == kishu){
            if(endTsukino == kimatsu){
                return new int[] {1, 12};
            }
            if(endTsukino == 9){
                return new int[] {1, 9};
            }
            if(endTsukino == 6){
                return new int[] {1, 6};
            }
            if(endTsukino == 3){
                return new int[] {1, 3};
            }
        }
        if(sttTsukino == 4){
            if(endTsukino == 6){
                return new int[] {4, 6};
            }
            // A year that ends inside the second quarter still maps to the whole quarter; for
            // example, with kimatsu 5, positions 4 to 5 give {4,6}.
            if(kimatsu <= 6 && endTsukino == kimatsu){
                return new int[] {4, 6};
            }
        }
        if(sttTsukino == 7){
            if(endTsukino == 9){
                return new int[] {7, 9};
            }
            // Likewise, a year that ends by position 9 maps 7 through kimatsu to the third
            // quarter, and a later kimatsu maps 7 through kimatsu to the second half.
            if(kimatsu <= 9 && endTsukino == kimatsu){
                return new int[] {7, 9};
            }
            if(endTsukino == 12){
                return new int[] {7, 12};
            }
            if(kimatsu <= 12 && endTsukino == kimatsu){
                return new int[] {7, 12};
            }
        }
        if(sttTsukino == 10){
            if(endTsukino == 12){
                return new int[] {10, 12};
            }
            // A range from 10 to the year's last month maps to the fourth quarter.
            if(kimatsu <= 12 && endTsukino == kimatsu){
                return new int[] {10, 12};
            }
        }

        //該当が無い
        return new int[] {-1, -1};
    }
    /**
     * コントロールのコンポーネントを設定します。
     *
     * @param  types     入力全規定
     * @return なし
     */
    public void setKessanChohyoType(CKessanChohyoType[] types)
    {
        // Non-fixed entries are reset first (id -1, hidden, disabled, no name), so only the master
        // records applied below can assign them.
        clearTypes(types);
        int count = types.length;
        int i, idx, cnt;
        for (idx = 0; idx < count; idx++) {
            // Entries of the unused type get built-in names for ids 1 to 5; any other id keeps its
            // current name.
            switch (types[idx].m_type) {
            case CKessanChohyoType.TYPE_KESM_NOUSE:
                switch (types[idx].m_id) {
                case 1 :
                    types[idx].m_name = "表紙";
                    break;
                case 2 :
                    types[idx].m_name = "利益金処分(損失金処理)計算書";
                    break;
                case 3 :
                    types[idx].m_name = "キャッシュフロー計算書";
                    break;
                case 4 :
                    types[idx].m_name = "株主資本等変動計算書";
                    break;
                case 5 :
                    types[idx].m_name = "個別注記表";
                    break;
                }        
                default:
                break;
            }        
        }
        // The master table is loaded once and cached in the field; getKessanMidashiRec shares the
        // same cache.
        if (m_kessanMidashiArray == null)
            m_kessanMidashiArray = CRefTables.getKessanMidashi();
        int size = m_kessanMidashiArray.size();

        for (i = 0; i < size; i++) {
            CKessanMidashiRec rec =
                (CKessanMidashiRec)(m_kessanMidashiArray.get(i));
            // Only records whose range covers the current year's period apply, so m_nendo must be
            // set before this call.
            if (rec.onRange(m_nendo.Period)) {
                for (cnt = 0; cnt < count; cnt++) {
                    boolean ret = false;
                    if (types[cnt].m_type == CKessanChohyoType.TYPE_KESM_NOUSE)
                        continue;
                    switch (rec.Type) {
                    // Records of Type 1 or 2 rename the entry whose m_id equals that Type.
                    case 1 :
                    case 2 :
                        if (types[cnt].m_id == rec.Type) {
                            types[cnt].m_name = rec.HyojiMeisho;
                            ret = true;
                        }
                        break;
                    // A Type 50 record fills the first entry still unassigned (m_id at most 0;
                    // cleared entries hold -1) whose type accepts it. Manufacturing-cost records
                    // go to FUKUHYO or FUKUHYO_SG entries, and all other records go to FUKUHYO or
                    // FUKUHYO_SGOTHER entries.
                    case 50 :
                        if (types[cnt].m_id > 0)
                            continue;
                        if (rec.IsSeizoGenka) {
                            if (types[cnt].m_type != CKessanChohyoType.TYPE_KESM_FUKUHYO 
                             && types[cnt].m_type != CKessanChohyoType.TYPE_KESM_FUKUHYO_SG)
                            break;
                            // The entry's id becomes the record Type plus IndexOfFukuhyo; for
                            // example, 50 plus 2 gives 52. getKessanMidashiRec later matches on
                            // this same sum.
                            types[cnt].m_id = rec.Type + rec.IndexOfFukuhyo;
                            types[cnt].m_name = rec.HyojiMeisho;
                            ret = true;
                        } else {
                            if (types[cnt].m_type != CKessanChohyoType.TYPE_KESM_FUKUHYO 
                            && types[cnt].m_type != CKessanChohyoType.TYPE_KESM_FUKUHYO_SGOTHER)
                                break;
                            types[cnt].m_id = rec.Type + rec.IndexOfFukuhyo;
                            types[cnt].m_name = rec.HyojiMeisho;
                            ret = true;
                        }
                        break;
                    }
                    // Once an entry takes the record, the inner loop stops, so each record names
                    // or fills at most one entry.
                    if (ret == true)
                        break;
                }
            }
        }
    }
    /**
     * コントロールのコンポーネントを設定します。
     *
     * @param  types     入力全規定
     * @param  isKouhyo   true の場合、該当する固定帳票を使用不可にする
     * @return int        表示エリアの変更有無(0：無し、1：表示変更、2：活性変更)
     */
    public int setAttribute(CKessanChohyoType[] types, boolean isKouhyo)
    {
        // The shorter form keeps the cash-flow statement visible and usable.
        return setAttribute(types, isKouhyo, true);
    }
    /**
     * コントロールのコンポーネントを設定します。
     *
     * @param  types     入力全規定
     * @param  isKouhyo   true の場合、該当する固定帳票を使用不可にする
     * @param  isBunkatsuSiteiEnable キャッシュフロー計算書を表示・使用可能にするか
     * @return int        表示エリアの変更有無(0：無し、1：表示変更、2：活性変更)
     */
    public int setAttribute(CKessanChohyoType[] types, boolean isKouhyo,
    boolean isBunkatsuSiteiEnable)
    {
        // retval accumulates through changeAttributeVal: 0 means nothing changed, 1 means some
        // visibility changed, and 2 means only enablement changed.
        int retval = 0;
        boolean[] oldval = new boolean[2];
        int count = types.length;
        for (int idx = 0; idx < count; idx++) {
            switch (types[idx].m_type) {
            case CKessanChohyoType.TYPE_KESM_NOUSE:
                switch (types[idx].m_id) {
                case 1 :
                    // Each case first snapshots the entry's old state, so changeAttributeVal can
                    // compare it with the new one.
                    oldval = getAttribute(types[idx]);
                    types[idx].m_isVisible = true;
                    // The cover is always visible, and it is enabled only when the current
                    // selection is a recognised cycle; no cycle (-1) disables it.
                    types[idx].m_isEnable = isCycle(m_sttCycle, m_endCycle);
                    break;
                case 2 :
                    oldval = getAttribute(types[idx]);
                    // Shown only for KessanVersion 0, and enabled only for the full year. When
                    // isKouhyo is true, it is disabled in every case.
                    types[idx].m_isVisible = m_nendo.KessanVersion == 0;
                    if (!types[idx].m_isVisible)
                        types[idx].m_isEnable = false;
                    else
                        types[idx].m_isEnable = isTsuki(m_sttCycle, m_endCycle);
                    if ((isKouhyo == true) && (types[idx].m_isEnable == true))
                        types[idx].m_isEnable = false;
                    break;
                case 3:
                    oldval = getAttribute(types[idx]);
                    // The cash-flow statement follows the flag for visibility, and needs both the
                    // flag and a recognised cycle to be enabled.
                    types[idx].m_isVisible = isBunkatsuSiteiEnable;
                    types[idx].m_isEnable = isBunkatsuSiteiEnable && isCycle(m_sttCycle, m_endCycle);
                    break;
                case 4 :
                    oldval = getAttribute(types[idx]);
                    // Ids 4 and 5 are shown only for KessanVersion 6, need a recognised cycle, and
                    // are disabled when isKouhyo is true.
                    types[idx].m_isVisible = m_nendo.KessanVersion == 6;
                    if (!types[idx].m_isVisible)
                        types[idx].m_isEnable = false;
                    else
                        types[idx].m_isEnable = isCycle(m_sttCycle, m_endCycle);
                    if ((isKouhyo == true) && (types[idx].m_isEnable == true))
                        types[idx].m_isEnable = false;
                    break;
                case 5 :
                    oldval = getAttribute(types[idx]);
                    types[idx].m_isVisible = m_nendo.KessanVersion == 6;
                    if (!types[idx].m_isVisible)
                        types[idx].m_isEnable = false;
                    else
                        types[idx].m_isEnable = isCycle(m_sttCycle, m_endCycle);
                    if ((isKouhyo == true) && (types[idx].m_isEnable == true))
                        types[idx].m_isEnable = false;
                    break;
                }
                break;
            default:
                // Entries left at a negative id by setKessanChohyoType are skipped entirely,
                // including the change comparison below.
                if (types[idx].m_id < 0)
                    continue;
                // The record is found through the same type and id scheme that setKessanChohyoType
                // used when assigning ids.
                CKessanMidashiRec rec = 
                    getKessanMidashiRec(types[idx].m_type, types[idx].m_id);
                switch (rec.Type) {
                case 1 :
                case 2 :
                    oldval = getAttribute(types[idx]);
                    types[idx].m_isVisible = true;
                    types[idx].m_isEnable = true;
                    break;
                case 50 :
                    if (rec.IsSeizoGenka == true) {
                        oldval = getAttribute(types[idx]);
                        types[idx].m_isVisible = true;
                        // Manufacturing-cost entries are enabled only when the year reports
                        // isSeizoGKanri; all other records are always enabled.
                        types[idx].m_isEnable = m_nendo.isSeizoGKanri();
                    } else {
                        oldval = getAttribute(types[idx]);
                        types[idx].m_isVisible = true;
                        types[idx].m_isEnable = true;
                    }
                }
                break;
            }
            // Folds this entry's change into the running result before moving on to the next
            // entry.
            retval = changeAttributeVal(types[idx], oldval, retval);
        }
        // Applies the final flags to each entry's attached components; a null component array is
        // treated as empty.
        for (int idx = 0; idx < count; idx++) {
            int compCount = 
                (types[idx].m_components == null) 
                    ? 0 : types[idx].m_components.length;
            for (int i = 0; i < compCount; i++) {
                types[idx].m_components[i].setVisible(
                    types[idx].m_isVisible);
                types[idx].m_components[i].setEnabled(
                    types[idx].m_isEnable);
            }
        }
        return retval;
    }
    /**
     * コントロールのコンポーネントの属性を取り出します。
     *
     * @param  type      入力全規定
     * @return boolean[] コンポーネント属性
     *                       [0]:画面に表示するか[true]どうか[false]
     *                       [1]:有効かどうか[true]ボタンの活性・非活性
     */
    private boolean[] getAttribute(CKessanChohyoType type)
    {
        // A snapshot taken before setAttribute changes the entry: index 0 holds visibility and
        // index 1 holds enablement.
        boolean[] val = {type.m_isVisible, type.m_isEnable};
        return val;
    }
    /**
     * コントロールのコンポーネントの属性出力用。
     *
     * @param  type      入力全規定
     * @param  tmpval    入力コンポーネント属性
     *                       [0]:画面に表示するか[true]どうか[false]
     *                       [1]:有効かどうか[true]ボタンの活性・非活性
     * @param  retval    これまでの変更有無
     * @return int       表示エリアの変更有無(0：無し、1：表示変更、2：活性変更)
     */
    private static int changeAttributeVal(
                CKessanChohyoType type, boolean[] tmpval, int retval)
    {
        // A visibility change outranks an enablement change. For example, entry A changes
        // enablement and gives 2, entry B then changes visibility and gives 1, and later entries
        // cannot lower it.
        switch (retval) {
        case 0 :
            if (type.m_isVisible != tmpval[0]) {
                retval = 1;
                break;
            }
            if (type.m_isEnable != tmpval[1]) {
                retval = 2;
                break;
            }
            retval = 0;
            break;
        case 1 :
            break;
        // 2 can be raised to 1 by a visibility change, but another enablement change leaves it at
        // 2.
        case 2 :
            if (type.m_isVisible != tmpval[0])
                retval = 1;
            break;
        default:
            // Any value outside 0 to 2 is reset to 0.
            retval = 0;
            break;
        }
        return retval;
    }
    /**
     * 出力するものを表す内部クラスKessanMidashiRecを渡します
     *
     * @return CKessanMidashiRec 決算見出し帳票マスタレコード
     */
    private CKessanMidashiRec getKessanMidashiRec(int type, int id)
    {
        // Uses the same lazily loaded master cache as setKessanChohyoType.
        if (m_kessanMidashiArray == null)
            m_kessanMidashiArray = CRefTables.getKessanMidashi();
        int size = m_kessanMidashiArray.size();
        int i;
        for (i = 0; i < size; i++) {
            CKessanMidashiRec rec =
                (CKessanMidashiRec)(m_kessanMidashiArray.get(i));
            // Only records covering the current year's period are considered, and the first match
            // in table order is returned.
            if (rec.onRange(m_nendo.Period)) {
                // A type of 1 matches a record by Type alone. Types 2 to 4 match by Type plus
                // IndexOfFukuhyo, the id assigned in setKessanChohyoType.
                switch (type) {
                case 1 :
                    if (rec.Type == id)
                        return rec;
                    break;
                case 2 :
                case 3 :
                case 4 :
                    if (rec.Type + rec.IndexOfFukuhyo == id)
                        return rec;
                    break;
                }
            }
        }
        // Reached when no record in range matches the type and id.
        return null;
    }
    /**
     * 設定した入力情報を画面に設定します。
     *
     * @return なし
     */
    private void clearTypes(CKessanChohyoType[] types)
    {
        int i = 0;
        int count = types.length;
        for (i = 0; i < count; i++) {
            // Unused and fixed entries keep their ids and names. Every other type is reset, so
            // setKessanChohyoType can assign it again from the master table.
            switch (types[i].m_type) {
            case CKessanChohyoType.TYPE_KESM_NOUSE:
            case CKessanChohyoType.TYPE_KESM_KOTEI:
                break;
            default:
                types[i].m_id = -1;
                types[i].m_isVisible = types[i].m_isEnable = false;
                types[i].m_name = null;
            }
        }
    }
}
