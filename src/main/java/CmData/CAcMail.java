/*
 * Mail record with sender, recipient, timestamp, subject, body and the ID of the mail it answers.
 * getReplyMail builds an answer by moving the sender into the recipient fields, prefixing the
 * subject and quoting the body through getReplyMessage. XML output and input extend the base
 * record's tags with these fields.
 */
package CmData;

import java.io.Writer;
import java.sql.Timestamp;

public class CAcMail extends CMailRec {
    /**
     * Created once when the class loads, from a throwaway instance.
     */
    public  static final  Class MYCLASS=(new CAcMail()).getClass();
    public  String SendCompany;//送信元企業
    public  String SendPerson;//送信元企業担当者
    public  String SendPersonName;
    public  String ReceiveCompany;
    public  String ReceivePerson;
    public  Timestamp WriteDate;
    public  String Title;
    public  String Message;
    /**
     * -1 means the mail answers no other; CAcMailHeader treats any value of zero or more as a
     * reply.
     */
    public  long ReplyTo = -1;

    /////////////////////////////////////////////////////////////////////////
    //返信メッセージの作成                                                //
    /////////////////////////////////////////////////////////////////////////
    private String getReplyMessage() {
        if (Message == null) {
            return "";
        }
        StringBuffer replyMessage = new StringBuffer();
        int len = Message.length();
        int start = 0;
        boolean changedLine = true;
        for (int i = 0; i < len; ) {
            int count = 1;
            if(Message.charAt(i) == '\\' && (i+1) < len){
                if(Message.charAt(i+1) == 'n'){
                    changedLine = true;
                    i += 2;
                    continue;
                }else{
                    count = 2;
                }
            }
            // Flushes the text up to the first character of this line, including the preceding
            // break, then adds the quote marker.
            if (changedLine) {
                changedLine = false;
                replyMessage.append(Message.substring(start,i)).append("> ");
                start = i;
            }
            i += count;
        }
        replyMessage.append(Message.substring(start,len));
        return replyMessage.toString();
    }
    /////////////////////////////////////////////////////////////////////////
    //返信メールの作成
    /////////////////////////////////////////////////////////////////////////
    public CAcMail getReplyMail() {
        CAcMail mail = new CAcMail();
        mail.MailID = -1L;
        mail.State = 0;
        mail.SendCompany = null;
        mail.SendPerson = null;
        mail.SendPersonName = null;
        mail.ReceiveCompany = this.SendCompany;
        mail.ReceivePerson = this.SendPerson;
        mail.WriteDate = null;
        mail.Title = "Re:" + this.Title;
        mail.Message = this.getReplyMessage();
        mail.ReplyTo = this.MailID;
        return mail;
    }
    //////////////////////////////////////////////////////////////////////////
    //BEGIN:XMLインターフェース                                             //
    /////////////////////////////////////////////////////////////////////////
    //XML出力
    public    boolean writeXmlContents(Writer out) throws CAcException{
        if  (super.writeXmlContents(out)==false) return false;
        writeXml(out,"SendCompany",     SendCompany);            //送信元企業
        writeXml(out,"SendPerson",      SendPerson);            //送信元企業担当者
        writeXml(out,"SendPersonName",      SendPersonName);            //送信元企業担当者名
        writeXml(out,"ReceiveCompany",    ReceiveCompany);        //受信先企業
        writeXml(out,"ReceivePerson",     ReceivePerson);         //受信先担当者
        writeXml(out,"WriteDate",       WriteDate.toString());             //作成日時
        writeXml(out,"Title",       Title);                 //件名
        writeXml(out,"Message",     Message);               //内容
        writeXml(out,"ReplyTo",     ReplyTo);               //返信先メールID
        return true;
    }
    /**
     * WriteDate comes back as text and is parsed by Timestamp.valueOf; ReplyTo arrives as a Long
     * and is unboxed.
     */
    public boolean onReadXmlContents(CXmlIO.CXmlHolder Holder){
        if  (super.onReadXmlContents(Holder)==true) return true;
        if      (Holder.name.equals("SendCompany"))         SendCompany     =(String)Holder.obj;
        else if (Holder.name.equals("SendPerson"))          SendPerson      =(String)Holder.obj;
        else if (Holder.name.equals("SendPersonName"))          SendPersonName      =(String)Holder.obj;
        else if (Holder.name.equals("ReceiveCompany"))      ReceiveCompany  =(String)Holder.obj;
        else if (Holder.name.equals("ReceivePerson"))       ReceivePerson    =(String)Holder.obj;
        else if (Holder.name.equals("WriteDate"))           WriteDate      =(Timestamp.valueOf((String)Holder.obj));
        else if (Holder.name.equals("Title"))               Title           =(String)Holder.obj;
        else if (Holder.name.equals("Message"))             Message         =(String)Holder.obj;
        else if (Holder.name.equals("ReplyTo"))             ReplyTo         =(Long)Holder.obj;
        else return false;
        return true;
    }
}
