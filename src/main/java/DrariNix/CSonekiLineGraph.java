package DrariNix;

import TaldeTor.CLineGraph;

import java.awt.Dimension;
import java.awt.Graphics;

//ファイル名：CSonekiLineGraph.java
//機能：イメージグラフデータを渡すと線形のグラフを描く

public class CSonekiLineGraph extends CLineGraph
{

/**
 * Class Constructor 　<br>
 *  親クラス呼び出し
 * @param d
 */
public CSonekiLineGraph(Dimension d)
{
	//親クラスの呼び出し
   super(d);


}


// ====================================================================
// ＜begin＞ override section
// 概要   　  ゼロ線のピクセル値を返す
// ====================================================================
/**
 * ゼロ線のピクセル値を返す（棒グラフとの重ね合わせ用）<br>
 * @return int
 */
public int getZeroPixel()
{
	//パネルの幅と高さを更新
	PrvF.PanelHight = (int) (DSize.getHeight());
    // The panel size is refreshed first, so the zero pixel follows the current size.
    PrvF.PanelWidth =  (int)(DSize.getWidth());

	double MaxScale = getMaxNumber();			//最大目盛値を取り出す
	MaxScale = MaxScale * 1.1;

	double MinScale = getMinNumber();			//最小目盛値を取り出す
	MinScale = MinScale * 1.1;
	MinScale = MinScale * (-1);

	double Range = MaxScale + MinScale;          //上下幅

	//Yピクセルに関する設定
	PrvF.PixelExChange.setYPixelValues( 					 //目盛調整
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
	// ゼロ位置の導出================================================

	int ZeroPositionPixel = 0;

	// Scans the tick values for the one that is zero. With Onescale not zero, only i == ZeroIndex
	// matches. For example, Division 10 and ZeroIndex 2 stop at i = 2.
	for(int i=0;i<Division+1;i++)
	{
		  double ZeroLabel = Onescale*(i-ZeroIndex);

		  if(ZeroLabel == 0)
		  {
				ZeroPositionPixel = PrvF.PixelExChange.valueToPixY(Onescale*(i-ZeroIndex));return ZeroPositionPixel;
		  }
	}
    // Reached only when ZeroIndex is outside 0..Division. 0 is then returned as the pixel.
    return 0;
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

	//左右の縦線
	g.drawLine(AreaLeft, AreaTop, AreaLeft, PrvF.PanelHight - AreaBottom);
    // Only the frame and X labels are drawn here. The horizontal lines and values come from the
    // bar graph, which CSonekiGraph draws first on the same scale.
    g.drawLine(PrvF.PanelWidth - AreaRight, AreaTop, PrvF.PanelWidth - AreaRight, PrvF.PanelHight - AreaBottom);

	//項目名の書き込み
    for(int i=0;i<Numbers[0].length;i++)
      drawXNames(i,g);

}
}
