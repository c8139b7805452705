/*
 * Extends the company master with checks that group ZaimuType codes, and with a combo box model
 * over the CMstTaikei entries for a set of financial type codes. getReference2 builds the entry
 * list from per-code tables and returns a model that reads that list live. Picking an entry writes
 * its install type and financial type into MakeUserJoken. When MakeUserJoken.ReferenceType is 1,
 * the shown selection is looked up again from those fields. XML reading and writing add nothing to
 * the parent's elements.
 */
package CmData;

import AlnoVel.IAcComboBoxModel;

import java.io.Writer;
import java.util.Vector;

///顧問先
public class CKigyoJMMst extends CKigyoMst
{
	/**
	 * Builds a plain CKigyoMst through the parent's setAll, so only base-class fields are carried
	 * over; MakeUserJoken and the taikei list stay behind.
	 */
	public Object clone()
	{
		CKigyoMst mst = new CKigyoMst();

		mst.setAll(this);

		return mst;
	}

	//メンバの値を他のメンバの値で設定する
	public void setAll(CKigyoJMMst mst)
	{
		// Copies only the inherited fields; MakeUserJoken is not copied.
		super.setAll((CKigyoMst)mst);
	}

	///削除可能ならtrueを返す
	public boolean canDelete()
	{
		return true;
	}

	/**
	 * The combo model returned by getReference2 reads and writes this object, so it must be
	 * assigned before the model's selection methods run.
	 */
	public CMakeUserJoken MakeUserJoken = null;

   public boolean isKoekiHoujinKigyo() {
   	// These are the codes whose getMstTaikei tables hold install type 7.
   	switch(ZaimuType) {
   		case 13:
   		case 45:
   		case 48:
   		return true;
   		default:
   		break;
   	}
   	return false;
    }

   public boolean isShafukuHoujinKigyo() {
    	// These are the codes whose getMstTaikei tables hold install type 9.
    	switch(ZaimuType) {
    		case 14:
    		case 50:
    		case 51:
    		return true;
    		default:
    		break;
    	}
    	return false;
    }

   	public boolean isKichoDaiko() {
    	// Codes 53 and 55 count here, but getMstTaikei has no table for them, so they add no combo
    	// entries.
    	switch(ZaimuType) {
    		case 15:
    		case 16:
    		case 52:
    		case 53:
    		case 54:
    		case 55:
    		return true;
    		default:
    		break;
    	}
    	return false;
    }


	public static final byte DENNOTYPE_Y = 0;
	public static final byte DENNOTYPE_M = 1;


	// 参照データの作成対象とする財務タイプ
	private int[]	mKgzaimuTypes;

	/**
	 * Replaced on each getReference2 call; earlier models read this field live, so they see the
	 * newest list.
	 */
	private Vector	mMstTaikeiList;


	/**
	 * One selectable entry made of a financial type code, an install master type and a display
	 * name. toString returns the name, so a combo box shows the name.
	 */
	public static class CMstTaikei implements java.io.Serializable {
		public byte mZaimuType;
		public byte mInstallMstType;
		public String mName;

		public CMstTaikei(int aZaimuType, int aInstallMstType, String aName) {
			mZaimuType = (byte)aZaimuType;
			mInstallMstType = (byte)aInstallMstType;
			mName = aName;
		}

		public String toString() {
			return mName;
		}

	}

	/**
	 * Returns new objects on every call and null for unlisted codes. setSelectedItem compares by
	 * identity, so only entries from the current mMstTaikeiList can be selected.
	 */
	private static CMstTaikei[] getMstTaikei(int aZaimuType) {
		switch (aZaimuType) {
			case 10:
				return new CMstTaikei[] {
					new CMstTaikei(10,1,"一般"),
					new CMstTaikei(10,2,"個人事業標準"),
					new CMstTaikei(10,3,"医業標準"),
					new CMstTaikei(10,4,"建設標準"),
					new CMstTaikei(10,5,"TKC標準"),
					new CMstTaikei(10,6,"NMC標準"),
					new CMstTaikei(10,8,"弥生法人"),
				};
			case 13:
				return new CMstTaikei[] {
					new CMstTaikei(13,7,"公益法人"),
				};
			case 14:
				return new CMstTaikei[] {
					new CMstTaikei(14,9,"社会福祉法人"),
				};
			case 15:
				return new CMstTaikei[] {
					new CMstTaikei(15,11,"その他・一般"),
					new CMstTaikei(15,13,"その他・医業標準"),
					new CMstTaikei(15,14,"その他・建設標準"),
					new CMstTaikei(15,15,"その他・TKC標準"),
					new CMstTaikei(15,16,"その他・NMC標準"),
				};
			case 16:
				return new CMstTaikei[] {
					new CMstTaikei(16,12,"その他・個人標準"),
				};
			case 20:
				return new CMstTaikei[] {
					new CMstTaikei(20,81,"一般"),
					new CMstTaikei(20,82,"個人事業標準"),
				};
			case 43:
				return new CMstTaikei[] {
					new CMstTaikei(43,1,"A_一般"),
					new CMstTaikei(43,3,"A_医業標準"),
					new CMstTaikei(43,4,"A_建設標準"),
					new CMstTaikei(43,5,"A_TKC標準"),
					new CMstTaikei(43,6,"A_NMC標準"),
				};
			case 44:
				return new CMstTaikei[] {
					new CMstTaikei(44,2,"A_個人"),
				};
			case 45:
				return new CMstTaikei[] {
					new CMstTaikei(45,7,"A_公益法人"),
				};
			case 46:
				return new CMstTaikei[] {
					new CMstTaikei(46,1,"B_一般"),
					new CMstTaikei(46,3,"B_医業標準"),
					new CMstTaikei(46,4,"B_建設標準"),
					new CMstTaikei(46,5,"B_TKC標準"),
					new CMstTaikei(46,6,"B_NMC標準"),
				};
			case 47:
				return new CMstTaikei[] {
					new CMstTaikei(47,2,"B_個人"),
				};
			case 48:
				return new CMstTaikei[] {
					new CMstTaikei(48,7,"B_公益法人"),
				};
			case 50:
				return new CMstTaikei[] {
					new CMstTaikei(50,9,"A_社会福祉法人"),
				};
			case 51:
				return new CMstTaikei[] {
					new CMstTaikei(51,9,"B_社会福祉法人"),
				};
			case 52:
				return new CMstTaikei[] {
					new CMstTaikei(52,11,"記帳代行・A_一般"),
					new CMstTaikei(52,12,"記帳代行・A_個人事業標準"),
					new CMstTaikei(52,13,"記帳代行・A_医業標準"),
					new CMstTaikei(52,14,"記帳代行・A_建設標準"),
					new CMstTaikei(52,15,"記帳代行・A_TKC標準"),
					new CMstTaikei(52,16,"記帳代行・A_NMC標準"),
				};
			case 54:
				return new CMstTaikei[] {
					new CMstTaikei(54,11,"記帳代行・A_一般"),
					new CMstTaikei(54,12,"記帳代行・A_個人事業標準"),
					new CMstTaikei(54,13,"記帳代行・A_医業標準"),
					new CMstTaikei(54,14,"記帳代行・A_建設標準"),
					new CMstTaikei(54,15,"記帳代行・A_TKC標準"),
					new CMstTaikei(54,16,"記帳代行・A_NMC標準"),
				};
			default:
				return null;
		}
	}

	/**
	 * Concatenates the tables in the order of the input codes and skips codes without a table; a
	 * repeated code adds a second set of distinct objects. The array must be non-null.
	 */
	private static Vector getMstTaikeiList(int[]	aKgzaimuTypes) {
		Vector out = new Vector();
		for (int zaimutype : aKgzaimuTypes) {
			CMstTaikei[] ary = getMstTaikei(zaimutype);
			if (ary != null) {
				for (CMstTaikei mt : ary) {
					out.add(mt);
				}
			}
		}
		return out;
	}

	/**
	 * Must be called before the model is used, since it fills the list that the model reads.
	 */
	public IAcComboBoxModel getReference2(int[]	aKgzaimuTypes) {
		mKgzaimuTypes = aKgzaimuTypes;
		mMstTaikeiList = getMstTaikeiList(mKgzaimuTypes);

		return new CAcComboModel() {

			private CMstTaikei		svMstTaikei = null;

			// An argument that is not a CMstTaikei throws ClassCastException. For the entry
			// (43,5,"A_TKC標準"), ReferenceID becomes "5" and ZaimuType becomes 43. An object not in
			// the list changes nothing, but the change event still fires.
			public void setSelectedItem(Object anObject) { // 現在の選択値をとりこむ。
				CMstTaikei mst = (CMstTaikei)anObject;
				int i, n;
				n = mMstTaikeiList.size();

				for (i = 0; i < n; i++) {
					if (mst == (CMstTaikei)mMstTaikeiList.get(i)) {
						MakeUserJoken.ReferenceID = String.valueOf(mst.mInstallMstType);
						MakeUserJoken.ZaimuType = mst.mZaimuType;
						svMstTaikei = mst;
					}
				}
				// The -1 indices follow the Swing combo box convention for a changed selection.
				fireContentsChanged(this,-1,-1);
			}

			public Object getSelectedItem() {
				// When ReferenceType is not 1, the entry remembered by setSelectedItem is shown;
				// otherwise the selection is derived from MakeUserJoken, and a non-numeric
				// ReferenceID throws NumberFormatException.
				if (MakeUserJoken.ReferenceType != 1) {
					if (svMstTaikei == null) {
						return null;
					}
					return svMstTaikei;
				} else {
					if (MakeUserJoken.ReferenceID == null) return null;
					// Both keys are needed because install type 1 appears under codes 10, 43 and
					// 46.
					return getOfInstallMstType(Integer.parseInt(MakeUserJoken.ReferenceID),MakeUserJoken.ZaimuType);
				}
			}
			public int	getSize() {
				return mMstTaikeiList.size();
			}
			public Object getElementAt(int i) {
	      	return mMstTaikeiList.get(i);
			}

			private Object getOfInstallMstType(int aInstallMstType, int aZaimuType) {
				Object out = null;
				int i, n;
				n = mMstTaikeiList.size();
				for (i = 0; i < n; i++) {
					CMstTaikei mt = (CMstTaikei)mMstTaikeiList.get(i);
					if (mt.mInstallMstType == aInstallMstType && mt.mZaimuType == aZaimuType) {
						out = mt;
						break;
					}
				}
				return out;
			}

			// Matches on install type alone and returns the first hit in list order.
			private Object getOfInstallMstType(int aInstallMstType) {
				Object out = null;
				int i, n;
				n = mMstTaikeiList.size();
				for (i = 0; i < n; i++) {
					CMstTaikei mt = (CMstTaikei)mMstTaikeiList.get(i);
					if (mt.mInstallMstType == aInstallMstType) {
						out = mt;
						break;
					}
				}
				return out;
			}
		};
	}

	//ＸＭＬにデータを書き込む
	//継承条件
	//１．メンバの順番は、本クラスより継承元クラスの方が先であること
	public boolean writeXmlContents(Writer aOut) throws CAcException
	{
		// Writes only the parent's elements and passes on its failure.
		if (super.writeXmlContents(aOut) == false) {
			return false;
		}

		return true;
	}


	//ＸＭＬからデータを読み込む
	//継承条件
	//１．メンバの順番は、本クラスより継承元クラスの方が先であること
	public boolean onReadXmlContents(CXmlIO.CXmlHolder aHolder)
	{
		// True means the parent consumed the element; this class has no element of its own.
		if (super.onReadXmlContents(aHolder) == true) {
			return true;
		}

		return false;
	}
}
