/*
 * Declares no fields or SQL logic, leaving CSelEnum to supply everything besides the constructor's
 * fixed selection type and getDbType.
 */
package AcData.SelElement;

import CmData.CSelEnum;

/**
 * Enumerated selection under type 10, and getDbType returns 0.
 */
public class CSelTorihikiBunrui extends CSelEnum
{
	private static final long serialVersionUID = 1;
	//-------------------------------------------------------------------------
	public CSelTorihikiBunrui()
	{
		super( SEL_TORIHIKIBUNRUI ) ;
	}
	//-------------------------------------------------------------------------
	public int getDbType() 
	{
		return 0 ;
	}
}
