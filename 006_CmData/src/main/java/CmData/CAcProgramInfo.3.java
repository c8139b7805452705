package CmData;

// Program definition helpers: the listing and duplicate check of the program table, the display
// strings for who and which finance types may use a program and for special conditions, and the
// function menu accessors.
public class CAcProgramInfo extends CProgramInfo
{
    //====================================
    // メイン
    //====================================
    public static void main(String argv[])
    {

        int i;
        CProgramInfoRec rec;
        StringBuffer defError = null;

        {
            int reccount = pgmList_bizup.length;
            System.out.println("№	プログラムID	名称	メニュー名称	クラス名	使用者	使用者[Bizup][Triple][光岡][ブブ][ELM]	企業接続が必要	部門管理	特別条件	アクセス権POS	大メニュー	小メニュー	大メニュー(ﾄﾘﾌﾟﾙ財務)	小メニュー(ﾄﾘﾌﾟﾙ財務)	入力PG(未使用)	リンクPOS(未使用)");
            for (i = 0; i < reccount; i++)
            {
                rec = pgmList_bizup[i];

                // The column order must match the header line above. The row number is 1-based.
                System.out.println(	(i + 1) +"\t"+
                                    rec.ID +"\t"+
                                    rec.Name +"\t"+
                                    rec.HyojiName +"\t"+
                                    rec.ClassName +"\t"+
                                    toStringWhoCanUse(rec.WhoCanUse)+"\t"+
                                    toStringWhichZaimuTypeCanUse(rec.WhichZaimuTypeCanUse, rec.WhoCanUse)+"\t"+
                                    rec.NeedtoConnect +"\t"+
                                    rec.UseBumon +"\t"+
                                    toStringSJoken(rec.SpecificJoken)+"\t"+
                                    rec.AccessPos +"\t"+
                                    rec.MenuGroup +"\t"+
                                    rec.MenuNumber +"\t"+
                                    rec.MenuGroup_triple +"\t"+
                                    rec.MenuNumber_triple +"\t"+
                                    rec.InpFlg +"\t"+
                                    rec.GlinkPos);

                // The buffer is created lazily by checkDuplicate. It stays null only if no record
                // clashes with another on ID, ClassName or AccessPos. This is O(n²) over the
                // table.
                defError = checkDuplicate(rec, defError);

            }

            if (defError != null){
                System.out.println("プログラム件数 "+ reccount +" ×重複データあり "+"「プログラムＩＤ」or「クラス名」or「アクセス権POS」のいずれかが重複しています。 ");
                System.out.println(defError.toString());
            } else {
                System.out.println("プログラム件数 "+ reccount +" ◎重複データなし");
            }
        }
    }

    //==============================
    // 定義チェック
    //     プログラムID 重複禁止
    //     クラス名     重複禁止
    //     アクセス権POS 重複禁止
    //==============================
    private static StringBuffer checkDuplicate(CProgramInfoRec rec, StringBuffer defError)
    {
              // Each reported clash ends with CRLF, so the printed report has one clash per line.
              final String CRLF = "\r\n";

        CProgramInfoRec wrec;
        int reccount = pgmList_bizup.length;

        for (int i = 0; i < reccount; i++){
            wrec = pgmList_bizup[i];
            // Records are compared by reference, so a record is never matched with itself. Equal
            // values in two different records are reported from both sides, once for each record.
            if (rec != wrec){

                if (rec.AccessPos == wrec.AccessPos){
                    if (defError == null) {defError = new StringBuffer();}
                    defError.append("★定義エラー AccessPos重複 "+ rec.AccessPos);
                    defError.append(CRLF);
                }

                if (rec.ClassName.equals(wrec.ClassName)){
                    if (defError == null) {defError = new StringBuffer();}
                    defError.append("★定義エラー ClassName重複 "+ rec.ClassName);
                    defError.append(CRLF);
                }

                if (rec.ID.equals(wrec.ID)){
                    if (defError == null) {defError = new StringBuffer();}
                    defError.append("★定義エラー ID重複 "+ rec.ID);
                    defError.append(CRLF);
                }

            }
        }

        return defError;
    }


    //=========================================
    // どの財務種別が使用できるか（表示用文字列）
    //=========================================
    public static String toStringWhichZaimuTypeCanUse(short WhichZaimuTypeCanUse[], short WhoCanUse){

        String strBizup = "";
        // With bit 0x100 clear, exactly one of 0x10 and 1 must be set for the compact form. For
        // example, 0x10 or 0x01 gives the compact form, while 0x11 or 0x110 gives the detailed
        // one.
        boolean strBizupAll = ((WhoCanUse & 0x100) == 0) && ((WhoCanUse & 0x10) != 0) && ((WhoCanUse & 1) == 0);
        boolean strKenAll = ((WhoCanUse & 0x100) == 0) && ((WhoCanUse & 0x10) == 0) && ((WhoCanUse & 1) != 0);

        // Both branches read indexes 0 to 6, so the array needs at least seven elements. Slot 6 is
        // printed before slot 3 in both forms.
        if (strBizupAll || strKenAll){
            // In the compact form, only bit 1 of each slot counts, giving one mark per slot.
            strBizup = (WhichZaimuTypeCanUse[0] & 1) != 0?"全 ":"＿ ";
            strBizup += (WhichZaimuTypeCanUse[1] & 1) != 0?"全 ":"＿ ";
            strBizup += (WhichZaimuTypeCanUse[2] & 1) != 0?"全 ":"＿ ";
            strBizup += (WhichZaimuTypeCanUse[6] & 1) != 0?"全 ":"＿ ";
            strBizup += (WhichZaimuTypeCanUse[3] & 1) != 0?"全":"＿";
        } else {
            strBizup = "";

            // In the detailed form, slots 0, 1, 2 and 6 are separated by spaces. Slots 3, 4 and 5
            // follow with no separator.
            strBizup += (WhichZaimuTypeCanUse[0] & 1) != 0?"法":"＿";
            strBizup += (WhichZaimuTypeCanUse[0] & 2) != 0?"個":"＿";
            strBizup += (WhichZaimuTypeCanUse[0] & 4) != 0?"公":"＿";
            strBizup += (WhichZaimuTypeCanUse[0] & 8) != 0?"社":"＿";
            strBizup += (WhichZaimuTypeCanUse[0] & 0x100) != 0?"き":"＿";
            strBizup += (WhichZaimuTypeCanUse[0] & 0x1000) != 0?"キ":"＿";
            strBizup += " ";
            strBizup += (WhichZaimuTypeCanUse[1] & 1) != 0?"法":"＿";
            strBizup += (WhichZaimuTypeCanUse[1] & 2) != 0?"個":"＿";
            strBizup += " ";
            strBizup += (WhichZaimuTypeCanUse[2] & 1) != 0?"光":"＿";
            strBizup += " ";
            strBizup += (WhichZaimuTypeCanUse[6] & 1) != 0?"ブ":"＿";
            strBizup += " ";
            strBizup += (WhichZaimuTypeCanUse[3] & 1) != 0?"ナ":"＿";
            strBizup += (WhichZaimuTypeCanUse[3] & 2) != 0?"夢":"＿";
            strBizup += (WhichZaimuTypeCanUse[4] & 1) != 0?"A法":"＿";
            strBizup += (WhichZaimuTypeCanUse[4] & 2) != 0?"A個":"＿";
            strBizup += (WhichZaimuTypeCanUse[4] & 4) != 0?"A公":"＿";
            strBizup += (WhichZaimuTypeCanUse[4] & 8) != 0?"A社":"＿";
            strBizup += (WhichZaimuTypeCanUse[4] & 0x16) != 0?"Aき":"＿";
            strBizup += (WhichZaimuTypeCanUse[4] & 0x32) != 0?"Aキ":"＿";
            strBizup += (WhichZaimuTypeCanUse[5] & 1) != 0?"B法":"＿";
            strBizup += (WhichZaimuTypeCanUse[5] & 2) != 0?"B個":"＿";
            strBizup += (WhichZaimuTypeCanUse[5] & 4) != 0?"B公":"＿";
            strBizup += (WhichZaimuTypeCanUse[5] & 8) != 0?"B社":"＿";
            strBizup += (WhichZaimuTypeCanUse[5] & 0x16) != 0?"Bき":"＿";
            strBizup += (WhichZaimuTypeCanUse[5] & 0x32) != 0?"Bキ":"＿";
        }



        return strBizup;


    }

    //======================================
    // 誰が使用できるかチェック（表示用文字列）
    //======================================
    public static String toStringWhoCanUse(int kbn){

        String rtn = "";
        // Marks are appended in the fixed order 0x100, 0x10, 1. For example, 0x111 gives "企事管",
        // and 0 gives an empty string.
        if ((kbn & 0x100) != 0) rtn += "企";
        if ((kbn & 0x10) != 0) rtn += "事";
        if ((kbn & 1) != 0) rtn += "管";

        return rtn;

    }

    //===================================
    // 特別条件（表示用文字列）
    //===================================
    static String toStringSJoken(int SJoken){
        // Zero and bit 1 both print SJ_NONE.
        if (SJoken == 0) return "SJ_NONE";
        String rtn = "";

        if ((SJoken & 1) != 0) rtn += "SJ_NONE";
        // Names are joined with "|" only after the first one. For example, 6 gives
        // "SJ_HANKAN|SJ_1STKI". Bits above 0x20 are ignored, so a value with only those bits gives
        // an empty string.
        if ((SJoken & 2) != 0) { if (rtn.length() > 0) rtn += "|"; rtn += "SJ_HANKAN";}
        if ((SJoken & 4) != 0) {  if (rtn.length() > 0) rtn += "|"; rtn += "SJ_1STKI"; }
        if ((SJoken & 8) != 0) { if (rtn.length() > 0) rtn += "|"; rtn += "SJ_IPTFREE"; }
        if ((SJoken & 0x10) != 0) {  if (rtn.length() > 0) rtn += "|"; rtn += "SJ_DMFUKA"; }
        if ((SJoken & 0x20) != 0) {  if (rtn.length() > 0) rtn += "|"; rtn += "SJ_TORIZAN"; }

        return rtn;


    }



    //======================================
    // 業務処理項目の見出し取得
    //======================================
    public String[] getFunctionMenuTitle(int zaimuType)
    {
             boolean istriple = CCmConstant.ZaimuTypeKanri.isKeiyakuTripleZaimu(zaimuType);

              if (istriple)
              {
                 // A new array is built on each call, so callers may change it. Both variants hold
                 // seven entries, F1 to F7.
                 return new String[]{
                                     "F1   日次処理(簡単入力)",
                                     "F2   日次処理",
                                     "F3   印刷",
                                     "F4   管理資料･決算",
                                     "F5   マスタ登録",
                                     "F6   ﾃﾞｰﾀ取込･期首残高",
                                     "F7   年度処理"
                                    };
              }
              else
              {

                 return new String[]{
                                      "F1   会計業務",
                                      "F2   財務データ表示",
                                      "F3   決算処理",
                                      "F4   管理会計",
                                      "F5   税務連携",
                                      "F6   各種帳票",
                                      "F7   初期導入･期首残高"
                                    };

              }


    }


    //======================================
    // 業務処理項目の取得
    //======================================
    public CFunctionMenu[] getFunctionMenu(int zaimuType)
    {
             boolean istriple = CCmConstant.ZaimuTypeKanri.isKeiyakuTripleZaimu(zaimuType);

              // This returns the shared static arrays themselves, not copies, so any change by a
              // caller is seen by every later caller.
              if (istriple) return functionMenu_Triple;
              else return functionMenu;

    }

    //======================================
    // 業務処理項目*** Bizup
    //======================================
    public static CFunctionMenu[] getFunctionMenuBizup()
    {
      return functionMenu;

    }

}
