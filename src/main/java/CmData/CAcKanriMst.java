/*
 * Management master record keyed by user and company IDs, which also holds a service type, a
 * person in charge and a record type. Copies go through setAll, sorting compares UserID and then
 * KigyoID, and XML reads and writes let the base class handle its own tags first.
 */
package CmData;

import java.io.Writer;

public class CAcKanriMst extends CJalneNexRec implements Comparable{
    public String UserID;
    public String KigyoID;
    public short  ServiceType;
    public String TantoID;
    /**
     * Holds one of the KMType_ constants, 0 for normal or 1 for company.
     */
    public short      KMType;
    public static final byte KMType_NORMAL=0;
    public static final byte KMType_KIGYO =1;

    public    Object clone (){
        CAcKanriMst rec=new CAcKanriMst();
        rec.setAll(this);
        return rec;
    }
    public void setAll (CAcKanriMst rec){
        super.setAll(rec);
        this.UserID     = rec.UserID;
        this.KigyoID    = rec.KigyoID;
        this.ServiceType= rec.ServiceType;
        this.TantoID    = rec.TantoID;
        this.KMType     = rec.KMType;
    }
    public    CRefRec createRefRec(){
        return null;
    }
    /**
     * A null argument yields -1, so this record orders first; otherwise both records need non-null
     * UserID and KigyoID, and KigyoID decides only when the UserIDs are equal.
     */
    public int compareTo(Object obj){
        int ret=-1;
        if(obj == null){
            return ret;
        }
        ret = UserID.compareTo(((CAcKanriMst)obj).UserID);
        if(ret == 0){
            return KigyoID.compareTo(((CAcKanriMst)obj).KigyoID);
        }else{
            return ret;
        }
    }
    /**
     * Blank only when the base record is blank and both UserID and KigyoID are null or trim to
     * empty; ServiceType, TantoID and KMType are not consulted.
     */
    public    boolean isBlank(){
        if(super.isBlank() == false) return false;
        if(UserID == null || CSjis.AcTrim(UserID).equals("")){
            if(KigyoID == null || CSjis.AcTrim(KigyoID).equals("")){
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }
    //XML出力
    public    boolean writeXmlContents(Writer out) throws CAcException{
        if  (super.writeXmlContents(out)==false) return false;
        writeXml(out,"UserID",    UserID);
        writeXml(out,"KigyoID",   KigyoID);
        writeXml(out,"ServiceType",ServiceType);
        writeXml(out,"TantoID",   TantoID);
        writeXml(out,"KMType",    KMType);
        return true;
    }
    /**
     * Returns true once a tag is consumed, either by the base or here; ServiceType and KMType
     * arrive as Short and are unboxed into the short fields.
     */
    public boolean onReadXmlContents(CXmlIO.CXmlHolder Holder){
        if  (super.onReadXmlContents(Holder)==true) return true;

        if      (Holder.name.equals("UserID"))     UserID     =(String)Holder.obj;
        else if (Holder.name.equals("KigyoID"))    KigyoID    =(String)Holder.obj;
        else if (Holder.name.equals("ServiceType"))ServiceType=(Short )Holder.obj;
        else if (Holder.name.equals("TantoID"))    TantoID    =(String)Holder.obj;
        else if (Holder.name.equals("KMType"))     KMType     =(Short )Holder.obj;
        else return false;
        return true;
    }
}
