/*
 * Colors for voucher screens: header button and label backgrounds, body and total panels in blue
 * and pink pairs, and colors for move signs. COLOR_PNL1 and COLOR_PNL2 are aliases of the parent's
 * COLOR_PNL_USU and COLOR_PNL_KOI. CAcConstantMail reads COLOR_DENPYOIDO from this class.
 */
package AlnoVel;

import java.awt.Color;

/**
 * 各アプリケーション個別の定数クラス。
 *
 */
public class CAcConstantDenpyo extends CAcConstant {
  //ヘッダー部色
  public final static Color HDENDTBTN_BACKCOLOR = new Color(0, 102, 204);        //伝票日付ボタン背景色
  /**
   * All four header colors share RGB (0, 102, 204), as do COLOR_BODYLITERAL1 below and the
   * parent's COLOR_LBLB. Each one is still its own object and can be changed alone.
   */
  public final static Color HDENNOBTN_BACKCOLOR = new Color(0, 102, 204);          //伝票Noボタン背景色
  public final static Color HOTHERBTN_BACKCOLOR = new Color(0, 102, 204);              //その他フィールド背景色
  public final static Color HFUSENLBL_BACKCOLOR = new Color(0, 102, 204);               //付箋ラベル背景色
  //各アプリ個別のフィールド色
  public static final Color COLOR_BODYLITERAL1 = new Color(0, 102, 204);              // ボディリテラル
  public static final Color COLOR_BODYLITERAL2 = new Color(248, 120, 152);               //ボディリテラル２  
  public static final Color COLOR_BODY1 = new Color(230, 235, 255);                //ボディパネル 極薄い青
  public static final Color COLOR_BODY2 = new Color(255, 240, 240);                //ボディパネル 極薄いピンク
  public static final Color COLOR_TAIL1 = new Color(112, 156, 255);                //合計パネル 薄い青
  public static final Color COLOR_TAIL2 = new Color(243, 144, 196);                  //合計パネル 薄いピンク
  public static final Color COLOR_IDO = new Color(104, 104, 104);                                    //移動サインの色
  public static final Color COLOR_PNL1 = COLOR_PNL_USU;                    // パネル 薄い青
  public static final Color COLOR_PNL2 = COLOR_PNL_KOI;                            // パネル 濃い青
  public static final Color COLOR_FUSENIDO = new Color(128, 128, 255);              // スタンプ移動色
  /**
   * This has the same RGB as CAcConstantChobo.COLOR_BODYLITERAL_Ait. CAcConstantMail.COLOR_UPDOWN
   * refers to this very object.
   */
  public static final Color COLOR_DENPYOIDO = new Color(64, 177, 187);               // バー色
  public static final Color COLOR_FUSEN_BTN = new Color(208, 208, 255);              // 薄水色(補助を隠しているときの色)
}
