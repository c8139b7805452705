/*
 * Overrides nothing beyond getDbType, so everything except the selection type passed at
 * construction is inherited unchanged from CSelEnum.
 */
package AcData.SelElement;

import CmData.CSelEnum;

/**
 * Enumerated selection under type 28, and getDbType returns 0.
 */
public class CSelSumBumonEnum extends CSelEnum
{
	private static final long serialVersionUID = 1;
	//-------------------------------------------------------------------------
	public CSelSumBumonEnum()
	{
		super( SEL_SUMBUMON_ENUM ) ;
	}
	//-------------------------------------------------------------------------
	public int getDbType() 
	{
		return 0 ;
	}
}
