/*
 * Reads a form-definition text file and builds a printable CForm from it. CSvfReader splits each
 * line into space-separated items, and findDef picks a CSvfDef handler from Defs by the first
 * item; that handler turns the line into areas, records, fields, lines or boxes on this form.
 * Objects that land in no record while the file is read are queued, and once the whole file is
 * read they move into the box that holds them or onto the form. Linked fields are then resolved by
 * name, and readFrm(String) finally rescales every coordinate through transXY. Static helpers
 * print the finished form or turn it into a Swing tree.
 */
package SelleDex;

import java.awt.Color;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import SelleDex.CPrnForm.*;

public class CSvfForm extends CPrnForm.CForm{
	/**
	 * Objects (CSvfField, other containers, CLine) that fit in no record when read;
	 * treateSuspended places them after the whole file has been read, then sets this list to null.
	 */
	private ArrayList m_suspended	= new ArrayList();
	/**
	 * Boxes that sit directly on the form, kept apart so treateSuspended can search them by point;
	 * it is nulled together with m_suspended.
	 */
	private ArrayList m_boxes		= new ArrayList();
	/**
	 * CSvfField objects whose link name is set; they are resolved only after every field exists,
	 * because a link may name a field that comes later in the file.
	 */
	private ArrayList m_fieldsNotLink = new ArrayList();
	/**
	 * One shared, stateless handler per keyword; findDef returns the first entry whose keyword
	 * equals the line's first item exactly, case included.
	 */
	private static CSvfDef[] Defs =
	{
		new CSvfDefEditor(),
		new CSvfDefPage(),
		new CSvfDefSubForm(),
		new CSvfDefRecord(),
		new CSvfDefText(),
		new CSvfDefTextOnRec(),
		new CSvfDefField(),
		new CSvfDefLine(),
		new CSvfDefLineOnRec(),
		new CSvfDefBox(),
		new CSvfDefAdjtF(),
	};

	public void addSuspended(Object obj)		{m_suspended.add(obj); }
	/**
	 * A form-level box goes to both lists: to m_boxes so that suspended objects can be dropped
	 * into it later, and to the form through addBox.
	 */
	public void addBoxIx(CBox box)
	{
		m_boxes.add(box);
		addBox(box);
	}
	/**
	 * Runs after all Field lines are read, so the name lookup through getFieldCtrl can find fields
	 * declared after the one that links to them.
	 */
	public void treateFieldNotLink()
	{
		int n = m_fieldsNotLink.size();
		for(int ix=0; ix<n; ix++)
		{
			CSvfField field = (CSvfField)m_fieldsNotLink.get(ix);
			field.setLinkedFiled((CSvfField)getFieldCtrl().getCField(field.m_strLink));
		}
	}
	/**
	 * Pairs areas by name in either order of declaration: the area that carries the link name gets
	 * setLinkedRecArea with the other area, and its link name is cleared so the pair is not
	 * matched again. Only the first match is taken.
	 */
	void addCRecAreaEx(CSvfRecArea area)
	{
		// Area<=>Areaでリンクの場合
		List ls = getCRecAreaList();
		int n = ls.size();
		for(int ix=0; ix<n; ++ix)
		{
			CSvfRecArea l = (CSvfRecArea)ls.get(ix);
			if( l.m_strLink!=null && l.m_strLink.equals(area.m_name) )
			{
				// 現在の area は link 先 の Area
				l.setLinkedRecArea(area);	// l は表示範囲無し
				l.m_strLink = null ;
				break ;
			}else if( area.m_strLink!=null && area.m_strLink.equals(l.m_name) )
			{
				// あとで登録された area が表示範囲無しの area
				area.setLinkedRecArea(l);
				area.m_strLink = null ;
				break ;
			}
		}
		// The new area is added whether or not a partner was found, so an area whose partner comes
		// later is matched when that partner arrives.
		super.addCRecArea(area) ;
	}

	//-----------------------------------------------
	// PointにあるPrnRecordを検索する
	//-----------------------------------------------
	private CRecord onRecord(float x, float y)
	{
		// Records store positions relative to their area, so the point is shifted by each area's
		// origin before the test. Areas and records are tried in list order, and the first record
		// that holds the point wins; null means no record does.
		List ls = getCRecAreaList();
		int n = ls.size();
		for(int ix=0; ix<n; ++ix)
		{
			CRecArea area = (CRecArea)ls.get(ix);
			List lc = area.getCContainers();
			int nc = lc.size();
			for(int ic=0; ic<nc; ++ic)
			{
				CContainer c = (CContainer)lc.get(ic);
				if(c instanceof CRecord)
				{
					if(c.contains(x-area.x, y-area.y)){
						return (CRecord)c;
					}
				}
			}
		}
		return null;
	}
	private CRecord onRecord(CContainer container)
	{
		List ls = getCRecAreaList();
		int n = ls.size();
		for(int ix=0; ix<n; ++ix)
		{
			CRecArea area = (CRecArea)ls.get(ix);
			List lc = area.getCContainers();
			int nc = lc.size();
			for(int ic=0; ic<nc; ++ic)
			{
				CContainer c = (CContainer)lc.get(ic);
				if(c instanceof CRecord)
				{
					if(c.contains(container)){
						return (CRecord)c;
					}
				}
			}
		}
		return null;
	}
	//-----------------------------------------------
	// PointにあるCSvfRecAreaを検索する
	//-----------------------------------------------
	private CSvfRecArea onRecArea(float x, float y)
	{
		// Unlike onRecord, the point is tested in form coordinates against each area as a whole;
		// the first area in list order that holds it is returned.
		List ls = getCRecAreaList();
		int n = ls.size();
		for(int ix=0; ix<n; ++ix)
		{
			CSvfRecArea area = (CSvfRecArea)ls.get(ix);
			if(area.contains(x, y))
				return area;
		}
		return null;
	}
	//-----------------------------------------------
	// 最後に追加されたCSvfRecAreaを取得する
	//-----------------------------------------------
	private CSvfRecArea getLastRecArea()
	{
		// Record lines attach to this area, so a Record must follow its SubForm in the file; null
		// when no SubForm has been read yet.
		List ls = getCRecAreaList();
		int n = ls.size();
		return n>0 ? (CSvfRecArea)ls.get(n-1) : null;
		}
	//-----------------------------------------------
	// 保留にされているオブジェクトを
	// 正しいエリアに配置しなおす
	//-----------------------------------------------
	private void treateSuspended()
	{
		// Runs once, after the whole file is read, so every form-level box is known, even one
		// declared after the object it should hold. Each object goes into the first box in m_boxes
		// that holds its probe point; otherwise it goes onto the form.
		int n = m_suspended.size();
		for(int ix=0; ix<n; ++ix)
		{
			Object o = m_suspended.get(ix);
			if(o instanceof CSvfField)
			{
				float onX; float onY;
				// Constant text fields queued by CSvfDefTextOnRec are plain CField objects, not
				// CSvfField, so they take the CContainer branch below instead.
				CSvfField field = (CSvfField)o;
				// 縦書きフィールド 判定はＹかＸかで検索
				if(field.m_verticallyWriting){
					onX = field.x;
					onY = field.y + field.width/2;
				}else{
					onX = field.x + field.width/2;
					onY = field.y;
				}
				CContainer c = onBox(onX, onY);
				if(c!=null){
					c.add(relativePos(field, c));
				}else{
					add(field);
				}
			}
			else if(o instanceof CContainer)
			{
				CContainer c1 = (CContainer)o;
				// Other containers are probed at the middle of their top edge, whatever their
				// writing direction.
				CContainer c2 = onBox(c1.x + c1.width/2, c1.y);
				if(c2!=null){
					c2.add(relativePos(c1, c2));
				}else{
					add(c1);
				}
			}
			else if(o instanceof CLine)
			{
				CLine line = (CLine)o;
				// A line is probed at its midpoint, e.g. (10,20)-(50,20) gives (30,20).
				float x1 = (line.x1 + line.x2) / 2;
				float y1 = (line.y1 + line.y2) / 2;
				CContainer c2 = onBox(x1, y1);
				if(c2!=null){
					c2.add(relativePos(line, c2));
				}else{
					add(line);
				}
			}
		}
		// After this the two lists are null, so a later addSuspended or addBoxIx on this form
		// would throw NullPointerException.
		m_suspended = null;
		m_boxes = null;
	}
	//-----------------------------------------------
	// 指定PagePosにあるCBoxを検索する
	//-----------------------------------------------
	private CContainer onBox(float xPos, float yPos)
	{
		// Form coordinates; the first matching box in the order the boxes were added wins.
		int n = m_boxes.size();
		for(int ix=0; ix<n; ++ix)
		{
			CContainer c = (CContainer)m_boxes.get(ix);
			if(c.contains(xPos, yPos))
				return c;
		}
		return null;
	}

	/**
	 * A missing or unreadable file is reported by printing the IOException and returning false;
	 * coordinates are scaled only after a successful read, so a failed read leaves the form
	 * unscaled.
	 */
	public boolean readFrm(String filename)
	{
		try
		{
			if(!readFrm(new FileReader(filename)))
				return false;
			transXY(this, 0);
			return true;
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Returns false only when the file has no data line at all, or when placing or linking throws.
	 * A handler that returns false ends the reading early, but the objects read so far are still
	 * placed and linked and the result is true.
	 */
	private boolean readFrm(Reader input)
	{
		CSvfReader reader = new CSvfReader();
		reader.open(input);
		try {
		// The first data line is read and thrown away; dispatch starts with the second one.
		if(!reader.next())
			return false;
		while(reader.next())
		{
			// A line of spaces only yields zero items, and an item starting with ';' marks a
			// comment, so neither is dispatched. Unknown keywords get a null handler and are
			// skipped.
			if(reader.getItemCount()>0 && reader.getItem(0).charAt(0)!=';')
			{
				CSvfDef def = findDef(reader.getItem(0));
				if(def!=null && !def.translate(this, reader))
					break;
			}
		}
		} finally {
			reader.close();
		}
		try	{
			reader.close();
			treateSuspended();
			treateFieldNotLink() ;
			return true;
		}catch(Exception e)	{
			e.printStackTrace();
		}
		return false;
	}

	private static int toInt(String s){
	int value = 0;
	try{
		value = Integer.parseInt(s);
		}
	catch(NumberFormatException e){
		}
	return value;
	}
	private static double toDouble(String s){
	double value = 0;
	try{
		value = java.lang.Double.parseDouble(s);
		}
	catch(NumberFormatException e){
		}
	return value;
	}
	private static float toFloat(String s){
	float value = 0.0F;
	try{
		value = java.lang.Float.parseFloat(s);
		}
	catch(NumberFormatException e){
		}
	return value;
	}
	/**
	 * Multiplies by 18 (7200/400), e.g. 10 becomes 180.
	 */
	private static float toInch72(float size){
	return size * 7200 / 400;
	}
	private static float xPos(String data){
	return toFloat(data);
	}
	private static float yPos(String data){
	return toFloat(data);
	}
	private static float xPosNoOfs(String data){
	return toFloat(data);
	}
	private static float yPosNoOfs(String data){
	return toFloat(data);
	}
	private static float xSize(String data){
	return toFloat(data);
	}
	private static float ySize(String data){
	return toFloat(data);
	}
	private static float fontSize(String data){
	return toInt(data) / 10.0F;
	}
	/**
	 * Multiplies the item by 10, e.g. "9" gives 90; the result is passed straight to java.awt.Font
	 * as its point size.
	 */
	private static int fontSizeStr(String data)
	{
		int point = toInt(data) * 10;
		return point;
		}
	/**
	 * Inverts a 0–100 value, e.g. 30 becomes 70.
	 */
	private static float shadeParam(String data){
	return 100.0F - toFloat(data);
	}
	/**
	 * Walks the container tree from the form (level 0) down. The form's own box is left as is; a
	 * direct child (level 1) is scaled by toInch72 and shifted by 1700 and 1134, while deeper
	 * children are only scaled because their positions are relative to a parent. Lines are scaled
	 * at every level, but only lines on the form itself get the shift. A field's height is set
	 * from its font size, not scaled. Example: a child at x=100 becomes 100*18+1700 = 3500.
	 */
	private void transXY(CContainer c, int level)
	{
		if(level!=0)
		{
			c.x = toInch72(c.x);
			c.y = toInch72(c.y);
			c.width = toInch72(c.width);
			if(c instanceof CField){
				c.height = ((CField)c).getFont().getSize();
			}else{
				c.height = toInch72(c.height);
			}
			if(level==1){
				c.x += 1700.0F;
				c.y += 1134.0F;
			}
		}
		List ll = c.getLines();
		int n = ll.size();
		for(int ix=0; ix<n; ++ix)
		{
			CLine line = (CLine)ll.get(ix);
			line.x1 = toInch72(line.x1);
			line.y1 = toInch72(line.y1);
			line.x2 = toInch72(line.x2);
			line.y2 = toInch72(line.y2);
			if(level==0){
				line.x1 += 1700.0F;
				line.y1 += 1134.0F;
				line.x2 += 1700.0F;
				line.y2 += 1134.0F;
			}
		}
		// 子コンテナも再帰的に変換する
		List container = c.getCContainers();
		n = container.size();
		for(int ic=0; ic<n; ++ic)
			transXY((CContainer)container.get(ic), level+1);
	}
	private static CSvfDef findDef(String name)
	{
		for(int ix=0; ix<Defs.length; ++ix)
		{
			if(Defs[ix].getKeyword().equals(name))
				return Defs[ix];
		}
		return null;
	}
	/**
	 * Turns form coordinates into coordinates relative to p, then clamps c inside p: its width and
	 * height are capped at p's, and a child that hangs over an edge is pushed back in. Example: p
	 * at x=100 with width 200, c at x=280 with width 50: x becomes 180, which overflows, so x
	 * becomes 150. Mutates c and returns it.
	 */
	private static CContainer relativePos(CContainer c, CContainer p)
	{
		CPosition pos = p.getFormPosition();
		c.x -= pos.m_x;
		c.y -= pos.m_y;
		if(c.width >  p.width)
			c.width = p.width;
		if(c.x < 0)
			c.x = 0;
		else if(c.x + c.width > p.width)
			c.x = p.width - c.width;
		if(c.height >  p.height)
			c.height = p.height;
		if(c.y < 0)
			c.y = 0;
		else if(c.y + c.height > p.height)
			c.y = p.height - c.height;
		return c;
	}
	/**
	 * Same idea for a line: shift into p's frame, cap each extent at p's size, then slide both
	 * ends so the line lies inside p. Example: p.width=100, x1=-10, x2=30 becomes x1=0, x2=40.
	 */
	private static CLine relativePos(CLine l, CContainer p)
	{
		CPosition pos = p.getFormPosition();
		l.x1 -= pos.m_x;
		l.y1 -= pos.m_y;
		l.x2 -= pos.m_x;
		l.y2 -= pos.m_y;
		if(l.x2 - l.x1 > p.width)
			l.x2 = l.x1 + p.width;
		if(l.x1 < 0){
			l.x2 -= l.x1;
			l.x1 = 0;
		}else if(l.x2 > p.width){
			l.x1 -= l.x2 - p.width;
			l.x2 = p.width;
		}
		if(l.y2 - l.y1 > p.height)
			l.y2 = l.y1 + p.height;
		if(l.y1 < 0){
			l.y2 -= l.y1;
			l.y1 = 0;
		}else if(l.y2 > p.height){
			l.y1 -= l.y2 - p.height;
			l.y2 = p.height;
		}
		return l;
	}
	/**
	 * Maps the file's style code to a CStroke constant: 1 dotted, 2 and 3 dashed, 4 dot-dash, 5
	 * the LINE_DOT2_DASH style, anything else plain.
	 */
	private static int cnvLineStyle(int style)
	{
		switch(style)
		{
			case 1:
				style=CStroke.LINE_DOT;
				break;
			case 2:
			case 3:
				style=CStroke.LINE_DASH;
				break;
			case 4:
				style=CStroke.LINE_DOT_DASH;
				break;
			case 5:
				style=CStroke.LINE_DOT2_DASH;
				break;
			default:
				style=CStroke.LINE_PLAIN;
				break;
		}
		return style;
	}
	private static int cnvLineWidth(int width)
	{
		return (width);
	}
	/**
	 * Reads a border spec as three items starting at ix: style at ix, width at ix+1. A negative
	 * width means no border and gives null; otherwise the result is {width, style}. ArrayList.get
	 * throws IndexOutOfBoundsException when the line has fewer items.
	 */
	private static int[] lineType(CSvfReader svf, int ix)
	{
		int width = toInt(svf.getItem(ix+1));
		if(width<0)
			return null;
		int style = toInt(svf.getItem(ix));
		toInt(svf.getItem(ix+2));
		style = cnvLineStyle(style);
		return new int[]{cnvLineWidth(width), style};
	}
	//--------------------------------------------------------------
	//
	//	CSvfRecArea
	//
	//--------------------------------------------------------------
	public static class CSvfRecArea extends CRecArea
	{
		/**
		 * Name of the area this one is paired with; addCRecAreaEx clears it once the pair is
		 * linked.
		 */
		String m_strLink = null;
		private boolean m_setRecord = false;
		private float m_ofsY = 0.f;

		CSvfRecArea(String name, float x, float y, float width, float height)
		{
			super(name, x, y, width, height);
		}

		void setLink(String link)
		{
			m_strLink = link;
		}

		/**
		 * The first record's y becomes the area's offset: the area moves down by it, shrinks by
		 * the same amount, and that record is set to y=0. Later records are shifted up by the same
		 * offset. Example: area y=100, h=300 and first record y=40 give area y=140, h=260; a
		 * second record at y=90 is stored at 50.
		 */
		protected void addDetailRecord(CRecord record)
		{
			if(!m_setRecord)
			{
				m_ofsY = record.y;
				y += m_ofsY;
				height -= m_ofsY;
				record.y = 0;
				m_setRecord = true;
			}
			else
			{
				record.y -= m_ofsY;
			}
			super.addDetailRecord(record);
		}

	}

	//--------------------------------------------------------------
	//
	//	CSvfField
	//
	//--------------------------------------------------------------
	public static class CSvfField extends CField
	{
		/**
		 * Lower-cased name of the field this one links to; resolved by treateFieldNotLink after
		 * the file is read.
		 */
		String m_strLink = null;

		public CSvfField(String name, String data, float x, float y, float width, float height)
		{
			super(name, data, x, y, width, height);
		}

		void setLink(String link)
		{
			m_strLink = link;
		}
	}

	//--------------------------------------------------------------
	//
	//	CSvfReader
	//
	//--------------------------------------------------------------
	private static class CSvfReader
	{
		/**
		 * Tokenizer: holds the items of the current line, which next() clears and refills.
		 */
		private BufferedReader m_reader;
		ArrayList m_items = new ArrayList();

		void open(Reader input)
		{
			m_reader = new BufferedReader(input);
		}
		void close()
		{
			try
			{
				m_reader.close();
			}catch(IOException e){
			}

		}
		/**
		 * Skips empty lines and lines whose first character is ';', then splits the line into
		 * items. A run of spaces separates items, and a quoted item may hold spaces, with ""
		 * standing for a literal quote. Example: Text "a ""b"" c" 5 gives Text, a "b" c, and 5.
		 * Returns false at end of input or on an IOException.
		 */
		boolean next()
		{
			m_items.clear();
			String line;
			try
			{
				while(true)
				{
					line = m_reader.readLine();
					if(line == null){
						return false;
					}
					if(line.length()!=0 && line.charAt(0)!=';')
						break;
				}
			}
			catch(IOException e)
			{
				return false;
			}
			int pos = 0;
			int len = line.length();
			while(pos < len)
			{
				// 空白飛ばし
				while(pos < len && line.charAt(pos)==' ')
					++pos;
				if(pos >= len)
					break;
				StringBuffer buff = new StringBuffer();
				char ch = line.charAt(pos);
				if(ch == '"'){
					// ダブルクォートの間
					++pos;
					while(pos < len)
					{
						if((ch = line.charAt(pos++))=='"')
						{
							if(pos < len && line.charAt(pos)=='"')
								++pos;
							else
								break;
						}
						buff.append(ch);
					}
					// クォートで閉じていない
					if(ch != '"')
						return true;
				}
				else{
					// 空白の間
					while(pos < len)
					{
						ch = line.charAt(pos++);
						if(ch==' ')
							break;
						buff.append(ch);
					}
				}
				// 文字列格納
				String item = buff.toString();
				m_items.add(item);
			}
			return true;
		}
		int getItemCount()
		{
			return m_items.size();
		}
		public String getItem(int ix)
		{
			return (String)m_items.get(ix);
		}
	}
	//--------------------------------------------------------------
	//
	//	CSvfDef
	//
	//--------------------------------------------------------------
	public abstract static class CSvfDef
	{
		/**
		 * One handler per line keyword; translate reads the current line's items by position and
		 * returns false to stop the whole read.
		 */
		public abstract String getKeyword();
		public abstract boolean translate(CSvfForm form, CSvfReader reader);
	}
	//--------------------------------------------------------------
	//
	//	CSvfDef デフォルト名不明のもの
	//
	//--------------------------------------------------------------
	public static class CSvfDefEditor extends CSvfDef
	{
		/**
		 * Accepts EDITOR lines and takes nothing from them.
		 */
		public String getKeyword(){ return "EDITOR"; }
		public boolean translate(CSvfForm form, CSvfReader reader){
			return true;
		}
	}
	//--------------------------------------------------------------
	//
	//	CSvfDefPage
	//
	//--------------------------------------------------------------
	public static class CSvfDefPage extends CSvfDef
	{
		public String getKeyword(){ return "Page"; }
		/**
		 * Item 1 picks the paper (3 is A3, 5 is B4, anything else A4), and item 2 picks the
		 * orientation (0 portrait, otherwise landscape). Items 5 and 6 are the left and top
		 * margins; they are scaled here because transXY never touches the insets.
		 */
		public boolean translate(CSvfForm form, CSvfReader reader)
		{
			int size = toInt(reader.getItem(1));
			int orientation = toInt(reader.getItem(2));
			// PageFormatのペーパーID
			int paperID = ISO_A4;
			switch(size)
			{
				case 3:
					paperID = ISO_A3;
					break;
				case 5:
					paperID = JIS_B4;
					break;
			}
			form.setPageFormat(paperID, orientation==0 ? PORTRAIT : LANDSCAPE);
			float left = toFloat(reader.getItem(5));
			float top = toFloat(reader.getItem(6));
			left = toInch72(left);
			top = toInch72(top);
			form.setInsets(new CInsets(left, top));
			return true;
		}
	}
	//--------------------------------------------------------------
	//
	//	CSvfDefSubForm
	//
	//--------------------------------------------------------------
	public static class CSvfDefSubForm extends CSvfDef
	{
		public String getKeyword(){ return "SubForm"; }
		/**
		 * Corners come from items 2–5 and the link name from item 9. Item 10 picks the border
		 * mode: 1 applies the spec at 15 to all four sides, and 2 reads separate specs for top,
		 * bottom, left and right at 15, 18, 21 and 24. Item 14 equal to 1 makes the border fixed.
		 * The name and link are lower-cased so name matching ignores case.
		 */
		public boolean translate(CSvfForm form, CSvfReader reader)
		{
			String name = reader.getItem(1);
			name = name.toLowerCase();
			float x1 = xPos(reader.getItem(2));
			float y1 = yPos(reader.getItem(3));
			float x2 = xPos(reader.getItem(4));
			float y2 = yPos(reader.getItem(5));
			CSvfRecArea area = new CSvfRecArea(name, x1, y1, x2-x1, y2-y1);
			String link = reader.getItem(9).toLowerCase();
			if(link.length()>0)
				area.setLink(link);
			switch(toInt(reader.getItem(10)))
			{
				case 1:
					{
						int boder[] = lineType(reader, 15);
						if(boder!=null){
							area.setBoderTop(boder[0], boder[1]);
							area.setBoderBottom(boder[0], boder[1]);
							area.setBoderLeft(boder[0], boder[1]);
							area.setBoderRight(boder[0], boder[1]);
						}
					}
					break;
				case 2:
					{
						int boder[] = lineType(reader, 15);
						if(boder!=null)
							area.setBoderTop(boder[0], boder[1]);
						boder = lineType(reader, 18);
						if(boder!=null)
							area.setBoderBottom(boder[0], boder[1]);
						boder = lineType(reader, 21);
						if(boder!=null)
							area.setBoderLeft(boder[0], boder[1]);
						boder = lineType(reader, 24);
						if(boder!=null)
							area.setBoderRight(boder[0], boder[1]);
					}
					break;
				default:
					break;
			}
			// 固定枠
			area.setFixedBorder(toInt(reader.getItem(14))==1);
			form.addCRecAreaEx(area);
			return true;
		}
	}
	//--------------------------------------------------------------
	//
	//	CSvfDefRecord
	//
	//--------------------------------------------------------------
	public static class CSvfDefRecord extends CSvfDef
	{
		public String getKeyword(){ return "Record"; }
		/**
		 * Same layout as SubForm with everything one item later: border mode at 11 and specs at
		 * 16, 19, 22 and 25. Item 6 bit 0x80 sets the fields-initial print option. The record
		 * joins the most recently read SubForm; with none, a stack trace is printed and false
		 * stops the read.
		 */
		public boolean translate(CSvfForm form, CSvfReader reader)
		{
			String name = reader.getItem(1);
			name = name.toLowerCase();
			float x1 = xPosNoOfs(reader.getItem(2));
			float y1 = yPosNoOfs(reader.getItem(3));
			float x2 = xPosNoOfs(reader.getItem(4));
			float y2 = yPosNoOfs(reader.getItem(5));
			CRecord record = new CRecord(name, x1, y1, x2-x1, y2-y1);
			record.setBackColor(null);
			switch(toInt(reader.getItem(11)))
			{
				case 1:
					{
						int boder[] = lineType(reader, 16);
						if(boder!=null){
							record.setBoderTop(boder[0], boder[1]);
							record.setBoderBottom(boder[0], boder[1]);
							record.setBoderLeft(boder[0], boder[1]);
							record.setBoderRight(boder[0], boder[1]);
						}
					}
					break;
				case 2:
					{
						int boder1[] = lineType(reader, 16);
						int boder2[] = lineType(reader, 19);
						int boder3[] = lineType(reader, 22);
						int boder4[] = lineType(reader, 25);
						if(boder1!=null)
							record.setBoderTop(boder1[0], boder1[1]);
						if(boder2!=null)
							record.setBoderBottom(boder2[0], boder2[1]);
						if(boder3!=null)
							record.setBoderLeft(boder3[0], boder3[1]);
						if(boder4!=null)
							record.setBoderRight(boder4[0], boder4[1]);
					}
					break;
				default:
					break;
			}
			record.m_prtOpt_fldsInitial = (toInt(reader.getItem(6)) & 0x80) != 0 ;

			CSvfRecArea area = form.getLastRecArea();
			if(area!=null){
				area.addDetailRecord(record);
			}else{
			    Thread.currentThread();
			    Thread.dumpStack();
				return false;
			}
			// 網掛け
			if(toInt(reader.getItem(7))==1 && toInt(reader.getItem(8))==17)
			{
				float val = shadeParam(reader.getItem(9));
				String chartr = reader.getItem(10);
				area.setRecordShading(val);
				area.setShadingPattern(chartr);
			}
			return true;
		}
	}
	//--------------------------------------------------------------
	//
	//	CSvfDefText on record
	//
	//--------------------------------------------------------------
	public static class CSvfDefTextOnRec extends CSvfDefText
	{
		public String getKeyword(){ return "Text"; }
		/**
		 * Shares the item layout of fText and differs only in placement: the text goes into the
		 * record holding its probe point, or is queued for treateSuspended. It matches only
		 * records already read, so it depends on Record lines coming before it.
		 */
		protected boolean add(CSvfForm form, CField field, boolean verticall)
		{
			// レイアウトレコードの領域にあるテキストはレイアウトレコードに格納 -----
			// 縦書きフィールド 判定はＹかＸかで検索
			float onX; float onY;
			if(verticall){
				onX = field.x;
				onY = field.y + field.width/2;
			}else{
				onX = field.x + field.width/2;
				onY = field.y;
			}
			CRecord rec = form.onRecord(onX, onY);
			if(rec!=null)
			{
				rec.add( relativePos(field, rec) );
			}else
			{
				form.addSuspended(field);
			}
			return true;
		}
	}

	//--------------------------------------------------------------
	//
	//	CSvfDefText
	//
	//--------------------------------------------------------------
	public static class CSvfDefText extends CSvfDef
	{
		public String getKeyword(){ return "fText"; }
		/**
		 * Position is items 8 and 9; item 7 equal to 1 means vertical text. Item 6 is the end
		 * coordinate, so the width is measured along the writing direction, e.g. x=100 and item 6
		 * = 400 give a horizontal width of 300. The height starts at 0 and is later set from the
		 * font size by transXY. The text itself is item 21.
		 */
		public boolean translate(CSvfForm form, CSvfReader reader)
		{
			float x = xPos(reader.getItem(8));
			float y = yPos(reader.getItem(9));
			boolean verticall = toInt(reader.getItem(7))==1;
			float width = 0, height = 0;
			if(verticall)
			{
				width = xPos(reader.getItem(6)) - y;
			}
			else
			{
				width = xPos(reader.getItem(6)) - x;
			}
			CField field = new CField(null, reader.getItem(21),
							x, y, width, height);
			field.setFieldType(CField.FIELDTYPE_CONST);
			field.setVerticallyWriting(verticall);
			// Item 1 chooses between two fixed font families (0 or anything else); the size is
			// item 10 through fontSizeStr.
			int font = toInt(reader.getItem(1)) ;
			int point = fontSizeStr(reader.getItem(10));
			int style = Font.PLAIN;
			String fontName = font == 0? "ＭＳ 明朝": "ＭＳ ゴシック";
			field.setFont(new Font(fontName, style, point));
			field.setHorizontalAlignment(4);
			return add(form, field, verticall);
		}
		protected boolean add(CSvfForm form, CField field, boolean verticall)
		{
			// そのほかのテキストはＦｏｒｍに格納
			form.add(field);
			return true;
		}
	}
	//--------------------------------------------------------------
	//
	//	CSvfDefField
	//
	//--------------------------------------------------------------
	public static class CSvfDefField extends CSvfDef
	{
		public String getKeyword(){ return "Field"; }
		/**
		 * Name is item 2 and position items 11 and 12; item 10 flags vertical text and item 9 is
		 * the end coordinate, as in fText. Item 4 is the character count and item 13 the size.
		 * Items 17 and 18 add bold and italic, and item 16 equal to 100 hides the field. Items 24,
		 * 25, 31, 36 and 66 hold the alignment, expression name, data-type flag, link name and
		 * group-suppress bit.
		 */
		public boolean translate(CSvfForm form, CSvfReader reader)
		{
			int type = toInt(reader.getItem(1)) ;
			// フィールド定義
			String name = reader.getItem(2).toLowerCase();
			float x = xPos(reader.getItem(11));
			float y = yPos(reader.getItem(12));
			float width, height;
			boolean verticall = toInt(reader.getItem(10))==1;
			width = 0; height = 0;
			if( verticall )
			{
				width = xPos(reader.getItem(9)) - y;
			}
			else
			{
				width = xPos(reader.getItem(9)) - x;
			}
			CSvfField field = new CSvfField(name, "", x, y, width, height);
			field.setFieldType(CField.FIELDTYPE_VAR);
			field.setVerticallyWriting(verticall);
			field.setCharCount(toInt(reader.getItem(4)));
			int font = toInt(reader.getItem(3)) ;
			int point = fontSizeStr(reader.getItem(13));
			int style = Font.PLAIN;
			if(toInt(reader.getItem(17))!=0)
				style |= Font.BOLD;
			if(toInt(reader.getItem(18))!=0)
				style |= Font.ITALIC;
			String fontName = font == 0? "ＭＳ 明朝": "ＭＳ ゴシック";
			field.setFont(new Font(fontName, style, point));
			field.setHidden(toInt(reader.getItem(16))==100);
			int align = -1;
			switch(toInt(reader.getItem(24)))
			{
				case 1: align = CField.RIGHT; break;
				case 2: align = CField.LEFT; break;
				case 3: align = CField.CENTER; break;
				case 4: align = CField.CAPITAL_BASIS; break;
			}
			if(align>=0)
			{
					field.setHorizontalAlignment(align);
			}
			// ユーザ定義とかコード定義とか
			String expressName = reader.getItem(25);
			if(expressName.length()>0)
				field.setExp(expressName);
			// 組み込み文字フィールド
			if(toInt(reader.getItem(31))==1)
				field.setDataType(2);
			// リンク情報
			String link = reader.getItem(36).toLowerCase();
			if(link!=null && link.length()>0)
				field.setLink(link);
			// グループ印字抑制
			if((toInt(reader.getItem(66)) & 0x80)!=0)
				field.setGroupSuppress(true);
			// FormまたはRecordに格納
			if(verticall){
				// 縦書きフィールド 判定はＹかＸかで検索
				y += width/2;
			}else{
				x += width/2;
			}
			CRecord rec = form.onRecord(x, y);
			if(rec!=null)
				rec.add( relativePos(field, rec) );
			else
				form.addSuspended(field);
			// リンク情報のフィールドはあとで再調整
			if(field.m_strLink != null )
				form.m_fieldsNotLink.add( (Object)field ) ;
			return true;
		}
	}
	//--------------------------------------------------------------
	//
	//	CSvfDefLine
	//
	//--------------------------------------------------------------
	public static class CSvfDefLine extends CSvfDef
	{
		public String getKeyword(){ return "fLine"; }
		/**
		 * Style is item 1, width item 2 and the end points items 3–6. An fLine always goes
		 * straight onto the form, so it is never placed in a record or box.
		 */
		public boolean translate(CSvfForm form, CSvfReader reader)
		{
			int style = toInt(reader.getItem(1));
			int width = toInt(reader.getItem(2));
			float a_x1 = xPos(reader.getItem(3));
			float a_y1 = yPos(reader.getItem(4));
			float a_x2 = xPos(reader.getItem(5));
			float a_y2 = yPos(reader.getItem(6));
			CLine line = new CLine(a_x1, a_y1, a_x2, a_y2,
											cnvLineWidth(width), cnvLineStyle(style));
			return add(form, line);
		}
		protected boolean add(CSvfForm form, CLine l)
		{
			form.add(l);
			return true;
		}
	}
	//--------------------------------------------------------------
	//
	//	CSvfDefLine on record
	//
	//--------------------------------------------------------------
	public static class CSvfDefLineOnRec extends CSvfDefLine
	{
		public String getKeyword(){ return "Line"; }
		/**
		 * Same as fLine, but the coordinates start one item later, at 4.
		 */
		public boolean translate(CSvfForm form, CSvfReader reader)
		{
			// 座標は fLine より1項目後ろから始まる
			int style = toInt(reader.getItem(1));
			int width = toInt(reader.getItem(2));
			float a_x1 = xPos(reader.getItem(4));
			float a_y1 = yPos(reader.getItem(5));
			float a_x2 = xPos(reader.getItem(6));
			float a_y2 = yPos(reader.getItem(7));
			CLine line = new CLine(a_x1, a_y1, a_x2, a_y2,
											cnvLineWidth(width), cnvLineStyle(style));
			return add(form, line);
		}

		/**
		 * The line's midpoint picks a record. If none holds it and the line is horizontal, the
		 * search is repeated one unit higher. Failing that, the line goes into the area holding
		 * its midpoint (form coordinates), and otherwise it is queued for treateSuspended.
		 */
		protected boolean add(CSvfForm form, CLine l)
		{
			CRecord rec = form.onRecord((l.x1 + l.x2) / 2, (l.y1 + l.y2) / 2);
			// 水平線はレコードが見つからなければ少し上の位置で再検索する
			if(rec==null && l.y1==l.y2)
			{
				rec = form.onRecord((l.x1 + l.x2) / 2, l.y1 - 1);
			}
			if(rec!=null)
			{
				rec.add( relativePos(l, rec) );
			}
			else
			{
				CSvfRecArea area = form.onRecArea((l.x1 + l.x2) / 2, (l.y1 + l.y2) / 2);
				if(area!=null)
					area.add( relativePos(l, area) );
				else
					form.addSuspended(l);
			}
			return true;
		}
	}
	//--------------------------------------------------------------
	//
	//	CSvfDefBox
	//
	//--------------------------------------------------------------
	public static class CSvfDefBox extends CSvfDef
	{
		public String getKeyword(){ return "Box"; }
		/**
		 * Style is item 1, width item 2 and the corners items 6–9. Item 4 equal to 17 gives a fill
		 * colour, and item 5 above 0 draws all four borders with one style. The box goes into the
		 * record holding its centre, or onto the form through addBoxIx.
		 */
		public boolean translate(CSvfForm form, CSvfReader reader)
		{
			int style = toInt(reader.getItem(1));
			int width = toInt(reader.getItem(2));
			float x1 = xPos(reader.getItem(6));
			float y1 = yPos(reader.getItem(7));
			float x2 = xPos(reader.getItem(8));
			float y2 = yPos(reader.getItem(9));
			CBox box = new CBox(x1, y1, x2-x1, y2-y1);
			if(toInt(reader.getItem(4))==17)
			{
				// background color
				float shade = 100.0F - shadeParam(reader.getItem(13));
				float red, green, blue;
				red = green = shade/100;
				blue = 1.0F;
				box.m_backColor = new Color(red, green, blue);
			}
			if(toInt(reader.getItem(5))>0)
			{
				width = cnvLineWidth(width);
				style = cnvLineStyle(style);
				box.setBoderTop(width, style);
				box.setBoderLeft(width, style);
				box.setBoderRight(width, style);
				box.setBoderBottom(width, style);
			}
			CRecord rec = form.onRecord(x1 + (x2-x1)/2, y1 + (y2-y1)/2);
			if(rec!=null)
				rec.addBox( (CBox)relativePos(box, rec) );
			else
				form.addBoxIx(box);
			return true;
		}
	}
	/**
	 * Accepts AdjtF lines and takes nothing from them.
	 */
	public static class CSvfDefAdjtF extends CSvfDef
	{
		public String getKeyword(){ return "AdjtF"; }
		public boolean translate(CSvfForm form, CSvfReader reader)
		{
			return true;
		}
	}

	//--------------------------------------------------------------
	//
	//	★utility function
	//
	//--------------------------------------------------------------
	private static final String SPC = "  " ;
	/**
	 * Prints every coordinate with one decimal place, e.g. 12.345 as 12.3.
	 */
	private static DecimalFormat dumpFmt = new DecimalFormat("###0.0");
	private static String dumpV(float value)
	{
		return dumpFmt.format(value) ;
	}

	/**
	 * Prints the form's tree to standard output, indenting two spaces per level: its size first,
	 * then each child container and the lines on the form.
	 */
	public static void dumpForm(CForm form)
	{
	    System.out.println("CForm(w=" + dumpV(form.width) + ",h=" + dumpV(form.height) + ")");
	    dumpContainers(form.getCContainers(), SPC) ;
	    dumpLines(form.getLines(), SPC) ;
	}
	/**
	 * Prints the class name, geometry and the widths of any borders that are set, then name, text
	 * and font for areas, records and fields, then recurses into children and lines one level
	 * deeper.
	 */
	private static void dumpContainer(CContainer c, String spc)
	{
	    System.out.println(spc + c.getClass().getName());
	    spc = spc + SPC ;
	    System.out.print(spc) ;
	    System.out.print("x=" + dumpV(c.x) + ", y=" + dumpV(c.y)) ;
	    System.out.print(", w=" + dumpV(c.width) + ", h=" + dumpV(c.height)) ;
	    if( c.m_borderTop!=null ) System.out.print(" Top=" + c.m_borderTop.getLineWidth()) ;
	    if( c.m_borderBottom!=null ) System.out.print(" Btm=" + c.m_borderBottom.getLineWidth()) ;
	    if( c.m_borderLeft!=null ) System.out.print(" Lft=" + c.m_borderLeft.getLineWidth()) ;
	    if( c.m_borderRight!=null ) System.out.print(" Rgt=" + c.m_borderRight.getLineWidth()) ;
	    System.out.println() ;
	    if( c instanceof CRecArea ) dumpArea((CRecArea)c, spc) ;
	    else if( c instanceof CRecord ) dumpRecord((CRecord)c, spc) ;
	    else if( c instanceof CField ) dumpField((CField)c, spc) ;
	    dumpContainers(c.getCContainers(), spc) ;
	    dumpLines(c.getLines(), spc) ;
	}
	private static void dumpContainers(List l, String spc)
	{
	    int n = l.size() ;
	    for( int i=0; i<n; ++i )
	        dumpContainer((CContainer)l.get(i), spc) ;
	}
	private static void dumpArea(CRecArea c, String spc)
	{
	    System.out.println(spc + "name=[" + c.m_name + "]") ;
	}
	private static void dumpRecord(CRecord c, String spc)
	{
	    System.out.println(spc + "name=[" + c.m_name + "]") ;
	}
	private static void dumpField(CField c, String spc)
	{
	    System.out.println(spc + "name=[" + c.m_name + "]" + " text=[" + c.m_text + "]") ;
	    System.out.println(spc + dumpFont(c.getFontOwn())) ;
	    if( c.m_linkedField!=null )
	        System.out.println(spc + "link=[" + c.m_linkedField.m_name + "]") ;
	}
	private static String dumpFont(Font font)
	{
	    return "font=(" + font.getFontName() + ":" + font.getSize() + ")" ;
	}
	private static void dumpLines(List l, String spc)
	{
	    int n = l.size() ;
	    for( int i=0; i<n; ++i )
	    {
	        CLine c = (CLine)l.get(i) ;
	        System.out.print(spc + "line=(" + dumpV(c.x1) + "," + dumpV(c.y1) + "),(" + dumpV(c.x2) + "," + dumpV(c.y2) + ")") ;
	        System.out.println(" w=" + c.getWidth()) ;
	    }
	}
	//--------------------------------------------------------------
	//
	//	CContainer=>TreeNode
	//
	//--------------------------------------------------------------
	public interface MakeTreeNode
	{
	    /**
	     * Callback that creates a tree node for a container, a line, or one of the group labels
	     * "containers" and "lines".
	     */
	    public DefaultMutableTreeNode makeNode(Object obj) ;
	}
	private static DefaultMutableTreeNode makeFormNode(MakeTreeNode imp, CForm form)
	{
	    return makeContainerNode(imp, form) ;
	}
	/**
	 * Returns null for an empty list so the caller adds no empty group node; otherwise it returns
	 * a "containers" node with one subtree per child, in list order.
	 */
	private static DefaultMutableTreeNode makeContainersNode(MakeTreeNode imp, List containers)
	{
	    int n = containers.size();
	    if( n==0 ) return null ;
	    final String name = "containers" ;
	    DefaultMutableTreeNode node = imp.makeNode(name) ;
	    for( int i=0; i<n; ++i )
	        node.add( makeContainerNode(imp, (CContainer)containers.get(i)) ) ;
	    return node ;
	}
	/**
	 * Each container node gets at most two children: a "containers" group built recursively and a
	 * "lines" group, each left out when empty.
	 */
	private static DefaultMutableTreeNode makeContainerNode(MakeTreeNode imp, CContainer c)
	{
		DefaultMutableTreeNode node = imp.makeNode(c) ;
	    DefaultMutableTreeNode nodeChd = makeContainersNode(imp, c.getCContainers()) ;
	    if( nodeChd!=null ) node.add(nodeChd) ;
	    nodeChd = makeLinesNode(imp, c.getLines()) ;
	    if( nodeChd!=null ) node.add(nodeChd) ;
	    return node ;
	}
	private static DefaultMutableTreeNode makeLinesNode(MakeTreeNode imp, List lines)
	{
	    int n = lines.size() ;
	    if( n==0 ) return null ;
	    final String name = "lines" ;
	    DefaultMutableTreeNode node = imp.makeNode(name) ;
	    for( int i=0; i<n; ++i )
	        node.add(imp.makeNode((CLine)lines.get(i))) ;
	    return node ;
	}
	/**
	 * Builds the node tree for a whole form, starting from the form as root container.
	 */
	public static DefaultMutableTreeNode makeTree(MakeTreeNode imp, CForm form)
	{
	    return makeFormNode(imp, form) ;
	}

	//--------------------------------------------------------------
	//
	//	★test option
	//
	//--------------------------------------------------------------
	public static void main(String[] args)
	{
	    // Reads one form file and prints its structure, for checking the parser by hand.
	    CSvfForm form0 = new CSvfForm() ;
	    form0.readFrm("p:EjbWork/svfforms1.4/0020_0110.frm") ;
	    dumpForm(form0) ;
	}
}
