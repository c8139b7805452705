/*
 * Provides a text field that limits its content to the character class held in type: digits, Latin
 * letters, kana, letters and digits, kana and digits, or no limit. Filtering happens twice. The
 * inner document filters each committed insertion, and getText filters the whole value again when
 * it is read. Both paths share helpers that map full-width digits and letters to ASCII and
 * upper-case the letters, and the two kana modes hand the work to CKana.
 */
package AlnoVel;

import CmData.CKana;

import javax.swing.JComponent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.StyleConstants;

/**
 * 入力時に値をチェックするテキスト
 * @see #setCharType
 */
@SuppressWarnings("serial")
public class CAcFilteringText extends CAcText
{
	/**
	 * すべて入力可能
	 */
	static public final int ALL_CHARACTORS	= 0;

	/**
	 * 数字のみ入力可能
	 */
	static public final int NUMBER_ONLY 	= 1;

	/**
	 * 英字のみ入力可能
	 */
	static public final int ROMAN_ONLY 	= 2;

	/**
	 * 日本語カナ文字のみ入力可能
	 */
	static public final int KANA_ONLY	= 3;

	/**
	 * 英数のみ入力可能
	 */
	static public final int ROMAN_NUMBER	= 4;

	/**
	 * 日本語カナと数字のみ入力可能
	 */
	static public final int KANA_NUMBER	= 5;

	/**
	 * 文字種別
	 *
	 * @see #setCharType
	 */
	protected int type;

	/**
	 * デフォルトコンストラクタ<br>
	 * <li>MaxLength = 0
	 * <li>type = ALL_CHARACTOR
	 */
	public CAcFilteringText() { super(IN_JAPANESE); type = ALL_CHARACTORS; MaxLen = 0; }

	/**
	 * コンストラクタ<br>
	 * <li>MaxLength = 0
	 *
	 * @param type		文字種別指定
	 *
	 * @see #setCharType
	 */
	public CAcFilteringText( int type ) 
	{
		this.type  = type;
		MaxLen  = 0;
		// Only this constructor picks an input mode: the three types that may contain kana get
		// IN_JAPANESE and the others get IN_ASCII. A later setCharType changes only the filter,
		// not this mode.
		if ((type == KANA_ONLY) || (type == ALL_CHARACTORS) || (type == KANA_NUMBER))
		{
			// 英数とカナはローマ字とカナの切り替えを可能に
			super.setInputType(IN_JAPANESE);
		}
		else
		{
			// 英数以外の場合、英数モードに
			super.setInputType(IN_ASCII);
		}
	}

	/**
	 * コンストラクタ
	 *
	 * @param type		文字種別指定
	 * @param MaxLen	フィールドの最大長
	 *
	 * @see #setCharType
	 */
	public CAcFilteringText( int type, int MaxLen )
	{
		// Unlike the one-argument form, this constructor sets no input mode, so the field keeps
		// whatever CAcText's no-argument constructor chooses.
		this.type  = type;
		this.MaxLen  = MaxLen;
	}

	/**
	 * 文字種別を設定します
	 * <pre>
	 * ALL_CHARACTOR
	 * 数字のみ入力可能 NUMBER_ONLY
	 * 英字のみ入力可能 ROMAN_ONLY
	 * 英数のみ入力可能 ROMAN_NUMBER
	 * カナのみ入力可能 KANA_ONLY
	 * カナ英数のみ入力可能 KANA_NUMBER
	 * </pre>
	 * @param type	文字種別設定
	 */
	public void setCharType( int type ) { this.type = type; }

	/**
	 * 数字のみを返す（全角数字は０～９に変換されます）
	 */
	private String checkNum( String value )
	{
		StringBuffer s = new StringBuffer();
		int len = value.length();
		for( int i = 0 ; i < len ; i++ )
		{
			char ch = value.charAt( i );
			// Character.isDigit accepts any Unicode decimal digit, but only full-width ones are
			// mapped to ASCII. For example, "１２a3" becomes "123", while digits from other scripts
			// are kept as they are.
			if( Character.isDigit( ch ) )
			{
				if( ch >= '０' && ch <= '９' )		// 全角数字は０～９に変換
				{
					ch -= '０' - '0';
				}
				s.append( ch );
			}
		}
		return s.toString();
	}

	/**
	 * アルファベットのみを返す（アルファベットは大文字になります）
	 */
	private String checkRoman( String value )
	{
		StringBuffer s = new StringBuffer();
		int len = value.length();
		for( int i = 0 ; i < len ; i++ )
		{
			char ch = value.charAt( i );
			if( Character.isLetter( ch ) )
			{
				ch = Character.toUpperCase( ch );
				// Upper-casing first lets a full-width lower-case ａ become Ａ and then A. Anything
				// still outside A to Z, such as kana, is dropped, so "ａb1" gives "AB".
				if( ch >= 'Ａ' && ch <= 'Ｚ' )		// 全角英字 Ａ～Ｚ に変換
					ch -= 'Ａ' - 'A';
				if( ch >= 'A' && ch <= 'Z' )
					s.append( ch );
			}
		}
		return s.toString();
	}

	/**
	 * 数字・英字のみを返す
	 */
	private String checkNumRoman( String value )
	{
		StringBuffer s = new StringBuffer();
		int len = value.length();
		for( int i = 0 ; i < len ; i++ )
		{
			char ch = value.charAt( i );
			// Each character goes through the same mapping as in checkNum or checkRoman, and input
			// order is kept, so "a１-B" gives "A1B".
			if( Character.isDigit( ch ) )			// 数字
			{
				if( ch >= '０' && ch <= '９' )		// 全角数字は０～９に変換
					ch -= '０' - '0';
				s.append( ch );
			}
			else
			if( Character.isLetter( ch ) )			// 英字
			{
				ch = Character.toUpperCase( ch );
				if( ch >= 'Ａ' && ch <= 'Ｚ' )		// 全角英字 Ａ～Ｚ に変換
					ch -= 'Ａ' - 'A';
				if( ch >= 'A' && ch <= 'Z' )
					s.append( ch );
			}
		}
		return s.toString();
	}

	/**
	 * doc作成
	 */
	protected Document createDefaultModel() { return new CAcFilteringTextDocument(); }

	/**
	 *
	 * Override : フィルタリングして文字を返します
	 */
	public String getText()
	{
		String value = super.getText();
		switch( type )
		{
		// Unknown type values fall into the default label, which shares the ALL_CHARACTORS branch
		// and returns the stored text unchanged.
		default:
		case ALL_CHARACTORS	: return value;
		case NUMBER_ONLY	: return checkNum( value );
		case  ROMAN_ONLY	: return checkRoman( value );
		case KANA_ONLY		: return CKana.zenToHan(value);
		case ROMAN_NUMBER	: return checkNumRoman( value );
		case KANA_NUMBER	: return CKana.zenToHanNum(value);
		}
	}

	/**
	 * 属性のコピー
	 */
	protected void copyAttr( CAcFilteringText z )
	{
		super.copyAttr( z );
		z.setCharType( type );
	}

	/**
	 * このコンポーネントと同じコンポーネントを返します
	 */
	public JComponent copyMe()
	{
		// The copy starts from the default constructor, so it is in IN_JAPANESE mode whatever mode
		// the source uses, and copyAttr then sets its character type.
		CAcFilteringText c = new CAcFilteringText();
		copyAttr( c );
		return c;
	}

	/**
	 * 文字チェックのためPlainDocumentをoverrideします
	 */
	protected class CAcFilteringTextDocument extends CAcTextDocument
	{
		/**
		 * Constructor
		 */
		protected CAcFilteringTextDocument() { super(); }
		/**
		 * Override : フィルタリングして文字を挿入します
		 */
		public void insertString( int offset, String str, AttributeSet a) throws BadLocationException
		{
			if ( str == null ) return;

			// 全角入力は全角のまま。入力中のは StyleConstants.ComposedTextAttribute がセットされている
			if ( ( (a == null || !a.isDefined( StyleConstants.ComposedTextAttribute) ) && type != CAcFilteringText.ALL_CHARACTORS ))
			{
				String s = null;
				switch( type )
				{
				case NUMBER_ONLY	: s = checkNum( str ); break;
				case  ROMAN_ONLY	: s = checkRoman( str ); break;
				case KANA_ONLY		: s = CKana.zenToHan(str); break;
				case ROMAN_NUMBER	: s = checkNumRoman( str ); break;
				case KANA_NUMBER	: s = CKana.zenToHanNum(str); break;
				}
				str = s;
			}
			super.insertString( offset, str, a );
		}
	}
}
