/*
 * Adds a selection mode to the CSelNormalDate range condition. End dates are stored as the
 * following day, making them an exclusive bound. adjustMonthSeq rounds a month sequence up to the
 * mode's unit, and SelMode is written and read after the base XML fields.
 */
package CmData;

import java.io.Writer;

/**
   日付型選択条件
   <P>
*/
public class CSelDate
	extends CSelNormalDate
{
	public static final int SEL_YEAR = 10;
	public static final int SEL_MONTH = 20;
	public static final int SEL_DAY = 30;
	public static final int SEL_NENDO = 40;
	public static final int SEL_GATSUDO = 50;
	public static final int SEL_SHIHANKI = 60;
	public static final int SEL_HANKI = 70;
	public static final int SEL_CYCLE_GATSUDO = 80;
	public static final int SEL_CYCLE_SHIHANKI = 81;
	public static final int SEL_CYCLE_HANKI = 82;
	public static final int SEL_CYCLE_TSUKI = 83;
	public static final int SEL_CYCLE_SHIHANKI13 = 84;

	/**
	 * Holds one of the SEL_ constants, narrowed to short by the constructor.
	 */
	public short SelMode;

	public int[] m_offset = null;

	protected CSelDate() { super(SEL_DATE); }
	public CSelDate(int md) { super(SEL_DATE); SelMode = (short)md; }
	// 終了日は翌日を境界として保持する
	public CSelDate(int md, CDateRec stDate, CDateRec enDate) {
		// A null end date stays null, which leaves the range open at the end.
		super(1, stDate, (enDate == null) ? (null) : (enDate.add(0,0,1)));
		SelMode = (short) md;
	}

	public void setEmpty(CDateRec ed) {
		// Shifts the date by one day, just as the constructor does.
		super.setEmpty(ed.add(0,0,1));
	}

	public String toString() {
		if (startIsSetted() && endIsSetted()) {
			return "条件種別 = " + SelMode + " : " + StObj.toString() + "～" + EnObj.toString() + ""
				+ ", IncludeKessan = " + IncludeKessan 
				+ ", TujoShiwake = " + TujoShiwake;
		} else if (startIsSetted() && !endIsSetted()) {
			return "条件種別 = " + SelMode + " : " + StObj.toString() + "～" + ""
				+ ", IncludeKessan = " + IncludeKessan 
				+ ", TujoShiwake = " + TujoShiwake;
		} else if (!startIsSetted() && endIsSetted()) {
			return "条件種別 = " + SelMode + " : "
				+ "～" + EnObj.toString() + ""
				+ ", IncludeKessan = " + IncludeKessan 
				+ ", TujoShiwake = " + TujoShiwake;
		}
		// If neither end of the range is set, the result is null.
		return null;
	}

	// 月シーケンスを選択単位の区切りまで切り上げる
	public int adjustMonthSeq(int seq)
	{
		int unit = 0;

		// Units: NENDO and CYCLE_TSUKI use 12, SHIHANKI and CYCLE_SHIHANKI use 3, HANKI and
		// CYCLE_HANKI use 6, and CYCLE_SHIHANKI13 uses 9. GATSUDO and unlisted modes return seq
		// unchanged.
		switch (SelMode) {
		case SEL_GATSUDO:
			return seq;
		case SEL_NENDO:
			unit = 12;
			break;
		case SEL_SHIHANKI:
			unit = 3;
			break;
		case SEL_HANKI:
			unit = 6;
			break;
		case SEL_CYCLE_GATSUDO:
			// Since the unit equals seq, a positive seq is returned as it is.
			unit = seq;
			break;
		case SEL_CYCLE_TSUKI:
			unit = 12;
			break;
		case SEL_CYCLE_SHIHANKI:
			unit = 3;
			break;
		case SEL_CYCLE_SHIHANKI13:
			unit = 9;
			break;
		case SEL_CYCLE_HANKI:
			unit = 6;
			break;
		default:
			return seq;
		}
		
		// Example: seq 5 under SHIHANKI gives (5+2)/3*3 = 6. Seq 6 stays 6, and seq 7 under NENDO
		// gives 12.
		return (seq + unit - 1) / unit * unit;
	}

	public boolean writeXmlContents(Writer writer) throws CAcException{
		// The base fields are written first, and nothing more is written if that fails.
		if (! super.writeXmlContents(writer)) return false;
		writeXml(writer, "SelMode", SelMode);

		return true;
	}
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// Names the base recognises are consumed there. Every other name returns true, whether or
		// not it is SelMode.
		if (super.onReadXmlContents(holder)) return true;

		if (holder.name.equals("SelMode")) {
			SelMode = (Short)holder.obj;
		}
		return true;
	}
}
