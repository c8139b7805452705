/*
 * Serves the selected accounts (kamoku) and their sub-accounts (hojo) as a two-level Swing tree
 * under one built-in root record. setKamokuRecs must run before any tree query, because the root
 * is null until then. It fills KamokuArray with the matching accounts and HojoMap with the
 * sub-account arrays, which getChild, getChildCount, getIndexOfChild and getChilds then read. Each
 * node's level is chosen by instanceof: CKamokuGrpRec is the root, CHojokamokuRec is a leaf, and
 * anything else is cast to CKamokuRec. Parent links come from getParent, which resolves a
 * sub-account through its KamokuID, and getPathToRoot builds a TreePath from those links.
 */
package AcData;

import CmData.CAbsRefTree;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * 科目、補助科目ツリーデータクラス
 */
public class CFlatKamokuTree extends CAbsRefTree {

	private CRefArray KamokuArray; // 科目配列
	private CRefArray allKamokuArray; // 全科目配列
	private Vector treeModelListeners = new Vector();
	private CKamokuGrpRec root; // ルート用科目グループレコード
	private CDateRec dateRec; // 有効期間用
	private boolean withHojo; // 補助科目を含むか
	/**
	 * Maps an account ID to the array of its sub-accounts that the department check lets through;
	 * keys are only added or overwritten, so entries from earlier setKamokuRecs calls stay.
	 */
	HashMap HojoMap = new HashMap();
	/**
	 * Scratch reference shared by getChild, getChildCount, getIndexOfChild and getChildsMore,
	 * overwritten by each HojoMap lookup.
	 */
	private CRefArray tmpArray;
	/**
	 * Passed on to CRefTables.getHojokamoku when sub-accounts are loaded.
	 */
	private boolean needSonotaHojo = true;
	private String[] SumBumonCDs = null;    //集計部門
	private boolean IsMstRef = false;  //マスタ参照

  //補助科目の部門参照可否判定用
  CRefTables RefTables = new CRefTables();

	/**
	 * 科目参照用コンストラクタ。
	 */
	public CFlatKamokuTree(String[] aSumBumonCDs, boolean aIsMstRef) {
		// Takes the full account list once, and setKamokuRecs searches it for every selected
		// record.
		allKamokuArray = CRefTables.getKamoku();
		KamokuArray = new CRefArray();
		needSonotaHojo = true;

    //集計部門
    SumBumonCDs = aSumBumonCDs;
		//マスタ参照フラグ
    IsMstRef = aIsMstRef;
	}

  /**
   * Same as the other constructor, but the caller also decides whether the extra sub-account is
   * requested from getHojokamoku.
   */
  public CFlatKamokuTree(boolean aNeedSonotaHojo, String[] aSumBumonCDs, boolean aIsMstRef) {
    //その他補助科目の要否を指定する場合
    allKamokuArray = CRefTables.getKamoku();
    KamokuArray = new CRefArray();
    needSonotaHojo = aNeedSonotaHojo;
    //集計部門
    SumBumonCDs = aSumBumonCDs;
    //マスタ参照フラグ
    IsMstRef = aIsMstRef;

  }

	/**
	 * 科目レコード配列化用。
	 * @param records 選択補助科目レコード
	 * @param nohojo 補助科目を含まない場合true
	 * @param dateRec 有効期間判定日
	 */
	public void setKamokuRecs(Vector records, boolean nohojo, CDateRec dateRec) {
		this.dateRec = dateRec;
		withHojo = !nohojo;
		// Removes entries from the last index down, so no removal shifts an element that has not
		// been visited yet.
		if (KamokuArray.size() > 0) {
			for (int i = KamokuArray.size() - 1; i >= 0; i--) {
				KamokuArray.remove(i);
			}
		}
		// Builds a fresh root record on each call, so node paths made before the call no longer
		// reach the current root.
		root = new CKamokuGrpRec();
		root.ID = "0";
		root.NumberKey = "0";
		root.RomanKey = "roma";
		root.KanaKey="ｶﾅ";
		root.HyojiMeisho = getRootName();
		root.YukoKikan = new CDateRange(null, null);
		root.ParentID = null;
		root.HasKamoku=true;
		// Stops the inner scan after the first match, so each selected record adds at most one
		// account, and it is reset to true after every record.
		boolean nofound = true;
		for (int i = 0; i < records.size(); i++) {
			String shugoKamokuID = ( (CSelHojokamokuRec) records.get(i)).KamokuID;
			for (int j = 0; j < allKamokuArray.size() && nofound; j++) {
        CKamokuRec krec = (CKamokuRec) allKamokuArray.get(j);
        // An account is taken only when its ID matches and it is valid on dateRec; for selected
        // IDs A and B where B has expired, KamokuArray ends up holding only A.
        if (krec.ID.equals(shugoKamokuID) && krec.inRange(dateRec)) {
          if (withHojo) {
            // The department filter comes from canReferByMstBumon when IsMstRef is set and from
            // canReferByBumon otherwise, in both cases against SumBumonCDs.
            if (IsMstRef) {
              HojoMap.put(shugoKamokuID, CRefTables.getHojokamoku(shugoKamokuID, this.dateRec, needSonotaHojo).
                          canReferByMstBumon(RefTables, SumBumonCDs));
            }
            else {
              HojoMap.put(shugoKamokuID, CRefTables.getHojokamoku(shugoKamokuID, this.dateRec, needSonotaHojo).
                          canReferByBumon(RefTables, SumBumonCDs));
            }
          }
          // The same account is added once for each selected record that carries its ID.
          KamokuArray.add(krec);
          nofound = false;
        }
      }
			nofound = true;
		}
	}

	public Object getRoot() {
		return root;
	}

	public Object getChild(Object parent, int index) {
		if (parent instanceof CHojokamokuRec) {
			return null;
		}
		else if (parent instanceof CKamokuGrpRec) {
			// Indexes outside 0 to size-1 yield null instead of an exception.
			if (index >= KamokuArray.size() || index < 0) {
				return null;
			}
			return KamokuArray.get(index);
		}
		else {
			// An account has children only when sub-accounts were requested and the account
			// reports it has some; the index then addresses HojoMap's array by raw position.
			if (withHojo && ( (CKamokuRec) parent).hasHojokamoku()) {
				String idid = "";
				idid = ( (CKamokuRec) parent).ID;
				tmpArray = (CRefArray) HojoMap.get( ( (CKamokuRec) parent).ID);
				return tmpArray.get(index);
			}
			return null;
		}
	}

	public int getChildCount(Object parent) {
		if (parent instanceof CHojokamokuRec) {
			return 0;
		}
		else if (parent instanceof CKamokuGrpRec) {
			return KamokuArray.size();
		}
		else {
			if (withHojo && ( (CKamokuRec) parent).hasHojokamoku()) {
				int jj = 0;
				String idid = "";
				idid = ( (CKamokuRec) parent).ID;

				// A missing HojoMap entry counts as zero children.
				tmpArray = (CRefArray) HojoMap.get( ( (CKamokuRec) parent).ID);
				if (tmpArray != null) {
					return tmpArray.getSize();
				}
				else {
					return 0;
				}
			}
			return 0;
		}
	}

	public boolean isLeaf(Object node) {
		if (node instanceof CHojokamokuRec) {
			return true;
		}
		else if (node instanceof CKamokuGrpRec) {
			return false;
		}
		else {
			// Has to give the same answer as the getChildCount branch, so an account is a leaf
			// whenever it has no sub-account list to show.
			if (withHojo && ( (CKamokuRec) node).hasHojokamoku()) {
				return false;
			}
			return true;
		}
	}

	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	public int getIndexOfChild(Object parent, Object child) {
		int index = 0;
		if (parent instanceof CHojokamokuRec) {
			return -1;
		}
		else if (parent instanceof CKamokuGrpRec) {
			if (child instanceof CKamokuRec) {
				int size = KamokuArray.size();
				for (int j = 0; j < size; ++j) {
					// Matches by reference, not by equals, so only the stored account objects are
					// found.
					if (KamokuArray.get(j) == child) {
						return j;
					}
				}
				return -1;
			}
			else {
				return -1;
			}
		}
		else {
			if (child instanceof CHojokamokuRec) {
				if (withHojo && ( (CKamokuRec) parent).hasHojokamoku()) {
					String idid = "";
					idid = ( (CKamokuRec) parent).ID;

					// Counts only the entries that are valid on dateRec: for entries [h1 expired,
					// h2 valid], h2 returns 0.
					tmpArray = (CRefArray) HojoMap.get( ( (CKamokuRec) parent).ID);
					int size = tmpArray.size();
					for (int j = 0; j < size; ++j) {
						CRefRec krec = tmpArray.get(j);

						if (krec.inRange(dateRec)) {
							if (krec == child) {
								return index;
							}
							index++;
						}
					}
					return -1;
				}
			}
			return -1;
		}
	}

  public void addTreeModelListener(TreeModelListener listener) {
    treeModelListeners.addElement(listener);
  }

  public void removeTreeModelListener(TreeModelListener listener) {
    treeModelListeners.removeElement(listener);
  }

  /**
   * Returns the treepath of the node
   */
  public TreePath getPathToRoot(Object aNode) {
    return new TreePath(getNodesToRoot(aNode, 0));
  }

  /**
   * Builds the parents of nodes beginning with root until aNode
   * @return The Object[] of nodes from root until aNode
   */
  private Object[] getNodesToRoot(Object aNode) {
    return getNodesToRoot(aNode, 0);
  }

  /**
   * Builds the parents of the node up to and including the root node,
   * where the original node is the last element in the returned array.
   * The length of the returned array gives the node's depth in the
   * tree.
   */
  private Object[] getNodesToRoot(Object aNode, int depth) {
    // Recurses toward the root, adding one to the depth at each level, and allocates the array
    // once the root is reached; each frame then writes its node at length minus its depth. Tracing
    // sub-account H under account K under root R: R gets index 0, K gets 1 and H gets 2, giving
    // [R, K, H]. If the chain ends in null before reaching the root, the array is sized to the
    // nodes gathered so far.
    int depth2 = 0;
    Object[] tree = null;
    if (aNode == null) {
      if (depth == 0) {
        return null;
      }
      tree = new Object[depth];
    }
    else {
      depth2 = depth + 1;
      if (aNode == root) {
        tree = new Object[depth2];
      }
      else {
        tree = getNodesToRoot(getParent(aNode), depth2);
      }
      tree[tree.length - depth2] = aNode;
    }
    return tree;
  }

  public void setSelectionNode(JTree tree, Object node) {
    tree.setSelectionPath(getPathToRoot(node));
  }

  public void scrollNodeToVisible(JTree tree, Object node) {
    // The path is scrolled into view first and then the same path is selected.
    TreePath tmp = getPathToRoot(node);
    tree.scrollPathToVisible(tmp);
    tree.setSelectionPath(tmp);
  }

  public boolean isSelectTaishoNode(Object node) {
    // Every node counts as selectable.
    return true;
  }

	public Object getParent(Object node) {
		if (node instanceof CKamokuGrpRec) {
			return null;
		}
		else if (node instanceof CKamokuRec) {
			return root;
		}
		else {
			// A sub-account's parent is the account in KamokuArray whose ID equals its KamokuID,
			// or null when that account is not loaded.
			String tag = ( (CHojokamokuRec) node).KamokuID;
			if (tag == null) {
				return null;
			}
			int index = getIndexOfArray(tag);
			if (index > -1) {
				return KamokuArray.get(index);
			}
		}
		return null;
	}

	public Object getBrother(Object node) {

		CRefRec par = (CRefRec) getParent(node);
		// With no sibling (count 0 or 1) the result is null.
		int count = getChildCount(par);

		if (count <= 1) {
			return null;
		}
		int index = getIndexOfChild(par, node);

		// Returns the next sibling, or the previous one when the node is last; with 3 children,
		// index 2 yields index 1 and index 0 yields index 1.
		if (index == count - 1) {
			return getChild(par, index - 1);
		}
		return getChild(par, index + 1);
	}

	public Object getYoungerBrother(Object node) {
		CRefRec par = (CRefRec) getParent(node);
		int count = getChildCount(par);

		if (count <= 1) {
			return null;
		}
		int index = getIndexOfChild(par, node);

		// The last child has no younger sibling.
		if (index == count - 1) {
			return null;
		}
		return getChild(par, index + 1);
	}

	public Object getElderBrother(Object node) {
		CRefRec par = (CRefRec) getParent(node);
		int count = getChildCount(par);

		if (count <= 1) {
			return null;
		}
		int index = getIndexOfChild(par, node);

		// The first child has no elder sibling.
		if (index == 0) {
			return null;
		}
		return getChild(par, index - 1);

	}

	private void fireTreeStructureChanged(Object node) {

		int size = treeModelListeners.size();

		// Path consisting of the changed node only
		Object[] parentTree = new Object[] {
															 node
		};

		TreeModelEvent e = new TreeModelEvent(this, parentTree);

		// Fire the event
		for (int i = size - 1; i > -1; i--) {
			( (TreeModelListener) treeModelListeners.elementAt(i)).
					treeStructureChanged(e);
		}
	}

	/**
	 * Linear search of KamokuArray by account ID; returns -1 when no account matches.
	 */
	private int getIndexOfArray(String tag) {
		for (int i = 0; i < KamokuArray.getSize(); i++) {
			if (tag.equals( ( (CKamokuRec) KamokuArray.get(i)).ID)) {
				return i;
			}
		}
		return -1;
	}

	private int getIndexOfArray(Object node) {
		// Same search as the String version, using the node's own ID, and a null ID returns -1.
		String tag = ( (CKamokuRec) node).ID;
		if (tag == null) {
			return -1;
		}
		for (int i = 0; i < KamokuArray.getSize(); i++) {
			if (tag.equals( ( (CKamokuRec) KamokuArray.get(i)).ID)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Reports zero when KamokuArray is null.
	 */
	public int getKamokuSize() {
		if (KamokuArray == null) {
			return 0;
		}
		else {
			return KamokuArray.getSize();
		}
	}

	public Vector getChilds(Object obj) {
    int size = 0;
    if (KamokuArray != null) {
      size = KamokuArray.size();
    }
    Vector retVect = new Vector();
		Object obj2 = null;
    // The node is cast to ITreeNode before the type check, so every node passed here must
    // implement it.
    String idid = ( (ITreeNode) obj).getMyID();
		if (obj instanceof CHojokamokuRec) { //子ノード、補助科目
      return retVect;
		}
		else if (obj instanceof CKamokuRec) { //着目ノード、科目
			retVect = getChildsMore(obj, retVect);
		} else { //根ノード
			// For the root the result is flattened, with each account followed directly by its
			// sub-accounts.
			for (int i = 0; i < size; i++) {
				obj2 = KamokuArray.get(i);
        retVect.add(obj2);
        retVect = getChildsMore(obj2, retVect);
			}
		}
	return retVect;
  }

	/**
	 * Appends an account's sub-accounts to retVect and returns that same vector; it adds nothing
	 * for sub-accounts, for accounts without sub-accounts, or when sub-accounts were not
	 * requested.
	 */
	public Vector getChildsMore(Object obj, Vector retVect){
    int size = 0;
    if (obj instanceof CHojokamokuRec) { //補助科目は、もっていない
			return retVect;
		}
		else if (obj instanceof CKamokuRec) { //着目ノード、科目
			if (withHojo && ( (CKamokuRec) obj).hasHojokamoku()) {
				String idid = "";
				idid = ( (CKamokuRec) obj).ID;
        tmpArray = (CRefArray) HojoMap.get( ( (CKamokuRec) obj).ID);
		    if (tmpArray != null) {
		      size = tmpArray.size();
		    }
				for (int j = 0; j < size; ++j) {
					CRefRec krec = tmpArray.get(j);
					retVect.add(krec);
				}
			}
			return retVect;
		}
		return retVect;
	}

	/**
	 * Supplies the display name that setKamokuRecs gives the root.
	 */
	public String getRootName(){
  	return "全科目";
  }
}
