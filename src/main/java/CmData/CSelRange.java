/*
 * Holds a start and end Comparable for a half-open range, start inclusive and end exclusive. Every
 * setter re-runs check() and returns its error code. getSqlString emits ">=" and "<" bounds,
 * quoting unless getDbType() is DT_NUMBER. Bounds are read from XML here, but the writer emits
 * only SelType.
 */
package CmData;

import java.io.Writer;

public abstract class CSelRange extends CSelElement
{
	public Comparable StObj=null;
	public Comparable EnObj=null;

    //コンストラクタ
    public CSelRange(int selType)
    {
    	super(selType);
        StObj=null;
        EnObj=null;
    }

    public CSelRange(int selType,Comparable sttObj, Comparable endObj)
    {
    	super(selType);
        StObj=sttObj;
        EnObj=endObj;
    }

    /**
     * Returns check(): 0 when valid, 61 when start is not below end.
     */
    public int set(Comparable sttObj, Comparable endObj)
    {
        StObj=sttObj;
        EnObj=endObj;
        return(check());
    }
    
    //Startをセットし、check()の結果を返す
    public int setStart( Comparable sttObj)
    {
        StObj=sttObj;
        return(check());
    }
    
    //Endをセットし、check()の結果を返す
    public int setEnd( Comparable endObj)
    {
        EnObj=endObj;
        return(check());
    }

    //このstartIsSettedをつかうと、値がセットされていたらtrue
    public boolean startIsSetted()
    {
        return(StObj!=null);
    }

    //このendIsSettedを使うと、値がセットされていたらtrue
    public boolean endIsSetted()
    {
        return(EnObj!=null);
    }

    //(start,end)のそれぞれのセットがOkか調べる
    public int check()
    {
        // A missing bound always passes; only a start at or after the end fails.
        if(StObj!=null&&EnObj!=null)
        {
            //開始が終了以上のときはエラー
			if(StObj.compareTo(EnObj)>=0)
				return(61);
        }
        return(0);
    }

    //開始・終了に同じ値をセットする
    public void setEmpty(Comparable emptyObj)
    {
        setStart(emptyObj);
        setEnd(emptyObj);
    }

    public String toString()
    {
    	String buf;

		buf=getClass().getName()+" : ";
		buf+=(StObj==null)?"":StObj.toString();
		buf+="～";
		buf+=(EnObj==null)?"":EnObj.toString();
    	return buf;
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
			buf.append(cdDbName+"<");
			if( type != DT_NUMBER )
				buf.append("'"+EnObj.toString().replace("'","''")+"'");
			else
				buf.append(EnObj.toString());
		}
		return(buf.toString());
	}
	
	/**
	 * Subclasses that need the bounds persisted write StObj and EnObj themselves, as
	 * CSelNormalDate does.
	 */
	public boolean writeXmlContents(Writer os) throws CAcException
	{
		if(!super.writeXmlContents(os))
			return(false);
		return(true);
	}
	
	public boolean onReadXmlContents(CXmlHolder $h)
	{
		if(super.onReadXmlContents($h))
			return(true);
		if($h.name.equals("StObj"))
			StObj=(Comparable)$h.obj;
		else if($h.name.equals("EnObj"))
			EnObj=(Comparable)$h.obj;
		else
			return(false);
		return(true);
	}
}
