/*
 * Command to read or update the sub-account expansion master. The constructor fixes one of four
 * short codes, 101 to 104, for normal or linked reads and updates, along with the expansion info.
 * Selection info is optional and is set afterwards. toString turns the code into a label and adds
 * the selection when it is present.
 */
package AcData;

import AcData.MstRec.CHojoTenkaiInfo;

import CmData.CActionCommand;

/**
 * 補助展開マスタの読込・更新コマンドを示すクラスです。<br>
 * 補助展開マスタを読み込み、あるいは更新する際に使用します。
 */
public class CActHojoTenkaiCom extends CActionCommand {

    /**
     * コマンド
     */
    private short mCommand;

    /**
     * 補助展開情報
     */
    private CHojoTenkaiInfo mHojoTenkaiInfo;

    /**
     * 選択情報
     */
    private CSelInfo mCSelInfo;

    /** リードコマンド.	 */
    public final static short COMMAND_READ = 101;

    /** 連携できる際のリードコマンド.	 */
    public final static short COMMAND_READRENKEI = 102;

    /** アップデートコマンド.	 */
    public final static short COMMAND_UPDATE = 103;

    /** 連携できる際のアップデートコマンド.	 */
    public final static short COMMAND_UPDATERENKEI = 104;

    /**
     * コンストラクタ。<br>
     * 補助展開マスタの読込/更新を行う。
     * @param aCommand コマンド
     * @param aHojoTenkaiInfo 補助展開情報
     */
    public CActHojoTenkaiCom(short aCommand, CHojoTenkaiInfo aHojoTenkaiInfo) {
        // Neither argument is checked, so any short value is stored, and toString later shows an
        // unknown one with the error label.
        super(10485760);
        mCommand = aCommand;
        mHojoTenkaiInfo = aHojoTenkaiInfo;
    }

    /**
     * コマンドを返す。
     * @return コマンド
     */
    public short getCommand() {
        return mCommand;
    }

    /**
     * 補助展開マスタを返す。
     * @return 補助展開マスタ
     */
    public CHojoTenkaiInfo getHojoTenkaiInfo() {
        return mHojoTenkaiInfo;
    }

    /**
     * 選択情報を設定する。
     * @param aCSelInfo 選択情報
     */
    public void setSelinfo(CSelInfo aCSelInfo) {
        // Stored separately because the constructor does not take it; until this is called,
        // getSelInfo returns null.
        mCSelInfo = aCSelInfo;
    }

    /**
     * 選択情報を返す。
     * @return 選択情報
     */
    public CSelInfo getSelInfo() {
        return mCSelInfo;
    }

    /**
     * デバッグ用文字列を返却する。
     * @return デバッグ用文字列
     */
    public String toString() {
        StringBuffer aStrBuf = new StringBuffer();
        // For example COMMAND_UPDATERENKEI, 104, yields the linked update label, while a value
        // such as 105 falls through to default.
        switch (mCommand) {
        case COMMAND_READ:
            aStrBuf.append("READ通常");
            break;
        case COMMAND_READRENKEI:
            aStrBuf.append("READ連携");
            break;
        case COMMAND_UPDATE:
            aStrBuf.append("UPDATE通常");
            break;
        case COMMAND_UPDATERENKEI:
            aStrBuf.append("UPDATE連携");
            break;
        default:
            aStrBuf.append("ｺﾏﾝﾄﾞｴﾗｰ");
            break;
        }
        if (mCSelInfo != null) {
            aStrBuf.append("\t" + mCSelInfo.toString());
        }

        return super.toString() + "\t" + aStrBuf.toString();

    }
}
