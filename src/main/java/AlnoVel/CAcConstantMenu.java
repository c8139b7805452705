/*
 * Holds the fixed colours, fonts and icon images used to paint the menu screens. Each one is a
 * public static final field, created once when the class is first initialised. The class adds no
 * methods. Callers read the fields by class name, and because it extends CAcConstant, the
 * inherited constants can also be reached through this class. The images form two parallel sets, a
 * plain one and a KY one. Each set has a bar image, four top-level menu images, and eight images,
 * F5 to F12, for each of those four menus.
 */
package AlnoVel;

import java.awt.Color;
import java.awt.Font;

import javax.swing.ImageIcon;

/**
 * All 74 CImageIcon objects below are constructed during class initialisation, so they are all
 * created the first time any field of this class is touched, even when only a colour or font is
 * needed.
 */
@SuppressWarnings("serial")
public class CAcConstantMenu extends CAcConstant {
	/**
	 * The paths are plain relative strings passed to CImageIcon, which decides how they resolve,
	 * so renaming a file under images requires changing the matching literal here.
	 */
	public static final ImageIcon IMAGE_BAR_EMPTY	= new CImageIcon("images/MenuEmpty.PNG");

	public static final ImageIcon IMAGE_KY_BAR	= new CImageIcon("images/kybar-menu.png");

	/**
	 * COLOR_PNL1 and COLOR_PNL3 share the RGB value 200, 227, 255 but are separate objects, so
	 * editing one leaves the other as it is.
	 */
	public static final Color COLOR_PNL1 = new Color( 200, 227, 255);		// パネル背景
	public static final Color COLOR_PNL2 = new Color(   0,   0, 160);		// パネル非活動時の背景
	public static final Color COLOR_PNL3 = new Color( 200, 227, 255);		// パネル背景(上)
	public static final Color COLOR_PNL4 = new Color(   0,   0, 122);		// パネル非活動背景(上)

	public static final Color COLOR_BTNA			= Color.white;				// GUIBtn01 文字色A(活動時)
	public static final Color COLOR_BTNB			= new Color(   0,   0,   0);	// GUIBtn01 文字色A(非活動時)
	public static final Color COLOR_BTNC			= new Color(   0, 102, 204);	// GUIBtn01 文字色A(押下時)

	public static final Color COLOR_SELECTEDBTNA	= Color.yellow;				//GUIBtn01 背景色A(選択時文字色)　
	public static final Color COLOR_SELECTEDBTNB	= new Color( 192, 192, 192);	//GUIBtn01 背景色A(選択時背景色)　　　
	/**
	 * COLOR_BTNCHARMENU and COLOR_TGBCHARNMENU carry the same dark value 0, 0, 64.
	 * COLOR_BTNCHARMENU_SELECTED is the distinct colour kept for the selected case.
	 */
	public static final Color COLOR_BTNCHARMENU = new Color(   0,   0,  64);	// 違う文字色
	public static final Color COLOR_TGBCHARNMENU = new Color(   0,   0,  64);	// 違う文字色
	public static final Color COLOR_BTNCHARMENU_SELECTED = new Color( 128,   0,  50);	// 違う文字色

	/** メニュー1 (GUIBtn01色) */
	public static final Color COLOR_MENU1 = new Color( 255, 214, 175);
	/** メニュー2 (GUIBtn02色) */
	public static final Color COLOR_MENU2 = new Color( 204, 238, 238);
	/** メニュー3 (GUIBtn05色) */
	public static final Color COLOR_MENU3 = new Color( 255, 255, 185);
	/** メニュー4 (GUIBtn06色) */
	public static final Color COLOR_MENU4 = new Color( 255, 216, 240);
	/** メニュー5 (GUIBtn21色) */
	public static final Color COLOR_MENU5 = new Color( 195, 170, 204);
	/** メニュー6 (GUIBtn22色) */
	public static final Color COLOR_MENU6 = new Color( 204, 238, 204);

	/** メニューフォント1 */
	public static final Font FONT_MENUA = new Font("Dialog", Font.PLAIN, 16 );
	/**
	 * FONT_MENUB is built with the same family, style and 16-point size as FONT_MENUA, so the two
	 * render identically until one of them is changed.
	 */
	public static final Font FONT_MENUB = new Font("Dialog", Font.PLAIN, 16 );


	/**
	 * These are the top-level images, one per menu F1 to F4, and each reads fN-menu.png; for
	 * example, IMAGE_F3 reads f3-menu.png.
	 */
	public static final ImageIcon IMAGE_F1	= new CImageIcon("images/f1-menu.png");
	public static final ImageIcon IMAGE_F2	= new CImageIcon("images/f2-menu.png");
	public static final ImageIcon IMAGE_F3	= new CImageIcon("images/f3-menu.png");
	public static final ImageIcon IMAGE_F4	= new CImageIcon("images/f4-menu.png");

	/**
	 * In this grid, IMAGE_Fm_Fn reads images/fm-fNN.png with n padded to two digits. For example,
	 * IMAGE_F1_F5 reads f1-f05.png and IMAGE_F1_F12 reads f1-f12.png, and a new entry must follow
	 * the same padding to match the file names.
	 */
	public static final ImageIcon IMAGE_F1_F5	= new CImageIcon("images/f1-f05.png");
	public static final ImageIcon IMAGE_F1_F6	= new CImageIcon("images/f1-f06.png");
	public static final ImageIcon IMAGE_F1_F7	= new CImageIcon("images/f1-f07.png");
	public static final ImageIcon IMAGE_F1_F8	= new CImageIcon("images/f1-f08.png");
	public static final ImageIcon IMAGE_F1_F9	= new CImageIcon("images/f1-f09.png");
	public static final ImageIcon IMAGE_F1_F10	= new CImageIcon("images/f1-f10.png");
	public static final ImageIcon IMAGE_F1_F11	= new CImageIcon("images/f1-f11.png");
	public static final ImageIcon IMAGE_F1_F12	= new CImageIcon("images/f1-f12.png");

	/**
	 * This is the same eight-image row for menu 2, reading f2-f05.png through f2-f12.png.
	 */
	public static final ImageIcon IMAGE_F2_F5	= new CImageIcon("images/f2-f05.png");
	public static final ImageIcon IMAGE_F2_F6	= new CImageIcon("images/f2-f06.png");
	public static final ImageIcon IMAGE_F2_F7	= new CImageIcon("images/f2-f07.png");
	public static final ImageIcon IMAGE_F2_F8	= new CImageIcon("images/f2-f08.png");
	public static final ImageIcon IMAGE_F2_F9	= new CImageIcon("images/f2-f09.png");
	public static final ImageIcon IMAGE_F2_F10	= new CImageIcon("images/f2-f10.png");
	public static final ImageIcon IMAGE_F2_F11	= new CImageIcon("images/f2-f11.png");
	public static final ImageIcon IMAGE_F2_F12	= new CImageIcon("images/f2-f12.png");

	/**
	 * This is the row for menu 3, reading f3-f05.png through f3-f12.png.
	 */
	public static final ImageIcon IMAGE_F3_F5	= new CImageIcon("images/f3-f05.png");
	public static final ImageIcon IMAGE_F3_F6	= new CImageIcon("images/f3-f06.png");
	public static final ImageIcon IMAGE_F3_F7	= new CImageIcon("images/f3-f07.png");
	public static final ImageIcon IMAGE_F3_F8	= new CImageIcon("images/f3-f08.png");
	public static final ImageIcon IMAGE_F3_F9	= new CImageIcon("images/f3-f09.png");
	public static final ImageIcon IMAGE_F3_F10	= new CImageIcon("images/f3-f10.png");
	public static final ImageIcon IMAGE_F3_F11	= new CImageIcon("images/f3-f11.png");
	public static final ImageIcon IMAGE_F3_F12	= new CImageIcon("images/f3-f12.png");

	/**
	 * This is the row for menu 4, reading f4-f05.png through f4-f12.png.
	 */
	public static final ImageIcon IMAGE_F4_F5	= new CImageIcon("images/f4-f05.png");
	public static final ImageIcon IMAGE_F4_F6	= new CImageIcon("images/f4-f06.png");
	public static final ImageIcon IMAGE_F4_F7	= new CImageIcon("images/f4-f07.png");
	public static final ImageIcon IMAGE_F4_F8	= new CImageIcon("images/f4-f08.png");
	public static final ImageIcon IMAGE_F4_F9	= new CImageIcon("images/f4-f09.png");
	public static final ImageIcon IMAGE_F4_F10	= new CImageIcon("images/f4-f10.png");
	public static final ImageIcon IMAGE_F4_F11	= new CImageIcon("images/f4-f11.png");
	public static final ImageIcon IMAGE_F4_F12	= new CImageIcon("images/f4-f12.png");

	/**
	 * The KY set repeats both the top-level images and the grid with a ky prefix on every file
	 * name. For example, IMAGE_KY_F3 reads kyf3-menu.png, so each plain image has a KY counterpart
	 * under the matching field name.
	 */
	public static final ImageIcon IMAGE_KY_F1	= new CImageIcon("images/kyf1-menu.png");
	public static final ImageIcon IMAGE_KY_F2	= new CImageIcon("images/kyf2-menu.png");
	public static final ImageIcon IMAGE_KY_F3	= new CImageIcon("images/kyf3-menu.png");
	public static final ImageIcon IMAGE_KY_F4	= new CImageIcon("images/kyf4-menu.png");
	/**
	 * The KY rows keep the same two-digit padding, so IMAGE_KY_F1_F9 reads kyf1-f09.png and
	 * IMAGE_KY_F1_F10 reads kyf1-f10.png.
	 */
	public static final ImageIcon IMAGE_KY_F1_F5	= new CImageIcon("images/kyf1-f05.png");
	public static final ImageIcon IMAGE_KY_F1_F6	= new CImageIcon("images/kyf1-f06.png");
	public static final ImageIcon IMAGE_KY_F1_F7	= new CImageIcon("images/kyf1-f07.png");
	public static final ImageIcon IMAGE_KY_F1_F8	= new CImageIcon("images/kyf1-f08.png");
	public static final ImageIcon IMAGE_KY_F1_F9	= new CImageIcon("images/kyf1-f09.png");
	public static final ImageIcon IMAGE_KY_F1_F10	= new CImageIcon("images/kyf1-f10.png");
	public static final ImageIcon IMAGE_KY_F1_F11	= new CImageIcon("images/kyf1-f11.png");
	public static final ImageIcon IMAGE_KY_F1_F12	= new CImageIcon("images/kyf1-f12.png");
	public static final ImageIcon IMAGE_KY_F2_F5	= new CImageIcon("images/kyf2-f05.png");
	public static final ImageIcon IMAGE_KY_F2_F6	= new CImageIcon("images/kyf2-f06.png");
	public static final ImageIcon IMAGE_KY_F2_F7	= new CImageIcon("images/kyf2-f07.png");
	public static final ImageIcon IMAGE_KY_F2_F8	= new CImageIcon("images/kyf2-f08.png");
	public static final ImageIcon IMAGE_KY_F2_F9	= new CImageIcon("images/kyf2-f09.png");
	public static final ImageIcon IMAGE_KY_F2_F10	= new CImageIcon("images/kyf2-f10.png");
	public static final ImageIcon IMAGE_KY_F2_F11	= new CImageIcon("images/kyf2-f11.png");
	public static final ImageIcon IMAGE_KY_F2_F12	= new CImageIcon("images/kyf2-f12.png");
	public static final ImageIcon IMAGE_KY_F3_F5	= new CImageIcon("images/kyf3-f05.png");
	public static final ImageIcon IMAGE_KY_F3_F6	= new CImageIcon("images/kyf3-f06.png");
	public static final ImageIcon IMAGE_KY_F3_F7	= new CImageIcon("images/kyf3-f07.png");
	public static final ImageIcon IMAGE_KY_F3_F8	= new CImageIcon("images/kyf3-f08.png");
	public static final ImageIcon IMAGE_KY_F3_F9	= new CImageIcon("images/kyf3-f09.png");
	public static final ImageIcon IMAGE_KY_F3_F10	= new CImageIcon("images/kyf3-f10.png");
	public static final ImageIcon IMAGE_KY_F3_F11	= new CImageIcon("images/kyf3-f11.png");
	public static final ImageIcon IMAGE_KY_F3_F12	= new CImageIcon("images/kyf3-f12.png");
	public static final ImageIcon IMAGE_KY_F4_F5	= new CImageIcon("images/kyf4-f05.png");
	public static final ImageIcon IMAGE_KY_F4_F6	= new CImageIcon("images/kyf4-f06.png");
	public static final ImageIcon IMAGE_KY_F4_F7	= new CImageIcon("images/kyf4-f07.png");
	public static final ImageIcon IMAGE_KY_F4_F8	= new CImageIcon("images/kyf4-f08.png");
	public static final ImageIcon IMAGE_KY_F4_F9	= new CImageIcon("images/kyf4-f09.png");
	public static final ImageIcon IMAGE_KY_F4_F10	= new CImageIcon("images/kyf4-f10.png");
	public static final ImageIcon IMAGE_KY_F4_F11	= new CImageIcon("images/kyf4-f11.png");
	public static final ImageIcon IMAGE_KY_F4_F12	= new CImageIcon("images/kyf4-f12.png");

}
