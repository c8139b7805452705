package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantKessan;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CPopupRefSortList;
import AlnoVel.IAcComponent;

import AcData.CBunsekiZokuseiItem;
import AcData.CKihonZokuseiItem;
import AcData.CMstArray;
import AcData.CShisanShoshikis;
import AcData.CShisanhyoItem;
import AcData.CShisanhyoItemMstArray;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.IThreadListener;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;
import javax.swing.JLabel;
import javax.swing.JScrollBar;

public class CMstShisanhyoFrm extends CJaldeLorFrm {

  /** 試算表一覧型クラス配列 */
  CShisanhyoItemMstArray Items;
  /** 試算表サブ型クラス配列 */
  CShisanhyoItemMstArray.CShisanhyoItemMstSubArray SubArray;
  /** ファイル読み込み型クラス */
  CMstArray MstArray;
  /** ヘッダー型クラス */
  CShisanhyoItem HeadRec;
  /** 合計型クラス */
  CShisanhyoItem GokeiRec;
  /** フィールドグループ型クラス */
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  /** 大見出しコンボ */
  CAcCombo cmbOoMidashi = new CAcCombo();
  /**  表示ボタン */
  CAcButton btnHyoji = new CAcButton();
  /**  コメント */
  JLabel lblComment = new JLabel();
  /**  表示部フ 　 ィールドグループ型クラス */
  CFieldGroupSub pnlBodyFGSub = new CFieldGroupSub();
  /**  画面構成フ 　 ィールドグループ型クラス */
  CFieldGroupSub pnlLayoutFGsub = new CFieldGroupSub();
  /**   その他情報フ  ィールドグループ型クラス */
  CFieldGroupSub pnlZokuseiFGsub = new CFieldGroupSub();
  /**  編集部フ 　 ィールドグループ型クラス */
  CFieldGroupSub pnlAddFGsub = new CFieldGroupSub();
  /**  関連情報フ　 ィールドグループ型クラス */
  CFieldGroupSub pnlKanrenFGsub = new CFieldGroupSub();
  /**  科目設定基本情報フ　 ィールドグループ型クラス */
  CFieldGroupSub pnlKamokuBaseFGsub = new CFieldGroupSub();
  /**  科目設定フ　 ィールドグループ型クラス */
  CMstShisanhyoFrmSub.CKamokuSetteiPnl pnlKamokuFGsub = new CMstShisanhyoFrmSub.CKamokuSetteiPnl(false);
  /**  配列コントロール */
  CMstShisanhyoFrmSub.CKamokuArrayCtrl m_arrayCtrl = new CMstShisanhyoFrmSub.CKamokuArrayCtrl();
  /** スクロールバー */
  JScrollBar bodyScrollBar = new JScrollBar();
  /**  画面構成ボタン */
  CAcToggleButton btnOptLayout = new CAcToggleButton();
  /**  その他情報ボタン */
  CAcToggleButton btnOptZokusei = new CAcToggleButton();
  /**  科目設定フボタン */
  CAcToggleButton btnOptKamoku = new CAcToggleButton();
  /**  見出し編集ボタン */
  CAcButton btnMidashiHenko = new CAcButton();
  /**  試算表名称テーブル */
  CAcText[] txtmeisho = new CAcText[MaxMeisai];
  /**  試算表名称合計テーブル */
  CAcText txtGokeiMeisho = new CAcText(2);
  /**  略称ラベル */
  JLabel lblRyakusho = new JLabel();
  /**  略称テーブル */
  CAcText txtHeadRyakusho = new CAcText(2);
  /**  略称部合計 */
  CAcText txtGokeiRyakusho = new CAcText(2);
  /**  表示ラベル */
  JLabel lblHyoji = new JLabel();
  /**  表示テーブル */
  CAcRefText[] refhyoji = new CAcRefText[MaxMeisai];
  /**   表示部合計 */
  CAcRefText refGokeiHyoji = new CAcRefText();

  /**  ヘッダー表示使用参照配列 */
  CMyRefArray headHyojiRefArray = null;
  /**  ヘッダー以外表示使用参照配列 */
  CMyRefArray noHeadHyojiRefArray = null;
  /**  合計ラベル */
  JLabel lblSumHyoji = new JLabel();
  /**  合計テーブル */
  CAcCheckBox[] chksumhyoji = new CAcCheckBox[MaxMeisai];
  /**   合計部合計 */
  CAcCheckBox chkGokeiSumHyoji = new CAcCheckBox();
  /**  書式ラベル */
  JLabel lblShoshiki = new JLabel();
  /**  書式テーブル */
  CAcRefText[] refshoshiki = new CAcRefText[MaxMeisai];
  /**   書式部合計 */
  CAcRefText refGokeiShoshiki = new CAcRefText();
  /**   書式参照配列 */
  CShisanShoshikis.CShoshikiRefArray shoshikiRefArray = null;
  /**   参照ラベル */
  JLabel lblSansho = new JLabel();
  /**  参照ボタン合計 */
  CAcButton btnGokeiSansho = new CAcButton();
  /**   未設定科目有無ラベル */
  JLabel lblAllMitaishoKamoku = new JLabel();
  /**  貸借ラベル */
  JLabel lblTaishakuKb = new JLabel();
  /**  貸、借ラベルテーブル */
  CAcRadioButton[] radtaishakukari = new CAcRadioButton[MaxMeisai];
  CAcRadioButton[] radtaishakukashi = new CAcRadioButton[MaxMeisai];

  /**  貸借合計 */
  CAcRadioButton radGokeiTaishakuKari = new CAcRadioButton();
  CAcRadioButton radGokeiTaishakuKashi = new CAcRadioButton();
  /**  基本属性テーブル */
  CAcCombo cmbkihonzokusei[] = new CAcCombo[MaxMeisai];
  /**  基本属性合計 */
  CAcCombo cmbGokeiKihonZokusei = new CAcCombo();

  /**  分析属性ラベル */
  JLabel lblBunsekiZokusei = new JLabel();
  /**  分析属性テーブル */
  CAcCombo cmbbunsekizokusei[] = new CAcCombo[MaxMeisai];
  /**  分析属性合計 */
  CAcCombo cmbGokeiBunsekiZokusei = new CAcCombo();

  /**  グループ集計ラベル */
  JLabel lblGrpHyoji = new JLabel();
  /**  グループ集計テーブル */
  CAcCheckBox chkgrphyoji[] = new CAcCheckBox[MaxMeisai];
  /**  グループ集計合計 */
  CAcCheckBox chkGokeiGrpHyoji = new CAcCheckBox();
  /**  コンバートキーラベル */
  JLabel lblCodekey = new JLabel();
  /**  コンバートキーテーブル */
  CAcFilteringText txtHeadCodekey = new CAcFilteringText(1);
  /**  コンバートキー合計 */
  CAcFilteringText txtGokeiCodekey = new CAcFilteringText(1);
  /**  下へ */
  CAcButton btnDown = new CAcButton();
  /**  上へ */
  CAcButton btnUp = new CAcButton();
  /**   レコード付加ボタン ヘッダー*/
  CAcButton btnAddHeader = new CAcButton();
  /**   レコード付加ボタン 合計（小計・ＯＯ計）*/
  CAcButton btnAddGokeiHeader = new CAcButton();
  /**   レコード付加ボタン  参照*/
  CAcButton btnAddSansho = new CAcButton();
  /**  削除ボタン */
  CAcButton btnDelete = new CAcButton();

  /**  レコード付加ラベル*/
  JLabel lblAdd = new JLabel();

  /** 直前にフォーカスを失ったフィールド */
  Object lastComp;
  /** 直前にフォーカスを失ったフィールドの行 */
  int lastIndex = -1;
  /** その一つ前にフォーカスを失ったフィールド */
  Object last2Comp;
  /** その一つ前にフォーカスを失ったフィールドの行 */
  int last2Index = -1;

  /**
   * The given vector becomes the backing list directly, so later changes to it show in the popup.
   */
  static class CMyRefArray extends CRefArray {
    CMyRefArray(Vector vect) {
      Vect = vect;
    }
  }

  /**
   *  画面部品の表示を設定する
   */
  private void setPnlZokuseiVisible() {
    // When no toggle is selected, the layout view (0) is used. When several are selected, layout
    // wins over other info, which wins over account settings.
    int optType = 0;

    if (btnOptLayout.isSelected()) {
      optType = 0;
    } else if (btnOptZokusei.isSelected()) {
      optType = 1;
    } else if (btnOptKamoku.isSelected()) {
      optType = 2;
    }

    boolean isVis = false;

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

    // Total-row controls are disabled as well as hidden, so they cannot be edited in another view.
    refGokeiHyoji.setEnabled(isVis);
    chkGokeiSumHyoji.setEnabled(isVis);
    refGokeiShoshiki.setEnabled(isVis);
    btnGokeiSansho.setEnabled(isVis);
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

    isVis = (optType == 2);
    pnlKamokuBaseFGsub.setVisible(isVis);
    pnlKamokuFGsub.setVisible(isVis);

    // Each view has its own panel width: 642, 909 or 299. The scroll bar moves with it. In views 0
    // and 2 its right edge meets the panel width, for example 626 + 16 = 642.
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
    String msg = "";

    // A count above zero is shown in red. Zero shows "なし" in blue.
    if (m_arrayCtrl.notUsedSize() > 0) {
      msg = String.valueOf(m_arrayCtrl.notUsedSize());
      lblAllMitaishoKamoku.setForeground(Color.RED);
    } else {
      msg = "なし";
      lblAllMitaishoKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    }
    lblAllMitaishoKamoku.setText("未設定科目総数：" + msg);
  }

  void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
    onScrollBarChanged(e);
  }

  /**
   * 画面の表示設定を行います。
   */
  protected void setTitleLabels() {
    lblTitle.setText("試算表マスタ登録");
    // The title text is set before the base setup. Bounds and icon are applied after setMstFrame,
    // so they are the last values set here.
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

    btnF6.setIcon(CAcConstant.IMAGE_SHK6);
    super.setFunctionButton();
  }

  /**
   * フィールドの設定を行います。
   */
  protected void setFieldToPaint() {
    super.setFieldToPaint();
    /*テキストフィールドグループを設定する*/
    pnlFG.SttCompo = txtmeisho;
    // The field group starts and ends on the same name table, from row 0.
    pnlFG.EndCompo = txtmeisho;
    pnlFG.MinIndex = 0;
  }

  /**
   * フレームの表示を行う
   */
  public void show() {
    super.show();
    // The screen is cleared only after the base frame has been shown.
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

    // Button states are recomputed after the base key handling, and then the selected row is
    // cleared.
    super.this_keyPressed(e, 0, 0);
    btnControl();

    // 明細の選択行をクリアする
    clearSelectedLine();
  }

  /**
   * 画面の初期設定を行う
   */
  private void setfirststate() {
    setClearScreen();
  }

  /**
   * 大見出しコンボを設定する
   */
  private void setcmbOoMidashi(CShisanhyoItemMstArray Items) {
    //大見出しコンボの再設定
    CAcOoMidashiComboModel oMdl = new CAcOoMidashiComboModel(Items.
        getSystemItemHeads());
    cmbOoMidashi.setModel(oMdl);
  }

  /**
   * 読み込み終了時のリスナーを登録します。
   */
  private void myArrayListenerShori() {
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

        // The exception is passed on as is and is null when reading ends normally.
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

    super.onFocusGetShori(e);

    CShisanhyoItem Rec = null;

    // Rows are read only when a row has focus and the current heading has rows. Otherwise Rec
    // stays null, and that null still reaches dispLeftList further down.
    if ( (CurrentIndex > -1) && (SubArray != null) && (SubArray.size() > 0)) {
      // The list index is the visible row plus the body's scroll offset. For example, row 2 with
      // TopIndex[Bodysu] at 10 reads item 12.
      Rec = SubArray.getItem(CurrentIndex + TopIndex[Bodysu]);

      CMyRefArray tmpRefArray; //MyRefArray参照コードの属性指定

      // Header rows, those with item type 1, offer a different set of display codes than all other
      // rows.
      if (Rec.m_itemType == 1) {
        tmpRefArray = headHyojiRefArray;
      } else {
        tmpRefArray = noHeadHyojiRefArray;
      }

      // Row fields report the whole array as the event source, and the row is given by e.Index.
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

    // Any row field array, or one of the listed single fields, refreshes the account list for the
    // current row. Rec may be null here.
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
    // The older entry is shifted into last2 before the newer one is overwritten. Reversing these
    // steps would lose the previous field.
    last2Comp = lastComp;
    last2Index = lastIndex;
    // The field and row are recorded before the superclass handler runs.
    lastComp = CurrentField;
    lastIndex = CurrentIndex;

    lblComment.setText("");

    super.onFocusLostShori(e);

  }

  /**
   * 現在参照しているデータの転記先か判断する。 転記先のときtrue
   * @param e SyreLiaEvent　ｲﾍﾞﾝﾄを格納した変数
   * @return boolean
   */
  protected boolean isCurrentSet(SyreLiaEvent e) {
    // Only these buttons count as targets for the current data.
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
    // Decisions for other components go to the account settings panel.
    return pnlKamokuFGsub.isCurrentSet(e, component);
  }

  /**
   * 値変更時の処理を行ないます
   * @param e SyreLiaEvent　ｲﾍﾞﾝﾄを格納した変数
   */
  protected void onChangedShori(SyreLiaEvent e) {
    if (IsHyoji) {

      // The heading combo skips the superclass change handling. Its change is handled entirely by
      // cmbOoMidashiChanged.
      if (e.Source != cmbOoMidashi) {
        super.onChangedShori(e);
      }

      int ListIndex;
      CShisanhyoItem Rec = null;

      // Rec is resolved only for row events. Events from the total-row fields carry a negative
      // index and use GokeiRec instead, so a row branch below relies on a non-negative index.
      if (e.Index >= 0) {
        ListIndex = e.Index + TopIndex[Bodysu];
        Rec = SubArray.getItem(ListIndex);
      }

      if (e.Source == cmbOoMidashi) {
        cmbOoMidashiChanged(e, false);

      } else if (e.Source == chksumhyoji) {
        // The flag is stored as a byte, 1 when checked and 0 when not.
        Rec.m_sumHyoji = (byte) (chksumhyoji[e.Index].isSelected() ? 1 : 0);

      } else if (e.Source == chkGokeiSumHyoji) {
        GokeiRec.m_sumHyoji = (byte) (chkGokeiSumHyoji.isSelected() ? 1 : 0);

      } else if (e.Source == radtaishakukari) {
        // The two radio buttons of a row are kept mutually exclusive by hand. Selecting one always
        // clears the other.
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
        // An empty-string entry counts as no selection and stores code 0, the same as null.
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
        // The attribute array is created on first use with three slots. Only slot 0 is written
        // here.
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
    CAcOoMidashiComboModel combomdl = (CAcOoMidashiComboModel) cmbOoMidashi.
        getModel();

    // When nothing is selected in the combo, the method returns and nothing changes.
    if (cmbOoMidashi.getSelectedIndex() < 0) {
      return;
    }
    // Unless refreshing, the rows being edited are stored back into Items before SubArray is
    // replaced below. Swapping these steps would drop the edits made under the previous heading.
    // Both calls in this file pass false.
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

    // Choosing a heading puts the frame into display mode, so later edits reach the records.
    IsHyoji = true;
    setEnabledInHyoji(true);
    ExecMode = 2;
    pnlFG.changeMode(true, null);

    /*画面構成ボタンを主制御とする*/
    setPnlZokuseiVisible();
    dispContents(0);

    /*画面構成の科目設定の表示を変更する*/
    pnlKamokuFGsub.dispRightList(HeadRec.m_systemCD);
    pnlKamokuFGsub.dispLeftList(curShisanhyo);
    /*未設定科目の総数を表示する*/
    refreshLblAllMitaishoOnLayout();

    // Focus returns to the heading combo after the switch.
    NextCompo = cmbOoMidashi;
  }

}
