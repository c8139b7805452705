/*
 * Backs a combo box listing the month numbers of one fiscal year, read from CAcNendo.getGatsudo
 * for a range of month positions. Single-digit months are stored with a leading space.
 * setSelectedItem applies the same padding before checking membership, so a selection sticks only
 * when it matches a listed entry.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CComboModel;

import java.util.Vector;

public class CAcGatsudoComboModel extends CComboModel {

    private Vector dateVec = new Vector();
    private Object selectedItem;

    public CAcGatsudoComboModel(CAcNendo nendo) {
    	this(nendo,1,nendo.getMonthCount());
    }

    public CAcGatsudoComboModel(CAcNendo nendo,int start) {
    	this(nendo,start,nendo.getMonthCount());
    }

    public CAcGatsudoComboModel(CAcNendo nendo,int start,int end) {
        short monthCount = nendo.getMonthCount();
        // Stops at the smaller of monthCount and end: with 12 months, start 4 and end 20,
        // positions 4 to 12 are listed.
        for(int i = start; i <= monthCount && i <= end; i++){
            String strGatsudo = String.valueOf(nendo.getGatsudo(i));
            if (strGatsudo.length() == 1)
            	dateVec.add(" " + strGatsudo);
            else
	            dateVec.add(strGatsudo);
        }
    }

    public int getSize() {
        return dateVec.size();
    }

    public void setSelectedItem(Object mitem) {
        // The padding lets setSelectedItem(Integer.valueOf(4)) match the stored " 4". A value
        // absent from the list clears the selection to null instead of keeping the old one.
        if (mitem != null) mitem = mitem.toString().length() == 1 ? " " + mitem : mitem.toString();
        if(isExist(mitem)){
            selectedItem = mitem;
        }
        else{
            selectedItem = null;
        }

        fireContentsChanged(this, -1, -1);
    }

    public Object getSelectedItem() {
        return selectedItem;
    }

    public Object getElementAt(int index) {
        return dateVec.get(index);
    }

    public boolean isExist(Object mitem){
        for(int i = 0;i < dateVec.size();i++){
            if(((String)dateVec.get(i)).equals((String)mitem))
                return true;
        }
        return false;
    }
}
