/*
 * Subclass of CPShikinguriHyoFrm that stamps print type 790 and answers false from needCSV.
 */
package LandeTro;

import AcData.CPrintInfo;

import CmData.CAcInstanceException;

public class CPShikinguriHyo9Frm extends CPShikinguriHyoFrm {

    public CPShikinguriHyo9Frm() throws CAcInstanceException {

    }

    protected void setPrintInfo(CPrintInfo printInfo) {
        printInfo.setType(790);
    }

    protected boolean needCSV() {
        return false;
    }

}
