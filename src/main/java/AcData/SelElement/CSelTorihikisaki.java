/*
 * Has a single no-argument constructor, so unlike selections with an int constructor, callers
 * cannot choose its selection type.
 */
package AcData.SelElement;

import CmData.CSelEnum;

/**
 * Enumerated selection under type 11, and getDbType returns 0.
 */
public class CSelTorihikisaki extends CSelEnum
{
	private static final long serialVersionUID = 1;
	//-------------------------------------------------------------------------
	public CSelTorihikisaki()
	{
		super( SEL_TORIHIKISAKI ) ;
	}
	//-------------------------------------------------------------------------
	public int getDbType() 
	{
		return 0 ;
	}
}
