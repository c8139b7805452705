/*
 * Supplies a combo box list of up to three months: the one before, the current one and the one
 * after the month of a default CDateRec. NenGetsu holds {year, month} pairs, and NengetsuName
 * holds their "year年month月" labels at the same positions.
 */
package AcData;

import CmData.CComboModel;
import CmData.CDateRec;

/**************************************

	出納予定表


**************************************/

public class CShikinguriComboModel extends CComboModel{

	public	Object[]	NenGetsu;
	public	String[]	NengetsuName;

	private	Object		selectedItem;

public CShikinguriComboModel()
{
	setNengetsu();
}

private void setNengetsu(){

	CDateRec DAppDate = new CDateRec();

	CDateRec ymd[] = new CDateRec[3];
	ymd[1] = new CDateRec( DAppDate.getYear() , DAppDate.getMonth() , 1 );
	ymd[0] = ymd[1].add(0,-1,0);
	ymd[2] = ymd[1].add(0, 1,0);

	// drop leading months whose previous month has no fiscal year
	int i;
	// The loop stops at the first month whose previous month has a fiscal year, and later months
	// are kept unchecked. If only ymd[0] fails, i ends at 1 and two months remain; if all fail,
	// the list is empty.
	for( i=0 ; i<3 ; i++ ){
		if( isTaisho( ymd[i].add(0,-1,0) ) ) break;
		ymd[i] = null;
	}

	NenGetsu     = new Object[3-i];
	NengetsuName = new String[3-i];
	int zu = 0;
	for( i=0 ; i<3 ; i++ ){
		if( ymd[i] == null ) continue;
		NenGetsu[zu] = new int[2];
		((int[])NenGetsu[zu])[0] = ymd[i].getYear();
		((int[])NenGetsu[zu])[1] = ymd[i].getMonth();
		NengetsuName[zu] = new String(new StringBuffer().
				append( ((int[])NenGetsu[zu])[0] ).append("年").
				append( ((int[])NenGetsu[zu])[1] ).append("月").toString());
		zu++;
	}
}

private boolean isTaisho( CDateRec ym)
{
	return(	CAppInfo.getAppInfo().AcNendoInfo.getAcNendo( ym )!=null);
}

public int getSize()
{
	return(NengetsuName.length);
}

/**
 * Notifies listeners with the index range -1 to -1, which names no particular element.
 */
public void setSelectedItem( Object val )
{
	selectedItem = val;
	fireContentsChanged(this,-1,-1);
}

public Object getSelectedItem(){
	return(selectedItem);
}

/**
 * Returns the label, not the NenGetsu pair.
 */
public Object getElementAt(int index){
	return(NengetsuName[index]);
}

};
