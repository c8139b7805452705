/*
 * Holds an editable copy and a backup copy of the 補助科目展開, 補助科目展開グループ and 科目展開グループ record arrays
 * for one program ID, and moves them to and from an EJB action object. load reads the data through
 * action type 101 (or 102 for a CSV import) and takes a backup. On import it then merges the CSV
 * rows into the 補助科目展開 records. It then rebuilds the two reference arrays and calls setup on the
 * info object. update diffs each current array against the backup by ID through CRecMerger,
 * marking records new, changed, unchanged or deleted, sends them only when something changed, and
 * then rebuilds its state from the data it sent. Both merges keep their cursors and output in
 * instance fields read by anonymous callbacks, so merges on one instance must not overlap.
 */
package JaldeLor;

import AcData.CAcNendoInfo;
import AcData.CActHojoTenkaiActionInfo;
import AcData.CActHojoTenkaiCom;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CHojoGrpTenkaiMst;
import AcData.MstRec.CHojoTenkaiInfo;
import AcData.MstRec.CHojoTenkaiMst;
import AcData.MstRec.CKamokuGrpTenkaiMst;
import AcData.MstRec.CMstRec;

import CalsaNix.CEjbAcCreater;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CJalneNexRec;
import CmData.CDateRange;
import CmData.CLoginInfo;
import CmData.CRecMerger;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CYukoKikanKanri;
import CmData.IEjbAction;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

/**
 * <p> 補助科目展開マスタデータ管理クラス </p>
 *
 */
public class CHojoTenkaiDataKanri {
	
	/**
	 * Program ID passed to CEjbAcCreater.create on every read and every update.
	 */
	private int mPgID;
	/** 補助科目展開マスタ情報 */
	private CHojoTenkaiInfo myMstInfo;					// 読込 or 反映データ
	/**
	 * Snapshot taken by backup after each load or update; update compares myMstInfo against it, so
	 * it must be non-null before update is called.
	 */
	private CHojoTenkaiInfo myMstInfoBk;				// 読込データ
	/** 補助科目展開グループ参照配列 */
	private CRefArray HojoGrpTenkaiArray;				// 補助科目展開グループ
	/** 科目展開グループ参照配列 */
	private CRefArray KamokuGrpTenkaiArray;				// 科目展開グループ
	/** 処理年度 */
	private CAcNendo mNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();					// 処理年度
	/**
	 * Declared after mNendo because field initializers run in textual order; mergeWithCsv uses
	 * this open-ended range, starting at the period start, as the base 有効期間 for CSV rows turned
	 * into new records.
	 */
	private CDateRange mBaseDateRangeForNew = getBaseDateRangeFroNew(mNendo);	// CSVファイル：有効期間基準日

	/**
	 * Cleared at the start of getFinalHojoTenkaiInfo and set by the merge callbacks when a record
	 * is added, deleted or changed; update skips the EJB call while it stays false.
	 */
	private boolean hasUpdateData = false;				// 更新データあり

	/**
	 * コンストラクタ<br>
	 */
	public  CHojoTenkaiDataKanri(int pgid){
		// Only the program ID is stored; myMstInfo stays null until load runs, so the getters and
		// replace methods all need load first.
		mPgID = pgid;
	}
	
	/**
	 * データロード<br>
	 * @param isCsvImport trueならばCSV補完
	 * @param selInfo CSV補完時、選択ファイル情報（CSV補完時以外はnull）
	 * @return true=成功
	 * @throws CAcException : 例外
	 */
	public boolean load(boolean isCsvImport, CSelInfo selInfo) throws CAcException {
		// Both branches read and back up before anything else, so the backup holds the database
		// state and CSV rows merged afterwards count as edits in a later update.
		if(isCsvImport){
			//リセット
			reset();
			//読み込み
			read(isCsvImport, selInfo);
			//補完用バックアップ
			backup();
			//csvから補完データ取得
			CHojoTenkaiMst[] importedsts = importCsv(selInfo);
			//マージ
			myMstInfo.HojoTenkaiMsts = mergeWithCsv(importedsts);
			//参照配列設定
			makeRefArrays();
			// setup runs after makeRefArrays because it is handed the freshly built arrays;
			// setupDefault must come after both, since getMyDefaultKamokuGrp returns null while
			// KamokuGrpTenkaiArray is null or empty.
			myMstInfo.setup(mNendo, HojoGrpTenkaiArray, KamokuGrpTenkaiArray, true);
			//科目展開グループの補完
			setupDefault();
		} else {
			//リセット
			reset();
			//読み込み
			read(isCsvImport, selInfo);
			//補完用バックアップ
			backup();
			//参照配列設定
			makeRefArrays();
			myMstInfo.setup(mNendo, HojoGrpTenkaiArray, KamokuGrpTenkaiArray, true);
		}
		// Returns true on every path; failures surface only as CAcException from read, importCsv
		// or the merge.
		return true;
	}
	
	/**
	 * 登録<br>
	 * @param isNew trueなら新規登録、falseなら補正登録
	 * @return true=成功
	 * @throws CAcException :例外
	 */
	public boolean update(boolean isNew) throws CAcException {
		//マージ済み
		CHojoTenkaiInfo ht = getFinalHojoTenkaiInfo();
		//更新
		CActHojoTenkaiActionInfo actInfo = null;
		// Example: if no record differs from the backup, no action is created, actInfo stays null,
		// and fixFinalHojoTenkaiInfoAfterUpdate leaves every RirekiNo untouched.
		if(hasUpdateData){
			// 104 is sent for a new registration and 103 for a 補正 registration; these are the only
			// two action types update uses.
			int actiontype = 104;
			if(!isNew){
				actiontype = 103;
			}
			
			CActHojoTenkaiCom act = new CActHojoTenkaiCom((short)actiontype, ht);
			// Each call replaces the EjbAction field with a new action object, then runs connect,
			// open and execute in that order with the same ActionType.
			EjbAction = (IEjbAction)CEjbAcCreater.create(51, CLoginInfo.getLoginInfo().DBNo, mPgID);
			// 接続
			EjbAction.connect(CLoginInfo.getLoginInfo());	
			// open
			EjbAction.open(act.ActionType);
			// 実行
			actInfo = (CActHojoTenkaiActionInfo)EjbAction.execute(act.ActionType, act);
		}
		//更新後情報を取得：再設定
		reset();
		// Rebuilds from ht, the merged data that was sent, rather than rereading; rows with Status
		// 5 are dropped and the others come back OLD with the returned 履歴No.
		myMstInfo = fixFinalHojoTenkaiInfoAfterUpdate(ht, actInfo);
		//更新用バックアップ
		backup();
		//参照配列設定
		makeRefArrays();
		// backup has already run, so the next update diffs against the data just sent rather than
		// against the original load.
		myMstInfo.setup(mNendo, HojoGrpTenkaiArray, KamokuGrpTenkaiArray, false);
		
		return true;
	}
	
	/**
	 * 補助科目展開マスタ配列を返す。
	 * @return マスタインスタンス
	 */
	public CHojoTenkaiMst[] getHojoTenkaiMsts(){
		// Returns the live array, so edits callers make to its records are seen by update without
		// calling replaceHojoTenkaiMst.
		return myMstInfo.HojoTenkaiMsts;
	}
	
	/**
	 * 補助科目展開グループマスタ配列を返す。
	 * @return マスタインスタンス
	 */
	public CHojoGrpTenkaiMst[] getHojoGrpTenkaiMsts(){
		if(myMstInfo.HojoGrpTenkaiMsts != null){
			int len = myMstInfo.HojoGrpTenkaiMsts.length;
			for (int i = 0; i < len; i++) {
				// isUsed is recomputed on every call by scanning all HojoTenkaiMsts; for example,
				// 10 groups and 500 records cost up to 5000 ID comparisons.
				myMstInfo.HojoGrpTenkaiMsts[i].isUsed = isUsedHojoGrpTenkai(myMstInfo.HojoGrpTenkaiMsts[i]);
			}
		}
		// Null, not an empty array, when there are no groups.
		return myMstInfo.HojoGrpTenkaiMsts;
	}
	
	/**
	 * 科目展開グループマスタ配列を返す。
	 * @return マスタインスタンス
	 */
	public CKamokuGrpTenkaiMst[] getKamokuGrpTenkaiMsts(){
		if(myMstInfo.KamokuGrpTenkaiMsts != null){
			int len = myMstInfo.KamokuGrpTenkaiMsts.length;
			for (int i = 0; i < len; i++) {
				// A 科目展開グループ counts as used only when some HojoTenkaiMst names its ID directly in
				// KamokuGrpTenkaiID; a link through a 補助科目展開グループ is not counted.
				myMstInfo.KamokuGrpTenkaiMsts[i].isUsed = isUsedKamokuGrpTenkai(myMstInfo.KamokuGrpTenkaiMsts[i]);
			}
		}
		return myMstInfo.KamokuGrpTenkaiMsts;
	}
	
	/**
	 * 補助科目展開グループ参照配列インスタンスを返す。
	 * @return 参照配列インスタンス
	 */
	public CRefArray getHojoGrpTenkaiArray() {
		// Null when myMstInfo had no 補助科目展開グループ rows at the last makeRefArrays.
		return HojoGrpTenkaiArray;
	}

	/**
	 * 科目展開グループ参照配列インスタンスを返す。
	 * @return 参照配列インスタンス
	 */
	public CRefArray getKamokuGrpTenkaiArray() {
		return KamokuGrpTenkaiArray;
	}

	/**
	 * 補助科目展開マスタ配列を差し替え。
	 * @param sts マスタインスタンス配列
	 */
	public void replaceHojoTenkaiMst(CHojoTenkaiMst[] sts){
		// The backup is left alone, so update still diffs the replacement against the data from
		// the last load or update.
		myMstInfo.HojoTenkaiMsts = sts;
		makeRefArrays();
		myMstInfo.setup(mNendo, HojoGrpTenkaiArray, KamokuGrpTenkaiArray, false);
	}

	/**
	 * 補助科目展開グループマスタ配列を差し替え。
	 * @param sts マスタインスタンス配列
	 */
	public void replaceHojoGrpTenkaiMst(CHojoGrpTenkaiMst[] sts){
		myMstInfo.HojoGrpTenkaiMsts = sts;
		// The reference arrays are rebuilt so that the arrays passed to setup match the new group
		// rows.
		makeRefArrays();
		myMstInfo.setup(mNendo, HojoGrpTenkaiArray, KamokuGrpTenkaiArray, false);
	}
	
	/**
	 * 科目展開グループマスタ配列を差し替え。
	 * @param sts マスタインスタンス配列
	 */
	public void replaceKamokuGrpTenkaiMst(CKamokuGrpTenkaiMst[] sts){
		myMstInfo.KamokuGrpTenkaiMsts = sts;
		// The array is rebuilt before setup for the same reason as in the other replace methods.
		makeRefArrays();
		myMstInfo.setup(mNendo, HojoGrpTenkaiArray, KamokuGrpTenkaiArray, false);
	}

	/**
	 * 読込
	 * @param isCsvImport trueならばCSV補完
	 * @param selInfo CSV補完時、選択ファイル情報（CSV補完時以外はnull）
	 * @throws CAcException : 例外
	 */
	private void read(boolean isCsvImport, CSelInfo selInfo) throws CAcException {
		//アクション種別
		int	actiontype = 101;
		// Action type 102 is used for a CSV import and 101 otherwise; selInfo rides on the action
		// in both cases and is null for a plain read.
		if(isCsvImport){
			actiontype = 102;
		}

		CActHojoTenkaiCom act = new CActHojoTenkaiCom((short)actiontype, null);
		act.setSelinfo(selInfo);
			
		EjbAction = (IEjbAction)CEjbAcCreater.create(51, CLoginInfo.getLoginInfo().DBNo, mPgID);
		// 接続
		EjbAction.connect(CLoginInfo.getLoginInfo());	
		// open
		EjbAction.open(act.ActionType);
		// 実行
		CActHojoTenkaiActionInfo info = (CActHojoTenkaiActionInfo)EjbAction.execute(act.ActionType, act);
		// Replaces myMstInfo wholesale with what the action returns.
		myMstInfo = info.getHojoTenkaiInfo();
	}
	
	/**
	 * 再設定用にリセット
	 */
	private void reset() {
		// The reference arrays are cleared too, so a getter called between reset and makeRefArrays
		// returns null.
		myMstInfo = null;
		myMstInfoBk = null;
		HojoGrpTenkaiArray = null;
		KamokuGrpTenkaiArray = null;
	}
	
	/** 更新：処理前データ */
	private CMstRec[] upmstsA;
	/** 更新：処理後データ */
	private CMstRec[] upmstsB;
	/** 更新：処理前データ　取得カウンタ */
	private int upia = 0;
	/** 更新：処理後データ　取得カウンタ */
	private int upib = 0;
	/** 更新：出力データ配列 */
	private Vector upmergedVec;
	/** 更新：内容比較用クラス */
	private Comparator comparatorCheckChanged;
	/** 更新：処理後データ複写用インターフェースオブジェクト */
	private MstRecCopier mstRecCopier;
	/**
	 * 登録するFinalな補助科目展開情報を取得する。<br>
	 * @return 補助科目展開情報
	 * @throws CAcException :例外
	 */
	private CHojoTenkaiInfo getFinalHojoTenkaiInfo() throws CAcException {
		// Must be cleared before the three merges, because each merge only ever sets it to true,
		// so the flag accumulates across all three arrays.
		hasUpdateData = false;
		//補助科目展開情報
		CHojoTenkaiInfo ret = new CHojoTenkaiInfo();
		//補助科目展開グループマスタ：マージ
		Vector vec = mergeBeforeUpdate(myMstInfoBk.HojoGrpTenkaiMsts,
									   myMstInfo.HojoGrpTenkaiMsts,
									   comparatorHojoGrpTenkaiMst,
									   copierHojoGrpTenkaiMst);
		if(vec != null && vec.size() > 0){
			// An empty merge result becomes null rather than a zero-length array; the same rule
			// holds for the two arrays below.
			ret.HojoGrpTenkaiMsts = (CHojoGrpTenkaiMst[])vec.toArray(new CHojoGrpTenkaiMst[vec.size()]);
		} else {
			ret.HojoGrpTenkaiMsts = null;
		}
		//科目展開グループマスタ：マージ
		vec = mergeBeforeUpdate(myMstInfoBk.KamokuGrpTenkaiMsts,
								myMstInfo.KamokuGrpTenkaiMsts,
								comparatorKamokuGrpTenkaiMst,
								copierKamokuGrpTenkaiMst);
		if(vec != null && vec.size() > 0){
			ret.KamokuGrpTenkaiMsts = (CKamokuGrpTenkaiMst[])vec.toArray(new CKamokuGrpTenkaiMst[vec.size()]);
		} else {
			ret.KamokuGrpTenkaiMsts = null;
		}
		//補助科目展開マスタ：マージ
		vec = mergeBeforeUpdate(myMstInfoBk.HojoTenkaiMsts,
								myMstInfo.HojoTenkaiMsts,
								comparatorHojoTenkaiMst,
								copierHojoTenkaiMst);
		if(vec != null && vec.size() > 0){
			ret.HojoTenkaiMsts = (CHojoTenkaiMst[])vec.toArray(new CHojoTenkaiMst[vec.size()]);
		} else {
			ret.HojoTenkaiMsts = null;
		}

		return ret;
	}
	
	/**
	 * 格納：更新用<br>
	 * @param aMsts 処理前データ
	 * @param bMsts 処理後データ
	 * @param cmp AB同一者比較用インターフェースオブジェクト
	 * @param copier 処理後データ複写用インターフェースオブジェクト
	 * @return マスタインスタンス配列
	 * @throws CAcException :例外
	 */
	private Vector mergeBeforeUpdate(CMstRec[] aMsts, CMstRec[] bMsts, Comparator cmp, MstRecCopier copier) throws CAcException {
		//作業変数
		upia = 0;
		// Cursors and arrays live in fields because the anonymous callbacks read them; they are
		// reset here so each of the three merges starts at index 0.
		upib = 0;
		upmstsA = aMsts;
		// upmstsB stays null when bMsts is null or empty, and readNextB then returns null at once.
		upmstsB = null;
		comparatorCheckChanged = cmp;
		mstRecCopier = copier;
		//Bをソート
		int bcnt = bMsts == null ? 0 : bMsts.length;
		if(bcnt > 0) {
			// Copies the array first so that sorting does not reorder the caller's myMstInfo
			// array.
			upmstsB = new CMstRec[bcnt];
			for(int i = 0; i < bcnt; i++) {
				upmstsB[i] = bMsts[i];
			}
			// comparatorID orders by ID with null IDs last; the A side is passed in the order
			// given.
			Arrays.sort(upmstsB, comparatorID);
		}
		upmergedVec = new Vector();
		//処理前データと処理後データをIDでマージ
		CRecMerger.doMarge(new CRecMerger.IRecMarger(){

			/**
			 * (非 Javadoc)<br>
			 * @see CmData.CRecMerger.IRecMarger#readNextA()
			 */
			public Object readNextA() throws CAcException {
				// Returns null once the array is used up, which marks the end of the A side.
				if(upmstsA != null && upia < upmstsA.length){
					return upmstsA[upia++];
				}
				return null;
			}

			/**
			 * (非 Javadoc)<br>
			 * @see CmData.CRecMerger.IRecMarger#readNextB()
			 */
			public Object readNextB() throws CAcException {
				if(upmstsB != null && upib < upmstsB.length){
					return upmstsB[upib++];
				}
				return null;
			}

			/**
			 * (非 Javadoc)<br>
			 * @see CmData.CRecMerger.IRecMarger#compareAandB(java.lang.Object, java.lang.Object)
			 */
			public int compareAandB(Object paramA, Object paramB) {
				CMstRec rspA = (CMstRec)paramA;
				CMstRec rspB = (CMstRec)paramB;
				// A null ID on either side is reported as A sorting first rather than as a match.
				if(rspA.ID == null || rspB.ID == null){
					return -1;
				} else {
					return rspA.ID.compareTo(rspB.ID);
				}
			}

			/**
			 * (非 Javadoc)<br>
			 * @see CmData.CRecMerger.IRecMarger#onFindA(java.lang.Object)
			 */
			public void onFindA(Object paramA) throws CAcException {
				//処理前データのみ ⇒ 削除
				CMstRec rspA = (CMstRec)((CMstRec)paramA).clone();
				// A record only in the backup is sent as DELETE; marking a clone leaves the backup
				// record's own Status unchanged.
				rspA.Status = CAcRec.DELETE;	//削除
				upmergedVec.add(rspA);
				//更新データあり
				hasUpdateData = true;
			}

			/**
			 * (非 Javadoc)<br>
			 * @see CmData.CRecMerger.IRecMarger#onFindB(java.lang.Object)
			 */
			public void onFindB(Object paramB) throws CAcException {
				CMstRec rspB = (CMstRec)paramB;
				// Rows only in the edited data are skipped when already marked DELETE or when
				// isBlank() is true, for example a row that was added and never filled in.
				if(rspB.Status != CAcRec.DELETE && !rspB.isBlank()){
					//処理後データのみ ⇒ 追加
					CMstRec rspBadd = (CMstRec)rspB.clone();
					rspBadd.Status = CAcRec.NEW;	//追加
					// RirekiNo 0 and a YukoKikan derived for mNendo prepare the clone to be sent
					// as a new record.
					rspBadd.RirekiNo = 0;
					//有効期間
					rspBadd.YukoKikan = rspBadd.getYukoKikan(mNendo);
					upmergedVec.add(rspBadd);
					//更新データあり
					hasUpdateData = true;
				}
			}

			/**
			 * (非 Javadoc)<br>
			 * @see CmData.CRecMerger.IRecMarger#onFindAB(java.lang.Object, java.lang.Object)
			 */
			public void onFindAB(Object paramA, Object paramB) throws CAcException {
				
				// The comparator returns 0 only when every compared field matches; fields it
				// ignores are still copied below, so such edits are sent with Status OLD.
				if(comparatorCheckChanged.compare(paramA, paramB) == 0){
					//更新データ変化なし ⇒ 「変更なし」とする
					CMstRec rspChk = (CMstRec)((CMstRec)paramA).clone();
					rspChk.Status = CAcRec.OLD;	//変更なし
					// copy fills the clone from B, so even an OLD row carries the edited values.
					mstRecCopier.copy(rspChk, paramB);
					upmergedVec.add(rspChk);
				} else {
					//更新データ変化あり　⇒ 処理後データの内容で「変更」とする
					CMstRec rspA = (CMstRec)((CMstRec)paramA).clone();
					rspA.Status = CAcRec.UPDATE;	//変更
					mstRecCopier.copy(rspA, paramB);
					// For a change the 有効期間 is recomputed for mNendo; the unchanged branch keeps
					// the backup's value.
					rspA.YukoKikan = rspA.getYukoKikan(mNendo);
					upmergedVec.add(rspA);
					//更新データあり
					hasUpdateData = true;
				}
			}

		});

		// Example: backup IDs {A,B} and edited IDs {B,C}, with B unchanged, give A as DELETE, B as
		// OLD and C as NEW.
		return upmergedVec;
	}

	/**
	 * 更新後情報を取得<br>
	 * @param srcInfo 登録した補助科目展開情報
	 * @param actInfo アクション後情報
	 * @return 更新後情報
	 */
	private CHojoTenkaiInfo fixFinalHojoTenkaiInfoAfterUpdate(CHojoTenkaiInfo srcInfo, CActHojoTenkaiActionInfo actInfo) {
		//登録後の履歴No(Long.MIN_VALUE=更新なし)
		long rirekino = actInfo == null ? Long.MIN_VALUE : actInfo.getRirekiNo();
		//更新後の補助科目展開マスタ情報
		// 補助科目展開グループマスタ
		if(srcInfo.HojoGrpTenkaiMsts != null){
			// Each array is rewritten only when it is non-null; a list emptied by dropping rows
			// becomes null.
			Vector vec = changeStatusAfterUpdate(srcInfo.HojoGrpTenkaiMsts, rirekino);
			if(vec != null && vec.size() > 0){
				srcInfo.HojoGrpTenkaiMsts = (CHojoGrpTenkaiMst[]) vec.toArray(new CHojoGrpTenkaiMst[vec.size()]);
			} else {
				srcInfo.HojoGrpTenkaiMsts = null;
			}
		}
		// 科目展開グループマスタ
		if(srcInfo.KamokuGrpTenkaiMsts != null){
			Vector vec = changeStatusAfterUpdate(srcInfo.KamokuGrpTenkaiMsts, rirekino);
			if(vec != null && vec.size() > 0){
				srcInfo.KamokuGrpTenkaiMsts = (CKamokuGrpTenkaiMst[]) vec.toArray(new CKamokuGrpTenkaiMst[vec.size()]);
			} else {
				srcInfo.KamokuGrpTenkaiMsts = null;
			}
		}
		// 補助科目展開マスタ
		if(srcInfo.HojoTenkaiMsts != null){
			Vector vec = changeStatusAfterUpdate(srcInfo.HojoTenkaiMsts, rirekino);
			if(vec != null && vec.size() > 0){
				srcInfo.HojoTenkaiMsts = (CHojoTenkaiMst[]) vec.toArray(new CHojoTenkaiMst[vec.size()]);
			} else {
				srcInfo.HojoTenkaiMsts = null;
			}
		}
		// Returns the same srcInfo object, whose arrays have been rewritten in place.
		return srcInfo;
	}
	
	/**
	 * マスタ情報をアクション後状態に変換して再設定する。<br>
	 * @param srcMsts 更新後情報
	 * @param rirekino 登録後の履歴No(Long.MIN_VALUE=更新なし)
	 * @return 変換後のマスタ情報
	 */
	private Vector changeStatusAfterUpdate(CMstRec[] srcMsts, long rirekino) {
		Vector retVec = null;
		if(srcMsts == null){
			return retVec;
		}
		retVec = new Vector();
		int len = srcMsts.length;
		for(int i = 0; i < len; i++){
			// Example with rirekino 12: rows with Status 5, Status 2 and any other Status are
			// dropped, kept as they are, and set to CAcRec.OLD with RirekiNo 12, respectively.
			switch(srcMsts[i].Status){
			case 5:
				//削除データ
				//(何もせずスルー)
				break;
			case 2:
				//変更なし　⇒　そのまま
				retVec.add(srcMsts[i]);
				break;
			default:
				//「追加」or「変更」⇒「変更なし」＋履歴番号を更新後の値に差し替え
				srcMsts[i].Status = CAcRec.OLD;
				// Long.MIN_VALUE means no action ran, so RirekiNo is left as it was.
				if(rirekino != Long.MIN_VALUE) {
					srcMsts[i].RirekiNo = rirekino;
				}
				retVec.add(srcMsts[i]);
				break;
			}
		}

		return retVec;
	}

	/**
	 * CSVファイル読込<br>
	 * @param selInfo ファイル選択情報
	 * @return 補助科目展開マスタ配列インスタンス
	 * @throws CAcException :例外
	 */
	private CHojoTenkaiMst[] importCsv(CSelInfo selInfo) throws CAcException {
		// The reader opens only the path returned by getCsvFilePath.
		CHojoTenkaiMstCsvReader reader = new CHojoTenkaiMstCsvReader();
		reader.open(getCsvFilePath(selInfo));
		Vector vec = new Vector();
		CJalneNexRec rec;
		while ((rec = reader.read()) != null){
			vec.add(rec);
		}
		// An empty file yields null, which mergeWithCsv treats as nothing to add.
		if(vec.size() <= 0){
			return null;
		}
		// toArray into CHojoTenkaiMst[] throws ArrayStoreException if the reader returns any other
		// record type.
		CHojoTenkaiMst[] ret = (CHojoTenkaiMst[])vec.toArray(new CHojoTenkaiMst[vec.size()]);

		if(ret != null) {
			// Sorted by ID with nulls last, so the CSV side reaches the merger in ID order.
			Arrays.sort(ret, comparatorID);
		}
		return ret;
	}
	
	/**
	 * ファイルパス取得<br>
	 * @param selInfo ファイル選択情報
	 * @return 選択ファイルパス
	 */
	private String getCsvFilePath(CSelInfo selInfo) {
		String ret = null;
		// Only the first entry of getSelFilePath() is used; String.valueOf turns a null entry into
		// the text "null".
		ret = String.valueOf(selInfo.getSelFilePath().get(0));
		return ret;
	}

	/**
	 * CSV読込データからマージ<br>
	 * @param importedsts CSV読込データ
	 * @return リスト追加した情報
	 */
	private CHojoTenkaiMst[] mergeWithCsv(CHojoTenkaiMst[] importedsts) throws CAcException {
		//作業変数
		ia = 0;
		// Uses the same shared-field scheme as mergeBeforeUpdate, but with its own cursors ia and
		// ib.
		ib = 0;
		if(importedsts == null){
			//追加無し　＝　DBデータそのまま
			return myMstInfo.HojoTenkaiMsts;
		}

		mergedVec = new Vector();
		
		// Unlike mergeBeforeUpdate, records are not cloned here, so the callbacks change
		// myMstInfo's database records and the CSV records directly.
		mstsA = myMstInfo.HojoTenkaiMsts;
		mstsB = importedsts;
		
		CRecMerger.doMarge(new CRecMerger.IRecMarger(){

			/**
			 * (非 Javadoc)<br>
			 * @see CmData.CRecMerger.IRecMarger#readNextA()
			 */
			public Object readNextA() throws CAcException {
				if(mstsA != null && ia < mstsA.length){
					return mstsA[ia++];
				}
				return null;
			}

			/**
			 * (非 Javadoc)<br>
			 * @see CmData.CRecMerger.IRecMarger#readNextB()
			 */
			public Object readNextB() throws CAcException {
				if(mstsB != null && ib < mstsB.length){
					return mstsB[ib++];
				}
				return null;
			}

			/**
			 * (非 Javadoc)<br>
			 * @see CmData.CRecMerger.IRecMarger#compareAandB(java.lang.Object, java.lang.Object)
			 */
			public int compareAandB(Object paramA, Object paramB) {
				CMstRec rspA = (CMstRec)paramA;
				CMstRec rspB = (CMstRec)paramB;
				if(rspA.ID == null || rspB.ID == null){
					return -1;
				} else {
					return rspA.ID.compareTo(rspB.ID);
				}
			}

			/**
			 * (非 Javadoc)<br>
			 * @see CmData.CRecMerger.IRecMarger#onFindA(java.lang.Object)
			 */
			public void onFindA(Object paramA) throws CAcException {
				//DBデータのみ ⇒ 何もせずにそのまま追加する
				mergedVec.add(paramA);
			}

			/**
			 * (非 Javadoc)<br>
			 * @see CmData.CRecMerger.IRecMarger#onFindB(java.lang.Object)
			 */
			public void onFindB(Object paramB) throws CAcException {
				CHojoTenkaiMst rspB = (CHojoTenkaiMst)paramB;
				// CSV-only rows with DELETE status are dropped. The others become NEW with
				// RirekiNo 0 and DataShuruiForAp 1, the tag setupDefault looks for, and keep the
				// YukoKikan read from the CSV.
				if(rspB.Status != CAcRec.DELETE){
					//CSVデータのみ　＝　1件追加
					rspB.Status = CAcRec.NEW;	//追加
					rspB.RirekiNo = 0;
					rspB.DataShuruiForAp = 1;
					mergedVec.add(rspB);
				}
			}

			/**
			 * (非 Javadoc)<br>
			 * @see CmData.CRecMerger.IRecMarger#onFindAB(java.lang.Object, java.lang.Object)
			 */
			public void onFindAB(Object paramA, Object paramB) throws CAcException {
				CHojoTenkaiMst dbmst = (CHojoTenkaiMst)paramA;	//DB
				
				CHojoTenkaiMst csvmst = (CHojoTenkaiMst)paramB;//csv
				// When both sides have the ID and the database row is OLD, the row is overwritten
				// from the CSV. Otherwise the CSV row is added as new and the database row is not
				// added. A CSV row with DELETE status adds nothing, so that ID is absent from the
				// result.
				if(dbmst.Status == CAcRec.OLD){
					//補完対象は「削除」以外
					if(csvmst.Status != CAcRec.DELETE){
						//DB：変更なし　＞　CSV：あり　⇒　「変更」
						//項目内容：CSVで上書きする
						dbmst.Status = CAcRec.UPDATE;	//変更
						setContentsFromCsv(dbmst, csvmst);
						dbmst.DataShuruiForAp = 1;
						//セット
						mergedVec.add(dbmst);
					}
				} else {
					//DB側が「変更なし」以外なら、CSVデータを「新規」とする
					if(csvmst.Status != CAcRec.DELETE){
						csvmst.Status = CAcRec.NEW;	//追加
						csvmst.RirekiNo = 0;
						//有効期間
						csvmst.YukoKikan = CYukoKikanKanri.calcYukoKikanByDateRange(mNendo.Period, mBaseDateRangeForNew, csvmst.YukoKikan);
						csvmst.DataShuruiForAp = 1;
						//セット
						mergedVec.add(csvmst);
					}
				}
			}
		});
		
		// If every row was dropped, the database array is returned instead of an empty one.
		if(mergedVec != null && mergedVec.size() > 0){
			return (CHojoTenkaiMst[])mergedVec.toArray(new CHojoTenkaiMst[mergedVec.size()]);
		} else {
			//追加無し　＝　DBデータそのまま
			return myMstInfo.HojoTenkaiMsts;
		}
	}

	/**
	 * CSVファイルで補完＜CHojoTenkaiMst用＞
	 * @param dbmst 既存データ
	 * @param csvmst CSVファイル
	 */
	private void setContentsFromCsv(CHojoTenkaiMst dbmst, CHojoTenkaiMst csvmst) {
		// The names and KanaKey are always overwritten, even when the CSV value is null or empty.
		dbmst.SeishikiMeisho = csvmst.SeishikiMeisho;
		dbmst.HyojiMeisho = csvmst.HyojiMeisho;
		dbmst.KanaKey = csvmst.KanaKey;
		//補助科目展開グループ：CSVで指定がある場合のみ上書き
		if(csvmst.HojoGrpTenkaiID != null && !csvmst.HojoGrpTenkaiID.equals("")){
			dbmst.HojoGrpTenkaiID = csvmst.HojoGrpTenkaiID;
		}
		//有効期間のみ特別処理
		dbmst.YukoKikan = CYukoKikanKanri.calcYukoKikanByDateRange(mNendo.Period, dbmst.YukoKikan, csvmst.YukoKikan);
	}

	/**
	 * CSV取込データで科目展開グループマスタIDが未指定なら、<br>
	 * 補助科目展開グループマスタが持つ科目展開グループマスタの参照をセットする。
	 */
	private void setupDefault() {
		if(myMstInfo.HojoTenkaiMsts != null){
			int len = myMstInfo.HojoTenkaiMsts.length;
			for (int i = 0; i < len; i++) {
				CHojoTenkaiMst st = myMstInfo.HojoTenkaiMsts[i];
				// Only rows tagged 1 by mergeWithCsv are filled; rows straight from the database
				// are left as they are.
				if(st.DataShuruiForAp == 1){
					// Example: a CSV row with HojoGrpTenkaiID "G1" and no KamokuGrpTenkaiID takes
					// the reference and ID stored on group G1, when G1 has one.
					if(st.KamokuGrpTenkaiID == null || st.KamokuGrpTenkaiID.length() <= 0){
						//科目展開G無指定
						st.KamokuGrpTenkaiMstRefRec = getMyDefaultKamokuGrp(st);
						// The ID is copied only when a reference was found, so an unmatched row
						// keeps its empty ID.
						if(st.KamokuGrpTenkaiMstRefRec != null) {
							st.KamokuGrpTenkaiID = st.KamokuGrpTenkaiMstRefRec.ID;
						}
					}
					
				}
			}
		}
	}

	/**
	 * 補助科目展開グループに紐づく科目展開グループを取得する。
	 * @param st 補助科目展開マスタ
	 * @return 科目展開グループマスタ参照
	 */
	private CRefRec getMyDefaultKamokuGrp(CHojoTenkaiMst st) {
		CRefRec ret = null;
		if(KamokuGrpTenkaiArray == null || KamokuGrpTenkaiArray.size() <= 0){
			//科目展開グループマスタが無い
			return ret;
		}
		
		if(st.HojoGrpTenkaiID == null || st.HojoGrpTenkaiID.equals("")){
			//補助科目展開グループも無い
			return ret;
		}
		
		//補助科目展開グループから科目展開グループを検索する
		if(myMstInfo.HojoGrpTenkaiMsts != null){
			int len = myMstInfo.HojoGrpTenkaiMsts.length;
			for (int i = 0; i < len; i++) {
				// The first group with a matching ID and a non-empty KamokuGrpTenkaiID wins, and
				// its stored KamokuGrpTenkaiMstRefRec is returned as is.
				if(myMstInfo.HojoGrpTenkaiMsts[i].ID.equals(st.HojoGrpTenkaiID)){
					String kamokuGrpTenkai = myMstInfo.HojoGrpTenkaiMsts[i].KamokuGrpTenkaiID;
					if(kamokuGrpTenkai != null && !kamokuGrpTenkai.equals("")){
						return myMstInfo.HojoGrpTenkaiMsts[i].KamokuGrpTenkaiMstRefRec;
					}
				}
			}
		}

		return ret;
	}
	
	/**
	 * バックアップ
	 */
	private void backup() {
		// This clone is what update later diffs against, so reset must not run between backup and
		// update.
		myMstInfoBk = (CHojoTenkaiInfo)myMstInfo.clone();
		//有効期間設定：有効期間基準年度対応のため
		int len = myMstInfoBk.HojoTenkaiMsts == null ? 0 : myMstInfoBk.HojoTenkaiMsts.length;
		for(int i = 0; i < len; i++){
			myMstInfoBk.HojoTenkaiMsts[i].setup(mNendo);
		}
	}

	/**
	 * 参照配列インスタンスを作成・復元
	 */
	private void makeRefArrays() {
		//補助科目展開グループ
		if(myMstInfo.HojoGrpTenkaiMsts != null && myMstInfo.HojoGrpTenkaiMsts.length > 0){
			// Each call builds new CRefArray objects, so arrays handed out earlier by the getters
			// are not updated after a later replace or load.
			HojoGrpTenkaiArray = new CRefArray();
			int len = myMstInfo.HojoGrpTenkaiMsts.length;
			for (int i = 0; i < len; i++) {
				HojoGrpTenkaiArray.add(myMstInfo.HojoGrpTenkaiMsts[i].createRefRec());
			}
		} else {
			// Null, not an empty CRefArray, when there are no rows.
			HojoGrpTenkaiArray = null;
		}
		//科目展開グループ
		if(myMstInfo.KamokuGrpTenkaiMsts != null && myMstInfo.KamokuGrpTenkaiMsts.length > 0){
			KamokuGrpTenkaiArray = new CRefArray();
			int len = myMstInfo.KamokuGrpTenkaiMsts.length;
			for (int i = 0; i < len; i++) {
				KamokuGrpTenkaiArray.add(myMstInfo.KamokuGrpTenkaiMsts[i].createRefRec());
			}
		} else {
			KamokuGrpTenkaiArray = null;
		}
	}
	
	/**
	 * 新規データ用の基準有効期間を返す。
	 * @return 年度期間の開始日から終了日なしの期間
	 */
	private CDateRange getBaseDateRangeFroNew(CAcNendo nendo) {
		CDateRange ret = new CDateRange();
		// A new range is built on each call; EndDate null leaves it open-ended.
		ret.StartDate = nendo.Period.getStart();
		ret.EndDate = null;
		return ret;
	}
	
	/** 処理前データソート用 */
	private Comparator comparatorID = new Comparator(){
		public int compare(Object arg0, Object arg1) {
			CJalneNexRec m0 = (CJalneNexRec)arg0;
			CJalneNexRec m1 = (CJalneNexRec)arg1;
			// Null IDs sort after all others; two null IDs return 1 in both directions.
			if(m0.ID == null){
				return 1;
			} else if (m1.ID == null){
				return -1;
			} else {
				return ((CJalneNexRec)arg0).ID.compareTo(((CJalneNexRec)arg1).ID);
			}
		}
	};

	/**
	 * (補助科目展開グループマスタ）比較用インターフェースオブジェクトを設定
	 */
	private Comparator comparatorHojoGrpTenkaiMst = new Comparator(){
		// SeishikiMeisho, HyojiMeisho and KamokuGrpTenkaiID decide a change.
		public int compare(Object rsp0, Object rsp1) {
			CHojoGrpTenkaiMst r0 = (CHojoGrpTenkaiMst)rsp0;
			CHojoGrpTenkaiMst r1 = (CHojoGrpTenkaiMst)rsp1;
			int ret = 0;
			// 正式名称
			ret = compareString(r0.SeishikiMeisho, r1.SeishikiMeisho);
			// Any mismatch returns -1 and a match returns 0, so these comparators test equality
			// only and do not give a sort order.
			if(ret != 0) return -1;
			// 表示名称
			ret = compareString(r0.HyojiMeisho, r1.HyojiMeisho);
			if(ret != 0) return -1;
			
			//科目展開グループID
			ret = compareString(r0.KamokuGrpTenkaiID, r1.KamokuGrpTenkaiID);
			if(ret != 0) return -1;
			
			return 0;
		}
	};

	/**
	 * (補助科目展開グループ）値コピー用インターフェースオブジェクトを設定
	 */
	private MstRecCopier copierHojoGrpTenkaiMst = new MstRecCopier(){
		public void copy(Object rspDest, Object rspSrc) {
			CHojoGrpTenkaiMst dest = (CHojoGrpTenkaiMst)rspDest;
			CHojoGrpTenkaiMst src = (CHojoGrpTenkaiMst)rspSrc;
			//正式名称
			dest.SeishikiMeisho = src.SeishikiMeisho;
			//表示名称
			dest.HyojiMeisho = src.HyojiMeisho;
			//科目展開グループ
			dest.KamokuGrpTenkaiID = src.KamokuGrpTenkaiID;
		}
	};
	
	/**
	 * 値のコピー用インターフェースオブジェクト<br>
	 * 更新時にDBデータ項目を処理後データで上書きするための機能クラス
	 *
	 */
	private interface MstRecCopier {
		public void copy(Object dest, Object src);
	}

	/**
	 * (科目展開グループマスタ）比較用インターフェースオブジェクトを設定
	 */
	private Comparator comparatorKamokuGrpTenkaiMst = new Comparator(){
		public int compare(Object rsp0, Object rsp1) {
			CKamokuGrpTenkaiMst r0 = (CKamokuGrpTenkaiMst)rsp0;
			CKamokuGrpTenkaiMst r1 = (CKamokuGrpTenkaiMst)rsp1;
			int ret = 0;
			// 正式名称
			ret = compareString(r0.SeishikiMeisho, r1.SeishikiMeisho);
			// Only the name and KamokuIDs decide a change here; HyojiMeisho is copied by the
			// matching copier but not compared.
			if(ret != 0) return -1;
			
			//科目IDs
			ret = compareIDs(r0.KamokuIDs, r1.KamokuIDs);
			if(ret != 0) return -1;
			
			return 0;
		}
	};
	
	/**
	 * (科目展開グループマスタ）値コピー用インターフェースオブジェクトを設定
	 */
	private MstRecCopier copierKamokuGrpTenkaiMst = new MstRecCopier(){
		public void copy(Object rspDest, Object rspSrc) {
			CKamokuGrpTenkaiMst dest = (CKamokuGrpTenkaiMst)rspDest;
			CKamokuGrpTenkaiMst src = (CKamokuGrpTenkaiMst)rspSrc;
			//正式名称
			dest.SeishikiMeisho = src.SeishikiMeisho;
			//表示名称
			dest.HyojiMeisho = src.HyojiMeisho;
			//科目IDs
			dest.KamokuIDs = src.KamokuIDs;
		}
	};

	/**
	 * (補助科目展開マスタ)比較用インターフェースオブジェクトを設定
	 */
	private Comparator comparatorHojoTenkaiMst = new Comparator(){
		public int compare(Object rsp0, Object rsp1) {
			CHojoTenkaiMst r0 = (CHojoTenkaiMst)rsp0;
			CHojoTenkaiMst r1 = (CHojoTenkaiMst)rsp1;
			int ret = 0;
			// 正式名称
			ret = compareString(r0.SeishikiMeisho, r1.SeishikiMeisho);
			if(ret != 0) return -1;
			// 表示名称
			ret = compareString(r0.HyojiMeisho, r1.HyojiMeisho);
			if(ret != 0) return -1;
			// カナキー
			ret = compareString(r0.KanaKey, r1.KanaKey);
			if(ret != 0) return -1;

			//科目展開グループID
			ret = compareString(r0.KamokuGrpTenkaiID, r1.KamokuGrpTenkaiID);
			if(ret != 0) return -1;
			
			//補助科目展開グループID
			ret = compareString(r0.HojoGrpTenkaiID, r1.HojoGrpTenkaiID);
			if(ret != 0) return -1;
			
			//Pattern
			ret = compareString(r0.PatternCD, r1.PatternCD);
			if(ret != 0) return -1;
			
			//集計部門
			ret = compareString(r0.SumBumonCD, r1.SumBumonCD);
			if(ret != 0) return -1;
			
			//有効期間区分
			if(r0.YukoKikanKb != r1.YukoKikanKb) return -1;

			// Returns 0 only when all eight compared fields match; YukoKikan and DataShuruiForAp
			// are not compared.
			return 0;
		}
	};

	/**
	 * (補助科目展開マスタ)値コピー用インターフェースオブジェクトを設定
	 */
	private MstRecCopier copierHojoTenkaiMst = new MstRecCopier(){
		// Copies every field the comparator checks plus DataShuruiForAp, so a sent row keeps the
		// import tag when it came from CSV.
		public void copy(Object rspDest, Object rspSrc) {
			CHojoTenkaiMst dest = (CHojoTenkaiMst)rspDest;
			CHojoTenkaiMst src = (CHojoTenkaiMst)rspSrc;
			//正式名称
			dest.SeishikiMeisho = src.SeishikiMeisho;
			//表示名称
			dest.HyojiMeisho = src.HyojiMeisho;
			//カナキー
			dest.KanaKey = src.KanaKey;
			//科目展開グループ
			dest.KamokuGrpTenkaiID = src.KamokuGrpTenkaiID;
			//補助科目展開グループ
			dest.HojoGrpTenkaiID = src.HojoGrpTenkaiID;
			//Pattern
			dest.PatternCD = src.PatternCD;
			//集計部門
			dest.SumBumonCD = src.SumBumonCD;
			//有効期間区分
			dest.YukoKikanKb = src.YukoKikanKb;
			//データ種類：
			dest.DataShuruiForAp = src.DataShuruiForAp;
		}
	};
	
	/**
	 * 文字列比較
	 * @param str0
	 * @param str1
	 * @return 0=一致する、-1=一致しない
	 */
	private int compareString(String str0, String str1){
		// Two nulls count as equal; null against "" counts as different.
		int ret = 0;
		if(str0 == null && str1 == null) {
		} else if(str0 == null || str1 == null){
			ret = -1;
		} else if(!str0.equals(str1)){
			ret = -1;
		} else {
			//等しい
		}
		return ret;
	}

	/**
	 * 文字列Vec比較
	 * @param vec0
	 * @param vec1
	 * @return 0=一致する、-1=一致しない
	 */
	private int compareIDs(Vector vec0, Vector vec1){
		int ret = 0;
		int len0 = vec0 == null ? 0 : vec0.size();
		int len1 = vec1 == null ? 0 : vec1.size();

		// Null and empty vectors both have length 0 and so count as equal.
		if(len0 == 0 && len1 == 0) {
		} else if(len0 == 0 || len1 == 0){
			ret = -1;
		} else if(len0 != len1){
			ret = -1;
		} else {
			// Order is ignored and only vec0's items are looked up in vec1, so at equal sizes
			// ["a","a"] and ["a","b"] compare as equal.
			boolean samedata = true;
			for(int i = 0; i < len0; i++){
				if(!find(vec1, vec0.get(i))){
					ret = -1;
					samedata = false;
					break;
				}
			}
			//等しい
			if(samedata){
				ret = 0;
			}
		}
		return ret;
	}

	/**
	 * Vector内存在チェック<br>
	 * @param vec
	 * @param item
	 * @return true:存在(見つかった)
	 */
	private boolean find(Vector vec, Object item) {
		boolean ret = false;
		int len = vec.size();
		for(int i = 0; i < len; i++){
			// Linear scan using equals on vec's elements, stopping at the first hit.
			if(vec.get(i).equals(item)){
				ret = true;
				break;
			}
		}
		return ret;
	}

	/**
	 * 使用されている補助科目展開グループか否か
	 * @return true=使用されている
	 */
	private boolean isUsedHojoGrpTenkai(CHojoGrpTenkaiMst st) {
		if(myMstInfo.HojoTenkaiMsts == null ){
			return false;
		}
		int len = myMstInfo.HojoTenkaiMsts.length;
		for (int i = 0; i < len; i++) {
			// Records without a group ID are skipped, not counted as matches.
			if(myMstInfo.HojoTenkaiMsts[i].HojoGrpTenkaiID == null){
			} else {
				if(myMstInfo.HojoTenkaiMsts[i].HojoGrpTenkaiID.equals(st.ID)){
					return true;
				}
			}			
		}
		return false;
	}

	/**
	 * 使用されている科目展開グループか否か
	 * @return true=使用されている
	 */
	private boolean isUsedKamokuGrpTenkai(CKamokuGrpTenkaiMst st) {
		if(myMstInfo.HojoTenkaiMsts == null ){
			return false;
		}
		int len = myMstInfo.HojoTenkaiMsts.length;
		for (int i = 0; i < len; i++) {
			// Same scan as isUsedHojoGrpTenkai, but on KamokuGrpTenkaiID.
			if(myMstInfo.HojoTenkaiMsts[i].KamokuGrpTenkaiID == null){
			} else {
				if(myMstInfo.HojoTenkaiMsts[i].KamokuGrpTenkaiID.equals(st.ID)){
					return true;
				}
			}
		}
		return false;
	}

	//アクションクラスのインスタンス
    private IEjbAction EjbAction = null;

    /** CSVマージ：取得カウンタ */
    private int ia = 0;
    /**
     * Cursor for mstsB, reset to 0 at the start of every mergeWithCsv call.
     */
    private int ib = 0;
    /** CSVマージ：DBデータ、CSVデータ、出力データ配列 */
    private CHojoTenkaiMst[] mstsA;
    /**
     * Sorted CSV rows for the current merge; mstsA holds the database array.
     */
    private CHojoTenkaiMst[] mstsB;
    /**
     * Output of the last mergeWithCsv call, rebuilt on each call when the import is non-null.
     */
    private Vector mergedVec;
}
