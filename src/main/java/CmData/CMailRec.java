/*
 * Base mail record with an ID, -1 until one is assigned, and a state taken from the four
 * constants, stored in XML as the "MailID" and "State" elements.
 */
package CmData;

import java.io.Serializable;
import java.io.Writer;

/**
 * Title:        CMailRec<p>
 * Description:  メール基底クラス<p>
 * <p>
 */
public class CMailRec extends CXmlIO implements Serializable {
    public static final int INITIAL = 0;
    public static final int READ = 1;
    public static final int REPLIED = 2;
    public static final int DELETE = 3;
    public long MailID = -1;
    /**
     * Kept as a short; setState narrows the int, so only values inside the short range come back
     * unchanged.
     */
    protected short State = INITIAL;

    public int getState() {
        return State;
    }
    public void setState(int state) {
        State = (short)state;
    }

    public boolean writeXmlContents(Writer Writer)
    throws CAcException {
        writeXml(Writer,"MailID",MailID);
        writeXml(Writer,"State",State);
        return true;
    }
    public boolean onReadXmlContents(CXmlHolder Holder) {
        if(Holder.name.equals("MailID"))
            MailID = ((Long)Holder.obj).longValue();
        else if(Holder.name.equals("State"))
            State = ((Short)Holder.obj).shortValue();
        else
            return false;
        return true;
    }
}
