/*
 * Master record holding an array of CTorihikiHanyoChohyo entries, carried through cloning,
 * reference-record creation and XML round trips. writeXmlContents marks the last entry with a
 * distinct end tag. onReadXmlContents collects entries in the transient vec1 until that end tag
 * arrives, then builds the array from it. createRefRec takes HyojiMeisho and NumberKey from the
 * first entry.
 */
package AcData.MstRec;

import AcData.CTorihikiHanyoChohyo;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

/**
 * 取引入力帳票セットマスタ
 *
 */
public class CTorihikiHanyoChohyoMst extends CMstRec {
	/**
	 * シリアルID
	 */
	private static final long	serialVersionUID	= 1L;

	/**取引入力帳票セットマスタ*/
	public CTorihikiHanyoChohyo[] TorihikiHanyoChohyos;

	/**
	 * 取引帳票マスタレコード配列(明細)一時保持オブジェクト
	 */
	private transient Vector vec1 = null;

	/**
	 * ブランク判定
	 * @return ブランク判定の結果
	 */
	public boolean isBlank() {
		// Never blank, whatever the array holds.
		return false;
	}

	/**
	 * クローンオブジェクトを得る。(オーバーライド）
	 * @return クローンオブジェクト
	 */
	public Object clone() {
		CTorihikiHanyoChohyoMst mst = new CTorihikiHanyoChohyoMst();
		mst.setAll(this);
		// Array clone copies only the references, so the copy shares the same CTorihikiHanyoChohyo
		// objects with this record.
		mst.TorihikiHanyoChohyos = (TorihikiHanyoChohyos == null) ? null : TorihikiHanyoChohyos.clone();
		return (mst);
	}

	/**
	 * 他の自身とフィールドの等しいインスタンスの内容を、自身にコピーする。
	 * @param src 自身とフィールドの等しいインスタンス
	 */
	public void setAll(CBumonMst src) {
		super.setAll(src);
	}

	/**
	 * マスタへの参照レコードオブジェクトを生成する。（オーバーライド）<br>
	 * @return 参照レコードオブジェクト
	 */
	public CRefRec createRefRec() {
		CRefRec rec = new CRefRec();
		super.setRefRec(rec);
		// Reads element 0, so TorihikiHanyoChohyos must be non-null and non-empty before this is
		// called.
		rec.HyojiMeisho = TorihikiHanyoChohyos[0].m_UpperTitle;
		rec.NumberKey = TorihikiHanyoChohyos[0].m_ChohyoTitleHyojijun;
		return (rec);
	}

    /**
     * 実体をXML出力する。<br>
     * @param llWriter 出力先XMLライター
     * @return true=正常終了、false=異常終了
     * @throws CAcException XML出力例外
     */
    public boolean writeXmlContents(Writer llWriter) throws CAcException {
        if (! super.writeXmlContents(llWriter)) return false;

        if (TorihikiHanyoChohyos != null) {
    		for (int ii = 0; ii < TorihikiHanyoChohyos.length; ++ii) {
                // Every entry but the last goes under the plain tag. For example, three entries
                // give two TorihikiHanyoChohyo tags and one TorihikiHanyoChohyo_end. A single
                // entry is written only as the end tag, and a null array writes nothing.
                if (ii < TorihikiHanyoChohyos.length - 1) {
                	writeXml(llWriter, "TorihikiHanyoChohyo", TorihikiHanyoChohyos[ii]);
                }
                else {
            		writeXml(llWriter, "TorihikiHanyoChohyo_end", TorihikiHanyoChohyos[ii]);
                }
    		}
        }

        return (true);
    }

    /**
     * 内部クラスをXML解析する。<br>
     * @param lxHolder XMLホルダ
     * @return true=正常終了、false=異常終了
     */
    public boolean onReadXmlContents(CXmlIO.CXmlHolder lxHolder) {
        if (super.onReadXmlContents(lxHolder)) return true;

        if (lxHolder.name.equals("TorihikiHanyoChohyo")) {
        	// 取引帳票セットマスタ
        	if (vec1 == null) vec1 = new Vector();
        	// vec1 accumulates across calls; nothing reaches the array until the end tag is read.
        	vec1.add((CTorihikiHanyoChohyo)lxHolder.obj);
        }
        else if (lxHolder.name.equals("TorihikiHanyoChohyo_end")) {
        	// 取引帳票セットマスタ_end
        	if (vec1 == null) vec1 = new Vector();
        	vec1.add((CTorihikiHanyoChohyo)lxHolder.obj);

        	// The end tag is the only point where the array is replaced, so a stream without it
        	// leaves TorihikiHanyoChohyos unchanged.
        	TorihikiHanyoChohyos = (CTorihikiHanyoChohyo[])vec1.toArray(new CTorihikiHanyoChohyo[vec1.size()]);
        }
        else {
        	return (false);
        }

        return (true);
    }
}
