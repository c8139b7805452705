/*
 * Reads and rewrites single values in an INI-style text file made of [section] header lines and
 * key=value lines, skipping blank lines and lines starting with '#'. getString scans the file and
 * returns the text after the first matching "key=" inside the requested section. getInt and
 * getLong parse that text and fall back to the default. putString copies the file into a temporary
 * file in the same directory, replacing or inserting the key line, then deletes the original and
 * renames the copy over it. putInt and putLong format the number and delegate to putString, and no
 * state is kept between calls.
 */
package CmData;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class CFileReader {

  public static int getInt( String file, String section, String key, int defval )
  {
    int ret;

    try {
      // The default is passed down as a string, so a missing key gives back defval as is. A parse
      // failure such as "port=abc" also returns defval, while "port=12" returns 12.
      ret = Integer.parseInt( getString( file, section, key, String.valueOf(defval) ) );
    } catch( Exception e ){
      ret = defval;
    }
    return ret;
  }

  public static long getLong( String file, String section, String key, long defval )
  {

    long ret;

    try {
      ret = Long.parseLong( getString( file, section, key, String.valueOf(defval) ) );
    } catch( Exception e ){
      ret = defval;
    }
    return ret;
  }

  public static String getString( String file, String section, String key, String defval )
  {
    boolean sectionMatched = false;
    String ret = defval;
    String line;
    BufferedReader rdr = null;

    file     = file.trim();
    // A null or blank section means keys are read from the top of the file up to the first section
    // header.
    section  = section  == null ? "" : section.trim();
    key      = key.trim();

    int secStartLen = section.length();
    int keyLen      = key.length();

    if( secStartLen == 0 ){
      sectionMatched = true;
    } else {
      // add '[' and ']' if missing
      if( section.charAt(0) != '[' ){
        section = "[" + section;
      }
      if( section.charAt(secStartLen-1) != ']' ){
        section = section + "]";
      }
    }

    // The key is matched together with its '=', so key "a" does not match the line "ab=1".
    if( key.charAt(keyLen-1) != '=' ){
      key += "=";
    }
    keyLen = key.length();

    try
    {
      rdr = new BufferedReader( new FileReader( file ) );

      while( (line = rdr.readLine()) != null ){
        if( line.length() == 0 ){
          continue;
        }
        if( line.charAt(0) == '#' ){
          continue;
        }

        // A header seen after our section ends the search, so a same-named key in a later section
        // is not returned. Headers are matched by prefix with startsWith.
        if( line.charAt(0) == '[' ){
          // must be start-of-section
          if( sectionMatched ){
            // out last section. break
            break;
          } else {
            // check if this is our section
            if( line.startsWith(section) ){
              sectionMatched = true;
            }
          }
        } else {
          // The value is everything after "key=", trimmed, so "x= 5 " gives "5". Only the first
          // match counts.
          if( sectionMatched && line.startsWith(key) ){
            // get it
            ret = line.substring( keyLen ).trim();
            break;
          }
        }
      }
    }
    catch( Exception e ){
    }
    finally {
      try {
        if( rdr != null ){
          rdr.close();
        }
      }
      catch( Exception e ){
      }
    }

    // A read failure, including a missing file, ends up here with the default still in ret.
    return ret;
  }


  public static boolean putInt( String file, String section, String key, int value )
  {
    boolean ret;

    ret = putString( file, section, key, Integer.toString(value) );

    return ret;
  }

  public static boolean putLong( String file, String section, String key, long value )
  {
    boolean ret;

    ret = putString( file, section, key, Long.toString(value) );

    return ret;
  }

  public static boolean putString( String file, String section, String key, String value )
  {
    boolean sectionMatched = false;
    boolean ret = false;
    String line;
    BufferedWriter wr;
    BufferedReader rdr = null;

    file     = file.trim();
    section  = section  == null ? "" : section.trim();
    key      = key.trim();

    int secStartLen = section.length();
    int keyLen      = key.length();

    if( secStartLen == 0 ){
      sectionMatched = true;
    } else {
      // add '[' and ']' if missing
      if( section.charAt(0) != '[' ){
        section = "[" + section;
      }
      if( section.charAt(secStartLen-1) != ']' ){
        section = section + "]";
      }
    }

    if( key.charAt(keyLen-1) != '=' ){
      key += "=";
    }

    File os = new File( file );
    File ns;
    String endLine = null;
    try {
      // The temporary file is created in the target's own directory, next to the file that
      // renameTo will replace.
      ns = File.createTempFile("TMP", ".tmp", os.getAbsoluteFile().getParentFile() );
      wr = new BufferedWriter( new FileWriter( ns ) );

      try {
        rdr = new BufferedReader( new FileReader( file ) );

        // collect until section found
        while( (line = rdr.readLine()) != null ){
          if( line.length() > 0 && line.charAt(0) != '#' ){
            if( line.charAt(0) == '[' ){
              // must be start-of-section
              if( sectionMatched ){
                // out last section. break
                endLine = line;
                // endLine keeps the next section's header, so the new key line is written at the
                // end of our section, just before that header.
                break;
              } else {
                // check if this is our section
                if( line.startsWith(section) ){
                  sectionMatched = true;
                }
              }
            } else {
              // The old key line is not copied and reading stops here. The new key line is written
              // below and the rest of the file follows it, so the key keeps its place.
              if( sectionMatched && line.startsWith(key) ){
                break;
              }
            }
          }
          // write this line
          wr.write( line );
          wr.newLine();
        }

      }catch( FileNotFoundException fe ){
          // 新規作成
      }
      // 該当セクションが見つからなかった場合は、末尾にセクションを書き出す。
      if( !sectionMatched ){
          // When the section never appeared, or the file did not exist, a new header is appended
          // at the end, followed by the key line.
          wr.write( section );
          wr.newLine();
      }
      // キーと値を書き出す
      wr.write( key );
      wr.write( value );
      wr.newLine();
      if( endLine != null ){
          wr.write( endLine );
          wr.newLine();
      }
      // 他の行を転写
      if( rdr != null ){
          while( (line = rdr.readLine()) != null ){
              wr.write( line );
              wr.newLine();
          }

          rdr.close();
          rdr = null;
      }
      wr.close();

      // The result reports whether the rename succeeded. An I/O exception above skips to the catch
      // blocks and returns false.
      os.delete();
      ret = ns.renameTo( os );

    }
    catch( FileNotFoundException fe ){
    }
    catch( IOException ie ){
    }

    return ret;
  }
}
