/*
 * Department selection for internal transactions, identical to CSelBumon apart from the
 * SEL_NAIBU_TORIHIKI_BUMON version.
 */
package AcData.SelElement;

/**
 * 内部取引の部門の選択オブジェクト
 */
public class CSelNaibuTorihikiBumon extends CSelBumon {

	private static final long serialVersionUID = 1L;
	

    /**
     * <code>CSelNaibuTorihikiBumon</code> オブジェクトを作成する
     */
    public CSelNaibuTorihikiBumon() {
        super(SEL_NAIBU_TORIHIKI_BUMON);
    }
}
