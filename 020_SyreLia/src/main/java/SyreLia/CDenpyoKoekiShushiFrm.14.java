package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CFusenRec;
import AcData.CKamokuRec;
import AcData.CShiwakeErrHenkan;

import PrineMex.CPrineMexFrm;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CMessages;
import java.awt.Dimension;

/**
 * Entry form for single-line slips, one debit and one credit per record. It checks every row
 * before the slips are accepted and reports errors under the CDenpyoTanshikiFrm message title.
 */
public class CDenpyoKoekiShushiFrm extends CSyreLiaFrm{
    protected CDenpyoArray MyArray;
    protected CDateRec HeaderSttDate;   //日付範囲の下限
   protected CDateRec HeaderEndDate;   //日付範囲の上限
   protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
   CPrineMexFrm MenuFrm = (CPrineMexFrm)CPrineMexFrm.getPrineMex();
   

//コンポーネント
   CAcToggleButton tgbKensaku = new CAcToggleButton();
    
   /**
    * These arrays are indexed by on-screen position, not data index; callers convert with
    * getScrIndexReDisp first.
    */
   CAcButton[]     btnfusen        = new CAcButton[MaxMeisai];
   CAcRefText[]    txtdendt        = new CAcRefText[MaxMeisai];
   CAcRefText[]    txtkarikamoku   = new CAcRefText[MaxMeisai];
   CAcRefText[]    txtkarihkamoku  = new CAcRefText[MaxMeisai];
   CAcRefText[]    txtkaribumon    = new CAcRefText[MaxMeisai];
   CAcRefText[]    txtkashikamoku  = new CAcRefText[MaxMeisai];
   CAcRefText[]    txtkashihkamoku = new CAcRefText[MaxMeisai];
   CAcRefText[]    txtkashibumon   = new CAcRefText[MaxMeisai];
   CAcRefText[]    txtzeikbn       = new CAcRefText[MaxMeisai];
   CAcKingakuText[] txtkingaku     = new CAcKingakuText[MaxMeisai];
   /**
    * When balance-by-partner management is off, these arrays are typed CAcTekiyoText[], so Java
    * array covariance makes storing a plain CAcRefText throw ArrayStoreException. The choice is
    * made once, while the form is being constructed.
    */
   CAcRefText[] txtkaritorihiki  = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
   CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    
  /**
    * 伝票の入力内容にエラーがないか検査する
    * 
    * @return true->正しく入力された
    */

    boolean finalCheck() {
        //エラーチェック
        int sttidx = MyArray.getMinIndex();
        int endidx = MyArray.getMaxIndex();

        // getMaxIndex() is used as an exclusive bound, and every loop in this method uses the same
        // bounds.
        for (int i = sttidx; i < endidx; i++) {
            CDenpyoArray.CDenpyoRecTanshiki dpr = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);

            int err = 0;

            //ブランク行
            if (dpr.isBlank()) {
                // A blank row must not keep a sticky note; it would be orphaned from any entry.
                if (dpr.DenLine.Fusen != null) {
                    int idx = getScrIndexReDisp(i);
                    txtdendt[idx].requestFocus();
                    //空行に付箋が付加されています。
                    CMsgBox.show(this, 73,
                        "", "CDenpyoTanshikiFrm");
                    return false;
                }
                continue;
            }
            //入力済みの物について精査
            else if ((dpr.getStatus() == 4) || (dpr.getStatus() == 3)) {
                // The date is checked first because every master lookup below is validated against
                // it.
                if (dpr.DenDate == null) {
                    int idx = getScrIndexReDisp(i);
                    txtdendt[idx].requestFocus();
                    //日付が未入力です。
                    CMsgBox.show(this, 4, "", "CDenpyoTanshikiFrm");
                    return false;
                }
                if (dpr.DenDate.checkDate()!=0) {
                    int idx = getScrIndexReDisp(i);
                    txtdendt[idx].requestFocus();
                    //日付が正しくありません。
                    CMsgBox.show(this, 3, "", "CDenpyoTanshikiFrm");
                    return false;
                }
                if ((err = NendoInfo.checkDenDate(dpr.DenDate)) != 0) {
                    int idx = getScrIndexReDisp(i);
                    txtdendt[idx].requestFocus();
                    //日付が範囲外です。
                    CMsgBox.show(this, err, "", "CDenpyoTanshikiFrm");
                    return false;
                }
                if (!MyArray.checkNendo(dpr.DenDate)) {
                    int idx = getScrIndexReDisp(i);
                    txtdendt[idx].requestFocus();
                    //取引日が前会計年度内の伝票です。
                    CMsgBox.show(this, 6,
                        "", "CDenpyoTanshikiFrm");
                    return false;
                }
                //伝票日付範囲(伝票入力メニュー)
                else if (MenuFrm.isDateRangeError() && !new CDateRange(HeaderSttDate, HeaderEndDate.add(0, 0, 1)).inRange(dpr.DenDate)) {
                    int idx = getScrIndexReDisp(i);
                    txtdendt[idx].requestFocus();
                    //伝票日付(伝票入力メニュー)範囲外です。
                    CMsgBox.show(this, 176, "", "CDenpyoTanshikiFrm");
                    return false;
                }
                //借方科目
                if (dpr.DenLine.Karikata.Kamoku == null) {
                    int idx = getScrIndexReDisp(i);
                    txtkarikamoku[idx].requestFocus();
                    //未入力
                    CMsgBox.show(this, 7, CMessages.getMessage(10), "CDenpyoTanshikiFrm");
                    return false;
                }
                
                // Out of the valid range gives 187 if the account is deleted and 42 otherwise.
                // When in range, canUseInRange supplies the code, and 0 means usable.
                err = 0;
                if (!dpr.DenLine.Karikata.Kamoku.inRange(dpr.DenDate)) {
                    err = dpr.DenLine.Karikata.Kamoku.isDeleted() ?
                        187 : 42;
                } else {
                    err = dpr.DenLine.Karikata.Kamoku.canUseInRange(dpr.DenDate);
                }

                if (err != 0) {
                    int idx = getScrIndexReDisp(i);
                    txtkarikamoku[idx].requestFocus();
                    //(　　　)(科目マスタ)有効範囲外エラー
                    CMsgBox.show(this, err, 
                        dpr.DenLine.Karikata.Kamoku.HyojiMeisho + "(科目マスタ)", 
                        "CDenpyoTanshikiFrm");
                    return false;
                }
                // Kamoku cannot be null here because of the check above. A sub-account is required
                // only when the account defines them.
                if (dpr.DenLine.Karikata.Kamoku.hasHojokamoku()) {
                    if (dpr.DenLine.Karikata.Hojokamoku == null) {
                        int idx = getScrIndexReDisp(i);
                        txtkarihkamoku[idx].requestFocus();
                        //未入力
                        CMsgBox.show(this, 7, CMessages.getMessage(11), "CDenpyoTanshikiFrm");
                        return false;
                    } else if (!dpr.DenLine.Karikata.Hojokamoku.inRange(dpr.DenDate)) {
                        int idx = getScrIndexReDisp(i);
                        txtkarihkamoku[idx].requestFocus();

                        //(　　　)(補助科目マスタ)有効範囲外エラー
                        String name = dpr.DenLine.Karikata.Hojokamoku.HyojiMeisho + "(補助科目マスタ)"; 
                        if (dpr.DenLine.Karikata.Hojokamoku.isDeleted()) {
                            CMsgBox.show(this, 187, name, "CDenpyoTanshikiFrm");
                        } else {
                            CMsgBox.show(this, 42, name, "CDenpyoTanshikiFrm");
                        }
                        return false;
                    }
                }
                //借方科目部門指定あり
                if (dpr.DenLine.Karikata.Kamoku.hasBumon(dpr.DenDate)) {
                    if (dpr.DenLine.Karikata.Bumon == null) {
                        int idx = getScrIndexReDisp(i);
                        txtkaribumon[idx].requestFocus();
                        //未入力
                        CMsgBox.show(this, 7, CMessages.getMessage(12), "CDenpyoTanshikiFrm");
                        return false;
                    } else if (!dpr.DenLine.Karikata.Bumon.inRange(dpr.DenDate)) {
                        int idx = getScrIndexReDisp(i);
                        txtkaribumon[idx].requestFocus();

                        //(　　　)(部門マスタ)有効範囲外エラー
                        String name = dpr.DenLine.Karikata.Bumon.HyojiMeisho + "(部門マスタ)"; 
                        if (dpr.DenLine.Karikata.Bumon.isDeleted()) {
                            CMsgBox.show(this, 187, name, "CDenpyoTanshikiFrm");
                        } else {
                            CMsgBox.show(this, 42, name, "CDenpyoTanshikiFrm");
                        }
                        return false;
                    }
                }
                //借方取引残高管理
                if (isTorihikiZanKanri() && hasTorihiki(dpr.DenLine.Karikata.Kamoku, dpr.DenLine.Karikata.Hojokamoku)) {
                    if (dpr.DenLine.Karikata.BzTorihiki == null) {
                        int idx = getScrIndexReDisp(i);
                        txtkaritorihiki[idx].requestFocus();
                        //未入力
                        CMsgBox.show(this, 7, CMessages.getMessage(20), "CDenpyoTanshikiFrm");
                        return false;
                    } else if (!dpr.DenLine.Karikata.BzTorihiki.inRange(dpr.DenDate)) {
                        int idx = getScrIndexReDisp(i);
                        txtkaritorihiki[idx].requestFocus();

                        //(　　　)(取引先マスタ)有効範囲外エラー
                        String name = dpr.DenLine.Karikata.BzTorihiki.HyojiMeisho + "(取引先マスタ)"; 
                        if (dpr.DenLine.Karikata.BzTorihiki.isDeleted()) {
                            CMsgBox.show(this, 187, name, "CDenpyoTanshikiFrm");
                        } else {
                            CMsgBox.show(this, 42, name, "CDenpyoTanshikiFrm");
                        }
                        return false;
                    }
                }

                if (dpr.DenLine.Kashikata.Kamoku == null) {
                    int idx = getScrIndexReDisp(i);
                    txtkashikamoku[idx].requestFocus();
                    //未入力
                      CMsgBox.show(this, 7, CMessages.getMessage(10), "CDenpyoTanshikiFrm");
                    return false;
                }
                
                err = 0;
                if (!dpr.DenLine.Kashikata.Kamoku.inRange(dpr.DenDate)) {
                    err = dpr.DenLine.Kashikata.Kamoku.isDeleted() ?
                        187 : 42;
                } else {
                    err = dpr.DenLine.Kashikata.Kamoku.canUseInRange(dpr.DenDate);
                }

                if (err != 0) {
                    int idx = getScrIndexReDisp(i);
                    txtkashikamoku[idx].requestFocus();
                    //(　　　)(科目マスタ)有効範囲外エラー
                    CMsgBox.show(this, err,
                        dpr.DenLine.Kashikata.Kamoku.HyojiMeisho + "(科目マスタ)", 
                        "CDenpyoTanshikiFrm");
                    return false;
                }
                if (dpr.DenLine.Kashikata.Kamoku.hasHojokamoku()) {
                    if (dpr.DenLine.Kashikata.Hojokamoku == null) {
                        int idx = getScrIndexReDisp(i);
                        txtkashihkamoku[idx].requestFocus();
                        //未入力
                        CMsgBox.show(this, 7, CMessages.getMessage(11), "CDenpyoTanshikiFrm");
                        return false;
                    } else if (!dpr.DenLine.Kashikata.Hojokamoku.inRange(dpr.DenDate)) {
                        int idx = getScrIndexReDisp(i);
                        txtkashihkamoku[idx].requestFocus();

                        //(　　　)(補助科目マスタ)有効範囲外エラー
                        String name = dpr.DenLine.Kashikata.Hojokamoku.HyojiMeisho + "(補助科目マスタ)";
                        if (dpr.DenLine.Kashikata.Hojokamoku.isDeleted()) {
                            CMsgBox.show(this, 187, name, "CDenpyoTanshikiFrm");
                        } else {
                            CMsgBox.show(this, 42, name, "CDenpyoTanshikiFrm");
                        }
                        return false;
                    }
                }
                //貸方科目部門指定あり
                if (dpr.DenLine.Kashikata.Kamoku.hasBumon(dpr.DenDate)) {
                    if (dpr.DenLine.Kashikata.Bumon == null) {
                        int idx = getScrIndexReDisp(i);
                        txtkashibumon[idx].requestFocus();
                        //未入力
                          CMsgBox.show(this, 7, CMessages.getMessage(12), "CDenpyoTanshikiFrm");
                        return false;
                    } else if (!dpr.DenLine.Kashikata.Bumon.inRange(dpr.DenDate)) {
                        int idx = getScrIndexReDisp(i);
                        txtkashibumon[idx].requestFocus();

                        //(　　　)(部門マスタ)有効範囲外エラー
                        String name = dpr.DenLine.Kashikata.Bumon.HyojiMeisho + "(部門マスタ)"; 
                        if (dpr.DenLine.Kashikata.Bumon.isDeleted()) {
                            CMsgBox.show(this, 187, name, "CDenpyoTanshikiFrm");
                        } else {
                            CMsgBox.show(this, 42, name, "CDenpyoTanshikiFrm");
                        }
                        return false;
                    }
                }
                //貸方取引残高管理
                if (isTorihikiZanKanri() && hasTorihiki(dpr.DenLine.Kashikata.Kamoku, dpr.DenLine.Kashikata.Hojokamoku)) {
                    if (dpr.DenLine.Kashikata.BzTorihiki == null) {
                        int idx = getScrIndexReDisp(i);
                        txtkashitorihiki[idx].requestFocus();
                        //未入力
                        CMsgBox.show(this, 7, CMessages.getMessage(20), "CDenpyoTanshikiFrm");
                        return false;
                    } else if (!dpr.DenLine.Kashikata.BzTorihiki.inRange(dpr.DenDate)) {
                        int idx = getScrIndexReDisp(i);
                        txtkashitorihiki[idx].requestFocus();

                        //(　　　)(取引先マスタ)有効範囲外エラー
                        String name = dpr.DenLine.Kashikata.BzTorihiki.HyojiMeisho + "(取引先マスタ)"; 
                        if (dpr.DenLine.Kashikata.BzTorihiki.isDeleted()) {
                            CMsgBox.show(this, 187, name, "CDenpyoTanshikiFrm");
                        } else {
                            CMsgBox.show(this, 42, name, "CDenpyoTanshikiFrm");
                        }
                        return false;
                    }
                }

                // Whether a tax category is needed depends on both sides of the line and the date.
                if (isNeedZeikbn(dpr.DenLine, dpr.DenDate)) {
                    //消費税区分が未入力
                    if (dpr.TanshikiShiwake.ZeiKbn == null) {
                        int idx = getScrIndexReDisp(i);
                        txtzeikbn[idx].requestFocus();
                        //未入力
                        CMsgBox.show(this, 7, CMessages.getMessage(13), "CDenpyoTanshikiFrm");
                        return false;
                    } else if (!dpr.TanshikiShiwake.ZeiKbn.inRange(dpr.DenDate)) {
                        int idx = getScrIndexReDisp(i);
                        txtzeikbn[idx].requestFocus();

                        //(　　　)(税区分マスタ)有効範囲外エラー
                        String name = dpr.TanshikiShiwake.ZeiKbn.HyojiMeisho + "(税区分マスタ)"; 
                        if (dpr.TanshikiShiwake.ZeiKbn.isDeleted()) {
                            CMsgBox.show(this, 187, name, "CDenpyoTanshikiFrm");
                        } else {
                            CMsgBox.show(this, 42, name, "CDenpyoTanshikiFrm");
                        }
                        return false;
                    }
                }

                //借方・貸方の整合性検査
                if (!consistencyCheck(dpr, true, i)) {
                    return false;
                }
                if (!consistencyCheck(dpr, false, i)) {
                    return false;
                }

            }
            //エラーチェック
            if (!dpr.isValidDenpyo(InputRestrict)) { //伝票金額
                //借方　貸方が合致しません。
                CMsgBox.show(this, 154, "", "CDenpyoTanshikiFrm");
                txtdendt[getScrIndexReDisp(i)].requestFocus();
                return false;
            }
        }

        //諸口科目の借方・貸方合計が一致するか検査
        if (!tgbKensaku.isSelected()) {
            long kari = 0;
            long kashi = 0;
            // Stays Integer.MIN_VALUE only when no row uses a suspense account. In that case both
            // sums are 0 and the mismatch branch is never reached, so getScrIndexReDisp never
            // receives this sentinel.
            int  idx = Integer.MIN_VALUE;
            for (int i = sttidx; i < endidx; i++) {
                CDenpyoArray.CDenpyoRecTanshiki dpr = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
                // Reads the first detail line of Meisai rather than DenLine.
                CDenpyoLine line = (CDenpyoLine)dpr.Meisai.elementAt(0);
                if (line.Karikata.Kamoku != null && CAppInfo.getAppInfo().isShokuchiKamokuID(line.Karikata.Kamoku.ID)) {
                    kari += dpr.TanshikiShiwake.ZeinukiKingaku + dpr.TanshikiShiwake.Shohizei;
                    if (idx == Integer.MIN_VALUE) idx = i;
                }
                if (line.Kashikata.Kamoku != null && CAppInfo.getAppInfo().isShokuchiKamokuID(line.Kashikata.Kamoku.ID)) {
                    kashi += dpr.TanshikiShiwake.ZeinukiKingaku + dpr.TanshikiShiwake.Shohizei;
                    if (idx == Integer.MIN_VALUE) idx = i;
                }
            }

            if (kari != kashi) {
                // A result of 1 (OK) accepts the imbalance and lets the check pass. Any other
                // answer focuses the amount field of the first suspense row and fails the check.
                if (CMsgBox.show(this, 173,
                    "差額  " + 
                    String.valueOf(kari - kashi),
                    CMsgBox.OKCANCEL) != 1) {
                    int focusidx = getScrIndexReDisp(idx);
                    txtkingaku[focusidx].requestFocus();
                    return false;
                }
            }
        }

        //不要な税区分を消去
        for (int i = sttidx; i < endidx; i++) {
            CDenpyoArray.CDenpyoRecTanshiki dpr = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
            if (dpr.isBlank()) continue;
            if (dpr.getStatus() == 4 || dpr.getStatus() == 3) {
                if (!isNeedZeikbn(dpr.DenLine, dpr.DenDate)) {
                    dpr.TanshikiShiwake.ZeiKbn = null;
                    dpr.TanshikiShiwake.ZeiKbnID = null;
                    // After both the category and its ID are dropped, the amount is reset through
                    // setKingaku with getZandaka(true).
                    dpr.TanshikiShiwake.setKingaku(dpr.TanshikiShiwake.getZandaka(true), 2);
                }
            }
        }
        // Redisplays the rows so the cleared tax categories show on screen.
        dispContents(TopIndex[Bodysu]);
        return true;
    }

  /**
   * Checks that account, sub-account, department and partner agree on one side, with tax category
   * excluded, and focuses the field named by the error.
   */
  private boolean consistencyCheck(CDenpyoArray.CDenpyoRecTanshiki dpr, 
                                   boolean bKarikata, int rowidx) {
        //科目・補助科目・部門・取引先
        int err = (bKarikata)
            ? dpr.DenLine.Karikata.consistencyCheckExceptZeikbn(dpr.DenDate)
            : dpr.DenLine.Kashikata.consistencyCheckExceptZeikbn(dpr.DenDate);
        // A negative message number means no inconsistency. Any other value fails, even when the
        // error matches none of the four categories below; in that case no field is focused and no
        // message is shown.
        int msgno = CShiwakeErrHenkan.getMsgNo(err);
        if (msgno >= 0) {
            int idx = getScrIndexReDisp(rowidx);
            CAcText txtCompo = null;
            String msgtxt = "";
            if (CShiwakeErrHenkan.isKamoku(err)) {
                txtCompo = (bKarikata) ? txtkarikamoku[idx] : txtkashikamoku[idx];
                msgtxt = "科目";
            } else if (CShiwakeErrHenkan.isHojokamoku(err)) {
                txtCompo = (bKarikata) ? txtkarihkamoku[idx] : txtkashihkamoku[idx];
                msgtxt = "補助科目";
            } else if (CShiwakeErrHenkan.isBumon(err)) {
                txtCompo = (bKarikata) ? txtkaribumon[idx] : txtkashibumon[idx];
                msgtxt = "部門";
            } else if (CShiwakeErrHenkan.isTorihikisaki(err)) {
                txtCompo = (bKarikata) ? txtkaritorihiki[idx] : txtkashitorihiki[idx];
                msgtxt = "取引先";
            }

            if (txtCompo != null) {
                txtCompo.requestFocus();
                CMsgBox.show(this, msgno, msgtxt, "CChoboFrm");
            }
            return false;
        }
        return true;
    }
 
    
  private void showFusen(int index) {
    CDenpyoArray.CDenpyoRecTanshiki dpr = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(index);
    CDenpyoLine line = dpr.DenLine;
    CFusenRec fsn = line.Fusen;
    // Reuses the row's note if it has one; otherwise a new one is made. Type, slip code and line
    // number are overwritten every time.
    if (fsn == null) fsn = new CFusenRec();
    fsn.Type = 1;
    fsn.DenpyoCD = dpr.DenpyoCD;
    fsn.DenpyoGyoNo = line.GyoNo;

    // The current index is set before the dialog opens so the dialog and the form point at the
    // same row.
    MyArray.setCurrentIndex(index);
    line.Fusen = (new CFusenDlg(this, btnfusen[CurrentIndex], fsn, MyArray)).showDlg();
    // A negative Style returned from the dialog means the note was deleted, so it is removed from
    // the line.
    if (line.Fusen != null && line.Fusen.Style < 0) line.Fusen = null; //付箋削除

    dispContents(TopIndex[Bodysu]);
    getCurrentCompo().requestFocus(); 
  }
  
  //////////////////////////////////////////////////////////////////
    //// 行操作関連 /////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////

protected boolean lineIsBlank(int i) {
  return MyArray.getDenpyoRec(i).isBlank();
}
        
    /**
     * 科目・補助科目のツリーを表示し、選択結果をテキストに設定する
     * @param  kamoku 科目テキスト
     * @param  hojo   補助科目テキスト
     */
    protected void showTree(CAcRefText kamoku, CAcRefText hojo) {
        CHKamokuTreeDlg dlg = new CHKamokuTreeDlg(this, kamoku, getDenpyoDate(),
            new Dimension(397, 452));
        dlg.setBumonRestrict(MySumBumonCDs, false);
        // The tree opens at the account currently in the text field. The choice is written back to
        // both the account and sub-account fields after the dialog closes.
        dlg.KamokuRec = (CKamokuRec)kamoku.getRefRec();
        dlg.Expand = true;
        dlg.Show();
        setTextHKamoku(dlg.KamokuRec, dlg.HojokamokuRec, kamoku, hojo);
    }
}
