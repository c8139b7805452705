/*
 * Colors for one application. Its panel values equal CAcConstantEasy's COLOR_PNL1 and COLOR_PNL2,
 * as separate objects.
 */
package AlnoVel;

import java.awt.Color;

/**
 * 各アプリケーション個別の定数クラス。
 *
 */
public class CAcConstantKyuyoEntry extends CAcConstant {
  public static final Color COLOR_PNL1 = new Color(192, 192, 192);
  public static final Color COLOR_PNL2 = new Color(255, 255, 216);
  public static final Color COLOR_BODY1 = new Color(212, 225, 255);
  public static final Color COLOR_BODY2 = new Color(147, 180, 255);
  public static final Color COLOR_BODYLITERAL1 = new Color(0, 44, 147);
  public static final Color COLOR_BODYLITERAL2 = new Color(0, 44, 147);
  public static final Color COLOR_HDENDT = new Color(151, 204, 137);                // 今日日付色（薄い緑）
  public static final Color COLOR_COMBOBOX = new Color(255, 250, 137);                  // コンボボックス薄い黄色
  public static final Color COLOR_BUTTON = Color.gray;                                    // ボタン
  /**
   * Aliases CAcConstantChobo.COLOR_BODYLITERAL1. Initializing this class therefore also
   * initializes CAcConstantChobo, and edits to that field carry over here.
   */
  public static final Color COLOR_LITERAL = CAcConstantChobo.COLOR_BODYLITERAL1;                              //リテラルの色
}
