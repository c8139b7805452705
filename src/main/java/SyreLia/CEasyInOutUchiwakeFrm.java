/*
 * A Swing entry frame that edits one CEasyRec in place: header fields, up to MaxMeisai upper rows
 * backed by EasyRec.Hinmoku, the same number of lower rows backed by EasyRec.Kinshu, and a fee
 * line held in EasyRec.Tesuryo. The constructor stores the record and runs jbInit, which places
 * the shared cells and then calls the subclass hooks resetProperties and addComponents; setBunrui
 * must follow to load the choice lists and show the record. Each confirmed cell is written into
 * the record by onConfirmShori, and dispRec then redraws every cell, total and the difference from
 * the record. F8 drops blank rows, checks accounts and a zero difference, sets the flag read by
 * isKakutei and closes; F12 and the window close button go through assureModify instead.
 */
package SyreLia;

import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;

import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.SyreLiaEvent;

import AcData.CAcMotherArray;
import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CEasyKamoku;
import AcData.CEasyRec;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.CTorihikiBunruiRec;
import AcData.CZeiKbnRec;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CKingaku;
import CmData.CRefArray;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;

/**
 * <p>Description: かんたんシリーズの内訳入力画面の親クラス。
 * 一件の取引を、上段の内訳（品目）行と下段の支払・入金行、手数料に分けて入力する。
 * 見出し・各行の見出しの文言と、部品の配置の違いは子クラスの resetProperties と addComponents で指定する。</p>
 */
public class CEasyInOutUchiwakeFrm extends CSyreLiaFrm
{
  /** 内訳の行数 */
  protected int MaxMeisai = 4;

  /** 親画面の配列 */
  protected CAcMotherArray MotherArray;
  /** 内訳を入力する取引 */
  protected CEasyRec EasyRec;
  /** 取引の取引分類と、親画面の入金元（出金元） */
  protected CTorihikiBunruiRec Bunrui;
  protected CEasyKamoku HeaderKamoku;
  /** 品目・金種の科目の選択肢 */
  private CRefArray HinKamokuArray;
  /**
   * Choice list for the lower rows, built from Bunrui.Shushi, while HinKamokuArray comes from
   * Bunrui.Torihiki. Both stay null until setBunrui runs, and focusing an account cell before then
   * sets no popup list.
   */
  private CRefArray KinKamokuArray;
  /** 確定して閉じたか */
  private boolean Kakutei = false;

  JPanel contentPane;
  /**
   * Root entry group. Its setup() runs in the constructor only after jbInit has placed and
   * registered every item.
   */
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  /**
   * The header group starts at y 45 and is 60 high, so the body group at y 105 sits directly below
   * it. Inside the body, the upper rows take y 10 to 170 and the lower rows take y 180 to 360.
   */
  CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlBdFGSub1 = new CFieldGroupSub();
  CFieldGroupSub pnlBdFGSub2 = new CFieldGroupSub();

  //見出し
  CAcButton btnFusen = new CAcButton();
  CAcRefText txtDendt = new CAcRefText();
  CAcRefText txtTorihikisaki = new CAcRefText();
  CAcText txtKanno = new CAcText(1, 10);
  CAcTekiyoText txtDenpyoTekiyo = new CAcTekiyoText(1);
  CAcRefText txtDenpyoBumon = new CAcRefText();
  JLabel lblA = new JLabel();
  JLabel lblB = new JLabel();
  JLabel lblC = new JLabel();
  JLabel lblD = new JLabel();
  JLabel lblE = new JLabel();

  //内訳（品目）行
  CAcRefText[] txthinkamoku = new CAcRefText[MaxMeisai];
  /**
   * Every row array is sized from MaxMeisai while the field initializers run, after MaxMeisai has
   * been set to 4. A subclass initializer that changes MaxMeisai runs later and does not resize
   * these arrays. jbInit here creates element 0 only, and setBunrui and dispLines use every index
   * below MaxMeisai, so all elements must exist before setBunrui.
   */
  CAcRefText[] txthinhkamoku = new CAcRefText[MaxMeisai];
  CAcKingakuText[] txthinmokukn = new CAcKingakuText[MaxMeisai];
  /**
   * Has the same bounds as txthinzeikbn. setBunrui hides every such combo, so only the reference
   * cell shows.
   */
  CAcCombo[] cmbhinzeikbn = new CAcCombo[MaxMeisai];
  CAcRefText[] txthinzeikbn = new CAcRefText[MaxMeisai];
  CAcKingakuText[] txthinzeikn = new CAcKingakuText[MaxMeisai];
  CAcTekiyoText[] txthintekiyo = new CAcTekiyoText[MaxMeisai];
  CAcRefText[] txthinbumon = new CAcRefText[MaxMeisai];
  JScrollBar bodyScrollBar1 = new JScrollBar();
  CAcText DummyItem = new CAcText();

  //支払・入金行
  CAcRefText[] txtkinkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkinhkamoku = new CAcRefText[MaxMeisai];
  CAcKingakuText[] txtkinshukn = new CAcKingakuText[MaxMeisai];
  CAcCombo[] cmbkinzeikbn = new CAcCombo[MaxMeisai];
  CAcRefText[] txtkinzeikbn = new CAcRefText[MaxMeisai];
  CAcKingakuText[] txtkinzeikn = new CAcKingakuText[MaxMeisai];
  CAcTekiyoText[] txtkintekiyo = new CAcTekiyoText[MaxMeisai];
  CAcRefText[] txtkinbumon = new CAcRefText[MaxMeisai];
  JScrollBar bodyScrollBar2 = new JScrollBar();
  //支払・入金全体の税区分と税額
  CAcCombo cmbKinZeikbn = new CAcCombo();
  CAcRefText txtKinZeikbn = new CAcRefText();
  CAcKingakuText txtKinZeikn = new CAcKingakuText(15);

  //手数料
  CAcKingakuText txtTesukn = new CAcKingakuText(14);
  /**
   * Hidden by setBunrui, like the row combos; txtTesuZeikbn in the same rectangle is used instead.
   */
  CAcCombo cmbTesuZeikbn = new CAcCombo();
  CAcRefText txtTesuZeikbn = new CAcRefText();
  CAcKingakuText txtTesuZeikn = new CAcKingakuText(15);
  CAcTekiyoText txtTesuTekiyo = new CAcTekiyoText(1);
  CAcRefText txtTesuBumon = new CAcRefText();

  //集計欄
  JLabel lbl1 = new JLabel();
  JLabel lbl2 = new JLabel();
  JLabel lbl3 = new JLabel();
  JLabel lbl4 = new JLabel();
  JLabel lbl5 = new JLabel();
  JLabel lbl6 = new JLabel();
  JLabel lbl8 = new JLabel();
  /**
   * dispRec fills these four labels from the sums that dispLines returns: amount, tax, and
   * getZandaka(true).
   */
  JLabel lblHinSumkn = new JLabel();
  JLabel lblHinSumZeikn = new JLabel();
  JLabel lblHinSoukei = new JLabel();
  JLabel lblHinSoukn = new JLabel();
  JLabel lblShiharaiTesuryo = new JLabel();
  JLabel lbl101 = new JLabel();
  JLabel lbl102 = new JLabel();
  JLabel lbl103 = new JLabel();
  JLabel lbl104 = new JLabel();
  JLabel lbl105 = new JLabel();
  JLabel lbl110 = new JLabel();
  JLabel lbl111 = new JLabel();
  JLabel lblKinSumkn = new JLabel();
  JLabel lblKinSumZeikn = new JLabel();
  JLabel lblKinSoukei = new JLabel();
  JLabel lblKinSoukn = new JLabel();
  /**
   * Shows getSagaku of the two section totals and the fee, so it reads zero when F8 would accept.
   */
  JLabel lblSagaku = new JLabel();

  /**
   * コンストラクタ
   * @param motherarray 親画面の配列
   * @param easyrec 内訳を入力する取引
   */
  public CEasyInOutUchiwakeFrm(CAcMotherArray motherarray, CEasyRec easyrec) throws CAcException
  {
    MotherArray = motherarray;
    EasyRec = easyrec;
    // Needed so that processWindowEvent receives the closing event and can route it through F12.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
      pnlFG.setup();
    }
    catch (CAcException e) {
      // CAcException reaches the caller. Any other exception is only printed, and the constructor
      // returns with a frame that may be partly built.
      throw e;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected void jbInit() throws Exception
  {
    // Base size is 800 by 600, widened by the inherited extendstoW1024 and extendstoH768 offsets.
    setSize(new Dimension(800 + extendstoW1024, 600 + extendstoH768));
    contentPane = (JPanel) getContentPane();
    // With no layout manager, every child appears only where its setBounds puts it.
    contentPane.setLayout(null);
    contentPane.setBackground(CAcConstantChobo.COLOR_PNL1);
    pnlFG.setLayout(null);
    pnlFG.setBounds(new Rectangle(0, 0, 800 + extendstoW1024, 588 + extendstoH768));
    pnlHdFGSub.setLayout(null);
    pnlHdFGSub.setBounds(new Rectangle(0, 45, 800, 60));
    pnlBdFGSub.setLayout(null);
    pnlBdFGSub.setBounds(new Rectangle(0, 105, 800, 380));
    pnlBdFGSub1.setLayout(null);
    pnlBdFGSub1.setBounds(new Rectangle(15, 10, 774, 160));
    pnlBdFGSub2.setLayout(null);
    pnlBdFGSub2.setBounds(new Rectangle(15, 180, 774, 180));

    //見出し
    setLabel(lblA, "日付", 15, 5, 60);
    txtDendt.setBounds(new Rectangle(75, 5, 80, 20));
    setLabel(lblB, "取引先", 160, 5, 60);
    txtTorihikisaki.setBounds(new Rectangle(220, 5, 150, 20));
    setLabel(lblC, "管理NO", 375, 5, 60);
    txtKanno.setBounds(new Rectangle(435, 5, 80, 20));
    setLabel(lblD, "摘要", 15, 30, 60);
    txtDenpyoTekiyo.setBounds(new Rectangle(75, 30, 300, 20));
    setLabel(lblE, "部門", 380, 30, 55);
    txtDenpyoBumon.setBounds(new Rectangle(435, 30, 120, 20));
    btnFusen.setText("付箋");
    btnFusen.setBounds(new Rectangle(600, 5, 60, 22));

    //内訳行の見出し
    setLabel(lbl1, "内訳", 5, 0, 100);
    setLabel(lbl2, "科目", 5, 20, 100);
    setLabel(lbl3, "補助科目", 108, 20, 100);
    setLabel(lbl4, "金額", 210, 20, 95);
    setLabel(lbl5, "税区分", 306, 20, 51);
    setLabel(lbl6, "税額", 358, 20, 95);
    setLabel(lbl8, "合計", 108, 114, 102);
    setLabel(lblHinSumkn, "", 211, 114, 95);
    setLabel(lblHinSumZeikn, "", 306, 114, 148);
    setLabel(lblHinSoukei, "総計", 454, 114, 50);
    setLabel(lblHinSoukn, "", 504, 114, 140);
    setLabel(lblShiharaiTesuryo, "手数料", 5, 135, 103);
    // Each cell in a row starts one pixel after the previous one ends: 5+102=107, then 108;
    // 108+101=209, then 210; and so on up to the department cell, which ends at 747 before the
    // scroll bar at 750.
    txthinkamoku[0] = new CAcRefText(true);
    txthinkamoku[0].setBounds(new Rectangle(5, 40, 102, 20));
    txthinhkamoku[0] = new CAcRefText();
    txthinhkamoku[0].setBounds(new Rectangle(108, 40, 101, 20));
    txthinmokukn[0] = new CAcKingakuText(14);
    txthinmokukn[0].setBounds(new Rectangle(210, 40, 95, 20));
    // The combo and the reference cell below share one rectangle.
    cmbhinzeikbn[0] = new CAcCombo();
    cmbhinzeikbn[0].setBounds(new Rectangle(306, 40, 51, 20));
    txthinzeikbn[0] = new CAcRefText();
    txthinzeikbn[0].setBounds(new Rectangle(306, 40, 51, 20));
    txthinzeikn[0] = new CAcKingakuText(15);
    txthinzeikn[0].setBounds(new Rectangle(358, 40, 95, 20));
    txthintekiyo[0] = new CAcTekiyoText(1);
    txthintekiyo[0].setBounds(new Rectangle(454, 40, 190, 20));
    txthinbumon[0] = new CAcRefText();
    txthinbumon[0].setBounds(new Rectangle(645, 40, 102, 20));
    // The height is 20 times MaxMeisai, which gives 80 for four rows of 20 starting at y 40.
    bodyScrollBar1.setBounds(new Rectangle(750, 40, 16, 20 * MaxMeisai));

    //支払・入金行の見出し
    setLabel(lbl101, "", 5, 0, 100);
    setLabel(lbl102, "科目", 5, 20, 100);
    setLabel(lbl103, "補助科目", 108, 20, 100);
    setLabel(lbl104, "金額", 210, 20, 95);
    setLabel(lbl110, "税区分", 306, 20, 51);
    setLabel(lbl111, "税額", 358, 20, 95);
    setLabel(lbl105, "合計", 108, 135, 102);
    setLabel(lblKinSumkn, "", 211, 135, 95);
    setLabel(lblKinSumZeikn, "", 306, 135, 148);
    setLabel(lblKinSoukei, "総計", 454, 135, 50);
    setLabel(lblKinSoukn, "", 504, 135, 140);
    setLabel(lblSagaku, "", 646, 135, 102);
    txtkinkamoku[0] = new CAcRefText(true);
    txtkinkamoku[0].setBounds(new Rectangle(5, 40, 102, 20));
    txtkinhkamoku[0] = new CAcRefText();
    txtkinhkamoku[0].setBounds(new Rectangle(108, 40, 101, 20));
    txtkinshukn[0] = new CAcKingakuText(14);
    txtkinshukn[0].setBounds(new Rectangle(210, 40, 95, 20));
    cmbkinzeikbn[0] = new CAcCombo();
    cmbkinzeikbn[0].setBounds(new Rectangle(306, 40, 51, 20));
    txtkinzeikbn[0] = new CAcRefText();
    txtkinzeikbn[0].setBounds(new Rectangle(306, 40, 51, 20));
    txtkinzeikn[0] = new CAcKingakuText(15);
    txtkinzeikn[0].setBounds(new Rectangle(358, 40, 95, 20));
    txtkintekiyo[0] = new CAcTekiyoText(1);
    txtkintekiyo[0].setBounds(new Rectangle(454, 40, 190, 20));
    txtkinbumon[0] = new CAcRefText();
    txtkinbumon[0].setBounds(new Rectangle(645, 40, 102, 20));
    bodyScrollBar2.setBounds(new Rectangle(750, 40, 16, 20 * MaxMeisai));
    cmbKinZeikbn.setBounds(new Rectangle(306, 135, 51, 20));
    txtKinZeikbn.setBounds(new Rectangle(306, 135, 51, 20));
    txtKinZeikn.setBounds(new Rectangle(358, 135, 95, 20));

    //手数料
    txtTesukn.setBounds(new Rectangle(210, 135, 95, 20));
    cmbTesuZeikbn.setBounds(new Rectangle(306, 135, 51, 20));
    txtTesuZeikbn.setBounds(new Rectangle(306, 135, 51, 20));
    txtTesuZeikn.setBounds(new Rectangle(358, 135, 95, 20));
    txtTesuTekiyo.setBounds(new Rectangle(454, 135, 190, 20));
    txtTesuBumon.setBounds(new Rectangle(645, 135, 102, 20));

    // Subclasses run resetProperties before addComponents, so they can rename and move items
    // before adding them. Items are registered with setEntryFrmItems before super.jbInit runs.
    pnlFG.setBodyInterval(20);
    resetProperties();
    addComponents();
    pnlFunctionBtn.setBackground(CAcConstantChobo.COLOR_PNL2);
    setEntryFrmItems(pnlFG, MaxMeisai, 1, txtDendt, txthinkamoku);
    super.jbInit();
  }

  //ラベルの設定
  private void setLabel(JLabel lbl, String text, int x, int y, int w)
  {
    lbl.setText(text);
    lbl.setFont(CAcConstant.FONT_BODYLITERAL);
    lbl.setHorizontalAlignment(SwingConstants.CENTER);
    // Every label is 20 high, centred, and uses the body font.
    lbl.setBounds(new Rectangle(x, y, w, 20));
  }

  /**
   * タイトルと各項目の表示名・配置を設定する（子クラスで指定）
   */
  public void resetProperties()
  {
  }

  /**
   * パネルにエントリ項目を追加する（子クラスで指定）
   */
  public void addComponents()
  {
  }

  /**
   * 取引の取引分類と親画面の見出しの科目をセットし、取引を表示する
   * @param bunrui 取引分類（品目・金種の科目の選択肢、手数料の科目）
   * @param headerKamoku 親画面の入金元（出金元）
   */
  public void setBunrui(CTorihikiBunruiRec bunrui, CEasyKamoku headerKamoku)
  {
    Bunrui = bunrui;
    HeaderKamoku = headerKamoku;
    // A null bunrui gives empty choice lists, because toRefArray accepts a null list.
    HinKamokuArray = toRefArray(bunrui == null ? null : bunrui.Torihiki);
    KinKamokuArray = toRefArray(bunrui == null ? null : bunrui.Shushi);
    // 税区分は参照欄で税区分の表から選ぶ（仕訳入力と同じ）。同じ位置の選択欄は幅が狭く名称が読めないので使わない
    for (int i = 0; i < MaxMeisai; i++) {
      cmbhinzeikbn[i].setVisible(false);
      cmbkinzeikbn[i].setVisible(false);
      // The sub-account cell is not editable because it follows the chosen account choice. The tax
      // amount cells are not editable because dispRec fills them from Shohizei, which setKingaku
      // works out.
      txthinhkamoku[i].setAcEditable(false);
      txtkinhkamoku[i].setAcEditable(false);
      txthinzeikn[i].setAcEditable(false);
      txtkinzeikn[i].setAcEditable(false);
    }
    cmbTesuZeikbn.setVisible(false);
    txtTorihikisaki.setAcEditable(false);
    txtTesuZeikn.setAcEditable(false);
    // The fee amount can be typed only when a fee account ID is set. The txtTesukn branch of
    // onConfirmShori reads Bunrui, so it can only be reached when a Bunrui exists.
    txtTesukn.setAcEditable(bunrui != null && bunrui.TesuryoKamokuID != null && !bunrui.TesuryoKamokuID.equals(""));
    dispRec();
  }

  //簡易入力の科目の並びを参照配列に（表示名称がなければ科目・補助科目の名称）
  private static CRefArray toRefArray(Vector list)
  {
    CRefArray ret = new CRefArray();
    for (int i = 0; list != null && i < list.size(); i++) {
      CEasyKamoku ek = (CEasyKamoku) list.get(i);
      if (ek.Kamoku == null) continue;
      // Fills a blank display name into the shared choice object itself. It takes the
      // sub-account's name when there is a sub-account, and otherwise the account's name.
      if (ek.HyojiMeisho == null || ek.HyojiMeisho.equals("")) {
        ek.HyojiMeisho = (ek.Hojokamoku != null) ? ek.Hojokamoku.HyojiMeisho : ek.Kamoku.HyojiMeisho;
      }
      ret.add(ek);
    }
    return ret;
  }

  /**
   * 内訳を確定して閉じたか
   */
  public boolean isKakutei()
  {
    // True only after F8 has passed every check; F12 and closing the window leave it false.
    return Kakutei;
  }

  /**
   * フォーカス取得時：参照欄の参照リストをセットする
   */
  protected void onFocusGetShori(SyreLiaEvent e)
  {
    super.onFocusGetShori(e);
    CRefArray arr = null;
    // Row cells report the whole array as e.Source, so these tests compare array identity, and
    // e.Index then picks the row.
    if (e.Source == txthinkamoku) arr = HinKamokuArray;
    else if (e.Source == txtkinkamoku) arr = KinKamokuArray;
    else if (e.Source == txthinbumon || e.Source == txtkinbumon || e.Source == txtTesuBumon || e.Source == txtDenpyoBumon) {
      arr = getValidInpBumonArray(CRefTables.getInpBumon());
    }
    else if (e.Source == txthinzeikbn || e.Source == txtkinzeikbn || e.Source == txtTesuZeikbn) arr = CRefTables.getZeiKbn();
    // Sources with no list, or cells that are not reference cells, get no popup.
    if (arr == null || !(e.Source instanceof CAcRefText || e.Source instanceof CAcRefText[])) return;
    CAcRefText rt = (e.Source instanceof CAcRefText) ? (CAcRefText) e.Source : ((CAcRefText[]) e.Source)[e.Index];
    rt.setPopupList(new CPopupRefSortList(this, arr, (CDateRec) null));
  }

  //行の仕訳（なければ行まで空の仕訳を足す）
  private static CShiwake getLine(Vector<CShiwake> list, int i)
  {
    while (list.size() <= i) list.add(new CShiwake());
    // Pads the list with empty lines up to the row. For example, with size 2 and i 3, two lines
    // are added and index 3 is returned. F8 later removes padding lines that still have no account
    // and a zero amount.
    return list.get(i);
  }

  /**
   * 確定時の処理：各欄を取引にセットする
   */
  protected void onConfirmShori(SyreLiaEvent e)
  {
    super.onConfirmShori(e);
    // Every setKingaku call below uses this rounding setting from the parent array.
    int marume = MotherArray.getZeiMarume();
    if (e.Source == txtDendt) {
      String s = CSjis.AcTrim(txtDendt.getText());
      // A blank date clears DenDate instead of parsing an empty string.
      EasyRec.DenDate = s.equals("") ? null : new CDateRec(s);
    }
    else if (e.Source == txtKanno) {
      EasyRec.KanriNo = txtKanno.getText();
    }
    else if (e.Source == txtDenpyoTekiyo) {
      EasyRec.TekiyoText = txtDenpyoTekiyo.getText();
    }
    else if (e.Source == txtDenpyoBumon) {
      CBumonRec bmn = (CBumonRec) txtDenpyoBumon.getRefRec();
      // The header department is copied to every upper line only. The lower lines and the fee keep
      // their own departments.
      for (int i = 0; i < EasyRec.Hinmoku.size(); i++) setBumon(EasyRec.Hinmoku.get(i), bmn);
    }
    else if (e.Source == txthinkamoku || e.Source == txtkinkamoku) {
      boolean hin = (e.Source == txthinkamoku);
      CAcRefText rt = hin ? txthinkamoku[e.Index] : txtkinkamoku[e.Index];
      CShiwake sw = getLine(hin ? EasyRec.Hinmoku : EasyRec.Kinshu, e.Index);
      CEasyInOutFrm.setKamoku(sw, (CEasyKamoku) rt.getRefRec());
      // Setting the same amount again makes the line recompute its tax under the newly set
      // account.
      sw.setKingaku(sw.Kingaku, marume);
    }
    else if (e.Source == txthinzeikbn || e.Source == txtkinzeikbn) {
      CAcRefText rt = ((CAcRefText[]) e.Source)[e.Index];
      setZeiKbn(getLine(e.Source == txthinzeikbn ? EasyRec.Hinmoku : EasyRec.Kinshu, e.Index), rt, marume);
    }
    else if (e.Source == txtTesuZeikbn) {
      // dispZeiKbn keeps this cell non-editable while Tesuryo is null.
      setZeiKbn(EasyRec.Tesuryo, txtTesuZeikbn, marume);
    }
    else if (e.Source == txthinmokukn) {
      getLine(EasyRec.Hinmoku, e.Index).setKingaku(txthinmokukn[e.Index].getLong(), marume);
    }
    else if (e.Source == txtkinshukn) {
      getLine(EasyRec.Kinshu, e.Index).setKingaku(txtkinshukn[e.Index].getLong(), marume);
    }
    else if (e.Source == txthintekiyo) {
      getLine(EasyRec.Hinmoku, e.Index).TekiyoText = txthintekiyo[e.Index].getText();
    }
    else if (e.Source == txtkintekiyo) {
      getLine(EasyRec.Kinshu, e.Index).TekiyoText = txtkintekiyo[e.Index].getText();
    }
    else if (e.Source == txthinbumon) {
      setBumon(getLine(EasyRec.Hinmoku, e.Index), (CBumonRec) txthinbumon[e.Index].getRefRec());
    }
    else if (e.Source == txtkinbumon) {
      setBumon(getLine(EasyRec.Kinshu, e.Index), (CBumonRec) txtkinbumon[e.Index].getRefRec());
    }
    else if (e.Source == txtTesukn) {
      // The fee line is created when first needed. Its account always comes from Bunrui, so
      // retyping the amount resets it.
      if (EasyRec.Tesuryo == null) EasyRec.Tesuryo = new CShiwake();
      CShiwake tesu = EasyRec.Tesuryo;
      tesu.KamokuID = Bunrui.TesuryoKamokuID;
      tesu.Kamoku = Bunrui.Kamoku;
      tesu.HojokamokuID = (Bunrui.Hojokamoku == null) ? null : Bunrui.TesuryoHojoKamokuID;
      tesu.Hojokamoku = Bunrui.Hojokamoku;
      // The default tax kind is applied only when none is set, so a tax kind the user chose
      // survives a change of amount.
      if (tesu.ZeiKbnID == null) CEasyInOutFrm.setZeiKbn(tesu);
      tesu.setKingaku(txtTesukn.getLong(), marume);
    }
    else if (e.Source == txtTesuTekiyo) {
      if (EasyRec.Tesuryo == null) EasyRec.Tesuryo = new CShiwake();
      EasyRec.Tesuryo.TekiyoText = txtTesuTekiyo.getText();
    }
    else if (e.Source == txtTesuBumon) {
      if (EasyRec.Tesuryo == null) EasyRec.Tesuryo = new CShiwake();
      setBumon(EasyRec.Tesuryo, (CBumonRec) txtTesuBumon.getRefRec());
    }
    else {
      // Any other source leaves the modified flag and the display as they are.
      return;
    }
    setModified(true);
    // A full redraw refreshes the computed tax, the totals and the difference after any single
    // edit.
    dispRec();
  }

  //選んだ税区分（空欄ならなし）を仕訳にセットし、税額を計算し直す
  private static void setZeiKbn(CShiwake sw, CAcRefText rt, int marume)
  {
    // A blank cell clears the tax kind even when a reference record is still attached to it.
    sw.ZeiKbn = CSjis.AcTrim(rt.getText()).equals("") ? null : (CZeiKbnRec) rt.getRefRec();
    sw.ZeiKbnID = (sw.ZeiKbn == null) ? null : sw.ZeiKbn.ID;
    sw.setKingaku(sw.Kingaku, marume);
  }

  private static void setBumon(CShiwake sw, CBumonRec bmn)
  {
    sw.Bumon = bmn;
    // The ID follows the record; null clears both.
    sw.BumonID = (bmn == null) ? null : bmn.ID;
  }

  /**
   * 取引の内容を表示する
   */
  protected void dispRec()
  {
    txtDendt.setText(EasyRec.DenDate == null ? "" : EasyRec.DenDate.format());
    txtTorihikisaki.setText(EasyRec.Torihikisaki == null ? "" : EasyRec.Torihikisaki.HyojiMeisho);
    txtKanno.setText(EasyRec.KanriNo == null ? "" : EasyRec.KanriNo);
    txtDenpyoTekiyo.setText(EasyRec.TekiyoText == null ? "" : EasyRec.TekiyoText);
    long[] hin = dispLines(EasyRec.Hinmoku, HinKamokuArray, txthinkamoku, txthinhkamoku, txthinmokukn, txthinzeikbn, txthinzeikn, txthintekiyo, txthinbumon);
    long[] kin = dispLines(EasyRec.Kinshu, KinKamokuArray, txtkinkamoku, txtkinhkamoku, txtkinshukn, txtkinzeikbn, txtkinzeikn, txtkintekiyo, txtkinbumon);
    CShiwake tesu = EasyRec.Tesuryo;
    // The fee counts at getZandaka(true) in the difference, while its cell shows the plain
    // Kingaku.
    long tesukn = (tesu == null) ? 0 : tesu.getZandaka(true);
    setKingakuText(txtTesukn, tesu == null ? 0 : tesu.Kingaku);
    dispZeiKbn(txtTesuZeikbn, tesu);
    setKingakuText(txtTesuZeikn, tesu == null ? 0 : tesu.Shohizei);
    txtTesuTekiyo.setText(tesu == null || tesu.TekiyoText == null ? "" : tesu.TekiyoText);
    // The reference record is set together with the text, so a later confirm reads the department
    // shown.
    txtTesuBumon.setRefRec(tesu == null ? null : tesu.Bumon);
    txtTesuBumon.setText(tesu == null || tesu.Bumon == null ? "" : tesu.Bumon.HyojiMeisho);
    lblHinSumkn.setText(CKingaku.format(hin[0], true));
    lblHinSumZeikn.setText(CKingaku.format(hin[1], true));
    lblKinSumkn.setText(CKingaku.format(kin[0], true));
    lblKinSumZeikn.setText(CKingaku.format(kin[1], true));
    lblHinSoukn.setText(CKingaku.format(hin[2], true));
    lblKinSoukn.setText(CKingaku.format(kin[2], true));
    // Worked example for a purchase: items 11000, fee 440 and payments 11440 give 11000+440-11440
    // = 0. For a sale: sales 11000, receipts 10560 and fee 440 give 11000-10560-440 = 0.
    lblSagaku.setText(CKingaku.format(getSagaku(hin[2], kin[2], tesukn), true));
  }

  /**
   * 借方と貸方の差額：購入と支払は 購入＋手数料−支払、売上と入金は 売上−入金−手数料
   */
  protected long getSagaku(long hin, long kin, long tesu)
  {
    return isKounyu() ? hin + tesu - kin : hin - kin - tesu;
  }

  //購入と支払の内訳か
  private boolean isKounyu()
  {
    // A null Bunrui counts as a purchase; any ShoriType other than 0 uses the sales formula.
    return Bunrui == null || Bunrui.ShoriType == 0;
  }

  //行を表示し、金額・税額・税込金額の合計を返す
  private long[] dispLines(Vector<CShiwake> list, CRefArray kamokuArray, CAcRefText[] kamoku, CAcRefText[] hkamoku,
    CAcKingakuText[] kingaku, CAcRefText[] zeikbn, CAcKingakuText[] zeikn, CAcTekiyoText[] tekiyo, CAcRefText[] bumon)
  {
    long[] sum = new long[3];
    for (int i = 0; i < MaxMeisai; i++) {
      // Rows past the end of the list are cleared to blanks. List lines at index MaxMeisai or
      // above are neither shown nor counted in these sums.
      CShiwake sw = (i < list.size()) ? list.get(i) : null;
      CEasyKamoku ek = (sw == null || sw.KamokuID == null) ? null : findKamoku(kamokuArray, sw);
      kamoku[i].setRefRec(ek);
      // When no choice matches, the account's own name is shown and no reference record is
      // attached.
      kamoku[i].setText(ek != null ? ek.HyojiMeisho : (sw != null && sw.Kamoku != null) ? sw.Kamoku.HyojiMeisho : "");
      hkamoku[i].setText(sw == null || sw.Hojokamoku == null ? "" : sw.Hojokamoku.HyojiMeisho);
      setKingakuText(kingaku[i], sw == null ? 0 : sw.Kingaku);
      dispZeiKbn(zeikbn[i], sw);
      setKingakuText(zeikn[i], sw == null ? 0 : sw.Shohizei);
      tekiyo[i].setText(sw == null || sw.TekiyoText == null ? "" : sw.TekiyoText);
      bumon[i].setRefRec(sw == null ? null : sw.Bumon);
      bumon[i].setText(sw == null || sw.Bumon == null ? "" : sw.Bumon.HyojiMeisho);
      if (sw != null) {
        sum[0] += sw.Kingaku;
        sum[1] += sw.Shohizei;
        sum[2] += sw.getZandaka(true);
      }
    }
    return sum;
  }

  //仕訳の税区分を参照欄に（科目が消費税区分を持たない仕訳では入力しない）
  private static void dispZeiKbn(CAcRefText rt, CShiwake sw)
  {
    rt.setRefRec(sw == null ? null : sw.ZeiKbn);
    rt.setText(sw == null || sw.ZeiKbn == null ? "" : sw.ZeiKbn.HyojiMeisho);
    // Tax input is allowed only for a line whose account has a tax kind for the start of the
    // current fiscal year; empty rows stay locked.
    rt.setAcEditable(sw != null && sw.Kamoku != null && sw.Kamoku.hasZeikbn(CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getKishu()));
  }

  private static void setKingakuText(CAcKingakuText txt, long kin)
  {
    // A zero amount shows as an empty cell, not as 0.
    if (kin == 0) txt.setText("");
    else txt.setLong(kin);
  }

  //仕訳の科目・補助科目に当たる選択肢
  private static CEasyKamoku findKamoku(CRefArray array, CShiwake sw)
  {
    for (int i = 0; array != null && i < array.size(); i++) {
      CEasyKamoku ek = (CEasyKamoku) array.get(i);
      // A blank sub-account ID on a choice is treated as none. For example, choice (K1, "")
      // matches a line (K1, null) but not a line (K1, H2). The caller guarantees that sw.KamokuID
      // is not null.
      String h = (ek.HojokamokuID == null || CSjis.AcTrim(ek.HojokamokuID).equals("")) ? null : ek.HojokamokuID;
      if (sw.KamokuID.equals(ek.KamokuID) && (h == null ? sw.HojokamokuID == null : h.equals(sw.HojokamokuID))) return ek;
    }
    return null;
  }

  /**
   * 確定（F8）：空の行を除き、科目のない行と貸借の差額を確かめて親画面へ戻す
   */
  protected void btnF8_actionPerformed(ActionEvent e)
  {
    if (IsShiftPressed) {
      // Shift+F8 goes to the base handler instead of confirming.
      super.btnF8_actionPerformed(e);
      return;
    }
    removeBlank(EasyRec.Hinmoku);
    removeBlank(EasyRec.Kinshu);
    // The redraw after pruning keeps the row cells in line with the list indices, so the focus
    // below lands on the right row.
    dispRec();
    for (int side = 0; side < 2; side++) {
      Vector<CShiwake> list = (side == 0) ? EasyRec.Hinmoku : EasyRec.Kinshu;
      CAcRefText[] kamoku = (side == 0) ? txthinkamoku : txtkinkamoku;
      for (int i = 0; i < list.size(); i++) {
        // The first line without an account stops confirmation and takes the focus. Lines that
        // have an amount but no account survive removeBlank and are caught here.
        if (list.get(i).KamokuID == null) {
          kamoku[i].requestFocus();
          CMsgBox.show(this, 8, "科目", getClass().getName());
          return;
        }
      }
    }
    // The sums here cover every line, not just the displayed rows.
    if (getSagaku(sum(EasyRec.Hinmoku), sum(EasyRec.Kinshu), EasyRec.Tesuryo == null ? 0 : EasyRec.Tesuryo.getZandaka(true)) != 0) {
      CMsgBox.show(this, 36, "", getClass().getName());
      getCurrentCompo().requestFocus();
      return;
    }
    Kakutei = true;
    // Clears the modified flag, because the edits already live in EasyRec.
    setModified(false);
    dispose();
  }

  private static void removeBlank(Vector<CShiwake> list)
  {
    // Walking backwards keeps removals from shifting lines that have not been checked yet. A
    // forward loop over blanks at 1 and 2 would skip the second one.
    for (int i = list.size() - 1; i >= 0; i--) {
      if (list.get(i).KamokuID == null && list.get(i).Kingaku == 0) list.remove(i);
    }
  }

  private static long sum(Vector<CShiwake> list)
  {
    long ret = 0;
    // The same getZandaka(true) measure that dispLines uses for its third total.
    for (int i = 0; i < list.size(); i++) ret += list.get(i).getZandaka(true);
    return ret;
  }

  /**
   * 終了（F12）：内訳の入力を終えて親画面へ戻る
   */
  protected void btnF12_actionPerformed(ActionEvent e)
  {
    // Closes only when assureModify agrees; Kakutei stays false.
    if (assureModify()) dispose();
  }

  /**
   * キー押下：ファンクションキーと行選択は基底の処理へ
   */
  protected void this_keyPressed(KeyEvent e)
  {
    // The base handler gets the row range 0 to MaxMeisai.
    super.this_keyPressed(e, 0, MaxMeisai);
  }

  /**
   * ウィンドウを閉じるときは F12 と同じく確認して閉じる（閉じずに隠すと入力が黙って捨てられる）
   */
  protected void processWindowEvent(WindowEvent e)
  {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      btnF12_actionPerformed(null);
    }
    else {
      // The closing event is not passed on, so the base class's default close handling does not
      // run for it.
      super.processWindowEvent(e);
    }
  }
}
