/*
 * Pairs a slip record with the line index used by CNikkichoArray.
 */
package AcData;

public class CNikkichoLine {
	public CDenpyoRec Rec;
	public int DenpyoIndex;
	public CNikkichoLine(){
		Rec = new CDenpyoRec();
		DenpyoIndex	= 0;
	}
	public CNikkichoLine(CDenpyoRec rec,int pIndex){
		Rec = rec;
		DenpyoIndex = pIndex;
	}

}
