/*
 * Holds a ratio as a long numerator and denominator reduced by their greatest common divisor.
 * Precision is the denominator used when a double or string is converted. Arithmetic returns new
 * instances that keep the larger of the two precisions. longValue rounds the magnitude and then
 * puts the sign back. toXmlString and setXmlString use the "numerator/denominator/precision" form.
 */
package CmData;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
    <h1>CRitsu</h1>

    分数による比率計算数値クラス。
*/
public class CRitsu implements Serializable,Cloneable
{
	public static final int ROUND = 1;
	public static final int FLOOR = 2;
	public static final int CEIL = 3;

	/**
	 * The scale applied to double input, which also drives the format patterns. The default of
	 * 10000 keeps four decimal places.
	 */
	private int Precision;
	private static final int DefaultPrecision = 10000;
	private long lngNumerator;
	private long lngDenominator;

	///
	/// コンストラクタ
	///
	public CRitsu() { lngNumerator = 0; lngDenominator = 1; Precision = DefaultPrecision;}
	public CRitsu(CRitsu el) { set(el); }
	public CRitsu(double v) { Precision = DefaultPrecision; set(v); }
	public CRitsu(double v, int prec) { set(v, prec); }
	public CRitsu(long v, long den) { Precision = DefaultPrecision; set(v, den); }
	public CRitsu(long v, long den, int prec) { set(v, den, prec); }

	//
	// no public
	//
	private long gcm(long va, long vb) {
		// Runs Euclid's algorithm on the absolute values. If one value is zero the other is
		// returned, so 0/5 normalizes to 0/1. For 2500 and 10000, 10000 % 2500 = 0 gives 2500.
		if (va < 0) va = -va;
		if (vb < 0) vb = -vb;

		if (va == 0) return vb;
		if (vb == 0) return va;
		if (va == vb) return va;

		while (true) {
			if (va > vb) {
				va %= vb;
				if (va == 0) return vb;
			} else {
				vb %= va;
				if (vb == 0) return va;
			}
		}

	}

	/**
		割り切れる数値で約分し、正規化。

	*/
	private void normalize() {
		long div = gcm(lngNumerator, lngDenominator);
		// Only a divisor greater than 1 is applied, and signs are left as given, so the
		// denominator can stay negative. compareTo corrects for that.
		if (div > 1) {
			lngNumerator /= div;
			lngDenominator /= div;
		}
	}

	///
	/// 値を設定。
	///
	public void set(CRitsu el) {
		lngNumerator = el.lngNumerator;
		lngDenominator = el.lngDenominator;
		Precision = el.Precision;
	}
	public void set(long v, long den) {
		lngNumerator = v;
		lngDenominator = den;
		normalize();
	}
	public void set(long v, long den, int prec)   { Precision = prec; set(v, den); }
	public void set(double v) {
		// The value is scaled by Precision and rounded to the nearest integer, e.g. 0.25 at
		// precision 10000 becomes 2500/10000, then 1/4.
		lngNumerator = Math.round(v * (double)Precision);
		lngDenominator = Precision;
		normalize();
	}
	public void set(double v, int prec) { Precision = prec; set(v); }
	public void set(String v) {
		double val;
		try {
			val = Double.valueOf(v).doubleValue();
		} catch(Exception e) {
			val = 0.0;
		}
		set(val);
	}
	public void set(String v, int prec) { Precision = prec; set(v); }
	public void setPercent(String v) {
		double val;
		try {
			val = Double.valueOf(v).doubleValue();
		} catch (Exception e) {
			val = 0.0;
		}
		set(val / 100.0);
	}
	public void setPercent(String v, int prec) { Precision = prec; setPercent(v); }

	///
	/// double値を返す。
	///
    public double doubleValue() {
		if(lngDenominator == 1) {
			return (double)lngNumerator;
		} else {
	        return (double)lngNumerator / (double)lngDenominator;
		}
    }
	public long longValue() { return longValue(CRitsu.ROUND); }

	///
	/// 指定丸めでlong値を返す。
	///
    public long longValue(int flg) {
		long wVal = 0;
		long wDen= Math.abs(lngDenominator);
		long wNum = Math.abs(lngNumerator);

		// 符号を分けて絶対値で丸める
		boolean bSign = true;
		// The result is positive when the numerator and denominator share a sign; a zero numerator
		// counts as positive.
		if ((lngNumerator >= 0) == (lngDenominator >= 0)) {
			bSign = true;	
			wNum = Math.abs(lngNumerator);
			wDen = Math.abs(lngDenominator);
		} else {
			bSign = false;	
			wNum = Math.abs(lngNumerator);
			wDen = Math.abs(lngDenominator);
		} 

		if (wDen > 1) {
			switch (flg) {
			case ROUND:
				// ROUND rounds half away from zero: 7/2 gives (7+1)/2 = 4, and -7/2 gives -4.
				// FLOOR truncates the magnitude, so -7/2 gives -3. CEIL moves away from zero, so
				// -7/2 gives -4.
				wVal = (wNum + wDen/2) / wDen;
				break;
			case FLOOR:
				wVal = wNum / wDen;
				break;
			case CEIL:
				wVal = (wNum + wDen - 1) / wDen;
				break;
			default:
				// An unknown flag prints a stack trace and returns 0.
				Thread.dumpStack();
				break;
			}
		} else {
			// When the denominator's magnitude is 1 or 0, the numerator's magnitude is used as it
			// is.
			wVal = wNum;
		}
		return bSign ? wVal : -wVal;
    }

	public String toString() { return Double.toString(doubleValue()); }
	///
	/// 表示用文字列。
	///
	public String format() {
		// Builds a pattern with one decimal place per trailing digit of Precision, so 10000 gives
		// "0.0000".
		String str = ("0." + Long.toString(Precision).substring(1));
		return format(str);
	}
	public String formatPercent() {
		String prec = Long.toString(Precision);
		String str;
		// Drops two more digits than format does, so 10000 gives "0.00". A precision below 100
		// gives "0".
		if (prec.length() < 3) {
			str = "0";
		} else {
			str = "0." + prec.substring(3);
		}
		return format(str);
	}

	public String format(String formatter) {
		return new DecimalFormat(formatter).format(doubleValue());
	}

	///
	/// 演算
	///
	public CRitsu mul(long val) { return new CRitsu(lngNumerator*val, lngDenominator, Precision); }
	public CRitsu div(long val) { return new CRitsu(lngNumerator, lngDenominator*val, Precision);}
	public CRitsu add(CRitsu rit) {
		// Cross-multiplies: 1/4 + 1/6 gives (6+4)/24 = 10/24, which reduces to 5/12.
		long num = lngNumerator * rit.lngDenominator + rit.lngNumerator * lngDenominator;
		long den = lngDenominator * rit.lngDenominator;
		int prec = Math.max(Precision, rit.Precision);
		return new CRitsu(num, den, prec);
	}
	public CRitsu sub(CRitsu rit) {
		long num = lngNumerator * rit.lngDenominator - rit.lngNumerator * lngDenominator;
		long den = lngDenominator * rit.lngDenominator;
		int prec = Math.max(Precision, rit.Precision);
		return new CRitsu(num, den, prec);
	}
	public CRitsu mul(CRitsu rit) { 
		long num = lngNumerator * rit.lngNumerator;
		long den = lngDenominator * rit.lngDenominator;
		int prec = Math.max(Precision, rit.Precision);
		return new CRitsu(num, den, prec);
	}
	public CRitsu div(CRitsu rit) {
		long num = lngNumerator * rit.lngDenominator;
		long den = lngDenominator * rit.lngNumerator;
		int prec = Math.max(Precision, rit.Precision);
		return new CRitsu(num, den, prec);
	}

	///
	/// 比較。
	///
	private static int getSign(long v) {
		if (v == 0) return 0;
		return (v > 0) ? 1 : -1;
	}
	/**
	 * Compares by cross-multiplication, so 2/4 equals 1/2. This overloads equals rather than
	 * overriding equals(Object).
	 */
	public boolean equals(CRitsu rit) { return lngNumerator * rit.lngDenominator == rit.lngNumerator * lngDenominator; }
	public int compareTo(CRitsu rit) {
		// The sign of the difference is multiplied by the signs of both denominators. Example:
		// 1/-2 against 0/1 gives a difference of 1, times -1, which is -1, so it is less.
		return getSign(lngNumerator * rit.lngDenominator - rit.lngNumerator * lngDenominator)
			* getSign(lngDenominator) * getSign(rit.lngDenominator);
	}

	///
	/// XML出力。
	///
	public String toXmlString() {
		// Example output: "1/4/10000".
		return Long.toString(lngNumerator) + "/" + Long.toString(lngDenominator) + "/" + Integer.toString(Precision);
	}
	public void setXmlString(String n) {
		int st = 0;
		int len = 0;

		// 「分子/分母/精度」または「分子/分母」、区切りがなければ数値として設定する。
		len = n.indexOf('/');
		if (len > 0) {
			lngNumerator = Long.parseLong(n.substring(st, len)); st += len + 1;
			len = n.substring(st).indexOf('/');
			if (len > 0) {
				lngDenominator = Long.parseLong(n.substring(st).substring(0, len));
				Precision = Integer.parseInt(n.substring(st).substring(len + 1));
			} else {
				// In the two-part form the denominator is parsed as an int, so it must fit in int
				// range.
				lngDenominator = Integer.parseInt(n.substring(st));
				Precision = 1;
			}
		} else {
			set(n);
		}
	}

	///
	/// clone
	///
	public Object clone() {
		CRitsu ret = new CRitsu();
		ret.setAll(this);
		return ret;
	}
	public void setAll(CRitsu rit) {
		lngDenominator = rit.lngDenominator;
		lngNumerator = rit.lngNumerator;
		Precision = rit.Precision;
	}

	public long getDenominator() { return lngDenominator; }
	public long getNumerator() { return lngNumerator; }
	public int getPrecision() { return Precision; }
}
