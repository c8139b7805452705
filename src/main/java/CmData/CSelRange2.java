/*
 * Range variant whose end is inclusive. The SQL upper bound uses "<=", and check() accepts start
 * equal to end.
 */
package CmData;

public abstract class CSelRange2 extends CSelRange
{
    //コンストラクタ
    public CSelRange2(int selType)
    {
    	super(selType);
        StObj=null;
        EnObj=null;
    }

    public CSelRange2(int selType,Comparable sttObj, Comparable endObj)
    {
    	super(selType);
        StObj=sttObj;
        EnObj=endObj;
    }

    //期間をSQL文へ
	public String getSqlString(int kmkID, String cdDbName)
	{
		if(StObj==null&&EnObj==null)
			return(null);
		StringBuffer buf=new StringBuffer();

		int type = getDbType();
		if(StObj!=null)
		{
			buf.append(cdDbName+">=");
			if( type != DT_NUMBER )
				buf.append("'"+StObj.toString().replace("'","''")+"'");
			else
				buf.append(StObj.toString());
		}
		if(EnObj!=null)
		{
			if(StObj!=null)
				buf.append(" and ");
			// Inclusive upper bound, unlike CSelRange's "<".
			buf.append(cdDbName+"<=");
			if( type != DT_NUMBER )
				buf.append("'"+EnObj.toString().replace("'","''")+"'");
			else
				buf.append(EnObj.toString());
		}
		return(buf.toString());
	}

    //(start,end)のそれぞれのセットがOkか調べる
    public int check()
    {
        if(StObj!=null&&EnObj!=null)
        {
            //同じときはOk//
			if(StObj.compareTo(EnObj)>0)
				return(61);
        }
        return(0);
    }

}
