package AcData.SelElement;

import CmData.CAcException;
import CmData.CSelRange;

import java.io.Writer;

/**
 * 伝票Ｎｏ抽出内条件を実現するためのクラスです。<br>
 * 伝票Ｎｏ抽出条件を記述することにより、所属する会計伝票に対して、マッチング判定用の<br>
 * メソッドが提供されます。<br>
 * <p>Constructs:</p>
 * <ul>
 * <li>CSelDenNo()</li>
 * <li>CSelDenNo(long StObj, long EnObj)</li>
 * </ul>
 * <p>Methods:</p>
 * <ul>
 * <li>int set(long start, long end)  :伝票Ｎｏの抽出範囲を設定する</li>
 * <li>int setStart(long l)           :伝票Ｎｏのフィルタ抽出範囲の開始値を設定する</li>
 * <li>int setEnd(long l)             :伝票Ｎｏのフィルタ抽出範囲の終了値を設定する</li>
 * <li>long getStart()                :伝票Ｎｏのフィルタ抽出範囲の開始値を取得する</li>
 * <li>long getEnd()                  :伝票Ｎｏのフィルタ抽出範囲の終了値を取得する</li>
 * </ul>
 *
 */
public class CSelDenNo extends CSelRange {
    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタ<br>
     */
    public CSelDenNo() {
        super(SEL_DENNO);
    }

    /**
     * コンストラクタ<br>
     * 伝票Ｎｏの選択データの
     * 最小値と最大値を一挙に設定しています。<br>
     * この構築子では<code>start</code>以上<code>end</code>
     * 以下の範囲を残すようフィルタが設定されます。<br>
     * @param start 伝票Ｎｏの選択データの最小値
     * @param end   伝票Ｎｏの選択データの最大値
     */
    public CSelDenNo(long start, long end) {
        // Throughout this class EnObj holds end+1, so the stored range is [start, end+1); getEnd
        // and getEndString subtract 1. Example: (100, 200) stores 100 and 201.
        super(SEL_DENNO, new Long(start), new Long(end+1));
    }
    
    /**
     * コンストラクタ<br>
     * 種別を指定して構築します。
     * @param kind 使用クラスの種類
     */
    public CSelDenNo(int kind) {
        super(kind);
    }
    
    /**
     * コンストラクタ<br>
     * 種別と範囲を指定して構築します。
     * @param kind 使用クラスの種類
     * @param start 開始値
     * @param end 終了値
     */
    public CSelDenNo(int kind,Comparable start,Comparable end) {
        // Bounds pass through unadjusted; the getters require Long values, and the end must
        // already be one past the last number.
        super(kind,start, end);
    }

    /**
     * 伝票Ｎｏフィルター値の設定<br>
     * 伝票Ｎｏの選択データの
     * 最小値と最大値を一挙に設定しています。<br>
     * この関数では<code>start</code>以上<code>end</code>
     * 以下の範囲を残すようフィルタが設定されます。
     * @param start 伝票Ｎｏの選択データの最小値
     * @param end   伝票Ｎｏの選択データの最大値
     * @return 下位のレベルの関数より返される値がそのまま返ります。
     */
    public int set(long start, long end) {
        return super.set(new Long(start), new Long(end+1));
    }

    /**
     * A blank string clears a bound and a non-numeric one throws NumberFormatException. Only the
     * end gets +1: ("5","9") stores 5 and 10.
     */
    public int set(String start, String end) {
        String v = start;
        String w = end;
        if (v != null) {
        	if (v.trim().length() == 0) {
        		v = null;
        	}
        }
        if (w != null) {
        	if (w.trim().length() == 0) {
        		w = null;
        	} else {
        		w = String.valueOf(new Long(w).longValue()+1);
        	}
        }
        return super.set(v == null ? null : new Long(v), w == null ? null : new Long(w));
    }
    
    /**
     * 伝票Ｎｏ抽出範囲の開始値の設定<br>
     * この関数は<code>start</code>で指定された値
     * 以上の範囲が残されるように、フィルター要因を設定します。
     * @param start 伝票Ｎｏの選択データの開始値
     * @return 下位のレベルの関数より返される値がそのまま返ります。
     */
    public int setStart(long start) {
        // The start is stored as given; an inclusive lower bound needs no adjustment.
        return super.setStart(new Long(start));
    }
    public int setStart(String start) {

        return (start == null || start.trim().length() == 0 ? super.setStart(null) : super.setStart(new Long(start)));
    }

    /**
     * 伝票Ｎｏ抽出範囲の終了値の設定<br>
     * この関数は<code>end</code>で指定された値
     * 以下の範囲が残されるように、フィルター要因を設定します。
     * @param end 伝票Ｎｏの選択データの終了値
     * @return 下位のレベルの関数より返される値がそのまま返ります。
     */
    public int setEnd(long end) {
        // Passing Long.MAX_VALUE wraps end+1 to Long.MIN_VALUE.
        return super.setEnd(new Long(end+1));
    }
    public int setEnd(String end) {
        Long tmp;
        if (end == null || end.trim().length() == 0) {
            return super.setEnd(null);
        }
        else {
            tmp = new Long(end);
            return super.setEnd(new Long(tmp.longValue()+1));
        }
    }


    /**
     * 伝票Ｎｏ抽出範囲の開始値の入手<br>
     * 伝票Ｎｏの抽出範囲の開始値を返します。開始値のフ
     * ィルターがセットされていない場合は、<code>Long.MIN_VALUE</code>
     * を返します。
     * @return 伝票Ｎｏの選択データの開始値(フィルターが無ければ<code>Long.MIN_VALUE</code>)
     */
    public long getStart() {
        // StObj must be a Long here. An unset start reads as Long.MIN_VALUE, so callers can
        // compare without checking startIsSetted.
        return (startIsSetted() ? ((Long)StObj).longValue() : Long.MIN_VALUE);
    }
    
    /**
     * 伝票Ｎｏ抽出範囲の終了値の入手<br>
     * 伝票Ｎｏの抽出範囲の終了値を返します。終了値のフ
     * ィルターがセットされていない場合は、<code>Long.MAX_VALUE</code>を返します。
     * @return 伝票Ｎｏの選択データの終了値(フィルターが無ければ<code>Long.MAX_VALUE</code>)
     */
    public long getEnd() {
        // Undoes the +1 applied on set; an unset end reads as Long.MAX_VALUE.
        return (endIsSetted() ? ((Long)EnObj).longValue()-1 : Long.MAX_VALUE);
    }
    
    /**
     * 伝票Ｎｏ抽出範囲の開始値の入手<br>
     * 伝票Ｎｏの抽出範囲の開始値を文字列で返します。開始値のフ
     * ィルターがセットされていない場合は、""を返します。
     * @return 伝票Ｎｏの選択データの開始値(フィルターが無ければ"")
     */
    public String getStartString() {
        return (startIsSetted() ? StObj.toString() : "");
    }
    
    /**
     * 伝票Ｎｏ抽出範囲の終了値の入手<br>
     * 伝票Ｎｏの抽出範囲の終了値を文字列で返します。終了値のフ
     * ィルターがセットされていない場合は、""を返します。
     * @return 伝票Ｎｏの選択データの終了値(フィルターが無ければ"")
     */
    public String getEndString() {
        return (endIsSetted() ? String.valueOf(((Long)EnObj).longValue()-1) : "");
    }
    public int getDbType() {
        return 1;
    }
    public boolean writeXmlContents(Writer w) throws CAcException {
        if (!super.writeXmlContents(w))
            return false;
        // The stored values are written, so EnObj appears in the XML as end+1.
        if (StObj != null) writeXml(w, "StObj", Long.parseLong(StObj.toString()));
        if (EnObj != null) writeXml(w, "EnObj", Long.parseLong(EnObj.toString()));
        return true;
    }

};
