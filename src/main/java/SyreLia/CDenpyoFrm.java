/*
 * Base class for the slip-entry screens, with a static lookup of when journal-entry input was last
 * saved.
 */
package SyreLia;

import AcData.CDenpyoArray;

import CmData.CAcException;
import CmData.CDateTime;
import CmData.CLoginInfo;

/**
 * <p>タイトル: 仕訳伝票入力</p>
 * <p>説　明: 伝票入力画面の親クラス。一時保存の確認と、検索ダイアログ等からの画面種別の判定に使う。</p>
 */
public class CDenpyoFrm extends CSyreLiaFrm {

	/**
	 * 仕訳伝票入力の一時保存ファイルの保存日時を返す。保存がなければ null。
	 */
	public static CDateTime hasSavedXml(CLoginInfo loginfo) throws CAcException {
		// FRM_SHIWAKE is inherited and selects the journal-entry screen's saved file.
		return CDenpyoArray.getSavedXmlTime(loginfo, FRM_SHIWAKE);
	}
}
