/*
 * Evaluates expressions through CExpression with CItemValx values. eval returns the long result.
 * errCode returns the ErrCode of the CExpException thrown by evaluate and fails the test when
 * nothing is thrown. The return after fail only ends the method, since fail is an ordinary call.
 * The tests cover precedence, repeated evaluation, NOT, token errors, and the span reported for an
 * unknown item.
 */
package Expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CExpressionTest {

	private static long eval(String exp) throws CExpException {
		return ((CItemValx) new CExpression(exp, CItemValx.class).evaluate()).longVal();
	}

	private static int errCode(CExpression e) {
		try {
			e.evaluate();
		} catch (CExpException ex) {
			return ex.ErrCode;
		}
		fail("no CExpException");
		return 0;
	}

	private static int errCode(String exp) {
		return errCode(new CExpression(exp, CItemValx.class));
	}

	@Test
	public void precedenceAndParentheses() throws CExpException {
		assertEquals(7, eval("1+2*3"));
		assertEquals(9, eval("(1+2)*3"));
		// Left to right: (10-4)-3 = 3, not 10-(4-3) = 9.
		assertEquals(3, eval("10-4-3"));
		// 20/2 = 10, /2 = 5, *2 = 10.
		assertEquals(10, eval("20/2/2*2"));
		// the leading sign belongs to the first term only
		assertEquals(4, eval("-2*3+10"));
	}

	@Test
	public void replayOfRecordedCodeGivesTheSameValue() throws CExpException {
		// Evaluating one object twice must give the same value: 10-(1)*2 = 8 and -(5)+1 = -4.
		CExpression e = new CExpression("10-(4-3)*2", CItemValx.class);
		assertEquals(8, ((CItemValx) e.evaluate()).longVal());
		assertEquals(8, ((CItemValx) e.evaluate()).longVal());
		CExpression n = new CExpression("-(2+3)+1", CItemValx.class);
		assertEquals(-4, ((CItemValx) n.evaluate()).longVal());
		assertEquals(-4, ((CItemValx) n.evaluate()).longVal());
	}

	@Test
	public void notNegatesAParenthesisedCondition() throws CExpException {
		// 1>2 is false, so NOT makes it true and if picks 1.
		assertEquals(1, eval("if(NOT (1>2), 1, 0)"));
		assertEquals(0, eval("if(NOT (2>1), 1, 0)"));
	}

	@Test
	public void badTokensRaiseCExpException() {
		assertEquals(CExpException.SyntaxError, errCode("1+*2"));
		// A stray closing parenthesis is a syntax error and not a parenthesis error.
		assertEquals(CExpException.SyntaxError, errCode("1+2)"));
		assertEquals(CExpException.NotCloseParenthesis, errCode("(1+2"));
		assertEquals(CExpException.UnexpectedEnd, errCode("1+"));
		assertEquals(CExpException.FunciotnNotFound, errCode("nofunc(1)"));
	}

	@Test
	public void unknownItemRaisesCExpExceptionOverItsSpan() {
		// Overriding getVarIndex to return -1 makes every name unknown.
		CExpression e = new CExpression("1+売上.前月", CItemValx.class) {
			protected int getVarIndex(String[] names) {
				return -1;
			}
		};
		try {
			e.evaluate();
			fail("no CExpException");
		} catch (CExpException ex) {
			assertEquals(CExpException.VariableNotFound, ex.ErrCode);
			// The item 売上.前月 starts after "1+" at index 2 and is five characters long, so the span
			// runs from 2 to 7.
			assertEquals(2, ex.FromPos);
			assertEquals(7, ex.ToPos);
		}
	}
}
