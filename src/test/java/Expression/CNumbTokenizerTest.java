/*
 * Tokenizing "1,234,abc" drops the comma inside the number but returns the comma before the name
 * as its own token.
 */
package Expression;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * 3桁区切りの ',' を読み飛ばし、区切りでない ',' は残すこと。
 */
public class CNumbTokenizerTest {

	@Test
	public void commaBeforeNameIsKept() {
		CNumbTokenizer t = new CNumbTokenizer("1,234,abc");
		assertEquals(CTokenizer.DIGITS, t.getToken());
		assertEquals("1234", t.Result);
		assertEquals(',', t.getToken());
		assertEquals(CTokenizer.NAME, t.getToken());
	}
}
