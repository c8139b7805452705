/*
 * A password field whose owners register their own focus and key listeners. These are kept in two
 * vectors and called, last added first, by inner listeners that every constructor attaches. Its
 * document model caps inserts at MaxLen using CSjis length counts. It drops edits while AcEditable
 * is false, except inside setText, which raises atSetText around the super call. On focus it sets
 * the input method's character subset from InputType and selects all text. moveBy tells a caller
 * whether an arrow key should leave the field. The input-method listener records committed
 * characters and tracks whether composition text is still uncommitted.
 */
package AlnoVel;

import CmData.CSjis;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.im.InputContext;
import java.awt.im.InputSubset;
import java.text.AttributedCharacterIterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class CAcPasswordField extends JPasswordField implements IAcComponent
{
    // 入力タイプ
    public static final int IN_ASCII = 1;
    /**
     * InputType only ever holds IN_ASCII or IN_JAPANESE; the constructors map any other value to
     * IN_ASCII.
     */
    public static final int IN_JAPANESE = 2;
    private int InputType = IN_ASCII;

    // テキストフィールドのＤｉｓａｂｌｅ状態の扱い
    private boolean AcEditable = true;
    /**
     * True only while setText runs, letting the document accept changes even when AcEditable is
     * false.
     */
    private boolean atSetText = false;
    protected boolean atSetTextByPopup = false;

    // コマンドボタンから使用された（と思われる）場合
    // ＴｈｒｏｗならＯＫな状態
    private boolean EndFlg = false;

    /**
     * Set by the input-method listener while uncommitted text remains; during that time
     * insertString trims only inserts whose attribute set is null.
     */
    protected boolean atKanjiHenkan = false;
    /**
     * 0 means no limit; every setter clamps negative values to 0.
     */
    protected int MaxLen = 0;
    // リスナーの配列（ファイアするのはこっちで）
    protected Vector AcFocusListeners = new Vector();
	protected Vector AcKeyListeners = new Vector();
    /**
     * Receives each committed input-method character in order.
     */
    private StringBuffer committedText = new StringBuffer();


    public CAcPasswordField()
    {
        super();

        // These forward to the text* methods, which in turn fire the registered Ac listeners.
        addFocusListener(new CTextFocusListener());
        addKeyListener(new CTextKeyListener());
        addInputMethodListener(new CTextInputMethodListener());
    }
    /**
     * 入力タイプ 引数・1=半角 ,2 = 全角
     * @param vInputType int
     */
    public CAcPasswordField(int vInputType)
    {
        super();
        addFocusListener(new CTextFocusListener());
        addKeyListener(new CTextKeyListener());
        addInputMethodListener(new CTextInputMethodListener());

        // Any value other than IN_JAPANESE, e.g. 0 or 3, becomes IN_ASCII.
        if (vInputType == IN_JAPANESE) vInputType = IN_JAPANESE;
        else vInputType = IN_ASCII;
        InputType = vInputType;
    }

    public CAcPasswordField(int vInputType, int MaxLen) {
        super();
        addFocusListener(new CTextFocusListener());
        addKeyListener(new CTextKeyListener());
        addInputMethodListener(new CTextInputMethodListener());
        if (vInputType == IN_JAPANESE) 
        {
        	vInputType = IN_JAPANESE;
        } else 
        {
        	vInputType = IN_ASCII;
        }
        InputType = vInputType;
        this.MaxLen = Math.max( MaxLen, 0);
    }

    public void setMaxLen(int vMaxLen) {
		MaxLen = Math.max(vMaxLen, 0);
	}
    
    public boolean getAtSetText() {
        return atSetText;
    }

    public void setText(String t) {
        atSetText = true;
        // The finally block clears the flag even if super.setText throws, so later user edits are
        // again subject to AcEditable.
        try {
            super.setText(t);
        } finally {
            atSetText = false;
        }
    }

    public JComponent copyMe() {
        // The copy gets attributes only, through copyAttr; its text and registered Ac listeners
        // are not carried over.
        CAcPasswordField tTextField = new CAcPasswordField();
        this.copyAttr(tTextField);
        return tTextField;
    }

    /**
     * Returns true when the arrow key should move focus out of the field: up and down always, left
     * and right whenever the field is empty, left with the caret at 0, and right with the caret at
     * the end.
     */
    public boolean moveBy(KeyEvent e)
    {
        final boolean all = true;
        final boolean none = false;

        if(e.getKeyCode() == e.VK_DOWN ||  e.getKeyCode() == e.VK_UP) return all;
        int tLen = this.getPassword().length;
        if(tLen == 0 && (e.getKeyCode() == e.VK_LEFT ||  e.getKeyCode() == e.VK_RIGHT)) return all;

        int tStart = getSelectionStart();
        int tEnd = getSelectionEnd();
        // With a selection, an unshifted left or right collapses it and returns false; e.g.
        // selection 2 to 5 in 8 characters collapses to 3 on left and to 4 on right.
        if(tEnd > tStart) { // 選択あり


            if (e.getKeyCode() == e.VK_LEFT) {
                if (!e.isShiftDown()) {
                    tStart = Math.min(tLen, tStart + 1);
                    setCaretPosition(tStart);
                    setSelectionStart(tStart);
                    setSelectionEnd(tStart);
                }
            } else if (e.getKeyCode() == e.VK_RIGHT) {
                if (!e.isShiftDown()) {
                    tEnd = Math.max(0, tEnd - 1);
                    setCaretPosition(tEnd);
                    setSelectionStart(tEnd);
                    setSelectionEnd(tEnd);
                }
            }
            return none;
        } else { // 選択なし
            // カーソル位置チェック
            int tpos = this.getCaretPosition();
            if (tpos <= 0) // 左端
            {
                if (e.getKeyCode() == e.VK_LEFT) // 左カーソルなら
                    return all;
                else
                    return none;
            } else if (tpos >= this.getPassword().length) // 右端
            {
                if (e.getKeyCode() == e.VK_RIGHT) // 右カーソルなら
                    return all;
                else
                    return none;
            } else {
                return none;
            }
        }
    }

    public boolean getAcEditable() { return AcEditable; }
    public void setAcEditable(boolean vTf) { AcEditable = vTf; }

    public boolean isEnd() { return EndFlg; }

    public void addAcFocusListener(FocusListener l) { AcFocusListeners.add(l); }
    public void removeAcFocusListener(FocusListener l) { AcFocusListeners.remove(l); }
    public void addAcKeyListener(KeyListener l) { AcKeyListeners.add(l); }
    public void removeAcKeyListeners(KeyListener l) { AcKeyListeners.remove(l); }

    protected void copyAttr(CAcPasswordField vPasswordField) {
        // Copies size, input type, editable flag, font, alignment, margin, visibility, limit and
        // EndFlg.
        vPasswordField.setSize(this.getSize());
        vPasswordField.InputType = this.InputType;
        vPasswordField.setAcEditable(this.getAcEditable());
        vPasswordField.setFont(this.getFont());
        vPasswordField.setHorizontalAlignment(this.getHorizontalAlignment());
        vPasswordField.setMargin(this.getMargin());
        vPasswordField.setVisible(this.isVisible());
        vPasswordField.MaxLen = this.MaxLen;
        vPasswordField.setEndFlg(this.isEnd());
    }

    public void setEndFlg(boolean vEndFlg) { EndFlg = vEndFlg; }

    protected void textFocusGained(FocusEvent e) {
        // The kanji subset is requested only for an editable IN_JAPANESE field; otherwise passing
        // null clears any subset.
        if(InputType == IN_JAPANESE && getAcEditable()) {
            InputContext context = getInputContext();
            context.setCharacterSubsets( new Character.Subset[] {InputSubset.KANJI});
        } else {
            InputContext context = getInputContext();            
            context.setCharacterSubsets( null);
        }
        // Selecting before firing lets registered listeners see the whole text already selected.
        this.selectAll();
        fireFocusGained(e);
    }
    protected void textFocusLost(FocusEvent e) { fireFocusLost(e); }
    protected void textKeyPressed(KeyEvent e) { fireKeyPressed(e); }
    protected void textKeyReleased(KeyEvent e) { fireKeyReleased(e); }
    protected void textKeyTyped(KeyEvent e) { fireKeyTyped(e); }

    protected void fireFocusGained(FocusEvent e) {
        // Walking from the end calls the last-added listener first, and a listener that removes
        // itself during the call does not shift those still to be called.
        for(int i = AcFocusListeners.size() -1; i > -1; i--) {
            ((FocusListener) AcFocusListeners.get(i)).focusGained(e);
        }
    }
    protected void fireFocusLost(FocusEvent e) {
        for(int i = AcFocusListeners.size() - 1; i > -1; i--) {
            ((FocusListener) AcFocusListeners.get(i)).focusLost(e);
        }
    }
    protected void fireKeyPressed(KeyEvent e) {
        for(int i = AcKeyListeners.size() - 1; i > -1; i--) {
            ((KeyListener) AcKeyListeners.get(i)).keyPressed(e);
        }
    }
    protected void fireKeyReleased(KeyEvent e) {
        for(int i = AcKeyListeners.size() - 1; i > -1; i--) {
            ((KeyListener) AcKeyListeners.get(i)).keyReleased(e);
        }
    }
    protected void fireKeyTyped(KeyEvent e) {
        for(int i = AcKeyListeners.size() - 1; i > -1; i--) {
            ((KeyListener) AcKeyListeners.get(i)).keyTyped(e);
        }
    }

    protected Document createDefaultModel() { return new CAcTextDocument(); }

    /**
     * Enabling or disabling also sets AcEditable, so a disabled field's document refuses user
     * edits; setAcEditable alone leaves the field enabled.
     */
    public void setEnabled(boolean vTf) {
        setAcEditable(vTf);
        super.setEnabled(vTf);
    }

    protected class CAcTextDocument extends PlainDocument {
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
            // Sjis文字数に合わせる
            String tInsStr = str;
            // Both lengths come from CSjis.lengthSJis; a null insert counts as 0.
            String tSelectedStr = this.getText(0, this.getLength());   //編集前テキスト
            int tPreLen = CSjis.lengthSJis(tSelectedStr);   //編集前テキストの半角換算長
            int tInputLen = 0;
            if (str != null) {
                tInputLen =  CSjis.lengthSJis(str);   //入力テキストの半角換算長
            }

            if(!atKanjiHenkan) {
                // Outside composition an over-limit insert is cut to the room left, e.g. MaxLen 8
                // with 6 counted and 4 incoming leaves room for 2; a null result inserts nothing.
                if( MaxLen > 0 && (tPreLen + tInputLen) > MaxLen) {
                    tInsStr = CSjis.trimAsSJis(str, MaxLen  - tPreLen);
                }
                if( tInsStr == null) return;
            } else {
                // att == nullのとき MaxLenを超えてたら カット
                if(a == null){
                    if( MaxLen > 0 && (tPreLen + tInputLen) > MaxLen) {
                        tInsStr = CSjis.trimAsSJis(str, MaxLen  - tPreLen);
                    }
                }
            }

            // When neither editable nor inside setText, the insert is silently dropped; remove
            // follows the same rule.
            if(getAcEditable()) {
                super.insertString(offs, tInsStr, a);
            } else if(getAtSetText()) {
                // 通常
                super.insertString(offs, tInsStr, a);
            }
        }

        public void remove(int offs, int len) throws BadLocationException {
            if(getAcEditable()) {
                super.remove(offs, len);
            } else if(getAtSetText()) {
                // 通常
                super.remove(offs, len);
            }
        }
    }
    class CTextFocusListener implements FocusListener {
        public void focusGained(FocusEvent e) { textFocusGained(e); }
        public void focusLost(FocusEvent e) { textFocusLost(e); }
    }
    class CTextInputMethodListener implements InputMethodListener {
        public void caretPositionChanged(InputMethodEvent event) { }
        @Override
        public void inputMethodTextChanged(InputMethodEvent e) {
            // Only the first getCommittedCharacterCount characters of the event text are
            // committed.
            int tCommitted = e.getCommittedCharacterCount();
            AttributedCharacterIterator tText = e.getText();
            if( tText != null) {
                char tChar = tText.first();
                while(true) {
                    // The post-decrement runs the loop exactly tCommitted times, so 0 committed
                    // characters appends nothing.
                    if(tCommitted-- <= 0) break;
                    insertCharacter(tChar);
                    tChar = tText.next();
                }
                // True when characters remain past the committed ones, e.g. 5 characters with 2
                // committed leaves 3 and gives true; a null text leaves the flag unchanged.
                atKanjiHenkan = (tText.getEndIndex() - (tText.getBeginIndex() + e.getCommittedCharacterCount())) > 0;
            }
        }

        protected void insertCharacter(char c) {
            committedText.append(c);
        }

    }
    class CTextKeyListener implements KeyListener {
        public void keyPressed(KeyEvent e) { textKeyPressed(e); }
        public void keyReleased(KeyEvent e) { textKeyReleased(e); }
        public void keyTyped(KeyEvent e) { textKeyTyped(e); }
    }
}
