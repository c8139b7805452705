/*
 * A text field for numbers. Its document model limits inserts to MaxLen characters, counted with
 * commas removed. setDouble formats a value with one of two DecimalFormat patterns and trims the
 * result to MaxLen. getDouble keeps only digits, dots and a minus sign before parsing. The
 * two-argument constructor or setSeido sets the pattern and limit from an integer and a decimal
 * count, and a negative integer count in the constructor selects the free-format pattern instead.
 */
package AlnoVel;

import java.text.DecimalFormat;

import javax.swing.JComponent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class CAcNumberText extends CAcText {
  private boolean ZeroHyoji = false;
  /**
   * Pattern in effect until setDFormat replaces it through the two-argument constructor or
   * setSeido.
   */
  private DecimalFormat DFormat = new DecimalFormat("#,##0.00");
  private boolean FreeFormatMode;
  /**
   * Used instead of DFormat in free-format mode: grouping plus up to five optional decimals, so
   * 1234.5 shows as 1,234.5.
   */
  private DecimalFormat DFreeFormat = new DecimalFormat("###,###,###,###,###.#####");


  public CAcNumberText() {
    super();
    // A MaxLen of 0 turns off both the insert limit and the trimming in adjustKeta.
    MaxLen = 0;
  }

  public CAcNumberText(int vInt, int vDecimal) {
    super();
    // A negative integer count switches to free-format mode and leaves MaxLen as the parent set
    // it; only this constructor sets the flag.
    if (vInt < 0) FreeFormatMode = true;
    if (!FreeFormatMode) {
      setDFormat(vInt, vDecimal);
      // One position per integer and decimal pattern character plus one, e.g. (5, 2) gives 8.
      MaxLen = Math.max(vInt + vDecimal + 1, 0);
    }
  }

  public boolean getZeroHyoji() {
    return ZeroHyoji;
  }
  public void setZeroHyoji(boolean vZeroHyoji) {
    ZeroHyoji = vZeroHyoji;
  }

  protected String delChar(String str, char del) {
    // str から文字列 del を削除する。
    if (str == null) return null;
    int len = str.length();
    if (len == 0) return str;

    StringBuffer sb = new StringBuffer();
    for( int i = 0; i < len; i++) {
      char ctmp = str.charAt( i);
      if( ctmp != del) sb.append( ctmp);
    }

    return sb.toString();

  }

  protected Document createDefaultModel() {
    return new CAcNumberTextDocument();
  }

  private String adjustKeta(String vText) {
    // 桁数調整
    int tKeta = vText.length();
    // Keeps only the rightmost MaxLen characters, so leading digits go first; e.g. MaxLen 8 turns
    // "12,345.00" into "2,345.00", and a comma left at the front by the cut is removed.
    if (MaxLen != 0 && tKeta > MaxLen) {
      vText = vText.substring(tKeta - MaxLen);
      if (vText.substring(0, 1).equals(","))
        vText = vText.substring(1);
    }
    return vText;
  }

  protected class CAcNumberTextDocument extends CAcTextDocument {
    protected CAcNumberTextDocument() {
      super();
    }
    public void insertString( int offs, String str, AttributeSet a) throws BadLocationException {
      if( str == null) return;

      String tText = getText(0, getLength());
      String tInsText = tText.substring(0, offs) + str + tText.substring(offs);

      try {
        String tEdtInsText = delChar(tInsText, ',');
        // The limit is checked on the would-be text with commas removed; a single typed character
        // that would exceed it is dropped, while a longer paste is cut down.
        if (MaxLen != 0 && tEdtInsText.length() > MaxLen) {
          if (str.length() > 1) {
            // 貼り付けの場合、数字が MaxLen 個になるまで切り詰める
            int tDigits = 0;
            for (int j = 0; j < tText.length(); j++) {
              if (Character.isDigit(tText.charAt(j))) tDigits++;
            }
            StringBuffer tBuff = new StringBuffer();
            // Copies pasted characters until digits already present plus pasted digits reach
            // MaxLen, e.g. MaxLen 8 with "123" present takes "45678" from a pasted "4567890".
            for (int i = 0; i < str.length() && tDigits < MaxLen; i++) {
              char tChar = str.charAt(i);
              if (Character.isDigit(tChar)) tDigits++;
              tBuff.append(tChar);
            }
            super.insertString(offs, tBuff.toString(), a);
          }
        } else {
          super.insertString( offs, str, a);
        }
      } catch( NumberFormatException e) {
      }
    }
  }

  public void setDouble(double vDouble) {
    // 桁数調整
    if (FreeFormatMode) {
      super.setText(adjustKeta(freeFormat(vDouble, ZeroHyoji)));
    } else {
      super.setText(adjustKeta(format(vDouble, ZeroHyoji)));
    }
  }

  public double getDouble() {
    String vText = super.getText();

    // 空文字チェック
    if(vText == null) return 0;
    int tLength = vText.length();
    if(tLength == 0) return 0;

    // マイナスの場合の処理
    StringBuffer tBuff = new StringBuffer();
    // A minus sign anywhere, ASCII or full-width, makes the result negative, so "1,234-" and
    // "-1,234" both become -1234.
    if(vText.indexOf('-') >= 0 || vText.indexOf('－') >= 0) tBuff.append('-');

    for(int i = 0; i < tLength; i++) {
      char tChar = vText.charAt(i);
      if(Character.isDigit(tChar) || tChar == '.') tBuff.append(tChar);
    }
    // Text with no digits or dots reads as 0.
    if (tBuff.length() == 0)
      tBuff.append("0");

    return parseDouble(tBuff.toString());

  }

  protected void copyAttr(CAcNumberText vNumberText) {
    super.copyAttr(vNumberText);
    // The pattern is cloned so a later setSeido on either field leaves the other's format alone;
    // ZeroHyoji is not carried over, so the copy starts with false.
    vNumberText.DFormat = (DecimalFormat) DFormat.clone();
    vNumberText.FreeFormatMode = FreeFormatMode;
  }
  public JComponent copyMe() {
    CAcNumberText tNumberText = new CAcNumberText();
    copyAttr(tNumberText);
    return tNumberText;
  }

  private double parseDouble(String s) throws NumberFormatException {

    StringBuffer buffer = new StringBuffer();
    int len = s.length();
    boolean flgPrd = false;   // '.'が2個以上発生した場合に対応
    try {

      // Keeps digits, minus signs and only the first dot, so "1.2.3" parses as 1.23; anything
      // Double.parseDouble rejects, such as a lone "-", yields 0.
      for(int i = 0; i < len; i++) {
          int type;
          char c;
          type = Character.getType(c = s.charAt(i));

          // マイマスチェック
          if(type == Character.DECIMAL_DIGIT_NUMBER
              || c == '-'
              || c == '－'
              || (c == '.' && flgPrd == false)) {

              buffer.append(c);
          }
          // '.'が2個以上発生した場合に対応
          if (c == '.') {
            flgPrd = true;
          }
      }
      return Double.parseDouble(buffer.toString());
    } catch(NumberFormatException e) {
      return Double.parseDouble("0");
    }
  }
  private String freeFormat(double value, boolean ZeroHyoji) {
    // Zero becomes empty text unless ZeroHyoji is set.
    if (ZeroHyoji || value != 0) {
      return DFreeFormat.format(value);
    } else {
      return "";
    }
  }
  private String format(double value, boolean ZeroHyoji) {
    if (ZeroHyoji || value != 0) {
      return DFormat.format(value);
    } else {
      return "";
    }
  }
  private void setDFormat(int vInt, int vDecimal) {
    String tTmp = "###,###,###,###,###,###,##0";
    int tLen = tTmp.length();
    // Takes the last vInt pattern characters, commas included, so vInt 5 gives "#,##0"; vInt must
    // not exceed the template's 27 characters.
    String FmtInt = tTmp.substring(tLen - vInt, tLen);
    String FmtDecimal = ".";
    for (int i = 0; i < vDecimal; i++) {
      FmtDecimal += "0";
    }
    // A decimal count of 0 leaves out the point, e.g. (5, 2) gives "#,##0.00" and (5, 0) gives
    // "#,##0".
    if (FmtDecimal.length() > 1)
      tTmp = FmtInt + FmtDecimal;
    else
      tTmp = FmtInt;
    DFormat.applyPattern(tTmp);
  }

  /**
   * In free-format mode setDouble keeps using the free pattern, so only the new MaxLen takes
   * effect there.
   */
  public void setSeido(int vInt, int vDecimal) {
    setDFormat(vInt, vDecimal);
    MaxLen = Math.max(vInt + vDecimal + 1, 0);
  }

}
