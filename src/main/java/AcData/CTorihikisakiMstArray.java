/*
 * Reads and writes supplier master records per basic ID, which CTorihikisakiMst.getBasicID builds
 * from the two division values, so callers pass those values instead of an ID. checkUniqueID sends
 * the codes of filled-in NEW lines to the server in one call and maps the answers back to line
 * positions.
 */
package AcData;

import AcData.MstRec.CTorihikisakiMst;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CJalneNexRec;

import java.util.Vector;

/**
*	取引先マスタArrayクラス
*	<pre>
*	▼連携区分と貸借区分から作る基本情報IDごとに読み書きする。
*	</pre>
*/
public class CTorihikisakiMstArray extends CMstArray
{
	public CTorihikisakiMstArray() {
	}

	/**
	*	連携区分・貸借区分の取引先を読み込む
	*/
	public int read(int renkei, int taisho, int meisaiSu) throws CAcException {
		// getBasicID takes taisho first and renkei second, the reverse of this method's
		// parameters.
		return read(CTorihikisakiMst.getBasicID(taisho, renkei), meisaiSu);
	}

	/**
	*	連携区分・貸借区分を指定して、読み込まずに新規入力の状態にする
	*/
	public void readNothing(int renkei, int taisho) throws CAcException {
		readNothing(CTorihikisakiMst.getBasicID(taisho, renkei));
	}

	/**
	*	新規行の検索コードがサーバ上で一意か調べる
	*	@return 一意でない行のインデックス（なければ null）
	*/
	public int[] checkUniqueID() throws CAcException {
		// indexes and codes are filled in step, so unique[i] from the server answers for the line
		// at indexes[i]. The values returned are Lines indexes, and null means there were no new
		// lines or all of them were unique.
		Vector indexes = new Vector();
		Vector codes = new Vector();
		for (int i = Lines.getMinIndex(); i < Lines.getMaxIndex(); i++) {
			CJalneNexRec rec = (CJalneNexRec)Lines.get(i);
			if (rec.Status == CAcRec.NEW && !rec.isBlank()) {
				indexes.add(Integer.valueOf(i));
				codes.add(rec.NumberKey);
			}
		}
		if (codes.size() == 0)
			return null;
		boolean[] unique;
		try {
			unique = EjbMstTable.checkUniqueID(handle, (String[])codes.toArray(new String[codes.size()]));
		} catch (Exception ex) {
			throw catchException(ex, "checkUniqueID");
		}
		Vector err = new Vector();
		for (int i = 0; unique != null && i < unique.length; i++) {
			if (!unique[i])
				err.add(indexes.get(i));
		}
		if (err.size() == 0)
			return null;
		int[] ret = new int[err.size()];
		for (int i = 0; i < ret.length; i++)
			ret[i] = ((Integer)err.get(i)).intValue();
		return ret;
	}
}
