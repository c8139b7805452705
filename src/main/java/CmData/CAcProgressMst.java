/*
 * Progress master for one company: its ID, input and check progress values, schema, branch code,
 * database number and input start date. createMst fills one from a CConnInfo, and XML output and
 * input add these fields after the base record's tags.
 */
package CmData;

import java.io.Writer;

public class CAcProgressMst extends CJalneNexRec
{
    public String CorporateID;
    public int    InpProgDt;
    public int    KnsProgDt;
    public String KigyoSchema;
    public String ShitenCD;
    public int    KigyoDBNo;
    public CDateRec InpStartDt;

    public    Object clone (){
        CAcProgressMst rec=new CAcProgressMst();
        rec.setAll(this);
        return rec;
    }
    /**
     * Copies CorporateID, InpProgDt, KnsProgDt, KigyoSchema, ShitenCD, KigyoDBNo and InpStartDt
     * plus the base fields.
     */
    public    void   setAll (CAcProgressMst rec){
        // The base fields are copied first; InpStartDt is copied as a reference, so the clone and
        // the source share one CDateRec.
        super.setAll(rec);
        CorporateID = rec.CorporateID;
        InpProgDt   = rec.InpProgDt;
        KnsProgDt   = rec.KnsProgDt;
        KigyoSchema = rec.KigyoSchema;
        ShitenCD    = rec.ShitenCD;
        KigyoDBNo   = rec.KigyoDBNo;
        InpStartDt  = rec.InpStartDt;
    }

    /**
     * Marks the record UPDATE and uses the company ID both as the record ID and as CorporateID;
     * every other field is taken straight from the connection info.
     */
    public static CAcProgressMst createMst(CConnInfo connInfo)
    {
        CAcProgressMst mst = new CAcProgressMst();
        mst.Status = UPDATE;
        mst.ID            = connInfo.KigyoID;      //ID
        mst.CorporateID   = connInfo.KigyoID;      //企業ID
        mst.InpProgDt     = connInfo.InpProgDt;
        mst.KnsProgDt     = connInfo.KnsProgDt;
        mst.InpStartDt    = connInfo.getInpStartDT();
        mst.KigyoDBNo     = connInfo.DBNo; //DBNo
        mst.KigyoSchema   = connInfo.Schema; //スキーマ名
        mst.ShitenCD      = connInfo.ShitenCD; //ShitenCD
        return mst;
    }

    //XML出力
    public boolean writeXmlContents(Writer out) throws CAcException
    {
        if (super.writeXmlContents(out) == false) {
            return false;
        }
        writeXml(out,"CorporateID",   CorporateID);
        writeXml(out,"InpProgDt",     InpProgDt);
        writeXml(out, "KnsProgDt",     KnsProgDt);
        writeXml(out,"KigyoSchema",   KigyoSchema);
        writeXml(out,"ShitenCD",      ShitenCD);
        writeXml(out,"KigyoDBNo",     KigyoDBNo);
        writeXml(out, "InpStartDt",    InpStartDt);
        return true;
    }
    public boolean onReadXmlContents(CXmlIO.CXmlHolder Holder)
    {
        if (super.onReadXmlContents(Holder) == true) {
            return true;
        }
        // The int fields arrive as Integer and are unboxed, while InpStartDt arrives already as a
        // CDateRec. Unknown tags return false so the caller can handle them.
        if (Holder.name.equals("CorporateID"))   CorporateID = (String)Holder.obj;
        else if (Holder.name.equals("InpProgDt"))     InpProgDt   = ((Integer)Holder.obj).intValue();
        else if (Holder.name.equals("KnsProgDt"))     KnsProgDt   = ((Integer)Holder.obj).intValue();
        else if (Holder.name.equals("KigyoSchema"))   KigyoSchema = (String)Holder.obj;
        else if (Holder.name.equals("ShitenCD"))      ShitenCD    = (String)Holder.obj;
        else if (Holder.name.equals("KigyoDBNo"))     KigyoDBNo   = ((Integer)Holder.obj).intValue();
        else if (Holder.name.equals("InpStartDt"))    InpStartDt  = (CDateRec)Holder.obj;
        else return false;
        return true;
    }
}
