/*
 * Holds a date range of CDateRec values whose end is stored one day later, so the stored range is
 * half-open. It also holds flags for whether settlement entries are included. The setters and the
 * CDateRec constructor add the day, and getEnd removes it again. getSqlString emits "col>='start'
 * and col<'end+1'", while getKessanDenSql builds a separate filter on a settlement flag column.
 */
package CmData;

import java.io.Writer;

public class CSelNormalDate extends CSelRange
{
	// 決算仕訳を含むか
	public boolean IncludeKessan;
	// 通常仕訳か（決算仕訳か）
	public boolean TujoShiwake;
	/**
	 * Stored and serialized only; neither SQL method reads it.
	 */
	private boolean Shokuchi1N;

	/**
	 * Leaves all three flags at Java's default of false, including TujoShiwake, which the selType
	 * constructors set to true.
	 */
	protected CSelNormalDate() {
		super(SEL_NORMALDATE);
	}

	public CSelNormalDate(int selType)
	{
		super(selType);
		this.IncludeKessan = false;
		this.TujoShiwake = true;
		this.Shokuchi1N = false;
	}

	/**
	 * Unlike the CDateRec constructor below, this stores end exactly as given, without adding a
	 * day.
	 */
	public CSelNormalDate(int selType,Comparable start,Comparable end)
	{
		super(selType,start,end);
		this.IncludeKessan = false;
		this.TujoShiwake = true;
		this.Shokuchi1N = false;
	}

	public void setIncludeKessan(boolean flag) {
		IncludeKessan = flag;
	}
	public boolean getIncludeKessan()
	{
		return IncludeKessan;
	}

	public void setTujoShiwake(boolean flag) {
		TujoShiwake = flag;
	}
	public boolean getTujoShiwake()
	{
		return TujoShiwake;
	}

	public void setShokuchi1N(boolean flag) {
		Shokuchi1N = flag;
	}
	public boolean getShokuchi1N()
	{
		return Shokuchi1N;
	}

	//終了日は翌日にして保持する
	public CSelNormalDate(CDateRec sttObj, CDateRec endObj)
	{
		// endObj must be non-null here. The three flags stay false.
		super(SEL_NORMALDATE,sttObj,endObj.add(0,0,1));
	}

	/**
	 * The returned check() code is 61 only when start is not before end+1. A one-day range with
	 * start equal to end therefore passes.
	 */
	public int set(CDateRec sttObj,CDateRec endObj)
	{
		if(endObj==null)
		{
			return super.set(sttObj,null);
		}
		else
		{
			return super.set(sttObj,endObj.add(0,0,1));
		}
	}

	public int setStart(CDateRec sttObj)
	{
		return super.setStart(sttObj);
	}

	public int setEnd(CDateRec endObj)
	{
		if(endObj==null)
		{
			return super.setEnd(null);
		}
		else
		{
			return super.setEnd(endObj.add(0,0,1));
		}	
	}

	
	public CDateRec getStart() {
		return (CDateRec)StObj;
	}
	/**
	 * Subtracts the added day so callers see the inclusive end they set.
	 */
	public CDateRec getEnd() {
		if(endIsSetted())
		{
			return ((CDateRec)EnObj).add(0,0,-1);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Both bounds are formatted as YYYYMMDD, and the end uses "<" because the stored end is
	 * already the day after.
	 */
	public String getSqlString(int kmkID, String cdDbName)
	{
		if(StObj==null&&EnObj==null)
			return(null);
		StringBuffer buf=new StringBuffer();

		if(StObj!=null)
		{
			buf.append(cdDbName+">=");
			buf.append("'"+((CDateRec)StObj).format("YYYYMMDD")+"'");
		}
		if(EnObj!=null)
		{
			if(StObj!=null)
				buf.append(" and ");
			buf.append(cdDbName+"<");
			buf.append("'"+((CDateRec)EnObj).format("YYYYMMDD")+"'");
		}
		return(buf.toString());
	}
	
	/**
	 * Normal-only gives "col='0'" and settlement-only gives "col='1'". Both true or both false
	 * gives null, which means no filter on that column.
	 */
	public String getKessanDenSql( String cdDbName ) {
		
		String s = null; 
		if( TujoShiwake && !IncludeKessan ) {
			s = cdDbName+"='0'";
		}
		else if( !TujoShiwake && IncludeKessan ) {
			s = cdDbName+"='1'";
		}
		return( s );
	}
	
	//データベースの表現方法
	public int getDbType() {
		return( DT_STRING );
	}

    /**
     * Prints the stored end, which is one day past the inclusive end.
     */
    public String toString()
    {
    	String buf;

    	buf="";
		if(startIsSetted()&&endIsSetted())
			buf=StObj.toString()+"～"+EnObj.toString();
		else if(startIsSetted()&&!endIsSetted())
			buf=StObj.toString()+"～";
		else if(!startIsSetted()&&endIsSetted())
			buf="～"+EnObj.toString();
		buf+=", IncludeKessan = "+IncludeKessan+", TujoShiwake = "+TujoShiwake;
    	return buf;
    }

	public boolean writeXmlContents(Writer os) throws CAcException
	{
		if(!super.writeXmlContents(os))
			return(false);
		// The stored, shifted end is written, so reading it back restores EnObj with no second
		// shift.
		writeXml(os,"StObj",(CDateRec)StObj); 
		writeXml(os,"EnObj",(CDateRec)EnObj); 
		writeXml(os,"IncludeKessan",IncludeKessan); 
		writeXml(os,"TujoShiwake",TujoShiwake); 
		writeXml(os,"Shokuchi1N",Shokuchi1N); 
		return(true);
	}
	
	/**
	 * Returns true for every tag, including ones it does not know. A value equal to the string
	 * "null" falls back to true, true and false for the three flags.
	 */
	public boolean onReadXmlContents(CXmlHolder $h)
	{
		if(!super.onReadXmlContents($h))
		{
			if($h.name.equals("IncludeKessan"))
				IncludeKessan=($h.obj.equals("null"))?true:((Boolean)$h.obj).booleanValue();
			else if($h.name.equals("TujoShiwake"))
				TujoShiwake=($h.obj.equals("null"))?true:((Boolean)$h.obj).booleanValue();
			else if($h.name.equals("Shokuchi1N"))
				Shokuchi1N=($h.obj.equals("null"))?false:((Boolean)$h.obj).booleanValue();
		}
		return(true);
	}
}
