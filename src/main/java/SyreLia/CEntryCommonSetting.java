/*
 * Holds an integer input mode and a changed flag for each of six field kinds, selected by the
 * FType constants 1 to 6. The one-argument setters mark a kind changed only when the new mode
 * differs from the stored one, while the two-argument setters take the flag as given. setImeMode
 * applies a stored mode to one text field or to an array of them, and only when that kind's flag
 * is set. Every flag starts true, and setAllClear sets them all true again, so the next setImeMode
 * call pushes the stored mode for every kind.
 */
package SyreLia;

import AlnoVel.CAcText;

public class CEntryCommonSetting {

	// ---IME制御関連変数
	public static final int FType_TEKIYO = 1;
	public static final int FType_TORIHIKI = 2;
	public static final int FType_KAMOKU = 3;
	public static final int FType_HOJO = 4;
	public static final int FType_BUMON = 5;
	public static final int FType_ZEIKBN = 6;

	/**
	 * Initial modes are 2 for tekiyo and torihiki and 1 for the other four; a new instance,
	 * including one made by clone, starts from these values.
	 */
	private int m_tekiyoImeMode = 2;
	private int m_torihikiImeMode = 2;
	private int m_kamokuImeMode = 1;
	private int m_hojoImeMode = 1;
	private int m_bumonImeMode = 1;
	private int m_zeikbnImeMode = 1;

	/**
	 * The flags are public and start true, so the first setImeMode call for a kind applies its
	 * mode even if no setter has run yet.
	 */
	public boolean m_tekiyoImeModeChanged = true;
	public boolean m_torihikiImeModeChanged = true;
	public boolean m_kamokuImeModeChanged = true;
	public boolean m_hojoImeModeChanged = true;
	public boolean m_bumonImeModeChanged = true;
	public boolean m_zeikbnImeModeChanged = true;

	/**
	 * clone
	 *
	 * 摘要・取引先の設定のみ複写する。
	 */
	public Object clone() {
		// The copy starts from the field defaults, so the four kinds not copied below have mode 1
		// and flag true whatever this instance holds.
		CEntryCommonSetting commonSetting = new CEntryCommonSetting();

		commonSetting.m_tekiyoImeModeChanged = this.m_tekiyoImeModeChanged;
		commonSetting.m_tekiyoImeMode = this.m_tekiyoImeMode;
		commonSetting.m_torihikiImeModeChanged = this.m_torihikiImeModeChanged;
		commonSetting.m_torihikiImeMode = this.m_torihikiImeMode;

		return commonSetting;
	}

	public boolean hasChangedImeModeSettings() {
		// This returns false only when all six flags are false; any single set flag makes it true.
		if (m_tekiyoImeModeChanged || m_torihikiImeModeChanged
				|| m_kamokuImeModeChanged || m_hojoImeModeChanged
				|| m_bumonImeModeChanged || m_zeikbnImeModeChanged) {
			return true;
		}
		return false;
	}

	/**
	 * The fieldType selects one flag and mode pair; if that flag is false, the field is left
	 * untouched. Applying a mode does not clear the flag, so repeated calls keep reapplying until
	 * a setter stores an unchanged mode. Example: with the kamoku mode stored as 1,
	 * setKamokuImeMode(1) sets the flag false, and setImeMode(FType_KAMOKU, f) then does nothing.
	 */
	public void setImeMode(int fieldType, CAcText textField) {
		boolean modeChanged = false;
		// The 0 is never passed on, because it is used only when modeChanged stays false.
		int imeMode = 0;

		switch (fieldType) {
		case FType_TEKIYO:
			if (m_tekiyoImeModeChanged) {
				modeChanged = true;
				imeMode = m_tekiyoImeMode;
			}
			break;

		case FType_TORIHIKI:
			if (m_torihikiImeModeChanged) {
				modeChanged = true;
				imeMode = m_torihikiImeMode;
			}
			break;

		case FType_KAMOKU:
			if (m_kamokuImeModeChanged) {
				modeChanged = true;
				imeMode = m_kamokuImeMode;
			}
			break;

		case FType_HOJO:
			if (m_hojoImeModeChanged) {
				modeChanged = true;
				imeMode = m_hojoImeMode;
			}
			break;

		case FType_BUMON:
			if (m_bumonImeModeChanged) {
				modeChanged = true;
				imeMode = m_bumonImeMode;
			}
			break;

		case FType_ZEIKBN:
			if (m_zeikbnImeModeChanged) {
				modeChanged = true;
				imeMode = m_zeikbnImeMode;
			}
			break;
		}

		// textField is dereferenced only when a mode is applied, so a null field throws
		// NullPointerException only in that case.
		if (modeChanged) textField.setInputType(imeMode);
	}

	/**
	 * The array form uses the same lookup and gives the same mode to every element; an empty array
	 * applies nothing.
	 */
	public void setImeMode(int fieldType, CAcText[] textField) {
		boolean modeChanged = false;
		int imeMode = 0;

		switch (fieldType) {
		case FType_TEKIYO:
			if (m_tekiyoImeModeChanged) {
				modeChanged = true;
				imeMode = m_tekiyoImeMode;
			}
			break;

		case FType_TORIHIKI:
			if (m_torihikiImeModeChanged) {
				modeChanged = true;
				imeMode = m_torihikiImeMode;
			}
			break;

		case FType_KAMOKU:
			if (m_kamokuImeModeChanged) {
				modeChanged = true;
				imeMode = m_kamokuImeMode;
			}
			break;

		case FType_HOJO:
			if (m_hojoImeModeChanged) {
				modeChanged = true;
				imeMode = m_hojoImeMode;
			}
			break;

		case FType_BUMON:
			if (m_bumonImeModeChanged) {
				modeChanged = true;
				imeMode = m_bumonImeMode;
			}
			break;

		case FType_ZEIKBN:
			if (m_zeikbnImeModeChanged) {
				modeChanged = true;
				imeMode = m_zeikbnImeMode;
			}
			break;
		}

		if (modeChanged) {
			// A null array or a null element throws here, but only when the selected flag is set.
			for (CAcText fld : textField) {
				fld.setInputType(imeMode);
			}
		}
	}

	/**
	 * @return 戻り値 m_tekiyoImeMode を戻します。
	 */
	public int getTekiyoImeMode() {
		return m_tekiyoImeMode;
	}

	/**
	 * @return 戻り値 m_torihikiImeMode を戻します。
	 */
	public int getTorihikiImeMode() {
		return m_torihikiImeMode;
	}

	/**
	 * @return 戻り値 m_kamokuImeMode を戻します。
	 */
	public int getKamokuImeMode() {
		return m_kamokuImeMode;
	}

	/**
	 * @return 戻り値 m_hojoImeMode を戻します。
	 */
	public int getHojoImeMode() {
		return m_hojoImeMode;
	}

	/**
	 * @return 戻り値 m_bumonImeMode を戻します。
	 */
	public int getBumonImeMode() {
		return m_bumonImeMode;
	}

	/**
	 * @return 戻り値 m_zeikbnImeMode を戻します。
	 */
	public int getZeikbnImeMode() {
		return m_zeikbnImeMode;
	}

	public void setAllClear() {
		// Only the flags are set; the stored modes are kept, so every kind's current mode is
		// reapplied on its next setImeMode call.
		m_tekiyoImeModeChanged = true;
		m_torihikiImeModeChanged = true;
		m_kamokuImeModeChanged = true;
		m_hojoImeModeChanged = true;
		m_bumonImeModeChanged = true;
		m_zeikbnImeModeChanged = true;
	}

	public void setTekiyoImeMode(int mode) {
		// The comparison runs before the assignment, so the flag reflects old against new.
		// Example: stored 2 and set 2 gives false; set 1 gives true.
		this.m_tekiyoImeModeChanged = (m_tekiyoImeMode == mode ? false : true);
		this.m_tekiyoImeMode = mode;
	}

	public void setTorihikiImeMode(int mode) {
		this.m_torihikiImeModeChanged = (m_torihikiImeMode == mode ? false
				: true);
		this.m_torihikiImeMode = mode;
	}

	public void setKamokuImeMode(int mode) {
		this.m_kamokuImeModeChanged = (m_kamokuImeMode == mode ? false : true);
		this.m_kamokuImeMode = mode;
	}

	public void setHojoImeMode(int mode) {
		this.m_hojoImeModeChanged = (m_hojoImeMode == mode ? false : true);
		this.m_hojoImeMode = mode;
	}

	public void setBumonImeMode(int mode) {
		this.m_bumonImeModeChanged = (m_bumonImeMode == mode ? false : true);
		this.m_bumonImeMode = mode;
	}

	public void setZeikbnImeMode(int mode) {
		this.m_zeikbnImeModeChanged = (m_zeikbnImeMode == mode ? false : true);
		this.m_zeikbnImeMode = mode;
	}

	public void setTekiyoImeMode(int mode, boolean changed) {
		// The flag is stored as given, without comparing modes, so a caller can force or suppress
		// the next reapply.
		this.m_tekiyoImeModeChanged = changed;
		this.m_tekiyoImeMode = mode;
	}

	public void setTorihikiImeMode(int mode, boolean changed) {
		this.m_torihikiImeModeChanged = changed;
		this.m_torihikiImeMode = mode;
	}

	public void setKamokuImeMode(int mode, boolean changed) {
		this.m_kamokuImeModeChanged = changed;
		this.m_kamokuImeMode = mode;
	}

	public void setHojoImeMode(int mode, boolean changed) {
		this.m_hojoImeModeChanged = changed;
		this.m_hojoImeMode = mode;
	}

	public void setBumonImeMode(int mode, boolean changed) {
		this.m_bumonImeModeChanged = changed;
		this.m_bumonImeMode = mode;
	}

	public void setZeikbnImeMode(int mode, boolean changed) {
		this.m_zeikbnImeModeChanged = changed;
		this.m_zeikbnImeMode = mode;
	}
}
