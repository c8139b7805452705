/*
 * Converts money amounts between text and long values. It splits a total across ratios so that the
 * parts add up exactly to the total.
 */
package CmData;

import java.text.DecimalFormat;

public class CKingaku
{
	/**
	 * Keeps Unicode decimal digits and minus signs, turning the full-width minus into '-'. For
	 * example "¥1,234円" becomes "1234", which gives 1234. Empty text, text with no digits, a
	 * misplaced minus such as "1-2", or an overflow all return 0. Null input throws before the try
	 * block.
	 */
	public static long parse(String jadata)
	{
		StringBuffer buf = new StringBuffer();
		int size = jadata.length();
		try {
			char c;
			byte bt;
			for (int i = 0; i < size; i++) {
				c = jadata.charAt(i);
				bt = (byte)Character.getType(c);
				if (bt == Character.DECIMAL_DIGIT_NUMBER || c == '-' || c == '\uff0d'){

					buf.append(c == '\uff0d' ? '-' : c);
				}
			}
			return Long.parseLong(buf.toString());
		} catch (NumberFormatException e) {
			return Long.parseLong("0");
		}
	}

	/**
	 * hissu selects whether zero prints as "0" or as an empty string.
	 */
	public static String format(long num, boolean hissu) {
		if (hissu) {
			if (num == 0) return "0";
			else return format("#,##0",num);
		} else {
			if (num == 0) return "";
			else return format("#,###",num);
		}
	}

	public static String format(String fmt, long num)
	{
		return new DecimalFormat(fmt).format(num);
	}

	/**　按分割合計を算出する
	* 合計を按分割合に応じて按分し、応按分割合と同じ配列長の配列を返す（按分合計=合計となることが保障される）
	* @param       ratio   按分割合。nullのときは、ratio[0] = 1の場合と同じになる
	* @param       sum     合計
	*
	*/
	public static long[] calDivideRatio(long[] ratio, long sum) {
		long[] out;
		int i, n;
		if (ratio == null) {
			out = new long[1];
		} else {
			n = ratio.length;
			if (n == 0) {
				out = new long[1];
			} else {
				out = new long[n];
			}
		}
		// Covers a null ratio, an empty ratio and a one-element ratio alike, so ratio is never
		// indexed when it is null.
		if (out.length == 1) {
			out[0] = sum;
			return out;
		}
		n = out.length;

		long div = ratio[0];
		for (i = 1; i < n; i++) {
			div += ratio[i];
		}
		// With a zero total ratio, the ratios are returned as they are, and sum is not applied.
		if (div == 0) {
			for (i = 0; i < n; i++) {
				out[i] = ratio[i];
			}
			return out;

		}

		long remain = 0;
		for (i = 0; i < n; i++) {
			out[i] = sum*ratio[i]/div;
			remain += out[i];
		}

		if (remain == sum) return out;

		// Example: ratio {1,1,1} with sum 10 gives {3,3,3}, which totals 9. The single missing
		// unit goes to order[0]=0, which gives {4,3,3}.
		int[] order = calAbsOrder(ratio);		//配分の大きい順に順序を取得する
		if (sum > remain) {		// 合計があるべき値より小さいとき。
			for (i = 0; i < Math.min(n,sum-remain); i++) {
				out[order[i]] += 1; //加算
			}
		} else {
			for (i = 0; i < Math.min(n,remain-sum); i++) {
				out[order[i]] -= 1; //減算
			}
		}
		return out;
	}


	// 絶対値の大きい順番に順序を返す。（大きい順に溢れ分が足しこまれるようにするため）
	private static int[]	calAbsOrder(long[] val) {
		// 数値のコピーを作る。
		int i, n;
		long[] xx;
		int[] yy;
		n = val.length;
		xx = new long[n];
		for (i = 0; i < n; i++) {
			xx[i] = val[i];
		}
		yy = new int[n];
		long max = -1;
		int maxi = -1;
		for (int k = 0; k < n; k++) {
			max = -1;
			// Scanning backwards with >= makes ties resolve to the lowest index, so equal ratios
			// take adjustments from the front.
			for (i = n-1; i >=0; i--) {
				if (Math.abs(xx[i]) >= max) {
					max = Math.abs(xx[i]);
					maxi = i;
				}
			}
			yy[k] = maxi;		// k番目に大きい数値の配列要素番号を記録する
			// A cleared slot reads as 0, and 0 >= -1 still matches, so every slot is picked
			// exactly once.
			xx[maxi] = 0;		// コピーした数値をクリア
		}
		return yy;
	}
}
