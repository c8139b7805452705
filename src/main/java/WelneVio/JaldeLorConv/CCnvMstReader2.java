/*
 * A variant of the master CSV reader that drops rows with no items before calling the subclass's
 * getMstRec, keeps no row number, and yields CJalneNexRec objects. A null from getMstRec also
 * moves on to the next row. Callers open the file, call read until it returns null, then close it.
 */
package WelneVio.JaldeLorConv;

import CmData.CAcException;
import CmData.CJalneNexRec;
import CmData.CCsvReader;

import java.io.FileNotFoundException;
import java.io.FileReader;

/**
 * 汎用マスタCSVファイルのリーダ（空行は読み飛ばす）
 */
public abstract class CCnvMstReader2{


    private CCsvReader m_reader;

    private boolean m_bEOF;      // EOF

    /**
     * 一行読み込み、CMstRecクラスを作成する。
     * @param reader CCvsReader
     * @return CMstRec
     * @throws CAcException
     */
    public abstract CJalneNexRec getMstRec(CCsvReader reader) throws CAcException;

    public void open(String filename) throws CAcException {
        m_reader   = new CCsvReader();
        try {
            m_reader.open(new FileReader(filename));
        } catch (FileNotFoundException e) {
            throw CAcException.translateException(e, "open",  "CCnvMstReader2", null);
        }
        m_bEOF     = false;
    }

    public void close() throws CAcException {
        m_reader.close();
    }

    public CJalneNexRec read() throws CAcException {
        for(;;){
            if(m_bEOF) return null;
            if(m_reader.next() == false){
                // EOF
                m_bEOF = true;
                return null;
            }
            // 処理を行う

            // 空行の場合は、次の行へ
            if(m_reader.getItemCount() <= 0) continue;

            // データの読み取り
            CJalneNexRec rec = getMstRec(m_reader);
            // Both skips loop back inside read, so one call may consume several rows before it
            // returns.
            if(rec == null) continue;

            return rec;
        }
    }
}
