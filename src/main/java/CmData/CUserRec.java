/*
 * User record extending CRefRec with e-mail, note and Kenris fields, copied by clone through
 * setAll and written and read as XML after the parent's own content.
 */
package CmData;

import java.io.Writer;

/**
 * ユーザーレコード
 */
public class CUserRec extends CRefRec
{
    public String EmailAdd;
    public String Note;
    public String Kenris;

    public String getMyID()
    {
        // Uses the inherited ID field as this record's identifier.
        return ID;
    }

    public Object clone()
    {
        CUserRec rec = new CUserRec();
        rec.setAll(this);
        return(rec);
    }

    public void setAll(CUserRec rec)
    {
        super.setAll(rec);

        EmailAdd   = rec.EmailAdd;
        Note       = rec.Note;
        Kenris     = rec.Kenris;
    }

    public boolean writeXmlContents(Writer pWriter) throws CAcException
    {
        // These fields are written only after the parent content succeeds, with tag names matching
        // those read below.
        if (!super.writeXmlContents(pWriter)) return false;

        writeXml(pWriter, "EmailAdd"  , EmailAdd);
        writeXml(pWriter, "Note"      , Note);
        writeXml(pWriter, "Kenris"    , Kenris);
        return true;
    }

    public boolean onReadXmlContents(CXmlIO.CXmlHolder pHolder)
    {
        // The parent class gets each element first; only elements it does not consume are matched
        // here, and unknown names return false.
        if (super.onReadXmlContents(pHolder)) return true;

        if (pHolder.name.equals("EmailAdd"))
        {
            EmailAdd = (String)pHolder.obj;
        }
        else if (pHolder.name.equals("Note"))
        {
            Note = (String)pHolder.obj;
        }
        else if (pHolder.name.equals("Kenris"))
        {
            Kenris = (String)pHolder.obj;
        }
        else
        {
            return false;
        }
        return true;
    }
}
