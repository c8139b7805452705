/*
 * Range selection condition over comparable start and end keys, tagged SEL_DATERANGEKEY, whose
 * getDbType returns 0.
 */
package CmData;

/**
   日付キー範囲選択条件。
   <P>
   @see CSelRange2
*/
public class CSelDateRangeKey extends CSelRange2
{
	public CSelDateRangeKey() {
		super(SEL_DATERANGEKEY);
	}
	public CSelDateRangeKey(Comparable stKey, Comparable enKey) {
		super(SEL_DATERANGEKEY, stKey, enKey);
	}

	protected int getDbType() { return 0; }
}
