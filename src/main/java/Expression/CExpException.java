/*
 * Signals an expression error with a code and a `FromPos`..`ToPos` span. `getMessage` gives
 * Japanese text for the codes it knows.
 */
package Expression;

public class CExpException extends Exception {
	public static final int
		UnknownChar = 1,
		UnexpectedEnd = 2,
		NotCloseParenthesis = 3,
		NoName = 5,
		NoCommaInFunciotn = 6,
		NoEndParenthesis = 7,
		NoComparator = 8,
		SyntaxError = 9,
		InvalidVariableName = 10,
		VariableNotFound = 20,
		FunciotnNotFound = 21,
		TableNameNotFound = 22,
		VariableHasNoValue = 30;

	public int FromPos, ToPos, ErrCode;

	public CExpException (int from, int to, int c) {
		ErrCode = c; FromPos = from; ToPos = to;
	}
	public CExpException (int from, int to, int c, String msg) {
		super(msg);
		ErrCode = c; FromPos = from; ToPos = to;
	}

	public String getMessage() {
		switch (ErrCode) {
			case SyntaxError:		return "書式エラー";
			case UnknownChar:		return "不明な文字";
			case UnexpectedEnd:		return "式が途中で終わっている";
			case NoComparator:		return "比較演算子がない";
			case NoEndParenthesis:	return "関数の ) がない";
			case NoCommaInFunciotn: return "関数の , がない";
			case NoName:			return "名称が必要";
			case NotCloseParenthesis:return ") が閉じていない";
			case VariableHasNoValue:return "変数に値がない";
			case InvalidVariableName:return "変数の書式エラー";
		}
		// Codes without a case, such as `VariableNotFound`, `FunciotnNotFound` and
		// `TableNameNotFound`, fall back to the message given to the four-argument constructor.
		return super.getMessage();
	}
}
