/*
 * Ordinary least-squares regression. It prepends a column of ones to x, solves (XᵀX)⁻¹XᵀY, and
 * returns b0..bp, or null when XᵀX is singular.
 */
package CmData.MyMath;

/**
 * 統計関係のクラス
 */
public class Statistics {

  /*
   概要：縦行列Ｙを横行列Ｘで回帰すると
   ｂ0 + b1 x1 + b2 x2 + ・・＋ bp xp
   となる縦行列ｂを返す

   Ｘ（Ｙ）：回帰変数（被回帰変数）
  */
  public static double[] kaikiBunseki( double[] y, double[][] x) {

	Matrix mY = new Matrix( y);

	Matrix mX = Matrix.getMatrixLeftOne( x);
	Matrix XtXInv = mX.sekiwa().invert();
	if ( XtXInv == null) {
	  return null;
	}

	// Row 0 holds the sum of y, because X's first column is all ones.
	Matrix XtY = mX.tenchiMul( mY);
	Matrix a = XtXInv.mul( XtY);

	/*
	  まず推定値はそのままだが
	  被回帰変数Ｙもそのままの形では本来未定義なので
	  推定値のほうをあわせて計算する
	*/
	double c0 = XtY.get( 0, 0) / y.length;		// 推定値の平均値
	Matrix y2 = mX.mul( a);

	// 偏差積・分散（c0のバイアスが必要）
	Matrix yy2 = new Matrix( y.length, 2);
	yy2.setColumn( 0, y);
	yy2.setColumn( 1, y2.getColumn( 0));
	yy2 = yy2.add( -c0);
	Matrix yParam = yy2.sekiwa();

	double r = yParam.get( 0, 1) * yParam.get( 1, 0) /
			   ( yParam.get( 0, 0) * yParam.get( 1, 1));

	return a.getColumn( 0);
  }

}
