package com.fenlanor.pub.util;

import java.awt.Window;
import java.io.File;

import javax.swing.JFileChooser;

public class FileUtil {
	/** Asks for the file to export to; null when cancelled. */
	public static File selectFileForExportData(Window owner) {
		JFileChooser chooser = new JFileChooser();
		// Returns the file as chosen, whether or not it exists yet.
		return chooser.showSaveDialog(owner) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
	}
}
