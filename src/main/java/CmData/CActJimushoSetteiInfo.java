/*
 * Reply data holding a URL, two image byte arrays and three mail strings.
 */
package CmData;

public class CActJimushoSetteiInfo extends CActionInfo {

	public String URL     = null;
	public byte[] Image1 = null;
	public byte[] Image2 = null;
	public String Mail1  = null;
	public String Mail2  = null;
	public String Mail3  = null;

}
