package TaldeTor;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * <p>Title: CStackGraph</p>
 * <p>Description: グラフ描画部品</p>
 *                積み上げ棒グラフを表示 ( extends CBarGraph )
 */
public class CStackGraph extends CBarGraph{

  public CStackGraph(Dimension size) {
    GraphType = 2;
    DSize = size;
  }


    /**
     * 棒グラフを1つ描画する
     * @param num 構成数
     * @param inum :構成の値データIndex
     * @param g グラフィックス
     */
    protected void drawGraph(int num,int inum,Graphics g){
        // Series 0 restarts the running sum, so for each column series 0 must be drawn before the
        // others.
        if( num == 0){
            //現在の積算値、積算Yピクセル値等をリセットする
            PrvF.sumStackNums = 0;
            PrvF.SvSumStackY = 0;
        }
        //現在の積算値に値を加算する
        PrvF.sumStackNums = PrvF.sumStackNums + ((Numbers[num][inum]<0)?0:Numbers[num][inum]);
        //値の合計からY座標のピクセル数を得る
        int hight = PrvF.PixelExChange.valueToPixY(PrvF.sumStackNums);
        //よって、高さのピクセル数は、
        int height = PrvF.PanelHight - AreaBottom - hight -PrvF.SvSumStackY;

        //１つ分の値のWidthピクセルの取得
        int width = PrvF.PixelExChange.valueWidthofOne();
        //set Bar like box Widt
        width = PrvF.PixelExChange.valueStackBarWidth();

        //１つ分の値のXが中心になるようにピクセルの位置を取得して設定する
        int X = PrvF.PixelExChange.valueToPixXInCenter(inum,width);
        //棒グラフの四角の左上の角の位置(Y座標)
        int Y = PrvF.PanelHight - AreaBottom - height - PrvF.SvSumStackY;

        Graphics2D g2 = (Graphics2D)g ;
        g2.setPaint(getTexture(num));
        g2.fillRect(X,Y,width,height);
        // Raises the base for the next series in this column.
        PrvF.SvSumStackY += height;

    }
    /** 最大値を取得する */
    public double getMaxNumber(){
        //既に設定されている場合は、それを返す
        if( MaxNumber != 0 )    return MaxNumber;
        double dSum = 0 ;
        //最大値を求める
        double MaxNum = 0 ;
        // The maximum is the largest column sum of non-negative values across all series. It
        // stays 0 if no sum is positive.
        for(int mm = 0 ; mm < Numbers[0].length ; mm++){
            dSum = 0 ;
            for(int gnum = 0 ; gnum < Numbers.length ;gnum++){
                dSum = dSum + ((Numbers[gnum][mm]<0)?0:Numbers[gnum][mm]);
            }
            if(MaxNum < dSum)
                MaxNum = dSum;
        }
        return MaxNum;
    }
    /** 最小値を取得する */
    public double getMinNumber(){
        //既に設定されている場合は、それを返す
        if( MinNumber != 0 )    return MinNumber;
        //積み上げグラフの最小値は0とする
        double MinNum = 0 ;
        // Stacks always start at 0.
        return MinNum;
    }

}
