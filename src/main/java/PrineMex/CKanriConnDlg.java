/*
 * Lets the user pick the company to connect to, either by typing an ID or by choosing from a list
 * of reference records, and writes the choice into the login info passed in. The constructor
 * builds a fixed layout and loads the list from a saved XML file, while the refresh button reloads
 * it from the reference tables. Key presses, field-group events and list double-clicks all lead to
 * the OK, Cancel, Help and Refresh handlers. The text field and the list follow each other: typing
 * selects a matching record, and selecting a record while the list has focus copies its ID into
 * the field. showDlg returns the updated login info, or null after a cancel.
 */
package PrineMex;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMenu;
import AlnoVel.CAcList;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CRefTables;

import CmData.CAcException;
import CmData.CHelpTopics;
import CmData.CLoginInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;

import SelviTor.CSelviTorFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * <p>Description: 企業の接続設定ダイアログ</p>
 */

public class CKanriConnDlg extends JDialog{

    /**
     * Login info from the caller. OK overwrites its connection fields, Cancel replaces this
     * reference with null, and showDlg returns whatever it holds when the dialog closes.
     */
    private CLoginInfo LoginInfo = null;
    /**
     * List model built by getKGRefArray: a leading "NASHI" (no connection) record, then the loaded
     * companies, then a trailing "---" (no matching company) record.
     */
    private CRefArray KgCustomArray = null;
    /**
     * Source of the last field-group focus event; getCurrentCompo casts it to JComponent so paint
     * can draw the thick frame around it.
     */
    private Object CurrentField;
    /**
     * Component handed back to the field group after an Enter or confirm event; onConfirm resets
     * it to null before choosing.
     */
    private JComponent NextCompo;

    private JPanel contentPane;

    CAcList lstSelection;
    CAcScrollPane scpSelection = new CAcScrollPane();
    private CFieldGroup pnlFG = new CFieldGroup();
    private CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    private CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
    
    private JLabel jLabel1 = new JLabel();
    
    /**
     * Connection company ID entry; it starts as "NASHI" and is set back to that value when it is
     * confirmed empty.
     */
    private CAcText txtConnKigyo = new CAcText(1);

    private CAcButton btnOK = new CAcButton();
    private CAcButton btnCancel = new CAcButton();
    private CAcButton btnHelp = new CAcButton();
    CAcButton btnRefresh = new CAcButton();
    private JFrame parentFrm;
    
    JLabel lblBarImg = new JLabel();
    JLabel lblWwwImg = new JLabel();
    JLabel lblAspImg = new JLabel();
    JLabel lblTitleImg = new JLabel();
    JLabel lblTitle = new JLabel();
    
    private CAcException RefreshEx;

    /**
     * コンストラクタ.
     * @param parent 親フレーム
     * @param title ダイアログのタイトル
     * @param modal モーダフラグ
     * @param argInfo ログイン情報
     */
    public CKanriConnDlg(JFrame parent, String title, boolean modal, CLoginInfo argInfo) {
        super(parent, title, modal);
        parentFrm = parent;
        LoginInfo = argInfo;
        
        // Enables window events so that processWindowEvent receives WINDOW_CLOSING and can treat
        // closing the window like Cancel.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
            pnlFG.setup();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * コンポネントの初期化.
     * @throws Exception
     */
    private void jbInit() throws Exception  {
        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(null);
        // Calls the overridden setSize below, which can add a platform height adjustment to 643.
        this.setSize(new Dimension(494, 643));
        this.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        this.addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent e) {
            }
        });
        // Keys handled inside the field group get the same shortcuts as keys pressed on the dialog
        // itself.
        pnlFG.addFgKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        this.setTitle("接続");
        this.setLocationRelativeTo(parentFrm);
        this.setResizable(false);

        pnlFG.setBounds(new Rectangle(-1, 0, 521, 655));
        pnlFG.setLayout(null);
        pnlFG.setOpaque(true);
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
        pnlFGSub.setBounds(new Rectangle(0, 39, 494, 525));
        pnlFGSub.setLayout(null);
        pnlFGBdSub.setOpaque(true);
        pnlFGBdSub.setBackground(CAcConstant.COLOR_PNL_MID);
        pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGBdSub.setBounds(new Rectangle(5, 6, 475, 512));
        pnlFGBdSub.setLayout(null);
        
        scpSelection.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        lstSelection = new CAcList();
        lstSelection.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                lstSelection_mouseClicked(e);
            }
        });
        // The first load reads the saved XML file (false) rather than the live reference tables.
        KgCustomArray = getKGRefArray(false);
        lstSelection.setModel(KgCustomArray);
        // Selection changes copy the ID back to the text field only while the list owns focus,
        // which keeps the field and the list from feeding each other in a loop.
        lstSelection.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                lstSelection_valueChanged(e);
            }
        });
        scpSelection.setBounds(new Rectangle(94, 37, 299, 460));
        
        btnRefresh.setText("企業リストを最新にする");
        btnRefresh.setBounds(new Rectangle(244, 14, 148, 21));
        btnRefresh.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
        btnRefresh.setForeground(CAcConstantMenu.COLOR_ENABLE_T);
        btnRefresh.setMargin(CAcConstant.MARGIN_CHAR);
        jLabel1.setText("接続企業ID");
        jLabel1.setBounds(new Rectangle(24, 14, 66, 20));
        
        lblBarImg.add(lblTitleImg, null);
        lblTitleImg.add(lblTitle, null);
        lblBarImg.add(lblAspImg, null);
        lblBarImg.add(lblWwwImg, null);
        
        btnOK.setText("OK(F8)");
        btnOK.setBounds(new Rectangle(116, 573, 75, 27));
        btnOK.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
        btnOK.setForeground(CAcConstantMenu.COLOR_ENABLE_T);
        btnOK.setMargin(CAcConstant.MARGIN_CHAR);
        btnCancel.setText("ｷｬﾝｾﾙ(F7)");
        btnCancel.setBounds(new Rectangle(198, 573, 75, 27));
        btnCancel.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstantMenu.COLOR_ENABLE_T);
        btnCancel.setMargin(CAcConstant.MARGIN_CHAR);
        btnHelp.setText("ﾍﾙﾌﾟ(F1)");
        btnHelp.setForeground(CAcConstantMenu.COLOR_ENABLE_T);
        btnHelp.setMargin(new Insets(2, 2, 2, 2));
        btnHelp.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
        btnHelp.setBounds(new Rectangle(279, 573, 75, 27));
        btnHelp.setMargin(CAcConstant.MARGIN_CHAR);
        lblAspImg.setBounds(new Rectangle(370, 0, 168, 23));
        lblBarImg.setBounds(new Rectangle(-1, 0, 803, 42));
        lblWwwImg.setBounds(new Rectangle(320, 1, 200, 39));
        lblTitleImg.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitleImg.setBounds(new Rectangle(6, 0, 261, 32));
        lblTitle.setBounds(new Rectangle(0, 0, 253, 27));
        lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitle.setForeground(Color.white);
        lblTitle.setFont(CAcConstant.FONT_HTITLE);
        
        txtConnKigyo.setText("NASHI");
        txtConnKigyo.setBounds(new Rectangle(94, 14, 98, 21));
        setTitleLabels();
        pnlFGSub.setLayout(null);
        contentPane.add(pnlFG, null);
        pnlFG.add(lblBarImg, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlFGBdSub, null);
        pnlFGBdSub.add(txtConnKigyo, null);
        scpSelection.getViewport().add(lstSelection, null);
        pnlFGBdSub.add(scpSelection, null);
        pnlFGBdSub.add(jLabel1, null);
        pnlFG.add(btnOK, null);
        pnlFG.add(btnCancel, null);
        pnlFG.add(btnHelp, null);
        pnlFGBdSub.add(btnRefresh, null);

        pnlFG.addEventListener(new CFieldGroup.IEventListener() {
            public JComponent onEntered(SyreLiaEvent ev) {
                return onEnteredShori(ev);
            }
            public void onFocusGet(SyreLiaEvent ev) {
                onFocusGetShori(ev);
            }
            public void onFocusLost(SyreLiaEvent ev) {
            }
            /**
             * 接続会社ＩＤを入力したら相当する会社を選択する
             * @param ev SyreLiaEvent
             */
            public void onChanged(SyreLiaEvent ev) {
                // Upper-cases the typed text and scans the records for the first ID that contains
                // it as a substring; for example, "ab" becomes "AB" and selects "XABC" if that
                // record comes first. Blank input leaves the selection unchanged.
                if (ev.Source == txtConnKigyo) {
                    String val = txtConnKigyo.getText();
                    if(val == null || val.trim().length() <= 0)
                        return;
                    val = val.toUpperCase();
                    CRefRec rec = null;
                    for(int i = 0; i < KgCustomArray.size(); i++) {
                        rec = KgCustomArray.get(i);
                        if(rec.ID.indexOf(val, 0) >= 0) {
                           break; 
                        }
                    }
                    if(rec != null)
                    {
                        lstSelection.setSelectedValue(rec, true);
                    }
                }
            }
            public boolean onBodyEnd(int keyCode, int modifiers) {
                return true;
            }
            // Confirming the ID field fills in "NASHI" when it is blank and moves focus to OK; for
            // any other source, NextCompo stays null.
            public void onConfirm(SyreLiaEvent ev) {
                NextCompo = null;
                 if (ev.Source == txtConnKigyo) {
                     checktxtConnKigyo();
                    NextCompo = btnOK;
                }
            }
            public boolean onCopy() {
                return false;
            }
            public boolean onPaste() {
                return false;
            }
            public boolean onCut() {
                return false;
            }
        });
    }
    /**
     * 未入力だったら「NASHI」を設定する
     */
    private void checktxtConnKigyo() {
        String connId = txtConnKigyo.getText();
        // A null or blank ID after CSjis.AcTrim counts as "no connection".
        if(connId == null || CSjis.AcTrim(connId).equals(""))
        {
            txtConnKigyo.setText("NASHI");
        }
    }
    /**
     * 本画面を表示する
     * @return 設定内容
     */
    public CLoginInfo showDlg() {
        // Preselects index 0, the "NASHI" record. getKGRefArray always adds two records, so the
        // list is never empty here. When the dialog was built as modal, show blocks until thisExit
        // disposes it, so the returned value reflects OK or Cancel.
        if(lstSelection.getModel().getSize() > 0) {
            lstSelection.setSelectedIndex(0);
        }
        super.show();
        return LoginInfo;
    }
    private void thisExit() {
        this.dispose();
    }

    /**
     * 終了イベント
     * @param e
     */
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        // Closing the window runs the Cancel path, so showDlg returns null.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            btnCancel_entered();
        }
    }
    /**
     * 配列マネージャーの更新
     * @return 更新後の配列
     */
    private CRefArray getKGRefArray(boolean RefType) {
        CRefArray RefArray = new CRefArray();
        CRefArray RefAry = null;
        // When true, records come from the live CRefTables.getKgCustom(); when false, they come
        // from the saved file named by getComFileName("KgCustomArray").
        if (RefType) {
            RefAry = CRefTables.getKgCustom();
        } else {
            CRefArray objTmp = KgCustomArray;
            RefAry = (CRefArray) CRefArray.readXmlFile(CRefTables.getComFileName("KgCustomArray"), null);
        }
        // A null source still yields a list holding the two fixed records.
        if (RefAry == null) {
            RefAry = new CRefArray();
        } else {
            int len = RefAry.size();
            for (int i = 0; i < len; i++) {
                // The display name is set on the clone as the ID, two spaces and the name; for
                // example, ID "A001" with name "X" shows as "A001  X".
                CRefRec crec = (CRefRec) RefAry.get(i).clone();
                crec.HyojiMeisho = RefAry.get(i).ID + "  " + RefAry.get(i).HyojiMeisho;
                RefArray.add(crec);
            }
        }
        //「接続なし」追加
        CRefRec crec = new CRefRec();
        crec.HyojiMeisho = "接続なし";
        crec.ID = "NASHI";
        // Inserting at index 0 is what lets showDlg's preselection and btnOK_entered's fallback to
        // get(0) land on "NASHI".
        RefArray.add(0, crec);
        //「該当企業なし」追加
        crec = new CRefRec();
        crec.HyojiMeisho = "該当企業なし";
        crec.ID = "---";
        // Appended last, so btnRefresh_entered can select it with size() - 1 when the typed ID is
        // not found.
        RefArray.add(crec);
        return RefArray;
    }
    /**
     * 「データ更新」ボタン押下時処理
     */
    private void btnRefresh_entered() {
        new CAcWait(parentFrm, "データ更新中", null) {
            public void execute() {
                try {
                    CRefTables.Refresh();
                }
                catch(CAcException ex) {
                    CMsgBox.show(parentFrm, ex);
                }
            }
        }.go();
        if(RefreshEx != null)
            CMsgBox.show(this, RefreshEx);
        // Rebuilds the model from the live tables and reselects by the upper-cased field text,
        // with blank mapped to "NASHI". For example, "a001" looks up key "A001" through
        // get(String); if nothing is found, the trailing "---" record is selected.
        KgCustomArray = getKGRefArray(true);
        lstSelection.setModel(KgCustomArray);
         String cid = txtConnKigyo.getText().toUpperCase();
         if(CSjis.AcTrim(cid).equals("") || CSjis.AcTrim(cid).equals("NASHI")) {
                cid = "NASHI";
            }
         CRefRec rec = KgCustomArray.get(cid);
         if(rec != null) {
             lstSelection.setSelectedValue(rec, true);
         }
         else {
                //該当企業なしを選択する
                rec = KgCustomArray.get(KgCustomArray.size() - 1);
                lstSelection.setSelectedValue(rec, true);
         }
    }
    /**
     * OKボタン押下時処理
     */
    void btnOK_entered() {
        // There are three outcomes. A blank or "NASHI" ID, or a selected "NASHI" record, clears
        // every connection field and sets DBNo and KigyoZaimuType to 0. A typed "---" shows a
        // message and keeps the dialog open. Otherwise the company ID comes from the selected
        // record, or from the typed ID when "---" is selected, with branch "0000" and the other
        // fields set to empty strings.
        String id = txtConnKigyo.getText().toUpperCase();
        CRefRec selRec = (CRefRec)lstSelection.getSelectedValue();
        if(selRec == null) {
            // With nothing selected, the code falls back to the first record, "NASHI", which leads
            // into the clearing branch.
            selRec = KgCustomArray.get(0);
        }
        if(CSjis.AcTrim(id).equals("") || CSjis.AcTrim(id).equals("NASHI") ||
           selRec.ID.equals("NASHI")) {
            LoginInfo.ConnCorpID = null;
            LoginInfo.ConnBranchID = null;
            LoginInfo.TantoJimushoID = null;
            LoginInfo.ConnCorpName = null;
            LoginInfo.ConnBranchName = null;
            LoginInfo.TantoJimushoName = null;
            LoginInfo.Schema = null;
            LoginInfo.DBNo = 0;
            LoginInfo.TantoJimushoSeishikiName = null;
            LoginInfo.ConnCorpSeishikiName = null;
            LoginInfo.KigyoZaimuType = 0;
        }
        else if(CSjis.AcTrim(id).equals("---")) {
            txtConnKigyo.requestFocus();
            CMsgBox.show(parentFrm, 7, "接続先の企業ＩＤを入力してください");
            // Returns before thisExit, so the dialog stays open for the user to correct the ID.
            return;
        }
        else {
            if(selRec.ID.equals("---")) {
                // The "---" record means the typed ID is not in the list, so the raw upper-cased
                // text is used as the company ID.
                LoginInfo.ConnCorpID = id;
            }
            else {
                LoginInfo.ConnCorpID = selRec.ID;
            }
            LoginInfo.ConnBranchID = "0000";
            LoginInfo.TantoJimushoID = "";
            LoginInfo.ConnCorpName = "";
            LoginInfo.ConnBranchName = "";
            LoginInfo.TantoJimushoName = "";
            LoginInfo.Schema = "";
            LoginInfo.DBNo = 0;
            LoginInfo.TantoJimushoSeishikiName = "";
            LoginInfo.ConnCorpSeishikiName = "";
            LoginInfo.KigyoZaimuType = 0;
        }
        // Reached only from the clearing and setting branches, so only those close the dialog.
        thisExit();
    }
    /**
     * Cancelボタン押下時処理
     */
    private void btnCancel_entered() {
        // null is the signal that showDlg's caller reads as a cancel.
        LoginInfo = null;
        thisExit();
    }
    /**
     * ヘルプ押下時処理
     */
    private void btnHelp_entered() {
        btnHelp.requestFocus();
        CHelpTopics.showHelp(10050018);
    }
    /**
     * エンターイベント処理
     * @param ev SyreLiaEvent
     * @return 次コンポーネント
     */
    private JComponent onEnteredShori(SyreLiaEvent ev) {
        // Enter on the OK button or on the list's scroll pane confirms. The OK and Cancel branches
        // do not set NextCompo, so the value left from an earlier event is returned.
        if (ev.Source == btnOK || ev.Source == scpSelection) {
            btnOK_entered();
        }
        else if (ev.Source == btnCancel) {
            btnCancel_entered();
        }
        else if (ev.Source == btnHelp) {
            btnHelp_entered();
            // Help keeps focus on its own button after the help window opens.
            NextCompo = btnHelp;
        }
        else if (ev.Source == btnRefresh) {
            btnRefresh_entered();
            // After a refresh, focus goes to the rebuilt list.
            NextCompo = lstSelection;
        }
        return NextCompo;
    }
    /**
     * フォーカスゲットイベント
     * @param ev SyreLiaEvent
     */
    private void onFocusGetShori(SyreLiaEvent ev) {
        // Remembers the focused source and repaints so that paint frames the new component.
        CurrentField = ev.Source;
        repaint();
    }
    /**
     * 太枠を描く．
     * @param g Graphics
     */
    public void paint(Graphics g) {
        super.paint(g);
        // Draws the frame after the normal painting so that it sits on top of the child
        // components.
        CCommon.paintCurCompo(this, g, getCurrentCompo());
    }
    /**
     * フォーカスのあるコンポを取得する.
     * @return フォーカスのあるコンポ
     */
    private JComponent getCurrentCompo() {
        if (CurrentField != null) {    
            return (JComponent)CurrentField;
        }    
        // Until any field-group focus event arrives, the OK button is treated as current and gets
        // the frame.
        return btnOK;
    }
    /**
     * タイトルのロゴ設定
     */
    public void setTitleLabels()  {
        lblBarImg.setIcon(CAcConstant.IMAGE_BAR);
        lblWwwImg.setBackground(Color.white);
        lblWwwImg.setForeground(Color.white);
        // The logo image comes from the CSelviTorFrm.getPrineMex() instance.
        lblWwwImg.setIcon(CSelviTorFrm.getPrineMex().getAcLogoImage());
        this.lblTitleImg.setBackground(Color.lightGray);
        lblTitleImg.setIcon(CAcConstant.IMAGE_TITLE_KENSAKU);
        // Copies the dialog title; jbInit sets it to "接続" just before calling this method,
        // replacing the title given to the constructor.
        lblTitle.setText(getTitle());
    }
    /**
     * 企業リストダブルクリック時処理
     * @param e MouseEvent
     */
    private void lstSelection_mouseClicked(MouseEvent e) {
        // A double-click (click count above 1) focuses OK and confirms with the current selection.
        if(e.getClickCount() > 1)
        {
            this.btnOK.requestFocus();
            btnOK_entered();
        }
    }
    /**
     * キー押下時処理
     * @param e KeyEvent
     */
    private void this_keyPressed(KeyEvent e) {
        // Escape and F1 call the handlers directly, while F8 and F7 use doClick, which goes
        // through the buttons' own action handling.
        if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            btnCancel_entered();
        }
        else if(e.getKeyCode() == KeyEvent.VK_F1) {
            btnHelp_entered();
        }
        else if(e.getKeyCode() == KeyEvent.VK_F8) {
            this.btnOK.doClick();
        }
        else if(e.getKeyCode() == KeyEvent.VK_F7) {
            this.btnCancel.doClick();
        }
    }
    /**
     * サイズ変更
     * @param dimension Dimension
     */
    public void setSize(Dimension dimension) {
        // The adjustment from CAcConstant.getAdjustSize changes only the height when it is
        // positive; for example, 494x643 with an adjustment of 20 becomes 494x663. Zero or a
        // negative value keeps the requested size.
        int adj = CAcConstant.getAdjustSize(this);
        if(adj > 0) {
            super.setSize(new Dimension(dimension.width, dimension.height + adj));
        }
        else
            super.setSize(dimension);
    }
    /**
     * リスト選択変更イベント
     * @param e ListSelectionEvent
     */
    void lstSelection_valueChanged(ListSelectionEvent e) {
        // Selections made by code (typing, refresh, showDlg) happen while the list lacks focus and
        // are ignored here, so typed text is not overwritten.
        if(!lstSelection.isFocusOwner())
            return;
        CRefRec refRec = (CRefRec)lstSelection.getSelectedValue();
        if(refRec != null) {
            txtConnKigyo.setText(refRec.ID);
        }
    }
}
