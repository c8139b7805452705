/*
 * Holds a fixed-size array of CChoboLine records and saves it as one XML element, cchoboLine;
 * reading that element replaces the whole array.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

public class CRefClipBoard
    extends CXmlIO
    implements Serializable {

  public CChoboLine[] cchoboLine;

  public CRefClipBoard(int newItemCount) {
    super();
    // Every slot starts null until the caller fills it.
    cchoboLine = new CChoboLine[newItemCount];
  }

  public boolean writeXmlContents(Writer writer) throws CAcException {
    writeXml(writer, "cchoboLine", cchoboLine);
    return true;
  }

  public boolean onReadXmlContents(CXmlIO.CXmlHolder xmlHolder) {
    if (xmlHolder.name.equals("cchoboLine")) {
      cchoboLine = (CChoboLine[]) xmlHolder.obj;
      return true;
    }
    return false;
  }

}
