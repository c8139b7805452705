/*
 * Lightweight list entry for a mail that keeps the displayed fields and a reference to the full
 * CAcMail. State packs the read status into its low two bits, with the MY_MAIL and REPLY_MAIL
 * flags above them; the constructor sets it once from the mail and the connected company ID.
 */
package CmData;

import java.sql.Timestamp;

public class CAcMailHeader{
    public static final short INITIAL = 0;
    public static final short READ = 1;
    public static final short REPLIED = 2;
    public static final short MY_MAIL = 0x0004;
    public static final short REPLY_MAIL = 0x0008;
    public static final short STATE_FIELD = 3;
    public long MailID = -1L;
    public short State = 0;
    public String SendPersonName;
    public Timestamp WriteDate;
    public String Title;
    public myReference Mail;
    private String ConnCorpID;
    private String SendCompanyID;
    public CAcMailHeader(CAcMail mail, String connCorpID){
        this.ConnCorpID = connCorpID;
        this.MailID = mail.MailID;
        // Example: a read mail (1) sent by the connected company and answering another gives 1 + 4
        // + 8 = 13, and getState then returns 13 & 3 = 1. The sender company must be non-null.
        this.State = (short)(mail.State + (mail.SendCompany.equals(connCorpID)?MY_MAIL:0) + (mail.ReplyTo >=0 ? REPLY_MAIL:0));
        this.SendCompanyID = mail.SendCompany;
        this.SendPersonName = mail.SendPersonName;
        this.WriteDate = mail.WriteDate;
        this.Title = mail.Title;
        this.Mail = new myReference(mail);
    }
    public int getState(){
        return this.State & STATE_FIELD;
    }
    public void setState(int newState){
        // Clears the low two bits and adds newState, so 13 with newState 2 becomes 14; newState
        // must lie in 0 to 3 or it spills into the flag bits.
        this.State = (short)((this.State & ~STATE_FIELD) + newState);
    }
    public boolean isMyMail() {
        return (this.State & MY_MAIL) != 0;
     }
    public boolean isMyTantoJimusho(String tantoJimushoID) {
        return SendCompanyID.trim().equals(tantoJimushoID.trim());
    }
    /**
     * When the held reference yields nothing, the mail is read back from its XML file under the
     * tag Mail and kept; the result is null if that also fails.
     */
    public CAcMail getMail(){
        CAcMail mail = (CAcMail)this.Mail.get();
        if(mail == null){
            mail = (CAcMail)CXmlIO.readXmlFile(CMailArray.getFileName("Mail" + this.MailID, this.ConnCorpID),"Mail");
            if(mail == null){
                return null;
            }
            this.Mail = new myReference(mail);
        }
        return mail;
    }
    public boolean isReplyMail() {
        return (this.State & REPLY_MAIL) != 0;
    }
    private static class myReference{
        private Object  Referent;
        myReference(Object referent){
            this.Referent = referent;
        }
        public Object get(){
            return Referent;
        }
    }
}
