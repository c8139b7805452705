/*
 * An ImageIcon subclass that also passes a byte array straight through and adds an isEmpty check.
 */
package AlnoVel;

import CmData.CCmConstant;

import javax.swing.ImageIcon;

/**
 * パス指定のコンストラクタでは、パスを CCmConstant.getUserDir で解決して読み込む
 */
public class CImageIcon extends ImageIcon {

	public CImageIcon(String path, String description) {
		super(CCmConstant.getUserDir(path), description);
	}
	public CImageIcon(String path) {
		super(CCmConstant.getUserDir(path));
	}

	public CImageIcon(byte[] data, String description) {
		super(data, description);
	}

	public boolean isEmpty() {
		// ImageIcon reports a negative width and height when it holds no loaded image, so both
		// being negative marks a failed or missing load.
		return getIconWidth() < 0 && getIconHeight() < 0;
	}
}
