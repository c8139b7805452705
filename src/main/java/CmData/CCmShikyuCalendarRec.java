/*
 * A payment-calendar record that adds a year code, payment-pattern code, payment-month division,
 * record index, year-end adjustment flag, payment day and processing state to CRefRec, and moves
 * these through XML. Writing emits the parent's content first and stops if that fails. Reading
 * offers each tag to the parent first and only then matches this record's own tag names, so parent
 * tags take precedence.
 */
package CmData;

import java.io.Writer;

public class CCmShikyuCalendarRec extends CRefRec
{
	/** 年度ｺｰﾄﾞ*/
	public int NendoCD;
	
	/** 支給ﾊﾟﾀｰﾝｺｰﾄﾞ */
	public String ShikyuPatCD;

	/** 支給月区分*/
	public int ShikyuTCD;

	/** ﾚｺｰﾄﾞｲﾝﾃﾞｯｸｽ*/
	public int RecIndex;

	/** 年末調整*/
	public boolean IsNencho;

	/** 支給日 */
	public String ShikyuDay;

	/** 処理状態*/
	public int ShoriJotai;

	/********************************************************************************************
	*	method name		:	writeXmlContents
	*	Description		:	override XML Write
	********************************************************************************************/
	public boolean writeXmlContents(Writer writer)throws CAcException
	{
		// If the parent fails, none of this record's tags are written and false is passed up.
		if( !super.writeXmlContents(writer))
			return false;

		// 年度ｺｰﾄﾞの書き込み
		writeXml(writer, "NendoCD", this.NendoCD);

		// 支給ﾊﾟﾀｰﾝｺｰﾄﾞの書き込み
		writeXml(writer, "ShikyuPatCD", this.ShikyuPatCD);

		// 支給月区分の書き込み
		writeXml(writer, "ShikyuTCD", this.ShikyuTCD);

		// ﾚｺｰﾄﾞｲﾝﾃﾞｯｸｽの書き込み
		writeXml(writer, "RecIndex", this.RecIndex);

		// 年末調整の書き込み
		writeXml(writer, "IsNencho", this.IsNencho);

		// 支給日の書き込み
		writeXml(writer, "ShikyuDay", this.ShikyuDay);

		// 処理状態の書き込み
		writeXml(writer, "ShoriJotai", this.ShoriJotai);
		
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
			// A tag the parent accepts never reaches the branches below, even if this class has a
			// field with the same name.
			return true;
		}
		
		else if(holder.name.equals("NendoCD")){
			// The Integer and Boolean casts require the reader to deliver values of those types;
			// any other type causes a ClassCastException.
			NendoCD = ((Integer)holder.obj).intValue();
		}
		
		else if(holder.name.equals("ShikyuPatCD")){
			ShikyuPatCD = (String)holder.obj;
		}
		
		else if(holder.name.equals("ShikyuTCD")){
			ShikyuTCD = ((Integer)holder.obj).intValue();
		}

		else if(holder.name.equals("RecIndex")){
			RecIndex = ((Integer)holder.obj).intValue();
		}

		else if(holder.name.equals("IsNencho")){
			IsNencho = ((Boolean)holder.obj).booleanValue();
		}

		else if(holder.name.equals("ShikyuDay")){
			ShikyuDay = (String)holder.obj;
		}

		else if(holder.name.equals("ShoriJotai")){
			ShoriJotai = ((Integer)holder.obj).intValue();
		}
		
		else
			return( false);
		
		// Reaching this point means one of this record's own tags was stored.
		return(true);
	}
}
