/*
 * Builds a fixed-layout Swing entry frame for one customer master record: a header with an ID
 * field and a display button, a body of common fields, a contract strip, and connection and
 * database fields. Subclasses supply the master object, how it is read and created, and their own
 * fields through the abstract hooks. Pressing Enter on the display button loads the record by ID
 * through MyArray inside a wait dialog and picks new or modify mode. F8 copies the screen into the
 * master and adds or updates it, F3 deletes it, and F7 and F12 first check for unsaved edits.
 * IsHyoji and ExecMode are reset by clearScreen and decide which function keys and menu items are
 * enabled.
 */
package JalneNex;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CMstArray;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCustomMst;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CSjis;

import ValmeTor.ValmeTorFrm;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * <p>タイトル: 加入者マスタ登録の共通部分</p>
 * <p>説明: 加入者(CCustomMst)をIDで読み、共通項目を表示・登録・削除する。
 * マスタの生成・読取・固有項目はサブクラスで定義する。</p>
 */
public abstract class CWWWMstFrm extends ValmeTorFrm {

    JPanel contentPane;
    protected CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    protected CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();     // ヘッダ部
    protected CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();     // ボディ部
    protected CFieldGroupSub pnlKeiyakuInfoFGSub = new CFieldGroupSub(); // 契約情報

    /**
     * Created in the constructor before jbInit. Every load, add, update and delete in this class
     * goes through it, and dispose stops receiving and terminates it.
     */
    protected CMstArray MyArray;
    // マスタ種別
    protected int MstShubetu;

    // ヘッダ
    protected JLabel lblID = new JLabel("ID");
    /**
     * Limited to 8 characters in jbInit. btnHyoji_entered trims it and uses it as the key, and
     * clearScreen blanks it after dispLine has written the empty master's ID into it.
     */
    protected CAcText txtID = new CAcText(1);
    protected CAcButton btnHyoji = new CAcButton();

    // 共通項目
    protected JLabel lblHyojiMeisho = new JLabel("表示名称");
    protected CAcText txtHyojiMeisho = new CAcText(2);
    protected JLabel lblSeishikiMeisho = new JLabel("正式名称");
    protected CAcText txtSeishikiMeisho = new CAcText(2);
    protected JLabel lblYubin = new JLabel("郵便番号");
    protected CAcText txtYubin = new CAcText(1);
    protected JLabel lblJusho = new JLabel("住所");
    /**
     * txtKen, txtToshi, txtBanchi and txtBild share the single label lblJusho. Only txtKen is
     * placed by addItem; the other three are positioned by hand on the same row and on the row
     * below.
     */
    protected CAcText txtKen = new CAcText(2);
    protected CAcText txtToshi = new CAcText(2);
    protected CAcText txtBanchi = new CAcText(2);
    protected CAcText txtBild = new CAcText(2);
    protected JLabel lblTel = new JLabel("電話番号");
    protected CAcText txtTel1 = new CAcText(1);
    protected JLabel lblFax = new JLabel("FAX番号");
    protected CAcText txtFax = new CAcText(1);
    protected JLabel lblDaihyosha = new JLabel("代表者名");
    protected CAcText txtDaihyosha = new CAcText(2);
    protected JLabel lblTantosha = new JLabel("担当者名");
    protected CAcText txtTantosha = new CAcText(2);
    protected JLabel lblEmailAdd = new JLabel("メールアドレス");
    protected CAcText txtEmailAdd = new CAcText(1);

    // 契約情報
    protected CAcCheckBox chkKaikeiSys = new CAcCheckBox();
    protected CAcCheckBox chkKyuyoSys = new CAcCheckBox();
    protected CAcText txtKaikeiJimusho = new CAcText(1);
    protected CAcText txtKyuyoJimusho = new CAcText(1);
    protected CAcText txtDBNo1 = new CAcText(1);
    protected CAcText txtDBNo2 = new CAcText(1);
    protected CAcCheckBox chkHanbaiRenkei = new CAcCheckBox();

    // 接続数・データベース
    protected JLabel lblAllConnSu = new JLabel("全接続数");
    /**
     * setMstFromScreen does not copy these counts or the DB numbers into the master; it leaves
     * them to the subclass checktxt hooks.
     */
    protected CAcKingakuText txtAllConnSu = new CAcKingakuText();
    protected JLabel lblAllConnSuKoeki = new JLabel("全接続数(公益)");
    protected CAcKingakuText txtAllConnSuKoeki = new CAcKingakuText();
    protected JLabel lblAllConnSuKicho = new JLabel("全接続数(記帳)");
    protected CAcKingakuText txtAllConnSuKicho = new CAcKingakuText();
    protected JLabel jLabel115 = new JLabel("データベース");
    protected JLabel lblKigDBNo1 = new JLabel("企業DB No1");
    protected CAcText txtKigDBNo1 = new CAcText(1);
    protected JLabel lblKigDBNo1Info = new JLabel("（新規企業の登録先）");
    protected JLabel lblKigDBNo2 = new JLabel("企業DB No2");
    protected CAcText txtKigDBNo2 = new CAcText(1);

    // メニュー
    protected JMenuBar jMenuBar1 = new JMenuBar();
    protected JMenu menFile = new JMenu("ファイル");
    protected JMenu menEdit = new JMenu("編集");
    protected JMenu menIdo = new JMenu("移動");
    protected JMenu menSettei = new JMenu("設定");
    protected JMenu menHelp = new JMenu("ヘルプ");
    protected JMenuItem meiToroku = new JMenuItem("登録");
    protected JMenuItem meiDelete = new JMenuItem("削除");
    protected JMenuItem meiClose = new JMenuItem("終了");
    protected JMenuItem meiCopy = new JMenuItem("コピー");
    protected JMenuItem meiTrim = new JMenuItem("切り取り");
    protected JMenuItem meiPaste = new JMenuItem("貼り付け");
    protected JMenuItem meiTorikeshi = new JMenuItem("取消");
    protected JMenuItem meiMidasi = new JMenuItem("見出しへ");
    protected JMenuItem meiJimushoSettei = new JMenuItem("事務所情報登録");
    protected JMenuItem meiHyoujunSettei = new JMenuItem("標準情報登録");
    protected JMenuItem meiHelp = new JMenuItem("ヘルプ");

    /**
     * コンストラクタ
     * @throws CAcInstanceException
     */
    public CWWWMstFrm() throws CAcInstanceException {
        // Order matters here: MyArray must exist and be initialised with getInit() and the program
        // ID before jbInit. jbInit ends in clearScreen, which already calls creatNewMst, getApMst
        // and dispLineAp. Because this runs inside the superclass constructor, those hooks run
        // before the subclass's own field initialisers.
        try {
            MyArray = new CMstArray();
            enableEvents(AWTEvent.WINDOW_EVENT_MASK);
            MyArray.initializeMst();
            MyArray.init(getInit(), COperationInfo.getPgID(this));
            jbInit();
            pnlFG.setup();
        } catch (CAcException e) {
            // A CAcException is rethrown wrapped in CAcInstanceException, while any other
            // exception is only printed.
            throw new CAcInstanceException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //----------------------------------------------
    //サブクラスで定義する
    //----------------------------------------------
    protected abstract String getFrmTitle();
    /**
     * Called from jbInit after the shared menu listeners are attached and before setEntryFrmItems.
     */
    protected abstract void addMenu();
    protected abstract int getInit();
    protected abstract void creatNewMst();
    /**
     * Returns the master on screen. dispLine, setMstFromScreen and F8 read it, and
     * btnHyoji_entered treats null after a read as no existing record.
     */
    protected abstract CCustomMst getApMst();
    protected abstract int getCustomType();
    /**
     * Runs inside the wait dialog after MyArray has been cleared. A CAcException it throws is kept
     * in CatchEx.
     */
    protected abstract CCustomMst readApMst(String ApCode) throws CAcException;
    /**
     * The five checktxt hooks are called in this order by setMstFromScreen, after the common
     * fields are copied and before the save runs.
     */
    protected abstract void checktxtAllConnSu();
    protected abstract void checktxtAllConnSuKoeki();
    protected abstract void checktxtAllConnSuKicho();
    protected abstract void checktxtKigDBNo1();
    protected abstract void checktxtKigDBNo2();
    /**
     * Called last by dispLine, after the common fields are shown.
     */
    protected abstract void dispLineAp();
    protected abstract void meiJimushoSettei_actionPerformed(ActionEvent e);
    protected abstract void meiHyoujunSettei_actionPerformed(ActionEvent e);

    //----------------------------------------------
    //コンポーネント設定
    //----------------------------------------------
    public void jbInit() throws Exception {
        // With a null layout every component is placed by setBounds. The frame is 800x600 and
        // pnlFG covers the top 560 pixels.
        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(null);
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        this.setSize(new Dimension(800, 600));
        this.setTitle(getFrmTitle());

        pnlFG.setBounds(new Rectangle(0, 0, 800, 560));
        pnlFG.setLayout(null);
        pnlFG.setOpaque(true);
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
        // 項目はフィールドグループに載ったパネルに追加する
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGHdSub, null);
        pnlFG.add(pnlFGBdSub, null);
        pnlFG.add(pnlKeiyakuInfoFGSub, null);

        pnlFGHdSub.setBounds(new Rectangle(6, 44, 782, 38));
        pnlFGHdSub.setLayout(null);
        pnlFGHdSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
        setLabel(lblID, 10, 7, 60);
        txtID.setBounds(new Rectangle(80, 7, 120, 24));
        txtID.setMaxLen(8);
        btnHyoji.setText("表示");
        btnHyoji.setBounds(new Rectangle(210, 7, 80, 24));
        pnlFGHdSub.add(lblID, null);
        pnlFGHdSub.add(txtID, null);
        pnlFGHdSub.add(btnHyoji, null);

        pnlFGBdSub.setBounds(new Rectangle(6, 88, 782, 250));
        pnlFGBdSub.setLayout(null);
        pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
        // Body rows step by 26 pixels from y=8: names at 8 and 34, postcode at 60, prefecture and
        // city at 86, street and building at 112, tel and fax at 138, the two person rows at 164
        // and 190, and email at 216. The last row ends at 240, inside the 250-high panel.
        int y = 8;
        addItem(lblHyojiMeisho, txtHyojiMeisho, y, 300, 40);
        addItem(lblSeishikiMeisho, txtSeishikiMeisho, y += 26, 400, 60);
        addItem(lblYubin, txtYubin, y += 26, 100, 8);
        addItem(lblJusho, txtKen, y += 26, 120, 10);
        // Sits on txtKen's row, to the right of txtKen, which spans x=120 to 240.
        txtToshi.setBounds(new Rectangle(250, y, 200, 24));
        txtToshi.setMaxLen(40);
        pnlFGBdSub.add(txtToshi, null);
        // y advances inside this call, so txtBild below uses the same new row.
        txtBanchi.setBounds(new Rectangle(120, y += 26, 330, 24));
        txtBanchi.setMaxLen(60);
        pnlFGBdSub.add(txtBanchi, null);
        txtBild.setBounds(new Rectangle(460, y, 300, 24));
        txtBild.setMaxLen(60);
        pnlFGBdSub.add(txtBild, null);
        addItem(lblTel, txtTel1, y += 26, 150, 20);
        setLabel(lblFax, 300, y, 80);
        txtFax.setBounds(new Rectangle(390, y, 150, 24));
        txtFax.setMaxLen(20);
        pnlFGBdSub.add(lblFax, null);
        pnlFGBdSub.add(txtFax, null);
        addItem(lblDaihyosha, txtDaihyosha, y += 26, 200, 30);
        addItem(lblTantosha, txtTantosha, y += 26, 200, 30);
        addItem(lblEmailAdd, txtEmailAdd, y += 26, 300, 60);

        pnlKeiyakuInfoFGSub.setBounds(new Rectangle(6, 344, 782, 40));
        pnlKeiyakuInfoFGSub.setLayout(null);
        pnlKeiyakuInfoFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlKeiyakuInfoFGSub.setBorder(BorderFactory.createEtchedBorder());
        // The check boxes are made non-opaque so the panel colour shows through behind them.
        chkKaikeiSys.setText("会計");
        chkKaikeiSys.setOpaque(false);
        chkKaikeiSys.setBounds(new Rectangle(10, 8, 60, 24));
        txtKaikeiJimusho.setBounds(new Rectangle(70, 8, 100, 24));
        txtDBNo1.setBounds(new Rectangle(175, 8, 50, 24));
        chkKyuyoSys.setText("給与");
        chkKyuyoSys.setOpaque(false);
        chkKyuyoSys.setBounds(new Rectangle(250, 8, 60, 24));
        txtKyuyoJimusho.setBounds(new Rectangle(310, 8, 100, 24));
        txtDBNo2.setBounds(new Rectangle(415, 8, 50, 24));
        chkHanbaiRenkei.setText("販売管理連携");
        chkHanbaiRenkei.setOpaque(false);
        chkHanbaiRenkei.setBounds(new Rectangle(490, 8, 130, 24));
        pnlKeiyakuInfoFGSub.add(chkKaikeiSys, null);
        pnlKeiyakuInfoFGSub.add(txtKaikeiJimusho, null);
        pnlKeiyakuInfoFGSub.add(txtDBNo1, null);
        pnlKeiyakuInfoFGSub.add(chkKyuyoSys, null);
        pnlKeiyakuInfoFGSub.add(txtKyuyoJimusho, null);
        pnlKeiyakuInfoFGSub.add(txtDBNo2, null);
        pnlKeiyakuInfoFGSub.add(chkHanbaiRenkei, null);

        // The count row sits at y=392 in columns x=16, 266 and 516. The database label is at 422,
        // DB No1 at 448 with its note at x=240 (its field ends at 221), and DB No2 at 474. All of
        // these go straight onto pnlFG rather than a sub-panel.
        y = 392;
        addConnSu(lblAllConnSu, txtAllConnSu, 16, y);
        addConnSu(lblAllConnSuKoeki, txtAllConnSuKoeki, 266, y);
        addConnSu(lblAllConnSuKicho, txtAllConnSuKicho, 516, y);
        setLabel(jLabel115, 16, y += 30, 100);
        pnlFG.add(jLabel115, null);
        addConnSu(lblKigDBNo1, txtKigDBNo1, 16, y += 26);
        setLabel(lblKigDBNo1Info, 240, y, 200);
        pnlFG.add(lblKigDBNo1Info, null);
        addConnSu(lblKigDBNo2, txtKigDBNo2, 16, y += 26);


        // メニュー
        addAction(meiToroku, 8);
        addAction(meiDelete, 3);
        addAction(meiClose, 12);
        addAction(meiTorikeshi, 7);
        addAction(meiHelp, 1);
        meiMidasi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                txtID.requestFocus();
            }
        });
        meiJimushoSettei.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiJimushoSettei_actionPerformed(e);
            }
        });
        meiHyoujunSettei.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHyoujunSettei_actionPerformed(e);
            }
        });
        addMenu();

        // Ends with clearScreen, so under the base isF rules the frame opens in the not-displayed
        // state with F3, F7 and F8 disabled.
        setEntryFrmItems(pnlFG, 0, 0, txtID, null);
        addListeners();
        clearScreen();
    }

    /**
     * Applies the shared font, the blue foreground and a fixed 24-pixel height. It does not add
     * the label to a container; callers do that.
     */
    private void setLabel(JLabel lbl, int x, int y, int w) {
        lbl.setFont(CAcConstant.FONT_CHAR);
        lbl.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lbl.setBounds(new Rectangle(x, y, w, 24));
    }

    /**
     * Places the label at x=10 (width 100) and the field at x=120 (width w), and applies maxLen.
     * For example, the email row gets width 300 and a maximum of 60 characters.
     */
    private void addItem(JLabel lbl, CAcText txt, int y, int w, int maxLen) {
        setLabel(lbl, 10, y, 100);
        txt.setBounds(new Rectangle(120, y, w, 24));
        txt.setMaxLen(maxLen);
        pnlFGBdSub.add(lbl, null);
        pnlFGBdSub.add(txt, null);
    }

    /**
     * The label is 120 wide at x and the field is 80 wide at x+125. For example, x=266 puts the
     * label at 266–386 and the field at 391–471.
     */
    private void addConnSu(JLabel lbl, JComponent txt, int x, int y) {
        setLabel(lbl, x, y, 120);
        txt.setBounds(new Rectangle(x + 125, y, 80, 24));
        pnlFG.add(lbl, null);
        pnlFG.add(txt, null);
    }

    /**
     * fkey is final so the anonymous listener can capture it. A value not in the switch does
     * nothing.
     */
    private void addAction(JMenuItem mei, final int fkey) {
        mei.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                switch (fkey) {
                    case 1: btnF1_actionPerformed(e); break;
                    case 3: btnF3_actionPerformed(e); break;
                    case 7: btnF7_actionPerformed(e); break;
                    case 8: btnF8_actionPerformed(e); break;
                    case 12: btnF12_actionPerformed(e); break;
                }
            }
        });
    }

    /**
     * F3, F7 and F8 are left out of the setEnabledFunctionButton calls because btnControl toggles
     * them from the current state.
     */
    protected void setTitleLabels() {
        lblTitle.setText(getFrmTitle());
        super.setTitleLabels();
        setMstFrame();
        setEnabledFunctionButton(btnF2);
        setEnabledFunctionButton(btnF4);
        setEnabledFunctionButton(btnF5);
        setEnabledFunctionButton(btnF6);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF10);
        setEnabledFunctionButton(btnF11);
    }

    //----------------------------------------------
    //画面表示
    //----------------------------------------------
    private void dispLine() {
        // The reverse of setMstFromScreen, except that the ID is written here but never read back.
        // The master's ID therefore stays as it was set on load or in new mode.
        CCustomMst mst = getApMst();
        txtID.setText(mst.ID);
        txtHyojiMeisho.setText(mst.HyojiMeisho);
        txtSeishikiMeisho.setText(mst.SeishikiMeisho);
        txtYubin.setText(mst.Yubin);
        txtKen.setText(mst.Ken);
        txtToshi.setText(mst.Toshi);
        txtBanchi.setText(mst.Banchi);
        txtBild.setText(mst.Bild);
        txtTel1.setText(mst.Tel1);
        txtFax.setText(mst.Fax);
        txtDaihyosha.setText(mst.Daihyosha);
        txtTantosha.setText(mst.Tantosha);
        txtEmailAdd.setText(mst.EmailAdd);
        dispLineAp();
    }

    /**
     * 画面の値をマスタに設定する
     */
    private void setMstFromScreen() {
        CCustomMst mst = getApMst();
        mst.HyojiMeisho = txtHyojiMeisho.getText();
        mst.SeishikiMeisho = txtSeishikiMeisho.getText();
        mst.Yubin = txtYubin.getText();
        mst.Ken = txtKen.getText();
        mst.Toshi = txtToshi.getText();
        mst.Banchi = txtBanchi.getText();
        mst.Bild = txtBild.getText();
        mst.Tel1 = txtTel1.getText();
        mst.Fax = txtFax.getText();
        mst.Daihyosha = txtDaihyosha.getText();
        mst.Tantosha = txtTantosha.getText();
        mst.EmailAdd = txtEmailAdd.getText();
        checktxtAllConnSu();
        checktxtAllConnSuKoeki();
        checktxtAllConnSuKicho();
        checktxtKigDBNo1();
        checktxtKigDBNo2();
    }

    /**
     * Used at start-up and after delete, cancel and register. Blanking txtID after dispLine hides
     * the fresh master's ID, and clearing the modified flag lets a later assureModify see no
     * pending edits.
     */
    private void clearScreen() {
        IsHyoji = false;
        ExecMode = 0;
        creatNewMst();
        dispLine();
        txtID.setText("");
        setModified(false);
        btnControl();
    }

    //表示ボタン
    private void btnHyoji_entered() {
        // An empty trimmed ID returns early and keeps focus in the ID field.
        final String id = CSjis.AcTrim(txtID.getText());
        if (id.length() <= 0) {
            txtID.requestFocus();
            NextCompo = txtID;
            return;
        }
        // Declining to discard unsaved edits leaves the current record and mode untouched.
        if (!assureModify()) {
            NextCompo = btnHyoji;
            return;
        }
        // CatchEx is reset first so an exception left over from an earlier action is not mistaken
        // for this one.
        CatchEx = null;
        setStartThread();
        CAcWait wait = new CAcWait(this, CMessages.getMessage(57), null) {
            public void execute() {
                try {
                    // Receiving is stopped and the array cleared before the read, so it holds only
                    // the requested record.
                    MyArray.stopReceiving();
                    MyArray.clearAll();
                    readApMst(id);
                } catch (CAcException ex) {
                    CatchEx = ex;
                }
            }
        };
        // The check below reads what execute() stored, so it relies on go() having finished
        // execute() by then.
        wait.go();
        wait = null;
        // 対象データが無い場合は新規
        if (CatchEx != null && CatchEx.MsgNo != 4194339) {
            setEndThread(CatchEx);
            CMsgBox.show(this, CatchEx);
            NextCompo = txtID;
            return;
        }
        setEndThread();
        // That exception, or a null master after the read, yields a fresh master carrying the
        // typed ID and getCustomType() narrowed to short, in MODE_NEW. Otherwise the loaded record
        // is edited in MODE_MODIFY.
        if (CatchEx != null || getApMst() == null) {
            creatNewMst();
            getApMst().ID = id;
            getApMst().CustomType = (short) getCustomType();
            ExecMode = MODE_NEW;
        } else {
            ExecMode = MODE_MODIFY;
        }
        // Setting IsHyoji enables F7 and F8; F3 also needs modify mode. Clearing the modified flag
        // after dispLine stops the just-shown values from counting as edits.
        IsHyoji = true;
        dispLine();
        setModified(false);
        btnControl();
        NextCompo = txtHyojiMeisho;
    }

    /**
     * The load runs before the super call, and the super's result is returned in every case.
     */
    protected JComponent onEnteredShori(SyreLiaEvent src) {
        if (src.Source == btnHyoji) {
            btnHyoji_entered();
        }
        return super.onEnteredShori(src);
    }

    /**
     * Button state is recomputed after every key press.
     */
    protected void this_keyPressed(KeyEvent e) {
        super.this_keyPressed(e, 0, 0);
        btnControl();
    }

    //----------------------------------------------
    //ファンクション
    //----------------------------------------------
    protected void btnF3_actionPerformed(ActionEvent e) {
        // Uses the same condition as isF3enabled, so a menu call in the wrong state is also
        // ignored.
        if (!IsHyoji || ExecMode != MODE_MODIFY) {
            return;
        }
        // 削除しますか？
        if (CMsgBox.show(this, 52, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
            getCurrentCompo().requestFocus();
            return;
        }
        // deleteMst is given no master; it acts on what MyArray currently holds. On error the
        // message is shown and the screen stays as it is.
        CatchEx = null;
        CAcWait wait = new CAcWait(this, CMessages.getMessage(58), null) {
            public void execute() {
                try {
                    MyArray.deleteMst();
                } catch (CAcException ex) {
                    CatchEx = ex;
                }
            }
        };
        wait.go();
        wait = null;
        if (CatchEx != null) {
            CMsgBox.show(this, CatchEx);
            return;
        }
        clearScreen();
        txtID.requestFocus();
    }

    /**
     * An error from clearAll is shown, but the screen is still cleared afterwards.
     */
    protected void btnF7_actionPerformed(ActionEvent e) {
        if (!assureModify()) {
            getCurrentCompo().requestFocus();
            return;
        }
        MyArray.stopReceiving();
        try {
            MyArray.clearAll();
        } catch (CAcException ex) {
            CMsgBox.show(this, ex);
        }
        clearScreen();
        txtID.requestFocus();
    }

    /**
     * Only a displayed record can be saved. Cancelling the confirmation returns focus to the
     * current field.
     */
    protected void btnF8_actionPerformed(ActionEvent e) {
        if (!IsHyoji) {
            return;
        }
        if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
            getCurrentCompo().requestFocus();
            return;
        }
        // Copied before the wait dialog starts, so the save uses the final screen values,
        // including the subclass hooks' fields.
        setMstFromScreen();
        CatchEx = null;
        CAcWait wait = new CAcWait(this, CMessages.getMessage(58), null) {
            public void execute() {
                try {
                    // ExecMode was set by btnHyoji_entered: add for a new ID, update for a loaded
                    // one.
                    if (ExecMode == MODE_NEW) {
                        MyArray.addMst(getApMst());
                    } else {
                        MyArray.updateMst(getApMst());
                    }
                } catch (CAcException ex) {
                    CatchEx = ex;
                }
            }
        };
        wait.go();
        wait = null;
        // On failure the entered values stay on screen; only success clears them.
        if (CatchEx != null) {
            CMsgBox.show(this, CatchEx);
            return;
        }
        clearScreen();
        txtID.requestFocus();
    }

    /**
     * The frame closes only if assureModify accepts.
     */
    protected void btnF12_actionPerformed(ActionEvent e) {
        if (assureModify()) {
            dispose();
        } else {
            getCurrentCompo().requestFocus();
        }
    }

    /**
     * btnControl reads these protected rules, so a subclass can override them.
     */
    protected boolean isF3enabled() {
        return IsHyoji && ExecMode == MODE_MODIFY;
    }

    protected boolean isF7enabled() {
        return IsHyoji;
    }

    protected boolean isF8enabled() {
        return IsHyoji;
    }

    //----------------------------------------------
    //ボタンのコントロール
    //----------------------------------------------
    protected void btnControl() {
        // Each menu item copies its button's enabled state after the button is set, keeping key
        // and menu in step.
        btnF3.setEnabled(isF3enabled());
        meiDelete.setEnabled(btnF3.isEnabled());
        btnF7.setEnabled(isF7enabled());
        meiTorikeshi.setEnabled(btnF7.isEnabled());
        btnF8.setEnabled(isF8enabled());
        meiToroku.setEnabled(btnF8.isEnabled());
    }

    /**
     * MyArray is stopped and terminated before the frame itself is disposed.
     */
    public void dispose() {
        MyArray.stopReceiving();
        MyArray.terminateMst();
        super.dispose();
    }
}
