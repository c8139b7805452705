/*
 * Swing combo box model that is also serializable and has a setter for a first flag.
 */
package AlnoVel;

import java.io.Serializable;

import javax.swing.ComboBoxModel;

public interface IAcComboBoxModel extends ComboBoxModel, Serializable {
	public void setFirstFlg(boolean flg);
}
