package CmData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JFrame;

import org.junit.Test;

/**
 * メニューの登録簿 pgmList_bizup の行が、メニュー（CSelviTorFrm.showPg）の開き方に合っているか。
 */
public class CAcProgramInfoTest {

	@Test
	public void everyRowOpensAnExistingFrame() throws Exception {
		CProgramInfo.CProgramInfoRec[] list = CAcProgramInfo.getAcProgramInfo().getProgramList();
		assertTrue(list.length > 0);
		for (CProgramInfo.CProgramInfoRec rec : list) {
			Class<?> c = Class.forName(rec.ClassName, false, getClass().getClassLoader());
			assertTrue(rec.ClassName, JFrame.class.isAssignableFrom(c));
			assertFalse(rec.ClassName, Modifier.isAbstract(c.getModifiers()));
			if (rec.MenuNumber >= 0) {
				// メニューのボタンは引数なしで作る（Class.newInstance）
				assertTrue(rec.ClassName, Modifier.isPublic(c.getConstructor().getModifiers()));
			}
		}
	}

	@Test
	public void menuSlotsMatchSubtitleColumnsAndDoNotClash() {
		Map<String, String> used = new HashMap<String, String>();
		for (CProgramInfo.CProgramInfoRec rec : CAcProgramInfo.getAcProgramInfo().getProgramList()) {
			if (rec.MenuNumber < 0) continue;
			// 見出し列（MenuGroup の 1 の位）とボタンの列（4 列）がそろう
			assertEquals(rec.ClassName, rec.MenuGroup % 10 - 1, rec.MenuNumber % 4);
			assertTrue(rec.ClassName, rec.MenuNumber < 44);
			String slot = rec.MenuGroup / 10 + ":" + rec.MenuNumber + ":" + rec.NeedtoConnect;
			assertEquals(slot, null, used.put(slot, rec.ClassName));
		}
	}

	@Test
	public void choboIdsAskedByOtherCodeExist() {
		Vector v = CAcProgramInfo.getAcProgramInfo().getPrgNames(CProgramInfo.PGTYPE_INPCHOBO);
		assertEquals(7, v.size());
		for (Object o : v) {
			assertNotNull(o);
			assertNotNull(CAcProgramInfo.getProgramInfoByClassName(((CProgramInfo.CProgramInfoRec) o).ClassName));
		}
	}
}
