/*
 * Checks the CKana rules that search fields and kana-ordered reference lists use: width
 * conversion, kana detection and gojuon comparison.
 */
package CmData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * 検索欄（カナ入力欄・コード欄）と参照リストのカナ順が頼る CKana の規則。
 */
public class CKanaTest {

	@Test
	public void zenToHanConvertsKatakanaAndNumOnlyAddsDigits() {
		// The full-width space becomes a half-width space, and voiced or semi-voiced kana split
		// into a base kana plus a separate mark (ガ to ｶﾞ).
		assertEquals("ｶﾞｯｺｳ ﾊﾟｰﾄ", CKana.zenToHan("ガッコウ　パート"));
		// zenToHan leaves full-width digits as they are; zenToHanNum also converts them, but
		// leaves Latin letters and kanji.
		assertEquals("１２ｱ", CKana.zenToHan("１２ア"));
		assertEquals("12ｱA漢", CKana.zenToHanNum("１２アA漢"));
		assertEquals("ｳﾞｧ", CKana.zenToHanNum("ヴァ"));
	}

	@Test
	public void isKanaCoversHiraganaKatakanaBothWidths() {
		assertTrue(CKana.isKana('か'));
		assertTrue(CKana.isKana('カ'));
		assertTrue(CKana.isKana('ｶ'));
		assertFalse(CKana.isKana('A'));
		assertFalse(CKana.isKana('漢'));
	}

	@Test
	public void kanaCompareToFollowsGojuonOrder() {
		// Plain order: ｱ comes before ｶ, so the length of the first string does not matter.
		assertTrue(CKana.kanaCompareTo("ｱｲ", "ｶ") < 0);
		// 半角ではｦがｱより前のコードだが、五十音ではﾜの後・ﾝの前
		assertTrue(CKana.kanaCompareTo("ｦ", "ｱ") > 0);
		assertTrue(CKana.kanaCompareTo("ｦ", "ﾝ") < 0);
		// 濁音・小書きは元のカナの並びで、同じ時だけ清音・大書きが先
		assertTrue(CKana.kanaCompareTo("ｶﾞｲ", "ｶｳ") < 0);
		assertTrue(CKana.kanaCompareTo("ｶ", "ｶﾞ") < 0);
		assertTrue(CKana.kanaCompareTo("ｷｬ", "ｷﾔ") < 0);
		// 全角・半角、ひらがな・カタカナは同じ
		assertEquals(0, CKana.kanaCompareTo("かな", "ｶﾅ"));
		// null compares equal to the empty string.
		assertEquals(0, CKana.kanaCompareTo(null, ""));
		// Text without kana still compares character by character.
		assertTrue(CKana.kanaCompareTo("ABC", "ABD") < 0);
	}
}
