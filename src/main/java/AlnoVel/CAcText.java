/*
 * A Swing text field whose document cuts inserted text to MaxLen half-width units as measured by
 * CSjis, and rejects edits while not AcEditable unless setText is running. It can also switch the
 * input method to kanji input on focus. Every constructor registers private focus, key and
 * input-method listener classes; the first two forward events through the text* hooks to the
 * AcFocusListeners and AcKeyListeners lists, while the input-method listener sets atKanjiHenkan,
 * which decides how CAcTextDocument trims inserts. getText rebuilds the string from the document's
 * elements so that composition text is cut to the room left. A single IEditListener can take over
 * copy, paste and cut, and paintComponent can draw column tick marks.
 */
package AlnoVel;

import CmData.CSjis;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.font.TextAttribute;
import java.awt.im.InputSubset;
import java.text.AttributedCharacterIterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.PlainDocument;
import javax.swing.text.StyleConstants;

/**
 * Document-based TextField.
 */
public class CAcText extends JTextField implements IAcComponent{

    /**
     * Input type codes; any other value passed to a constructor or to setInputType becomes
     * IN_ASCII.
     */
    public static final int IN_ASCII    = 1;
	public static final int IN_JAPANESE = 2;
    private int InputType  = IN_ASCII ;

	/**
	 * When false, CAcTextDocument drops inserts and removals unless setText is running, and
	 * selectAll leaves nothing selected; setEnabled keeps it equal to the enabled state.
	 */
	private boolean AcEditable = true ;


	/**
	 * Hooks for copy, paste and cut: returning true means the listener handled the action and the
	 * default JTextField behaviour is skipped.
	 */
	public interface IEditListener{
		public boolean onCopy();
		public boolean onPaste();
		public boolean onCut();
	}
	/**
	 * While true, CAcTextDocument accepts edits even when AcEditable is false.
	 */
	private boolean atSetText = false;	//テキスト設定中is TRUE.
										//this.setText()につかうとintractiveにsettextの場合あり

    protected boolean atSetTextByPopup = false;

	//テンキー互換用
	private boolean EndFlg  = false ;

	/**
	 * Set by the input-method listener while uncommitted composition text exists; in that state
	 * CAcTextDocument trims only inserts that carry no attribute set.
	 */
	protected boolean atKanjiHenkan = false;	//事前編集行にあるか？

	//半角単位で入力制限
	protected int MaxLen = 0;

    /**
     * Notified by the fire* methods, from the last added listener to the first.
     */
    protected Vector AcFocusListeners = new Vector();
    protected Vector AcKeyListeners   = new Vector();
    
	/**
	 * Only appended to here, one char for each committed character the input-method listener
	 * reports.
	 */
	private StringBuffer committedText = new StringBuffer();
	/**
	 * Holds at most one listener; addEditListener replaces any previous one, and
	 * removeEditListener clears it only when given that same listener.
	 */
	private IEditListener IEListener;
    private static final AttributedCharacterIterator.Attribute []
			IM_ATTRIBUTES = new AttributedCharacterIterator.Attribute[] {
										TextAttribute.INPUT_METHOD_HIGHLIGHT};
/**
 *	構築子
 */
	public CAcText(){

        addFocusListener(new CTextFocusListener());
        addKeyListener(new CTextKeyListener());
		addInputMethodListener(new CTextInputMethodListener() );
    }

	/**
	 * Registers the same wrappers as the no-argument constructor; MaxLen stays 0, which means no
	 * length limit.
	 */
	public CAcText(int InType){
		addFocusListener(new CTextFocusListener());
		addKeyListener(new CTextKeyListener());
		addInputMethodListener(new CTextInputMethodListener() );
		//にほんご or あさきーの二択。
		this.InputType = (InType == IN_JAPANESE ? IN_JAPANESE : IN_ASCII);
	}

	/**
	 * A negative MaxLen is clamped to 0, which disables the limit because every check requires
	 * MaxLen > 0.
	 */
	public CAcText( int InType , int MaxLen ){

		addFocusListener(new CTextFocusListener());
		addKeyListener(new CTextKeyListener());
		addInputMethodListener( new CTextInputMethodListener() );
    

		this.InputType = (InType == IN_JAPANESE ? IN_JAPANESE : IN_ASCII );
		this.MaxLen    = Math.max(MaxLen, 0);
	}

	public void setMaxLen( int MaxLen ){
		this.MaxLen = Math.max(MaxLen, 0);
	}

	/**
	 * EndFlg is only stored here and carried over by copyAttr.
	 */
	public void setEndFlg( boolean TrueFalse ){EndFlg = TrueFalse;}
	public boolean isEnd(){return EndFlg;}

    /**
     * Carries over layout, look and input settings, including MaxLen and EndFlg; the text, the
     * listeners, the edit listener and the delimiter settings are not copied.
     */
    protected void copyAttr( CAcText dest ){
        dest.setSize( this.getSize() );
        dest.InputType = this.InputType;
        dest.setAcEditable( this.getAcEditable() );
        dest.setFont( this.getFont() );
        dest.setHorizontalAlignment(this.getHorizontalAlignment());
        dest.setMargin(this.getMargin() );
        dest.setVisible(this.isVisible());
        dest.MaxLen = this.MaxLen ;

		//テンキー互換フラグ
		dest.setEndFlg( EndFlg );

		dest.setBackground(this.getBackground());

		dest.setBorder(this.getBorder());
    }

    public void addEditListener(IEditListener il) {
    	IEListener = il;
    }
    public void removeEditListener(IEditListener il) {
    	if( IEListener == il ) {
    		IEListener = null;
    	}
    }

    /**
     * The copy gets its listener wrappers from the no-argument constructor and its settings from
     * copyAttr.
     */
    public JComponent copyMe() {
    	CAcText copy = new CAcText();
    	this.copyAttr(copy);
    	return copy;
    }

    /**
     * Returns true when the key should leave the field instead of moving the caret inside it. Up
     * and down always leave; left and right leave on empty text, or when the caret already sits at
     * the matching edge.
     */
    public boolean moveBy(KeyEvent e){
		//上下キーは常に移動する
		if(e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
			return true;
		}
		int len = getText().length();

        if (len == 0 && (e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT) ) {
            return true;
        } else {
			int start = getSelectionStart();
			int end   = getSelectionEnd();
			// With a selection, plain left puts the caret one past the start and plain right one
			// before the end, both clamped to the text, and the key never leaves. For example,
			// selection 2..5 in a 7-char text gives caret 3 on left and 4 on right. With Shift
			// held, the selection is kept.
			if(end > start){
				//範囲選択時は選択を解除してキャレットを置く
				if(e.getKeyCode() == KeyEvent.VK_LEFT){
					if(!e.isShiftDown()){
						start = Math.min(len, start + 1);
						setCaretPosition(start);
						setSelectionStart(start);
						setSelectionEnd(start); }
				}
				else if(e.getKeyCode() == KeyEvent.VK_RIGHT){
					if(!e.isShiftDown()){
						end   = Math.max(0  , end - 1  );
						setCaretPosition(end);
						setSelectionStart(end);
						setSelectionEnd(end); }
				}
				return false;
			}
            int pos = getCaretPosition();

            //左カーソル時、カーソル位置は先頭文字か？
			if(pos<=0){
		        if (e.getKeyCode() == KeyEvent.VK_LEFT) {
					return true;
				} else {
	                return false;
				}
			}
            // 右カーソル時、カーソル位置は末尾文字か？
			if(pos>=getText().length()){
		        if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
					return true;
				} else {
	                return false;
				}
			}
			return false;
		}
    }

    public boolean getAcEditable(){ return AcEditable ; }
    public void    setAcEditable( boolean AcEditable ){ this.AcEditable = AcEditable ; }

    public void addAcFocusListener( FocusListener listener ){
        AcFocusListeners.add( listener );
    }

    public void removeAcFocusListener( FocusListener listener ){
        AcFocusListeners.remove( listener );
    }

    public void addAcKeyListener  ( KeyListener listener ){
		AcKeyListeners.add( listener );
    }

    public void removeAcKeyListeners(KeyListener listener ){
        AcKeyListeners.remove( listener );
    }

    /**
     * Returns early when there is no input context, which also skips selectAll and the
     * AcFocusListeners. Editable Japanese fields are restricted to the KANJI subset; in every
     * other case null is passed to clear any earlier restriction.
     */
    protected void textFocusGained( FocusEvent event ){
        if( getInputContext() == null ){ return; }

		if( InputType == IN_JAPANESE && getAcEditable() ){
            getInputContext().setCharacterSubsets( new Character.Subset[]{InputSubset.KANJI} );
		}
		else{
            getInputContext().setCharacterSubsets( null );
		}

		selectAll();
		fireFocusGained(event);
    }

    protected void textFocusLost ( FocusEvent event ){
		fireFocusLost(event);
    }

    protected void textKeyPressed ( KeyEvent event ){
		fireKeyPressed(event);
    }

    protected void textKeyReleased( KeyEvent event ){
		fireKeyReleased(event);
    }

    protected void textKeyTyped   ( KeyEvent event ){
		fireKeyTyped(event);
    }

   /**
    * Iterates from the end, so the most recently added listener is called first; the other fire*
    * methods do the same.
    */
   protected void fireFocusGained(FocusEvent event){
		FocusListener listener;
		for( int i = AcFocusListeners.size()-1 ; i > -1 ; i-- ){
			listener = (FocusListener)AcFocusListeners.get(i);
			listener.focusGained(event);
		}
	}

	protected void fireFocusLost(FocusEvent event){
		FocusListener listener;
		for( int i = AcFocusListeners.size()-1 ; i > -1 ; i-- ){
			listener = (FocusListener)AcFocusListeners.get(i);
			listener.focusLost(event);
		}
	}

	protected void fireKeyPressed(KeyEvent event){
		KeyListener listener;
		for( int i = AcKeyListeners.size()-1 ; i > -1 ; i-- ){
			listener = (KeyListener)AcKeyListeners.get(i);
			listener.keyPressed(event);
		}
	}

	protected void fireKeyReleased(KeyEvent event){
		KeyListener listener;
		for( int i = AcKeyListeners.size()-1 ; i > -1 ; i-- ){
			listener = (KeyListener)AcKeyListeners.get(i);
			listener.keyReleased(event);
		}
	}

	protected void fireKeyTyped(KeyEvent event){
		KeyListener listener;
		for( int i = AcKeyListeners.size()-1 ; i > -1 ; i-- ){
			listener = (KeyListener)AcKeyListeners.get(i);
			listener.keyTyped(event);
		}
	}

	/**
	 * Installs CAcTextDocument so that every document edit goes through its length and editability
	 * checks.
	 */
	protected Document createDefaultModel(){
	    return new CAcTextDocument();
    }

    /**
     * Returns null if the document cannot be read. The budget passed to append is MaxLen minus the
     * CSjis length of the committed (non-composed) text; e.g. MaxLen 10 with committed text of
     * length 4 leaves 6 for composition text.
     */
    public String getText(){
        StringBuffer  buf =new StringBuffer();
        Document doc = getDocument();
        String text;
        try {
            text =doc.getText( 0, doc.getLength() );
        } catch ( javax.swing.text.BadLocationException err ){
            return null;
        }
        Element map = doc.getDefaultRootElement();
        int kakuteiLen = getKakuteiLen(text,map);

        this.append( text, buf, map, MaxLen-kakuteiLen );
        return buf.toString();
    }

    /**
     * Walks the element tree in order, appending each leaf's text and returning the budget left.
     * Composed-text leaves are cut to Remainder by CSjis.trimAsSJis only when MaxLen > 0, so with
     * no limit the negative budget is never used. Plain leaves are appended whole.
     */
    private int append( String text, StringBuffer buf, Element e , int Remainder ){
        if( !e.isLeaf() ){
            for( int i = 0 ,k = e.getElementCount(); i<k; ++i ){
                Remainder = this.append(text, buf,e.getElement(i), Remainder );
            }
        } else if( e.getAttributes().isDefined(StyleConstants.ComposedTextAttribute) ){
			//未確定文字列は残り桁数で切り詰める
			String appendStr = null ;
            // End offsets are clamped because the last element of a Swing document extends one
            // position past its content, to cover the implicit trailing newline.
            int destOffset = e.getEndOffset() > text.length()? text.length(): e.getEndOffset();

			appendStr = text.substring( e.getStartOffset(),destOffset );
			if ( MaxLen > 0 ) {
				appendStr = CSjis.trimAsSJis( appendStr,  Remainder );
			}
            buf.append( appendStr );
			Remainder -= CSjis.lengthSJis(appendStr);
        } else {
            int endOffset = e.getEndOffset() > text.length() ? text.length(): e.getEndOffset();
            buf.append( text.substring( e.getStartOffset(),endOffset ));
        }
        return Remainder ;
    }

    /**
     * Sums the CSjis lengths of leaves without ComposedTextAttribute, that is, text already
     * committed.
     */
    private int getKakuteiLen(String text ,Element e){
        int len=0;
        if( !e.isLeaf() ){
            for( int i = 0 ,k = e.getElementCount(); i<k; ++i ){
                len += getKakuteiLen(text,e.getElement(i));
            }
        } else if( !e.getAttributes().isDefined(StyleConstants.ComposedTextAttribute) ){
            int endOffset = e.getEndOffset() > text.length() ? text.length(): e.getEndOffset();
            len = CSjis.lengthSJis( text.substring( e.getStartOffset(),endOffset ));
        }
        return len;
    }

    /**
     * Raising atSetText first lets a non-editable field's document accept the replacement.
     */
    public void setText(String str){
		atSetText = true;
		super.setText(str);

		//フィールド左から表示する
		this.setCaretPosition( 0 );

		atSetText = false;
    }

    /**
     * An editable field selects all its text with the caret ending at position 0, set at the end
     * and then moved to the start; a non-editable one just puts the caret at 0 with nothing
     * selected. A null document does nothing.
     */
    public void selectAll(){
        Document doc = getDocument();
        if( doc != null && this.getAcEditable() ){
            this.setCaretPosition(doc.getLength());
            this.moveCaretPosition(0);
        } else if(doc != null && !this.getAcEditable() ){
            this.setCaretPosition( 0 );
            this.moveCaretPosition(0);
        }
    }

    /**
     * The default copy runs unless the edit listener returns true; paste and cut below follow the
     * same rule.
     */
    public void copy ( ){
		if( IEListener != null ) {
			if( IEListener.onCopy() == true ) {
				return;
			}
		}
        super.copy();
    }

    public void paste( ){
		if( IEListener != null ) {
			if( IEListener.onPaste() == true ) {
				return;
			}
		}
        super.paste();
    }

    public void cut( ){
		if( IEListener != null ) {
			if( IEListener.onCut() == true ) {
				return;
			}
		}
        super.cut();
    }

     public boolean getAtSetText (){ return atSetText ; }


    public boolean getAtSetTextByPopup(){ return this.atSetTextByPopup ; }
    public void   setAtSetTextByPopup(boolean atSetText){ this.atSetTextByPopup = atSetText; }

    public void   setInputType(int InType){ this.InputType = (InType == IN_JAPANESE ? IN_JAPANESE : IN_ASCII); }
    public int    getInputType(){ return InputType; }

    /**
     * Fixed colors; editcolor is ignored.
     */
    public Color getSelBackground( boolean editcolor ) { return new Color( 10, 36, 106 ); }
    public Color getSelForeground( boolean editcolor ) { return new Color( 255, 255, 255 ); }

    /**
     * Ties AcEditable to enabled, so disabling the field also makes its document reject edits.
     */
    public void setEnabled( boolean enabled ) {
      setAcEditable( enabled );
      super.setEnabled( enabled );
    }
    
    /**
     * Column widths in half-width characters, summed cumulatively; null or empty means no marks
     * are painted.
     */
    protected  int   [] m_delimLineAlignWidth   = null        ;
    protected  boolean  m_delimLineAlignIsRight             ;
    /**
     * 'a' selects 6 pixels per half-width character in paintComponent; any other value selects 7.
     */
    protected  char     m_delimCharType         = 'a'       ;
    
    public void setDelimLine(int[] arrAlignWidth,boolean isRight)
	{
			setDelimLine(arrAlignWidth, isRight,'a');
	}

    public void setDelimLine(int[] arrAlignWidth,boolean isRight,char charType)
    {
            m_delimLineAlignWidth = arrAlignWidth ;
            m_delimLineAlignIsRight = isRight ;
			m_delimCharType         = charType ;
    }
	/**
	 * Each mark sits at the running sum of widths times the per-character pixel width, plus the
	 * left margin and 1; e.g. widths {3,2} with 'a' and a left margin of 2 give x = 21 and 33. A
	 * mark is a vertical line from 4 pixels above the bottom edge down to it, plus a 3-pixel
	 * horizontal tick one pixel below its top.
	 */
	protected void paintComponent(Graphics g)
		{
			super.paintComponent(g);

			if (m_delimLineAlignWidth == null || m_delimLineAlignWidth.length <= 0)
					return;

			g.getFont().getSize();
			//半角1文字あたりのピクセル幅
			double fw = (m_delimCharType == 'a') ? 6.0 : 7.0;
			int aligncolumn = m_delimLineAlignWidth.length;
			int column = 0,
				height = getHeight(),
				ll = height - 4;

			//区切り位置に縦線と短い横線を描く
			for (int i = 0; i < aligncolumn; i++) {
					column += m_delimLineAlignWidth[i];
					int pixel_pos = (int) (column * fw) + getMargin().left + 1;
					g.drawLine(pixel_pos, ll, pixel_pos, height);
					g.drawLine(pixel_pos - 1, ll + 1, pixel_pos + 1, ll + 1);
			}
		}
    /**
     * テキストFieldのドキュメントを表します。
     * MaxLen (半角単位) を超える入力は切り詰める。
     */
    protected class CAcTextDocument extends PlainDocument{
        /**
         * Measures existing and new text with CSjis.lengthSJis. Outside composition, an insert
         * that would pass MaxLen is cut to the room left, and a null result drops it: e.g. MaxLen
         * 8 with 6 present keeps only what fits in 2 of a length-4 insert. During composition only
         * inserts with a null attribute set are trimmed, leaving composed text for getText to cut.
         * The insert is applied only when editable or during setText.
         */
        public void insertString(int offset,String str,AttributeSet a)
										throws BadLocationException{
			String insertStr = str;

            int nowLen = CSjis.lengthSJis(this.getText(0,getLength()));
			int strLen = 0;

			if( str != null ) {
				strLen = CSjis.lengthSJis( str );
			}

			int totalLen = nowLen + strLen;

			if( !atKanjiHenkan ) {
				if( ( MaxLen > 0 ) && ( totalLen > MaxLen ) ) {
					insertStr = CSjis.trimAsSJis( str, MaxLen - nowLen );
				}

				if( insertStr == null ) {
					return;
				}
			} else {
				if( ( a == null ) && ( MaxLen > 0 ) && ( totalLen > MaxLen ) ) {
					insertStr = CSjis.trimAsSJis( str, MaxLen - nowLen );
				}
			}

			if( getAcEditable() ){
				super.insertString( offset, insertStr, a );
			} else if( getAtSetText() ){
				super.insertString( offset, insertStr, a );
			}
        }

		/**
		 * Removal passes the same gate as insertString: the field is editable, or setText is in
		 * progress.
		 */
		public void remove(int offSet, int len) throws BadLocationException{

			if( getAcEditable() ){
				super.remove( offSet, len );
			} else if( getAtSetText() ){
				super.remove( offSet, len );
			}
        }
    }

    /**
     * Forwards raw key events to the protected text* hooks, so subclasses can override them before
     * the AcKeyListeners are called.
     */
    class CTextKeyListener      implements KeyListener{
		//コンポーネント内(文字選択～キー打鍵イベント)
        public void keyPressed(KeyEvent e){
			CAcText.this.textKeyPressed(e);
        }
        public void keyReleased(KeyEvent e){
			CAcText.this.textKeyReleased(e);
        }
        public void keyTyped(KeyEvent e){
			CAcText.this.textKeyTyped(e);
        }
    }

    class CTextFocusListener    implements FocusListener{
        public void focusGained(FocusEvent e){
			CAcText.this.textFocusGained(e);
        }

        public void focusLost(FocusEvent e){
			CAcText.this.textFocusLost( e);
        }
    }

	/**
	*	確定文字を committedText に追加し、未確定文字の有無を記録する。
	*/
	class CTextInputMethodListener implements InputMethodListener {

		/**
		 * The first committedCount characters of the event text are committed and copied into
		 * committedText; the rest is composition. E.g. 5 characters with 2 committed leave 3
		 * uncommitted, so atKanjiHenkan becomes true. A null text leaves the flag unchanged.
		 */
		public void inputMethodTextChanged( InputMethodEvent event ) {

			//確定分文字数格納
			int	committedCount	= event.getCommittedCharacterCount();
			AttributedCharacterIterator text = event.getText();

			//未確定分文字数格納
			int	unCommittedCount = 0;

			if( text != null ) {
				unCommittedCount = text.getEndIndex() - ( text.getBeginIndex() + committedCount );

				//確定分フラッシュ
				char c = text.first();
				while( 0 < committedCount-- ) {
						insertCharacter( c );
						c = text.next();
				}

				//かな漢字変換中かどうかを格納
				CAcText.this.atKanjiHenkan = (0 < unCommittedCount);
			}
		}

		public void caretPositionChanged(InputMethodEvent event) {
			// nop
		}

		protected void insertCharacter(char c) {
		    committedText.append(c);
		}
	}
	
}
