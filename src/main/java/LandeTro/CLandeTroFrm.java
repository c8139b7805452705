/*
 * Base frame for print-condition screens. The constructor creates and initializes a print control
 * for the program. printFrm_jbInit sets the titles from PrintInfo and resolves a default
 * department pattern. show() first hands the stored CSelInfo and CPrintJoken to dispContents, then
 * positions and shows the window. The protected helpers pull single values, index arrays or tree
 * paths out of CSelElement selections for subclasses. The yen unit and form number are static, so
 * every frame in the process shares them, and the yen unit is also persisted per connected company
 * through CMyInfo.
 */
package LandeTro;

import AlnoVel.CAcConstant;
import AlnoVel.CMultiSelectionTree;

import AcData.CAppInfo;
import AcData.CDenpyoLink;
import AcData.CEasyKamoku;
import AcData.CInputRestrict;
import AcData.CPrintControl;
import AcData.CPrintInfo;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelFusen;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelMotoGamen;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelTekiyoText;
import AcData.SelElement.CSelTorihikiBunrui;
import AcData.SelElement.CSelTorihikisaki;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmConstant;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMyInfo;
import CmData.COperationInfo;
import CmData.CPrintJoken;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelElement;
import CmData.CSelEnum;

import SelviTor.CSelviTorFrm;

import EldaZo.EldaZoFrm;

import java.awt.Color;
import java.util.Vector;

import javax.swing.tree.TreePath;

public class CLandeTroFrm extends EldaZoFrm {

  private static final long serialVersionUID = 1L;
  /**
   * Tree model kinds a subclass can return from getKamokuTreeModelType; the base method returns
   * TREE_HKAMOKU_GROUP.
   */
  protected static final int TREE_HKAMOKU_GROUP = 1 ;
  protected static final int TREE_HKAMOKU_NOGROUP = 2 ;
  protected static final int TREE_KAMOKU_ONLY = 3 ;
  protected static final int TREE_HKAMOKU_HASHOJO = 4 ;
  protected static final int TREE_KAMOKU_GROUP = 5 ;
  protected static final int TREE_HKAMOKU_ONLY = 6 ;
  protected static final int TREE_HASTORIHIKI_ONLY = 7 ;

  /**
   * Values for getKamokuSelectionType, where the base returns NOSELECTION_ASNONE; the numbering
   * does not follow declaration order, since ASALL is 2 and ASNONE_OK is 3.
   */
  public static final int NOSELECTION_ASNONE = 1 ;
  public static final int NOSELECTION_ASNONE_OK = 3 ;
  public static final int NOSELECTION_ASALL = 2 ;

  /**
   * Set by printFrm_jbInit: the configured default pattern ID, or the first pattern's ID when that
   * is null or empty; DefPattrenBumon holds the matching record and stays null when the pattern
   * table is null or empty.
   */
  protected String DefPattrenBumonID = null;
  protected CRefRec DefPattrenBumon = null;

  // 宣言
  CPrintInfo PrintInfo = new CPrintInfo() ; //このFRAMEの印刷情報

  CSelInfo DefSelInfo = null ; //既に選択されている内容をFormに渡す
  /**
   * Stored with DefSelInfo by the two-argument constructor and passed to dispContents when show()
   * runs; both stay null with the no-argument constructor.
   */
  CPrintJoken DefPrintJoken = null ;

  //印刷体裁が可変の場合のための数値たち
  private static byte YenTani = -1;
  private static String YenTaniKey = null; //円単位を保存した企業のキー
  private static byte DefYenTani; //初期の円単位

  /**
   * Static like YenTani, so every frame reads the same form number; it starts at 0.
   */
  private static int YoshikiNO = 0 ;
  private static int DefYoshikiNO ; //初期の様式NO


  //入力制限情報
  protected CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;

  /**
   * 印刷コントロールを生成して初期化する
   */
  public CLandeTroFrm()throws CAcInstanceException{
    // A CAcException from creating or initializing the print control is wrapped in
    // CAcInstanceException, so construction fails rather than producing a frame without an
    // initialized print control.
    try {
      // 印刷コントロールの生成。
      this.printcontrol = new CPrintControl( COperationInfo.getPgID(this) );
      // 印刷コントロールの初期化。
      this.printcontrol.initializePrint();
    } catch (CAcException e) {
      throw new CAcInstanceException( e );
    }
  }

  public CLandeTroFrm(CSelInfo si, CPrintJoken pj)throws CAcInstanceException{
    // this() runs first so the print control exists before the selection and print conditions are
    // stored; they are used only later, when show() calls dispContents.
    this();
    DefSelInfo = si ;
    DefPrintJoken = pj ;
  }

  /**
   * The preview uses the same PrintInfo title as the title label.
   */
  protected String getPreviewTitle(){
    return PrintInfo.Title ;
  }

  /**
   * 上記の初期化部
   */
  public void printFrm_jbInit() throws Exception{
    // The superclass builds the components first; lblTitle and the window title can only be set
    // after that.
    super.printFrm_jbInit();

    //TITLE
    this.lblTitle.setText(PrintInfo.Title);
    // The window title gets a hyphen and the print title appended, so an existing title A and a
    // print title B give A-B.
    setTitle(getTitle() + "-" + PrintInfo.Title);

    //共通初期表示を行う
    DefPattrenBumonID = CAppInfo.getAppInfo().DefaultPatternID ;
    if(DefPattrenBumonID == null || DefPattrenBumonID.equals("")){

      //部門データより取得しなおす
      CRefArray array = CRefTables.getPattern() ;
      if(array != null && array.size() > 0 ){
        //とりあえず最初の一件を得る
        DefPattrenBumon = array.get(0);
        DefPattrenBumonID = DefPattrenBumon.ID;
      }

    }else{
      // With a configured ID only the record is looked up; DefPattrenBumonID keeps the configured
      // value whatever the lookup returns.
      CRefArray array = CRefTables.getPattern();
      if(array != null && array.size() > 0){
        DefPattrenBumon = array.get(DefPattrenBumonID) ;
      }//if
    }//if

  }

  public void setTitleLabels(){
    lblBarImg.setIcon(CAcConstant.IMAGE_BAR);
    lblWwwImg.setBackground(Color.white);
    lblWwwImg.setForeground(Color.white);
    lblWwwImg.setIcon(CSelviTorFrm.getPrineMex().getAcLogoImage());
    lblTitleImg.setBackground(Color.lightGray);
    lblTitleImg.setIcon( CAcConstant.IMAGE_TITLE_KENSAKU_LONG );
    lblTitle.setText(this.getTitle());
  }

  /**
   * Contents are filled from the stored selection before the window is positioned and shown, so
   * subclasses see DefSelInfo and DefPrintJoken through dispContents.
   */
  public void show(){
    dispContents(DefSelInfo, DefPrintJoken);
    setMyLocation();
    super.show();
  }

  /**
   * Hook reached from the two-argument dispContents, which ignores its arguments here; subclasses
   * override either version.
   */
  protected void dispContents(){}

  /**
   * 渡された条件で表示内容を設定する<br>
   * @param dsi CSelInfo
   * @param pj CPrintJoken
   */
  protected void dispContents(CSelInfo dsi, CPrintJoken pj){
    dispContents();
  }


  protected void setChangeModel(){}

  protected int getKamokuTreeModelType(){
    return TREE_HKAMOKU_GROUP ;
  }

  protected int getKamokuSelectionType(){
    return NOSELECTION_ASNONE ;
  }

  //
  // 各SelElementから抽出する処理////////////////////////////////////////////
  //

  /**
   * 摘要テキストを得る
   */
  protected String getTekiyoText(CSelElement sl){
    // Only the first ID counts; its text form is returned, or an empty string when the element is
    // null or has no IDs. The element must be a CSelTekiyoText or the cast throws.
    String ret = new String("");

    if(sl == null){
      return ret ;
    }

    if(((CSelTekiyoText)sl).IDs.size() <= 0){
      return ret ;
    }

    //とりあえず最初の一件を得る
    ret = String.valueOf(((CSelTekiyoText)sl).IDs.get(0));

    return ret ;
  }

  /**
   * 消費税区分を得る
   */
  protected Object getZeikbn(CSelElement sl,CRefArray ZeiArray){

    CRefRec ret = null ;

    Object obj = null;

    if(sl == null){
      return ret ;
    }
    if(((CSelEnum)sl).IDs.size() <= 0){
      return ret ;
    }

    // The first ID's toString is the lookup key; null is returned when the element is null or
    // empty, ZeiArray is null or nothing matches.
    String zeikbn = ((CSelEnum)sl).IDs.get(0).toString();

    if(ZeiArray != null){
      obj = ZeiArray.get(zeikbn);
      if(obj != null){
        ret = (CRefRec)obj;
      }
    }

    return ret ;
  }

  /**
   * 元画面を得る
   */
  protected int getMotoGamenIndex(CSelElement sl){

    if(sl == null){
      return 0 ;
    }
    // At least two Integer IDs are needed, otherwise 0 is returned; the first two are passed as a
    // pair to CDenpyoLink.getNyuryokuMotoCMIndex and any further IDs are ignored.
    if(((CSelMotoGamen)sl).IDs.size() < 2){
      return 0;
    }

    int id1 = ((Integer)((CSelMotoGamen)sl).IDs.get(0)).intValue();
    int id2 = ((Integer)((CSelMotoGamen)sl).IDs.get(1)).intValue();

    return CDenpyoLink.getNyuryokuMotoCMIndex(new int[]{id1, id2});
  }


  /**
   * 付箋フラグ【チェックリスト】
   */
  protected boolean[] getFusen(CSelElement sl){

    // Five flags, all false by default; each Short ID sets the flag at that index, so IDs must lie
    // in 0..4 or the array access throws. For example IDs 0 and 3 give
    // true,false,false,true,false, and a duplicate ID just sets its flag again.
    boolean b[] = new boolean[5];
    for(int i=0; i<b.length; i++){
      b[i] = false;
    }
    if(sl == null){
      return b ;
    }else{
      int fusenIdx;
      for(int i=0, max=((CSelFusen)sl).IDs.size(); i<max; i++){
        fusenIdx = ((Short)((CSelFusen)sl).IDs.get(i)).intValue();
        b[fusenIdx] = true;
      }
    }

    return b;
  }

  /**
   * 部門を得る【チェックリスト残高試算表】
   * hitokiがtrueなら全部門のインデックスを返す
   */
  protected int[] getBumon(CSelElement sl,CRefArray BumonArray,boolean hitoki){

    // With hitoki set, the selection is ignored and every index of BumonArray is returned, for
    // example 0,1,2 for three entries; BumonArray must be non-null in both branches.
    if(hitoki){
      int b[] = new int[BumonArray.size()];
      for(int i=0; i<BumonArray.size(); i++){
        b[i] = i;
      }
      return b ;
    }else{
      int max = ((CSelEnum)sl).IDs.size();
      int[] ret = new int[max] ;
      Object ob = null ;
      if(max > 0){
        for(int i = 0 ; i < max; i++){
          //選択された部門の配列内位置を得る
          ret[i] = BumonArray.indexOf(BumonArray.get((((CSelEnum)sl).IDs.get(i).toString())));
        }
      }
      return ret ;
    }
  }

  /**
   * 科目得る【チェックリスト仕訳リスト試算表小会日計小会】
   * 戻り値　科目階層のTreePathと補助科目階層のTreePathの配列（該当なしはnull）
   */
  protected TreePath[] getKamoku(CSelElement cse,CMultiSelectionTree tree,CDateRec DenpyoDate){

    // Each entry is a CSelHojokamokuRec. Without a sub-account ID the account master for
    // DenpyoDate is searched, otherwise the sub-account master of that account. Entries with no
    // record or no path in the tree are skipped.
    CSelEnum sl = (CSelEnum)cse;

    int max = sl.size();
    Object ob = null ;
    TreePath[] pths = new TreePath[max];
    TreePath[] ret = null ;
    int cnt = 0 ;
    String KamokuID = null ;
    String HKamokuID = null ;
    //科目マスタの取得
    CRefArray array = CRefTables.getKamoku(DenpyoDate) ;

    for(int i = 0 ; i < max; i++){
        TreePath pth = null ;
        KamokuID = ((CSelHojokamokuRec)sl.get(i)).KamokuID ;
        HKamokuID = ((CSelHojokamokuRec)sl.get(i)).HojokamokuID ;
        // この印刷種別では補助科目を無視する
        if ( this.PrintInfo.PrintType == 230 ||
             this.PrintInfo.PrintType == 1790){
          HKamokuID = null ;
        }
        //科目の検出
        CRefRec rec = null ;
        if(HKamokuID == null){
          rec = array.get(KamokuID) ;
        }else{
          //補助科目マスタの取得
          CRefArray harray = CRefTables.getHojokamoku(KamokuID) ;
          rec = harray.get(HKamokuID) ;
        }

        if(rec == null){
            continue ;
        }
        pth = tree.getPathToRoot(rec) ;
        if(pth != null){
            pths[cnt++] = pth ;
        }
    }
    // The result is null when nothing matched. When every entry matched, the working array is
    // returned as it is; otherwise the first cnt paths are copied. For example, three entries with
    // one miss give a two-element array in selection order.
    if(cnt != 0){
        ret = new TreePath[cnt] ;
        if(max == cnt){
            ret = pths ;
        }else{
            for(int i = 0 ; i < cnt ; i++){
                ret[i] = pths[i] ;
            }
        }
    }
    return ret ;
  }

  /**
   * 集計部門を得る
   * 戻り値　部門階層のTreePath（該当なしはnull）
   */
  protected TreePath[] getSumBumon(CSelElement sl,CMultiSelectionTree tree,CDateRec DenpyoDate){

    int max = ((CSelEnum)sl).size();
    Object ob = null ;
    TreePath[] pths = new TreePath[max];
    TreePath[] ret = null ;
    int cnt = 0 ;

    //部門マスタの取得
    CRefArray array = CRefTables.getBumon(((CSelSumBumon)sl).PatternID, DenpyoDate) ;

    for(int i = 0 ; i < max; i++){
      TreePath pth = null ;
      // Only the first element of each String array entry is used as the department ID.
      String BumonID = ((String[])((CSelEnum)sl).get(i))[0];
      //部門の検出
      CRefRec rec = array.get(BumonID) ;

      if(rec == null){
        continue ;
      }
      pth = tree.getPathToRoot(rec) ;
      if(pth != null){
        pths[cnt++] = pth ;
      }
    }
    if(cnt != 0){
      ret = new TreePath[cnt] ;
      if(max == cnt){
        ret = pths ;
      }else{
        for(int i = 0 ; i < cnt ; i++){
          ret[i] = pths[i] ;
        }
      }
    }
    return ret ;
  }

  /**
   * 部門得る【チェックリスト】
   * 戻り値　部門階層のTreePath（該当なしはnull）
   * ルート直下の葉のRomanKeyと選択された部門IDを照合する
   */
  protected TreePath[] getSumBumonFromInp(CSelBumon sl,CRefTree tree){

    int max = ((CSelEnum)sl).size();
    Object ob = null ;
    TreePath[] pths = new TreePath[max];
    TreePath[] ret = null ;
    int cnt = 0 ;

    //ルート配下の葉を得る
    CRefRec rec = (CRefRec)tree.getRoot() ;

    // rec starts as the root and is then reused for each leaf examined.
    Vector chlv = tree.getChildLeaves(rec.ID) ;
    int lcmax = chlv.size();

    // Each selected string scans the leaves until the first match, so s selections and l leaves
    // cost up to s*l comparisons; leaves with a null RomanKey never match, and selections with no
    // matching leaf are dropped.
    for(int i = 0 ; i < max; i++){
      TreePath pth = null ;
      String BumonID = (String)((CSelEnum)sl).get(i);

      //all chlv
      for(int j = 0 ; j < lcmax ; j++){
        //発見したら(つまり前画面戻り値BumonIDとパターンから得たBumonIDと一致）
        rec = (CRefRec)chlv.get(j);
        if((rec.RomanKey != null) && (rec.RomanKey.equals(BumonID))){
          pth = tree.getPathToRoot(rec);
          if(pth != null){
            pths[cnt++] = pth ;
          }
          break ;
        }
      }
    }
    if(cnt != 0){
      ret = new TreePath[cnt] ;
      if(max == cnt){
        ret = pths ;
      }else{
        for(int i = 0 ; i < cnt ; i++){
          ret[i] = pths[i] ;
        }
      }
    }
    return ret ;
  }


  /**
   * 集計区分を得る【帳票】試算表のパラメータに使用
   */
  protected Object getShushi(CSelElement sl,CRefArray sa){

    CRefRec ret = null ;

    Object obj = null;
    CEasyKamoku Kamoku = null;

    if(sl == null){
      return Kamoku ;
    }
    if(((CSelEnum)sl).IDs.size() <= 0){
      return Kamoku ;
    }
    // Only the first selected entry is used, and both KamokuID and HojokamokuID must match. The
    // candidate's IDs call equals, so a null HojokamokuID in the selection never matches, and
    // every candidate checked needs non-null IDs. The result is null when sl is null or empty, sa
    // is null or nothing matches.
    String KamokuID = ((CSelHojokamokuRec)((CSelEnum)sl).IDs.get(0)).KamokuID;
    String HKamokuID = ((CSelHojokamokuRec)((CSelEnum)sl).IDs.get(0)).HojokamokuID;
    if(sa != null){
        int ksize = sa.size();
        Kamoku = null ;
        for(int i = 0 ; i < ksize; i++){
            CEasyKamoku cand = (CEasyKamoku)sa.get(i);
            if((cand.KamokuID.equals(KamokuID))
            &&((cand.HojokamokuID.equals(HKamokuID)))){
                Kamoku = cand ;
                break ;
            }
        }
    }
    return Kamoku ;
  }

  /**
   * 選択要素の最初のIDに一致するレコードを配列から得る
   */
  protected Object getSelObjectInArray(CSelElement sl,CRefArray sa){

    CRefRec ret = null ;

    Object obj = null;

    if(sl == null){
      return ret ;
    }
    if(((CSelEnum)sl).IDs.size() <= 0){
      return ret ;
    }

    // The first ID is converted with toString before the keyed lookup, so any ID type works if its
    // text equals the record key.
    String id = ((CSelEnum)sl).IDs.get(0).toString();

    if(sa != null){
        obj = sa.get(id);
        if(obj != null){
          ret = (CRefRec)obj;
        }
    }

    return ret ;
  }

  /**
   * 残高試算表における科目の範囲を得る【前画面】
   */
  protected int getKamokuMode(CSelElement cse){

      // 0 when no element is given; otherwise the element must be a CSelKamoku and its own mode is
      // returned.
      if(cse == null){
          return 0 ;
      }

      CSelKamoku sl = (CSelKamoku)cse;
      return sl.getMode();
  }

  /**
   * 取引先モードの取得【集計表】
   */
  protected int getTorihikisaki(CSelElement sl){
      // Defaults to 1 for a null or empty element; otherwise the first ID's text is parsed, so a
      // non-numeric ID throws NumberFormatException.
      int mode = 1 ;

      if(sl == null){
          return mode ;
      }
      if(sl == null){
        return mode ;
      }
      if(((CSelTorihikisaki)sl).IDs.size() <= 0){
        return mode ;
      }

      //とりあえず最初の一件を得る
      mode = Integer.parseInt(((CSelTorihikisaki)sl).IDs.get(0).toString());

      return mode ;
  }

  /**
   * 取引分類モードの取得【集計リスト】
   */
  protected int getTorihikiBunrui(CSelElement sl){
      // Same parsing as getTorihikisaki, but the default for a null or empty element is 0.
      int mode = 0 ;

      if(sl == null){
          return mode ;
      }
      if(sl == null){
        return mode ;
      }
      if(((CSelTorihikiBunrui)sl).IDs.size() <= 0){
        return mode ;
      }

      //とりあえず最初の一件を得る
      mode = Integer.parseInt(((CSelTorihikiBunrui)sl).IDs.get(0).toString());
      return mode ;
  }


  /**
   * 部門パターンを得る【前画面】
   */
  protected Object getBumonPattern(CSelElement sl,CRefArray BumonArray){

    CRefRec ret = null ;

    Object obj = null;

    if(sl == null){
      return ret ;
    }
    if(((CSelBumon)sl).IDs.size() <= 0){
      return ret ;
    }

    // The pattern ID is the first ID of the CSelBumon; null is returned when it is missing,
    // BumonArray is null or the ID is not found.
    String pid = ((CSelBumon)sl).IDs.get(0).toString();
    if(BumonArray != null){
        obj = BumonArray.get(pid);
        if(obj != null){
          ret = (CRefRec)obj;
        }
    }

    return ret ;
  }

  /**
   * 自社情報保存 (ユーザ共通情報)<br>
   * 円単位のみ保存
   * @throws CAcException
   */
  protected void writeMyInfo() throws CAcException{
        // Only the yen unit is written; a subclass overriding writeMyInfoYenTani changes what this
        // stores.
        writeMyInfoYenTani() ;
  }

  /**
   * A fixed section name plus an entry name of YenTani followed by the converted company ID, so
   * each connected company keeps its own unit.
   */
  private static String[] getMyInfoKey_YenTani(CLoginInfo li){
    //接続企業ごとに変わる
    return new String[] { "YenTani", "YenTani" + CCmConstant.toOldKigyoID(li.ConnCorpID, li.isKeiyakuTripleZaimu()) };
  }

  protected int getMyInfoYenTani(){
    String[] keys = getMyInfoKey_YenTani(LoginInfo) ;
    String s = CMyInfo.getInfo(LoginInfo.ConnCorpID).read(keys[0], keys[1]) ;
    // 2 is returned when nothing is stored for the company; a stored non-numeric value throws
    // NumberFormatException.
    if(s == null || s.equals("")){
      return 2;
    }else{
      return Integer.parseInt(s);
    }
  }

  /**
   * 自社情報保存 (ユーザ共通情報)
   */
  protected void writeMyInfoYenTani() throws CAcException{
    // Nothing can be saved before print conditions exist.
    if(this.PrintJoken == null){
      return ;
    }

    // Only positive units are saved. YenTani is static and starts at -1, so the first positive
    // value is always written. Later writes happen only when the value or the connected company
    // changes, and that check is shared by every frame in the process.
    int yt = this.PrintJoken.getYenTani() ;
    if(yt > 0){
      String[] keys = getMyInfoKey_YenTani(LoginInfo);
      if(YenTani != yt || !keys[1].equals(YenTaniKey)){
        // Narrowing to byte keeps values up to 127 unchanged; the written string comes from the
        // stored byte, so the saved text and the field always agree.
        YenTani = (byte)yt ;

        CMyInfo.getInfo(LoginInfo.ConnCorpID).write(keys[0], keys[1], String.valueOf(YenTani));
        // The key is recorded only after write returns normally.
        YenTaniKey = keys[1];
      }
    }
  }

  /**
   * 初期円単位を設定する(開き直して表示する場合の設定)<br>
   * @param dy 初期円単位
   */
  protected void setDefYenTani(int dy){
    // Static, so a default set by one frame is seen by all of them; the int is narrowed to byte.
    DefYenTani = (byte)dy;
  }

  protected int getDefYenTani(){
    return DefYenTani;
  }

  /**
   * 円単位を取得する<br>
   * @return 円単位
   */
  protected int getYenTani(){
    // -1 until writeMyInfoYenTani has stored a positive unit in this process.
    return YenTani;
  }

  /**
   * 初期様式NOを設定する(開き直して表示する場合の設定)<br>
   * @param idx 様式NO
   */
  protected void setDefYoshikiNO(int idx){
    // Static like DefYenTani, so every frame shares this default.
    DefYoshikiNO = idx;
  }

  protected int getDefYoshikiNO(){
    return DefYoshikiNO;
  }

  protected int getYoshikiNO(){
    return YoshikiNO;
  }


  /**
   * 印刷情報配列を返す。<br>
   * @return int[] 印刷情報配列
   */
  public int[] getPrintJoho(){
    // A one-element array holding the print type from getPrintType.
    return new int[] { getPrintType() };
  }

  /**
   * 印刷情報の印刷タイプを取得します。<br>
   *
   */
  protected int getPrintType(){
    return this.PrintInfo.PrintType;
  }

}
