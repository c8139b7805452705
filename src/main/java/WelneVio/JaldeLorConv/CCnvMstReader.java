/*
 * Reads a CSV file row by row and turns each row into a CCnvMstRec through the subclass's
 * getMstRec, stamping the record with its running row number. Callers open the file, call read
 * until it returns null, then close it. getItemCount and getlinno describe the row read most
 * recently.
 */
package WelneVio.JaldeLorConv;

import CmData.CAcException;
import CmData.CCsvReader;

import java.io.FileNotFoundException;
import java.io.FileReader;

/**
 * 汎用マスタCSVファイルのリーダ
 */
public abstract class CCnvMstReader{


    private CCsvReader m_reader;

    private int    m_lineNo;     // 行番号
    private boolean m_bEOF;      // EOF

    /**
     * 一行読み込み、CMstRecクラスを作成する。
     * @param reader CCvsReader
     * @return CMstRec
     * @throws CAcException
     */
    public abstract CCnvMstRec getMstRec(CCsvReader reader) throws CAcException;

    /**
     * FileReader uses the platform default charset, and a missing file is rethrown as a
     * CAcException; the counters are reset only after the open succeeds.
     */
    public void open(String filename) throws CAcException {
        m_reader   = new CCsvReader();
        try {
            m_reader.open(new FileReader(filename));
        } catch (FileNotFoundException e) {
            throw CAcException.translateException(e, "open",  "CCnvMstReader", null);
        }

        m_lineNo   = 0;
        m_bEOF     = false;
    }

    public void close() throws CAcException {
        m_reader.close();
    }

    public CCnvMstRec read() throws CAcException {
        for(;;){
            // Once the end has been reached, later calls return null without touching the reader
            // again.
            if(m_bEOF) return null;
            if(m_reader.next() == false){
                // EOF
                m_bEOF = true;
                return null;
            }
            // 処理を行う

            // 行数カウントアップ
            m_lineNo++;

            // データの読み取り
            CCnvMstRec rec = getMstRec(m_reader);
            // The row number is already counted by this point, so rows the subclass rejects with
            // null still advance the numbers of later rows.
            if(rec == null) continue;

            // 行番号を作成
            rec.m_lineNo = m_lineNo;

            return rec;
        }
    }

    /**
     * Stringを long に変換
     * @param str Stringデータ
     * @return Longデータ
     */
    protected static long stringToLong(String str) {
        // Any text that Long.parseLong rejects, null included, becomes 0, for example "12a"
        // becomes 0, so a parsed 0 cannot be told apart from bad input.
        long rtn;
        try
        {
            rtn = Long.parseLong(str);
        }
        catch(NumberFormatException e)
        {
            rtn = 0;
        }
        return rtn;
    }

    /**
     * Stringを intに変換
     * @param str Stringデータ
     * @return Intデータ
     */
    protected static int stringToInt(String str) {
        int rtn;
        try
        {
            rtn = Integer.parseInt(str);
        }
        catch(NumberFormatException e)
        {
            rtn = 0;
        }
        return rtn;
    }

    /**
     * 項目数を返す
     */
    public int getItemCount(){
        return m_reader.getItemCount();
    }

    /**
     * 行数を返す
     */
    public int getlinno(){
        return m_lineNo;
    }
}
