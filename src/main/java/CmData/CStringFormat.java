/*
 * Fills {name} placeholders in a template from values set with setParam. A doubled brace escapes a
 * placeholder, and a null template yields "". Example: "Hi {n}!" with n=Bo gives "Hi Bo!", and
 * with n unset gives "Hi !".
 */
package CmData;

import java.util.HashMap;

public class CStringFormat {

	String m_template;
	HashMap m_map;

	public CStringFormat(String template)
	{
		m_map = new HashMap();
		m_template = template;
	}

	public void setParam(String key, String value)
	{
		m_map.put(key, value);
	}


	public String getString()
	{
		if ( m_template == null ) {
			return "";
		}

		StringBuffer ss = new StringBuffer();
		int len = m_template.length();
		int i1, i2, i3;
		int i=0;
		
		String t;
		while( i < len ) {	
			// '{' を見つける
			i1 = m_template.indexOf('{',i);
			if ( i1<0 ) {
				//見つからない時は残り全部
				i2 = len;
				ss.append(m_template.substring(i,i2));
				break;
			}
			// '{'が２回続くとき(Escape)
			if ( i1 +1 < len && m_template.charAt(i1+1) == '{' ) {
				ss.append(m_template.substring(i,i1+1));
				i = i1+2;
				continue;
			}

			// Not escape
			// とりあえず'{'の手前まで

			ss.append(m_template.substring(i,i1));

			// さらに、その先の'}'を見つける
			i2 = m_template.indexOf('}',i1);
			// A '{' with no closing brace is copied verbatim with the rest.
			if ( i2<0 ) {
				//見つからない時は残り全部
				i3 = len;
				ss.append(m_template.substring(i1,i3));
				break;
			}

			// '}'が２回続くとき(Escape)
			if ( i2+1 < len && m_template.charAt(i2+1) == '}' ) {
				ss.append(m_template.substring(i1,i2+1));
				i = i2+2;
				continue;
			}

			// Not escape
			// { ～ } の中を調べてParameterを取り出す
			t = m_template.substring(i1+1,i2);
			// An unknown key, or one set to null, emits nothing.
			Object o = m_map.get(t);
			// 値がnullのときは何も追加しない
			if ( o !=null ) {
				ss.append(o);
			}

			i = i2+1;
		}

		return ss.toString();

	}

	public String toString()
	{
		return getString();
	}
}
