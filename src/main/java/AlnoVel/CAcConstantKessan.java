/*
 * Title icon pair for one application; read through this class, it hides the parent's IMAGE_TITLE
 * and IMAGE_TITLE_LONG.
 */
package AlnoVel;

import javax.swing.ImageIcon;

/**
 * 各アプリケーション個別の定数クラス。
 *
 */
public class CAcConstantKessan extends CAcConstant {
  public static final ImageIcon IMAGE_TITLE = new CImageIcon("images/pnbrom.png");                        // タイトルアイコン短  
  public static final ImageIcon IMAGE_TITLE_LONG = new CImageIcon("images/pnbrol.png");                        // タイトルアイコン長
  
}
