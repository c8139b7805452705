/*
 * Geometry helpers: getContainerPos adds up component locations along the parent chain to get a
 * position relative to an ancestor. paintCurCompo uses that position to draw the selection frame
 * around the current component, or around its enclosing CAcScrollPane.
 */
package AlnoVel;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JComponent;

//このクラスでは、座標計算のような各種共通処理を提供する。
public class CCommon {
  // 渡されたComponentのコンテナ・パネル上の絶対座標を求める。
  public static Point getContainerPos(Component c) {
    return new Point( getContainerPos(null, c) );
  }
  // 渡されたコンポーネントの指定パネル上の絶対座標を求める。
  public static Point getContainerPos(Component cp, Component c) {
    // Adds each parent's location until the next parent is cp, or the walk reaches a Dialog or the
    // top; cp's own location is not added. Example: c at (5,5) in a panel at (10,20) inside cp
    // gives (15,25).
    Component tempComponent = c;
    Point tp = c.getLocation();
    while(tempComponent.getParent()!=null) {
      if(tempComponent.getParent()==cp) break;
      else if( tempComponent instanceof Dialog) break; // Modaldialog render is end.
      else {
        tempComponent = tempComponent.getParent();
        tp.x += tempComponent.getLocation().x;
        tp.y += tempComponent.getLocation().y;
      }
    }
    return new Point(tp.x, tp.y);
  }
  //================ CFieldGroupEntry ================
  // 単体コンポーネント選択枠線の描画
  public static void paintCurCompo(Component cp, Graphics g, JComponent CurrentCompo) {
    if(CurrentCompo==null) return;
    //Scrollpaneの中身だったらScrollPaneを選択対象にする
    JComponent pnl = CurrentCompo;
    // The climb stops at a CFieldGroupMain or the top; a CAcScrollPane met first becomes the
    // outlined component.
    do {
      pnl = (JComponent) pnl.getParent();
      if(pnl==null) break;
      if(pnl instanceof CFieldGroupMain) break;
      if(pnl instanceof CAcScrollPane)  {
        CurrentCompo = pnl;
        break;
      }
    }while(true);
    g.setColor(CAcConstant.COLOR_SELECTEDCOMPO);
    Point tp;
    if(CurrentCompo != null) {
      tp = getContainerPos(cp, CurrentCompo);
      CFieldGroupEntry.drawRect(g,tp,CurrentCompo);
    }
  }
}
