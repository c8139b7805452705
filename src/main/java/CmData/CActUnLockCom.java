/*
 * ACT_UNLOCK command carrying KaijoCD, CustomID, UserID and PassWord.
 */
package CmData;

public class CActUnLockCom extends CActionCommand
{

	public static final int COM_UNLOCK = 1;		// ロック解除
	public static final int COM_MUKO   = 2;		// 無効化

	public String KaijoCD = null;
	public String CustomID = null;
	public String UserID = null;
	public String PassWord = null;
	
	public CActUnLockCom() {
		super(ACT_UNLOCK);
	}

	/**
	 * The password shows as asterisks when set and as null otherwise, so its value never reaches
	 * the text.
	 */
	public String toString(){
		return super.toString()+"\t"+
				"KaijoCD = "+KaijoCD+"\t"+
				"CustomID = "+CustomID+"\t"+
				"UserID = "+UserID+"\t"+
				"PassWord = "+(PassWord == null ? null : "********")+"\t";
	}

}
