/*
 * Parses and evaluates arithmetic expressions over IItemVal values, with +, -, *, /, a leading
 * sign, parentheses, variables and table functions whose arguments may be conditions built from
 * comparisons, AND, OR and NOT. The first evaluate() runs a recursive-descent parser that computes
 * the value directly and, as it goes, appends postfix codes to Codes. Later evaluate() calls
 * replay those codes on a stack in evaluateEx, so variable values are fetched again without
 * reparsing. setExpString or any parse error sets Codes to null, which forces a fresh parse on the
 * next call. Variable and table lookups go through protected hook methods.
 */
package Expression;

import java.util.Stack;
import java.util.Vector;

public class CExpression
{
      public CExpression(String exp, Class itemvalclass)
      { Exp = exp; ItemValClass = itemvalclass; }

	public void setExpString(String exp)
	{ Exp = exp; Codes = null; }
      
	/**
	 * Empty input returns null and leaves Codes null. Text left over after a complete expression,
	 * as in "1 2", throws code 9 at the position where it starts.
	 */
	public IItemVal evaluate() throws CExpException
	{      
		if (Codes != null)
			return evaluateEx();

		Codes = new Vector();
		Tokenizer = new CExpTokenizer(Exp, ItemValClass);
		if (Tokenizer.isEOT()) { Codes = null; return null; }

		IItemVal val;
		try { val = exp(); }
		catch (CExpException e) { Codes = null; throw e; }
		if (Tokenizer.isEOT() == false)
		{
			Codes = null;
			int pmark = Tokenizer.getPos(); 
			throw new CExpException(pmark, pmark, 9);
		}

		return val;
	}
      
	/**
	 * The optional sign applies to the whole first product, so "-2*3" parses 2*3 = 6 and then
	 * negates it. The loop is left-associative: "8-3-2" gives 8-3 = 5, then 5-2 = 3, and records
	 * the codes 8 3 - 2 -.
	 */
	private IItemVal exp() throws CExpException 
	{ 
		int pmark1 = Tokenizer.getPos();
		int token = Tokenizer.getExpToken();
		boolean negative = false;

		if (token == '+') {}
		else if (token == '-')
			negative = true;
		else Tokenizer.ungetToken(pmark1);

		IItemVal left = exp1();
		if (negative)
		{
			left.negative();
			addCode(new CCodeOp(OP_NEGATIVE));
		}

		pmark1 = Tokenizer.getPos();
	        token = Tokenizer.getExpToken();

		while ((token == '+') || (token == '-'))
		{
			IItemVal right = exp1();
			if (right == null)
			{
				int pmark2 = Tokenizer.getPos();
				throw new CExpException(pmark2, pmark2, 2);
			}

			if (token == '+')
			     left.add(right);
			else left.sub(right);

			addCode(new CCodeOp(token));
			pmark1 = Tokenizer.getPos();
			token = Tokenizer.getExpToken();
		}

		// Rewinds to just before the token that ended the loop, so the caller can read it again
		// (for example a ')' or a comparator).
		Tokenizer.ungetToken(pmark1);
	
		return left;
	}

	/**
	 * Handles * and /, left to right. They bind tighter than + and - because exp calls this method
	 * once for each term.
	 */
	private IItemVal exp1() throws CExpException
	{
		IItemVal left = exp2();

		int pmark1 = Tokenizer.getPos();
		int token = Tokenizer.getExpToken();

		while ((token == '*') || (token == '/'))
		{
			IItemVal right = exp2();
			if (right == null)
			{
				int pmark2 = Tokenizer.getPos();
				throw new CExpException(pmark2, pmark2, 2);
			}

			if (token == '*')
			     left.mul(right);
			else left.div(right);

			addCode(new CCodeOp(token));
			pmark1 = Tokenizer.getPos();
			token = Tokenizer.getExpToken();
		}

		Tokenizer.ungetToken(pmark1);

		return left;
	}

	/**
	 * Reads one primary: a name, a constant or a parenthesised expression.
	 */
	private IItemVal exp2() throws CExpException
	{
		IItemVal value;

		int pmark = Tokenizer.getPos();
		switch (Tokenizer.getExpToken())
		{
		case CTokenizer.EOT:
		     throw new CExpException(pmark, pmark, 2);
		case CTokenizer.NAME:
		     String name = (String)Tokenizer.Result;
			    // Reads one more raw token to tell a call "name(" apart from a variable.
			    int bp = Tokenizer.getToken();
			    if (bp == CNT_PAROPEN)
			    {
				try {
			         	value = exFunc(name);
				}
				catch (CExpException ex) {
				     // exFunc raises lookup errors with FromPos -1. Those get the span from the
				     // name to the current position; errors that already carry a position keep it.
				     if (ex.FromPos < 0) { ex.FromPos = pmark; ex.ToPos = Tokenizer.getPos(); }
				     throw ex;
				}
			    }
			    else 
			    {
				String[] names;
				// A dotted name is limited to two parts, "a.b".
				if (bp == '.')
				{
				     if (Tokenizer.getToken() != CTokenizer.NAME)
					   throw new CExpException(pmark, Tokenizer.getPos(), 10);

				     names = new String[2];
				     names[0] = name;
				     names[1] = (String)Tokenizer.Result;
				}
				else
				{
					Tokenizer.ungetToken();
					names = new String[1];
					names[0] = name;
				}

				try {
				     value = exVar(names);
				}
				catch (CExpException ex) {		
				     // exVar throws at 0,0, so the span is always replaced with the name's own
				     // position.
				     ex.FromPos = pmark; ex.ToPos = Tokenizer.getPos(); throw ex; }
			    }
			    break;

		case CExpTokenizer.CONSTANT:
			value = (IItemVal)Tokenizer.Result;
			// Stores a clone because the arithmetic methods change values in place and would
			// otherwise alter the recorded constant.
			addCode(new CCodeConst((IItemVal)value.clone()));
			break;
		case CNT_PAROPEN:
			value = exp();
			int pmark2 = Tokenizer.getPos();
			if (Tokenizer.getExpToken() != CNT_PARCLOSE)
			     throw new CExpException(pmark2, pmark2, 3);
			break;

		default: throw new CExpException(pmark, Tokenizer.getPos(), 9);
		}

		return value;
	}

	/**
	 * Matches Name exactly or NameE ignoring case, so "ROUND" and "round" both find the round
	 * entry. It returns null when nothing matches.
	 */
	protected CFuncDef findFunc(String name)
	{
		for (int i = 0, size = FuncTable.length; i < size; i++)
		     if (FuncTable[i].Name.equals(name) || FuncTable[i].NameE.compareToIgnoreCase(name) == 0) return FuncTable[i];

		return null;
	}

	/**
	 * The opening parenthesis was already consumed by exp2. Arguments are parsed according to
	 * ParamTypes, with a comma between them and ')' after the last. The CCodeFunc is added after
	 * the argument codes, so on replay the arguments sit below it on the stack.
	 */
	private IItemVal exFunc(String name) throws CExpException
	{
		CFuncDef func = findFunc(name);
		if (func == null) throw new CExpException(-1, 0, 21, "未定義関数(" + name + ")");
	        int np = func.NumOfParams;
		Object[] params = new Object[np];
		for (int i = 0; i < np; i++)
		{
			int pmark = Tokenizer.getPos();
			switch (func.ParamTypes[i])
			{
			case P_EXP: params[i] = exp(); break;
			case P_JKN: params[i] = new Boolean(lexp()); break;
			case P_NAM: if (Tokenizer.getExpToken() != CTokenizer.NAME)
							throw new CExpException(pmark, pmark, 5);

					   int varid = getTableId((String)Tokenizer.Result);
					   if (varid < 0) throw new CExpException(pmark, pmark, 22, "ユーザ定義表が見つからない(" + Tokenizer.Result + ")");
					   params[i] = new Integer(varid);
					   break;
			}

			if (i < np - 1)
			{
				pmark = Tokenizer.getPos();
		        	if (Tokenizer.getExpToken() != CNT_COMMA) throw new CExpException(pmark, pmark, 6);
			}
		}

		int pmark = Tokenizer.getPos();
		if (Tokenizer.getExpToken() != CNT_PARCLOSE)
		     throw new CExpException(pmark, pmark, 7);

		addCode(new CCodeFunc(func.ID, func.NumOfParams));

		return execFunc(func.ID, params);
	}

	/**
	 * Ids 1 to 4 change the first argument in place using the others and return it. Id 5 picks the
	 * second or third argument by the Boolean; the parser evaluated both before this point.
	 */
	protected IItemVal execFunc(int funcid, Object[] params)
	{
		IItemVal value;

		switch (funcid)
		{
		case 1: value = (IItemVal)params[0];
			value.round((IItemVal)params[1]);
			break;
		case 2: value = (IItemVal)params[0];
			value.floor((IItemVal)params[1]);
			break;
		case 3: value = (IItemVal)params[0];
			value.ceil((IItemVal)params[1]);
			break;
		case 4: value = (IItemVal)params[0];
			value.roundEx((IItemVal)params[1], (IItemVal)params[2]);
			break;

		case 5: value = (((Boolean)params[0]).booleanValue())? (IItemVal)params[1]
								     : (IItemVal)params[2];
			break;

		default: value = null; value.clone(); break;
		}

		return value;
	}   

	/**
	 * For example ["a","b"] becomes "a.b", and an empty array gives "".
	 */
	private String makeVarName(String[] names)
        {
		int num = names.length;
		if (num <= 0) return "";

		StringBuffer buf = new StringBuffer(names[0]);
		for (int i = 1; i < num; i++)
		{ buf.append('.'); buf.append(names[i]); }

		return buf.toString();
	}

	private IItemVal exVar(String[] names) throws CExpException
	{
		int varid = getVarIndex(names);
		if (varid < 0) throw new CExpException(0, 0, 20, "未定義変数(" + makeVarName(names) + ")");

		addCode(new CCodeVar(varid));		
		// Returns a clone so in-place arithmetic by callers does not change the stored variable
		// value.
		return (IItemVal)getVarValue(varid).clone();
	}

	/**
	 * The default maps every name to index 0.
	 */
	protected int getVarIndex(String[] names)
	{ return 0; }
	
	protected IItemVal getVarValue(int varid) throws CExpException
	{ return null; }

	/**
	 * The default resolves every table name to id 0.
	 */
	protected int getTableId(String name)
	{ return 0; }

	protected CCostumTable getTable(int index)
	{ return new CCostumTable(); }
    
	/**
	 * OR binds looser than AND. Both sides are always parsed, because `|` does not short-circuit
	 * and the codes of both operands must be recorded.
	 */
	private boolean lexp() throws CExpException 
	{
		boolean left = lexp1();

		int pmark1 = Tokenizer.getPos();
		int token = Tokenizer.getToken();

		while (token == CTokenizer.OR)
		{
			boolean right = lexp1();

			addCode(new CCodeLogOp(token));
			pmark1 = Tokenizer.getPos();
			token = Tokenizer.getToken();
			left = left | right;
		}

		Tokenizer.ungetToken(pmark1);
	
		return left;
	}

	private boolean lexp1() throws CExpException
	{
		boolean left = lexp2();

		int pmark1 = Tokenizer.getPos();
		int token = Tokenizer.getToken();

		while (token == CTokenizer.AND)
		{
			boolean right = lexp2();

			addCode(new CCodeLogOp(token));
			pmark1 = Tokenizer.getPos();
			token = Tokenizer.getToken();
			left = left & right;
		}

		Tokenizer.ungetToken(pmark1);

		return left;
	}

	/**
	 * Reads an optional NOT, then either a parenthesised condition or a comparison of two
	 * arithmetic expressions.
	 */
	private boolean lexp2() throws CExpException 
	{
		int pmark = Tokenizer.getPos();
		int token = Tokenizer.getToken();

		boolean not = false;
		if (token == CTokenizer.NOT) { not = true; }
		else Tokenizer.ungetToken();

		int pmark1 = Tokenizer.getPos();
	        token = Tokenizer.getToken();
		if (token == '(')
		{
			boolean value = false;
			boolean flag = true;
	
		       // A '(' may open an arithmetic group such as "(a+b)>c". If parsing it as a
		       // condition fails without NOT, control falls through and the text is reread as a
		       // comparison.
		       try { value = lexp(); }
			catch (CExpException e) {
			     if (not) throw e;
			     flag = false;
			     Tokenizer.ungetToken(pmark1);
			}

			if (flag)
			{
				pmark = Tokenizer.getPos();
			        token = Tokenizer.getToken();
			        if (token != CNT_PARCLOSE)
			          throw new CExpException(pmark, pmark, 7);

				if (not) addCode(new CCodeLogOp(CTokenizer.NOT));
				return (not)? !value : value;
			}
		}
		else Tokenizer.ungetToken();

		// Rewinds to pmark, which was taken before any NOT token, before parsing the comparison
		// operands.
		Tokenizer.ungetToken(pmark);
		IItemVal left = exp();
		Tokenizer.getPos();
		token = Tokenizer.getToken();

		IItemVal right = exp();
		addCode(new CCodeComp(token));

	        // The comparator code is emitted after both operand codes, matching the pop order in
	        // evaluateEx.
	        int cmp = left.compareTo(right);
        
		boolean value = false;
		switch (token)
		{
		case CTokenizer.NE: value = (cmp != 0); break;
		case '<': value = (cmp < 0); break;
		case CTokenizer.LE: value = (cmp <= 0); break;
		case '=': value = (cmp == 0); break;
		case '>': value = (cmp > 0); break;
		case CTokenizer.GE: value = (cmp >= 0); break;
		}

		return value;
	}

      private void addCode(CCode code)
      { Codes.add(code); }

	/**
	 * Runs the postfix codes on a stack. For "2*(3+4)" the codes are 2 3 4 + *: the + leaves 7,
	 * the * pops 7 and 2 and pushes 14, and that value is returned.
	 */
	private IItemVal evaluateEx() throws CExpException
	{      
		Stack stk = new Stack();
		final int size = Codes.size();
		for (int i = 0; i < size; i++)
		{
			CCode code = (CCode)Codes.get(i);
			switch (code.Type)
			{
			case CCode.CONSTANT: stk.push(((CCodeConst)code).Val.clone()); break; 
			// Takes a fresh clone of the variable's current value, so each replay sees updated
			// variables.
			case CCode.VARIABLE: stk.push(getVarValue(((CCodeVar)code).Index).clone());
					     break;
			case CCode.NAME: stk.push(((CCodeName)code).Name); break;
	        case CCode.OPERATOR:
		    		CCodeOp op = (CCodeOp)code;

		    		IItemVal top;
		    		if (op.OpCode == OP_NEGATIVE)
		    		{
		    			top = (IItemVal)stk.pop();
		    			top.negative();
		    		}
		    		else
		    		{
			    		// The right operand is on top, so it is popped first. For 7-2 the stack
			    		// [7,2] pops 2, then 7, and computes 7-2 = 5.
			    		IItemVal left = (IItemVal)stk.pop();
			    		top = (IItemVal)stk.pop();

					switch (op.OpCode)
					{
					case '+': top.add(left); break;
					case '-': top.sub(left); break;
					case '*': top.mul(left); break;
					case '/': top.div(left); break;
					}
		    		}
		    		stk.push(top);
		    		break;
			case CCode.LOGICALOP:
		    		CCodeLogOp lop = (CCodeLogOp)code;

		    		boolean ltop;
		    		if (lop.OpCode == CTokenizer.NOT)
		    			ltop = !((Boolean)stk.pop()).booleanValue();
		    		else
		    		{
			    		// The right operand is popped first, as for arithmetic.
			    		boolean right = ((Boolean)stk.pop()).booleanValue();
			    		ltop = ((Boolean)stk.pop()).booleanValue();

					switch (lop.OpCode)
					{
			    		case CTokenizer.AND: ltop &= right; break; 
					case CTokenizer.OR: ltop |= right; break;
					}
		    		}
		    		stk.push(new Boolean(ltop));
		    		break;
			case CCode.COMPARATOR:
					boolean value = false;
		    		CCodeComp cop = (CCodeComp)code;

					IItemVal right = (IItemVal)stk.pop();
			    		IItemVal left = (IItemVal)stk.pop();
					int cmp = left.compareTo(right);
        
					switch (cop.OpCode)
					{
					case CTokenizer.NE: value = (cmp != 0); break;
					case '<': value = (cmp < 0); break;
					case CTokenizer.LE: value = (cmp <= 0); break;
					case '=': value = (cmp == 0); break;
					case '>': value = (cmp > 0); break;
					case CTokenizer.GE: value = (cmp >= 0); break;
					}
			    		stk.push(new Boolean(value));
					break;
			case CCode.FUNCIOTN:
		    		CCodeFunc fop = (CCodeFunc)code;
				final int nop = fop.NumOfParams;
				Object[] prms = new Object[nop];
				// Fills the arguments from last to first, because the last argument was pushed
				// last.
				for (int j = nop - 1; j >= 0; j--) prms[j] = stk.pop();

				stk.push(execFunc(fop.Index, prms));
				break;
			}
		}

		return (IItemVal)stk.pop();
      }
    
	// operator code recorded for unary minus
	private static final int OP_NEGATIVE = 'N';
	private static final int CNT_COMMA = ',';
	private static final int CNT_PAROPEN = '(';
	private static final int CNT_PARCLOSE = ')';
	
	/**
	 * The value class is passed to the tokenizer when it is created in evaluate.
	 */
	private Class ItemValClass;
      private CExpTokenizer Tokenizer;
	public String Exp;
	
	/**
	 * P_EXP means an arithmetic argument parsed by exp. P_JKN means a condition parsed by lexp and
	 * passed as a Boolean. P_NAM means a table name resolved by getTableId into an Integer id.
	 */
	public final static byte P_EXP = 1;
	public final static byte P_JKN = 2;
	public final static byte P_NAM = 3;

 	/**
 	 * Each ID must match a case in execFunc. findFunc searches this array in order.
 	 */
 	public static final CFuncDef[] FuncTable = new CFuncDef[]	{
   		new CFuncDef("四捨五入","round",new byte[] {P_EXP, P_EXP}, 1, "四捨五入(対象, 精度)","対象の値を精度未満を四捨五入"),
   		new CFuncDef("切り捨て","floor",new byte[] {P_EXP, P_EXP}, 2, "切り捨て(対象, 精度)","対象の値を精度未満を切り捨て"),
   		new CFuncDef("切り上げ","ceil",new byte[] {P_EXP, P_EXP}, 3,  "切り上げ(対象, 精度)","対象の値を精度未満を切り上げ"),
                new CFuncDef("条件","if",new byte[] {P_JKN, P_EXP, P_EXP}, 5, "条件(条件式, 真のときの値, 偽のときの値)","条件による値の選択")
	};

	/**
	 * A null value means not parsed yet. Otherwise it holds the postfix program that evaluateEx
	 * replays.
	 */
	private Vector Codes;
	/**
	 * Type tells evaluateEx which subclass to cast each code to.
	 */
	private static class CCode
	{
		final static int CONSTANT = 1; 
		final static int VARIABLE = 2; 
		final static int NAME = 3; 
		final static int OPERATOR = 4;
		final static int LOGICALOP = 5;
		final static int COMPARATOR = 6;                final static int FUNCIOTN = 7;

		int Type;
		CCode(int type) { Type = type; }
	}

	private static class CCodeConst extends CCode
	{
	        IItemVal Val;
		CCodeConst(IItemVal val) { super(CONSTANT); Val = val; }
		public String toString() { return "Const:" + Val; }                
	}

	private static class CCodeVar extends CCode
	{
		int Index;
		CCodeVar(int index) { super(VARIABLE); Index = index; }
		public String toString() { return "Var:" + Index; }                
	}

       private static class CCodeName extends CCode
	{
		String Name;
		CCodeName(String name) { super(NAME); Name = name; }
		public String toString() { return "Name:" + Name; }                
	}

	private static class CCodeOp extends CCode
	{
		int OpCode;
		CCodeOp(int opcode) { super(OPERATOR); OpCode = opcode; }
		public String toString() { return "Op:" + (char)OpCode; }
	}

	private static class CCodeLogOp extends CCode
	{
		int OpCode;
		CCodeLogOp(int opcode) { super(LOGICALOP); OpCode = opcode; }
		public String toString() { return "LogOp:" + OpCode; }
	}

	private static class CCodeComp extends CCode
	{
		int OpCode;
		CCodeComp(int opcode) { super(COMPARATOR); OpCode = opcode; }
		/**
		 * Codes above 32 print as a character and the others print as a number.
		 */
		public String toString() { return "Comp:" + ((OpCode > 32)? ""+(char)OpCode : ""+OpCode); }
	}

	private static class CCodeFunc extends CCode
	{
		int Index;
		int NumOfParams;
		CCodeFunc(int index, int nop) { super(FUNCIOTN); Index = index; NumOfParams = nop; }
		public String toString() { return "Func:" + Index + " - " + NumOfParams; }                
	}

	/**
	 * Holds one table entry: the two names that findFunc searches, the argument kinds, the id used
	 * by execFunc, and the help texts Syntax and Description.
	 */
	public static class CFuncDef
	{
      	   public String Name;
	   public String NameE;
		byte NumOfParams;
		byte[] ParamTypes;
		byte ID;
		public String Syntax;
		public String Description;

		public CFuncDef(String name, String namee, byte[] pt, int id, String syntax, String description)
		{
		  Name = name; NameE = namee;
		  // Copies the parameter types into a new array; the count and the id are narrowed to
		  // byte.
		  NumOfParams = (byte)pt.length;
		  ParamTypes = new byte[NumOfParams];
		  for (int i = 0; i < NumOfParams; i++) ParamTypes[i] = pt[i];
		  ID = (byte)id;
		  Syntax = syntax; Description = description;
		}
	}
}
