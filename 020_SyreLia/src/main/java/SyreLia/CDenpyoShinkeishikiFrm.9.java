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

import AcData.CAcNendoInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoArray;
import AcData.CFusenRec;
import AcData.CKamokuGrpRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.MstRec.CAcNendo;

import PrineMex.CPrineMexFrm;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import java.util.Arrays;
import java.util.Comparator;
import javax.swing.JComponent;
import javax.swing.JTextArea;

@SuppressWarnings({"unchecked", "rawtypes"})
public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm {

	// 画面内部data構造
	// 下段も含む
	private boolean InitFlg = false;
	protected CDenpyoArray MyArray;
	protected CDenpyoArray MyArrayBtm;
	protected int MaxMeisai = 10;

	//検索条件
	protected CDateRec HeaderSttDate;
	protected CDateRec HeaderEndDate;

	// 年度 Info
	protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
	private boolean isOkEndDendt;
	
  private CAcNendo CurrentNendo;
  private CAcNendo NextNendo;
  
  int IkkenTorokuFlg = 0;

	//  メニューフレーム
	CPrineMexFrm MenuFrm = (CPrineMexFrm)(Object)CPrineMexFrm.getPrineMex();
	
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	
	// 検索ボタン
	CAcToggleButton tgbKensaku = new CAcToggleButton();

	// 下段(マスタ表示エリア)
	String txtareaMstData = "";
	JTextArea  txtareaMst = new JTextArea();

	// 明細行の入力項目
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
	// Fixed when the form is built. The array is either CAcRefText[] or CAcTekiyoText[], and
	// storing a plain CAcRefText in the latter throws ArrayStoreException.
	CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

	// 下段の入力項目
	CAcRefText txtKariKamokuBtmB = new CAcRefText(true);
	CAcRefText txtKariHkamokuBtmB = new CAcRefText();
	CAcRefText txtKariBumonBtmB = new CAcRefText();
	CAcRefText txtKariTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
	CAcRefText txtKashiKamokuBtmB = new CAcRefText(true);
	CAcRefText txtKashiHkamokuBtmB = new CAcRefText();
	CAcRefText txtKashiBumonBtmB = new CAcRefText();
	CAcRefText txtKashiTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
	CAcRefText txtZeikbnBtmB = new CAcRefText();
	CAcRefText txtTekiyoBtmB2 = new CAcRefText();

	// コード一覧の表示部分
	private void dispTextareaMst(CRefArray mstData, int iMeisyoInf) {
		if (mstData == null) return;

		// 種別ごとのコード桁数、名称桁数、1行あたりの件数
		int Keta = 0;
		int GyoBage = 0;
		int Yokosu = 0;

		switch(iMeisyoInf) {
			case 1 : Keta = 8; GyoBage = 16; Yokosu = 4; break;
			case 2 : Keta = 9; GyoBage = 16; Yokosu = 4; break;
			case 3 : Keta = 8; GyoBage = 14; Yokosu = 5; break;
			case 4 : Keta = 12; GyoBage = 30; Yokosu = 2; break;
			case 5 : Keta = 8; GyoBage = 10; Yokosu = 6; break;
			case 6 : Keta = 8; GyoBage = 10; Yokosu = 5; break;
			default : break;
		}

		int i;

		// 伝票日付で使用できるものだけを抽出する
		int idx = 0;
		int iIdx = 0;
		CRefRec MasterRec = null;
		CDateRec wkDenDt = getDenpyoDateBtmB();
		int mxIdx = mstData.getSize();
		int mxMx = mxIdx;
		// Sized for every record, but only records that pass the date filter are copied in, packed
		// from index 0.
		CRefRec[] wkmstData = new CRefRec[mxIdx];
		for (idx = 0; idx < mxIdx; idx++) {
			MasterRec = mstData.get(idx);
			// A record is listed only if it is in range for the bottom slip date and canUseInRange
			// returns 0.
			if (MasterRec.inRange(wkDenDt) && MasterRec.canUseInRange(wkDenDt) == 0) {
				wkmstData[iIdx] = MasterRec;
				iIdx++;
			}
		}
		mxMx = iIdx;
		// Only the first mxMx slots hold records; the rest of wkmstData stays null, so every sort
		// and loop below is bounded by mxMx.
		Arrays.sort(wkmstData,0,mxMx,new Comparator(){
			public int compare(Object o1,Object o2){
				return ((CRefRec)o1).compareTo((CRefRec)o2, 1);
			}
		});

		// 科目は科目グループ順に並べる
		if (iMeisyoInf == 1){
			// Arrays.sort on objects is stable, so this second sort by key 7 keeps the key-1 order
			// within records that compare equal on key 7.
			Arrays.sort(wkmstData,0,mxMx,new Comparator(){
				public int compare(Object o1,Object o2){
					return ((CKamokuRec)o1).compareTo((CKamokuRec)o2, 7);
				}
			});
		}
		
		String wrKey = null;
		CKamokuGrpRec recGr = null;
		String strPrntID = null;
		CRefArray grpData = CRefTables.getKamokuGrp();

		int i3 = 0;
		StringBuffer sb = new StringBuffer();
		for (i = 0; i < mxMx; i++) {
			MasterRec = wkmstData[i];
			// 科目の場合、グループを表示する
			if (iMeisyoInf == 1) {
				recGr = (CKamokuGrpRec)(Object)grpData.get(((CKamokuRec)MasterRec).KamokuGrpID);
				// 最上位のグループまでたどる
				while (!(strPrntID = recGr.getParentID()).equals("000000")) {
					recGr = (CKamokuGrpRec)(Object)grpData.get(strPrntID);
				}
				// A header is printed each time the top group differs from the previous record's,
				// so records of one group must be adjacent or the header repeats.
				if (recGr != null && !recGr.getMyID().equals(wrKey)){
					// Closes a partly filled row before the header. For example, with Yokosu 4 and
					// 6 entries printed, 6 % 4 = 2, so a newline is added; i3 is then reset so the
					// new group starts at column 0.
					if (i3 != 0 && (i3 % Yokosu) != 0){
						sb.append("\n");
					}
					sb.append("【").append(recGr.HyojiMeisho).append("】");
					sb.append("\n");
					wrKey = recGr.getMyID();
					i3 = 0;
				}
			}
			// Each entry is the code padded to Keta, a space, then the name padded to GyoBage + 4.
			// For type 1 that is 8 + 1 + 20 = 29 characters, four per row.
			sb.append(CSjis.LeftPad(MasterRec.NumberKey, Keta));
			sb.append(" ");
			String  Meisho = MasterRec.HyojiMeisho;
			// Only type 6 cuts names longer than GyoBage; other types may widen their column.
			if (iMeisyoInf == 6 && Meisho.length() > GyoBage){
				Meisho = Meisho.substring(0,GyoBage);
			}
			sb.append(CSjis.RightPad(Meisho, GyoBage + 4));
			i3++;
			if (i3 % Yokosu == 0){
				sb.append("\n");
			}
		}
		
		txtareaMstData = sb.toString();
		txtareaMst.setText(txtareaMstData);
		// Moves the caret to the start so the list is shown from the top.
		txtareaMst.setCaretPosition(0);
	}
	
	protected void onFocusLostShori(SyreLiaEvent e) {
		super.onFocusLostShori(e);
		// 下段の項目がフォーカスを失った場合、マスタ表示エリアを消す
		if (e.Source == txtKariKamokuBtmB ||
			e.Source == txtKashiKamokuBtmB ||
			e.Source == txtKariHkamokuBtmB ||
			e.Source == txtKashiHkamokuBtmB ||
			e.Source == txtKariBumonBtmB ||
			e.Source == txtKashiBumonBtmB ||
			e.Source == txtKariTorihikiBtmB ||
			e.Source == txtKashiTorihikiBtmB ||
			e.Source == txtZeikbnBtmB ||
			e.Source == txtTekiyoBtmB2)
		{
			// The code list is only kept while one of the bottom fields has focus.
			txtareaMst.setText("");
		}
	}

	protected void setFirststate() {
		// １件登録設定の読込み
		IkkenTorokuFlg = MenuFrm.getIkkenTorokuFlg();
		IsHyoji = false;
		ExecMode = 3;
		setModified(false);
		clearFocusedLine();
		btnControl();
	  HeaderSttDate = null;
	  HeaderEndDate = null;
		
		CurrentNendo = NendoInfo.getCurrentNendo();
		NextNendo = NendoInfo.getAcNendo(CurrentNendo.KiNo + 1);
		setInfoOfAcNendo(true);
		setNyuryokuBtnEnabled();
		setHeadGatsudoLiteral();
		isOkEndDendt = true;
		setExDefBumon();
		
		// 検索ボタン
		tgbKensaku.setSelected(false);
		dispContents(TopIndex[Bodysu]);
				
		setFocusGatsudoBtn();
	}
		
	protected int readMyArrayfromSvr() throws CAcException {
		setSelInfoFromHeader();
		
		// スレッドのstart
		setStartThread();

		int ret = 0;
		MyArray.clear();
		// 最初の読み込み時
		if (!InitFlg) {
			InitFlg = true;
			MyArray.initializeDenpyo();
		}
	ret = MyArray.read((CSelInfo) MySelInfo,ExecMode == 2,MaxMeisai);
		return ret;
	}

	// 詳細の表示
	protected void dispContents(int top) {
		CDenpyoArray.CDenpyoRecTanshiki wkDenpyoRec;
		
		// Focus is faked away before the fields are rewritten and given back to the same component
		// at the end.
		JComponent lastComponent = pnlFG.fakeFocusLost();
		
		// ExecMode 3, the mode set by setFirststate, shows the group read-only; every other mode
		// makes it editable.
		if (ExecMode == 3) {
			pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
		} else {
			pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
		}
		TopIndex[Bodysu] = top;
		int MaxCursor = MyArray.getMaxIndex();
		
		// 明細の表示
		for (int idx = 0; idx < MaxMeisai; idx++) {
		
			int listIdx = idx + TopIndex[Bodysu];
			
			// Rows past the loaded records get a new blank record appended to MyArray, so the
			// array grows to cover every displayed row.
			if (listIdx < MaxCursor) {
				wkDenpyoRec = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(listIdx);
				if (!wkDenpyoRec.isBlank()) {
				dispLine(idx,wkDenpyoRec);
				}
				else
				{
					dispBlankLine(idx,wkDenpyoRec);
				}
			} else {
				// 不足分は空行を追加する
				CDenpyoArray.CDenpyoRecTanshiki wkDpyoRec = new CDenpyoArray.CDenpyoRecTanshiki();
				setDenpyoLine(wkDpyoRec);
				MyArray.add(wkDpyoRec);
				dispBlankLine(idx,wkDpyoRec);
			}
		}

		int MaxCursorHonsyo = MyArrayBtm.getMaxIndex();
		// 下段の行を用意する
		for (int idx = 0; idx < 2; idx++) {
			if (idx >= MaxCursorHonsyo) {
				CDenpyoArray.CDenpyoRecTanshiki wkDpyoRec = new CDenpyoArray.CDenpyoRecTanshiki();
				setDenpyoLine(wkDpyoRec);
				MyArrayBtm.add(wkDpyoRec);
			} 
		}

		set();

		pnlFG.fakeFocusGain(lastComponent);
	}

	// ＜詳細＞表示
	protected void dispLine(int lineIdx,CDenpyoArray.CDenpyoRecTanshiki mr){
		int statusCheck = 0;
		if (isModifiableMode()) {
			// In an editable mode, status 1 rows stay read-only; statusCheck records whether this
			// row can be edited.
			if (mr.getStatus() == 1) {
				pnlFG.changeMode(lineIdx,false,CAcConstant.COLOR_RMODECHAR);
				statusCheck = 0;

			} else {
				pnlFG.changeMode(lineIdx,true,CAcConstant.COLOR_MMODECHAR);
				statusCheck = 1;
			}
		}
		
	// The slip number is always shown in read-only color.
	txtdenno[lineIdx].setForeground(CAcConstant.COLOR_RMODECHAR);

		CShiwake kr = mr.DenLine.Karikata;
		CShiwake sr = mr.DenLine.Kashikata;
		CFusenRec fusen = mr.DenLine.Fusen;
		
		// 付箋
		if (fusen != null && fusen.Style > -1) {
			int mink1 = fusen.Style;
			// The icon index is Style + 2, so Style 0 uses index 2; a null note or a Style below 0
			// uses index 0.
			btnfusen[lineIdx].setIcon(CAcConstant.IMAGE_FUSEN_S[mink1+2]);
		} else {
			btnfusen[lineIdx].setIcon(CAcConstant.IMAGE_FUSEN_S[0]);
		}

		if (mr.DenDate!=null) {	
			if (mr.isKessan) {
				// Closing entries show the month-period name instead of the date.
				CAcNendoInfo.CGatudoRec gatudo = (CAcNendoInfo.CGatudoRec)getGatsudoRefRec(mr.DenDate);
				txtdendt[lineIdx].setRefRec(gatudo);
				txtdendt[lineIdx].setText(gatudo.HyojiMeisho);
			} else {
				txtdendt[lineIdx].setRefRec(null);
				txtdendt[lineIdx].setText(mr.DenDate.format());
			}
		} else {
			txtdendt[lineIdx].setRefRec(null);
			txtdendt[lineIdx].setText("");
		}
		
		if (statusCheck == 1) { 
		 // Only an editable non-closing date takes the edit color.
		 txtdendt[lineIdx].setForeground(mr.isKessan ? CAcConstant.COLOR_RMODECHAR : CAcConstant.COLOR_MMODECHAR);
		} else {
		 txtdendt[lineIdx].setForeground(CAcConstant.COLOR_RMODECHAR);
		}

 		// Slip number 0 is shown blank.
 		if (mr.DenNo != 0) {
			txtdenno[lineIdx].setText(String.valueOf(mr.DenNo));
		} else {
			txtdenno[lineIdx].setText("");
		}
		
		if (kr.Kamoku!=null){
			txtkarikamoku[lineIdx].setText(kr.Kamoku.HyojiMeisho);
			txtkarikamoku[lineIdx].setRefRec(kr.Kamoku);
		}else {
			txtkarikamoku[lineIdx].setText("");
			txtkarikamoku[lineIdx].setRefRec(null);
		}
		
		if (sr.Kamoku!=null) {
			txtkashikamoku[lineIdx].setText(sr.Kamoku.HyojiMeisho);
			txtkashikamoku[lineIdx].setRefRec(sr.Kamoku);
		}	else {
			txtkashikamoku[lineIdx].setText("");
			txtkashikamoku[lineIdx].setRefRec(null);					
		}
		
		if (kr.Hojokamoku != null) {
			txtkarihkamoku[lineIdx].setText(kr.Hojokamoku.HyojiMeisho);
			txtkarihkamoku[lineIdx].setRefRec(kr.Hojokamoku);
		}	else {
			txtkarihkamoku[lineIdx].setText("");
			txtkarihkamoku[lineIdx].setRefRec(null);
		}
		
		if (sr.Hojokamoku != null){
			txtkashihkamoku[lineIdx].setText(sr.Hojokamoku.HyojiMeisho);
			txtkashihkamoku[lineIdx].setRefRec(sr.Hojokamoku);		
		}	else	{
			txtkashihkamoku[lineIdx].setText("");
			txtkashihkamoku[lineIdx].setRefRec(null);
		}
		
		if (kr.Bumon != null){
			txtkaribumon[lineIdx].setText(kr.Bumon.HyojiMeisho);
			txtkaribumon[lineIdx].setRefRec(kr.Bumon);		
		} else {
			txtkaribumon[lineIdx].setText("");
			txtkaribumon[lineIdx].setRefRec(null);					
		}
		
		if (sr.Bumon != null){
			txtkashibumon[lineIdx].setText(sr.Bumon.HyojiMeisho);
			txtkashibumon[lineIdx].setRefRec(sr.Bumon);		
		} else {
			txtkashibumon[lineIdx].setText("");
			txtkashibumon[lineIdx].setRefRec(null);					
		}
		
		// 取引先残高管理をしない場合は取引先をテキストで表示する
		if (isTorihikiZanKanri()) {
			if (kr.BzTorihiki != null) {
				// For the catch-all partner ID, the entered text is shown instead of the master
				// name.
				if (CBzTorihikisakiRec.isSonota(kr.BzTorihiki.ID)) {
					txtkaritorihiki[lineIdx].setText(kr.BzTorihikiText);
				} else {
					txtkaritorihiki[lineIdx].setText(kr.BzTorihiki.HyojiMeisho);
				}
		  	txtkaritorihiki[lineIdx].setRefRec(kr.BzTorihiki);		
			} else {
				txtkaritorihiki[lineIdx].setText("");
				txtkaritorihiki[lineIdx].setRefRec(null);					
			}
		} else {
			// Without partner balance management the partner is text only, with no reference
			// record.
			txtkaritorihiki[lineIdx].setText(kr.BzTorihikiText);
			txtkaritorihiki[lineIdx].setRefRec(null);
		}
		if (isTorihikiZanKanri()) {
			if (sr.BzTorihiki != null) {
				if (CBzTorihikisakiRec.isSonota(sr.BzTorihiki.ID)) {
					txtkashitorihiki[lineIdx].setText(sr.BzTorihikiText);
				} else {
					txtkashitorihiki[lineIdx].setText(sr.BzTorihiki.HyojiMeisho);
				}
					txtkashitorihiki[lineIdx].setRefRec(sr.BzTorihiki);		
			} else {
				txtkashitorihiki[lineIdx].setText("");
				txtkashitorihiki[lineIdx].setRefRec(null);					
			}
		} else {
			txtkashitorihiki[lineIdx].setText(sr.BzTorihikiText);
			txtkashitorihiki[lineIdx].setRefRec(null);
		}
		
		CShiwake ts = mr.TanshikiShiwake;
		if (ts.Tekiyo != null) {
			if (ts.Tekiyo != null && !(ts.Tekiyo.equals(""))) {
				txttekiyo[lineIdx].setText(ts.Tekiyo.HyojiMeisho);
			} else {
				txttekiyo[lineIdx].setText("");
			}
			txttekiyo[lineIdx].setRefRec(ts.Tekiyo);
		} else {
			if (ts.TekiyoText != null && !(ts.TekiyoText.equals(""))) {
				txttekiyo[lineIdx].setText(ts.TekiyoText);
			} else {
				txttekiyo[lineIdx].setText("");
			}
			txttekiyo[lineIdx].setRefRec(null);
		}	
		
		if (ts.ZeiKbn != null) {
			txtzeikbn[lineIdx].setText(ts.ZeiKbn.HyojiMeisho);
			txtzeikbn[lineIdx].setRefRec(ts.ZeiKbn);	
		}	else	{
			txtzeikbn[lineIdx].setText("");	
			txtzeikbn[lineIdx].setRefRec(null);	
		}
		
		txtzeigaku[lineIdx].setLong(ts.Shohizei);
		uchizeiDisp(txtzeigaku[lineIdx],ts);
		
		txtkingaku[lineIdx].setLong(ts.Kingaku);

		dispMeisaiCheck(lineIdx, mr);
		setVisibleByMode(lineIdx);
	}
	
}
