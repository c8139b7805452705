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

public class CDenpyoKoekiShushiFrm extends CSyreLiaFrm
{
	protected CDenpyoArray MyArray;

	protected CDateRec HeaderSttDate;
	protected CDateRec HeaderEndDate;

	protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

	private CAcNendo CurrentNendo;
	private CAcNendo NextNendo;

	/**
	 * Slot 0 is never used. Slots 1-12 hold the current year's month-degrees and slots 13-16 hold
	 * the first four of the next year. GetsudosBtn is filled in step, so the same index gives the
	 * matching button.
	 */
	private int[] Getsudos = new int[17];
	private CAcButton[] GetsudosBtn = new CAcButton[17];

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

	private void setHeadGatsudoLiteral( )
	{
		CDateRec PrintDate = null;
		int GatsuId = 0;
		int i = 0;
		boolean Done = false;
		Color cl;

		i = CurrentNendo.getGatsudo( 1 );
		String StrGtsu1 = ( getGetsuMeisho( i ) );
		btnGetsu1.setText( StrGtsu1 );
		// An empty label means the month-degree is outside 1-12, and that button is hidden.
		boolean MyBool = (StrGtsu1.length() != 0);
		btnGetsu1.setVisible( MyBool );
		Getsudos[1] = i;
		GetsudosBtn[1] = btnGetsu1;
		cl = getGetsuBtnColor( (boolean)(true), (int) ( i) );
		(btnGetsu1).setForeground(cl);
		i = CurrentNendo.getGatsudo( 2 );
		String StrGtsu2 = ( getGetsuMeisho( (int) ( i) ) );
		btnGetsu2.setText( StrGtsu2 );
		MyBool = (StrGtsu2.length() != 0);
		btnGetsu2.setVisible( MyBool );
		Getsudos[2] = i;
		GetsudosBtn[2] = btnGetsu2;
		cl = getGetsuBtnColor( (boolean)(true), (int) ( i) );
		(btnGetsu2).setForeground(cl);
		i = CurrentNendo.getGatsudo( 3 );
		String StrGtsu3 = ( getGetsuMeisho( (int) ( i) ) );
		btnGetsu3.setText( StrGtsu3 );
		MyBool = (StrGtsu3.length() != 0);
		btnGetsu3.setVisible( MyBool );
		Getsudos[3] = i;
		GetsudosBtn[3] = btnGetsu3;
		cl = getGetsuBtnColor( (boolean)(true), (int) ( i) );
		(btnGetsu3).setForeground(cl);
		i = CurrentNendo.getGatsudo( 4 );
		String StGtsu4 = (getGetsuMeisho( i));
		btnGetsu4.setText( StGtsu4 );
		MyBool = (StGtsu4.length() != 0);
		btnGetsu4.setVisible( MyBool );
		Getsudos[4] = i;
		GetsudosBtn[4] = btnGetsu4;
		cl = getGetsuBtnColor( (boolean)(true), (int) ( i) );
		(btnGetsu4).setForeground(cl);
		i = CurrentNendo.getGatsudo( 5 );
		String StrGtsu5 = ( getGetsuMeisho( (int) ( i) ) );
		btnGetsu5.setText( StrGtsu5 );
		MyBool = (StrGtsu5.length() != 0);
		btnGetsu5.setVisible( MyBool );
		Getsudos[5] = i;
		GetsudosBtn[5] = btnGetsu5;
		cl = getGetsuBtnColor( (boolean)(true), (int) ( i) );
		(btnGetsu5).setForeground(cl);
		i = CurrentNendo.getGatsudo( 6 );
		String StrGtsu6 = ( getGetsuMeisho( (int) ( i) ) );
		btnGetsu6.setText( StrGtsu6 );
		MyBool = (StrGtsu6.length() != 0);
		btnGetsu6.setVisible( MyBool );
		Getsudos[6] = i;
		GetsudosBtn[6] = btnGetsu6;
		cl = getGetsuBtnColor( (boolean)(true), (int) ( i) );
		(btnGetsu6).setForeground(cl);
		i = CurrentNendo.getGatsudo( 7 );
		String StrGtsu7 = ( getGetsuMeisho( (int) ( i) ) );
		btnGetsu7.setText( StrGtsu7 );
		MyBool = (StrGtsu7.length() != 0);
		btnGetsu7.setVisible( MyBool );
		Getsudos[7] = i;
		GetsudosBtn[7] = btnGetsu7;
		cl = getGetsuBtnColor( (boolean)(true), (int) ( i) );
		(btnGetsu7).setForeground(cl);
		i = CurrentNendo.getGatsudo( 8 );
		String StrGtsu8 = ( getGetsuMeisho( (int) ( i) ) );
		btnGetsu8.setText( StrGtsu8 );
		MyBool = (StrGtsu8.length() != 0);
		btnGetsu8.setVisible( MyBool );
		Getsudos[8] = i;
		GetsudosBtn[8] = btnGetsu8;
		cl = getGetsuBtnColor( (boolean)(true), (int) ( i) );
		(btnGetsu8).setForeground(cl);
		i = CurrentNendo.getGatsudo( 9 );
		String StrGtsu9 = ( getGetsuMeisho( (int) ( i) ) );
		btnGetsu9.setText( StrGtsu9 );
		MyBool = (StrGtsu9.length() != 0);
		btnGetsu9.setVisible( MyBool );
		Getsudos[9] = i;
		GetsudosBtn[9] = btnGetsu9;
		cl = getGetsuBtnColor( (boolean)(true), (int) ( i) );
		(btnGetsu9).setForeground(cl);
		i = CurrentNendo.getGatsudo( 10 );
		String StrGtsu10 = ( getGetsuMeisho( (int) ( i) ) );
		btnGetsu10.setText( StrGtsu10 );
		MyBool = (StrGtsu10.length() != 0);
		btnGetsu10.setVisible( MyBool );
		Getsudos[10] = i;
		GetsudosBtn[10] = btnGetsu10;
		cl = getGetsuBtnColor( (boolean)(true), (int) ( i) );
		(btnGetsu10).setForeground(cl);
		i = CurrentNendo.getGatsudo( 11 );
		String StrGtsu11 = ( getGetsuMeisho( (int) ( i) ) );
		btnGetsu11.setText( StrGtsu11 );
		MyBool = (StrGtsu11.length() != 0);
		btnGetsu11.setVisible( MyBool );
		Getsudos[11] = i;
		GetsudosBtn[11] = btnGetsu11;
		cl = getGetsuBtnColor( (boolean)(true), (int) ( i) );
		(btnGetsu11).setForeground(cl);
		i = CurrentNendo.getGatsudo( 12 );
		String StrGtsu12 = ( getGetsuMeisho( (int) ( i) ) );
		btnGetsu12.setText( StrGtsu12 );
		MyBool = (StrGtsu12.length() != 0);
		btnGetsu12.setVisible( MyBool );
		Getsudos[12] = i;
		GetsudosBtn[12] = btnGetsu12;
		cl = getGetsuBtnColor( (boolean)(true), (int) ( i) );
		(btnGetsu12).setForeground(cl);
		// The next year's first four months go into slots 13-16 and are coloured against
		// NextNendo.
		i = NextNendo.getGatsudo( 1 );
		String Str21 = ( getGetsuMeisho( (int) ( i) ) );
		btnGetsu21.setText( Str21 );
		MyBool = (Str21.length() != 0);
		btnGetsu21.setVisible( MyBool );
		Getsudos[13] = i;
		GetsudosBtn[13] = btnGetsu21;
		cl = getGetsuBtnColor( (boolean)(false), (int) ( i) );
		(btnGetsu21).setForeground(cl);
		i = NextNendo.getGatsudo( 2 );
		String Str22 = ( getGetsuMeisho( (int) ( i) ) );
		btnGetsu22.setText( Str22 );
		MyBool = (Str22.length() != 0);
		btnGetsu22.setVisible( MyBool );
		Getsudos[14] = i;
		GetsudosBtn[14] = btnGetsu22;
		cl = getGetsuBtnColor( (boolean)(false), (int) ( i) );
		(btnGetsu22).setForeground(cl);
		i = NextNendo.getGatsudo( 3 );
		String Str23 = ( getGetsuMeisho( (int) ( i) ) );
		btnGetsu23.setText( Str23 );
		MyBool = (Str23.length() != 0);
		btnGetsu23.setVisible( MyBool );
		Getsudos[15] = i;
		GetsudosBtn[15] = btnGetsu23;
		cl = getGetsuBtnColor( (boolean)(false), (int) ( i) );
		(btnGetsu23).setForeground(cl);
		i = NextNendo.getGatsudo( 4 );
		String Str24 = ( getGetsuMeisho( (int) ( i) ) );
		btnGetsu24.setText( Str24 );
		MyBool = (Str24.length() != 0);
		btnGetsu24.setVisible( MyBool );
		Getsudos[16] = i;
		GetsudosBtn[16] = btnGetsu24;
		cl = getGetsuBtnColor( (boolean)(false), (int) ( i) );
		(btnGetsu24).setForeground(cl);

	}

	/**
	 * Focuses the button for the processing date, or the nearest end button when that date has no
	 * button.
	 */
	private void setFocusGatsudoBtn( )
	{
		//カレント日付の月度を取得
		CAcButton tmpBtn = btnGetsu1;
		CDateRec CurrentDate = NendoInfo.getShoribi();
		int ZeiGatsudo = CurrentNendo.getGatsudo( CurrentDate );
		if(ZeiGatsudo >= 0 )
		{
			//カレント年度の中にあるとき、該当月度のボタンをセレクト
			int SrchId = 0;
			int k = Getsudos.length;
			// The search starts at 1 because slot 0 is unused. Slots 1-12 come before 13-16, so a
			// match in the current year wins over the same value in the next year.
			for(SrchId = 1;SrchId < k;++SrchId)
			{
				if(Getsudos[SrchId] == ZeiGatsudo )
				{
					tmpBtn = GetsudosBtn[SrchId];
					break;
				}
			}
		}
		else
		{
			//カレント年度の外にある場合、翌年度をサーチします
			ZeiGatsudo = NextNendo.getGatsudo( CurrentDate );
			if(ZeiGatsudo < 0 )
			{
				//カレント年度＆翌年度に含まれていないとき
				if(CurrentDate.compareTo( CurrentNendo.getKishu() ) < 0 )
				{
					//期首前の場合
					tmpBtn = btnGetsu1;
				}
				else
				{
					tmpBtn = btnGetsu24;
				}
			}
			else
			{
				//翌年度に含まれているとき、該当月度のボタンをセレクト
				boolean Done = false;
				// Only slots 13-16 are searched, because just the first four next-year months have
				// buttons. A later next-year month falls back to btnGetsu24.
				for( int i = 1; i < 5 && Done == false; ++i)
				{
					if(Getsudos[12 + i] == ZeiGatsudo )
					{
						tmpBtn = GetsudosBtn[12 + i];
						Done = true;
					}
				}
				if(Done == false )
				{
					tmpBtn = btnGetsu24;
				}
			}
		}
		//該当ボタンにフォーカスを移す
		(tmpBtn).requestFocus();
	}

	/**
	 * Uses COLOR_MMODECHAR when checkDenDate returns 0 for the month's start, and COLOR_RMODECHAR
	 * otherwise.
	 */
	private Color getGetsuBtnColor( boolean isCurrent, int Gatsudo )
	{
		if( isCurrent )
		{
			return ( NendoInfo.checkDenDate( CurrentNendo.getGesho( Gatsudo ) ) == 0 ) ? CAcConstant.COLOR_MMODECHAR : CAcConstant.COLOR_RMODECHAR;
		}
		else
		{
			return ( NendoInfo.checkDenDate( NextNendo.getGesho( Gatsudo ) ) == 0 ) ? CAcConstant.COLOR_MMODECHAR : CAcConstant.COLOR_RMODECHAR;
		}
	}

	private String getGetsuMeisho( int GatsuID )
	{
		String Str = "";
		// Only 1-12 give a label, for example 4 gives "4月". Any other value gives an empty string,
		// which hides its button.
		if(0 < GatsuID && 13 > GatsuID )
		{
			Str = (( GatsuID)) + "月";
		}
		return Str;
	}

	/**
	 * Input is enabled when both header dates exist and are valid and either one falls inside
	 * NyuryokuKano. Both ends do not have to be inside.
	 */
	private boolean isNyuryokuEnabled( )
	{
		//入力可能な月度の範囲内か
		boolean RetBool = true;
		if(HeaderSttDate == null || HeaderEndDate == null )
		{
			RetBool = false;
		}
		else if(HeaderSttDate.checkDate() != 0 )
		{
			RetBool = false;
		}
		else if(HeaderEndDate.checkDate() != 0 )
		{
			RetBool = false;
		}
		else if(NendoInfo.NyuryokuKano.inRange( HeaderSttDate ) )
		{
			RetBool = true;
		}
		else if(NendoInfo.NyuryokuKano.inRange( HeaderEndDate ) )
		{
			RetBool = true;
		}
		else
		{
			RetBool = false;
		}
		return RetBool;
	}

	private void setNyuryokuBtnEnabled( )
	{
		//入力可能な範囲の場合入力ボタンなどを使用可
		boolean Enabled = isNyuryokuEnabled();
		(meiKoushin).setEnabled(Enabled);
		(meiTsuika).setEnabled(Enabled);
	}

	protected long getMyHelpTopic( )
	{
		return 10010130;
	}

	protected void CopyPreLine( )
	{
		//編集可能なモードか
		if(CurrentIndex < 0 )
		{
			return;
		}
		if(isModifiableMode() == false )
		{
			return;
		}
		//該当の明細がない場合は何もしない
		int Idx = CurrentIndex + TopIndex[Bodysu];
		CDenpyoArray.CDenpyoRecTanshiki Rec = null;
		// The lower bound is strict so that Idx - 1, the line copied from, is still a valid index.
		// For example, CurrentIndex 2 with TopIndex[Bodysu] 10 gives Idx 12, which copies from
		// line 11.
		if(Idx > MyArray.getMinIndex() && Idx <= MyArray.getMaxIndex() )
		{
			Rec = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec( Idx );
		}
		if(isLineModifiable( Rec )== false )
		{
			return;
		}
		//上の明細を取得
		if(setPreLineItems( Rec, (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec( Idx - 1 ) ) )
		{
			//項目のコピーが行われたときのみ更新処理
			setModified( true );
			MyArray.update( Idx );
			//画面を再表示
			dispContents( TopIndex[Bodysu] );
		}
	}

	private boolean isLineModifiable( CDenpyoArray.CDenpyoRecTanshiki Rec )
	{
		//指定行が変更可能か
		if(Rec == null )
		{
			return false;
		}
		if(isModifiableMode() == false )
		{
			return false;
		}
		//ステータスが1の明細は変更不可
		if(Rec.getStatus() == 1 )
		{
			return false;
		}
		return true;
	}

	/**
	 * Returns false when FromRec is null or blank, and true once ToRec has been overwritten. The
	 * source's entries are cloned so that later edits to ToRec do not change FromRec.
	 */
	private boolean setPreLineItems( CDenpyoArray.CDenpyoRecTanshiki ToRec, CDenpyoArray.CDenpyoRecTanshiki FromRec )
	{
		if(FromRec == null || FromRec.isBlank() )
		{
			return false;
		}
		// When the source has no date, ToRec keeps its own. The setup and consistency checks below
		// run against whichever date ToRec ends with.
		if(FromRec.DenDate != null )
		{
			ToRec.DenDate = (CDateRec)FromRec.DenDate.clone();
		}
		//若干面倒だが、すべてclone化する
		CDenpyoLine DL = (CDenpyoLine)ToRec.Meisai.elementAt( 0 ) ;
		CShiwake KState = (CShiwake)((CDenpyoLine)FromRec.Meisai.elementAt( 0 ) ).Karikata.clone();
		CShiwake KShiwake = (CShiwake)((CDenpyoLine)FromRec.Meisai.elementAt( 0 ) ).Kashikata.clone();
		DL.Karikata = KState;
		DL.Kashikata = KShiwake;
		DL.setup( ToRec.DenDate );
		DL.consistencyCheck( ToRec.DenDate );
		//諸口なら科目をクリア
		if(DL.Karikata.isShokuchi() == true )
		{
			DL.Karikata.KamokuID = "";
			DL.Karikata.Kamoku = null;
		}
		if(DL.Kashikata.isShokuchi() == true )
		{
			DL.Kashikata.KamokuID = "";
			DL.Kashikata.Kamoku = null;
		}
		ToRec.DenLine = DL;
		//仕訳
		ToRec.TanshikiShiwake = (CShiwake)FromRec.TanshikiShiwake.clone();
		//科目の付け替え
		if(ToRec.isKarikataBase() == true )
		{
			ToRec.TanshikiShiwake.Kamoku = ToRec.DenLine.Karikata.Kamoku;
			ToRec.TanshikiShiwake.KamokuID = ToRec.DenLine.Karikata.KamokuID;
		}
		else
		{
			ToRec.TanshikiShiwake.Kamoku = ToRec.DenLine.Kashikata.Kamoku;
			ToRec.TanshikiShiwake.KamokuID = ToRec.DenLine.Kashikata.KamokuID;
		}
		//ＩＤ系の再チェック
		ToRec.TanshikiShiwake.setup( ToRec.DenDate );
		//整合化
		ToRec.TanshikiShiwake.consistencyCheck( ToRec.DenDate );
		//ステータスが3の明細は伝票番号をクリアする
		if(ToRec.getStatus() == 3 )
		{
			ToRec.DenNo = 0;
			ToRec.DenpyoCD = -1;
			ToRec.isKessan = false;
		}
		return true;
	}

	private boolean isModifiableMode( )
	{
		//編集可能か
		boolean RetBool = false;
		// Only ExecMode 1 and 2 allow editing. Every other mode is read-only.
		if(ExecMode == 2 || ExecMode == 1 )
		{
			RetBool = true;
		}
		return RetBool;
	}

	/**
	 * There is no Force option here, so a read-only date field is never filled.
	 */
	private boolean copyTxtDendt( CAcRefText Target, CDenpyoArray.CDenpyoRecTanshiki ToRec, CDenpyoArray.CDenpyoRecTanshiki FromRec )
	{
		//伝票日付をコピーする
		//編集不可なテキストはコピーしない
		if(Target.getAcEditable() == false )
		{
			return false;
		}
		//現在入力されている場合、処理しない
		String DT = Target.getText();
		if(DT != null && CSjis.AcTrim(DT).length() > 0 )
		{
			return false;
		}
		//伝票日付をコピー
		if(FromRec.DenDate != null )
		{
			ToRec.DenDate = (CDateRec)FromRec.DenDate.clone();
			Target.setText( ToRec.DenDate.format() );
			return true;
		}
		return false;
	}

	/**
	 * Like the other copyTxt methods, this returns true only when it copied. It skips a field that
	 * already has non-blank text after AcTrim, and a read-only field unless Force is set.
	 */
	private boolean copyTxtKamoku( CAcRefText Target, CShiwake ToState, CShiwake FromState, boolean Force )
	{
		//科目をコピーする
		//編集不可なテキストはForceがないときコピーしない
		if(Force == false && Target.getAcEditable() == false )
		{
			return false;
		}
		//現在入力されている場合、処理しない
		String DT = Target.getText();
		if(DT != null && CSjis.AcTrim(DT).length() > 0 )
		{
			return false;
		}
		//対象が存在しないとき、処理しない
		if(FromState == null || FromState.Kamoku == null || FromState.KamokuID == null || FromState.KamokuID.length() <= 0 )
		{
			return false;
		}
		// A Shokuchi account is never copied, which matches the clearing done in setPreLineItems.
		if(FromState.isShokuchi() )
		{
			//諸口の場合はコピーしない
			return false;
		}
		ToState.Kamoku = FromState.Kamoku;
		ToState.KamokuID = FromState.KamokuID;
		Target.setText( ToState.Kamoku.HyojiMeisho );
		Target.setRefRec ( ToState.Kamoku );
		return true;
	}

	private boolean copyTxtHojo( CAcRefText Target, CShiwake ToState, CShiwake FromState, boolean Force )
	{
		//補助をコピーする
		if(Force == false && Target.getAcEditable() == false )
		{
			return false;
		}
		//現在入力されている場合、処理しない
		String DT = Target.getText();
		if(DT != null && CSjis.AcTrim(DT).length() > 0 )
		{
			return false;
		}
		//対象が存在しないとき、処理しない
		if(FromState == null || FromState.Hojokamoku == null )
		{
			return false;
		}
		//科目がおなじ＆コピーする科目が補助を持っているとき
		if(ToState.Kamoku.hasHojokamoku() && ToState.Kamoku.ID.equals ( FromState.Kamoku.ID ) )
		{
			ToState.Hojokamoku = FromState.Hojokamoku;
			ToState.HojokamokuID = FromState.HojokamokuID;
			Target.setText( ToState.Hojokamoku.HyojiMeisho );
			Target.setRefRec ( ToState.Hojokamoku );
			return true;
		}
		return false;
	}

	private boolean copyTxtBumon( CAcRefText Target, CShiwake ToState, CShiwake FromState, boolean Force )
	{
		//部門をコピーする
		if(Force == false && Target.getAcEditable() == false )
		{
			return false;
		}
		//現在入力されている場合、処理しない
		String DT = Target.getText();
		if(DT != null && CSjis.AcTrim(DT).length() > 0 )
		{
			return false;
		}
		//対象が存在しないとき、処理しない
		if(FromState == null || FromState.Bumon == null || FromState.BumonID == null || FromState.BumonID.length() <= 0 )
		{
			return false;
		}
		ToState.Bumon = FromState.Bumon;
		ToState.BumonID = FromState.BumonID;
		Target.setText( ToState.Bumon.HyojiMeisho );
		Target.setRefRec ( ToState.Bumon );
		return true;
	}

	private boolean copyTxtTorihiki( CAcRefText Target, CShiwake ToState, CShiwake FromState, CDateRec DenDate, boolean Force )
	{
		//取引先をコピーする
		if(Force == false && Target.getAcEditable() == false )
		{
			return false;
		}
		//現在入力されている場合、処理しない
		String DT = Target.getText();
		if(DT != null && CSjis.AcTrim(DT).length() > 0 )
		{
			return false;
		}
		//対象が存在しないとき、処理しない
		boolean Result = false;
		if(FromState != null )
		{
			//取引先残管理
			if(isTorihikiZanKanri() )
			{
				//取引先あり？
				if(FromState.BzTorihiki != null && FromState.BzTorihikiID != null && FromState.BzTorihikiID.length() > 0 )
				{
					//科目に取引先属性あり？
					if(ToState.Kamoku != null && hasTorihiki ( ToState.Kamoku, ToState.Hojokamoku ) )
					{
						//有効日付以内？
						if(FromState.BzTorihiki != null && FromState.BzTorihiki.inRange( DenDate ) )
						{
							Result = true;
						}
					}
				}
				if(Result )
				{
					Target.setText( FromState.BzTorihikiText );
					Target.setRefRec ( FromState.BzTorihiki );
					ToState.BzTorihiki = FromState.BzTorihiki;
					ToState.BzTorihikiID = FromState.BzTorihiki.ID;
					ToState.BzTorihikiText = FromState.BzTorihikiText;
				}
			}
			else
			{
				//科目に取引先属性あり？
				if(ToState.Kamoku != null && hasTorihiki ( ToState.Kamoku, ToState.Hojokamoku ) )
				{
					Result = true;
					Target.setText( FromState.BzTorihikiText );
					Target.setRefRec ( null );
					ToState.BzTorihiki = null;
					ToState.BzTorihikiID = "";
					ToState.BzTorihikiText = FromState.BzTorihikiText;
				}
			}
		}
		return Result;
	}

	/**
	 * There is no Force option here, so a read-only tax field is never filled.
	 */
	private boolean copyTxtZeikbn( CAcRefText Target, CShiwake ToState, CShiwake FromState )
	{
		//税区分をコピーする
		if(Target.getAcEditable() == false )
		{
			return false;
		}
		//現在入力されている場合、処理しない
		String DT = Target.getText();
		if(DT != null && CSjis.AcTrim(DT).length() > 0 )
		{
			return false;
		}
		//対象が存在しないとき、処理しない
		if(FromState == null || FromState.ZeiKbn == null || FromState.ZeiKbnID == null || FromState.ZeiKbnID.length() <= 0 )
		{
			return false;
		}
		ToState.ZeiKbn = FromState.ZeiKbn;
		ToState.ZeiKbnID = FromState.ZeiKbnID;
		Target.setText( ToState.ZeiKbn.HyojiMeisho );
		Target.setRefRec ( ToState.ZeiKbn );
		return true;
	}
}
