/*
 * Turns report-writer calls into command objects and replays them against a CPrnCommandProcessor.
 * Each subclass stores its call arguments, and its translate method forwards them to the
 * processor. These cover field text, font, alignment, data type, format and border settings, form
 * selection, record, page and document ends. CVrAttribute parses a "key=value,..." string with its
 * nested CParser and maps each recognised key to one processor setter. CVrrOut, CVrlOut, CVriOut,
 * CVrQuit and CVrSetSpoolFileName2 do not override translate, so replaying them does nothing. The
 * static toByte/toInt pair converts an int to and from four bytes, lowest byte first.
 */
package SelleDex;

import CmData.CCmConstant;

import SelviTor.CUrlInfo;

import java.io.Serializable;
import java.util.ArrayList;

/** SVFﾄﾞｷｭﾒﾝﾄ展開ｺﾏﾝﾄﾞ  */
public class CSvfCommand implements Serializable {

										/** 変換ﾒｿｯﾄﾞ */
	public void translate(CPrnCommandProcessor cpc)
	{
	}

										/** ToString */
	public String toString()
	{
		return "CSvfCommand [親クラス]";
	}
	
										/** 4バイトの配列を返却します。 */
	static public byte[] toByte(int i){

		// Fills the bytes lowest first by masking the low 8 bits and shifting right, so 258 gives
		// {2, 1, 0, 0}; the shift keeps the sign, so -1 gives four bytes of -1.
		byte byVal[] = new byte[4];

		for (int iLen=0; iLen<4; iLen++) {
										// bval[0] : 0-255
			byVal[iLen] = (byte)(i & 0xFF) ;
			i >>= 8;
		}
		return byVal;
	}

										/** 4バイトの配列を足してIntに低位から並べて返します */
	static public int toInt(byte byInByte[]) {

		// Reads exactly the first four elements, so a shorter array throws
		// ArrayIndexOutOfBoundsException; i accumulates the value and iTemp is the weight of the
		// current byte.
		int i		= 0;
		int iTemp	= 1;
		for(int iLen=0; iLen<4; iLen++){

			// Java bytes are signed, so a stored 0xFF reads as -1 and must be raised to 255 before
			// weighting.
			int iIn = byInByte[iLen];						// 16進(FF以上)を考慮して、int型のビットを調べる
										// ﾏｲﾅｽだったら＋256する
			if (iIn < 0) {
				iIn += 256;
			}


			// For {2, 1, 0, 0} this gives 2*1 + 1*256 = 258; int overflow in the top byte's
			// product wraps, so four bytes of -1 come back as -1 and negative values round-trip
			// with toByte.
			i += iIn * iTemp;			// 桁の重み(1,256,256*256,...)をかけて戻す
			iTemp *= 256;
		}
		return i;
	}

// **********************************************************************************************
// *
// *	VrAttribute
// *
// **********************************************************************************************
	/** VrAttribute クラス */
	public static class CVrAttribute extends CSvfCommand {
		/**
		 * Both are set only by the constructor; FieldName is lowercased in place by translate, so
		 * toString shows the lowercase name after a replay.
		 */
		public String FieldName;
		public String Attribute;
										/** コンストラクタ */
		public CVrAttribute(String FieldName, String Attribute)
		{
			this.FieldName 	= FieldName;
			this.Attribute 	= Attribute;
		}
										// 変換
		public void translate(CPrnCommandProcessor cpc) {

			String	strFontName;
			int		iFontSize;
			boolean	bFontBold;
			boolean	bFontItalic;

			// Every processor call below uses the lowercase name, the same form CVrsOut uses for
			// setText.
			FieldName = FieldName.toLowerCase();
										// 属性解析
			String at[][] = parseAttr();
			if (at == null) {
				return;
			}
			int k = at.length;
			if (k == 0)
				return;
										// 属性毎に設定
			for(int i = 0; i < k; i++) {
				String key = at[i][0];
				String value = at[i][1];
										// 全角ﾌｫﾝﾄ名
				if (key.equalsIgnoreCase("ZenFont")) {
				 // Only the one-character codes '0' and '1' select a font; any other value leaves
				 // the field unchanged.
				 if (value.length() == 1) {
				  strFontName = null;
				  switch (value.charAt(0)) {
				   case '0':	// 明朝
				    strFontName = "ＭＳ 明朝";
				  break;

				   case '1':	// ｺﾞｼｯｸ
				    strFontName = "ＭＳ ゴシック";
				   break;
				  }
				  if (strFontName != null) {
				   cpc.setFieldFontName(FieldName, strFontName, true);
				  }
				 }
				} else
				if (key.equalsIgnoreCase("Size")) {
				 try {
										// ﾌｫﾝﾄｻｲｽﾞ
				  iFontSize = (int)(Float.parseFloat(value)*100f);
				 } catch (NumberFormatException npe) {
				  return;
				 }
				 cpc.setFieldFontSize(FieldName, iFontSize, true);
				} else
				if (key.equalsIgnoreCase("Bold")) {
										// 太字
				 bFontBold = value.equals("1") ? true : false;
				 // Bold passes 1 or 0 with 1 as the third argument; the italic branch below passes
				 // 2 or 0 with 2.
				 cpc.setFieldFontStyle(FieldName,
				  bFontBold ? 1 : 0,
				  1, true);
				} else
				if (key.equalsIgnoreCase("Italic")) {
										// 斜体
				 bFontItalic = value.equals("1") ? true : false;
				 cpc.setFieldFontStyle(FieldName,
				  bFontItalic ? 2 : 0,
				  2, true);
				} else
				if (key.equalsIgnoreCase("Hensyu")) {
										// 表示位置(水平)
				  int va;
				  // -1 marks an unrecognised code, and then no alignment call is made; '1'..'4'
				  // map to 3, 1, 2 and 4.
				  va = -1;
				if (value.length() == 1) {
				  switch (value.charAt(0)) {
				  case '1':		// 左寄せ
				  va = 3;
				  break;

				  case '2':		// 中央揃え
				  va = 1;
				  break;

				  case '3':		// 右寄せ
				  va = 2;
				  break;

				  case '4':		//均等割り付け
				  va = 4;
				  break;
				  }
				}
				if (va >= 0) {
				  cpc.setFieldHorizontalAlignment(FieldName, va, true);
				}


				} else
				if (key.equalsIgnoreCase("DataStyle")) {
										// 文字種設定
				  int dt;
				  // Unlike alignment, the call below is made even for an unrecognised code, and
				  // then passes -1.
				  dt = -1;
				if (value.length() == 1) {
				  switch (value.charAt(0)) {
 				  case '0':	// 全角
				  dt = 1;
 				  break;

				  case '1':		// 半角
				  dt = 2;
				  break;
				  }
				}
				  cpc.setFieldDataType(FieldName, dt, true);
				} else
				if (key.equalsIgnoreCase("Edit")) {
										// 書式
				 cpc.setFieldExp(FieldName, value, true);
				} else
				if (key.equalsIgnoreCase("UnderLine")) {
										// 罫線
				 int uli[] = new int[3];
										// 種類
										// 番号
										// 位置
				 int len = value.length();
				 // Pulls up to three unsigned digit runs from the value, skipping any non-digit
				 // text between them; runs that are absent stay 0, so "2,5,1" yields {2, 5, 1}, a
				 // dash pen at offset 5 on the bottom.
				 int i2 = 0;
				 int j;
				 for(j = 0; j < 3; j++) {
				  for(; i2 < len; i2++)
				   if(Character.isDigit(value.charAt(i2)))
				    break;

				  for(; i2 < len; i2++) {
				   char c = value.charAt(i2);
				   if(!Character.isDigit(c))
				    break;
				   uli[j] *= 10;
				   uli[j] += Character.digit(c, 10);
				  }
				 }
									// 種類
				 int pen = CPrnForm.CStroke.LINE_PLAIN;
				 // 0 and any code other than 1 to 5 keep the plain pen; 2 and 3 both give dashes.
				 switch(uli[0]) {
				  default:
				  break;

				  case 1:
				  pen = CPrnForm.CStroke.LINE_DOT;
				  break;

				  case 2:
				  case 3:
				  pen = CPrnForm.CStroke.LINE_DASH;
				  break;
   
				  case 4:
				  pen = CPrnForm.CStroke.LINE_DOT_DASH;
				  break;

				  case 5:
				  pen = CPrnForm.CStroke.LINE_DOT2_DASH;
				  break;
				 }
									// Y
				 int y = uli[1];
									// 下線或いは上線，罫線位置
				 cpc.clearFieldBoder(FieldName, true);
				 switch(uli[2]) {
				  default:
				  break;

				  case 1:
				  cpc.setFieldBoderBottom(FieldName, y, pen, true);
				  break;

				  case 2:
				  cpc.setFieldBoderTop(FieldName, y, pen, true);
				  break;

				  case 3:
				  cpc.setFieldBoderBottom(FieldName, y, CPrnForm.CStroke.LINE_PLAIN_DOUBLE, true);
				  break;

				  case 4:
				  cpc.setFieldBoderTop(FieldName, y, CPrnForm.CStroke.LINE_PLAIN_DOUBLE, true);
				  break;
				 }
				} else if (!key.equalsIgnoreCase("FF")) {
									// 未知の属性
			    System.out.println("VrAttribute - unknown : "+key);
				}
			}
		}

		public String toString() {
			return "VrAttribute(" + FieldName + "," + Attribute + ")";
		}

									// 属性解析
		private String[][] parseAttr() {
			// Pairs keep the order of the string, and parsing stops at the first key without a
			// usable value.
			ArrayList alAt = new ArrayList();
			CParser  parser = new CParser(Attribute);
			for (String key; (key = parser.getKeyword()) != null;) {
				String value = parser.getValue();
				if (value == null)
				 break;
				alAt.add(new String[] {key, value});
			}
			int sz = alAt.size();
			if (sz == 0)
				return null;
			return (String[][])alAt.toArray(new String[sz][]);
		}

// **********************************************************************************************
// *
// *	parseAttr  内部ｸﾗｽ CParser
// *
// **********************************************************************************************
		private static class CParser {

			/**
			 * Cursor state shared by getKeyword and getValue, which must be called alternately;
			 * m_pos only moves forward.
			 */
			String m_strAttr;
			int    m_pos;
			int    m_len;
										/** コンストラクタ */
			CParser(String strAttr) {
				m_strAttr = strAttr;
				m_pos = 0;
				m_len = strAttr.length();
			}
										/** getKeyword */
			String getKeyword() {
				skipWhite();
				// Scans to the next '=', trims spaces before it and leaves m_pos just past it; for
				// "Size = 10" the key is "Size" and m_pos ends at 6. No '=' left, or nothing
				// before it, returns null.
				int pos0 = m_pos;
				while (m_pos < m_len) {
				  if (m_strAttr.charAt(m_pos) == '=') {
					int pos1 = m_pos++;
					while (pos1 - 1 >= pos0 && m_strAttr.charAt(pos1 - 1) == ' ')
						pos1--;
					if (pos1 == pos0)
					  return null;
					else
					  return m_strAttr.substring(pos0, pos1);
				  }
				  m_pos++;
				}
				return null;
			}
										/** getValue */
			String getValue() {
				skipWhite();
				// Reads to the next comma outside quotes and parentheses, so in Edit="#,##0" the
				// comma inside the quotes does not split; quotes and brackets stay in the returned
				// value.
				int pos0 = m_pos;
				char c;
				for (c = 0; m_pos < m_len; ) {
				 c = m_strAttr.charAt(m_pos++);
				 if (c == ',') {
				  break;
				 }
				 if (c == '"') {
				  if (!skipToDQ())
				   return null;
				 } else
				 if (c == '(') {
				  if (!skipToRB())
					  return null;
				 }
				}
				// The ending comma is excluded and trailing spaces trimmed; "Size = 10" gives
				// "10".
				int pos1 = c == ',' ? m_pos - 1 : m_pos;
				while (pos1 - 1 >= pos0 && m_strAttr.charAt(pos1 - 1) == ' ') {
				 pos1--;
				}
				return m_strAttr.substring(pos0, pos1);
			}
										/** ﾎﾜｲﾄをｽｷｯﾌﾟ */
			private void skipWhite() {
				while (m_pos < m_len) {
				  if (m_strAttr.charAt(m_pos) != ' ')
					break;
				  m_pos++;
				}
			}
										/** ﾀﾞﾌﾞﾙｸｫｰﾃｰｼｮﾝまでｽｷｯﾌﾟ */
			private boolean skipToDQ() {
				for (; m_pos < m_len; ) {
				  char c;
				  if ((c = m_strAttr.charAt(m_pos++)) == '"')
					return true;
				}
				return false;
			}
										/** 右括弧までｽｷｯﾌﾟ */
			private boolean skipToRB() {
				for (; m_pos < m_len; ) {
				  char c;
				  if ((c = m_strAttr.charAt(m_pos++)) == ')') {
					return true;
				  }
				  if (c == '(') {
					if (!skipToRB())
					  return false;
					continue;
				  }
				  if (c == '"' && !skipToDQ())
					return false;
				}
				return false;
			}
		}
	}



// **********************************************************************************************
// *														*
// *	VrrOut												*
// *														*
// **********************************************************************************************
	/** VrrOut クラス */
	public static class CVrrOut extends CSvfCommand 
	{
		/**
		 * No translate override, so replaying this command does nothing; only toString uses the
		 * stored values.
		 */
		private String FieldName;	// ﾌｨｰﾙﾄﾞ名
		private double Val;	// ﾃﾞｰﾀ値
										/** コンストラクタ */
		public CVrrOut(String strName, double dVal)
		{
			FieldName = strName;
			Val = dVal;
		}
										// 文字列化
		public String toString() {
			return "VrrOut(" + FieldName + "," + Val + ")";
		}
	}

// **********************************************************************************************
// *														*
// *	VrlOut												*
// *														*
// **********************************************************************************************
	/** VrlOut クラス */
	public static class CVrlOut extends CSvfCommand 
	{
		private String FieldName;	// ﾌｨｰﾙﾄﾞ名
		private long Val;	// ﾃﾞｰﾀ値
										/** コンストラクタ */
		public CVrlOut(String strName, long lVal)
		{
			FieldName = strName;
			Val = lVal;
		}
										// 文字列化
		public String toString() {
			return "VrlOut(" + FieldName + "," + Val + ")";
		}
	}

// **********************************************************************************************
// *														*
// *	VriOut												*
// *														*
// **********************************************************************************************
	/** VriOut クラス */
	public static class CVriOut extends CSvfCommand 
	{
		private String FieldName;	// ﾌｨｰﾙﾄﾞ名
		private int Val;	// ﾃﾞｰﾀ値
										/** コンストラクタ */
		public CVriOut (String strName, int iVal)
		{
			FieldName = strName;
			Val = iVal;
		}
										// 文字列化
		public String toString() {
			return "VriOut(" + FieldName + "," + Val + ")";
		}
	}

// **********************************************************************************************
// *														*
// *	VrsOut												*
// *														*
// **********************************************************************************************
	/** VrsOut クラス */
	public static class CVrsOut extends CSvfCommand 
	{
		private String FieldName;	// ﾌｨｰﾙﾄﾞ名
		private String Val;			// ﾃﾞｰﾀ値
										/** コンストラクタ */
		public CVrsOut(String strName, String strVal)
		{
			FieldName = strName;
			Val = strVal;
		}
										// 変換
		public void translate(CPrnCommandProcessor cpc) {	
			// Lowercased here too so the text goes to the same key that attribute commands use.
			FieldName = FieldName.toLowerCase();
			cpc.setText(FieldName, Val);
		}
	
										// 文字列化
		public String toString() {
			return "VrsOut(" + FieldName + ",\"" + Val + "\")";
		}
	}

// **********************************************************************************************
// *														*
// *	VrInit												*
// *														*
// **********************************************************************************************
	/** VrInit クラス */
	public static class CVrInit extends CSvfCommand 
	{
										/** コンストラクタ */
		public CVrInit()
		{
		}
										// 変換
		public void translate(CPrnCommandProcessor cpc) {
		}
	
										// 文字列化
		public String toString() {
			return "VrInit()";
		}
	}

// **********************************************************************************************
// *														*
// *	VrSetForm												*
// *														*
// **********************************************************************************************
	/** VrSetForm クラス */
	public static class CVrSetForm extends CSvfCommand
	{
		private String SvfFormFilename;	// SVF-Formﾌｧｲﾙ名
		private int	Mode;				// ﾓｰﾄﾞ
		private boolean	PrintFieldOnly;	// ﾌｫｰﾑ無し印刷のとき true
	
										/** コンストラクタ */
		public CVrSetForm(String strFilename, int mode, boolean printFieldOnly)
		{
			// Keeps only the part after the last '/', so "forms/a.xml" becomes "a.xml" and a name
			// without '/' is kept whole.
			int i = strFilename.lastIndexOf("/");
			SvfFormFilename = strFilename.
				substring(i < 0 ? 0 : i + 1, strFilename.length());
			Mode = mode;
			PrintFieldOnly = printFieldOnly;
		}
	
										// 変換
		public void translate(CPrnCommandProcessor cpc) {

			// The bare file name is resolved by CUrlInfo.getLocalSvfPath and then
			// CCmConstant.getUserDir; Mode is not passed on and appears only in toString.
			cpc.setSvfForm(
				CCmConstant.getUserDir(
				 CUrlInfo.getLocalSvfPath(SvfFormFilename))
										// PrintFieldOnly -> true ﾌｫｰﾑ無し印刷
				,PrintFieldOnly
				);

		}
	
										// 文字列化
		public String toString() {
			return "VrSetForm(" + SvfFormFilename + "," + Mode + ")";
		}
	}

// **********************************************************************************************
// *														*
// *	VrQuit												*
// *														*
// **********************************************************************************************
	/** VrQuit クラス */
	public static class CVrQuit extends CSvfCommand 
	{
										// 文字列化
		public String toString() {
			return "VrQuit()";
		}
	}


// **********************************************************************************************
// *														*
// *	VrPrint												*
// *														*
// **********************************************************************************************
	/** VrPrint クラス */
	public static class CVrPrint extends CSvfCommand {

		/** 文字列化 */
		public String toString() {
			return "VrPrint()";
		}
									/** 変換 */
		public void translate(CPrnCommandProcessor cpc) {

			// Replaying VrPrint ends the whole document on the processor, not only the current
			// page.
			cpc.endDoc();	
		}
	}


// **********************************************************************************************
// *														*
// *	VrEndPage												*
// *														*
// **********************************************************************************************
	/** VrEndPage クラス */
	public static class CVrEndPage extends CSvfCommand 
	{
										/** 文字列化 */
		public String toString() {
			return "VrEndPage()";
		}
										// 変換
		public void translate(CPrnCommandProcessor cpc) {
			// Ends the current page; VrEndRecord below ends the current record.
			cpc.endPage();

		}
	}

// **********************************************************************************************
// *														*
// *	VrEndRecord												*
// *														*
// **********************************************************************************************
	/** VrEndRecord クラス */
	public static class CVrEndRecord extends CSvfCommand 
	{
										/** 文字列化 */
		public String toString() {
			return "VrEndRecord()";
		}
										// 変換
		public void translate(CPrnCommandProcessor cpc) {

			cpc.endRecord();

		}
	}


// **********************************************************************************************
// *														*
// *	VrSetSpoolFileName2									*
// *														*
// **********************************************************************************************
	/** VrSetSpoolFileName2 クラス */
	public static class CVrSetSpoolFileName2 extends CSvfCommand 
	{
		/**
		 * Stored and shown by toString only; this class has no translate override, so replay
		 * ignores it.
		 */
		private String PdfPath;			// PDFファイルを一時保存するﾊﾟｽ
										/** コンストラクタ */
		public CVrSetSpoolFileName2(String strVal)
		{
			PdfPath = strVal;
		}
										/** toString */
		public String toString() {
			return "VrSetSpoolFileName2(" + PdfPath + ")";
		}
	}
	
}
