/*
 * Serializable result of a print request, carrying an optional PDF location and an exception.
 */
package AcData;

import CmData.CAcException;

import java.io.Serializable;

public class CPrintHandle implements Serializable{

	public static final Class MYCLASS = (new CPrintHandle()).getClass();
	public CAcException AcException = null;
	public String PdfURL = null;
	public CPrintHandle(){
		AcException = null;
	}
}
