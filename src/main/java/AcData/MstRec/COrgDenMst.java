/*
 * Record for a template (the Javadoc calls it a 仕訳雛形マスタ) with a category code, pattern code,
 * summary department code and closing flag. setup looks up the pattern and department through
 * CRefTables and marks the record for update when a code given does not resolve. The department
 * found by that lookup supplies the codes for getSumBumonCDs, so setup must run before those codes
 * are used. The category code is shown through combo models built on BunruiName, either for all
 * categories or only for those found in a list of records.
 */
package AcData.MstRec;

import AlnoVel.IAcComboBoxModel;

import AcData.CBumonRec;
import AcData.CRefTables;

import CmData.CAcComboModel;
import CmData.CAcException;
import CmData.CJalneNexRec;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

public class COrgDenMst extends CMstRec {

	private static final long								serialVersionUID	= 1L;

	/**
	 * Class object taken from a throwaway instance.
	 */
	public static final Class								MYCLASS				= new COrgDenMst()
																						.getClass();

	public short											BunruiCD;

	public long												DenpyoCD;

	public CDateRec											DenDate;
	public long												DenNo;

	public boolean											IsKessan;

	public String											SumBumonCD			= null;

	public String											PatternCD			= null;

	//	クライアントワーク用フィールド
	public transient CBumonRec								SumBumon;

	/**
	 * Pairs of category code and label. The codes are not contiguous (1–4, then 10–12), so lookups
	 * scan the table instead of indexing it.
	 */
	public static final Object[][]							BunruiName			= {
			{ new Integer(1), "日次" },
			{ new Integer(2), "月次" },
			{ new Integer(3), "年次" },
			{ new Integer(4), "決算" },
			{ new Integer(10), "その他1" },
			{ new Integer(11), "その他2" },
			{ new Integer(12), "その他3" }					};

	/**
	 * 仕訳雛形マスタのコピーを返す
	 * @return 自身を複製したSerializableな仕訳雛形マスタ
	 */
	public Object clone() {
		COrgDenMst obj = new COrgDenMst();
		obj.setAll(this);
		return obj;
	}

	/**
	 * 渡された仕訳雛形マスタの内容を自身にコピーする
	 * @param obj コピーする仕訳雛形マスタ
	 */
	public void setAll(COrgDenMst obj) {
		// DenDate, DenNo and SumBumon are not among the fields copied here, so clone leaves them
		// at their defaults.
		super.setAll(obj);
		this.BunruiCD = obj.BunruiCD;
		this.DenpyoCD = obj.DenpyoCD;
		this.SumBumonCD = obj.SumBumonCD;
		this.PatternCD = obj.PatternCD;
		this.IsKessan = obj.IsKessan;
	}

	public CRefRec createRefRec() {
		// This record type produces no reference record.
		return null;
	}

	public int compareTo(int keyKb, CJalneNexRec obj) {
		switch (keyKb) {
			case BY_SUMBUMON :
				// Records with no resolved department sort first. When both have one, they are
				// ordered by PatternCD and then by the department's display name.
				if (SumBumon == null && ((COrgDenMst) obj).SumBumon == null) {
					return 0;
				}
				if (SumBumon == null) {
					return -1;
				}
				if (((COrgDenMst) obj).SumBumon == null) {
					return 1;
				}
				int as = this.PatternCD.compareTo(((COrgDenMst) obj).PatternCD);
				if (as == 0) {
					return this.SumBumon.HyojiMeisho
						.compareTo(((COrgDenMst) obj).SumBumon.HyojiMeisho);
				}
				return as;
			case BY_DENDATE :
				// A null DenDate sorts before any set date.
				if (DenDate == null && ((COrgDenMst) obj).DenDate == null) {
					return 0;
				}
				if (DenDate == null && ((COrgDenMst) obj).DenDate != null) {
					return -1;
				}
				if (DenDate != null && ((COrgDenMst) obj).DenDate == null) {
					return 1;
				}
				return DenDate.compareTo(((COrgDenMst) obj).DenDate);
			default :
		}
		return super.compareTo(keyKb, obj);
	}

	public boolean isBlank() {
		// The record is blank only when the parent finds it blank, DenDate is null, and both codes
		// are null or empty after AcTrim.
		boolean blank = super.isBlank();
		if (blank == false) {
			return blank;
		}
		if (DenDate != null) {
			return false;
		}
		if (SumBumonCD != null && !CSjis.AcTrim(SumBumonCD).equals("")) {
			return false;
		}
		if (PatternCD != null && !CSjis.AcTrim(PatternCD).equals("")) {
			return false;
		}
		return true;
	}

	public void setup(CAcNendo currentNendo) {
		super.setup(currentNendo);
		boolean setInvalid = false;

		//パターンと集計部門が見つからない場合は無効にする
		CRefRec patternrec = null;
		// An empty or null PatternCD skips the lookup without marking the record invalid.
		if (PatternCD != null && !PatternCD.equals("")) {
			CRefArray patternArray = CRefTables.getPattern();
			if (patternArray != null) {
				patternrec = patternArray.get(PatternCD);
			}
		}
		if (patternrec != null) {
			CRefArray bumonArray = CRefTables.getRawBumon(patternrec.ID);
			// SumBumon is overwritten with the lookup result, so a code that does not resolve
			// leaves it null.
			SumBumon = (CBumonRec) bumonArray.get(SumBumonCD);
			// A missing department counts as invalid only when a nonblank code was given.
			if (SumBumon == null && SumBumonCD != null
				&& !SumBumonCD.equals("")) {
				setInvalid = true;
			}
		} else {
			//Recがない場合、PatternCDに文字列が入っていたら
			if (PatternCD != null && PatternCD.equals("") == false) {
				setInvalid = true;
			}
		}
		if (setInvalid) {
			setStatus(UPDATE);
		}
	}

	public String[] getSumBumonCDs() {
		if (SumBumon != null) {
			return SumBumon.SumBumonCds;
		}
		return null;
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) {
			return false;
		}
		// DenDate and DenNo are not written.
		writeXml(writer, "BunruiCD", BunruiCD);
		writeXml(writer, "DenpyoCD", DenpyoCD);
		writeXml(writer, "SumBumonCD", SumBumonCD);
		writeXml(writer, "PatternCD", PatternCD);
		writeXml(writer, "IsKessan", IsKessan);
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder xmlholder) {
		if (super.onReadXmlContents(xmlholder)) {
			return true;
		}
		if (xmlholder.name.equals("BunruiCD")) {
			// The cast types must match what writeXml produced for each field: Short, Long, String
			// or Boolean.
			BunruiCD = ((Short) xmlholder.obj).shortValue();
		} else if (xmlholder.name.equals("DenpyoCD")) {
			DenpyoCD = ((Long) xmlholder.obj).longValue();
		} else if (xmlholder.name.equals("SumBumonCD")) {
			SumBumonCD = (String) xmlholder.obj;
		} else if (xmlholder.name.equals("PatternCD")) {
			PatternCD = (String) xmlholder.obj;
		} else if (xmlholder.name.equals("IsKessan")) {
			IsKessan = ((Boolean) xmlholder.obj).booleanValue();
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Label is trimmed before matching, so " 月次 " gives 2; an unknown label gives -1.
	 */
	public static int getBunrui(String bunrui) {
		if (bunrui.trim().equals("日次")) {
			return 1;
		} else if (bunrui.trim().equals("月次")) {
			return 2;
		} else if (bunrui.trim().equals("年次")) {
			return 3;

		} else if (bunrui.trim().equals("決算")) {
			return 4;
		} else if (bunrui.trim().equals("その他1")) {
			return 10;
		} else if (bunrui.trim().equals("その他2")) {
			return 11;
		} else if (bunrui.trim().equals("その他3")) {
			return 12;

		} else {
			return -1;
		}
	}

	/**
	 * Binds the full category list to this record's BunruiCD.
	 */
	public IAcComboBoxModel getBunruiCM() {
		return new CAcComboModel() {
			private static final long	serialVersionUID	= 1L;

			public int getSize() {
				return BunruiName.length;
			}

			public Object getElementAt(int index) {
				return BunruiName[index][1];
			}

			public Object getSelectedItem() {
				int size = BunruiName.length;
				for (int i = 0; i < size; i++) {
					if (((Integer) BunruiName[i][0]).intValue() == BunruiCD) {
						return BunruiName[i][1];
					}
				}
				// Null when BunruiCD is not in the table, for example the default 0.
				return null;
			}

			public void setSelectedItem(Object selectedItem) {
				if (FirstFlg) {
					return;
				}
				// A label that is not in the table leaves BunruiCD unchanged but still fires a
				// change event.
				int size = BunruiName.length;
				for (int i = 0; i < size; i++) {
					if (BunruiName[i][1].equals(selectedItem)) {
						BunruiCD = ((Integer) BunruiName[i][0]).shortValue();
						break;
					}
				}
				fireContentsChanged(this, -1, -1);
			}
		};
	}

	/**
	 * Keeps, in BunruiName order, only the categories that at least one record in mstlist uses.
	 * For example, records with codes 10 and 2 give a model listing 月次 then その他1.
	 */
	public static IAcComboBoxModel createBunruiCM(COrgDenMst[] mstlist) {
		Vector<Object[]> vect = new Vector<Object[]>();
		int size = BunruiName.length;
		for (int i = 0; i < size; i++) {
			if (findMyBunrui(mstlist, ((Integer) BunruiName[i][0]).shortValue())) {
				if (vect == null) {
					vect = new Vector<Object[]>();
				}
				vect.add(BunruiName[i]);
			}
		}
		return new CBunruiCM(vect.toArray(new Object[vect.size()][2]));
	}

	private static boolean findMyBunrui(COrgDenMst[] mstlist, short bunruicd) {
		for (COrgDenMst mstrec : mstlist) {
			if (mstrec.BunruiCD == bunruicd) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Combo model over a filtered category table. It keeps its own selected code, which starts at
	 * 0 and so has no selected item until one is set.
	 */
	public static class CBunruiCM extends CAcComboModel {
		private static final long	serialVersionUID	= 1L;
		private Object[][]			m_bunruinames;
		private short				m_selectedBunruiCD;

		public CBunruiCM(Object[][] array) {
			this.m_bunruinames = array;
		}

		public Object getElementAt(int i) {
			return this.m_bunruinames[i][1];
		}

		public Object getSelectedItem() {
			int size = this.m_bunruinames.length;
			for (int i = 0; i < size; i++) {
				if (((Integer) this.m_bunruinames[i][0]).intValue() == this.m_selectedBunruiCD) {
					return this.m_bunruinames[i][1];
				}
			}
			return null;
		}

		public void setSelectedItem(Object obj) {
			if (this.FirstFlg) {
				return;
			}
			int size = this.m_bunruinames.length;
			for (int i = 0; i < size; i++) {
				if (this.m_bunruinames[i][1].equals(obj)) {
					this.m_selectedBunruiCD = ((Integer) this.m_bunruinames[i][0])
						.shortValue();
					break;
				}
			}
			fireContentsChanged(this, -1, -1);
		}

		public int getSize() {
			return this.m_bunruinames.length;
		}

		public short getSelectedBunruiCD() {
			return this.m_selectedBunruiCD;
		}

		/**
		 * Index within the filtered table, not in BunruiName; -1 when the code is absent.
		 */
		public int getIndexof(int bunruicd) {
			int size = this.m_bunruinames.length;
			for (int i = 0; i < size; i++) {
				if (((Integer) this.m_bunruinames[i][0]).intValue() == bunruicd) {
					return i;
				}
			}
			return -1;
		}
	}
}
