/*
 * Holds a start date and a validity flag for one system type; instances sort by system type alone.
 */
package GalbeVex;

import CmData.CDateRec;

import java.io.Serializable;

/**
	変換期首日データクラス
*/

public class CStartDateDef implements Serializable, Cloneable, Comparable {
  /** システムID*/
  public int SysType;
  /** 期首日*/
  public CDateRec StartDate;
  /** 有効か */
	public boolean isYuko;

	public CStartDateDef() {
	}

	public CStartDateDef(int systype) {
		this.SysType = systype;
	}

	/**
	 * The copy shares the StartDate object with the original.
	 */
	public Object clone() {
		CStartDateDef x = new CStartDateDef();

		x.SysType = this.SysType;
		x.StartDate = this.StartDate;
		x.isYuko = this.isYuko;

		return x;
	}

  public int compareTo(Object a) {
    CStartDateDef x = (CStartDateDef) a;
    return SysType - x.SysType;
  }

}
