/*
 * Builds two server log messages that differ only in message number and checks that the end
 * message shows the expected escaped text, while the aborted-EJB message shows something else.
 */
package CmData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/**
 * ログの種別・メッセージ番号の表示文字列。
 */
public class CLogCtlMsgTest {

	@Test
	public void ejbAbortIsNotShownAsEnd() {
		CLogCtlMsg end = new CLogCtlMsg(0, CLogCtl.MSG_ENDEJB, CLogCtl.SERVER, null, null, 0, null);
		CLogCtlMsg abort = new CLogCtlMsg(0, CLogCtl.MSG_ABORTEJB, CLogCtl.SERVER, null, null, 0, null);
		assertEquals("EJB\u7d42\u4e86", end.getMessageDispText());
		assertNotEquals(end.getMessageDispText(), abort.getMessageDispText());
	}
}
