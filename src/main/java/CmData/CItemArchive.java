/*
 * Keeps ordered string values keyed by name and index, and turns them together with a title into
 * one text and back. Each value is stored under the map key name + TAB + index, so putXxx and
 * getXxx for the same pair share one entry, with numbers and booleans kept as text. getArchive
 * writes the entries in insertion order, and setArchive rebuilds the map from such text. escape
 * and unescape keep TAB and newline characters out of stored names and values.
 */
package CmData;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.Map;

// 項目アーカイブクラス
// 題名付きの「項目名・番号・値」の組を 1 つの文字列に保存・復元する。
// 文字列の形式: 1 行目が題名、以降 1 行に 1 項目で「項目名 TAB 番号 TAB 値」。
// 項目名・値の中の \ TAB 改行は \\ \t \n \r で表す。
public class CItemArchive implements Serializable
{
	private String m_title = "";
	private LinkedHashMap m_items = new LinkedHashMap();

	public CItemArchive()
	{
	}

	public CItemArchive(String title)
	{
		m_title = (title == null) ? "" : title;
	}

	public String getTitle()
	{
		return m_title;
	}

	// 保存文字列から題名と項目を読み込む（それまでの項目は消える）
	public void setArchive(String archive)
	{
		m_title = "";
		m_items.clear();
		if (archive == null) return;
		String[] lines = archive.split("\n", -1);
		m_title = unescape(lines[0]);
		for (int i = 1; i < lines.length; i++) {
			String[] f = lines[i].split("\t", -1);
			if (f.length != 3) continue;
			// Lines without exactly three TAB-separated fields are skipped. The index field is
			// kept as text and is not unescaped.
			m_items.put(unescape(f[0]) + "\t" + f[1], unescape(f[2]));
		}
	}

	// 題名と項目を保存文字列にする
	public String getArchive()
	{
		StringBuffer buf = new StringBuffer(escape(m_title));
		for (Iterator it = m_items.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry e = (Map.Entry) it.next();
			String key = (String) e.getKey();
			// Splitting at the last TAB means a name that itself contains a TAB still separates
			// correctly from its index.
			int tab = key.lastIndexOf('\t');
			buf.append('\n').append(escape(key.substring(0, tab))).append('\t')
				.append(key.substring(tab + 1)).append('\t').append(escape((String) e.getValue()));
		}
		return buf.toString();
	}

	public void putString(String name, int index, String value)
	{
		m_items.put(name + "\t" + index, value == null ? "" : value);
	}

	public void putInt(String name, int index, int value)
	{
		putString(name, index, String.valueOf(value));
	}

	public void putLong(String name, int index, long value)
	{
		putString(name, index, String.valueOf(value));
	}

	public void putBoolean(String name, int index, boolean value)
	{
		putString(name, index, value ? "true" : "false");
	}

	// 項目がなければ空文字列
	public String getString(String name, int index)
	{
		String v = (String) m_items.get(name + "\t" + index);
		return v == null ? "" : v;
	}

	// 項目がないか数値でなければ 0
	public int getInt(String name, int index)
	{
		// The long is narrowed to int, so a missing or non-numeric value gives 0.
		return (int) getLong(name, index);
	}

	public long getLong(String name, int index)
	{
		try {
			return Long.parseLong(getString(name, index));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String escape(String s)
	{
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '\\': buf.append("\\\\"); break;
			case '\t': buf.append("\\t"); break;
			case '\n': buf.append("\\n"); break;
			case '\r': buf.append("\\r"); break;
			default: buf.append(c);
			}
		}
		return buf.toString();
	}

	private static String unescape(String s)
	{
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// A backslash followed by t, n or r becomes that control character. Any other
			// follower, including a second backslash, is kept as is, and a lone trailing backslash
			// is copied unchanged.
			if (c == '\\' && i + 1 < s.length()) {
				char n = s.charAt(++i);
				buf.append(n == 't' ? '\t' : n == 'n' ? '\n' : n == 'r' ? '\r' : n);
			} else {
				buf.append(c);
			}
		}
		return buf.toString();
	}
}
