/*
 * Specialises the tax-forecast adjustment screen for individuals. It keeps the parent's
 * construction and flow, and only supplies the heading and the item list for the "other
 * adjustments" section.
 */
package SyreLia;

import AcData.CZeiYosokuInfo;

import CmData.CAcInstanceException;
import CmData.CWizardFrameLink;

/**
 * <p>タイトル: 税額予測（個人） 予測調整</p>
 * <p>説　明: 個人の税額予測ウィザードの３番目の画面。項目ごとの調整額に加え、
 * 家事関連費（車両費・租税公課・水道光熱費など）の調整額を入力する。</p>
 */
public class CZeiYosokuChoseiKojinFrm extends CZeiYosokuChoseiFrm {

  /**
   * コンストラクタ
   */
  public CZeiYosokuChoseiKojinFrm(CZeiYosokuInfo zeiyosoku_info, String title, CWizardFrameLink wizard_frame_link) throws CAcInstanceException {
    super(zeiyosoku_info, title, wizard_frame_link);
  }

  /**
   * その他の調整項目の見出し
   */
  protected String getSonotaTitle() {
    return "家事関連費";
  }

  /**
   * その他の調整項目（個人は家事関連費）
   */
  protected CZeiYosokuInfo.CSonotaChouseigakuBlock.CChouseiItem[] getSonotaItems(
      CZeiYosokuInfo.CSonotaChouseigakuBlock.CSonotaChouseigakuRec rec) {
    // Rows come from the record's household-related expense items, so the parent shows whatever
    // this array holds for the individual case.
    return rec.getKajihiItems();
  }
}
