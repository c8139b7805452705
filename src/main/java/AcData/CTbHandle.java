/*
 * Serializable wrapper around one long table index, set from an int or left at zero.
 */
package AcData;

import java.io.Serializable;

public class CTbHandle implements Serializable{
    public static final Class MYCLASS = new CTbHandle().getClass();
    public long dbTblIdx;
    public CTbHandle(){
        super();
    }
    public CTbHandle(int i){
        dbTblIdx = i;
    }
}
