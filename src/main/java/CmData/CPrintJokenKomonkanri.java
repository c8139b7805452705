/*
 * Adds AcoID, AcoTanid, an AcType code, KijyunDt, KGList and three flags to CPrintJoken; none of
 * these take part in its XML.
 */
package CmData;

public class CPrintJokenKomonkanri extends CPrintJoken
{
	public String AcoID;
	public String AcoTanid;
	public int AcType = 0;
        public static final int ALL   = 1;
        public static final int TANTO = 2;

	public CDateRec KijyunDt = null;
    public  String[] KGList = null;
    public boolean isTantobetu = false;
    public boolean needTantoKaipage = false;
    public boolean isKessanSort = false;
}
