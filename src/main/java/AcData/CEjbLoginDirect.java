/*
 * Creates a CEjbLogin that calls ejbInit when constructed and ejbTerm when finalized.
 */
package AcData;

import AcNS.CEjbLogin;

/**
 *<p>
 * CEjbLogin を直接呼び出すためのクラス。
 * </p>
 */
public class CEjbLoginDirect extends CEjbLogin
{
	public CEjbLoginDirect() {
		super();
		ejbInit();
	}
	public void finalize() {
		ejbTerm(null);
	}
}
