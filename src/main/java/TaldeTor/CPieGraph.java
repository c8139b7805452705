/*
 * Draws one pie per series, side by side, with a slice for each value. drawScales first sizes the
 * drawing area from the clip bounds and fixed margins, and draws separators between pies when
 * there are several. drawGraphs totals each series with negatives counted as 0, converts values to
 * arc units through PrvF.PiePixelExChange, then rescales against the sums of those converted units
 * before drawing slices. Each slice gets a leader line and value label at its rim, and each pie
 * gets its group name underneath when there are several series.
 */
package TaldeTor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * <p>パイグラフを表示するクラスで、CG_Graph で表示する</p>
 *
 */
public class CPieGraph extends CGraph {

    CPiePixelExChange PiePixExChange = new CGraph.CPiePixelExChange();

    /** 系列数分の色設定配列  */
    protected Color[] ColorofArcs = {
            new Color(0, 128, 192), new Color(249, 33, 15),
            new Color(0, 128, 128),
            new Color(182, 129, 231),
            new Color(111, 255, 111),
            new Color(255, 128, 0), new Color(28, 204, 249), Color.pink, Color.red,
            Color.magenta, Color.blue, Color.lightGray, Color.white};


    public CPieGraph() {
        super();
    }
    /**
     * パイグラフでは、画面プロパティの設定のみ行う
     * @param size
     */
    public CPieGraph(Dimension size) {
        GraphType = 3;
        DSize = size;
    }
    /**
     * パイグラフの目盛りを描画する
     * @param g グラフィックス
     */
    protected void drawScales(Graphics g ) {
        // The panel size comes from the clip bounds; for example 400 by 300 with these margins
        // leaves an area 380 wide and 240 high.
        PrvF.PanelHight = (int) g.getClipBounds().getHeight();
        PrvF.PanelWidth = (int) g.getClipBounds().getWidth();
        AreaTop = 50;
        AreaBottom = 10;
        AreaRight = 10;
        AreaLeft = 10;
        RateOfBarWidth = 9.0;
        int width1 = PrvF.PanelWidth -  AreaRight - AreaLeft;//幅(X方向)
        int hight1 = PrvF.PanelHight - AreaTop - AreaBottom;//高さ(Y方向)
        //エリア指定
        PrvF.PiePixelExChange.setPixelValues(width1, AreaLeft,
                                          hight1, AreaTop,
                                          Numbers.length, RateOfBarWidth);

        //２つ以上の棒グラフが無いと、横線を引かない
        if(Numbers.length <= 1 ){
            return;
        }
        //横線を引く
        Point p1 = PrvF.PiePixelExChange.valueToPixHorizontalLine();
        g.drawLine(p1.x,p1.y,p1.x + width1,p1.y);
        //縦線群を引く
        Point [] aryPt = PrvF.PiePixelExChange.valueToPixVerticalLines();
        // Index 0 is skipped, so only lines between pies are drawn.
        for( int i = 1 ; i< aryPt.length ; i++){
            g.drawLine(aryPt[i].x,aryPt[i].y,aryPt[i].x,aryPt[i].y + hight1);

        }
    }
    /**
     * パイグラフのgraph描画処理
     * @param g Graphics : グラフィックス
     */

    protected void drawGraphs(Graphics g ) {
        int gnum = 0 ;
        int i ;
        //合計値を求める
        double[] dSum = getTotalNumbers();
        //予め、エリア及び各パイに対するピクセルｘの指定をする
        PrvF.PiePixelExChange.setPixelArcValues(dSum);
        //今度は指定した日付ごとのピクエルｘを求める
        int[][] ArcPixX = new int[Numbers.length][Numbers[0].length];
        double SumArcPix[] = new double[Numbers.length];
        double dbTmp=0;
        // Each value is clamped at 0 and converted to integer arc units, and the converted units
        // are summed per series.
        for( gnum = 0 ; gnum < Numbers.length ;gnum++){
            int dbTmpSum = 0;
            for(i = 0 ; i < Numbers[gnum].length ;i++){
                dbTmp = Numbers[gnum][i];
                //負数である場合は0で計算する
                if(dbTmp < 0 ) dbTmp = 0 ;
                ArcPixX[gnum][i] = PrvF.PiePixelExChange.valueToArcPix(gnum,dbTmp);
                dbTmpSum = dbTmpSum + ArcPixX[gnum][i] ;
            }
            SumArcPix[gnum] += dbTmpSum;
        }
        //エリア及び各パイ円弧に対するピクセルｘの指定をする
        PrvF.PiePixelExChange.setPixelArcValues( SumArcPix );


        Rectangle  prvarc = null;
        for( gnum = 0 ; gnum < Numbers.length ;gnum++){
            prvarc = PrvF.PiePixelExChange.valueToPix(gnum);
            double dSumTmp = 0 ;

            //fillArcの引数[グラフ表示Rectangle,開始位置,円弧の範囲の角度(0 - +)されてた
            for( i = 0 ; i < Numbers[gnum].length ;i++){
                // iArcStart converts the item alone and iArcEnd is the converted running total
                // including the item minus that; they are passed to drawGraph as start angle and
                // sweep respectively.
                int iArcStart = PrvF.PiePixelExChange.valueToArcPix(gnum,ArcPixX[gnum][i]);
                int iArcEnd = PrvF.PiePixelExChange.valueToArcPix(gnum,dSumTmp + ArcPixX[gnum][i])- iArcStart;
                g.setColor( ColorofArcs[i % ColorofArcs.length]);
                drawGraph(prvarc,iArcEnd,iArcStart,g);
                dSumTmp += ArcPixX[gnum][i];
                //値表示の位置を計算
                Point pt;
                {
                    // The label anchor is on the rim at 90 minus iArcEnd degrees from the centre;
                    // for example iArcEnd 0 gives cos 0 and sin 1, the top centre of the pie.
                    int x1 = prvarc.x + prvarc.width/2 +
                             (int)((Math.cos(Math.toRadians(90 - iArcEnd))*(prvarc.width/2)));
                    int y1 = prvarc.y + prvarc.height/2 -
                            (int)((Math.sin(Math.toRadians(90 - iArcEnd))*(prvarc.width/2)));
                    pt = new Point(x1,y1);
                    drawValueOfEach(gnum,i,iArcEnd,pt,g);
                }
            }
            drawGrpName(prvarc,gnum,g);
        }
    }
    /**
     * 棒グラフを1つ描画する
     * @param arc : 目盛り一つ分の描画エリアのサイズデータ
     * @param startangle : 開始位置
     * @param sweepangle : 開始位置から終了位置までの角度
     * @param g Graphics : グラフィックス
     */
    protected void drawGraph(Rectangle arc ,int startangle,int sweepangle,Graphics g){

        //fillArcの引数[グラフ表示Rectangle,開始位置,終了位置(0 - +)されてた(逆時計回り角度で指定。負の値で)]
        int nAngle = 269;
        // Angles run clockwise from the top, hence 90 minus start and a negative sweep. The test
        // holds when start plus sweep is below 360, widening the slice by one degree; start 350
        // with sweep 10 gives exactly -269 and is not widened.
        if( 90- startangle - sweepangle  + 1 > - nAngle)
           sweepangle += 1 ;//丸みを無くす
        g.fillArc(arc.x, arc.y, arc.width, arc.height,90- startangle, -sweepangle );
        // The outline leaves the colour black; the caller sets the next slice's colour first.
        g.setColor( Color.black);
        g.drawArc(arc.x, arc.y, arc.width, arc.height, 90- startangle, -sweepangle);
    }
    /** 日付,以下の名称を表示する */
    private void drawGrpName(Rectangle arc,int gnum,Graphics g){
        if( Numbers.length <= 1 ) return;
        g.setFont(new Font("Monospaced", Font.BOLD, 12));
        // The name is centred under the pie and placed halfway into the height left over below it.
        int hight = (PrvF.PiePixelExChange.perh - arc.height ) / 2;
        int X = startPixInCenter(arc.x,arc.width,GrpNames[gnum],g);
        g.drawString(GrpNames[gnum],X,arc.y + arc.height + hight);
    }
    /** 指定した場所にグラフ上の値を表示する */
    protected void drawValueOfEach(int gnum,int i,int startangle,Point ptS,Graphics g){
        int x1 = ptS.x ;
        int y1 = ptS.y ;
        // The label is nudged 10 px out from the anchor by angle: exact axes move along one axis,
        // ranges between them move diagonally, and angles outside these ranges get no offset; for
        // example 45 moves right 10 and up 10.
        if(startangle == 90 ){
            y1 -= 10 ;
        }
        else if(startangle == 0 ){
            x1 += 10;
        }
        else if(startangle == -90 ){
            y1 += 10 ;
        }
        else if(startangle == -180){
            x1 -= 10;
        }
        else if(startangle < 90 && startangle > 0){//第１象限
            x1 += 10 ;
            y1 -= 10 ;
        }
        else if(startangle < 0 && startangle > -90){//第２象限
            x1 += 10 ;
            y1 += 10 ;
        }
        else if(startangle < -90 && startangle > -180){//第３象限
            x1 -= 10 ;
            y1 += 10 ;
        }
        else if(startangle <= -180 && startangle >= -270){//第４象限
            x1 -= 10 ;
            y1 -= 10 ;
        }
        g.setColor(Color.black);
        g.setFont(new Font("Monospaced", Font.BOLD, 10));

        g.drawLine(ptS.x,ptS.y,x1,y1);
        g.drawString( Formater.format(Numbers[gnum][i]),x1,y1);
    }
    /** 値の合計を求めて、返す */
    private double[] getTotalNumbers(){
        int day = Numbers.length;
        double sum = 0 ;
        //ALL dat SUM
        double[] dSum = new double[day] ;
        double dtmp;
        for(int gnum = 0 ; gnum < day ;gnum++){
            //各日付ごとの合計を行う
            sum = 0 ;
            // Every row is summed over the length of row 0, with negative values counted as 0.
            int len = Numbers[0].length;
            for(int mm = 0 ; mm < len ; mm++){
                dtmp = Numbers[gnum][mm] ;
                //負の値の場合は0として計算する
                if(Numbers[gnum][mm] < 0) dtmp = 0 ;
                sum = sum + dtmp;
            }
            dSum[gnum] = sum;
        }
        return dSum;
    }

}
