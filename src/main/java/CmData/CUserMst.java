/*
 * Extends CJalneNexRec with user account fields and carries them through copying, blank checks and
 * XML reading and writing. clone builds a new record and copies through setAll, which copies the
 * inherited fields first and then this class's public fields. writeXmlContents writes the
 * inherited content first and then one element per field, and onReadXmlContents offers each
 * element to the parent class before matching it against the same names.
 */
package CmData;

import java.io.Writer;

public class CUserMst extends CJalneNexRec
{
    public String KanrishaNo;
    public String EmailAdd;
    public String Note;
    public String Kenris;
    public String PassWord;
    public int    Type;
    /**
     * Not copied by setAll and not written to XML, so a clone starts with 0.
     */
    private int LoginStatus;

    /**
     * New records start with the value from getDefaultLoginType, which is 3.
     */
    public int LoginTypeFlg = getDefaultLoginType();
    public String SaasID;

    public void setLoginStatus(int status)
    {
        LoginStatus = status;
    }

    public static int getDefaultLoginType() {return 3;}

    public boolean isLoggingIn()
    {
        return CCmConstant.isLoggingIn(LoginStatus);
    }

    public Object clone()
    {
        CUserMst rec = new CUserMst();
        rec.setAll(this);
        return(rec);
    }

    public void doBlank()
    {
        // Type and LoginTypeFlg are left unchanged here, and isBlank does not look at them either.
        HyojiMeisho = null;
        KanrishaNo = null;
        PassWord   = null;
        Kenris     = null;
        EmailAdd   = null;
        Note       = null;
        SaasID     = null;
    }

    public boolean isBlank()
    {
        // A field counts as blank when it is null or empty after CSjis.AcTrim; any other value
        // makes the whole record non-blank.
        if (HyojiMeisho != null    && !CSjis.AcTrim(HyojiMeisho).equals(""))    return false;
        if (KanrishaNo != null    && !CSjis.AcTrim(KanrishaNo).equals(""))    return false;
        if (PassWord   != null    && !CSjis.AcTrim(PassWord  ).equals(""))    return false;
        if (Kenris     != null    && !CSjis.AcTrim(Kenris    ).equals(""))    return false;
        if (EmailAdd   != null    && !CSjis.AcTrim(EmailAdd  ).equals(""))    return false;
        if (Note       != null    && !CSjis.AcTrim(Note      ).equals(""))    return false;
        if (SaasID     != null    && !CSjis.AcTrim(SaasID    ).equals(""))    return false;

        return true;
    }

    public void setAll(CUserMst rec)
    {
        super.setAll(rec);

        KanrishaNo = rec.KanrishaNo;
        EmailAdd   = rec.EmailAdd;
        Note       = rec.Note;
        Kenris     = rec.Kenris;
        PassWord   = rec.PassWord;
        Type       = rec.Type;
        LoginTypeFlg = rec.LoginTypeFlg;
        SaasID     = rec.SaasID;
    }

    public boolean writeXmlContents(Writer pWriter) throws CAcException
    {
        // When the parent returns false, none of these fields are written; tag names match those
        // read in onReadXmlContents.
        if (!super.writeXmlContents(pWriter)) return false;
        writeXml(pWriter, "KanrishaNo", KanrishaNo);
        writeXml(pWriter, "EmailAdd"  , EmailAdd);
        writeXml(pWriter, "Note"      , Note);
        writeXml(pWriter, "Kenris"    , Kenris);
        writeXml(pWriter, "PassWord"  , PassWord);
        writeXml(pWriter, "Type"      , Type);

        writeXml(pWriter, "LoginTypeFlg", LoginTypeFlg);
        writeXml(pWriter, "SaasID"      , SaasID);

        return true;
    }

    public boolean onReadXmlContents(CXmlIO.CXmlHolder pHolder)
    {
        // Elements the parent class consumes are not examined here; a true result means the
        // element was used.
        if (super.onReadXmlContents(pHolder)) return true;

        if (pHolder.name.equals("EmailAdd"))
        {
            EmailAdd = (String)pHolder.obj;
        }
        else if (pHolder.name.equals("KanrishaNo"))
        {
            KanrishaNo = (String)pHolder.obj;
        }
        else if (pHolder.name.equals("Note"))
        {
            Note = (String)pHolder.obj;
        }
        else if (pHolder.name.equals("Kenris"))
        {
            Kenris = (String)pHolder.obj;
        }
        else if (pHolder.name.equals("PassWord"))
        {
            PassWord = (String)pHolder.obj;
        }
        else if (pHolder.name.equals("Type"))
        {
            // Numeric elements must arrive as Integer objects, or the cast throws.
            Type = ((Integer)pHolder.obj).intValue();
        }
        else if (pHolder.name.equals("LoginTypeFlg"))
        {
            LoginTypeFlg = ((Integer)pHolder.obj).intValue();
        }
        else if (pHolder.name.equals("SaasID"))
        {
            SaasID = (String)pHolder.obj;
        }
        else
        {
            // Unknown element names return false and leave the record unchanged.
            return false;
        }
        return true;
    }

}
