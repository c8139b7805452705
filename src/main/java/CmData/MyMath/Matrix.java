/*
 * Dense double matrix stored as a row-major two-dimensional array. It supports element, row and
 * column access, element-wise and scalar addition, products, transpose, XᵀX (sekiwa), XᵀM
 * (tenchiMul), a determinant by cofactor expansion along column 0, and an adjugate-based inverse.
 * SubMatrix is an index view over a source Matrix, and the determinant recursion uses it to build
 * minors without copying cells. A shape mismatch returns null, not an exception. Statistics builds
 * its regression on getMatrixLeftOne, sekiwa, invert and tenchiMul.
 */
package CmData.MyMath;

/**
 * 行列の実装
 */
public class Matrix {

  // セルの実体
  private double[][] cells;


  /**
	コンストラクタ
  */
  public Matrix( int rowSize, int clmSize) {

	// Java initialises every cell to 0.0.
	cells = new double[rowSize][clmSize];
  }


  /**
	データから作成（縦行列）
  */
  public Matrix( double[] data) {

	// The result is an n×1 column vector.
	int rowSize = data.length;
	cells = new double[rowSize][1];
	for ( int i = 0;i < rowSize;i++) {
	  cells[i][0] = data[i];
	}
  }


  /**
	コンストラクタ
  */
  public Matrix( double[][] data) {

	int rowSize = data.length;
	// The column count comes from the first row, so an empty array or a shorter later row throws
	// an index exception, and longer rows are truncated.
	int clmSize = data[0].length;
	cells = new double[rowSize][clmSize];
	for ( int i = 0;i < rowSize;i++) {
	  for ( int j = 0;j < clmSize;j++) {
		cells[i][j] = data[i][j];
	  }
	}
  }


  /**
	回帰分析をする場合、
	xの先頭に定数項が入るのでその分も確保
  */
  static Matrix getMatrixLeftOne( double[][] x) {

	int rowSize = x.length;
	// One extra leading column holds the constant term. For example, x = {{2},{3}} becomes
	// {{1,2},{1,3}}.
	int clmSize = x[0].length + 1;
	Matrix ret = new Matrix( rowSize, clmSize);
	for ( int i = 0;i < rowSize;i++) {
	  ret.cells[i][0] = 1;
	  for ( int j = 1;j < clmSize;j++) {
		ret.cells[i][j] = x[i][j -1];
	  }
	}

	return ret;
  }


  public void set( int i, int j, double t) {
	cells[i][j] = t;
  }

  public double get( int i, int j) {
	return cells[i][j];
  }

  public double[] getRow( int r) {

	int clmSize = clmSize();
	double[] ret = new double[clmSize];
	for ( int i = 0;i < clmSize;i++) {
	  ret[i] = cells[r][i];
	}
	return ret;
  }

  public double[] getColumn( int c) {

	int rowSize = rowSize();
	double[] ret = new double[rowSize];
	for ( int i = 0;i < rowSize;i++) {
	  ret[i] = cells[i][c];
	}
	return ret;
  }

  public void setRow( int r, double[] d) {

	int clmSize = clmSize();
	for ( int i = 0;i < clmSize;i++) {
	  cells[r][i] = d[i];
	}
  }

  public void setColumn( int c, double[] d) {

	int rowSize = rowSize();
	for ( int i = 0;i < rowSize;i++) {
	  cells[i][c] = d[i];
	}
  }

  public int rowSize() {
	return cells.length;
  }

  public int clmSize() {
	// This reads row 0, so a matrix with zero rows throws here.
	return cells[0].length;
  }

  public Matrix add( Matrix m) {

	int rowSize = rowSize();
	int clmSize = clmSize();
	if ( rowSize != m.rowSize() || clmSize != m.clmSize()) {
	  // Unequal shapes return null, which the caller must check.
	  return null;
	}

	Matrix ret = new Matrix( rowSize, clmSize);
	for ( int i = 0;i < rowSize;i++) {
	  for ( int j = 0;j < clmSize;j++) {
		ret.cells[i][j] = cells[i][j] + m.cells[i][j];
	  }
	}

	return ret;
  }

  public Matrix sub( Matrix m) {

	int rowSize = rowSize();
	int clmSize = clmSize();
	if ( rowSize != m.rowSize() || clmSize != m.clmSize()) {
	  return null;
	}

	Matrix ret = new Matrix( rowSize, clmSize);
	for ( int i = 0;i < rowSize;i++) {
	  for ( int j = 0;j < clmSize;j++) {
		ret.cells[i][j] = cells[i][j] - m.cells[i][j];
	  }
	}

	return ret;
  }

  /**
   * Statistics uses this with a negative value to centre data on a mean.
   */
  public Matrix add( double t) {

	int rowSize = rowSize();
	int clmSize = clmSize();

	Matrix ret = new Matrix( rowSize, clmSize);
	for ( int i = 0;i < rowSize;i++) {
	  for ( int j = 0;j < clmSize;j++) {
		ret.cells[i][j] = cells[i][j] + t;
	  }
	}

	return ret;
  }

  public Matrix mul( Matrix m) {

	int sr = rowSize();
	int sc = m.clmSize();
	int clmSize = clmSize();
	// The inner dimensions must agree. For example, 2×3 times 3×4 gives 2×4.
	if ( clmSize != m.rowSize()) {
	  return null;
	}

	Matrix ret = new Matrix( sr, sc);
	for ( int i = 0;i < sr;i++) {
	  for ( int j = 0;j < sc;j++) {
		double t = 0;
		for ( int k = 0;k < clmSize;k++) {
		  t += cells[i][k] * m.cells[k][j];
		}
		ret.cells[i][j] = t;
	  }
	}

	return ret;
  }

  public boolean isSquare() {
	return rowSize() == clmSize();
  }

  public double determinant() {

	if ( !isSquare()) {
	  // A non-square matrix prints a stack trace and returns 0, which looks the same as a singular
	  // result.
	  Thread.dumpStack();
	  return 0;
	}
	int n = rowSize();
	if ( n == 1) {
	  return cells[0][0];
	}
	else if ( n == 2) {
	  return cells[0][0] * cells[1][1] - cells[1][0] * cells[0][1];
	}
	else {
	  // The expansion runs down column 0 with alternating signs, and its cost grows factorially
	  // with n. For a 3×3 matrix, ret = a00·M00 − a10·M10 + a20·M20.
	  double ret = 0;
	  for ( int i = 0;i < n;i++) {
		if ( ( i & 1) == 0) {
		  ret += cells[i][0] * new SubMatrix( this, i, 0).determinant();
		}
		else {
		  ret -= cells[i][0] * new SubMatrix( this, i, 0).determinant();
		}
	  }

	  return ret;
	}
  }

  public Matrix invert() {

	if ( !isSquare()) {
	  Thread.dumpStack();
	  return null;
	}

	int n = rowSize();
	Matrix ret = new Matrix( n, n);
	double d = determinant();
	// Only an exact zero is rejected, so a nearly singular matrix produces very large entries.
	if ( d == 0) {
	  return null;
	}
	else {
	  for ( int i = 0;i < n;i++) {
		for ( int j = 0;j < n;j++) {
		  // Omitting row j and column i transposes the cofactors, which gives the adjugate. For
		  // [[a,b],[c,d]], cell [0][1] is −b/det.
		  double t = new SubMatrix( this, j, i).determinant();
		  if ( ( i + j & 1) == 0) {
			ret.cells[i][j] = t / d;
		  }
		  else {
			ret.cells[i][j] = -t / d;
		  }
		}
	  }

	  return ret;
	}
  }

  // 積
  public Matrix sekiwa() {

	// Computes XᵀX as a symmetric sc×sc matrix. Only j ≥ i is summed, and each value is mirrored.
	int sr = rowSize();
	int sc = clmSize();
	Matrix ret = new Matrix( sc, sc);
	for ( int i = 0;i < sc;i++) {
	  for ( int j = i;j < sc;j++) {
		double t = 0;
		for ( int k = 0;k < sr;k++) {
		  t += cells[k][i] * cells[k][j];
		}
		ret.cells[i][j] = t;
		ret.cells[j][i] = t;
	  }
	}

	return ret;
  }

  // 転置
  public Matrix tenchi() {

	int sr = rowSize();
	int sc = clmSize();
	Matrix ret = new Matrix( sc, sr);
	for ( int i = 0;i < sc;i++) {
	  for ( int j = 0;j < sr;j++) {
		ret.cells[i][j] = cells[j][i];
	  }
	}

	return ret;
  }

  // 転置との積
  public Matrix tenchiMul( Matrix m) {

	// Computes XᵀM without building the transpose. Both operands need the same row count, and the
	// result is clmSize() × m.clmSize().
	int sr = clmSize();
	int sc = m.clmSize();
	int clmSize = rowSize();
	if ( clmSize != m.rowSize()) {
	  Thread.dumpStack();
	  return null;
	}

	Matrix ret = new Matrix( sr, sc);
	for ( int i = 0;i < sr;i++) {
	  for ( int j = 0;j < sc;j++) {
		double t = 0;
		for ( int k = 0;k < clmSize;k++) {
		  t += cells[k][i] * m.cells[k][j];
		}
		ret.cells[i][j] = t;
	  }
	}

	return ret;
  }

  public String toString() {

	// Values in a row are separated by a comma and a tab, and each row ends with a newline.
	StringBuffer buffer = new StringBuffer();
	int rowSize = rowSize();
	int clmSize = clmSize();
	for ( int i = 0;i < rowSize;i++) {
	  for ( int j = 0;j < clmSize;j++) {
		if ( j != 0) {
		  buffer.append( ",\t");
		}
		buffer.append( cells[i][j]);
	  }
	  buffer.append( '\n');
	}

	return buffer.toString();
  }

  // *********************************************
  // 内部クラス
  // *********************************************

  /**
	部分行列
  */
  public static class SubMatrix {

	/**
	 * The source cells are shared. The index arrays map view positions to the source's rows and
	 * columns.
	 */
	private Matrix source;
	private int[] RowIndices, ClmIndices;

	public SubMatrix( Matrix pm, int omitRow, int omitClm) {

	  source = pm;
	  int rowSize = source.rowSize();
	  int clmSize = source.clmSize();
	  // Each view is one row and one column smaller than its parent.
	  RowIndices = new int[rowSize - 1];
	  ClmIndices = new int[clmSize - 1];

	  for ( int i = 0, k = 0;i < rowSize;i++) {
		if ( i != omitRow) {
		  RowIndices[k++] = i;
		}
	  }
	  for ( int i = 0, k = 0;i < clmSize;i++) {
		if ( i != omitClm) {
		  ClmIndices[k++] = i;
		}
	  }
	}

	/**
	 * A nested view composes indices from its parent, so every level reads the original source
	 * cells.
	 */
	public SubMatrix( SubMatrix pm, int omitRow, int omitClm) {

	  source = pm.source;
	  int rowSize = pm.RowIndices.length;
	  int clmSize = pm.ClmIndices.length;
	  RowIndices = new int[rowSize - 1];
	  ClmIndices = new int[clmSize - 1];

	  for ( int i = 0, k = 0;i < rowSize;i++) {
		if ( i != omitRow) {
		  RowIndices[k++] = pm.RowIndices[i];
		}
	  }
	  for ( int i = 0, k = 0;i < clmSize;i++) {
		if ( i != omitClm) {
		  ClmIndices[k++] = pm.ClmIndices[i];
		}
	  }
	}

	public double determinant() {

	  int rowSize = RowIndices.length;
	  int clmSize = ClmIndices.length;
	  // An empty minor has determinant 1, as the expansion requires.
	  if ( rowSize == 0) {
		return 1;
	  }
	  else if ( rowSize == 1) {
		return source.cells[RowIndices[0]][ClmIndices[0]];
	  }
	  else if ( rowSize == 2) {
		return source.cells[RowIndices[0]][ClmIndices[0]] * source.cells[RowIndices[1]][ClmIndices[1]] -
			   source.cells[RowIndices[1]][ClmIndices[0]] * source.cells[RowIndices[0]][ClmIndices[1]];
	  }
	  else {
		double ret = 0;
		for ( int i = 0;i < rowSize;i++) {
		  if ( ( i & 1) == 0) {
			ret += source.cells[RowIndices[i]][ClmIndices[0]] * new SubMatrix( this, i, 0).determinant();
		  }
		  else {
			ret -= source.cells[RowIndices[i]][ClmIndices[0]] * new SubMatrix( this, i, 0).determinant();
		  }
		}

		return ret;
	  }
	}

  }

}
