package JaldeLor;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AcData.CShisanhyoItem;
import AcData.CShisanhyoItemMstArray;
import CmData.CComboModel;
import CmData.CRefArray;
import CmData.CRefRec;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**-------------------------------------------------------------------------------
 * The main form for the control of the financial statements
********************************************************************-------------------------------------------------------------------------------*/
public class CMstShisanhyoFrm extends CJaldeLorFrm {
  /**
   * Combo model for the format pattern. List holds the codes "1" to "8" and NameList the labels in
   * the same order, so index i of one matches index i of the other.
   */
  public class CShoshikiPatternComboModel extends CComboModel {
    private ArrayList List = new ArrayList();
    private ArrayList NameList = new ArrayList();
    private int selectedIndex = -1;

    /**
     * Both lists must keep the same length and order; getSize counts List, while the getters read
     * NameList.
     */
    public CShoshikiPatternComboModel() {
      List.add("1");
      List.add("2");
      List.add("3");
      List.add("4");
      List.add("5");
      List.add("6");
      List.add("7");
      List.add("8");
      NameList.add("見出し１");
      NameList.add("見出し２");
      NameList.add("見出し３");
      NameList.add("項目１");
      NameList.add("項目２");
      NameList.add("合計１");
      NameList.add("合計２");
      NameList.add("合計３");
    }

    public int getSize() {
      return List.size();
    }

    public void setSelectedItem(Object o) {
      // Matches by label. An unknown label gives -1, which clears the selection. The range -1, -1
      // reports a selection change rather than a change to the items.
      selectedIndex = NameList.indexOf(o);
      fireContentsChanged(this, -1, -1);
    }

    public Object getSelectedItem() {
      if (selectedIndex > -1) {
        return NameList.get(selectedIndex);
      }
      else {
        return null;
      }
    }

    public Object getElementAt(int index) {
      // Only negative indexes return null; an index of 8 or more throws.
      if (index > -1) {
        return NameList.get(index);
      }
      else {
        return null;
      }
    }

    /**-----------------------------------------------------------------------------------------
     * Select items in the model.
     * The item whose code, as a <code>String</code>, matches <code>code</code> is selected.
     * ----------------------------------------------------------------------------------------- */
    public void setSelectedCode(int code) {
      // Only codes 1 to 8 match; any other code gives -1 and clears the selection.
      selectedIndex = List.indexOf(String.valueOf(code));
      // Notice of change
      fireContentsChanged(this, -1, -1);
    }
    //--------------------------------------------------------------------------------------
    public int getSelectedCode() {
      // Call only while a code is selected; with selectedIndex at -1, List.get throws.
      return Integer.parseInt((String) List.get(selectedIndex));
    }
    //--------------------------------------------------------------------------------------

    /**-----------------------------------------------------------------------------------------
     * Select item.
     * @return Selected item
     * ----------------------------------------------------------------------------------------- */
    public Object getSelectedObject() {
      if (selectedIndex > -1) {
        return List.get(selectedIndex);
      }
      else {
        return null;
      }
    }
    //--------------------------------------------------------------------------------------
  }

  interface IKamokuSetteiSelectionListener {
    void selectionChanged();
  }

  /**-----------------------------------------------------------------------------------------
   * Control ComboModel
   * ----------------------------------------------------------------------------------------- */
  public static class CAcOoMidashiComboModel
      extends CComboModel {
    /**
     * Wrapper so the combo shows m_name, while equality still follows CShisanhyoItem.equals.
     */
    private static class Item {
      CShisanhyoItem m_item;

      Item(CShisanhyoItem item) {
        m_item = item;
      }

      public String toString() {
        return m_item.m_name;
      }

      public boolean equals(Object o) {
        if (o == null) {
          return false;
        }

        // The argument is cast, so compare only against other Item instances or null.
        return m_item.equals( ( (Item) o).m_item);
      }
    }

    //--------------------------------------------------------------------------------------

    final int[] HIHYOJI_SYSETEMCDS = new int[] {
        2 - 1, 11 - 1, 13 - 1};
    private Item m_selectedItem = null;
    private ArrayList m_itemList = new ArrayList();

    public CAcOoMidashiComboModel(Vector shisanhyoItems) {
      // Removes entries from the caller's Vector itself before copying, so the caller is left with
      // the filtered contents. Only items whose m_systemCD is 1, 10 or 12 remain.
      filterHihyoiShori(shisanhyoItems);

      int n = shisanhyoItems.size();

      for (int i = 0; i < n; i++) {
        CShisanhyoItem x = (CShisanhyoItem) shisanhyoItems.get(i);
        m_itemList.add(new Item(x));
      }
    }

    //--------------------------------------------------------------------------------------
    private void filterHihyoiShori(Vector shisanhyoItems) {
      // Runs backwards so a removal does not shift the indexes still to be visited.
      for (int i = shisanhyoItems.size() - 1; i >= 0; i--) {
        CShisanhyoItem x = (CShisanhyoItem) shisanhyoItems.get(i);
        if (!isHiHyojiTaisho(x)) {
          shisanhyoItems.remove(i);
        }
      }
    }

    //--------------------------------------------------------------------------------------
    private boolean isHiHyojiTaisho(CShisanhyoItem x) {
      // Returns false for a listed code, which is what keeps that item in filterHihyoiShori.
      for (int i = 0; i < HIHYOJI_SYSETEMCDS.length; i++) {
        if (x.m_systemCD == HIHYOJI_SYSETEMCDS[i]) {
          return false;
        }
      }
      return true;
    }

    //--------------------------------------------------------------------------------------
    public int getSize() {
      return m_itemList.size();
    }

    //--------------------------------------------------------------------------------------
    public void setSelectedItem(Object o) {
      m_selectedItem = (Item) o;
    }

    //--------------------------------------------------------------------------------------
    public void setSelectedShisanhyoItem(CShisanhyoItem x) {
      // Wraps a new Item, so the selection can be an item that is not in m_itemList.
      m_selectedItem = new Item(x);
    }

    //--------------------------------------------------------------------------------------
    public Object getSelectedItem() {
      return m_selectedItem;
    }

    //--------------------------------------------------------------------------------------
    public CShisanhyoItem getSelectedShisanhyoItem() {
      if (m_selectedItem == null) {
        return null;
      }

      return m_selectedItem.m_item;
    }

    //--------------------------------------------------------------------------------------
    public Object getElementAt(int index) {
      return m_itemList.get(index);
    }

    //--------------------------------------------------------------------------------------
    public int indexOf(CShisanhyoItem x) {
      // Works through Item.equals, so a match depends on CShisanhyoItem.equals and not on
      // identity.
      return m_itemList.indexOf(new Item(x));
    }

    //--------------------------------------------------------------------------------------
    public int getIndexBySystemCD(int systemCD) {
      // Returns the first item with that system code, or -1 if there is none.
      for (int i = 0, n = m_itemList.size(); i < n; i++) {
        if ( ( (Item) m_itemList.get(i)).m_item.m_systemCD == systemCD) {
          return i;
        }
      }
      return -1;
    }

    //--------------------------------------------------------------------------------------
  }

/**-------------------------------------------------------------------------------
 * Self-painted panel
********************************************************************-------------------------------------------------------------------------------*/
  class PaintPanel
      extends JPanel {
    /**
     * Up to five levels are drawn in fixed 21-px columns and right-aligned within 105 px. Deeper
     * trees share the panel width instead.
     */
    private static final int MAX_DISPLAY_LEVEL = 5;

    private static final int POINT_ACROSS = 10;
    private static final int CIRCLE_ACROSS = 14;
    private static final int ROW_HEIGHT = 21;
    private static final int LEVEL_INTERVAL = 21;
    private static final int POINT_Y = 1;
    private int x0 = 0;

    //--------------------------------------------------------------------------------------
    int getPointX(int levelInterval) {
      // Offset that centres a 10-px point in a column: (21 - 10) / 2 = 5.
      return (levelInterval - POINT_ACROSS) / 2;
    }

    //--------------------------------------------------------------------------------------
    public void paint(Graphics g) {
      super.paint(g);
      // maxLvl is needed before setupX0 and the column width are decided.
      int maxLvl = getMaxLvl();
      setupX0(maxLvl);

      // When there are no structure items, maxLvl is 0 and takes the fixed branch, so getWidth() /
      // maxLvl never divides by zero. With a width of 120 and maxLvl 6, each column is 20 px.
      int levelinterval = 0;
      // Fixed interval while all levels fit, otherwise share the panel width
      if (MAX_DISPLAY_LEVEL >= maxLvl) {
        levelinterval = LEVEL_INTERVAL;
      }
      else {
        //Calculate the hierarchical width
        levelinterval = getWidth() / maxLvl;
      }
      // Collects the vertical line segments while the points are drawn, one row at a time.
      CLineInfo lineInfo = new CLineInfo();

      // Draw a point for each structure item (types 1 to 3) and remember its position
      for (int i = 0; i < SubArray.size(); i++) {
        CShisanhyoItem x = SubArray.getItem(i);

        switch (x.m_itemType) {
          case 1:
          case 2:
          case 3:
            // Draw points
            paintPoint(SubArray.getDispLevel(i), i, x.m_itemType, levelinterval,
                       SubArray.m_offset, g);
            lineInfo.setInfo(x, i);
            break;
        }
      }
      // lines
      ArrayList infos = lineInfo.getInfos();
      for (int i = 0; i < infos.size(); i++) {
        int[] info = (int[]) infos.get(i);
        // info holds the level, the start row and the end row.
        paintLine(info[0], info[1], info[2], levelinterval, SubArray.m_offset, g);
      }
    }

    //--------------------------------------------------------------------------------------

    /**------------------------------------------------------------------------------------------
     * Get the deepest displayed level of the structure items.
     *--------------------------------------------------------------------------------------------*/
    private int getMaxLvl() {
      // Counts levels from SubArray.m_offset; returns 0 when there is no item of type 1 to 3.
      int maxlvl = 0;
      for (int i = 0; i < SubArray.size(); i++) {
        CShisanhyoItem sv = SubArray.getItem(i);

        switch (sv.m_itemType) {
          case 1:
          case 2:
          case 3:
            // keep the deeper level
            int lvl = SubArray.getDispLevel(i) - SubArray.m_offset;
            maxlvl = Math.max(maxlvl, lvl);
            break;
        }
      }
      return maxlvl;
    }

    //--------------------------------------------------------------------------------------
    private void setupX0(int maxLvl) {
      if (MAX_DISPLAY_LEVEL >= maxLvl) {
        // With maxLvl 3, x0 = (5 - 3) * 21 = 42, so the deepest column ends at the same x as in a
        // five-level tree.
        x0 = (MAX_DISPLAY_LEVEL - maxLvl) * LEVEL_INTERVAL;
      }
      else {
        x0 = 0;
      }
    }

    /**-----------------------------------------------------------------------------------------
     * Draw the point.
     * @param level level
     * @param nth Item position in the list box (0,1,2, ...)
     * @param itemType Item type
     * @param levelinterval span of hierarchy
     * @param offset Smallest level
     * @param g Graphics
     * ----------------------------------------------------------------------------------------- */
    private void paintPoint(int level, int nth, int itemType, int levelinterval, int offset,
                            Graphics g) {
      g.setColor(CAcConstant.COLOR_FOREG_BLUE);

      // Column = level - offset - 1, so level offset + 1 falls in the first column. With a 21-px
      // interval and x0 = 42 that gives x = 5 + 42 = 47, and row 2 gives y = 21 * 2 + 1 = 43.
      // Other item types draw nothing.
      switch (itemType) {
        case 1:
          // outlined square
          g.drawRect( ( (level - offset - 1) * levelinterval) + getPointX(levelinterval) +
                     x0, (ROW_HEIGHT * nth) + POINT_Y, POINT_ACROSS,
                     POINT_ACROSS);
          break;
        case 2:
          // filled circle
          g.fillOval( ( (level - offset - 1) * levelinterval) + getPointX(levelinterval) +
                     x0, ROW_HEIGHT * nth + POINT_Y, POINT_ACROSS, POINT_ACROSS);
          break;
        case 3:
          // display both
          g.drawRect( ( (level - offset - 1) * levelinterval) + getPointX(levelinterval) +
                     x0, (ROW_HEIGHT * nth) + POINT_Y, POINT_ACROSS,
                     POINT_ACROSS);
          g.fillOval( ( (level - offset - 1) * levelinterval) + getPointX(levelinterval) +
                     x0, ROW_HEIGHT * nth + POINT_Y, POINT_ACROSS, POINT_ACROSS);
          break;
      }
    }

    //--------------------------------------------------------------------------------------
    private void paintLine(int level, int nth0, int nth1, int levelinterval, int offset,
                           Graphics g) {
      g.setColor(CAcConstant.COLOR_FOREG_BLUE);
      // Vertical line at the column centre, from the bottom of the point in row nth0 to the top of
      // the point in row nth1. For rows 0 and 3 that runs from y = 11 to y = 64.
      g.drawLine( (level - offset - 1) * levelinterval + levelinterval / 2 + x0,
                 ROW_HEIGHT * nth0 + POINT_Y + POINT_ACROSS,
                 (level - offset - 1) * levelinterval + levelinterval / 2 + x0,
                 ROW_HEIGHT * nth1 + POINT_Y);
    }

    //--------------------------------------------------------------------------------------

    class CLineInfo {
      /**
       * mark has one slot per m_level - 1, so only levels 1 to 20 fit. It keeps the last row seen
       * at each level.
       */
      ArrayList list = new ArrayList();
      int[] mark = new int[20];

      //--------------------------------------------------------------------------------------
      void setInfo(CShisanhyoItem x, int nth) {
        // Top-level items get no connecting line.
        if (x.m_level == 0) {
          return;
        }
        int level = x.m_level - 1;
        switch (x.m_itemType) {
          case 1:
            // A group start records its row; the next subtotal or total at the same level draws
            // from here.
            mark[level] = nth;
            break;
          case 2:
          case 3:
            if (mark[level] > -1) {
              int[] lvlAndStartAndEnd = new int[3];
              lvlAndStartAndEnd[0] = x.m_level;
              lvlAndStartAndEnd[1] = mark[level];
              lvlAndStartAndEnd[2] = nth;
              // Moving the mark on chains group start → subtotal → total as separate segments.
              mark[level] = nth;
              list.add(lvlAndStartAndEnd);
            }
        }
      }

      ArrayList getInfos() {
        return list;
      }
    }
  }

  static class CMyRefRec extends CRefRec {
    private String m_dispString = "";

    /**
     * KanaKey is always empty for these records.
     */
    CMyRefRec(String _ID, String _Code, String _HyojiMeisho, String dispString) {
      ID = _ID;
      NumberKey = _Code;
      HyojiMeisho = _HyojiMeisho;
      KanaKey = "";
      m_dispString = dispString;
    }

    public String getDispString() {
      // Shows the code and the name separated by one space.
      return NumberKey + " " + m_dispString;
    }
  }

  static class CMyRefArray
      extends CRefArray {
    CMyRefArray(Vector vec) {
      // Keeps the caller's Vector itself, so later changes to either side are seen by both.
      Vect = vec;
    }
  }

  CShisanhyoItemMstArray Items;
  CShisanhyoItemMstArray.CShisanhyoItemMstSubArray SubArray;

  // major heading combo
  CAcCombo cmbOoMidashi = new CAcCombo();

  // account setting panel
  CMstShisanhyoFrmSub.CKamokuSetteiPnl pnlKamokuFGsub = new CMstShisanhyoFrmSub.CKamokuSetteiPnl(false);

  // display selection toggles
  CAcToggleButton btnOptLayout = new CAcToggleButton();
  CAcToggleButton btnOptZokusei = new CAcToggleButton();
  CAcToggleButton btnOptKamoku = new CAcToggleButton();

  CAcText[] txtmeisho = new CAcText[this.MaxMeisai];
  CAcText txtGokeiMeisho = new CAcText(2);

  CAcText txtHeadRyakusho = new CAcText(2);
  CAcText txtGokeiRyakusho = new CAcText(2);
  CAcRefText refGokeiShoshiki = new CAcRefText();

  JLabel lblAllMitaishoKamoku = new JLabel();

  //--------------------------------------------------------------------------------------
  protected void btnF12_actionPerformed(ActionEvent e) {
    // The form stays open when assureModify returns false.
    if (!assureModify()) {
      return;
    }
    dispose();
  }

  private void setClearScreen() {
    IsHyoji = false;
    dispContents(0);
    dispHeadBlankLine();
    blankHeadLineControl();
    dispGokeiBlankLine();
    blankGokeiLineControl();

    setEnabledInHyoji(false);
    cmbOoMidashi.setEnabled(false);

    pnlKamokuFGsub.clearScreen();

    lblAllMitaishoKamoku.setText("");
    setFunctionButton();
  }

  //-------------------------------------------------------------------------------
  // Menu call function
  private void meiToroku_actionPerformed(ActionEvent e) {
    // The menu items reuse the key and button handlers with a null event, so those handlers must
    // not read their event argument.
    btnF8_actionPerformed(null);
  }

  //--------------------------------------------------------------------------------------
  protected void meiClose_actionPerformed(ActionEvent e) {
    btnF12_actionPerformed(null);
  }

  //--------------------------------------------------------------------------------------
  private void meiPaste_actionPerformed(ActionEvent e) {
    linePaste(true);
  }

  //--------------------------------------------------------------------------------------
  private void meiTrim_actionPerformed(ActionEvent e) {
    lineCut(true);
  }

  //--------------------------------------------------------------------------------------
  private void meiCopy_actionPerformed(ActionEvent e) {
    lineCopy(true);
  }

  //--------------------------------------------------------------------------------------
  private void meiClone_actionPerformed(ActionEvent e) {
    btnF2_actionPerformed(null);
  }

  //--------------------------------------------------------------------------------------
  private void meiTorikeshi_actionPerformed(ActionEvent e) {
    btnF7_actionPerformed(null);
  }

  //--------------------------------------------------------------------------------------
  private void meiAddHeadKoumoku_actionPerformed(ActionEvent e) {
    btnAddHeader_entered();
  }

  //--------------------------------------------------------------------------------------
  private void meiAddGokeiKoumoku_actionPerformed(ActionEvent e) {
    btnAddGokeiHeader_entered();
  }

  //--------------------------------------------------------------------------------------
  private void meiAddSanshoKoumoku_actionPerformed(ActionEvent e) {
    btnAddSansho_entered();
  }

  //--------------------------------------------------------------------------------------
  private void meiDelKoumoku_actionPerformed(ActionEvent e) {
    btnDelete_entered();
  }

  //--------------------------------------------------------------------------------------
  private void meiIdouUeKoumoku_actionPerformed(ActionEvent e) {
    btnUp_entered(null);
  }

  //--------------------------------------------------------------------------------------
  private void meiIdouShitaKoumoku_actionPerformed(ActionEvent e) {
    btnDown_entered(null);
  }

  //--------------------------------------------------------------------------------------
  private void meiHyojiLayout_actionPerformed(ActionEvent e) {
    // Read before the toggle is switched, so the negated value is the state the toggle ends up in.
    boolean selected = !btnOptLayout.isSelected();
    btnOptLayout_entered();

    // Move the focus after the toggle was switched from the menu
    focusCtrlInToggleChagedByMenu(selected);
  }

  //--------------------------------------------------------------------------------------
  private void meiHyojiZokusei_actionPerformed(ActionEvent e) {
    boolean selected = !btnOptZokusei.isSelected();
    btnOptZokusei_entered();

    // Move the focus after the toggle was switched from the menu
    focusCtrlInToggleChagedByMenu(selected);
  }

  //--------------------------------------------------------------------------------------
  private void meiHyojiKamoku_actionPerformed(ActionEvent e) {
    boolean selected = !btnOptKamoku.isSelected();
    btnOptKamoku_entered();

    // Move the focus after the toggle was switched from the menu
    focusCtrlInToggleChagedByMenu(selected);
  }

  //--------------------------------------------------------------------------------------
  private void focusCtrlInToggleChagedByMenu(boolean selected) {
    // Focus may not stay on a toggle that a menu item just switched.
    if (CurrentField instanceof CAcToggleButton) {
      txtmeisho[0].requestFocus();
    }

    if (selected) {
      if (CurrentField instanceof Object[]) {
        txtmeisho[CurrentIndex].requestFocus();
      }
      if (CurrentField == txtHeadRyakusho) {
        cmbOoMidashi.requestFocus();
      }
      if (CurrentField == txtGokeiRyakusho || CurrentField == refGokeiShoshiki) {
        txtGokeiMeisho.requestFocus();
      }
    }
  }

  //--------------------------------------------------------------------------------------
  private void meiShoshiki_actionPerformed(ActionEvent e) {
    btnF6_actionPerformed(null);
  }

  //--------------------------------------------------------------------------------------
  private void meiHelp_actionPerformed(ActionEvent e) {
    btnF1_actionPerformed(null);
  }

  //--------------------------------------------------------------------------------------
  protected void processWindowEvent(WindowEvent e) {
    // The close box goes through the F12 handler so that assureModify is asked first. Closing is
    // not passed on to super, so only dispose in that handler closes the window.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      btnF12_actionPerformed(null);
    }
    else {
      super.processWindowEvent(e);
    }
  }

  //--------------------------------------------------------------------------------------
  protected long getMyHelpTopic() {
    return 10010326L;
  }

  //--------------------------------------------------------------------------------------
  protected boolean isWidesize() {
    return true;
  }

  public static void main(String[] args) {
    try {
      CMstShisanhyoFrm sts = new CMstShisanhyoFrm();
      sts.show();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  private int m_grpCheckErrorItemIndex;

  private String m_grpCheckErrorMessage;

  private int grpShukeiChk(int[] args) {
    // args[0]: current item index, args[1]: depth of aggregate groups.
    // Negative on error, 0/1 for the kind of contents of the group, 2 for neither.
    int nth = args[0];

    // args[0] is a shared cursor: each call moves it past every item it consumes, and the caller
    // continues from there.
    CShisanhyoItem x = Items.get(args[0]);
    args[0]++;

    switch (x.m_itemType) {
      case 1:
        if (x.m_grpHyoji == 1) {
          // Only groups with m_grpHyoji 1 count toward the depth; the fifth nested one fails with
          // -4.
          args[1]++;
          if (args[1] > 4) {
            // Error
            m_grpCheckErrorItemIndex = nth;
            m_grpCheckErrorMessage = "集計項目は４階層までしか登録できません。" + x.m_name;
            return -4;
          }
        }
        break;

      // A reference item is a leaf that gives nothing to compare.
      case 4:
      case 5:
        return 2;

      // A total, a subtotal or an unknown type cannot start a group.
      default:
        m_grpCheckErrorItemIndex = nth;
        m_grpCheckErrorMessage = "構造エラー:" + x.m_name;
        return -3;
    }

    int kamokuShukei = -1; // not determined yet
    // The mixed-contents error points at the group's own row, not at the child that clashed.
    int lastGrpIndex = nth;
    for (; args[0] < Items.size(); ) {
      nth = args[0];

      CShisanhyoItem sv = Items.get(args[0]);

      // Items inside a group must not be on the top level
      if (sv.m_level == 0) {
        m_grpCheckErrorItemIndex = args[0];
        m_grpCheckErrorMessage = "レベルエラー:" + sv.m_name;
        return -2;
      }

      switch (sv.m_itemType) {
        case 2:
          args[0]++;
          if (sv.m_level != x.m_level) {
            // Must be on the level of the group
            m_grpCheckErrorItemIndex = nth;
            m_grpCheckErrorMessage = "レベルエラー:" + sv.m_name;
            return -3;
          }

          // An aggregate group reports 1 whatever its children held.
          if (x.m_grpHyoji == 1) {
            return 1;
          }
          // With no decided child, the group's own accounts decide: 0 if it has any, 2 if none.
          if (kamokuShukei == -1) {
            // 科目と集計項目合計の判定
            return x.m_kamokuVec.size() > 0 ? 0 : 2;
          }
          // If kamokuShukei has been determined already
          return kamokuShukei;

        case 3:
          args[0]++;
          if (sv.m_level != x.m_level) {
            // Must be on the level of the group
            m_grpCheckErrorItemIndex = nth;
            m_grpCheckErrorMessage = "レベルエラー:" + sv.m_name;
            return -3;
          }
          break;

        default:

          // Only items one level below the group are accepted as children here.
          if (sv.m_level != x.m_level + 1) {
            // Child items must be one level below the group
            m_grpCheckErrorItemIndex = nth;
            m_grpCheckErrorMessage = "子レベルエラー:" + sv.m_name;
            return -3;
          }
          int n0 = args[1];
          int rslt = grpShukeiChk(args);
          // The child raised the depth only if it was itself an aggregate group; restoring it here
          // keeps sibling groups at the same depth.
          if (n0 != args[1]) {
            args[1]--;
          }

          if (rslt < 0) {
            // Failed
            return rslt;
          }

          if (rslt == 2) {
            // Nothing to compare
            continue;
          }
          if (kamokuShukei == -1) {
            // If this is the first judgment result,
            kamokuShukei = rslt;
          }
          else if (kamokuShukei != rslt) {
            // Mixed subject and total item
            m_grpCheckErrorItemIndex = lastGrpIndex;
            m_grpCheckErrorMessage = "科目と集計項目が混在している";
            return -1;
          }
          break;
      }
    }

    // Reaching the end of Items means the group was never closed by a total.
    m_grpCheckErrorItemIndex = Items.size() - 1;
    m_grpCheckErrorMessage = "合計がない";
    return -3;
  }

  private boolean sanshoLoopChk() {
    int n = Items.size();
    for (int i = 0; i < n; i++) {
      // m_info is used as a marker for "unresolved" during the check. Any earlier value on every
      // item is overwritten, and it is reset to null afterwards.
      Items.get(i).m_info = "未確定";
    }

    // Resolve repeatedly until everything is resolved or nothing changes any more
    int rslt = 0;
    int lastRslt = 0;
    // A pass that leaves the same count as the one before counts as no further progress, and the
    // check then fails. A reference cycle never resolves, so it ends here.
    while (true) {
      rslt = sansho();
      if (rslt == 0 || rslt == lastRslt) {
        break;
      }
      lastRslt = rslt;
    }
    for (int i = 0; i < n; i++) {
      Items.get(i).m_info = null;
    }

    if (rslt != 0) {
      return false;
    }
    return true;
  }

  /**
   * One resolution pass. An item that stays unresolved adds to the count; a resolved item has
   * m_info set to null.
   */
  private int sansho() {
    int count = 0;
    // Indexed by m_level + 1, so group levels up to 18 fit.
    final CShisanhyoItem[] rvGrps = new CShisanhyoItem[20];
    final boolean[] rvHasGrp = new boolean[20];
    int level = 0;

    for (int i = 0, n = Items.size(); i < n; i++) {
      CShisanhyoItem x = Items.get(i);

      switch (x.m_itemType) {
        case 1:
          level = x.m_level + 1;
          rvGrps[level] = x;
          rvHasGrp[level] = false;
          break;

        case 2:
          if (level != x.m_level + 1) {
            // Only prints a stack trace; the pass carries on.
            Thread.currentThread().dumpStack();
          }
          // An unresolved reference inside the group keeps its total unresolved and marks the
          // parent group as well.
          if (rvHasGrp[level] == true) {
            count++;
            rvHasGrp[level - 1] = true;
          }
          else {
            x.m_info = null;
            rvGrps[level].m_info = null;
          }
          level = x.m_level;
          break;

        case 3:
          if (level != x.m_level + 1) {
            Thread.currentThread().dumpStack();
          }
          if (rvHasGrp[level] == true) {
            count++;
          }
          else {
            x.m_info = null;
          }
          break;

        case 4:
          // A reference resolves only once its target has resolved, so a reference to a later item
          // may take another pass.
          if (x.m_refTo.m_info != null) {
            count++;
            rvHasGrp[level] = true;
          }
          else {
            x.m_info = null;
          }
          level = x.m_level;
          break;

        case 5:
          if (x.m_refTo.m_info != null) {
            count++;
          }
          else {
            x.m_info = null;
          }
          level = x.m_level;
          break;
      }
    }

    return count;
  }
}
