/*
 * Splits a string into expression tokens: digit runs, names, quoted strings, AND/OR/NOT keywords,
 * two-character comparisons and single punctuation marks. getToken returns one of the int
 * constants below or, for punctuation, the character's own code, and leaves the text of digit
 * runs, names and strings in Result. Each getToken records the token start in OldPos, so
 * ungetToken can push back one token; getPos with ungetToken(int) lets a caller mark and return to
 * any earlier position.
 */
package Expression;

//<<排他制御なし>>
public class CTokenizer
{
  /**
   * These stay below 10, under the codes of the punctuation characters returned directly (lowest
   * is '$'), so the two sets never collide.
   */
  public final static int UNKNOWN = -1;//不明な文字
  public final static int EOT     = 0; //文字列の終わり
  public final static int DIGITS   = 1; //数字
  public final static int NAME     = 2; //アイテム名
  public final static int GE       = 3; //'>=' 以上
  public final static int LE       = 4; //'<=' 以下
  public final static int NE       = 5; //'<>' 等しくない
  public final static int AND      = 6; //'AND' かつ
  public final static int OR       = 7; //'OR'  または
  public final static int NOT      = 8; //'NOT' (not)
  public final static int STRING   = 9; //文字列

  //<<variable>>
  public Object Result;// getToken の Result
  /**
   * Never null: the constructor maps null to an empty string.
   */
  protected String Str; //対象文字列
  protected int StrLen; //対象文字列のサイズ
  protected int StrPos; //対象文字列のカレントポインタ
  /**
   * Start of the last token returned, taken after whitespace is skipped.
   */
  protected int OldPos; //ungetToken() 用

  //<<constructor>>
  public CTokenizer( String str ){
      Str = str;
      if (Str == null) Str = "";
      StrLen = Str.length();
      OldPos = StrPos = 0;
  }

  //<<文字列ポインタを操作する>>
  protected char getChar() {
    // Character 0 doubles as the end marker; at the end StrPos does not advance.
    return (StrPos<StrLen ? Str.charAt(StrPos++) : 0);
  }
  protected char lookChar(int off) {
    int pos = StrPos + off;
    // off may point before or past the string; both give 0.
    return (0<=pos && pos<StrLen ? Str.charAt(pos) : 0);
  }
  protected void ungetChar() {
      if (StrPos>0) StrPos--;
  }

  //<<文字列の終わりか>>
  public boolean isEOT()
  {
      char ch;
      int bak;

      // 空白をスキップする
      for (bak=StrPos; (ch=getChar())!=0 && Character.isWhitespace(ch); ) ;
      // Restores the position, so the check consumes nothing.
      StrPos = bak;
      return (ch == 0);
  }
  //<<スペースを飛ばす>>
  private void skipSpace()
  {
      char ch;
      // 空白をスキップする
      while ((ch = getChar()) != 0 && Character.isWhitespace(ch)) {}
      // At the end getChar did not advance, so stepping back would un-read a real character.
      if (ch != 0) ungetChar();
  }

  //<<Char型から数字型に変換する>>
  private char toBasicDigit(char uni)
  {
      // Full-width digits become ASCII so Java's number parsers accept the run; other characters
      // pass unchanged.
      switch (uni)
      {
      case '０':
          return ('0');
      case '１':
          return ('1');
      case '２':
          return ('2');
      case '３':
          return ('3');
      case '４':
          return ('4');
      case '５':
          return ('5');
      case '６':
          return ('6');
      case '７':
          return ('7');
      case '８':
          return ('8');
      case '９':
          return ('9');
      }
      return (uni);
  }

  //<<public メソッド：次のトークンを取得する>>
  public int getToken()
  {
      char ch;
      String name;

      // 空白をスキップする
      skipSpace();

      // トークンの開始位置
      OldPos = StrPos;
      // EOT leaves Result untouched, as do punctuation and keyword tokens.
      if (StrPos >= StrLen) return CTokenizer.EOT;

      switch (ch = getChar())
      {
      // 2文字以上を必要とするTokenは以後の処理
      case '(':          return (int)ch;
      case ')':          return (int)ch;
      case '[':          return (int)ch;
      case ']':          return (int)ch;
      case '+':          return (int)ch;
      case '-':          return (int)ch;
      case '*':          return (int)ch;
      case '/':          return (int)ch;
      case '.':          return (int)ch;
      case ',':          return (int)ch;
      case ':':          return (int)ch;
      case '$':          return (int)ch;
      case '=':          return (int)ch;
      //
      case '\uff0b':     return (int)ch;
      case '\uff0d':     return (int)ch;
      case '\u00d7':     return (int)ch;
      case '\uff0a':     return (int)ch;
      case '\uff0f':     return (int)ch;
      case '\u00f7':     return (int)ch;
      case '\uff04':     return (int)ch;
      //
      case '<':  if (lookChar(0) == '=') { getChar(); return CTokenizer.LE; }
                 if (lookChar(0) == '>') { getChar(); return CTokenizer.NE; }
                 return (int)ch;
      case '>':  if (lookChar(0) == '=') { getChar(); return CTokenizer.GE; }
                 return (int)ch;
      default:
          // The run stops at the first non-digit, so '.' and ':' come back as separate tokens.
          if (Character.isDigit(ch)){
              StringBuffer loc = new StringBuffer();
              loc.append( toBasicDigit(ch) );
              while (Character.isDigit(lookChar(0))) {
                  loc.append(toBasicDigit(getChar()));
              }
              Result = loc.toString();
              return CTokenizer.DIGITS;
          } else if (Character.isJavaIdentifierStart(ch)) {
              // 文字
              StringBuffer loc = new StringBuffer();
              loc.append(ch);
              // Character.isJavaIdentifierPart accepts character 0, which lookChar returns at the
              // end, so the second test is what ends the loop there.
              while (Character.isJavaIdentifierPart(lookChar(0)) && lookChar(0) != 0){
                  loc.append(getChar());
              }
              name = loc.toString();
              // トークンの同定
              if (name.compareToIgnoreCase("AND") == 0)
                  return CTokenizer.AND;
              else if (name.compareToIgnoreCase("OR") == 0)
                  return CTokenizer.OR;
              else if (name.compareToIgnoreCase("NOT") == 0)
                  return CTokenizer.NOT;
              // Keywords above match case-insensitively and skip this assignment.
              Result = name;
              return CTokenizer.NAME;
          } else if (ch == '"'){
              StringBuffer loc = new StringBuffer();
              while ((ch = getChar()) != 0) {
                  // A backslash before a quote and a doubled quote each add one quote; other
                  // backslashes are kept, so 'a""b' between quotes yields 'a"b'.
                  if (ch == '\\') {
                      //'\' はエスケープ記号
                      if (lookChar(0) == '"') {
                          // \" → " と解釈する
                          ch = getChar();
                      }
                  } else if (ch == '"'){
                      if (lookChar(0) == '"'){
                          // " ＋ " → " と解釈する
                          ch = getChar();
                      } else {
                          // 文字列の終わり
                          break;
                      }
                  }
                  loc.append(ch);
              }
              // Reaching the end before a closing quote returns EOT rather than STRING.
              if (ch != '"')
                  return (CTokenizer.EOT);
              Result = loc.toString();
              return CTokenizer.STRING;
          }
          // The unknown character is consumed; ungetToken can return to it.
          return CTokenizer.UNKNOWN;
      }
  }
  /**
   * One level only: the next getToken overwrites OldPos.
   */
  public void ungetToken()
    { StrPos = OldPos; }
  public void ungetToken(int pos)
    { StrPos = pos; }
  /**
   * Skips whitespace first, so the mark points at the next token's start.
   */
  public int getPos()
    { skipSpace(); return StrPos; }
  /**
   * Unlike getPos, keeps any leading whitespace.
   */
  public String remainder(){
      return Str.substring(StrPos);
  }
}

// end of file
