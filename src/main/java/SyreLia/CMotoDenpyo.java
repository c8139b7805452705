package SyreLia;

import CmData.IAcFrame;

import SelviTor.CFrameLinkBase;

/**
 * <p>説　明: 元伝票の保持場所。入力画面から開いた元伝票画面を管理し、
 * 閉じられたら入力画面の motoDenpyoClosed を呼ぶ。</p>
 */
public class CMotoDenpyo extends CFrameLinkBase {

	/**
	 * コンストラクタ
	 * @param moto 元画面（入力画面）
	 */
	public CMotoDenpyo(IAcFrame moto) {
		super(moto);
	}
}
