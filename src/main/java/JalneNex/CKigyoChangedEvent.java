/*
 * Event carrying the kind of change in EventType and the contract master it concerns in KigyoID.
 * EventType starts at 0, which matches none of the three constants.
 */
package JalneNex;

import ValmeTor.CFrmEvent;

//契約情報フレームに対するイベント
//中止や更新の時に契約情報を該当事業所に送る
//----------------------------------------------------
public class CKigyoChangedEvent extends CFrmEvent {
    //イベントタイプ
    public int EventType = 0 ;
    public final static int EventType_Delete = 1 ;
    public final static int EventType_Update = 2 ;
    //担当事業所が変更された。
    public final static int EventType_ChangeTantoKigyo = 3 ;
    //契約マスタのID(新規登録は null)
    public String KigyoID ;
}
