/*
 * Draws a line chart for each series on top of the CGraph base. drawGraphs makes two passes over
 * every series and point: first it joins consecutive points with lines in the series colour and
 * stroke, then it draws a mark at each point so marks sit above the lines. The start of each
 * segment is carried between calls in PrvF.SvlineX and PrvF.SvlineY, so points must be drawn in
 * index order within a series. Per-series colour, line type and mark type come from parallel
 * arrays indexed by series number.
 */
package TaldeTor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * <p>Title: CLineGraph</p>
 * <p>Description: グラフ描画部品</p>
 *                折れ線グラフを表示 ( extends CGraph )
 */
public class CLineGraph extends CGraph {
  //  線種類
  public static int LINE_TYPE_NORMAL = 0;
  public static int LINE_TYPE_DASH1 = 1;
  public static int LINE_TYPE_DASH2 = 2;
  //  マーク種類
  public static int MARK_TYPE_CIRCLE =0 ;//黒塗りの丸
  public static int MARK_TYPE_SQUARE =1 ;//黒塗りの四角
  public static int MARK_TYPE_RECTANGLE =2 ;//黒塗りの正３角形
  public static int MARK_TYPE_X =3 ;//黒塗りのX形
  public static int MARK_TYPE_RECTANGLE_USD = 4 ; //逆向きの黒い三角形
  public static int MARK_TYPE_EMPTY_CIRCLE=5 ;// 白い丸
  public static int MARK_TYPE_EMPTY_SQUARE=6 ;// 白い四角

  /** [系列番号 no]=マークの形(Mark-Type)の配列   */
  protected int[] LineMarkType = {MARK_TYPE_CIRCLE,MARK_TYPE_SQUARE,MARK_TYPE_RECTANGLE,MARK_TYPE_X,MARK_TYPE_RECTANGLE_USD,MARK_TYPE_EMPTY_CIRCLE,MARK_TYPE_EMPTY_SQUARE};
  /** [系列番号 no]=線の形(Line-Type)の配列 */
  protected int[] LineType = {LINE_TYPE_NORMAL,LINE_TYPE_DASH1,LINE_TYPE_DASH2,LINE_TYPE_NORMAL,LINE_TYPE_DASH1,LINE_TYPE_DASH2,LINE_TYPE_NORMAL};
  /**
   * Strokes holds three one-pixel strokes: solid, a 10-on 2-off dash, and a 3-on 3-off dash,
   * matching LINE_TYPE values 0, 1 and 2.
   */
  public static final Stroke STROKE_LINE = new BasicStroke(1.0f);

  /** 折れ線グラフ用ボーダーセット */
  public Stroke[] Strokes = {
      new BasicStroke(1.0f,BasicStroke.CAP_BUTT ,BasicStroke.JOIN_MITER),
      new BasicStroke(1.0f,BasicStroke.CAP_BUTT ,BasicStroke.JOIN_MITER,10,new float[]{10,2.0f},0.0f),
      new BasicStroke(1.0f,BasicStroke.CAP_BUTT ,BasicStroke.JOIN_MITER, 10,new float[]{3,3.0f},0.0f)
  };
  /**
   * コンストラクタ
   */
  public CLineGraph(Dimension size) {
    GraphType = 1;
    DSize = size;
  }
  /**
   * パターンの設定(単数)
   * @param c カラーセット
   * @param LineType 線の形
   * @param nType 印の形
   */
  public void setLinePattern( Color c,int LineType,int nType){
    // Sets only series 0 and leaves the other entries as they were.
    ColorofGraphs[0] = c;
    this.LineType[0] = LineType;
    LineMarkType[0] = nType;
  }
  /**
   * パターンの設定
   * @param c カラーセット
   * @param LineType 線の形
   * @param nType 印の形
   */
  public void setLinePattern(int no, Color c,int LineType,int nType){
    ColorofGraphs[no] = c;
    this.LineType[no] = LineType;
    LineMarkType[no] = nType;
  }
  /**
   * 折れ線グラフの描画
   * @param g グラフィックス
   */
  protected void drawGraphs(Graphics g){
    g.setFont(new Font("DialogInput", Font.BOLD, 10));
    if( Numbers != null)
      for (int gnum = 0; gnum < Numbers.length; gnum++) {
        // Every series is walked with the length of row 0, so all rows are expected to have at
        // least that many values.
        for (int i = 0; i < Numbers[0].length; i++) {
          drawGraph(gnum, i, g);
        }
    }
    // The second pass runs after all lines, so no later segment is drawn over a mark.
    if( Numbers != null)
      for (int gnum = 0; gnum < Numbers.length; gnum++) {
        for (int i = 0; i < Numbers[0].length; i++) {
          drawMark(gnum, i,  g);
        }
    }

  }
  /**
   * 折れ線グラフを1つ描画する
   * @param no 系列Index
   * @param inum グラフ上の値データIndex
   * @param g グラフィックス
   */
  protected void drawGraph(int no,int inum,Graphics g){
    int barY ;
    int barHeight ;
    int barWidth = 0;

    //１つの値のX座標ピクセルの取得
    PrvF.PixelExChange.valueToPixX(no,inum);
    //１つの値のY座標ピクセルの取得
    barY =  PrvF.PixelExChange.valueToPixY(Numbers[no][inum]);
    //１つの値のHeightピクセルの取得
    barHeight = PrvF.PixelExChange.valueToPixY(0) - barY;
    //１つ分の値のWidthピクセルの取得
    barWidth = PrvF.PixelExChange.valueWidthofOne();

    g.setColor( ColorofGraphs[no]);

    //１つの値の中心X座標ピクセルの取得
    int barX2 = PrvF.PixelExChange.valueToPixXInCenter(inum);
    //ｸﾞﾗﾌ描画（直前の点と現在の点の間に直線を描く）[開始X,開始Y,終了X,終了Y]
    if(inum > 0){
      Graphics2D g2 = (Graphics2D)g ;
      // The stroke is left set on the Graphics after this call.
      g2.setStroke( getLineType(no));
      g2.drawLine(PrvF.SvlineX ,PrvF.SvlineY ,barX2,barY);
    }
    // Saving the point after drawing makes it the start of the next segment.
    PrvF.SvlineX = barX2;
    PrvF.SvlineY = barY;
    drawValueOfEach(no, inum, barY, barHeight, g);
  }
  protected void drawValueOfEach(int no,int inum,int barY ,int barHeight,Graphics g){
    //値を表示する
    if( Numbers.length == 1){
      g.setColor(Color.black);
      String Svalue = Formater.format(Numbers[no][inum]) ;
      int Y = barY-5;
      int X = PrvF.PixelExChange.valueToPixXInCenter(inum);
      // The label goes 15 px below the point when the point's pixel Y exceeds the next point's,
      // otherwise 5 px above; for example Y 120 against a next Y of 100 gives hight 20 and a label
      // at 135. The last point always gets the upper position.
      if(inum < Numbers[no].length-1){
        int hight = PrvF.PixelExChange.valueToPixY(Numbers[no][inum]) -PrvF.PixelExChange.valueToPixY(Numbers[no][inum+1]) ;
        //もし下向きに成ってるなら
        if( hight > 0)  Y = barY +15;
        else            Y = barY -5;
      }
      g.drawString(Svalue,X,Y);
    }
  }
  /**
   * 線の印の描画
   * @param no 系列Index
   * @param inum :グラフ上の値データIndex
   * @param g グラフィックス
   */
  public void drawMark(int no, int inum, Graphics g) {
    int barX2 = PrvF.PixelExChange.valueToPixXInCenter(inum);
    int barY2 =  PrvF.PixelExChange.valueToPixY(Numbers[no][inum]);

    g.setColor( ColorofGraphs[no]);
    //マークをかく
    drawMark(barX2 - 3, barY2 - 2, no, g);
  }
  /**
   * マークの描画を行う
   * @param mx X座標
   * @param my Y座標
   * @param no 系列Index
   * @param g グラフィックス
   */
  public void drawMark(int mx, int my, int no, Graphics g) {
    // A mark type matching none of the branches draws nothing.
    if( LineMarkType[no] ==MARK_TYPE_CIRCLE)
      g.fillOval(mx,my,7,7);
    else if( LineMarkType[no] ==MARK_TYPE_SQUARE)
      g.fillRect(mx, my, 6, 6);
    else if( LineMarkType[no] ==MARK_TYPE_RECTANGLE)
      g.fillPolygon(new int[] {mx + 2, mx - 3, mx + 7},
                      new int[] {my-2 , my + 7, my + 7}, 3);
    else if( LineMarkType[no] ==MARK_TYPE_X) {
        g.fillRect(mx - 2, my + 2, 8, 2);
        g.fillRect(mx - 2 + 3, my + 2 - 3, 2, 8);
    }
    else if( LineMarkType[no] ==MARK_TYPE_RECTANGLE_USD)
      g.fillPolygon(new int[] {mx + 2, mx + 2 - 4, mx + 2 + 5},
                      new int[] {my + 7, my , my }, 3);
    else if( LineMarkType[no] ==MARK_TYPE_EMPTY_CIRCLE){
      // Hollow marks are filled white to hide the line beneath, then outlined in the series
      // colour, which stays current afterwards.
      g.setColor(Color.white);
      g.fillOval(mx,my,7,7);
      g.setColor( ColorofGraphs[no]);
      g.drawOval(mx,my,7,7);
    }
    else if( LineMarkType[no] ==MARK_TYPE_EMPTY_SQUARE){
      g.setColor(Color.white);
      g.fillRect(mx, my, 6, 6);
      g.setColor( ColorofGraphs[no]);
      g.drawRect(mx, my, 6, 6);
    }
  }
  /** 線の形を取得する */
  public Stroke getLineType(int no){
    if( LineType[no] ==LINE_TYPE_NORMAL)    {
      return Strokes[0];
    }
    else if( LineType[no] ==LINE_TYPE_DASH1){
      return Strokes[1];
    }
    else if( LineType[no] ==LINE_TYPE_DASH2){
      return Strokes[2];
    }
    // Any unknown line type falls back to the solid stroke.
    return Strokes[0];
 
  }

  /**
   *  凡例の説明を書く
   * グラフ上の凡例となるの絵をその個数の描画サイズに合わせて描画する
   * @param no 系列Index
   * @param x X座標
   * @param y Y座標
   * @param g グラフィックス
   */
  protected void setPatternDescription(int no,int x,int y, Graphics g) {
    g.setColor( ColorofGraphs[no]);
    // The legend sample is a 30-pixel line in the series stroke with the mark at its left end.
    Graphics2D g2 = (Graphics2D)g ;
    g2.setStroke( getLineType(no));
    g2.drawLine(x,y,x+30,y);
    drawMark(x, y-2, no, g);
    // The stroke is set back to solid so later drawing is not dashed.
    g2.setStroke(Strokes[0]);

  }



}
