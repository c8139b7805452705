/*
 * Provides a panel base that reports added components through tellAdded, can turn one component
 * into a vertical column of copies, drives its first added scroll bar from mouse-wheel events on
 * the panel, and picks the next component to focus in a screen direction. The directional search
 * walks children recursively through nested CFieldGroupMain panels. It filters candidates with a
 * CDistance subclass, whose base rectangle must be set first, and keeps the best one through
 * pairwise nearer calls. All geometry uses screen coordinates, so components inside different
 * nested panels can be compared.
 */
package AlnoVel;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

public abstract class CFieldGroupMain extends JPanel implements IFieldGroupSub {
	/**
	 * Set once by addMouseWheelListner and read on every wheel event.
	 */
	private JScrollBar ScrollBar;
	/**
	 * Only the first JScrollBar added gets wheel handling; later ones are added but ignored by the
	 * listener.
	 */
	private boolean alreadyScrbarAdded = false;

	public void add(JComponent comp, Object constraints) {
		super.add(comp, constraints);
		// setDefaultCapable(false) stops an added button from becoming the root pane's default
		// button.
		if (comp instanceof JButton) {
			((JButton) comp).setDefaultCapable(false);
		}
		if (comp instanceof IAcComponent) {
			tellAdded(comp);
		}
		if (comp instanceof JScrollBar && !alreadyScrbarAdded) {
			addMouseWheelListner((JScrollBar) comp);
			alreadyScrbarAdded = true;
		}
	}

	/**
	 * comps[0] is the template and comps must not be empty. For an IAcComponent, entries 1 onward
	 * are overwritten with copies, each made from the previous entry and placed getInterval()*i
	 * below comps[0]; y=10 with interval 25 and length 3 gives y=35 and 60.
	 */
	public void add(JComponent[] comps, Object constraints) {
		super.add(comps[0], constraints);
		if (comps[0] instanceof JButton) {
			((JButton) comps[0]).setDefaultCapable(false);
		}
		if (comps[0] instanceof IAcComponent) {
			// The location is read once, so every copy is offset from comps[0]'s position at this
			// moment.
			Point location = comps[0].getLocation();
			for (int i = 1; i < comps.length; ++i) {
				comps[i] = ((IAcComponent) comps[i - 1]).copyMe();
				comps[i].setLocation(location.x, location.y + getInterval() * i);
				super.add(comps[i], constraints);
			}
			// A CAcLabel column is added to the panel but not reported.
			if (!(comps[0] instanceof CAcLabel))
			tellAdded(comps);
		}
	}

	protected static Rectangle getComponentRect(Component com) {
		// getLocationOnScreen throws if the component is not showing, so callers check isShowing
		// first.
		return new Rectangle(com.getLocationOnScreen(), com.getSize());
	}

	/**
	 * Pass null as target at the top level; the best candidate found so far is threaded through
	 * the recursive calls into nested groups. jCmp, the component being moved from, is skipped,
	 * and distance must already have its base set.
	 */
	protected JComponent getNextFocusComponent(CDistance distance, JComponent target, JComponent jCmp) {
		int count = getComponentCount();
		for (int i = 0; i < count; ++i) {
			JComponent jC = (JComponent) getComponent(i);
			if (jC != jCmp) {
				if (jC instanceof CFieldGroupMain) {
					target = ((CFieldGroupMain) jC).getNextFocusComponent(distance, target, jCmp);
					continue;
				}
				if (!(jC instanceof IAcComponent)) continue;
				if(jC.isEnabled() == false) continue;
				if(jC.isShowing() == false) continue;
				if (!distance.toword(jC)) continue;
				// nearer returns 2 when jC beats the current target; on a tie the earlier
				// candidate stays.
				if (target == null || distance.nearer(target, jC) == 2) target = jC;
			}
		}
		return target;
	}

	/** このパネル上のホイール操作で、追加されたスクロールバーを動かす */
	private void addMouseWheelListner(JScrollBar scrBar) {
		ScrollBar = scrBar;
		addMouseWheelListener(new MouseWheelListener() {
			@Override
			public void mouseWheelMoved(MouseWheelEvent e) {
				if (e.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL) {
					// For example, 3 units with a unit increment of 16 moves 48;
					// JScrollBar.setValue clamps the result to the bar's range.
					int Scroll = e.getUnitsToScroll() * ScrollBar.getUnitIncrement();
					ScrollBar.setValue(ScrollBar.getValue() + Scroll);
				} else if (e.getScrollType() == MouseWheelEvent.WHEEL_BLOCK_SCROLL) {
					int Scroll = e.getUnitsToScroll() * ScrollBar.getBlockIncrement();
					ScrollBar.setValue(ScrollBar.getValue() + Scroll);
				}
			}
		});
	}

	/**
	 * 基準矩形 base から見た方向ごとに、対象コンポーネントとの距離と交差量を計算する。
	 */
	protected static abstract class CDistance {
		/**
		 * Screen rectangle of the starting component; setBase must be called before toword or
		 * nearer.
		 */
		protected Rectangle base;

		public void setBase(Rectangle base) {
			this.base = base;
		}

		//j が対象のComponent
		public abstract boolean toword(Component j);
		/**
		 * Gap along the direction of movement from base to the given rectangle; negative when it
		 * does not lie fully beyond base.
		 */
		protected abstract int distance(Rectangle base);
		/** 負：交差している、0以上：交差していない（離れている量） */
		protected abstract int intersect(Rectangle base);
		protected int nearerUpDown(Component base, Component compare) {
			Rectangle baseRect = getComponentRect(base);
			Rectangle compareRect = getComponentRect(compare);
			int baseIntersectY = intersect(baseRect);
			int compareIntersectY = intersect(compareRect);
			if (baseIntersectY < 0) {
				if (compareIntersectY < 0) {
					int baseDistanceY = distance(baseRect);
					int compareDistanceY = distance(compareRect);
					if (baseDistanceY != compareDistanceY) {
						return baseDistanceY < compareDistanceY ? 1 : 2;
					} else {
						return baseIntersectY <= compareIntersectY ? 1 : 2;
					}
				} else {
					return 1;
				}
			} else {
				if (compareIntersectY < 0) {
					return 2;
				}
			}
			return distance(baseRect) <= distance(compareRect) ? 1 : 2;
		}

		/**
		 * Returns 1 to keep base, 2 to prefer compare. A rectangle that overlaps this.base on the
		 * cross axis beats one that does not. Going up from x=100 w=50, one at x=110 w=20
		 * (intersect -20, distance 30) beats one at x=300 (distance 5).
		 */
		public int nearer(Component base, Component compare) {
			Rectangle baseRect = getComponentRect(base);
			Rectangle compareRect = getComponentRect(compare);
			int baseIntersectY = intersect(baseRect);
			int compareIntersectY = intersect(compareRect);
			if (baseIntersectY < 0) {
				if (compareIntersectY < 0) {
					int baseDistanceY = distance(baseRect);
					int compareDistanceY = distance(compareRect);
					if (baseDistanceY != compareDistanceY) {
						return baseDistanceY < compareDistanceY ? 1 : 2;
					} else {
						// More negative means wider overlap, so the wider overlap wins a distance
						// tie.
						return baseIntersectY <= compareIntersectY ? 1 : 2;
					}
				} else {
					return 1;
				}
			} else {
				if (compareIntersectY < 0) {
					return 2;
				}
			}
			return distance(baseRect) <= distance(compareRect) ? 1 : 2;
		}

		/**
		 * 交差部分を計算する。<br>
		 * <li> min1>max2 <p>
		 * max2でmin1をひる
		 * <li> min2>max1<p>
		 * min2でmax1をひる
		 */
		public static int intersect(int min1, int lng1, int min2, int lng2) {
			int max1 = min1 + lng1;
			int max2 = min2 + lng2;
			// Touching edges give 0, which counts as not overlapping.
			if (max1 <= min2) {
				return min2 - max1;
			} else if (max2 <= min1) {
				return min1 - max2;
			} else {
				// Overlap comes back as its negated length: (0,10,5,10) gives 5-10=-5.
				return Math.max(min1, min2) - Math.min(max1, max2);
			}
		}
	}

	/**
	 * Accepts any component whose bottom is at or above base's top, whatever its horizontal
	 * position; horizontal overlap only ranks candidates.
	 */
	protected static class CUpDistance extends CDistance {
		@Override
		public boolean toword(Component j) {
			return distance(getComponentRect(j)) >= 0;
		}
		@Override
		protected int intersect(Rectangle base) {
			return intersect(this.base.x, this.base.width, base.x, base.width);
		}
		@Override
		protected int distance(Rectangle base) {
			return this.base.y - (base.y + base.height);
		}
	}

	/**
	 * Mirror of the upward case, measuring from base's bottom to the candidate's top.
	 */
	protected static class CDownDistance extends CDistance {

		@Override
		public boolean toword(Component j) {
			return distance(getComponentRect(j)) >= 0;
		}
		@Override
		protected int intersect(Rectangle base) {
			return intersect(this.base.x, this.base.width, base.x, base.width);
		}
		@Override
		protected int distance(Rectangle base) {
			return base.y - (this.base.y + this.base.height);
		}
	}

	/**
	 * Unlike up and down, the candidate must also overlap base vertically, so movement stays
	 * within a row.
	 */
	protected static class CLeftDistance extends CDistance {

		@Override
		public boolean toword(Component j) {
			Rectangle jRect = getComponentRect(j);
			if (intersect(jRect) >= 0) return false;
			return distance(jRect) >= 0;
		}
		@Override
		protected int intersect(Rectangle base) {
			return intersect(this.base.y, this.base.height, base.y, base.height);
		}
		@Override
		protected int distance(Rectangle base) {
			return this.base.x - (base.x + base.width);
		}
	}

	/**
	 * Mirror of the left case, measuring from base's right edge to the candidate's left edge.
	 */
	protected static class CRightDistance extends CDistance {
		@Override
		public boolean toword(Component j) {
			Rectangle jRect = getComponentRect(j);
			if (intersect(jRect) >= 0) return false;
			return distance(jRect) >= 0;
		}
		@Override
		protected int intersect(Rectangle base) {
			return intersect(this.base.y, this.base.height, base.y, base.height);
		}
		@Override
		protected int distance(Rectangle base) {
			return base.x - (this.base.x + this.base.width);
		}
	}

}
