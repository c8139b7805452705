/*
 * Starts the named file through CCommand; a null name does nothing.
 */
package CmData;

public class CPreviewControl {

	public void preView(String fileName) throws CAcException{

	    try{
		    if(fileName != null) {
		    	new CCommand().cmdStart(fileName);
		    }

	    } catch (CAcException ex) {
		    throw ex;
		}

	} 

}
