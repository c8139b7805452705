package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CPopupRefSortList;
import AlnoVel.IAcComponent;

import AcData.CAcNendoInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoArray;
import AcData.CFusenRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.CTekiyoChooser;
import AcData.MstRec.CAcNendo;

import PrineMex.CPrineMexFrm;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import javax.swing.JComponent;

/**
 * 簡単自計個別伝票入力画面
 */
public class CDenpyoTanshikiFrm    extends CSyreLiaFrm {
	private boolean InitFlg = false;
	//◆操作配列
	protected CDenpyoArray MyArray;
    //内部宣言
    protected int MaxMeisai = 10;												//一画面の行数
	protected CDateRec HeaderSttDate;											// 伝票入力開始日
	protected CDateRec HeaderEndDate;											// 伝票入力終了日
    protected  CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

    private boolean isOkEndDendt;												//行伝票日入力済みか
    private CAcNendo CurrentNendo;
    private CAcNendo NextNendo;
    int IkkenTorokuFlg =0;                              //一件登録モード
    
    CPrineMexFrm MenuFrm = (CPrineMexFrm)CPrineMexFrm.getPrineMex();

	private int myPreCurrentIndex = -1;
	private Object myPreCurrentField = null;
	//◆コントロール
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    //ツールバー
	CAcToggleButton tgbKensaku = new CAcToggleButton();

	//ボタン
	CAcButton[] btnfusen = new CAcButton[MaxMeisai];
	//明細表示に使うコントロール
	CAcText[] txtdenno = new CAcText[MaxMeisai]; 
	/**
	 * All row arrays are sized from MaxMeisai when the field initializers run. A later change to
	 * MaxMeisai does not resize them.
	 */
	CAcRefText[] txtdendt = new CAcRefText[MaxMeisai]; 
	CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai]; 
	CAcRefText[] txtkarihkamoku  = new CAcRefText[MaxMeisai]; 
	CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai]; 
	CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai]; 

	CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai]; 
	CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai]; 
	CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai]; 
	CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai]; 
	CAcKingakuText[] txtzeigaku = new CAcKingakuText[MaxMeisai];
	CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai]; 
	//取引先残高管理なしの場合は摘要テキストで取引先名を入力する
	CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ?
								new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	/**
	 * Both arrays take their runtime type from isTorihikiZanKanri() when the frame is built. When
	 * it is false, the array is really a CAcTekiyoText[], so storing a plain CAcRefText into it
	 * throws ArrayStoreException. A change to that setting takes effect only for a new frame.
	 */
	CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ?
								new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	//ポップアップ用参照配列
	CRefArray KamokuArray =  new CRefArray(); 
	CRefArray HKamokuArray =  new CRefArray(); 
	CRefArray BumonArray =  new CRefArray(); 
	CRefArray TekiyoArray =  new CRefArray();
	CRefArray ZeikbnArray =  new CRefArray();
	CRefArray BzTorihikiArray = new CRefArray();			//取引先

	//ポップアップリスト
	CPopupRefSortList PopupListKamoku;
	CPopupRefSortList PopupListHKamoku;
	CPopupRefSortList PopupListBumon;
	CPopupRefSortList PopupListTekiyo;								// 摘要
	CPopupRefSortList PopupListZeikbn;
	CPopupRefSortList PopupListBzTorihiki;							//取引先
	
    /***********************************************************************************************
    * 機能
    *    フォーカス受取時、カレント行・項目を設定し、
    *    対象項目のポップアップリストを作成・設定する
    * ＠引数
    *              SyreLiaEvent    EntryEvent
    ************************************************************************************************/
	protected void onFocusGetShori(SyreLiaEvent EntryEvent){
        // A button gets the current row only when isCurrentSet accepts it. On either early return,
        // CurrentIndex and CurrentField stay unchanged and btnControl is not called.
        if((EntryEvent.Source instanceof CAcButton) 
            && (!isCurrentSet(EntryEvent))) {
            return;
        }
        if(EntryEvent.Source  instanceof IAcComponent 
            && (isCurrentSet(EntryEvent, (IAcComponent)EntryEvent.Source) == false)) {
        	return;
        }
        // The previous row and field are kept before being overwritten, so they still describe the
        // field that lost focus.
        myPreCurrentIndex = CurrentIndex;
		myPreCurrentField = CurrentField;
		//先に行のセット
		CurrentIndex = EntryEvent.Index;
		CurrentField = EntryEvent.Source;
        setFieldToPaint();
        repaint();
		CDateRec Date = getDenpyoDate();				// 当該行データの伝票日取得

		// Each branch builds a popup list for the focused field, dated by the row's denpyo date.
		// When the reference list is empty, the field is cleared and message 9 is shown with a
		// field-specific detail.
		if (EntryEvent.Source == txtkarikamoku) {							//借方科目
			if(KamokuArray != null && KamokuArray.size() > 0) {
				//科目ポップアップセット
                PopupListKamoku = new CPopupRefSortList(this, KamokuArray, Date);
				txtkarikamoku[EntryEvent.Index].setPopupList(PopupListKamoku);
			} else {
				txtkarikamoku[EntryEvent.Index].setText("");
				setErrMsgLabel(txtkarikamoku[EntryEvent.Index],
							CMessages.getMessage(9),
							CMessages.getMessage(10)
							);
			}
		} else if (EntryEvent.Source == txtkashikamoku) {					//貸方科目
			if(KamokuArray != null && KamokuArray.size() > 0) {
				PopupListKamoku = new CPopupRefSortList(this, KamokuArray, Date);
				txtkashikamoku[EntryEvent.Index].setPopupList(PopupListKamoku);
			} else {
					txtkashikamoku[EntryEvent.Index].setText("");
					setErrMsgLabel(txtkashikamoku[EntryEvent.Index],CMessages.getMessage(9),
							CMessages.getMessage(10));
			}
		} else if (EntryEvent.Source == txtkarihkamoku) {					//借方補助科目
			//借方科目が未入力ならばなにもしない
			if (	(txtkarikamoku[EntryEvent.Index].getRefRec() != null) 
				 && (!CSjis.AcTrim(txtkarikamoku[EntryEvent.Index].getText()).equals(""))
				 && (txtkarihkamoku[EntryEvent.Index].getAcEditable() == true)	) {
				//関連部門で参照制限
				HKamokuArray = CRefTables.getHojokamoku(txtkarikamoku[EntryEvent.Index].getRefRec().ID, Date)
								.canReferByBumon(RefTables, MySumBumonCDs);

				//補助科目ポップアップセット
				if(HKamokuArray != null && HKamokuArray.size() > 0) {
					// This runs only when the debit account is chosen and not blank, and the
					// sub-account is editable. Otherwise nothing changes and any earlier popup
					// stays. HKamokuArray is rebuilt each time for that account ID and date,
					// narrowed to the related departments.
					PopupListHKamoku = new CPopupRefSortList(this, HKamokuArray, Date);
					txtkarihkamoku[EntryEvent.Index].setPopupList(PopupListHKamoku);
				} else {
						txtkarihkamoku[EntryEvent.Index].setText("");
						setErrMsgLabel(txtkarihkamoku[EntryEvent.Index],
								CMessages.getMessage(9),
								CMessages.getMessage(11));
				}
			}
		} else if (EntryEvent.Source == txtkashihkamoku) {					//貸方補助科目
			//貸方科目が未入力ならばなにもしない
			if (		(txtkashikamoku[EntryEvent.Index].getRefRec() != null)
				 && (!CSjis.AcTrim(txtkashikamoku[EntryEvent.Index].getText()).equals(""))
				 && (txtkashihkamoku[EntryEvent.Index].getAcEditable() == true)	) {
				//関連部門で参照制限
				HKamokuArray = CRefTables.getHojokamoku(txtkashikamoku[EntryEvent.Index].getRefRec().ID, Date)
								.canReferByBumon(RefTables, MySumBumonCDs);
				//補助科目ポップアップセット
				if(HKamokuArray != null && HKamokuArray.size() > 0) {
					PopupListHKamoku = new CPopupRefSortList(this, HKamokuArray, Date);
					txtkashihkamoku[EntryEvent.Index].setPopupList(PopupListHKamoku);
				} else {
						txtkashihkamoku[EntryEvent.Index].setText("");
						setErrMsgLabel(txtkashihkamoku[EntryEvent.Index],
									CMessages.getMessage(9),
									CMessages.getMessage(11));
				}
			}
		} else if (EntryEvent.Source == txtkaribumon) {
			//科目コードが未入力ならばなにもしない
			if (		(txtkarikamoku[EntryEvent.Index].getRefRec() != null)
				 && (!CSjis.AcTrim(txtkarikamoku[EntryEvent.Index].getText()).equals(""))
				 && (txtkaribumon[EntryEvent.Index].getAcEditable() == true)	) {

				//計上入力部門を取得
				BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());

				//リストにセット
				if(BumonArray != null && BumonArray.size() > 0) {
					//全権限ありならその他部門を追加
					if(    InputRestrict.hasAllAuthority()
                        && BumonArray != null
                        && MenuFrm.useSonotaBumon()	) {
						// The "other department" entry is added only with full authority and only
						// when the menu enables it.
						BumonArray = BumonArray.addSonotaInpBumon();
					}
					PopupListBumon = new CPopupRefSortList(this, BumonArray, Date);
					txtkaribumon[EntryEvent.Index].setPopupList(PopupListBumon);
				} else {
					txtkaribumon[EntryEvent.Index].setText("");
					setErrMsgLabel(txtkaribumon[EntryEvent.Index],
								CMessages.getMessage(9),
								CMessages.getMessage(12));
				}
			}
		} else if (EntryEvent.Source == txtkashibumon) {
			//科目コードが未入力ならばなにもしない
			if (		(txtkashikamoku[EntryEvent.Index].getRefRec() != null)
				 && (!CSjis.AcTrim(txtkashikamoku[EntryEvent.Index].getText()).equals(""))
				 && (txtkashibumon[EntryEvent.Index].getAcEditable() == true)	) {

				//計上入力部門を取得
				BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());

				//リストにセット
				if(BumonArray != null && BumonArray.size() > 0) {
					//全権限ありならその他部門を追加
					if(    InputRestrict.hasAllAuthority()
                        && BumonArray != null
                        && MenuFrm.useSonotaBumon()	) {
						BumonArray = BumonArray.addSonotaInpBumon();
					}
					PopupListBumon = new CPopupRefSortList(this, BumonArray, Date);
					txtkashibumon[EntryEvent.Index].setPopupList(PopupListBumon);
				} else {
					txtkashibumon[EntryEvent.Index].setText("");
					setErrMsgLabel(txtkashibumon[EntryEvent.Index],
								CMessages.getMessage(9),
								CMessages.getMessage(12));
				}
			}
		} else  if (		(EntryEvent.Source == txtkaritorihiki)
						||	(EntryEvent.Source == txtkashitorihiki)	) {
			// These locals pick the debit or credit side, so the same block serves both supplier
			// fields.
			CAcRefText txtCurKTri;
			CAcRefText txtCurrentKamoku;
			CAcRefText txtCurrentBumon;
			CAcRefText txtCurrentHKamoku;
	
			if(EntryEvent.Source == txtkaritorihiki) {
				txtCurKTri = txtkaritorihiki[EntryEvent.Index];
				txtCurrentKamoku  = txtkarikamoku[EntryEvent.Index];
				txtCurrentBumon  = txtkaribumon[EntryEvent.Index];
				txtCurrentHKamoku  = txtkarihkamoku[EntryEvent.Index];
			} else {
				txtCurKTri = txtkashitorihiki[EntryEvent.Index];
				txtCurrentKamoku  = txtkashikamoku[EntryEvent.Index];
				txtCurrentBumon  = txtkashibumon[EntryEvent.Index];
				txtCurrentHKamoku  = txtkashihkamoku[EntryEvent.Index];
			}

			// The account and sub-account reference records must be CKamokuRec and CHojokamokuRec,
			// or the casts fail. The popup is built only when hasTorihiki accepts the pair and the
			// field is editable.
			if(hasTorihiki( (CKamokuRec)txtCurrentKamoku.getRefRec()
							, (CHojokamokuRec)txtCurrentHKamoku.getRefRec() )
						&& txtCurKTri.getAcEditable() == true ) {
	
				BzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables, MySumBumonCDs);
				// An empty supplier list is reported only with balance management. Without it the
				// field takes free text and no message is shown.
				if(BzTorihikiArray != null && BzTorihikiArray.getSize() != 0) {
					this.PopupListBzTorihiki =
						new CPopupRefSortList(this, BzTorihikiArray, Date);
					txtCurKTri.setPopupList(this.PopupListBzTorihiki);
				} else {
					if (isTorihikiZanKanri()) {
						setErrMsgLabel(txtCurKTri,
							CMessages.getMessage(185),
							""
							);							
					}
				}
			}
		} else if (EntryEvent.Source == txttekiyo) {						// 摘要
			// Phrases are narrowed to the row's debit and credit accounts, and a missing account
			// is passed as null. If nothing matches, no popup is set and no message is shown.
			if(TekiyoArray != null && TekiyoArray.size() > 0) {
				CRefArray tekiyoPopupRecArray = TekiyoArray;
				CRefRec CurKarikmk = txtkarikamoku[EntryEvent.Index].getRefRec();
				CRefRec CurKashikmk = txtkashikamoku[EntryEvent.Index].getRefRec();
				//借方・貸方科目に合う摘要を抽出
				CTekiyoChooser tekiyoChooser = new CTekiyoChooser(TekiyoArray);

				tekiyoPopupRecArray =
					tekiyoChooser.getTekiyoArrayExact(
							(CurKarikmk == null) ? null : CurKarikmk.ID ,
							null ,
							(CurKashikmk == null) ? null : CurKashikmk.ID ,
							null);

				//コンポーネントに摘要ポップアップセット
				if((tekiyoPopupRecArray != null) &&
					(tekiyoPopupRecArray.size() > 0)) {
						PopupListTekiyo = new CPopupRefSortList(this, tekiyoPopupRecArray, Date);
						txttekiyo[EntryEvent.Index].setPopupList(PopupListTekiyo);
				} 
			}
		} else if (EntryEvent.Source == txtzeikbn) {						// 税区分
			//伝票日が未入力ならばなにもしない
			if(!CSjis.AcTrim(txtdendt[EntryEvent.Index].getText()).equals("")
				&& txtzeikbn[EntryEvent.Index].getAcEditable() == true) {
				// The tax class popup needs a denpyo date on the row. Without one, focusing the
				// field does nothing.
				if(ZeikbnArray != null && ZeikbnArray.size() > 0) {
					
					this.PopupListZeikbn =
						new CPopupRefSortList(this, ZeikbnArray, Date);
					txtzeikbn[EntryEvent.Index].setPopupList(PopupListZeikbn);
				} else {
					txtzeikbn[EntryEvent.Index].setText("");
					setErrMsgLabel(txtzeikbn[EntryEvent.Index],
								CMessages.getMessage(9),
								CMessages.getMessage(13));
				}
			}
		}
		// Button states are refreshed after every focus change that got past the early returns.
		btnControl();
	}

    //【機能】初期表示時の初期化処理を行う。
	protected void setFirststate(){
		
		//一件登録フラグ取得
		IkkenTorokuFlg = MenuFrm.getIkkenTorokuFlg();

		IsHyoji =	false;
		// ExecMode 3 makes dispContents paint the grid with changeMode(false, COLOR_RMODECHAR).
		ExecMode = 3;
		setModified(false);
		clearFocusedLine();
		btnControl();
		HeaderSttDate = null;
		HeaderEndDate = null;
		CurrentNendo = NendoInfo.getCurrentNendo();
		// The next fiscal year is looked up by period number, for example KiNo 5 gives period 6.
		NextNendo = NendoInfo.getAcNendo(CurrentNendo.KiNo + 1);

		setInfoOfAcNendo(true);

		setNyuryokuBtnEnabled();
		
		setHeadGatsudoLiteral();
		
		isOkEndDendt = true;
		setExDefBumon();									//デフォルト部門セット
		
		tgbKensaku.setSelected(false);
		
		// This shows the grid only after the header dates, fiscal years and default department are
		// reset, so it runs near the end.
		dispContents(TopIndex[Bodysu]);

        //月度コンポーネントにフォーカスセット
		setFocusGatsudoBtn();
	}
	
	
	//------------------------------------------------------------------------------

	//【機能】
	//　全明細データを読み込む。
	//【引数】
	//　なし。
	//【戻り値】
    //読込件数
	protected int readMyArrayfromSvr() throws CAcException{
		//検索条件をセット
		setSelInfoFromHeader();
		// setStartThread is called only after the search conditions are taken from the header.
		setStartThread();

		//読込件数をクリアする
		int searchCount6 = 0;
		//操作配列本体をクリア

		MyArray.clear();
		//初回のみ伝票の初期化
		if(!InitFlg){
			// initializeDenpyo runs only on the first read of this frame, while clear() above runs
			// on every read.
			InitFlg = true;
			MyArray.initializeDenpyo();
		}
		// Rows are read for the current search conditions, MaxMeisai per screen, with ExecMode 2
		// passed as a flag. The return value is the read count.
		return MyArray.read((CSelInfo) MySelInfo, ExecMode == 2, MaxMeisai);
	}
    
    //------------------------------------------------------------------------------

    /**********************************************************************************
    * 【機能】 MyArrayの内容を画面に表示する。
    *          
    * @param No    表示開始伝票Index
    ***********************************************************************************/
	protected void dispContents(int No){
		// fakeFocusLost and fakeFocusGain at the end must stay paired. They let the rows be
		// repainted and then put focus back on the same component.
		JComponent Focused_Index =  pnlFG.fakeFocusLost();
		
		if(ExecMode == 3){
			pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
		}else{
			pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
		}

		TopIndex[Bodysu] = No;									//画面rowIndex保存

		//１行ごとに表示する。データがない行は空明細を追加して表示する
		int maxIndex = MyArray.getMaxIndex();
		// Every one of the MaxMeisai rows is always filled. A row past the data gets a new blank
		// record added to MyArray. For example, with 3 records and TopIndex 0, rows 3 to 9 show 7
		// new blank records, so MyArray grows as the screen scrolls past its end.
		for(int lineIndex = 0; lineIndex < MaxMeisai; lineIndex++){
			int dispIndex = TopIndex[Bodysu] + lineIndex;

			if(dispIndex < maxIndex)
			{
				//行を表示する
				CDenpyoArray.CDenpyoRecTanshiki denpyoRec = 
				(CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(dispIndex);		
				// Blank records use dispBlankLine, whether they came from the server or were just
				// added.
				if (!denpyoRec.isBlank())
				{
					dispLine(lineIndex, denpyoRec);
				}
				else
					dispBlankLine(lineIndex, denpyoRec);
			}
			else
			{
				CDenpyoArray.CDenpyoRecTanshiki br=new CDenpyoArray.CDenpyoRecTanshiki();
                setDenpyoLine(br);
                MyArray.add(br);                								//入力配列に空明細を追加
				//空行を表示する
				dispBlankLine(lineIndex, br);
			}

		}
		set();
		pnlFG.fakeFocusGain(Focused_Index);
	}

	/**********************************************************************************
    * 【機能】 指定された伝票情報を表示行に表示する
    *          
    * @param lineIndex    表示行
    * @param meisaiRec    表示する伝票情報
    ***********************************************************************************/
	protected void dispLine(int lineIndex, CDenpyoArray.CDenpyoRecTanshiki meisaiRec){
		// isEnable is true only in modifiable mode and only for rows whose status is not 1.
		// Status-1 rows are painted read-only.
		boolean isEnable = false;
		if(isModifiableMode()){
			if(meisaiRec.getStatus() == 1) {
				pnlFG.changeMode(lineIndex, false, CAcConstant.COLOR_RMODECHAR);
			} else {
				pnlFG.changeMode(lineIndex, true, CAcConstant.COLOR_MMODECHAR);
				isEnable = true;
			}
		}

		CShiwake tmpShiwakeKarikata =
			(CShiwake)meisaiRec.DenLine.Karikata;
		CShiwake tmpShiwakeKashikata =
			(CShiwake)meisaiRec.DenLine.Kashikata;

		/* 付箋 */
		CFusenRec fusenRec = meisaiRec.DenLine.Fusen;
		// A sticky note with Style 0 or higher uses IMAGE_FUSEN[Style + 2], so Style 0 maps to
		// index 2. No note, or Style -1, uses index 0, and index 1 is never chosen here.
		if((fusenRec != null) && (fusenRec.Style > -1)) {
			if(fusenRec.Style > -1) {
				short styleIndex = meisaiRec.DenLine.Fusen.Style;
				btnfusen[lineIndex].setIcon(CAcConstant.IMAGE_FUSEN[styleIndex + 2]);
			}
		} else {
			btnfusen[lineIndex].setIcon(
					CAcConstant.IMAGE_FUSEN[0]);
		}

		/* 伝票日 */
		if (meisaiRec.DenDate != null) {
			// Closing-entry rows show the month label and keep its reference record. Other rows
			// show the formatted date with no reference record.
			if(meisaiRec.isKessan) {
				// 月度コードからの表示文字列
				CAcNendoInfo.CGatudoRec gatsudoRec = (CAcNendoInfo.CGatudoRec) getGatsudoRefRec(meisaiRec.DenDate);
				txtdendt[lineIndex].setRefRec(gatsudoRec);
				txtdendt[lineIndex].setText(gatsudoRec.HyojiMeisho);
			} else {
				txtdendt[lineIndex].setRefRec(null);
				txtdendt[lineIndex].setText(meisaiRec.DenDate.format());
			}
		} else {
			txtdendt[lineIndex].setRefRec(null);						// 月度コード参照データ
			txtdendt[lineIndex].setText("");
		}

		// Closing-entry dates keep the read-only color even on editable rows.
		if(isEnable) {
			if(meisaiRec.isKessan) {
				txtdendt[lineIndex].setForeground(CAcConstant.COLOR_RMODECHAR);
			} else {
				txtdendt[lineIndex].setForeground(CAcConstant.COLOR_MMODECHAR);
			}
		} else {
			txtdendt[lineIndex].setForeground(CAcConstant.COLOR_RMODECHAR);
		}

		txtdenno[lineIndex].setForeground(CAcConstant.COLOR_RMODECHAR);
		// Denpyo number 0 is shown blank.
		if (meisaiRec.DenNo != 0) { 
			// 伝票番号
			txtdenno[lineIndex].setText(String.valueOf(meisaiRec.DenNo));
		} else {
			txtdenno[lineIndex].setText("");
		}

		// Row controls are reused for whatever record scrolls into the row. Text and reference
		// record are therefore always set together, and a null value clears both so nothing stale
		// from the previous record remains.
		if (tmpShiwakeKarikata.Kamoku != null) {
			txtkarikamoku[lineIndex].setText(tmpShiwakeKarikata.Kamoku.HyojiMeisho);
			txtkarikamoku[lineIndex].setRefRec(tmpShiwakeKarikata.Kamoku);
		} else {
			txtkarikamoku[lineIndex].setText("");
			txtkarikamoku[lineIndex].setRefRec(null);
		}
		if (tmpShiwakeKashikata.Kamoku != null) {
			txtkashikamoku[lineIndex].setText(tmpShiwakeKashikata.Kamoku.HyojiMeisho);
			txtkashikamoku[lineIndex].setRefRec(tmpShiwakeKashikata.Kamoku);
		} else {
			txtkashikamoku[lineIndex].setText("");
			txtkashikamoku[lineIndex].setRefRec(null);
		}
		if (tmpShiwakeKarikata.Hojokamoku != null) {
			txtkarihkamoku[lineIndex].setText(tmpShiwakeKarikata.Hojokamoku.HyojiMeisho);
			txtkarihkamoku[lineIndex].setRefRec(tmpShiwakeKarikata.Hojokamoku);
		} else {
			txtkarihkamoku[lineIndex].setText("");
			txtkarihkamoku[lineIndex].setRefRec(null);
		}
		if (tmpShiwakeKashikata.Hojokamoku != null) {
			txtkashihkamoku[lineIndex].setText(tmpShiwakeKashikata.Hojokamoku.HyojiMeisho);
			txtkashihkamoku[lineIndex].setRefRec(tmpShiwakeKashikata.Hojokamoku);
		} else {
			txtkashihkamoku[lineIndex].setText("");
			txtkashihkamoku[lineIndex].setRefRec(null);
		}
		if (tmpShiwakeKarikata.Bumon != null) {
			txtkaribumon[lineIndex].setText(tmpShiwakeKarikata.Bumon.HyojiMeisho);
			txtkaribumon[lineIndex].setRefRec(tmpShiwakeKarikata.Bumon);
		} else {
			txtkaribumon[lineIndex].setText("");
			txtkaribumon[lineIndex].setRefRec(null);
		}
		if (tmpShiwakeKashikata.Bumon != null) {
			txtkashibumon[lineIndex].setText(tmpShiwakeKashikata.Bumon.HyojiMeisho);
			txtkashibumon[lineIndex].setRefRec(tmpShiwakeKashikata.Bumon);
		} else {
			txtkashibumon[lineIndex].setText("");
			txtkashibumon[lineIndex].setRefRec(null);
		}
		//取引先：その他取引先なら入力された取引先名を表示する
		if (isTorihikiZanKanri()) {
			if(tmpShiwakeKarikata.BzTorihiki != null) {
				if(CBzTorihikisakiRec.isSonota(tmpShiwakeKarikata.BzTorihiki.ID))
				{
					txtkaritorihiki[lineIndex].setText(tmpShiwakeKarikata.BzTorihikiText);
				} else {
					String torihikiStr = tmpShiwakeKarikata.BzTorihiki.HyojiMeisho;
					txtkaritorihiki[lineIndex].setText(torihikiStr);
				}
					txtkaritorihiki[lineIndex].setRefRec(tmpShiwakeKarikata.BzTorihiki);
			} else {
					txtkaritorihiki[lineIndex].setText("");
					txtkaritorihiki[lineIndex].setRefRec(null);
			}
		} else {
				//取引先残高管理なしの場合は取引先名テキストを表示する
				txtkaritorihiki[lineIndex].setText(tmpShiwakeKarikata.BzTorihikiText);
				txtkaritorihiki[lineIndex].setRefRec(null);
		}

		if (isTorihikiZanKanri()) {
			if(tmpShiwakeKashikata.BzTorihiki != null){
				if(CBzTorihikisakiRec.isSonota(tmpShiwakeKashikata.BzTorihiki.ID))
				{
					txtkashitorihiki[lineIndex].setText(tmpShiwakeKashikata.BzTorihikiText);
				} else {
					String torihikiStr = tmpShiwakeKashikata.BzTorihiki.HyojiMeisho;
					txtkashitorihiki[lineIndex].setText(torihikiStr);
				}
					txtkashitorihiki[lineIndex].setRefRec(tmpShiwakeKashikata.BzTorihiki);	
			} else {
				txtkashitorihiki[lineIndex].setText("");
				txtkashitorihiki[lineIndex].setRefRec(null);
			}
		} else {
				//取引先残高管理なしの場合は取引先名テキストを表示する
				txtkashitorihiki[lineIndex].setText(tmpShiwakeKashikata.BzTorihikiText);
				txtkashitorihiki[lineIndex].setRefRec(null);
		}

		// A master phrase record takes priority over free phrase text. The reference record is set
		// only for a master phrase.
		CShiwake tmpShiwakeTanshiki = (CShiwake)meisaiRec.TanshikiShiwake;
		//摘要
		if(tmpShiwakeTanshiki.Tekiyo != null){
			if((tmpShiwakeTanshiki.Tekiyo != null) &&
				(!tmpShiwakeTanshiki.Tekiyo.equals(""))) {
				txttekiyo[lineIndex].setText(tmpShiwakeTanshiki.Tekiyo.HyojiMeisho);
			} else {
				txttekiyo[lineIndex].setText("");
			}
				txttekiyo[lineIndex].setRefRec( tmpShiwakeTanshiki.Tekiyo );
		} else {
			if(tmpShiwakeTanshiki.TekiyoText != null &&
				!tmpShiwakeTanshiki.TekiyoText.equals("")){
					txttekiyo[lineIndex].setText((String)tmpShiwakeTanshiki.TekiyoText);
			} else {
				txttekiyo[lineIndex].setText("");
			}
			txttekiyo[lineIndex].setRefRec(null);
		}
		//税区分
		if (tmpShiwakeTanshiki.ZeiKbn != null) {
			txtzeikbn[lineIndex].setText(tmpShiwakeTanshiki.ZeiKbn.HyojiMeisho);
			txtzeikbn[lineIndex].setRefRec(tmpShiwakeTanshiki.ZeiKbn);
		} else {
			txtzeikbn[lineIndex].setText("");
			txtzeikbn[lineIndex].setRefRec(null);
		}

		//税額
		txtzeigaku[lineIndex].setLong(tmpShiwakeTanshiki.Shohizei);
		// The tax amount is set first, and uchizeiDisp then works on that field using the same
		// entry.
		uchizeiDisp(txtzeigaku[lineIndex], tmpShiwakeTanshiki);

		//金額
		txtkingaku[lineIndex].setLong(tmpShiwakeTanshiki.Kingaku);

		// The row check runs last, once every field of the row has been filled.
		dispMeisaiCheck(lineIndex, meisaiRec);
		
	}
}
