/*
 * Keeps two Swing lists, left and right, whose items move between them while each list stays in
 * sorted order. Each list gets its own CMyListModel. Moves take either the selected items (onMove)
 * or every item (onMoveAll) from the source model and insert them in sorted position in the target
 * model. The moved items are then selected in the target list and scrolled into view. A shared
 * mChanged flag is set by any move and reset whenever data is replaced or cleared, so callers can
 * ask isChanged after the user has worked with the lists.
 */
package AlnoVel;

import java.util.Vector;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class C2ListManager {
	private CAcList mlistRight=null;//右側
	private CAcList mlistLeft =null;//左側
	private CMyListModel mRightListModel=null;
	private CMyListModel mLeftListModel =null;
	/**
	 * True only after at least one move since the last clear or set*ListData call.
	 */
	private boolean mChanged = false;

	public C2ListManager(CAcList listLeft, CAcList listRight) {
		super();
		this.mlistLeft = listLeft;
		this.mlistRight = listRight;

		// Called here so both lists always have a model, and the size and data getters never meet
		// a null model.
		clear();
	}
	public void clear(){
		mRightListModel = new CMyListModel(null);
		mLeftListModel =new CMyListModel(null);
		mlistRight.setModel(mRightListModel);
		mlistLeft.setModel(mLeftListModel);
		mChanged = false;
	}
	/**
	 * 引数Dataを設定。Dataが無い場合は空にクリアー
	 * @param Data
	 */
	public void setRightListData(Vector Data){
		// The model keeps the caller's Vector itself, so later moves add to and remove from that
		// same Vector; null gives an empty list.
		mRightListModel = new CMyListModel(Data);
		mlistRight.setModel(mRightListModel);
		mChanged = false;
	}
	/**
	 * 引数Dataを設定。Dataが無い場合は空にクリアー
	 * @param Data
	 */
	public void setLeftListData(Vector Data){
		mLeftListModel =new CMyListModel(Data);
		mlistLeft.setModel(mLeftListModel);
		mChanged = false;
	}
	public Vector getRightListData(){
		return mRightListModel.getData();
	}
	public Vector getLeftListData(){
		return mLeftListModel.getData();
	}
	public int getRightSize(){
		return mRightListModel.getSize();
	}
	public int getLeftSize(){
		return mLeftListModel.getSize();
	}
	public void onMoveRightToLeft(){
		onMove(mlistRight,mRightListModel,mlistLeft,mLeftListModel);
	}
	public void onMoveLeftToRight(){
		onMove(mlistLeft,mLeftListModel,mlistRight,mRightListModel);
	}
	public void onMoveAllRightToLeft(){
		onMoveAll(mlistRight,mRightListModel,mlistLeft,mLeftListModel);
	}
	public void onMoveAllLeftToRight(){
		onMoveAll(mlistLeft,mLeftListModel,mlistRight,mRightListModel);
	}
	public boolean canMoveRightToLeft(){
		return canMove(mlistRight);
	}
	public boolean canMoveLeftToRight(){
		return canMove(mlistLeft);
	}
	public boolean isChanged(){
		return mChanged;
	}
	private boolean canMove(CAcList FromList)  {
		// Moving is possible only while the source list has at least one selected value.
		Object [] Objs = FromList.getSelectedValues();
		if (Objs == null || Objs.length==0)
			return false;
		else
			return true;
	}
	private void onMove(CAcList FromList,CMyListModel FromModel, CAcList ToList, CMyListModel ToModel)  {
		Object [] Objs = FromList.getSelectedValues();

		if (Objs == null || Objs.length==0)
			return;

		int count = Objs.length;
		//FromListDataから該当ヘッダ項目を削除
		for (int i=0;i<count;i++) {
			if (Objs[i]!=null) FromModel.myRemove((Comparable)Objs[i]);
		}
		FromList.clearSelection();

		//ListDataに挿入Addする
		for (int i=0;i<count;i++) {
			if (Objs[i]!=null) ToModel.myAdd((Comparable)Objs[i]);
		}
		//このListは選択扱いにし、C表示する
		int [] IntA = new int[count];
		for (int i=0;i<count;i++) IntA[i] = ToModel.indexOf(Objs[i]);
		ToList.setSelectedIndices(IntA);
		// Scrolls to the row of the last moved item, not to the lowest row.
		ToList.ensureIndexIsVisible(IntA[count-1]);

		mChanged = true;
	}
	private void onMoveAll(CAcList FromList,CMyListModel FromModel, CAcList ToList, CMyListModel ToModel)  {

		// This is the source model's own Vector, not a copy.
		Vector Data = FromModel.getData();
		if (Data == null || Data.size()==0)
			return;

		int count = Data.size();
		//ListDataに挿入Addする
		for (int i=0;i<count;i++) {
			if(((Comparable)Data.get(i))!=null) ToModel.myAdd((Comparable)Data.get(i));
		}
		//このListは選択扱いにし、C表示する
		int [] IntA = new int[count];
		for (int i=0;i<count;i++) IntA[i] = ToModel.indexOf(Data.get(i));
		ToList.setSelectedIndices(IntA);
		ToList.ensureIndexIsVisible(IntA[count-1]);
		//FromListDataから該当ヘッダ項目を削除
		FromModel.myRemoveAll();
		FromList.clearSelection();

		mChanged = true;
	}
	/**
	 * ListModel over a Vector that is kept sorted by insertion through myAdd and announces every
	 * add and remove to its listeners.
	 */
	public static class CMyListModel implements ListModel {
		private Vector mListData = null;
		/**
		 * Item count kept apart from the Vector; getSize returns it, so each add and remove must
		 * adjust it.
		 */
		private int mSize = 0;
		private Vector Listeners = new java.util.Vector();
		public CMyListModel(Vector listData) {
			super();
			mListData = listData;
			mSize = (mListData==null)?0:mListData.size();
		}
		/**
		 * Inserts before the first element that is not smaller, so [B,D] plus C gives C at index
		 * 1, while E is compared with both and then appended at index 2; the new index is
		 * returned.
		 */
		public int myAdd(Comparable Obj){
			int retInt=-1;
			if (mListData==null) mListData = new Vector();
			int count = mListData.size();
			//並び順を保つ位置に挿入する
			for (int i=0;i<count;i++){
				// Using <= places an item equal to an existing one before it.
				if (Obj.compareTo(mListData.get(i))<=0){
						mListData.insertElementAt(Obj,i);
						retInt=i;
						break;
				}
			}
			//一致が無ければ、一番最後に足す
			if (retInt==-1){
				mListData.add(Obj);
				retInt=mListData.size()-1;
			}
			tellAdded(retInt,retInt);
			mSize++;

			return retInt;
		}
		public int myRemove(Comparable Obj){
			if (mListData==null) return -1;
			// The index is read before removal so the event can name the row the item occupied;
			// remove drops only the first equal element.
			int retInt=mListData.indexOf(Obj);
			mListData.remove(Obj);
			tellRemoved(retInt,retInt);
			mSize--;

			return retInt;
		}
		public void myRemoveAll(){
			if (mListData==null) return;
			int last = mListData.size() - 1;
			// Removing the Vector's own elements from itself empties it; the event then covers
			// rows 0 to the old last index.
			mListData.removeAll(mListData);
			tellRemoved(0,last);
			mSize = 0;
		}
		public Vector getData(){
			return mListData;
		}
		public int indexOf(Object Obj){
			if (mListData==null) return -1;
			return mListData.indexOf(Obj);
		}

		public int getSize() {
			return mSize;
		}
		public Object getElementAt(int index) {
			if (mListData == null) return null;
			return mListData.get(index);
		}
		public void addListDataListener(ListDataListener listener) {
			Listeners.add(listener);
		}
		public void removeListDataListener(ListDataListener listener) {
			Listeners.remove(listener);
		}

		private void tellAdded(int index0,int index1) {
			tellChanged(index0,index1);
		}
		private void tellRemoved(int index0,int index1) {
			tellChanged(index0,index1);
		}
	    /**
	     * Adds and removes are both reported as CONTENTS_CHANGED over the given range, and
	     * listeners are told in reverse order of registration.
	     */
	    private void tellChanged(int index0,int index1) {
			int count = Listeners.size();
			ListDataEvent e = new ListDataEvent(this,ListDataEvent.CONTENTS_CHANGED,index0,index1);
			for (int i=count-1;i>-1;i--) {
			((ListDataListener)Listeners.get(i)).contentsChanged(e);
			}
	    }
	}
}
