/*
 * Shared base for entry frames that provides lookup dialogs for descriptions, sub-accounts and
 * business partners. Each dialog runs the same sequence: skip the field if it is not editable,
 * show the dialog, pass the chosen master through an overridable add...MyArray hook, write the
 * result into the field, then return focus to it. The same base reloads reference tables under a
 * wait message, and it applies IME settings when settings events arrive. Department restrictions
 * come from the application-wide InputRestrict. Subclasses customise behaviour by overriding the
 * empty hooks: addTekiyoMyArray, addHojokamokuMyArray, addBzTorihikisakiMyArray, setRefArrays and
 * setImeModeOfFields.
 */
package SyreLia;

import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CHojokamokuRec;
import AcData.CInputRestrict;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CTekiyoMst;

import CmData.CAcException;
import CmData.CCmSelInfo;
import CmData.CRefArray;

import ValmeTor.ValmeTorFrm;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JComponent;

/**
 *<p>タイトル: 財務会計エントリ部品</p>
 *<p>説　明: 伝票・帳簿等の各種マスタ検索等の共通部分です</p>
 */
public class CSyreLiaFrm extends ValmeTorFrm
{
    //伝票のメモリ上保持場所
    protected CMotoDenpyo motoDenpyo = new CMotoDenpyo(this);

	/**
	 * Each frame holds its own instance, while Refresh calls the static CRefTables.Refresh.
	 */
	protected CRefTables RefTables = new CRefTables();	// マスタ更新クラス
	// 入力制限クラス
    protected CInputRestrict InputRestrict =
        CAppInfo.getAppInfo().InputRestrict;	// 部門関係の入力制限


	/**
	 * This field must stay below InputRestrict, because Java runs field initializers in textual
	 * order and InputRestrict has to be assigned first.
	 */
	protected String[] MySumBumonCDs =
        InputRestrict.getSumBumonCDs();	// 担当部門コード
	
	// 伝票IDに該当する名前を取得しやすくするのに必要
	public static final byte FRM_SHIWAKE = 1;
	public static final byte FRM_KESSAN  = 2;
	public static final byte FRM_TANSHIKI = 3;

	/**
     * 仕訳入力-ユーザ設定
     * ユーザ設定の初期化等
     */
    protected void addListeners(){
    	// Base listeners are added first; the current fiscal year label is then set every time
    	// listeners are installed.
    	super.addListeners();	// 親クラスのリスナー追加処理を呼んでおくこと
    	setCurrentNendo();
    }
    
    /*
	 * 摘要ドキュメントの基本形
	 * 汎用性あり
	 * 入力チェックは呼び出し元
	 */
	protected void showTekiyo(
		JComponent MyComponent,
		String MyTekiyo,
		CKamokuRec MyKamoku,
		CHojokamokuRec MyHojokamoku,
		CKamokuRec YourKamoku,
		CHojokamokuRec YourHojokamoku) {

		// Components that are not description fields, or that are read-only, are ignored without a
		// dialog and without any focus change.
		if (!(MyComponent instanceof CAcTekiyoText)) {
			return;
		}
		CAcTekiyoText AcTekiyoText = (CAcTekiyoText) MyComponent;

		if (!AcTekiyoText.getAcEditable()) {
			return; // 編集不可の場合は何もしない
		}

		// 摘要ドキュメントオブジェクトを生成し、表示
		CTekiyoDlg myDlg =
			new CTekiyoDlg(
				this,
				MyTekiyo,
				MyKamoku,
				YourKamoku,
				MyHojokamoku,
				YourHojokamoku,
				AcTekiyoText);
		// A null result means nothing was chosen, and focus simply returns to the field.
		CTekiyoMst myTekiyoMst = myDlg.showDlg();

		// 摘要ドキュメントで摘要が選択されたら、ダイアログの表示値を取得
		if (myTekiyoMst != null) {
			try {
				addTekiyoMyArray(myTekiyoMst); // 自分摘要配列還流処理
			} catch (CAcException e) {
				CMsgBox.show(getFrame(), e);
				AcTekiyoText.requestFocus();
				return; //処理終了
			}
		}
		AcTekiyoText.requestFocus();
	}

	/**
	 * Default does nothing, so a chosen description is not stored anywhere unless a subclass
	 * overrides this hook.
	 */
	protected void addTekiyoMyArray(CTekiyoMst addMst)
		throws CAcException {}

	protected void showHojokamoku(JComponent MyComponent,
	CKamokuRec	Kamoku) {		// 親科目

		CAcRefText AcRefText = (CAcRefText) MyComponent;

		// 編集不可の場合、ダイアログを抜ける
		if (!AcRefText.getAcEditable()) {
			return;
		}

		// 補助科目ドキュメントオブジェクトを生成し、表示
		CHojokamokuDlg myHojokamokuDlg =
			new CHojokamokuDlg(this, AcRefText, Kamoku );
			
		CHojokamokuMst myHojokamokuMst = myHojokamokuDlg.showDlg();

		CHojokamokuRec myHojokamokuRec = null;
		
		// ドキュメントで補助コードが選択されたら、ダイアログの表示値を取得
		if (myHojokamokuMst != null) {
			// 自分科目配列還流処理
			try {
				myHojokamokuRec = addHojokamokuMyArray(myHojokamokuMst);

			} catch (CAcException e) {
				CMsgBox.show(getFrame(), e);
				AcRefText.requestFocus();
				return; //処理終了
			}

			// 補助科目の表示値を画面に代入
			AcRefText.setRefRec(null);
			pnlFG.fakeFocusGain(AcRefText);
			AcRefText.setAtSetTextByPopup(true);
			AcRefText.setText(myHojokamokuMst.HyojiMeisho);
			AcRefText.setAtSetTextByPopup(false);

			AcRefText.setRefRec(myHojokamokuRec);
			pnlFG.fakeFocusLost();
		}
		AcRefText.requestFocus();
	}

	protected CHojokamokuRec addHojokamokuMyArray(
		CHojokamokuMst addMst) throws CAcException {
		// Default result is null, so the field shows the chosen name but carries no record unless
		// this hook is overridden.
		return null;
	}

    /**
	 * 取引先表示
	 */
	protected void showBzTorihiki(JComponent MyComponent, String torihikiArea) {
		// 編集不可の場合、何もしない
		CAcRefText myAcRefText = (CAcRefText) MyComponent;
		if (!myAcRefText.getAcEditable()) {
			return;
		}
        
        //取引先残高管理をしない場合は入力済みの文字列をダイアログに渡す
        String myFinder = null;
        // The typed text is passed as a search string only when partner balance management is off.
        // In that case the chosen partner is never written back into the field.
        if( !isTorihikiZanKanri()){
            myFinder = ((CAcText)MyComponent).getText();
        }

		CBzTorihikisakiDlg myBzTorihikisakiDlg =
        new CBzTorihikisakiDlg(this, myAcRefText, myFinder, torihikiArea);

		CBzTorihikisakiMst myBzTorihikisakiMst = myBzTorihikisakiDlg.showDlg();

		CBzTorihikisakiRec myBzTorihikisakiRec = null;

		// ドキュメントで取引先が選択されたら、ダイアログの表示値を取得
		if (null != myBzTorihikisakiMst) {
			// 自分取引先配列還流処理
			try {
				myBzTorihikisakiRec = addBzTorihikisakiMyArray(myBzTorihikisakiMst);
			} catch (CAcException e) {
				CMsgBox.show(getFrame(), e);
				myAcRefText.requestFocus();
				return; //処理終了
			}

			// 取引先の表示値を画面に代入
			if (isTorihikiZanKanri()) {
				myAcRefText.setRefRec(null);
				pnlFG.fakeFocusGain(myAcRefText);
				myAcRefText.setAtSetTextByPopup(true);
				myAcRefText.setText(myBzTorihikisakiMst.HyojiMeisho);
				myAcRefText.setAtSetTextByPopup(false);

				myAcRefText.setRefRec(myBzTorihikisakiRec);
				pnlFG.fakeFocusLost();
			}
		}
		myAcRefText.requestFocus();
	}

	protected CBzTorihikisakiRec addBzTorihikisakiMyArray(
		CBzTorihikisakiMst addMst)
		throws CAcException {
		return null;
	}


	/*
	 * 仕訳入力-内税時の金額表示.
	 * 内税の場合、金額の表示を()付き表示データへ再設定する。
	 **/
	protected void uchizeiDisp(JComponent cmp, CShiwake shiwake) {

		// A null tax category leaves the text unchanged. With inclusive tax, a tax of 80 on text
		// "1080" becomes "(1080)", while a tax of 0 on an amount of 500 becomes "(0)". When both
		// amounts are 0 the text is left as is.
		if (shiwake.ZeiKbn == null) {
			return;
		}
		//内税の場合は、
		if (shiwake.isUchizei()) {
			//消費税額が０以外の場合
			if (shiwake.Shohizei != 0) {
				((CAcKingakuText) cmp).setText(
					"("
						+ ((CAcKingakuText) cmp).getText()
						+ ")");
			} else if (shiwake.Shohizei == 0 && shiwake.Kingaku != 0) //消費税額が０で金額が０以外の場合
				{
				((CAcKingakuText) cmp).setText("(0)");
			}
		}
	}
    /**
     * 仕訳入力-ユーザ設定
     * 画面上部に現在の年度を表示する。
     */
    protected void setCurrentNendo(){
    	lblCurrentNendo.setText( CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getHyojiNendo() );
    }

    /**
     * 仕訳入力-ユーザ設定
     * このフレームの選択情報を返す。未生成の場合はCSelInfoを生成する
     * @return 選択情報を含んだcmSelInfo
     */
    protected CCmSelInfo getSelInfo(){
    	// An existing CSelInfo is reused; a null value or a CCmSelInfo of another type is
    	// replaced, so the result is always a CSelInfo.
    	if( MySelInfo == null || ! ( MySelInfo instanceof CSelInfo ) ){
    		MySelInfo = new CSelInfo();
    	}
        return MySelInfo;
    }
    
    

    
    /**
     * 仕訳入力-ユーザ設定
     * オプションダイアログを表示する
     */
    protected void meiDefBumon_actionPerformed( ActionEvent ae ){
    	COptionDlg myDlg = new COptionDlg( this );
    	
    	myDlg.showDlg();
    }
    /**
     * 仕訳入力-ユーザ設定
     * 部門管理があれば真、そうでなければ偽を返す
     */
    protected boolean needmeiDefBumon(){
    	// Mirrors the application's department management flag.
    	return ( CAppInfo.getAppInfo().isBumonKanri() )? true : false;
    	
    }
    



	/**
	 * 入力権限がある部門に絞り込む.
	 * @param aBumonArray 有効部門の予備軍Array
	 * @return <ul>
	 *		<li>nullの場合はaBumonArrayがnullであった。</li>
	 *		<li>空の配列の場合は有効レコードはない。</li>
	 *		</ul>
	 */
	protected CRefArray getValidInpBumonArray(CRefArray aBumonArray) {
		
        // A null array is returned unchanged; otherwise only departments matching the input
        // department codes from InputRestrict are kept, which can leave an empty array.
        if(aBumonArray == null) return aBumonArray;
		CRefArray ret = aBumonArray.getMatchedArray(InputRestrict.getInpBumonCDs());

		return ret;
	}


	/**
	 * 取引先残高管理しているかを返す.
	 * @return true:管理している false管理していない
	 */
	protected static boolean isTorihikiZanKanri()
	{
		return CAppInfo.getAppInfo().isTorihikiZanKanri();
	}
	
	
	/**
	 * 取引先が入力されるか否か.
     * 科目または補助科目に設定されている取引先情報で判断する.
     * @param Kmk   科目
     * @param Hkm   補助科目
	 * @return true:取引先あり false:取引先なし
	 */
    protected static boolean hasTorihiki(CKamokuRec Kmk, CHojokamokuRec Hkm)
    {
        // An account without partners always gives false. An account with partners but no
        // sub-accounts gives true whatever the sub-account is. An account that has sub-accounts
        // also needs a non-null sub-account that itself has partners.
        if (Kmk == null) return false;
        if (!Kmk.hasTorihiki())  return false;

		if (Kmk.hasHojokamoku())
        {
            if (Hkm == null) return false;
            if (!Hkm.hasTorihiki()) return false;
        }

		return true;
	}

	

    
  //マスタのリフレッシュ処理で発生した例外
	CAcException RefreshEx = null;
	/**
	 * RefreshEx is reset inside execute so that an earlier failure is not shown again, and it is
	 * read after go() returns. setRefArrays runs even when the refresh failed.
	 */
	protected void Refresh() {
        
		// マスタを更新している間、メッセージを表示
		new CAcWait(null, "マスタ更新中", null) {
			public void execute() {
				try {
					RefreshEx = null;
					CRefTables.Refresh();
				} catch (CAcException e) {
					RefreshEx = e;
				}
			}
		}
		.go();
		
		// マスタ更新中にエラーが発生した場合はメッセージを表示
		if(RefreshEx != null) {
			CMsgBox.show(this, RefreshEx);
		}
		setRefArrays();
	}

	/**
	 * 入力欄に各参照配列をセットする部分.
	 * マスタ更新時及び起動時に行う.
	 */
	protected void setRefArrays()
	{
    }

    /**
     *	ユーザ設定変更時の処理．
     *		・IME モード設定が変更された場合のみ各入力欄に反映する．
     */
    public void onFrmEvent( Vector events )
    {
    	// A null vector is ignored. Only CEntryCommonSettingEvent entries whose IME settings
    	// changed trigger setImeModeOfFields, once for each such event.
    	if ( events == null ) return;

    	int n = events.size();

		for ( int i = 0; i < n; i++ )
		{
			Object o = events.get( i );

			if ( o instanceof CEntryCommonSettingEvent )
			{
				CEntryCommonSetting s = ( (CEntryCommonSettingEvent)o ).m_entryCommonSetting;

				if ( s.hasChangedImeModeSettings() )
				{
					setImeModeOfFields( s );
				}
			}
		}
	}


	/**
	 * 各TextFieldへの動的な IME モード設定
	 * <p>
	 * 子クラスでオーバーライド
	 * </p>
	 */
	public void setImeModeOfFields( CEntryCommonSetting s ) {}
}
