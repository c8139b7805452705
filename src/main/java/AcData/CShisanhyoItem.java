/*
 * Models one statement row: an account, heading, total or reference type, a nesting level, a
 * bracket style and indent, display flags, a debit or credit side, and per-period debit and credit
 * amounts. Layout rows are built from character codes, while account rows are derived from an
 * account record and the row before them; setPrevious places any row relative to its predecessor
 * in the same way. setupShoshiki links a row to a format record, either by its 1-based code or by
 * style and indent. breakdownShoshiki writes that link back into the code, style and indent,
 * because the link field is transient and is not serialized.
 */
package AcData;

import java.io.Serializable;
import java.util.Vector;

public class CShisanhyoItem implements Serializable {

  public int m_sumCD;
  public String m_kamokuID;
  public transient CKamokuRec m_kamokuRec;
  public String m_name;
  public String m_sym;
  public String m_code;

  public static final int SYSTEMCD_KESSANNSHO = 1;
  public static final int SYSTEMCD_BS = 10;
  public static final int SYSTEMCD_BSSHISAN = 11;
  public static final int SYSTEMCD_BSFUSAISHIHON = 12;
  public static final int SYSTEMCD_BSFUSAI = 13;
  public static final int SYSTEMCD_BSSHIHON = 14;
  public static final int SYSTEMCD_PL = 20;
  public static final int SYSTEMCD_FUKUHYO = 50;
  /**
   * The tens digit groups codes into categories through getCategory.
   */
  public int m_systemCD;
  public static final byte ITEMTYPE_KAMOKU = 0;
  public static final byte ITEMTYPE_HEAD = 1;
  public static final byte ITEMTYPE_GOKEI = 2;
  public static final byte ITEMTYPE_HEADGOKEI = 3;
  public static final byte ITEMTYPE_SANSHO = 4;
  public static final byte ITEMTYPE_SANSHOKEINASHI = 5;
  public byte m_itemType;
  public byte m_level;
  public byte m_shoshiki;
  public static final int INDENT_1 = 1;
  public static final int INDENT_2 = 2;
  public static final int INDENT_3 = 3;
  public byte m_indent;

  /**
   * The constructors set m_hyoji to 0, 1, 2 or -1, and set m_sumHyoji and m_grpHyoji to 0 or 1.
   */
  public byte m_hyoji;
  public byte m_sumHyoji;
  public byte m_grpHyoji;

  public boolean m_isKarikata;

  public int m_refToIndex;
  public CShisanhyoItem m_refTo;
  public int m_ritsuBaseIndex;
  public CShisanhyoItem m_ritsuBase;
  public byte m_isSeizougenka = 0;
  public int m_kihonZokusei;
  public boolean m_isNameCopy = true;

  public int m_zokuseis[];
  /**
   * Indexed as [period][0] for the debit total and [period][1] for the credit total; when this is
   * null, every amount getter returns 0.
   */
  public long m_kingaku[][];
  public Object m_info;
  public boolean m_isBS;
  public Vector m_kamokuVec = new Vector();
  public String m_sumGrp;

  public int m_shoshikiCD;
  /**
   * m_shoshikiCD is 1-based, with 0 meaning no format.
   */
  public transient CShisanShoshikis.CShoshikiRefRec m_shoshikiRefRec;

  /**
   * Integer division drops the units digit: 13 → 10, 50 → 50 and 1 → 0.
   */
  public static int getCategory(int systemCD) {
    return systemCD/10*10;
  }

  /**
   * True for every code below SYSTEMCD_PL, including 1 and the 0 that account-derived rows
   * receive.
   */
  public static boolean isBS(int systemCD) {
    return systemCD < SYSTEMCD_PL;
  }

  public boolean isMidashi() {
    return m_itemType == ITEMTYPE_HEAD || m_itemType == ITEMTYPE_HEADGOKEI;
  }

  public boolean isGokei() {
    return m_itemType == ITEMTYPE_GOKEI || m_itemType == ITEMTYPE_HEADGOKEI;
  }

  /**
   * A character outside a switch's cases leaves that field at its default, 0 or false; an unknown
   * item-type character therefore makes the row an account row, because ITEMTYPE_KAMOKU is 0.
   */
  public CShisanhyoItem(
      int sumCD,
      String name,
	  String sym,
      int systemCD,
      char itemType,
      int level,
      char shoshiki,
      int indent,
      char hyoji,
      char sumHyoji,
      char grpHyoji,
      char karikata,
      char isSeizougenka,
      int refToIndex,
      int ritsuBaseIndex,
      int zokuseis[]
      ) {

    m_sumCD = sumCD;
    m_name = name;
    // A null display name falls back to the full name.
    if(sym == null)
        m_sym = name;
    else
    	m_sym = sym;

    m_systemCD = systemCD;

    switch(itemType) {
      case '科':
        m_itemType = ITEMTYPE_KAMOKU;
        break;
      case '見':
        m_itemType = ITEMTYPE_HEAD;
        break;
      case '合':
        m_itemType = ITEMTYPE_GOKEI;
        break;
      case '複':
        m_itemType = ITEMTYPE_HEADGOKEI;
        break;
      case '参':
        m_itemType = ITEMTYPE_SANSHO;
        break;
      case '非':
        m_itemType = ITEMTYPE_SANSHOKEINASHI;
        break;
    }

    m_level = (byte)level;

    switch(shoshiki) {
      case ' ':
        m_shoshiki = 0;
        break;
      case '[':
        m_shoshiki = 1;
        break;
      case '【':
        m_shoshiki = 2;
        break;
    }

    m_indent = (byte)indent;

    switch(hyoji) {
      case ' ':
        m_hyoji = 0;
        break;
      case '表':
        m_hyoji = 1;
        break;
      case '常':
        m_hyoji = 2;
        break;
      case '非':
        m_hyoji = -1;
        break;
    }

    switch(sumHyoji) {
      case ' ':
        m_sumHyoji = 0;
        break;
      case '金':
        m_sumHyoji = 1;
        break;
    }

    switch(grpHyoji) {
      case ' ':
        m_grpHyoji = 0;
        break;
      case 'グ':
        m_grpHyoji = 1;
        break;
    }

    switch(karikata) {
      case '借':
        m_isKarikata = true;
        break;
      case '貸':
        m_isKarikata = false;
        break;
    }

    switch(isSeizougenka) {
    case ' ':
      m_isSeizougenka = 0;
      break;
    case '製':
      m_isSeizougenka = 1;
      break;
    }

    m_refToIndex = refToIndex;
    m_ritsuBaseIndex = ritsuBaseIndex;
    m_zokuseis = zokuseis;
  }

  public CShisanhyoItem(
      int sumCD,
      String name,
      String sym,
      int systemCD,
      char itemType,
      int level,
      char shoshiki,
      int indent,
      char hyoji,
      char sumHyoji,
      char grpHyoji,
      char karikata,
      char isSeizougenka,
      int refToIndex,
      int ritsuBaseIndex,
      int zokuseis[],
      int kihonZokusei) {
    this(sumCD, name, sym, systemCD, itemType, level, shoshiki, indent, hyoji, sumHyoji, grpHyoji, karikata, isSeizougenka, refToIndex, ritsuBaseIndex, zokuseis);
    m_kihonZokusei = kihonZokusei;
  }

  public CShisanhyoItem(
      int sumCD,
      String name,
      String sym,
      int systemCD,
      char itemType,
      int level,
      char shoshiki,
      int indent,
      char hyoji,
      char sumHyoji,
      char grpHyoji,
      char karikata,
      char isSeizougenka,
      int refToIndex,
      int ritsuBaseIndex,
      int zokuseis[],
      char nameCopy) {
    this(sumCD, name, sym, systemCD, itemType, level, shoshiki, indent, hyoji, sumHyoji, grpHyoji, karikata, isSeizougenka, refToIndex, ritsuBaseIndex, zokuseis);
    // Only '無' turns name copying off; any other character keeps it on.
    if(nameCopy == '無')
      m_isNameCopy = false;
    else
      m_isNameCopy = true;
  }

  public CShisanhyoItem(
      int sumCD,
      String name,
      String sym,
      int systemCD,
      char itemType,
      int level,
      char shoshiki,
      int indent,
      char hyoji,
      char sumHyoji,
      char grpHyoji,
      char karikata,
      char isSeizougenka,
      int refToIndex,
      int ritsuBaseIndex,
      int zokuseis[],
      int kihonZokusei,
      char nameCopy) {
    this(sumCD, name, sym, systemCD, itemType, level, shoshiki, indent, hyoji, sumHyoji, grpHyoji, karikata, isSeizougenka, refToIndex, ritsuBaseIndex, zokuseis);
    m_kihonZokusei = kihonZokusei;
    if(nameCopy == '無')
      m_isNameCopy = false;
    else
      m_isNameCopy = true;
  }

  public CShisanhyoItem() {
  }

  /**
   * Builds a plain account row one level below previous, with indent 2, display and amount display
   * on, system code 0 and its side taken from the account record. It inherits the sum code and the
   * ratio-base index but not the m_ritsuBase reference, and its amounts start as null.
   */
  public CShisanhyoItem(CKamokuRec kamokuRec, CShisanhyoItem previous) {
    m_sumCD = previous.m_sumCD;
    m_kamokuID = kamokuRec.ID;
    m_name = kamokuRec.SeishikiMeisho;
    m_sym = kamokuRec.HyojiMeisho;
    m_code = kamokuRec.NumberKey;
    m_systemCD = 0;
    m_itemType = ITEMTYPE_KAMOKU;
    m_level = (byte)(previous.m_level + 1);
    m_shoshiki = 0;
    m_indent = (byte)INDENT_2;
    m_hyoji = 1;
    m_sumHyoji = 1;
    m_isKarikata = kamokuRec.isKarikata();
    m_ritsuBaseIndex = previous.m_ritsuBaseIndex;
    m_kamokuRec = kamokuRec;
    m_kingaku = null;
  }

  /**
   * Also inherits the ratio base from previous, and returns this so that calls can be chained.
   */
  public CShisanhyoItem setPrevious(CShisanhyoItem previous) {
    switch(previous.m_itemType) {
    case ITEMTYPE_HEAD:
      // An item after a heading sits one level below it; after any other item it stays at the same
      // level.
      m_level = (byte)(previous.m_level + 1);
      break;
    default:
      m_level = previous.m_level;
      break;
    }
    m_ritsuBaseIndex = previous.m_ritsuBaseIndex;
    m_ritsuBase = previous.m_ritsuBase;
    return this;
  }

  /**
   * The net is debit minus credit, negated for credit-side rows: debit 500 and credit 200 give 300
   * on a debit-side row and -300 on a credit-side row.
   */
  public long getKingaku(int period) {
    if(m_kingaku == null)
      return 0;
    long kin = m_kingaku[period][0] - m_kingaku[period][1];
    return m_isKarikata ? kin : -kin;
  }

  public long getKarikataKin(int period) {
    if(m_kingaku == null)
      return 0;
    return m_kingaku[period][0];
  }

  public long getKashikataKin(int period) {
    if(m_kingaku == null)
      return 0;
    return m_kingaku[period][1];
  }

  /**
   * A positive code takes priority and is read as a 1-based index, so code 3 gives the record at
   * index 2. Otherwise the first record matching the row's style and indent is linked and its
   * position plus one is stored; if nothing matches, nothing changes.
   */
  public void setupShoshiki(CShisanShoshikis.CShoshikiRefArray array) {
    if(m_shoshikiCD > 0) {
      m_shoshikiRefRec = (CShisanShoshikis.CShoshikiRefRec)array.get(m_shoshikiCD - 1);
    }
    else {
      CShisanShoshikis.CShoshikiRefRec r = array.getShoshikiRec(m_shoshiki, m_indent);
      if(r != null) {
        m_shoshikiCD = array.indexOf(r) + 1;
        m_shoshikiRefRec = r;
      }
    }
  }

  /**
   * Takes the position, style and indent from the linked record; with no link the code becomes 0
   * and the style and indent are left unchanged.
   */
  public void breakdownShoshiki(CShisanShoshikis.CShoshikiRefArray array) {
    if(m_shoshikiRefRec != null) {
      m_shoshikiCD = array.indexOf(m_shoshikiRefRec) + 1;
      m_shoshiki = m_shoshikiRefRec.m_shoshiki;
      m_indent = m_shoshikiRefRec.m_indent;
    }
    else
      m_shoshikiCD = 0;
  }

  /**
   * Style 1 wraps the name in full-width square brackets and style 2 in lenticular brackets, so
   * style 1 with the name X gives ［X］.
   */
  public String getName() {
    switch(m_shoshiki) {
    case 1:
      return "［" + m_name + "］";
    case 2:
      return  "【" + m_name + "】";
    default:
      return m_name;
    }
  }
}
