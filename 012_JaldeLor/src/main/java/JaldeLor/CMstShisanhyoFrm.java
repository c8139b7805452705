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

public class CMstShisanhyoFrm extends CJaldeLorFrm
{
  //レコードオブジェクト
  CShisanhyoItemMstArray Items;
  CShisanhyoItemMstArray.CShisanhyoItemMstSubArray SubArray;
  CMstArray MstArray;

  CShisanhyoItem HeadRec;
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

  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlHeaderFGSub = new CFieldGroupSub();

  CAcCombo cmbOoMidashi = new CAcCombo();
  CAcButton btnHyoji = new CAcButton();
  JLabel lblComment = new JLabel();

  CFieldGroupSub pnlBodyFGSub = new CFieldGroupSub();
  PaintPanel paintPanel = new PaintPanel();

  CFieldGroupSub pnlViewFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlMeisaiFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlLayoutFGsub = new CFieldGroupSub();
  CFieldGroupSub pnlZokuseiFGsub = new CFieldGroupSub();
  CFieldGroupSub pnlAddFGsub = new CFieldGroupSub();
  CFieldGroupSub pnlIdouFGsub = new CFieldGroupSub();
  CFieldGroupSub pnlKanrenFGsub = new CFieldGroupSub();
  CFieldGroupSub pnlKamokuBaseFGsub = new CFieldGroupSub();
  CMstShisanhyoFrmSub.CKamokuSetteiPnl pnlKamokuFGsub = new CMstShisanhyoFrmSub.CKamokuSetteiPnl(false);
  CMstShisanhyoFrmSub.CKamokuArrayCtrl m_arrayCtrl = new CMstShisanhyoFrmSub.CKamokuArrayCtrl();
  JScrollBar bodyScrollBar = new JScrollBar();

  /**
   * The arrays below are sized from MaxMeisai in field initializers, so this field must stay
   * declared above them to be 21 when they are created.
   */
  private int MaxMeisai = 21;

  CAcToggleButton btnOptLayout = new CAcToggleButton();
  CAcToggleButton btnOptZokusei = new CAcToggleButton();
  CAcToggleButton btnOptKamoku = new CAcToggleButton();
  CAcButton btnMidashiHenko = new CAcButton();
  JLabel lblMeisho = new JLabel();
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
  CAcCombo[] cmbkihonzokusei = new CAcCombo[MaxMeisai];
  CAcCombo cmbKihonZokusei = new CAcCombo();
  CAcCombo cmbGokeiKihonZokusei = new CAcCombo();
  JLabel lblBunsekiZokusei = new JLabel();
  CAcCombo[] cmbbunsekizokusei = new CAcCombo[MaxMeisai];
  CAcCombo cmbBunsekiZokusei = new CAcCombo();
  CAcCombo cmbGokeiBunsekiZokusei = new CAcCombo();
  JLabel lblGrpHyoji = new JLabel();
  CAcCheckBox[] chkgrphyoji = new CAcCheckBox[MaxMeisai];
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
   * -1 in lastIndex and last2Index means no component has been recorded yet.
   */
  Object lastComp = null;
  int lastIndex = -1;
  Object last2Comp = null;
  int last2Index = -1;
  /**
   * Starts at zero for each new form.
   */
  int cntRead = 0;

  //参照設定ボタン動作中かどうか
  boolean btnSanhsoShori = false;
  //見出し変換処理中かどうか
  boolean btnMidashiHenkoShori = false;

  private int m_grpCheckErrorItemIndex;
  private String m_grpCheckErrorMessage;

  //表示区分参照配列を作成する（a4 が真なら A4 用の区分を含める）
  public static CMyRefArray getHyojiRefArray(boolean a4) {
    // The list order is the display order. Each ID maps to a number key in reverse: -1 to 4, 0 to
    // 3, 1 to 2 and 2 to 1. The A4-only entry "0" appears only when a4 is true, so without it the
    // list has three entries.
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
    CMyRefArray(Vector vect) {
      Vect = vect;
    }
  }

  //表示区分参照レコードクラス
  static class CMyRefRec extends CRefRec {
    private String m_dispString = "";
    CMyRefRec(String id, String numberKey, String hyojiMeisho,
              String dispString) {
      super();
      ID = id;
      NumberKey = numberKey;
      HyojiMeisho = hyojiMeisho;
      // The kana key is always empty for these records.
      KanaKey = "";
      m_dispString = dispString;
    }

    //表示文字列を作成する（レコードクラスごとに異なるので各レコードクラスで定義する）
    public String getDispString() {
      // Shows the number key in front of the text. For example, the "-1" record shows as "4
      // 表示しない".
      return NumberKey + " " + m_dispString;
    }
  }

  public CMstShisanhyoFrm() throws CAcInstanceException
  {
    try {
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      MstArray = new CMstArray();
      // An init failure reported as CAcException is rethrown as CAcInstanceException. Any other
      // exception from here to setup is only printed, and the constructor still returns.
      MstArray.init(0x14430, COperationInfo.getPgID(this));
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
    JComponent event = pnlFG.fakeFocusLost();
    // Keep fakeFocusLost and the fakeFocusGain at the end paired around the whole redraw, so the
    // focused component gets back the same focus state it had before.
    TopIndex[Bodysu] = index;
    // When HeadRec is null the header fields are left as they were, not cleared. The same applies
    // to GokeiRec below.
    if (HeadRec != null) {
      dispHeadLine(HeadRec);
      headLineControl(HeadRec);
    }
    for (int cnt = 0; cnt < MaxMeisai; cnt++) {
      int subindex = cnt + TopIndex[Bodysu];
      CShisanhyoItem rec = null;
      if (SubArray != null && subindex < SubArray.size()) {
        rec = SubArray.getItem(subindex);
        // BLANK and END records are both drawn as empty rows with no values.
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
        // Rows past the end of SubArray are filled with new BLANK records, so every visible row
        // has a backing item. SubArray only grows here. For example, with 5 items and index 0,
        // items 5 to 20 are appended as BLANK.
        rec = new CShisanhyoItem();
        rec.m_info = "BLANK";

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
    setbodyScrollBar();
    // Each row is 21 pixels high, so the panel moves up by one row per scrolled item and is as
    // tall as all items. For example, index 3 gives y = 4 - 63 = -59. It must come after the
    // padding loop, because SubArray.size() includes the added BLANK rows.
    paintPanel.setBounds(4, 4 - 21 * index, 110,
                         21 * SubArray.size());
    paintPanel.repaint();
    pnlFG.fakeFocusGain(event);
  }

  /**
   * Does no bounds check. The rows from first to last must be below MaxMeisai, and each row plus
   * TopIndex[Bodysu] must be an existing SubArray index. This holds after dispContents(int) has
   * padded SubArray for the current top index.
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

  private String getBtnSanshoText(int itemType, CShisanhyoItem rec) {
    // Only item types 4 and 5 show a mark. It depends on whether a reference target is set, and
    // every other type shows an empty label.
    switch ( itemType) {
      case 4:
        if ( rec != null)
          return "田";
        else
          return "×";
      case 5:
        if ( rec != null)
          return "口";
        else
          return "×";
    }
    return "";
  }

  private void dispLine(int idx, CShisanhyoItem rec) {
    txtmeisho[idx].setText(rec.m_name);
    txtryakusho[idx].setText(rec.m_sym);
    CRefRec refRec;
    // Type 1 rows look up the display code in headHyojiRefArray, and all other rows use
    // noHeadHyojiRefArray. A code that is not in the chosen array clears the field instead of
    // showing stale text.
    if ( rec.m_itemType == 1)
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
    chksumhyoji[idx].setSelected(rec.m_sumHyoji == 1);
    refshoshiki[idx].setRefRec(rec.m_shoshikiRefRec);
    if (rec.m_shoshikiRefRec != null)
      refshoshiki[idx].setText(rec.m_shoshikiRefRec.getDispString());
    else
      refshoshiki[idx].setText("");
    btnsansho[idx].setText(getBtnSanshoText(rec.m_itemType, rec.m_refTo));
    // The model is set on the combo before the code is selected, so the selection lands in the
    // model the combo shows.
    CKihonZokuseiItems.CMyComboModel kihonZokuseiModel = ( (CKihonZokuseiItems.CMyComboModel) CKihonZokuseiItems.getComboBoxModel());
    cmbkihonzokusei[idx].setModel(kihonZokuseiModel);
    kihonZokuseiModel.setSelectedCD(rec.m_kihonZokusei);
    // The type 1 fields need HeadRec to be non-null, because the analysis attribute list is built
    // from its system code and manufacturing-cost flag. Only the first entry of m_zokuseis is
    // shown. Other types get empty models and cleared values.
    if (rec.m_itemType == 1) {
      radtaishakukari[idx].setSelected(rec.m_isKarikata);
      radtaishakukashi[idx].setSelected(!rec.m_isKarikata);
      CBunsekiZokuseiItems.CMyComboModel makeModel = ( (CBunsekiZokuseiItems.CMyComboModel) CBunsekiZokuseiItems.
          getComboBoxModel(HeadRec.m_systemCD, HeadRec.m_isSeizougenka == 1));
      cmbbunsekizokusei[idx].setModel(makeModel);
      if (rec.m_zokuseis != null) {
        makeModel.setSelectedCD(rec.m_zokuseis[0]);
      }
      chkgrphyoji[idx].setSelected(rec.m_grpHyoji == 1);
      txtcodekey[idx].setText(rec.m_code);
    }
    else {
      radtaishakukari[idx].setSelected(false);
      radtaishakukashi[idx].setSelected(false);
      // A fresh empty model is set instead of clearing the old one, so a model that is shared or
      // still in use elsewhere is left as it is.
      cmbbunsekizokusei[idx].setModel(new DefaultComboBoxModel());
      chkgrphyoji[idx].setSelected(false);
      txtcodekey[idx].setText("");
    }
  }

  private void dispHeadLine(CShisanhyoItem rec) {
    txtHeadRyakusho.setText(rec.m_sym);
    txtHeadCodekey.setText(rec.m_code);
  }

  private void dispGokeiLine(CShisanhyoItem rec) {
    txtGokeiMeisho.setText(rec.m_name);
    txtGokeiRyakusho.setText(rec.m_sym);
    // The total line always uses the non-header display array, whatever its item type.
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
   * The header combo gets a new empty model, dropping its previous choices.
   */
  private void dispHeadBlankLine() {
    cmbOoMidashi.setModel(new DefaultComboBoxModel());
    txtHeadRyakusho.setText("");
    txtHeadCodekey.setText("");
  }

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
}
