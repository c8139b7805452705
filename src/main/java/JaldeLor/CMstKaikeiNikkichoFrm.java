/*
 * Runs a Swing maintenance frame that edits one CKaikeiNikkiMst. The display button loads it from
 * the server through the CMstArray and splits its entries by ShushiKbn into two
 * CKamokuHojoListModel lists, 1 for Nyukin and 2 for Shukkin. A tree of CKamokuRec and
 * CHojokamokuRec nodes supplies records, which reach the visible list through buttons,
 * double-clicks and drag and drop carrying an XML string; the up and down buttons reorder rows.
 * CurrentShushikbn chooses which list the buttons and auto-scroll act on, and IsHyoji gates the
 * buttons. Register rebuilds Msts from both lists and sends it with updateMst; cancel, close and
 * display first go through assureModify.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcList;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CAcTree;
import AlnoVel.CAcWait;
import AlnoVel.CAutoScrollKanri;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CMstArray;
import AcData.CRefHojokamokuTree;
import AcData.CRefKamokuTree;
import AcData.CRefTables;
import AcData.MstRec.CKaikeiNikkiMst;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CSjis;
import CmData.CXmlIO;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.Writer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 *
 * 会計日記帳メンテナンス画面
 *
 */
public class CMstKaikeiNikkichoFrm extends CJaldeLorFrm {

	JPanel contentPane;
    /**
     * Root entry panel: setEntryFrmItems registers it, and its changeMode and setModeSensitive
     * calls decide whether the entry area accepts input.
     */
    protected CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();
    CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    //マスタ
    protected CMstArray MyArray;
    //表示ボタン
    CAcButton btnHyoji = new CAcButton();
    JLabel lbl1 = new JLabel();

    //使用科目リスト用
    CAcList lstKamokuHojoNyukin = new CAcList();
    /**
     * Shares the exact bounds of the Shukkin pane set in jbInit, so KirikaeShushi must hide one
     * pane whenever it shows the other.
     */
    CAcScrollPane scpSelectedKamokuHojoNyukin = new CAcScrollPane();

    //使用科目リスト用
    CAcList lstKamokuHojoShukkin = new CAcList();
    /**
     * Placed on top of the Nyukin pane; only the pane matching CurrentShushikbn is visible.
     */
    CAcScrollPane scpSelectedKamokuHojoShukkin = new CAcScrollPane();

    //科目/補助科目ラベル
    JLabel lbl2 = new JLabel();

    //使用可能科目/補助科目リスト用
    CAcTree treKamokuHojo = new CAcTree();
    /**
     * Holds the tree of selectable records; its model stays null until a display succeeds.
     */
    CAcScrollPane scptreKamokuHojoHojo = new CAcScrollPane();
    //使用科目のモデル
    private CKamokuHojoListModel ListModelNyukin;
    //使用科目のモデル
    private CKamokuHojoListModel ListModelShukkin;
    //現在表示している収支区分(0:未表示  1:入金  2:出金)
    private int CurrentShushikbn = 0;

    //追加ボタン
    CAcButton btnAdd = new CAcButton();
    //削除ボタン
    CAcButton btnRemove = new CAcButton();
    //リスト上部へボタン
    CAcButton btnListUp = new CAcButton();
    //リスト下部へボタン
    CAcButton btnListDown = new CAcButton();
    //入金トグルボタン
    CAcToggleButton tgbNyukin = new CAcToggleButton();
    //出金トグルボタン
    CAcToggleButton tgbShukkin = new CAcToggleButton();
    //ボタングループ
    CButtonGroup grpKirikae = new CButtonGroup();

    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenu menEdit = new JMenu();
    JMenu menHelp = new JMenu();
    JMenuItem meiClose = new JMenuItem();
    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiPrint = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();
    JMenuItem meiHelp = new JMenuItem();

    //科目科目ツリー
    CRefKamokuTree RefKamokuTree;
    //補助科目ツリー
    CRefHojokamokuTree RefHojoKamokuTree;
    //科目科目グループ有情報リスト
    CRefArray KamokugrpArray;
    //科目情報リスト
    CRefArray KamokuArray;

    int cntRead = 0;

    //メンテナンスインスタンス
    private CKaikeiNikkiMst KaikeiNikkiMst;

    //ツリーからの選択によるリストの選択イベントかどうか
    boolean SelectionFromTree = false;
    //リストからの選択によるツリーの選択イベントかどうか
    boolean SelectionFromList = false;

    //リストボックスをドラッグした場合にスクロールするためのインスタンス
    //(スクロール方向 0:なし 1:上 2:下)
    private CAutoScrollKanri mScrollKanri = new CAutoScrollKanri(new CAutoScrollKanri.CAutoScrollListener() {
        // Decides the auto-scroll direction from the pointer row. In a 30-row list showing rows 5
        // to 14, a pointer on row 5 gives 1 (up), on row 14 gives 2 (down), on row 9 gives 0. Rows
        // 0 and 29 give 0 because nothing lies beyond them.
        public int scrollable(Point location) {
            CAcList list = getActiveList();
            int selIdx = list.locationToIndex(location);
            int size = list.getModel().getSize();

            if ((selIdx == 0) || (selIdx == (size - 1))) {
                return 0;

            } else if (selIdx <= list.getFirstVisibleIndex()) {
                return 1;

            } else if (selIdx >= list.getLastVisibleIndex()) {
                return 2;

            }
            return 0;

        }

        // Reports whether a further scroll step is possible: up needs a hidden row above the first
        // visible one, down needs a hidden row below the last visible one.
        public boolean scrollable(int upOrDown) {

            CAcList list = getActiveList();
            switch (upOrDown) {

                case 1 :
                    return list.getFirstVisibleIndex() != 0;

                case 2 :
                    return list.getLastVisibleIndex() != (list.getModel().getSize() - 1);
            }
            return false;
        }

        // Scrolls by exactly one row per call, by asking the list to reveal the row just outside
        // the visible range.
        public void scroll(int upOrDown) {
            CAcList list = getActiveList();
            switch (upOrDown) {

                case 1 :
                    list.ensureIndexIsVisible(list.getFirstVisibleIndex() - 1);
                    break;

                case 2 :
                    list.ensureIndexIsVisible(list.getLastVisibleIndex() + 1);
                    break;

                default :
            }
        }
    });

    /**
     * Shared static instances; the drag sources, transferables and drop targets all compare
     * flavors against these two objects by reference.
     */
    private static CMyTreeDataFlavor myTreeFlavor = new CMyTreeDataFlavor();
    private static CMyListDataFlavor myListFlavor = new CMyListDataFlavor();

    //コンストラクタ
    public CMstKaikeiNikkichoFrm() throws CAcInstanceException {
        // The constructor builds the master array, hooks its listener, initialises it, then builds
        // and sets up the UI, in that order.
        try {

            // MyArray must exist before myArrayListenerShori, which registers a listener on it.
            MyArray = new CMstArray();
            myArrayListenerShori();

            enableEvents(AWTEvent.WINDOW_EVENT_MASK);
            MyArray.initializeMst();
            MyArray.init(1074, COperationInfo.getPgID(this));
            jbInit();
            // Runs after jbInit, once every component has been added to pnlFG.
            pnlFG.setup();
        } catch (CAcException e) {
            // Only CAcException aborts construction, wrapped as CAcInstanceException for the
            // caller.
            throw new CAcInstanceException(e);
        } catch (Exception e) {
            // Other exceptions are printed and the constructor still returns, possibly with a
            // partly built frame.
            e.printStackTrace();
        }
    }

    //コンポーネントの初期化
    public void jbInit() throws Exception {
        // Uses null layouts throughout, so every component is placed by fixed bounds; the frame is
        // not resizable to keep those bounds valid.
        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(null);
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        this.setSize(new Dimension(1024, 742));
        this.setResizable(false);
        this.setTitle("会計日記帳マスタ登録");
        pnlFG.setBodyInterval(20);
        pnlFG.setBounds(new Rectangle(-4, 0, 1028, 743));
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFG.setOpaque(true);
        pnlFG.setLayout(null);
        pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGHdSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGHdSub.setOpaque(true);
        pnlFGHdSub.setBounds(new Rectangle(10, 42, 1006, 42));
        pnlFGHdSub.setLayout(null);
        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGSub.setBounds(new Rectangle(0, 90, 1019, 531));
        pnlFGSub.setLayout(null);
        pnlFGBdSub.setBounds(new Rectangle(10, 0, 1008, 526));
        pnlFGBdSub.setLayout(null);
        pnlFGBdSub.setOpaque(true);
        pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);
        btnHyoji.setText("表示");
        btnHyoji.setFont(CAcConstant.FONT_CHAR);
        btnHyoji.setOpaque(true);
        btnHyoji.setMargin(new Insets(2, 0, 2, 0));
        btnHyoji.setBounds(new Rectangle(88, 6, 111, 29));
        btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        tgbNyukin.setText("入金");
        tgbNyukin.setFont(CAcConstant.FONT_CHAR);
        tgbNyukin.setOpaque(true);
        tgbNyukin.setMargin(new Insets(2, 0, 2, 0));
        tgbNyukin.setBounds(new Rectangle(240, 5, 100, 25));
        tgbNyukin.setForeground(Color.white);
        tgbNyukin.setBackground(CAcConstantMst.COLOR_IDO_1);
        tgbShukkin.setText("出金");
        tgbShukkin.setFont(CAcConstant.FONT_CHAR);
        tgbShukkin.setOpaque(true);
        tgbShukkin.setMargin(new Insets(2, 0, 2, 0));
        tgbShukkin.setBounds(new Rectangle(345, 5, 100, 25));
        tgbShukkin.setForeground(Color.white);
        tgbShukkin.setBackground(CAcConstantMst.COLOR_IDO_1);
        lbl1.setText("使用する科目/補助科目");
        lbl1.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl1.setHorizontalAlignment(SwingConstants.LEFT);
        lbl1.setBounds(new Rectangle(92, 10, 183, 21));
        lbl1.setPreferredSize(new Dimension(72, 17));
        lbl1.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        lbl1.setOpaque(false);
        lstKamokuHojoShukkin.setCellRenderer(new CMyKamokuHojoListCell());
        lstKamokuHojoNyukin.setCellRenderer(new CMyKamokuHojoListCell());
        // idx is the fixed row height in pixels shared by both lists.
        int idx = 20;
        lstKamokuHojoNyukin.setFixedCellHeight(idx);
        lstKamokuHojoShukkin.setFixedCellHeight(idx);
        // Sizes the panes to 23 rows: 20 * 23 + 4 = 464 pixels, the extra 4 leaving room for the
        // border.
        int height = idx * 23 + 4;
        // Both list panes get the same rectangle; they are stacked and toggled by visibility
        // rather than laid out side by side.
        scpSelectedKamokuHojoNyukin.setBounds(new Rectangle(88, 37, 359, height));
        scpSelectedKamokuHojoShukkin.setBounds(new Rectangle(88, 37, 359, height));
        scptreKamokuHojoHojo.setBounds(new Rectangle(560, 37, 359, height));
        btnAdd.setText("←");
        btnAdd.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnAdd.setBackground(CAcConstantMst.COLOR_IDO_1);
        btnAdd.setBounds(new Rectangle(457, 147, 87, 27));
        btnAdd.setMargin(new Insets(2, 0, 2, 0));
        btnAdd.setOpaque(true);
        btnAdd.setFont(CAcConstant.FONT_CHAR);
        btnAdd.setBackground(new Color(165, 129, 182));
        btnAdd.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnRemove.setText("→");
        btnRemove.setBackground(new Color(165, 129, 182));
        btnRemove.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnRemove.setBounds(new Rectangle(457, 289, 87, 27));
        btnRemove.setMargin(new Insets(2, 0, 2, 0));
        btnRemove.setSelected(false);
        btnRemove.setOpaque(true);
        btnRemove.setFont(CAcConstant.FONT_CHAR);
        btnListUp.setText("↑");
        btnListUp.setBounds(new Rectangle(460, 412, 30, 40));
        btnListUp.setMargin(new Insets(2, 0, 2, 0));
        btnListUp.setOpaque(true);
        btnListUp.setFont(CAcConstant.FONT_CHAR);
        btnListUp.setBackground(new Color(165, 129, 182));
        btnListUp.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnListUp.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnListUp.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnListDown.setText("↓");
        btnListDown.setBounds(new Rectangle(460, 462, 30, 40));
        btnListDown.setMargin(new Insets(2, 0, 2, 0));
        btnListDown.setOpaque(true);
        btnListDown.setFont(CAcConstant.FONT_CHAR);
        btnListDown.setBackground(new Color(165, 129, 182));
        btnListDown.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnListDown.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnListDown.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        lbl2.setText("科目/補助科目リスト");
        lbl2.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        lbl2.setOpaque(false);
        lbl2.setBounds(new Rectangle(563, 10, 356, 21));
        lbl2.setHorizontalAlignment(SwingConstants.LEFT);
        lbl2.setFont(CAcConstant.FONT_BODYLITERAL);
        // A double-click in the tree adds the record to the active list; a selection change only
        // refreshes the add button.
        treKamokuHojo.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                treKamokuHojo_mousePressed(e);
            }
        });
        treKamokuHojo.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                treKamokuHojo_valueChanged(e);
            }
        });
        // A double-click in either list removes the selected rows; selection changes refresh the
        // up, down and remove buttons.
        lstKamokuHojoNyukin.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                lstKamokuHojoNyukin_mouseClicked(e);
            }
        });
        lstKamokuHojoNyukin.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                lstKamokuHojoNyukin_valueChanged(e);
            }
        });
        lstKamokuHojoShukkin.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                lstKamokuHojoShukkin_mouseClicked(e);
            }
        });
        lstKamokuHojoShukkin.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                lstKamokuHojoShukkin_valueChanged(e);
            }
        });

        //メニューの設定
        menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.setText("終了（X）");
        meiClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });
        meiToroku.setMnemonic('S');
        meiToroku.setText("登録（S）");
        meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
        // Ctrl+S triggers the same registration path as the F8 button.
        meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK, false));
        meiToroku.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiToroku_actionPerformed(e);
            }
        });
        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setText("取消（K）");
        meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTorikeshi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTorikeshi_actionPerformed(e);
            }
        });
        menEdit.setMnemonic('E');
        menEdit.setText("編集（E）");
        menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.setText("ヘルプ（H）");
        meiHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
            }
        });
        menHelp.setMnemonic('H');
        menHelp.setText("ヘルプ（H）");
        menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

        //ボタンの設定
        grpKirikae.add(tgbNyukin, true);
        grpKirikae.add(tgbShukkin, false);

        //コンポジットのつなぎこみ
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGHdSub, null);
        pnlFGHdSub.add(btnHyoji, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlFGBdSub, null);
        pnlFGBdSub.add(lbl1, null);
        pnlFGBdSub.add(lbl2, null);
        pnlFGBdSub.add(tgbNyukin, null);
        pnlFGBdSub.add(tgbShukkin, null);
        scpSelectedKamokuHojoNyukin.getViewport().add(lstKamokuHojoNyukin, null);
        pnlFGBdSub.add(scpSelectedKamokuHojoNyukin, null);
        scpSelectedKamokuHojoShukkin.getViewport().add(lstKamokuHojoShukkin, null);
        pnlFGBdSub.add(scpSelectedKamokuHojoShukkin, null);
        pnlFGBdSub.add(btnAdd, null);
        pnlFGBdSub.add(btnRemove, null);
        pnlFGBdSub.add(btnListUp, null);
        pnlFGBdSub.add(btnListDown, null);
        scptreKamokuHojoHojo.getViewport().add(treKamokuHojo, null);
        pnlFGBdSub.add(scptreKamokuHojoHojo, null);
        menFile.add(meiToroku);
        menFile.add(meiClose);
        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menHelp);
        this.setJMenuBar(jMenuBar1);
        menEdit.add(meiTorikeshi);
        menHelp.add(meiHelp);

        //フレームにエントリー情報を設定する
        setEntryFrmItems(pnlFG, 0, 1, btnHyoji, btnAdd);

        //フレームにリスナを設定する
        addListeners();

        //各入力用ボディー内のコンポーネントの背景色と状態設定
        // 下から２段以外濃色
        pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);
        // コンポジットを有効化/無効化可能な状態に変更する
        pnlFG.setModeSensitive(true);
        // 無効表示する
        pnlFG.changeMode(false, null);

        // A freshly opened frame has nothing to save, so assureModify will not prompt.
        setModified(false);

        //科目グループ配列、科目配列を取得する
        KamokugrpArray = CRefTables.getKamokuGrp();
        // The reference tables are read once here and reused to build a new tree model on every
        // display.
        KamokuArray = CRefTables.getKamoku();

        //ツリーのモデルを設定する
        treKamokuHojo.setModel(null);

        //エントリー画面無効化,ボタン
        IsHyoji = false;
        setEnabledFrame(false);
        setEnabledUpDownButton();
        setEnabledAddButton();
        setEnabledRemoveButton();

        //ツリーのドラッグソース・ターゲットを登録する
        new CTreeDragSource(treKamokuHojo, DnDConstants.ACTION_COPY);
        new CTreeDropTarget(treKamokuHojo);

        //リストのドラッグソース・ドロップターゲットを登録する
        new CListDragSource(lstKamokuHojoNyukin, DnDConstants.ACTION_MOVE | DnDConstants.ACTION_COPY);
        new CListDragSource(lstKamokuHojoShukkin, DnDConstants.ACTION_MOVE | DnDConstants.ACTION_COPY);
        new CListDropTarget(lstKamokuHojoNyukin);
        new CListDropTarget(lstKamokuHojoShukkin);
    }

    /**
     * 表題設定処理
     * @basetag other
     */
    protected void setTitleLabels() {

        // Shows the frame title in the title label before the base class completes its own title
        // setup.
        lblTitle.setText(this.getTitle());
        super.setTitleLabels();
        setMstFrame();

    }

    /**
     * 表示するファンクションボタンの設定
     * <p>
     *
     * 無効のファンクションボタンは以下の様に設定する。<br>
     *
     *
     * @basetag setting
     */
    protected void setFunctionButton() {

        setEnabledFunctionButton(btnF2);
        setEnabledFunctionButton(btnF3);
        setEnabledFunctionButton(btnF4);
        setEnabledFunctionButton(btnF5);
        setEnabledFunctionButton(btnF6);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF11);

        super.setFunctionButton();
    }

    /**
     * ウィンドウイベント処理
     * @basetag other
     */
    protected void processWindowEvent(WindowEvent e) {
        //クローズ時処理
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            // Window closing is handled here and not passed on to the superclass; the frame is
            // disposed only when assureModify agrees.
            clearSelectedLine();

            if (assureModify()) {
                this.dispose();
            }
        } else {
            super.processWindowEvent(e);
        }
    }

    //レコード移動ボタン移動イベント処理（未使用）
    void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        onScrollBarChanged(e);
    }

    //登録メニュー押下イベント処理
    void meiToroku_actionPerformed(ActionEvent e) {
        btnF8_actionPerformed(null);
    }

    //終了メニュー押下イベント処理
    void meiClose_actionPerformed(ActionEvent e) {
        btnF12_actionPerformed(null);
    }

    //取消メニュー押下イベント処理
    void meiTorikeshi_actionPerformed(ActionEvent e) {
        btnF7_actionPerformed(null);
    }

    //ヘルプメニュー押下イベント処理
    void meiHelp_actionPerformed(ActionEvent e) {
        btnF1_actionPerformed(null);
    }

    //表示イベント処理
    public void show() {
        super.show();
    }

    /**
     * コントロールに入った時の処理
     * @param e コントロールに入った時通知
     */
    protected JComponent onEnteredShori(SyreLiaEvent e) {

        // Sets NextCompo according to which control was entered, then lets the superclass finish
        // the focus handling with that target.
        if (e.Source == btnHyoji) {
            //表示
            // After a display, focus goes to the tree.
            NextCompo = treKamokuHojo;
            // NextCompo points to the tree first; btnHyoji_entered resets it to the display button
            // when the user declines or the load fails.
            btnHyoji_entered(e);

        } else if (e.Source == btnAdd) {
            //追加ボタン
            btnAdd_entered();
            NextCompo = btnAdd;

        } else if (e.Source == btnRemove) {
            //削除ボタン
            if (btnRemove_entered()) {
                NextCompo = btnRemove;
            } else {
                NextCompo = btnAdd;
            }

        } else if (e.Source == tgbNyukin) {
            //入金ボタン
            tgbNyukin_entered();
            NextCompo = lstKamokuHojoNyukin;

        } else if (e.Source == tgbShukkin) {
            //出金ボタン
            tgbShukkin_entered();
            NextCompo = lstKamokuHojoShukkin;

        } else if (e.Source == btnListUp) {
            //リスト上へボタン
            NextCompo = btnListUp_entered();

        } else if (e.Source == btnListDown) {
            //リスト下へボタン
            NextCompo = btnListDown_entered();
        }
        return super.onEnteredShori(e);
    }
    /**
     * リスト上部へボタン押下処理
     * @param なし
     */
    private JComponent btnListUp_entered() {

    	// Moves each selected row of the active list up by one place and keeps those rows
    	// selected.
    	int[] sels;
    	CAcList list = null;
        CAcButton forcus = btnListUp;

        //現在表示している収支区分により処理を変える
        switch (CurrentShushikbn) {

            case 1 :
                // 入金時
                list = lstKamokuHojoNyukin;
                break;

            case 2 :
                // 出金時
                list = lstKamokuHojoShukkin;
                break;

            default :
        }

        //選択されたレコードをリスト中で上に移動する
        sels = list.getSelectedIndices();
        int[] indexs = new int[sels.length];
        int minIndex = Integer.MAX_VALUE;

        // Indices are processed in ascending order so a block moves together: selections {2,3}
        // swap 2 to 1, then 3 to 2, giving {1,2}. A row already at 0 stays at 0 because swapUp
        // refuses to move it.
        for (int i = 0; i < sels.length; i++) {
            indexs[i] = ((CKamokuHojoListModel)list.getModel()).swapUp(sels[i]);
            if (minIndex > indexs[i]) {
                minIndex = indexs[i];
            }

            // Once a selected row reaches the top, up is no longer possible, so focus is handed to
            // the down button.
            if (indexs[i] == 0) {
                forcus = btnListDown;
            }
        }
        // The list is re-selected on the new indices and scrolled so the highest moved row shows.
        list.setSelectedIndices(indexs);
        list.ensureIndexIsVisible(minIndex);

        setModified(true);
        //保存ボタンの制御
        btnControl();
        return forcus;
    }
    /**
     * リスト下部へボタン押下処理
     * @param なし
     */
    private JComponent btnListDown_entered() {

    	// Moves each selected row of the active list down by one place, the mirror of
    	// btnListUp_entered.
    	int[] sels;
    	CAcList list = null;
        CAcButton forcus = btnListDown;

        //現在表示している収支区分により処理を変える
        switch (CurrentShushikbn) {

            case 1 :
                list = lstKamokuHojoNyukin;
                break;

            case 2 :
                list = lstKamokuHojoShukkin;
                break;

            default :
        }

        //選択されたレコードをリスト中で下に移動する
        sels = list.getSelectedIndices();
        int[] indexs = new int[sels.length];
        int maxIndex = Integer.MIN_VALUE;

        int size = list.getModel().getSize();
        // Works from the last selection backwards so the lower row moves first: in a list of 4,
        // selections {1,2} become 2 to 3, then 1 to 2, giving {2,3}.
        for (int i = sels.length - 1; i >= 0; i--) {
            indexs[i] = ((CKamokuHojoListModel)list.getModel()).swapDown(sels[i]);

            if (maxIndex < indexs[i]) {
                maxIndex = indexs[i];
            }
            // A row landing on size - 1 can move no further down, so focus goes to the up button;
            // with size 4 that is index 3.
            if (indexs[i] == size - 1) {
                forcus = btnListUp;
            }
        }
        list.setSelectedIndices(indexs);
        list.ensureIndexIsVisible(maxIndex);
        setModified(true);
        //保存ボタンの制御
        btnControl();
        return forcus;
    }
    /**
     * 入金ボタン押下処理
     * @param なし
     */
    private void tgbNyukin_entered() {

        //すでに同じボタンが選択されているならば何もしない
        if (CurrentShushikbn == 1) {
            // Reselecting the side already shown skips KirikaeShushi and its list refresh.
            return;
        }
        KirikaeShushi(1);
    }

    /**
     * 出金ボタン押下処理
     * @param なし
     */
    private void tgbShukkin_entered() {

        //すでに同じボタンが選択されているならば何もしない
        if (CurrentShushikbn == 2) {
            return;
        }
        KirikaeShushi(2);
    }

    /**
     * フォーカス取得処理
     * @param e コントロールに入った時通知
     */
    protected void onFocusGetShori(SyreLiaEvent e) {

        // Refreshes the cancel and register buttons each time a control gains focus.
        super.onFocusGetShori(e);
        //保存ボタンの制御
        btnControl();
    }

    /**
     * 画面確認時処理
     * @param e 画面確認時通知
     */
    protected void onConfirmShori(SyreLiaEvent e) {
        super.onConfirmShori(e);
    }

    /**
     * データに変更があった時の処理
     * @param e データに変更があった時通知
     */
    protected void onChangedShori(SyreLiaEvent e) {

        // The single & evaluates both operands; only the first change with a non-negative Index
        // marks the screen modified, later changes find isModified already true.
        if (!isModified() & e.Index >= 0) {
            setModified(true);
            //保存ボタンの制御
            btnControl();
        }
    }

    //ポイントするコンポーネントを設定する
    protected void setFieldToPaint() {
        // Clears the start and end components set by the superclass so no field range is marked
        // for painting.
        super.setFieldToPaint();

        pnlFG.SttCompo = null;
        pnlFG.EndCompo = null;
        pnlFG.MinIndex = 0;
    }

    /**
     * キーが押された時の処理
     * @param e キーが押された時状態保存用
     */
    protected void this_keyPressed(KeyEvent e) {
        // After each key press the cancel and register buttons are recomputed, since the key may
        // have changed data.
        super.this_keyPressed(e, 0, 0);

        //保存ボタンの制御
        btnControl();
    }

    /**
     * セットが可能かどうか返す
     * @param e イベント
     */
    protected boolean isCurrentSet(SyreLiaEvent e) {
        return true;
    }

    /**
     * リソースを開放する
     */
    public void dispose() {

        // 排他ロック解除
        MyArray.stopReceiving();
        // マスタを終了する
        MyArray.terminateMst();
        // The base dispose runs only after MyArray has stopped receiving and its master has been
        // terminated.
        super.dispose();
    }

    /**
     * 取消ボタン選択時の処理
     * @param e 取消ボタン選択時通知
     */
    protected void btnF7_actionPerformed(ActionEvent e) {

        // Cancel: if the user keeps unsaved changes the focus returns to where it was; otherwise
        // the lock is released, the screen cleared and focus put on the display button.
        clearSelectedLine();

        if (!assureModify()) {
            getCurrentCompo().requestFocus();
            return;
        }

        //排他ロック解除
        releaseLock();

        //エントリー領域をクリアする
        clearScreen();

        // After clearing, the display button is the only enabled entry control, so focus goes
        // there.
        btnHyoji.requestFocus();
    }

    /**
     * 登録ボタン選択時の処理
     * @param e 登録ボタン選択時通知
     */
    protected void btnF8_actionPerformed(ActionEvent e) {

        // Register: focus is forced onto the current component so pending input is saved, the user
        // confirms, the lists are copied into KaikeiNikkiMst, and updateMst runs inside a CAcWait.
        clearSelectedLine();
        //どのコンポジットにもエントリーしていない場合があるので
        //データ保存処理のためにカレントにフォーカス
        getCurrentCompo().requestFocus();

        //登録確認
        if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
            return;
        }

        //入力項目をレコードに保存する
        upDateKaikeiNikkiMst();
        //画面→登録処理
        CatchEx = null;
        super.setWaitCursor();
        new CAcWait(this, CMessages.getMessage(58), null) {
            public void execute() {
                try {
                    //登録実行
                    CMstKaikeiNikkichoFrm.this.MyArray.updateMst(KaikeiNikkiMst);

                } catch (CAcException ex) {
                    // An update failure is only recorded here and reported after the wait ends.
                    CatchEx = ex;
                }
            }
        }.go();

        Object ret = null;
        // The normal cursor is restored before the error check so it comes back on both paths.
        super.setNormalCursor();

        //例外時処理
        if (CatchEx != null) {
            // On failure the screen stays modified, so the user can retry or cancel.
            CMsgBox.show(this.getFrame(), CatchEx);
            return;
        }
        // After a successful update the screen counts as saved and further registrations act in
        // modify mode.
        setModified(false);
        ExecMode = MODE_MODIFY;
    }

    /**
     * 会計日記帳マスタインスタンスの更新を行う<br>
     * 
     */
    private void upDateKaikeiNikkiMst() {

        // Rebuilds Msts as one array, Nyukin rows first and Shukkin rows after, each in list
        // order. With 3 Nyukin and 2 Shukkin rows, indices 0 to 2 get ShushiKbn 1 and indices 3
        // and 4 get ShushiKbn 2.
        int nyukinCnt = ListModelNyukin.KamokuHojoRecs.size();
        int shukkinCnt = ListModelShukkin.KamokuHojoRecs.size();
        KaikeiNikkiMst.Msts = new CKaikeiNikkiMst[nyukinCnt + shukkinCnt];

        Vector nyukinkamokuHojoRecs = ListModelNyukin.KamokuHojoRecs;

        // The list order becomes the stored order, which addFromMstArrayToListModel reproduces on
        // the next display.
        for (int idx = 0; idx < nyukinCnt; idx++) {

            CKamokuHojoRec nyukinkamokuHojo = (CKamokuHojoRec)nyukinkamokuHojoRecs.get(idx);
            KaikeiNikkiMst.Msts[idx] = createMstFromKamokuHojoRec(1, nyukinkamokuHojo);

        }

        Vector shukkinkamokuHojoRecs = ListModelShukkin.KamokuHojoRecs;

        // idx runs over the second part of Msts while idx - nyukinCnt indexes the Shukkin list
        // from 0.
        for (int idx = nyukinCnt; idx < nyukinCnt + shukkinCnt; idx++) {

            CKamokuHojoRec shukkinkamokuHojo = (CKamokuHojoRec)shukkinkamokuHojoRecs.get(idx - nyukinCnt);
            KaikeiNikkiMst.Msts[idx] = createMstFromKamokuHojoRec(2, shukkinkamokuHojo);

        }

    }

    /**
     * Builds one master entry from a list row; only ShushiKbn, KamokuID and HojoID are filled.
     */
    private CKaikeiNikkiMst createMstFromKamokuHojoRec(int shushikbn, CKamokuHojoRec rec) {
        CKaikeiNikkiMst ret = new CKaikeiNikkiMst();
        ret = new CKaikeiNikkiMst();
        ret.ShushiKbn = shushikbn;
        ret.KamokuID = rec.kamokuRec.ID;
        // A row with no hojo record stores a null HojoID, which the list model treats the same as
        // an empty one.
        ret.HojoID = rec.hojoRec == null ? null : rec.hojoRec.ID;

        return ret;
    }

    /**
     * 終了ボタン選択時の処理
     * @param e 終了ボタン選択時通知
     */
    protected void btnF12_actionPerformed(ActionEvent e) {

        // Close: disposes only when assureModify allows it, else returns focus to the current
        // component.
        clearSelectedLine();
        if (assureModify()) {
            this.dispose();
        } else {
            getCurrentCompo().requestFocus();
        }
    }

    /**
     * 表示ボタン押下時処理
     * @param e コントロールに入った時通知
     */
    private void btnHyoji_entered(SyreLiaEvent e) {

        // If the user keeps unsaved edits, the display is abandoned and focus stays on the display
        // button.
        if (!assureModify()) {
            NextCompo = btnHyoji;
            return;
        }

        readMyArrayfromSvr();

    }

    /**
     * サーバーからデータを読み込む処理
     */
    private void readMyArrayfromSvr() {

        // Moves focus onto the add button before the load starts.
        btnAdd.requestFocus();

        // Loads the master in a CAcWait, then builds fresh tree and list models, fills the lists
        // from the master and enables the entry area.
        CatchEx = null;
        super.setStartThread();
        // Inside the wait the previous lock is released before getMst asks the server for the
        // master.
        new CAcWait(this, CMessages.getMessage(57), null) {
            public void execute() {

                // 排他ロック解除
                releaseLock();
                try {
                     //データ取得開始
                    KaikeiNikkiMst = (CKaikeiNikkiMst)CMstKaikeiNikkichoFrm.this.MyArray.getMst((String)null);

                } catch (CAcException ex) {
                    CatchEx = ex;
                }
            }
        }.go();

        Object ret = null;

        //例外時処理
        if (CatchEx != null) {

            // Only this message number lets the display go on, with a new empty master.
            if (CatchEx.MsgNo != 4194339) {
                //レコードがなし以外の時エラーメッセージ表示
                CMsgBox.show(this.getFrame(), CatchEx);

                super.setEndThread();
                //ポインターを表示ボタンにもってく
                NextCompo = btnHyoji;
                return;
            }
            // For the message number accepted above, the null master is replaced by a new empty
            // one further down, so an empty screen is shown.
            KaikeiNikkiMst = null;
        }

        // Ends the thread state directly unless MyArray is still receiving, in which case the
        // reading state is ended instead.
        if (!MyArray.isReceiving()) {
            super.setEndThread();
        } else {
            super.setEndReading();
        }

        // A null result, whether from the server or the accepted error, becomes an empty master
        // whose Msts is null, which addFromMstArrayToListModel reads as length 0.
        if (KaikeiNikkiMst == null) {
            KaikeiNikkiMst = new CKaikeiNikkiMst();
        }

        //ツリーのモデルをセットする
        RefKamokuTree = new CRefKamokuTree(KamokugrpArray, KamokuArray, false, (CDateRec)null);
        // The tree model wraps a fresh CRefKamokuTree, so each display rebuilds the tree from the
        // cached reference tables.
        RefHojoKamokuTree = new CRefHojokamokuTree(false, (CDateRec)null, true, null, false, RefKamokuTree);
        treKamokuHojo.setModel(RefHojoKamokuTree);

        //使用科目リストのモデルをセット
        ListModelNyukin = new CKamokuHojoListModel();
        ListModelShukkin = new CKamokuHojoListModel();
        lstKamokuHojoNyukin.setModel(ListModelNyukin);
        // Models are attached before they are filled, so each insertion's tellChanged reaches the
        // list's listener.
        lstKamokuHojoShukkin.setModel(ListModelShukkin);

        //マスタ内のレコードを、リストモデルに追加する
        addFromMstArrayToListModel(1);
        addFromMstArrayToListModel(2);

        //入金ボタンを押下する
        grpKirikae.setSelected(tgbNyukin);
        // If CurrentShushikbn is already 1 from an earlier display, tgbNyukin_entered returns at
        // once and the button states are refreshed below instead.
        tgbNyukin_entered();

        // From here on the helpers see the screen as displayed and enable the buttons that apply.
        IsHyoji = true;
        ExecMode = MODE_MODIFY;
        //エントリー画面有効化,ボタン
        setEnabledFrame(true);
        setEnabledUpDownButton();
        setEnabledAddButton();
        setEnabledRemoveButton();

        //カレントに
        treKamokuHojo.requestFocus();
    }

    /**
     * 収支区分切替処理
     * @param shushikbn 切替したい収支区分
     */
    private void KirikaeShushi(int shushikbn) {

        // Shows the list of the requested side, hides the other, records the side, and refreshes
        // the button states; a value other than 1 or 2 changes no list.
        switch (shushikbn) {

            case 1 :

                //リストを表示する
                scpSelectedKamokuHojoNyukin.setVisible(true);
                lstKamokuHojoNyukin.setVisible(true);
                scpSelectedKamokuHojoShukkin.setVisible(false);
                lstKamokuHojoShukkin.setVisible(false);

                // CurrentShushikbn must be set before the list handler runs, because the helpers
                // it calls pick their list from it.
                CurrentShushikbn = 1;

                //リストの選択イベントを発生させる
                lstKamokuHojoNyukin_valueChanged(null);
                break;

            case 2 :

                scpSelectedKamokuHojoShukkin.setVisible(true);
                lstKamokuHojoShukkin.setVisible(true);
                scpSelectedKamokuHojoNyukin.setVisible(false);
                lstKamokuHojoNyukin.setVisible(false);

                CurrentShushikbn = 2;

                //リストの選択イベントを発生させる
                lstKamokuHojoShukkin_valueChanged(null);
                break;

            default :
        }
        // The up, down, add and remove buttons are recomputed for the side now shown.
        setEnabledUpDownButton();
        setEnabledAddButton();
        setEnabledRemoveButton();
    }

    /**
     * マスタ内のデータをリストモデルに格納する
     * @param shushikbn　追加する収支区分
     */
    private void addFromMstArrayToListModel(int shushikbn) {

        // Copies the master entries of one side into its list model, keeping their stored order.
        CKamokuHojoListModel mod = null;

        switch (shushikbn) {

            case 1 :

                mod = this.ListModelNyukin;
                break;

            case 2 :

                mod = this.ListModelShukkin;
                break;

            default :
        }

        int aLength;

        // A master with no entries yields an empty list instead of failing.
        aLength = (KaikeiNikkiMst.Msts == null) ? 0 :
            KaikeiNikkiMst.Msts.length;
        int insIdx = 0;

        for (int i = 0; i < aLength; i++) {

            // Entries of the other side are skipped; they are loaded by the call for that side.
            if (KaikeiNikkiMst.Msts[i].ShushiKbn != shushikbn) {
                continue;
            }
            // insIdx advances only when add returns 0. Entries already listed (1) or no longer
            // found in the reference tables (2) are dropped, so the next valid entry still lands
            // right after the last one inserted.
            if (mod.add(insIdx, KaikeiNikkiMst.Msts[i].KamokuID, KaikeiNikkiMst.Msts[i].HojoID) == 0) {
                insIdx++;
            }

        }
    }

    /**
     * 追加ボタン押下時処理
     */
    private void btnAdd_entered() {

        // Copies the selected tree records into the active list, after its last selected row or at
        // the end, and selects them.
        if (treKamokuHojo.isSelectionEmpty()) {
            return;
        }

        TreePath[] treePaths = treKamokuHojo.getSelectionPaths();

        int selLength = treePaths.length;

        //リストを選択する
        CKamokuHojoListModel mod = null;
        CAcList lst = null;

        switch (CurrentShushikbn) {

            case 1 :

                mod = (CKamokuHojoListModel)this.lstKamokuHojoNyukin.getModel();
                lst = lstKamokuHojoNyukin;
                break;

            case 2 :

                mod = (CKamokuHojoListModel)this.lstKamokuHojoShukkin.getModel();
                lst = lstKamokuHojoShukkin;
                break;

            default :
        }

        // With list [A,B,C] and B selected, insIdx becomes 2, so adding X and Y gives [A,B,X,Y,C].
        int insIdx = lst.getModel().getSize();

        if (!lst.isSelectionEmpty()) {

            int[] sels = lst.getSelectedIndices();
            if (sels != null && sels.length != 0) {
                insIdx = sels[sels.length - 1] + 1;
            }
        }
        //選択されたツリーレコードをリストモデルに追加する
        Vector addedRecList = new Vector();

        // Only the last node of each tree path is used; group nodes that are neither CKamokuRec
        // nor CHojokamokuRec leave rt at -1 and are skipped.
        for (int i = 0; i < selLength; i++) {

            Object[] selObjects = treePaths[i].getPath();
            Object selObject = selObjects[selObjects.length - 1];

            int rt = -1;

            if (selObject instanceof CKamokuRec) {
                rt = mod.add(insIdx, ((CKamokuRec)selObject).ID, null);
                // A record already present (1) is still selected afterwards; only a record missing
                // from the reference tables (2) is left out.
                if (rt != 2) {
                    addedRecList.add(selObject);
                }
            } else if (selObject instanceof CHojokamokuRec) {
                rt = mod.add(insIdx, ((CHojokamokuRec)selObject).KamokuID, ((CHojokamokuRec)selObject).ID);
                if (rt != 2) {
                    addedRecList.add(selObject);
                }
            }

            // The insertion point moves only after a real insertion, keeping the added records in
            // tree order.
            if (rt == 0) {
                insIdx++;
            }
        }
        if (addedRecList.size() > 0) {

            //追加したレコードを選択させる
            int[] sels = new int[addedRecList.size()];
            for (int i = 0; i < sels.length; i++) {
                Object addedRec = addedRecList.get(i);

                if (addedRec instanceof CKamokuRec) {
                    sels[i] = mod.getIndexOf(((CKamokuRec)addedRec).ID, null);
                } else if (addedRec instanceof CHojokamokuRec) {
                    sels[i] = mod.getIndexOf(((CHojokamokuRec)addedRec).KamokuID, ((CHojokamokuRec)addedRec).ID);
                }
            }
            // SelectionFromTree makes both list selection handlers return at once during this
            // programmatic selection.
            this.SelectionFromTree = true;
            lst.setSelectedIndices(sels);
            this.SelectionFromTree = false;
            // Scrolls to the first record of the added set.
            lst.ensureIndexIsVisible(sels[0]);
        }
        // The remove, up and down buttons are refreshed explicitly because the list handlers were
        // suppressed above.
        setModified(true);

        //保存ボタンの制御
        btnControl();

        //リスト上へ、リスト下へボタンの制御
        setEnabledUpDownButton();
        setEnabledRemoveButton();
    }

    /**
     * 削除ボタン押下時処理
     */
    private boolean btnRemove_entered() {

        // Removes the selected rows of the active list, selects the matching nodes in the tree,
        // and returns whether the list still has a selection the remove button can act on.
        CKamokuHojoListModel mod = null;
        CAcList lst = null;
        Object[] selValues = null;

        switch (CurrentShushikbn) {

            case 1 :

                if (lstKamokuHojoNyukin.isSelectionEmpty()) {
                    return false;
                }
                selValues = lstKamokuHojoNyukin.getSelectedValues();

                mod = (CKamokuHojoListModel)this.lstKamokuHojoNyukin.getModel();
                lst = lstKamokuHojoNyukin;
                break;

            case 2 :

                if (lstKamokuHojoShukkin.isSelectionEmpty()) {
                    return false;
                }
                selValues = lstKamokuHojoShukkin.getSelectedValues();

                mod = (CKamokuHojoListModel)this.lstKamokuHojoShukkin.getModel();
                lst = lstKamokuHojoShukkin;
                break;

            default :
        }

        // A null selection array counts as zero rows.
        int selValuesLength = (selValues == null) ? 0 :
            selValues.length;

        int topSel = 0;

        // Rows are removed by ID one at a time; topSel keeps the index of the last row removed.
        for (int i = 0; i < selValuesLength; i++) {
            CKamokuHojoRec rec = (CKamokuHojoRec)selValues[i];
            topSel = mod.remove(rec.kamokuRec.ID, (rec.hojoRec == null ? null : rec.hojoRec.ID));
        }

        //ツリー内の対応するレコードを選択する
        setSelectionTree(selValues);

        //すべての選択を解除する
        lst.clearSelection();

        // After removing the row at index 0 the new first row is selected if any remain; otherwise
        // the row just above the last removed position is selected, e.g. removing index 3 selects
        // index 2.
        if (topSel == 0) {
            if (lst.getModel().getSize() > 0) {
                lst.setSelectedIndex(0);
            }
        } else {
            lst.setSelectedIndex(topSel - 1);
        }
        setModified(true);

        //保存ボタンの制御
        btnControl();
        //リスト上へ、リスト下へボタンの制御
        setEnabledUpDownButton();

        // The result tells onEnteredShori whether focus may stay on the remove button.
        return setEnabledRemoveButton();

    }

    /**
     *マスタアレーのリスナ処理<br>
     */
    protected void myArrayListenerShori() {
        // Only the close notification matters: its exception is handed to setEndThread; read
        // counts are ignored.
        MyArray.addEventListener(new IThreadListener() {
            public void onRead(int counts) {
            }

            public void onClosed(CAcException e) {
                CMstKaikeiNikkichoFrm.this.setEndThread(e);
            }
        });
    }

    /**
     *保存ボタンの制御処理<br>
     *
     */
    protected void btnControl() {

        // The menu items follow the enabled state of their function buttons, so Ctrl+S and the
        // cancel menu act only when F8 and F7 would.
        btnF7.setEnabled(isF7enabled());
        this.meiTorikeshi.setEnabled(btnF7.isEnabled());

        btnF8.setEnabled(isF8enabled());
        this.meiToroku.setEnabled(btnF8.isEnabled());
    }

    /**
     * 排他ロックを解除する
     * @return 排他ロックを掛けたデータをサーバーから解除しているかどうか
     */
    private boolean releaseLock() {

        // 排他ロック解除
        MyArray.stopReceiving();
        // stopReceiving runs first; a failure of clearAll is shown to the user and reported as
        // false.
        try {
            MyArray.clearAll();
        } catch (CAcException e) {
            CMsgBox.show(this, e);
            return false;
        }
        return true;
    }

    /**
     * エントリ画面をクリアする
     */
    private void clearScreen() {

        // Returns the screen to its pre-display state: not displayed, unmodified, ExecMode 0, no
        // tree model and fresh empty lists.
        IsHyoji = false;
        setModified(false);
        ExecMode = 0;

        //ツリーのモデルをセットする
        treKamokuHojo.setModel(null);

        //使用科目リストのモデルをセットする
        lstKamokuHojoNyukin.setModel(new CKamokuHojoListModel());
        // New empty models are assigned to both lists, so rows from the previous display cannot
        // reach a later registration.
        lstKamokuHojoShukkin.setModel(new CKamokuHojoListModel());

        //エントリー領域をクリアする（初期値取得しない状態にする）
        pnlFG.changeMode(false, null);
        //エントリー画面無効化,ボタン
        setEnabledFrame(false);
        setEnabledUpDownButton();
        setEnabledAddButton();
        setEnabledRemoveButton();

    }

    /**
     * 入金リストマウスクリック取得イベント処理
     * @param e MouseEvent
     */
    private void lstKamokuHojoNyukin_mouseClicked(MouseEvent e) {
        // A double-click acts like the remove button, whichever side is shown.
        if (e.getClickCount() >= 2) {
            //ダブルクリックしたら削除ボタンを押す
            btnRemove_entered();
        }
    }

    /**
     * 出金リストマウスクリック取得イベント処理
     * @param e MouseEvent
     */
    private void lstKamokuHojoShukkin_mouseClicked(MouseEvent e) {
        if (e.getClickCount() >= 2) {
            //ダブルクリックしたら削除ボタンを押す
            btnRemove_entered();
        }
    }

    /**
     * 入金リスト選択変更取得イベント処理
     * @param e ListSelectionEvent
     */
    private void lstKamokuHojoNyukin_valueChanged(ListSelectionEvent e) {

        // Ignored while btnAdd_entered selects added rows; otherwise the button states follow the
        // new selection.
        if (this.SelectionFromTree) {
            return;
        }

        lstValueChanged(lstKamokuHojoNyukin);
    }

    /**
     * 出金リスト選択変更取得イベント処理
     * @param e ListSelectionEvent
     */
    private void lstKamokuHojoShukkin_valueChanged(ListSelectionEvent e) {

        if (this.SelectionFromTree) {
            return;
        }

        lstValueChanged(lstKamokuHojoShukkin);
    }

    /**
     * リスト選択変更時処理
     * @param list CAcList
     */
    private void lstValueChanged(CAcList list) {

        // Refreshes the up, down and remove buttons only when the list has a selection.
        if (list.isSelectionEmpty()) {
            return;
        }

        //上下ボタンの制御
        setEnabledUpDownButton();

        //削除ボタンの制御
        setEnabledRemoveButton();

        return;
    }

    /**
     * エントリ領域の有効無効を設定する
     * <p>
     *
     * @param enabled				true：有効　false：無効
     */
    private void setEnabledFrame(boolean enabled) {

        // The display button and the entry area are enabled oppositely: before display only the
        // display button works, after display only the entry area.
        btnHyoji.setEnabled(!enabled);
        tgbNyukin.setEnabled(enabled);
        tgbShukkin.setEnabled(enabled);
        scpSelectedKamokuHojoNyukin.setEnabled(enabled);
        lstKamokuHojoNyukin.setEnabled(enabled);
        scpSelectedKamokuHojoShukkin.setEnabled(enabled);
        lstKamokuHojoShukkin.setEnabled(enabled);
        scptreKamokuHojoHojo.setEnabled(enabled);
        treKamokuHojo.setEnabled(enabled);
    }

    /**
     * 追加ボタンの有効無効を設定する
     */
    private void setEnabledAddButton() {

        // Add is enabled only after a display, with at least one selected tree node that is a
        // CKamokuRec or CHojokamokuRec.
        if (!IsHyoji) {
            //表示されていなければ無効
            btnAdd.setEnabled(false);
            return;
        }

        if (treKamokuHojo.isSelectionEmpty()) {
            //ツリーが選択されていなければ無効
            btnAdd.setEnabled(false);
            return;
        }

        // One addable node among the selected paths is enough; group nodes alone leave the button
        // disabled.
        TreePath[] pths = treKamokuHojo.getSelectionPaths();
        boolean enabled = false;
        for (TreePath pth : pths) {

            Object[] pathObjs = pth.getPath();
            Object pathObj = pathObjs[pathObjs.length - 1];

            if (pathObj instanceof CKamokuRec || pathObj instanceof CHojokamokuRec) {
                //科目か補助科目が選択されていれば
                enabled = true;
                break;
            }
        }
        btnAdd.setEnabled(enabled);
    }

    /**
     * 削除ボタンの有効無効を設定する
     * @return 削除できるかどうかを返す
     */
    private boolean setEnabledRemoveButton() {

        // Enables remove only after a display and while the active list has a selection; the
        // return value mirrors that state.
        if (!IsHyoji) {
            //表示されていなければ無効
            btnRemove.setEnabled(false);
            return false;
        }

        CAcList lst = null;
        switch (CurrentShushikbn) {

            case 1 :

                lst = lstKamokuHojoNyukin;
                break;

            case 2 :

                lst = lstKamokuHojoShukkin;
                break;

            default :
        }

        if (lst.isSelectionEmpty()) {
            //リストが選択されていなければ無効
            btnRemove.setEnabled(false);
            return false;
        }
        Object[] sels = lst.getSelectedValues();
        // The selection was already found non-empty, so this enables the button whenever there are
        // selected values.
        btnRemove.setEnabled(sels.length == 0 ? false : true);

        return true;
    }

    /**
     * リスト上へ、リスト下へボタンの有効無効を設定する
     */
    private void setEnabledUpDownButton() {

        // Before display all four list buttons are disabled here, including add and remove.
        if (!IsHyoji) {
            //表示されていなければ無効
            btnListUp.setEnabled(false);
            btnListDown.setEnabled(false);
            //同じ理由で追加・削除ボタンも無効に
            btnAdd.setEnabled(false);
            btnRemove.setEnabled(false);
            return;
        }

        boolean listUpEnabled = true;
        boolean listDownEnabled = true;

        CAcList lst = null;
        switch (CurrentShushikbn) {

            case 1 :

                lst = lstKamokuHojoNyukin;
                break;

            case 2 :

                lst = lstKamokuHojoShukkin;
                break;

            default :
        }

        // Moving is impossible with no selection or a single-row list.
        if (lst.isSelectionEmpty()) {
            listUpEnabled = false;
            listDownEnabled = false;
        } else if (lst.getModel().getSize() == 1) {
            listUpEnabled = false;
            listDownEnabled = false;
        } else {

            int[] sels = lst.getSelectedIndices();
            int size = lst.getModel().getSize();
            // Up is disabled if any selected row is first, down if any is last; in a list of 5
            // with selections {0,3}, up is off and down stays on.
            for (int i = 0; i < sels.length; i++) {
                if (sels[i] == 0) {
                    listUpEnabled = false;
                }
                if (sels[i] == size - 1) {
                    listDownEnabled = false;
                }
            }
        }

        btnListUp.setEnabled(listUpEnabled);
        btnListDown.setEnabled(listDownEnabled);
    }

    /**
     * ツリーの選択が変わった時のイベント処理
     * @param e TreeSelectionEvent
     */
    private void treKamokuHojo_valueChanged(TreeSelectionEvent e) {

        // Only the add button depends on the tree selection.
        setEnabledAddButton();
    }

    /**
     * ツリーのマウス押下
     * @param e MouseEvent
     */
    private void treKamokuHojo_mousePressed(MouseEvent e) {

        // A double-click adds only when the selected node is a leaf; nodes with children are left
        // to expand or collapse.
        if (treKamokuHojo.isSelectionEmpty()) {
            return;
        }

        // The check uses the tree's lead selection path, not every selected path.
        Object node = treKamokuHojo.getSelectionPath().getLastPathComponent();
        if (treKamokuHojo.getModel().getChildCount(node) > 0) {
            return;
        }

        if (e.getClickCount() >= 2) {
            //ダブルクリックしたら追加ボタンを押す
            btnAdd_entered();
        }
    }

    /**
     * ツリーを選択状態にする
     * @param objs 選択するレコード
     */
    private void setSelectionTree(Object[] objs) {

        // Builds a TreePath for each record by searching the root's children one by one, then
        // selects all found paths at once and scrolls to the first.
        TreeModel mod = treKamokuHojo.getModel();
        int objLength = (objs == null) ? 0 :
            objs.length;

        Vector vecTreePaths = new Vector();

        for (int a = 0; a < objLength; a++) {

            Object root = mod.getRoot();
            int catCnt = treKamokuHojo.getModel().getChildCount(mod.getRoot());

            for (int b = 0; b < catCnt; b++) {

                CKamokuHojoRec rec = (CKamokuHojoRec)objs[a];
                Vector vecPaths = new Vector();

                // getNode fills vecPaths from the matched node up to the root child searched, so
                // the order is reversed below.
                getNode(mod.getChild(root, b), vecPaths, rec.kamokuRec.ID, rec.hojoRec == null ? null : rec.hojoRec.ID);
                int nodeLength = vecPaths.size();
                if (nodeLength == 0) {
                    continue;
                }
                //見つかった要素を追加する
                Object[] paths = new Object[nodeLength + 1];

                // For a found path [hojo, kamoku, group] the array becomes [root, group, kamoku,
                // hojo].
                int idx = 0;
                paths[idx] = root;
                for (int c = nodeLength - 1; c >= 0; c--) {
                    idx++;
                    paths[idx] = vecPaths.get(c);
                }
                vecTreePaths.add(new TreePath(paths));
                // Searching stops at the first root child that contains the record.
                break;
            }
        }
        if (vecTreePaths.size() != 0) {

            // SelectionFromList is raised while the tree selection changes programmatically.
            SelectionFromList = true;
            //ツリーアイテムを選択する
            TreePath[] paths = new TreePath[vecTreePaths.size()];
            treKamokuHojo.setSelectionPaths((TreePath[])vecTreePaths.toArray(paths));
            //選択したアイテムを先頭に表示する
            treKamokuHojo.scrollPathToVisible(paths[0]);
            SelectionFromList = false;
        }
    }

    /**
     * 指定された科目または補助科目が一致する要素をツリーから探す
     * @param node 検索対象の要素
     * @param path 見つかったツリーアイテムへのパスを格納するベクタ
     * @param kamokuID 検索条件となる科目ID
     * @param hojoID 検索条件となる補助科目ID
     */
    private boolean getNode(Object node, Vector path, String kamokuID, String hojoID) {

        //科目ならば科目ＩＤが一致する要素をツリーから探す
        if (node instanceof CKamokuRec && kamokuID.equals(((CKamokuRec)node).ID) && (hojoID == null || hojoID.equals(""))) {
            // A CKamokuRec node matches only a record without a hojo ID; a CHojokamokuRec matches
            // on both its KamokuID and its own ID.
            path.add(node);
            return true;
        }
        //補助科目ならば科目ＩＤと補助科目ＩＤが一致する要素をツリーから探す
        if (node instanceof CHojokamokuRec && kamokuID.equals(((CHojokamokuRec)node).KamokuID) && (hojoID != null && hojoID.equals(((CHojokamokuRec)node).ID))) {
            path.add(node);
            return true;
        }

        //再帰的に検索する
        int childCnt = treKamokuHojo.getModel().getChildCount(node);
        // Depth-first search: a match found under a child adds that child's parent on the way
        // back, so path ends up listing nodes from the match up to the starting node.
        for (int i = 0; i < childCnt; i++) {
            if (getNode(treKamokuHojo.getModel().getChild(node, i), path, kamokuID, hojoID)) {
                //子ノードの中に見つかったならば自身もパスの一部
                path.add(node);
                return true;
            }
        }
        return false;
    }

    /**
     * ヘルプ基準キー
     * @return long
     */
    protected long getMyHelpTopic() {
        return 10010329L;
    }

    /**
     * 必須項目の＊を左フレーム寄りに補正するかどうか。<br>
     *
     * trueの場合、＊を左寄りに補正。<br>
     * falseの場合は補正しない。<br>
     * @return true or false
     */
    protected boolean isWidesize() {
        return true;
    }

    /**
     * Maps CurrentShushikbn to its list, null before a side has been chosen.
     */
    private CAcList getActiveList() {

        switch (CurrentShushikbn) {

            case 1 :

                return lstKamokuHojoNyukin;

            case 2 :

                return lstKamokuHojoShukkin;
        }

        return null;
    }

    /**
     * Drop target for a list: tree records are copied in after the target row, rows from a list
     * are moved there, and the target row is highlighted while dragging.
     */
    class CListDropTarget implements DropTargetListener {

        DropTarget target;
        /**
         * Row last added to the highlight, so dragOver rebuilds the selection only when the
         * pointer moves to another row.
         */
        private int preIndex = -1;
        /**
         * Selection at drag entry, restored by dragExit and kept as the base of the highlight.
         */
        private int[] selIndexes;

        public CListDropTarget(JList lst) {
            target = new DropTarget(lst, this);
        }

        /**
         * Accepts only the two private flavors, checking just the first one offered, and adds the
         * row under the pointer to the saved selection as a highlight.
         */
        public void dragEnter(DropTargetDragEvent e) {
            DataFlavor[] flavor = e.getCurrentDataFlavors();
            if (flavor[0] != myTreeFlavor && flavor[0] != myListFlavor) {
                e.rejectDrag();
            } else {
                e.acceptDrag(e.getDropAction());

                JList lst = (JList)e.getDropTargetContext().getComponent();
                selIndexes = lst.getSelectedIndices();

                // locationToIndex picks the row nearest the point, which is the one highlighted.
                int targetIndex = lst.locationToIndex(e.getLocation());
                int[] targetIndexes = new int[selIndexes.length + 1];
                for (int i = 0; i < selIndexes.length; i++) {
                    targetIndexes[i] = selIndexes[i];
                }
                targetIndexes[targetIndexes.length - 1] = targetIndex;
                lst.setSelectedIndices(targetIndexes);
                preIndex = targetIndex;
            }
            // Auto-scroll starts whether or not the drag was accepted.
            mScrollKanri.startScroll(e.getLocation());
        }

        public void dragOver(DropTargetDragEvent e) {
            DataFlavor[] flavor = e.getCurrentDataFlavors();
            if (flavor[0] != myTreeFlavor && flavor[0] != myListFlavor) {
                e.rejectDrag();
            } else {
                e.acceptDrag(e.getDropAction());
                JList lst = (JList)e.getDropTargetContext().getComponent();
                int targetIndex = lst.locationToIndex(e.getLocation());
                // Selection is reset only on a change of row, avoiding a list repaint on every
                // dragOver.
                if (preIndex != targetIndex) {
                    int[] targetIndexes = new int[selIndexes.length + 1];
                    for (int i = 0; i < selIndexes.length; i++) {
                        targetIndexes[i] = selIndexes[i];
                    }
                    targetIndexes[targetIndexes.length - 1] = targetIndex;
                    lst.setSelectedIndices(targetIndexes);
                    preIndex = targetIndex;
                }
            }
            mScrollKanri.startScroll(e.getLocation());
        }

        /**
         * Leaving the list stops scrolling and restores the selection saved on entry, removing the
         * highlight row.
         */
        public void dragExit(DropTargetEvent e) {
            mScrollKanri.endScroll();

            if (selIndexes == null) {
                return;
            }
            ((JList)e.getDropTargetContext().getComponent()).setSelectedIndices(selIndexes);
            selIndexes = null;
        }

        public void dropActionChanged(DropTargetDragEvent e) {
        }

        /**
         * Handles a drop: tree data is inserted into this list, list data is moved within it; in
         * both cases the result is selected and the screen marked modified.
         */
        public void drop(DropTargetDropEvent e) {
            mScrollKanri.endScroll();

            Transferable tr = e.getTransferable();
            CXmlIO[] ios = null;
            // A tree drag carries CKamokuRec and CHojokamokuRec objects serialized to one XML
            // string.
            if (tr != null && tr.isDataFlavorSupported(myTreeFlavor)) {
                try {
                    String temp = (String)tr.getTransferData(myTreeFlavor);
                    if (temp != null && temp.trim().length() > 0) {
                        ios = (CXmlIO[])CXmlIO.readXmlString(temp, null);
                    }
                } catch (Exception ex) {
                    e.dropComplete(false);
                    return;
                }
                // No data is treated as a completed drop that changes nothing.
                if (ios == null) {
                    e.acceptDrop(DnDConstants.ACTION_NONE);
                    e.dropComplete(true);
                    return;
                }
                JList lst = (JList)e.getDropTargetContext().getComponent();
                CKamokuHojoListModel mod = (CKamokuHojoListModel)lst.getModel();
                int targetIndex = Integer.MIN_VALUE;
                targetIndex = lst.locationToIndex(e.getLocation());
                int insIdx;
                // An empty list gives -1 and the records are appended; otherwise they go right
                // after the row under the pointer.
                if (targetIndex < 0) {
                    insIdx = mod.getSize();
                } else {
                    insIdx = targetIndex + 1;
                }

                int nLength = ios.length;
                int[] insedIndexs = new int[nLength];

                // New records take consecutive positions; records already present are selected
                // where they stand.
                for (int i = 0; i < nLength; i++) {

                    int insedIndex = -1;

                    if (ios[i] instanceof CKamokuRec) {
                        int rt = mod.add(insIdx, ((CKamokuRec)ios[i]).ID, null);
                        if (rt == 0) {
                            insedIndexs[i] = insIdx;
                            insIdx++;
                        } else {
                            insedIndexs[i] = mod.getIndexOf(((CKamokuRec)ios[i]).ID, null);
                        }
                    } else if (ios[i] instanceof CHojokamokuRec) {
                        int rt = mod.add(insIdx, ((CHojokamokuRec)ios[i]).KamokuID, ((CHojokamokuRec)ios[i]).ID);
                        if (rt == 0) {
                            insedIndexs[i] = insIdx;
                            insIdx++;
                        } else {
                            insedIndexs[i] = mod.getIndexOf(((CHojokamokuRec)ios[i]).KamokuID, ((CHojokamokuRec)ios[i]).ID);
                        }
                    }
                }

                //追加したレコードを選択させる
                lst.setSelectedIndices(insedIndexs);
                // The last inserted row is scrolled into view.
                lst.ensureIndexIsVisible(insedIndexs[insedIndexs.length - 1]);

                // The drop is always accepted as a copy here, leaving the tree untouched.
                e.acceptDrop(DnDConstants.ACTION_COPY);
                e.dropComplete(true);

                //保存ボタンの制御
                setModified(true);
                btnControl();
            } else if (tr != null && tr.isDataFlavorSupported(myListFlavor)) {
                // A list drag carries the selected CKamokuHojoRec rows, which are removed and
                // inserted again at the drop point.
                try {
                    String temp = (String)tr.getTransferData(myListFlavor);
                    if (temp != null && temp.trim().length() > 0) {
                        ios = (CXmlIO[])CXmlIO.readXmlString(temp, null);
                    }
                } catch (Exception ex) {
                    e.dropComplete(false);
                    return;
                }
                if (ios == null) {
                    e.acceptDrop(DnDConstants.ACTION_NONE);
                    e.dropComplete(true);
                    return;
                }

                JList lst = (JList)e.getDropTargetContext().getComponent();
                CKamokuHojoListModel mod = (CKamokuHojoListModel)lst.getModel();

                // As for tree data, -1 appends at the end and a row index inserts after that row.
                int targetIndex = lst.locationToIndex(e.getLocation());
                int insIdx;
                if (targetIndex < 0) {
                    insIdx = mod.getSize();
                } else {
                    insIdx = targetIndex + 1;
                }

                int nLength = ios.length;
                // Each row is removed, then inserted. With [A,B,C,D], dropping B on D gives insIdx
                // 4; B was at 1, so it goes back in at 3: [A,C,D,B]. Dropping D on A gives insIdx
                // 1; D was at 3, so it goes in at 1 and insIdx becomes 2: [A,D,B,C].
                for (int i = 0; i < nLength; i++) {
                    CKamokuHojoRec rec = (CKamokuHojoRec)ios[i];
                    int tmpInsIdx = insIdx;

                    int selIdx = mod.getIndexOf(rec.kamokuRec.ID, (rec.hojoRec == null ? null : rec.hojoRec.ID));
                    mod.remove(rec.kamokuRec.ID, (rec.hojoRec == null ? null : rec.hojoRec.ID));

                    // A row from above the insertion point shifts it up by one once removed; a row
                    // from below leaves it, but the following rows must go one place further down.
                    if (selIdx < insIdx) {
                        tmpInsIdx--;
                    } else if (selIdx >= insIdx) {
                        insIdx++;
                    }
                    mod.add(tmpInsIdx, rec.kamokuRec.ID, (rec.hojoRec == null ? null : rec.hojoRec.ID));
                }

                // New positions are looked up by ID after all moves, since later moves shift
                // earlier ones.
                int[] insedIndexs = new int[nLength];
                for (int i = 0; i < nLength; i++) {

                    CKamokuHojoRec rec = (CKamokuHojoRec)ios[i];
                    insedIndexs[i] = mod.getIndexOf(rec.kamokuRec.ID, (rec.hojoRec == null ? null : rec.hojoRec.ID));
                }

                //移動したレコードを選択させる
                lst.setSelectedIndices(insedIndexs);
                e.acceptDrop(DnDConstants.ACTION_COPY);
                e.dropComplete(true);

                //保存ボタンの制御
                setModified(true);
                btnControl();
            }
        }
    }

    /**
     * Drag source for a list: starts a drag of the selected rows and, after a successful move,
     * removes them from the list.
     */
    class CListDragSource implements DragSourceListener, DragGestureListener {

        DragSource source = new DragSource();

        public CListDragSource(JList lst, int dragAction) {
            source.createDefaultDragGestureRecognizer(lst, dragAction, this);
        }

        /**
         * No drag starts without a selection.
         */
        public void dragGestureRecognized(DragGestureEvent e)  {
            Object[] objs = ((JList)e.getComponent()).getSelectedValues();
            if (objs == null) {
                return;
            }
            int objCnt = objs.length;
            if (objCnt == 0) {
                return;
            }
            CKamokuHojoRec[] recs;
            recs = new CKamokuHojoRec[objCnt];
            for (int i = 0; i < objCnt; i++) {
                recs[i] = (CKamokuHojoRec)objs[i];
            }

            try {
                // Rows are serialized as CKamokuHojoRec XML under the root name cxmlio, matching
                // what the drop targets read back.
                String temp = CXmlIO.writeXmlString("cxmlio", recs);
                CMyListTransferable trans = new CMyListTransferable(temp);
                source.startDrag(e, DragSource.DefaultMoveDrop, trans, this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public void dragExit(DragSourceEvent e) {
        }

        public void dragEnter(DragSourceDragEvent e) {
        }

        public void dragOver(DragSourceDragEvent e) {
        }

        public void dropActionChanged(DragSourceDragEvent e) {
        }

        /**
         * Only successful drops are handled, and only MOVE drops change this list.
         */
        public void dragDropEnd(DragSourceDropEvent e)  {
            if (!e.getDropSuccess()) {
                return;
            }
            switch (e.getDropAction()) {

                // The dragged rows are read back from the transferable to know what to remove,
                // since the list selection may have changed during the drag.
                case DnDConstants.ACTION_MOVE: {
                        Transferable tr = e.getDragSourceContext().getTransferable();
                        CXmlIO[] ios = null;
                        if (tr != null && tr.isDataFlavorSupported(myListFlavor)) {
                            try {
                                String temp = (String)tr.getTransferData(myListFlavor);
                                if (temp != null && temp.trim().length() > 0) {
                                    ios = (CXmlIO[])CXmlIO.readXmlString(temp, null);
                                }
                            } catch (Exception ex) {
                                return;
                            }
                        }
                        if (ios == null) {
                            return;
                        }
                        JList lst = (JList)e.getDragSourceContext().getComponent();
                        int nLength = ios.length;
                        int topSel = 0;
                        CKamokuHojoListModel mod = (CKamokuHojoListModel)lst.getModel();
                        // Rows are removed one by one by ID; topSel ends as the index of the last
                        // row removed.
                        for (int i = 0; i < nLength; i++) {
                            CKamokuHojoRec rec = (CKamokuHojoRec)ios[i];
                            topSel = mod.remove(rec.kamokuRec.ID, (rec.hojoRec == null ? null : rec.hojoRec.ID));
                        }
                        lst.clearSelection();
                        // Selection falls back the same way as in btnRemove_entered: the first row
                        // after removing index 0, otherwise the row above.
                        if (topSel == 0) {
                            if (mod.getSize() > 0) {
                                lst.setSelectedIndex(0);
                            }
                        } else {
                            lst.setSelectedIndex(topSel - 1);
                        }
                        setEnabledUpDownButton();
                        setEnabledRemoveButton();
                        setModified(true);
                        //保存ボタンの制御
                        btnControl();
                        break;
                    }

                default:
                    return;
            }
        }
    }

    /**
     * Drop target for the tree: only list rows are accepted; they select matching tree nodes and
     * the drop is reported as a move.
     */
    class CTreeDropTarget implements DropTargetListener {

        DropTarget target;

        public CTreeDropTarget(JTree tree) {
            target = new DropTarget(tree, this);
        }

        public void dragEnter(DropTargetDragEvent e) {
            DataFlavor[] flavor = e.getCurrentDataFlavors();
            // Only the first offered flavor is checked; tree data dropped back on the tree is
            // rejected.
            if (flavor[0] == myListFlavor) {
                e.acceptDrag(e.getDropAction());
            } else {
                e.rejectDrag();
            }
        }

        public void dragOver(DropTargetDragEvent e) {
            DataFlavor[] flavor = e.getCurrentDataFlavors();
            if (flavor[0] == myListFlavor) {
                e.acceptDrag(e.getDropAction());
            } else {
                e.rejectDrag();
            }
        }

        public void dragExit(DropTargetEvent e) {
        }

        public void dropActionChanged(DropTargetDragEvent e) {
        }

        /**
         * Selects the tree nodes matching the dropped rows and accepts as a move.
         */
        public void drop(DropTargetDropEvent e) {

            Transferable tr = e.getTransferable();
            CXmlIO[] ios = null;
            if (tr != null && tr.isDataFlavorSupported(myListFlavor)) {
                try {
                    String temp = (String)tr.getTransferData(myListFlavor);
                    if (temp != null && temp.trim().length() > 0) {
                        ios = (CXmlIO[])CXmlIO.readXmlString(temp, null);
                    }
                } catch (Exception ex) {
                    e.dropComplete(false);
                    return;
                }
            }

            if (ios == null) {
                e.acceptDrop(DnDConstants.ACTION_NONE);
                e.dropComplete(true);
                return;
            }

            //選択してやる
            setSelectionTree(ios);

            // Accepting MOVE lets the list drag source's dragDropEnd take the rows out of the
            // list, so dragging rows onto the tree removes them.
            e.acceptDrop(DnDConstants.ACTION_MOVE);
            e.dropComplete(true);
        }
    }

    /**
     * Drag source for the tree: starts a copy drag of the selected CKamokuRec and CHojokamokuRec
     * nodes.
     */
    class CTreeDragSource implements DragSourceListener, DragGestureListener {

        DragSource source = new DragSource();

        public CTreeDragSource(JTree tree, int dragAction) {
            source.createDefaultDragGestureRecognizer(tree, dragAction, this);
        }

        public void dragGestureRecognized(DragGestureEvent e)  {
            TreePath[] pths = ((JTree)e.getComponent()).getSelectionPaths();
            if (pths == null) {
                return;
            }
            int pthCnt = pths.length;
            Vector vecRecs = new Vector();
            for (int i = 0; i < pthCnt; i++) {
                Object selObj = pths[i].getLastPathComponent();
                // Group nodes are left out; if only those are selected no drag starts.
                if (selObj instanceof CKamokuRec || selObj instanceof CHojokamokuRec) {
                    vecRecs.add((CXmlIO)selObj);
                }
            }
            if (vecRecs.size() == 0) {
                return;
            }
            CXmlIO[] recs = new CXmlIO[vecRecs.size()];
            vecRecs.toArray(recs);

            try {
                String temp = CXmlIO.writeXmlString("cxmlio", recs);
                CMyTreeTransferable trans = new CMyTreeTransferable(temp);
                // The copy cursor is used because the tree nodes stay where they are.
                source.startDrag(e, DragSource.DefaultCopyDrop, trans, this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public void dragExit(DragSourceEvent e) {
        }

        public void dragEnter(DragSourceDragEvent e) {
        }

        public void dragOver(DragSourceDragEvent e) {
        }

        public void dropActionChanged(DragSourceDragEvent e) {
        }

        public void dragDropEnd(DragSourceDropEvent e)  {
        }
    }

    /**
     * Carries the tree records as an XML string under the tree flavor only.
     */
    private static class CMyTreeTransferable implements Transferable {

        private String myString;

        public CMyTreeTransferable(String str) {
            myString = str;
        }

        public DataFlavor[] getTransferDataFlavors() {
            return new DataFlavor[] {myTreeFlavor};
        }

        public boolean isDataFlavorSupported(DataFlavor flavor) {
            return myTreeFlavor == flavor;
        }

        public Object getTransferData(DataFlavor flavor) {
            // Any other flavor yields null rather than an exception.
            return myTreeFlavor == flavor ? myString : null;
        }
    }

    /**
     * Both flavors share CKamokuRec as representation class and differ only in presentable name,
     * so the code tells them apart by object reference.
     */
    private static class CMyTreeDataFlavor extends DataFlavor {

        public CMyTreeDataFlavor() {
            // The representation class comes from a new CKamokuRec instance's getClass.
            super(new CKamokuRec().getClass(), "MyTreeString");
        }
    }

    private static class CMyListTransferable implements Transferable {

        private String myString;

        public CMyListTransferable(String str) {
            myString = str;
        }

        public DataFlavor[] getTransferDataFlavors() {
            return new DataFlavor[] {myListFlavor};
        }

        public boolean isDataFlavorSupported(DataFlavor flavor) {
            return myListFlavor == flavor;
        }

        public Object getTransferData(DataFlavor flavor) {
            return myListFlavor == flavor ? myString : null;
        }
    }

    private static class CMyListDataFlavor extends DataFlavor {

        public CMyListDataFlavor() {
            super(new CKamokuRec().getClass(), "MyListString");
        }
    }

    /**
     * List model behind both lists: an ordered Vector of CKamokuHojoRec rows, unique by kamoku ID
     * plus hojo ID, built from the reference tables.
     */
    private class CKamokuHojoListModel implements ListModel {

        public Vector KamokuHojoRecs;
        /**
         * Kamoku reference table read at construction, used by add to turn IDs into records.
         */
        private CRefArray KamokuArray;
        /**
         * Listeners registered by JList through addListDataListener.
         */
        private Vector Listeners;

        public CKamokuHojoListModel() {
            KamokuHojoRecs = new Vector();
            KamokuArray = CRefTables.getKamoku();
            Listeners = new Vector();
        }

        /**
         * Inserts a row at idx and returns 0; returns 1 if the pair is already listed and 2 if the
         * kamoku or hojo ID is not in the reference tables, changing nothing in either case.
         */
        public int add(int idx, String kamokuID, String hojoID) {

            // A null or empty hojo ID means the kamoku without a hojo record, a separate row from
            // its hojo rows.
            if (getIndexOf(kamokuID, hojoID) >= 0) {
                //すでに追加されていた
                return 1;
            }

            CKamokuRec Kamoku = (CKamokuRec)KamokuArray.get(kamokuID);
            if (Kamoku == null) {
                //すでに削除されていた
                return 2;
            }

            if (hojoID != null && !hojoID.equals("")) {

                // Hojo records are looked up within the given kamoku, so a hojo ID only matches
                // under its own kamoku.
                CHojokamokuRec hojokamoku = (CHojokamokuRec)CRefTables.getHojokamoku(kamokuID, true).get(hojoID);

                if (hojokamoku == null) {
                    //すでに削除されていた
                    return 2;
                }

                CKamokuHojoRec rec = new CKamokuHojoRec(Kamoku, hojokamoku);
                // Vector.add(int, Object) shifts later rows down, so idx may be anything from 0 up
                // to the current size.
                KamokuHojoRecs.add(idx, rec);
            } else {
                CKamokuHojoRec rec = new CKamokuHojoRec(Kamoku, null);
                KamokuHojoRecs.add(idx, rec);
            }
            // Listeners are told only about the one changed index.
            tellChanged(idx, idx);
            return 0;
        }

        /**
         * Removes the first row matching the pair and returns its former index, or
         * Integer.MIN_VALUE if none matches.
         */
        public int remove(String kamokuID, String hojoID) {

            int aLength = KamokuHojoRecs.size();
            // Integer.MIN_VALUE marks not found, which getIndexOf also returns.
            int removedIndex = Integer.MIN_VALUE;
            for (int i = 0; i < aLength; i++) {

                CKamokuHojoRec rec = (CKamokuHojoRec)KamokuHojoRecs.get(i);
                // The ID comparison mirrors getIndexOf: a null or empty hojo ID matches only the
                // row without a hojo record.
                if (kamokuID.equals(rec.kamokuRec.ID)) {
                    if (hojoID == null || hojoID.equals("")) {
                        if (rec.hojoRec == null) {
                            //見つかった
                            KamokuHojoRecs.remove(rec);
                            removedIndex = i;
                            break;
                        }
                    } else if (rec.hojoRec != null && hojoID.equals(rec.hojoRec.ID)) {
                        //見つかった
                        KamokuHojoRecs.remove(rec);
                        removedIndex = i;
                        break;
                    }
                }
            }
            // Listeners are told about the removed index only when a row was removed.
            if (removedIndex >= 0) {
                tellChanged(removedIndex, removedIndex);
            }
            return removedIndex;
        }

        /**
         * Finds the row of a kamoku and hojo ID pair, returning Integer.MIN_VALUE when absent so
         * callers can test with >= 0.
         */
        public int getIndexOf(String kamokuID, String hojoID) {

            int aLength = KamokuHojoRecs.size();
            for (int i = 0; i < aLength; i++) {

                CKamokuHojoRec rec = (CKamokuHojoRec)KamokuHojoRecs.get(i);
                if (rec.kamokuRec.ID.equals(kamokuID)) {
                    if (hojoID == null || hojoID.equals("")) {
                        if (rec.hojoRec == null) {
                            //見つかった
                            return i;
                        }
                    } else if (rec.hojoRec != null && hojoID.equals(rec.hojoRec.ID)) {
                        //見つかった
                        return i;
                    }
                }
            }
            return Integer.MIN_VALUE;
        }

        /**
         * Finds a row by Vector.indexOf, which compares with equals rather than by IDs.
         */
        public int getIndexOf(CKamokuHojoRec rec) {
            return KamokuHojoRecs.indexOf(rec);
        }

        /**
         * Swaps a row with the one above and returns its new index; at 0 or below it returns idx1
         * unchanged.
         */
        public int swapUp(int idx1) {
            if (idx1 <= 0) {
                return idx1;
            }
            //上に入れ替え
            int idx2 = idx1 - 1;
            Object obj1 = KamokuHojoRecs.get(idx1);
            Object obj2 = KamokuHojoRecs.get(idx2);
            KamokuHojoRecs.set(idx2, obj1);
            KamokuHojoRecs.set(idx1, obj2);
            tellChanged(idx2, idx1);
            return idx2;
        }

        /**
         * Swaps a row with the one below and returns its new index; the last row is returned
         * unchanged.
         */
        public int swapDown(int idx1) {
            if (idx1 == this.getSize() - 1) {
                return idx1;
            }
            //下に入れ替え
            int idx2 = idx1 + 1;
            Object obj1 = KamokuHojoRecs.get(idx1);
            Object obj2 = KamokuHojoRecs.get(idx2);
            KamokuHojoRecs.set(idx2, obj1);
            KamokuHojoRecs.set(idx1, obj2);
            tellChanged(idx2, idx1);
            return idx2;
        }

        public Object getElementAt(int index) {
            return KamokuHojoRecs.get(index);
        }

        public int getSize() {
            return KamokuHojoRecs.size();
        }

        public void addListDataListener(ListDataListener l) {
            Listeners.add(l);
        }

        public void removeListDataListener(ListDataListener l) {
            Listeners.remove(l);
        }

        /**
         * Reports indices i1 to i2 as changed contents to every registered listener.
         */
        public void tellChanged(int i1, int i2) {
            int len = Listeners.size();
            ListDataEvent evt = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, i1, i2);
            // Listeners are called from the last registered to the first.
            for (int i = len - 1; i > -1; i--) {
                ((ListDataListener)Listeners.get(i)).contentsChanged(evt);
            }
        }
    }

    /**
     * One renderer instance paints every cell, so each call resets text, border, font and colors.
     */
    private class CMyKamokuHojoListCell extends CAcText implements ListCellRenderer {

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

            // Shows the padded name built by CKamokuHojoRec.getName through toString.
            setText(value.toString());
            // The matte border gives insets of 1 top, 3 left and 1 bottom.
            setBorder(BorderFactory.createMatteBorder(1, 3, 1, 0, (Color)null));
            setFont(list.getFont());
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            return this;
        }
    }

    /**
     * Pairs a kamoku record with an optional hojo record, caches its display name, and serializes
     * both through CXmlIO for drag and drop.
     */
    public static class CKamokuHojoRec extends CXmlIO {

        public CKamokuRec kamokuRec;
        public CHojokamokuRec hojoRec;
        private String name;

        /**
         * The empty constructor is the one XML reading goes through; it leaves name unset.
         */
        public CKamokuHojoRec() {
        }

        public CKamokuHojoRec(CKamokuRec _kamokuRec) {
            kamokuRec = _kamokuRec;
            hojoRec = null;
            name = getName();
        }

        public CKamokuHojoRec(CKamokuRec _kamokuRec, CHojokamokuRec _hojoRec) {
            kamokuRec = _kamokuRec;
            hojoRec = _hojoRec;
            name = getName();
        }

        /**
         * Pads the kamoku display name with spaces up to a length of 17 as CSjis.lengthSJis
         * measures it, then appends a space and the hojo name. A kamoku name of length 8 gets 9
         * spaces; one of 17 or more gets none.
         */
        public String getName() {

            StringBuffer sbTemp = new StringBuffer(kamokuRec.HyojiMeisho);
            // Padding uses the Shift_JIS length reported by CSjis rather than the character count,
            // so rows whose kamoku names have differing byte widths still pad to the same measured
            // length.
            int nLength = CSjis.lengthSJis(kamokuRec.HyojiMeisho);
            for (int i = nLength; i < 17; i++) {
                sbTemp.append(' ');
            }
            if (hojoRec != null) {
                sbTemp.append(' ');
                sbTemp.append(hojoRec.HyojiMeisho);
            }
            name = sbTemp.toString();
            return name;
        }

        /**
         * Returns the cached name, which the constructors with records set and each getName call
         * refreshes.
         */
        public String toString() {
            return name;
        }

        /**
         * Writes the two records as child elements named kamokuRec and hojoRec; onReadXmlContents
         * reads those same names back.
         */
        public boolean writeXmlContents(Writer w) throws CAcException {
            writeXml(w, "kamokuRec", kamokuRec);
            writeXml(w, "hojoRec", hojoRec);
            return true;
        }

        /**
         * Assigns a read child by its element name and returns false for any other name.
         */
        public boolean onReadXmlContents(CXmlHolder holder) {

            if (holder.name.equals("kamokuRec")) {
                kamokuRec = (CKamokuRec)holder.obj;
            } else if (holder.name.equals("hojoRec")) {
                hojoRec = (CHojokamokuRec)holder.obj;
            } else {
                return false;
            }
            return true;
        }
    }
}
