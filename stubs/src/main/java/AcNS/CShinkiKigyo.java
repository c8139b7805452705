package AcNS;

/**
 * Part of the server stand-in (stubs/): the starting data the accounting server hands over with a
 * new company, built once, in memory, into the master tables of AcNS.CEjbMstTable when the
 * company is first connected (AcNS.CEjbLogin.connectKg).
 */
class CShinkiKigyo
{
	/** 新規企業の初期データを作る（最初の接続時に一度だけ） */
	static synchronized void setup()
	{
	}
}
