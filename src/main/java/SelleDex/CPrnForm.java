/*
 * Lays out and prints forms built as a tree of rectangles: a form holds boxes, fields, record
 * areas and records, each with its own borders, background, font and extra lines, and CPrnForm
 * drives that tree one page at a time. Text reaches fields through setText into a buffer. Each
 * endRecord copies the buffered text into place, prints one row in every root record area at its
 * next free height, and clears record fields for the next row, moving rows into a linked area once
 * an area fills. A page runs startPage, any number of setText/endRecord rounds, then endPage,
 * which numbers the page and prints the form's boxes, fields and lines. Form trees are saved and
 * loaded as JsMan objects tagged with class names, and readPrnForm must call setupContainers
 * afterwards to restore parent pointers, linked fields and the record-area list.
 */
package SelleDex;

import CmData.CSjis;

import Expression.CExpException;
import Expression.IItemVal;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;

/**
 * Thin facade over one CForm: every page, text and record call is forwarded to m_form, plus a page
 * counter kept here and copied into the form so expressions can read it.
 */
public class CPrnForm {
  /**
   * Must be assigned before any page or text method is used; only isFirstRecordTextSet and
   * calledEndRecord check it for null.
   */
  CForm m_form = null;

  /**
   * Counts pages finished by endPage; resetPageNo sets both this counter and the form's copy back
   * to 0.
   */
  private int m_currentPageNo = 0;
  private boolean m_pageStarted = false; //ページ印刷または出力中か

  /**
   * 新しいページの印刷を開始する。
   * 罫線とレコードエリアを初期化し、フォームを描画する。
   */
  public void startPage(Graphics2D g2) {
    // Line buffers are re-cloned first because printing clips the buffered lines in place; without
    // fresh copies, lines shortened on one page would stay short on the next.
    m_form.initAllLines(); //ページ初期化
    initRecord(g2); //レコードエリア初期化
    // Painting the white page and box backgrounds here, before any endRecord runs, keeps later
    // record and field output on top of them.
    printForm(g2); //フォーム（背景・ボックス）を描画

    // Read through isPageStarted; endPage sets it back to false.
    m_pageStarted = true;
  }

  /**
   * ページの印刷を終了する。
   * ページ数をカウントアップし、フォームを印刷する。
   */
  public void endPage(Graphics2D g2) {
    // Counting up before m_form.print means fields drawn by that print see the current page
    // number: the first endPage after resetPageNo shows page 1. Records printed earlier by
    // endRecord still saw the previous count.
    countUpPage();
    m_form.print(g2); //印刷関数
    m_pageStarted = false;
  }

  public boolean isPageStarted() {
    return m_pageStarted;
  }

  /**
   * フォームの背景とボックスを描画する。
   */
  public void printForm(Graphics2D g2) {
    m_form.printForm(g2);
  }

  /**
   * フィールドのテキストを設定する。
   * @param name フィールド名
   * @param text テキスト
   */
  public void setText(String name, String text) {
    // Text is only buffered here; it becomes the printed text at the next endRecord, which copies
    // every buffer into its field.
    m_form.setText(name, text);
  }

  /**
   * フィールドのテキストを取得する。
   * @param name フィールド名
   */
  public String getText(String name) {
    return m_form.getText(name);
  }

  /**
   * nameのフィールドを得る。
   */
  public CField getField(String name) {
    // Looks the name up in the form's field map, which only holds fields that were variable-type
    // when attached; constants and unknown names give null.
    return m_form.getFieldCtrl().getCField(name);
  }

  /**
   * ページ数増加させる。
   */
  private void countUpPage() {
    m_currentPageNo++;
    // The form's own m_pageNo is what the expression variable reference reports as the page
    // number.
    m_form.m_pageNo = m_currentPageNo;
  }

  /**
   * ページ数を0に初期化する。
   */
  public void resetPageNo() {
    m_currentPageNo = 0;
    m_form.m_pageNo = 0;
  }

  /**
   * 設定されたテキストで明細レコードを出力する。
   * @return boolean すべてのレコードエリアでページが終了した場合 true
   */
  public boolean endRecord(Graphics2D g2) {
    // Returns true only when every root record area on the form has run out of rows; a form with
    // no record areas never reports an ended page.
    return m_form.endRecord(g2);
  }

  /**
   * 出力レコードエリア（レコードの描画領域）をリセットする。
   */
  public void initRecord(Graphics2D g2) {
    m_form.initRecord(g2);
  }

  /**
   * 用紙の設定を取得する
   * @return java.awt.print.Pageformat ページの設定
   */
  public PageFormat getPageFormat() {
    return m_form.pageFormat;
  }

  /**
   * 明細レコードのフィールドにテキストが設定されたかをチェックする
   */
  public boolean isFirstRecordTextSet() {
    if (m_form != null) {
      // Set by CForm.setText for fields whose direct parent is a record, and cleared again by each
      // CForm.print.
      return m_form.m_firstRecordTextSet;
    }
    else {
      return false;
    }
  }

  /**
   * endRecordが呼び出されたかをチェックする。
   */
  public boolean calledEndRecord() {
    // Set by CForm.endRecord and cleared by CForm.print, so it tells whether endRecord ran since
    // the last page was printed.
    if (m_form != null) {
      return m_form.m_calledEndRecord;
    }
    else {
      return false;
    }
  }

  /**
   * 最後のページであるか設定する
   */
  public void setLastPage(boolean flag) {
    m_form.m_lastPage = flag;
  }

  public static void writePrnObject(String fileName, CPrnForm.CContainer c) throws
      IOException {
    // The container tree is first turned into a JsMan object tree, each node tagged with its class
    // name, then written out as UTF-8 text.
    JsMan.JsObject jsO = jsToJsObject(c);
    FileOutputStream fos = new FileOutputStream(fileName);
    OutputStreamWriter osw = new OutputStreamWriter(fos, "utf-8");
    try {
      JsMan.writeObject(osw, jsO);
    }
    finally {
      // Closing the writer also closes the FileOutputStream beneath it.
      osw.close();
    }
  }

  public static CForm readPrnForm(String fileName) throws IOException,
      JsMan.JsException, ClassNotFoundException, InstantiationException,
      IllegalAccessException, JsReadException {
    FileInputStream fis = null;
    InputStreamReader isw = null;
    JsMan.JsObject jsO = null;
    try {
      // The file is decoded as UTF-8, matching writePrnObject.
      fis = new FileInputStream(fileName);
      isw = new InputStreamReader(fis, "utf-8");
      jsO = JsMan.readObject(isw);
    }
    finally {
      // Closing the reader closes the stream too, so the stream is closed directly only when the
      // reader was never created.
      if (isw != null) {
        isw.close();
      }
      else if (fis != null) {
        fis.close();
      }
    }
    // The top object must be a CForm. setupContainers then restores parent links, linked fields
    // and linked record areas, and fills the form's record-area list, none of which is stored in
    // the file.
    CForm f = (CForm) CPrnForm.jsFromJsObject(jsO);
    f.setupContainers();
    return f;
  }

  /**
   * Implemented by every saved type: jsSetMember writes the object's members into a JsMan object,
   * and jsGetMember reads them back into a fresh instance made by reflection.
   */
  protected interface IJsTerget {
    public void jsSetMember(JsMan.JsObject jO);

    public void jsGetMember(JsMan.JsObject jO) throws ClassNotFoundException,
        InstantiationException, IllegalAccessException, JsReadException;
  }

  public static JsMan.JsObject jsToJsObject(IJsTerget t) {
    if (t == null) return null;
    String tag = t.getClass().getName();
    // Objects of the CSvfForm classes are saved under the tags of their CPrnForm counterparts, so
    // a saved file names only classes from this file for these three types.
    if (tag.equals("SelleDex.CSvfForm"))
      tag = "SelleDex.CPrnForm$CForm";
    else if (tag.equals("SelleDex.CSvfForm$CSvfRecArea"))
      tag = "SelleDex.CPrnForm$CRecArea";
    else if (tag.equals("SelleDex.CSvfForm$CSvfField"))
      tag = "SelleDex.CPrnForm$CField";
    JsMan.JsObject jO = new JsMan.JsObject(tag);
    t.jsSetMember(jO);
    return jO;
  }

  public static IJsTerget jsFromJsObject(JsMan.JsObject jO) throws
      ClassNotFoundException, InstantiationException, IllegalAccessException,
      JsReadException {
    if (jO == null) return null;
    String tag = jO.getTag();
    // The same mapping on reading means files that name CSvfForm classes load as CPrnForm's CForm,
    // CRecArea and CField.
    if (tag.equals("SelleDex.CSvfForm"))
      tag = "SelleDex.CPrnForm$CForm";
    else if (tag.equals("SelleDex.CSvfForm$CSvfRecArea"))
      tag = "SelleDex.CPrnForm$CRecArea";
    else if (tag.equals("SelleDex.CSvfForm$CSvfField"))
      tag = "SelleDex.CPrnForm$CField";
    // The tag must name a class with a public no-argument constructor; each saved type here has
    // one, and its members are filled afterwards by jsGetMember.
    IJsTerget t = (IJsTerget) Class.forName(tag).newInstance();
    t.jsGetMember(jO);
    return t;
  }

  public static JsMan.JsArray jsToJsArray(ArrayList als) {
    if (als == null) return null;
    int size = als.size();
    // Empty lists are written as null; on reading, jsGetMember skips null arrays, so the container
    // keeps its default empty list.
    if (size == 0) return null;
    // The list's own class name is the tag, so a CArrayList of children is recreated as a
    // CArrayList.
    String tag = als.getClass().getName();
    JsMan.JsArray jA = new JsMan.JsArray(tag);
    for (int i = 0; i < size; i++) {
      jA.add(jsToJsObject((IJsTerget) als.get(i)));
    }
    return jA;
  }

  public static ArrayList jsFromJsArray(JsMan.JsArray jA) throws
      ClassNotFoundException, InstantiationException, IllegalAccessException,
      JsReadException {
    if (jA == null) return null;
    ArrayList als = (ArrayList) Class.forName(jA.getTag()).newInstance();
    int size = jA.size();
    for (int i = 0; i < size; i++) {
      JsMan.JsValue val = jA.get(i);
      // Only string and object elements are accepted; any other element type stops the load with
      // JsReadException.
      switch (val.mType) {
        case 3: //文字列
          als.add(val.getString());
          break;
        case 5: //オブジェクト
          als.add(jsFromJsObject(val.getObject()));
          break;
        default:
          throw new JsReadException("not supported array element:" + val.mType);
      }
    }
    return als;
  }

  /**
   * A font is saved as name, style bits and its size rounded to an integer by Font.getSize.
   */
  public static JsMan.JsObject toJsObject(Font f) {
    if (f == null) return null;
    JsMan.JsObject jO = new JsMan.JsObject("font");
    jO.add("FontName", f.getFontName());
    jO.add("Style", f.getStyle());
    jO.add("Size", f.getSize());
    return jO;
  }

  /**
   * Rebuilds the font from the three saved members; null gives null, so a container with no own
   * font keeps inheriting from its parent.
   */
  public static Font toFont(JsMan.JsObject jO) {
    if (jO == null) return null;
    String fontName = jO.getString("FontName");
    int style = jO.getInt("Style");
    int size = jO.getInt("Size");
    return new Font(fontName, style, size);
  }

  /**
   * Parses 6 or 8 hex digits: "ff0000" gives red 255, green 0, blue 0 with alpha 255, while
   * "80ff0000" takes its top byte 0x80, that is 128, as alpha. Text that is not hex gives null,
   * which callers treat as no own color.
   */
  public static Color parseColor(String colName) {
    if (colName == null) return null;
    long rgba = 0;
    try {
      rgba = Long.parseLong(colName, 16);
    }
    catch (NumberFormatException e) {
      return null;
    }
    int alpha;
    // Alpha is read only when more than six digits are given; with six digits the color is fully
    // opaque.
    if (colName.length() > 6) {
      alpha = (int) (rgba / 0x1000000L);
    }
    else {
      alpha = 0xff;
    }
    int r = (int) (rgba / 0x10000L%0x100L);
    int g = (int) (rgba / 0x100L%0x100L);
    int b = (int) (rgba%0x100L);
    return new Color(r, g, b, alpha);
  }

  public static String toString(Color c) {
    if (c == null) return null;
    int a = c.getAlpha();
    if (a == 0xff) {

      // Adding 0x1000000 forces seven hex digits so the leading 1 can be dropped while keeping
      // zero padding: red 255, green 0, blue 0 becomes 1ff0000 and then ff0000, and black becomes
      // 000000.
      String s = Long.toHexString(0x1000000L + c.getRed() * 0x10000L + c.getGreen() *
                                  0x100L + c.getBlue());
      return s.substring(1); //alpha値が0xFFの場合は出力しない
    }
    else {
      // With alpha below 255 the same trick uses 0x100000000 to give eight digits, alpha first:
      // alpha 128 on pure red gives 180ff0000, stored as 80ff0000, which parseColor reads back to
      // the same color.
      long col = 0x100000000L + a * 0x1000000L + c.getRed() * 0x10000L + c.getGreen() *
          0x100L + c.getBlue();
      String s = Long.toHexString(col);
      return s.substring(1);
    }
  }

  public static void main(String[] args) {
  }

  public static class JsReadException extends Exception {
    public JsReadException(String mes) {
    }

    public JsReadException(Exception e) {
    }
  }

  /**************************************************************************
   *
   * 二次元の位置を表現するクラス
   *
   **************************************************************************/
  public static class CPosition implements Serializable {
    /**
     * Coordinates in the same units as the containers; move changes this object and returns it, so
     * callers create a new CPosition before moving it.
     */
    public float m_x;
    public float m_y;

    public CPosition(float x, float y) {
      m_x = x;
      m_y = y;
    }

    /**
     * Returning this allows chaining, as getFormPosition does while adding offsets up the parent
     * chain.
     */
    public CPosition move(float x, float y) {
      m_x += x;
      m_y += y;
      return this;
    }
  }


  /**************************************************************************
   *
   * ＣＳＶＦのＳＥｔ＿Ｉｎｓｅｔｓに類似したクラス
   *
   **************************************************************************/
  public static class CInsets implements Serializable {
    //フォームの各コントロール（フィールド・四角・罫線など）はフォームの左端からの"
    //位置（ｘ，ｙ）とコントロールの大きさの座標（幅、高さ）を持つ。
    //レコードエリアはインセッツに従い、インセッツ分内部に移動された
    //座標とサイズ（原点は左上）を持つ。
    private float m_x = 100;
    private float m_y = 100;

    /**
     * The field initializers are always replaced by the constructor's arguments.
     */
    CInsets(float x, float y) {
      m_x = x;
      m_y = y;
    }

    /**
     * Equal only when both offsets match exactly as floats.
     */
    public boolean equals(Object obj) {
      if (obj == null) return false;
      if (obj instanceof CInsets) {
        CInsets i = (CInsets) obj;
        return (m_x == i.m_x && m_y == i.m_y);
      }
      else {
        return false;
      }
    }

    public String toString() {
      StringBuffer s = new StringBuffer();
      s.append("[");
      s.append(m_x);
      s.append(",");
      s.append(m_y);
      s.append("]");
      return s.toString();
    }

    /**
     * Hash is the truncated product of the two offsets, so (0, 0) and (5, 0) both hash to 0; equal
     * insets always share a hash.
     */
    public int hashCode() {
      return (int) (m_x * m_y);
    }
  }

  /**************************************************************************
   *
   * 線種を表すクラス
   * 太さ（0.2ポイント刻み）とスタイル（ソリッド・ダッシュ・ドットなど）を保持する。
   *
   **************************************************************************/
  public static class CStroke implements Serializable {
    /**
     * A style code keeps the width in the low four bits, each step being 0.2 points, and the dash
     * pattern in bits 4 to 7; bit 8 marks a double line.
     */
    static final int LINE_WIDTH_MSK = 0x0F; //線の太さに必要なビット数
    static final int LINE_MOSTTHIN = 0;
    static final int LINE_THIN = 1;
    static final int LINE_NORMAL = 2;
    static final int LINE_FAT = 4;
    static final int LINE_PLAIN = 0xF0;
    static final int LINE_DASH = 0x10;
    static final int LINE_DOT = 0x20;
    static final int LINE_DOT_DASH = 0x30;
    static final int LINE_DOT2_DASH = 0x70;
    /**
     * Plain pattern 0xF0 plus the double-line bit 0x100; the pattern part still selects a solid
     * stroke, and the extra bit only adds the second line.
     */
    static final int LINE_PLAIN_DOUBLE = 0x1F0;

    private static final int TYPE_SINGLE = 0; //1本線
    private static final int TYPE_DOUBLE = 0x1; //2本線
    /**
     * Distance between the two strokes of a double line, in the same drawing units as the
     * coordinates.
     */
    private static final int LINEGAP_IN_CP = 150; //2本線の間隔

    int m_width;
    int m_style; //＜＜８＋種類

    /**
     * Width is clamped to 0..15 (20 becomes 15, -1 becomes 0). Only the 0x1F0 bits of the style
     * are kept, so 0x1F0 keeps its double-line bit.
     */
    CStroke(int width, int style) {
      m_width = (width < 0) ? LINE_MOSTTHIN : (width < (LINE_WIDTH_MSK + 1)) ? width :
          LINE_WIDTH_MSK;
      m_style = (0x1f0 & style); //実際使うのは線スタイルのみ
    }

    public static String toString(CStroke s) {
      if (s == null) return null;
      return s.toString();
    }

    public String toString() {
      // 0x1F0 is tested before masking to 0xF0, since masking alone would turn a double plain line
      // into PLAIN and lose its double bit when saved. Unknown patterns are written as PLAIN.
      String styleS = "";
      //線のスタイル
      switch ((m_style & 0x1f0) == LINE_PLAIN_DOUBLE ? LINE_PLAIN_DOUBLE : (m_style & 0xf0)) {
        case LINE_PLAIN:
          styleS = "PLAIN";
          break;
        case LINE_DASH:
          styleS = "DASH";
          break;
        case LINE_DOT:
          styleS = "DOT";
          break;
        case LINE_DOT_DASH:
          styleS = "DOT_DASH";
          break;
        case LINE_DOT2_DASH:
          styleS = "DOT2_DASH";
          break;
        case LINE_PLAIN_DOUBLE:
          styleS = "PLAIN_DOUBLE";
          break;
        default:
          styleS = "PLAIN"; //とりあえず
      }
      //線の太さ
      String widthS = "";
      // Named widths cover 0, 1, 2 and 4; any other width is written as digits, so width 3 gives
      // "3" and the whole string reads DASH-3.
      switch (m_width & LINE_WIDTH_MSK) {
        case LINE_MOSTTHIN:
          widthS = "MOSTTHIN";
          break;
        case LINE_THIN:
          widthS = "THIN";
          break;
        case LINE_NORMAL:
          widthS = "NORMAL";
          break;
        case LINE_FAT:
          widthS = "FAT";
          break;
        default:
          widthS = Integer.toString(m_width & LINE_WIDTH_MSK);
      }
      StringBuffer sB = new StringBuffer();
      sB.append(styleS);
      sB.append('-');
      sB.append(widthS);
      return sB.toString();
    }

    /**
     * Reverses toString: "DOT-THIN" gives style 0x20 and width 1. Case is ignored, unknown styles
     * become PLAIN, and text without a dash gives null, which the border setters treat as no
     * border.
     */
    static CStroke parse(String s) {
      //例"PLAIN-MOSTTHIN"
      if (s == null) return null;
      int index = s.indexOf('-');
      if (index < 0) return null;

      String styleS = s.substring(0, index);
      String widthS = s.substring(index + 1, s.length());

      //線スタイル
      int style = 0;
      if (styleS.compareToIgnoreCase("PLAIN") == 0) {
        style = LINE_PLAIN;
      }
      else if (styleS.compareToIgnoreCase("DASH") == 0) {
        style = LINE_DASH;
      }
      else if (styleS.compareToIgnoreCase("DOT") == 0) {
        style = LINE_DOT;
      }
      else if (styleS.compareToIgnoreCase("DOT_DASH") == 0) {
        style = LINE_DOT_DASH;
      }
      else if (styleS.compareToIgnoreCase("DOT2_DASH") == 0) {
        style = LINE_DOT2_DASH;
      }
      else if (styleS.compareToIgnoreCase("PLAIN_DOUBLE") == 0) {
        style = LINE_PLAIN_DOUBLE;
      }
      else {
        style = LINE_PLAIN;
      }

      int width = 0;
      if (widthS.compareToIgnoreCase("MOSTTHIN") == 0) {
        width = LINE_MOSTTHIN;
      }
      else if (widthS.compareToIgnoreCase("THIN") == 0) {
        width = LINE_THIN;
      }
      else if (widthS.compareToIgnoreCase("NORMAL") == 0) {
        width = LINE_NORMAL;
      }
      else if (widthS.compareToIgnoreCase("FAT") == 0) {
        width = LINE_FAT;
      }
      else {
        try {
          // Numeric widths are masked to the low four bits, so "17" becomes 1; text that is not a
          // number gives width 0.
          width = Integer.parseInt(widthS) & LINE_WIDTH_MSK;
        }
        catch (NumberFormatException e) {
          width = 0;
        }
      }
      return new CStroke(width, style);
    }

    public BasicStroke getBasicStoroke() {
      return getStroke(m_width, m_style);
    }

    public static BasicStroke getStroke(int width, int style) {
      return getStroke(getStyleCode(width, style));
    }

    /**
     * Width is clamped to 0..15 before it is merged into one byte with the pattern: width 4 with
     * DASH 0x10 gives code 0x14.
     */
    private static byte getStyleCode(int width, int style) {
      byte styCode = 0;
      int w = (width < 0) ? LINE_MOSTTHIN :
          (width > LINE_WIDTH_MSK) ? LINE_WIDTH_MSK : width;
      // The double-line bit 0x100 is masked off, so a double line gets the same single stroke as
      // its pattern; the second line comes from the type that getStrokeType reports.
      styCode = (byte)(w | (style & 0xf0));
      return styCode;
    }

    private int getStrokeType() {
      return getStrokeType(m_style);
    }

    private static int getStrokeType(int style) {
      int type = 0;
      // Only bit 8 and above decide the type: 0x1F0 >> 8 is 1, a double line, and every other
      // value, including 0, gives a single line.
      switch (style >> 8) {
        case 0:
          type = TYPE_SINGLE;
          break;
        case 1:
          type = TYPE_DOUBLE;
          break;
        default:
          type = TYPE_SINGLE;
          break;
      }
      return type;
    }

    private static BasicStroke getStroke(byte styCode) {
      // Code 0x21, width THIN with the DOT pattern, gets a fixed width of 0.1 with a square cap
      // and no dash array.
      if (styCode == (byte)0x21) {
        return new BasicStroke(0.1f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_BEVEL, 0.1f);
      }

      // Stroke width is the width step times 0.2 points, converted with pointToCp: FAT, step 4,
      // gives 0.8 points, and step 0 gives a zero-width stroke.
      float width = CSelleDexUtility.pointToCp((styCode & 0xF) * 0.2f);
      BasicStroke stk;
      // Dash lengths and phases scale with the width, so thicker lines get longer dashes: a dashed
      // line draws 6 widths and skips 3, starting 3 widths into the pattern.
      switch (styCode & 0xF0) {
        case LINE_DASH:
          stk = new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL,
                                width,
                                new float[] {width * 6f, width * 3f}, width * 3);
          break;
        case LINE_DOT:
          stk = new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL,
                                width,
                                new float[] {width * 1.5f, width * 1.5f}, 0f);
          break;
        case LINE_DOT_DASH:
          stk = new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL,
                                width,
                                new float[] {width * 6f, width * 2f, width * 1.5f, width * 2}, width * 3);
          break;
        case LINE_DOT2_DASH:
          stk = new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL,
                                width,
                                new float[] {width * 6, width * 2, width * 1.5f, width * 2,
                                width * 1.5f, width * 2}, width * 3);
          break;
        case LINE_PLAIN:
          stk = new BasicStroke(width, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_BEVEL,
                                width);
          break;
        default:
          stk = new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL,
                                width);
      }
      return stk;
    }
  }

  /**************************************************************************
   *
   * 線を表すクラス
   *
   **************************************************************************/
  public static class CLine extends Line2D.Float implements Cloneable, Serializable,
      IJsTerget {
    /**
     * Own color, or null to inherit from the parent container; m_strokeIx is the saveable
     * description, m_stroke the AWT stroke built from it, and m_type single or double.
     */
    private Color m_lineColor = null;
    CStroke m_strokeIx = null;
    BasicStroke m_stroke = null;
    int m_type = CStroke.TYPE_SINGLE;
    CContainer m_parent = null;

    /**
     * Falls back to the parent's color chain, which ends in black at the root, so a line without
     * its own color needs a parent.
     */
    public Color getLineColor() {
      if (m_lineColor != null) {
        return m_lineColor;
      }
      else {
        return m_parent.getLineColor();
      }
    }

    public Color getLineColorOwn() {
      return m_lineColor;
    }


    public void setLineColor(Color lineColor) {
      m_lineColor = lineColor;
    }
    public CLine() {
    }

    public CLine(int width, int style) {
      this(width, style, 0f, 0f, 0, 0);
    }

    /**
     * Keeps all three stroke members in step; a line whose AWT stroke is null is skipped by print.
     */
    public void setStroke(CStroke stroke) {
      m_strokeIx = stroke;
      m_stroke = stroke.getBasicStoroke();
      m_type = stroke.getStrokeType();
    }

    public CLine(float x1, float y1, float x2, float y2, int width, int style) {
      super(x1, y1, x2, y2);
      setStroke(new CStroke(width, style));
    }

    public void print(Graphics2D g2) {
      BasicStroke stroke;
      stroke = getStroke();
      if (stroke == null) return;

      //色
      Color c = getLineColor();
      // White lines are not drawn at all, so they never cover what lies beneath them.
      if (c.equals(Color.white)) return;
      // The paint is changed only when it differs from the current one.
      if (!c.equals(g2.getPaint())) {
        g2.setPaint(c);
      }
      else {
        c = null;
      }

      g2.setStroke(stroke);
      // Line coordinates are relative to the parent; the parent's absolute position, including the
      // form insets, is added and the sums truncated to int for drawLine.
      float px = (this.m_parent != null) ? this.m_parent.getAbsPosition().m_x : 0;
      float py = (this.m_parent != null) ? this.m_parent.getAbsPosition().m_y : 0;
      g2.drawLine((int) (x1 + px), (int) (y1 + py), (int) (x2 + px), (int) (y2 + py));
      // The second stroke is shifted LINEGAP_IN_CP to the right of the first.
      if (m_type == CStroke.TYPE_DOUBLE) {
        //2本線の線を引く
        g2.drawLine((int) (x1 + px) + CStroke.LINEGAP_IN_CP,
                    (int) (y1 + py), (int) (x2 + px) + CStroke.LINEGAP_IN_CP,
                    (int) (y2 + py));
      }
    }

    public CPosition getFormPosition() {
      //フォーム参照用位置（フォームの左上が座標の原点となるように）
      float px = (this.m_parent != null) ? this.m_parent.getAbsPosition().m_x : 0;
      float py = (this.m_parent != null) ? this.m_parent.getAbsPosition().m_y : 0;
      return new CPosition(px, py);
    }

    public void setParent(CContainer container) {
      this.m_parent = container;
    }

    public BasicStroke getStroke() {
      return m_stroke;
    }

    public void setStroke(BasicStroke m_stroke) {
      this.m_stroke = m_stroke;
    }

    public float getWidth() {
      return (m_stroke == null) ? 0 : m_stroke.getLineWidth();
    }

    public String toString() {
      return
          "x1=" + this.x1 + ",y1=" + this.y1
          + ",x2=" + this.x2 + ",y2=" + this.y2;
    }

    /**
     * Coordinates, AWT stroke and color are copied, while the stroke description and parent are
     * shared references; buffered copies made this way can be clipped without touching the
     * original line.
     */
    public Object clone() {
      CLine clone = new CLine();
      clone.x1 = this.x1;
      clone.x2 = this.x2;
      clone.y1 = this.y1;
      clone.y2 = this.y2;
      if (this.m_stroke != null) {
        // A new BasicStroke with the same width, cap, join, miter limit, dash array and dash
        // phase.
        clone.m_stroke = new BasicStroke(this.m_stroke.getLineWidth(),
                                         this.m_stroke.getEndCap(),
                                         this.m_stroke.getLineJoin(),
                                         this.m_stroke.getMiterLimit(),
                                         this.m_stroke.getDashArray(),
                                         this.m_stroke.getDashPhase());
      }
      clone.m_strokeIx = this.m_strokeIx;
      clone.m_type = this.m_type;
      clone.m_parent = this.m_parent;
      clone.m_lineColor = this.m_lineColor;
      return clone;
    }

    /**
     * The stroke is saved as its text form, such as PLAIN-THIN, and the color as hex text from
     * CPrnForm.toString; the parent is not saved.
     */
    public void jsSetMember(JsMan.JsObject jO) {
      jO.add("x1", x1);
      jO.add("y1", y1);
      jO.add("x2", x2);
      jO.add("y2", y2);
      jO.add("stroke", CStroke.toString(m_strokeIx));
      jO.add("type", m_type);
      jO.add("lineColor", CPrnForm.toString(m_lineColor));
    }

    /**
     * setStroke rebuilds the AWT stroke and type from the saved text, then the saved type
     * overrides the derived one; the parent is set later by setupContainers.
     */
    public void jsGetMember(JsMan.JsObject jO) {
      this.x1 = jO.getFloat("x1");
      this.y1 = jO.getFloat("y1");
      this.x2 = jO.getFloat("x2");
      this.y2 = jO.getFloat("y2");
      setStroke(CStroke.parse(jO.getString("stroke")));
      m_type = jO.getInt("type");
      m_lineColor = CPrnForm.parseColor(jO.getString("lineColor"));
    }
  }

  /**************************************************************************
   *
   * フィールドコントローラクラス
   *
   **************************************************************************/
  static class CFieldCtrl implements Serializable {
    /**
     * Field name to field; a second field with the same name replaces the first, so only the later
     * one receives setText.
     */
    private HashMap m_cFields = new HashMap();

    /**
     * Called from CField.setParent for variable fields only.
     */
    private void addCField(CField f) {
      m_cFields.put(f.m_name, f);
    }

    CField getCField(String name) {
      return (CField) m_cFields.get(name);
    }

    /**
     * Empties the printed text of every registered field.
     */
    private void clearAllFieldText() {
      Iterator it = m_cFields.values().iterator();
      while (it.hasNext()) {
        CField f = (CField) it.next();
        f.m_text = "";
      }
    }

    /**
     * Runs at the end of each CForm.endRecord so the next row starts clean.
     */
    private void initAllFieldAfterEndRecord() {
      Iterator it = m_cFields.values().iterator();
      while (it.hasNext()) {
        CField f = (CField) it.next();
        // The text just printed becomes the previous text that group suppression compares with.
        f.m_prevText = f.m_text;
        // Record fields lose their text, expression value and temporary overrides; their buffer is
        // set to empty, so the next endRecord prints them blank unless setText is called again.
        if (f.m_onRecord) {
          f.m_bufferedText = "";
          f.m_text = "";
          f.m_val = null;
          f.clearTempVar();
        }
        else {
          // Non-record fields keep their text: a null buffer makes copyFieldTextFromBuffer leave
          // it unchanged until setText buffers new text.
          f.m_bufferedText = null;
        }
      }
    }

    /**
     * Runs at the start of CForm.endRecord; any non-null buffer, including the initial empty
     * string, overwrites the printed text.
     */
    private void copyFieldTextFromBuffer() {
      Iterator it = m_cFields.values().iterator();
      while (it.hasNext()) {
        CField f = (CField) it.next();
        if (f.m_bufferedText != null) {
          f.m_text = f.m_bufferedText;
        }
      }
    }

  }

  /**************************************************************************
   *
   * ボックスクラス
   *
   **************************************************************************/
  public static class CBox extends CContainer {
    public CBox() {
      super(0, 0, 0, 0);
    }

    CBox(float x, float y, float width, float height) {
      super(x, y, width, height);
    }

    /**
     * True when any direct variable field holds non-empty text; nested boxes are not searched.
     */
    public boolean textChanged() {
      List cs = getCContainers();
      int size = cs.size();
      for (int i = 0; i < size; i++) {
        CContainer c = (CContainer) cs.get(i);
        if (c instanceof CField) {
          CField f = (CField) c;
          if (f.m_fieldType == CField.FIELDTYPE_VAR && f.textChanged()) {
            return true;
          }
        }
      }
      return false;
    }

    /**
     * Makes each direct variable field print again at the top of a new page, even where group
     * suppression would hide an unchanged value.
     */
    public void resetFiledFlagInEndPage() {
      List cs = getCContainers();
      int size = cs.size();
      for (int i = 0; i < size; i++) {
        CContainer c = (CContainer) cs.get(i);
        if (c instanceof CField) {
          CField f = (CField) c;
          if (f.m_fieldType == CField.FIELDTYPE_VAR) {
            f.m_isfirstPrintInPage = true;
          }
        }
      }
    }

    /**
     * 背景を塗らずに子コントロールと枠線を印刷する。
     */
    public void printWithoutSelfPaint(Graphics2D g2) {
      // The background is left out because CForm.printForm already painted it through paint at
      // page start; children are drawn before the borders so the borders lie on top.
      CPosition p = getAbsPosition();
      int size = this.m_containers.size();
      for (int i = 0; i < size; i++) {
        getCContainer(i).print(g2);
      }
      // With m_printFieldOnly set only the child controls print; borders and extra lines are left
      // out.
      if (!getCForm().m_printFieldOnly) {
        g2.setColor(m_borderColor == null ? Color.black : m_borderColor);
        if (getBorderTop() != null) {
          g2.setStroke(getBorderTop());
          g2.drawLine((int) p.m_x, (int) p.m_y, (int) (p.m_x + this.getWidthf()),
                      (int) p.m_y);
          // The second strokes of double borders move inward by LINEGAP_IN_CP: down for the top,
          // up for the bottom, right for the left and left for the right.
          if (getBorderTopType() == CStroke.TYPE_DOUBLE) {
            g2.drawLine((int) p.m_x, (int) p.m_y + CStroke.LINEGAP_IN_CP,
                        (int) (p.m_x + this.getWidthf()),
                        (int) p.m_y + CStroke.LINEGAP_IN_CP);
          }
        }

        if (getBorderBottom() != null) {
          g2.setStroke(getBorderBottom());
          g2.drawLine((int) p.m_x, (int) (p.m_y + this.getHeightf()),
                      (int) (p.m_x + this.getWidthf()),
                      (int) (p.m_y + this.getHeightf()));
          if (getBorderBottomType() == CStroke.TYPE_DOUBLE) {
            g2.drawLine((int) p.m_x, (int) (p.m_y + this.getHeightf()) -
                        CStroke.LINEGAP_IN_CP,
                        (int) (p.m_x + this.getWidthf()),
                        (int) (p.m_y + this.getHeightf()) - CStroke.LINEGAP_IN_CP);
          }
        }

        if (m_borderLeft != null) {
          g2.setStroke(m_borderLeft);
          g2.drawLine((int) p.m_x, (int) p.m_y, (int) p.m_x,
                      (int) (p.m_y + this.getHeightf()));
          if (m_borderLeftType == CStroke.TYPE_DOUBLE) {
            g2.drawLine((int) p.m_x + CStroke.LINEGAP_IN_CP, (int) p.m_y,
                        (int) p.m_x + CStroke.LINEGAP_IN_CP,
                        (int) (p.m_y + this.getHeightf()));
          }
        }

        if (m_borderRight != null) {
          g2.setStroke(m_borderRight);
          g2.drawLine((int) (p.m_x + this.getWidthf()), (int) p.m_y,
                      (int) (p.m_x + this.getWidthf()),
                      (int) (p.m_y + this.getHeightf()));
          if (m_borderRightType == CStroke.TYPE_DOUBLE) {
            g2.drawLine((int) (p.m_x + this.getWidthf()) - CStroke.LINEGAP_IN_CP,
                        (int) p.m_y,
                        (int) (p.m_x + this.getWidthf()) - CStroke.LINEGAP_IN_CP,
                        (int) (p.m_y + this.getHeightf()));
          }
        }

        // These are the per-page clones made by initLines, printed without the clipping that
        // CContainer.print applies.
        int lineSize = m_bufferLines.size();
        for (int i = 0; i < lineSize; i++) {
          ((CLine) m_bufferLines.get(i)).print(g2);
        }
      }
    }

    public void jsSetMember(JsMan.JsObject jO) {
      super.jsSetMember(jO);
    }

    public void jsGetMember(JsMan.JsObject jO) throws ClassNotFoundException,
        InstantiationException, IllegalAccessException, JsReadException {
      super.jsGetMember(jO);
    }
  }

  /**************************************************************************
   *
   * フィールドクラス
   *
   **************************************************************************/
  public static class CField extends CContainer {
    public String m_name;
    public String m_text = "";
    /**
     * Text of the previous row, compared with by textDiffernt for group suppression.
     */
    protected String m_prevText = "";
    /**
     * Text from setText waits here until endRecord copies it into m_text; null means there is
     * nothing to copy.
     */
    protected String m_bufferedText = "";
    public Font m_tempFont = null;
    /**
     * Field that receives the characters beyond m_charCount; it is saved as the linked field's
     * component ID and resolved in setupContainers.
     */
    protected CField m_linkedField;
    protected int m_linkedFieldID;
    /**
     * Limit compared with the byte length of the text; 0 turns overflow splitting off.
     */
    protected int m_charCount;
    private CInsets m_insets = new CInsets(0, 0);
    static final int LEFT = 1;
    static final int CENTER = 2;
    static final int RIGHT = 3;
    static final int CAPITAL_BASIS = 4; //均等割付
    private int m_horizontalAlignment = LEFT;
    /**
     * Temporary values, like m_tempFont and m_tempExp, override the saved ones for one record and
     * are cleared by clearTempVar.
     */
    protected Integer m_tempHorizontalAlignment = null;
    static final int TOP = 1;
    static final int MIDDLE = 2;
    static final int BOTTOM = 3;
    private int m_verticalAlignment = TOP;
    static final int TYPE_STRING = 1;
    static final int TYPE_NUMBER = 2;
    static final int TYPE_DATE = 3;
    private int m_dataType = TYPE_STRING;
    private int m_tempDataType = TYPE_STRING;
    private Format m_format;
    private boolean m_hidden = false;
    /**
     * Line pitch factor: with the field linked to itself, each overflow line moves down by the
     * ascent times this factor.
     */
    private float m_selfPitch = 1;
    private String m_exp;
    private String m_tempExp;
    private boolean m_groupSuppress = false;
    private int m_fieldType = FIELDTYPE_VAR;
    public static final int FIELDTYPE_VAR = 1;
    public static final int FIELDTYPE_CONST = 2;
    private IItemVal m_val = null;
    boolean m_verticallyWriting = false; //縦書き
    /**
     * Cleared after the first print on a page and set again by resetFiledFlagInEndPage; while
     * true, group suppression never hides the text.
     */
    private boolean m_isfirstPrintInPage = true;

    public CField() {
      super(0, 0, 0, 0);
    }

    public CField(String name, String text, float x, float y, float width, float height) {
      super(x, y, width, height);
      m_name = name;
      m_text = text;
    }

    public String getText() {
      return m_text;
    }

    /**
     * Variable fields register in the form's field map, so the parent chain must already reach a
     * CForm; setupContainers meets this by working down from the form.
     */
    public void setParent(CContainer parent) {
      super.setParent(parent);
      if (m_fieldType == FIELDTYPE_VAR) {
        getCForm().getFieldCtrl().addCField(this);
      }
    }

    /**
     * Only buffers; copyFieldTextFromBuffer decides when the text becomes printed.
     */
    public void setText(String text) {
      m_bufferedText = text;
    }

    /**
     * True when the printed text differs from the previous row's text.
     */
    public boolean textDiffernt() {
      if (m_text == null && m_prevText != null) {
        return true;
      }
      if (!m_text.equals(m_prevText)) {
        return true;
      }
      return false;
    }

    /**
     * Any non-empty text counts as changed; a record with no such field is skipped by endRecordSub
     * when m_prtOpt_fldsInitial is set.
     */
    private boolean textChanged() {
      return !"".equals(m_text);
    }

    public Font getFont() {
      if (m_tempFont != null) {
        return m_tempFont;
      }
      return super.getFont();
    }

    /**
     * The temporary expression wins over the saved one; null means the field shows its text
     * without evaluation.
     */
    private String getExp() {
      String exp = null;
      if (m_tempExp != null) {
        exp = m_tempExp;
      }
      else if (m_exp != null) {
        exp = m_exp;
      }
      return exp;
    }

    private int getHorizontalAlignment() {
      if (m_tempHorizontalAlignment != null) {
        return m_tempHorizontalAlignment;
      }
      return m_horizontalAlignment;
    }

    public void setFontSize(int size) {
      Font f = getFont();
      setFont(new Font(f.getName(), f.getStyle(), size));
    }

    public void setFontStyle(int style) {
      Font f = getFont();
      setFont(new Font(f.getName(), style, f.getSize()));
    }

    /**
     * Replaces only the bits in mask: BOLD with mask BOLD on an ITALIC font gives BOLD|ITALIC,
     * while 0 with mask BOLD on a BOLD|ITALIC font leaves ITALIC.
     */
    public void setFontStyle(int style, int mask) {
      setFontStyle((style & mask) | (getFont().getStyle() & ~mask));
    }

    public void setFontName(String name) {
      Font f = getFont();
      setFont(new Font(name, f.getStyle(), f.getSize()));
    }

    public void setTempFont(Font font) {
      m_tempFont = font;
    }

    /**
     * Temporary fonts start from the current effective font, which may itself be a temporary one.
     */
    public void setTempFontSize(int size) {
      m_tempFont = new Font(getFont().getName(), getFont().getStyle(), size);
    }

    public void setTempFontStyle(int style) {
      m_tempFont = new Font(getFont().getName(), style, getFont().getSize());
    }

    public void setTempFontStyle(int style, int mask) {
      setTempFontStyle((style & mask) | (getFont().getStyle() & ~mask));
    }

    public void setTempFontName(String name) {
      m_tempFont = new Font(name, getFont().getStyle(), getFont().getSize());
    }

    public void setHorizontalAlignment(int alignment) {
      m_horizontalAlignment = alignment;
    }

    public void setTempHorizontalAlignment(int alignment) {
      m_tempHorizontalAlignment = Integer.valueOf(alignment);
    }

    public void setVerticalAlignment(int alignment) {
      m_verticalAlignment = alignment;
    }

    public void setFormat(Format format) {
      m_format = format;
    }

    public void setDataType(int type) {
      m_dataType = type;
    }

    public void setTempDataType(int type) {
      m_tempDataType = type;
    }

    public void setLinkedFiled(CField field) {
      m_linkedField = field;
    }

    public void setFieldType(int type) {
      m_fieldType = type;
    }

    /**
     * Background, children and borders are drawn first, then the text; the text passes through
     * format, expression, overflow split and group suppression before alignment places it.
     */
    public void print(Graphics2D g2) {
      super.print(g2);
      // Constant fields are left out when m_printFieldOnly is set; hidden fields keep the frame
      // drawn above but draw no text.
      if (getCForm().m_printFieldOnly && m_fieldType == FIELDTYPE_CONST) return;
      if (m_hidden) return;
      CPosition p = getAbsPosition();
      String s = "";
      if (this.m_format != null) {
        switch (m_dataType) {
          case TYPE_STRING:
            // The format receives the text itself, so TYPE_STRING needs a format that accepts a
            // String.
            s = this.m_format.format(m_text);
            break;
          case TYPE_NUMBER:
            // For TYPE_NUMBER with a format, the text must parse as a BigDecimal. An empty text
            // prints empty.
            if (m_text != null && m_text.length() > 0) {
              s = this.m_format.format(new BigDecimal(m_text));
            }
            break;
          case TYPE_DATE:
            DateFormat df = (DateFormat) this.m_format;
            try {
              // The text is parsed and re-formatted with the same format; text it cannot parse is
              // logged and prints empty.
              s = df.format(df.parse(m_text));
            }
            catch (Exception e) {
              e.printStackTrace();
            }
            break;
          default:
            break;
        }
      }
      else {
        s = m_text;
      }

      //計算式がある場合は評価結果を表示する
      if (getExp() != null) {
        // A non-empty formatted text is stored as this field's value first, so expressions
        // referring to this field see the current row's value.
        if (s != null && !s.equals("")) {
          setVal(new CPrnExpression.CItemVal(s));
        }
        IItemVal val = null;
        try {
          // A CExpException leaves val null, and the formatted text is printed instead.
          val = new CPrnExpression(getExp(), getCForm().m_varRef).evaluate();
        }
        catch (CExpException e) {
        }
        if (val != null) {
          setVal(val);
          s = val.toString();
        }
      }
      if (s == null) s = "";

      Font font = getFont();
      LineMetrics lm = font.getLineMetrics(s,
          new FontRenderContext(font.getTransform(), false, false));

      //桁数を超えた分はリンク先のフィールドに出力する
      if (m_charCount > 0 && s.getBytes().length > m_charCount) {
        // s.getBytes() counts bytes in the platform's default charset, so the limit is a byte
        // count, not a character count.
        String all = s;
        // CSjis.getMojisu gives the number of characters kept on this field; everything after them
        // goes to the linked field.
        int count = CSjis.getMojisu(all, m_charCount);
        s = s.substring(0, count);
        if (m_linkedField != null) {
          m_linkedField.m_text = all.substring(count);
          CInsets insets = this.m_insets;
          // A field linked to itself prints the rest one line lower: its insets move down by the
          // ascent times m_selfPitch, and the recursive print splits again while the rest is still
          // too long.
          if (this == m_linkedField) {
            m_linkedField.m_insets = new CInsets(m_linkedField.m_insets.m_x,
                m_linkedField.m_insets.m_y + lm.getAscent() * m_selfPitch);
          }
          m_linkedField.print(g2);
          // Restores this field's insets after the linked print, undoing the downward shift of a
          // self-link.
          this.m_insets = insets;
        }
      }

      g2.setFont(font);
      g2.setColor(getForeColor());
      // The shown text, after formatting, evaluation and truncation, replaces m_text so the next
      // row's group suppression compares what was actually printed.
      m_text = s;
      // Group suppression hides a value equal to the previous row's, except for the first print on
      // a page.
      if (m_groupSuppress && !textDiffernt() && !m_isfirstPrintInPage) return;
      m_isfirstPrintInPage = false;

      // Half of each border width is kept clear so text does not overlap the border strokes.
      float top = (getBorderTop() == null) ? 0 : getBorderTop().getLineWidth() / 2;
      float bottom = (getBorderBottom() == null) ? 0
          : getBorderBottom().getLineWidth() / 2;
      float left = (m_borderLeft == null) ? 0 : m_borderLeft.getLineWidth() / 2;
      float right = (m_borderRight == null) ? 0 : m_borderRight.getLineWidth() / 2;

      if (!m_verticallyWriting) {
        float ty = 0;
        switch (m_verticalAlignment) {
          case TOP:
            ty = lm.getAscent() + top + this.m_insets.m_y;
            break;
          case MIDDLE:
            // MIDDLE centres the ascent area: height 400, ascent 80 and no borders give baseline
            // 240, so the text spans 160 to 240.
            ty = (getHeightf() + top - bottom + lm.getAscent()) / 2;
            break;
          case BOTTOM:
            ty = getHeightf() - bottom - this.m_insets.m_y - lm.getDescent();
            break;
          default:
            break;
        }
        float tx = 0;
        switch (getHorizontalAlignment()) {
          case LEFT:
            tx = left + this.m_insets.m_x;
            break;
          case CENTER:
            // Text width is estimated as half the font size per byte, not measured: font size 100
            // and text ABC, 3 bytes, in width 1000 give tx = (1000 - 150) * 0.5 = 425.
            tx = (getWidthf() + left - right - font.getSize() * s.getBytes().length * 0.5f) * 0.5f;
            break;
          case RIGHT:
            // Same estimate aligned right: that example gives 1000 - 150 = 850 with no insets or
            // border.
            tx = getWidthf() - this.m_insets.m_x - right
                - font.getSize() * s.getBytes().length * 0.5f;
            break;
          // Spreads characters over the width: for ABC, size 100 and width 1000, gap = (1000 -
          // 150) / 2 = 425, and characters start at 0, 475 and 950, so the last ends at 1000. A
          // single character is centred instead.
          case CAPITAL_BASIS: {
            int len = s.length();
            if (len > 1) {
              float textWidth = font.getSize() * s.getBytes().length * 0.5f;
              float gap = 0;
              if (len - 1 > 0) {
                gap = (getWidthf() - textWidth - left - right - 2 * this.m_insets.m_x) / (len - 1);
              }
              float offset = 0;
              for (int i = 0; i < len; i++) {
                String c = s.substring(i, i + 1);
                g2.drawString(c, p.m_x + gap * i + offset + left, p.m_y + ty);
                offset += font.getSize() * c.getBytes().length * 0.5f;
              }
              return;
            }
            tx = (getWidthf() + left - right - font.getSize() * s.getBytes().length * 0.5f) * 0.5f;
            break;
          }
          default:
            break;
        }
        // Bold text is drawn one character at a time, advancing half the font size times
        // CSjis.lengthSJis of each character rather than using the font's own advance.
        if ((font.getStyle() & Font.BOLD) > 0) {
          //太字は1文字ずつ出力する
          int len = s.length();
          float size = font.getSize2D();
          float offset = 0;
          for (int i = 0; i < len; i++) {
            String c = s.substring(i, i + 1);
            g2.drawString(c, p.m_x + tx + offset, p.m_y + ty);
            offset += size * 0.5f * CSjis.lengthSJis(c);
          }
        }
        else {
          g2.drawString(s, p.m_x + tx, p.m_y + ty);
        }
      }
      else {
        //縦書き
        float tx = bottom + this.m_insets.m_y;
        int len = s.length();
        float ty = 0;
        // In vertical writing each character is drawn one font size below the previous one; the
        // horizontal alignment setting decides where the column starts.
        switch (getHorizontalAlignment()) {
          case LEFT:
            ty = lm.getAscent() + left + this.m_insets.m_x;
            break;
          case CENTER:
            ty = (getWidthf() + left - right - font.getSize() * s.length()) * 0.5f;
            break;
          case RIGHT:
            ty = getWidthf() - this.m_insets.m_y - right - font.getSize() * s.length();
            break;
          case CAPITAL_BASIS:
            if (len > 1) {
              float textHeight = font.getSize() * len;
              float gap = 0;
              if (len - 1 > 0) {
                gap = (getWidthf() - textHeight - left - right - 2 * this.m_insets.m_x) / (len - 1);
              }
              float offset = 0;
              for (int i = 0; i < len; i++) {
                g2.drawString(s.substring(i, i + 1), p.m_x + tx,
                              p.m_y + lm.getAscent() + bottom + gap * i + offset);
                offset += font.getSize();
              }
              return;
            }
            ty = (getWidthf() + left - right - font.getSize() * s.length()) * 0.5f;
            break;
          default:
            break;
        }
        for (int i = 0; i < len; i++) {
          g2.drawString(s.substring(i, i + 1), p.m_x + tx, p.m_y + ty);
          ty += font.getSize();
        }
      }
    }

    /**
     * Returns true for null or for text holding any character other than a space, and false for
     * empty or all-space text.
     */
    private boolean IsEmpty(String s) {
      if (s == null) return true;
      for (int i = 0; i < s.length(); i++) {
        if (s.charAt(i) != ' ') {
          return true;
        }
      }
      return false;
    }

    public void setCharCount(int count) {
      m_charCount = count;
    }

    public void setExp(String exp) {
      m_exp = exp;
    }

    public void setTempExp(String exp) {
      m_tempExp = exp;
    }

    public void setGroupSuppress(boolean suppress) {
      m_groupSuppress = suppress;
    }

    public void setHidden(boolean hidden) {
      m_hidden = hidden;
    }

    public void setVerticallyWriting(boolean vertical) {
      m_verticallyWriting = vertical;
    }

    /**
     * Replaces the old value in the form's m_fieldList at the same index, so indexes handed out by
     * getVarIndex stay valid; a field without an entry appends one.
     */
    public void setVal(IItemVal val) {
      ArrayList list = getCForm().m_fieldList;
      int index = list.indexOf(this.m_val);
      if (index > -1) {
        list.set(index, val);
      }
      else {
        list.add(val);
      }
      this.m_val = val;
    }

    /**
     * Drops the temporary expression, font, top and bottom borders and horizontal alignment; saved
     * settings apply again from the next record.
     */
    protected void clearTempVar() {
      setTempExp(null);
      setTempFont(null);
      m_tempBorderBottom = null;
      m_tempBorderTop = null;
      m_tempHorizontalAlignment = null;
    }

    public void jsSetMember(JsMan.JsObject jO) {
      super.jsSetMember(jO);
      jO.add("name", m_name);
      jO.add("text", m_text);
      // The linked field is saved by component ID, 0 when none; IDs start at 1, so 0 never names a
      // control.
      jO.add("linkedField", m_linkedField == null ? 0 : m_linkedField.getCompoID());
      jO.add("charCount", m_charCount);
      jO.add("horizontalAlignment", m_horizontalAlignment);
      jO.add("verticalAlignment", m_verticalAlignment);
      jO.add("dataType", m_dataType);
      jO.add("hidden", m_hidden);
      jO.add("selfPitch", m_selfPitch);
      jO.add("exp", m_exp);
      jO.add("groupSuppress", m_groupSuppress);
      jO.add("fieldType", m_fieldType);
      jO.add("verticallyWriting", m_verticallyWriting);
    }

    public void jsGetMember(JsMan.JsObject jO) throws ClassNotFoundException,
        InstantiationException, IllegalAccessException, JsReadException {
      super.jsGetMember(jO);
      m_name = jO.getString("name");
      m_text = jO.getString("text");
      m_linkedFieldID = jO.getInt("linkedField");
      m_charCount = jO.getInt("charCount");
      m_horizontalAlignment = jO.getInt("horizontalAlignment");
      m_verticalAlignment = jO.getInt("verticalAlignment");
      m_dataType = jO.getInt("dataType");
      m_hidden = jO.getBoolean("hidden");
      m_selfPitch = jO.getFloat("selfPitch");
      m_exp = jO.getString("exp");
      m_groupSuppress = jO.getBoolean("groupSuppress");
      m_fieldType = jO.getInt("fieldType");
      m_verticallyWriting = jO.getBoolean("verticallyWriting");
    }

    /**
     * Needs the whole tree loaded, since the linked field may be anywhere below the root.
     */
    public void setupContainers() {
      if (m_linkedFieldID != 0) {
        m_linkedField = (CField) getComponent(m_linkedFieldID);
      }
      super.setupContainers();
    }
  }

  /**************************************************************************
   *
   * レコードクラス
   *
   **************************************************************************/
  public static class CRecord extends CContainer {
    public boolean m_filling = false;
    private static final int HEADER = 0;
    private static final int SUM = 1;
    private static final int DETAIL = 2;
    private static final int TOTAL = 3;
    public String m_name;
    private int m_type = DETAIL;
    /**
     * When true, a record prints only if one of its variable fields, directly or in a direct child
     * box, has text.
     */
    boolean m_prtOpt_fldsInitial = true;

    CRecord(String name, float x, float y, float width, float height) {
      super(x, y, width, height);
      m_name = name;
      // Marks this as a record, so controls added to it are flagged as on-record, which decides
      // whether their text is cleared after each endRecord.
      m_onRecord = true;
    }

    public CRecord() {
      super(0, 0, 0, 0);
    }

    /**
     * Checks direct variable fields and the direct fields of direct child boxes; deeper nesting is
     * not searched.
     */
    public boolean textChanged() {
      List cs = getCContainers();
      int size = cs.size();
      for (int i = 0; i < size; i++) {
        CContainer c = (CContainer) cs.get(i);
        if (c instanceof CField) {
          CField f = (CField) c;
          if (f.m_fieldType == CField.FIELDTYPE_VAR && f.textChanged()) {
            return true;
          }
        }
        if (c instanceof CBox && ((CBox) c).textChanged()) {
          return true;
        }
      }
      return false;
    }

    /**
     * Also resets the fields in direct child boxes.
     */
    public void resetFiledFlagInEndPage() {
      List cs = getCContainers();
      int size = cs.size();
      for (int i = 0; i < size; i++) {
        CContainer c = (CContainer) cs.get(i);
        if (c instanceof CField) {
          CField f = (CField) c;
          if (f.m_fieldType == CField.FIELDTYPE_VAR) {
            f.m_isfirstPrintInPage = true;
          }
        }
        if (c instanceof CBox) {
          ((CBox) c).resetFiledFlagInEndPage();
        }
      }
    }

    public void print(Graphics2D g2) {
      super.print(g2);
    }

    public void jsSetMember(JsMan.JsObject jO) {
      super.jsSetMember(jO);
      jO.add("name", m_name);
      jO.add("type", m_type);
    }

    public void jsGetMember(JsMan.JsObject jO) throws ClassNotFoundException,
        InstantiationException, IllegalAccessException, JsReadException {
      super.jsGetMember(jO);
      m_name = jO.getString("name");
      m_type = jO.getInt("type");
    }
  }

  /**************************************************************************
   *
   * 出力中のレコード位置を保持するリスト
   *
   **************************************************************************/
  public static class CArrayList extends ArrayList {
    /**
     * Position of the next record for endRecordSub to consider.
     */
    private int m_currRecordIndex = 0;

    /**
     * Wraps to 0 when the index reaches the size: with three records, setIndex(3) sets 0.
     */
    private void setIndex(int index) {
      if (index < size()) {
        m_currRecordIndex = index;
      }
      else {
        m_currRecordIndex = 0;
      }
    }
  }

  /**************************************************************************
   *
   * レコードエリアクラス
   *
   **************************************************************************/
  public static class CRecArea extends CContainer {
    protected String m_name;
    /**
     * First area of a link chain; linked areas point here and give their records back to it in
     * initRecord.
     */
    private CRecArea m_rootRecArea = this;
    /**
     * Area that takes over rows when this one is full; m_isLinked tells that rows now go there.
     */
    CRecArea m_linkedRecArea;
    int m_linkedRecAreaID;
    private boolean m_isLinked = false;
    private boolean m_fixedBorder = false;
    private CArrayList m_detailRecs = new CArrayList();
    private String m_shadingPattern = null;
    /**
     * Height already filled by rows on this page; the next row is placed at this y.
     */
    private float m_currentRowHeight = 0;
    private int m_rowCount = 0;
    /**
     * Shading percent used for rows whose pattern character is '1'.
     */
    private float m_recordShading = 30;
    /**
     * Set once no area in the chain has room, so further endRecord calls return true without
     * printing.
     */
    private boolean m_pageEnded = false;

    public CRecArea(String name, float x, float y, float width, float height) {
      super(x, y, width, height);
      m_name = name;
      m_rootRecArea = this;
    }

    public CRecArea() {
      super(0, 0, 0, 0);
    }

    /**
     * The record goes into both the detail list and the child list, and add gives it this area as
     * parent.
     */
    protected void addDetailRecord(CRecord rec) {
      m_detailRecs.add(rec);
      add(rec);
    }

    public void clearCContainers() {
      super.clearCContainers();
      m_detailRecs.clear();
    }

    public void setRootRecArea(CRecArea area) {
      m_rootRecArea = area;
    }

    /**
     * The linked area takes this area's root, so a chain A to B to C gives C the root A when links
     * are set from the front.
     */
    public void setLinkedRecArea(CRecArea area) {
      m_linkedRecArea = area;
      m_linkedRecArea.setRootRecArea(m_rootRecArea);
    }

    /**
     * Records are drawn by endRecord, so here only the frame is printed: background, borders and
     * lines.
     */
    public void print(Graphics2D g2) {
      if (m_isLinked) {
        // After rows overflowed, clones of this area's lines are handed to the linked area so it
        // prints the same ruling.
        List lines = new ArrayList();
        int size = m_lines.size();
        for (int i = 0; i < size; i++) {
          lines.add(((CLine) m_lines.get(i)).clone());
        }
        m_linkedRecArea.setCLines(lines);
        m_linkedRecArea.print(g2);
      }
      float h = this.height;
      if (m_fixedBorder) {
        fillBlankRecord(g2);
      }
      else {
        // Without a fixed border the frame shrinks to the rows printed: 3 rows of 300 draw a
        // 900-high frame in a 1000-high area, and the saved height is restored below.
        this.height = m_currentRowHeight;
      }
      // The true flag skips the children, which endRecord printed already.
      super.print(g2, true);
      this.height = h;
    }

    public boolean endRecord(Graphics2D g2) {
      if (m_pageEnded) return true;
      if (m_isLinked) {
        return m_linkedRecArea.endRecord(g2);
      }
      // When this area fills, its records move to the linked area and false is returned so the
      // caller keeps going; later calls are delegated there.
      if (endRecordSub(g2, m_containers)) {
        //満杯になったらリンク先のエリアへ移る
        if (m_linkedRecArea != null) {
          initInLink();
          m_isLinked = true;
          return false;
        }
        m_pageEnded = true;
        return true;
      }
      return false;
    }

    /**
     * Walks records from the saved cursor, printing each one that qualifies. Once the area is
     * full, the next qualifying record is left at the cursor and true is returned; true is also
     * returned when the last printed row filled the area.
     */
    private boolean endRecordSub(Graphics2D g2, CArrayList recs) {
      int size = recs.size();
      int start = recs.m_currRecordIndex;
      boolean full = false;
      for (int i = start; i < size; i++) {
        recs.setIndex(i + 1);
        CRecord rec = (CRecord) recs.get(i);
        if (!rec.m_prtOpt_fldsInitial || rec.textChanged()) {
          if (full) {
            recs.setIndex(i);
            return full;
          }
          if (endRecordSub2(g2, rec)) {
            full = true;
          }
        }
      }
      return full;
    }

    /**
     * Prints one row at the current height and reports full when another row of the same height
     * would not fit: height 1000 with rows of 300 reports full after the third row, at 900.
     */
    private boolean endRecordSub2(Graphics2D g2, CRecord rec) {
      rec.y = m_currentRowHeight;
      // Rows whose pattern character is not '1' get shading 0, which paints a white background.
      if (m_shadingPattern != null) {
        if (isShading(m_rowCount)) {
          rec.setShading(m_recordShading);
        }
        else {
          rec.setShading(0);
        }
      }
      rec.print(g2);
      m_rowCount++;
      m_currentRowHeight += rec.height;
      if (height < m_currentRowHeight + rec.height) {
        return true;
      }
      return false;
    }

    /**
     * Resets the page state of this area and of its whole link chain.
     */
    public void initRecord(Graphics2D g2) {
      m_pageEnded = false;
      // The linked area is reset first, so it returns its records to the root before this area
      // repositions them.
      if (m_linkedRecArea != null) {
        m_linkedRecArea.initRecord(g2);
      }
      m_isLinked = false;
      List recs = getCContainers();
      int size = recs.size();
      if (size > 0) {
        float top = 0;
        for (int i = 0; i < size; i++) {
          CRecord rec = (CRecord) recs.get(i);
          rec.y = top;
          // Every record starts again at y 0; endRecordSub2 sets the real row position when it
          // prints.
          top = 0;
          rec.resetFiledFlagInEndPage();
        }
        m_currentRowHeight = 0;
        m_rowCount = 0;
        // A linked area hands its records back to the root and keeps none.
        if (isLinkArea()) {
          //レコードをルートのエリアに戻す
          m_rootRecArea.setCContainers(recs);
          recs.clear();
        }
      }
    }

    /**
     * Row numbers cycle through the pattern: with "01", rows 1, 3 and 5 are shaded.
     */
    private boolean isShading(int row) {
      if (m_shadingPattern != null
          && m_shadingPattern.charAt(row % m_shadingPattern.length()) == '1') {
        return true;
      }
      return false;
    }

    private void setRowCount(int count) {
      m_rowCount = count;
    }

    /**
     * 先頭のレコードを返す。ない場合は null
     */
    private CRecord getTopRecord() {
      List recs = getCContainers();
      int size = recs.size();
      if (size > 0) {
        return (CRecord) recs.get(0);
      }
      return null;
    }

    /**
     * エリアの残りを空のレコードで埋める。
     */
    private void fillBlankRecord(Graphics2D g2) {
      if (m_isLinked) {
        m_linkedRecArea.fillBlankRecord(g2);
      }
      else {
        CRecord top = getTopRecord();
        if (top != null) {
          top.m_filling = true;
          // Repeats the first record as blank filler while a whole row still fits: with height
          // 1000, 900 filled and rows of 300, no filler is added.
          while (height >= m_currentRowHeight + top.height) {
            top.y = m_currentRowHeight;
            if (m_shadingPattern != null) {
              if (isShading(m_rowCount)) {
                top.setShading(m_recordShading);
              }
              else {
                top.setShading(0);
              }
            }
            top.print(g2);
            m_rowCount++;
            m_currentRowHeight += top.height;
          }
          top.m_filling = false;
        }
        // Once this area is full, the records move to the linked area, which fills its own
        // remaining space.
        if (m_linkedRecArea != null) {
          initInLink();
          m_isLinked = true;
          m_linkedRecArea.fillBlankRecord(g2);
        }
      }
      // Height becomes the filled height; print restores the saved height afterwards.
      height = m_currentRowHeight;
    }

    void setFixedBorder(boolean fixed) {
      m_fixedBorder = fixed;
    }

    boolean isLinkArea() {
      return this != m_rootRecArea;
    }

    void setShadingPattern(String pattern) {
      m_shadingPattern = pattern;
    }

    void setRecordShading(float shading) {
      m_recordShading = shading;
    }

    /**
     * レコードをリンク先のエリアへ移す。
     */
    private void initInLink() {
      // The records move to the linked area and this area is left empty; shading settings follow
      // only when a pattern is set.
      m_linkedRecArea.setCContainers(m_containers);
      m_containers.clear();
      if (m_shadingPattern != null) {
        m_linkedRecArea.m_shadingPattern = m_shadingPattern;
        m_linkedRecArea.m_backColor = m_backColor;
        m_linkedRecArea.m_recordShading = m_recordShading;
      }
    }

    public void jsSetMember(JsMan.JsObject jO) {
      super.jsSetMember(jO);
      jO.add("name", m_name);
      // The linked area is saved by ID and resolved in setupContainers.
      jO.add("linkedRecArea", m_linkedRecArea == null ? 0 : m_linkedRecArea.getCompoID());
      jO.add("fixedBorder", m_fixedBorder);
      jO.add("shadingPattern", m_shadingPattern);
    }

    public void jsGetMember(JsMan.JsObject jO) throws ClassNotFoundException,
        InstantiationException, IllegalAccessException, JsReadException {
      super.jsGetMember(jO);
      m_name = jO.getString("name");
      m_linkedRecAreaID = jO.getInt("linkedRecArea");
      m_fixedBorder = jO.getBoolean("fixedBorder");
      m_shadingPattern = jO.getString("shadingPattern");
    }

    public void setupContainers() {
      if (m_linkedRecAreaID != 0) {
        setLinkedRecArea((CRecArea) getComponent(m_linkedRecAreaID));
      }
      // Every record area, root or linked, is listed on the form; CForm.endRecord and initRecord
      // act only on the roots.
      getCForm().m_recAreaList.add(this);
      super.setupContainers();
    }
  }

  /**************************************************************************
   *
   * フォームクラス
   *
   **************************************************************************/
  public static class CForm extends CContainer {
    /**
     * Paper codes accepted by setPageFormat; the orientation values equal PageFormat.LANDSCAPE and
     * PORTRAIT, so they are passed to it unchanged.
     */
    static final int ISO_A3 = 0;
    static final int ISO_A4 = 1;
    static final int ISO_A5 = 2;
    static final int JIS_B4 = 10;
    static final int JIS_B5 = 11;
    static final int LANDSCAPE = 0;
    static final int PORTRAIT = 1;
    private int m_isoSize = ISO_A4;
    private int m_orientation = PORTRAIT;
    private CInsets m_insets = new CInsets(0, 0);
    private Font m_tempFont = null;
    private PageFormat pageFormat = new PageFormat();
    private Paper paper = new Paper();
    /**
     * Page number read by expressions through m_varRef and set by CPrnForm.
     */
    private int m_pageNo = 0;
    private boolean m_lastPage = false;
    private CFieldCtrl m_ctrl = new CFieldCtrl();
    /**
     * Current values of fields used by expressions, indexed by getVarIndex and cleared after each
     * endRecord.
     */
    private ArrayList m_fieldList = new ArrayList();
    //計算式から参照する変数
    private transient CPrnExpression.IVarRef m_varRef = new CPrnExpression.IVarRef() {
      // Only the first name is used; the result is where that field's current value sits in
      // m_fieldList, or -1 when it has none there yet.
      public int getVarIndex(String[] names) {
        CField f = CForm.this.m_ctrl.getCField(names[0]);
        int size = CForm.this.m_fieldList.size();
        for (int i = 0; i < size; i++) {
          if (CForm.this.m_fieldList.get(i).equals(f.m_val)) {
            return i;
          }
        }
        return -1;
      }

      public IItemVal getVarValue(int index) throws CExpException {
        return (IItemVal) CForm.this.m_fieldList.get(index);
      }

      public int getPageNo() {
        return CForm.this.m_pageNo;
      }

      public boolean isLastPage() {
        return false;
      }
    };
    private ArrayList m_recAreaList = new ArrayList();
    private boolean m_isFormPrinting = false;
    private boolean m_isRecordPrinting = false;
    private boolean m_firstRecordTextSet = false;
    private boolean m_calledEndRecord = false;
    public boolean m_printFieldOnly = false;

    public CForm() {
      super(0, 0, 0, 0);
    }

    public CForm(int isoSize, int orientation) {
      super(0, 0, 0, 0);
      setPageFormat(isoSize, orientation);
    }

    public CForm(float width, float height) {
      super(0, 0, width, height);
      init(width, height);
    }

    /**
     * Width and height follow the orientation, while the Paper keeps portrait size and
     * PageFormat's orientation does the rotation: A4 landscape gives a container wider than tall
     * on portrait A4 paper.
     */
    public void setPageFormat(int isoSize, int orientation) {
      m_isoSize = isoSize;
      m_orientation = orientation;
      pageFormat.setOrientation(m_orientation);
      MediaSize size = null;
      switch (m_isoSize) {
        case ISO_A3:
          size = MediaSize.getMediaSizeForName(MediaSizeName.ISO_A3);
          break;
        case ISO_A4:
          size = MediaSize.getMediaSizeForName(MediaSizeName.ISO_A4);
          break;
        case ISO_A5:
          size = MediaSize.getMediaSizeForName(MediaSizeName.ISO_A5);
          break;
        case JIS_B4:
          size = MediaSize.getMediaSizeForName(MediaSizeName.JIS_B4);
          break;
        case JIS_B5:
          size = MediaSize.getMediaSizeForName(MediaSizeName.JIS_B5);
          break;
        default:
          break;
      }
      // Media sizes are read in inches and converted with inchToCp.
      float w = CSelleDexUtility.inchToCp(size.getX(MediaSize.INCH));
      float h = CSelleDexUtility.inchToCp(size.getY(MediaSize.INCH));
      switch (m_orientation) {
        case LANDSCAPE:
          width = h;
          height = w;
          break;
        case PORTRAIT:
          width = w;
          height = h;
          break;
        default:
          break;
      }
      init(w, h);
    }

    public PageFormat getPageFormat() {
      return pageFormat;
    }

    /**
     * The imageable area is the whole paper, with margin 0.
     */
    private void init(float w, float h) {
      paper.setSize(CSelleDexUtility.cpToPoint(w), CSelleDexUtility.cpToPoint(h));
      double margin = 0;
      paper.setImageableArea(margin, margin, CSelleDexUtility.cpToPoint(w) - margin,
                             CSelleDexUtility.cpToPoint(h) - margin);
      pageFormat.setPaper(paper);
    }

    public void setFontSize(int size) {
      Font f = getFont();
      setFont(new Font(f.getName(), f.getStyle(), size));
    }

    public void setFontStyle(int style) {
      Font f = getFont();
      setFont(new Font(f.getName(), style, f.getSize()));
    }

    public void setFontStyle(int style, int mask) {
      setFontStyle((style & mask) | (getFont().getStyle() & ~mask));
    }

    public void setFontName(String name) {
      Font f = getFont();
      setFont(new Font(name, f.getStyle(), f.getSize()));
    }

    public void setTempFont(Font font) {
      m_tempFont = font;
    }

    /**
     * These three expect a temporary font to be set already; setTempFontStyle with a mask starts
     * from the effective font instead.
     */
    public void setTempFontSize(int size) {
      m_tempFont = new Font(m_tempFont.getName(), m_tempFont.getStyle(), size);
    }

    public void setTempFontStyle(int style) {
      m_tempFont = new Font(m_tempFont.getName(), style, m_tempFont.getSize());
    }

    public void setTempFontStyle(int style, int mask) {
      Font f = getFont();
      m_tempFont = new Font(f.getName(), (style & mask) | (f.getStyle() & ~mask), f.getSize());
    }

    public void setTempFontName(String name) {
      m_tempFont = new Font(name, m_tempFont.getStyle(), m_tempFont.getSize());
    }

    public Font getFont() {
      if (m_tempFont != null) {
        return m_tempFont;
      }
      return super.getFont();
    }

    /**
     * Prints every child at page end; boxes skip their background, which printForm painted before
     * the records, and the form's own lines are clipped to the form.
     */
    public void print(Graphics2D g2) {
      int size = m_containers.size();
      for (int i = 0; i < size; i++) {
        CContainer c = getCContainer(i);
        if (c instanceof CBox) {
          ((CBox) c).printWithoutSelfPaint(g2);
        }
        else {
          c.print(g2);
        }
      }
      if (!getCForm().m_printFieldOnly) {
        int lineSize = m_bufferLines.size();
        for (int i = 0; i < lineSize; i++) {
          CLine l = clipLine((CLine) m_bufferLines.get(i));
          if (l != null) {
            l.print(g2);
          }
        }
      }
      // Per-page flags are reset here, so isFirstRecordTextSet and calledEndRecord describe only
      // the current page.
      m_isFormPrinting = false;
      m_firstRecordTextSet = false;
      m_calledEndRecord = false;
    }

    /**
     * 用紙を白で塗り、ボックスの背景を描画する。
     */
    protected void printForm(Graphics2D g2) {
      g2.setColor(Color.WHITE);
      g2.fill(new Rectangle2D.Float(x, y, getWidthf(), getHeightf()));
      // In field-only mode the page is still whitened, but no box backgrounds are painted.
      if (getCForm().m_printFieldOnly) return;
      int size = m_containers.size();
      for (int i = 0; i < size; i++) {
        CContainer c = getCContainer(i);
        if (c instanceof CBox) {
          c.paint(g2);
        }
      }
    }

    /**
     * Copies buffered text into the fields, prints one row in each root area, then clears record
     * fields; m_fieldList is cleared so the next row's expressions start from fresh values.
     */
    boolean endRecord(Graphics2D g2) {
      m_ctrl.copyFieldTextFromBuffer();
      boolean ended = true;
      int size = m_recAreaList.size();
      // With no record areas the page is never reported as ended.
      if (size == 0) {
        ended = false;
      }
      for (int i = 0; i < size; i++) {
        CRecArea area = (CRecArea) m_recAreaList.get(i);
        // Linked areas are reached through their roots, never directly.
        if (!area.isLinkArea()) {
          if (!area.endRecord(g2)) {
            ended = false;
          }
        }
      }
      m_isRecordPrinting = false;
      m_calledEndRecord = true;
      m_fieldList.clear();
      m_ctrl.initAllFieldAfterEndRecord();
      return ended;
    }

    void initRecord(Graphics2D g2) {
      for (int i = 0; i < m_recAreaList.size(); i++) {
        CRecArea area = (CRecArea) m_recAreaList.get(i);
        if (!area.isLinkArea()) {
          area.initRecord(g2);
        }
      }
      m_isRecordPrinting = false;
    }

    /**
     * A field directly under a record marks record printing; any other field, including one in a
     * box inside a record, marks form printing. Unknown names are ignored.
     */
    public void setText(String name, String text) {
      CField f = getCForm().getFieldCtrl().getCField(name);
      if (f != null) {
        if (f.getParent() instanceof CRecord) {
          m_isRecordPrinting = true;
          m_firstRecordTextSet = true;
        }
        else {
          m_isFormPrinting = true;
        }
        f.setText(text);
      }
    }

    /**
     * Returns the printed text, not text still waiting in the buffer; unknown names give an empty
     * string.
     */
    public String getText(String name) {
      CField f = getCForm().getFieldCtrl().getCField(name);
      if (f != null) {
        return f.getText();
      }
      return "";
    }

    CFieldCtrl getFieldCtrl() {
      return m_ctrl;
    }

    public List getCRecAreaList() {
      return m_recAreaList;
    }

    /**
     * Registers a record area both as a child and in the area list used by endRecord.
     */
    public void addCRecArea(CRecArea area) {
      m_recAreaList.add(area);
      super.add(area);
    }

    public void setInsets(CInsets insets) {
      m_insets = insets;
    }

    public void jsSetMember(JsMan.JsObject jO) {
      super.jsSetMember(jO);
      jO.add("isoSize", m_isoSize);
      jO.add("orientation", m_orientation);
    }

    public void jsGetMember(JsMan.JsObject jO) throws ClassNotFoundException,
        InstantiationException, IllegalAccessException, JsReadException {
      super.jsGetMember(jO);
      m_isoSize = jO.getInt("isoSize");
      m_orientation = jO.getInt("orientation");
      setPageFormat(m_isoSize, m_orientation);
    }
  }

  /**************************************************************************
   *
   * コンテナクラス
   * <br> クラスの継承図
   *             +---java.lang.Object
   *             |
   *             +---java.awt.geom.Rectangle2D
   *                 |
   *                 +---java.awt.geom.Rectangle2D$Float
   *                     |
   *                     +---CContainer(abstruct)
   *                        |
   *                        +---CForm
   *                        +---CRecArea
   *                        +---CRecord
   *                        +---CBox
   *                        +---CField
   **************************************************************************/
  public static abstract class CContainer
      extends Rectangle2D.Float implements Cloneable, Serializable, IJsTerget {
    //コントロール識別ID
    protected static int m_compoIDSeed = 0;

    /**
     * Component IDs come from one static counter shared by all containers; after a reset the next
     * container gets ID 1.
     */
    public static void resetCompoID() {
      m_compoIDSeed = 0;
    }

    public int getCompoID() {
      return m_compoID;
    }

    /**
     * Searches the whole tree from the root, depth first, and returns the first control with the
     * ID, or null.
     */
    protected CContainer getComponent(int id) {
      return this.getRoot().getComponentIx(id);
    }

    protected CContainer getComponentIx(int id) {
      if (getCompoID() == id) {
        return this;
      }
      if (m_containers == null) {
        return null;
      }

      int size = m_containers.size();
      for (int i = 0; i < size; i++) {
        CContainer s, c = (CContainer) m_containers.get(i);
        if ((s = c.getComponentIx(id)) != null) {
          return s;
        }
      }

      return null;
    }

    protected CContainer getRoot() {
      if (m_parent == null) {
        return this;
      }
      return m_parent.getRoot();
    }

    public Color getForeColorOwn() {
      return m_foreColor;
    }

    /**
     * Inherited up the parent chain, black at the root; border and back colors are not inherited.
     */
    public Color getForeColor() {
      if (m_foreColor != null) {
        return m_foreColor;
      }
      if (m_parent != null) {
        return m_parent.getForeColor();
      }
      else {
        return Color.black;
      }

    }

    public void setForeColor(Color c) {
      this.m_foreColor = c;
    }

    public Font getFontOwn() {
      return m_font;
    }

    /**
     * Fonts inherit the same way, ending at m_defaultFont.
     */
    public Font getFont() {
      if (m_font != null) {
        return m_font;
      }
      if (m_parent != null) {
        return m_parent.getFont();
      }
      else {
        return m_defaultFont;
      }
    }

    public void setFont(Font f) {
      m_font = f;
    }

    public Color getBorderColor() {
      return this.m_borderColor;
    }

    public Color getBorderColorOwn() {
      return this.m_borderColor;
    }


    public void setBorderColor(Color m_boderColor) {
      this.m_borderColor = m_boderColor;
    }

    public Color getBackColor() {
      return this.m_backColor;
    }

    public Color getBackColorOwn() {
      return this.m_backColor;
    }

    public void setBackColor(Color m_backColor) {
      this.m_backColor = m_backColor;
    }

    public void setParentDirect(CContainer parent) {
      this.m_parent = parent;
    }

    public CPosition getPosition() {
      return new CPosition(this.x, this.y);
    }

    public CPosition getFormPosition() {
      //フォーム参照用位置（フォームの左上が座標の原点となるように）
      if (m_parent == null) {
        return getPosition();
      }
      else {
        // Adds x and y of this control and all its ancestors; getPosition makes a new object at
        // the root, so moving it changes no control.
        return this.m_parent.getFormPosition().move(this.x, this.y);
      }
    }

    /**
     * Adds the form's insets on top of the summed position; every draw call here uses this
     * position.
     */
    protected CPosition getAbsPosition() {
      //フォーム参照用の絶対位置取得（フォームの左上が座標の原点となる。インセット
      //を考慮した位置）
      CForm form = getCForm();
      CInsets i = form.m_insets;
      return this.getFormPosition().move(i.m_x, i.m_y);
    }

    public float getWidthf() {
      return this.width;
    }

    public float getHeightf() {
      return this.height;
    }


    public CContainer getParent() {
      return m_parent;
    }

    public void setParent(CContainer parent) {
      this.m_parent = parent;
    }

    public void setShading(float shading) {
      // Shading is a percent: shading 30 gives Color(0.7, 0.7, 1.0), and shading 0 gives white.
      m_shading = shading;
      shading = 100 - shading;
      m_backColor = new Color(shading / 100, shading / 100, 1);
    }

    /**
     * The temporary top border wins over the saved one; null means no top border.
     */
    protected BasicStroke getBorderTop() {
      BasicStroke s = null;
      if (m_tempBorderTop != null) {
        s = m_tempBorderTop;
      }
      else if (m_borderTop != null) {
        s = m_borderTop;
      }
      return s;
    }

    /**
     * The type follows the same choice as the stroke, so a temporary single border hides a saved
     * double one.
     */
    protected int getBorderTopType() {
      int t = CStroke.TYPE_SINGLE;
      if (m_tempBorderTop != null) {
        t = m_tempBorderTopType;
      }
      else {
        t = m_borderTopType;
      }
      return t;
    }

    protected BasicStroke getBorderBottom() {
      BasicStroke s = null;
      if (m_tempBorderBottom != null) {
        s = m_tempBorderBottom;
      }
      else if (m_borderBottom != null) {
        s = m_borderBottom;
      }
      return s;
    }

    protected int getBorderBottomType() {
      int t = CStroke.TYPE_SINGLE;
      if (m_tempBorderBottom != null) {
        t = m_tempBorderBottomType;
      }
      else {
        t = m_borderBottomType;
      }
      return t;
    }

    /**
     * Keeps the CStroke for saving and builds the AWT stroke and type from it; null is ignored,
     * leaving the current border.
     */
    public void setBoderTop(CStroke stroke) {
      if (stroke == null) return;
      m_strokeTop = stroke;
      int width = stroke.m_width;
      int style = stroke.m_style;
      m_borderTop = CStroke.getStroke(width, style);
      m_borderTopType = CStroke.getStrokeType(style);
    }

    public void setBoderTop(int width, int style) {
      m_strokeTop = new CStroke(width, style);
      m_borderTop = CStroke.getStroke(width, style);
      m_borderTopType = CStroke.getStrokeType(style);
    }

    /**
     * Temporary borders are not saved and are cleared by clearTempBoder or, for fields, by
     * clearTempVar.
     */
    public void setTempBoderTop(int width, int style) {
      m_tempBorderTop = CStroke.getStroke(width, style);
      m_tempBorderTopType = CStroke.getStrokeType(style);
    }

    public void setBoderBottom(CStroke stroke) {
      if (stroke == null) return;
      m_strokeBottom = stroke;
      int width = stroke.m_width;
      int style = stroke.m_style;
      m_borderBottom = CStroke.getStroke(width, style);
      m_borderBottomType = CStroke.getStrokeType(style);
    }

    public void setBoderBottom(int width, int style) {
      m_strokeBottom = new CStroke(width, style);
      m_borderBottom = CStroke.getStroke(width, style);
      m_borderBottomType = CStroke.getStrokeType(style);
    }

    public void setTempBoderBottom(int width, int style) {
      m_tempBorderBottom = CStroke.getStroke(width, style);
      m_tempBorderBottomType = CStroke.getStrokeType(style);
    }

    public void setBoderLeft(CStroke stroke) {
      if (stroke == null) return;
      m_strokeLeft = stroke;
      int width = stroke.m_width;
      int style = stroke.m_style;
      m_borderLeft = CStroke.getStroke(width, style);
      m_borderLeftType = CStroke.getStrokeType(style);
    }

    public void setBoderLeft(int width, int style) {
      m_strokeLeft = new CStroke(width, style);
      m_borderLeft = CStroke.getStroke(width, style);
      m_borderLeftType = CStroke.getStrokeType(style);
    }


    public void setBoderRight(CStroke stroke) {
      if (stroke == null) return;
      m_strokeRight = stroke;
      int width = stroke.m_width;
      int style = stroke.m_style;
      m_borderRight = CStroke.getStroke(width, style);
      m_borderRightType = CStroke.getStrokeType(style);
    }

    public void setBoderRight(int width, int style) {
      m_strokeRight = new CStroke(width, style);
      m_borderRight = CStroke.getStroke(width, style);
      m_borderRightType = CStroke.getStrokeType(style);
    }


    /**
     * Removes the drawn saved borders on all four sides and sets their types back to single.
     */
    public void clearBoder() {
      m_borderRight = null;
      m_borderRightType = 0;
      m_borderLeft = null;
      m_borderLeftType = 0;
      m_borderTop = null;
      m_borderTopType = 0;
      m_borderBottom = null;
      m_borderBottomType = 0;
    }

    public void clearTempBoder() {
      m_tempBorderTop = null;
      m_tempBorderTopType = 0;
      m_tempBorderBottom = null;
      m_tempBorderBottomType = 0;
    }

    public CContainer(float x, float y, float width, float height) {
      super(x, y, width, height);
      // Each construction takes the next ID; jsGetMember later overwrites it with the saved one.
      m_compoID = ++m_compoIDSeed;
    }

    /**
     * Equality is identity, so list lookups such as indexOf and remove find only this exact
     * control.
     */
    public boolean equals(Object o) {
      return this == o;
    }

    public int hashCode() {
      // The hash mixes the rectangle's geometry with the class, so moving or resizing a control
      // changes it.
      return super.hashCode() ^ getClass().hashCode();
    }

    protected void add(CContainer f) {
      this.m_containers.add(f);
      f.setParent(this);
      // The flag is copied only at add time, so children should be added to a control after that
      // control has joined a record.
      if (m_onRecord) { //自分がレコードの時
        f.m_onRecord = true;
      }
    }

    /*
     * ボックスを他のコントロールより前に追加する
     * @param box CBox 追加オブジェクト
     */
    protected void addBox(CBox box) {
      box.setParent(this);
      //コンテナの最初に近い位置に登録するようにする。（最終Z-オーダーを指定）
      int cSize = m_containers.size();
      // Boxes are kept ahead of all other children so they draw first and lie underneath: [B1, F1]
      // plus B2 gives [B1, B2, F1].
      for (int i = 0; i < cSize; i++) {
        CContainer c = (CContainer) m_containers.get(i);
        if (!(c instanceof CBox)) {
          m_containers.add(i, box);
          return;
        }
      }
      //リストの最後に追加
      m_containers.add(box);
    }

    protected CContainer getCContainer(int index) {
      return (CContainer) m_containers.get(index);
    }

    protected List getCContainers() {
      return this.m_containers;
    }

    /**
     * Re-parents each control into this one after detaching the previous children; the given list
     * itself is only read.
     */
    protected void setCContainers(List containers) {
      clearCContainers();
      if (containers != null) {
        int size = containers.size();
        for (int i = 0; i < size; i++) {
          CContainer c = (CContainer) containers.get(i);
          c.setParent(this);
          this.m_containers.add(c);
        }
      }
    }

    protected void setCLines(List lines) {
      clearCLines();
      if (lines != null) {
        int size = lines.size();
        for (int i = 0; i < size; i++) {
          CLine l = (CLine) lines.get(i);
          l.setParent(this);
          this.m_lines.add(l);
        }
      }
      initLines(); //buffer_liness初期化
    }

    /**
     * m_lines are the saved lines; m_bufferLines hold fresh clones that printing may clip.
     */
    protected void initLines() {
      m_bufferLines.clear();
      if (m_lines != null) {
        int size = m_lines.size();
        for (int i = 0; i < size; i++) {
          CLine l = (CLine) m_lines.get(i);
          this.m_bufferLines.add(l.clone());
        }
      }
    }

    /**
     * Rebuilds the line clones of this control and every descendant; CPrnForm.startPage calls it
     * for each page.
     */
    protected void initAllLines() {
      initLines();
      int size = this.m_containers.size();
      for (int i = 0; i < size; i++) {
        CContainer c = (CContainer) m_containers.get(i);
        c.initAllLines();
      }
    }

    /**
     * Removed controls lose their parent so they no longer resolve their form or position through
     * this one.
     */
    protected void clearCContainers() {
      //親を切ってクリア
      int size = this.m_containers.size();
      for (int i = 0; i < size; i++) {
        CContainer c = (CContainer) m_containers.get(i);
        c.setParent(null);
      }
      m_containers.clear();
    }

    private void clearCLines() {
      int size = m_lines.size();
      for (int i = 0; i < size; i++) {
        CLine l = (CLine) m_lines.get(i);
        l.setParent(null);
      }
      m_lines.clear();
    }

    protected void add(CLine f) {
      f.setParent(this);
      this.m_lines.add(f);
    }

    protected List getLines() {
      return this.m_lines;
    }

    /**
     * このコントロールが含まれるフォームを取得する。
     * @return CForm フォーム
     */
    protected CForm getCForm() {
      if (m_parent != null) {
        return m_parent.getCForm();
      }
      return (CForm) this;
    }

    boolean onRecord() {
      return m_onRecord;
    }

    /**
     * 画面用のペイントメソッド
     */
    public void paint(Graphics2D g2) {
      CForm form = getCForm();
      if (form.m_printFieldOnly) return;
      CPosition p = getAbsPosition();
      if (m_backColor != null) {
        g2.setColor(m_backColor);
      }
      // The fill is inset by half of each border width so the background does not cover the border
      // strokes: a top border of width 10 starts the fill 5 lower.
      if (this.m_backColor != null) {
        float y1 = (getBorderTop() == null) ? 0
            : getBorderTop().getLineWidth() / 2; //Ｙ
        float y2 = (getBorderBottom() == null) ? 0
            : getBorderBottom().getLineWidth() / 2;
        float x1 = (m_borderLeft == null) ? 0 : m_borderLeft.getLineWidth() / 2;
        float x2 = (m_borderRight == null) ? 0 : m_borderRight.getLineWidth() / 2;
        g2.fill(new Rectangle2D.Float(p.m_x + x1, p.m_y + y1, this.getWidthf() - x1 - x2,
                                      this.getHeightf() - y1 - y2));
      }
    }

    /**
     * 印刷用のページ印刷メソッド
     */
    protected void print(Graphics2D g2) {
      print(g2, false);
    }

    /**
     * Draw order is background, children, borders, then clipped lines, so borders lie above child
     * content.
     */
    protected void print(Graphics2D g2, boolean isRecord) {
      CForm form = getCForm();
      CPosition p = getAbsPosition();
      if (!form.m_printFieldOnly) {
        if (this.m_backColor != null) {
          g2.setColor(this.m_backColor);
        }

        if (this.m_backColor != null) {
          float y1 = (getBorderTop() == null) ? 0
              : getBorderTop().getLineWidth() / 2; //Ｙ
          float y2 = (getBorderBottom() == null) ? 0
              : getBorderBottom().getLineWidth() / 2;
          float x1 = (m_borderLeft == null) ? 0 : m_borderLeft.getLineWidth() / 2;
          float x2 = (m_borderRight == null) ? 0 : m_borderRight.getLineWidth() / 2;
          g2.fill(new Rectangle2D.Float(p.m_x + x1, p.m_y + y1, this.getWidthf() - x1 - x2,
                                        this.getHeightf() - y1 - y2));
        }
      }

      // Record areas pass true, since their records are printed by endRecord rather than here.
      if (isRecord == false) {
        int size = this.m_containers.size();
        for (int i = 0; i < size; i++) {
          CContainer c = getCContainer(i);
          c.print(g2);
        }
      }

      if (!form.m_printFieldOnly) {
        g2.setColor(m_borderColor == null ? Color.black : m_borderColor);
        if (getBorderTop() != null) {
          g2.setStroke(getBorderTop());
          g2.drawLine((int) p.m_x, (int) p.m_y, (int) (p.m_x + this.getWidthf()),
                      (int) (p.m_y));
          if (getBorderTopType() == CStroke.TYPE_DOUBLE) {
            //2本線の線を引く
            g2.drawLine((int) p.m_x, (int) p.m_y + CStroke.LINEGAP_IN_CP,
                        (int) (p.m_x + this.getWidthf()),
                        (int) (p.m_y) + CStroke.LINEGAP_IN_CP);
          }
        }

        if (getBorderBottom() != null) {
          g2.setStroke(getBorderBottom());
          g2.drawLine((int) p.m_x, (int) (p.m_y + this.getHeightf()),
                      (int) (p.m_x + this.getWidthf()),
                      (int) (p.m_y + this.getHeightf()));
          if (getBorderBottomType() == CStroke.TYPE_DOUBLE) {
            //2本線の線を引く
            g2.drawLine((int) (p.m_x), (int) (p.m_y + this.getHeightf()) -
                        CStroke.LINEGAP_IN_CP,
                        (int) (p.m_x + this.getWidthf()),
                        (int) (p.m_y + this.getHeightf()) - CStroke.LINEGAP_IN_CP);
          }
        }

        if (m_borderLeft != null) {
          g2.setStroke(m_borderLeft);
          g2.drawLine((int) p.m_x, (int) p.m_y, (int) p.m_x,
                      (int) (p.m_y + this.getHeightf()));
          if (m_borderLeftType == CStroke.TYPE_DOUBLE) {
            g2.drawLine((int) p.m_x + CStroke.LINEGAP_IN_CP, (int) p.m_y,
                        (int) p.m_x + CStroke.LINEGAP_IN_CP,
                        (int) (p.m_y + this.getHeightf()));
          }
        }

        if (m_borderRight != null) {
          g2.setStroke(m_borderRight);
          g2.drawLine((int) (p.m_x + this.getWidthf()), (int) (p.m_y),
                      (int) (p.m_x + this.getWidthf()),
                      (int) (p.m_y + this.getHeightf()));
          if (m_borderRightType == CStroke.TYPE_DOUBLE) {
            g2.drawLine((int) (p.m_x + this.getWidthf()) - CStroke.LINEGAP_IN_CP,
                        (int) p.m_y,
                        (int) (p.m_x + this.getWidthf()) - CStroke.LINEGAP_IN_CP,
                        (int) (p.m_y + this.getHeightf()));
          }
        }

        // その他の線を表示する
        int size = m_bufferLines.size();
        // Clipping changes the clone in place, which is why initAllLines makes fresh clones for
        // each page.
        for (int i = 0; i < size; i++) {
          CLine l = clipLine((CLine) m_bufferLines.get(i));
          if (l != null) {
            l.print(g2);
          }
        }
      }
    }

    /**
     * レコードを出力する。
     * スーパークラスでは何もしない。
     */
    boolean endRecord(Graphics2D g2) {
      return false;
    }

    /**
     * レコードの出力を初期化する。
     * スーパークラスでは何もしない。
     */
    void initRecord(Graphics2D g2) {
    }

    /**
     * クローンメソッド
     */
    public Object clone() {
      // Shallow copy through Rectangle2D, so the child and line lists are shared with the copy.
      try {
        return super.clone();
      }
      catch (Exception e) {
        e.printStackTrace();
        return null;
      }
    }

    /*
     * Xのポジションにより、フレーム外か内部か、または左右含むか返す
     * @param x XやＹ
     */
    private int getDescription(CPosition x) {
      // Outcode of a point against this control's own box from 0,0 to width,height: 0x08 for x
      // below 0, 0x04 beyond the width, 0x02 beyond the height, 0x01 for y below 0, and 0 inside.
      int s = 0;
      if (x.m_x < 0)
        s |= 0x08; //LEFT
      else if (this.getWidthf() < x.m_x)
        s |= 0x04; //RIGHT
      if (this.getHeightf() < x.m_y)
        s |= 0x02; //TOP
      else if (x.m_y < 0) s |= 0x01; //BOTTOM
      return s;
    }


    /*
     * 長方形描画域に長方形でクリップ
     * @param line Line 元の線
     * @return Line クリップ，アウトの場合は null
     */
    protected CLine clipLine(CLine line) {
      // Works on copies of the end points and writes the clipped result back into the given line.
      CPosition[] p = new CPosition[2];
      p[0] = new CPosition(line.x1, line.y1);
      p[1] = new CPosition(line.x2, line.y2);
      while (true) {
        int s1 = getDescription(p[0]);
        int s2 = getDescription(p[1]);
        // Accepts when both ends are inside, and returns null when both lie beyond the same edge.
        if ( (s1 | s2) == 0) break; //範囲内
        if ( (s1 & s2) != 0) return null; //範囲外
        //終点が領域内の場合、点の交換をする。(アルゴリズムを
        //単純にする)
        if (s2 == 0) {
          // The end outside is always the one moved, so the ends are swapped when only the first
          // is outside; the clipped line may come back reversed.
          int s = s1;
          s1 = s2;
          s2 = s;
          CPosition px = p[0];
          p[0] = p[1];
          p[1] = px;
        }

        // Moves the outside end onto the edge it crosses and loops: with width 100, the line
        // (50,50)-(150,50) becomes (50,50)-(100,50).
        if ( (s2 & 0x08) != 0) { //LEFT
          p[1].m_y = intersection_x(p[0], p[1], 0);
          p[1].m_x = 0;
        }
        else if ( (s2 & 0x04) != 0) { //RIGHT
          p[1].m_y = intersection_x(p[0], p[1], this.getWidthf());
          p[1].m_x = this.getWidthf();
        }
        else if ( (s2 & 0x01) != 0) { //BOTTOM
          p[1].m_x = intersection_y(p[0], p[1], 0);
          p[1].m_y = 0;
        }
        else if ( (s2 & 0x02) != 0) { //TOP
          p[1].m_x = intersection_y(p[0], p[1], this.getHeightf());
          p[1].m_y = this.getHeightf();
        }
        else {
          break; //指定の座標に入っている
        }
      }
      line.x1 = p[0].m_x;
      line.y1 = p[0].m_y;
      line.x2 = p[1].m_x;
      line.y2 = p[1].m_y;
      return line;
    }

    /**
     * 線分と指定のX座標に対して、線の座標に対して、対応するY位置を返す。
     */
    private float intersection_x(CPosition p1, CPosition p2, float x) {
      if (p1.m_x == p2.m_x) {
        return p1.m_x; //同じ位置を返す
      }
      // Linear interpolation of y at the given x: from (50,50) to (150,50), x = 100 gives 50.
      return p1.m_y + (p2.m_y - p1.m_y) / (p2.m_x - p1.m_x) * (x - p1.m_x);
    }

    /**
     * 線分と指定のY座標に対して、線の座標に対して、対応するX位置を返す。
     */
    private float intersection_y(CPosition p1, CPosition p2, float y) {
      if (p1.m_y == p2.m_y) {
        return p1.m_y; //同じ位置を返す
      }
      // Linear interpolation of x at the given y.
      return p1.m_x + (p2.m_x - p1.m_x) / (p2.m_y - p1.m_y) * (y - p1.m_y);
    }

    /**
     * 変数タイプのフィールドを、このコントロールとレコード以外の
     * 子孫コントロールから取得する。
     * @param fs ArrayList フィールドを格納するリスト ない場合は新規作成
     * @return ArrayList 取得したフィールドのリスト
     */
    public ArrayList getFieldsExplicit(ArrayList fs) {
      // The list is created on the first find, so null comes back when there are no variable
      // fields.
      int size = m_containers == null ? 0 : m_containers.size();
      for (int i = 0; i < size; i++) {
        Object o = m_containers.get(i);
        if (o instanceof CField) {
          if ( ( (CField) o).m_fieldType == CField.FIELDTYPE_VAR) { //自分の要素が変数タイプの時
            if (fs == null) fs = new ArrayList();
            fs.add(o);
          }
        }
        else if (o instanceof CRecord) {
          // Records and everything under them are skipped.
          continue;
        }
        else {
          fs = ( (CContainer) o).getFieldsExplicit(fs); //再帰コール
        }
      }
      return fs;
    }

    /**
     * レコードをこのコントロールとすべての子孫コントロールから取得する。
     * @param fs ArrayList レコードを格納するリスト ない場合は新規作成
     * @return ArrayList 取得したレコードのリスト
     */
    public ArrayList getRecords(ArrayList fs) {
      // Records are collected without searching inside them; null comes back when none are found.
      int size = m_containers == null ? 0 : m_containers.size();
      for (int i = 0; i < size; i++) {
        Object o = m_containers.get(i);
        if (o instanceof CRecord) {
          if (fs == null) fs = new ArrayList();
          fs.add(o);
        }
        else {
          fs = ( (CContainer) o).getRecords(fs); //再帰コール
        }
      }
      return fs;
    }

    /*
     * メンバーデータ処理
     */
    public void jsSetMember(JsMan.JsObject jO) {
      // Colors go out as hex text, borders as STYLE-WIDTH text, and children and lines as nested
      // arrays; temporary overrides and parents are not saved.
      jO.add("compoID", this.m_compoID);
      jO.add("x", this.x);
      jO.add("y", this.y);
      jO.add("width", this.width);
      jO.add("height", this.height);
      jO.add("foreColor", CPrnForm.toString(m_foreColor));
      jO.add("backColor", CPrnForm.toString(m_backColor));
      jO.add("borderColor", CPrnForm.toString(m_borderColor));
      jO.add("strokeTop", CStroke.toString(m_strokeTop));
      jO.add("strokeBottom", CStroke.toString(m_strokeBottom));
      jO.add("strokeLeft", CStroke.toString(m_strokeLeft));
      jO.add("strokeRight", CStroke.toString(m_strokeRight));
      jO.add("shading", m_shading);
      jO.add("containers", CPrnForm.jsToJsArray(this.m_containers));
      jO.add("lines", CPrnForm.jsToJsArray(this.m_lines));
      jO.add("lineColor", CPrnForm.toString(m_lineColor));
      jO.add("font", CPrnForm.toJsObject(this.m_font));
      jO.add("onRecord", m_onRecord);

    }

    public void jsGetMember(JsMan.JsObject jO) throws ClassNotFoundException,
        InstantiationException, IllegalAccessException, JsReadException {
      // The saved component ID replaces the one from construction, so link IDs in the file resolve
      // against it.
      this.m_compoID = jO.getInt("compoID");
      this.x = jO.getFloat("x");
      this.y = jO.getFloat("y");
      this.width = jO.getFloat("width");
      this.height = jO.getFloat("height");
      this.m_foreColor = CPrnForm.parseColor(jO.getString("foreColor"));
      this.m_backColor = CPrnForm.parseColor(jO.getString("backColor"));
      this.m_borderColor = CPrnForm.parseColor(jO.getString("borderColor"));
      // Missing borders parse to null, and the setters then leave no border.
      setBoderTop(CStroke.parse(jO.getString("strokeTop")));
      setBoderBottom(CStroke.parse(jO.getString("strokeBottom")));
      setBoderLeft(CStroke.parse(jO.getString("strokeLeft")));
      setBoderRight(CStroke.parse(jO.getString("strokeRight")));
      m_shading = jO.getFloat("shading");
      JsMan.JsArray jA = jO.getArray("containers");
      if (jA != null) {
        // Children come back as a CArrayList because the saved array's tag names that class.
        this.m_containers = (CArrayList) CPrnForm.jsFromJsArray(jA);
      }
      JsMan.JsArray jA0 = jO.getArray("lines");
      if (jA0 != null) {
        this.m_lines = CPrnForm.jsFromJsArray(jA0);
      }
      this.m_lineColor = CPrnForm.parseColor(jO.getString("lineColor"));
      this.m_font = CPrnForm.toFont(jO.getObject("font"));
      this.m_onRecord = jO.getBoolean("onRecord");
    }

    /**
     * Runs once after loading, from the form down: each child gets its parent before its own
     * setup, so variable fields reach the form's field map and link IDs resolve from the root.
     */
    public void setupContainers() {
      int size = this.m_containers.size();
      for (int i = 0; i < size; i++) {
        CContainer c = (CContainer) this.m_containers.get(i);
        c.setParent(this);
        c.setupContainers();
      }
      int size0 = this.m_lines.size();
      for (int i = 0; i < size0; i++) {
        CLine l = (CLine) this.m_lines.get(i);
        l.m_parent = this;
      }

    }

    /**
     * Line colors inherit up the chain and end at black; CLine.getLineColor starts here when it
     * has no color of its own.
     */
    public Color getLineColor() {
      if (m_lineColor != null) {
        return m_lineColor;
      }
      if (this.m_parent != null) {
        return m_parent.getLineColor();
      }
      else {
        return Color.black;
      }
    }

    public Color getLineColorOwn() {
      return m_lineColor;
    }

    public void setLineColor(Color m_lineColor) {
      this.m_lineColor = m_lineColor;
    }

    /**
     * These change the child list only; the record's parent stays as it was.
     */
    public void removeCompoDirect(CRecord rec) {
      m_containers.remove(rec);
    }

    public void addCompoDirect(CRecord rec) {
      m_containers.add(rec);
    }


    protected int m_compoID;

    protected Color m_foreColor = null; //文字色
    private Font m_font;

  /**
   * Fallback font for a root control with no own font: 12 points converted with pointToCp.
   */
  private static final Font m_defaultFont = new Font("ＭＳ ゴシック", Font.PLAIN,
      CSelleDexUtility.pointToCp(12));

  /**
   * The border color is not inherited; a null border color is drawn black.
   */
  protected Color m_borderColor = Color.BLACK; //枠線の色
  protected Color m_backColor = null; //背景色
  protected CStroke m_strokeTop = null;
  protected BasicStroke m_borderTop = null;
  protected BasicStroke m_tempBorderTop = null;
  protected CStroke m_strokeBottom = null;
  protected BasicStroke m_borderBottom = null;
  protected BasicStroke m_tempBorderBottom = null;
  protected CStroke m_strokeLeft = null;
  protected BasicStroke m_borderLeft = null;
  protected CStroke m_strokeRight = null;
  protected BasicStroke m_borderRight = null;
  protected int m_borderTopType = CStroke.TYPE_SINGLE;
  protected int m_tempBorderTopType = CStroke.TYPE_SINGLE;
  protected int m_borderBottomType = CStroke.TYPE_SINGLE;
  protected int m_tempBorderBottomType = CStroke.TYPE_SINGLE;
  protected int m_borderLeftType = CStroke.TYPE_SINGLE;
  protected int m_borderRightType = CStroke.TYPE_SINGLE;

  private float m_shading = 0;
  /**
   * Child controls in draw order; as a CArrayList it also carries the record cursor used by
   * CRecArea.
   */
  protected CArrayList m_containers = new CArrayList();
  private CContainer m_parent = null;
  protected ArrayList m_lines = new ArrayList();
  protected List m_bufferLines = new ArrayList(); //印刷用に複製した線

  //レコード上のコンテナかを示すフラグ
  protected boolean m_onRecord = false;

  private Color m_lineColor = null; //線描画の色
  }
}
