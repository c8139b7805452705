/*
 * Display-count selection for slips, reusing CSelLatest under the SEL_LATESTDENPYO version.
 */
package AcData.SelElement;

/**
 * 表示件数の選択オブジェクト
 */
public class CSelLatestDenpyo extends CSelLatest {

	private static final long serialVersionUID = 1L;
	

    /**
     * コンストラクタ
     */
    public CSelLatestDenpyo() {
        super(SEL_LATESTDENPYO);
    }
}
