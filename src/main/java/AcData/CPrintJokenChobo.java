/*
 * Holds the print options for ledger-style reports and the fixed-asset register, and saves and
 * restores them as XML on top of the base CPrintJoken options. writeXmlContents writes the base
 * options first, then one element per flag and MLinePattern. onReadXmlContents is called once per
 * element: it lets the base class claim the element first, then matches its name against the same
 * names. The six private flags are reached through setters and getters, and the rest are public
 * fields. The fixed-asset conditions are not written to or read from XML here.
 */
package AcData;

import CmData.CAcException;
import CmData.CPrintJoken;
import CmData.CSelDate;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

/**
 * 帳簿（元帳・日記帳・比較表など）の印刷条件
 */
public class CPrintJokenChobo extends CPrintJoken
{
	private boolean IsShukeiOfDay = false;		// 日計を出力する
	private boolean IsShukeiOfMonth = false;	// 月計を出力する
	private boolean IsShukeiOfTerm = false;		// 期計を出力する
	private boolean IsPageOfKurikoshi = false;	// 繰越ページを出力する
	private boolean IsKamokuHasHojo = false;	// 補助科目のある科目を出力する
	/**
	 * The only flag that starts true, so a new condition prints per account until a setter or
	 * saved XML turns it off.
	 */
	private boolean IsKamokuBetu = true;		// 科目別に出力する

	public boolean IsNextPagePerDay = false;	// 日毎に改ページ
	public boolean IsNextPagePerMonth = false;	// 月毎に改ページ
	public boolean IsTorihikisakiBetu = false;	// 取引先別に出力する
	public boolean IsTorihikisakiShukei = false;	// 取引先で集計する
	public boolean IsChangePageByTorihikisaki = false;	// 取引先毎に改ページ
	public boolean IsChangePageByHojo = false;	// 補助科目毎に改ページ
	public boolean IsChangePageByKamoku = false;	// 科目毎に改ページ
	public boolean IsKessanMotocho = false;		// 決算元帳
	public boolean IsTorihikisakiMotocho = false;	// 取引先元帳
	public boolean IsShuushiItemBetsu = false;	// 収支項目別
	public boolean IsOutJiHojoOnMeisai = false;	// 明細に自補助科目を出力する
	/**
	 * Starts at 1; saved as an int and read through getMeisaiLinePattern.
	 */
	public int MLinePattern = 1;				// 明細行パターン（1伝票の明細行数）

	/** 固定資産台帳・一覧表の条件 */
	public CKoteishisanJoken koteishisanJoken = new CKoteishisanJoken();

	/**
	 * 固定資産台帳・一覧表の印刷条件
	 */
	public static class CKoteishisanJoken implements Serializable {
		public CSelDate SelDate;						// 期間
		public long kiNo;								// 期
		public CKamokuRec koteishisanKanjoKamoku;		// 勘定科目
		public CHojokamokuRec koteishisanHojoKamoku;	// 補助科目
		public String koteishisanNo1_from;				// 資産番号（親）開始
		public String koteishisanNo2_from;				// 資産番号（子）開始
		public String koteishisanNo1_to;				// 資産番号（親）終了
		public String koteishisanNo2_to;				// 資産番号（子）終了
	}

	public void setIsShukeiOfDay(boolean v) { IsShukeiOfDay = v; }
	public boolean getIsShukeiOfDay() { return IsShukeiOfDay; }
	public void setIsShukeiOfMonth(boolean v) { IsShukeiOfMonth = v; }
	public boolean getIsShukeiOfMonth() { return IsShukeiOfMonth; }
	public void setIsShukeiOfTerm(boolean v) { IsShukeiOfTerm = v; }
	public boolean getIsShukeiOfTerm() { return IsShukeiOfTerm; }
	/**
	 * IsNextPagePerMonth and IsTorihikisakiBetu are public, so their setters have no matching
	 * getters and the fields are read directly.
	 */
	public void setIsNextPagePerMonth(boolean v) { IsNextPagePerMonth = v; }
	public void setIsPageOfKurikoshi(boolean v) { IsPageOfKurikoshi = v; }
	public boolean getIsPageOfKurikoshi() { return IsPageOfKurikoshi; }
	public void setIsKamokuHasHojo(boolean v) { IsKamokuHasHojo = v; }
	public boolean getIsKamokuHasHojo() { return IsKamokuHasHojo; }
	public void setIsKamokuBetu(boolean v) { IsKamokuBetu = v; }
	public boolean getIsKamokuBetu() { return IsKamokuBetu; }
	public void setIsTorihikisakiBetu(boolean v) { IsTorihikisakiBetu = v; }

	/**
	 * 明細行パターン（1伝票の明細行数）
	 */
	public int getMeisaiLinePattern() { return MLinePattern; }

	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		// If the base options fail to write, false is returned and none of this class's elements
		// are written.
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer, "IsShukeiOfDay", IsShukeiOfDay);
		writeXml(writer, "IsShukeiOfMonth", IsShukeiOfMonth);
		writeXml(writer, "IsShukeiOfTerm", IsShukeiOfTerm);
		writeXml(writer, "IsPageOfKurikoshi", IsPageOfKurikoshi);
		writeXml(writer, "IsKamokuHasHojo", IsKamokuHasHojo);
		writeXml(writer, "IsKamokuBetu", IsKamokuBetu);
		writeXml(writer, "IsNextPagePerDay", IsNextPagePerDay);
		writeXml(writer, "IsNextPagePerMonth", IsNextPagePerMonth);
		writeXml(writer, "IsTorihikisakiBetu", IsTorihikisakiBetu);
		writeXml(writer, "IsTorihikisakiShukei", IsTorihikisakiShukei);
		writeXml(writer, "IsChangePageByTorihikisaki", IsChangePageByTorihikisaki);
		writeXml(writer, "IsChangePageByHojo", IsChangePageByHojo);
		writeXml(writer, "IsChangePageByKamoku", IsChangePageByKamoku);
		writeXml(writer, "IsKessanMotocho", IsKessanMotocho);
		writeXml(writer, "IsTorihikisakiMotocho", IsTorihikisakiMotocho);
		writeXml(writer, "IsShuushiItemBetsu", IsShuushiItemBetsu);
		writeXml(writer, "IsOutJiHojoOnMeisai", IsOutJiHojoOnMeisai);
		// Written as an int, which is why the reader handles it before the Boolean check.
		writeXml(writer, "MLinePattern", MLinePattern);
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder ch)
	{
		// Elements the base class accepts never reach the name checks below.
		if (super.onReadXmlContents(ch)) return true;
		// Expects an Integer value; it is checked before the Boolean guard because every other
		// element here is boolean.
		if (ch.name.equals("MLinePattern")) { MLinePattern = ((Integer)ch.obj).intValue(); return true; }
		// Any other non-Boolean value is reported as not handled.
		if (!(ch.obj instanceof Boolean)) return false;
		boolean b = ((Boolean)ch.obj).booleanValue();
		// Names must match the element names written above exactly; an unknown name returns false,
		// so a write followed by a read restores every flag.
		if (ch.name.equals("IsShukeiOfDay")) IsShukeiOfDay = b;
		else if (ch.name.equals("IsShukeiOfMonth")) IsShukeiOfMonth = b;
		else if (ch.name.equals("IsShukeiOfTerm")) IsShukeiOfTerm = b;
		else if (ch.name.equals("IsPageOfKurikoshi")) IsPageOfKurikoshi = b;
		else if (ch.name.equals("IsKamokuHasHojo")) IsKamokuHasHojo = b;
		else if (ch.name.equals("IsKamokuBetu")) IsKamokuBetu = b;
		else if (ch.name.equals("IsNextPagePerDay")) IsNextPagePerDay = b;
		else if (ch.name.equals("IsNextPagePerMonth")) IsNextPagePerMonth = b;
		else if (ch.name.equals("IsTorihikisakiBetu")) IsTorihikisakiBetu = b;
		else if (ch.name.equals("IsTorihikisakiShukei")) IsTorihikisakiShukei = b;
		else if (ch.name.equals("IsChangePageByTorihikisaki")) IsChangePageByTorihikisaki = b;
		else if (ch.name.equals("IsChangePageByHojo")) IsChangePageByHojo = b;
		else if (ch.name.equals("IsChangePageByKamoku")) IsChangePageByKamoku = b;
		else if (ch.name.equals("IsKessanMotocho")) IsKessanMotocho = b;
		else if (ch.name.equals("IsTorihikisakiMotocho")) IsTorihikisakiMotocho = b;
		else if (ch.name.equals("IsShuushiItemBetsu")) IsShuushiItemBetsu = b;
		else if (ch.name.equals("IsOutJiHojoOnMeisai")) IsOutJiHojoOnMeisai = b;
		else return false;
		return true;
	}
}
