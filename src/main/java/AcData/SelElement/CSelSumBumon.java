/*
 * Builds SQL filter fragments from the ID groups kept in the inherited IDs list, where each group
 * is a String array. A group made from a CSelBumon leaves slot 0 empty and holds its IDs in slots
 * 1 onward. getSqlString reads only slot 0 of each group, while the input-department methods
 * flatten slots 1 onward into a cached list with no duplicates. sizeofInpBumon, getInpBumonIDs and
 * getInpSqlString build that cache on first use and the shown code never clears it, so IDs should
 * be complete before the first such call. XML writing and reading round-trip PatternID, each group
 * and withSonota.
 */
package AcData.SelElement;

import AcData.CBumonRec;

import CmData.CAcException;
import CmData.CSelEnum;
import CmData.CSjis;
import CmData.CSqlBuilder;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

public class CSelSumBumon extends CSelEnum
{
	private static final long serialVersionUID = 1;

	public String PatternID ;

	//入力部門の一覧
	private transient Vector InpBumonVec = null ;
	/**
	 * Last result of getInpSqlString; transient like the cache, so neither survives serialization.
	 */
	private transient String InpBumonSqlStr = null ;
	
	/**
	 * When true, getInpSqlString ORs in a condition on the ID from CBumonRec.getSonotaID() and
	 * wraps the whole clause in parentheses.
	 */
	public boolean withSonota = false ;


	//-------------------------------------------------------------------------
	public CSelSumBumon()
	{
		super( SEL_SUMBUMON ) ;
	}
	//-------------------------------------------------------------------------
	public CSelSumBumon( CSelBumon buinfo )
	{
		this() ;
		// Appends exactly one group, whose slot 0 stays null.
		change( buinfo ) ;
	}
	//-------------------------------------------------------------------------
	public int getDbType() 
	{
		return 0 ;
	}
	//-------------------------------------------------------------------------
	public String getSqlString( int ancKessan ,String abbrName ) 
	{
		// Example: groups with slot 0 "A" and "B" give abbrName in('A','B'), a single group gives
		// abbrName='A', and no groups give null.
		int size = IDs.size() ;
		if( size < 1 ) return null ;

		StringBuffer sbControl = new StringBuffer();

		if( size == 1 ){
			sbControl.append(abbrName + "='") ;
			sbControl.append(CSjis.sqlTreatSinglequote(((Object[])IDs.get(0))[0].toString())) ;	//先頭のカラムだけ
			sbControl.append("'") ;
		}
		else {
			sbControl.append(abbrName + " in(") ;
			for( int i=0 ; i < size ; i++ ){
				if( i != 0) sbControl.append(',') ;
				sbControl.append( new StringBuffer().append("'").append(CSjis.sqlTreatSinglequote(((Object[])IDs.get(i))[0].toString())).append("'").toString() ) ;	//先頭のカラムだけ
			}
			sbControl.append(')');
		}
		return sbControl.toString();
	}
	// ----------------------------------------------------------------------------
	private void change( CSelBumon buinfo)
	{
		int size = buinfo.size() ;
		// Example: buinfo holding "10" and "20" gives the group {null,"10","20"}.
		String ids[] = new String[size+1] ;		//先頭カラムは空けておく
		for( int i=0 ; i < size ; i++ ) ids[i+1] = (String)buinfo.IDs.get(i) ;
		IDs.add( ids );
	}
	//-------------------------------------------------------------------------
	public int sizeofInpBumon() 
	{
		if( InpBumonVec == null ) makeInpBumonVec() ;
		return InpBumonVec.size() ;
	}
	//-------------------------------------------------------------------------
	private void makeInpBumonVec()
	{
		InpBumonVec = new Vector() ;
		int size = IDs.size() ;
		String id ;
		for( int i=0 ; i < size ; i++){
			int size2 = ((String[])(IDs.get(i))).length ;
			for( int j=1 ; j < size2 ; j++){
				id = ((String[])(IDs.get(i)))[j] ;
				// The linear indexOf keeps the first occurrence in its original order; groups
				// {null,"10","20"} and {null,"20","30"} give 10, 20, 30.
				if( InpBumonVec.indexOf( id ) < 0 ){
					InpBumonVec.add( id ) ;
				}
			}
		}
	}
	//-------------------------------------------------------------------------
	public String[] getInpBumonIDs()
	{
		if( InpBumonVec == null ) makeInpBumonVec() ;
		int size = InpBumonVec.size() ;
		// Callers get null rather than an empty array when no IDs are present.
		if( size == 0 ) return null ;

		String ret[] = new String[size] ;
		return (String[])InpBumonVec.toArray(ret) ;
	}
	//-------------------------------------------------------------------------
	public String getInpSqlString(int ancKessan,String suffix,String name[])
	{
		// ancKessan is not read; name[1] prefixes the BUMONCD column and name[2] prefixes
		// BUMONHAIFU.
		int size = sizeofInpBumon() ;

		StringBuffer sbControl = new StringBuffer() ;

		//withSonota=true の場合は　その他部門も含めて括弧でくくる
		if( withSonota ) sbControl.append( " (" ) ;
		if( size > 0 ){
			//条件を１つにする
			CSqlBuilder.InPhraseMaker inpmake = new CSqlBuilder.InPhraseMaker( name[1] +suffix , "'" ) ;
			for( int i=0 ; i < size ; i++ ) inpmake.add( (String)InpBumonVec.get(i) ) ;
			sbControl.append( inpmake.getInPhrase() ) ;
			// Trace with prefixes a. and b.: " (" + IN phrase + " or (b.BUMONHAIFU<>'0' and
			// a.BUMONCD='sonota-ID')) ". The parentheses balance, so any later AND term binds to
			// the whole OR.
			if( withSonota ){
				sbControl.append( " or (" ) ;
				sbControl.append( name[2] + "BUMONHAIFU<>'0" + "' and " ) ;
				sbControl.append( name[1] + "BUMONCD='" + CBumonRec.getSonotaID() + "')" ) ;
				sbControl.append( ") " ) ;	//後続の条件との整合をとるため
			}
		}
		else {
			//入力部門が無く、その他部門のみを表示する場合は、以下のようにする
			if( withSonota ){
				sbControl.append( "(" ) ;
				sbControl.append( name[2] + "BUMONHAIFU<>'0" + "' and " ) ;
				sbControl.append( name[1] + "BUMONCD='" + CBumonRec.getSonotaID() + "')" ) ;
				sbControl.append( ") " ) ;	//後続の条件との整合をとるため
			}
		}
		InpBumonSqlStr = sbControl.toString() ;
		return InpBumonSqlStr ;
	}
	//-------------------------------------------------------------------------
	public String toString() 
	{
		StringBuffer sbControl = new StringBuffer();
		int size = IDs.size() ;
		sbControl.append(getClass().getName() + " = [") ;
		for( int i=0 ; i < size ; i++){
			// The previous group's closing bracket is written before the next group opens, so
			// {a,b},{c} print as Name = [[a,b][c]].
			if( i > 0 ) sbControl.append("]") ;
			sbControl.append("[") ;
			int size2 = ((String[])(IDs.get(i))).length ;
			for( int j=0 ; j < size2 ; j++){
				if( j != 0) sbControl.append(',');
				sbControl.append( ((String[])(IDs.get(i)))[j] ) ;
			}
		}
		sbControl.append("]]") ;
		return sbControl.toString();
	}
	//-------------------------------------------------------------------------
	public boolean writeXmlContents( Writer out ) throws CAcException
	{
		// Does not call super.writeXmlContents, so only these tags are written; onReadXmlContents
		// must accept each of them.
		writeXml( out ,"SelType" ,SelType) ;
		writeXml( out ,"PatternID" ,PatternID) ;
		int size = IDs.size() ;
		for( int i=0 ; i < size ; i++)
		{
			writeXml( out ,"IDs" ,(String[])IDs.get(i)) ;
		}
		writeXml( out ,"withSonota" ,withSonota) ;
		return true ;
	}
	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder )
	{
		// Tags the parent handles take priority; false tells the caller the tag was not
		// recognised.
		if( super.onReadXmlContents( holder ) ) return true ;

		// The literal "null" maps back to a null PatternID, and each IDs tag appends one group, so
		// groups return in written order.
		if( holder.name.equals( "PatternID") ) PatternID = holder.obj.equals( "null") ? null : (String)holder.obj ;
		else if( holder.name.equals( "IDs") ) { IDs.add( holder.obj ) ; }
		else if( holder.name.equals( "withSonota") ) { withSonota = ((Boolean)holder.obj).booleanValue() ; }
		else return false ;

		return true ;
	}

	//-------------------------------------------------------------------------
	//先頭要素を除いた部門IDで in 句を作る
	public static String getBumonInkuSqlString( String ID[] ,String name )
	{
		// Null or empty input gives null.
		if( ID == null || ID.length <= 0 ){
			return null ;
		}
		else
		{
			int ary_size = ID.length ;
			StringBuffer sbControl = new StringBuffer();

			// Slot 0 is skipped, so a one-element array holds no IDs and yields name in ('''')
			// instead of an empty list.
			if( ary_size == 1 ){
				sbControl.append( name ) ;
				sbControl.append( " in ('''')" ) ;
				return sbControl.toString();
			}

			sbControl.append( name ) ;
			sbControl.append( " in (" ) ;
			boolean bflag = false ;
			for( int i=1 ; i < ary_size ; i++ ){
				if( bflag ) sbControl.append(',') ;
				bflag = true ;
				// Doubled quotes and double escaping let the fragment sit inside another
				// single-quoted SQL literal; {"x","A1","B2"} gives name in (''A1'',''B2'') .
				sbControl.append( new StringBuffer().append("''").append(CSjis.sqlTreatSinglequote(CSjis.sqlTreatSinglequote(ID[i]))).append("''").toString() ) ;
			}
			sbControl.append(") ") ;
			return sbControl.toString();
		}
	}
}
