/*
 * Logs errors at SEVERE through java.util.logging. SQL errors also raise a modal error dialog with
 * the exception message over the given window.
 */
package com.fenlanor.view.log;

import java.awt.Window;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class LogProxy {
	private static final Logger logger = Logger.getLogger(LogProxy.class.getName());

	public static void errorReport(String message, Throwable e) {
		logger.log(Level.SEVERE, message, e);
	}

	public static void SQLErrorReport(Window owner, SQLException e) {
		errorReport(e.getMessage(), e);
		// A null owner places the dialog over a default frame.
		JOptionPane.showMessageDialog(owner, e.getMessage(), "SQL", JOptionPane.ERROR_MESSAGE);
	}
}
