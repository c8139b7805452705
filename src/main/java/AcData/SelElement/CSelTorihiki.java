/*
 * Overriding only getDbType, it takes every other behavior from CSelEnum, and its one constructor
 * always supplies the same selection type.
 */
package AcData.SelElement;

import CmData.CSelEnum;

/**
 * Enumerated selection under type 17, and getDbType returns 0.
 */
public class CSelTorihiki extends CSelEnum
{
	private static final long serialVersionUID = 1;
	//-------------------------------------------------------------------------
	public CSelTorihiki()
	{
		super( SEL_TORIHIKI ) ;
	}
	//-------------------------------------------------------------------------
	public int getDbType() 
	{
		return 0 ;
	}
}
