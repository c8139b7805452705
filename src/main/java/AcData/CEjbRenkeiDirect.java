/*
 * Creates a CEjbRenkei that calls ejbInit when constructed and ejbTerm when finalized.
 */
package AcData;

import AcNS.CEjbRenkei;

/**
 *<p>CEjbRenkei を直接呼び出すためのクラス。</p>
 */
public class CEjbRenkeiDirect extends CEjbRenkei
{
	public CEjbRenkeiDirect() {
		super();
		ejbInit();
	}
	public void finalize() {
		ejbTerm(null);
	}
}
