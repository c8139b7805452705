/*
 * Holds a decimal or sexagesimal number as a double scaled by an integer precision, so the real
 * value is Num/Prec, and does in-place arithmetic, comparison, unit rounding, formatting and
 * parsing on it. Addition, subtraction and multiplication move the result to the larger of the two
 * precisions, division keeps the receiver's, and the rounding methods switch to the unit's
 * precision. Parsing reads tokens from a CTokenizer: parse takes the sign and the first digit run,
 * then parseNext reads a '.' fraction or a ':' part and sets Prec from it. toString writes the ':'
 * form with a bracketed precision that parseNext reads back. Every operand is cast to CItemValx,
 * so another IItemVal implementation raises ClassCastException.
 */
package Expression;

import java.text.DecimalFormat;

//<< 数値型アイテム >>
public class CItemValx implements IItemVal
{
  /**
   * Scaled value: 1.5 at Prec 10 is held as 15; being a double, a change to a smaller precision
   * can leave a fraction here.
   */
  private double Num;//値
  /**
   * Divisor that turns Num into the real value: 10 to the number of parsed decimals, 60 for 'h:m'
   * input, or the bracketed number in forms like '2:06[12]'.
   */
  private int    Prec;//精度（１，１０，１００，．．．）
  //<<constructor>> << 小数点以下精度有り >>
	public CItemValx()
    {
        Num = 0.0;
        Prec = 1;
    }
  public CItemValx( String str )
    {
        parse( str );
    }
  //<<copy constructor>>
  public CItemValx( CItemValx src )
    { set( src );}
  //<<basic construcotr>>
  public CItemValx(long num)
    {
        Num = num;
        Prec = 1;
    }
  //<<basic construcotr>>
  public CItemValx(long num, int prec)
    {
        // num is already scaled: (150, 100) stands for 1.5.
        Num = num;
        Prec = prec;
    }
  //<<basic construcotr>>
  public CItemValx(double num, int prec)
    {
        Num = num;
        Prec = prec;
    }
  public void set(CItemValx src)
    {
        Num = src.Num;
        Prec = src.Prec;
    }
  public void set(String str)
    { parse( str );}
  /**
   * Rounded scaled value, e.g. 150 for 1.5 at Prec 100; longVal below divides by Prec first and
   * gives 2 for the same value, since Math.round rounds 1.5 up.
   */
  public long getNum()
    { return Math.round(Num); }
  public int getPrec()
    { return Prec; }
  public long longVal()
    { return Math.round(Num / Prec); }

  public double doubleVal() {
      return Num / Prec;
  }

  // unsupported
  public void setString(String str) {
  }

  /**
   * Drops any fraction of the scaled value, e.g. one left by division or a precision decrease;
   * Prec is unchanged.
   */
  public void Normalize() {
      Num = (double) Math.round(Num);
  }

  /**
   * Both fields are primitives, so the copy is independent of this object.
   */
  public Object clone()
    { return new CItemValx( this ); }

//==================================================================================
  public void changePrec(int prec) {
    if (Prec != prec){
        // Rescales so the real value is kept: 15 at Prec 10 becomes 150 at Prec 100.
        Num = (Num * prec / Prec);
        Prec = prec;
    }
  }
  public void add(IItemVal addend) {
    CItemValx valx;
    valx = (CItemValx)addend;
    // Aligns to the larger precision before adding: 1.5 (15, Prec 10) plus 2.25 (225, Prec 100)
    // gives 15*100/10+225 = 375 at Prec 100, i.e. 3.75.
    if( Prec == valx.Prec )
        Num += valx.Num;
    else if( Prec > valx.Prec )
        Num += valx.Num * Prec / valx.Prec;
    else {
        Num = (Num * valx.Prec / Prec) + valx.Num;
        Prec = valx.Prec;
    }
  }
  public void sub(IItemVal subtrahend) {
      CItemValx valx;
    valx = (CItemValx)subtrahend;
    // Same alignment as add, taking the difference instead.
    if( Prec == valx.Prec )
        Num -= valx.Num;
    else if( Prec > valx.Prec )
        Num -= valx.Num * Prec / valx.Prec;
    else {
        Num = (Num * valx.Prec / Prec) - valx.Num;
        Prec = valx.Prec;
    }
  }
  public void mul(IItemVal multiplicand) {
      CItemValx valx;
      valx = (CItemValx)multiplicand;
      // Dividing the product by the smaller Prec leaves it at the larger one: 1.5 (15, Prec 10)
      // times 2 (2, Prec 1) is 15*2/1 = 30 at Prec 10, i.e. 3.0.
      if( Prec >= valx.Prec )
          Num = (Num * valx.Num / valx.Prec);
      else {
          Num = (Num * valx.Num / Prec);
          Prec = valx.Prec;
      }
  }
  /**
   * Keeps the receiver's Prec: 3.0 (30, Prec 10) divided by 1.5 (15, Prec 10) is 30*10/15 = 20 at
   * Prec 10, i.e. 2.0.
   */
  public void div(IItemVal divisor) {
      CItemValx valx;
      valx = (CItemValx)divisor;
      // A divisor whose scaled value is near zero yields 0 instead of Infinity or NaN; the test
      // looks at the scaled Num, not the real value.
      if( Math.abs(valx.Num) < 0.0001 )
          Num = 0;
      else
          Num = (Num * valx.Prec / valx.Num);
  }
  public void negative() {
      Num = -Num;
  }

  public int compareTo( IItemVal val) {
      CItemValx valx;
      long diff;
      valx = (CItemValx)val;
      // Casting null succeeds, so a null operand reaches this check and sorts below this value.
      if( valx == null ) return 1;
      // Cross-multiplies to compare without aligning precisions; rounding makes differences under
      // 0.5 in these units count as equal.
      diff = Math.round( Num * valx.Prec - valx.Num * Prec );
      if( diff == 0L ) return 0;
      return diff < 0 ? -1 : 1;
  }
  /** 通貨等の丸め処理 */
  public void round(IItemVal number)
  {
      CItemValx valx;
      valx = (CItemValx)number;
      // Moves to the unit's precision and snaps to the nearest multiple of the unit: 1234 at Prec
      // 1 with unit 10 gives round(123.4)*10 = 1230.
      changePrec(valx.Prec);
      Num = Math.round(Num / valx.Num) * valx.Num;
  }
  public void ceil(IItemVal number) {
      CItemValx valx;
      valx = (CItemValx)number;
      changePrec(valx.Prec);
      // Same as round but toward positive infinity: 1234 with unit 10 gives 1240.
      Num = Math.ceil(Num / valx.Num) * valx.Num;
  }
  public void floor(IItemVal number) {
      CItemValx valx;
      valx = (CItemValx)number;
      changePrec(valx.Prec);
      // Toward negative infinity: 1239 with unit 10 gives 1230.
      Num = Math.floor(Num / valx.Num) * valx.Num;
  }

  public void roundEx(IItemVal number, IItemVal digit)
  {
      CItemValx numbx,digitx;
      numbx = (CItemValx)number;
      digitx = (CItemValx)digit;
      if (digitx.Prec != numbx.Prec){
          // Works on a copy so the caller's digit operand keeps its precision.
          digitx = (CItemValx)digitx.clone();
          digitx.changePrec(numbx.Prec);
      }
      changePrec(numbx.Prec);
      // digit is an offset added before flooring, so 0.5 rounds half up: 1235 with unit 10 and
      // digit 0.5 is floor(123.5+0.5)*10 = 1240, while 1234 gives 1230.
      Num = (Math.floor((Num / numbx.Num) + digitx.doubleVal())) * numbx.Num;
  }

  /** 書式を指定してフォーマット */
  public String format()
  {
      return format("#,###");
  }
  public String format(String frm)
  {
      // Rounds the scaled value before dividing by Prec; with the default '#,###' pattern
      // DecimalFormat then rounds the fraction away.
      return (new DecimalFormat(frm).format((double)Math.round(Num)/Prec));
  }

  /** バイナリから数字に変換してフォーマットする */
  public String toString()
  {
      String fmt,str;
      long num;
      // Powers of ten up to 10000 print as grouped decimals with as many fraction digits as Prec
      // has zeros; any other Prec uses the ':' form.
      switch (Prec)
      {
      case 1:
          return (new DecimalFormat("#,##0").format( Math.round(Num) ));
      case 10:
          fmt = "#,##0.0";
          break;
      case 100:
          fmt = "#,##0.00";
          break;
      case 1000:
          fmt = "#,##0.000";
          break;
      case 10000:
          fmt = "#,##0.0000";
          break;
      default:
          num = Math.round(Num);
          String signstr = "";
          String vals = "";
          String prec = "";
          // The sign is split off so the remainder printed after ':' is never negative.
          if (num < 0){
              num = -num;
              signstr = "-";
          }
          // 60 is omitted because parseNext assumes it after ':': Num 90 prints '1:30'.
          if (Prec == 60) { // ***60進数特殊処理***
              vals = "00";
          }
          else {
              // Num 30 at Prec 12 prints '2:06[12]', which parseNext reads back as 2*12+6 = 30 at
              // Prec 12.
              prec = "[" + String.valueOf(Prec) + "]"; //0100等を区別するため
              if (Prec < 10) {
                  vals = "0";
              }
              else if (Prec < 100) {
                  vals = "00";
              }
              else {
                  vals = "000";
              }
          }

          str = new DecimalFormat(vals).format(num % Prec);
          return (signstr + String.valueOf(num / Prec) + ":" + str + prec);
      }
      return (format(fmt));
  }



  /** 数字列から構造体に変換する */
  public void parse(String str)
  {
      // The success flag from the token parse is not passed on to the caller.
      CNumbTokenizer token = new CNumbTokenizer(str);

      parse(token);
  }

  public boolean parse(CTokenizer token)
  {
      int    sign,ch;

      // Reset first, so a failure on the first token leaves 0 at Prec 1.
      Num = 0;
      Prec = 1;
      sign = 0;
      ch = token.getToken();
      if ((ch == '+') || (ch == '-')){
          if (ch == '-') sign = 1;
          ch = token.getToken();
      }

      if (ch != CTokenizer.DIGITS){
          // Only the last token is pushed back, so a sign read before it stays consumed.
          token.ungetToken();
          return (false);
      }

      if (!parseNext(token, (String)token.Result))
          return (false);

      // Applied after parseNext so decimal and ':' forms are negated as a whole.
      if (sign != 0) Num = -Num;

      return (true);
  }

  public boolean parseNext(CTokenizer token, String integer)
  {
      String decimal;
      int ch;

      // integer is the digit run the caller already took from the tokenizer.
      Num = Double.parseDouble(integer);
      Prec = 1;

      ch = token.getToken();
      if (ch == '.'){
          ch = token.getToken();
          if (ch == CTokenizer.DIGITS){
              decimal = (String)token.Result;
          } else {
              decimal = "";
              token.ungetToken();
          }
          // Digits are joined as text, so leading fraction zeros count: '12.05' gives 1205 at Prec
          // 100; '12.' gives 12 at Prec 1.
          Num = Double.parseDouble(integer + decimal);
          for (int len = decimal.length(); len>0; len--) Prec = Prec * 10;
      } else if (ch == ':'){//*** 60進数 ***
          int minute;
          ch = token.getToken();
          // Default base for the 'h:m' form; a following [n] or (n) replaces it.
          Prec = 60;
          if (ch == CTokenizer.DIGITS){
              minute = Integer.parseInt( (String)token.Result );
          } else {
              minute = 0;
              token.ungetToken();
          }
          //[]か()のクローズを解釈する！！
          ch = token.getToken();
          if (ch == '[' || ch == '(') {
              int open = ch;
              ch = token.getToken();
              // Returns without pushing back, leaving the tokenizer after the non-digit token.
              if (ch != CTokenizer.DIGITS) return false;
              Prec = Integer.parseInt( (String)token.Result );
              //クローズまわりの処理
              int close = token.getToken();
              // The closing bracket must match the opening kind, so '(12]' fails.
              if ( (open=='[' && close!=']') || (open=='(' && close!=')') ){
                  token.ungetToken();
                  return false;
              }
          } else {
              token.ungetToken();
          }
          // '1:30' gives 1*60+30 = 90 at Prec 60, i.e. 1.5; the minutes are not checked against
          // Prec.
          Num = Num*Prec + minute;
      } else {
          // No fraction or ':' part: the token goes back to the caller and Prec stays 1.
          token.ungetToken();
      }

      return (true);
  }
}

// end of file
