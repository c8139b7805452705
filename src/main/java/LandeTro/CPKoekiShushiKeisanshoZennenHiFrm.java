/*
 * Builds a print-setting window for print type 2311, laid out and handled like
 * CPKoekiShushiKeisanshoFrm around a single CKikanShiteiControl period input. The constructor sets
 * the print type and calls jbInit. jbInit positions panels with absolute bounds, creates the
 * period control in addComponents, wires field-group events and clears the display. Every event
 * handler and dispContents rely on m_kikanShitei, which is created only in addComponents.
 * finalCheck validates the period and records its date in a new CSelInfo.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantKessan;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;

import AcData.CPrintInfo;
import AcData.CSelInfo;

import JaldeLor.CKikanShiteiControl;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CSelDate;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CPKoekiShushiKeisanshoZennenHiFrm extends CLandeTroFrm{
    /**
     * Taken from the frame in jbInit and used by addComponents as the root container.
     */
    JPanel contentPane;
    // 基礎パネル
    CFieldGroup pnlFG = new CFieldGroup();
    // サブパネル
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();

    // 期間指定
    CFieldGroupSub pnlFGSubKikanShitei = new CFieldGroupSub();
    /**
     * Null until addComponents creates it.
     */
    CKikanShiteiControl m_kikanShitei;
    JLabel lblKikanTitle = new JLabel();


    /**
     * 印刷情報定義
     * @param PrintInfo 印刷情報
     */
    protected void setPrintInfo(CPrintInfo PrintInfo){
        //印刷情報設定
        PrintInfo.setType(2311);
    }

    /**
     * コンストラクタ
     * @throws CAcInstanceException コンストラクタ起動エラー
     */
    public CPKoekiShushiKeisanshoZennenHiFrm() throws CAcInstanceException{
        // Allows window events to reach this frame's own processing without a listener.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // The print type is set first, before jbInit creates components.
        setPrintInfo(PrintInfo);
        try {
            // Setup of pnlFG runs only after jbInit has added all its children.
            jbInit();
            pnlFG.setup();
        } catch(CAcException err) {
            // A CAcException from layout or setup becomes a constructor failure.
            throw new CAcInstanceException(err);
        } catch(Exception ex) {
            // Other exceptions are printed and swallowed, so construction still completes.
            ex.printStackTrace();
        }
    }

    /**
     * GUIの初期設定をします。
     * @throws Exception GUI作成失敗
     */
    public void jbInit() throws Exception {
/*---------- GUIパーツ作成 ----------*/
// フレーム
        contentPane = (JPanel) this.getContentPane();
        contentPane.setBounds(new Rectangle(10, 10, 450, 485));
        // With a null layout, only the explicit bounds below decide positions.
        contentPane.setLayout(null);
        contentPane.setOpaque(true);
        this.setSize(new Dimension(522, 425));

// グローバルパネル（全ての親）
        pnlFG.setLayout(null);
        pnlFG.setBounds(new Rectangle(-3, 0, 522, 425));
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setOpaque(true);

// サブパネル
        pnlFGSub.setLayout(null);
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
        // Sits 40 pixels below the top, leaving the title area clear.
        pnlFGSub.setBounds(new Rectangle(0, 40, 541, 320));
        pnlFGSub.setOpaque(true);

// 期間指定
        // パネル
        pnlFGSubKikanShitei.setLayout(null);
        pnlFGSubKikanShitei.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlFGSubKikanShitei.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSubKikanShitei.setOpaque(false);
        // Starts at (19) inside pnlFGSub, so the 期間 label at (12,0) overlaps its top edge.
        pnlFGSubKikanShitei.setBounds(new Rectangle(21, 19, 400, 240));
        // ラベル
        lblKikanTitle.setText("期間");
        lblKikanTitle.setBounds(new Rectangle(12, 0, 64, 21));
        lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);

// フィールドグループ
        // FG印刷ボタン
        pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight() - 95 + 45 - 10, 522, 25));

        //フォントカラーを青にする
        lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);


/*---------- コンポーネント配置 ----------*/
        this.addComponents();

/*---------- EVENT処理定義（コンポーネント作成後に実行する）----------*/
        // CPrintFrmのフィールドグループEVENT処理
        this.setPrintFrmItems(pnlFG);

        // CLandeTroFrm特有部分初期化処理
        this.printFrm_jbInit();

        // 画面内容クリア
        this.dispContents();

        // 印刷タイトル画像表示
        lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);
    }

    protected void addComponents(){
/*** グローバルパネル ***/
        contentPane.add(pnlFG, null);

        pnlFG.add(pnlFGSub, null);

        /*** 1行目（サブパネル） ***/
        pnlFGSub.add(lblKikanTitle, null);
        pnlFGSub.add(pnlFGSubKikanShitei, null);

            /* 期間指定 */
            m_kikanShitei = new CKikanShiteiControl(pnlFGSubKikanShitei, true){
                // These overrides are empty, so changing the year, cycle or month in the period
                // control triggers nothing extra on this screen.
                public void changeNendo() {
                }
            
                public void changeCycle() {
                }
            
                public void changeGatsudo() {
                }
            };
            
            // btnPDF is handed to the period control as the component to move to after it.
            m_kikanShitei.setOutNextCompo(btnPDF);
    }

    /**
     * Clears the period by passing null; jbInit and reSet both call this.
     */
    protected void dispContents(){
        //期間指定クリア
        m_kikanShitei.setSelTsukiKikan(null);
    }

    protected void reSet(){
        //画面表示クリア
        this.dispContents();
    }

    protected JComponent getFirstCompo(){
        return m_kikanShitei.getFirstCompo();
    }

    public JComponent onEnteredShori(SyreLiaEvent e) {
        //期間指定
        JComponent component = m_kikanShitei.onEnteredShori(e);
        // m_eventShori marks whether the period control handled the event. If so, its component is
        // returned; otherwise the inherited NextCompo is returned.
        if(m_kikanShitei.m_eventShori) return component;

        return NextCompo;
    }

    protected void onConfirmShori(SyreLiaEvent e){
        // The base class processes the confirm before the period control does.
        super.onConfirmShori(e);

        //期間指定
        m_kikanShitei.onConfirmShori(e);
        if(m_kikanShitei.m_eventShori) return;
    }

    protected void onChangedShori(SyreLiaEvent e){
        //期間指定
        m_kikanShitei.onChangedShori(e);
        if(m_kikanShitei.m_eventShori) return;
    }

    /**
     * SelInfo is rebuilt on every call, so after a failed period check it holds no elements.
     */
    protected boolean finalCheck(){
        //前回ヒントインスタンス生成
        SelInfo = new CSelInfo();

        //期間指定
        if (!m_kikanShitei.finalCheck()) {
            return false;
        }

        //前回ヒント設定
        CSelDate selDate = m_kikanShitei.getSelDate();
        // The validated period date becomes the only selection element.
        SelInfo.SelElements.add(selDate);

        return true;
    }

    protected long getMyHelpTopic() {
        return 10010254;
    }
}
