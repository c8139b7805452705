package AcData.SelElement;

import CmData.CAcException;
import CmData.CSelRange;

import java.io.Writer;

/**
 * 月度範囲抽出条件を実現するためのクラスです。<br>
 * 月度の値は 12*(期) + (月 - 1) と計算して求めた値です。<br>
 * <p>Constructs:</p>
 * <ul>
 * <li>CSelGatudo()</li>
 * <li>CSelGatudo(int ki, int tuki)</li>
 * </ul>
 */
public class CSelGatudo extends CSelRange {
    private static final long serialVersionUID = 1L;
    /**
     * コンストラクタ<br>
     */
    public CSelGatudo() {
        super(SEL_GATUDO);
    }

    /**
     * コンストラクタ<br>
     * @param ki 開始値
     * @param tuki 終了値
     */
    public CSelGatudo(int ki, int tuki) {
        // Uses type 19 and stores ki and tuki as the bounds without converting them
        // through getKiGatudo.
        super(SEL_GATUDO, new Integer(ki), new Integer(tuki));
    }

    /**
     * 範囲設定<br>
     * @param kii 開始期
     * @param tukii 開始月
     * @param kie 終了期
     * @param tukie 終了月
     * @return 範囲の妥当性
     */
    public int set(int kii, int tukii, int kie, int tukie) {
        // Both ends are converted to month indexes and stored as given. Example: period 3 month 4
        // to period 3 month 12 stores 39 and 47.
        return super.set(new Integer(getKiGatudo(kii, tukii)),
                         new Integer(getKiGatudo(kie, tukie)));
    }
    
    /**
     * Takes month indexes as strings; a blank string clears a bound. The end is stored one higher:
     * ("39","47") stores 39 and 48.
     */
    public int set(String kii, String kie) {

        String StInput = kii;
        String EnInput = kie;

        if (StInput != null) {
            if (StInput.trim().length() == 0) {
                StInput =  null;
            }
        }
        if (EnInput != null) {
            if (EnInput.trim().length() == 0) {
                EnInput =  null;
            } 
            else if (EnInput.trim().length() != 0) {
                EnInput = String.valueOf(Integer.parseInt(EnInput) + 1);
            }
        } 
        return super.set( StInput == null?null:new Integer(StInput)
                        , EnInput == null?null:new Integer(EnInput)  );
    }
    
    /**
     * 開始月設定<br>
     * @param ki 期
     * @param tuki 月
     * @return 範囲の妥当性
     */
    public int setStart(int ki, int tuki) {
        return super.setStart(new Integer(getKiGatudo(ki, tuki)));
    }
    public int setStart(String start) {
        return (start == null || start.trim().length() == 0 ? super.setStart(null) : super.setStart(new Integer(start)));
    }
    /**
     * 終了月設定<br>
     * @param ki 期
     * @param tuki 月
     * @return 範囲の妥当性
     */
    public int setEnd(int ki, int tuki) {
        return super.setEnd(new Integer(getKiGatudo(ki, tuki)));
    }
    public int setEnd(String end) {
        return (end == null || end.trim().length() == 0 ? super.setEnd(null) : super.setEnd(new Integer(end)));
    }

    /**
     * 開始月度入手<br>
     * @return 現在値
     */
    public int getStart() {
        // An unset bound reads as Integer.MIN_VALUE or MAX_VALUE, so range checks need no separate
        // test.
        return (startIsSetted() ? ((Integer)StObj).intValue()
                                : Integer.MIN_VALUE);
    }


    /**
     * 終了月度入手<br>
     * @return 現在値
     */
    public int getEnd() {
        return (endIsSetted() ? ((Integer)EnObj).intValue()
                              : Integer.MAX_VALUE);
    }

    /**
     * データベース取り出し用<br>
     * @return 種別
     */
    public int getDbType() {
        return 1;
    }

    /**
     * 開始月度の期入手<br>
     * @return 現在値
     */
    public int getStartKino() {
        // Period and month are derived from the stored index; for example, 47 gives period 3,
        // month 12.
        return (! startIsSetted() ? Integer.MIN_VALUE :
                                    getKino((Integer)StObj));
    }


    /**
     * 開始月度の月入手<br>
     * @return 現在値
     */
    public int getStartTukino() {
        return (!startIsSetted() ? Integer.MIN_VALUE :
                                   getTukino((Integer)StObj));
    }


    /**
     * 終了月度の期入手<br>
     * @return 現在値
     */
    public int getEndKino() {
        return (! endIsSetted() ? Integer.MAX_VALUE:
                                  getKino((Integer)EnObj));
    }

    /**
     * 終了月度の月入手<br>
     * @return 現在値
     */
    public int getEndTukino() {
        return (!endIsSetted() ? Integer.MAX_VALUE :
                                 getTukino((Integer)EnObj));
    }


    public boolean writeXmlContents(Writer w) throws CAcException {
        if (!super.writeXmlContents(w))
            return false;
        // Values are written back as integers parsed from their string form.
        if (StObj != null) writeXml(w, "StObj", Integer.parseInt(StObj.toString()));
        if (EnObj != null) writeXml(w, "EnObj", Integer.parseInt(EnObj.toString()));
        return true;
    }


    /**
     * インデックス計算<br>
     */
    private int getKiGatudo(int i, int j) {
        // Month runs 1 to 12: period 3 month 1 gives 36 and month 12 gives 47. getKino and
        // getTukino invert this.
        return 12 * i + (j - 1);
    }


    /**
     * 期計算<br>
     */
    private int getKino(int i) {
        return i / 12;
    }

    /**
     * 月計算<br>
     */
    private int getTukino(int i) {
        return i % 12 + 1;
    }
};
