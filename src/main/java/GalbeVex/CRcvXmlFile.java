/*
 * Reads a received data file in a small XML-like format: an <rfl> root, <rds> datasets with id,
 * name and ts attributes, <rec> records, and <itm id dt/> items, with values carried only in
 * attributes. The CTokenizer turns characters into tokens with one character of pushback, CBlock
 * assembles tokens into one tag, and the outer methods walk tags in a fixed order tracked by
 * Phase. Callers must call open, then getNextDataset, then getNextRec until it returns false,
 * reading items with getItem in between, and finally close.
 */
package GalbeVex;

import CmData.CAcException;
import CmData.CDateTime;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;

/**
 受信XML読み込み
 */

public class CRcvXmlFile {
	public String DatasetID;
	public String DatasetName;
	public CDateTime DatasetDateTime;
	
	/**
	 * Moves INITIAL to OPENED (open), to OPENDATA (getNextDataset), to READREC (getNextRec); each
	 * public method first checks it, so calls out of order return false or null.
	 */
	private int Phase;
	private static final int INITIAL = 0;
	private static final int OPENED = 1;
	private static final int OPENDATA = 2;
	private static final int READREC = 3;

	private Reader MyReader = null;
	private CTokenizer Tokenizer = null;
	
	private HashMap ItemMap;

	public CRcvXmlFile() {
		Phase = INITIAL;
	}

	/**
	 * 受信ファイルを開き、ヘッダを読む
	 */
	public boolean open(String fname) throws CAcException {
		// Fails without throwing when already open, when the file is missing, or when the first
		// tag is not rfl.
		if (Phase != INITIAL)
			return false;
		
		File f = new File(fname);
		if (!f.exists())
			return false;

		try {
			MyReader = new BufferedReader(new FileReader(fname));
		} catch (FileNotFoundException e) {
			throw catchException(206, fname, "open");
		}

		Tokenizer = new CTokenizer(MyReader);

		//<rfl>読み込み
		CBlock blk = new CBlock();
		try {
			// On a bad header the reader is closed here, because Phase stays INITIAL and close
			// would skip it.
			if (!blk.read() || !blk.Id.equals("rfl")) {
				MyReader.close();
				MyReader = null;
				Tokenizer = null;
				return false;
			}
		} catch (IOException e) {
			throw catchException(1022,  e.getMessage(), "open");
		}
		
		Phase = OPENED;
		return true;
	}

	public void close() throws CAcException {
		// Does nothing when never opened, so calling it twice is harmless.
		if (Phase != INITIAL) {
			try {
				MyReader.close();
			} catch (IOException e) {
				throw catchException(1022,  e.getMessage(), "close");
			}
			MyReader = null;
			Tokenizer = null;
			Phase = INITIAL;
		}
	}

	/**
	 * 次のデータセットを読み込み、その内容をアクセッサ変数に設定する
	 * @return false	データ最終
	 */
	public boolean getNextDataset() throws CAcException {
		if (Phase < OPENED)
			return false;

		// A dataset already started is read up to its closing </rds> first, so callers may leave
		// records unread.
		if (Phase >= OPENDATA) {
			//データセットブロック残り読み飛ばし
			if (!skipToBlockEnd("rds"))
				return false;
			Phase = OPENED;
		}

		//データセットブロック
		CBlock blk = new CBlock();
		if (!blk.read())
			return false;

		if (!blk.Id.equals("rds"))
			return false;

		DatasetID = blk.getAttr("id");
		DatasetName = blk.getAttr("name");
		String ts = blk.getAttr("ts");
	
		// All three attributes are required; when one is missing, false is returned and Phase
		// stays where it was.
		if (DatasetID == null || DatasetName == null || ts == null)
			return false;
		DatasetDateTime = new CDateTime();
		DatasetDateTime.parse(ts);
		
		Phase = OPENDATA;
		return true;
	}

	/**
	 * 次データを読み込み、その内容をアクセッサ変数に設定する
	 * @return false  最終(この後getNextDatasetで次データセットを読む）
	 */
	public boolean getNextRec() throws CAcException {
		if (Phase < OPENDATA)
			return false;

		for (;;) {
			// Reset first so that a failed read leaves getItem and getItemTag returning null.
			Phase = OPENDATA;

			//recブロック
			CBlock blk = new CBlock();
			if (!blk.read())
				return false;

			if (blk.Type == blk.END) {
				// </rds> ends the dataset and drops Phase to OPENED, so the next getNextDataset
				// reads on without skipping.
				if (blk.Id.equals("rds"))
					Phase = OPENED;
				return false;
			}
			if (blk.Type != blk.START || !blk.Id.equals("rec"))
				return false;

			//rec内項目読み込み
			ItemMap = new HashMap();
			for (;;) {
				if (!blk.read())
					return false;
				if (blk.Type == blk.END && blk.Id.equals("rec"))
					break;
				if (blk.Type != blk.SIMPLE || !blk.Id.equals("itm"))
					return false;
				String itmId = blk.getAttr("id");
				String val = blk.getAttr("dt");
				if (itmId == null)
					return false;
				// A later item with the same id replaces the earlier one, and an item without dt
				// is stored with a null value.
				ItemMap.put(itmId, val);
			}

			Phase = READREC;
			return true;
		}
	}

	public String[] getItemTag() {
		if (Phase < READREC)
			return null;
		// Keys come in HashMap order, not file order.
		return (String[]) ItemMap.keySet().toArray(new String[0]);
	}
	
	public String getItem(String code) {
		if (Phase < READREC)
			return null;
		return (String) ItemMap.get(code);
	}

	/**
	 * 指定名のブロック終端タグまで読み飛ばす。
	 * @return フォーマットエラー発生時    false
	 */
	private boolean skipToBlockEnd(String blkname) throws CAcException {
		// Recurses into each nested start tag, so from inside <rds> the tags <rec>…</rec></rds>
		// return true; a closing tag with another name returns false.
		CBlock blk = new CBlock();
		while (blk.read()) {
			if (blk.Type == blk.END) {
				if (blkname.equals(blk.Id))
					return true;
				return false;
			} else if (blk.Type == blk.START) {
				if (!skipToBlockEnd(blk.Id))
					return false;
			}
		}
		return false;
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	//inner class CTokenizer
	private static class CTokenizer {
		private Reader Rd;
		private boolean hasUnget;
		/**
		 * A single pushback slot: getChar returns it once before reading the stream again.
		 */
		private int ungetVal;	//getcharで読み込んだあと、戻した値

		StringBuffer Buffer = new StringBuffer();

		//トークン種別
		final static int DATAEND = -1;
		/**
		 * DATAEND equals the Reader's -1 end mark, so the -1 case in getToken returns DATAEND.
		 */
		final static int UNKNOWN = 0;
		final static int LITERAL = 1;
		final static int IDENTIFIER = 2;
		final static int DCLSTART = 3;	// <?
		final static int DCLEND = 4;	// ?>

		CTokenizer(Reader rd) {
			this.Rd = rd;
			hasUnget = false;
		}

		/**
		 read
		 @return 読み込んだ文字（-1:終端）
		 */
		private int getChar() throws CAcException {
			int retval=-1;

			if (hasUnget) {
				hasUnget = false;
				return ungetVal;
			}

			try {
				retval = Rd.read();
			} catch (IOException e) {
				throw catchException(1022,  e.getMessage(), "getChar");
			}
			return retval;
		}

		private void ungetChar(int c) {
			hasUnget = true;
			ungetVal = c;
		}

		/**
		 read..タグ内の語をトークンとして読み込む
		 @return トークン種別 or 文字
		 */
		public int getToken() throws CAcException {
			// The whitespace skip ends at end of data because -1 cast to char is not a whitespace
			// character.
			int c = getChar();
			for (;;) {
				if (!Character.isWhitespace((char) c))
					break;
				c = getChar();
			}
			switch (c) {
			case '"':
			case '\'':
			{
					//リテラル
				int endchar = c;
				Buffer.setLength(0);
				for (;;) {
					c = getChar();
					if (c == endchar)
						break;
					if (c == -1)
						return DATAEND;
					if (c =='&')
						c = getEntity();	//実体参照デコード
					Buffer.append((char)c);
				}
				return LITERAL;
			}

			case '<':
			{
				// "<?" is a declaration start; otherwise the character is pushed back so "</"
				// yields '<' and then '/'.
				int d = getChar();
				if (d == '?')
					return DCLSTART;
				ungetChar(d);
				return c;
			}

			case '?':
			{
				int d = getChar();
				if (d == '>')
					return DCLEND;
				ungetChar(d);
				return c;
			}

			case '>':
			case '=':
			case '/':
			case -1:
				return c;

			default:
				// An identifier is a letter followed by letters or digits, left in Buffer; the
				// character that ended it is pushed back for the next call.
				if (Character.isLetter((char) c)) {
					//IDENTIFIER
					Buffer.setLength(0);
					Buffer.append((char)c);
					for (;;) {
						c = getChar();
						if (c == -1)
							break;
						if (!Character.isLetterOrDigit((char)c))
							break;
						Buffer.append((char)c);
					}
					ungetChar(c);
					return IDENTIFIER;
				}
				return UNKNOWN;
			}
		}

		//&のあと
		private int getEntity() throws CAcException {
			// Reads up to ';' and maps the five XML named entities; any other name becomes '?'.
			StringBuffer buf = new StringBuffer();

			int c;
			for (;;) {
				c = getChar();
				if (c== -1 || c == ';')
					break;
				buf.append((char)c);
			}

			String s = buf.toString();
			if (s.equals("lt"))
				return '<';
			if (s.equals("gt"))
				return '>';
			if (s.equals("amp"))
				return '&';
			if (s.equals("apos"))
				return '\'';
			if (s.equals("quot"))
				return '"';

			//それ以外
			return '?';
		}
	}

	//end inner class
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	//	////////////////////////////////////////////////////////////////////////////////////////////////
	//inner class CBlock
	private class CBlock {
		/**
		 * Non-static because read uses the outer file's Tokenizer.
		 */
		public static final int START=0, END=1, SIMPLE=2;

		public int Type;
		public String Id;

		private HashMap AttrMap = new HashMap();

		public void clear() {
			Type = 0;
			Id = null;
			AttrMap.clear();
		}

		public void putAttr(String key, String value) {
			AttrMap.put(key, value);
		}

		public String getAttr(String key) {
			return (String) AttrMap.get(key);
		}

		/**
		 ブロック読み込み
		 以下のようなタグにあるものを読み込む（前後の空白は無視、,""内はトークン）
		 * "<"id list "/" ">"     ... SIMPLE
		 * "<"id list ">"         ... START
		 * "</"id ">"             ... END
		 * list:"id "=" "'" string "'"

		 */
		public boolean read() throws CAcException {
			// Handles "<id a='x'>" as START, "<id a='x'/>" as SIMPLE and "</id>" as END, skipping
			// any "<? … ?>" declarations first.
			int token = 0;

			//取り出し検索
			while ((token = Tokenizer.getToken()) != CTokenizer.DATAEND) {
				if (token == CTokenizer.DCLSTART) {
					//<? ヘッダ
					while ((token = Tokenizer.getToken()) != CTokenizer.DATAEND) {
						if (token == CTokenizer.DCLEND)
							break;
					}
				} else
					break;
			}
			if (token == CTokenizer.DATAEND)
				return false;

			if (token != '<')
				return false;

			//ターゲットのブロック名
			token = Tokenizer.getToken();
			clear();
			// A closing tag takes no attributes: exactly "</", a name and ">".
			if (token == '/') {
				Type = END;
				if (Tokenizer.getToken() != CTokenizer.IDENTIFIER)
					return false;
				Id = Tokenizer.Buffer.toString();
				if (Tokenizer.getToken() != '>')
					return false;
				return true;
			}

			if (token != CTokenizer.IDENTIFIER)
				return false;
			Id = Tokenizer.Buffer.toString();

			//属性読み込み
			while ((token = Tokenizer.getToken()) != CTokenizer.DATAEND) {
				if (token == '>') {
					Type = START;
					break;
				}
				if (token == '/') {
					if (Tokenizer.getToken() != '>')
						return false;
					Type = SIMPLE;
					break;
				}

				if (token != CTokenizer.IDENTIFIER)
					return false;
				String attrId = Tokenizer.Buffer.toString();

				// Each attribute must be name, '=' and a quoted literal; a bare name fails the
				// whole tag.
				if (Tokenizer.getToken() != '=')
					return false;

				if (Tokenizer.getToken() != CTokenizer.LITERAL)
					return false;
				String attrValue = Tokenizer.Buffer.toString();

				AttrMap.put(attrId, attrValue);
			}

			return true;
		}
	}

	//end inner class
	////////////////////////////////////////////////////////////////////////////////////////////////////////

	final private static CAcException catchException(int code, String ps, String method) {
		// Prefixes the method name with the class name so the exception tells where it arose.
		return new CAcException(code, ps, "CRcvXmlFile." + method);
	}

}
