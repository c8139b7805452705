/*
 * Adds a counting listener to the basic-attribute combo model, then selects its second and third
 * elements; the test expects one contentsChanged call, so only the later change of selection is
 * reported.
 */
package AcData;

import static org.junit.Assert.assertEquals;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.Test;

/**
 * The basic-attribute combo model tells its listeners of each change of selection after the first.
 */
public class CKihonZokuseiItemsTest {

	@Test
	public void aLaterChangeOfSelectionIsToldToTheListeners() {
		ComboBoxModel model = CKihonZokuseiItems.getComboBoxModel();
		// A one-element array lets the anonymous listener change the count.
		final int[] changes = {0};
		model.addListDataListener(new ListDataListener() {
			public void intervalAdded(ListDataEvent e) {}
			public void intervalRemoved(ListDataEvent e) {}
			public void contentsChanged(ListDataEvent e) { changes[0]++; }
		});
		model.setSelectedItem(model.getElementAt(1));
		model.setSelectedItem(model.getElementAt(2));
		assertEquals(1, changes[0]);
	}
}
