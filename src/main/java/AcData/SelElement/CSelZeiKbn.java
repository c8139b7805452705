/*
 * Selection element of type SEL_ZEIKUBUN, or of any type passed to the second constructor, that
 * only overrides getDbType to return 0.
 */
package AcData.SelElement;

import CmData.CSelEnum;

public class CSelZeiKbn extends CSelEnum
{
	private static final long serialVersionUID = 1;
	//-------------------------------------------------------------------------
	public CSelZeiKbn()
	{
		super( SEL_ZEIKUBUN ) ;
	}
	public CSelZeiKbn( int selType )
	{
		super( selType ) ;
	}
	//-------------------------------------------------------------------------
	public int getDbType() 
	{
		return 0 ;
	}
}
