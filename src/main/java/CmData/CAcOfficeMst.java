/*
 * Office master record that adds database number and connection count fields to CCustomMst;
 * cloning copies through setAll, and XML output writes only what the base class writes.
 */
package CmData;

import java.io.Writer;

public class CAcOfficeMst extends CCustomMst{
    public short KigDBNo1;
    public short KigDBNo2;
    public short AllConnSu;
    public short AllConnSuKoeki;
    public short AllConnSuKicho;

    public    Object clone (){
        CAcOfficeMst rec = new CAcOfficeMst();
        rec.setAll(this);
        return rec;
    }
    public void setAll(CAcOfficeMst rec) {
        super.setAll(rec);
    }
    //XML出力
    public boolean writeXmlContents(Writer out)  throws CAcException{
        if (super.writeXmlContents(out) == false) {
            return false;
        }
        return true;
    }
    public boolean onReadXmlContents(CXmlIO.CXmlHolder Holder) {
        if (super.onReadXmlContents(Holder) == true) {
            return true;
        }
        return true;
    }
}
