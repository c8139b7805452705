package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;

import AcData.CAcNendoInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CFusenRec;
import AcData.CShiwake;
import javax.swing.JLabel;

/**
 * <p>タイトル: CDenpyoShinkeishikiFrm</p>
 * <p>説明: 伝票入力（新形式）のFrame</p>
 */
public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm {

  //伝票画面の表示モード
  //１・・・相手科目
  //２・・・相手科目（補助付き）
  //３・・・相手科目（補助付き）＋部門
  //４・・・相手科目（補助付き）＋取引先
  //５・・・相手科目（補助付き）＋部門＋取引先

  int mDspMode = readMyDspMode();

  /**
   * Column header labels whose size and position setVisibleByMode rewrites for the display mode.
   */
  JLabel lblKariKamokuMdl = new JLabel();
  JLabel lblKariHkamokuMdl = new JLabel();
  JLabel lblKashiKamokuMdl = new JLabel();
  JLabel lblKashiHkamokuMdl = new JLabel();
  JLabel lblZeikbnMdl = new JLabel();
  JLabel lblKingakuMdl = new JLabel();
  JLabel lblZeigakuMdl = new JLabel();
  JLabel lblTekiyoMdl = new JLabel();
  JLabel lblKariBumonMdl = new JLabel();
  JLabel lblKashiBumonMdl = new JLabel();
  JLabel lblKariTorihikiMdl = new JLabel();
  JLabel lblKashiTorihikiMdl = new JLabel();
  /**
   * One element per detail row, indexed 0 to MaxMeisai-1.
   */
  CAcButton[] btnfusen = new CAcButton[MaxMeisai];
  CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
  CAcText[] txtdenno = new CAcText[MaxMeisai];
  CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
  CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
  CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
  CAcKingakuText[] txtzeigaku = new CAcKingakuText[MaxMeisai];
  CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
  /**
   * When trade-balance management is off this array is really a CAcTekiyoText[], so storing a
   * plain CAcRefText in it throws ArrayStoreException. isTorihikiZanKanri() is read once here,
   * while the frame is built, and a later change does not swap the field type.
   */
  CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ?
      new CAcRefText[MaxMeisai] :
      new CAcTekiyoText[MaxMeisai];
  CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ?
      new CAcRefText[MaxMeisai] :
      new CAcTekiyoText[MaxMeisai];

  /**
   * Fields for bottom row A, filled from one record by dispLineBtmA.
   */
  CAcRefText txtDendtBtmA = new CAcRefText();
  CAcRefText txtKariKamokuBtmA = new CAcRefText(true);
  CAcRefText txtKariHkamokuBtmA = new CAcRefText();
  CAcRefText txtKariBumonBtmA = new CAcRefText();
  CAcRefText txtKariTorihikiBtmA = isTorihikiZanKanri() ?
      new CAcRefText() :
      new CAcTekiyoText(1);
  CAcRefText txtKashiKamokuBtmA = new CAcRefText(true);
  CAcRefText txtKashiHkamokuBtmA = new CAcRefText();
  CAcRefText txtKashiBumonBtmA = new CAcRefText();
  CAcRefText txtKashiTorihikiBtmA = isTorihikiZanKanri() ?
      new CAcRefText() :
      new CAcTekiyoText(1);
  CAcRefText txtZeikbnBtmA = new CAcRefText();
  CAcKingakuText txtKingakuBtmA = new CAcKingakuText(14);
  CAcKingakuText txtZeigakuBtmA = new CAcKingakuText(15);
  CAcTekiyoText txtTekiyoBtmA = new CAcTekiyoText(2);

  /**
   * Fields for bottom row B, made editable or read-only and blanked by dispLineBtmB.
   */
  CAcRefText txtDendtBtmB = new CAcRefText();
  CAcRefText txtKariKamokuBtmB = new CAcRefText(true);
  CAcRefText txtKariHkamokuBtmB = new CAcRefText();
  CAcRefText txtKariBumonBtmB = new CAcRefText();
  CAcRefText txtKariTorihikiBtmB = isTorihikiZanKanri() ?
      new CAcRefText() :
      new CAcTekiyoText(1);
  CAcRefText txtKashiKamokuBtmB = new CAcRefText(true);
  CAcRefText txtKashiHkamokuBtmB = new CAcRefText();
  CAcRefText txtKashiBumonBtmB = new CAcRefText();
  CAcRefText txtKashiTorihikiBtmB = isTorihikiZanKanri() ?
      new CAcRefText() :
      new CAcTekiyoText(1);
  CAcRefText txtZeikbnBtmB = new CAcRefText();
  CAcKingakuText txtKingakuBtmB = new CAcKingakuText(14);
  CAcKingakuText txtZeigakuBtmB = new CAcKingakuText(15);
  CAcRefText txtTekiyoBtmB2 = new CAcRefText();
  CAcTekiyoText txtTekiyoBtmB = new CAcTekiyoText(2);

  /**
   * Shows one entry in bottom row A. Every field gets both its text and its reference record, so
   * nothing from an earlier entry survives.
   */
  private void dispLineBtmA(CDenpyoArray.CDenpyoRecTanshiki dentan) {
    boolean vis = false;

    CShiwake kari = dentan.DenLine.Karikata;
    CShiwake kasi = dentan.DenLine.Kashikata;
    if (dentan.DenDate != null) {
      // Closing entries show the period record's display name instead of a formatted date and keep
      // that record as the reference.
      if (dentan.isKessan) {
        CAcNendoInfo.CGatudoRec grec = (CAcNendoInfo.CGatudoRec) getGatsudoRefRec(dentan.
            DenDate);
        txtDendtBtmA.setRefRec(grec);
        txtDendtBtmA.setText(grec.HyojiMeisho);
      }
      else {
        txtDendtBtmA.setRefRec(null);
        txtDendtBtmA.setText(dentan.DenDate.format());
      }
    }
    else {
      txtDendtBtmA.setRefRec(null);
      txtDendtBtmA.setText("");
    }
    if (vis) {
      txtDendtBtmA.setForeground(dentan.isKessan ? CAcConstant.COLOR_RMODECHAR :
                                 CAcConstant.COLOR_MMODECHAR);
    }

    else {
      txtDendtBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
    }

    if (kari.Kamoku != null) {
      txtKariKamokuBtmA.setText(kari.Kamoku.HyojiMeisho);
      txtKariKamokuBtmA.setRefRec(kari.Kamoku);
    }
    else {
      txtKariKamokuBtmA.setText("");
      txtKariKamokuBtmA.setRefRec(null);
    }
    if (kasi.Kamoku != null) {
      txtKashiKamokuBtmA.setText(kasi.Kamoku.HyojiMeisho);
      txtKashiKamokuBtmA.setRefRec(kasi.Kamoku);
    }
    else {
      txtKashiKamokuBtmA.setText("");
      txtKashiKamokuBtmA.setRefRec(null);
    }
    if (kari.Hojokamoku != null) {
      txtKariHkamokuBtmA.setText(kari.Hojokamoku.HyojiMeisho);
      txtKariHkamokuBtmA.setRefRec(kari.Hojokamoku);
    }
    else {
      txtKariHkamokuBtmA.setText("");
      txtKariHkamokuBtmA.setRefRec(null);
    }
    if (kasi.Hojokamoku != null) {
      txtKashiHkamokuBtmA.setText(kasi.Hojokamoku.HyojiMeisho);
      txtKashiHkamokuBtmA.setRefRec(kasi.Hojokamoku);
    }
    else {
      txtKashiHkamokuBtmA.setText("");
      txtKashiHkamokuBtmA.setRefRec(null);
    }
    if (kari.Bumon != null) {
      txtKariBumonBtmA.setText(kari.Bumon.HyojiMeisho);
      txtKariBumonBtmA.setRefRec(kari.Bumon);
    }
    else {
      txtKariBumonBtmA.setText("");
      txtKariBumonBtmA.setRefRec(null);
    }
    if (kasi.Bumon != null) {
      txtKashiBumonBtmA.setText(kasi.Bumon.HyojiMeisho);
      txtKashiBumonBtmA.setRefRec(kasi.Bumon);
    }
    else {
      txtKashiBumonBtmA.setText("");
      txtKashiBumonBtmA.setRefRec(null);
    }
    // With balance management on, the "other" partner keeps its master record but shows the typed
    // text; any other partner shows its master name. With it off, only the typed text is shown and
    // no record is attached.
    if (this.isTorihikiZanKanri()) {
      if (kari.BzTorihiki != null) {
        if (CBzTorihikisakiRec.isSonota(kari.BzTorihiki.ID))
          txtKariTorihikiBtmA.setText(kari.BzTorihikiText);
        else
          txtKariTorihikiBtmA.setText(kari.BzTorihiki.HyojiMeisho);
        txtKariTorihikiBtmA.setRefRec(kari.BzTorihiki);
      } else {
        txtKariTorihikiBtmA.setText("");
        txtKariTorihikiBtmA.setRefRec(null);
      }
    } else {
      txtKariTorihikiBtmA.setText(kari.BzTorihikiText);
      txtKariTorihikiBtmA.setRefRec(null);
    }
    if (this.isTorihikiZanKanri()) {
      if (kasi.BzTorihiki != null) {
        if (CBzTorihikisakiRec.isSonota(kasi.BzTorihiki.ID))
          txtKashiTorihikiBtmA.setText(kasi.BzTorihikiText);
        else
          txtKashiTorihikiBtmA.setText(kasi.BzTorihiki.HyojiMeisho);
        txtKashiTorihikiBtmA.setRefRec(kasi.BzTorihiki);
      } else {
        txtKashiTorihikiBtmA.setText("");
        txtKashiTorihikiBtmA.setRefRec(null);
      }
    } else {
      txtKashiTorihikiBtmA.setText(kasi.BzTorihikiText);
      txtKashiTorihikiBtmA.setRefRec(null);
    }
    CShiwake shiwake = dentan.TanshikiShiwake;
    // A master summary record wins over typed summary text. The text is used only when no record
    // is set.
    if (shiwake.Tekiyo != null) {
      if ( (shiwake.Tekiyo != null) && (!shiwake.Tekiyo.equals(""))) {
        txtTekiyoBtmA.setText(shiwake.Tekiyo.HyojiMeisho);
      }
      else {
        txtTekiyoBtmA.setText("");
      }
      txtTekiyoBtmA.setRefRec(shiwake.Tekiyo);
    }
    else {
      if ( (shiwake.TekiyoText != null) && (!shiwake.TekiyoText.equals(""))) {
        txtTekiyoBtmA.setText(shiwake.TekiyoText);
      }
      else {
        txtTekiyoBtmA.setText("");
      }
      txtTekiyoBtmA.setRefRec(null);
    }

    if (shiwake.ZeiKbn != null) {
      txtZeikbnBtmA.setText(shiwake.ZeiKbn.HyojiMeisho);
      txtZeikbnBtmA.setRefRec(shiwake.ZeiKbn);
    }
    else {
      txtZeikbnBtmA.setText("");
      txtZeikbnBtmA.setRefRec(null);
    }
    // The tax value is set first, then uchizeiDisp is given both the field and the entry.
    txtZeigakuBtmA.setLong(shiwake.Shohizei);
    uchizeiDisp(txtZeigakuBtmA, shiwake);

    txtKingakuBtmA.setLong(shiwake.Kingaku);
  }

  private void dispLineBtmB() {
    // ExecMode 3 makes every bottom-B field read-only. The fields are then blanked either way.
    boolean vis = ExecMode != 3;
    txtDendtBtmB.setEditable(vis);
    txtKariKamokuBtmB.setEditable(vis);
    txtKariHkamokuBtmB.setEditable(vis);
    txtKariBumonBtmB.setEditable(vis);
    txtKariTorihikiBtmB.setEditable(vis);
    txtKashiKamokuBtmB.setEditable(vis);
    txtKashiHkamokuBtmB.setEditable(vis);
    txtKashiBumonBtmB.setEditable(vis);
    txtKashiTorihikiBtmB.setEditable(vis);
    txtZeikbnBtmB.setEditable(vis);
    txtKingakuBtmB.setEditable(vis);
    txtZeigakuBtmB.setEditable(vis);
    txtTekiyoBtmB2.setEditable(vis);
    txtTekiyoBtmB.setEditable(vis);

    blankEachItemsBtmB();

  }

  protected void dispBlankLine(int i, CDenpyoArray.CDenpyoRecTanshiki ds) {
    // Clearing first resets the icon to index 0, which the branch below may replace. Layout runs
    // last, so it applies to the freshly filled row.
    blankEachItems(i); //カラッポクリア
    // Only the first detail line's sticky note sets the row icon. A record with no detail lines
    // throws here.
    CFusenRec fsn = ( (CDenpyoLine) ds.Meisai.elementAt(0)).Fusen;
    if (fsn == null || fsn.Style <= -1) {
      btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN_S[0]);
    }
    else {
      if (fsn.Style > -1) {
        int idx = fsn.Style;
        // Style 0 maps to icon index 2, Style 1 to index 3, and so on. Index 1 is never chosen
        // here, and IMAGE_FUSEN_S needs at least Style + 3 entries.
        btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN_S[idx + 2]);
      }
    }

    dispMeisaiCheck(i, ds);

    //ここで表示・非表示やサイズ・座標の調整をする

    setVisibleByMode(i);

  }

  /**
   * Moves and resizes row i together with the shared header labels. The labels get the same values
   * for every row, so calling this per row is harmless. The debit account field is never moved;
   * lblKariKamokuMdl's x is the anchor.
   */
  private void setVisibleByMode(int i) {
    int wKariKamoku = 0;
    int wKariHkamoku = 0;
    int wKariBumon = 0;
    int wKariTorihiki = 0;
    int wZeiKbn = 0;
    int wTekiyo = 0;

    int xKashiKamoku = 0;
    int xZeiKbn = 0;
    int xKingaku = 0;
    int xTekiyo = 0;

    int xKariHkamoku = 0;
    int xKashiHkamoku = 0;
    int xKariBumon = 0;
    int xKashiBumon = 0;
    int xKariTorihiki = 0;
    int xKashiTorihiki = 0;

    boolean visKariHkamoku = false;
    boolean visKariBumon = false;
    boolean visKariTorihiki = false;
    // Columns are laid out left to right, each starting 2 px after the previous one ends. Credit
    // columns reuse the debit widths. Example for mode 5 with the debit account label at x = L:
    // sub-account at L+80, department at L+128, trading partner at L+176, credit account at L+224,
    // credit sub-account at L+304, credit department at L+352, credit partner at L+400, tax class
    // at L+448, amount at L+492.
    switch (mDspMode) {
      case 1: // 相手科目
        wKariKamoku = 102;
        // Mode 1 example: credit account at L+104, tax class at L+208.
        xKashiKamoku = lblKariKamokuMdl.getX() + wKariKamoku + 2;
        xZeiKbn = xKashiKamoku + wKariKamoku + 2;

        wZeiKbn = 74;
        wTekiyo = 345;
        break;

      case 2: // 相手科目（補助あり）
        visKariHkamoku = true;

        wKariKamoku = 102;
        wKariHkamoku = 102;
        wZeiKbn = 74;
        wTekiyo = 137;

        // Mode 2 example: sub-account at L+104, credit account at L+208, credit sub-account at
        // L+312, tax class at L+416.
        xKariHkamoku = lblKariKamokuMdl.getX() + wKariKamoku + 2;
        xKashiKamoku = xKariHkamoku + wKariHkamoku + 2;
        xKashiHkamoku = xKashiKamoku + wKariKamoku + 2;
        xZeiKbn = xKashiHkamoku + wKariHkamoku + 2;
        break;

      case 3: // 相手科目（補助あり）＋部門
        visKariHkamoku = true;
        visKariBumon = true;

        wKariKamoku = 102;
        wKariHkamoku = 54;
        wKariBumon = 54;
        wZeiKbn = 58;
        wTekiyo = 137;

        xKariHkamoku = lblKariKamokuMdl.getX() + wKariKamoku + 2;
        xKariBumon = xKariHkamoku + wKariHkamoku + 2;
        xKashiKamoku = xKariBumon + wKariBumon + 2;
        xKashiHkamoku = xKashiKamoku + wKariKamoku + 2;
        xKashiBumon = xKashiHkamoku + wKariHkamoku + 2;
        xZeiKbn = xKashiBumon + wKariBumon + 2;
        break;

      case 4: // 相手科目（補助あり）＋取引先
        visKariHkamoku = true;
        visKariTorihiki = true;

        wKariKamoku = 102;
        wKariHkamoku = 54;
        wKariTorihiki = 54;
        wZeiKbn = 58;
        wTekiyo = 137;

        xKariHkamoku = lblKariKamokuMdl.getX() + wKariKamoku + 2;
        xKariTorihiki = xKariHkamoku + wKariHkamoku + 2;
        xKashiKamoku = xKariTorihiki + wKariTorihiki + 2;
        xKashiHkamoku = xKashiKamoku + wKariKamoku + 2;
        xKashiTorihiki = xKashiHkamoku + wKariHkamoku + 2;
        xZeiKbn = xKashiTorihiki + wKariTorihiki + 2;
        break;

      case 5: // 相手科目（補助あり）＋部門＋取引先
        visKariHkamoku = true;
        visKariBumon = true;
        visKariTorihiki = true;

        wKariKamoku = 78;
        wKariHkamoku = 46;
        wKariBumon = 46;
        wKariTorihiki = 46;
        wZeiKbn = 42;
        wTekiyo = 137;

        xKariHkamoku = lblKariKamokuMdl.getX() + wKariKamoku + 2;
        xKariBumon = xKariHkamoku + wKariHkamoku + 2;
        xKariTorihiki = xKariBumon + wKariBumon + 2;
        xKashiKamoku = xKariTorihiki + wKariTorihiki + 2;
        xKashiHkamoku = xKashiKamoku + wKariKamoku + 2;
        xKashiBumon = xKashiHkamoku + wKariHkamoku + 2;
        xKashiTorihiki = xKashiBumon + wKariBumon + 2;
        xZeiKbn = xKashiTorihiki + wKariTorihiki + 2;

        break;

      // A mode outside 1 to 5 leaves every width and x at 0, so those columns collapse to zero
      // width at x 0. Amount, tax and summary then stack from x 2.
      default:
        break;

    }

    // Hidden columns still receive a width and an x below, both 0 in modes that do not use them.
    lblKariHkamokuMdl.setVisible(visKariHkamoku);
    lblKashiHkamokuMdl.setVisible(visKariHkamoku);
    lblKariBumonMdl.setVisible(visKariBumon);
    lblKashiBumonMdl.setVisible(visKariBumon);
    lblKariTorihikiMdl.setVisible(visKariTorihiki);
    lblKashiTorihikiMdl.setVisible(visKariTorihiki);

    txtkarihkamoku[i].setVisible(visKariHkamoku);
    txtkashihkamoku[i].setVisible(visKariHkamoku);
    txtkaribumon[i].setVisible(visKariBumon);
    txtkashibumon[i].setVisible(visKariBumon);
    txtkaritorihiki[i].setVisible(visKariTorihiki);
    txtkashitorihiki[i].setVisible(visKariTorihiki);

    //Size
    lblKariKamokuMdl.setSize(wKariKamoku, lblKariHkamokuMdl.getHeight());
    lblKashiKamokuMdl.setSize(wKariKamoku, lblKashiKamokuMdl.getHeight());
    lblKariHkamokuMdl.setSize(wKariHkamoku, lblKariHkamokuMdl.getHeight());
    lblKashiHkamokuMdl.setSize(wKariHkamoku, lblKashiHkamokuMdl.getHeight());
    lblKariBumonMdl.setSize(wKariBumon, lblKariBumonMdl.getHeight());
    lblKashiBumonMdl.setSize(wKariBumon, lblKashiBumonMdl.getHeight());
    lblKariTorihikiMdl.setSize(wKariTorihiki, lblKariTorihikiMdl.getHeight());
    lblKashiTorihikiMdl.setSize(wKariTorihiki, lblKashiTorihikiMdl.getHeight());
    lblZeikbnMdl.setSize(wZeiKbn, lblZeikbnMdl.getHeight());
    lblTekiyoMdl.setSize(wTekiyo, lblTekiyoMdl.getHeight());

    txtkarikamoku[i].setSize(wKariKamoku, txtkarikamoku[i].getHeight());
    txtkashikamoku[i].setSize(wKariKamoku, txtkashikamoku[i].getHeight());
    txtkarihkamoku[i].setSize(wKariHkamoku, txtkarihkamoku[i].getHeight());
    txtkashihkamoku[i].setSize(wKariHkamoku, txtkashihkamoku[i].getHeight());
    txtkaribumon[i].setSize(wKariBumon, txtkaribumon[i].getHeight());
    txtkashibumon[i].setSize(wKariBumon, txtkashibumon[i].getHeight());
    txtkaritorihiki[i].setSize(wKariTorihiki, txtkaritorihiki[i].getHeight());
    txtkashitorihiki[i].setSize(wKariTorihiki, txtkashitorihiki[i].getHeight());
    txtzeikbn[i].setSize(wZeiKbn, txtzeikbn[i].getHeight());
    txttekiyo[i].setSize(wTekiyo, txttekiyo[i].getHeight());

    //Location
    int wow2 = 2;
    // Amount and tax take their widths from the header labels, and only their positions change per
    // mode.
    xKingaku = xZeiKbn + wZeiKbn + wow2;
    int xZeigaku = xKingaku + lblKingakuMdl.getWidth() + wow2;
    xTekiyo = xZeigaku + lblZeigakuMdl.getWidth() + wow2;

    lblKashiKamokuMdl.setLocation(xKashiKamoku, lblKashiKamokuMdl.getY());
    lblKariHkamokuMdl.setLocation(xKariHkamoku, lblKariHkamokuMdl.getY());
    lblKashiHkamokuMdl.setLocation(xKashiHkamoku, lblKashiHkamokuMdl.getY());
    lblKariBumonMdl.setLocation(xKariBumon, lblKariBumonMdl.getY());
    lblKashiBumonMdl.setLocation(xKashiBumon, lblKashiBumonMdl.getY());
    lblKariTorihikiMdl.setLocation(xKariTorihiki, lblKariTorihikiMdl.getY());
    lblKashiTorihikiMdl.setLocation(xKashiTorihiki, lblKashiTorihikiMdl.getY());
    lblZeikbnMdl.setLocation(xZeiKbn, lblZeikbnMdl.getY());
    lblKingakuMdl.setLocation(xKingaku, lblKingakuMdl.getY());
    lblZeigakuMdl.setLocation(xZeigaku, lblZeigakuMdl.getY());
    lblTekiyoMdl.setLocation(xTekiyo, lblTekiyoMdl.getY());

    txtkashikamoku[i].setLocation(xKashiKamoku, txtkashikamoku[i].getY());
    txtkarihkamoku[i].setLocation(xKariHkamoku, txtkarihkamoku[i].getY());
    txtkashihkamoku[i].setLocation(xKashiHkamoku, txtkashihkamoku[i].getY());

    txtkaribumon[i].setLocation(xKariBumon, txtkaribumon[i].getY());
    txtkashibumon[i].setLocation(xKashiBumon, txtkashibumon[i].getY());
    txtkaritorihiki[i].setLocation(xKariTorihiki, txtkaritorihiki[i].getY());
    txtkashitorihiki[i].setLocation(xKashiTorihiki, txtkashitorihiki[i].getY());
    txtzeikbn[i].setLocation(xZeiKbn, txtzeikbn[i].getY());
    txtkingaku[i].setLocation(xKingaku, txtkingaku[i].getY());
    txtzeigaku[i].setLocation(xZeigaku, txtzeigaku[i].getY());
    txttekiyo[i].setLocation(xTekiyo, txttekiyo[i].getY());

  }

  /**
   * Resets row i to empty: default icon, no references, empty text and zero amounts. i must be in
   * 0 to MaxMeisai-1.
   */
  protected void blankEachItems(int i) {
    btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN_S[0]);
    txtdendt[i].setRefRec(null);
    txtdendt[i].setText("");
    txtdenno[i].setForeground(CAcConstant.COLOR_RMODECHAR);
    txtdenno[i].setText("");
    txtkarikamoku[i].setText("");
    txtkarikamoku[i].setRefRec(null);
    txtkarihkamoku[i].setText("");
    txtkarihkamoku[i].setRefRec(null);
    txtkaribumon[i].setText("");
    txtkaribumon[i].setRefRec(null);
    txtkashikamoku[i].setText("");
    txtkashikamoku[i].setRefRec(null);
    txtkashihkamoku[i].setText("");
    txtkashihkamoku[i].setRefRec(null);
    txtkashibumon[i].setText("");
    txtkashibumon[i].setRefRec(null);
    txttekiyo[i].setText("");
    txttekiyo[i].setRefRec(null);
    txtzeikbn[i].setText("");
    txtzeikbn[i].setRefRec(null);
    txtkingaku[i].setLong(0L);
    txtzeigaku[i].setLong(0L);
    txtkaritorihiki[i].setText("");
    txtkaritorihiki[i].setRefRec(null);
    txtkashitorihiki[i].setText("");
    txtkashitorihiki[i].setRefRec(null);
  }

}
