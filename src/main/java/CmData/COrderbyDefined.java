/*
 * Stores one ordering choice as a short Val alongside the inherited OrderbyType, and writes and
 * reads Val after the base element.
 */
package CmData;

import java.io.Writer;

public class COrderbyDefined extends COrderbyElement
{
	private short Val;

	public COrderbyDefined(int orderbytype)
	{
		super(orderbytype);
	}

	public void setValue(int val)
	{
		// The value is narrowed to short, so values outside -32768..32767 wrap; for example, 40000
		// is stored as -25536.
		Val = (short)val;
	}
	
	public int getValue()
	{
		return Val;
	}

	public boolean writeXmlContents(Writer writer)
		throws CAcException
	{
		if (super.writeXmlContents(writer) == false) return false;

		writeXml(writer, "Val", Val);

		return true;
	}
	
	public boolean onReadXmlContents(CXmlIO.CXmlHolder ch) {
		if ( super.onReadXmlContents(ch) ) return true;

		if (ch.name.equals("Val")) {
			Val = (Short)ch.obj;
		}
		else return false;

        return true;
	}

}
