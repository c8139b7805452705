package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AcData.CAppInfo;
import AcData.CDenpyoArray;
import AcData.CHojokamokuRec;
import AcData.CShiwake;

import PrineMex.CPrineMexFrm;
import CmData.CCmConstant;
import CmData.CRefArray;
import CmData.CSjis;

public class CDenpyoKoekiShushiFrm extends CSyreLiaFrm
{
	// 伝票の内部配列
	protected CDenpyoArray MyArray;
	protected CDenpyoArray MyArrayBtm;
	/**
	 * Stays -1 until a header date change sets it.
	 */
	private int SelDateMode = -1;
	/**
	 * Declared before the arrays so they are sized with 7. Assigning it later does not resize
	 * them.
	 */
	protected int MaxMeisai = 7;
	CPrineMexFrm MenuFrm = (CPrineMexFrm)CPrineMexFrm.getPrineMex();	
	
	// ************************************
	// UI 
	CAcToggleButton lblButtonKari = new CAcToggleButton();
	CAcToggleButton lblButtonKashi = new CAcToggleButton();
	
	// ヘッダ
	CAcText txtSttdendt = new CAcText();
	CAcText txtEnddendt = new CAcText();
	
	// Body部 明細入力部
	CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];	
	CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkarishushikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashishushikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
	CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
	CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtzeigaku = new CAcKingakuText[MaxMeisai];
	CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
	
	/**
	 * Element type is fixed once at construction. A CAcTekiyoText array rejects plain CAcRefText
	 * elements with ArrayStoreException.
	 */
	CAcRefText[] txtkaritorihiki = (isTorihikiZanKanri())?new CAcRefText[MaxMeisai]:new CAcTekiyoText[MaxMeisai];
	CAcRefText[] txtkashitorihiki = (isTorihikiZanKanri())?new CAcRefText[MaxMeisai]:new CAcTekiyoText[MaxMeisai];

	CAcCheckBox[] chkshushi = new CAcCheckBox[MaxMeisai];
	CAcCombo[] cmbnaibutori = new CAcCombo[MaxMeisai];

	// 一番下の行 入力ボタン付き 部分
	CAcRefText txtDendtBtmB = new CAcRefText();
	CAcRefText txtKariKamokuBtmB = new CAcRefText(true);
	CAcRefText txtKariHkamokuBtmB = new CAcRefText();
	CAcRefText txtKariBumonBtmB = new CAcRefText();
	/**
	 * Field type is decided once at construction, like the body arrays.
	 */
	CAcRefText txtKariTorihikiBtmB = (isTorihikiZanKanri())?new CAcRefText():new CAcTekiyoText(1);
	CAcRefText txtKashiKamokuBtmB = new CAcRefText(true);
	CAcRefText txtKashiHkamokuBtmB = new CAcRefText();
	CAcRefText txtKashiBumonBtmB = new CAcRefText();
	CAcRefText txtKashiTorihikiBtmB = (isTorihikiZanKanri())?new CAcRefText():new CAcTekiyoText(1);
	CAcRefText txtZeikbnBtmB = new CAcRefText();
	CAcKingakuText txtKingakuBtmB = new CAcKingakuText(14);
	CAcKingakuText txtZeigakuBtmB = new CAcKingakuText(15);
	CAcRefText txtTekiyoBtmB2 = new CAcRefText();      // 摘要補助入力用
	CAcTekiyoText txtTekiyoBtmB = new CAcTekiyoText(2);          // 摘要入力欄
	
	CAcRefText	txtKariShushiKamokuBtmB		= new CAcRefText();	// 借方収支科目
	CAcRefText	txtKashiShushiKamokuBtmB  	= new CAcRefText();	// 貸方収支科目
	CAcCheckBox	chkShushiBtmB 				= new CAcCheckBox(); 
	CAcCombo	cmbNaibuToriBtmB	   		= new CAcCombo(CCmConstant.NaibuTorihikiList); 
	
	/**
	 * Body and bottom area keep separate tax-class lists so one area's lookup does not disturb the
	 * other.
	 */
	CRefArray ZeikbnArray = new CRefArray();	
	CRefArray ZeikbnArrayBtmB = new CRefArray();	

	
	protected void onConfirmShori(SyreLiaEvent ev)
	{
		super.onConfirmShori(ev);
		
		MyArray.hello();
		MyArrayBtm.hello();

		// Cleared so only the branches below choose the next focus.
		NextCompo = null;
		// Screen row to array index, e.g. TopIndex[Bodysu] 12 and row 3 give record 15.
		int flatIndex = TopIndex[Bodysu] + ev.Index;  // 該当の配列要素indexを求める
		int minindex = MyArray.getMinIndex();
		// maxindex is exclusive here, so a screen row past the last record goes to the else
		// branch.
		int maxindex = MyArray.getMaxIndex();  // 末尾の伝票のindexを求める
		boolean chgflg = false;       // コピーにより内容が変わったかのフラグ
		// Body rows are handled only for a real row index whose record lies in [minindex,
		// maxindex). Everything else falls to the else branch, which covers the bottom input area
		// and the header date fields.
		if(ev.Index >= 0 && (flatIndex >= minindex && flatIndex < maxindex))
		{
			// Bodyエリアでの入力
			CDenpyoArray.CDenpyoRecTanshiki sideAT = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(flatIndex);
			CShiwake karikata = sideAT.DenLine.Karikata;
			CShiwake kashikata = sideAT.DenLine.Kashikata;
			CShiwake shiharai = sideAT.TanshikiShiwake;
			
			// Copy settings are read per event, so a menu change applies to the next ENTER.
			boolean chgflg_CopyItems = MenuFrm.isItemCopy(13);
			boolean chgflg_CopyDate = MenuFrm.isDateCopy(13);
			// 上の行からのコピー
			if(isModifiableMode() && 
				ev.Command.equals("ENTER") &&
				(chgflg_CopyItems || (ev.Source == txtdendt && chgflg_CopyDate)) &&
				!ev.isWithAltKey() && 
				flatIndex > MyArray.getMinIndex() &&
				flatIndex <= MyArray.getMaxIndex())
			{
				// １つ上の行のデータを下コピー
				CDenpyoArray.CDenpyoRecTanshiki sideET = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(flatIndex - 1);
				// The row above exists because flatIndex is above the minimum index.
				CShiwake karikataET = sideET.DenLine.Karikata;
				CShiwake kashikataET = sideET.DenLine.Kashikata;
				CShiwake shiharaiET = sideET.TanshikiShiwake;
				// Copy runs before the checks below, so each check sees the copied value and gets
				// chgflg.
				if(ev.Source == txtdendt)
					chgflg = copyTxtDendt(txtdendt[ev.Index], sideAT, sideET);
				else if(ev.Source == txtkarikamoku)     //科目
					chgflg = copyTxtKamoku(txtkarikamoku[ev.Index], karikata, karikataET, false);
				else if(ev.Source == txtkashikamoku)
					chgflg = copyTxtKamoku(txtkashikamoku[ev.Index], kashikata, kashikataET, false);
				else if(ev.Source == txtkarihkamoku)     //補助科目
					chgflg = copyTxtHojo(txtkarihkamoku[ev.Index], karikata, karikataET, false);
				else if(ev.Source == txtkashihkamoku)
					chgflg = copyTxtHojo(txtkashihkamoku[ev.Index], kashikata, kashikataET, false);
				else if(ev.Source == txtkaribumon)     //部門
					chgflg = copyTxtBumon(txtkaribumon[ev.Index], karikata, karikataET, false);
				else if(ev.Source == txtkashibumon)
					chgflg = copyTxtBumon(txtkashibumon[ev.Index], kashikata, kashikataET, false);
				else if(ev.Source == txtkaritorihiki)     //取引先
					chgflg = copyTxtTorihiki(txtkaritorihiki[ev.Index], karikata, karikataET, sideAT.DenDate, false);
				else if(ev.Source == txtkashitorihiki)
					chgflg = copyTxtTorihiki(txtkashitorihiki[ev.Index], kashikata, kashikataET, sideAT.DenDate, false);
				else  if(ev.Source == txtzeikbn)
					chgflg = copyTxtZeikbn(txtzeikbn[ev.Index], shiharai, shiharaiET);
				else if(ev.Source == txttekiyo)   // 摘要コピー
					chgflg = copyTxtTekiyo(txttekiyo[ev.Index], shiharai, shiharaiET);
				else if(ev.Source == chkshushi)
					chgflg = copyChkShushi(chkshushi[ev.Index], shiharai, shiharaiET);
				else if(ev.Source == cmbnaibutori)
					chgflg = copyCmbNaibuTori(cmbnaibutori[ev.Index], shiharai, shiharaiET);
			}

			///////////////////////////////////////////////
	        // 入力内容をチェックする main
	        if(ev.Source == txtdendt)
	        	checktxtDendt(txtdendt[ev.Index], sideAT);
	        else if(ev.Source == txtkarikamoku)
	        	checktxtKamoku(ev, chgflg, txtkarikamoku[ev.Index], txtkarihkamoku[ev.Index], 
	        			       txtkaribumon[ev.Index], txtzeigaku[ev.Index], txtkaritorihiki[ev.Index], 
	        			       txtzeikbn[ev.Index], txtkingaku[ev.Index], ZeikbnArray, karikata, sideAT, txtkarishushikamoku[ev.Index], true);
	        else if(ev.Source == txtkashikamoku)
	        	checktxtKamoku(ev, chgflg, txtkashikamoku[ev.Index], txtkashihkamoku[ev.Index], 
     			       		   txtkashibumon[ev.Index], txtzeigaku[ev.Index], txtkashitorihiki[ev.Index], 
     			       		   txtzeikbn[ev.Index], txtkingaku[ev.Index], ZeikbnArray, kashikata, sideAT, txtkashishushikamoku[ev.Index], false);
	        else if(ev.Source == txtkaribumon)
	        	checktxtBumon(ev, txtkaribumon[ev.Index], karikata, sideAT.DenDate);
	        else if(ev.Source == txtkashibumon)
	        	checktxtBumon(ev, txtkashibumon[ev.Index], kashikata, sideAT.DenDate);
	        else if(ev.Source == txtkaritorihiki)
	        	checktxtTorihikisaki(ev, txtkaritorihiki[ev.Index], karikata, sideAT.DenDate);
	        else if(ev.Source == txtkashitorihiki)
	        	checktxtTorihikisaki(ev, txtkashitorihiki[ev.Index], kashikata, sideAT.DenDate);
	        else if(ev.Source == txtkarihkamoku) {
	        	// Taken before the check, so setDefZeikbnByhkamoku gets the sub-account reference
	        	// held before the check ran.
	        	CHojokamokuRec hojokamokuRec = karikata.Hojokamoku;
	        	checktxtHojokamoku(ev, txtkarihkamoku[ev.Index], txtkarikamoku[ev.Index], txtkaritorihiki[ev.Index], karikata, sideAT.DenDate);
	        	if(chgflg || ev.ChangeFlg)
	        		setDefZeikbnByhkamoku(ev, txtzeikbn[ev.Index], txtkingaku[ev.Index], txtzeigaku[ev.Index], 
    			           				  ZeikbnArray, karikata, sideAT.DenDate, sideAT, hojokamokuRec);    // 自動税区分セット・消費税額計算
	        }
	        else if(ev.Source == txtkashihkamoku) {
	        	// Taken before the check, so setDefZeikbnByhkamoku gets the sub-account reference
	        	// held before the check ran.
	        	CHojokamokuRec hojokamokuRec = kashikata.Hojokamoku;
	        	checktxtHojokamoku(ev, txtkashihkamoku[ev.Index], txtkashikamoku[ev.Index], txtkashitorihiki[ev.Index], kashikata, sideAT.DenDate);
	        	if(chgflg || ev.ChangeFlg)
	        		setDefZeikbnByhkamoku(ev, txtzeikbn[ev.Index], txtkingaku[ev.Index], txtzeigaku[ev.Index], 
    			       	                  ZeikbnArray, kashikata, sideAT.DenDate, sideAT, hojokamokuRec);    // 自動税区分セット・消費税額計算
	        }
	        else if(ev.Source == txtzeikbn)
	        	checktxtZeikbn(ev, chgflg, txtzeikbn[ev.Index], txtkingaku[ev.Index], txtzeigaku[ev.Index], shiharai, sideAT.DenDate);    // 消費税額計算
			else if(ev.Source == txtkingaku)
				checktxtKingaku(ev, chgflg, txtkingaku[ev.Index], txtzeigaku[ev.Index], shiharai);
			else if(ev.Source == txtzeigaku)
				checktxtZeigaku(ev, chgflg, txtzeigaku[ev.Index], shiharai);
			else  if(ev.Source == txttekiyo)   // 摘要
				checktxtTekiyo(txttekiyo[ev.Index], shiharai); 
			else if(ev.Source == chkshushi) 
				checkchkShushi(ev, chgflg, chkshushi[ev.Index], shiharai);
			else if(ev.Source == cmbnaibutori) 
				checkcmbNaibuTori(ev, chgflg, cmbnaibutori[ev.Index], shiharai);

	        // ここを抜けて、次の選択行へ
	        if(ev.Index >= 0 &&	
	        		ev.Command.equals("ENTER") &&
					ev.Source == cmbnaibutori) {
	        	// ENTER on the last field of the last visible row scrolls one record down. Focus
	        	// stays on the bottom screen row, which now shows the next record.
	        	if(ev.Index == (MaxMeisai - 1)) {    // 最終行ならスクロール、そうでなければ次の行へ
			        dispContents(TopIndex[Bodysu] + 1);
			        NextCompo = txtdendt[MaxMeisai - 1];  // 次へ無理やりセット
	            }
	            else
	        		NextCompo = txtdendt[CurrentIndex + 1];
	        }
	        
	        // Modifyフラグをセットする
	        if(chgflg || ev.ChangeFlg) {
	            // Only the edited record's index is rewritten, and only when a copy or the user
	            // changed it.
	            setModified(true);
	            MyArray.update(flatIndex);   // 該当レコードのインデックスのみ書き換え
	        }
		}
		else {
			// In the bottom area record 1 is the row being typed and record 0 is the last
			// confirmed row, the source of copies.
			CDenpyoArray.CDenpyoRecTanshiki sideAT =
	        	(CDenpyoArray.CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec(1);
			CShiwake karikata = sideAT.DenLine.Karikata;
			CShiwake kashikata = sideAT.DenLine.Kashikata;
			CShiwake shiharai = sideAT.TanshikiShiwake;
			CDenpyoArray.CDenpyoRecTanshiki sideET =
		        	(CDenpyoArray.CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec(0);
			CShiwake karikataET = sideET.DenLine.Karikata;
			CShiwake kashikataET = sideET.DenLine.Kashikata;
			CShiwake shiharaiET = sideET.TanshikiShiwake;				
			// ここで一行上のデータをコピー
			if(ev.Source == txtDendtBtmB)
				chgflg = copyTxtDendt(txtDendtBtmB, sideAT, sideET);
			else if(ev.Source == txtKariKamokuBtmB)     //科目
				chgflg = copyTxtKamoku(txtKariKamokuBtmB, karikata, karikataET, false);
			else if(ev.Source == txtKashiKamokuBtmB)
				chgflg = copyTxtKamoku(txtKashiKamokuBtmB, kashikata, kashikataET, false);
			else if(ev.Source == txtKariHkamokuBtmB)     //補助科目
				chgflg = copyTxtHojo(txtKariHkamokuBtmB, karikata, karikataET, false);
			else if(ev.Source == txtKashiHkamokuBtmB)
				chgflg = copyTxtHojo(txtKashiHkamokuBtmB, kashikata, kashikataET, false);
			else if(ev.Source == txtKariBumonBtmB)     //部門
				chgflg = copyTxtBumon(txtKariBumonBtmB, karikata, karikataET, false);
			else if(ev.Source == txtKashiBumonBtmB)
				chgflg = copyTxtBumon(txtKashiBumonBtmB, kashikata, kashikataET, false);
			else if(ev.Source == txtKariTorihikiBtmB)     //取引先
				chgflg = copyTxtTorihiki(txtKariTorihikiBtmB, karikata, karikataET, sideAT.DenDate, false);
			else if(ev.Source == txtKashiTorihikiBtmB)
				chgflg = copyTxtTorihiki(txtKashiTorihikiBtmB, kashikata, kashikataET, sideAT.DenDate, false);
			else  if(ev.Source == txtZeikbnBtmB)
				chgflg = copyTxtZeikbn(txtZeikbnBtmB, shiharai, shiharaiET);
			else if(ev.Source == txtTekiyoBtmB)   // 摘要コピー
			{
				// The description field is copied from the row above only while Shift is held.
				if (IsShiftPressed) // シフトキーを押しているときにのみコピー可
					chgflg = copyTxtTekiyo(txtTekiyoBtmB, shiharai, shiharaiET);
			}
			else if(ev.Source == chkShushiBtmB)
				chgflg = copyChkShushi(chkShushiBtmB, shiharai, shiharaiET);
			else if(ev.Source == cmbNaibuToriBtmB)
				chgflg = copyCmbNaibuTori(cmbNaibuToriBtmB, shiharai, shiharaiET);

	        ///////////////////////////////////////////////////////
	        // 一番下エリアの入力内容をチェックする main
	        if(ev.Source == txtDendtBtmB) {
	        	// After the date is confirmed, the account is copied from the confirmed row on
	        	// each side whose toggle is selected. The result does not feed chgflg.
	        	checktxtDendt(txtDendtBtmB, sideAT);
	        	if(lblButtonKari.isSelected())
	        		copyTxtKamoku(txtKariKamokuBtmB, karikata, karikataET, true);
	        	if(lblButtonKashi.isSelected())
	        		copyTxtKamoku(txtKashiKamokuBtmB, kashikata, kashikataET, true);
	        }
	        else if(ev.Source == txtKariKamokuBtmB)
	        	checktxtKamoku(ev, chgflg, txtKariKamokuBtmB, txtKariHkamokuBtmB, 
	        			txtKariBumonBtmB, txtZeigakuBtmB, txtKariTorihikiBtmB, 
	        			txtZeikbnBtmB, txtKingakuBtmB, ZeikbnArrayBtmB, karikata, sideAT, txtKariShushiKamokuBtmB, true);
	        else if(ev.Source == txtKashiKamokuBtmB)
	        	checktxtKamoku(ev, chgflg, txtKashiKamokuBtmB, txtKashiHkamokuBtmB, 
     			       		   txtKashiBumonBtmB, txtZeigakuBtmB, txtKashiTorihikiBtmB, 
     			       		   txtZeikbnBtmB, txtKingakuBtmB, ZeikbnArrayBtmB, kashikata, sideAT, txtKashiShushiKamokuBtmB, false);
	        else if(ev.Source == txtKariBumonBtmB)
	        	checktxtBumon(ev, txtKariBumonBtmB, karikata, sideAT.DenDate);
	        else if(ev.Source == txtKashiBumonBtmB)
	        	checktxtBumon(ev, txtKashiBumonBtmB, kashikata, sideAT.DenDate);
	        else if(ev.Source == txtKariTorihikiBtmB)
	        	checktxtTorihikisaki(ev, txtKariTorihikiBtmB, karikata, sideAT.DenDate);
	        else if(ev.Source == txtKashiTorihikiBtmB)
	        	checktxtTorihikisaki(ev, txtKashiTorihikiBtmB, kashikata, sideAT.DenDate);
	        else if(ev.Source == txtKariHkamokuBtmB) {
	        	// Taken before the check, so setDefZeikbnByhkamoku gets the sub-account reference
	        	// held before the check ran.
	        	CHojokamokuRec hojokamokuRec = karikata.Hojokamoku;
	        	checktxtHojokamoku(ev, txtKariHkamokuBtmB, txtKariKamokuBtmB, txtKariTorihikiBtmB, karikata, sideAT.DenDate);
	        	if(chgflg || ev.ChangeFlg)
	        		setDefZeikbnByhkamoku(ev, txtZeikbnBtmB, txtKingakuBtmB, txtZeigakuBtmB, ZeikbnArrayBtmB, karikata, sideAT.DenDate, sideAT, hojokamokuRec);    // 自動税区分セット・消費税額計算
	        }
	        else if(ev.Source == txtKashiHkamokuBtmB) {
	        	// Taken before the check, so setDefZeikbnByhkamoku gets the sub-account reference
	        	// held before the check ran.
	        	CHojokamokuRec hojokamokuRec = kashikata.Hojokamoku;
	        	checktxtHojokamoku(ev, txtKashiHkamokuBtmB, txtKashiKamokuBtmB, txtKashiTorihikiBtmB, kashikata, sideAT.DenDate);
	        	if(chgflg || ev.ChangeFlg)
	        		setDefZeikbnByhkamoku(ev, txtZeikbnBtmB, txtKingakuBtmB, txtZeigakuBtmB, ZeikbnArrayBtmB, kashikata, sideAT.DenDate, sideAT, hojokamokuRec);    // 自動税区分セット・消費税額計算
	        }
	        else if(ev.Source == txtZeikbnBtmB)
	        	checktxtZeikbn(ev, chgflg, txtZeikbnBtmB, txtKingakuBtmB, txtZeigakuBtmB, shiharai, sideAT.DenDate);    // 消費税額計算
	        else if(ev.Source == txtKingakuBtmB)
	        	checktxtKingaku(ev, chgflg, txtKingakuBtmB, txtZeigakuBtmB, shiharai);
	        else if(ev.Source == txtZeigakuBtmB)
	        	checktxtZeigaku(ev, chgflg, txtZeigakuBtmB, shiharai);
	        else if(ev.Source == txtTekiyoBtmB2)   // 摘要補助入力欄はここではチェックしない
	        {
	        }
	        else if(ev.Source == txtTekiyoBtmB)   // 摘要入力欄
	        	checktxtTekiyo(txtTekiyoBtmB, shiharai); 
			else if(ev.Source == chkShushiBtmB) 
				checkchkShushi(ev, chgflg, chkShushiBtmB, shiharai);
			else if(ev.Source == cmbNaibuToriBtmB) 
				checkcmbNaibuTori(ev, chgflg, cmbNaibuToriBtmB, shiharai);

	        if(ev.Command.equals("ENTER")) {
	        	// Trimmed helper text is appended to the description and re-checked. The helper is
	        	// then cleared and keeps focus for more input. Empty helper text moves focus to
	        	// the description.
	        	if(ev.Source == txtTekiyoBtmB2){    // 摘要補助入力欄の内容を摘要に追加
	        		String strip = CSjis.AcTrim(txtTekiyoBtmB2.getText());
	        		if(!strip.equals("")) {
	        			txtTekiyoBtmB.setText(txtTekiyoBtmB.getText() + strip);
	        			checktxtTekiyo(txtTekiyoBtmB, shiharai); 
	        			txtTekiyoBtmB2.setText("");	   
	        			NextCompo = txtTekiyoBtmB2;
	        		}
	        		else
	        			NextCompo = txtTekiyoBtmB;
	        	}
	        	else if(ev.Source == cmbNaibuToriBtmB) {    // 下段の行確定・明細へ追加する
	                // Nothing is added unless the bottom row has content and passes the
	                // InputRestrict check.
	                if(!sideAT.isBlank() &&
	                		sideAT.isValidDenpyo(CAppInfo.getAppInfo().InputRestrict)) {  // すべて空でないときのみ処理する
	                	int addindex = 0;
	                    int minidx = MyArray.getMinIndex();
	                    int maxidx = MyArray.getMaxIndex();
	                    int emindex = Integer.MIN_VALUE;
	                    // 空きレコードを検出して、その場所に書き込み・該当の位置をフラットIndexに保存
	                    CDenpyoArray.CDenpyoRecTanshiki newrec = (CDenpyoArray.CDenpyoRecTanshiki)sideAT.clone();
		    			// Reuse the first blank record in [minidx, maxidx) before growing the
		    			// array.
		    			for(int i = minidx; i < maxidx; i++) {
		    				CDenpyoArray.CDenpyoRecTanshiki elem = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
		    				if(elem.isBlank()) {
		    					MyArray.set(i, newrec, (short)3);
		    					emindex = i;
		    					break;
		    				}
		    			}
                        // MIN_VALUE means no blank record was found, since no real index is that
                        // low.
                        if (emindex == Integer.MIN_VALUE)  // 空レコードがなければ即ADDして、書き込み位置を取得
                        {
		    				// The appended record lands at the old maxidx, so emindex is set to it
		    				// without asking the array.
		    				MyArray.add(newrec);  // 書き込み位置は、maxidxになる
		    				emindex = maxidx;
	    				}
	                    // 伝票のADD後の画面上、何行目に位置するかを調べる
                        if(emindex < minidx + MaxMeisai)
                        	addindex = minidx;
                        else
                        	addindex = emindex - MaxMeisai + 1;
	                    // ADD後は、画面に該当の位置があるようにする
	                    dispContents(addindex);

	                    setModified(true);
	                    btnControl();
	                    
	                    // 確定した行を一番下エリアの上段へ移す
				        MyArrayBtm.set(0, (CDenpyoArray.CDenpyoRecTanshiki )sideAT.clone(),
	                    		(short)3);
				        dispLineBtmA((CDenpyoArray.CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec(0));
	                    blankEachItemsBtmB();
	                    // Set after dispContents so the redraw cannot override the focus target.
	                    NextCompo = txtDendtBtmB;  // dispContents後に実施
	                }
	        	}
	        }	        
	        
	        // Header dates reach this branch because their event index is not a body row.
	        // Unchanged dates return early.
	        if(ev.Source == txtSttdendt || ev.Source == txtEnddendt) {
				if(!havechangedHeaderItems(ev.ChangeFlg, ev))
					return;
				
				// ヘッダー部分の日付チェック main
				checkHeaderDate(ev);
	        	// 各種ボタンともに制御
				setNyuryokuBtnEnabled();
				// Only an actual date change sets the mode.
				if(ev.ChangeFlg)
					SelDateMode = 30;
			}
		}
	}

	
}
