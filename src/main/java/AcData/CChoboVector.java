/*
 * Keeps a table of ChoboHolder rows plus a map of snapshots keyed by getMapKey, so edits can be
 * rolled back. store and addAllTop snapshot the rows whose status is OLD. restore walks the rows,
 * removes NEW rows, keeps READ_ONLY rows and replaces every other row with a copy of its snapshot.
 * Each such row needs a snapshot, so store or addAllTop must come before restore, and clearSv or
 * clear drops the snapshots.
 */
package AcData;

import CmData.CAcRec;
import CmData.CAcVector;

import java.util.HashMap;
import java.util.Vector;

public class CChoboVector extends CAcVector {
	private HashMap MyMap = null; // MyMap : Map

	public CChoboVector() {
		MyMap = null;
	}
	public void clear() {
		super.clear();
		MyMap = null;
	}
	//＜Public＞

	// データのプール／復元＆テーブル操作

	public synchronized boolean addAllTop(Vector tbl) {
		int cnt = tbl.size();

		//＜MyMapの生成（必要なときだけ）＞
		if (MyMap == null) {
			MyMap = new HashMap();
		}

		//＜保存されているデータを保存＞
		for (int i = (cnt - 1); i >= 0; i--) {
			CChoboLineArray.ChoboHolder holder = (CChoboLineArray.ChoboHolder) tbl.get(i);
			if (holder.getStatus()== CAcRec.OLD)
				MyMap.put(holder.getMapKey(), holder.clone());
		}

		//＜データセット＞
		return super.addAllTop(tbl);
	}

	// Save/Restore/Clear

	// データを保存
	public void store() {
		// 保存用Mapを生成
		MyMap = new HashMap();

		// データ保存
		int pos = getMinIndex();
		int maxpos = getMaxIndex();
		// maxpos is exclusive, matching the loop in restore.
		for (int i = pos; i < maxpos; i++) {
			CChoboLineArray.ChoboHolder holder = (CChoboLineArray.ChoboHolder) get(i);
			if (holder.getStatus() == CAcRec.OLD)
				MyMap.put(holder.getMapKey(), holder.clone());
		}
	}

	// データを復元
	public void restore() {
		int cnt = size();
		int pos = getMinIndex();

		// Walking from the end means remove(i) only shifts rows that have already been visited.
		for (int i = (getMaxIndex() - 1); i >= pos; i--) {
			CChoboLineArray.ChoboHolder holder = (CChoboLineArray.ChoboHolder) get(i);

			switch (holder.getStatus()) {
				case CAcRec.READ_ONLY : // そのまま
					continue;

				case CAcRec.NEW :
					// 要素を削除
					super.remove(i);
					break;

				default :
					// 保存されているオブジェクトを取得
					CChoboLineArray.ChoboHolder holder2 = (CChoboLineArray.ChoboHolder) MyMap.get(holder.getMapKey());
					// copy（コピーを保存）
					holder2 = (CChoboLineArray.ChoboHolder) holder2.clone();
					// 付箋データをコピー
					CFusenRec fusenrec = holder.getFusenRec();
					// The note is taken from the current row, so note edits survive a restore.
					holder2.setFusenRec((fusenrec != null ? (CFusenRec) fusenrec.clone() : null));
					// 要素を設定
					super.set(i, holder2);
					break;
			}
		}
	}

	// 保存データのフィールド内容をクリア
	public void clearSv() {
		// 保存用Mapを解放
		MyMap = null;
	}

}
