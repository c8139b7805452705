/*
 * Holds the common look of the application screens as public static constants: fonts, colors,
 * input margins, logo images and toolbar icons, field length limits, and one helper that measures
 * a window's top inset. Every value is built once, while the class is initialized. The first read
 * of any field, or the initialization of any CAcConstant* subclass, therefore builds every Image
 * and CImageIcon below and calls CCmConstant.getUserDir and CW3JavaLib.isCloudSolution. Subclasses
 * add per-application colors and icons, and some hide fields here with same-named ones, such as
 * IMAGE_TITLE. Because static fields are resolved by the class named at the call site,
 * CAcConstant.IMAGE_TITLE and CAcConstantEasy.IMAGE_TITLE give different icons.
 */
package AlnoVel;

import CmData.CCmConstant;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.ImageIcon;

/**
 * 個別アプリケーション向けコンポーネントに使用する定数クラス。
 *
 */
public class CAcConstant {
  /**
   * Character fields use the Monospaced family and numeric fields use SansSerif. The _M pair below
   * keeps the same two families at 14 point instead of 12.
   */
  public static final Font FONT_CHAR = new Font("Monospaced", Font.PLAIN, 12);        // 文字用フォント
  public static final Font FONT_NUM = new Font("SansSerif", Font.PLAIN, 12);          // 数字用フォント
  public static final Font FONT_CHAR_M = new Font("Monospaced", Font.PLAIN, 14);        // 文字用フォント
  public static final Font FONT_NUM_M = new Font("SansSerif", Font.PLAIN, 14);          // 数字用フォント
  /**
   * The title font is the largest here, at 24 point. FONT_BODYLITERAL matches FONT_CHAR in family,
   * style and size, but it is a separate Font object.
   */
  public static final Font FONT_HTITLE = new Font("Monospaced", Font.PLAIN, 24);    // タイトルパネル用フォント
  public static final Font FONT_BODYLITERAL = new Font("Monospaced", Font.PLAIN, 12);    // ボディ用リテラル
  /**
   * Function-key captions use the smallest size in this class, 9 point.
   */
  public static final Font FONT_FBUTTON = new Font("Monospaced", Font.PLAIN, 9);    // ファンクション・キー表示
  /**
   * COLOR_SELECTEDCOMPO and COLOR_HISSU both hold Color.red, so the two can only be told apart by
   * which constant a caller reads, not by their values.
   */
  public static final Color COLOR_ERRMSGLBL = Color.yellow;                           // エラーメッセージ用ラベル色
  public static final Color COLOR_RMODECHAR = new Color(0, 0, 230);                    // 照会モード文字色
  public static final Color COLOR_MMODECHAR = Color.black;                                // メンテナンスモード文字色
  public static final Color COLOR_SELECTEDCOMPO = Color.red;                            // 選択されたコンポーネント色
  public static final Color COLOR_LBLA = new Color(248, 120, 152);                          // ラベルＡ色
  public static final Color COLOR_LBLB = new Color(0, 102, 204);                            // ラベルＢ色
  public static final Color COLOR_BLUEBTN = new Color(255, 255, 185);                        // 青系ボタン
  public static final Color COLOR_ENABLE_F = new Color(96, 96, 168);                            // テキスト項目無効状態文字色
  /**
   * This has the same RGB, (0, 0, 160), as COLOR_PNL_KOI and CAcConstantChobo.COLOR_PNL2, but it
   * is a separate object, so changing one of them leaves the others as they are.
   */
  public static final Color COLOR_ENABLE_T = new Color(0, 0, 160);                            // テキスト項目有効状態文字色
  public static final Color COLOR_HISSU = Color.red;                                    // 必須マーク色
  public static final Color COLOR_FOCUSIN_BACKGROUND = Color.orange;                    // フォーカスイン色
  /**
   * Insets take top, left, bottom, right in that order. Character fields therefore get 2 pixels of
   * space on the left, and numeric fields (MARGIN_NUM) get 2 pixels on the right.
   */
  public static final Insets MARGIN_CHAR = new Insets(0, 2, 0, 0);                              // 文字入力用余白
  public static final Insets MARGIN_NUM = new Insets(0, 0, 0, 2);                               // 数字入力用余白
  /**
   * This is a relative prefix. It is joined with a logo file name and passed to
   * CCmConstant.getUserDir when IMAGE_WWW is built.
   */
  public static final String ACINFOPATH = "../AcInfos/";
  /**
   * The logo file is chosen once, at class initialization, from CW3JavaLib.isCloudSolution(): true
   * gives LOGO.gif and false gives BIZUPLOGO.gif. A later change in that result does not swap the
   * image. Toolkit.getImage returns without reading the file, so a missing file shows up only when
   * the image is drawn. An exception thrown by either helper call makes initialization of this
   * class fail.
   */
  public static final Image IMAGE_WWW = Toolkit.getDefaultToolkit().getImage(CCmConstant.getUserDir(ACINFOPATH + (CW3JavaLib.isCloudSolution() ? "LOGO.gif" : "BIZUPLOGO.gif")));                                // ＷＷＷ用BIZUPロゴ
  /**
   * This is the same relative file as IMAGE_WWWLOGO below. Here it is resolved through
   * CCmConstant.getUserDir and held as a raw Image, while IMAGE_WWWLOGO wraps it in a CImageIcon.
   */
  public static final Image IMAGE_KY_WWW = Toolkit.getDefaultToolkit().getImage(CCmConstant.getUserDir("images/wwwlogo.png"));                                // ＷＷＷのロゴ

  public static final ImageIcon IMAGE_WWWLOGO = new CImageIcon("images/wwwlogo.png");                                // ＷＷＷのロゴ
  public static final ImageIcon IMAGE_KY_ASP = new CImageIcon("images/kylogo.png");                                // ＡＳＰのロゴ
    
  /**
   * From here on, icons are CImageIcon objects built from paths under images/. Each one is
   * constructed during class initialization, whether or not any screen uses it.
   */
  public static final ImageIcon IMAGE_BAR = new CImageIcon("images/bar.png");                                // バナー
  public static final ImageIcon IMAGE_TITLE = new CImageIcon("images/pnbulm.png");                        // タイトルアイコン短  
  public static final ImageIcon IMAGE_TITLE_LONG = new CImageIcon("images/pnbull.png");                        // タイトルアイコン長
  public static final ImageIcon IMAGE_UP = new CImageIcon("images/arwr.png");                                // 上矢印
  public static final ImageIcon IMAGE_DOWN = new CImageIcon("images/arwl.png");                                // 下矢印
  public static final ImageIcon IMAGE_HLP = new CImageIcon("images/01hlp.png");                                // ヘルプキー
  public static final ImageIcon IMAGE_INS = new CImageIcon("images/02ins.png");                                // 明細挿入
  public static final ImageIcon IMAGE_CPY = new CImageIcon("images/02cpy.png");                                // 複写
  public static final ImageIcon IMAGE_NEW = new CImageIcon("images/02NEW.png");                                // 新規
  public static final ImageIcon IMAGE_DEL = new CImageIcon("images/03del.png");                                // 明細削除
  public static final ImageIcon IMAGE_REF = new CImageIcon("images/04ref.png");                                // 前回伝票参照
  public static final ImageIcon IMAGE_MOV = new CImageIcon("images/05mov.png");                                // 伝票移動
  public static final ImageIcon IMAGE_MOV2 = new CImageIcon("images/05mov02.png");                                // 伝票移動
  public static final ImageIcon IMAGE_MOV11 = new CImageIcon("images/05mov11.png");                                // 伝票移動
  public static final ImageIcon IMAGE_MOV12 = new CImageIcon("images/05mov12.png");                                // 伝票移動
  public static final ImageIcon IMAGE_MOV21 = new CImageIcon("images/05mov21.png");                                // 伝票移動
  public static final ImageIcon IMAGE_MOV22 = new CImageIcon("images/05mov22.png");                                // 伝票移動
  public static final ImageIcon IMAGE_MOV31 = new CImageIcon("images/05mov31.png");                                // 伝票移動
  public static final ImageIcon IMAGE_MOV32 = new CImageIcon("images/05mov32.png");                                // 伝票移動
  public static final ImageIcon IMAGE_MOV41 = new CImageIcon("images/05mov41.png");                                // 伝票移動
  public static final ImageIcon IMAGE_MOV42 = new CImageIcon("images/05mov42.png");                                // 伝票移動
  public static final ImageIcon IMAGE_MOV51 = new CImageIcon("images/05mov51.png");                                // 伝票移動
  public static final ImageIcon IMAGE_MOV52 = new CImageIcon("images/05mov52.png");                                // 伝票移動
  public static final ImageIcon IMAGE_MOV61 = new CImageIcon("images/05mov61.png");                                // 伝票移動
  public static final ImageIcon IMAGE_MOV62 = new CImageIcon("images/05mov62.png");                                // 伝票移動
  public static final ImageIcon IMAGE_REF05 = new CImageIcon("images/05ref.png");                                // 05F2 参照
  /**
   * IMAGE_PAT3 is built from the same file, 09mst.png, but as a separate instance. Changing the
   * path of one of them does not change the other.
   */
  public static final ImageIcon IMAGE_PAT = new CImageIcon("images/09mst.png");                                // 登録
  public static final ImageIcon IMAGE_PAT2 = new CImageIcon("images/06ref.png");                                // マスタパターン登録
  public static final ImageIcon IMAGE_PAT3 = new CImageIcon("images/09mst.png");                                // 登録
  public static final ImageIcon IMAGE_PAT4 = new CImageIcon("images/06pat.png");                                // 登録
  public static final ImageIcon IMAGE_REJ = new CImageIcon("images/07rej.png");                                // 却下
  public static final ImageIcon IMAGE_REJ2 = new CImageIcon("images/07rej02.png");                                // 却下
  public static final ImageIcon IMAGE_REG = new CImageIcon("images/08reg.png");                                // 登録サイン
  public static final ImageIcon IMAGE_REG2 = new CImageIcon("images/08reg02.png");                                // 登録・更新サイン
  public static final ImageIcon IMAGE_REG3 = new CImageIcon("images/08reg03.png");                                // 登録・更新サイン
  public static final ImageIcon IMAGE_REG4 = new CImageIcon("images/08reg04.png");                                // 登録・更新サイン
  public static final ImageIcon IMAGE_REG5 = new CImageIcon("images/08tmp.png");                                // 登録・更新サイン


  public static final ImageIcon IMAGE_MOT = new CImageIcon("images/09mot.png");                                // 戻し（赤ボタン）
  public static final ImageIcon IMAGE_MOT2 = new CImageIcon("images/09mov.png");                                // 09統合シングル用戻しボタン
  public static final ImageIcon IMAGE_MOV02 = new CImageIcon("images/09mov02.png");                            //  09統合シングル用移動ボタン
  public static final ImageIcon IMAGE_MOV03 = new CImageIcon("images/06tmp.png");                            //  09統合シングル用一時ボタン
  public static final ImageIcon IMAGE_FUS = new CImageIcon("images/10fus.png");                                // 付箋
  public static final ImageIcon IMAGE_PRT = new CImageIcon("images/s11prt.png");                                // 帳票
  public static final ImageIcon IMAGE_END = new CImageIcon("images/12end.png");                                // 終了
  public static final ImageIcon IMAGE_END2 = new CImageIcon("images/12end02.png");                                // 終了
  public static final ImageIcon IMAGE_ACC = new CImageIcon("images/06acc.png");                                // １画面集中用補助項目サイン
  public static final ImageIcon IMAGE_PAS = new CImageIcon("images/05pas.png");                                // パターン流用サイン
  public static final ImageIcon IMAGE_GRA = new CImageIcon("images/06gra.png");                                // 合計欄裏側サイン
  public static final ImageIcon IMAGE_RERR = new CImageIcon("images/06err.png");                                // 反映エラーサイン
  public static final ImageIcon IMAGE_RHJS = new CImageIcon("images/06hjs01.png");                                // 反映補助サイン
  public static final ImageIcon IMAGE_KEYPAD = new CImageIcon("images/06key.png");                                // キーパッドサイン
  public static final ImageIcon IMAGE_RES = new CImageIcon("images/06RES.png");                                // 反映サイン
  public static final ImageIcon IMAGE_MOTCHO = new CImageIcon("images/09MOT03.PNG");                                // 09F9 摘要センター
  public static final ImageIcon IMAGE_TAISHAKU = new CImageIcon("images/02TAI.PNG");                                // 02 貸借変更
  public static final ImageIcon IMAGE_SONEKI = new CImageIcon("images/03SON.PNG");                                // 03 損益変更
  public static final ImageIcon IMAGE_SEIZOGENKA = new CImageIcon("images/04SEI.PNG");                                // 04 製造原価変更
  public static final ImageIcon IMAGE_SHK6 = new CImageIcon("images/06SHK01.PNG");                                // １画面集中 手形振出
  public static final ImageIcon IMAGE_ETAX6 = new CImageIcon("images/06ETAX.PNG");                                // １画面集中 課税区分変更
  public static final ImageIcon IMAGE_F9MOV01 = new CImageIcon("images/09MOV01.PNG");                        // 一括移動
  public static final ImageIcon IMAGE_NEW_DENTMP = new CImageIcon("images/08NEW01.png");                        // N 新規(補助なしのテンプレート登録)
  public static final ImageIcon IMAGE_UPD_DENTMP = new CImageIcon("images/09UPD01.png");                        // F 更新(補助なしのテンプレート登録)
  public static final ImageIcon IMAGE_DEL_DENTMP = new CImageIcon("images/11DEL03.png");                        //  D 削除(補助なしのテンプレート登録)
  public static final ImageIcon IMAGE_OPP_DENTMP = new CImageIcon("images/05OPPP01.png");                //  O 他関数(補助なしのテンプレート登録)
  public static final ImageIcon IMAGE_REF_DENTMP = new CImageIcon("images/06REF_SW.png");                //  1 読込(テンプレートスイッチング登録)
  public static final ImageIcon IMAGE_MST_DENTMP = new CImageIcon("images/06MST_SW.png");                //  2 登録(テンプレートスイッチング登録)
  public static final ImageIcon IMAGE_KOKOKUMENU = new CImageIcon("images/navi.png");               // 広告メニュー制御アイコン（おすすめ）
  public static final ImageIcon IMAGE_KOKOKUMENU_KESSAN = new CImageIcon("images/navi_kessan.png"); // 広告メニュー制御アイコン（決算対策）

  public static final ImageIcon IMAGE_SCPY = new CImageIcon("images/s02cpy.png");                                // 複写ショートカット用
  public static final ImageIcon IMAGE_SCUT = new CImageIcon("images/s03cut.png");                                // 切り取りショートカット用
  public static final ImageIcon IMAGE_SPST = new CImageIcon("images/s04pst.png");                                // 貼り付けショートカット用
  public static final ImageIcon IMAGE_SDEL = new CImageIcon("images/s08del.png");                                // 削除ショートカット用
  /**
   * IMAGE_FUSEN, IMAGE_FUSEN_S and IMAGE_FUSEN_H each hold seven icons, and their file names
   * follow the same suffix order. CAcConstantFusen.COLOR_FUSEN also has seven entries. Valid
   * indexes are 0 to 6, and one index picks the same slot in each set; index 7 throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final ImageIcon[] IMAGE_FUSEN = {new CImageIcon("images/fnon.png"), new CImageIcon("images/fred.png"), new CImageIcon("images/fpnk.png"), new CImageIcon("images/forg.png"), new CImageIcon("images/fyel.png"), new CImageIcon("images/fpur.png"), new CImageIcon("images/fgrn.png")}; // 付箋色/だるま
  public static final ImageIcon[] IMAGE_FUSEN_S = {new CImageIcon("images/fnon_s.png"), new CImageIcon("images/fred_s.png"), new CImageIcon("images/fpnk_s.png"), new CImageIcon("images/forg_s.png"), new CImageIcon("images/fyel_s.png"), new CImageIcon("images/fpur_s.png"), new CImageIcon("images/fgrn_s.png")}; // 付箋色（小）/だるま
  public static final ImageIcon[] IMAGE_FUSEN_H = {new CImageIcon("images/fhnon.png"), new CImageIcon("images/fhred.png"), new CImageIcon("images/fhpnk.png"), new CImageIcon("images/fhorg.png"), new CImageIcon("images/fhyel.png"), new CImageIcon("images/fhpur.png"), new CImageIcon("images/fhgrn.png")}; // 付箋色/新だるま

  public static final ImageIcon IMAGE_POINTER = new CImageIcon("images/g_r_s.png");                        // 一括アップ（選択済み項目ポインタ）
  public static final ImageIcon IMAGE_CHECK_ON = new CImageIcon("images/CHECK_ON.PNG");                        // チェックボックス 白 チェックON
  public static final ImageIcon IMAGE_CHECK_2ON = new CImageIcon("images/CHECK_2ON.PNG");                        // チェックボックス 白 2状態
  public static final ImageIcon IMAGE_CHECK_OFF = new CImageIcon("images/CHECK_OFF.PNG");                        // チェックボックス 白 チェックOFF
  public static final ImageIcon IMAGE_CHECK_MIX = new CImageIcon("images/CHECK_MIX.PNG");                        // チェックボックス 白 未確定

  /**
   * The KETA_* values are 桁数 limits for input fields. Name limits differ by target, for example 30
   * for a general name, 24 for subject names and 40 for goods trading partners.
   */
  public final static int KETA_SEIMEISHO = 30;                        // 名称用入力項目の桁数
  public final static int KETA_SEIMEISHO_KAMOKU = 24;                  // 科目名・補助科目名用桁数
  public final static int KETA_SEIMEISHO_BZTORIHIKI = 40;      // 物品の取引先名用桁数
  public final static int KETA_HYOJIMEISHO = 16;                    // 表示名称用入力項目の桁数
  public final static int KETA_HYOJIMEISHO_KAMOKU = 16;              // 科目の表示名称桁数
  public final static int KETA_HYOJIMEISHO_BUMON = 14;                // 部門の表示名称桁数
  public final static int KETA_HYOJIMEISHO_HOJO = 16;                  // 補助の表示名称桁数
  public final static int KETA_HYOJIMEISHO_TEKIYO = 20;              // 品目表示名称(摘要欄表示用)桁数
  public final static int KETA_HYOJIMEISHO_BZTORIHIKI = 24;        // 物品取引先の表示名称桁数
  public final static int KETA_NYURYOKU_BZTORIHIKITEXT = 30;                  // 物品取引先欄の直接入力桁数
  public final static int KETA_NUMBERKEY = 8;                      // 科目、部門、補助、品名コード用桁数
  /**
   * The 9 for 補助 codes when a subject is present is one more than KETA_NUMBERKEY's 8, and it
   * equals KETA_NUMBERKEY_TORI.
   */
  public final static int KETA_NUMBERKEY_HOJO = 9;                 // 補助コード用桁数（科目がある場合）
  public final static int KETA_NUMBERKEY_TORI = 9;                // 取引先のコード用桁数
  public final static int KETA_KANAKEY = 8;                      // カナキー用桁数
  public final static int KETA_ROMANKEY = 8;                    // ローマ字キー用桁数
  public final static int KETA_SEIMEISHO_TEKIYO = 70;                  // 摘要用名称の桁数
  public final static int KETA_KANNO = 8;                          // 変換番号用の桁数
  public final static int KETA_HYOJIMEISHO_KESSAN = 64;            // 決算書の名称表示用の桁数
  public final static int KETA_HYOJIMEISHO_NENDO = 16;                  // 年度表示用の桁数
  public final static int KETA_PASSWORD = 32;                      // パスワード用の桁数
  //汎用の桁数
  public final static int KETA_3 = 3;
  /**
   * Each generic length carries its value in its name, so every number here must stay equal to its
   * suffix, or the name will mislead callers.
   */
  public final static int KETA_2 = 2;
  public final static int KETA_4 = 4;
  public final static int KETA_5 = 5;
  public final static int KETA_6 = 6;
  public final static int KETA_8 = 8;
  public final static int KETA_10 = 10;
  public final static int KETA_12 = 12;
  public final static int KETA_13 = 13;
  public final static int KETA_16 = 16;
  public final static int KETA_14 = 14;
  public final static int KETA_20 = 20;
  public final static int KETA_30 = 30;
  public final static int KETA_32 = 32;
  public final static int KETA_40 = 40;
  public final static int KETA_60 = 60;
  public final static int KETA_80 = 80;
  
  public final static int KETA_RENEKI_TEKIYOTEIGI = 120;    // 連係取り込み摘要定義の桁数

  public final static int MAXSU_DENPYOLINE = 900;          // 伝票上限ライン数

  /**
   * 一問一答のタイトルを含むキー、タイトル用の桁数
   */
  public final static int KETA_EASYTITLE_S = 16;          // 一問一答、会社名の桁数
  /**
   * The three EASYTITLE lengths are all 16, the same number as KETA_16, but they are separate
   * constants and can be changed one at a time.
   */
  public final static int KETA_EASYTITLE_T = 16;        // 一問一答、添付書類の桁数
  public final static int KETA_EASYTITLE_K = 16;          // 一問一答、ケースの桁数

  //検索用タイトルアイコン
  public static final ImageIcon IMAGE_TITLE_KENSAKU = new CImageIcon("images/pnpurm.png");                        // タイトルアイコン短  
  /**
   * The search title icons load the same pnpurm and pnpurl files that CAcConstantFusen uses for
   * its IMAGE_TITLE pair, as separate instances.
   */
  public static final ImageIcon IMAGE_TITLE_KENSAKU_LONG = new CImageIcon("images/pnpurl.png");                        // タイトルアイコン長
  //各アプリの共通パネルカラー
  public static final Color COLOR_PNL_USU = new Color(200, 227, 255);  // パネル 薄い青
  /**
   * CAcConstantDenpyo and CAcConstantMail set their COLOR_PNL1 and COLOR_PNL2 to COLOR_PNL_USU and
   * COLOR_PNL_KOI, so edits here reach those classes. CAcConstantChobo builds equal colors of its
   * own instead, and those do not follow edits here.
   */
  public static final Color COLOR_PNL_KOI = new Color(0, 0 , 160);     // パネル 濃い青
  public static final Color COLOR_PNL_MID = new Color(172, 193, 255);     // パネル 中間の青
  public static final Color COLOR_FOREG_BLUE = new Color(0, 48, 66);    // 文字 濃い青
  
  //付箋の定義サイズ
  public final static int KETA_MESSAGE_FUSEN = 4000;      //標準サイズの付箋
  /**
   * KETA_CHUKI and KETA_MESSAGE_FUSEN are separate constants that both hold 4000, so keeping them
   * equal has to be done by hand.
   */
  public final static int KETA_CHUKI = 4000;			    // 上記の付箋と同桁数

  // メールの定義
  public final static int KETA_MAIL_TITLE = 80;      // 件名

  //基本メッセージ用
  public final static int KETA_MAIL_MESSAGE = 3072;  // 本文

  public final static int KETA_MESSAGE_OSHIRASE = 2000;      //お知らせテーブル用
  public final static int KETA_KESSAN_HOKOKUNOTE = 2100;      // 決算報告書の注意書き

  /**
   *  Windowコンポーネントにおいて、上端の余白のうち標準の23を超える分を返す（超えなければ0）。
   */
  public static int getAdjustSize(Window window) {
    // addNotify makes the window displayable by creating its native peer. Until that happens,
    // getInsets reports zero insets, so the top value would be 0 and the method would always
    // return 0. As a side effect, the window stays displayable afterwards.
    window.addNotify();
    // The top inset is compared with a baseline of 23 pixels. For example, a top inset of 30 gives
    // 7, a top inset of 23 gives 0, and a top inset of 20 gives -3.
    int adjust = window.getInsets().top - 23;
    // Negative differences are clamped, so a thinner title bar never yields a negative adjustment.
    // The -3 in the example above becomes 0.
    return adjust > 0 ? adjust: 0;
  }
}
