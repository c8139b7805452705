/*
 * Turns one import file into an array of CCnvDenpyoRec records, with a reader that depends on the
 * system type. The constructor picks the reader and builds the shared CHenkanErrorHolder. execute
 * opens the file, converts each record through the reader, the condition and the holder, and
 * closes the file. It keeps records only while no error is recorded. end forwards a time string to
 * the same holder.
 */
package WelneVio;

import AcData.CCnvDenpyoRec;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec2Array;

import java.util.Vector;

public class CConvertDenpyo {
    // 変換エラーを保持
    CHenkanErrorHolder ErrorHolder = null;

    // 読み込みクラス
    CCnvDenReader Reader;

    // 変換環境情報
    IConvertEnvInfo m_convertEnvInfo;

    // 変換エラー保持クラスを返す
    public CHenkanErrorHolder getErrorHolder() {
        return ErrorHolder;
    }

    // コンストラクタ
    // システム種別に応じた読み込みクラスを生成する
    public CConvertDenpyo(int systemType, IConvertEnvInfo convertEnvInfo) throws CAcException {

    	m_convertEnvInfo = convertEnvInfo;
    	
        // BIZUPNORMAL and RENKETU share CBizStdReader. Any other unlisted type leaves Reader null.
        switch (systemType) {
        case CCnvDenConst.SYSTEM_TYPE_BIZUPNORMAL:
        case CCnvDenConst.SYSTEM_TYPE_RENKETU:
            Reader = new CBizStdReader(systemType, convertEnvInfo.getZaikbnArray(), convertEnvInfo.getKgZaimuType());
            break;
        case CCnvDenConst.SYSTEM_TYPE_ACELINK:
            Reader = new CAceLinkReader(systemType);
            break;
        case CCnvDenConst.SYSTEM_TYPE_MITSUOKA:
            Reader = new CMitDenReader(systemType, convertEnvInfo.getZaikbnArray(), convertEnvInfo.getKgZaimuType());
            break;
        case CCnvDenConst.SYSTEM_TYPE_YAYOIKAIKEI:
            Reader = new CYayoiKaikeiReader(systemType, convertEnvInfo.getZaikbnArray());
            break;
        default:
            Reader = null;
        }

        // The holder is built after the switch, so it exists for every system type, even when no
        // reader was chosen.
        ErrorHolder = new CHenkanErrorHolder(systemType);
    }

    // コンストラクタ（範囲指定あり）
    // 種別1では読み込みクラスを生成しない
    public CConvertDenpyo(int systemType, IConvertEnvInfo convertEnvInfo, String fuhyoStart, String fuhyoEnd)
            throws CAcException {

        m_convertEnvInfo = convertEnvInfo;

        // Unlike the first constructor, BIZUPNORMAL creates no reader here, and RENKETU falls to
        // the default, so both leave Reader null.
        switch (systemType) {
        case CCnvDenConst.SYSTEM_TYPE_BIZUPNORMAL:
            break;
        case CCnvDenConst.SYSTEM_TYPE_ACELINK:
            Reader = new CAceLinkReader(systemType);
            break;
        case CCnvDenConst.SYSTEM_TYPE_MITSUOKA:
            Reader = new CMitDenReader(systemType, convertEnvInfo.getZaikbnArray(), convertEnvInfo.getKgZaimuType());
            break;
        case CCnvDenConst.SYSTEM_TYPE_YAYOIKAIKEI:
            Reader = new CYayoiKaikeiReader(systemType, convertEnvInfo.getZaikbnArray());
            break;
        default:
            Reader = null;
        }

        // This holder also receives the fuhyoStart and fuhyoEnd range strings.
        ErrorHolder = new CHenkanErrorHolder(systemType, fuhyoStart, fuhyoEnd);
    }

    public void end(String renkeiTime) {
        ErrorHolder.end(renkeiTime);
    }

    // 変換実施
    public CCnvDenpyoRec[] execute(CConvertJoken joken) throws CAcException {

        // The holder is told the customer ID and path before the file is opened.
        ErrorHolder.start(m_convertEnvInfo.getCustomID(), joken.Path);

        Vector Vec = new Vector();

        // Step.2 open
        int DataCount = 0;
        try {
            // Any CAcException from open is replaced by code 206 carrying the path, so the
            // original cause is not passed on.
            Reader.open(joken.Path, joken.IgnoreFirstLine);

        } catch (CAcException Ex) {
            // ファイル開けない
            throw new CAcException(206, joken.Path, "", "");
        }

        // Step.3-1 Read
        CCnvDenRec DenRec;
        CCnvDenpyoRec Rec;
        try {
        while ((DenRec = Reader.read()) != null) {

            DataCount++;

            // Step.3-2 Calc
            DenRec.setConvertEnvInfo(m_convertEnvInfo);
            Rec = DenRec.henkan(Reader, joken, ErrorHolder);
            // The error count is cumulative, so after the first error no later record is kept,
            // though reading goes on. Example: an error on record 3 of 10 keeps records 1 and 2,
            // still converts records 4 to 10, and the method then returns null.
            if (ErrorHolder.getErrorCount() == 0 && Rec != null) {
                Vec.add(Rec);
            }
            // ・・エラー件数が500件以上になったら終了
            if (ErrorHolder.getErrorCount() >= 500)
                break;
        }
        } finally {
            // Step.4 close
            Reader.close();
        }

        // ・・エラー件数が500件以上になったら終了
        if (ErrorHolder.getErrorCount() >= 500)
            return null;
        // Any recorded error gives a null result, so callers learn why from the holder.
        if (ErrorHolder.getErrorCount() > 0)
            return null;

        // Step.5 結果
        ErrorHolder.setKekka(DataCount, Vec.size());

        // 取り込み仕訳件数チェック
        if (Vec.size() <= 0) {
            // 取込仕訳なしのエラーを登録
            ErrorHolder.addFormatError(1, CHenkanErrorHolder.WARNING_NO_DATA, null);
            if (joken.DeleteDenpyo) {
                // With DeleteDenpyo set, an empty file still yields one record built from
                // joken.SystemType. Without it, an empty array is returned.
                Vec.add(new CCnvDenpyoRec(CCnvDenConst.getChoboSubCode(joken.SystemType)));
            }
        }

        return (CCnvDenpyoRec[]) Vec.toArray(new CCnvDenpyoRec[Vec.size()]);
    }

    /**
     * The caller supplies master data and calendar rules. The constructors read the zaikbn array
     * and KgZaimuType. execute reads the customer ID and hands the whole object to each record.
     */
    public interface IConvertEnvInfo {

        CDateRec toGetsumatsu(CDateRec d1) throws CAcException;

        CDateRec toKimatsu(CDateRec d1) throws CAcException;

        // ・・入力可能日？
        boolean isNyuryokuKano(CDateRec d1) throws CAcException;

        // ・・入力可能開始日
        CDateRec getNyuryokuKanoSttDate() throws CAcException;

        // ・・取引残管理対象
        boolean isTorihikiZanKanri() throws CAcException;

        // ・・消費税端数処理
        short getZeiMarume(CDateRec d1) throws CAcException;

        // ・・科目マスタチェック用デ－タ
        CRefArray getKamokuArray() throws CAcException;

        // ・・補助マスタチェック用デ－タ
        CRefArray getHojoArray(String custom) throws CAcException;

        // ・・入力部門マスタチェック用デ－タ
        CRefArray getInpBumonArray() throws CAcException;

        // ・・取引先マスタチェック用デ－タ
        CRefArray getBzTorihikiArray() throws CAcException;

        // ・・在庫区分マスタチェック用デ－タ
        CRefArray getZaikbnArray() throws CAcException;

        // ・・得意先ID
        String getCustomID() throws CAcException;

        // ・・会計ユニオン（財務）タイプ
        int getKgZaimuType() throws CAcException;

        // ・・その他取引先を取り込むかどうか
        boolean useSonotaTorihikisaki() throws CAcException;

        // ・・科目マスタチェック用デ－タ
        CRefRec2Array getKamokuMeishoArray() throws CAcException;

        // ・・補助マスタチェック用デ－タ
        CRefRec2Array getHojoMeishoArray() throws CAcException;

        // ・・入力部門マスタチェック用デ－タ
        CRefRec2Array getBumonMeishoArray() throws CAcException;

        // ・・製造原価管理で動いているかどうか
        boolean isSeizoGenkaKanri(CDateRec SyoriDate) throws CAcException;
    }
}
