/*
 * A PlainDocument that accepts an insertion only when the resulting text is an integer within int
 * range. Any other insertion is dropped silently.
 */
package AcData;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

//テキストボックスに整数として解釈できる文字列しか
//入力できないようにするドキュメント

public class IntTextDocument extends PlainDocument {

    public void insertString(int offs,
                             String str,
                             AttributeSet a) throws BadLocationException {
	    if (str == null) {
	        return;
	    }

		String txt= getText(0,getLength());		
		 // Builds the text as it would read after the insertion, so the whole value is checked,
		 // not just the new characters.
		 String txt2 = txt.substring(0,offs) + str + txt.substring(offs);//挿入後の文字列
		try{
		    //"0"を付けて解析するので "-" だけの入力も通る
		    long v = Long.parseLong(txt2+"0") / 10;
		    if (v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE) {
		        super.insertString(offs,str,a);
		    }
		}catch(NumberFormatException ex){
		}
    }
}
