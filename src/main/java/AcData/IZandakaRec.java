/*
 * Declares a balance in long that can be set, added to or subtracted from.
 */
package AcData;

public interface IZandakaRec
{
    public long getZandaka();

	public void setZandaka(long money);
	public void addZandaka(long money);
	public void subZandaka(long money);
}
