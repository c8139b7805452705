package AcData;

/**
 * 簡易入力（購入と支払・売上と入金）画面に渡す配列.
 * 画面側（CEasyInOutFrm）が使うメンバはまだない.
 */
public class CEasyAplArray {
}
