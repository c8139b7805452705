/*
 * Keeps its own record of selected row indices, stored as decimal strings in selectedvec, so that
 * plain single clicks toggle rows on and off instead of replacing the selection. Key callbacks
 * track Shift and Control. refListMousePressed either toggles a row or, for modified clicks and
 * drags, copies the list's current selection into the record.
 */
package AcData;

import AlnoVel.CAcList;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ListModel;

public class CSelectList extends CAcList {

    private boolean onShift = false;
    private boolean onControl = false;
    private ListModel listModel;
    Vector<String> selectedvec = new Vector<String>();

    public CSelectList() {
        super();

        this.addMouseListener(new CRefListMouseListener(this));
        this.addMouseMotionListener(new CRefListMouseMotionListener(this));
        this.addKeyListener(new CRefListKeyListener(this));
    }

    /** データモデルの設定 */
    public void setModel(ListModel ref) {
        super.setModel(ref);
        this.listModel = ref;
        // Indices from the previous model are discarded along with it.
        selectedvec = new Vector<String>();
    }

    public void clearSelection() {
        super.clearSelection();
        selectedvec = new Vector<String>();
    }

    /** キー(on)の処理 */
    public void refListKeyPressed(KeyEvent e) {
        int iKeyCode = e.getKeyCode();
        if (iKeyCode == KeyEvent.VK_SHIFT) {
            this.onShift = true;
        } else if (iKeyCode == KeyEvent.VK_CONTROL) {
            this.onControl = true;
        }
    }

    /** キー(off)の処理 */
    public void refListKeyReleased(KeyEvent e) {
        int iKeyCode = e.getKeyCode();
        if (iKeyCode == KeyEvent.VK_SHIFT) {
            this.onShift = false;
        } else if (iKeyCode == KeyEvent.VK_CONTROL) {
            this.onControl = false;
        }
    }

    /** マウス押下処理 */
    public void refListMousePressed(MouseEvent e, boolean dragflag) {
        // The toggled index comes from getSelectedIndex(), the list's lowest selected index after
        // the press, not from the click position. A recorded index is removed, any other is
        // appended, and the list selection is then set to exactly the recorded indices. Example: a
        // record of {2, 5} with index 5 gives the selection {2}.
        if (this.isEnabled() && e.getClickCount() == 1 && !this.onShift && !this.onControl && !dragflag) {
            // クリックした行の選択状態を切り替える
            int index = this.getSelectedIndex();
            boolean flag = false;
            if (selectedvec != null && selectedvec.size() > 0) {
                for (int i = 0; i < selectedvec.size(); i++) {
                    int flagindex = Integer.parseInt(selectedvec.get(i).toString());
                    if (flagindex == index) {
                        selectedvec.remove(i);
                        flag = true;
                    }
                }
            }
            if (!flag) {
                selectedvec.add(String.valueOf(index));
            }
            int[] selectindex = new int[selectedvec.size()];
            for (int i = 0; i < selectedvec.size(); i++) {
                selectindex[i] = Integer.parseInt(selectedvec.get(i).toString());
            }
            this.setSelectedIndices(selectindex);

        } else {
            // For Shift, Control, double clicks or drags, the record is rebuilt from the list's
            // own selection, so later plain clicks toggle from that state.
            selectedvec = new Vector<String>(); 
            int[] selectindex = this.getSelectedIndices();
            for (int i = 0; i < selectindex.length; i++) {
                selectedvec.add(String.valueOf(selectindex[i]));
            }
        }
    }
}
