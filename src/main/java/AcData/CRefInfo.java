/*
 * Serializable record of a master type number, a basic ID and a timestamp, printed together by
 * toString.
 */
package AcData;

import java.io.Serializable;
import java.sql.Timestamp;

public class CRefInfo implements Serializable {
  public int MstType;
  public String BasicID;
  public Timestamp NowTime;

  public String toString() {
    return "MstType=" + MstType + " BasicID=" + BasicID + " NowTime=" + NowTime;
  }
}
