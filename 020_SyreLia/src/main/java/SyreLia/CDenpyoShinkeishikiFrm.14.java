package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CFusenRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.CShiwakeErrHenkan;
import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSjis;
import java.awt.event.WindowEvent;
import javax.swing.JComponent;

public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm
{
	private boolean InitFlg = false;
	protected CDenpyoArray MyArray;
	protected CDateRec HeaderSttDate;
	protected CDateRec HeaderEndDate;
	protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
	
	protected CCmSelInfo DetailsSelInfo = null;
	private   int        SelDateMode = -1;

	private   CDenpyoArray.CDenpyoRecTanshiki  mFocusedTanshiki;
	private   int      mFocusingTopIndex;
	private   int      mFocusingScrIndex;


	private boolean isReadEnded = false;

	CFieldGroupEntry pnlFG         = new CFieldGroupEntry();
	
	CAcText          txtSttdendt   = new CAcText();
	CAcText          txtEnddendt   = new CAcText();

	CAcButton        btnGetsu1     = new CAcButton();
	CAcButton        btnGetsu2     = new CAcButton();
	CAcButton        btnGetsu3     = new CAcButton();
	CAcButton        btnGetsu4     = new CAcButton();
	CAcButton        btnGetsu5     = new CAcButton();
	CAcButton        btnGetsu6     = new CAcButton();
	CAcButton        btnGetsu7     = new CAcButton();
	CAcButton        btnGetsu8     = new CAcButton();
	CAcButton        btnGetsu9     = new CAcButton();
	CAcButton        btnGetsu10    = new CAcButton();
	CAcButton        btnGetsu11    = new CAcButton();
	CAcButton        btnGetsu12    = new CAcButton();
	CAcButton        btnGetsu21    = new CAcButton();
	CAcButton        btnGetsu22    = new CAcButton();
	CAcButton        btnGetsu23    = new CAcButton();
	CAcButton        btnGetsu24    = new CAcButton();

	CAcToggleButton  tgbKensaku    = new CAcToggleButton();
	CAcButton        btnHyoji      = new CAcButton();
	CAcButton        btnKoushin    = new CAcButton();

	CAcButton[]      btnfusen      = new CAcButton[MaxMeisai];
	CAcRefText[]     txtkarikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[]     txtkarihkamoku= new CAcRefText[MaxMeisai];
	CAcRefText[]     txtkaribumon  = new CAcRefText[MaxMeisai];
	CAcRefText[]     txtkashikamoku= new CAcRefText[MaxMeisai];
	CAcRefText[]     txtkashihkamoku=new CAcRefText[MaxMeisai];
	CAcRefText[]     txtkashibumon = new CAcRefText[MaxMeisai];

	/**
	 * The array's runtime type decides what it can hold. Without balance management by trading
	 * partner, only CAcTekiyoText elements can be stored; any other CAcRefText throws
	 * ArrayStoreException.
	 */
	CAcRefText[]	 txtkaritorihiki = (isTorihikiZanKanri()) ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	CAcRefText[]	 txtkashitorihiki= (isTorihikiZanKanri()) ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	
	CAcRefText       txtDendtBtmB  = new CAcRefText();

	int cntRead;
	CAcNendo  selKensakuNendo = null ;
	boolean isDispData = false;

	/**
	 * Checks one side of a line, excluding tax class. It returns false for any mapped error, even
	 * when the error matches none of the four fields and no message is shown.
	 */
	private boolean consistencyCheck( CDenpyoArray.CDenpyoRecTanshiki drec, boolean isKari, int index )
	{
		int errCode;
		if ( isKari )
			errCode = drec.DenLine.Karikata.consistencyCheckExceptZeikbn(drec.DenDate);
		else
			errCode = drec.DenLine.Kashikata.consistencyCheckExceptZeikbn(drec.DenDate);

		int msgNo = CShiwakeErrHenkan.getMsgNo(errCode);
		if ( msgNo >= 0 )
		{
			int scrIdx = getScrIndexReDisp(index);
			CAcText errText = null;
			String itemName = "";
			if ( CShiwakeErrHenkan.isKamoku(errCode) )
			{
				errText = isKari ? txtkarikamoku[scrIdx] : txtkashikamoku[scrIdx];
				itemName = "科目";
			}
			else if ( CShiwakeErrHenkan.isHojokamoku(errCode) )
			{
				errText = isKari ? txtkarihkamoku[scrIdx] : txtkashihkamoku[scrIdx];
				itemName = "補助科目";
			}
			else if ( CShiwakeErrHenkan.isBumon(errCode) )
			{
				errText = isKari ? txtkaribumon[scrIdx] : txtkashibumon[scrIdx];
				itemName = "部門";
			}
			else if ( CShiwakeErrHenkan.isTorihikisaki(errCode) )
			{
				errText = isKari ? txtkaritorihiki[scrIdx] : txtkashitorihiki[scrIdx];
				itemName = "取引先";
			}
			if ( errText != null )
			{
				// Focus moves to the failing field before the message box opens, so the user lands
				// on it after closing the box.
				errText.requestFocus();
				CMsgBox.show(this, msgNo, itemName, "CChoboFrm");
			}
			return false;
		}
		return true;
	}

	private void showFusen( int index )
	{
		CDenpyoArray.CDenpyoRecTanshiki drec = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(index);
		CDenpyoLine DenLine = drec.DenLine;
		CFusenRec fusen = DenLine.Fusen;
		// A line without a note gets a fresh record, so the dialog can create one.
		if ( fusen == null )
			fusen = new CFusenRec();
		fusen.Type = 1;
		fusen.DenpyoCD = drec.DenpyoCD;
		fusen.DenpyoGyoNo = DenLine.GyoNo;
		MyArray.setCurrentIndex(index);
		DenLine.Fusen = new CFusenDlg(this, btnfusen[CurrentIndex], fusen, MyArray).showDlg();
		// a negative style means the note was deleted
		if ( DenLine.Fusen != null && DenLine.Fusen.Style < 0 )
			DenLine.Fusen = null;
		dispContents(TopIndex[Bodysu]);
		getCurrentCompo().requestFocus();
	}

	protected boolean lineIsBlank( int index )
	{
		return MyArray.getDenpyoRec(index).isBlank();
	}

	protected void showTree( CAcRefText txtKamoku, CAcRefText txtHKamoku )
	{
		CHKamokuTreeDlg dlg = new CHKamokuTreeDlg(this, txtKamoku, getDenpyoDate());
		dlg.setBumonRestrict(MySumBumonCDs, false);
		dlg.KamokuRec = (CKamokuRec)txtKamoku.getRefRec();
		dlg.Show();
		setTextHKamoku(dlg.KamokuRec, dlg.HojokamokuRec, txtKamoku, txtHKamoku);
	}

	/**
	 * Each set is wrapped in a fake focus gain and loss, so the field group processes it as if the
	 * user had typed it. Focus ends on the sub-account if one was chosen, otherwise on the
	 * account.
	 */
	protected void setTextHKamoku( CKamokuRec kamoku, CHojokamokuRec hkamoku, CAcRefText txtKamoku, CAcRefText txtHKamoku )
	{
		if ( kamoku != null )
		{
			pnlFG.fakeFocusGain(txtKamoku);
			txtKamoku.setAtSetTextByPopup(true);
			txtKamoku.setText(kamoku.HyojiMeisho);
			txtKamoku.setAtSetTextByPopup(false);
			txtKamoku.setRefRec(kamoku);
			pnlFG.fakeFocusLost();
		}
		if ( hkamoku != null )
		{
			pnlFG.fakeFocusGain(txtHKamoku);
			txtHKamoku.setAtSetTextByPopup(true);
			txtHKamoku.setText(hkamoku.HyojiMeisho);
			txtHKamoku.setRefRec(hkamoku);
			txtHKamoku.setAtSetTextByPopup(false);
			pnlFG.fakeFocusLost();
			txtHKamoku.requestFocus();
		}
		else
		{
			txtKamoku.requestFocus();
		}
	}

	/**
	 * The order matters: stop receiving and release the lock before initializing and terminating
	 * the array. InitFlg makes initialization happen at most once. Clearing IsMyArray stops
	 * finalize from terminating it again.
	 */
	public  void dispose()
	{
		try
		{
			motoDenpyo.terminate();
		}
		catch ( CAcException e)
		{
			CMsgBox.show(this, e);
		}

		MyArray.stopReceiving();
		releaseLock();
		if (IsMyArray)
		{
			try
			{
				if(!InitFlg){
					InitFlg = true;
					MyArray.initializeDenpyo();
				}
			}
			catch ( CAcException e)
			{
				CMsgBox.show(this, e);
			}
			MyArray.terminateDenpyo();
			IsMyArray = false;
		}
		super.dispose();
	}

	/**
	 * Receiving is stopped before the lock is released. The method returns false only when the
	 * release fails, after the error has been shown.
	 */
	protected boolean releaseLock()
	{
		MyArray.stopReceiving();

		if ( IsLocked )
		{
			try {
				MyArray.release();
			} catch (CAcException e) {
				CMsgBox.show(this, e);
				return false;
			}
		}
		return true;
	}
	
	protected void processWindowEvent( WindowEvent e)
	{
		// Closing goes through the F12 handler, so the window closes only if that handler allows
		// it.
		if( e.getID() == WindowEvent.WINDOW_CLOSING )
			btnF12_actionPerformed(null);
		else
			super.processWindowEvent(e);
	}

	public void finalize( ) throws Throwable
	{
		if( IsMyArray )
		{
			MyArray.terminateDenpyo();
			IsMyArray = false;
		}
		super.finalize();
	}

	/**
	 * Any missing or invalid start or end date, an end date outside the fiscal year, or a failed
	 * order check leaves MySelInfo null.
	 */
	protected CCmSelInfo	getSelInfo()
	{
		boolean error = false;
		if ( txtSttdendt == null
			|| CSjis.AcTrim(txtSttdendt.getText()).equals("")
			|| new CDateRec(txtSttdendt.getText()).checkDate()!=0 )
		{
			error = true;
		}
		
		if ( txtEnddendt == null
			|| CSjis.AcTrim(txtEnddendt.getText()).equals("") )
		{
			error = true;
		}
		else
		{
			CDateRec d = new CDateRec(txtEnddendt.getText());
			if ( d.checkDate()!=0
				|| !MyArray.checkNendo(d)
				|| !compareDate())
			{
				error = true;
			}
		}
		
		if (!error)
		{
			setSelInfoFromHeader();
		}
		else
		{
			MySelInfo = null;
		}
 		return super.getSelInfo();
	}

	protected CDateRec getSttDate()
	{
		return NendoInfo.getGesho(NendoInfo.getShoribi());
	}
	
	protected CDateRec getEndDate()
	{
		return NendoInfo.getGetsumatsu(NendoInfo.getShoribi());
	}

	/**
	 * Every exit sets the toggle back to isKensaku(), so a click alone never leaves it selected.
	 */
	private JComponent tgbKensaku_open()
	{
		boolean oldModified = isModified();
		if (!assureModify())
		{
			tgbKensaku.setSelected(isKensaku());
			return NextCompo = tgbKensaku;
		}

		JComponent errCompo = checkHeaderItems();
		if (errCompo != null)
		{
			tgbKensaku.setSelected(isKensaku());
			return NextCompo = errCompo;
		}
		
		int ii;
		int msiz = ( DetailsSelInfo==null ) ? 0 : DetailsSelInfo.SelElements.size();

		boolean isFind =false;
		// The date element (SelType 1) is replaced with the header dates, or appended if there is
		// none, so the dialog always opens with the current period.
		for( ii=0; ii<msiz; ii++ )
		{
			if ( ((CSelElement)DetailsSelInfo.SelElements.get(ii)).SelType== 1 )
			{
				CSelDate selDate = new CSelDate( 
					SelDateMode, new CDateRec( txtSttdendt.getText() ), new CDateRec( txtEnddendt.getText()) ) ;
				selDate.setIncludeKessan(true);
				selDate.setTujoShiwake(true);
				DetailsSelInfo.SelElements.set( ii , selDate ) ;
				isFind = true;
				break;
			}
		}

		if ( isFind == false )
		{
			CSelDate selDate = new CSelDate( SelDateMode
					, new CDateRec( txtSttdendt.getText() ), new CDateRec( txtEnddendt.getText()) ) ;
			selDate.setIncludeKessan(true);
			selDate.setTujoShiwake(true);
			if ( DetailsSelInfo==null )
				DetailsSelInfo = new CSelInfo();
			DetailsSelInfo.SelElements.add( selDate );
		}

		CKensakuTanshikiDlg dlg = new CKensakuTanshikiDlg(this,(CSelInfo ) DetailsSelInfo);
		if (dlg.showDlg())
		{

			DetailsSelInfo = dlg.selInfo;

			msiz = DetailsSelInfo.SelElements.size();
			// After OK, the chosen date element is copied back into the header, the fiscal year
			// and the stored selection mode.
			for( ii=0; ii<msiz; ii++ )
			{
				CSelElement selE = (CSelElement)DetailsSelInfo.SelElements.get(ii);
				if ( selE.SelType== 1 )
				{

					CSelDate selDate = (CSelDate)selE;
					txtSttdendt.setText( selDate.getStart().format() );
					txtEnddendt.setText( selDate.getEnd().format() );
					selKensakuNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(selDate.getStart());
					setInfoOfAcNendo(true);
					HeaderSttDate = selDate.getStart();
					HeaderEndDate = selDate.getEnd();
				
					SelDateMode = selDate.SelMode;
				}
			}

			tgbKensaku.setSelected(isKensaku());
			return NextCompo= dispData(3, tgbKensaku);
		}
		else
		{
			// On cancel, the modified flag is restored to its value before the dialog opened.
			setModified(oldModified);
			tgbKensaku.setSelected(isKensaku());

			return NextCompo= tgbKensaku;
		}
	}

	public boolean isNeedZeikbn( CDenpyoLine DenLine, CDateRec tgtDate )
	{
		if (( DenLine.Karikata.Kamoku!=null
			&&DenLine.Karikata.Kamoku.hasZeikbn(tgtDate ))
			||( DenLine.Kashikata.Kamoku!=null
			&&DenLine.Kashikata.Kamoku.hasZeikbn(tgtDate ))
		  )
		{
			return true;
		}
		return false;
	}

	private CDenpyoLine setDenpyoLine(CDenpyoArray.CDenpyoRecTanshiki drec)
	{
		CDenpyoLine DenpyoLine = new CDenpyoLine();
		DenpyoLine.Karikata = new CShiwake();
		DenpyoLine.Kashikata = new CShiwake();
		drec.insertLine(DenpyoLine );
		drec.DenLine = DenpyoLine ;
		return drec.DenLine;
	}

	protected boolean isF5enabled()
	{
		return super.isF5enabled();
	}
	protected boolean isF7enabled()
	{
		return true;
	}

    
	/**
	 * isDispData blocks re-entry, so every return path must reset it to false.
	 */
	private JComponent dispData(int execMode, JComponent origin )
	{
		if( isDispData ){
			return getCurrentCompo();
		}
		isDispData = true;

		if ( MyArray.isReceiving())
		{
			isDispData= false;
			return getCurrentCompo();
		}
		clearSelectedLine();

		JComponent NextCompo = checkHeaderItems();
		if (NextCompo != null)
		{
			isDispData= false;
			return NextCompo;
		}

		if ( !assureModify() )
		{
			isDispData= false;
			return getCurrentCompo();
		}

		// Display pressed while a search is active drops the search conditions and shows the plain
		// period.
		if ((origin == btnHyoji) && tgbKensaku.isSelected() )
		{
			tgbKensaku.setSelected(false);
			DetailsSelInfo = null;
		}

		CatchEx = null;
		cntRead = 0;
		ExecMode = execMode;
		new CAcWait(this, CMessages.getMessage(57), null)	{ public void execute() {
			releaseLock();
			try
			{
				cntRead = readMyArrayfromSvr();

				// MAX_VALUE means the previously focused entry was not found.
				mFocusingTopIndex = Integer.MAX_VALUE;
				mFocusingScrIndex = Integer.MAX_VALUE;
				// look for the previously focused entry while the records are still being received
				if( ExecMode==2
				 && mFocusedTanshiki != null
				){
					// Polls every 100 ms while records arrive. A null result stops the search. A
					// first element of MAX_VALUE means found, and the screen row is then [1] minus
					// [2]. Otherwise the search resumes from [0]. It also stops once reading has
					// ended and the minimum index is reached.
					boolean firstLoop = true;
					int nextStart = MyArray.getMaxIndex()-1;
					while( true ){
						int[] tnsIdx = searchforward( nextStart, mFocusedTanshiki, firstLoop );
						firstLoop = false;
						if     ( tnsIdx == null )break;
						else if( tnsIdx[0]==Integer.MAX_VALUE ){
							mFocusingTopIndex = tnsIdx[2];
							mFocusingScrIndex = tnsIdx[1] - tnsIdx[2];
							break;
						}
						else{
							nextStart = tnsIdx[0];
						}

						try { Thread.sleep(100); } catch (Exception e) { }

						if( isReadEnded ){
							if( nextStart == MyArray.getMinIndex() ){
								break;
							}
						}
					}
				}
			}
			catch ( CAcException e)	{ CatchEx = e; }
		}}.go();
		
		if ( CatchEx != null )
		{
			setEndThread();
			CMsgBox.show(this, CatchEx);
			setClearScreen();
			isDispData= false;
			return getCurrentCompo();
		}
		setEndReading();
		
		if( ! MyArray.isReceiving() ) setEndThread();


		// With no records, mode 2 clears the screen and still shows an empty page, while mode 3
		// only clears it.
		if (cntRead < 1)
		{
			switch( ExecMode)
			{
			case 2 :
 				setClearScreen();
				ExecMode = execMode;
				IsHyoji = true;

				dispContents(0);
				dispLineBtmB();
				break;
			case 3 :
				setClearScreen();
				break;
			default:
				break;
			}
		}
		else
		{
			IsHyoji = true;
			dispMorethanOne();
			dispLineBtmB();
		}


		NextCompo = null;
		// Display and search hand focus to Update when it is enabled; Update hands it to the
		// bottom date field.
		if( origin == btnHyoji
		 || origin == tgbKensaku
		){
			NextCompo = btnKoushin.isEnabled() ? btnKoushin : origin;
		}
		else if( origin == btnKoushin ){


			NextCompo = txtDendtBtmB;
		}

		isDispData= false;

		return NextCompo;
	}
	
	/**
	 * True only when the selection holds some element other than the date range.
	 */
	private boolean isKensaku(){
		if( DetailsSelInfo==null ) return false;

		int mmm = DetailsSelInfo.SelElements.size();
		for( int ii=0; ii<mmm; ii++ ){
			if( ((CSelElement)DetailsSelInfo.SelElements.get(ii)).SelType
				!= 1 ) return true;
		}
		return false;
	}

	/**
	 * Buttons 1 to 12 map to months 1 to 12 of the current fiscal year, and buttons 21 to 24 to
	 * months 1 to 4 of the next year. For example, btnGetsu22 gives pushedNum 13, which is month 2
	 * of the next year.
	 */
	private JComponent setGetsuCurrent( Object btnGetsu)
	{
		int pushedNum= 0;
		     if( btnGetsu == btnGetsu1  )pushedNum= 0;
		else if( btnGetsu == btnGetsu2  )pushedNum= 1;
		else if( btnGetsu == btnGetsu3  )pushedNum= 2;
		else if( btnGetsu == btnGetsu4  )pushedNum= 3;
		else if( btnGetsu == btnGetsu5  )pushedNum= 4;
		else if( btnGetsu == btnGetsu6  )pushedNum= 5;
		else if( btnGetsu == btnGetsu7  )pushedNum= 6;
		else if( btnGetsu == btnGetsu8  )pushedNum= 7;
		else if( btnGetsu == btnGetsu9  )pushedNum= 8;
		else if( btnGetsu == btnGetsu10 )pushedNum= 9;
		else if( btnGetsu == btnGetsu11 )pushedNum= 10;
		else if( btnGetsu == btnGetsu12 )pushedNum= 11;
		else if( btnGetsu == btnGetsu21 )pushedNum= 12;
		else if( btnGetsu == btnGetsu22 )pushedNum= 13;
		else if( btnGetsu == btnGetsu23 )pushedNum= 14;
		else if( btnGetsu == btnGetsu24 )pushedNum= 15;

		CAcNendo nowNendo = null;
		CAcNendo nxtNendo = null;
		nowNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		nxtNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(nowNendo.getKiNo() + 1);

		// With Shift held, the range may not span two fiscal years, so a button from the other
		// year is ignored.
		if( IsShiftPressed && HeaderSttDate != null )
		{
			CAcNendo shiftNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(HeaderSttDate);
			if ( (shiftNendo.KiNo == nowNendo.KiNo) && 11 < pushedNum )
			{
				return (JComponent)btnGetsu;
			}
			if ( (shiftNendo.KiNo == nxtNendo.KiNo) && 11 >= pushedNum)
			{
				return (JComponent)btnGetsu;
			}
		}

		JComponent currentCompo = txtSttdendt;
		CDateRec currentSttDate, currentEndDate;
		if( pushedNum < 12 )
		{
			int gatsudo = nowNendo.getGatsudo(pushedNum+1);
			currentSttDate = nowNendo.getGesho(gatsudo);
			currentEndDate = nowNendo.getGetsumatsu(gatsudo);
		}
		else
		{
			int gatsudo = nxtNendo.getGatsudo(pushedNum -12+1);
			currentSttDate = nxtNendo.getGesho(gatsudo);
			currentEndDate = nxtNendo.getGetsumatsu(gatsudo);
		}

		// With Shift held, a range that strictly contains the chosen month collapses to that
		// month. Otherwise the range widens to include it, and focus goes to the end date when the
		// end moved.
		if( IsShiftPressed )
		{
			if( HeaderSttDate != null && HeaderEndDate != null
			 && HeaderSttDate.compareTo(currentSttDate)<0 
			 && HeaderEndDate.compareTo(currentEndDate)>0 ) {
				HeaderSttDate = currentSttDate;
				HeaderEndDate = currentEndDate;
			} else {
				if( HeaderSttDate == null )HeaderSttDate = currentSttDate;
				else if( HeaderSttDate.compareTo(currentSttDate)>0 ) HeaderSttDate = currentSttDate;
				if( HeaderEndDate == null ){
					HeaderEndDate = currentEndDate;
					currentCompo = txtEnddendt;
				} else if( HeaderEndDate.compareTo(currentEndDate)<0 ){
					HeaderEndDate = currentEndDate;
					currentCompo = txtEnddendt;
				}
			}
		}
		else
		{
			HeaderSttDate = currentSttDate;
			HeaderEndDate = currentEndDate;
		}
		txtSttdendt.setText( HeaderSttDate.format() );
		txtEnddendt.setText( HeaderEndDate.format() );
		setInfoOfAcNendo(true);
		
		return currentCompo;
	}


}
