/*
 * Slip-entry screen for closing entries; its static helper returns when this screen's temporarily
 * saved slip data was last saved, or null.
 */
package SyreLia;

import AcData.CDenpyoArray;

import CmData.CAcException;
import CmData.CDateTime;
import CmData.CLoginInfo;

/**
 * <p>タイトル: 決算仕訳伝票入力</p>
 * <p>説　明: 決算整理仕訳を入力する伝票入力画面。</p>
 */
public class CKessanDenpyoFrm extends CDenpyoFrm {

	/**
	 * 決算仕訳伝票入力の一時保存ファイルの保存日時を返す。保存がなければ null。
	 */
	public static CDateTime hasSavedXml(CLoginInfo loginfo) throws CAcException {
		return CDenpyoArray.getSavedXmlTime(loginfo, FRM_KESSAN);
	}
}
