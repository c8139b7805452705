/*
 * Carries an update or read request of type ACT_JIMUSHOSETTEI, with two images, a URL and three
 * mail strings.
 */
package CmData;

public class CActJimushoSetteiCom extends CActionCommand {

	public static final byte COM_UPDATE = 1;
	public static final byte COM_READ   = 2;
	
	public String AcoID;				// 事務所ID
	public byte[] Image1;
	public byte[] Image2;
	public String URL;
	public String Mail1;
	public String Mail2;
	public String Mail3;
	
	public CActJimushoSetteiCom(){
		super(CActionCommand.ACT_JIMUSHOSETTEI);
	}
	
	/**
	 * True when both images are null or zero length and URL and all three mails are null or blank
	 * after trimming; AcoID is not checked.
	 */
	public boolean isEmpty() {
		if(Image1 != null && Image1.length > 0) return (false);
		if(Image2 != null && Image2.length > 0) return (false);
		if(URL   != null && URL.trim().length() > 0) return (false);
		if(Mail1 != null && Mail1.trim().length() > 0) return (false);
		if(Mail2 != null && Mail2.trim().length() > 0) return (false);
		if(Mail3 != null && Mail3.trim().length() > 0) return (false);
		return (true);
	}

	/**
	 * The images are left out of the text.
	 */
	public String toString(){
		return super.toString()+"\t"+
				"AcoID = "+AcoID+"\t"+
				"URL = "+URL+"\t"+
				"Mail1 = "+Mail1+"\t"+
				"Mail2 = "+Mail2+"\t"+
				"Mail3 = "+Mail3;
	}

}
