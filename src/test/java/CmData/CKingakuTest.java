package CmData;

import static org.junit.Assert.*;

import org.junit.Test;

public class CKingakuTest
{
	/** 按分: the shares always add up to the sum; the unit lost to truncation goes to the largest ratio. */
	@Test
	public void divideKeepsTheSum()
	{
		assertArrayEquals(new long[] {34, 33, 33}, CKingaku.calDivideRatio(new long[] {1, 1, 1}, 100));
		assertArrayEquals(new long[] {33, 67}, CKingaku.calDivideRatio(new long[] {1, 2}, 100));
		assertArrayEquals(new long[] {500}, CKingaku.calDivideRatio(null, 500));
	}

	/** 金額の入力: digits are kept, anything else dropped; what is no number reads as 0. */
	@Test
	public void parseAndFormat()
	{
		assertEquals(1234, CKingaku.parse("1,234円"));
		assertEquals(-50, CKingaku.parse("-50"));
		assertEquals(0, CKingaku.parse("1-2"));
		assertEquals("1,234,567", CKingaku.format(1234567, true));
		assertEquals("0", CKingaku.format(0, true));
		assertEquals("", CKingaku.format(0, false));
	}
}
