/*
 * Tree model that shows kamoku records with their hojokamoku records as leaves beneath them. Group
 * nodes, the root and kamoku parents are delegated to a CRefKamokuTree, either passed in or built
 * by the constructor. Children of a kamoku node come from getHojoArray, which loads and caches one
 * filtered list per kamoku ID. The date or date range given at construction fixes which lookups
 * are used for the object's lifetime. getChilds and getChildsMore collect every descendant of a
 * node depth-first.
 */
package AcData;

import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;

import java.util.HashMap;
import java.util.Vector;

public class CRefHojokamokuTree extends CRefTree{
		/**
		 * Supplies the root, group children and kamoku parents for this tree.
		 */
		private CRefKamokuTree crefKamokuTree;

		/**
		 * Exactly one of dateRec and dateRange is set, depending on the constructor; getHojoArray
		 * and getParent test dateRange for null to choose between them.
		 */
		private CDateRec dateRec=null;
		private CDateRange dateRange=null;
		private boolean IncludeDelete=false;
		private boolean NeedSonota=true;
		private String[] SumBumonCDs=null;
		private boolean IsMstRef=false;

		CRefTables RefTables=new CRefTables();

		// 科目IDごとの補助科目一覧
		HashMap m_hojoArrays = new HashMap();
		/**
		 * Returns null when the kamoku has no hojokamoku. On a cache miss the raw list is taken
		 * when deleted records are included; otherwise the list valid for the date range, or for
		 * the single date, is used. That list is then narrowed by SumBumonCDs through
		 * canReferByMstBumon when IsMstRef is set, else through canReferByBumon. Entries are never
		 * removed, so each list is loaded at most once per kamoku ID while its result is non-null.
		 */
		private CRefArray getHojoArray(CKamokuRec kamoku) {
			if(kamoku.hasHojokamoku() == false) return null;
			String kamokuID = kamoku.ID;
			CRefArray ref = (CRefArray)m_hojoArrays.get(kamokuID);
			if(ref == null) {
				if(IncludeDelete){
					if(IsMstRef){
						ref = CRefTables.getRawHojokamoku(kamokuID,NeedSonota).canReferByMstBumon(RefTables,SumBumonCDs);
					}else{
						ref = CRefTables.getRawHojokamoku(kamokuID,NeedSonota).canReferByBumon(RefTables,SumBumonCDs);
					}
				}else{
					if(dateRange!=null){
						if(IsMstRef){
							ref = CRefTables.getHojokamoku(kamokuID,dateRange,NeedSonota).canReferByMstBumon(RefTables,SumBumonCDs);
						}else{
							ref = CRefTables.getHojokamoku(kamokuID,dateRange,NeedSonota).canReferByBumon(RefTables,SumBumonCDs);
						}
					}else{
						if(IsMstRef){
							ref = CRefTables.getHojokamoku(kamokuID,dateRec,NeedSonota).canReferByMstBumon(RefTables,SumBumonCDs);
						}else{
							ref = CRefTables.getHojokamoku(kamokuID,dateRec,NeedSonota).canReferByBumon(RefTables,SumBumonCDs);
						}
					}
				}
			}
			// Runs on hits too, storing the same reference again.
			m_hojoArrays.put(kamokuID, ref);
			return ref;
		}

		/**
		 * Single-date variant; when tree is null a CRefKamokuTree is built for the same date and
		 * deleted-record option.
		 */
		public CRefHojokamokuTree(boolean dispDeleted, CDateRec pDate, boolean needSonota, String[] SumBumonCDs, boolean IsMstRef, CRefKamokuTree tree) {
			super();
			this.dateRec=pDate;
			IncludeDelete=dispDeleted;
			NeedSonota=needSonota;
			this.SumBumonCDs=SumBumonCDs;
			this.IsMstRef=IsMstRef;

			if(tree==null){
				crefKamokuTree =
					new CRefKamokuTree(null, null, dispDeleted, pDate);
			}else{
				crefKamokuTree=tree;
			}

		}

		/**
		 * Date-range variant of the constructor above, with the same fallback when tree is null.
		 */
		public CRefHojokamokuTree(boolean dispDeleted, CDateRange pDateRange, boolean needSonota, String[] SumBumonCDs, boolean IsMstRef,CRefKamokuTree tree) {
			super();
			this.dateRange=pDateRange;
			IncludeDelete=dispDeleted;
			NeedSonota=needSonota;
			this.SumBumonCDs=SumBumonCDs;
			this.IsMstRef=IsMstRef;

			if (tree==null){
				crefKamokuTree=
					new CRefKamokuTree(null,null,dispDeleted,pDateRange);
			}else{
				crefKamokuTree=tree;
			}

		}

		/**
		 * Hojokamoku records are always leaves and groups never are; any other node answers for
		 * itself through ITreeNode.
		 */
		public boolean isLeaf(Object CObject) {
				if (CObject instanceof CHojokamokuRec) return true;
				if (CObject instanceof CKamokuGrpRec) return false;
				return((ITreeNode)CObject).isLeaf();
		}


		/**
		 * Group nodes are answered by the kamoku tree; for a kamoku node an index outside 0 to
		 * size-1 yields null instead of throwing.
		 */
		public Object getChild(Object CObject, int index) {
				if (CObject instanceof CHojokamokuRec) return null;
				if (CObject instanceof CKamokuGrpRec) return crefKamokuTree.getChild(CObject,index);
				CRefArray store = getHojoArray((CKamokuRec)CObject);
				if (store == null) return null;
				if (index >= 0 && index < store.size()){
				  return store.get(index);
				}else{
					return null;
				}
		}

		public int getChildCount(Object CObject) {
				if (CObject instanceof CHojokamokuRec) return 0;
				if (CObject instanceof CKamokuGrpRec) return crefKamokuTree.getChildCount(CObject);

				CRefArray store = getHojoArray((CKamokuRec)CObject);
				if (store == null) return 0;
				return store.size();
		}

		public int getIndexOfChild(Object CParent, Object CChild) {
				if (CParent instanceof CHojokamokuRec) return -1;
				if (CParent instanceof CKamokuGrpRec) return crefKamokuTree.getIndexOfChild(CParent,CChild);

				CKamokuRec parent = (CKamokuRec)CParent;

				CRefArray store = getHojoArray(parent);
				if (store == null)
					return -1;
				// Looks the child up by its ID in the cached list.
				return store.indexOf(((ITreeNode)CChild).getMyID());
		}

		public Object getRoot() {
				return crefKamokuTree.getRoot();
		}

		//親取得
		public Object getParent(Object CObject) {
				if (CObject instanceof CKamokuGrpRec) {
						return crefKamokuTree.getParent(CObject);
				}
				if (CObject instanceof CKamokuRec) return crefKamokuTree.getParent(CObject);
				String ParentID = ((ITreeNode)CObject).getParentID();
				if (ParentID == null) return null;

				CRefArray TopArray;
				if(dateRange==null){
					TopArray =super.checkArray(CRefTables.getKamoku(),dateRec);
				}else{
					TopArray =super.checkArray(CRefTables.getKamoku(),dateRange);
				}
				int n = TopArray.size();
				for (int i = 0; i < n; i++) {
						String MyID = ((ITreeNode)TopArray.get(i)).getMyID();
						if (ParentID.equals(MyID)) {
								return TopArray.get(i);
						}
				}
				return null;
		}

		//横断的な検索
		public Vector getChilds(Object CObject){
			Vector rec = new Vector();
			if(CObject instanceof CHojokamokuRec) return rec;

			int n = 0;
			CRefArray store=null;
			if(CObject instanceof CKamokuRec){
				store = getHojoArray((CKamokuRec)CObject);
				if (store == null) return rec;
				n = store.size();
			}else{
					if (((CKamokuGrpRec)CObject).HasKamoku){
						if (crefKamokuTree.Array == null) return rec;
						n = crefKamokuTree.Array.size();
						store = crefKamokuTree.Array;
					}else{
						if (crefKamokuTree.RefArray == null) return rec;
						n = crefKamokuTree.RefArray.size();
						store = crefKamokuTree.RefArray;
					}
			}

			String ParentID = ((ITreeNode)CObject).getMyID();

			for (int i = 0; i < n; i++) {
					CRefRec child = store.get(i);
					String childParentID = ((ITreeNode)child).getParentID();
					if (ParentID.equals(childParentID)) {
							//直系の子を保存
							rec.add(child);
							//孫を取得
							rec = getChildsMore(child,rec);
					}
			}
			return rec;
		}
		/**
		 * Same scan as getChilds, but it appends to the vector passed in and returns it, which
		 * lets the recursion share one result.
		 */
		public Vector getChildsMore(Object CObject, Vector rec){
			if(CObject instanceof CHojokamokuRec) return rec;

			int n = 0;
			CRefArray store=null;
			if(CObject instanceof CKamokuRec){
				if(((CKamokuRec)CObject).hasHojokamoku() == false) return rec;

				store = getHojoArray((CKamokuRec)CObject);
				if (store == null) return rec;
				n = store.size();
			}else{
					if (((CKamokuGrpRec)CObject).HasKamoku){
						if (crefKamokuTree.Array == null) return rec;
						n = crefKamokuTree.Array.size();
						store = crefKamokuTree.Array;
					}else{
						if (crefKamokuTree.RefArray == null) return rec;
						n = crefKamokuTree.RefArray.size();
						store = crefKamokuTree.RefArray;
					}
			}

			String ParentID = ((ITreeNode)CObject).getMyID();


			for (int i = 0; i < n; i++) {
					CRefRec child = store.get(i);
					String childParentID = ((ITreeNode)child).getParentID();
					if (ParentID.equals(childParentID)) {
							//直系の子を保存
							rec.add(child);
							//孫を取得
							rec = getChildsMore(child,rec);
					}
			}
			return rec;
		}

		//選択対象
		public boolean isSelectTaishoNode(Object CObject)
		{
			if (CObject instanceof CKamokuGrpRec) return false;
			else return true;
		}


		/**
		 * Fixed label shown for the root.
		 */
		public String getRootName()
		{	return "全科目"; }

}
