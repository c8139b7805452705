/*
 * Adds a Kenris string to the reference record's XML form; reading tries the superclass names
 * first and returns false for any other name, so callers can keep dispatching.
 */
package CmData;

import java.io.Writer;

public class CAccessKenRec extends CRefRec{

	public String Kenris;

	public boolean writeXmlContents(Writer r) throws CAcException{
		if(!super.writeXmlContents(r)){
			return false;
		}
		writeXml(r, "Kenris", Kenris);
		return true;
	}
	public boolean onReadXmlContents(CXmlHolder holder){
		if(super.onReadXmlContents(holder)){
			return true;
		}
		else if(holder.name.equals("Kenris")){
			Kenris = (String)holder.obj;
		}
		else{
			return false;
		}
		return true;
	}
}
