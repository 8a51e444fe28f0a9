/* Stand-in for the desktop integration library's exception. */
package org.jdesktop.jdic.desktop;

public class DesktopException extends Exception {

	public DesktopException(Throwable cause) {
		super(cause);
	}
}
