/*
 * Colors and mail status icons for one application. The panel colors alias the parent's
 * COLOR_PNL_USU and COLOR_PNL_KOI. COLOR_UPDOWN aliases CAcConstantDenpyo.COLOR_DENPYOIDO, so
 * initializing this class also initializes CAcConstantDenpyo. Several table, date and button
 * colors repeat CAcConstantFusen values as separate objects.
 */
package AlnoVel;

import java.awt.Color;

import javax.swing.ImageIcon;

/**
 * 各アプリケーション個別の定数クラス。
 *
 */
public class CAcConstantMail extends CAcConstant {
  public static final Color COLOR_PNL1 = COLOR_PNL_USU;                                              // パネル 薄い青
  public static final Color COLOR_PNL2 = COLOR_PNL_KOI;                            // パネル 濃い青
  public static final Color COLOR_LITERAL = new Color(144, 105, 201);                              //リテラル紫色
  public static final Color COLOR_TABLEHEADER = new Color(255, 223, 138);                    //テーブルヘッダ色
  public static final Color COLOR_TABLEROW = new Color(255, 255, 220);                        //テーブルレコード色
  /**
   * Unlike CAcConstantFusen, this class uses plain white for the message component.
   */
  public static final Color COLOR_MESSAGE = Color.white;                    //メッセージコンポの色
  public static final Color COLOR_HDENDT = new Color(151, 204, 137);                      //伝票日付の色 (グリーン)
  public static final Color COLOR_BUTTON = new Color(102, 102, 102);                    //ボタン色

  public static final Color COLOR_SORTEDGE1 = new Color(255, 168, 81);                 // グループ縁色
  public static final Color COLOR_SORTEDGE2 = new Color(255, 247, 238);               // 薄いオレンジ
  /**
   * COLOR_SELECTEDROW and COLOR_FOUNDWORD hold equal RGB (0, 0, 128) as separate objects, so
   * equals() treats them as the same color.
   */
  public static final Color COLOR_SELECTEDROW = new Color(0, 0, 128);               // 選択項目
  public static final Color COLOR_ROW = Color.black;               // 通常時項目
  public static final Color COLOR_FOUNDWORD = new Color(0, 0, 128); // 検索された文字の色

  public static final Color COLOR_UPDOWN = CAcConstantDenpyo.COLOR_DENPYOIDO; // 移動サインの色

  /**
   * IMAGE_BLANK is followed by two sets of three icons: IMAGE_MY* built from mp* files and
   * IMAGE_OTH* built from mg* files, each set covering the INITIAL, READ and REPLIED field names.
   */
  public static final ImageIcon IMAGE_BLANK = new CImageIcon("images/mblank.png");
  public static final ImageIcon IMAGE_MYINITIAL = new CImageIcon("images/mpyet.png");
  public static final ImageIcon IMAGE_MYREAD = new CImageIcon("images/mpopn.png");
  public static final ImageIcon IMAGE_MYREPLIED = new CImageIcon("images/mprep.png");
  public static final ImageIcon IMAGE_OTHINITIAL = new CImageIcon("images/mgyet.png");
  public static final ImageIcon IMAGE_OTHREAD = new CImageIcon("images/mgopn.png");
  public static final ImageIcon IMAGE_OTHREPLIED = new CImageIcon("images/mgrep.png");
  public static final ImageIcon IMAGE_REPLIEDMAIL = new CImageIcon("images/mreply.png");
}
