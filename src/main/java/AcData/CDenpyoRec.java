/*
 * Keeps a slip's lines in the Meisai vector, each a CDenpyoLine, along with a closing-entry flag,
 * a ledger sub-code and a link to its source that is made on first use. Editing methods add and
 * remove lines and shift debit or credit entries between them. Checking methods test blankness,
 * balanced totals, subject presence and department access line by line. setup prepares every line
 * and then marks the record UPDATE at the first inconsistency. Around XML transfer, beforeSend and
 * afterReceive are forwarded to each line, and each line is written as its own Meisai element that
 * reading appends in order.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

/**
 * 伝票情報。CTargetRecを継承し、明細データ群(CDenpyoLine)を持つ。
 */
public class CDenpyoRec extends CTargetRec
{
	/**
	 * CDenpyoLineのベクター
	 */
	public Vector Meisai;


	/** 決算伝票かどうか */
	public boolean   isKessan = false;

	/* 帳簿サブCD */
	private int ChoboSubCD = CDenpyoLink.CHOBOCD_SUB_TUJO; //通常帳簿


	/**
	 * @param l
	 */
	public void setChoboSubCD(int l)
	{
		// This value is copied by setAll(), so a clone keeps the same sub-code.
		ChoboSubCD=l;
	}

	/**
	 * @return ChoboSubCD
	 */
	public int getChoboSubCD()
	{
		return ChoboSubCD;
	}


	/**
	 * Stays null until setSource is called or getSource builds the default link.
	 */
	private CDenpyoLink Source = null;

	public CDenpyoRec()
	{
		// Both constructors start with an empty Meisai, which setAll and XML reading rely on when
		// they add lines.
		Type   = 0;
		Meisai = new Vector();
		Source = null;
		ChoboSubCD = CDenpyoLink.CHOBOCD_SUB_TUJO;
	}

	public CDenpyoRec( CDateRec startDen )
	{
		super( startDen );
		Type   = 0;
		Meisai = new Vector();
		Source = null;
		ChoboSubCD = CDenpyoLink.CHOBOCD_SUB_TUJO;
	}
	/**
	 * リンク情報を返す。未設定の場合は伝票のリンク情報を生成する。
	 * @return source リンク相手を特定する変数
	 */
	public CDenpyoLink getSource(){
		// NULLの場合newして返す
		if(Source == null)
		{
			// Built once from the DenpyoCD and ChoboSubCD current at the first call and then
			// cached, so later changes to either are not reflected until setSource replaces it.
			Source= new CDenpyoLink(CDenpyoLink.CHOBOCD_DENPYO, DenpyoCD, 0, ChoboSubCD);
		}

		return Source;
	}

	/**
	 * リンク情報を設定する
	 * @param source リンク相手を特定する変数
	 */
	public void setSource(CDenpyoLink source)
	{
		Source = source;
	}
	/**
	  * ＜機能＞
	  * 解放関連
	  */
	public void clear(){ super.clear(); Meisai = null; Source = null; isKessan = false; }
	/**
	  * ＜機能＞
	  * ・メンバをクローンしてオブジェクトを生成する。
	  */
	public Object clone(){ CDenpyoRec rec = new CDenpyoRec(); rec.setAll( this ); return rec; }
	public void   setAll( CDenpyoRec  v )
	{
		super.setAll( v );
		// Lines are cloned one by one, so the copy owns its lines and sides but shares each line's
		// Fusen and this record's Source; null entries stay null in the same positions.
		Meisai.removeAllElements();
		CDenpyoLine work;
		for( int i=0 ; i<v.Meisai.size() ; i++ )
		{
			if( null != v.Meisai.elementAt(i) )
			{	work = (CDenpyoLine)(  (CDenpyoLine)v.Meisai.elementAt(i) ).clone(); }
			else{ work = null ; 	}
			Meisai.add( work ) ;
		}
		Source = v.Source;
		isKessan = v.isKessan;
		ChoboSubCD = v.ChoboSubCD;
	}

	/**
	 * 各行をセットアップし、整合性チェックで不整合があればステータスを設定する
	 */
	public void setup()
	{
		int iCount = Meisai.size();

		// Every line is set up before any line is checked.
		for( int i=0; i<iCount ; i++ ){ ((CDenpyoLine)( Meisai.get(i) )).setup( DenDate ); }
		if( this.getStatus() != READ_ONLY)
		{
			int iCheck=0, iRetv=0;
			for( int i=0; i < iCount ; i++ )
			{
				iCheck = ((CDenpyoLine)( Meisai.get(i) )).consistencyCheck( DenDate );
				if( iRetv==0 && CShiwakeErrHenkan.IsConsistent( iCheck )== false)
				{
					this.setStatus(UPDATE);
					iRetv = 1 ;
				}
			}
		}
	}

	/**
	  * ＜機能＞
	  * 空行を末尾に追加する
	  */
	public void  insertLine()
	{
		// Both sides are created before clear because clear calls clear on each side.
		CDenpyoLine work = new CDenpyoLine();
		work.Karikata  = new CShiwake ();
		work.Kashikata = new CShiwake ();
		work.clear()  ;
		Meisai.add( work );
	}
	/**
	  * ＜機能＞
	  * ・仕訳明細行を追加する
	  */
	public void  insertLine( CDenpyoLine line	)
	{	Meisai.add( line );	}
	/**
	  * ＜機能＞
	  * ・仕訳明細を消す
	  */
	public void  deleteLine( CDenpyoLine line	)
	{
		Meisai.remove( line	);
	}
	public void  deleteLine( int n	) { Meisai.remove( n	); }
	/**
	 * 借方または貸方の仕訳を指定位置に挿入し、以降を1行ずつ下へずらす
	 * @param n 行挿入位置
	 * @param isKari true:借方　false:貸方
	 */
	public void  insertShiwake( int n,boolean isKari )
	{
		insertLine();
		// Trace with debit entries A, B, C and n=1: insertLine adds a blank fourth line, i=3 takes
		// a clone of C, i=2 a clone of B and i=1 is cleared, giving A, blank, B, C. Credit entries
		// stay put, and the line count grows by one.
		for( int i=this.Meisai.size()-1 ; i>=n ; i-- ){
			CDenpyoLine Denline = (CDenpyoLine)( this.Meisai.get( i   )	);
			if(i==n) {
				// 挿入位置の仕訳をクリア
				if( isKari  ) Denline.Karikata.clear();
				else          Denline.Kashikata.clear();
			}else{
				CDenpyoLine Denline2 = (CDenpyoLine)( this.Meisai.get(i-1));
				if( isKari  ){ Denline.Karikata = (CShiwake)Denline2.Karikata.clone(); }
				else{          Denline.Kashikata= (CShiwake)Denline2.Kashikata.clone();} // 貸方
			}
		}
	}
	/**
	 * 借方または貸方の仕訳を指定位置から削除し、以降を1行ずつ上へずらす
	 * @param n 削除対象行
	 * @param isKari true:借方削除　false:貸方削除
	 */
	public void  deleteShiwake( int n,boolean isKari )
	{
		int iLength = this.Meisai.size();
		for( int i=n ; i<iLength ; i++ ){
			CDenpyoLine Denline = (CDenpyoLine)( this.Meisai.get( i   )	);
			if(i==iLength-1) {
				// 末行ブランク化
				if( isKari  ) Denline.Karikata.clear();
				else          Denline.Kashikata.clear();
			}else{
				CDenpyoLine Denline2 = (CDenpyoLine)( this.Meisai.get( i+1 ));
				if( isKari  ) Denline.Karikata = (CShiwake)Denline2.Karikata.clone();
				else          Denline.Kashikata= (CShiwake)Denline2.Kashikata.clone();
			}
		}
	}
	/**
	 * 受信後の処理。isReferedがtrueの場合は各行に行番号と付票の伝票情報を設定する
	 */
	public void     afterReceive( boolean isRefered )
	{
		// With isRefered, each line's index becomes its GyoNo and its note gets this slip's
		// DenpyoCD; otherwise only null sides are refilled.
		for( int i=0, n=Meisai.size() ; i<n ; i++ )
		{
			CDenpyoLine work = ((CDenpyoLine)( Meisai.get( i )));
			if(isRefered) work.afterReceive( DenpyoCD, i );
			else          work.afterReceive(          );
		}
	}

	public void     beforeSend(){
		for( int i=0, n=Meisai.size() ; i<n ; i++ ) ( ( CDenpyoLine)( Meisai.get(i)	) ).beforeSend();
	}

	/** 伝票行が一枚以上の付票を持つ⇒true
     */
	public boolean hasFusen(){
		for( int i=0,n=Meisai.size() ; i<n ; i++ )
		{
			CDenpyoLine work
				=              ((CDenpyoLine)( this.Meisai		.elementAt(i	)	));
			if(	work.Fusen != null	) return true;
		}  return false;
	}
  /** 全ての行が空の場合true
    */

  public boolean isBlank() {
  	for ( int i = 0, n=Meisai.size(); i < n; i++ )
  	{
  		// An empty Meisai counts as blank.
  		if( (( CDenpyoLine)( Meisai.get(i)	) ).isBlank() == false )
  			return false;
  	}
  	return true;
  }

	/**
	 * 引数の権限で当該伝票を操作できるかを判定する。
	 * 全権限が無い場合は、部門IDの入った行があればtrue
	 */
	public boolean isValidDenpyo( CInputRestrict restrict  )
	{
		// Department IDs are only checked for being non-empty, not compared with restrict; without
		// full authority, one non-empty ID on either side of any line is enough.
		if ( restrict.hasAllAuthority() ) return true;
		for ( int i = 0, n=Meisai.size(); i < n; i++ )
		{
			CDenpyoLine lin = ((CDenpyoLine)( Meisai.get(i)) );
			if(( null != lin.Karikata.BumonID  ) && ( lin.Karikata.BumonID.length() > 0 ) ) return true;
			if(( null != lin.Kashikata.BumonID ) && ( lin.Kashikata.BumonID.length() > 0 ) ) return true;
		}
		return false;
	}

	/**
	  * ＜機能＞
	  * ・借方・貸方の両方に科目が入力されている場合true
	  */
	public boolean checkKariKashiKamoku( )
	{
		int iCounter = Meisai.size();
		boolean bKariOK = false;
		boolean bKashiOK = false;
		for( int i=0 ; i< iCounter ; i++ )
		{
			CShiwake Kari   = ((CDenpyoLine)( Meisai.elementAt(i)	) ).Karikata;
			CShiwake Kashi  = ((CDenpyoLine)( Meisai.elementAt(i)	) ).Kashikata;
			// The debit and credit subjects may come from different lines; whitespace-only IDs do
			// not count, and the loop stops once both are found.
			if ( Kari  != null )
			{
				if (
					Kari .KamokuID != null &&
					Kari.KamokuID.trim().equals( "" ) != true )
					bKariOK = true;
			}
			if ( Kashi  != null )
			{
				if (
					Kashi .KamokuID != null &&
					Kashi.KamokuID.trim().equals( "" ) != true )
					bKashiOK = true;
			}
			if ( bKariOK && bKashiOK ) break;
		}
		return bKariOK && bKashiOK;
	}

	/** 伝票の借方と貸方で金額を比較し、一致するとtrueを返す.
	  */
	public boolean checkTaishaku(	)
	{
		long lKariSum = 0;
		long lKashiSum  = 0;
		int iCounter = Meisai.size();

		for( int i=0 ; i<iCounter ; i++ )
		{
			CShiwake Kari   = ((CDenpyoLine)( Meisai.elementAt(i)	) ).Karikata;
			CShiwake Kashi  = ((CDenpyoLine)( Meisai.elementAt(i)	) ).Kashikata;
			// Each side adds its tax-exclusive amount plus tax, summed in long. Example: a debit
			// of 1000 plus 100 tax against a credit of 1100 with no tax is balanced.
			if ( Kari  != null ) lKariSum +=Kari.ZeinukiKingaku +Kari .Shohizei;
			if ( Kashi != null ) lKashiSum  +=Kashi.ZeinukiKingaku+Kashi.Shohizei;
		}

		if( lKariSum != lKashiSum )	return false;
		else                             	return true;
	}
  /**
  * 伝票日付の表示文字列を得る。決算フラグはこの伝票のものを使う。
  */
	public String getDenDateString( CAcNendo nendoRec , byte dateType, boolean bGengo )
	{
		return getDenDateString( nendoRec, dateType, bGengo, isKessan );
	}

	/**
	  * ＜機能＞
	  * ・各行の借方、貸方の内消費税を再計算する
     */
	public void calcUchiShohizei(int iDivideUchiKbn){

		CDenpyoLine work;
		int iCounter = Meisai.size();
		for( int i=0 ; i < iCounter	; i++ )
		{
			work = ( CDenpyoLine)Meisai.elementAt(i);
			work.Karikata.calcUchiShohizei(iDivideUchiKbn);
			work.Kashikata.calcUchiShohizei(iDivideUchiKbn);
		}
	}
	public boolean writeXmlContents(Writer str) throws CAcException
	{
		if(!super.writeXmlContents(str))
			return false;

		// Lines are written in vector order as repeated Meisai elements, after the inherited
		// content and before Source, isKessan and ChoboSubCD.
		for(int i = 0; i < Meisai.size(); i++){
			writeXml(str, "Meisai", (CDenpyoLine)(Meisai.elementAt(i)));
		}

		writeXml(str, "Source", Source);
		writeXml(str, "isKessan", isKessan);
		writeXml(str, "ChoboSubCD", ChoboSubCD);

		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		if(super.onReadXmlContents(holder))
			return true;

		if(holder.name.equals("Meisai"))
		{
			// Each Meisai element is appended, so reading into a record that already has lines
			// adds to them rather than replacing them.
			Meisai.add( (CDenpyoLine)(holder.obj));
			return true;
		}

		else if (holder.name.equals("Source"))
		{
			Source = (CDenpyoLink) holder.obj;
			return true;
		}
		else if(holder.name.equals("isKessan"))
		{
			isKessan = (Boolean)holder.obj;
			return true;
		}
		else if(holder.name.equals("ChoboSubCD"))
		{
			ChoboSubCD = (Integer)holder.obj;
			return true;
		}
		return false;
	}

}
