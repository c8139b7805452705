/*
 * Sets a fixed selection type and exposes public int codes, grouped by tens digit, that no code in
 * this class reads itself.
 */
package AcData.SelElement;

import CmData.CSelEnum;

public class CSelZeiYosoku extends CSelEnum
{
	private static final long serialVersionUID = 1;
	//-------------------------------------------------------------------------
	public final static int TYPE_HYOSHI =				1 ;
	public final static int TYPE_MOKUJI =				2 ;

	/**
	 * Within each group the tens digit is shared and the units digit counts up from 1, as 11 to 14
	 * here.
	 */
	public final static int TYPE_JISSEKI1 =				11 ;
	public final static int TYPE_JISSEKI2 =				12 ;
	public final static int TYPE_JISSEKI3 =				13 ;
	public final static int TYPE_JISSEKI4 =				14 ;

	public final static int TYPE_MIKEIKA_YOSOKU1 =		21 ;
	public final static int TYPE_MIKEIKA_YOSOKU2 =		22 ;
	public final static int TYPE_MIKEIKA_YOSOKU3 =		23 ;

	public final static int TYPE_NENKAN_YOSOKU1 =		31 ;

	public final static int TYPE_ZEIGAKU_SHISAN1 =		41 ;
	public final static int TYPE_ZEIGAKU_SHISAN2 =		42 ;

	//-------------------------------------------------------------------------
	public CSelZeiYosoku()
	{
		super( SEL_ZEIYOSOKU ) ;
	}

	//-------------------------------------------------------------------------
	protected int getDbType()
	{
		// Unlike the other selections in this package, this returns 1.
		return 1 ;
	}
}
