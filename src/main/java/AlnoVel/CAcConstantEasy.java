/*
 * Title icons and colors for one application. Its IMAGE_TITLE and IMAGE_TITLE_LONG hide the parent
 * fields of the same names, so only references through CAcConstantEasy get the pngrn files.
 */
package AlnoVel;

import java.awt.Color;

import javax.swing.ImageIcon;

/**
 * 各アプリケーション個別の定数クラス。
 *
 */
public class CAcConstantEasy extends CAcConstant {
  public static final ImageIcon IMAGE_TITLE = new CImageIcon("images/pngrnm.png");                      // タイトルアイコン短  
  public static final ImageIcon IMAGE_TITLE_LONG = new CImageIcon("images/pngrnl.png");                        // タイトルアイコン長
  public static final Color COLOR_PNL1 = new Color(192, 192, 192);
  public static final Color COLOR_PNL2 = new Color(255, 255, 216);
  /**
   * The two body colors are an equal pair, and so are the two literal colors below.
   */
  public static final Color COLOR_BODY1 = new Color(212, 237, 222);
  public static final Color COLOR_BODY2 = new Color(212, 237, 222);
  public static final Color COLOR_BODYLITERAL1 = new Color(40, 168, 96);
  public static final Color COLOR_BODYLITERAL2 = new Color(40, 168, 96);
                                   
}
