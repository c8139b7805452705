/*
 * Contract for numeric items whose arithmetic, rounding and negation change the receiver in place;
 * clone gives a separate copy, and parseNext continues parsing once a tokenizer has delivered the
 * integer digits.
 */
package Expression;

//<< 数値型アイテム >>
public interface IItemVal extends Cloneable
{
  public void setString(String str);
  
  public void add(IItemVal addend);
  public void sub(IItemVal subtrahend);
  public void mul(IItemVal multiplicand);
  public void div(IItemVal divisor);
  public void negative();

  public int  compareTo( IItemVal val);

  /** 丸め処理（通貨等の処理） */
  public void round(IItemVal number);
  public void ceil(IItemVal number);
  public void floor(IItemVal number);
  public void roundEx(IItemVal number, IItemVal digit);

  public Object clone();

  public boolean parseNext(CTokenizer token, String integer);
}


// end of file
