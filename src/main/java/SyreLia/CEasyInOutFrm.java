/*
 * Edits one fiscal year's purchase-and-payment or sale-and-receipt transactions for a single
 * cash-side account picked in the header. Picking that account loads the matching records into
 * MyArray, whose list backs a scrolling grid of date, counterparty, amount and memo rows.
 * Confirming a cell writes into its record, marks it changed and keeps one blank row at the end
 * for new input. Deleting a row queues a stored record in DeletedRecs; F8 checks the rows, writes
 * the deletions and then the new and updated records, and reloads. F4 and F5 open history and
 * breakdown windows whose results are copied back into the current row.
 */
package SyreLia;

import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.SyreLiaEvent;

import AcData.CAcNendoInfo;
import AcData.CEasyAplArray;
import AcData.CEasyKamoku;
import AcData.CEasyRec;
import AcData.CRefTables;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.CTorihikiBunruiRec;
import AcData.CTorihikisakiRec;
import AcData.CZeiKbnRec;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelTorihikiBunrui;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CAcRec;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CSelDate;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * <p>Description: かんたんシリーズで、売上と入金・購入と支払の登録を行う画面の親クラス。
 * 見出しで入金元（出金元）の科目を指定し、明細で日付・相手先・金額・摘要を入力する。
 * 画面の種別（0:購入と支払、1:売上と入金）と項目名は子クラスで指定する。</p>
 */
public class CEasyInOutFrm extends CSyreLiaFrm
{
  /** 画面の種別 0:購入と支払 1:売上と入金 */
  protected int InOutMode;
  /** 親画面から渡された配列（メニューから起動した場合は null） */
  protected CEasyAplArray AplArray;
  /** 明細の表示行数 */
  protected int MaxMeisai = 10;

  /** 画面の配列（AplArray が渡されなければ自前） */
  protected CEasyAplArray MyArray;
  /** 削除した取引（登録時に削除として書き込む） */
  protected Vector<CEasyRec> DeletedRecs = new Vector<CEasyRec>();
  /** 見出しの入金元（出金元）と、それを収支の科目に持つ取引分類 */
  protected CEasyKamoku HeaderKamoku;
  /**
   * Trade category that owns HeaderKamoku; settxtHeaderKamoku always sets it together with
   * HeaderKamoku, looked up in HeaderBunruiMap by the choice's composite ID.
   */
  protected CTorihikiBunruiRec HeaderBunrui;
  /** 表示する期間（今年度の期首から期末） */
  protected CDateRec HeaderSttDate;
  /**
   * Inclusive end of the period; dates typed into the grid are parsed against HeaderSttDate and
   * this bound.
   */
  protected CDateRec HeaderEndDate;
  /**
   * Fiscal-year source for the period bounds and for the date check in finalCheck.
   */
  protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
  //見出しの選択肢（取引分類の収支の科目）とその取引分類
  private CRefArray HeaderKamokuArray = new CRefArray();
  /**
   * Keyed by the composite "category:account" ID built in setRefArrays, so each header choice maps
   * back to the category it came from.
   */
  private HashMap HeaderBunruiMap = new HashMap();

  /**
   * Layout is absolute (null layout); pnlFG holds a header sub-panel, a caption strip and the body
   * sub-panel whose rows are 22 pixels apart.
   */
  JPanel contentPane;
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlBdMeisho = new CFieldGroupSub();
  CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();

  JLabel lblH1 = new JLabel();
  CAcRefText txtHeaderKamoku = new CAcRefText(true);
  JLabel lblB1 = new JLabel();
  JLabel lblB2 = new JLabel();
  JLabel lblB3 = new JLabel();
  JLabel lblB4 = new JLabel();

  /**
   * Sized by MaxMeisai, which is initialised earlier in declaration order, so each array has 10
   * slots; jbInit creates only slot 0, and dispContents and setTorihikisakiPopup skip slots that
   * are still null.
   */
  CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
  CAcRefText[] txttorihikisaki = new CAcRefText[MaxMeisai];
  CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
  CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];

  /**
   * メニューから起動
   * @param mode 画面の種別
   */
  public CEasyInOutFrm(int mode) throws CAcInstanceException
  {
    try {
      // Menu start passes no parent array, so the screen creates and later terminates its own.
      initFrm(mode, null);
    }
    catch (CAcException e) {
      // Wrapped so this constructor only reports instance-creation failures.
      throw new CAcInstanceException(e);
    }
  }

  /**
   * 親画面から起動
   * @param mode 画面の種別
   * @param aplarray 親画面の配列
   */
  public CEasyInOutFrm(int mode, CEasyAplArray aplarray) throws CAcException
  {
    // Unlike the menu constructor, a CAcException from setup reaches the caller unwrapped.
    initFrm(mode, aplarray);
  }

  private void initFrm(int mode, CEasyAplArray aplarray) throws CAcException
  {
    InOutMode = mode;
    AplArray = aplarray;
    // A parent's array is shared, so records read here are the parent's records; IsMyArray decides
    // in dispose whether this screen terminates the array.
    MyArray = (aplarray != null) ? aplarray : new CEasyAplArray(COperationInfo.getPgID(this));
    IsMyArray = (aplarray == null);
    HeaderSttDate = NendoInfo.getCurrentNendo().getKishu();
    HeaderEndDate = NendoInfo.getCurrentNendo().getKimatsu();
    // Needed so processWindowEvent receives the window-closing event and routes it through the F12
    // check.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      // Builds the components first; pnlFG.setup then runs on the finished panel tree.
      jbInit();
      pnlFG.setup();
    }
    catch (CAcException e) {
      // Data-layer errors during setup propagate to the constructors.
      throw e;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected void jbInit() throws Exception
  {
    // extendstoW1024 and extendstoH768 widen the frame for larger screens; the inner sub-panels
    // keep a fixed width of 800.
    setSize(new Dimension(800 + extendstoW1024, 600 + extendstoH768));
    contentPane = (JPanel) getContentPane();
    contentPane.setLayout(null);
    contentPane.setBackground(CAcConstantChobo.COLOR_PNL1);
    pnlFG.setLayout(null);
    pnlFG.setBounds(new Rectangle(0, 0, 800 + extendstoW1024, 588 + extendstoH768));
    pnlHdFGSub.setLayout(null);
    pnlHdFGSub.setBounds(new Rectangle(0, 45, 800, 35));
    pnlBdMeisho.setLayout(null);
    pnlBdMeisho.setBounds(new Rectangle(0, 80, 800, 22));
    pnlBdFGSub.setLayout(null);
    // Body height is one 22-pixel row per detail line plus 4, so 10 rows give 224 pixels.
    pnlBdFGSub.setBounds(new Rectangle(0, 102, 800, 22 * MaxMeisai + 4));

    setLabel(lblH1, "", 15, 5, 70);
    txtHeaderKamoku.setBounds(new Rectangle(85, 5, 150, 21));
    setLabel(lblB1, "日付", 15, 0, 80);
    setLabel(lblB2, "", 96, 0, 200);
    setLabel(lblB3, "金額", 297, 0, 120);
    setLabel(lblB4, "摘要", 418, 0, 300);
    txtdendt[0] = new CAcRefText();
    txtdendt[0].setBounds(new Rectangle(15, 0, 80, 21));
    // F4 は画面の処理（履歴）へ渡す
    txttorihikisaki[0] = new CAcRefText(true);
    txttorihikisaki[0].setBounds(new Rectangle(96, 0, 200, 21));
    txtkingaku[0] = new CAcKingakuText(14);
    txtkingaku[0].setBounds(new Rectangle(297, 0, 120, 21));
    txttekiyo[0] = new CAcTekiyoText(1);
    txttekiyo[0].setBounds(new Rectangle(418, 0, 300, 21));
    pnlFG.setBodyInterval(22);

    contentPane.add(pnlFG, null);
    pnlFG.add(pnlHdFGSub, null);
    pnlHdFGSub.add(lblH1, null);
    pnlHdFGSub.add(txtHeaderKamoku, null);
    pnlFG.add(pnlBdMeisho, null);
    pnlBdMeisho.add(lblB1, null);
    pnlBdMeisho.add(lblB2, null);
    pnlBdMeisho.add(lblB3, null);
    pnlBdMeisho.add(lblB4, null);
    pnlFG.add(pnlBdFGSub, null);
    // Whole arrays are added; only the row-0 fields exist at this point.
    pnlBdFGSub.add(txtdendt, null);
    pnlBdFGSub.add(txttorihikisaki, null);
    pnlBdFGSub.add(txtkingaku, null);
    pnlBdFGSub.add(txttekiyo, null);
    pnlFunctionBtn.setBackground(CAcConstantChobo.COLOR_PNL2);
    pnlFG.setBackColor(null, CAcConstantChobo.COLOR_BODY1, 1, 0);

    // The popup lists must exist before setEntryFrmItems registers the header and row fields and
    // before the base jbInit runs.
    setRefArrays();
    setEntryFrmItems(pnlFG, MaxMeisai, 1, txtHeaderKamoku, txtdendt);
    super.jbInit();
    HasPrintLink = true;
    IsMeiDeleteEnabled = true;
    // Called while nothing is loaded, so every row is blanked unless IsHyoji is already set.
    dispContents(0);
  }

  //ラベルの設定
  private void setLabel(JLabel lbl, String text, int x, int y, int w)
  {
    lbl.setText(text);
    lbl.setFont(CAcConstant.FONT_BODYLITERAL);
    lbl.setHorizontalAlignment(SwingConstants.CENTER);
    lbl.setBounds(new Rectangle(x, y, w, 21));
  }

  /**
   * 入力欄に参照配列をセットする：見出しは処理種別の取引分類の収支（入金元・出金元）の科目、
   * 明細の相手先は取引先（購入と支払は購入先、売上と入金は得意先）
   */
  protected void setRefArrays()
  {
    // Rebuilt from scratch, so calling this again does not duplicate choices.
    HeaderKamokuArray = new CRefArray();
    HeaderBunruiMap.clear();
    CRefArray bunrui = CRefTables.getTorihikiBunrui(InOutMode);
    for (int i = 0; bunrui != null && i < bunrui.size(); i++) {
      CTorihikiBunruiRec b = (CTorihikiBunruiRec) bunrui.get(i);
      // setup is run before Shushi is read, so the cash-side accounts are filled in for each
      // category.
      b.setup();
      for (int j = 0; j < b.Shushi.size(); j++) {
        // A clone is changed below, so the ID and display name rewritten here stay off the
        // category's own account entry.
        CEasyKamoku ek = (CEasyKamoku) ((CEasyKamoku) b.Shushi.get(j)).clone();
        if (ek.HyojiMeisho == null || ek.HyojiMeisho.equals("")) {
          // Falls back to the sub-account's display name, else the account's, when the entry has
          // none of its own.
          ek.HyojiMeisho = (ek.Hojokamoku != null) ? ek.Hojokamoku.HyojiMeisho : ek.Kamoku.HyojiMeisho;
        }
        // 同じ科目を持つ取引分類が複数あっても選択肢を分ける
        ek.ID = b.ID + ":" + ek.ID;
        HeaderKamokuArray.add(ek);
        HeaderBunruiMap.put(ek.ID, b);
      }
    }
    // The header list carries no date filter (null date).
    txtHeaderKamoku.setPopupList(new CPopupRefSortList(this, HeaderKamokuArray, (CDateRec) null));
    setTorihikisakiPopup();
  }

  //明細の相手先欄の参照リスト
  private void setTorihikisakiPopup()
  {
    // Counterparty list by type: suppliers for purchase mode, customers for sales mode; a null
    // table leaves the fields with no popup.
    CRefArray tori = CRefTables.getTorihikisaki(getTorihikisakiType());
    for (int i = 0; i < MaxMeisai; i++) {
      if (txttorihikisaki[i] != null) {
        txttorihikisaki[i].setPopupList(tori == null ? null : new CPopupRefSortList(this, tori, (CDateRec) null));
      }
    }
  }

  /**
   * 相手先の取引先の種別（0:得意先 1:購入先）
   */
  protected int getTorihikisakiType()
  {
    // Maps mode 0 (purchase) to type 1 and any other mode to type 0.
    return (InOutMode == 0) ? 1 : 0;
  }

  /**
   * 見出しの入金元（出金元）をセットする
   */
  protected void settxtHeaderKamoku(CEasyKamoku ek)
  {
    // Passing null clears the field, HeaderKamoku and HeaderBunrui together.
    txtHeaderKamoku.setRefRec(ek);
    txtHeaderKamoku.setText(ek == null ? "" : ek.HyojiMeisho);
    HeaderKamoku = ek;
    // The map lookup uses the composite ID, so ek must be one of the choices built by
    // setRefArrays.
    HeaderBunrui = (ek == null) ? null : (CTorihikiBunruiRec) HeaderBunruiMap.get(ek.ID);
  }

  /**
   * 見出しの選択肢の中から、取引分類と科目・補助科目が一致するもの
   */
  protected CEasyKamoku getHeaderKamoku(String bunruiID, String kamokuID, String hojoID)
  {
    for (int i = 0; i < HeaderKamokuArray.size(); i++) {
      CEasyKamoku ek = (CEasyKamoku) HeaderKamokuArray.get(i);
      // Matches the category by the "bunruiID:" prefix of the composite ID; sub-account IDs are
      // compared after null-to-empty and trimming, so null, "" and blanks all count as no
      // sub-account.
      if (ek.ID.startsWith(bunruiID + ":") && ek.KamokuID.equals(kamokuID) && CSjis.AcTrim(nvl(ek.HojokamokuID)).equals(CSjis.AcTrim(nvl(hojoID)))) {
        return ek;
      }
    }
    return null;
  }

  private static String nvl(String s)
  {
    return s == null ? "" : s;
  }

  //空の補助科目IDは null にそろえる（サーバの照合は null 同士で一致）
  private static String hojoID(String id)
  {
    // Keeps the ID unchanged when it has any non-blank character.
    return (id == null || CSjis.AcTrim(id).equals("")) ? null : id;
  }

  /**
   * 見出しの科目の期間の取引を読み込み表示する
   */
  protected JComponent dispData()
  {
    // Without a header account nothing is read; message 8 names the header label and focus returns
    // to the header field.
    if (HeaderKamoku == null) {
      CMsgBox.show(this, 8, lblH1.getText(), getClass().getName());
      return txtHeaderKamoku;
    }
    final CSelInfo selinfo = setSelInfoFromHeader();
    // Kept in MySelInfo, the condition the last read used.
    MySelInfo = selinfo;
    CatchEx = null;
    setStartThread();
    new CAcWait(this, CMessages.getMessage(57), null) {
      public void execute() {
        try {
          // The read runs inside the CAcWait; an error is kept in CatchEx and handled once the
          // wait ends.
          MyArray.read(selinfo);
        }
        catch (CAcException e) {
          CatchEx = e;
        }
      }
    }.go();
    setEndThread();
    // Cleared on both outcomes, so pending deletions from before the reload are dropped.
    DeletedRecs.clear();
    if (CatchEx != null) {
      CMsgBox.show(this, CatchEx);
      // On a failed read the grid is emptied and hidden rather than left showing the previous
      // account.
      MyArray.Recs.clear();
      IsHyoji = false;
      dispContents(0);
      return txtHeaderKamoku;
    }
    // 入力用の空行
    MyArray.Recs.add(createNewRec());
    IsHyoji = true;
    setModified(false);
    // Scrolls so the last rows are visible: with 24 records plus the blank row (25), the top index
    // is 15 and rows 15 to 24 are shown; fewer than 10 give 0.
    dispContents(Math.max(0, MyArray.Recs.size() - MaxMeisai));
    // The returned field, the date of the blank last row, becomes the next focus.
    return txtdendt[getScrIndexReDisp(MyArray.Recs.size() - 1)];
  }

  /**
   * 見出しから検索条件を作る：期間、入金元（出金元）の科目（金種の科目）、取引分類
   */
  protected CSelInfo setSelInfoFromHeader()
  {
    CSelInfo selinfo = new CSelInfo();
    selinfo.SelElements.add(new CSelDate(1, HeaderSttDate, HeaderEndDate));
    CSelKamoku selKamoku = new CSelKamoku();
    // Filters on the header account and its sub-account, with a blank sub-account sent as null.
    selKamoku.add(new CSelHojokamokuRec(HeaderKamoku.KamokuID, hojoID(HeaderKamoku.HojokamokuID)));
    selinfo.SelElements.add(selKamoku);
    CSelTorihikiBunrui selBunrui = new CSelTorihikiBunrui();
    // Needs HeaderBunrui; it is set alongside HeaderKamoku, which dispData checks first.
    selBunrui.add(HeaderBunrui.ID);
    selinfo.SelElements.add(selBunrui);
    return selinfo;
  }

  /**
   * 新規の取引：取引分類は見出しのもの
   */
  protected CEasyRec createNewRec()
  {
    CEasyRec rec = new CEasyRec();
    rec.Status = CAcRec.NEW;
    // A new record starts with no date; isBlank relies on this.
    rec.DenDate = null;
    rec.TorihikiBunruiID = (HeaderBunrui == null) ? null : HeaderBunrui.ID;
    return rec;
  }

  /**
   * 金額を、取引分類の科目（品目）と見出しの科目（金種）の一行ずつの仕訳としてセットする
   */
  protected void setKingaku(CEasyRec rec, long kin)
  {
    // Reuses the first existing line of each side, so an account already set on the item line is
    // kept.
    CShiwake hin = rec.Hinmoku.isEmpty() ? new CShiwake() : rec.Hinmoku.get(0);
    if (hin.KamokuID == null && HeaderBunrui != null && HeaderBunrui.Torihiki.size() > 0) {
      // Only an item line with no account takes the category's first trade account.
      setKamoku(hin, (CEasyKamoku) HeaderBunrui.Torihiki.get(0));
    }
    CShiwake kinshu = rec.Kinshu.isEmpty() ? new CShiwake() : rec.Kinshu.get(0);
    // The money side always follows the current header account.
    setKamoku(kinshu, HeaderKamoku);
    // 金額は税込（外税の税区分でも両側の税込金額がそろう）
    hin.setZandaka(kin, true, MyArray.getZeiMarume());
    // Both sides receive the same amount, e.g. 10800 on each, rounded with the array's tax
    // rounding.
    kinshu.setZandaka(kin, true, MyArray.getZeiMarume());
    hin.TekiyoText = rec.TekiyoText;
    kinshu.TekiyoText = rec.TekiyoText;
    // Each side is reduced to one line and the fee is reset, so any extra breakdown lines are
    // dropped.
    rec.Hinmoku.clear();
    rec.Hinmoku.add(hin);
    rec.Kinshu.clear();
    rec.Kinshu.add(kinshu);
    rec.Tesuryo = new CShiwake();
  }

  /**
   * 仕訳に簡易入力の科目（科目・補助科目）をセットする。科目が変われば税区分はその消費税区分
   */
  protected static void setKamoku(CShiwake sw, CEasyKamoku ek)
  {
    // Evaluated before the fields are overwritten; the tax class is reset only when the account or
    // sub-account really changes, so a tax class chosen by hand survives re-entering the amount.
    boolean same = ek != null && ek.KamokuID.equals(sw.KamokuID) && nvl(hojoID(ek.HojokamokuID)).equals(nvl(sw.HojokamokuID));
    sw.KamokuID = (ek == null) ? null : ek.KamokuID;
    sw.Kamoku = (ek == null) ? null : ek.Kamoku;
    sw.HojokamokuID = (ek == null) ? null : hojoID(ek.HojokamokuID);
    // The sub-account object is kept only when a non-blank sub-account ID remains.
    sw.Hojokamoku = (ek == null || sw.HojokamokuID == null) ? null : ek.Hojokamoku;
    if (!same) setZeiKbn(sw);
  }

  /**
   * 仕訳の税区分を科目の消費税区分（補助科目に別の区分があればそれ）にする。今年度が免税か、科目に消費税区分がなければなし
   */
  static void setZeiKbn(CShiwake sw)
  {
    // Tax class source, in order: none if there is no account or it has no tax class at the start
    // of the current year; else the sub-account's non-blank ZeiKbnID; else the account's.
    String id = (sw.Kamoku == null || !sw.Kamoku.hasZeikbn(CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getKishu())) ? null
      : (sw.Hojokamoku != null && !CSjis.AcTrim(nvl(sw.Hojokamoku.ZeiKbnID)).equals("")) ? sw.Hojokamoku.ZeiKbnID : sw.Kamoku.ZeiKbnID;
    // An ID missing from the tax-class table also leaves ZeiKbn and ZeiKbnID null.
    sw.ZeiKbn = (id == null) ? null : (CZeiKbnRec) CRefTables.getZeiKbn().get(id);
    sw.ZeiKbnID = (sw.ZeiKbn == null) ? null : sw.ZeiKbn.ID;
  }

  //空の取引（入力用の行）か
  private static boolean isBlank(CEasyRec rec)
  {
    // Blank means all five input values are empty, including a negative DenpyoCD, which the delete
    // path treats as a record with no stored copy; only such a row is skipped by checking and
    // writing.
    return rec.DenpyoCD < 0 && rec.DenDate == null && rec.TorihikisakiID == null
      && rec.getKingaku() == 0 && (rec.TekiyoText == null || rec.TekiyoText.equals(""));
  }

  /**
   * 指定した明細番号を先頭にして明細を表示する
   */
  protected void dispContents(int n)
  {
    // TopIndex[Bodysu] is the scroll position shared with the base class; getCurrentRec and
    // changed read it back.
    TopIndex[Bodysu] = n;
    for (int i = 0; i < MaxMeisai; i++) {
      if (txtdendt[i] == null) continue;
      int idx = n + i;
      // Screen row i shows record n + i; rows past the end, or every row while nothing is loaded,
      // are blanked.
      if (IsHyoji && idx < MyArray.Recs.size()) {
        dispLine(i, MyArray.Recs.get(idx));
      }
      else {
        blankLine(i);
      }
    }
  }

  //明細一行の表示
  protected void dispLine(int i, CEasyRec rec)
  {
    txtdendt[i].setText(rec.DenDate == null ? "" : rec.DenDate.format());
    txttorihikisaki[i].setRefRec(rec.Torihikisaki);
    txttorihikisaki[i].setText(rec.Torihikisaki == null ? "" : rec.Torihikisaki.HyojiMeisho);
    long kin = rec.getKingaku();
    // A zero amount shows as an empty field rather than 0.
    if (kin == 0) txtkingaku[i].setText("");
    else txtkingaku[i].setLong(kin);
    txttekiyo[i].setText(rec.TekiyoText == null ? "" : rec.TekiyoText);
    // 内訳のある取引の金額は内訳画面で変える
    txtkingaku[i].setAcEditable(rec.Hinmoku.size() <= 1 && rec.Kinshu.size() <= 1
      && (rec.Tesuryo == null || rec.Tesuryo.Kingaku == 0));
  }

  //明細一行のクリア
  protected void blankLine(int i)
  {
    txtdendt[i].setText("");
    txttorihikisaki[i].setRefRec(null);
    txttorihikisaki[i].setText("");
    txtkingaku[i].setText("");
    // Cleared rows are made editable again, undoing the lock set by dispLine.
    txtkingaku[i].setAcEditable(true);
    txttekiyo[i].setText("");
  }

  //現在行の取引
  protected CEasyRec getCurrentRec()
  {
    // Null when nothing is loaded, no row is current, or the current row is below the last record.
    if (!IsHyoji || CurrentIndex < 0) return null;
    int idx = TopIndex[Bodysu] + CurrentIndex;
    return (idx < MyArray.Recs.size()) ? MyArray.Recs.get(idx) : null;
  }

  /**
   * フォーカス取得時：参照欄の参照リストをセットし直す
   */
  protected void onFocusGetShori(SyreLiaEvent e)
  {
    super.onFocusGetShori(e);
    if (e.Source == txtHeaderKamoku) {
      // The header list is rebuilt on each focus from the current HeaderKamokuArray.
      txtHeaderKamoku.setPopupList(new CPopupRefSortList(this, HeaderKamokuArray, (CDateRec) null));
    }
    else if (e.Source == txttorihikisaki) {
      setTorihikisakiPopup();
    }
  }

  /**
   * 確定時の処理：見出しは表示、明細は取引にセットする
   */
  protected void onConfirmShori(SyreLiaEvent e)
  {
    super.onConfirmShori(e);
    if (e.Source == txtHeaderKamoku) {
      CEasyKamoku ek = (CEasyKamoku) txtHeaderKamoku.getRefRec();
      // Re-confirming the same choice does nothing and keeps any unsaved edits.
      if (ek == HeaderKamoku) return;
      // 明細を表示している時だけ変更の破棄を確かめる
      if (IsHyoji && !assureModify()) {
        settxtHeaderKamoku(HeaderKamoku);
        return;
      }
      settxtHeaderKamoku(ek);
      if (ek == null) {
        MyArray.Recs.clear();
        IsHyoji = false;
        setModified(false);
        dispContents(0);
        return;
      }
      // dispData returns the field that should take focus next.
      NextCompo = dispData();
      return;
    }
    // Below here only body rows of a loaded grid are handled, and only rows that map to an
    // existing record.
    if (e.Index < 0 || !IsHyoji) return;
    int idx = TopIndex[Bodysu] + e.Index;
    if (idx >= MyArray.Recs.size()) return;
    CEasyRec rec = MyArray.Recs.get(idx);
    // Taken before the edit so changed can tell that a blank last row has just been filled.
    boolean wasBlank = isBlank(rec);
    if (e.Source == txtdendt) {
      String s = CSjis.AcTrim(txtdendt[e.Index].getText());
      // An empty date becomes null, which puts the row back toward blank; otherwise the text is
      // parsed against the period bounds.
      rec.DenDate = s.equals("") ? null : new CDateRec(s, HeaderSttDate, HeaderEndDate);
    }
    else if (e.Source == txttorihikisaki) {
      CTorihikisakiRec tori = (CTorihikisakiRec) txttorihikisaki[e.Index].getRefRec();
      rec.Torihikisaki = tori;
      rec.TorihikisakiID = (tori == null) ? null : tori.ID;
    }
    else if (e.Source == txtkingaku) {
      // Rebuilds both journal sides from the typed amount.
      setKingaku(rec, txtkingaku[e.Index].getLong());
    }
    else if (e.Source == txttekiyo) {
      rec.TekiyoText = txttekiyo[e.Index].getText();
      // The memo is copied to every line on both sides, not only the first.
      for (int i = 0; i < rec.Hinmoku.size(); i++) rec.Hinmoku.get(i).TekiyoText = rec.TekiyoText;
      for (int i = 0; i < rec.Kinshu.size(); i++) rec.Kinshu.get(i).TekiyoText = rec.TekiyoText;
    }
    else {
      // Other fields leave the record unchanged and unmarked.
      return;
    }
    changed(rec, idx, wasBlank);
  }

  //取引を変更したときの状態と、最終行なら新しい空行
  private void changed(CEasyRec rec, int idx, boolean wasBlank)
  {
    // A loaded record becomes UPDATE; NEW stays NEW so it is still written as an addition.
    if (rec.Status == CAcRec.OLD) rec.Status = CAcRec.UPDATE;
    // Keeps one blank row at the end: with records 0 to 2 and row 2 blank, entering a date on row
    // 2 adds row 3.
    if (wasBlank && !isBlank(rec) && idx == MyArray.Recs.size() - 1) {
      MyArray.Recs.add(createNewRec());
    }
    setModified(true);
    // Redraws at the same scroll position.
    dispContents(TopIndex[Bodysu]);
  }

  /**
   * 登録前のチェック。エラーがあれば欄にフォーカスを移しメッセージを出して false。
   */
  protected boolean finalCheck()
  {
    for (int i = 0; i < MyArray.Recs.size(); i++) {
      CEasyRec rec = MyArray.Recs.get(i);
      if (isBlank(rec)) continue;
      // Unchanged loaded records are not rechecked.
      if (rec.Status != CAcRec.NEW && rec.Status != CAcRec.UPDATE) continue;
      int err = 0;
      JComponent[] field = txtdendt;
      String item = "";
      // Checks run in order and the first failure wins: missing date, invalid date, date outside
      // the open years, missing counterparty, zero amount, then no item account.
      if (rec.DenDate == null) {
        err = 4;
      }
      else if (rec.DenDate.checkDate() != 0) {
        err = 3;
      }
      else if ((err = NendoInfo.checkDenDate(rec.DenDate)) != 0) {
      }
      else if (rec.TorihikisakiID == null) {
        err = 8; field = txttorihikisaki; item = lblB2.getText();
      }
      else if (rec.getKingaku() == 0) {
        err = 7; field = txtkingaku; item = lblB3.getText();
      }
      else if (rec.Hinmoku.get(0).KamokuID == null) {
        err = 9; field = txtkingaku; item = "科目";
      }
      if (err != 0) {
        // Maps the record index to its screen row so the failing field can take focus.
        int row = getScrIndexReDisp(i);
        field[row].requestFocus();
        CMsgBox.show(this, err, item, getClass().getName());
        return false;
      }
    }
    return true;
  }

  /**
   * 登録（F8）。Shift+F8 は明細の削除。
   */
  protected void btnF8_actionPerformed(ActionEvent e)
  {
    if (IsShiftPressed) {
      // With Shift held, the base handler runs instead of registration.
      super.btnF8_actionPerformed(e);
      return;
    }
    clearSelectedLine();
    if (!IsHyoji) return;
    if (!finalCheck()) return;
    // Message 51 asks OK or Cancel; Cancel writes nothing and returns focus.
    if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
      getCurrentCompo().requestFocus();
      return;
    }
    CatchEx = null;
    setWaitCursor();
    new CAcWait(this, CMessages.getMessage(58), null) {
      public void execute() {
        try {
          registerRecs();
        }
        catch (CAcException ce) {
          CatchEx = ce;
        }
      }
    }.go();
    setNormalCursor();
    // On failure the grid is not reloaded, so unsaved edits stay on screen.
    if (CatchEx != null) {
      CMsgBox.show(this, CatchEx);
      getCurrentCompo().requestFocus();
      return;
    }
    setModified(false);
    // Reloading discards the rows and re-adds a blank row, so focus goes to that last row's date.
    dispData();
    txtdendt[getScrIndexReDisp(MyArray.Recs.size() - 1)].requestFocus();
  }

  //削除した取引と、追加・変更した取引をサーバへ書き込む
  private void registerRecs() throws CAcException
  {
    // Deletions go first; each is removed from the queue only after its write succeeds, so a
    // failure leaves the unwritten ones queued.
    while (!DeletedRecs.isEmpty()) {
      MyArray.write(DeletedRecs.get(0));
      DeletedRecs.remove(0);
    }
    for (int i = 0; i < MyArray.Recs.size(); i++) {
      CEasyRec rec = MyArray.Recs.get(i);
      if (isBlank(rec)) continue;
      if (rec.Status != CAcRec.NEW && rec.Status != CAcRec.UPDATE) continue;
      MyArray.write(rec);
      // Set right after each write, so after a partial failure the records already written are not
      // written again.
      rec.Status = CAcRec.OLD;
    }
  }

  /**
   * 明細の削除（Shift+F8）：現在行の取引を削除する（登録で反映）
   */
  protected void btnF8_actionPerformed()
  {
    CEasyRec rec = getCurrentRec();
    if (rec == null || isBlank(rec)) return;
    // Removed from the grid at once; only a stored record (DenpyoCD >= 0) is queued for deletion,
    // and an unsaved one is simply dropped.
    MyArray.Recs.remove(rec);
    if (rec.DenpyoCD >= 0) {
      rec.Status = CAcRec.DELETE;
      DeletedRecs.add(rec);
    }
    setModified(true);
    // Keeps the top index within range: with 12 records left and top 5, the top becomes min(5, 12
    // - 10) = 2.
    dispContents(Math.max(0, Math.min(TopIndex[Bodysu], MyArray.Recs.size() - MaxMeisai)));
    getCurrentCompo().requestFocus();
  }

  /**
   * 相手先欄では取引先の履歴（この取引先の取引）から選んで行に写す。それ以外は親の処理。
   */
  protected void btnF4_actionPerformed(ActionEvent e)
  {
    // A null event (a call from code) opens the history regardless of the Shift state.
    if (CurrentField == txttorihikisaki && CurrentIndex >= 0 && (e == null || !IsShiftPressed)) {
      showRireki(CurrentIndex);
    }
    else if (CurrentField == txttekiyo && CurrentIndex >= 0) {
      showTekiyo(txttekiyo[CurrentIndex], txttekiyo[CurrentIndex].getText(), null, null, null, null);
    }
    else {
      super.btnF4_actionPerformed(e);
    }
  }

  /**
   * 履歴の一覧：行の取引先の取引（新しいものから）を示し、選んだ取引の内容を行に写す
   */
  protected void showRireki(int row)
  {
    CEasyRec rec = getCurrentRec();
    CTorihikisakiRec tori = (CTorihikisakiRec) txttorihikisaki[row].getRefRec();
    if (rec == null || tori == null) return;
    Vector<CEasyRec> rireki = new Vector<CEasyRec>();
    // Walks from the end of the list to the front, so later records come first; only stored
    // records of the same counterparty other than the current row are offered.
    for (int i = MyArray.Recs.size() - 1; i >= 0; i--) {
      CEasyRec r = MyArray.Recs.get(i);
      if (r != rec && r.DenpyoCD >= 0 && tori.ID.equals(r.TorihikisakiID)) rireki.add(r);
    }
    // With no history nothing opens.
    if (rireki.isEmpty()) return;
    CEasyRec sel = new CEasyRirekiDlg(this, txttorihikisaki[row], rireki.toArray(new CEasyRec[rireki.size()])).showDlg();
    if (sel == null) {
      txttorihikisaki[row].requestFocus();
      return;
    }
    int idx = MyArray.Recs.indexOf(rec);
    boolean wasBlank = isBlank(rec);
    // The row takes its values from a clone of the chosen record rather than the record itself;
    // the row keeps its own date.
    CEasyRec copy = (CEasyRec) sel.clone();
    rec.Torihikisaki = copy.Torihikisaki;
    rec.TorihikisakiID = copy.TorihikisakiID;
    rec.KanriNo = copy.KanriNo;
    rec.TekiyoText = copy.TekiyoText;
    rec.Hinmoku = copy.Hinmoku;
    rec.Kinshu = copy.Kinshu;
    rec.Tesuryo = copy.Tesuryo;
    // The row is marked modified and focus moves to the amount.
    changed(rec, idx, wasBlank);
    txtkingaku[row].requestFocus();
  }

  /**
   * 内訳（F5）：現在行の取引の内訳画面を開き、確定した内訳を行に戻す
   */
  protected void btnF5_actionPerformed(ActionEvent e)
  {
    // 入力中の項目を行に取り込んでから内訳を開く
    pnlFG.fakeFocusLost();
    final CEasyRec rec = getCurrentRec();
    if (rec == null || HeaderKamoku == null) return;
    // Gives a record with no money line one via setKingaku with 0, using the header account.
    if (rec.Kinshu.isEmpty()) setKingaku(rec, 0);
    final CEasyInOutUchiwakeFrm frm;
    try {
      // The breakdown window edits a clone, so cancelling leaves the row untouched.
      CEasyRec work = (CEasyRec) rec.clone();
      frm = (InOutMode == 0) ? (CEasyInOutUchiwakeFrm) new CEasyKounyushiharaiUchiwakeFrm(MyArray, work)
        : new CEasyUriageNyukinUchiwakeFrm(MyArray, work);
    }
    catch (CAcException ex) {
      CMsgBox.show(this, ex);
      return;
    }
    frm.setBunrui(HeaderBunrui, HeaderKamoku);
    frm.addWindowListener(new WindowAdapter() {
      public void windowClosed(WindowEvent we) {
        getCurrentCompo().requestFocus();
        // Nothing is copied unless the breakdown was confirmed.
        if (!frm.isKakutei()) return;
        int idx = MyArray.Recs.indexOf(rec);
        // The record may have been deleted from the grid while the window was open.
        if (idx < 0) return;
        boolean wasBlank = isBlank(rec);
        short status = rec.Status;
        rec.setAll(frm.EasyRec);
        // The status is restored after setAll so a loaded record becomes UPDATE in changed and a
        // new one stays NEW.
        rec.Status = status;
        changed(rec, idx, wasBlank);
      }
    });
    frm.show();
  }

  protected void this_windowOpened(WindowEvent e)
  {
    super.this_windowOpened(e);
    // Focus starts on the header account, which must be chosen before any row can be edited.
    txtHeaderKamoku.requestFocus();
  }

  /**
   * 終了（F12）
   */
  protected void btnF12_actionPerformed(ActionEvent e)
  {
    // Closes only when assureModify allows the unsaved changes to be dropped.
    if (assureModify()) dispose();
  }

  /**
   * キー押下：ファンクションキーと行選択は基底の処理へ
   */
  protected void this_keyPressed(KeyEvent e)
  {
    // Passes 0 and the record count as the range of selectable rows.
    super.this_keyPressed(e, 0, MyArray.Recs.size());
  }

  /**
   * ウィンドウを閉じるときは F12 と同じく確認して閉じる（閉じずに隠すとメニューには起動中のまま）
   */
  protected void processWindowEvent(WindowEvent e)
  {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      // The window's close button takes the same path as F12, so it can be refused.
      btnF12_actionPerformed(null);
    }
    else {
      super.processWindowEvent(e);
    }
  }

  public void dispose()
  {
    // Only an array this screen created is terminated; a parent's array stays usable by the
    // parent.
    if (IsMyArray && MyArray != null) MyArray.terminate();
    super.dispose();
  }
}
