/*
 * Holds one slip line with a debit and a credit CShiwake plus an optional attached note record,
 * and moves it through checking and XML transfer. Before sending, beforeSend nulls any side with
 * no subject ID, summary ID or summary text, so writeXmlContents emits it as null. After reading,
 * afterReceive puts empty CShiwake objects in place of null sides, and its two-argument form also
 * renumbers the line and stamps the note with the parent slip code. clear, setup, consistencyCheck
 * and the isBlank methods dereference both sides, so both must be non-null first, as after
 * afterReceive or CDenpyoRec.insertLine.
 */
package AcData;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

/**
 * 伝票データ1行分。<br>
 * 借方・貸方の仕訳と付票データを持つ。
 */
public class CDenpyoLine extends CXmlIO implements Serializable,Cloneable
{
	/**
	 * 行番号
	 */
	public short GyoNo;

	/**借方の仕訳*/
	public CShiwake Karikata;
	/**貸方の仕訳*/
	public CShiwake Kashikata;

	/**
	 * 付票データ。作成直後はnull。
	 */
	public CFusenRec Fusen = null;


	/**
	 * GyoNo -1 is the unnumbered value that clear also restores; both sides stay null until
	 * assigned.
	 */
	public CDenpyoLine() { GyoNo = -1; }

	/**
	  * ＜機能＞
	  * ・行番号・借方・貸方・付票をクリアする
	  */
	public void    clear(){ GyoNo = -1; Karikata.clear(); Kashikata.clear(); Fusen = null; }
	/**
	  * ＜機能＞
	  * ・メンバをクローンしてオブジェクトを生成する。
	  */
	public Object clone()
	{
		// Because it goes through setAll, the clone has its own sides but the same Fusen object,
		// so a change to the clone's note fields shows on this line too.
		CDenpyoLine line = new CDenpyoLine(); line.setAll( this ); return line;
	}
	/**
	 * 渡された引数のデータをコピーする。仕訳はクローン、付票は参照をコピーする。
	 *
	 * @param DenpyoLine 元になる伝票行のインスタンス
	 */
	public void setAll( CDenpyoLine DenpyoLine )
	{
		GyoNo = DenpyoLine.GyoNo;
		Karikata  = DenpyoLine.Karikata  == null ? null : (CShiwake)DenpyoLine.Karikata.clone();
		Kashikata = DenpyoLine.Kashikata == null ? null : (CShiwake)DenpyoLine.Kashikata.clone();
		Fusen = DenpyoLine.Fusen;
	}

	/**
	 * id系のメンバーから、それぞれの内容物をセットアップする
	 * @param DenDate 伝票の日付
	 */
	public void setup( CDateRec DenDate )
	{
		// Only a side whose KamokuID has at least one character is set up; null or empty IDs are
		// skipped, but an ID of only spaces is set up, since nothing trims it here.
		if( null != Karikata .KamokuID && 0<Karikata .KamokuID.length()	){ Karikata .setup( DenDate ); }
		if( null != Kashikata.KamokuID && 0<Kashikata.KamokuID.length()	){ Kashikata.setup( DenDate ); }
	}
	/**
	 * 借方・貸方の整合性をチェックする。
	 * @param DenDate 伝票日付
	 * @return 最初に見つかった不整合の結果(借方は0x01、貸方は0x02を付加)。不整合が無ければ0
	 * @see CShiwakeErrHenkan#IsConsistent
	 */
	public int  consistencyCheck( CDateRec DenDate )
	{
		// Each side's result gets a marker bit OR-ed in: debit 0x01, credit 0x02. Only the first
		// inconsistent result is kept, so a failing credit is not reported when the debit already
		// failed; blank sides are not checked, and a fully blank line returns 0.
		int iCheck=0,iRetv=0;

		if( !isBlankKari() )
		{
			iCheck = Karikata.consistencyCheck( DenDate ) | 0x01;
			if( iRetv==0 && !CShiwakeErrHenkan.IsConsistent( iCheck ) ) iRetv = iCheck;
		}
		if( !isBlankKashi() )
		{
			iCheck = Kashikata.consistencyCheck( DenDate ) | 0x02;
			if( iRetv==0 && !CShiwakeErrHenkan.IsConsistent( iCheck ) ) iRetv = iCheck;
		}
		return iRetv;
	}
	/**
	 * ＜機能＞
	 * ・転送されるXML用準備で、科目IDも摘要IDも摘要内容も無い場合、
	 * 		その仕訳自体を出力から外すためnullに
	 */
	public void	beforeSend(){
		// A side is dropped only when its KamokuID is null or all spaces and both TekiyoID and
		// TekiyoText are null; an empty TekiyoText string keeps the side.
		if(   (   ( null == Karikata.KamokuID     || true==Karikata.KamokuID.trim() .equals( "" ) )
			&& ( null == Karikata.TekiyoID      )
			&& ( null == Karikata.TekiyoText    )   )
			){ Karikata  = null; }
		if(   (   ( null == Kashikata.KamokuID    || true==Kashikata.KamokuID.trim().equals( "" ) )
			&& ( null == Kashikata.TekiyoID     )
			&& ( null == Kashikata.TekiyoText   )   )
		  ){ Kashikata = null; }
	}
	/**
	 * XMLで受信した後、nullの仕訳を空の仕訳で補う
	 */
	public void afterReceive()
	{
		if(Karikata == null){
			Karikata = new CShiwake();
		}
		if(Kashikata == null){
			Kashikata = new CShiwake();
		}
	}
	/**
	 * XMLで受信した後の処理に加え、行番号と付票の伝票情報を設定する
	 * @param parentDenpyoCD 親伝票の伝票CD
	 * @param lineIndex 行インデックス
	 */
	public void afterReceive(long parentDenpyoCD, int lineIndex)
	{
		afterReceive();
		// The cast keeps only the low 16 bits, so an index above 32767 wraps to a negative line
		// number.
		this.GyoNo = (short)lineIndex;

		if( null != Fusen)
		{
			// Example: line index 2 of a slip with code 500 sets DenpyoCD 500, DenpyoGyoNo 2 and
			// Type 1 on the note before setKariFusenID runs.
			Fusen.DenpyoCD		= parentDenpyoCD;
			Fusen.DenpyoGyoNo	= this.GyoNo;
			Fusen.Type			= 1;
			Fusen.setKariFusenID();
		}
	}

	/**
	  * ＜機能＞
	  * ・借方が空かどうか
	  */
	public boolean isBlankKari()
	{
		// This tests the Kamoku object, not KamokuID, so a side with only an ID set still counts
		// as blank; empty free-text strings also count as blank.
		if( null != Karikata.Kamoku ) return false;
		if( null != Karikata.Hojokamoku ) return false;
		if( null != Karikata.Tekiyo ) return false;
		if( null != Karikata.TekiyoText   && !Karikata.TekiyoText.equals("")    ) return false;
		if( null != Karikata.Bumon ) return false;
		if( null != Karikata.ZeiKbn ) return false;
		if( Karikata.Kingaku !=0  ) return false;
		if( Karikata.Shohizei !=0 ) return false;
		if( null != Karikata.BzTorihiki) return false;
		if( null != Karikata.BzTorihikiText && !Karikata.BzTorihikiText.equals("")    ) return false;
		if( 0 != Karikata.NaibuToriKB ) return false;
		return true;
	}
	/**
	  * ＜機能＞
	  * ・貸方が空かどうか
	  */
	public boolean isBlankKashi()
	{
		// Same tests as isBlankKari on the credit side; the two methods must be kept in step.
		if( null != Kashikata.Kamoku ) return false;
		if( null != Kashikata.Hojokamoku ) return false;
		if( null != Kashikata.Tekiyo ) return false;
		if( null != Kashikata.TekiyoText && !Kashikata.TekiyoText.equals("")    ) return false;
		if( null != Kashikata.Bumon ) return false;
		if( null != Kashikata.ZeiKbn ) return false;
		if( Kashikata.Kingaku !=0  ) return false;
		if( Kashikata.Shohizei !=0 ) return false;
		if( null != Kashikata.BzTorihiki) return false;
		if( null != Kashikata.BzTorihikiText && !Kashikata.BzTorihikiText.equals("")    ) return false;
		if( 0 != Kashikata.NaibuToriKB ) return false;
		return true;
	}

	/**
	 * 借方・貸方のどちらも空の場合true
	 * @see #isBlankKari
	 * @see #isBlankKashi
	 */
	public boolean isBlank()
	{
		if( !isBlankKari()  ) return false;
		if( !isBlankKashi() ) return false;
		return true;
	}

	/**
	 * XML出力用
	 * @param str
	 * @throws CAcException
	 * @return true:出力成功
	 */
	public boolean writeXmlContents(Writer str) throws CAcException
	{
		// These tag names are the ones onReadXmlContents matches; a null side or Fusen is passed
		// to writeXml as it is.
		writeXml(str, "GyoNo", GyoNo);
		writeXml(str, "Karikata", Karikata );
		writeXml(str, "Kashikata", Kashikata );
		writeXml(str, "Fusen", Fusen );

		return true;
	}
	/**
	 * XML入力用
	 * @return true:入力成功
	 */
	public boolean onReadXmlContents(CXmlHolder holder)
	{
		if(holder.name.equals("GyoNo")){
			// Each branch casts holder.obj to the field's boxed type, so a mismatched object
			// throws ClassCastException; an unknown tag returns false.
			GyoNo = (Short)holder.obj;
			return true;
		}
		else if(holder.name.equals("Karikata")){
			Karikata = (CShiwake)holder.obj;
			return true;
		}
		else if(holder.name.equals("Kashikata")){
			Kashikata = (CShiwake)holder.obj;
			return true;
		}
		else if(holder.name.equals("Fusen")){
			Fusen = (CFusenRec)holder.obj;
			return true;
		}
		return false;
	}
}
