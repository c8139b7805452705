/*
 * Common master record on top of CAcRec, adding an ID, number, roman and kana keys, display and
 * formal names, and a history number. It offers a blank check for new records, copying through
 * setAll, comparison by a chosen key, XML write and read that defer to the parent first, and a
 * tab-separated data string. toString returns the display name.
 */
package CmData;

import java.io.Writer;

/**
 * ﾏｽﾀﾚｺｰﾄﾞ共通ｸﾗｽ
 */
public class CJalneNexRec extends CAcRec implements Cloneable
{
	/** 一意KEY(伝票ﾃﾞｰﾀ共通) */
	public String ID;

	/** 番号KEY */
	public String NumberKey;

	/** ﾛｰﾏKEY */
	public String RomanKey;

	/** ｶﾅKEY */
	public String KanaKey;

	/** 表示名称 */
	public String HyojiMeisho;

	/** 正式名称 */
	public String SeishikiMeisho;

	/** 履歴番号 */
	public long RirekiNo = 0;

	/** 番号ｻｰﾁ */
	public static final int BY_NUMBERKEY = 0;
	/** ﾛｰﾏｻｰﾁ */
	public static final int BY_ROMANKEY = 1;
	/** ｶﾅｻｰﾁ */
	public static final int BY_KANAKEY = 2;
	/** 表示名称ｻｰﾁ */
	public static final int BY_HYOJIMEISHO = 3;
	/** 有効起算日ｻｰﾁ */
	public static final int BY_YUKOKIKAN = 4;
	/** 正式名称ｻｰﾁ */
	public static final int BY_SEISHIKIMEISHO = 5;
	/**
	 * ﾌﾞﾗﾝｸﾁｪｯｸです。
	 * 活動区分が「新規」で且つ、すべての文字項目が空である場合のみﾌﾞﾗﾝｸと判断します。
	 * @return boolean ﾌﾞﾗﾝｸデータである場合 true
	 */
	public boolean isBlank()
	{
		// 活動区分が「新規」以外では空とみなさない
		if( Status != NEW)
		{
			// Any record whose status is not NEW counts as filled, even if all its fields are
			// empty.
			return false;
		}
		
		// 各種項目で、未入力がなければtrue、あればfalse
		if(!(NumberKey == null) && ! CSjis.AcTrim(NumberKey ).equals(""))
		{
			return false;
		}
		if(!(RomanKey == null) && ! CSjis.AcTrim(RomanKey ).equals(""))
		{
			return false;
		}
		if(!(KanaKey == null) && ! CSjis.AcTrim(KanaKey ).equals(""))
		{
			return false;
		}
		if(!(HyojiMeisho == null) && ! CSjis.AcTrim(HyojiMeisho ).equals(""))
		{
			return false;
		}
		if(!(SeishikiMeisho == null) && ! CSjis.AcTrim(SeishikiMeisho ).equals(""))
		{
			return false;
		}

		return true;
	}
	
	/********************************************************************************************
	*	method name		:	clone
	*	Description		:	object from this object
	*	Returns			:	複製したｵﾌﾞｼﾞｪｸﾄ
	********************************************************************************************/
	public Object clone()
	{
		// The copy is always a plain CJalneNexRec, whatever the runtime class of this object.
		CJalneNexRec obj = new  CJalneNexRec();
		// setAll copies the parent's fields and then these; the String fields end up shared with
		// this object, which is harmless because strings cannot change.
		obj.setAll( this);
		
		return ( obj);
	}
	
	/********************************************************************************************
	*	Description		:	object set date to this object
	*	Parameters		:	src 複写元ﾚｺｰﾄﾞ
	********************************************************************************************/
	public void setAll( CJalneNexRec src)
	{
		// The parent's fields are copied first, then this class's own fields.
		super.setAll( src);
		ID = src.ID ;
		NumberKey = src.NumberKey ;
		RomanKey = src.RomanKey ;
		KanaKey = src.KanaKey ;
		HyojiMeisho = src.HyojiMeisho ;
		SeishikiMeisho  = src.SeishikiMeisho  ;
		RirekiNo = src.RirekiNo;
	}
	
	/********************************************************************************************
	*	method name		:	toString
	*	Description		:	文字列化
	*	Returns			:	表示名称
	********************************************************************************************/
	public String toString(){
		// The result is null when no display name is set.
		return (HyojiMeisho);
	}

	/********************************************************************************************
	*	method name		:	compareTo
	*	Description		:	同値の条件を指定して比較
	*	Parameters		:	key	同値の条件
	*	Parameters		:	chkRec	比較ﾚｺｰﾄﾞ
	*	Returns			:	比較結果（0:同値）
	********************************************************************************************/
	public int compareTo(int key, CJalneNexRec chkRec)
	{
		int ret = 0;
		// The chosen field must be non-null on this record, or compareTo throws
		// NullPointerException. BY_YUKOKIKAN and unknown keys leave ret at 0, so those records
		// compare as equal.
		switch (key)
		{
			case BY_NUMBERKEY:
				ret = this.NumberKey.compareTo(chkRec.NumberKey);
			    break;

			case BY_ROMANKEY:
				ret = this.RomanKey.compareTo(chkRec.RomanKey);
			    break;

			case BY_KANAKEY:
				// Kana keys use CKana.kanaCompareTo instead of plain String order.
				ret = CKana.kanaCompareTo(this.KanaKey, chkRec.KanaKey);
			    break;

			case BY_HYOJIMEISHO:
				ret = this.HyojiMeisho.compareTo(chkRec.HyojiMeisho);
			    break;

			case BY_YUKOKIKAN:
			    break;

			case BY_SEISHIKIMEISHO:
				ret = this.SeishikiMeisho.compareTo(chkRec.SeishikiMeisho);
			    break;

			default:
			    break;
		}

		return (ret);

	}

	/********************************************************************************************
	*	method name		:	isDuplicate
	*	Description		:	同じ物か比較
	*	Parameters		:	compRec	比較ﾚｺｰﾄﾞ
	*	Returns			:	常に false
	********************************************************************************************/
	public boolean isDuplicate(CJalneNexRec compRec){
		// Always false, so no two records are ever reported as duplicates.
		boolean same = false;
		
		return same;
	}
	
	/********************************************************************************************
	*	method name		:	writeXmlContents
	*	Description		:	override XML Write
	********************************************************************************************/
	public boolean writeXmlContents(Writer writer)throws CAcException
	{
		// Parent content is written first; if the parent returns false, no fields of this record
		// are written.
		if( !super.writeXmlContents(writer))
			return false;
		
		// 伝票IDの書き込み
		writeXml(writer, "ID", this.ID);

		// 番号KEYの書き込み
		writeXml(writer, "NumberKey", this.NumberKey);

		// ﾛｰﾏKEYの書き込み
		writeXml(writer, "RomanKey", this.RomanKey);

		// ｶﾅKEYの書き込み
		writeXml(writer, "KanaKey", this.KanaKey);

		// 表示名称の書き込み
		writeXml(writer, "HyojiMeisho", this.HyojiMeisho);

		// 正式名称の書き込み
		writeXml(writer, "SeishikiMeisho", this.SeishikiMeisho);

		// 履歴番号の書き込み
		writeXml(writer, "RirekiNo", this.RirekiNo);

		return true;
	}
	
	/********************************************************************************************
	*	method name		:	onReadXmlContents
	*	Description		:	override XML Read
	********************************************************************************************/
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		// 親クラスのonReadXmlContents()を呼び出す
		if(super.onReadXmlContents(holder))
		{
			// Tags the parent accepts take precedence over the names checked below.
			return true;
		}
		else if(holder.name.equals("ID"))
		{
			ID = (String)holder.obj;
		}
		else if(holder.name.equals("NumberKey"))
		{
			NumberKey = (String)holder.obj;
		}
		else if(holder.name.equals("RomanKey"))
		{
			RomanKey = (String)holder.obj;
		}
		else if(holder.name.equals("KanaKey"))
		{
			KanaKey = (String)holder.obj;
		}
		else if(holder.name.equals("HyojiMeisho"))
		{
			HyojiMeisho = (String)holder.obj;
		}
		else if(holder.name.equals("SeishikiMeisho"))
		{
			SeishikiMeisho = (String)holder.obj;
		}
		else if(holder.name.equals("RirekiNo"))
		{
			// RirekiNo is parsed from toString(), so either a number object or numeric text works;
			// other text throws NumberFormatException.
			RirekiNo = Long.parseLong(holder.obj.toString());
		}

		else
		{
			// Returning false marks the tag as unknown to this record and its parent.
			return (false);
		}

		return true;
	}

	/******************************************
	 *   データの文字列を返します
	 *    @return データの文字列
	 ******************************************/
	public String toCAcString()
	{
		// The result is the parent's string, a tab, the ID, a tab and the display name; a null
		// field appears as the text "null".
		StringBuffer sToString = new StringBuffer();

		sToString.append(super.toCAcString());
		sToString.append("\t");
		sToString.append(ID);
		sToString.append("\t");
		sToString.append(HyojiMeisho);

		return sToString.toString();
	}
}
