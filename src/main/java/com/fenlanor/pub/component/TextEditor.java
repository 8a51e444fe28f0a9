/*
 * A JTextField sized to a column count, with nothing added.
 */
package com.fenlanor.pub.component;

import javax.swing.JTextField;

public class TextEditor extends JTextField {
	private static final long serialVersionUID = 1L;

	public TextEditor(int columns) {
		super(columns);
	}
}
