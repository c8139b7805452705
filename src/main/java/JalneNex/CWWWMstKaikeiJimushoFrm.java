/*
 * Master-registration frame for accounting offices, built by overriding hooks of CWWWMstFrm. It
 * keeps one CAcOfficeMst in Mst: creatNewMst replaces it with a fresh object, readApMst loads it
 * from MyArray by code, and getApMst hands the current one back. jbInit hides the contract, system
 * and database-number controls inherited from the base frame. The connection-count checks store
 * the entered values into Mst as shorts, and dispLineAp shows them again. The settings menu opens
 * CJimushoSetteiDlg either for the loaded office or for the shared HYOUJUN entry.
 */
package JalneNex;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CAcOfficeMst;
import CmData.CAcRec;
import CmData.CCustomMst;

import SelviTor.CJimushoSetteiDlg;

import java.awt.event.ActionEvent;

public class CWWWMstKaikeiJimushoFrm extends CWWWMstFrm{
    /**
     * Current office master. It is null until creatNewMst or readApMst runs, and the check,
     * display and menu methods dereference it.
     */
    private CAcOfficeMst Mst ;
    //生成
    //----------------------------------------------
	public CWWWMstKaikeiJimushoFrm() throws CAcInstanceException {
		super();
	}
    //----------------------------------------------
    //フレームタイトル名
    //----------------------------------------------
    protected String getFrmTitle(){
        return  "会計事務所登録" ;
    }
    //----------------------------------------------
    //コンポーネント設定
    //----------------------------------------------
    public void jbInit() throws Exception{
		// The base components must exist before they can be hidden, so the base jbInit runs first.
		super.jbInit() ;
		pnlKeiyakuInfoFGSub.setVisible(false) ;
		chkKaikeiSys.setVisible(false) ;
		chkKyuyoSys.setVisible(false) ;
		txtKaikeiJimusho.setVisible(false) ;
		txtKyuyoJimusho.setVisible(false) ;
        txtDBNo1.setVisible(false) ;
        txtDBNo2.setVisible(false) ;
        chkHanbaiRenkei.setVisible(false) ;
        jLabel115.setVisible(false) ;
        txtKigDBNo1.setVisible(false) ;
        lblKigDBNo1.setVisible(false) ;
        lblKigDBNo1Info.setVisible(false) ;
        txtKigDBNo2.setVisible(false) ;
        lblKigDBNo2.setVisible(false); 
    }
	//----------------------------------------------
	//メニューの追加
	//----------------------------------------------
	protected void addMenu(){
		// Builds the menu bar with file, edit, move, settings and help menus. The settings menu
		// holds the two CJimushoSetteiDlg entries.
		menFile.add(meiToroku) ;
		menFile.add(meiDelete);
		menFile.add(meiClose);
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menIdo);
		jMenuBar1.add(menSettei);
		jMenuBar1.add(menHelp);
		setJMenuBar(jMenuBar1);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		menEdit.addSeparator();
		menEdit.add(meiTorikeshi);
		menIdo.add(meiMidasi); 
		menSettei.add(meiJimushoSettei);
		menSettei.add(meiHyoujunSettei);
 		menHelp.add(meiHelp);
	}
    //----------------------------------------------
    //検索ダイアログの初期値
    //----------------------------------------------
    protected int getInit() {
        // Sets the inherited MstShubetu to the same value it returns, keeping the two in step.
        MstShubetu = 74000 ;
        return 74000 ;
   }
    //----------------------------------------------
    //データ管理マスタの新規設定
    //----------------------------------------------
    protected void creatNewMst() {
        // A fresh object replaces any master read earlier.
        Mst = new CAcOfficeMst() ;
    }
    //----------------------------------------------
    //データ管理マスタの変更（インスタンス変更）時や
    //差し替え時に呼ばれるメソッド
    //抽象メソッドを作成するクラスで再定義
    //----------------------------------------------
    protected CCustomMst getApMst(){
        return Mst ;
    }
    //---------------------------------------------------
    //マスタ種別を返す
    //---------------------------------------------------
    protected int getCustomType(){
        return 2 ;
    }
    //---------------------------------------------------
    //読取
    //---------------------------------------------------
    protected  CCustomMst readApMst(String ApCode) throws CAcException{
        // The same code is passed as both arguments to MyArray.getMst, and the result is held as
        // an office master.
        Mst = (CAcOfficeMst)MyArray.getMst(ApCode , ApCode) ;
        return Mst ;
    }
    //----------------------------------------------
    //各種接続数の入力値チェック
    //----------------------------------------------
    protected void checktxtAllConnSu(){
        // Entries above 32767 are held at 32767. The stored value is written back to the field so
        // the display shows what is kept.
        Mst.AllConnSu = (short)Math.min(txtAllConnSu.getLong(), Short.MAX_VALUE) ;
        txtAllConnSu.setLong(Mst.AllConnSu) ;
    }
    //----------------------------------------------
    //各種接続数の入力値チェック
    //----------------------------------------------
    protected void checktxtAllConnSuKoeki(){
        // Same clamp as checktxtAllConnSu: an entry of 40000 is stored and shown as 32767.
        Mst.AllConnSuKoeki = (short)Math.min(txtAllConnSuKoeki.getLong(), Short.MAX_VALUE) ;
        txtAllConnSuKoeki.setLong(Mst.AllConnSuKoeki) ;
    }
    //----------------------------------------------
    //各種接続数の入力値チェック
    //----------------------------------------------
    protected void checktxtAllConnSuKicho(){
        // Same clamp for the third count, again written back so the field shows the kept value.
        Mst.AllConnSuKicho = (short)Math.min(txtAllConnSuKicho.getLong(), Short.MAX_VALUE) ;
        txtAllConnSuKicho.setLong(Mst.AllConnSuKicho) ;
    }
    //----------------------------------------------
    //データベースno1
    //----------------------------------------------
    protected void checktxtKigDBNo1(){
    }
    //----------------------------------------------
    //データベースno2
    //----------------------------------------------
    protected void checktxtKigDBNo2(){
    }
    //----------------------------------------------
    //ＡＰマスタからコンポに表示
    //----------------------------------------------
    protected void dispLineAp(){
        // Zero is shown as an empty field instead of "0". For example, a KigDBNo1 of 5 shows "5",
        // while 0 shows nothing.
        txtKigDBNo1.setText(Mst.KigDBNo1 == 0 ? ""  : String.valueOf(Mst.KigDBNo1)) ;
        txtKigDBNo2.setText(Mst.KigDBNo2 == 0 ? ""  : String.valueOf(Mst.KigDBNo2)) ;
        txtAllConnSu.setText(Mst.AllConnSu == 0 ? ""  : String.valueOf(Mst.AllConnSu)) ;
        txtAllConnSuKoeki.setText(Mst.AllConnSuKoeki == 0 ? ""  : String.valueOf(Mst.AllConnSuKoeki)) ;
        txtAllConnSuKicho.setText(Mst.AllConnSuKicho == 0 ? ""  : String.valueOf(Mst.AllConnSuKicho)) ;
    }
	//------------------------------------------
	//設定メニュー＞事務所情報登録が押されるとき
	//------------------------------------------
	protected void meiJimushoSettei_actionPerformed(ActionEvent e) { 
		// Opens the settings dialog for the office now in Mst, passing its ID and display name.
		CJimushoSetteiDlg dlg = new CJimushoSetteiDlg(this, Mst.ID , Mst.HyojiMeisho , "事務所情報登録" );
		dlg.showDlg();
    }
	//-------------------------------------------
	//設定メニュー＞標準情報登録が押されるとき
	//-------------------------------------------
	protected void meiHyoujunSettei_actionPerformed(ActionEvent e) { 
		// Uses the fixed key "HYOUJUN" and the label 標準 instead of Mst, so it does not depend on a
		// loaded record.
		CJimushoSetteiDlg dlg = new CJimushoSetteiDlg(this, "HYOUJUN" , "標準" , "標準情報登録" );
		dlg.showDlg();
    }
    //----------------------------------------------
    //ボタンのコントロール
    //メニューはここで一括
    //親からのオーバーライド用
    //----------------------------------------------
    protected void btnControl() {
        super.btnControl() ;
        // Enabled only when IsHyoji is true and Mst is not in NEW status. Because &&
        // short-circuits, Mst is not read when IsHyoji is false.
        meiJimushoSettei.setEnabled(  IsHyoji && Mst.Status != CAcRec.NEW ) ;
    }
}
