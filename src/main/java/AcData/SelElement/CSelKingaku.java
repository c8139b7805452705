package AcData.SelElement;

import CmData.CAcException;
import CmData.CSelRange;

import java.io.Writer;

/**
 * 伝票金額の選択オブジェクト
 */
public class CSelKingaku extends CSelRange {

	private static final long serialVersionUID = 1L;
	

    /**
     * コンストラクタ
     */
    public CSelKingaku() {
        super(SEL_KINGAKU);
    }

    /**
     * コンストラクタ
     * @param start long
     * @param end long
     */
    public CSelKingaku(long start, long end) {
        // The end is stored exclusive, as end + 1. For example, (100, 500) stores 100 and 501.
        super(SEL_KINGAKU, new Long( start ), new Long( end + 1 ));
    }

    /**
     * コンストラクタ
     * @param Ver int
     */
    public CSelKingaku(int Ver) {
        super(Ver);
    }

    /**
     * コンストラクタ
     * Version,開始範囲、終了範囲をコンストラクタにより指定
     * @param Ver int
     * @param StObj Comparable
     * @param EnObj Comparable
     */
    public CSelKingaku(int Ver, Comparable StObj, Comparable EnObj) {
        // This constructor passes the bounds through unchanged, so EnObj must already be
        // exclusive.
        super(Ver, StObj, EnObj);
    }

    /**
     * 値の範囲を入れる
     * @param start long
     * @param end long
     * @return int
     */
    public int set(long start, long end) {
        return super.set(new Long(start), new Long(end + 1));
    }


    /**
     * 値の範囲を文字列にて入れる
     * @param start String
     * @param end String
     * @return int
     */
    public int set(String start, String end) {

        String st = start;
        String en = end;

        // A blank start becomes unset. Non-numeric text throws NumberFormatException.
        if (st != null && st.trim().length() == 0)
            st = null;

        if (en == null || en.trim().length() == 0)
            en = null;
        else
            en = String.valueOf(new Long(en).longValue() + 1);

        return super.set((st == null) ? null : new Long(st),
                         (en == null) ? null : new Long(en));
    }

    /**
     * 開始範囲となるデータをセットする
     * @param data long
     * @return int
     */
    public int setStart(long data) {

        return super.setStart(new Long(data));
    }

    /**
     * 開始範囲となるデータをセットする
     * @param data String
     * @return int
     */
    public int setStart(String data) {
        return (data == null || data.trim().length() == 0) ? super.
            setStart(null) : super.setStart(new Long(data));
    }

    /**
     * 終了範囲となるデータをセットする
     * @param data long
     * @return int
     */
    public int setEnd(long data) {

        return super.setEnd(new Long(data + 1L));
    }

    /**
     * 終了範囲となるデータをセットする
     * @param data String
     * @return int
     */
    public int setEnd(String data) {
        if (data == null || data.trim().length() == 0)
            return super.setEnd(null);

        long dat = new Long(data).longValue();

        return super.setEnd(new Long(dat + 1L));
    }

    /**
     * 開始範囲を金額にて取得
     * @return long
     */
    public long getStart() {
        // An unset start reads as Long.MIN_VALUE.
        return startIsSetted() ? ((Long) StObj).longValue() : Long.MIN_VALUE;
    }

    /**
     * 終了範囲を金額にて取得
     * @return long
     */
    public long getEnd() {
        // Subtracting 1 undoes the exclusive storage. An unset end reads as Long.MAX_VALUE.
        return endIsSetted() ? ((Long) EnObj).longValue() - 1L : Long.MAX_VALUE;
    }

    /**
     * 開始範囲を文字列にて取得
     * @return String
     */
    public String getStartString() {
        return startIsSetted() ? StObj.toString() : "";
    }

    /**
     * 終了範囲を文字列にて取得
     * @return String
     */
    public String getEndString() {
        return endIsSetted() ? String.valueOf(((Long) EnObj).longValue() - 1) : "";
    }

    /**
     * データベースタイプ
     * @return int
     */
    public int getDbType() {
        return 1;
    }

    /**
     * 設定された内容をXMLとして保存する
     * @param wr Writer
     * @return boolean
     */
    public boolean writeXmlContents(Writer wr) throws CAcException {

        // super class
        if (!super.writeXmlContents(wr))
            return false;

        // The stored values are written, so the end in the XML is the exclusive value + 1.
        if (StObj != null)
            writeXml(wr, "StObj", Long.parseLong(StObj.toString()));

        if (EnObj != null)
            writeXml(wr, "EnObj", Long.parseLong(EnObj.toString()));

        return true;
    }

}
