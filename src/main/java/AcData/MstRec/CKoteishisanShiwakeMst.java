package AcData.MstRec;

import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CJalneNexRec;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * ファイルシステム固定資産仕訳マスタレコード
 * <br>[説　明] ファイルシステム固定資産仕訳マスタ
 * <br>[備　考] 
 */
public class CKoteishisanShiwakeMst extends CMstRec 
{
	private static final long serialVersionUID = 1L;
	/** クラスインスタンス作成 */
	public static final Class MYCLASS = (new CKoteishisanShiwakeMst()).getClass();
	
	/** 参照領域（実行時のみ設定されるフィールド） */
	public transient	CKamokuRec		Kamoku;
	public transient	CHojokamokuRec	Hojo;
	public transient	CKamokuRec		KamokuKari;
	public transient	CHojokamokuRec	HojoKari;
	public transient	CKamokuRec		KamokuKashi;
	public transient	CHojokamokuRec	HojoKashi;

	/**
	 * Only these codes are persisted. The transient record fields above are resolved from them by
	 * setup, and must be set up again after deserialization.
	 */
	public	String			KamokuCD = null;		// 科目コード
	public	String			HojoCD = null;			// 補助コード
	public	String 			KamokuCDKari = null;	//借方科目コード
	public	String 			HojoCDKari = null;		//借方補助コード
	public	String 			KamokuCDKashi = null;	//貸方科目コード
	public	String 			HojoCDKashi = null;		//貸方補助コード

	/**
	 * コンストラクタ
	 */
	public CKoteishisanShiwakeMst()
	{
		super();
	}

	/**
	 * 空白レコードかを判断する
	 * <br>[機  能] 基底の項目と各コードがすべて空の場合はtrueを返す。それ以外の場合はfalseを返す。
	 * <br>[解  説] 
	 * <br>[備  考] 
	 *
	 * @return True if this record is blank.
	 */
	public boolean isBlank()
	{
		// Blank only if the base fields are blank and each of the six codes is null or trims to
		// empty.
		if( !super.isBlank() )		return false;
		if( KamokuCD != null && !CSjis.AcTrim(KamokuCD).equals("") )	return false;
		if( HojoCD != null   && !CSjis.AcTrim(HojoCD).equals("") )		return false;
		if(KamokuCDKari != null && !CSjis.AcTrim(KamokuCDKari).equals("")) return false; //借方科目コード
		if(HojoCDKari != null && !CSjis.AcTrim(HojoCDKari).equals(""))	return false; //借方補助コード
		if(KamokuCDKashi != null && !CSjis.AcTrim(KamokuCDKashi).equals("")) return false; //貸方科目コード
		if(HojoCDKashi != null && !CSjis.AcTrim(HojoCDKashi).equals(""))	return false; //貸方補助コード
		return true;
	}	
	
	/**
	 * マスタレコードをコピーするメソッド
	 * <br>[機  能] マスタレコードのコピーを作成する
	 * <br>[解  説] 
	 * <br>[備  考] 
	 * 
	 * @return コピーされたマスタレコードのオブジェクト
	 */
	public Object clone()
	{
		CKoteishisanShiwakeMst shiwake = new CKoteishisanShiwakeMst();
		// Copies the codes but not the transient references, so the copy needs setup before use.
		shiwake.setAll(this);
		return shiwake;
	}
	
	/**
	 * マスタレコードを設定するメソッド
	 * <br>[機  能] マスタレコードの内容を設定する
	 * <br>[解  説] 
	 * <br>[備  考] 
	 */
	public void setAll(CKoteishisanShiwakeMst src)
	{
		super.setAll(src);
		// ID is assigned here as well, after the base copy.
		ID = src.ID;
		KamokuCD = src.KamokuCD;
		HojoCD = src.HojoCD;
		KamokuCDKari = src.KamokuCDKari; //借方科目コード
		HojoCDKari = src.HojoCDKari; //借方補助コード
		KamokuCDKashi = src.KamokuCDKashi; //貸方科目コード
		HojoCDKashi = src.HojoCDKashi; //貸方補助コード
	}

	/**
	 * 参照レコードを作成する（派生クラスで再定義すること）
	 * <br>[機  能] メンバ変数から参照用のレコードクラスを生成する
	 * <br>[解  説] 
	 * <br>[備  考] 
	 *
	 * @return	参照レコード(CRefRec型)
	 */
	public CRefRec createRefRec()
	{
		// This class supplies no reference record.
		return null;
	}
	
	/**
	 * レコードの参照領域を生成(再生成)する（派生クラスで再定義すること）
	 * <br>[機  能] このデータを参照しているフィールドを探し、すべて正しい参照に変更する
	 * <br>[解  説] テーブル参照の処理内容（CRefTableの種類、getTable( 引数 )を使用して
	 * <br>[解  説] 参照配列を取り出す等）に合わせた処理を記述すること
	 * <br>[備  考] 派生クラスで再定義すること
	 *
	 * @param nendo		会計年度
	 */
	public void setup(CAcNendo nendo)
	{
		super.setup(nendo);
		
		// 科目コード
		CDateRec date = nendo.getKishu();	//日付更新
		// Lookups use the fiscal year start date. Unlike isBlank, no trim is applied, so a
		// blank-only code still triggers a lookup. When the code is empty or the table is null,
		// the reference field keeps its previous value.
		if(KamokuCD != null && !KamokuCD.equals("")){
			CRefArray tmp = CRefTables.getKamoku(date);
			if(tmp != null){
				//科目の取得
				Kamoku = (CKamokuRec)tmp.get(KamokuCD);
			}
		}
		// 補助科目コード
		if(HojoCD != null && !HojoCD.equals("")){
			// The sub-account table is chosen by its parent KamokuCD.
			CRefArray tmp =CRefTables.getHojokamoku(KamokuCD,date);
			if(tmp != null){
				Hojo = (CHojokamokuRec)tmp.get(HojoCD);
			}
		}
		//借方科目		
		if(KamokuCDKari != null && !KamokuCDKari.equals("")){
			CRefArray tmp = CRefTables.getKamoku(date);
			if(tmp != null){
				KamokuKari = (CKamokuRec)tmp.get(KamokuCDKari);
			}
		}
		//借方補助科目		
		if(HojoCDKari != null && !HojoCDKari.equals("")){
			// Debit sub-accounts are looked up under the debit account code.
			CRefArray tmp = CRefTables.getHojokamoku(KamokuCDKari,
					date);
			if(tmp != null){
				HojoKari = (CHojokamokuRec)tmp.get(HojoCDKari);
			}	
		}
		//貸方科目		
		if(KamokuCDKashi != null && !KamokuCDKashi.equals("")){
			CRefArray tmp = CRefTables.getKamoku(date);
			if(tmp != null){
				KamokuKashi = (CKamokuRec)tmp.get(KamokuCDKashi);
			}
		}
		//貸方補助科目		
		if(HojoCDKashi != null && !HojoCDKashi.equals("")){
			// Credit sub-accounts are looked up under the credit account code.
			CRefArray tmp = CRefTables.getHojokamoku(KamokuCDKashi,
					date);
			if(tmp != null){
				HojoKashi = (CHojokamokuRec)tmp.get(HojoCDKashi);
			}	
		}
	}

	/**
	 * 削除可能かチェックする(派生クラスでオーバーライド・・・データベース上のみ)
	 *  <br>[機  能] このレコードを削除可能かチェックする
	 *  <br>[解  説] このレコードを削除可能かを判断する
	 *  <br>[備  考] refreshDataBase メソッドを呼び出すことによる整合性チェックのみ
	 *
	 * @return 削除可能の場合は、TRUE、削除不可の場合は、FALSE
	 */
	public boolean canDelete()
	{
		if ( !super.canDelete() )		return false;
		// Status 1 blocks deletion even when the base class allows it.
		if ( getStatus() == READ_ONLY )	return false;	// ステータス1は削除不可
		return true;
	}
	
	/**
	 * 引数の DataObject と比較し、結果を返す
	 * <br>[機  能] 引数のクラスと主キーにより比較を行う
	 * <br>[解  説] 引数のクラスと主キーにより比較を行う
	 * <br>[備  考] 主キー以降の大小関係が決められるキー項目で比較
	 *
	 * @param key	ソートのキー項目の値
	 * @param rec	自分と比較するレコード(マスタまたは参照レコード)
	 * @return ソート結果
	 */
	public int compareTo( int key, CJalneNexRec rec )
	{
		return  super.compareTo( key, rec );
	}

	/**
	 * XML書き込み処理（CM_INSERT CM_UPDATE時）
	 * <br>[機  能] XML形式でデータをファイル出力する
	 * <br>[解  説] 内変部分
	 * <br>[備  考] 派生クラスで再定義すること
	 *
	 * @param cw         Writer
	 * @return true:成功 false:失敗
	 */
	public boolean writeXmlContents(Writer cw) throws CAcException
	{
		// Base fields are written first. A failure there stops the write before any code is
		// output.
		if ( !super.writeXmlContents(cw) )  return false;
		writeXml( cw, "KamokuCD", KamokuCD );
		writeXml( cw, "HojoCD", HojoCD );
		writeXml(cw, "KamokuCDKari", KamokuCDKari); //借方科目コード
		writeXml(cw, "HojoCDKari", HojoCDKari); //借方補助コード
		writeXml(cw, "KamokuCDKashi", KamokuCDKashi); //貸方科目コード
		writeXml(cw, "HojoCDKashi", HojoCDKashi); //貸方補助コード

		return true;
	}


	/**
	 * XML読み込み処理
	 * <br>[機  能] XML形式で読み込んだ要素をフィールドへ設定する
	 * <br>[解  説] 内変部分
	 * <br>[備  考] 派生クラスで再定義すること
	 *
	 * @param holder  XML読み込みデータ
	 * @param holder.name  XML要素名
	 * @param holder.obj   XML要素値
	 *
	 * @return true:成功 false:失敗
	 */
	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder )
	{
		// An element the base class accepts is not checked against the names below.
		if ( super.onReadXmlContents(holder) )  return true;
		
			if(holder.name.equals("KamokuCD"))
			{
				KamokuCD = (String)holder.obj;
			}
			else if(holder.name.equals("HojoCD"))
			{
				HojoCD = (String)holder.obj;
			}
			else if(holder.name.equals("KamokuCDKari")) //借方科目コード
			{
				KamokuCDKari = (String)holder.obj;
			}
			else if(holder.name.equals("HojoCDKari")) //借方補助コード
			{
				HojoCDKari = (String)holder.obj;
			}
			else if(holder.name.equals("KamokuCDKashi")) //貸方科目コード
			{
				KamokuCDKashi = (String)holder.obj;
			}
			else if(holder.name.equals("HojoCDKashi")) //貸方補助コード
			{
				HojoCDKashi = (String)holder.obj;
			}
			else
			{
				// False reports an element name this class does not know.
				return false;
			}
		return true;
	}
}
