package CmSvr;

import CmData.CAcException;
import CmData.CAcMail;
import CmData.CLoginInfo;
import CmData.CMailRec;
import CmData.IEjbMail;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Stand-in for the server class CmSvr.CEjbMail (system mail between company and accounting
 * office), reached by PelvaVia/CEjbMailClient and extended by CmData/CEjbMailDirect. Mails are
 * held in memory by their MailID.
 */
public class CEjbMail implements IEjbMail
{
	/** メール（MailID → メール） */
	private static final LinkedHashMap Mails = new LinkedHashMap();
	private static long LastMailID = 0;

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
	}

	public void disconnect() throws CAcException
	{
	}

	public void hello() throws CAcException
	{
	}

	/** 指定時刻より後に書かれたメールの読み出しを始め、現在時刻を返す */
	public Timestamp requestMail(Timestamp dt) throws CAcException
	{
		Reading = select(dt);
		return new Timestamp(System.currentTimeMillis());
	}

	private static ArrayList select(Timestamp dt)
	{
		ArrayList list = new ArrayList();
		synchronized (Mails) {
			for (Iterator it = Mails.values().iterator(); it.hasNext();) {
				CAcMail m = (CAcMail) it.next();
				if (dt == null || m.WriteDate == null || m.WriteDate.after(dt)) {
					list.add(m);
				}
			}
		}
		return list;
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
			return rec.MailID;
		}
	}

	public void update(CAcMail rec) throws CAcException
	{
		synchronized (Mails) {
			Mails.put(new Long(rec.MailID), rec);
		}
	}

	public void delete(long id) throws CAcException
	{
		synchronized (Mails) {
			Mails.remove(new Long(id));
		}
	}

	public void updateState(long id, int state) throws CAcException
	{
		synchronized (Mails) {
			CMailRec m = (CMailRec) Mails.get(new Long(id));
			if (m != null) m.setState(state);
		}
	}

	public CMailRec get(long id) throws CAcException
	{
		synchronized (Mails) {
			return (CMailRec) Mails.get(new Long(id));
		}
	}
}
