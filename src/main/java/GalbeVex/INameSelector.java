package GalbeVex;

/**
 * 拠点名・補助科目名の取得インターフェース
 * CItemConvDef.getKyotenHojoDefDisp で拠点別補助の表示文字列を作るときに使う
 */
public interface INameSelector
{
	/** 拠点コードから拠点名を返す */
	public String getKyotenName(String kyotencd);

	/** 科目ID・補助科目コードから補助科目名を返す */
	public String getHojoName(String kamokuid, String hojocd);
}
