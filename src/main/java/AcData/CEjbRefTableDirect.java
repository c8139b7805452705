/*
 * Creates a CEjbRefTable that calls ejbInit when constructed; ejbTerm runs only if the object is
 * finalized.
 */
package AcData;

import AcNS.CEjbRefTable;

/**
 *<p>
 * CEjbRefTable を直接呼び出すためのクラス。
 * </p>
 */
public class CEjbRefTableDirect extends CEjbRefTable
{
	public CEjbRefTableDirect() {
		super();
		ejbInit();
	}
	public void finalize() {
		ejbTerm(null);
	}
}
