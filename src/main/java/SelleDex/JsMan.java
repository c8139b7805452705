/*
 * Reads and writes a JSON-like text format in which objects and arrays may carry an optional tag,
 * written as "@" and a quoted string before the opening brace or bracket. Values form a tree of
 * JsValue subclasses, and JsObject keeps its members in insertion order, finding them by name with
 * a linear scan. Writing walks the tree through JsWriter, which tracks nesting depth for tab
 * indentation and ends each string, number, object and array with a comma and a newline. Reading
 * goes through JsReader, whose Tokenizer sits on a CharReader that buffers every character, so the
 * parser can mark a position and rewind to it when one kind of value fails to match and another is
 * tried. Static helpers at the end convert fonts and colors to and from these values.
 */
package SelleDex;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class JsMan {
	/**
	 * Type codes held in JsValue.mType and returned by getType; the getters switch on them to
	 * decide which cast is valid.
	 */
	public static final int T_NULL   = 0;
	public static final int T_TRUE   = 1;
	public static final int T_FALSE  = 2;
	public static final int T_STRING = 3;
	public static final int T_NUMBER = 4;
	public static final int T_OBJECT = 5;
	public static final int T_ARRAY  = 6;

	/**
	 * Thrown by the reader for malformed input, such as an unclosed string, an unsupported escape,
	 * or a missing closing brace or bracket.
	 */
	public static class JsException extends Exception {

		private static final long serialVersionUID = 1L;

		public JsException(String s) {
			super(s);
		}

		/**
		 * Keeps the I/O exception as the cause, so its stack trace is not lost.
		 */
		public JsException(IOException e) {
			super("入出力エラー；"+e.getMessage(), e);
		}
	}
	
	/**
	 * Each subclass constructor fixes mType once, and the getters below rely on it matching the
	 * concrete class when they cast.
	 */
	public static abstract class JsValue {
		protected int mType;

		protected JsValue(int type) {
			mType = type;
		}

		public int getType() {
			return mType;
		}

		/**
		 * Only a JsString yields text; a number or any other type returns null here, so a number
		 * cannot be read as a string.
		 */
		public String getString() {
			switch(mType) {
			case T_STRING:
				return ((JsString)this).mVal;
			}
			return null;
		}

		/**
		 * Converts loosely: true gives 1, a string is parsed and gives 0 if it is not a number,
		 * and null, false, objects and arrays give 0. For example, JsString "2.5" returns 2.5 and
		 * JsString "abc" returns 0.
		 */
		public double getDouble() {
			switch(mType) {
			case T_TRUE: return 1;
			case T_NUMBER:return ((JsNumber)this).getDouble();
			case T_STRING:
				try {
					return Double.parseDouble(((JsString)this).mVal);
				} catch(NumberFormatException exception) {
					return 0;
				}
			default:
				return 0.0;
			}
		}

		/**
		 * Same rules as getDouble, but Long.parseLong rejects a decimal point, so JsString "2.5"
		 * gives 0 here while JsNumber 2.5 gives 2 by truncation.
		 */
		public long getLong() {
			switch(mType) {
			case T_TRUE: return 1;
			case T_NUMBER:return ((JsNumber)this).getLong();
			case T_STRING:
				try {
					return Long.parseLong(((JsString)this).mVal);
				} catch(NumberFormatException exception) {
					return 0;
				}
			default:
				return 0L;
			}
		}

		/**
		 * Returns this only when the type code is T_OBJECT, otherwise null; getArray does the same
		 * for T_ARRAY.
		 */
		public JsObject getObject() {
			switch(mType) {
			case T_OBJECT:
				return (JsObject)this;
			}
			return null;
		}

		public JsArray getArray() {
			switch(mType) {
			case T_ARRAY:
				return (JsArray)this;
			}
			return null;
		}

		/**
		 * isNull decides what is left out on writing, because Member.write skips any member whose
		 * value reports null or empty.
		 */
		public abstract boolean isNull();
		public abstract void write(JsWriter jw, boolean bIndent) throws IOException;
	}

	/**
	 * Adding a name that already exists appends a second member rather than replacing the first,
	 * and lookups return the earliest one.
	 */
	public static class JsObject extends JsValue {
		String mTag;
		/**
		 * Raw list of Member entries in insertion order, which is also the order in which they are
		 * written.
		 */
		ArrayList mMembers;

		static class Member {
			String  mName;
			JsValue mValue;

			public Member(String name, JsValue value) {
				mName  = name;
				mValue = value;
			}

			/**
			 * The indent is written before the name, so the value is written with bIndent false.
			 * Empty objects and arrays, null strings, JsNull and zero numbers are skipped, so they
			 * read back as missing members.
			 */
			public void write(JsMan.JsWriter jo) throws IOException {
				if(mValue==null || mValue.isNull()) {
					return;
				}

				jo.writeIndent();
				jo.writeString(mName);
				jo.write(':');
				mValue.write(jo, false);
			}
		}

		public JsObject(String tag) {
			super(T_OBJECT);
			mTag     = tag;
			mMembers = new ArrayList();
		}

		public String getTag() {
			return mTag;
		}

		public void add(String name, String value) {
			Member m = new Member(name, new JsString(value));
			mMembers.add(m);
		}

		public void add(String name, double value) {
			Member m = new Member(name, new JsNumber(value));
			mMembers.add(m);
		}

		public void add(String name, int value) {
			Member m = new Member(name, new JsNumber(value));
			mMembers.add(m);
		}

		public void add(String name, long value) {
			Member m = new Member(name, new JsNumber(value));
			mMembers.add(m);
		}

		/**
		 * Only true is stored, as the number 1, and false adds nothing; getBoolean then reads the
		 * missing member as 0, so both values round-trip.
		 */
		public void add(String name, boolean value) {
			if(value) {
				Member m = new Member(name, new JsNumber(1));
				mMembers.add(m);
			}
		}

		public void add(String name, JsValue value) {
			Member m = new Member(name, value);
			mMembers.add(m);
		}

		/**
		 * Stores the rectangle as a nested object tagged "Rectangle" with four int members; zero
		 * fields are left out on writing and read back as 0 through getInt.
		 */
		public void add(String name, Rectangle rc) {
			JsObject jo = new JsObject("Rectangle");
			jo.add("x"     , rc.x);
			jo.add("y"     , rc.y);
			jo.add("width" , rc.width);
			jo.add("height", rc.height);
			Member m = new Member(name, jo);
			mMembers.add(m);
		}

		/**
		 * A missing name, a null value and a value that is not a string all give null.
		 */
		public String getString(String name) {
			Member m = find(name);
			if(m==null) {
				return null;
			}
			JsValue v = m.mValue;
			if(v==null) {
				return null;
			}
			return v.getString();
		}

		public double getDouble(String name) {
			Member m = find(name);
			if(m==null) {
				return 0.0;
			}
			JsValue v = m.mValue;
			if(v==null) {
				return 0.0;
			}
			return v.getDouble();
		}

		public float getFloat(String name) {
			return (float)getDouble(name);
		}

		public long getLong(String name) {
			Member m = find(name);
			if(m==null) {
				return 0L;
			}
			JsValue v = m.mValue;
			if(v==null) {
				return 0L;
			}
			return v.getLong();
		}

		/**
		 * Narrows the long with a plain cast, so values outside the int range wrap around.
		 */
		public int getInt(String name) {
			return (int)getLong(name);
		}

		/**
		 * True for any nonzero long. A JsString "1" counts as true, while "yes" counts as false
		 * because it parses to 0.
		 */
		public boolean getBoolean(String name) {
			return getLong(name)!=0;
		}

		/**
		 * The named member must be present and be an object: jo is used without a null check, so
		 * otherwise a NullPointerException results.
		 */
		public Rectangle getRectangle(String name) {
			JsObject jo = getObject(name);
			Rectangle rc = new Rectangle();
			rc.x      = jo.getInt("x");
			rc.y      = jo.getInt("y");
			rc.width  = jo.getInt("width");
			rc.height = jo.getInt("height");
			return rc;
		}

		public JsObject getObject(String name) {
			Member m = find(name);
			if(m==null) {
				return null;
			}
			JsValue v = m.mValue;
			if(v==null) {
				return null;
			}
			return v.getObject();
		}
		
		public JsArray getArray(String name) {
			Member m = find(name);
			if(m==null) {
				return null;
			}
			JsValue v = m.mValue;
			if(v==null) {
				return null;
			}
			return v.getArray();
		}
		
		/**
		 * Compares names with equals and returns the first match, so with duplicate names the
		 * member added earliest wins.
		 */
		private Member find(String name) {
			int sz = mMembers.size();
			for(int nIndex=0; nIndex<sz; nIndex++) {
				Member member = (Member)mMembers.get(nIndex);
				if(member.mName.equals(name)) {
					return member;
				}
			}

			return null;
		}

		/**
		 * The tag and brace are indented only when bIdent is set. Member lines sit one level
		 * deeper because startObject raises the depth, and endObject lowers it again before
		 * writing the closing brace.
		 */
		public void write(JsMan.JsWriter jo, boolean bIdent) throws IOException {
			jo.startObject(mTag, bIdent);

			int sz = mMembers.size();
			for(int nIndex=0; nIndex<sz; nIndex++) {
				Member m = (Member)mMembers.get(nIndex);
				m.write(jo);
			}

			jo.endObject();
		}

		/**
		 * An object with no members counts as null, so a nested empty object is left out entirely
		 * by Member.write.
		 */
		public boolean isNull()  {
			return mMembers==null || mMembers.size()==0;
		}
	}

	public static class JsArray extends JsValue {
		String mTag;
		ArrayList mElements;

		JsArray(String tag) {
			super(T_ARRAY);
			mTag      = tag;
			mElements = new ArrayList();
		}

		public String getTag() {
			return mTag;
		}
		
		public int size() {
			return mElements.size();
		}

		public JsValue get(int nIndex) {
			return (JsValue)mElements.get(nIndex);
		}
		
		public void add(JsValue value) {
			mElements.add(value);
		}

		/**
		 * An empty array writes nothing at all, not even its brackets. Each element is written
		 * with bIndent true, so it starts at the depth that startArray raised.
		 */
		public void write(JsWriter jw, boolean bIndent) throws IOException {
			if(mElements==null || mElements.size()==0) {
				return;
			}

			jw.startArray(mTag, bIndent);

			int sz = mElements.size();
 			for(int nIndex=0; nIndex<sz; nIndex++) {
 				JsValue v = (JsValue)mElements.get(nIndex);
 				v.write(jw, true);
 			}

 			jw.endArray();
		}

		public boolean isNull() {
			return mElements==null || mElements.size()==0;
		}
	}

	public static class JsString extends JsValue {
		String mVal;

		JsString(String val) {
			super(T_STRING);
			mVal = val;
		}

		/**
		 * A null value writes nothing, so as an array element it simply disappears from the
		 * output.
		 */
		public void write(JsMan.JsWriter jo, boolean bIdent) throws IOException {
			if(mVal==null) {
				return;
			}

			if(bIdent) {
				jo.writeIndent();
			}
			jo.writeString(mVal);
			jo.writeComma();
			jo.writeEol();
		}

		public boolean isNull() {
			return mVal==null;
		}
	}

	public static class JsNumber extends JsValue {
		/**
		 * mIsFloat records which constructor was used, and only the matching field holds the
		 * value; both getters convert from that field.
		 */
		boolean mIsFloat;
		double mDoubleVal;
		long   mLongVal;

		JsNumber(double val) {
			super(T_NUMBER);
			mIsFloat   = true;
			mDoubleVal = val;
		}

		JsNumber(long val) {
			super(T_NUMBER);
			mIsFloat   = false;
			mLongVal   = val;
		}

		public double getDouble() {
			return mIsFloat
					? mDoubleVal
					: (double)mLongVal;
		}

		/**
		 * Casting from double truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
		 */
		public long getLong() {
			return mIsFloat
					? (long)mDoubleVal
					: mLongVal;
		}

		/**
		 * Zero is written here; Member.write leaves zero members out (isNull() is true for 0, 0.0
		 * and -0.0). The decimal point in Double.toString decides on reading whether the value
		 * comes back as double or long.
		 */
		public void write(JsMan.JsWriter jo, boolean bIndent) throws IOException {
			String val = mIsFloat
					? Double.toString(mDoubleVal)
					: Long.toString(mLongVal);
			if(bIndent) {
				jo.writeIndent();
			}
			jo.writeNumberString(val);
			jo.writeComma();
			jo.writeEol();
		}

		public boolean isNull() {
			if(mIsFloat) {
				if(mDoubleVal==0) {
					return true;
				}
			} else {
				if (mLongVal==0) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * JsTrue, JsFalse and JsNull write their literal with no comma or newline after it, and
	 * readValue never produces them, because it recognises only objects, arrays, strings and
	 * numbers.
	 */
	public static class JsTrue extends JsValue {
		JsTrue() {
			super(T_TRUE);
		}

		public void write(JsMan.JsWriter jo, boolean bIndent) throws IOException {
			if(bIndent) {
				jo.writeIndent();
			}
			jo.writeTrue();
		}

		public boolean isNull() {
			return false;
		}
	}

	public static class JsFalse extends JsValue {
		JsFalse() {
			super(T_FALSE);
		}

		public void write(JsMan.JsWriter jo, boolean bIndent) throws IOException {
			if(bIndent) {
				jo.writeIndent();
			}
			jo.writeFalse();
		}

		public boolean isNull() {
			return false;
		}
	}

	public static class JsNull extends JsValue {
		JsNull() {
			super(T_NULL);
		}

		public void write(JsMan.JsWriter jo, boolean bIndent) throws IOException {
			if(bIndent) {
				jo.writeIndent();
			}
			jo.writeNull();
		}

		/**
		 * Always reports null, so as an object member it is never written.
		 */
		public boolean isNull() {
			return true;
		}
	}

	private static class JsReader {
		private Tokenizer m_tk;

		/**
		 * Every character read from the stream is kept in m_buf, so m_pos can move back to any
		 * earlier position, and reads after a rewind replay the buffer before touching the stream
		 * again. The buffer is never trimmed and grows with the input.
		 */
		private static class CharReader {
			private InputStreamReader m_is;
			private int m_pos;
			private StringBuffer m_buf;
			private boolean m_eof;
			
			public CharReader(InputStreamReader is) {
				m_is  = is;
				m_pos = 0;
				m_buf = new StringBuffer();
				m_eof = false;
			}
			
			/**
			 * The end-of-stream result is also appended, as the char 0xFFFF, and m_pos is
			 * advanced, so an ungetChar after reading the end steps back over it and positions in
			 * m_buf stay aligned with m_pos.
			 */
			public int getChar() throws IOException {
				if( m_pos<m_buf.length() ) {
					return m_buf.charAt(m_pos++);
				}
				if(m_eof) {
					return -1;
				}
		
				int ch = m_is.read();
				m_pos++;
				if(ch<0) {
					m_eof = true;
				}
				m_buf.append((char)ch);
		
				return ch;
			}
			
			/**
			 * A mark is just a buffer index. Because the buffer keeps everything, a mark stays
			 * valid for the reader's whole lifetime.
			 */
			public int mark() {
				return m_pos;
			}
			
			public void reset(int mark) {
				m_pos = mark;
			}
			
			public void ungetChar() {
				m_pos--;
			}
		}
		
		private static class Tokenizer {
			private CharReader m_rd;
			private Tokenizer(InputStreamReader is) {
				m_rd = new CharReader(is);
			}

			private int mark() {
				return m_rd.mark();
			}

			private void reset(int mark) {
				m_rd.reset(mark);
			}

			private int getChar() throws IOException {
				return m_rd.getChar();
			}
			
			private void ungetChar() {
				m_rd.ungetChar();
			}
			
			/**
			 * Commas are skipped like whitespace, so the separators written after each value are
			 * never checked: "a" "b" and "a","b" read the same. The returned character, or -1 at
			 * end of stream, has already been consumed.
			 */
			private int skipWhite() throws IOException {
				int ch;
				for(;;) {
					ch = getChar();
					if(ch<0) {
						break;
					}
					if(!Character.isWhitespace((char)ch) && ch!=',') {
						break;
					}
				}
				return ch;
			}
			
			/**
			 * For input such as @"font"{, this returns "font". When no "@" follows, the position
			 * is restored, so the caller sees the skipped whitespace again.
			 */
			private String readTag() throws IOException, JsException {
				int mark = mark();		// mark

				int ch = skipWhite();
				if(ch!='@') {
					reset(mark);		// reset
					return null;
				}
				
				return readString();
			}
			
			/**
			 * Consumes the next non-separator character whether or not it is "{";
			 * JsReader.readObject rewinds to its own mark when this fails.
			 */
			private boolean readObjectStart() throws IOException {
				int ch = skipWhite();
				return ch=='{';
			}
			
			private boolean readObjectEnd() throws IOException {
				int ch = skipWhite();
				return ch=='}';
			}
				
			/**
			 * Unlike readObjectStart, this pushes the character back itself when it is not "[".
			 */
			private boolean readArrayStart() throws IOException {
				int ch = skipWhite();
				if(ch=='[') {
					return true;
				}
				
				ungetChar();
				return false;
			}
			
			private boolean readArrayEnd() throws IOException {
				int ch = skipWhite();
				return ch==']';
			}
			
			/**
			 * A name is a quoted string followed by ":". On failure the position is not restored
			 * here; JsReader.readName does that with its mark.
			 */
			private String readName() throws IOException, JsException {
				String name = readString();
				if(name==null) {
					return null;
				}

				int ch = skipWhite();
				if(ch!=':') {
					return null;
				}

				return name;
			}
			
			private String readString() throws IOException, JsException {
				int ch = skipWhite();
				if(ch!='\"') {
					ungetChar();
					return null;
				}

				StringBuffer sb = new StringBuffer();
				
				for(;;) {
					ch = getChar();
					if(ch<0) {
		 				throw new JsException("string not close by '\"'");
					}
					if(ch=='\"') {
						break;
					}
					if(ch=='\\') {
						ch = getChar();
						switch(ch) {
						case  'b': ch =  '\b'; break;
						case  'f': ch =  '\f'; break;
						case  'n': ch =  '\n'; break;
						case  'r': ch =  '\r'; break;
						case  't': ch =  '\t'; break;
						case '\"': ch = '\"'; break;
						case '/': ch =  '/'; break;
						case '\\': ch = '\\'; break;
						case 'u':
							throw new JsException("escape:'\\u' is not supported");
						default:
							throw new JsException("invalid escape:'\\"+ch+"'");
						}
					}
					
					sb.append((char)ch);
				}

				return sb.toString();
			}
			
			/**
			 * Reads an optional sign and digits, then, if a "." follows, any further digits, "E"
			 * and "-" characters, giving for example "-12" or "1.0E-4". The character that ends
			 * the number is pushed back.
			 */
			private String readNumberString() throws IOException {
				int mark = mark();		// mark

				StringBuffer sb = new StringBuffer();
				
				int ch = skipWhite();
				if(ch=='-' || ch=='+') {
					sb.append((char)ch);
					ch = getChar();
				}
				if(ch<'0' && ch>'9') {
					reset(mark);
					return null;
				}
				
				do {
					sb.append((char)ch);
					ch = getChar();
				} while(ch>='0' && ch<='9');
				
				// Without a decimal point the text is returned as it is, and readJsNumber parses
				// it as a long.
				if(ch!='.') {
					ungetChar();
					return sb.toString();
				}

				sb.append((char)ch);
				ch = getChar();
				// also the exponent that Double.toString writes, as in 1.0E-4
				while((ch>='0' && ch<='9') || ch=='E' || ch=='-') {
					sb.append((char)ch);
					ch = getChar();
				}
				ungetChar();
				
				return sb.toString();
			}
		}
		
		private JsReader(InputStreamReader is) {
			m_tk = new Tokenizer(is);
		}

		/**
		 * When no "{" follows the optional tag, this rewinds to the mark, so the same tag and
		 * bracket can be tried as an array. Members are read until no further name can be read,
		 * and then "}" is required.
		 */
		private JsObject readObject() throws JsException, IOException {
			int mark = m_tk.mark();			// mark

			String tag = m_tk.readTag();

			if(!m_tk.readObjectStart()) {
				m_tk.reset(mark);			// reset;
				return null;				// JsObjectではなかった
			}

			// JsObject読み込み開始	
			JsObject jo = new JsObject(tag);
			
			// オブジェクトメンバの読み込み
			String name;
			// A name whose value cannot be read is dropped, since its name has already been
			// consumed, and the loop goes on with the next name.
			while((name=readName())!=null) {
				JsValue v = readValue();
				if(v!=null) {
					jo.add(name, v);
				}
			}
			
			// JsObjectの終了コードの読み込み
			if(!m_tk.readObjectEnd()) {
 				throw new JsException("no '}'");
			}
			
			return jo;
		}
		
		/**
		 * Each kind of value is tried in turn, and each attempt rewinds or pushes back on failure,
		 * so the next one starts at the same place. Null means nothing matched, and that ends the
		 * member and element loops of the callers.
		 */
		private JsValue readValue() throws JsException, IOException {
			JsObject jo = readObject();
			if(jo!=null) {
				return jo;
			}

			JsArray ja = readArray();
			if(ja!=null) {
				return ja;
			}

			JsString js = readJsString();
			if(js!=null) {
				return js;
			}

			JsNumber jn = readJsNumber();
			if(jn!=null) {
				return jn;
			}

			return null;
		}

		private JsArray readArray() throws IOException, JsException {
			int mark = m_tk.mark();			// mark

			String tag = m_tk.readTag();
			
			if(!m_tk.readArrayStart()) {
				m_tk.reset(mark);			// reset
				return null;
			}

			// JaArray読み込み開始
			JsArray ja = new JsArray(tag);
			
			// 配列要素の読み込み
			JsValue v;
			// Elements are read until readValue finds none, and then "]" is required.
			while( (v=readValue())!=null ) {
				ja.add(v);
			}

			// JaArrayの終了コードの読み込み
			if(!m_tk.readArrayEnd()) {
 				throw new JsException("no ']'");
			}

			return ja;
		}

		private String readName() throws IOException, JsException {
			int mark = m_tk.mark();		// mark

			String name = m_tk.readName();
			if(name==null) {
				m_tk.reset(mark);		// reset
				return null;
			}

			return name;
		}

		private JsString readJsString() throws IOException, JsException {
			String s = m_tk.readString();
			if(s==null) {
				return null;
			}

			return new JsString(s);
		}

		/**
		 * The presence of "." chooses between double and long, matching how JsNumber.write prints
		 * each kind. If parsing throws NumberFormatException, the position goes back to before the
		 * number and null is returned.
		 */
		private JsNumber readJsNumber() throws IOException {
			int mark = m_tk.mark();		// mark
		
			String str = m_tk.readNumberString();
			if(str==null) {
				return null;
			}
			
			try {
				if(str.indexOf('.')>=0) {
					double val = Double.parseDouble(str);
					return new JsNumber(val);
				}
				long val = Long.parseLong(str);
				return new JsNumber(val);

			} catch(NumberFormatException exception) {
			}

			m_tk.reset(mark);		// reset

			return null;
		}
	}

	/**
	 * m_depth is the current nesting level. startObject and startArray raise it after the opening
	 * line, and endObject and endArray lower it before the closing one, so calls must come in
	 * pairs.
	 */
	private static class JsWriter {
		private OutputStreamWriter m_os;
		private int m_depth;

		JsWriter(OutputStreamWriter os) {
			m_depth = 0;
			m_os = os;
		}

		/**
		 * Writes one tab for each nesting level.
		 */
		private void writeIndent() throws IOException {
			for(int nIndex=0; nIndex<m_depth; nIndex++) {
				m_os.write('\t');
			}
		}

		private void push() {
			m_depth++;
		}

		private void pop() {
			m_depth--;
		}

		public void writeComma() throws IOException {
			m_os.write(',');
		}

		private void writeEol() throws IOException {
			m_os.write('\n');
		}

		private void write(char ch) throws IOException {
			m_os.write(ch);
		}

		/**
		 * Escapes the same set of characters that readString accepts, including "/" as "\/"; all
		 * other characters, including other control characters, are written unchanged. A null
		 * string becomes the literal null.
		 */
		private void writeString(String str)  throws IOException{
			if(str==null) {
				writeNull();
				return;
			}

			m_os.write('\"');

			int sz = str.length();
			for(int nIndex=0; nIndex<sz; nIndex++) {
				char ch = str.charAt(nIndex);
				switch(ch) {
				case  '\b':
					m_os.write("\\b");
				break;
				case  '\f':
					m_os.write("\\f");
				break;
				case  '\n':
					m_os.write("\\n");
				break;
				case  '\r':
					m_os.write("\\r");
				break;
				case  '\t':
					m_os.write("\\t");
				break;
				case  '\"':
					m_os.write("\\\"");
				break;
				case '/':
					m_os.write("\\/");
				break;
				case '\\':
					m_os.write("\\\\");
				break;
				default:
					m_os.write(ch);
				break;
				}
			}

			m_os.write('\"');
		}

		private void writeNumberString(String str) throws IOException {
			m_os.write(str);
		}

		private void writeNull() throws IOException {
			m_os.write("null");
		}

		private void writeTrue() throws IOException {
			m_os.write("true");
		}

		private void writeFalse() throws IOException {
			m_os.write("false");
		}

		/**
		 * A tag, if present, comes before the brace as @"tag", and the brace line ends with a
		 * newline.
		 */
		private void startObject(String tag, boolean bIndent) throws IOException {
			if(bIndent) {
				writeIndent();
			}

			if(tag!=null) {
				m_os.write('@');
				writeString(tag);
			}

			m_os.write('{');
			writeEol();
			push();
		}

		private void endObject() throws IOException {
			pop();
			writeIndent();
			m_os.write("},");
			writeEol();
		}

		private void startArray(String tag, boolean bIndent) throws IOException {
			if(bIndent) {
				writeIndent();
			}
			if(tag!=null) {
				m_os.write('@');
				writeString(tag);
			}
			m_os.write('[');
			writeEol();
			push();
		}

		private void endArray() throws IOException {
			pop();
			writeIndent();
			m_os.write("],");
			writeEol();
		}
	}

	/**
	 * Closing the writer also closes the file stream. The stream is closed on its own only when
	 * the writer could not be created. Errors while closing are thrown after a successful write
	 * and printed otherwise.
	 */
	public static void writeObject(String filename, JsObject jo) throws IOException {
		FileOutputStream fos = null;
		OutputStreamWriter os  = null;
		boolean bWritten = false;
		try {
			fos = new FileOutputStream(filename);
			os = new OutputStreamWriter(fos, "utf-8");
			JsMan.writeObject(os, jo);
			bWritten = true;
		} finally {
			try {
				if(os!=null) {
					os.close();

				} else if(fos!=null) {
					fos.close();

				}
			} catch (IOException e) {
				if(bWritten) {
					throw e;
				}
				e.printStackTrace();
			}
		}
	}

	public static void writeObject(OutputStreamWriter os, JsObject jo) throws IOException {
		jo.write(new JsWriter(os), false);
	}

	/**
	 * The file is decoded as UTF-8. The result is null when the content does not begin with an
	 * object, optionally tagged.
	 */
	public static JsObject readObject(String filename) throws IOException, JsException {
		JsObject jo = null;
		FileInputStream fis = null;
		InputStreamReader is = null;
		try {
			fis = new FileInputStream(filename);
			is = new InputStreamReader(fis, "utf-8");
			jo = JsMan.readObject(is);
			is.close();
			
		} finally {
			if(is!=null) {
				is.close();

			} else if(fis!=null) {
				fis.close();

			}
		}

		return jo;
	}
	/**
	 * Reads only the first top-level object; anything after its closing brace is left unread.
	 */
	public static JsObject readObject(InputStreamReader is) throws JsException, IOException {
		JsReader jr = new JsReader(is);
		return jr.readObject();
	}

	public static void writeArray(OutputStreamWriter os, JsArray ja) throws IOException {
		ja.write(new JsWriter(os), false);
	}

	/**
	 * Returns null when the input does not begin with an array, optionally tagged.
	 */
	public static JsArray readArray(InputStreamReader is) throws IOException, JsException {
		JsReader jr = new JsReader(is);
		return jr.readArray();
	}

	/**
	 * Loads color strings and font objects from two fixed paths and converts each element; any
	 * exception while reading prints its stack trace and returns.
	 */
	public static void main(String[] args) {
		String colorsFileName = "c:/temp/colors.jsn";
		JsArray colors = null;
		try {
			FileInputStream fis = new FileInputStream(colorsFileName);
			InputStreamReader is = new InputStreamReader(fis, "utf-8");
			colors = JsMan.readArray(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		int szColor = colors.size();
		Color[] col = new Color[szColor];
		for(int nIndex=0; nIndex<szColor; nIndex++) {
			// Each element must be a JsString holding hex RGB digits; any other type gives null
			// from getString.
			col[nIndex] = parseColor(colors.get(nIndex).getString());
		}

		String fontsFileName = "c:/temp/fonts.jsn";
		JsArray fonts = null;
		try {
			FileInputStream fis = new FileInputStream(fontsFileName);
			InputStreamReader is = new InputStreamReader(fis, "utf-8");
			fonts = JsMan.readArray(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		int szFont = fonts.size();
		Font[] fts = new Font[szFont];
		for(int nIndex=0; nIndex<szFont; nIndex++) {
			// Each element must be a JsObject, or the cast throws ClassCastException.
			fts[nIndex] = toFont((JsObject)fonts.get(nIndex));
		}
		
	}

	/**
	 * A style flag is set when its member is any string, even "false", or a nonzero number such as
	 * the 1 that toObject writes. Size must be stored as a string, as toObject does; a missing or
	 * numeric size gives null, which Integer.parseInt rejects with NumberFormatException.
	 */
	public static Font toFont(JsObject jo) {
		boolean  italic;
		boolean  bold;
		String   name = jo.getString("name");
		italic = jo.getString("italic")!=null || jo.getBoolean("italic");
		bold   = jo.getString("bold")!=null || jo.getBoolean("bold");
		int nSize   = Integer.parseInt(jo.getString("size"));

		int nStyle = Font.PLAIN;
		if(italic) {
			nStyle |= Font.ITALIC;
		}
		if(bold) {
			nStyle |= Font.BOLD;
		}

		Font font = new Font(name, nStyle, nSize);
		
		return font;
	}

	/**
	 * The flags are added as 1 only when set, and the size goes in as a decimal string, which is
	 * the form toFont reads.
	 */
	public static JsObject toObject(Font font) {
		JsObject jo = new JsObject("font");

		String name = font.getFamily();
		jo.add("name", name);
		boolean italic = (font.getStyle() & Font.ITALIC)!=0;
		jo.add("italic", italic);
		boolean bold = (font.getStyle() & Font.BOLD)!=0;
		jo.add("bold", bold);
		String size = Integer.toString(font.getSize());
		jo.add("size", size);
		
		return jo;
	}
	/**
	 * Reads the hex digits as RRGGBB. For example, "ff8000" is 16744448, so r = 16744448/65536 =
	 * 255, g = 65408%256 = 128 and b = 0. Values above ffffff give r above 255, and Color rejects
	 * that with IllegalArgumentException.
	 */
	public static Color parseColor(String s) {
		long u = Long.parseLong(s, 16);
		int r = (int)(u / (256*256));
		int g = (int)(u /256 % 256);
		int b = (int)(u % 256);

		return new Color(r,g,b);
	}

	public static String toString(Color color) {
		if(color==null) {
			return null;
		}

		int nRed   = color.getRed(); 
		int nGreen = color.getGreen(); 
		int nBlue  = color.getBlue(); 

		// Adding 0x1000000 forces seven hex digits so that leading zeros survive, and substring(1)
		// then drops the leading 1. For example, r=0, g=16, b=255 gives 0x10010ff, so the text
		// "10010ff" becomes "0010ff".
		String s = Long.toHexString(0x1000000+nRed*0x10000+nGreen*0x100+nBlue);

		return s.substring(1);
	}
}
