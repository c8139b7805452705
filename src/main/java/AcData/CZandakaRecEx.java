/*
 * Extends the balance record with a summary department reference, null until set.
 */
package AcData;

/**
 * 集計部門を持つ残高レコード
 */
public class CZandakaRecEx extends CZandakaRec
{
	public	CBumonRec	SumBumon	= null;
}
