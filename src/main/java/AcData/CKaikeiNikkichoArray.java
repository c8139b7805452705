/*
 * Shows one cash ledger as two views, receipts (lines not reversed) and payments (reversed lines),
 * by translating view positions into positions in the underlying CChoboLineArray. ShoriType picks
 * the current view, and the index-based overrides map through toAll. Balances, saving, restoring
 * and blank-line removal walk the whole ledger through super. After reading, restoring or
 * registering, addMstLines appends a new line for each master account that the matching view does
 * not yet use. update strips such untouched lines before sending and rebuilds them afterwards.
 * Lines removed with status DELETE are kept in Deleted so that saveXml can write them out.
 */
package AcData;

import AcData.MstRec.CKaikeiNikkiMst;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CCmConstant;
import CmData.CCmSelInfo;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CRefArray;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.Vector;

/**
 * 会計日記帳の明細。
 * 帳簿（現金預金出納帳）の行を入金（反転なし）と出金（反転）の二つの表示に分けて扱う。
 * 添字はすべて現在の処理区分（SetShoriType）の表示の中の位置で、0 から始まる。
 * 会計日記帳マスタの科目は、その日付でまだ使われていなければ科目入りの新規行として並ぶ。
 */
public class CKaikeiNikkichoArray extends CChoboLineArray
{
	/** 帳簿の種類（現金預金出納帳） */
	private static final int CHOBO_ID = 110;

	/** 処理区分 1:入金 2:出金 */
	private int ShoriType = 1;

	/**
	 * Master entries, heading department and summary department codes set by set(); they are read
	 * each time addMstLines runs.
	 */
	private CKaikeiNikkiMst[] Msts = null;
	private CBumonRec Bumon = null;
	private String[] SumBumonCDs = null;

	/** 登録時に外した空行（帳簿全体での位置の昇順） */
	private Vector RemovedPos = new Vector();
	/**
	 * Parallel to RemovedPos: entry n of each belongs to the same removed line. update fills both,
	 * and rollbackUpdate consumes them.
	 */
	private Vector RemovedLines = new Vector();

	/** 削除した既存の行（状態5）。帳簿の添字からは見えない。 */
	private Vector Deleted = new Vector();

	/**
	 * 次にフォーカスを置く位置。Item は列の見出しの先頭文字（'金' '取' '摘'）。
	 */
	public static class CPositionInfo
	{
		/**
		 * View index of the row to focus, not a ledger index.
		 */
		public int Dataindex;
		public char Item;
	}

	/**
	 * 保存ファイルの一行分。
	 */
	public static class KNChoboHolder extends CXmlIO
	{
		/**
		 * The single element written and read under the tag "Line".
		 */
		public CChoboLine Line;

		public KNChoboHolder()
		{
		}
		KNChoboHolder(CChoboLine line)
		{
			Line = line;
		}
		public boolean writeXmlContents(Writer writer) throws CAcException
		{
			writeXml(writer, "Line", Line);
			return true;
		}
		public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
		{
			if (holder.name.equals("Line")) {
				Line = (CChoboLine)holder.obj;
				return true;
			}
			return false;
		}
	}

	public CKaikeiNikkichoArray() throws CAcException
	{
		super(0);
	}

	/**
	 * 画面のプログラムIDを受け取る。帳簿の種類は会計日記帳で固定。
	 */
	public boolean init(int pgID) throws CAcException
	{
		return super.init(CHOBO_ID);
	}

	public void SetShoriType(int type)
	{
		ShoriType = type;
	}

	private boolean isNyukinView()
	{
		// Any value other than 2 counts as the receipts view, including the default 1.
		return ShoriType != 2;
	}

	/**
	 * 新規行。現在の表示の向きを持つ。画面が上書きして見出しの科目等を入れる。
	 */
	public CChoboLine createNewChoboLine(boolean isNyukin)
	{
		CChoboLine line = new CChoboLine();
		// Reversed marks a payment line, which is what decides which view it appears in.
		line.isReversed = !isNyukin;
		return line;
	}

	/**
	 * 会計日記帳マスタ・見出しの部門・集計部門を受け取る。読込み時にマスタの科目の行を作る。
	 */
	public void set(CKaikeiNikkiMst[] msts, CBumonRec bumon, String[] sumBumonCDs)
	{
		Msts = msts;
		Bumon = bumon;
		SumBumonCDs = sumBumonCDs;
	}

	//----------------------------------------------------------------
	// 表示（入金／出金）の添字と帳簿全体の添字
	//----------------------------------------------------------------
	private boolean inView(CChoboLine line)
	{
		// A line is in the current view when its reversed flag equals "payments view".
		return line.isReversed == !isNyukinView();
	}

	/**
	 * 表示の index 番目の行の、帳簿全体での位置。無ければ Integer.MIN_VALUE
	 * （帳簿の位置は受信した行の分だけ負から始まる）。
	 */
	private int toAll(int index)
	{
		// Counts view lines from the ledger's first position, which may be negative. For example,
		// with ledger lines -2 (receipt), -1 (payment) and 0 (receipt), receipts-view index 1 maps
		// to 0, and index 2 gives MIN_VALUE. Each call scans the ledger from the start.
		int n = 0;
		for (int i = super.getMinIndex(); i < super.getMaxIndex(); i++) {
			if (inView(super.get(i))) {
				if (n == index) return i;
				n++;
			}
		}
		return Integer.MIN_VALUE;
	}

	public int getMinIndex()
	{
		// View indexes always start at 0, whatever the ledger's own minimum is.
		return 0;
	}

	public int getMaxIndex()
	{
		int n = 0;
		for (int i = super.getMinIndex(); i < super.getMaxIndex(); i++) {
			if (inView(super.get(i))) n++;
		}
		return n;
	}

	public CChoboLine get(int index)
	{
		int i = toAll(index);
		return (i == Integer.MIN_VALUE) ? null : super.get(i);
	}

	/**
	 * 表示の index 番目の行の前に挿入する。index が表示の末尾以降なら帳簿の末尾に足す。
	 */
	public void add(int index, CChoboLine line)
	{
		// Appending at the ledger end puts the line after the lines of both views. Within its own
		// view it still lands last.
		int i = toAll(index);
		if (i == Integer.MIN_VALUE) {
			super.add(line);
		} else {
			super.add(i, line);
		}
	}

	public CChoboLine remove(int index)
	{
		CChoboLine line = super.remove(toAll(index));
		// Only a line that comes back from the ledger marked DELETE is remembered, so that saveXml
		// can record its deletion.
		if (line.getStatus() == CAcRec.DELETE) Deleted.add(line);
		return line;
	}

	public void update(int index)
	{
		super.update(toAll(index));
	}

	/**
	 * 表示の中の、空行でない行の数。
	 */
	public int size()
	{
		// Unlike getMaxIndex, this leaves out blank lines, so it counts only lines that carry
		// input.
		int n = 0;
		for (int i = getMinIndex(); i < getMaxIndex(); i++) {
			if (!isBlank(get(i))) n++;
		}
		return n;
	}

	public void clear()
	{
		super.clear();
		Deleted.clear();
		RemovedPos.clear();
		RemovedLines.clear();
	}

	/**
	 * 入力の無い新規行は空行。日付・見出しの科目・マスタの科目が入っていても空行とみなす。
	 */
	public boolean isBlank(CChoboLine line)
	{
		// A non-NEW line is never blank unless CChoboLine itself says so. A new line holding only
		// a date, a heading account or a master account is still blank. Any amount, tax, summary
		// text or business partner makes it non-blank.
		if (line.isBlank()) return true;
		if (line.getStatus() != CAcRec.NEW) return false;
		if (line.Ji.Kingaku != 0 || line.Ji.Shohizei != 0) return false;
		if (line.Aite.Kingaku != 0 || line.Aite.Shohizei != 0) return false;
		if (!isEmpty(line.Ji.TekiyoText) || !isEmpty(line.Aite.TekiyoText)) return false;
		if (line.Ji.BzTorihiki != null || !isEmpty(line.Ji.BzTorihikiText)) return false;
		if (line.Aite.BzTorihiki != null || !isEmpty(line.Aite.BzTorihikiText)) return false;
		return true;
	}

	private static boolean isEmpty(String s)
	{
		// A string made only of what CSjis.AcTrim strips counts as empty, just like null.
		return s == null || CSjis.AcTrim(s).equals("");
	}

	//----------------------------------------------------------------
	// 読込み
	//----------------------------------------------------------------
	/**
	 * 帳簿を読み、まだ使われていないマスタの科目の行を入金・出金それぞれに足す。
	 */
	public int read(CSelInfo selinfo, boolean lock, int meisaiSu) throws CAcException
	{
		int cnt = super.read(selinfo, lock, meisaiSu);
		addMstLines();
		return cnt;
	}

	/**
	 * 保存した行を読み込んだ帳簿に戻す。新規行は足し、修正行は同じ伝票・行の内容を置き換え、
	 * 削除行は取り消す。見つからない行は戻さない。戻した行の数を返す。
	 */
	public int fukugen(CSelInfo selinfo, boolean lock, int meisaiSu, Vector holders, CBumonRec bumon) throws CAcException
	{
		// The heading department is replaced before the master lines are built, and the ledger is
		// re-read from the server before the saved lines are applied.
		Bumon = bumon;
		super.read(selinfo, lock, meisaiSu);
		int cnt = 0;
		for (int h = 0; holders != null && h < holders.size(); h++) {
			CChoboLine saved = ((KNChoboHolder)holders.get(h)).Line;
			// Saved new lines have no ledger counterpart, so they are appended at the end.
			if (saved.getStatus() == CAcRec.NEW) {
				super.add(saved);
				cnt++;
				continue;
			}
			// Existing lines are matched by voucher code and line number. A saved line with no
			// match is skipped and not counted.
			int i = indexOfSaved(saved);
			if (i == Integer.MIN_VALUE) continue;
			// A saved deletion removes the freshly read line again, recording it in Deleted when
			// the ledger marks it DELETE.
			if (saved.getStatus() == CAcRec.DELETE) {
				CChoboLine line = super.remove(i);
				if (line.getStatus() == CAcRec.DELETE) Deleted.add(line);
			} else {
				CChoboLine line = super.get(i);
				// Only the content fields are copied into the read line, so the read line keeps
				// its own identity and status handling through super.update.
				line.Ji = saved.Ji;
				line.Aite = saved.Aite;
				line.isReversed = saved.isReversed;
				line.Fusen = saved.Fusen;
				super.update(i);
			}
			cnt++;
		}
		// Master lines are added after restoring, so accounts used by restored lines do not get a
		// duplicate line.
		addMstLines();
		return cnt;
	}

	private int indexOfSaved(CChoboLine saved)
	{
		for (int i = super.getMinIndex(); i < super.getMaxIndex(); i++) {
			CChoboLine line = super.get(i);
			if (line.DenpyoCD == saved.DenpyoCD && line.GyoNo == saved.GyoNo) return i;
		}
		return Integer.MIN_VALUE;
	}

	/**
	 * マスタの科目（補助科目）ごとに、その向きの行で相手科目として使われていなければ、
	 * 相手側にその科目を入れた新規行を足す。
	 */
	private void addMstLines()
	{
		// A master entry with child entries contributes its non-null children instead of itself.
		Vector msts = new Vector();
		for (int i = 0; Msts != null && i < Msts.length; i++) {
			CKaikeiNikkiMst mst = Msts[i];
			if (mst == null) continue;
			if (mst.Msts != null) {
				for (int j = 0; j < mst.Msts.length; j++) {
					if (mst.Msts[j] != null) msts.add(mst.Msts[j]);
				}
			} else {
				msts.add(mst);
			}
		}
		// isUsed looks at the current view, so ShoriType is switched to each master's direction
		// inside the loop and put back afterwards.
		int keep = ShoriType;
		for (int i = 0; i < msts.size(); i++) {
			CKaikeiNikkiMst mst = (CKaikeiNikkiMst)msts.get(i);
			if (isEmpty(mst.KamokuID)) continue;
			// The account is resolved anew on every run. Masters whose account or sub-account no
			// longer resolves are skipped without a line.
			mst.KamokuRec = (CKamokuRec)CRefTables.getKamoku().get(mst.KamokuID);
			if (mst.KamokuRec == null) continue;
			// With summary departments set, accounts that cannot be referred to through them are
			// left out.
			if (SumBumonCDs != null && !mst.KamokuRec.canReferBySumBumon(new CRefTables(), SumBumonCDs)) continue;
			boolean isNyukin = (mst.ShushiKbn == CKaikeiNikkiMst.SHUSHIKBN_NYUKIN);
			ShoriType = isNyukin ? 1 : 2;
			mst.HojoRec = null;
			if (!isEmpty(mst.HojoID)) {
				CRefArray hojo = CRefTables.getHojokamoku(mst.KamokuID);
				mst.HojoRec = (hojo == null) ? null : (CHojokamokuRec)hojo.get(mst.HojoID);
				if (mst.HojoRec == null) continue;
			}
			// IsUsed is stored on the master entry, so callers can see which masters already
			// appear in the view.
			mst.IsUsed = isUsed(mst);
			if (mst.IsUsed) continue;

			CChoboLine line = createNewChoboLine(isNyukin);
			// The validity check applies only when the new line carries a date.
			if (line.DenDate != null && !mst.KamokuRec.inRange(line.DenDate)) continue;
			line.Aite.Kamoku = mst.KamokuRec;
			line.Aite.KamokuID = mst.KamokuID;
			if (mst.HojoRec != null) {
				line.Aite.Hojokamoku = mst.HojoRec;
				line.Aite.HojokamokuID = mst.HojoID;
			}
			// The heading department is filled in only for accounts that take a department.
			if (Bumon != null && mst.KamokuRec.hasBumon(line.DenDate)) {
				line.Aite.Bumon = Bumon;
				line.Aite.BumonID = Bumon.ID;
			}
			if (mst.KamokuRec.hasZeikbn(line.DenDate)) {
				// The account's default tax class is used, and the ID stays null when that class
				// cannot be found.
				line.Aite.ZeiKbn = (CZeiKbnRec)CRefTables.getZeiKbn().get(mst.KamokuRec.ZeiKbnID);
				line.Aite.ZeiKbnID = (line.Aite.ZeiKbn == null) ? null : line.Aite.ZeiKbn.ID;
			}
			super.add(line);
		}
		ShoriType = keep;
	}

	/**
	 * 現在の表示に、相手科目・補助科目が同じ行があるか。
	 */
	private boolean isUsed(CKaikeiNikkiMst mst)
	{
		for (int i = getMinIndex(); i < getMaxIndex(); i++) {
			CChoboLine line = get(i);
			// Lines marked DELETE do not count as using the account.
			if (line.getStatus() == CAcRec.DELETE) continue;
			if (!mst.KamokuID.equals(line.Aite.KamokuID)) continue;
			String hojoID = isEmpty(line.Aite.HojokamokuID) ? null : line.Aite.HojokamokuID;
			String mstHojo = isEmpty(mst.HojoID) ? null : mst.HojoID;
			// An empty and a null sub-account ID are treated alike, so a master without a
			// sub-account matches a line without one.
			if (mstHojo == null ? hojoID == null : mstHojo.equals(hojoID)) return true;
		}
		return false;
	}

	//----------------------------------------------------------------
	// 登録
	//----------------------------------------------------------------
	/**
	 * 空行を外してから登録する。外した空行は登録後に、まだ使われていないマスタの科目の行として
	 * 作り直す。その場合は表示のやり直しが要るので false を返す。
	 */
	public boolean update() throws CAcException
	{
		// Receiving is stopped before lines are removed so that the ledger does not change while
		// it is being scanned.
		if (isReceiving()) stopReceiving();
		RemovedPos.clear();
		RemovedLines.clear();
		// Scanning backwards keeps unvisited indexes valid, and inserting at the front keeps
		// positions ascending. For example, blanks at 3 and 7 are visited as 7 then 3, giving
		// RemovedPos [3, 7].
		for (int i = super.getMaxIndex() - 1; i >= super.getMinIndex(); i--) {
			CChoboLine line = super.get(i);
			if (line.getStatus() == CAcRec.NEW && isBlank(line)) {
				RemovedPos.add(0, Integer.valueOf(i));
				RemovedLines.add(0, super.remove(i));
			}
		}
		boolean ret = super.update();
		// When super.update throws, these lines are not reached, so the removed lines stay
		// recorded for rollbackUpdate. After a normal return they are cleared.
		Deleted.clear();
		boolean removed = RemovedLines.size() > 0;
		RemovedPos.clear();
		RemovedLines.clear();
		// Having removed blanks forces a false result even when registration succeeded, because
		// new master lines have just been added and the screen must redraw.
		if (removed) {
			addMstLines();
			return false;
		}
		return ret;
	}

	/**
	 * 登録に失敗した時、外した空行を元の位置に戻す。
	 */
	public void rollbackUpdate()
	{
		// Re-inserting in ascending order restores each original position, because every earlier
		// line is already back. With [3, 7], the line goes back at 3 first, which makes 7 correct
		// again.
		for (int n = 0; n < RemovedLines.size(); n++) {
			int i = ((Integer)RemovedPos.get(n)).intValue();
			CChoboLine line = (CChoboLine)RemovedLines.get(n);
			// A position now beyond the end becomes an append.
			if (i < super.getMaxIndex()) {
				super.add(i, line);
			} else {
				super.add(line);
			}
		}
		RemovedPos.clear();
		RemovedLines.clear();
	}

	//----------------------------------------------------------------
	// 付箋
	//----------------------------------------------------------------
	/**
	 * 付箋の貼り付け先を、表示の dataindex 番目の行にする。
	 */
	public void readyForFusen(int dataindex)
	{
		// The view index is turned into a ledger index before it is handed to the base class.
		setCurrentIndex(toAll(dataindex));
	}

	//----------------------------------------------------------------
	// 残高
	//----------------------------------------------------------------
	/**
	 * 前日までの残高：帳簿の先頭行の前残。行が無ければ受け取った前残。
	 */
	public long getZenZandakaKin()
	{
		// With no lines at all, the base class's stored balance is used instead.
		if (super.getMinIndex() < super.getMaxIndex()) {
			return super.get(super.getMinIndex()).Zenzan;
		}
		return getZandaka();
	}

	public long getSumNyukn()
	{
		return getSum(false);
	}

	public long getSumShukkin()
	{
		return getSum(true);
	}

	private long getSum(boolean isReversed)
	{
		long sum = 0;
		for (int i = super.getMinIndex(); i < super.getMaxIndex(); i++) {
			CChoboLine line = super.get(i);
			// Sums run over the whole ledger, not the current view, and blank lines add nothing.
			if (line.isReversed != isReversed || isBlank(line)) continue;
			sum += line.Ji.getZandaka(isZeikomi());
		}
		return sum;
	}

	/**
	 * 残高 = 前残 + 入金 − 出金
	 */
	public long getZandakaKin()
	{
		// For example, a prior balance of 10000, receipts of 3000 and payments of 1200 give 11800.
		return getZenZandakaKin() + getSumNyukn() - getSumShukkin();
	}

	//----------------------------------------------------------------
	// フォーカス移動（下方向）
	//----------------------------------------------------------------
	/**
	 * dataindex の行の列 item から下へ移るとき、次に入力できる行と列を返す。
	 * 読取専用の行（状態1・他部門）と自分側の科目の無い行は飛ばす。取引先を持たない相手科目の行では
	 * 取引先の列に代えて金額の列に移る。入力できる行が無ければ次の行（画面が新規行を足す）。
	 */
	public CPositionInfo getNextFocusablePosition(int dataindex, char item)
	{
		CPositionInfo pos = new CPositionInfo();
		// If no later row is enterable, the result is simply the next index, which may be past the
		// end of the view.
		pos.Dataindex = dataindex + 1;
		pos.Item = item;
		int max = getMaxIndex();
		for (int i = dataindex + 1; i < max; i++) {
			CChoboLine line = get(i);
			if (line.getStatus() == CAcRec.READ_ONLY || line.HasOtherBumon || line.Ji.Kamoku == null) continue;
			pos.Dataindex = i;
			// The partner column only makes sense when the counter account takes a partner;
			// otherwise focus goes to the amount column.
			if (item == '取' && !hasTorihiki(line.Aite.Kamoku, line.Aite.Hojokamoku)) {
				pos.Item = '金';
			}
			return pos;
		}
		return pos;
	}

	private static boolean hasTorihiki(CKamokuRec kamoku, CHojokamokuRec hojo)
	{
		if (kamoku == null || !kamoku.hasTorihiki()) return false;
		// An account with sub-accounts needs a sub-account that also takes a partner.
		if (kamoku.hasHojokamoku() && (hojo == null || !hojo.hasTorihiki())) return false;
		return true;
	}

	//----------------------------------------------------------------
	// 保存ファイル
	//----------------------------------------------------------------
	private static String getSavedXmlFileName(final CLoginInfo loginInfo)
	{
		// One file per operator and ledger type in the connection's local folder, so saving again
		// overwrites the previous save.
		return CCmConstant.getLocalFolder(loginInfo.ConnCorpID, loginInfo.getServiceType())
		     + File.separator
		     + "save"
		     + loginInfo.OperatorID
		     + "chobo"
		     + CHOBO_ID
		     + ".xml";
	}

	/**
	 * 先頭に検索条件、続けて空行でない新規・修正・削除の行を書く。
	 */
	public void saveXml(final CLoginInfo loginInfo, final CCmSelInfo selInfo) throws CAcException
	{
		try {
			Vector modVec = new Vector();
			// The search conditions go first so that a restore can repeat the same read before
			// applying the lines.
			modVec.add(selInfo);
			for (int i = super.getMinIndex(); i < super.getMaxIndex(); i++) {
				CChoboLine line = super.get(i);
				int status = line.getStatus();
				if ((status == CAcRec.NEW || status == CAcRec.UPDATE) && !isBlank(line)) {
					modVec.add(new KNChoboHolder(line));
				}
			}
			// Deleted lines are no longer in the ledger, so they are written from Deleted after
			// the live lines.
			for (int i = 0; i < Deleted.size(); i++) {
				modVec.add(new KNChoboHolder((CChoboLine)Deleted.get(i)));
			}
			CXmlIO[] writeData = new CXmlIO[modVec.size()];
			modVec.toArray(writeData);
			BufferedWriter bw = new BufferedWriter(new FileWriter(getSavedXmlFileName(loginInfo)));
			try {
				CXmlIO.writeXmlHead(bw);
				CXmlIO.writeXml(bw, "CChoboLineEx[]", writeData);
			} finally {
				// The writer is closed even when writing fails; the error is then translated
				// below.
				bw.close();
			}
		} catch (Exception ex) {
			throw CAcException.translateException(ex, "saveXml", "CKaikeiNikkichoArray", null);
		}
	}

	public static CDateTime getSavedXmlTime(final CLoginInfo loginInfo) throws CAcException
	{
		// These delegate to the shared static helpers with this ledger's fixed type.
		return getSavedXmlTime(loginInfo, CHOBO_ID);
	}

	public static Object readSavedXml(final CLoginInfo loginInfo) throws CAcException
	{
		return readSavedXml(loginInfo, CHOBO_ID);
	}

	public static void deleteSavedXml(final CLoginInfo loginInfo)
	{
		deleteSavedXml(loginInfo, CHOBO_ID);
	}
}
