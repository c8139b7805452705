/*
 * Extends the base expression evaluator for printing: it adds page variables (_PAGE_CNT, _PREV_P,
 * _NEXT_P) and the functions SPC, FORMAT and PAGE, and hands every other name, index and function
 * code to the parent class or to the IVarRef given at construction. Values travel as CItemVal,
 * which holds a BigDecimal or a String and converts between them on demand. FORMAT sends numeric
 * and string operands through CNumbFormatter, which splits a pattern into integer and fraction
 * digit templates and fills them with the value's digits. A static table and a static IVarRef
 * supply fixed sample variables and page data.
 */
package SelleDex;

import Expression.CExpException;
import Expression.CExpression;
import Expression.CTokenizer;
import Expression.IItemVal;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 印刷用拡張 Expression
 * 
 */
public class CPrnExpression extends CExpression {
	/**
	 * Used only so that its runtime class can be passed to the parent constructor.
	 */
	private static CItemVal dummyVal = new CItemVal();

	/**
	 * Set once in the constructor; supplies variable indices and values and the page state read by
	 * getVarValue and PAGE.
	 */
	private IVarRef m_varRef;

	// 関数追加
	public static final CExpression.CFuncDef[] PrnFuncTable = {
			new CExpression.CFuncDef("空白文字", "SPC", new byte[] { 1 }, 101, "空白文字(長さ)", "指定長さの空白文字列"),
			new CExpression.CFuncDef("編集", "FORMAT", new byte[] { 1, 1 }, 102, "編集(対象データ, 編集文字列)",
					"編集文字列に従って編集"), new CExpression.CFuncDef("ページ番号", "PAGE", new byte[] {}, 103,
					"ページ番号()", "現在のページ番号") };

	/**
	 * Read only by the static varRef below, whose indices are positions in this array; "1,234"
	 * turns into 1234 when converted to a number, because toNumberString drops the comma.
	 */
	static CVarTable[] varTable = { new CVarTable("abc", new CItemVal(new BigDecimal(1010))), new CVarTable("bcd",
			new CItemVal(new BigDecimal(1020))), new CVarTable("x", new CItemVal("1,234")),
			new CVarTable("y", new CItemVal("4,567")) };

	/**
	 * 変数テーブル
	 * 
	 */
	private static class CVarTable {
		String m_name;

		CItemVal m_val;

		CVarTable(String name, CItemVal val) {
			m_name = name;
			m_val = val;
		}
	}

	/**
	 * 印刷用式評価クラス
	 * 
	 */
	public CPrnExpression(String expression, IVarRef ref) {
		// Passes the class of CItemVal to the parent.
		super(expression, dummyVal.getClass());
		// 変数関数参照設定
		m_varRef = ref;
	}

	/**
	 * 変数名が渡されたときのインデックスの返却
	 */
	protected int getVarIndex(String[] vname) {
		// The reserved names are matched ignoring case and map to codes 1001 to 1003, which
		// getVarValue recognises, so an IVarRef must not return these codes for its own variables.
		if (vname[0].compareToIgnoreCase("_PAGE_CNT") == 0) {
			return 1001;
		} else if (vname[0].compareToIgnoreCase("_PREV_P") == 0) {
			return 1002;
		} else if (vname[0].compareToIgnoreCase("_NEXT_P") == 0) {
			return 1003;
		} else {
			// Lowercases the caller's array in place, so the IVarRef only ever sees lowercase
			// names.
			for (int i = 0; i < vname.length; i++) {
				vname[i] = vname[i].toLowerCase();
			}
			return m_varRef.getVarIndex(vname);
		}
	}

	/**
	 * インデックスに対する値の返却
	 */
	protected IItemVal getVarValue(int index) throws CExpException {
		switch (index) {
		case 1001:
			return new CItemVal(new BigDecimal(m_varRef.getPageNo()));
		case 1002:
			// 0 on page 1, otherwise 1, so the value says whether a previous page exists; _NEXT_P
			// is 0 only on the last page.
			return new CItemVal(new BigDecimal((m_varRef.getPageNo() == 1) ? 0 : 1));
		case 1003:
			return new CItemVal(new BigDecimal(m_varRef.isLastPage() ? 0 : 1));
		}
		// Any other index is one the IVarRef returned, so it is passed back to it.
		return m_varRef.getVarValue(index);
	}

	// 関数追加
	protected CExpression.CFuncDef findFunc(String name) {
		int i;
		int max;
		CExpression.CFuncDef def;

		// テーブル検査
		max = PrnFuncTable.length;
		for (i = 0; i < max; i++) {
			def = PrnFuncTable[i];
			// Accepts the Japanese name exactly or the English name in any case, so "format",
			// "FORMAT" and "編集" all find FORMAT; this table is searched before the parent's.
			if (def.Name.equals(name) || def.NameE.compareToIgnoreCase(name) == 0) {
				return def;
			}
		}

		// 親へ
		return super.findFunc(name);
	}

	// 関数追加
	protected IItemVal execFunc(int func, Object[] params) {
		IItemVal v;
		switch (func) {
		case 101: { // 空白文字
				CItemVal param0 = (CItemVal) params[0];
				BigDecimal num = param0.toBigDecimal();
				// intValue truncates the length, so SPC(3.7) yields three spaces.
				int len = num.intValue();
				char[] buf = new char[len];
				for (int i = 0; i < len; i++) {
					buf[i] = ' ';
				}
				v = new CItemVal(new String(buf));
			}
			break;
		case 102: { // 編集
				CItemVal param0 = (CItemVal) params[0];
				CItemVal param1 = (CItemVal) params[1];
				// A string operand is formatted as a number after conversion, so "1,234" formats
				// like 1234; an NA value is returned unchanged.
				switch (param0.getType()) {
				case CItemVal.NUM:
				case CItemVal.STR:
					v = formatNum(param0, param1);
					break;
				default:
					v = param0;
				}
			}
			break;
		case 103: // 現在ページ番号
			v = new CItemVal(new BigDecimal(m_varRef.getPageNo()));
			break;
		default:
			v = super.execFunc(func, params);
			break;
		}
		return v;
	}

	/**
	 * 数値類の編集
	 */
	private CItemVal formatNum(CItemVal v, CItemVal pm) {
		String pattern = pm.toString();
		// A new formatter is made per call, because CNumbFormatter builds up state while it
		// formats.
		CNumbFormatter nf = new CNumbFormatter(pattern);
		String s = nf.format(v.toBigDecimal());
		return new CItemVal(s);
	}

	/**
	 * Display width in columns: characters below 0x7f and the listed code points count 1, all
	 * others 2, so "AあB" is 4 columns wide.
	 */
	private static int charSize(char ch) {
		if (ch < 0x7f || ch == 0xa5 || (ch >= 0xff61 && ch <= 0xff9f))
			return 1;
		return 2;
	}

	/**
	 * 文字列類の編集
	 */
	private CItemVal formatStr(CItemVal v, CItemVal pm) {
		CStringFormatter sf = new CStringFormatter();
		String s = sf.format(pm.toString(), v.toString());
		return new CItemVal(s);
	}

	private class CStringFormatter {
		private StringBuffer m_resBuf;

		/**
		 * Alternates between a run of X, which copies that many columns of data, and literal text
		 * up to the next X; for example "XX-XXX" with "abcdef" gives "ab-cde", and a format that
		 * starts with a literal yields an empty run first.
		 */
		String format(String fmt, String dat) {
			String res = "";

			// Reset on each call; CFmt and CDat append into this shared buffer.
			m_resBuf = new StringBuffer();

			CFmt f = new CFmt(fmt);
			CDat d = new CDat(dat);
			while (!f.isEnd()) {
				int len = f.getVarLen();
				if (len > 0) {
					d.getText(len);
				}
				f.getFixText();
			}

			res = m_resBuf.toString();
			return res;
		}

		private class CFmt {
			String m_fmt;

			int m_pos;

			CFmt(String format) {
				m_fmt = format;
				m_pos = 0;
			}

			int getVarLen() {
				int i = 0;
				while (m_pos < m_fmt.length() && m_fmt.charAt(m_pos) == 'X') {
					m_pos++;
					i++;
				}
				return i;
			}

			void getFixText() {
				char ch;
				while (m_pos < m_fmt.length()) {
					ch = m_fmt.charAt(m_pos);
					if (ch == 'X')
						break;
					m_resBuf.append(ch);
					m_pos++;
				}
			}

			boolean isEnd() {
				return m_pos >= m_fmt.length();
			}
		}

		private class CDat {
			String m_dat;

			int m_pos;

			CDat(String dat) {
				m_dat = dat;
				m_pos = 0;
			}

			/**
			 * Spaces pad the output only when the data runs out: 4 columns of "ab" give "ab  ". If
			 * a double-width character does not fit, the run ends with no padding and the data
			 * position stays put: 3 columns of "あい" give just "あ", and い starts the next run.
			 */
			void getText(int len) {
				while (len > 0) {
					if (m_pos >= m_dat.length())
						break;
					char ch = m_dat.charAt(m_pos);
					int sz = charSize(ch);
					if (len >= sz) {
						m_resBuf.append(ch);
						len -= sz;
						m_pos++;
					} else {
						// 収まらない文字があれば以降は埋めない
						len = 0;
					}
				}

				while (len-- > 0) {
					m_resBuf.append(' ');
				}
			}
		}

	}

	/**
	 * Single-use: parseFmt appends to the templates, so format must be called once per instance.
	 */
	private class CNumbFormatter {
		String m_fmt;

		CNumFmt m_iFmt = new CNumFmt();

		CNumFmt m_fFmt = new CNumFmt();

		char m_dp = 0;

		boolean m_fMinus;

		String m_iStr, m_fStr;

		CNumbFormatter(String fmt) {
			m_fmt = fmt;
		}

		/**
		 * Example: pattern "ZZ,ZZ9.99" with 1234.5. The integer template becomes "9ZZ,ZZ" once
		 * reversed, and the digits 4,3,2,1 fill it from the right, giving "1,234". The fraction
		 * digit "5" fills the first 9 and the flush writes '0' for the second, so the result is
		 * "1,234.50".
		 */
		String format(BigDecimal n) {
			parseFmt(m_fmt);
			parseVal(n, m_fFmt.m_nDefNumb);
			if (m_iStr != null) {
				// The sign survives only for negative values; it is printed in the first Z slot
				// the digits leave unused, so -1234.5 gives "-1,234", while a pattern with no
				// spare Z shows no sign.
				if (!m_fMinus) {
					m_iFmt.m_sign = 0;
				}
				for (int i = m_iStr.length() - 1; i >= 0; i--) {
					m_iFmt.addNumb(m_iStr.charAt(i));
				}
				// Character 0 flushes the rest of the template.
				m_iFmt.addNumb((char) 0);
			}
			if (m_fStr != null) {
				int len = m_fStr.length();
				for (int i = 0; i < len; i++) {
					m_fFmt.addNumb(m_fStr.charAt(i));
				}
				m_fFmt.addNumb((char) 0);
			}
			StringBuffer res = new StringBuffer();
			String f = m_iFmt.get();
			String fr = m_fFmt.get();
			res.append(f);
			// The separator written is the one used in the pattern ('.', 'v' or '|'), and only
			// when fraction output exists.
			if (m_dp != 0 && fr.length() > 0) {
				res.append(m_dp);
			}
			res.append(fr);
			return res.toString();
		}

		/**
		 * In the integer part, a sign character is remembered and turned into a Z slot, and the
		 * last one wins; '-' is the default. After the first separator every other character goes
		 * to the fraction template.
		 */
		void parseFmt(String fmt) {
			int len = fmt.length();
			char pre = CNumFmt.DIGMINUS;
			boolean isInt = true;
			for (int i = 0; i < len; i++) {
				char chs = fmt.charAt(i);
				switch (chs) {
				case '.':
				case 'v':
				case '|':
					isInt = false;
					m_dp = chs;
					break;
				default:
					if (isInt) {
						// 符号指定はゼロサプレス桁として扱う
						if (chs == CNumFmt.DEFSIGN || chs == CNumFmt.DIGMINUS) {
							pre = chs;
							chs = CNumFmt.DIGZERO;
						}
						m_iFmt.append(chs);
					} else {
						m_fFmt.append(chs);
					}
					break;
				}
			}
			m_iFmt.iPart(pre);
			m_fFmt.fPart();
		}

		/**
		 * The DecimalFormat pattern is "#" plus as many fraction "#" as the fraction template has
		 * digit slots, so extra places are rounded away. Stripping leading '0's makes a zero
		 * integer part empty, so 0 with "ZZ9" prints "0" from the 9 slot.
		 */
		void parseVal(BigDecimal n, int dDef) {
			String result;
			if (n.signum() >= 0) {
				m_fMinus = false;
			} else {
				m_fMinus = true;
				n = n.negate();
			}
			StringBuffer numBuf = new StringBuffer();
			numBuf.append('#');
			if (dDef > 0) {
				numBuf.append('.');
				while (dDef-- > 0) {
					numBuf.append('#');
				}
			}
			DecimalFormat form = new DecimalFormat(numBuf.toString());
			result = form.format(n);
			int i = 0;
			while (i < result.length()) {
				char ch = result.charAt(i);
				if (ch != '0')
					break;
				i++;
			}
			int ix = result.indexOf('.');
			if (ix < 0) {
				m_iStr = result.substring(i);
				m_fStr = "";
			} else {
				m_iStr = result.substring(i, ix);
				m_fStr = result.substring(ix + 1);
			}
		}

		/**
		 * One digit template; the integer template is reversed, so digits are fed from least
		 * significant.
		 */
		class CNumFmt {
			public static final char DIGZERO = 'Z';

			public static final char DIGUP = '9';

			public static final char DIGMINUS = '-';

			/**
			 * Either this or DIGMINUS in a pattern's integer part marks the sign and which
			 * character prints.
			 */
			public static final char DEFSIGN = 0x25b2;

			char m_sign = 0;

			int m_nNumb = 0;

			/**
			 * Count of Z and 9 slots; for the fraction this sets the decimal places.
			 */
			int m_nDefNumb = 0;

			StringBuffer m_fmt = new StringBuffer(); // 整数部では逆順にされる

			int m_fmtPos = 0; // fmt用位置

			private StringBuffer m_resBuf = new StringBuffer();

			private boolean m_isInt;

			void append(char chs) {
				if (chs == DIGUP || chs == DIGZERO) {
					m_nDefNumb++;
				}
				m_fmt.append(chs);
			}

			void iPart(char sign) {
				m_sign = sign;
				m_fmt.reverse();
				m_isInt = true;
			}

			void fPart() {
				m_sign = 0;
				m_isInt = false;
			}

			/**
			 * A digit fills the next Z or 9, copying any literals it passes, commas included.
			 * Flushing turns 9 into '0', writes the pending sign at a Z and drops commas, so
			 * "ZZ,ZZ9" with 5 gives "5".
			 */
			void addNumb(char numb) {
				if (numb == 0) {
					while (m_fmtPos < m_fmt.length()) {
						char fmt = m_fmt.charAt(m_fmtPos++);
						switch (fmt) {
						case DIGUP:
							m_resBuf.append('0');
							break;
						case DIGZERO:
							if (m_sign != 0) {
								m_resBuf.append(m_sign);
								m_sign = 0;
							}
							break;
						case ',':
							break;
						default:
							m_resBuf.append(fmt);
							break;
						}
					}
				} else {
					boolean bFound = false;
					while (!bFound && m_fmtPos < m_fmt.length()) {
						char fmt = m_fmt.charAt(m_fmtPos++);
						switch (fmt) {
						case DIGUP:
						case DIGZERO:
							m_resBuf.append(numb);
							bFound = true;
							m_nNumb++;
							break;
						default:
							m_resBuf.append(fmt);
							break;
						}
					}
				}
			}

			String get() {
				if (m_isInt) {
					// Undoes the reversal of the integer part.
					m_resBuf.reverse();
				}
				return m_resBuf.toString();
			}
		}

	}

	/**
	 * 変数テーブルを参照する変数参照
	 * 
	 */
	static private IVarRef varRef = new IVarRef() {

		/**
		 *  変数名が渡されたときのインデックスの返却
		 */
		public int getVarIndex(String[] vname) {
			for (int i = 0; i < varTable.length; i++) {
				// Exact, case-sensitive match on the first name part only; because CPrnExpression
				// lowercases names first, the table names are lowercase.
				if (varTable[i].m_name.equals(vname[0])) {
					return i;
				}
			}

			// -1 marks an unknown name.
			return (-1);
		}

		/**
		 * インデックスに対する値の返却
		 */
		public IItemVal getVarValue(int index) throws CExpException {
			return varTable[index].m_val;
		}

		/**
		 * 現在のページ番号の取得
		 */
		public int getPageNo() {
			// Fixed sample page state: page 10, never the last page.
			return 10;
		}

		/**
		 * 指定ページが最終ページか？
		 */
		public boolean isLastPage() {
			return false;
		}
	};

	/**
	 * getVarIndex returns indices that are later passed to getVarValue; they must avoid 1001 to
	 * 1003.
	 */
	public static interface IVarRef {

		public abstract int getVarIndex(String[] vname);

		public abstract IItemVal getVarValue(int index) throws CExpException;

		public abstract int getPageNo();

		public abstract boolean isLastPage();
	}

	/**
	 * 式の要素を表すクラス
	 *  
	 */
	public static class CItemVal implements IItemVal {

		/**
		 *  データの種類
		 */
		public static final byte NA = (byte) 0x00; // N/A

		public static final byte NUM = (byte) 0x01; // 数値

		public static final byte STR = (byte) 0x02; // 文字列

		// データの種類
		private byte m_type;

		// 数値
		private BigDecimal m_v;

		// 文字列
		private String m_s;

		public CItemVal() {
			this.m_type = NA;
			this.m_v = null;
			this.m_s = null;
		}

		public Object clone() {
			CItemVal val = null;
			switch (m_type) {
			case NA:
				val = new CItemVal();
				break;
			case NUM:
				val = new CItemVal(this.m_v);
				break;
			case STR:
				val = new CItemVal(this.m_s);
				break;
			}
			return val;
		}

		public CItemVal(BigDecimal v) {
			this.m_type = NUM;
			this.m_v = v;
			this.m_s = null;
		}

		public CItemVal(String s) {
			this.m_type = STR;
			this.m_v = null;
			this.m_s = s;
		}

		public void setString(String value) {
			m_type = STR;
			m_s = value;
		}

		public String toString() {
			return convTo(STR, this).m_s;
		}

		public BigDecimal toBigDecimal() {
			return convTo(NUM, this).m_v;
		}

		public byte getType() {
			return m_type;
		}

		// 型変換
		private static CItemVal convTo(byte to, IItemVal val) {
			// Returns the same instance when the type already matches or the value is NA;
			// otherwise it builds a converted copy, numbers to strings through
			// BigDecimal.toString.
			CItemVal c = (CItemVal) val;
			CItemVal ret = null;
			if (to == c.m_type || c.m_type == NA)
				return c;

			switch (to) {
			case NA:
				ret = new CItemVal();
				break;
			case NUM:
				ret = new CItemVal(toBigDecimal(c.m_s));
				break;
			case STR:
			default:
				ret = new CItemVal(c.m_v.toString());
				break;
			}
			return ret;
		}

		// 型変換
		private void convTo(byte to) {
			// In-place counterpart used before arithmetic; NA stays NA.
			if (to == m_type || m_type == NA)
				return;
			switch (to) {
			case NA:
				break;
			case NUM:
				m_v = toBigDecimal(m_s);
				m_type = NUM;
				break;
			case STR:
			default:
				m_s = m_v.toString();
				break;
			}
		}

		/**
		 * 数値文字列に変換して返す。
		 */
		private static String toNumberString(String s) {
			// Keeps digits, signs and dots; the buffer is made only at the first other character,
			// so an all-numeric string comes back as it is, and "12a.5" gives "12.5".
			StringBuffer temp = null;
			int len = (s == null) ? 0 : s.length();
			for (int i = 0; i < len; i++) {
				char c = s.charAt(i);
				switch (c) {
				case '0':
				case '1':
				case '2':
				case '3':
				case '4':
				case '5':
				case '6':
				case '7':
				case '8':
				case '9':
				case '+':
				case '-':
				case '.':
					if (temp != null) {
						temp.append(c);
					}
					break;
				default:
					if (temp == null) {
						temp = new StringBuffer(s.substring(0, i));
					}
					break;
				}
			}
			return (temp == null) ? s : temp.toString();
		}

		/**
		 * 文字列を BigDecimal型に変換して返却する。
		 */
		private static BigDecimal toBigDecimal(String s) {
			double d;
			try {
				// Unparseable text such as "abc" or "" becomes 0.
				d = Double.parseDouble(toNumberString(s));
			} catch (NumberFormatException ex) {
				d = 0;
			}
			return new BigDecimal(d);
		}

		public void add(IItemVal val) {
			// NA on either side makes the result NA. A numeric left side adds numerically and a
			// string left side concatenates, so "ab" plus 1 gives "ab1" and 1 plus "2" gives 3.
			if (this.m_type == NA || ((CItemVal) val).m_type == NA) {
				this.m_type = NA;
				return;
			}
			if (this.m_type == NUM) {
				CItemVal c = convTo(NUM, val);
				m_v = m_v.add(c.m_v);
			} else {
				CItemVal c = convTo(STR, val);
				m_s = new StringBuffer().append(m_s).append(c.m_s).toString();
			}
		}

		public void sub(IItemVal val) {
			convTo(NUM);
			CItemVal c = convTo(NUM, val);
			if (this.m_v == null || c.m_v == null) {
				this.m_v = null;
			} else {
				this.m_v = this.m_v.subtract(c.m_v);
			}
		}

		public void mul(IItemVal val) {
			convTo(NUM);
			CItemVal c = convTo(NUM, val);
			if (m_v == null || c.m_v == null) {
				this.m_v = null;
			} else {
				m_v = m_v.multiply(c.m_v);
			}
		}

		public void div(IItemVal val) {
			convTo(NUM);
			CItemVal c = convTo(NUM, val);
			if (m_v == null || c.m_v == null) {
				this.m_v = null;
			} else {
				try {
					// The quotient keeps the dividend's scale, rounded half down, so 7/2 gives 3;
					// division by zero yields 0.
					m_v = m_v.divide(c.m_v, BigDecimal.ROUND_HALF_DOWN);
				} catch (ArithmeticException ex) {
					m_v = BigDecimal.valueOf(0);
				}
			}
		}

		public void negative() {
			convTo(NUM);
			m_v = m_v.negate();
		}

		public int compareTo(IItemVal value2) {
			// NA always compares as greater; otherwise the other value is converted to this type,
			// and strings compare by character code.
			if (m_type == NA) {
				return 1;
			}

			CItemVal c2 = convTo(m_type, value2);
			if (m_type == NUM ? c2.m_v == null : c2.m_s == null) {
				return -1;
			} else {
				switch (m_type) {
				case NUM:
					return m_v.compareTo(c2.m_v);
				case STR:
					return m_s.compareTo(c2.m_s);
				}
			}
			return 0;
		}

		public void round(IItemVal keta) {
			convTo(NUM);
			CItemVal c = convTo(NUM, keta);
			if (m_v == null || c.m_v == null) {
				this.m_v = null;
			} else {
				// Rounds to a multiple of keta: 1234 divided by 100 at scale 0 rounds to 12,
				// giving 1200; ceil and floor below give 1300 and 1200.
				m_v = m_v.divide(c.m_v, BigDecimal.ROUND_HALF_UP);
				m_v = m_v.multiply(c.m_v);
			}
		}

		public void ceil(IItemVal keta) {
			convTo(NUM);
			CItemVal c = convTo(NUM, keta);
			if (m_v == null || c.m_v == null) {
				this.m_v = null;
			} else {
				m_v = m_v.divide(c.m_v, BigDecimal.ROUND_CEILING);
				m_v = m_v.multiply(c.m_v);
			}
		}

		public void floor(IItemVal keta) {
			convTo(NUM);
			CItemVal c = convTo(NUM, keta);
			if (m_v == null || c.m_v == null) {
				this.m_v = null;
			} else {
				m_v = m_v.divide(c.m_v, BigDecimal.ROUND_FLOOR);
				m_v = m_v.multiply(c.m_v);
			}
		}

		public void roundEx(IItemVal keta, IItemVal type) {
			// 未実装
			round(keta);
		}

		/**
		 * The integer digits are already in str. After a '.' token, a token of kind 1 supplies the
		 * fraction digits; otherwise it is pushed back, so "12." reads as 12.0. Without a '.'
		 * token, that token is pushed back too.
		 */
		public boolean parseNext(CTokenizer tag, String str) {
			// 数値を得る。すでに digit は得られている。
			String itgs = str;
			String frcs;
			m_type = CPrnExpression.CItemVal.NUM;
			m_v = new BigDecimal(Long.parseLong(itgs));
			if (tag.getToken() == '.') {
				if (tag.getToken() == 1) {
					frcs = (String) tag.Result;
				} else {
					tag.ungetToken();
					frcs = "";
				}
				m_v = new BigDecimal(Double.parseDouble(new StringBuffer().append(itgs).append('.').append(frcs)
						.toString()));
			} else {
				tag.ungetToken();
			}
			return true;
		}
	}

}
