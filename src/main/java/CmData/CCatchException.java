/*
 * Builds CAcException objects carrying a code, the exception's class and message, and the class
 * and method where the exception was caught; a CAcException passed in is returned unchanged. The
 * instance forms name the runtime class, and the static forms take the class name as an argument.
 */
package CmData;

import java.io.IOException;
import java.sql.SQLException;

public class CCatchException {
    /** 例外のキャッチと必要に応じた変換 */
	protected CAcException catchException(Exception e, String method){
		CAcException ae;
		if(e instanceof CAcException) {
			ae = (CAcException)e;
		}else if(e instanceof SQLException) {
			// SQL failures also keep the driver's error code from getErrorCode.
			ae = new CAcException(e,
				8389629,
				e.getClass().getName()+":"+e.getMessage(),
				getClass().getName()+"."+method,
				((SQLException)e).getErrorCode()); 
		}else if(e instanceof IOException) {
			ae = new CAcException(e,
				1022,
				e.getClass().getName()+":"+e.getMessage(),
				getClass().getName()+"."+method);
		}else{
			// The code for other exceptions depends on whether CCmConstant.Environment is 0.
			ae = new CAcException(e,
				(CCmConstant.Environment == 0 ?
				8389635:
				8389608),
				e.getClass().getName()+":"+e.getMessage(),
				getClass().getName()+"."+method);
		}
		return(ae);
	}

	protected CAcException catchException(int status, String func, String method){
		return(new CAcException(status,func, getClass().getName()+"."+method));
	}

	public static CAcException catchException(Exception e, String method, String className){
		return(catchException(e, method, className, ""));
	}

	public static CAcException catchException(Exception e, String method, String className, String param){
		CAcException ae;
		// A null param becomes empty so that the message does not end in the text null;
		// IOException has no branch here and takes the general code.
		if(param == null) { param = ""; }
		if(e instanceof CAcException) {
			ae = (CAcException)e;
		}else if(e instanceof SQLException) {
			ae = new CAcException(e, 8389629,
				e.getClass().getName()+":"+e.getMessage()+" "+param,
				className+"."+method,
				((SQLException)e).getErrorCode()); 
		}
		else{
			ae = new CAcException(e,	(CCmConstant.Environment == 0 ?
 				8389635: 8389608),
				e.getClass().getName()+":"+e.getMessage()+" "+param,
				className+"."+method);
		}
		return(ae);
	}

	public static CAcException catchException(int status, String func, String method, String className){
		return(new CAcException(status,func, className+"."+method));
	}

}
