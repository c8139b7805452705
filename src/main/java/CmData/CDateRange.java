/*
 * Models a half-open date span, with the start included and the end excluded, where a null bound
 * means the span has no limit on that side. The membership, containment and overlap tests, the
 * intersection and spanning union, and the subtraction of one span from another all follow that
 * null-as-unbounded rule. The static sub method relies on compareDate to order a null start before
 * every date and a null end after every date. Results of rangeAnd, rangeOr and sub are built
 * through createWithClonedDate, so they hold the results of clone() on the bound dates, while the
 * constructors and setters keep the references they are given. The range is written to and read
 * from XML as two child elements named StartDate and EndDate.
 */
package CmData;

import java.io.Serializable;
import java.io.Writer;

public class CDateRange extends CXmlIO implements Serializable{

	/**
	 * Inclusive lower bound; null means no lower limit.
	 */
	public CDateRec	StartDate;
	/**
	 * Exclusive upper bound, so a date equal to it is outside the range; null means no upper
	 * limit.
	 */
	public CDateRec	EndDate;

	/**
	 * Shared date used only to build the placeholder empty range below.
	 */
	private static CDateRec EmptyDate = new CDateRec(2000, 1, 1);
	/**
	 * Start and end are the same object, so isEmpty compares that date with itself; sub hands out
	 * this range, inside EmptyDateRanges, when nothing remains.
	 */
	private static CDateRange EmptyDateRange = new CDateRange(EmptyDate, EmptyDate);
	/**
	 * One-element array that sub returns in several cases; every such caller receives this same
	 * array and range, so callers should not change them.
	 */
	private static CDateRange EmptyDateRanges[] = {EmptyDateRange};

	/**
	 * Leaves both bounds null, which every method here treats as a range with no limits.
	 */
	public CDateRange()
	{

	}

	/**
	 * Keeps the given references as they are; createWithClonedDate builds a range from clones
	 * instead.
	 */
	public CDateRange(CDateRec start, CDateRec end)
	{
		StartDate = start;
		EndDate = end;
	}

	public void set(CDateRec start, CDateRec end)
	{
		StartDate = start;
		EndDate = end;
	}

	public void  setStart(CDateRec date)
	{
		StartDate = date;
	}

	public void  setEnd(CDateRec date)
	{
		EndDate = date;
	}

	public CDateRec getStart()
	{
		return StartDate;
	}

	public CDateRec getEnd()
	{
		return EndDate;
	}

	/**
	 * Returns the same reference as getStart.
	 */
	public CDateRec getKaishibi()
	{
		return StartDate;
	}

	/**
	 * Works from the exclusive end bound and returns null when there is no upper bound.
	 */
	public CDateRec getSaishubi()
	{
		if (EndDate == null) {
			return null;
		}
		// add(0, 0, -1) is called on a clone, not on EndDate itself.
		CDateRec date = (CDateRec)EndDate.clone();

		return date.add(0, 0, -1);
	}
	/**
	 * True when date is at or after StartDate and before EndDate, skipping any null bound; a null
	 * date counts as inside. Example: the range 2009/3/1 to 2009/9/1 holds 2009/3/1 but not
	 * 2009/9/1.
	 */
	public boolean inRange(CDateRec date)
	{
		if (date == null) {
			return true;
		}
		if (StartDate != null) {
			if (date.compareTo(StartDate) < 0) {
				return false;
			}
		}
		if (EndDate != null) {
			if (date.compareTo(EndDate) >= 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Empty only when both bounds are set and the start is not before the end, so a range with a
	 * null bound is never empty; equal bounds, as rangeAnd produces for disjoint inputs, count as
	 * empty.
	 */
	public boolean isEmpty()
	{
		return (StartDate != null && EndDate != null && StartDate.compareTo(EndDate)>= 0);
	}



	/**
	 * True when this range covers all of range: each set bound here must lie at or outside the
	 * matching bound of the argument, and an unbounded side of the argument is covered only by a
	 * null bound here. A null argument is treated as fully unbounded, so only a range with both
	 * bounds null covers it. Example: 2009/2/1 to 2009/10/1 covers 2009/3/1 to 2009/9/1.
	 */
	public boolean throughRange(CDateRange range)
	{
		if (range == null) {
			if (StartDate == null && EndDate == null) {
				return true;
			}
			return false;
		}

		CDateRec start = range.getStart();
		CDateRec end = range.getEnd();

		if (StartDate != null) {
			if (start == null || StartDate.compareTo(start) > 0) {
				return false;
			}
		}
		if (EndDate != null) {
			if (end == null || EndDate.compareTo(end) < 0) {
				return false;
			}
		}
		return true;
	}


	/**
	 * Overlap test for half-open ranges: false when this range starts at or after the other's end,
	 * or ends at or before the other's start. Ranges that only touch, such as 3/1–4/1 and 4/1–5/1,
	 * do not overlap. A null argument overlaps anything.
	 */
	public boolean onRange(CDateRange range)
	{
		if (range == null) {
			return true;
		}

		CDateRec start = range.getStart();
		CDateRec end = range.getEnd();

		if (StartDate != null) {
			if (end != null && StartDate.compareTo(end) >= 0) {
				return false;
			}
		}

		if (EndDate != null) {
			if (start != null && EndDate.compareTo(start) <= 0) {
				return false;
			}
		}
		return true;
	}



	/**
	 * Intersection: the later of the two starts and the earlier of the two ends, where a null
	 * bound yields to a set one. A null argument acts as an unbounded range, so the result has the
	 * same bounds as this range.
	 */
	public CDateRange rangeAnd(CDateRange range)
	{
		CDateRec s1 = getStart();
		CDateRec e1 = getEnd();
		CDateRec s2 = null;
		CDateRec e2 = null;

		if (range != null) {
			s2 = range.getStart();
			e2 = range.getEnd();
		}
		CDateRec rslutS = null;
		CDateRec rslutE = null;


		if (s1 == null && s2 == null) {
			rslutS = s1;

		} else if (s1 != null && s2 == null) {
			rslutS = s1;
		} else if (s1 == null && s2 != null) {
			rslutS = s2;
		} else {
			if (s1.compareTo(s2) > 0) {
				rslutS = s1;
			} else {
				rslutS = s2;
			}
		}

		if (e1 == null && e2 == null) {
			rslutE = e1;

		} else if (e1 != null && e2 == null) {
			rslutE = e1;
		} else if (e1 == null && e2 != null) {
			rslutE = e2;
		} else {
			if (e1.compareTo(e2) < 0) {
				rslutE = e1;
			} else {
				rslutE = e2;
			}
		}
		// Disjoint inputs would leave the start after the end; setting the start to the end gives
		// an empty range. Example: 3/1–4/1 and 5/1–6/1 give start 5/1 and end 4/1, so the result
		// is 4/1–4/1.
		if (rslutS != null && rslutE != null && rslutS.compareTo(rslutE) >= 0 ) {
			rslutS = rslutE;
		}

		return createWithClonedDate(rslutS, rslutE);
	}

	/**
	 * Spanning range from the earlier start to the later end; a null bound on either side wins and
	 * leaves the result unbounded there. Gaps are not checked, so 3/1–4/1 and 5/1–6/1 give
	 * 3/1–6/1. A null argument gives a range with both bounds null.
	 */
	public CDateRange rangeOr(CDateRange range)
	{
		CDateRec s1 = getStart();
		CDateRec e1 = getEnd();
		CDateRec s2 = null;
		CDateRec e2 = null;

		if (range != null) {
			s2 = range.getStart();
			e2 = range.getEnd();
		}
		CDateRec rslutS = null;
		CDateRec rslutE = null;

		// The first two branches both leave the start null: the first because s1 is null, the
		// second because s2 is.
		if (s1 == null) {
			rslutS = s1;

		} else if (s2 == null) {
			rslutS = s2;
		} else {
			if (s1.compareTo(s2) < 0) {
				rslutS = s1;
			} else {
				rslutS = s2;
			}
		}

		if (e1 == null) {
			rslutE = e1;

		} else if (e2 == null) {
			rslutE = e2;
		} else {
			if (e1.compareTo(e2) > 0) {
				rslutE = e1;
			} else {
				rslutE = e2;
			}
		}

		return createWithClonedDate(rslutS, rslutE);
	}


	/**
	 * Delegates to CDateRec.getMonthSpan; StartDate must not be null or this call throws
	 * NullPointerException.
	 */
	public double getMonthSpan()
	{
		return StartDate.getMonthSpan(EndDate);
	}

	/**
	 * An open bound is printed as a fixed placeholder date on its side; a range with both bounds
	 * null returns null rather than a string.
	 */
	public String toString()
	{
		if(StartDate != null && EndDate != null) {
			return StartDate.toString() + "～" + EndDate.toString();
		} else if (StartDate != null) {
			return StartDate.toString() + "～9999/99/99";
		} else if (EndDate != null) {
			return "0000/00/00～" + EndDate.toString();
		}
		return null;
	}


	/**
	 * Builds the result through setAll, so its bounds are the results of clone() on this range's
	 * bounds.
	 */
	public java.lang.Object clone()
	{
		CDateRange ret = new CDateRange();
		ret.setAll(this);
		return ret;
	}


	/**
	 * src must not be null. Each bound becomes the clone of the matching source bound, or null
	 * when that source bound is null.
	 */
	public void setAll(CDateRange src)
	{
		if (src.StartDate == null) {
			StartDate = null;
		} else {
			StartDate = (CDateRec)src.StartDate.clone();
		}

		if (src.EndDate == null) {
			EndDate = null;
		} else {
			EndDate = (CDateRec)src.EndDate.clone();
		}
	}
	/**
	 * Orders two bounds where null means unbounded: ofS1 and ofS2 say whether each value is a
	 * start, where null sorts before every date, or an end, where null sorts after every date. Two
	 * null starts or two null ends compare equal, and a null start is below a null end. Example: a
	 * null end against 2009/9/1 as a start gives +1.
	 */
	private static int compareDate(CDateRec d1, boolean ofS1, CDateRec d2, boolean ofS2)
	{
		if (d1 == null) {
			if (d2 == null) {
				if (ofS1 == ofS2) {
					return 0;
				} else {
					return (ofS1)? -1 : +1;
				}
			} else {
				return (ofS1)? -1 : +1;
			}
		} else if (d2 == null) {
			return (ofS2)? +1 : -1;
		}

		return d1.compareTo(d2);
	}
	/**
	 * Null bounds stay null; set bounds are passed through clone(), so the result holds the clones
	 * rather than the given objects.
	 */
	public static CDateRange createWithClonedDate(CDateRec start, CDateRec end)
	{
		return new CDateRange(
				(start == null)? null : (CDateRec)start.clone(),
				(end == null)? null : (CDateRec)end.clone()
			);
	}


	/**
	 * Returns the parts of src left after removing sub, as one or two ranges. A null src means
	 * unbounded, and a null sub removes everything. When nothing remains the result is
	 * EmptyDateRanges, so callers check isEmpty on each element.
	 */
	public static CDateRange[] sub(CDateRange src, CDateRange sub)
	{
		if (sub == null) {
			return EmptyDateRanges;
		} else if (sub.isEmpty()) {
			if (src == null) {
				return null;
			}
			CDateRange ret[] = {createWithClonedDate(src.StartDate, src.EndDate)};
			return ret;
		}

		// With no limits on src, what remains is whatever lies outside sub on each side that sub
		// bounds.
		if (src == null) {

			// 範囲外だったので両側に作成
			if (sub.StartDate == null) {
				if (sub.EndDate == null) {
					return EmptyDateRanges;
				} else {
					CDateRange ret[] = {createWithClonedDate(sub.EndDate, null)};
					return ret;
				}
			} else {
				if (sub.EndDate == null) {
					CDateRange ret[] = {createWithClonedDate(null, sub.StartDate)};
					return ret;
				}
			}

			CDateRange ret[] = {
				createWithClonedDate(null, sub.StartDate),
				createWithClonedDate(sub.EndDate, null)
			};

			return ret;
		}

		// An empty src leaves nothing to keep, whatever sub is.
		if (src.isEmpty()) {
			return EmptyDateRanges;
		}


		// When src starts before sub, the checks below decide whether src ends before sub begins
		// (kept whole), reaches past sub's end (two pieces) or ends inside sub (front piece only).
		// Example: src 3/1–9/1 minus sub 4/1–8/1 gives 3/1–4/1 and 8/1–9/1. A src that neither
		// starts before sub nor ends after it lies inside sub and falls through to
		// EmptyDateRanges.
		if (compareDate(src.StartDate, true,  sub.StartDate, true ) < 0) {
			// 先頭側に含まれる
			if (compareDate(src.EndDate, false,  sub.StartDate, true ) <= 0) {
				// 一つも含まれない
				CDateRange ret[] = {createWithClonedDate(src.StartDate, src.EndDate)};
				return ret;
			} else if (compareDate(src.EndDate, false,  sub.EndDate, false ) > 0) {
				// 両側に含まれる
				CDateRange ret[] = {
					createWithClonedDate(src.StartDate, sub.StartDate),
					createWithClonedDate(sub.EndDate, src.EndDate)
				};
				return ret;
			}

			// 先頭だけ含まれる
			CDateRange ret[] = {createWithClonedDate(src.StartDate, sub.StartDate)};
			return ret;

		} else if (compareDate(src.EndDate, false,  sub.EndDate, false ) > 0) {
			// 後側に含まれる
			if (compareDate(src.StartDate, true,  sub.EndDate, false ) >= 0) {
				// 一つも含まれない
				CDateRange ret[] = {createWithClonedDate(src.StartDate, src.EndDate)};
				return ret;
			}

			// 後ろだけ含まれる
			CDateRange ret[] = {createWithClonedDate(sub.EndDate, src.EndDate)};
			// Reached when src starts inside sub and ends after it. Example: src 3/1–9/1 minus sub
			// 2/1–8/1 gives 8/1–9/1.
			return ret;
		}


		// すべて含まれる
		return EmptyDateRanges;
	}

	/**
	 * Writes each bound as a child element through the inherited writeXml; this method always
	 * returns true.
	 */
	@Override
	public boolean writeXmlContents(Writer write) throws CAcException
	{
		writeXml(write, "StartDate", StartDate);
		writeXml(write, "EndDate", EndDate);

		return true;
	}

	/**
	 * Matches the same two names that writeXmlContents writes and returns false for any other
	 * name. holder.obj must be a CDateRec, or the cast throws ClassCastException.
	 */
	@Override
	public boolean onReadXmlContents(CXmlHolder holder)
	{
		if (holder.name.equals("StartDate")) {
			StartDate = (CDateRec)holder.obj;
		} else if (holder.name.equals("EndDate")) {
			EndDate = (CDateRec)holder.obj;
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Console check of sub that pairs src[i] with sub[i] by index, so sub must be at least as long
	 * as src. It prints each pair and then the pieces left: a null result prints すべて and an empty
	 * piece prints なし.
	 */
	public static  void main(String[] arg)
	{
		// The rows exercise bounded, half-open and fully unbounded ranges, null ranges, and ranges
		// whose start equals their end.
		CDateRange src[] = {
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")), new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")),new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")),
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")), new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")),new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")),
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")), new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")),new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")),
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")), new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")),new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")),
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")), new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")),new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")),
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")),
			new CDateRange(new CDateRec("2009/3/1"), null), new CDateRange(new CDateRec("2009/3/1"), null), new CDateRange(new CDateRec("2009/3/1"), null), new CDateRange(new CDateRec("2009/3/1"), null),
			new CDateRange(new CDateRec("2009/3/1"), null), new CDateRange(new CDateRec("2009/3/1"), null), new CDateRange(new CDateRec("2009/3/1"), null), new CDateRange(new CDateRec("2009/3/1"), null),
			new CDateRange(null, new CDateRec("2009/9/1")), new CDateRange(null, new CDateRec("2009/9/1")), new CDateRange(null, new CDateRec("2009/9/1")), new CDateRange(null, new CDateRec("2009/9/1")),
			new CDateRange(null, new CDateRec("2009/9/1")), new CDateRange(null, new CDateRec("2009/9/1")), new CDateRange(null, new CDateRec("2009/9/1")), new CDateRange(null, new CDateRec("2009/9/1")) ,
			new CDateRange(null, null), new CDateRange(null, null), new CDateRange(null, null), new CDateRange(null, null) ,

			null, null,null,null,null,null,
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/3/1")),
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/3/1")),
			new CDateRange(new CDateRec("1900/1/0"), new CDateRec("1900/1/0")),
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/3/1")),
			new CDateRange(new CDateRec("2009/9/1"), new CDateRec("2009/9/1")),
			new CDateRange(new CDateRec("2009/6/1"), new CDateRec("2009/6/1")),
			new CDateRange(new CDateRec("2009/2/1"), new CDateRec("2009/2/1")),
			new CDateRange(new CDateRec("2009/10/1"), new CDateRec("2009/10/1")),

			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/3/1")),
			new CDateRange(new CDateRec("2009/6/1"), new CDateRec("2009/6/1")),
			new CDateRange(new CDateRec("2009/2/1"), new CDateRec("2009/2/1")),
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/3/1")),
			new CDateRange(new CDateRec("2009/6/1"), new CDateRec("2009/6/1")),
			new CDateRange(new CDateRec("2009/2/1"), new CDateRec("2009/2/1")),

			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/3/1")),

			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")),
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")),
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")),
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")),
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")),
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")),

			new CDateRange(new CDateRec("2009/3/1"), null), new CDateRange(new CDateRec("2009/3/1"), null),
			new CDateRange(new CDateRec("2009/3/2"), null), new CDateRange(new CDateRec("2009/3/3"), null),
			new CDateRange(null, new CDateRec("2009/9/1")), new CDateRange(null, new CDateRec("2009/3/1")),
			new CDateRange(null, new CDateRec("2009/3/1")), new CDateRange(null, new CDateRec("2009/3/1")),

			new CDateRange(null, null), new CDateRange(null, null)
		};

		CDateRange sub[] = {
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")), new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/8/1")),new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/10/1")),
			new CDateRange(new CDateRec("2009/2/1"), new CDateRec("2009/9/1")), new CDateRange(new CDateRec("2009/2/1"), new CDateRec("2009/8/1")),new CDateRange(new CDateRec("2009/2/1"), new CDateRec("2009/10/1")),
			new CDateRange(new CDateRec("2009/4/1"), new CDateRec("2009/9/1")), new CDateRange(new CDateRec("2009/4/1"), new CDateRec("2009/8/1")),new CDateRange(new CDateRec("2009/4/1"), new CDateRec("2009/10/1")),

			new CDateRange(new CDateRec("2009/3/1"), null), new CDateRange(new CDateRec("2009/2/1"), null), new CDateRange(new CDateRec("2009/4/1"), null),
			new CDateRange(null, new CDateRec("2009/9/1")), new CDateRange(null, new CDateRec("2009/8/1")), new CDateRange(null, new CDateRec("2009/10/1")),
			new CDateRange(null, null),


			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")), new CDateRange(new CDateRec("2009/2/1"), new CDateRec("2009/9/1")), new CDateRange(new CDateRec("2009/4/1"), new CDateRec("2009/9/1")),
			new CDateRange(new CDateRec("2009/3/1"), null), new CDateRange(new CDateRec("2009/2/1"), null), new CDateRange(new CDateRec("2009/4/1"), null),
			new CDateRange(null, new CDateRec("2009/9/1")), new CDateRange(null, null), new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")),
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/8/1")), new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/10/1")),

			new CDateRange(new CDateRec("2009/3/1"), null), new CDateRange(null, new CDateRec("2009/9/1")), new CDateRange(null, new CDateRec("2009/8/1")),
			new CDateRange(null, new CDateRec("2009/10/1")), new CDateRange(null, null), new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")),
			new CDateRange(new CDateRec("2009/3/1"), null),
			new CDateRange(null, new CDateRec("2009/9/1")), new CDateRange(null, null),

			null,
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/3/1")),
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")),
			new CDateRange(new CDateRec("2009/3/1"), null), new CDateRange(null, new CDateRec("2009/9/1")), new CDateRange(null, null),

			null,
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/3/1")),
			new CDateRange(new CDateRec("2009/9/1"), new CDateRec("2009/9/1")),
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")),
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")),
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")),
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")),
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/9/1")),
			new CDateRange(new CDateRec("2009/3/1"), null),
			new CDateRange(new CDateRec("2009/3/1"), null),
			new CDateRange(new CDateRec("2009/3/1"), null),
			new CDateRange(null, new CDateRec("2009/3/1")),
			new CDateRange(null, new CDateRec("2009/3/1")),
			new CDateRange(null, new CDateRec("2009/3/1")),
			new CDateRange(null, null), null,
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/3/1")),
			new CDateRange(new CDateRec("2009/9/1"), new CDateRec("2009/9/1")),
			new CDateRange(new CDateRec("2009/6/1"), new CDateRec("2009/6/1")),
			new CDateRange(new CDateRec("2009/2/1"), new CDateRec("2009/2/1")),
			new CDateRange(new CDateRec("2009/10/1"), new CDateRec("2009/10/1")),
			null,
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/3/1")),
			new CDateRange(new CDateRec("2009/6/1"), new CDateRec("2009/6/1")),
			new CDateRange(new CDateRec("2009/2/1"), new CDateRec("2009/2/1")),
			null,
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/3/1")),
			new CDateRange(new CDateRec("2009/6/1"), new CDateRec("2009/6/1")),
			new CDateRange(new CDateRec("2009/2/1"), new CDateRec("2009/2/1")),
			null,
			new CDateRange(new CDateRec("2009/3/1"), new CDateRec("2009/3/1")),

		};


		for (int i  = 0; i < src.length; i++) {
			CDateRange rangeSrc = src[i];
			CDateRange rangeSub = sub[i];

			// A null range prints as "null" through string concatenation, and so does a range with
			// both bounds null, since its toString returns null.
			System.out.print(rangeSrc + "\t-\t" + rangeSub);

			CDateRange remains[] = CDateRange.sub(rangeSrc, rangeSub);


			if (remains == null) {
				System.out.println("\t\tすべて");

			} else {

				for (int k = 0; k < remains.length; k++) {
					CDateRange r = remains[k];
					System.out.print("\t\t" + ((r.isEmpty())? "なし" : r.toString()));
				}
				System.out.println();
			}
		}
	}
}
