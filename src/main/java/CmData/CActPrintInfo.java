/*
 * Print action reply that adds a PdfURL string to the XML fields of CActionInfo; reading returns
 * false for a name only after the superclass has declined it.
 */
package CmData;

import java.io.Writer;

public class CActPrintInfo extends CActionInfo {

	public String PdfURL = null;

	public boolean writeXmlContents(Writer r) throws CAcException{
		if(!super.writeXmlContents(r)){
			return false;
		}
		writeXml(r, "PdfURL", PdfURL);
		return true;
	}
	public boolean onReadXmlContents(CXmlHolder holder){
		if(super.onReadXmlContents(holder)){
			return true;
		}
		else if(holder.name.equals("PdfURL")){
			PdfURL = (String)holder.obj;
		}else{
			return false;
		}

		return true;
	}

}
