/*
 * Selection condition for the custom master, tagged SEL_CUSTOM and carrying a custom type narrowed
 * to byte.
 */
package CmData;

/**
   Customマスタ選択条件
   <P>
*/
public class CSelCustom extends CSelEnum
{
	public byte CustomType;
	
	public CSelCustom(int wCustomType) {
		super(SEL_CUSTOM);
		CustomType = (byte) wCustomType;
	}

	protected int getDbType() { return 0; }
}
