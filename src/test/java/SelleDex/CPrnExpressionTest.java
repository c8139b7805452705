package SelleDex;

import static org.junit.Assert.assertEquals;

import Expression.IItemVal;

import org.junit.Test;

/**
 * A form field holding digits as text can be used in arithmetic of a print expression.
 */
public class CPrnExpressionTest {

	private static CPrnExpression.IVarRef ref(final String text) {
		return new CPrnExpression.IVarRef() {
			public int getVarIndex(String[] vname) {
				return vname[0].equals("kingaku") ? 0 : -1;
			}

			public IItemVal getVarValue(int index) {
				return new CPrnExpression.CItemVal(text);
			}

			public int getPageNo() {
				return 1;
			}

			public boolean isLastPage() {
				return false;
			}
		};
	}

	@Test
	public void subtractFromTextField() throws Exception {
		IItemVal v = new CPrnExpression("kingaku-234", ref("1,234")).evaluate();
		assertEquals("1000", v.toString());
	}
}
