/*
 * Holds an ordered list of display formats, each a name, a bracket style 0–2 and an indent 1–3,
 * plus a 1-based number that picks the format used for account rows. pack and unpack convert eight
 * formats to and from a fixed-width Shift_JIS string, and unpack falls back to eight built-in
 * formats when checkRecLength rejects the string. getShoshikiRefArray turns the list into numbered
 * reference records, and the nested array class finds them by style and indent or by fixed
 * positions that match the built-in order.
 */
package AcData;

import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;

import java.io.Serializable;
import java.util.Vector;

public class CShisanShoshikis implements Serializable {
  /**
   * May be null, in which case size reports -1 rather than 0.
   */
  private Vector m_shoshikis;
  /**
   * A 1-based position in the list; 0 or less means no account format.
   */
  public int m_kamokuShoshikiNo;

  public CShisanShoshikis(Vector shoshikis) {
    m_shoshikis = shoshikis;
  }

  public int size() {
    if(m_shoshikis != null)
      return m_shoshikis.size();
    else
      return -1;
  }

  public CShoshiki getShoshiki(int n) {
    return (CShoshiki) m_shoshikis.get(n);
  }

  /**
   * Number keys are 1-based positions, so key minus one indexes both this list and the returned
   * array; a null list yields an empty array that still carries m_kamokuShoshikiNo.
   */
  public CShoshikiRefArray getShoshikiRefArray() {
    Vector v = new Vector();
    if(m_shoshikis != null) {
      int n = m_shoshikis.size();
      for(int i = 0; i < n; i++) {
        CShoshiki s = (CShoshiki) m_shoshikis.get(i);
        v.add(new CShoshikiRefRec(String.valueOf(i + 1), s.m_name, s.m_shoshiki, s.m_indent));
      }
    }
    CShoshikiRefArray a = new CShoshikiRefArray(v);
    a.m_kamokuShoshikiNo = m_kamokuShoshikiNo;
    return a;
  }

  /**
   * The output is "02", the two-digit account format number and "16", followed by eight 16-byte
   * records. Each record is an 8-byte space-padded name, a style digit, an indent digit and six
   * spaces. With m_kamokuShoshikiNo 5 the header is "020516".
   */
  public static String pack(CShisanShoshikis shoshikis) {
    final int NameFldLen = 8;
    int n = shoshikis.size();
    assert n == 8;
    StringBuffer s = new StringBuffer("02");
    // Adding 100 and then dropping the leading 1 keeps two digits (5 → "105" → "05").
    s.append(String.valueOf(100 + shoshikis.m_kamokuShoshikiNo).substring(1,  3));
    s.append("16");
    for(int i = 0; i < n; ++i) {
      CShoshiki sho = shoshikis.getShoshiki(i);
      int len;
      if(sho.m_name == null) {
        len = 0;
      }
      else {
        // Lengths are Shift_JIS byte counts, so full-width characters count twice: "合計１" is 6
        // bytes and gets two padding spaces.
        len = CSjis.lengthSJis(sho.m_name);
        if(len <= NameFldLen)
          s.append(sho.m_name);
        else {
          // The padding is recomputed from the cut string, because an 8-byte cut may come out
          // shorter.
          String shoNmB = CSjis.subStringB(sho.m_name, 0, NameFldLen);
          int lenChk = CSjis.lengthSJis(shoNmB);
          s.append(shoNmB);
          len = CSjis.lengthSJis(shoNmB);
        }
      }
      if(len < NameFldLen) {
        final String sp8 = "        ";
        s.append(sp8.substring(0, NameFldLen - len));
      }
      assert sho.m_shoshiki >= 0 && sho.m_shoshiki <= 2;
      s.append((int)sho.m_shoshiki);
      assert sho.m_indent >= 1 && sho.m_indent <= 3;
      s.append((int)sho.m_indent);
      s.append("      ");
    }
    return s.toString();
  }

  /**
   * Reads the per-record length from header bytes 4–5, or returns -1 for null, short, non-numeric,
   * below-16 or too-short input; longer records are accepted.
   */
  private static int checkRecLength(String s) {
    if(s == null)
      return -1;
    int bLen = CSjis.lengthSJis(s);
    if(bLen < 134) // 2+2+2+16*8=134
      return -1;
    int recLen = -1;
    try {
      recLen = Integer.parseInt(s.substring(4, 6));
    }
    catch(NumberFormatException e) {
      return -1;
    }
    if(recLen < 16)
      return -1;
    if(bLen < 6 + recLen*8)
      return -1;
    return recLen;
  }

  /**
   * A rejected string yields the built-in formats with account format 5, which is the 項目２
   * position. Otherwise record i starts at byte recLen*i + 6; with recLen 16 the third record
   * spans bytes 38–54.
   */
  public static CShisanShoshikis unpack(String s) {
    Vector v = new Vector(8);
    int kamokuShoshikiNo;
    int recLen = checkRecLength(s);
    if(recLen < 0) {
      v.add(new CShoshiki("見出１", 2, 1));
      v.add(new CShoshiki("見出２", 1, 1));
      v.add(new CShoshiki("見出３", 0, 1));
      v.add(new CShoshiki("項目１", 1, 2));
      v.add(new CShoshiki("項目２", 0, 2));
      v.add(new CShoshiki("合計１", 2, 3));
      v.add(new CShoshiki("合計２", 1, 3));
      v.add(new CShoshiki("合計３", 0, 3));
      kamokuShoshikiNo = 5;
    }
    else {
      kamokuShoshikiNo = Integer.parseInt(CSjis.subStringB(s, 2, 4));
      for(int i = 0; i < 8; ++i) {
        String r = CSjis.subStringB(s, recLen*i + 6, recLen*(i + 1) + 6);
        String name = CSjis.AcRightTrim(CSjis.subStringB(r, 0, 8));
        int shoshiki;
        // Unknown style characters become 0 and unknown indents become 1, which keeps the values
        // inside the ranges that pack asserts.
        switch(CSjis.charAtB(r, 8)) {
        case '1':
          shoshiki = 1;
          break;
        case '2':
          shoshiki = 2;
          break;
        case '0':
          shoshiki = 0;
          break;
        default:
          shoshiki = 0;
          break;
        }
        int indent;
        switch(CSjis.charAtB(r, 9)) {
        case '1':
          indent = 1;
          break;
        case '2':
          indent = 2;
          break;
        case '3':
          indent = 3;
          break;
        default:
          indent = 1;
          break;
        }
        v.add(new CShoshiki(name, shoshiki, indent));
      }
    }
    CShisanShoshikis shoshikis = new CShisanShoshikis(v);
    shoshikis.m_kamokuShoshikiNo = kamokuShoshikiNo;
    return shoshikis;
  }

  /**
   * Overwrites selectA's existing record instances position by position, so references to those
   * instances stay valid; selectA needs at least as many records as recvA.
   */
  public static void copyRefArray(CShoshikiRefArray recvA, CShoshikiRefArray selectA) {
    int n = recvA.size();
    for(int i = 0; i < n; ++i) {
      CShoshikiRefRec recvRec = (CShoshikiRefRec)recvA.get(i);
      CShoshikiRefRec selRec = (CShoshikiRefRec)selectA.get(i);
      selRec.NumberKey = recvRec.NumberKey;
      selRec.HyojiMeisho = recvRec.HyojiMeisho;
      selRec.m_shoshiki = recvRec.m_shoshiki;
      selRec.m_indent = recvRec.m_indent;
    }
    selectA.m_kamokuShoshikiNo = recvA.m_kamokuShoshikiNo;
  }

  public static class CShoshiki implements Serializable {
    public String m_name;
    public byte m_shoshiki;
    public byte m_indent;

    public CShoshiki(String name, int shoshiki, int indent) {
      m_name = name;
      m_shoshiki = (byte)shoshiki;
      m_indent = (byte)indent;
    }

  }

  public static class CShoshikiRefArray extends CRefArray {
    public int m_kamokuShoshikiNo;

    public CShoshikiRefArray() {
      Vect = new Vector();
    }

    public CShoshikiRefArray(Vector vect) {
      Vect = vect;
    }

    public CShoshikiRefRec getShoshikiRec(int shoshiki, int indent) {
      int n = size();
      for(int i = 0; i < n; ++i) {
        CShoshikiRefRec rec = (CShoshikiRefRec)get(i);
        if(shoshiki == rec.m_shoshiki && indent == rec.m_indent)
          return rec;
      }
      return null;
    }

    /**
     * The number is 1-based, so 5 returns the record at index 4.
     */
    public CShoshikiRefRec getKamokuShoshikiRec() {
      if(m_kamokuShoshikiNo > 0)
        return (CShoshikiRefRec)get(m_kamokuShoshikiNo - 1);
      return null;
    }

    /**
     * These positions follow the built-in order that unpack creates.
     */
    public CShoshikiRefRec getDefaultShoshikiRec(int systemCD) {
      switch(systemCD) {
      case 1:
        return (CShoshikiRefRec)get(1); // 見出２
      case 2:
      case 3:
        return (CShoshikiRefRec)get(6); // 合計２
      case 4:
        return (CShoshikiRefRec)get(4); // 項目２
      default:
        return (CShoshikiRefRec)get(4); // 項目２
      }
    }

    public CShoshikiRefRec getDefaultBunruiShoshikiRec(int systemCD) {
      switch(systemCD) {
      case 1:
        return (CShoshikiRefRec)get(0); // 見出１
      case 2:
      case 3:
        return (CShoshikiRefRec)get(5); // 合計１
      default:
        return (CShoshikiRefRec)get(4); // 項目２
      }
    }
  }

  public static class CShoshikiRefRec extends CRefRec {
    public byte m_shoshiki;
    public byte m_indent;

    public CShoshikiRefRec() {
    }

    public CShoshikiRefRec(String numberKey, String dispName, byte shoshiki, byte indent) {
      this.NumberKey = numberKey;
      this.HyojiMeisho = dispName;
      this.KanaKey = "";
      m_shoshiki = shoshiki;
      m_indent = indent;
    }

    public String getDispString() {
      return NumberKey + " " + HyojiMeisho;
    }

    /**
     * Only the fields copied by setAll carry over; other base fields such as KanaKey do not.
     */
    public Object clone() {
      CShoshikiRefRec r = new CShoshikiRefRec();
      r.setAll(this);
      return r;
    }

    public void setAll(CShoshikiRefRec s) {
      NumberKey = s.NumberKey;
      HyojiMeisho = s.HyojiMeisho;
      m_shoshiki = s.m_shoshiki;
      m_indent = s.m_indent;
    }

    /**
     * With identity equality, a clone with the same fields never matches its original in
     * equals-based lookups.
     */
    public boolean equals(Object o) {
      return this == o; // 同一インスタンスの場合のみ等しいとする。
    }
  }

  static Class shisanShoshikisClass;

  /**
   * Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError that keeps it as
   * the cause.
   */
  static Class classForName(String s) {
    Class c;
    try {
      c = Class.forName(s);
    }
    catch(ClassNotFoundException e) {
      throw (NoClassDefFoundError)
          new NoClassDefFoundError().initCause(e);
    }
    return c;
  }
}
