/*
 * Keeps rows in ascending key order and answers range lookups. `add` places each row by key, and
 * `look` returns the value of the last row whose key is below the given key, or equal to it when
 * `IncludeEqual` is set.
 */
package Expression;

import java.util.Vector;

public class CCostumTable {
	//テーブル１行
	private static class CLine {
		IItemVal Key; //Key==nullなら無条件
		IItemVal Val;
		CLine (IItemVal key, IItemVal v) {
			Key = key; Val = v;
		}
	}

	public String TableName;
	public boolean IncludeEqual = true;
	private Vector Table = new Vector();

	/**
	 * The scan runs from the end, so it finds the largest qualifying key. For keys 10, 20, 30,
	 * `look(25)` gives 20's value, and `look(20)` gives it too only while `IncludeEqual` holds.
	 * With no match it returns null.
	 */
	public IItemVal look(IItemVal key) {
		if (IncludeEqual) {
			for (int i=Table.size()-1; i>=0; --i) {
				if (key.compareTo(((CLine)Table.get(i)).Key) >= 0) {
					return ((CLine)Table.get(i)).Val;
				}
			}
		} else {
			for (int i=Table.size()-1; i>=0; --i) {
				if (key.compareTo(((CLine)Table.get(i)).Key) > 0) {
					return ((CLine)Table.get(i)).Val;
				}
			}
		}
		return null;
	}

	public int size() {
		return Table.size();
	}
	public IItemVal getKey(int pos) {
		return ((CLine)Table.get(pos)).Key;
	}
	public IItemVal getVal(int pos) {
		return ((CLine)Table.get(pos)).Val;
	}

	public int add(IItemVal key, IItemVal value) {
		return add(new CLine(key,value));
	}
	public int add(CLine line) {
		if (line.Key == null) {
			Table.add(0, line);
			return 0;
		}
			// A row goes after the last row whose key is less than or equal to its own, so equal
			// keys keep insertion order. Adding 20 to 10, 20, 30 returns index 2.
			for (int i=Table.size()-1; i>=0; --i) {
				if (line.Key.compareTo(((CLine)Table.get(i)).Key) >= 0) {
					Table.add(i+1, line);
					return i+1;
				}
			}
		Table.add(0, line);
		return 0;
	}

	public void remove(int pos) {
		Table.remove(pos);
	}

	public CLine get(int pos) {
		return (CLine)Table.get(pos);
	}
	public void set(int pos, CLine line) {
		Table.set(pos, line);
	}
	//end Class CCostumTable
}
