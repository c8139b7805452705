/*
 * Provides the print-condition screen for the estimated tax settlement reports: a fiscal-year
 * combo, a last-actual-month combo and six checkboxes that choose which report sections to print.
 * Each constructor sets the print type through setPrintInfo and then runs jbInit, which lays out
 * the controls, places them, sets up the base print functions and fills the default values;
 * pnlFG.setup runs last. The first time the window is activated, the saved defaults (DefSelInfo,
 * DefPrintJoken) are applied once, guarded by FirstFlg. On print, finalCheck checks the month
 * combo and the checkboxes and builds a CSelInfo holding a month range and a list of report IDs.
 * setPrintInfo, isKojin, resetProperties and addComponents are overridable hooks called during
 * this sequence.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantKessan;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAcGatsudoComboModel;
import AcData.CAppInfo;
import AcData.CPrintInfo;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelGatudo;
import AcData.SelElement.CSelZeiYosoku;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CPrintJoken;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *
 * Title         :概算税金決算処理用クラス<BR>
 */
public class CPZeiYosokuFrm extends CPrintBasicFrm{
    
    /**
     * Starts true and is cleared by this_windowActivated after the saved selection has been
     * applied, so only the first activation restores it.
     */
    private boolean FirstFlg =true;
    
    ////////////////////////////////////////////////////////////////////////////////////////////
    /// 　　　　   各コントロールオブジェクト　　　　　　　                                　　　　　　　　　　　　　　                      //
    ////////////////////////////////////////////////////////////////////////////////////////////
    //コンテントコンポーネント
    JPanel contentPane;
    
    //主コントロール　　
    CFieldGroup pnlFG = new CFieldGroup();
    
    //主コントロールサブ
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    /**
     * Each sub-panel is an etched group box for one report section; jbInit gives the positions and
     * addComponents puts the controls inside them.
     */
    CFieldGroupSub pnlHyoshiFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlJissekiFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlMikeikaYosokuFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlNenkanYosokuFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlZeigakuShisanFGSub = new CFieldGroupSub();
    
    //対象月度ラベル（メモ）
    JLabel lblGatudoMemo = new JLabel();
    
    //最後の月度コンボ
    CAcCombo cmbEndGatsudo = new CAcCombo();
    
    //表紙チェックボックス
    CAcCheckBox chkHyoshi = new CAcCheckBox();
    
    //目次チェックボックス
    CAcCheckBox chkMokuji = new CAcCheckBox();
    
    //当期実績チェックボックス
    CAcCheckBox chkJisseki = new CAcCheckBox();
    //当期実績ラベル1
    JLabel lblJisseki1 = new JLabel("1-(1) 当期経過月実績確認");
    //当期実績ラベル2
    JLabel lblJisseki2 = new JLabel("1-(2) 変動費の推移");
    //当期実績ラベル3
    JLabel lblJisseki3 = new JLabel("1-(3) 人件費の推移");
    //当期実績ラベル4
    JLabel lblJisseki4 = new JLabel("1-(4) 一般管理費の推移");
    
    //未経過月度損益予測チェックボックス
    CAcCheckBox chkMikeikaYosoku = new CAcCheckBox();
    //未経過月度損益予測ラベル1
    JLabel lblMikeikaYosoku1 = new JLabel("2-(1) 未経過月前期実績");
    //未経過月度損益予測ラベル2
    JLabel lblMikeikaYosoku2 = new JLabel("2-(2) 未経過月損益予測条件");
    //未経過月度損益予測ラベル3
    JLabel lblMikeikaYosoku3 = new JLabel("2-(3) 未経過月予測損益");
    
    //年間損益予測チェックボックス
    CAcCheckBox chkNenkanYosoku = new CAcCheckBox();
    //年間損益予測ラベル1
    JLabel lblNenkanYosoku1 = new JLabel("3-(1) 税引前当期予測損益");
    //年間損益予測ラベル2
    JLabel lblNenkanYosoku2 = new JLabel("3-(2) 特殊要因損益項目内訳");
    //年間損益予測ラベル3
    JLabel lblNenkanYosoku3 = new JLabel("3-(3) 個人経費按分損益項目内訳");
    
    //税額試算チェックボックス
    CAcCheckBox chkZeigakuShisan = new CAcCheckBox();
    //税額試算ラベル1
    JLabel lblZeigakuShisan1 = new JLabel("4-(1) 所得調整");
    //税額試算ラベル2
    JLabel lblZeigakuShisan2 = new JLabel("4-(2) 税額試算");    
    
    //--------------------------------------------------------------------------------------//
    //        前回入力時の値を保持する変数           
    //--------------------------------------------------------------------------------------//
    //末日月度
    private Object svEndGatsudo = null;
    
    ////////////////////////////////////////////////////////////////////////////////////////////
    //   　　　 メソットの定義 　　　                                   　　　　　　　　　  　　　　　　　　　　　　　　　　　          //
    ////////////////////////////////////////////////////////////////////////////////////////////
    
    /**======================================================
     *  コンストラクタ
     * =======================================================
     * @exception AcInstanceException 起動不可例外
     */
    public CPZeiYosokuFrm() throws CAcInstanceException{
        // Lets this frame receive window events through its own event processing, in addition to
        // the listener that jbInit adds.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        
        //印刷情報設定
        this.setPrintInfo(PrintInfo);
        
        // A CAcException from building the screen is wrapped in CAcInstanceException so the caller
        // learns the screen cannot start; any other exception is only printed, and the constructor
        // then returns normally.
        try{
            //各コントロールの初期化
            jbInit();
            // Runs after jbInit, once every control has been added to pnlFG.
            pnlFG.setup();
              }catch(CAcException e){
            throw new CAcInstanceException(e);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * <P>メソット名　：　CPZeiYosokuFrm
     * <BR>メソット説明：　前の条件、印刷条件を自分のインスタンスに
     * <BR>　のいて起こせる.
     * @param si SelInfo
     * @param pj PrintJoken
     * @exception CAcInstanceException
     */
    public CPZeiYosokuFrm(CSelInfo si,CPrintJoken pj) throws CAcInstanceException{
        // Hands the previous selection and print conditions to the base frame;
        // this_windowActivated later applies them through DefSelInfo and DefPrintJoken.
        super(si,pj);
        
        // Re-arms the one-time restore on first activation for this instance.
        FirstFlg =true;
        
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        
        //印刷情報設定.
        setPrintInfo(PrintInfo);
        
        try{
            //各コントロールの初期化
            jbInit();
            pnlFG.setup();
              }catch(CAcException e){
            throw new CAcInstanceException(e);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Method Name       : setPrintInfo<br>
     * Method Description: 印刷情報を設定する。<br>
     * 引き継いだクラスでINFOをnewしてインスタンスを渡す。<br>
     * 文字列情報を詳細に定義します。
     * @param _PrintInfo 詳細文字列情報
     */
    protected void setPrintInfo(CPrintInfo _PrintInfo){
        // Type ID passed to the base print frame for this screen; overriding this method changes
        // the ID before jbInit runs.
        _PrintInfo.setType(2200);
    }
    
    /**
     * Method Name       : resetProperties<br>
     * Method Description: 各コントロール飲みのプロパティをセットする。<br>
     *  呼び出し先でオーバーロードする。
     */
    protected void resetProperties(){
        
    }
    
    /**
     * Component initialization
     * @throws java.lang.Exception
     */
    public void jbInit() throws Exception {
        // Fires on every activation, but this_windowActivated does its work only on the first one.
        this.addWindowListener(new WindowAdapter() {                    
                public void windowActivated(WindowEvent e) {                            
                    this_windowActivated(e);                                            
                }});
        //ContentPane取得
        contentPane = (JPanel) this.getContentPane();
        // All containers use null layouts, so every control below is placed with absolute pixel
        // bounds. The content pane is 635 high while the frame is sized to 600.
        contentPane.setBounds(new Rectangle(10, 10, 1024, 635));
        contentPane.setLayout(null);
        contentPane.setOpaque(true);
        this.setSize(new Dimension(1024, 600));
        pnlFG.setLayout(null);
        // The main panel starts at x = -3 and covers the full 1024 x 600 frame area.
        pnlFG.setBounds(new Rectangle(-3, 0, 1024, 600));
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setOpaque(true);
        pnlFGSub.setLayout(null);
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
        // Starts 40 pixels down, leaving the top band for the title bar images that are set at the
        // end of jbInit.
        pnlFGSub.setBounds(new Rectangle(0, 40, 1024, 495));
        pnlFGSub.setOpaque(true);
        pnlNendoFGSub.setLayout(null);
        pnlNendoFGSub.setBounds(new Rectangle(34, 35, 220, 95));
        pnlNendoFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlNendoFGSub.setOpaque(false);
        // The period caption sits at (22,15) in pnlFGSub, just above the year/month group box,
        // which starts at y = 35.
        lblKikanTitle.setText("期間");
        lblKikanTitle.setBounds(new Rectangle(22, 15, 64, 21));
        lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        cmbNendo.setBounds(new Rectangle(15, 12, 182, 21));
        lblGatudoMemo.setText("最終実績月度");
        lblGatudoMemo.setBounds(new Rectangle(70, 43, 80, 21));
        lblGatudoMemo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        // The month combo sits on the row at y = 43 beside its caption; the line at y = 64 below
        // it tells the user that prediction starts from the following month.
        cmbEndGatsudo.setBounds(new Rectangle(157, 43, 40, 21));
        lblEndGatudo.setText("（翌月から予測）");
        lblEndGatudo.setBounds(new Rectangle(55, 64, 100, 21));
        lblEndGatudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        pnlHyoshiFGSub.setLayout(null);
        // Section boxes form columns at x = 34, 274, 514 and 764, with 20 px gaps between 220 or
        // 230 px wide boxes. All columns start at y = 140.
        pnlHyoshiFGSub.setBounds(new Rectangle(34, 140, 220, 110));
        pnlHyoshiFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlHyoshiFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlHyoshiFGSub.setOpaque(false);
        chkHyoshi.setText("表紙");
        chkHyoshi.setBounds(new Rectangle(40, 20, 80, 20));
        chkHyoshi.setOpaque(false);
        chkHyoshi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkMokuji.setText("目次");
        chkMokuji.setBounds(new Rectangle(40, 60, 80, 20));
        chkMokuji.setOpaque(false);
        chkMokuji.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        pnlJissekiFGSub.setLayout(null);
        pnlJissekiFGSub.setBounds(new Rectangle(274, 140, 220, 310));
        pnlJissekiFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlJissekiFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlJissekiFGSub.setOpaque(false);
        chkJisseki.setText("1．当期経過月実績確認");
        chkJisseki.setBounds(new Rectangle(10, 20, 200, 20));
        chkJisseki.setOpaque(false);
        chkJisseki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblJisseki1.setBounds(new Rectangle(40, 50, 200, 20));
        lblJisseki1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblJisseki2.setBounds(new Rectangle(40, 80, 200, 20));
        lblJisseki2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblJisseki3.setBounds(new Rectangle(40, 110, 200, 20));
        lblJisseki3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblJisseki4.setBounds(new Rectangle(40, 140, 200, 20));
        lblJisseki4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        pnlMikeikaYosokuFGSub.setLayout(null);
        // The third column holds two stacked 150 px boxes at y = 140 and y = 300. Their combined
        // bottom, 300 + 150 = 450, matches the 140 + 310 = 450 bottom of the full-height columns.
        pnlMikeikaYosokuFGSub.setBounds(new Rectangle(514, 140, 230, 150));
        pnlMikeikaYosokuFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlMikeikaYosokuFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlMikeikaYosokuFGSub.setOpaque(false);
        chkMikeikaYosoku.setText("2．未経過月損益予測");
        chkMikeikaYosoku.setBounds(new Rectangle(10, 20, 200, 20));
        chkMikeikaYosoku.setOpaque(false);
        chkMikeikaYosoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblMikeikaYosoku1.setBounds(new Rectangle(40, 50, 200, 20));
        lblMikeikaYosoku1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblMikeikaYosoku2.setBounds(new Rectangle(40, 80, 200, 20));
        lblMikeikaYosoku2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblMikeikaYosoku3.setBounds(new Rectangle(40, 110, 200, 20));
        lblMikeikaYosoku3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        pnlNenkanYosokuFGSub.setLayout(null);
        pnlNenkanYosokuFGSub.setBounds(new Rectangle(514, 300, 230, 150));
        pnlNenkanYosokuFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlNenkanYosokuFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlNenkanYosokuFGSub.setOpaque(false);
        chkNenkanYosoku.setText("3．年間損益予測");
        chkNenkanYosoku.setBounds(new Rectangle(10, 20, 200, 20));
        chkNenkanYosoku.setOpaque(false);
        chkNenkanYosoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblNenkanYosoku1.setBounds(new Rectangle(40, 50, 200, 20));
        lblNenkanYosoku1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblNenkanYosoku2.setBounds(new Rectangle(40, 80, 200, 20));
        lblNenkanYosoku2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblNenkanYosoku3.setBounds(new Rectangle(40, 110, 200, 20));
        lblNenkanYosoku3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        pnlZeigakuShisanFGSub.setLayout(null);
        pnlZeigakuShisanFGSub.setBounds(new Rectangle(764, 140, 220, 310));
        pnlZeigakuShisanFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlZeigakuShisanFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlZeigakuShisanFGSub.setOpaque(false);
        chkZeigakuShisan.setText("4．所得調整及び税額試算");
        chkZeigakuShisan.setBounds(new Rectangle(10, 20, 200, 20));
        chkZeigakuShisan.setOpaque(false);
        chkZeigakuShisan.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblZeigakuShisan1.setBounds(new Rectangle(40, 50, 200, 20));
        lblZeigakuShisan1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblZeigakuShisan2.setBounds(new Rectangle(40, 80, 200, 20));
        lblZeigakuShisan2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        pnlPrintBtn.setBounds(new Rectangle(240, pnlFG.getHeight()-95+45-10, 522, 25));
        
        // Gives an overriding class the chance to adjust control properties after the layout
        // values above and before the controls are added.
        this.resetProperties();
        
        //コントロールの配置と表示設定
        this.addComponents();

        // Passes the main panel to the base frame after addComponents, so it receives the fully
        // populated panel.
        setPrintFrmItems(pnlFG);
        
        //印刷画面の基本ファンクションのセットアップ
        printFrm_jbInit();
        
        //画面にデータを表示する
        this.dispContents();
        
        //税のタイトルイメージに差し替え
        lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);
        // 1037 - 13 = 1024, so the bar image spans the frame width.
        lblBarImg.setBounds(new Rectangle(-1, 0, 1037-13, 42));

    }
    
    /**
     * 各コントロールの配置処理を行う
     */
    protected void addComponents(){
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(lblKikanTitle, null);
        pnlFGSub.add(pnlNendoFGSub, null);
        pnlNendoFGSub.add(cmbNendo, null);
        pnlNendoFGSub.add(cmbEndGatsudo, null);
        pnlNendoFGSub.add(lblGatudoMemo, null);
        pnlNendoFGSub.add(lblEndGatudo, null);
        pnlFGSub.add(pnlHyoshiFGSub, null);
        pnlHyoshiFGSub.add(chkHyoshi, null);
        pnlHyoshiFGSub.add(chkMokuji, null);
        pnlFGSub.add(pnlJissekiFGSub, null);
        pnlJissekiFGSub.add(chkJisseki, null);
        pnlJissekiFGSub.add(lblJisseki1, null);
        pnlJissekiFGSub.add(lblJisseki2, null);
        pnlJissekiFGSub.add(lblJisseki3, null);
        pnlJissekiFGSub.add(lblJisseki4, null);
        pnlFGSub.add(pnlMikeikaYosokuFGSub, null);
        pnlMikeikaYosokuFGSub.add(chkMikeikaYosoku, null);
        pnlMikeikaYosokuFGSub.add(lblMikeikaYosoku1, null);
        pnlMikeikaYosokuFGSub.add(lblMikeikaYosoku2, null);
        pnlMikeikaYosokuFGSub.add(lblMikeikaYosoku3, null);
        pnlFGSub.add(pnlNenkanYosokuFGSub, null);
        pnlNenkanYosokuFGSub.add(chkNenkanYosoku, null);
        pnlNenkanYosokuFGSub.add(lblNenkanYosoku1, null);
        // lblNenkanYosoku3 is positioned in jbInit but not added here, so it appears only when an
        // overriding addComponents adds it.
        pnlNenkanYosokuFGSub.add(lblNenkanYosoku2, null);
        pnlFGSub.add(pnlZeigakuShisanFGSub, null);
        pnlZeigakuShisanFGSub.add(chkZeigakuShisan, null);
        pnlZeigakuShisanFGSub.add(lblZeigakuShisan1, null);
        pnlZeigakuShisanFGSub.add(lblZeigakuShisan2, null);
        
    }
    
    /**
     * コントロールの画面へのデータ設定処理を行う
     * @param si 選択情報
     * @param pj 印刷条件
     */
    protected void dispContents(CSelInfo si,CPrintJoken pj) {
        // With no saved selection, this falls back to the plain defaults of the no-argument
        // dispContents.
        if (si == null) {
            this.dispContents();
        } else {
            
            //選択情報
            CSelGatudo selSelement = si.getSelGatudo();
            
            //年度選択肢の設定
            int endNendo = selSelement.getEndKino();
            
            // Looks up the year record for the saved end period, so the combo can select the
            // matching entry.
            CAcNendo nendoRec = CAppInfo.getAppInfo().AcNendoInfo.getAcNendo(endNendo);
            
            //年度
            cmbNendo.setSelectedItem(nendoRec);
            // Repaints after the programmatic selection so the combo shows the restored year.
            cmbNendo.repaint();
            
            //前回選択値の設定
            svNendo = (CAcNendo)cmbNendo.getSelectedItem();
            //対象期間コンボのセットアップ
            cmbEndGatsudo.setModel(new AcData.CAcGatsudoComboModel(svNendo,6));
            
            // The saved end month is one-based; finalCheck stores getMonthSeq + 1. Subtracting 1
            // here reverses that. For example, a stored 4 passes 3 to getGetsumatsuByNo.
            CDateRec endDateRec = svNendo.getGetsumatsuByNo(selSelement.getEndTukino() - 1);
            
            // Turns the month-end date back into a month number, which is selected in its String
            // form because the month combo's items are read as text (see finalCheck).
            Integer endGatsudo = svNendo.getGatsudo(endDateRec);
            cmbEndGatsudo.getModel().setSelectedItem(String.valueOf(endGatsudo));
            
            //再描き
            cmbEndGatsudo.repaint();
            
            // Only the year and the month are restored from the saved selection; every report
            // checkbox is set back to checked regardless of the saved conditions.
            this.setDefaultCompo();
        }
    }
    
    /**
     * コントロールの画面へのデータ設定処理を行う
     */
    protected void dispContents() {
        //対象年度
        this.dispNendoJoho();
        //末日月度
        cmbEndGatsudo.setModel(new AcData.CAcGatsudoComboModel((CAcNendo)cmbNendo.getSelectedItem(),6));
        //上記以外のコンポーネントを表示
        this.setDefaultCompo();
    }
    
    /**
     * <P>メソット名　：　setDefaultCompo
     * <BR>メソット説明：　初期表示のときのデフォルトコンポを表示。
     */
    private void setDefaultCompo(){

        //表紙
        chkHyoshi.setSelected(true);
        //目次
        chkMokuji.setSelected(true);
        //当期実績
        chkJisseki.setSelected(true);
        //未経過月度損益予測
        chkMikeikaYosoku.setSelected(true);
        //年間損益予測
        chkNenkanYosoku.setSelected(true);
        //税額試算
        chkZeigakuShisan.setSelected(true);
        

    }

    /**
     * コントロール操作時処理
     * 対象のコントロールが操作された場合に呼び出される処理を記述する
     * @param e 項目変更のイベント
     */
    protected void onChangedShori(SyreLiaEvent e) {
        
        // Only the year combo is handled. The reference comparison with svNendo means re-selecting
        // the same year object does not rebuild the month combo.
        if (e.Source == cmbNendo) { //年度
            if (svNendo != (CAcNendo)cmbNendo.getSelectedItem()){
                // svNendo must be updated before setcmbGatsudo, because the new month model is
                // built from it.
                svNendo = (CAcNendo)cmbNendo.getSelectedItem();
                this.setcmbGatsudo();
            }
        }
        
        
        
    }
    
    /**
     * <P>メソット名　：　setcmbGatsudo
     * <BR>メソット説明：　末日月度のコンボモデルの再設定。
     */
    private void setcmbGatsudo() {
        // Captures the current month choice before the model is replaced, so the same month can be
        // reselected in the new year's model.
        svEndGatsudo = cmbEndGatsudo.getModel().getSelectedItem();
        //対象期間コンボのセットアップ
        cmbEndGatsudo.setModel(new AcData.CAcGatsudoComboModel(svNendo,6));
        
        ((CAcGatsudoComboModel)cmbEndGatsudo.getModel()).setSelectedItem(svEndGatsudo);
    }
    
    /**
     * 印刷押下時の整合性チェック＆選択リスト＆印刷条件作成処理 <BR>
     * 　各帳票が選択情報とそれに対する印刷条件（必要な場合のみ）
     * 　を作成します <BR>
     * 　印刷処理の前にこの処理が行われます<BR> <BR>
     * 　例：<BR> 月度選択範囲の始めが終わりより大きくないか チェック。<BR>
     * 　月度選択POに対する選択情報作成<BR> <BR>
     *
     *
     * @return 正常時:true　異常時:false
     */
    protected boolean finalCheck() {

        //選択情報オブジェクted生成
        SelInfo = new CSelInfo();
        //印刷条件生成
        PrintJoken = new CPrintJoken();
        
        //個人帳票か否か
        PrintJoken.m_isKojin = this.isKojin();
        
        //対象年度
        CAcNendo nendoRec = (CAcNendo)cmbNendo.getSelectedItem();
        
        //----------------------------------------------------------------//
        //                           末日月度
        //----------------------------------------------------------------//
        //未入力チェック
        if(cmbEndGatsudo.getSelectedItem() == null){
            // With no month selected, the message is shown and NextCompo points focus back to the
            // month combo. Returning false stops the print.
            CMsgBox.show(this,3,"","CPZeiYosokuFrm");
            //フォーカスセット
            NextCompo = cmbEndGatsudo;
            return false;
        }
        
        // The selected item is read through its trimmed text and parsed as a month number; text
        // that is not numeric would make this throw NumberFormatException.
        Integer endGatsudo = new Integer(cmbEndGatsudo.getSelectedItem().toString().trim());
        // Converts the year's period number and the month number into that month's end date, which
        // is then located within the year.
        CDateRec keiTukiRec = NendoInfo.getGetsumatsu( nendoRec.getKiNo(), endGatsudo.intValue() );
        // Converts the date's position in the year to a one-based month count. If getMonthSeq
        // returns 3, endTuki is 4, and dispContents subtracts the 1 again when restoring.
        int endTuki = nendoRec.getMonthSeq(keiTukiRec) + 1;
        
        //選択情報作成(ＳＴＡＲＴとも経過月)
        CSelGatudo selElement = new CSelGatudo();
        // Start and end are the same period and month, so the range is a single month: the last
        // month of actual results.
        selElement.set( nendoRec.getKiNo(), endTuki, nendoRec.getKiNo(), endTuki);
        // The month range is added first, so SelElements holds the range and then the report list
        // added at the end.
        SelInfo.SelElements.add(selElement);
        
        //----------------------------------------------------------------//
        //                         選択帳票チェック
        //----------------------------------------------------------------//
        CSelZeiYosoku selPrintVector = new CSelZeiYosoku();
        
        //表紙
        if (chkHyoshi.isSelected()) {
            // Report IDs follow the section numbering on the checkboxes: 1 and 2 are the cover and
            // the table of contents, 1x is section 1, 2x section 2, and so on, with the unit digit
            // as the sub-item.
            selPrintVector.add( new Integer( 1 ) );
        }
        //目次
        if (chkMokuji.isSelected()) {
            selPrintVector.add( new Integer( 2 ) );
        }
        //当期実績
        if (chkJisseki.isSelected()) {
            //当期経過月実績確認
            selPrintVector.add( new Integer( 11 ) );
            //変動費の推移
            selPrintVector.add( new Integer( 12 ) );
            //人件費の推移
            selPrintVector.add(new Integer( 13 ) );
            //一般管理費の推移
            selPrintVector.add(new Integer( 14 ) );
        }
        //未経過月度損益予測
        if (chkMikeikaYosoku.isSelected()) {
            //未経過月度前期実績
            selPrintVector.add(new Integer( 21 ) );
            //未経過月度予測損益
            selPrintVector.add(new Integer( 23 ) );
        }
        //年間損益予測
        if (chkNenkanYosoku.isSelected()) {
            //税引前当期予測損益
            selPrintVector.add(new Integer( 31 ) );
        }
        //税額試算
        if (chkZeigakuShisan.isSelected()) {
            //所得調整
            selPrintVector.add(new Integer( 41 ) );
            //税額試算
            selPrintVector.add(new Integer( 42 ) );
        }
        
        // This can only happen after the user unchecks all six boxes, because every display path
        // checks them all. Message 43 is shown and focus goes to the cover checkbox.
        if (selPrintVector.IDs.size() == 0){
            CMsgBox.show(this,43,"","CPZeiYosokuFrm");
            //フォーカスセット
            NextCompo = chkHyoshi;
            return false;
        }
        
        // The report list is the second element, after the CSelGatudo month range.
        SelInfo.SelElements.add(selPrintVector);   //選択リストをPRINT処理へ引き渡す.
        
        return true;
    }
    
    
    /**
     * <P>メソット名　：　isKojin
     * <BR>メソット説明：　個人帳票か否かを返す。
     * <BR>　　　　　　　　　個人帳票ではないのでfalseを返す。
     * @return boolean
     */
    protected boolean isKojin(){
        // finalCheck copies this into PrintJoken.m_isKojin, so an override changes the print
        // condition without touching finalCheck.
        return false;
    }
    
    /**
     * Method Name       : reSet<br>
     * Method Description: 画面条件の保持などを行う。<br>
     */
    protected void reSet(){

        // Resetting rebuilds the year information and a fresh month model, and checks all boxes
        // again; the previous month choice is not kept.
        this.dispContents();

    }

    /**
     * Method Name       : getFirstCompo<br>
     * Method Description: 各コンポーネントに設定されたNextCompoから、
     * 初期に設定されたコンポーネントをリターンする。<br>
     * 
     */
    protected JComponent getFirstCompo(){
        
        // Initial focus goes to the year combo.
        return cmbNendo;
    
    }

    protected boolean needCSV() {
        // No CSV output is offered for these reports.
        return false;
    }


    /**
     * <P>メソット名　：　this_windowActivated
     * <BR>メソット説明：　選択情報、印刷条件が存在する場合のみ情報を画面に反映。
     * <BR>　　　　　　　　　
     * @param e WindowEvent
     */
    void this_windowActivated(WindowEvent e) {
        
        // Applies the saved selection only on the first activation, so coming back to the window
        // later does not overwrite the user's edits. When DefSelInfo is null, the plain defaults
        // are shown instead.
        if( FirstFlg ){
            this.dispContents(DefSelInfo,DefPrintJoken);
            FirstFlg = false;
        }
    }    

    protected long getMyHelpTopic() {
        // Help topic ID for this screen; overriding getMyHelpTopic gives a different topic.
        return 10010235L;
    }


}
