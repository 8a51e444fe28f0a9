package com.fenlanor.view.sqleditor;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class EditorPanel extends JTextArea {
	private static final long serialVersionUID = 1L;

	/** Appends a line; may be called from any thread. */
	public void appendLine(String text) {
		// The newline is added here, and lines appear in call order.
		SwingUtilities.invokeLater(() -> append(text + "\n"));
	}
}
