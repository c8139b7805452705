/*
 * Checks that the period-cycle combo model fires contentsChanged exactly once per selection
 * change, whether the selection is set by cycle number or by item text.
 */
package AcData;

import static org.junit.Assert.assertEquals;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.Test;

/**
 * The period-cycle combo model tells its listeners (the combo box) when its selection changes.
 */
public class CAcKiCycleComboModelTest {

	@Test
	public void aChangedSelectionIsToldToTheListeners() {
		CAcKiCycleComboModel model = new CAcKiCycleComboModel(true, 12);
		// A one-element array lets the anonymous listener increment the counter.
		final int[] changes = {0};
		model.addListDataListener(new ListDataListener() {
			public void intervalAdded(ListDataEvent e) {}
			public void intervalRemoved(ListDataEvent e) {}
			public void contentsChanged(ListDataEvent e) { changes[0]++; }
		});
		model.setSelectedCycle(6);
		assertEquals(1, changes[0]);
		model.setSelectedItem("通期");
		assertEquals(2, changes[0]);
	}
}
