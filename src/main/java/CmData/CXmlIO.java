/*
 * Writes objects as a small XML dialect and reads them back by reflection. Each object becomes an
 * object element that carries its runtime class name and holds one self-closing item line per
 * simple field. Writing starts at writeXmlFile or writeXmlString, which call the instance
 * writeXml; that emits the object tag and calls writeXmlContents, which a subclass overrides to
 * call the static writeXml overloads for each field. Reading goes through readXmlObject, which
 * pulls one tag at a time with readBlock and CTokenizer, creates the named class, then calls
 * onBeginReadXml, onReadXmlContents for each child and onEndReadXml at the closing tag. The
 * four-argument reader passes the indexState and arrays stacks down its recursion so that array
 * elements land in the array that encloses them.
 */
package CmData;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Array;
import java.sql.Timestamp;
import java.util.Vector;

/** XMLを入出力するための抽象クラス。このクラスを継承し、writeXmlContentsおよびonReadXmlContentsを
 * 実装することによって、容易にXMLの入出力を実現することができる。XMLオブジェクトの文字列的な入出力には、
 * writeXmlString,readXmlStringを使用、ファイルへの入出力には、writeXmlFile,readXmlFileを使用する。*/
public abstract class CXmlIO extends CCatchException
{
	/**
	 * Writes one item line of type "int" holding the decimal text; on reading, readXmlObject turns
	 * it back with new Integer.
	 */
	protected static boolean writeXml (Writer Wr, String Name, int Val) throws CAcException{
		if (String.valueOf(Val) == null)return true;
		return writeSimple (Wr, "int", Name, String.valueOf(Val));}
	
	protected static boolean writeXml (Writer Wr, String Name, long Val) throws CAcException{
		if (String.valueOf(Val) == null)return true;
		return writeSimple (Wr, "long", Name, String.valueOf(Val));}
		
	/**
	 * A null string writes nothing and returns true, so the field is simply absent and the reader
	 * never hands it to onReadXmlContents. checkEntity escapes the value so a quote or ampersand
	 * cannot end the val attribute early.
	 */
	protected static boolean writeXml (Writer Wr, String Name, String Val) throws CAcException {
		if (Val == null)return true;
		return writeSimple (Wr, "string", Name, checkEntity(Val));}
		
	protected static boolean writeXml (Writer Wr, String Name, String[] Val) throws CAcException {
		if (Val == null)return true;
		// For a String[] the class name is "[Ljava.lang.String;"; substring(2, length-1) drops
		// "[L" and ";" to give "java.lang.String", and appending "[]" gives "java.lang.String[]".
		// The reader sees the "[]" suffix and strips it again to load the element class.
		String TypeName=new StringBuffer().append(Val.getClass().getName().substring(2,Val.getClass().getName().length()-1)).append("[]").toString();
		boolean Ret=true; try{
		// The size is written as the third attribute so that the reader finds it at attrVal[2] and
		// can allocate the array before any element arrives.
		Wr.write("<object type=\"");Wr.write(TypeName);Wr.write("\" name=\"");
		Wr.write(Name);Wr.write("\" size=\"");Wr.write(String.valueOf(Val.length));
		Wr.write("\">\r\n");
		// Every element is written as a string item named Name_ELEMENT. The loop stops at the
		// first write that returns false, but writeSimple either returns true or throws.
		for (int i=0;(i<Val.length) && Ret;i++)
			Ret=writeSimple (Wr, "string", new StringBuffer().append(Name).append("_ELEMENT").toString(),checkEntity(Val[i]));
		Wr.write("</object>\r\n");return Ret;
		}catch(Exception e){throw catchStaticException (e,"writeXml",Name);}
		}
		
	/**
	 * Written as "true" or "false", which new Boolean parses back in readXmlObject.
	 */
	protected static boolean writeXml (Writer Wr, String Name, boolean Val) throws CAcException {
		return writeSimple (Wr, "bool", Name, Val?"true":"false");}
		
	protected static boolean writeXml (Writer Wr, String Name, byte Val) throws CAcException {
		if (String.valueOf(Val) == null) return true;
		return writeSimple (Wr, "byte", Name, String.valueOf(Val));}

	protected static boolean writeXml (Writer Wr, String Name, short Val) throws CAcException{
		if (String.valueOf(Val) == null)return true;
		return writeSimple (Wr, "short", Name, String.valueOf(Val));}
		
	protected static boolean writeXml (Writer Wr, String Name, float Val) throws CAcException{
		if (String.valueOf(Val) == null)return true;
		return writeSimple (Wr, "float", Name, String.valueOf(Val));}

	protected static boolean writeXml (Writer Wr, String Name, double Val) throws CAcException{
		if (String.valueOf(Val) == null)return true;
		return writeSimple (Wr, "double", Name, String.valueOf(Val));}
		
	protected static boolean writeXml (Writer Wr, String Name, Timestamp Val) throws CAcException{
		if (Val == null) return true;
		return writeSimple (Wr, "Timestamp", Name, Val.toString());}
		
	/**
	 * Written with format(1) and read back through the CDateRec string constructor.
	 */
	protected static boolean writeXml (Writer Wr, String Name, CDateRec Val)throws CAcException{
		if (Val == null) return true;
		return writeSimple (Wr, "date", Name, Val.format(1));}
		
	protected static boolean writeXml (Writer Wr, String Name, CDateTime Val)throws CAcException{
		if (Val == null) return true;
		return writeSimple (Wr, "datetime", Name, Val.toString());}
		
	/**
	 * toXmlString here pairs with setXmlString on the reading side.
	 */
	protected static boolean writeXml (Writer Wr, String Name, CRitsu Val)throws CAcException{
		if (Val == null) return true;
		return writeSimple (Wr, "rate", Name, Val.toXmlString());}
		
	/**
	 * A null value gives true. Any other value is true only when it equals the String "true".
	 */
	protected static boolean getBoolVal (Object Val){
		if (Val==null)return true;
		return Val.equals("true");}
	
	/**
	 * The attribute order of type, name and val matters: readBlock stores attributes by position,
	 * and readXmlObject takes attrVal[0] as the type, [1] as the name and [2] as the value. Any
	 * write failure is wrapped as a CAcException.
	 */
	private static boolean writeSimple (Writer Wr,  String ValType, String Name, String Val) throws CAcException{
		try{
		Wr.write("<item type=\"");Wr.write(ValType);Wr.write("\" name=\"");
		Wr.write(Name);Wr.write("\" val=\"");Wr.write(Val);Wr.write("\" />");Wr.write("\r\n");
		return true;}catch(Exception e){throw catchStaticException (e,"writeSimple",Name);}}
	
	/**
	 * Lets a nested CXmlIO field be written like any other field; a null object writes nothing and
	 * returns true.
	 */
	public static boolean writeXml (Writer Wr, String Name, CXmlIO XmlInst) throws CAcException{
		if (XmlInst == null) return true;
		return XmlInst.writeXml(Wr,Name);}
	
	/**
	 * The type attribute holds the runtime class name, so the reader can pass it to Class.forName
	 * and rebuild the same subclass. The subclass fields are written between the tags by
	 * writeXmlContents.
	 */
	public boolean writeXml (Writer Wr,String Name)throws CAcException{
		try{
		Wr.write("<object type=\"");Wr.write(getClass().getName());Wr.write("\" name=\"");
		Wr.write(Name);Wr.write("\">\r\n");
		writeXmlContents (Wr); Wr.write("</object>\r\n");return true;
		}catch (Exception e){throw catchException (e,"writeXml",Name);}
		}

	// XMLの特殊文字を実体参照に置き換える。置換が不要な場合は元の文字列をそのまま返す。
	private static String checkEntity(String Val) {
		// startIndex stays 0, so on the first special character everything before it is copied at
		// once. For "a<b", the buffer starts as "a" at i=1, gains "&lt;", then "b", giving
		// "a&lt;b".
		int startIndex = 0;
		StringBuffer vSbStr = null;
		int Length = Val.length();
		for (int i = 0; i < Length; i++) {
			char ch = Val.charAt(i);
			switch (ch) {
				case '<': case '>': case '&': case '\"': case '\'':
					if (vSbStr == null) {
						vSbStr = new StringBuffer();
						vSbStr.append(Val.substring(startIndex, i));
					}
					switch (ch) {
						case '<': vSbStr.append("&lt;"); break;
						case '>': vSbStr.append("&gt;"); break;
						case '&': vSbStr.append("&amp;"); break;
						case '\"': vSbStr.append("&quot;"); break;
						case '\'': vSbStr.append("&apos;"); break;
					}
					break;
				default:
					// Plain characters are appended only after a buffer exists, because earlier
					// ones are already covered by the initial substring copy.
					if (vSbStr != null) {
						vSbStr.append(ch);
					}
					break;
			}
		}
		// When nothing needed escaping, the same String instance is returned and no buffer is
		// built.
		return (vSbStr==null ? Val : vSbStr.toString());
	}
	
	/**
	 * The default writes no fields and reports success. Subclasses override it and call the static
	 * writeXml overloads, one per field.
	 */
	public boolean writeXmlContents (Writer Wr)throws CAcException{
		return true;}
	
	/**
	 * Carries one parsed child: name comes from the name attribute and obj from the decoded value.
	 * A null name signals that the closing object tag was reached.
	 */
	protected static class CXmlHolder{
		public String name;
		public Object obj;
	}
	
	/**
	 * Holds one tag. type tells an opening, closing or self-closing tag apart, and the attributes
	 * are kept by position in arrays of three. A fourth attribute overflows them, and the
	 * exception is wrapped into a CAcException by readBlock.
	 */
	private static class CBlock{
		static final int START=0;
		static final int END=1;
		static final int SIMPLE=2;
		
		int type;
		String Id;
		int attrCount;
		static final int MAXATTRCOUNT=3;
		String[] attrName=new String[MAXATTRCOUNT];
		String[] attrVal=new String[MAXATTRCOUNT];
	}
	
	/**
	 * Reads exactly one tag and consumes it through its final '>'. A fresh CTokenizer is made on
	 * each call; this loses nothing, because a tag ends on a '>' token, which leaves no
	 * pushed-back character pending. Non-blank text before '<' makes it return false.
	 */
	private static boolean readBlock (Reader Rd, CBlock Bl) throws CAcException{
		int Token;
		try{
		CTokenizer Tokenizer=new CTokenizer(Rd);
		Token=Tokenizer.getToken ();
		if (Token!='<')return false;
		Token=Tokenizer.getToken ();
		// A processing instruction such as the Shift_JIS header is skipped by reading tokens up to
		// '?' and then '>', after which the next real tag is read recursively.
		if (Token=='?'){
			do{
				Token=Tokenizer.getToken ();
			}while ((Token!='?') && (Token!=-1));
			if (Token==-1)return false;
			Token=Tokenizer.getToken ();
			if (Token!='>')return false;
			return readBlock (Rd,Bl);
			}
		Bl.type=CBlock.START;Bl.Id=null;
		Bl.attrCount=0;
		// Clearing the slots makes any attribute the tag does not supply read as null.
		for (int i=0;i<CBlock.MAXATTRCOUNT;i++){Bl.attrName[i]=null;Bl.attrVal[i]=null;}
		if (Token=='/'){
			Bl.type=CBlock.END;
			Token=Tokenizer.getToken ();
			if (Token!=CTokenizer.IDENTIFIER) return false;
			Bl.Id = Tokenizer.Buffer.toString ();
			Token=Tokenizer.getToken ();
			if (Token!='>')return false;
			}
		else if (Token==CTokenizer.IDENTIFIER){
			Bl.Id = Tokenizer.Buffer.toString ();
			while (true){
				Token=Tokenizer.getToken ();
				if (Token==-1)return false;
				if (Token=='>')break;
				// A '/' inside an opening tag marks it self-closing; the loop keeps going until
				// the '>'.
				if (Token=='/'){Bl.type=CBlock.SIMPLE;}
				else if (Token==CTokenizer.IDENTIFIER){
						// Attribute names are stored but never checked, so only their order
						// decides what each value means.
						Bl.attrName[Bl.attrCount++] = Tokenizer.Buffer.toString ();
						Token=Tokenizer.getToken ();
						if (Token!='=') return false;
						Token=Tokenizer.getToken ();
						if (Token==CTokenizer.LITERAL)Bl.attrVal[Bl.attrCount-1] = Tokenizer.Buffer.toString ();
						else return false;
						}
				else break;
			}
		}
		else return false;
		}catch (Exception e){throw catchStaticException (e,"readBlock");}
		// Only a tag closed by '>' counts. The break on any other token ends up here and returns
		// false.
		if (Token=='>')return true;
		return false;
		}
	
	/**
	 * Decodes items the same way as the four-argument reader but has no array handling, so every
	 * nested object must be a CXmlIO. It recurses, reading children until one comes back with a
	 * null name.
	 */
	public static boolean readXmlObject (Reader Rd, CXmlHolder XmlHd) throws CAcException
	{
		CBlock Block=new CBlock();
		if (!readBlock (Rd,Block))return false;
		if (Block.type==CBlock.END){
			if (!Block.Id.equals ("object"))return false;
			XmlHd.name=null;XmlHd.obj=null;return true;}
		else if (Block.type==CBlock.SIMPLE){
			if (Block.Id.equals ("item")){
				// An unknown item type sets obj to null and returns false, which makes the
				// enclosing object's read fail as well.
				XmlHd.name=Block.attrVal[1];
				if ("string".equals (Block.attrVal[0])) XmlHd.obj=Block.attrVal[2];
				else if ("long".equals (Block.attrVal[0])) XmlHd.obj=new Long (Block.attrVal[2]);
				else if ("int".equals (Block.attrVal[0])) XmlHd.obj=new Integer (Block.attrVal[2]);
				else if ("bool".equals (Block.attrVal[0])) XmlHd.obj=new Boolean (Block.attrVal[2]);
				else if ("date".equals (Block.attrVal[0])) XmlHd.obj=new CDateRec(Block.attrVal[2]);
				else if ("rate".equals (Block.attrVal[0])){
					XmlHd.obj=new CRitsu(); ((CRitsu)XmlHd.obj).setXmlString (Block.attrVal[2]);
				}
				else if ("byte".equals (Block.attrVal[0])) XmlHd.obj=new Byte (Block.attrVal[2]);
				else if ("short".equals (Block.attrVal[0])) XmlHd.obj=new Short (Block.attrVal[2]);
				else if ("float".equals (Block.attrVal[0])) XmlHd.obj=new Float (Block.attrVal[2]);
				else if ("double".equals (Block.attrVal[0])) XmlHd.obj=new Double (Block.attrVal[2]);
				else if ("Timestamp".equals (Block.attrVal[0])) {
					XmlHd.obj=Timestamp.valueOf (Block.attrVal[2]);}
				else if ("datetime".equals (Block.attrVal[0])) {
					XmlHd.obj=new CDateTime(); ((CDateTime)XmlHd.obj).parse (Block.attrVal[2]);}
				else {XmlHd.obj=null;return false;}
				return true;
			}
			else return false;
		}
		if (Block.Id.equals ("object")){
			try{
			// Class.newInstance needs an accessible no-argument constructor; any failure here is
			// wrapped as a CAcException.
			XmlHd.obj=Class.forName (Block.attrVal[0]).newInstance ();
			XmlHd.name=Block.attrVal[1];
			}catch(Exception e){throw catchStaticException(e,"readXmlObject");}
			((CXmlIO)XmlHd.obj).onBeginReadXml ();
			CXmlHolder XmlHd2=new CXmlHolder();
			// If a child fails, or the input ends before the closing tag, the loop exits and the
			// whole read returns false.
			while (readXmlObject (Rd, XmlHd2)){
				if (XmlHd2.name==null){
					((CXmlIO)XmlHd.obj).onEndReadXml ();
					return true;
				}
				((CXmlIO)XmlHd.obj).onReadXmlContents (XmlHd2);}
			return false;
		}else return false;
		}
	
	/**
	 * These hooks run in a fixed order: onBeginReadXml before the first child, onReadXmlContents
	 * once per child, and onEndReadXml after the closing tag. Both readers ignore the boolean that
	 * onReadXmlContents returns.
	 */
	protected void onBeginReadXml () {}
	protected boolean onReadXmlContents (CXmlHolder XmlHd){return false;}
	public void onEndReadXml (){}
	
	/**
	 * Writes the header and then this object. Closing the BufferedWriter also closes the
	 * FileWriter underneath it.
	 */
	public boolean writeXmlFile (String FileName, String Name) throws CAcException{
		FileWriter FWr=null;
		try{
		FWr=new FileWriter (FileName);
		BufferedWriter BWr=new BufferedWriter (FWr);
		writeXmlHead (BWr);
		writeXml (BWr,Name);
		BWr.close ();return true;
		}catch(Exception e){
			// On failure, the writer is closed before the partly written file is deleted. Errors
			// during this cleanup are swallowed so that the original exception is the one
			// reported.
			try{if (FWr!=null)FWr.close();}catch(Exception ce){}
			try{new File(FileName).delete();}catch(Exception de){}
			throw catchException (e,"writeXmlFile",FileName);
		}
		}

	/**
	 * Reads the whole file into memory, ending each line with CRLF, and then parses it through
	 * readXmlString. A missing file returns null.
	 */
	public static Object readXmlFile_str (String FileName, String Name) throws CAcException{
		try{
		File fl=new File(FileName);
		if (!fl.exists()) return null;
		FileReader FRd=new FileReader (FileName);
		BufferedReader BRd=new BufferedReader (FRd);
		StringBuffer SBuf = new StringBuffer();
		boolean bb = true;
		while(bb){
			String stLine = BRd.readLine();
			if(stLine != null){
				SBuf.append(stLine + "\r\n");
			}else{
				bb = false;
			}
		}
		BRd.close();
		return CXmlIO.readXmlString(SBuf.toString(),Name);
		}catch(Exception e){throw catchStaticException (e,"readXmlFile_str",FileName);}
	}
	/**
	 * Parses the stream directly. It returns null for a missing file, a failed parse, a root name
	 * that does not match, or any exception, so no error reaches the caller. A null Name accepts
	 * any root name.
	 */
	public static Object readXmlFile (String FileName, String Name) {
		FileReader FRd=null;
		try{
            File fl=new File(FileName);
        if (!fl.exists()) return null;
        FRd=new FileReader (FileName);
		BufferedReader BRd=new BufferedReader (FRd);
		CXmlHolder XmlHd=new CXmlHolder();
		// The two stacks start empty because the root object is not inside any array.
		boolean RetVal= readXmlObject (BRd,XmlHd, new Vector(), new Vector());
		BRd.close ();
		if (!RetVal)return null;
		if ((Name!=null) && !Name.equals (XmlHd.name))return null;
		return XmlHd.obj;
		}catch(Exception e){
		    try{if (FRd!=null)FRd.close();}catch(Exception ce){}
		    return null;
		}
		}
	
	/**
	 * readBlock skips this line through its '?' handling.
	 */
	public static boolean writeXmlHead (Writer Wr) throws CAcException
	{
		try{
		Wr.write("<?xml version=\"1.0\" encoding=\"Shift_JIS\"?>\r\n");
		return true;
		}catch (Exception e) {throw catchStaticException(e,"writeXmlHead");}
		}
	
	/**
	 * No header is written here; readXmlString accepts input either with or without one.
	 */
	public String writeXmlString (String Name) throws CAcException
	{
		try{
		StringWriter  SWr = new StringWriter();
		writeXml(SWr, Name);
		StringBuffer  SBfr = SWr.getBuffer();
		SWr.close();
		return SBfr.toString();
		}catch(Exception e){throw catchException (e,"writeXmlString", Name);}
	}
	
	public static String writeXmlString (String Name, CXmlIO[] Val) throws CAcException
	{
		StringWriter  SWr = new StringWriter();
		writeXml(SWr, Name, Val);
		return SWr.getBuffer().toString();
	}
	
	/**
	 * The parse runs outside the try block, so a CAcException from parsing reaches the caller
	 * unchanged. Only errors from the close and the checks that follow it are wrapped.
	 */
	public static Object readXmlString (String Src, String Name) throws CAcException
	{
		StringReader SRd=new StringReader(Src);
		BufferedReader BRd=new BufferedReader (SRd);
		CXmlHolder XmlHd=new CXmlHolder();
		boolean RetVal= readXmlObject (BRd, XmlHd,new Vector(),new Vector());
		try{
		BRd.close ();
		if (!RetVal)return null;
		if ((Name!=null) && !Name.equals (XmlHd.name))return null;
		return XmlHd.obj;
		}catch (Exception e){throw catchStaticException(e,"readXmlString", Name);}
	}
	
	/**
	 * Each element is written as a nested object named Name_ELEMENT, with its own runtime class as
	 * type. Because that type has no "[]" suffix, the reader treats each element as a member of
	 * this array.
	 */
	public static boolean writeXml (Writer Wr, String Name, CXmlIO[] Val) throws CAcException {
		if (Val == null) return true;
		String TypeName=new StringBuffer().append(Val.getClass().getName().substring(2,Val.getClass().getName().length()-1)).append("[]").toString();
		boolean Ret=true; try{
		Wr.write("<object type=\"");Wr.write(TypeName);Wr.write("\" name=\"");
		Wr.write(Name);Wr.write("\" size=\"");Wr.write(String.valueOf(Val.length));
		Wr.write("\">\r\n");
		for (int i=0;(i<Val.length) && Ret;i++)
		{
			CXmlIO elem = Val[i];
		Ret=elem.writeXml(Wr, (new StringBuffer().append(Name).append("_ELEMENT").toString()));
		}
		Wr.write("</object>\r\n");
		return Ret;
		}catch(Exception e){
			throw catchStaticException (e,"writeXml",Name);}
		}
	
	// indexState: "1"=通常のオブジェクト, "2"=配列要素のオブジェクト, "3"=配列
	// arrays: 読み込み中の配列（先頭が最も内側）
	protected static boolean readXmlObject (Reader Rd, CXmlHolder XmlHd, Vector indexState, Vector arrays) throws CAcException{
		// Adds array support to readXmlObject. indexState is a stack with the innermost entry
		// first, and arrays lists the open arrays the same way. Trace: for a root object holding a
		// Foo[] field of size 2, the root pushes "1", the array pushes "3" and itself, and each
		// Foo pushes "2". When a Foo finishes it drops itself into the first empty slot and pops.
		// When the array finishes it leaves arrays and pops, then reaches the root through
		// onReadXmlContents.
		CBlock Block=new CBlock();
		if (!readBlock (Rd,Block))return false;
		if (Block.type==CBlock.END){
			if (!Block.Id.equals ("object"))return false;
			XmlHd.name=null;XmlHd.obj=null;return true;}
		else if (Block.type==CBlock.SIMPLE){
			if (Block.Id.equals ("item")){
				XmlHd.name=Block.attrVal[1];
				if ("string".equals (Block.attrVal[0])) XmlHd.obj=Block.attrVal[2];
				else if ("long".equals (Block.attrVal[0])) XmlHd.obj=new Long (Block.attrVal[2]);
				else if ("int".equals (Block.attrVal[0])) XmlHd.obj=new Integer (Block.attrVal[2]);
				else if ("bool".equals (Block.attrVal[0])) XmlHd.obj=new Boolean (Block.attrVal[2]);
				else if ("date".equals (Block.attrVal[0])) XmlHd.obj=new CDateRec(Block.attrVal[2]);
				else if ("rate".equals (Block.attrVal[0])) {
					XmlHd.obj=new CRitsu(); ((CRitsu)XmlHd.obj).setXmlString (Block.attrVal[2]);
				}
				else if ("byte".equals (Block.attrVal[0])) XmlHd.obj=new Byte (Block.attrVal[2]);
				else if ("short".equals (Block.attrVal[0])) XmlHd.obj=new Short (Block.attrVal[2]);
				else if ("float".equals (Block.attrVal[0])) XmlHd.obj=new Float (Block.attrVal[2]);
				else if ("double".equals (Block.attrVal[0])) XmlHd.obj=new Double (Block.attrVal[2]);
				else if ("Timestamp".equals (Block.attrVal[0])) {
					XmlHd.obj=Timestamp.valueOf (Block.attrVal[2]);}
				else if ("datetime".equals (Block.attrVal[0])) {
					XmlHd.obj=new CDateTime(); ((CDateTime)XmlHd.obj).parse (Block.attrVal[2]);}
				else {XmlHd.obj=null;return false;}
				return true;
			}
			else return false;
		}
		if (Block.Id.equals ("object")){
			if (!(Block.attrVal[0]).endsWith ("[]")){
				// A plain object whose innermost enclosing entry is an array is marked "2", so
				// that at its end it stores itself into that array.
				if (indexState.size()>0 && indexState.get(0).equals("3")) indexState.add(0, "2");
				else indexState.add(0, "1");
				try{
					XmlHd.obj=Class.forName (Block.attrVal[0]).newInstance ();
					XmlHd.name=Block.attrVal[1];;
				}catch(Exception e){throw catchStaticException(e,"readXmlObject");}
			}else{//当オブジェクトが配列の場合
				indexState.add(0, "3");
				
				int arraySize = 0;
				// An empty size attribute yields a zero-length array.
				if (Block.attrVal[2].length() > 0) arraySize = Integer.parseInt(Block.attrVal[2]);
				
				try{
					// Stripping the two-character "[]" suffix gives the element class name; for
					// example, "Foo[]" with size "2" becomes Array.newInstance(Foo, 2).
					XmlHd.obj=Array.newInstance(Class.forName(Block.attrVal[0].substring(0, (Block.attrVal[0]).length() - 2)), arraySize);
				}catch(Exception e){throw catchStaticException(e,"readXmlObject");}
				arrays.add(0, XmlHd.obj);
				XmlHd.name=Block.attrVal[1];;
			}
			// Arrays are not CXmlIO, so only real objects get the hooks.
			if (XmlHd.obj instanceof CXmlIO) ((CXmlIO)XmlHd.obj).onBeginReadXml ();
			CXmlHolder XmlHd2=new CXmlHolder();
			// String[] elements arrive as string items and are stored in arrival order, starting
			// at index 0.
			int stringPos = 0;
			while (true){
				XmlHd2.obj=null;
				XmlHd2.name=null;
				// Clearing the holder first means each child starts empty. A failed child fails
				// this whole object.
				if (!readXmlObject(Rd, XmlHd2, indexState, arrays))return false;
				if (XmlHd2.name==null){
					if (XmlHd.obj instanceof CXmlIO) ((CXmlIO)XmlHd.obj).onEndReadXml ();
					break;}
				// Children of an object array are neither passed to a hook nor stored here; each
				// one places itself into the array through its "2" state.
				if (XmlHd.obj instanceof CXmlIO) ((CXmlIO)XmlHd.obj).onReadXmlContents (XmlHd2);
				else if(XmlHd.obj instanceof String[]){
					((String[])XmlHd.obj)[stringPos] = (String)XmlHd2.obj;
					stringPos++;
				}
				}
			// The children have already pushed and popped their own entries, so this object's own
			// state is back on top.
			String obj = String.valueOf(indexState.get(0));
			if(obj.equals("2")){
				// 配列要素の場合、配列の最初の空き位置に格納する
				boolean bKakunen = true;
				Object arrayTemp = arrays.get(0);
				if(arrayTemp != null){
					int arrayNum = Array.getLength(arrayTemp);
					for(int i = 0; i < arrayNum && bKakunen; i++){
						// Elements fill slots in order. If no slot is null, the element is not
						// stored.
						if(Array.get(arrayTemp, i) == null){
							Array.set(arrayTemp, i, XmlHd.obj);
							bKakunen = false;
						}
					}
				}
			}else if(obj.equals("3") && arrays.size() > 0){
				arrays.remove(0);
			}
			// Popping this object's entry leaves the parent's state on top again.
			indexState.remove(0);
			return true;
		}else return false;
		}
		
	/**
	 * Both wrappers tag the error with the class name "CXmlIO".
	 */
	private static CAcException catchStaticException (Exception E,String MethodName)
		{return catchStaticException (E,MethodName,null);}
	private static CAcException catchStaticException (Exception E,String MethodName,String Val)
	{return CCatchException.catchException (E,MethodName,"CXmlIO",Val);}
	
	/**
	 * Splits the input into tokens and holds one character of pushback, so an identifier can stop
	 * at the character after it without losing that character.
	 */
	private static class CTokenizer{
		private Reader Rd;
		private boolean hasUnget;
		private int unget;
		
		static final int UNKNOWN=0;
		static final int LITERAL=1;
		static final int IDENTIFIER=2;
		
		StringBuffer Buffer=new StringBuffer();
		
		CTokenizer (Reader Rd_){Rd=Rd_;hasUnget=false;}
		
		private int getChar () throws CAcException{
			try{
			if (hasUnget){
				hasUnget=false;return unget;
			}
			return Rd.read ();}catch(Exception e){throw catchStaticException(e,"getChar");}
		}
		
		private void ungetChar (int Ch){
			hasUnget=true;unget=Ch;
		}
		
		// 記号はその文字コード、終端は-1、文字列はLITERAL、名前はIDENTIFIERを返す
		public int getToken ()throws CAcException
		{
			int Ch=getChar ();
			while (Character.isWhitespace((char)Ch))Ch=getChar ();
			switch (Ch){
				case -1 :
					return -1;
				case '\"' :
				case '\'' :
					
					// A literal runs to the quote character that opened it, so either quote style
					// works. End of input inside a literal returns -1.
					char endToken=(char)Ch;
					
					int cc;
					Buffer.setLength (0);
					while (true){
						cc=getChar ();
						if (cc==endToken)break;
						else if (cc==-1) return -1;
						else if (cc=='&') cc=getEntity();
						Buffer.append ((char)cc);
					}
					return LITERAL;
				case '<': return '<';
				case '>': return '>';
				case '/': return '/';
				case '?': return '?';
				case '=': return '=';
				default:
					// An identifier is a letter followed by letters or digits. The first character
					// that does not fit is pushed back for the next call.
					if (Character.isLetter ((char)Ch)){
						Buffer.setLength (0);
						Buffer.append((char)Ch);
						do{Ch=getChar ();
						if (Ch==-1 || !Character.isLetterOrDigit((char)Ch))break;
						Buffer.append((char)Ch);
						}while (true);
						ungetChar (Ch);
						return IDENTIFIER;
						}
					// Any other character, such as a digit outside quotes, yields UNKNOWN, and
					// readBlock then fails.
					return UNKNOWN;
			}
		}
		
		
		/**
		 * Reads up to ';' or the end of input and maps the five named entities, so "amp" becomes
		 * '&'. Any other name, including a numeric reference, becomes '?'.
		 */
		private int getEntity() throws CAcException{
			StringBuffer Buf = new StringBuffer();
			int cc;
			do{
				cc = getChar();
				if (cc != -1 && cc != ';'){
					Buf.append((char)cc);
				}
				else break;
			}while (true);
			if (Buf.toString().equals("lt")) return '<';
			else if (Buf.toString().equals("gt")) return '>';
			else if (Buf.toString().equals("amp")) return '&';
			else if (Buf.toString().equals("apos")) return '\'';
			else if (Buf.toString().equals("quot")) return '\"';
			else return '?';
		}
		
	}
}
