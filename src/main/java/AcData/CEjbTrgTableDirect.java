/*
 * Creates a CEjbTrgTable that calls ejbInit when constructed; ejbTerm runs only if the object is
 * finalized.
 */
package AcData;

import AcNS.CEjbTrgTable;

/**
 *<p>
 * CEjbTrgTable を直接呼び出すためのクラス。
 * </p>
 */
public class CEjbTrgTableDirect extends CEjbTrgTable
{
	public CEjbTrgTableDirect() {
		super();
		ejbInit();
	}
	public void finalize() {
		ejbTerm(null);
	}
}
