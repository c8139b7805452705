package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;

import AcData.CAcNendoInfo;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CShiwake;
import AcData.MstRec.CAcNendo;
import CmData.CDateRec;
import CmData.CSjis;

import java.awt.Color;
import javax.swing.JMenuItem;

public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm {

  protected CDenpyoArray MyArray; // 伝票配列
  protected CDateRec HeaderSttDate;
  protected CDateRec HeaderEndDate;

  // 固有変数
  protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo(); // ひとまずきめうち
  private CAcNendo CurrentNendo; // 今年度
  private CAcNendo NextNendo; // 翌年度
  /**
   * Slot 0 is never used. Slots 1 to 12 hold the current year's months and slots 13 to 16 hold the
   * first four months of the next year, matching btnGetsu1..12 and btnGetsu21..24.
   */
  private int    Getsudos[] = new int[17]; // 月
  /**
   * Kept index for index with Getsudos, so a month found at Getsudos[i] is shown by
   * GetsudosBtn[i].
   */
  private CAcButton GetsudosBtn[] = new CAcButton[17]; // ボタン

  //=== ここから デザイン変数 ===//
  JMenuItem meiKoushin = new JMenuItem();
  JMenuItem meiTsuika = new JMenuItem();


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
  //=== ここまで デザイン変数 ===//

  /** 月のボタンの表示名・表示状態・文字色を設定する
   */
  private void setHeadGatsudoLiteral() {

    int    getsu = 0;
    String getstxt = null;
    boolean falsetrue=false;

    // 今年度月ごとボタン
    getsu = CurrentNendo.getGatsudo(1); getstxt = getGetsuMeisho(getsu);
    // A month outside 1 to 12 gets an empty name, so its button is hidden rather than shown blank.
    btnGetsu1.setText(getstxt); falsetrue = (getstxt.length() != 0 ? true : false);
    btnGetsu1.setVisible(falsetrue); Getsudos[1] = getsu; GetsudosBtn[1] = btnGetsu1;
    btnGetsu1.setForeground(getGetsuBtnColor (true, getsu) );
    getsu = CurrentNendo.getGatsudo(2); getstxt = getGetsuMeisho(getsu);
    btnGetsu2.setText(getstxt); falsetrue = (getstxt.length() != 0 ? true : false);
    btnGetsu2.setVisible(falsetrue); Getsudos[2] = getsu; GetsudosBtn[2] = btnGetsu2;
    btnGetsu2.setForeground(getGetsuBtnColor (true, getsu) );
    getsu = CurrentNendo.getGatsudo(3); getstxt = getGetsuMeisho(getsu);
    btnGetsu3.setText(getstxt); falsetrue = (getstxt.length() != 0 ? true : false);
    btnGetsu3.setVisible(falsetrue); Getsudos[3] = getsu; GetsudosBtn[3] = btnGetsu3;
    btnGetsu3.setForeground(getGetsuBtnColor (true, getsu) );
    getsu = CurrentNendo.getGatsudo(4); getstxt = getGetsuMeisho(getsu);
    btnGetsu4.setText(getstxt); falsetrue = (getstxt.length() != 0 ? true : false);
    btnGetsu4.setVisible(falsetrue); Getsudos[4] = getsu; GetsudosBtn[4] = btnGetsu4;
    btnGetsu4.setForeground(getGetsuBtnColor (true, getsu) );
    getsu = CurrentNendo.getGatsudo(5); getstxt = getGetsuMeisho(getsu);
    btnGetsu5.setText(getstxt); falsetrue = (getstxt.length() != 0 ? true : false);
    btnGetsu5.setVisible(falsetrue); Getsudos[5] = getsu; GetsudosBtn[5] = btnGetsu5;
    btnGetsu5.setForeground(getGetsuBtnColor (true, getsu) );
    getsu = CurrentNendo.getGatsudo(6); getstxt = getGetsuMeisho(getsu);
    btnGetsu6.setText(getstxt); falsetrue = (getstxt.length() != 0 ? true : false);
    btnGetsu6.setVisible(falsetrue); Getsudos[6] = getsu; GetsudosBtn[6] = btnGetsu6;
    btnGetsu6.setForeground(getGetsuBtnColor (true, getsu) );
    getsu = CurrentNendo.getGatsudo(7); getstxt = getGetsuMeisho(getsu);
    btnGetsu7.setText(getstxt); falsetrue = (getstxt.length() != 0 ? true : false);
    btnGetsu7.setVisible(falsetrue); Getsudos[7] = getsu; GetsudosBtn[7] = btnGetsu7;
    btnGetsu7.setForeground(getGetsuBtnColor (true, getsu) );
    getsu = CurrentNendo.getGatsudo(8); getstxt = getGetsuMeisho(getsu);
    btnGetsu8.setText(getstxt); falsetrue = (getstxt.length() != 0 ? true : false);
    btnGetsu8.setVisible(falsetrue); Getsudos[8] = getsu; GetsudosBtn[8] = btnGetsu8;
    btnGetsu8.setForeground(getGetsuBtnColor (true, getsu) );
    getsu = CurrentNendo.getGatsudo(9); getstxt = getGetsuMeisho(getsu);
    btnGetsu9.setText(getstxt); falsetrue = (getstxt.length() != 0 ? true : false);
    btnGetsu9.setVisible(falsetrue); Getsudos[9] = getsu; GetsudosBtn[9] = btnGetsu9;
    btnGetsu9.setForeground(getGetsuBtnColor (true, getsu) );
    getsu = CurrentNendo.getGatsudo(10); getstxt = getGetsuMeisho(getsu);
    btnGetsu10.setText(getstxt); falsetrue = (getstxt.length() != 0 ? true : false);
    btnGetsu10.setVisible(falsetrue); Getsudos[10] = getsu; GetsudosBtn[10] = btnGetsu10;
    btnGetsu10.setForeground(getGetsuBtnColor (true, getsu) );
    getsu = CurrentNendo.getGatsudo(11); getstxt = getGetsuMeisho(getsu);
    btnGetsu11.setText(getstxt); falsetrue = (getstxt.length() != 0 ? true : false);
    btnGetsu11.setVisible(falsetrue); Getsudos[11] = getsu; GetsudosBtn[11] = btnGetsu11;
    btnGetsu11.setForeground(getGetsuBtnColor (true, getsu) );
    getsu = CurrentNendo.getGatsudo(12); getstxt = getGetsuMeisho(getsu);
    btnGetsu12.setText(getstxt); falsetrue = (getstxt.length() != 0 ? true : false);
    btnGetsu12.setVisible(falsetrue); Getsudos[12] = getsu; GetsudosBtn[12] = btnGetsu12;
    btnGetsu12.setForeground(getGetsuBtnColor (true, getsu) );

    // 翌年度月ごとボタン
    getsu = NextNendo.getGatsudo(1); getstxt = getGetsuMeisho(getsu);
    // The next-year buttons go into slots 13 to 16, and their colour is checked against NextNendo
    // instead of CurrentNendo.
    btnGetsu21.setText(getstxt); falsetrue = (getstxt.length() != 0 ? true : false);
    btnGetsu21.setVisible(falsetrue); Getsudos[13] = getsu; GetsudosBtn[13] = btnGetsu21;
    btnGetsu21.setForeground(getGetsuBtnColor (false, getsu) );
    getsu = NextNendo.getGatsudo(2); getstxt = getGetsuMeisho(getsu);
    btnGetsu22.setText(getstxt); falsetrue = (getstxt.length() != 0 ? true : false);
    btnGetsu22.setVisible(falsetrue); Getsudos[14] = getsu; GetsudosBtn[14] = btnGetsu22;
    btnGetsu22.setForeground(getGetsuBtnColor (false, getsu) );
    getsu = NextNendo.getGatsudo(3); getstxt = getGetsuMeisho(getsu);
    btnGetsu23.setText(getstxt); falsetrue = (getstxt.length() != 0 ? true : false);
    btnGetsu23.setVisible(falsetrue); Getsudos[15] = getsu; GetsudosBtn[15] = btnGetsu23;
    btnGetsu23.setForeground(getGetsuBtnColor (false, getsu) );
    getsu = NextNendo.getGatsudo(4); getstxt = getGetsuMeisho(getsu);
    btnGetsu24.setText(getstxt); falsetrue = (getstxt.length() != 0 ? true : false);
    btnGetsu24.setVisible(falsetrue); Getsudos[16] = getsu; GetsudosBtn[16] = btnGetsu24;
    btnGetsu24.setForeground(getGetsuBtnColor (false, getsu) );
  }

  /** 処理日に該当する月のボタンにフォーカスを当てる
  */
  private void setFocusGatsudoBtn() {
    // Falls back to the first month button when no other rule below picks one.
    CAcButton goaction = btnGetsu1;
    CDateRec date = NendoInfo.getShoribi();
    int get = CurrentNendo.getGatsudo(date);
    if (get >= 0) { // 存在する
      // This scans all 16 slots, not only the current year. Because slots 1 to 12 come first and
      // the loop breaks on the first match, a month number shared with a next-year slot resolves
      // to the current-year button.
      for (int i=1, ix=Getsudos.length; i<ix; i++) {
        if (Getsudos[i] == get) {
          goaction = GetsudosBtn[i];
          break;
        }
      }
    }
    else {
      get = NextNendo.getGatsudo(date);
      // The processing date is in neither year. A date before the opening date goes to the first
      // button, and anything later goes to the last next-year button.
      if (get < 0) { // どちらの年度にも入っていない場合
        if (date.compareTo(CurrentNendo.getKishu()) < 0) {// 処理日 < 期首日の場合は先頭の月へ
          goaction = btnGetsu1;
        }
        else {// それ以外は最後の月ボタンへ
          goaction = btnGetsu24;
        }
      }
      else {
        int i;
        boolean hit=false;
        // 翌年度の月ボタンから該当する月を探す
        for (i=1; i<=4 && hit==false; i++) {
          if (Getsudos[12 + i] == get) {
            goaction = GetsudosBtn[12 + i];
            hit = true;
          }
        }
        // The date is in the next year but past its fourth month, so the last button shown is
        // used.
        if (hit == false) {
          goaction = btnGetsu24;
        }
      }
    }
    goaction.requestFocus();
  }

  /** 月のボタンの描画色を取得する。
  */
  private Color getGetsuBtnColor(boolean flag, int get) {
    Color retcol = null;
    if (flag == true) {
      retcol = NendoInfo.checkDenDate(CurrentNendo.getGesho(get)) == 0 ? CAcConstant.COLOR_MMODECHAR : CAcConstant.COLOR_RMODECHAR;
    }
    else {
      retcol = NendoInfo.checkDenDate(NextNendo.getGesho(get)) == 0 ? CAcConstant.COLOR_MMODECHAR : CAcConstant.COLOR_RMODECHAR;
    }
    return retcol;
  }

  /** 月の名称を取得する
   *
   */
  private String getGetsuMeisho(int getsu) {
    // Only 1 to 12 get a name, for example 4 becomes "4月". Zero, negative values and 13 or more
    // return "", which hides the button.
    return (0<getsu && 13 >getsu ? String.valueOf(getsu) + "月" : "");
  }

  /**
   * 入力配列のHeader日付を参照し、現在の入力可能期間であるかを判定する
   */
  private boolean isNyuryokuEnabled() {
    // Missing or invalid header dates always disable entry.
    if (HeaderSttDate == null || HeaderEndDate == null) return false;
    if (HeaderSttDate.checkDate()!=0) return false;
    if (HeaderEndDate.checkDate()!=0) return false;

    // 開始日が入力可能期間内
    if (NendoInfo.NyuryokuKano.inRange(HeaderSttDate)) return true;
    // 終了日が入力可能期間内
    if (NendoInfo.NyuryokuKano.inRange(HeaderEndDate)) return true;
    return false;
  }

  /**  入力可能期間に応じて更新・追加メニューの有効状態を設定する
   */
  private void setNyuryokuBtnEnabled() {
    boolean nyuryokuok = isNyuryokuEnabled();
    meiKoushin.setEnabled(nyuryokuok);
    meiTsuika.setEnabled(nyuryokuok);
  }

  protected long getMyHelpTopic() {
    return 10010129;
  }
    //========= from Press Function =========//

    // 前回ラインコピー
  protected void CopyPreLine() {

    // A negative CurrentIndex means no line is selected.
    if(CurrentIndex<0) return;
    if (!isModifiableMode()) return;

    int lintop = CurrentIndex +TopIndex[Bodysu];
    CDenpyoArray.CDenpyoRecTanshiki lintan = null;
    // The strict lower bound means a line at getMinIndex is never copied into, so lintop - 1
    // always stays within the array.
    if (lintop > MyArray.getMinIndex() && lintop <= MyArray.getMaxIndex()) {
        lintan = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(lintop);
    }

    if (isLineModifiable (lintan) == false) return;
    CDenpyoArray.CDenpyoRecTanshiki pretan = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(lintop-1);

    // The array is updated and the view redrawn only when something was actually copied.
    if (setPreLineItems(lintan, pretan)) {
        setModified(true);
        MyArray.update(lintop);
        dispContents(TopIndex[Bodysu]);
    }
  }

/**
 * 訂正や変更の可能なラインであるか否かを判定する
 */
private boolean isLineModifiable(CDenpyoArray.CDenpyoRecTanshiki lintan) {
    if (lintan == null) { return false; }
    if (isModifiableMode() == false) { return false; }
    // A line with status 1 cannot be changed.
    if (lintan.getStatus() == 1) return false;
    return true;
}

/**
 * 前行アイテムのコピーを行います
 *
 */
private boolean setPreLineItems(CDenpyoArray.CDenpyoRecTanshiki lintan, CDenpyoArray.CDenpyoRecTanshiki pretan) {
    // Returns false without touching lintan when there is no previous line or it is blank.
    if (pretan == null || pretan.isBlank()) {
        return false;
    }
    CDenpyoLine addln;

    // 前行の日付を複製する
    if ( pretan.DenDate != null) {
        // The date and both sides of the entry are cloned, so later edits to this line do not
        // change the previous line.
        lintan.DenDate = (CDateRec) pretan.DenDate.clone();
    }
    addln = (CDenpyoLine)lintan.Meisai.elementAt(0);
    CShiwake addkari = (CShiwake)((CDenpyoLine)pretan.Meisai.elementAt(0)).Karikata.clone();
    CShiwake addkashi = (CShiwake)((CDenpyoLine)pretan.Meisai.elementAt(0)).Kashikata.clone();

    addln.Karikata = addkari;
    addln.Kashikata= addkashi;
    // 整合性は、ここで制約する
    addln.setup(lintan.DenDate);
    addln.consistencyCheck(lintan.DenDate);
    //Shokuchiは正規化する
    if (addln.Karikata.isShokuchi()) {
        addln.Karikata.KamokuID = "";
        addln.Karikata.Kamoku = null;
    }

    if (addln.Kashikata.isShokuchi()) {
        addln.Kashikata.KamokuID = "";
        addln.Kashikata.Kamoku = null;
    }
    // 伝票に反映
    lintan.DenLine = addln;

    // 仕訳は最後にコピーする
    lintan.TanshikiShiwake = (CShiwake) pretan.TanshikiShiwake.clone();
    if (lintan.isKarikataBase()) {
        lintan.TanshikiShiwake.Kamoku = lintan.DenLine.Karikata.Kamoku;
        lintan.TanshikiShiwake.KamokuID =lintan.DenLine.Karikata.KamokuID ;
    }
    else {
        lintan.TanshikiShiwake.Kamoku = lintan.DenLine.Kashikata.Kamoku;
        lintan.TanshikiShiwake.KamokuID =lintan.DenLine.Kashikata.KamokuID ;
    }

    lintan.TanshikiShiwake.setup(lintan.DenDate);
    lintan.TanshikiShiwake.consistencyCheck(lintan.DenDate);
    // For status 3 the copied line is cleared of the document number, DenpyoCD and the settlement
    // flag, so it does not keep the previous line's values.
    if (lintan.getStatus() == 3) {
        // 伝票番号等を初期化する
        lintan.DenNo =0;
        lintan.DenpyoCD = -1;
        lintan.isKessan=false;
    }

    return true;
}
/**
 * 現在訂正等の可能なモードであるか否かを判定します。
 */
private boolean isModifiableMode() {
    return (ExecMode == 2 || ExecMode == 1);
}

/**
 * pretan must not be null. The date is only filled into an editable field that is empty after
 * AcTrim, and the method returns true only if something was copied.
 */
private boolean copyTxtDendt(CAcRefText DenDtText, CDenpyoArray.CDenpyoRecTanshiki lintan, CDenpyoArray.CDenpyoRecTanshiki pretan) {
    if (DenDtText.getAcEditable() == false) { return false; }
    String chktxt = DenDtText.getText(); if (chktxt != null && CSjis.AcTrim(chktxt).length() > 0) { return false; }

    if ( pretan.DenDate != null) {
        lintan.DenDate = (CDateRec) pretan.DenDate.clone();
        DenDtText.setText(lintan.DenDate.format());
    }
    else { return false; }
    return true;
}

/**
 * Like the other copyTxt methods, this only fills an empty field. Passing special as true skips
 * the editable check. A Shokuchi subject is never copied.
 */
private boolean copyTxtKamoku(CAcRefText KamokuTxt, CShiwake TargetShiwake, CShiwake SrcShiwake, boolean special) {
    if (special == false && KamokuTxt.getAcEditable() == false) { return false; }
    String chktxt = KamokuTxt.getText(); if (chktxt != null && CSjis.AcTrim(chktxt).length() > 0) { return false; }

    if ( SrcShiwake != null && SrcShiwake.Kamoku != null && SrcShiwake.KamokuID != null && SrcShiwake.KamokuID.length() > 0) {
        if (SrcShiwake.isShokuchi() == false) {
            TargetShiwake.Kamoku = SrcShiwake.Kamoku;
            TargetShiwake.KamokuID = SrcShiwake.KamokuID;
            KamokuTxt.setText(TargetShiwake.Kamoku.HyojiMeisho);
            KamokuTxt.setRefRec(TargetShiwake.Kamoku);
            return true;
        }
    }
    return false;
}
private boolean copyTxtHojo(CAcRefText HojoTxt, CShiwake TargetShiwake, CShiwake SrcShiwake, boolean special) {
    if (special == false && HojoTxt.getAcEditable() == false) { return false; }
    String chktxt = HojoTxt.getText(); if (chktxt != null && CSjis.AcTrim(chktxt).length() > 0) { return false; }

    // TargetShiwake.Kamoku and SrcShiwake.Kamoku must be non-null when a Hojokamoku is present,
    // because both are dereferenced here.
    if ( SrcShiwake != null && SrcShiwake.Hojokamoku != null && TargetShiwake.Kamoku.hasHojokamoku()) {
        // The sub-subject is copied only when both lines use the same subject ID.
        if (TargetShiwake.Kamoku.ID.equals( SrcShiwake.Kamoku.ID)) {
            // 同じ科目の補助科目であるか否かで判定する
            TargetShiwake.Hojokamoku = SrcShiwake.Hojokamoku;
            TargetShiwake.HojokamokuID = SrcShiwake.HojokamokuID;
            HojoTxt.setText(TargetShiwake.Hojokamoku.HyojiMeisho);
            HojoTxt.setRefRec(TargetShiwake.Hojokamoku);
            return true;
        }
    }
    return false;
}
private boolean copyTxtBumon(CAcRefText BumonTxt, CShiwake TargetShiwake, CShiwake SrcShiwake, boolean special) {
    if (special == false && BumonTxt.getAcEditable() == false) { return false; }
    String chktxt = BumonTxt.getText(); if (chktxt != null && CSjis.AcTrim(chktxt).length() > 0) { return false; }

    if ( SrcShiwake != null && SrcShiwake.Bumon != null && SrcShiwake.BumonID != null && SrcShiwake.BumonID.length() > 0) {
        TargetShiwake.Bumon = SrcShiwake.Bumon;
        TargetShiwake.BumonID = SrcShiwake.BumonID;
        BumonTxt.setText(TargetShiwake.Bumon.HyojiMeisho);
        BumonTxt.setRefRec(TargetShiwake.Bumon);

        return true;
    }
    return false;
}
private boolean copyTxtTorihiki(CAcRefText TorihikiTxt, CShiwake TargetShiwake, CShiwake SrcShiwake, CDateRec date, boolean special) {
    if (special == false && TorihikiTxt.getAcEditable() == false) { return false; }
    String chktxt = TorihikiTxt.getText(); if (chktxt != null && CSjis.AcTrim(chktxt).length() > 0) { return false; }

    boolean done = false;
    if ( SrcShiwake != null ) {
        // In balance-managed mode the source partner is copied only when the target subject takes
        // one and the partner's range includes the given date.
        if (isTorihikiZanKanri()) {
            if (SrcShiwake.BzTorihiki != null && SrcShiwake.BzTorihikiID != null && SrcShiwake.BzTorihikiID.length() > 0) {
                if (TargetShiwake.Kamoku != null && hasTorihiki(TargetShiwake.Kamoku, TargetShiwake.Hojokamoku)) {
                    // 取引制御を行っている時のみ利用する
                    if (SrcShiwake.BzTorihiki != null && SrcShiwake.BzTorihiki.inRange(date)) {
                        // 日付範囲チェックを行う
                        done = true;
                    }
                }
            }
            if (done) {
                TorihikiTxt.setText(SrcShiwake.BzTorihikiText);
                TorihikiTxt.setRefRec(SrcShiwake.BzTorihiki);
                TargetShiwake.BzTorihiki = SrcShiwake.BzTorihiki;
                TargetShiwake.BzTorihikiID = SrcShiwake.BzTorihiki.ID;
                TargetShiwake.BzTorihikiText = SrcShiwake.BzTorihikiText;
            }
        }
        else  {
            // 非残高管理と決まっていれば、BzTorihiki=nullで、TorihikiTextをコピーするだけ
            if (TargetShiwake.Kamoku != null && hasTorihiki(TargetShiwake.Kamoku, TargetShiwake.Hojokamoku)) {
                done = true;
                TorihikiTxt.setText(SrcShiwake.BzTorihikiText);
                TorihikiTxt.setRefRec(null);
                TargetShiwake.BzTorihiki = null;
                TargetShiwake.BzTorihikiID = "";
                TargetShiwake.BzTorihikiText = SrcShiwake.BzTorihikiText;
            }
        }
    }
    return done;
}

/**
 * There is no special flag here, so a non-editable tax field is never filled.
 */
private boolean copyTxtZeikbn(CAcRefText ZeikbnTxt, CShiwake TargetShiwake, CShiwake SrcShiwake) {
    if (ZeikbnTxt.getAcEditable() == false) { return false; }
    String chktxt = ZeikbnTxt.getText(); if (chktxt != null && CSjis.AcTrim(chktxt).length() > 0) { return false; }

    if ( SrcShiwake != null && SrcShiwake.ZeiKbn != null && SrcShiwake.ZeiKbnID != null && SrcShiwake.ZeiKbnID.length() > 0) {
        TargetShiwake.ZeiKbn = SrcShiwake.ZeiKbn;
        TargetShiwake.ZeiKbnID = SrcShiwake.ZeiKbnID;
        ZeikbnTxt.setText(TargetShiwake.ZeiKbn.HyojiMeisho);
        ZeikbnTxt.setRefRec(TargetShiwake.ZeiKbn);
        return true;
    }
    return false;
}

}
