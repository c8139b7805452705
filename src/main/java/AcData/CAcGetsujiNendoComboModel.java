/*
 * Backs a combo box of fiscal periods (CAcNendo), combining periods held by CAcNendoInfo with past
 * periods built on the fly from the first NendoArray entry. Each past period gets a KiNo one
 * lower, a range ending at the start date of the next newer period, and a label such as "1期前".
 * Each is inserted at index 0, so the oldest ends up first. setSelectedItem stores any object
 * without validation.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CComboModel;
import CmData.CDateRange;
import CmData.CDateRec;

import java.util.Vector;

public class CAcGetsujiNendoComboModel extends CComboModel {

    private Vector Lines;
    Object selectedItem;

    public CAcGetsujiNendoComboModel() {
        // Inserting at index 0 leaves the order [3期前, 2期前, 1期前, current]; with a current KiNo of
        // 10, the KiNo values read 7, 8, 9, 10.
        CAcNendo nendo0 = (CAcNendo) CAcNendoInfo.getAcNendoInfo().NendoArray.get(0); //当期
        Lines = new Vector();
        Lines.add(nendo0);
        // 過去3期分を先頭に追加
        short kikan = nendo0.KiNo;
        CAcNendo lastNendo = nendo0;
        CAcNendo[] nendo = new CAcNendo[3];
        for(int ki=0; ki<3; ki++){
            kikan--;
            CDateRec ki1Matsu = lastNendo.Period.getStart();
            // Each range starts at the date add(-1,0,0) gives on the newer period's start, and
            // ends on that start date itself.
            CDateRec kishu = ki1Matsu.add(-1,0,0);
            nendo[ki] = nendo0.getKakoNendo( kikan, new CDateRange(kishu,ki1Matsu) );
            nendo[ki].HyojiNendo = (ki+1) + "期前";
            Lines.add(0,nendo[ki]);
            lastNendo = nendo[ki];
        }
    }
    
    public CAcGetsujiNendoComboModel(int preYearNum, int linesNum) {
        CAcNendoInfo nendoInfo = CAcNendoInfo.getAcNendoInfo();
        CAcNendo currentNendo = (CAcNendo) nendoInfo.NendoArray.get(0); //当期
        Lines = new Vector();
        int nendoInfoSize = nendoInfo.NendoArray.size();
        int currentLinesNum = linesNum;
        // Clamps to what exists: with two stored periods and linesNum 5, only two are copied.
        if(nendoInfoSize-linesNum < 0)
            currentLinesNum = nendoInfoSize;
        // linesNum年度分のみ追加
        for(int i=0; i<currentLinesNum; i++) {
            Lines.add(nendoInfo.NendoArray.get(i));
        }
        
        // 過去preYearNum期分を先頭に追加
        short kikan = currentNendo.KiNo;
        CAcNendo lastNendo = currentNendo;
        CAcNendo[] nendo = new CAcNendo[preYearNum];
        // The past periods are chained from currentNendo only, never from the extra entries copied
        // above, and are placed ahead of all of them.
        for(int ki=0; ki<preYearNum; ki++){
            kikan--;
            CDateRec ki1Matsu = lastNendo.Period.getStart();
            CDateRec kishu = ki1Matsu.add(-1,0,0);
            nendo[ki] = currentNendo.getKakoNendo( kikan, new CDateRange(kishu,ki1Matsu) );
            nendo[ki].HyojiNendo = (ki+1) + "期前";
            Lines.add(0, nendo[ki]);
            lastNendo = nendo[ki];
        }
    }

    public int getSize() {
        return Lines.size();
    }

    public void setSelectedItem(Object mitem) {
        selectedItem = mitem;
        fireContentsChanged(this, -1, -1);
    }

    public Object getSelectedItem() {
        return selectedItem;
    }

    public Object getElementAt(int index) {
        return Lines.get(index);
    }

    /**********************************************************************
     * 指定した期の位置を返す（見つからなければ0）
     *
     * @param kiNo 期数
     * @return 位置
     *********************************************************************/
    public int getIndexOf(int kiNo) {
        // Also returns 0 when no period matches, which is indistinguishable from a match at
        // position 0.
        for(int i = 0;i < getSize();i++){
            if(((CAcNendo)getElementAt(i)).KiNo == kiNo)
                return i;
        }
        return 0;

    }
}
