/*
 * Text field that ties its text to a reference record picked from an attached popup list. Picking
 * a record (Enter, the list's action listener, or a paste whose leading word matches a record)
 * stores it in RefRec and rewrites the text through GetTextFromRef. On focus loss the field shows
 * the record's text again, or clears itself when no record is held. The record whose ID equals the
 * manual code is handled differently: its text stays as typed and is shown in italics. Key and
 * focus handlers send events to the popup while it is showing and to the superclass otherwise.
 */
package AlnoVel;

import CmData.CRefRec;

import java.awt.Font;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;

public class CAcRefText extends CAcText {
	protected CPopupList PopupList = null;
	protected CRefRec RefRec = null;
	/**
	 * Set only around super.paste() when the pasted key matched a record, so askPopup reports
	 * false during that paste.
	 */
	protected boolean atPaste = false;
	/**
	 * When true, F4 does not open the popup.
	 */
	protected boolean ignorePoP = false;
	private String ManualSonotaCD = null;
	/**
	 * Records a right click made while no popup list was attached; the next focus gain opens the
	 * popup if a list exists by then.
	 */
	protected boolean RightClicked = false;
	// fonts used for normal records and for the manual-code record
	private Font OrgFont;
	private Font ItalicFont;
	// display format: 4 shows the record's display string, other values a key
	private int RefBy = CRefRec.BYDISP;
	/**
	 * Lets callers replace how a record is turned into field text; init installs a default based
	 * on RefBy.
	 */
	public static interface IGetTextFromRef {
		public abstract String getText(CRefRec ref);
	}
	private IGetTextFromRef GetTextFromRef;
	

	public CAcRefText() {
		super();
		init();
	}
	public CAcRefText(int columns) {
		super(columns);
		init();
	}
	public CAcRefText(boolean ignorePoP) {
		super();
		this.ignorePoP = ignorePoP;
		init();
	}
	public CAcRefText(int columns, boolean ignorePoP) {
		super(columns);
		this.ignorePoP = ignorePoP;
		init();
	}
	protected void init() {
        // The default reads RefBy on every call, so a later setDispFormat(int) takes effect at
        // once; setDispFormat(IGetTextFromRef) replaces it, after which RefBy is no longer used.
        GetTextFromRef = new IGetTextFromRef() {
            public String getText(CRefRec ref) {
                switch (RefBy) {
                    case CRefRec.BYDISP :
                        return ref.getDispString();
                    default :
                        return ref.getKey(RefBy);
                }
            }
        };

		addMouseListener(new MouseListener() {
			public void mouseReleased(MouseEvent arg0) {};
			public void mousePressed(MouseEvent arg0) {}
			public void mouseExited(MouseEvent arg0) {}
			public void mouseEntered(MouseEvent arg0) {}
			public void mouseClicked(MouseEvent e) {
				// A right click takes focus and opens the list unfocused; with no list the click
				// is remembered in RightClicked.
				if (e.getButton() == MouseEvent.BUTTON3) {
					requestFocus();
					if (PopupList != null) {
						PopupList.popup(false);
					} else {
						RightClicked = true;
					}
				}
			}
		});
	}

	/**
	 * Beyond the superclass attributes, only ignorePoP and the manual code are carried over; the
	 * record, popup list and display format are not.
	 */
	protected void copyAttr(CAcRefText ret) {
		super.copyAttr(ret);
		ret.ignorePoP = ignorePoP;
		ret.ManualSonotaCD = ManualSonotaCD;
	}
	public JComponent copyMe() {
		CAcRefText ret = new CAcRefText();
		copyAttr(ret);
		return ret;
	}
	/**
	 * Called only when RefRec is non-null, because its ID is read without a check.
	 */
	protected void setTextByFocusGain() {
		if (getAcEditable()) {
			if (ManualSonotaCD != null && ManualSonotaCD.equals(RefRec.ID)) {
				changeFontStyle(true);
			} else {
				changeFontStyle(false);
				setTextFromRef();
			}
		}
	}
	protected void textFocusGained(FocusEvent e) {
		if (RefRec != null) {
			setTextByFocusGain();
		}
		// Superclass focus handling runs unless focus came from inside the popup's base component;
		// in that case it runs only for a fixed list.
		if (PopupList == null || !(e.getOppositeComponent() instanceof JComponent) ||
				!PopupList.getBaseComponent().isAncestorOf(e.getOppositeComponent())) {
			super.textFocusGained(e);
		} else if (PopupList.isFixedJList()) {
			super.textFocusGained(e);
		}
		if (PopupList != null) {
			// The field now holds focus, so the list's selection is drawn in its unfocused
			// colours.
			PopupList.MyList.setSelectionBackground(getSelBackground(false));
			PopupList.MyList.setSelectionForeground(getSelForeground(false));
			if (RightClicked) {
				PopupList.popup();
			}
			// Cleared on every focus gain so that an old click cannot open the popup later.
			RightClicked = false;
		}
	}
	protected void setTextByFocusLost() {
		setText("");
	}
	protected void textFocusLost(FocusEvent e) {
		if (PopupList == null) {
			super.textFocusLost(e);
			return;
		}
		// focus moving into the popup list keeps the popup open
		if (PopupList.isShowing()) {
			// Focus moving into the popup's base component leaves the text and record untouched
			// and shows the list selection in focused colours.
			if (e.getSource() instanceof JComponent && PopupList.getBaseComponent().isAncestorOf(e.getOppositeComponent())) {
				if (PopupList.isFixedJList()) {
					super.textFocusLost(e);
				}
				PopupList.MyList.setSelectionBackground(getSelBackground(true));
				PopupList.MyList.setSelectionForeground(getSelForeground(true));
				return;
			} else {
				PopupList.close();
			}
		}
		// Focus left for somewhere else: the held record's text is restored, so partial typing is
		// discarded unless the record is the manual-code one.
		if (RefRec != null) {
			if (ManualSonotaCD != null
				  && ManualSonotaCD.equals(RefRec.ID)) {
				// manual-code record: keep the typed text, shown in italics
				changeFontStyle(true);
			} else {
				changeFontStyle(false);
				setTextFromRef();
			}
		} else {
			setTextByFocusLost();
		}
		super.textFocusLost(e);
	}
	protected boolean setTextByKeyEnter() {
			return setTextByAction();
	}
	protected void textKeyPressed(KeyEvent e) {
		int mod = e.getModifiers();
		boolean shift = ((mod & InputEvent.SHIFT_MASK) != 0);
		// With Shift held or no popup list, every key goes to the superclass.
		if (PopupList != null && !shift) {
			if (PopupList.isShowing()) {
				switch (e.getKeyCode()) {
				case KeyEvent.VK_UP :
				case KeyEvent.VK_DOWN :
					PopupList.popup(true);
					break;
				case KeyEvent.VK_ENTER :
					// setTextByKeyEnter returns false for the manual-code record, and the Enter
					// event is then consumed. The popup closes in both cases.
					if (!setTextByKeyEnter()) {
						e.consume();
					}
					PopupList.close();
					break;
				case KeyEvent.VK_ESCAPE :
					PopupList.close();
					break;
				default :
					break;
				}
			} else if (e.getKeyCode() == KeyEvent.VK_F4 && !ignorePoP) {
					if (((CAcText) e.getSource()).getAcEditable()) {
						PopupList.popup(true);
					}
			} else {
				// Emptying the text drops the record, except when the manual-code record is held,
				// so its hand-typed text keeps its link.
				if (getText().length() == 0 && !popupOnlyF4()) {
					RefRec = null;
				}
				super.textKeyPressed(e);
			}
		} else {
			super.textKeyPressed(e);
		}
	}
	protected void textKeyReleased(KeyEvent e) {
		// while the popup is showing, key events belong to the popup
		if (PopupList == null || !PopupList.isShowing()) {
			super.textKeyReleased(e);
		}
		
	}
	protected void textKeyTyped(KeyEvent e) {
		// while the popup is showing, key events belong to the popup
		if (PopupList == null || !PopupList.isShowing()) {
			super.textKeyTyped(e);
		}
		
	}

	public CRefRec getRefRec() {
		return RefRec;
	}
	/**
	 * Updates only the record and the font; the text is left alone, unlike setRefRec2.
	 */
	public void setRefRec(CRefRec refRec) {
		RefRec = refRec;
		if (refRec != null) {
			if (ManualSonotaCD != null
				  && ManualSonotaCD.equals(RefRec.ID)) {
				changeFontStyle(true);
			} else {
				changeFontStyle(false);
			}
		}
	}
	public void setRefRec2(CRefRec refRec) {
		setRefRec(refRec);
		setTextFromRef();
	}
	public void setDispFormat(int refby) {
		RefBy = refby;
	}
	public void setDispFormat(IGetTextFromRef fmt) {
		GetTextFromRef = fmt;
	}
	// code of the record whose text is entered by hand; empty means none
	public void setManualCode(String cd) {
		ManualSonotaCD = cd;
		// cd must be non-null, since its length is read.
		if (ManualSonotaCD.length() == 0) {
			ManualSonotaCD = null;
		}
	}
	public String getManualCode() {
		return ManualSonotaCD;
	}
	/**
	 * True while the manual-code record is held; key handling uses it to keep that record when the
	 * text is emptied.
	 */
	public boolean popupOnlyF4() {
		return (ManualSonotaCD != null && RefRec != null && ManualSonotaCD.equals(RefRec.ID));
	}
	public void setPopupList(CPopupList popupList) {
		// The old list is detached (listener removed, closed, field cleared) only when it is bound
		// to a field.
		if (PopupList != null && PopupList.getTextField() != null) {
			// detach the previous popup list from this field
			PopupList.removeActionListener(actionlistener);
			PopupList.close();
			PopupList.setTextfield(null);
		}

		if (popupList != null) {
			PopupList = popupList;
			PopupList.setTextfield(this);
			PopupList.addActionListener(actionlistener);
			if (autoOpen) {
				// a popup was requested before the list was set
				PopupList.popup(false);
				autoOpen = false;
			}
		} else {
			// On clearing, the action listener is removed only if the old list points at this
			// field; its field reference is dropped in any case.
			if (PopupList != null && PopupList.getTextField() == this) {
				PopupList.removeActionListener(actionlistener);
			}
			if (PopupList != null) {
				PopupList.setTextfield(null);
			}
			PopupList = popupList;
		}
	}
	public void closePopup() {
		if (PopupList != null && PopupList.isShowing()) {
			PopupList.close();
		}
	}
    /**
     * Fires when an entry is chosen in the list: the choice is applied and the list closed.
     */
    ActionListener actionlistener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        	setTextByAction();
        	PopupList.close();
        }
    };
	/**
	 * Requires PopupList to be non-null. Returns false only for the manual-code record; it returns
	 * true when the list has no selected element, leaving RefRec null. The font and text change is
	 * bracketed by the popup-set flag.
	 */
	protected boolean setTextByAction() {
		boolean ret = true;

		RefRec = (CRefRec) PopupList.getElementAt();
		if (RefRec == null) {
			return ret;
		}

		setAtSetTextByPopup(true);
		if (RefRec != null) {
			// manual-code record: text is not replaced
			if (ManualSonotaCD != null && ManualSonotaCD.equals(RefRec.ID)) {
				changeFontStyle(true);
				ret = false;
			} else {
				changeFontStyle(false);
				setTextFromRef();
			}
		} else {
			setText("");
		}
		setAtSetTextByPopup(false);

		return ret;
	}
    private void setTextFromRef() {
        GetTextFromRef.getText(RefRec);
        setText(GetTextFromRef.getText(RefRec));
    }

	public void paste() {
		boolean flg = false;
		Clipboard clip = getToolkit().getSystemClipboard();
		Transferable t = null;
		try {
			// If the clipboard is unavailable, the paste is abandoned.
			t = clip.getContents(this);
		} catch (IllegalStateException e) {
			return;
		}
		if (t != null) {
			try {
				String source = (String) t.getTransferData(DataFlavor.stringFlavor);
				if (PopupList != null) {
		        	// the text up to the first half- or full-width space is the lookup key
		        	int spcidx = source.length();	
		        	spcidx = source.indexOf(' ');
		        	int wideidx = source.indexOf('\u3000');
		        	if (spcidx == -1 || (wideidx > -1 && wideidx < spcidx)) {
		        		spcidx = wideidx;
		        	}
		        	if (spcidx > -1) {
		        		int nameidx = spcidx;
		        		source = source.substring(0, nameidx);
		        	}
		        	
		        	if (source.length() > 0) {
		        		// A sortable list is switched to ID order before the key lookup.
		        		if (PopupList instanceof CPopupRefSortList) {
		        			((CPopupRefSortList) PopupList).setOrder(CRefRec.BYID);
		        		}
			    		Object ret = PopupList.getElementAt(source);
			    		if (ret != null) {
			    			RefRec = (CRefRec) ret;
			    			flg = true;
			    		}
		        	}
		        }
			} catch (Exception e) {}
		}
		if (flg) {
			atPaste = true;
			super.paste();
			atPaste = false;
		} else {
			super.paste();
		}
	}
	public boolean hasPopup() {
		return PopupList != null;
	}
	/**
	 * False while a matched paste or a programmatic text change is under way.
	 */
	public boolean askPopup() {
		
		return (!atPaste && !getAtSetText());
	}
	public boolean moveBy(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_UP :
		case KeyEvent.VK_DOWN :
			// With the popup showing, Up and Down stay with the list and do not move focus;
			// otherwise they fall through to the superclass.
			if (popupIsShowing()) {
				return false;
			}
		default :
			break;
		}
		return super.moveBy(e);
	}
	public boolean popupIsShowing() {
		return PopupList != null && PopupList.isShowing();
	}
	/**
	 * Set when popup() is called before a list exists; setPopupList then opens the new list and
	 * clears it.
	 */
	private boolean autoOpen = false;
	public void popup() {
		if (PopupList != null) {
			PopupList.popup(false);
		} else {
			autoOpen = true;
		}
	}
	/**
	 * The font in use at the first call is cached as the normal font, and the italic font is
	 * derived once with the same name and size.
	 */
	private void changeFontStyle(boolean italic) {
		if (OrgFont == null) {
			OrgFont = getFont();
		}
		if (ItalicFont == null) {
			ItalicFont = new Font(OrgFont.getName(), Font.ITALIC, OrgFont.getSize());
		}
		if (italic) {
			setFont(ItalicFont);
		} else {
			setFont(OrgFont);
		}
	}
}
