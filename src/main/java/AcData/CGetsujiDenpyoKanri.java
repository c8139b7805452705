/*
 * Keeps a grid of debit and credit totals per department row and subject column for a monthly
 * slip. setArrays must run first to size the grid. Row 0 collects entries with no department, and
 * all entries when departments are off; row i matches BumonArray entry i-1. setDenpyo clears the
 * grid and totals a slip into it, and getDenpyo turns the nonzero cells back into a slip.
 * setBumonIndex picks one row's view for size and get, while checkTaishaku and getTaishakuShukei
 * total the debits and credits.
 */
package AcData;

import CmData.CRefArray;

import java.util.Vector;

public class CGetsujiDenpyoKanri {

  /**
   * One grid cell: a subject with its running debit and credit totals.
   */
  public static class CLineRec {

    public CKamokuRec KamokuRec;

    public long KariKingaku;

    public long KashiKingaku;

    public CLineRec(CKamokuRec kamoku) {
      KamokuRec = kamoku;
      KashiKingaku = 0;
      KariKingaku = 0;
    }

  }

  private CLineRec[][] LineRecs;

  private CRefArray BumonArray;

  private CRefArray KamokuArray;

  private boolean BumonAri;

  public CGetsujiDenpyoKanri(boolean bumonAri) {
    this.BumonAri = bumonAri;
  }

  public void setArrays(CRefArray bumonArray, CRefArray kamokuArray) {
    // An empty department array is stored as null, so setKingaku skips the department lookup and
    // books everything to row 0.
    this.BumonArray = bumonArray == null ? null : ((bumonArray.size() == 0) ? null : bumonArray);
    this.KamokuArray = kamokuArray;

    int nKamoku = kamokuArray.size();
    // One extra row is reserved for "no department". For example, BumonAri true with 3 departments
    // gives 4 rows, each with its own CLineRec per subject. Otherwise there is a single row.
    int nBumon = BumonAri && bumonArray != null ? bumonArray.size() + 1 : 1;

    LineRecs = new CLineRec[nBumon][nKamoku];

    for (int i = 0; i < nKamoku; i++) {
      CKamokuRec kamoku = (CKamokuRec) KamokuArray.get(i);
      for (int k = 0; k < nBumon; k++) {
        LineRecs[k][i] = new CLineRec(kamoku);
      }
    }
    BumonIndex = 0;
  }

  private CLineRec[] currentRecs;

  int BumonIndex;

  public void clear() {
    // Uses row 0's length as the subject count, so setArrays must have run first.
    int nKamoku = LineRecs[0].length;
    int nBumon = LineRecs.length;

    for (int i = 0; i < nBumon; i++) {
      CLineRec[] line = LineRecs[i];
      for (int k = 0; k < nKamoku; k++) {
        CLineRec el = line[k];
        el.KariKingaku = 0;
        el.KashiKingaku = 0;
      }
    }
  }

  /**
   * Returns false at the first subject ID missing from KamokuArray, and totals added from earlier
   * lines stay in the grid. A null slip leaves the grid cleared and returns true.
   */
  public boolean setDenpyo(CDenpyoRec denpyo) {
    clear();
    if (denpyo == null) return true;
    int nRow = denpyo.Meisai.size();
    for (int i = 0; i < nRow; i++) {
      CDenpyoLine line = (CDenpyoLine) denpyo.Meisai.get(i);
      if (!setKingaku(line.Karikata, 0)) return false;
      if (!setKingaku(line.Kashikata, 1)) return false;
    }
    return true;
  }

  /**
   * A null or empty subject ID is skipped and counts as success. The amount booked is the
   * tax-exclusive amount plus consumption tax.
   */
  private boolean setKingaku(CShiwake shiwake, int shiwakeKbn) {
    String kamokuID = shiwake.KamokuID;
    if (kamokuID == null || kamokuID.length() == 0) return true;
    int kamokuIndex = KamokuArray.indexOf(shiwake.KamokuID);
    if (kamokuIndex < 0) return false;
    CKamokuRec kamokuRec = (CKamokuRec) KamokuArray.get(kamokuIndex);

    int bumonIndex = 0;
    if (BumonArray != null && BumonAri && kamokuRec.hasBumon()) {
      bumonIndex = BumonArray.indexOf(shiwake.BumonID);
      if (bumonIndex < 0) {
        // A department ID not found in BumonArray is booked to row 0, the no-department row.
        bumonIndex = 0;
      } else {
        // The index is shifted past the no-department row: a department at position 2 of
        // BumonArray is booked to row 3.
        bumonIndex = bumonIndex + 1;
      }
    }
    CLineRec line = LineRecs[bumonIndex][kamokuIndex];

    if (shiwakeKbn == 0) {
      line.KariKingaku += shiwake.ZeinukiKingaku + shiwake.Shohizei;
    } else {
      line.KashiKingaku += shiwake.ZeinukiKingaku + shiwake.Shohizei;
    }
    return true;
  }

  /**
   * Row 0 is written with the "sonota" department ID. Only cells with a nonzero side become lines,
   * and when every cell is zero the result is null instead of an empty slip with sub-code 10.
   */
  public CGetsujiDenpyoRec getDenpyo() {
    CGetsujiDenpyoRec rec = new CGetsujiDenpyoRec(10);
    int nKamoku = LineRecs[0].length;
    int nBumon = LineRecs.length;

    for (int i = 0; i < nBumon; i++) {
      CLineRec[] line = LineRecs[i];
      String bumonID =
          i == 0 ? CBumonRec.getSonotaID() : BumonArray.get(i - 1).ID;
      for (int k = 0; k < nKamoku; k++) {
        CLineRec el = line[k];
        if (el.KariKingaku == 0 && el.KashiKingaku == 0) continue;
        CDenpyoLine shiwake = new CDenpyoLine();
        if (el.KariKingaku != 0) {
          shiwake.Karikata = makeShiwake(el, 0, bumonID);
        }
        if (el.KashiKingaku != 0) {
          shiwake.Kashikata = makeShiwake(el, 1, bumonID);
        }
        rec.insertLine(shiwake);
      }
    }
    return rec.Meisai.size() == 0 ? null : rec;
  }

  private CShiwake makeShiwake(CLineRec el, int shiwakeKbn, String bumonID) {
    CShiwake rec = new CShiwake();
    rec.BumonID = bumonID;
    rec.KamokuID = el.KamokuRec.ID;
    if (el.KamokuRec.ZeiKbnID != null) {
    }
    // The accumulated amount already includes the tax added in setKingaku; it is stored whole as
    // both the tax-exclusive amount and Kingaku.
    rec.ZeinukiKingaku = shiwakeKbn == 0 ? el.KariKingaku : el.KashiKingaku;
    rec.Kingaku = rec.ZeinukiKingaku;
    return rec;
  }

  /**
   * A single-row grid lists every subject. In a multi-row grid, row 0 lists only subjects without
   * departments and the other rows list only subjects with them. This must run before size or get,
   * which read currentRecs.
   */
  public void setBumonIndex(int index) {
    BumonIndex = index;
    Vector v = new Vector();
    int nKamoku = LineRecs[0].length;
    int nBumon = LineRecs.length;
    CLineRec[] line = LineRecs[BumonIndex];
    if (nBumon == 1) {
      for (int k = 0; k < nKamoku; k++) {
        v.add(line[k]);
      }
    } else if (BumonIndex == 0) {
      for (int k = 0; k < nKamoku; k++) {
        if (line[k].KamokuRec.hasBumon()) continue;
        v.add(line[k]);
      }
    } else {
      for (int k = 0; k < nKamoku; k++) {
        if (!line[k].KamokuRec.hasBumon()) continue;
        v.add(line[k]);
      }
    }
    currentRecs = new CLineRec[v.size()];
    v.toArray(currentRecs);
  }

  public int size() {
    return currentRecs.length;
  }

  public CLineRec get(int i) {
    return currentRecs[i];
  }

  /**
   * Balanced means total debits equal total credits across all cells. For example, debit 1000 with
   * credit 600 in one cell and credit 400 in another sums to 0, giving true.
   */
  public boolean checkTaishaku() {
    long sum = 0;
    int nKamoku = LineRecs[0].length;
    int nBumon = LineRecs.length;

    for (int i = 0; i < nBumon; i++) {
      CLineRec[] line = LineRecs[i];
      for (int k = 0; k < nKamoku; k++) {
        CLineRec el = line[k];
        sum = sum + (el.KariKingaku - el.KashiKingaku);
      }
    }
    return sum == 0;
  }

  /**
   * Returns the two grand totals as {debit, credit}.
   */
  public long[] getTaishakuShukei() {
    long karisum = 0;
    long kashisum = 0;
    int nKamoku = LineRecs[0].length;
    int nBumon = LineRecs.length;

    for (int i = 0; i < nBumon; i++) {
      CLineRec[] line = LineRecs[i];
      for (int k = 0; k < nKamoku; k++) {
        CLineRec el = line[k];
        karisum += el.KariKingaku;
        kashisum += el.KashiKingaku;
      }
    }
    return new long[] {karisum, kashisum};
  }
}
