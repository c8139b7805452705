/*
 * Holds numeric help-topic IDs for screens and dialogs, built as offsets from three bases
 * (10,000,000 for the company side, 20,000,000 for the accounting-office side, 30,000,000 for
 * administration), and opens the help page for one of them. A caller passes an ID to
 * showHelp(int), which stores it in the static MapID through setMapID and then calls showHelp().
 * That method picks a help base URL from the current login and the ID's leading digit, appends the
 * ID as a HelpID query parameter, launches it through CCommand and resets MapID to the company
 * main-page ID. Because MapID is a single static field, every caller shares it, and showHelp()
 * with no argument shows whatever ID was last set, or the main page after a reset.
 */
package CmData;

import SelviTor.CUrlInfo;

/** H/Pの各トピックを扱う(static) */
public class CHelpTopics
{
  /** 企業側 */
  private static final long kigyo = 10000000;

  /** 事務所側 */
  private static final long jimusho = 20000000;

  /** 管理用 */
  private static final long kanri = 30000000;

  /********************************************************************************/
  // 企業側
  /********************************************************************************/

  /** A. メイン **/
  public static final long HT_KGINDEX                    = kigyo         +   1 ;              //10000001
    
  /** Ⅰ. 管理  **/
  public static final long HT_CDenpyoFrm                 = kigyo + 10101 ;        //10010101
  /**
   * Company-side IDs are kigyo plus a five-digit code, and the trailing comments give the
   * resulting sum, e.g. 10000000 + 10102 = 10010102, which getMyHelpID displays as 1-00101-02; in
   * this section the codes run in the 101xx block.
   */
  public static final long HT_CPShiwakeDenpyoFrm         = kigyo + 10102 ;        //10010102
  public static final long HT_CChoboSoukanjoMotoFrm      = kigyo + 10103 ;        //10010103
  public static final long HT_CGokeiZanShisanHyoFrm      = kigyo + 10104 ;        //10010104
  public static final long HT_CPShiwakeNikkichoFrm       = kigyo + 10105 ;        //10010105
  public static final long HT_CPSokanjoMotochoFrm        = kigyo + 10106 ;        //10010106
  public static final long HT_CPGokeiZanSisanHyoFrm      = kigyo + 10107 ;        //10010107
  public static final long HT_CDenpyoTanshikiFrm         = kigyo + 10108 ;        //10010108
  public static final long HT_CPKaniShiwakeNikkichoFrm   = kigyo + 10109 ;        //10010109
  public static final long HT_CPKaniSokanjoMotochoFrm    = kigyo + 10110 ;        //10010110
  public static final long HT_CPUchiwakeZanIchiranHyoFrm = kigyo + 10111 ;        //10010111
  public static final long HT_CPShiwakeCheckListFrm      = kigyo + 10112 ;        //10010112
  public static final long HT_CPHojomotoChoFrm           = kigyo + 10113 ;        //10010113
  public static final long HT_CChoboGenyokinSuitochoFrm  = kigyo + 10114 ;        //10010114
  public static final long HT_CPChoboHyoGenkinYokinFrm   = kigyo + 10115 ;        //10010115
  public static final long HT_CPKaniHojomotoChoFrm       = kigyo + 10116 ;        //10010116
  public static final long HT_CPShikinguriHyoFrm         = kigyo + 10117 ;        //10010117
  public static final long HT_CChoboGenkinSuitochoFrm    = kigyo + 10118 ;        //10010118
  public static final long HT_CPChoboHyoGenkinFrm        = kigyo + 10119 ;        //10010119
  public static final long HT_CChoboYokinSuitochoFrm     = kigyo + 10120 ;        //10010120
  public static final long HT_CPChoboHyoYokinFrm         = kigyo + 10121 ;        //10010121
  public static final long HT_CMailFrm                   = kigyo + 10122 ;        //10010122
  public static final long HT_CPToribetuKamokuZanIchiranHyoFrm = kigyo + 10123 ; //10010123
  public static final long HT_CPKamokubetuToriZanIchiranHyoFrm = kigyo + 10124 ; //10010124
  public static final long HT_CShiwakeNikkichoFrm        = kigyo + 10125 ;        //10010125
  public static final long HT_CUchiwakeZandakaFrm        = kigyo + 10126 ;        //10010126
  public static final long HT_CKaikeiNikkichoFrm         = kigyo + 10127 ;        //10010127
  public static final long HT_CPShushiMotochoFrm         = kigyo + 10128 ;        //10010128
  public static final long HT_CDenpyoShinkeishikiFrm     = kigyo + 10129 ;        //10010129
  public static final long HT_CDenpyoKoekiShushiFrm      = kigyo + 10130 ;        //10010130
  /**
   * This entry uses 10256 from the 102xx block, unlike the 101xx numbers around it; only the value
   * decides which help topic opens, not where the constant is listed.
   */
  public static final long HT_CGetsujiZanSuiiHyoFrm      = kigyo + 10256 ;        //10010256

  /** Ⅱ. 集計 **/
  public static final long HT_CPGetsujiZanSuiiHyoFrm     = kigyo + 10201 ;        //10010201
  /**
   * Same value as HT_CPGetsujiZanSuiiHyoFrm just above (kigyo + 10201), so both screens open one
   * and the same help topic.
   */
  public static final long HT_CPA3GetsujiZanSuiiHyoFrm   = kigyo + 10201 ;        //10010201
  public static final long HT_CPZeigakuShoruiFrm         = kigyo + 10202 ;        //10010202
  public static final long HT_CKessanDenpyoFrm           = kigyo + 10203 ;        //10010203
  public static final long HT_CPZennenDogetsuTaihiHyoFrm = kigyo + 10204 ;        //10010204
  public static final long HT_CPKessanshoFrm             = kigyo + 10205 ;        //10010205
  public static final long HT_CP3KiHikakuHyoFrm          = kigyo + 10206 ;        //10010206
  public static final long HT_CMstKessanFrm              = kigyo + 10207 ;        //10010207 レッド
  public static final long HT_CMstCashFlowAdjustFrm      = kigyo + 10208 ;        //10010208
  public static final long HT_CPBumonJissekiHikakuHyoFrm = kigyo + 10209 ;        //10010209
  public static final long HT_CMstKessanInsatuFrm        = kigyo + 10210 ;        //10010210
  public static final long HT_CMstKessanInsatuChukiFrm   = kigyo + 10212 ;        //10010212
  public static final long HT_CMstKessanInsatuKeisanshoFrm = kigyo + 10213 ;      //10010213
  public static final long HT_CMstBunsekiKamokuFrm       = kigyo + 10214 ;        //10010214
  public static final long HT_CPManagementLetterFrm      = kigyo + 10215 ;        //10010215
  public static final long HT_CPKeieiBunsekiHyo2Frm      = kigyo + 10216 ;        //10010216
  public static final long HT_CMstYosanFrm               = kigyo + 10217 ;        //10010217
  public static final long HT_CPYosanJissekiHikakuHyoFrm = kigyo + 10218 ;        //10010218
  public static final long HT_CPHikakuHendoSonekiKeisansho = kigyo + 10219 ;      //10010219
  public static final long HT_CMstBlueItemsFrm           = kigyo + 10220 ;        //10010220 ブルー用
  public static final long HT_CPBlueShinkokuKessanshoFrm = kigyo + 10221 ;        //10010221
  public static final long HT_CPYoyakuHendoSonekiKeisanshoFrm = kigyo + 10222 ;  //10010222
  public static final long HT_CPUriagedakaSuiihyoFrm     = kigyo + 10223 ;        //10010223
  public static final long HT_CBlueKessanMainFrm         = kigyo + 10226 ;        //10010226
  public static final long HT_CMstKessanInsatuShihonFrm  = kigyo + 10227 ;        //10010227 ブルー用
  public static final long HT_CMstKessanInsatuKBChukiFrm = kigyo + 10228 ;        //10010228 ブルー用
  public static final long HT_CPKeieiReportFrm           = kigyo + 10229 ;        //10010229
  public static final long HT_CPNalcKessanshoFrm         = kigyo + 10230 ;        //10010230
  public static final long HT_CPHojoZandakaSuiiHyoFrm    = kigyo + 10234 ;        //10010234
  public static final long HT_CMstKessanInsatuKBEtaxChukiFrm = kigyo + 10239 ; //10010239
  public static final long HT_CPSogoSuiiHyoFrm           = kigyo + 10240 ;        //10010240
  public static final long HT_CPHSRenkei3kihikakuFrm     = kigyo + 10241 ;        //10010241
  public static final long HT_CPHSRenkeiKeieiReporiFrm   = kigyo + 10242 ;        //10010242
  public static final long HT_CMstShushiItemsFrm         = kigyo + 10243 ;        //10010243
  public static final long HT_CPKoekiShushiKeisanshoFrm  = kigyo + 10244 ;        //10010244
  public static final long HT_CPTorihikiHanyoChohyoFrm   = kigyo + 10247 ;        //10010247
  public static final long HT_CMstTorihikiHanyoChohyoFrm = kigyo + 10248 ;        //10010248
  public static final long HT_CP2KiHikakuKessanshoFrm    = kigyo + 10249 ;        //10010249
  public static final long HT_CShohizeiShukeiHyoFrm      = kigyo + 10250 ;        //10010250
  public static final long HT_CPShohizeiShukeiHyoFrm     = kigyo + 10251 ;        //10010251
  public static final long HT_CPShohizeiSimulationFrm    = kigyo + 10252 ;        //10010252
  public static final long HT_CPKeihiSuiiHyoFrm          = kigyo + 10253 ;        //10010253
  public static final long HT_CPKoekiShushiKeisanshoZennenHiFrm = kigyo + 10254 ; //10010254
  public static final long HT_CPKoekiShushiKeisanshoYosanHiFrm = kigyo + 10255 ; //10010255
  /**
   * 10265 and 10266 are listed ahead of 10257 to 10263; order in the list has no effect, since
   * each constant is used only by its value.
   */
  public static final long HT_CPKoekiShushiKeisanshoShikinFrm = kigyo + 10265 ;  //10010265
  public static final long HT_CPKoekiShushiUchiwakeHyoShikinFrm = kigyo + 10266 ;//10010266 資金繰り
  public static final long HT_CPYosanshoFrm              = kigyo + 10257 ;        //10010257
  public static final long HT_CMstHoseiYosanFrm          = kigyo + 10258 ;        //10010258
  public static final long HT_CPHoseiYosanshoFrm         = kigyo + 10259 ;        //10010259
  public static final long HT_CPHoseiYosanJissekiHikakuHyoFrm =          kigyo + 10260 ; //10010260
  public static final long HT_CP2KiHikakuKessanshoShafukuFrm = kigyo + 10261 ;    //10010261
  public static final long HT_CPKessanshoUchiwakeHyoFrm  = kigyo + 10262 ;        //10010262
  public static final long HT_CPKoteishisannDaichoFrm    = kigyo + 10263 ;        //10010263

  /** Ⅲ. 企業マスタ **/
  public static final long HT_CMstKigyoHensuFrm          = kigyo + 10301 ;        //10010301
  /**
   * Master screens use the 103xx block, from 10301 up to 10335, with 10319 listed further down
   * between 10329 and 10330.
   */
  public static final long HT_CMstKamokuFrm              = kigyo + 10302 ;        //10010302
  public static final long HT_CPIchiranHyoKamokuMstFrm   = kigyo + 10303 ;        //10010303
  public static final long HT_CGetsujiDenpyoConvFrm      = kigyo + 10304 ;        //10010304
  public static final long HT_CMstNendoKaikeiSetteiFrm   = kigyo + 10305 ;        //10010305
  public static final long HT_CMstKamokuIchiranFrm       = kigyo + 10306 ;        //10010306
  public static final long HT_CGetsujiDenpyoFrm          = kigyo + 10307 ;        //10010307
  public static final long HT_CMstShuukeiFrm             = kigyo + 10308 ;        //10010308
  public static final long HT_CMstHojokamokuFrm          = kigyo + 10309 ;        //10010309
  public static final long HT_CPIchiranHyoHojoKamokuMstFrm = kigyo + 10310 ;     //10010310
  public static final long HT_CMstKamokuZandakaFrm       = kigyo + 10311 ;        //10010311
  public static final long HT_CJaldeLorTantoKigyoFrm        = kigyo + 10312 ;        //10010312
  public static final long HT_CMstTekiyoFrm              = kigyo + 10313 ;        //10010313
  public static final long HT_CPIchiranHyoTekiyoMstFrm   = kigyo + 10314 ;        //10010314
  public static final long HT_CMstHojokamokuZandakaFrm   = kigyo + 10315 ;        //10010315
  public static final long HT_CMstUserKengenFrm          = kigyo + 10316 ;        //10010316
  public static final long HT_CMstBumonFrm               = kigyo + 10317 ;        //10010317
  public static final long HT_CMstBmKamokuZandakaFrm     = kigyo + 10318 ;        //10010318
  public static final long HT_CMstBumonKouseiFrm         = kigyo + 10320 ;        //10010320
  public static final long HT_CMstBmHJKamokuZandakaFrm   = kigyo + 10321 ;        //10010321
  public static final long HT_CMstZeikbnFrm              = kigyo + 10322 ;        //10010322
  public static final long HT_CMstBzTorihikisakiFrm      = kigyo + 10323 ;        //10010323
  public static final long HT_CPIchiranHyoBzTorihikisakiFrm = kigyo + 10324 ;     //10010324
  public static final long HT_CMstTorihikisakiZandakaFrm = kigyo + 10325 ;        //10010325
  public static final long HT_CMstShisanhyoFrm           = kigyo + 10326 ;        //10010326
  public static final long HT_CPIchiranHyoBumonMstFrm    = kigyo + 10327 ;        //10010327
  public static final long HT_CPIchiranHyoShohizeikbnMstFrm = kigyo + 10328 ;    //10010328
  public static final long HT_CMstKaikeiNikkichoFrm      = kigyo + 10329 ;        //10010329
  /**
   * 10319 fills the slot between HT_CMstBmKamokuZandakaFrm (10318) and HT_CMstBumonKouseiFrm
   * (10320), although it is written after 10329.
   */
  public static final long HT_CMstDenpyoTemplateFrm      = kigyo + 10319 ;   //10010319
  public static final long HT_CMstDenpyoTemplateDetailFrm  = kigyo + 10330 ;     //10010330
  public static final long HT_CMstDenpyoTemplateBunruiFrm  = kigyo + 10331 ;     //10010331
  public static final long HT_CMstHojoIkkatuFrm            = kigyo + 10332 ;     //10010332
  public static final long HT_CPIchiranHyoKoteishisanMstFrm = kigyo + 10333 ;    //10010333
  public static final long HT_CMstKoteishisanMstFrm        = kigyo + 10334 ;     //10010334
  public static final long HT_CMstKoteishisanKanriFrm      = kigyo + 10335 ;     //10010335

  /** Ⅳ. 設定  **/
  public static final long HT_CSysStartFrm               = kigyo + 10402 ;        //10010402
  /**
   * Settings use the 104xx block; 10401 and 10404 are listed in section VII instead of here.
   */
  public static final long HT_CPLogHistoryFrm            = kigyo + 10403 ;        //10010403
  public static final long HT_CDenpyoRirekiKensakuFrm    = kigyo + 10405 ;        //10010405
  public static final long HT_CDenpyoRirekiFrm           = kigyo + 10406 ;        //10010406
  public static final long HT_CPRiekiKeikakuFrm          = kigyo + 10407 ;        //10010407
  public static final long HT_CPChukiKeieiKeikakuFrm     = kigyo + 10408 ;        //10010408

  /** Ⅴ. 初期設定 **/
  public static final long HT_CCnvDenFrm                 = kigyo + 10501 ;        //10010501
  /**
   * Initial setup uses the 105xx block; 10507 to 10509 from the same block are listed under the
   * tax links below.
   */
  public static final long HT_CCnvDenCancelFrm           = kigyo + 10502 ;        //10010502
  public static final long HT_CCnvTorihikisakiZandakaFrm = kigyo + 10503 ;        //10010503
  public static final long HT_CKishuZandakaConvFrm       = kigyo + 10504 ;        //10010504
  public static final long HT_CCnvYosanFrm               = kigyo + 10505 ;        //10010505
  public static final long HT_CPEtaxFrm                  = kigyo + 10506 ;        //10010506
  public static final long HT_CPTorihikisakiZandakaFrm   = kigyo + 10510 ;        //10010510

  /** Ⅵ リンク **/
  public static final long HT_CPZeiYosokuFrm             = kigyo + 10235 ;        //10010235
  /**
   * The link entries reuse codes from the 102xx block (10231 to 10238), so getMyHelpID shows them
   * as 1-00102-xx like the aggregation screens.
   */
  public static final long HT_CPZeiYosokuKojinFrm        = kigyo + 10236 ;        //10010236
  public static final long HT_CZeiYosokuFrm              = kigyo + 10237 ;        //10010237
  public static final long HT_CZeiYosokuKojinFrm         = kigyo + 10238 ;        //10010238
  /**
   * These three carry a TH_ prefix instead of HT_, but their values are still kigyo-based, so
   * iskigyo counts them as company-side topics.
   */
  public static final long TH_CMstHoujinGaikyoItemsFrm   = kigyo + 10231 ;        //10010231
  public static final long TH_CHoujinGaikyoMainFrm       = kigyo + 10232 ;        //10010232
  public static final long TH_CPHoujinGaikyoFrm          = kigyo + 10233 ;        //10010233

  //リンク 税務リンク
  public static final long HT_CPZeimuRenkeiShisanHyoFrm  = kigyo + 10224 ;        //10010224
  /**
   * The tax-link entries mix 102xx codes (10224, 10225, 10245, 10246) with 105xx codes (10507 to
   * 10509).
   */
  public static final long HT_CPZeimuRenkeiSuiiHyoFrm    = kigyo + 10225 ;        //10010225
  public static final long HT_CPEtaxTatujinHojinzeiFrm   = kigyo + 10507 ;        //10010507
  public static final long HT_CPBlueTatujinFrm           = kigyo + 10508 ;        //10010508 ブルー達人リンク
  public static final long HT_CPShohizeiTatujinFrm       = kigyo + 10509 ;        //10010509 消費税達人リンク
  public static final long TH_CPUchiwakeGaikyoshoTatujinFrm = kigyo + 10245 ; //10010245 内訳概況書達人リンク
  public static final long HT_CPUchiwakeGaikyoshoTatujinSetteiDlg = kigyo + 10246 ; //10010246 内訳概況書達人リンク



  /** Ⅶ システム (旧メイン機能) **/
  public static final long HT_CSysNenjiKurikoshiFrm      = kigyo + 10211 ;        //10010211
  /**
   * System entries take 10211 from the 102xx block, 10401 and 10404 from the 104xx block, plus
   * 10601.
   */
  public static final long HT_CSysReturnFrm              = kigyo + 10401 ;        //10010401
  public static final long HT_CSysChangeKessanDateFrm    = kigyo + 10404 ;        //10010404
  public static final long HT_CSysGenkashokyakuFrm       = kigyo + 10601 ;        //10010601

  /** Dialog **/
  public static final long HT_CDenpyoKensakuDlg          = kigyo + 50001 ;        //10050001
  /**
   * Dialog IDs start at kigyo + 50001; getMyHelpID splits 10050002 as 1-00500-02.
   */
  public static final long HT_CKensakuDlg                = kigyo + 50002 ;        //10050002
  public static final long HT_CDenpyoTemplateDlg         = kigyo + 50003 ;        //10050003
  public static final long HT_CShiwakeHinagataTorokuDlgA = kigyo + 50004 ;        //10050004
  public static final long HT_CShiwakeHinagataTorokuDlgB = kigyo + 50005 ;        //10050005
  public static final long HT_CShiwakeHinagataTorokuDlgC = kigyo + 50006 ;        //10050006
  public static final long HT_CHojokamokuDlg             = kigyo + 50007 ;        //10050007
  public static final long HT_CTekiyoDlg                 = kigyo + 50008 ;        //10050008
  public static final long HT_CFusenDlg                  = kigyo + 50009 ;        //10050009
  public static final long HT_COptionDlg                 = kigyo + 50010 ;        //10050010
  public static final long HT_CKaniSonekiGraphDlg        = kigyo + 50011 ;        //10050011

  /**
   * Codes 50012 to 50015 are not assigned; numbering resumes at 50016.
   */
  public static final long HT_CHanbaiConvErrDlg          = kigyo + 50016 ;        //10050016
  public static final long HT_CLoginDlg                  = kigyo + 50017 ;        //10050017
  public static final long HT_CKanriConnDlg              = kigyo + 50018 ;        //10050018
  public static final long HT_CConnDlg                   = kigyo + 50019 ;        //10050019
  public static final long HT_CChangePassWordDlg         = kigyo + 50020 ;        //10050020 パスワード変更
  public static final long HT_CShikinguriPreviewDlg      = kigyo + 50021 ;        //10050021
  public static final long HT_CKeyPadDlg                 = kigyo + 50022 ;        //10050022
  public static final long HT_CDetailsKensakuDlg         = kigyo + 50023 ;        //10050023
  public static final long HT_CKensakuTanshikiDlg        = kigyo + 50024 ;        //10050024
  public static final long HT_CGokeiZanShisanHyoDlg      = kigyo + 50025 ;        //10050025
  public static final long HT_CUchiwakeZandakaHyoDlg     = kigyo + 50026 ;        //10050026
  /**
   * Two Frm-named entries sit in the dialog block with codes 50027 and 50028; only the number
   * matters to showHelp.
   */
  public static final long HT_CPTorihikisakibetsuMotochoFrm = kigyo + 50027 ;    //10050027
  public static final long HT_CCnvMstBzTorihikisakiFrm   = kigyo + 50028 ;        //10050028 取引先マスタ初期化
  public static final long HT_CKensakuRirekiDlg          = kigyo + 50029 ;        //10050029

  /** メッセージヘルプ **/
  public static final long HT_MessageHelp_MSGNo          = kigyo + 56001 ;        //10056001
  /**
   * Message help uses 56001 and 56002, outside the 500xx dialog block but still under the company
   * base, so iskigyo returns true for them.
   */
  public static final long HT_MessageHelp_WORD           = kigyo + 56002 ;        //10056002

  /********************************************************************************/
  // 事務所側
  /********************************************************************************/

  /** 会計事務所：内部動作 */
  public static final long HT_KamokuTaikei_IPPAN         = jimusho + 66001 ;               //20066001

  /** Ⅰ. 作業場 → フレーム **/
  public static final long HT_CConnFrm                   = jimusho + 60100 ;         //20060100
  /**
   * Office-side IDs are jimusho plus 601xx; iskigyo gives 20060101 / 10000000 = 2, so showHelp()
   * takes the Ac help URL branch for them.
   */
  public static final long HT_CJaldeLorKigyoFrm             = jimusho + 60101 ;         //20060101
  public static final long HT_CPJimushoCustomFrm         = jimusho + 60102 ;         //20060102
  public static final long HT_CJaldeLorOshiraseFrm          = jimusho + 60103 ;         //20060103
  public static final long HT_CJaldeLorJimushoTantoFrm      = jimusho + 60104 ;         //20060104
  public static final long HT_CPJimushoCustomUserFrm     = jimusho + 60105 ;         //20060105
  public static final long HT_CPJimushoLogHistoryFrm     = jimusho + 60106 ;         //20060106
  public static final long HT_CJaldeLorTaishoKigyoFrm       = jimusho + 60107 ;         //20060107
  public static final long HT_CPJimushoKomonkanriFrm          = jimusho + 60108 ;    //20060108
  public static final long HT_CPJimushoKomonkanriTantoFrm     = jimusho + 60109 ;    //20060109
  public static final long HT_CJaldeLorBunsekiHyojunFrm          = jimusho + 60110 ;    //20060110
  public static final long HT_CJaldeLorGyoshuFrm                 = jimusho + 60111 ;    //20060111
  public static final long HT_CPJimushoKigyobetuKeieiShihyoFrm = jimusho + 60112 ; //20060112
  public static final long HT_CPJimushoGyoshubetuKeieiShihyoFrm = jimusho + 60113 ; //20060113

  /********************************************************************************/
  // 管理用
  /********************************************************************************/

  /** Ⅰ. 事務所 → フレーム  **/
  public static final long HT_CAcWWWMstKigyoFrm          = kanri    + 1 ;   //30000001
  /**
   * Every administration entry equals kanri + 1 = 30000001, so all of these screens open the same
   * help topic; iskigyo gives 3 for that value and sends it down the Ac URL branch.
   */
  public static final long HT_CPWWWCustomFrm             = kanri    + 1 ;   //30000001
  public static final long HT_CAcWWWMstOshiraseFrm       = kanri    + 1 ;   //30000001
  public static final long HT_CAcWWWMstConnectingListFrm = kanri    + 1 ;   //30000001
  public static final long HT_CAcWWWMstKaikeiJimushoFrm  = kanri    + 1 ;   //30000001
  public static final long HT_CPWWWLogHistoryFrm         = kanri    + 1 ;   //30000001
  public static final long HT_CAcWWWMstTantoFrm          = kanri    + 1 ;   //30000001
  public static final long HT_CPWWWCustomUserFrm         = kanri    + 1 ;   //30000001
  public static final long HT_CWWWMstAccessKenFrm        = kanri    + 1 ;   //30000001


  /********************************************************************************/
  // 画面働き
  /********************************************************************************/
  private static int    MapID  = 10000001  ;

  /**
   * IDの設定
   * @param iID   ヘルプID
   */
  public static void setMapID(int iID)
  {
      // Zero and negative IDs fall back to 10000001, the HT_KGINDEX main page, so MapID stays
      // positive: setMapID(0) stores 10000001, while setMapID(10010101) stores the value as given.
      // The long constants above all fit in an int (the largest is 30000001), so callers can cast
      // them to int without loss.
      if (iID > 0)
      {
          MapID = iID ;
      }
      else
          MapID = 10000001  ;

  }

  /**
   * H／P表示
   * @param iID   ヘルプID
   */
  public static void showHelp(int iID)
  {
      // Any Exception thrown by showHelp(), including CAcException, is caught and ignored here, so
      // this overload never passes one on to its caller. MapID has already been set at that point
      // and is reset only if showHelp() got as far as clearMapID.
      try
      {
          //ＩＤの設定
          setMapID(iID) ;

          //ＨＥＬＰの表示
          showHelp() ;

      }
      catch (Exception exception)
      {
      }
  }

  /**
   * Tests the leading digit by integer division: 10010101 / 10000000 = 1 gives true, while
   * 20060100 gives 2 and 30000001 gives 3, both false. Any ID from 10,000,000 to 19,999,999 counts
   * as company side, and every other value selects the Ac help getters.
   */
  private static boolean iskigyo(int iID)
  {
      if (iID / 10000000  == 1)
          return true ;
      else
          return false ;
  }

  /**
   * ＨＥＬＰの表示
   * IDが設定されていない場合はメインを表示する。
   */
  public static void showHelp()  throws CAcException
  {
    // Every branch below overwrites this with a CUrlInfo result, so the empty initial value is
    // never used for the URL; the result may be null, which is checked afterwards.
    String UrlPath = "";
    // The login info decides which group of getters is used and which contract value is passed to
    // them.
    CLoginInfo Login = CLoginInfo.getLoginInfo();

    if (Login != null)
    {
      // A company login uses the ForKigyo getters keyed by KigyoZaimuType, and MapID's range picks
      // between Kg help (company-side IDs) and Ac help (office and administration IDs).
      if (Login.isKigyo())
      {
        if (iskigyo(MapID))
		{
          UrlPath = CUrlInfo.getKgHelpUrl_ForKigyo(Login.KigyoZaimuType);
        }
        else
		{
          UrlPath = CUrlInfo.getAcHelpUrl_ForKigyo(Login.KigyoZaimuType);
        }
      }
      else
	  {
        // Any other login uses the ForJimusho getters keyed by AcKeiyakuType, still switching
        // between Kg and Ac on MapID's range.
        if (iskigyo(MapID))
		{
          UrlPath = CUrlInfo.getKgHelpUrl_ForJimusho(Login.AcKeiyakuType);
        }
        else
		{
          UrlPath = CUrlInfo.getAcHelpUrl_ForJimusho(Login.AcKeiyakuType);
        }
      }
    }
    else
    {
      // Without login info the office getters are still used, with Integer.MIN_VALUE passed in
      // place of a contract type.
      if (iskigyo(MapID))
	  {
        UrlPath = CUrlInfo.getKgHelpUrl_ForJimusho(Integer.MIN_VALUE);
      }
      else
	  {
        UrlPath = CUrlInfo.getAcHelpUrl_ForJimusho(Integer.MIN_VALUE);
      }
    }

    //ＵＲＬのパスがない場合は何もしない
    if (UrlPath == null)
    {
        // Returning here also skips clearMapID, so MapID keeps the requested ID until the next
        // setMapID call.
        return ;
    }

    //パラメータをつける
    String HelpUrl = UrlPath + getParameter();

    //ＨＥＬＰの呼び出し
    try
    {
      // cmdStart receives the complete URL; if it throws, the exception goes to translateException
      // below instead of leaving this method directly.
      new CCommand().cmdStart(HelpUrl);
    }
    catch (Exception ex)
    {
      // translateException receives the caught exception and the method name; if it throws,
      // clearMapID below is not reached and MapID keeps its value.
      CAcException.translateException(ex, "showHelp", "", null);
    }

    //ＭＡＰＩＤのクリア
    clearMapID();
  }

  /**
   * ＨＥＬＰ用のパラメータの取得
   * @return　ＨＴＭＬ用パラメータ
   */
  private static String getParameter()
  {
      // Reads MapID as it currently stands, so showHelp() has to build the URL before calling
      // clearMapID; e.g. MapID 10050002 gives "?HelpID=10050002", which is appended to the base
      // URL as is.
      return "?HelpID=" + String.valueOf(MapID) ;
  }

  /**
   * MAPIDのクリア
   */
  private static void clearMapID()
  {
      // Resets to the main-page ID rather than to zero, so a later showHelp() with no argument
      // opens the main page; 10000001 is positive, so setMapID stores it directly.
      setMapID(10000001) ;
  }

  /**
   * MAPIDの取得
   * @return      マップＩＤを表示(表示用)
   */
  public static String  getMyHelpID()
  {
      String  strMap  ;
      // MapID begins at 10000001 and setMapID only ever stores positive values, so in practice the
      // formatted branch is the one taken.
      if (MapID > 0)
      {
          strMap = String.valueOf(MapID) ;
          // Splits the digits into the first digit, the next five and the rest: 10010101 becomes
          // 1-00101-01 and 30000001 becomes 3-00000-01. substring(1,6) needs at least six digits,
          // and every constant defined here has eight.
          strMap = strMap.substring(0,1) + "-" + strMap.substring(1,6) + "-" + strMap.substring(6,strMap.length()) ;
          strMap = "ヘルプのMAPID  [" + strMap + "]" ;
      }
      else
      {
          strMap  = "ヘルプのMAPID　未定義" ;
      }
      return  strMap ;
  }

  /********************************************************************************/
  // ＤＣＤ
  /********************************************************************************/
  public static final long HT_CEasyKounyuShiharaiFrm         = kigyo + 70001 ;      //10070001
  /**
   * These entries keep kigyo-based numbering in the 700xx range, so iskigyo treats them as company
   * side and getMyHelpID shows 10070002 as 1-00700-02.
   */
  public static final long HT_CEasyUriageNyuknFrm            = kigyo + 70002 ;      //10070002
  public static final long HT_CChoboUriagechoFrm             = kigyo + 70003 ;      //10070003
  public static final long HT_CChoboShiirechoFrm             = kigyo + 70004 ;      //10070004
  public static final long HT_CChoboUrikakechoFrm            = kigyo + 70005 ;      //10070005
  public static final long HT_CChoboKaikakechoFrm            = kigyo + 70006 ;      //10070006
  public static final long HT_CChoboKeihichoFrm              = kigyo + 70007 ;      //10070007
  public static final long HT_CShikinguriHyoFrm              = kigyo + 70008 ;      //10070008
  public static final long HT_CHanbaiConvFrm                 = kigyo + 70009 ;      //10070009
  public static final long HT_CEasyKounyushiharaiUchiwakeFrm = kigyo + 70010 ;      //10070010
  public static final long HT_CEasyUriageNyukinUchiwakeFrm   = kigyo + 70011 ;      //10070011
  public static final long HT_CEasyKensakuDlg                = kigyo + 70012 ;      //10070012
  public static final long HT_CHanbaiConvLogFrm              = kigyo + 70013 ;      //10070013
  public static final long HT_CEasyTorihikisakiDlg           = kigyo + 70014 ;      //10070014
  /**
   * Codes from 70101 onward continue the same company base; they are listed separately from the
   * 7000x/7001x entries above.
   */
  public static final long HT_CPEasyKonyuFrm                 = kigyo + 70101 ;      //10070101
  public static final long HT_CPEasyUriageFrm                = kigyo + 70102 ;      //10070102
  public static final long HT_CPChoboHyoUriageFrm            = kigyo + 70103 ;      //10070103
  public static final long HT_CPChoboHyoShiireFrm            = kigyo + 70104 ;      //10070104
  public static final long HT_CPChoboHyoUrikakeFrm           = kigyo + 70105 ;      //10070105
  public static final long HT_CPChoboHyoKaikakeFrm           = kigyo + 70106 ;      //10070106
  public static final long HT_CPChoboHyoKeihiFrm             = kigyo + 70107 ;      //10070107
  public static final long HT_CPKaniShikinguriHyoFrm         = kigyo + 70108 ;      //10070108
  /**
   * 70109 is not assigned; numbering continues at 70110.
   */
  public static final long HT_CPKanjoKMNikkeihyoFrm          = kigyo + 70110 ;      //10070110
  public static final long HT_CPHKamokuNikkeihyoFrm          = kigyo + 70111 ;      //10070111

  /** [Ｍ]マスタ項目呼び出し 取引区分 **/
  public static final long HT_CMstTorihikiBunruiFrm      = kigyo + 70201 ;      //10070201
  /** [Ｍ]マスタ項目呼び出し 取引先 **/
  public static final long HT_CMstTorihikisakiFrm        = kigyo + 70202 ;      //10070202
  /** [Ｍ]マスタ項目呼び出し 販売・仕入連携設定 **/
  public static final long HT_CMstHanbaiRenkeiFrm        = kigyo + 70203 ;      //10070203
  /** [Ｍ]マスタ項目呼び出し 仕訳設定 **/
  public static final long HT_CMstShiwakeSetteiFrm       = kigyo + 70204 ;      //10070204
  /** [Ｍ]マスタ項目呼び出し 一覧表 連携マスタ対応表 **/
  public static final long HT_CPIchiranHyoRenkeiMstFrm   = kigyo + 70205 ;      //10070205
  /** [Ｍ]マスタ項目呼び出し 一覧表 取引先元帳 **/
  public static final long HT_CPIchiranHyoTorihikisakiMstFrm  = kigyo + 70206 ; //10070206
  /** [Ｍ]マスタ項目呼び出し 一覧表 取引区分元帳 **/
  public static final long HT_CPIchiranHyoTorihikiBunruiMstFrm  = kigyo + 70207 ; //10070207
  /** [Ｍ]マスタ項目呼び出し 一覧表 集計科目マスタ **/
  public static final long HT_CPIchiranHyoShukeiKamokuMstFrm  = kigyo + 70208 ; //10070208

  /** [Ｍ]マスタ項目呼び出し 拠点別補助科目設定画面 **/
  public static final long HT_CKyotenbetuHojoSetteiDlg      = kigyo + 70221 ; //10070221
  /** [Ｍ]マスタ項目呼び出し 摘要設定画面 **/
  public static final long HT_CTekiyoSetteiDlg      = kigyo + 70222 ; //10070222
  /** [Ｍ]マスタ項目呼び出し 部門設定画面 **/
  public static final long HT_CBumonSetteiDlg      = kigyo + 70223 ; //10070223
  /** [Ｍ]マスタ項目呼び出し 科目設定画面 **/
  public static final long HT_CKamokuSetteiDlg      = kigyo + 70224 ; //10070224


}
