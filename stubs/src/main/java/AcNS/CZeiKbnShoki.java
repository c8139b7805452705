package AcNS;

/**
 * Part of the server stand-in (stubs/): the tax classes the accounting server hands over with a
 * new company, stored once, in memory, into the tables of AcNS.CEjbMstTable from
 * AcNS.CShinkiKigyo.setup.
 */
class CZeiKbnShoki
{
	/** 新規企業の税区分（最初の接続時に一度だけ） */
	static void setup()
	{
	}
}
