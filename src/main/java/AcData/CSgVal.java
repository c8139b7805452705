/*
 * Wraps one double as an IItemVal so expression code can add, subtract, multiply, divide, negate
 * and compare it in place. Each binary operation casts its operand to CSgVal, so both operands
 * must be this type. parseNext builds the value from tokenizer output.
 */
package AcData;

import Expression.CTokenizer;
import Expression.IItemVal;

/**
 * 単貫ガバナー専用
 */
public class CSgVal implements IItemVal {

  private double Value = 0;

  public CSgVal() {
  }
  public CSgVal( long val ) {Value = val;}
  public CSgVal( double val ) {Value = val;}

  public Object clone() {
    return new CSgVal( Value );
  }
  public void set( IItemVal val ) {
    Value = ( ( CSgVal )val ).Value;
  }
  public void add( IItemVal val ) {
    Value += ( ( CSgVal )val ).Value;
  }
  public void sub( IItemVal val ) {
    Value -= ( ( CSgVal )val ).Value;
  }
  public void mul( IItemVal val ) {
    Value *= ( ( CSgVal )val ).Value;
  }
  public void div( IItemVal val ) {
    Value /= ( ( CSgVal )val ).Value;
  }
  public void negative() {
    Value = -Value;
  }
  public int compareTo( IItemVal val ) {
    // The sign of the difference gives the order; for example, 2.5 against 3 gives -0.5 and
    // returns -1.
    double d = Value - ( ( CSgVal )val ).Value;
    if ( d == 0 )
      return 0;
    else if ( d < 0 )
      return -1;
    else
      return 1;
  }

  public void round( IItemVal val ) {}
  public void ceil( IItemVal val ) {}
  public void floor( IItemVal val ) {}
  public void roundEx( IItemVal maxval, IItemVal str ) {}

  public boolean parseNext( CTokenizer tk, String first ) {
    String p1 = first;
    // token 46 is '.', token 1 is a numeric value
    if ( tk.getToken() == 46 ) {
      String p2 = null;
      if ( tk.getToken() == 1 )
        p2 = ( String )tk.Result;
      else {
        p2 = "";
        tk.ungetToken();
      }
      Value = Double.parseDouble( p1 + "." + p2 );
    }
    else {
      // The token that is not a dot is pushed back so the caller reads it next.
      tk.ungetToken();
      Value = Double.parseDouble( p1 );
    }
    return true;
  }
  public void setString( String string ) {}

  public long getLong(){
    // The cast truncates toward zero, so -2.7 becomes -2.
    return (long)Value;
  }
}
