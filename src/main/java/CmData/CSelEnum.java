/*
 * Keeps an ordered list of discrete IDs and turns them into an equality test or an IN list. One ID
 * gives "col=value"; several are handed to CSqlBuilder.InPhraseMaker. Each ID is written to XML
 * under its own "ID" tag and appended again on read, which restores the list order.
 */
package CmData;

import java.io.Writer;
import java.util.Vector;

public abstract class CSelEnum extends CSelElement
{
	private static final long serialVersionUID = 1L;

	/**
	 * Elements are raw objects. SQL and toString use their toString(), sort() needs them to be
	 * mutually Comparable, and writeElement accepts only Integer or String.
	 */
	public Vector IDs = new Vector();

	public CSelEnum(int selType)
	{
		super(selType);
		IDs = new Vector();
	}

	/**
	 * Out-of-range positions return null instead of throwing; remove(int) has no such check.
	 */
	public Object get(int pos)
	{
		if(pos>-1&&pos<IDs.size())
			return(IDs.get(pos));
		return(null);
	}
	public void add(Object str)
	{
		IDs.add(str);
	}
	/**
	 * Removes only the first equal element. A primitive int argument selects remove(int) instead.
	 */
	public void remove(Object str)
	{
		IDs.remove(str);
	}
	public Object remove(int pos)
	{
		Object o=IDs.get(pos);
		IDs.remove(pos);
		return o;
	}
	public int indexOf(Object str)
	{
		return(IDs.indexOf(str));
	}
	public int size()
	{
		return(IDs.size());
	}
	/**
	 * Bubble sort that stops early once a pass makes no swap. Example [3,1,2]: the first pass
	 * gives [1,2,3], and the second pass swaps nothing and exits.
	 */
	public void sort()
	{
		Object kid;
		boolean flag;
		int i;
		
		for(i=IDs.size()-1;i>0;i--)
		{
			flag=false;
			for(int j=0;j<i;j++)
			{
				if(((Comparable)IDs.get(j)).compareTo((Comparable)IDs.get(j+1))>0)
				{
					kid=IDs.get(j);
					IDs.set(j,IDs.get(j+1));
					IDs.set(j+1,kid);
					flag=true;
				}
			}
			if(!flag)break;
		}
	}

	protected void writeElement(Writer os,String sName, Object val) throws CAcException
	{
		// Any value that is not an Integer must be a String for this cast.
		if(val instanceof Integer)
			writeXml(os,sName,((Integer)val).intValue());
		else
			writeXml(os,sName,(String)val);
	}
	
    public String toString()
    {
        StringBuffer sb=new StringBuffer();
        
        sb.append(getClass().getName()+" = [");
        for(int i=0;i<IDs.size();i++)
        {
        	if(i==0)
	        	sb.append(IDs.get(i).toString());
        	else
	        	sb.append(","+IDs.get(i).toString());
        }
        sb.append("]");
        return(sb.toString());
    }
    
	public String getSqlString(int kmkID,String cdDbName)
	{
		int type;

		int num=IDs.size();
		// An empty list gives null, meaning no condition.
		if( num < 1 )
			return( null );
		StringBuffer buf=new StringBuffer();
		String qq;

		type = getDbType();
		if( num == 1)
		{
			buf.append(cdDbName+"=");
			if( type != DT_NUMBER )
				buf.append("'"+IDs.get(0).toString().replace("'","''")+"'");
			else
				buf.append(IDs.get(0).toString());
		}
		else {
			// Example with string type and IDs A, B: the result is "(col in ('A','B')) ".
			qq = type== DT_NUMBER  ? null : "'";
			CSqlBuilder.InPhraseMaker mk=new CSqlBuilder.InPhraseMaker(cdDbName,qq);
			for(int i=0; i < num ; i++ )
			{
				mk.add(IDs.get(i).toString());
			}
			buf.append(mk.getInPhrase());
		}
		return(buf.toString());
	}

	public boolean writeXmlContents(Writer os) throws CAcException
	{
		if(!super.writeXmlContents(os))
			return(false);

		int i,n=IDs.size();
		for(i=0;i<n;i++)
			writeElement(os,"ID",IDs.get(i));
		return(true);
	}
	
	public boolean onReadXmlContents(CXmlHolder $h)
	{
		if(super.onReadXmlContents($h))
			return(true);

		if($h.name.equals("ID"))
		{
			// Reading into a list that already holds IDs adds to it rather than replacing it.
			IDs.add($h.obj);
			return(true);
		}
		return(false);
	}


}
