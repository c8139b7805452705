/*
 * Action command built with a fixed code passed to CActionCommand that carries a command string
 * and archive strings; toString appends the command.
 */
package AcData;

import CmData.CActionCommand;

public class CActBlueInfoCom extends CActionCommand
{
	private String m_command;
	private String[] m_archiveStrings;
	
	public CActBlueInfoCom(String command, String[] archiveStrings) {
		super(917504);
		m_command = command;
		m_archiveStrings = archiveStrings;
	}

	public String getCommand() {
		return m_command;
	}

	public String[] getArchiveStrings() {
		return m_archiveStrings;
	}

	/**
	 * アクションコマンドの要素を文字列に編集
	 * @return String 編集した文字列
	 */
	public String toString()
	{
		return super.toString()+"\t"+"ｺﾏﾝﾄﾞ = "+m_command;
	}
}
