/*
 * A monthly slip record that adds a processing period, ShoriKikan, to CDenpyoRec and saves and
 * loads it as an extra XML element. The constructors set the ledger sub-code; the other classes
 * here use 10 and 11.
 */
package AcData;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CGetsujiDenpyoRec extends CDenpyoRec {
  public CDateRange ShoriKikan;

  public CGetsujiDenpyoRec(int choboSubCD) {
    setChoboSubCD(choboSubCD);
  }

  public CGetsujiDenpyoRec(CDateRec date, int choboSubCD) {
    super(date);
    setChoboSubCD(choboSubCD);
  }

  // XML書き込み
  public boolean writeXmlContents(Writer xmlWriter) throws CAcException {
    if (!super.writeXmlContents(xmlWriter)) return false;

    writeXml( xmlWriter
            , "ShoriKikan" , ShoriKikan);
    return true;
  }

  // オーバーライド
  public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
    // The superclass handles its own elements first, and only elements it rejects are checked
    // against "ShoriKikan". Returning false tells the caller the element is unknown.
    if (super.onReadXmlContents(holder)) return true;

    if (holder.name.equals("ShoriKikan")) {
      ShoriKikan = (CDateRange)holder.obj;
      return true;
    }
    else {
      return false;
    }
  }


}
