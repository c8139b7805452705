/*
 * Builds a monthly slip out of balance records, each holding a subject, a sub-subject, a
 * department and amounts, and can also feed opening balances into a CKamokuzandakaArray. A
 * CCachedArrays instance turns codes into master records for one reference date and loads each
 * table on first use. Callers get a CZandakaRec from createZandakaRec, set its codes with the
 * subject first, and pass it to add, which collects lines in DenRec until getDenpyo hands the slip
 * over and resets it. addZandaka needs setZandakaArray to have been called first.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CDateRec;
import CmData.CRefArray;

import java.util.HashMap;

public class CGetsujiDenpyoHenkan {
  
  private CCachedArrays Arrays;
  
  private CKamokuzandakaArray ZandakaArray;
  
  public static class CCachedArrays {
    private CRefArray kamokuArray = null;
    private HashMap hojoArrays = new HashMap();
    private CRefArray bumonArray = null;
    private CDateRec Kijunbi;
    
    /**
     * If the date falls in a past fiscal year, the start date of the first entry in NendoArray is
     * used as the lookup date; otherwise the given date is used.
     */
    CCachedArrays(CDateRec kijunbi) {
      CAcNendoInfo acNendoInfo = CAcNendoInfo.getAcNendoInfo();
      if (acNendoInfo.getAcNendo(kijunbi).isKakoNendo()) {
        Kijunbi = ((CAcNendo) acNendoInfo.NendoArray.get(0)).getKishu();
      } else {
        Kijunbi = kijunbi;
      }
    }

    private CRefArray getKamokuArray() {
      if (kamokuArray == null) {
        kamokuArray = CRefTables.getKamoku(Kijunbi);
      }
      return kamokuArray;
    }

    /**
     * Tables are cached per subject ID. A null lookup result is not stored, so a later call for
     * the same subject queries again.
     */
    private CRefArray getHojoArray(String kamokuID) {
      CRefArray hojoArray = (CRefArray) hojoArrays.get(kamokuID);
      if (hojoArray != null) return hojoArray;
      
      hojoArray = CRefTables.getHojokamoku(kamokuID, Kijunbi, false);
      if (hojoArray == null) return null;
      
      hojoArrays.put(kamokuID, hojoArray);
      return hojoArray;
    }

    /**
     * Never returns null: when the lookup yields nothing, a new empty CRefArray is returned. The
     * null is not cached, so the lookup repeats on every call.
     */
    private CRefArray getBumonArray() {
      if (bumonArray == null) bumonArray = CRefTables.getInpBumon(Kijunbi);
      if (bumonArray == null) return new CRefArray();
      return bumonArray; 
    }
    
  }

  public CGetsujiDenpyoHenkan(CDateRec kijunbi) {
    Arrays = new CCachedArrays(kijunbi);
  }
  
  public CGetsujiDenpyoRec DenRec;
  
  public CZandakaRec createZandakaRec() {
    CZandakaRec zandakaRec = new CZandakaRec();
    zandakaRec.Henkan = this;
    return zandakaRec;
  }

  public static class CZandakaRec {
    public CKamokuRec Kamoku;
    public CHojokamokuRec Hojo;
    public CBumonRec Bumon;
    public long Zenzan;
    public long KariKingaku;
    public long KashiKingaku;

    public CGetsujiDenpyoHenkan Henkan;

    /**
     * Null or blank codes return false and leave Kamoku as it was. Any other code replaces Kamoku
     * with the lookup result, which may be null.
     */
    public boolean setKamokuCD(String kamokuCD) {
      if (kamokuCD == null || kamokuCD.trim().length() <= 0) return false;
      Kamoku = (CKamokuRec) Henkan.Arrays.getKamokuArray().getByCode(kamokuCD);
      return (Kamoku != null);
    }
    /**
     * setKamokuCD must have succeeded first, because Kamoku.ID selects the sub-subject table; a
     * null Kamoku throws NullPointerException here.
     */
    public boolean setHojoCD(String hojoCD) {
      if (hojoCD == null || hojoCD.trim().length() <= 0) return false;
      CRefArray hojoArray = Henkan.Arrays.getHojoArray(Kamoku.ID);
      if (hojoArray == null) return false;
      Hojo = (CHojokamokuRec) hojoArray.getByCode(hojoCD);
      return (Hojo != null);
    }
    public boolean setBumonCD(String bumonCD) {
      if (bumonCD == null || bumonCD.trim().length() <= 0) return false;
      Bumon = (CBumonRec) Henkan.Arrays.getBumonArray().getByCode(bumonCD);
      return (Bumon != null);
    }
  }
  
  /**
   * The slip, with sub-code 11, is created before the zero check, so getDenpyo returns an empty
   * slip rather than null when only zero records were added. A record with both amounts set yields
   * one line carrying both sides.
   */
  public void add(CZandakaRec zandakaRec) {
    if (DenRec == null) {
      DenRec = new CGetsujiDenpyoRec(11);
    }

    if (zandakaRec.KariKingaku == 0 && zandakaRec.KashiKingaku == 0) return;
    
    CDenpyoLine rec = new CDenpyoLine();

    // 0: karikata, 1: kashikata
    if (zandakaRec.KariKingaku != 0) {
      rec.Karikata = makeShiwake(0, zandakaRec);
    }
    
    if (zandakaRec.KashiKingaku != 0) {
      rec.Kashikata = makeShiwake(1, zandakaRec);
    }    
    DenRec.insertLine(rec);
  }

  private CShiwake makeShiwake(int shiwakeKbn, CZandakaRec array) {
    CShiwake shiwake = new CShiwake();
    if (array.Bumon != null) shiwake.BumonID = array.Bumon.ID;
    if (array.Kamoku != null) shiwake.KamokuID = array.Kamoku.ID;
    if (array.Hojo != null) shiwake.HojokamokuID = array.Hojo.ID;
    if (array.Kamoku != null && array.Kamoku.ZeiKbnID != null) {
    }
    // The side flag picks the amount, and Kingaku just copies it with no tax split. For example,
    // KariKingaku 5000 with flag 0 gives ZeinukiKingaku and Kingaku 5000.
    shiwake.ZeinukiKingaku = (shiwakeKbn == 0) ? array.KariKingaku : array.KashiKingaku;
    shiwake.Kingaku = shiwake.ZeinukiKingaku;

    return shiwake;
  }
  
  /**
   * Clearing DenRec makes the next add start a new slip. The method returns null if add was not
   * called since the last call.
   */
  public CGetsujiDenpyoRec getDenpyo() {
    CGetsujiDenpyoRec code = DenRec;
    DenRec = null;
    return code;
  }


  private boolean IsFirst;
  /**
   * Resetting IsFirst makes initZandaka run once before the first addZandaka into the new array.
   */
  public void setZandakaArray(CKamokuzandakaArray zandakaArray) {
    this.ZandakaArray = zandakaArray;
    IsFirst = true;
  }

  private void initZandaka() {
    
  }
  
  public void addZandaka(CZandakaRec rec) {
    
    if (IsFirst) {
      initZandaka();
      IsFirst = false;
    }
    // Kamoku must be set. A missing sub-subject or department falls back to the shared "sonota"
    // ID, and the opening balance goes in with the subject's debit-side flag.
    CKamokuzandakaArray.CKamokuzandakaRec zandakaRec = new CKamokuzandakaArray.CKamokuzandakaRec(
        rec.Kamoku.ID
        , (rec.Hojo == null) ? CHojokamokuRec.getSonotaID() : rec.Hojo.ID
        , (rec.Bumon == null) ? CBumonRec.getSonotaID() : rec.Bumon.ID
        , rec.Zenzan
        , rec.Kamoku.isKarikata()
        );
    ZandakaArray.batchAdd(zandakaRec);
  }
}
