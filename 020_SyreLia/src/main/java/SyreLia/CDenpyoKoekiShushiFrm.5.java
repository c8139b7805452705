package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CMsgBox;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CDenpyoTemplateConverter;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CDenpyoTemplateMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CTekiyoMst;

import PrineMex.CPrineMexFrm;
import PrineMex.CFrameLink;

import JaldeLor.CMstDenpyoTemplateDetailFrm;

import CmData.CAcException;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

/**
 * 伝表起票を行う関数コントロールクラス
 */
public class CDenpyoKoekiShushiFrm extends CSyreLiaFrm
{
  protected CDenpyoArray MyArray;
  protected CDenpyoArray MyArrayBtm;
  protected CDateRec HeaderSttDate;
  protected CCmSelInfo DetailsSelInfo = null;

  // メニュー画面
  CPrineMexFrm MenuFrm = (CPrineMexFrm) CPrineMexFrm.getPrineMex();

  // 各グリッド用編集コンポーネントの作成
  CAcText txtSttdendt = new CAcText();

  CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];

  CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];

  CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];

  // 取引残管理の有無で取引入力コンポーネントを切り替える
  CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
  CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

  CAcRefText txtKariKamokuBtmB = new CAcRefText(true);
  CAcRefText txtKariHkamokuBtmB = new CAcRefText();
  CAcRefText txtKariBumonBtmB = new CAcRefText();
  CAcRefText txtKariTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
  CAcRefText txtKashiKamokuBtmB = new CAcRefText(true);
  CAcRefText txtKashiHkamokuBtmB = new CAcRefText();
  CAcRefText txtKashiBumonBtmB = new CAcRefText();
  CAcRefText txtKashiTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
  CAcRefText txtTekiyoBtmB2 = new CAcRefText();
  CAcTekiyoText txtTekiyoBtmB = new CAcTekiyoText(2);
  CRefArray TekiyoArray = new CRefArray();
  CRefArray TekiyoArrayBtmB = new CRefArray();

  // 書式ダイアログ保持用
  Object DenpyoTemplateJokenObject = null;


  // メニューから起動されたかどうか
  private boolean UpFromMenu = true;

  private CMstDenpyoTemplateDetailFrm mMstDenpyoTemplatefrm;
  private CFrameLink mDenpyoTemplateMstFrameLink;

  /*****************************************************************************************************************
   * F6キー押下時の処理
   *****************************************************************************************************************/
  protected void btnF6_actionPerformed(ActionEvent e)
  {
    clearSelectedLine();
    // Shift押下時は書式登録画面を表示
    if (IsShiftPressed)
    {
      btnF6_actionPerformed();
    }
    else if (CurrentField == txttekiyo)
    {
      // 摘要の参照
      CDenpyoArray.CDenpyoRecTanshiki DenpyoRec =
        (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(CurrentIndex +
        TopIndex[Bodysu]);

      // 借方・貸方勘定指定のため何らかのレコードを一つ与える。
      showTekiyo(getCurrentCompo(), DenpyoRec.TanshikiShiwake.TekiyoText, DenpyoRec.DenLine.Karikata.Kamoku,
        null, DenpyoRec.DenLine.Kashikata.Kamoku, null);

      // After the reference, the description list is reloaded and filtered by the user's summary
      // departments.
      TekiyoArray = CRefTables.getTekiyo(1).canReferByBumon(RefTables, MySumBumonCDs);
    }
    else if (CurrentField == txtkarihkamoku)
    {
      CKamokuRec kam = (CKamokuRec) txtkarikamoku[CurrentIndex].getRefRec();
      showHojokamoku(getCurrentCompo(), kam);
    }
    else if (CurrentField == txtkashihkamoku)
    {
      CKamokuRec kam = (CKamokuRec) txtkashikamoku[CurrentIndex].getRefRec();
      showHojokamoku(getCurrentCompo(), kam);
    }
    else if ((CurrentField == txtkaritorihiki) | (CurrentField == txtkashitorihiki))
    {
      CBumonRec bmrec;
      if (CurrentField == txtkaritorihiki)
      {
        bmrec = (CBumonRec) txtkaribumon[CurrentIndex].getRefRec();
      }
      else
      {
        bmrec = (CBumonRec) txtkashibumon[CurrentIndex].getRefRec();
      }
      // 部門が空の場合はnullを渡す
      showBzTorihiki(getCurrentCompo(), bmrec == null ? null : bmrec.ID);
    }
    // 摘要2
    else if (CurrentField == txtTekiyoBtmB2 || CurrentField == txtTekiyoBtmB)
    {
      // The bottom entry area always works on the record at index 1 of MyArrayBtm. The reference
      // result goes to txtTekiyoBtmB even when focus is on txtTekiyoBtmB2.
      CDenpyoArray.CDenpyoRecTanshiki DenpyoRec =
        (CDenpyoArray.CDenpyoRecTanshiki) MyArrayBtm.getDenpyoRec(1);
      // 借方・貸方勘定指定のため何らかのレコードを一つ与える。
      showTekiyo(txtTekiyoBtmB, DenpyoRec.TanshikiShiwake.TekiyoText, DenpyoRec.DenLine.Karikata.Kamoku,
        null, DenpyoRec.DenLine.Kashikata.Kamoku, null);

      TekiyoArrayBtmB = CRefTables.getTekiyo(1).canReferByBumon(RefTables, MySumBumonCDs);
    }
    // 摘要２の補助科目
    else if (CurrentField == txtKariHkamokuBtmB)
    {
      CKamokuRec kam = (CKamokuRec) txtKariKamokuBtmB.getRefRec();
      showHojokamoku(getCurrentCompo(), kam);
    }
    else if (CurrentField == txtKashiHkamokuBtmB)
    {
      CKamokuRec kam = (CKamokuRec) txtKashiKamokuBtmB.getRefRec();
      showHojokamoku(getCurrentCompo(), kam);
    }
    // 摘要２の取引先取引
    else if ((CurrentField == txtKariTorihikiBtmB) | (CurrentField == txtKashiTorihikiBtmB))
    {
      CBumonRec bmrec;
      if (CurrentField == txtKariTorihikiBtmB)
      {
        bmrec = (CBumonRec) txtKariBumonBtmB.getRefRec();
      }
      else
      {
        bmrec = (CBumonRec) txtKashiBumonBtmB.getRefRec();
      }
      // 部門が空の場合はnullを渡す
      showBzTorihiki(getCurrentCompo(), bmrec == null ? null : bmrec.ID);
    }
    else if (ExecMode != 3)
    {
      // 選択行の位置に書式から伝票を挿入する
      getCurrentCompo().requestFocus();
      // With no selected row (CurrentIndex below 0), insertion goes to the top visible row.
      int i = TopIndex[Bodysu];
      if (CurrentIndex >= 0)	// 選択行がある場合
      {
        i = CurrentIndex + TopIndex[Bodysu];
      }
      // The new rows take the date of the nearest non-blank dated row at or above the insertion
      // point, or the header start date.
      CDateRec nlnendt = getDenDateForNewLine(i);

      CDenpyoTemplateDlg dlg =
        new CDenpyoTemplateDlg(this, 3, nlnendt);
      // 前回条件保持
      boolean readok = dlg.showDlg(DenpyoTemplateJokenObject);
      // The dialog's conditions are kept even when it is cancelled, so the next open restores
      // them.
      DenpyoTemplateJokenObject = dlg.getJokenObject();
      if (readok)
      {
        // 登録行分挿入
        CDenpyoRec[] recs =
          CDenpyoTemplateConverter.toDenpyoRecs(dlg.getSelectedDenpyoTemplates(), nlnendt);
        if (recs != null)
        {
          for (int j = 0; j < recs.length; j++)
          {
            if (recs[j] != null)
            {
              // Number and code from the template are cleared so the inserted rows carry none of
              // the template's identity.
              recs[j].DenNo=0;
              recs[j].DenNo=0;

              recs[j].DenpyoCD = -1;
              recs[j].isKessan = false;
              recs[j].setChoboSubCD(3);
              // ソースはクリアする
              recs[j].setSource(null);
              // 配列中に追加の為、伝表形態を変更・初期化します。
              recs[j].DenDate=nlnendt;
              // The record is set up after its date is replaced, and only then trimmed, so the
              // trim sees the final detail lines.
              recs[j].setup();
              trimForTanitsu(recs[j]);

              // 単式伝表に変換して追加します。
              CDenpyoArray.CDenpyoRecTanshiki denpyoRec = new CDenpyoArray.CDenpyoRecTanshiki(recs[j]);
              // A default department is filled in only when the account uses departments and none
              // is set. If no default is found, the field stays empty. Bumon and BumonID are
              // always set together.
              if (denpyoRec.DenLine.Karikata.Bumon == null
				  	&& denpyoRec.DenLine.Karikata.Kamoku != null
				  	&& denpyoRec.DenLine.Karikata.Kamoku.hasBumon()) 
				{
				    //借方勘定科目で、部門が空だったら、部門を取得
					CBumonRec bumon = MenuFrm.getDefBumon(denpyoRec.DenLine.Karikata.Kamoku, denpyoRec.DenDate);
					if (bumon !=null) 
					{
						denpyoRec.DenLine.Karikata.Bumon = bumon;
						denpyoRec.DenLine.Karikata.BumonID = bumon.ID;						
					}
				}
		  		if (denpyoRec.DenLine.Kashikata.Bumon == null)
		      	{	    
		      		if ( denpyoRec.DenLine.Kashikata.Kamoku != null && denpyoRec.DenLine.Kashikata.Kamoku.hasBumon())
					{
					    //貸方勘定科目で、部門が空だったら、部門を取得
						CBumonRec bumon = MenuFrm.getDefBumon(denpyoRec.DenLine.Kashikata.Kamoku, denpyoRec.DenDate);
						if (bumon !=null) 
						{
							denpyoRec.DenLine.Kashikata.Bumon = bumon;
							denpyoRec.DenLine.Kashikata.BumonID = bumon.ID;						
						}
					}	
		      	}			
              // i is advanced after each insert, so several selected templates land on consecutive
              // rows in their selection order, starting at the chosen row.
              MyArray.add(i++, denpyoRec);
              setModified(true);
            }
          }
          // 画面再描画します。
          dispContents(TopIndex[Bodysu]);
        }
      }
    }
  }


  /**
   * 単一入力用に、借方・貸方の消費税区分や金額が食い違う場合はクリアする。
   *
   * @param rec
   */
  public void trimForTanitsu(CDenpyoRec rec)
  {
    // Only the first detail line is checked. A record with no details, or whose first line lacks a
    // debit or credit side, is returned untouched.
    if (rec.Meisai == null || rec.Meisai.size() <= 0) {return;}
    CDenpyoLine line;
    line = (CDenpyoLine) rec.Meisai.get(0);
    if (line.Karikata == null || line.Kashikata == null) {return;}
    // 借貸の消費税区分が異なる場合、消費税区分をはがす。
    if (line.Karikata.ZeiKbn != null && line.Kashikata.ZeiKbn != null)
    {
      if (line.Karikata.ZeiKbn != line.Kashikata.ZeiKbn)
      {
        line.Karikata.ZeiKbn = null;
        line.Karikata.ZeiKbnID = null;
        line.Kashikata.ZeiKbn = null;
        line.Kashikata.ZeiKbnID = null;
        // A differing tax class also zeroes both amounts, so a template with mixed tax classes is
        // inserted with no amount on either side.
        line.Karikata.setKingaku(0L, 0);
        line.Kashikata.setKingaku(0L, 0);
      }
    }
    // 借貸の金額が異なる場合、金額をクリアする
    if (line.Karikata.getZandaka(true) != 0 && line.Kashikata.getZandaka(true) != 0)
    {
      if (line.Karikata.getZandaka(true) != line.Kashikata.getZandaka(true))
      {
        line.Karikata.setKingaku(0L, 0);
        line.Kashikata.setKingaku(0L, 0);
      }
    }
  }


  // 新明細行の伝表日付を取得します。
  // 直前の入力/もしくはヘッダの開始日を取得します。
  private CDateRec getDenDateForNewLine(int idx)
  {
    int mindi, maxdi,di;
    mindi = MyArray.getMinIndex();
    maxdi = MyArray.getMaxIndex();
    CDateRec denDate= HeaderSttDate;
    CDenpyoArray.CDenpyoRecTanshiki denpyo;
    if (idx < mindi || idx > maxdi) {return HeaderSttDate;}
    for (di = idx; di >= mindi; di--)
    {
      denpyo = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(di);
      if (denpyo.isBlank()) {continue;}
      if (denpyo.DenDate != null)
      {
        return denpyo.DenDate;
      }
    }
    return denDate;
  }

  /**
   * 選択行の伝票から書式マスタの登録画面を表示する
   */
  protected void btnF6_actionPerformed()
  {
    int idx = TopIndex[Bodysu];
    if (CurrentIndex >= 0) // 選択行がある場合
    {
      idx = CurrentIndex + TopIndex[Bodysu];
    }
    CDenpyoArray.CDenpyoRecTanshiki denpyoRec =
        (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(idx);

    //入力支援用の子画面表示中の場合
    if(mDenpyoTemplateMstFrameLink != null && mDenpyoTemplateMstFrameLink.isShowing()){
      return;
    }

    mDenpyoTemplateMstFrameLink = new CFrameLink(this);

    // 書式マスタに変換
    CDenpyoTemplateMst mst = CDenpyoTemplateConverter.toDenpyoTemplateMst(denpyoRec);

    try {

      // 書式マスタを保守する画面を表示
      mMstDenpyoTemplatefrm =
          new CMstDenpyoTemplateDetailFrm( mst, COperationInfo.getPgID(this));
      mDenpyoTemplateMstFrameLink.show(mMstDenpyoTemplatefrm);
    } catch (Exception err) {
      getCurrentCompo().requestFocus();
      return;
    }

    getCurrentCompo().requestFocus();
  }

  /**
   * 子画面が閉じたことを伝える。
   */
  public void motoDenpyoClosed() {
    super.motoDenpyoClosed();

    // The link is dropped when the child window closes, so the next Shift+F6 opens a fresh window.
    if (mDenpyoTemplateMstFrameLink != null) {
      mDenpyoTemplateMstFrameLink = null;
    }
  }


  /**
   * 摘要マスタを配列に追加する。
   */
  protected void addTekiyoMyArray(CTekiyoMst Mst) throws CAcException
  {

      try
      {
        MyArray.addTekiyo(Mst);
      }
      catch (CAcException ex)
      {
        throw ex;
      }
    
  }

  /**
   * 補助科目マスタを配列に追加する。
   *
   */
  protected CHojokamokuRec addHojokamokuMyArray(CHojokamokuMst mst) throws CAcException
  {
    String id = "";
    if (CurrentField == txtkarihkamoku)
    {
      // The matching account field must already hold a record, because its ID is read directly.
      id = txtkarikamoku[CurrentIndex].getRefRec().ID;
    }
    else if (CurrentField == txtkashihkamoku)
    {
      id = txtkashikamoku[CurrentIndex].getRefRec().ID;
    }
    else if (CurrentField == txtKariHkamokuBtmB)
    {
      id = txtKariKamokuBtmB.getRefRec().ID;
    }
    else if (CurrentField == txtKashiHkamokuBtmB)
    {
      id = txtKashiKamokuBtmB.getRefRec().ID;
    }
    else
    {
      // 上記以外の場合、想定外。
      return null;
    }

    try
    {
      return MyArray.addHojokamoku(id,mst);
    }
    catch (CAcException ex)
    {
      throw ex;
    }

  }

  /**
   * 取引先マスタを配列に追加する。
   */
  protected CBzTorihikisakiRec addBzTorihikisakiMyArray(CBzTorihikisakiMst mst) throws CAcException
  {
    
      try
      {
        return MyArray.addBzTorihikisaki(mst);
      }
      catch (CAcException ex)
      {
        throw ex;
      }
  }

  protected void btnF7_actionPerformed(ActionEvent e)
  {
    clearSelectedLine();
    // Clearing goes ahead only after any pending changes are confirmed. The lock is released
    // before the screen is reset.
    if (!assureModify())
    {return;}

    releaseLock();
    setClearScreen();
    txtSttdendt.requestFocus();
  }

  protected void btnF8_actionPerformed(ActionEvent e)
  {
    clearSelectedLine(); //	不正な行の選択を解除
    putBackfocus();
    if (!finalCheck())
    {return;}
    if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) !=
      1) {
      getCurrentCompo().requestFocus();
      return;
    }

    // The error holder is reset so that only an error from this update is reported.
    CatchEx = null;
    setWaitCursor();
    this.getCurrentCompo().requestFocus();
    CAcWait wt = new CAcWait(this, CMessages.getMessage(58), null)
    {
      public void execute()
      {
        // 更新処理
        try
        {
          CDenpyoKoekiShushiFrm.this.MyArray.update();
        }
        catch (CAcException e)
        {
          CDenpyoKoekiShushiFrm.this.CatchEx = e;
        }
      }
    };
    wt.go();

    if (CatchEx != null) {
      setNormalCursor();
      CMsgBox.show(this, CatchEx);
      getCurrentCompo().requestFocus();
      return;
    }
    setNormalCursor();
    dispContents(TopIndex[Bodysu]);
    setModified(false);

    // The saved draft is deleted after a successful update only when the screen was started from
    // the menu.
    if (UpFromMenu)
    {
      CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 3);
    }    
   
     

    getCurrentCompo().requestFocus();
  }

  protected void btnF10_actionPerformed(ActionEvent e)
  {
    clearSelectedLine();

    getCurrentCompo().requestFocus();
  }

  // 簡易仕訳日記帳の印刷画面を表示
  protected void btnF11_actionPerformed()
  {
    super.runPrintFrm("LandeTro.CPKaniShiwakeNikkichoFrm");
  }

  protected void btnF11_actionPerformed(ActionEvent e)
  {
    clearSelectedLine();
    if (IsShiftPressed)
    {
      btnF11_actionPerformed();
      return;
    }

    if (CurrentIndex >= 0) // 選択行がある場合
    {
      showFusen(CurrentIndex + TopIndex[Bodysu]);
    }
  }

  protected void btnF12_actionPerformed(ActionEvent e)
  {
    boolean EndFlag = true;
    if (IsModified)
    {
      CMsgBox.setOptionLiteral("保存して終了");
      // Result 1 discards the changes and closes. Result 6 is the "save and exit" option. Any
      // other result keeps the window open.
      int res = CMsgBox.show(this, 247, "",
                             CMsgBox.OKCANCEL| CMsgBox.BTN_OPTION);
      if (res == 1)
      {
        setModified(false);
      }
      else if (res == 6)	//保存して終了
      {
        // 確認
        if (CMsgBox.show(this, 264, "",
                         CMsgBox.OKCANCEL) == 2) {
          EndFlag = false;
          getCurrentCompo().requestFocus();
        }
        // 上書き確認
        else if (!assureOverWrite())
        {
          // 変更フラグを戻す
          setModified(true);
          getCurrentCompo().requestFocus();
          EndFlag = false;
        }
        else
        {
          // The modified flag is cleared before saving. A save failure is only printed, and the
          // window still closes.
          setModified(false);
          try
          {
            MyArray.saveTanshikiXml(CLoginInfo.getLoginInfo(), 3, getSelInfo(), DetailsSelInfo);
          }
          catch (Exception ex)
          {
            System.out.println("ex" + ex);
            ex.printStackTrace();
          }
        }
      }
      else
      {
        setModified(true);
        getCurrentCompo().requestFocus();
        EndFlag = false;
      }
    }

    if (EndFlag)
    {
      saveMyDspMode();
      dispose();
    }

    
  }

  private boolean assureOverWrite()
  {
    // The overwrite question is asked only when not started from the menu and an earlier save time
    // exists. Errors reading that time are ignored and allow the overwrite.
    if (!UpFromMenu)
    {
      try
      {
        CDateTime MaxMaxVer =
          CDenpyoArray.getSavedXmlTime(CLoginInfo.getLoginInfo(),3);
        // 前回保存日時があれば上書きを確認
        if (MaxMaxVer != null)
        {
          if (CMsgBox.show(this, 292,
                           "前回保存日時：" + MaxMaxVer.toString("yyyy/MM/dd HH:mm:ss"),
                           CMsgBox.OKCANCEL) == 2) { return false; }
        }
      }
      catch (Exception ex)
      {}
      return true;
    }

    return true;
  }

  // 各種イベント
  protected void this_keyPressed(KeyEvent e)
  {
    // Key handling is limited to the array's current index range.
    super.this_keyPressed(e, MyArray.getMinIndex(), MyArray.getMaxIndex());
  }

  //　メニューバー
  //編集
  private void meiToroku_actionPerformed(ActionEvent e)
  {
    btnF8_actionPerformed(null);
  }

  private void meiDelete_actionPerformed(ActionEvent e)
  {
  }

  //ファイル
  private void meiPrint_actionPerformed(ActionEvent e)
  {
    btnF11_actionPerformed();
  }

  private void meiRefresh_actionPerformed(ActionEvent e)
  {
    Refresh();
  }

  private void meiClose_actionPerformed(ActionEvent e)
  {
    btnF12_actionPerformed(null);
  }

  private void meiCopy_actionPerformed(ActionEvent e)
  {
    lineCopy(true);
  }

  private void meiPaste_actionPerformed(ActionEvent e)
  {
    linePaste(true);
  }

  private void meiTrim_actionPerformed(ActionEvent e)
  {
    lineCut(true);
  }

  private void meiLineIns_actionPerformed(ActionEvent e)
  {
    btnF2_actionPerformed(null);
  }

  private void meiLineDel_actionPerformed(ActionEvent e)
  {
    btnF3_actionPerformed(null);
  }

  //操作
  private void meiTorikeshi_actionPerformed(ActionEvent e)
  {
    btnF7_actionPerformed(null);
  }

  private void meiFusen_actionPerformed(ActionEvent e)
  {
    btnF11_actionPerformed(null);
  }

  private void meiTeikei_actionPerformed(ActionEvent e)
  {
    btnF6_actionPerformed(null);
  }

  private void meiTorokuDentemp_actionPerformed(ActionEvent e)
  {
    btnF6_actionPerformed();
  }

  private void meiHyoji_actionPerformed(ActionEvent e) {
    btnHyoji_entered().requestFocus();
  }

  private void meiKensaku_actionPerformed(ActionEvent e) {
    tgbKensaku_open().requestFocus();
  }

  private void meiKoushin_actionPerformed(ActionEvent e) {
    btnKoushin_entered().requestFocus();
  }

  private void meiTsuika_actionPerformed(ActionEvent e) {
    btnTsuika_entered().requestFocus();
  }

  private void meiMidasi_actionPerformed(ActionEvent e)
  {
    btnF5_actionPerformed(null);
  }

  private void meiFusenUp_actionPerformed(ActionEvent e)
  {
    btnFusenup_actionPerformed(e);
  }

  private void meiFusenDown_actionPerformed(ActionEvent e)
  {
    btnFusendown_actionPerformed(e);
  }

  //ヘルプ
  private void meiHelp_actionPerformed(ActionEvent e)
  {
    btnF1_actionPerformed(null);
  }

  private void meiVersion_actionPerformed(ActionEvent e)
  {
  }

  // 部門設定
  protected void meiDefBumon_actionPerformed(ActionEvent e) {
    super.meiDefBumon_actionPerformed(e);
    // The extra default departments are refreshed after the base class has applied the new
    // setting.
    setExDefBumon();
  }

  /**
   * 明細終了時の処理
   *
   */
  protected boolean onBodyEndShori(int row,int col) {
      return onBodyEndShori(row, col, MyArray.getMinIndex(), MyArray.getMaxIndex());
  }

  /**
   * 変更時の処理
   *
   * @param e SyreLiaEvent
   */
  protected void onChangedShori(SyreLiaEvent e) {
    // Changes reported with a negative index do not mark the screen as modified.
    if (e.Index >= 0) {
      setModified(true);
      btnControl();
    }
  }

}
