/*
 * Presents a wrapped record array with one extra "その他" record fixed at the end, so it can serve as
 * a combo-box list. Index-based reads treat index MyArray.size() as that extra record and pass
 * other indices through. Writes, listeners, subsets and XML go to the wrapped array alone. The
 * "その他" record is fetched once at construction for the given kamoku ID.
 */
package AcData;

import CmData.CAcException;
import CmData.CComboModel;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CXmlIO;
import CmData.ISelector;

import java.io.Writer;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

/**
 * 補助科目コンボボックス用の配列.
 * 
 * ラップした補助科目配列に、「その他」補助を追加する.
 */
public class CHojokamokuArray extends CRefArray {
	public CRefArray			MyArray;			// 補助科目のラップ先
	private CHojokamokuRec		SonotaHojoRec;		// 「その他」補助
	
	// コンストラクタ
	public CHojokamokuArray(CRefArray array, String kamokuID) {
		MyArray = array;
		SonotaHojoRec = CRefTables.getSonotaHojo(kamokuID);
	}
	
	public int size() {
		// Counts the extra "その他" entry: with 3 wrapped records this returns 4, and index 3 is
		// "その他".
		return MyArray.size() + 1;
	}
	public void clear() {
		MyArray.clear();
	}
	// 追加
	public void add(CRefRec rec) {
		MyArray.add(rec);
	}
	public void add(int index, CRefRec rec) {
		// An index at or past the wrapped size appends. So inserting at the "その他" position, e.g.
		// add(3, rec) with 3 wrapped records, puts rec at 3 and pushes "その他" to 4.
		if (index >= MyArray.size())
			MyArray.add(rec);
		else
			MyArray.add(index, rec);
	}
	// 取得
	public CRefRec get(int index) {
		if (index == MyArray.size())
			return SonotaHojoRec;
		return MyArray.get(index);
	}
	public CRefRec get(String id) {
		if (CHojokamokuRec.isSonota(id))
			return SonotaHojoRec;
		return MyArray.get(id);
	}

	public void set(int index, CRefRec rec) {
		MyArray.set(index, rec);
	}

	public void update(int index) {
		MyArray.update(index);
	}
	/**
	 * 選択された補助科目（レコード）を削除する.
	 * @param index	インデックス
	 * @return 削除されたレコード
	 */
	public CRefRec remove(int index) {
		return MyArray.remove(index);
	}
	/**
	 * オブジェクトを検索する.
	 * @param object 検索対象のオブジェクト
	 * @return 見つかった場合はインデックス、見つからなければ -1
	 */
	public int indexOf(Object object) {
		// Checked first, so the extra record maps to the last index.
		if (object.equals(SonotaHojoRec))
			return size() - 1;
		return MyArray.indexOf(object);
	}
	public Object[] toArray() {
		Object[] objs = MyArray.toArray(new Object[size()]);
		// The array has one slot more than the wrapped list, and the last slot is set to "その他".
		objs[size() - 1] =  SonotaHojoRec;
		return objs;
	}
	/**
	 * このレコード配列のサブセットを作成
	 * @return	ラップ先配列のサブセット
	 */
	public CRefArray getSubRefArray(ISelector selector) {
		// The subset comes from the wrapped array alone, so it has no "その他" entry.
		return MyArray.getSubRefArray(selector);
	}

	// コンボボックスモデルとして利用される部分ここから

	public int getSize() {
		return MyArray.getSize() + 1;
	}
	/**
	 * Lets the anonymous model reach this class's getElementAt. Inside the model, an unqualified
	 * getElementAt would call the model's own method and recurse.
	 */
	public Object myGetElementAt(int index) {	// 元々のgetElementAt()から呼ぶ
		return getElementAt(index);
	}

	public Object getElementAt(int index) {
		if (index == MyArray.size())
			return SonotaHojoRec;
		return MyArray.getElementAt(index);
	}
	
	public void addListDataListener(ListDataListener listener) {
		// Listeners are registered on the wrapped array, so they hear its change events.
		MyArray.addListDataListener(listener);
	}
	
	public void removeListDataListener(ListDataListener listener) {
		MyArray.removeListDataListener(listener);
	}

	/**
	 * コンボボックスのモデルとして利用する.
	 */
	public ComboBoxModel getComboModel() {
		return new CComboModel() {
			private CRefRec	SelectedItem;
			public void setSelectedItem(Object obj) {
				SelectedItem = (CRefRec)obj;
				// The range -1,-1 signals a selection change rather than a change in list content.
				// A non-CRefRec argument fails the cast.
				fireContentsChanged(this, -1, -1);
			}
			public Object getSelectedItem() {
				return SelectedItem;
			}
			
			public int getSize() {
				return CHojokamokuArray.this.size();
			}
	
			public Object getElementAt(int index) {
				return myGetElementAt(index);
			}
	
		};
	}
	
	// コンボボックスモデルとして利用される部分ここまで
	
	public boolean writeXmlContents(Writer writer) throws CAcException {
		// Only the wrapped records are written; "その他" is not stored.
		return MyArray.writeXmlContents(writer);
	}
	public void onBeginReadXml() {
		MyArray.onBeginReadXml();
	}
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		return MyArray.onReadXmlContents(holder);
	}
}
