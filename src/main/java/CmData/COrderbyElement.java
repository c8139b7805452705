/*
 * Abstract base for ordering elements that carries a short OrderbyType and provides the XML write
 * and read steps that subclasses call first before handling their own elements.
 */
package CmData;

import java.io.Serializable;
import java.io.Writer;

public abstract class COrderbyElement extends CXmlIO
							   implements Serializable
{
	public static short DEFINEDTYPE_DENPYO = 1;

	public short OrderbyType = 0;

	public COrderbyElement(){
		
	}
	public COrderbyElement(int orderbyType)
	{
		OrderbyType = (short)orderbyType;
	}


	/**
	 * Integers go through the int overload; any other object is cast to String.
	 */
	protected void writeElement(Writer writer, String name, Object obj)
		throws CAcException
	{
		if(obj instanceof Integer) writeXml(writer, name, ((Integer)obj).intValue());
		else writeXml(writer, name, (String)obj);
	}

	public boolean writeXmlContents(Writer writer)
		throws CAcException
	{
		writeXml(writer, "OrderbyType", OrderbyType);
		return true;
	}
	
	/**
	 * Returns true only when it consumed the element, so on false a subclass tries its own element
	 * names.
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder ch) {
		if (ch.name.equals("OrderbyType")) {
			OrderbyType = (Short)ch.obj;
		}
		else return false;

        return true;
	}

}
