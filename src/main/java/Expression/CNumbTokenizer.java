/*
 * Wraps the base tokenizer so that digits split by commas, such as 1,234,567, come back as one
 * DIGITS token whose Result is 1234567.
 */
package Expression;

public class CNumbTokenizer extends CTokenizer
{
  //<<constructor
  public CNumbTokenizer(String str){
      super( str );
  }
  public CNumbTokenizer(CTokenizer src) {
      super( src.Str );
  }
  public int getToken(){
      int ch;
      int i;

      i = super.getToken();
      if (i != CTokenizer.DIGITS)
          return i; // このケースが全て
      String str = (String)Result;

      // - 3桁区切りと認識する
      while ( (ch=super.getToken()) == (int)',' ){
          int pos = OldPos; // ',' の位置
          if (super.getToken() == CTokenizer.DIGITS) {
              str += (String)Result;
          } else {
              OldPos = pos; // 区切りではないので ',' から読み直す
              break;
          }
      }
      // The loop always reads one token past the digits, so it is pushed back here; for "12,a" the
      // call returns 12 and the next call starts at ','.
      super.ungetToken();

      Result = str;
      return CTokenizer.DIGITS;
  }
}

// end of file
