/*
 * Command for reading or storing corporate overview info, pairing a free-form string command with
 * the info object; both are fixed in the constructor and exposed only through getters.
 */
package AcData;

import CmData.CActionCommand;

/**
 * 法人概況情報の読み込み・格納時の命令用クラス
 */
public class CActHoujinGaikyoInfoCom extends CActionCommand {
    /**
     * コマンド
     */
    private String m_command;

    /**
     * 法人概況情報。
     */
    private CHoujinGaikyoInfo m_houjinGaikyoInfo;

    /**
     * コンストラクタ
     * @param command コマンド
     * @param houjinGaikyoInfo 法人概況情報
     */
    public CActHoujinGaikyoInfoCom(String command, CHoujinGaikyoInfo houjinGaikyoInfo) {
        super(1048576);
        m_command = command;
        m_houjinGaikyoInfo = houjinGaikyoInfo;
    }

    /**
     * コマンドを取得する。
     * @return コマンド
     */
    public String getCommand() {
        return m_command;
    }

    /**
     * 法人概況情報を返す。
     * @return 法人概況情報
     */
    public CHoujinGaikyoInfo getHoujinGaikyoInfo() {
        return m_houjinGaikyoInfo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public String toString() {
        // Only the command string is appended; the overview object is left out of the debug text.
        return super.toString() +
        "\t" + "ｺﾏﾝﾄﾞ = " + m_command;
    }
}
