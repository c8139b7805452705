/*
 * Shared base for ledger entry screens: the header fixes an account (with an optional sub-account,
 * department or summary department, and trading partner) and a period, and the body edits one line
 * per entry. Pressing display runs checkHeaderItems to validate and store the header; dispData
 * then builds a selection from it, reads lines into MyArray on a wait thread and appends one blank
 * input line, and dispContents paints a window of MaxMeisai rows from that array with a running
 * balance per row. Confirming a body field writes it into the matching CChoboLine, recomputes that
 * line's tax fields and appends a fresh blank line once the last one is used. F8 checks every new
 * or changed line and sends the array to the server, while changing a header field discards the
 * loaded lines after asking, and dispose releases them. The ledger kind comes from the subclass's
 * getChoboType, which is called while this class is still being constructed.
 */
package SyreLia;

import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.SyreLiaEvent;

import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.CShiwakeErrHenkan;
import AcData.CZeiKbnRec;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CTekiyoMst;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelSumBumon;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.COperationInfo;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSjis;

import PrineMex.CPrineMexFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;

/**
 * <p>タイトル: 帳簿入力</p>
 * <p>説　明: 総勘定元帳・出納帳・売上帳・仕入帳・売掛帳・買掛帳・経費帳の入力画面の親クラスです。
 * 見出しで科目（補助科目・部門・取引先）と期間を指定して表示し、明細で日付・相手科目・摘要・
 * 入金（借方）・出金（貸方）を入力して登録します。残高は前行からの繰越で計算します。
 * 帳簿の種別は子クラスの getChoboType で決まります。</p>
 */
public abstract class CChoboFrm extends CSyreLiaFrm
{
	/** 帳簿の明細配列 */
	protected CChoboLineArray MyArray;
	/** 明細の表示行数 */
	protected int MaxMeisai = 10;

	/** 見出しの期間 */
	protected CDateRec HeaderSttDate;
	protected CDateRec HeaderEndDate;
	/** 見出しの科目・補助科目・部門・取引先 */
	protected CKamokuRec HeaderKamoku;
	protected CHojokamokuRec HeaderHKamoku;
	protected CBumonRec HeaderBumon;
	protected CBzTorihikisakiRec HeaderTorihiki;
	/** 見出しの集計部門（合計残高試算表から入力部門が複数の集計部門で開いたとき。見出しの部門を選ぶまで） */
	protected CSelSumBumon HeaderSumBumon;

	/** 年度情報 */
	protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

	/** 画面の部品 */
	JPanel contentPane;
	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlBdMeisho = new CFieldGroupSub();
	CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();

	JLabel lblDendtHani = new JLabel();
	JLabel lblKara = new JLabel();
	JLabel lblHeaderKamoku = new JLabel();
	JLabel lblHeaderHKamoku = new JLabel();
	JLabel lblHeaderBumon = new JLabel();
	JLabel lblHeaderTorihiki = new JLabel();
	JLabel lblDendt = new JLabel();
	JLabel lblAiteKamoku = new JLabel();
	JLabel lblTekiyo = new JLabel();
	JLabel lblNyukin = new JLabel();
	JLabel lblShukkin = new JLabel();
	JLabel lblZandaka = new JLabel();

	CAcText txtSttdendt = new CAcText(1, 10);
	CAcText txtEnddendt = new CAcText(1, 10);
	/**
	 * getHeaderKamokuObject is called during this class's field initialization, before any
	 * subclass field initializer or constructor body has run, so an override must not rely on
	 * subclass fields.
	 */
	CAcRefText txtHeaderKamoku = getHeaderKamokuObject();
	CAcRefText txtHeaderHKamoku = new CAcRefText();
	CAcRefText txtHeaderBumon = new CAcRefText();
	CAcRefText txtHeaderTorihiki = new CAcRefText();
	CAcButton btnHyoji = new CAcButton();
	JScrollBar jScrollBar1 = new JScrollBar();

	CAcRefText txtDendt = new CAcRefText();
	CAcRefText txtAiteKamoku = new CAcRefText(true);
	CAcTekiyoText txtTekiyo = new CAcTekiyoText(1);
	CAcKingakuText txtNyukin = new CAcKingakuText(14);
	CAcKingakuText txtShukkin = new CAcKingakuText(14);
	CAcKingakuText txtZandaka = new CAcKingakuText(15);

	/**
	 * These arrays are sized from MaxMeisai (10) when this class's fields are initialized, so
	 * assigning MaxMeisai in a subclass later does not change their length; only element 0 is
	 * filled here, in addComponents.
	 */
	CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
	CAcRefText[] txtaitekamoku = new CAcRefText[MaxMeisai];
	CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
	CAcKingakuText[] txtnyukin = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtshukkin = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtzandaka = new CAcKingakuText[MaxMeisai];

	/**
	 *  デフォルトコンストラクタ（メニューから起動）
	 */
	public CChoboFrm() throws CAcInstanceException
	{
		try {
			// The menu path takes its program ID from COperationInfo; the other constructor is
			// given the ID of the program that opened it.
			initFrm( COperationInfo.getPgID( this ) );
		}
		catch( CAcException e ) {
			throw new CAcInstanceException( e );
		}
	}

	/**
	 *  セレクト情報から起動
	 * @param AcSelInfo 指定情報
	 * @param mode 起動したプログラムのID
	 */
	public CChoboFrm( CSelInfo AcSelInfo, int mode ) throws CAcException
	{
		initFrm( mode );
		// initFrm runs first, so the screen is already built and reset by setFirststate when
		// MySelInfo is assigned.
		MySelInfo = AcSelInfo;
	}

	//配列の生成と画面の構築
	private void initFrm( int pgID ) throws CAcException
	{
		// The array is created and initialized for the ledger kind before jbInit, which reads
		// MyArray.ChoboInfo for the title and column names. getChoboType runs here from inside a
		// constructor, so it must return its value without using subclass fields.
		MyArray = new CChoboLineArray( pgID );
		MyArray.init( getChoboType() );
		IsMyArray = true;

		enableEvents( AWTEvent.WINDOW_EVENT_MASK );
		// A CAcException from building the screen propagates to the caller; any other exception is
		// only printed and construction continues.
		try {
			jbInit();
			pnlFG.setup();
		}
		catch( CAcException e ) {
			throw e;
		}
		catch( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * 帳簿種別を返す（子クラスで指定）
	 */
	protected abstract int getChoboType();

	/**
	 * 帳簿の一時保存ファイルの保存日時を返す。保存がなければ null。
	 * @param loginInfo ログイン情報
	 * @param choboType 帳簿種別
	 */
	public static CDateTime hasSavedXml( CLoginInfo loginInfo, int choboType ) throws CAcException
	{
		// Needs no instance: the result comes straight from CChoboLineArray.getSavedXmlTime for
		// the given login and ledger kind.
		return CChoboLineArray.getSavedXmlTime( loginInfo, choboType );
	}

	/**
	 * 科目入力欄の作成
	 */
	protected CAcRefText getHeaderKamokuObject()
	{
		return new CAcRefText();
	}

	/**
	 * Builds an 800x600 layout widened by extendstoW1024 and extendstoH768: a 70-pixel header band
	 * at y 45, a 22-pixel column-title band at y 115, and the body at y 137 with 22 pixels per row
	 * (224 pixels for 10 rows, with 4 pixels to spare). The title and the two amount column names
	 * come from MyArray.ChoboInfo, falling back to an empty title and 入金/出金 when it is null.
	 * setFirststate runs last because it paints the body and so needs every component and the
	 * field group in place.
	 */
	protected void jbInit() throws Exception
	{
		pnlFG = new CFieldGroupEntry();
		setSize( new Dimension( 800 + extendstoW1024, 600 + extendstoH768 ) );
		contentPane = (JPanel)getContentPane();
		contentPane.setLayout( null );
		contentPane.setBackground( CAcConstantChobo.COLOR_PNL1 );

		String title = MyArray.ChoboInfo == null ? "" : MyArray.ChoboInfo.Title;
		lblTitle.setText( title );
		setTitle( title );

		pnlFG.setLayout( null );
		pnlFG.setBounds( new Rectangle( 0, 0, 800 + extendstoW1024, 588 + extendstoH768 ) );
		pnlHdFGSub.setLayout( null );
		pnlHdFGSub.setBounds( new Rectangle( 0, 45, 800 + extendstoW1024, 70 ) );
		pnlBdMeisho.setLayout( null );
		pnlBdMeisho.setBounds( new Rectangle( 0, 115, 800 + extendstoW1024, 22 ) );
		pnlBdFGSub.setLayout( null );
		pnlBdFGSub.setBounds( new Rectangle( 0, 137, 800 + extendstoW1024, 22 * MaxMeisai + 4 ) );

		lblDendtHani.setText( "期間" );
		lblDendtHani.setBounds( new Rectangle( 10, 5, 60, 21 ) );
		txtSttdendt.setBounds( new Rectangle( 70, 5, 80, 21 ) );
		lblKara.setText( "～" );
		lblKara.setHorizontalAlignment( SwingConstants.CENTER );
		lblKara.setBounds( new Rectangle( 150, 5, 25, 21 ) );
		txtEnddendt.setBounds( new Rectangle( 175, 5, 80, 21 ) );
		btnHyoji.setText( "表示" );
		btnHyoji.setBounds( new Rectangle( 280, 4, 70, 24 ) );
		lblHeaderKamoku.setText( "科目" );
		lblHeaderKamoku.setBounds( new Rectangle( 10, 35, 60, 21 ) );
		txtHeaderKamoku.setBounds( new Rectangle( 70, 35, 120, 21 ) );
		lblHeaderHKamoku.setText( "補助科目" );
		lblHeaderHKamoku.setBounds( new Rectangle( 195, 35, 60, 21 ) );
		txtHeaderHKamoku.setBounds( new Rectangle( 255, 35, 120, 21 ) );
		lblHeaderBumon.setText( "部門" );
		lblHeaderBumon.setBounds( new Rectangle( 380, 35, 40, 21 ) );
		txtHeaderBumon.setBounds( new Rectangle( 420, 35, 120, 21 ) );
		lblHeaderTorihiki.setText( "取引先" );
		lblHeaderTorihiki.setBounds( new Rectangle( 545, 35, 50, 21 ) );
		txtHeaderTorihiki.setBounds( new Rectangle( 595, 35, 150, 21 ) );

		String inName = MyArray.ChoboInfo == null ? "入金" : MyArray.ChoboInfo.InName;
		String outName = MyArray.ChoboInfo == null ? "出金" : MyArray.ChoboInfo.OutName;
		setMeishoLabel( lblDendt, "日付", 10, 80 );
		setMeishoLabel( lblAiteKamoku, "相手科目", 89, 120 );
		setMeishoLabel( lblTekiyo, "摘要", 208, 240 );
		setMeishoLabel( lblNyukin, inName, 447, 110 );
		setMeishoLabel( lblShukkin, outName, 556, 110 );
		setMeishoLabel( lblZandaka, "残高", 665, 120 );

		txtDendt.setBounds( new Rectangle( 10, 0, 80, 21 ) );
		txtAiteKamoku.setBounds( new Rectangle( 89, 0, 120, 21 ) );
		txtTekiyo.setBounds( new Rectangle( 208, 0, 240, 21 ) );
		txtNyukin.setBounds( new Rectangle( 447, 0, 110, 21 ) );
		txtShukkin.setBounds( new Rectangle( 556, 0, 110, 21 ) );
		txtZandaka.setBounds( new Rectangle( 665, 0, 120, 21 ) );
		pnlFG.setBodyInterval( 22 );
		// 範囲は明細を表示するたびに配列の範囲にする（会計日記帳と同じ）
		jScrollBar1.setBounds( new Rectangle( 786, 0, 12, 22 * MaxMeisai ) );
		// Paging moves one screen of rows; the scroll range and position are set again on every
		// dispContents call from the array's index range.
		jScrollBar1.setBlockIncrement( MaxMeisai );
		jScrollBar1.addAdjustmentListener( new AdjustmentListener() {
			public void adjustmentValueChanged( AdjustmentEvent e ) {
				onScrollBarChanged( e );
			}
		} );

		addComponents();
		pnlFG.setBackColor( null, CAcConstantChobo.COLOR_BODY1, 1, 0 );
		pnlFunctionBtn.setBackground( CAcConstantChobo.COLOR_PNL2 );
		pnlFG.setModeSensitive( true );

		setRefArrays();
		setEntryFrmItems( pnlFG, MaxMeisai, 1, txtSttdendt, txtdendt );
		super.jbInit();
		HasPrintLink = true;

		setFirststate();
	}

	//見出し行のラベル
	private void setMeishoLabel( JLabel lbl, String text, int x, int w )
	{
		// Each column title shares x and width with the body field below it (for example 摘要 at x
		// 208, width 240, like txtTekiyo), so titles and fields line up.
		lbl.setText( text );
		lbl.setHorizontalAlignment( SwingConstants.CENTER );
		lbl.setBorder( BorderFactory.createLineBorder( Color.black, 1 ) );
		lbl.setBounds( new Rectangle( x, 0, w, 22 ) );
	}

	protected void addComponents()
	{
		// The header, column-title and body panels are added in that order; element 0 of each body
		// array is seeded with the single designed field, and the whole arrays plus the scroll bar
		// go to the body panel.
		contentPane.add( pnlFG, null );
		pnlFG.add( pnlHdFGSub, null );
		pnlHdFGSub.add( lblDendtHani, null );
		pnlHdFGSub.add( txtSttdendt, null );
		pnlHdFGSub.add( lblKara, null );
		pnlHdFGSub.add( txtEnddendt, null );
		pnlHdFGSub.add( lblHeaderKamoku, null );
		pnlHdFGSub.add( txtHeaderKamoku, null );
		pnlHdFGSub.add( lblHeaderHKamoku, null );
		pnlHdFGSub.add( txtHeaderHKamoku, null );
		pnlHdFGSub.add( lblHeaderBumon, null );
		pnlHdFGSub.add( txtHeaderBumon, null );
		pnlHdFGSub.add( lblHeaderTorihiki, null );
		pnlHdFGSub.add( txtHeaderTorihiki, null );
		pnlHdFGSub.add( btnHyoji, null );

		pnlFG.add( pnlBdMeisho, null );
		pnlBdMeisho.add( lblDendt, null );
		pnlBdMeisho.add( lblAiteKamoku, null );
		pnlBdMeisho.add( lblTekiyo, null );
		pnlBdMeisho.add( lblNyukin, null );
		pnlBdMeisho.add( lblShukkin, null );
		pnlBdMeisho.add( lblZandaka, null );

		pnlFG.add( pnlBdFGSub, null );
		// 複数行コンポーネントの配列の先頭要素を設定
		txtdendt[0] = txtDendt;
		txtaitekamoku[0] = txtAiteKamoku;
		txttekiyo[0] = txtTekiyo;
		txtnyukin[0] = txtNyukin;
		txtshukkin[0] = txtShukkin;
		txtzandaka[0] = txtZandaka;
		pnlBdFGSub.add( txtdendt, null );
		pnlBdFGSub.add( txtaitekamoku, null );
		pnlBdFGSub.add( txttekiyo, null );
		pnlBdFGSub.add( txtnyukin, null );
		pnlBdFGSub.add( txtshukkin, null );
		pnlBdFGSub.add( txtzandaka, null );
		pnlBdFGSub.add( jScrollBar1, null );
	}

	/**
	 * 入力欄の設定（参照欄の一覧はフォーカスを得たときにセットする）
	 */
	protected void setRefArrays()
	{
		// Balance fields are display only; null entries are skipped because this class assigns
		// only element 0.
		for( int i = 0; i < MaxMeisai; i++ ) {
			if( txtzandaka[i] != null ) txtzandaka[i].setAcEditable( false );
		}
	}

	/**
	 * フォーカスを得た参照欄にその欄だけの一覧をセットする（一覧はフォーカスを失うと外される）
	 */
	protected void onFocusGetShori( SyreLiaEvent e )
	{
		super.onFocusGetShori( e );
		// Each list is built when the field gains focus, so it follows the current header: the
		// ledger account list uses HeaderSttDate and the sub-account list uses HeaderKamoku. The
		// order of tests matters: for kinds other than 100 the header account field gets the
		// ledger's own accounts, while kind 100 and the counter-account column get every account.
		// Any other case, including the partner field without partner-balance management and the
		// sub-account field before an account is chosen, returns without setting a list.
		CRefArray ref;
		// 見出しの科目は帳簿の科目（印刷画面 LandeTro/CPSiteiFrm と同じ）、総勘定元帳はすべての科目
		if( e.Source == txtHeaderKamoku && getChoboType() != 100 ) ref = CRefTables.getChoboKamoku( HeaderSttDate, getChoboType() );
		else if( e.Source == txtHeaderKamoku || e.Source == txtaitekamoku ) ref = CRefTables.getKamoku();
		else if( e.Source == txtHeaderBumon ) ref = getValidInpBumonArray( CRefTables.getInpBumon() );
		else if( e.Source == txtHeaderTorihiki && isTorihikiZanKanri() ) ref = CRefTables.getBZTorihikisaki();
		else if( e.Source == txtHeaderHKamoku && HeaderKamoku != null ) ref = CRefTables.getHojokamoku( HeaderKamoku.ID );
		else return;
		// Body fields report their whole column array as Source and the row in Index, so the
		// counter-account column is resolved to its row's field, while a header field is the
		// Source itself; a null table clears the popup.
		CAcRefText txt = ( e.Source == txtaitekamoku ) ? txtaitekamoku[e.Index] : (CAcRefText)e.Source;
		txt.setPopupList( ref == null ? null : new CPopupRefSortList( this, ref, (CDateRec)null ) );
	}

	/**
	 * 明細の入力だけを変更とする（見出しの入力は表示の条件）
	 */
	protected void onChangedShori( SyreLiaEvent e )
	{
		// Header fields arrive with a negative Index, so only body edits mark the screen as
		// modified; a header change clears the body through onConfirmShori instead.
		if( e.Index >= 0 ) super.onChangedShori( e );
	}

	//初期状態：今年度の期首から期末、科目なし（明細は表示するまで入力できない）
	protected void setFirststate()
	{
		// The period defaults to the current fiscal year's opening and closing dates. With no
		// account, the sub-account and department fields are locked, and IsHyoji false makes
		// dispContents blank and lock every row.
		CDateRec stt = NendoInfo.getCurrentNendo().getKishu();
		CDateRec end = NendoInfo.getCurrentNendo().getKimatsu();
		HeaderSttDate = stt;
		HeaderEndDate = end;
		txtSttdendt.setText( stt.format() );
		txtEnddendt.setText( end.format() );
		setHeaderHojoBumonToriEnabled( null, null );
		IsHyoji = false;
		dispContents( 0 );
	}

	/**
	 * セレクト情報から見出しの科目・補助科目・部門・取引先・期間をセットする
	 */
	protected void setHeaderFromSelInfo( CSelInfo selinfo )
	{
		// Each part is optional: with no date selection the current period stays, and with no
		// account selection the account fields stay as they are.
		if( selinfo == null ) return;
		CSelDate seldate = selinfo.getSelDate();
		if( seldate != null ) {
			HeaderSttDate = seldate.getStart();
			HeaderEndDate = seldate.getEnd();
			txtSttdendt.setText( HeaderSttDate.format() );
			txtEnddendt.setText( HeaderEndDate.format() );
		}
		CSelHojokamokuRec kmkid = selinfo.getKamokuID();
		if( kmkid != null ) {
			// The account is looked up in the full account table. The sub-account is looked up
			// only when the account is found and a sub-account ID was given; otherwise the header
			// sub-account is cleared.
			CKamokuRec kmk = (CKamokuRec)CRefTables.getKamoku().get( kmkid.KamokuID );
			CHojokamokuRec hkm = null;
			if( kmk != null && kmkid.HojokamokuID != null ) {
				hkm = (CHojokamokuRec)CRefTables.getHojokamoku( kmk.ID ).get( kmkid.HojokamokuID );
			}
			settxtHeaderKamoku( kmk );
			settxtHeaderHKamoku( hkm );
			setHeaderHojoBumonToriEnabled( kmk, hkm );
		}
		String bumonID = selinfo.getBumonID();
		// 合計残高試算表は部門を集計部門で渡す：入力部門が一つならその部門、複数なら集計部門のまま
		CSelSumBumon sum = ( selinfo.getSelSumBumon() instanceof CSelSumBumon ) ? (CSelSumBumon)selinfo.getSelSumBumon() : null;
		String[] inp = ( sum == null || sum.size() == 0 ) ? null : sum.getInpBumonIDs();
		// An explicit department ID always wins. Otherwise a summary department that covers
		// exactly one input department is replaced by that department, while one covering three
		// stays as HeaderSumBumon, with the field showing the summary's name.
		if( bumonID == null && inp != null && inp.length == 1 ) bumonID = inp[0];
		if( bumonID != null ) {
			settxtHeaderBumon( (CBumonRec)CRefTables.getInpBumon().get( bumonID ) );
		}
		else if( inp != null ) {
			// settxtHeaderBumon(null) clears HeaderSumBumon, so the summary is assigned only after
			// it.
			settxtHeaderBumon( null );
			HeaderSumBumon = sum;
			dispHeaderSumBumon();
		}
		setHeaderFromDetailSelInfo( selinfo );
	}

	//見出しの部門欄に集計部門の名前（部門を選ばない欄は離れると空になるので、離れるたびにも戻す）
	private void dispHeaderSumBumon()
	{
		// The summary's first element holds a String array whose first ID is looked up in the
		// department table for the summary's PatternID; an unknown ID shows an empty field.
		CRefRec sumRec = CRefTables.getBumon( HeaderSumBumon.PatternID ).get( ( (String[])HeaderSumBumon.get( 0 ) )[0] );
		txtHeaderBumon.setText( sumRec == null ? "" : sumRec.HyojiMeisho );
	}

	/**
	 * 見出しの部門欄を離れたとき：集計部門のまま（部門を選んでいない）なら、その名前を欄に戻す
	 */
	protected void onFocusLostShori( SyreLiaEvent e )
	{
		super.onFocusLostShori( e );
		if( e.Source == txtHeaderBumon && HeaderSumBumon != null ) dispHeaderSumBumon();
	}

	/**
	 * 明細のセレクト情報から取引先をセットする（取引先を選ばない試算表からは「全て」の取引先）
	 */
	protected void setHeaderFromDetailSelInfo( CSelInfo selinfo )
	{
		if( selinfo == null ) return;
		CSelBzTorihikisaki sel = (CSelBzTorihikisaki)selinfo.getSelBzTorihikisaki();
		// Only a selection with a value sets the partner. The special all-partners ID maps to
		// CBzTorihikisakiRec.getSubete() rather than a table lookup, and an ID missing from the
		// table sets the header partner to null.
		if( sel != null && sel.StObj != null ) {
			String id = sel.StObj.toString();
			settxtHeaderTorihiki( CBzTorihikisakiRec.isSubete( id ) ? CBzTorihikisakiRec.getSubete() : (CBzTorihikisakiRec)CRefTables.getBZTorihikisaki().get( id ) );
		}
	}

	/**
	 * 見出しのチェック。エラーの欄を返す。問題がなければ null。
	 * @param showMsg エラーメッセージを表示するか
	 */
	protected JComponent checkHeaderItems( boolean showMsg )
	{
		// Checks run in a fixed order and stop at the first failure: a missing account, then a
		// required partner that is missing, then the start date, then the end date. Message 8
		// covers the first two and message 3 the dates; an empty date field counts as invalid.
		int err = 0;
		JComponent errCompo = null;
		if( HeaderKamoku == null ) {
			err = 8; errCompo = txtHeaderKamoku;
		}
		else if( isTorihikiZanKanri() && hasTorihiki( HeaderKamoku, HeaderHKamoku ) && HeaderTorihiki == null ) {
			err = 8; errCompo = txtHeaderTorihiki;
		}
		else {
			CDateRec stt = getHeaderDate( txtSttdendt );
			CDateRec end = getHeaderDate( txtEnddendt );
			if( stt == null || stt.checkDate() != 0 ) {
				err = 3; errCompo = txtSttdendt;
			}
			else if( end == null || end.checkDate() != 0 || end.compareTo( stt ) < 0 ) {
				err = 3; errCompo = txtEnddendt;
			}
			else {
				// The period is stored only when both dates pass, so a failed check leaves the
				// previous HeaderSttDate and HeaderEndDate. An end before the start fails on the
				// end field; equal dates pass.
				HeaderSttDate = stt;
				HeaderEndDate = end;
			}
		}
		if( errCompo != null && showMsg ) {
			CMsgBox.show( this, err, "", getClass().getName() );
		}
		return errCompo;
	}

	//見出しの日付欄の値
	private CDateRec getHeaderDate( CAcText txt )
	{
		// A value that is blank after CSjis.AcTrim gives null, which checkHeaderItems reports as
		// an invalid date.
		String s = CSjis.AcTrim( txt.getText() );
		if( s.equals( "" ) ) return null;
		return new CDateRec( s );
	}

	/**
	 * 見出しの条件でデータを読み込み表示する
	 * @param mode 読込モード
	 * @param compo 読込後にフォーカスを移す部品
	 * @return 次にフォーカスを移す部品
	 */
	protected JComponent dispData( int mode, Object compo )
	{
		// checkHeaderItems also stores the validated period that setNendo and setSelInfoFromHeader
		// then use; on a header error nothing is read and focus goes to the failing field.
		JComponent err = checkHeaderItems( true );
		if( err != null ) {
			NextCompo = err;
			return err;
		}
		// 期の消費税の端数処理と税込・税抜（明細の税の計算、残高）
		MyArray.setNendo( HeaderSttDate );
		final CSelInfo selinfo = setSelInfoFromHeader();
		MySelInfo = selinfo;
		CatchEx = null;
		setStartThread();
		// The read runs inside CAcWait with a wait message. An exception cannot leave execute, so
		// it is kept in CatchEx and tested after setEndThread.
		new CAcWait( this, CMessages.getMessage( 57 ), null ) {
			public void execute() {
				try {
					MyArray.initializeDenpyo();
					MyArray.read( selinfo, true, MaxMeisai );
				}
				catch( CAcException e ) {
					CatchEx = e;
				}
			}
		}.go();
		setEndThread();
		// On a read failure IsHyoji is not set here, and focus moves to the display button.
		if( CatchEx != null ) {
			CMsgBox.show( this, CatchEx );
			NextCompo = btnHyoji;
			return btnHyoji;
		}
		// 入力用の空行
		MyArray.add( createNewLine() );
		setModified( false );
		IsHyoji = true;
		dispKurikosi();
		// NextCompo keeps the focus target for the caller as well as returning it.
		NextCompo = ( compo instanceof JComponent ) ? (JComponent)compo : txtdendt[0];
		return NextCompo;
	}

	/**
	 * 繰越残高と明細を表示する
	 */
	protected void dispKurikosi()
	{
		// 読んだ行は入力用の空行（0）より前に積まれる：空行までの最後の一画面
		dispContents( Math.max( MyArray.getMinIndex(), MyArray.getMaxIndex() - MaxMeisai ) );
	}

	//見出しから検索条件を作る
	protected CSelInfo setSelInfoFromHeader()
	{
		// HeaderKamoku must be non-null here; dispData calls this only after checkHeaderItems has
		// passed.
		CSelInfo selinfo = new CSelInfo();
		selinfo.SelElements.add( new CSelDate( 1, HeaderSttDate, HeaderEndDate ) );
		// 帳簿の科目（サーバ用）と、配列が残高計算・登録で参照する科目
		CSelHojokamokuRec kmkid = new CSelHojokamokuRec( HeaderKamoku.ID, HeaderHKamoku == null ? null : HeaderHKamoku.ID );
		CSelKamoku choboKamoku = new CSelKamoku( CSelElement.SEL_CHOBO | CSelElement.SEL_KAMOKU );
		choboKamoku.add( kmkid );
		selinfo.SelElements.add( choboKamoku );
		CSelKamoku selKamoku = new CSelKamoku();
		selKamoku.add( kmkid );
		selinfo.SelElements.add( selKamoku );
		// A concrete department is sent flagged for the ledger. Without one, a summary department
		// is passed through as it is, and with neither, no department condition is added.
		if( HeaderBumon != null ) {
			CSelBumon selBumon = new CSelBumon( CSelElement.SEL_CHOBO | CSelElement.SEL_BUMON );
			selBumon.add( HeaderBumon.ID );
			selinfo.SelElements.add( selBumon );
		}
		else if( HeaderSumBumon != null ) {
			selinfo.SelElements.add( HeaderSumBumon );
		}
		if( HeaderTorihiki != null ) {
			CSelBzTorihikisaki selTorihiki = new CSelBzTorihikisaki();
			// The same ID as both ends of the range selects that single partner.
			selTorihiki.set( HeaderTorihiki.ID, HeaderTorihiki.ID );
			selinfo.SelElements.add( selTorihiki );
		}
		return selinfo;
	}

	//新規行：自分側は見出しの科目（取引先は入力した時に持たせる：取引先のある行は空行でない）
	protected CChoboLine createNewLine()
	{
		// Only the own side is filled from the header; the counter side, date, amount and partner
		// stay empty until the user enters them.
		CChoboLine line = new CChoboLine();
		line.Ji.Kamoku = HeaderKamoku;
		line.Ji.KamokuID = HeaderKamoku == null ? null : HeaderKamoku.ID;
		line.Ji.Hojokamoku = HeaderHKamoku;
		line.Ji.HojokamokuID = HeaderHKamoku == null ? null : HeaderHKamoku.ID;
		line.Ji.Bumon = HeaderBumon;
		line.Ji.BumonID = HeaderBumon == null ? null : HeaderBumon.ID;
		return line;
	}

	/**
	 * 指定した明細番号を先頭にして明細を表示する
	 */
	protected void dispContents( int n )
	{
		// 入力中の欄を今の行に確定してから描き直し、フォーカスを戻す（会計日記帳と同じ）
		JComponent c = pnlFG.fakeFocusLost();
		// Example with 10 rows: if the read gave indexes -25 to 0 (min -25, max 1, blank input
		// line at 0), any requested top of -9 or later is pulled back to -9, so rows -9 through 0
		// fill the screen. With only -2 to 0, the top is -2, and the seven rows below the input
		// line are cleared and locked.
		int max = MyArray.getMaxIndex();
		// 読んだ行は負の番号に積まれる：画面の下が空くときは、最後の行までが一画面に入るところを先頭にする
		n = Math.max( MyArray.getMinIndex(), Math.min( n, max - MaxMeisai ) );
		// TopIndex[Bodysu] maps screen row i to array index TopIndex + i; onConfirmShori,
		// getCurrentLine and onEnteredShori all rely on this mapping.
		TopIndex[Bodysu] = n;
		for( int i = 0; i < MaxMeisai; i++ ) {
			if( txtdendt[i] == null ) continue;
			int idx = n + i;
			// Rows are filled only after a successful display; before that, and past the last
			// array index, they are blanked and locked.
			if( IsHyoji && idx >= MyArray.getMinIndex() && idx < max ) {
				dispLine( i, MyArray.get( idx ) );
			}
			else {
				blankLine( i );
			}
		}
		// The scroll value is the top index, the visible amount is MaxMeisai, and the range runs
		// from the lowest to the highest array index, so the values can be negative.
		jScrollBar1.setValues( n, MaxMeisai, MyArray.getMinIndex(), max );
		// Focus returns to the field handed back by fakeFocusLost above, which now shows the
		// repainted value.
		pnlFG.fakeFocusGain( c );
	}

	//明細一行の表示
	protected void dispLine( int i, CChoboLine line )
	{
		txtdendt[i].setText( line.DenDate == null ? "" : line.DenDate.format() );
		txtaitekamoku[i].setRefRec( line.Aite.Kamoku );
		txtaitekamoku[i].setText( line.Aite.Kamoku == null ? "" : line.Aite.Kamoku.HyojiMeisho );
		txttekiyo[i].setText( line.Ji.TekiyoText == null ? "" : line.Ji.TekiyoText );
		long kin = line.Ji.Kingaku;
		// One amount is split into the two columns by side. kashi is true for a credit account in
		// a ledger other than kind 100 on an unreversed line, or for the opposite case; such a
		// line for 3,000 shows 3,000 in the second column and zero in the first.
		boolean kashi = isKashiKamoku() != line.isReversed;
		txtnyukin[i].setLong( kashi ? 0L : kin );
		txtshukkin[i].setLong( kashi ? kin : 0L );
		// A blank line, such as the input line, shows no balance instead of the carried figure.
		if( line.isBlank() ) {
			txtzandaka[i].setText( "" );
		}
		else {
			txtzandaka[i].setLong( getZandaka( line ) );
		}
		// 読むだけの行（状態１：複数行の仕訳の、相手が諸口の行など）は入力できない
		setLineEditable( i, line.getStatus() != CAcRec.READ_ONLY );
	}

	//明細一行の入力可否（残高は常に入力不可）
	private void setLineEditable( int i, boolean editable )
	{
		txtdendt[i].setAcEditable( editable );
		txtaitekamoku[i].setAcEditable( editable );
		txttekiyo[i].setAcEditable( editable );
		txtnyukin[i].setAcEditable( editable );
		txtshukkin[i].setAcEditable( editable );
	}

	//明細一行のクリア
	protected void blankLine( int i )
	{
		txtdendt[i].setText( "" );
		txtaitekamoku[i].setRefRec( null );
		txtaitekamoku[i].setText( "" );
		txttekiyo[i].setText( "" );
		txtnyukin[i].setText( "" );
		txtshukkin[i].setText( "" );
		txtzandaka[i].setText( "" );
		// 表示していない明細・入力用の空行より下には入力できない（登録されない）
		setLineEditable( i, false );
	}

	//列は借方・貸方：帳簿種別100以外の行の向き（反転なし）は科目の貸借の側なので、貸方の科目では逆になる
	private boolean isKashiKamoku()
	{
		// Kind 100 always gives false, so its columns follow the line's reversed flag alone; with
		// no header account the result is also false.
		return getChoboType() != 100 && HeaderKamoku != null && !HeaderKamoku.isKarikata();
	}

	/**
	 * 行の差引残高（前行の残高にその行の金額を加減したもの）
	 */
	protected long getZandaka( CChoboLine line )
	{
		// kin is the own-side amount, tax-included or not according to MyArray.isZeikomi(). For
		// kind 100 it is subtracted when the account's debit flag equals the reversed flag: a
		// debit account with Zenzan 50,000 and amount 20,000 gives 30,000 on a reversed line and
		// 70,000 on an unreversed one. Other kinds subtract only on reversed lines.
		long kin = line.Ji.getZandaka( MyArray.isZeikomi() );
		boolean minus;
		if( getChoboType() == 100 ) {
			minus = ( HeaderKamoku != null && HeaderKamoku.isKarikata() == line.isReversed );
		}
		else {
			minus = line.isReversed;
		}
		return minus ? line.Zenzan - kin : line.Zenzan + kin;
	}

	/**
	 * 確定時の処理：見出しは条件を、明細は行にセットする
	 */
	protected void onConfirmShori( SyreLiaEvent e )
	{
		super.onConfirmShori( e );
		// Only a header field whose reference record actually changed (an identity test in
		// isHeaderChanged) goes on to the clearing below.
		if( e.Source == txtHeaderKamoku || e.Source == txtHeaderHKamoku
		 || e.Source == txtHeaderBumon || e.Source == txtHeaderTorihiki ) {
			// 変えずに確定した見出し（Enter だけ、部門を選ばない欄は集計部門を保つ）は行を変えない
			if( !isHeaderChanged( e.Source ) ) return;
			// 入力中の明細を捨ててよいか確認し、だめなら見出しを元に戻す
			if( !assureModify() ) {
				// settxtHeaderBumon resets HeaderSumBumon through setHeaderBumon, so the summary
				// is saved first and put back after the four fields are returned to their held
				// values.
				CSelSumBumon sum = HeaderSumBumon;
				settxtHeaderKamoku( HeaderKamoku );
				settxtHeaderHKamoku( HeaderHKamoku );
				settxtHeaderBumon( HeaderBumon );
				settxtHeaderTorihiki( HeaderTorihiki );
				// 集計部門で読んでいた見出しは集計部門に戻す
				HeaderSumBumon = sum;
				if( sum != null ) dispHeaderSumBumon();
				return;
			}
		}
		if( e.Source == txtHeaderKamoku ) {
			CKamokuRec kmk = (CKamokuRec)txtHeaderKamoku.getRefRec();
			// HeaderKamoku is set before setDefBumonOnHeaderBumon reads it. The sub-account and
			// department are cleared first, so the only department kept is a default for the new
			// account, and the partner is kept only if the new account has partners.
			setHeaderKamoku( kmk );
			settxtHeaderHKamoku( null );
			settxtHeaderBumon( null );
			setDefBumonOnHeaderBumon();
			if( !hasTorihiki( kmk, null ) ) settxtHeaderTorihiki( null );
			setHeaderHojoBumonToriEnabled( kmk, null );
			// setClearScreen drops the loaded lines, so the user must press display again to see
			// data for the new header.
			setClearScreen();
			return;
		}
		if( e.Source == txtHeaderHKamoku ) {
			setHeaderHKamoku( (CHojokamokuRec)txtHeaderHKamoku.getRefRec() );
			setHeaderHojoBumonToriEnabled( HeaderKamoku, HeaderHKamoku );
			setClearScreen();
			return;
		}
		if( e.Source == txtHeaderBumon ) {
			setHeaderBumon( (CBumonRec)txtHeaderBumon.getRefRec() );
			setClearScreen();
			return;
		}
		if( e.Source == txtHeaderTorihiki ) {
			// The partner is taken straight from the field and then the body is cleared, as for
			// the other header fields.
			HeaderTorihiki = (CBzTorihikisakiRec)txtHeaderTorihiki.getRefRec();
			setClearScreen();
			return;
		}
		// 変えずに確定した欄（Enter だけ）は行を変えない
		if( e.Index < 0 || !IsHyoji || !e.ChangeFlg ) return;
		int idx = TopIndex[Bodysu] + e.Index;
		if( idx < MyArray.getMinIndex() || idx >= MyArray.getMaxIndex() ) return;
		CChoboLine line = MyArray.get( idx );
		// wasBlank is taken before the edit; it decides both whether the header partner is stamped
		// onto the line and whether a new input line is appended.
		boolean wasBlank = line.isBlank();
		if( e.Source == txtdendt ) {
			String s = CSjis.AcTrim( txtdendt[e.Index].getText() );
			if( s.equals( "" ) ) {
				line.DenDate = null;
			}
			else {
				line.DenDate = new CDateRec( s, HeaderSttDate, HeaderEndDate );
			}
		}
		else if( e.Source == txtaitekamoku ) {
			CKamokuRec kmk = (CKamokuRec)txtaitekamoku[e.Index].getRefRec();
			line.Aite.Kamoku = kmk;
			line.Aite.KamokuID = kmk == null ? null : kmk.ID;
			// 部門：行の日付で部門を持つ相手科目には見出しの入力部門（会計日記帳と同じ）、持たなければなし
			if( kmk == null || !kmk.hasBumon( line.DenDate ) ) {
				line.Aite.Bumon = null;
				line.Aite.BumonID = null;
			}
			else if( HeaderBumon != null ) {
				line.Aite.Bumon = HeaderBumon;
				line.Aite.BumonID = HeaderBumon.ID;
			}
		}
		else if( e.Source == txttekiyo ) {
			line.Ji.TekiyoText = txttekiyo[e.Index].getText();
			// The same description is copied to both sides, so the two halves of the entry match.
			line.Aite.TekiyoText = line.Ji.TekiyoText;
		}
		else if( e.Source == txtnyukin || e.Source == txtshukkin ) {
			long nyu = txtnyukin[e.Index].getLong();
			long shu = txtshukkin[e.Index].getLong();
			// Only an amount in the second column alone counts as the second side. Example: 100 in
			// the first and 200 in the second records 100 on the first side, and both zero gives 0
			// on the first side. isReversed is stored relative to the account's side, so dispLine
			// puts the amount back in the column it was typed in.
			boolean kashi = ( nyu == 0 && shu != 0 );
			line.isReversed = isKashiKamoku() != kashi;
			long kin = kashi ? shu : nyu;
			// Both sides get the same amount with the period's tax rounding; setZeiKbn below then
			// splits tax per side.
			line.Ji.setKingaku( kin, MyArray.getZeiMarume() );
			line.Aite.setKingaku( kin, MyArray.getZeiMarume() );
		}
		else {
			return;
		}
		// 見出しの「全て」の取引先は行に持たせない（行の取引先なし）
		if( wasBlank && !CBzTorihikisakiRec.isSubete( HeaderTorihiki == null ? null : HeaderTorihiki.ID ) ) {
			// The header partner goes only onto a line that was blank before this edit, so editing
			// an existing line never changes its partner.
			line.Ji.BzTorihiki = HeaderTorihiki;
			line.Ji.BzTorihikiID = HeaderTorihiki == null ? null : HeaderTorihiki.ID;
		}
		// A description change does not touch tax, so only the other fields recompute the tax
		// category and amounts.
		if( e.Source != txttekiyo ) setZeiKbn( line );
		// 新規行（状態３）は登録まで新規のまま
		int status = line.getStatus();
		// Whatever update(idx) sets, a line that was NEW beforehand is set back to NEW.
		MyArray.update( idx );
		if( status == CAcRec.NEW ) line.setStatus( CAcRec.NEW );
		// 最終行に入力したら新しい空行を追加
		if( wasBlank && !line.isBlank() && idx == MyArray.getMaxIndex() - 1 ) {
			// Only the change from blank to non-blank on the last index appends, so further edits
			// on that line add nothing more.
			MyArray.add( createNewLine() );
		}
		setModified( true );
		// The repaint keeps the same top row, so the edited row shows the array's current values
		// in place.
		dispContents( TopIndex[Bodysu] );
	}

	//行の消費税区分：相手科目の区分、相手科目に区分がないか対象外なら見出しの科目の区分。一行の伝票
	//（AcData/CDenpyoArray.CDenpyoRecTanshiki.setupShiwake）と同じく消費税区分のある科目の側に、期の端数処理で
	//計算した税とともに持たせ、もう一方の側は税込の金額。相手科目のない行は区分なし
	private void setZeiKbn( CChoboLine line )
	{
		CZeiKbnRec zei = null;
		// The category comes from the counter account first; the own account is tried only when a
		// counter account exists and the first try gave nothing or an out-of-scope category. For
		// example, a counter account without a category on that date and an own account with one
		// use the own account's category, and no counter account leaves zei null.
		CKamokuRec[] kmks = { line.Aite.Kamoku, line.Aite.Kamoku == null ? null : line.Ji.Kamoku };
		for( int i = 0; i < 2 && ( zei == null || CZeiKbnRec.isTaishogai( zei.ZeiType ) ); i++ ) {
			if( kmks[i] != null && kmks[i].hasZeikbn( line.DenDate ) ) zei = (CZeiKbnRec)CRefTables.getZeiKbn().get( kmks[i].ZeiKbnID );
		}
		CShiwake t = new CShiwake();
		t.ZeiKbn = zei;
		t.ZeiKbnID = zei == null ? "" : zei.ID;
		// 入力した金額：区分のある側の金額（外税で区分のない側は税込）
		t.setKingaku( ( line.Ji.ZeiKbn == null ? line.Aite : line.Ji ).Kingaku, MyArray.getZeiMarume() );
		CShiwake[] sides = { line.Ji, line.Aite };
		for( int i = 0; i < 2; i++ ) {
			boolean has = sides[i].Kamoku != null && sides[i].Kamoku.hasZeikbn( line.DenDate );
			sides[i].ZeiKbn = has ? t.ZeiKbn : null;
			sides[i].ZeiKbnID = has ? t.ZeiKbnID : "";
			// A side whose account has no category on the line's date gets the tax-included total
			// as both its net amount and its amount, with zero tax. For example, a computed net of
			// 10,000 and tax of 1,000 give that side 11,000 and 0, while the side with the
			// category gets 10,000, 1,000 and the computed amount.
			sides[i].ZeinukiKingaku = has ? t.ZeinukiKingaku : t.ZeinukiKingaku + t.Shohizei;
			sides[i].Shohizei = has ? t.Shohizei : 0;
			sides[i].Kingaku = has ? t.Kingaku : sides[i].ZeinukiKingaku;
		}
	}

	//見出しの欄の値が保持している値から変わったか
	private boolean isHeaderChanged( Object src )
	{
		// The test is by reference, so picking the same record again counts as unchanged; any
		// source other than the first three fields is compared with HeaderTorihiki.
		Object now = ( (CAcRefText)src ).getRefRec();
		Object old = ( src == txtHeaderKamoku ) ? (Object)HeaderKamoku
			: ( src == txtHeaderHKamoku ) ? (Object)HeaderHKamoku
			: ( src == txtHeaderBumon ) ? (Object)HeaderBumon : (Object)HeaderTorihiki;
		return now != old;
	}

	protected JComponent onEnteredShori( SyreLiaEvent e )
	{
		if( e.Source == btnHyoji ) {
			// The user is asked before unsaved body edits are discarded; if they decline, focus
			// stays on the display button.
			if( !assureModify() ) return btnHyoji;
			clearSelectedLine();
			JComponent next = dispData( 3, txtdendt[0] );
			// 先頭の行が読むだけの行なら、入力用の空行（最後の一画面の最後の行）の日付へ
			if( next == txtdendt[0] && !txtdendt[0].getAcEditable() ) {
				// Example: with the array ending at index 1 and the top row at -9, focus goes to
				// row 1 - 1 + 9 = 9, the last screen row, which holds the blank input line.
				next = NextCompo = txtdendt[MyArray.getMaxIndex() - 1 - TopIndex[Bodysu]];
			}
			return next;
		}
		return super.onEnteredShori( e );
	}

	/**
	 * 登録前のチェック。エラーがあれば欄にフォーカスを移しメッセージを出して false。
	 */
	protected boolean finalCheck()
	{
		// Only new or updated non-blank lines are checked, in array order, and the first failure
		// ends the check.
		int min = MyArray.getMinIndex();
		int max = MyArray.getMaxIndex();
		for( int i = min; i < max; i++ ) {
			CChoboLine line = MyArray.get( i );
			if( line.isBlank() ) continue;
			if( line.getStatus() != CAcRec.NEW && line.getStatus() != CAcRec.UPDATE ) continue;
			int err = 0, cd = 0;
			Object field = txtdendt;
			// Tests run in this order: no date (4), an invalid date (3), a date the fiscal-year
			// info rejects (its own code), no counter account (8), a zero amount (8), then a
			// missing sub-account on either side.
			if( line.DenDate == null ) {
				err = 4;
			}
			else if( line.DenDate.checkDate() != 0 ) {
				err = 3;
			}
			else if( ( err = NendoInfo.checkDenDate( line.DenDate ) ) != 0 ) {
			}
			else if( line.Aite.Kamoku == null ) {
				err = 8; field = txtaitekamoku;
			}
			else if( line.Ji.Kingaku == 0 ) {
				err = 8; field = txtnyukin;
			}
			// 補助科目のある科目に補助科目がない行（見出しの側は科目全体の表示の新規行、相手科目の側）
			else if( CShiwakeErrHenkan.isHojokamoku( cd = line.Ji.consistencyCheck( line.DenDate ) )
			 || CShiwakeErrHenkan.isHojokamoku( cd = line.Aite.consistencyCheck( line.DenDate ) | 2 ) ) {
				// OR-ing 2 into the counter side's code marks it, so the (cd & 2) test sends focus
				// to the counter-account column, while a code from the own side goes to the date
				// column.
				err = Math.max( 0, CShiwakeErrHenkan.getMsgNo( cd ) ); field = ( ( cd & 2 ) != 0 ) ? txtaitekamoku : txtdendt;
			}
			if( err != 0 ) {
				int row = getScrIndexReDisp( i );
				( (JComponent[])field )[row].requestFocus();
				// cd is nonzero only once the sub-account test was reached, so it names the item
				// 補助科目; otherwise the item follows the column.
				String item = ( cd != 0 ) ? "補助科目" : ( field == txtaitekamoku ) ? "相手科目" : ( field == txtnyukin ) ? "金額" : "";
				CMsgBox.show( this, err, item, getClass().getName() );
				return false;
			}
		}
		return true;
	}

	/**
	 * 登録（F8）
	 */
	protected void btnF8_actionPerformed( ActionEvent e )
	{
		clearSelectedLine();
		// Nothing is registered before a display; if the confirmation (message 51) is cancelled or
		// registration fails, focus goes back to the current field.
		if( !IsHyoji ) return;
		if( !finalCheck() ) return;
		if( CMsgBox.show( this, 51, "", CMsgBox.OKCANCEL ) != CMsgBox.RTN_OK ) {
			getCurrentCompo().requestFocus();
			return;
		}
		if( !registerLines() ) {
			CMsgBox.show( this, CatchEx );
			getCurrentCompo().requestFocus();
			return;
		}
		dispContents( TopIndex[Bodysu] );
		setModified( false );
		// After a successful registration, the temporary saved file for this login and ledger kind
		// is deleted.
		CChoboLineArray.deleteSavedXml( CLoginInfo.getLoginInfo(), getChoboType() );
		getCurrentCompo().requestFocus();
	}

	//明細をサーバへ登録する。失敗したら CatchEx にセットして false
	protected boolean registerLines()
	{
		// CatchEx is cleared first, so a failure left over from an earlier call is not taken for
		// this one.
		CatchEx = null;
		setWaitCursor();
		new CAcWait( this, CMessages.getMessage( 58 ), null ) {
			public void execute() {
				try {
					MyArray.update();
				}
				catch( CAcException ce ) {
					CatchEx = ce;
				}
			}
		}.go();
		setNormalCursor();
		return CatchEx == null;
	}

	/**
	 * 終了（F12）
	 */
	protected void btnF12_actionPerformed( ActionEvent e )
	{
		// The window closes only if assureModify agrees to drop unsaved edits.
		if( assureModify() ) dispose();
	}

	protected void btnF4_actionPerformed( ActionEvent e )
	{
		// F4 opens a picker for the field in focus: the description list for a body description,
		// the header account's sub-accounts, the partner list, or the account tree for an editable
		// counter-account field; anything else goes to the base class.
		if( CurrentField == txttekiyo && CurrentIndex >= 0 ) {
			CChoboLine line = getCurrentLine();
			showTekiyo( txttekiyo[CurrentIndex], txttekiyo[CurrentIndex].getText(),
				HeaderKamoku, HeaderHKamoku, line == null ? null : line.Aite.Kamoku, null );
		}
		else if( CurrentField == txtHeaderHKamoku ) {
			showHojokamoku( txtHeaderHKamoku, HeaderKamoku );
		}
		else if( CurrentField == txtHeaderTorihiki ) {
			showBzTorihiki( txtHeaderTorihiki, "取引先" );
		}
		else if( CurrentField == txtaitekamoku && CurrentIndex >= 0 && txtaitekamoku[CurrentIndex].getAcEditable() ) {
			// 相手科目は科目ツリーから選ぶ（補助科目の欄はない）
			CAcRefText txt = txtaitekamoku[CurrentIndex];
			CHKamokuTreeDlg dlg = new CHKamokuTreeDlg( this, txt, null, CHKamokuTreeDlg.TREETYPE_NOHOJOKAMOKU );
			dlg.KamokuRec = (CKamokuRec)txt.getRefRec();
			dlg.Show();
			if( !dlg.isCanceled() && dlg.KamokuRec != null ) {
				// The chosen account is written between fakeFocusGain and fakeFocusLost so it is
				// committed to the line like a typed entry, with the popup flag set while the text
				// changes.
				pnlFG.fakeFocusGain( txt );
				txt.setAtSetTextByPopup( true );
				txt.setText( dlg.KamokuRec.HyojiMeisho );
				txt.setAtSetTextByPopup( false );
				txt.setRefRec( dlg.KamokuRec );
				pnlFG.fakeFocusLost();
			}
			txt.requestFocus();
		}
		else {
			super.btnF4_actionPerformed( e );
		}
	}

	//現在行
	private CChoboLine getCurrentLine()
	{
		int idx = TopIndex[Bodysu] + CurrentIndex;
		// Outside the array range, for example on a cleared row below the input line, there is no
		// line and null is returned.
		if( idx < MyArray.getMinIndex() || idx >= MyArray.getMaxIndex() ) return null;
		return MyArray.get( idx );
	}

	protected void addTekiyoMyArray( CTekiyoMst addMst ) throws CAcException
	{
		MyArray.addTekiyo( addMst );
	}

	protected CHojokamokuRec addHojokamokuMyArray( CHojokamokuMst addMst ) throws CAcException
	{
		// Without a header account there is nothing to attach a sub-account to, so null is
		// returned and nothing is added.
		if( HeaderKamoku == null ) return null;
		return MyArray.addHojokamoku( HeaderKamoku.ID, addMst );
	}

	protected CBzTorihikisakiRec addBzTorihikisakiMyArray( CBzTorihikisakiMst addMst ) throws CAcException
	{
		return MyArray.addBzTorihikisaki( addMst );
	}

	/**
	 * 見出しの科目を保持する
	 */
	protected void setHeaderKamoku( CKamokuRec kmk )
	{
		HeaderKamoku = kmk;
	}

	protected void setHeaderHKamoku( CHojokamokuRec hkm )
	{
		HeaderHKamoku = hkm;
	}

	protected void setHeaderBumon( CBumonRec bmn )
	{
		HeaderBumon = bmn;
		// Choosing a concrete department, or clearing it, drops any summary department;
		// onConfirmShori and setHeaderFromSelInfo put the summary back after this where they need
		// it.
		HeaderSumBumon = null;
	}

	//見出しの科目欄と値
	protected void settxtHeaderKamoku( CKamokuRec kmk )
	{
		// The field and the held value are set together, so isHeaderChanged sees no change until
		// the user picks another record.
		txtHeaderKamoku.setRefRec( kmk );
		txtHeaderKamoku.setText( kmk == null ? "" : kmk.HyojiMeisho );
		setHeaderKamoku( kmk );
	}

	//見出しの補助科目欄と値
	protected void settxtHeaderHKamoku( CHojokamokuRec hkm )
	{
		txtHeaderHKamoku.setRefRec( hkm );
		txtHeaderHKamoku.setText( hkm == null ? "" : hkm.HyojiMeisho );
		setHeaderHKamoku( hkm );
	}

	/**
	 * 見出しの部門欄と値
	 */
	protected void settxtHeaderBumon( CBumonRec bmn )
	{
		txtHeaderBumon.setRefRec( bmn );
		txtHeaderBumon.setText( bmn == null ? "" : bmn.HyojiMeisho );
		setHeaderBumon( bmn );
	}

	/**
	 * 見出しの取引先欄と値
	 */
	protected void settxtHeaderTorihiki( CBzTorihikisakiRec tor )
	{
		txtHeaderTorihiki.setRefRec( tor );
		txtHeaderTorihiki.setText( tor == null ? "" : tor.HyojiMeisho );
		HeaderTorihiki = tor;
	}

	/**
	 * 科目が部門を持つとき、デフォルト部門を見出しの部門にセットする
	 */
	protected void setDefBumonOnHeaderBumon()
	{
		// The default comes from the menu frame for the header account at the period start. With
		// no menu frame, no account or no default, the department field is left as it is, which
		// onConfirmShori has already cleared.
		CPrineMexFrm menu = (CPrineMexFrm)CPrineMexFrm.getPrineMex();
		if( menu == null || HeaderKamoku == null ) return;
		CBumonRec bmn = menu.getDefBumon( HeaderKamoku, HeaderSttDate );
		if( bmn != null ) settxtHeaderBumon( bmn );
	}

	/**
	 * 科目・補助科目に応じて補助科目・部門・取引先欄の入力可否を設定する
	 */
	protected void setHeaderHojoBumonToriEnabled( CKamokuRec kmk, CHojokamokuRec hkm )
	{
		txtHeaderHKamoku.setAcEditable( kmk != null && kmk.hasHojokamoku() );
		// Whether the department field is open is judged at the period start, HeaderSttDate.
		txtHeaderBumon.setAcEditable( kmk != null && kmk.hasBumon( HeaderSttDate ) );
		txtHeaderTorihiki.setAcEditable( hasTorihiki( kmk, hkm ) );
	}

	/**
	 * 明細画面をクリアする（見出しを変えたとき）
	 */
	protected boolean setClearScreen()
	{
		// Loaded data is released only after a display. A release error is shown, but the array is
		// still cleared, IsHyoji reset and the body blanked; the result is always true.
		if( IsHyoji ) {
			try {
				MyArray.release();
			}
			catch( CAcException e ) {
				CMsgBox.show( this, e );
			}
		}
		MyArray.clear();
		IsHyoji = false;
		setModified( false );
		dispContents( 0 );
		return true;
	}

	/**
	 * キー押下：ファンクションキーと行選択は基底の処理へ（明細の範囲を渡す）
	 */
	protected void this_keyPressed( KeyEvent e )
	{
		// The current array index range is passed to the base key handler.
		super.this_keyPressed( e, MyArray.getMinIndex(), MyArray.getMaxIndex() );
	}

	/**
	 * 明細の端での上下キー：画面の外に明細があればスクロールする
	 */
	protected boolean onBodyEndShori( int direction, int modify )
	{
		return onBodyEndShori( direction, modify, MyArray.getMinIndex(), MyArray.getMaxIndex() );
	}

	/**
	 * 処理のないファンクションキー（F5・F6・F7・F9）は使えなくする（押すとボタンにフォーカスが移り、
	 * ほかのファンクションキーが効かなくなる）
	 */
	protected void setFunctionButton()
	{
		setEnabledFunctionButton( btnF5 );
		setEnabledFunctionButton( btnF6 );
		setEnabledFunctionButton( btnF7 );
		setEnabledFunctionButton( btnF9 );
		super.setFunctionButton();
	}

	protected void this_windowOpened( WindowEvent e )
	{
		super.this_windowOpened( e );
		// Focus starts on the header account field, because the body rows stay locked until a
		// display.
		txtHeaderKamoku.requestFocus();
	}

	protected long getMyHelpTopic()
	{
		return 10010103L;
	}

	/**
	 * ウィンドウを閉じるときは F12 と同じく確認して閉じる（閉じずに隠すとメニューには起動中のまま）
	 */
	protected void processWindowEvent( WindowEvent e )
	{
		// Closing goes through the same confirmation as F12, so a declined confirmation keeps the
		// window open; other window events take the default path.
		if( e.getID() == WindowEvent.WINDOW_CLOSING ) {
			btnF12_actionPerformed( null );
		}
		else {
			super.processWindowEvent( e );
		}
	}

	/**
	 * Teardown order: the linked screen (motoDenpyo) is terminated first, then the array stops
	 * receiving, loaded data is released once, and the array's slip handling ends when IsMyArray
	 * (set in initFrm) is true. Each error is shown and teardown continues.
	 */
	public void dispose()
	{
		try {
			motoDenpyo.terminate();
		}
		catch( CAcException e ) {
			CMsgBox.show( this, e );
		}
		if( MyArray != null ) {
			MyArray.stopReceiving();
			if( IsHyoji ) {
				try {
					MyArray.release();
				}
				catch( CAcException e ) {
					CMsgBox.show( this, e );
				}
				// 二度目の dispose（リンク元の画面の終わり）で、片付けた表を解放しない
				IsHyoji = false;
			}
			if( IsMyArray ) MyArray.terminateDenpyo();
		}
		super.dispose();
	}
}
