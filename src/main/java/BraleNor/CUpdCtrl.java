/*
 * Decides for each manifest line whether a local file needs downloading. put parses the line into
 * a CCmd and returns null when the time is unusable, when the path resolves outside the working
 * directory, or when needed parent directories cannot be created. It marks an update when the
 * local modification time or length differs from the line. updateTime later stamps the file with
 * the manifest time, so the next run finds it current.
 */
package BraleNor;

import java.io.File;
import java.io.IOException;

public class CUpdCtrl
{
	private boolean confirmPath(File f)
	{
        // 親のフルパスを取得
        File parent = f.getParentFile();

        if (parent == null)
        {
        	// ファイル名のみ
            return true;
        }
        else if (!parent.exists())
        {
            return parent.mkdirs();
        }

        return true;
	}

	private boolean isInsideBase(File f)
	{
		try {
			String base = new File(".").getCanonicalPath();
			// The trailing separator makes the prefix test match whole directory names, so a
			// sibling such as base2 does not pass as inside base.
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return f.getCanonicalPath().startsWith(base);
		}
		catch (IOException ex) {
			return false;
		}
	}

	public CCmd put(String recode) {
        CCmd cmd = new CCmd(recode);

        // 時間が正常にならなければエラー
        if (cmd.m_time == 0) return null;
        cmd.m_bNeedUpdate = true; // Need Update

    	File f = new File(cmd.m_path);
        if (!isInsideBase(f)) return null;
        // A missing file reports lastModified 0 and length 0, so it fails this time test and is
        // marked for update.
        if (!sameTime(f.lastModified(), cmd.m_time)) {
            cmd.m_bNeedUpdate = true;
	    }
	    else if (f.length() != cmd.m_size) {
        	cmd.m_bNeedUpdate = true;
        }
        else {
        	cmd.m_bNeedUpdate = false; // no Update Need
        }

        if (cmd.m_bNeedUpdate) {
        	if (!confirmPath(f)) return null;
        }
        return cmd;
	}

    private boolean sameTime(long org, long dest)
    {
        // Times within two seconds count as equal, with strict bounds: a difference of 1999 ms
        // matches, but 2000 ms does not.
        long dt = org - dest;

        // ２秒以内は同一とする
        return (dt > -2000L && dt < 2000L);

    }

    public boolean updateTime(CCmd cmd)
    {
    	File f = new File(cmd.m_path);
    	return f.setLastModified(cmd.m_time);
    }

    public static class CCmd
    {
        boolean m_bNeedUpdate;
        String m_path;
        long  m_size;
        long  m_time;

        // 書式: パス<TAB>サイズ<TAB>更新時刻
        CCmd(String str) {
            int		pos = 0;
            int		cnt = 0;

            try {
            	// Reads exactly two tab-ended fields, path then size, and takes the rest as the
            	// time. For data/x.bin, tab, 120, tab, 5000, this gives path data/x.bin, size 120
            	// and time 5000. With fewer than two tabs, nothing after the second tab, or a
            	// non-number, m_time becomes 0 and put rejects the line.
            	while (cnt < 2 && pos < str.length()) {
	            	int pos_sep = str.indexOf('\t', pos);
	                if (pos_sep < 0) {
	                	m_time = 0;
	                	return;
	                }
                    if (cnt == 0) {
                    	m_path = str.substring(pos, pos_sep);
                    }
                    else {
		                m_size = Long.parseLong(str.substring(pos, pos_sep));
                    }
                    pos = pos_sep+1;
                    cnt++;
            	}
                if (pos >= str.length()) {
                   	m_time = 0;
                	return;
                }
                m_time = Long.parseLong(str.substring(pos));
            }
            catch(NumberFormatException ex) {
               	m_time = 0;
            }
        }
    }

}
