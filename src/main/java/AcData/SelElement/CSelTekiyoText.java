/*
 * Selection element that turns its first stored value into a LIKE condition matching that value
 * anywhere in a given column.
 */
package AcData.SelElement;

import CmData.CSelEnum;
import CmData.CSjis;

public class CSelTekiyoText extends CSelEnum
{
	private static final long serialVersionUID = 1;
	//-------------------------------------------------------------------------
	public CSelTekiyoText()
	{
		super( SEL_TEKIYOTEXT ) ;
	}
	//-------------------------------------------------------------------------
	public CSelTekiyoText( int id )
	{
		super( id ) ;
	}
	//-------------------------------------------------------------------------
	public String getSqlString( int ancKessan ,String colName ) 
	{
		// Only the first value is used, and with none the result is null; colName T with value abc
		// gives T like '%abc%'.
		if( IDs.size() < 1 ) return null ;
		String keycode = IDs.get(0).toString();
		return new StringBuffer().append( colName ).append(" like '%").append(CSjis.sqlTreatSinglequote(keycode)).append("%'").toString() ;
	}

	//-------------------------------------------------------------------------
	public int getDbType() 
	{
		return 0 ;
	}

}
