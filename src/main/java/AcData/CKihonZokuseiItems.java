/*
 * Holds a fixed table of classification items whose numeric codes encode the hierarchy.
 * getKihonZokuseiItems builds a fresh table for each instance, and each item's depth is derived
 * from its code by getLevel through the mixed-radix digits of getLevelDigits. find and indexOf
 * search that table by code, and CMyComboModel exposes it as a combo box model with a leading
 * empty row and indented wrapper rows. The static predicates test codes against specific
 * constants.
 */
package AcData;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * 各項目の階層はCODE値で表す。
 */
public class CKihonZokuseiItems {
    /**
     * Each instance gets its own array from getKihonZokuseiItems, so items from two instances are
     * distinct objects.
     */
    public CKihonZokuseiItem[] m_items = getKihonZokuseiItems();

    //第1階層-----
    public final static int CD_SHISAN = 1000;
    //第2階層-----
    public final static int CD_SHISAN_RYUDO = 1200;
    public final static int CD_SHISAN_KOTEI = 1400;
    //第3階層-----
    public final static int CD_SHISAN_YUKEIKOTEI = 1420;
    public final static int CD_SHISAN_MUKEIKOTEI = 1440;
    public final static int CD_SHISAN_TOSHISONOTA = 1460;
    //第2階層-----
    public final static int CD_SHISAN_KURINOBE = 1600;

    //第1階層-----
    public final static int CD_FUSAI = 2000;
    //第2階層-----
    public final static int CD_FUSAI_RYUDO = 2200;
    public final static int CD_FUSAI_KOTEI = 2400;

    //第1階層-----
    public final static int CD_JUNSHISAN = 3000;
    //第2階層-----
    public final static int CD_JUNSHISAN_KABUNUSHISHIHON = 3200;
    //第3階層-----
    public final static int CD_JUNSHISAN_SHIHONKN = 3220;
    public final static int CD_JUNSHISAN_SHINKABUMOSHIKOMI = 3240;
    //第2階層-----
    public final static int CD_JUNSHISAN_SHIHONJOYOKN = 3260;
    //第3階層-----
    public final static int CD_JUNSHISAN_SHIHONJUNBIKN = 3265;
    public final static int CD_JUNSHISAN_SONOTASHIHONJOYOKN = 3270;
    //第2階層-----
    public final static int CD_JUNSHISAN_RIEKIJOYOKN = 3280;
    //第3階層-----
    public final static int CD_JUNSHISAN_RIEKIJUNBIKN = 3285;
    public final static int CD_JUNSHISAN_SONOTARIEKIJOYOKN = 3290;
    public final static int CD_JUNSHISAN_KURIKOSHIRIEKIJOYOKN = 3291;
    //第2階層-----
    public final static int CD_JUNSHISAN_JIKOKABUSHIKI = 3300;
    //第３階層-----
    public final static int CD_JUNSHISAN_JIKOKABUSHIKIMOSHIKOMI = 3320;
    //第2階層-----
    public final static int CD_JUNSHISAN_HYOKAKANSAN = 3400;
    //第３階層-----
    public final static int CD_JUNSHISAN_HOKAYUSHOHYOKA = 3420;
    public final static int CD_JUNSHISAN_KURIKOSHIHEDGE = 3440;
    public final static int CD_JUNSHISAN_TOCHISAIHYOKA = 3460;
    //第2階層-----
    public final static int CD_JUNSHISAN_SHINKABUYOYAKU = 3600;

    //第1階層-----
    public final static int CD_TOKIJUNRIEKI = 4000;

    //第1階層-----
    public final static int CD_ZEIBIKIMAETOKIJUNRIEKI = 6000;
    //第2階層-----
    public final static int CD_KEIJOSONEKI = 6500;
    //第３階層-----
    public final static int CD_EIGYOSONEKI = 6600;
    public final static int CD_URIAGESOSONEKI = 6620;
    public final static int CD_URIAGEDAKA = 6625;
    public final static int CD_URIAGEGENKA = 6630;
    public final static int CD_SEIZOGENKA = 6631;
    public final static int CD_HANBAIKANRIHI = 6640;
    public final static int CD_HANBAIKANRI_JINKENHI = 6645;
    public final static int CD_HANBAIKANRI_BUKKENHI = 6650;
    //第３階層-----
    public final static int CD_EIGYOGAISONEKI = 6700;
    public final static int CD_EIGYOGAISHUEKI = 6720;
    public final static int CD_EIGYOGAIHIYO = 6740;
    //第2階層-----
    public final static int CD_TOKUBETUSONEKI = 7000;
    //第３階層-----
    public final static int CD_TOKUBETURIEKI = 7100;
    public final static int CD_TOKUBETUSONSHITU = 7200;

    //第1階層-----
    public final static int CD_ZEIKIN = 8000;
    //第２階層-----
    public final static int CD_HOJINZEI = 8500;
    public final static int CD_HOJINZEITOCHOSEI = 9000;

    /**
     * End code given to the last items of the top-level bands; it lies above every code in the
     * table.
     */
    private final static int CD_MAX = 10000;

    /**
     * Linear search returning the first item with exactly this code, or null when none matches.
     */
    public CKihonZokuseiItem find(int cd){
        for(int i=0;i<m_items.length;i++){
            if(m_items[i].m_cd==cd)return m_items[i];
        }
        return null;
    }
    public int indexOf(int cd){
        for(int i=0;i<m_items.length;i++){
            if(m_items[i].m_cd==cd)return i;
        }
        return -1;
    }
    /**
     * Each call builds a new instance, so each model owns its own table.
     */
    public static ComboBoxModel getComboBoxModel(){
        return new CKihonZokuseiItems().getMyComboBoxModel();
    }
    public ComboBoxModel getMyComboBoxModel(){
        return new CMyComboModel();
    }
    /**
     * Inner class: it reads the enclosing instance's m_items and searches it with indexOf and
     * find.
     */
    public class CMyComboModel implements ComboBoxModel{
        private Object m_selected = null;
        /**
         * The first selection change is stored without an event; each later change fires
         * contentsChanged.
         */
        private boolean m_firstSet = true;
        private Vector m_listeners = new Vector();
        CMyComboModel(){
        }
        /**
         * Selects by code without notifying listeners or touching m_firstSet; a code not in the
         * table selects the empty string.
         */
        public void setSelectedCD(int cd){
            int idx = indexOf(cd);
            if(idx>=0){
                m_selected = m_items[idx];
            }else{
                m_selected = "";
            }
        }
        public void setSelectedItem(Object anItem){
            Object dest = "";
            // Any CKihonZokuseiItem, including a row wrapper, is swapped for the table item with
            // the same code, or null if the code is not in the table; anything else becomes the
            // empty string.
            if(anItem!=null && anItem instanceof CKihonZokuseiItem){
                dest = CKihonZokuseiItems.this.find(((CKihonZokuseiItem)anItem).m_cd);
            }
            // Table items keep identity equality, so reselecting the same code, or the empty
            // string again, changes nothing and fires nothing.
            if(m_selected==null||!m_selected.equals(dest)){
                m_selected = dest;
                if(!m_firstSet){
                    fireContentsChanged(-1);
                }
                m_firstSet=false;
            }
        }
        public Object getSelectedItem(){
            return m_selected;
        }
        public int getSize(){
            // One extra row for the leading empty entry: row k above 0 shows m_items[k-1], so a
            // table of N items gives N+1 rows.
            return m_items.length+1;
        }
        public Object getElementAt(int index){
            if(index==0){
                // first is empty.
                return "";
            }else{
                // A new wrapper is made on every call; its equals compares codes, so it matches
                // the selected table item with the same code.
                return new CKihonZokuItemWrap(m_items[index-1]);
            }
        }
        public void addListDataListener(ListDataListener l){
            m_listeners.add(l);
        }
        public void removeListDataListener(ListDataListener l){
            m_listeners.remove(l);
        }
        private void fireContentsChanged(int index){
            ListDataEvent e = new ListDataEvent(this
                ,ListDataEvent.CONTENTS_CHANGED,index,index);
            int num = m_listeners.size();
            for(int i=0;i<num;i++){
                ((ListDataListener)m_listeners.get(i)).contentsChanged(e);
            }
        }

    }
    public static class CKihonZokuItemWrap extends CKihonZokuseiItem{
        public CKihonZokuItemWrap(CKihonZokuseiItem orig){
            super(orig);
        }
        /**
         * Indents one space per level, e.g. code 6600 at level 3 gets three spaces before the
         * name; level 0 returns the bare name.
         */
        public String toString(){
            if(m_level==0)return m_name;
            StringBuffer sb = new StringBuffer();
            for(int i=0;i<m_level;i++){
                sb.append(" ");
            }
            sb.append(m_name);
            return sb.toString();
        }
        /**
         * Matches any CKihonZokuseiItem by code alone; a plain item's inherited equals is
         * identity, so the code match holds only with the wrapper as receiver.
         */
        public boolean equals(Object thatN){
            if(thatN instanceof CKihonZokuseiItem){
                return m_cd==((CKihonZokuseiItem)thatN).m_cd;
            }else{
                return false;
            }
        }
    }

    /**
     * level をCD値から算出する。
     */
    public static int getLevel(int cd){
        // Returns the index of the first zero digit minus one. E.g. 1000 gives digits 1,1,0 so
        // level 1; 1420 gives 1,1,2,1,0 so level 3; 4000 gives 2,0 so level 0; 6631 gives
        // 2,1,1,1,1,2,1 with no zero, so the fallback returns 6.
        int level0[] = getLevelDigits(cd);
        int num = level0.length;
        for(int i=0;i<num;i++){
            if(level0[i]==0){
                return i-1;
            }
        }
        return num-1;
    }
    /**
     * Splits a code into mixed-radix digits after a leading band marker of 1 or 2. Trace 1420:
     * 1420/1000=1 remainder 420, 420/200=2 remainder 20, 20/20=1 remainder 0, stop, giving
     * 1,1,2,1,0,0,0. A zero digit inside a code, as in 1020 giving 1,1,0,1, also ends the level
     * that getLevel counts.
     */
    public static int[] getLevelDigits(int cd0){
        int cd = cd0;
        int[] base;
        // Seven slots hold the marker plus at most six digits; slots after the last nonzero
        // remainder stay 0.
        int[] ret = new int[7];// at most 7
        if(cd<4000){
            base = new int[]{1000,200,20,5,1}; // at most 5
            ret[0] = 1;
        }else{
            base = new int[]{2000,500,100,20,5,1}; // at most 6
            // Codes of 4000 and above are measured from 4000 with the second radix set, so 4000
            // itself yields no digits and 6600 becomes 2600, giving 1,1,1.
            cd -= 4000;
            ret[0] = 2;
        }
        for(int i=0;i<base.length;){
            if(cd<=0)break;
            ret[i+1] = cd/base[i];
            cd %= base[i];
            i++;
        }
        return ret;
    }
    /**
     * Entries are in ascending code order, and each end code closes that item's half-open range,
     * e.g. 流動資産 covers 1200 up to 1399.
     */
    private static CKihonZokuseiItem[] getKihonZokuseiItems(){
        return new CKihonZokuseiItem[] {
             // 1階層 : コードは基本、4000番台で１階層づれる。
            new CKihonZokuseiItem(CD_SHISAN,CD_FUSAI,"資産"),
            // 2階層
            new CKihonZokuseiItem(CD_SHISAN_RYUDO,CD_SHISAN_KOTEI,"流動資産"),
            new CKihonZokuseiItem(CD_SHISAN_KOTEI,CD_SHISAN_KURINOBE,"固定資産"),
            // 3階層
            new CKihonZokuseiItem(CD_SHISAN_YUKEIKOTEI,CD_SHISAN_MUKEIKOTEI,"有形固定資産"),
            new CKihonZokuseiItem(CD_SHISAN_MUKEIKOTEI,CD_SHISAN_TOSHISONOTA,"無形固定資産"),
            new CKihonZokuseiItem(CD_SHISAN_TOSHISONOTA,CD_SHISAN_KURINOBE,"投資その他の資産"),
            // 2階層
            new CKihonZokuseiItem(CD_SHISAN_KURINOBE,CD_FUSAI,"繰延資産"),
            // 1階層
            new CKihonZokuseiItem(CD_FUSAI,CD_JUNSHISAN,"負債"),
            // 2階層
            new CKihonZokuseiItem(CD_FUSAI_RYUDO,CD_FUSAI_KOTEI,"流動負債"),
            new CKihonZokuseiItem(CD_FUSAI_KOTEI,CD_JUNSHISAN,"固定負債"),
            // 1階層
            new CKihonZokuseiItem(CD_JUNSHISAN,CD_TOKIJUNRIEKI,"純資産"),
            // 2階層
            new CKihonZokuseiItem(CD_JUNSHISAN_KABUNUSHISHIHON,CD_JUNSHISAN_JIKOKABUSHIKI,"株主資本"),
            new CKihonZokuseiItem(CD_JUNSHISAN_SHIHONKN,CD_JUNSHISAN_SHINKABUMOSHIKOMI,"資本金"),
            new CKihonZokuseiItem(CD_JUNSHISAN_SHINKABUMOSHIKOMI,CD_JUNSHISAN_SHIHONJOYOKN,"新株式申込証拠金"),
            new CKihonZokuseiItem(CD_JUNSHISAN_SHIHONJOYOKN,CD_JUNSHISAN_RIEKIJOYOKN,"資本剰余金"),
            new CKihonZokuseiItem(CD_JUNSHISAN_SHIHONJUNBIKN,CD_JUNSHISAN_SONOTASHIHONJOYOKN,"資本準備金"),
            new CKihonZokuseiItem(CD_JUNSHISAN_SONOTASHIHONJOYOKN,CD_JUNSHISAN_RIEKIJOYOKN,"その他資本剰余金"),
            new CKihonZokuseiItem(CD_JUNSHISAN_RIEKIJOYOKN,CD_JUNSHISAN_JIKOKABUSHIKI,"利益剰余金"),
            new CKihonZokuseiItem(CD_JUNSHISAN_RIEKIJUNBIKN,CD_JUNSHISAN_SONOTARIEKIJOYOKN,"利益準備金"),
            new CKihonZokuseiItem(CD_JUNSHISAN_SONOTARIEKIJOYOKN,CD_JUNSHISAN_KURIKOSHIRIEKIJOYOKN,"その他利益剰余金"),
            new CKihonZokuseiItem(CD_JUNSHISAN_KURIKOSHIRIEKIJOYOKN,CD_JUNSHISAN_JIKOKABUSHIKI,"繰越利益剰余金"),
            new CKihonZokuseiItem(CD_JUNSHISAN_JIKOKABUSHIKI,CD_JUNSHISAN_HYOKAKANSAN,"自己株式"),
            new CKihonZokuseiItem(CD_JUNSHISAN_JIKOKABUSHIKIMOSHIKOMI,CD_JUNSHISAN_HYOKAKANSAN,"自己株式申込証拠金"),
            // 2階層
            new CKihonZokuseiItem(CD_JUNSHISAN_HYOKAKANSAN,CD_JUNSHISAN_SHINKABUYOYAKU,"評価・換算差額等"),
            new CKihonZokuseiItem(CD_JUNSHISAN_HOKAYUSHOHYOKA,CD_JUNSHISAN_KURIKOSHIHEDGE,"他有証評価差額金"),
            new CKihonZokuseiItem(CD_JUNSHISAN_KURIKOSHIHEDGE,CD_JUNSHISAN_TOCHISAIHYOKA,"繰延ヘッジ損益"),
            new CKihonZokuseiItem(CD_JUNSHISAN_TOCHISAIHYOKA,CD_JUNSHISAN_SHINKABUYOYAKU,"土地再評価差額金"),
            // 2階層
            new CKihonZokuseiItem(CD_JUNSHISAN_SHINKABUYOYAKU,CD_TOKIJUNRIEKI,"新株予約権"),
            // 1階層
            new CKihonZokuseiItem(CD_TOKIJUNRIEKI,CD_MAX,"当期純利益"),

            // 1階層 : コードは基本、4000番台で１階層づれる。
            new CKihonZokuseiItem(CD_ZEIBIKIMAETOKIJUNRIEKI,CD_ZEIKIN,"税引前当期純利益"),
            // 2階層
            new CKihonZokuseiItem(CD_KEIJOSONEKI,CD_TOKUBETUSONEKI,"経常損益"),
            new CKihonZokuseiItem(CD_EIGYOSONEKI,CD_EIGYOGAISONEKI,"営業損益"),
            new CKihonZokuseiItem(CD_URIAGESOSONEKI,CD_HANBAIKANRIHI,"売上総損益"),
            new CKihonZokuseiItem(CD_URIAGEDAKA,CD_URIAGEGENKA,"売上高"),
            new CKihonZokuseiItem(CD_URIAGEGENKA,CD_HANBAIKANRIHI,"売上原価"),
            new CKihonZokuseiItem(CD_SEIZOGENKA,CD_HANBAIKANRIHI,"製造原価"),
            new CKihonZokuseiItem(CD_HANBAIKANRIHI,CD_EIGYOGAISONEKI,"販売管理費"),
            new CKihonZokuseiItem(CD_HANBAIKANRI_JINKENHI,CD_HANBAIKANRI_BUKKENHI,"人件費（販売管理費）"),
            new CKihonZokuseiItem(CD_HANBAIKANRI_BUKKENHI,CD_EIGYOGAISONEKI,"物件費（販売管理費）"),
            new CKihonZokuseiItem(CD_EIGYOGAISONEKI,CD_TOKUBETUSONEKI,"営業外損益"),
            new CKihonZokuseiItem(CD_EIGYOGAISHUEKI,CD_EIGYOGAIHIYO,"営業外収益"),
            new CKihonZokuseiItem(CD_EIGYOGAIHIYO,CD_TOKUBETUSONEKI,"営業外費用"),
            new CKihonZokuseiItem(CD_TOKUBETUSONEKI,CD_ZEIKIN,"特別損益"),
            new CKihonZokuseiItem(CD_TOKUBETURIEKI,CD_TOKUBETUSONSHITU,"特別利益"),
            new CKihonZokuseiItem(CD_TOKUBETUSONSHITU,CD_ZEIKIN,"特別損失"),

            // 1階層 : コードは基本、4000番台で１階層づれる。
            new CKihonZokuseiItem(CD_ZEIKIN,CD_MAX,"税金等"),
            // 2階層
            new CKihonZokuseiItem(CD_HOJINZEI,CD_HOJINZEITOCHOSEI,"法人税等"),
            new CKihonZokuseiItem(CD_HOJINZEITOCHOSEI,CD_MAX,"法人税等調整額"),
        };
    }
    /**
     * Returns a new one-element array on each call.
     */
    public static int[] getKurikoshiRiekiJoyokinCDs(){
        return new int[] {CD_JUNSHISAN_KURIKOSHIRIEKIJOYOKN};
    }
    /**
     * True only for codes 6640, 6645 and 6650.
     */
    public static boolean isHanbaiKanrihi(int _cd){
        return _cd==CD_HANBAIKANRIHI || _cd==CD_HANBAIKANRI_JINKENHI || _cd==CD_HANBAIKANRI_BUKKENHI;
    }
    public static boolean isSeizoGenka(int cd){
        return cd==CD_SEIZOGENKA;
    }
    public static int getUriageDakaCD(){
        return CD_URIAGEDAKA;
    }
    /**
     * Same test as comparing the code with getUriageDakaCD().
     */
    public static boolean isUriageItemCd(int cd){
        if(cd == CD_URIAGEDAKA)return true;
        return false;
      }
    /**
     * Prints one line per table item with its seven digits, code and name, e.g. " 1 1 2 1 0 0 0
     * [1420]有形固定資産".
     */
    public static void main(String args[]){
        CKihonZokuseiItem[] zs = CKihonZokuseiItems.getKihonZokuseiItems();
        for(int i=0;i<zs.length;i++){
            CKihonZokuseiItem z0 = zs[i];
            int level[] = CKihonZokuseiItems.getLevelDigits(z0.m_cd);
            for(int j=0;j<level.length;j++){
                System.out.print(" "+level[j]);
            }
            System.out.print(" ["+z0.m_cd+"]"+z0.m_name);
            System.out.println();
        }
    }
}
