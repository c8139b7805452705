package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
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

import javax.swing.JComponent;


/**
 * 単式仕訳の入力画面。
 */
public class CDenpyoTanshikiFrm extends CSyreLiaFrm
{
	protected CDenpyoArray MyArray;		//単式帳簿


	protected CDateRec HeaderSttDate;
	protected CCmSelInfo DetailsSelInfo = null;


	//メニューフレームへのリンク。
	CPrineMexFrm MenuFrm = (CPrineMexFrm)CPrineMexFrm.getPrineMex();


	CAcText txtSttdendt = new CAcText();	//開始日付。


	// 各行の項目。
	CAcButton[]		btnfusen	= new CAcButton[MaxMeisai];				//付せん。
	CAcRefText[]	txtdendt	= new CAcRefText[MaxMeisai];			// 日付。
	CAcRefText[]	txtkarikamoku	= new CAcRefText[MaxMeisai];		// 借方科目。
	CAcRefText[]	txtkarihkamoku	= new CAcRefText[MaxMeisai];		// 借方補助科目。
	CAcRefText[]	txtkaribumon	= new CAcRefText[MaxMeisai];		// 借方部門。
	CAcRefText[]	txtkashikamoku	= new CAcRefText[MaxMeisai];		// 貸方科目。
	CAcRefText[]	txtkashihkamoku	= new CAcRefText[MaxMeisai];		// 貸方補助科目。
	CAcRefText[]	txtkashibumon	= new CAcRefText[MaxMeisai];		// 貸方部門。
	CAcRefText[]	txtzeikbn		= new CAcRefText[MaxMeisai];		// 消費税区分。

	CAcTekiyoText[]	txttekiyo	= new CAcTekiyoText[MaxMeisai];			// 摘要。		
	/**
	 * When isTorihikiZanKanri() is false, the array's runtime type is CAcTekiyoText[]. Storing a
	 * plain CAcRefText into it then throws ArrayStoreException.
	 */
	CAcRefText[]	txtkaritorihiki
					= (isTorihikiZanKanri() ?
						new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai]);	// 借方取引先。
	CAcRefText[]	txtkashitorihiki
					= (isTorihikiZanKanri() ?
						new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai]);	// 貸方取引先。


	CRefArray		TekiyoArray = new CRefArray();		//摘要参照用の配列。


	// ポップアップリスト。
	CPopupRefSortList	PopupListKamoku, PopupListHKamoku, PopupListBumon,
	                	PopupListTekiyo, PopupListZeikbn, PopupListBzTorihiki;
	
	Object DenpyoTemplateJokenObject= null;	// 定型処理入力条件

	private boolean  UpFromMenu = true;

	private CMstDenpyoTemplateDetailFrm mMstDenpyoTemplatefrm;
	private CFrameLink mDenpyoTemplateMstFrameLink;


	/**
	 * F3が押された<BR>
	 * @param e
	 */
	protected void btnF3_actionPerformed(ActionEvent e)
	{
		//Shift押下時は親クラスの処理
		if (e != null && IsShiftPressed) {
			super.btnF3_actionPerformed(e);
			return;
		}

		clearSelectedLine();

		if (CurrentIndex >= 0) {
			// CurrentIndex is the row on screen and TopIndex[Bodysu] is the first visible record.
			// Example: top 20, row 3 gives record 23. A negative CurrentIndex means focus is
			// outside the detail rows.
			MyArray.remove(TopIndex[Bodysu] + CurrentIndex) ;	//行削除。
			setModified(true);
			dispContents(TopIndex[Bodysu]);
			getCurrentCompo().requestFocus();
		}
	}


	/**
	 * F4が押された<BR>
	 * @param e
	 */
	protected void btnF4_actionPerformed(ActionEvent e)
	{
		//Shift押下時は親クラスの処理
		if (e != null && IsShiftPressed) {
			super.btnF4_actionPerformed(e);
			return;
		}

		clearSelectedLine();

		super.btnF4_actionPerformed(e);


		// Fields are identified by comparing the focused column array by reference.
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
			if (PopupListHKamoku!=null & txtkarihkamoku[CurrentIndex].getAcEditable()) {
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
			txtkaritorihiki[CurrentIndex].requestFocus();	//先にテキストボックスにフォーカスを設定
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

	}


	/**
	 * F5が押された<BR>
	 * 明細外なら明細の先頭へ、明細内なら開始日付へフォーカスを移す。
	 * @param e
	 */
	protected void btnF5_actionPerformed(ActionEvent e)
	{
		clearSelectedLine();

		// Outside the details, focus goes to the first row. ExecMode 1 and 2 start at the date and
		// ExecMode 3 at the tag button. Other modes leave focus unchanged.
		if (CurrentIndex < 0)
				{
					switch(ExecMode){
					case 1:
					case 2:
						txtdendt[0].requestFocus();
						break;
					case 3:
						btnfusen[0].requestFocus();
						break;
					default:
						break;
				}
		}else{
			txtSttdendt.requestFocus();
		}

	}


	/**
	 * F6が押された<BR>	//定型仕訳
	 * @param e
	 */
	protected void btnF6_actionPerformed(ActionEvent e)
	{
		clearSelectedLine();
		if (IsShiftPressed) {
			btnF6_actionPerformed();	//伝票テンプレート登録
			return;
		}
		if (CurrentField == txttekiyo) {						//摘要。
			CDenpyoArray.CDenpyoRecTanshiki c = (CDenpyoArray.CDenpyoRecTanshiki)
										MyArray.getDenpyoRec(CurrentIndex + TopIndex[Bodysu]);	//現在行の伝票。
			showTekiyo(getCurrentCompo(), c.TanshikiShiwake.TekiyoText,
						c.DenLine.Karikata.Kamoku, null, c.DenLine.Kashikata.Kamoku, null);
			// After the popup closes, the description list is rebuilt to the entries the user's
			// summary departments may refer to.
			TekiyoArray = CRefTables.getTekiyo(1).canReferByBumon(RefTables, MySumBumonCDs);
	    }


		else if (CurrentField == txtkarihkamoku) {				//借方補助科目。
		    CKamokuRec refRec = (CKamokuRec)(txtkarikamoku[CurrentIndex].getRefRec());
			showHojokamoku(getCurrentCompo(), refRec);
		}
		else if (CurrentField == txtkashihkamoku) {
			CKamokuRec refRec = (CKamokuRec)(txtkashikamoku[CurrentIndex].getRefRec());
			showHojokamoku(getCurrentCompo(), refRec);
		}


		else if (CurrentField == txtkaritorihiki | CurrentField == txtkashitorihiki) {	//取引先。
			// The department on the same side narrows the client list. When no department is
			// chosen, null is passed.
			CBumonRec refRec = null;
			if (CurrentField == txtkaritorihiki) {
				refRec = (CBumonRec) txtkaribumon[CurrentIndex].getRefRec();
			}
			else {
				refRec = (CBumonRec) txtkashibumon[CurrentIndex].getRefRec();
			}
			String bumoncode = null;
			if (refRec != null)
				bumoncode = refRec.ID;
			showBzTorihiki(getCurrentCompo(), bumoncode);
		}
		else if (ExecMode != 3) {
			getCurrentCompo().requestFocus();

			// New lines go at the focused row's record. With no row focused, they go at the top
			// visible record.
			int index = TopIndex[Bodysu];
			if (CurrentIndex >= 0) index = CurrentIndex + TopIndex[Bodysu];
			
			CDateRec date = getDenDateForNewLine(index);
			CDenpyoTemplateDlg dlg = new CDenpyoTemplateDlg(this, 3, date);
			// The condition object is kept so the dialog reopens with the last conditions.
			boolean isApprove = dlg.showDlg(DenpyoTemplateJokenObject);
			DenpyoTemplateJokenObject = dlg.getJokenObject();

			if(isApprove) {
				CDenpyoTemplateMst[] mst = dlg.getSelectedDenpyoTemplates();
				CDenpyoRec dens[] = CDenpyoTemplateConverter.toDenpyoRecs(mst, date);

				if (dens != null){
					for (int i = 0; i < dens.length; i++) {
						// Each template becomes a new, unsaved voucher for chobo sub code 3. It
						// has no number, DenpyoCD -1, is not a closing entry, has no source, and
						// carries the insertion date. setup() runs only after all of these are
						// assigned.
						if (dens[i] != null) {
							dens[i].DenNo = 0;
							dens[i].DenNo = 0;
							dens[i].DenpyoCD = -1;
							dens[i].isKessan = false;
							dens[i].setChoboSubCD(3);
							dens[i].setSource(null);
							dens[i].DenDate = date;
							dens[i].setup();

							// 貸借で一致しない税区分・金額を解除する
							trimForTanitsu(dens[i]);

							CDenpyoArray.CDenpyoRecTanshiki rec = new CDenpyoArray.CDenpyoRecTanshiki(dens[i]);
							// 部門CDをセットする。
							if(rec.DenLine.Karikata.Bumon == null && rec.DenLine.Karikata.Kamoku != null
									&& rec.DenLine.Karikata.Kamoku.hasBumon()) {
								// A default department is filled in only when the account needs
								// one and the template gave none. BumonID is set together with
								// Bumon so the two stay in step.
								CBumonRec bumon = MenuFrm.getDefBumon(rec.DenLine.Karikata.Kamoku, rec.DenDate);
								if(bumon != null) {
									rec.DenLine.Karikata.Bumon = bumon;
									rec.DenLine.Karikata.BumonID = bumon.ID;
								}
							}
							if(rec.DenLine.Kashikata.Bumon == null && rec.DenLine.Kashikata.Kamoku != null
									&& rec.DenLine.Kashikata.Kamoku.hasBumon()) {
								CBumonRec bumon = MenuFrm.getDefBumon(rec.DenLine.Kashikata.Kamoku, rec.DenDate);
								if(bumon != null) {
									rec.DenLine.Kashikata.Bumon = bumon;
									rec.DenLine.Kashikata.BumonID = bumon.ID;
								}
							}

							// The post-increment inserts the templates in selection order, each
							// one after the previous. Example: index 7 with three templates gives
							// rows 7, 8 and 9.
							MyArray.add(index++, rec);
							setModified(true);
						}
					}
					// The screen is redrawn once, after every template is inserted, keeping the
					// same top row.
					dispContents(TopIndex[Bodysu]);
				}
			}
		}
	}

	/**
	 * A single-entry line shares one amount and one tax class between its debit and credit sides,
	 * so only the first Meisai line is checked. A line missing either side is left untouched.
	 */
	public void trimForTanitsu(CDenpyoRec rec) {
		// 先頭行のデータが存在しなければ、処理不要
		if(rec.Meisai != null && rec.Meisai.size() > 0) {
			CDenpyoLine line = (CDenpyoLine)rec.Meisai.get(0);
			if(line.Karikata == null || line.Kashikata == null) return;

			// 貸借で消費税区分が異なる場合は解除する
			if(line.Karikata.ZeiKbn != null && line.Kashikata.ZeiKbn != null
					&& line.Karikata.ZeiKbn != line.Kashikata.ZeiKbn) {
				line.Karikata.ZeiKbn = null;
				line.Karikata.ZeiKbnID = null;
				line.Kashikata.ZeiKbn = null;
				line.Kashikata.ZeiKbnID = null;
				line.Karikata.setKingaku(0, 0);
				line.Kashikata.setKingaku(0, 0);
			}
			// 貸借で金額が異なる場合は金額を解除する
			if(line.Karikata.getZandaka(true) != 0 && line.Kashikata.getZandaka(true) != 0
					&& line.Karikata.getZandaka(true) != line.Kashikata.getZandaka(true)) {
				line.Karikata.setKingaku(0, 0);
				line.Kashikata.setKingaku(0, 0);
			}
		}

	}
	
	/**
	 * Walks back from index to the first record and takes the date of the nearest non-blank dated
	 * record. An index outside min..max, or no such record, falls back to HeaderSttDate.
	 */
	private CDateRec getDenDateForNewLine(int index) {

		int min = MyArray.getMinIndex();
		int max = MyArray.getMaxIndex();
		if(index >= min && index <= max) {
			for(int ix = index; ix >= min; ix--) {
				CDenpyoArray.CDenpyoRecTanshiki rec = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(ix);
				if(!rec.isBlank() && rec.DenDate != null) {
					return rec.DenDate;
				}
			}
		}
		return HeaderSttDate;
	}

	
	/**
	 * 現在行の伝票から伝票テンプレート登録画面を開く。
	 */
	protected void btnF6_actionPerformed(){
		int index = TopIndex[Bodysu];
		if (CurrentIndex >= 0) index = CurrentIndex + TopIndex[Bodysu];
		CDenpyoArray.CDenpyoRecTanshiki c = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(index);
		// Only one registration form is opened at a time. A second request while it is showing
		// does nothing.
		if (mDenpyoTemplateMstFrameLink != null && mDenpyoTemplateMstFrameLink.isShowing()){return;}
		mDenpyoTemplateMstFrameLink = new CFrameLink(this);
		CDenpyoTemplateMst mst = CDenpyoTemplateConverter.toDenpyoTemplateMst(c);
		try {
			mMstDenpyoTemplatefrm = new CMstDenpyoTemplateDetailFrm(mst,
				COperationInfo.getPgID(this));	
			mDenpyoTemplateMstFrameLink.show(mMstDenpyoTemplatefrm);
		}
		catch(Exception e) {
			getCurrentCompo().requestFocus();
			return;
		}
		getCurrentCompo().requestFocus();
	}


	/**
	 * 元伝票が閉じられたときの処理です。
	 */
	@Override
	public void motoDenpyoClosed() {
		super.motoDenpyoClosed();
		// Dropping the link lets the next request open a fresh registration form.
		if (mDenpyoTemplateMstFrameLink != null) {mDenpyoTemplateMstFrameLink = null;}
		
	}


	/**
	 * 摘要マスタに摘要情報を登録する<BR>
	 * @param tekiyoAdd 登録する摘要情報
	 */
	protected void addTekiyoMyArray(CTekiyoMst tekiyoAdd)throws CAcException
	{
		try {
			MyArray.addTekiyo(tekiyoAdd);
		}
		catch(CAcException e) {
			throw e;
		}
	}


	/**
	 * 補助科目を新規登録する<BR>。
	 * 補助科目マスタへ保存し、保存された補助科目情報を返す
	 *
	 * @param m 登録する補助科目情報
	 */
	protected CHojokamokuRec addHojokamokuMyArray(CHojokamokuMst m)throws CAcException{
		CHojokamokuRec newHRec = null;
		String kamokuid;

		if (CurrentField == txtkarihkamoku)
		{
			// The account on the same side must already be chosen, because its record's ID is read
			// directly. Focus on any other field returns null.
			kamokuid = txtkarikamoku[CurrentIndex].getRefRec().ID;
		}
		else if (CurrentField == txtkashihkamoku)
		{
			kamokuid = txtkashikamoku[CurrentIndex].getRefRec().ID;
		}
		else
		{
			return newHRec;
		}

		try {
			newHRec = MyArray.addHojokamoku(kamokuid,m);
		}
		catch(CAcException e) {
			//補助科目マスタへのレコード追加に失敗
			throw e;
		}

		return newHRec;
	}

	/**
	 * 取引先を新規登録する<BR>。
	 * @param m 登録する取引先情報
	 * @return 登録された取引先情報
	 */
	protected CBzTorihikisakiRec addBzTorihikisakiMyArray(CBzTorihikisakiMst m)throws CAcException
	{
		try {
			return MyArray.addBzTorihikisaki(m);
		}
		catch(CAcException e) {
			throw e;
		}
	}


	/**
	 * F7が押された<BR>
	 * @param e
	 */
	protected void btnF7_actionPerformed(ActionEvent e)
	{
		// Discarding is confirmed before anything else. The lock is released before the screen is
		// cleared.
		clearSelectedLine();
		// 変更チェック要否確認
		if (!assureModify())
			return;

		// ロックの解除
		releaseLock();

		// 画面クリアー
		setClearScreen();

		txtSttdendt.requestFocus();		// フォーカスをセットしなおし。
	}


	/**
	 * F8が押された<BR>
	 * @param e
	 */
	protected void btnF8_actionPerformed(ActionEvent e)
	{
		clearSelectedLine();
		putBackfocus();
		//終了時のチェック
		if (!finalCheck())
			return;

		if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != 1){
			getCurrentCompo().requestFocus();
			return;
		}


		// A checked exception cannot leave execute(), so it is kept in CatchEx and examined below.
		// Clearing it first stops an earlier failure from being reported again.
		CatchEx = null;
		setWaitCursor();
		getCurrentCompo().requestFocus();
		new CAcWait(this, CMessages.getMessage(58), null){
			public void execute(){
				try{
					//レコード配列を更新する。
					MyArray.update();
				}
				catch (CAcException ce) {
					CatchEx = ce;
				}
			}
		}.go();

		//(update処理)失敗したとき
		if(CatchEx != null){
			setNormalCursor();
			CMsgBox.show(this, CatchEx);
			getCurrentCompo().requestFocus();
			return;
		}

		setNormalCursor();

		//正常に登録された場合。
		dispContents(TopIndex[Bodysu]);
		setModified(false);
		if(UpFromMenu)
		{
			// The saved XML for chobo 3 is deleted only after a successful update, and only when
			// the form was opened from the menu.
			CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 3);
		}
		getCurrentCompo().requestFocus();

	}


	/**
	 * F10が押された<BR>
	 * @param e
	 */
	protected void btnF10_actionPerformed(ActionEvent e)
	{
		clearSelectedLine();
        getCurrentCompo().requestFocus();
	}


	protected void btnF11_actionPerformed(){
		//印刷
        super.runPrintFrm("LandeTro.CPKaniShiwakeNikkichoFrm");
	}


	/**
	 * F11が押された<BR>
	 * @param e
	 */
	protected void btnF11_actionPerformed(ActionEvent e){
		clearSelectedLine();
		//Shift押下時は印刷
		if (IsShiftPressed)
		{
			btnF11_actionPerformed();
			return;
		}
		if (CurrentIndex >= 0) showFusen(CurrentIndex + TopIndex[Bodysu]);
	}


	/**
	 * F12が押された<BR>
	 * @param e
	 */
	protected void btnF12_actionPerformed(ActionEvent e)
	{
		boolean ansClose = true;
		if(IsModified){
			CMsgBox.setOptionLiteral("\u4fdd\u5b58\u3057\u3066\u7d42\u4e86");
			int ans = CMsgBox.show(this,247,"",CMsgBox.OKCANCEL|CMsgBox.BTN_OPTION);
			// On 1 the form closes without saving. On 6 a second confirmation and the overwrite
			// check come before the XML save. Any other answer keeps the form open and modified.
			if (ans == 1) {
					setModified(false);
			}
			else if (ans == 6){
				if (CMsgBox.show(this,264,"",CMsgBox.OKCANCEL) == 2){
					ansClose = false;
					getCurrentCompo().requestFocus();
				}
				else{
					// If the user declines to overwrite, the modified flag is restored and the
					// form stays open.
					if(!assureOverWrite()) {
						setModified(true);
						ansClose = false;
						getCurrentCompo().requestFocus();
					} else
					{
						setModified(false);
						try{
							MyArray.saveTanshikiXml(CLoginInfo.getLoginInfo(),
								3,getSelInfo(),DetailsSelInfo);
						}
						catch(Exception ex){
							System.out.println("ex"+ex);
							ex.printStackTrace();
						}
					}
				}
			}
			else{
				setModified(true);
				getCurrentCompo().requestFocus();
				ansClose = false;
			}
		}
		if (ansClose) dispose();
	}

    private boolean assureOverWrite()
    {
    	// The overwrite prompt appears only when the form was not opened from the menu. With no
    	// saved time, or if reading it fails, saving goes ahead.
    	if (!UpFromMenu) {
                //前回保存日時確認する。
	    		try{
	    			CDateTime savedtime = CDenpyoArray.getSavedXmlTime(CLoginInfo.getLoginInfo(),3);
	                if ( (savedtime != null) &&
                        (CMsgBox.show( this,292,"前回保存日時："+ savedtime.toString("yyyy/MM/dd HH:mm:ss" ), CMsgBox.OKCANCEL) == 2 )
                            ) return false;
	    		}
	    		catch(Exception ex){
	
	    		}
    	}
        return true;
    }


	/**
	 * 各コントロールのキーが押されたときの処理。
	 */
	protected void this_keyPressed(java.awt.event.KeyEvent e)
	{
		// The current record bounds are passed so key navigation stays within the records.
		super.this_keyPressed(e,MyArray.getMinIndex(), MyArray.getMaxIndex());
	}

	private void meiToroku_actionPerformed(ActionEvent e) {
		btnF8_actionPerformed(null);
	}

	private void meiDelete_actionPerformed(ActionEvent e) {

	}

	private void meiPrint_actionPerformed(ActionEvent e) {
		btnF11_actionPerformed();
	}

	private void meiRefresh_actionPerformed(ActionEvent e) {
		Refresh();
	}

	private void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);
	}

	private void meiCopy_actionPerformed(ActionEvent e) {
		lineCopy(true);
	}

	private void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
	}

	private void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}

	private void meiLineIns_actionPerformed(ActionEvent e) {
		btnF2_actionPerformed(null);
	}

	private void meiLineDel_actionPerformed(ActionEvent e) {
		btnF3_actionPerformed(null);
	}

	private void meiTorikeshi_actionPerformed(ActionEvent e) {
		btnF7_actionPerformed(null);
	}

	private void meiFusen_actionPerformed(ActionEvent e) {
		btnF11_actionPerformed(null);
	}

	private void meiTeikei_actionPerformed(ActionEvent e) {
		btnF6_actionPerformed(null);
	}

	private void meiTorokuDentemp_actionPerformed(ActionEvent e) {
		btnF6_actionPerformed();
	}

	private void meiHyoji_actionPerformed(ActionEvent e) {
		JComponent comp = btnHyoji_entered();
		comp.requestFocus();
	}

	private void meiKensaku_actionPerformed(ActionEvent e) {
		JComponent comp = tgbKensaku_open();
		comp.requestFocus();
	}
}
