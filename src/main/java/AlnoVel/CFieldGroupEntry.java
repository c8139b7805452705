/*
 * Draws a selection frame over a field group: around the current component, around its whole
 * detail line, or around a range of selected lines. paint picks the shape from LineIsSelected and
 * AlwaysLineSelected and converts positions with CCommon.getContainerPos. It keeps the last frame
 * in m_rectangle so onFocusgained can repaint the old and new areas together.
 */
package AlnoVel;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;

// 入力・明細画面共通フィールドグルーピング・コンポーネントクラス
public class CFieldGroupEntry extends CFieldGroup {
  /**
   * First and last component of each shown line; the entries at index 0 set the frame width for
   * every line.
   */
  public  JComponent[]  SttCompo;
  public  JComponent[]  EndCompo;
  public  int         MinIndex;
  public  boolean         LineIsSelected;
  public  JComponent   CurrentCompo;
  /**
   * Line numbers over the whole list; TopIndex, the number of the first shown line, turns them
   * into shown-line indexes below MaxMeisai.
   */
  public  int         SelLineStart;
  public  int         SelLineEnd;
  public  int         TopIndex;
  public  int       MaxMeisai;
  public  int         LineSu;
  private boolean doEraseGraphics = false;
  public  int       CurrentIndex;
  private Rectangle          m_rectangle  = null;
  public boolean AlwaysLineSelected = false;

  private Rectangle getComponentLocation(JComponent curcompo) {
    JComponent tpcompo = curcompo;
    do {
      tpcompo = (JComponent) tpcompo.getParent();
      if(tpcompo==null) break;
      if(tpcompo instanceof CFieldGroupMain) break;
      if(tpcompo instanceof CAcScrollPane)  { curcompo = tpcompo; break; }
    }while(true);
    Point compopos = CCommon.getContainerPos(this, curcompo);
    return new Rectangle(compopos.x,compopos.y, curcompo.getWidth(),curcompo.getHeight());
  }

  private Rectangle getAlwaysLineSelectedLocation(JComponent curcompo,int curindex) {
    // An index outside the shown lines falls back to framing the component alone.
    if(curindex<0 || curindex >= MaxMeisai) return getComponentLocation(curcompo);
    Point compopos = CCommon.getContainerPos(this,SttCompo[curindex]);
    Point sttcomppos = CCommon.getContainerPos(this,SttCompo[0]);
    Point endcompopos = CCommon.getContainerPos(this,EndCompo[0]);
    int w = endcompopos.x - sttcomppos.x + EndCompo[0].getWidth();//from first to last component of the line
    int h = getInterval();
    return new Rectangle(compopos.x,compopos.y,w,h);
  }

  // 選択行の領域を求める
  private Rectangle getSelectedLineLocation() {
    int start,end;
    start = SelLineStart; end = SelLineEnd;
    if(SelLineEnd < SelLineStart) { start = SelLineEnd; end = SelLineStart; } // 選択行の順序スワップ
    if(start < TopIndex) start = 0;
    else start = start - TopIndex;// 最上位インデックスも変換が必要
    if(end - TopIndex > MaxMeisai - 1 ) end = MaxMeisai - 1;
    else if(end < TopIndex)    end = MinIndex;
    else end = end - TopIndex;
    if(start < MaxMeisai) {
      Point comppos = CCommon.getContainerPos(this,SttCompo[start]);
      Point sttcomppos = CCommon.getContainerPos(this,SttCompo[0]);
      Point endcompopos = CCommon.getContainerPos(this,EndCompo[0]);
      int w = endcompopos.x - sttcomppos.x + EndCompo[0].getWidth();//from first to last component of the line
      int h = getInterval() * (end - start + 1)-2;//yohakuwo setteisuru koto
      return new Rectangle(comppos.x,comppos.y,w,h);
    }
    return null;
  }
  public static void drawRect(Graphics g,Point loc,JComponent compo) {
    drawRect(g, loc.x, loc.y, compo.getWidth(), compo.getHeight());
  }
  public static void drawRect(Graphics g, Rectangle r) {
    if(r!=null) drawRect(g, r.x, r.y, r.width, r.height);
  }
  public static void drawRect(Graphics g,int x, int y, int wid, int hei) {
    // The three-pixel frame sits just outside the rectangle, which is why onFocusgained grows its
    // repaint area by 3.
    final int border = 3;
    g.fillRect(x-2-1,y-2,wid+5+1,border);
    g.fillRect(x-2-1,y+hei,wid+5+1,border);
    g.fillRect(x-2-1,y,border,hei+1);
    g.fillRect(x+wid,y,border,hei+1);
  }
  // 選択枠を描画する
  public void paint(Graphics g) {
    // Children are painted first so the frame lies over them.
    super.paint(g);
    // 消去指定の場合
    if(doEraseGraphics) {
      g.drawLine(0,0,0,0);
      return;
    }
    g.setColor(CAcConstant.COLOR_SELECTEDCOMPO);
    // 通常の描画処理
    if(LineIsSelected == false) {
      if(CurrentCompo != null) {
        if( AlwaysLineSelected ) {
          m_rectangle = getAlwaysLineSelectedLocation(CurrentCompo, CurrentIndex);
        }else
          m_rectangle = getComponentLocation(CurrentCompo);
        drawRect(g,m_rectangle);
      }
    } else { // 行選択の場合
      m_rectangle = getSelectedLineLocation();
      drawRect(g,m_rectangle);
    }
  }
  // 消去フラグの設定
  public void setEraseGraphics(boolean eraseFlag) {
    doEraseGraphics = eraseFlag;
  }
  // フォーカス取得時に選択枠の領域を再描画する
  protected void onFocusgained() {
    Rectangle oldr = null;
    if(!LineIsSelected) {
      if(CurrentCompo != null) oldr =  getComponentLocation(CurrentCompo);
    } else oldr = getSelectedLineLocation();
    if(oldr != null) {
      if(m_rectangle!=null) oldr.add(m_rectangle);
      oldr.grow(3, 3); // include the frame drawn outside the area
      // Repaints the union of the old and new frames within 100 ms so the old frame is cleared.
      repaint(100,oldr.x,oldr.y,oldr.width,oldr.height);
    }
  }
}
