/*
 * Creates a CEjbMstTable that calls ejbInit when constructed; ejbTerm runs only if the object is
 * finalized.
 */
package AcData;

import AcNS.CEjbMstTable;

/**
 *<p>
 * CEjbMstTable を直接呼び出すためのクラス。
 * </p>
 */
public class CEjbMstTableDirect extends CEjbMstTable
{
	public CEjbMstTableDirect() {
		super();
		ejbInit();
	}
	public void finalize() {
		ejbTerm(null);
	}
}
