/*
 * Groups the writes to several output files so that they replace their targets together or not at
 * all. getFile hands out a temp name in each target's directory and records the pair. The caller
 * writes to those temp files, then calls commit to swap them in or rollback to delete them. commit
 * moves any existing target aside to a backup before renaming. On any failure it undoes the
 * renames in reverse order, puts the backups back and deletes the temps. Both commit and rollback
 * clear the recorded pairs, so one instance can be reused for the next batch.
 */
package AcData;

import CmData.CAcException;
import CmData.CCatchException;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

/**
 * 複数ファイルの出力をまとめて確定・取消するクラス
 * <pre>
 * getFile() で出力先ごとに一時ファイル名を渡し、
 * commit() で一時ファイルを出力先に置き換え、rollback() で一時ファイルを消す。
 * 途中で失敗しても出力先の既存ファイルは壊さない。
 * </pre>
 */
public class CFileTransaction extends CCatchException
{
	// 出力先
	private Vector Targets = new Vector();
	// 一時ファイル
	private Vector Temps = new Vector();

	public CFileTransaction() {
	}

	/**
	 * 出力先に対応する一時ファイル名を返す。
	 * @param path 出力先
	 * @return 書き込み用の一時ファイル名
	 */
	public String getFile(String path) throws CAcException {
		// Asking again for the same path string returns the same temp name, so repeated writes to
		// one target share one file. Paths are compared as strings, so two spellings of one file
		// count as two targets.
		int i = Targets.indexOf(path);
		if (i >= 0)
			return (String)Temps.get(i);
		try {
			File target = new File(path).getAbsoluteFile();
			// The temp file is created beside the target so that the later renameTo moves it
			// within the same directory.
			File temp = File.createTempFile("ftx", ".tmp", target.getParentFile());
			// Only the unique name is kept; the file itself is removed so that commit can tell, by
			// its absence, that nothing was written for this target.
			temp.delete();
			Targets.add(path);
			Temps.add(temp.getPath());
			return temp.getPath();
		} catch (Exception ex) {
			throw catchException(ex, "getFile");
		}
	}

	/**
	 * 一時ファイルを出力先に置き換える。書かれなかった出力先はそのまま。
	 */
	public void commit() throws CAcException {
		int sz = Targets.size();
		File[] backs = new File[sz];
		boolean[] moved = new boolean[sz];
		try {
			for (int i = 0; i < sz; i++) {
				File temp = new File((String)Temps.get(i));
				// A target whose temp file was never written is skipped, and its existing file
				// stays as it is.
				if (!temp.exists())
					continue;
				File target = new File((String)Targets.get(i));
				if (target.exists()) {
					// The old target is renamed to a unique backup in its own directory rather
					// than deleted, so it can be restored if a later target fails.
					backs[i] = File.createTempFile("ftx", ".bak", target.getAbsoluteFile().getParentFile());
					backs[i].delete();
					if (!target.renameTo(backs[i]))
						throw new IOException("cannot replace " + target);
				}
				if (!temp.renameTo(target))
					throw new IOException("cannot rename " + temp + " to " + target);
				moved[i] = true;
			}
		} catch (Exception ex) {
			// Undo runs from last to first. Each target already replaced is deleted and its backup
			// renamed back, so the old files return even when the failure happened part-way
			// through the loop.
			for (int i = sz - 1; i >= 0; i--) {
				File target = new File((String)Targets.get(i));
				if (moved[i])
					target.delete();
				if (backs[i] != null && backs[i].exists())
					backs[i].renameTo(target);
			}
			// rollback removes the temp files that were never moved and forgets all the pairs.
			rollback();
			throw catchException(ex, "commit");
		}
		// Backups are deleted only after every rename has succeeded.
		for (int i = 0; i < sz; i++)
			if (backs[i] != null)
				backs[i].delete();
		Targets.clear();
		Temps.clear();
	}

	/**
	 * 一時ファイルを消す。
	 */
	public void rollback() {
		int sz = Temps.size();
		for (int i = 0; i < sz; i++)
			new File((String)Temps.get(i)).delete();
		Targets.clear();
		Temps.clear();
	}
}
