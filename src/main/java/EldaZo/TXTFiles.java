/*
 * Lets a file chooser list directories and any file ending in .txt, ignoring case.
 */
package EldaZo;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class TXTFiles extends FileFilter {

	public boolean accept( File f ) {
		return f.getName().toLowerCase().endsWith( ".txt" )
				|| f.isDirectory();
	}

	public String getDescription() {
		return "ﾃｷｽﾄﾌｧｲﾙ";
	}

}
