/*
 * Tracks a record's edit state as a short code and changes it only along allowed transitions, from
 * NEW, OLD or UPDATE toward UPDATE or DELETE. The code is written to XML under the name Status and
 * read back by onReadXmlContents. That method returns false for other names so that subclasses can
 * handle them. clone copies only the status, through setAll.
 */
package CmData;

import java.io.Serializable;
import java.io.Writer;

public class CAcRec extends CXmlIO implements Serializable, IToString{
	public static final Class MYCLASS = (new CAcRec()).getClass();
	public static final Class MYARRAYCLASS = (new CAcRec[0]).getClass();
	/* AC_REC Status */
	/** 読取専用 **/
	public static final short READ_ONLY = 1;
	/** 旧データ **/
	public static final short OLD = 2;
	/** 新規追加データ **/
	public static final short NEW = 3;
	/** 更新データ **/
	public static final short UPDATE = 4;
	/** 削除データ **/
	public static final short DELETE = 5;
	public short Status = NEW;

	public int getStatus(){
		return Status;
	}
	/**
	 * Returns true only when the move is allowed and made: NEW and UPDATE may go to DELETE, and
	 * OLD to UPDATE or DELETE; READ_ONLY, DELETE and unknown codes never change. Example: OLD with
	 * 4 becomes UPDATE and returns true, and a second call with 4 returns false.
	 */
	public boolean setStatus(int status){
		boolean sts = false;
		switch ( Status ){
			case NEW:
				if( status == DELETE ){
					Status = (short) status;
					sts = true;
				}
				break;
			case OLD:
				if( status == UPDATE ){
					Status = (short) status;
					sts = true;
				}else if( status == DELETE ){
					Status = (short) status;
					sts = true;
				}
				break;
			case UPDATE:
				if( status == DELETE ){
					Status = (short) status;
					sts = true;
				}
				break;
			default:
				break;
		}
		return sts;
	}

	public String toString(){
		String sts;
		switch ( Status ){
			case READ_ONLY:  
				sts = "読取専用";
				break;
			case OLD:
				sts = "未更新";
				break;
			case NEW:
				sts = "新規追加";
				break;
			case UPDATE:
				sts = "変更あり";
				break;
			case DELETE:
				sts = "削除された";
				break;
			default:
				sts = "？？？";
				break;
		}
		return sts;
	}

	public Object clone(){
		CAcRec p = new CAcRec();
		p.setAll(this);
		return p;
	}
	public void setAll(CAcRec rec){
		Status = rec.Status;
	}

	public String toCAcString(){
		String str;
		switch ( Status ){
			case READ_ONLY:
				str = "READ_ONLY";
				break;
			case OLD:
				str = "OLD";
				break;
			case NEW:
				str = "NEW";
				break;
			case UPDATE:
				str = "UPDATE";
				break;
			case DELETE:
				str = "DELETE";
				break;
			default:
				str = "？";
				break;
		}
		return str;
	}

	public boolean writeXmlContents(Writer r) throws CAcException{
		writeXml(r, "Status", Status);
		return true;
	}
	public boolean onReadXmlContents(CXmlHolder holder){
		if(holder.name.equals("Status")){
			// holder.obj must be a Short, or the cast throws ClassCastException.
			Status = (Short)holder.obj;
		}else{
			return false;
		}
		return true;
	}
}
