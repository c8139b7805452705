/*
 * Looks up one value in an INI-style text file. getString turns the section into "[name]" and the
 * key into "key=", then reads the file line by line and returns the text after the key on the
 * first matching line inside that section. getInt parses that text as an int and returns def when
 * anything fails.
 */
package BraleNor;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * ファイルリーダ
 */
public class CFileReader
{
	static public int getInt(String filename, String section, String itemkey, int def)
	{
		try {
			return Integer.parseInt(getString(filename, section, itemkey, String.valueOf(def)));
		} catch (Exception ex) {
			return def;
		}
	}

	static public String getString(String filename, String section, String itemkey, String def)
	{
		BufferedReader reader = null;
		String line;
		int seclen;
		int keylen;
		boolean checkFlg = false;

		filename = filename.trim();
		section = section.trim();
		itemkey = itemkey.trim();

		seclen = section.length();
		keylen = itemkey.length();

		if (seclen == 0)
		{
			checkFlg = true;
		}
		else
		{
			if (section.charAt(0) != '[') {
				section = "[" + section;
			}
			if (section.charAt(seclen - 1) != ']') {
				section = section + "]";
			}
		}

		if (itemkey.charAt(keylen - 1) != '=') {
			itemkey = itemkey + '=';
		}

		seclen = section.length();
		keylen = itemkey.length();

		try {
			reader = new BufferedReader(new FileReader(filename));
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() > 0) {
					if (line.charAt(0) == '#') continue;
					if (line.charAt(0) == '[') {
						boolean flg = line.trim().equals(section);
						// The search ends with def at any header met after the wanted section.
						// With an empty section, it ends at the first header after the top of the
						// file.
						if (checkFlg == true) return def;
						checkFlg = flg;
						continue;
					}
					if (checkFlg == true)
					{
						if (line.startsWith(itemkey))
							return line.substring(keylen);
					}
				}
			}
		}
		catch (Exception ex) {
			return def;
		}
		finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception ex) {
				}
			}
		}
		return def;
	}
}
