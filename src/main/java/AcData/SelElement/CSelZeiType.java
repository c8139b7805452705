/*
 * Selection element of type SEL_ZEITYPE that also carries three public values, ZeiType, Zeiritsu
 * and JigyoKbn, which callers set and read directly; getDbType returns 0.
 */
package AcData.SelElement;

import CmData.CSelEnum;

public class CSelZeiType extends CSelEnum
{
	private static final long serialVersionUID = 1;
	//-------------------------------------------------------------------------
	public int ZeiType ;
	public double Zeiritsu ;
	public int JigyoKbn ;

	//-------------------------------------------------------------------------
	public CSelZeiType()
	{
		super( SEL_ZEITYPE ) ;
	}
	//-------------------------------------------------------------------------
	public CSelZeiType( int selType )
	{
		super( selType ) ;
	}
	//-------------------------------------------------------------------------
	public int getDbType() 
	{
		return 0 ;
	}
}
