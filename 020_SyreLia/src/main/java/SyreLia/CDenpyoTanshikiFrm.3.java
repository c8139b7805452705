package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AlnoVel.CMsgBox;
import AcData.CDenpyoArray;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.IThreadListener;
import java.awt.event.ActionEvent;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class CDenpyoTanshikiFrm extends CSyreLiaFrm {
  protected CDenpyoArray MyArray;
  protected int MaxMeisai = 10;
  private boolean isReadEnded = false;
  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenuItem meiToroku = new JMenuItem();
  JMenuItem meiPrint = new JMenuItem();
  JMenuItem meiRefresh = new JMenuItem();
  JMenuItem meiClose = new JMenuItem();
  JMenu menEdit = new JMenu();
  JMenuItem meiCopy = new JMenuItem();
  JMenuItem meiTrim = new JMenuItem();
  JMenuItem meiPaste = new JMenuItem();
  JMenuItem meiLineIns = new JMenuItem();
  JMenuItem meiLineDel = new JMenuItem();
  JMenuItem meiTorikeshi = new JMenuItem();
  JMenuItem meiFusen = new JMenuItem();
  JMenuItem meiTeikei = new JMenuItem();
  JMenuItem meiTorokuDentemp = new JMenuItem();
  JMenuItem meiHyoji = new JMenuItem();
  JMenuItem meiKensaku = new JMenuItem();
  JMenuItem meiKoushin = new JMenuItem();
  JMenuItem meiTsuika = new JMenuItem();
  JMenu menIdo = new JMenu();
  JMenuItem meiMidasi = new JMenuItem();
  JMenuItem meiFusenUp = new JMenuItem();
  JMenuItem meiFusenDown = new JMenuItem();
  JMenu menSettei = new JMenu();
  JMenuItem meiDefBumon = new JMenuItem();
  JMenu menHelp = new JMenu();
  JMenuItem meiHelp = new JMenuItem();
  JLabel lblKari = new JLabel();
  JLabel lblKashi = new JLabel();
  JLabel lblDendt = new JLabel();
  JLabel lblDenno = new JLabel();
  JLabel lblKariKamoku = new JLabel();
  JLabel lblKariHojoKamoku = new JLabel();
  JLabel lblKariBumon = new JLabel();
  JLabel lblKashiKamoku = new JLabel();
  JLabel lblKashiHojoKamoku = new JLabel();
  JLabel lblKashiBumon = new JLabel();
  JLabel lblZeikbn = new JLabel();
  JLabel lblKingaku = new JLabel();
  JLabel lblZeigaku = new JLabel();
  JLabel lblTekiyo = new JLabel();
  JLabel lblState = new JLabel();
  JLabel lblKariTorihiki = new JLabel();
  JLabel lblKashiTorihiki = new JLabel();
  JLabel lblDendtHani = new JLabel();
  JLabel lblKara = new JLabel();
  JPanel contentPane;
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlHdFusenFGSub = new CFieldGroupSub();
  JPanel pnlBdMeisho = new JPanel();
  CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
  CAcText txtSttdendt = new CAcText();
  CAcText txtEnddendt = new CAcText();
  CAcButton btnGetsu1 = new CAcButton();
  CAcButton btnGetsu2 = new CAcButton();
  CAcButton btnGetsu3 = new CAcButton();
  CAcButton btnGetsu4 = new CAcButton();
  CAcButton btnGetsu5 = new CAcButton();
  CAcButton btnGetsu6 = new CAcButton();
  CAcButton btnGetsu7 = new CAcButton();
  CAcButton btnGetsu8 = new CAcButton();
  CAcButton btnGetsu9 = new CAcButton();
  CAcButton btnGetsu10 = new CAcButton();
  CAcButton btnGetsu11 = new CAcButton();
  CAcButton btnGetsu12 = new CAcButton();
  CAcButton btnGetsu21 = new CAcButton();
  CAcButton btnGetsu22 = new CAcButton();
  CAcButton btnGetsu23 = new CAcButton();
  CAcButton btnGetsu24 = new CAcButton();
  JButton btnFusenup = new CIMEButton();
  JButton btnFusendown = new CIMEButton();
  CAcToggleButton tgbKensaku = new CAcToggleButton();
  CAcButton btnHyoji = new CAcButton();
  CAcButton btnKoushin = new CAcButton();
  CAcButton btnTsuika = new CAcButton();
  CAcButton btnFusen = new CAcButton();
  CAcText txtDenno = new CAcText();     // 伝票番号
  CAcRefText txtDendt = new CAcRefText();     // 伝票日付
  CAcRefText txtKariKamoku = new CAcRefText(true);     // 借方科目
  CAcRefText txtKariHkamoku = new CAcRefText();     // 借方補助科目
  CAcRefText txtKariBumon = new CAcRefText();     // 借方部門
  JScrollBar jScrollBar1 = new JScrollBar();
  CRefArray KamokuArray = new CRefArray();
  CRefArray TekiyoArray = new CRefArray();
  CRefArray ZeikbnArray = new CRefArray();

  private boolean UpFromMenu = true;

  protected void setRefArrays() {
    KamokuArray = CRefTables.getKamoku();       // 科目
    ZeikbnArray = CRefTables.getZeiKbn();       // 課税区分
    TekiyoArray = CRefTables.getTekiyo(1).
        canReferByBumon(RefTables, MySumBumonCDs);   // 摘要
  }

  /** 伝票配列のリスナー処理 */
  private void myArrayListenerShori() {
    // The scroll bar range is reset as records arrive, so it covers all records read so far.
    MyArray.addThreadListener(new IThreadListener() {
      public void onRead(int read) {
        jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai,
                              MyArray.getMinIndex(), MyArray.getMaxIndex());
      }

      public void onClosed(CAcException caex) {
        jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai,
                              MyArray.getMinIndex(), MyArray.getMaxIndex());
        // The end result is handed to setEndThread before the read is marked finished.
        setEndThread(caex);
        isReadEnded = true;
      }
    });
  }

  protected void addComponents() {
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlHdFGSub, null);
    pnlHdFGSub.add(btnGetsu1, null);
    pnlHdFGSub.add(btnGetsu2, null);
    pnlHdFGSub.add(btnGetsu3, null);
    pnlHdFGSub.add(btnGetsu4, null);
    pnlHdFGSub.add(btnGetsu5, null);
    pnlHdFGSub.add(btnGetsu6, null);
    pnlHdFGSub.add(btnGetsu7, null);
    pnlHdFGSub.add(btnGetsu8, null);
    pnlHdFGSub.add(btnGetsu9, null);
    pnlHdFGSub.add(btnGetsu10, null);
    pnlHdFGSub.add(btnGetsu11, null);
    pnlHdFGSub.add(btnGetsu12, null);
    pnlHdFGSub.add(btnGetsu21, null);
    pnlHdFGSub.add(btnGetsu22, null);
    pnlHdFGSub.add(btnGetsu23, null);
    pnlHdFGSub.add(btnGetsu24, null);
    pnlHdFGSub.add(txtSttdendt, null);
    pnlHdFGSub.add(txtEnddendt, null);
    pnlHdFGSub.add(btnHyoji, null);
    pnlHdFGSub.add(tgbKensaku, null);
    pnlHdFGSub.add(btnKoushin, null);
    pnlHdFGSub.add(btnTsuika, null);
    pnlHdFGSub.add(lblDendtHani, null);
    pnlHdFGSub.add(lblKara, null);
    pnlHdFGSub.add(lblState, null);

    pnlFG.add(pnlHdFusenFGSub, null);
    pnlHdFusenFGSub.add(btnFusenup, null);
    pnlHdFusenFGSub.add(btnFusendown, null);

    pnlFG.add(pnlBdMeisho, null);
    pnlBdMeisho.add(lblKari, null);
    pnlBdMeisho.add(lblKashi, null);
    pnlBdMeisho.add(lblDendt, null);
    pnlBdMeisho.add(lblDenno, null);
    pnlBdMeisho.add(lblKariKamoku, null);
    pnlBdMeisho.add(lblKariHojoKamoku, null);
    pnlBdMeisho.add(lblKariBumon, null);
    pnlBdMeisho.add(lblKashiKamoku, null);
    pnlBdMeisho.add(lblKashiHojoKamoku, null);
    pnlBdMeisho.add(lblKashiBumon, null);
    pnlBdMeisho.add(lblZeikbn, null);
    pnlBdMeisho.add(lblKingaku, null);
    pnlBdMeisho.add(lblZeigaku, null);
    pnlBdMeisho.add(lblTekiyo, null);
    pnlBdMeisho.add(lblKariTorihiki, null);
    pnlBdMeisho.add(lblKashiTorihiki, null);
    pnlFG.add(pnlBdFGSub, null);

    // 複数行コンポーネントの配列の先頭要素を設定
    txtdendt[0] = txtDendt;
    btnfusen[0] = btnFusen;
    txtdenno[0] = txtDenno;
    txtkarikamoku[0] = txtKariKamoku;
    txtkarihkamoku[0] = txtKariHkamoku;
    txtkaribumon[0] = txtKariBumon;
    txtkashikamoku[0] = txtKashiKamoku;
    txtkashihkamoku[0] = txtKashiHkamoku;
    txtkashibumon[0] = txtKashiBumon;
    txtzeikbn[0] = txtZeikbn;
    txtkingaku[0] = txtKingaku;
    txtzeigaku[0] = txtZeigaku;
    txttekiyo[0] = txtTekiyo;
    txtkaritorihiki[0] = txtKariTorihiki;
    txtkashitorihiki[0] = txtKashiTorihiki;
    // In row 0, the fusen button and the denno field cannot be edited.
    btnFusen.setAcEditable(false);
    txtDenno.setAcEditable(false);
    jMenuBar1.add(menFile);
    jMenuBar1.add(menEdit);
    jMenuBar1.add(menIdo);
    jMenuBar1.add(menSettei);
    jMenuBar1.add(menHelp);
    menFile.add(meiToroku);
    menFile.add(meiPrint);
    menFile.add(meiRefresh);
    menFile.add(meiClose);
    menEdit.add(meiCopy);
    menEdit.add(meiTrim);
    menEdit.add(meiPaste);
    menEdit.addSeparator();
    menEdit.add(meiLineIns);
    menEdit.add(meiLineDel);
    menEdit.add(meiTorikeshi);
    menEdit.add(meiFusen);
    menEdit.add(meiTeikei);
    menEdit.add(meiTorokuDentemp);
    menEdit.addSeparator();
    menEdit.add(meiHyoji);
    menEdit.add(meiKensaku);
    menEdit.add(meiKoushin);
    menEdit.add(meiTsuika);
    menIdo.add(meiMidasi);
    menIdo.add(meiFusenUp);
    menIdo.add(meiFusenDown);
    menSettei.add(meiDefBumon);
    menHelp.add(meiHelp);
    pnlBdFGSub.add(btnfusen, null);
    pnlBdFGSub.add(txtdendt, null);
    pnlBdFGSub.add(txtdenno, null);
    pnlBdFGSub.add(txtkarikamoku, null);
    pnlBdFGSub.add(txtkarihkamoku, null);
    pnlBdFGSub.add(txtkaribumon, null);
    pnlBdFGSub.add(txtkaritorihiki, null);
    pnlBdFGSub.add(txtkashikamoku, null);
    pnlBdFGSub.add(txtkashihkamoku, null);
    pnlBdFGSub.add(txtkashibumon, null);
    pnlBdFGSub.add(txtkashitorihiki, null);
    pnlBdFGSub.add(txtzeikbn, null);
    pnlBdFGSub.add(txtkingaku, null);
    pnlBdFGSub.add(txtzeigaku, null);
    pnlBdFGSub.add(txttekiyo, null);
    pnlBdFGSub.add(jScrollBar1, null);
  }

  public void show() {
    setFirststate();
    super.show();
    // The prompt to restore saved data appears only when the window is opened from the menu.
    if (UpFromMenu) {
      // 保存データが残っていれば復元するか確認する
      CDateTime time = null;
      try {
        // If the check fails, the error is shown and time stays null, so no restore prompt
        // follows.
        time = hasSavedXml(CLoginInfo.getLoginInfo());
      } catch (CAcException e) {
        CMsgBox.show(this, e);
      }
      if (time != null) {
        if (CMsgBox.show(this, 234,
            new StringBuffer().append("\u4fdd\u5b58\u65e5\u6642\uff1a")
            .append(time.toString("yyyy/MM/dd HH:mm:ss")).toString(), CMsgBox.YESNOONLY) == 3) {
          int readyFukugen = readyFukugen();
          // A result of 0 or less means the saved data could not be read. Only 1 passes true to
          // doFukugen.
          if (readyFukugen <= 0) {
            CMsgBox.show(this, 237,
                "\u4fdd\u5b58\u30c7\u30fc\u30bf\u3092\u8aad\u307f\u8fbc\u3081\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
          } else {
            int doFukugen = doFukugen(readyFukugen == 1);
            // Result 0 focuses the first date field, 1 and 2 show messages, and other values show
            // nothing.
            if (doFukugen == 0) {
              txtdendt[0].requestFocus();
            } else if (doFukugen == 1) {
              CMsgBox.show(this, 237, CMessages.getMessage(62));
            } else if (doFukugen == 2) {
              CMsgBox.show(this, 237,
                  "\u6761\u4ef6\u306b\u8aa4\u308a\u304c\u3042\u308a\u307e\u3059\u3002");
            }
          }
          // The saved data is deleted after any restore attempt, whether or not it succeeded.
          CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 3);
        } else if (CMsgBox.show(this, 235,
            "\uff08\u4f1d\u7968\u306e\u767b\u9332\u3067\u3053\u306e\u4fdd\u5b58\u30c7\u30fc\u30bf\u306f\u81ea\u52d5\u7684\u306b\u524a\u9664\u3055\u308c\u307e\u3059\u3002\uff09",
            CMsgBox.YESNOONLY) == 3) {
          CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 3);
        }
      }
    }
  }

  protected void setFieldToPaint() {
    super.setFieldToPaint();
    // Painting covers the row fields from the date field to the tekiyo field.
    pnlFG.SttCompo = txtdendt;
    pnlFG.EndCompo = txttekiyo;
    // The paint start follows the array's current minimum index.
    pnlFG.MinIndex = MyArray.getMinIndex();
  }

  protected void setFunctionButton() {
    // F10 and F9 are enabled before the inherited setup runs.
    setEnabledFunctionButton(btnF10);
    setEnabledFunctionButton(btnF9);
    super.setFunctionButton();
  }

  protected void setMaxKetasu() {
    txtTekiyo.setMaxLen(70);
    // The torihiki fields get a length of 30 only when isTorihikiZanKanri() is false.
    if (!isTorihikiZanKanri()) {
      txtKariTorihiki.setMaxLen(30);
      txtKashiTorihiki.setMaxLen(30);
    }
  }

  protected void setTitleLabels() {
    super.setTitleLabels();
  }

  private JComponent btnHyoji_entered() {
    return dispData(3, btnHyoji);
  }

  private JComponent btnKoushin_entered() {
    beforeDispDataByModified();
    // dispData in mode 2 runs between the before and after hooks for modified data.
    return afterDispDataByModified(dispData(2, btnKoushin));
  }

  private JComponent btnTsuika_entered() {
    // While the array is still receiving records, no line is added and focus stays where it is.
    if (MyArray.isReceiving()) {
      return getCurrentCompo();
    }
    clearSelectedLine();
    // A non-null result is the header field that failed the check, and focus goes back to it.
    JComponent component = checkHeaderItems();
    if (component != null) {
      return component;
    }
    ExecMode = 1;
    // 空行を探し、無ければ末尾に追加する
    int blankIndex = Integer.MIN_VALUE;
    int minIndex = MyArray.getMinIndex();
    // The loop runs downward and overwrites on each match, so the lowest blank index wins; with
    // blank records at 3 and 7 it ends at 3.
    for (int index = MyArray.getMaxIndex() - 1; index >= minIndex; index--) {
      if (((CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(index)).isBlank()) {
        blankIndex = index;
      }
    }
    // No blank record was found, so a new one is appended and its index is the last one,
    // getMaxIndex() - 1.
    if (blankIndex == Integer.MIN_VALUE) {
      CDenpyoArray.CDenpyoRecTanshiki tanshiki = new CDenpyoArray.CDenpyoRecTanshiki();
      setDenpyoLine(tanshiki);
      MyArray.add(tanshiki);
      blankIndex = MyArray.getMaxIndex() - 1;
    }
    IsHyoji = true;
    int scrIndexReDisp = getScrIndexReDisp(blankIndex);
    return txtdendt[scrIndexReDisp];
  }

  private int dispMorethanOne() {
    setModified(false);
    // Display mode 2 locks the lines.
    IsLocked = ExecMode == 2;
    int maxIndex = MyArray.getMaxIndex();
    int minIndex = MyArray.getMinIndex();
    int endIndex = maxIndex;
    // Shows at most one screen of records. Example: min 0, max 25, MaxMeisai 10 gives endIndex 10,
    // so indexes 0 to 9 are shown.
    if (maxIndex > minIndex + MaxMeisai) {
      endIndex = minIndex + MaxMeisai;
    }
    TopIndex[Bodysu] = minIndex;
    int line = 0;
    int lastLine = 0;
    // Mode 3 switches the group to non-editable with its own text colour.
    if (ExecMode == 3) {
      pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
    } else {
      pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
    }
    for (int index = minIndex; index < endIndex; index++) {
      CDenpyoArray.CDenpyoRecTanshiki denpyoRec = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(index);
      lastLine = line;
      dispLine(line++, denpyoRec);
    }
    // 残りの行は空行で埋める
    while (line < MaxMeisai) {
      // Blank rows are also appended to MyArray, so the array grows by each padded row. With only
      // 4 records, 6 blank records are added.
      CDenpyoArray.CDenpyoRecTanshiki tanshiki = new CDenpyoArray.CDenpyoRecTanshiki();
      setDenpyoLine(tanshiki);
      MyArray.add(tanshiki);
      dispBlankLine(line++, tanshiki);
    }
    set();
    // This is the screen row of the last real record, or 0 when there were none.
    return lastLine;
  }

  private void btnFusenup_actionPerformed(ActionEvent event) {
    clearSelectedLine();
    int searchFusenUp = searchFusenUp(CurrentIndex);
    if (searchFusenUp <= MyArray.getMaxIndex()) {
      btnfusen[getScrIndexReDisp(searchFusenUp)].requestFocus();
    }
  }

  /** 上方向で付箋のある行を探す。見つからなければ Integer.MAX_VALUE */
  private int searchFusenUp(int i) {
    // With no current row, the search starts at index TopIndex - 1, the record just above the top
    // of the screen.
    if (i < 0) {
      i = 0;
    }
    int minIndex = MyArray.getMinIndex();
    // Converts the screen row to an array index and starts one row above it.
    int start = i + TopIndex[Bodysu] - 1;
    int maxIndex = MyArray.getMaxIndex();
    // Both bounds are tested in the condition, so a start outside the array ends the search at
    // once. Example: TopIndex 20, screen row 3 starts at index 22.
    for (int index = start; index >= minIndex && index < maxIndex; index--) {
      if (((CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(index)).DenLine.Fusen != null) {
        return index;
      }
    }
    // MAX_VALUE means not found; callers test the result with <= getMaxIndex().
    return Integer.MAX_VALUE;
  }

  private void btnFusendown_actionPerformed(ActionEvent event) {
    clearSelectedLine();
    int searchFusenDown = searchFusenDown(CurrentIndex);
    if (searchFusenDown >= MyArray.getMinIndex()) {
      btnfusen[getScrIndexReDisp(searchFusenDown)].requestFocus();
    }
  }

  /** 下方向で付箋のある行を探す。見つからなければ Integer.MIN_VALUE */
  private int searchFusenDown(int i) {
    // With no current row, the search starts at index TopIndex, the top row on screen.
    if (i < 0) {
      i = -1;
    }
    int minIndex = MyArray.getMinIndex();
    int maxIndex = MyArray.getMaxIndex();
    for (int index = i + TopIndex[Bodysu] + 1; index < maxIndex && index >= minIndex; index++) {
      if (((CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(index)).DenLine.Fusen != null) {
        return index;
      }
    }
    // MIN_VALUE means not found; callers test the result with >= getMinIndex().
    return Integer.MIN_VALUE;
  }

  private void setEnableFusenSearchbtns() {
    // With no array, no records, or nothing displayed, both search buttons are disabled.
    if (MyArray != null && MyArray.size() > 0 && IsHyoji) {
      int searchFusenUp = searchFusenUp(CurrentIndex);
      btnFusenup.setEnabled(searchFusenUp <= MyArray.getMaxIndex());
      int searchFusenDown = searchFusenDown(CurrentIndex);
      btnFusendown.setEnabled(searchFusenDown >= MyArray.getMinIndex());
    } else {
      btnFusenup.setEnabled(false);
      btnFusendown.setEnabled(false);
    }
    // The menu items follow the buttons, so they must be set after the buttons.
    meiFusenUp.setEnabled(btnFusenup.isEnabled());
    meiFusenDown.setEnabled(btnFusendown.isEnabled());
  }

  protected void btnF2_actionPerformed(ActionEvent event) {
    // Only a real Shift+F2 event goes to the inherited handler; a call with a null event always
    // inserts a line.
    if (event != null && IsShiftPressed) {
      super.btnF2_actionPerformed(event);
      return;
    }
    clearSelectedLine();
    // 現在行の位置に空行を挿入する
    if (CurrentIndex >= 0) {
      CDenpyoArray.CDenpyoRecTanshiki tanshiki = new CDenpyoArray.CDenpyoRecTanshiki();
      setDenpyoLine(tanshiki);
      // TopIndex plus the screen row gives the array index, so the blank record goes in just
      // before the current record.
      MyArray.add(TopIndex[Bodysu] + CurrentIndex, tanshiki);
      // Redraws from the same top index so the inserted line shows at the current row.
      dispContents(TopIndex[Bodysu]);
      getCurrentCompo().requestFocus();
    }
  }
}
