/*
 * Holds no state of its own, and the no-argument constructor is the only place its selection type
 * is chosen.
 */
package AcData.SelElement;

import CmData.CSelEnum;

/**
 * Enumerated selection registered under type 6, with database type 0.
 */
public class CSelTekiyo extends CSelEnum
{
	private static final long serialVersionUID = 1;
	//-------------------------------------------------------------------------
	public CSelTekiyo()
	{
		super( SEL_TEKIYO ) ;
	}
	//-------------------------------------------------------------------------
	public int getDbType() 
	{
		return 0 ;
	}
}
