/*
 * Combines a stacked bar chart and a line chart drawn onto one Graphics, plus a shared legend.
 * prepare splits a six-row data array: rows 0 to 3 go to the bar chart and rows 4 and 5 to the
 * line chart. It then gives both charts the same maximum and minimum so their vertical scales line
 * up. draw must follow prepare; it paints the bars, then the lines over them, then one legend
 * entry per name. The GRAPH_ constants index both the data rows and Names, so the input rows must
 * follow that order.
 */
package DrariNix;

import AlnoVel.CAcConstant;

import CmData.CDateRec;

import TaldeTor.IGraphDrawer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

//ファイル名：CSonekiGraph.java
//機能：イメージグラフデータを渡すと線形と棒形のグラフを描く

public class CSonekiGraph implements IGraphDrawer
{


	//以下棒グラフ定義事項====================================================
	public static final int GRAPH_URIAGEDAKA = 0; 			//売上高
	public static final int GRAPH_URIAGEGNKA = 1;		    //売上原価
	public static final int GRAPH_JINKENHI   = 2;			//人件費
	public static final int GRAPH_BUKKENHI   = 3;			//物件費
	//以下線グラフ定義事項====================================================
	public static final int GRAPH_URISORIEKI = 4;			//売総利益
	public static final int GRAPH_EIGYORIEKI = 5;			//営業利益

	//変数========================================================================
	private CSonekiStackGraph StackGraph;    //オブジェクト：棒グラフ
	/**
	 * Both charts are built from the same Dimension, so they share the drawing size when overlaid.
	 */
	private CSonekiLineGraph  LineGraph;     //オブジェクト：線グラフ

	//タイトル
	private String[] Names = {"売上高","売上原価","人件費","物件費","売上総利益","営業利益"};

/**
 * Class Constructor 　<br>
 *  オブジェクトの生成を行う <br>
 *  描画領域の設定
 *  @param d
 */
public CSonekiGraph(Dimension d)
{

	//棒グラフのオブジェクトを生成
	   StackGraph = new CSonekiStackGraph(d);     //棒グラフ
	//線グラフのオブジェクトを生成
	   LineGraph = new CSonekiLineGraph(d);       //線グラフ

}

/**
 * データ描画メソッド　<br>
 *  棒グラフ、線グラフ、凡例の順に描画する <br>
 * @param g
 */
public void draw(Graphics g)
{

	//棒グラフの描画===============================================
	StackGraph.draw(g);

	//線グラフの描画==============================================
	LineGraph.draw(g);

	//凡例の描画========================================
	for(int i=0;i<Names.length;i++)
	{
		// Indices below GRAPH_URISORIEKI draw bar entries; the rest draw line entries.
		drawDesc(g,i);
	}

}

/**
 * 各種グラフデータの設定 <br>
 *   棒グラフと線グラフ中の描画領域が等しく、できるだけコンパクトになるような設定をする。<br>
 *   すなわち、棒グラフと線グラフ中の最小値、最大値を取り出して、スケールを等しくする。<br>
 * @param DrawData　 グラフデータ
 * @param Today      日付
 */
public void prepare(double[][] DrawData, CDateRec Today)
{
	//各グラフデータの設定
	prepareStackGraph(DrawData,Today);
	prepareLineGraph(DrawData,Today);

	//各グラフの最大値と最小値を取り出す

	//線グラフの値取り出し
	double LineMax = LineGraph.getMaxNumber();
	// The extremes are read only after both prepare calls, when each chart already holds its data.
	double LineMin = LineGraph.getMinNumber();

	//棒グラフの値取り出し
	double StackMax = StackGraph.getMaxNumber();
	double StackMin = StackGraph.getMinNumber();


	//各グラフにおける最大値・最小値を比較して、全グラフにおける最大値・最小値を求める
	double AllMax;
	double AllMin;

	// Example: a line max of 500 and a bar max of 800 give AllMax 800, and a line min of -120 with
	// a bar min of 0 give AllMin -120, so both charts use the range -120 to 800.
	if(LineMax > StackMax)
	{
		AllMax = LineMax;
	}
	else
	{
		AllMax = StackMax;
	}

	if(LineMin < StackMin)
	{
		AllMin = LineMin;
	}
	else
	{
		AllMin = StackMin;
	}

	//各グラフへ最大値・最小値を設定
	StackGraph.setMaxNumber(AllMax);
	StackGraph.setMinNumber(AllMin);
	LineGraph.setMaxNumber(AllMax);
	LineGraph.setMinNumber(AllMin);


}

/**
 * 線グラフの データ設定メソッド <br>
 * @param DrawData
 * @param Today
 */
private void prepareLineGraph(double[][] DrawData, CDateRec Today)
{
	String[] LineNames = new String[2];
	// Width comes from row 0, so rows 4 and 5 must be no longer than row 0; shorter rows leave
	// trailing zeros.
	double[][] LineDatas = new double[2][DrawData[0].length];

	//項目名を設定する
	LineNames[0] = Names[GRAPH_URISORIEKI];
	LineNames[1] = Names[GRAPH_EIGYORIEKI];

	//線グラフ用の配列にデータをコピーする
	for(int i=GRAPH_URISORIEKI;i< GRAPH_EIGYORIEKI+1;i++)
	{
		for(int j=0;j<DrawData[i].length;j++)
		{
			// Row 4 becomes series 0 and row 5 series 1, matching the colour indices below and the
			// NameNum-GRAPH_URISORIEKI lookup in drawDesc.
			LineDatas[i-GRAPH_URISORIEKI][j] = DrawData[i][j];
		}
	}

	//項目名、グラフ数値、目盛単位の設定
	LineGraph.setNumbers(LineDatas,LineNames,LineGraph.YDISP_TYPE_1000);

	//日付の設定
	LineGraph.setXunit(LineGraph.XUNIT_TYPE_MONTH,Today);

	//グラフの色の設定
    LineGraph.setColor(0,new Color(0, 0, 64));
    LineGraph.setColor(1,new Color(180, 0, 0));
}

/**
 * 棒グラフのデータ設定メソッド <br>
 * @param DrawData
 * @param Today CDateRec
 */
private void prepareStackGraph(double[][] DrawData, CDateRec Today)
{
	//グラフ数値の格納
	String[] StackNames = new String[4];
	// Same width rule as the line data: rows 0 to 3 must not be longer than row 0.
	double[][] StackDatas = new double[4][DrawData[0].length];

	//項目名(凡例)を設定する
	StackNames[0] = Names[GRAPH_URIAGEDAKA];
	StackNames[1] = Names[GRAPH_URIAGEGNKA];
	StackNames[2] = Names[GRAPH_JINKENHI];
	StackNames[3] = Names[GRAPH_BUKKENHI];

	//棒グラフ用の配列にデータをコピーする
	for(int i=0;i<4;i++)
	{
		for(int j=0;j<DrawData[i].length;j++)
		{
			StackDatas[i][j] = DrawData[i][j];
		}
	}

	//項目名、グラフ数値、目盛単位の設定
	StackGraph.setNumbers(StackDatas,StackNames,StackGraph.YDISP_TYPE_1000);

	//日付の設定
	StackGraph.setXunit(StackGraph.XUNIT_TYPE_MONTH,Today);

}

/**
 * 凡例を描画する。<br>
 *   棒グラフは模様付き四角、線グラフは線とマークを描く。<br>
 * @param g
 * @param NameNum
 */
private void drawDesc(Graphics g , int NameNum)
{
	// The cast requires a Graphics2D, which setStroke and setPaint need.
	Graphics2D g2 = (Graphics2D )g;

	//凡例の描画
	int PosX = 0;               //グラフの項目名を書き込む位置
	PosX = 480;                 //ベースの位置から
	int PosY = 17;              //原点から
	int BarWidth = 40;          //横幅
	int BarHeight = 15;         //幅
	int Space = 20;             //棒同士の間隔
	int PosYSubset = 3;

	//凡例の枠を描く
	g2.setStroke(CSonekiLineGraph.STROKE_LINE);//設定した線の太さを使う
	// With PosX 480 and PosY 17 the frame starts at (470, 10) and is 253 pixels wide and 90 tall;
	// it is drawn again on each call.
	g2.drawRect(PosX-10,PosY-7,PosX-227,100-10);

	//描画実行
	if(NameNum < GRAPH_URISORIEKI)	                                     //棒グラフの場合
	{
		g2.setPaint(StackGraph.getTexture(NameNum));//模様の設定
		// Entries are 20 pixels apart: NameNum 2 fills at y 57, and its label baseline is 57 + 7 +
		// 3 = 67.
		g2.fillRect(PosX,PosY+NameNum*Space,BarWidth,BarHeight); 			//模様付き四角を描く

		g2.setColor(Color.black);                                           //色を黒にして
		g2.setStroke(CSonekiLineGraph.STROKE_LINE);                          //設定した線の太さを使う
		g2.drawRect(PosX,PosY+NameNum*Space,BarWidth,BarHeight);             		//枠を描く

		g2.setFont(CAcConstant.FONT_CHAR);                                        //フォントの設定
		g2.drawString(Names[NameNum],PosX+BarWidth+10,PosY+NameNum*Space+BarHeight/2+PosYSubset);   //項目名をかく
	}
	else         				                              //線グラフの場合
	{
		g2.setColor(LineGraph.getColor(NameNum-GRAPH_URISORIEKI))	;   	  //線グラフの色を設定
		g2.setStroke(LineGraph.getLineType(NameNum-GRAPH_URISORIEKI));   //線種を設定
		// Line entries sit 120 pixels further right in their own column, starting again from the
		// top: NameNum 5 gives x 600 and a line at y 17 + 20 + 7 = 44.
		PosX = PosX + 120;
		PosY =PosY + (NameNum-GRAPH_URISORIEKI)*Space + BarHeight/2;
		g2.drawLine(PosX,PosY,PosX+BarWidth,PosY);	      //線を描く

		LineGraph.drawMark(PosX, PosY-3, NameNum-GRAPH_URISORIEKI, g);			  //マークを描く

		g2.setColor(Color.black);                                            			//色を黒にして
		g2.setFont(CAcConstant.FONT_CHAR);                                         		//フォントの設定
		g2.drawString(Names[NameNum],PosX+BarWidth+10,PosY+PosYSubset);     			//項目名を描く
	}
}


}
