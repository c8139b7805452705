package LandeTro;

import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcInstanceException;
import CmData.CPrintJoken;

/**
 *
 * Title         :概算税金決算（個人）印刷処理用クラス
 */
public class CPZeiYosokuKojinFrm extends CPZeiYosokuFrm{
    
    /*===========================================================*/
    /*
     *  コンストラクタ
     * ===========================================================
     * @exception AcInstanceException 起動不可例外
     */
    public CPZeiYosokuKojinFrm() throws CAcInstanceException{
    }

    /**
     * <P>メソット名　：　CPZeiYosokuKojinFrm
     * <BR>メソット説明：　CPrintBasicFrmのインスタンス作成用コンストラクタを呼び出す
     * @param si SelInfo
     * @param pj PrintJoken
     * @exception CAcInstanceException
     */
    public CPZeiYosokuKojinFrm(CSelInfo si,CPrintJoken pj) throws CAcInstanceException{
        // Both constructors run the full base setup, including the overridden setPrintInfo and
        // addComponents below.
        super(si,pj);
    }


    /**
     * <P>メソット名　：　setPrintInfo
     * <BR>メソット説明：　引継ぎの分類ＩＤを個人決算の場合のものに設定する。
     * @param _PrintInfo CPrintInfo
     */
    protected void setPrintInfo(CPrintInfo _PrintInfo){
        // Called from the base constructor, so the personal type is set before the frame is built.
        _PrintInfo.setType(2201);
    }

    /**
     * <P>メソット名　：　isKojin
     * <BR>メソット説明：　個人帳票か否かを返す。
     * <BR>　　　　　　　　　個人帳票であるのでtrueを返す。
     * @return boolean
     */
    protected boolean isKojin(){
        return true;
    }


    protected long getMyHelpTopic() {
        return 10010236L;
    }


protected void addComponents() {
    // Adds the 3-(3) line that is shown only on the personal form.
    super.addComponents();
    
  //【個人】3-(3) 個人経費按分損益項目内訳
    pnlNenkanYosokuFGSub.add(lblNenkanYosoku3, null);
    
}
}
