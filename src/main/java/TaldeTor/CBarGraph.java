/*
 * Draws a bar chart on top of the scale that CGraph draws. For each group and each series it
 * paints a rectangle between the zero line and the value, fills it with a 4x4 tile that mixes the
 * series colour with white, and outlines it in black. drawGraphs runs after drawScales has
 * configured PrvF.PixelExChange, and every bar position comes from that converter. Value labels
 * appear only when there is a single series.
 */
package TaldeTor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

public class CBarGraph extends CGraph{
 
// 定数
	//	バータイルのタイプ
	public static int TILE_TYPE_SOLID = 0;
	public static int TILE_TYPE_PATTERN1 = 1;
	public static int TILE_TYPE_PATTERN2 = 2;
	public static int TILE_TYPE_PATTERN3 = 3;

// メンバ変数
	protected int[]	TileType = {TILE_TYPE_SOLID,TILE_TYPE_PATTERN1,
		TILE_TYPE_PATTERN2,TILE_TYPE_PATTERN3,TILE_TYPE_SOLID,
		TILE_TYPE_PATTERN1, TILE_TYPE_PATTERN2};

//………………………………………………………………………………………………………………
//　■ｃｏｎｓｔｒｕｃｔｏｒｓ
//
//	● 空のコンストラクタ
//	● バーのサイズを指定するコンストラクタ（Dimension d）
//
//………………………………………………………………………………………………………………
	public CBarGraph(){
	}
	/**
	 * Only this constructor sets DSize, which setValsofScale reads on every draw.
	 */
	public CBarGraph(Dimension d){
		super();
		GraphType = CBarGraph.GRAPH_TYPE_BAR;
		DSize = d;
	}
// バーパターンを個別に指定する
	public void setBarPattern(Color barColor,int barPattern){
		ColorofGraphs[0] = barColor;
		TileType[0] = barPattern;
	}
	public void setBarPattern(int BarNum,Color barColor,int barPattern){
		ColorofGraphs[BarNum] = barColor;
		TileType[BarNum] = barPattern;
	}
	protected void drawGraphs(Graphics g){
		g.setFont(new Font(g.getFont().DIALOG_INPUT, Font.BOLD, 10));
		if(Numbers == null){return;}
		// The outer loop walks groups and the inner loop walks series, so each group's bars are
		// painted left to right before the next group starts.
		for (int j = 0; j <  Numbers[0].length; j++) {
			for (int i = 0; i <  Numbers.length; i++) {
				drawGraph(i,j,g);
			}
		}
	}
	/**
	 * Pixel y grows downward, so for a positive value sy lies above the zero line and barHight =
	 * zero - sy. For a negative value the rectangle starts at the zero line and extends down to
	 * sy. Example: zero at 270 and value pixel 200 give a 70-pixel bar whose top is at y 200.
	 */
	protected void drawGraph(int di,int ni,Graphics g) {
		int barHight,sx = PrvF.PixelExChange.valueToPixX(di,ni), sy = PrvF.PixelExChange.valueToPixY(Numbers[di][ni]),
			plotzeroPos = PrvF.PixelExChange.valueToPixY(0D);
		barHight = plotzeroPos - sy;
		PrvF.PixelExChange.valueWidthofOne();
		int width =  PrvF.PixelExChange.valueBarWidth();
		if(Numbers[di][ni] < 0){
			barHight =  sy - plotzeroPos;
			sy = plotzeroPos;
		}
		g.setColor(ColorofGraphs[di]);
		Graphics2D g2 = (Graphics2D)g;
		// setPaint replaces the colour set just above, so the fill uses the texture; the outline
		// is drawn afterwards so it sits on top of the fill.
		g2.setPaint(getTexture(di));
		g2.fillRect(sx, sy, width, barHight);
		g.setColor(Color.black);
		g2.drawRect(sx, sy, width, barHight);// 線の太さ１でBarを描画
		drawValueOfEach(di,ni,sy,barHight,g);
	}
	protected void drawValueOfEach(int di,int ni,int sy,int barHight,Graphics g) {
        // Labels appear only when each group holds one bar. The text sits 5 pixels above the bar
        // top, or for a negative bar 15 pixels below its bottom edge, and is centred on the group.
        if(Numbers.length == 1){
            g.setColor(Color.black);
            String sValValue = Formater.format(Numbers[di][ni]);
            int plotSy = sy-5;
            if(Numbers[di][ni] < 0) plotSy = plotSy+barHight+15;
            int   sx = PrvF.PixelExChange.valueToPixXInCenter(ni,sValValue,g);
            g.drawString(sValValue, sx,plotSy);
        }
    }
	//	バーパターン生成・バーテクスチャー生成
	public TexturePaint getTexture(int BarNum){
		BufferedImage bi = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		TexturePaint texture = null;
		int[] rgbArray = null;
		int cleRgb = Color.white.getRGB();
		int coeRgb = ColorofGraphs[BarNum].getRGB();
		if(TileType[BarNum] == TILE_TYPE_SOLID) {
			rgbArray = new int[] { coeRgb, coeRgb, coeRgb, coeRgb, coeRgb, coeRgb, coeRgb, coeRgb,
					 coeRgb, coeRgb, coeRgb, coeRgb, coeRgb, coeRgb, coeRgb, coeRgb };
		}else if(TileType[BarNum] == TILE_TYPE_PATTERN1) {
			rgbArray = new int[] { cleRgb, coeRgb,coeRgb, cleRgb, coeRgb, coeRgb, cleRgb, cleRgb,
					 coeRgb, cleRgb, cleRgb, coeRgb, cleRgb, cleRgb, coeRgb, coeRgb };
		}else if(TileType[BarNum] == TILE_TYPE_PATTERN2) {
			rgbArray = new int[] { coeRgb, cleRgb, coeRgb, cleRgb, coeRgb, cleRgb, coeRgb, cleRgb,
					coeRgb, cleRgb, coeRgb, cleRgb, coeRgb, cleRgb, coeRgb, cleRgb };
		}else{
			rgbArray = new int[] { cleRgb, cleRgb, coeRgb, coeRgb, cleRgb, cleRgb, coeRgb, coeRgb,
					 coeRgb, coeRgb, cleRgb, cleRgb, coeRgb, coeRgb, cleRgb, cleRgb };
		}
		bi.setRGB(0, 0, 4, 4, rgbArray, 0, 4);
		Rectangle r = new Rectangle(0, 0, bi.getWidth(), bi.getHeight());
		texture = new TexturePaint(bi, r);
		return texture;
	}
	protected void setPatternDescription(int Num,int sx,int sy,Graphics g){
		g.setColor(ColorofGraphs[Num]);
		Graphics2D g2 = (Graphics2D)g;
		g2.setPaint(getTexture(Num));
		// Swatch is 30x13 pixels with its vertical middle near sy, filled the same way as the
		// bars.
		g2.fillRect(sx,sy-6,30,13);
	}
// END of CBarGraph.class
}
