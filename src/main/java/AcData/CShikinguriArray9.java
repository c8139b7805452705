/*
 * Presents CShikinguriDatas as a grid of month columns and rows defined by CShikinguriDef9,
 * turning each (col,row) pair into a data index and a definition index. set supplies the data and
 * base month, and setMode chooses the row table. InnerState bits record both calls, and value and
 * attribute methods require both. Every flag change, including the one setValue makes, triggers a
 * recalculation through the definition's calcAfterInput.
 */
package AcData;

import CmData.CAcException;
import CmData.CCatchException;
import CmData.CDateRec;

public class CShikinguriArray9 extends CCatchException{

private int[]	DefIndexTable	= null;			
private CDateRec	BaseDate	= null;
private int		InnerState;
private static final int	IS_INIT		= 0;
private static final int	IS_SET		= 1;
private static final int	IS_SETMODE	= 2;
/**
 * Equals 3. getRowSize and getRowTitle only check that InnerState reaches 2, so setMode alone
 * satisfies them.
 */
private static final int	IS_OK		= IS_SET | IS_SETMODE;

private CShikinguriDatas	Datas	= null;
private CShikinguriDef9		Def;

public CShikinguriArray9( CShikinguriDatas dat , CShikinguriDef9 def )
{
 super();
 set( dat );
 Def = def;
}

public CShikinguriArray9( CShikinguriDef9 def )
{
 super();
 Datas = null;
 BaseDate = null;
 Def = def;
 InnerState = IS_INIT;
}

public void  set( CShikinguriDatas dat ) 
{
 Datas = dat;
 // Column 0 is the first day of the YoteiDate month, and column n is n months after it.
 BaseDate = new CDateRec( dat.YoteiDate.getYear() , dat.YoteiDate.getMonth() , 1 );
 InnerState |= IS_SET;
}

public CShikinguriDatas getWriteData(){
	return( Datas );
}

public void setMode( int shubetu , int mode ) throws CAcException
{
 try{
	DefIndexTable = Def.getDefIndexTable( shubetu , mode );
	InnerState |= IS_SETMODE;
 }catch(Exception e){
	throw catchException( e , "setMode" );
 }
}

public int getRowSize() throws CAcException
{
 if( InnerState < IS_SETMODE ){ Thread.dumpStack(); return(-1); }
 try{
	return( DefIndexTable.length );
 }catch(Exception e){
	throw catchException( e , "getRowSize" );
 }
}

public int getJitsuSize() throws CAcException
{
 if( InnerState < IS_INIT ){ Thread.dumpStack(); return(-1); }
 try{
	return( Datas.getJitsuSize() );
 }catch(Exception e){
	throw catchException( e , "getJitsuSize" );
 }
}

/**
 * Negative rows are summary rows looked up through Def.getDefIndex. Non-negative rows index
 * DefIndexTable and throw if they lie beyond its length.
 */
private int getDefIndex( int row )
{
 if( row < 0 )	return(Def.getDefIndex(row));
 return( DefIndexTable[row] );
}

/**
 * Shifts past the actual-result entries: if getJitsuDefSize returned 6, column 1 becomes data
 * index 7.
 */
private int getTsukiIndex( int col )
{
 return( col + Def.getJitsuDefSize() );
}

public String getRowTitle( int row ) throws CAcException
{
 if( InnerState < IS_SETMODE ){ Thread.dumpStack(); return(null); }
 try{
	return( Def.getRowTitle( getDefIndex(row) ) );
 }catch(Exception e){
	throw catchException( e , "getRowTitle" );
 }
}

public String getColumnTitle( int col ) throws CAcException
{
 if( InnerState < IS_INIT ){ Thread.dumpStack(); return(null); }
 try{
	CDateRec d = BaseDate.add( 0 , col , 0 );
	// Year and month are appended as plain integers, so month 4 gives "4月" without zero padding.
	return( new StringBuffer().append( d.getYear() ).append("年").append( d.getMonth() ).append("月").toString() );
 }catch(Exception e){
	throw catchException( e , "getColumnTitle" );
 }
}

public long getValue( int col , int row ) throws CAcException
{
 if( (InnerState&IS_OK) != IS_OK ){ Thread.dumpStack(); return(-1); }
 try{
	return( Datas.getValue( getTsukiIndex(col) , getDefIndex(row) ) );
 }catch(Exception e){
	throw catchException( e , "getValue" );
 }
}

public int getAttr( int col , int row ) throws CAcException
{
 if( (InnerState&IS_OK) != IS_OK ){ Thread.dumpStack(); return(-1); }
 try{
	// A negative column has no month, so its attribute is 0.
	if( col < 0 ) return( 0 );
	int defindex = getDefIndex( row );

	int result = Def.getInputType(defindex);
	// Type 0 skips the stored flag entirely.
	if( result == 0 ) return(result);

	// bit 2 marks a value entered by the user
	if( Datas.getAttr( getTsukiIndex(col) , defindex ) ) result |= 2;
	return( result );
 }catch(Exception e){
	throw catchException( e , "getAttr" );
 }
}

public void setValue( int col , int row , long val ) throws CAcException
{
 if( (InnerState&IS_OK) != IS_OK ){ Thread.dumpStack(); return; }
 try{
	int defindex = getDefIndex( row );
	int index = getTsukiIndex( col );

	// Only input type 1 accepts writes; other rows return quietly.
	if( Def.getInputType(defindex) != 1) return;

	Datas.setValue( index , defindex , val );
	// Marks the cell as entered, which also runs the recalculation in setMyAttr.
	setMyAttr( index , defindex , true );
 }catch(Exception e){
	throw catchException( e , "setValue" );
 }
}

public void setAttr( int col , int row , int attr ) throws CAcException
{
 if( (InnerState&IS_OK) != IS_OK ){ Thread.dumpStack(); return; }
 try{
	// Only bit 2 of attr becomes the stored flag.
	boolean bat = (attr & 2) != 0;
	int defindex = getDefIndex( row );
	setMyAttr( getTsukiIndex(col) ,  defindex , bat );
 }catch(Exception e){
	throw catchException( e , "setAttr" );
 }
}

/**
 * col and row here are already data and definition indexes. After storing the flag, this calls
 * calcAfterInput, which needs Def to be a CShikinYoteiDef at runtime. Otherwise the cast throws
 * ClassCastException, rethrown as CAcException.
 */
private void setMyAttr( int col , int row , boolean bat ) throws CAcException
{
 try{
	Datas.setAttr( col , row , bat );
	((CShikinYoteiDef)Def).calcAfterInput( Datas , col , row );
 }catch(Exception e){
	throw catchException( e , "setMyAttr" );
 }
}

};
