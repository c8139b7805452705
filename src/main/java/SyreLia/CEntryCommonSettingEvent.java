/*
 * Carries a CEntryCommonSetting as a CFrmEvent, so the handler receives the setting object itself.
 */
package SyreLia;

import ValmeTor.CFrmEvent;

/**
 *
 * 共通設定変更イベントコンポーネントクラス
 */
public class CEntryCommonSettingEvent extends CFrmEvent {

    public CEntryCommonSetting m_entryCommonSetting = null;

    /**
     * コンストラクタ
     */
    public CEntryCommonSettingEvent(CEntryCommonSetting commonSetting) {
        m_entryCommonSetting = commonSetting;
    }
}
