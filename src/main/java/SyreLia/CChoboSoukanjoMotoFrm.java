/*
 * Book frame that can be opened empty or from selection info. The selection constructor fills the
 * header, validates it, displays data and records the button that should get focus once the window
 * opens. The F4 key on the account field opens an account and sub-account tree, and
 * setTextHeaderKamoku writes the chosen pair back into the header. That call resets the department
 * and business partner fields, then clears the detail screen. F11 picks one of two print frames
 * depending on whether the header account has sub-accounts.
 */
package SyreLia;

import AlnoVel.CAcRefText;

import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;

/**
 * <p>説　明: 総勘定元帳の帳簿フレーム</p>
 */

public class CChoboSoukanjoMotoFrm extends CChoboFrm
{
    /** 初期フォーカス移動部品＝セレクト情報から起動した場合は[表示]ボタン、それ以外は null */
    private JComponent FirstFocusCompo = null;

    /**
     *  デフォルトコンストラクタ
     */
    public CChoboSoukanjoMotoFrm() throws CAcInstanceException {}

    /**
     *  セレクト情報から起動
     * @param AcSelInfo                チェックリストの指定情報
     * @param AcDetailSelInfo          チェックリストの指定明細情報
     * @param mode                    起動モード
     * @exception CAcException
     */
    public CChoboSoukanjoMotoFrm(CSelInfo AcSelInfo,CSelInfo AcDetailSelInfo,int mode) throws CAcException
    {
        // The base class is initialised first, and then the header is filled from the main
        // selection info followed by the detail selection info.
        super( AcSelInfo, mode );

		//親科目・補助科目・取引先・日付のセット
        setHeaderFromSelInfo( AcSelInfo );
        setHeaderFromDetailSelInfo( AcDetailSelInfo );

        // ヘッダチェック、エラーであればエラーのフィールドに応じた例外を投げる
        JComponent targetComponent = checkHeaderItems( false );
        // checkHeaderItems returns the field that failed, or null if all passed; each named field
        // maps to error code 9 with its label, and any other failing component is reported as a
        // date error with code 3.
        if( targetComponent != null ){
            if( targetComponent == txtHeaderBumon ){
                throw new CAcException( 9, "部門構成", "総勘定元帳" );
            }else if( targetComponent == txtHeaderKamoku ){
                throw new CAcException( 9, "科目", "総勘定元帳" );
            }else if( targetComponent == txtHeaderHKamoku ){
                throw new CAcException( 9, "補助科目", "総勘定元帳" );
            }else if( targetComponent == txtHeaderTorihiki ){
                throw new CAcException( 9, "取引先", "総勘定元帳" );
            }else{
                throw new CAcException( 3, "日付", "総勘定元帳" );
            }
        }

        //設定が終わったところで、データを表示
        dispData( 3, btnHyoji );

        // 初期フォーカス
        this.FirstFocusCompo = (JComponent)btnHyoji;
	}
    /**
     * 帳簿種別を返す
     *
     * @return 総勘定元帳の帳簿種別
     *
     */
	protected int getChoboType(){
		return 100;
	}

    protected void jbInit() throws Exception {
        super.jbInit();

        pnlFG.setup();
    }

    /**
     * 画面オープン時の動作
     * @param e WindowEvent
     */
    protected void this_windowOpened(WindowEvent e){
        // Base opening logic runs first; FirstFocusCompo is only set by the selection constructor,
        // so a frame built with the default constructor requests no focus here.
        super.this_windowOpened( e );

        // 初期フォーカス
        if( this.FirstFocusCompo != null ){
            this.FirstFocusCompo.requestFocus();
        }
    }

    /**
     * ファンクションキー４押下時の処理
     * 科目・補助科目ＡＧの場合は科目ツリーダイアログを起動する
     */
    protected void btnF4_actionPerformed(ActionEvent e)
    {
        // The selected line is cleared before branching, so it is cleared for every F4 press,
        // whether or not the tree dialog opens.
        clearSelectedLine();

        if (CurrentField == txtHeaderKamoku) {
            txtHeaderKamoku.requestFocus();
            // 科目・補助科目AGでのＦ４は科目ツリーダイアログ起動
            showHeaderKamokuTree();
        }
        else {
            super.btnF4_actionPerformed(e);
        }
    }

    /**
     * 科目入力欄の作成
     *
     * @return 科目入力欄
     */
    protected CAcRefText getHeaderKamokuObject()
    {
        return new CAcRefText( true );
    }

    /**
     * 科目・補助科目AG選択ツリーの表示
     */
    protected void showHeaderKamokuTree()
    {
        // The dialog gets the account field, the header start date and the summary departments
        // from MySumBumonCDs as a restriction. It opens on the account record already in the
        // field.
        CHKamokuTreeDlg dlg = new CHKamokuTreeDlg( this, this.txtHeaderKamoku, this.HeaderSttDate, true );
		String[] myBumonCDs = MySumBumonCDs; //担当部門（集計部門）

		dlg.setBumonRestrict(  myBumonCDs , false );

        dlg.KamokuRec = ( (CKamokuRec)this.txtHeaderKamoku.getRefRec() );
        dlg.Show();

        // On cancel the header is left untouched; otherwise both the chosen account and
        // sub-account (possibly null) are applied.
        if( dlg.isCanceled() ) return;

        setTextHeaderKamoku( dlg.KamokuRec, dlg.HojokamokuRec );
    }

    /**
     * 科目・補助科目ＡＧのテキスト・値をセット；
     * メソッド再利用のため、ＡＧ以外のコンポーネントでも実装
     *
     * @param kmk 科目
     * @param hkm 補助科目
     */
    protected void setTextHeaderKamoku( CKamokuRec kmk, CHojokamokuRec hkm )
    {
        // A null account is ignored entirely, leaving the header, focus and the detail screen as
        // they were.
        if( kmk == null ) return;

        txtHeaderKamoku.setRefRec( kmk );
        txtHeaderKamoku.setText( kmk.HyojiMeisho );
        this.setHeaderKamoku( kmk );

        //部門・取引先ＡＧのenabledの設定
        setHeaderHojoBumonToriEnabled( kmk, hkm );

        // 部門クリア
        settxtHeaderBumon( null );
        setDefBumonOnHeaderBumon();
		// The partner field is cleared only when hasTorihiki is false; for example, an account
		// that has sub-accounts and is paired with a null sub-account loses its partner.
		if ( !this.hasTorihiki( kmk, hkm ) )
		{
			settxtHeaderTorihiki( null );
		}

        // Focus goes to the sub-account field when one was chosen; otherwise the sub-account field
        // is emptied and focus returns to the account field.
        if( hkm != null ){
            txtHeaderHKamoku.setRefRec( hkm );
            this.txtHeaderHKamoku.setText( hkm.HyojiMeisho );
            this.setHeaderHKamoku( hkm );

            txtHeaderHKamoku.requestFocus();
        }
        else{
            txtHeaderHKamoku.setRefRec( (CHojokamokuRec)null );
            txtHeaderHKamoku.setText( "" );
            this.setHeaderHKamoku( null );

            // 科目にフォーカスを移動
            txtHeaderKamoku.requestFocus();
        }

        // The department is reset again after the sub-account is set, and the default is restored
        // only if the account has departments as of HeaderSttDate.
        setHeaderBumon( null );
        if( kmk.hasBumon( this.HeaderSttDate ) ){
        	setDefBumonOnHeaderBumon();
        }

        // 科目を選択し直したので明細画面をクリアする
        setClearScreen();
    }
    /**
     * Shows contents with argument 0 and marks the screen as displayed through IsHyoji.
     */
    protected void dispKurikosi(){
        dispContents( 0 );
        IsHyoji = true;
    }

    /**
     * 印刷処理
     * 補助科目のある科目は補助元帳、それ以外は総勘定元帳を印刷する
     */
    protected void btnF11_actionPerformed()
    {
        // A null header account also falls through to the second print frame.
        if( this.HeaderKamoku != null && this.HeaderKamoku.hasHojokamoku() ){
            super.runPrintFrm( "LandeTro.CPHojomotoChoFrm" );
        }
        else{
            super.runPrintFrm( "LandeTro.CPSokanjoMotochoFrm" );
        }
    }

	/**
	 * 総勘定元帳のトピックを指定する.
	 * @return long
	 */
	protected long getMyHelpTopic(){
		return 10010103L;
	}
}
