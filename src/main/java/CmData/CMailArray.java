/*
 * Keeps a date-ordered list of mail headers for the logged-in company, mirrors each mail as a
 * "Mail<ID>.xml" file in a per-company mail folder, and syncs them with a remote mail service
 * reached through IEjbMail. getArray builds one shared instance: it reads the saved last-refresh
 * time, connects, reloads the cached mail files, then refresh pulls the changes since that time
 * and sort orders the list and groups reply chains. write, delete and updateState send a change to
 * the service first and only then update the local file and list. A CHelloTimer clears HelloTimer
 * when it fires, which is what lets hello send a keep-alive again; release disconnects and saves
 * the refresh time.
 */
package CmData;

import GarsaNor.CEjbCreater;

import java.io.File;
import java.io.FilenameFilter;
import java.io.Writer;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Title:        CMailArray<p>
 * Description:  メールデータリストクラス<p>
 * <p>
 */
public class CMailArray extends CXmlIO implements IArray {

    /**
     * Holds CAcMailHeader entries; sort sets slots to null while it works and then swaps in a
     * newly built vector.
     */
    private Vector Mails;
    /**
     * Starts as the global login info; the private constructor replaces it with the one passed to
     * getArray, and it decides the folder used for mail files.
     */
    private CLoginInfo LoginInfo = CLoginInfo.getLoginInfo();
    private IEjbMail EjbMail = null;
    private int CurIndex = -1;
    /**
     * Passed to CHelloTimer.start each time the timer is restarted; it stays -1 only for instances
     * built with the no-argument constructor.
     */
    private long IntervalTime = -1;//タイムアウト確認間隔
    /**
     * Null means nothing has been fetched yet; release saves it in CMailArray.xml and getArray
     * reloads it, so the next refresh asks only for changes after it.
     */
    private Timestamp LastRefreshTime;
    private CMailRec[] recs;
    private int cntDetail;
    private CHelloTimer HelloTimer = null;//タイムアウト確認スレッド
    private IHasEjbLogin HasEjbLogin = null;

    /**
     * The instance getArray hands out; release sets it back to null so the next getArray rebuilds
     * it from the files on disk.
     */
    private static CMailArray MailArray = null;

    /**
     * Leaves Mails, EjbMail and the timer unset; getArray uses an instance read from
     * CMailArray.xml only for its LastRefreshTime.
     */
    public CMailArray () throws CAcException {
    }

    public CMailArray(IHasEjbLogin hasEjbLogin,IInformation helloInterval) throws CAcException {
        IntervalTime=helloInterval.getIntervalTime();
        HasEjbLogin=hasEjbLogin;
        LastRefreshTime = null;
        Mails = new Vector();
        CurIndex = 0;
        // Only creates the service object; the connection is opened separately by initialize.
        prepareEJB();
        startHelloTimer();
    }
    private CMailArray (CLoginInfo loginInfo,IHasEjbLogin hasEjbLogin,IInformation helloInterval) throws CAcException {
        this(hasEjbLogin,helloInterval);
        LoginInfo = loginInfo;
    }

    private void prepareEJB() throws CAcException {
        // Uses the DBNo of the global login info rather than the LoginInfo field.
        EjbMail = (IEjbMail)CEjbCreater.create(0, CLoginInfo.getLoginInfo().DBNo);
    }
    private void startHelloTimer(){
        try{
            CHelloTimer timer=HelloTimer;
            // A timer that is still running is cancelled and joined before the new one is created,
            // so two timers started here are not left running together; any exception, including
            // an interrupted join, is dropped.
            if(timer!=null
            &&timer.isAlive()){
                timer.cancel();
                timer.join();//schedule中のスレッドの終了を待つ。
                HelloTimer=null;
            }
            HelloTimer = new CHelloTimer();
            HelloTimer.start(IntervalTime);
        }catch(Exception ex){
        }
    }
    /**
     * Sends a keep-alive only once the timer has fired and cleared HelloTimer and a connection
     * exists; otherwise it does nothing and still returns true. Sending restarts the timer, so
     * calls before the next firing are no-ops. False comes back only when one of the hello calls
     * throws.
     */
    public  boolean hello(){
        try{
            if(HelloTimer==null
            &&EjbMail!=null){
                EjbMail.hello();
                HasEjbLogin.hello();//接続監視対象をhelloする。
                startHelloTimer();
            }
            return true;
        }catch(Exception ex){
        }
        return false;
    }
    public static CMailArray getArray(CLoginInfo loginInfo,IHasEjbLogin hasEjbLogin,IInformation helloInterval) throws CAcException {
        try {
            // First call only: the saved state supplies the refresh time, the new instance
            // connects, and every cached mail file is turned back into a header before anything is
            // fetched.
            if (MailArray == null) {
                CMailArray thisMailArray=(CMailArray)CXmlIO.readXmlFile(getFileName("CMailArray",loginInfo),"MailArray");
                MailArray = new CMailArray(loginInfo,hasEjbLogin,helloInterval);
                MailArray.initialize();
                // A null read means there is no saved state, so LastRefreshTime stays null and
                // refresh is called with null.
                if(thisMailArray!=null){//２回目以降
                    MailArray.LastRefreshTime = thisMailArray.LastRefreshTime;
                }
                // Lists only names accepted by AcFilenameFilter in the folder from
                // getFileName(loginInfo).
                String[] names = new File(getFileName(loginInfo)).list(new AcFilenameFilter());
                for ( String name : names) {
                    CAcMail mail = (CAcMail)CXmlIO.readXmlFile(getFileName(name.toString(), loginInfo),"Mail");
                    if(mail != null)
                        MailArray.Mails.add(new CAcMailHeader(mail,loginInfo.CorporateID));
                }
            }
            // EjbMail is null after terminate or a failed initialize, so a later getArray
            // reconnects the existing instance instead of rebuilding it.
            if (MailArray.EjbMail == null) {
                MailArray.prepareEJB();
                MailArray.initialize();
            }
            // Every call, not just the first, refreshes from the service and re-sorts before
            // returning.
            MailArray.refresh();
            MailArray.sort();
        }
        catch (Exception e) {
            throw MailArray.catchException(e, "getArray");
        }
        return MailArray;
    }

    /**
     * Bubble sort by WriteDate, oldest first; mails with equal dates keep their order because only
     * a strictly later date causes a swap.
     */
    private void sort() {
        int SIZE = Mails.size();
        for (int i = SIZE - 1;i >= 0;i--) {
            for (int j = 0;j < i;j++) {
                CAcMailHeader header1 = (CAcMailHeader)Mails.get(j);
                CAcMailHeader header2 = (CAcMailHeader)Mails.get(j + 1);
                if (header1.WriteDate.compareTo(header2.WriteDate)>0) {
                    Mails.set(j + 1, header1);
                    Mails.set(j, header2);
                }
            }
        }

        // Rebuilds the list so each REPLIED mail is followed by its reply chain: from position i
        // it scans forward for a mail whose ReplyTo is the current MailID, appends it, nulls its
        // old slot so it is not added again, and follows the chain only while that reply is itself
        // REPLIED. Example: A (REPLIED) at 0, C at 1 and B replying to A at 2 give A, B, C.
        Vector v = new Vector();
        for (int i = 0;i < SIZE;i++) {
            if (Mails.get(i) != null) {
                CAcMailHeader header = (CAcMailHeader)Mails.get(i);
                v.add(header);
                long mailID = header.MailID;
                if (header.getState() == CMailRec.REPLIED) {
                    for (int j = i+1;j < SIZE;j++) {
                        CAcMailHeader header2 = (CAcMailHeader)Mails.get(j);
                        if (header2 != null) {
                            if (mailID == getMail(j).ReplyTo) {
                                v.add(header2);
                                Mails.set(j, null);
                                if (header2.getState() != CMailRec.REPLIED) {
                                    break;
                                }
                                mailID = header2.MailID;
                            }
                        }
                    }
                }
            }
        }
        Mails = v;
    }

    /**
     * Applies every record the service returns for changes since LastRefreshTime, then takes the
     * new reference time from requestMail, closes the fetch, and restarts the keep-alive timer so
     * hello stays idle until it fires again.
     */
    public void refresh() throws CAcException {
        try {
            recs = EjbMail.readAllMailsSvl(LastRefreshTime);
            for (int i = 0;i < recs.length;i++) {
                afterReceive(recs[i]);
            }
            LastRefreshTime = EjbMail.requestMail(LastRefreshTime);
            EjbMail.closeMail();
            startHelloTimer();
        }
        catch (Exception e) {
            throw catchException(e, "refresh");
        }
    }
    /**
     * A DELETE record removes both the cached file and the list entry. Any other record is cast to
     * a full CAcMail, replaces the header in place if the ID is already listed or is appended
     * otherwise, and overwrites its file; appended entries stay at the end until sort runs.
     */
    private void afterReceive(CMailRec rec) throws CAcException {
        int i = indexOf(rec.MailID);
        if(rec.State == CMailRec.DELETE){
            File file = new File(getFileName("Mail" + rec.MailID, LoginInfo));
            if(file.exists()){
                file.delete();
            }
            if(i > -1)
                Mails.remove(i);
        } else {
            CAcMail mail = (CAcMail)rec;
            if(i == -1)
                Mails.add(new CAcMailHeader(mail,LoginInfo.CorporateID));
            else
                Mails.set(i, new CAcMailHeader(mail,LoginInfo.CorporateID));
            rec.writeXmlFile(getFileName("Mail" + mail.MailID, LoginInfo),"Mail");
        }
    }
    /**
     * Disconnects first, then saves only LastRefreshTime; a failed save is ignored and the shared
     * instance is dropped either way.
     */
    public  void release() {
        terminate();
        try {
            writeXmlFile(getFileName("CMailArray", LoginInfo), "MailArray");
        }
        catch (Exception ex) {
        }
        MailArray = null;
    }
    public int size() {
        return Mails.size();
    }
    public CAcMailHeader getMailHeader(int index) {
        return (CAcMailHeader)Mails.get(index);
    }
    public CAcMail getMail(int index) {
        return getMailHeader(index).getMail();
    }
    /**
     * Linear search by ID; returns null when no header matches.
     */
    public CAcMail getMail(long ID) {
        int SIZE = Mails.size();
        for (int i = 0;i < SIZE;i++) {
            if (((CAcMailHeader)Mails.get(i)).MailID == ID) {
                return getMailHeader(i).getMail();
            }
        }
        return null;
    }
    private int indexOf(long ID) {
        int SIZE = Mails.size();
        for (int i = 0;i < SIZE;i++) {
            if (((CAcMailHeader)Mails.get(i)).MailID == ID) {
                return i;
            }
        }
        return -1;
    }
    /**
     * MailID -1 marks a new mail: the service assigns the ID, a reply is inserted right after the
     * mail it answers and any other mail goes to the end. Otherwise the service is updated and the
     * header is replaced at its current index. Example: replying to the mail at index 4 inserts at
     * 5; if the original is not listed, indexOf gives -1 and the reply goes to index 0.
     */
    public int write(CAcMail mail) throws CAcException {
        int index;
        if (mail.MailID == -1) {
            try {
                mail.MailID = EjbMail.add(mail);
                if (mail.ReplyTo < 0) {
                    index = Mails.size();
                }
                else {
                    index = indexOf(mail.ReplyTo) + 1;
                }
                CAcMailHeader header = new CAcMailHeader(mail,LoginInfo.CorporateID);
                mail.writeXmlFile(getFileName("Mail" + mail.MailID, LoginInfo), "Mail");
                Mails.add(index, header);
            }
            catch (Exception e) {
                throw catchException(e, "write(add)");
            }
        }
        else {
            try {
                EjbMail.update(mail);
                mail.writeXmlFile(getFileName("Mail" + mail.MailID, LoginInfo), "Mail");
                CAcMailHeader header = new CAcMailHeader(mail,LoginInfo.CorporateID);
                index = indexOf(mail.MailID);
                Mails.set(index, header);
            }
            catch (Exception e) {
                throw catchException(e, "write(update)");
            }
        }
        return index;
    }
    /**
     * The service delete runs first; the file and the list entry are removed only if it succeeds.
     */
    public boolean delete(long ID) throws CAcException {
        try {
            EjbMail.delete(ID);
            File file = new File(getFileName("Mail" + ID, LoginInfo));
            if (file.exists()) {
                file.delete();
            }
            Mails.remove(indexOf(ID));
        }
        catch (Exception e) {
            throw catchException(e, "delete");
        }
        return true;
    }
    public boolean updateState(CAcMail mail) throws CAcException {
        try {
            // Takes the state already set on the mail, sends it to the service, and copies it to
            // the list header so the list shows it without re-reading the file.
            int state = mail.getState();
            EjbMail.updateState(mail.MailID, state);
            mail.setState(state);
            // 一覧のヘッダにも新しい状態を持たせる
            int index = indexOf(mail.MailID);
            if (index > -1)
                getMailHeader(index).setState(state);
            mail.writeXmlFile(getFileName("Mail" + mail.MailID, LoginInfo), "Mail");
        }
        catch (Exception e) {
            throw catchException(e, "updateState");
        }
        return true;
    }
    /**
     * On failure EjbMail is cleared so that the next getArray creates and connects a new one.
     */
    public boolean initialize() throws CAcException {
        try {
            EjbMail.connect(LoginInfo);
        }
        catch (Exception e) {
            EjbMail = null;
            throw catchException(e, "initialize");
        }
        return true;
    }
    /**
     * EjbMail is null afterwards even if disconnect fails; the error is passed to catchException
     * but not rethrown.
     */
    public void terminate() {
        try {
            EjbMail.disconnect();
        }
        catch (Exception e) {
            catchException(e, "terminate");
        }
        finally {
            EjbMail = null;
        }
    }
    /**
     * Builds the company's local folder path, creates it and its "mail" subfolder if missing, and
     * returns the subfolder path; mkdir creates only one directory level each time. The other
     * overloads pass a company ID as name.
     */
    public static String getFileName(String name) {
        String folder = CCmConstant.getLocalFolder(name,CLoginInfo.getLoginInfo().getServiceType());
        String command = CCmConstant.getUserDirForKigyoFolder(folder,null,name,
                CLoginInfo.getLoginInfo().getServiceType(),
                CLoginInfo.getLoginInfo());
        File dirFile = new File(command);
        if (!dirFile.exists())
            dirFile.mkdir();
        File f = new File(command + File.separator + "mail" );
        if (!f.exists())
            f.mkdir();
        return command + File.separator + "mail" ;
    }
    public static String getFileName(CLoginInfo loginInfo) {
        return getFileName(loginInfo.ConnCorpID);
    }
    /**
     * Appends ".xml" unless the name already ends with it, so "Mail12" and "Mail12.xml" give the
     * same path.
     */
    public static String getFileName(String name, String corpID) {
        if (name.endsWith(".xml"))
            return  getFileName(corpID) + File.separator + name;
        else
            return getFileName(corpID) + File.separator + name + ".xml";
    }
    public static String getFileName(String name, CLoginInfo loginInfo) {
        return getFileName(name, loginInfo.ConnCorpID);
    }
    /**
     * Only LastRefreshTime is saved; the list is rebuilt from the separate mail files.
     */
    public boolean writeXmlContents(Writer Writer) throws CAcException {
        if (LastRefreshTime != null)
            writeXml(Writer, "LastRefreshTime", LastRefreshTime);
        return true;
    }
    public boolean onReadXmlContents(CXmlHolder Holder) {
        if (Holder.name.equals("LastRefreshTime")) {
            LastRefreshTime = (Timestamp)Holder.obj;
        }
        else {
            return false;
        }
        return true;
    }

    /**
     * Picks out the cached mail files; CMailArray.xml does not match because it starts with "C".
     */
    public static class AcFilenameFilter implements FilenameFilter {
        public boolean accept(File dir,String filename) {
            return filename.startsWith("Mail") && filename.endsWith(".xml");
        }
    }
    /**
     * Title:        CHelloTimer<p>
     * Description:  タイムアウトチェックタイマー<p>
     */
    private class CHelloTimer extends CAbsTimer {
        /**
         * When onTimer runs it only clears HelloTimer, which lets the next hello send a
         * keep-alive.
         */
        protected void onTimer(){
            if(HelloTimer != null){
                HelloTimer = null;
            }
        }
    }
}
