package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantKessan;
import AlnoVel.CAcList;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CPopupRefSortList;
import AcData.CAcNendoComboModel;
import AcData.CAcNendoInfo;
import AcData.CEtaxItems;
import AcData.CKessanItem;
import AcData.CKessanItemArray;
import AcData.MstRec.CAcNendo;
import CmData.CDateRec;
import CmData.CRefArray;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class CMstKessanFrm extends CJaldeLorFrm {
  /** 決算項目補助マスタ関係 */
  CKessanItemArray MyArrayMgr;
  CKessanMstArray KessanMstArray; // 決算項目配列内容のコピーを持つ
  CEtaxItems EtaxItems;
  CKessanItem HeadRec;
  CKessanItem GokeiRec;

  /** チェック用 */
  Object lastComp = null;
  int lastIndex = -1;
  Object last2Comp = null;
  int last2Index = -1;

  /** Created members  */
  JMenuItem meiToroku    = new JMenuItem();
  JMenuItem meiPaste     = new JMenuItem();
  JMenuItem meiTrim      = new JMenuItem();
  JMenuItem meiCopy      = new JMenuItem();
  JMenuItem meiTorikeshi = new JMenuItem();

  JMenu menAddKoumoku       = new JMenu();
  JMenuItem meiAddHeadKoumoku   = new JMenuItem();
  JMenuItem meiAddGokeiKoumoku    = new JMenuItem();
  JMenuItem meiAddLabelKoumoku    = new JMenuItem();
  JMenuItem meiAddKeKamokuKoumoku = new JMenuItem();
  JMenuItem meiAddSanshoKoumoku    = new JMenuItem();
  JMenuItem meiDelKoumoku       = new JMenuItem();

  JMenu menIdouKoumoku = new JMenu();
  JMenuItem meiIdouUeKoumoku   = new JMenuItem();
  JMenuItem meiIdouShitaKoumoku = new JMenuItem();

  CKamokuArrayCtrl KamokuArrayCtrl = new CKamokuArrayCtrl(); // 右リスト科目配列メンバ

  CFieldGroupEntry pnlFG = new CFieldGroupEntry();

  CAcCombo cmbNendo = new CAcCombo();
  CAcCombo cmbOoMidashi = new CAcCombo();
  CAcToggleButton btnOptNormal = new CAcToggleButton();

  PaintPanel paintPanel = new PaintPanel();

  CAcText[] txtmeisho = new CAcText[MaxMeisai];
  CAcText txtGokeiMeisho = new CAcText(2);
  CAcRefText[] refhyoji = new CAcRefText[MaxMeisai];
  CKessanItemArray.CMyRefArray hyojiRefArray = null; // 回す配列
  CAcCheckBox[] chksumhyoji = new CAcCheckBox[MaxMeisai];
  CAcRefText[] refshoshiki = new CAcRefText[MaxMeisai];
  CAcRefText refHeadShoshiki = new CAcRefText();
  CAcRefText refGokeiShoshiki = new CAcRefText();
  CRefArray shoshikiRefArray = null; // 回す配列
  CAcRadioButton[] radtaishakukari = new CAcRadioButton[MaxMeisai];
  CAcRadioButton[] radtaishakukashi = new CAcRadioButton[MaxMeisai];
  CAcRadioButton radGokeiTaishakuKari = new CAcRadioButton();
  CAcRadioButton radGokeiTaishakuKashi = new CAcRadioButton();
  CAcRefText[] refetaxmeisho = new CAcRefText[MaxMeisai];
  CRefArray EtaxRefArray;

  /* Button */
  CAcButton btnDown = new CAcButton();
  CAcButton btnUp = new CAcButton();
  CAcButton btnAddHead =new CAcButton();
  CAcButton btnAddGokei = new CAcButton();
  CAcButton btnAddLabel = new CAcButton();
  CAcButton btnAddKeKamoku = new CAcButton();
  CAcButton btnAddSansho = new CAcButton();
  CAcButton btnDelete = new CAcButton();

  /* CheckBox */
  CAcCheckBox chkExceptKeKoumoku = new CAcCheckBox();

  JLabel lblPLTaiUriage = new JLabel();
  CAcButton btnPLTaiUriage = new CAcButton();

  CAcScrollPane scpKamokuLeft = new CAcScrollPane();
  CAcList lstKamokuLeft = new CAcList();
  CAcScrollPane scpKamokuRight = new CAcScrollPane();
  CAcList lstKamokuRight = new CAcList();
  CAcButton btnRight = new CAcButton();
  CAcButton btnLeft = new CAcButton();

  CMitaishoKamokuListModel Rightlistmodel;

  JLabel lblAllMitaishoKamoku = new JLabel(); // 未設定科目総数
  JLabel lblKoumokuAdd = new JLabel(); // 項目追加
/* ---------------------------------------- Initialaize. ------------------------------------------- */
  void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
    onScrollBarChanged(e);
  }

  protected void setTitleLabels() {
    lblTitle.setText("決算書マスタ登録"); // タイトル
    super.setTitleLabels();
    setMstFrame();
    lblTitleImg.setBounds(new Rectangle(6, 0, 361, 32));
    lblTitle.setBounds(new Rectangle(0, 0, 359, 27));
    lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);
  }

  protected void setFunctionButton() {
    setEnabledFunctionButton(btnF10);
    setEnabledFunctionButton(btnF2);
    setEnabledFunctionButton(btnF3);
    setEnabledFunctionButton(btnF5);
    setEnabledFunctionButton(btnF9);
    setEnabledFunctionButton(btnF11);
    btnF6.setIcon(CAcConstant.IMAGE_SHK6);
    super.setFunctionButton();
  }

  protected void setFieldToPaint() {
    super.setFieldToPaint();
    // The field group starts and ends on the name column, from row 0.
    pnlFG.SttCompo = txtmeisho;
    pnlFG.EndCompo = txtmeisho;
    pnlFG.MinIndex = 0;
  }

  public void   show() {
    super.show();
    setfirststate();
  }

  public void   dispose() {
    super.dispose();
  }

  
  
/* -------------------------------------------------------------------------------------------- */
/*  KeyEventAdapter 継承関数定義                                                                 */
/* -------------------------------------------------------------------------------------------- */
  protected void this_keyPressed(KeyEvent e) {
    super.this_keyPressed(e, 0, 0);
    clearSelectedLine();
  }

/* ---------------------------------------- Original Method. ------------------------------------------- */
  private void setfirststate() {
    // コンボ等の設定
    setcmbNendo();
    setClearScreen();
    // The sales-ratio button stays hidden until a heading is chosen; dispPLTaiUriage controls it
    // from then on.
    lblPLTaiUriage.setVisible(false);
    btnPLTaiUriage.setEnabled(false);
    btnPLTaiUriage.setVisible(false);
  }

  /** 
  * @provide [cmbNendo]設定 システム年度コンボボックスModelクラス(CAcNendoComboModel)を設定する<BR>
  */
  private void setcmbNendo() {
    CAcNendoComboModel nendocmbmodel = new CAcNendoComboModel(-1);
    cmbNendo.setModel(nendocmbmodel);
      //アクティブ年度を取得してコンボにセットする
    CAcNendo curAcNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
    cmbNendo.setSelectedItem(curAcNendo);
  }

  /** 
  * @provide [cmbOoMidashi]設定 決算書大見出しComboBox用ModelクラスCAcOoMidashiComboModelを設定する<BR>
  */
  private void setcmbOoMidashi(CKessanItemArray MstArray) {
    CAcOoMidashiComboModel ooMidashicmbmodel = new CAcOoMidashiComboModel(MstArray.getSystemItemHeads());
    cmbOoMidashi.setModel(ooMidashicmbmodel);
  }

/* -------------------------------------------------------------------------------------------- */
/*  CJaldeLorFrm 継承関数Override                                               */
/* -------------------------------------------------------------------------------------------- */
  // フォーカス取得時処理
  protected void onFocusGetShori(SyreLiaEvent e) {
    super.onFocusGetShori(e);

    // Row fields report their whole array as Source, with the row in e.Index, so these tests
    // compare array identity. The popup list is rebuilt each time the field gains focus.
    if (e.Source == refhyoji && refhyoji[e.Index].getAcEditable()) {
      CPopupRefSortList refList = new CPopupRefSortList(this, this.hyojiRefArray, new CDateRec());
      refhyoji[e.Index].setPopupList(refList);
    }

    if (e.Source == refshoshiki && refshoshiki[e.Index].getAcEditable()) {
      CPopupRefSortList refList = new CPopupRefSortList(this, this.shoshikiRefArray, new CDateRec());
      refshoshiki[e.Index].setPopupList(refList);
    }
    if (e.Source == refHeadShoshiki && refHeadShoshiki.getAcEditable()) {
      CPopupRefSortList refList = new CPopupRefSortList(this, this.shoshikiRefArray, new CDateRec());
      refHeadShoshiki.setPopupList(refList);
    }
    if (e.Source == refGokeiShoshiki && refGokeiShoshiki.getAcEditable()) {
      CPopupRefSortList refList = new CPopupRefSortList(this, this.shoshikiRefArray, new CDateRec());
      refGokeiShoshiki.setPopupList(refList);
    }
  // e-tax メイン処理
    if (e.Source == refetaxmeisho && refetaxmeisho[e.Index].getAcEditable()) {

      // Version 2.1 draws the candidates from the selected heading. Other versions draw them from
      // the nearest parent total, or, if that has none, offer only the heading's own record.
      if (MyArrayMgr.IsXBRLVer2_1()) {
        // e-TAX Ver2.1の場合
        CAcOoMidashiComboModel.Item item  = (CAcOoMidashiComboModel.Item) cmbOoMidashi.getSelectedItem();
        CEtaxItems.CEtaxItemRec etaxrec = EtaxItems.getEtaxRecForKessansho(item.m_item.SystemCD, MyArrayMgr.ReadEtaxVer);
        if (etaxrec == null) {
          EtaxRefArray = null;
        } else {
          EtaxRefArray = EtaxItems.getEtaxRefArray(etaxrec);
        }
     } else {
        // e-TAX Ver2.1以外の場合
        CEtaxItems.CEtaxItemRec etaxrec = getOyaEtaxItemRec(e.Index + TopIndex[Bodysu]);
        if (etaxrec != null) {
          EtaxRefArray = EtaxItems.getEtaxRefArray(etaxrec);
        } else {
          EtaxRefArray = new CRefArray();
          EtaxRefArray.add(EtaxItems.getEtaxRecForKessansho(getSystemcdForEtaxRec(HeadRec), MyArrayMgr.ReadEtaxVer));
        }
      }

      // With no candidates, the field's popup is not replaced.
      if (EtaxRefArray != null && EtaxRefArray.size() > 0) {
    // 参照フィールドにリストポップアップ設定
        CPopupRefSortList refList = new CPopupRefSortList(this, this.EtaxRefArray, new CDateRec(), false);
        refetaxmeisho[e.Index].setPopupList(refList);
      }
    }

    btnControl();
    // 左科目リスト表示制御
    if (
       (e.Source instanceof Object[]) ||
       (e.Source == cmbOoMidashi)     ||
       (e.Source == refHeadShoshiki)  ||
       (e.Source == txtGokeiMeisho)   ||
       (e.Source == refGokeiShoshiki) ||
       (e.Source == radGokeiTaishakuKari)    ||
       (e.Source == radGokeiTaishakuKashi)
       ) {
      leftListDispCtrl();
    }
  }

  // SystemCDが50未満ならそのまま、それ以外は製造原価なら50、そうでなければ51を返す
  private int getSystemcdForEtaxRec(final CKessanItem Rec) {
    boolean IsSeizougenka = Rec.isSeizougenka == 1 ? true : false;
    int SystemCD = Rec.SystemCD;
    if (SystemCD < 50) {
      return SystemCD;
    } else if (IsSeizougenka) {
      return 50;
    } else {
      return 51;
    }
  }
    
    

  /** 
   * getOyaEtaxItemRec returns a e-Tax item rec recursively.<BR>
   */
  CEtaxItems.CEtaxItemRec getOyaEtaxItemRec(int idx) {
    CKessanItem rec = (CKessanItem) KessanMstArray.get(idx);
    int lvl = KessanMstArray.getLevel(idx);

    // A Type 1 row that is not an end total looks for its total at its own level; every other row
    // looks one level up.
    int gokeiLvl = rec.Type == 1 && !rec.IsEndGokei ? lvl : lvl - 1;
    // The search starts after the current row, so a parent total is always found further down the
    // list.
    int gokeiIdx = KessanMstArray.findGokeiIndex(idx + 1, gokeiLvl);
    if (gokeiIdx >= 0) {
      CKessanItem gokeiRec = (CKessanItem) KessanMstArray.get(gokeiIdx);
      // A total with an e-Tax ID supplies the record; otherwise the search climbs from that total.
      // Each step starts at a strictly later index, so the recursion ends, falling back to the
      // statement total's record when no higher total exists.
      if (gokeiRec.EtaxID > 0) {
        return gokeiRec.EtaxItemRec;
      } else {
        return getOyaEtaxItemRec(gokeiIdx);
      }
    } else {
      return GokeiRec.EtaxItemRec;
    }
  }

  // フォーカス喪失時処理
  protected void onFocusLostShori(SyreLiaEvent e) {
    // Shifts the two-step focus history before base handling: last2 gets the previous entry and
    // last gets the field now losing focus.
    last2Comp = lastComp;
    last2Index = lastIndex;
    lastComp = CurrentField;
    lastIndex = CurrentIndex;
    super.onFocusLostShori(e);
  }

  protected void onChangedShori(SyreLiaEvent e) {
    // Until a heading is chosen, only the heading combo is handled, since its handler is what
    // loads the rows and sets IsHyoji.
    if (!IsHyoji && e.Source != cmbOoMidashi) {
      return;
    }

    // The year and heading combos skip base change handling.
    if ( (e.Source != cmbNendo) &&
         (e.Source != cmbOoMidashi)) {
      super.onChangedShori(e);
    }
    CKessanItem rec = null;
    // rec is resolved only for row events; the check box and radio branches use rec and rely on
    // e.Index being 0 or more.
    if (e.Index >= 0) {
      int idx = e.Index + TopIndex[Bodysu];
      rec = (CKessanItem) KessanMstArray.get(idx);
    }
    if (e.Source == cmbOoMidashi) {
      cmbOoMidashiChanged(e, false);

    } else if (e.Source == chkExceptKeKoumoku) {
      // チェック状態に応じて表示を切り替え、チェックが外れた場合は追加した空行を削除する
      KessanMstArray.setCollapsedDisplay(chkExceptKeKoumoku.isSelected());
      // Each row is 20 pixels high, so 30 rows make the panel 600 pixels tall.
      paintPanel.setSize(paintPanel.getWidth(), 20 * KessanMstArray.size());
      if (!chkExceptKeKoumoku.isSelected()) {
        KessanMstArray.removeAddedBlankRec();
      }
      dispContents(0);
      lstKamokuLeft.setModel(new CRefArray());

    } else if (e.Source == chksumhyoji) {
      rec.IsSumhyoji = chksumhyoji[e.Index].isSelected();

    } else if (e.Source == radtaishakukari) {
      // The debit/credit pair is kept exclusive here: TaishakuKbn 0 is debit, 1 is credit.
      radtaishakukashi[e.Index].setSelected(false);
      radtaishakukari[e.Index].setSelected(true);
      rec.TaishakuKbn = 0;

    } else if (e.Source == radtaishakukashi) {
      radtaishakukari[e.Index].setSelected(false);
      radtaishakukashi[e.Index].setSelected(true);
      rec.TaishakuKbn = 1;
    }

    btnControl();
    // 左科目リスト表示制御
    leftListDispCtrl();
  }

  private void cmbOoMidashiChanged(SyreLiaEvent e, boolean ischeckrekidashu) {
    CAcOoMidashiComboModel cmbmodel = ((CAcOoMidashiComboModel) cmbOoMidashi.getModel());
    if (cmbOoMidashi.getSelectedIndex() < 0) return;

    // Writes the edited rows back under the old heading before they are replaced. HeadRec is null
    // before the first selection, and the write-back is skipped when ischeckrekidashu is true.
    if (!ischeckrekidashu) {
      if (HeadRec != null) {
        MyArrayMgr.updateSubArray(HeadRec.SystemCD, KessanMstArray.getArray());
      }
    }

    CKessanItem item = cmbmodel.getSelectedKessanItem();

    // The working array is a new object built from the heading's rows plus a trailing blank, and
    // it needs the manager's level offset.
    KessanMstArray = new CKessanMstArray(MyArrayMgr.getSubArrayWithEndBlank(item.SystemCD));
    KessanMstArray.m_offSet = MyArrayMgr.getLvlOffset();
    HeadRec = MyArrayMgr.getHeadRec(item.SystemCD);
    GokeiRec = MyArrayMgr.getGokeiRec(item.SystemCD);
    IsHyoji = true;
    setEnabledInHyoji(true);
    ExecMode = 2;
    pnlFG.changeMode(true, null);

    // The collapsed display setting is reapplied because the array was just replaced.
    KessanMstArray.setCollapsedDisplay(chkExceptKeKoumoku.isSelected());
    dispContents(0);

    refreshRightKamokuList();
    refreshLblAllMitaishoKamoku();
    lstKamokuLeft.setModel(new CRefArray());

    NextCompo = cmbOoMidashi;

    // 対売上項目の設定
    dispPLTaiUriage(item);
  }
  
/* 対売上項目設定関連 -- >> */

  // 「対売上項目」ボタン表示メソッド
  private void dispPLTaiUriage(CKessanItem bTaiUriage) {
    // 「大見出し」が損益計算書のときのみ表示
    boolean bState = bTaiUriage.SystemCD == 2; 
    btnPLTaiUriage.setEnabled(bState);  // 押下可否
    btnPLTaiUriage.setVisible(bState);  // 表示・非表示
    lblPLTaiUriage.setVisible(bState);  // テキスト表示
    
    // テキスト設定
    if (btnPLTaiUriage.isVisible()) {
      int listCnt = KessanMstArray.size();  // 配列レコード数を取得
      CKessanItem kRec = null;
      // Finds the first row flagged as the sales-ratio item. kRec is reset on each miss, so it is
      // null when no row matches.
      for (int i = 0; i < listCnt; i++) {
        kRec = (CKessanItem) KessanMstArray.get(i);
        if (kRec.isTaiUriageItem()) break;  // 項目を取得したらループを抜ける
        kRec = null;  // null に戻す
      }
      lblPLTaiUriageText(kRec);
    }
  }

  // 「対売上項目」ボタン横テキスト設定メソッド
  private void lblPLTaiUriageText(CKessanItem bTaiUriage) {
    if (bTaiUriage == null) {
      lblPLTaiUriage.setText("対売上項目：なし");
    } else {
      lblPLTaiUriage.setText("対売上項目：" + bTaiUriage.Text);
    }
  }

  // ボタン押下時動作
  private void btnPLTaiUriage_entered(SyreLiaEvent e) {
    CMstKessanTaiUriageSetteiDlg dlg = new CMstKessanTaiUriageSetteiDlg(this, btnPLTaiUriage, KessanMstArray);

    // Only a dialog result of 1 updates the label and marks the data modified.
    if (dlg.showDlg() == 1) {
      lblPLTaiUriageText(dlg.getSelectedKessanItem());
      setModified(true);
    }
  }
/* <<-- 対売上項目設定関連 */

  // 右リスト再表示
  private void refreshRightKamokuList() {
    // When there is no unused-subject list, the right list keeps its current model.
    if (KamokuArrayCtrl.getNotUsedRefKamoku() == null)  return;
    Rightlistmodel = new CMitaishoKamokuListModel(KamokuArrayCtrl.getNotUsedRefKamoku());
    Rightlistmodel.setType(null, false);
    lstKamokuRight.setModel(Rightlistmodel);
  }

  // 画面下部「未設定科目総数」ラベル
  private void refreshLblAllMitaishoKamoku() {
    String ret = "";
    // A count of 0 shows "なし" in blue instead of a number.
    if (KamokuArrayCtrl.notUsedSize() > 0) { // 残り未設定科目数
      ret = String.valueOf(KamokuArrayCtrl.notUsedSize()); // あり
      lblAllMitaishoKamoku.setForeground(CAcConstant.COLOR_ENABLE_T);
    } else {
      ret = "なし"; // なし
      lblAllMitaishoKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE); // 青表示
    }
    lblAllMitaishoKamoku.setText(("未設定科目総数：" + ret));
  }

  // 大見出しレコードのレコード番号を取得
  private int getOoMidashiRecIdx(final int bottomRepidx) {
    CKessanItem oomidashiKessan = null;
    int retIdx = -1;

    ArrayList sysheadarr = MyArrayMgr.getSystemItemHeadArray();
    for (int i = 0; i < sysheadarr.size(); i++) {
      oomidashiKessan = (CKessanItem) sysheadarr.get(i);
      int sysmidasi = MyArrayMgr.indexOf(oomidashiKessan.SystemCD); // 大見出しレコード
      if (sysmidasi <= bottomRepidx && retIdx <= sysmidasi) {
        retIdx = sysmidasi;
      }
    }
    return retIdx;
  }

  /**
  * 各ボタン・メニューの状態を制御する <BR>
  *
  */
  protected void btnControl() {
    btnF4.setEnabled(isF4enabled());
    btnF6.setEnabled(IsHyoji);
    btnF7.setEnabled(isF7enabled());
    btnF8.setEnabled(isF8enabled());

    meiToroku.setEnabled(btnF8.isEnabled()); // 登録
    meiTorikeshi.setEnabled(btnF7.isEnabled()); // 取消
    meiCopy.setEnabled(isCopyEnabled());  // コピー
    meiTrim.setEnabled(isCutEnabled());  // カット
    meiPaste.setEnabled(isPasteEnabled());  // 貼付け
    // While Shift is held, F2 to F4 mirror copy, cut and paste.
    if (IsShiftPressed) {
      btnF2.setEnabled(meiCopy.isEnabled());
      btnF3.setEnabled(meiTrim.isEnabled());
      btnF4.setEnabled(meiPaste.isEnabled());
      setBackSideFunctionVisible();
    }

    // Everything below uses KessanMstArray, which exists only after a heading has been shown.
    if (!IsHyoji) return; // 表示中でなければ終了

    // Structural edits are off while the collapsed display is checked.
    boolean enabled = !chkExceptKeKoumoku.isSelected();
    boolean keihijikoukiseki = false;
    boolean sanshou = false;

    // Rows are valid only below yukoSize; a position at or past it counts as no current row.
    boolean currentIsExist = CurrentIndex > -1 &&
                             (CurrentIndex + TopIndex[Bodysu]) < KessanMstArray.yukoSize();
    boolean top    = (CurrentIndex == 0) && (TopIndex[Bodysu] == 0);
    boolean bottom = (CurrentIndex + TopIndex[Bodysu]) == (KessanMstArray.yukoSize() - 1);

    // カレントレコードの上下移動が可能ならtrue
    boolean canUp = !top;
    boolean canDown = !bottom;

    boolean canKouzoXKeisanItem = false;
    if (currentIsExist) {
      CKessanItem rec = (CKessanItem) KessanMstArray.get(CurrentIndex + TopIndex[Bodysu]);

      // rec.Type=0 かつレベルが0より大きい
      canKouzoXKeisanItem = (rec.Type == 0) && (rec.getLevel() > 0);

      // rec.Type=1 かつレベルが0より大きい
      keihijikoukiseki    = (rec.Type == 1) && (rec.getLevel() > 0);

      // 参照項目
      sanshou = (rec.Type == 2 && rec.SanshoType == 0);

      // 最上位の項目以外なら直前項目要件にチェックする
      if (!top) {
        // Only rows above level 0 of Type 0 or 1 have move limits; every other row is mapped to -1
        // and so goes to default.
        switch (rec.getLevel() > 0 ? rec.Type : -1) {
          case 0:
          case 1:
            {
              CKessanItem rec_p = (CKessanItem) KessanMstArray.get(CurrentIndex + TopIndex[Bodysu] - 1);
              // Such a row cannot move above a level>0 Type 0 row or a Type 1 row that is not an
              // end total.
              if (rec_p.getLevel() > 0) {
                switch (rec_p.Type) {
                  case 0:
                    canUp = false;
                    break;
                  case 1:
                    if (!rec_p.IsEndGokei) {
                      canUp = false;
                    }
                }
              }
              break;
            }
          default:
            break;
        }
      }

      // 最下位の項目以外なら直後項目要件にチェックする
      if (!bottom) {
        switch (rec.getLevel() > 0 ? rec.Type : -1) {
          case 0:
          case 1:
            {
              CKessanItem rec_n = (CKessanItem) KessanMstArray.get(CurrentIndex + TopIndex[Bodysu] + 1);
              // Such a row cannot move below a level>0 Type 1 row.
              if (rec_n.getLevel() > 0) {
                switch (rec_n.Type) {
                  case 1: // 直後が Type=1 の項目なら下へ移動不可
                    {
                      canDown = false;
                    }
                }
              }
              break;
            }
          default:
            break;
        }
      }
    } else {
      canUp = false;
      canDown = false;
    }

    // 項目追加ボタンのテキスト設定
    String txt = currentIsExist ? "項目挿入" : "項目追加";
    menAddKoumoku.setText(txt + "（A）");
    lblKoumokuAdd.setText(txt);

    boolean isNormal = btnOptNormal.isSelected();

    // 項目追加メニュー以下の制御
    menAddKoumoku.setEnabled(enabled && isNormal);
    meiAddHeadKoumoku.setEnabled(enabled);
    // A total can be added only while the current row is Type 0 or Type 1 above level 0.
    meiAddGokeiKoumoku.setEnabled(enabled && (canKouzoXKeisanItem || keihijikoukiseki) && isNormal);
    meiAddLabelKoumoku.setEnabled(enabled && isNormal);
    meiAddKeKamokuKoumoku.setEnabled(enabled && isNormal);
    meiAddSanshoKoumoku.setEnabled(enabled && isNormal);
    meiDelKoumoku.setEnabled(currentIsExist && isNormal);

    // 項目移動メニュー以下の制御
    menIdouKoumoku.setEnabled(enabled && isNormal);
    meiIdouUeKoumoku.setEnabled(enabled & canUp && isNormal); // 項目を上へ
    meiIdouShitaKoumoku.setEnabled(enabled & canDown && isNormal); // 項目を下へ

    // 追加ボタンを設定
    btnAddHead.setEnabled(enabled && isNormal);
    btnAddGokei.setEnabled(enabled && (canKouzoXKeisanItem || keihijikoukiseki) && isNormal);
    btnAddLabel.setEnabled(enabled && isNormal);
    btnAddKeKamoku.setEnabled(enabled && isNormal);
    btnAddSansho.setEnabled(enabled && isNormal);
    btnDelete.setEnabled(currentIsExist && isNormal);
    btnUp.setEnabled(enabled & canUp && isNormal);
    btnDown.setEnabled(enabled & canDown && isNormal);
    // 参照項目のときのみ科目リストを操作可
    scpKamokuLeft.setEnabled(sanshou && isNormal);
    lstKamokuLeft.setEnabled(sanshou && isNormal);
    scpKamokuRight.setEnabled(sanshou && isNormal);
    lstKamokuRight.setEnabled(sanshou && isNormal);
    btnRight.setEnabled(sanshou && isNormal);
    btnLeft.setEnabled(sanshou && isNormal);
  }
}
