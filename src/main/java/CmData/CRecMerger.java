/*
 * Merges two streams, each assumed sorted by compareAandB, in one pass, calling onFindA or onFindB
 * for unmatched records and onFindAB for equal keys. A null read ends that stream; leftovers drain
 * afterwards.
 */
package CmData;

public class CRecMerger {
	public static void doMarge(IRecMarger rm) throws CAcException {
		Object recA = rm.readNextA();
		Object recB = rm.readNextB();
		while ( recA!=null && recB!=null ) {
			int chkRes = rm.compareAandB(recA,recB);
			if ( chkRes < 0 ) {
				rm.onFindA(recA);
				recA = rm.readNextA();
			}
			else if ( chkRes > 0 ) {
				rm.onFindB(recB);
				recB = rm.readNextB();
			}
			else {
				// Both streams advance on a match, so duplicate keys pair one-to-one in order.
				rm.onFindAB(recA,recB);
				recA = rm.readNextA();
				recB = rm.readNextB();
			}
		}
		while( recA!=null ) {
			rm.onFindA(recA);
			recA = rm.readNextA();
		}
		while ( recB!=null ) {
			rm.onFindB(recB);
			recB = rm.readNextB();
		}
	}
	public interface IRecMarger {
		public Object readNextA()  throws CAcException;
		public Object readNextB() throws CAcException;
		public void onFindA(Object recA) throws CAcException;
		public void onFindB(Object recB) throws CAcException;
		public void onFindAB(Object recA, Object recB) throws CAcException;
		public int compareAandB(Object recA, Object recB);
	}
}
