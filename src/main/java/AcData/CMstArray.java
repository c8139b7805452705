/*
 * Loads master records from a server table into an indexed line list, tracks edits through each
 * record's Status, and writes them back in one batch. init must run first: it creates and connects
 * the server object once, opens the table handle that the table calls pass, and starts the idle
 * timer that hello() checks. read, readNothing and clearAll reset the lines. add, remove, replace,
 * move and update(int) mark records NEW, UPDATE or DELETE. Removed server records wait in
 * DeletedLines until update() sends them and sets what it sent back to OLD. Single records go
 * through getMst, addMst, updateMst and deleteMst, which share CurrentMst and writeMst.
 */
package AcData;

import AcData.MstRec.CAcNendo;
import AcData.MstRec.CMstRec;

import CalsaNix.CEjbAcCreater;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CAcVector;
import CmData.CCatchException;
import CmData.CJalneNexRec;
import CmData.CLoginInfo;
import CmData.IEjbMstTable;
import CmData.IThreadListener;

import java.util.Vector;

/**
*	マスタテーブルArrayクラス
*	<pre>
*	▼マスタをサーバ(IEjbMstTable)から読み込み、画面の行として保持する。
*	▼読み込みは呼び出し元のスレッドで全件を行う（readRecsSvl）。
*	▼変更は update() を呼ぶことでＤＢに反映される。
*	▼一件ずつ扱うマスタは getMst / addMst / updateMst / deleteMst で読み書きする。
*	</pre>
*/
public class CMstArray extends CCatchException
{
	/** サーバ接続 */
	protected IEjbMstTable EjbMstTable = null;
	/** オープンしたテーブルのハンドル */
	protected int handle = 0;
	/** マスタ種別 */
	protected int MstType = 0;
	/** 基本情報ID */
	protected String BasicIDstr = null;
	/** 行 */
	protected CAcVector Lines = new CAcVector();
	/** 削除された行（update で送る） */
	protected Vector DeletedLines = new Vector();
	/** カレント行 */
	protected int CurIndex = -1;
	/** 一件読み書き中のマスタ */
	protected CAcRec CurrentMst = null;
	/** 移行（データ洗替）なら true。update() で行をすべて置き換える */
	public boolean IsMstConvert = false;
	/** 行を移動したなら true。レコードの並びは行の順なので、update() で行をすべてその順に置き換える */
	private boolean Moved = false;

	private IThreadListener Listener = null;

	/**
	 * Time in milliseconds of the last successful server call; startHelloTimer resets it after
	 * each call that reaches the server, and hello() measures idle time from it.
	 */
	private long LastHello = 0;
	/**
	 * Idle time in milliseconds that hello() waits before it pings; init copies it from the login
	 * info.
	 */
	private long IntervalTime = -1;

	/**
	*	コンストラクタ
	*/
	public CMstArray() {
	}

	//==================================================================
	// 接続
	//==================================================================
	/**
	*	初期化（行を空にする）
	*/
	public void initializeMst() throws CAcException {
		// Clears lines, deletions and the current record but keeps the connection, table handle
		// and basic ID.
		stopReceiving();
		Lines.clear();
		DeletedLines.clear();
		CurIndex = -1;
		CurrentMst = null;
	}

	/**
	*	サーバに接続し、マスタ種別のテーブルをオープンする
	*	@param mstType マスタ種別
	*	@param pgID プログラムID
	*/
	public void init(int mstType, int pgID) throws CAcException {
		try {
			MstType = mstType;
			// The server object is created and connected only on the first init; later calls reuse
			// it and only open a table handle for the new master type.
			if (EjbMstTable == null) {
				IEjbMstTable ejb = (IEjbMstTable)CEjbAcCreater.create(52,
						CLoginInfo.getLoginInfo().DBNo, pgID);
				ejb.connect(CLoginInfo.getLoginInfo());
				EjbMstTable = ejb;
				IntervalTime = CLoginInfo.getLoginInfo().getIntervalTime();
			}
			handle = EjbMstTable.openMst(mstType);
		} catch (Exception ex) {
			// Failures go through catchException and are rethrown; the hello timer is then not
			// restarted.
			throw catchException(ex, "init");
		}
		startHelloTimer();
	}

	/**
	*	テーブルをクローズしてサーバから切断する
	*/
	public void terminateMst() {
		stopReceiving();
		// Without a connection there is nothing to close.
		if (EjbMstTable == null)
			return;
		try {
			EjbMstTable.closeMst(handle);
			EjbMstTable.disconnect();
		} catch (Exception ex) {
			// Errors while closing are passed to catchException but not rethrown, so terminateMst
			// never throws.
			catchException(ex, "terminateMst");
		} finally {
			// Clearing the reference even after a failure makes the next init create and connect a
			// new server object.
			EjbMstTable = null;
		}
	}

	/**
	*	一定時間サーバを呼んでいなければハンドシェイクする
	*	@return 失敗なら false
	*/
	public boolean hello() {
		try {
			// Pings only when connected and at least IntervalTime ms have passed since the last
			// server call. With IntervalTime 60000 and a call 30 s ago, nothing is sent and true
			// is returned.
			if (EjbMstTable != null && !isReceiving()
					&& System.currentTimeMillis() - LastHello >= IntervalTime) {
				EjbMstTable.hello();
				startHelloTimer();
			}
		} catch (Exception ex) {
			// The timer is not restarted on failure, so the next hello() tries again at once.
			return false;
		}
		return true;
	}
	protected void startHelloTimer() {
		LastHello = System.currentTimeMillis();
	}

	// 基本情報IDをサーバに設定
	protected void setBasicID(String basicID) throws CAcException {
		// The ID is stored before the server call, so BasicIDstr changes even if that call throws.
		// A null ID resets the server-side basic ID instead of setting it.
		BasicIDstr = basicID;
		if (basicID != null)
			EjbMstTable.setBasicID(handle, basicID);
		else
			EjbMstTable.resetBasicID(handle);
	}

	//==================================================================
	// 読込み
	//==================================================================
	/**
	*	全件を読み込む
	*	@param meisaiSu 呼び出し元で読む件数（0 以下なら全件）
	*	@return 読み込んだ件数
	*/
	public int read(int meisaiSu) throws CAcException {
		// A null key leaves the basic ID alone, so readRecsSvl gets the BasicIDstr that is already
		// stored.
		return read(null, meisaiSu);
	}

	/**
	*	読込み条件の文字列が基本ID（表の区分）になるマスタか。
	*	補助科目（科目ID）、部門構成（パターンID）、予算（期・部門）、取引先（連携・貸借区分）。
	*	そのほかのマスタでは文字列は絞り込みの条件。
	*/
	protected boolean isBasicIDKey() {
		// Only these four master types treat a String key as a basic ID.
		return MstType == CAcDataConstant.HOJOKAMOKU
			|| MstType == CAcDataConstant.BUMONGRP
			|| MstType == CAcDataConstant.YOSAN
			|| MstType == CAcDataConstant.TORIHIKISAKI;
	}

	/**
	*	条件を指定して読み込む
	*	@param key 読込み条件（基本IDを持つマスタでは文字列が基本ID）
	*	@param meisaiSu 画面の行数（読み込みは全件）
	*	@return 読み込んだ件数
	*/
	public int read(Object key, int meisaiSu) throws CAcException {
		// The lines are cleared before fetching, so a failed read leaves an empty list rather than
		// stale rows.
		stopReceiving();
		Lines.clear();
		DeletedLines.clear();
		CurIndex = -1;
		try {
			// For other master types, or for a non-String key, the key goes to the server
			// unchanged and the stored BasicIDstr is sent with it.
			if (key instanceof String && isBasicIDKey())
				setBasicID((String)key);
			CAcRec[] recs = EjbMstTable.readRecsSvl(handle, key, MstType, BasicIDstr);
			if (recs != null)
				addRecs(recs);
		} catch (Exception ex) {
			throw catchException(ex, "read");
		}
		startHelloTimer();
		// The count is of kept lines, which can be fewer than received when isValidMstRec rejects
		// some or a null element ends the batch.
		return Lines.size();
	}

	// 受け取ったレコードを行に加える。null 要素があればそこで終わり。
	// マスタレコードは当年度でセットアップする（参照レコードへのリンクを作る）
	private void addRecs(CAcRec[] recs) {
		// The current fiscal year is looked up once per batch; without it, records are added
		// without setup.
		CAcNendoInfo info = CAcNendoInfo.getAcNendoInfo();
		CAcNendo nendo = (info == null) ? null : info.getCurrentNendo();
		for (int i = 0; i < recs.length; i++) {
			// A null element ends the batch; any records after it are ignored.
			if (recs[i] == null)
				return;
			// Marking each record OLD keeps unedited rows out of isModified and update().
			recs[i].Status = CAcRec.OLD;
			if (nendo != null && recs[i] instanceof CMstRec)
				((CMstRec)recs[i]).setup(nendo);
			// Records that are not CJalneNexRec skip the filter and are always added.
			if (!(recs[i] instanceof CJalneNexRec) || isValidMstRec((CJalneNexRec)recs[i]))
				Lines.add(recs[i]);
		}
	}

	/**
	*	読み込んだレコードを行に加えるか（サブクラスで絞り込む）
	*/
	protected boolean isValidMstRec(CJalneNexRec rec) {
		// The base class accepts every record.
		return true;
	}

	/**
	*	読み込まずに新規入力の状態にする（基本情報IDも持たない）
	*/
	public void readNothing() throws CAcException {
		stopReceiving();
		Lines.clear();
		DeletedLines.clear();
		CurIndex = -1;
		try {
			// The server is called only when a basic ID is set, so a plain new-entry state costs
			// no round trip.
			if (BasicIDstr != null)
				setBasicID(null);
		} catch (Exception ex) {
			throw catchException(ex, "readNothing");
		}
	}
	/**
	*	基本情報IDを指定して、読み込まずに新規入力の状態にする
	*/
	public void readNothing(String basicID) throws CAcException {
		// Resets first, then sets the given ID; a null ID therefore triggers resetBasicID on the
		// server.
		readNothing();
		try {
			setBasicID(basicID);
		} catch (Exception ex) {
			throw catchException(ex, "readNothing");
		}
	}

	/**
	*	読込みの通知先（読み込みは read() の中で終わるので、通知することはない）
	*/
	public void addEventListener(IThreadListener listener) {
		Listener = listener;
	}

	/**
	*	読込みスレッドを止める（読み込みは read() の中で終わるので、止めるものはない）
	*/
	public void stopReceiving() {
	}
	public boolean isReceiving() {
		return false;
	}

	/**
	*	サーバ側の読込み（ロック）を解除し、行を消す
	*/
	public void clearAll() throws CAcException {
		stopReceiving();
		try {
			// If readCancel throws, the lines are left as they were.
			if (EjbMstTable != null)
				EjbMstTable.readCancel(handle);
		} catch (Exception ex) {
			throw catchException(ex, "clearAll");
		}
		Lines.clear();
		DeletedLines.clear();
		CurIndex = -1;
	}

	//==================================================================
	// 行
	//==================================================================
	public int size() {
		return Lines.size();
	}
	public int getMinIndex() {
		return Lines.getMinIndex();
	}
	public int getMaxIndex() {
		return Lines.getMaxIndex();
	}
	public CJalneNexRec get(int index) {
		return (CJalneNexRec)Lines.get(index);
	}
	/**
	*	行のインデックス（なければ Integer.MIN_VALUE。行のインデックスは負にもなる）
	*/
	public int indexOf(Object rec) {
		int index = Lines.indexOf(rec);
		// Any result below the list's minimum index counts as not found and becomes
		// Integer.MIN_VALUE.
		return (index < Lines.getMinIndex()) ? Integer.MIN_VALUE : index;
	}
	public void add(CAcRec rec) {
		Lines.add(rec);
	}
	public void add(int index, CAcRec rec) {
		// An index at or past the end appends instead of inserting.
		if (index >= Lines.getMaxIndex())
			Lines.add(rec);
		else
			Lines.add(index, rec);
	}
	/**
	*	行を取り除く。サーバにあるレコードは削除として update で送る。
	*/
	public CJalneNexRec remove(int index) {
		CJalneNexRec rec = (CJalneNexRec)Lines.remove(index);
		// NEW records never reached the server, so they are simply dropped. Others are marked
		// DELETE and queued for update(); for example, removing a loaded row sends its deletion on
		// the next update().
		if (rec != null && rec.Status != CAcRec.NEW) {
			rec.setStatus(CAcRec.DELETE);
			DeletedLines.add(rec);
		}
		return rec;
	}
	/**
	*	行を差し替える（変更として扱う）
	*/
	public void replace(int index, CAcRec rec) {
		CAcRec old = (CAcRec)Lines.get(index);
		// The replacement becomes UPDATE only when the old row came from the server. Replacing a
		// NEW row keeps the new record's own Status.
		if (old != null && old.Status != CAcRec.NEW)
			rec.Status = CAcRec.UPDATE;
		Lines.set(index, rec);
	}
	/**
	*	行を移動する（from の行を to の位置へ）
	*/
	public void move(int from, int to) {
		Object rec = Lines.remove(from);
		Lines.add(to, rec);
		// Moved makes the next update() send every non-blank line through replaceRecs.
		Moved = true;
	}
	/**
	*	source を anchor の直後へ移す
	*/
	public void moveAfter(Object source, Object anchor) {
		int from = Lines.indexOf(source);
		// A source that is not in the list is ignored.
		if (from < Lines.getMinIndex())
			return;
		// The source is removed before the anchor is looked up, so the anchor's index already
		// reflects the shift. With rows A,B,C and moveAfter(A,C): removing A leaves B,C; C is at 1
		// and 1+1 reaches the end, so A is appended to give B,C,A.
		Lines.remove(from);
		int to = Lines.indexOf(anchor);
		if (to < Lines.getMinIndex() || to + 1 >= Lines.getMaxIndex())
			Lines.add(source);
		else
			Lines.add(to + 1, source);
		Moved = true;
	}
	/**
	*	カレント行からの位置の行をカレント行にして返す
	*	@param pos 0=現在、1=次、2=前
	*/
	public CJalneNexRec getByPosition(int pos) {
		int index;
		// With CurIndex 3, pos 2 gives 2 and pos 1 gives 4; any other pos returns null.
		switch (pos) {
			case 0: index = CurIndex; break;
			case 1: index = CurIndex + 1; break;
			case 2: index = CurIndex - 1; break;
			default: return null;
		}
		// An out-of-range target returns null and leaves CurIndex unchanged.
		if (index < Lines.getMinIndex() || index >= Lines.getMaxIndex())
			return null;
		CurIndex = index;
		return (CJalneNexRec)Lines.get(index);
	}

	public int getCurrentIndex() {
		return CurIndex;
	}
	public void setCurrentIndex(int index) {
		CurIndex = index;
	}

	/**
	*	変更のある行があるか
	*/
	public boolean isModified() {
		// Any queued deletion counts as a change even if every remaining line is unchanged.
		if (DeletedLines.size() > 0)
			return true;
		for (int i = Lines.getMinIndex(); i < Lines.getMaxIndex(); i++) {
			CJalneNexRec rec = (CJalneNexRec)Lines.get(i);
			// A NEW line counts only when it is not blank, so empty input rows do not mark the
			// list as changed.
			if ((rec.Status == CAcRec.NEW && !rec.isBlank()) || rec.Status == CAcRec.UPDATE)
				return true;
		}
		return false;
	}

	/**
	*	検索コードが重複する最初の行のインデックス（なければ Integer.MIN_VALUE）
	*/
	public int checkDuplicate() {
		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		// Each non-blank line with a NumberKey is compared with every earlier non-blank line, so
		// the later of the two is reported. Keys 10,20,10 at indices 0..2 return 2.
		for (int i = min; i < max; i++) {
			CJalneNexRec rec = (CJalneNexRec)Lines.get(i);
			if (rec.isBlank() || rec.NumberKey == null)
				continue;
			for (int j = min; j < i; j++) {
				CJalneNexRec other = (CJalneNexRec)Lines.get(j);
				if (!other.isBlank() && rec.NumberKey.equals(other.NumberKey))
					return i;
			}
		}
		return Integer.MIN_VALUE;
	}

	/**
	*	並べ替え（空行は後ろ）
	*	@param sortType 並べ替えキー（CJalneNexRec.BY_xxx）
	*	@param asc 昇順なら true
	*/
	public void sort(int sortType, boolean asc) throws CAcException {
		stopReceiving();
		try {
			int min = Lines.getMinIndex();
			int max = Lines.getMaxIndex();
			Vector recs = new Vector();
			Vector blanks = new Vector();
			// Blank lines are split off and appended after sorting, so they end up last in both
			// directions.
			for (int i = min; i < max; i++) {
				CJalneNexRec rec = (CJalneNexRec)Lines.get(i);
				if (rec.isBlank())
					blanks.add(rec);
				else
					recs.add(rec);
			}
			final int key = sortType;
			// Multiplying by -1 reverses compareTo for descending order. Collections.sort is
			// stable, so equal keys keep their current relative order.
			final int sign = asc ? 1 : -1;
			java.util.Collections.sort(recs, new java.util.Comparator() {
				public int compare(Object a, Object b) {
					return sign * ((CJalneNexRec)a).compareTo(key, (CJalneNexRec)b);
				}
			});
			recs.addAll(blanks);
			// Sorted lines are written back into the same index range from min to max.
			for (int i = min; i < max; i++)
				Lines.set(i, recs.get(i - min));
		} catch (Exception ex) {
			throw catchException(ex, "sort");
		}
	}

	/**
	*	行をすべて入れ替える。IDの一致する行は変更、ない行は新規、なくなった行は削除として update で送る。
	*	recs が null なら行はなし（なくなった行はすべて削除）。
	*/
	public void replaceAllInnerRecords(CJalneNexRec[] recs) {
		stopReceiving();
		// The current lines are snapshotted before clearing, so the new records can be matched
		// against them.
		Vector old = new Vector();
		for (int i = Lines.getMinIndex(); i < Lines.getMaxIndex(); i++)
			old.add(Lines.get(i));
		Lines.clear();
		for (int i = 0; recs != null && i < recs.length; i++) {
			CJalneNexRec rec = recs[i];
			rec.Status = CAcRec.NEW;
			for (int j = 0; j < old.size(); j++) {
				CJalneNexRec o = (CJalneNexRec)old.get(j);
				// Only server records with an ID match. The match is taken out of the snapshot, so
				// each old record pairs with at most one new one. With old A,B and new A,C: A
				// becomes UPDATE, C NEW, and B is later queued as DELETE.
				if (o.Status != CAcRec.NEW && o.ID != null && o.ID.equals(rec.ID)) {
					rec.Status = CAcRec.UPDATE;
					old.remove(j);
					break;
				}
			}
			Lines.add(rec);
		}
		for (int j = 0; j < old.size(); j++) {
			CJalneNexRec o = (CJalneNexRec)old.get(j);
			// Unmatched NEW rows never reached the server and are just dropped.
			if (o.Status != CAcRec.NEW) {
				o.setStatus(CAcRec.DELETE);
				DeletedLines.add(o);
			}
		}
		CurIndex = -1;
	}

	//==================================================================
	// 更新
	//==================================================================
	/**
	*	行を変更ありにする
	*/
	public void update(int index) {
		// Out-of-range indexes are ignored. Only OLD becomes UPDATE, so a NEW row stays NEW and is
		// still sent as an insert.
		if (index < Lines.getMinIndex() || index >= Lines.getMaxIndex())
			return;
		CAcRec rec = (CAcRec)Lines.get(index);
		if (rec.Status == CAcRec.OLD)
			rec.setStatus(CAcRec.UPDATE);
	}

	/**
	*	変更のあったレコードをまとめてＤＢに登録し、返されたIDで行を更新する
	*/
	public boolean update() throws CAcException {
		if (isReceiving()) {
			EjbMstTable.readCancel(handle);
			stopReceiving();
		}
		// The batch starts with queued deletions, then adds each non-blank NEW or UPDATE line.
		Vector send = new Vector(DeletedLines);
		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		for (int i = min; i < max; i++) {
			CJalneNexRec rec = (CJalneNexRec)Lines.get(i);
			if (rec.isBlank())
				continue;
			if (rec.Status == CAcRec.NEW || rec.Status == CAcRec.UPDATE)
				send.add(rec);
		}
		// For a data replacement or after a move, that batch is discarded and every non-blank line
		// is sent, including unchanged ones; queued deletions are not part of this batch.
		if (IsMstConvert || Moved) {
			send.clear();
			for (int i = min; i < max; i++) {
				CJalneNexRec rec = (CJalneNexRec)Lines.get(i);
				if (!rec.isBlank())
					send.add(rec);
			}
		}
		// Returns true without contacting the server when there is nothing to send.
		if (send.size() == 0)
			return true;
		try {
			CAcRec[] data = (CAcRec[])send.toArray(new CAcRec[send.size()]);
			String[] ids = (IsMstConvert || Moved)
				? EjbMstTable.replaceRecs(handle, data)
				: EjbMstTable.writeRecs(handle, data);
			// Returned IDs are matched by position and given only to NEW records. Every sent
			// record, deletions included, is then set to OLD.
			for (int i = 0; i < data.length; i++) {
				if (data[i].Status == CAcRec.NEW && ids != null && i < ids.length
						&& data[i] instanceof CJalneNexRec)
					((CJalneNexRec)data[i]).ID = ids[i];
				data[i].Status = CAcRec.OLD;
			}
			DeletedLines.clear();
			Moved = false;
		} catch (Exception ex) {
			// On failure, Status, DeletedLines and Moved stay as they were, so a retry sends the
			// same batch.
			throw catchException(ex, "update");
		}
		startHelloTimer();
		return true;
	}

	//==================================================================
	// 一件ずつ扱うマスタ
	//==================================================================
	/**
	*	IDを指定して一件読み込む
	*/
	public CAcRec getMst(String id) throws CAcException {
		try {
			// CurrentMst is replaced even when readRec returns null, and deleteMst then does
			// nothing.
			CurrentMst = EjbMstTable.readRec(handle, id);
			if (CurrentMst != null)
				CurrentMst.Status = CAcRec.OLD;
			CAcNendoInfo info = CAcNendoInfo.getAcNendoInfo();
			// The record gets the same current-year setup as records loaded by read.
			if (CurrentMst instanceof CMstRec && info != null && info.getCurrentNendo() != null)
				((CMstRec)CurrentMst).setup(info.getCurrentNendo());
		} catch (Exception ex) {
			throw catchException(ex, "getMst");
		}
		startHelloTimer();
		return CurrentMst;
	}
	/**
	*	基本情報IDとIDを指定して一件読み込む
	*/
	public CAcRec getMst(String basicID, String id) throws CAcException {
		try {
			// The basic ID stays set on the server and in BasicIDstr for later reads.
			setBasicID(basicID);
		} catch (Exception ex) {
			throw catchException(ex, "getMst");
		}
		return getMst(id);
	}
	public CAcRec getMst(CmData.CRefRec rec) throws CAcException {
		return getMst(rec.ID);
	}
	public CAcRec getMst(String id, int type) throws CAcException {
		// The int type becomes its decimal string, which is used as the basic ID; newMst(int) does
		// the same.
		return getMst(String.valueOf(type), id);
	}
	/**
	*	新規のマスタを作る状態にする
	*/
	public void newMst() throws CAcException {
		// Keeps the current basic ID, unlike newMst(String).
		CurrentMst = null;
	}
	public void newMst(int type) throws CAcException {
		newMst(String.valueOf(type));
	}
	public void newMst(String basicID) throws CAcException {
		CurrentMst = null;
		try {
			setBasicID(basicID);
		} catch (Exception ex) {
			throw catchException(ex, "newMst");
		}
	}
	/**
	*	新規登録
	*	@return 採番されたID
	*/
	public String addMst(CAcRec mst) throws CAcException {
		// Forcing NEW makes writeMst store the ID the server returns.
		mst.Status = CAcRec.NEW;
		return writeMst(mst, "addMst");
	}
	/**
	*	新規登録（入力画面から）
	*/
	public String addMst2(CAcRec mst) throws CAcException {
		return addMst(mst);
	}
	/**
	*	変更登録
	*/
	public String updateMst(CAcRec mst) throws CAcException {
		// A record that was never saved stays NEW, so it is inserted and receives an ID.
		if (mst.Status != CAcRec.NEW)
			mst.Status = CAcRec.UPDATE;
		return writeMst(mst, "updateMst");
	}
	/**
	*	読み込んだマスタを削除
	*/
	public void deleteMst() throws CAcException {
		// Nothing is deleted when no record has been loaded.
		if (CurrentMst == null)
			return;
		CurrentMst.Status = CAcRec.DELETE;
		writeMst(CurrentMst, "deleteMst");
		CurrentMst = null;
	}
	private String writeMst(CAcRec mst, String method) throws CAcException {
		String id;
		try {
			id = EjbMstTable.writeRec(handle, mst);
		} catch (Exception ex) {
			// If the write fails, Status and CurrentMst are left as they were.
			throw catchException(ex, method);
		}
		// Only a NEW record takes the returned ID. A DELETE record stays DELETE and clears
		// CurrentMst; any other record becomes OLD and becomes the current record.
		if (mst instanceof CJalneNexRec && id != null && mst.Status == CAcRec.NEW)
			((CJalneNexRec)mst).ID = id;
		mst.Status = (mst.Status == CAcRec.DELETE) ? CAcRec.DELETE : CAcRec.OLD;
		CurrentMst = (mst.Status == CAcRec.DELETE) ? null : mst;
		// 常駐している参照表を、保存した内容で読み直させる
		CRefTables.mstUpdated(MstType);
		startHelloTimer();
		return id;
	}
}
