/*
 * Presents CShikinguriDatas as a grid of month columns and ledger rows, turning each (col,row)
 * pair into a data column index and a CShikinguriDef definition index. InnerState records setup:
 * set supplies the data and base month, and setMode picks the row table. Value and attribute
 * access do nothing until both calls have run. Edits pass through setValue and setAttr into the
 * data's value and flag stores.
 */
package AcData;

import CmData.CAcException;
import CmData.CCatchException;
import CmData.CDateRec;

public class CShikinguriArray extends CCatchException{

/**
 * Maps visible row numbers to definition indexes; filled by setMode.
 */
private int[]	DefIndexTable	= null;			
private CDateRec	BaseDate	= null;
private int		InnerState;
private static final int	IS_INIT		= 0;
private static final int	IS_SET		= 1;
private static final int	IS_SETMODE	= 2;
/**
 * Equals 3, so the value and attribute methods need both set and setMode. getRowSize and
 * getRowTitle only compare against 2, which setMode alone satisfies.
 */
private static final int	IS_OK		= IS_SET | IS_SETMODE;

private CShikinguriDatas	Datas	= null;
private CShikinguriDef		Def;

public CShikinguriArray( CShikinguriDatas dat , CShikinguriDef def )
{
 super();
 set( dat );
 Def = def;
}

public CShikinguriArray( CShikinguriDef def )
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
 // Always day 1 of the YoteiDate month, so column 0 is that month and column n is n months later.
 BaseDate = new CDateRec( dat.YoteiDate.getYear() , dat.YoteiDate.getMonth() , 1 );
 InnerState |= IS_SET;
}

public CShikinguriDatas getWriteData()
{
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
 * Negative rows are fixed summary rows resolved by Def.getDefIndex. Other rows index
 * DefIndexTable, so a row past its end throws ArrayIndexOutOfBoundsException.
 */
private int getDefIndex( int row )
{
 if( row < 0 )	return(Def.getDefIndex(row));
 return( DefIndexTable[row] );
}

/**
 * Month data sits after the actual-result entries: if getJitsuDefSize returned 6, column 2 would
 * map to data index 8.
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

public String getColumnTitle( int col , boolean hankaku ) throws CAcException
{
 if( InnerState < IS_INIT ){ Thread.dumpStack(); return(null); }
 try{
	CDateRec d = BaseDate.add( 0 , col , 0 );
	if( hankaku ) return( d.format("YYYY年MM月") );
	return( d.format("ＨＨYY年MM月") );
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
	// Negative columns have no month and report attribute 0.
	if( col < 0 ) return( 0 );
	int defindex = getDefIndex( row );

	int result = Def.getInputType(defindex);
	// Input type 0 is returned without reading the stored flag.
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

	// Rows whose input type is not 1 ignore the write silently, with no exception.
	if( Def.getInputType(defindex) != 1) return;

	Datas.setValue( index , defindex , val );
	// Writing a value also sets its flag, so getAttr then adds bit 2.
	setMyAttr( index , defindex , true );
 }catch(Exception e){
	throw catchException( e , "setValue" );
 }
}

public void setAttr( int col , int row , int attr ) throws CAcException
{
 if( (InnerState&IS_OK) != IS_OK ){ Thread.dumpStack(); return; }
 try{
	// Only bit 2 of attr matters; other bits are ignored.
	boolean bat = (attr & 2) != 0;
	int defindex = getDefIndex( row );
	setMyAttr( getTsukiIndex(col) ,  defindex , bat );
 }catch(Exception e){
	throw catchException( e , "setAttr" );
 }
}

private void setMyAttr( int col , int row , boolean bat ) throws CAcException
{
 try{
	Datas.setAttr( col , row , bat );
 }catch(Exception e){
	throw catchException( e , "setMyAttr" );
 }
}

};
