/*
 * Keeps an ordered list of key objects under an OrderbyType. Each key is written as a repeated Key
 * element after the base field, and each Key read back is appended in document order.
 */
package CmData;

import java.io.Writer;
import java.util.Vector;

public class COrderbyEnum extends COrderbyElement
{
	Vector Keys = new Vector();

	public COrderbyEnum(int orderbytype)
	{
		super(orderbytype);
	}

	public Object get(int i){
		// A negative or past-the-end index gives null instead of throwing.
		if(i <= -1 || i >= Keys.size()) return null;

		return Keys.get(i);
	}

	public void add(Object obj){
		Keys.add(obj);
	}
	
	public void remove(Object obj){
		Keys.remove(obj);
	}

	/**
	 * Unlike get, an invalid index here throws from the Vector.
	 */
	public Object remove(int i){
		Object ret = Keys.get(i);
		Keys.remove(i);
		return ret;
	}

	public int indexOf(Object obj){
		return Keys.indexOf(obj);
	}

	public int size(){
		return Keys.size();
	}

	public boolean writeXmlContents(Writer writer)
		throws CAcException
	{
		if (super.writeXmlContents(writer) == false) return false;

		int size = Keys.size();
		for(int i = 0; i < size; i++){
			writeElement(writer, "Key", Keys.get(i));
		}

		return true;
	}
	
	public boolean onReadXmlContents(CXmlIO.CXmlHolder ch) {
		if ( super.onReadXmlContents(ch) ) return true;

		if (ch.name.equals("Key")) {
			Keys.add(ch.obj);
		}
		else return false;

        return true;
	}

}
