/*
 * Holds one line of a financial statement layout (heading, total or item) with its format code,
 * display flags, reference codes, account list and the amounts filled in at output time, plus the
 * nested table of eight line formats. Items are built directly or through createDefaultRec, which
 * picks a default format code per line type. The nested format class converts the eight-entry
 * format table to and from one fixed-width string. The static helpers pack and unpack are the only
 * path between that string and the format objects, and the Shoshiki field links an item to one of
 * them.
 */
package AcData;

import AcData.MstRec.CKessanShihonMst;

import CmData.CRefRec;
import CmData.CSjis;

import java.awt.Font;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

public class CKessanItem implements Cloneable, Serializable {

	//-----インスタンス変数------
	private static final long                 serialVersionUID = 1L;

	public int              KessanItemID;

public int getLevel(){
	return level;
}
	private int           level                  = 0;
public void setLevel(int set){
	level = set;
}
	public static final int TYPE_HEAD = 0;         // 見出し
	public static final int TYPE_GOKEI = 1;        // 合計
	public static final int TYPE_KEKAMOKU = 2;     // 項目
	/**
	 * New items count as plain item lines unless a constructor or createDefaultRec sets another
	 * type.
	 */
	public int              Type                   = TYPE_KEKAMOKU;

	public int              ShoshikiCD;                   // 書式
	/**
	 * Transient, so the resolved format object is not serialized with the item and has to be set
	 * again after deserialization; ShoshikiCD is the stored code.
	 */
	public transient CShoshiki          Shoshiki;
	public int              TaishakuKbn            = 0;
	public String           Text                   = "";
	public byte             Hyoji                  = 0;
	public boolean          IsHyoji                = false;
	public boolean          IsKeinomi              = false;
	public static final int SANSHOTYPE_NASHI       = 0;
	public static final int SANSHOTYPE_ARI         = 1;
	public static final int SANSHOTYPE_KEINASHI    = 2;
	public int              SanshoType             = SANSHOTYPE_NASHI;
	public int              SanshoCD               = 0;
	public int              HiSanshoCD             = 0;
	public int              SystemCD               = 0;
	/**
	 * The account list is shared by reference with clone, copyAll and getKamokuListModel, so
	 * changes through any of them are seen by all.
	 */
	public Vector kamokuList               = new Vector();
	public boolean          IsEndGokei;             // 合計が最終段を意味する。
	public int              isSeizougenka          = 0;
	public long Zangaku = 0L;                              // 出力時の残額
	public long Kingaku = 0L;                              // 出力時の金額
	public double Kouseihi = 0.0;
	// PRE項目用のデータ
	private boolean         isPreMode              = false;
	public Object           Info;

	public transient Vector HendoJiyus; // 変動事由 (CKessanShihonMst)

	public boolean          IsLeaf                 = false; // ツリーの末端を意味する
	public boolean          IsSumhyoji;
	public int              KessanVer;
	public int              EtaxID;                 // eTax 項目ID
	public transient CEtaxItems.CEtaxItemRec EtaxItemRec; // 設定されたeTax項目

 //例外項目のフラグ
 public int  IsTaiUriageItem = 0;
	public int       YoshikiNo          = 0;

	/**
	 * The flag is stored as an int where 1 means true and any other value reads as false.
	 */
	public boolean isTaiUriageItem() {
		return (IsTaiUriageItem == 1) ? true : false;
	}
	public void setIsTaiUriageItem(boolean flag){
		IsTaiUriageItem = (flag == true) ? 1 : 0;
	}
	public boolean printKingaku() {
		//合計は印字しない場合がある.
		return IsSumhyoji;
	}

	public CKessanItem() {
	}


	public CKessanItem(int level, int type, int ShoshikiCD, String Text,
						byte Hyoji,
						boolean IsSumhyoji,  int yoshikiNo) {
		setLevel(level);
		Type = type;
		this.ShoshikiCD = ShoshikiCD;
		this.Text = Text;
		this.Hyoji = Hyoji;
		this.IsSumhyoji = IsSumhyoji;
		this.YoshikiNo     = yoshikiNo;
	}



	public CShoshiki getShoshiki() {
		return Shoshiki;
	}

	/**
	 * Non-leaf lines, lines whose amount is not printed, and zero amounts with no reasons pass
	 * unchecked. A nonzero amount with no reasons fails; otherwise the reason amounts are summed
	 * and must equal Kingaku exactly, e.g. Kingaku 1000 with reasons 600 and 400 passes.
	 */
	public boolean checkJiyukingaku(boolean setEtaxOnly) {
		// 事由金額計 == 金額 ?
		// 事由金額合計 = 0 の時、または項目でない時は正常
		if (!IsLeaf) {
			return true;
		}
		else if (!printKingaku()) {
			return true;
		}
		else if (Kingaku == 0 && (HendoJiyus == null || HendoJiyus.size() == 0)) {
			return true;
		}
		else if (HendoJiyus == null || HendoJiyus.size() == 0) {
			return false;
		}
		int n = HendoJiyus.size();
		long jiyu_kingaku = 0;
		for (int i=0; i<n; i++) {
			CKessanShihonMst mst = (CKessanShihonMst)HendoJiyus.get(i);
			// In e-Tax mode a reason counts only when both this item and the reason carry an e-Tax
			// ID above zero, so an item without an ID sums to 0 and passes only if Kingaku is 0.
			if (setEtaxOnly) {
				if ((EtaxID > 0) && (mst.EtaxID > 0)) {
					jiyu_kingaku += mst.Kingaku;
				}
			}
			else {
				jiyu_kingaku += mst.Kingaku;
			}
		}
		return (Kingaku - jiyu_kingaku == 0);
	}

	public String getTypeText() {
		switch (Type){
			case TYPE_HEAD:
				return "見出";
			case TYPE_GOKEI:
				return "合計";
			case TYPE_KEKAMOKU:
				return "項目";
		}
		return "";
	}

	public String getSanshoSymbol() {
		switch (SanshoType){
		case SANSHOTYPE_NASHI:
			return "";
		case SANSHOTYPE_ARI:
			return "田";
		case SANSHOTYPE_KEINASHI:
			return "□";
		}
		return "";
	}
	
	/**
	 * With the balance included, Kingaku 500 and Zangaku 200 give 700; without it, 500.
	 */
	public long getKingaku(boolean usesZangaku){
		if ( usesZangaku ) {
			return Kingaku+Zangaku;
		} else {
			return Kingaku;
		}
	}
	
	/**
	 * Heading lines get format 3 and no printed total; totals get format 8 and item lines format
	 * 5, both shown and printed.
	 */
	public static CKessanItem createDefaultRec(int level, int type,
												int yoshikiNo) {
		switch (type) {
		case TYPE_HEAD:
			return new CKessanItem(level, type, 3, "", (byte) 0, false, yoshikiNo);
		case TYPE_GOKEI:
			return new CKessanItem(level, type, 8, "", (byte) 1, true,  yoshikiNo);
		case TYPE_KEKAMOKU:
			return new CKessanItem(level, type, 5, "", (byte) 1, true,  yoshikiNo);
		default:
			assert (false);
		}
		// Reached only for an unknown type when assertions are off, giving format 1.
		return new CKessanItem(level, type, 1, "", (byte) 1, true,  yoshikiNo);
	}

	/**
	 * Each call wraps the live account list in a new model, so the model reflects later changes to
	 * kamokuList.
	 */
	public ListModel getKamokuListModel(){
		return new CKamokuListModel( kamokuList );
	}

	/**
	 * The copy is shallow: the account list, reasons, format and Info objects stay shared with the
	 * original.
	 */
	public Object clone() {
		try {
			return (CKessanItem)super.clone();
		} catch (Exception ex) {
			return null;
		}
	}
	/**
	 * A read-only Swing list model over the account list, whose elements are CRefRec records;
	 * listeners are only kept in a list here.
	 */
	class CKamokuListModel implements ListModel {     //CKessanItemクラスの内部クラス。
		private List Lines = new ArrayList();
		private List Listeners = new ArrayList();

		public CKamokuListModel( List model ){         //コンストラクター
			Lines = model;
		}
		public int getSize(){
			// 項目の数を返す
			return Lines.size();
		}
		public Object getElementAt(int index) {
			CRefRec k = (CRefRec)Lines.get(index);

			if(k != null) {
				return k;
			} else {
				return null;
			}
		}
		public void addListDataListener(ListDataListener l) {
			// リスナーをリストに追加
			Listeners.add(l);
		}

		public void removeListDataListener(ListDataListener l) {
			// リスナーを 削除 する
			Listeners.remove(l);
		}
	}

	/**
	 * Copies every field, including transient ones, by reference, so collections and objects end
	 * up shared with src.
	 */
	protected void copyAll(CKessanItem src) {
		this.KessanItemID = src.KessanItemID;
		this.level = src.level;
		this.Type = src.Type;
		this.ShoshikiCD = src.ShoshikiCD;
		this.Shoshiki = src.Shoshiki;
		this.TaishakuKbn = src.TaishakuKbn;
		this.Text = src.Text;
		this.Hyoji = src.Hyoji;
		this.IsHyoji = src.IsHyoji;
		this.IsKeinomi = src.IsKeinomi;
		
		this.SanshoType = src.SanshoType;
		this.SanshoCD = src.SanshoCD;
		this.HiSanshoCD = src.HiSanshoCD;
		this.SystemCD = src.SystemCD;
		this.kamokuList = src.kamokuList;

		this.IsEndGokei = src.IsEndGokei;
		this.isSeizougenka = src.isSeizougenka;
		this.Zangaku = src.Zangaku;
		this.Kingaku = src.Kingaku;
		this.isPreMode = src.isPreMode;
		this.Info = src.Info;
		this.HendoJiyus = src.HendoJiyus;
		this.IsLeaf = src.IsLeaf;
		this.IsSumhyoji = src.IsSumhyoji;
		
		this.KessanVer = src.KessanVer;
		this.EtaxID = src.EtaxID;
		this.EtaxItemRec = src.EtaxItemRec;
		this.Kouseihi = src.Kouseihi;   
		this.IsTaiUriageItem = src.IsTaiUriageItem;
		this.YoshikiNo=src.YoshikiNo;
	}
	
	/**
	 * Runs a pack and unpack round trip of the eight formats, printing them before and after three
	 * entries get names mixing ASCII and full-width text.
	 */
	public static void main(String args[]) {
		ArrayList list = CKessanItem.CShoshiki.unpack("");
		for ( int i=0; i<8; ++i )
			System.out.println(list.get(i));
		CKessanItem.CShoshiki s;
		s = (CKessanItem.CShoshiki)list.get(0); s.Name = "xxx漢字";
		s = (CKessanItem.CShoshiki)list.get(1); s.Name = "xx" + "あいうえお";
		s = (CKessanItem.CShoshiki)list.get(2); s.Name = "xxx" + "あいうえお";
		String ser = CKessanItem.CShoshiki.pack(list);
		System.out.println(ser);
		ArrayList list2 = CKessanItem.CShoshiki.unpack(ser);
		for ( int i=0; i<8; ++i )
			System.out.println(list2.get(i));
	}


	/**
	 * A line format: code 1 to 8, display name, indent mode and bold flag.
	 */
	static public class CShoshiki {
		public int Code      = 1;
		public String Name;
		public int Indent    = 0;       // インデント
		public static final int INDENT_CENTER = 0;
		public static final int INDENT_1 = 1;
		public static final int INDENT_2 = 2;
		public static final int INDENT_3 = 3;
		public static final int INDENT_RIGHT = 4;
		public boolean isBold = false;      // 太字
		public static final Font BOLD_FONT = new Font("Monospaced", Font.BOLD, 12);
		public CShoshiki(int no, String name, int indent, boolean bold) {
			Code = no;
			Name = name;
			Indent = indent;
			isBold = bold;
		}
	
		/**
		 * The text is trimmed first; INDENT_1 to INDENT_3 then prefix Indent minus 1 spaces, so
		 * INDENT_1 adds none and INDENT_3 adds two, while center and right return the trimmed
		 * text.
		 */
		public String getIndentText(String text) {
			if (text == null) return null;
			String s = CSjis.AcTrim(text);
			switch (Indent) {
			case INDENT_CENTER:
				break;
			case INDENT_1:
			case INDENT_2:
			case INDENT_3:
				s = getOffsetBlank(Indent-1)+s;
			case INDENT_RIGHT:
				break;
			}
			return s;
		}

		/**
		 * Two formats are equal when their codes match, whatever their names or styles.
		 */
		public boolean equals(Object obj){
			if( obj == null ) return false;
			CShoshiki o = (CShoshiki)obj;
			if( o.Code == this.Code ) return true;
			return false;
		}

		public Object clone() {
			return new CShoshiki(Code, Name, Indent, isBold);
		}
		static private String getOffsetBlank(int offset) { 
		    StringBuffer sb = new StringBuffer();
		    for( int i=0; i < offset; ++i ) sb.append(' ');
		    return sb.toString();
		}
		/**
		 * Each of the eight records is 16 Shift_JIS bytes: name padded or cut to 8 bytes, one
		 * indent digit, one bold digit and six spaces, after the prefix "16".
		 */
		static public String pack(ArrayList list) {
			int reclen = 8;
			int n = list.size();
			assert (n == 8);
			StringBuffer sb = new StringBuffer("16");
			for (int i=0; i<n; ++i) {
				CShoshiki s = (CShoshiki)list.get(i);
				assert (s.Code == i+1);
				int len = 0;
				if (s.Name == null) len = 0;
				else {
					String name;
					len = CSjis.lengthSJis(s.Name);
					// Names over 8 bytes are cut by byte count; e.g. "見出１" is 6 bytes and gets 2
					// spaces of padding.
					if (len <= reclen) {
						name = s.Name;
						sb.append(name);
						len = CSjis.lengthSJis(name);
					}
					else {
						name = CSjis.subStringB(s.Name, 0, reclen);
						len = CSjis.lengthSJis(name);
						sb.append(name);
						len = CSjis.lengthSJis(name);
					}
				}
				if (len < reclen) {
					sb.append("        ".substring(0, reclen-len));
				}
				assert (s.Indent >= 0 && s.Indent <= 3);
				sb.append(s.Indent);
				sb.append(s.isBold ? '1' : '0');
				sb.append("      ");
			}
			return sb.toString();
		}
		/**
		 * Returns the two-digit prefix, which pack writes as 16 and unpack uses as the byte width
		 * of each record, or -1 when the data is null, shorter than 130 bytes, starts without a
		 * number, gives a value under 16, or is too short for eight records of that width.
		 */
		static private int checkRecLength(String d) {
			int iMaisu;
			
			if(d == null) return -1;
	    	
			if(CSjis.lengthSJis(d) < 2 + 8*16 )
				return -1;
			
	    	try{    	
	    		iMaisu = Integer.parseInt(d.substring(0, 2));
	    	}catch(NumberFormatException ecp){
	    		return -1;
	    	}
	    	if(iMaisu < 16){
	    		return -1;
	    	}
	    	
	    	if(CSjis.lengthSJis(d) < 2 + iMaisu * 8 ) //+2は先頭のカウンタ分
	    		return -1;
	    	
	    	return iMaisu;
		}

		/**
		 * Any data that fails the length check yields the eight built-in defaults, headings 1 to
		 * 3, items 1 and 2, totals 1 to 3.
		 */
		static public ArrayList unpack(String data) {
			ArrayList list = new ArrayList(8);
			int reclen = checkRecLength(data);
			if(reclen < 0){
				list.add(new CShoshiki(1, "見出１", CShoshiki.INDENT_CENTER, true));
			    list.add(new CShoshiki(2, "見出２", CShoshiki.INDENT_1, true));
			    list.add(new CShoshiki(3, "見出３", CShoshiki.INDENT_2, true));
			    list.add(new CShoshiki(4, "項目１", CShoshiki.INDENT_1, false));
			    list.add(new CShoshiki(5, "項目２", CShoshiki.INDENT_2, false));
			    list.add(new CShoshiki(6, "合計１", CShoshiki.INDENT_CENTER, true));
			    list.add(new CShoshiki(7, "合計２", CShoshiki.INDENT_1, true));
			    list.add(new CShoshiki(8, "合計３", CShoshiki.INDENT_2, true));
				return list;
			}
			for (int i=0; i<8; ++i) {
				// Record i spans bytes i*reclen+2 to (i+1)*reclen+2; with width 16, record 1 is
				// bytes 18 to 34.
				String r = CSjis.subStringB(data, i*reclen+2, (i+1)*reclen+2);
				String name = CSjis.AcRightTrim(CSjis.subStringB(r, 0, 8));
				int indent = 0;
				// Only digits 0 to 3 are read as indents; any other byte falls back to center, so
				// INDENT_RIGHT never comes back from a packed string.
				switch (CSjis.charAtB(r, 8)) {
				case '0':
					indent = 0;
					break;
				case '1':
					indent = 1;
					break;
				case '2':
					indent = 2;
					break;
				case '3':
					indent = 3;
					break;
				default:
					indent = 0;
				}
				// Bold is the byte right after the indent digit, with '1' meaning bold.
				boolean bold = CSjis.charAtB(r, 9) == '1';
				list.add(new CShoshiki(i+1, name, indent, bold));
			}
			return list;
    	}
		public String getIndentString() {
			switch (Indent) {
			case INDENT_CENTER:
				return "INDENT_CENTER";
			case INDENT_1:
				return "INDENT_1";
			case INDENT_2:
				return "INDENT_2";
			case INDENT_3:
				return "INDENT_3";
			case INDENT_RIGHT:
				return "INDENT_RIGHT";
			}
			return "";
		}
		public String toString() {
			return "no=" + Code + "[" + Name + "]" + " i=" + Indent + ", bold=" + isBold;
		}
	}

}
