/*
 * Provides a numeric field that shows amounts grouped with commas. setLong formats a long through
 * CKingaku and trims the result to MaxLen. getLong keeps only the digits and the sign and parses
 * them through CKingaku. The inner document limits typed or pasted input so that the digit count,
 * excluding commas, fits in MaxLen once commas are added.
 */
package AlnoVel;

import CmData.CKingaku;

import javax.swing.JComponent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * 数字3桁区切りのテキスト
 */
@SuppressWarnings("serial")
public class CAcKingakuText extends CAcText
{
	/**
	 * FormatでString化するときゼロなら"0"と出力するか否かのフラグ
	 *
	 * 'true'ならzero表示
	 */
	private boolean ZeroHyoji = false;

	/**
	 * デフォルトコンストラクター.<br>
	 * <li>MaxLength 無制限
	 */
	public CAcKingakuText() { MaxLen = 0; }

	/**
	 * <pre>コンストラクター</pre>
	 * @param MaxLen フィールドの最大長
	 */
	public CAcKingakuText( int MaxLen ) { this.MaxLen = Math.max(MaxLen,0); }

	/**
	 * ZeroHyoji取得
	 * @return ZeroHyoji
	 */
	public boolean getZeroHyoji(){return ZeroHyoji;};
	/**
	 * ZeroHyojiセット
	 * @param zerohyoji
	 */
	public void setZeroHyoji(boolean zerohyoji){ZeroHyoji = zerohyoji;};
	
	/**
	 * 指定文字を消して返す
	 */
	protected String delChar( String s, char ch )
	{
		// Returns null for null input and the same string when it is empty; otherwise every
		// occurrence of ch is removed, so "1,234" with ',' gives "1234".
		if ( s == null) return null;
		int len = s.length();
		if ( len == 0 ) return s;
		StringBuffer sb = new StringBuffer();
		for( int i = 0 ; i < len ; i++ )
		{
			char ch2 = s.charAt( i );
			if ( ch2 != ch )
			{
				sb.append( ch2 );
			}
		}
		return sb.toString();
	}
	/**
	 * doc作成
	 */
	protected Document createDefaultModel() { return new CAcKingakuTextDocument(); }

	// 長さ調整
	private String adjustKeta( String s )
	{
		int len = s.length();

		// 長さ調整（先頭側を切り捨て、先頭のコンマは除く）
		if ( MaxLen != 0 && len > MaxLen )
		{
			// Keeps the last MaxLen characters and drops the high-order digits. With MaxLen 5,
			// "1,234,567" becomes "4,567". With MaxLen 4 the cut gives ",567", and its leading
			// comma is removed to leave "567".
			s = s.substring( len-MaxLen );
			if (s.substring(0,1).equals(","))
			{
				s = s.substring( 1);
			}
		}
		return s;
	}

	/**
	 * 数値を長さ調整してセットする
	 */
	public void setLong( long n )
	{
		super.setText( adjustKeta( CKingaku.format( n,ZeroHyoji) ) );
	}

	/**
	 * 数値を長さ調整してセットする
	 */
	public void setLong( String fmt, long n )
	{
		// This overload passes fmt to CKingaku and does not use ZeroHyoji.
		super.setText( adjustKeta( CKingaku.format( fmt,n ) ) );
	}

	/**
	 * 数値を取り出す
	 */
	public long getLong()
	{
		String s = super.getText();
		if ( s == null) return 0;
		int len = s.length();
		if ( len == 0 ) return 0;

		StringBuffer sb = new StringBuffer();
		// A minus sign anywhere in the text, ASCII or full-width, makes the result negative, and
		// all digits are joined in order, so "-1,234" parses as -1234. Text with no digits and no
		// sign yields 0.
		if ( s.indexOf('-') >= 0 || s.indexOf('－') >= 0 )
		{
			sb.append('-');
		}
		for( int i = 0 ; i < len ; i++ )
		{
			char ch = s.charAt( i );
			if ( Character.isDigit(ch) ) sb.append(ch);
		}
		if (sb.length() == 0)
		{
			sb.append("0");
		}
		return CKingaku.parse(sb.toString());
	}

	/**
	 * 属性のコピー
	 */
	protected void copyAttr(CAcKingakuText z)
	{
		super.copyAttr(z);
	}

	/**
	 * このコンポーネントと同じコンポーネントを返します
	 */
	public JComponent copyMe()
	{
		CAcKingakuText c = new CAcKingakuText();
		copyAttr(c); 
		return c;
	}

	/**
	 * 文字チェックのためPlainDocumentをoverrideします
	 */
	protected class CAcKingakuTextDocument extends CAcTextDocument
	{
		/**
		 * Constructor..
		 */
		protected CAcKingakuTextDocument() { super(); }
		/**
		 * Override : コンマを除いた桁数が上限を超える場合は制限して挿入する
		 */
		public void insertString( int offs, String s, AttributeSet a ) throws BadLocationException
		{
			if ( s == null) return;

			// MaxLen counts commas, so the digit limit subtracts one character per four. MaxLen 15
			// gives 12 digits (12 plus 3 commas), and MaxLen 0 gives 0, which disables the check.
			int n = MaxLen - (MaxLen / 4);
			String str  = this.getText(0,this.getLength());
			str  = str.substring(0,offs)+s+str.substring(offs);
			try
			{
				String str2 = delChar(str, ',');
				// Every non-comma character counts toward the limit, including a minus sign. A
				// single over-limit key is dropped silently, and pasted text is cut where the limit
				// is reached.
				if ( n != 0 && str2.length() > n)
				{
					// これ以上入力できない
					if ( s.length() > 1 )
					{
						// 複数文字→貼り付け
						int nKeisuu = delChar(this.getText(0,this.getLength()), ',').length();
						StringBuffer sb = new StringBuffer();
						// Counting starts from the digits already present, and pasted characters
						// are copied until the count reaches n, with commas copied uncounted. With
						// n at 12 and 10 digits present, pasting "345" inserts "34".
						for ( int i = 0; i < s.length() && nKeisuu < n; i++)
						{
							char chr = s.charAt(i);
							if ( chr != ',' ) nKeisuu++;
							sb.append( chr );
						}
						str = sb.toString();
						super.insertString( offs, str, a);
					}
				}
				else
				{
					super.insertString(offs, s, a);	// エラーがなければ、ここが実行される
				}					
			}
			catch(NumberFormatException ex)
			{
				;
			}
		}
	}
}
