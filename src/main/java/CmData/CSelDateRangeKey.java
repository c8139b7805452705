package CmData;

/**
   日付キー範囲選択条件。
   <P>
   @see CSelRange2
*/
public class CSelDateRangeKey extends CSelRange2
{
	public CSelDateRangeKey() {
		// Both constructors pass 36 to CSelRange2, so every instance carries it.
		super(36);
	}
	public CSelDateRangeKey(Comparable stKey, Comparable enKey) {
		super(36, stKey, enKey);
	}

	protected int getDbType() { return 0; }
}
