/*
 * Menu frame for the accounting application. It runs the login, company-connection and disconnect
 * steps that its parent menu frame drives, and it decides which programs the user may start. When
 * a company is connected, per-company preferences are read into static and instance fields. These
 * include default departments, copy-forward flags, the date-range error flag, IME modes and update
 * defaults. Entry screens read them through the getters and write them back through the setters.
 * Shared entry settings go to each shown frame as an event and come back through fireFrmEvent,
 * which saves them as preferences.
 */
package PrineMex;

import AlnoVel.CMsgBox;

import AcData.CAcDataVersionInfo;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.IDefBumon;

import SyreLia.CChoboFrm;
import SyreLia.CDenpyoFrm;
import SyreLia.CDenpyoTanshikiFrm;
import SyreLia.CEntryCommonSetting;
import SyreLia.CEntryCommonSettingEvent;
import SyreLia.CKaikeiNikkichoFrm;
import SyreLia.CKessanDenpyoFrm;

import CmData.CAcException;
import CmData.CAcProgramInfo;
import CmData.CCmConstant;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CDemoInfo;
import CmData.CLoginInfo;
import CmData.CMyInfo;
import CmData.CProgramInfo;
import CmData.CRefArray;
import CmData.CRefRec;

import ValmeTor.CFrmEvent;
import ValmeTor.ValmeTorFrm;

import SelviTor.CSelviTorFrm;
import SelviTor.CLoginDlg;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * 会計勘定メニュー画面.
 */
public class CPrineMexFrm extends CSelviTorFrm implements IDefBumon {

    /**
     * Connection-wide application info: filled by connectKg or setAppInfo, published globally in
     * setInfo, and reset to null on reconnect, logoff and disconnect.
     */
    private static CAppInfo AppInfo = null;

    /**
     * Default department IDs for profit-and-loss accounts and for other accounts, loaded per
     * company in setValuesOnEntryCommonSettings. They are static, so getDefBumon can reach them
     * through the shared menu instance.
     */
    private static String SonekiDefBumonID = null;
    private static String SonotaDefBumonID = null;
    /**
     * Reset to false on each company connection. It is only changed through setUseSonotaBumon and
     * is never persisted.
     */
    private static boolean UseSonotaBumon = false;

    /**
     * Per-screen item copy-forward flags, keyed by form code 10, 11 and 13 in isItemCopy and
     * setIsItemCopy.
     */
    private boolean IsItemCopy_DENPYO;
    private boolean IsItemCopy_TANSHIKI;
    private boolean IsItemCopy_CHOBO;

    /**
     * Per-screen date copy-forward flags. Only form codes 11 and 13 have one, so isDateCopy(10)
     * returns false.
     */
    private boolean IsDateCopy_TANSHIKI;
    private boolean IsDateCopy_CHOBO;

    /**
     * Whether an out-of-period date is an error; missing or "0" in the stored preference means
     * false.
     */
    private static boolean IsDateRangeError = false;
    
    /**
     * Flag loaded and saved under the "Shokuchi1N" preference key; a stored value other than "0"
     * makes it true.
     */
    private static boolean Shokuchi1N = false;

    /**
     * Default for updating the source slip on overwrite; true when the preference has never been
     * stored.
     */
    private boolean IsDefUpdateCopyMotoDenpyo;
    
    /**
     * Shared entry settings (IME modes per field). Rebuilt on each connection, replaced by
     * fireFrmEvent, and handed to shown frames by afterShowFrm.
     */
    private CEntryCommonSetting m_entryCommonSetting = null;

    public CPrineMexFrm() {
        // Passes 1 to the parent menu frame constructor.
        super(1);
    }

    //Main method
    public static void main(String[] args) {
        try {
            CPrineMexFrm frm = new CPrineMexFrm();
            // Registers this frame as the shared menu instance; getDefBumon later reaches the
            // default department IDs through getPrineMex().
            setPrineMex(frm);
            frm.show();
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * PgInfoの準備を行います. 本メソッドで設定されるオブジェクトは コマンドボタンの有効性判定に使われます.
     */
    protected void preparePgInfo() {
        // ProgramInfoクラスから取得
        CPgInfo = CAcProgramInfo.getAcProgramInfo();
    }

    /**
     * KG接続前に呼ばれるメソッドです. 
     */
    protected void beforeConnectKG() {
        // Drops cached reference tables and the old application info so nothing from a previous
        // company survives into the new connection.
        CRefTables.clearAllArray();
        this.AppInfo = null;
    }

    /**
     * ログオフ時に呼ばれます.
     * 
     * @throws CAcException
     *             エラーが発生した場合
     */
    protected void logoff() throws CAcException {
        // The parent logoff runs first, then the cached tables and the application info are
        // discarded.
        super.logoff();
        CRefTables.clearAllArray();
        this.AppInfo = null;
    }

    /**
     * ログインダイアログのインスタンスを返します.
     * 
     * @return ログインダイアログのインスタンス
     */
    protected CLoginDlg createLoginDlg() {
        return new CAcLoginDlg(this, "ログイン", true);
    }

    /**
     * どのメニュー上でもAppInfoが利用できるよう設定します.
     */
    protected void setAppInfo() {
        // Installs an empty application info with its own fiscal-year info, so menus can read it
        // before a company connection fills real values.
        this.AppInfo = new CAppInfo();
        this.AppInfo.AcNendoInfo = new CAcNendoInfo();
        CAppInfo.setAppInfo(this.AppInfo);
    }
    
    /**
     * 接続ダイアログを表示します. 企業に接続することができなかった場合,
     * <code>false</code> を返します.
     * 
     * @return 企業への接続が完了した場合 <code>true</code>,<br>
     *         企業に接続ができなかった場合 <code>false</code>
     */
    protected boolean showConnDlg() {
        // User type 2 goes to a separate connection frame, and type 0 gets the management
        // connection dialog. Any other type, such as 1, keeps the current LoginInfo and goes
        // straight to the checks below.
        if (LoginInfo.UserType == 2) {
            // 別のメニューダイアログに遷移
            showConnFrm();
        }
        else if (LoginInfo.UserType == 0) {
            // Clears any exception left from an earlier attempt before the dialog runs.
            CatchEx = null;
            CLoginInfo loginInfo = new CKanriConnDlg(this, "接続", true, LoginInfo).showDlg();
            // A cancelled dialog returns null: the user is logged off, and LoginInfo becomes null
            // below so the method returns false.
            if (loginInfo == null) {
                try {
                    logoff();
                } catch(CAcException e) {
                    System.out.println("ex" + e);
                }
            }
            // LoginInfo is replaced even when null, which is what makes the null check below end
            // the menu.
            LoginInfo = loginInfo;
        }
        
    
        // The menu stays open only with a login that has a non-blank authority string; null, "" or
        // "  " all return false.
        if (LoginInfo == null) {
            // メニュー画面を終了させる
            return false;
        }
        else if (LoginInfo.Kengen == null || LoginInfo.Kengen.trim().length() == 0) {
            // 権限がない場合
            return false;
        }
        return true;
    }

    /**
     * 企業に接続します .
     * @exception CAcException 接続に失敗した場合
     */
    protected void connectKg() throws CAcException {
        // AppInfo must be assigned before setValuesOnEntryCommonSettings runs, because the
        // Torihiki IME default there calls AppInfo.isTorihikiZanKanri().
        AppInfo = (CAppInfo) EjbLogin.connectKg(LoginInfo);
        // The connected branch is always set to "0000". The remaining fields are copied from the
        // server reply into the login info.
        LoginInfo.ConnBranchID = "0000";
        LoginInfo.Schema = AppInfo.Schema;
        LoginInfo.DBNo = AppInfo.DBNo;
        LoginInfo.ConnCorpName = AppInfo.ConnCorpName;
        LoginInfo.ConnCorpSeishikiName = AppInfo.ConnCorpSeishikiName;
        LoginInfo.TantoJimushoID = AppInfo.TantoJimushoID;
        LoginInfo.TantoJimushoName = AppInfo.TantoJimushoName;
        LoginInfo.TantoJimushoSeishikiName = AppInfo.TantoJimushoSeishikiName;
        LoginInfo.ConnectLogSeqID = AppInfo.ConnectLogSeqID;
        LoginInfo.KigyoZaimuType = AppInfo.ConnKgZaimuType;  // 接続企業の財務タイプ

        // データバージョン
        CAcDataVersionInfo.setDataVersion(AppInfo.DataVersion);

        // 共通設定情報を企業単位の環境設定からセット
        setValuesOnEntryCommonSettings();
    }

    /**
     * 企業単位の環境設定から共通設定情報をセットします.
     */
    private void setValuesOnEntryCommonSettings()
    {
        // All reads below use this company's preference store; each key is a two-part array from a
        // getMyInfoKey_ helper.
        CMyInfo theMyInfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);
        String[] key = null;
        
        // The default departments are read as stored strings, which may be null when never
        // written; getDefBumon treats null or blank as "no default".
        key = getMyInfoKey_SonekiBumon(LoginInfo);
        SonekiDefBumonID = theMyInfo.read(key[0], key[1]);
        key = getMyInfoKey_SonotaBumon(LoginInfo);
        SonotaDefBumonID = theMyInfo.read(key[0], key[1]);
        // The other-account department switch is forced off on every connection.
        this.setUseSonotaBumon(false);

        String value = null;
        // 伝票
        key = getMyInfoKey_IsItemCopy(LoginInfo, 10);
        // The per-screen key for code 10 has a null second part, and there is no fallback to the
        // legacy company key: only a stored "1" gives true.
        value = theMyInfo.read(key[0], key[1]);
        if (value != null) {
            // Only the exact string "1" enables the flag, so "2" or "true" would read as false.
            this.IsItemCopy_DENPYO = value.equals("1");
        }
        else {
            this.IsItemCopy_DENPYO = false;
        }
        // 単一
        key = getMyInfoKey_IsItemCopy(LoginInfo, 13);            
        // The per-screen value wins when present. Otherwise the legacy company-wide "IsItemCopy"
        // key is read, where any value other than "0" means true. For example, a missing
        // per-screen value with legacy "2" gives true.
        value = theMyInfo.read(key[0], key[1]);
        if (value != null) {
            this.IsItemCopy_TANSHIKI = value.equals("1");        
        }
        else {
            // The same legacy key serves as the fallback for both the single-entry screen and the
            // ledger screen.
            key = getMyInfoKey_IsItemCopy(LoginInfo);  // 後方互換
            value = theMyInfo.read(key[0], key[1]);
            if (value != null && !value.equals("0")) {
                this.IsItemCopy_TANSHIKI = true;
            }
            else {
                this.IsItemCopy_TANSHIKI = false;
            }
        }
        // 諸帳簿
        key = getMyInfoKey_IsItemCopy(LoginInfo, 11);
        value = theMyInfo.read(key[0], key[1]);
        if (value != null) {
            this.IsItemCopy_CHOBO = value.equals("1");
        }
        else {
            key = getMyInfoKey_IsItemCopy(LoginInfo);  // 後方互換
            value = theMyInfo.read(key[0], key[1]);
            if (value != null && !value.equals("0")) {
                this.IsItemCopy_CHOBO = true;
            }
            else {
                this.IsItemCopy_CHOBO = false;
            }
        }

        // 日付のコピー 単一
        key = getMyInfoKey_IsDateCopy(LoginInfo, 13);
        // Date copy follows the same two-level rule as item copy: per-screen "1" first, otherwise
        // legacy "IsDateCopy" with anything but "0" meaning true.
        value = theMyInfo.read(key[0], key[1]);
        if (value != null) {
            this.IsDateCopy_TANSHIKI = value.equals("1");
        }
        else {
            key = getMyInfoKey_IsDateCopy(LoginInfo);
            value = theMyInfo.read(key[0], key[1]);
            if (value != null && !value.equals("0")) {
                this.IsDateCopy_TANSHIKI = true;
            }
            else {
                this.IsDateCopy_TANSHIKI = false;
            }
        }
        // 日付のコピー　諸帳簿
        key = getMyInfoKey_IsDateCopy(LoginInfo, 11);
        value = theMyInfo.read(key[0], key[1]);
        if (value != null) {
            this.IsDateCopy_CHOBO = value.equals("1");
        }
        else {
            key = getMyInfoKey_IsDateCopy(LoginInfo);
            value = theMyInfo.read(key[0], key[1]);
            if (value != null && !value.equals("0")) {
                this.IsDateCopy_CHOBO = true;
            }
            else {
                this.IsDateCopy_CHOBO = false;
            }
        }
        
        // 日付範囲チェックをエラーとするか
        key = getMyInfoKey_IsDateRangeError(LoginInfo);
        // Any stored value other than "0" turns the range error on; an absent value turns it off.
        value = theMyInfo.read(key[0], key[1]);
        if (value != null && !value.equals("0")) {
            IsDateRangeError = true;
        }
        else {
            IsDateRangeError = false;
        }

        // A fresh settings object is cleared first, so an IME mode with no stored value stays at
        // its cleared state rather than keeping a value from a previous company.
        m_entryCommonSetting = new CEntryCommonSetting();
        m_entryCommonSetting.setAllClear();
        
        // 以下は値が読み込めた場合のみ設定
        
        // 摘要欄のIMEモード設定を読み込む
        key = getMyInfoKey_ImeModeTekiyo(LoginInfo);
        // Each IME mode is applied only when a non-empty value was stored. Integer.parseInt throws
        // NumberFormatException on non-numeric text, and nothing here catches it.
        value = theMyInfo.read(key[0], key[1]);
        if (value != null && value.length() != 0) {
            m_entryCommonSetting.setTekiyoImeMode(Integer.parseInt(value), true);
        }
        // 取引コードのIMEモード設定を読み込む
        key = getMyInfoKey_ImeModeTorihiki(LoginInfo);
        value = theMyInfo.read(key[0], key[1]);
        if (value != null && value.length() != 0) {
            m_entryCommonSetting.setTorihikiImeMode(Integer.parseInt(value), true);
        } else {
            // With no stored Torihiki mode, a company without transaction balance management gets
            // mode 2. With balance management, the mode stays cleared.
            if (!AppInfo.isTorihikiZanKanri()) {
                m_entryCommonSetting.setTorihikiImeMode(2, true);
            }
        }
        // 科目のIMEモード設定を読み込む
        key = getMyInfoKey_ImeModeKamoku();
        // The Kamoku, Hojo, Bumon and Zeikbn keys carry no company-specific second part, unlike
        // the Tekiyo and Torihiki keys above.
        value = theMyInfo.read(key[0], key[1]);
        if (value != null && value.length() != 0) {
            m_entryCommonSetting.setKamokuImeMode(Integer.parseInt(value), true);
        }
        // 補助科目のIMEモード設定を読み込む
        key = getMyInfoKey_ImeModeHojo();
        value = theMyInfo.read(key[0], key[1]);
        if (value != null && value.length() != 0) {
            m_entryCommonSetting.setHojoImeMode(Integer.parseInt(value), true);
        }
        // 部門コードのIMEモード設定を読み込む
        key = getMyInfoKey_ImeModeBumon();
        value = theMyInfo.read(key[0], key[1]);
        if (value != null && value.length() != 0) {
            m_entryCommonSetting.setBumonImeMode(Integer.parseInt(value), true);
        }
        // 計算･税区分のIMEモード設定を読み込む
        key = getMyInfoKey_ImeModeZeikbn();
        value = theMyInfo.read(key[0], key[1]);
        if (value != null && value.length() != 0) {
            m_entryCommonSetting.setZeikbnImeMode(Integer.parseInt(value), true);
        }

        // Shokuchi1N の設定を読み込む
        key = getMyInfoKey_Shokuchi1N(LoginInfo);
        value = theMyInfo.read(key[0], key[1]);
        // Same rule as the date-range flag: missing or "0" means false, and anything else means
        // true.
        if (value != null && !value.equals("0")) {
            Shokuchi1N = true;
        }
        else {
            Shokuchi1N = false;
        }

        // 上書き処理時のコピー元伝票更新の初期設定を読み込む（未設定時は有効）
        key = getMyInfoKey_IsDefUpdateCopyMotoDenpyo(LoginInfo);
        value = theMyInfo.read(key[0], key[1]);
        // Unlike the other flags, a missing value means enabled; once stored, only "1" keeps it
        // enabled.
        if (value == null) {
            IsDefUpdateCopyMotoDenpyo = true;
        }
        else {
            IsDefUpdateCopyMotoDenpyo = value.equals("1");
        }
    }


    /**
     * 企業から切断します. 
     * @exception CAcException 切断に失敗した場合
     */
    protected void disconnectKg() throws CAcException {
        // The server disconnect comes first, then the company preference store is released and the
        // local caches and application info are cleared.
        EjbLogin.disconnectKg(LoginInfo);
        CMyInfo.releaseKgMyInfo();
        CRefTables.clearAllArray();
        this.AppInfo = null;
    }

    /**
     * 各種情報の設定を行います.
     */
    protected void setInfo() {
        // UserType 0 で企業に接続していない場合は何もしない
        if ((LoginInfo.UserType == 0 && !LoginInfo.isKigyoConnected())) {
            // A user of type 0 who has not connected to a company has no AppInfo to publish, so no
            // global state is touched.
            return;
        }
        
        // Makes this connection's application and fiscal-year info globally reachable for the
        // screens opened from the menu.
        CAppInfo.setAppInfo(AppInfo);
        CAcNendoInfo.setAcNendoInfo(AppInfo.AcNendoInfo);
        if (AppInfo.AcNendoInfo != null) {
            // When the fiscal-year info's Calendar flag is false, dates use Japanese-era mode;
            // without fiscal-year info, era mode is off.
            CDateRec.setWarekiMode(!AppInfo.AcNendoInfo.Calendar);
        }
        else {
            CDateRec.setWarekiMode(false);
        }
        // Login contracts that report isKeiyakuMitsuokaZaimu or isKeiyakuBubuZaimu get alpha mode
        // 6; all others get 2.
        if (CLoginInfo.getLoginInfo().isKeiyakuMitsuokaZaimu()
                || CLoginInfo.getLoginInfo().isKeiyakuBubuZaimu()) {
            CRefRec.setAlphaMode(6); 
        }
        else {
            CRefRec.setAlphaMode(2);
        }
    }

    /**
     * 入力担当者が入力可能な部門を設定します.
     */
    private void setTantoInputBumons() {
        // 企業と接続していないか、接続情報が取れていなければ何もせず戻る
        if (LoginInfo.isKigyoConnected() == false || AppInfo == null)
            return;
            
        // 入力可能部門が設定済み、または集計部門の指定がなければ何もせず戻る
        if (AppInfo.InputRestrict.InpBumonCDs != null) {
            // A list that is already set is kept, so the derivation below runs at most once per
            // AppInfo. It runs again only after AppInfo is rebuilt on reconnect.
            return;
        }
        // Without a summary department, the input restriction is left as is and the list stays
        // null.
        if (AppInfo.InputRestrict.SumBumonCD == null) {
            return;
        }
    
        // 集計部門配下の部門を入力可能部門として設定
        CRefArray patterns = CRefTables.getPattern();
        // A missing pattern or a missing summary department both yield an empty, non-null list,
        // which also stops later calls from retrying.
        if (patterns == null || patterns.get(AppInfo.InputRestrict.PatternCD) == null) {
            // パターンが存在しない場合は入力可能部門なし
            AppInfo.InputRestrict.InpBumonCDs = new Vector<String>();
            return;
        }
        if (CRefTables.getBumon(AppInfo.InputRestrict.PatternCD).get(AppInfo.InputRestrict.SumBumonCD) == null) {
            // 集計部門自体が存在しない場合は入力可能部門なし
            AppInfo.InputRestrict.InpBumonCDs = new Vector<String>();
            return;
        }
        // Takes the leaf departments under the summary department in the pattern's department
        // tree; null is passed as the date argument.
        Vector inputBumons = CRefTables.getBumonTree(AppInfo.InputRestrict.PatternCD, (CDateRec)null)
                .getChildLeaves(AppInfo.InputRestrict.SumBumonCD);
        int size = inputBumons.size();
        Vector inputBumonCDs = new Vector();
        // Only each leaf's RomanKey is kept. For example, leaves with keys "A01" and "A02" give
        // the list ["A01","A02"].
        for (int i=0; i<size; i++) {
            inputBumonCDs.add(((CBumonRec)inputBumons.get(i)).RomanKey);
        }
        AppInfo.InputRestrict.InpBumonCDs = inputBumonCDs;
    }
    

    /**
     * 引数で渡されたプログラム情報が利用可能であるかどうかを調べます.
     * 親クラスの判定に加え、接続企業の設定による使用可否を判定します.
     * 
     * @param rec
     *            プログラム情報
     * @return 利用可能の場合は<code>true</code>, 該当しない場合は<code>false</code>
     */
    protected boolean canBeUsed(CProgramInfo.CProgramInfoRec rec) {
        // １．親クラスの権限チェック
        if (!super.canBeUsed(rec)) {
            // The parent's authority check is applied first; the company-specific checks below can
            // only narrow its answer.
            return false;
        }

        // ２．UserType 1 の場合、又は企業に接続されている場合、詳細なチェックを行う。
        if (LoginInfo.UserType == 1 || LoginInfo.isKigyoConnected()) {
            // Without application info the detailed checks cannot run, so the parent's answer
            // stands.
            if (AppInfo == null) {
                return true;
            }
            // 部門管理していない企業では部門を使用するPGは使用不可
            if (rec.UseBumon == 1 && !AppInfo.isBumonKanri()) {
                // A program flagged UseBumon == 1 is hidden when the company does not manage
                // departments.
                return false;
            }
            // 販売連携のチェック
            if (rec.inSpJokenHankan()
                    && (AppInfo.KeiyakuInfo == null || !AppInfo.KeiyakuInfo.hasHanbaiRenkei())) {
                return false;
            }
            // 初年度のみ使用可の判定
            if (rec.inSpJokenFirstKiOnly()) {
                // First-period-only programs need the current fiscal year's period number to equal
                // the first period number; for example, period 3 against first period 1 is
                // refused.
                if (CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getKiNo() != 
                    CAcNendoInfo.getAcNendoInfo().getFirstKino()) {
                    return false;
                }
            }
            // デモ環境使用不可機能のチェック
            if (rec.isSpJokenDemoFuka()) {
                if (CDemoInfo.isDemo()) {
                    return false;
                }
            }
            
            // 部門制限のある担当者は使用不可
            if (rec.inSpJokenBmRestricted()) {  // 部門制御チェック対象の場合
                // Department-restricted programs are refused for any user whose input restriction
                // lacks full authority.
                if (AppInfo.InputRestrict != null  && AppInfo.InputRestrict.hasAllAuthority() == false)  {
                    return false;
                }
            }
            // 取引残管理ありの場合のみ使用可
            if (rec.isSpJokenToriZanOnly()) {
                // Programs limited to transaction balance management are refused when the
                // company's TorihikiZanKanri flag is false.
                if (AppInfo.TorihikiZanKanri == false) {
                    return false;
                }
            }
        }

        // ３．全ての場合を通過した
        return true;
    }

    /**
     * 各画面の表示前に呼ばれるメソッドです.
     * @throws CAcException エラーが発生した場合
     */
    protected void beforeShowFrm() throws CAcException {
        // The reference tables are refreshed before the input departments are derived, because
        // setTantoInputBumons reads patterns and departments from them.
        CRefTables.Refresh();
        // 担当者の入力可能部門を設定
        setTantoInputBumons();
        
        // 担当者の部門権限に無効な集計部門があれば警告メッセージ表示
        if (AppInfo != null  &&  AppInfo.InputRestrict != null) {
            // A warning is shown when the user's department authority names an invalid summary
            // department. The frame still opens afterwards.
            if (AppInfo.InputRestrict.isMukoSumBumonCDs()) {
                CMsgBox.show(this, 134217981,
                        "「担当者部門権限登録」で部門権限を確認していただくか、システム管理者にお問合せください。");
            }
        }
        
    }
    
    /**
     * 各画面の表示後に呼ばれるメソッドです.
     * 
     * @param prevFrm 表示した画面のJFrame、イベントを発行する場合に使用。
     * @throws CAcException エラーが発生した場合
     */
    protected void afterShowFrm(JFrame prevFrm) throws CAcException
    {
        // イベント処理
        if ((Object) prevFrm instanceof ValmeTorFrm) {
            ((ValmeTorFrm) (Object) prevFrm).fireFrmEvent(
                    new CEntryCommonSettingEvent(m_entryCommonSetting));
        }
    }

    /**
     * メニューオープン直後に呼ばれるメソッドです.
     */
    protected void afterMenuOpened() {
        try {
            // 入力系画面の一時保存情報を確認する
            CLoginInfo loginInfo = CLoginInfo.getLoginInfo();
            // Each entry screen that has temporarily saved input adds a line with its save time in
            // this format. Lines start with CRLF, so the message begins with a line break.
            String format = "yyyy/MM/dd HH:mm:ss";
            String message = "";
            CDateTime time;

            time = CDenpyoFrm.hasSavedXml(loginInfo);
            if (time != null) {
                // The ledger screen is checked once per ledger code, with the matching label for
                // each code.
                message += "\r\n" + "仕訳伝票入力 保存日時:" + time.toString(format);
            }
            time = CKessanDenpyoFrm.hasSavedXml(loginInfo);
            if (time != null) {
                message += "\r\n" + "決算仕訳伝票入力 保存日時:" + time.toString(format);
            }
            time = CDenpyoTanshikiFrm.hasSavedXml(loginInfo);
            if (time != null) {
                message += "\r\n" + "仕訳入力(単一) 保存日時:" + time.toString(format);
            }
            time = CChoboFrm.hasSavedXml(loginInfo, 100);
            if (time != null) {
                message += "\r\n" + "総勘定元帳入力 保存日時:" + time.toString(format);
            }
            time = CChoboFrm.hasSavedXml(loginInfo, 30);
            if (time != null) {
                message += "\r\n" + "現金出納帳入力 保存日時:" + time.toString(format);
            }
            time = CChoboFrm.hasSavedXml(loginInfo, 40);
            if (time != null) {
                message += "\r\n" + "預金出納帳入力 保存日時:" + time.toString(format);
            }
            time = CChoboFrm.hasSavedXml(loginInfo, 110);
            if (time != null) {
                message += "\r\n" + "出納帳入力 保存日時:" + time.toString(format);
            }
            time = CChoboFrm.hasSavedXml(loginInfo, 50);
            if (time != null) {
                message += "\r\n" + "売上帳入力 保存日時:" + time.toString(format);
            }
            time = CChoboFrm.hasSavedXml(loginInfo, 60);
            if (time != null) {
                message += "\r\n" + "仕入帳入力 保存日時:" + time.toString(format);
            }
            time = CChoboFrm.hasSavedXml(loginInfo, 70);
            if (time != null) {
                message += "\r\n" + "売掛帳入力 保存日時:" + time.toString(format);
            }
            time = CChoboFrm.hasSavedXml(loginInfo, 80);
            if (time != null) {
                message += "\r\n" + "買掛帳入力 保存日時:" + time.toString(format);
            }
            time = CChoboFrm.hasSavedXml(loginInfo, 90);
            if (time != null) {
                message += "\r\n" + "経費帳入力 保存日時:" + time.toString(format);
            }
            time = CKaikeiNikkichoFrm.hasSavedXml(loginInfo);
            if (time != null) {
                message += "\r\n" + "会計日記帳入力 保存日時:" + time.toString(format);
            }
            
            // The dialog appears only if at least one screen had saved input.
            if (!message.equals("")) {
                CMsgBox.show(this, 236, message, "");
            }
        }
        catch (Exception e) {
            // Any failure while checking saved input is printed and swallowed, so opening the menu
            // is never blocked by it.
            System.out.println("ex " + e);
        }
    }
    
    /**
     * デフォルト部門IDを取得します. 未設定の場合は <code>null</code> を返します.
     * 
     * @param isSoneki true=損益科目用、false=その他科目用
     * @return デフォルト部門ID
     */
    public String getDefBumonID(boolean isSoneki) {
        // Returns the cached static value without touching the preference store; the value may be
        // null.
        if (isSoneki) {
            return SonekiDefBumonID;
        }
        else {
            return SonotaDefBumonID;
        }
    }

    /**
     * デフォルト部門IDを設定します. <code>null</code> 値を設定する場合もあります. 
     * 
     * @param defBumonID デフォルト部門ID
     * @param isSoneki true=損益科目用、false=その他科目用
     * @throws CAcException エラーが発生した場合 
     */
    public void setDefBumonID(String defBumonID, boolean isSoneki)
        throws CAcException {
        // The cache is updated and the value written under the matching per-company key, so null
        // can also be stored.
        if (isSoneki) {
            SonekiDefBumonID = defBumonID;
            String[] key = getMyInfoKey_SonekiBumon(LoginInfo);
            // Writes to the connected company's preference store; CAcException from the write
            // reaches the caller.
            CMyInfo.getInfo(LoginInfo.ConnCorpID).write(key[0], key[1], defBumonID);
        }
        else {
            SonotaDefBumonID = defBumonID;
            String[] key = getMyInfoKey_SonotaBumon(LoginInfo);
            CMyInfo.getInfo(LoginInfo.ConnCorpID).write(key[0], key[1], defBumonID);
        }
    }

    /**
     * その他部門を使用するかどうかを返します.
     * 
     * @return その他部門使用の場合<code>true</code>, そうでない場合 <code>false</code>
     */
    public boolean useSonotaBumon() {
        return UseSonotaBumon;
    }

    /**
     * その他部門を使用するかどうかを設定します.
     * 
     * @param useBumon
     *            その他部門使用の場合 <code>true</code>, そうでない場合 <code>false</code>
     */
    public void setUseSonotaBumon(boolean useBumon) {
        UseSonotaBumon = useBumon;
    }

    /**
     * 科目自動セットの値を設定します.
     * 
     * @param formCode データ入力画面コード
     * @param value  設定値
     * @throws CAcException エラーが発生した場合
     */
    public void setIsItemCopy(int formCode, boolean value)
        throws CAcException
    {
        // Codes 10, 11 and 13 update the matching cached flag; any other code leaves every flag
        // unchanged.
        switch (formCode) {
        case 10: IsItemCopy_DENPYO = value;  break;
        case 11: IsItemCopy_CHOBO = value;   break;
        case 13: IsItemCopy_TANSHIKI = value;  break;
        default:
            break;
        }
        // 環境設定情報へ書き込み
        String[] key = getMyInfoKey_IsItemCopy(LoginInfo, formCode);
        // Stored as "1" or "0", which is the format setValuesOnEntryCommonSettings reads back. The
        // key has no entry for codes other than 10, 11 and 13.
        CMyInfo.getInfo(LoginInfo.ConnCorpID).write(key[0], key[1], value ? "1" : "0");
    }

    /**
     * 科目自動セットの値を取得します.
     * 
     * @param formCode
     *            データ入力画面コード
     * @return 設定値
     */
    public boolean isItemCopy(int formCode) {
        // Codes other than 10, 11 and 13 fall through to false.
        switch (formCode) {
        case 10: return IsItemCopy_DENPYO;
        case 11: return IsItemCopy_CHOBO;
        case 13: return IsItemCopy_TANSHIKI;
        }

        // Reached for any form code without a flag.
        return false;
    }

    /**
     * 日付のコピー機能の値を設定します.
     * 
     * @param formCode
     *            データ入力画面コード
     * @param value
     *            設定値
     * @throws CAcException
     *             エラーが発生した場合
     */
    public void setIsDateCopy(int formCode, boolean value)
        throws CAcException
    {
        // Only codes 11 and 13 have a cached date-copy flag.
        switch (formCode) {
        case 11:
            IsDateCopy_CHOBO = value;
            break;
        case 13:
            IsDateCopy_TANSHIKI = value;
            break;
        default:
            break;
        }
        // 環境設定情報へ書き込み
        String[] key = getMyInfoKey_IsDateCopy(LoginInfo, formCode);
        // Written as "1" or "0" under the per-screen key, so on the next connection the per-screen
        // value takes precedence over the legacy key.
        CMyInfo.getInfo(LoginInfo.ConnCorpID).write(key[0], key[1], value ? "1" : "0");
    }

    /**
     * 日付のコピー機能の値を取得します.
     * 
     * @param formCode
     *            データ入力画面コード
     * @return 設定値
     */
    public boolean isDateCopy(int formCode) {
        switch (formCode) {
        case 11:
            return IsDateCopy_CHOBO;
        case 13:
            return IsDateCopy_TANSHIKI;
        }

        // Returned for form code 10 and any other code without a date-copy flag.
        return false;
    }

    /**
     * 期間外の日付が入力された際にエラーとするかどうかを示す値を設定します.
     * 
     * @param value 設定値
     * @throws CAcException エラーが発生した場合
     */
    public void setIsDateRangeError(boolean value)
    throws CAcException
    {
        // 環境設定情報へ書き込み
        IsDateRangeError = value;
        // The static field is set before the write, so the new value is in effect even if the
        // write throws.
        String[] key = getMyInfoKey_IsDateRangeError(LoginInfo);
        CMyInfo.getInfo(LoginInfo.ConnCorpID).write(key[0], key[1], 
                IsDateRangeError ? "1" : "0");
    }

    /**
     * 期間外の日付が入力された際にエラーとするかどうかを示す値を取得 します.
     * 
     * @return 設定値
     */
    public boolean isDateRangeError() {
        // Returns the static value loaded at connection time or last set.
        return IsDateRangeError;
    }

    /**
     * Shokuchi1N の設定値を取得します.
     * 
     * @return 設定値
     */
    public boolean getShokuchi1N() {
        return Shokuchi1N;
    }
    
    /**
     * Shokuchi1N の設定値を設定します.
     * 
     * @param value 設定値(true/false)
     * @throws CAcException エラーが発生した場合
     */
    public void setShokuchi1N(boolean value)
    throws CAcException
    {
        // 環境設定情報へ書き込み
        Shokuchi1N = value;
        // As with the date-range flag, the cached value changes before the persistent write is
        // attempted.
        String[] key = getMyInfoKey_Shokuchi1N(LoginInfo);
        CMyInfo.getInfo(LoginInfo.ConnCorpID).write(key[0], key[1], 
                Shokuchi1N ? "1" : "0");
    }

    /**
     * 上書き処理時のコピー元伝票更新の 
     * デフォルト値を取得します.
     * 
     * @return 有効無効（true=有効 / false=無効）
     */
    public boolean IsDefUpdateCopyMotoDenpyo() {
        // Returns the value loaded at connection, which is true when no preference was ever
        // stored.
        return IsDefUpdateCopyMotoDenpyo;
    }

    /**
     * 上書き処理時のコピー元伝票更新の 
     * デフォルト値をセットします.
     * 
     * @param value 値（true=有効 / false=無効）
     * @throws CAcException エラーが発生した場合
     */
    public void setIsDefUpdateCopyMoto(boolean value)
    throws CAcException
    {
        // 環境設定情報へ書き込み
        IsDefUpdateCopyMotoDenpyo = value;
        // The key has a null second part, so this default is not stored under a company-specific
        // name.
        String[] key = getMyInfoKey_IsDefUpdateCopyMotoDenpyo(LoginInfo);
        CMyInfo.getInfo(LoginInfo.ConnCorpID).write(key[0], key[1], 
                IsDefUpdateCopyMotoDenpyo ? "1" : "0");
    }

    /**
     * 科目に応じたデフォルト部門を取得します.
     * 科目が null の場合、または部門を持たない科目の場合は null が返されます.
     * 
     * @param kamoku 科目
     * @param nengappi 年月日
     * @return デフォルト部門
     */
    public CBumonRec getDefBumon(CKamokuRec kamoku, CDateRec nengappi) {

        // A null account has no default department.
        if (kamoku == null)
            return null;

        // An account without departments on the given date also gets none.
        if (!kamoku.hasBumon(nengappi))
            return null; //部門を持たない科目

        // The account's profit-and-loss type picks the profit-and-loss default or the
        // other-account default.
        return getDefBumon(kamoku.isPLKamokuType(), nengappi);
    }

    /**
     * デフォルト部門を取得します.
     * @param isSoneki true=損益科目用、false=その他科目用
     * @param nengappi 年月日
     * @return デフォルト部門
     */
    public CBumonRec getDefBumon(boolean isSoneki, CDateRec nengappi)
    {
        // The ID is read through the shared menu instance registered in main rather than through
        // this object.
        String cmID = ((CPrineMexFrm) getPrineMex()).getDefBumonID(isSoneki);
        // A null, empty or whitespace-only default ID means no default department.
        if (cmID == null || cmID.trim().equals(""))
            return null;

        // 入力担当者の入力可能部門から検索する
        CRefArray bumons = CRefTables.getInpBumon(nengappi);

        CRefArray sumBumons = null;
        // The date's input departments are narrowed to the user's permitted codes, so a default
        // outside that list returns null.
        if (bumons == null)
            sumBumons = null;
        else
            sumBumons = bumons.getMatchedArray(AppInfo
                    .InputRestrict.getInpBumonCDs());
        if (sumBumons == null)
            return null;

        // Looks the default ID up in the narrowed array; null when the default is not among the
        // permitted departments.
        return (CBumonRec) sumBumons.get(cmID);
    }

    /**
     * 環境設定情報における企業単位のデフォルト部門(損益)のキー.
     */
    private static String[] getMyInfoKey_SonekiBumon(CLoginInfo loginInfo_)
    {
        // The first part is the bare name, and the second part appends the converted company ID to
        // make a per-company key.
        final String keyBase = "SonekiBumon";
        String[] key = new String[2];
        key[0] = keyBase;
        // The conversion takes both the company ID and the isKeiyakuTripleZaimu contract flag.
        key[1] = keyBase + CCmConstant.toOldKigyoID(loginInfo_.ConnCorpID, loginInfo_.isKeiyakuTripleZaimu());        
        return key;
    }

    /**
     * 環境設定情報における企業単位のデフォルト部門(その他)のキー.
     */
    private static String[] getMyInfoKey_SonotaBumon(CLoginInfo loginInfo_)
    {
        final String keyBase = "SonotaBumon";
        String[] key = new String[2];
        key[0] = keyBase;
        key[1] = keyBase + CCmConstant.toOldKigyoID(loginInfo_.ConnCorpID, loginInfo_.isKeiyakuTripleZaimu());        
        return key;
    }

    /**
     * 環境設定情報における企業単位の項目自動コピー情報. 後方互換のために存在
     */
    private static String[] getMyInfoKey_IsItemCopy(CLoginInfo loginInfo_)
    {
        final String keyBase = "IsItemCopy";
        String[] key = new String[2];
        key[0] = keyBase;
        key[1] = keyBase + CCmConstant.toOldKigyoID(loginInfo_.ConnCorpID, loginInfo_.isKeiyakuTripleZaimu());        
        return key;
    }

    /**
     * 環境設定情報における画面別の項目自動コピー情報のキー
     * @param loginInfo_ ログイン情報
     * @param formCode_ 画面タイプ
     * @return キーの文字列配列
     */
    private static String[] getMyInfoKey_IsItemCopy(CLoginInfo loginInfo_, int formCode_)
    {
        String formDirStr = null;
        String keyBase = null;
        String key2 = null;
        
        // Codes 10, 11 and 13 map to the DENPYO, CHOBO and TANSHIKI key names. Any other code
        // returns null.
        switch (formCode_) {
        case 10:
            formDirStr = "DENPYO";
            keyBase = "IsItemCopy_" + formDirStr;
            // Code 10 has a null second part, unlike codes 11 and 13 below.
            return new String[] {keyBase, null};
            
        case 11:
            formDirStr = "CHOBO";
            keyBase = "IsItemCopy_" + formDirStr;
            // The second part is the same per-company string as the legacy key's second part.
            key2 = "IsItemCopy" + CCmConstant.toOldKigyoID(loginInfo_.ConnCorpID, loginInfo_.isKeiyakuTripleZaimu());
            return new String[] {keyBase, key2};

        case 13:
            formDirStr = "TANSHIKI";
            keyBase = "IsItemCopy_" + formDirStr;
            key2 = "IsItemCopy" + CCmConstant.toOldKigyoID(loginInfo_.ConnCorpID, loginInfo_.isKeiyakuTripleZaimu());
            return new String[] {keyBase, key2};
        default:
            // Callers index the returned array, so they must pass one of the known codes.
            return null;
        }
    }

    /**
     * 環境設定情報における企業単位の項目自動コピー情報(日付). 後方互換のために存在
     */
    private static String[] getMyInfoKey_IsDateCopy(CLoginInfo loginInfo_)
    {
        final String keyBase = "IsDateCopy";
        String[] key = new String[2];
        key[0] = keyBase;
        key[1] = keyBase + CCmConstant.toOldKigyoID(loginInfo_.ConnCorpID, loginInfo_.isKeiyakuTripleZaimu());
        return key;
    }

    /**
     * 環境設定情報における画面別の日付コピー情報のキー
     * @param loginInfo_ ログイン情報
     * @param formCode_ 画面種類
     * @return キーの文字列配列
     */
    private static String[] getMyInfoKey_IsDateCopy(CLoginInfo loginInfo_, int formCode_)
    {
        String formDirStr = null;
        String keyBase = null;
        String key2 = null;
        // Only codes 11 and 13 have date-copy keys; all others get null.
        switch (formCode_) {
        case 11:
            formDirStr = "CHOBO";
            keyBase = "IsDateCopy_" + formDirStr;
            key2 = "IsDateCopy" + CCmConstant.toOldKigyoID(loginInfo_.ConnCorpID, loginInfo_.isKeiyakuTripleZaimu());
            return new String[] {keyBase, key2};

        case 13:
            formDirStr = "TANSHIKI";
            keyBase = "IsDateCopy_" + formDirStr;
            key2 = "IsDateCopy" + CCmConstant.toOldKigyoID(loginInfo_.ConnCorpID, loginInfo_.isKeiyakuTripleZaimu());
            return new String[] {keyBase, key2};
        default:
            // A null array here means the form code has no date-copy key.
            return null;
        }
    }

    /**
     * 環境設定情報における企業単位の期間外日付エラー判定設定のキー
     * @param loginInfo_ ログイン情報
     * @return キーの文字列配列
     */
    private static String[] getMyInfoKey_IsDateRangeError(CLoginInfo loginInfo_)
    {
        // Same base-plus-company layout as the other per-company keys.
        final String keyBase = "IsDateRangeError";
        String[] key = new String[2];
        key[0] = keyBase;
        key[1] = keyBase + CCmConstant.toOldKigyoID(loginInfo_.ConnCorpID, loginInfo_.isKeiyakuTripleZaimu());
        return key;
    }

    /**
     * 環境設定情報における企業単位の摘要欄のIMEモードのキー
     * @param loginInfo_ ログイン情報
     * @return キーの文字列配列
     */
    private static String[] getMyInfoKey_ImeModeTekiyo(CLoginInfo loginInfo_)
    {
        final String keyBase = "ImeModeTekiyo";
        String[] key = new String[2];
        key[0] = keyBase;
        key[1] = keyBase + CCmConstant.toOldKigyoID(loginInfo_.ConnCorpID, loginInfo_.isKeiyakuTripleZaimu());
        return key;
    }

    /**
     * 環境設定情報における企業単位の取引コードのIMEモードのキー
     * @param loginInfo_ ログイン情報
     * @return キーの文字列配列
     */
    private static String[] getMyInfoKey_ImeModeTorihiki(CLoginInfo loginInfo_)
    {
        final String keyBase = "ImeModeTorihiki";
        String[] key = new String[2];
        key[0] = keyBase;
        key[1] = keyBase + CCmConstant.toOldKigyoID(loginInfo_.ConnCorpID, loginInfo_.isKeiyakuTripleZaimu());
        return key;
    }

    /**
     * 環境設定情報における科目入力のIMEモードのキー
     * @return キーの文字列配列
     */
    private static String[] getMyInfoKey_ImeModeKamoku()
    {
        // Fixed key with no company-specific second part.
        return new String[] {"ImeModeKamoku", null};
    }

    /**
     * 環境設定情報における補助科目入力のIMEモードのキー
     * @return キーの文字列配列
     */
    private static String[] getMyInfoKey_ImeModeHojo()
    {
        return new String[] {"ImeModeHojo", null};
    }

    /**
     * 環境設定情報における部門コード入力のIMEモードのキー
     * @return キーの文字列配列
     */
    private static String[] getMyInfoKey_ImeModeBumon()
    {
        return new String[] {"ImeModeBumon", null};
    }

    /**
     * 環境設定情報における計算･税区分入力のIMEモードのキー
     * @return キーの文字列配列
     */
    private static String[] getMyInfoKey_ImeModeZeikbn()
    {
        return new String[] {"ImeModeZeikbn", null};
    }

    /**
     * 環境設定情報における企業単位の Shokuchi1N 設定のキー
     * @param loginInfo_ ログイン情報
     * @return キーの文字列配列
     */
    private static String[] getMyInfoKey_Shokuchi1N(CLoginInfo loginInfo_)
    {
        final String keyBase = "Shokuchi1N";
        String[] key = new String[2];
        key[0] = keyBase;
        key[1] = keyBase + CCmConstant.toOldKigyoID(loginInfo_.ConnCorpID, loginInfo_.isKeiyakuTripleZaimu());
        return key;
    }

    /**
     * 環境設定情報における上書き処理時のコピー元伝票更新設定のデフォルト値のキー
     * @param loginInfo_ ログイン情報
     * @return キーの文字列配列
     */
    private String[] getMyInfoKey_IsDefUpdateCopyMotoDenpyo(CLoginInfo loginInfo_)
    {
        // The login info argument is not read; the key is always the same fixed name.
        String[] key = new String[2];

        key[0] = "DefUpdateCopyMotoDenpyo";
        // The second part is explicitly null.
        key[1] = null;

        return key;
    }

    /**
     * 一件登録権限フラグを取得する
     * @return 一件登録権限フラグ
     */
    public int getIkkenTorokuFlg() {
        // Each master program's usability sets its own hex digit: 0x1 Hojo, 0x10 Tekiyo, 0x100
        // BzTorihikisaki, 0x1000 DenpyoTemplate. For example, Hojo plus template gives 0x1001.
        int ikkenFlg = 0;
        
        CProgramInfo.CProgramInfoRec pgInfo;

        // Program info is looked up by class name and run through the same canBeUsed check as the
        // menu buttons.
        pgInfo = CPgInfo.getPgmInfoByClassName("JaldeLor.CMstHojokamokuFrm");
        if (canBeUsed(pgInfo)) {
            // OR keeps the bits of earlier checks, so the flags accumulate independently.
            ikkenFlg |= 0x1;
        }
        pgInfo = CPgInfo.getPgmInfoByClassName("JaldeLor.CMstTekiyoFrm");
        if (canBeUsed(pgInfo)) {
            ikkenFlg |= 0x10;
        }
        pgInfo = CPgInfo.getPgmInfoByClassName("JaldeLor.CMstBzTorihikisakiFrm");
        if (canBeUsed(pgInfo)) {
            ikkenFlg |= 0x100;
        }
        pgInfo = CPgInfo.getPgmInfoByClassName("JaldeLor.CMstDenpyoTemplateFrm");
        if (canBeUsed(pgInfo)) {
            ikkenFlg |= 0x1000;
        }
        return ikkenFlg;
    }
    
    /**
     * 補助科目の一件登録権限を持っているかチェック
     * @param ikkenFlg 一件登録権限フラグ
     */
    public static boolean canUseIkkenToroku_Hojo(int ikkenFlg) {
        // Masks the lowest hex digit; for 0x1001, 0x1001 & 0xf = 1, so this returns true.
        return ((ikkenFlg & 0xf) != 0);
    }

    /**
     * 摘要の一件登録権限を持っているかチェック
     * @param ikkenFlg 一件登録権限フラグ
     */
    public static boolean canUseIkkenToroku_Tekiyo(int ikkenFlg) {
        // Masks the second hex digit; for 0x1001 the result is 0, so this returns false.
        return ((ikkenFlg & 0xf0) != 0);
    }

    /**
     * 取引先の一件登録権限を持っているかチェック
     * @param ikkenFlg 一件登録権限フラグ
     */
    public static boolean canUseIkkenToroku_BzTori(int ikkenFlg) {
        // Masks the third hex digit, the transaction-partner bit set as 0x100.
        return ((ikkenFlg & 0xf00) != 0);
    }

    /**
     * 伝票テンプレートの一件登録権限を持っているかチェック
     * @param ikkenFlg 一件登録権限フラグ
     */
    public static boolean canUseIkkenToroku_DenpyoTemplate(int ikkenFlg) {
        // Masks the fourth hex digit; 0x1001 & 0xf000 = 0x1000, so this returns true.
        return ((ikkenFlg & 0xf000) != 0);
    }

    /**
     * メニューの調整は行いません.
     */
    protected void adjustMenu()
    {
    }
    
    
    /**
     * ショートカットキーが押された時の処理。
     * @param event イベント
     */
    protected void this_keyPressed(KeyEvent event)
    {
        super.this_keyPressed(event);

        // CTRL+Iキーでクライアント情報のアップロードダイアログを開く。
        if ((event.getModifiers() & InputEvent.CTRL_MASK) != 0) {
            if (event.getKeyCode() == KeyEvent.VK_I) {
                CClientInfoUploadDlg cliInfo = new CClientInfoUploadDlg(this, true);
                cliInfo.showDlg();
            }
        }
    }    

    /**
     * [共通設定情報]を取得します.
     * @return [共通設定情報]
     */
    public CEntryCommonSetting getEntryCommonSetting() {
        return m_entryCommonSetting;
    }

    /**
     * フレームイベントを発行します.
     * @param frmEvent_ フレームイベント
     * @see CSelviTorFrm#fireFrmEvent
     */
    public void fireFrmEvent(CFrmEvent frmEvent_)
    throws CAcException
    {
        if (frmEvent_ instanceof CEntryCommonSettingEvent) {
            // The event's settings replace the cached object before they are saved.
            m_entryCommonSetting = ((CEntryCommonSettingEvent) frmEvent_).m_entryCommonSetting;

            // 環境設定情報へ書き込み            
            CMyInfo theMyInfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);
            // Each of the six IME modes is written as a decimal string under its key.
            int imeMode = 0;
            String[] key = null;
            // 摘要
            key = getMyInfoKey_ImeModeTekiyo(LoginInfo);
            imeMode = m_entryCommonSetting.getTekiyoImeMode();
            // These writes pass false as the last argument; only the final write passes true.
            theMyInfo.write(key[0], key[1], String.valueOf(imeMode), false);
            // 取引コード
            key = getMyInfoKey_ImeModeTorihiki(LoginInfo);
            imeMode = m_entryCommonSetting.getTorihikiImeMode();
            theMyInfo.write(key[0], key[1], String.valueOf(imeMode), false);
            // 科目
            key = getMyInfoKey_ImeModeKamoku();
            imeMode = m_entryCommonSetting.getKamokuImeMode();
            theMyInfo.write(key[0], key[1], String.valueOf(imeMode), false);
            // 補助科目
            key = getMyInfoKey_ImeModeHojo();
            imeMode = m_entryCommonSetting.getHojoImeMode();
            theMyInfo.write(key[0], key[1], String.valueOf(imeMode), false);
            // 部門コード
            key = getMyInfoKey_ImeModeBumon();
            imeMode = m_entryCommonSetting.getBumonImeMode();
            theMyInfo.write(key[0], key[1], String.valueOf(imeMode), false);
            // 計算･税区分
            key = getMyInfoKey_ImeModeZeikbn();
            imeMode = m_entryCommonSetting.getZeikbnImeMode();
            // The last of the six writes, and the only one passing true.
            theMyInfo.write(key[0], key[1], String.valueOf(imeMode), true);
        }

        // 親クラスの処理
        super.fireFrmEvent(frmEvent_);

        // クリアする
        if (frmEvent_ instanceof CEntryCommonSettingEvent) {
            // Cleared only after the parent has dispatched the event, so listeners still see the
            // settings.
            m_entryCommonSetting.setAllClear();
        }
    }
    
}
