/*
 * Base for master records that carry a validity range (YukoKikan), a transient validity class
 * (YukoKikanKb) and three used-in-period flags. The flags block deletion and limit which validity
 * classes a combo box offers. getYukoKikan turns the stored range into an effective range for one
 * fiscal year, using that year's start and the day after its end. setup derives YukoKikanKb from a
 * fiscal year through CYukoKikanKanri. setAll, setRefRec and the XML methods copy or serialize the
 * shared fields, and subclasses call them through super.
 */
package AcData.MstRec;

import AlnoVel.IAcComboBoxModel;

import AcData.CAcNendoInfo;

import CmData.CAcComboModel;
import CmData.CAcException;
import CmData.CJalneNexRec;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CRefRec;
import CmData.CXmlIO;
import CmData.CYukoKikanKanri;

import java.io.Writer;

//スーパークラス
public abstract class CMstRec extends CJalneNexRec {
	private static final long			serialVersionUID	= 1L;

	/**
	 * Stored validity range; may be null, and readers of it below allow for that.
	 */
	public CDateRange					YukoKikan;	//有効期間
	/**
	 * Transient, so it is not serialized or written to XML; setup or the combo model must set it
	 * again after loading.
	 */
	public transient short				YukoKikanKb			= 0;

	/**
	 * Values of YukoKikanKb, also used as indexes into YukoKikanName.
	 */
	public static final int				KigenNashi			= 0;
	public static final int				Konkimade			= 1;
	public static final int				Raikikara			= 2;
	public static final int				Shiyofuka			= 3;

	//前期・今期・来期での使用有無
	protected boolean					UsedZenki			= false;
	protected boolean					UsedKonki			= false;
	protected boolean					UsedRaiki			= false;

	public static final int				BY_CFKARI			= 6;	//CF借方科目
	public static final int				BY_CFKASHI			= 7;	//CF貸方科目
	public static final int				BY_SNEKZOKU			= 8;	//試算表勘定属性1
	public static final int				BY_SKINZOKU			= 9;	//試算表勘定属性2
	public static final int				BY_SUMBUMON			= 10;	//集計部門
	public static final int				BY_KAMOKUKARI		= 11;	//科目借方
	public static final int				BY_KAMOKUKASHI		= 12;	//科目貸方
	public static final int				BY_TAIOGAMEN		= 13;	//対応画面
	public static final int				BY_DENDATE			= 14;	//伝票日付
	public static final int				BY_DENTEMPLATEBUNRUI	= 28;//伝票区分
	public static final int				BY_HOJOGRPTENKAI	= 29;	//補助グループ展開
	public static final int				BY_KAMOKUGRPTENKAI	= 30;	//科目グループ展開
	public static final int				BY_ZEIKBN			= 40;	//税区分

	public static final int				BY_KAMOKU			= 15;	//科目二つ
	public static final int				BY_HOJO				= 16;	//補助二つ
	public static final int				BY_HOJOKARI			= 17;	//補助借方
	public static final int				BY_HOJOKASHI		= 18;	//補助貸方

	/**
	 * Combo labels indexed by the YukoKikanKb values above.
	 */
	final String[]						YukoKikanName		= { "", "当期で使用終了",
			"来期から使用開始", "使用不可" };

	/**
	 * A record is deletable only when none of the three period flags is set.
	 */
	public boolean canDelete() {
		//誰かに参照されている場合、削除できない
		if (UsedZenki) {
			return false;
		}
		if (UsedKonki) {
			return false;
		}
		if (UsedRaiki) {
			return false;
		}
		return true;
	}

	public boolean isUsedKonki() {
		return UsedKonki;
	}

	public boolean isUsedRaiki() {
		return UsedRaiki;
	}

	public boolean isUsedZenki() {
		return UsedZenki;
	}

	public void setUsedAllFlg(boolean usedflg) {
		UsedZenki = usedflg;
		UsedKonki = usedflg;
		UsedRaiki = usedflg;
	}

	public void setUsedZenki(boolean usedflg) {
		UsedZenki = usedflg;
	}

	public void setUsedKonki(boolean usedflg) {
		UsedKonki = usedflg;
	}

	public void setUsedRaiki(boolean usedflg) {
		UsedRaiki = usedflg;
	}

	/**
	 * Marks the record used when either count is nonzero, for example (0, 3) gives true.
	 */
	public void setUsedZenki(int dentblock, int docblock) {
		UsedZenki = false;
		if (dentblock != 0 || docblock != 0) {
			UsedZenki = true;
		}
	}

	public void setUsedKonki(int dentblock, int docblock) {
		UsedKonki = false;
		if (dentblock != 0 || docblock != 0) {
			UsedKonki = true;
		}
	}

	/**
	 * Unlike the two methods above, only one count is considered for the next period.
	 */
	public void setUsedRaiki(int dentblock) {
		UsedRaiki = false;
		if (dentblock != 0) {
			UsedRaiki = true;
		}
	}

	//現在の年度で有効期間を返す
	public CDateRange getYukoKikan() {
		return getYukoKikan(null);
	}

	//期首と決算時を入れて、有効期間区分によって期間を判定して返す
	public CDateRange getYukoKikan(CAcNendo nendo) {
		CDateRange retDate;
		if (YukoKikan == null) {
			retDate = new CDateRange();
		} else {
			retDate = (CDateRange) YukoKikan.clone();
		}
		//現在は会社にコネクトされていなかったらフィルタも効かない
		if (nendo == null) {
			CLoginInfo logininfo = CLoginInfo.getLoginInfo();
			if (logininfo.isKigyoConnected() == false) {
				//全フィルタ無効
				return new CDateRange();
			}
			CAcNendoInfo acnendoinfo = CAcNendoInfo.getAcNendoInfo();
			nendo = acnendoinfo.getCurrentNendo();
		}
		CDateRec kishu = nendo.getKishu();
		//決算時が期末の翌日に変換する
		CDateRec kimatsu = nendo.getKimatsu().add(0, 0, 1);
		CDateRec start = retDate.getStart();
		CDateRec end = retDate.getEnd();
		switch (YukoKikanKb) {
			case KigenNashi :
				if (start == null) {
					retDate.setStart(kishu);
				} else {
					if (start != null) {
						if (start.compareTo(kishu) > 0) {
							retDate.setStart(kishu);
						}
					}
				}
				retDate.EndDate = null;
				break;
			case Konkimade :
				if (start == null) {
					retDate.setStart(kishu);
				} else {
					if (start != null) {
						if (start.compareTo(kishu) > 0) {
							retDate.setStart(kishu);
						}
					}
				}
				if (end == null
					|| (end != null && end.compareTo(kimatsu) < 0)) {
					retDate.setEnd(kimatsu);
				}
				break;
			case Raikikara :
				if (start == null
					|| (start != null && start.compareTo(kimatsu) > 0)
					|| (start != null && start.compareTo(kishu) <= 0)) {
					retDate.setStart(kimatsu);
				}
				retDate.setEnd(null);
				break;
			case Shiyofuka :
				if (start == null) {
					retDate.setStart(kishu);
				} else {
					if (start != null) {
						if (start.compareTo(kishu) > 0) {
							retDate.setStart(kishu);
						}
					}
				}
				if (end == null
					|| (end != null && end.compareTo(kishu) > 0)) {
					retDate.setEnd(kishu);
				}
				break;
			// An unknown class returns the copied range unchanged.
			default :
		}
		return retDate;
	}

	//基準日で区分を出す場合用
	public int getYukoKikanKb(CAcNendo nendo) {
		// Falls back to the current year without the connection check that getYukoKikan makes.
		if (nendo == null) {
			CAcNendoInfo acnendoinfo = CAcNendoInfo.getAcNendoInfo();
			nendo = acnendoinfo.getCurrentNendo();
		}
		return getYukoKikanKb(nendo.getKishu(), nendo.getKimatsu());
	}

	//期首と決算時を入れて、有効期間区分を判定して返す
	public int getYukoKikanKb(CDateRec kishu, CDateRec kimatsu) {
		// The end is shifted by one day, the same convention getYukoKikan uses, so both methods
		// judge against the same boundary.
		return CYukoKikanKanri.getYukoKiaknKb(kishu, kimatsu
			.add(0, 0, 1), YukoKikan);
	}

	/**
	 * Combo model that reads and writes this record's YukoKikanKb directly, listing only the
	 * classes that canChange allows given the used flags.
	 */
	public IAcComboBoxModel getYukokikanCM() {
		return new CAcComboModel() {
			private static final long	serialVersionUID	= 1L;

			//コンボボックスの一覧での出し方を変える
			private boolean canChange(int i) {
				boolean retflg = false;
				switch (i) {
					case KigenNashi :
						retflg = true;
						break;
					case Konkimade :
						//来期に使用されていない場合だけ
						if (!isUsedRaiki()) {
							retflg = true;
						}
						break;
					case Raikikara :
						if (!(isUsedZenki() || isUsedKonki())) {
							retflg = true;
						}
						break;
					case Shiyofuka :
						if (!(isUsedKonki() || isUsedRaiki())) {
							retflg = true;
						}
						break;
					default :
						break;
				}
				return retflg;
			}

			public void setSelectedItem(Object selectedItem) {
				// Returns without change while the inherited FirstFlg is set.
				if (FirstFlg) {
					return;
				}
				if (selectedItem == null) {
					YukoKikanKb = 0;
				} else {
					String value = (String) selectedItem;
					if (value.equals(YukoKikanName[Konkimade])) {
						YukoKikanKb = 1;
					} else if (value.equals(YukoKikanName[Raikikara])) {
						YukoKikanKb = 2;
					} else if (value.equals(YukoKikanName[Shiyofuka])) {
						YukoKikanKb = 3;
					} else {
						YukoKikanKb = 0;
					}
				}
				fireContentsChanged(this, -1, -1);
			}

			public Object getSelectedItem() {
				String valuestr = "";
				if (YukoKikanKb == Konkimade) {
					valuestr = YukoKikanName[Konkimade];
				} else if (YukoKikanKb == Raikikara) {
					valuestr = YukoKikanName[Raikikara];
				} else if (YukoKikanKb == Shiyofuka) {
					valuestr = YukoKikanName[Shiyofuka];
				}
				return valuestr;
			}

			public int getSize() {
				//選択可能なものだけ数える
				int sizeCnt = 0;
				int valueSize = YukoKikanName.length;
				for (int i = 0; i < valueSize; i++) {
					if (canChange(i)) {
						sizeCnt++;
					}
				}
				return sizeCnt;
			}

			// Maps the visible index onto the filtered labels. For example, with only UsedZenki
			// set, Raikikara is hidden, so indexes 0, 1 and 2 give the labels for classes 0, 1 and
			// 3. Returns null when the index is past the end.
			public Object getElementAt(int index) {
				int cnt = 0;
				int valueSize = YukoKikanName.length;
				for (int i = 0; i < valueSize; i++) {
					if (canChange(i)) {
						if (index == cnt) {
							return YukoKikanName[i];
						} else {
							cnt++;
						}
					}
				}
				return null;
			}
		};
	}

	public void setAll(CMstRec mstobj) {
		super.setAll(mstobj);
		// When the source range is null, this record keeps its own YukoKikan; the used flags are
		// not copied here.
		if (mstobj.YukoKikan != null) {
			this.YukoKikan = (CDateRange) mstobj.YukoKikan.clone();
		}
		this.YukoKikanKb = mstobj.YukoKikanKb;
	}

	//共通項目を参照レコードに詰め替える
	protected void setRefRec(CRefRec retval) {
		retval.ID = ID;
		retval.NumberKey = NumberKey;
		retval.RomanKey = RomanKey;
		retval.KanaKey = KanaKey;
		retval.HyojiMeisho = HyojiMeisho;
		if (YukoKikan != null) {
			retval.YukoKikan = (CDateRange) YukoKikan.clone();
		}
	}

	abstract public CRefRec createRefRec();

	/**
	 * The kamokuID argument is ignored; subclasses may override this method.
	 */
	public CRefRec createRefRec(String kamokuID) {
		return createRefRec();
	}

	public void setup(CAcNendo currentNendo) {
		// A null year leaves YukoKikanKb as it was.
		if (currentNendo == null) {
			return;
		}
		YukoKikanKb = (short) getYukoKikanKb(currentNendo);
	}

	public int compareTo(int keyKb, CJalneNexRec obj) {
		switch (keyKb) {
			// Key 4 orders records by validity class, so lower classes sort first.
			case 4 :
				return (YukoKikanKb - ((CMstRec) obj).YukoKikanKb);
			default :
		}
		return super.compareTo(keyKb, obj);
	}

	public boolean canModifyBySumBumon(String[] bumoncds) {
		return CRefRec.canAccessBySumBumon(getSumBumonCDs(), bumoncds,
			(byte) 1);
	}

	/**
	 * The base record has no department codes; COrgDenMst overrides this.
	 */
	public String[] getSumBumonCDs() {
		return null;
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) {
			return false;
		}
		// YukoKikanKb is not written because it is derived.
		writeXml(writer, "YukoKikan", YukoKikan);
		writeXml(writer, "UsedZenki", UsedZenki);
		writeXml(writer, "UsedKonki", UsedKonki);
		writeXml(writer, "UsedRaiki", UsedRaiki);
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder xmlholder) {
		// The parent class gets the first chance at each element; this method returns false for
		// names it does not handle.
		if (super.onReadXmlContents(xmlholder)) {
			return true;
		}
		if (xmlholder.name.equals("YukoKikan")) {
			YukoKikan = (CDateRange) xmlholder.obj;
		} else if (xmlholder.name.equals("UsedZenki")) {
			// A stored text value "null" is read as true, which counts the record as used.
			UsedZenki = (xmlholder.obj.equals("null") ? true : ((Boolean) xmlholder.obj)
				.booleanValue());
		} else if (xmlholder.name.equals("UsedKonki")) {
			UsedKonki = (xmlholder.obj.equals("null") ? true : ((Boolean) xmlholder.obj)
				.booleanValue());
		} else if (xmlholder.name.equals("UsedRaiki")) {
			UsedRaiki = (xmlholder.obj.equals("null") ? true : ((Boolean) xmlholder.obj)
				.booleanValue());
		} else {
			return false;
		}
		return true;
	}
}
