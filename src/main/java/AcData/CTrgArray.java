/*
 * Base for lists of input records kept in a shared XML file. read loads the file named by
 * getXmlFileName, keeps the records that isMatch accepts, and orders them with sortVect using
 * compareRec. Subclasses change the file name, the match and the order by overriding these hooks;
 * here every record matches and file order is kept.
 */
package AcData;

import CmData.CXmlIO;

import java.util.Vector;

/**
 *<p>
 *ACTOL の入力データをファイルに保持するTrgArrayの基底クラスです.<br/>
 *getXmlFileName() のファイルから読んだレコードのうち、SelInfo の条件に一致するものを並べて返します.
 *</p>
 */
public class CTrgArray {

	/**
		　レコードを保持するファイル名（拡張子なし）を返します。
	 */
	protected String getXmlFileName()
	{
		return "TrgArray";
	}

	/**
		　ファイルのレコードのうち、条件に一致するものを並べ替えて返します。<BR>
		@param	selInfo	条件
		@return	一致したレコード（ファイルがなければ空）
	 */
	public Vector read(CSelInfo selInfo)
	{
		Vector vec = new Vector();
		// Any result other than an array, such as the result for a missing file, yields an empty
		// Vector.
		Object obj = CXmlIO.readXmlFile(CRefTables.getComFileName(getXmlFileName()), null);
		if (obj instanceof Object[]) {
			Object[] recs = (Object[])obj;
			for (int i = 0; i < recs.length; i++) {
				if (isMatch(recs[i], selInfo))
					vec.add(recs[i]);
			}
		}
		return sortVect(vec, selInfo);
	}

	/**
		　指定のオブジェクトがSelInfo条件に一致しているかを判断して返します。<BR>
		本クラスではすべて一致とします。
	 */
	protected boolean isMatch(Object compObj, CSelInfo selInfo)
	{
		return true;
	}

	/**
		　指定のVectorを compareRec の順に並べ替えます。<BR>
		@return	ソート済のVector（引数のVectorそのもの）
	 */
	protected Vector sortVect(Vector vec, CSelInfo selInfo)
	{
		Object wk;
		// Bubble sort that swaps only when compareRec is positive, so equal records keep their
		// file order. For n records it makes about n*n/2 comparisons.
		for (int i = vec.size() - 1; i >= 0; i--) {
			for (int j = 0; j < i; j++) {
				if (compareRec(vec.get(j), vec.get(j + 1)) > 0) {
					wk = vec.get(j);
					vec.set(j, vec.get(j + 1));
					vec.set(j + 1, wk);
				}
			}
		}
		return vec;
	}

	/**
		　二つのレコードの順序を返します。本クラスでは並びを変えません。
	 */
	int compareRec(Object obj1, Object obj2)
	{
		// Package-private, so only classes in AcData can override it.
		return 0;
	}
}
