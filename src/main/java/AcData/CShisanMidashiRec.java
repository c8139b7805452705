/*
 * Reference record that adds an integer type, an index and a boolean flag to its base, derives its
 * ID from the type and index, and carries the three fields through the base class's XML write and
 * read hooks, where the base always handles its own fields first.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CShisanMidashiRec extends CRefRec {

  public int Type;

  public int IndexOfFukuhyo;

  public boolean IsSeizoGenka;

  public CShisanMidashiRec() {
  }

  public CShisanMidashiRec(int midashiType, int indexOfFukuhyo, String name, boolean isSeizoGenka) {
    Type = midashiType;
    // Adding 10100 and dropping the leading digit gives a zero-padded four-digit ID; for example,
    // type 0 and index 3 give 10103, so the ID is "0103".
    ID = String.valueOf(10100 + midashiType + indexOfFukuhyo).substring(1);
    IndexOfFukuhyo = indexOfFukuhyo;
    SeishikiMeisho = name;
    HyojiMeisho = name;
    IsSeizoGenka = isSeizoGenka;
  }

  public boolean writeXmlContents(Writer os) throws CAcException {
    if(!super.writeXmlContents(os))
      return false;
    writeXml(os, "Type", Type);
    writeXml(os, "IndexOfFukuhyo", IndexOfFukuhyo);
    writeXml(os, "IsSeizoGenka", IsSeizoGenka);
    return true;
  }

  public boolean onReadXmlContents(CXmlIO.CXmlHolder h) {
    if(super.onReadXmlContents(h))
      return true;
    if(h.name.equals("Type"))
      Type = ((Integer)h.obj).intValue();
    else if(h.name.equals("IndexOfFukuhyo"))
      IndexOfFukuhyo = ((Integer)h.obj).intValue();
    else if(h.name.equals("IsSeizoGenka"))
      IsSeizoGenka = ((Boolean)h.obj).booleanValue();
    else
      return false;
    return true;
  }
}
