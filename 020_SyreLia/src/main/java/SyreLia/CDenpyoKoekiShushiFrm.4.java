package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CIMEButton;
import AlnoVel.CPopupRefSortList;
import AcData.CDenpyoArray;
import java.awt.event.ActionEvent;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

public class CDenpyoKoekiShushiFrm extends CSyreLiaFrm {

  protected CDenpyoArray MyArray;
  protected int MaxMeisai = 7;
  int mDspMode = readMyDspMode();

  JMenuItem meiFusenUp = new JMenuItem();
  JMenuItem meiFusenDown = new JMenuItem();

  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CAcText txtSttdendt = new CAcText();
  JButton btnFusenup = new CIMEButton();
  JButton btnFusendown = new CIMEButton();
  CAcButton btnKirikae = new CAcButton();
  /**
   * The row arrays are sized from MaxMeisai when the field is initialised, so MaxMeisai must stay
   * declared above them, and changing it later does not resize them.
   */
  CAcButton[] btnfusen = new CAcButton[MaxMeisai];
  CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
  CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
  CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
  /**
   * When isTorihikiZanKanri() is false, this array's runtime type is CAcTekiyoText[], so storing a
   * plain CAcRefText in it throws ArrayStoreException.
   */
  CAcRefText[] txtkaritorihiki = (isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai]);
  CAcRefText[] txtkashitorihiki = (isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai]);

  CAcRefText txtDendtBtmB = new CAcRefText();
  CAcRefText txtKariKamokuBtmB = new CAcRefText(true);
  CAcRefText txtKariHkamokuBtmB = new CAcRefText();
  CAcRefText txtKariBumonBtmB = new CAcRefText();
  CAcRefText txtKariTorihikiBtmB = (isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1));
  CAcRefText txtKashiKamokuBtmB = new CAcRefText(true);
  CAcRefText txtKashiHkamokuBtmB = new CAcRefText();
  CAcRefText txtKashiBumonBtmB = new CAcRefText();
  CAcRefText txtKashiTorihikiBtmB = (isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1));
  CAcRefText txtZeikbnBtmB = new CAcRefText();
  CAcRefText txtTekiyoBtmB2 = new CAcRefText();
  CAcTekiyoText txtTekiyoBtmB = new CAcTekiyoText(2);

  CPopupRefSortList PopupListKamoku;
  CPopupRefSortList PopupListHKamoku;
  CPopupRefSortList PopupListBumon;
  CPopupRefSortList PopupListBzTorihiki;
  CPopupRefSortList PopupListZeikbn;
  CPopupRefSortList PopupListTekiyo;

  CActionPopupRefSortList PopupListKamokuBtmB;
  CActionPopupRefSortList PopupListHKamokuBtmB;
  CActionPopupRefSortList PopupListBumonBtmB;
  CActionPopupRefSortList PopupListBzTorihikiBtmB;
  CActionPopupRefSortList PopupListZeikbnBtmB;
  CActionPopupRefSortList PopupListTekiyoBtmB;

  private JComponent btnTsuika_entered() {
    // While MyArray is receiving, nothing changes and focus stays on the current component.
    if (MyArray.isReceiving()) {
      return getCurrentCompo();
    }
    clearSelectedLine();
    JComponent ret = checkHeaderItems();
    if (ret != null) {
      return ret;
    }

    ExecMode = 1;
    int index = Integer.MIN_VALUE;
    int smin = MyArray.getMinIndex();
    // The loop runs from the end down and overwrites index on every blank record, so it finishes
    // at the lowest blank index, the first blank line.
    for (int i = MyArray.getMaxIndex() - 1; i >= smin; i--) {
      CDenpyoArray.CDenpyoRecTanshiki drec = (CDenpyoArray.CDenpyoRecTanshiki) (MyArray.getDenpyoRec(i));
      if (drec.isBlank()) {
        index = i;
      }
    }
    // When there is no blank record, a new one is appended and its index, the last index, is used.
    if (index == Integer.MIN_VALUE) {
      CDenpyoArray.CDenpyoRecTanshiki fcf = new CDenpyoArray.CDenpyoRecTanshiki();
      setDenpyoLine(fcf);
      MyArray.add(fcf);
      index = MyArray.getMaxIndex() - 1;
    }

    IsHyoji = true;
    dispLineBtmB();
    index = getScrIndexReDisp(index);
    txtdendt[index].requestFocus();
    // Focus is asked for on the row's date field, but the bottom date field is what the method
    // returns.
    return txtDendtBtmB;
  }

  private JComponent btnKirikae_entered() {
    // The mode cycles 1 to 5 and then back to 1; any other value is left as it is.
    switch (mDspMode) {
      case 1:
        mDspMode = 2;
        break;
      case 2:
        mDspMode = 3;
        break;
      case 3:
        mDspMode = 4;
        break;
      case 4:
        mDspMode = 5;
        break;
      case 5:
        mDspMode = 1;
        break;
    }
    dispContents(TopIndex[Bodysu]);
    return btnKirikae;
  }

  private int dispMorethanOne() {
    setModified(false);
    
    // Editing is locked only when ExecMode is 2.
    IsLocked = (ExecMode == 2);
    int line = 0;
    int eLine = 0;
    int smax = MyArray.getMaxIndex();
    int smin = MyArray.getMinIndex();
    int last = smax;
    // At most MaxMeisai records are shown from smin; for example, with smin 0, smax 10 and
    // MaxMeisai 7, records 0 to 6 are shown.
    if (smax > (smin + MaxMeisai)) {
      last = smin + MaxMeisai;
    }
    
    TopIndex[Bodysu] = smin;
    if (ExecMode == 3) {
      pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
    }
    else {
      pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
    }
    for (int i = smin; i < last; i++) {
      CDenpyoArray.CDenpyoRecTanshiki tran = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(i);
      eLine = line;
      dispLine(line++, tran);
    }
    // Blank records are appended to MyArray until all MaxMeisai screen lines are backed by a
    // record, so showing a short slip grows the array.
    while (line < MaxMeisai) {
        CDenpyoArray.CDenpyoRecTanshiki rec = new CDenpyoArray.CDenpyoRecTanshiki();
      setDenpyoLine(rec);
      MyArray.add(rec);
      dispBlankLine(line++, rec);
    }
    set();

    // Returns the screen line of the last record shown, or 0 when no record was shown.
    return eLine;
  }


  private void btnFusenup_actionPerformed(ActionEvent ev) {
    clearSelectedLine();
    int index = searchFusenUp(CurrentIndex);
    if (index <= MyArray.getMaxIndex()) {
      btnfusen[getScrIndexReDisp(index)].requestFocus();
    }
  }

  private int searchFusenUp(int current) {
    // A negative current is clamped to 0, so the search starts at the record just above the top
    // screen line, TopIndex[Bodysu] - 1.
    if (current < 0) {
      current = 0;
    }
    int smin = MyArray.getMinIndex();
    int index = current + TopIndex[Bodysu] - 1;
    int smax = MyArray.getMaxIndex();
    for (int i = index; i >= smin && i < smax; i--) {
      CDenpyoArray.CDenpyoRecTanshiki denpyo2 = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.
          getDenpyoRec(i);
      if (denpyo2.DenLine.Fusen != null) {
        return i;
      }
    }
    // Integer.MAX_VALUE means no record was found, and it is chosen so that callers can reject it
    // with a single "<= getMaxIndex()" test.
    return Integer.MAX_VALUE;
  }

  private void btnFusendown_actionPerformed(ActionEvent ev) {
    clearSelectedLine();
    int index = searchFusenDown(CurrentIndex);
    if (index >= MyArray.getMinIndex()) {
      btnfusen[getScrIndexReDisp(index)].requestFocus();
    }
  }

  private int searchFusenDown(int current) {
    // A negative current becomes -1, so the search starts at TopIndex[Bodysu] itself and the top
    // screen line is included.
    if (current < 0) {
      current = -1;
    }
    int smin = MyArray.getMinIndex();
    int smax = MyArray.getMaxIndex();
    int index = current + TopIndex[Bodysu] + 1;
    for (int i = index; i < smax && i >= smin; i++) {
      CDenpyoArray.CDenpyoRecTanshiki denpyo2 = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.
          getDenpyoRec(i);
      if (denpyo2.DenLine.Fusen != null) {
        return i;
      }
    }
    // Integer.MIN_VALUE means no record was found; callers reject it with ">= getMinIndex()", so
    // the two search methods must keep different sentinels.
    return Integer.MIN_VALUE;
  }

  private void setEnableFusenSearchbtns() {
    if (MyArray != null && MyArray.size() > 0 && IsHyoji) {
      int index = searchFusenUp(CurrentIndex);
      btnFusenup.setEnabled(index <= MyArray.getMaxIndex());
      index = searchFusenDown(CurrentIndex);
      btnFusendown.setEnabled(index >= MyArray.getMinIndex());
    }
    else {
      btnFusenup.setEnabled(false);
      btnFusendown.setEnabled(false);
    }
    // The menu items copy the button state, so this must run after the buttons are set.
    meiFusenUp.setEnabled(btnFusenup.isEnabled());
    meiFusenDown.setEnabled(btnFusendown.isEnabled());
  }

  protected void btnF2_actionPerformed(ActionEvent e) {
    // With Shift held, the base class handles the key, and this is checked before any line
    // selection is cleared.
    if (e != null && IsShiftPressed) {
      super.btnF2_actionPerformed(e);
      return;
    }

    clearSelectedLine();

    if (CurrentIndex >= 0) {
      CDenpyoArray.CDenpyoRecTanshiki drec = new CDenpyoArray.CDenpyoRecTanshiki();
      setDenpyoLine(drec);
      // The new blank record goes in at the absolute index of the current line, so the current
      // record and those after it move down one place.
      MyArray.add(TopIndex[Bodysu] + CurrentIndex, drec);
      dispContents(TopIndex[Bodysu]);
      getCurrentCompo().requestFocus();
    }
  }

  protected void btnF3_actionPerformed(ActionEvent e) {
    if (e != null && IsShiftPressed) {
      super.btnF3_actionPerformed(e);
      return;
    }

    clearSelectedLine();

    if (CurrentIndex >= 0) {
      MyArray.remove(TopIndex[Bodysu] + CurrentIndex);
      setModified(true);
      dispContents(TopIndex[Bodysu]);
      getCurrentCompo().requestFocus();
    }
  }

  protected void btnF4_actionPerformed(ActionEvent e) {
    if (e != null && IsShiftPressed) {
      super.btnF4_actionPerformed(e);
      return;
    }

    clearSelectedLine();

    // The base handling runs first; after it, the list popup is closed for subject fields and a
    // tree is shown with the paired field.
    super.btnF4_actionPerformed(e);
    // CurrentField is compared by identity, so a row field matches its whole array while a bottom
    // field matches the single component.
    if (CurrentField == txtkarikamoku) {
      PopupListKamoku.close();
      if (txtkarikamoku[CurrentIndex].getAcEditable()) {
        txtkarikamoku[CurrentIndex].requestFocus();
        showTree(txtkarikamoku[CurrentIndex], txtkarihkamoku[CurrentIndex]);
      }
    }
    else if (CurrentField == txtkashikamoku) {
      PopupListKamoku.close();
      if (txtkashikamoku[CurrentIndex].getAcEditable()) {
        txtkashikamoku[CurrentIndex].requestFocus();
        showTree(txtkashikamoku[CurrentIndex], txtkashihkamoku[CurrentIndex]);
      }
    }
    else if (CurrentField == txtkarihkamoku) {
      txtkarihkamoku[CurrentIndex].requestFocus();
      if (PopupListHKamoku != null & txtkarihkamoku[CurrentIndex].getAcEditable()) {
        txtkarihkamoku[CurrentIndex].popup();
      }
    }
    else if (CurrentField == txtkashihkamoku) {
      txtkashihkamoku[CurrentIndex].requestFocus();
      if (PopupListHKamoku != null & txtkashihkamoku[CurrentIndex].getAcEditable()) {
        txtkashihkamoku[CurrentIndex].popup();
      }
    }
    else if (CurrentField == txtkaribumon) {
      txtkaribumon[CurrentIndex].requestFocus();
      if (PopupListBumon != null & txtkaribumon[CurrentIndex].getAcEditable()) {
        txtkaribumon[CurrentIndex].popup();
      }
    }
    else if (CurrentField == txtkashibumon) {
      txtkashibumon[CurrentIndex].requestFocus();
      if (PopupListBumon != null & txtkashibumon[CurrentIndex].getAcEditable()) {
        txtkashibumon[CurrentIndex].popup();
      }
    }
    else if (CurrentField == txttekiyo) {
      txttekiyo[CurrentIndex].requestFocus();
      if (PopupListTekiyo != null & txttekiyo[CurrentIndex].getAcEditable()) {
        txttekiyo[CurrentIndex].popup();
      }
    }
    else if (CurrentField == txtzeikbn) {
      txtzeikbn[CurrentIndex].requestFocus();
      if (PopupListZeikbn != null & txtzeikbn[CurrentIndex].getAcEditable()) {
        txtzeikbn[CurrentIndex].popup();
      }
    }
    else if (CurrentField == txtkaritorihiki) {
      txtkaritorihiki[CurrentIndex].requestFocus();
      if (PopupListBzTorihiki != null & txtkaritorihiki[CurrentIndex].getAcEditable()) {
        txtkaritorihiki[CurrentIndex].popup();
      }
    }
    else if (CurrentField == txtkashitorihiki) {
      txtkashitorihiki[CurrentIndex].requestFocus();
      if (PopupListBzTorihiki != null & txtkashitorihiki[CurrentIndex].getAcEditable()) {
        txtkashitorihiki[CurrentIndex].popup();
      }
    }
    else if (CurrentField == txtKariKamokuBtmB) {
      PopupListKamokuBtmB.close();
      if (txtKariKamokuBtmB.getAcEditable()) {
        txtKariKamokuBtmB.requestFocus();
        showTree(txtKariKamokuBtmB, txtKariHkamokuBtmB);
      }
    }
    else if (CurrentField == txtKashiKamokuBtmB) {
      PopupListKamokuBtmB.close();
      if (txtKashiKamokuBtmB.getAcEditable()) {
        txtKashiKamokuBtmB.requestFocus();
        showTree(txtKashiKamokuBtmB, txtKashiHkamokuBtmB);
      }
    }
    else if (CurrentField == txtKariHkamokuBtmB) {
      txtKariHkamokuBtmB.requestFocus();
      if (PopupListHKamokuBtmB != null & txtKariHkamokuBtmB.getAcEditable()) {
        txtKariHkamokuBtmB.popup();
      }
    }
    else if (CurrentField == txtKashiHkamokuBtmB) {
      txtKashiHkamokuBtmB.requestFocus();
      if (PopupListHKamokuBtmB != null & txtKashiHkamokuBtmB.getAcEditable()) {
        txtKashiHkamokuBtmB.popup();
      }
    }
    else if (CurrentField == txtKariBumonBtmB) {
      txtKariBumonBtmB.requestFocus();
      if (PopupListBumonBtmB != null & txtKariBumonBtmB.getAcEditable()) {
        txtKariBumonBtmB.popup();
      }
    }
    else if (CurrentField == txtKashiBumonBtmB) {
      txtKashiBumonBtmB.requestFocus();
      if (PopupListBumonBtmB != null & txtKashiBumonBtmB.getAcEditable()) {
        txtKashiBumonBtmB.popup();
      }
    }
    else if (CurrentField == txtTekiyoBtmB2) {
      txtTekiyoBtmB2.requestFocus();
      if (PopupListTekiyoBtmB != null & txtTekiyoBtmB2.getAcEditable()) {
        txtTekiyoBtmB2.popup();
      }
    }
    else if (CurrentField == txtTekiyoBtmB) {
      txtTekiyoBtmB.requestFocus();
    }
    else if (CurrentField == txtZeikbnBtmB) {
      txtZeikbnBtmB.requestFocus();
      if (PopupListZeikbnBtmB != null & txtZeikbnBtmB.getAcEditable()) {
        txtZeikbnBtmB.popup();
      }
    }
    else if (CurrentField == txtKariTorihikiBtmB) {
      txtKariTorihikiBtmB.requestFocus();
      if (PopupListBzTorihikiBtmB != null & txtKariTorihikiBtmB.getAcEditable()) {
        txtKariTorihikiBtmB.popup();
      }
    }
    else if (CurrentField == txtKashiTorihikiBtmB) {
      txtKashiTorihikiBtmB.requestFocus();
      if (PopupListBzTorihikiBtmB != null & txtKashiTorihikiBtmB.getAcEditable()) {
        txtKashiTorihikiBtmB.popup();
      }
    }
  }
  
  protected void btnF5_actionPerformed(ActionEvent e) {
    clearSelectedLine();
    // A negative CurrentIndex moves focus to the first row, depending on ExecMode; modes other
    // than 1 to 3 do nothing. From a row, focus goes to the header date field.
    if (CurrentIndex < 0) {
      switch (ExecMode) {
        case 1:
        case 2:
          txtdendt[0].requestFocus();
          break;
        case 3:
          btnfusen[0].requestFocus();
          break;
      }
    }
    else {
      txtSttdendt.requestFocus();
    }
  }
}
