/*
 * Collects the constants for the master screens: title and bar images, panel, body and heading
 * colours, the sort-marker geometry and the bounds of the title and message areas. Several colours
 * are aliases of constants from CAcConstant and CAcConstantDenpyo rather than new values, so
 * changing those sources changes these screens too.
 */
package AlnoVel;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

@SuppressWarnings("serial")
public class CAcConstantMst extends CAcConstant
{
	public static final ImageIcon IMAGE_BAR	= new CImageIcon("images/bar.png");
	public static final ImageIcon IMAGE_TITLE	= new CImageIcon("images/pnorgm.png");
	public static final ImageIcon IMAGE_TITLE_LONG	= new CImageIcon("images/pnorgl.png");

	/**
	 * COLOR_PNL_USU and COLOR_PNL_KOI are not declared here, so they come from CAcConstant. That
	 * superclass is initialised before this class, so it already holds them when these lines run.
	 */
	public static final Color COLOR_PNL1 = CAcConstantMst.COLOR_PNL_USU;		// パネル背景
	public static final Color COLOR_PNL2 = CAcConstantMst.COLOR_PNL_KOI;		// パネル非活動時の背景

	public static final Color COLOR_LITERAL		= new Color(242,  79,   0);		//見出し文字

	public static final Color COLOR_BODY1		= new Color(252, 235, 209);		// 入力Body背景
	public static final Color COLOR_BODY2		= new Color(255, 212, 234);		// 表示Body背景

	public static final Color COLOR_SORTEDGE1	= new Color(255,  85,  85);		// ソート罫線１
	public static final Color COLOR_SORTEDGE2	= new Color(255, 255, 255);		// ソート罫線２

	/**
	 * The sort marker is a triangle of side 9, placed 7 across and 7 down from the label's
	 * starting corner.
	 */
	public static final int SORT_TRISIZE	= 9;					// 三角の長さ
	public static final int SORT_X		= 7;					// ラベルの先頭からの端位置。
	public static final int SORT_Y		= 7;					// ラベルの先頭からの上端位置。


	/**
	 * Each Rectangle is x, y, width, height. The title label starts at -3, -5, just above and left
	 * of its parent's origin, and the message area begins at x 350, past the 330-wide title.
	 */
	public static final Rectangle REC_TITLEIMG	= new Rectangle( 18,  3, 330,  38);	//元マスタ　タイトル-画像(三角＋フォントイメージ)
	public static final Rectangle REC_TITLELBL	= new Rectangle( -3, -5, 330,  38);	//元マスタ　タイトル-ラベル
	public static final Rectangle REC_ERRMSGLBL	= new Rectangle(350,  4, 310,  24);	//アラームメッセージ文字用Rec


	public static final Color COLOR_BUMON = new Color(255, 189, 157);		// 部門ボタン背景
	/**
	 * These fields copy references to CAcConstantDenpyo's colours, so the first access here also
	 * initialises that class. COLOR_IDO_1 and COLOR_ACCESS_TGB end up as the same object, as do
	 * COLOR_IDO_2 and COLOR_ACCESS_BTN.
	 */
	public static final Color COLOR_IDO_1 = CAcConstantDenpyo.COLOR_DENPYOIDO;		// 移動ボタン背景１
	public static final Color COLOR_IDO_2 = CAcConstantDenpyo.COLOR_FUSENIDO;		// 移動ボタン背景２
	public static final Color COLOR_ACCESS_TGB = CAcConstantDenpyo.COLOR_DENPYOIDO;		// Access情報パネル-ラベル
	public static final Color COLOR_ACCESS_BTN = CAcConstantDenpyo.COLOR_FUSENIDO;		// Access情報パネル-ボタン
}
