/*
 * Selection element of type SEL_ZEIKOMI that defines two string codes, "0" for ZEINUKI and "1" for
 * ZEIKOMI, with getDbType returning 0.
 */
package AcData.SelElement;

import CmData.CSelEnum;

public class CSelZeikomi extends CSelEnum
{
	private static final long serialVersionUID = 1;
    public static final String ZEINUKI = "0" ;
    public static final String ZEIKOMI = "1" ;
	//-------------------------------------------------------------------------
	public CSelZeikomi()
	{
		super( SEL_ZEIKOMI ) ;
	}
	//-------------------------------------------------------------------------
	public int getDbType() 
	{
		return 0 ;
	}
}
