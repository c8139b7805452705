/*
 * Panel, table, message and sticky-note colors for one application. Its IMAGE_TITLE pair hides the
 * parent's pair and loads the same files as the parent's IMAGE_TITLE_KENSAKU pair.
 */
package AlnoVel;

import java.awt.Color;

import javax.swing.ImageIcon;

/**
 * 各アプリケーション個別の定数クラス。
 *
 */
public class CAcConstantFusen extends CAcConstant {
  //各アプリの共通アイコン
  public static final ImageIcon IMAGE_TITLE = new CImageIcon("images/pnpurm.png");                        // タイトルアイコン短  
  public static final ImageIcon IMAGE_TITLE_LONG = new CImageIcon("images/pnpurl.png");                        // タイトルアイコン長   
  
  public static final Color COLOR_PNL1 = new Color(213, 205, 229);                      //パネル薄い紫色
  public static final Color COLOR_PNL2 = new Color(164, 151, 201);                          //パネル濃い紫色
  public static final Color COLOR_LITERAL = new Color(144, 105, 201);                              //リテラル紫色
  public static final Color COLOR_TABLEHEADER = new Color(255, 223, 138);                    //テーブルヘッダ色
  public static final Color COLOR_TABLEROW = new Color(255, 255, 220);                        //テーブルレコード色
  public static final Color COLOR_MESSAGE = new Color(255, 183, 118);                    //メッセージコンポの色
  public static final Color COLOR_HDENDT = new Color(151, 204, 137);                      //伝票日付の色 (グリーン)
  public static final Color COLOR_BUTTON = new Color(102, 102, 102);                    //ボタン色
  /**
   * Seven colors, with index 0 being light gray. This is the same count as the parent's
   * IMAGE_FUSEN arrays, so an index above 6 throws ArrayIndexOutOfBoundsException.
   */
  public static final Color [] COLOR_FUSEN = {Color.lightGray, Color.red, new Color(255, 98, 158), Color.orange, Color.yellow, new Color(131, 66, 223), Color.green};
}
