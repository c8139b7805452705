/*
 * Edits one enterprise-wide settings record (CKgVarMst) for the branch the user is logged in to.
 * Before loading, the screen shows a blank record in non-input mode. Entering the display button
 * fetches the record through MyArray on a wait thread, switches the screen to input mode and
 * copies the record into the controls with dispContents. After that, each confirm or change event
 * writes one control back into the shared Mst field. F8 sends Mst back with updateMst, F7 discards
 * the record and resets the screen, and closing stops MyArray. IsHyoji and CatchEx are inherited
 * flags that these steps read and set in a fixed order.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CAppInfo;
import AcData.CKamokuRec;
import AcData.CMstArray;
import AcData.CPatternRec;
import AcData.CRefTables;
import AcData.MstRec.CKgVarMst;

import SyreLia.CEntryCommonSetting;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

/**
 * Screen frame for the settings record. Mst is replaced by a new instance on every load or reset
 * rather than cleared, so each check method writes into whichever instance is current at that
 * moment.
 */
public class CMstKigyoHensuFrm extends CJaldeLorFrm {
    JPanel contentPane;
    /**
     * Root field group. setup() is called on it only after jbInit has added every child, and
     * changeMode on it toggles the fields registered in setModeSensitiveALL.
     */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();
    CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
    CFieldGroupSub pnlFGSub=new CFieldGroupSub();
    CFieldGroupSub pnlFGKoyomiSub = new CFieldGroupSub();

    /**
     * Holds the master connection. initializeMst and init run in the constructor, and
     * stopReceiving and terminateMst run in dispose, so each frame opens and closes it once.
     */
    private CMstArray MyArray;
    /**
     * Null until show() runs setFirststate. The check methods dereference it without a null test,
     * so they depend on show() having run first.
     */
    private CKgVarMst Mst;
    /**
     * Assigned only in setCmbBumonPattern when department management is on. dispContents picks a
     * pattern only when this array is non-null and non-empty.
     */
    CRefArray patternArray;
    CPopupRefSortList patternPopupList;

    CAcButton btnHyoji = new CAcButton();
    CAcRadioButton radSeireki = new CAcRadioButton();
    CAcRadioButton radWaireki = new CAcRadioButton();
    /**
     * Numeric entry limited to 3 digits by setMaxKetasu and stored as a short, so the largest
     * value, 999, fits well below the short limit of 32767.
     */
    CAcKingakuText txtTeiseiKigen = new CAcKingakuText();

    CAcCombo cmbBumonPattern = new CAcCombo();
    CButtonGroup grpKoyomi = new CButtonGroup();
    CButtonGroup grpChobo = new CButtonGroup();
    CButtonGroup grpKessansho = new CButtonGroup();
    CButtonGroup grpShisanHyoPLSumtype = new CButtonGroup();
    CFieldGroupSub pnlFGTitleSetteiSub = new CFieldGroupSub();
    CAcText txtTitleTaishaku = new CAcText(2);
    CAcText txtTitleSoneki = new CAcText(2);
    CAcText txtTitleSeizognk = new CAcText(2);
    CAcRefText txtYunyuKaribarai = new CAcRefText();

    /**
     * Loaded once at the end of jbInit. It is used both to build the account popup on focus and to
     * turn a stored account ID back into a record in dispContents, and both places test it for
     * null.
     */
    CRefArray mKamokuArray = null;
    /**
     * Rebuilt each time txtYunyuKaribarai gains focus with a usable account list. btnF4 opens the
     * popup only when this is non-null, so it stays unused until the field has been focused once.
     */
    CPopupRefSortList mKamokuPopupList;

    JLabel lblSttNyuryokuKanou = new JLabel();
    JLabel lblEndNyuryokuKanou = new JLabel();
    JLabel lblSttToukeiJoho = new JLabel();
    JLabel lblSttShosaiJoho = new JLabel();
    JLabel lblDataVersion = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel112 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel113 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel114 = new JLabel();
    JLabel jLabel119 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel lblB11 = new JLabel();
    JLabel jLabel99 = new JLabel();
    JLabel lblTitleSettei = new JLabel();
    JLabel lblTitleTaishaku = new JLabel();
    JLabel lblTitleSoneki = new JLabel();
    JLabel lblTitleSeizognk = new JLabel();
    JLabel lblYunyuKaribarai = new JLabel();

    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenu menEdit = new JMenu();
    JMenu menHelp = new JMenu();
    JMenuItem meiClose = new JMenuItem();
    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiPrint = new JMenuItem();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();
    JMenuItem meiHelp = new JMenuItem();
    /**
     * Compound etched-plus-padding border used only by lblDataVersion.
     */
    Border border1;

    CFieldGroupSub pnlFGPrintSetteiSub = new CFieldGroupSub();
    CAcRadioButton radChoboKigou1 = new CAcRadioButton();
    JLabel jLabel116 = new JLabel();
    CAcRadioButton radChoboKigou2 = new CAcRadioButton();
    CAcRadioButton radKessanshoKigou1 = new CAcRadioButton();
    JLabel jLabel115 = new JLabel();
    CFieldGroupSub pnlFGChoboSub = new CFieldGroupSub();
    CAcRadioButton radKessanshoKigou2 = new CAcRadioButton();
    CFieldGroupSub pnlFGKessanshoSub = new CFieldGroupSub();
    CAcCheckBox chkPrintMakdt = new CAcCheckBox();
    JLabel lblPrintMakdt = new JLabel();
    CAcCheckBox chkPrintKigyo = new CAcCheckBox();
    JLabel lblPrintKigyo = new JLabel();
    CAcCheckBox chkPrintDenno = new CAcCheckBox();
    JLabel lblPrintDenno = new JLabel();
    JLabel lblPrintSettei = new JLabel();
    JLabel lblShisanHyoPLSumtype = new JLabel();
    CAcRadioButton radShisanHyoPLSumtype1 = new CAcRadioButton();
    CAcRadioButton radShisanHyoPLSumtype2 = new CAcRadioButton();
    CFieldGroupSub pnlFGShisanHyoPLSumtypeSub = new CFieldGroupSub();
    CAcCheckBox chkTorihikiZanKanri = new CAcCheckBox();
    CAcCheckBox chkUseSonotaTorihikisaki = new CAcCheckBox();
    CFieldGroupSub pnlFGPrintSetteiForJimusho = new CFieldGroupSub();
    JLabel lblPrintKaikeiJimushoMei = new JLabel();
    CAcCheckBox chkPrintKaikeiJimushoMei = new CAcCheckBox();
    CAcText txtPrintKaikeiJimushoMei = new CAcText(2);
    
    //Construct the frame

    public CMstKigyoHensuFrm() throws CAcInstanceException {
        // The steps run in this order: the array is created, initializeMst runs before init,
        // jbInit builds the component tree, and pnlFG.setup runs once all children exist. A
        // CAcException is wrapped as CAcInstanceException so the caller learns the frame could not
        // be created. Any other exception is printed and the constructor returns normally.
        try {
            MyArray = new CMstArray();
            enableEvents(64L);
            MyArray.initializeMst();
            MyArray.init(82964, COperationInfo.getPgID(this));
            jbInit();
            pnlFG.setup();
        } catch (CAcException Ex) {
            throw new CAcInstanceException(Ex);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    //Component initialization

    public void jbInit() throws Exception {
        // Builds the whole screen with absolute positioning. Each child's Rectangle(x, y, width,
        // height) is in its parent's coordinates. For example, pnlFGBdSub at (10, 5) sits inside
        // pnlFGSub at (0, 90), so its left edge lands 10 pixels across and 95 pixels down in
        // pnlFG.
        contentPane = (JPanel) this.getContentPane();

        border1 = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),BorderFactory.createEmptyBorder(0, 0, 0, 2));

        // With a null layout nothing is resized automatically. The frame is therefore fixed at 800
        // by 600 and made non-resizable so the hard-coded bounds below stay valid.
        contentPane.setLayout(null);
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        this.setSize(new Dimension(800, 600));
        this.setResizable(false);
        this.setTitle("会計マスタ登録");
        pnlFG.setBodyInterval(20);
        pnlFG.setOpaque(true);
        // Starts 4 pixels left of the content pane and spans 796 by 588, just inside the 800 by
        // 600 frame.
        pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGHdSub.setOpaque(false);
        pnlFGHdSub.setBounds(new Rectangle(10, 42, 781, 44));
        pnlFGHdSub.setLayout(null);

        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGSub.setBounds(new Rectangle(0, 90, 800, 395));
        pnlFGSub.setLayout(null);

        pnlFGBdSub.setBounds(new Rectangle(10, 5, 781, 387));
        pnlFGBdSub.setLayout(null);
        pnlFGBdSub.setOpaque(true);
        pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGKoyomiSub.setLayout(null);
        pnlFGKoyomiSub.setBounds(new Rectangle(184, 23, 192, 26));
        pnlFGKoyomiSub.setOpaque(false);
        pnlFGKoyomiSub.setBorder(BorderFactory.createEtchedBorder());
        btnHyoji.setFont(CAcConstant.FONT_CHAR);
        btnHyoji.setOpaque(true);
        btnHyoji.setMargin(new Insets(2, 0, 2, 0));
        btnHyoji.setText("表示");
        btnHyoji.setBounds(new Rectangle(82, 12, 80, 21));
        btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        lblB11.setText("暦選択");
        lblB11.setBounds(new Rectangle(55, 28, 51, 20));
        lblB11.setFont(CAcConstant.FONT_BODYLITERAL);
        radSeireki.setText("西暦");
        radSeireki.setBounds(new Rectangle(10, 2, 77, 20));
        radSeireki.setOpaque(false);
        radWaireki.setText("和暦");
        radWaireki.setBounds(new Rectangle(100, 2, 77, 20));
        radWaireki.setOpaque(false);
        jLabel2.setBounds(new Rectangle(55, 63, 74, 20));
        jLabel2.setText("入力可能期間");
        jLabel2.setFont(CAcConstant.FONT_BODYLITERAL);
        jLabel3.setText("～");
        jLabel3.setBounds(new Rectangle(266, 63, 22, 20));
        jLabel3.setFont(CAcConstant.FONT_BODYLITERAL);
        lblSttNyuryokuKanou.setBorder(BorderFactory.createEtchedBorder());
        lblSttNyuryokuKanou.setBounds(new Rectangle(184, 63, 68, 21));
        lblEndNyuryokuKanou.setBorder(BorderFactory.createEtchedBorder());
        lblEndNyuryokuKanou.setBounds(new Rectangle(295, 63, 68, 21));
        jLabel112.setBounds(new Rectangle(55, 98, 131, 20));
        jLabel112.setText("統計情報出力可能日");
        jLabel112.setFont(CAcConstant.FONT_BODYLITERAL);
        jLabel6.setText("～");
        jLabel6.setBounds(new Rectangle(266, 98, 22, 20));
        jLabel6.setFont(CAcConstant.FONT_BODYLITERAL);
        lblSttToukeiJoho.setBorder(BorderFactory.createEtchedBorder());
        lblSttToukeiJoho.setBounds(new Rectangle(184, 98, 68, 21));
        jLabel113.setText("詳細情報出力可能日");
        jLabel113.setBounds(new Rectangle(55, 134, 131, 20));
        jLabel113.setFont(CAcConstant.FONT_BODYLITERAL);
        jLabel4.setBounds(new Rectangle(266, 134, 22, 20));
        jLabel4.setText("～");
        jLabel4.setFont(CAcConstant.FONT_BODYLITERAL);
        lblSttShosaiJoho.setBorder(BorderFactory.createEtchedBorder());
        lblSttShosaiJoho.setBounds(new Rectangle(184, 134, 68, 21));
        jLabel114.setBounds(new Rectangle(55, 170, 131, 20));
        jLabel114.setText("伝票直接訂正期限");
        jLabel114.setFont(CAcConstant.FONT_BODYLITERAL);
        jLabel5.setBounds(new Rectangle(253, 170, 31, 20));
        jLabel5.setText("日");
        jLabel5.setFont(CAcConstant.FONT_BODYLITERAL);
        txtTeiseiKigen.setBounds(new Rectangle(184, 170, 68, 21));
        txtTeiseiKigen.setMargin(CAcConstant.MARGIN_NUM);
        txtTeiseiKigen.setFont(CAcConstant.FONT_NUM);
        // 4 is SwingConstants.RIGHT, which right-aligns the number.
        txtTeiseiKigen.setHorizontalAlignment(4);
        jLabel119.setText("部門パターン");
        jLabel119.setBounds(new Rectangle(55, 206, 131, 20));
        jLabel119.setFont(CAcConstant.FONT_BODYLITERAL);
        cmbBumonPattern.setBounds(new Rectangle(184, 206, 188, 21));
        chkTorihikiZanKanri.setText("取引先別残高管理する");
        chkTorihikiZanKanri.setOpaque(false);
        chkTorihikiZanKanri.setBounds(new Rectangle(184, 242, 150, 20));
        chkTorihikiZanKanri.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        chkUseSonotaTorihikisaki.setText("その他取引先を使用する");
        chkUseSonotaTorihikisaki.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        chkUseSonotaTorihikisaki.setBounds(new Rectangle(184, 277, 170, 20));
        chkUseSonotaTorihikisaki.setOpaque(false);
        // 2 is SwingConstants.LEFT, which left-aligns the account name.
        txtYunyuKaribarai.setHorizontalAlignment(2);
        txtYunyuKaribarai.setBounds(new Rectangle(184, 307, 140, 21));
        txtYunyuKaribarai.setMargin(CAcConstant.MARGIN_CHAR);
        txtYunyuKaribarai.setFont(CAcConstant.FONT_CHAR);
        lblYunyuKaribarai.setFont(CAcConstant.FONT_BODYLITERAL);
        lblYunyuKaribarai.setBounds(new Rectangle(55, 307, 131, 20));
        lblYunyuKaribarai.setText("輸入仮払消費税");
        jLabel99.setFont(CAcConstant.FONT_BODYLITERAL);
        jLabel99.setBounds(new Rectangle(55, 344, 131, 20));
        jLabel99.setText("データバージョン");
        lblDataVersion.setBorder(border1);
        lblDataVersion.setFont(CAcConstant.FONT_NUM);
        // Right-aligns the data version number, matching the other numeric field.
        lblDataVersion.setHorizontalAlignment(4);
        lblDataVersion.setBounds(new Rectangle(184, 344, 68, 21));
        menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.setText("終了（X）");
        // Each menu item forwards to a named handler. Close, register, cancel and help then call
        // the matching F-key handler with a null event, so a menu choice and its function key run
        // the same code.
        meiClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                meiClose_actionPerformed(ae);
            }
        });
        meiToroku.setMnemonic('S');
        meiToroku.setText("登録（S）");
        meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
        // Ctrl+S triggers the same registration as F8 through meiToroku_actionPerformed.
        meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
                InputEvent.CTRL_MASK,
                false));
        meiToroku.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                meiToroku_actionPerformed(ae);
            }
        });
        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPrint.setMnemonic('P');
        meiPrint.setText("印刷（P）");
        meiPrint.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,
                InputEvent.CTRL_MASK,
                false));
        meiCopy.setMnemonic('C');
        meiCopy.setText("コピー（C）");
        meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
                InputEvent.CTRL_MASK,
                false));
        meiCopy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                meiCopy_actionPerformed(ae);
            }
        });
        meiTrim.setMnemonic('T');
        meiTrim.setText("切り取り（T）");
        meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
                InputEvent.CTRL_MASK,
                false));
        meiTrim.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                meiTrim_actionPerformed(ae);
            }
        });
        meiPaste.setMnemonic('P');
        meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPaste.setText("貼り付け（P）");
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
                InputEvent.CTRL_MASK,
                false));
        meiPaste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                meiPaste_actionPerformed(ae);
            }
        });
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setText("取消（K）");
        meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTorikeshi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                meiTorikeshi_actionPerformed(ae);
            }
        });
        menEdit.setMnemonic('E');
        menEdit.setText("編集（E）");
        menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
        meiVersion.setText("バージョン情報");
        meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
        meiVersion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                meiVersion_actionPerformed(ae);
            }
        });
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.setText("ヘルプ（H）");
        meiHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                meiHelp_actionPerformed(ae);
            }
        });
        menHelp.setMnemonic('H');
        menHelp.setText("ヘルプ（H）");
        menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        radSeireki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radWaireki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        jLabel2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        jLabel112.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        jLabel3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        jLabel113.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        jLabel4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        jLabel114.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        jLabel119.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        jLabel5.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        jLabel6.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblB11.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        jLabel99.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblYunyuKaribarai.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblTitleSettei.setText("月次資料タイトル設定");
        lblTitleSettei.setBounds(new Rectangle(405, 262, 126, 19));
        lblTitleSettei.setFont(CAcConstant.FONT_BODYLITERAL);
        lblTitleSettei.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        pnlFGTitleSetteiSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGTitleSetteiSub.setOpaque(false);
        pnlFGTitleSetteiSub.setBounds(new Rectangle(405, 282, 365, 96));
        pnlFGTitleSetteiSub.setLayout(null);
        lblTitleTaishaku.setText("貸借対照表");
        lblTitleTaishaku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblTitleTaishaku.setFont(CAcConstant.FONT_BODYLITERAL);
        lblTitleTaishaku.setBounds(new Rectangle(4, 6, 93, 20));
        // The three report titles each accept at most 32 characters.
        txtTitleTaishaku.setMaxLen(32);
        txtTitleTaishaku.setBounds(new Rectangle(92, 6, 261, 21));
        lblTitleSoneki.setText("損益計算書");
        lblTitleSoneki.setBounds(new Rectangle(4, 36, 110, 20));
        lblTitleSoneki.setFont(CAcConstant.FONT_BODYLITERAL);
        lblTitleSoneki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        txtTitleSoneki.setBounds(new Rectangle(92, 36, 261, 21));
        txtTitleSoneki.setMaxLen(32);
        lblTitleSeizognk.setText("製造原価報告書");
        lblTitleSeizognk.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblTitleSeizognk.setFont(CAcConstant.FONT_BODYLITERAL);
        lblTitleSeizognk.setBounds(new Rectangle(4, 66, 123, 20));
        txtTitleSeizognk.setBounds(new Rectangle(92, 66, 261, 21));
        txtTitleSeizognk.setMaxLen(32);
        lblPrintSettei.setText("帳票設定");
        lblPrintSettei.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblPrintSettei.setFont(CAcConstant.FONT_BODYLITERAL);
        lblPrintSettei.setBounds(new Rectangle(405, 2, 126, 22));
        pnlFGPrintSetteiSub.setLayout(null);
        pnlFGPrintSetteiSub.setBounds(new Rectangle(405, 23, 365, 237));
        pnlFGPrintSetteiSub.setOpaque(false);
        pnlFGPrintSetteiSub.setBorder(BorderFactory.createEtchedBorder());
        // In the ledger sign group the first radio shows a dash and the second a triangle.
        // checkChobo stores true only when the triangle, radChoboKigou2, is selected.
        radChoboKigou1.setText("－");
        radChoboKigou1.setOpaque(false);
        radChoboKigou1.setBounds(new Rectangle(8, 3, 45, 20));
        radChoboKigou1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        // This label sits at y 47 next to pnlFGKessanshoSub at y 44, while jLabel115 sits at y 14
        // next to pnlFGChoboSub at y 11. Labels pair with their radio groups by vertical position,
        // not by field name.
        jLabel116.setText("決算書負記号");
        jLabel116.setBounds(new Rectangle(15, 47, 131, 20));
        jLabel116.setFont(CAcConstant.FONT_BODYLITERAL);
        jLabel116.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radChoboKigou2.setText("△");
        radChoboKigou2.setOpaque(false);
        radChoboKigou2.setBounds(new Rectangle(60, 3, 44, 20));
        radChoboKigou2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radKessanshoKigou1.setText("－");
        radKessanshoKigou1.setOpaque(false);
        radKessanshoKigou1.setBounds(new Rectangle(8, 3, 42, 20));
        radKessanshoKigou1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        jLabel115.setText("帳簿負記号");
        jLabel115.setBounds(new Rectangle(17, 14, 131, 20));
        jLabel115.setFont(CAcConstant.FONT_BODYLITERAL);
        jLabel115.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        pnlFGChoboSub.setBounds(new Rectangle(170, 11, 106, 26));
        pnlFGChoboSub.setLayout(null);
        pnlFGChoboSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGChoboSub.setOpaque(false);
        radKessanshoKigou2.setText("△");
        radKessanshoKigou2.setOpaque(false);
        radKessanshoKigou2.setBounds(new Rectangle(61, 3, 43, 20));
        radKessanshoKigou2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        pnlFGKessanshoSub.setOpaque(false);
        pnlFGKessanshoSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGKessanshoSub.setLayout(null);
        pnlFGKessanshoSub.setBounds(new Rectangle(170, 44, 106, 26));
        lblPrintMakdt.setText("帳票出力日を印刷する");
        lblPrintMakdt.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblPrintMakdt.setFont(CAcConstant.FONT_BODYLITERAL);
        lblPrintMakdt.setBounds(new Rectangle(13, 77, 126, 20));
        chkPrintMakdt.setOpaque(false);
        // 0 is SwingConstants.CENTER, which centres each print checkbox in its 88-pixel cell.
        chkPrintMakdt.setHorizontalAlignment(0);
        chkPrintMakdt.setBounds(new Rectangle(179, 77, 88, 20));
        chkPrintMakdt.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblPrintKigyo.setText("企業名を印刷する");
        lblPrintKigyo.setBounds(new Rectangle(13, 105, 126, 20));
        lblPrintKigyo.setFont(CAcConstant.FONT_BODYLITERAL);
        lblPrintKigyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkPrintKigyo.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        chkPrintKigyo.setBounds(new Rectangle(179, 105, 88, 20));
        chkPrintKigyo.setHorizontalAlignment(0);
        chkPrintKigyo.setOpaque(false);
        lblPrintDenno.setText("伝票№を印刷する");
        lblPrintDenno.setBounds(new Rectangle(13, 132, 126, 20));
        lblPrintDenno.setFont(CAcConstant.FONT_BODYLITERAL);
        lblPrintDenno.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkPrintDenno.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        chkPrintDenno.setBounds(new Rectangle(179, 132, 88, 20));
        chkPrintDenno.setHorizontalAlignment(0);
        chkPrintDenno.setOpaque(false);
        lblShisanHyoPLSumtype.setBounds(new Rectangle(11, 162, 128, 20));
        lblShisanHyoPLSumtype.setFont(CAcConstant.FONT_BODYLITERAL);
        lblShisanHyoPLSumtype.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblShisanHyoPLSumtype.setText("試算表PLの集計表示");
        radShisanHyoPLSumtype1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radShisanHyoPLSumtype1.setBounds(new Rectangle(4, 3, 63, 20));
        radShisanHyoPLSumtype1.setOpaque(false);
        radShisanHyoPLSumtype1.setText("単純計");
        radShisanHyoPLSumtype2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radShisanHyoPLSumtype2.setBounds(new Rectangle(68, 3, 63, 20));
        radShisanHyoPLSumtype2.setOpaque(false);
        radShisanHyoPLSumtype2.setText("相殺値");
        pnlFGShisanHyoPLSumtypeSub.setBounds(new Rectangle(154, 159, 138, 26));
        pnlFGShisanHyoPLSumtypeSub.setLayout(null);
        pnlFGShisanHyoPLSumtypeSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGShisanHyoPLSumtypeSub.setOpaque(false);
        pnlFGPrintSetteiForJimusho.setLayout(null);
        // Placed at y 189 inside the print settings box, below the sum-type row at y 159. Its
        // 46-pixel height holds the checkbox row and the name field.
        pnlFGPrintSetteiForJimusho.setBounds(new Rectangle(1, 189, 362, 46));
        pnlFGPrintSetteiForJimusho.setOpaque(false);
        lblPrintKaikeiJimushoMei.setText("印刷用会計事務所名");
        lblPrintKaikeiJimushoMei.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblPrintKaikeiJimushoMei.setFont(CAcConstant.FONT_BODYLITERAL);
        lblPrintKaikeiJimushoMei.setBounds(new Rectangle(10, 2, 155, 19));
        chkPrintKaikeiJimushoMei.setText("手入力");
        chkPrintKaikeiJimushoMei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        chkPrintKaikeiJimushoMei.setBounds(new Rectangle(18, 23, 70, 18));
        chkPrintKaikeiJimushoMei.setHorizontalAlignment(2);
        chkPrintKaikeiJimushoMei.setOpaque(false);
        txtPrintKaikeiJimushoMei.setBounds(new Rectangle(91, 22, 261, 21));
        // This limit of 32 is overwritten by setMaxKetasu at the end of jbInit, which sets 60.
        txtPrintKaikeiJimushoMei.setMaxLen(32);
        // Assembles the component tree. Controls are added to the nested sub-panels whose bounds
        // they were given above, so moving a control to another panel also changes what its
        // coordinates are measured from.
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGHdSub, null);
        pnlFGHdSub.add(btnHyoji, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlFGBdSub, null);
        pnlFGBdSub.add(pnlFGKoyomiSub, null);
        pnlFGKoyomiSub.add(radSeireki, null);
        pnlFGKoyomiSub.add(radWaireki, null);
        pnlFGBdSub.add(txtTeiseiKigen, null);
        pnlFGBdSub.add(cmbBumonPattern, null);
        pnlFGBdSub.add(chkTorihikiZanKanri, null);
        pnlFGBdSub.add(chkUseSonotaTorihikisaki, null);
        pnlFGBdSub.add(txtYunyuKaribarai, null);

        pnlFGBdSub.add(pnlFGPrintSetteiSub, null);
        pnlFGPrintSetteiSub.add(pnlFGChoboSub, null);
        pnlFGChoboSub.add(radChoboKigou1, null);
        pnlFGChoboSub.add(radChoboKigou2, null);
        pnlFGPrintSetteiSub.add(pnlFGKessanshoSub, null);
        pnlFGKessanshoSub.add(radKessanshoKigou1, null);
        pnlFGKessanshoSub.add(radKessanshoKigou2, null);
        pnlFGPrintSetteiSub.add(chkPrintMakdt, null);
        pnlFGPrintSetteiSub.add(chkPrintKigyo, null);
        pnlFGPrintSetteiSub.add(chkPrintDenno, null);
        pnlFGPrintSetteiSub.add(pnlFGShisanHyoPLSumtypeSub, null);
        pnlFGShisanHyoPLSumtypeSub.add(radShisanHyoPLSumtype1, null);
        pnlFGShisanHyoPLSumtypeSub.add(radShisanHyoPLSumtype2, null);
        pnlFGPrintSetteiSub.add(pnlFGPrintSetteiForJimusho, null);
        pnlFGPrintSetteiForJimusho.add(chkPrintKaikeiJimushoMei, null);
        pnlFGPrintSetteiForJimusho.add(txtPrintKaikeiJimushoMei, null);
        pnlFGBdSub.add(pnlFGTitleSetteiSub, null);
        pnlFGTitleSetteiSub.add(txtTitleTaishaku, null);
        pnlFGTitleSetteiSub.add(txtTitleSoneki, null);
        pnlFGTitleSetteiSub.add(txtTitleSeizognk, null);

        pnlFGBdSub.add(lblSttNyuryokuKanou, null);
        pnlFGBdSub.add(lblSttToukeiJoho, null);
        pnlFGBdSub.add(lblSttShosaiJoho, null);
        pnlFGBdSub.add(lblEndNyuryokuKanou, null);
        pnlFGBdSub.add(lblDataVersion, null);
        pnlFGBdSub.add(jLabel114, null);
        pnlFGBdSub.add(jLabel113, null);
        pnlFGBdSub.add(jLabel112, null);
        pnlFGBdSub.add(jLabel2, null);
        pnlFGBdSub.add(jLabel5, null);
        pnlFGBdSub.add(jLabel4, null);
        pnlFGBdSub.add(jLabel6, null);
        pnlFGBdSub.add(jLabel3, null);
        pnlFGBdSub.add(lblB11, null);
        pnlFGBdSub.add(jLabel119, null);
        pnlFGBdSub.add(jLabel99, null);
        pnlFGBdSub.add(lblYunyuKaribarai, null);

        pnlFGTitleSetteiSub.add(lblTitleSoneki, null);
        pnlFGTitleSetteiSub.add(lblTitleTaishaku, null);
        pnlFGTitleSetteiSub.add(lblTitleSeizognk, null);

        pnlFGBdSub.add(lblTitleSettei, null);
        pnlFGBdSub.add(lblPrintSettei, null);
        pnlFGPrintSetteiSub.add(jLabel116, null);
        pnlFGPrintSetteiSub.add(lblPrintMakdt, null);
        pnlFGPrintSetteiSub.add(jLabel115, null);
        pnlFGPrintSetteiSub.add(lblShisanHyoPLSumtype, null);
        pnlFGPrintSetteiSub.add(lblPrintKigyo, null);
        pnlFGPrintSetteiSub.add(lblPrintDenno, null);
        pnlFGPrintSetteiForJimusho.add(lblPrintKaikeiJimushoMei, null);

        menFile.add(meiToroku);
        menFile.add(meiClose);
        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menHelp);
        this.setJMenuBar(jMenuBar1);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        menEdit.addSeparator();
        menEdit.add(meiTorikeshi);
        menHelp.add(meiHelp);
        // Default selections: Western calendar, dash for ledgers, triangle for closing statements
        // and simple total for the trial balance P/L. dispContents passes index 1 for true, and
        // the check methods read true from the second-added button. The add order here and those
        // indices have to stay in step.
        grpKoyomi.add(radWaireki, false);
        grpKoyomi.add(radSeireki, true);
        grpChobo.add(radChoboKigou1, true);
        grpChobo.add(radChoboKigou2, false);
        grpKessansho.add(radKessanshoKigou1, false);
        grpKessansho.add(radKessanshoKigou2, true);
        grpShisanHyoPLSumtype.add(radShisanHyoPLSumtype1, true);
        grpShisanHyoPLSumtype.add(radShisanHyoPLSumtype2, false);
        this.setEntryFrmItems(pnlFG, 0, 1, btnHyoji, lblSttNyuryokuKanou);
        this.addListeners();
        pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);

        // Runs after the setMaxLen calls above, so its limits are the ones that take effect.
        setMaxKetasu();
        // Registers the mode-sensitive fields before the first changeMode call, which happens in
        // show() through setFirststate.
        setModeSensitiveALL();
        // Sets the department pattern label only at build time. setCmbBumonPattern sets it again
        // on every load.
        jLabel119.setEnabled(CAppInfo.getAppInfo().isBumonKanri());
        // The account list is fetched once per frame here, and every focus on txtYunyuKaribarai
        // reuses this same array.
        mKamokuArray = CRefTables.getKamoku();
    }

    /**
     * Called on every successful load, before dispContents, so patternArray is ready when the
     * saved pattern is selected. With department management off, the combo gets the default model
     * and is disabled. With it on but no pattern table, the combo stays enabled but holds the
     * default model.
     */
    private void setCmbBumonPattern() {
        boolean bumonKanri = CAppInfo.getAppInfo().isBumonKanri(); //部門管理を行うか？区分を取得

        if (bumonKanri) {
            patternArray = CRefTables.getPattern();

            if (patternArray != null) {
                cmbBumonPattern.setModel(patternArray.getComboModel());
            } else {
                cmbBumonPattern.setModel(CRefTables.getDefaultComboBoxModel());
            }
        } else {
            cmbBumonPattern.setModel(CRefTables.getDefaultComboBoxModel());
        }

        setAcbtnEnabled(cmbBumonPattern, bumonKanri);
        jLabel119.setEnabled(bumonKanri);
    }
    /**
     * Copies the frame title into the inherited title label before the base class handles its
     * labels, then calls setMstFrame.
     */
    protected void setTitleLabels() {
        lblTitle.setText(getTitle());
        super.setTitleLabels();
        setMstFrame();
    }

    /**
     * Passes these six function buttons to setEnabledFunctionButton before the base class sets up
     * the remaining ones.
     */
    protected void setFunctionButton() {
        setEnabledFunctionButton(btnF2);
        setEnabledFunctionButton(btnF3);
        setEnabledFunctionButton(btnF5);
        setEnabledFunctionButton(btnF6);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF11);
        super.setFunctionButton();
    }

    /**
     * A 3-digit limit keeps the correction deadline in the range 0 to 999 days. The office name
     * accepts up to 60 characters.
     */
    protected void setMaxKetasu() {
        txtTeiseiKigen.setMaxLen(3);
        txtPrintKaikeiJimushoMei.setMaxLen(60);
    }

    /**
     * Every show resets the screen to a blank, non-input record before the frame becomes visible,
     * so reopening a hidden frame drops whatever was displayed.
     */
    public void show() {
        setFirststate();
        super.show();
    }

    /**
     * A close request first settles the selected cell, then asks about unsaved changes. The base
     * class is not called for the closing event, so if the user declines, the window simply stays
     * open.
     */
    protected void processWindowEvent(WindowEvent we) {
        if (we.getID() == WindowEvent.WINDOW_CLOSING) {
            //選択中のセルの入力チェック
            clearSelectedLine();
            if (assureModify()) {
                dispose();
            }
        } else {
            super.processWindowEvent(we);
        }
    }

    /**
     * Stops receiving and ends the master session before the base dispose. F12, the close menu
     * item and the window close button all reach this method only after assureModify returns true.
     */
    public void dispose() {
        MyArray.stopReceiving();
        MyArray.terminateMst();
        super.dispose();
    }

    //----------------------------------------------
    // ６－３．項目ごとのアクションの実装
    //----------------------------------------------
    //６－３－１．コンポーネントに入った(エンター)時の処理をForm全体メソッドに割り当てる（オーバーライド）
    protected JComponent onEnteredShori(SyreLiaEvent Event) {
        // Entering the display button starts the load. The base result still decides which
        // component is returned.
        if (Event.Source == btnHyoji) {
            btnHyoji_entered(Event);
        }
        return super.onEnteredShori(Event);
    }

    //６－３－２．コンポーネントがフォーカスを得たとき（実行後）の処理をForm全体メソッドに割り当てる（オーバーライド)
    protected void onFocusGetShori(SyreLiaEvent Event) {
        // The base handler runs first. When the tax account field gains focus, a fresh popup is
        // built from mKamokuArray. If the list is missing or empty, an error message goes to the
        // error label instead, and no popup is set. btnControl then refreshes buttons and menus
        // for the new focus.
        super.onFocusGetShori(Event);
        if (Event.Source == txtYunyuKaribarai) {
            if ((mKamokuArray != null) && (mKamokuArray.getSize() > 0)) {
                mKamokuPopupList = new CPopupRefSortList(this,
                        mKamokuArray,
                        null);
                txtYunyuKaribarai.setPopupList(mKamokuPopupList);
            } else {
                setErrMsgLabel(getCurrentCompo(),
                        CMessages.getMessage(9),
                        CMessages.getMessage(13));
            }
        }
        btnControl();
    }

    // ６－４. コンポーネントから確定されたときの入力検証＆各項目の　データ項目とのつなぎこみ
    protected void onConfirmShori(SyreLiaEvent Event) {
        // Sends each confirmed control to the check method that copies its value into Mst. The
        // manual-entry checkbox for the office name is not listed here because onChangedShori
        // handles it.
        super.onConfirmShori(Event);
        if ((Event.Source == radSeireki) || (Event.Source == radWaireki)) {
            checkKoyomi();
        } else if (Event.Source == txtTeiseiKigen) {
            checktxtTeiseiKigen();
        } else if ((Event.Source == radChoboKigou1) || (Event.Source == radChoboKigou2)) {
            checkChobo();
        } else if ((Event.Source == radKessanshoKigou1) || (Event.Source == radKessanshoKigou2)) {
            checkKessan();
        } else if (Event.Source == cmbBumonPattern) {
            checkcmbBumonPattern();
        } else if (Event.Source == chkPrintMakdt) {
            checkPrintMakdt();
        } else if (Event.Source == chkPrintKigyo) {
            checkPrintKigyo();
        } else if (Event.Source == chkPrintDenno) {
            checkPrintDenno();
        } else if (Event.Source == txtTitleTaishaku) {
            checkTitleTaishaku();
        } else if (Event.Source == txtTitleSoneki) {
            checkTitleSoneki();
        } else if (Event.Source == txtTitleSeizognk) {
            checkTitleSeizognk();
        } else if ((Event.Source == radShisanHyoPLSumtype1) || (Event.Source == radShisanHyoPLSumtype2)) {
            checkShisanHyoPLSumtype();
        } else if (Event.Source == chkTorihikiZanKanri) {
            checkTorihikiZanKanri();
        } else if (Event.Source == chkUseSonotaTorihikisaki) {
            checkUseSonotaTorihikisaki();
        } else if (Event.Source == txtPrintKaikeiJimushoMei) {
            checkPrintKaikeiJimushoMei();
        } else if (Event.Source == txtYunyuKaribarai) {
            checktxtYunyuKaribarai();
        }
    }

    private void checkKoyomi() {
        // true means the Western calendar radio is selected, and dispContents turns true back into
        // index 1.
        Mst.Calendar = radSeireki.isSelected();
    }

    private void checkChobo() {
        Mst.ChoboMinusSign = radChoboKigou2.isSelected();
    }

    private void checkKessan() {
        Mst.KessanMinusSign = radKessanshoKigou2.isSelected();
    }

    private void checktxtTeiseiKigen() {
        // Reads the value, narrows it to short, and writes it back so the field shows exactly what
        // was stored. Typing 30 stores 30 and redisplays 30.
        Mst.TeiseiKigen = (short) txtTeiseiKigen.getLong();
        txtTeiseiKigen.setLong(Mst.TeiseiKigen);
    }
    //部門パターンIDを格納
    private void checkcmbBumonPattern() {
        // The selected item is cast to CPatternRec. No selection stores an empty ID and a null
        // record. btnF8 also calls this method so the current selection is saved even when no
        // confirm event fired for the combo.
        CPatternRec rec = (CPatternRec) cmbBumonPattern.getSelectedItem();

        if (rec != null) {
            Mst.DefaultPatternID = rec.ID;
            Mst.DefaultPattern = rec;
        } else {
            Mst.DefaultPatternID = "";
            Mst.DefaultPattern = null;
        }
    }

    private void checkPrintMakdt() {
        Mst.PrintMakdt = chkPrintMakdt.isSelected();
    }

    private void checkPrintKigyo() {
        Mst.PrintKigyo = chkPrintKigyo.isSelected();
    }

    private void checkPrintDenno() {
        Mst.PrintDenno = chkPrintDenno.isSelected();
    }

    private void checkTorihikiZanKanri() {
        Mst.TorihikiZanKanri = chkTorihikiZanKanri.isSelected();
    }

    private void checkUseSonotaTorihikisaki() {
        Mst.UseSonotaTorihikisaki = chkUseSonotaTorihikisaki.isSelected();
    }


    /**
     * Stores the manual-entry flag. Ticking the box refills the text from
     * Mst.PrintKaikeiJimushoMei, and unticking clears only the text field, so Mst still holds the
     * name until btnF8 sets it to null for a non-manual record.
     */
    private void checkchkPrintKaikeiJimushoMei() {
        Mst.IsTenyuryokuPrintKaikeiJimushoMei = chkPrintKaikeiJimushoMei.isSelected();
        if (Mst.IsTenyuryokuPrintKaikeiJimushoMei) { //手入力のときのみ表示
            this.txtPrintKaikeiJimushoMei.setText(Mst.PrintKaikeiJimushoMei);
        } else {
            this.txtPrintKaikeiJimushoMei.setText("");
        }
        setEnabledTxtPrintKaikeiJimushoMei();
    }

    private void setEnabledChkPrintKaikeiJimushoMei() {
        // The checkbox is editable only while a record is displayed and the login is not at the
        // enterprise level.
        boolean dispContinue = IsHyoji && !CLoginInfo.getLoginInfo().isKigyo(); //表示中かつ企業ログインでない場合のみ入力可能にする

        if (dispContinue) {
            chkPrintKaikeiJimushoMei.setEnabled(true);
        } else {
            chkPrintKaikeiJimushoMei.setEnabled(false);
        }
    }

    private void setEnabledTxtPrintKaikeiJimushoMei() {
        boolean dispContinue = IsHyoji && !CLoginInfo.getLoginInfo().isKigyo(); //表示中かつ企業ログインでない場合のみ入力可能にする

        if (dispContinue) {
            // Under the same condition, the name field is enabled only while the manual-entry box
            // is ticked. Otherwise it is always disabled.
            txtPrintKaikeiJimushoMei.setEnabled(chkPrintKaikeiJimushoMei.isSelected());
        } else {
            txtPrintKaikeiJimushoMei.setEnabled(false);
        }
    }

    private void checkPrintKaikeiJimushoMei() {
        String name;

        name = txtPrintKaikeiJimushoMei.getText();
        // A null or empty field both store an empty string, so Mst never receives null from this
        // method.
        if (name != null && name.length() > 0) {
            Mst.PrintKaikeiJimushoMei = name;
        } else {
            Mst.PrintKaikeiJimushoMei = "";
        }
    }

    private void checktxtYunyuKaribarai() {
        CKamokuRec rec = (CKamokuRec) txtYunyuKaribarai.getRefRec();

        // No chosen account record stores an empty ID rather than null.
        if (rec == null) {
            Mst.YunyuKaribaraiKamokuID = "";
        } else {
            Mst.YunyuKaribaraiKamokuID = rec.ID;
        }
    }

    private void checkTitleTaishaku() {
        String str;

        str = txtTitleTaishaku.getText();
        // An empty title falls back to the standard title, so a confirmed title is never empty.
        // The two methods below follow the same rule for the other reports.
        if (str != null && str.length() > 0) {
            Mst.TitleTaishaku = str;
        } else { //未入力の場合はデフォルトのタイトルを設定する
            Mst.TitleTaishaku = "貸借対照表";
        }
    }

    private void checkTitleSoneki() {
        String str;

        str = txtTitleSoneki.getText();
        if (str != null && str.length() > 0) {
            Mst.TitleSoneki = str;
        } else { //未入力の場合はデフォルトのタイトルを設定する
            Mst.TitleSoneki = "損益計算書";
        }
    }

    private void checkTitleSeizognk() {
        String str;

        str = txtTitleSeizognk.getText();
        if (str != null && str.length() > 0) {
            Mst.TitleSeizognk = str;
        } else { //未入力の場合はデフォルトのタイトルを設定する
            Mst.TitleSeizognk = "製造原価報告書";
        }
    }

    private void checkShisanHyoPLSumtype() {
        // The first radio (simple total) stores 0 and the second stores 1. dispContents maps 0
        // back to the first radio and any other value to the second.
        if (radShisanHyoPLSumtype1.isSelected()) {
            Mst.ShisanHyoPLSumtype = 0;
        } else {
            Mst.ShisanHyoPLSumtype = 1;
        }
    }

    //６－３－３．コンポーネントが変えられたときの入力検証＆各項目の　データ項目とのつなぎこみ
    protected void onChangedShori(SyreLiaEvent Event) {
        // The manual-entry checkbox is handled on change rather than on confirm, so the name field
        // enables or disables as soon as the box is clicked.
        super.onChangedShori(Event);
        if (Event.Source == chkPrintKaikeiJimushoMei) {
            checkchkPrintKaikeiJimushoMei(); //印刷用会計事務所名の手入力指定を反映
        }
        btnControl();
    }

    //----------------------------------------------
    // ６－４．各コントロールへのキー操作処理の実装
    //----------------------------------------------
    public void this_keyPressed(KeyEvent e) {
        // Passes MyArray's index range so the base key handling stays within the loaded rows.
        super.this_keyPressed(e, MyArray.getMinIndex(), MyArray.getMaxIndex());
    }

    /**
     * With Shift held, F4 is the back-side function that btnControl ties to paste, so it goes
     * straight to the base handler without settling the selected cell.
     */
    protected void btnF4_actionPerformed(ActionEvent ae) {
        //選択中のセルから次のセルへフォーカスを移す場合、選択中のセルの入力チェック
        if ((ae != null) && IsShiftPressed) {
            super.btnF4_actionPerformed(ae);
            return;
        }

        clearSelectedLine();
        super.btnF4_actionPerformed(ae);

        // After normal F4 handling, the tax account field is refocused, and its popup opens only
        // if a focus event has already built one.
        if (CurrentField == txtYunyuKaribarai) {
            getCurrentCompo().requestFocus();
            if (mKamokuPopupList != null) {
                txtYunyuKaribarai.popup();
            }
        }
    }

    //７－３．データ項目と各コントロールをバインド
    //配列の値⇒画面に全体を表示
    protected void dispContents(int row) {
        // lastC is handed back to fakeFocusGain on the last line, so any early return added
        // between the two calls would skip restoring it.
        JComponent lastC = pnlFG.fakeFocusLost();

        // Before a record is loaded, the defaults are written into Mst itself, not just into the
        // controls. A blank record therefore carries the Western calendar and the default sign
        // choices.
        if (!IsHyoji) {
            Mst.Calendar = true;
        }

        grpKoyomi.setSelected(Mst.Calendar ? 1 : 0);

        if(Mst.NyuryokuKano!=null){ //入力可能期間
            if(Mst.NyuryokuKano.getStart()!=null)
                lblSttNyuryokuKanou.setText(Mst.NyuryokuKano.getStart().format());
            else
                lblSttNyuryokuKanou.setText("");
            if(Mst.NyuryokuKano.getEnd()!=null)
                lblEndNyuryokuKanou.setText(Mst.NyuryokuKano.getEnd().add(0, 0, -1).format()); //終了日の前日を表示
            else
                lblEndNyuryokuKanou.setText("");
        }else{
            lblSttNyuryokuKanou.setText("");
            lblEndNyuryokuKanou.setText("");
        }
        
        if(Mst.ShukeiKaishi!=null)
            lblSttToukeiJoho.setText(Mst.ShukeiKaishi.format());
        else
            lblSttToukeiJoho.setText("");
        if(Mst.MeisaiKaishi!=null)
            lblSttShosaiJoho.setText(Mst.MeisaiKaishi.format());
        else
            lblSttShosaiJoho.setText("");
        txtTeiseiKigen.setLong(Mst.TeiseiKigen);
        if (!IsHyoji) {
            Mst.ChoboMinusSign = false;
            Mst.KessanMinusSign = true;
        }
        grpChobo.setSelected(Mst.ChoboMinusSign ? 1 : 0);
        grpKessansho.setSelected(Mst.KessanMinusSign ? 1 : 0);
        // A pattern is selected only when the pattern table is loaded and non-empty. A record with
        // no saved pattern selects the first entry. Otherwise the combo keeps whatever
        // setCmbBumonPattern gave it.
        if (patternArray != null) {
            if (patternArray.size() > 0) {
                if (Mst.DefaultPattern != null) {
                    cmbBumonPattern.setSelectedItem(Mst.DefaultPattern);
                } else {
                    cmbBumonPattern.setSelectedIndex(0);
                }
            }
        }

        // The data version is blank until a record is loaded, because a new CKgVarMst has no
        // server version to show.
        if (!IsHyoji) {
            lblDataVersion.setText("");
        } else {
            lblDataVersion.setText(String.valueOf(Mst.DataVersion));
        }


        chkPrintMakdt.setSelected(Mst.PrintMakdt);
        chkPrintKigyo.setSelected(Mst.PrintKigyo);
        chkPrintDenno.setSelected(Mst.PrintDenno);

        // A null title shows as empty. If the user confirms that empty field, the check method
        // stores the standard title instead.
        if (Mst.TitleTaishaku == null) {
            txtTitleTaishaku.setText("");
        } else {
            txtTitleTaishaku.setText(Mst.TitleTaishaku);
        }
        if (Mst.TitleSoneki == null) {
            txtTitleSoneki.setText("");
        } else {
            txtTitleSoneki.setText(Mst.TitleSoneki);
        }
        if (Mst.TitleSeizognk == null) {
            txtTitleSeizognk.setText("");
        } else {
            txtTitleSeizognk.setText(Mst.TitleSeizognk);
        }
        if (Mst.ShisanHyoPLSumtype == 0)
            grpShisanHyoPLSumtype.setSelected(radShisanHyoPLSumtype1);
        else
            grpShisanHyoPLSumtype.setSelected(radShisanHyoPLSumtype2);

        // The office name settings come from the record only while it is displayed, and are
        // blanked otherwise. The two enable methods then recompute both controls from IsHyoji and
        // the checkbox.
        if (IsHyoji) {
            chkPrintKaikeiJimushoMei.setSelected(Mst.IsTenyuryokuPrintKaikeiJimushoMei);
            if (Mst.IsTenyuryokuPrintKaikeiJimushoMei) { //手入力のときのみ表示
                this.txtPrintKaikeiJimushoMei.setText(Mst.PrintKaikeiJimushoMei);
            } else {
                this.txtPrintKaikeiJimushoMei.setText("");
            }
        }else{
            chkPrintKaikeiJimushoMei.setSelected(false);
            this.txtPrintKaikeiJimushoMei.setText("");
        }
        setEnabledChkPrintKaikeiJimushoMei();
        setEnabledTxtPrintKaikeiJimushoMei();

        chkTorihikiZanKanri.setSelected(Mst.TorihikiZanKanri);
        chkUseSonotaTorihikisaki.setSelected(Mst.UseSonotaTorihikisaki);

        /* 輸入仮払消費税の科目 */
        if (Mst.YunyuKaribaraiKamokuID != null) {
            // The stored account ID is resolved through the account list. An ID missing from the
            // list, or no list at all, leaves the field empty with no record, so a later confirm
            // of that field would store an empty ID.
            CRefRec rec = (mKamokuArray != null) ? mKamokuArray.get(Mst.YunyuKaribaraiKamokuID) : null;

            if (rec != null) {
                txtYunyuKaribarai.setText(rec.HyojiMeisho);
                txtYunyuKaribarai.setRefRec(rec);
            } else {
                txtYunyuKaribarai.setText("");
                txtYunyuKaribarai.setRefRec(null);
            }
        } else {
            txtYunyuKaribarai.setText("");
            txtYunyuKaribarai.setRefRec(null);
        }

        pnlFG.fakeFocusGain(lastC);
    }

    /**
     * If the user keeps the unsaved changes, focus stays on the display button and nothing is
     * loaded.
     */
    private void btnHyoji_entered(SyreLiaEvent Event) {
        if (!assureModify()) {
            this.NextCompo = btnHyoji;
            return;
        }

        readMyArrayfromSvr();
    }

    /**
     * Loads the record for display. Earlier locks are released first and CatchEx is cleared, so
     * only an error from this fetch is seen afterwards.
     */
    private void readMyArrayfromSvr() {
        //一度すべての行のロックをはずす。
        releaseLock();
        this.CatchEx = null;

        this.setStartThread(); //スレッドスタート　カーソルｗａｉｔに

        // execute() cannot throw the checked exception, so it is parked in CatchEx and checked
        // after go() returns.
        CAcWait Wait = new CAcWait(this, CMessages.getMessage(57), null) {
            public void execute() {
                try {
                    Mst = (CKgVarMst) MyArray.getMst(CLoginInfo.getLoginInfo().ConnBranchID);
                } catch (CAcException e) {
                    CatchEx = e;
                }
            }
        };

        Wait.go();

        // On failure the wait cursor is ended before the message box is shown, and focus stays on
        // the display button. Mst and IsHyoji are left as they were.
        if (CatchEx != null) {
            this.setEndThread(); // スレッドエンド　カーソルｗａｉｔオフ
            CMsgBox.show(getFrame(), CatchEx);
            this.NextCompo = btnHyoji;
            return;
        }

        this.setEndThread(); // スレッドエンド　カーソルｗａｉｔオフ
        // IsHyoji must be true before dispContents, which uses it to choose between stored values
        // and defaults. The modified flag is reset last so the freshly displayed values count as
        // unmodified.
        IsHyoji = true;
        changeNyuryokuMode(true);

        setCmbBumonPattern(); //コンボ部門パターンを制御
        dispContents(TopIndex[Bodysu]);
        NextCompo = radSeireki;
        setModified(false);
    }




    //クライアントの配列に登録された全ロックを解除
    private boolean releaseLock() {
        // Stops receiving, then clears every row held by the client array. A failure is shown to
        // the user and returns false, but neither caller in this class checks the result.
        MyArray.stopReceiving();

        try {
            MyArray.clearAll();

            return true;
        } catch (CAcException Ex) {
            CMsgBox.show(this, Ex);

            return false;
        }
    }

    /**
     * Puts the screen into non-input mode with a new empty record. IsHyoji is not changed here.
     */
    private void setFirststate() {
        changeNyuryokuMode(false);
        setModified(false);
        Mst = new CKgVarMst();
        dispContents(TopIndex[Bodysu]);
    }

    /**
     * Enables or disables the editable controls one by one after pnlFG.changeMode. The office name
     * field is always disabled here, and dispContents decides its state afterwards. txtTeiseiKigen
     * is not in this list, and the pattern combo gets its state from setCmbBumonPattern.
     */
    private void changeNyuryokuMode(boolean change) {
        pnlFG.changeMode(change, null);
        setAcbtnEnabled(radSeireki,change);
        setAcbtnEnabled(radWaireki,change);
        setAcbtnEnabled(radChoboKigou1,change);
        setAcbtnEnabled(radChoboKigou2,change);
        setAcbtnEnabled(radKessanshoKigou1,change);
        setAcbtnEnabled(radKessanshoKigou2,change);
        setAcbtnEnabled(chkPrintMakdt,change);
        setAcbtnEnabled(chkPrintKigyo,change);
        setAcbtnEnabled(chkPrintDenno,change);
        setAcbtnEnabled(txtTitleTaishaku,change);
        setAcbtnEnabled(txtTitleSoneki,change);
        setAcbtnEnabled(txtTitleSeizognk,change);
        setAcbtnEnabled(radShisanHyoPLSumtype1,change);
        setAcbtnEnabled(radShisanHyoPLSumtype2,change);
        setAcbtnEnabled(chkTorihikiZanKanri,change);
        setAcbtnEnabled(chkUseSonotaTorihikisaki,change);
        setAcbtnEnabled(chkPrintKaikeiJimushoMei,change);
        setAcbtnEnabled(txtYunyuKaribarai, change);
        // After a load, this runs before dispContents, so the field ends up following the
        // checkbox. In clearScreen it runs after dispContents, so the field ends up disabled.
        txtPrintKaikeiJimushoMei.setEnabled(false);
    }
    //入力するフィールドを登録(入力禁止時の処理をするフィールド)

    private void setModeSensitiveALL() {
        pnlFG.setModeSensitive(radSeireki,true);
        pnlFG.setModeSensitive(radWaireki,true);
        pnlFG.setModeSensitive(txtTeiseiKigen,true);
        pnlFG.setModeSensitive(radChoboKigou1,true);
        pnlFG.setModeSensitive(radChoboKigou2,true);
        pnlFG.setModeSensitive(radKessanshoKigou1,true);
        pnlFG.setModeSensitive(radKessanshoKigou2,true);
        pnlFG.setModeSensitive(cmbBumonPattern,true);
        pnlFG.setModeSensitive(chkPrintMakdt,true);
        pnlFG.setModeSensitive(chkPrintKigyo,true);
        pnlFG.setModeSensitive(chkPrintDenno,true);
        pnlFG.setModeSensitive(txtTitleTaishaku,true);
        pnlFG.setModeSensitive(txtTitleSoneki,true);
        pnlFG.setModeSensitive(txtTitleSeizognk,true);
        pnlFG.setModeSensitive(radShisanHyoPLSumtype1,true);
        pnlFG.setModeSensitive(radShisanHyoPLSumtype2,true);
        pnlFG.setModeSensitive(chkTorihikiZanKanri,true);
        pnlFG.setModeSensitive(chkUseSonotaTorihikisaki,true);
        pnlFG.setModeSensitive(txtYunyuKaribarai,true);
    }

    protected void btnControl() {
        // The display button is usable only before a record is loaded.
        btnHyoji.setEnabled(!IsHyoji);

        btnF1.setEnabled(isF1enabled());
        btnF7.setEnabled(isF7enabled());
        btnF8.setEnabled(isF8enabled());
        btnF10.setEnabled(isF10enabled());
        btnF12.setEnabled(isF12enabled());

        meiCopy.setEnabled(isCopyEnabled());
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());

        // With Shift held, F2 to F4 mirror copy, cut and paste. The menu items below mirror the
        // F-key states so menu and buttons always agree.
        if (IsShiftPressed) {
            btnF2.setEnabled(meiCopy.isEnabled());
            btnF3.setEnabled(meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());
            setBackSideFunctionVisible();
        } else {
            btnF4.setEnabled(isF4enabled());
        }

        this.meiToroku.setEnabled(btnF8.isEnabled());
        this.meiTorikeshi.setEnabled(btnF7.isEnabled());
        this.meiPrint.setEnabled(btnF10.isEnabled());
        this.meiClose.setEnabled(btnF12.isEnabled());
        this.meiHelp.setEnabled(btnF1.isEnabled());
    }

    void meiClose_actionPerformed(ActionEvent e) {
        this.btnF12_actionPerformed(null);
    }

    void meiToroku_actionPerformed(ActionEvent e) {
        this.btnF8_actionPerformed(null);
    }

    protected void btnF8_actionPerformed(ActionEvent ae) {
        // The combo is stored first, and requestFocus makes any half-edited field confirm its
        // value before the record is sent.
        checkcmbBumonPattern();
        getCurrentCompo().requestFocus(); //フォーカスを外し入力値を確定させる
        if (!finalCheck()) {
            return;
        }

        //登録の確認
        if (CMsgBox.show(this,51,"",CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
            getCurrentCompo().requestFocus();

            return;
        }

        // For a non-manual record the office name is sent as null, so a name typed while the box
        // was ticked is not saved.
        if (!Mst.IsTenyuryokuPrintKaikeiJimushoMei) {
            Mst.PrintKaikeiJimushoMei = null;
        }

        this.CatchEx = null;
        setWaitCursor(); //ｗａｉｔ状態に

        CAcWait Wait = new CAcWait(this, CMessages.getMessage(58), null) {
            public void execute() {
                try {
                    MyArray.updateMst(Mst); //画面で入力された値を更新
                }
                catch (CAcException e) {
                    CatchEx = e;
                }
            }
        };

        Wait.go();

        // The error is shown, and for one particular message number focus moves to the tax account
        // field so the user can correct it.
        if (CatchEx != null) { //例外が残っている場合はエラー
            CMsgBox.show(this.getFrame(), CatchEx);
            /*科目が存在しません*/
            if (CMessages.getMsgNo(CatchEx.MsgNo) == CMessages.getMsgNo(138412330)) {
                txtYunyuKaribarai.requestFocus();
            }
            setNormalCursor(); //通常状態
            return;
        }

        // After a successful save the record counts as unmodified, and needLogOff is called on the
        // base frame.
        setNormalCursor(); //通常状態
        setModified(false);
        getCurrentCompo().requestFocus();
        needLogOff();
    }

    private boolean finalCheck() {
        return true;
    }

    protected void btnF7_actionPerformed(ActionEvent ae) {
        // Cancel asks about unsaved changes first. Declining keeps the record and returns focus to
        // the current field.
        if (!assureModify()) {
            getCurrentCompo().requestFocus();

            return;
        }

        releaseLock();
        clearScreen();
        btnHyoji.requestFocus();
    }

    //画面のクリア -----------------------------------------------------------
    private void clearScreen() {
        //初期状態に戻すので、IsHyoji=false
        Mst = new CKgVarMst();

        // IsHyoji is cleared before dispContents so the defaults are applied. changeNyuryokuMode
        // runs last so every input control ends disabled.
        IsHyoji = false;
        dispContents(TopIndex[Bodysu]); //画面表示
        setModified(false);
        changeNyuryokuMode(false);
    }

    protected void btnF12_actionPerformed(ActionEvent ae) {
        // Closes only when assureModify allows it. Otherwise focus goes back to the current field.
        if (assureModify()) {
            dispose();
        } else {
            getCurrentCompo().requestFocus();
        }
    }

    void meiCopy_actionPerformed(ActionEvent e) {
        // Each edit menu item calls the base line operation with true.
        lineCopy(true);
    }

    void meiTrim_actionPerformed(ActionEvent e) {
        lineCut(true);
    }

    void meiPaste_actionPerformed(ActionEvent e) {
        linePaste(true);
    }

    void meiTorikeshi_actionPerformed(ActionEvent e) {
        this.btnF7_actionPerformed(null);
    }

    void meiVersion_actionPerformed(ActionEvent e) {
    }

    void meiHelp_actionPerformed(ActionEvent e) {
        this.btnF1_actionPerformed(null);
    }

    public void setImeModeOfFields(CEntryCommonSetting cmSet) {
        // Only the tax account field gets an IME setting from this frame.
        cmSet.setImeMode(3,
                txtYunyuKaribarai);
    }

    //ヘルプトピックID
    protected long getMyHelpTopic() {
        return (long) 10010301;
    }
}
