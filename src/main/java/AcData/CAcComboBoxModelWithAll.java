/*
 * Adapts a CRefArray for a combo box and puts an extra "全て" entry at index 0 when the array has
 * more than one element, shifting the real items down by one. The array size is read once, in the
 * constructor.
 */
package AcData;

import CmData.CComboModel;
import CmData.CRefArray;

import java.util.Vector;

import javax.swing.ComboBoxModel;

public class CAcComboBoxModelWithAll extends CComboModel implements ComboBoxModel
{
    private CRefArray Array;
    private Vector Vect;
    Object selectedItem;
    int size;

    public CAcComboBoxModelWithAll(CRefArray array)
    {
        Array = array;
        size = Array.size();
    }

    /**
        コンボの要素の数を返す
    */
    public int getSize()
    {
        if (size > 1) return size+1;
        else          return size;
    }

    /**
        選択されたオブジェクトをセットする
    */
    public void setSelectedItem(Object anItem)
    {
        selectedItem = anItem;
        fireContentsChanged(this, -1, -1);
    }

    /**
        選択されたオブジェクトを返す
    */
    public Object getSelectedItem()
    {
        return selectedItem;
    }

    /**
        指定された要素を返す
    */
    public Object getElementAt(int index)
    {
        if (size > 1) {
            // With three items, getSize gives 4 and index 2 returns array element 1.
            if (index == 0) return "全て";
            else return Array.getElementAt(index-1);
        }
        else {
            return Array.getElementAt(index);
        }
    }
}
