/*
 * Lists the paths of files that match a wildcard pattern. getMatchPathes splits the argument into
 * a directory and a name pattern. The private constructor walks that directory, recursing into
 * subdirectories when asked, and adds each matching file's path to one shared Vector. isMatch
 * implements the '*' and '?' matching.
 */
package CmData;

import java.io.File;
import java.io.FileFilter;
import java.util.Vector;

public class CFileFinder
{
	public static String[] getMatchPathes( final String match, boolean searchSubDirectry )
	{
		return getMatchPathes( match, searchSubDirectry, true );
	}

	public static String[] getMatchPathes( final String match, boolean searchSubDirectry, boolean ignoreCase )
	{
		Vector pathes = new Vector();
		File file = new File( match );
		String dirPath;
		String matchName;

		// A directory argument lists every file in it; otherwise the last path element is the
		// pattern, and a missing parent means the current directory.
		if( file.isDirectory() ) {
			dirPath = file.getPath(); matchName = null;
		}else{
			dirPath = file.getParent(); matchName = file.getName();
		}

		new CFileFinder( dirPath, matchName, searchSubDirectry, ignoreCase, pathes );

		String[] ret = new String[pathes.size()];
		pathes.toArray( ret );
		return ret;
	}

	private String m_match;
	private boolean m_searchSubDirectry;
	private boolean m_ignoreCase;
	private Vector m_pathes;

	/**
	 * The constructor recursively travels directories,
	 * putting all matches found in the supplied vector.
	 */
	private CFileFinder(
	    String dirPath,
	    String match,
	    boolean searchSubDirectry,
	    boolean ignoreCase,
	    Vector pathes
	)
	{
		File dir;
		m_match = match;
		m_ignoreCase = ignoreCase;
		m_searchSubDirectry = searchSubDirectry;
		m_pathes = pathes;

		dir = new File( dirPath == null ? "." : dirPath );
		dir.listFiles(
			new FileFilter() {
				public boolean accept( File file )
				{
					if( file.isFile() ) {
						if( m_match == null || isMatch( m_match, file.getName(), m_ignoreCase ) ){
							m_pathes.add( file.getPath() );
						}
					} else if( m_searchSubDirectry && file.isDirectory() ) {
						new CFileFinder( file.getPath(), m_match, m_searchSubDirectry, m_ignoreCase, m_pathes );
					}
					// The filter is used only for its side effects; returning false keeps the
					// array that listFiles returns empty.
					return false;
				}
			}
		);
	}

	public static boolean isMatch( String match, String name, boolean ignoreCase )
	{
		int mi = 0, ni = 0;
		int mlen = match.length();
		int nlen = name.length();

		while( mi < mlen && ni < nlen ) {
			switch( match.charAt( mi ) ) {
				case '*':
					/* "*" matches any run of characters, including none */
					for( int k = ni; k <= nlen; k++ ){
						if( isMatch( match.substring( mi+1 ), name.substring( k ), ignoreCase ) ){
							return true;
						}
					}
					return false;
				case '?':
					mi++;
					ni++;
					break;
				default:
					if( ignoreCase ){
						if(
						    Character.toUpperCase( match.charAt( mi ) ) !=
						    Character.toUpperCase( name.charAt( ni ) )
						){
							return false;
						}
					} else {
						if( match.charAt( mi ) != name.charAt( ni ) ){
							return false;
						}
					}
					mi ++;
					ni ++;
					break;
			}
		}
		// Leftover pattern passes only if it is a single trailing '*', so "ab*" matches "ab" while
		// "ab?" does not.
		if( mi != mlen && !(mi+1 == mlen && match.charAt( mi ) == '*') )
			return false;

		return true;
	}
}
