/*
 * Colors for one application's screens, read as CAcConstantChobo fields. COLOR_PNL1 and COLOR_PNL2
 * repeat the RGB of the parent's COLOR_PNL_USU and COLOR_PNL_KOI as separate objects, not as
 * aliases.
 */
package AlnoVel;

import java.awt.Color;

/**
 * 各アプリケーション個別の色の定数クラス。
 *
 */
public class CAcConstantChobo extends CAcConstant {
  public static final Color COLOR_PNL1 = new Color(200, 227, 255);                 // パネル 薄い青
  public static final Color COLOR_PNL2 = new Color(0, 0, 160);                     // パネル 濃い青
  public static final Color COLOR_BODY1 = new Color(230, 235, 255);                // ボディパネル 極薄い青
  public static final Color COLOR_BODY2 = new Color(147, 180, 255);                // ボディパネル 薄い青
  /**
   * CAcConstantKyuyoEntry.COLOR_LITERAL refers to this field, so changing it also changes that
   * class's literal color.
   */
  public static final Color COLOR_BODYLITERAL1 = new Color(0, 102, 204);              // ボディリテラル
  public static final Color COLOR_BODYLITERAL2 = new Color(0, 44, 147);              // ボディリテラル
  public static final Color COLOR_BODYLITERAL_Ait = new Color(64, 177, 187);        // バー色
  public static final Color COLOR_HDENDT = new Color(151, 204, 137);                // 今日日付色（薄い緑）
  public static final Color COLOR_COMBOBOX = new Color(255, 250, 137);                  // コンボボックス薄い黄色
  public static final Color COLOR_BUTTON = Color.gray;                                    // ボタン
}
