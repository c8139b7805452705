/*
 * Keeps a list of selection conditions (CSelElement) and a list of ordering conditions
 * (COrderbyElement), and finds entries in them by type. getSqlString finds the first selection
 * element whose type matches and lets that element build the SQL text. A sub-account request is
 * matched against the account element, but the element still receives the original type. Only the
 * selection list is written to and read back from XML; the ordering list takes no part in XML.
 */
package CmData;

import java.io.Serializable;
import java.io.Writer;
import java.util.Vector;

/**
 * 選択条件と並べ替え条件を保持するｸﾗｽ
 */
public class CCmSelInfo extends CXmlIO implements Serializable
{
	/** 選択情報 */
	public Vector SelElements = new Vector();
	
	/** 並べ替え情報 */
	public Vector OrderbyElements = new Vector();
	
	/**
	 * toString
	 *  ﾃﾞﾊﾞｯｸﾞ用
	 * @returns 文字列
	 */
	public String toString()
	{
		int i;

		StringBuffer s = new StringBuffer();
		
		for(i = 0; i < SelElements.size(); i++)
		{
			// Only selection elements are shown, each followed by a tab, including the last one.
			s.append(SelElements.get(i).toString() + "\t");
		}
		
		return (s.toString());		
	}
	
	/**
	 * 科目選択文字列を作成
	 * @param selType SelElementsのSelType
	 * @return SQL選択文字列
	 */
	public String getSqlString(int selType, String otherParam)
	{
		String sql;
		int i;
		int chkSelType = selType;
				
		
		// 種別4は種別3の選択要素で判定する
		switch(selType){
			case CSelElement.SEL_HOJOKAMOKU:
				chkSelType = CSelElement.SEL_KAMOKU;
				break;
				
			default:
				chkSelType = selType;
				break;
		}

		for(i = 0; i < SelElements.size(); i++)
		{
			CSelElement selElement = (CSelElement)SelElements.get(i);
			if(selElement.SelType == chkSelType)
			{
				// The first element of the matching type wins; later elements of the same type are
				// never used.
				sql = selElement.getSqlString(selType, otherParam);
				return(sql);
			}
		}

		// Null means no selection element of that type exists, so callers must handle a missing
		// condition.
		return(null);
	}

	/**
	 * SelElementsからSelTypeに一致するSelElementを返します
	 * @param selType SelElementsのSelType
	 * @return CSelElement
	 */
	public CSelElement getSelElement(int selType)
	{
		int i;
		
		for(i = 0; i < SelElements.size(); i++)
		{
			CSelElement selElement = (CSelElement)SelElements.get(i);
			if(selElement.SelType == selType)
			{
				return(selElement);
			}
		}

		// Null is returned when no element matches, including when the list is empty.
		return(null);
	}

	/**
	 * OrderbyElementsからOrderbyTypeに一致するOrderbyElementを返します
	 * @param orderbyType COrderbyElementのOrderbyType
	 * @return COrderbyElement
	 */
	public COrderbyElement getOrderbyElement(int orderbyType)
	{
		int i;
		
		for(i = 0; i < OrderbyElements.size(); i++)
		{
			COrderbyElement orderbyElement = (COrderbyElement)OrderbyElements.get(i);
			if(orderbyElement.OrderbyType == orderbyType)
			{
				return(orderbyElement);
			}
		}

		return(null);
	}
	
	/********************************************************************************************
	*	method name		:	writeXmlContents
	*	Description		:	override XML Write
	********************************************************************************************/
	public boolean writeXmlContents(Writer writer)throws CAcException
	{
		// CSelElementリスト
		for(int i = 0; i < SelElements.size(); i++){
			// Every element is written under the same tag, in list order, so reading them back in
			// order rebuilds the list.
			writeXml(writer, "SelElement", (CSelElement)SelElements.get(i));
		}

		return true;
	}

	/********************************************************************************************
	*	method name		:	onReadXmlContents
	*	Description		:	override XML Read
	********************************************************************************************/
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		if(holder.name.equals("SelElement")){
			// Elements are appended, so reading into an object that already has elements adds to
			// them rather than replacing them.
			SelElements.add(holder.obj);
		}

		else{
			// Returning false tells the caller that this tag was not handled here.
			return(false);
		}

		return(true);
	}
}
