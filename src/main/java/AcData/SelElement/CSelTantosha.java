/*
 * Selection element of type SEL_TANTOSHA that adds nothing to its parent; the int constructor
 * reuses it under another selection type, and getDbType returns 0.
 */
package AcData.SelElement;

import CmData.CSelEnum;

public class CSelTantosha extends CSelEnum
{
	private static final long serialVersionUID = 1;
	//-------------------------------------------------------------------------
	public CSelTantosha()
	{
		super( SEL_TANTOSHA ) ;
	}
	//-------------------------------------------------------------------------
	public CSelTantosha( int id )
	{
		super( id ) ;
	}
	//-------------------------------------------------------------------------
	public int getDbType() 
	{
		return 0 ;
	}
}
