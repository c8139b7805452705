package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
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
import AcData.CDenpyoArray.CDenpyoRecTanshiki;
import AcData.CFusenRec;
import AcData.CKamokuGrpRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.CShushiItemArray;
import AcData.CShushiItemRec;
import AcData.MstRec.CAcNendo;

import PrineMex.CPrineMexFrm;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import java.util.Arrays;
import java.util.Comparator;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JTextArea;

public class CDenpyoKoekiShushiFrm extends CSyreLiaFrm {

	// 初回時フラグ
	private boolean InitFlg = false;

	// 伝票配列
	protected CDenpyoArray MyArray;

	/**
	 * The bottom area shares display setup with the grid through setDenpyoLine.
	 */
	protected CDenpyoArray MyArrayBtm;		            // 明細下部用

	// 明細数
	protected int MaxMeisai = 7;

	// 画面ヘッダ用日付範囲
	protected CDateRec HeaderSttDate;
	protected CDateRec HeaderEndDate;

	// 年度情報
	protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

	// その他のインスタンス変数	**********
	private boolean isOkEndDendt;
	private CAcNendo CurrentNendo;
	private CAcNendo NextNendo;

	int IkkenTorokuFlg = 0;
	CPrineMexFrm MenuFrm = (CPrineMexFrm) CPrineMexFrm.getPrineMex();
	
	// 部品
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CAcToggleButton tgbKensaku = new CAcToggleButton();

	// マスタリスト表示用
	String txtareaMstData = "";
	JTextArea txtareaMst = new JTextArea();

	// PLFコンポーネント
	CAcButton[]			btnfusen	= new CAcButton[MaxMeisai];
	/**
	 * Arrays are sized when the field initializers run. MaxMeisai is declared above, so it is
	 * already 7. Changing it later does not resize them.
	 */
	CAcRefText[]	txtdendt	= new CAcRefText[MaxMeisai];
	CAcText[]	txtdenno	= new CAcText[MaxMeisai];
	CAcRefText[]	txtkarikamoku	= new CAcRefText[MaxMeisai];
	CAcRefText[]	txtkarishushikamoku	= new CAcRefText[MaxMeisai];
	CAcRefText[]	txtkarihkamoku	= new CAcRefText[MaxMeisai];
	CAcRefText[]	txtkaribumon	= new CAcRefText[MaxMeisai];
	CAcRefText[]	txtkashikamoku	= new CAcRefText[MaxMeisai];
	CAcRefText[]	txtkashishushikamoku	= new CAcRefText[MaxMeisai];
	CAcRefText[]	txtkashihkamoku	= new CAcRefText[MaxMeisai];
	CAcRefText[]	txtkashibumon	= new CAcRefText[MaxMeisai];
	CAcRefText[]	txtzeikbn		= new CAcRefText[MaxMeisai];
	CAcKingakuText[]   txtkingaku		= new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtzeigaku		= new CAcKingakuText[MaxMeisai];
	CAcTekiyoText[]	 txttekiyo		= new CAcTekiyoText[MaxMeisai];
	/**
	 * When balance tracking is off, the array's runtime element type is CAcTekiyoText. Only
	 * CAcTekiyoText instances can be stored in it, or ArrayStoreException is thrown.
	 */
	CAcRefText[]  txtkaritorihiki	= isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : (CAcRefText[])(CAcTekiyoText[])new CAcTekiyoText[MaxMeisai];
	CAcRefText[]  txtkashitorihiki	= isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : (CAcRefText[])(CAcTekiyoText[])new CAcTekiyoText[MaxMeisai];

	CAcCheckBox[] chkshushi 		= new CAcCheckBox[MaxMeisai];
	CAcCombo[]	  cmbnaibutori		= new CAcCombo[MaxMeisai];

	// コンポーネント(4.明細下部用)
	CAcRefText txtKariKamokuBtmB		= new CAcRefText(true);
	CAcRefText txtKariHkamokuBtmB	  	= new CAcRefText();
	CAcRefText txtKariBumonBtmB		 	= new CAcRefText();
	CAcRefText txtKariTorihikiBtmB		= isTorihikiZanKanri() ?
		(CAcRefText)new CAcRefText() : new CAcTekiyoText(1);
	CAcRefText txtKashiKamokuBtmB		= new CAcRefText(true);
	CAcRefText txtKashiHkamokuBtmB	  	= new CAcRefText();
	CAcRefText txtKashiBumonBtmB		= new CAcRefText();
	CAcRefText txtKashiTorihikiBtmB	  	= isTorihikiZanKanri() ?
		(CAcRefText)new CAcRefText() : new CAcTekiyoText(1);
	CAcRefText txtZeikbnBtmB			= new CAcRefText();
	CAcRefText txtTekiyoBtmB2			= new CAcRefText();

	//科目集出用
	CRefArray ShushiKamokuArray = new CRefArray();

/*********************************************
 * 画面リスト表示機能追加用のメソッド
 *********************************************/

	// マスタレコード表示領域表示メソッド
	private void dispTextareaMst( CRefArray array , int row ) {
		// マスタの取り出し
		if( array == null )
		{
			// A null master leaves the list area unchanged.
			return ;
		}

		// 1列あたりの表示マスタ数
		int maxCol = 0;

		// キー部分のバイト数
		int fillKeyLen = 0;

		// 名称部分のバイト数
		int fillMeisyoLen = 0;

		// row must be 1 to 6. Any other value leaves maxCol at 0, and the "% maxCol" below then
		// throws ArithmeticException as soon as one record is listed.
		switch( row ){
			case 1:		// 科目
				// キー部分の文字数を指定する
				fillKeyLen = 8;
				// 名称部分の文字数を指定する
				fillMeisyoLen = 16;
				// １行あたりの表記マスタ数
				maxCol = 4;
				break;

			case 2:		// 部門
				// キー部分の文字数を指定する
				fillKeyLen = 9;
				// 名称部分の文字数を指定する
				fillMeisyoLen = 16;
				// １行あたりの表記マスタ数
				maxCol = 4;
				break;

			case 3:		// 取引先
				// キー部分の文字数を指定する
				fillKeyLen = 8;
				// 名称部分の文字数を指定する
				fillMeisyoLen = 14;
				// １行あたりの表記マスタ数
				maxCol = 5;
				break;

			case 4:		// 種類
				// キー部分の文字数を指定する
				fillKeyLen = 12;
				// 名称部分の文字数を指定する
				fillMeisyoLen = 30;
				// １行あたりの表記マスタ数
				maxCol = 2;
				break;

			case 5:		// 消費税
				// キー部分の文字数を指定する
				fillKeyLen = 8;
				// 名称部分の文字数を指定する
				fillMeisyoLen = 10;
				// １行あたりの表記マスタ数
				maxCol = 6;
				break;

			case 6:		// 計算区分
				// キー部分の文字数を指定する
				fillKeyLen = 8;
				// 名称部分の文字数を指定する
				fillMeisyoLen = 10;
				// １行あたりの表記マスタ数
				maxCol = 5;
				break;
		}

		// マスタレコードの個数
		int count = 0;

		// 指定日付でのマスタ配列を作成する
		CRefRec[] masterArray = null;
		CRefRec rec;

		Object keyObj = null;

		// 入力する伝票日付を取得する(名称の範囲がこれになる）
		CDateRec specDate = getDenpyoDateBtmB();

		// Only entries valid on the bottom-area slip date are listed, and only if canUseInRange
		// returns 0 for that date.
		int  arrayCount = array.getSize();
		masterArray = new CRefRec[ arrayCount ];
		for( int index = 0; index < arrayCount; index++ )
		{
			rec = array.get( index );

			// 指定日付が有効期間に存在しなければ次のデータを読み込む
			if( !rec.inRange( specDate ) )
			{
				continue;
			}
			// 指定日付以降有効であることを確認する
			if( rec.canUseInRange( specDate ) != 0 )
			{
				continue;
			}
			// masterArray is sized to the whole master, but only the first count slots are filled.
			// Both sorts are bounded to 0..count so the trailing nulls are never compared.
			masterArray[ count++ ] = rec;
		}
		// キーコード順にソートする
		Arrays.sort( masterArray , 0,  count ,new Comparator(){
			// 比較メソッド
			public int compare( Object obj1 , Object obj2 ) {
				// 引数の変換(CRefRec)
				CRefRec rec1 = (CRefRec) obj1;
				CRefRec rec2 = (CRefRec) obj2;

				return rec1.compareTo( rec2 , 1 );
			}
		});
		// 科目は科目グループ順に並べる
		if (row == 1)
		{
			// ソートする
			Arrays.sort( masterArray , 0,  count ,new Comparator(){
				// 比較メソッド
				public int compare( Object obj1 , Object obj2 ) {
					// 引数の変換(CKamokuRec)
					CKamokuRec rec1 = (CKamokuRec) obj1;
					CKamokuRec rec2 = (CKamokuRec) obj2;

					return rec1.compareTo(rec2 , 7);
				}
			});

		}

		// マスタデータリスト作成
		// 科目グループ階層リスト
		CRefArray hierarchyArray = CRefTables.getKamokuGrp();

		// 科目グループ表題フラグ
		String parentID = null;

		// 階層情報
		CKamokuGrpRec groupRec;

		// 改行マスターカウント
		int mastCount = 0;

		// ＤＢから読み込んだ値を設定する
		StringBuffer work = new StringBuffer();
		for( int i = 0; i < count ; i++ ) {
			rec = masterArray[ i ];

			if( row == 1 ) {
				groupRec = (CKamokuGrpRec) hierarchyArray.get(((CKamokuRec)rec).KamokuGrpID);

				// 最上位の親に達するまで辿る
				String myID;
			    CKamokuGrpRec nextRec = null;

			    // Walks up to the top-level group, whose parent ID is "000000". The header always
			    // names the top-level group, not the direct one.
			    while (true) {
			    	myID = groupRec.getParentID();

			    	if (myID.equals("000000")) {
			    		break;
			    	}else{
			    		groupRec = (CKamokuGrpRec) hierarchyArray.get(myID);
			    	}
			    }

		    	if(groupRec != null){
					if(!groupRec.getMyID().equals(parentID)){
						// A header that starts mid-row first closes the partial row. With maxCol 4
						// and 6 entries in the previous group, 6 % 4 = 2, so a newline is added
						// before the header.
						if ( mastCount != 0 && mastCount % maxCol != 0 )
						{
							work.append( "\n" );
						}
						work.append( "【" + groupRec.HyojiMeisho +  "】" );
						work.append( "\n" );
						parentID = groupRec.getMyID();
						// The column count restarts under each header, so every group begins in
						// column one.
						mastCount = 0;
					}
		    	}
			}
			// キー部分追加
			work.append( CSjis.LeftPad( rec.NumberKey , fillKeyLen ));

			// スペースを挿入する
			work.append( " " );

			// 名称
			String work2 = rec.HyojiMeisho;

			// 名称が表示文字数をこえたらカット
			if ( row == 6 && work2.length() > fillMeisyoLen )
			{
				work2 = work2.substring( 0,fillMeisyoLen);
			}

			// Pads to the name width plus 4. With fillMeisyoLen 10 each name takes 14, so a
			// consumption-tax row of 6 entries uses 6 × (8 + 1 + 14) = 138.
			work.append( CSjis.RightPad( work2 , fillMeisyoLen + 4) );

			// マスタカウントをインクリメントする
			mastCount++;

			// カラム数の数に追加された場合は改行を付加する
			if( ( mastCount % maxCol ) == 0 )
			{
				work.append( "\n" );
			}
		}

		// 最終的にWorkバックアップに格納する
		txtareaMstData = work.toString();

		// 表示領域に設定する
		txtareaMst.setText( txtareaMstData );

		// 表示位置を一番上にする
		txtareaMst.setCaretPosition( 0 ) ;
	}

	// イベント処理(フォーカスロストをチェックする)
	protected void onFocusLostShori( SyreLiaEvent event ) {
		// 親クラスの処理を呼び出す
		super.onFocusLostShori( event );

		// 下部の箇所はすべて表示領域をクリアする
		if( event.Source == txtKariKamokuBtmB		|| event.Source == txtKashiKamokuBtmB
			|| event.Source == txtKariHkamokuBtmB	|| event.Source == txtKashiHkamokuBtmB
			|| event.Source == txtKariBumonBtmB		|| event.Source == txtKashiBumonBtmB
			|| event.Source == txtKariTorihikiBtmB	|| event.Source == txtKashiTorihikiBtmB
			|| event.Source == txtZeikbnBtmB		|| event.Source == txtTekiyoBtmB2 )
		{
			// Leaving any bottom-area field clears the master list, so the list only shows while
			// one of those fields has focus.
			txtareaMst.setText( "" );
		}
	}

/****************************************************************
 * 画面表示に関するメソッド群
 ****************************************************************/

	// 初期状態表示関数
	protected void setFirststate() {
		IkkenTorokuFlg = MenuFrm.getIkkenTorokuFlg();

		IsHyoji = false;
		// ExecMode 3 makes dispContents put the whole grid in read-mode colors.
		ExecMode = 3;

		setModified(false);
		clearFocusedLine();
		btnControl();

		HeaderSttDate = null;
 		HeaderEndDate = null;

 		// 年度情報
 		CurrentNendo = NendoInfo.getCurrentNendo();
 		// The next fiscal year is looked up by term number plus one.
 		NextNendo = NendoInfo.getAcNendo( CurrentNendo.KiNo + 1 );
 		// 月度情報を設定する
 		setInfoOfAcNendo( true );
 		// 入力ボタンの状態設定を行う
 		setNyuryokuBtnEnabled();
 		// 上部月度部を設定する
 		setHeadGatsudoLiteral();

 		isOkEndDendt = true;

 		// 部門デフォルトをセットする
 		setExDefBumon();

 		// 検索ボタンをＯＦＦ
 		tgbKensaku.setSelected(false);

		dispContents(TopIndex[Bodysu]);
		setFocusGatsudoBtn();
	}

	// ＤＢからレコードを読み込む
	protected int readMyArrayfromSvr() throws CAcException {
		setSelInfoFromHeader();

		setStartThread();
		int dbrecord = 0;

		// クリアと初期化処理
		MyArray.clear();
		// initializeDenpyo runs once per form instance. clear runs on every read.
		if (!InitFlg)
		{
			InitFlg = true;
			MyArray.initializeDenpyo();
		}
		dbrecord = MyArray.read( (CSelInfo)MySelInfo, ExecMode == 2, MaxMeisai);
		return dbrecord;
	}

	// 画面コンポーネントに表示させる伝票明細データをセットする
	protected void dispContents( int TopDenpyo ) {
		// フォーカスを一時的に外す
		JComponent fge = pnlFG.fakeFocusLost();

		// 初期化
		if ( ExecMode == 3 )
		{
			pnlFG.changeMode( false, CAcConstant.COLOR_RMODECHAR );
		}
		else
		{
			pnlFG.changeMode( true, CAcConstant.COLOR_MMODECHAR );
		}

		TopIndex[Bodysu] = TopDenpyo;
		int maxIndex = MyArray.getMaxIndex();

		for ( int i=0; i<MaxMeisai; i++)
		{
			// l is the record index for screen row i.
			int	l = i + TopIndex[Bodysu];
			if (l < maxIndex) {
				CDenpyoRecTanshiki denpyo = (CDenpyoRecTanshiki)MyArray.getDenpyoRec(l);
				if (!denpyo.isBlank()) {
					// 伝票データがあるとき
					dispLine(i , denpyo);
				} else {
					// 伝票データがないとき
					dispBlankLine(i , denpyo);
				}
			} else {
				// Rows past the end of MyArray get new blank records appended, so every screen row
				// has a backing record. With Top 5, maxIndex 8 and 7 rows, l = 8..11 each appends
				// one record.
				CDenpyoRecTanshiki deno = new CDenpyoRecTanshiki();
				setDenpyoLine(deno);
				MyArray.add(deno);
				dispBlankLine(i , deno);
			}
		}

		int maxIndexBtm = MyArrayBtm.getMaxIndex();

		// The bottom area always keeps at least two records.
		for ( int i=0; i<2; i++)
		{
			if ( i >= maxIndexBtm ) {
				CDenpyoRecTanshiki deno = new CDenpyoRecTanshiki();
				setDenpyoLine(deno);
				MyArrayBtm.add(deno);
			}
		}

		set();
		// フォーカスを元に戻す
		pnlFG.fakeFocusGain(fge);
	}

	// 伝票明細を画面に表示させる
	protected void dispLine(int index , CDenpyoRecTanshiki deno) {

		int recStatus;
		boolean focusModeChg = false;

		if ( isModifiableMode() ) {
			// 更新モードの場合のみ

			// 状態でモードを切り替える
			recStatus = deno.getStatus();
			// In modifiable mode a record with status 1 stays in read-mode colors. Every other
			// status gets modify colors.
			if ( recStatus == 1 ) {
				pnlFG.changeMode( index, false, CAcConstant.COLOR_RMODECHAR);
			} else {
				// それ以外の状態の場合
				pnlFG.changeMode( index, true, CAcConstant.COLOR_MMODECHAR );
				focusModeChg = true;
			}
		}

		CShiwake kShiwake = deno.DenLine.Karikata;
		CShiwake sShiwake = deno.DenLine.Kashikata;
		// 付箋
		CFusenRec fusen = deno.DenLine.Fusen;

		if( fusen == null || fusen.Style <= -1 )
		{
			// A null note or a style of -1 or less shows icon 0. A style s of 0 or more shows icon
			// s + 2, so style 0 uses IMAGE_FUSEN_S[2]. Icon 1 is never chosen here.
			btnfusen[index].setIcon( CAcConstant.IMAGE_FUSEN_S[0] );
		}
		else
		{
			if( fusen.Style > -1 )
			{
				short fstyle = fusen.Style;
				btnfusen[index].setIcon( CAcConstant.IMAGE_FUSEN_S[fstyle + 2] );
			}
		}

		// 日付
		if( deno.DenDate != null ) {
			// 決算データのとき
			if ( deno.isKessan ) {
				CAcNendoInfo.CGatudoRec gatudoRec;
				gatudoRec = (CAcNendoInfo.CGatudoRec)getGatsudoRefRec( deno.DenDate );
				txtdendt[index].setRefRec( gatudoRec );
				txtdendt[index].setText( gatudoRec.HyojiMeisho );
			} else {
				txtdendt[index].setRefRec( null );
				txtdendt[index].setText( deno.DenDate.format());
			}
		} else {
			txtdendt[index].setRefRec( null );
			txtdendt[index].setText("");
		}

		if ( focusModeChg ) {
			// In a modifiable row, a closing-entry date is still drawn in the read color.
			txtdendt[index].setForeground(deno.isKessan ? CAcConstant.COLOR_RMODECHAR : CAcConstant.COLOR_MMODECHAR);
		} else {
			txtdendt[index].setForeground(CAcConstant.COLOR_RMODECHAR);
		}

		txtdenno[index].setForeground(CAcConstant.COLOR_RMODECHAR);
		// 伝票番号
		if( deno.DenNo != 0) {
			txtdenno[index].setText( String.valueOf( deno.DenNo));
		} else {
			txtdenno[index].setText("");
		}
		// 借方科目
		if( kShiwake.Kamoku != null )
		{
			// 科目(名称)
			txtkarikamoku[index].setText( kShiwake.Kamoku.HyojiMeisho );
			txtkarikamoku[index].setRefRec( kShiwake.Kamoku );
			// 集出科目を表示する
			CShushiItemRec shushiItemRec
				= ( (CShushiItemArray) ShushiKamokuArray ).getShushiItemRec( kShiwake.KamokuID , true );
			// 対象レコードが存在すれば表示する
			if( shushiItemRec != null ) {
				// 集出科目の表示文字列を取得し設定する
				String dispString = shushiItemRec.getDispString();
				txtkarishushikamoku[index].setText( dispString );
			} else {
				txtkarishushikamoku[index].setText( "" );
			}

		} else {
			txtkarikamoku[index].setText("");
			txtkarikamoku[index].setRefRec( null );
			txtkarishushikamoku[index].setText( "" );
		}
		// 貸方科目
		if( sShiwake.Kamoku != null ) {
			// 科目(名称)
			txtkashikamoku[index].setText( sShiwake.Kamoku.HyojiMeisho );
			txtkashikamoku[index].setRefRec( sShiwake.Kamoku );
			// 集出科目を表示する
			CShushiItemRec shushiItemRec
				= ( (CShushiItemArray) ShushiKamokuArray ).getShushiItemRec( sShiwake.KamokuID , false );
			// 対象レコードが存在すれば表示する
			if( shushiItemRec != null ) {
				// 集出科目の表示文字列を取得し設定する
				String dispString = shushiItemRec.getDispString();
				txtkashishushikamoku[index].setText( dispString );
			} else {
				txtkashishushikamoku[index].setText( "" );
			}

		} else {
			txtkashikamoku[index].setText("");
			txtkashikamoku[index].setRefRec( null );
			txtkashishushikamoku[index].setText( "" );
		}
		// 借方補助科目
		if( kShiwake.Hojokamoku != null ) {
			// 補助科目(名称)
			txtkarihkamoku[index].setText( kShiwake.Hojokamoku.HyojiMeisho );
			txtkarihkamoku[index].setRefRec( kShiwake.Hojokamoku );
		} else {
			txtkarihkamoku[index].setText("");
			txtkarihkamoku[index].setRefRec( null );
		}
		// 貸方補助科目
		if( sShiwake.Hojokamoku != null ) {
			// 補助科目(名称)
			txtkashihkamoku[index].setText( sShiwake.Hojokamoku.HyojiMeisho );
			txtkashihkamoku[index].setRefRec( sShiwake.Hojokamoku );
		} else {
			txtkashihkamoku[index].setText("");
			txtkashihkamoku[index].setRefRec( null );
		}

		// 借方部門
		if( kShiwake.Bumon != null ) {
			// 部門(名称)
			txtkaribumon[index].setText( kShiwake.Bumon.HyojiMeisho );
			txtkaribumon[index].setRefRec( kShiwake.Bumon );
		} else {
			txtkaribumon[index].setText("");
			txtkaribumon[index].setRefRec( null );
		}
		// 貸方部門
		if( sShiwake.Bumon != null ) {
			// 部門(名称)
			txtkashibumon[index].setText( sShiwake.Bumon.HyojiMeisho );
			txtkashibumon[index].setRefRec( sShiwake.Bumon );
		} else {
			txtkashibumon[index].setText("");
			txtkashibumon[index].setRefRec( null );
		}

		// 借方取引先
		if ( isTorihikiZanKanri() ) {
			if( kShiwake.BzTorihiki != null ) {
				// 取引先(名称)
				if (CBzTorihikisakiRec.isSonota(kShiwake.BzTorihiki.ID)) {
					txtkaritorihiki[index].setText( kShiwake.BzTorihikiText );
				} else {
					txtkaritorihiki[index].setText( kShiwake.BzTorihiki.HyojiMeisho );
				}
				txtkaritorihiki[index].setRefRec( kShiwake.BzTorihiki );
			} else {
				txtkaritorihiki[index].setText("");
				txtkaritorihiki[index].setRefRec( null );
			}
		} else {
			txtkaritorihiki[index].setText( kShiwake.BzTorihikiText );
			txtkaritorihiki[index].setRefRec( null );
		}

		// 貸方取引先
		if ( isTorihikiZanKanri() ) {
			if( sShiwake.BzTorihiki != null ) {
				// 取引先(名称)
				if (CBzTorihikisakiRec.isSonota(sShiwake.BzTorihiki.ID)) {
					txtkashitorihiki[index].setText( sShiwake.BzTorihikiText );
				} else {
					txtkashitorihiki[index].setText( sShiwake.BzTorihiki.HyojiMeisho );
				}
				txtkashitorihiki[index].setRefRec( sShiwake.BzTorihiki );
			} else {
				txtkashitorihiki[index].setText("");
				txtkashitorihiki[index].setRefRec( null );
			}
		} else {
			txtkashitorihiki[index].setText( sShiwake.BzTorihikiText );
			txtkashitorihiki[index].setRefRec( null );
		}
		// 摘要
		CShiwake shiwake = deno.TanshikiShiwake;
		if( shiwake.Tekiyo != null ) {
			if( shiwake.Tekiyo == null || shiwake.Tekiyo.equals("")) {
				txttekiyo[index].setText("");
			} else{
				txttekiyo[index].setText( shiwake.Tekiyo.HyojiMeisho );
			}
			txttekiyo[index].setRefRec( shiwake.Tekiyo );
		} else {
			if( shiwake.TekiyoText == null || shiwake.TekiyoText.equals("")) {
				txttekiyo[index].setText("");
			} else{
				txttekiyo[index].setText( shiwake.TekiyoText );
			}
			txttekiyo[index].setRefRec( null );
		}

		// 税区分
		if (shiwake.ZeiKbn != null)
		{
			txtzeikbn[index].setText(shiwake.ZeiKbn.HyojiMeisho);
			txtzeikbn[index].setRefRec(shiwake.ZeiKbn);
		}
		else
		{
			txtzeikbn[index].setText("");
			txtzeikbn[index].setRefRec(null);
		}

		// 税額
		txtzeigaku[index].setLong( shiwake.Shohizei );

		// 内税
		uchizeiDisp(txtzeigaku[index] , shiwake);

		// 科目金額
		txtkingaku[index].setLong( shiwake.Kingaku );

		// 集出チェック
		chkshushi[index].setSelected( shiwake.ShushiFlg );

		// 内部取引選択
		cmbnaibutori[index].setModel( new DefaultComboBoxModel( CCmConstant.NaibuTorihikiList ) );
		// The model is replaced on each display. NaibuToriKB must be -1, which clears the
		// selection, or a valid index into NaibuTorihikiList. Any other value makes
		// setSelectedIndex throw IllegalArgumentException.
		cmbnaibutori[index].setSelectedIndex(shiwake.NaibuToriKB);

		// 対象外明細に見せるためのカラーリング処理共通
		dispMeisaiCheck(index , deno);

		// モードに合わせて表示非表示の変更を加える関数
		setVisibleByMode( index );
	}
	
}
