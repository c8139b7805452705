/*
 * Identifies a voucher by date, number, code and history number. A code or history number of -1
 * and a number of 0 mean unset, and clear restores those values. The two-argument setKey resets
 * the code and history number to -1, while the four-argument form sets all four fields.
 * writeXmlContents and onReadXmlContents handle the same four fields by name.
 */
package AcData;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

public class CDenpyoKey extends CXmlIO implements Serializable {
	
	/**
	 * Builds a throwaway instance at class load, so it holds the same class as CDenpyoKey.class.
	 */
	public static final Class MYCLASS = (new CDenpyoKey()).getClass();

  public CDateRec DenDate = null;
	public long DenNo = 0;
	public long DenpyoCD = -1L;
	public int RirekiNo = -1;
	
	public CDenpyoKey(){
  }
	public CDenpyoKey(long denpyocd){
  	DenpyoCD = denpyocd;
  }

	public CDenpyoKey(CDateRec dendate, long denno, long denpyocd, int rirekino){
  	DenDate = dendate;
  	DenNo = denno;
  	DenpyoCD = denpyocd;
  	RirekiNo = rirekino;
  }

	public CDenpyoKey(long denno, long denpyocd){
  	DenNo = denno;
  	DenpyoCD = denpyocd;
  }

	//＜Public＞
	public void clear() {
		DenDate = null;
		DenNo = 0;
		DenpyoCD = -1L;
		RirekiNo = -1;
  	}

	public void setKey(CDateRec dendate, long denno) {
		DenDate = dendate;
    DenNo = denno;
    DenpyoCD = -1L;
    RirekiNo = -1;
  }
  public void setKey(CDateRec dendate, long denno, long denpyocd, int rirekino) {
    DenDate = dendate;
    DenNo = denno;
    DenpyoCD = denpyocd;
    RirekiNo = rirekino;
  }

  //＜Xml関連＞
    public boolean writeXmlContents(Writer out) throws CAcException {
        writeXml(out, "DenDate", DenDate);
        writeXml(out, "DenNo", DenNo);
        writeXml(out, "DenpyoCD", DenpyoCD);
        writeXml(out, "RirekiNo", RirekiNo);

        return true;
    }

    /**
     * A name other than these four returns false, with no superclass fallback. The casts expect
     * Long for DenNo and DenpyoCD and Integer for RirekiNo.
     */
    public boolean onReadXmlContents( CXmlHolder holder ){
        if( holder.name.equals("DenDate") )
            DenDate = (CDateRec)holder.obj;
        else if( holder.name.equals("DenNo") )
            DenNo = ((Long)holder.obj).longValue();
        else if( holder.name.equals("DenpyoCD") )
            DenpyoCD = ((Long)holder.obj).longValue();
        else if( holder.name.equals("RirekiNo") )
            RirekiNo = ((Integer)holder.obj).intValue();
        else
            return false;

        return true;
    }
}
