/*
 * Holds a month-range selection made of a Kino value, start and end Tsukino, a cycle flag, a
 * Meisho text and two more flags. Setters always return 0, and each field has a matching getter.
 * It adds no SQL condition, because getSqlString returns an empty string. writeXmlContents writes
 * the parent's contents first and then one tag per field. onReadXmlContents lets the parent claim
 * a tag before trying these fields.
 */
package AcData.SelElement;

import CmData.CAcException;
import CmData.CSelElement;
import CmData.CXmlIO;

import java.io.Writer;

public class CSelTsukiKikan extends CSelElement
{
	private static final long serialVersionUID = 1;
	/**
	 * All seven fields stay 0, false or null until a setter or XML reading fills them.
	 */
	private int Kino ;
	private int SttTsukino ;
	private int EndTsukino ;
	private boolean IsCycle ;
	private String Meisho ;
	private boolean IncludeKessan ;
	private boolean TujoShiwake ;

	//-------------------------------------------------------------------------
	public CSelTsukiKikan( int selType )
	{
		super( selType ) ;
	}
	//-------------------------------------------------------------------------
	public int setKino(int kn)
	{
		Kino = kn ;
		return 0 ;
	}
	//-------------------------------------------------------------------------
	public int setSttTsukino(int val)
	{
		SttTsukino = val ;
		return 0 ;
	}
	//-------------------------------------------------------------------------
	public int setEndTsukino(int val)
	{
		EndTsukino = val ;
		return 0 ;
	}
	//-------------------------------------------------------------------------
	public int setIsCycle( boolean val )
	{
		IsCycle = val ;
		return 0 ;
	}
	//-------------------------------------------------------------------------
	public int setMeisho(String val)
	{
		Meisho = val ;
		return 0 ;
	}
	//-------------------------------------------------------------------------
	public int setIncludeKessan(boolean val)
	{
		IncludeKessan = val ;
		return 0 ;
	}
	//-------------------------------------------------------------------------
	public int setTujoShiwake(boolean val)
	{
		TujoShiwake = val ;
		return 0 ;
	}
	//-------------------------------------------------------------------------
	public int getKino(){ return Kino ; }
	//-------------------------------------------------------------------------
	public int getSttTsukino(){ return SttTsukino ; }
	//-------------------------------------------------------------------------
	public int getEndTsukino(){ return EndTsukino ; }
	//-------------------------------------------------------------------------
	public boolean isCycle() { return IsCycle ; }
	//-------------------------------------------------------------------------
	public String getMeisho() { return Meisho ; }
	//-------------------------------------------------------------------------
	public boolean getIncludeKessan(){ return IncludeKessan ; }
	//-------------------------------------------------------------------------
	public boolean getTujoShiwake()	{ return TujoShiwake ; }

	//-------------------------------------------------------------------------
	public String getSqlString(int ancKessan ,String abbrName ) { return "" ;} 
	//-------------------------------------------------------------------------
	protected int getDbType(){ return 0 ; }


	//-------------------------------------------------------------------------
	public boolean writeXmlContents( Writer out ) throws CAcException
	{
		// A false from the parent stops the write before any field of this class is written.
		if( !super.writeXmlContents( out ) ) return false ;

		writeXml( out ,"Kino" ,Kino ) ;
		writeXml( out ,"SttTsukino" ,SttTsukino ) ;
		writeXml( out ,"EndTsukino" ,EndTsukino ) ;
		writeXml( out ,"IsCycle" ,IsCycle ) ;
		writeXml( out ,"Meisho" ,Meisho ) ;
		writeXml( out ,"IncludeKessan" ,IncludeKessan ) ;
		writeXml( out ,"TujoShiwake" ,TujoShiwake ) ;
		return true ;
	}
	//-------------------------------------------------------------------------
	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder )
	{
		if( super.onReadXmlContents( holder ) ) return true ;

		// Integer tags are parsed from text, so non-numeric content throws NumberFormatException.
		// IsCycle uses Boolean.parseBoolean, so any text other than "true" reads as false.
		// IncludeKessan and TujoShiwake become true when stored as the literal "null"; otherwise
		// they must already be Boolean objects.
		if( holder.name.equals( "Kino" ) ) Kino = Integer.parseInt( holder.obj.toString() ) ;
		else if( holder.name.equals( "SttTsukino" ) ) SttTsukino = Integer.parseInt( holder.obj.toString() ) ;
		else if( holder.name.equals( "EndTsukino" ) ) EndTsukino = Integer.parseInt( holder.obj.toString() ) ;
		else if( holder.name.equals( "IsCycle" ) ) IsCycle = Boolean.parseBoolean( holder.obj.toString() ) ;
		else if( holder.name.equals( "Meisho" ) ) Meisho = holder.obj.toString() ;
		else if( holder.name.equals( "IncludeKessan" ) ) IncludeKessan = holder.obj.equals( "null") ? true : ((Boolean)holder.obj).booleanValue() ;
		else if( holder.name.equals( "TujoShiwake" ) ) TujoShiwake = holder.obj.equals( "null") ? true : ((Boolean)holder.obj).booleanValue() ;
		else return false ;

		// Only these seven tags are accepted; any other tag returns false to the caller.
		return true ;
	}
}
