/*
 * Lets a file chooser list directories and any file ending in .xml, ignoring case.
 */
package EldaZo;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class XMLFiles extends FileFilter {

	public boolean accept( File f ) {
		return f.getName().toLowerCase().endsWith( ".xml" )
				|| f.isDirectory();
	}

	public String getDescription() {
		return "XMLﾌｧｲﾙ";
	}

}
