/*
 * Maintains the master records that link each standard analysis item to the account codes it draws
 * on, edited through three panes: items, linked accounts, and an account tree. After the frame is
 * shown, the item list is taken from the standard records whose SanshikiType is 1. Pressing
 * Display reads every stored link into MyArray and groups it into one CBKRec per item, kept in
 * BKVec. The left button and the remove button edit only those in-memory groups. Registering (F8)
 * rebuilds MyArray from BKVec and writes it back, and cancel (F7) or close (F12) first confirms
 * any unsaved edits.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcList;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcTree;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CBunsekiNaibuSRec;
import AcData.CMstArray;
import AcData.CRefKamokuTree;
import AcData.CRefTables;
import AcData.CZeikbnMstListModel;
import AcData.MstRec.CBunsekiKamokuMst;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CTrimmedTreeModel;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * Screen for the analysis-item to account-code master, built on the shared entry-frame base that
 * supplies the function buttons and the modified/displayed flags.
 */
public class CMstBunsekiKamokuFrm extends CJaldeLorFrm {

  /**
   * Passed to setEntryFrmItems as the body row count; it stays 0 because this screen edits lists
   * and has no detail rows.
   */
  private int MaxMeisai = 0;  //maximum rows meisai
  /**
   * Server-backed array of CBunsekiKamokuMst link records; it is filled by the Display read and
   * rebuilt from BKVec before each update.
   */
  CMstArray MyArray;

  JPanel contentPane;
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlHeaderFGSub = new CFieldGroupSub();
  CAcButton btnHyoji = new CAcButton();
  CFieldGroupSub pnlBodyFGSub = new CFieldGroupSub();
  JLabel lblBunseki = new JLabel();
  CAcScrollPane scpBunseki = new CAcScrollPane();
  CAcList lstBunseki = new CAcList();
  JLabel lblTaioKamoku = new JLabel();
  CAcScrollPane scpTaioKamoku = new CAcScrollPane();
  CAcList lstTaioKamoku = new CAcList();
  JLabel lblKamoku = new JLabel();
  CAcScrollPane scpKamoku = new CAcScrollPane();
  CAcTree treKamoku = new CAcTree();
  CAcButton btnRemove = new CAcButton();
  CAcButton btnLeft = new CAcButton();
  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenu menHelp = new JMenu();
  JMenu menEdit = new JMenu();
  JMenuItem meiToroku = new JMenuItem();
  JMenuItem meiClose = new JMenuItem();
  JMenuItem meiTorikeshi = new JMenuItem();
  JMenuItem meiHelp = new JMenuItem();
  JMenuItem meiVersion = new JMenuItem();

  /**
   * Account tree built in dispContents; btnControl and btnLeft_entered use its isLeaf test, so it
   * must exist before a tree node can be selected.
   */
  CRefKamokuTree kamokuTree;
  /**
   * One CBKRec per entry of BunsekiList, in the same order, each holding that item's linked
   * account records.
   */
  Vector BKVec;
  CRefArray KamokuGrpArray = CRefTables.getKamokuGrp();
  CRefArray KamokuArray = CRefTables.getKamoku();
  /**
   * Item currently chosen in lstBunseki; the add and remove handlers look up its CBKRec by
   * BunsekiId.
   */
  CBunsekiNaibuSRec SelectedBunsekiItem = null;
  /**
   * Analysis items with SanshikiType 1, set once in setfirststate and used both for the left list
   * and for building BKVec.
   */
  CBunsekiNaibuSRec[] BunsekiList = null;
  int cntRead = 0;  //count read last time
  Border border;
  JLabel lblDescription = new JLabel();
//Construct the frame
  public CMstBunsekiKamokuFrm() throws CAcInstanceException {
    // The listener is attached and the array is initialized before jbInit builds the components,
    // so the array is ready when the screen first clears.
    try {
      MyArray = new CMstArray();
      myArrayListenerShori();
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      MyArray.initializeMst();
      MyArray.init(17450, COperationInfo.getPgID(this));
      jbInit();
      pnlFG.setup();
    }
    catch(CAcException e) {
      // Server-side failures are rethrown as an instantiation error so the caller knows the frame
      // was not created; any other exception is only printed.
      throw new CAcInstanceException(e);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

//Component initialization
  protected void jbInit() throws Exception  {
    // All panels use null layouts, so every component below is placed with absolute bounds inside
    // the 800 x 600 frame.
    this.setTitle("経営分析ﾏｽﾀ登録");
    this.setSize(new Dimension(800, 600));
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(null);
    contentPane.setBackground(CAcConstantMst.COLOR_PNL1);

    pnlFG.setBounds(new Rectangle(0, 0, 800, 588));
    pnlFG.setOpaque(true);
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);

    pnlHeaderFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlHeaderFGSub.setOpaque(true);
    pnlHeaderFGSub.setBounds(new Rectangle(10, 41, 780, 39));
    pnlHeaderFGSub.setLayout(null);
    pnlHeaderFGSub.setBackground(CAcConstantMst.COLOR_PNL1);

    pnlBodyFGSub.setBounds(new Rectangle(10, 81, 780, 405));
    pnlBodyFGSub.setLayout(null);
    pnlBodyFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlBodyFGSub.setBorder(BorderFactory.createEtchedBorder());

    btnHyoji.setText("表示");
    btnHyoji.setBounds(new Rectangle(17, 8, 80, 21));
    btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);

    // One empty border with a 2-pixel left inset is shared by both lists and the tree.
    border = BorderFactory.createEmptyBorder(0, 2, 0, 0);

    lblBunseki.setText("分析項目");
    lblBunseki.setBounds(new Rectangle(17, 16, 103, 17));
    lblBunseki.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    scpBunseki.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    scpBunseki.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

    scpBunseki.setBounds(new Rectangle(17, 36, 188, 328));
    lstBunseki.setBorder(border);
    lstBunseki.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Single selection on the item list drives the right-hand list: each change swaps in the
    // selected item's account model.
    lstBunseki.addListSelectionListener(new ListSelectionListener(){
      public void valueChanged(ListSelectionEvent e){
        lstBunseki_valueChanged(e);
      }
    });
    // A double-click here runs the removal handler for the rows selected in the linked-account
    // list.
    lstBunseki.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        lstBunseki_mouseClicked(e);
      }
    });

    lblTaioKamoku.setText("対応科目");
    lblTaioKamoku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lblTaioKamoku.setBounds(new Rectangle(232, 16, 103, 17));
    scpTaioKamoku.setBounds(new Rectangle(232, 36, 188, 301));
    scpTaioKamoku.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scpTaioKamoku.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    lstTaioKamoku.setBorder(border);
    // Shares the item list's double-click handler, so double-clicking a linked account removes the
    // selected accounts.
    lstTaioKamoku.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        lstBunseki_mouseClicked(e);
      }
    });

    lblKamoku.setText("科目");
    lblKamoku.setBounds(new Rectangle(512, 16, 75, 17));
    lblKamoku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    scpKamoku.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scpKamoku.setBounds(new Rectangle(512, 36, 263, 328));
    treKamoku.setBorder(border);
    // A double-click on the tree adds the selected leaf accounts, the same as pressing the
    // left-arrow button.
    treKamoku.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        treKamoku_mouseClicked(e);
      }
    });
    // Tree selection changes only refresh button states, because btnLeft's enabled state depends
    // on whether the node is a leaf.
    treKamoku.addTreeSelectionListener(new TreeSelectionListener(){
      public void valueChanged(TreeSelectionEvent e){
        treKamoku_valueChanged(e);
      }
    });

    btnRemove.setText("削除");
    btnRemove.setBounds(new Rectangle(365, 340, 55, 24));
    btnRemove.setMargin(new Insets(2, 2, 2, 2));
    btnRemove.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    btnRemove.setBackground(CAcConstantMst.COLOR_IDO_1);
    btnLeft.setText("←");
    btnLeft.setBounds(new Rectangle(439, 174, 55, 27));
    btnLeft.setMargin(new Insets(2, 2, 2, 2));
    btnLeft.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    btnLeft.setBackground(CAcConstantMst.COLOR_IDO_1);
    lblDescription.setText("分析項目の説明や注意点");
    lblDescription.setBounds(new Rectangle(17, 370, 758, 27));
    lblDescription.setFont(CAcConstant.FONT_BODYLITERAL);
    lblDescription.setForeground(CAcConstant.COLOR_RMODECHAR);
    menFile.setText("ファイル（F）");
    menFile.setBackground(CAcConstantMst.COLOR_PNL1);
    menFile.setMnemonic('F');
    meiToroku.setText("登録（S）");
    meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
    // Ctrl+S triggers registration through the same path as F8.
    meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK, false));
    meiToroku.setMnemonic('S');
    meiToroku.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiToroku_actionPerformed(e);
      }
    });
    meiClose.setText("終了（X）");
    meiClose.setMnemonic('X');
    meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiClose_actionPerformed(e);
      }
    });
    menEdit.setText("編集（E）");
    menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
    menEdit.setMnemonic('E');
    meiTorikeshi.setText("取消（K）");
    meiTorikeshi.setMnemonic('K');
    meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
    meiTorikeshi.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTorikeshi_actionPerformed(e);
      }
    });
    menHelp.setText("ヘルプ（H）");
    menHelp.setMnemonic('H');
    menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    meiHelp.setText("ヘルプ（H）");
    meiHelp.setMnemonic('H');
    meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    meiHelp.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiHelp_actionPerformed(e);
      }
    });
    meiVersion.setText("バージョン情報（A）");
    meiVersion.setMnemonic('A');
    meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
    meiVersion.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        meiVersion_actionPerformed(e);
      }
    });

    jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFunctionBtn.setBackground(CAcConstantMst.COLOR_PNL1);

    contentPane.add(pnlFG, null);
    pnlFG.add(pnlHeaderFGSub, null);
    pnlHeaderFGSub.add(btnHyoji, null);
    pnlFG.add(pnlBodyFGSub, null);
    pnlBodyFGSub.add(lblBunseki, null);
    scpBunseki.getViewport().add(lstBunseki, null);
    pnlBodyFGSub.add(scpBunseki, null);
    pnlBodyFGSub.add(lblTaioKamoku, null);
    scpTaioKamoku.getViewport().add(lstTaioKamoku, null);
    pnlBodyFGSub.add(scpTaioKamoku, null);
    pnlBodyFGSub.add(btnLeft, null);
    pnlBodyFGSub.add(btnRemove, null);
    pnlBodyFGSub.add(lblKamoku, null);
    scpKamoku.getViewport().add(treKamoku, null);
    pnlBodyFGSub.add(scpKamoku, null);
    pnlBodyFGSub.add(lblDescription, null);

    this.setJMenuBar(jMenuBar1);
    jMenuBar1.add(menFile);
    jMenuBar1.add(menEdit);
    jMenuBar1.add(menHelp);
    menFile.add(meiToroku);
    menFile.add(meiClose);
    menEdit.addSeparator();
    menEdit.add(meiTorikeshi);
    menHelp.add(meiHelp);
    setMaxKetasu();
    // Registers the field group with the base frame; Display is the entry component and there are
    // no detail rows.
    setEntryFrmItems(pnlFG, MaxMeisai, 1, btnHyoji, null);

    addListeners();
  }

  protected void setTitleLabels(){
    lblTitle.setText("経営分析ﾏｽﾀ登録");
    super.setTitleLabels();
    setMstFrame();
  }

  /**
   * Turns off the function keys this screen does not use before the base class sets up the rest.
   */
  protected void setFunctionButton(){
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
   * Clears the field group's start and end components and resets its minimum index to 0.
   */
  protected void setFieldToPaint() {
    super.setFieldToPaint();
    pnlFG.SttCompo = null;
    pnlFG.EndCompo = null;
    pnlFG.MinIndex = 0;
  }

  /**
   * The item list and the cleared screen are prepared only once the frame becomes visible, after
   * the base show has run.
   */
  public void show(){
    super.show();
    setfirststate();
  }

  /**
   * Stops the array receiving data and ends its master session before the window is released.
   */
  public void dispose(){
    MyArray.stopReceiving();
    MyArray.terminateMst();
    super.dispose();
  }

  protected void this_keyPressed(KeyEvent e) {
    super.this_keyPressed(e, 0, 0);
  }

  /**
   * Loads the fixed item list, then resets every pane to its undisplayed state.
   */
  private void setfirststate(){
    BunsekiList = getBunsekiItemList();
    setClearScreen();
  }

  /* SyreLiaListener */
  protected void onFocusGetShori(SyreLiaEvent e) {
    super.onFocusGetShori(e);
    btnControl();
  }

  protected void onChangedShori(SyreLiaEvent e) {
    btnControl();
  }

  /**
   * The array's hello call runs only after a Display has loaded data.
   */
  protected void onConfirmShori(SyreLiaEvent e) {
    super.onConfirmShori(e);
    if (!IsHyoji) return;
    MyArray.hello();
  }

  /**
   * Maps Enter on each component to an action: Display loads data, Enter on the item pane removes
   * selected links, and Enter on the tree adds selected accounts; NextCompo sets where focus moves
   * next.
   */
  protected JComponent onEnteredShori(SyreLiaEvent e) {
    if (e.Source == btnHyoji) {
      NextCompo = scpBunseki;
      btnHyoji_entered();
    }
    else if (e.Source == btnLeft) {
      btnLeft_entered();
      NextCompo = btnLeft;
    }
    else if (e.Source == btnRemove) {
      btnRemove_entered();
      NextCompo = btnRemove;
    }
    else if (e.Source == scpBunseki) {
      btnRemove_entered();
      NextCompo = scpBunseki;
    }
    else if (e.Source == scpKamoku) {
      btnLeft_entered();
      NextCompo = scpKamoku;
    }
    // Buttons can change the enabled states, so they are refreshed after a button action.
    if (e.Source instanceof CAcButton) {
      btnControl();
    }
    return super.onEnteredShori(e);
  }

  /**
   * If the read fails, focus stays on Display so the user can try again.
   */
  private void btnHyoji_entered(){
    if (!ReadMyArrayfromSvr()) {
      NextCompo = btnHyoji;
    }
    setFocusOnLists();
  }

  /**
   * Selects and scrolls to the first item so the linked-account list fills right away.
   */
  private void setFocusOnLists(){
    if (lstBunseki.getModel().getSize()>0) {
      lstBunseki.setSelectedIndex(0);
      lstBunseki.ensureIndexIsVisible(0);
    }
  }

  /**
   * The read callback is ignored; a closed receiving thread is passed to setEndThread with its
   * exception.
   */
  private void myArrayListenerShori(){
    MyArray.addEventListener(new IThreadListener() {
      public void onRead(int RecCount) {}
      public void onClosed(CAcException e) {
        setEndThread(e);
      }
    });
  }

  /**
   * Confirms any unsaved edits, drops the current data, reads all links on a worker task, then
   * builds the display models; it returns false when the user declines to discard edits or the
   * read fails.
   */
  private boolean ReadMyArrayfromSvr(){
    if (!assureModify()) return false;
    // The array must be stopped and cleared before a new read so earlier records do not remain.
    releaseLock();
    CatchEx = null;
    cntRead = 0;
    setStartThread();
    // The worker stores any server error in CatchEx instead of throwing, and the check after go()
    // reports it with a message box.
    CAcWait th = new CAcWait(this, "データ取得中", null){
        public void execute(){
          try {
            cntRead = MyArray.read(0);
          }catch(CAcException e){
            CatchEx = e;
          }
        }
      };
    th.go();
    th = null;
    if (CatchEx != null) {
      setEndThread();
      CMsgBox.show(getFrame(), CatchEx);
      return false;
    }
    setEndThread();
    // The displayed flag is set only after a successful read, which disables Display and enables
    // hello on confirm.
    IsHyoji = true;
    dispContents(TopIndex[Bodysu]);
    return true;
  }

  /**
   * Rebuilds BKVec from the freshly read array, shows the item list, and creates a new account
   * tree from the group and account tables.
   */
  protected void dispContents(int Topi) {
    createBunsekiListModel();
    lstBunseki.setModel(new BunsekiItemListModel(BunsekiList));
    kamokuTree = new CRefKamokuTree(KamokuGrpArray, KamokuArray, false, (CDateRec) null);
    treKamoku.setModel(new CTrimmedTreeModel(kamokuTree));
  }

  /**
   * Keeps only the standard records whose SanshikiType is 1, in their original order, and returns
   * them as a typed array.
   */
  private CBunsekiNaibuSRec[] getBunsekiItemList(){
    Vector vec = new Vector();
    for (int i = 0; i<CBunsekiNaibuSRec.BunsekiSanshikiRecsHyojun.length; i++) {
      if (CBunsekiNaibuSRec.BunsekiSanshikiRecsHyojun[i].SanshikiType==1)
        vec.add(CBunsekiNaibuSRec.BunsekiSanshikiRecsHyojun[i]);
    }
    CBunsekiNaibuSRec[] Klst = new CBunsekiNaibuSRec[vec.size()];
    return (CBunsekiNaibuSRec[])vec.toArray(Klst);
  }

  /**
   * For each item it scans the array's index range and collects the account record for each link
   * whose BunsekiId matches; links whose account code is not in KamokuArray are dropped.
   */
  private void createBunsekiListModel(){
    CBunsekiKamokuMst Mst;
    CRefRec ref;
    CBKRec bkrec;
    int minindex, maxindex;

    minindex = MyArray.getMinIndex();
    maxindex = MyArray.getMaxIndex();
    BKVec = new Vector();
    for (int i=0; i<BunsekiList.length; i++){
      bkrec = new CBKRec();
      bkrec.Bunsekiid = BunsekiList[i].BunsekiId;
      BKVec.add(bkrec);
      // The upper index is exclusive; for example, with min 0 and max 3, records 0, 1 and 2 are
      // checked against every item.
      for (int j=minindex; j<maxindex; j++) {
        Mst = (CBunsekiKamokuMst) MyArray.get(j);
        if (Mst.BunsekiId==bkrec.Bunsekiid) {
          ref = KamokuArray.get(Mst.Kamokucd);
          if (ref!=null) bkrec.addKamoku(ref);
        }
      }
    }
  }

  /**
   * Stops receiving and empties the array; a failed clear is shown to the user and returns false.
   */
  private boolean releaseLock(){
    MyArray.stopReceiving();
    try {
      MyArray.clearAll();
    }catch(CAcException e){
      CMsgBox.show(this, e);
      return false;
    }
    return true;
  }

  /**
   * When nothing is selected the description is cleared but the right-hand list keeps its previous
   * model.
   */
  public void lstBunseki_valueChanged(ListSelectionEvent e){
    Object sel = lstBunseki.getSelectedValue();
    if (sel!=null){
      SelectedBunsekiItem = (CBunsekiNaibuSRec)sel;
      lblDescription.setText(SelectedBunsekiItem.Memo);
      // The right-hand list is bound directly to the item's own model, so later add and remove
      // calls on that CBKRec update the list shown.
      lstTaioKamoku.setModel(getTaioKamokuListModel(SelectedBunsekiItem.BunsekiId));
    }
    else lblDescription.setText("");
    btnControl();
  }

  /**
   * Returns null when no group matches, which leaves the list with no model.
   */
  private ListModel getTaioKamokuListModel(int bunsekiid){
    CBKRec bkrec = getMyBKRec(bunsekiid);
    if (bkrec!=null) return bkrec.kamokulistmodel;
    return null;
  }

  /**
   * Linear search of BKVec by item id, returning null when no group matches.
   */
  private CBKRec getMyBKRec(int bunsekiid){
    int size = BKVec.size();
    CBKRec bkrec;
    for (int j=0; j<size; j++) {
      bkrec = (CBKRec) BKVec.get(j);
      if (bunsekiid==bkrec.Bunsekiid) return bkrec;
    }
    return null;
  }

  /**
   * Adds each selected tree leaf to the current item's group and then selects the rows for all
   * selected paths, using the existing row when the account is already linked.
   */
  private void btnLeft_entered(){
    int[] added;
    if (!btnLeft.isEnabled()) return;
    TreePath[] selectepath = treKamoku.getSelectionPaths();
    if (selectepath==null||selectepath.length<=0) return;
    added = new int[selectepath.length];
    for (int i=0; i<selectepath.length; i++){
      CRefRec rec = (CRefRec)selectepath[i].getLastPathComponent();
      // Non-leaf paths keep this default, the current last row, as their selection index.
      added[i] = lstTaioKamoku.getModel().getSize()-1;
      // Only leaf nodes are accounts; group nodes are skipped.
      if (rec!=null&&kamokuTree.isLeaf(rec)){
        //check if similar value exist
        CBKRec bkrec = getMyBKRec(SelectedBunsekiItem.BunsekiId);
        // Duplicates are not added again; the existing row is selected instead, so repeated adds
        // do not change the modified flag.
        if (bkrec.isAlreadyRelated(rec.ID)){
          added[i] = ((BKamokuListModel)lstTaioKamoku.getModel()).getIndexOf(rec.ID);
        }
        else{
          bkrec.addKamoku(rec);
          setModified(true);
          added[i] = lstTaioKamoku.getModel().getSize()-1;
        }
      }
    }
    // For example, adding two new accounts to a list of 3 rows selects rows 3 and 4 and scrolls to
    // row 4.
    lstTaioKamoku.setSelectedIndices(added);
    lstTaioKamoku.ensureIndexIsVisible(added[added.length-1]);
  }

  /**
   * Removes every selected linked account from the current item's group, then selects the row that
   * removeKamoku reports for the last removal.
   */
  private void btnRemove_entered(){
    if (!btnRemove.isEnabled()) return;
    Object[] sel = lstTaioKamoku.getSelectedValues();
    if (sel==null||sel.length<=0) return;
    int selIndex=-1;
    for (int i=0; i<sel.length; i++){
      CRefRec rec = (CRefRec)sel[i];
      if (rec!=null){
        // Each removal returns the row to select next, so after the loop only the last removal's
        // result is used.
        selIndex = getMyBKRec(SelectedBunsekiItem.BunsekiId).removeKamoku(rec);
        setModified(true);
      }
    }
    // Selection is restored only if rows remain; an emptied list keeps no selection.
    if (lstTaioKamoku.getModel().getSize()>0){
      lstTaioKamoku.setSelectedIndex(selIndex);
      lstTaioKamoku.ensureIndexIsVisible(selIndex);
    }
  }

  public void lstKamoku_valueChanged(ListSelectionEvent e){
    btnControl();
  }

  /**
   * Any click count above one counts as a double-click and runs removal.
   */
  public void lstBunseki_mouseClicked(MouseEvent e){
    if(e.getClickCount()>1){
      btnRemove_entered();
      btnControl();
    }
  }

  /**
   * A double-click adds the selected accounts and then refreshes the buttons.
   */
  public void treKamoku_mouseClicked(MouseEvent e){
    if(e.getClickCount()>1){
      btnLeft_entered();
      btnControl();
    }
  }

  /* PF-7 */
  protected void btnF7_actionPerformed(ActionEvent e) {
    // Cancel: unsaved edits must be confirmed first; if the user declines, focus returns to the
    // current component and nothing changes.
    if (isModified()) {
      if (!assureModify()){
        getCurrentCompo().requestFocus();
        return;
      }
    }
    releaseLock();
    setClearScreen();
    btnHyoji.requestFocus();
  }

  /* PF-8 */
  protected void btnF8_actionPerformed(ActionEvent e) {
    // Focus is requested before validation so any pending edit in the current component is
    // committed first.
    getCurrentCompo().requestFocus();
    if (!finalcheck()) return;

    // Asks for confirmation with message 51; anything other than OK stops the update.
    int reply=CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL);
    if(reply!=CMsgBox.RTN_OK) {
      getCurrentCompo().requestFocus();
      return;
    }
    CatchEx = null;
    setWaitCursor();
    // Rebuilds the array and sends it inside one worker task; any error is saved in CatchEx and
    // reported after go(), and the modified flag is cleared only on success.
    CAcWait th = new CAcWait(this, "データ更新中", null){
        public void execute(){
          try {
            readyforupdate();
            MyArray.update();
          }catch(CAcException e){
            CatchEx = e;
          }
        }
      };
    th.go();
    th = null;
    if (CatchEx != null) {
      setNormalCursor();
      CMsgBox.show(getFrame(), CatchEx);
      return;
    }
    setNormalCursor();
    setModified(false);
  }

  private void readyforupdate() throws CAcException{
    // Replaces all records with the current in-memory links, so the update writes the full mapping
    // and not a list of changes.
    MyArray.clearAll();
    int size = BKVec.size();
    int size2;
    CBKRec bkrec;
    CBunsekiKamokuMst mst;
    CRefRec ref;
    for (int i=0; i<size; i++){
      bkrec = (CBKRec)BKVec.get(i);
      // One record is made per linked account; for example, an item with 2 accounts and another
      // with 1 produce 3 records.
      size2 = bkrec.Kamokucds.size();
      for (int j=0; j<size2; j++) {
        mst = new CBunsekiKamokuMst();
        ref = (CRefRec)bkrec.Kamokucds.get(j);
        mst.BunsekiId = bkrec.Bunsekiid;
        mst.Kamokucd = ref.ID;
        MyArray.add(mst);
      }
    }
  }

  /**
   * Pre-save validation hook; it currently accepts every state.
   */
  private boolean finalcheck(){
    return true;
  }

  /* PF-12 */
  protected void btnF12_actionPerformed(ActionEvent e) {
    // Closing goes through the unsaved-edit check; declining keeps the window open.
    if (!assureModify()) return;
    dispose();
  }

  /**
   * Returns to the undisplayed state: both lists get a model over the cleared array, the tree is
   * emptied, and the modified flag is reset.
   */
  private void setClearScreen(){
    IsHyoji = false;
    setModified(false);
    lstBunseki.setModel(new CZeikbnMstListModel(MyArray));
    lstTaioKamoku.setModel(new CZeikbnMstListModel(MyArray));
    treKamoku.setModel(null);
    lblDescription.setText("");
    btnControl();
  }

  /**
   * Recomputes every button and menu state from the current selections and the base-class
   * predicates.
   */
  protected void btnControl(){
    setAcbtnEnabled(btnHyoji, !IsHyoji);
    boolean tf = false;
    // Remove is enabled only when an item and at least one of its linked accounts are selected.
    if (!lstBunseki.isSelectionEmpty()&&lstBunseki.getSelectedValue()!=null&&
        !lstTaioKamoku.isSelectionEmpty()&&lstTaioKamoku.getSelectedValue()!=null)
      tf = true;
    btnRemove.setEnabled(tf);

    tf = false;
    // The left button also requires the selected tree node to be a leaf, that is, an account and
    // not a group.
    if (!lstBunseki.isSelectionEmpty()&&lstBunseki.getSelectedValue()!=null&&
        treKamoku.getSelectionPath()!=null&&
        kamokuTree.isLeaf(treKamoku.getSelectionPath().getLastPathComponent()))
      tf = true;
    btnLeft.setEnabled(tf);
    btnF1.setEnabled(isF1enabled());
    btnF7.setEnabled(isF7enabled());
    btnF8.setEnabled(isF8enabled());
    btnF10.setEnabled(isF10enabled());
    btnF12.setEnabled(isF12enabled());
    // The menu items follow their function keys: register follows F8, close follows F12, and
    // cancel follows F7.
    meiToroku.setEnabled(isF8enabled());
    meiClose.setEnabled(isF12enabled());
    meiTorikeshi.setEnabled(isF7enabled());
  }

  /* MENU */
  private void meiToroku_actionPerformed(ActionEvent e) {
    btnF8_actionPerformed(null);
  }
  void meiPrint_actionPerformed(ActionEvent e) {
    btnF11_actionPerformed();
  }
  protected void meiClose_actionPerformed(ActionEvent e) {
    btnF12_actionPerformed(null);
  }
  private void meiTorikeshi_actionPerformed(ActionEvent e) {
    btnF7_actionPerformed(null);
  }
  private void meiHelp_actionPerformed(ActionEvent e) {
    btnF1_actionPerformed(null);
  }
  private void meiVersion_actionPerformed(ActionEvent e) {
  }

  /**
   * Closing the window goes through the F12 path so unsaved edits are confirmed; the base class is
   * not called for that event.
   */
  protected void processWindowEvent(WindowEvent e) {
    if(e.getID()==WindowEvent.WINDOW_CLOSING) btnF12_actionPerformed(null);
    else super.processWindowEvent(e);
  }

  /**
   * Help topic id used by the base frame's help action.
   */
  protected long getMyHelpTopic() {
    return 10010214;
  }

  void treKamoku_valueChanged(TreeSelectionEvent e) {
    btnControl();
  }

  /**
   * Read-only list model over the fixed item array; the array does not change once built, so
   * listeners are only stored.
   */
  private class BunsekiItemListModel implements ListModel{
    CBunsekiNaibuSRec[] BunsekiList;
    private Vector Listeners = new java.util.Vector();

    public BunsekiItemListModel(CBunsekiNaibuSRec[] rec){
      BunsekiList = rec;
    }

    public Object getElementAt(int Index){
      return BunsekiList[Index];
    }

    public int getSize(){
      return BunsekiList.length;
    }

    public void addListDataListener(ListDataListener l) {
      Listeners.add(l);
    }

    public void removeListDataListener(ListDataListener l) {
      Listeners.remove(l);
    }
  }

  /**
   * List model over a group's account vector; it is notified by CBKRec after each change to that
   * same vector.
   */
  private class BKamokuListModel implements ListModel{
    Vector Kamokulist = null;
    private Vector Listeners = new java.util.Vector();

    public BKamokuListModel(Vector vec){
      Kamokulist = vec;
    }

    public int getSize(){
      return Kamokulist.size();
    }

    public Object getElementAt(int Index){
      return Kamokulist.get(Index);
    }

    /**
     * Returns the row of the account with the given code, or -1 when it is not in the list.
     */
    public int getIndexOf(String SysKmkcode){
      CRefRec rec;
      for (int i=0; i<Kamokulist.size(); i++) {
        rec = (CRefRec)Kamokulist.get(i);
        if (rec.ID.equals(SysKmkcode)) return i;
      }
      return -1;
    }

    public void addListDataListener(ListDataListener l) {
      Listeners.add(l);
    }

    public void removeListDataListener(ListDataListener l) {
      Listeners.remove(l);
    }

    /**
     * Listeners are called from last to first, the usual Swing order for list data events.
     */
    public void tellAdded(int startrow, int endrow){
      int size = Listeners.size();
      ListDataEvent evt = new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED,
                                            startrow, endrow);
      for (int i=size-1; i>-1; i--) ((ListDataListener)Listeners.get(i)).intervalAdded(evt);
    }

    public void tellRemoved(int startrow, int endrow){
      int size = Listeners.size();
      ListDataEvent evt = new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED,
                                            startrow, endrow);
      for (int i=size-1; i>-1; i--) ((ListDataListener)Listeners.get(i)).intervalRemoved(evt);
    }

    public void tellChanged(int startrow, int endrow){
      int size = Listeners.size();
      ListDataEvent evt = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED,
                                            startrow, endrow);
      for (int i=size-1; i>-1; i--) ((ListDataListener)Listeners.get(i)).contentsChanged(evt);
    }
  }

  /**
   * One item's group of linked account records, with a list model that wraps the same vector so
   * changes made here appear in lstTaioKamoku.
   */
  private class CBKRec{
    public int Bunsekiid;
    public Vector Kamokucds = new Vector();
    public BKamokuListModel kamokulistmodel;

    public CBKRec(){
      // The model wraps Kamokucds itself and does not copy it, so it always reflects the current
      // contents.
      kamokulistmodel = new BKamokuListModel(Kamokucds);
    }

    /**
     * Appends the account and reports the one new row at the end of the list.
     */
    public void addKamoku(CRefRec rec){
      Kamokucds.add(rec);
      kamokulistmodel.tellAdded(Kamokucds.size()-1, Kamokucds.size()-1);
    }

    /**
     * Removes the first entry whose code matches and reports that row to the list; the return
     * value is the row to select next.
     */
    public int removeKamoku(CRefRec rec){
      int size = Kamokucds.size();
      int remindex = 0;
      for (int i=0; i<size; i++) {
        if (((CRefRec)Kamokucds.get(i)).ID.equals(rec.ID)){
          Kamokucds.remove(i);
          kamokulistmodel.tellRemoved(i, i);
          remindex = i; break;
        }
      }
      // For example, removing row 3 returns 2, removing row 0 returns 0 when rows remain, and
      // emptying the list returns -1.
      if (remindex-1>=0) return remindex-1;
      else if (Kamokucds.size()>0) return remindex;
      else return -1;
    }

    /**
     * Matches by account code rather than by object, so two different records with the same code
     * count as the same link.
     */
    public boolean isAlreadyRelated(String syskmkcd){
      int size = Kamokucds.size();
      for (int i=0; i<size; i++){
        if (((CRefRec)Kamokucds.get(i)).ID.equals(syskmkcd)) return true;
      }
      return false;
    }
  }
}
