/* Stand-in for the desktop integration library: hands on to java.awt.Desktop. */
package org.jdesktop.jdic.desktop;

import java.io.File;

public class Desktop {
	public static void open(File file) throws DesktopException {
		try {
			java.awt.Desktop.getDesktop().open(file);
		} catch (Exception e) {
			throw new DesktopException(e);
		}
	}
}
