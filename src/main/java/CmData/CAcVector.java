/*
 * Keeps a Vector whose external index 0 stays on the element that was first before any prepending.
 * addAllTop inserts a collection at the front and raises Offs by its size. get, set, add(int,
 * Object), remove and indexOf shift indices by Offs, while appending, size and removeElement work
 * on raw positions.
 */
package CmData;

import java.util.Collection;
import java.util.Vector;

/**
 * <PRE>
 * 新副会計ベクター. インデックス0が基準となるベクター.
 * </PRE>
 */
public class CAcVector extends Vector{
	private int Offs = 0;
	public CAcVector(){
		super();
	}
	public CAcVector(int initialCapacity){
		super(initialCapacity,1);
	}
	
	public void clear(){
		super.clear();
		Offs = 0;
	}
	public int size(){
		return super.size();
	}
	public synchronized Object get(int index){
		return super.get(getInsideIndex(index));
	}
	public synchronized boolean add(Object o){
		return super.add(o);
	}
	public synchronized void add(int index, Object element){
		super.add(getInsideIndex(index), element);
	}
	public synchronized boolean addAll(Collection c){
		return super.addAll(c);
	}
	/**
	 * Example: with [a,b], prepending [x,y,z] gives Offs 3, so get(0) is a, get(-3) is x,
	 * getMinIndex is -3 and getMaxIndex is 2.
	 */
	public synchronized boolean addAllTop(Collection c){
		Offs += c.size();
		return super.addAll(0, c);
	}
	public synchronized Object set(int index, Object element){
		return super.set(getInsideIndex(index), element);
	}
	public synchronized Object remove(int index){
		return super.remove(getInsideIndex(index));
	}
	public synchronized int indexOf(Object o){
		return getOutsideIndex(super.indexOf(o));
	}
	public synchronized boolean removeElement(Object obj){
		int i = super.indexOf(obj, 0);
		if (i >= 0) {
			super.removeElementAt(i);
			return true;
		}
		return false;
	}

	public int getMinIndex(){
		return -Offs;
	}
	public int getMaxIndex(){
		return super.size() - Offs;
	}

	/* 内部用インデックス */
	private int getInsideIndex(int index){
		return index + Offs;
	}
	/* 外部用インデックス */
	private int getOutsideIndex(int index){
		return index - Offs;
	}
}
