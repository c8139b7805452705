/*
 * Plain data holder extending CActionInfo with blue-return fields: a result code, archive strings,
 * the blue item set, a flag and an account for unmatched details, and the settlement-settings
 * year.
 */
package AcData;

import CmData.CActionInfo;

/**
 * <p>青色申告の、アクション・インフォ―・タイプ。</p>
 * <dd>
 * <dt><b>％概略説明</b>
 * <dd>（１）青色申告で必要とされる変数宣言などの設定処理
 */
public class CActBlueActionInfo extends CActionInfo
{
	/// result 
	public int m_result = 0;
	public String[] m_archiveStrings;
	//= 青色登録処理共用データ
	//==================================================
	/* ブルーヘッダレコード&ブルーボデーレコードの集合データ */
	public CBlueItems m_blueItems;
	public boolean m_isExistNoRelationKamoku = false;
	public CKamokuRec m_noRelationKamoku; /* 青色明細データに該当科目がない場合にセット */
	///
	/* 青色決算基本設定更新データ */
	public int m_BluKessan_Nendo; /* [青色決算基本設定テーブル]更新用の年度 */
}
