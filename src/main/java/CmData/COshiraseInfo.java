/*
 * Carries a list of COshiraseMst records and three login time stamps. Only the list goes to XML,
 * as one Oshirases element per record. Reading appends each record and creates the list on first
 * use.
 */
package CmData;

import java.io.Serializable;
import java.io.Writer;
import java.util.Vector;


public class COshiraseInfo extends CXmlIO implements Serializable {
  public Vector Oshirases;
  public long LoginTime= 0;
  public long ExLoginTime = 0;
  public long ExLogoffTime = 0;


  public boolean writeXmlContents(Writer writer)
      throws CAcException
  {
      if(super.writeXmlContents(writer) == false) return false;

      // A null list writes no elements, and the three time fields are never written, so they stay
      // 0 after an XML read.
      if(Oshirases != null){
      	for(int i = 0; i < Oshirases.size(); i++){
      		writeXml(writer, "Oshirases", (COshiraseMst)Oshirases.get(i));
      	}
      }

      return true;
  }

  public boolean onReadXmlContents(CXmlIO.CXmlHolder ch) {
      if(super.onReadXmlContents(ch)) return true;

      if(ch.name.equals("Oshirases")){
          if(Oshirases == null) Oshirases = new Vector();
          Oshirases.add(ch.obj);
      } else return false;

      return true;
  }
}
