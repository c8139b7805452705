/*
 * A Swing screen that exports one attached XBRL file as XML for a chosen period. jbInit lays out
 * fixed-position panels, puts the four radio buttons in grpChohyo, builds m_chohyoTypes and calls
 * dispContents, which applies those types to the m_kikanShitei control. When the year, cycle or
 * month changes, the control's callbacks reapply the types and move the selection off a button
 * that is now hidden or disabled. The execute button is enabled only when the year's
 * HoujinDenshiShinkoku is 2. finalCheck then requires KessanVersion 6 and fills SelInfo and a
 * CPrintJokenEtax with xbrlType 1 to 4. The output name follows the selected button and the
 * directory of the last saved path.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantKessan;
import AlnoVel.CAcRadioButton;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CPrintInfo;
import AcData.CPrintJokenEtax;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;

import JaldeLor.CKikanShiteiControl;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CSelDate;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * e-Tax用の添付XBRLを出力する画面です。
 */
public class CPEtax2Frm extends CPrintBasicFrm {
    JPanel contentPane;
    CFieldGroup pnlFG = new CFieldGroup();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlFGSubKikanShitei = new CFieldGroupSub();
    CFieldGroupSub pnlChohyoFGSub = new CFieldGroupSub();
    CAcRadioButton radXrblType1 = new CAcRadioButton();
    CAcRadioButton radXrblType2 = new CAcRadioButton();
    CAcRadioButton radXrblType3 = new CAcRadioButton();
    CAcRadioButton radXrblType4 = new CAcRadioButton();
    CKikanShiteiControl m_kikanShitei;
    JLabel lblChohyo = new JLabel();
    CButtonGroup grpChohyo = new CButtonGroup();
    JLabel lblNotice = new JLabel();
    
    private CKikanShiteiControl.CKessanChohyoType[] m_chohyoTypes;
    private String XbrlFileDir = null;
    
    /**
     * 引数の印刷情報をもとに印刷の対象となる帳票を設定します。
     */
    protected void setPrintInfo(CPrintInfo printInfo) {
        // Called from the constructor before jbInit, so the type is already set on the inherited
        // PrintInfo before any component is built.
        printInfo.setType(2220);
    }

    /**
     * コンストラクタです。
     */
    public CPEtax2Frm() throws CAcInstanceException {
        // Without this mask processWindowEvent would not receive window events for this frame.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        setPrintInfo(PrintInfo); // 印刷情報設定
        // A CAcException ends construction by being wrapped in CAcInstanceException; any other
        // exception is only printed, and the object is still returned, possibly only partly built.
        try {
            jbInit();
            pnlFG.setup();
        } catch (CAcException ex) {
            throw new CAcInstanceException(ex);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 画面の初期化を行います。
     */
    public void jbInit() throws Exception {
        // Every panel uses a null layout, so all positions and sizes below are absolute pixels.
        this.setSize(new Dimension(772, 395));
        contentPane = (JPanel) getContentPane();
        contentPane.setBounds(new Rectangle(10, 10, 522, 395));
        contentPane.setLayout(null);
        contentPane.setOpaque(true);
        pnlFG.setLayout(null);
        pnlFG.setBounds(new Rectangle( -3, 0, 772, 395));
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setOpaque(true);
        pnlFGSub.setLayout(null);
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFGSub.setBounds(new Rectangle(0, 40, 791, 290));
        pnlFGSub.setOpaque(true);
        lblKikanTitle.setText("期間");
        lblKikanTitle.setBounds(new Rectangle(12, 0, 64, 21));
        pnlFGSubKikanShitei.setLayout(null);
        pnlFGSubKikanShitei.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlFGSubKikanShitei.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSubKikanShitei.setOpaque(false);
        pnlFGSubKikanShitei.setBounds(new Rectangle(21, 19, 400, 240));
        lblChohyo.setText( "添付XBRL" );
        lblChohyo.setBounds(new Rectangle(431, 0, 64, 21));
        pnlChohyoFGSub.setBounds(new Rectangle(441, 19, 250, 240));
        pnlChohyoFGSub.setLayout(null);
        pnlChohyoFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlChohyoFGSub.setBorder( BorderFactory.createEtchedBorder() );
        pnlChohyoFGSub.setOpaque(false);
        // These texts are replaced by each type's m_name as soon as setTextChohyoType runs from
        // dispContents or changeNendo.
        radXrblType1.setText( "貸借対照表" ); // xbrlType=1
        radXrblType1.setBounds( new Rectangle( 10, 14, 200, 20 ) );
        radXrblType1.setOpaque( false );
        radXrblType2.setText( "損益計算書" ); // xbrlType=2
        radXrblType2.setBounds( new Rectangle( 10, 42, 200, 20 ) );
        radXrblType2.setOpaque( false );
        radXrblType3.setText( "株主資本変動計算書" ); // xbrlType=3
        radXrblType3.setBounds( new Rectangle( 10, 70, 200, 20 ) );
        radXrblType3.setOpaque( false );
        radXrblType4.setText( "個別注記表" ); // xbrlType=4
        radXrblType4.setBounds( new Rectangle( 10, 98, 200, 20 ) );
        radXrblType4.setOpaque( false );
        lblNotice.setText( "この年度はe-Tax対応していないため実行できません。" );
        lblNotice.setBounds( new Rectangle( 21, 270, 500, 21 ) );
        lblNotice.setForeground( Color.BLUE );

        // The button row sits 60 pixels above the bottom of pnlFG: 395 - 60 = 335.
        pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight() - 60, 522,
                                            25));
        lblKikanTitle.setForeground( CAcConstant.COLOR_FOREG_BLUE );
        lblChohyo.setForeground( CAcConstant.COLOR_FOREG_BLUE );
        radXrblType1.setForeground( CAcConstant.COLOR_FOREG_BLUE );
        radXrblType2.setForeground( CAcConstant.COLOR_FOREG_BLUE );
        radXrblType3.setForeground( CAcConstant.COLOR_FOREG_BLUE );
        radXrblType4.setForeground( CAcConstant.COLOR_FOREG_BLUE );
        // addComponents creates m_kikanShitei, and dispContents reads both it and m_chohyoTypes,
        // so both must exist before dispContents runs.
        resetProperties();
        addComponents();
        // Only the first button starts selected; the group keeps the four buttons exclusive.
        grpChohyo.add( radXrblType1, true );
        grpChohyo.add( radXrblType2, false );
        grpChohyo.add( radXrblType3, false );
        grpChohyo.add( radXrblType4, false );
        setPrintFrmItems(pnlFG);
        printFrm_jbInit();
        // PDF output is hidden and the print button is relabelled, so the inherited print action
        // is the XBRL export.
        btnPDF.setEnabled( false );
        btnPDF.setVisible( false );
        btnPrint.setText( "XBRL出力(F8)" );
        m_chohyoTypes = getKessanChohyoTypes();
        dispContents();

        lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);
    }

    /**
     * イベントリスナ (ウィンドウイベント)
     */
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
    }

    /**
     * 画面関連の属性を定義します。
     */
    protected void resetProperties() {
    }

    /**
     * 画面にコンポーネントを追加します。
     */
    protected void addComponents() {
        contentPane.add( pnlFG, null );
        pnlFG.add( pnlFGSub, null );
        pnlFGSub.add( lblKikanTitle, null );
        pnlFGSub.add( lblNotice, null );
        pnlFGSub.add( pnlFGSubKikanShitei, null );
        // The overridden callbacks read m_chohyoTypes and m_kikanShitei, so they work only once
        // both fields are set. A year change also rechecks the execute button for the new m_nendo.
        // A cycle or month change clears the selection only when setAttribute returns nonzero.
        m_kikanShitei = new CKikanShiteiControl(pnlFGSubKikanShitei, true) {
            public void changeNendo() {
                m_kikanShitei.setKessanChohyoType( m_chohyoTypes );
                setTextChohyoType( m_chohyoTypes );
                m_kikanShitei.setAttribute( m_chohyoTypes, false );
                clearDisableSelected();
                setEnableJikkoButton( m_kikanShitei.m_nendo );
            }

            public void changeCycle() {
                if( m_kikanShitei.setAttribute( m_chohyoTypes, false ) != 0 ) {
                    clearDisableSelected();
                }
            }

            public void changeGatsudo() {
                if( m_kikanShitei.setAttribute( m_chohyoTypes, false ) != 0 ) {
                    clearDisableSelected();
                }
            }
        };
        pnlFGSub.add( lblChohyo, null );
        pnlFGSub.add( pnlChohyoFGSub, null );
        pnlChohyoFGSub.add( radXrblType1, null );
        pnlChohyoFGSub.add( radXrblType2, null );
        pnlChohyoFGSub.add( radXrblType3, null );
        pnlChohyoFGSub.add( radXrblType4, null );
        // Focus leaving the period control goes to the first radio button.
        m_kikanShitei.setOutNextCompo( radXrblType1 );
    }

    /**
     * 画面に内容を表示します。
     */
    protected void dispContents() {
        m_kikanShitei.setSelTsukiKikan( null );
        // This follows the same steps as changeNendo, but setClearSelectOnChohyo always moves the
        // selection to the first enabled button instead of only when the current one became
        // unusable.
        m_kikanShitei.setKessanChohyoType( m_chohyoTypes );
        setTextChohyoType( m_chohyoTypes );
        m_kikanShitei.setAttribute( m_chohyoTypes, false );

        setClearSelectOnChohyo();
        setEnableJikkoButton( m_kikanShitei.m_nendo );
    }

    protected JComponent getFirstCompo() {
        return m_kikanShitei.getFirstCompo();
    }
    
    protected void reSet() {
        dispContents();
    }

    /**
     * 入力フィールドからフォーカスが移った場合に発生するイベントを制御します。
     */
    public JComponent onEnteredShori(SyreLiaEvent e) {
        // The period control handles the event first. If it sets m_eventShori to false, the
        // inherited NextCompo is returned instead of its result.
        JComponent nextCompo = m_kikanShitei.onEnteredShori(e);
        if (!m_kikanShitei.m_eventShori) {
            return NextCompo;
        }
        return nextCompo;
    }
    
    /**
     * 値の確定時に発生するイベントを制御します。
     */
    protected void onConfirmShori(SyreLiaEvent e) {
        super.onConfirmShori(e);
        m_kikanShitei.onConfirmShori(e);

        if (!m_kikanShitei.m_eventShori) {
            return ;
        }
    }

    /**
     * 値の変更時に発生するイベントを制御します。
     */
    protected void onChangedShori(SyreLiaEvent e) {
        m_kikanShitei.onChangedShori(e);

        if (!m_kikanShitei.m_eventShori) {
            return ;
        }
    }

    private void setEnableJikkoButton( CAcNendo nendo ) {
        // Example: HoujinDenshiShinkoku 2 enables the button and hides the notice; any other value
        // disables it and shows the blue notice.
        boolean bEnable = nendo.HoujinDenshiShinkoku == 2;
        btnPrint.setEnabled( bEnable );
        lblNotice.setVisible( !bEnable );
    }

    /**
     * オブジェクトを生成して各画面項目を設定します。
     */
    protected boolean finalCheck() {
        // This is checked before SelInfo is replaced. Any KessanVersion other than 6 shows message
        // 238 and stops, leaving SelInfo and PrintJoken unchanged.
        if( m_kikanShitei.m_nendo.KessanVersion != 6 ) {
            CMsgBox.show( this, 238, "" );
            return false;
        }

        // A fresh CSelInfo on each run keeps earlier period selections from piling up in
        // SelElements.
        SelInfo = new CSelInfo();

        // On failure SelInfo has already been replaced, but PrintJoken still holds the previous
        // run's value.
        if( !m_kikanShitei.finalCheck() ) {
            return false;
        }
        CSelDate selDate = m_kikanShitei.getSelDate();
        SelInfo.SelElements.add( selDate );
        
        // xbrlType follows the button order 1 to 4; if no button is selected, setXbrlType is never
        // called.
        PrintJoken = new CPrintJokenEtax();
        if( radXrblType1.isSelected() ) {
            ((CPrintJokenEtax) PrintJoken).setXbrlType( 1 );
        }
        else if( radXrblType2.isSelected() ) {
            ((CPrintJokenEtax) PrintJoken).setXbrlType( 2 );
        }
        else if( radXrblType3.isSelected() ) {
            ((CPrintJokenEtax) PrintJoken).setXbrlType( 3 );
        }
        else if( radXrblType4.isSelected() ) {
            ((CPrintJokenEtax) PrintJoken).setXbrlType( 4 );
        }
        
        return true;
    }

    protected int getFileFilterType() {
        return FILEFILTER_XML;
    }

    protected String getCSVFileName() {
        // Example: with XbrlFileDir "out" and the first button selected, the result is "out" +
        // separator + "e-Tax貸借対照表.xml"; with null it is the bare file name.
        String dir = XbrlFileDir == null ? "" : XbrlFileDir + File.separator;
        if( radXrblType1.isSelected() ) {
            return dir + "e-Tax貸借対照表.xml";
        }
        else if( radXrblType2.isSelected() ) {
            return dir + "e-Tax損益計算書.xml";
        }
        else if( radXrblType3.isSelected() ) {
            return dir + "e-Tax株主資本変動計算書.xml";
        }
        else if( radXrblType4.isSelected() ) {
            return dir + "e-Tax個別注記.xml";
        }
        // Reached only when none of the four buttons is selected.
        return super.getCSVFileName();
    }

    protected void saveCSVFileName(String filePath) {
        // A null path keeps the stored directory. A path with no parent makes getParent return
        // null, so the next name has no directory.
        if( filePath != null ) {
            XbrlFileDir = new File( filePath ).getParent();
        }
    }
    
    protected long getMyHelpTopic() {
        return 10010506L;
    }
    
    private CKikanShiteiControl.CKessanChohyoType[] getKessanChohyoTypes() {
        // The array index and xbrlType run 1 to 4, but m_id is 1, 2, 4, 5. The first two entries
        // pass 1 to the constructor and the last two pass 0. Each entry holds exactly one button,
        // and setAttribute changes the state of those buttons.
        CKikanShiteiControl.CKessanChohyoType[] chohyoTypes = new CKikanShiteiControl.CKessanChohyoType[4];
        chohyoTypes[0] = new CKikanShiteiControl.CKessanChohyoType( 1 );
        chohyoTypes[0].m_id = 1;
        chohyoTypes[0].m_components = new JComponent[]{radXrblType1};

        chohyoTypes[1] = new CKikanShiteiControl.CKessanChohyoType( 1 );
        chohyoTypes[1].m_id = 2;
        chohyoTypes[1].m_components = new JComponent[]{radXrblType2};

        chohyoTypes[2] = new CKikanShiteiControl.CKessanChohyoType( 0 );
        chohyoTypes[2].m_id = 4;
        chohyoTypes[2].m_components = new JComponent[]{radXrblType3};

        chohyoTypes[3] = new CKikanShiteiControl.CKessanChohyoType( 0 );
        chohyoTypes[3].m_id = 5;
        chohyoTypes[3].m_components = new JComponent[]{radXrblType4};
        return chohyoTypes;
    }
    
    /**
     * Static, so it works only on the array it is given. A null m_components counts as empty, and
     * components that are not CAcRadioButton are skipped.
     */
    private static void setTextChohyoType( CKikanShiteiControl.CKessanChohyoType[] chohyoTypes ) {
        int len = chohyoTypes.length;
        for( int i = 0; i < len; i++ ) {
            for( int j = 0, length = chohyoTypes[i].m_components == null ? 0 : chohyoTypes[i].m_components.length; j < length; j++ ) {
                if( !(chohyoTypes[i].m_components[j] instanceof CAcRadioButton) ) continue;
                ((CAcRadioButton) chohyoTypes[i].m_components[j]).setText( chohyoTypes[i].m_name );
            }
        }
    }

    private void clearDisableSelected() {
        // Only a selected button that is now hidden or disabled leads to reselection; a button
        // that is unselected, or still visible and enabled, returns at once.
        CAcRadioButton selected = (CAcRadioButton) grpChohyo.getButton();
        if( !selected.isSelected() || (selected.isVisible() && selected.isEnabled()) ) return;
        setClearSelectOnChohyo();
    }

    private void setClearSelectOnChohyo() {
        // Picks the first enabled button in the order 1 to 4, checking isEnabled only. If none is
        // enabled, the selection stays as it is.
        if( radXrblType1.isEnabled() ) grpChohyo.setSelected( radXrblType1 );
        else if( radXrblType2.isEnabled() ) grpChohyo.setSelected( radXrblType2 );
        else if( radXrblType3.isEnabled() ) grpChohyo.setSelected( radXrblType3 );
        else if( radXrblType4.isEnabled() ) grpChohyo.setSelected( radXrblType4 );
    }
}
