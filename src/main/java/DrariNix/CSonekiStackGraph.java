/*
 * Draws each X element as a split bar: series 0 fills the left half of the bar width on its own,
 * while series 1 and higher stack upward from the zero line in the right half. Negative values are
 * drawn as zero. Stacking keeps a running value total and a running pixel height in PrvF, reset at
 * series 1, so for each X element the series must be drawn in ascending order. drawScales draws
 * the grid with value labels, the side lines and the unit name.
 */
package DrariNix;

import TaldeTor.CStackGraph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

//機能：イメージグラフデータを渡すと棒形のグラフを描く

public class CSonekiStackGraph extends CStackGraph
{

/**
 * Class Constructor 　<br>
 *  親クラス呼び出し
 * @param d
 */
public CSonekiStackGraph(Dimension d)
{
	//親クラスの呼び出し
   super(d);

}

// ====================================================================
// ＜begin＞ override section
// 概要   　  グラフのデータ描画
// ====================================================================
/**
 * グラフのデータ描画 <br>
 *  系列0は棒の左半分に単独で描き、系列1以降は右半分に積み上げて描く。<br>
 *  負の値は0として扱う。<br>
 * @param series        系列
 * @param num           X要素の番号
 * @param g             グラフィクス
 */
protected void drawGraph(int series,int num,Graphics g)
{
	Graphics2D g2 = (Graphics2D)g;

	if(series==0){

		double Number;
		if(Numbers[series][num]<0){			//負の値は描画しない
			Number=0;
		}
		else{
			Number=Numbers[series][num];
		}

		// PixStartX holds the full bar width, not a position; the series 0 block takes the left
		// half of it, starting from the centred X.
		PrvF.PixelExChange.valueWidthofOne();		   //一つあたりの横幅を計算
    	int PixStartX = PrvF.PixelExChange.valueStackBarWidth();                                  //棒の描画幅
	    int PixStartXx = PrvF.PixelExChange.valueToPixXInCenter(num, PixStartX);//中央に合わせたX座標値の設定

	    //サイズ導出
		int PixStartY = PrvF.PixelExChange.valueToPixY(Number);	//棒の上端
	    // With a zero value the height is 0, so only the fill runs and no outline is drawn.
	    int PixHeight = PrvF.PixelExChange.valueToPixY(0)-PixStartY;//棒の高さ

		g2.setPaint(getTexture(series));

		//描画処理
		g2.fillRect(PixStartXx,  PixStartY, PixStartX/2, PixHeight);
		g2.setColor(Color.black);
		if(PixHeight>0){
			g2.drawRect(PixStartXx,  PixStartY, PixStartX/2,  PixHeight);
		}

	}else{

		if(series==1){
			// Resetting at series 1 starts a fresh stack for each X element.
			PrvF.sumStackNums=0;
			PrvF.SvSumStackY=0;
		}

		int Height = 0;
		int PixStartYZero;

		//ゼロ線のY座標
		PixStartYZero = PrvF.PixelExChange.valueToPixY(0);
		double Number;

		if(Numbers[series][num]<0){			//負の値は描画しない
			Number=0;
		}
		else{
			Number=Numbers[series][num];
		}


		PrvF.sumStackNums += Number;				//積み上げ合計
		Height = PrvF.PixelExChange.valueToPixY(PrvF.sumStackNums);
		// Subtracting the pixels already used gives this segment's own height. Example: zero line
		// at y 300 and series 1 at 250 give Height 50; a series 2 total at 220 gives 300 - 220 -
		// 50 = 30, with PixStartY 220.
		Height = PixStartYZero-Height-PrvF.SvSumStackY;

    	PrvF.PixelExChange.valueWidthofOne();		   //一つあたりの横幅を計算
	    int PixWidth = PrvF.PixelExChange.valueStackBarWidth();                                  //棒の描画幅
    	int PixStartX = PrvF.PixelExChange.valueToPixXInCenter(num, PixWidth);//中央に合わせたX座標値の設定

    	int PixStartY = PixStartYZero - Height - PrvF.SvSumStackY;	//積み上げた棒の上端

		g2.setPaint(getTexture(series));

		//描画処理

		if(Height>0){
			// The half-width offset places stacked segments to the right of series 0.
			g2.fillRect(PixStartX+PixWidth/2, PixStartY, PixWidth/2, Height);
		}

		g2.setColor(Color.black);

		if(Height>0){
			g2.drawRect(PixStartX+PixWidth/2, PixStartY, PixWidth/2, Height);
		}

		PrvF.SvSumStackY += Height;

		}

}



// ====================================================================
// ＜begin＞ override section
// 概要   　  スケールメモリの描画
// ====================================================================
/**
 * スケールメモリ描画 <br>
 * @param g
 */
protected void drawScales(Graphics g)
{

	//目盛用変数値の設定
	setValsofScale();

	//Yピクセルに関する設定
	PrvF.PixelExChange.setYPixelValues(
                                PrvF.PanelHight - (AreaTop + AreaBottom),  //Yピクセル可能長
								PrvF.PanelHight - AreaBottom, 			   //グラフ領域の下端のピクセル値
								ZeroIndex,									//ゼロ目盛線の位置
								Division,									//目盛の数
								Onescale);									//目盛の間の値

	//Xピクセルに関する設定
	PrvF.PixelExChange.setXPixelValues(PrvF.PanelWidth - (AreaLeft + AreaRight),   //Xピクセル可能長
							AreaLeft,                                        //グラフ領域の左端のピクセル値
							Numbers[0].length,                           //X要素の数
							Numbers.length,                              //系列の数
							RateOfBarWidth);

	// グラフの横線の描き込み
	for (int i = 0; i < Division + 1; i++) {
		    if (i == 0 || (i-ZeroIndex)%PrvF.BoldLineIndex == 0)					// 最下段の線または太線の場合
		    	g.setColor(Color.black);										// グラフの横線を黒にする
		    else																// それ以外の場合
		    	g.setColor(Color.lightGray);									// グラフの横線をグレーにする

			int PixHight = 0;
		    PixHight = PrvF.PixelExChange.valueToPixY(Onescale*(i-ZeroIndex)); // 描画する位置を決める
		    g.drawLine(AreaLeft, PixHight, PrvF.PanelWidth - AreaRight, PixHight);		// グラフの横線を描く

		    //	目盛の描き込み
		    g.setColor(Color.black);									 // 黒にして
		    g.setFont(FONT_NUM10);		// フォントの設定
			    String scaleLabel = Formater.format(Onescale*(i-ZeroIndex));			// 数字：String型にする
			    g.drawString(scaleLabel, startPixByRight(0,AreaLeft-3,scaleLabel,g), PixHight+2);
	}

	// フレームの描き込み
    g.drawLine(AreaLeft, AreaTop, AreaLeft, PrvF.PanelHight - AreaBottom);	// 左縦線
    g.drawLine(PrvF.PanelWidth - AreaRight, AreaTop, PrvF.PanelWidth - AreaRight, PrvF.PanelHight - AreaBottom);// 右縦線
    String yUnitName = getYUnitName();
    g.setColor(Color.black);
    g.setFont(FONT_CHAR);
	// The division runs first: AreaTop 40 gives 40/3 = 13, then 13 × 2 = 26.
	g.drawString(yUnitName, AreaLeft/5,AreaTop/3*2);
}


}
