/*
 * Edits a trial-balance layout master in a Swing frame. The display button reads one master record
 * on a wait dialog and builds `Items`, the format reference array and the account controller from
 * it. The big-heading combo then picks the rows of one heading into `SubArray`, `HeadRec` and
 * `GokeiRec`. `dispContents` shows 21 of those rows at a time, starting at `TopIndex[Bodysu]`.
 * Confirm and change handlers write edited values straight into the row records. The add, move and
 * delete handlers restructure `SubArray` and keep the account panel in step. Before switching
 * headings, opening dialogs that read `Items`, or saving with F8, the code writes `SubArray` back
 * into `Items` with `setSubArray`.
 */
package JaldeLor;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AcData.CBunsekiZokuseiItems;
import AcData.CKihonZokuseiItems;
import AcData.CMstArray;
import AcData.CShisanShoshikis;
import AcData.CShisanhyoItem;
import AcData.CShisanhyoItemMstArray;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CAcRec;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import java.awt.AWTEvent;
import java.util.Vector;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.BorderFactory;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstantKessan;
import AlnoVel.CPopupRefSortList;
import AlnoVel.IAcComponent;
import AcData.CBunsekiZokuseiItem;
import AcData.CKihonZokuseiItem;
import CmData.CDateRec;
import CmData.IThreadListener;
import CmData.CSjis;
import javax.swing.JFrame;
import AlnoVel.CAcWait;
import AlnoVel.CMsgBox;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.MstRec.CShisanhyoItemMstRec;
import CmData.CMessages;
import CmData.CComboModel;
import java.awt.Graphics;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

public class CMstShisanhyoFrm extends CJaldeLorFrm
{
  //レコードオブジェクト
  CShisanhyoItemMstArray Items;
  /**
   * Rows of the heading currently chosen in `cmbOoMidashi`. `cmbOoMidashiChanged` replaces this
   * object, and `dispContents` pads it with BLANK records so that every visible row has a record
   * behind it.
   */
  CShisanhyoItemMstArray.CShisanhyoItemMstSubArray SubArray;
  /**
   * Master record container. `read(0)` fills it in `ReadMyArrayfromSvr` and `update()` writes it
   * in the F8 handler. Both work on the record at `getMinIndex()`, which carries the items and
   * their formats.
   */
  CMstArray MstArray;

  /**
   * Header record of the selected heading, shown in the fixed top row. Its `m_systemCD` keys the
   * analysis-attribute combo, the `getRitsuBase` lookups and the account panel's right list.
   */
  CShisanhyoItem HeadRec;
  /**
   * Total record of the selected heading, shown in the fixed bottom row. It is null before a
   * heading is chosen and after `releaseLock`, so the handlers that write to it run only once
   * `IsHyoji` is true.
   */
  CShisanhyoItem GokeiRec;

  //--------------------------------------------
  //  GUI コンポーネント関係
  //--------------------------------------------
  JPanel contentPane;
  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenu menHelp = new JMenu();
  JMenu menEdit = new JMenu();
  JMenu menHyoji = new JMenu();
  JMenu menSettei = new JMenu();
  JMenuItem meiToroku = new JMenuItem();
  JMenuItem meiClose = new JMenuItem();
  JMenuItem meiPaste = new JMenuItem();
  JMenuItem meiTrim = new JMenuItem();
  JMenuItem meiCopy = new JMenuItem();
  JMenuItem meiTorikeshi = new JMenuItem();

  JMenu menAddKoumoku = new JMenu();
  JMenuItem meiAddHeadKoumoku = new JMenuItem();
  JMenuItem meiAddGokeiKoumoku = new JMenuItem();
  JMenuItem meiAddSanshoKoumoku = new JMenuItem();

  JMenuItem meiDelKoumoku = new JMenuItem();

  JMenu menIdouKoumoku = new JMenu();
  JMenuItem meiIdouUeKoumoku = new JMenuItem();
  JMenuItem meiIdouShitaKoumoku = new JMenuItem();

  JMenuItem meiHyojiLayout = new JMenuItem();
  JMenuItem meiHyojiZokusei = new JMenuItem();
  JMenuItem meiHyojiKamoku = new JMenuItem();

  JMenuItem meiShoshiki = new JMenuItem();
  JMenuItem meiHelp = new JMenuItem();

  /**
   * Field group that manages focus order, entry mode and change tracking for every input on the
   * screen. `setEntryFrmItems` registers the per-row arrays with it later.
   */
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlHeaderFGSub = new CFieldGroupSub();

  CAcCombo cmbOoMidashi = new CAcCombo();
  CAcButton btnHyoji = new CAcButton();
  JLabel lblComment = new JLabel();

  CFieldGroupSub pnlBodyFGSub = new CFieldGroupSub();
  /**
   * Draws the tree marks for heading and total rows beside the names. `dispContents` moves it up
   * 21 pixels per scrolled row so that the marks scroll with the rows.
   */
  PaintPanel paintPanel = new PaintPanel();

  CFieldGroupSub pnlViewFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlMeisaiFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlLayoutFGsub = new CFieldGroupSub();
  CFieldGroupSub pnlZokuseiFGsub = new CFieldGroupSub();
  CFieldGroupSub pnlAddFGsub = new CFieldGroupSub();
  CFieldGroupSub pnlIdouFGsub = new CFieldGroupSub();
  CFieldGroupSub pnlKanrenFGsub = new CFieldGroupSub();
  CFieldGroupSub pnlKamokuBaseFGsub = new CFieldGroupSub();
  /**
   * Account-assignment panel shown in account mode. It receives selection callbacks from `jbInit`,
   * and the add, move and delete handlers call its `delete` method whenever a header loses its
   * accounts.
   */
  CMstShisanhyoFrmSub.CKamokuSetteiPnl pnlKamokuFGsub = new CMstShisanhyoFrmSub.CKamokuSetteiPnl(false);
  /**
   * Tracks which accounts are not yet assigned to any header. `prepareNotUsedKamoku` rebuilds it
   * after each load and after a heading edit, `refreshLblAllMitaishoOnLayout` shows its count, and
   * `finalcheck` refuses to save while the count is above zero.
   */
  CMstShisanhyoFrmSub.CKamokuArrayCtrl m_arrayCtrl = new CMstShisanhyoFrmSub.CKamokuArrayCtrl();
  JScrollBar bodyScrollBar = new JScrollBar();

  /**
   * Number of visible body rows. Every per-row component array is sized by this value,
   * `dispContents` fills exactly this many screen rows, and the scroll bar uses it as its extent.
   */
  private int MaxMeisai = 21;

  CAcToggleButton btnOptLayout = new CAcToggleButton();
  CAcToggleButton btnOptZokusei = new CAcToggleButton();
  CAcToggleButton btnOptKamoku = new CAcToggleButton();
  CAcButton btnMidashiHenko = new CAcButton();
  JLabel lblMeisho = new JLabel();

	/**
	 * Per-row arrays are indexed by screen row (0 to `MaxMeisai - 1`), not by record index. The
	 * record behind screen row r is `SubArray.getItem(r + TopIndex[Bodysu])`. `jbInit` assigns
	 * element 0 from the single designed field of each column.
	 */
	CAcText[] txtmeisho = new CAcText[MaxMeisai];
  CAcText txtMeisho = new CAcText(2);
  CAcText txtGokeiMeisho = new CAcText(2);
  JLabel lblRyakusho = new JLabel();
  CAcText[] txtryakusho = new CAcText[MaxMeisai];
  CAcText txtHeadRyakusho = new CAcText(2);
  CAcText txtRyakusho = new CAcText(2);
  CAcText txtGokeiRyakusho = new CAcText(2);
  JLabel lblHyoji = new JLabel();
  CAcRefText[] refhyoji = new CAcRefText[MaxMeisai];
  CAcRefText refHyoji = new CAcRefText();
  CAcRefText refGokeiHyoji = new CAcRefText();

  // 見出し行用表示区分配列
  CMyRefArray headHyojiRefArray = null;
  // 見出し行以外用表示区分配列
  CMyRefArray noHeadHyojiRefArray = null;

  JLabel lblSumHyoji = new JLabel();
  CAcCheckBox[] chksumhyoji = new CAcCheckBox[MaxMeisai];
  CAcCheckBox chkSumHyoji = new CAcCheckBox();
  CAcCheckBox chkGokeiSumHyoji = new CAcCheckBox();
  JLabel lblShoshiki = new JLabel();
  CAcRefText[] refshoshiki = new CAcRefText[MaxMeisai];
  CAcRefText refShoshiki = new CAcRefText();
  CAcRefText refGokeiShoshiki = new CAcRefText();

  /**
   * Per-row reference buttons. Their text comes from `getBtnSanshoText` and is blank for rows that
   * are not reference rows.
   */
  CAcButton[] btnsansho = new CAcButton[MaxMeisai];

  // 書式参照配列
  CShisanShoshikis.CShoshikiRefArray shoshikiRefArray = null;

  JLabel lblSansho = new JLabel();

  CAcButton btnSansho = new CAcButton();
  CAcButton btnGokeiSansho = new CAcButton();
  JLabel lblAllMitaishoKamoku = new JLabel();

  JLabel lblTaishakuKb = new JLabel();
  CAcRadioButton[] radtaishakukari = new CAcRadioButton[MaxMeisai];
  CAcRadioButton[] radtaishakukashi = new CAcRadioButton[MaxMeisai];
  CAcRadioButton radTaishakuKari = new CAcRadioButton();
  CAcRadioButton radTaishakuKashi = new CAcRadioButton();
  CAcRadioButton radGokeiTaishakuKari = new CAcRadioButton();
  CAcRadioButton radGokeiTaishakuKashi = new CAcRadioButton();
  JLabel lblKihonZokusei = new JLabel();
  /**  基本属性テーブル */
  CAcCombo cmbkihonzokusei[] = new CAcCombo[MaxMeisai];
  CAcCombo cmbKihonZokusei = new CAcCombo();
  CAcCombo cmbGokeiKihonZokusei = new CAcCombo();
  JLabel lblBunsekiZokusei = new JLabel();
  /**  分析属性テーブル */
  CAcCombo cmbbunsekizokusei[] = new CAcCombo[MaxMeisai];
  CAcCombo cmbBunsekiZokusei = new CAcCombo();
  CAcCombo cmbGokeiBunsekiZokusei = new CAcCombo();
  JLabel lblGrpHyoji = new JLabel();
  /**  グループ集計テーブル */
  CAcCheckBox chkgrphyoji[] = new CAcCheckBox[MaxMeisai];
  CAcCheckBox chkGrpHyoji = new CAcCheckBox();
  CAcCheckBox chkGokeiGrpHyoji = new CAcCheckBox();
  JLabel lblCodekey = new JLabel();
  CAcFilteringText[] txtcodekey = new CAcFilteringText[MaxMeisai];
  CAcFilteringText txtHeadCodekey = new CAcFilteringText(1);
  CAcFilteringText txtCodekey = new CAcFilteringText(1);
  CAcFilteringText txtGokeiCodekey = new CAcFilteringText(1);

  CAcButton btnDown = new CAcButton();
  CAcButton btnUp = new CAcButton();
  CAcButton btnAddHeader = new CAcButton();
  CAcButton btnAddGokeiHeader = new CAcButton();
  CAcButton btnAddSansho = new CAcButton();

  CAcButton btnDelete = new CAcButton();

  JLabel lblSanshoMidashi = new JLabel();

  JLabel lblSanshoKoumoku = new JLabel();
  JLabel lblSanshoSettei = new JLabel();
  JLabel lblAdd = new JLabel();
  JLabel lblIdou = new JLabel();

  //追加で参照見出し設定した場合最後に参照設定したコンポーネント
  int[] newSanshoCd = {0};
  /**
   * Last field that lost focus, shifted into `last2Comp` on the next focus loss. A value that is
   * an array means a per-row column, and its row is kept in `lastIndex`.
   */
  Object lastComp = null;
  int lastIndex = -1;

	/**
	 * Field that lost focus before `lastComp`. The option-toggle handlers in `onEnteredShori` use
	 * it to send focus back to where the user was before pressing the toggle.
	 */
	Object last2Comp = null;
  int last2Index = -1;
  /**
   * Record count returned by `MstArray.read`. It is written inside the wait task and checked after
   * `go()` returns, so a value of 0 or less means nothing was loaded.
   */
  int cntRead = 0;

  //参照設定ボタン動作中かどうか
  boolean btnSanhsoShori = false;
  //見出し変換処理中かどうか
  boolean btnMidashiHenkoShori = false;

  /**
   * Item index and message left by the recursive group check. `finalcheck` uses them to report the
   * error and to scroll to and focus the offending row.
   */
  private int m_grpCheckErrorItemIndex;
  private String m_grpCheckErrorMessage;

  //表示区分参照配列を作成する（a4 が真なら A4 用の区分を含める）
  public static CMyRefArray getHyojiRefArray(boolean a4) {
    // Entries are added in order with IDs -1, 0 (only when `a4` is true), 1 and 2, and number keys
    // 4, 3, 2 and 1. The ID is the value stored in `m_hyoji`, which `onConfirmShori` reads with
    // `Byte.parseByte`. Rows look up their entry with `String.valueOf(m_hyoji)`. For example, a
    // non-head row holding 0 finds no entry in the non-A4 array, and its field shows empty.
    Vector vect = new Vector();
    CRefRec rec;
    //表示しない
    rec = new CMyRefRec("-1",
                        String.valueOf(4), "表示しない", "表示しない");
    vect.add(rec);
    if (a4) {
      //A4表示,A3非表示
      rec = new CMyRefRec("0",
                          String.valueOf(3), "A4表示,A3非表示", "A4表示,A3非表示");
      vect.add(rec);
    }
    //表示する
    rec = new CMyRefRec("1",
                        String.valueOf(2), "表示する", "表示する");
    vect.add(rec);
    //常に表示する
    rec = new CMyRefRec("2",
                        String.valueOf(1), "常に表示する", "常に表示する");
    vect.add(rec);

    return new CMyRefArray(vect);
  }

  //表示区分参照配列クラス
  static class CMyRefArray extends CRefArray {
    /**
     * Stores the given vector as the inherited `Vect`, so the popup lists exactly these records in
     * this order.
     */
    CMyRefArray(Vector vec) {
      Vect = vec;
    }
  }

  //表示区分参照レコードクラス
  static class CMyRefRec extends CRefRec {
    /**
     * Text shown after the number key. It is kept apart from `HyojiMeisho` so that `getDispString`
     * can build the display string.
     */
    private String m_dispString = "";
    CMyRefRec(String id, String numberKey, String hyojiMeisho,
              String dispString) {
      super();
      ID = id;
      NumberKey = numberKey;
      HyojiMeisho = hyojiMeisho;
      KanaKey = "";
      m_dispString = dispString;
    }

    //表示文字列を作成する（レコードクラスごとに異なるので各レコードクラスで定義する）
    public String getDispString() {
      // For example, the record built with number key "2" and text 表示する displays as "2 表示する".
      return NumberKey + " " + m_dispString;
    }
  }

  /**
   * Order matters here. Window events are enabled so that `processWindowEvent` can catch closing.
   * The master array is initialised and its read listener attached before `jbInit` builds the
   * screen, and `pnlFG.setup` runs after every component has been added. A `CAcException` is
   * wrapped in `CAcInstanceException`; any other exception is only printed, and construction
   * continues.
   */
  public CMstShisanhyoFrm() throws CAcInstanceException
  {
    try {
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      MstArray = new CMstArray();
      MstArray.init(0x14430, COperationInfo.getPgID(this));
      // The listener must be in place before any read so that `onClosed` can end the thread state
      // through `setEndThread`.
      myArrayListenerShori();
      jbInit();
      pnlFG.setup();
    }
    catch (CAcException e) {
      throw new CAcInstanceException(e);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  //検索された場合
  protected void dispContents(int index) {
    // The focused field is released here and restored by `fakeFocusGain` at the end, so its
    // content can be replaced while it is not in edit.
    JComponent currentCompo = pnlFG.fakeFocusLost();
    // `index` is the record index of the first visible row. Every other handler reads the scroll
    // position from `TopIndex[Bodysu]`.
    TopIndex[Bodysu] = index;
    if (HeadRec != null) {
      dispHeadLine(HeadRec);
      headLineControl(HeadRec);
    }
    // Fills all 21 screen rows. Record index `subindex = cnt + TopIndex[Bodysu]`, so with a top of
    // 5, screen row 0 shows record 5.
    for (int cnt = 0; cnt < MaxMeisai; cnt++) {
      int subindex = cnt + TopIndex[Bodysu];
      CShisanhyoItem rec = null;
      if (SubArray != null && subindex < SubArray.size()) {
        rec = SubArray.getItem(subindex);
        // BLANK and END records are both drawn as empty, locked rows. Any other record gets its
        // values and its per-type enabling.
        if ("BLANK".equals(rec.m_info)) {
          dispBlankLine(cnt);
          blankLineControl(cnt);
        }
        else if ("END".equals(rec.m_info)) {
          dispBlankLine(cnt);
          blankLineControl(cnt);
        }
        else {
          dispLine(cnt, rec);
          lineControl(cnt, rec);
        }
      }
      else {
        // Rows beyond the end get a new BLANK record appended, so after the loop `SubArray` holds
        // at least `index + 21` records. For example, 5 records shown from index 0 grow to 21 with
        // 16 BLANK records.
        rec = new CShisanhyoItem();
        rec.m_info = "BLANK";

        // On the cleared screen no heading is loaded yet, so a sub array is created here to hold
        // the padding records.
        if (SubArray == null) {
          SubArray = new CShisanhyoItemMstArray.CShisanhyoItemMstSubArray();
        }
        SubArray.add(rec);

        dispBlankLine(cnt); //一旦クリア
        blankLineControl(cnt);
      }

    }
    if (GokeiRec != null) {
      dispGokeiLine(GokeiRec);
      gokeiLineControl(GokeiRec);
    }
    // The scroll bar and paint height are set from the padded size, which the loop above
    // guarantees is at least `index + 21`.
    setbodyScrollBar();
    // Shifts the drawing panel up 21 pixels per scrolled row, because `PaintPanel` draws record i
    // at y = 21 * i. For example, index 3 places the panel at y = 4 - 63 = -59, so record 3 lines
    // up with screen row 0.
    paintPanel.setBounds(4, 4 - 21 * index, 110,
                         21 * SubArray.size());
    paintPanel.repaint();
    pnlFG.fakeFocusGain(currentCompo);
  }

  /**
   * Redraws only screen rows `first` to `last`. It does not pad, refresh the header or total rows,
   * or update the scroll bar, so the move handlers use it only when both rows are already on
   * screen.
   */
  private void dispContents(int first, int last) {
    for (int row = first; row <= last; row++) {
      int subindex = row + TopIndex[Bodysu];
      CShisanhyoItem rec = SubArray.getItem(subindex);
      dispLine(row, rec);
      lineControl(row, rec);
    }
    paintPanel.repaint();

  }

  /**
   * Reference rows show one mark when `m_refTo` is set and "×" when it is not. The mark differs
   * between the two reference kinds, and every other item type gets an empty caption.
   */
  private String getBtnSanshoText(int itemType, CShisanhyoItem rec) {
    switch ( itemType) {
      case CShisanhyoItem.ITEMTYPE_SANSHO:
        if ( rec != null)
          return "田";
        else
          return "×";
      case CShisanhyoItem.ITEMTYPE_SANSHOKEINASHI:
        if ( rec != null)
          return "口";
        else
          return "×";
    }
    return "";
  }

  /**
   * Copies one record into the widgets of screen row `idx`. The columns shown depend on
   * `m_itemType`, and `lineControl` then sets which of them can be edited.
   */
  private void dispLine(int idx, CShisanhyoItem rec) {
    txtmeisho[idx].setText(rec.m_name);
    txtryakusho[idx].setText(rec.m_sym);
    CRefRec refRec;
    // Head rows look up their display setting in the array that includes the A4 choice, other rows
    // in the one without it. A value missing from the array clears the field instead of showing a
    // stale entry.
    if ( rec.m_itemType == CShisanhyoItem.ITEMTYPE_HEAD)
      refRec = headHyojiRefArray.get(String.valueOf(rec.m_hyoji));
    else
      refRec = noHeadHyojiRefArray.get(String.valueOf(rec.m_hyoji));
    if (refRec != null) {
      refhyoji[idx].setRefRec(refRec);
      refhyoji[idx].setText(refRec.getDispString());
    }
    else {
      refhyoji[idx].setRefRec(null);
      refhyoji[idx].setText("");
    }
    // `m_sumHyoji` is 1 for checked and anything else for unchecked. `onChangedShori` writes back
    // 1 or 0.
    chksumhyoji[idx].setSelected(rec.m_sumHyoji == 1);
    refshoshiki[idx].setRefRec(rec.m_shoshikiRefRec);
    if (rec.m_shoshikiRefRec != null)
      refshoshiki[idx].setText(rec.m_shoshikiRefRec.getDispString());
    else
      refshoshiki[idx].setText("");
    // The button text follows the reference target, so a reference row without a target shows "×".
    btnsansho[idx].setText(getBtnSanshoText(rec.m_itemType, rec.m_refTo));
    // The model is installed before its selection is set, so the combo shows the record's basic
    // attribute code.
    CKihonZokuseiItems.CMyComboModel kihonZokuseiModel = ( (CKihonZokuseiItems.CMyComboModel) CKihonZokuseiItems.getComboBoxModel());
    cmbkihonzokusei[idx].setModel(kihonZokuseiModel);
    kihonZokuseiModel.setSelectedCD(rec.m_kihonZokusei);
    // Only head rows carry debit/credit, analysis attribute, group output and code. Other rows get
    // those widgets cleared and an empty combo model, so no choices are left over from the
    // previous record in that row.
    if (rec.m_itemType == CShisanhyoItem.ITEMTYPE_HEAD) {
      radtaishakukari[idx].setSelected(rec.m_isKarikata);
      radtaishakukashi[idx].setSelected(!rec.m_isKarikata);
      // The analysis-attribute choices depend on the heading: the model is built from the header's
      // system code and on whether its `m_isSeizougenka` is 1.
      CBunsekiZokuseiItems.CMyComboModel makeModel = ( (CBunsekiZokuseiItems.CMyComboModel) CBunsekiZokuseiItems.
          getComboBoxModel(HeadRec.m_systemCD, HeadRec.m_isSeizougenka == 1));
      cmbbunsekizokusei[idx].setModel(makeModel);
      // Only the first slot of `m_zokuseis` is edited on this screen. When the array is null the
      // selection is left as the new model gives it.
      if (rec.m_zokuseis != null) {
        makeModel.setSelectedCD(rec.m_zokuseis[0]);
      }
      chkgrphyoji[idx].setSelected(rec.m_grpHyoji == 1);
      txtcodekey[idx].setText(rec.m_code);
    }
    else {
      // Neither radio button is selected for non-head rows, matching the fact that `lineControl`
      // hides both for them.
      radtaishakukari[idx].setSelected(false);
      radtaishakukashi[idx].setSelected(false);
      cmbbunsekizokusei[idx].setModel(new DefaultComboBoxModel());
      chkgrphyoji[idx].setSelected(false);
      txtcodekey[idx].setText("");
    }
  }

  /**
   * The fixed header row shows only abbreviation and code. The heading name itself is the entry
   * selected in `cmbOoMidashi`.
   */
  private void dispHeadLine(CShisanhyoItem rec) {
    txtHeadRyakusho.setText(rec.m_sym);
    txtHeadCodekey.setText(rec.m_code);
  }

  private void dispGokeiLine(CShisanhyoItem rec) {
    txtGokeiMeisho.setText(rec.m_name);
    txtGokeiRyakusho.setText(rec.m_sym);
    // The total row always uses the display list without the A4 choice, as non-head rows do.
    CRefRec refRec =  noHeadHyojiRefArray.get(String.valueOf(rec.m_hyoji));

    if (refRec != null) {
      refGokeiHyoji.setRefRec(refRec);
      refGokeiHyoji.setText(refRec.getDispString());
    }
    else {
      refGokeiHyoji.setRefRec(null);
      refGokeiHyoji.setText("");
    }
    chkGokeiSumHyoji.setSelected(rec.m_sumHyoji == 1);
    refGokeiShoshiki.setRefRec(rec.m_shoshikiRefRec);
    if (rec.m_shoshikiRefRec != null)
      refGokeiShoshiki.setText(rec.m_shoshikiRefRec.getDispString());
    else
      refGokeiShoshiki.setText("");
    btnGokeiSansho.setText(getBtnSanshoText(rec.m_itemType, rec.m_refTo));
    CKihonZokuseiItems.CMyComboModel kihonZokuseiModel = ( (CKihonZokuseiItems.CMyComboModel) CKihonZokuseiItems.
        getComboBoxModel());
    cmbGokeiKihonZokusei.setModel(kihonZokuseiModel);
    kihonZokuseiModel.setSelectedCD(rec.m_kihonZokusei);

  }

  /**
   * Resets every widget of a screen row, including empty combo models, so a blank row carries no
   * choices from the record shown there before.
   */
  private void dispBlankLine(int idx) {
    txtmeisho[idx].setText("");
    txtryakusho[idx].setText("");
    refhyoji[idx].setText("");
    refhyoji[idx].setRefRec(null);
    chksumhyoji[idx].setSelected(false);
    refshoshiki[idx].setText("");
    refshoshiki[idx].setRefRec(null);
    btnsansho[idx].setText("");
    radtaishakukari[idx].setSelected(false);
    radtaishakukashi[idx].setSelected(false);
    cmbkihonzokusei[idx].setModel(new DefaultComboBoxModel());
    cmbbunsekizokusei[idx].setModel(new DefaultComboBoxModel());
    chkgrphyoji[idx].setSelected(false);
    txtcodekey[idx].setText("");
  }

  /**
   * Clearing the combo model empties the heading list until the next load calls `setcmbOoMidashi`.
   */
  private void dispHeadBlankLine() {
    cmbOoMidashi.setModel(new DefaultComboBoxModel());
    txtHeadRyakusho.setText("");
    txtHeadCodekey.setText("");
  }

  /**
   * Clears every widget in the fixed total row. `blankGokeiLineControl` then locks them.
   */
  private void dispGokeiBlankLine() {
    txtGokeiMeisho.setText("");
    txtGokeiRyakusho.setText("");
    refGokeiHyoji.setText("");
    refGokeiHyoji.setRefRec(null);
    chkGokeiSumHyoji.setSelected(false);
    refGokeiShoshiki.setText("");
    refGokeiShoshiki.setRefRec(null);
    btnGokeiSansho.setText("");
    radGokeiTaishakuKari.setSelected(false);
    radGokeiTaishakuKashi.setSelected(false);
    cmbGokeiKihonZokusei.setModel(new DefaultComboBoxModel());
    cmbGokeiBunsekiZokusei.setModel(new DefaultComboBoxModel());
    chkGokeiGrpHyoji.setSelected(false);
    txtGokeiCodekey.setText("");
  }

	/**
	 * ラインコントロールを設定する
	 */
	private void lineControl(int ii, CShisanhyoItem tempRec)
	{
		// The name column is editable on every non-blank row. Head rows set `kihonflg` and
		// reference rows set `synkeyflg`, and together with the selected mode toggle these two
		// flags decide every widget below.
		txtmeisho[ii].setAcEditable(true);
		boolean laymode = btnOptLayout.isSelected();
		boolean kihonflg = false;
		boolean synkeyflg = false;
		boolean zoku = false;
		// item type 1: basic item, 4 or 5: items with a reference button
		if(tempRec.m_itemType == CShisanhyoItem.ITEMTYPE_HEAD)
			kihonflg = true;
		else if(tempRec.m_itemType == CShisanhyoItem.ITEMTYPE_SANSHO ||
				tempRec.m_itemType == CShisanhyoItem.ITEMTYPE_SANSHOKEINASHI)
			synkeyflg = true;


		// Display, amount and format columns appear only in layout mode. Each widget is enabled
		// and shown together, so hidden widgets cannot keep focus.
		refhyoji[ii].setAcEditable(laymode);
		refhyoji[ii].setEnabled(laymode);
		refhyoji[ii].setVisible(laymode);
		chksumhyoji[ii].setEnabled(laymode);
		chksumhyoji[ii].setVisible(laymode);


		refshoshiki[ii].setAcEditable(laymode);
		refshoshiki[ii].setEnabled(laymode);
		refshoshiki[ii].setVisible(laymode);
		// The reference button is shown in layout mode for every row, but it can be pressed only
		// on reference rows.
		btnsansho[ii].setEnabled((laymode && synkeyflg));
		btnsansho[ii].setVisible(laymode);

		// Group output can only be set on head rows, matching the recursive group check, which
		// reads `m_grpHyoji` only from heads.
		chkgrphyoji[ii].setEnabled((kihonflg && laymode));
		chkgrphyoji[ii].setVisible((kihonflg && laymode));


		// Attribute-mode columns follow the attribute toggle. Account mode leaves both sets
		// hidden, because both toggles are then off.
		zoku=btnOptZokusei.isSelected();

		txtryakusho[ii].setAcEditable(zoku);
		txtryakusho[ii].setEnabled(zoku);
		txtryakusho[ii].setVisible(zoku);

		// Debit/credit is set only on head rows. Totals and references get their side copied at
		// save time by `copyTaishaku`.
		radtaishakukari[ii].setEnabled((kihonflg&&zoku));
		radtaishakukashi[ii].setEnabled((kihonflg&&zoku));
		radtaishakukari[ii].setVisible((kihonflg&&zoku));
		radtaishakukashi[ii].setVisible((kihonflg&&zoku));

		// Basic attribute is offered on every row except reference rows.
		cmbkihonzokusei[ii].setAcEditable((synkeyflg==false&&zoku));
		cmbkihonzokusei[ii].setEnabled((synkeyflg==false&&zoku));
		cmbkihonzokusei[ii].setVisible((synkeyflg==false&&zoku));

		cmbbunsekizokusei[ii].setEnabled((kihonflg&&zoku));
		cmbbunsekizokusei[ii].setVisible((kihonflg&&zoku));

		// Code is editable only on head rows. Totals receive their head's code at save time in
		// `copyCodeKeyToGokei`.
		txtcodekey[ii].setAcEditable((kihonflg&&zoku));
		txtcodekey[ii].setEnabled((kihonflg&&zoku));
		// The code cell stays visible on every row in attribute mode, so the column keeps its grid
		// even where it is locked.
		txtcodekey[ii].setVisible(zoku);
	}

	/**
	 * 表題ラインのコントロール
	 */
	private void headLineControl(CShisanhyoItem tempRec)
	{
		// The header row's abbreviation and code are editable while a heading is shown.
		// `setPnlZokuseiVisible` decides whether they are visible.
		txtHeadRyakusho.setAcEditable(true);
		txtHeadCodekey.setAcEditable(true);
	}

	/**
	 * 合計ラインのコントロール
	 */
	private void gokeiLineControl(CShisanhyoItem tempRec)
	{
		// This runs after `setPnlZokuseiVisible` during redraws, so its locks override that
		// method's enabling. On the total row, the reference button, debit/credit, analysis
		// attribute, group output and code therefore stay locked in every mode.
		txtGokeiRyakusho.setAcEditable(true);
		refGokeiHyoji.setAcEditable(true);
		chkGokeiSumHyoji.setEnabled(true);
		refGokeiShoshiki.setAcEditable(true);
		btnGokeiSansho.setEnabled(false);
		radGokeiTaishakuKari.setEnabled(false);
		radGokeiTaishakuKashi.setEnabled(false);
		cmbGokeiKihonZokusei.setEnabled(true);
		cmbGokeiBunsekiZokusei.setEnabled(false);
		chkGokeiGrpHyoji.setEnabled(false);
		txtGokeiCodekey.setAcEditable(false);
	}

	/**
	 * 空白行
	 */
	private void blankLineControl(int ii)
	{
		// Blank rows are locked entirely. Only the cells that give each mode its column grid
		// (display, format, reference, abbreviation and code) stay visible.
		txtmeisho[ii].setAcEditable(false);
		boolean laymode = btnOptLayout.isSelected();
		boolean zoku = btnOptZokusei.isSelected();


		refhyoji[ii].setAcEditable(false);
		chksumhyoji[ii].setEnabled(false);
		refshoshiki[ii].setAcEditable(false);
		btnsansho[ii].setEnabled(false);

		txtryakusho[ii].setAcEditable(false);
		radtaishakukari[ii].setEnabled(false);
		radtaishakukashi[ii].setEnabled(false);
		cmbkihonzokusei[ii].setEnabled(false);
		cmbbunsekizokusei[ii].setEnabled(false);
		chkgrphyoji[ii].setEnabled(false);
		txtcodekey[ii].setAcEditable(false);

		refhyoji[ii].setVisible(laymode);
		chksumhyoji[ii].setVisible(false);
		refshoshiki[ii].setVisible(laymode);
		btnsansho[ii].setVisible(laymode);

		txtryakusho[ii].setVisible(zoku);
		radtaishakukari[ii].setVisible(false);
		radtaishakukashi[ii].setVisible(false);
		cmbkihonzokusei[ii].setVisible(false);
		cmbbunsekizokusei[ii].setVisible(false);
		chkgrphyoji[ii].setVisible(false);
		txtcodekey[ii].setVisible(zoku);

	}

	/**
	 * 空白行の表題行
	 */
	private void blankHeadLineControl()
	{
		// Header code stays visible but read-only on the cleared screen.
		txtHeadCodekey.setVisible(true);
		txtHeadCodekey.setAcEditable(false);

	}

	/**
	 * 空白行の合計行
	 */
	private void blankGokeiLineControl()
	{
		// On the cleared screen every total-row widget is made visible and then locked, so the
		// empty grid shows but nothing can be entered.
		cmbGokeiKihonZokusei.setVisible(true);
		cmbGokeiBunsekiZokusei.setVisible(true);
		chkGokeiGrpHyoji.setVisible(true);
		txtGokeiCodekey.setVisible(true);

		radGokeiTaishakuKari.setVisible(true);
		radGokeiTaishakuKashi.setVisible(true);
		btnGokeiSansho.setVisible(true);

		txtGokeiMeisho.setAcEditable(false);
		txtGokeiRyakusho.setAcEditable(false);
		refGokeiHyoji.setAcEditable(false);
		refGokeiShoshiki.setAcEditable(false);
		chkGokeiSumHyoji.setEnabled(false);
		btnGokeiSansho.setEnabled(false);
		radGokeiTaishakuKari.setEnabled(false);
		radGokeiTaishakuKashi.setEnabled(false);
		cmbGokeiKihonZokusei.setEnabled(false);
		cmbGokeiBunsekiZokusei.setEnabled(false);
		chkGokeiGrpHyoji.setEnabled(false);
		txtGokeiCodekey.setAcEditable(false);

	}
	/**
	 * スクロールバーを設定します
	 */
	private void setbodyScrollBar(){
		// The scroll bar value is the top record index, the extent is 21, the minimum 0 and the
		// maximum the padded size. For example, 30 records allow values 0 to 9.
		bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, 0, SubArray.size());
	}

    /**
     * 画面データ設定
     * @exception Exception 処理例外
     */
    protected void jbInit() throws Exception {
        // The frame uses absolute positioning: the content pane and every panel below have a null
        // layout, so each component is placed by `setBounds` and nothing resizes with the window.
        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(null);
        this.setSize(new Dimension(1024, 742));
        this.setTitle("試算表マスタ登録");

		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);
		menFile.setMnemonic('F');
		meiToroku.setText("登録（S）");
		meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
		meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
				InputEvent.CTRL_MASK, false));
		meiToroku.setMnemonic('S');
		// Menu items only forward to the handlers further down, which call the same methods as the
		// function keys and on-screen buttons.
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

		meiCopy.setText("コピー（C）");
		meiCopy.setMnemonic('C');
		meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
		meiCopy.setAccelerator(KeyStroke .getKeyStroke( KeyEvent.VK_C, InputEvent.CTRL_MASK,false));
		meiCopy.addActionListener(new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				meiCopy_actionPerformed(e);
			}
		});

		meiTrim.setText("切り取り（T）");
		meiTrim.setMnemonic('T');
		meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK,false));
		meiTrim.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiTrim_actionPerformed(e);
			}
		});

		meiPaste.setText("貼り付け（P）");
		meiPaste.setMnemonic('P');

		meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK,false));
		meiPaste.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiPaste_actionPerformed(e);
			}
		});

		meiTorikeshi.setText("取消（K）");
		meiTorikeshi.setMnemonic('K');
		meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
		meiTorikeshi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiTorikeshi_actionPerformed(e);
			}
		});
		menAddKoumoku.setText("項目追加（A）");
		menAddKoumoku.setMnemonic('A');
                menAddKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
		meiAddHeadKoumoku.setText("見出（H）");
		meiAddHeadKoumoku.setMnemonic('H');
                meiAddHeadKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
		meiAddHeadKoumoku.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiAddHeadKoumoku_actionPerformed(e);
			}
		});
		meiAddGokeiKoumoku.setText("合計（G）");
		meiAddGokeiKoumoku.setMnemonic('G');
                meiAddGokeiKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
		meiAddGokeiKoumoku.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiAddGokeiKoumoku_actionPerformed(e);
			}
		});
		meiAddSanshoKoumoku.setText("参照（R）");
		meiAddSanshoKoumoku.setMnemonic('R');
                meiAddSanshoKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
		meiAddSanshoKoumoku.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiAddSanshoKoumoku_actionPerformed(e);
			}
		});
		meiDelKoumoku.setText("項目削除（D）");
		meiDelKoumoku.setMnemonic('D');
                meiDelKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
		meiDelKoumoku.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiDelKoumoku_actionPerformed(e);
			}
		});
		menIdouKoumoku.setText("項目移動（M）");
		menIdouKoumoku.setMnemonic('M');
                menIdouKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
		meiIdouUeKoumoku.setText("↑上へ（U）");
		meiIdouUeKoumoku.setMnemonic('U');
                meiIdouUeKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
		meiIdouUeKoumoku.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiIdouUeKoumoku_actionPerformed(e);
			}
		});
		meiIdouShitaKoumoku.setText("↓下へ（D）");
		meiIdouShitaKoumoku.setMnemonic('D');
                meiIdouShitaKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
		meiIdouShitaKoumoku.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiIdouShitaKoumoku_actionPerformed(e);
			}
		});
		menHyoji.setMnemonic('V');
		menHyoji.setText("表示（V）");
                menHyoji.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHyojiLayout.setText("レイアウト設定（L）");
		meiHyojiLayout.setMnemonic('L');
		meiHyojiLayout.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L,
				InputEvent.CTRL_MASK, false));
                meiHyojiLayout.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHyojiLayout.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiHyojiLayout_actionPerformed(e);
			}
		});
		meiHyojiZokusei.setText("属性設定（Z）");
		meiHyojiZokusei.setMnemonic('Z');
		meiHyojiZokusei.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z,
				InputEvent.CTRL_MASK, false));
                meiHyojiZokusei.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHyojiZokusei.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiHyojiZokusei_actionPerformed(e);
			}
		});
		meiHyojiKamoku.setText("科目設定（K）");
		meiHyojiKamoku.setMnemonic('K');
		meiHyojiKamoku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K,
				InputEvent.CTRL_MASK, false));
                meiHyojiKamoku.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHyojiKamoku.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiHyojiKamoku_actionPerformed(e);
			}
		});
		menSettei.setText("設定（S）");
                menSettei.setBackground(CAcConstantMst.COLOR_PNL1);
		menSettei.setMnemonic('S');
		meiShoshiki.setText("書式設定（L）");
		meiShoshiki.setMnemonic('L');
                meiShoshiki.setBackground(CAcConstantMst.COLOR_PNL1);
		meiShoshiki.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiShoshiki_actionPerformed(e);
			}
		});
		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
                menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setMnemonic('H');
                meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setText("ヘルプ（H）");
		meiHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiHelp_actionPerformed(e);
			}
		});

		btnHyoji.setText("表示");
		btnHyoji.setBounds(new Rectangle(12, 10, 80, 21));
                btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
                btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);

        lblComment.setText("");
		lblComment.setBounds(new Rectangle(281, 10, 600, 21));
                lblComment.setBackground(CAcConstantMst.COLOR_BLUEBTN);
                lblComment.setForeground(CAcConstantMst.COLOR_ENABLE_T);

            // Builds the menu bar. The add submenu and the move submenu sit inside the edit menu,
            // and `btnControl` changes the add submenu's text between add and insert.
            jMenuBar1.add(menFile);
            jMenuBar1.add(menEdit);

			jMenuBar1.add(menHyoji);
			jMenuBar1.add(menSettei);
			jMenuBar1.add(menHelp);
			menFile.add(meiToroku);
			menFile.add(meiClose);
			menEdit.add(meiCopy);
			menEdit.add(meiTrim);
			menEdit.add(meiPaste);
			menEdit.addSeparator();
			menEdit.add(meiTorikeshi);
			menEdit.addSeparator();
			menEdit.add(menAddKoumoku);
			menAddKoumoku.add(meiAddHeadKoumoku);
			menAddKoumoku.add(meiAddGokeiKoumoku);
                        menAddKoumoku.add(meiAddSanshoKoumoku);
			menEdit.add(meiDelKoumoku);
			menEdit.add(menIdouKoumoku);
			menIdouKoumoku.add(meiIdouUeKoumoku);
			menIdouKoumoku.add(meiIdouShitaKoumoku);
			menHyoji.add(meiHyojiLayout);
			menHyoji.add(meiHyojiZokusei);
			menHyoji.add(meiHyojiKamoku);
			menSettei.add(meiShoshiki);
			menHelp.add(meiHelp);
		
		// Component tree: the header strip, the body (tree view, name column, layout and attribute
		// column panels, scroll bar), the add/move panel, the unassigned-account label and the
		// account panel all sit inside `pnlFG`.
		contentPane.add(pnlFG, null);
			pnlFG.add(pnlHeaderFGSub, null);
				pnlHeaderFGSub.add(btnHyoji, null);
                                pnlHeaderFGSub.add(lblComment, null);
			pnlFG.add(pnlBodyFGSub, null);
				pnlBodyFGSub.add(pnlViewFGSub, null);
					pnlViewFGSub.add(paintPanel, null);
				pnlBodyFGSub.add(pnlMeisaiFGSub, null);
				pnlBodyFGSub.add(pnlLayoutFGsub, null);
				pnlBodyFGSub.add(pnlZokuseiFGsub, null);
				pnlBodyFGSub.add(bodyScrollBar, null);			
			pnlFG.add(pnlKanrenFGsub, null);
				pnlKanrenFGsub.add(pnlAddFGsub, null);
				pnlKanrenFGsub.add(pnlIdouFGsub, null);
                        pnlFG.add(lblAllMitaishoKamoku, null);		//未使用科目表示
                        pnlFG.add(pnlKamokuBaseFGsub, null);
                        pnlKamokuBaseFGsub.add(pnlKamokuFGsub, null);

        pnlFG.setBounds(new Rectangle(0, 0, 1024, 730));
        pnlFG.setOpaque(true);
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
        // A row pitch of 21 pixels matches the 21 pixels per record used by `dispContents` and
        // `PaintPanel`.
        pnlFG.setBodyInterval(21);
        pnlHeaderFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlHeaderFGSub.setOpaque(true);
        pnlHeaderFGSub.setBounds(new Rectangle(10, 42, 1004, 40));
        pnlHeaderFGSub.setLayout(null);
                pnlHeaderFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlBodyFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlBodyFGSub.setOpaque(false);
				pnlBodyFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
				pnlBodyFGSub.setLayout(null);
        pnlViewFGSub.setOpaque(true);
                pnlViewFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlViewFGSub.setBounds(0, 42, 110, 441);
        pnlViewFGSub.setLayout(null);
        pnlViewFGSub.setBorder(BorderFactory.createEtchedBorder());


		paintPanel.setOpaque(false);
                paintPanel.setBackground(CAcConstantMst.COLOR_PNL1);

        btnMidashiHenko.setText("分類編集");
        btnMidashiHenko.setMargin(new Insets(2, 2, 2, 2));
        btnMidashiHenko.setBounds(new Rectangle(10, 20, 100, 21));
        btnMidashiHenko.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnMidashiHenko.setForeground(CAcConstantMst.COLOR_ENABLE_T);


        pnlMeisaiFGSub.setBounds(new Rectangle(110, 0, 173, 521));
        pnlMeisaiFGSub.setLayout(null);
        pnlMeisaiFGSub.setOpaque(true);
                pnlMeisaiFGSub.setBackground(CAcConstantMst.COLOR_PNL1);

		btnOptLayout.setText("ﾚｲｱｳﾄ設定");
		btnOptLayout.setMargin(new Insets(2, 2, 2, 2));
		btnOptLayout.setBounds(new Rectangle(293, 83, 91, 21));
                btnOptLayout.setBackground(CAcConstantMst.COLOR_BLUEBTN);
                btnOptLayout.setForeground(CAcConstantMst.COLOR_ENABLE_T);
                btnOptLayout.setToolTipText("ﾚｲｱｳﾄ設定(Ctrl+L)");

		btnOptZokusei.setText("属性設定");
                btnOptZokusei.setMargin(new Insets(2, 2, 2, 2));
                btnOptZokusei.setBounds(new Rectangle(386, 83, 91, 21));
                btnOptZokusei.setBackground(CAcConstantMst.COLOR_BLUEBTN);
				btnOptZokusei.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnOptZokusei.setToolTipText("属性設定(Ctrl+Z)");
				
		btnOptKamoku.setText("科目設定");
		btnOptKamoku.setMargin(new Insets(2, 2, 2, 2));
		btnOptKamoku.setBounds(new Rectangle(479, 83, 91, 21));
		btnOptKamoku.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnOptKamoku.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnOptKamoku.setToolTipText("科目設定(Ctrl+K)");

		// Layout mode is selected at start, so `setPnlZokuseiVisible` at the end of `jbInit` shows
		// the layout columns.
		btnOptLayout.setSelected(true);
		btnOptZokusei.setSelected(false);
		btnOptKamoku.setSelected(false);

	pnlLayoutFGsub.setOpaque(false);
    pnlLayoutFGsub.setBounds(new Rectangle(283, 0, 343, 503));
	pnlLayoutFGsub.setLayout(null);
	pnlZokuseiFGsub.setOpaque(false);
    pnlZokuseiFGsub.setBounds(new Rectangle(283, 0, 564, 523));	
	pnlZokuseiFGsub.setLayout(null);
	
	pnlKanrenFGsub.setBorder(BorderFactory.createEtchedBorder());
	pnlKanrenFGsub.setOpaque(false);
    pnlKanrenFGsub.setBounds(new Rectangle(662, 146, 120, 442));
	pnlKanrenFGsub.setLayout(null);

	lblAllMitaishoKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	lblAllMitaishoKamoku.setBounds(new Rectangle(575, 607, 160, 21));
	lblAllMitaishoKamoku.setFont(new Font("Monospaced", 0, 14));

	pnlKamokuBaseFGsub.setOpaque(false);
    pnlKamokuBaseFGsub.setBounds(new Rectangle(345, 145, 390, 441));
	pnlKamokuBaseFGsub.setLayout(null);
	pnlKamokuBaseFGsub.setBorder(BorderFactory.createEtchedBorder());
	
	pnlKamokuFGsub.setOpaque(false);
	pnlKamokuFGsub.setBounds(new Rectangle(0, 20, 390, 441));
	pnlKamokuFGsub.setLayout(null);

	pnlAddFGsub.setBorder(BorderFactory.createEtchedBorder());
	pnlAddFGsub.setOpaque(false);
    pnlAddFGsub.setBounds(new Rectangle(10, 10, 101, 130));
	pnlAddFGsub.setLayout(null);
	
	pnlIdouFGsub.setBorder(BorderFactory.createEtchedBorder());
	pnlIdouFGsub.setOpaque(false);
    pnlIdouFGsub.setBounds(new Rectangle(10, 179, 101, 97));
	pnlIdouFGsub.setLayout(null);
	

        // No heading has been loaded during construction, so this is skipped; `dispContents` sets
        // the drawing panel's bounds on the first redraw.
        if(SubArray!=null){
		paintPanel.setBounds(2, 2, 110, 20 * SubArray.size());
	}

		btnAddHeader.setText("見出");
		btnAddHeader.setBounds(new Rectangle(5, 28, 91, 27));
		btnAddHeader.setMargin(new Insets(2, 0, 2, 0));
		btnAddHeader.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnAddHeader.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		
		btnAddGokeiHeader.setText("合計");
		btnAddGokeiHeader.setBounds(new Rectangle(5, 61, 91, 27));
		btnAddGokeiHeader.setMargin(new Insets(2, 0, 2, 0));
		btnAddGokeiHeader.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnAddGokeiHeader.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		btnAddSansho.setText("参照");
		btnAddSansho.setBounds(new Rectangle(5, 94, 91, 27));
		btnAddSansho.setMargin(new Insets(2, 0, 2, 0));
		btnAddSansho.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnAddSansho.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		btnDelete.setText("項目削除");
		btnDelete.setBounds(new Rectangle(15, 146, 91, 27));
                btnDelete.setBackground(CAcConstantMst.COLOR_BLUEBTN);
                btnDelete.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		
		btnUp.setText("↑上へ");
		btnUp.setBounds(new Rectangle(5, 28, 91, 27));
		btnUp.setMargin(new Insets(2, 0, 2, 0));
                btnUp.setForeground(CAcConstant.COLOR_ENABLE_T);
                btnUp.setBackground(CAcConstantMst.COLOR_IDO_2);

		btnDown.setText("↓下へ");
		btnDown.setBounds(new Rectangle(5, 61, 91, 27));
		btnDown.setMargin(new Insets(2, 0, 2, 0));
                btnDown.setForeground(CAcConstant.COLOR_ENABLE_T);
                btnDown.setBackground(CAcConstantMst.COLOR_IDO_2);
		
		// Account-panel selection changes update the unassigned count and button states, and mark
		// the screen modified so that saving becomes possible.
		pnlKamokuFGsub.jbInit();
		pnlKamokuFGsub.setSelectionListener(new CMstShisanhyoFrmSub.CKamokuSetteiPnl.IKamokuSetteiSelectionListener() {
			public void selectionChanged() {
				refreshLblAllMitaishoOnLayout();
				btnControl();
				setModified(true);	//登録ボタン有効化
			}});
		
			lblSanshoMidashi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
			lblSanshoMidashi.setBounds(new Rectangle(18, 53, 278, 21));
			lblSanshoKoumoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
			lblSanshoKoumoku.setBounds(new Rectangle(18, 73, 278, 21));
		
			lblAdd.setText("項目追加");
		lblAdd.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblAdd.setBounds(new Rectangle(6, 2, 80, 21));
			lblIdou.setText("項目移動");
		lblIdou.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblIdou.setBounds(new Rectangle(6, 2, 80, 21));
		
        this.setJMenuBar(jMenuBar1);

        cmbOoMidashi.setBounds(new Rectangle(0, 21, 173, 20));

        lblMeisho.setText("正式名称");
        lblMeisho.setBounds(0, 0, 173, 21);
        lblMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
        lblMeisho.setHorizontalAlignment(SwingConstants.CENTER);
        lblMeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblMeisho.setForeground(Color.white);
        lblMeisho.setBorder(BorderFactory.createLineBorder(Color.black));
        lblMeisho.setOpaque(true);

        txtMeisho.setMargin(CAcConstant.MARGIN_CHAR);
        txtMeisho.setFont(CAcConstant.FONT_CHAR);
        txtMeisho.setHorizontalAlignment(SwingConstants.LEFT);
        txtMeisho.setBounds(0, 42, 173, 20);
        txtMeisho.setMaxLen(24);

        txtGokeiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
        txtGokeiMeisho.setFont(CAcConstant.FONT_CHAR);
        txtGokeiMeisho.setHorizontalAlignment(SwingConstants.LEFT);
        txtGokeiMeisho.setBounds(0, 483, 173, 20);
        txtGokeiMeisho.setMaxLen(24);

        lblHyoji.setText("表示");
        lblHyoji.setBounds(0, 0, 108, 21);
        lblHyoji.setFont(CAcConstant.FONT_BODYLITERAL);
        lblHyoji.setHorizontalAlignment(SwingConstants.CENTER);
        lblHyoji.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblHyoji.setForeground(Color.white);
        lblHyoji.setBorder(BorderFactory.createLineBorder(Color.black));
        lblHyoji.setOpaque(true);

        refHyoji.setBounds(0, 42, 108, 20);
        refHyoji.setMargin(CAcConstant.MARGIN_CHAR);

        refGokeiHyoji.setBounds(0, 483, 108, 20);
        refGokeiHyoji.setMargin(CAcConstant.MARGIN_CHAR);

        // Builds the two display lists once: the list with the A4 choice for head rows, and the
        // list without it for every other row and the total row.
        headHyojiRefArray = getHyojiRefArray(true);
        noHeadHyojiRefArray = getHyojiRefArray(false);

        lblSumHyoji.setText("金額表示");
        lblSumHyoji.setBounds(108, 0, 54, 21);
        lblSumHyoji.setFont(CAcConstant.FONT_BODYLITERAL);
        lblSumHyoji.setHorizontalAlignment(SwingConstants.CENTER);
        lblSumHyoji.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblSumHyoji.setForeground(Color.white);
        lblSumHyoji.setBorder(BorderFactory.createLineBorder(Color.black));
        lblSumHyoji.setOpaque(true);
        chkSumHyoji.setBounds(108, 42, 54, 20);
        chkSumHyoji.setOpaque(true);
        chkSumHyoji.setBackground(Color.white);
        chkSumHyoji.setHorizontalAlignment(SwingConstants.CENTER);
        chkSumHyoji.setBorder(BorderFactory.createEtchedBorder());
        chkSumHyoji.setBorderPaintedFlat(true);
        chkSumHyoji.setBorderPainted(true);

        chkGokeiSumHyoji.setBounds(108, 483, 54, 20);
        chkGokeiSumHyoji.setOpaque(true);
        chkGokeiSumHyoji.setBackground(Color.white);
        chkGokeiSumHyoji.setHorizontalAlignment(SwingConstants.CENTER);
        chkGokeiSumHyoji.setBorder(BorderFactory.createEtchedBorder());
        chkGokeiSumHyoji.setBorderPaintedFlat(true);
        chkGokeiSumHyoji.setBorderPainted(true);

        lblShoshiki.setText("書式");
        lblShoshiki.setBounds(162, 0, 67, 21);
        lblShoshiki.setFont(CAcConstant.FONT_BODYLITERAL);
        lblShoshiki.setHorizontalAlignment(SwingConstants.CENTER);
        lblShoshiki.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblShoshiki.setForeground(Color.white);
        lblShoshiki.setBorder(BorderFactory.createLineBorder(Color.black));
        lblShoshiki.setOpaque(true);

        refShoshiki.setBounds(162, 42, 67, 20);
        refShoshiki.setMargin(CAcConstant.MARGIN_CHAR);

        refGokeiShoshiki.setBounds(162, 483, 67, 20);
        refGokeiShoshiki.setMargin(CAcConstant.MARGIN_CHAR);

		lblSansho.setText("参照");
		lblSansho.setBounds(229, 0, 36, 21);
        lblSansho.setFont(CAcConstant.FONT_BODYLITERAL);
        lblSansho.setHorizontalAlignment(SwingConstants.CENTER);
        lblSansho.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblSansho.setForeground(Color.white);
        lblSansho.setBorder(BorderFactory.createLineBorder(Color.black));
        lblSansho.setOpaque(true);
		
		btnSansho.setOpaque(true);
        btnSansho.setBackground(Color.WHITE);
        btnSansho.setHorizontalAlignment(SwingConstants.CENTER);
		btnSansho.setBounds(229, 42, 36, 20);
        btnSansho.setMargin(new Insets(2, 0, 2, 0));
		
		btnGokeiSansho.setOpaque(true);
        btnGokeiSansho.setBackground(Color.WHITE);
		btnGokeiSansho.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnGokeiSansho.setHorizontalAlignment(SwingConstants.CENTER);
		btnGokeiSansho.setBounds(229, 483, 36, 20);
        btnGokeiSansho.setMargin(new Insets(2, 0, 2, 0));

		lblGrpHyoji.setText("集計項目出力");
		lblGrpHyoji.setBounds(265, 0, 78, 21);
        lblGrpHyoji.setFont(CAcConstant.FONT_BODYLITERAL);
        lblGrpHyoji.setHorizontalAlignment(SwingConstants.CENTER);
        lblGrpHyoji.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblGrpHyoji.setForeground(Color.white);
        lblGrpHyoji.setBorder(BorderFactory.createLineBorder(Color.black));
        lblGrpHyoji.setOpaque(true);

		chkGrpHyoji.setBounds(265, 42, 78, 20);
        chkGrpHyoji.setOpaque(true);
        chkGrpHyoji.setBackground(Color.white);
        chkGrpHyoji.setHorizontalAlignment(SwingConstants.CENTER);
        chkGrpHyoji.setBorder(BorderFactory.createEtchedBorder());
        chkGrpHyoji.setBorderPaintedFlat(true);
        chkGrpHyoji.setBorderPainted(true);
		
    	chkGokeiGrpHyoji.setBounds(265, 483, 78, 20);
        chkGokeiGrpHyoji.setOpaque(true);
        chkGokeiGrpHyoji.setBackground(Color.white);
        chkGokeiGrpHyoji.setHorizontalAlignment(SwingConstants.CENTER);
        chkGokeiGrpHyoji.setBorder(BorderFactory.createEtchedBorder());
        chkGokeiGrpHyoji.setBorderPaintedFlat(true);
        chkGokeiGrpHyoji.setBorderPainted(true);


            lblRyakusho.setText("略称");
            lblRyakusho.setBounds(0, 0, 103, 21);
            lblRyakusho.setFont(CAcConstant.FONT_BODYLITERAL);
            lblRyakusho.setHorizontalAlignment(SwingConstants.CENTER);
            lblRyakusho.setBackground(CAcConstantMst.COLOR_LITERAL);
            lblRyakusho.setForeground(Color.white);
            lblRyakusho.setBorder(BorderFactory.createLineBorder(Color.black));
            lblRyakusho.setOpaque(true);

            txtHeadRyakusho.setMargin(CAcConstant.MARGIN_CHAR);
            txtHeadRyakusho.setFont(CAcConstant.FONT_CHAR);
            txtHeadRyakusho.setHorizontalAlignment(SwingConstants.LEFT);
            txtHeadRyakusho.setBounds(0, 21, 103, 20);
            txtHeadRyakusho.setMaxLen(16);

            txtRyakusho.setMargin(CAcConstant.MARGIN_CHAR);
            txtRyakusho.setFont(CAcConstant.FONT_CHAR);
            txtRyakusho.setHorizontalAlignment(SwingConstants.LEFT);
            txtRyakusho.setBounds(0, 42, 103, 20);
            txtRyakusho.setMaxLen(16);

            txtGokeiRyakusho.setMargin(CAcConstant.MARGIN_CHAR);
            txtGokeiRyakusho.setFont(CAcConstant.FONT_CHAR);
            txtGokeiRyakusho.setHorizontalAlignment(SwingConstants.LEFT);
            txtGokeiRyakusho.setBounds(0, 483, 103, 20);
            txtGokeiRyakusho.setMaxLen(16);


            lblTaishakuKb.setText("借・貸");
            lblTaishakuKb.setBounds(103, 0, 57, 21);
            lblTaishakuKb.setFont(CAcConstant.FONT_BODYLITERAL);
            lblTaishakuKb.setHorizontalAlignment(SwingConstants.CENTER);
            lblTaishakuKb.setBackground(CAcConstantMst.COLOR_LITERAL);
            lblTaishakuKb.setForeground(Color.white);
            lblTaishakuKb.setBorder(BorderFactory.createLineBorder(Color.black));
            lblTaishakuKb.setOpaque(true);
            radTaishakuKari.setBounds(103, 42, 28, 20);
            radTaishakuKari.setMargin(CAcConstant.MARGIN_CHAR);
            radTaishakuKari.setHorizontalAlignment(SwingConstants.CENTER);
            radTaishakuKari.setBackground(Color.WHITE);
            radTaishakuKari.setBorder(BorderFactory.createEtchedBorder());
            radTaishakuKari.setBorderPainted(true);
            radTaishakuKashi.setBounds(132, 42, 28, 20);
            radTaishakuKashi.setMargin(CAcConstant.MARGIN_CHAR);
            radTaishakuKashi.setHorizontalAlignment(SwingConstants.CENTER);
            radTaishakuKashi.setBackground(Color.WHITE);
            radTaishakuKashi.setBorder(BorderFactory.createEtchedBorder());
            radTaishakuKashi.setBorderPainted(true);

            radGokeiTaishakuKari.setBounds(103, 483, 28, 20);
            radGokeiTaishakuKari.setMargin(CAcConstant.MARGIN_CHAR);
            radGokeiTaishakuKari.setHorizontalAlignment(SwingConstants.CENTER);
            radGokeiTaishakuKari.setBackground(Color.WHITE);
            radGokeiTaishakuKari.setBorder(BorderFactory.createEtchedBorder());
            radGokeiTaishakuKari.setBorderPainted(true);
            radGokeiTaishakuKashi.setBounds(132, 483, 28, 20);
            radGokeiTaishakuKashi.setMargin(CAcConstant.MARGIN_CHAR);
            radGokeiTaishakuKashi.setHorizontalAlignment(SwingConstants.CENTER);
            radGokeiTaishakuKashi.setBackground(Color.WHITE);
            radGokeiTaishakuKashi.setBorder(BorderFactory.createEtchedBorder());
            radGokeiTaishakuKashi.setBorderPainted(true);

            lblKihonZokusei.setText("基本属性");
            lblKihonZokusei.setBounds(160, 0, 172, 21);
        lblKihonZokusei.setFont(CAcConstant.FONT_BODYLITERAL);
            lblKihonZokusei.setHorizontalAlignment(SwingConstants.CENTER);
            lblKihonZokusei.setBackground(CAcConstantMst.COLOR_LITERAL);
            lblKihonZokusei.setForeground(Color.white);
            lblKihonZokusei.setBorder(BorderFactory.createLineBorder(Color.black));
            lblKihonZokusei.setOpaque(true);
            cmbKihonZokusei.setBounds(160, 42, 172, 20);
            cmbGokeiKihonZokusei.setBounds(160, 503, 152, 20);
            
            lblBunsekiZokusei.setText("分析属性");
            lblBunsekiZokusei.setBounds(332, 0, 172, 21);
            lblBunsekiZokusei.setFont(CAcConstant.FONT_BODYLITERAL);
            lblBunsekiZokusei.setHorizontalAlignment(SwingConstants.CENTER);
            lblBunsekiZokusei.setBackground(CAcConstantMst.COLOR_LITERAL);
            lblBunsekiZokusei.setForeground(Color.white);
            lblBunsekiZokusei.setBorder(BorderFactory.createLineBorder(Color.black));
            lblBunsekiZokusei.setOpaque(true);
            cmbBunsekiZokusei.setBounds(332, 42, 172, 20);
            cmbGokeiBunsekiZokusei.setBounds(332, 483, 172, 20);

            lblCodekey.setText("コード");
            lblCodekey.setBounds(504, 0, 60, 21);
        lblCodekey.setFont(CAcConstant.FONT_BODYLITERAL);
            lblCodekey.setHorizontalAlignment(SwingConstants.CENTER);
            lblCodekey.setBackground(CAcConstantMst.COLOR_LITERAL);
            lblCodekey.setForeground(Color.white);
            lblCodekey.setBorder(BorderFactory.createLineBorder(Color.black));
            lblCodekey.setOpaque(true);
            txtHeadCodekey.setMargin(CAcConstant.MARGIN_CHAR);
            txtHeadCodekey.setFont(CAcConstant.FONT_CHAR);
            txtHeadCodekey.setHorizontalAlignment(SwingConstants.LEFT);
            txtHeadCodekey.setBounds(504, 21, 60, 20);
            txtHeadCodekey.setMaxLen(8);

            txtCodekey.setMargin(CAcConstant.MARGIN_CHAR);
            txtCodekey.setFont(CAcConstant.FONT_CHAR);
            txtCodekey.setHorizontalAlignment(SwingConstants.LEFT);
            txtCodekey.setBounds(504, 42, 60, 20);
            txtCodekey.setMaxLen(8);

            txtGokeiCodekey.setMargin(CAcConstant.MARGIN_CHAR);
            txtGokeiCodekey.setFont(CAcConstant.FONT_CHAR);
            txtGokeiCodekey.setHorizontalAlignment(SwingConstants.LEFT);
            txtGokeiCodekey.setBounds(504, 483, 60, 20);
            txtGokeiCodekey.setMaxLen(8);
        // コントロールにイベントハンドラ登録
        bodyScrollBar.setVisibleAmount(5);
        // Initial scroll bar range. `setbodyScrollBar` replaces these values with `setValues` on
        // every redraw.
        bodyScrollBar.setMaximum(MaxMeisai-1);
        bodyScrollBar.setMinimum(1);
        bodyScrollBar.setBlockIncrement(MaxMeisai);
        bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {

            public void adjustmentValueChanged(AdjustmentEvent e) {
                bodyScrollBar_adjustmentValueChanged(e);
            }
        });   
        
        // Element 0 of each row array is the component configured above.
        txtmeisho[0] = txtMeisho;
        txtryakusho[0] = txtRyakusho;
        refhyoji[0] = refHyoji;
        chksumhyoji[0] = chkSumHyoji;
        refshoshiki[0] = refShoshiki;
        btnsansho[0] = btnSansho;
        radtaishakukari[0] = radTaishakuKari;
        radtaishakukashi[0] = radTaishakuKashi;
        cmbkihonzokusei[0] = cmbKihonZokusei;
        cmbbunsekizokusei[0] = cmbBunsekiZokusei;
        chkgrphyoji[0] = chkGrpHyoji;
        txtcodekey[0] = txtCodekey;
        
        pnlMeisaiFGSub.add(lblMeisho, null);
        
        pnlLayoutFGsub.add(lblHyoji, null);
        pnlLayoutFGsub.add(lblSumHyoji, null);
        pnlLayoutFGsub.add(lblShoshiki, null);
        pnlLayoutFGsub.add(lblSansho, null);
        pnlLayoutFGsub.add(lblGrpHyoji,null);
        
        pnlZokuseiFGsub.add(lblRyakusho, null);
        pnlZokuseiFGsub.add(lblTaishakuKb, null);
        pnlZokuseiFGsub.add(lblKihonZokusei, null);
        pnlZokuseiFGsub.add(lblBunsekiZokusei, null);
        pnlZokuseiFGsub.add(lblCodekey, null);
        
		pnlMeisaiFGSub.add(cmbOoMidashi,null);	//大見出しコンボ
		pnlZokuseiFGsub.add(txtHeadRyakusho,null);	//ヘッダ用略称
		pnlZokuseiFGsub.add(txtHeadCodekey,null);	//ヘッダ用コード
			pnlMeisaiFGSub.add(txtmeisho, null);
        pnlLayoutFGsub.add(refhyoji, null);
        pnlLayoutFGsub.add(chksumhyoji, null);
        pnlLayoutFGsub.add(refshoshiki, null);
        pnlLayoutFGsub.add(btnsansho, null);
        
        pnlLayoutFGsub.add(chkgrphyoji,null);
        
        pnlZokuseiFGsub.add(txtryakusho, null);
        pnlZokuseiFGsub.add(radtaishakukari, null);
        pnlZokuseiFGsub.add(radtaishakukashi, null);
        pnlZokuseiFGsub.add(cmbkihonzokusei, null);
        pnlZokuseiFGsub.add(cmbbunsekizokusei, null);
        pnlZokuseiFGsub.add(txtcodekey, null);
			pnlMeisaiFGSub.add(txtGokeiMeisho, null);
        pnlLayoutFGsub.add(refGokeiShoshiki, null);
        pnlZokuseiFGsub.add(txtGokeiRyakusho, null);
        pnlBodyFGSub.add(btnMidashiHenko, null);

			pnlFG.add(btnOptLayout, null);
			pnlFG.add(btnOptZokusei, null);
			pnlFG.add(btnOptKamoku, null);

			pnlAddFGsub.add(lblAdd, null);
			pnlAddFGsub.add(btnAddHeader, null);
			pnlAddFGsub.add(btnAddGokeiHeader, null);
			pnlAddFGsub.add(btnAddSansho, null);
			pnlKanrenFGsub.add(btnDelete, null);
			pnlIdouFGsub.add(lblIdou, null);
			pnlIdouFGsub.add(btnUp, null);
			pnlIdouFGsub.add(btnDown, null);

		setMaxKetasu();

		contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
                pnlFunctionBtn.setBackground(CAcConstantMst.COLOR_PNL2);
		// Registers the field group, the row count, the display button and the name column with
		// the base frame for row-based focus handling.
		setEntryFrmItems(pnlFG, MaxMeisai, 1 ,btnHyoji, txtmeisho);

		addListeners();
                pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);

		// Every field takes part in change tracking except the heading combo, so switching
		// headings alone does not make the screen modified. The fixed header and total fields are
		// listed explicitly.
		pnlFG.setModeSensitive(true);
		pnlFG.setModeSensitive(cmbOoMidashi, false); //マスタでは変更フラグOFF
        pnlFG.setModeSensitive(txtGokeiMeisho, true);
        pnlFG.setModeSensitive(txtHeadRyakusho, true);
        pnlFG.setModeSensitive(txtHeadCodekey, true);
        pnlFG.setModeSensitive(txtGokeiRyakusho, true);
        pnlFG.setModeSensitive(refGokeiShoshiki, true);
             
		// Starts in search state: entry mode off, nothing modified, heading combo locked. Focus
		// goes to the display button through `NextCompo`.
		pnlFG.changeMode(false, null);
		setModified(false);
		cmbOoMidashi.setEnabled(false); //コンボは非活性
		setPnlZokuseiVisible();	//属性パネル更新処理
        NextCompo = btnHyoji;
    }

  /**
   *  画面部品の表示を設定する
   */
  private void setPnlZokuseiVisible() {
    // The mode is the first selected toggle in the order layout, attribute, account. If none is
    // selected, layout (0) is used.
    int optType = 0;

    if (btnOptLayout.isSelected()) {
      optType = 0;
    } else if (btnOptZokusei.isSelected()) {
      optType = 1;
    } else if (btnOptKamoku.isSelected()) {
      optType = 2;
    }

    boolean isVis = false;

    // Each block shows, enables or hides one mode's widgets. Enabling follows visibility, so
    // hidden fields cannot be reached with the keyboard.
    isVis = (optType == 0);

    pnlLayoutFGsub.setVisible(isVis);
    lblHyoji.setVisible(isVis);
    lblSumHyoji.setVisible(isVis);
    lblShoshiki.setVisible(isVis);
    lblSansho.setVisible(isVis);
    lblGrpHyoji.setVisible(isVis);
    refGokeiHyoji.setVisible(isVis);
    chkGokeiSumHyoji.setVisible(isVis);
    refGokeiShoshiki.setVisible(isVis);
    btnGokeiSansho.setVisible(isVis);
    chkGokeiGrpHyoji.setVisible(isVis);

    refGokeiHyoji.setEnabled(isVis);
    chkGokeiSumHyoji.setEnabled(isVis);
    refGokeiShoshiki.setEnabled(isVis);
    btnGokeiSansho.setEnabled(isVis);
    // The add, delete and move buttons exist only in layout mode.
    pnlKanrenFGsub.setVisible(isVis);
    pnlAddFGsub.setVisible(isVis);
    lblAdd.setVisible(isVis);
    btnAddHeader.setVisible(isVis);
    btnAddGokeiHeader.setVisible(isVis);
    btnAddSansho.setVisible(isVis);
    chkGokeiGrpHyoji.setEnabled(isVis);
    btnDelete.setVisible(isVis);
    btnUp.setVisible(isVis);
    btnDown.setVisible(isVis);
    btnAddHeader.setEnabled(isVis);
    btnAddGokeiHeader.setEnabled(isVis);
    btnAddSansho.setEnabled(isVis);
    btnDelete.setEnabled(isVis);
    btnUp.setEnabled(isVis);
    btnDown.setEnabled(isVis);

    // Attribute mode shows the abbreviation, debit/credit, attribute and code columns, including
    // the fixed header and total cells.
    isVis = (optType == 1);
    pnlZokuseiFGsub.setVisible(isVis);
    lblRyakusho.setVisible(isVis);
    lblTaishakuKb.setVisible(isVis);
    lblBunsekiZokusei.setVisible(isVis);
    lblCodekey.setVisible(isVis);

    txtHeadRyakusho.setVisible(isVis);
    txtHeadCodekey.setVisible(isVis);
    txtGokeiRyakusho.setVisible(isVis);

    radGokeiTaishakuKari.setVisible(isVis);
    radGokeiTaishakuKashi.setVisible(isVis);
    cmbGokeiKihonZokusei.setVisible(isVis);
    cmbGokeiBunsekiZokusei.setVisible(isVis);
    txtGokeiCodekey.setVisible(isVis);

    txtHeadRyakusho.setAcEditable(isVis);
    txtHeadCodekey.setAcEditable(isVis);
    txtGokeiRyakusho.setAcEditable(isVis);
    radGokeiTaishakuKari.setEnabled(isVis);
    radGokeiTaishakuKashi.setEnabled(isVis);
    cmbGokeiKihonZokusei.setEnabled(isVis);
    cmbGokeiBunsekiZokusei.setEnabled(isVis);
    txtGokeiCodekey.setAcEditable(isVis);

    // Account mode shows the account panel beside the name column.
    isVis = (optType == 2);
    pnlKamokuBaseFGsub.setVisible(isVis);
    pnlKamokuFGsub.setVisible(isVis);

    // Shrinks or widens the body to the visible columns and moves the scroll bar to its right
    // edge. In layout mode the body is 642 pixels wide with the bar at x 626; in attribute mode it
    // is 909 with the bar at 847.
    switch (optType) {
      case 0:
        bodyScrollBar.setBounds(626, 41, 16, 441);
        pnlBodyFGSub.setBounds(new Rectangle(10, 105, 642, 503));
        break;
      case 1:
        bodyScrollBar.setBounds(847, 41, 16, 441);
        pnlBodyFGSub.setBounds(new Rectangle(10, 105, 909, 503));
        break;
      case 2:
        bodyScrollBar.setBounds(283, 41, 16, 441);
        pnlBodyFGSub.setBounds(new Rectangle(10, 105, 299, 503));
        break;
    }
  }

  /**
   * 未設定科目の総数をラベルに表示する
   */
  private void refreshLblAllMitaishoOnLayout() {
    // Shows the number of unassigned accounts in red, or なし in blue when there are none.
    // `finalcheck` blocks saving while the count is above zero.
    String msg = "";

    if (m_arrayCtrl.notUsedSize() > 0) {
      msg = String.valueOf(m_arrayCtrl.notUsedSize());
      lblAllMitaishoKamoku.setForeground(Color.RED);
    } else {
      msg = "なし";
      lblAllMitaishoKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    }
    lblAllMitaishoKamoku.setText("未設定科目総数：" + msg);
  }

  /**
   * Scrolling is passed to the base frame, which moves the rows.
   */
  void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
    onScrollBarChanged(e);
  }

  /**
   * 画面の表示設定を行います。
   */
  protected void setTitleLabels() {
    // Sets the title text before the base setup so that the base uses it, then resizes the title
    // label and image for this frame.
    lblTitle.setText("試算表マスタ登録");
    super.setTitleLabels();
    setMstFrame();
    lblTitleImg.setBounds(new Rectangle(6, 0, 361, 32));
    lblTitle.setBounds(new Rectangle(0, 0, 359, 27));
    lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);
  }

  /**
   * 画面のファンクションボタンを設定します。
   */
  protected void setFunctionButton() {
    /*ファンクションボタンを使用可にする*/
    setEnabledFunctionButton(btnF10);
    setEnabledFunctionButton(btnF2);
    setEnabledFunctionButton(btnF3);
    setEnabledFunctionButton(btnF5);
    setEnabledFunctionButton(btnF9);
    setEnabledFunctionButton(btnF11);

    // F6 opens the format dialog in `btnF6_actionPerformed`, so it gets the format icon.
    btnF6.setIcon(CAcConstant.IMAGE_SHK6);
    super.setFunctionButton();
  }

  /**
   * フィールドの設定を行います。
   */
  protected void setFieldToPaint() {
    // The field group starts and ends on the name column, and row indexes start at 0.
    super.setFieldToPaint();
    /*テキストフィールドグループを設定する*/
    pnlFG.SttCompo = txtmeisho;
    pnlFG.EndCompo = txtmeisho;
    pnlFG.MinIndex = 0;
  }

  /**
   * フレームの表示を行う
   */
  public void show() {
    // The screen is cleared after the base show, so each opening starts in search state with no
    // heading loaded.
    super.show();
    setfirststate();
  }

  /**
   * フレームの表示を終了させる。
   */
  public void dispose() {
    super.dispose();
  }

  /**
   * キーイベントの処理を行います。
   * @param e KeyEvent
   */
  protected void this_keyPressed(KeyEvent e) {

    // The base frame handles the key first. Button states are then recomputed because the key may
    // have moved the current row.
    super.this_keyPressed(e, 0, 0);
    btnControl();

    // 明細の選択行をクリアする
    clearSelectedLine();
  }

  /**
   * 画面の初期設定を行う
   */
  private void setfirststate() {
    // Initial state is the same cleared screen that F7 produces.
    setClearScreen();
  }

  /**
   * 大見出しコンボを設定する
   */
  private void setcmbOoMidashi(CShisanhyoItemMstArray Items) {
    //大見出しコンボの再設定
    CAcOoMidashiComboModel oMdl = new CAcOoMidashiComboModel(Items.
        getSystemItemHeads());
    // A new model replaces the old one, so the selection starts empty. Its constructor removes the
    // excluded system codes from the vector returned by `getSystemItemHeads`.
    cmbOoMidashi.setModel(oMdl);
  }

  /**
   * 読み込み終了時のリスナーを登録します。
   */
  private void myArrayListenerShori() {
    // The read listener only reacts to completion: `onClosed` ends the thread state with the
    // exception, or with null when the read succeeded.
    MstArray.addEventListener(new IThreadListener() {
      /**
       * 読み込み中の処理を記述します。
       * @param ActiveInt 進行度
       */
      public void onRead(int ActiveInt) {
      }

      /**
       * 読み込みが終了したときの処理を記述します。
       * @param ex CAcException 例外が記述されるが、例外がないときはnullが渡されます
       */
      public void onClosed(CAcException ex) {

        setEndThread(ex);
      }
    }
    );
  }

  /**
   * フォーカス取得時の処理を行ないます。
   * @param e SyreLiaEvent　ｲﾍﾞﾝﾄを格納した変数
   */
  protected void onFocusGetShori(SyreLiaEvent e) {

    // After the base handling, a fresh popup list is attached to the display or format field that
    // just gained focus, but only when it is editable. Head rows get the list with the A4 choice.
    // For row fields and some fixed fields, the account panel's left list is then switched to the
    // focused record.
    super.onFocusGetShori(e);

    CShisanhyoItem Rec = null;

    // `Rec` is read only when a body row is current. It stays null for the fixed header and total
    // fields, and the account panel is then given null.
    if ( (CurrentIndex > -1) && (SubArray != null) && (SubArray.size() > 0)) {
      Rec = SubArray.getItem(CurrentIndex + TopIndex[Bodysu]);

      CMyRefArray tmpRefArray; //MyRefArray参照コードの属性指定

      if (Rec.m_itemType == CShisanhyoItem.ITEMTYPE_HEAD) {
        tmpRefArray = headHyojiRefArray;
      } else {
        tmpRefArray = noHeadHyojiRefArray;
      }

      if (e.Source == refhyoji) {
        if (refhyoji[e.Index].getAcEditable()) {
          CPopupRefSortList popupApc = new CPopupRefSortList(this, tmpRefArray,
              new CDateRec());
          refhyoji[e.Index].setPopupList(popupApc);
        }
      }

      if (e.Source == refshoshiki) {
        if (refshoshiki[e.Index].getAcEditable()) {
          CPopupRefSortList popupApc = new CPopupRefSortList(this,
              shoshikiRefArray,
              new CDateRec());
          refshoshiki[e.Index].setPopupList(popupApc);
        }
      }
    } /* if ((CurrentIndex > -1) && (SubArray != null) && (SubArray.size() > 0)) */

    // The total row's popups are built outside the row check, because it has no body row index.
    if (e.Source == refGokeiHyoji) {
      if (refGokeiHyoji.getAcEditable()) {
        CPopupRefSortList popupApc = new CPopupRefSortList(this,
            noHeadHyojiRefArray,
            new CDateRec());
        refGokeiHyoji.setPopupList(popupApc);
      }
    }

    if (e.Source == refGokeiShoshiki) {
      if (refGokeiShoshiki.getAcEditable()) {
        CPopupRefSortList popupApc = new CPopupRefSortList(this,
            shoshikiRefArray,
            new CDateRec());
        refGokeiShoshiki.setPopupList(popupApc);
      }
    }

    btnControl();

    // A source that is an array means a per-row column, so the left list follows the row's record.
    if ( (e.Source) instanceof Object[]) {
      pnlKamokuFGsub.dispLeftList(Rec);
    } else if (e.Source == cmbOoMidashi) {
      pnlKamokuFGsub.dispLeftList(Rec);
    } else if (e.Source == txtHeadRyakusho) {
      pnlKamokuFGsub.dispLeftList(Rec);
    } else if (e.Source == txtGokeiMeisho) {
      pnlKamokuFGsub.dispLeftList(Rec);
    } else if (e.Source == txtGokeiRyakusho) {
      pnlKamokuFGsub.dispLeftList(Rec);
    } else if (e.Source == refGokeiShoshiki) {
      pnlKamokuFGsub.dispLeftList(Rec);
    }

  }

  /**
   * フォーカス喪失時の処理を行ないます。
   * 直前と、その一つ前にフォーカスを失ったフィールドを記録します。
   * @param e SyreLiaEvent　ｲﾍﾞﾝﾄを格納した変数
   */
  protected void onFocusLostShori(SyreLiaEvent e) {
    // Keeps the last two fields left so that the toggle buttons can return focus past themselves.
    last2Comp = lastComp;
    last2Index = lastIndex;
    lastComp = CurrentField;
    lastIndex = CurrentIndex;

    // Clears the comment label whenever focus moves on.
    lblComment.setText("");

    super.onFocusLostShori(e);

  }

  /**
   * 現在参照しているデータの転記先か判断する。 転記先のときtrue
   * @param e SyreLiaEvent　ｲﾍﾞﾝﾄを格納した変数
   * @return boolean
   */
  protected boolean isCurrentSet(SyreLiaEvent e) {
    // Only these five buttons count as targets that receive the entered data.
    if (e.Source == btnHyoji) {
      return true;
    } else if (e.Source == btnMidashiHenko) {
      return true;
    } else if (e.Source == btnOptLayout) {
      return true;
    } else if (e.Source == btnOptZokusei) {
      return true;
    } else if (e.Source == btnOptKamoku) {
      return true;
    } else {
      return false;
    }
  }

  /**
   *  現在参照しているデータの転記先か判断する。 転記先のときtrue
   * @param e SyreLiaEvent
   * @param component IAcComponent
   * @return boolean
   */
  protected boolean isCurrentSet(SyreLiaEvent e, IAcComponent component) {
    // Account-panel components decide this for themselves.
    return pnlKamokuFGsub.isCurrentSet(e, component);
  }

  /**
   * 値変更時の処理を行ないます
   * @param e SyreLiaEvent　ｲﾍﾞﾝﾄを格納した変数
   */
  protected void onChangedShori(SyreLiaEvent e) {
    // Writes a changed widget value into its record, but only while a heading is shown. The base
    // change handling is skipped for the heading combo, which is not change-tracked.
    if (IsHyoji) {

      if (e.Source != cmbOoMidashi) {
        super.onChangedShori(e);
      }

      int ListIndex;
      CShisanhyoItem Rec = null;

      // Body rows map to record `e.Index + TopIndex[Bodysu]`. Fixed fields report a negative index
      // and use `HeadRec` or `GokeiRec` instead, so `Rec` is null in their branches.
      if (e.Index >= 0) {
        ListIndex = e.Index + TopIndex[Bodysu];
        Rec = SubArray.getItem(ListIndex);
      }

      if (e.Source == cmbOoMidashi) {
        cmbOoMidashiChanged(e, false);

      } else if (e.Source == chksumhyoji) {
        // Checkbox states are stored as byte 1 or 0.
        Rec.m_sumHyoji = (byte) (chksumhyoji[e.Index].isSelected() ? 1 : 0);

      } else if (e.Source == chkGokeiSumHyoji) {
        GokeiRec.m_sumHyoji = (byte) (chkGokeiSumHyoji.isSelected() ? 1 : 0);

      } else if (e.Source == radtaishakukari) {
        // The two radio buttons are kept exclusive by hand. `m_isKarikata` true corresponds to the
        // first radio button of the 借・貸 column.
        radtaishakukashi[e.Index].setSelected(false);
        radtaishakukari[e.Index].setSelected(true);

        Rec.m_isKarikata = true;
      } else if (e.Source == radtaishakukashi) {
        radtaishakukari[e.Index].setSelected(false);
        radtaishakukashi[e.Index].setSelected(true);

        Rec.m_isKarikata = false;
      } else if (e.Source == cmbkihonzokusei) {

        Object obj = cmbkihonzokusei[e.Index].getSelectedItem();
        CKihonZokuseiItem item = null;
        // An empty-string or null selection is stored as code 0.
        if ( (obj != null) && (!obj.equals(""))) {
          item = (CKihonZokuseiItem) obj;
        }
        if (item == null) {
          Rec.m_kihonZokusei = 0;
        } else {
          Rec.m_kihonZokusei = item.m_cd;
        }
      } else if (e.Source == cmbGokeiKihonZokusei) {
        Object obj = cmbGokeiKihonZokusei.getSelectedItem();
        CKihonZokuseiItem item = null;
        if ( (obj != null) && (!obj.equals(""))) {
          item = (CKihonZokuseiItem) obj;
        }
        if (item == null) {
          GokeiRec.m_kihonZokusei = 0;
        } else {
          GokeiRec.m_kihonZokusei = item.m_cd;
        }
      } else if (e.Source == cmbbunsekizokusei) {
        Object obj = cmbbunsekizokusei[e.Index].getSelectedItem();
        CBunsekiZokuseiItem item = null;
        if ( (obj != null) && (!obj.equals(""))) {
          item = (CBunsekiZokuseiItem) obj;
        }
        // The attribute array is created with 3 slots on first use, and only slot 0 is set here.
        if (Rec.m_zokuseis == null) {
          Rec.m_zokuseis = new int[3];
        }

        if (item == null) {
          Rec.m_zokuseis[0] = 0;
        } else {
          Rec.m_zokuseis[0] = item.m_cd;
        }
      } else if (e.Source == chkgrphyoji) {
        Rec.m_grpHyoji = (byte) (chkgrphyoji[e.Index].isSelected() ? 1 : 0);
      } else if (e.Source == chkGokeiGrpHyoji) {
        GokeiRec.m_grpHyoji = (byte) (chkGokeiGrpHyoji.isSelected() ? 1 : 0);
      }
      btnControl();
    } else {
      // Before a heading is shown, only the heading combo is handled, so choosing the first
      // heading after a load brings its rows onto the screen.
      if (e.Source == cmbOoMidashi) {
        cmbOoMidashiChanged(e, false);
      }
    }
  }

  /**
   * 大見出しの変更に関して対応するﾒｿｯﾄﾞを実行する
   * @param e SyreLiaEvent
   * @param isRefresh boolean
   */
  private void cmbOoMidashiChanged(SyreLiaEvent e, boolean isRefresh) {
    // Switches the screen to the heading selected in the combo.
    CAcOoMidashiComboModel combomdl = (CAcOoMidashiComboModel) cmbOoMidashi.
        getModel();

    // Does nothing while the combo has no selection, for example right after a new model is
    // installed.
    if (cmbOoMidashi.getSelectedIndex() < 0) {
      return;
    }
    // With `isRefresh` false, the current rows are saved into `Items` before switching, so edits
    // made under the old heading are kept. The heading-edit path passes true because `Items` has
    // just been replaced and the old sub array must not overwrite it.
    if (!isRefresh) {
      /*現在の試算表の内容を試算表配列に保存する*/
      Items.setSubArray(SubArray);
    }

    // コンボで選択されている大見出しを取得する
    CShisanhyoItem curShisanhyo = combomdl.
        getSelectedShisanhyoItem();

    // 選択された大見出しにより、対応する試算表配列を取得する
    SubArray = Items.getSubArray(curShisanhyo.m_systemCD);

    // 選択された大見出しにより、対応するヘッダーレコードを取得する
    HeadRec = Items.getHeadRec(curShisanhyo.m_systemCD);

    // 選択された大見出しにより、対応する合計レコードを取得する
    GokeiRec = Items.getGokeiRec(curShisanhyo.m_systemCD);

    // Enters entry mode for the new heading. `setEnabledInHyoji` unlocks the mode toggles, the
    // heading-edit button and the edit menus, and locks the display button.
    IsHyoji = true;
    setEnabledInHyoji(true);
    ExecMode = MODE_MODIFY;
    pnlFG.changeMode(true, null);

    /*画面構成ボタンを主制御とする*/
    setPnlZokuseiVisible();
    // Layout is applied before the redraw, so `lineControl` and `gokeiLineControl` settle the
    // final enabling. Display starts from record 0.
    dispContents(0);

    /*画面構成の科目設定の表示を変更する*/
    pnlKamokuFGsub.dispRightList(HeadRec.m_systemCD);
    pnlKamokuFGsub.dispLeftList(curShisanhyo);
    /*未設定科目の総数を表示する*/
    refreshLblAllMitaishoOnLayout();

    // Focus returns to the heading combo after the switch.
    NextCompo = cmbOoMidashi;
  }

	// 各コントロールの状態によって、ボタン類の有効・無効を制御
	protected void btnControl() {
		// Function Key
		btnF4.setEnabled(isF4enabled());
		// F6 (formats) depends only on whether a heading is shown. F4, F7 and F8 follow base
		// predicates, and the register and cancel menu items mirror F8 and F7.
		btnF6.setEnabled(IsHyoji);
		btnF7.setEnabled(isF7enabled());
		btnF8.setEnabled(isF8enabled());
		// MenuItem
		meiToroku.setEnabled(btnF8.isEnabled());
		meiTorikeshi.setEnabled(btnF7.isEnabled());
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());

		// While Shift is held, F2 to F4 take on copy, cut and paste.
		if (IsShiftPressed) {	//Ｆ−クリック時の処理
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());
			setBackSideFunctionVisible();
		}

		// The structure buttons below need a displayed heading and its `SubArray`.
		if (!IsHyoji) {
			return;
		}

		boolean IsOptLayout = pnlLayoutFGsub.isVisible();
		boolean EXISTS_PF = false;
		boolean EXISTS_KOUMOKU_L = false;
		boolean EXISTS_KOUMOKU_I = false;
		// 既存項目が未選択かどうか調べる。
		boolean IsEmpty = CurrentIndex <= -1 || CurrentIndex + TopIndex[Bodysu] >= SubArray.yokouSize();
		// 一行追加の選択状態かどうか調べる。
		boolean IsAddRow = CurrentIndex > -1 && CurrentIndex + TopIndex[Bodysu] == SubArray.yokouSize();
		// 既存項目の先頭を表示しているかどうか
		boolean IsTop = CurrentIndex == 0 && TopIndex[Bodysu] == 0;
		// 既存項目の最後を表示しているかどうか
		boolean IsBottom = CurrentIndex + TopIndex[Bodysu] == SubArray.yokouSize() - 1;
		//項目移動ボタン
		boolean CAN_IDOUU = !IsTop;
		// A row cannot move up from the very first record or down from index `yokouSize() - 1`.
		// For example, with `yokouSize` 10, the row at record 9 cannot move down.
		boolean CAN_IDOUD = !IsBottom;

		CShisanhyoItem rec = null;
		// `IsEmpty` means no row is selected, or the selected row lies at or beyond `yokouSize`.
		// For example, with `yokouSize` 10, top 5 and current row 5, the record index is 10, so
		// the row counts as empty and also as the add row.
		if (!IsEmpty) {
			rec = SubArray.getItem(CurrentIndex + TopIndex[Bodysu]);
			EXISTS_KOUMOKU_L = rec.m_itemType == CShisanhyoItem.ITEMTYPE_HEAD;
			EXISTS_PF = rec.m_itemType == CShisanhyoItem.ITEMTYPE_HEADGOKEI;
			EXISTS_KOUMOKU_I = rec.m_itemType == CShisanhyoItem.ITEMTYPE_GOKEI;
			// Moving up is blocked when a structure row (head, total or head-total) below level 0
			// sits right under a head or head-total that is also below level 0.
			if (!IsTop && rec.m_level > 0) {
				CShisanhyoItem oldrec = null;
				switch (rec.m_itemType) {
				case CShisanhyoItem.ITEMTYPE_HEAD:
				case CShisanhyoItem.ITEMTYPE_GOKEI:
				case CShisanhyoItem.ITEMTYPE_HEADGOKEI:
					oldrec = SubArray.getItem(CurrentIndex + TopIndex[Bodysu] - 1);
					if (oldrec.m_level == 0) {
						break;
					}
					switch (oldrec.m_itemType) {
					case CShisanhyoItem.ITEMTYPE_HEAD:
					case CShisanhyoItem.ITEMTYPE_HEADGOKEI:
						CAN_IDOUU = false;
						break;
					}
					break;
				}
			}
			// Moving down is blocked when a structure row below level 0 sits right above a total
			// or head-total below level 0.
			if (!IsBottom && rec.m_level > 0) {
				CShisanhyoItem newrec = null;
				switch (rec.m_itemType) {
				case CShisanhyoItem.ITEMTYPE_HEAD:
				case CShisanhyoItem.ITEMTYPE_GOKEI:
				case CShisanhyoItem.ITEMTYPE_HEADGOKEI:
					newrec = SubArray.getItem(CurrentIndex + TopIndex[Bodysu] + 1);
					if (newrec.m_level == 0) {
						break;
					}
					switch (newrec.m_itemType) {
					case CShisanhyoItem.ITEMTYPE_GOKEI:
					case CShisanhyoItem.ITEMTYPE_HEADGOKEI:
						CAN_IDOUD = false;
						break;
					}
					break;
				}
			}
		}

		// The add menu and label read 項目追加 when appending after the rows and 項目挿入 when inserting
		// at the selected row.
		String str1 = IsEmpty ? "項目追加" : "項目挿入";
		menAddKoumoku.setText(str1+"（A）");
		lblAdd.setText(str1);

		// Adding a total requires a selected row that is a head, total or head-total.
		// `btnAddGokeiHeader_entered` builds the new total only for those types.
		boolean CAN_ADD_GK = !IsEmpty || IsAddRow;

		menAddKoumoku.setEnabled(true);
		meiAddHeadKoumoku.setEnabled(true);
		meiAddGokeiKoumoku.setEnabled((EXISTS_PF || EXISTS_KOUMOKU_L || EXISTS_KOUMOKU_I) && CAN_ADD_GK);
		meiAddSanshoKoumoku.setEnabled(true);
		meiDelKoumoku.setEnabled(!IsEmpty);
		menIdouKoumoku.setEnabled(!IsEmpty);
		meiIdouUeKoumoku.setEnabled(!IsEmpty && CAN_IDOUU);
		meiIdouShitaKoumoku.setEnabled(!IsEmpty && CAN_IDOUD);

		// The add, move and delete buttons exist only in layout mode. In the other modes the
		// account panel's buttons are enabled only for a head row that `SubArray` reports as a
		// leaf and as having no head-total.
		if (IsOptLayout) {
			btnAddHeader.setEnabled(true);
			btnAddGokeiHeader.setEnabled((EXISTS_PF || EXISTS_KOUMOKU_L || EXISTS_KOUMOKU_I) && CAN_ADD_GK);
			btnAddSansho.setEnabled(true);

			btnUp.setEnabled(!IsEmpty && CAN_IDOUU);
			btnDown.setEnabled(!IsEmpty && CAN_IDOUD);
			btnDelete.setEnabled(!IsEmpty);
		}
		else {
			pnlKamokuFGsub.btnControl(EXISTS_KOUMOKU_L && SubArray.isLeaf(CurrentIndex + TopIndex[Bodysu]) && !SubArray.hasHeadGokei(CurrentIndex + TopIndex[Bodysu]));
		}
	}

	/**
	 * The structure buttons are locked here whatever `bool` is, and `btnControl` enables them per
	 * selected row. The display button always has the opposite state of the editing controls.
	 */
	private void setEnabledInHyoji(boolean bool) {
		setAcbtnEnabled(btnOptLayout, bool);
		setAcbtnEnabled(btnOptZokusei, bool);
		setAcbtnEnabled(btnOptKamoku, bool);
		setAcbtnEnabled(btnAddHeader, false);
		setAcbtnEnabled(btnAddGokeiHeader, false);
		setAcbtnEnabled(btnAddSansho, false);
		setAcbtnEnabled(btnDelete, false);
		setAcbtnEnabled(btnUp, false);
		setAcbtnEnabled(btnDown, false);
		pnlKamokuFGsub.setEnabledInHyoji(bool);
		setAcbtnEnabled(btnMidashiHenko, bool);
		setAcbtnEnabled(btnHyoji, !bool);

		menAddKoumoku.setEnabled(bool);
		meiAddHeadKoumoku.setEnabled(bool);
		meiAddGokeiKoumoku.setEnabled(bool);
		meiAddSanshoKoumoku.setEnabled(bool);
		meiDelKoumoku.setEnabled(bool);
		menIdouKoumoku.setEnabled(bool);
		meiIdouUeKoumoku.setEnabled(bool);
		meiIdouShitaKoumoku.setEnabled(bool);

		meiHyojiLayout.setEnabled(bool);
		meiHyojiZokusei.setEnabled(bool);
		meiHyojiKamoku.setEnabled(bool);

		meiShoshiki.setEnabled(bool);
		btnF6.setEnabled(bool);
	}

	/**
	 * After the base handling, confirms a typed or chosen value into its record. Then Enter on the
	 * last screen row in attribute or account mode scrolls one record down, or moves focus to the
	 * total name once the end is reached.
	 */
	protected void onConfirmShori(SyreLiaEvent ev) {
		super.onConfirmShori(ev);

		// Nothing is confirmed while no heading is shown.
		if (IsHyoji == false)
			return;

		CShisanhyoItem rec = null;

		if (ev.Index >= 0) {
			int index = ev.Index + TopIndex[Bodysu];
			rec = SubArray.getItem(index);
		}

		if (ev.Source == txtmeisho) {
			rec.m_name = CSjis.AcTrim(txtmeisho[ev.Index].getText());
			// An empty abbreviation is filled from the confirmed name, so a new row gets a default
			// abbreviation the first time its name is entered.
			if (CSjis.AcTrim(txtryakusho[ev.Index].getText()).equals("")) {
				txtryakusho[ev.Index].setText(rec.m_name);
				rec.m_sym = txtryakusho[ev.Index].getText();
			}
		}
		else if (ev.Source == txtGokeiMeisho) {
			GokeiRec.m_name = CSjis.AcTrim(txtGokeiMeisho.getText());
			if (CSjis.AcTrim(txtGokeiRyakusho.getText()).equals("")) {
				txtGokeiRyakusho.setText(GokeiRec.m_name);
				GokeiRec.m_sym = txtGokeiRyakusho.getText();
			}
		}
		else if (ev.Source == txtryakusho) {
			rec.m_sym = CSjis.AcTrim(txtryakusho[ev.Index].getText());
		}
		else if (ev.Source == txtHeadRyakusho) {
			HeadRec.m_sym = CSjis.AcTrim(txtHeadRyakusho.getText());
		}
		else if (ev.Source == txtGokeiRyakusho) {
			GokeiRec.m_sym = CSjis.AcTrim(txtGokeiRyakusho.getText());
		}
		else if (ev.Source == refhyoji) {
			// A chosen entry stores its ID ("-1", "0", "1" or "2", all valid bytes) as `m_hyoji`.
			// Without a choice, the field is reset to the record's current value, so invalid text
			// does not remain.
			CRefRec refRec = refhyoji[ev.Index].getRefRec();
			if (refRec != null) {
				rec.m_hyoji = Byte.parseByte(refRec.ID);
			}
			else {
				CRefRec refhyojiRec = null;
				if (rec.m_itemType == CShisanhyoItem.ITEMTYPE_HEAD) {
					refhyojiRec = headHyojiRefArray.get(String.valueOf(rec.m_hyoji));
				}
				else {
					refhyojiRec = noHeadHyojiRefArray.get(String.valueOf(rec.m_hyoji));
				}
				if (refhyojiRec != null) {
					refhyoji[ev.Index].setRefRec(refhyojiRec);
					refhyoji[ev.Index].setText(refhyojiRec.getDispString());
				}
				else {
					refhyoji[ev.Index].setRefRec(null);
					refhyoji[ev.Index].setText("");
				}
			}
		}
		else if (ev.Source == refGokeiHyoji) {
			CRefRec refRec = refGokeiHyoji.getRefRec();
			if (refRec != null) {
				GokeiRec.m_hyoji = Byte.parseByte(refRec.ID);
			}
			else {
				CRefRec refhyojiRec = noHeadHyojiRefArray.get(String.valueOf(GokeiRec.m_hyoji));
				if (refhyojiRec != null) {
					refGokeiHyoji.setRefRec(refhyojiRec);
					refGokeiHyoji.setText(refhyojiRec.getDispString());
				}
				else {
					refGokeiHyoji.setRefRec(null);
					refGokeiHyoji.setText("");
				}
			}
		}
		else if (ev.Source == refshoshiki) {
			// The cast holds because the format popups are built from `shoshikiRefArray`. Clearing
			// the field restores the record's current format instead of removing it.
			CRefRec refRec = refshoshiki[ev.Index].getRefRec();
			if (refRec != null) {
				rec.m_shoshikiRefRec = (CShisanShoshikis.CShoshikiRefRec)refRec;
			}
			else {
				refshoshiki[ev.Index].setRefRec(rec.m_shoshikiRefRec);
				if (rec.m_shoshikiRefRec != null)
					refshoshiki[ev.Index].setText(rec.m_shoshikiRefRec.getDispString());
			}
		}
		else if (ev.Source == refGokeiShoshiki) {
			CRefRec refRec = refGokeiShoshiki.getRefRec();
			if (refRec != null) {
				GokeiRec.m_shoshikiRefRec = (CShisanShoshikis.CShoshikiRefRec)refRec;
			}
			else {
				refGokeiShoshiki.setRefRec(GokeiRec.m_shoshikiRefRec);
				if (GokeiRec.m_shoshikiRefRec != null)
					refGokeiShoshiki.setText(GokeiRec.m_shoshikiRefRec.getDispString());
			}
		}
		else if (ev.Source == txtcodekey) {
			rec.m_code = CSjis.AcTrim(txtcodekey[ev.Index].getText());
		}
		else if (ev.Source == txtHeadCodekey) {
			HeadRec.m_code = CSjis.AcTrim(txtHeadCodekey.getText());
		}
		else if (ev.Source == txtGokeiCodekey) {
			GokeiRec.m_code = CSjis.AcTrim(txtGokeiCodekey.getText());
		}

		// Only Enter on screen row 20 is handled here, and only outside layout mode.
		if (ev.Command.equals("ENTER")) {
			if (ev.Index == MaxMeisai - 1 && !btnOptLayout.isSelected()) {
				if (btnOptZokusei.isSelected()) {
					if (ev.Index == MaxMeisai - 1) {
						// More records remain when the record on row 20 is not the last. For
						// example, top 9 plus row 20 gives 29, which is below a size of 31 minus
						// 1, so the view scrolls.
						if (TopIndex[Bodysu] + ev.Index < SubArray.size() - 1) {
							dispContents(TopIndex[Bodysu] + 1);
							NextCompo = txtcodekey[MaxMeisai - 1];
						}
						else {
							NextCompo = txtGokeiMeisho;
						}
					}
				}
				else if (btnOptKamoku.isSelected()) {
					if (ev.Index == MaxMeisai - 1) {
						if (TopIndex[Bodysu] + ev.Index < SubArray.size() - 1) {
							// 先頭表示行から出力行を足した出力行が既存行数未満ならば、Ｅｎｔｅｒで次へ
							dispContents(TopIndex[Bodysu] + 1);
							NextCompo = txtmeisho[MaxMeisai - 1];
						}
						else {
							// 先頭表示行から出力行を足した出力行が既存行数以上ならば、合計へ
							NextCompo = txtGokeiMeisho;
						}
					}
				}
			}
		}
	}

	/**
	 * Scrolls one record when the cursor tries to leave the visible rows. Returning false tells
	 * the caller the key was handled.
	 */
	protected boolean onBodyEndShori(int key, int modifiers) {
        boolean modShift = (modifiers & InputEvent.SHIFT_MASK) != 0;

		switch (key) {
		case KeyEvent.VK_UP:
			if (TopIndex[Bodysu] > 0) {
				dispContents(TopIndex[Bodysu] - 1);
				return false;
			}
			return false;
		case KeyEvent.VK_DOWN:
			// Down scrolls while records remain below the screen. At the end, Shift+Down is
			// swallowed, and plain Down falls through to return true.
			if (TopIndex[Bodysu] + MaxMeisai < SubArray.size()) {
				dispContents(TopIndex[Bodysu] + 1);
				return false;
			}
			else {
				if (modShift)
					return false;
			}

			break;
		}

		return true;
	}

	/**
	 * Dispatches Enter or a press on buttons and fields to their handlers, then sets where focus
	 * goes next.
	 */
	protected JComponent onEnteredShori(SyreLiaEvent ev) {
		if(ev.Source == btnHyoji) {
			btnHyoji_entered();
		}
		else if (ev.Source == btnMidashiHenko) {	// 大見出し編集
			btnMidashiHenko_entered(ev);
		}
		else if (ev.Source == btnOptLayout) {
			btnOptLayout_entered();
			// After a mode toggle, focus goes back to the field used before the toggle. A body
			// column returns to the name cell of the same row, the heading combo and total name
			// return to themselves, and anything else goes to the first name cell.
			if (last2Comp != null) {
				if (last2Comp instanceof Object[])
					NextCompo = txtmeisho[last2Index];
				else if (last2Comp.equals(cmbOoMidashi))
					NextCompo = cmbOoMidashi;
				else if (last2Comp.equals(txtGokeiMeisho))
					NextCompo = txtGokeiMeisho;
				else
					NextCompo = txtmeisho[0];
			}
			else
				NextCompo = txtmeisho[0];
		}
		else if (ev.Source == btnOptZokusei) {
			btnOptZokusei_entered();
			if (last2Comp != null) {
				if (last2Comp instanceof Object[])
					NextCompo = txtmeisho[last2Index];
				else if (last2Comp.equals(cmbOoMidashi))
					NextCompo = cmbOoMidashi;
				else if (last2Comp.equals(txtGokeiMeisho))
					NextCompo = txtGokeiMeisho;
				else
					NextCompo = txtmeisho[0];
			}
			else
				NextCompo = txtmeisho[0];
		}
		else if (ev.Source == btnOptKamoku) {
			btnOptKamoku_entered();
			if (last2Comp != null) {
				if (last2Comp instanceof Object[])
					NextCompo = txtmeisho[last2Index];
				else if (last2Comp.equals(cmbOoMidashi))
					NextCompo = cmbOoMidashi;
				else if (last2Comp.equals(txtGokeiMeisho))
					NextCompo = txtGokeiMeisho;
				else
					NextCompo = txtmeisho[0];
			}
			else
				NextCompo = txtmeisho[0];
		}
		else if (ev.Source == btnUp) {									// 項目移動（上へ）
			btnUp_entered(ev);
		}
		else if (ev.Source == btnDown) {								// 項目移動（下へ）
			btnDown_entered(ev);
		}
		else if (ev.Source == btnAddHeader) {							// 一行追加
			btnAddHeader_entered();
		}
		else if (ev.Source == btnAddGokeiHeader) {						// 集計行追加
			btnAddGokeiHeader_entered();
		}
		else if (ev.Source == btnAddSansho) {							// 参照行挿入
			btnAddSansho_entered();
		}
		else if (ev.Source == btnDelete) {								// 項目削除
			btnDelete_entered();
		}
		else if (ev.Source == btnGokeiSansho || ev.Source == btnsansho) {
			btnSansho_entered(ev);
		}
		else if (ev.Source == txtGokeiMeisho) {
			if (btnOptLayout.isSelected()) {
				NextCompo = refGokeiShoshiki;
			}
			else {
				NextCompo = cmbOoMidashi;
			}
		}
		// The account panel can claim the event, in which case its returned component receives
		// focus.
		JComponent ret = pnlKamokuFGsub.onEnteredShori(ev);
		if (ret != null)
			NextCompo = ret;


		// Any button press except display, reference, and heading edit marks the screen modified.
		// The reference and heading-edit handlers mark it themselves only when their dialog is
		// confirmed.
		if (ev.Source instanceof CAcButton) {
			if (ev.Source != btnHyoji && ev.Source != btnGokeiSansho && ev.Source != btnsansho && ev.Source != btnMidashiHenko) {
				setModified(true);
			}
			btnControl();
		}
		return super.onEnteredShori(ev);
	}

	//--------------------------------------------------
	private void btnHyoji_entered() {
		// Focus moves to the heading combo after a successful load and stays on the display button
		// otherwise.
		if (ReadMyArrayfromSvr()) {
			NextCompo = cmbOoMidashi;
		}
		else
			NextCompo = btnHyoji;
	}

    protected JFrame getFrame() {
    	return this;
    }

	/**
	 *
	 * 保守データを読み込みます
	 *
	 * @return boolean
	 *         <br>[ true ]   成功
	 *         <br>[ false ]  失敗
	 */
	private boolean ReadMyArrayfromSvr() {
		// Unsaved changes must be confirmed first. The previous exception and the count are reset
		// because the wait task reports through these fields.
		if (!assureModify()) {
			return false;
		}
		// 例外捕捉リストメンバの例外を消去
		CatchEx = null;
		cntRead = 0;

		// readの開始
		setStartThread();

		// The read runs inside a wait dialog. Exceptions cannot leave `execute`, so they are
		// parked in `CatchEx` and checked after `go()` returns.
		CAcWait process = new CAcWait(this, CMessages.getMessage(57), null) {
				public void execute() {
					// Clears the previous heading's rows and the master array before reading
					// again.
					releaseLock();

					try {
						cntRead = MstArray.read(0);

						// All data comes from the first record at `getMinIndex`: its items and
						// formats build `Items`, then the format list, the account references, the
						// heading list and the unassigned-account tracking are set up from it in
						// that order.
						if( cntRead > 0 ) {
							int index = MstArray.getMinIndex();
							CShisanhyoItemMstRec data = (CShisanhyoItemMstRec)MstArray.get(index);
							CShisanhyoItem[] items = data.getItems();
							Items = new CShisanhyoItemMstArray(items, data.getShoshikis());
							// This format list is kept by the frame and handed to the dialogs and
							// popups, and F6 updates it in place.
							shoshikiRefArray = Items.getShoshikis().getShoshikiRefArray();
							Items.setup(shoshikiRefArray);
							// 勘定科目のCodeをRecへ変換
							setUpKamoku(items);

							setcmbOoMidashi(Items);
							m_arrayCtrl.prepareNotUsedKamoku(Items);

							pnlKamokuFGsub.setfirstState(m_arrayCtrl);
						}
					}
					catch(CAcException e) {
						CatchEx = e;
					}
				}
		};
		process.go();

		if (CatchEx != null) {
			setEndThread();//読み込みが終わった
			CMsgBox.show(this, CatchEx);
			return false;
		}
		else
			setEndReading();	//読み込みが終わった

		// The thread state is ended here unless the array is still receiving, in which case the
		// read listener ends it.
		if (!MstArray.isReceiving())
			setEndThread();

		// Zero records means there is no master to edit, so a message is shown and the screen
		// stays in search state.
		if(cntRead <= 0) {
			CMsgBox.show(this, 4194339, "", "CMstShisanhyoFrm");// failed to get master data
			return false;
		}

		cmbOoMidashi.setEnabled(true);

		// Selecting the first heading lets the combo's change handling (`onChangedShori` and
		// `cmbOoMidashiChanged`) fill the body.
		cmbOoMidashi.setSelectedIndex(0);

		refreshLblAllMitaishoOnLayout();

		return true;
	}

	/**
	 * 参照単を入れる
	 * @param kamoku
	 */
	private void setUpKamoku(CShisanhyoItem[] kamoku) {
		// 科目の参照単を入れる
		CRefArray kamokuArray = CRefTables.getKamoku();
		// Replaces each code string in every item's `m_kamokuVec` with the account record of that
		// code from `CRefTables.getKamoku()`. For example, ["100"] becomes [record with ID "100"].
		// `setDownKamoku` undoes this, and the two must be applied in pairs around the save.
		for (int i = 0; i < kamoku.length; ++i) {
			CShisanhyoItem item = kamoku[i];

			int num = item.m_kamokuVec.size();

			for (int k = 0; k < num; k++) {
				CKamokuRec kamokuRec = (CKamokuRec) kamokuArray.get((String) item
						.m_kamokuVec.get(k));
				item.m_kamokuVec.set(k, kamokuRec);
			}
		}
	}

	/**
	 * 参照単からCodeを入れる
	 * @param items
	 */
	private void setDownKamoku(CShisanhyoItem[] items) {
		// KamokuRecをCodeに変換
		for (int i = 0; i < items.length; ++i) {
			// Turns each account record back into its `ID` string so that the master record is
			// stored with codes. It expects `setUpKamoku` to have run on the same items first.
			CShisanhyoItem item = items[i];

			int num = item.m_kamokuVec.size();
			for (int k = 0; k < num; k++) {
				CKamokuRec rec = (CKamokuRec) item.m_kamokuVec.get(k);
				item.m_kamokuVec.set(k, rec.ID);
			}
		}
	}

	/**
	 * 表示用の配列のクリーンアップ処理
	 */
	private boolean releaseLock() {
		// Empties the current sub array in place, drops the header and total records, stops any
		// receive in progress and clears the master array. A failure while clearing is shown and
		// reported as false.
		SubArray.clear();
		HeadRec = null;
		GokeiRec = null;
		MstArray.stopReceiving();
		try {
			MstArray.clearAll();
			return true;
		}
		catch(CAcException e) {
			CMsgBox.show(this, e);
			return false;
		}
	}


	/**
	 * レイアウト用のオプションボタンが選択された場合のアクション
	 *
	 */
	private void btnOptLayout_entered() {
		// The three toggles are kept exclusive by hand. The same top record is then redrawn so
		// that `lineControl` applies the new mode.
		btnOptLayout.setSelected(true);
		btnOptZokusei.setSelected(false);
		btnOptKamoku.setSelected(false);

		setPnlZokuseiVisible();

		dispContents(TopIndex[Bodysu]);
	}

	/**
	 * 属性用のオプションボタンが選択された場合のアクション
	 *
	 */
	private void btnOptZokusei_entered() {
		btnOptLayout.setSelected(false);
		btnOptZokusei.setSelected(true);
		btnOptKamoku.setSelected(false);
		setPnlZokuseiVisible();

		dispContents(TopIndex[Bodysu]);
	}

	/**
	 * 科目用のオプションボタンが選択された場合のアクション
	 *
	 */
	private void btnOptKamoku_entered() {
		btnOptLayout.setSelected(false);
		btnOptZokusei.setSelected(false);
		btnOptKamoku.setSelected(true);
		setPnlZokuseiVisible();

		dispContents(TopIndex[Bodysu]);
	}

	/**
	 *
	 * 見出しとその合計を追加します。
	 *
	 */
	private void btnAddHeader_entered() {
		// New groups are inserted at the selected row when it lies inside the existing rows,
		// otherwise appended at `yokouSize`.
		int addIndex;
		boolean isHeadOrGokei = CurrentIndex > -1 && CurrentIndex + TopIndex[Bodysu] < SubArray.yokouSize();
		if (isHeadOrGokei)	// 一番下のrow以外で実行される
			addIndex = TopIndex[Bodysu] + CurrentIndex;
		else
			addIndex = SubArray.yokouSize();
		// This dialog shows its field groups B and C for the head-and-total pair.
		CMstShisanhyoFrmSub.CSetteiDlg.CJoken param = new CMstShisanhyoFrmSub.CSetteiDlg.CJoken();
		param.m_filedBVisible = true;
		param.m_filedCVisible = true;

		CMstShisanhyoFrmSub.CSetteiDlg dlg = new CMstShisanhyoFrmSub.CSetteiDlg(this, param, shoshikiRefArray);

		// The new group takes the displayed level of the insert position, one deeper when that
		// position holds a total or head-total.
		int addLevel = SubArray.getDispLevel(addIndex);
		CShisanhyoItem curItem = SubArray.getItem(addIndex);//現在のLevelを参照
		if (curItem.m_itemType == CShisanhyoItem.ITEMTYPE_GOKEI
				|| curItem.m_itemType == CShisanhyoItem.ITEMTYPE_HEADGOKEI) {
			++addLevel;
		}

		CShisanhyoItem gokei = new CShisanhyoItem(0, "", "", 0, '合',
				addLevel, '[', 3, '表', '金', ' ', '借', ' ', 0, 0, null);
		// Both new records get the ratio base of the current heading's system code and the default
		// format for their type.
		gokei.m_ritsuBase = Items.getRitsuBase(HeadRec.m_systemCD);
		gokei.m_shoshikiRefRec = shoshikiRefArray
				.getDefaultShoshikiRec(gokei.m_itemType);


		CShisanhyoItem head = new CShisanhyoItem(0, "", "", 0, '見',
				addLevel, '[', 1, ' ', ' ', 'グ', '借', ' ', 0, 0, null);
		head.m_ritsuBase = Items.getRitsuBase(HeadRec.m_systemCD);
		head.m_shoshikiRefRec = shoshikiRefArray
				.getDefaultShoshikiRec(head.m_itemType);

		// The dialog edits the new head and total in place, working against the current header,
		// `Items` and the account controller.
		dlg.setfirstState(head, gokei, HeadRec, Items, m_arrayCtrl);

		dlg.show();


		// Only on OK: the account panel and unassigned count are refreshed, and accounts are
		// removed from the header that now has a child group, since `kamokuAtLeafChk` allows
		// accounts only on leaf heads.
		if (dlg.getShoriType() == CMstShisanhyoFrmSub.CSetteiDlg.ShoriType_OK) {
			pnlKamokuFGsub.refresh();
			refreshLblAllMitaishoOnLayout();

			removeKamokusFromParentHeader(addIndex - 1, addLevel - 1, true);
			// The total is inserted first, then the head at the same index, which pushes the total
			// one row down. For example, at index 4 the head ends up on row 4 and its total on row
			// 5.
			btnAdd_entered(addIndex, gokei);
			btnAdd_entered(addIndex, head);
		}
	}

	/**
	 *
	 * 子を追加された親Headerから科目を削除します。
	 *
	 */
	private void removeKamokusFromParentHeader(int addIndex, int addLevel,
			boolean isGokeiToMase) {
		// Looks for the head that encloses the insert point at the level above. When found and it
		// has accounts, they are taken off the account panel and cleared. When none is found, the
		// top header's accounts are removed from the panel.
		int prtHeadIndex = SubArray.findHeadIndex(addIndex, addLevel,
				isGokeiToMase);
		if (prtHeadIndex > -1)// 中間Headerから科目を削除
		{
			CShisanhyoItem target = SubArray.getItem(prtHeadIndex);
			if (target.m_kamokuVec.size() > 0)// 科目があれば科目パネルから削除する
			{
				pnlKamokuFGsub.delete(target);
				target.m_kamokuVec.clear();
			}
		}
		else	// 親Headerが無ければHeadRecから科目を削除
		{
			pnlKamokuFGsub.delete(HeadRec);
		}

		refreshLblAllMitaishoOnLayout();
	}


	/**
	 *
	 * 現在行の下に合計を追加します。
	 *
	 */
	private void btnAddGokeiHeader_entered() {
		// インスタンス生成
		CMstShisanhyoFrmSub.CSetteiDlg.CJoken param = new CMstShisanhyoFrmSub.CSetteiDlg.CJoken();

		// Appends a total under the selected row at that row's displayed level.
		CMstShisanhyoFrmSub.CSetteiDlg dlg = new CMstShisanhyoFrmSub.CSetteiDlg(this, param, shoshikiRefArray);

		int addLevel = SubArray.getDispLevel(TopIndex[Bodysu] + CurrentIndex);
		CShisanhyoItem gyoItem = SubArray.getItem(TopIndex[Bodysu] + CurrentIndex);
		CShisanhyoItem gokei = null;
		// The new record's type letter depends on the row: after a total it is 合, after a head or
		// head-total it is 複. `btnControl` enables this action only for those three row types.
		if (gyoItem.m_itemType == CShisanhyoItem.ITEMTYPE_GOKEI) {
			gokei = new CShisanhyoItem(0, "", "", 0, '合',
					addLevel, '[', 3, '表', '金', ' ', '借', ' ', 0, 0, null);
		}
		else if (gyoItem.m_itemType == CShisanhyoItem.ITEMTYPE_HEAD || gyoItem.m_itemType == CShisanhyoItem.ITEMTYPE_HEADGOKEI) {
			gokei = new CShisanhyoItem(0, "", "", 0, '複',
					addLevel, '[', 3, '表', '金', ' ', '借', ' ', 0, 0, null);
		}
		gokei.m_shoshikiRefRec = shoshikiRefArray
				.getDefaultShoshikiRec(gokei.m_itemType);

		gokei.m_ritsuBase = Items.getRitsuBase(HeadRec.m_systemCD);
		// The total dialog gets no second record, so it edits only this one item.
		dlg.setfirstState(gokei, null, HeadRec, Items, m_arrayCtrl);

		dlg.show();

		if (dlg.getShoriType() == CMstShisanhyoFrmSub.CSetteiDlg.ShoriType_OK) {
			// On OK, a selected total row is changed to item type 3 before the new row is added
			// beneath it.
			if (gyoItem.m_itemType == CShisanhyoItem.ITEMTYPE_GOKEI)
				gyoItem.m_itemType = 3;

			// The enclosing head loses its accounts, as when a head is added.
			removeKamokusFromParentHeader(TopIndex[Bodysu]
					+ CurrentIndex, gyoItem.m_level, false);

			// The new total goes directly below the selected row.
			btnAdd_entered(TopIndex[Bodysu] + CurrentIndex + 1, gokei);
		}
	}



	/**
	 *
	 * 参照を追加します。
	 *
	 */
	private void btnAddSansho_entered() {

		// Uses the same insert-position rule as adding a head.
		int addIndex;
		boolean isHeadOrGokei = CurrentIndex > -1 && CurrentIndex + TopIndex[Bodysu] < SubArray.yokouSize();

		if (isHeadOrGokei)	// 一番下のrow以外で実行される
			addIndex = TopIndex[Bodysu] + CurrentIndex;
		else
			addIndex = SubArray.yokouSize();

		CMstShisanhyoFrmSub.CSetteiDlg.CJoken param = new CMstShisanhyoFrmSub.CSetteiDlg.CJoken();
		// This dialog shows its field group D for choosing the reference target.
		param.m_filedDVisible = true;
		CMstShisanhyoFrmSub.CSetteiDlg dlg = new CMstShisanhyoFrmSub.CSetteiDlg(this, param, shoshikiRefArray);

		// The dialog chooses targets from `Items`, so the current heading's edits are stored there
		// first.
		Items.setSubArray(SubArray);

		// The reference goes one level deeper when inserted in front of a total or head-total, as
		// new heads do.
		int addLevel2 = SubArray.getDispLevel(addIndex);
		CShisanhyoItem curItem = SubArray.getItem(addIndex);//現在のLevelを参照
		if (curItem.m_itemType == CShisanhyoItem.ITEMTYPE_GOKEI
				|| curItem.m_itemType == CShisanhyoItem.ITEMTYPE_HEADGOKEI) {
			++addLevel2;
		}

		CShisanhyoItem sansho = new CShisanhyoItem(0, "", "", 0, '参',
				addLevel2, ' ', 2, '表', '金', ' ', '借', ' ', 0, 0, null);
		sansho.m_ritsuBase = Items.getRitsuBase(HeadRec.m_systemCD);
		sansho.m_shoshikiRefRec = shoshikiRefArray
				.getDefaultShoshikiRec(sansho.m_itemType);

		dlg.setfirstState(sansho, null, HeadRec, Items, m_arrayCtrl);

		dlg.show();

		// On OK, the reference takes the debit/credit side of its target, which the dialog has set
		// in `m_refTo`.
		if (dlg.getShoriType() == CMstShisanhyoFrmSub.CSetteiDlg.ShoriType_OK) {
			// 貸借区分は参照先に合わせる
			sansho.m_isKarikata = sansho.m_refTo.m_isKarikata;
			// insert処理
			btnAdd_entered(addIndex, sansho);
		}

	}

	/**
	 * 明細を追加し、追加した行へフォーカスを移します。
	 * @param addIndex
	 * @param item
	 */
	private void btnAdd_entered(int addIndex, CShisanhyoItem item) {
		// Inserts the record and grows the drawing panel to 20 pixels per record.
		SubArray.add(addIndex, item);

		paintPanel.setSize(paintPanel.getWidth(), 20 * (SubArray.size()));
		// 追加行が表示範囲より下なら先頭をずらす
		if (addIndex >= TopIndex[Bodysu] + MaxMeisai) {
			// Scrolls so that a row added below the visible rows lands on the last screen row. For
			// example, top 0 with add index 25 gives top 5, and the row appears on screen row 20.
			TopIndex[Bodysu] = addIndex - (MaxMeisai - 1);
		}

		dispContents(TopIndex[Bodysu]);

		setModified(true);

		// Focus goes to the same column in the new row when a body column is current, otherwise to
		// its name cell.
		if (CurrentField instanceof JComponent[]) {
			NextCompo = ((JComponent[]) CurrentField)[addIndex
					- TopIndex[Bodysu]];
		} else {
			NextCompo = txtmeisho[addIndex - TopIndex[Bodysu]];
		}
		NextCompo.requestFocus();
	}

	/**
	 * 現在行を削除します。
	 *
	 */
	private void btnDelete_entered() {
		// Nothing is deleted without a selected row or without OK in the confirmation box. Cancel
		// returns focus to the same cell.
		if (CurrentIndex < 0)
			return;
		CShisanhyoItem cur = SubArray.getItem(TopIndex[Bodysu] + CurrentIndex);
		if (CMsgBox.show(this, 52, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
			NextCompo = ((JComponent[]) CurrentField)[CurrentIndex];
			return;
		}

		CShisanhyoItem[] ret = new CShisanhyoItem[1];
		// `removeItem` removes the row, may return a second removed record in `ret[0]`, and
		// returns the focus offset used below.
		int offset = SubArray.removeItem(TopIndex[Bodysu] + CurrentIndex, ret);

		// Accounts of every removed record leave the account panel, and `Items` is notified of
		// each removal.
		pnlKamokuFGsub.delete(cur);
		refreshLblAllMitaishoOnLayout();
		Items.inHisanshoItemDeleted(cur);

		if (ret[0] != null) {
			// 一緒に削除された項目の科目も削除する
			pnlKamokuFGsub.delete(ret[0]);
			refreshLblAllMitaishoOnLayout();
			Items.inHisanshoItemDeleted(ret[0]);
		}

		setModified(true);
		// If the focus position would land past the last existing row, it steps back one.
		if (SubArray.yokouSize() > 0 && TopIndex[Bodysu] + CurrentIndex + offset >= SubArray.yokouSize()) {
			--offset;
		}

		int focusIndex;
		// A negative focus position scrolls the view so that the target record becomes the top
		// row, and focus then goes to screen row 0.
		if (CurrentIndex + offset >= 0) {
			focusIndex = CurrentIndex + offset;
			dispContents(TopIndex[Bodysu]);
		}
		else {
			focusIndex = 0;
			dispContents(TopIndex[Bodysu] + CurrentIndex + offset);

		}
		// Focus needs a body column to be current, since `CurrentField` is cast to a component
		// array.
		this.NextCompo = ((JComponent[]) this.CurrentField)[focusIndex];
		this.NextCompo.requestFocus();
	}

	/**
	 * 現在行を一行上へ移動します。
	 *
	 * @param event
	 *
	 */
	private void btnUp_entered(SyreLiaEvent event) {
		// Moves the selected record up. Rows at level 0, or rows whose upper neighbour is at level
		// 0, are simply swapped. Otherwise the move depends on the row's type.
		int sanchoRow = TopIndex[Bodysu] + CurrentIndex;
		if (sanchoRow < 1)
			return;

		CShisanhyoItem cur = SubArray.getItem(sanchoRow);
		CShisanhyoItem up = SubArray.getItem(sanchoRow - 1);
		int nextRow;

		if(cur.m_level == 0 ) {
			SubArray.idouUe(sanchoRow, 1);
			nextRow = sanchoRow - 1;
		}
		// 上の行がレベル0ならそのまま交換
		else if (up.m_level == 0) {
			SubArray.idouUe(sanchoRow, 1);
			nextRow = sanchoRow - 1;
		}
		else {
			int up1;
			// A head passes its helper +1, a total -1 and a head-total 0, telling `headOrGokeiUp`
			// which way to shift the level of the rows it jumps over. A result of -1 means the
			// move is refused, and nothing is redrawn.
			switch (cur.m_itemType) {
			case CShisanhyoItem.ITEMTYPE_HEAD:
				up1 = headOrGokeiUp(sanchoRow, 1, up);

				// A head that moves up past a total gives up its accounts on the account panel.
				if (up.m_itemType == CShisanhyoItem.ITEMTYPE_GOKEI) {
					pnlKamokuFGsub.delete(cur);
					refreshLblAllMitaishoOnLayout();
					cur.m_kamokuVec.clear();
				}
				if (up1 >= 0)
					nextRow = up1;
				else
					return;
				break;
			case CShisanhyoItem.ITEMTYPE_GOKEI:
				up1 = headOrGokeiUp(sanchoRow, -1, up);
				if (up1 >= 0)
					nextRow = up1;
				else
					return;
				break;
			case CShisanhyoItem.ITEMTYPE_HEADGOKEI:
				up1 = headOrGokeiUp(sanchoRow, 0, up);
				if (up1 >= 0)
					nextRow = up1;
				else
					return;
				break;
			// Reference rows are swapped one step, adjusting their own level when passing a head
			// or total.
			default:
				// 交換しかない
				sanshoUp(sanchoRow, up);
				nextRow = sanchoRow - 1;
				break;
			}
		}

		// 移動先が現在表示されている先頭Rowより前の時は先頭を入れ替え
		if (nextRow < TopIndex[Bodysu])
		{
			// When the moved row leaves the top of the screen, the view scrolls to it. Otherwise
			// only screen rows `nextRow` to the old row are redrawn, which covers every shifted
			// record.
			TopIndex[Bodysu] = nextRow;
			dispContents(TopIndex[Bodysu]);
		}
		else {
			dispContents(nextRow - TopIndex[Bodysu] , (sanchoRow - TopIndex[Bodysu]) );
		}

		setModified(true);

		// Focus follows the moved record in the same column.
		if (CurrentField instanceof Object[]) {
			NextCompo = (JComponent) ((Object[]) CurrentField)[nextRow - TopIndex[Bodysu]];
			NextCompo.requestFocus();
		}
	}

	/**
	 * 合計とHeaderの上移動
	 * @param sanchoRow
	 * @param upDisplevel 負ならレベルを下げ、正ならレベルを上げる
	 * @param up 一つ上の行の項目
	 * @return 移動先の行。移動できない時は-1
	 */
	private int headOrGokeiUp(int sanchoRow, int upDisplevel , CShisanhyoItem up) {
		// Returns the moved row's new index, or -1 when the row above starts a group (head or
		// head-total), which cannot be jumped.
		int nextRow = -1;
		switch (up.m_itemType) {
		case CShisanhyoItem.ITEMTYPE_HEAD:
		case CShisanhyoItem.ITEMTYPE_HEADGOKEI:
			return nextRow;
		case CShisanhyoItem.ITEMTYPE_GOKEI:
			// When the row above is a total, the whole group it closes, from its head to that
			// total, shifts level per `upDisplevel`. The row then moves to the head's index. For
			// example, with head 2, total 4 and the row at 5, the row moves to 2.
			int upperHeader = SubArray.findHeadIndex(sanchoRow - 1, up.m_level, false);
			if (upDisplevel < 0)
				SubArray.downLevel(upperHeader, sanchoRow - 1);
			else if (upDisplevel > 0)
				SubArray.upLevel(upperHeader, sanchoRow - 1);

			SubArray.idouUe(sanchoRow, sanchoRow - upperHeader);
			return upperHeader;
		default:
			// Any other upper row gets its own level shifted, and the two rows swap.
			if (upDisplevel < 0)
				SubArray.downLevel(sanchoRow - 1,sanchoRow - 1);
			else if (upDisplevel > 0)
				SubArray.upLevel(sanchoRow - 1,sanchoRow - 1);
			SubArray.idouUe(sanchoRow, 1);
			return sanchoRow - 1;
		}
	}


	/**
	 * 参照の上移動
	 * @param sanchoRow
	 * @param prev
	 */
	private void sanshoUp(int sanchoRow, CShisanhyoItem prev) {
		// A reference passing upward over a head takes `downLevel`, over a total `upLevel`, then
		// swaps one step.
		switch (prev.m_itemType) {
		case CShisanhyoItem.ITEMTYPE_HEAD:
			SubArray.downLevel(sanchoRow,sanchoRow);
			break;
		case CShisanhyoItem.ITEMTYPE_GOKEI:
			SubArray.upLevel(sanchoRow,sanchoRow);
			break;
		default:
			break;
		}
		SubArray.idouUe(sanchoRow, 1);
	}


	/**
	 * 現在行を一行下へ移動します。
	 *
	 * @param event
	 *
	 */
	private void btnDown_entered(SyreLiaEvent event) {
		// The last record, padding included, cannot move down.
		int sanchoRow = TopIndex[Bodysu] + CurrentIndex;
		if (sanchoRow >= SubArray.size() - 1) {
			return;
		}

		CShisanhyoItem cur = SubArray.getItem(sanchoRow);
		CShisanhyoItem down = SubArray.getItem(sanchoRow + 1);
		int nextRow;

		if(cur.m_level == 0 ) {
			SubArray.idouShita(sanchoRow, 1);
			nextRow = sanchoRow + 1;
		}
		// 下の行がレベル0ならそのまま交換
		else if (down.m_level == 0) {
			SubArray.idouShita(sanchoRow, 1);
			nextRow = sanchoRow + 1;
		}
		else {
			// A head passes -1, a total +1 and a head-total 0 to `headOrGokeiDown`. A result of -1
			// refuses the move.
			switch (cur.m_itemType) {
			case CShisanhyoItem.ITEMTYPE_HEAD:
				int down2 = headOrGokeiDown(sanchoRow, -1, down);

				if (down2 >= 0)
					nextRow = down2;
				else
					return;
				break;
			case CShisanhyoItem.ITEMTYPE_GOKEI:
				int down1 = headOrGokeiDown(sanchoRow, 1, down);

				// A total that moves down past a head puts its own group's head under the new
				// child group, so that head's accounts are taken off the account panel and
				// cleared.
				if (down.m_itemType == CShisanhyoItem.ITEMTYPE_HEAD) {
					// 親Headerの科目を削除する
					int prtHeadIndex = SubArray.findHeadIndex(sanchoRow, cur.m_level, false);
					CShisanhyoItem target = SubArray.getItem(prtHeadIndex);

					pnlKamokuFGsub.delete(target);
					refreshLblAllMitaishoOnLayout();
					target.m_kamokuVec.clear();
				}

				if (down1 >= 0)
					nextRow = down1;
				else
					return;
				break;
			case CShisanhyoItem.ITEMTYPE_HEADGOKEI:
				int down0 = headOrGokeiDown(sanchoRow, 0, down);

				if (down.m_itemType == CShisanhyoItem.ITEMTYPE_HEAD) {
					// 親Headerの科目を削除する
					int prtHeadIndex = SubArray.findHeadIndex(sanchoRow, cur.m_level, false);
					CShisanhyoItem target = SubArray.getItem(prtHeadIndex);

					pnlKamokuFGsub.delete(target);
					refreshLblAllMitaishoOnLayout();
					target.m_kamokuVec.clear();
				}

				if (down0 >= 0)
					nextRow = down0;
				else
					return;
				break;
			// Reference rows swap one step down, adjusting their level as in `sanshoUp` but in the
			// opposite direction.
			default:
				// 交換しかない
				sanshoDown(sanchoRow, down);
				nextRow = sanchoRow + 1;
				break;
			}
		}

		// 移動先が現在表示されている最終Rowより後の時は先頭を下げる
		if (nextRow > MaxMeisai - 1 + TopIndex[Bodysu]) {
			// When the moved row leaves the bottom of the screen, the view scrolls so that it sits
			// on screen row 20. Otherwise the range from the old row to the new one is redrawn.
			TopIndex[Bodysu] = nextRow - (MaxMeisai - 1);
			dispContents(TopIndex[Bodysu]);
		}
		else {
			dispContents(sanchoRow - TopIndex[Bodysu], nextRow - TopIndex[Bodysu]);
		}

		setModified(true);
		if (CurrentField instanceof Object[]) {
			NextCompo = (JComponent) ((Object[]) CurrentField)[nextRow - TopIndex[Bodysu]];
			NextCompo.requestFocus();
		}

	}

    // 対象行を一行下へ移動し、移動後の位置を返す。
    // 種別1は合計行までをまとめて移動する。種別2,3は移動せず-1を返す。
    private int headOrGokeiDown(int Index, int downDisplevel,CShisanhyoItem item){
        // When the next row is a head, `findGokeiIndex` finds the total that closes that group.
        // That whole group shifts level per `downDisplevel`, and the moved row ends up at the
        // total's index. For example, with the row at 4, a head at 5 and its total at 8, the row
        // moves to 8.
        switch (item.m_itemType){
        case CShisanhyoItem.ITEMTYPE_HEAD:
            {
            int updateIdx = SubArray.findGokeiIndex(Index + 1,item.m_level,false);
            if(downDisplevel < 0){
                SubArray.downLevel(Index + 1,updateIdx);
            } else if(downDisplevel > 0){
                SubArray.upLevel(Index + 1,updateIdx);
            }
            SubArray.idouShita(Index,updateIdx - Index);
            return updateIdx;
            }
        case CShisanhyoItem.ITEMTYPE_GOKEI:
        case CShisanhyoItem.ITEMTYPE_HEADGOKEI:
            return -1;
        default:
            // Any other next row has only its own level shifted before a one-step swap.
            if(downDisplevel < 0){
                SubArray.downLevel(Index + 1,Index + 1);
            } else if(downDisplevel > 0){
                SubArray.upLevel(Index + 1,Index + 1);
            }
            SubArray.idouShita(Index,1);
            return Index + 1;
        }
    }
    /**
     * A reference moving down past a head takes `upLevel` and past a total `downLevel`, the
     * reverse of `sanshoUp`.
     */
    private void sanshoDown(int Index,CShisanhyoItem item){
        switch(item.m_itemType){
        case CShisanhyoItem.ITEMTYPE_HEAD:
            SubArray.upLevel(Index,Index);
            break;
        case CShisanhyoItem.ITEMTYPE_GOKEI:
            SubArray.downLevel(Index,Index);
            break;
        default:
            break;
        }
        SubArray.idouShita(Index,1);
    }
    private void btnSansho_entered(SyreLiaEvent e){
        // The flag stops a second dialog from opening while one is shown.
        if (btnSanhsoShori) {
            return;
        }
        btnSanhsoShori = true;

        if (CurrentIndex == -1) { //行未選択時は処理しない
            btnSanhsoShori = false;
            return;
        }
        // The dialog is anchored on the selected row's reference button.
        CAcButton btn = btnsansho[CurrentIndex];
        CMstShisanhyoFrmSub.CMstShisanhyoItemSanshoDlg dlg = new CMstShisanhyoFrmSub.CMstShisanhyoItemSanshoDlg(this,btn);

        CShisanhyoItem item = SubArray.getItem(CurrentIndex + TopIndex[Bodysu]);

        // The dialog looks up targets in `Items`, so the current heading's edits are stored first.
        Items.setSubArray(SubArray);
        dlg.setfirstState(item,Items);
        dlg.show();
        if (dlg.getShoriType() == CMstShisanhyoFrmSub.CMstShisanhyoItemSanshoDlg.ShoriType_OK) {
            // On OK, the reference takes its target's debit/credit side and the button text is
            // refreshed to the new target's mark.
            item.m_isKarikata = item.m_refTo.m_isKarikata;
            String btnText = getBtnSanshoText(item.m_itemType,item.m_refTo);
            btnsansho[CurrentIndex].setText(btnText);
            setModified(true);
            // Confirming on the last screen row scrolls one record while more remain, otherwise
            // focus moves to the total name.
            if (e.Index == MaxMeisai - 1) { // 画面最終行
                if (TopIndex[Bodysu] + e.Index < SubArray.size() - 1) { // 再表示する科目の残りがある
                    dispContents(TopIndex[Bodysu] + 1); // 一行スクロールして再表示
                    NextCompo = txtmeisho[MaxMeisai - 1];
                } else { // 表での合計名称へ
                    NextCompo = txtGokeiMeisho;
                }
            }
        } else {
            // Cancel returns focus to the button that opened the dialog.
            NextCompo = btn;
        }
        btnSanhsoShori = false;
    }
    private void btnMidashiHenko_entered(SyreLiaEvent e){
        if(btnMidashiHenkoShori){
            return;
        }
        btnMidashiHenkoShori = true;
        
        // The heading dialog works on the list from `Items`, so current edits are stored there
        // first.
        Items.setSubArray(SubArray);
        CShisanhyoItem selectedItem = ((CAcOoMidashiComboModel)cmbOoMidashi.getModel()).getSelectedShisanhyoItem();
        CMstShisanhyoFrmSub.CMidashiHenkoDlg dlg = new CMstShisanhyoFrmSub.CMidashiHenkoDlg(this,(JComponent)e.Source,this.shoshikiRefArray);

        dlg.setfirstState(Items.getShisanhyoSystemCDItems(),selectedItem);
        dlg.show();
        if(dlg.getShoriType() == CMstShisanhyoFrmSub.CMidashiHenkoDlg.ShoriType_OK){
            // On OK, the heading list is replaced, unassigned accounts are recomputed, and the
            // combo is rebuilt from the new list.
            Items.setShisanhyoSystemCDItems(dlg.getSystemItems(),this.shoshikiRefArray);
            m_arrayCtrl.prepareNotUsedKamoku(Items);
            setcmbOoMidashi(Items);
            
            CShisanhyoItemMstArray.CShisanhyoSystemCDItem item = dlg.getLastItem();
            
            // Selects the heading the dialog reports last. It falls back to the first entry when
            // there is none or its system code is not in the combo.
            int selectedIndex = 0;
            if(item !=null){
                CAcOoMidashiComboModel model = (CAcOoMidashiComboModel)cmbOoMidashi.getModel();
                if((selectedIndex = model.getIndexBySystemCD(item.m_systemCD)) < 0){
                    selectedIndex = 0;
                }
            }
            cmbOoMidashi.acSetSelectedIndex(selectedIndex);
            // Refresh mode skips storing the old sub array, which would otherwise write the old
            // rows back over the replaced list.
            cmbOoMidashiChanged(e,true);
            
            //Items内容を変更したのでデータに影響あるため
            setModified(true);
        }
        NextCompo = cmbOoMidashi;
        btnMidashiHenkoShori = false;
    }
    /**
     * [概要] <BR>
     *  F4キーが押下されたときの処理を行う共通メソッドです。<BR>
     *
     * @param e ActionEvent
     */
    protected void btnF4_actionPerformed(ActionEvent e) {
        // With Shift held, F4 acts as paste through the base handler only.
        if(e!=null && IsShiftPressed){
            super.btnF4_actionPerformed(e);
            return;
        }
        clearSelectedLine();
        super.btnF4_actionPerformed(e);
        
        // For a display or format cell in a body row, an editable field is focused and its popup
        // opened. Which display list applies depends on whether the row is a head.
        CMyRefArray headRefArray = null;
        if(CurrentIndex > -1 && SubArray != null && SubArray.size() > 0){
            
            if (SubArray.getItem(CurrentIndex + TopIndex[Bodysu]).m_itemType == CShisanhyoItem.ITEMTYPE_HEAD){
                headRefArray = this.headHyojiRefArray;
            } else {
                headRefArray = this.noHeadHyojiRefArray;
            }
            
            if(CurrentField == refhyoji && refhyoji[CurrentIndex].getAcEditable()){
                getCurrentCompo().requestFocus();
                if(headRefArray != null){
                    ((CAcRefText[])CurrentField)[CurrentIndex].popup();
                }
            }
            if(CurrentField == refshoshiki && refshoshiki[CurrentIndex].getAcEditable()){
                getCurrentCompo().requestFocus();
                if(this.shoshikiRefArray != null){
                    ((CAcRefText[])CurrentField)[CurrentIndex].popup();
                }
            }
        }
        // The total row's display and format cells open their popups under the same rule.
        if(CurrentField == refGokeiHyoji && refGokeiHyoji.getAcEditable()){
            getCurrentCompo().requestFocus();
            if(this.noHeadHyojiRefArray != null){
                refGokeiHyoji.popup();
            }
        }
        if(CurrentField == refGokeiShoshiki && refGokeiShoshiki.getAcEditable()){
            getCurrentCompo().requestFocus();
            if(this.shoshikiRefArray != null){
                refGokeiShoshiki.popup();
            }
        }
    }
    /**
     * [概要] <BR>
     *  F6キーが押下されたときの処理を行う共通メソッドです。<BR>
     *
     * @param e ActionEvent
     */                     
    public void btnF6_actionPerformed(ActionEvent e) {
        // Opens the format dialog on the current format list. A returned list is copied into the
        // existing `shoshikiRefArray` object, so `Items`, the popups and the dialogs keep sharing
        // one list, and the rows are redrawn with the new formats.
        CShisanhyoShoshikiDlg dlg = new CShisanhyoShoshikiDlg(this,this.shoshikiRefArray);
        dlg.showDlg();
        CShisanShoshikis.CShoshikiRefArray newRefArray = null;
        if((newRefArray = (CShisanShoshikis.CShoshikiRefArray)dlg.getShoshiki())!= null){
           setModified(true);
           CShisanShoshikis.copyRefArray(newRefArray,this.shoshikiRefArray);
           dispContents(TopIndex[Bodysu]);
        }
        getCurrentCompo().requestFocus();
    }
    /**
     * [概要] <BR>
     *  F7キーが押下されたときの処理を行う共通メソッドです。<BR>
     *
     * @param e ActionEvent
     */
    protected void btnF7_actionPerformed(ActionEvent e) {
        // Cancels editing: after unsaved changes are confirmed, the data is released, the screen
        // cleared, and search mode restored with focus on the display button.
        clearSelectedLine();
        if (!assureModify()){
            getCurrentCompo().requestFocus();
            return;
        }
        
        // ロック解除
        releaseLock();
        
        // 全ＴＥＸＴの初期化（パネル切替前に実行）
        setClearScreen();
        
        // 検索パネル起動
        pnlFG.changeMode(false, null);
        
        // 表示ボタンにフォーカス
        btnHyoji.requestFocus();
        
    }
    /**
     * [概要] <BR>
     *  F8キーが押下されたときの処理を行う共通メソッドです。<BR>
     *
     * @param e ActionEvent
     */
    protected void btnF8_actionPerformed(ActionEvent e){
        // Saving validates all of `Items`, so the current heading's rows are stored there first.
        Items.setSubArray(SubArray);
        //チェックしなければならい
        if(!finalcheck()){
            return;
        }
        
        //入力の確定を出来るのか判断
        if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
            getCurrentCompo().requestFocus();
            return;
        }

        // The save runs inside a wait dialog. Server errors are parked in `CatchEx` and shown
        // after `go()` returns.
        CatchEx = null;
        setWaitCursor();
        
        (new CAcWait(this, CMessages.getMessage(58), null) {
            public void execute(){
                // `setPLBase` and `breakdown` run before the items are taken from `Items` into the
                // master record. The record is then flagged for update and its sum codes and
                // indexes set.
                Items.setPLBase();
                Items.breakdown(shoshikiRefArray);
                CShisanhyoItemMstRec rec = (CShisanhyoItemMstRec)MstArray.get(MstArray.getMinIndex());
                rec.setItems(Items.getItems());
                rec.setShoshikis(Items.getShoshikis());
                rec.setStatus(CAcRec.UPDATE);
                rec.setSumCDAndIndex();
                // Totals get their head's code and debit/credit side, and references their
                // target's side, before the data is written.
                copyCodeKeyToGokei();
                copyTaishaku();
                // Accounts are stored as codes, so they are converted before `update()` and back
                // into records afterwards, even when the update failed.
                setDownKamoku(rec.getItems());
                
                try {
                    MstArray.update();
                } catch(CAcException ex) {
                    CatchEx = ex;
                }
                setUpKamoku(rec.getItems());
            }   
        }).go();

        if (CatchEx != null) {
            setNormalCursor();
            
            CMsgBox.show(this, CatchEx);
            getCurrentCompo().requestFocus();
            return;
        }
        
        // A successful save clears the modified flag, so closing or cancelling no longer asks for
        // confirmation.
        setNormalCursor();
        
        // Modifyフラグの設定変更
        setModified(false);
        
        // フォーカス制御
        getCurrentCompo().requestFocus();
    }
    /*
     * [概要]<BR>
     * フォームのデータの表現的な検証
     * 
     * [説明]<BR>
     * last check
     */
    private boolean finalcheck(){
        // Checks run in this order and stop at the first failure: each row's fields, unassigned
        // accounts, group aggregation, accounts only on leaf heads, references without a target,
        // and reference cycles. Each check that fails shows its own message.
        int size = Items.size();
        for(int i = 0; i < size; i++){
            if(lineIsErr(i)){
                return false;
            }
        }
        
        if(existMisentakuKamoku()){
            CMsgBox.show(this,215,"CMstShisanhyoFrm");
            getCurrentCompo().requestFocus();
            return false;
        }
        
        // A result of -1 is a mix of accounts and group output within one level, -4 is group
        // output nested more than 4 deep, and any other value below -1 is a structural error. Each
        // is shown with the message and row left by the check.
        int grpShukeiState = grpShukeiChk();
        if(grpShukeiState == -1){
            CMsgBox.show(this,216,m_grpCheckErrorMessage,"CMstShisanhyoFrm");
            focusInErrLine(m_grpCheckErrorItemIndex);
            return false;
        } else if(grpShukeiState == -4){
            CMsgBox.show(this,216,m_grpCheckErrorMessage,"CMstShisanhyoFrm");
            focusInErrLine(m_grpCheckErrorItemIndex);
            return false;
        } else if(grpShukeiState < -1){
            //未知のエラー
            CMsgBox.show(this,8389608,m_grpCheckErrorMessage,"CMstShisanhyoFrm");
            focusInErrLine(m_grpCheckErrorItemIndex);
            return false;
        }
        
        if(!kamokuAtLeafChk()){
            CMsgBox.show(this,221,"CMstShisanhyoFrm");
            getCurrentCompo().requestFocus();
            return false;
        }
        
        if(existMiKanrenSansho()){
            CMsgBox.show(this,220,"CMstShisanhyoFrm");
            return false;
        }
        
        if(!sanshoLoopChk()){
            CMsgBox.show(this,195,"CMstShisanhyoFrm");
            getCurrentCompo().requestFocus();
            return false;
        }
        return true;
    }
    /**
     * A row fails when its name is blank, its abbreviation is blank, or its level is 10 or more.
     * The level limit keeps levels well inside the 20-slot tables used by `copyCodeKeyToGokei`,
     * `copyTaishaku` and `sansho`.
     */
    private boolean lineIsErr(int index){
        boolean errDetected = false;
        String errIndexStr = "";
        int errMessageId = 7;
        boolean footFocus = false;
        CShisanhyoItem item = Items.get(index);
        if(item.m_name == null || CSjis.AcTrim(item.m_name).equals("")){
            //正式名称必須エラー
            errIndexStr = "正式名称";
            errMessageId = 7;
            errDetected = true;
        } else if(item.m_sym == null || CSjis.AcTrim(item.m_sym).equals("")){
            //略称必須エラー
            errIndexStr = "略称";
            errMessageId = 7;
            footFocus = true;
            errDetected = true;
        } else if(item.m_level >= 10){
            //レベル指定エラー
            errMessageId = 277;
            errDetected = true;
        }
        
        if(errDetected){
            // To show the error, the combo switches to the offending item's heading and the same
            // scroll position is redrawn before focus moves to it.
            int topIndex = TopIndex[Bodysu];
            //大見出しを設定して再表示
            CShisanhyoItem HeaderItem = Items.getMySystemHeadItem(item);
            int HeaderIndex = ((CAcOoMidashiComboModel)cmbOoMidashi.getModel()).indexOf(HeaderItem);
            cmbOoMidashi.setSelectedIndex(HeaderIndex);
            dispContents(topIndex);
            
            int selectedSubIndex = this.SubArray.indexOf(item);
            // An item not found in the body rows is treated as the total record, so focus goes to
            // the total name.
            if(selectedSubIndex > -1){
                int scrIndex = getScrIndexReDisp(selectedSubIndex);
                // A missing abbreviation is focused in its own column only when attribute mode is
                // on; otherwise the name cell gets focus.
                if(footFocus && this.btnOptZokusei.isSelected()){
                    txtryakusho[scrIndex].requestFocus();
                    NextCompo = txtryakusho[scrIndex];
                } else {
                    txtmeisho[scrIndex].requestFocus();
                    NextCompo = txtmeisho[scrIndex];
                }
            } else {
                txtGokeiMeisho.requestFocus();
                NextCompo = txtGokeiMeisho;
            }
            
            CMsgBox.show(this,errMessageId,errIndexStr,"CMstShisanhyoFrm");
            return true;
        }
        return false;
    }
    private void focusInErrLine(int errIndex){
        CShisanhyoItem item = Items.get(errIndex);
        //大見出しを設定して再表示
        int topIndex = TopIndex[Bodysu];
        CShisanhyoItem HeaderItem = Items.getMySystemHeadItem(item);
        int HeaderIndex = ((CAcOoMidashiComboModel)cmbOoMidashi.getModel()).indexOf(HeaderItem);
        cmbOoMidashi.setSelectedIndex(HeaderIndex);
        dispContents(topIndex);
        
        int selectedSubIndex = this.SubArray.indexOf(item);
        if(selectedSubIndex > -1){
            int scrIndex = getScrIndexReDisp(selectedSubIndex);
            txtmeisho[scrIndex].requestFocus();
            NextCompo = txtmeisho[scrIndex];
        } else {
            txtGokeiMeisho.requestFocus();
            NextCompo = txtGokeiMeisho;
        }
    }
    
    /**
     * Walks `Items` in order, remembering the last head opened without an intervening total. A
     * second head in that state makes the first one a parent, which must not hold accounts. For
     * example, head A with 2 accounts followed directly by head B fails, while head A, its total,
     * then head B passes.
     */
    private boolean kamokuAtLeafChk(){
        CShisanhyoItem parentItem = null;
        int SubSize = Items.size();
        for (int i = 0; i < SubSize; i++) {
            CShisanhyoItem item = Items.get(i);
            switch(item.m_itemType){
            case CShisanhyoItem.ITEMTYPE_HEAD:
                if((parentItem !=null) && (parentItem.m_kamokuVec.size() > 0)){
                    return false;
                }
                parentItem = item;
                break;
            case CShisanhyoItem.ITEMTYPE_GOKEI:
            case CShisanhyoItem.ITEMTYPE_HEADGOKEI:
                parentItem = null;
            }
        }
        return true;
    }
    /**
     * Every reference row must have a target. The first row without one is brought onto the screen
     * and focused.
     */
    private boolean existMiKanrenSansho(){
        int SubSize = Items.size();
        for (int i = 0; i < SubSize; i++) {
            CShisanhyoItem item = Items.get(i);
            if(item.m_itemType == CShisanhyoItem.ITEMTYPE_SANSHO ||
               item.m_itemType == CShisanhyoItem.ITEMTYPE_SANSHOKEINASHI){
                if(item.m_refTo == null){
                    focusInErrLine(i);
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Keeps the most recent head per level and copies its code to the next total on that level.
     * Levels below 10 are guaranteed by `lineIsErr`, which runs first.
     */
    private void copyCodeKeyToGokei(){
        CShisanhyoItem[] items = new CShisanhyoItem[20];
        int size = Items.size();
        for(int i = 0; i < size; i++){
            CShisanhyoItem item = Items.get(i);
            switch(item.m_itemType){
            case CShisanhyoItem.ITEMTYPE_HEAD:
                items[item.m_level] = item;
                break;
            case CShisanhyoItem.ITEMTYPE_GOKEI:
                item.m_code = items[item.m_level].m_code;
                break;
            default:
                break;
            }
        }
    }
    /**
     * Totals and head-totals take the debit/credit side of the latest head on their level.
     * References are handled in a second pass, so a reference to a total sees the total's updated
     * side.
     */
    private void copyTaishaku(){
        CShisanhyoItem[] items = new CShisanhyoItem[20];
        int size = Items.size();
        for(int i = 0; i < size; i++){
            CShisanhyoItem item = Items.get(i);
            switch(item.m_itemType){
            case CShisanhyoItem.ITEMTYPE_HEAD:
                items[item.m_level] = item;
                break;
            case CShisanhyoItem.ITEMTYPE_GOKEI:
            case CShisanhyoItem.ITEMTYPE_HEADGOKEI:
                item.m_isKarikata = items[item.m_level].m_isKarikata;
                break;
            default:
                break;
            
            }
        }
        for(int i = 0; i < size; i++){
            CShisanhyoItem item = Items.get(i);
            switch(item.m_itemType){
            case CShisanhyoItem.ITEMTYPE_SANSHO:
            case CShisanhyoItem.ITEMTYPE_SANSHOKEINASHI:
                item.m_isKarikata = item.m_refTo.m_isKarikata;
                break;
            default:
                break;
            }
        }
    }
    private boolean existMisentakuKamoku(){
        return (m_arrayCtrl.notUsedSize() > 0);
    }
    /**
     * Checks each top-level group in turn. Every group must start at level 1. The recursive
     * overload consumes the group and reports 0 or 1 for its kind, 2 when it has nothing to
     * compare, or a negative error.
     */
    private int grpShukeiChk(){
        int[] RetIdx = new int[2];
        RetIdx[0] = 0;
        RetIdx[1] = 0;
        int state = -1;
        int size = Items.size();
        while(RetIdx[0] < size){
            CShisanhyoItem item = Items.get(RetIdx[0]);
            if(item.m_level != 1){
                m_grpCheckErrorItemIndex = RetIdx[0];
                m_grpCheckErrorMessage = "レベルエラー:" + item.m_name;
                return -3;
            }
            // The nesting-depth counter restarts for each top-level group.
            RetIdx[1] = 0;
            int headUpdState2 = grpShukeiChk(RetIdx);
            if(headUpdState2 < 0){
                return headUpdState2;
            }
            if(headUpdState2 == 2){
                continue;
            }
            // The first decided kind becomes the reference for all later groups, and any different
            // kind returns -1. `state` starts at -1 and is returned unchanged when no group
            // reports 0 or 1.
            if(state == -1){
                state = headUpdState2;
            } else if(state != headUpdState2){
                return -1;
            }
        }
        return state;
    }
  /**
   * Combo model built from two parallel lists: the code strings "1" to "8" and their display names
   * at the same positions.
   */
  public class CShoshikiPatternComboModel extends CComboModel {
    private ArrayList List = new ArrayList();
    private ArrayList NameList = new ArrayList();
    private int selectedIndex = -1;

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

    /**
     * Selection by display object looks it up in the name list. An unknown object leaves the index
     * at -1, so nothing is selected.
     */
    public void setSelectedItem(Object o) {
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
      // For example, code 4 selects position 3, which shows 項目１.
      selectedIndex = List.indexOf(String.valueOf(code));
      // Notice of change
      fireContentsChanged(this, -1, -1);
    }
    //--------------------------------------------------------------------------------------
    public int getSelectedCode() {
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

  /**
   * Callback contract for account-selection changes; `selectionChanged` takes no arguments.
   */
  interface IKamokuSetteiSelectionListener {
    void selectionChanged();
  }

  /**-----------------------------------------------------------------------------------------
   * Control ComboModel
   * ----------------------------------------------------------------------------------------- */
  public static class CAcOoMidashiComboModel
      extends CComboModel {
    /**
     * Wraps an item so that the combo shows its name. `equals` compares the wrapped items, which
     * makes `indexOf(new Item(x))` find existing entries.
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

        return m_item.equals( ( (Item) o).m_item);
      }
    }

    //--------------------------------------------------------------------------------------

    final int[] HIHYOJI_SYSETEMCDS = new int[] {
        2 - 1, 11 - 1, 13 - 1};
    /**
     * Holds a wrapper, not the item, so that `getSelectedItem` returns an object that is also in
     * the element list.
     */
    private Item m_selectedItem = null;
    private ArrayList m_itemList = new ArrayList();

    /**
     * Removes the system codes listed in `HIHYOJI_SYSETEMCDS` from the caller's vector, then wraps
     * each remaining item in order.
     */
    public CAcOoMidashiComboModel(Vector shisanhyoItems) {
      filterHihyoiShori(shisanhyoItems);

      int n = shisanhyoItems.size();

      for (int i = 0; i < n; i++) {
        CShisanhyoItem x = (CShisanhyoItem) shisanhyoItems.get(i);
        m_itemList.add(new Item(x));
      }
    }

    //--------------------------------------------------------------------------------------
    private void filterHihyoiShori(Vector shisanhyoItems) {
      // Walks backwards so that removing an element does not shift the indexes still to be
      // visited.
      for (int i = shisanhyoItems.size() - 1; i >= 0; i--) {
        CShisanhyoItem x = (CShisanhyoItem) shisanhyoItems.get(i);
        if (!isHiHyojiTaisho(x)) {
          shisanhyoItems.remove(i);
        }
      }
    }

    //--------------------------------------------------------------------------------------
    private boolean isHiHyojiTaisho(CShisanhyoItem x) {
      // Returns false for the listed system codes, and the filter removes exactly those items.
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
      // Creates a new wrapper, which matches list entries through `Item.equals`.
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
      return m_itemList.indexOf(new Item(x));
    }

    //--------------------------------------------------------------------------------------
    public int getIndexBySystemCD(int systemCD) {
      // Linear search by system code. It returns -1 when the code is missing, and
      // `btnMidashiHenko_entered` then falls back to the first entry.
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
     * At most 5 levels get the fixed 21-pixel column. Deeper trees share the panel width equally.
     */
    private static final int MAX_DISPLAY_LEVEL = 5;

    private static final int POINT_ACROSS = 10;
    private static final int CIRCLE_ACROSS = 14;
    private static final int ROW_HEIGHT = 21;
    private static final int LEVEL_INTERVAL = 21;
    private static final int POINT_Y = 1;
    /**
     * Left margin that right-aligns shallow trees within the 5-level area, set on each paint by
     * `setupX0`.
     */
    private int x0 = 0;

    //--------------------------------------------------------------------------------------
    int getPointX(int levelInterval) {
      // Centres a 10-pixel mark in a level column. For example, (21 - 10) / 2 = 5.
      return (levelInterval - POINT_ACROSS) / 2;
    }

    //--------------------------------------------------------------------------------------
    public void paint(Graphics g) {
      // Draws the marks and then the connecting lines for the rows of the current heading. It
      // reads `SubArray` directly on each paint.
      super.paint(g);
      int maxLvl = getMaxLvl();
      setupX0(maxLvl);

      int levelinterval = 0;
      // Fixed interval while all levels fit, otherwise share the panel width
      if (MAX_DISPLAY_LEVEL >= maxLvl) {
        // For example, a maximum of 8 levels in a 110-pixel panel gives columns of 110 / 8 = 13
        // pixels.
        levelinterval = LEVEL_INTERVAL;
      }
      else {
        //Calculate the hierarchical width
        levelinterval = getWidth() / maxLvl;
      }
      CLineInfo lineInfo = new CLineInfo();

      // Draw a point for each structure item (types 1 to 3) and remember its position
      for (int i = 0; i < SubArray.size(); i++) {
        // Only heads, totals and head-totals get marks, at their displayed level relative to
        // `m_offset`. The same loop records their rows for the lines.
        CShisanhyoItem x = SubArray.getItem(i);

        switch (x.m_itemType) {
          case CShisanhyoItem.ITEMTYPE_HEAD:
          case CShisanhyoItem.ITEMTYPE_GOKEI:
          case CShisanhyoItem.ITEMTYPE_HEADGOKEI:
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
        // Each line joins the mark of a group's opening row to the mark of the total that closes
        // it.
        paintLine(info[0], info[1], info[2], levelinterval, SubArray.m_offset, g);
      }
    }

    //--------------------------------------------------------------------------------------

    /**------------------------------------------------------------------------------------------
     * Get the deepest displayed level of the structure items.
     *--------------------------------------------------------------------------------------------*/
    private int getMaxLvl() {
      // Deepest displayed level among heads and totals, counted from `m_offset`. It is 0 when
      // there are none.
      int maxlvl = 0;
      for (int i = 0; i < SubArray.size(); i++) {
        CShisanhyoItem sv = SubArray.getItem(i);

        switch (sv.m_itemType) {
          case CShisanhyoItem.ITEMTYPE_HEAD:
          case CShisanhyoItem.ITEMTYPE_GOKEI:
          case CShisanhyoItem.ITEMTYPE_HEADGOKEI:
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
        // For example, a maximum level of 3 gives x0 = 2 * 21 = 42, so the deepest column lands in
        // the rightmost slot.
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
      // Heads are drawn as an outlined square, totals as a filled circle and head-totals as both.
      // Each mark is 10 pixels wide, its top at 21 * row + 1.
      g.setColor(CAcConstant.COLOR_FOREG_BLUE);

      switch (itemType) {
        case CShisanhyoItem.ITEMTYPE_HEAD:
          // outlined square
          g.drawRect( ( (level - offset - 1) * levelinterval) + getPointX(levelinterval) +
                     x0, (ROW_HEIGHT * nth) + POINT_Y, POINT_ACROSS,
                     POINT_ACROSS);
          break;
        case CShisanhyoItem.ITEMTYPE_GOKEI:
          // filled circle
          g.fillOval( ( (level - offset - 1) * levelinterval) + getPointX(levelinterval) +
                     x0, ROW_HEIGHT * nth + POINT_Y, POINT_ACROSS, POINT_ACROSS);
          break;
        case CShisanhyoItem.ITEMTYPE_HEADGOKEI:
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
      // Draws a vertical line through the middle of the level's column, from the bottom of the
      // start mark to the top of the end mark. For example, level column 0 with x0 0 and rows 2 to
      // 6 gives x = 10 and y from 53 to 127.
      g.drawLine( (level - offset - 1) * levelinterval + levelinterval / 2 + x0,
                 ROW_HEIGHT * nth0 + POINT_Y + POINT_ACROSS,
                 (level - offset - 1) * levelinterval + levelinterval / 2 + x0,
                 ROW_HEIGHT * nth1 + POINT_Y);
    }

    //--------------------------------------------------------------------------------------

    class CLineInfo {
      /**
       * `mark[level - 1]` holds the row of the last head or total seen at that level. A total or
       * head-total adds a line from that row to its own row and becomes the new start, so chained
       * head-totals link one after another. Level-0 rows are skipped.
       */
      ArrayList list = new ArrayList();
      int[] mark = new int[20];

      //--------------------------------------------------------------------------------------
      void setInfo(CShisanhyoItem x, int nth) {
        if (x.m_level == 0) {
          return;
        }
        int level = x.m_level - 1;
        switch (x.m_itemType) {
          case CShisanhyoItem.ITEMTYPE_HEAD:
            mark[level] = nth;
            break;
          case CShisanhyoItem.ITEMTYPE_GOKEI:
          case CShisanhyoItem.ITEMTYPE_HEADGOKEI:
            if (mark[level] > -1) {
              int[] lvlAndStartAndEnd = new int[3];
              lvlAndStartAndEnd[0] = x.m_level;
              lvlAndStartAndEnd[1] = mark[level];
              lvlAndStartAndEnd[2] = nth;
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

  //--------------------------------------------------------------------------------------
  protected void btnF12_actionPerformed(ActionEvent e) {
    // Closes only after unsaved changes have been confirmed.
    if (!assureModify()) {
      return;
    }
    dispose();
  }

  /**
   * Returns the screen to search state: display mode off, body padded with blank rows, header and
   * total rows emptied and locked, editing controls and combo locked, account panel and unassigned
   * label cleared, and function buttons reset.
   */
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
    // Menu items call the function-key handlers with a null event.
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
    // `selected` is true when layout mode was off before the menu was used, meaning the mode
    // really changes.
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
    // A toggle that held focus hands it to the first name cell. When the mode changes, focus
    // leaves fields that may now be hidden: a body column goes to the row's name, the header
    // abbreviation to the heading combo, and the total's abbreviation or format cell to the total
    // name.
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
    // Closing the window goes through the F12 path, so unsaved changes are confirmed first. A
    // cancelled close does not reach the base handler.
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
      new CMstShisanhyoFrm().show();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Consumes one group starting at `args[0]` and advances `args[0]` past its closing total.
   */
  private int grpShukeiChk(int[] args) {
    // args[0]: current item index, args[1]: depth of aggregate groups.
    // Negative on error, 0/1 for the kind of contents of the group, 2 for neither.
    int nth = args[0];

    CShisanhyoItem x = Items.get(args[0]);
    args[0]++;

    switch (x.m_itemType) {
      case CShisanhyoItem.ITEMTYPE_HEAD:
        // A head with group output adds one nesting level. A fifth level returns -4 with the head
        // as the error row.
        if (x.m_grpHyoji == 1) {
          args[1]++;
          if (args[1] > 4) {
            // Error
            m_grpCheckErrorItemIndex = nth;
            m_grpCheckErrorMessage = "集計項目は４階層までしか登録できません。" + x.m_name;
            return -4;
          }
        }
        break;

      case CShisanhyoItem.ITEMTYPE_SANSHO:
      case CShisanhyoItem.ITEMTYPE_SANSHOKEINASHI:
        // A reference where a group is expected has nothing to compare.
        return 2;

      default:
        m_grpCheckErrorItemIndex = nth;
        m_grpCheckErrorMessage = "構造エラー:" + x.m_name;
        return -3;
    }

    int kamokuShukei = -1; // not determined yet
    // The group's own head row, reported when its children mix kinds.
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
        case CShisanhyoItem.ITEMTYPE_GOKEI:
          // A total on the group's level closes it. The result is 1 for group output. Otherwise it
          // is the kind found among the children, or the group's own accounts (0 if it has any, 2
          // if not) when the children decided nothing. For example, a level-1 head with 3 accounts
          // followed by its level-1 total returns 0.
          args[0]++;
          if (sv.m_level != x.m_level) {
            // Must be on the level of the group
            m_grpCheckErrorItemIndex = nth;
            m_grpCheckErrorMessage = "レベルエラー:" + sv.m_name;
            return -3;
          }

          if (x.m_grpHyoji == 1) {
            return 1;
          }
          if (kamokuShukei == -1) {
            // 科目と集計項目合計の判定
            return x.m_kamokuVec.size() > 0 ? 0 : 2;
          }
          // If kamokuShukei has been determined already
          return kamokuShukei;

        case CShisanhyoItem.ITEMTYPE_HEADGOKEI:
          // A head-total on the group's level is stepped over, and the group continues.
          args[0]++;
          if (sv.m_level != x.m_level) {
            // Must be on the level of the group
            m_grpCheckErrorItemIndex = nth;
            m_grpCheckErrorMessage = "レベルエラー:" + sv.m_name;
            return -3;
          }
          break;

        default:

          // Any other child row must sit exactly one level deeper and is checked as a nested
          // group, which may itself be a head or a reference.
          if (sv.m_level != x.m_level + 1) {
            // Child items must be one level below the group
            m_grpCheckErrorItemIndex = nth;
            m_grpCheckErrorMessage = "子レベルエラー:" + sv.m_name;
            return -3;
          }
          int n0 = args[1];
          int rslt = grpShukeiChk(args);
          // Undoes the depth step taken by a grouped child head, so that sibling groups start from
          // the same depth.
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
          // The first decided child kind fixes the group's kind, and a later child of the other
          // kind is a mix error.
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

    // Running off the end means some group has no closing total, and the last item is reported.
    m_grpCheckErrorItemIndex = Items.size() - 1;
    m_grpCheckErrorMessage = "合計がない";
    return -3;
  }

  /**
   * Every item starts as unresolved (m_info set to 未確定). Each `sansho` pass clears the ones whose
   * targets and members are resolved and returns how many remain. The loop stops at 0 or when a
   * pass makes no progress. For example, counts 3, 1, 1 stop on the repeat, and the check fails.
   */
  private boolean sanshoLoopChk() {
    int n = Items.size();
    for (int i = 0; i < n; i++) {
      Items.get(i).m_info = "未確定";
    }

    // Resolve repeatedly until everything is resolved or nothing changes any more
    int rslt = 0;
    int lastRslt = 0;
    while (true) {
      rslt = sansho();
      if (rslt == 0 || rslt == lastRslt) {
        break;
      }
      lastRslt = rslt;
    }
    // `m_info` is cleared on every item afterwards, so the marker does not remain in the data.
    for (int i = 0; i < n; i++) {
      Items.get(i).m_info = null;
    }

    if (rslt != 0) {
      return false;
    }
    return true;
  }

  /**
   * One resolution pass in list order, with a per-level table of open heads and a flag telling
   * whether each open group still holds something unresolved. References can point forward, so
   * resolving everything can take several passes.
   */
  private int sansho() {
    int count = 0;
    final CShisanhyoItem[] rvGrps = new CShisanhyoItem[20];
    final boolean[] rvHasGrp = new boolean[20];
    int level = 0;

    for (int i = 0, n = Items.size(); i < n; i++) {
      CShisanhyoItem x = Items.get(i);

      switch (x.m_itemType) {
        case CShisanhyoItem.ITEMTYPE_HEAD:
          // A head opens level `m_level + 1`, starting with no unresolved members.
          level = x.m_level + 1;
          rvGrps[level] = x;
          rvHasGrp[level] = false;
          break;

        case CShisanhyoItem.ITEMTYPE_GOKEI:
          if (level != x.m_level + 1) {
            // A level mismatch only prints a stack trace, and the pass continues.
            Thread.currentThread().dumpStack();
          }
          // A total with unresolved members stays unresolved and passes the flag to the enclosing
          // group. Otherwise it clears itself and its head.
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

        case CShisanhyoItem.ITEMTYPE_HEADGOKEI:
          if (level != x.m_level + 1) {
            Thread.currentThread().dumpStack();
          }
          // A head-total resolves the same way but does not close the level or pass the flag
          // outward.
          if (rvHasGrp[level] == true) {
            count++;
          }
          else {
            x.m_info = null;
          }
          break;

        case CShisanhyoItem.ITEMTYPE_SANSHO:
          // A reference is resolved once its target is, and until then it marks its group
          // unresolved.
          if (x.m_refTo.m_info != null) {
            count++;
            rvHasGrp[level] = true;
          }
          else {
            x.m_info = null;
          }
          level = x.m_level;
          break;

        case CShisanhyoItem.ITEMTYPE_SANSHOKEINASHI:
          // This reference kind waits for its target like the other, but does not hold up its
          // group.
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

    // Number of items left unresolved after this pass.
    return count;
  }
}
