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
          if (super.getToken() == CTokenizer.DIGITS) {
              str += (String)Result;
          } else {
              break;
          }
      }
      super.ungetToken();

      Result = str;
      return CTokenizer.DIGITS;
  }
}

// end of file
