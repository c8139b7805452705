/*
 * Static helpers for text measured in Shift-JIS bytes, where charSize counts a character as one
 * byte if it is below 0x7f, is 0xa5, or is half-width katakana, and as two bytes otherwise. The
 * byte-oriented methods (length, substring, char lookup, trimming, padding, line splitting) all
 * walk the string adding up charSize, so their byte positions agree with each other. Other helpers
 * convert romaji to half-width kana through an ordered first-match table, trim ASCII and
 * full-width spaces, escape text for SQL literals and LIKE patterns, encode and decode backslash
 * escapes, and format numbers and timestamps. The only state is static: the fixed conversion table
 * and a counter that varies random seeds.
 */
package CmData;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.Random;
import java.util.Vector;

/**
 *
 * <p>Description: Global utility class. S-JIS String processing</p>
 */

public class CSjis {

   /**
    * Pairs one romaji spelling with the half-width kana text it produces; both fields are fixed at
    * construction.
    */
   private static class CRmToKn {
      public final String Rm;
      public final String Kn;
      public CRmToKn(String rm,String kn) {
         Rm = rm;
         Kn = kn;
      }
   }

   /** Mapping table of Roman to Kana (先頭から順に照合されます) */
   private static final CRmToKn[] RmToKnTb = {
   new CRmToKn("a","ｱ"), new CRmToKn("i","ｲ"), new CRmToKn("u","ｳ"), new CRmToKn("e","ｴ"), new CRmToKn("o","ｵ"),
   new CRmToKn("la","ｧ"), new CRmToKn("li","ｨ"), new CRmToKn("lu","ｩ"), new CRmToKn("le","ｪ"), new CRmToKn("lo","ｫ"),

   new CRmToKn("ka","ｶ"), new CRmToKn("ki","ｷ"), new CRmToKn("ku","ｸ"), new CRmToKn("ke","ｹ"), new CRmToKn("ko","ｺ"),

   new CRmToKn("sa","ｻ"), new CRmToKn("si","ｼ"), new CRmToKn("su","ｽ"), new CRmToKn("se","ｾ"), new CRmToKn("so","ｿ"),

   new CRmToKn("ca","ｶ"), new CRmToKn("ci","ｼ"), new CRmToKn("cu","ｸ"), new CRmToKn("ce","ｾ"), new CRmToKn("co","ｺ"),

   new CRmToKn("ta","ﾀ"), new CRmToKn("ti","ﾁ"), new CRmToKn("tu","ﾂ"), new CRmToKn("te","ﾃ"), new CRmToKn("to","ﾄ"),

   new CRmToKn("na","ﾅ"), new CRmToKn("ni","ﾆ"), new CRmToKn("nu","ﾇ"), new CRmToKn("ne","ﾈ"), new CRmToKn("no","ﾉ"),

   new CRmToKn("ha","ﾊ"), new CRmToKn("hi","ﾋ"), new CRmToKn("hu","ﾌ"), new CRmToKn("he","ﾍ"), new CRmToKn("ho","ﾎ"),

   new CRmToKn("ma","ﾏ"), new CRmToKn("mi","ﾐ"), new CRmToKn("mu","ﾑ"), new CRmToKn("me","ﾒ"), new CRmToKn("mo","ﾓ"),

   new CRmToKn("ya","ﾔ"), new CRmToKn("yi","ｲ"), new CRmToKn("yu","ﾕ"), new CRmToKn("ye","ｲｪ"), new CRmToKn("yo","ﾖ"),

   new CRmToKn("ra","ﾗ"), new CRmToKn("ri","ﾘ"), new CRmToKn("ru","ﾙ"), new CRmToKn("re","ﾚ"), new CRmToKn("ro","ﾛ"),

   new CRmToKn("wa","ﾜ"), new CRmToKn("wi","ｳｨ"), new CRmToKn("wu","ｳ"), new CRmToKn("we","ｳｪ"), new CRmToKn("wo","ｦ"),
   new CRmToKn("nn","ﾝ"),

   new CRmToKn("kya","ｷｬ"), new CRmToKn("kyi","ｷｨ"), new CRmToKn("kyu","ｷｭ"), new CRmToKn("kye","ｷｪ"), new CRmToKn("kyo","ｷｮ"),

   new CRmToKn("sya","ｼｬ"), new CRmToKn("syi","ｼｨ"), new CRmToKn("syu","ｼｭ"), new CRmToKn("sye","ｼｪ"), new CRmToKn("syo","ｼｮ"),
   new CRmToKn("sha","ｼｬ"), new CRmToKn("shi","ｼ"), new CRmToKn("shu","ｼｭ"), new CRmToKn("she","ｼｪ"), new CRmToKn("sho","ｼｮ"),
   new CRmToKn("tya","ﾁｬ"), new CRmToKn("tyi","ﾁｨ"), new CRmToKn("tyu","ﾁｭ"), new CRmToKn("tye","ﾁｪ"), new CRmToKn("tyo","ﾁｮ"),
   new CRmToKn("tha","ﾃｬ"), new CRmToKn("thi","ﾃｨ"), new CRmToKn("thu","ﾃｭ"), new CRmToKn("the","ﾃｪ"), new CRmToKn("tho","ﾃｮ"),

   new CRmToKn("tsa","ﾂｧ"), new CRmToKn("tsi","ﾂｨ"), new CRmToKn("tsu","ﾂ"), new CRmToKn("tse","ﾂｪ"), new CRmToKn("tso","ﾂｫ"),

   new CRmToKn("cha","ﾁｬ"), new CRmToKn("chi","ﾁ"), new CRmToKn("chu","ﾁｭ"), new CRmToKn("che","ﾁｪ"), new CRmToKn("cho","ﾁｮ"),
   new CRmToKn("cya","ﾁｬ"), new CRmToKn("cyi","ﾁｨ"), new CRmToKn("cyu","ﾁｭ"), new CRmToKn("cye","ﾁｪ"), new CRmToKn("cyo","ﾁｮ"),
   new CRmToKn("nya","ﾆｬ"), new CRmToKn("nyi","ﾆｨ"), new CRmToKn("nyu","ﾆｭ"), new CRmToKn("nye","ﾆｪ"), new CRmToKn("nyo","ﾆｮ"),
   new CRmToKn("hya","ﾋｬ"), new CRmToKn("hyi","ﾋｨ"), new CRmToKn("hyu","ﾋｭ"), new CRmToKn("hye","ﾋｪ"), new CRmToKn("hyo","ﾋｮ"),

   new CRmToKn("fa","ﾌｧ"), new CRmToKn("fi","ﾌｨ"), new CRmToKn("fu","ﾌ"), new CRmToKn("fe","ﾌｪ"), new CRmToKn("fo","ﾌｫ"),
   new CRmToKn("mya","ﾐｬ"), new CRmToKn("myi","ﾐｨ"), new CRmToKn("myu","ﾐｭ"), new CRmToKn("mye","ﾐｪ"), new CRmToKn("myo","ﾐｮ"),
   new CRmToKn("rya","ﾘｬ"), new CRmToKn("ryi","ﾘｨ"), new CRmToKn("ryu","ﾘｭ"), new CRmToKn("rye","ﾘｪ"), new CRmToKn("ryo","ﾘｮ"),
   new CRmToKn("wha","ｳｧ"), new CRmToKn("whi","ｳｨ"), new CRmToKn("whu","ｳ"), new CRmToKn("whe","ｳｪ"), new CRmToKn("who","ｳｫ"),

   new CRmToKn("lya","ｬ"), new CRmToKn("lyi","ｨ"), new CRmToKn("lyu","ｭ"), new CRmToKn("lye","ｪ"), new CRmToKn("lyo","ｮ"),

   new CRmToKn("ga","ｶﾞ"), new CRmToKn("gi","ｷﾞ"), new CRmToKn("gu","ｸﾞ"), new CRmToKn("ge","ｹﾞ"), new CRmToKn("go","ｺﾞ"),

   new CRmToKn("za","ｻﾞ"), new CRmToKn("zi","ｼﾞ"), new CRmToKn("zu","ｽﾞ"), new CRmToKn("ze","ｾﾞ"), new CRmToKn("zo","ｿﾞ"),

   new CRmToKn("da","ﾀﾞ"), new CRmToKn("di","ﾁﾞ"), new CRmToKn("du","ﾂﾞ"), new CRmToKn("de","ﾃﾞ"), new CRmToKn("do","ﾄﾞ"),

   new CRmToKn("ba","ﾊﾞ"), new CRmToKn("bi","ﾋﾞ"), new CRmToKn("bu","ﾌﾞ"), new CRmToKn("be","ﾍﾞ"), new CRmToKn("bo","ﾎﾞ"),

   new CRmToKn("pa","ﾊﾟ"), new CRmToKn("pi","ﾋﾟ"), new CRmToKn("pu","ﾌﾟ"), new CRmToKn("pe","ﾍﾟ"), new CRmToKn("po","ﾎﾟ"),

   new CRmToKn("gya","ｷﾞｬ"), new CRmToKn("gyi","ｷﾞｨ"), new CRmToKn("gyu","ｷﾞｭ"), new CRmToKn("gye","ｷﾞｪ"), new CRmToKn("gyo","ｷﾞｮ"),

   new CRmToKn("zya","ｼﾞｬ"), new CRmToKn("zyi","ｼﾞｨ"), new CRmToKn("zyu","ｼﾞｭ"), new CRmToKn("zye","ｼﾞｪ"), new CRmToKn("zyo","ｼﾞｮ"),

   new CRmToKn("ja","ｼﾞｬ"), new CRmToKn("ji","ｼﾞ"), new CRmToKn("ju","ｼﾞｭ"), new CRmToKn("je","ｼﾞｪ"), new CRmToKn("jo","ｼﾞｮ"),
   new CRmToKn("jya","ｼﾞｬ"), new CRmToKn("jyu","ｼﾞｭ"), new CRmToKn("jyo","ｼﾞｮ"),
   new CRmToKn("dya","ﾁﾞｬ"), new CRmToKn("dyi","ﾁﾞｨ"), new CRmToKn("dyu","ﾁﾞｭ"), new CRmToKn("dye","ﾁﾞｪ"), new CRmToKn("dyo","ﾁﾞｮ"),
   new CRmToKn("dha","ﾃﾞｬ"), new CRmToKn("dhi","ﾃﾞｨ"), new CRmToKn("dhu","ﾃﾞｭ"), new CRmToKn("dhe","ﾃﾞｪ"), new CRmToKn("dho","ﾃﾞｮ"),
   new CRmToKn("bya","ﾋﾞｬ"), new CRmToKn("byi","ﾋﾞｨ"), new CRmToKn("byu","ﾋﾞｭ"), new CRmToKn("bye","ﾋﾞｪ"), new CRmToKn("byo","ﾋﾞｮ"),

   new CRmToKn("va","ｳﾞｧ"), new CRmToKn("vi","ｳﾞｨ"), new CRmToKn("vu","ｳﾞ"), new CRmToKn("ve","ｳﾞｪ"), new CRmToKn("vo","ｳﾞｫ"),

   new CRmToKn("pya","ﾋﾟｬ"), new CRmToKn("pyi","ﾋﾟｨ"), new CRmToKn("pyu","ﾋﾟｭ"), new CRmToKn("pye","ﾋﾟｪ"), new CRmToKn("pyo","ﾋﾟｮ"),
   new CRmToKn("n","ﾝ"),
   };

   /**
    * 指定位置から始まるローマ字表記に対応するテーブル要素を求めます。
    * @param Str　入力文字列
    * @param From 検査開始位置
    * @return 対応する要素を見つけた場合はその要素。見つからなければ null
    */
   private static CRmToKn startsWith(String Str,int From) {
      // Returns the first entry in table order that matches at From, so order settles overlaps;
      // the only entry that is a prefix of others is "n", placed last so that "na", "nn" and "nya"
      // are tried before it, while "nka" still gives ﾝ then ｶ.
      for (int cno = 0; cno < RmToKnTb.length; cno++) {
         if (Str.startsWith(RmToKnTb[cno].Rm,From)) {
            return RmToKnTb[cno];
         }
      }
      // null tells romanToKana that no spelling starts here, so it falls back to the
      // doubled-letter rule or stops.
      return null;
   }

   /**
    * ローマ字表記から、半角カナ表記に変換します。
    * @param s ローマ字表記の文字列
    * @return 変換後の文字列
    */
   public static String romanToKana(String s)
   {
      // The one-element array is only passed through; the result comes entirely from the
      // two-argument overload.
      boolean res[] = new boolean[1];
      res[0] = false;
      return romanToKana(s,res);
   }

   /**
    * ローマ字表記から、半角カナ表記に変換します。
    * 変換できない文字が現れた時点で変換を終了します。
    * 同じ文字が続く場合は促音(ｯ)に変換します。
    * @param s ローマ字表記の文字列
    * @param isConverted 未使用
    * @return 変換後の文字列
    */
   public static String romanToKana(String s,boolean[] isConverted) {
      // Lower-cases with the default locale because every table spelling is lower case, so "KA"
      // converts like "ka".
      String tmpStr = s.toLowerCase();
      StringBuffer result1 = new StringBuffer();

      int no = 0;
      int len = tmpStr.length();

      // Trace for "kitte": "ki" gives ｷ and no=2; no entry starts with "tt", the two letters are
      // equal so ｯ is added and no=3; then "te" gives ﾃ, for ｷｯﾃ.
      while (no < len) {
         CRmToKn p = startsWith(tmpStr,no);
         if (p!=null) {
            result1.append(p.Kn);
            no+=p.Rm.length();
         }
         else {
            // Only reached when no entry matches; any repeated unmatched letter yields ｯ and
            // consumes just the first copy, leaving the second to start the next match.
            if (no+1<len && tmpStr.charAt(no) == tmpStr.charAt(no+1)) {
               result1.append("ｯ");
               ++no;
            }
            else {
               // Conversion ends at the first unconvertible character and keeps what was built so
               // far, e.g. "ka1ki" yields only ｶ.
               break;
            }
         }
      }

      return result1.toString();
   }

   /**
    * 1文字のS-JISバイト長を求めます。
    * @param c 文字
    * @return S-JISバイト長
    */
   private static int charSize(char c) {
      // 0x7f以上で、0xa5でなく、半角カナ(0xff61～0xff9f)でもなければ2バイト、それ以外は1バイト
      return (c>='\u007f'&&c!='\u00a5'&&(c<'\uff61'||c>'\uff9f'))?2:1;
   }

   /**
    * Sums charSize over every char, e.g. "Aｱ漢" is 1+1+2 = 4 bytes; an empty string gives 0.
    */
   public static int lengthSJis(String s) {
      int sum = 0;
      int len = s.length();
      for (int i=0;i<len;i++) {
        sum += charSize(s.charAt(i));
      }
      return sum;
   }

   /**
    * 半角カナを含む文字列のバイト配置で、開始バイト位置から終了バイト位置までの文字列を取得します。
    * @param s 入力文字列
    * @param from  開始バイト位置
    * @param to  終了バイト位置
    * @return 指定バイト位置間の文字列
    */
   public static String subStringB(String s,int from,int to) {
      // from is inclusive and to exclusive, both zero-based byte offsets; point holds the byte
      // offset of char idx as the loops advance, e.g. in "漢A字" (bytes 0-1, 2, 3-4) from=0,to=2
      // gives "漢".
      int len;
      int point = 0;
      int idx = 0;
      len = s.length();
      boolean incl1st = false;

      // まず、from まで進む
      for (; idx < len && from > point;point += charSize(s.charAt(idx)), idx++) {}

      // from まで届かないときは空文字
      if (from > point) {
        // from lies beyond the last byte of the string, so nothing can be taken.
        return "";
      }
      // ずれているときは先頭に空白を付ける(ひとつ前の文字の途中から取得)
      else if (from < point) {
        // from falls on the second byte of a double-byte char; that char is skipped and a leading
        // space stands in for its half. Trace "漢A字", from=1, to=4: point jumps to 2, so start=1
        // and the result is " A".
        incl1st = true;
      }

      // 文字列の開始
      int start = idx;

      // 次に to まで進む
      for (; idx < len && to > point;point += charSize(s.charAt(idx)), idx++) {}

      // 文字列の終了
      int end = idx;

      // ずれているときはひとつ前の文字でカット
      if (to < point) {
        // to cuts through a double-byte char, so that char is left out; in the same trace 字 spans
        // bytes 3-4, point reaches 5, and end drops back to 2.
        end--;
      }

      return (incl1st) ? " "+s.substring(start,end) : s.substring(start,end);
   }

   /**
    * Returns the char starting exactly at byte offset from, or ' ' when from falls inside a
    * double-byte char or at or past the end, e.g. "漢A" gives 'A' for 2 and ' ' for 1.
    */
   public static char charAtB(String s,int from) {
      int len;
      int point = 0;
      int idx = 0;
      len = s.length();

      // まず、from まで進む
      for (; idx < len && from > point;point += charSize(s.charAt(idx)), idx++) {}

      // ずれているとき、または文字列の外のときは' '
      if (from != point || idx >= len) {
        return ' ';
      }

      return s.charAt(idx);
   }

   /**
    * 先頭から何文字を示せば、バイト長が、指定バイト長を超えるかの文字数を求めます。
    * @param s　文字列
    * @param size 検査するバイト長
    * @return 指定バイト長を超えるまでの文字数
    */
   public static int getMojisu(String s,int size) {
      // Counts leading chars whose byte total stays within size: for "漢A字" and size 3 the sums are
      // 2, 3, 5, so it returns 2; a negative size returns 0.
      int sum = 0;
      int len = s.length();
      for (int i=0;i<len;i++) {
        sum += charSize(s.charAt(i));
        if (sum > size)
          return i; // 超えない最大文字数
      }
      return len; // 文字列長そのものを返す
   }

   /**
    * 最後から何文字を示せば、バイト長が、指定バイト長に達するかの文字数を求めます。
    * @param s　文字列
    * @param size 検査するバイト長
    * @return 指定バイト長に達するまでの文字数
    */
   public static int getMojisuFromBack(String s,int size) {
      // Unlike getMojisu this stops once the total reaches size (>=), so the last counted char may
      // carry it one byte over: for "A漢B" and size 2 the sums are 1 then 3, giving 2 chars.
      int sum = 0;
      int len = s.length();
      for (int i=len-1;i>=0;i--) {
        sum += charSize(s.charAt(i));
        if (sum >= size)
          return len-i; // 指定バイト長に達した文字数
      }
      return len; // 文字列長そのものを返す
   }

   /**
    * 指定バイト長を超える文字列は切り捨てます。
    * @param s 入力文字列
    * @param size バイト数
    * @return 切り捨て後の文字列
    */
   public static String trimAsSJis(String s,int size) {
      // Keeps the longest prefix within size bytes without splitting a double-byte char, and
      // returns s itself when nothing is cut.
      int n = getMojisu(s,size);
      return (n==s.length())? s : s.substring(0,n);
   }

   /**
    * 指定バイト長を超える文字列は、最後から数えて切り捨て、残留する文字列を返します。
    * @param s 入力文字列
    * @param size バイト数
    * @return 切り捨て後の文字列
    */
   public static String rigthTrimAsSJis(String s,int size) {
      // Keeps the shortest suffix of at least size bytes, which can be one byte longer than size
      // when a double-byte char crosses the limit.
      int n = getMojisuFromBack(s,size);
      int len = s.length();
      return (n==len)? s : s.substring(len-n,len);
   }

   /**
    * 文字列の前後の空白(全角空白を含む)を切り捨て
    * @param s 入力文字列
    * @return 切り捨て後の文字列
    */
   public static String AcTrim(String s) {
     // Trims from both ends every char at or below ' ' (space and ASCII controls) plus U+3000
     // full-width space; null and empty come back as given.
     if (s == null || s.length() == 0) {
       return s;
     }
     int len;
     int st = 0;
     len = s.length();
     char val[] = new char[len];
     s.getChars(0,len,val,0);
     int off = 0;

     while ((st < len) && (val[off + st] <= ' ' || val[off + st] == '\u3000')) {
       st++;
     }
     // The st < len guard stops this loop when the whole string is blank, so the result is "".
     while ((st < len) && (val[off + len - 1] <= ' ' || val[off + len - 1] == '\u3000')) {
       len--;
     }

     // Returns the same instance when nothing was trimmed.
     return ((st > 0) || (len < s.length())) ? s.substring(st, len) : s;
   }

   /**
    * 文字列の右側の空白(全角空白を含む)を切り捨て
    * @param s 入力文字列
    * @return 切り捨て後の文字列
    */
   public static String AcRightTrim(String s) {
     if (s == null || s.length() == 0) {
       return s;
     }
     int len;
     len = s.length();
     char val[] = new char[len];
     s.getChars(0,len,val,0);
     int off = 0;

     // Same blank rule as AcTrim but on the right end only; an all-blank string becomes "".
     while ((len > 0) && (val[off + len - 1] <= ' ' || val[off + len - 1] == '\u3000')) {
       len--;
     }

     return (len < s.length()) ? s.substring(0, len) : s;
   }

   /**
    * 文字列の中で出現するシングルクォートを２つに変換します。
    * @param sql 文字列
    * @return 変換後の文字列
    */
   public static String sqlTreatSinglequote(String sql) {
     // st marks the start of text not yet copied; each quote flushes that segment followed by two
     // quotes, e.g. "it's" becomes "it''s".
     int st = 0;
     int lenSql = sql.length();
     StringBuffer sbNew = new StringBuffer();

     for (int p = 0 ; p < lenSql; p++) {
       if (sql.charAt(p) == '\'') {
         sbNew.append(sql.substring(st, p) + "''");
         st = p + 1;
       }
     }

     // st is above 0 only if a quote was found; otherwise the input is returned without building a
     // copy.
     if (st > 0) {
       sbNew.append(sql.substring(st, lenSql));
       return sbNew.toString();
     }

     return sql;
   }

   /**
    * DBから読み込んだ文字列の右側の空白を切り捨て、
    * 波ダッシュ(0x301C)を全角チルダ(0xFF5E)に変換します。
    * ここで変換した文字列をDBにwriteしてしまうと、正確なデータではなくなってしまうおそれがあるため読込専用です。
    * @param s 入力文字列
    * @return 変換後の文字列(nullの場合は空文字)
    */
   public static String sqlAfterRead(String s) {
      // null becomes "" so callers need no null check; otherwise right-trim runs first, then the
      // wave dash swap.
      if(s==null ) return "";
      else return chgWaveDash(AcRightTrim(s) );
   }

   /**
    * DBから読み込んだ文字列の右側の空白を切り捨て、
    * 波ダッシュ(0x301C)を全角チルダ(0xFF5E)に変換します。
    * ここで変換した文字列をDBにwriteしてしまうと、正確なデータではなくなってしまうおそれがあるため読込専用です。
    * @param s 入力文字列
    * @return 変換後の文字列(nullの場合はnull)
    */
   public static String sqlAfterReadRtnNull(String s) {
      // Same trim-then-swap pipeline as sqlAfterRead, but null passes through as null.
      if(s==null ) return null;
      else return chgWaveDash(AcRightTrim(s) );
   }

   /**
    * SQLの定数指定するための文字列をエスケープ処理します。
    * シングルクォートを２つ重ねることでエスケープ処理します。
    * また、string型がnullまたは空文字の場合は半角スペース１つを返却します
    * @param s 入力文字列
    * @return エスケープ処理後の文字列
    */
   public static String sqlStringLiteral(String s) {
     // Null, empty or all-blank input yields a single space rather than an empty literal;
     // otherwise the text is right-trimmed and quotes doubled, e.g. "O'Neil  " gives "O''Neil",
     // with no enclosing quotes added.
     String ret;
     if (s==null) ret = " ";
     else {
       ret = AcRightTrim(s);
       if (ret.length() == 0) ret = " ";
       else ret = sqlTreatSinglequote(ret); // シングルクォートは２つに
     }
     return ret;
   }

   /**
    * SQLのWild Card検索のためのエスケープ処理を行います。
    * @param s 入力文字列
    * @param mark エスケープで使用するシークエンスの頭の文字
    * @return エスケープ処理後の文字列
    */
   public static String invalidateWildcard(String s,char mark) {
     // Puts mark before each % and _ and doubles mark itself, so a LIKE pattern using mark as its
     // ESCAPE character matches them literally, e.g. with '!' the text "10%_!" becomes "10!%!_!!".
     StringBuffer sbNew = new StringBuffer();
     char currentChar;
     int len = s.length();
     int p = 0;
     int st = 0;

     while (p < len) {
       currentChar = s.charAt(p);

       switch (currentChar) {
         case '%' :
         case '_' :
           if (p > st) {
             sbNew.append(s.substring(st, p));
           }

           // st moves past the special char because it has just been appended together with its
           // mark.
           st = p + 1;

           sbNew.append(mark);
           sbNew.append(currentChar);
           break;

         default :
           // mark そのものの混入の場合
           if (currentChar == mark) {
             // 直前までを加える
             if (p > st) {
               sbNew.append(s.substring(st, p));
             }

             st = p + 1;

             // markを２つ重ねて追加
             sbNew.append(mark);
             sbNew.append(mark);
           }

           break;
       }

       p++;
     }

     // 何もしていなければ、そのまま返す
     if (st == 0) return s;
     // 残りを加える
     if (st < len) {
       // st equals len when the string ended with a special char, leaving nothing to copy; the st
       // == 0 shortcut above only fires when no char needed escaping.
       sbNew.append(s.substring(st, len));
     }

     return sbNew.toString();
   }

   /**
    * 特殊文字のエスケープをします（右側の空白は切り捨て）
    * \→\\,改行→\n,復帰→\r,タブ→\t,その以外文字列はそのまま
    * @param sql 入力文字
    * @return 変換後の文字(nullまたは空文字の場合はnull)
    */
   public static String encodeEscape(String sql) {
     // Null or empty input returns null, unlike AcRightTrim which returns such input as given.
     if (sql == null || sql.length() == 0) {
       return null;
     }

     // Trimming happens before escaping, so trailing tabs and newlines are dropped rather than
     // escaped: "a\tb\n" becomes a, backslash, t, b.
     String tsql = AcRightTrim(sql);
     int lenSql = tsql.length();
     int st = 0;
     StringBuffer sbNew = new StringBuffer();

     for (int p = 0; p < lenSql; p++) {
       String escaped = null;

       switch (tsql.charAt(p)) {
         case '\\' :
           escaped = "\\\\";
           break;

         case '\n' :
           escaped = "\\n";
           break;

         case '\r' :
           escaped = "\\r";
           break;

         case '\t' :
           escaped = "\\t";
           break;
       }

       if (escaped != null) {
         sbNew.append(tsql.substring(st, p) + escaped);
         st = p + 1;
       }
     }

     // When no char needed escaping the trimmed string itself is returned.
     if (st > 0) {
       sbNew.append(tsql.substring(st, lenSql));
       return sbNew.toString();
     }

     return tsql;
   }

   /**
    * 特殊文字のデコードをします
    * \\→\,\n→改行,\r→復帰,\t→タブ,その以外文字列はそのまま
    * @param sql 入力文字
    * @return 変換後の文字
    */
   public static String decodeEscape(String sql) {
     // Reverses encodeEscape's four sequences; a backslash followed by any other char, or a lone
     // backslash at the end, is kept as it is.
     int lenSql = sql.length();
     int st = 0;
     StringBuffer sbNew = new StringBuffer();

     for (int p = 0; p < lenSql; p++) {
       String escaped = null;

       if (sql.charAt(p) == '\\' && p + 1 < lenSql) {
         switch (sql.charAt(p + 1)) {
           case '\\' :
             escaped = "\\";
             break;

           case 'n' :
             escaped = "\n";
             break;

           case 'r' :
             escaped = "\r";
             break;

           case 't' :
             escaped = "\t";
             break;
         }

         if (escaped != null) {
           sbNew.append(sql.substring(st, p) + escaped);
           // The ++p skips the escape's second char, so the chars backslash, backslash, n decode
           // to one backslash followed by a plain 'n', not a newline.
           st = ++p + 1;
         }
       }
     }

     if (st > 0) {
       sbNew.append(sql.substring(st, lenSql));
       return sbNew.toString();
     }

     return sql;
   }

   /**
    * 指定位置までの文字数を返します。
    * \\とその次の文字の二桁をひとつと考え、数え上げる
    * @param s 入力文字
    * @param keta　位置
    * @return 文字数
    */
   public static int getKeta(String s,int keta) {
     // Counts the chars within the first keta positions, taking a backslash and its next char as
     // one, to match encodeEscape output; null gives 0.
     if (s == null) return 0;
     if (keta > s.length()) keta = s.length();
     int p = 0, count = 0;
     while ((p = s.indexOf('\\', p)) >= 0 &&
            p < keta) {
       ++count;
       // Jumping two places keeps an escaped backslash from starting a second pair; for "a\\nb"
       // (a, backslash, n, b) and keta 4 one pair is found, giving 3.
       p += 2;
     }

     return keta - count;
   }

   /**
    * 波ダッシュ(0x301C)を全角チルダ(0xFF5E)に変換します。
    * nullの場合はnullを、空白のみの場合はそのまま返します。
    * @param StrTarg　入力文字列
    * @return 変換後の文字列
    */
   public static String chgWaveDash(String StrTarg){
     //nullだった時を考慮
     if(StrTarg == null) return null;
     //空白文字の場合は何もしない
     if(StrTarg.trim().length() == 0) return StrTarg;

     // Replaces in a char array copy and always builds a new String, even when no wave dash is
     // present.
     char[] chars = StrTarg.toCharArray();

     for(int cnt=0;cnt<chars.length;cnt++){
       //WAVEDASH(0x{301C})をFULLWIDTHTILDA(0x{FF5E})に変換
       if(chars[cnt] == '\u301C'){
         chars[cnt] = '\uFF5E';
       }
     }

     return String.valueOf(chars);
   }

   /**
    * 乱数の種をずらすためのカウンタ
    */
   private static int seed = 0;

   /**
    * 引数で指定された数の数字を有する乱数文字列を生成します。
    * @param num 桁数
    * @return 乱数文字列
    */
   public static String getRandomNumber(int num) {
     // The static counter is added and then incremented, so two calls within the same millisecond
     // still get different seeds.
     Random rd = new Random(System.currentTimeMillis()+(seed++));
     StringBuffer dest = new StringBuffer();

     for (int i=0; i<num; i++) {
        // nextInt(10) yields 0 to 9, so each appended char is a decimal digit; num of 0 or less
        // gives "".
        int ran = rd.nextInt(10);

        if (ran < 10) dest.append((char)('0'+ran));
        else dest.append((char)('a'+ran-10));
     }

     return dest.toString();
   }

  /**
   * 出力文字列を各Y行の最大バイト数に落とし込み、文字列配列に格納します。
   * @param s 変換対象文字列
   * @param bytesY1LineMax Y行の最大バイト数
   * @return 各行に落とし込まれた文字列の配列
   */
   public static String[] divideIntoLines(String s, int bytesY1LineMax){
     // Greedy fill: chars are added while the running byte total stays within bytesY1LineMax; a
     // char that would overflow starts the next line, and '\n' ends the current line and is
     // discarded.
     Vector vResult = new Vector();
     int intbytesSum = 0;
     int intbytesTemp = 0;
     char chartmp;

     if( s != null && s.length() > 0 ) {
       int counter = 0;
       StringBuffer stbufLine = new StringBuffer();

       while( counter < s.length() ) {
         chartmp = s.charAt(counter);
         intbytesTemp = CSjis.charSize(chartmp);

         // 改行の場合、または行から溢れてしまう場合は次の行へ. 改行文字自体は捨てる
         if( chartmp != '\n' && intbytesSum + intbytesTemp <= bytesY1LineMax ) {
            stbufLine.append(chartmp);
            intbytesSum += intbytesTemp;
         }
         else {
            // Consecutive newlines emit empty lines; a char wider than the limit on an empty
            // buffer also emits an empty line before going on its own line.
            vResult.add(stbufLine.toString());
            stbufLine = new StringBuffer();

            if( chartmp != '\n') {
              stbufLine.append(chartmp);
              intbytesSum = intbytesTemp;
            }
            else
              intbytesSum = 0;
         }

         counter++;
       } // end while

       // The last partial line is added only if non-empty, so a trailing newline gives no empty
       // last entry; null or empty input gives an empty array.
       if( stbufLine.length() > 0 ) vResult.add(stbufLine.toString());
     }

     String sres[] = new String[vResult.size()];
     return (String[])vResult.toArray(sres);
   }


  /**
   * 文字列を改行コード\nで分割し、文字列配列に格納します。
   * @param s 変換対象文字列
   * @return 　各行の文字列が格納された配列, nullまたは行がない時:null
   */
   public static String[] breakIntoLines(String s)
   {

     // Unlike divideIntoLines, null input and input with no lines both return null instead of an
     // empty array.
     if( s== null  ) return null;

     Vector vResult = new Vector();
     int idx_from = 0;
     // 次の改行文字の位置
     int idx = 0;

     while(idx >= 0)
     {
        // Only '\n' splits, so a '\r' before it stays at the end of the line; "a\n\nb\n" gives
        // ["a","","b"] and "\n" gives [""].
        idx = s.indexOf("\n", idx_from);
        if(idx >=0)
        {
          vResult.add(s.substring(idx_from, idx));
          idx_from = idx + 1;
        }
        else //残り文字全部
        {
          String remains = s.substring(idx_from, s.length());
          if(remains.length()>0)
          {
            vResult.add(remains);
          }
          // An empty remainder after the last newline is dropped, which is why "" produces no
          // lines at all.
          break;//ループから抜ける
        }
     }

     if(vResult.size() <= 0) {
       return null;
     }

     String sres[] = new String[vResult.size()];
     return (String[])vResult.toArray(sres);

   }

   /**
    * フォーマット文字列で指定される書式で文字列に変換します。
    * @param val 変換したい数値
    * @param format フォーマット文字列 ( 例："#,##0" ) 詳しくは、DecimalFormat参照
    * @param minusPrefix 負数の場合に先頭の符号の代わりに付ける文字列(nullの場合は置き換えない)
    * @return 変換後の文字列
    */
   public static String formatString(long val, String format, String minusPrefix) {
     // Uses the default locale's symbols; when val is negative and minusPrefix is given, the first
     // char of the formatted text is replaced, e.g. -1234 with "#,##0" and "M" becomes "M1,234".
     DecimalFormat form = new DecimalFormat(format);
     String afterCurrent = form.format(val).toString();
     if (val<0 && minusPrefix!=null) {
      return minusPrefix + (afterCurrent.substring(1));
     }
     return afterCurrent;
   }

   /**
    * Any text Integer.parseInt rejects (null, empty, spaces, decimals, values outside int range)
    * yields 0, so a result of 0 does not show whether parsing failed.
    */
   public static int parseInt(String str) {
     int iRet;
     try {
       iRet = Integer.parseInt(str);
     } catch (NumberFormatException e) {
       iRet = 0;
     }
     return iRet;
   }

   public static String StringFromTimeNoKigo(Timestamp tm) {
      // Cloning keeps the caller's Timestamp from being shifted by the adjustment below.
      Timestamp ts = (Timestamp)tm.clone();
      if( NeedFixToJapanTimeZone() )
        ts.setTime(ts.getTime() + (9*60*60*1000));
      String sWk = ts.toString();
      // Timestamp.toString gives "yyyy-mm-dd hh:mm:ss.fffffffff" in the default time zone; these
      // slices keep only the 14 digits of date and time and drop the fraction of a second.
      String strRet = sWk.substring(0 , 4) + sWk.substring(5 , 7) + sWk.substring(8 , 10)
          + sWk.substring(11 , 13) + sWk.substring(14 , 16) + sWk.substring(17 , 19);
      return strRet;
    }
   private static boolean NeedFixToJapanTimeZone() {
     String  sJVersion = System.getProperty("java.version");
     String  sOSVersion = System.getProperty("os.version");
     // True only when os.version starts with "6." and java.version equals the one string compared
     // here exactly.
     if( sOSVersion.startsWith("6.") && (sJVersion.equals("1.4.2_06")) )
       return true;
     else
       return false;
   }
  /**
   * 文字の左に空白を足して右詰にする関数
   * @param str 文字列
   * @param len 右詰後のバイト長
   * @return 右詰後の文字列
   */
  public static String LeftPad(String str, int len){
    String strWk = "";
    StringBuffer strWkBuf = new StringBuffer();
    // Pads by S-JIS byte length, not char count: "漢" padded to 4 gets two spaces; when the text
    // already reaches len the loop does not run and nothing is cut.
    int nPoint = len - CSjis.lengthSJis(str);
    for( int i = 0; i < nPoint; i++) {
      strWk = " ";
      strWkBuf.append(strWk);
    }
    strWkBuf.append(str);
    strWk = strWkBuf.toString();
    return strWk;
  }

  public static String RightPad(String str, int len){
    // Mirror of LeftPad: spaces go on the right until the byte length reaches len, and longer text
    // is returned unchanged in content.
    int nPoint = len - CSjis.lengthSJis(str);
    StringBuffer strWkBuf = new StringBuffer(str);
    for( int i = 0; i < nPoint; i++) {
      strWkBuf.append(" ");
    }
    return strWkBuf.toString();
  }
}
