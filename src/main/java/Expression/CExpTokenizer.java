/*
 * Builds on `CTokenizer` for expressions. It wraps digit and string tokens in new `IItemVal`
 * objects of the class given to the constructor, joins `$` with a following name, and maps
 * full-width and symbol operators to ASCII ones.
 */
package Expression;

public class CExpTokenizer extends CTokenizer {
	public static final int
		CONSTANT = 10,
		VARIABLE = 11,
		FUNCTION = 12;

	private Class ItemValClass;

	protected char getChar() {
		char ch = super.getChar();
		if (ch == '\\') {
			// Only `\\`, `\n` and `\t` are escapes. For any other character it is pushed back and
			// the backslash itself is returned.
			switch (super.getChar()) {
				case '\\' : ch = '\\'; break;
				case 'n': ch = (char)10; break;
				case 't': ch ='\t'; break;
				default: ungetChar();
			}
		}
		return ch;
	}
	public CExpTokenizer(String str, Class c) {
		super(str);
		ItemValClass = c;
	}
	public CExpTokenizer(CTokenizer t, Class c) {
		super(t.Str);
		ItemValClass = c;
	}

	public int getExpToken() {
		int x = super.getToken();
		switch (x) {
			case DIGITS:
				IItemVal v1;
				try { v1 = (IItemVal)ItemValClass.newInstance();
				} catch (Exception e) { e.printStackTrace(); v1 =null; }

				// The value parses the number from this tokenizer and the digit text. On failure
				// the token is pushed back and -1 is returned instead of a token code.
				if (!v1.parseNext(this, (String)Result)) { ungetToken(); return -1; }
				Result = v1;
				return CONSTANT;
			case STRING:
				IItemVal v2;
				try { v2 = (IItemVal)ItemValClass.newInstance();
				} catch (Exception e) { e.printStackTrace(); v2 =null; }

				v2.setString((String)Result);
				Result = v2;
				return CONSTANT;
			case (int)'$': case (int)'＄':
				//直後がトークン2なら '$' を前に付けてトークン2として返す
				if (super.getToken() == NAME) {
					Result = '$' + ((String)Result);
					return NAME;
				}
				// Pushes back the token read after `$`, so `$` comes out as its own token.
				super.ungetToken();
				return x;
			case (int)'*': case (int)'＊': case (int)'×': return '*';
			case (int)'/': case (int)'／': case (int)'÷': return	'/';
			case (int)'-': case (int)'－':	return '-';
			case (int)'+': case (int)'＋':	return '+';
		}
		return x;
	}
	//end Class CExpTokenizer
}
