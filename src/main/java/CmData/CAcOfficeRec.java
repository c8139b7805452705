/*
 * Office record that adds nothing to CCustomRec; XML output is the base's, and on input a tag the
 * base does not handle is reported as unhandled.
 */
package CmData;

import java.io.Writer;

public class CAcOfficeRec extends CCustomRec {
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
        return false;
    }

}
