/*
 * Selection element of type SEL_TORIHIKIHANYOCHOHYO, or of any type passed to the int constructor,
 * that adds only a getDbType of 0 to its parent.
 */
package AcData.SelElement;

import CmData.CSelEnum;

public class CSelTorihikiHanyoChohyo extends CSelEnum
{
	private static final long serialVersionUID = 1;
	//-------------------------------------------------------------------------
	public CSelTorihikiHanyoChohyo()
	{
		super( SEL_TORIHIKIHANYOCHOHYO ) ;
	}
	//-------------------------------------------------------------------------
	public CSelTorihikiHanyoChohyo( int id )
	{
		super( id ) ;
	}
	//-------------------------------------------------------------------------
	public int getDbType()	{
            return 0;
	}
}
