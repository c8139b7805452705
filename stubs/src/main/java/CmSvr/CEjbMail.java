package CmSvr;

import CmData.CAcException;
import CmData.CAcMail;
import CmData.CLoginInfo;
import CmData.CMailRec;
import CmData.IEjbMail;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Stand-in for the server class CmSvr.CEjbMail (system mail between company and accounting
 * office), reached by PelvaVia/CEjbMailClient and extended by CmData/CEjbMailDirect. Mails are
 * held in memory by their MailID, each in the mailbox of the company connected (ConnCorpID) when
 * it was written. Each write, change of state and deletion is dated, and a reading passes on the
 * mails changed after the time asked for; a deleted mail stays with state DELETE so that readers
 * drop it too.
 */
public class CEjbMail implements IEjbMail
{
	/** メール（MailID → メール） */
	private static final LinkedHashMap Mails = new LinkedHashMap();
	private static long LastMailID = 0;
	/** メールの企業（MailID → ConnCorpID） */
	private static final HashMap Mailbox = new HashMap();
	/** メールの最終変更日時（MailID → Timestamp） */
	private static final HashMap Changed = new HashMap();

	/** 接続中の企業 */
	private String ConnCorpID;

	/** 読み出し中のメール */
	private ArrayList Reading = new ArrayList();

	public void ejbInit(Object ctx)
	{
	}

	public void ejbTerm(Object ctx)
	{
	}

	public void connect(CLoginInfo info) throws CAcException
	{
		ConnCorpID = info.ConnCorpID;
	}

	public void disconnect() throws CAcException
	{
	}

	public void hello() throws CAcException
	{
	}

	/** 指定時刻より後に書かれた・変わったメールの読み出しを始め、現在時刻を返す */
	public Timestamp requestMail(Timestamp dt) throws CAcException
	{
		Reading = select(dt);
		return new Timestamp(System.currentTimeMillis());
	}

	private ArrayList select(Timestamp dt)
	{
		ArrayList list = new ArrayList();
		synchronized (Mails) {
			for (Iterator it = Mails.values().iterator(); it.hasNext();) {
				CAcMail m = (CAcMail) it.next();
				Long id = new Long(m.MailID);
				if (!String.valueOf(Mailbox.get(id)).equals(String.valueOf(ConnCorpID))) continue;
				if (dt == null || ((Timestamp) Changed.get(id)).after(dt)) {
					list.add(m);
				}
			}
		}
		return list;
	}

	/** 変更日時を今にする */
	private static void changed(long id)
	{
		Changed.put(new Long(id), new Timestamp(System.currentTimeMillis()));
	}

	public CMailRec readMail() throws CAcException
	{
		return Reading.isEmpty() ? null : (CMailRec) Reading.remove(0);
	}

	public CMailRec[] readMails() throws CAcException
	{
		if (Reading.isEmpty()) return null;
		CMailRec[] recs = (CMailRec[]) Reading.toArray(new CMailRec[Reading.size()]);
		Reading.clear();
		return recs;
	}

	public CMailRec[] readAllMailsSvl(Timestamp dt) throws CAcException
	{
		ArrayList list = select(dt);
		return (CMailRec[]) list.toArray(new CMailRec[list.size()]);
	}

	public void closeMail() throws CAcException
	{
		Reading.clear();
	}

	public long add(CAcMail rec) throws CAcException
	{
		synchronized (Mails) {
			rec.MailID = ++LastMailID;
			if (rec.WriteDate == null) rec.WriteDate = new Timestamp(System.currentTimeMillis());
			Mails.put(new Long(rec.MailID), rec);
			Mailbox.put(new Long(rec.MailID), ConnCorpID);
			changed(rec.MailID);
			return rec.MailID;
		}
	}

	public void update(CAcMail rec) throws CAcException
	{
		synchronized (Mails) {
			Mails.put(new Long(rec.MailID), rec);
			changed(rec.MailID);
		}
	}

	public void delete(long id) throws CAcException
	{
		synchronized (Mails) {
			CMailRec m = (CMailRec) Mails.get(new Long(id));
			if (m != null) {
				m.setState(CMailRec.DELETE);
				changed(id);
			}
		}
	}

	public void updateState(long id, int state) throws CAcException
	{
		synchronized (Mails) {
			CMailRec m = (CMailRec) Mails.get(new Long(id));
			if (m != null && m.getState() != CMailRec.DELETE) {
				m.setState(state);
				changed(id);
			}
		}
	}

	public CMailRec get(long id) throws CAcException
	{
		synchronized (Mails) {
			return (CMailRec) Mails.get(new Long(id));
		}
	}
}
