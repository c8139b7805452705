/*
 * Keeps an ordered list of CDenpyoRec records, each wrapped in a DenpyoHolder, and moves them to
 * and from a remote table object that the constructor connects on a background thread;
 * initializeDenpyo must return before anything that uses EjbTrgTable. read(CSelInfo,...) pulls
 * pages from a server cursor, and while a ReadThread is alive, checkReceiving rejects every method
 * that calls it. A cursor, CurIndex, drives navigation (getDenpyo, getFusenDenpyo) and the
 * single-record writes (updateDenpyo, addDenpyo, deleteDenpyo), each of which restarts a hello
 * timer. A batch mode instead marks entries through update(int), add and remove, keeps pre-edit
 * copies and removed records, then writes them all in update() or rolls them back in restore().
 * Static helpers save, date, read and delete one XML file of unsaved records per operator and
 * program ID.
 */
package AcData;

import AcData.MstRec.CAcNendo;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CMstRec;
import AcData.MstRec.COrgDenMst;
import AcData.MstRec.CTekiyoMst;

import CalsaNix.CEjbAcCreater;

import PrineMex.CPrineMexFrm;

import CmData.CAbsTimer;
import CmData.CAcException;
import CmData.CAcRec;
import CmData.CAcVector;
import CmData.CCmConstant;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CXmlIO;
import CmData.IHasEjbLogin;
import CmData.IThreadListener;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
*
* This class represents a list of denpyo(s).
*
* Following are the functions, this class provides:
*
* read(long)
* read(CSelInfo, boolean, int)
*
* In this class, receive and store denpyo(s).
*
*/

public class CDenpyoArray extends CAcMotherArray implements IDenpyoArray {
	/**
	 * Holder list; valid indexes run from Denpyos.getMinIndex() up to but not including
	 * getMaxIndex(), and every loop here uses those bounds rather than 0 and size().
	 */
	protected CAcVector Denpyos;
	/**
	 * Set by the init thread started in the constructor; null until that thread finishes, null
	 * again after a failed connect, and null after terminateDenpyo.
	 */
	protected  IEjbTrgTable EjbTrgTable = null;
	/**
	 * Cursor into Denpyos; -1 after a fresh read and equal to maxIndex when positioned on the
	 * blank slot (moveType 5).
	 */
	protected  int CurIndex = -1;
	/**
	 * Taken from the login info and passed to every new hello timer.
	 */
	private long IntervalTime = -1;
	private Thread ReadThread = null;
	/**
	 * Set by stopReceiving; the read thread checks it only between pages, and read(CSelInfo,...)
	 * resets it to false.
	 */
	private boolean flgStop = false;
	private int meisaiSu;
	/**
	 * Number of records accepted by addTempVec since the last read; returned by read and passed to
	 * the listener.
	 */
	protected int cntReceived = 0;
	/**
	 * Server cursor opened by requestRec, paged by readRecs and closed by the read thread.
	 */
	private CTbHandle handle = null;
	/**
	 * Current page of records, shared by the synchronous part of read(CSelInfo,...) and the read
	 * thread, which resumes at cntDetail.
	 */
	private CDenpyoRec[] denpyorecs = null;
	/**
	 * Staging list; addTempVec inserts at position 0, so it holds a page in reverse arrival order
	 * before being handed to Denpyos.addAllTop.
	 */
	protected Vector tempVec = new Vector();
	/**
	 * Position in denpyorecs where the read thread resumes; reset to 0 whenever a new page is
	 * fetched.
	 */
	private int cntDetail;
	
	/**
	 * Cache filled by getOrigins and patched by tellChangeOrgMsts.
	 */
	private COrgDenMst OrgMsts[];
	/**
	 * Year record last chosen by setNendo; its three flags are copied into DenNoByMonth, IsZeikomi
	 * and ZeiMarume.
	 */
	private CAcNendo Nendo = null;
	private short ZeiMarume;
	private boolean DenNoByMonth, IsZeikomi;
	/**
	 * Frame-level login that hello() pings together with EjbTrgTable.
	 */
	private IHasEjbLogin HasEjbLogin = null;
	/**
	 * Non-null from the last server call until CHelloTimer.onTimer clears it; hello() sends a ping
	 * only while it is null.
	 */
	private CHelloTimer HelloTimer = null;

	/**
	 * The init thread clears this itself as its last step; initializeDenpyo polls it.
	 */
	private Thread InitThread = null;
	/**
	 * Exception from the connect, rethrown by initializeDenpyo.
	 */
	private CAcException InitEx = null;
	/**
	 * Returned as "not found" by the index searches; it fails every range check against min and
	 * max index.
	 */
	protected final int MinValue = Integer.MIN_VALUE;
	
	/**
	 * Arguments of the last search read, stored as given.
	 */
	private CSelInfo RSelInfo;
	private int RMeisaisu;
	/**
	 * When true, addTempVec keeps only records passing isTanshiki and wraps them in
	 * CDenpyoRecTanshiki, and update() calls setupDenpyo before writing.
	 */
	private boolean IsTanshiki = false;
	private int PgID;
	/**
	 * Single listener; tellRead and tellClosed call it directly, so it must be set before a read
	 * thread runs.
	 */
	private IThreadListener listener = null;
	/**
	 * Records dropped by remove(int); update() sends them as DELETE and restore() reinserts them.
	 */
	private Vector DeletedDenpyos = new Vector();
	/**
	 * Maps DenpyoCD (as a Long) to a clone taken before the first batch edit; later edits of the
	 * same record keep that first clone.
	 */
	private HashMap ModifiedDenpyos = new HashMap();
	/**
	 * Starts the connect on a separate thread and returns at once, so callers must call
	 * initializeDenpyo before using the table; the hello timer starts right away.
	 */
	public CDenpyoArray(int PgID) throws CAcException{
		super();
		this.PgID = PgID;
		IntervalTime = CLoginInfo.getLoginInfo().getIntervalTime();
		HasEjbLogin = CPrineMexFrm.getPrineMex();
		Denpyos = new CAcVector();
		CurIndex = -1;
		InitEx = null;
		InitThread = new Thread() {
			public void run() {
				try {
					// On failure the table is nulled and the exception kept; InitThread is cleared
					// last, so initializeDenpyo stops waiting only once InitEx and EjbTrgTable
					// hold their final values.
					CDenpyoArray.this.EjbTrgTable = (IEjbTrgTable)CEjbAcCreater.create(54,
							CLoginInfo.getLoginInfo().DBNo, CDenpyoArray.this.PgID);
					CDenpyoArray.this.EjbTrgTable.connect(CLoginInfo.getLoginInfo());
				} catch (CAcException ex) {
					CDenpyoArray.this.InitEx = ex;
					CDenpyoArray.this.EjbTrgTable = null;
				}
				CDenpyoArray.this.InitThread = null;
			}
		};
		InitThread.start();
		startHelloTimer();
	}
	/**
	 * Affects only records staged by addTempVec after the call.
	 */
	public void setIsTanshiki(boolean val) {
		IsTanshiki = val;
	}
	/**
	 * ハローするタイマを開始する
	*/
	protected void startHelloTimer() {
		// A running timer is cancelled and joined before a fresh one starts, so each call restarts
		// the full interval; any exception here is ignored.
		try {
			if (HelloTimer != null && HelloTimer.isAlive()) {
				HelloTimer.cancel();
				HelloTimer.join();
				HelloTimer = null;
			}
			HelloTimer = new CHelloTimer();
			HelloTimer.start(IntervalTime);
		} catch (Exception e) {}
	}
	/**
	 * DD側にハローしにいく．
	 * 前回ハローして、イベントが発生していなければＤＤ側にハローしにいく．
	 * @return boolean ハロー成功ならtrue
	 */
	public boolean hello() {
		// Skips the ping and still returns true while the timer runs or the table is not
		// connected; returns false only when a ping throws.
		try {
			if (HelloTimer == null && EjbTrgTable != null) {
				EjbTrgTable.hello();
				HasEjbLogin.hello();
				startHelloTimer();
			}
		} catch (Exception ex) {
			return false;
		}
		return true;
	}

	/**
	* Search one denpyo(that's key value is denpyoCD).
	* If not found, return false.
	*
	* @param denCD key value of denpyo.
	* @param forUpdate flag of lock.
	* @return boolean if denpyo found, then true.
	*
	*/

	public boolean read(long denCD, boolean forUpdate) throws CAcException {
		// Stops any read thread first, then clears the cache and all batch tracking, so afterwards
		// the array holds at most this one record.
		if (isReceiving()) {
			stopReceiving();
		}
		
		DeletedDenpyos.removeAllElements();
		ModifiedDenpyos.clear();
		Denpyos.clear();
		tempVec.clear();
		CurIndex = -1;
		
		try{
			// A null result leaves the array empty and returns false. In Tanshiki mode, a record
			// failing isTanshiki is dropped by addTempVec and the method still returns true with
			// an empty array.
			CDenpyoRec rec = (CDenpyoRec)EjbTrgTable.readRec(
					10, new CDenpyoKey(denCD), forUpdate);
			if(rec == null){
				return false;
			}
			rec.afterReceive(false);
			rec.setup();
			addTempVec(rec);
			Denpyos.addAllTop(tempVec);
			return true;
		}catch(Exception ex){
			throw catchException(ex, "read(denpyoCD)");
		}

	}

	/**
	* Selects denpyo(s), design found data.
	*
	* @param selInfo design data.
	* @param forUpdate flag of lock.
	* @param meisaisu count of meisai.
	* @return int,Objects Count.
	*
	*
	*/
	public int read(CSelInfo selInfo, boolean forUpdate, int meisaisu)
		throws CAcException {
		// Clearing the deleted and modified tracking discards any pending batch edits.
		RSelInfo = selInfo;
		RMeisaisu = meisaisu;
		if (isReceiving()) {
			stopReceiving();
		}
		
		DeletedDenpyos.removeAllElements();
		ModifiedDenpyos.clear();
		
		// The thread repeats the page loop below from cntDetail, calls tellRead after each record,
		// then closes the cursor and reports to tellClosed (null on success). It ends by clearing
		// ReadThread and restarting the hello timer.
		ReadThread = new Thread() {
			public void run() {
				try {
					tempVec.clear();
					boolean isRead = false;
					if (denpyorecs != null)
						isRead = true;
					while (isRead && !flgStop) {
						int size = denpyorecs.length;
						for (int i = cntDetail; i < size; i++) {
							// A null slot marks the end of data, so no further page is requested.
							if (denpyorecs[i] == null) {
								isRead = false;
								break;
							}
							if (denpyorecs[i] != null) {
								denpyorecs[i].afterReceive(false);
								denpyorecs[i].setup();
								addTempVec(denpyorecs[i]);
								tellRead(cntReceived);
							}
						}
						Denpyos.addAllTop(tempVec);
						tempVec.clear();
						// The next page is fetched only when the current one had no null slot; a
						// null array means the cursor is exhausted.
						if (isRead) {
							denpyorecs =
								(CDenpyoRec[]) EjbTrgTable.readRecs(handle);
							if (denpyorecs == null) {
								isRead = false;
							} else {
								isRead = true;
							}
							cntDetail = 0;
						}
					}
					// Reached both when the data ends and when flgStop cut the loop short, so the
					// cursor is always closed here unless an exception occurred.
					EjbTrgTable.closeRec(handle);
					tellClosed(null);
				} catch (Exception ex) {
					tellClosed(catchException(ex, "thread"));
				}
				ReadThread = null;
				startHelloTimer();
			}
		};

		// State is reset after the thread object is built but before it can start.
		meisaiSu = meisaisu;
		Denpyos.clear();
		tempVec.clear();
		CurIndex = -1;
		flgStop = false;

		boolean isRead = false;
		try {
			// requestCount only presizes Denpyos; zero or a negative count falls back to the
			// default capacity.
			handle = EjbTrgTable.requestRec(10,
				selInfo,
				forUpdate);
			int count = EjbTrgTable.requestCount(handle);
			if (count > 0) {
				Denpyos = new CAcVector(count);
			} else {
				Denpyos = new CAcVector();
			}
			cntReceived = 0;
			// Pages are processed until a null page or a null slot; each is staged in tempVec and
			// merged with addAllTop. Example: a full page of 3 records and then [r4, null] add 3
			// records, then r4, and stop without another readRecs call.
			denpyorecs = (CDenpyoRec[]) EjbTrgTable.readRecs(handle);
			if (denpyorecs != null)
				isRead = true;
			while (isRead) {
				int size = denpyorecs.length;
				for (cntDetail = 0; cntDetail < size; cntDetail++) {
					if (denpyorecs[cntDetail] == null) {
						isRead = false;
						break;
					}
					if (denpyorecs[cntDetail] != null) {
						denpyorecs[cntDetail].afterReceive(false);
						denpyorecs[cntDetail].setup();
						addTempVec(denpyorecs[cntDetail]);
					}
				}
				Denpyos.addAllTop(tempVec);
				tempVec.clear();
				if (isRead) {
					denpyorecs = (CDenpyoRec[]) EjbTrgTable.readRecs(handle);
					if (denpyorecs == null) {
						isRead = false;
					} else {
						isRead = true;
					}
					cntDetail = 0;
				}
			}
		} catch (Exception ex) {
			throw catchException(ex, "read");
		}

		// The thread starts only if the loop above ended with isRead still true; otherwise it is
		// dropped.
		if (isRead) {
			// 読み取り未完了 すなわち スレッドあり
			ReadThread.setPriority(Thread.MAX_PRIORITY - 5);
			ReadThread.start();
		} else {
			// 読み取り完了
			ReadThread = null;
		}
		startHelloTimer();
		// Counts records kept by addTempVec, which in Tanshiki mode can be fewer than those
		// received.
		return cntReceived;
	}
	/**
	 * Filters and wraps in Tanshiki mode, then stages the record; only kept records raise
	 * cntReceived.
	 */
	protected void addTempVec(CDenpyoRec rec) {
		if (IsTanshiki && !isTanshiki(rec))
			return;
		if (IsTanshiki)
			rec = new CDenpyoRecTanshiki(rec);
		tempVec.add(0, new DenpyoHolder(rec));
		cntReceived++;
	}

	/**
	* Designates terget denpyo.
	*
	* @param index,position in vector of table of contents.
	* @return int,position in vector of AC_AREA.
	*
	*/

	public int setCurrentIndex(int index) {
		// No range check; later calls test CurIndex against min and max index.
		CurIndex = index;
		return CurIndex;
	}

	/**
	* Writes or deletes 付箋.
	*
	* @param CFusenRec 付箋Rec.
	* @param mode 0 書込み, 1 削除.
	*
	*
	*/
	public synchronized void writeFusen(CFusenRec fusen, int mode)
		throws CAcException {
			// Silently does nothing when the cursor is outside the list or the current record is
			// NEW.
			int minIndex = getMinIndex();
			int maxIndex = getMaxIndex();
		try {
			if (CurIndex < minIndex || CurIndex >= maxIndex)
				return;
			CDenpyoRec denpyo = ((DenpyoHolder)Denpyos.get(CurIndex)).Denpyo;
			if (denpyo.getStatus() == CAcRec.NEW)
				return;
			
			// Mode 0 stamps the fusen with the current DenpyoCD and Type 1 and stores the ID
			// returned; any other mode deletes. The in-memory line with the matching GyoNo then
			// gets the fusen or null; if no line matches, only the server changes.
			if (mode == 0) {
				fusen.DenpyoCD = denpyo.DenpyoCD;
				fusen.Type = 1;
				fusen.FusenID = EjbTrgTable.writeFusen(fusen);
			} else {
				EjbTrgTable.deleteFusen(fusen);
			}
			
			int size = denpyo.Meisai.size();
			for (int i = 0; i < size; i++) {
				CDenpyoLine line = (CDenpyoLine)denpyo.Meisai.get(i);
				if (line.GyoNo == fusen.DenpyoGyoNo) {
					line.Fusen = (mode == 0) ? fusen : null;
					break;
				}
			}
		} catch (Exception ex) {
			throw catchException(ex, "writeFusen");
		}
	}
	/**
	 * Identity mapping from a caller index to an internal index; getPosition goes through it.
	 */
	protected int getMyIndex(int index) {
		return index;
	}
	/**
	 * Identity mapping back to caller indexes, used by getCurrentIndex and indexOf.
	 */
	protected int getApIndex(int index) {
		return index;
	}
	/**
	 * Calls the listener without a null check.
	 */
	private void tellRead(int readCount) {
		listener.onRead(readCount);
	}
	private void tellClosed(CAcException ex) {
		listener.onClosed(ex);
	}
	
	/**
	 * Reads one record by key straight from the server without touching Denpyos or CurIndex;
	 * refused while receiving, and returns a clone prepared by afterReceive and setup.
	 */
	public CDenpyoRec getDenpyo(long denpyoCD, boolean forUpdate)
		throws CAcException {
		checkReceiving();
		CDenpyoRec rec = null;
		try{
			rec = (CDenpyoRec)EjbTrgTable.readRec(
					10, new CDenpyoKey(denpyoCD), forUpdate);
			rec = (CDenpyoRec)rec.clone();
			rec.afterReceive(false);
			rec.setup();
		}catch(Exception ex){
			throw catchException(ex, "getDenpyo(key)");
		}
		startHelloTimer();
		return rec;
	}
	
	/**
	* Moves to the target denpyo and returns a copy of it.
	*
	* @param moveType 0 current, 1 next, 2 previous, 3 first, 4 last, 5 blank.
	* @param forUpdate flag of lock.
	* @return CDenpyoRec, or null if the target is out of range.
	*
	*/
	public synchronized CDenpyoRec getDenpyo(int moveType, boolean forUpdate)
		throws CAcException {
		// Unknown moveType values act like 0. Case 5 moves the cursor past the last entry and
		// returns a new blank record with no range check. Out of range returns null and leaves
		// CurIndex unchanged: with minIndex 0, maxIndex 3 and CurIndex 2, moveType 1 gives 3,
		// which is not below 3, so the result is null and CurIndex stays 2.
		int tmpIndex = -1;
		int minIndex = getMinIndex();//AC-area
		int maxIndex = getMaxIndex();
		tmpIndex = CurIndex;
		switch (moveType) {
			case 0 :
				tmpIndex = CurIndex;
				break;
			case 1 :
				tmpIndex = CurIndex + 1;
				break;
			case 2 :
				tmpIndex = CurIndex - 1;
				break;
			case 3 :
				tmpIndex = minIndex;
				break;
			case 4 :
				tmpIndex = maxIndex - 1;
				break;
			case 5:
				CurIndex = maxIndex;
				return new CDenpyoRec();
		}
		if (tmpIndex < minIndex || tmpIndex >= maxIndex)
			return null;
		CurIndex = tmpIndex;
		try {
			return getRec(forUpdate);
		} catch (Exception ex) {
			throw catchException(ex, "getDenpyo");
		}

	}
	/**
	 * With forUpdate on a READ_ONLY entry, re-reads the record with a lock and replaces the cached
	 * entry; otherwise the cache is used. The result is a clone, so caller edits reach the list
	 * only through the write methods.
	 */
	protected CDenpyoRec getRec(boolean forUpdate) throws CAcException {
		CDenpyoRec rec = null;
		if (forUpdate) {
			try {
				rec = ((DenpyoHolder)Denpyos.get(CurIndex)).Denpyo;
				if (rec.getStatus() == CAcRec.READ_ONLY){
					checkReceiving();
					rec = (CDenpyoRec)EjbTrgTable.readRec(
							10, new CDenpyoKey(rec.DenpyoCD), forUpdate);
					if(rec != null){
						rec.afterReceive(false);
						rec.setup();
						mySet(CurIndex, rec);
					}
				}
				startHelloTimer();
			} catch (Exception ex) {
				throw catchException(ex, "getRec");
			}
		}
		rec = ((DenpyoHolder)Denpyos.get(CurIndex)).Denpyo;
		rec = (CDenpyoRec)rec.clone();
		return rec;

	}

	/**
	 * Same index arithmetic as getDenpyo without moving; moveType 5 falls through to the current
	 * index, so it reports whether the cursor is inside the list.
	 */
	public synchronized boolean canMoveDenpyo(int moveType) {
		int tmpIndex = -1;
		int minIndex = getMinIndex();
		int maxIndex = getMaxIndex();

		tmpIndex = CurIndex;
		switch (moveType) {
			case 0 :
				tmpIndex = CurIndex;
				break;
			case 1 :
				tmpIndex = CurIndex + 1;
				break;
			case 2 :
				tmpIndex = CurIndex - 1;
				break;
			case 3 :
				tmpIndex = minIndex;
				break;
			case 4 :
				tmpIndex = maxIndex - 1;
		}
		if (tmpIndex < minIndex || tmpIndex >= maxIndex)
			return false;
		return true;
	}

	/**
	 * Forward linear scan; MinValue when none is found, which callers' range checks reject.
	 */
	private synchronized int searchNextFusen(int nextIndex) {
		int myIndex = MinValue;
		int maxIndex = getMaxIndex();
		for (int i = nextIndex; i < maxIndex; i++) {
			CDenpyoRec rec = ((DenpyoHolder)Denpyos.get(i)).Denpyo;
			if (rec.hasFusen()) {
				myIndex = i;
				break;
			}
		}
		return myIndex;
	}
	/**
	 * Backward scan; a start below minIndex returns MinValue at once.
	 */
	private synchronized int searchPreviousFusen(int previousIndex) {
		int myIndex = MinValue;
		int minIndex = getMinIndex();
		for (int i = previousIndex; i >= minIndex; i--) {
			CDenpyoRec rec = ((DenpyoHolder)Denpyos.get(i)).Denpyo;
			if (rec.hasFusen()) {
				myIndex = i;
				break;
			}
		}
		return myIndex;
	}

	/**
	 * Like getDenpyo, but moves 1 to 4 jump to entries whose hasFusen is true: with CurIndex 1 and
	 * a fusen only at 4, moveType 1 lands on 4 and moveType 2 returns null.
	 */
	public synchronized CDenpyoRec getFusenDenpyo(int moveType, boolean forUpdate)
		throws CAcException {
		int tmpIndex = -1;
		int minIndex = getMinIndex();
		int maxIndex = getMaxIndex();
		tmpIndex = CurIndex;
		switch (moveType) {
			case 0 :
				tmpIndex = CurIndex;
				break;
			case 1 :
				tmpIndex = searchNextFusen(CurIndex + 1);
				break;
			case 2 :
				tmpIndex = searchPreviousFusen(CurIndex - 1);
				break;
			case 3 :
				tmpIndex = searchNextFusen(minIndex);
				break;
			case 4 :
				tmpIndex = searchPreviousFusen(maxIndex - 1);
				break;
			case 5:
				CurIndex = maxIndex;
				return new CDenpyoRec();
		}
		if (tmpIndex < minIndex || tmpIndex >= maxIndex)
			return null;
		CurIndex = tmpIndex;
		try {
			return getRec(forUpdate);
		} catch (Exception ex) {
			throw catchException(ex, "getFusenDenpyo");
		}

	}
	/**
	 * Mirrors getFusenDenpyo's target search without moving the cursor.
	 */
	public synchronized boolean canMoveFusenDenpyo(int moveType) {
		int tmpIndex = -1;
		int minIndex = getMinIndex();
		int maxIndex = getMaxIndex();

		tmpIndex = CurIndex;
		switch (moveType) {
			case 0 :
				tmpIndex = CurIndex;
				break;
			case 1 :
				tmpIndex = searchNextFusen(CurIndex + 1);
				break;
			case 2 :
				tmpIndex = searchPreviousFusen(CurIndex - 1);
				break;
			case 3 :
				tmpIndex = searchNextFusen(minIndex);
				break;
			case 4 :
				tmpIndex = searchPreviousFusen(maxIndex - 1);
		}
		if (tmpIndex < minIndex || tmpIndex >= maxIndex)
			return false;
		return true;
	}

	/**
	 * Marking the entry READ_ONLY makes the next getRec with forUpdate re-read and lock it again.
	 */
	public void unlockDenpyo() throws CAcException{
		try{
			checkReceiving();
			CDenpyoRec denpyo = ((DenpyoHolder)Denpyos.get(CurIndex)).Denpyo;

			EjbTrgTable.clearLock(new CDenpyoKey(denpyo.DenpyoCD));
			denpyo.Status = CAcRec.READ_ONLY;
			mySet(CurIndex, denpyo);
		}catch(Exception ex){
			throw catchException(ex, "unlockDenpyo");
		}
		startHelloTimer();
	}
	/**
	 * Empty hook, called by updateDenpyo and update() with the holder's stored date.
	 */
	private void beforeUpdate(CDenpyoRec rec, CDateRec date) {
	}
	/**
	 * Writes at CurIndex; the new holder re-copies DenDate into its Date.
	 */
	protected void mySet(int index, CDenpyoRec rec) {
		Denpyos.set(CurIndex, new DenpyoHolder(rec));
	}
	public boolean updateDenpyo(CDenpyoRec rec)
		throws CAcException{
		return updateDenpyo(rec, null);
	}
	/**
	 * Removes the holder at index.
	 */
	protected void myRemove(int index, long denpyoCD){
		Denpyos.remove(index);
	}
	/**
	 * Drops the current entry without contacting the server.
	 */
	public void execAfterDelete(long denCD)
		throws CAcException{
		myRemove(CurIndex, denCD);
	}
	/**
	 * A READ_ONLY record is only reported to standard output, not refused. On failure the earlier
	 * status is restored and afterReceive(false) runs again before the error is thrown.
	 */
	public void deleteDenpyo() throws CAcException{
		checkReceiving();
		CDenpyoRec denpyo = ((DenpyoHolder)Denpyos.get(CurIndex)).Denpyo;
		
		if(denpyo.getStatus() == CAcRec.READ_ONLY){
			System.out.println("from CDenpyoArray.deleteDenpyo >> delete status >>> READ_ONLY");
		}
		
		short sts = denpyo.Status;
		denpyo.Status = CAcRec.DELETE;
		denpyo.beforeSend();
		try{
			EjbTrgTable.writeRec(denpyo);
			myRemove(CurIndex, denpyo.DenpyoCD);
		}catch(Exception ex){
			denpyo.Status = sts;
			denpyo.afterReceive(false);
			throw catchException(ex, "deleteDenpyo");
		}
		startHelloTimer();

	}
	/**
	 * The caller's record becomes READ_ONLY, and a clone is stored, so later changes to the
	 * caller's object do not reach the list.
	 */
	public void execAfterUpdate(CDenpyoRec rec) throws CAcException{
		try{
			rec.Status = CAcRec.READ_ONLY;
			rec.afterReceive(false);
			rec = (CDenpyoRec)rec.clone();
			mySet(CurIndex, rec);
		}catch(Exception ex){
			throw catchException(ex, "execAfterUpdate");
		}
	}
	public synchronized void addDenpyo(CDenpyoRec denpyo) throws CAcException{
		addDenpyo(denpyo, null);
	}
	/**
	 * The caller's object is changed in place: it takes the server's DenNo and status OLD, and a
	 * clone replaces the current entry. On failure its earlier status is restored. An origin
	 * master, when given, is sent with the record.
	 */
	public boolean updateDenpyo(CDenpyoRec denpyo, COrgDenMst mst)
		throws CAcException{
		checkReceiving();
		if(denpyo.getStatus() == CAcRec.READ_ONLY){
			System.out.println("from CDenpyoArray.updateDenpyo >> update status >>> READ_ONLY");
		}
		beforeUpdate(denpyo, ((DenpyoHolder)Denpyos.get(CurIndex)).Date);
		short sts = denpyo.Status;
		denpyo.Status = CAcRec.UPDATE;

		try{
			denpyo.beforeSend();
			CLoggingDenpyo.writeLog(PgID, denpyo,
					CLoginInfo.getLoginInfo(), CAppInfo.getAppInfo());
			CDenpyoKey key = null;
			if(mst == null){
				key = EjbTrgTable.writeRec(denpyo);
			}else{
				key = EjbTrgTable.writeRec(denpyo, mst);
			}
			denpyo.DenNo = key.DenNo;
			denpyo.Status = CAcRec.OLD;
			denpyo.afterReceive(true);

			CDenpyoRec rec = (CDenpyoRec)denpyo.clone();
			mySet(CurIndex, rec);

		}catch(Exception ex){
			denpyo.Status = sts;
			denpyo.afterReceive(false);
			throw catchException(ex, "updateDenpyo");
		}
		startHelloTimer();
		return true;
	}
	/**
	 * If the server returns no key, the record keeps status NEW but a clone is still appended. The
	 * cursor moves to the appended entry, which goes at the end whatever its date.
	 */
	public synchronized void addDenpyo(CDenpyoRec denpyo, COrgDenMst mst)
		throws CAcException{
		checkReceiving();
		denpyo.Status = CAcRec.NEW;
		try{
			denpyo.beforeSend();
			CLoggingDenpyo.writeLog(PgID, denpyo,
					CLoginInfo.getLoginInfo(), CAppInfo.getAppInfo());
			CDenpyoKey key = null;
			if(mst == null){
				key = EjbTrgTable.writeRec(denpyo);
			}else{
				key = EjbTrgTable.writeRec(denpyo, mst);
			}
			if(key != null){
				denpyo.DenNo = key.DenNo;
				denpyo.DenpyoCD = key.DenpyoCD;
				denpyo.Status = CAcRec.READ_ONLY;
				denpyo.afterReceive(true);
			}
			CDenpyoRec rec = (CDenpyoRec)denpyo.clone();
			Denpyos.add(new DenpyoHolder(rec));
			CurIndex = getMaxIndex()-1;

		}catch(Exception ex){
			denpyo.afterReceive(false);
			throw catchException(ex, "addDenpyo");
		}
		startHelloTimer();
	}
	/**
	 * 元伝票データを追加（更新）する。
	 * @param mst COrgDenMst 
	 * @exception CAcException
	 */
	public synchronized void addOrigin(COrgDenMst mst) throws CAcException {
		// Passes the master to the server only; the OrgMsts cache is not changed.
		checkReceiving();
		try {
			EjbTrgTable.addOrigin(mst);
		} catch (Exception ex) {
			throw catchException(ex, "addOrigin");
		}
		startHelloTimer();
	}

	/**
	 * 元伝票の配列を返す
	 * @return COrgDenMst[]
	 */
	public COrgDenMst[] getOrigins(CDateRec date) throws CAcException {
		// Replaces the cache and sets up each master with the year record for date; a null result
		// from the server is returned as null.
		checkReceiving();
		try {
			OrgMsts = EjbTrgTable.getOrigins(date);
			if (OrgMsts != null) {
				for (int i = 0; i < OrgMsts.length; i++)
					OrgMsts[i].setup(
					CAcNendoInfo.getAcNendoInfo().getAcNendo(date));
			}
		} catch (Exception ex) {
			throw catchException(ex, "getOrigins");
		}
		return OrgMsts;
	}

	/**
	 * 摘要を追加する
	 * @param mst
	 * @exception CAcException
	 */
	public void addTekiyo(CTekiyoMst mst) throws CAcException {
		// The server assigns the ID, then a ref record is appended to the shared table (or to a
		// new one if none exists) and pushed back through CRefTables.updateTekiyo. The hello timer
		// is not restarted here.
		checkReceiving();
		CRefArray tekiyos = null;
		try {
			tekiyos = CRefTables.getTekiyo();
			if (tekiyos == null)
				tekiyos = new CRefArray();
			mst.ID = EjbTrgTable.addTekiyo(mst);
			addArray(mst, tekiyos);
			tellRefTables(tekiyos);
		} catch (Exception ex) {
			throw catchException(ex, "addTekiyo");
		}
	}
	/**
	 * YukoKikan is filled from getYukoKikan before sending; returns the new ref record after the
	 * shared table is updated.
	 */
	public CBzTorihikisakiRec addBzTorihikisaki(CBzTorihikisakiMst mst) throws CAcException {
		checkReceiving();
		CRefArray bzTorihikisakis = null;
		
		try {
			bzTorihikisakis = CRefTables.getBZTorihikisaki();
			if (bzTorihikisakis == null)
				bzTorihikisakis = new CRefArray();
			mst.YukoKikan = mst.getYukoKikan();
			mst.ID = EjbTrgTable.addBzTorihikisaki(mst);
			CBzTorihikisakiRec rec = addArrayBzTorihikisaki(mst, bzTorihikisakis);
			tellRefTablesBzTorihikisaki(bzTorihikisakis);
			return rec;
		} catch (Exception ex) {
			throw catchException(ex, "addBzTorihikisaki");
		}
	}
	/**
	 * The cast requires the master to create a CBzTorihikisakiRec.
	 */
	private CBzTorihikisakiRec addArrayBzTorihikisaki(CMstRec rec, CRefArray refs) {
		CRefRec trec = rec.createRefRec();
		refs.add(trec);
		return (CBzTorihikisakiRec)trec;
	}
	private void tellRefTablesBzTorihikisaki(CRefArray bzTorihikisakis) {
		CRefTables.updateBzTorihikisaki(bzTorihikisakis);
	}
	/**
	 * The cast requires the master to create a CTekiyoRec.
	 */
	private CTekiyoRec addArray(CMstRec rec, CRefArray refs) {
		CRefRec trec = rec.createRefRec();
		refs.add(trec);
		return (CTekiyoRec) trec;
	}

	private void tellRefTables(CRefArray tekiyos) {
		CRefTables.updateTekiyo(tekiyos);
	}

	/**
	 * 補助科目を追加する
	 * @param gKey グループID
	 * @param mst CHojoKamokuMst
	 * @return CHojoKamokuRec
	 * @exception CAcException
	 */
	public CHojokamokuRec addHojokamoku(String gKey, CHojokamokuMst mst) 
		throws CAcException {
		// Fills YukoKikan, lets the server assign the ID under group gKey, then adds the ref
		// record to that group's shared table.
		checkReceiving();
		try {
			mst.YukoKikan = mst.getYukoKikan();
			mst.ID = EjbTrgTable.addHojokamoku(gKey, mst);
			return (CHojokamokuRec)updateRefTables(gKey, mst);
		} catch (Exception ex) {
			throw catchException(ex, "addHojokamoku");
		}
	}
	/**
	 * Fetches the group's raw array (second argument false), or a new one if none exists, appends
	 * the ref record and stores the array back.
	 */
	private CRefRec updateRefTables(String gKey, CMstRec mst) {
		CRefArray hojokamokus = CRefTables.getRawHojokamoku(gKey, false);
		if (hojokamokus == null)
			hojokamokus = new CRefArray();
		CRefRec rec = mst.createRefRec(gKey);
		hojokamokus.add(rec);
		CRefTables.updateHojokamoku(gKey, hojokamokus);
		return rec;
	}
	/**
	 * Does nothing if the cache was never loaded. NEW appends; toArray allocates a longer array
	 * because the list is one element larger than OrgMsts. UPDATE replaces the first element with
	 * an equal ID; other statuses are ignored.
	 */
	private void tellChangeOrgMsts(COrgDenMst orgMst) {
		if (OrgMsts == null) return;
		if (orgMst.getStatus() == CAcRec.NEW) {
			Vector vec = new Vector();
			int size = OrgMsts.length;
			for (int i = 0; i < size; i++)
				vec.add(OrgMsts[i]);
			vec.add(orgMst);
			OrgMsts = (COrgDenMst[])vec.toArray(OrgMsts);
		} else if (orgMst.getStatus() == CAcRec.UPDATE) {
			int size = OrgMsts.length;
			for (int i = 0; i < size; i++) {
				if (OrgMsts[i].ID.equals(orgMst.ID)) {
					OrgMsts[i] = orgMst;
					break;
				}
			}
		}
	}

	/**
	 * Polls every 10 ms until the init thread clears InitThread; after a failed connect, every
	 * call throws the same InitEx.
	 */
	public boolean initializeDenpyo() throws CAcException {
		while (InitThread != null) {
			try { Thread.sleep(10); } catch (Exception ex) {
				System.out.println("ex " + ex);
			}
		}
		if (InitEx != null)
			throw InitEx;
		return true;
	}

	/**
	 * The table is nulled even if disconnect fails; errors go to catchException but are not
	 * thrown.
	 */
	public void terminateDenpyo() {
		try {
			if (HelloTimer != null && HelloTimer.isAlive()) {
				HelloTimer.cancel();
				HelloTimer.join();
				HelloTimer = null;
			}
			EjbTrgTable.disconnect();
		} catch (Exception ex) {
			catchException(ex, "terminateDenpyo");
		} finally {
			EjbTrgTable = null;
		}
	}

	/**
	 * Replaces any earlier listener; only one is held.
	 */
	public void addThreadListener(IThreadListener listener) {
		this.listener = listener;
	}

	/**
	 * Clears the listener only if it is the same instance.
	 */
	public void removeThreadListener(IThreadListener listener) {
		if (this.listener == listener)
			this.listener = null;
	}
	/**
	 * Waits for the read thread to finish its current page; flgStop stays true until the next
	 * search read.
	 */
	public void stopReceiving() {
		flgStop = true;
		try {
			if (ReadThread != null) {
				ReadThread.join();
				ReadThread = null;
			}
		} catch (Exception ex) {}
	}
	public boolean isReceiving() {
		return (ReadThread != null && ReadThread.isAlive()) ? true : false;
	}
	/**
	 * Throws the error that catchException builds for code 400.
	 */
	protected void checkReceiving() throws CAcException {
		if (isReceiving())
			throw catchException(400, null, "checkReceiving");
	}

	public int size() {
		return Denpyos.size();
	}
	public int getCurrentIndex() {
		return getApIndex(CurIndex);
	}
	/**
	 * Bounds come from CAcVector and need not start at 0.
	 */
	public int getMinIndex() {
		return Denpyos.getMinIndex();
	}
	public int getMaxIndex() {
		return Denpyos.getMaxIndex();
	}


	/**
	 * Reloads only if no year is cached or the date falls outside it. If no year is found, Nendo
	 * becomes null but the three flags keep their old values.
	 */
	public boolean setNendo(CDateRec date) {
		if (Nendo == null || !checkNendo(date)) {
			Nendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(date);
			if (Nendo == null)
				return false;
			DenNoByMonth = Nendo.DenNoByMonth;
			IsZeikomi = Nendo.AcZeikomi;
			ZeiMarume = Nendo.ZeiMarume;
		}
		return true;
	}
	public int getZeiMarume() {
		return ZeiMarume;
	}
	public boolean isZeikomi() {
		return IsZeikomi;
	}
	public boolean checkNendo(CDateRec date) {
		if (Nendo != null)
			return Nendo.inNendo(date);
		return false;
	}
	public int getDenpyoMaisu() {
		return this.size();
	}
	/**
	 * One-based position: with minIndex 0 and CurIndex 0 this is 1; on the blank slot (CurIndex
	 * equal to maxIndex) it is maxIndex minus minIndex plus 1.
	 */
	public int getDenpyoIti() {
		int index = getCurrentIndex();
		int minIndex = getMinIndex();
		return index - minIndex + 1;
	}
	public CDenpyoRec getDenpyoRec(int index) {
		return ((DenpyoHolder)Denpyos.get(index)).Denpyo;
	}
	/**
	 * Linear search returning the first match, or MinValue.
	 */
	public int getIndex(long denpyoCD) {
		int ret = MinValue;
		int minIndex = getMinIndex();
		int maxIndex = getMaxIndex();
		int startIndex = minIndex;
		for (int i = startIndex; i < maxIndex; i++) {
			CDenpyoRec rec = getDenpyoRec(i);
			if (rec.DenpyoCD == denpyoCD)
				return i;
		}
		return ret;
	}
	/**
	 * 指定日の後の伝票のインデックスを返す。
	 * 指定日がnullなら、空白伝票のインデックスを返す。
	 * 該当がなければ、最大インデックスを返す。
	 * @param date 指定日
	 * @return 指定日の後の伝票のインデックス
	 */

	public int getIndex(CDateRec date) {
		int minIndex = getMinIndex();
		int maxIndex = getMaxIndex();
		int startIndex = minIndex;
		for (int i = startIndex; i < maxIndex; i++) {
			CDenpyoRec rec = getDenpyoRec(i);
			if (date == null) {
				if (rec.isBlank())
					return i;
			} else {
				if (rec.isBlank() || 
					rec.DenDate == null ||
					rec.DenDate.compareTo(date) > 0)
					return i;
			}
		}
		return getMaxIndex();
	}
	/**
	 * Matches with CDenpyoRec.equals and maps the result through getApIndex.
	 */
	public int indexOf(CDenpyoRec lookUp) {
		int minIndex = getMinIndex();
		int maxIndex = getMaxIndex();
		for(int i = minIndex; i < maxIndex; i++) {
			if (((DenpyoHolder)Denpyos.get(i)).Denpyo.equals(lookUp))
				return getApIndex(i);
		}
		return MinValue;
	}
	/**
	 * The first batch edit of an OLD or UPDATE record stores a clone keyed by DenpyoCD for
	 * restore; later calls keep that clone. The status becomes UPDATE whatever it was.
	 */
	public void update(int index) {
		CDenpyoRec rec = ((DenpyoHolder)Denpyos.get(index)).Denpyo;
		int status = rec.getStatus();
		if ((status == CAcRec.OLD ||
			status == CAcRec.UPDATE) && 
			ModifiedDenpyos.get(new Long(rec.DenpyoCD)) == null)
			ModifiedDenpyos.put(new Long(rec.DenpyoCD), rec.clone());
		rec.setStatus(CAcRec.UPDATE);
	}
	/**
	 * NEW entries get no snapshot; restore() removes them.
	 */
	public void add(int index, CDenpyoRec rec) {
		rec.Status = CAcRec.NEW;
		Denpyos.add(index, new DenpyoHolder(rec));
	}
	public void add(CDenpyoRec rec) {
		rec.Status = CAcRec.NEW;
		Denpyos.add(new DenpyoHolder(rec));
	}
	/**
	 * Sets the status directly; no batch tracking is recorded.
	 */
	public void set(int index, CDenpyoRec rec, short status) {
		rec.Status = status;
		Denpyos.set(index, new DenpyoHolder(rec));
	}
	/**
	 * UPDATE swaps in the pre-edit snapshot and falls through to OLD, so the record marked DELETE
	 * and queued is the original. NEW entries are just dropped; any other status dumps a stack
	 * trace and is dropped.
	 */
	public void remove(int index) {
		CDenpyoRec rec = getDenpyoRec(index);
		switch (rec.getStatus()) {
			case CAcRec.UPDATE:
				CDenpyoRec mRec = (CDenpyoRec)ModifiedDenpyos.remove(
					new Long(rec.DenpyoCD));
				if (mRec != null)
					rec = mRec;
			case CAcRec.OLD:
				rec.setStatus(CAcRec.DELETE);
				DeletedDenpyos.add(rec);
				break;
			case CAcRec.NEW:
				break;
			default:
				Thread.dumpStack();
				break;
		}
		Denpyos.remove(index);
	}
	/**
	 * Does not reset the cursor or the batch tracking.
	 */
	public void clear() {
		Denpyos.clear();
	}
	/**
	 * Sends the non-blank NEW and UPDATE entries in list order, then the queued deletions, in one
	 * call. The second loop walks the same entries in the same order, so keys[k] belongs to the
	 * k-th record sent; keys for deletions, at the end, are not read. In Tanshiki mode each NEW or
	 * UPDATE entry must be a CDenpyoRecTanshiki for the cast.
	 */
	public void update() throws CAcException {
		Vector vec = new Vector();
		int minIndex = Denpyos.getMinIndex();
		int maxIndex = Denpyos.getMaxIndex();
		for (int i = minIndex; i < maxIndex; i++) {
			CDenpyoRec rec = getDenpyoRec(i);
			if (rec.isBlank())
				continue;
			switch (rec.getStatus()) {
				case CAcRec.NEW:
				case CAcRec.UPDATE:
					if (IsTanshiki)
						((CDenpyoRecTanshiki)rec).setupDenpyo();
					if (rec.getStatus() == CAcRec.UPDATE) {
						beforeUpdate(rec,
							((DenpyoHolder)Denpyos.get(i)).Date);
					}
					vec.add(rec);
					break;
			}
		}
		int dSize = DeletedDenpyos.size();
		for (int i = 0; i < dSize; i++) {
			vec.add((CDenpyoRec)DeletedDenpyos.get(i));
		}
		CDenpyoRec[] recs = new CDenpyoRec[vec.size()];
		vec.toArray(recs);

		CLoggingDenpyo.writeLog(PgID, recs, CLoginInfo.getLoginInfo(),
					CAppInfo.getAppInfo());
		
		CDenpyoKey[] keys = writeRecs(recs);
		int keyIndex = 0;
		for (int i = minIndex; i < maxIndex; i++) {
			DenpyoHolder holder = (DenpyoHolder)Denpyos.get(i);
			CDenpyoRec rec = holder.Denpyo;
			if (rec.isBlank())
				continue;
			switch (holder.Denpyo.getStatus()) {
				case CAcRec.NEW:
					// NEW takes both DenNo and DenpyoCD from the key, while UPDATE below takes
					// only DenNo; both refresh the holder's date and become OLD.
					holder.Date = (CDateRec)rec.DenDate.clone();
					rec.Status = CAcRec.OLD;
					rec.DenNo = keys[keyIndex].DenNo;
					rec.DenpyoCD = keys[keyIndex].DenpyoCD;
					rec.afterReceive(true);
					keyIndex++;
					break;
				case CAcRec.UPDATE:
					holder.Date = (CDateRec)rec.DenDate.clone();
					rec.DenNo = keys[keyIndex].DenNo;
					rec.Status = CAcRec.OLD;
					rec.afterReceive(true);
					keyIndex++;
					break;
			}
		}
		DeletedDenpyos.removeAllElements();
		ModifiedDenpyos.clear();
	}
	/**
	 * Refused while receiving; any error is converted by catchException.
	 */
	private CDenpyoKey[] writeRecs(CDenpyoRec[] recs) throws CAcException {
		try {
			checkReceiving();
			return EjbTrgTable.writeDenpyoRecs(recs);
		} catch (Exception ex) {
			throw catchException(ex, "writeDenpyoRecs");
		}
	}
	/**
	 * Removes NEW entries from back to front, so removals do not shift indexes still to be
	 * visited; then puts the snapshots back for UPDATE entries (entries without one stay as they
	 * are) and reinserts deletions at their sorted place.
	 */
	public void restore() throws CAcException {
		int minIndex = Denpyos.getMinIndex();
		for (int i = Denpyos.getMaxIndex() - 1; i >= minIndex; i--) {
			CDenpyoRec rec = getDenpyoRec(i);
			if (rec.getStatus() == CAcRec.NEW)
				Denpyos.remove(i);
		}
		int maxIndex = Denpyos.getMaxIndex();
		for (int i = minIndex; i < maxIndex; i++) {
			CDenpyoRec rec = getDenpyoRec(i);
			if (rec.getStatus() == CAcRec.UPDATE) {
				rec = (CDenpyoRec)ModifiedDenpyos.get(
					new Long(rec.DenpyoCD));
				if (rec != null) {
					Denpyos.set(i, new DenpyoHolder(rec));
				}
			}
		}
		int dSize = DeletedDenpyos.size();
		for (int i = 0; i < dSize; i++) {
			CDenpyoRec rec = (CDenpyoRec)DeletedDenpyos.get(i);
			Denpyos.add(getDenpyoPos(rec), new DenpyoHolder(rec));
		}
		DeletedDenpyos.removeAllElements();
		ModifiedDenpyos.clear();
	}
	/**
	 * Returns the first position whose date is later, or whose date is equal with a larger DenNo;
	 * otherwise the end. Example: (d1,#1),(d1,#3),(d2,#1) and inserting (d1,#2) gives 1. Every
	 * entry needs a non-null DenDate.
	 */
	private int getDenpyoPos(CDenpyoRec rec) {
		int minIndex = Denpyos.getMinIndex();
		int maxIndex = Denpyos.getMaxIndex();
		int i = minIndex;
		for (; i < maxIndex; i++) {
			CDenpyoRec r = ((DenpyoHolder)Denpyos.get(i)).Denpyo;
			long diff = r.DenDate.compareTo(rec.DenDate);
			if (diff < 0)
				continue;
			if (diff > 0)
				return i;
			if (r.DenNo - rec.DenNo > 0)
				return i;
		}
		return i;
	}
	/**
	 * Needs exactly one line, equal tax categories when both sides have one, and TekiyoText null
	 * on both sides or equal; a ZeiKbn set on only one side still passes.
	 */
	private static boolean isTanshiki(CDenpyoRec rec) {
		if (rec.Meisai.size() != 1)
			return false;
		CDenpyoLine line = (CDenpyoLine)rec.Meisai.get(0);
		if (line.Karikata.ZeiKbn != null &&
			line.Kashikata.ZeiKbn != null &&
			!line.Karikata.ZeiKbn.equals(line.Kashikata.ZeiKbn))
			return false;
		if (line.Karikata.TekiyoText != null) {
			if (line.Kashikata.TekiyoText == null ||
				!line.Karikata.TekiyoText.equals(line.Kashikata.TekiyoText))
				return false;
		} else {
			if (line.Kashikata.TekiyoText != null)
				return false;
		}
		return true;
	}

	/**
	 * Undoes pending batch edits, clears every server lock and marks all entries READ_ONLY; it
	 * does not check for a running read.
	 */
	public void release() throws CAcException {
		restore();
		EjbTrgTable.clearLocks();
		int minIndex = getMinIndex();
		int maxIndex = getMaxIndex();
		for (int i = minIndex; i < maxIndex; i++) {
			getDenpyoRec(i).Status = CAcRec.READ_ONLY;
		}
	}
	
	// 以下未保存伝票(XML形式)の吐き出し
	private static String getSavedXmlFileName(CLoginInfo info, int pgID) {
		// One file per operator and program under the local folder for the connected corp and
		// service type; each save overwrites it.
		return CCmConstant.getLocalFolder(info.ConnCorpID,
					info.getServiceType())
			+ File.separator + "save" +
				info.OperatorID + "denpyo" + pgID + ".xml";
	}
	public static void saveDenpyoXml(CLoginInfo info,
		int pgID, CDenpyoRec rec) throws CAcException {
		try {
			// A null record leaves any existing file untouched.
			if (rec == null)
				return;
			FileWriter fr = new FileWriter(getSavedXmlFileName(info, pgID));
			BufferedWriter writer = new BufferedWriter(fr);
			CXmlIO.writeXmlHead(writer);
			CXmlIO.writeXml(writer, "CDenpyoRec", rec);
			writer.close();
		} catch (Exception ex) {
			throw CAcException.translateException(ex,
				"saveDenpyoXml", "CChoboLineArray", null);
		}
	}
	public void saveTanshikiXml(CLoginInfo info,
		int pgID, CCmSelInfo selDenDate, CCmSelInfo selInjiDate)
		throws CAcException {
		try {
			// The selection infos go first, then the non-blank NEW, UPDATE and DELETE entries;
			// since selDenDate is always added, a file is written even with no pending record.
			Vector vec = new Vector();
			vec.add(selDenDate);
			if (selInjiDate != null)
				vec.add(selInjiDate);
			int minIndex = Denpyos.getMinIndex();
			int maxIndex = Denpyos.getMaxIndex();
			for (int i = minIndex; i < maxIndex; i++) {
				CDenpyoRec rec = ((DenpyoHolder)Denpyos.get(i)).Denpyo;
				if (rec.Status != CAcRec.NEW &&
					rec.Status != CAcRec.UPDATE &&
					rec.Status != CAcRec.DELETE)
					continue;
				if (rec.isBlank())
					continue;
				vec.add(rec);
			}
			if (vec.size() > 0) {
				CXmlIO[] recs = (CXmlIO[])vec.toArray(new CXmlIO[vec.size()]);
				FileWriter fr = new FileWriter(getSavedXmlFileName(info, pgID));
				BufferedWriter writer = new BufferedWriter(fr);
				CXmlIO.writeXmlHead(writer);
				CXmlIO.writeXml(writer, "CDenpyoRec", recs);
				writer.close();
			}
		} catch (Exception ex) {
			throw CAcException.translateException(ex,
				"saveXml", "CChoboLineArray", null);
		}
	}
	public static CDateTime getSavedXmlTime(CLoginInfo info, int pgID)
		throws CAcException {
		// Returns null when no saved file exists; otherwise the file's modification time.
		File file = new File(getSavedXmlFileName(info, pgID));
		if (!file.exists())
			return null;
		long lastModified = file.lastModified();
		return new CDateTime(new Date(lastModified));
	}
	public static Object readSavedXml(CLoginInfo info, int pgID)
		throws CAcException {
		// Returns what readXmlFile yields for the CDenpyoRec tag, or null.
		Object obj = CXmlIO.readXmlFile(
			getSavedXmlFileName(info, pgID), "CDenpyoRec");
		if (obj == null)
			return null;
		return obj;
	}
	public static void deleteSavedXml(CLoginInfo info, int pgID) {
		// Does nothing when the file is absent.
		File file = new File(getSavedXmlFileName(info, pgID));
		if (!file.exists())
			return;
		file.delete();
	}

	/**
	 * Writes each entry under the tag Denpyo; onReadXmlContents appends them back in the same
	 * order.
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException {
		int minIndex = getMinIndex();
		int maxIndex = getMaxIndex();
		for (int i = minIndex; i < maxIndex; i++) {
			writeXml(writer, "Denpyo",
				((DenpyoHolder)Denpyos.get(i)).Denpyo);
		}
		return true;
	}
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if (holder.name.equals("Denpyo")) {
			Denpyos.add(new DenpyoHolder((CDenpyoRec)holder.obj));
			return true;
		}
		return false;
	}
	/**
	 * setup runs only after every entry is read.
	 */
	public void onEndReadXml() {
		int minIndex = getMinIndex();
		int maxIndex = getMaxIndex();
		for (int i = minIndex; i < maxIndex; i++) {
			((DenpyoHolder)Denpyos.get(i)).Denpyo.setup();
		}
	}

	/**
	 * Starts an iteration at index; getNext and getPrevious move it and skip DELETE entries.
	 */
	public Position getPosition(int index) {
		Position pos = new Position();
		pos.myIndex = getMyIndex(index);
		return pos;
	}
	public class Position {
		public int myIndex;
	}
	/**
	 * Returns null at the last index; the recursion skips DELETE entries. Example: from 0, with
	 * entry 1 DELETE and entry 2 OLD, returns entry 2 and leaves myIndex at 2.
	 */
	public CDenpyoRec getNext(Position pos) {
		if (Denpyos.getMaxIndex() - 1 == pos.myIndex)
			return null;
		pos.myIndex++;
		CDenpyoRec rec = ((DenpyoHolder)Denpyos.get(pos.myIndex)).Denpyo;
		if (rec.getStatus() != CAcRec.DELETE)
			return rec;
		return getNext(pos);
	}
	/**
	 * Mirror of getNext moving toward minIndex.
	 */
	public CDenpyoRec getPrevious(Position pos) {
		if (Denpyos.getMinIndex() == pos.myIndex)
			return null;
		pos.myIndex--;
		CDenpyoRec rec = ((DenpyoHolder)Denpyos.get(pos.myIndex)).Denpyo;
		if (rec.getStatus() != CAcRec.DELETE)
			return rec;
		return getPrevious(pos);
	}

	/**
	 * Date is a clone of DenDate taken at wrap time and passed to beforeUpdate as the stored date;
	 * null for undated records.
	 */
	protected class DenpyoHolder {
		protected CDateRec Date = null;
		protected CDenpyoRec Denpyo;
		DenpyoHolder(CDenpyoRec rec) {
			if (rec.DenDate != null)
				Date = (CDateRec)rec.DenDate.clone();
			Denpyo = rec;
		}
	}
	/**
	 * One-line record with one editable CShiwake, TanshikiShiwake, which setupDenpyo copies onto
	 * both sides of DenLine.
	 */
	public static class CDenpyoRecTanshiki extends CDenpyoRec {
		public transient CShiwake TanshikiShiwake;
		public transient CDenpyoLine DenLine;
		/**
		 * DenDate is null, so isBlank defers to the base class.
		 */
		public CDenpyoRecTanshiki() {
			super();
			TanshikiShiwake = new CShiwake();
			DenDate = null;
			setChoboSubCD(3);
		}
		public CDenpyoRecTanshiki(CDateRec accountDate) {
			this();
			DenDate = accountDate;
			setChoboSubCD(3);
		}
		/**
		 * Meisai is the source's own list, not a copy; DenLine is its first line, so at least one
		 * line is needed. TanshikiShiwake is cloned from Karikata when isKarikataBase is true,
		 * else from Kashikata.
		 */
		public CDenpyoRecTanshiki(CDenpyoRec src) {
			super(src.DenDate);
			DenpyoCD = src.DenpyoCD;
			DenNo = src.DenNo;
			Status = (short)src.getStatus();
			setChoboSubCD(src.getChoboSubCD());
			Meisai = src.Meisai;
			isKessan = src.isKessan;
			
			DenLine = (CDenpyoLine)Meisai.get(0);
			if (isKarikataBase())
				TanshikiShiwake = (CShiwake)DenLine.Karikata.clone();
			else
				TanshikiShiwake = (CShiwake)DenLine.Kashikata.clone();
		}
		/**
		 * DenLine is re-taken from the copy's Meisai so it does not point into the original's
		 * lines.
		 */
		public Object clone() {
			CDenpyoRecTanshiki rec = new CDenpyoRecTanshiki();
			rec.setAll(this);
			rec.DenLine = (CDenpyoLine)rec.Meisai.elementAt(0);
			rec.TanshikiShiwake = (CShiwake)TanshikiShiwake.clone();
			return rec;
		}
		/**
		 * True when Kashikata's kamoku has no ZeiKbnID; false when only Karikata's lacks one; true
		 * when both have one.
		 */
		public boolean isKarikataBase() {
			CDenpyoLine line = (CDenpyoLine)Meisai.get(0);
			if (line.Kashikata.Kamoku == null ||
				line.Kashikata.Kamoku.ZeiKbnID == null ||
				line.Kashikata.Kamoku.ZeiKbnID.length() == 0)
				return true;
			if (line.Karikata.Kamoku == null ||
				line.Karikata.Kamoku.ZeiKbnID == null ||
				line.Karikata.Kamoku.ZeiKbnID.length() == 0)
				return false;
			return true;
		}
		/**
		 * Writes both sides of DenLine, so setup or a constructor must have set DenLine first.
		 */
		public void setupDenpyo() {
			setupShiwake(DenLine.Karikata);
			setupShiwake(DenLine.Kashikata);
		}
		/**
		 * A side whose kamoku has no ZeiKbnID gets tax-free amounts: ZeinukiKingaku 1000 and
		 * Shohizei 100 become ZeinukiKingaku 1100, Shohizei 0, Kingaku 1100. Otherwise the tax
		 * fields are copied; the tekiyo fields, ShushiFlg and NaibuToriKB are copied either way.
		 */
		private void setupShiwake(CShiwake shiwake) {
			if (shiwake.Kamoku == null ||
				shiwake.Kamoku.ZeiKbnID == null ||
				shiwake.Kamoku.ZeiKbnID.length() == 0) {
				shiwake.ZeiKbnID = "";
				shiwake.ZeiKbn = null;
				shiwake.ZeinukiKingaku =
					TanshikiShiwake.ZeinukiKingaku +
					TanshikiShiwake.Shohizei;
				shiwake.Shohizei = 0;
				shiwake.Kingaku = shiwake.ZeinukiKingaku;
			} else {
				shiwake.ZeiKbnID = TanshikiShiwake.ZeiKbnID;
				shiwake.ZeiKbn = TanshikiShiwake.ZeiKbn;
				shiwake.ZeinukiKingaku = TanshikiShiwake.ZeinukiKingaku;
				shiwake.Shohizei = TanshikiShiwake.Shohizei;
				shiwake.Kingaku = TanshikiShiwake.Kingaku;
			}
			shiwake.Tekiyo = TanshikiShiwake.Tekiyo;
			shiwake.TekiyoID = TanshikiShiwake.TekiyoID;
			shiwake.TekiyoText = TanshikiShiwake.TekiyoText;
			shiwake.ShushiFlg = TanshikiShiwake.ShushiFlg;
			shiwake.NaibuToriKB =
				TanshikiShiwake.NaibuToriKB;
		}
		/**
		 * Sets up TanshikiShiwake with DenDate and refreshes DenLine after the base setup.
		 */
		public void setup() {
			super.setup();
			TanshikiShiwake.setup(DenDate);
			DenLine = (CDenpyoLine)Meisai.elementAt(0);
		}
		/**
		 * A dated record is never blank.
		 */
		public boolean isBlank() {
			if (DenDate != null) return false;
			return super.isBlank();
		}
		/**
		 * Valid with full authority, or when either side has a non-empty BumonID.
		 */
		public boolean isValidDenpyo(CInputRestrict restrict) {
			if (restrict.hasAllAuthority())
				return true;
			if (DenLine.Karikata.BumonID != null &&
				DenLine.Karikata.BumonID.length() > 0)
				return true;
			if (DenLine.Kashikata.BumonID != null &&
				DenLine.Kashikata.BumonID.length() > 0)
				return true;
			return false;
		}
		/**
		 * Appends TanshikiShiwake after the base contents; onReadXmlContents reads it back under
		 * the same tag.
		 */
		public boolean writeXmlContents(Writer writer) throws CAcException {
			if (!super.writeXmlContents(writer))
				return false;
			writeXml(writer, "TanshikiShiwake", TanshikiShiwake);
			return true;
		}
		public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
			if (super.onReadXmlContents(holder))
				return true;
			if (holder.name.equals("TanshikiShiwake")) {
				TanshikiShiwake = (CShiwake)holder.obj;
				return true;
			}
			return false;
		}
	}
	/**
	 * onTimer clears HelloTimer, which lets the next hello() call send a ping.
	 */
	private class CHelloTimer extends CAbsTimer {
		protected void onTimer() {
			if (HelloTimer != null)
				HelloTimer = null;
		}
	}
}
