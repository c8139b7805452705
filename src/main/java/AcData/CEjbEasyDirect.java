/*
 * Creates a CEjbEasy that calls ejbInit when constructed and ejbTerm when finalized.
 */
package AcData;

import AcNS.CEjbEasy;

/**
 *<p>CEjbEasy を直接呼び出すためのクラス。</p>
 */
public class CEjbEasyDirect extends CEjbEasy
{
	public CEjbEasyDirect() {
		super();
		ejbInit();
	}
	public void finalize() {
		ejbTerm(null);
	}
}
