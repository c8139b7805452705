/*
 * Converts full-width katakana and punctuation to half-width kana, and compares kana strings in
 * gojuon order. convert looks up each character in ZEN and emits the HAN entry at the same
 * position, so the two tables must stay aligned. kanaCompareTo builds three integer rows per
 * string with sortKey. It compares the base-order row first, then small versus large kana, then
 * voicing.
 */
package CmData;

import java.text.Normalizer;

/**
 * カナ文字の変換・比較
 * <pre>
 * zenToHan    : 全角カタカナ（と記号・全角空白）を半角カナにする
 * zenToHanNum : zenToHan に加えて全角数字を半角数字にする
 * isKana      : ひらがな・カタカナ（全角・半角）か
 * kanaCompareTo : カナキーを五十音順で比較する
 * </pre>
 */
public class CKana
{
	// 全角文字と、対応する半角カナ（濁点・半濁点は 2 文字）
	private static final String ZEN = "\u3000、。「」゛゜ァアィイゥウェエォオカガキギクグケゲコゴサザシジスズセゼソゾタダチヂッツヅテデトドナニヌネノハバパヒビピフブプヘベペホボポマミムメモャヤュユョヨラリルレロヮワヰヱヲンヴヵヶヷヺ・ー";
	/**
	 * Voiced and semi-voiced letters map to two half-width characters, a base kana plus a sound
	 * mark, which is why the entries are strings.
	 */
	private static final String[] HAN = {
		" ", "､", "｡", "｢", "｣", "ﾞ", "ﾟ", "ｧ", "ｱ", "ｨ", "ｲ", "ｩ", "ｳ", "ｪ", "ｴ", "ｫ",
		"ｵ", "ｶ", "ｶﾞ", "ｷ", "ｷﾞ", "ｸ", "ｸﾞ", "ｹ", "ｹﾞ", "ｺ", "ｺﾞ", "ｻ", "ｻﾞ", "ｼ", "ｼﾞ", "ｽ",
		"ｽﾞ", "ｾ", "ｾﾞ", "ｿ", "ｿﾞ", "ﾀ", "ﾀﾞ", "ﾁ", "ﾁﾞ", "ｯ", "ﾂ", "ﾂﾞ", "ﾃ", "ﾃﾞ", "ﾄ", "ﾄﾞ",
		"ﾅ", "ﾆ", "ﾇ", "ﾈ", "ﾉ", "ﾊ", "ﾊﾞ", "ﾊﾟ", "ﾋ", "ﾋﾞ", "ﾋﾟ", "ﾌ", "ﾌﾞ", "ﾌﾟ", "ﾍ", "ﾍﾞ",
		"ﾍﾟ", "ﾎ", "ﾎﾞ", "ﾎﾟ", "ﾏ", "ﾐ", "ﾑ", "ﾒ", "ﾓ", "ｬ", "ﾔ", "ｭ", "ﾕ", "ｮ", "ﾖ", "ﾗ",
		"ﾘ", "ﾙ", "ﾚ", "ﾛ", "ﾜ", "ﾜ", "ｲ", "ｴ", "ｦ", "ﾝ", "ｳﾞ", "ｶ", "ｹ", "ﾜﾞ", "ｦﾞ", "･",
		"ｰ"
	};

	// 五十音順
	private static final String GOJUON = "アイウエオカキクケコサシスセソタチツテトナニヌネノハヒフヘホマミムメモヤユヨラリルレロワヰヱヲン";
	// 小書きのカナと、その元のカナ
	private static final String KOGAKI = "ァィゥェォッャュョヮヵヶ";
	/**
	 * Each entry sits at the same position as its small form in KOGAKI, so ャ maps to ヤ.
	 */
	private static final String OOGAKI = "アイウエオツヤユヨワカケ";

	/** 全角カタカナを半角カナにする。それ以外の文字はそのまま */
	public static String zenToHan(String str)
	{
		return convert(str, false);
	}

	/** 全角カタカナを半角カナに、全角数字を半角数字にする。それ以外の文字はそのまま */
	public static String zenToHanNum(String str)
	{
		return convert(str, true);
	}

	private static String convert(String str, boolean num)
	{
		if (str == null) return null;
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			int p = ZEN.indexOf(c);
			// Full-width digits shift by their offset from '０', so '５' becomes '5'.
			if (p >= 0) buf.append(HAN[p]);
			else if (num && c >= '０' && c <= '９') buf.append((char) (c - '０' + '0'));
			else buf.append(c);
		}
		return buf.toString();
	}

	/** ひらがな・カタカナ（全角・半角、長音符を含む）なら true */
	public static boolean isKana(char c)
	{
		return (c >= '\u3041' && c <= '\u3096')
			|| (c >= '\u30A1' && c <= '\u30FA') || c == 'ー'
			|| (c >= '\uFF66' && c <= '\uFF9F');
	}

	/**
	 * カナキーを五十音順で比較する。全角・半角、ひらがな・カタカナの違いは問わない。
	 * 清音・濁音・半濁音、小書きの違いは、それ以外が同じときだけ
	 * 小書き→大書き、清音→濁音→半濁音の順で比べる。カナ以外の文字は文字コード順で、カナより前。
	 * null は空文字列として扱う。
	 */
	public static int kanaCompareTo(String str1, String str2)
	{
		int[][] k1 = sortKey(str1 == null ? "" : str1);
		int[][] k2 = sortKey(str2 == null ? "" : str2);
		for (int level = 0; level < 3; level++) {
			// Within a level, the shorter string sorts first when one is a prefix of the other.
			// "ハハ" and "パパ" tie at levels 0 and 1 and differ at level 2 (0 against 2), giving -1.
			int n = Math.min(k1[level].length, k2[level].length);
			for (int i = 0; i < n; i++) {
				if (k1[level][i] != k2[level][i]) return k1[level][i] < k2[level][i] ? -1 : 1;
			}
			if (k1[level].length != k2[level].length) return k1[level].length < k2[level].length ? -1 : 1;
		}
		return 0;
	}

	// [0] 基本の並び、[1] 小書き(0)・大書き(1)、[2] 清音(0)・濁音(1)・半濁音(2)
	private static int[][] sortKey(String str)
	{
		// 半角カナを全角にし、濁音などを合成する
		String s = Normalizer.normalize(str, Normalizer.Form.NFKC);
		int[][] key = new int[3][s.length()];
		int n = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Each hiragana code is 0x60 below its katakana, so か (0x304B) becomes カ (0x30AB).
			if (c >= '\u3041' && c <= '\u3096') c = (char) (c + 0x60);	// ひらがな→カタカナ
			String d = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD);
			char base = d.charAt(0);
			int voice = 0;
			// NFD splits a voiced kana into its base and a combining mark, U+3099 for dakuten and
			// U+309A for handakuten. So ガ gives base カ with voice 1.
			if (d.length() > 1) voice = d.charAt(1) == '\u3099' ? 1 : d.charAt(1) == '\u309A' ? 2 : 0;
			int large = 1;
			int k = KOGAKI.indexOf(base);
			if (k >= 0) { base = OOGAKI.charAt(k); large = 0; }
			int g = GOJUON.indexOf(base);
			int w;
			// Gojuon kana get 0x30A1 plus their index, so カ gets 0x30A6, and 'ー' gets 0x30A0.
			// Characters below 0x30A0 keep their code, and other characters from 0x30A0 up are
			// lifted by 0x100, above every gojuon weight.
			if (g >= 0) w = 0x30A1 + g;
			else if (base == 'ー') w = 0x30A0;
			else if (base < 0x30A0) w = base;
			else w = base + 0x100;
			key[0][n] = w;
			key[1][n] = large;
			key[2][n] = voice;
			n++;
		}
		return key;
	}
}
