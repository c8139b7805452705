package CmData;

/**
	掲示板や電子メールといった物理的な形式のない情報をクライアントに向けて
	発信し続けるインターフェース
*/
public interface IInformation
{
	// 発信間隔
	public long getIntervalTime();
}
