/*
 * A JTextArea whose document measures text in half-width units, trims inserts that would pass a
 * positive MaxLen, and drops inserts and removals unless the area is editable or setText is
 * running. getText rebuilds the text from the document's element tree, keeping committed text
 * whole and cutting composed input-method text to the room MaxLen leaves after it. Focus events
 * reach textFocusGained through an inner listener, which sets the input method's character subsets
 * from InputType and editability before fireFocusGained walks AcFocusListeners. The Ac key and
 * focus listener methods register straight on the component.
 */
package AlnoVel;

import CmData.CSjis;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.im.InputSubset;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.PlainDocument;
import javax.swing.text.StyleConstants;

/**
 * Document-based TextArea.
 * 
 */
public class CAcTextArea extends JTextArea implements IAcComponent{
    
	/**
	 * When false, the document drops every insert and removal except those made while setText
	 * runs.
	 */
	private boolean acEditable = true ;
    
	//テンキー互換対応。
    private boolean EndFlg  = false ;
    
	//テキスト設定中is TRUE. this.setText()につかうとintractiveにsettextの場合あり
    private boolean atSetText = false;
    
	/**
	 * While true, the document trims only inserts that carry no attributes and lets attributed
	 * composed text in whole.
	 */
	protected boolean atKanjiHenkan = false;	//事前編集行にあるか？

    //半角単位で入力制限
    protected int MaxLen     = 0        ;
    
	//入力制限用 (2: 日本語, 1: ASCII)
	private int     InputType = CAcText.IN_JAPANESE ;
	
	/**
	 * fireFocusGained and fireFocusLost walk this vector from its last element to its first.
	 */
	protected Vector AcFocusListeners = new Vector();
	
	public interface IEditListener{
		public boolean onCopy();
		public boolean onPaste();
		public boolean onCut();
	}
	/**
	 * Holds at most one edit listener, so a second addEditListener replaces the first.
	 */
	private IEditListener IEListener;
	
	/**
	 *	構築子
	 */
	public CAcTextArea(){
		// Only a focus listener is attached. This class itself never sets atKanjiHenkan, so its
		// document takes the non-composing path unless something else sets the flag.
		addFocusListener(new CTextFocusListener());
	}
	
	public CAcTextArea( int InType ){
		addFocusListener(new CTextFocusListener());
		// Any value other than IN_JAPANESE becomes IN_ASCII, while the no-argument constructor
		// keeps IN_JAPANESE as the default.
		this.InputType = (InType == CAcText.IN_JAPANESE ? CAcText.IN_JAPANESE : CAcText.IN_ASCII);
	}
	
	public void addEditListener(IEditListener il) {
		IEListener = il;
	}
	/**
	 * Clears the listener only when the same instance is passed, so removing any other listener
	 * leaves it in place.
	 */
	public void removeEditListener(IEditListener il) {
		if( IEListener == il ) {
			IEListener = null;
		}
	}
	
	/**
	 * Swing calls this to build the model, which installs the length-limiting, edit-gated document
	 * below.
	 */
	protected Document createDefaultModel(){
	    return new CAcTextDocument();
	}
	
	public String getText(){
        StringBuffer  buf =new StringBuffer();
        Document doc = getDocument();
        String text;
        try {
            text =doc.getText( 0, doc.getLength() );
        } catch ( javax.swing.text.BadLocationException err ){ 
        	// Returns null, not an empty string, when the document range cannot be read.
        	return null;
        }
        Element map = doc.getDefaultRootElement();
        int kakuteiLen = getKakuteiLen(text,map);
        
        // Same rule as CAcText: committed text is kept whole and composed text is cut to MaxLen
        // minus the committed length.
        this.append( text, buf, map, MaxLen-kakuteiLen );
        return buf.toString();
    }
	
	/**
	 * Walks the element tree depth first, appending each leaf in order and passing the remaining
	 * half-width room through composed leaves, then returns the room left.
	 */
	private int append( String text, StringBuffer buf, Element e , int Remainder ){
    	if( !e.isLeaf() ){
    		for( int i = 0 ,k = e.getElementCount(); i<k; ++i ){
    			Remainder = this.append(text, buf,e.getElement(i), Remainder );
    		}
    	} else if( e.getAttributes().isDefined(StyleConstants.ComposedTextAttribute) ){
			//未確定文字列は残り桁数で切り詰める
        int destOffset = e.getEndOffset() > text.length()? text.length(): e.getEndOffset();
			String appendStr = null ;
			
			// The end offset was clamped because PlainDocument's last leaf ends one past getLength
			// for its implied newline.
			appendStr = text.substring( e.getStartOffset(),destOffset );
			if ( MaxLen > 0 ) {
				// A zero MaxLen skips trimming, so the negative remainder getText passes in that
				// case is never used for cutting.
				appendStr = CSjis.trimAsSJis( appendStr,  Remainder );
			} 
			buf.append( appendStr );
			// Each composed leaf uses up room, so a later composed leaf only gets what earlier
			// ones left.
			Remainder -= CSjis.lengthSJis(appendStr);
       	} else {
    		int endOffset = e.getEndOffset() > text.length() ? text.length(): e.getEndOffset();
    		buf.append( text.substring( e.getStartOffset(),endOffset ));
    	}
    	return Remainder ;
    }

	
	
    /**
     * Adds the half-width length of every non-composed leaf, and composed leaves add 0, so only
     * committed text counts against MaxLen.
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

	
    public void setText(String str){
		//テキスト設定中。
		atSetText = true;
		
		// The flag set above lets a non-editable area's document accept the removal and insert
		// that replace the text.
		super.setText(str);
		
		//先頭から表示する
		this.setCaretPosition(0);
		
		//テキスト設定未。
		atSetText = false;
    }

	//テキスト設定中を調べる
    public boolean getAtSetText (){ return atSetText ; }
    
    
//------------------------------------------------------------------------------------
// delimline align width
//------------------------------------------------------------------------------------

    protected  int   [] m_delimLineAlignWidth   = null        ;
    protected  boolean  m_delimLineAlignIsRight             ;
    
    /**
     * Stores the widths paintComponent reads, and a null or empty array turns the lines off.
     */
    public void setDelimLine(int[] arrAlignWidth,boolean isRight) {
    	m_delimLineAlignWidth = arrAlignWidth ;
    	m_delimLineAlignIsRight = isRight ;
    }
    protected void paintComponent(Graphics g){
    	super.paintComponent(g);
    	
    	if (m_delimLineAlignWidth == null || m_delimLineAlignWidth.length <= 0 ) return ;
    
			//半角1文字あたりのピクセル幅
			int hankakusuu = 6 ;
			
    		int aligncolumn = m_delimLineAlignWidth.length;
			int column = 0 , height = getHeight() , pixel_pos = 0 ;
    		// Widths add up, so each line marks the running total of columns, not the width of one
    		// segment.
    		for (int i = 0; i < aligncolumn; i++) {
				column += m_delimLineAlignWidth[i] ;
				// Example: widths {4,2} with left margin 3 draw lines at x=26 (4*6+3-1) and x=38.
				pixel_pos = column * hankakusuu + getMargin().left - 1 ;
        		// The color stays set on g after painting.
        		g.setColor(Color.LIGHT_GRAY);
    			g.drawLine(pixel_pos, 0, pixel_pos, height);
    		}
    
  }
  protected class CAcTextDocument extends PlainDocument{
		public void insertString(int offset,String str,AttributeSet a)
										throws BadLocationException{
			String insertStr = str;

            int nowLen = CSjis.lengthSJis(this.getText(0,getLength()));
			int strLen = 0;

			if( str != null ) {
				strLen = CSjis.lengthSJis( str );
			}

			// Example: MaxLen 10, a document of 8 units and a 4-unit insert give totalLen 12, so
			// outside composition the insert is trimmed with room 2.
			int totalLen = nowLen + strLen;

			// Same trimming and editability rules as CAcText's document.
			if( !atKanjiHenkan ) {
				if( ( MaxLen > 0 ) && ( totalLen > MaxLen ) ) {
					insertStr = CSjis.trimAsSJis( str, MaxLen - nowLen );
				}

				// A null trim result drops the insert entirely instead of inserting nothing.
				if( insertStr == null ) {
					return;
				}
			} else {
				if( ( a == null ) && ( MaxLen > 0 ) && ( totalLen > MaxLen ) ) {
					insertStr = CSjis.trimAsSJis( str, MaxLen - nowLen );
				}
			}

			// An editable area accepts the edit at once, and otherwise only a setText in progress
			// lets it through.
			if( getAcEditable() ){
				super.insertString( offset, insertStr, a );
			} else if( getAtSetText() ){
				super.insertString( offset, insertStr, a );
			}
  	  }

		public void remove(int offSet, int len) throws BadLocationException{

			if( getAcEditable() ){
				super.remove( offSet, len );
			} else if( getAtSetText() ){
				super.remove( offSet, len );
			}
    }
  }

	public JComponent copyMe(){
		// No copy is built for a text area, so callers get null.
		return null;
	} 
	//Ctrl+Enterで移動する
	public boolean moveBy(KeyEvent e){
		// Only Ctrl+Enter moves, because plain Enter inserts a newline in a JTextArea.
		if(  (e.getModifiers() & InputEvent.CTRL_MASK ) != 0  && e.getKeyCode() == KeyEvent.VK_ENTER ){
	  	    // Ctrl+Enter is the only key that reports a move out of the area.
	  	    return true;
	 	} else {
	 	    return false ;
 	    }
    }
    
    public boolean getAcEditable(){ return acEditable ; }
    public void    setAcEditable( boolean acEditable ){ this.acEditable = acEditable ; }
    
	public void addAcFocusListener( FocusListener listener ){
        // Listeners go straight to the component, so AWT calls them directly and not through
        // fireFocusGained. Key listeners work the same way.
        addFocusListener( listener );
    }
    
    public void removeAcFocusListener( FocusListener listener ){
        removeFocusListener( listener );
    } 
    
	public void addAcKeyListener  ( KeyListener listener ){
        addKeyListener( listener );
    }
    
    public void removeAcKeyListeners( KeyListener listener ){
        removeKeyListener( listener );
    }
	
    //テンキー互換用
    public void setEndFlg( boolean bl ){EndFlg = bl;}	public boolean isEnd(){return EndFlg;}
    
	/**
	 * Unlike CAcText, focus gain does not select all, and a missing input context does not stop
	 * the listener call.
	 */
	protected void textFocusGained( FocusEvent event ){
		// The KANJI subset applies only to editable Japanese input, any other case clears subsets
		// with null, and each branch checks for an input context first.
		if( InputType == CAcText.IN_JAPANESE && getAcEditable() ){
			if(getInputContext() != null) {
				getInputContext().setCharacterSubsets( new Character.Subset[]{InputSubset.KANJI} );
			}
		} else if(getInputContext() != null) {
            getInputContext().setCharacterSubsets( null );
		}

		fireFocusGained(event);
	}
		
    protected void textFocusLost ( FocusEvent event ){
		fireFocusLost(event);
    }
	
   /**
    * Runs from the last entry down, so the most recently added listener is told first.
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
	
    /**
     * Maps 2 to IN_JAPANESE and any other value to IN_ASCII, so only those two values are ever
     * stored.
     */
    public void   setInputType(int InType){ this.InputType = (InType == CAcText.IN_JAPANESE ? CAcText.IN_JAPANESE : CAcText.IN_ASCII); }
    public int    getInputType(){ return InputType; }

    /**
     * Routes component focus events to textFocusGained and textFocusLost, so subclasses can
     * override those hooks.
     */
    class CTextFocusListener    implements FocusListener{
        
        public void focusGained(FocusEvent e){
        CAcTextArea.this.textFocusGained(e);
        }
        
        public void focusLost(FocusEvent e){
        CAcTextArea.this.textFocusLost( e);
        }
    }
    
}
