/*
 * Holds graph data and settings and draws the shared frame: gridlines, Y labels, the unit caption
 * and X labels. Callers first set the numbers and units, and DSize must also be set. draw() skips
 * empty data, then drawScales calls setValsofScale to derive the step, the line count and the zero
 * index. It then loads those values into PrvF.PixelExChange before calling the drawGraphs hook,
 * which does nothing here and is filled in by subclasses. PrvF carries state between these steps,
 * such as the panel size, the bold-line interval and the last X label.
 */
package TaldeTor;

import AlnoVel.CAcConstant;

import CmData.CDateRec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.text.DecimalFormat;

public class CGraph {
     
//グラフの種類
	public static final int GRAPH_TYPE_BAR = 0;
	public static final int GRAPH_TYPE_LINE = 1;
	public static final int GRAPH_TYPE_STACK = 2;
	public static final int GRAPH_TYPE_PIE = 3;
// X軸ラベルの種類
	public static int XUNIT_TYPE_MONTH = 0;
	public static int XUNIT_TYPE_DAY = XUNIT_TYPE_MONTH+1;
	public static int XUNIT_TYPE_NAME = XUNIT_TYPE_DAY+1;

// Y軸値の種類
	public static int YDISP_TYPE_100 = 100;
	public static int YDISP_TYPE_1000 = YDISP_TYPE_100*10;
	public static int YDISP_TYPE_10000 = YDISP_TYPE_100*100;
	public static int YDISP_TYPE_100000 = YDISP_TYPE_100*1000;
	public static int YDISP_TYPE_1000000 = YDISP_TYPE_100*10000;
// Y軸単位の種類
	public static int YUNIT_TYPE_YEN = 0;
	public static int YUNIT_TYPE_DOLLAR = YUNIT_TYPE_YEN+1;
	public static int YUNIT_TYPE_PERCENT = YUNIT_TYPE_DOLLAR+1;

// フィールド +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	//	線・バーの色
	protected Color[] ColorofGraphs = { new Color(0,128,192), new Color(249,33,15),
		new Color(0,128,64), new Color(92,73,184),
		new Color(111,255,111), new Color(255,128,0), new Color(28,204,249)};
	// ユーザー変数
	protected int	GraphType;			// グラフの種類
	protected String	Title = "";		// グラフのタイトル
	protected int		YUnit = YUNIT_TYPE_YEN;	// Y軸単位（円か%か$）
	protected int		YDispUnit = YUNIT_TYPE_YEN;
	protected int		XUnit = XUNIT_TYPE_MONTH;	// X軸単位（年月か日か名前）
	protected CDateRec	sttDate;		// 開始年月
	protected String[]	XNames;
	/**
	 * Rows are series and columns are groups along X; every drawing loop takes Numbers[0].length
	 * as the group count.
	 */
	protected double[][]	Numbers;			// ビューの数値双方向配列
	protected String[] GrpNames;			// グラフのグループ名配列
	/**
	 * Margins in pixels from the panel edges; the plot spans AreaTop to PanelHight-AreaBottom
	 * vertically and AreaLeft to PanelWidth-AreaRight horizontally.
	 */
	protected int	AreaTop = 110;		// 棒グラフを描くエリア（父から　上下左右）
	protected int	AreaBottom = 30;
	protected int	AreaRight = 45;
	protected int	AreaLeft = 40;
	protected double MaxNumber = 0;		// 最大値
	protected double MinNumber = 0;		// 最小値
	/**
	 * Share of a group's width given to its bars, in tenths: 7 leaves about 30% as side gaps.
	 */
	protected double RateOfBarWidth = 7;// １つのBarの幅割合
	// 変換用フィールド
	protected DecimalFormat Formater = new DecimalFormat();
	protected CPrvFields PrvF = new CPrvFields();
	protected Dimension DSize;
	// フォント設定
	public static final Font FONT_CHAR = CAcConstant.FONT_CHAR;
	public static final Font FONT_NUM12 = CAcConstant.FONT_NUM;
	public static final Font FONT_NUM10 = new Font(CAcConstant.FONT_NUM.MONOSPACED, Font.PLAIN, 10);
	protected boolean Calendar = true;

	/**
	 * Line count, index of the zero line and value per line, recomputed by setValsofScale on each
	 * drawScales.
	 */
	public int Division = 0;
	public int ZeroIndex = 0;
	public double Onescale = 0;
	
	//|||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||
	// コンストラクタ
	//|||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||
	public CGraph() {
	}
	public CGraph(Dimension d) {
		DSize = d;
	}
	//|||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||
	//　set
	//|||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||
// グラフのタイトル設定
	public void setGraphTitle(String sTitle){
		Title = sTitle;
	}
// グラフ値設定
	public void	setNumbers(double[] n,int DispUnit){
		// A DispUnit above -1 divides every value by it, so 1000 turns 25000 into 25.
		YDispUnit = DispUnit;
		Numbers = new double[1][n.length];
		for(int i=0;i<n.length;i++){
			Numbers[0][i] = n[i];
		}
		if(DispUnit > -1)setDispNumbers();
	}
	public void	setNumbers(double[][] GraphNum,String[] GrpName,int DispUnit){
		YDispUnit = DispUnit;
		// Keeps the caller's array itself, so the division below rewrites the caller's values in
		// place.
		Numbers = GraphNum;
		GrpNames = GrpName;
		if(DispUnit > -1)setDispNumbers();
	}
	private void setDispNumbers(){
		for(int i=0;i<Numbers.length;i++){
			for(int j=0;j<Numbers[i].length;j++){
				Numbers[i][j] = Numbers[i][j]/YDispUnit;
			}
		}
	}
	public double[][] getNumbers(){ 
		return Numbers;
	}
// 横軸・縦軸単位設定	
	public void	setXunit(int Unit,CDateRec stdt){
		XUnit = Unit;
		sttDate = stdt;
		// setXUnitName reads Numbers[0].length, so setNumbers must come before this call.
		setXUnitName();
	}
	public void	setXunit(int Unit,String[] Names){
		XUnit = Unit;
		XNames = Names;
	}
	public void	setYunit(int Unit){
		YUnit = Unit;
	}
// Area Setting
	public void setAreaTop(int Top){
		AreaTop = Top;
	}
	public int getAreaTop(){
		return AreaTop;
	}
	public void setAreaBottom(int Bottom){
		AreaBottom = Bottom;
	}
	public int getAreaBottom(){
		return AreaBottom;
	}
	public void setAreaRight(int Right){
		AreaRight = Right;
	}
	public int getAreaRight(){
		return AreaRight;
	}
	public void setAreaLeft(int Left){
		AreaLeft = Left;
	}
	public int getAreaLeft(){
		return AreaLeft;
	}
// Collerの設定　get color of Number theNumber graph
	public Color getColor(int Num){
		return ColorofGraphs[Num];
	}
	public void setColor(int Num,Color col){
		ColorofGraphs[Num] = col;
	}
	public void setCalendar(boolean b){
		Calendar = b;
	}
	public boolean getCalendar(){
		return Calendar;
	}
//…………………………………………………………………………………………………………………………………………………………………………………………
//	● 画面への出力メソッド　draws on the window
//…………………………………………………………………………………………………………………………………………………………………………………………
//
// draw score data of graphs on to JPanel
	public void	draw(Graphics g){
		if(Numbers == null)return;
		if(Numbers.length < 1)return;
		if(Numbers[0].length < 1)return;
		// Scales run first because they set the pixel mapping that drawGraphs relies on.
		drawScales(g);
		drawGraphs(g);
	}
//…………………………………………………………………………………………………………………
//　setValues
//…………………………………………………………………………………………………………………
//
// 補間・補正係数の計算
	public void setValsofScale(){
		PrvF.PanelHight = (int)DSize.getHeight();
		PrvF.PanelWidth = (int)DSize.getWidth();
		// 見やすくするために最大値と最小値を+-10％間いする
		double dMax = getMaxNumber()*1.1,
			dMin = getMinNumber()*1.1;
		Onescale = getScale(dMax,dMin);
		Division = Math.max(1,(int)Math.ceil((dMax+(dMin*-1))/Onescale));
		ZeroIndex = getPositionZero(Division,Onescale,dMin);
	}
//…………………………………………………………………………………………………………………
//　draw frame of graph 
//…………………………………………………………………………………………………………………
	protected void drawScales(Graphics g){
		int k,line_Y;
		// 値設定
		setValsofScale();
		// 座標の計算　pixel exchange
		int Pix_Y = PrvF.PanelHight - (AreaTop + AreaBottom),
			Pix_valueBottom = PrvF.PanelHight - AreaBottom;
		// Maps value -ZeroIndex*Onescale to the bottom pixel. Example: with panel height 300,
		// Pix_Y is 160 and the bottom is 270; with 9 lines of step 10 and ZeroIndex 0, value 90
		// lands at 110, which is AreaTop.
		PrvF.PixelExChange.setYPixelValues(Pix_Y,Pix_valueBottom,ZeroIndex,Division,Onescale);
		int Pix_X = PrvF.PanelWidth - (AreaLeft + AreaRight);
		PrvF.PixelExChange.setXPixelValues(Pix_X,AreaLeft,Numbers[0].length,Numbers.length,RateOfBarWidth);
		// 目盛り線の描画
		for(k=0;k<Division+1;k++){
			if((k!=0) && ((k-ZeroIndex)%PrvF.BoldLineIndex != 0)){
				g.setColor(Color.lightGray);
			}else{ 
				g.setColor(Color.black);
			}
			line_Y = PrvF.PixelExChange.valueToPixY(Onescale*(k-ZeroIndex));
			g.drawLine(AreaLeft,line_Y,PrvF.PanelWidth-AreaRight,line_Y);
			// 目盛りラベルの描画
			g.setColor(Color.black);
			g.setFont(FONT_NUM10);
			String sScale = Formater.format(Onescale*(k-ZeroIndex));
			// Right-aligns the label so it ends 3 pixels left of the Y axis.
			g.drawString(sScale,startPixByRight(0,AreaLeft-3,sScale,g),line_Y+2);
			
		}
		// Y軸の描画
        g.drawLine(AreaLeft, AreaTop, AreaLeft, PrvF.PanelHight - AreaBottom);
		// Y軸の単位を示す文字列を描画
		String sYUnitName = getYUnitName();
        g.setColor(Color.black);
		g.setFont(FONT_CHAR);
		g.drawString(sYUnitName,AreaLeft/3,AreaTop/2);
		// X軸のラベルを描画
		for(int Ni = 0;Ni<Numbers[0].length;Ni++){
            drawXNames(Ni,g);
        }
	}
	/**
	 * Must be called with ascending Ni. The second label line is drawn only for the first group or
	 * when it differs from PrvF.SvXStr, so a repeated year prints once.
	 */
	protected void drawXNames(int Ni,Graphics g) {
		// 前回の文字列を保存して、同じ文字列は描画しない
		int   sx;
        g.setColor(Color.black);
		g.setFont(FONT_NUM12);
		String[] sXUnitN = getXUnitName(Ni);
		sx = PrvF.PixelExChange.valueToPixXInCenter(Ni,sXUnitN[0],g);
		g.drawString(sXUnitN[0],sx,PrvF.PanelHight - (AreaBottom - 15));
		//最初か２行目の文字列が前に描画した文字列と異なれば描画する
		if(sXUnitN.length > 1){
			if( (Ni == 0) || (!PrvF.SvXStr.equals(sXUnitN[1])) ){
				sx = PrvF.PixelExChange.valueToPixXInCenter(Ni,sXUnitN[1],g);
				g.drawString(sXUnitN[1],sx,PrvF.PanelHight - (AreaBottom - 28));
			}
			//今回描画する文字列を過去ラインとして保存する
			PrvF.SvXStr = sXUnitN[1];
		}
	}
// draw title of graphs
	protected void drawTitles(Graphics g){
		//キャンパスのサイズ（幅）に従って、タイトルのフォントサイズも変化する
		int iFontSize = 16;
		// Title font is 16 above a 200-pixel width, 14 up to 200 and 11 up to 100, and the title
		// is centred across the whole panel.
		if((PrvF.PanelWidth > 100)&&(PrvF.PanelWidth <= 200)){
			iFontSize = 14;
		}else if(PrvF.PanelWidth <= 100){
			iFontSize = 11;
		}
		g.setFont(new Font(g.getFont().DIALOG_INPUT, Font.BOLD,iFontSize));
		int sx = startPixInCenter(0,PrvF.PanelWidth,Title,g);
		g.drawString(Title,sx,AreaTop/2);
	}
	
// Graph Drawing Methos
	protected void drawGraphs(Graphics g){}
	protected void drawGraph(int di,int ni,Graphics g){}
	protected void drawValueOfEach(int di,int ni,int sy,int barHight,Graphics g){}

//………………………………………………………………………………………………………………………………………………
// 最大値・最小値の取得
//………………………………………………………………………………………………………………………………………………
	public double getMaxNumber(){
		// The scan starts at 0, so the result is never below 0, and getMinNumber's result is never
		// above 0; the scale therefore always contains the zero line.
		if(MaxNumber != 0)return MaxNumber;
		double dMax = 0,da;
		int I,J;
		for ( I = 0; I < Numbers.length; I++) {
			J = Numbers[I].length;
			for ( int i= 0; i < J; i++) {
				da = Numbers[I][i];
				if (dMax < da) dMax = da;
			}
		}
		return dMax;
	}
	public double getMinNumber(){
		if(MinNumber != 0)return MinNumber;
		double dMin = 0,da;
		int I,J;
		for ( I = 0; I < Numbers.length; I++) {
			J = Numbers[I].length;
			for ( int i= 0; i < J; i++) {
				da = Numbers[I][i];
				if (dMin > da) dMin = da;
			}
		}
		return dMin;
	}
	public void  setMaxNumber(double dMax){
		MaxNumber = dMax;
	}
	public void  setMinNumber(double dMin){
		MinNumber = dMin;
	}
//………………………………………………………………………………
//　getPosition zero(Y)
//………………………………………………………………………………
// get 0 value position in index
	protected int getPositionZero(int Div,double sc,double minVal){
		for(int i=0; i <= Div; i++){
			if(minVal == 0)return 0;
			if(minVal > (sc*i)*(-1) ){
				return i;
			}
		}
		return 0;
	}
//……………………………………………………………………………………………………………………
//　getScale
//……………………………………………………………………………………………………………………
// １つ目盛の区切り値を返す
	public double getScale(double dmaxVal,double dminVal){
		double dSub = dmaxVal + (dminVal*(-1));
		if(dSub == 0)dSub = 1;
		double dLog = Math.log(dSub)/Math.log(10);
		int iLog = (int)dLog;
		double dRatiel = dSub/Math.pow(10,iLog);//10の関数倍した数値を正数に置き換え
		double suRatiel = getScaleunit(dRatiel);
		return suRatiel*Math.pow(10,iLog); //求めた標準化値を１０の関数倍して数値を割り出す
	}
  private double getScaleunit(double d){
	// Side effect: BoldLineIndex becomes 5, or 2 for a 0.5 unit, and drawScales uses it to pick
	// black lines.
	PrvF.BoldLineIndex = 5;
	if(d < 1.4)return 0.1;
	if(d < 3)return 0.2;
	if(d < 7.5){PrvF.BoldLineIndex = 2;return 0.5;}
	return 1.0;
  }
//……………………………………………………………………………………………………………………
//　X軸単位名称の割り当て
//……………………………………………………………………………………………………………………
	private void setXUnitName(){
		int len = Numbers[0].length;
		XNames = new String[len];
		CDateRec dt = sttDate;
		if(XUnit == XUNIT_TYPE_MONTH ){
			for(int i=0;i<len;i++){
				XNames[i] = formatToYYMM(dt);
				dt = dt.add(0,1,0);
			}
		}else if(XUnit == XUNIT_TYPE_DAY ){
			for(int i=0;i<len;i++){
				XNames[i] = formatToMMDD(dt);
				dt = dt.add(0,0,1);
			}
		}
	}
	private String[] getXUnitName(int Ni){
		// Month labels are split at 年. Element 0 is the text after it, and element 1 is the text
		// up to and including it, which goes on the second line. Without 年, element 0 is the whole
		// label and element 1 is empty. Unknown units fall back to the index.
		if(XUnit == XUNIT_TYPE_MONTH ){
			int len = XNames[Ni].length(),ind=0;
			ind=XNames[Ni].indexOf("年")+1;
			return new String[]{XNames[Ni].substring(ind,len),XNames[Ni].substring(0,ind)};
		}else if(XUnit == XUNIT_TYPE_DAY){
			return new String[]{XNames[Ni]};
		}else if(XUnit == XUNIT_TYPE_NAME ){
			return new String[]{XNames[Ni]};
		}
		return new String[] {String.valueOf(Ni)};
	}
// 日付を文字列化
	private String formatToYYMM(CDateRec dt) {
		// dt:出力する日時
		if (dt == null) {
			return "";
		}
		String sout = "";
		// In calendar mode the label is built from the year and month numbers; otherwise the
		// formatted text is kept up to and including the first 月.
		if(getCalendar())
			sout = 
				String.valueOf(dt.getYear())+"年"+String.valueOf(dt.getMonth())+"月";
		else{
			String s = dt.format("ＨＨYY年MM月DD日");
			sout = s.substring(0,s.indexOf("月")+1);
		}
		return sout;
	}
	private String formatToMMDD(CDateRec dt) {
		// dt:出力する日時
		if (dt == null) {
			return "";
		}
		String sout = "";
		if(getCalendar())
			sout = 
				String.valueOf(dt.getMonth())+"月"+String.valueOf(dt.getDay())+"日";
		else{
			String s = dt.format("ＨＨYY年MM月DD日");
			sout = s.substring(s.indexOf("年")+1,s.length());
		}
		return sout;
	}
// Y軸単位名を取得する
	protected String getYUnitName(){
		String sUnit = "";
		if(YUnit == YUNIT_TYPE_YEN ){
			sUnit = "円";
		}
		if(YUnit == YUNIT_TYPE_DOLLAR){
			sUnit = "＄";
		}
		if(YUnit == YUNIT_TYPE_PERCENT ){
			sUnit = "％";
		}
		String sSclUnit = "";
		// Example: YDispUnit 1000 with YUNIT_TYPE_YEN gives 単位：千円; an unmatched value leaves that
		// part empty.
		if(YDispUnit == YDISP_TYPE_100 ){
			sSclUnit = "百";
		}else if(YDispUnit == YDISP_TYPE_1000){
			sSclUnit = "千";
		}else if(YDispUnit == YDISP_TYPE_10000){
			sSclUnit = "万";
		}else if(YDispUnit == YDISP_TYPE_100000){
			sSclUnit = "十万";
		}else if(YDispUnit == YDISP_TYPE_1000000){
			sSclUnit = "百万";
		}
		sUnit = "単位："+sSclUnit+sUnit;
		return sUnit;
	}
//
//	テキストの位置出力
//
public static int startPixInCenter(int diviX,int diviWidth,String s,Graphics g){
	double w = g.getFontMetrics().getStringBounds(s, g).getWidth();
	return startPixInCenter(diviX,diviWidth, w);
}
/**
 * Centres text inside the span starting at diviX, using integer half-width; text wider than the
 * span starts at diviX.
 */
public static int startPixInCenter(int diviX,int diviWidth,double w){
	double sx = (diviWidth/2)-(w/2);
	if(sx < 0)sx = 0;
	return (int)(diviX + sx);
}
/**
 * value/2 is integer division: divi 10 with value 7 gives 13.
 */
public static int pixAtCenter(int divi,int value){
	return (int)((double)divi + value/2);
}
public static int startPixByRight(int divi,int allowance,String s,Graphics g){
	return divi + (int)(allowance - g.getFontMetrics().getStringBounds(s, g).getWidth());
}
// Graphの座標変換を行う
	protected class CPixelExChange {
		double pixelPerUnit;
		double bottomPix;
		int zeroIndex;
		double oneScale;
		// X軸
		int widthOfOne;
		int areaLeft;
		int divisionsPerGroup;
		int barGroupWidth;
		public CPixelExChange(){
		}
		public void setYPixelValues(int Pix_Y,int Pix_valBottom,int zeroIndex,int Div,double Sc){
			this.pixelPerUnit = (Pix_Y/(Sc*(Div)));
			this.bottomPix = Pix_valBottom;
			this.zeroIndex = zeroIndex;
			this.oneScale = Sc;
		}
		public int valueToPixY(double y){
			return (int)(bottomPix - ((y+(zeroIndex*oneScale))*pixelPerUnit));
		}
		public void setXPixelValues(int Pix_X,int areaLeft,int numGroup,int div,double RateOfBarWidth){
			// widthOfOne/10 is integer division before the multiply: width 65 with rate 7 gives
			// 6*7 = 42 pixels for one group's bars.
			this.widthOfOne = (Pix_X/numGroup);
			this.areaLeft = areaLeft;
			this.divisionsPerGroup = div;
			this.barGroupWidth = (int)((widthOfOne/10) * RateOfBarWidth);
		}
		/**
		 * Adds the group's left edge, half the side gap, then one bar width per series. Example:
		 * widthOfOne 65, barGroupWidth 42 and two series give 21-pixel bars and sp 11, so series 1
		 * in group 0 with areaLeft 40 starts at 72.
		 */
		public int valueToPixX(int barNum,int numGroup){
			int barWidth = valueBarWidth();
			int sp = (widthOfOne-barGroupWidth)/2;
			return areaLeft + (widthOfOne * numGroup) + ((sp)+(barWidth*barNum));			
		}
		public int valueToPixXInCenter(int diviSum){
			return areaLeft + (widthOfOne * diviSum) + (widthOfOne/2);
		}
		public int  valueToPixXInCenter(int sumOfDivi,String s,Graphics g){
			double w = g.getFontMetrics().getStringBounds(s, g).getWidth();
			return  valueToPixXInCenter(sumOfDivi,w);
		}
		public int  valueToPixXInCenter(int sumOfDivi,double w){
			double sx = (widthOfOne/2)-(w/2);
			if(sx < 0)sx = 0;
			return (int)(areaLeft + (widthOfOne * sumOfDivi) + sx);
		}
		public int valueWidthofOne(){
			return this.widthOfOne;
		}
		public int valueBarWidth(){
			return (barGroupWidth/divisionsPerGroup);
		}
		
		public int valueStackBarWidth(){
				return barGroupWidth;
		}
	}
	/**
	 * Lays pies in two rows of ceil(count/2) columns, each cell perw by perh. divisions is twice
	 * the column count, or 0 for a single pie, which is then sized against the whole area.
	 */
	protected class CPiePixelExChange{
		int w,h,top,left;
		int count;
		int divisions,perw,perh;
		double radiusRatio;
		public CPiePixelExChange(){
		}
		public void setPixelValues(int width,int leftPos,int height,int topPos,int Num,double ratio){
			w = width;
			left = leftPos;
			h = height;
			top = topPos;
			count = Num;
			divisions = ( (count == 1) ? 0 :  (count/2+(count%2))*2 );
			perh = (h/2);
			radiusRatio = ratio;
			perw = (w/(count/2+(count%2) ) );
		}
		public Point valueToPixHorizontalLine(){
			return ((count == 0) ? new Point(0,0) : new Point(left,top+(h/2)) );
		}
		public Point[] valueToPixVerticalLines(){
			int divi = divisions/2,sx=0,sy=top;
			Point[] Points = new Point[divi];
			sx = 0;
			for(int i=0;i<divi;i++){
				sx = left + (perw * i) + 1;
				Points[i] = new Point(sx,sy);
			}
			return Points;
		}
		// 第N個目のpieのセンター位置を求める
		public Rectangle valueToPix(int Num){
			if(Num > divisions)return null;
			int sx=0,sy=0;
			if(divisions > 0){
				int div = 0;
				for(int i=0;i<count;i++){
					sy = 	(i <= divisions/2 - 1) ? 	top : top+perh;
					sx = left + ( perw * div);
					if(div == divisions/2-1){div = 0;}else{div++;}
					if(Num == i){
						int size = (int)((perw > perh) ? perh/10*radiusRatio : perw/10*radiusRatio);
						sx = startPixInCenter(sx,perw,size);
						sy+= ((perh/2) - (size/2))/2;
						return new Rectangle(sx,sy,size,size);
					}
				}
			}else{
				//一個は表示の場合は　真ん中に表示する
				int size =(int)(( w > h ) ? h/10*radiusRatio : w /10*radiusRatio);
				sx = left;
				sy = top;
				sx = startPixInCenter(sx,w,size);
				sy+= ((h/2) - (size/2))/2;
				return new Rectangle(sx,sy,size,size);
			}
			return null;
		}
		private double[] arcSums;
		public void setPixelArcValues(double[] sums){
			arcSums = sums;
		}
		/**
		 * Converts a value into degrees of series Num's total, truncated: 25 of 100 gives 90.
		 */
		public int	valueToArcPix(int Num,double value){
			return (int)((value*360)/arcSums[Num]);
		}
	}
	/**
	 * Holds the converters and the values shared across drawing steps: the panel size from
	 * setValsofScale, BoldLineIndex from getScaleunit, and SvXStr carried between drawXNames
	 * calls.
	 */
	protected class CPrvFields {
		public CPixelExChange PixelExChange = new CPixelExChange();
		public CPiePixelExChange PiePixelExChange = new CPiePixelExChange();
		public int PanelHight,PanelWidth,BoldLineIndex = 0;
		public String SvXStr = "";
		public int SvlineX=0,SvlineY=0;
		public double sumStackNums=0;
		public int SvSumStackY=0;
		public CPrvFields(){
		}
	}
}
