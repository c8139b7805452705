/*
 * Holds a W3 variant of the menu images as static fields created at class initialisation: the four
 * top-level menu images and the F5 to F12 row for the first menu only. Each image is read from a
 * file with a w prefix, so IMAGE_F1_F5 here reads wf1-f05.png where CAcConstantMenu reads
 * f1-f05.png.
 */
package AlnoVel;

import javax.swing.ImageIcon;

@SuppressWarnings("serial")
public class CAcConstantMenuW3 extends CAcConstant {

	public static final ImageIcon IMAGE_F1	= new CImageIcon("images/wf1-menu.png");
	public static final ImageIcon IMAGE_F2	= new CImageIcon("images/wf2-menu.png");
	public static final ImageIcon IMAGE_F3	= new CImageIcon("images/wf3-menu.png");
	public static final ImageIcon IMAGE_F4	= new CImageIcon("images/wf4-menu.png");

	public static final ImageIcon IMAGE_F1_F5	= new CImageIcon("images/wf1-f05.png");
	public static final ImageIcon IMAGE_F1_F6	= new CImageIcon("images/wf1-f06.png");
	public static final ImageIcon IMAGE_F1_F7	= new CImageIcon("images/wf1-f07.png");
	public static final ImageIcon IMAGE_F1_F8	= new CImageIcon("images/wf1-f08.png");
	public static final ImageIcon IMAGE_F1_F9	= new CImageIcon("images/wf1-f09.png");
	public static final ImageIcon IMAGE_F1_F10	= new CImageIcon("images/wf1-f10.png");
	public static final ImageIcon IMAGE_F1_F11	= new CImageIcon("images/wf1-f11.png");
	public static final ImageIcon IMAGE_F1_F12	= new CImageIcon("images/wf1-f12.png");
}
