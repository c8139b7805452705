/*
 * Selects file paths as quoted string IDs.
 */
package CmData;

public class CSelFilePath extends CSelEnum
{
	public CSelFilePath() {
		super(SEL_FILEPATH);
	}

	protected int getDbType() {
		return DT_STRING;
	}
}
